/*
 * A wizard page for choosing the extra media servers of a storage server: it builds an
 * AdditionalMediaServersPanel, fills it from the wizard info each time the page is shown, and
 * writes the chosen servers back to the wizard info. Headers, the Back target and the help topic
 * depend on the storage type option: 1, 2, or any other value. mediaServersPanel is assigned only
 * in createMainPanel, so initialize and populateInformation need that method to have run first.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog.AdditionalMediaServersPanel;

public class SSMediaServerConfigPanel extends StorageServerWizardPanel implements LocalizedConstants {

    private AdditionalMediaServersPanel mediaServersPanel;

    public SSMediaServerConfigPanel(StorageServerWizard stsWizard, StorageServerWizardInfo storageServerInfo) {
        // These deduplication headers are only a starting point; initialize replaces them
        // according to the storage type.
        super(4, stsWizard, storageServerInfo,
                LB_SS_Media_Config_Page_Header_Deduplication, LB_SS_Media_Config_Page_SubHeader_Deduplication);

    }

    protected Component createMainPanel() {
        JPanel mainPanel = new JPanel(new GridBagLayout());
	mediaServersPanel = new AdditionalMediaServersPanel(getWizardInfo().getStorageTypeOption());
        GUIHelper.addTo(mainPanel, mediaServersPanel, 0, 0, 18, 1, new Insets(10,0,0,0), 1.0, 1.0);
        return mainPanel;
    }

    public void initialize(Object _obj) {
        
        // The check box map is reset only on the first showing. Later showings keep it, because
        // this method ends with setFirstTimeShown(false).
        if (firstTimeShown){
            mediaServersPanel.resetCheckBoxMap();
        }
      
        int storageType = getWizardInfo().getStorageTypeOption();
        if(storageType == 1){
            setMainHeader(LB_SS_Media_Config_Page_Header_Deduplication);
            setSubHeader(LB_SS_Media_Config_Page_SubHeader_Deduplication);
        }else if (storageType == 2){
            setMainHeader(LB_SS_Media_Config_Page_Header_PDDE);
            setSubHeader(LB_SS_Media_Config_Page_SubHeader_PDDE);
        }else{
            setMainHeader(LB_SS_Media_Config_Page_Header_OpenStorage);
            setSubHeader(LB_SS_Media_Config_Page_SubHeader_OpenStorage);
        }
        
        cancelButton.setText(LocalizedConstants.BT_Cancel);
        nextButton.setText(LocalizedConstants.BTw_Next);

        cancelButton.setEnabled(true);
        nextButton.setEnabled(true);
        backButton.setEnabled(true);
        
        // The table is rebuilt on every showing from a new, modifiable copy of the wizard's full
        // media server array.
        mediaServersPanel.initializeMediaServersTable(
                new ArrayList<String>(Arrays.asList(getWizardInfo().getAllMediaServers())));
        mediaServersPanel.setStorageType(getWizardInfo().getStorageTypeOption());

        setFirstTimeShown(false);
    }

    public int getNextPanel() {
        return  2;
    }

    @Override
    public int getPreviousPanel() {
        // Back leads to panel 5 for storage type 1 and to panel 1 otherwise. Next always leads to
        // panel 2.
        if(getWizardInfo().getStorageTypeOption() == 1){
            return 5;
        }
        return 1;
    }

    public HelpTopicInfo getHelpTopicInfo() {
		String helpSet = "Wizard";
                int storageTypeOption = getWizardInfo().getStorageTypeOption();
		String helpTopicID = "HSIDD_STS_MEDIA_SERVER_SELECTION_OS_HELP";
                // The OpenStorage topic stays in place for any storage type other than 1 or 2.
                if(storageTypeOption == 1){
                    helpTopicID = "HSIDD_STS_MEDIA_SERVER_SELECTION_PDDE_HELP";
                }else if(storageTypeOption == 2){
                    helpTopicID = "HSIDD_STS_MEDIA_SERVER_SELECTION_PDDO_HELP";
                }
		m_helpTopicInfo = new HelpTopicInfo(helpSet, helpTopicID);
		return m_helpTopicInfo;

    }
    
    protected JPanel getHeaderPanel() {
        JPanel headerPanel = super.getHeaderPanel();
        // This replaces the inherited border with one that has only a bottom gap of headerBodyGap
        // and a right inset of 50.
        headerPanel.setBorder(new EmptyBorder(new Insets(0, 0, headerBodyGap, 50)));
        return headerPanel;
    }
    public void populateInformation() {
        ArrayList<String> arrServers = mediaServersPanel.getSelectedMediaServers();
        // The wizard's own media server goes to index 0. For example, a selection of [b, c] with
        // media server a becomes [a, b, c], and that one array is stored both as the media server
        // list and as the selected servers.
        arrServers.add(0, getWizardInfo().getMediaServer());
        String[] mediaServers = arrServers.toArray(new String[0]);
        getWizardInfo().setMediaServerList(mediaServers);

	// Initialize the Wizard information about the selected Networked Storage server media servers
	getWizardInfo().setSelectedMediaServers(mediaServers);
    }
}
