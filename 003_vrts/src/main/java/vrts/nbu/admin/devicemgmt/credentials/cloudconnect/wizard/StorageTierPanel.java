/*
 * Builds and refreshes a cloud storage server wizard page where the user picks one storage class,
 * or for Azure one access tier, of the selected service provider, and records the choice on the
 * selected alias. createMainPanel lays out the fixed panels once, and initialize depends on them:
 * each run clears and rebuilds the radio buttons from the provider's storage class list, chooses
 * which button starts selected and disables classes that are not allowed. Clicks go through
 * RadioButtonActionListener, which writes the key and its config list to the alias. It then shows
 * either the class's default settings or an Azure tier note. All alias and provider data is read
 * and written through the inherited m_storageServerInfo, from which getNextPanel and
 * getPreviousPanel also pick the neighbouring page numbers.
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
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.BulletedLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineImagePanel;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore.CloudInstance;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore.CloudInstanceAliasList.Alias;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore.CloudPlatformProvider.ServiceProvider.SelectedStorage;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.StorageClassInfoList.StorageClassConfig;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.StorageClassInfoList.StorageClassConfigList;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.StorageClassInfoList.StorageClassInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.shared.utilities.SharedUtil;

public class StorageTierPanel extends CloudStorageServerWizardPanel
        implements IExecuteWizardPanel {
    private JPanel mainPanel;
    private JPanel topPanel;
    /**
     * Holds only the conflict and notes label; showConflictingMessageAndNotes empties it, refills
     * it and hides it when there is nothing to say.
     */
    private JPanel bottomPanel;
    private JPanel infoPanel;
    /**
     * Wraps storagePanel at PAGE_START, so the radio buttons keep their preferred height at the
     * top of the west area.
     */
    private JPanel storagePanelMain;
    private JPanel storagePanel;
    /**
     * Holds the info icon, the header and the two fixed lines about the chosen class's defaults,
     * plus the BulletedLabel rows that showTierDefaultConfig swaps in; it is hidden at the start
     * of each initialize.
     */
    private JPanel defaultConfigPanel;

    private JVLabel lblDefaultLPConfig2;
    private JVLabel lblDefaultLPConfig3;
    private JVLabel lblInfo;
    private MultilineImagePanel lblConflictStorage;
    private MultilineLabel lblDefaultLPConfig1;
    private MultilineLabel lblStorageTier;

    /**
     * Recreated by every initialize so that only the freshly built buttons are grouped; being in
     * one group makes them mutually exclusive.
     */
    ButtonGroup btngrp_CS;

    public StorageTierPanel(final CloudStorageServerWizard stsWizard,
								 final CloudStorageServerWizardInfo storageServerInfo) {

        // The number and the two localized strings go straight to the superclass; nothing in this
        // class reads them back.
        super(15, stsWizard, storageServerInfo,
                LocalizedConstants.LB_CTS_Wizard_Add_STS1, LocalizedConstants.LB_CTS_Wizard_ConfigureStorageClass);
    }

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
        mainPanel.add(storagePanelMain, BorderLayout.BEFORE_LINE_BEGINS);
        mainPanel.add(infoPanel, BorderLayout.PAGE_END);

        lblStorageTier = new MultilineLabel();
        Dimension prefSize = new Dimension(lblStorageTier.getPreferredSize());
        // Only the width is forced to 485; the height stays whatever the empty label reported as
        // preferred.
        prefSize.width = 485;
        lblStorageTier.setPreferredSize(prefSize);

        // Created once and reused; later code only changes its text and re-adds it to bottomPanel.
        lblConflictStorage = new MultilineImagePanel(SharedUtil.getImage(LocalizedConstants.URL_GF_info), LocalizedConstants.LB_CTS_Wizard_ConflictStorage, 5);
        lblConflictStorage.setBorderStyle(0);
        
        Icon icon = new ImageIcon(SharedUtil.getImage(LocalizedConstants.URL_GF_info));
        lblInfo=new JVLabel("",icon, 2);
        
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
       

       defaultConfigPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.
 			   createEmptyBorder(5,5,20,5),
 			   BorderFactory.
 			   createLineBorder(Color.gray)));
       
       bottomPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.
      			   createEmptyBorder(5,5,20,5),
      			   BorderFactory.
      			   createLineBorder(Color.gray)));

        // Rows are counted in one variable across both grid panels: the title takes row 0 of
        // topPanel, then the icon and first default-config line share row 1 of defaultConfigPanel.
        int gridY = 0;
        // Add the top label
        GUIHelper.addTo(topPanel, lblStorageTier, 0, gridY++, 18, 2, new Insets(20, 5, 10, 5), 0.0, 0.0, 0, 1);

        GUIHelper.addTo(defaultConfigPanel, lblInfo, 0, gridY, 18, 2, new Insets(10, 10, 0, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(defaultConfigPanel, lblDefaultLPConfig1, 2, gridY++, 18, 2, new Insets(10, 10, 10, 0), 0.0, 0.0, 0,1);

        // gridY is 2 here, so += 3 puts this line at row 5 and the next at row 6, leaving rows 2
        // to 4 for the bullets that showTierDefaultConfig adds starting at row 2.
        GUIHelper.addTo(defaultConfigPanel, lblDefaultLPConfig2, 2, gridY+=3, 18, 2, new Insets(10, 10, 0, 0), 0.0, 0.0, 0,1);
        GUIHelper.addTo(defaultConfigPanel, lblDefaultLPConfig3, 2, gridY+=1, 18, 2, new Insets(0, 10, 10, 0), 0.0, 0.0, 0,1);

        return mainPanel;
    }

    /**
     * Always lets the wizard move on; this page has no checks of its own.
     */
    public boolean nextClicked() {
        return true;
    }

    /**
     * True as soon as any region of the selected instance has a non-null glacier service host;
     * false when no instance is selected or no region has one.
     */
    public boolean doesServiceHostSupportsVaultRegions(){
        if(null != m_storageServerInfo.getSelectedInstance()){
            CloudInstance.RegionList regions = m_storageServerInfo.getSelectedInstance().getRegionList();
            for(CloudInstance.RegionList.Region regionList : regions.getRegion()){
                if(regionList.getGlacierServiceHost() != null)
                    return true;
            }
        }
        return false;
    }

    /**
     * Azure only: fills in what the alias lacks from the provider's current selection, leaving
     * existing values untouched.
     */
    private void initAliasSelectedStorage(Alias alias)
    {
        if(IsAzure() == true && null != alias) {
            if(null == alias.getSelectedStorage()){
                alias.setSelectedStorage(m_storageServerInfo.getServiceProvider().getSelectedStorage());
            }

            // Must follow the step above, because the config list is looked up by the storage
            // value that step may have just set.
            if(null != alias.getSelectedStorage() && null == alias.getStorageClassConfigList()){

                alias.setStorageClassConfigList(m_storageServerInfo.getServiceProvider().getStorageClassConfigList(alias.getSelectedStorage().getValue()));
            }
        }
    }

    /**
     * Each visit rebuilds the page from the current wizard state, so the selection, disabled
     * buttons and messages always reflect the latest alias and provider.
     */
    public void initialize(Object _obj) {
        super.initialize(_obj);

        // Without clearing, a repeat visit would append a second set of radio buttons and another
        // message label.
        storagePanel.removeAll();
        bottomPanel.removeAll();

        // Both info areas start hidden; they reappear only if a later step has something to show.
        defaultConfigPanel.setVisible(false);
        bottomPanel.setVisible(false);

        // With no service provider, the page is left with just the cleared panels.
        if (m_storageServerInfo.getServiceProvider() != null) {
            String idTier = LocalizedConstants.LB_CTS_Wizard_SelectStorageClass;
            String idSubHeader = LocalizedConstants.LB_CTS_Wizard_ConfigureStorageClass;
            // Azure gets access-tier wording; every other provider keeps storage-class wording.
            if(IsAzure() == true) {
                idSubHeader = LocalizedConstants.LB_CTS_Wizard_ConfigureAccessTier;
                idTier = LocalizedConstants.LB_CTS_Wizard_SelectAccessTier;
            }
            setSubHeader(idSubHeader);
            lblStorageTier.setText(SharedUtil.format(idTier, m_storageServerInfo.getServiceProvider().getName()));

            //Check for D2C license and select only dedup supported storage if selected storage class is not supported
            Alias alias = m_storageServerInfo.getSelectedAlias();
            // Runs before the alias's selection is read below, so Azure aliases without one start
            // from the provider's choice.
            initAliasSelectedStorage(alias);

            // Any value other than a case-insensitive "Yes" counts as D2C being off.
            boolean d2cEnabled = m_storageServerInfo.getD2CEnabled().compareToIgnoreCase("Yes") == 0;
            String selectedStorageName = "";
            String conflictedStorage = "";
            Boolean conflictedMultiple = false;
            String notesToUser = "";
            if(alias != null) {
                if (alias.getSelectedStorage() != null) {
                    selectedStorageName = alias.getSelectedStorage().getValue();
                    if (!selectedStorageName.isEmpty()) {
                        StorageClassInfo storageClassInfo = m_storageServerInfo.getServiceProvider().getStorageClassInfo(selectedStorageName);
                        // When D2C is on and the alias's class exists but lacks dedup support, the
                        // alias is switched to the provider's selected storage and that value
                        // drives the preselection; a class name not found in the list is left as
                        // is.
                        if (d2cEnabled && storageClassInfo != null && !storageClassInfo.isDedupSupport()) {
                            SelectedStorage selectedStorage = m_storageServerInfo.getServiceProvider().getSelectedStorage();
                            if (selectedStorage != null) {

                                m_storageServerInfo.getSelectedAlias().setSelectedStorage(selectedStorage);

                                selectedStorageName = selectedStorage.getValue();
                            }
                        }
                    }
                }
            }

            RadioButtonActionListener radioButtonActionListener = new RadioButtonActionListener();

            btngrp_CS = new ButtonGroup();
            int gridY = 0;
            // Computed once before the loop, since it depends only on the selected instance.
            boolean vaultSupported = doesServiceHostSupportsVaultRegions();

            // One radio button per storage class, in list order, each labelled with the class key
            // that the listener later uses for lookups.
            for (StorageClassInfo storageClassInfo : m_storageServerInfo.getServiceProvider().getStorageClassInfoList().getStorageClassInfo()) {

                final CommonRadioButton rb_PublicCloudStorageServer = new CommonRadioButton(storageClassInfo.getKey());

                // With no selected storage, the first storage class listed is selected and its key
                // becomes the selection, saved to the alias as a click would save it. Later keys
                // then never match it.
                if (selectedStorageName.isEmpty()) {
                    rb_PublicCloudStorageServer.setSelected(true);
                    selectedStorageName = storageClassInfo.getKey();
                    radioButtonActionListener.actionPerformed(new ActionEvent(rb_PublicCloudStorageServer, ActionEvent.ACTION_PERFORMED, null));
                } else if (selectedStorageName.equalsIgnoreCase(storageClassInfo.getKey())) {
                    // Matching ignores case, so a stored "standard" selects the button for key
                    // "STANDARD"; only the matched class's defaults or Azure note are shown.
                    rb_PublicCloudStorageServer.setSelected(true);
                    StorageClassConfigList storageClassConfigList = m_storageServerInfo.getServiceProvider().getStorageClassConfigList(selectedStorageName);
                    showTierDefaultConfigPanel(selectedStorageName, storageClassConfigList);
                }

                rb_PublicCloudStorageServer.setMnemonic(KeyEvent.VK_P);
                // Attached after the selection step, and setSelected fires no action event, so the
                // first-button case reaches the listener only through the direct call above.
                rb_PublicCloudStorageServer.addActionListener(radioButtonActionListener);

                // With D2C on, classes without dedup support are disabled and their keys collected
                // for the conflict message.
                if (d2cEnabled && !storageClassInfo.isDedupSupport()) {
                    rb_PublicCloudStorageServer.setEnabled(false);

                    // For disabled keys X then Y the text becomes "X, Y" and conflictedMultiple
                    // turns true, choosing the plural message.
                    if (conflictedStorage.isEmpty()) {
                        conflictedStorage = storageClassInfo.getKey();
                    } else {
                        conflictedMultiple = true;
                        conflictedStorage = conflictedStorage + ", " + storageClassInfo.getKey();
                    }
                } else {
                    rb_PublicCloudStorageServer.setEnabled(true);
                }

                //Vault storage class is disabled when the service host has no vault regions
                if( (0 == storageClassInfo.getKey().compareToIgnoreCase("GLACIER_VAULT")) && (vaultSupported == false)) {
                    // Comes after the D2C step, so it overrides an enable made there.
                    rb_PublicCloudStorageServer.setEnabled(false);
                    // notesToUser is overwritten on each pass that reaches one of these branches,
                    // so whichever branch ran last decides the note; on Azure every pass sets it
                    // from the selected tier.
                    notesToUser = getVaultRegionNotSupportedMessage(storageClassInfo.getKey());
                } else if(IsAzure() == true) {
                    notesToUser = getAzureMessage(selectedStorageName);
                }

                rb_PublicCloudStorageServer.setToolTipText(storageClassInfo.getDescription());
                // Grouped after all enabling, so a disabled button can still be the selected one,
                // as when the stored class is kept.
                btngrp_CS.add(rb_PublicCloudStorageServer);

                GUIHelper.addTo(storagePanel, rb_PublicCloudStorageServer, 0, gridY++, 18, 2, new Insets(10, 15, 0, 0), 0.0, 1.0, 0, 1);
            }

		// The collected conflicts and the note are shown together once, after every button exists.
		showConflictingMessageAndNotes(conflictedStorage, conflictedMultiple, notesToUser);
        }
        // Needed after removeAll and the new additions so the layout and display pick up the
        // rebuilt components.
        mainPanel.revalidate();
		mainPanel.repaint();
	}
	
    /**
     * The API type is found through the shared cloudstore by the provider identifier, so a service
     * provider must be set before this is called.
     */
    private boolean IsAzure(){
		String apiType = StorageServerInfo.getCloudstore().getAPITypeOfServiceProvider(m_storageServerInfo.getServiceProvider().getIdentifier());
        return CloudStorageServerWizardInfo.isAzure(apiType);
    }

    private String getVaultRegionNotSupportedMessage(String storageClass){
        return SharedUtil.format(LocalizedConstants.LB_CTS_Wizard_Vault_Region_Not_Supported, storageClass);
    }

    private String getAzureMessage(String storageTier){
        StorageClassInfo storageClassInfo = m_storageServerInfo.getServiceProvider().getStorageClassInfo(storageTier);
        // A note is returned only for a known tier with an empty metadata class whose key is
        // "ARCHIVE" or "ACCOUNT_ACCESS_TIER", ignoring case; every other case gives "".
        if(null != storageClassInfo && storageClassInfo.getMetadataClass().isEmpty()) {
            if(0 == "ARCHIVE".compareToIgnoreCase(storageTier)) {
                return SharedUtil.format(LocalizedConstants.LB_CTS_Wizard_AZURE_Archive_Tier_Not_Supported, storageTier);
            } else if (0 == "ACCOUNT_ACCESS_TIER".compareToIgnoreCase(storageTier)){
                return SharedUtil.format(LocalizedConstants.LB_CTS_Wizard_AZURE_Archive_Tier_Account_Level, storageTier);
            }
        }
        return "";
    }

    /**
     * Builds one combined text for the bottom panel; when both inputs are empty the panel is
     * hidden and the label keeps its old text.
     */
    public void showConflictingMessageAndNotes(String conflictedStorage, Boolean conflictedMultiple, String notesToUser){
        if(conflictedStorage.isEmpty() && notesToUser.isEmpty()){
            bottomPanel.setVisible(false);
        }else{
            String conflictMsg = "";
            if(!conflictedStorage.isEmpty()) {
                if (conflictedMultiple)
                    conflictMsg = SharedUtil.format(LocalizedConstants.LB_CTS_Wizard_ConflictStorageMultiple, conflictedStorage);
                else
                    conflictMsg = SharedUtil.format(LocalizedConstants.LB_CTS_Wizard_ConflictStorage, conflictedStorage);
            }

            if(!notesToUser.isEmpty()){
                if(!conflictMsg.isEmpty()) {
                    // With conflict text C and note N the label shows C, a blank line, then N;
                    // either part alone is shown by itself.
                    conflictMsg += "\n\n" + notesToUser;
                }else {
                    conflictMsg = notesToUser;
                }
            }

            lblConflictStorage.setLongText(conflictMsg);

            // Cleared before re-adding, so the single label is never added twice.
            bottomPanel.removeAll();

            GUIHelper.addTo(bottomPanel, lblConflictStorage, 0, 0, 18, 2, new Insets(10, 15, 10, 15), 1.0, 2.0, 0, 2);
            bottomPanel.setVisible(true);
        }
    }

    /**
     * The vault choice is checked first, so it wins even when the encryption page would apply.
     */
    public int getNextPanel() {
        if(m_storageServerInfo.isVaultSelected() == true){
            return 16;
        }else if (m_storageServerInfo.showEncryptionPanel()) {
            return 5;
        } else {
            return 6;
        }
    }

    /**
     * Tested in order and the first match wins; for example, API type "s3" with auth method
     * "CREDS_ROLE", no dedup support and no storage platform skips the first three cases and
     * returns 11.
     */
    public int getPreviousPanel() {
        if(m_storageServerInfo.isSupportsDeduplication()) {
            return 4;
        } else if (m_storageServerInfo.getSelectedAuthMethod() != null && !m_storageServerInfo.getSelectedAuthMethod().contains("CREDS_PROMPT") &&
                                                                          !m_storageServerInfo.getSelectedAuthMethod().contains("CREDS_ROLE") &&
                                                                          (m_storageServerInfo.getApiType().equalsIgnoreCase("S3") ||
                                                                           m_storageServerInfo.getApiType().equalsIgnoreCase("Azure"))

                    ) {
            return 12;
        } else if (m_storageServerInfo.getApiType().equalsIgnoreCase("swift")) {
            return 14;
        } else if (m_storageServerInfo.isStoragePlatform()) {
            return 10;
        }else if(m_storageServerInfo.getApiType() != null && (m_storageServerInfo.getApiType().equalsIgnoreCase("Azure")
                || m_storageServerInfo.getApiType().equalsIgnoreCase("S3"))) {
            return 11;
        } else {
            return 3;
        }
    }

    /**
     * Builds a new HelpTopicInfo on each call and also stores it in the inherited m_helpTopicInfo.
     */
    public HelpTopicInfo getHelpTopicInfo() {
        String helpSet = "Cloud";
        String helpTopicID = "HZLIDD_STORAGETIERPAGE";
        m_helpTopicInfo = new HelpTopicInfo(helpSet, helpTopicID);

        return m_helpTopicInfo;
    }

    /**
     * Always passes; a storage class is always preselected whenever any exist.
     */
    protected boolean validatePage() {
        return true;
    }

    /**
     * Shows the message in a modal attention dialog over this panel, titled with the wizard's
     * name.
     */
    public void showErrorMessage(String message) {
        AttentionDialog.showMessageDialog(this, message, LocalizedConstants.DG_CloudStorageServer_wizard, 0);
    }
    
    /**
     * Shows the defaults only for a known class whose tier-transition support is set; otherwise
     * the whole defaults area is hidden.
     */
    public void showTierDefaultConfig(String selectedStorage,
            StorageClassConfigList storageClassConfigList) {

        StorageClassInfo storageClassInfo = m_storageServerInfo.getServiceProvider().
        getStorageClassInfo(selectedStorage);
        if (storageClassInfo != null &&
             storageClassInfo.getSupportTierTransition() != null) {
                  String key = "";
                  String value = "";
                  int gridY=2;

                  lblDefaultLPConfig1.setText(SharedUtil.format(LocalizedConstants.Default_LP_Values_Lable1, storageClassInfo.getKey()));

                  // Drop the bullets of the previously shown class before adding the current ones.
                  for (Component c : defaultConfigPanel.getComponents()) {
                      if (c instanceof BulletedLabel) {
                          defaultConfigPanel.remove(c);
                      }
                  }

                  // With no config list the header is still shown, just without bullets, since the
                  // old ones were already removed.
                  if (storageClassConfigList != null)
                  {

                    Iterator<StorageClassConfig> iterator = storageClassConfigList.getStorageClassConfig().iterator();

                    while (iterator.hasNext())
                    {
                         StorageClassConfig temp = iterator.next();
                         key = temp.getDisplayName();
                         value = temp.getValue();
                         // Entries for display names A=1, RETRIEVAL_RETENTION_PERIOD and B=2 yield
                         // bullets "A = 1" at row 2 and "B = 2" at row 3; the skipped entry takes
                         // no row.
                         if (!key.equalsIgnoreCase("RETRIEVAL_RETENTION_PERIOD")){
                              BulletedLabel bullet1 = new BulletedLabel(key + " = " + value, 30);
                              GUIHelper.addTo(defaultConfigPanel, bullet1, 2, gridY, 18, 2, new Insets(0, 5, 0, 0), 0.0, 1.0);
                              gridY++;
                         }
                    }
            }
            defaultConfigPanel.revalidate();
            defaultConfigPanel.repaint();
            // Made visible only after the new bullets are laid out, so the old set is never shown
            // with the new header.
            defaultConfigPanel.setVisible(true);
        }else{
            defaultConfigPanel.setVisible(false);
        }
    }

    /**
     * Passes an empty conflict, so any D2C conflict text that initialize placed in the bottom
     * panel is replaced by just the Azure note, or the panel hides if there is none.
     */
    public void showArchiveTierMessage(String selectedTier) {
        showConflictingMessageAndNotes("", false, getAzureMessage(selectedTier));
    }

    /**
     * Through this method Azure providers only ever get the tier note, never the defaults panel,
     * which initialize has hidden.
     */
    private void showTierDefaultConfigPanel(String selectedStorage, StorageClassConfigList storageClassConfigList) {
        if(IsAzure() == true) {
            showArchiveTierMessage(selectedStorage);
        } else {
            showTierDefaultConfig(selectedStorage, storageClassConfigList);
        }
    }
    /**
     * Changes the value of the alias's SelectedStorage object in place, giving the alias a new one
     * when it has none, and stores the matching config list. The button text is the storage class
     * key. Nothing happens when there is no alias.
     */
    class RadioButtonActionListener implements ActionListener {
        /**
         * The cast assumes the event comes from a CommonRadioButton, as both the buttons and the
         * call in initialize provide.
         */
        public void actionPerformed(ActionEvent e) {
            CommonRadioButton source = (CommonRadioButton) e.getSource();
            if (m_storageServerInfo.getSelectedAlias() != null) {
                SelectedStorage selectedStorage = m_storageServerInfo.getSelectedAlias().getSelectedStorage();
                // An alias without a selection gets a fresh object whose value starts unset, so
                // the comparison below counts as a change.
                if (selectedStorage == null) {
                    selectedStorage = new SelectedStorage();
                }
                // Looked up by the button text, which is the storage class key.
                StorageClassConfigList storageClassConfigList = m_storageServerInfo.getServiceProvider().getStorageClassConfigList(source.getText());
                // Matching ignores case, so re-clicking the current class writes nothing and
                // leaves the panels alone; for a fresh object with an unset value,
                // "X".equalsIgnoreCase(null) is false, so X is stored.
                if (!source.getText().equalsIgnoreCase(selectedStorage.getValue())) {
                    selectedStorage.setValue(source.getText());
                    m_storageServerInfo.getSelectedAlias().setSelectedStorage(selectedStorage);
                    m_storageServerInfo.getSelectedAlias().setStorageClassConfigList(storageClassConfigList);
                    showTierDefaultConfigPanel(selectedStorage.getValue(), storageClassConfigList);
                }
            }
        }
    }
}
