package vrts.nbu.admin.devicemgmt.ftpipe;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.shared.utilities.DefaultLabelValidator;

/**
 * Class for creating the new san client dialog
 * 
 */
public class NewSANClientDialog extends BaseDialog implements LocalizedConstants {
	// components used to create the dialog
	private CommonTextField m_sanClientNameTextField;
	/**
	 * Stays "CANCEL" unless OK is clicked, so closing the window any other way reads as a cancel
	 * to getResult.
	 */
	private String result = "CANCEL";

	/**
	 * constructor. calls initComponents
	 * 
	 * @param parent
	 *            Dialog - parent dialog for NewSANClientDialog.
	 * @param modal
	 *            boolean - whether this dialog is modal.
	 */

	public NewSANClientDialog(Dialog parent, boolean modal) {
		super(parent, LB_Add_San_Client, modal, null);
		initComponents();
	}

	/**
	 * constructor. calls initComponents
	 * 
	 * @param parent
	 *            Frame - parent frame for NewSANClientDialog.
	 * @param modal
	 *            boolean - modal if true
	 */
	public NewSANClientDialog(Frame parent, boolean modal) {
		super(parent, LB_Add_San_Client, modal, null);

		initComponents();
	}

	/**
	 * initializes components
	 */
	private void initComponents() {

		setLayout(new GridBagLayout());

		// SAN client name
		CommonLabel nameLabel = new CommonLabel(LB_SAN_CLIENT_NAME);

		m_sanClientNameTextField = new CommonTextField();
		m_sanClientNameTextField.setPreferredSize(new Dimension(325, 30));
		m_sanClientNameTextField.addValidator(new DefaultLabelValidator());
		nameLabel.setLabelFor(m_sanClientNameTextField);

		JPanel namePanel = new JPanel(new GridBagLayout());
		GUIHelper.addTo(namePanel, nameLabel, 0, 0, 1, 1, .5, .5, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);
		GUIHelper.addTo(namePanel, m_sanClientNameTextField, 0, 1, 1, 1, 1, .5, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);

		// add all components to dialog
		GUIHelper.addTo(this, namePanel, 0, 0, 1, 1, 1, 1, GridBagConstraints.NORTHEAST, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0);

		GUIHelper.addTo(this, createButtonPanel(true, false), 0, 1, 1, 1, 1, 0, GridBagConstraints.NORTHEAST,
				GridBagConstraints.NONE, new Insets(20, 5, 5, 5), 0, 0);

		// The field starts empty, so OK starts disabled; the text listener below is the only thing
		// that enables it again.
		okButton_.setEnabled(false);

		// Enter activates OK, which does nothing while OK is disabled by a blank name.
		this.getRootPane().setDefaultButton(this.getButton("OK"));

		m_sanClientNameTextField.setFocusable(true);

		// OK is only enabled while a non-blank name is entered
		m_sanClientNameTextField.addTextListener(new TextListener() {
			public void textValueChanged(TextEvent e) {

				if (!m_sanClientNameTextField.getText().trim().equals("")) {
					okButton_.setEnabled(true);
				} else {
					okButton_.setEnabled(false);
				}
			}
		});

		pack();
	}

	/**
	 * Method to handle OK button event
	 */
	protected void okButton_clicked() {
		// OK only hides the dialog and does not dispose it, so the caller can still read getResult
		// and getSanClientName afterwards.
		result = "OK";
		setVisible(false);
	}

	/**
	 * Method to handle CANCEL button event
	 */
	protected void cancelButton_clicked() {
		result = "CANCEL";
		dispose();
	}

	/**
	 * Method to handle HELP button event
	 */

	protected void helpButton_clicked() {
		String helpTopicId = "HAIDD_ADD_SAN_CLIENT";
		String helpSet = "Main";
		Util.showHelpTopic(helpSet, helpTopicId, Util.getWindow(this));
	}

	public String getResult() {
		return result;
	}

	/**
	 * Returned as typed: the OK check trims the text, but this value is not trimmed, so
	 * surrounding spaces reach the caller.
	 */
	public String getSanClientName() {
		return m_sanClientNameTextField.getText();
	}

}
