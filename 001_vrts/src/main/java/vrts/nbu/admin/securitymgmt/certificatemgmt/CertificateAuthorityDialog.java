/*
 * Modal dialog that shows the certificate authority's subject name, start and expiry dates and
 * fingerprint for the server named by the argument supplier. The constructor only hands a listener
 * to the portal's certificate delegate. The labels, buttons and layout are built and shown only
 * when that listener receives the authority details in notifyCaCertDetailsFetched. A portal error
 * instead raises a warning dialog, and this dialog is never built. Copy puts the fingerprint on
 * the system clipboard, and the other button disposes the dialog.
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.WindowConstants;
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
    private CertificateAuthorityInfo caDetails;

    public CertificateAuthorityDialog(UIArgumentSupplier argSupplier) {
        // The final true makes the dialog modal over the supplier's frame.
        super(argSupplier.getFrame(), Title_Certificate_Autority, true);
        this.argSupplier = argSupplier;
        // Requests the authority details for the supplier's server; the result or error arrives at
        // the listener.
        PortalControl
                .getServerPortal(argSupplier)
                .getCertificateMgmtDelegate()
                .getCertificateAuthorityDetails(
                        new CertificateAutorityListener(),
                        argSupplier.getServerName());
    }

    private void initializeComponents(CertificateAuthorityInfo caDetails) {

        // Kept so the copy action can read the fingerprint later.
        this.caDetails = caDetails;
        subjectNameLbl = new JVLabel(LB_Subject_Name);
        subjectNameVal = new JVLabel(caDetails.getSubjectName());
        startDateLbl = new JVLabel(LB_Start_Date);
        // Both dates pass through ResourceTranslator.formatDateTime for display.
        startDateVal = new JVLabel(ResourceTranslator.formatDateTime(caDetails
                .getStartDate()));
        expiryDateLbl = new JVLabel(LB_Expiry_Date);
        expiryDateVal = new JVLabel(ResourceTranslator.formatDateTime(caDetails
                .getExpiryDate()));
        fingerPrintLbl = new JVLabel(LB_Fingerprint);
        fingerPrintVal = new JVLabel(caDetails.getFingerprint());
        copyBtn = new JVButton(BT_Fingerprint_Copy);
        closeBtn = new JVButton(BT_Close);

        // Enter triggers copy rather than close.
        setDefaultButton(copyBtn);
        copyBtn.addActionListener(this);
        closeBtn.addActionListener(this);

        rootPanel = new JPanel(new GridBagLayout());
        // The info panel fills row 0 and takes the extra space; the buttons panel sits in row 1,
        // anchored to the lower right at its natural size.
        GUIHelper.addTo(rootPanel, createInfoPanel(), 0, 0,
                GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 1.0d, 1.0d, 1, 1);
        GUIHelper.addTo(rootPanel, createButtonsPanel(), 0, 1,
                GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0.0d, 0.0d, 1, 1);

        add(rootPanel);
        // Closing through the window frame disposes the dialog, as the close button does.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);

        // pack runs first so the final size is known when the dialog is centered over the frame.
        pack();
        setLocationRelativeTo(argSupplier.getFrame());
        // For a modal dialog, setVisible(true) blocks until the dialog is closed, so this call
        // returns only then.
        setVisible(true);
    }

    /**
     * Lays out a two-column grid, labels in column 0 and values in column 1. y is incremented only
     * after each value, so each label and its value share a row, giving rows 0 to 3. The first and
     * last rows get a 15-pixel outer inset instead of 5.
     */
    private JPanel createInfoPanel() {
        JPanel panel = new JPanel(new GridBagLayout());
        int y = 0;

        GUIHelper.addTo(panel, subjectNameLbl, 0, y, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(15, 10, 5, 0), 1.0d,
                1.0d, 1, 1);
        GUIHelper.addTo(panel, subjectNameVal, 1, y++, GridBagConstraints.EAST,
                GridBagConstraints.HORIZONTAL, new Insets(15, 5, 5, 10), 1.0d,
                1.0d, 1, 1);

        GUIHelper.addTo(panel, startDateLbl, 0, y, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 0), 1.0d,
                1.0d, 1, 1);
        GUIHelper.addTo(panel, startDateVal, 1, y++, GridBagConstraints.EAST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 10), 1.0d,
                1.0d, 1, 1);

        GUIHelper.addTo(panel, expiryDateLbl, 0, y, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 0), 1.0d,
                1.0d, 1, 1);
        GUIHelper.addTo(panel, expiryDateVal, 1, y++, GridBagConstraints.EAST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 10), 1.0d,
                1.0d, 1, 1);

        GUIHelper.addTo(panel, fingerPrintLbl, 0, y, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 10, 15, 0), 1.0d,
                1.0d, 1, 1);
        GUIHelper.addTo(panel, fingerPrintVal, 1, y++, GridBagConstraints.EAST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 15, 10), 1.0d,
                1.0d, 1, 1);

        panel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        return panel;
    }

    /**
     * Wrapping the button grid at BorderLayout.EAST keeps the buttons right-aligned when the
     * dialog is wider than they are.
     */
    private JPanel createButtonsPanel() {
        JPanel rootPanel = new JPanel(new BorderLayout());
        JPanel buttonPanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(buttonPanel, copyBtn, 0, 0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(10, 5, 10, 5), 1.0d, 1.0d, 1, 1);
        GUIHelper.addTo(buttonPanel, closeBtn, 1, 0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(10, 5, 10, 10), 1.0d, 1.0d, 1, 1);

        rootPanel.add(buttonPanel, BorderLayout.EAST);

        return rootPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only copy and close register this listener, so any source other than copy is the close
        // button.
        if (e.getSource() == copyBtn) {
            Clipboard clipboard = Toolkit.getDefaultToolkit()
                    .getSystemClipboard();
            StringSelection strSel = new StringSelection(caDetails
                    .getFingerprint());
            // No clipboard owner is passed, so no notice arrives when the contents are replaced.
            clipboard.setContents(strSel, null);
        } else {
            dispose();
        }
    }

    private class CertificateAutorityListener implements
            ICertificateMgmtModelListener {

        @Override
        public void portalException(PortalExceptionEvent e) {
            // Errors are logged before being shown.
            Debug.println("CertificateAuthorityDialog::"
                    + "portalException Error in getting CA details: " + e);
            // Status code 57 gets an OK/Help dialog with the localized message and a help topic;
            // every other code shows the plain message.
            if (e.getPortalException().getStatusCode() == 57) {
                AttentionDialog.showOkHelpDialog(argSupplier.getFrame(), e
                        .getPortalException().getLocalizedMessage(),
                        LocalizedConstants.Title_Certificate_Autority,
                        JOptionPane.WARNING_MESSAGE, 0, "HEIDD_NBWMC_IS_DOWN");
            } else {
                AttentionDialog.showMessageDialog(argSupplier.getFrame(), e
                        .getPortalException().getMessage(),
                        LocalizedConstants.Title_Certificate_Autority,
                        JOptionPane.WARNING_MESSAGE);
            }
        }

        @Override
        public void notifyCertificatesFetched(CertificateMgmtEvent mgmtEvent) {
            Debug.println("Control never comes here...");
        }

        @Override
        public void notifyCaCertDetailsFetched(CertificateMgmtEvent mgmEvent) {
            // Builds and shows the dialog from the delivered details; this is the only place the
            // components are created.
            initializeComponents(mgmEvent.getCertificateAuthorityInfo());
        }
    }
}
