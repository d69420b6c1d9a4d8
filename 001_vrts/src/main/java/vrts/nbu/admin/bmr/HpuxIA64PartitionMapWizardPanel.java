/*
 * Shows the mapping page for one HP-UX IA64 partition: a panel giving the partition's name and the
 * chosen disk, with a model built from the partition's length. Candidate disks are fetched through
 * the portal using the wizard's DDR argument supplier, and they arrive through disksModelAdapter.
 * Used space per disk comes from VolCalculations, and negative results are clamped to zero. The
 * file-system queries all answer false, and the used space of the partition itself is reported as
 * 0.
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

public class HpuxIA64PartitionMapWizardPanel extends BaseWizSingleDiskSel implements ListSelectionListener {
	
	protected DefaultTextField m_txtPartitionName,
														 m_txtPartitionUsage;

	private HpuxPhysicalVolumePartition m_HpuxIA64Partition; 

	HpuxIA64PartitionMapWizardPanel(DefaultWizardPanelArgSupplier supp, int panelId) {
		super(panelId, null, supp, WIZ_PartitionMappingUtility,WIZ_SelectDisksWherePartitionBeMapped, null, null);
		// The partition is read before constructPane runs, because building the upper panel and
		// the model needs its name and length.
		m_HpuxIA64Partition = ((HpuxIA64PartitionMapWizard)getWizardArgSupp()).getHpuxIA64PartitionObject();
		constructPane();

	}

	protected void initializeDisksModels() {
		// The model is created only once. Its unit comes from the partition's length and is kept
		// in m_unitToUse as well as being passed to the model.
		if (m_selDisksModel == null) {
			m_unitToUse = Utilities.getUnit(getLength());
			m_selDisksModel = new Name_Loc_Free_TableModel(m_unitToUse);
		}
	}//initializeDisks
	
	protected void fireFetchDiskCommand(IBMRClientConfigurationDelegate portal) {
		portal.fetchDisksForMappingVolume(
				((HpuxIA64PartitionMapWizard)wizard).getDDRWizArgSup(true),
				wizard.getDisksVector(), disksModelAdapter);
	}

	protected long getLength() {
		return m_HpuxIA64Partition.getLength();
	}
	
	protected long getUsedSpaceOnDisk(Bmr bmr, long diskId) {
		long used = 0;
		
		used = VolCalculations.getHpuxIA64DiskUsedLength(bmr, diskId);

		// Negative results are clamped, so a computed -512 becomes 0 and never inflates a disk's
		// free space.
		if (used < 0) {
			used = 0;
		}
		return used;
	}

	protected JPanel getUpperPanel() {
		JPanel jp1 = new JPanel(new GridBagLayout());
		int gridy = 0;
		
		// This local shadows the inherited name, adding a 10-pixel right margin to the
		// selected-disk field.
		final Insets m_endValueInsets = new Insets(0, 0, 5, 10);

		CommonLabel lblSliceName = new CommonLabel(LBc_PartitionName);
		Utilities.constrain(lblSliceName, jp1, 0, gridy, 
											GridBagConstraints.WEST,
											GridBagConstraints.NONE,
											m_zeroInsets, 1, 0, 1, 1);

		m_txtPartitionName = new DefaultTextField( m_HpuxIA64Partition.getName());
		m_txtPartitionName.setEditable(false);
		// Pre-incrementing gridy stacks the label and field pairs in one column, on rows 0 through
		// 3.
		Utilities.constrain(m_txtPartitionName, jp1, 0, ++gridy,
												GridBagConstraints.WEST,
												GridBagConstraints.HORIZONTAL,
												m_midValueInsets, 1, 0, 1, 1);



		CommonLabel lblSelDisk = new CommonLabel(LBc_SelectedDisk);
		Utilities.constrain(lblSelDisk, jp1, 0, ++gridy, 
											GridBagConstraints.WEST,
											GridBagConstraints.NONE,
											m_zeroInsets, 1, 0, 1, 1);
	
		// The selected-disk field starts empty and is not editable.
		m_txtSelDisk = new DefaultTextField();
		m_txtSelDisk.setEditable(false);
		Utilities.constrain(m_txtSelDisk, jp1, 0, ++gridy,
												GridBagConstraints.WEST,
												GridBagConstraints.HORIZONTAL,
												m_endValueInsets, 1, 0, 1, 1);

		return jp1;
	}

	public HelpTopicInfo getHelpTopicInfo() {
		return new HelpTopicInfo(
			getBmrHelpSetId(),
			"BMRDDRWizardHpuxIA64PartitionMapPage");
	}//getHelpTopicInfo


	/**
	 * A partition is treated as having no file system, so no swap or file-system options apply and
	 * no file-system panel is shown.
	 */
	protected boolean isSwapFS() {
		return false;
	}
	
	protected boolean volumeHasFS() {
		return false;
	}
	
	protected boolean isFSPanelshown() {
		return false;
	}
	
	protected long getUsedSpace() {
		return 0;
	}
}//class HpuxIA64PartitionMapWizardPanel
