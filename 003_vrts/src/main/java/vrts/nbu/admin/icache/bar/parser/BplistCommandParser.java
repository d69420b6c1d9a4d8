/*
 * Turns lines of listing output into data objects. Three methods scan KEY=value lines and route
 * each value, by substring match on a key, into a HyperVServerData, VMServerData or
 * BigDataServerData. parseRestoreFileList splits wide space-separated records into RestoreFileInfo
 * entries by fixed field positions from BARConstants, reading the path from the raw line and the
 * last three tokens as numbers. ParseBigDataAppFileList keeps only records whose path has more
 * than one slash-separated part, then hands them to parseRestoreFileList. All methods are static;
 * the two record parsers share the public TOKENS_EXPECTED threshold.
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
import vrts.nbu.admin.icache.bar.dto.BigDataServerData;
import vrts.nbu.admin.icache.bar.dto.HyperVServerData;
import vrts.nbu.admin.icache.bar.dto.RestoreFileInfo;
import vrts.nbu.admin.icache.bar.dto.VMServerData;

public class BplistCommandParser extends AbstractCommandParser {
    /**
     * These are the only two VIRTUAL_DISK_SELECTION values that set a skip flag, and they are
     * compared ignoring case.
     */
    private static final String VIRTUAL_DISK_DATA_DISKS_EXCLUDED = "Data drives excluded";
    private static final String VIRTUAL_DISK_BOOT_DISKS_EXCLUDED = "Boot disk excluded";
    private static final String VM_TEMPLATE="VMTEMPLATE";
    private static final String VM_VAPP="VMVAPP";
    private static final String VM_CLUSTER = "VMCLUSTER";
    private static final String VM_CLUSTER_PATH = "VMCLUSTER_PATH";
    private static final String VM_DNS_NAME = "VMDNSNAME";
    private static final String HYPERV_SERVER = "HYPERV_SERVER";
    private static final String HYPERV_GUID = "HYPERV_GUID";
    private static final String HYPERV_BACKUP_METHOD="HYPERV_BACKUP_METHOD";
    private static final String HYPERV_VM_DISPLAY_NAME="HYPERV_VM_DISPLAY_NAME";
    private static final String VM_SERVER_STR="VMSERVER";
    private static final String VM_PROXY_SERVER_STR="VMPROXY";
    private static final String VM_MNT_STR="VMMNT";
    private static final String VM_SNAPSHOT_METHOD="Snapshot_method";
    private static final String VM_DISPLAY_NAME="DisplayName";
    private static final String VM_ESXHOST = "ESXHOST";
    private static final String VM_GUID="VMGUID";
    private static final String VM_UUID="VMUUID";
    private static final String VM_VMXDIR="VMXDIR";
    private static final String VM_VMDATACENTER="DataCenter";
    private static final String VM_FOLDER="Folder";
    private static final String VM_VMRESOURCEPOOL="VMRESOURCEPOOL";
    private static final String VM_NAMEUSE="NameUse";
    private static final String VM_HOSTNAME="VMHOSTNAME";
    private static final String VM_SERVERTYPE = "VMServerType";
    private static final String VM_NETWORK = "VMNETWORK";
    private static final String VM_RESTORETRANSPORT = "RestoreTransport";
    private static final String VM_RDMSKIPPED = "RDMSKIPPED";
    private static final String VM_INDEPENDENT_SKIPPED = "INDEPENDENTSKIPPED";
    private static final String VM_VIRTUAL_DISK_SELECTION = "VIRTUAL_DISK_SELECTION";
    private static final String VM_VERSION = "VMVERSION";    
    private static final String VM_VCLOUD = "VCLOUD";
    private static final String VM_VCDORG = "VCDORG";
    private static final String VM_VCDVAPP= "VCDVAPP";
    private static final String VM_VCDORGVDC= "VCDORGVDC";
    private static final String VM_VCDVMNAME = "VCDVMNAME";
    private static final String VM_VAPPSTATUS = "VAPPSTATUS";
    private static final String VM_VCDCATALOG = "VCDCATALOG";   
    private static final String VM_OTHERVAPPVMS = "OTHERVAPPVMS";
    private static final String VM_OTHERVAPPNAMES = "OTHERVAPPNAMES";

    private static final String APPLICATION_TYPE = "APPLICATION_TYPE";
    private static final String HYPERVISOR_TYPE = "HypervisorType";
    private static final String APPLICATION_SERVER = "APPLICATION_SERVER";
    private static final String VMSERVER = "VMSERVER";
    private static final String NUTANIX_VM_NETWORK_MAC_ADDRESS = "NUTANIX_VM_NETWORK_MAC_ADDRESS";
    private static final String NUTANIX_VM_UUID = "NUTANIX_VM_UUID";
    private static final String VMGUID = "VMGUID";
    private static final String NUTANIX_VM_DISK_INFO = "NUTANIX_VM_DISK_INFO";


    //This is the minimum number of tokens expected on a line;
    //lines with fewer tokens are skipped
    public static int TOKENS_EXPECTED = 25;

    public static HyperVServerData parseHyperVServerData(String dataFromServer[]) {
    	HyperVServerData hyperVServerData = new HyperVServerData();

        for (int i = 0; i < dataFromServer.length; i++) {
            String serverData = dataFromServer[i];
            // Without '=', indexOf returns -1, so startPosition is 0 and the whole line becomes
            // the value; for example, HYPERV_GUID=abc yields abc. Keys are then searched across
            // the whole line, value included.
            int startPosition = serverData.indexOf("=")+1;
            String serverString = serverData.substring(startPosition);
            // Each line reaches at most one setter: the first of these keys found anywhere in the
            // line.
            if (serverData.indexOf(HYPERV_SERVER) != -1) {
            	hyperVServerData.setHyperVOrStagingMachineName(serverString);
            } else if (serverData.indexOf(HYPERV_GUID) != -1) {
            	hyperVServerData.setHyperVGuid(serverString);
            } else if (serverData.indexOf(HYPERV_BACKUP_METHOD) != -1) {
            	hyperVServerData.setHyperVWMIMethod(serverString);
            } else if (serverData.indexOf(HYPERV_VM_DISPLAY_NAME) != -1) {
            	hyperVServerData.setHyperVDisplayName(serverString);
            }
        }
        return hyperVServerData;
    }

    /**
     * Unlike the other key-value parsers, this one splits each line into key and value and tests
     * only the key, so a value that contains a key name is not misrouted. Lines without '=' are
     * skipped.
     */
    public static VMServerData parseVMServerData(String dataFromServer[]) {
        VMServerData vmServerData = new VMServerData();
        for (int i = 0; i < dataFromServer.length; i++) {
            String serverDataTemp = dataFromServer[i];
            int startPosition = serverDataTemp.indexOf("=")+1;
            if (startPosition != 0) {

                // The key is the text before the first '=' and the value is the rest; for example,
                // ESXHOST=esx01 gives key ESXHOST and value esx01.
                String serverData = serverDataTemp.substring(0,startPosition-1);
                String serverStringTemp = serverDataTemp.substring(startPosition);
                String serverString = null;
                // The value is encoded to UTF-8 bytes and decoded back. If either step throws, the
                // undecoded value is used, so the line is still applied.
                CharsetDecoder decoder = Charset.forName("UTF-8").newDecoder();
                try {
                    serverString = decoder.decode(ByteBuffer.wrap(serverStringTemp.getBytes("UTF-8"))).toString();
                } catch (CharacterCodingException ex) {
                    ex.printStackTrace();
                    serverString = serverStringTemp;
                } catch (UnsupportedEncodingException ex) {
                    ex.printStackTrace();
                    serverString = serverStringTemp;
                }
                
                // Matching is by case-sensitive substring (the server type's key in any case) and the
                // first matching branch wins, so a key that contains another key must be tested
                // before it.
                if (serverData.toUpperCase().indexOf(VM_SERVERTYPE.toUpperCase()) != -1) {
                    vmServerData.setVmServerType(serverString);
                } else if (serverData.indexOf(VM_SERVER_STR) != -1) {
                    vmServerData.addVMServer(serverString);
                } else if (serverData.indexOf(VM_PROXY_SERVER_STR) != -1) {
                    vmServerData.addProxyServer(serverString);
                } else if (serverData.indexOf(VM_MNT_STR) != -1) {
                    vmServerData.setVmMountServerString(serverString);
                } else if (serverData.indexOf(VM_SNAPSHOT_METHOD) != -1) {
                    vmServerData.setVMSnapshotMethod(serverString);
                } else if (serverData.indexOf(VM_DISPLAY_NAME) != -1) {
                    vmServerData.setVMDisplayName(serverString);
                } else if (serverData.indexOf(VM_VAPP) != -1){
                    vmServerData.setVApp(serverString);
                        
                } else if (serverData.indexOf(VM_ESXHOST) != -1) {
                    vmServerData.setEsxServer(serverString);
                } else if (serverData.indexOf(VM_DNS_NAME) != -1) {
                    vmServerData.setDnsName(serverString);
                } else if (serverData.indexOf(VM_TEMPLATE) != -1) {
                    vmServerData.setTemplate(serverString);
                } else if (serverData.indexOf(VM_CLUSTER_PATH) != -1){
                    vmServerData.setClusterPath(serverString);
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
                } else if (serverData.indexOf(VM_NAMEUSE) != -1){
                    vmServerData.setBackupReference(serverString);
                } else if (serverData.indexOf(VM_HOSTNAME) != -1) {
                    vmServerData.setVMHostname(serverString);
                } else if (serverData.indexOf(VM_NETWORK) != -1) {
                	// The network list is created on first use, and each VMNETWORK line appends
                	// one entry, so two such lines give a two-element list.
                	ArrayList backedupNetworkList = vmServerData.getBackedupNetworkList();
                	if(backedupNetworkList == null)  {
                		backedupNetworkList = new ArrayList();
                	}
                	backedupNetworkList.add(serverString);
                	vmServerData.setBackedupNetworkList(backedupNetworkList);
                } else if (serverData.indexOf(VM_RESTORETRANSPORT) != -1) {
                	vmServerData.setDefaultBackupTransportType(serverString);
                } else if (serverData.indexOf(VM_INDEPENDENT_SKIPPED) != -1) {
                	// Boolean.parseBoolean yields true only for the text true, in any case.
                	// Anything else, including an empty value, gives false.
                	vmServerData.setIndependentSkipped(Boolean.parseBoolean(serverString));
                } else if (serverData.indexOf(VM_RDMSKIPPED) != -1) {
                	vmServerData.setRdmSkipped(Boolean.parseBoolean(serverString));
                } else if (serverData.indexOf(VM_VIRTUAL_DISK_SELECTION) != -1) {
                	// Any selection value other than the two fixed texts leaves both skip flags
                	// unchanged.
                	if (serverString.equalsIgnoreCase(VIRTUAL_DISK_BOOT_DISKS_EXCLUDED))
                		vmServerData.setBootDisksSkipped(true);
                	else if (serverString.equalsIgnoreCase(VIRTUAL_DISK_DATA_DISKS_EXCLUDED))
                		vmServerData.setDataDisksSkipped(true);
                } else if (serverData.indexOf(VM_VERSION) != -1) {
                    vmServerData.setVMVersion(serverString);
                } else if (serverData.indexOf(VM_VCLOUD) != -1) {
                    vmServerData.setVCloudServer(serverString);  
                } else if (serverData.indexOf(VM_VCDORG) != -1) {
                    // VCDORG also matches VCDORGVDC keys, so this branch checks for the longer key
                    // to tell the org VDC apart from the organization.
                    if (serverData.indexOf(VM_VCDORGVDC) != -1)
                        vmServerData.setVCloudOrgVDC(serverString);
                    else
                        vmServerData.setVCloudOrganization(serverString);                     
                } else if (serverData.indexOf(VM_VCDVAPP) != -1) {
                    vmServerData.setVCloudVApp(serverString);                      
                } else if (serverData.indexOf(VM_VCDVMNAME) != -1) {
                    vmServerData.setVCloudVMName(serverString);                      
                } else if (serverData.indexOf(VM_VAPPSTATUS) != -1) {
                    vmServerData.setVCloudVAppStatus(serverString);                      
                } else if (serverData.indexOf(VM_VCDCATALOG) != -1) {
                    vmServerData.setVCloudCatalog(serverString);                      
                } else if (serverData.indexOf(VM_OTHERVAPPVMS) != -1) {
                    // A value that is not a decimal integer makes Integer.parseInt throw
                    // NumberFormatException, which ends the whole parse.
                    vmServerData.setVCloudvAppVMCount(Integer.parseInt(serverString));  
                } else if (serverData.indexOf(VM_OTHERVAPPNAMES) != -1) {
                    ArrayList<String> oldVMlist = vmServerData.getOthervAppVMs();
                    // Comma-separated names are appended to any list already set, so
                    // OTHERVAPPNAMES lines accumulate; a,b followed by c gives three names.
                    StringTokenizer tokens = new StringTokenizer(serverString,",");
                    if (oldVMlist == null)
                        oldVMlist = new ArrayList<>();
                    while(tokens.hasMoreElements()){
                        oldVMlist.add((String)tokens.nextElement());
                    }
                    vmServerData.setOthervAppVMs(oldVMlist);                      
                }                

            }

        }
        return vmServerData;
    }


    /**
     * Each kept line becomes one RestoreFileInfo, in input order. Null entries and lines with
     * fewer than TOKENS_EXPECTED tokens are skipped, so the returned array can be empty but is
     * never null.
     */
    public static RestoreFileInfo[] parseRestoreFileList(String [] lines) {

        RestoreFileInfo fileInfo = null;
        List fileInfoList = new ArrayList();
        int tokenIndex = 0;
        for (int i = 0; i < lines.length; i++) {
            if (lines[i] == null)
                continue;
            String line = lines[i].trim();
            // Splitting on single spaces means a path containing spaces spans several tokens. For
            // this reason fixed fields are read from the front, the numeric flags from the end,
            // and the path from the raw line.
            StringTokenizer st = new StringTokenizer(line," ");
            int tokenCount = st.countTokens();
            String dataArr[] = null;
            
            if(tokenCount >= TOKENS_EXPECTED ){
                fileInfo = new RestoreFileInfo();
                dataArr = new String[tokenCount];
                tokenIndex = 0;
                while(st.hasMoreTokens()){
                    dataArr[tokenIndex++] = st.nextToken();
                }
                // These indexes come from BARConstants and are read without a bounds check, so the
                // TOKENS_EXPECTED minimum has to cover every one of them.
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

                // A non-numeric time token makes Long.parseLong throw, which ends the parse of all
                // remaining lines.
                fileInfo.setModifiedTime(Long.parseLong(dataArr[BARConstants.MTIME_FIELD]));
                fileInfo.setBackupTime(Long.parseLong(dataArr[BARConstants.BTIME_FIELD]));
                int pathDelemiter = 0;
                // The last three tokens are read backwards: the quiesced flag, then the image
                // property, then the data format. pathDelemiter grows by 2 for each, reaching 6,
                // the width of three one-character fields with their leading spaces.
                tokenCount--;
                fileInfo.setQuisced(Integer.parseInt(dataArr[tokenCount]));
                pathDelemiter+=2;
                tokenCount--;
                fileInfo.setImageProperty(Integer.parseInt(dataArr[tokenCount]));
                pathDelemiter+=2;
                tokenCount--;               
                fileInfo.setDataFormat(Integer.parseInt(dataArr[tokenCount]));
                pathDelemiter+=2;

                // The path starts where the PATH_FIELD token first occurs in the line and ends six
                // characters before the line's end; a line ending in /data/my file 0 1 0 yields
                // /data/my file, with its space kept.
                String fullPath = line.substring(line.indexOf(dataArr[BARConstants.PATH_FIELD]),line.length()-pathDelemiter);
                // This strips any whitespace left between the preceding field and the path.
                fullPath = fullPath.replaceAll("^\\s+", "");
                fileInfo.setFullPath(fullPath);
                fileInfoList.add(fileInfo);

            }

        }



        // The untyped list holds only RestoreFileInfo objects, so the cast to a typed array holds.
        return (RestoreFileInfo[])fileInfoList.toArray(new RestoreFileInfo[fileInfoList.size()]);

    }
    
    /*
     * Parse data from Application server
     */
    public static BigDataServerData parseBigDataServerData(String dataFromServer[]) {
    	// As in parseHyperVServerData, the value is everything after the first '=', and each key
    	// is searched across the whole line. The first matching branch wins. APPLICATION_SERVER
    	// and VMSERVER lines both fill the same application-server field.
    	BigDataServerData bigDataServerData = new BigDataServerData();

    	int startPosition;
    	String serverData;
        String tempData=null;
        for (int i = 0; i < dataFromServer.length; i++) {
            serverData = dataFromServer[i];
            startPosition = serverData.indexOf("=")+1;
            String serverString = serverData.substring(startPosition);
            if (serverData.indexOf(APPLICATION_TYPE) != -1) {
            	bigDataServerData.setApplicationType(serverString);
            } else if (serverData.indexOf(HYPERVISOR_TYPE) != -1) {
            	// A HypervisorType value of 6 also overrides the application type with the literal
            	// Nutanix-AHV. A non-numeric value throws NumberFormatException.
            	if (6 == Integer.parseInt(serverString)) 
            		bigDataServerData.setApplicationType("Nutanix-AHV");
            	bigDataServerData.setUVM(Integer.parseInt(serverString));
            } else if (serverData.indexOf(APPLICATION_SERVER) != -1) {
            	bigDataServerData.setApplicationServer(serverString);
            } else if (serverData.indexOf(VMSERVER) != -1) {
            	bigDataServerData.setApplicationServer(serverString);
            } else if (serverData.indexOf(NUTANIX_VM_UUID) != -1) {
            	// The value must itself hold an '=' after its first character, and the UUID is
            	// what follows it; NUTANIX_VM_UUID=id=abc gives abc. Otherwise nothing is set.
            	if((startPosition = serverString.indexOf("=")) > 0 ) {
                    tempData = serverString.substring(startPosition+1);
                    bigDataServerData.setVmUUID(tempData);
                    bigDataServerData.setNewImage(true);
                }
            } else if (serverData.indexOf(VMGUID) != -1) {
            	// Here the '=' is searched from where VMGUID occurs, so VMGUID=abc gives abc. Both
            	// UUID branches also mark the image as new.
            	if((startPosition = serverData.indexOf("=",serverData.indexOf(VMGUID))) > 0) {
                    tempData = serverData.substring(startPosition+1);
                    bigDataServerData.setVmUUID(tempData);
                    bigDataServerData.setNewImage(true);
                }
            } else if (serverData.indexOf(NUTANIX_VM_DISK_INFO) != -1) {
            	// The value must split on ';' into exactly three parts. The first part names the
            	// container (the text after its '=' if it has one), and the third is a size added
            	// to that container's total; c=ctr1;x;100 then c=ctr1;y;50 store 150 under ctr1.
            	// tempData carries over between lines, so a first part with two or more '=' reuses
            	// its last value.
            	String []diskInfo = serverString.split(";");
                if (diskInfo != null && diskInfo.length == 3) {
                    String[] tempArray = diskInfo[0].split("=");
                    if (tempArray != null) {
                        if(tempArray.length == 2) {
                            tempData = tempArray[1];
                        } else if(tempArray.length == 1) {
                            tempData = tempArray[0];
                        }
                    }
                    long diskSize = Long.parseLong(diskInfo[2]);
                    // The map holds boxed Long totals. An existing total is unboxed and added to;
                    // otherwise the new size starts the total.
                    diskSize = bigDataServerData.getDiskContainerSize().containsKey(tempData)?
                    			((Long) bigDataServerData.getDiskContainerSize().get(tempData)).longValue()+diskSize:diskSize;
                    bigDataServerData.getDiskContainerSize().put(tempData, diskSize);
                }
            } else if (serverData.indexOf(NUTANIX_VM_NETWORK_MAC_ADDRESS) != -1) 
            {
            	// Exactly two ';' parts are required. The first gives the MAC address by the same
            	// '=' rule as disk info, and the second gives the network UUID; m=aa:bb;net1 sets
            	// aa:bb and net1.
            	String []addressInfo = serverString.split(";");
                if (addressInfo != null && addressInfo.length == 2) 
                {
                    String[] tempArray = addressInfo[0].split("=");
                    if (tempArray != null) 
                    {
                        if(tempArray.length == 2) 
                           tempData = tempArray[1];
                        else if(tempArray.length == 1)
                           tempData = tempArray[0];
                        bigDataServerData.setVmMacAddr(tempData);
                    }
                    bigDataServerData.setVmNetworkUUID(addressInfo[1]);
                }
            }
        }
        return bigDataServerData;
    }
    
    /*
     * Parse File list from Application server
     */
    public static RestoreFileInfo[] ParseBigDataAppFileList(String dataFromServer[]) {
    	RestoreFileInfo[] restoreInfoList = null;
    	// This array has the same length as the input and stores each kept line at its own index.
    	// The other slots stay null, which parseRestoreFileList skips.
    	String[] fileInfoList = new String[dataFromServer.length];
    	
    	for(int i=0;i<dataFromServer.length;i++) {
    		String line = dataFromServer[i].trim();
            StringTokenizer st = new StringTokenizer(line," ");
            String []dataArr = null;
            int tokenCount = st.countTokens();
            
            if(tokenCount >= TOKENS_EXPECTED ){
            	dataArr = new String[tokenCount];
                int tokenIndex = 0;
                while(st.hasMoreTokens()){
                    dataArr[tokenIndex++] = st.nextToken();
                }
                
                // This uses the same six-character trailer as parseRestoreFileList to cut the path
                // out of the raw line.
                int pathDelimeter = 6;
                String fullPath = line.substring(line.indexOf(dataArr[BARConstants.PATH_FIELD]),line.length()-pathDelimeter);
                
                // Only paths with at least two slash-separated parts are kept; /db/table has two
                // and is kept, while /db has one and is dropped.
                StringTokenizer fileToken = new StringTokenizer(fullPath,"/");
                tokenCount = fileToken.countTokens();
                if (tokenCount > 1) {
                	fileInfoList[i] = line;
                }
            }
    	}
    	// The result is null when the input is empty or no line was kept. Otherwise it
    	// holds one entry per kept line.
    	if (fileInfoList.length > 0) {
    		restoreInfoList = parseRestoreFileList(fileInfoList);
    		if (restoreInfoList.length == 0)
    			restoreInfoList = null;
    	}
        
    	return restoreInfoList; 
    }
}
