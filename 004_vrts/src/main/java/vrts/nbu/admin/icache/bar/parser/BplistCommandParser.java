/*
 * Turns key=value reply lines and space-separated file-listing lines into data objects: Hyper-V
 * settings go into a HyperVServerData, VMware and vCloud settings into a VMServerData, and file
 * entries into an array of RestoreFileInfo. Every method is static and builds a fresh result on
 * each call. The only state they share is the constant key names and the minimum token count, so
 * calls need no set order. For key=value lines, the text before the first '=' picks a setter by
 * substring match, so the order of the checks decides which setter wins when one key name contains
 * another.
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
 * This class segregates the various fields of the bplist output into individual
 * data items.
 * 
 */
public class BplistCommandParser extends AbstractCommandParser{
		
	
	/**
	 * Only these two values of the VIRTUAL_DISK_SELECTION key set a flag; they are compared
	 * ignoring case.
	 */
	private static final String VIRTUAL_DISK_DATA_DISKS_EXCLUDED = "Data drives excluded";
	private static final String VIRTUAL_DISK_BOOT_DISKS_EXCLUDED = "Boot disk excluded";
	/**
	 * Key names are matched as substrings, not whole keys, so a key containing one of these names
	 * anywhere is treated as that key.
	 */
	private static final String VM_TEMPLATE = "VMTEMPLATE";
	private static final String VM_VAPP = "VMVAPP";
	private static final String VM_CLUSTER = "VMCLUSTER";
	private static final String VM_CLUSTER_PATH = "VMCLUSTER_PATH";
	private static final String VM_DNS_NAME = "VMDNSNAME";
	private static final String HYPERV_SERVER = "HYPERV_SERVER";
	private static final String HYPERV_GUID = "HYPERV_GUID";	
	private static final String HYPERV_BACKUP_METHOD = "HYPERV_BACKUP_METHOD";
	private static final String HYPERV_VM_DISPLAY_NAME = "HYPERV_VM_DISPLAY_NAME";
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
	 * A listing line with fewer tokens than this is skipped as not being a file entry.
	 */
	public static int TOKENS_EXPECTED = 25;	
	
	/**
     * Method to parse individual elements from the Hyper-V Server data.
     *  
     * @param The dataFromServer is an array, the content of which looks like 
     * 		  HYPERV_SERVER=hyperv-host.example
	          HYPERV_BACKUP_METHOD=VSS
	          HYPERV_GUID=2BFB5313-B9E6-45B7-8915-BE56D634E495
	          HYPERV_VM_DISPLAY_NAME=W2k12_KB2940340_1VM
	          HYPERV_BACKUP_RESULT=SUCCESSFUL         	
	          INFO DATA_TRANSFER_SIZE KBytes=0
	          INFO TRY_DATA_TRANSFER Files=0
	          INFO QUEUE_SIZE KBytes=0
	          INFO QUEUE Files=0
     * 
     * This method parses the following Data only:
	          HYPERV_SERVER=hyperv-host.example
	          HYPERV_BACKUP_METHOD=VSS
	          HYPERV_GUID=2BFB5313-B9E6-45B7-8915-BE56D634E495
	          HYPERV_VM_DISPLAY_NAME=W2k12_KB2940340_1VM
	           
     * @return Parsed data stored in a HyperVServerData object data structure 
     */
    public static HyperVServerData parseHyperVServerData(String[] dataFromServer)
	 {	 	
    	HyperVServerData hyperVServerData = new HyperVServerData();
    	// Lines are handled in order, so when a key repeats, the value from the later line
    	// replaces the earlier one.
    	for(int i=0; i<dataFromServer.length; i++)
    	{
    		String serverData = dataFromServer[i];
    		// A line with no '=' gives -1 + 1 = 0, so the whole line becomes the value, but it is
    		// only used if the line contains one of the key names.
    		int startPosition = serverData.indexOf("=")+1;
    		String serverString = serverData.substring(startPosition);
    		// The match runs on the whole line, value included, unlike parseVMServerData, which
    		// matches only the text before '='.
    		if(serverData.indexOf(HYPERV_SERVER) != -1)
    		{
    			hyperVServerData.setHyperVOrStagingMachineName(serverString);
    		}
    		else if(serverData.indexOf(HYPERV_GUID) != -1)
    		{
    			hyperVServerData.setHyperVGuid(serverString);
    		}
    		else if(serverData.indexOf(HYPERV_BACKUP_METHOD) != -1)
    		{
    			hyperVServerData.setHyperVWMIMethod(serverString);
    		}
    		else if(serverData.indexOf(HYPERV_VM_DISPLAY_NAME) != -1)
    		{
    			hyperVServerData.setHyperVDisplayName(serverString);
    		}    		
    	}    	
    	// Fields with no matching line keep whatever HyperVServerData sets by default.
    	return hyperVServerData;    	
	 }
    
    /**
     * Method to parse individual elements from the VM Server data.
     *  
     * @param The dataFromServer is an array, the content of which looks like 
     * 		  VMSERVER=vmserver.example
              VMPROXY=vmserver.example
              VMMNT=vmserver.example
              VMHOSTNAME=vmserver.example
              Snapshot_method=vStorage
              DisplayName=RHEL_LVM2
              VMGUID=4228E5EC-D0AA-B378-E7F6-D5ACC8EFCA86
              VMUUID=d5 e5 28 42 aa d0 78 b3-e7 f6 d5 ac c8 ef ca 86
              VMXDIR=nfs-lun10
              VMVERSION=8
              VMSERVERTYPE=VirtualCenter
              VMHYPERVISOR=VMWARE.vcenter.example
              VMNETWORK=VM Network          	
              INFO DATA_TRANSFER_SIZE KBytes=0
              INFO TRY_DATA_TRANSFER Files=0
              INFO QUEUE_SIZE KBytes=0
              INFO QUEUE Files=0
     * 
     * This method parses the following Data only:
              VMSERVER=vmserver.example
              VMPROXY=vmserver.example
              VMMNT=vmserver.example
              VMHOSTNAME=vmserver.example
              Snapshot_method=vStorage
              DisplayName=RHEL_LVM2
              VMGUID=4228E5EC-D0AA-B378-E7F6-D5ACC8EFCA86
              VMUUID=d5 e5 28 42 aa d0 78 b3-e7 f6 d5 ac c8 ef ca 86
              VMXDIR=nfs-lun10
              VMVERSION=8
              VMSERVERTYPE=VirtualCenter
              VMNETWORK=VM Network          	 	             
     * @return Parsed data stored in a VMServerData object data structure 
     */
    public static VMServerData parseVMServerData(String[] dataFromServer)
	 {	 
    	VMServerData vmServerData = new VMServerData();    	
    	for(int i=0; i<dataFromServer.length; i++)
    	{    	
    		String serverDataTemp = dataFromServer[i]; 
    		// The value is everything after the first '=', so later '=' signs stay in the value,
    		// and spaces inside it, as in a UUID like "d5 e5 28 42 ...", are kept.
    		int startPosition = serverDataTemp.indexOf("=")+1;
    		// A position of 0 means indexOf returned -1, so lines without '=' are skipped
    		// entirely.
    		if(startPosition != 0)
    		{
    			String serverData = serverDataTemp.substring(0, startPosition-1);
    			String serverStringTemp = serverDataTemp.substring(startPosition);
    			Charset charset = Charset.forName("UTF-8");
    			CharsetDecoder decoder = charset.newDecoder();
    			String serverString;
				try
				{
					// Encoding to UTF-8 and decoding with a UTF-8 decoder gives back the same text
					// for well-formed strings; if either step throws, the undecoded value is used
					// instead.
					serverString = decoder.decode(ByteBuffer.wrap(serverStringTemp.getBytes("UTF-8"))).toString();
				}
				catch(CharacterCodingException e)
				{
					e.printStackTrace();
					serverString = serverStringTemp;
    			}
				catch(UnsupportedEncodingException e)
				{
					e.printStackTrace();
					serverString = serverStringTemp;
    			}
    			// This check must come first and ignores case because the sample key VMSERVERTYPE
    			// contains VMSERVER; checked later, it would be added as a VM server instead.
    			if(serverData.toUpperCase().indexOf(VM_SERVERTYPE.toUpperCase()) != -1)
        		{
        			vmServerData.setVmServerType(serverString);
        		}
        		else if(serverData.indexOf(VM_SERVER_STR) != -1)
        		{
        			// The add methods are called once per matching line, so repeated VMSERVER or
        			// VMPROXY lines each pass their value on.
        			vmServerData.addVMServer(serverString);
        		}
        		else if(serverData.indexOf(VM_PROXY_SERVER_STR) != -1)
        		{
        			vmServerData.addProxyServer(serverString);
        		}
        		else if(serverData.indexOf(VM_MNT_STR) != -1)
        		{
        			vmServerData.setVmMountServerString(serverString);
        		}        		
        		else if(serverData.indexOf(VM_SNAPSHOT_METHOD) != -1)
        		{
        			vmServerData.setVMSnapshotMethod(serverString);
        		}
        		else if(serverData.indexOf(VM_DISPLAY_NAME) != -1)
        		{
        			vmServerData.setVMDisplayName(serverString);
        		}      		
        		else if(serverData.indexOf(VM_VAPP) != -1)
        		{        			
        			vmServerData.setVApp(serverString);
        		}        			
        		else if(serverData.indexOf(VM_ESXHOST) != -1)
        		{
        			vmServerData.setEsxServer(serverString);
        		}
        		else if(serverData.indexOf(VM_DNS_NAME) != -1){
        			vmServerData.setDnsName(serverString);
        		}           		
        		else if(serverData.indexOf(VM_TEMPLATE) != -1)
        		{
        			vmServerData.setTemplate(serverString);
        		}
        		else if(serverData.indexOf(VM_CLUSTER_PATH) != -1)
        		{
        			vmServerData.setClusterPath(serverString);
        		}
        		else if(serverData.indexOf(VM_CLUSTER) != -1)
        		{
        			vmServerData.setCluster(serverString);
        		} 
        		else if(serverData.indexOf(VM_GUID) != -1)
        		{
        			vmServerData.setBiosUUID(serverString);
        		}
        		else if(serverData.indexOf(VM_UUID) != -1)
        		{
        			vmServerData.setInstanceUUID(serverString);
        		}
        		else if(serverData.indexOf(VM_VMXDIR) != -1)
        		{
        			vmServerData.setDatastore(serverString);
        		}
        		else if(serverData.indexOf(VM_VMDATACENTER) != -1)
        		{
        			vmServerData.setDatacenter(serverString);
        		}
        		else if(serverData.indexOf(VM_FOLDER) != -1)
        		{
        			vmServerData.setFolder(serverString);
        		}
        		else if(serverData.indexOf(VM_VMRESOURCEPOOL) != -1)
        		{
        			vmServerData.setResourcePool(serverString);
        		}
        		else if(serverData.indexOf(VM_NAMEUSE) != -1)
        		{
        			vmServerData.setBackupReference(serverString);
        		}
        		else if(serverData.indexOf(VM_HOSTNAME) != -1)
        		{
        			vmServerData.setVMHostname(serverString);
        		}
        		else if(serverData.indexOf(VM_NETWORK) != -1)
        		{
        			// Network values build up across lines: the list is created on the first
        			// VMNETWORK line and each further line appends to it.
        			ArrayList<String> backedupNetworkList = vmServerData.getBackedupNetworkList();
        			if(backedupNetworkList == null){
        				backedupNetworkList = new ArrayList<String>();
        			}
        			backedupNetworkList.add(serverString);
        			vmServerData.setBackedupNetworkList(backedupNetworkList);
        		}
        		else if(serverData.indexOf(VM_RESTORETRANSPORT) != -1)
        		{
        			vmServerData.setDefaultBackupTransportType(serverString);
        		}
        		else if(serverData.indexOf(VM_INDEPENDENT_SKIPPED) != -1)
        		{
        			// Boolean.parseBoolean yields true only for "true" in any case; any other
        			// text, such as "yes" or "1", gives false.
        			vmServerData.setIndependentSkipped(Boolean.parseBoolean(serverString));
        		}
        		else if(serverData.indexOf(VM_RDMSKIPPED) != -1)
        		{
        			vmServerData.setRdmSkipped(Boolean.parseBoolean(serverString));
        		}
        		else if(serverData.indexOf(VM_VIRTUAL_DISK_SELECTION) != -1)
        		{
        			// Only ever sets a flag to true; any other value leaves both flags as they
        			// were.
        			if(serverString.equalsIgnoreCase(VIRTUAL_DISK_BOOT_DISKS_EXCLUDED))
        			{
        				vmServerData.setBootDisksSkipped(true);
        			}
        			else if(serverString.equalsIgnoreCase(VIRTUAL_DISK_DATA_DISKS_EXCLUDED))
        			{
        				vmServerData.setDataDisksSkipped(true);
        			}        			
        		}
        		else if(serverData.indexOf(VM_VERSION) != -1)
        		{
        			vmServerData.setVMVersion(serverString);
        		}
        		else if(serverData.indexOf(VM_VCLOUD) != -1)
        		{
        			vmServerData.setVCloudServer(serverString);
        		}
        		else if(serverData.indexOf(VM_VCDORG) != -1)
        		{
        			// VCDORGVDC also contains VCDORG, so the nested test separates the
        			// organisation VDC from the organisation itself.
        			if(serverData.indexOf(VM_VCDORGVDC) != -1)
        			{
        				vmServerData.setVCloudOrgVDC(serverString);
        			}
        			else
        			{
        				vmServerData.setVCloudOrganization(serverString);
        			}        			
        		}
        		else if(serverData.indexOf(VM_VCDVAPP) != -1)
        		{
        			vmServerData.setVCloudVApp(serverString);
        		}
        		else if(serverData.indexOf(VM_VCDVMNAME) != -1)
        		{
        			vmServerData.setVCloudVMName(serverString);
        		}
        		else if(serverData.indexOf(VM_VAPPSTATUS) != -1)
        		{
        			vmServerData.setVCloudVAppStatus(serverString);
        		}
        		else if(serverData.indexOf(VM_VCDCATALOG) != -1)
        		{
        			vmServerData.setVCloudCatalog(serverString);
        		}
        		else if(serverData.indexOf(VM_OTHERVAPPVMS) != -1)
        		{
        			// A non-numeric value throws NumberFormatException, which is not caught here,
        			// so it ends the whole parse.
        			vmServerData.setVCloudvAppVMCount(Integer.parseInt(serverString));
        		}
        		else if(serverData.indexOf(VM_OTHERVAPPNAMES) != -1)
        		{
        			ArrayList<String>oldVMlist = vmServerData.getOthervAppVMs();
        			// Names are split on commas and StringTokenizer drops empty pieces, so "a,,b"
        			// adds "a" and "b"; they are appended to any list already present.
        			StringTokenizer tokens = new StringTokenizer(serverString, ",");        			
        			if(oldVMlist == null){
        				oldVMlist = new ArrayList<String>();
        			}
        			while(tokens.hasMoreElements())
        			{
        				oldVMlist.add((String) tokens.nextElement());
        			}        			
        			vmServerData.setOthervAppVMs(oldVMlist);
        		}        		
    		}    		
    	}
    	return vmServerData;
	 }
    
    /**
	 * Parses the list of files in this file list and returns the parsed files
	 * in an array.
	 * 
	 * @param dataFromServer the lines of the file list.
	 * @return the parsed files that are present in the file list.
	 */
	public static RestoreFileInfo[] parseRestoreFileList(String[] dataFromServer) {
		// Collects one RestoreFileInfo for each line that has enough tokens, in input order.
		List fileInfoList = new ArrayList();
		for (int i=0 ; i < dataFromServer.length; i++) {
			String line = dataFromServer[i].trim();
			// A space delimiter in StringTokenizer treats a run of spaces as one separator, so
			// fields may be padded with several spaces.
			StringTokenizer st = new StringTokenizer(line, " ");
			int tokenCount = st.countTokens();
			String []dataArr = null;
			// Lines with fewer than TOKENS_EXPECTED (25) tokens are ignored silently, so header or
			// short lines are dropped rather than failing.
			if( tokenCount >= TOKENS_EXPECTED) {
				RestoreFileInfo fileInfo = new RestoreFileInfo();
				dataArr = new String[tokenCount];
				int tokenIndex = 0;
				while(st.hasMoreTokens()) {
					dataArr[tokenIndex++] = st.nextToken();
				}
				// The fixed field positions come from BARConstants; every index used must be below
				// the line's token count, or the array access throws.
				fileInfo.setInImageValue(dataArr[BARConstants.IN_IMAGE_FIELD]);
				fileInfo.setPermissions(dataArr[BARConstants.MODE_FIELD]);
				fileInfo.setLengthField(dataArr[BARConstants.LENGTH_FIELD]);
				fileInfo.setGbMaskField(dataArr[BARConstants.GB_MASK_FFFF_FIELD]);
				fileInfo.setRawPartField(dataArr[BARConstants.RAW_PART_SZ_FIELD]);
				fileInfo.setGbShiftField(dataArr[BARConstants.GB_SHIFT_16_FIELD]);
				fileInfo.setFileSize(dataArr[BARConstants.SIZE2_FIELD]);
				fileInfo.setFileNum(dataArr[BARConstants.FILENUM_FIELD]);
				fileInfo.setBlkNum(dataArr[BARConstants.BLKNUM_FIELD]);
				fileInfo.setDeviceNum(dataArr[BARConstants.DEVICE_NUM_FIELD]);
				fileInfo.setPathLengthField(dataArr[BARConstants.PATHLEN_FIELD]);
				fileInfo.setScheduleField(dataArr[BARConstants.SCHEDULE_FIELD]);
				fileInfo.setPolicyLength(dataArr[BARConstants.POLICYLEN_FIELD]);
				fileInfo.setPolicy(dataArr[BARConstants.POLICY_LEN]);
								
				// The time fields must be plain decimal numbers, since Long.parseLong throws
				// NumberFormatException otherwise.
				fileInfo.setModifiedTime(Long.parseLong(dataArr[BARConstants.MTIME_FIELD]));
				fileInfo.setBackupTime(Long.parseLong(dataArr[BARConstants.BTIME_FIELD]));
				
				// the last three tokens (and their separators) follow the path
				int pathDelemiter = 0;
				// The last three tokens are read from the end of the array because the path before
				// them may contain spaces and split into any number of tokens.
				fileInfo.setQuisced(Integer.parseInt(dataArr[--tokenCount]));pathDelemiter+=2;
				fileInfo.setImageProperty(Integer.parseInt(dataArr[--tokenCount]));pathDelemiter+=2;
				fileInfo.setDataFormat(Integer.parseInt(dataArr[--tokenCount]));pathDelemiter+=2;
				// The path is cut from the raw line rather than rebuilt from tokens so that spaces
				// inside it survive. It starts where the path token's text first occurs and ends 6
				// characters before the line end; for a line ending "/dir/a b 0 1 2", dropping 6
				// characters removes " 0 1 2". That only works when each trailing field is one
				// character wide.
				String fullPath = line.substring(line
						.indexOf(dataArr[BARConstants.PATH_FIELD]),(line.length() - pathDelemiter));
				// Removes any whitespace left at the start of the cut path.
				fullPath = fullPath.replaceAll("^\\s+", "");
				// Temporary fix to stop displaying Mongodb data backed by NB chunkify.
				if(fullPath.indexOf("/APPLICATION_TYPE=mongodb") != -1)
				{
					fullPath = null;
					// A single matching path ends the loop at once, and the caller receives null
					// instead of an array.
					return null;
				}
				fileInfo.setFullPath(fullPath);
				
				fileInfoList.add(fileInfo);
			}
		}
		// If no line qualifies, the result is an empty array, not null.
		return (RestoreFileInfo[]) fileInfoList
				.toArray(new RestoreFileInfo[fileInfoList.size()]);
	}
}
