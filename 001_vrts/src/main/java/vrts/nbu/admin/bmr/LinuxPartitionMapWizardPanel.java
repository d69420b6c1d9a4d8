/*
 * Maps one Linux partition onto a disk chosen by the user. The partition comes from the wizard
 * argument supplier and is stored before constructPane runs, so the overrides can read it. The
 * overrides give the base single-disk selector the partition's length, its used space, the used
 * space on each disk, a recommended best-fit disk, and an upper panel of read-only fields.
 * File-system checks look up the partition's file system in the source configuration.
 */
package vrts.nbu.admin.bmr;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.event.ListSelectionListener;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.LinuxDisk;
import vrts.nbu.admin.bmr.db.LinuxFileSystem;
import vrts.nbu.admin.bmr.db.LinuxPartition;
import vrts.nbu.admin.icache.bmr.adapter.IBMRClientConfigurationDelegate;

public class LinuxPartitionMapWizardPanel extends BaseWizSingleDiskSel implements
    ListSelectionListener {

    protected DefaultTextField m_txtPartitionName;
    protected DefaultTextField m_txtPartitionUsage;
    private LinuxPartition m_linuxPartition;

    LinuxPartitionMapWizardPanel(DefaultWizardPanelArgSupplier supp, int panelId) {
        super(panelId, null, supp, WIZ_PartitionMappingUtility,
            WIZ_SelectDisksWherePartitionBeMapped, null, null);
        // The super constructor runs before this assignment, so m_linuxPartition is still null
        // during it; it must be set before constructPane, because getLength, getUpperPanel and the
        // other overrides dereference it.
        m_linuxPartition = ((LinuxPartitionMapWizard)getWizardArgSupp()).getLinuxPartitionObject();
        constructPane();
    }

   protected void initializeDisksModels() {
		// The model is built only once, and its unit is picked from the partition length, so table
		// sizes are shown in a unit that suits this partition.
		if (m_selDisksModel == null) {
			m_unitToUse = Utilities.getUnit(getLength());
			m_selDisksModel = new Name_Loc_Free_TableModel(m_unitToUse);
		}
	}

   protected void fireFetchDiskCommand(IBMRClientConfigurationDelegate portal) {
       portal.fetchDisksForMappingVolume(((LinuxPartitionMapWizard)wizard).getDDRWizArgSup(true), 
               wizard.getDisksVector(), disksModelAdapter);
   }

   // getUsedSpace - Get the number of bytes being used in the complete volume
   // A -1 value is returned when the free space in the volume is negative
   protected long getUsedSpace() {
       // Free space is measured inside the partition in the source config; a negative result is
       // reported as the sentinel -1 rather than as a used size larger than the partition.
       long freeSpace = VolCalculations.getFreeSpaceInVolume(getSourceConfig(), m_linuxPartition);
       if (freeSpace < 0) {
           return -1;
       }
       // For example, a partition of 10 GiB with 4 GiB free gives 6 GiB used.
       long usedSpace =  getLength() - freeSpace;
       return usedSpace;
   }

   protected long getLength() {
       return VolCalculations.getPartitionLength(m_linuxPartition);
   }

   protected long getUsedSpaceOnDisk(Bmr bmr, long diskId) {
       long used = 0;
       // An id not found in this config leaves used at 0.
       LinuxDisk linuxDisk = (LinuxDisk)Bmr.getObjectById(bmr.m_vLinuxDisk, diskId);
       if (linuxDisk != null) {
           long length = linuxDisk.getLength();
           long freeSpace = VolCalculations.calculateFreeSpace(bmr, linuxDisk);
           used = length - freeSpace;
       }
       // Clamped so that a computed free space larger than the disk length never yields a negative
       // usage.
       if (used < 0) {
           used = 0;
       }
       return used;
   }

   /**
     * determine the best fit disk and display it in the text field
     */
    protected Disk getRecommendedDisk(Disk[] disksArr) {
        // get linuxDisk from sourceconfig
        LinuxDisk bestdisk = null;
        // The original disk is read from the source config, but the best fit is judged against the
        // editable config; with no original disk no search is made and null is returned.
        Object origdiskObj = Bmr.getObjectById(getWizardArgSupp().getSourceConfig().m_vLinuxDisk, m_linuxPartition.getLinuxDiskId());
        Vector disks = Utilities.copyArrayToVector(disksArr);
        if (origdiskObj != null) {
            bestdisk = VolFind.findBestFit(m_linuxPartition, (LinuxDisk)origdiskObj, disks, getWizardArgSupp().getEditableConfig());
        }

        if(bestdisk != null) {
            // The field keeps its initial LB_None text when no disk fits.
            m_txtRecDisk.setText(bestdisk.toString());
        }
        return bestdisk;
    }

    /**
     * creates the panel which displays recommended disk, selected disk info
     */
    protected JPanel getUpperPanel() {

        JPanel jp1 = new JPanel(new GridBagLayout());
        int gridy = 0;
        // Only the last field, the selected disk, gets 5 pixels of bottom and 10 of right padding
        // to close off the panel.
        Insets m_endValueInsets = new Insets(0, 0, 5, 10);
        // Fill in upper panel.
        CommonLabel lblSliceName = new CommonLabel(LBc_PartitionName);
        Utilities.constrain(lblSliceName, jp1, 0, gridy, GridBagConstraints.WEST,
                GridBagConstraints.NONE, m_zeroInsets, 1.0, 0.0, 1, 1);

        m_txtPartitionName = new DefaultTextField(m_linuxPartition.getName());
        m_txtPartitionName.setEditable(false);
        // Labels and values share column 0 and alternate rows through ++gridy.
        Utilities.constrain(m_txtPartitionName, jp1, 0, ++gridy, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, m_midValueInsets, 1.0, 0.0, 1, 1);

        CommonLabel lblRecDisk = new CommonLabel(LBc_RecommendedDisk);
        Utilities.constrain(lblRecDisk, jp1, 0, ++gridy, GridBagConstraints.WEST,
                GridBagConstraints.NONE, m_zeroInsets, 1.0, 0.0, 1, 1);

        m_txtRecDisk = new DefaultTextField(LB_None);
        m_txtRecDisk.setEditable(false);
        Utilities.constrain(m_txtRecDisk, jp1, 0, ++gridy, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, m_midValueInsets, 1.0, 0.0, 1, 1);

        CommonLabel lblSelDisk = new CommonLabel(LBc_SelectedDisk);
        Utilities.constrain(lblSelDisk, jp1, 0, ++gridy, GridBagConstraints.WEST,
                GridBagConstraints.NONE, m_zeroInsets, 1.0, 0.0, 1, 1);

        m_txtSelDisk = new DefaultTextField();
        m_txtSelDisk.setEditable(false);
        Utilities.constrain(m_txtSelDisk, jp1, 0, ++gridy, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, m_endValueInsets, 1.0, 0.0, 1, 1);
        return jp1;
    }
    
    /**
     * findLinuxFS - get Linux file system
     */
    protected LinuxFileSystem findLinuxFS() {
        return VolFind.findLinuxFileSystem(getSourceConfig(), m_linuxPartition);
    }

    /**
     * volumeHasFS - does volume contain FS or not
     */
    protected boolean volumeHasFS() {
        if (findLinuxFS() != null) {
            return true;
        }
        return false;
    }

    /**
     * isSwapFS - is the partition's file system a swap file system
     */
     protected boolean isSwapFS() {
         LinuxFileSystem fs = findLinuxFS();
         // True only when a file system exists and its type code is 12; with no file system the
         // result is false.
         if (fs != null && fs.getType() == 12) {
             return true;
         }
         return false;
     }


    /**
     * Get help topic for this panel
     */
    public HelpTopicInfo getHelpTopicInfo() {
        return new HelpTopicInfo(getBmrHelpSetId(),
                "BMRDDRWizardLinuxPartitionMapPage");
    }

}
