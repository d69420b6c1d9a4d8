package vrts.nbu.licensing;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.nbu.admin.icache.licensing.dto.LicenseKey;

/**
 * This class implements the license key Properties dialog box. It shows a table
 * with the key's details and its features with their state.
 */
public class KeyPropertiesDialog extends CommonDialog implements ActionListener, LocalizedConstants {

	JVTablePane propertiesTablePane;
	KeyPropertiesTableModel model;
	JVScrollPane scrollPane;

	CommonImageButton m_btnClose;

	JPanel m_BottomPanel;

	JPanel m_MainPanel;

	Dialog m_Parent;

	/**
	 * Main constructor for this class.
	 *
	 * @param parent
	 * @param licKeyInfo
	 * @param selectedFeatureObject
	 */
	public KeyPropertiesDialog(Dialog parent, LicenseKey licKeyInfo, LicKeyRowObj selectedFeatureObject) {
		super(parent, DG_Properties, true);
		getContentPane().setLayout(new BorderLayout());
		m_Parent = parent;
		m_MainPanel = new JPanel(new BorderLayout());
		m_BottomPanel = new JPanel();

		// The table model takes an array, so the single key is wrapped in one.
		LicenseKey[] keydata = new LicenseKey[1];

		keydata[0] = licKeyInfo;

		model = new KeyPropertiesTableModel(keydata, selectedFeatureObject);

		// JVTable for the Properties
		propertiesTablePane = new JVTablePane(model, false);
		propertiesTablePane.setTableTitleText(DG_Keys);
		propertiesTablePane.setSortable(false);
		propertiesTablePane.setPreferredSize(new Dimension(500, 200));
		propertiesTablePane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, -5));

		// Set Column proportions
		final double[] sizes = { 0.20, 0.80 };
		propertiesTablePane.getTable().autoAdjustColumnsToViewportSize(sizes);

		// Close button
		m_btnClose = new CommonImageButton(BT_Close);
		m_btnClose.addActionListener(this);
		setDefaultButton(m_btnClose);

		m_MainPanel.add(propertiesTablePane, BorderLayout.CENTER);

		// Place the button at the bottom
		m_BottomPanel.add(m_btnClose);
		m_BottomPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, -5));
		m_MainPanel.add(m_BottomPanel, BorderLayout.SOUTH);

		getContentPane().add(m_MainPanel, BorderLayout.CENTER);
		// Size is fixed at the packed size, driven by the 500x200 preferred table size.
		setResizable(false);
		pack();

		// Add a dialog window listener
		addWindowListener(new WindowAdapter() {
			// Closing only hides the dialog, so the same instance can be shown again and reloads
			// on show.
			public void windowClosing(WindowEvent event) {
				setVisible(false);
			}

		});
	}

	/**
	 * When shown, reloads the table data and places the dialog over its parent.
	 */
	public void setVisible(boolean tf) {
		// Each time the dialog is shown, it is repositioned over the parent and the rows are
		// rebuilt from the key object.
		if (tf) {
			if (m_Parent != null) {
				setLocationRelativeTo(m_Parent);
			}
			model.getData();
			propertiesTablePane.requestFocus();
		}

		// Called after the reload, so the rows are in place before the dialog appears.
		super.setVisible(tf);
	} // setVisible


	public void actionPerformed(ActionEvent e) {

		if (e.getSource() == m_btnClose) {
			setVisible(false);
		}
	}
}
