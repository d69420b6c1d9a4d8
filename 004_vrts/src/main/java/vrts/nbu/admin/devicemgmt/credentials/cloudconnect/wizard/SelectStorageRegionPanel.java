/*
 * A wizard page that lists the regions of the previously chosen cloud instance and stores the one
 * the user selects in the shared CloudStorageServerWizardInfo. Only regions that have a Glacier
 * service host are listed. Each time the page is shown, initialize compares the remembered
 * instance with the current one and rebuilds the list when they differ, which also clears the
 * stored region. The Next button is enabled only while a row is selected, and validatePage still
 * refuses to continue without a stored region.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineImagePanel;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore;
import vrts.shared.utilities.SharedUtil;

public class SelectStorageRegionPanel extends CloudStorageServerWizardPanel implements IExecuteWizardPanel {

    private final CloudStorageServerWizard m_wizard;

    private JPanel mainPanel;
    private MultilineImagePanel lblInfo;
    private CloudStorageRegionModel storageRegionModel; 
    private JVTablePane storageRegionTablePane;
    private JVTable storageRegionTable;
    private Cloudstore.CloudInstance selectedInstance;

    public SelectStorageRegionPanel(CloudStorageServerWizard stsWizard, CloudStorageServerWizardInfo storageServerInfo) {
        super(16,
            stsWizard,
            storageServerInfo,
            LocalizedConstants.LB_CTS_Wizard_Add_STS1,
            LocalizedConstants.LB_CTS_Wizard_SelectStorageRegion);
        this.m_wizard = stsWizard;
    }

    protected Component createMainPanel() {
        mainPanel = new JPanel(new GridBagLayout());

        storageRegionModel = new CloudStorageRegionModel(); 

        storageRegionTablePane = new JVTablePane(storageRegionModel);
        storageRegionTable = storageRegionTablePane.getTable();
        // Show all columns by default
        storageRegionTable.autoAdjustColumnsToViewportSize();
        // Single selection for lists
        storageRegionTable.setMultipleSelectionAllowed(false);

        // The listener is attached before any rows exist, so every later selection updates the
        // stored region.
        addStorageListListener();
        // Attach a border highlighted when focus is in table
        FocusedLineBorder focusBorder = new FocusedLineBorder(mainPanel.getBackground(),
            storageRegionTable, storageRegionTablePane);
        storageRegionTablePane.setBorder(new CompoundBorder(focusBorder, storageRegionTablePane.getBorder()));
        JScrollPane cloudStorageScrollPane = new JScrollPane(storageRegionTable, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        GUIHelper.addTo(mainPanel,
            cloudStorageScrollPane,
            0, 0,
            2, 1,
            1.0, 1.0,
            17, 1,
            new Insets(20, 0, 5, 1),
            1, 1);

        lblInfo = new MultilineImagePanel(SharedUtil.getImage(LocalizedConstants.URL_GF_info), LocalizedConstants.LB_CTS_Wizard_Region_Info, 5);
        lblInfo.setBorderStyle(0);

        GUIHelper.addTo(mainPanel,
            lblInfo,
            0, 1,
            18, 2,
            new Insets(10, 0, 10, 1),
            0.0, 0.0,
            0, 1);

        return mainPanel;
    }

    public boolean nextClicked() {
        // Always lets the wizard proceed; the region check is done in validatePage.
        return true;
    }

    public void initialize(Object _obj) {
        // On first display, the list is filled and the instance it was built from is remembered.
        if (firstTimeShown) {
            super.initialize(_obj); 
            populateRegionList();
            selectedInstance = m_storageServerInfo.getSelectedInstance();
            setNextButtonState();
            setFirstTimeShown(false);
        } 
        // Has the cloud instance changed?
        if (0 != (selectedInstance.getName().compareTo(m_storageServerInfo.getSelectedInstance().getName()))) {
        	populateRegionList();
            selectedInstance = m_storageServerInfo.getSelectedInstance();
            setNextButtonState();
        } 
    }
    public void addStorageListListener() {
        ListSelectionModel rowSMStorage = storageRegionTable.getSelectionModel();
        rowSMStorage.addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent e) {
                // Events with no selected row, such as those fired when the list is cleared, are
                // ignored, so the stored region is not overwritten.
                if (storageRegionTable.getSelectedRowCount() > 0) {
                    int row = storageRegionTable.getSelectedRow();
                    Cloudstore.CloudInstance.RegionList.Region regionSelected;
                    // The view row is converted to a model row, so a sorted table still maps to
                    // the right region.
                    regionSelected = (Cloudstore.CloudInstance.RegionList.Region) storageRegionModel.getRowKey(storageRegionTable.convertRowIndexToTableModel(row));
                    if (null != regionSelected) {
                    	m_storageServerInfo.setSelectedRegion(regionSelected);
                    }
                    setNextButtonState();
                }
            }
        });
    }
    
    public void populateRegionList() {
    	// Reset if previous selections have changed 
    	m_storageServerInfo.resetSelectedRegion();
        storageRegionModel.reset();
        Cloudstore.CloudInstance.RegionList regions = m_storageServerInfo.getSelectedInstance().getRegionList();
        for (Cloudstore.CloudInstance.RegionList.Region regionList : regions.getRegion()) {
        	// Only list regions that have a Glacier service host
        	if (regionList.getGlacierServiceHost() != null) {	
        	   	storageRegionModel.addRow(regionList);
        	}
        }
        // A single change event after all rows are added makes the table redraw the rebuilt list.
        storageRegionModel.fireTableDataChanged();      
    }
    private void setNextButtonState() {
        // Next is enabled only while a row is selected; the wizard then recomputes its default
        // button.
        if (storageRegionTable.getSelectedRow() != -1) {
           nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
        m_wizard.setDefaultButton();
    }
    
    @Override
    public int getNextPanel() {
    	if (m_storageServerInfo.showEncryptionPanel()) {
    		return 5;
    	} else {
    		return 6;
    	}
    }

    @Override
    public int getPreviousPanel() {
        return 15;
    }

    @Override
    public HelpTopicInfo getHelpTopicInfo() {
        final String helpSet = "Cloud";
        final String helpTopicID = "HZLIDD_STORAGEREGIONPAGE";

        m_helpTopicInfo = new HelpTopicInfo(helpSet, helpTopicID);
        return m_helpTopicInfo;
    }

    @Override
    protected boolean validatePage() {
        // Checks the stored region rather than the table selection, so the stored region is what
        // the wizard relies on.
        if (null == (m_storageServerInfo.getSelectedRegion())) {
            showErrorMessage(LocalizedConstants.ERROR_SELECT_GLACIER_REGION);
            return false;
        } 
        return true;
    }
    
    public void showErrorMessage(String message) {
        AttentionDialog.showMessageDialog(this,
            message,
            LocalizedConstants.DG_CloudStorageServer_wizard,
            JOptionPane.ERROR_MESSAGE);
    }
}
