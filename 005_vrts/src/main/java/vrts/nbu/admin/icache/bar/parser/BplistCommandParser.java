/*
 * Turns lines of bplist output into restore data. Key=value lines become a VMServerData or a
 * HyperVServerData by matching known key strings, and space-separated file listing lines become
 * RestoreFileInfo records. Each public method is static, takes the command's output lines and
 * builds a fresh result, so calls share no state. The string constants are matched as substrings
 * rather than as whole keys, so their order in the if-else chains decides which setter receives a
 * line. File listing lines are read by fixed positions from BARConstants, with the last three
 * fields taken from the end of the line.
 */
package vrts.nbu.admin.icache.bar.parser;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.bar.constants.BARConstants;
import vrts.nbu.admin.icache.bar.dto.HyperVServerData;
import vrts.nbu.admin.icache.bar.dto.RestoreFileInfo;
import vrts.nbu.admin.icache.bar.dto.VMServerData;

/**
 * Parser for bplist output
 */

public class BplistCommandParser extends AbstractCommandParser {

	/**
	 * This and the next constant are the only VIRTUAL_DISK_SELECTION values, compared ignoring
	 * case, that set a skipped flag; any other value leaves both flags unchanged.
	 */
	private static final String VIRTUAL_DISK_DATA_DISKS_EXCLUDED = "Data drives excluded";

	private static final String VIRTUAL_DISK_BOOT_DISKS_EXCLUDED = "Boot disk excluded";

	private static final String VM_TEMPLATE = "VMTEMPLATE";

	private static final String VM_VAPP = "VMVAPP";

	private static final String VM_CLUSTER = "VMCLUSTER";

	private static final String VM_DNS_NAME = "VMDNSNAME";

	/**
	 * parseHyperVServerData searches for the four HYPERV_ keys anywhere in the whole line, the
	 * value included.
	 */
	private static final String HYPERV_SERVER = "HYPERV_SERVER";

	private static final String HYPERV_GUID = "HYPERV_GUID";

	private static final String HYPERV_BACKUP_METHOD = "HYPERV_BACKUP_METHOD";

	private static final String HYPERV_VM_DISPLAY_NAME = "HYPERV_VM_DISPLAY_NAME";

	/**
	 * Matched case-sensitively inside the key text. A key that also contains VMServerType in any
	 * case goes to the server type setter instead of the server list.
	 */
	private static final String VM_SERVER_STR = "VMSERVER";
	
	private static final String VM_PROXY_SERVER_STR = "VMPROXY";
	
	private static final String VM_MNT_STR = "VMMNT";

	private static final String VM_SNAPSHOT_METHOD = "Snapshot_method";

	private static final String VM_DISPLAY_NAME = "DisplayName";

	private static final String VM_ESXHOST = "ESXHOST";

	private static final String VM_GUID = "VMGUID";

	private static final String VM_UUID = "VMUUID";

	private static final String VM_VMXDIR = "VMXDIR";

	private static final String VM_VMDATACENTER = "DataCenter";

	private static final String VM_FOLDER = "Folder";

	private static final String VM_VMRESOURCEPOOL = "VMRESOURCEPOOL";

	private static final String VM_NAMEUSE = "NameUse";

	private static final String VM_HOSTNAME = "VMHOSTNAME";

	private static final String VM_SERVERTYPE = "VMServerType";

	private static final String VM_NETWORK = "VMNETWORK";

	private static final String VM_RESTORETRANSPORT = "RestoreTransport";

	private static final String VM_RDMSKIPPED = "RDMSKIPPED";
	
	private static final String VM_INDEPENDENT_SKIPPED = "INDEPENDENTSKIPPED";

	private static final String VM_VIRTUAL_DISK_SELECTION = "VIRTUAL_DISK_SELECTION";

	private static final String VM_VERSION = "VMVERSION";

	private static final String VM_VCLOUD = "VCLOUD";

	private static final String VM_VCDORG = "VCDORG";

	private static final String VM_VCDVAPP = "VCDVAPP";

	private static final String VM_VCDORGVDC = "VCDORGVDC";

	private static final String VM_VCDVMNAME = "VCDVMNAME";

	private static final String VM_VAPPSTATUS = "VAPPSTATUS";

	private static final String VM_VCDCATALOG = "VCDCATALOG";

	private static final String VM_OTHERVAPPVMS = "OTHERVAPPVMS";

	private static final String VM_OTHERVAPPNAMES = "OTHERVAPPNAMES";
	
	/**
	 * Static number of tokens expected from the bplist output.
	 */
	public static int TOKENS_EXPECTED = 25;

	/**
	 * This method parses the Hyper-V VMs specific data.
	 * 
	 * @param dataFromServer
	 *            String array containing the outputs from the server
	 * @return HyperVServerData object containing various information required
	 *         during the restore.
	 */
	public static HyperVServerData parseHyperVServerData(String[] dataFromServer) {

		HyperVServerData hyperVServerData = new HyperVServerData();
		String serverString;
		String serverDataTemp;
		int startPosition;

		for (int i = 0; i < dataFromServer.length; i++) {

			serverDataTemp = dataFromServer[i];
			// The value starts after the first '='. With no '=', indexOf gives -1, so
			// startPosition is 0 and the whole line becomes the value.
			startPosition = serverDataTemp.indexOf("=") + 1;
			serverString = serverDataTemp.substring(startPosition);
			// Keys are sought in the whole line, not just the text before '=', and only the first
			// matching branch runs, with HYPERV_SERVER tested first. A later line with the same
			// key overwrites the earlier value.
			if (serverDataTemp.indexOf(HYPERV_SERVER) != -1) {
				hyperVServerData
						.setHyperVOrStagingMachineName(serverString);
			} else if (serverDataTemp.indexOf(HYPERV_GUID) != -1) {
				hyperVServerData.setHyperVGuid(serverString);
			} else if (serverDataTemp.indexOf(HYPERV_BACKUP_METHOD) != -1) {
				hyperVServerData.setHyperVWMIMethod(serverString);
			} else if (serverDataTemp.indexOf(HYPERV_VM_DISPLAY_NAME) != -1) {
				hyperVServerData.setHyperVDisplayName(serverString);
			}
		}
		return hyperVServerData;
	}

	/**
	 * This method parses the VM Server specific data.
	 * 
	 * @param dataFromServer
	 *            String array containing the outputs from the server
	 * @return VMServerData object containing various information required
	 *         during the restore.
	 */
	public static VMServerData parseVMServerData(String[] dataFromServer) {

		VMServerData vmServerData = new VMServerData();
		String serverData = null;
		String serverString;
		String serverStringTemp;
		String serverDataTemp;
		int startPosition;

		for (int i = 0; i < dataFromServer.length; i++) {
			serverDataTemp = dataFromServer[i];
			startPosition = serverDataTemp.indexOf("=") + 1;
			// Lines without '=' give startPosition 0 and are skipped. The split is at the first
			// '=', so NameUse=1 gives key NameUse and value 1, and a=b=c gives key a and value
			// b=c.
			if (startPosition != 0) {
				serverData = serverDataTemp.substring(0, startPosition - 1);
				serverStringTemp = serverDataTemp.substring(startPosition);
				// The value is encoded to UTF-8 bytes and run back through a UTF-8 decoder, whose
				// default action reports malformed input as an exception. On either caught
				// exception the raw value is kept and the stack trace printed.
				Charset charset = Charset.forName("UTF-8");
				CharsetDecoder decoder = charset.newDecoder();
				try {
					serverString = decoder.decode(
							ByteBuffer
									.wrap(serverStringTemp.getBytes("UTF-8")))
							.toString();
				} catch (CharacterCodingException e) {
					serverString = serverStringTemp;
					e.printStackTrace();
				} catch (UnsupportedEncodingException e) {
					serverString = serverStringTemp;
					e.printStackTrace();
				}
				// Keys match by containment (the server type's key in any case), first match wins,
				// so branch order matters for keys that contain another key. VMSERVER and VMPROXY
				// add to lists; most other keys overwrite the last value.
				if (serverData.indexOf(VM_SERVER_STR) != -1
						&& serverData.toUpperCase().indexOf(VM_SERVERTYPE.toUpperCase()) == -1) {
					vmServerData.addVMServer(serverString);
				} else if (serverData.indexOf(VM_PROXY_SERVER_STR) != -1) {
					vmServerData.addProxyServer(serverString);
				} else if (serverData.indexOf(VM_MNT_STR) != -1) {
					vmServerData.setVmMountServerString(serverString);
				} else if (serverData.indexOf(VM_SNAPSHOT_METHOD) != -1) {
					vmServerData.setVMSnapshotMethod(serverString);
				} else if (serverData.indexOf(VM_DISPLAY_NAME) != -1) {
					vmServerData.setVMDisplayName(serverString);
				} else if (serverData.indexOf(VM_VAPP) != -1) {
					vmServerData.setVApp(serverString);
				} else if (serverData.indexOf(VM_ESXHOST) != -1) {
					vmServerData.setEsxServer(serverString);
				} else if (serverData.indexOf(VM_DNS_NAME) != -1) {
					vmServerData.setDnsName(serverString);
				} else if (serverData.indexOf(VM_TEMPLATE) != -1) {
					vmServerData.setTemplate(serverString);
				} else if (serverData.indexOf(VM_CLUSTER) != -1) {
					vmServerData.setCluster(serverString);
				} else if (serverData.indexOf(VM_GUID) != -1) {
					vmServerData.setBiosUUID(serverString);
				} else if (serverData.indexOf(VM_UUID) != -1) {
					vmServerData.setInstanceUUID(serverString);
				} else if (serverData.indexOf(VM_VMXDIR) != -1) {
					vmServerData.setDatastore(serverString);
				} else if (serverData.indexOf(VM_VMDATACENTER) != -1) {
					vmServerData.setDatacenter(serverString);
				} else if (serverData.indexOf(VM_FOLDER) != -1) {
					vmServerData.setFolder(serverString);
				} else if (serverData.indexOf(VM_VMRESOURCEPOOL) != -1) {
					vmServerData.setResourcePool(serverString);
				} else if (serverData.indexOf(VM_NAMEUSE) != -1) {
					vmServerData.setBackupReference(serverString);
				} else if (serverData.indexOf(VM_HOSTNAME) != -1) {
					vmServerData.setVMHostname(serverString);
				} else if (serverData.toUpperCase().indexOf(VM_SERVERTYPE.toUpperCase()) != -1) {
					vmServerData.setVmServerType(serverString);
				} else if (serverData.indexOf(VM_NETWORK) != -1) {
					// Each VMNETWORK line appends to the network list, which is created on the
					// first one, so several networks are kept in the order they appear.
					ArrayList backedupNetworkList = vmServerData
							.getBackedupNetworkList();
					if (backedupNetworkList == null) {
						backedupNetworkList = new ArrayList();
					}
					backedupNetworkList.add(serverString);
					vmServerData.setBackedupNetworkList(backedupNetworkList);
				} else if (serverData.indexOf(VM_RESTORETRANSPORT) != -1) {
					vmServerData.setDefaultBackupTransportType(serverString);
				} else if (serverData.indexOf(VM_RDMSKIPPED) != -1) {
					// Boolean.parseBoolean gives true only for "true" in any case; anything else,
					// an empty value included, gives false.
					vmServerData.setRdmSkipped(Boolean.parseBoolean(serverString));
				} else if (serverData.indexOf(VM_INDEPENDENT_SKIPPED) != -1) {
					vmServerData.setIndependentSkipped(Boolean.parseBoolean(serverString));
				} else if (serverData.indexOf(VM_VIRTUAL_DISK_SELECTION) != -1) {
					if (serverString
							.equalsIgnoreCase(VIRTUAL_DISK_BOOT_DISKS_EXCLUDED)) {
						vmServerData.setBootDisksSkipped(true);
					} else if (serverString
							.equalsIgnoreCase(VIRTUAL_DISK_DATA_DISKS_EXCLUDED)) {
						vmServerData.setDataDisksSkipped(true);
					}
				} else if (serverData.indexOf(VM_VERSION) != -1) {
					vmServerData.setVMVersion(serverString);
				} else if (serverData.indexOf(VM_VCLOUD) != -1) {
					vmServerData.setVCloudServer(serverString);
				} else if (serverData.indexOf(VM_VCDORG) != -1) {
					// VCDORGVDC contains VCDORG, so it has to be told apart inside this branch; a
					// separate later branch for it would never be reached.
					if (serverData.indexOf(VM_VCDORGVDC) != -1) {
						vmServerData.setVCloudOrgVDC(serverString);
					} else {
						vmServerData.setVCloudOrganization(serverString);
					}
				} else if (serverData.indexOf(VM_VCDVAPP) != -1) {
					vmServerData.setVCloudVApp(serverString);
				} else if (serverData.indexOf(VM_VCDVMNAME) != -1) {
					vmServerData.setVCloudVMName(serverString);
				} else if (serverData.indexOf(VM_VAPPSTATUS) != -1) {
					vmServerData.setVCloudVAppStatus(serverString);
				} else if (serverData.indexOf(VM_VCDCATALOG) != -1) {
					vmServerData.setVCloudCatalog(serverString);
				} else if (serverData.indexOf(VM_OTHERVAPPVMS) != -1) {
					// A non-numeric value throws NumberFormatException out of parseVMServerData,
					// and the data parsed so far is lost.
					vmServerData.setVCloudvAppVMCount(Integer
							.parseInt(serverString));
				} else if (serverData.indexOf(VM_OTHERVAPPNAMES) != -1) {
					// Names from the comma-separated value are appended to any list already held,
					// so repeated OTHERVAPPNAMES lines accumulate. StringTokenizer drops empty
					// items between commas.
					ArrayList<String> oldVMlist = null;
					oldVMlist = vmServerData.getOthervAppVMs();
					StringTokenizer tokens = new StringTokenizer(
							serverString, ",");
					if (oldVMlist == null) {
						oldVMlist = new ArrayList<String>();
					}
					while (tokens.hasMoreElements()) {
						oldVMlist.add((String) tokens.nextElement());
					}
					vmServerData.setOthervAppVMs(oldVMlist);
				}
			}
		}
		return vmServerData;
	}

	/**
	 * This method parses the data returned after doing bplist -l to list the
	 * files in a backup.
	 * 
	 * @param dataFromServer
	 *            the lines returned from the command.
	 * 
	 * @return an array of RestoreFileInfo objects.
	 */
	public static RestoreFileInfo[] parseRestoreFileList(String[] dataFromServer) {

		List fileInfoList = new ArrayList();

		for (int i = 0; i < dataFromServer.length; i++) {

			// Lines are trimmed before being split on spaces; StringTokenizer skips empty tokens,
			// so a run of spaces counts as one separator.
			String line = dataFromServer[i].trim();
			StringTokenizer st = new StringTokenizer(
					line, " ");

			int tokenCount = st.countTokens();

			String[] dataArr = null;

			// Lines with fewer than TOKENS_EXPECTED tokens are skipped without error and add
			// nothing to the result.
			if (tokenCount >= TOKENS_EXPECTED) {

				RestoreFileInfo fileInfo = new RestoreFileInfo();

				dataArr = new String[tokenCount];

				int tokenIndex = 0;

				while (st.hasMoreTokens()) {

					dataArr[tokenIndex++] = st.nextToken();
				}

				// The field positions come from BARConstants and index the zero-based token array.
				fileInfo.setInImageValue(dataArr[BARConstants.IN_IMAGE_FIELD]);

				fileInfo.setPermissions(dataArr[BARConstants.MODE_FIELD]);

				fileInfo.setLengthField(dataArr[BARConstants.LENGTH_FIELD]);

				fileInfo.setGbMaskField(dataArr[BARConstants.GB_MASK_FFFF_FIELD]);

				fileInfo
						.setRawPartField(dataArr[BARConstants.RAW_PART_SZ_FIELD]);

				fileInfo.setGbShiftField(dataArr[BARConstants.GB_SHIFT_16_FIELD]);

				fileInfo.setFileSize(dataArr[BARConstants.SIZE2_FIELD]);

				fileInfo.setFileNum(dataArr[BARConstants.FILENUM_FIELD]);

				fileInfo.setBlkNum(dataArr[BARConstants.BLKNUM_FIELD]);

				fileInfo.setDeviceNum(dataArr[BARConstants.DEVICE_NUM_FIELD]);

				fileInfo
						.setPathLengthField(dataArr[BARConstants.PATHLEN_FIELD]);

				fileInfo.setScheduleField(dataArr[BARConstants.SCHEDULE_FIELD]);

				fileInfo.setPolicyLength(dataArr[BARConstants.POLICYLEN_FIELD]);

				fileInfo.setPolicy(dataArr[BARConstants.POLICY_LEN]);

				// Long.parseLong throws NumberFormatException out of the method on a non-numeric
				// time, abandoning the whole list.
				fileInfo.setModifiedTime(Long
						.parseLong(dataArr[BARConstants.MTIME_FIELD]));

				fileInfo.setBackupTime(Long
						.parseLong(dataArr[BARConstants.BTIME_FIELD]));

				// The last three tokens are read from the end of the array, so they are found
				// however many tokens a path with spaces adds in the middle. pathDelemiter counts
				// two characters per trailing field: one character plus the space before it.
				int pathDelemiter = 0;

				--tokenCount;

				fileInfo.setQuisced(Integer.parseInt(dataArr[tokenCount]));

				pathDelemiter += 2;

				--tokenCount;

				fileInfo
						.setImageProperty(Integer.parseInt(dataArr[tokenCount]));

				pathDelemiter += 2;

				--tokenCount;

				fileInfo.setDataFormat(Integer.parseInt(dataArr[tokenCount]));

				pathDelemiter += 2;

				// The path is cut from the raw line rather than rebuilt from tokens, so spaces
				// inside it survive. It starts at the first occurrence of the path token's text
				// and ends 6 characters before the end of the line. For a line ending in "/a
				// b/c.txt 0 1 2", the path token is "/a", and dropping the final " 0 1 2" leaves
				// "/a b/c.txt".
				String fullPath = line.substring(
						line.indexOf(dataArr[BARConstants.PATH_FIELD]), line
								.length()
								- pathDelemiter);

				fullPath = fullPath.replaceAll("^\\s+", "");

				fileInfo.setFullPath(fullPath);

				fileInfoList.add(fileInfo);
			}
		}
		// Only lines that passed the token count check appear, in input order; if none match, the
		// array is empty.
		return (RestoreFileInfo[]) (RestoreFileInfo[]) fileInfoList
				.toArray(new RestoreFileInfo[fileInfoList.size()]);
	}
}
