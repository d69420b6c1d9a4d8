package vrts.nbu.admin.bmr;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.ZfsFileSystem;
import vrts.nbu.admin.bmr.db.ZfsVolume;
import vrts.shared.utilities.SharedUtil;

/**
* Represents a zfs file system visual representation.
*/
public class PoolViewInnerBoxZfs extends DiskViewInnerBox
{

	/**
	 * Constructor
	 *
	 * @param editConf EditConfigurationDialog
	 * @param zfsObject Object
	 * @param pane int
	 */
	public PoolViewInnerBoxZfs(EditConfigurationDialog editConf, Object zfsObject, int pane) 
	{
		super(editConf, zfsObject, pane);
	}

	/**
	 * Method initialize
	 *
	 * @param zfsObject Object
	 */
	protected void initialize(Object zfsObject) 
	{
		Bmr bmr = getBmrObjectInContext();

		// With no Bmr in context, nothing is set and m_text keeps its previous value.
		if (bmr == null) 
		{
			return;
		}
			
		// There are four slots: name, mount point, used/available and reservation. index is
		// advanced with ++index before each later slot.
		m_tooltipText = new String[4];

		// The placeholders remain if the object is neither a ZFS file system nor a ZFS volume.
		String name = LocalizedConstants.ST_3Dots;
		String availaible = LocalizedConstants.ST_3Dots;
		String used = LocalizedConstants.ST_3Dots;
		String mountPoint = LocalizedConstants.ST_3Dots;
		String reservation = LocalizedConstants.ST_3Dots;

		int index = 0;

		m_vol = zfsObject;
		this.m_text = new String[4];
			
		if (zfsObject instanceof ZfsFileSystem)
		{
			ZfsFileSystem zfsFileSystem = (ZfsFileSystem) zfsObject;
			name = zfsFileSystem.getName();
			mountPoint = zfsFileSystem.getMountPoint();
			m_topBandColor = BMRConstants.getZfsFileSystemColor();

			used = Utilities.sizeToString(zfsFileSystem.getUsed());
			availaible = Utilities.sizeToString(zfsFileSystem.getAvailable());
			reservation = Utilities.sizeToString(zfsFileSystem.getReservation());
			
			// Is this Zfs File System selected in the configuration tree view
			determineIfMapped(((ZfsFileSystem) m_vol).getId(), m_editConf.getBmrObject().m_vZfsFileSystem);
		}
		else if (zfsObject instanceof ZfsVolume)
		{
			ZfsVolume zfsVolume = (ZfsVolume) zfsObject;
			name = zfsVolume.getName();
			// A volume has no mount point, so its device path is built from its name. For example,
			// "tank/vol1" becomes "/dev/zvol/dsk/tank/vol1".
			mountPoint = "/dev/zvol/dsk/" + name;
			m_topBandColor = BMRConstants.getZfsVolumeColor();
			// Used and available space do not apply to volumes, so they show "-".
			used = "-";
			availaible = "-";
			reservation = Utilities.sizeToString(zfsVolume.getReservation());
			
			// Is this Zfs Volume selected in the configuration tree view
			determineIfMapped(((ZfsVolume) m_vol).getId(), m_editConf.getBmrObject().m_vZfsVolume);
		}
		
		// Name of file system or volume 
		this.m_text[index] = name;
		// The name tooltip stays null when the object is neither type.
		if (zfsObject instanceof ZfsFileSystem)
		{
			m_tooltipText[index] = SharedUtil.format(LocalizedConstants.TT_FileSystemName, name);
		}
		else if (zfsObject instanceof ZfsVolume)
		{
			m_tooltipText[index] = SharedUtil.format(LocalizedConstants.TT_VolumeName, name);
		}

		// Zfs File System mount point or zfs volume device path
		this.m_text[++index] = mountPoint;
		m_tooltipText[index] = SharedUtil.format(LocalizedConstants.TT_MountPoint, mountPoint);
		
		// Used and availaible space in file systems (not availaible in volumes)
		this.m_text[++index] = SharedUtil.format(LocalizedConstants.FMT_SubDiskSizeVolSize, new String[]{used, availaible});
		m_tooltipText[index] = SharedUtil.format(LocalizedConstants.TT_UsedAVSpace, new String[]{used, availaible});
		
		// Reservation of the file system or volume
		this.m_text[++index] = reservation;
		m_tooltipText[index] = SharedUtil.format(LocalizedConstants.TT_Reservation, reservation);
	}
	
	 /**
     * Method showPropertiesDialog
     *
     */
	protected void showPropertiesDialog() {
		ECVolumesHelper.showPoolPropertiesDialog(m_editConf, getSelectedVolume(), m_pane);
	}
	
	/**
     * Method showMappingWizrad
     */

	protected void showMappingWizrad() {
		ECVolumesHelper.showPoolMapWizard(m_editConf, getSelectedVolume());
	}
}
