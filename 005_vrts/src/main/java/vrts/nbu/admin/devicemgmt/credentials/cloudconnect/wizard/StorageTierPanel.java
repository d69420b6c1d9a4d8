/*
 * Lets the user choose one storage class of the selected service provider through radio buttons,
 * and stores the choice and that class's config list on the selected alias in the shared wizard
 * info. Unlike the region page, initialize rebuilds the buttons on every visit. When D2C is
 * enabled, classes without deduplication support are disabled and named in a notice, and a stored
 * non-dedup class is replaced by the provider's own selected storage. Choosing a class that
 * supports tier transition lists its default config values in a bordered panel. Next leads to the
 * region page (16) when a vault is selected, otherwise to 5 or 6.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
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
     * A new group is created on each initialize call, so only the buttons built on that visit are
     * mutually exclusive.
     */
    ButtonGroup btngrp_CS;

    public StorageTierPanel(CloudStorageServerWizard stsWizard, CloudStorageServerWizardInfo storageServerInfo) {
        // Registers as page 15, the number SelectStorageRegionPanel returns from getPreviousPanel.
        super(15, stsWizard, storageServerInfo,
                LocalizedConstants.LB_CTS_Wizard_Add_STS1, LocalizedConstants.LB_CTS_Wizard_ConfigureStorageClass);

        m_wizard = stsWizard;
    }

    @Override
    protected Component createMainPanel() {

        // The heading sits at the top, the radio buttons with the conflict notice beneath them sit
        // on the left, and the default config panel sits at the bottom; initialize refills the
        // inner panels.
        mainPanel = new JPanel(new BorderLayout());
        topPanel = new JPanel(new GridBagLayout());
        bottomPanel = new JPanel(new GridBagLayout());
        storagePanelMain = new JPanel(new BorderLayout());
        storagePanel = new JPanel(new GridBagLayout());
        defaultConfigPanel = new JPanel(new GridBagLayout());
        storagePanelMain.add(storagePanel,BorderLayout.PAGE_START);
        mainPanel.add(topPanel, BorderLayout.PAGE_START);
        mainPanel.add(storagePanelMain, BorderLayout.LINE_START);
        storagePanelMain.add(bottomPanel, BorderLayout.CENTER);
        mainPanel.add(defaultConfigPanel, BorderLayout.PAGE_END);

        lblStorageTier = new MultilineLabel();
        Dimension prefSize = new Dimension(lblStorageTier.getPreferredSize());
        // Only the width is fixed, at 485 pixels; the height taken from the empty label's
        // preferred size is kept.
        prefSize.width = 485;
        lblStorageTier.setPreferredSize(prefSize);

        lblConflictSorage = new MultilineImagePanel(SharedUtil.getImage(LocalizedConstants.URL_GF_info),
                LocalizedConstants.LB_CTS_Wizard_CreateNewStorage, 5);
        lblConflictSorage.setBorderStyle(0);

        Icon icon = new ImageIcon(SharedUtil.getImage(LocalizedConstants.URL_GF_info));

        // The text is empty, so this label shows only the info icon beside the default config
        // text.
        lblInfo = new JVLabel("", icon, SwingConstants.LEFT);
        // default config panel settings
        lblDefaultLPConfig1 = new MultilineLabel();
        prefSize = new Dimension(lblDefaultLPConfig1.getPreferredSize());
        lblDefaultLPConfig1.setPreferredSize(prefSize);

        lblDefaultLPConfig2 = new JVLabel(LocalizedConstants.Default_LP_Values_Lable2);
        prefSize = new Dimension(lblDefaultLPConfig2.getPreferredSize());
        lblDefaultLPConfig2.setPreferredSize(prefSize);

        lblDefaultLPConfig3 = new JVLabel(LocalizedConstants.Default_LP_Values_Lable3);
        prefSize = new Dimension(lblDefaultLPConfig3.getPreferredSize());
        lblDefaultLPConfig3.setPreferredSize(prefSize);

        // An outer empty margin, with a 20-pixel gap below, surrounds a gray line border.
        defaultConfigPanel
                .setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 20, 5), BorderFactory.createLineBorder(Color.gray)));

        GUIHelper.addTo(topPanel, lblStorageTier, 0, 0, 18, 2, new Insets(20, 5, 10, 5), 0.0, 0.0,
                0, 1);

        GUIHelper.addTo(defaultConfigPanel, lblInfo, 0, 1, 10, 2, new Insets(0, 0, 0, 0), 0.0, 0.0,
                1, 1);
        GUIHelper.addTo(defaultConfigPanel, lblDefaultLPConfig1, 2, 1, 10, 2, new Insets(10, 10, 10, 0), 0.0, 0.0,
                0, 1);
        GUIHelper.addTo(defaultConfigPanel, lblDefaultLPConfig2, 2, 5, 10, 2, new Insets(10, 10, 0, 0), 0.0, 0.0,
                0, 1);
        GUIHelper.addTo(defaultConfigPanel, lblDefaultLPConfig3, 2, 6, 10, 2, new Insets(0, 10, 10, 0), 0.0, 0.0,
                0, 1);

        return mainPanel;
    }

    @Override
    public boolean nextClicked() {
        return true;
    }

    @Override
    public void initialize(Object _obj) {
        super.initialize(_obj);

        // Because initialize runs on every visit, the buttons and notice from the last visit are
        // removed, and the default config panel stays hidden until a class with tier transition is
        // shown.
        storagePanel.removeAll();
        bottomPanel.removeAll();
        defaultConfigPanel.setVisible(false);
        lblStorageTier.setText(SharedUtil.format(LocalizedConstants.LB_CTS_Wizard_SelectStorageClass, m_storageServerInfo.getServiceProvider().getName()));

        if (m_storageServerInfo.getServiceProvider() != null) {
            Cloudstore.CloudPlatformProvider.ServiceProvider.SelectedStorage selectedStorage = null;
            // This name stays empty when the alias has no stored class, and that makes the loop
            // pick the first listed class.
            String selectedStorageName = "";
            String conflictedStorage = "";
            Cloudstore.CloudInstanceAliasList.Alias alias = m_storageServerInfo.getSelectedAlias();
            // D2C counts as enabled only when the flag equals "Yes", ignoring case.
            boolean d2cEnabled = m_storageServerInfo.getD2CEnabled().compareToIgnoreCase("Yes") == 0;
            if (alias != null && alias.getSelectedStorage() != null) {
                selectedStorageName = alias.getSelectedStorage().getValue();
                if (!selectedStorageName.isEmpty()) {
                    StorageClassInfoList.StorageClassInfo storageClassInfo = m_storageServerInfo.getServiceProvider().getStorageClassInfo(selectedStorageName);
                    // If D2C is on and the alias's stored class lacks dedup support, the
                    // provider's selected storage replaces it both on the alias and in
                    // selectedStorageName, so the loop below selects that class instead.
                    if (d2cEnabled && storageClassInfo != null && !storageClassInfo.isDedupSupport()) {
                        selectedStorage =  m_storageServerInfo.getServiceProvider().getSelectedStorage();
                        if (selectedStorage != null) {
                            m_storageServerInfo.getSelectedAlias().setSelectedStorage(selectedStorage);
                            selectedStorageName = selectedStorage.getValue();
                        }
                    }
                }
            }

            // One listener serves every button, and it is also called directly for the implicit
            // first pick.
            RadioButtonActionListener radioButtonActionListener = new RadioButtonActionListener();
            btngrp_CS = new ButtonGroup();
            int gridY = 0;
            for (StorageClassInfoList.StorageClassInfo storageClassInfo : m_storageServerInfo.getServiceProvider().getStorageClassInfoList().getStorageClassInfo()) {

                // The button text is the class key, and the listener later looks the class up by
                // getText.
                CommonRadioButton rb_PublicCloudStorageServer = new CommonRadioButton(storageClassInfo.getKey());
                // With no stored class, the first listed class is selected and its name is
                // remembered. Later buttons are then compared against that name, so only one
                // button is selected. The implicit pick is saved to the alias as a click would
                // save it.
                if (selectedStorageName.isEmpty()) {
                    rb_PublicCloudStorageServer.setSelected(true);
                    selectedStorageName = storageClassInfo.getKey();
                    radioButtonActionListener.actionPerformed(new ActionEvent(rb_PublicCloudStorageServer, ActionEvent.ACTION_PERFORMED, null));
                } else if (selectedStorageName.equalsIgnoreCase(storageClassInfo.getKey())) {
                    rb_PublicCloudStorageServer.setSelected(true);
                    StorageClassInfoList.StorageClassConfigList storageClassConfigList = m_storageServerInfo.getServiceProvider().getStorageClassConfigList(selectedStorageName);
                    showTierDefaultConfig(selectedStorageName, storageClassConfigList);
                }
                // Every button gets the same mnemonic, P.
                rb_PublicCloudStorageServer.setMnemonic(KeyEvent.VK_P);
                rb_PublicCloudStorageServer.addActionListener(radioButtonActionListener);
                // With D2C on, non-dedup classes are disabled and their keys are collected for the
                // notice; keys A and B give "A, B".
                if (d2cEnabled && !storageClassInfo.isDedupSupport()) {
                    rb_PublicCloudStorageServer.setEnabled(false);
                    if (conflictedStorage.isEmpty()) {
                        conflictedStorage = storageClassInfo.getKey();
                    } else {
                        conflictedStorage += ", " + storageClassInfo.getKey();
                    }

                } else {
                    rb_PublicCloudStorageServer.setEnabled(true);
                }
                rb_PublicCloudStorageServer.setToolTipText(storageClassInfo.getDescription());
                btngrp_CS.add(rb_PublicCloudStorageServer);
                // Each class gets its own grid row, counted by gridY from 0.
                GUIHelper.addTo(storagePanel, rb_PublicCloudStorageServer, 0, gridY, 18, 2, new Insets(10, 15, 0, 0), 0.0, 1.0,
                        0, 1);
                gridY++;
            }

            // The notice is added only when at least one class was disabled, and since bottomPanel
            // was cleared above, it appears once.
            if (!conflictedStorage.isEmpty()) {
                lblConflictSorage.setLongText(SharedUtil.format(LocalizedConstants.LB_CTS_Wizard_CreateNewStorage, conflictedStorage));
                GUIHelper.addTo(bottomPanel, lblConflictSorage, 0, 3, 1, 1, 1.0, 1.0, 10, 2, new Insets(20, 25, 2, 2), 0, 0);
            }

        }
    }

    @Override
    public int getNextPanel()
    {
        // Vault is checked first and leads to the region page, 16; otherwise the next step is the
        // same as the region page's.
        if (m_storageServerInfo.isVaultSelected())
            return 16;
        if (m_storageServerInfo.showEncryptionPanel())
            return 5;
        return 6;
    }

    @Override
    public int getPreviousPanel()
    {
        // The checks run in order and the first match wins. Not dedup, auth method null, API type
        // S3 and not a storage platform gives 11; the same case with auth method "X" gives 12.
        if (m_storageServerInfo.isSupportsDeduplication())
            return 4;
        if (m_storageServerInfo.getSelectedAuthMethod() != null
                && !m_storageServerInfo.getSelectedAuthMethod().contains("CREDS_PROMPT")
                && (m_storageServerInfo.getApiType().equalsIgnoreCase("S3")
                        || m_storageServerInfo.getApiType().equalsIgnoreCase("Azure")))
            return 12;

        // Swift returns here whatever else holds: 3 when ignoreRackspace is true for the provider
        // name, otherwise 14.
        if (m_storageServerInfo.getApiType().equalsIgnoreCase("swift")) {
            if (m_storageServerInfo.getServiceProvider() != null && CloudStorageServerWizardInfo
                    .ignoreRackspace(m_storageServerInfo.getServiceProvider().getName()))
                return 3;

            return 14;
        }
        if (m_storageServerInfo.isStoragePlatform())
            return 10;
        if (m_storageServerInfo.getApiType() != null && (m_storageServerInfo.getApiType().equalsIgnoreCase("Azure")
                || m_storageServerInfo.getApiType().equalsIgnoreCase("S3")))
            return 11;
        else
            return 3;
    }

    @Override
    public HelpTopicInfo getHelpTopicInfo()
    {
        final String helpSet = "Cloud";
        final String helpTopicID = "HZLIDD_STORAGETIERPAGE";
        m_helpTopicInfo = new HelpTopicInfo(helpSet, helpTopicID);
        return m_helpTopicInfo;
    }

    @Override
    protected boolean validatePage()
    {
        // This page never blocks Next, since initialize already selects the first class when none
        // is stored.
        return true;
    }

    public void showErrorMessage(String message)
    {
        AttentionDialog.showMessageDialog(this, message, LocalizedConstants.DG_CloudStorageServer_wizard,
                JOptionPane.OK_OPTION);
    }

    /**
     * The default config is shown only for a class whose tier-transition field is non-null;
     * otherwise the panel is hidden.
     */
    public void showTierDefaultConfig(String selectedStorage, StorageClassInfoList.StorageClassConfigList storageClassConfigList) {

        BulletedLabel bullet1 = null;
        StorageClassInfoList.StorageClassInfo storageClassInfo = m_storageServerInfo.getServiceProvider().getStorageClassInfo(selectedStorage);
        if (storageClassInfo != null && storageClassInfo.getSupportTierTransition() != null) {
            // showing default panel
            String key = "";
            String value = "";
            // Bullets start at row 2, below the heading label in row 1.
            int gridY = 2;

            lblDefaultLPConfig1.setText(SharedUtil.format(LocalizedConstants.Default_LP_Values_Lable1, storageClassInfo.getKey()));

            // Earlier bullets are removed so that switching classes does not stack their lists,
            // while the fixed labels stay.
            for (Component c : defaultConfigPanel.getComponents()) {
                if (c instanceof BulletedLabel) {
                    defaultConfigPanel.remove(c);
                }
            }
            for (StorageClassInfoList.StorageClassConfig temp : storageClassConfigList.getStorageClassConfig()) {
                key = temp.getDisplayName();
                value = temp.getValue();

                // Each entry becomes a "display name = value" bullet, except the one whose display
                // name is RETRIEVAL_RETENTION_PERIOD in any case; three entries including it give
                // two bullets.
                if (!key.equalsIgnoreCase("RETRIEVAL_RETENTION_PERIOD")) {
                    bullet1 = new BulletedLabel(key + " = " + value, 30);
                    GUIHelper.addTo(defaultConfigPanel, bullet1, 2, gridY, 18, 2, new Insets(0, 5, 0, 0), 0.0, 1.0);
                    gridY++;
                }
            }
            // The components changed after layout, so the panel is laid out and painted again
            // before it is shown.
            defaultConfigPanel.revalidate();
            defaultConfigPanel.repaint();
            defaultConfigPanel.setVisible(true);
        } else {
            defaultConfigPanel.setVisible(false);
        }
    }

    /**
     * Stores a clicked class on the selected alias; initialize also calls it with a constructed
     * event for the implicit first pick.
     */
    class RadioButtonActionListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            StorageClassInfoList.StorageClassConfigList storageClassConfigList = null;
            CommonRadioButton source = (CommonRadioButton) e.getSource();

            // The choice is recorded only when an alias is selected. Its storage entry (a new one
            // when it has none) is then updated in place, together with its config list.
            if (m_storageServerInfo.getSelectedAlias() != null) {
                Cloudstore.CloudPlatformProvider.ServiceProvider.SelectedStorage selectedStorage = m_storageServerInfo.getSelectedAlias().getSelectedStorage();
                if (selectedStorage == null) {
                    selectedStorage = new Cloudstore.CloudPlatformProvider.ServiceProvider.SelectedStorage();
                }
                // The config list is looked up by the button's text, which is the class key.
                storageClassConfigList = m_storageServerInfo.getServiceProvider().getStorageClassConfigList(source.getText());
                // The alias is updated only when the class differs from the stored value, ignoring
                // case. A null stored value counts as different, and clicking the current class
                // again changes nothing.
                if (!source.getText().equalsIgnoreCase(selectedStorage.getValue())) {
                    selectedStorage.setValue(source.getText());
                    m_storageServerInfo.getSelectedAlias().setSelectedStorage(selectedStorage);
                    m_storageServerInfo.getSelectedAlias().setStorageClassConfigList(storageClassConfigList);
                    showTierDefaultConfig(selectedStorage.getValue(), storageClassConfigList);
                }
            }
        }
    }
}
