/*
 * Wizard page that maps one Linux partition onto a single disk chosen from a table of candidate
 * disks. It reads the partition from the owning LinuxPartitionMapWizard, sizes it with
 * VolCalculations, and asks the portal for candidate disks using that wizard's argument object in
 * listing mode. The recommended disk is the best fit found from the partition's original disk,
 * shown next to the read-only partition name and the selected disk. Used-space figures for the
 * partition and for each disk feed the base class's disk selection.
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

public class LinuxPartitionMapWizardPanel extends BaseWizSingleDiskSel
		implements ListSelectionListener {

	protected DefaultTextField m_txtPartitionName;
	protected DefaultTextField m_txtPartitionUsage;

	private LinuxPartition m_linuxPartition;

	LinuxPartitionMapWizardPanel(DefaultWizardPanelArgSupplier supp,
			int panelId) {
        super(panelId, null, 
                supp,
                WIZ_PartitionMappingUtility, WIZ_SelectDisksWherePartitionBeMapped, 
                null, //now it's a single object...no discs selected
                null);

		 // The partition is stored before constructPane; getUpperPanel, getLength and the file
		 // system lookups all read m_linuxPartition.
		 m_linuxPartition = ( (LinuxPartitionMapWizard)getWizardArgSupp() ).getLinuxPartitionObject();
        constructPane();
	}

	@Override
	protected void initializeDisksModels() {
	    // Built once; the display unit is chosen from the partition length, so every table row
	    // uses one unit.
	    if (m_selDisksModel == null) {
	        m_unitToUse = Utilities.getUnit(getLength());
	        m_selDisksModel = new Name_Loc_Free_TableModel(m_unitToUse);
	    }
	}
	
	@Override
	protected void fireFetchDiskCommand(IBMRClientConfigurationDelegate portal) {
		portal.fetchDisksForMappingVolume(
				( (LinuxPartitionMapWizard)wizard).getDDRWizArgSup(true),
				wizard.getDisksVector(),
				disksModelAdapter);
	}
	
	@Override
	protected long getUsedSpace() {
		long freeSpace = VolCalculations.getFreeSpaceInVolume(getSourceConfig(),
		        m_linuxPartition);
		// A negative free space is reported as -1 rather than as a used size larger than the
		// partition.
		if (freeSpace < 0) {
			return -1;
		}
		// For example, a 1000 unit partition with 300 free gives 700 used.
		long usedSpace = getLength() - freeSpace;

		return usedSpace;
	}
	
	@Override
	protected long getLength() {
		return VolCalculations.getPartitionLength(m_linuxPartition);
	}
	
	@Override
	protected long getUsedSpaceOnDisk(Bmr bmr, long diskId) {
		long used = 0;
		LinuxDisk linuxDisk = (LinuxDisk) Bmr.getObjectById(bmr.m_vLinuxDisk,
				diskId);
		if (linuxDisk != null) {
			long length = linuxDisk.getLength();
			long freeSpace = VolCalculations.calculateFreeSpace(bmr, linuxDisk);
			used = length - freeSpace;
		}
		// A disk that is not in the configuration counts as 0 used, and a negative result is
		// clamped to 0.
		if (used < 0)
			used = 0;
		return used;
	}
	
	@Override
	protected Disk getRecommendedDisk(Disk[] disksArr) {
		LinuxDisk bestdisk = null;
		Object origdiskObj = Bmr.getObjectById(
				getWizardArgSupp().getSourceConfig().m_vLinuxDisk,
		        			m_linuxPartition.getLinuxDiskId());

		// Make a vector out of the array
		Vector disks = Utilities.copyArrayToVector(disksArr);

		// A best fit is searched only when the partition's original disk exists in the source
		// configuration; otherwise null is returned and the field keeps LB_None.
		if (origdiskObj != null) {
			bestdisk = VolFind.findBestFit(m_linuxPartition, (LinuxDisk)
			                origdiskObj, disks, getWizardArgSupp().getEditableConfig());
		}
		if (bestdisk != null) {
			m_txtRecDisk.setText(bestdisk.toString());
		}
		return bestdisk;
	}

	@Override
	protected JPanel getUpperPanel() {
		JPanel jp1 = new JPanel(new GridBagLayout());
		int gridy = 0;

		Insets m_endValueInsets = new Insets(0, 0, 5, 10);
		CommonLabel lblSliceName = new CommonLabel(LBc_PartitionName);
		Utilities.constrain(lblSliceName, jp1, 0, gridy,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				m_zeroInsets, 1.0, 0.0, 1,
				1);

		m_txtPartitionName = new DefaultTextField(m_linuxPartition
				.getName());
		m_txtPartitionName.setEditable(false);
		Utilities.constrain(m_txtPartitionName, jp1, 0, ++gridy,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				m_midValueInsets, 1.0, 0.0,
				1, 1);

		CommonLabel lblRecDisk = new CommonLabel(LBc_RecommendedDisk);
		Utilities.constrain(lblRecDisk, jp1, 0, ++gridy,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				m_zeroInsets, 1.0, 0.0, 1,
				1);

		m_txtRecDisk = new DefaultTextField(LB_None);
		m_txtRecDisk.setEditable(false);
		Utilities.constrain(m_txtRecDisk, jp1, 0, ++gridy,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				m_midValueInsets, 1.0, 0.0,
				1, 1);

		CommonLabel lblSelDisk = new CommonLabel(LBc_SelectedDisk);
		Utilities.constrain(lblSelDisk, jp1, 0, ++gridy,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				m_zeroInsets, 1.0, 0.0, 1,
				1);

		m_txtSelDisk = new DefaultTextField();
		m_txtSelDisk.setEditable(false);

		Utilities.constrain(m_txtSelDisk, jp1, 0, ++gridy,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				m_endValueInsets, 1.0, 0.0,
				1, 1);

		return jp1;
	}
	
	protected LinuxFileSystem findLinuxFS() {
		return VolFind.findLinuxFileSystem(getSourceConfig(),
		        	m_linuxPartition);
	}

	@Override
	protected boolean volumeHasFS() {
		if (findLinuxFS() != null) {
			return true;
		}
		return false;
	}

	@Override
	protected boolean isSwapFS() {
		//Get the fs on the partition
		LinuxFileSystem fs = findLinuxFS();
		// True only when a file system exists on the partition and its type code is 12, the same
		// test LinuxMDWizLayout uses.
		if (fs != null && fs.getType() == 12) {
			return true;
		}
		return false;
	}

	public HelpTopicInfo getHelpTopicInfo() {
		return new HelpTopicInfo(getBmrHelpSetId(),
				"BMRDDRWizardLinuxPartitionMapPage");
	}
	
}
