/*
 * Shows the first page of the storage server wizard: introductory text, then one radio button per
 * storage server type, where a type is disabled unless the server portal reports a license for it.
 * Each time the page is shown, initialize starts one asynchronous fetch of the server lists
 * through the portal's server object delegate, with the wizard in a busy state. The lists arrive
 * through updateServerObject. populateInformation turns the chosen radio button into a numeric
 * storage type option in the shared wizard info. getNextPanel reads that option and may prefill
 * the wizard info and skip a panel. The fetched lists are handed to the next panel through
 * getNextArgument.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.CommonFormattedWizard;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.icache.common.adapter.IServerObjectDelegate;
import vrts.shared.utilities.SharedUtil;

/**
 * This class will display welcome page of the storage server wizard.
 * It lets the user choose the type of storage server to configure.
 */
public class SSWelcomePanel extends StorageServerWizardPanel
    implements LocalizedConstants{

    private MultilineLabel lblStorageServerInfo;

    /**
     * Null means the lists have not been fetched yet: populateMediaServers starts a fetch only
     * while this is null, and cleanup sets it back to null so the next display fetches again.
     */
    private String[] mediaServers = null;
    /**
     * When this holds exactly one entry, getNextPanel can choose the media server without asking
     * the user.
     */
    private String[] mediaServersWithCluster = null;
    private String[] masterServers = null;
    /**
     * Caches the name of the chosen type; null tells getSelectedStorageType to read it again from
     * the radio buttons.
     */
    private String selectedStorageType;

    /**
     * These are created in getSTSTypePanel, so the main panel must be built before initialize or
     * the selection methods use them.
     */
    JRadioButton advanceDiskRadioBtn;
    JRadioButton msdpRadioBtn;
    JRadioButton pureDiskRadioBtn;
    JRadioButton openStorageDiskRadioBtn;
    /**
     * Constructs a <code>SSWelcomePanel</code> object.
     * @param wizard The wizard which contains this panel
     */
    public SSWelcomePanel(CommonFormattedWizard wizard,
                          StorageServerWizardInfo info){
        // Panel number 0 is this page's own index in the wizard; getPreviousPanel returns -1, so
        // there is no page before it.
        super(0, wizard, info,
              SharedUtil.getImage(URL_GF_StorageServer_Wizard),
              LB_WELCOME_HEADER, null);
    }

    /**
     * Create main panel.
     * @return JPanel main panel
     */
    protected Component createMainPanel(){
        // Two-column grid: the first text spans both columns, and each later text row has a dash
        // bullet in column 0 and its text in column 1.
        JPanel mainPanel = new JPanel(new GridBagLayout());
        JPanel welcomeTextPanel = getTextPanel(LB_SS_Wizard_Welcome_Text);
        JPanel welcomeInstrnPanel = getTextPanel(LB_SS_Wizard_Welcome_Text_Instrn);
        JPanel welcomePluginsPanel = getTextPanel(LB_SS_Wizard_Welcome_Text_Plugins);
        JPanel welcomeDiskSysPanel = getTextPanel(LB_SS_Wizard_Welcome_Text_DiskSystems);

        // One Insets object is changed between calls, so each value set stays in effect for later
        // calls until it is changed again: top is 20 only for the first row and 10 afterwards, and
        // left switches between 0 for bullets and 3 for texts.
        Insets insets = new Insets(0, 0, 0, 0);
        int y = 0;
        // adding first label
        insets.top = 20;
        GUIHelper.addTo(mainPanel, welcomeTextPanel, 0, y++,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE, insets, 1.0, 0, 2, 1);
        insets.top = 10;
        GUIHelper.addTo(mainPanel, new JLabel("-"), 0, y,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE, insets, 0, 0);
        insets.left = 3;
        GUIHelper.addTo(mainPanel, welcomeInstrnPanel, 1, y++,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE, insets, 0, 0);
        insets.left = 0;
        GUIHelper.addTo(mainPanel, new JVLabel("-"), 0, y,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE, insets, 0, 0);
        insets.left = 3;
        GUIHelper.addTo(mainPanel, welcomePluginsPanel, 1, y++,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE, insets, 0, 0);
        insets.left = 0;
        GUIHelper.addTo(mainPanel, new JVLabel("-"), 0, y,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE, insets, 0, 0);
        insets.left = 3;
        GUIHelper.addTo(mainPanel, welcomeDiskSysPanel, 1, y++,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE, insets, 0, 0);
        // The bottom gap of 10 applies to both the separator and the type panel below it.
        insets.bottom = 10;
        insets.left = 0;
        GUIHelper.addTo(mainPanel, new JSeparator(), 0, y++,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL, insets, 0, 0, 2, 1);
        // The type panel gets both weights set to 1 and fills in both directions, so it takes up
        // any extra height and width of the page.
        GUIHelper.addTo(mainPanel, getSTSTypePanel(), 0, y, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.BOTH, insets, 1, 1, 2, 1);
        return mainPanel;
    }

    /**
     * Returns next panel to be displayed.
     * @return int next panel
     */
    public int getNextPanel(){
        // The option is the one set by populateInformation. Each call with option 0 and exactly
        // one server writes the wizard info again before returning 2, which skips panel 1. For
        // example, with option 0 and cluster list ["srvA"], the name, media server, media server
        // list and selection all become "srvA". Any other option or server count returns 1.
        int storageTypeOption = getWizardInfo().getStorageTypeOption();
        // With a single media server there is nothing to choose, so it is preselected
        if((storageTypeOption == 0)
            && (mediaServersWithCluster != null) && (mediaServersWithCluster.length == 1) ) {
                String mediaServerParameter = mediaServersWithCluster[0];
                getWizardInfo().setStsSubType(1);
                // The type name is taken from index 0, the same index that populateInformation
                // maps to option 0.
                getWizardInfo().setStorageServerType(StorageServerWizardInfo.getStorageTypes()[0]);
                getWizardInfo().setStorageServerName(mediaServerParameter);

                // Every server that does not match the chosen one, ignoring case, is kept in its
                // original order. With three servers and one match, the other two remain; a
                // cluster name that is no media server removes none.
                String[] arrRemainingMediaServers = new String[mediaServers.length];
                //To remove the selected item from the list
                int cnt = 0;
                int j = 0;
                cnt = mediaServers.length;
                for(int i = 0; i < cnt; i++){
                    if(!mediaServers[i].equalsIgnoreCase(mediaServerParameter)){
                        arrRemainingMediaServers[j] = mediaServers[i];
                        j++;
                    }
                }
                // copyOf trims the array to the j names that were kept; with three servers and one
                // match, j is 2 and the result has two entries.
                getWizardInfo().setAllMediaServers(Arrays.copyOf(arrRemainingMediaServers, j));
                getWizardInfo().setMediaServer(mediaServerParameter);

                // The list and the selection are each the single chosen server, because there is
                // nothing else to pick.
                getWizardInfo().setMediaServerList(new String[]{mediaServerParameter});
                getWizardInfo().setSelectedMediaServers(new String[]{mediaServerParameter});

                return 2;
        }
        else {
            return 1;
        }

    }
    /**
     * Returns previous panel to be displayed.
     * @return int previous panel
     */
    public int getPreviousPanel(){
        return -1;
    }


	public Object getNextArgument() {
		// The receiving panel must read the arrays in this order: media servers, then media
		// servers with clusters, then master servers. Any of them is null if the fetch has not
		// finished yet or cleanup has run.
		return new String[][]{mediaServers, mediaServersWithCluster, masterServers};
	}

    /**
     * Initialize each time panel is displayed.
     * @param _obj object used for initialization
     */
    public void initialize(Object _obj){
        // The radio buttons are reset only on the first display, so a user who comes back to this
        // page keeps the choice. The fetch is requested every time, but it does nothing once the
        // lists are held.
        cancelButton.setText(vrts.shared.LocalizedConstants.BT_Cancel);
        if(firstTimeShown){
            cancelButton.setEnabled(true);
            reInitializeRadioBtn(false);
            setFirstTimeShown(false);
        }
        populateMediaServers();
    }

	/**
	 * Returns the HelpTopicInfo.
	 * @return HelpTopicInfo
	 */
    public HelpTopicInfo getHelpTopicInfo(){
        String helpSet = "Wizard";
        // Created on first request and cached in m_helpTopicInfo for later calls.
        if(m_helpTopicInfo == null)
            m_helpTopicInfo =
                    new HelpTopicInfo("Wizard",
                        "HSIDD_STS_WELCOME_HELP");
        return m_helpTopicInfo;
    }

    /**
     * The buttons appear in the order type 0, 1, 3, 2, which differs from the storage type index
     * order. Each button stays enabled only if the portal's subject and server name pass its
     * license check, and the deduplication and PureDisk buttons share a single check.
     */
    private JPanel getSTSTypePanel() {
        JPanel stsTypePanel = new JPanel();
        stsTypePanel.setLayout(new GridBagLayout());
        ButtonListener buttonListener = new ButtonListener();
        Insets insets = new Insets(10, 0, 0, 0);
        int x = 0;
        int y = 0;
        JVLabel lblTypeOfSTS = new JVLabel(LocalizedConstants.LB_STS_Wizard_Configure);
        ButtonGroup btnGroup = new ButtonGroup();
        GUIHelper.addTo(stsTypePanel, lblTypeOfSTS, x, y++, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL, insets, 1, 0);
        insets.left = 15;
        insets.top = 7;
        advanceDiskRadioBtn = getRadiabutton(StorageServerWizardInfo.getStorageTypes()[0], btnGroup, buttonListener);
        GUIHelper.addTo(stsTypePanel, advanceDiskRadioBtn, x, y++,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 1, 0);

        msdpRadioBtn = getRadiabutton(StorageServerWizardInfo.getStorageTypes()[1], btnGroup, buttonListener);
        GUIHelper.addTo(stsTypePanel, msdpRadioBtn, x, y++,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 1, 0);
        openStorageDiskRadioBtn = getRadiabutton(StorageServerWizardInfo.getStorageTypes()[3], btnGroup, buttonListener);
        GUIHelper.addTo(stsTypePanel, openStorageDiskRadioBtn, x, y++,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 1, 0);
        
        // Unlike the buttons above it, this last button gets a horizontal weight of 0.
        pureDiskRadioBtn = getRadiabutton(StorageServerWizardInfo.getStorageTypes()[2], btnGroup, buttonListener);
        GUIHelper.addTo(stsTypePanel, pureDiskRadioBtn, x, y++,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0, 0);
        
        if(!StorageServerLicenseVerifier.isLicensedForAdvancedSS(
        		getWizard().getServerPortal().getSubject(), 
        		getWizard().getServerPortal().getServerName())) {
        	advanceDiskRadioBtn.setEnabled(false);
        }
        
        if(!StorageServerLicenseVerifier.isLicensedForPureDiskSS(
        		getWizard().getServerPortal().getSubject(),
        		getWizard().getServerPortal().getServerName())) {
        	pureDiskRadioBtn.setEnabled(false);
        	msdpRadioBtn.setEnabled(false);
        }

        if(!StorageServerLicenseVerifier.isLicensedForOpenStorageSS(
        		getWizard().getServerPortal().getSubject(),
        		getWizard().getServerPortal().getServerName())) {
            openStorageDiskRadioBtn.setEnabled(false); 	
        }

        // blank panel to add to add in padding, should be last in the list
        Component padder = new JLabel();
        // The empty label takes all remaining space in both directions, which keeps the buttons
        // packed at the top.
        GUIHelper.addTo(stsTypePanel, padder, x, y++, GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH, insets, 1, 1);
        return stsTypePanel;
    }

    /**
     * The type name is used as both the label and the component name. Other methods identify the
     * choice by getName, so the names must match the getStorageTypes entries. For the two listed
     * names the mnemonic is the third character ("AdvancedDisk" gives 'v'), and for the others it
     * is the first, so a name must be at least one character long.
     */
    private JRadioButton getRadiabutton(String name, ButtonGroup btnGroup, ButtonListener buttonListener) {
        JRadioButton rBtn = new JRadioButton(name);
        rBtn.setName(name);
        rBtn.setSelected(false);
        
        if (rBtn.getName().equals("AdvancedDisk") || 
        		rBtn.getName().equals("Media Server Deduplication Pool")) {
        	// Use 3rd character as mnemonic
        	rBtn.setMnemonic(name.charAt(2));
        } else {
        	rBtn.setMnemonic(name.charAt(0));
        }
        
        rBtn.addActionListener(buttonListener);
        btnGroup.add(rBtn);
        return rBtn;
    }

    /**
     * Selects the first enabled button in the order advanced, deduplication pool, OpenStorage,
     * PureDisk, and shows its note. If no button is enabled, the footer is left empty. Because all
     * four buttons share one ButtonGroup, selecting one deselects the others.
     */
    private void reInitializeRadioBtn(boolean flag) {
        advanceDiskRadioBtn.setSelected(true);
        msdpRadioBtn.setSelected(flag);
        openStorageDiskRadioBtn.setSelected(flag);
        pureDiskRadioBtn.setSelected(flag);
        showStorageTypeNote(null);
        if (advanceDiskRadioBtn.isEnabled()) {
            advanceDiskRadioBtn.setSelected(true);
            showStorageTypeNote(advanceDiskRadioBtn.getName());
        } else if (msdpRadioBtn.isEnabled()) {
        	msdpRadioBtn.setSelected(true);
                showStorageTypeNote(msdpRadioBtn.getName());
        } else if (openStorageDiskRadioBtn.isEnabled()) {
            openStorageDiskRadioBtn.setSelected(true);
            showStorageTypeNote(openStorageDiskRadioBtn.getName());
       } else if (pureDiskRadioBtn.isEnabled()) {
            pureDiskRadioBtn.setSelected(true);
            showStorageTypeNote(pureDiskRadioBtn.getName());
        }
        // Cleared so that the next lookup reads the selection from the buttons instead of a stale
        // name.
        selectedStorageType = null;
    }

    /*
     * Creates an empty header panel.
     * This function is used to overide the StorageServerWizardPanel 
     * @return JPanel header panel is returned.
     */
      protected JPanel createWizardHeaderPanel() {
          // Overrides the parent's header with an empty panel that has a grid layout.
          JPanel wHeaderPanel = new JPanel();
          wHeaderPanel.setLayout(new GridBagLayout());
          return wHeaderPanel;
      }    
      
      /*
       * Returns the header panel without a border.
       * @return JPanel containing the header panel.
       */
      protected JPanel getHeaderPanel() {
    	  // Keeps the parent's header but removes its border.
    	  JPanel headerPanel = super.getHeaderPanel();
          headerPanel.setBorder(null);
          return headerPanel;
      }
      
    /**
     * Returns the cached name, or else the first button that is both enabled and selected. If no
     * button is both enabled and selected, it returns null.
     */
    private String getSelectedStorageType() {
        if (selectedStorageType == null) {
            if (advanceDiskRadioBtn.isEnabled() && advanceDiskRadioBtn.isSelected()) {
                selectedStorageType = advanceDiskRadioBtn.getName();
            } else if (msdpRadioBtn.isEnabled() && msdpRadioBtn.isSelected()) {
            	selectedStorageType = msdpRadioBtn.getName();
        	} else if (pureDiskRadioBtn.isEnabled() && pureDiskRadioBtn.isSelected()) {
                selectedStorageType = pureDiskRadioBtn.getName();
            } else if (openStorageDiskRadioBtn.isEnabled() && openStorageDiskRadioBtn.isSelected()) {
                selectedStorageType = openStorageDiskRadioBtn.getName();
            }
        }
        return selectedStorageType;
    }
    /**
     * Populates all the media servers.
     */
    private void populateMediaServers(){
        // The busy state disables buttons until showNotBusy is called. The adapter is given this
        // panel when it is created.
        if(mediaServers== null) {
            MediaServerObjectAdapter listener = new MediaServerObjectAdapter(this);
            showBusy(LB_Fetching_Media_Servers);
            IServerObjectDelegate serverObjectDelegate =
                    getWizard().getServerPortal().getServerObjectDelegate();
            serverObjectDelegate.getServerObjects(listener);
        }
    }

    /**
     * Perform any population of any data in the wizard panel.
     */
    public void populateInformation() {
        // Compares the chosen name with the getStorageTypes entries, ignoring case, and stores the
        // matching index as the option. For example, a name equal to entry 3 gives option 3.
        // getSelectedStorageType must not return null at this point.
        if (getSelectedStorageType().equalsIgnoreCase(StorageServerWizardInfo.getStorageTypes()[0])) {
            getWizardInfo().setStorageTypeOption(0);
        } else if (getSelectedStorageType().equalsIgnoreCase(StorageServerWizardInfo.getStorageTypes()[3])) {
			getWizardInfo().setStorageTypeOption(3);
		} else if (getSelectedStorageType().equalsIgnoreCase(StorageServerWizardInfo.getStorageTypes()[1])) {
			getWizardInfo().setStorageTypeOption(1);
		} else if (getSelectedStorageType().equalsIgnoreCase(StorageServerWizardInfo.getStorageTypes()[2])) {
            getWizardInfo().setStorageTypeOption(2);
        }
    }

    public void showBackButton(boolean show){
    // The argument is ignored: the back button is always hidden on this page.
    backButton.setVisible(false);
    }

    /**
     * Sets the properties of the server object provided from the call-back.
     * @param masterServers_ array of exiting master servers.
     * @param mediaServers_ array of existing media servers.
     * @param mediaServersWithCluster_ array of media servers including clusters.
     */
    protected void updateServerObject(String[] masterServers_, String[] mediaServers_, String[] mediaServersWithCluster_){
        // The three array references are stored directly, and they fill the fields that
        // populateMediaServers and getNextPanel read.
        masterServers=masterServers_;
        mediaServers=mediaServers_;
        mediaServersWithCluster=mediaServersWithCluster_;
    }

    /**
     * Cleans of media server and master server arrays
     */
    public void cleanup(){
        mediaServers = null;
        masterServers = null;
        mediaServersWithCluster = null;
    }

    /**
     * Displays the progress bar with specified string to display.
     * @param strToDisplay display message on the progress tab.
     */
    public void showBusy(String strToDisplay) { // displays progress bar
        getWizard().startProgressStatus(strToDisplay);
        // These three button ids are disabled together here and are enabled again together in
        // showNotBusy.
        setEnabled(8102,false);
        setEnabled(8101,false);
        setEnabled(8103,false);
    }

    /**
     * Stops the progress bar and re-enables the buttons.
     */
    public void showNotBusy() { // stops progress bar
        getWizard().stopProgressStatus();
        setEnabled(8103,true);
        setEnabled(8101,true);
        setEnabled(8102,true);
        // Restores the wizard's default button after the buttons are enabled again.
        getWizard().setDefaultButton();
    }

    private class ButtonListener implements ActionListener {
        /**
         * A click stores the button's name as the chosen type, enables Next and updates the footer
         * note right away. The cached name then makes getSelectedStorageType skip its own scan of
         * the buttons.
         */
        public void actionPerformed(ActionEvent e) {
            Object src = e.getSource();
            if (src instanceof JRadioButton) {
                JRadioButton rBtn = (JRadioButton)src;
                selectedStorageType = rBtn.getName();
                nextButton.setEnabled(true);
                getWizard().setDefaultButton();
                showStorageTypeNote(selectedStorageType);
            }
        }
    }

    /**
     * Matches the name exactly, including case, against the getStorageTypes entries: index 0 gives
     * the AdvancedDisk text, 1 the embedded PureDisk text, 2 the standalone text and 3 the
     * OpenStorage text. A null or unmatched name leaves note null.
     */
    private void showStorageTypeNote(String typeName) {
        String note = null;
        if (typeName!=null) {
            if (typeName.equals(StorageServerWizardInfo.getStorageTypes()[0])) {
                note = LB_STS_AdvancedDisk_Description;
            } else if (typeName.equals(StorageServerWizardInfo.getStorageTypes()[1])) {
                note = LB_Embedded_PureDisk_Description;
            } else if (typeName.equals(StorageServerWizardInfo.getStorageTypes()[2])) {
                note = LB_Standalone_PureDisk_Description;
            } else if (typeName.equals(StorageServerWizardInfo.getStorageTypes()[3])) {
                note = LB_STS_OpenStorage_Description_1;
            }
        }
        if (note != null) {
            // The footer shows "Note:" on one line with the description below it; with no note the
            // footer is set to an empty string.
            this.setFooterText("Note:"  + '\n' + note);
		} else {
            this.setFooterText("");
        }
    }

}
