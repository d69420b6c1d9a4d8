/*
 * Opening page of the storage server wizard: it shows welcome text and a radio button per storage
 * type, disabling the types the server is not licensed for. Each time it is shown it asks the
 * server portal for the media, clustered media and master server lists, but only while none are
 * held, and keeps the controls disabled via showBusy during the request. The chosen type comes
 * from ButtonListener or, failing that, from the selected enabled button, and populateInformation
 * stores its index in the wizard info. getNextPanel reads that index and, for type 0 with exactly
 * one clustered media server, fills in the server settings and returns 2 instead of 1.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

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

public class SSWelcomePanel extends StorageServerWizardPanel implements LocalizedConstants {

	private MultilineLabel lblStorageServerInfo;
	private String selectedStorageType;
	/**
	 * Set by updateServerObject and cleared by cleanup; mediaServers being null is what lets
	 * populateMediaServers start a new fetch.
	 */
	private String[] mediaServers = null, mediaServersWithCluster = null, masterServers = null;
	
	JRadioButton advanceDiskRadioBtn;
	JRadioButton msdpRadioBtn;
	JRadioButton pureDiskRadioBtn;
	JRadioButton openStorageDiskRadioBtn;

	public SSWelcomePanel(CommonFormattedWizard wizard, StorageServerWizardInfo info) {
		super(0, wizard, info, SharedUtil.getImage(LocalizedConstants.URL_GF_StorageServer_Wizard), LB_WELCOME_HEADER,
				null);
	}

	@Override
	protected Component createMainPanel() {

		// Two-column grid: column 0 holds dash bullets and column 1 their text. One Insets object
		// is changed between calls, so each addTo gets whatever values were set before it, e.g.
		// top stays 10 for every bullet row and bottom is 10 for both the separator and the type
		// panel.
		JPanel panel = new JPanel(new GridBagLayout());

		JPanel textPanel1 = getTextPanel(LB_SS_Wizard_Welcome_Text);
		JPanel textPanel2 = getTextPanel(LB_SS_Wizard_Welcome_Text_Instrn);
		JPanel textPanel3 = getTextPanel(LB_SS_Wizard_Welcome_Text_Plugins);
		JPanel textPanel4 = getTextPanel(LB_SS_Wizard_Welcome_Text_DiskSystems);

		Insets inset = new Insets(0, 0, 0, 0);
		int gridy = 0;

		
		inset.top = 20;
		// The first paragraph spans both columns and takes the horizontal weight.
		GUIHelper.addTo(panel, textPanel1, 0, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, inset, 1.0, 0.0, 2, 1);
		inset.top = 10;
		// The bullet and its text share one gridy, which is only advanced after the text is
		// placed.
		GUIHelper.addTo(panel, new JLabel("-"), 0, gridy, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, inset, 0.0, 0.0);
		inset.left = 3;
		GUIHelper.addTo(panel, textPanel2, 1, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, inset, 0.0, 0.0);
		inset.left = 0;
		GUIHelper.addTo(panel, new JVLabel("-"), 0, gridy, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, inset, 0.0, 0.0);
		inset.left = 3;
		GUIHelper.addTo(panel, textPanel3, 1, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, inset, 0.0, 0.0);
		inset.left = 0;
		GUIHelper.addTo(panel, new JVLabel("-"), 0, gridy, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, inset, 0.0, 0.0);
		inset.left = 3;
		GUIHelper.addTo(panel, textPanel4, 1, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, inset, 0.0, 0.0);
		inset.bottom = 10;
		inset.left = 0;
		// The separator spans both columns and stretches across them.
		GUIHelper.addTo(panel, new JSeparator(), 0, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, inset, 0.0, 0.0, 2, 1);

		// Both weights of 1.0 let the type chooser take all remaining space.
		GUIHelper.addTo(panel, getSTSTypePanel(), 0, gridy, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, inset, 1.0, 1.0, 2, 1);

		return panel;
	}

	/**
	 * Returns the index of the next page: 2 when option 0 is stored and exactly one clustered
	 * media server exists, otherwise 1.
	 */
	public int getNextPanel() {
		int storageTypeOption = getWizardInfo().getStorageTypeOption();
		if (storageTypeOption == 0) {
			if (mediaServersWithCluster != null && mediaServersWithCluster.length == 1) {
				String mediaServerParameter = mediaServersWithCluster[0];
				// This is the case when user selects advanced disk option and has only single media server present.
				getWizardInfo().setStsSubType(1);
				getWizardInfo().setStorageServerType(StorageServerWizardInfo.getStorageTypes()[0]);
				getWizardInfo().setStorageServerName(mediaServerParameter);
				// Sized one less than mediaServers and filled with every entry that does not equal
				// the chosen server ignoring case; e.g. {a, B, c} with b gives {a, c}.
				String[] arrRemainingMediaServers = new String[mediaServers.length - 1];
				int cnt = mediaServers.length;
				for (int i = 0, j = 0; i < cnt; i++) {
					if (mediaServers[i].equalsIgnoreCase(mediaServerParameter)) {
						continue;
					}
					arrRemainingMediaServers[j] = mediaServers[i];
					j++;
				}
				getWizardInfo().setAllMediaServers(arrRemainingMediaServers);
				
				//set mediaserver, mediaserverlist, selectedmediaservers with the default one.
				getWizardInfo().setMediaServer(mediaServerParameter);
				// The single server becomes the media server, the whole media server list and the
				// selection.
				getWizardInfo().setMediaServerList(new String[]{mediaServerParameter});
				getWizardInfo().setSelectedMediaServers(new String[]{mediaServerParameter});

				return 2;
			}
		} 

		return 1;
	}
	
	@Override
	public int getPreviousPanel() {
		return -1;
	}

	public Object getNextArgument() {
		// Hands the three lists to the next page in the order media, clustered media, master; any
		// of them is still null if no result has arrived.
		return new String[][] { mediaServers, mediaServersWithCluster, masterServers };
	}

	/**
	 * Runs on each showing, but the radio buttons go back to their default only the first time, so
	 * a choice made earlier is kept when the user returns to this page.
	 */
	@Override
	public void initialize(Object _obj) {
		cancelButton.setText(vrts.shared.LocalizedConstants.BT_Cancel);
		if (firstTimeShown) {
			cancelButton.setEnabled(true);
			reInitializeRadioBtn(false);
			setFirstTimeShown(false);
		}
		populateMediaServers();
	}

	public HelpTopicInfo getHelpTopicInfo() {
		String helpSet = "Wizard"; //NOI18N
		// Created on first call and reused afterwards.
		if (m_helpTopicInfo == null) {
			m_helpTopicInfo = new HelpTopicInfo(helpSet, "HSIDD_STS_WELCOME_HELP"); //NOI18N			
		}
		return m_helpTopicInfo;
	}

	/**
	 * All four buttons share one ButtonGroup, so only one can be selected, and one listener; they
	 * are added in the order of types 0, 1, 3, 2.
	 */
	private JPanel getSTSTypePanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		
		ButtonListener buttonListener = new ButtonListener();
		
		Insets inset = new Insets(10, 0, 0, 0);

		int gridx = 0, gridy = 0;

		JVLabel lblTypeOfSTS = new JVLabel(LocalizedConstants.LB_STS_Wizard_Configure);
		ButtonGroup btnGroup = new ButtonGroup();

		
		GUIHelper.addTo(panel, lblTypeOfSTS, gridx, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, inset, 1.0, 0.0);
		inset.left = 15;
		inset.top = 7;
		advanceDiskRadioBtn = getRadiabutton(StorageServerWizardInfo.getStorageTypes()[0], btnGroup, buttonListener);
		GUIHelper.addTo(panel, advanceDiskRadioBtn, gridx, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, inset, 1.0, 0.0);
		
		msdpRadioBtn = getRadiabutton(StorageServerWizardInfo.getStorageTypes()[1], btnGroup, buttonListener);
		GUIHelper.addTo(panel, msdpRadioBtn, gridx, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, inset, 1.0, 0.0);
		openStorageDiskRadioBtn = getRadiabutton(StorageServerWizardInfo.getStorageTypes()[3], btnGroup, buttonListener);
		GUIHelper.addTo(panel, openStorageDiskRadioBtn, gridx, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, inset, 1.0, 0.0);

		pureDiskRadioBtn = getRadiabutton(StorageServerWizardInfo.getStorageTypes()[2], btnGroup, buttonListener);
		GUIHelper.addTo(panel, pureDiskRadioBtn, gridx, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, inset, 0.0, 0.0);
	
		
		// disabling of options goes below the listener list and after creation logic of the options.
		if (!StorageServerLicenseVerifier.isLicensedForAdvancedSS(getWizard().getServerPortal().getSubject(),
				getWizard().getServerPortal().getServerName())) {
			advanceDiskRadioBtn.setEnabled(false);
		}
		if (!StorageServerLicenseVerifier.isLicensedForPureDiskSS(getWizard().getServerPortal().getSubject(),
				getWizard().getServerPortal().getServerName())) {
			pureDiskRadioBtn.setEnabled(false);
			msdpRadioBtn.setEnabled(false);
		}
		if (!StorageServerLicenseVerifier.isLicensedForOpenStorageSS(getWizard().getServerPortal().getSubject(),
				getWizard().getServerPortal().getServerName())) {
			openStorageDiskRadioBtn.setEnabled(false);
		}
		
		// filler
		GUIHelper.addTo(panel, new JLabel(), gridx, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, inset, 1.0, 1.0);

		return panel;
	}

    /**
     * The type name is both the label and the component name that the rest of the page compares
     * with getStorageTypes; its first character becomes the mnemonic, so an empty name would throw
     * on charAt(0).
     */
    private JRadioButton getRadiabutton(String name, ButtonGroup btnGroup, ButtonListener buttonListener) {
        JRadioButton rBtn = new JRadioButton(name);
        rBtn.setName(name);
        rBtn.setSelected(false);
        rBtn.setMnemonic(name.charAt(0));
        rBtn.addActionListener(buttonListener);
        btnGroup.add(rBtn);
        return rBtn;
    }
    
    /**
     * Picks the first enabled button in the order advanced, msdp, openStorage, pureDisk and shows
     * its note; since the buttons are grouped, selecting one clears the others. If none is
     * enabled, the advanced button stays selected and the footer stays empty.
     */
    private void reInitializeRadioBtn(boolean flag) {
        advanceDiskRadioBtn.setSelected(true);
        msdpRadioBtn.setSelected(flag);
        openStorageDiskRadioBtn.setSelected(flag);
        pureDiskRadioBtn.setSelected(flag);
        
        showStorageTypeNote(null);
        if(advanceDiskRadioBtn.isEnabled()){
        	advanceDiskRadioBtn.setSelected(true);
            showStorageTypeNote(advanceDiskRadioBtn.getName());
        } else if(msdpRadioBtn.isEnabled()) {
        	msdpRadioBtn.setSelected(true);
            showStorageTypeNote(msdpRadioBtn.getName());
        } else if (openStorageDiskRadioBtn.isEnabled()) {
            openStorageDiskRadioBtn.setSelected(true);
            showStorageTypeNote(openStorageDiskRadioBtn.getName());
        } else if(pureDiskRadioBtn.isEnabled()){
        	pureDiskRadioBtn.setSelected(true);
            showStorageTypeNote(pureDiskRadioBtn.getName());
        }
        // Clearing the cached name makes getSelectedStorageType work it out again from the
        // buttons.
        selectedStorageType = null;
    }

	@Override
	protected JPanel createWizardHeaderPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		return panel;
	}

	@Override
	protected JPanel getHeaderPanel() {
		JPanel panel = super.getHeaderPanel();
		panel.setBorder(null);
		return panel;
	}
	
	/**
	 * Returns the name ButtonListener cached, or else caches the first button that is both enabled
	 * and selected, checked as advanced, msdp, pureDisk, openStorage; gives null when none
	 * qualifies, e.g. the advanced button selected by reset while unlicensed.
	 */
	private String getSelectedStorageType() {
		if (selectedStorageType == null) {
		    if (advanceDiskRadioBtn.isEnabled() && advanceDiskRadioBtn.isSelected()) {
		        selectedStorageType = advanceDiskRadioBtn.getName();
			}else if(msdpRadioBtn.isEnabled() && msdpRadioBtn.isSelected()){
				selectedStorageType = msdpRadioBtn.getName();
			}else if (pureDiskRadioBtn.isEnabled() && pureDiskRadioBtn.isSelected()) {
				selectedStorageType = pureDiskRadioBtn.getName();
            }else if(openStorageDiskRadioBtn.isEnabled() && openStorageDiskRadioBtn.isSelected()){
            	selectedStorageType = openStorageDiskRadioBtn.getName();
            }
		}

		return selectedStorageType;
	}

    /**
     * A click caches the button's name, enables Next, restores the default button and shows that
     * type's note.
     */
    private class ButtonListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            Object src = e.getSource();
            if (src instanceof JRadioButton) {
                JRadioButton rBtn = (JRadioButton) src;
                selectedStorageType = rBtn.getName();
                nextButton.setEnabled(true);
                getWizard().setDefaultButton();
                showStorageTypeNote(selectedStorageType);
            }
        }
    }

    /**
     * The adapter is given this page; showBusy disables the controls before the request goes out.
     */
    private void populateMediaServers() {
        // Fetch the list of media servers from the master server.
        if (mediaServers == null) {         
            MediaServerObjectAdapter listener = new MediaServerObjectAdapter(this);
            showBusy(LocalizedConstants.LB_Fetching_Media_Servers);
            IServerObjectDelegate serverObjectDelegate = getWizard().getServerPortal().getServerObjectDelegate();
            serverObjectDelegate.getServerObjects(listener);
        }
    }

	/**
	 * Turns the chosen name back into its index in getStorageTypes, ignoring case, for
	 * getNextPanel to read; e.g. the openStorage button, named getStorageTypes()[3], stores 3.
	 */
	@Override
	public void populateInformation() {

		if (getSelectedStorageType().equalsIgnoreCase(StorageServerWizardInfo.getStorageTypes()[0])) {
			getWizardInfo().setStorageTypeOption(0);
		}else if (getSelectedStorageType().equalsIgnoreCase(StorageServerWizardInfo.getStorageTypes()[3])) {
			getWizardInfo().setStorageTypeOption(3);
		}else if (getSelectedStorageType().equalsIgnoreCase(StorageServerWizardInfo.getStorageTypes()[1])) {
			getWizardInfo().setStorageTypeOption(1);
		} else if (getSelectedStorageType().equalsIgnoreCase(StorageServerWizardInfo.getStorageTypes()[2])) {
			getWizardInfo().setStorageTypeOption(2);
		} 
	}

	/**
	 * Whatever show is, the back button is hidden on this page.
	 */
	public void showBackButton(boolean show) {
		backButton.setVisible(false);
	}

    @Override
    protected void updateServerObject(String[] masterServers, String[] mediaServers, String[] mediaServersWithCluster) {
        this.masterServers = masterServers;
        this.mediaServers = mediaServers;
        this.mediaServersWithCluster = mediaServersWithCluster;
    }
    
    /**
     * With the lists cleared, the next initialize fetches them again.
     */
    public void cleanup(){
    	mediaServers = null;
    	masterServers = null;
    	mediaServersWithCluster = null;
    }

	/**
	 * Starts the wizard's progress display and disables three controls by id; showNotBusy enables
	 * the same ids again and restores the default button.
	 */
	@Override
	public void showBusy(String strToDisplay) {
		getWizard().startProgressStatus(strToDisplay);
		setEnabled(8102, false);
		setEnabled(8101, false);
		setEnabled(8103, false);
	}

	@Override
	public void showNotBusy() {
		getWizard().stopProgressStatus();
		setEnabled(8103, true);
		setEnabled(8101, true);
		setEnabled(8102, true);

		getWizard().setDefaultButton();
	}
	
	/**
	 * Matches the name case-sensitively against the four types; a null or unknown name clears the
	 * footer.
	 */
	private void showStorageTypeNote(String typeName){
        String note = null;
        
        if ( typeName != null ) {
            if (typeName.equals(StorageServerWizardInfo.getStorageTypes()[0])) {
                note = LocalizedConstants.LB_STS_AdvancedDisk_Description;
            } else if (typeName.equals(StorageServerWizardInfo.getStorageTypes()[1])) {
                note = LocalizedConstants.LB_Embedded_PureDisk_Description;
            } else if (typeName.equals(StorageServerWizardInfo.getStorageTypes()[2])) {
                note = LocalizedConstants.LB_Standalone_PureDisk_Description;
            } else if (typeName.equals(StorageServerWizardInfo.getStorageTypes()[3])) {
                note = LocalizedConstants.LB_STS_OpenStorage_Description_1;
            } 
        }
        
        if ( note != null ) {
        	setFooterText("Note:\n"+note); // NOI18N
        } else {
        	setFooterText(""); // NOI18N
        }
    }
}
