/*
 * Modal dialog that fetches certificate authority details from the server portal and, once they
 * arrive, shows the subject name, the start and expiry dates and the fingerprint, with buttons to
 * copy the fingerprint or close. The constructor only starts the fetch through the portal's
 * certificate management delegate and passes an inner listener. The components are built and the
 * dialog is shown inside that listener's notifyCaCertDetailsFetched callback. If the portal
 * reports an error, an attention dialog appears instead and this dialog is not built or shown. The
 * caDetails field stored during initialization is what the copy button later reads.
 */
package vrts.nbu.admin.securitymgmt.certificatemgmt;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.certificatemgmt.adapter.CertificateMgmtEvent;
import vrts.nbu.admin.icache.certificatemgmt.dto.CertificateAuthorityInfo;
import vrts.nbu.admin.icache.certificatemgmt.listener.ICertificateMgmtModelListener;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.ResourceTranslator;

/**
 * This class is used to display details related to CA certificate
 * The details include:
 * - Subject name of the certificate
 * - Start/End date
 * - Fingerprint
 */

public class CertificateAuthorityDialog extends CommonDialog implements
		LocalizedConstants, ActionListener {

	private static final long serialVersionUID = 1L;

	private JPanel rootPanel;
	private JVLabel subjectNameLbl;
	private JVLabel startDateLbl;
	private JVLabel expiryDateLbl;
	private JVLabel fingerPrintLbl;
	private JVLabel subjectNameVal;
	private JVLabel startDateVal;
	private JVLabel expiryDateVal;
	private JVLabel fingerPrintVal;
	private JVButton copyBtn;
	private JVButton closeBtn;
	private UIArgumentSupplier argSupplier;
	/**
	 * Kept so that the copy action reads the same fingerprint that is displayed.
	 */
	private CertificateAuthorityInfo caDetails;

	public CertificateAuthorityDialog(UIArgumentSupplier argSupplier) {
		// Modal (true) and owned by the supplier's frame.
		super(argSupplier.getFrame(), Title_Certificate_Autority, true);
		this.argSupplier = argSupplier;
		// Results come back through callbacks on the listener, not as a return value, so the
		// constructor leaves the dialog empty.
		PortalControl.getServerPortal(argSupplier)
			.getCertificateMgmtDelegate().getCertificateAuthorityDetails(
					new CertificateAutorityListener());		
	}

	/**
	 * Method to initialize the components of the dialog from the given CA
	 * details and show it
	 */
	private void initializeComponents(CertificateAuthorityInfo caDetails) {
		// This must be set before the buttons are wired, because actionPerformed reads the
		// fingerprint from it.
		this.caDetails = caDetails;
		subjectNameLbl = new JVLabel(LB_Subject_Name);
		subjectNameVal = new JVLabel(caDetails.getSubjectName());
		startDateLbl = new JVLabel(LB_Start_Date);
		startDateVal = new JVLabel(ResourceTranslator.formatDateTime(caDetails
				.getStartDate()));
		expiryDateLbl = new JVLabel(LB_Expiry_Date);
		expiryDateVal = new JVLabel(ResourceTranslator.formatDateTime(caDetails
				.getExpiryDate()));
		fingerPrintLbl = new JVLabel(LB_Fingerprint);
		fingerPrintVal = new JVLabel(caDetails.getFingerprint());
		copyBtn = new JVButton(BT_Fingerprint_Copy);
		closeBtn = new JVButton(BT_Close);

		// Copy, not Close, is made the dialog's default button.
		setDefaultButton(copyBtn);
		// Both buttons share this dialog as their listener, and actionPerformed tells them apart
		// by the event source.
		copyBtn.addActionListener(this);
		closeBtn.addActionListener(this);

		rootPanel = new JPanel(new GridBagLayout());
		// The info panel sits in row 0 and takes all extra space through weights of 1.0, while the
		// button panel in row 1 has zero weight and is anchored to the south-east.
		GUIHelper.addTo(
				rootPanel,
				createInfoPanel(),
				0,
				0,
				GridBagConstraints.NORTH,
				GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0),
				1.0,
				1.0,
				1,
				1
				);
		GUIHelper.addTo(
				rootPanel,
				createButtonsPanel(),
				0,
				1,
				GridBagConstraints.SOUTHEAST,
				GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0),
				0.0,
				0.0,
				1,
				1
				);
		add(rootPanel);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setResizable(false);
		// pack comes before setLocationRelativeTo so the final size is positioned against the
		// owner frame. Because the dialog is modal, setVisible(true) blocks the calling callback
		// until the dialog is closed.
		pack();
		setLocationRelativeTo(argSupplier.getFrame());
		setVisible(true);

	}

	/**
	 * Method to build info panel within the dialog
	 * 
	 * @return JPanel created
	 */
	private JPanel createInfoPanel() {

		JPanel panel = new JPanel(new GridBagLayout());
		// y advances after each value label, so each label and value pair shares one row: subject
		// at 0, start at 1, expiry at 2 and fingerprint at 3.
		int y = 0;
		// The first row has a top inset of 15 and the last row a bottom inset of 15, which pads
		// the block inside the etched border; inner rows use 5.
		GUIHelper.addTo(panel, subjectNameLbl, 0, y,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(15, 10, 5, 0), 1.0, 1.0, 1, 1);
		GUIHelper.addTo(panel, subjectNameVal, 1, y++,
				GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL,
				new Insets(15, 5, 5, 10), 1.0, 1.0, 1, 1);

		GUIHelper.addTo(panel, startDateLbl, 0, y, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 0), 1.0,
				1.0, 1, 1);
		GUIHelper.addTo(panel, startDateVal, 1, y++, GridBagConstraints.EAST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 10), 1.0,
				1.0, 1, 1);

		GUIHelper.addTo(panel, expiryDateLbl, 0, y, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 0), 1.0,
				1.0, 1, 1);
		GUIHelper.addTo(panel, expiryDateVal, 1, y++, GridBagConstraints.EAST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 10), 1.0,
				1.0, 1, 1);

		GUIHelper.addTo(panel, fingerPrintLbl, 0, y,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 10, 15, 0), 1.0, 1.0, 1, 1);
		GUIHelper.addTo(panel, fingerPrintVal, 1, y++,
				GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 15, 10), 1.0, 1.0, 1, 1);

		panel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		return panel;

	}

	/**
	 * Method to build buttons (Copy fingerprint, Close) panel within the
	 * dialog
	 * 
	 * @return JPanel created
	 */
	private JPanel createButtonsPanel() {

		// The button grid is placed at the east of a BorderLayout panel, which keeps the buttons
		// right-aligned.
		JPanel rootPanel = new JPanel(new BorderLayout());
		JPanel buttonPanel = new JPanel(new GridBagLayout());

		GUIHelper.addTo(buttonPanel, copyBtn, 0, 0,
				GridBagConstraints.EAST, GridBagConstraints.NONE,
				new Insets(10, 5, 10, 5), 1.0, 1.0, 1, 1);
		GUIHelper.addTo(buttonPanel, closeBtn, 1, 0,
				GridBagConstraints.EAST, GridBagConstraints.NONE,
				new Insets(10, 5, 10, 10), 1.0, 1.0, 1, 1);

		rootPanel.add(buttonPanel, BorderLayout.EAST);
		return rootPanel;

	}

	/**
	 * Handles the ActionEvent generated when either of the buttons is clicked
	 * within the CA dialog
	 * 
	 * @param e
	 *            ActionEvent generated.
	 * 
	 */
	public void actionPerformed(ActionEvent e) {
		// Any source other than copyBtn, which here can only be closeBtn, disposes the dialog.
		if (e.getSource() == copyBtn) {
			Clipboard clipboard = Toolkit.getDefaultToolkit()
					.getSystemClipboard();
			StringSelection strSel = new StringSelection(caDetails
					.getFingerprint());
			// With a null owner, nothing is notified when another application later takes the
			// clipboard.
			clipboard.setContents(strSel, null);
		} else {
			dispose();
		}

	}

	/**
	 * 
	 * This private inner class listens to portal events and thus acts as a proxy
	 * linking this dialog with the portal
	 *
	 */
	private class CertificateAutorityListener implements ICertificateMgmtModelListener {

		public void portalException(PortalExceptionEvent e) {
			Debug.println("CertificateAuthorityDialog::portalException Error in getting CA details: "
					+ e);
			// Status code 57 gets an OK/Help dialog with the exception's localized message and a
			// help identifier, and every other code gets a plain message dialog built from
			// getMessage.
			if (e.getPortalException().getStatusCode() == 57){
				AttentionDialog.showOkHelpDialog(
						argSupplier.getFrame(),
						e.getPortalException()
								.getLocalizedMessage(),
						Title_Certificate_Autority,
						2,
						0, 
						"HEIDD_NBWMC_IS_DOWN");
			}				
			else{
				AttentionDialog.showMessageDialog(
						argSupplier.getFrame(),
						e.getPortalException()
								.getMessage(),
						Title_Certificate_Autority,
						2
						);
			}
		}

		/**
		 * This listener serves only the CA details request, so the two other notifications just
		 * log.
		 */
		public void notifyCertificatesFetched(CertificateMgmtEvent mgmtEvent) {
			Debug.println("Control never comes here...");
		}

		public void notifySecuritySettingsUpdated(CertificateMgmtEvent mgmtEvent) {
			Debug.println("Control never comes here...");
		}

		public void notifyCaCertDetailsFetched(CertificateMgmtEvent mgmEvent) {
			// Building and showing the dialog happens here, once the fetched info is available.
			initializeComponents(mgmEvent.getCertificateAuthorityInfo());
		}

	}
	

}
