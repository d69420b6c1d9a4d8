/*
 * Builds command lines for the bpVMreq executable under getNbBinPath(), with one static method per
 * kind of request. Each single-string method returns the quoted executable path, then a host or
 * _NONE_, a numeric code and flag, the request's own arguments, and the master server last. The
 * array methods return two parts instead, and where the split falls differs between them. Nothing
 * is run or checked here; arguments are concatenated as given.
 */
package vrts.nbu.admin.icache.bpVMReq.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.shared.utilities.SharedUtil;

public class BpVMReqCommandBuilder extends AbstractCommandBuilder {

    /**
     * The directory is quoted so a path with spaces stays one argument. For example, proxy p, dir
     * /vm and master m give "<path>bpVMreq" p 14 0 "/vm" _NONE_ m.
     */
    public static String buildBpVMReqBrowseProxyCommand(String masterServer, String proxy, String dir) {
	String commandline = "\"" + getNbBinPath() + "bpVMreq" + "\" ";
	commandline += proxy + " 14 0 \"";
	commandline += dir;
	commandline += "\" " + "_NONE_";
	commandline += " ";
	commandline += masterServer;
	return commandline;
    }

    /**
     * This request needs no proxy: the proxy slot and both trailing slots are _NONE_, so only the
     * master server varies.
     */
    public static String buildBpVMReqProxyServersCommand(String masterServer) {
	String commandline = "\"" + getNbBinPath() + "bpVMreq" + "\" ";
	commandline += " _NONE_ 9 0 _NONE_ _NONE_";
	commandline += " ";
	commandline += masterServer;
	return commandline;
    }

    /**
     * The flag after code 16 is 1, while most other requests here pass 0.
     */
    public static String buildBpVMReqTransferTypesCommand(String masterServer, String proxy) {
	String commandline = "\"" + getNbBinPath() + "bpVMreq" + "\" ";
	commandline += proxy;
	commandline += " 16 1 _NONE_  _NONE_";
	commandline += " ";
	commandline += masterServer;
	return commandline;
    }

    /**
     * hypervServerName takes the first slot, where the other requests put the proxy.
     */
    public static String buildBpVMReqIsHypervServerCommand(String masterServer, String hypervServerName) {
	String commandline = "\"" + getNbBinPath() + "bpVMreq" + "\" ";
	commandline += hypervServerName;
	commandline += " 18 0 _NONE_  _NONE";
	commandline += " ";
	commandline += masterServer;
	return commandline;
    }
    
    /**
     * Like the proxy server list, this needs only the master server and uses code 10 with _NONE_
     * in every other slot.
     */
    public static String buildBpVMReqVCEsxListCommand(String masterServer) {
	String commandline = "\"" + getNbBinPath() + "bpVMreq" + "\" ";
	commandline += " _NONE_ 10 0 _NONE_ _NONE_";
	commandline += " ";
	commandline += masterServer;
	return commandline;
    }

    /**
     * The slot after the code is _NONE_ and only the vCenter name follows it. For example, proxy
     * p, vCenter vc and master m give ... p 7 0 _NONE_ vc m.
     */
    public static String buildBpVMReqVcHierarchyCommand(String masterServer, String proxy, String vCServerName) {
	String commandline = "\"" + getNbBinPath() + "bpVMreq" + "\" ";
	commandline += proxy;
	commandline += " 7 0 _NONE_ ";
	commandline += vCServerName;
	commandline += " ";
	commandline += masterServer;
	return commandline;
    }

    /**
     * esxHost is placed before vcOrEsxServer, the reverse of the parameter order. For example,
     * proxy p, server v, host h and master m give ... p 12 0  h v m.
     */
    public static String buildBpVMReqDataStoreListCommand(String masterServer, String proxy, String vcOrEsxServer,
	    String esxHost) {
	String commandline = "\"" + getNbBinPath() + "bpVMreq" + "\" ";
	commandline += proxy;
	commandline += " 12 0 ";
	commandline += " ";
	commandline += esxHost;
	commandline += " ";
	commandline += vcOrEsxServer;
	commandline += " ";
	commandline += masterServer;
	return commandline;
    }
    
    /**
     * The argument layout is the same as buildBpVMReqDataStoreListCommand; only the code differs,
     * 22 instead of 12.
     */
    public static String buildBpVMReqDataStoreListInClusterCommand(String masterServer, String proxy, String vcOrEsxServer,
    	    String esxHost) {
    	String commandline = "\"" + getNbBinPath() + "bpVMreq" + "\" ";
    	commandline += proxy;
    	commandline += " 22 0 ";
    	commandline += " ";
    	commandline += esxHost;
    	commandline += " ";
    	commandline += vcOrEsxServer;
    	commandline += " ";
    	commandline += masterServer;
    	return commandline;
        }

    /**
     * As in the data store requests, the host (here esxServer) comes before vcOrEsxServer, but
     * only one space follows the code.
     */
    public static String buildBpVMReqResourcePoolListCommand(String masterServer, String proxy, String esxServer,
	    String vcOrEsxServer) {

	String commandline = "\"" + getNbBinPath() + "bpVMreq" + "\" ";
	commandline += proxy;
	commandline += " 11 0 ";
	commandline += esxServer;
	commandline += " ";
	commandline += vcOrEsxServer;
	commandline += " ";
	commandline += masterServer;
	return commandline;
    }

    /**
     * The validation request file name is quoted so a path with spaces stays a single argument.
     */
    public static String buildBpVMReqPreRestoreValidationCommand(String masterServer, String proxy,
	    String validationReqFileName, String vcOrEsxServer) {
	String commandline = "\"" + getNbBinPath() + "bpVMreq" + "\" ";
	commandline += proxy;
	commandline += " 4 0 ";
	commandline += "\"";
	commandline += validationReqFileName;
	commandline += "\" ";
	commandline += vcOrEsxServer;
	commandline += " ";
	commandline += masterServer;
	return commandline;
    }

    
    /**
     * The first element holds the executable, proxy, code 30 and a flag; the second holds a quoted
     * vApp XML element followed by the vCloud and master servers. isTemplate selects flag 4 and
     * adds a catalogName element; otherwise the flag is 0 and catalogName is left out. For
     * example, a non-template vApp a in org o gives
     * "<vApp><name>a</name><orgName>o</orgName></vApp>" v m.
     */
    public static String[] buildBpVMReqvAppExistsCommand(String masterServer, String proxy,
   	    String vCloudeServer, String orgName, String vAppName, String catalogName, boolean isTemplate) {
   	
    	String[] cmdArray = new String[2];
   	
   	String commandline1 = "\"" + getNbBinPath() + "bpVMreq" + "\" ";
   	commandline1 += proxy;
   	commandline1 += " 30 ";
	if (isTemplate) {
		commandline1 += "4 ";
	} else {
		commandline1 += "0 ";
	}

	// The name values are transformed by SharedUtil.encodePercentageChar, using isPC(), before
	// they are embedded in the XML.
	vAppName = SharedUtil.encodePercentageChar(vAppName, isPC());
	orgName = SharedUtil.encodePercentageChar(orgName, isPC());
	catalogName = SharedUtil.encodePercentageChar(catalogName,
		isPC());

	StringBuffer commandline2 = new StringBuffer();
	commandline2.append("\"");
	commandline2.append("<vApp>");
	commandline2.append("<name>");
	commandline2.append(vAppName);
	commandline2.append("</name>");
	commandline2.append("<orgName>");
	commandline2.append(orgName);
	commandline2.append("</orgName>");
	if (isTemplate) {
		commandline2.append("<catalogName>");
		commandline2.append(catalogName);
		commandline2.append("</catalogName>");
	}
	commandline2.append("</vApp>");
	commandline2.append("\"");
   	commandline2.append(" ");
   	commandline2.append(vCloudeServer);
   	commandline2.append(" ");
   	commandline2.append(masterServer);
   	
   	cmdArray[0] = commandline1;
   	cmdArray[1] = commandline2.toString();
   	return cmdArray;

    }
    /**
     * The vCloud server and vCloud vCenter requests differ only in code, 24 versus 25. In both,
     * the vCloud server name follows a _NONE_ placeholder.
     */
    public static String buildBpVMReqvCloudServerCommand(String masterServer, String proxy,
    	    String vCloudeServer) {
    	String commandline = "\"" + getNbBinPath() + "bpVMreq" + "\" ";
    	commandline += proxy;
    	commandline += " 24 0 _NONE_ ";
    	commandline += vCloudeServer;
    	commandline += " ";
    	commandline += masterServer;
    	return commandline;
        }
    
    public static String buildBpVMReqvCloudVCenterServerCommand(String masterServer, String proxy,
   	   String vCloudeServer) {
   	String commandline = "\"" + getNbBinPath() + "bpVMreq" + "\" ";
   	commandline += proxy;
   	commandline += " 25 0 _NONE_ ";
   	commandline += vCloudeServer;
   	commandline += " ";
   	commandline += masterServer;
   	return commandline;
    }
    
    /**
     * The first element holds the executable, proxy, code 13 and a flag; the second holds a VM
     * description and then the ESX and master servers. displayName must not be null, because
     * isEmpty is called on it.
     */
    public static String[] buildBpVMReqVMExistsCommand(String masterServer, String proxy,
	    String uuid, String esxServer, String displayName,
	    String folderPath, String resourcePoolPath, boolean isHyperv, boolean ignoreUUID) {

    	String[] cmdArray = new String[2];
	String commandline1 = "\"" + getNbBinPath() + "bpVMreq" + "\" ";
	commandline1 += proxy;
	commandline1 += " 13 ";
	// isHyperv selects flag 1 instead of 0 after code 13.
	if(isHyperv)
	    commandline1 += "1 ";
	else
	    commandline1 += "0 ";
	
	String commandline2 = "";
	// There are three outcomes. An empty name with the uuid in use gives a uuid-only element. A
	// non-empty name gives a VirtualMachine element with Name and optional children. An empty name
	// with ignoreUUID set gives no XML at all, so the second element starts with a space and then
	// the servers.
	if(displayName.isEmpty()  && !ignoreUUID){
	    commandline2 = "\"<uuid>"+uuid + "</uuid>\"";
	}else if(!displayName.isEmpty()){
	    commandline2 = "\"<VirtualMachine>";
	    commandline2 += "<Name>"+displayName + "</Name>";
	    if(!ignoreUUID)
	    	commandline2 += "<uuid>"+uuid + "</uuid>";
	    // Folder and resource pool are optional: a null or empty value omits the element instead
	    // of writing an empty tag.
	    if(null != folderPath && !folderPath.isEmpty())
		commandline2 += "<folder>"+folderPath + "</folder>";
	    if(null != resourcePoolPath && !resourcePoolPath.isEmpty())
		commandline2 += "<resourcepool>"+resourcePoolPath + "</resourcepool>";
	    commandline2 += "</VirtualMachine>\"";
	}
	commandline2 += " ";
	commandline2 += esxServer;
	commandline2 += " ";
	commandline2 += masterServer;
	
	cmdArray[0] = commandline1;
	cmdArray[1] = commandline2;
	return cmdArray;

    }

    /**
     * The layout is the same as the data store requests, with code 17, and esxHost comes before
     * vcOrEsxServerName.
     */
    public static String buildBpVMReqNetworkOptionsCommand(String masterServer, String proxy,
	    String vcOrEsxServerName, String esxHost) {
	String commandline = "\"" + getNbBinPath() + "bpVMreq" + "\" ";
	commandline += proxy;
	commandline += " 17 0 ";
	commandline += " ";
	commandline += esxHost;
	commandline += " ";
	commandline += vcOrEsxServerName;
	commandline += " ";
	commandline += masterServer;
	return commandline;
    }
    
    /**
     * Here the first element is only the quoted executable. The proxy, code 19 0, the quoted data
     * center, vCenter and master all go into the second element.
     */
    public static String[] buildBpVMReqFolderListCommand(String masterServer, String proxy,
	    String vCenter,String dataCenter) {

	String[] cmdArray = new String[2];
	cmdArray[0] = "\"" + getNbBinPath() + "bpVMreq" + "\" ";
	cmdArray[1] = proxy + " 19 0 " + "\"" + dataCenter + "\" " + vCenter + " " + masterServer;

	return cmdArray;
    }
    
    /**
     * All the vmsearch requests share one shape: the second element is a quoted ;-separated
     * request string, then code 31 and the target server, with no proxy or master slot. For
     * example, server s gives "vmsearch:/;reqType=listFields" 31 s.
     */
    public static String[] buildBpVMReqFilterListCommand(String server){
	
	String[] cmdArray = new String[2];
	cmdArray[0] = "\"" + getNbBinPath() + "bpVMreq" + "\" ";
	cmdArray[1] = "\"" + "vmsearch" + ":/" + ";" + "reqType=listFields" + "\" " + "31" + " " + server;

	return cmdArray;
    }	

    /**
     * keyword becomes the fieldName parameter. For example, keyword k gives
     * "vmsearch:/;reqType=listOps;fieldName=k" 31 s.
     */
    public static String[] buildBpVMReqOperationListCommand(String server, String keyword ){

	
    	String[] cmdArray = new String[2];
    	cmdArray[0] = "\"" + getNbBinPath() + "bpVMreq" + "\" ";
    	cmdArray[1] = "\"" + "vmsearch" + ":/" + ";" + "reqType=listOps" + ";" + "fieldName="
    		+ keyword + "\" " + "31" + " " + server;

    	return cmdArray;
    }

    /**
     * Only this request and the vApp check pass text through encodePercentageChar. The query comes
     * after reqType=search?filter=, so it ends the quoted request string.
     */
    public static String[] buildBpVMReqSearchResultListCommand(String selectedServer, String queryString){
	
	queryString = SharedUtil.encodePercentageChar(queryString, isPC());
	
	String[] cmdArray = new String[2];
	cmdArray[0] = "\"" + getNbBinPath() + "bpVMreq" + "\" ";
	cmdArray[1] = "\"" + "vmsearch" + ":/" + ";" + "reqType=search?filter=" + queryString + "\" " + "31" + " " + selectedServer;
	
	return cmdArray;
    }
    
    
    /**
     * browseType becomes the viewType parameter. For example, type t and server s give
     * "vmsearch:/;reqType=browse;viewType=t" 31 s.
     */
    public static String[] buildBpVMReqBrowseListCommand(String selectedServer, String browseType){
	
	String[] cmdArray = new String[2];
	cmdArray[0] = "\"" + getNbBinPath() + "bpVMreq" + "\" ";
	cmdArray[1] = "\"" + "vmsearch" + ":/" + ";" + "reqType=browse" + ";" + "viewType="
		+ browseType + "\" " + "31" + " " + selectedServer;
	
	return cmdArray;
    }
    
}
