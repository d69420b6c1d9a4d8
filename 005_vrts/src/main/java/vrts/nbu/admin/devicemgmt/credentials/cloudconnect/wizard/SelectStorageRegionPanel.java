/*
 * Shows the regions of the selected cloud instance that have a Glacier service host in a
 * single-selection table, and stores the chosen region in the shared wizard info. The table is
 * filled once, on the first initialize. A selection listener copies each newly selected row's
 * region into the info object and refreshes the Next button, and validatePage refuses to continue
 * while no region is stored. Pages are identified by number: this page is 16, it goes back to 15,
 * and it goes forward to 5 when the encryption page applies, otherwise to 6.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.Component;
import java.awt.GridBagConstraints;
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

    public SelectStorageRegionPanel(CloudStorageServerWizard stsWizard, CloudStorageServerWizardInfo storageServerInfo)
    {
        // Registers as page 16, the number StorageTierPanel's getNextPanel returns when a vault is
        // selected.
        super(16, stsWizard, storageServerInfo,
                LocalizedConstants.LB_CTS_Wizard_Add_STS1, LocalizedConstants.LB_CTS_Wizard_SelectStorageRegion);
        m_wizard = stsWizard;
    }

    @Override
    protected Component createMainPanel()
    {
        mainPanel = new JPanel(new GridBagLayout());

        storageRegionModel = new CloudStorageRegionModel();
        storageRegionTablePane = new JVTablePane(storageRegionModel);
        storageRegionTable = storageRegionTablePane.getTable();
        storageRegionTable.autoAdjustColumnsToViewportSize();
        // With single selection, getSelectedRow names the one region that the listener stores.
        storageRegionTable.setMultipleSelectionAllowed(false);
        addStorageListListener();
        FocusedLineBorder focusBorder = new FocusedLineBorder(mainPanel.getBackground(), storageRegionTable,
                storageRegionTablePane);
        storageRegionTablePane.setBorder(new CompoundBorder(focusBorder, storageRegionTablePane.getBorder()));

        // The constants 20 and 30 are JScrollPane's VERTICAL_SCROLLBAR_AS_NEEDED and
        // HORIZONTAL_SCROLLBAR_AS_NEEDED.
        JScrollPane cloudStorageScrollPane = new JScrollPane(storageRegionTable, 20, 30);

        GUIHelper.addTo(mainPanel, cloudStorageScrollPane, 0, 0, 2, 1, 1.0, 1.0, GridBagConstraints.WEST, 1,
                new Insets(20, 0, 5, 1), 1, 1);

        lblInfo = new MultilineImagePanel(SharedUtil.getImage(LocalizedConstants.URL_GF_info),
                LocalizedConstants.LB_CTS_Wizard_Region_Info, 5);
        lblInfo.setBorderStyle(0);
        GUIHelper.addTo(mainPanel, lblInfo, 0, 1, 18, 2, new Insets(10, 0, 10, 1), 0.0, 0.0, 0,
                1);

        return mainPanel;
    }

    @Override
    public boolean nextClicked()
    {
        return true;
    }

    @Override
    public void initialize(Object _obj)
    {
        // The list is built only on the first visit, and later visits keep the rows and selection
        // made then.
        if (firstTimeShown)
        {
            super.initialize(_obj);
            populateRegionList();
            setNextButtonState();
            setFirstTimeShown(false);
        }
    }

    public void addStorageListListener()
    {

        ListSelectionModel rowSMStorage = storageRegionTable.getSelectionModel();
        rowSMStorage.addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e)
            {
                // The listener acts only while a row is selected, so clearing the selection leaves
                // the previously stored region in place.
                if (storageRegionTable.getSelectedRowCount() > 0)
                {
                    int row = storageRegionTable.getSelectedRow();
                    Cloudstore.CloudInstance.RegionList.Region regionSelected = (Cloudstore.CloudInstance.RegionList.Region) storageRegionModel
                            .getRowKey(storageRegionTable.convertRowIndexToTableModel(row));
                    if (null != regionSelected)
                    {
                        m_storageServerInfo.setSelectedRegion(regionSelected);
                    }
                    setNextButtonState();
                }
            }
        });
    }

    public void populateRegionList()
    {
        // Any stored region is cleared first, so validatePage fails after a rebuild until the user
        // picks a row again.
        m_storageServerInfo.resetSelectedRegion();
        storageRegionModel.reset();
        Cloudstore.CloudInstance.RegionList regions = m_storageServerInfo.getSelectedInstance().getRegionList();
        for (Cloudstore.CloudInstance.RegionList.Region regionList : regions.getRegion())
        {
            // Regions without a Glacier service host are skipped; for example, three regions with
            // one null host give two rows.
            if (regionList.getGlacierServiceHost() != null)
            {
                storageRegionModel.addRow(regionList);
            }
        }
        // A single change event after all rows are added redraws the table once.
        storageRegionModel.fireTableDataChanged();
    }

    private void setNextButtonState()
    {
        // getSelectedRow returns -1 when nothing is selected, which disables Next, so the button
        // always follows the table selection.
        if (storageRegionTable.getSelectedRow() != -1) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
        m_wizard.setDefaultButton();
    }

    @Override
    public int getNextPanel()
    {
        if (m_storageServerInfo.showEncryptionPanel())
            return 5;
        else
            return 6;
    }

    @Override
    public int getPreviousPanel()
    {
        return 15;
    }

    @Override
    public HelpTopicInfo getHelpTopicInfo()
    {
        final String helpSet = "Cloud";
        final String helpTopicID = "HZLIDD_STORAGEREGIONPAGE";
        m_helpTopicInfo = new HelpTopicInfo(helpSet, helpTopicID);
        return m_helpTopicInfo;
    }

    @Override
    protected boolean validatePage()
    {
        // This check stops the wizard when no region is stored, for example when the filtered list
        // is empty.
        if (null == m_storageServerInfo.getSelectedRegion())
        {
            showErrorMessage(LocalizedConstants.ERROR_SELECT_GLACIER_REGION);
            return false;
        }
        return true;
    }

    public void showErrorMessage(String message)
    {
        AttentionDialog.showMessageDialog(this, message, LocalizedConstants.DG_CloudStorageServer_wizard,
                JOptionPane.OK_OPTION);
    }

}
