package vrts.nbu.admin.bmr;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.event.ListSelectionListener;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.FileSystem;
import vrts.nbu.admin.bmr.db.SolarisDisk;
import vrts.nbu.admin.bmr.db.SolarisSlice;
import vrts.nbu.admin.icache.bmr.adapter.IBMRClientConfigurationDelegate;

/**
 *
 * The <b>SolarisSliceWizardPanel</b> is to do the action of Map Solaris slice to disk.
 *
 *
 */

public class SolarisSliceWizardPanel extends BaseWizSingleDiskSel implements ListSelectionListener {

	protected DefaultTextField m_txtSliceName;

	protected DefaultTextField m_txtSliceUsage;

	private SolarisSlice m_slice;


	/**
	 * sole constructor
	 * @param supp The slice mapping wizard argument supplier, which implements DefaultWizardPanelArgSupplier
	 */
	SolarisSliceWizardPanel(DefaultWizardPanelArgSupplier supp, int panelId) {
		super(panelId, null, supp,
			 WIZ_SliceMappingUtility, WIZ_SelectDisksWhereSliceBeMapped,
			 null, null);

		// The slice must be set before constructPane(), which reads its name, tag and length.
		m_slice = ((SolarisSliceMapWizard)getWizardArgSupp()).getSolarisSliceObject();
		constructPane();
	}

	/**
	 * Override method to initialize disk model.
	 */
	protected void initializeDisksModels() {
		if (null == m_selDisksModel) { // don't init more than once

			// The display unit comes from the slice length, and the model is built only once.
			m_unitToUse = Utilities.getUnit(((SolarisSliceMapWizard)
					wizard).getSolarisSliceObject().getLength());
			// On Solaris x64 source systems the Name_Free_Native_TableModel is used. Otherwise
			// Name_FreeSpaceTableModel is used.
			if(Utilities.isSolx64((vrts.nbu.admin.bmr.db.System)Utilities.findFirstinVector
					(getSourceConfig().m_vSystem))){
				m_selDisksModel = new Name_Free_Native_TableModel(m_unitToUse);
			}
			else{
				m_selDisksModel = new Name_FreeSpaceTableModel(m_unitToUse);
			}
		}
	}

	/**
	 * fire command as required by an IDDRCommand for fetching disks.
	 */
	protected void fireFetchDiskCommand(IBMRClientConfigurationDelegate portal) {
		portal.fetchDisksForMappingVolume(((SolarisSliceMapWizard) wizard).getDDRWizArgSup(true),
				wizard.getDisksVector(), disksModelAdapter);

	}


	/**
	 * Method to implement the common functionality defined in BaseWizSingleDiskSel.
	 */
	protected long getUsedSpace() {
		// A swap slice counts one cylinder of its original disk as used. For example, 512 bytes ×
		// 63 sectors × 255 tracks = 8,225,280 bytes. If the original disk is not in the source
		// config, this gives 0.
		if (isSwapFS()) {
			Object disk = Bmr.getObjectById(
					wizard.getSourceConfig().m_vSolarisDisk, m_slice.getSolarisDiskId());

			// size of one cylinder on the original disk
			long used = 0;
			if (null != disk)
				used = (((SolarisDisk)disk).getBytesPerSector()
						* ((SolarisDisk)disk).getSectorsPerTrack()
						* ((SolarisDisk)disk).getTracksPerCylinder());

			return used;
		} else {
			// A slice that is not swap reports the space used inside it in the source config.
			long usedSpace = VolCalculations.getUsedSpaceInVolume(getSourceConfig(),
					m_slice);
			return usedSpace;
		}

	}

	/**
	 * gets the length of the slice
	 */
	protected long getLength() {
		return m_slice.getLength();
	}

	protected long getUsedSpaceOnDisk(Bmr bmr, long diskId) {
		long used = 0;

		used = VolCalculations.getSolarisDiskUsedSpace(bmr, diskId);

		// A negative result is clamped to 0.
		if (used < 0)
			used = 0;

		return used;
	}

	/**
	 * @param disksArr array of disks from which the recommended disk has to be chosen.
	 *@return Disk object of recommended disk
	 */
	protected Disk getRecommendedDisk(Disk[] disksArr) {

		// This returns null if the original disk is not in the source config or no best fit is
		// found. In that case the recommended-disk field keeps its previous text, which starts as
		// LB_None.
		Disk bestdisk = null;
		Object origdiskObj = Bmr.getObjectById(getWizardArgSupp().getSourceConfig().m_vSolarisDisk,
										   	   m_slice.getSolarisDiskId());
		Vector disks = Utilities.copyArrayToVector(disksArr);

		if (null != origdiskObj)
			bestdisk = VolFind.findBestFit(m_slice, (SolarisDisk)origdiskObj,
					disks, getWizardArgSupp().getEditableConfig());

		if (null != bestdisk)
			m_txtRecDisk.setText(bestdisk.toString());

		return bestdisk;
	}

	/**
	 * Override method from BaseWizSingleDiskSel
	 *
	 * Builds the upper panel
	 */
	protected JPanel getUpperPanel() {
		JPanel jp1 = null;
		CommonLabel lblSliceName = null;
		CommonLabel lblSliceUsage = null;
		CommonLabel lblSelDisk = null;
		CommonLabel lblRecDisk = null;
		jp1 = new JPanel(new GridBagLayout());
		/**location of <component>*/
		int gridy = 0;

		// The layout has two columns: name and usage on top, then recommended and selected disk
		// below.
		lblSliceName = new CommonLabel(LBc_SliceName);
		Utilities.constrain(lblSliceName, jp1, 0, gridy, GridBagConstraints.WEST, GridBagConstraints.NONE,
				m_zeroInsets, 1.0, 0, 1, 1);

		lblSliceUsage = new CommonLabel(LBc_SliceUsage);
		Utilities.constrain(lblSliceUsage, jp1, 1, gridy, GridBagConstraints.WEST, GridBagConstraints.NONE,
				m_zeroInsets, 1.0, 0, 1, 1);


		m_txtSliceName = new DefaultTextField(m_slice.getName());
		m_txtSliceName.setEditable(false);
		Utilities.constrain(m_txtSliceName, jp1, 0, ++gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				m_midValueInsets, 1.0, 0, 1, 1);

		m_txtSliceUsage = new DefaultTextField(BMRConstants.getSliceTagString(m_slice.getTag()));
		m_txtSliceUsage.setEditable(false);
		Utilities.constrain(m_txtSliceUsage, jp1, 1, gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				m_endValueInsets, 1.0, 0, 1, 1);

		lblRecDisk = new CommonLabel(LBc_RecommendedDisk);
		Utilities.constrain(lblRecDisk, jp1, 0, ++gridy, GridBagConstraints.WEST, GridBagConstraints.NONE,
				m_zeroInsets, 1.0, 0, 1, 1);

		lblSelDisk = new CommonLabel(LBc_SelectedDisk);
		Utilities.constrain(lblSelDisk, jp1, 1, gridy, GridBagConstraints.WEST, GridBagConstraints.NONE,
				m_zeroInsets, 1.0, 0, 1, 1);

		m_txtRecDisk = new DefaultTextField(LB_None);
		m_txtRecDisk.setEditable(false);
		Utilities.constrain(m_txtRecDisk, jp1, 0, ++gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				m_midValueInsets, 1.0, 0, 1, 1);


		m_txtSelDisk = new DefaultTextField();
		m_txtSelDisk.setEditable(false);
		Utilities.constrain(m_txtSelDisk, jp1, 1, gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				m_endValueInsets, 1.0, 0, 1, 1);

		return jp1;
	}

	/**
	 * Finds the file system on the slice in traditional solaris.
	 * @return the file system if there is one, null otherwise.
	 */
	protected FileSystem findFS() {
		return VolFind.findFileSystemInSlice(getSourceConfig(), m_slice);
	}

	/**
	 * Test if a slice in traditional solaris has a file system on it.
	 * @return true, if the slice has a file system.
	 */
	protected boolean volumeHasFS() {
		// This looks the file system up again on each call, and so does isSwapFS().
		if (null != findFS())
			return true;
		return false;
	}

	/**
	 * Test if the slice in traditional solaris has swap on it.
	 * @return true, if is a swap file system, false otherwise.
	 */
	protected boolean isSwapFS() {
		FileSystem fs = findFS();
		// 12 is the swap file system type
		if (fs != null && fs.getType() == 12)
			return true;

		return false;
	}

	/**
	 * get the help topic info for current wizard panel
	 * @return a non-null HelpTopicInfo
	 */
	public HelpTopicInfo getHelpTopicInfo() {
		return new HelpTopicInfo(getBmrHelpSetId(), "BMRDDRWizardSolSlicePage");
	}
}
