/*
 * Wizard page that shows which HP-UX IA64 partition is being mapped and lets the user choose the
 * disk for it, building on BaseWizSingleDiskSel. The constructor takes the partition from the
 * owning HpuxIA64PartitionMapWizard. The partition's length then sets the size unit of the disk
 * table, and its name appears read-only at the top. Disk rows are requested through
 * fireFetchDiskCommand, and used space per disk comes from VolCalculations, clamped at zero. The
 * file-system hooks all answer zero or false, so no file-system details take part in this mapping.
 */
package vrts.nbu.admin.bmr;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.event.ListSelectionListener;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolumePartition;
import vrts.nbu.admin.icache.bmr.adapter.IBMRClientConfigurationDelegate;

/**
 * This panel asks the user to select disks for partition mapping.
 */
public class HpuxIA64PartitionMapWizardPanel extends BaseWizSingleDiskSel 
		implements ListSelectionListener
{
	protected DefaultTextField m_txtPartitionName;
	protected DefaultTextField m_txtPartitionUsage;

    
    HpuxIA64PartitionMapWizardPanel(DefaultWizardPanelArgSupplier supp,int panelId)
    {
        super(panelId, null, supp, WIZ_PartitionMappingUtility, WIZ_SelectDisksWherePartitionBeMapped, null, null);
        // The partition must be set before constructPane, since getLength and getUpperPanel both
        // dereference it.
        m_HpuxIA64Partition 
                = ((HpuxIA64PartitionMapWizard)getWizardArgSupp()).getHpuxIA64PartitionObject();
        constructPane();
    }

    /*
     * Overridden to create an object of type Name_Loc_Free_TableModel.
     */
    protected void initializeDisksModels()
    {
        // Builds the model only once, and later calls keep the existing one. The display unit is
        // fixed from the partition length at the time of that first call.
        if (m_selDisksModel == null) {
            m_unitToUse = Utilities.getUnit(getLength());
            m_selDisksModel = new Name_Loc_Free_TableModel(m_unitToUse);
        }
    }

    protected void fireFetchDiskCommand(IBMRClientConfigurationDelegate portal) {
        // The wizard's DDR argument supplier and its disks vector go to the portal, which delivers
        // the fetched disks through disksModelAdapter.
        portal.fetchDisksForMappingVolume(((HpuxIA64PartitionMapWizard)wizard).getDDRWizArgSup(true), 
            		wizard.getDisksVector(), disksModelAdapter);
    }


    protected long getUsedSpaceOnDisk(Bmr bmr,long diskId)
    {
        long used = 0;
        used = VolCalculations.getHpuxIA64DiskUsedLength(bmr,diskId);
        // A negative result from VolCalculations is reported as 0, so a value of -1 gives 0 rather
        // than a negative size.
        if(used < 0 )
            used =0;
        return used;
    }

    private HpuxPhysicalVolumePartition m_HpuxIA64Partition = null;
    protected long getLength()
    {
        return m_HpuxIA64Partition.getLength();
    }

    /*
     * Following function creates following panel:
     * +------------------------------------------------+
     * | Partition Name : <Partition Name>              |
     * | Selected Disk : <Selected Disk>                |
     * +------------------------------------------------+
     */
    protected JPanel getUpperPanel()
    {
        JPanel panel = new JPanel(new GridBagLayout());
        int gridy = 0;
        final Insets m_endValueInsets = new Insets(0, 0, 5, 10);
        
        final CommonLabel lblSliceName = new CommonLabel(LBc_PartitionName);
        // Labels and values share a single column, with each label on its own row above its
        // read-only field; gridy is advanced before every further component.
        Utilities.constrain(lblSliceName, panel, 0, gridy, GridBagConstraints.WEST,
                GridBagConstraints.NONE, m_zeroInsets, 1, 0, 1, 1);
        m_txtPartitionName = new DefaultTextField(m_HpuxIA64Partition.getName());
        m_txtPartitionName.setEditable(false);
        Utilities.constrain(m_txtPartitionName, panel, 0, ++gridy, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, m_midValueInsets, 1, 0, 1, 1);

        /**
         * Selected Disk
         */
        CommonLabel lblSelDisk = new CommonLabel(LBc_SelectedDisk);
        Utilities.constrain(lblSelDisk, panel, 0, ++gridy, GridBagConstraints.WEST,
                GridBagConstraints.NONE, m_zeroInsets, 1, 0, 1, 1);

        m_txtSelDisk = new DefaultTextField();
        m_txtSelDisk.setEditable(false);
        // The last field gets extra bottom and right insets (5 and 10) to separate this block from
        // the rest of the page. The field starts empty.
        Utilities.constrain(m_txtSelDisk, panel, 0, ++gridy, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, m_endValueInsets, 1, 0, 1, 1);

        return panel;
    }

   
    /**
     * @return help topic for this page
     */
    public HelpTopicInfo getHelpTopicInfo() {
        return new HelpTopicInfo(
                getBmrHelpSetId(), "BMRDDRWizardHpuxIA64PartitionMapPage");
    }
    protected long getUsedSpace() {
        // Partition mapping reports no used space and no file-system panel, file system or swap,
        // so the base panel gets zero or false for each of these queries.
        return 0;
    }
    protected boolean isFSPanelshown() {
        return false;
    }
    protected boolean volumeHasFS() {
        return false;
    }
    protected boolean isSwapFS() {
        return false;
    }
} // class
