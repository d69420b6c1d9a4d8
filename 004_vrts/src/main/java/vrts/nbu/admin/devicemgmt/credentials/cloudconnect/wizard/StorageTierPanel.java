/*
 * Builds a wizard page that lists the service provider's storage classes as radio buttons and
 * records the chosen class on the selected alias held in m_storageServerInfo. createMainPanel
 * creates the fixed panel skeleton, and initialize, which uses those panels, rebuilds the buttons
 * on each visit. While building them it disables classes without dedup support when D2C is "Yes",
 * and disables GLACIER_VAULT when no region has a glacier service host, then passes both to
 * showConflictingMessage. A selection, whether clicked or sent as a synthetic event, goes through
 * RadioButtonActionListener, which stores the class and its config list on the alias and calls
 * showTierDefaultConfig to list that class's defaults as bullets.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.BulletedLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineImagePanel;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.StorageClassInfoList;
import vrts.shared.utilities.SharedUtil;

public class StorageTierPanel extends CloudStorageServerWizardPanel implements IExecuteWizardPanel {
    private final CloudStorageServerWizard m_wizard;
    private JPanel mainPanel;
    private JPanel topPanel;
    private JPanel bottomPanel;
    private JPanel infoPanel;
    private JPanel storagePanelMain;
    private JPanel storagePanel;
    private JPanel defaultConfigPanel;
    private JVLabel lblDefaultLPConfig2;
    private JVLabel lblDefaultLPConfig3;
    private JVLabel lblInfo;
    private MultilineImagePanel lblConflictSorage;
    private MultilineLabel lblDefaultLPConfig1;
    private MultilineLabel lblStorageTier;
    /**
     * Recreated on every initialize, so buttons from an earlier visit never stay in the group and
     * block a new selection.
     */
    ButtonGroup btngrp_CS;

    public StorageTierPanel(CloudStorageServerWizard stsWizard, CloudStorageServerWizardInfo storageServerInfo) {
        super(15, stsWizard, storageServerInfo, LocalizedConstants.LB_CTS_Wizard_Add_STS1,
                LocalizedConstants.LB_CTS_Wizard_ConfigureStorageClass);
        this.m_wizard = stsWizard;
    }

    /**
     * Creates the layout once: the heading row at the top, the button column at line start, and
     * below them infoPanel, which stacks the defaults box over the message area. storagePanel,
     * bottomPanel and the bullet rows are filled later by initialize and showTierDefaultConfig.
     */
    @Override
    protected Component createMainPanel() {
        mainPanel = new JPanel(new BorderLayout());
        topPanel = new JPanel(new GridBagLayout());
        storagePanelMain = new JPanel(new BorderLayout());
        storagePanel = new JPanel(new GridBagLayout());
        infoPanel = new JPanel(new BorderLayout());
        defaultConfigPanel = new JPanel(new GridBagLayout());
        bottomPanel = new JPanel(new GridBagLayout());

        storagePanelMain.add(storagePanel, BorderLayout.PAGE_START);
        infoPanel.add(defaultConfigPanel, BorderLayout.PAGE_START);
        infoPanel.add(bottomPanel, BorderLayout.PAGE_END);

        mainPanel.add(topPanel, BorderLayout.PAGE_START);
        mainPanel.add(storagePanelMain, BorderLayout.LINE_START);
        mainPanel.add(infoPanel, BorderLayout.PAGE_END);

        lblStorageTier = new MultilineLabel();
        // Copies the measured preferred size and keeps its height, but fixes the width at 485. The
        // three default-config labels below are sized the same way.
        Dimension prefSize = new Dimension(lblStorageTier.getPreferredSize());
        prefSize.width = 485;
        lblStorageTier.setPreferredSize(prefSize);

        // Created once and reused; showConflictingMessage replaces its text each time it is shown.
        lblConflictSorage = new MultilineImagePanel(
                SharedUtil.getImage(LocalizedConstants.URL_GF_info),
                LocalizedConstants.LB_CTS_Wizard_CreateNewStorage, 5);
        lblConflictSorage.setBorderStyle(0);

        Icon icon = new ImageIcon(SharedUtil
                .getImage(LocalizedConstants.URL_GF_info));
        lblInfo = new JVLabel("", icon, SwingConstants.LEFT);

        lblDefaultLPConfig1 = new MultilineLabel();
        prefSize = new Dimension(lblDefaultLPConfig1.getPreferredSize());
        prefSize.width = 485;
        lblDefaultLPConfig1.setPreferredSize(prefSize);

        lblDefaultLPConfig2 = new JVLabel(LocalizedConstants.Default_LP_Values_Lable2);
        prefSize = new Dimension(lblDefaultLPConfig2.getPreferredSize());
        prefSize.width = 485;
        lblDefaultLPConfig2.setPreferredSize(prefSize);
 
        lblDefaultLPConfig3 = new JVLabel(LocalizedConstants.Default_LP_Values_Lable3);
        prefSize = new Dimension(lblDefaultLPConfig3.getPreferredSize());
        prefSize.width = 485;
        lblDefaultLPConfig3.setPreferredSize(prefSize);
        // The defaults box gets an empty outer margin (20 at the bottom) around a gray line
        // border.
        defaultConfigPanel.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createEmptyBorder(5, 5, 20, 5),
                BorderFactory.createLineBorder(Color.gray)));

        GUIHelper.addTo(topPanel, lblStorageTier, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(20, 5, 10, 5), 0.0, 0.0,
                GridBagConstraints.REMAINDER, 1);

        // The info icon takes column 0 of row 1 and the heading text takes column 2. The two fixed
        // trailing labels sit in rows 5 and 6.
        GUIHelper.addTo(defaultConfigPanel, lblInfo, 0, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 10, 0, 0), 0.0, 0.0, 1,
                1);

        GUIHelper.addTo(defaultConfigPanel, lblDefaultLPConfig1, 2, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 10, 10, 0), 0.0, 0.0,
                GridBagConstraints.REMAINDER, 1);

        GUIHelper.addTo(defaultConfigPanel, lblDefaultLPConfig2, 2, 5,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 10, 0, 0), 0.0, 0.0, GridBagConstraints.REMAINDER,
                1);

        GUIHelper.addTo(defaultConfigPanel, lblDefaultLPConfig3, 2, 6,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 10, 10, 0), 0.0, 0.0, GridBagConstraints.REMAINDER,
                1);
        return mainPanel;
    }

    @Override
    public boolean nextClicked() {
        return true;
    }

    /**
     * Returns true as soon as any region of the selected instance has a non-null glacier service
     * host. It returns false when no instance is selected or no region has one, including when the
     * region list is empty.
     */
    public boolean doesServiceHostSupportsVaultRegions() {
        if (null != m_storageServerInfo.getSelectedInstance()) {
            /* Get the region list */
            Cloudstore.CloudInstance.RegionList regions =
                    m_storageServerInfo.getSelectedInstance().getRegionList();

            /*
             * Check for at least 1 region that supports vault
             */
            for (Cloudstore.CloudInstance.RegionList.Region regionList : regions
                    .getRegion()) {
                if (regionList.getGlacierServiceHost() != null) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void initialize(Object obj) {
        super.initialize(obj);

        // Removes the buttons and the message from an earlier visit and hides both info areas.
        // Each area shows again only when showTierDefaultConfig or showConflictingMessage fills
        // it.
        storagePanel.removeAll();
        bottomPanel.removeAll();

        defaultConfigPanel.setVisible(false);
        bottomPanel.setVisible(false);
        Cloudstore.CloudPlatformProvider.ServiceProvider.SelectedStorage selectedStorage = null;

        if (m_storageServerInfo.getServiceProvider() != null) {
            lblStorageTier.setText(SharedUtil.format(
                    LocalizedConstants.LB_CTS_Wizard_SelectStorageClass,
                    m_storageServerInfo.getServiceProvider().getName()));
            Cloudstore.CloudInstanceAliasList.Alias alias =
                    m_storageServerInfo.getSelectedAlias();

            // Only "Yes", in any letter case, turns on the dedup restriction; any other value
            // leaves dedup out of the enabling decision.
            boolean d2cEnabled = m_storageServerInfo.getD2CEnabled()
                    .compareToIgnoreCase("Yes") == 0 ? true : false;
            String selectedStorageName = "";
            String conflictedStorage = "";
            String vaultRegionNotSupported = "";

            // The stored class name drives which button starts selected. A name not found in the
            // provider's list (storageClassInfo null) is kept unchanged.
            if (alias != null && alias.getSelectedStorage() != null) {
                selectedStorageName = alias.getSelectedStorage().getValue();
                if (!selectedStorageName.isEmpty()) {
                    StorageClassInfoList.StorageClassInfo storageClassInfo =
                            m_storageServerInfo.getServiceProvider().getStorageClassInfo(
                                    selectedStorageName);

                    // With D2C on and a stored class lacking dedup, the alias is switched to the
                    // provider's SelectedStorage before the buttons are built, so the
                    // pre-selection below follows the replacement. If the provider has none, the
                    // original name stays.
                    if (d2cEnabled && storageClassInfo != null
                            && !storageClassInfo.isDedupSupport()) {
                        /*
                         * The selected storage class doesn't support dedup,
                         * so pick the provider's default one.
                         */
                        selectedStorage =
                                m_storageServerInfo.getServiceProvider().getSelectedStorage();
                        if (selectedStorage != null) {
                            m_storageServerInfo.getSelectedAlias().setSelectedStorage(
                                    selectedStorage);
                            selectedStorageName = selectedStorage.getValue();
                        }
                    }
                }
            }
            // One listener instance serves all buttons and is also called directly for the
            // empty-selection case.
            RadioButtonActionListener radioButtonActionListener = new RadioButtonActionListener();
            btngrp_CS = new ButtonGroup();
            int gridY = 0;
            // Computed once before the loop because it depends only on the selected instance, not
            // on the class.
            boolean vaultSupported = doesServiceHostSupportsVaultRegions();
            for (StorageClassInfoList.StorageClassInfo storageClassInfo : m_storageServerInfo
                    .getServiceProvider().getStorageClassInfoList().getStorageClassInfo()) {
                // The button text is the class key. The listener reads it back with getText to
                // look up the config list and to set the alias value, so the text must stay the
                // key.
                CommonRadioButton rb_PublicCloudStorageServer =
                        new CommonRadioButton(storageClassInfo.getKey());

                // An empty selection picks the first class in the provider list and stores its
                // key, so no later button matches; the pick is saved to the alias as a click
                // would save it.
                if (selectedStorageName.isEmpty()) {
                    rb_PublicCloudStorageServer.setSelected(true);
                    selectedStorageName = storageClassInfo.getKey();
                    radioButtonActionListener.actionPerformed(new ActionEvent(rb_PublicCloudStorageServer, ActionEvent.ACTION_PERFORMED, null));
                } else if (selectedStorageName.equalsIgnoreCase(storageClassInfo
                        .getKey())) {
                    // A match ignoring case (stored "standard" matches key "STANDARD") selects the
                    // button and shows its defaults directly, without the listener, so the alias
                    // is not rewritten here.
                    rb_PublicCloudStorageServer.setSelected(true);
                    StorageClassInfoList.StorageClassConfigList storageClassConfigList =
                            m_storageServerInfo.getServiceProvider()
                                    .getStorageClassConfigList(selectedStorageName);

                    showTierDefaultConfig(selectedStorageName, storageClassConfigList);
                }
                // Every button gets the same mnemonic, P.
                rb_PublicCloudStorageServer.setMnemonic(KeyEvent.VK_P);

                rb_PublicCloudStorageServer
                        .addActionListener(radioButtonActionListener);

                // Example: with D2C on and classes A (dedup), B and C (no dedup), B and C are
                // disabled and conflictedStorage becomes "B, C".
                if (d2cEnabled && !storageClassInfo.isDedupSupport()) {
                    rb_PublicCloudStorageServer.setEnabled(false);
                    if (conflictedStorage.isEmpty()) {
                        conflictedStorage = storageClassInfo.getKey();
                    } else {
                        conflictedStorage =
                                conflictedStorage + ", " + storageClassInfo.getKey();
                    }
                } else {
                    rb_PublicCloudStorageServer.setEnabled(true);
                }

                // Applied after the dedup check and independently of it. Only the last matching
                // key is kept, not a list.
                if (0 == storageClassInfo.getKey().compareToIgnoreCase("GLACIER_VAULT")
                        && false == vaultSupported) {
                    rb_PublicCloudStorageServer.setEnabled(false);
                    vaultRegionNotSupported = storageClassInfo.getKey();
                }

                rb_PublicCloudStorageServer.setToolTipText(storageClassInfo
                        .getDescription());

                btngrp_CS.add(rb_PublicCloudStorageServer);

                // One row per class, with gridY counting up from 0 in provider list order.
                GUIHelper.addTo(storagePanel, rb_PublicCloudStorageServer, 0, gridY,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                        new Insets(10, 15, 0, 0), 0.0, 1.0,
                        GridBagConstraints.REMAINDER, 1);
                gridY++;
            }
            // Also called when both strings are empty; in that case it adds nothing and
            // bottomPanel stays hidden.
            showConflictingMessage(conflictedStorage, vaultRegionNotSupported);
        }
        // Needed because components were removed and added after the panel may already be on
        // screen.
        mainPanel.revalidate();
        mainPanel.repaint();
    }

    /**
     * Combines up to two localized messages. Example: conflictedStorage "B, C" and
     * vaultRegionNotSupported "GLACIER_VAULT" give the dedup message, a blank line, then the vault
     * message; with only one non-empty, just that message is shown.
     */
    public void showConflictingMessage(String conflictedStorage,
                                       String vaultRegionNotSupported) {
        if (!conflictedStorage.isEmpty() || !vaultRegionNotSupported.isEmpty()) {
            String conflictMsg = "";
            String regionNotSupport = "";
            if (!conflictedStorage.isEmpty()) {
                conflictMsg = SharedUtil.format(
                        LocalizedConstants.LB_CTS_Wizard_CreateNewStorage,
                        conflictedStorage);
            }
            if (!vaultRegionNotSupported.isEmpty()) {
                regionNotSupport = SharedUtil.format(
                        LocalizedConstants.LB_CTS_Wizard_Vault_Region_Not_Supported,
                        vaultRegionNotSupported);
                if (!conflictMsg.isEmpty()) {
                    conflictMsg = conflictMsg + "\n\n" + regionNotSupport;
                } else {
                    conflictMsg = regionNotSupport;
                }

            }

            lblConflictSorage.setLongText(conflictMsg);
            // initialize has emptied bottomPanel beforehand, so the shared label is added at most
            // once per visit.
            GUIHelper.addTo(bottomPanel, lblConflictSorage, 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(10, 15, 10, 15), 1.0, 2.0,
                    GridBagConstraints.REMAINDER, 2);
            bottomPanel.setVisible(true);
        }
    }

    /**
     * A vault selection is checked before the encryption flag, so it wins when both hold;
     * otherwise the result is 5 or 6 depending on showEncryptionPanel.
     */
    @Override
    public int getNextPanel() {
        if (m_storageServerInfo.isVaultSelected()) {
            return 16;
        }

        else if (m_storageServerInfo.showEncryptionPanel()) {
            return 5;
        } else {
            return 6;
        }

    }

    @Override
    public int getPreviousPanel() {

        // Checks run in order and the first match wins. Example: apiType "S3" with an auth method
        // containing CREDS_PROMPT skips the 12 branch, then gives 10 if isStoragePlatform is true,
        // else 11.
        if (m_storageServerInfo.isSupportsDeduplication()) {
            return 4;
        } else if (m_storageServerInfo.getSelectedAuthMethod() != null
                && !m_storageServerInfo.getSelectedAuthMethod().contains("CREDS_PROMPT")
                && (m_storageServerInfo.getApiType().equalsIgnoreCase("S3")||m_storageServerInfo.getApiType().equalsIgnoreCase("Azure"))) {
            return 12;
        } else if (m_storageServerInfo.getApiType().equalsIgnoreCase("swift")) {
            // For swift, the result is 3 when ignoreRackspace accepts the provider name, and 14
            // otherwise, including when no provider is set.
            if (m_storageServerInfo.getServiceProvider() != null && CloudStorageServerWizardInfo.ignoreRackspace(m_storageServerInfo.getServiceProvider().getName()))
                return (3);
            else
                return 14;
        } else if (m_storageServerInfo.isStoragePlatform()) {

            return 10;
        }
        else if (m_storageServerInfo.getApiType()!= null && (m_storageServerInfo.getApiType().equalsIgnoreCase("Azure")||m_storageServerInfo.getApiType().equalsIgnoreCase("S3")))
        {
            return 11;
        }
        else {
            return 3;
        }
    }

    @Override
    public HelpTopicInfo getHelpTopicInfo() {
        // Builds a new HelpTopicInfo on each call and also stores it in the inherited
        // m_helpTopicInfo before returning it.
        String helpSet = "Cloud";
        String helpTopicID = "HZLIDD_STORAGETIERPAGE";
        m_helpTopicInfo = new HelpTopicInfo(helpSet, helpTopicID);
        return m_helpTopicInfo;
    }

    @Override
    protected boolean validatePage() {
        // This page adds no validation of its own; a selection is always present once initialize
        // has run with a provider that has classes.
        return true;
    }

    public void showErrorMessage(String message) {

        // Shows a modal-style error dialog parented to this panel, with the wizard title as its
        // caption.
        AttentionDialog.showMessageDialog(this, message,
                LocalizedConstants.DG_CloudStorageServer_wizard,
                JOptionPane.ERROR_MESSAGE);

    }

    /**
     * Shows the defaults box only when the class is in the provider's list and has a non-null
     * tier-transition setting. Otherwise the box is hidden, even if the config list has entries.
     */
    public void
    showTierDefaultConfig(String selectedStorage, StorageClassInfoList.StorageClassConfigList storageClassConfigList) {
        StorageClassInfoList.StorageClassInfo storageClassInfo =
                m_storageServerInfo.getServiceProvider().getStorageClassInfo(
                        selectedStorage);

        if (storageClassInfo != null && storageClassInfo.getSupportTierTransition() != null) {

            String key = "";
            String value = "";
            // Bullets start at row 2, below the heading in row 1.
            int gridY = 2;

            lblDefaultLPConfig1.setText(SharedUtil.format(LocalizedConstants.Default_LP_Values_Lable1,
                            storageClassInfo.getKey()));

            // Bullets from an earlier call are removed so the list always matches the class named
            // in the heading; initialize never clears defaultConfigPanel.
            for (Component c : defaultConfigPanel.getComponents()) {
                if (c instanceof BulletedLabel) {
                    defaultConfigPanel.remove(c);
                }
            }
            for (StorageClassInfoList.StorageClassConfig temp : storageClassConfigList
                    .getStorageClassConfig()) {
                key = temp.getDisplayName();
                value = temp.getValue();
                // Entries whose display name is RETRIEVAL_RETENTION_PERIOD, in any case, are left
                // out of the list.
                if (key.equalsIgnoreCase("RETRIEVAL_RETENTION_PERIOD"))
                    continue;
                // Each entry becomes one bullet of the form "name = value"; display name "X" with
                // value "Y" gives "X = Y".
                BulletedLabel bullet1 = new BulletedLabel(key + " = " + value, 30);
                GUIHelper.addTo(defaultConfigPanel, bullet1, 2, gridY,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                        new Insets(0, 5, 0, 0), 0.0, 1.0);
                gridY++;
            }
            // The box is made visible only after the bullets are added, and is revalidated so the
            // new rows take space.
            defaultConfigPanel.setVisible(true);
            defaultConfigPanel.revalidate();
            defaultConfigPanel.repaint();
        } else {
            defaultConfigPanel.setVisible(false);
        }
    }

    /**
     * Handles both real clicks and the synthetic event from initialize; both pass a
     * CommonRadioButton as the source, which the cast requires. It does nothing when no alias is
     * selected.
     */
    class RadioButtonActionListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            CommonRadioButton source = (CommonRadioButton) e.getSource();

            if (m_storageServerInfo.getSelectedAlias() != null) {
                Cloudstore.CloudPlatformProvider.ServiceProvider.SelectedStorage selectedStorage =
                        m_storageServerInfo.getSelectedAlias().getSelectedStorage();
                if (selectedStorage == null) {
                    selectedStorage = new Cloudstore.CloudPlatformProvider.ServiceProvider.SelectedStorage();
                }

                // The config list is looked up by the button text before the comparison, so the
                // same key drives both the alias value and the list shown.
                StorageClassInfoList.StorageClassConfigList storageClassConfigList =
                        m_storageServerInfo.getServiceProvider()
                                .getStorageClassConfigList(source.getText());

                // Nothing changes unless the clicked key differs from the alias's SelectedStorage,
                // ignoring case; that object (a new one when the alias has none) is updated in
                // place and set back on the alias.
                if (!source.getText().equalsIgnoreCase(selectedStorage.getValue())) {
                    /* Update tier config information */
                    selectedStorage.setValue(source.getText());
                    // The config list is stored on the alias along with the value, and the
                    // defaults box is then redrawn for the new class.
                    m_storageServerInfo.getSelectedAlias().setSelectedStorage(selectedStorage);
                    m_storageServerInfo.getSelectedAlias().setStorageClassConfigList(
                            storageClassConfigList);
                    showTierDefaultConfig(selectedStorage.getValue(),
                            storageClassConfigList);
                }
            }
        }
    }
}
