/*
 * Builds a dialog for editing an ordered list of preferred server names, with a name field checked
 * by a HostnameValidator, an add button, a scrolling list backed by a DefaultListModel, remove and
 * move buttons, and the base dialog's OK/Cancel panel. The dialog holds no editing rules itself:
 * PreferredServerPresenter registers one listener through addListeners, then edits the model and
 * toggles buttons through the accessor and enable methods. vectPreferredServers keeps the list as
 * of the last OK, and populateData reloads it on every showing after the first, so edits ended by
 * Cancel are gone when the dialog reopens.
 */
package vrts.nbu.admin.policymgmt.dialogs.attributes;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.CompoundBorder;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVList;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.framework.FrameworkConstants;

/**
 * UI to display preferred servers selected for the policy
 */

public class PreferredServerDialog extends CommonBaseDialog
		implements FrameworkConstants, vrts.shared.LocalizedConstants {
	/**
	 * Dialog box Constants
	 */
	private String title = LAB_PREFERRED_SERVER_DLG_HEADER;
	private IPreferredServerProvider provider;
	private CommonImageButton addServerBtn;
	private CommonImageButton removeServerBtn;
	private JVList lstPreferredServers;
	private DefaultListModel preferredServersModel;

	private CommonTextField txtPreferredServerName;
	private CommonImageButton moveServerUpBtn;
	private CommonImageButton moveServerDownBtn;

	/**
	 * These are the action command strings set on the four buttons; the presenter's listener
	 * compares incoming commands against them to pick the operation.
	 */
	public static String BTN_ADD_SERVER = "AddServer";
	public static String BTN_REMOVE_SERVER = "RemoveServer";
	public static String BTN_MOVE_UP = "MoveUp";
	public static String BTN_MOVE_DOWN = "MoveDown";
	/**
	 * This stays false until populateData runs once; after that, the caller's vector is ignored in
	 * favour of the saved copy.
	 */
	private boolean isViewPopulated = false;

	/**
	 * Snapshot of the list model taken at first population and at each OK; the presenter reads it
	 * through getVectPreferredServers.
	 */
	private Vector vectPreferredServers;

	public PreferredServerDialog(Frame parentDialog, IPreferredServerProvider provider, boolean modal) {
		super(parentDialog, modal);
		this.provider = provider;
		vectPreferredServers = new Vector();
		init();
	}

	public void enableAddServer(boolean enable) {
		addServerBtn.setEnabled(enable);
	}

	public void enableRemoveServer(boolean enable) {
		removeServerBtn.setEnabled(enable);
	}

	public void enableMoveUp(boolean enable) {
		moveServerUpBtn.setEnabled(enable);
	}

	public void enableMoveDown(boolean enable) {
		moveServerDownBtn.setEnabled(enable);
	}

	public JVList getRightList() {
		return lstPreferredServers;
	}

	/**
	 * Exposes the live model, so additions and removals made through it show in the list at once.
	 */
	public DefaultListModel getSelectedList() {
		return preferredServersModel;
	}

	/**
	 * Only makes the field focusable; it does not request focus.
	 */
	public void setPreferredServerFocus() {
		txtPreferredServerName.setFocusable(true);
	}

	private void init() {
		/*
		 * Main Panel for adding the Preferred Server List
		 */
		setLayout(new GridBagLayout());
		// One Insets object is adjusted between the placements below, so each GUIHelper.addTo call
		// uses the margins set just before it.
		JPanel mainPanel = new JPanel(new GridBagLayout());
		Insets insets = new Insets(0, 0, 0, 0);
		
		JVLabel lblName = new JVLabel(LB_NAME);
		GUIHelper.addTo(mainPanel, lblName, 0, 0, java.awt.GridBagConstraints.NORTHWEST, java.awt.GridBagConstraints.HORIZONTAL, insets,
				0.0, 1.0, 1, 1);
		txtPreferredServerName = new CommonTextField();
		txtPreferredServerName.addValidator(new HostnameValidator());

		GUIHelper.addTo(mainPanel, txtPreferredServerName, 1, 0, java.awt.GridBagConstraints.NORTHWEST, java.awt.GridBagConstraints.HORIZONTAL, insets,
				1.0, 1.0, 1, 1);

		// Sets the margins around the add button, which goes in column 2 to the right of the name
		// field.
		insets.left =15;
		insets.right = 12;
		addServerBtn  = new CommonImageButton(BT_ADD_SERVER);
		addServerBtn.setActionCommand(BTN_ADD_SERVER);
		GUIHelper.addTo(mainPanel, addServerBtn, 2, 0, java.awt.GridBagConstraints.NORTHWEST, java.awt.GridBagConstraints.HORIZONTAL, insets,
				1.0, 1.0, 1, 1);

		preferredServersModel = new DefaultListModel();
		lstPreferredServers = new JVList(preferredServersModel);
		JScrollPane listScroller = new JScrollPane(lstPreferredServers);

		FocusedLineBorder focusedBorder = new FocusedLineBorder(getBackground(), lstPreferredServers, listScroller);
		listScroller.setBorder(new CompoundBorder(focusedBorder, listScroller.getBorder()));

		// The scroller asks for 200x250; the list inside it grows with its entries.
		listScroller.setPreferredSize(new Dimension(200, 250));

		// The list spans columns 0 and 1 of row 1, under the label and the name field.
		insets.right = 0;
		insets.left =0;
		GUIHelper.addTo(mainPanel, listScroller, 0, 1, java.awt.GridBagConstraints.NORTHWEST, java.awt.GridBagConstraints.BOTH, insets,
				1.0, 1.0, 2, 1);

		removeServerBtn = new CommonImageButton(BT_REMOVE_SERVER);
		removeServerBtn.setActionCommand(BTN_REMOVE_SERVER);

		moveServerUpBtn = new CommonImageButton(LB_MOVE_UP);
		moveServerUpBtn.setActionCommand(BTN_MOVE_UP);

		moveServerDownBtn = new CommonImageButton(LB_MOVE_DOWN);
		moveServerDownBtn.setActionCommand(BTN_MOVE_DOWN);

		// Five children go into a seven-row grid, so each button gets an equal-height cell and the
		// first cell is an empty spacer.
		JPanel buttPanel = new JPanel(new GridLayout(7, 1, 0, 5));
		buttPanel.add(Box.createVerticalGlue());
		buttPanel.add(removeServerBtn);
		buttPanel.add(moveServerUpBtn);
		buttPanel.add(moveServerDownBtn);
		buttPanel.add(Box.createRigidArea(new Dimension(0, 1)));

		buttPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));

		insets.left = 5;
		insets.top = 5;
		GUIHelper.addTo(mainPanel, buttPanel, 2, 1, java.awt.GridBagConstraints.NORTHWEST, java.awt.GridBagConstraints.HORIZONTAL, insets,
				1.0, 1.0, 1, 2);

		insets.left = 5;
		insets.top = 5;
		insets.right = 5;

		// Row 3 holds the OK/Cancel panel across five columns.
		JPanel buttonPanel = createButtonPanel();
		setDefaultButton(getButton("OK"));
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));

		insets.top = 15;

		GUIHelper.addTo(mainPanel, buttonPanel, 0, 3, java.awt.GridBagConstraints.NORTHWEST, java.awt.GridBagConstraints.HORIZONTAL, insets,
				1.0, 1.0, 5, 1);

		GUIHelper.addTo(this, mainPanel, 0, 0, java.awt.GridBagConstraints.NORTHWEST, java.awt.GridBagConstraints.HORIZONTAL, insets,
				1.0, 1.0, 1, 1);

		// Packing after all children are added sizes the dialog from their preferred sizes,
		// including the 200 by 250 list scroller.
		this.pack();
		this.setTitle(title);

		this.setDefaultButton(okButton_);

		// All four action buttons start disabled; the presenter's key and selection handlers
		// enable them once there is text to add or a list selection.
		enableAddServer(false);
		enableRemoveServer(false);
		enableMoveUp(false);
		enableMoveDown(false);

		setHelpTopicInfo(new HelpTopicInfo("Main", "PreferredServerhelp"));
	}

	/*
	 * Overriding the show method to center the Preferred server dialog
	 */
	public void show() {
		// center the dialog in the same location as
		// the parent
		setLocationRelativeTo(getParent());
		// Centering runs on each show, so the dialog follows the parent if the parent has moved.
		super.show();
	}

	/**
	 * Add Listeners for the EventHandler
	 */

	public void addListeners(PreferredServerPresenter.PreferredServerActionListener eventHandler_) {
		lstPreferredServers.addListSelectionListener(eventHandler_);
		addServerBtn.addActionListener(eventHandler_);
		removeServerBtn.addActionListener(eventHandler_);
		moveServerUpBtn.addActionListener(eventHandler_);
		moveServerDownBtn.addActionListener(eventHandler_);
		txtPreferredServerName.addKeyListener(eventHandler_);
		// Registering on the dialog itself lets the same handler receive the CANCEL action fired
		// by cancelButton_clicked, alongside the button, list and key events.
		addActionListener(eventHandler_);
	}

	/*
	 * populates the data on the View
	 */
	public void populateData(Vector vectPolicyPreferredServers) {
		// On the first call, the caller's list is shown and recorded as the snapshot; later calls
		// show the snapshot instead. For example, after adding a server and pressing Cancel,
		// reopening shows the list without that server.
		if (!isViewPopulated) {
			fillLists(vectPolicyPreferredServers);
			saveViewInformation();
			isViewPopulated = true;
		} else {
			fillLists(vectPreferredServers);
		}
	}

	/**
	 * @param strMessage
	 * <p>
	 *            Displays Error Messages in an error dialog
	 */

	public void showErrorMessage(String strMessage) {
		AttentionDialog.showMessageDialog(this, strMessage, title, 0);
	}

	private void fillLists(Vector vectPolicyPreferredServers) {
		// Clearing first makes the model an exact copy of the given vector rather than an append
		// to earlier contents.
		preferredServersModel.clear();
		int size = vectPolicyPreferredServers.size();
		for (int cnt = 0; cnt < size; cnt++) {
			preferredServersModel.addElement(vectPolicyPreferredServers.elementAt(cnt));
		}

	}

	/**
	 * Returns the entered preferred server name
	 * 
	 * @return the entered preferred server name
	 */
	public String getPreferredServerName() {
		return this.txtPreferredServerName.getText();
	}

	/**
	 * Sets the preferred server name
	 * 
	 * @param name
	 *            the preferred server name
	 */

	public void setPreferredServerName(String name) {
		this.txtPreferredServerName.setText(name);
	}

	public void okButton_clicked() {
		// The snapshot is refreshed before the OK notification goes out, because the presenter's
		// OK handler reads getVectPreferredServers.
		saveViewInformation();
		fireOkButtonClicked();
	}
	
	private void saveViewInformation() {
		// The same Vector instance is cleared and refilled, so any holder of a reference returned
		// earlier by getVectPreferredServers sees the new contents.
		vectPreferredServers.clear();
		DefaultListModel model = (DefaultListModel) lstPreferredServers.getModel();
		int selServers = model.getSize();

		for (int cnt = 0; cnt < selServers; cnt++) {
			vectPreferredServers.add(model.getElementAt(cnt));
		}

	}

	public void cancelButton_clicked() {
		fireActionPerformed("CANCEL");
	}


	public Vector getVectPreferredServers() {
		return vectPreferredServers;
	}

	public void setVectPreferredServers(Vector vectPreferredServers) {
		this.vectPreferredServers = vectPreferredServers;
	}


}
