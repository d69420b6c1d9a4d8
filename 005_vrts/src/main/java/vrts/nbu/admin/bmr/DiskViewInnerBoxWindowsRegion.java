/*
 * Builds the diagram box for one Windows region: it finds the volume that owns the region, then
 * fills three display lines and their tooltips with the mount point and layout, the flags, and the
 * used space against the region size. The volume found is stored in m_vol. The popup menu actions
 * read m_vol when they are built in addMenuComponents, so they set their enabled state once, when
 * they are created. The pane number decides which actions the menu offers.
 */
package vrts.nbu.admin.bmr;

import java.awt.event.ActionEvent;

import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonPopupMenu;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.MountPoint;
import vrts.nbu.admin.bmr.db.Volume;
import vrts.nbu.admin.bmr.db.WindowsRegion;
import vrts.nbu.admin.bmr.db.WindowsVolume;
import vrts.shared.utilities.SharedUtil;

//------------------------------------------------------------------------
//DiskViewInnerBoxWindowsRegion
//it represents a WindowsRegion (Subdisk) image in the diagram
//------------------------------------------------------------------------
class DiskViewInnerBoxWindowsRegion extends DiskViewInnerBox {

	// menu item: ChangeSize
	private ChangeSizeAction m_changeSizeAction = null;
	/**
	 * Like the change-size action, these stay null unless the menu is built for pane 1.
	 */
	private AddMirrorAction	m_addMirrorAction = null;
	private RemoveMirrorAction	m_removeMirrorAction = null;

	//--------------------------------------------------------------------
	//Constructor
	//--------------------------------------------------------------------
	DiskViewInnerBoxWindowsRegion(EditConfigurationDialog editConf, WindowsRegion subDisk, int pane) {
		super(editConf, subDisk, pane);
	}

	//--------------------------------------------------------------------
	//init
	//--------------------------------------------------------------------
	protected void initialize(Object subDisk) {
	// With no Bmr in context, the method returns before either text array is assigned.
	Bmr bmr = getBmrObjectInContext();
	if (bmr == null) {
		return;
	}

	// The tooltip array is allocated before the type check, so a non-WindowsRegion argument leaves
	// three null tooltips and no m_text from this method.
	m_tooltipText = new String[3];
	// These placeholders remain when no owning volume is found, so the first line then shows the
	// placeholder for both name and layout.
	String volName = ST_3Dots;
	String volLayout = ST_3Dots;
	String volSize = ST_3Dots;
	String mountPoint = ST_3Dots;
	m_vol = null;

	if (subDisk instanceof WindowsRegion) {
		m_text = new String[3];
		int index = 0;
		String flags = null;
		// used stays 0 unless the volume has a mount point, so an unmounted volume shows zero used
		// space.
		long used = 0;

		//get the volume object
		WindowsVolume vol = VolFind.findVolumeBySubDisk(bmr,
						(WindowsRegion) subDisk);
		m_vol = vol;

		if (vol != null) {
		//determine the mount point for this volume
		MountPoint mp = VolFind.findMountPointByVolumeId(
					bmr.m_vWindowsMountPoint, vol.getId());
		// A null mountPoint is the marker tested below to print an empty name instead of a
		// location.
		if (mp == null) {
			mountPoint = null;
		} else {
			mountPoint = mp.getLocation();
			// Used space is the volume length minus its free space, e.g. 1000 minus 400 free gives
			// 600.
			used = vol.getLength() - VolCalculations.getFreeSpaceInVolume(bmr, vol);
		}
		//get the volume layout
		volLayout = BMRConstants.getVolumeLayoutString(
					vol.getLayout(),
					1);
		if (vol.getLayout() == 10) {
			//this layout is drawn with two bands: the top one in
			//the color of layout 9, the bottom one in its own color
			m_topBandColor =
				BMRConstants.getVolLayoutColor(
				9);
			m_bottomBandColor =
				BMRConstants.getVolLayoutColor(
				10);
		} else {
			// Only the top band is set here; the bottom band is left as it was.
			m_topBandColor = BMRConstants.getVolLayoutColor(
						vol.getLayout());
		}

		//flags
		flags = BMRConstants.getWindowsFlags(
					vol.getIsBoot(),
					vol.getIsSystem(), vol.getSwap());
		//get the volume length
		volSize = Utilities.sizeToString(vol.getLength());
		// m_vol is the same object as vol, so the cast cannot fail here.
		determineIfMapped(((WindowsVolume) m_vol).getId(), m_editConf.getBmrObject().m_vWindowsVolume);
		}//end volume object <> null
		//set the line with the volume name
		if (mountPoint == null) {
		// An empty string takes the name slot so the layout still lines up in the format.
		m_text[index] = SharedUtil.format(FMT_VolNameLayout,
				new String[] {"", volLayout});
		m_tooltipText[index] = volLayout;
		} else {
		m_text[index] = SharedUtil.format(FMT_VolNameLayout,
				new String[] {mountPoint, volLayout});
		m_tooltipText[index] = SharedUtil.format(TT_MountPointLayout,
				new String[] {mountPoint, volLayout});
		}
		//set the second line with flags
		m_text[++index] = flags;
		if (flags != null && flags.length() > 0) {
		m_tooltipText[index] = SharedUtil.format(TT_Usage, flags);
		}
		//set the third line with used space and subdisk size
		String sdSize = Utilities.sizeToString(
				((WindowsRegion) subDisk).getLength());
		// The second figure is the region's own length, not the volume length shown in volSize.
		m_text[++index] = SharedUtil.format(FMT_SubDiskSizeVolSize,
				new String[] {Utilities.sizeToString(used),sdSize});
		m_tooltipText[index] = SharedUtil.format(TT_UsedFSSpaceSubdiskSize,
				new String[] {Utilities.sizeToString(used),sdSize});
	}
	}

	/**
	 * Pane 0 offers Map, pane 1 offers Unmap plus the size and mirror actions, and any other pane
	 * gets only Properties.
	 */
	protected void addMenuComponents(CommonPopupMenu menu) {
		if (m_pane == 0) {
			m_mapVolMenuItem=new VolumeMapAction(MNe_Map);
			menu.add(m_mapVolMenuItem);
			menu.addSeparator();
		} else if (m_pane == 1) {
			m_unmapVolMenuItem=new VolumeUnmapAction(MN_Unmap);
			menu.add(m_unmapVolMenuItem);
			menu.addSeparator();
			m_changeSizeAction = new ChangeSizeAction();
			m_addMirrorAction = new AddMirrorAction();
			m_removeMirrorAction = new RemoveMirrorAction();
			menu.add(m_changeSizeAction);
			menu.add(m_addMirrorAction);
			menu.add(m_removeMirrorAction);
			menu.addSeparator();
		}
		menu.add(new VolumePropertiesAction());
	}

	protected boolean canEnableVolMapAction() {
		boolean flag = true;
		// A vendor partition is never mappable; otherwise the superclass rules decide.
		if (VolFind.isVendorPartition((Volume) m_vol, m_editConf.getReadOnlyBmrObject())) {
			flag = false;
		}
		if (flag) {
			flag = super.canEnableVolMapAction();
		}
		return flag;
	}

	/**
	 * ChangeSize Action
	 */
	class ChangeSizeAction extends CommonAbstractAction {
		/**
		 * Enabled only for a system Windows volume, and never while the dialog is
		 * auto-initializing.
		 */
		ChangeSizeAction() {
			super(MNe_ChangeSize);
			if (m_vol instanceof WindowsVolume) {
				if (((WindowsVolume) m_vol).getIsSystem()) {
					//disable during auto initialize
					if (m_editConf.isAutoInitialize()) {
						setEnabled(false);
					} else {
						setEnabled(true);
					}
				} else {
					setEnabled(false);
				}
			} else {
				setEnabled(false);
			}
		}

		public void actionPerformed(ActionEvent ev) {
			// The action works on the currently selected volume, not necessarily m_vol.
			ECVolumesHelper.doChangeSizeAction(m_editConf, (Volume) getSelectedVolume());
		}
	}

	/**
	 * Add Mirror Action
	 */
	class AddMirrorAction
	extends	CommonAbstractAction {
		AddMirrorAction() {
			super(MNe_AddMirror);

			if (m_vol instanceof WindowsVolume) {
				// The helper decides from the live Bmr object whether a mirror can be added.
				if (ECVolumesHelper.canEnableAddMirror(m_editConf.getBmrObject(), (Volume) m_vol)) {
					setEnabled(true);
				} else {
					setEnabled(false);
				}
			} else {
				setEnabled(false);
			}
		}

		public void actionPerformed(ActionEvent ev) {
			ECVolumesHelper.doAddMirrorAction(m_editConf, (Volume) getSelectedVolume());
		}
	}

	/**
	 * Remove Mirror Action
	 */
	class RemoveMirrorAction
	extends CommonAbstractAction {
		RemoveMirrorAction() {
			super(MN_RemoveMirror);

			// Enabled only for a system Windows volume whose layout value is 2.
			if (m_vol instanceof WindowsVolume
			&& ((WindowsVolume) m_vol).getIsSystem()
			&& ((Volume) m_vol).getLayout() == 2) {
				setEnabled(true);
			} else {
				setEnabled(false);
			}
		}

		public void actionPerformed(ActionEvent ev) {
			ECVolumesHelper.doRemoveMirrorAction(m_editConf, (Volume) getSelectedVolume());
		}
	}
}
