package vrts.nbu.admin.icache.devicemgmt.diskgroups;

import java.util.ArrayList;

import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.shared.utilities.Debug;

/**
 * Parses information from the recevied data structure and returns query
 * results.
 * 
 * 
 */
public class DGPortalClientHelper {

	/**
	 * Extract List of Storage Server types from the list of Storage Servers
	 * 
	 * @param stsList
	 * @param diskType
	 *            0 for all disk types
	 * @return unique list of storage servers types
	 */
	public static String[] listStorageSTSTypesOfType(
			StorageServerInfo[] stsList, int diskType) {

		String[] stsNames = null;
		if (stsList != null) {
			ArrayList stsNamesAL = new ArrayList();

			for (int index = 0; index < stsList.length; index++) {
				if (diskType != 0) {
					if (stsList[index].getStuSubType() == diskType
							&& stsList[index].getName()
									.equalsIgnoreCase("cloud_global")==false) {
						if (stsList[index].isCloudEnabled() && ! stsNamesAL.contains("Cloud Storage" + " ("+stsList[index].getStsType()+")")) {
							stsNamesAL.add("Cloud Storage" 
								+ " ("+stsList[index].getStsType()+")" );
						} else if ( ! stsList[index].isCloudEnabled() && ! stsNamesAL.contains(stsList[index].getStsType())) {
							stsNamesAL.add(stsList[index].getStsType());
						}
					}
				} else if (stsNamesAL.contains(stsList[index].getStsType()) == false) {
					stsNamesAL.add(stsList[index].getStsType());
				}
			}
			stsNames = (String[]) stsNamesAL.toArray(new String[0]);
		}

		return stsNames;
	}

	/**
	 * filters by Storage Server Type
	 * 
	 * @param actualList
	 * @param stsType
	 * @return List which satisfy the stsType
	 */
	public static NBDiskGroupInfo[] filterNBDGsBySTSType(
			NBDiskGroupInfo[] actualList, String stsType) {

		NBDiskGroupInfo[] dgList = null;

		if (stsType != null && actualList != null && actualList.length != 0) {
			ArrayList filteredList = new ArrayList();

			for (int index = 0; index < actualList.length; index++) {
				if (actualList[index].getServerType().equals(stsType)) {
					filteredList.add(actualList[index]);
				}
			}
			dgList = ((NBDiskGroupInfo[]) filteredList
					.toArray(new NBDiskGroupInfo[0]));
		}
		return dgList;
	}

	/**
	 * filters by Storage Server Type
	 * 
	 * @param stsList
	 * @param stsType
	 * @return List which satisfy the stsType
	 */
	public static StorageServerInfo[] filterStorageServersBySTSType(
			StorageServerInfo[] stsList, String stsType) {

		StorageServerInfo[] serverList = null;

		if (stsType != null && stsList != null && stsList.length != 0) {

			ArrayList filteredList = new ArrayList();

			for (int index = 0; index < stsList.length; index++) {

				if (stsList[index].getStsType().equals(stsType)) {

					filteredList.add(stsList[index]);
				}
			}
			serverList = ((StorageServerInfo[]) filteredList
					.toArray(new StorageServerInfo[0]));
		}
		return serverList;
	}

	/**
	 * Extract Storage Server names from the list of Storage Servers; for a
	 * specific disk type only cloud enabled servers are listed
	 * 
	 * @param stsList
	 * @param diskType
	 *            0 for all disk types
	 * @return Array of Storage Server names
	 */
	public static String[] listStorageServerNames(StorageServerInfo[] stsList,
			int diskType) {

		String[] stsNames = null;
		if (stsList != null) {
			ArrayList stsNamesAL = new ArrayList();

			for (int index = 0; index < stsList.length; index++) {
				if (diskType != 0) {
					if (stsList[index].getStuSubType() == diskType
							&& stsList[index].getName()
									.equalsIgnoreCase(
											"cloud_global") == false
							&& stsList[index].isCloudEnabled()) {
						stsNamesAL.add(stsList[index].getName());
					}
				} else if (stsList[index].getName().equalsIgnoreCase(
						"cloud_global") == false) {
					stsNamesAL.add(stsList[index].getName());
				}
			}

			stsNames = ((String[]) stsNamesAL.toArray(new String[0]));
		}

		return stsNames;
	}

	/**
	 * Extract List of Storage Server types for the given Storage Server name
	 * 
	 * @param stsList
	 * @param storageServerName
	 * @return unique list of storage servers types
	 */
	public static String[] listStorageSTSTypesOfType(
			StorageServerInfo[] stsList, String storageServerName) {

		String[] stsNames = null;
		if (stsList != null) {
			ArrayList stsNamesAL = new ArrayList();

			for (int index = 0; index < stsList.length; index++) {
				if (stsList[index].getName().equalsIgnoreCase(
						storageServerName)) {
					if (stsNamesAL.contains(stsList[index].getStsType()) == false) {
						stsNamesAL.add(stsList[index].getStsType());
					}
				}
			}
			stsNames = (String[]) stsNamesAL.toArray(new String[0]);
		}

		return stsNames;
	}

	/**
	 * Extract List of Media Server list from the given Storage Server name
	 * 
	 * @param stsList
	 * @return unique list of Media Server
	 */
	public static String[] listMediaServerNames(StorageServerInfo[] stsList,
			String storageServerName, String storageServerType) {
		String[] stsNames = null;
		if (stsList != null) {
			ArrayList stsNamesAL = new ArrayList();

			for (int index = 0; index < stsList.length; index++) {
				if (stsList[index].getName()
						.equalsIgnoreCase(storageServerName)
						&& stsList[index].getStsType().equalsIgnoreCase(
								storageServerType)) {
					stsNames = stsList[index].getMediaServerList();
					if (stsNames != null) {
						for (int indexmediaServer = 0; indexmediaServer < stsNames.length; indexmediaServer++) {
							if (stsNamesAL.contains(stsNames[indexmediaServer]) == false)
								stsNamesAL.add(stsNames[indexmediaServer]);
						}
					}
				}
			}
			stsNames = (String[]) stsNamesAL.toArray(new String[0]);
		}

		return stsNames;
	}

	/**
	 * Extract the StorageServerInfo from the list for given storage server name
	 * & type
	 * 
	 * @param stsList
	 * @param storageServerName
	 * @param storageServerType
	 * @return StorageServerInfo
	 */
	public static StorageServerInfo findStorageServer(
			StorageServerInfo[] stsList, String storageServerName,
			String storageServerType) {

		StorageServerInfo stsNames = null;
		if (stsList != null) {

			for (int index = 0; index < stsList.length; index++) {

				if (stsList[index].getName()
						.equalsIgnoreCase(storageServerName)) {
					if (storageServerType == null) {
						stsNames = stsList[index];
						break;
					} else if (stsList[index].getStsType().equalsIgnoreCase(
							storageServerType)) {
						stsNames = stsList[index];
						break;
					}
				}
			}
		}

		return stsNames;
	}

	/**
	 * Extract List of Disk Volume Names from the Disk Volume list
	 * 
	 * @param stsList
	 * @return Array of Disk Volumes
	 */
	public static String[] listDiskVolumeNames(DiskVolumeInfo[] stsList) {

		String[] stsNames = null;
		if (stsList != null) {
			ArrayList stsNamesAL = new ArrayList();

			for (int index = 0; index < stsList.length; index++) {

				stsNamesAL.add(stsList[index].getName());
			}

			stsNames = ((String[]) stsNamesAL.toArray(new String[0]));
		}

		return stsNames;
	}

	/**
	 * Checks whether the given Media Server belongs to a cloud enabled
	 * Storage Server
	 * 
	 * @param stsList
	 * @param mediaServerName
	 * @return true if the Media Server is used by a cloud enabled Storage Server
	 */
	public static boolean isMediaServerNameCloudEnabled(
			StorageServerInfo[] stsList, String mediaServerName) {

		String[] stsNames = null;
		boolean flag = false;
		if (stsList != null) {

			for (int index = 0; index < stsList.length; index++) {
				if (stsList[index].isCloudEnabled()) {
					stsNames = stsList[index].getMediaServerList();
					if (stsNames != null) {
						for (int indexmediaServer = 0; indexmediaServer < stsNames.length; indexmediaServer++) {
							if (mediaServerName
									.equalsIgnoreCase(stsNames[indexmediaServer])) {
								flag = true;
								break;
							}
						}
					}
				}
			}
		}

		Debug.println("In isMediaServerNameCloudEnabled flag" + flag);

		return flag;
	}

	/**
	 * Extract the NBDiskGroupInfo from the list for given storage server name &
	 * type
	 * 
	 * @param dgList
	 * @param storageServerName
	 * @param storageServerType
	 * @return NBDiskGroupInfo
	 */

	public static NBDiskGroupInfo findDiskGroup(NBDiskGroupInfo[] dgList,
			String storageServerName, String storageServerType) {
		NBDiskGroupInfo dgName = null;
		if (dgList != null) {
			for (int index = 0; index < dgList.length; index++) {
				StorageServerInfo[] destStorageServerInfoList = dgList[index]
						.getStorageServerList();
				for (StorageServerInfo storageServerInfo : destStorageServerInfoList) {
					if (storageServerInfo.getName().equalsIgnoreCase(
							storageServerName)
							&& storageServerInfo.getStsType()
									.equalsIgnoreCase(storageServerType)) {

						dgName = dgList[index];
						break;
					}
				}
			}
		}
		return dgName;
	}
}
