/*
 * Supplies small icons for storage units, storage unit groups and storage services, choosing an
 * image by numeric type id and snapshot flag. Each Image is loaded once through
 * SharedUtil.getImage into a static field, and each ImageIcon is built from that cached Image and
 * then cached itself, so repeated calls return the same objects. getSmallImageIcon is the entry
 * point: it reads the type id from an IStorageUnitData and routes -4 to the service icons, -2 to
 * the group icons and non-negative ids to the unit icons. Id -3 and other negative ids get null.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.Image;

import javax.swing.ImageIcon;

import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.shared.NBUConstants;
import vrts.shared.utilities.SharedUtil;

/**
 * The utility for Icon
 *
 *
 */
public class StorageIconUtility  implements NBUConstants, vrts.nbu.admin.icache.LocalizedConstants {

	/* Icons */
	private static ImageIcon SMALL_DISK_ICON = null;
	private static ImageIcon SMALL_MM_ICON = null;
	private static ImageIcon SMALL_NDMP_ICON = null;
	private static ImageIcon INVALID_SU_ICON = null;
	private static ImageIcon SNAPSHOT_ENABLED_STU_ICON = null;
	/**
	 * These Image caches are shared by the Image and ImageIcon getters, so an icon and its image
	 * come from a single load.
	 */
	private static Image SMALL_DISK_IMAGE = null;
	private static Image SMALL_MM_IMAGE = null;
	private static Image SMALL_NDMP_IMAGE = null;
	private static Image INVALID_SU_IMAGE = null;
	private static Image SNAPSHOT_ENABLED_STU_IMAGE = null;

	/**
	 * Storage Service Specific
	 */
	private static Image STORAGE_SERVICE_DATA_IMAGE = null;
	private static ImageIcon STORAGE_SERVICE_DATA_IMAGE_ICON = null;
	private static Image STORAGE_SERVICE_DATA_DISABLE_IMAGE = null;
	private static ImageIcon STORAGE_SERVICE_DATA_DISABLE_IMAGE_ICON = null;
	
	/**
	 * Storage unit Group Specific
	 */
	private static Image STORAGE_UNIT_GROUP_IMAGE = null;
	private static ImageIcon STORAGE_UNIT_GROUP_IMAGE_ICON = null;
	private static Image STORAGE_UNIT_GROUP_SNAPSHOT_IMAGE = null;
	private static ImageIcon STORAGE_UNIT_GROUP_SNAPSHOT_IMAGE_ICON = null;
	
	/*
	 * Get the Small Icon based on the int. Good for frames
	 */
	private static Image getStorageUnitSmallImage(int suType,boolean isSnapshotEnabled)
	{
		// Any negative id falls back to the warnings image. Non-negative ids go to the type
		// switch, which returns null for ids it does not map.
		if(suType>=0){
			return getStorageUnitSmallImageHelper(suType, isSnapshotEnabled);
		}else { 
			if (INVALID_SU_IMAGE == null) {
				INVALID_SU_IMAGE = SharedUtil.getImage(vrts.shared.LocalizedConstants.URL_GF_warnings);
			}
			return INVALID_SU_IMAGE;
		}

	}

	/*
	 * Get the Small ImageIcon based on the int. Good for Tables and other ImageIcon
	 * based components
	 */
	public static ImageIcon getStorageUnitSmallImageIcon(int suType,boolean isSnapshotEnabled)
	{
		if(suType>=0){
			return getStorageUnitSmallImageIconHelper(suType, isSnapshotEnabled);
		}
		else{
			if (INVALID_SU_ICON == null) {
				// Every negative id shares this single icon, which is built from the warnings
				// image.
				INVALID_SU_ICON = new ImageIcon(getStorageUnitSmallImage(suType,isSnapshotEnabled));
			}
			return INVALID_SU_ICON;
		}
	}

	private static Image getStorageUnitSmallImageHelper(int suType,boolean isSnapshotEnabled)
	{
		// Ids 0 and 6 share the disk images and are the only ids where the snapshot flag matters.
		// Ids 2 and 3 ignore the flag, and any other id gets null.
		switch(suType){
			case 0:
			case 6:
				if (isSnapshotEnabled) {
					if (SNAPSHOT_ENABLED_STU_IMAGE == null) {
						SNAPSHOT_ENABLED_STU_IMAGE = SharedUtil.getImage(URL_Gs_Snapshotshot_Enabled_Stunit);
					}
					return SNAPSHOT_ENABLED_STU_IMAGE;
				} else {
					if (SMALL_DISK_IMAGE == null) {
						SMALL_DISK_IMAGE = SharedUtil.getImage(URL_Gs_disk_stunit);
					}
					return SMALL_DISK_IMAGE;
				}

			case 2:
				if (SMALL_MM_IMAGE == null) {
					SMALL_MM_IMAGE = SharedUtil.getImage(URL_Gs_MM_stunit);
				}
				return SMALL_MM_IMAGE;

			case 3:
				if (SMALL_NDMP_IMAGE == null) {
					SMALL_NDMP_IMAGE = SharedUtil.getImage(URL_Gs_NDMP_stunit);
				}
				return SMALL_NDMP_IMAGE;
		}

		return null;
	}

	private static ImageIcon getStorageUnitSmallImageIconHelper(int suType,boolean isSnapshotEnabled)
	{
		switch (suType) {
			case 0:
			case 6:
				if (isSnapshotEnabled) {
					if (SNAPSHOT_ENABLED_STU_ICON == null) {
						// The icon wraps the cached Image, so the Image and ImageIcon getters hand
						// out the same loaded picture.
						SNAPSHOT_ENABLED_STU_ICON = new ImageIcon(getStorageUnitSmallImageHelper(suType,isSnapshotEnabled));
					}
					return SNAPSHOT_ENABLED_STU_ICON;
				} else {
					if (SMALL_DISK_ICON == null) {
						SMALL_DISK_ICON = new ImageIcon(getStorageUnitSmallImageHelper(suType, false));
					}
					return SMALL_DISK_ICON;
				}

			case 2:
				if (SMALL_MM_ICON == null) {
					SMALL_MM_ICON = new ImageIcon(getStorageUnitSmallImageHelper(suType,false));
				}
				return SMALL_MM_ICON;

			case 3:
				if (SMALL_NDMP_ICON == null) {
					SMALL_NDMP_ICON = new ImageIcon(getStorageUnitSmallImageHelper(suType,false));
				}
				return SMALL_NDMP_ICON;
		}

		return null;
	}
	
	/**
	 * Always returns null, so entries with id -3 get no icon.
	 */
	private static ImageIcon getAnyAvailableStorageUnitDataSmallImageImageIcon() {
                return null;
	}

	public static ImageIcon getStorageServiceDataSmallImageIcon() {
		// The icon is checked first, so once it exists the Image field is not read again on this
		// path.
		if (STORAGE_SERVICE_DATA_IMAGE_ICON == null) {
			if (STORAGE_SERVICE_DATA_IMAGE == null) {
				STORAGE_SERVICE_DATA_IMAGE = SharedUtil.getImage(URL_Gs_Storage_Service);
			}
			STORAGE_SERVICE_DATA_IMAGE_ICON = new ImageIcon(
					STORAGE_SERVICE_DATA_IMAGE);
		}
		return STORAGE_SERVICE_DATA_IMAGE_ICON;
	}
	public static ImageIcon getStorageServiceDataSmallDisableImageIcon() {
		if (STORAGE_SERVICE_DATA_DISABLE_IMAGE_ICON == null) {
			if (STORAGE_SERVICE_DATA_DISABLE_IMAGE == null) {
				STORAGE_SERVICE_DATA_DISABLE_IMAGE = SharedUtil.getImage(URL_Gs_Disabled_SLP);
			}
			STORAGE_SERVICE_DATA_DISABLE_IMAGE_ICON = new ImageIcon(
					STORAGE_SERVICE_DATA_DISABLE_IMAGE);
		}
		return STORAGE_SERVICE_DATA_DISABLE_IMAGE_ICON;
	}
	
	public static ImageIcon getStorageUnitGroupSmallImageIcon(boolean isSnapshotEnabled) {
		// The plain and snapshot-enabled group icons are cached in separate fields, so each
		// variant is built once.
		if (!isSnapshotEnabled) {
			if (STORAGE_UNIT_GROUP_IMAGE_ICON == null) {
				Image image = getStorageUnitGroupSmallImage(false);
				STORAGE_UNIT_GROUP_IMAGE_ICON = new ImageIcon(image);
			}
			return STORAGE_UNIT_GROUP_IMAGE_ICON;
		}
		if (STORAGE_UNIT_GROUP_SNAPSHOT_IMAGE_ICON == null) {
			Image image = getStorageUnitGroupSmallImage(true);
			STORAGE_UNIT_GROUP_SNAPSHOT_IMAGE_ICON = new ImageIcon(image);
		}
		return STORAGE_UNIT_GROUP_SNAPSHOT_IMAGE_ICON;
	}

	private static Image getStorageUnitGroupSmallImage(boolean isSnapshotEnabled){
		if (isSnapshotEnabled) {
			if (STORAGE_UNIT_GROUP_SNAPSHOT_IMAGE == null) {
				STORAGE_UNIT_GROUP_SNAPSHOT_IMAGE = SharedUtil.getImage(URL_Gs_Stunit_Group_Snapshot_Enabled);
			}
			return STORAGE_UNIT_GROUP_SNAPSHOT_IMAGE;
		}
		if (STORAGE_UNIT_GROUP_IMAGE == null) {
			STORAGE_UNIT_GROUP_IMAGE = SharedUtil.getImage(URL_Gs_Stunit_Group);
		}
		return STORAGE_UNIT_GROUP_IMAGE;
	}

	/**
	 * The recommended method to get the Image to use for the small ImageIcons
	 * If the method can't figure out the ImageIcon it is null
	 */
	public static ImageIcon getSmallImageIcon(IStorageUnitData info) {
		int suDataTypeId = info.getSUDataTypeID();
		boolean isSnapshotEnabled = info.isSnapshotEnabled();
		// any available storage unit
		if (suDataTypeId == -3) {
			return getAnyAvailableStorageUnitDataSmallImageImageIcon();
		} else
			// storage service
			if (suDataTypeId == -4) {
				// Id -4 is the id StorageServiceData reports, and this cast requires info to be of
				// that class. A suspended service gets the disabled icon.
				if (((StorageServiceData) info).isSuspended()) {
					return getStorageServiceDataSmallDisableImageIcon();
				} else {
					return getStorageServiceDataSmallImageIcon();
				}
			} else

				// storage unit group
				if (suDataTypeId == -2) {
					return getStorageUnitGroupSmallImageIcon(isSnapshotEnabled);
				} else
					if (suDataTypeId >= 0) {
						// Non-negative ids go to the unit icon lookup, which returns null for any
						// id other than 0, 2, 3 and 6.
						return getStorageUnitSmallImageIcon(suDataTypeId,isSnapshotEnabled);
					} else {
						// Negative ids other than -2, -3 and -4 get no icon.
						return null;
					}

	}
}
