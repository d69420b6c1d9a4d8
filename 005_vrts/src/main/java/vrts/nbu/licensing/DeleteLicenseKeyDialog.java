/*
 * Confirmation dialog for deleting one license key. A TableDialog lists the key's host, its key
 * string, and its features with their compliance state. This object is the dialog's action
 * listener, and on action it asks the parent LicenseKeyDialog to delete the key. When the parent
 * holds fewer than two unique keys, a Yes/No warning must be confirmed first.
 */
package vrts.nbu.licensing;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.TableDialog;
import vrts.nbu.admin.icache.licensing.dto.LicenseFeature;
import vrts.nbu.admin.icache.licensing.dto.LicenseKey;

public class DeleteLicenseKeyDialog implements LocalizedConstants, ActionListener {
	private static final Image DEFAULT_IMAGE = Toolkit.getDefaultToolkit().getImage(URL_GF_warning);

	private static final String TITLE = DG_Delete_License_Key;

	private static final String QUERY_LINE = LB_DELETE_KEY;

	private String m_hostLine = LBc_Host;

	private String m_licenseLine = LBc_License_Key;

	private LicenseKey[] m_uniqueKeys;

	private final LicenseKeyDialog m_Parent;

	private final TableDialog m_Dialog;

	/**
	 * Displays the DeleteLicesnseKeyDialog with the given LicenseKeyDialog instance
	 * as owner.
	 *
	 * @param parent LicenseKeyDialog instance which spawned it.
	 * @param keyData License key associated with the licensed host.
	 */
	public DeleteLicenseKeyDialog(LicenseKeyDialog parent, LicenseKey keyData) {

		// The host and key values are appended to their labels to form the message lines shown
		// above the feature table.
		m_hostLine += keyData.getHostName();
		m_licenseLine += keyData.getLicKey();

		m_Dialog = new TableDialog(parent, TITLE, DEFAULT_IMAGE, QUERY_LINE + "\n" + m_hostLine + "\n" + m_licenseLine
				+ "\n", new String[] { LB_Feature, LB_State }, false, this, true);

		m_Parent = parent;
		init(keyData);
		// The parent's unique keys are read once, when the dialog is built, and not again when
		// actionPerformed runs.
		m_uniqueKeys = parent.getUniqueKeys();

	}

	private void init(LicenseKey keyData) {
		m_Dialog.removeRows();
		LicenseFeature[] features = keyData.getFeatures();
		for (int i = 0; i < features.length; i++) {
			m_Dialog.addRow(new Object[] { features[i].getFeatureName(),
					(features[i].isInCompliance()) ? ST_Active : ST_Inactive });
		}
	}

	public void actionPerformed(ActionEvent e) {
		boolean delete = false;
		// With zero or one unique key, the key is deleted only if Yes (button index 0) is chosen;
		// any other index leaves it.
		if (m_uniqueKeys.length < 2) {
			AttentionDialog adlg;
			String[] btnArr1 = { BT_Yes, BT_No };
			adlg = new AttentionDialog(m_Dialog, LB_LastKeyWarning, btnArr1, DG_Delete_License_Key);
			adlg.setDefaultButtonIndex(0);
			AttentionDialog.resizeDialog(adlg);
			adlg.setVisible(true);
			if (adlg.getSelectedButtonIndex() == 0) {
				delete = true;
			} else {
				delete = false;
			}
		} else {
			delete = true;
		}
		if (delete) {
			m_Parent.deleteKey();
		}
		// The dialog is hidden whether or not the key was deleted.
		m_Dialog.setVisible(false);
	}

	public void show() {
		m_Dialog.setLocationRelativeTo(m_Parent);
		m_Dialog.show();

	}

}
