/*
 * Builds a wizard page with absolutely positioned controls for picking a proxy recovery host, a
 * media server, a transfer mode and a recovery destination, plus an Advanced Options button. The
 * caller fills the two combo boxes through setRecoveryHost(String[]) and setMediaServers. Once the
 * host list is loaded, each new host selection asks the wizard info for that host's support level
 * and enables or forces the destination choices to match. validatePage copies the host, transfer
 * mode and destination from the controls into fields, which the getters then return. The advanced
 * dialog edits the delete-VM flag and the shutdown timeout, and those values are kept only when
 * the dialog ends with OK.
 */
package vrts.nbu.common.RestoreVmdkWizard.RecoveryDestination;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.common.RestoreVmdkWizard.LocalizedConstants;
import vrts.nbu.common.RestoreVmdkWizard.RestoreVmdkWizard;
import vrts.nbu.common.RestoreVmdkWizard.RestoreVmdkWizardInfo;
import vrts.nbu.common.vsphereRestoreWizard.VSphereRestoreVMTransferTypePanel;

/**
 * <p>
 * Description: VMware recovery destination page
 * </p>
 */

public class RecoveryDestinationPage extends FormattedWizardPanel implements LocalizedConstants {

    /**
     * Guards initialize so the stored host is pushed into the combo only once, until cleanup
     * clears the flag.
     */
    private boolean initialized_ = false;

    private JVLabel virtualMachineProxyServerLabel;

    private JComboBox<String> virtualMachineProxyServerComboBox;

    private JVLabel mediaServerLabel;

    private JComboBox<String> mediaServerComboBox;

    private CommonImageButton advancedOptions;

    private VSphereRestoreVMTransferTypePanel modepanel;

    /**
     * Copy of the last non-empty host list given to setRecoveryHost(String[]).
     */
    private String[] recoveryHost = null;

    private String[] mediaServers = null;

    /**
     * Holds the mode set by setTransportMode until validatePage replaces it with what the mode
     * panel reports, so getTransportMode returns whichever was written last.
     */
    private String transfertype = null;

    /**
     * Written by setRecoveryHost(String) and by validatePage, and applied to the combo in
     * initialize.
     */
    private String selectedRecoveryHost = null;

    private boolean deleteVm = false;

    public static final int SHUTDOWN_TIMEOUT = 900; // 15min.

    public static final int MAX_SHUTDOWN_TIMEOUT = 120 * 60; // 2hrs.

    /**
     * Stays at the 900-second default unless the advanced options dialog returns OK with a new
     * value.
     */
    private int shutdownTimeout = RecoveryDestinationPage.SHUTDOWN_TIMEOUT;

    @SuppressWarnings("unused")
    private boolean enableShutdown = false;

    private RestoreVmdkWizardInfo vmdkWizardInfo = null;

    private RecoveryDestinationPanel recoverydestination = null;

    /**
     * Starts as ORIGINAL_DESTINATION and is refreshed only in validatePage, so
     * getRecoveryDestination reports the last validated choice.
     */
    private RecoveryDestinationPanel.Destination currentdestination = RecoveryDestinationPanel.Destination.ORIGINAL_DESTINATION;


    /**
     * Constructor for the page object.
     *
     * @param panelid the panel id
     * @param arginfo An object providing information for the panel.
     */
    public RecoveryDestinationPage(int panelid, DefaultWizardPanelArgSupplier arginfo) {

        super(panelid, null, arginfo, null,
                null, "", null, 10, 10);
        // The cast requires arginfo to be a RestoreVmdkWizard, otherwise a ClassCastException is
        // thrown; the wizard info is later needed by the host listener.
        vmdkWizardInfo
                = ((RestoreVmdkWizard) arginfo).getWizardInfo();
        setBody(createMainPanel());
    }


    /**
     * Creates the main panel
     *
     * @return component
     */
    protected Component createMainPanel() {

        // Create a container panel to hold all the components
        final JPanel panel = new JPanel();
        // With a null layout every child is placed with setBounds, so positions below are computed
        // by hand from preferred sizes.
        panel.setLayout(null);

        // Select a virtual machine proxy server
        virtualMachineProxyServerLabel = new JVLabel(Vsphere_proxyServerLabel, JVLabel.LEFT);

        // The proxy label's preferred size is reused for the media label, so both combos start at
        // the same x; for example, a label 120 wide puts each combo at x = 10 + 120 + 10 = 140.
        Dimension proxysize = virtualMachineProxyServerLabel.getPreferredSize();
        int originalx = 10;
        int pheight = 0;

        int x = originalx;
        int y = proxysize.height;

        // Both combos get a fixed preferred size of 300 by 25, and the transfer and destination
        // panels get fixed heights of 150 and 225.
        int virtualMachineComboWidth = 300;
        int panelheight = 150;
        int recoverypanelheight = 225;

        virtualMachineProxyServerLabel.setBounds(x, y, proxysize.width, proxysize.height);
        panel.add(virtualMachineProxyServerLabel);

        x = originalx + proxysize.width + 10;
        y = proxysize.height;

        // Create the proxy server combo box
        virtualMachineProxyServerComboBox = new JComboBox<>();

        virtualMachineProxyServerComboBox.setPreferredSize(new Dimension(virtualMachineComboWidth, 25));
        virtualMachineProxyServerComboBox.setEditable(false);

        virtualMachineProxyServerLabel.setLabelFor(virtualMachineProxyServerComboBox);

        Dimension rsize = virtualMachineProxyServerComboBox.getPreferredSize();
        virtualMachineProxyServerComboBox.setBounds(x, y, rsize.width, rsize.height);

        panel.add(virtualMachineProxyServerComboBox);

        // Select a media server
        mediaServerLabel = new JVLabel(VmdkRestore_MediaServerLabel, JVLabel.LEFT);

        mediaServerComboBox = new JComboBox<>();
        mediaServerComboBox.setPreferredSize(new Dimension(virtualMachineComboWidth, 25));
        mediaServerLabel.setLabelFor(mediaServerComboBox);

        // Get y location
        rsize = virtualMachineProxyServerComboBox.getPreferredSize();
        Dimension psize = mediaServerLabel.getPreferredSize();

        x = originalx;
        // The media row sits one combo height plus a 10-pixel gap below the proxy row; for
        // example, y = 16 with a 25-high combo gives y = 51.
        y = y + rsize.height + 10;

        mediaServerLabel.setBounds(x, y, proxysize.width, proxysize.height);

        x = originalx + proxysize.width + 10;
        mediaServerComboBox.setBounds(x, y, rsize.width, rsize.height);

        // Call getPreferredsize
        rsize = mediaServerComboBox.getPreferredSize();

        panel.add(mediaServerLabel);
        panel.add(mediaServerComboBox);

        // Transfer mode panel
        modepanel = new VSphereRestoreVMTransferTypePanel();

        // The page's own preferred width sets the width of the transfer and destination panels,
        // each 45 pixels narrower than the page.
        final Dimension dim = getPreferredSize();

        x = originalx;
        y = y + rsize.height + 20;

        // Get the transfer type panel
        final JPanel modeinner = modepanel.getTransferTypePanel();
        // The mode panel is given its list of four colon-separated modes before it is sized and
        // added.
        modepanel.initializeTransferType("san:hotadd:nbd:nbdssl");
        modeinner.setPreferredSize(new Dimension(dim.width - 45, panelheight));
        modeinner.setBounds(x, y, dim.width - 45, panelheight);
        rsize = modeinner.getPreferredSize();

        panel.add(modepanel.getTransferTypePanel());

        // Recovery Destination Panel
        y = y + panelheight + 15;

        // Passing this page lets the panel's temporary-VM button listener call back into
        // enableAdvancedOptions.
        recoverydestination = new RecoveryDestinationPanel(this);

        recoverydestination.setPreferredSize(new Dimension(dim.width - 45, recoverypanelheight));
        recoverydestination.setBounds(x, y, dim.width - 45, recoverypanelheight);
        panel.add(recoverydestination);
        rsize = recoverydestination.getPreferredSize();

        // Advanced Options button
        advancedOptions = new CommonImageButton(VmdkRestore_AdvancedOptions);
        psize = advancedOptions.getPreferredSize();

        // Right-aligns the button with the destination panel; for example, a panel 500 wide and a
        // button 120 wide give x = 500 + 8 - 120 = 388.
        x = rsize.width + 8 - psize.width;
        y = y + recoverypanelheight + 15;
        advancedOptions.setBounds(x, y, psize.width, psize.height);
        panel.add(advancedOptions);

        advancedOptions.addActionListener(new AdvancedOptions_Action());
        advancedOptions.setActionCommand(VmdkRestore_AdvancedOptions);

        // The inner panel's height leaves 40 pixels below the button, and setBounds adds another
        // 30.
        pheight = y + psize.height + 40;

        panel.setBounds(0, 0, dim.width - 30, pheight + 30);

        // The inner panel is wrapped in a second null-layout panel so that its explicit bounds are
        // kept.
        final JPanel outerpanel = new JPanel();
        outerpanel.setLayout(null);
        outerpanel.add(panel);
        return outerpanel;
    }


    public String getSelectedRecoveryHost() {

        // Returns null while the combo has no items.
        return (String) virtualMachineProxyServerComboBox.getSelectedItem();
    }


    /**
     * sets the recovery host for selection
     *
     * @param recHost by caller for hosts running proxyservice
     */
    public void setRecoveryHost(String[] recHost) {

        // A null or empty list leaves the combo, the stored list and the listeners as they were.
        if ((recHost == null) || (recHost.length < 1)) {
            return;
        }

        // This local variable shadows the field, so this method does not change the
        // selectedRecoveryHost field.
        String selectedRecoveryHost = null;
        recoveryHost = new String[recHost.length];
        // Items are appended to whatever the combo already holds.
        for (int i = 0; i < recHost.length; i++) {
            recoveryHost[i] = recHost[i];
            virtualMachineProxyServerComboBox.addItem(recoveryHost[i]);
        }
        // Get the selected recovery host.
        selectedRecoveryHost = vmdkWizardInfo.getValidRecoveryHost();
        // The item listener is registered only after this initial selection, so choosing the
        // preferred host or the first one here does not run checkRecoveryHost.
        if (selectedRecoveryHost != null) {
            virtualMachineProxyServerComboBox.setSelectedItem(selectedRecoveryHost);
        } else {
            virtualMachineProxyServerComboBox.setSelectedIndex(0); // Default is select
            // first host.
        }

        // Register a listener with the combo box.

        virtualMachineProxyServerComboBox.addItemListener(new recoveryHostListener());

    }


    /**
     * sets recovery host for display.
     *
     * @param rechost
     */
    public void setRecoveryHost(String rechost) {

        // Only stores the name; initialize later applies it to the combo.
        selectedRecoveryHost = rechost;
    }


    public String getSelectedMediaServer() {


        return (String) mediaServerComboBox.getSelectedItem();
    }


    public void setMediaServers(String[] medServers) {

        // The default entry is always added first, even for a null or empty list; the combo is
        // then disabled so that entry remains the choice. For example, {"m1","m2"} gives the items
        // default, m1, m2.
        mediaServerComboBox.addItem(LAB_DEFAULT);
        if ((medServers != null) && (medServers.length > 0)) {

            for (String mediaServer : medServers) {
                mediaServerComboBox.addItem(mediaServer);
            }
            mediaServerComboBox.setEnabled(true);
        } else {
            mediaServerComboBox.setEnabled(false);
        }
    }


    public String getTransportMode() {

        return transfertype;
    }


    /**
     * function to set default TransFerType
     *
     * @param transmode
     */
    public void setTransportMode(String transmode) {

        // Stores the mode and passes it to the mode panel as the default selection.
        transfertype = transmode;
        modepanel.setDefaultTransferTypesForRestore(transfertype);
    }


    public boolean getDeleteVm() {

        return deleteVm;
    }


    public int getShutdownTimeout() {

        return shutdownTimeout;
    }


    /**
     * Sets the shutdown enable flag.
     *
     * @param value
     */
    public void setEnableShutdown(boolean value) {

        enableShutdown = value;
    }


    public void enableAdvancedOptions(boolean value) {

        advancedOptions.setEnabled(value);
    }


    public void cleanup() {

        initialized_ = false;
    }


    @Override
    public boolean isBusy() {

        return false;
    }


    @Override
    public void initialize(Object obj) {

        if (initialized_) {
            return;
        }

        // Once the host listener has been registered, changing the selection here fires it and
        // runs checkRecoveryHost for the stored host.
        virtualMachineProxyServerComboBox.setSelectedItem(selectedRecoveryHost);

        initialized_ = true;

    }

    private class AdvancedOptions_Action implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent ae) {

            // The dialog is seeded with the current values, and they are copied back only on OK,
            // so cancelling keeps the previous settings.
            AdvancedOptionsDlg advDlg = new AdvancedOptionsDlg(null,
                    VmdkRestore_AdvancedTitle, true);
            advDlg.setDeleteVm(deleteVm);
            advDlg.setShutdownTimeout(shutdownTimeout);
            advDlg.show();


            if (advDlg.getResult() == AdvancedOptionsDlg.DlgResult.OK) {
                deleteVm = advDlg.getDeleteVm();
                shutdownTimeout = advDlg.getShutdownTimeout();
            }
        }
    }


    /**
     * Used when a host supports only a temporary VM: original and alternate are cleared and
     * disabled, and temporary is selected and enabled.
     */
    private void selectEnableTemporaryLocation() {

        selectOriginalLocation(false);
        enableOriginalLocation(false);

        selectAlternateLocation(false);
        enableAlternateLocation(false);

        selectTemporaryLocation(true);
        enableTemporaryLocation(true);

    }


    private void enableAllLocations() {

        enableOriginalLocation(true);

        enableAlternateLocation(true);

        enableAlternateLocation(true);

    }


    /**
     * Re-enables Next first so that an earlier no-support result does not leave it disabled.
     * Returns false only when the host has no support, after a message that disables Next.
     */
    private boolean checkRecoveryHost(String recoveryHost) {

        boolean bval = true;

        updateNextButton(vrts.shared.LocalizedConstants.BTw_Next, true);

        RestoreVmdkWizardInfo.ProxyRestoreSupportLevel supportLevel =
                vmdkWizardInfo.getProxyRestoreSupportLevel(recoveryHost);

        if (supportLevel == RestoreVmdkWizardInfo.ProxyRestoreSupportLevel.VMDK_RESTORE_SUPPORT_NONE) {
            String msg = VmdkRestore_NoSelectiveRecovery;
            AttentionDialog.showMessageDialog(null, msg, VmdkRestore_wizardTitle);
            updateNextButton(vrts.shared.LocalizedConstants.BTw_Next, false);
            bval = false;

        }

        else if (supportLevel
                == RestoreVmdkWizardInfo.ProxyRestoreSupportLevel.VMDK_RESTORE_SUPPORT_TEMPVM_ONLY) {
            String msg = VmdkRestore_TempSelectiveRecovery;
            AttentionDialog.showMessageDialog(null, msg, VmdkRestore_wizardTitle);
            // The host is kept, but the destination is forced to a temporary VM.
            selectEnableTemporaryLocation();
        }

        else {
            // Reached for any level other than the two handled above.
            enableAllLocations();
        }

        return bval;
    }

    private class recoveryHostListener implements ItemListener {

        @Override
        public void itemStateChanged(ItemEvent evt) {

            // Swing also fires DESELECTED for the previously chosen item, and ignoring it makes
            // the check run once per change.
            if (evt.getStateChange() == ItemEvent.SELECTED) {
                String recoveryhost = (String) virtualMachineProxyServerComboBox.getSelectedItem();
                // Disable alternate and temporary location if needed
                checkRecoveryHost(recoveryhost);

            }


        }
    }


    /**
     * Both checks always run, so a page missing both a host and a transfer mode shows two messages
     * before returning false. It also captures the destination and host for the getters.
     */
    public boolean validatePage() {

        boolean bval = true;

        currentdestination = recoverydestination.getRecoveryDestination();
        selectedRecoveryHost = getSelectedRecoveryHost();

        // Null means the combo is empty.
        if ((selectedRecoveryHost == null) || (selectedRecoveryHost.length() <= 0)) {
            String msg = VmdkRestore_NoRecoveryHost;
            AttentionDialog.showMessageDialog(null, msg, VmdkRestore_wizardTitle);
            bval = false;
        }

        /** Find transfer type selected if present **/
        transfertype = modepanel.findTransferType();
        if (transfertype.length() <= 0) {
            String msg = VmdkRestore_NoTransport;
            AttentionDialog.showMessageDialog(null, msg, VmdkRestore_wizardTitle);
            bval = false;
        }
        return bval;

    }


    /**
     * This method and the enable/select methods after it forward directly to the destination
     * panel.
     */
    public void selectOriginalLocation(boolean enable) {

        recoverydestination.selectOriginalLocation(enable);

    }


    public void enableOriginalLocation(boolean enable) {

        recoverydestination.enableOriginalLocation(enable);

    }


    public void enableAlternateLocation(boolean enable) {

        recoverydestination.enableAlternateLocation(enable);

    }


    public void selectAlternateLocation(boolean enable) {

        recoverydestination.selectAlternateLocation(enable);

    }


    public void enableTemporaryLocation(boolean enable) {

        recoverydestination.enableTemporaryLocation(enable);
    }


    public void selectTemporaryLocation(boolean enable) {

        recoverydestination.selectTemporaryLocation(enable);


    }

    /**
     * Returns ORIGINAL_DESTINATION until validatePage has run.
     */
    public RecoveryDestinationPanel.Destination getRecoveryDestination() {

        return currentdestination;
    }


    @Override
    public HelpTopicInfo getHelpTopicInfo() {

        // Builds the help topic from the "Client" help set and this page's topic id.
        String helpSet = "Client";
        HelpTopicInfo helpinfo = new HelpTopicInfo(helpSet,
                "IDD_VMDK_RECOVERY_DESTINATION");
        return helpinfo;
    }
}
