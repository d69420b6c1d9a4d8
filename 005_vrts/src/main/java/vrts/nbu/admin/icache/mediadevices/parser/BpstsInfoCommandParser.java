package vrts.nbu.admin.icache.mediadevices.parser;

import java.util.ArrayList;
import java.util.StringTokenizer;

import vrts.nbu.admin.icache.misc.dto.DiskInfo;
import vrts.nbu.admin.icache.misc.dto.PureDiskInfo;
import vrts.shared.NBUConstants;

/**
 * Parses the output of the 'bpstsinfo' CLI.
 */
public class BpstsInfoCommandParser implements NBUConstants {
	/**
	 * This method gets all the details of filer and populates the DiskInfo data
	 * structure from 'data' array.
	 * 
	 * @param mediaServer
	 * @param data
	 * @return An instance of populated 'DiskInfo' data structure.
	 */
	public static DiskInfo parseBasicVolumeData(String mediaServer,
			String[] data) {
		// Marks the result as disk type 1. parseNearStoreVolumeData uses 2.
		DiskInfo diskInfo = new DiskInfo();
		diskInfo.setDiskType(1);
		diskInfo.setMediaServerName(mediaServer);
		return parseBasicVolumePropertiesData(diskInfo, data);
	}

	/**
	 * This method parses the 'data' array and populates the 'diskInfo' data
	 * structure for basic volume properties.
	 * 
	 * @param diskInfo
	 * @param data
	 * @return An instance of populated 'DiskInfo' data structure.
	 */
	public static DiskInfo parseBasicVolumePropertiesData(DiskInfo diskInfo,
			String[] data) {
		// Each line reads as index, capacity, used, name. Missing trailing tokens leave capacity
		// and available at 0 and the name null, but a volume is still added. A non-numeric count
		// throws NumberFormatException. Example: capacity 1000 and used 250 give available 750.
		for (int i = 0; i < data.length; i++) {
			StringTokenizer stok = new StringTokenizer(data[i]);
			String volumeName = null;
			long volumeCapacity = 0;
			long availableStorage = 0;
			// loop for one volume's details
			if (stok.hasMoreElements()) {
				stok.nextToken(); /* ignore disk index */
			}
			if (stok.hasMoreElements()) {
				String temp = (String) stok.nextToken();
				volumeCapacity = Long.parseLong(temp);
			}
			if (stok.hasMoreElements()) {
				String temp = (String) stok.nextToken();
				long usedStorage = Long.parseLong(temp);
				availableStorage = volumeCapacity - usedStorage;
			}
			if (stok.hasMoreElements()) {
				// An empty delimiter set returns the whole rest of the line as one token. Only
				// leading spaces are stripped, so inner and trailing spaces stay in the name. Tabs
				// are not stripped. An all-space rest is kept unchanged.
				volumeName = (String) stok.nextToken("");
				// go on till the first non space character to get the volume
				// name
				for (int j = 0; j < volumeName.length(); j++) {
					if (volumeName.charAt(j) != ' ') {
						volumeName = volumeName.substring(j);
						break;
					}
				}
			}
			diskInfo.addVolumeInfo(volumeName, volumeCapacity, availableStorage);
		}
		return diskInfo;
	}

	/**
	 * This method parses the 'data' array and populates a new 'DiskInfo' data
	 * structure for volume properties.
	 * 
	 * @param mediaServer
	 * @param filer
	 * @param data
	 * @return An instance of populated 'DiskInfo' data structure.
	 */
	public static DiskInfo parseNearStoreVolumeData(String mediaServer,
			String filer, String[] data) {
		DiskInfo diskInfo = new DiskInfo();
		diskInfo.setDiskType(2);
		diskInfo.setMediaServerName(mediaServer);
		diskInfo.setFilerName(filer);
		for (int i = 0; i < data.length; i++) {
			StringTokenizer stok = new StringTokenizer(data[i]);
			String volumeName = null;
			long volumeCapacity = 0;
			long availableStorage = 0;
			// loop for one volume's details
			if (stok.hasMoreElements()) {
				stok.nextToken(); /* ignore disk index */
			}
			if (stok.hasMoreElements()) {
				String temp = (String) stok.nextToken();
				volumeCapacity = Long.parseLong(temp);
			}
			if (stok.hasMoreElements()) {
				String temp = (String) stok.nextToken();
				long usedStorage = Long.parseLong(temp);
				availableStorage = volumeCapacity - usedStorage;
			}
			if (stok.hasMoreElements()) {
				// Takes only the next whitespace-separated token, so a name containing spaces is
				// cut at the first one.
				volumeName = (String) stok.nextToken();
			}
			diskInfo.addVolumeInfo(volumeName, volumeCapacity, availableStorage);
		}
		return diskInfo;
	}

	/**
	 * This method parses the 'data' array and populates the 'PureDiskInfo'
	 * data structure.
	 * 
	 * @param data
	 * @return An instance of populated 'PureDiskInfo' data structure.
	 */
	public static PureDiskInfo parsePureDiskLogicalDeviceData(
			String[] data) {
		PureDiskInfo pDInfo = new PureDiskInfo();
		// Null input yields an empty PureDiskInfo rather than an exception.
		if (data == null) {
			return pDInfo;
		}
		for (int i = 0; i < data.length; i++) {
			StringTokenizer stok = new StringTokenizer(data[i]);
			String logDevName = null;
			long capacity = 0;
			long usedStorage = 0;
			long availableStorage = 0;
			// loop for one volume's details
			if (stok.hasMoreElements()) {
				stok.nextToken(); /* ignore disk index */
			}
			if (stok.hasMoreElements()) {
				String temp = (String) stok.nextToken();
				capacity = Long.parseLong(temp);
			}
			if (stok.hasMoreElements()) {
				String temp = (String) stok.nextToken();
				usedStorage = Long.parseLong(temp);
				availableStorage = capacity - usedStorage;
			}
			if (stok.hasMoreElements()) {
				logDevName = (String) stok.nextToken();
			}
			pDInfo.setLogDeviceNameArray(logDevName);
			pDInfo.setTotalUsedCapacity(usedStorage);
			pDInfo.setTotalAvailableStorage(availableStorage);
			pDInfo.setTotalCapacity(capacity);
		}
		return pDInfo;
	}

	/**
	 * This method is used to parse the NearStore server capability information.
	 * 
	 * @param data
	 * @return An arraylist containing NearStore server capabilities.
	 */
	public static ArrayList parseNearStoreServerCapabilityInfo(String[] data) {
		ArrayList serverCap = new ArrayList();
		// Flattens every token of every line into one list, in input order. Blank lines add
		// nothing.
		for (int i = 0; i < data.length; i++) {
			StringTokenizer stok = new StringTokenizer(data[i]);
			while (stok.hasMoreElements()) {
				serverCap.add(stok.nextToken());
			}
		}
		return serverCap;
	}
}
