/*
 * Builds command lines for the bpVMreq executable, which sits in the directory returned by
 * AbstractCommandBuilder.getNbBinPath(). Every method starts with that quoted executable path and
 * then appends positional arguments. Most follow the order: target host, numeric request type,
 * numeric flags, one request-specific parameter, a server name, and the master server last, with
 * _NONE_ filling unused slots. The methods share no state. Those returning a two-element array put
 * the executable and leading tokens in the first element and the remaining arguments, such as an
 * XML fragment or a vmsearch request, in the second.
 */
package vrts.nbu.admin.icache.bpVMReq.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.bpVMReq.BpVMReqConstants;
import vrts.shared.utilities.SharedUtil;

/**
 * Stateless holder of static builders. Arguments are concatenated as given. Only
 * buildBpVMReqvAppExistsCommand transforms its inputs, through SharedUtil.encodePercentageChar; a
 * null argument is rendered as the text null.
 */
public class BpVMReqCommandBuilder extends AbstractCommandBuilder
{
	/**
	 * Request type 14 with flags 0. Only dir is quoted, so it may hold spaces while proxy and
	 * masterServer must be single tokens. Example: proxy p1, dir C:\a b, master m gives
	 * "<bin>bpVMreq" p1 14 0 "C:\a b" _NONE_ m.
	 */
	public static String buildBpVMReqBrowseProxyCommand(String masterServer,String proxy,String dir)
	{

		String commandline = "\"" + AbstractCommandBuilder.getNbBinPath() + "bpVMreq"+"\" ";
		commandline += proxy + " 14 0 " + "\"";
		commandline += dir;
		commandline += "\"" +" "+"_NONE_";
		commandline += " ";
		commandline += masterServer;
		return commandline;
	}
	/**
	 * Request type 55, flags 0. Unlike the browse builder, every argument here is wrapped in
	 * quotes, including the numeric type and flags and the application server in the server slot.
	 */
	public static String buildBpVMReqBigDataCommand(String masterServer, String proxy,String dir,String AppServer)
	{
		String commandline = "\"" + AbstractCommandBuilder.getNbBinPath() + "bpVMreq"+"\" ";
		commandline += "\"" + proxy + "\" " +"\"55\" "+"\"0\" \"";
		commandline += dir;
		commandline += "\" ";
		commandline += "\"" + AppServer + "\" " + "\"";
		commandline += masterServer + "\"";
		return commandline;
	}

	/**
	 * Request type 4 with flags 4. The validation builder further down also uses type 4, but with
	 * flags 0, so the flags value is what separates the two requests.
	 */
	public static String buildBpVMReqNtnxHMICommand(String masterServer, String proxy, String dir, String AppServer)
	{
		String commandline = "\"" + AbstractCommandBuilder.getNbBinPath() + "bpVMreq"+"\" ";
		commandline += "\"" + proxy + "\" ";
		commandline += "\"4\" ";
		commandline += "\"4\" \"";
		commandline += dir + "\" ";
		commandline += "\"" + AppServer + "\" " + "\"";
		commandline += masterServer + "\"";
		return commandline;
	}

	/**
	 * Request type 63 with flags 0, quoted in the same way as the big-data builder.
	 */
	public static String buildBpVMReqListDataStoreCommand(String masterServer, String proxy, String dir, String AppServer)
	{
		String commandline = "\"" + AbstractCommandBuilder.getNbBinPath() + "bpVMreq"+"\" ";
		commandline += "\"" + proxy + "\" ";
		commandline += "\"63\" ";
		commandline += "\"0\" \"";
		commandline += dir + "\" ";
		commandline += "\"" + AppServer + "\" " + "\"";
		commandline += masterServer+"\"";
		return commandline;
	}

	/**
	 * No target host applies here, so _NONE_ takes the proxy slot, followed by request type 9. The
	 * leading space adds a second space after the executable's closing quote.
	 */
	public static String buildBpVMReqProxyServersCommand(String masterServer,int flags)
        {

		String commandline = "\"" + AbstractCommandBuilder.getNbBinPath() + "bpVMreq"+"\" ";
		// Send _NONE_ for optional inputs to bpVMreq
		commandline +=" "+"_NONE_"+" "+9+" ";
                // String concatenation writes the int in decimal, so flags 3 becomes the token 3.
                commandline += flags;
		commandline += " "+"_NONE_" + " "+"_NONE_";
                commandline += " ";
                commandline += masterServer; 
                return commandline;

        }

	/**
	 * Request type 16 with flags 1. Two spaces separate the two placeholder tokens because of the
	 * extra " " term.
	 */
	public static String buildBpVMReqTransferTypesCommand(String masterServer, String proxy)
	{

		String commandline = "\"" + AbstractCommandBuilder.getNbBinPath() + "bpVMreq"+"\" ";
		commandline += proxy;
		commandline +=" "+16+" "+1+" "+"_NONE_"+" "+" "+"_NONE_";
		commandline += " ";
		commandline += masterServer;
		return commandline;

	}

	/**
	 * The Hyper-V server name goes in the position other builders use for the proxy, followed by
	 * request type 18 and flags 0.
	 */
	public static String buildBpVMReqIsHypervServerCommand(String masterServer, String hypervServerName)
	{

		String commandline = "\"" + AbstractCommandBuilder.getNbBinPath() + "bpVMreq"+"\" ";
		commandline += hypervServerName;
		commandline +=" "+ 18+" "+ 0 + " "+"_NONE_"+" "+" "+"_NONE";
		commandline += " ";
		commandline += masterServer;
		return commandline;

	}
	/**
	 * Request type 10, flags 0, with placeholders for the host, parameter and server slots. Only
	 * the master server is supplied.
	 */
	public static String buildBpVMReqVCEsxListCommand(String masterServer)
        {

		String commandline = "\"" + AbstractCommandBuilder.getNbBinPath() + "bpVMreq"+"\" ";
                commandline +=" "+"_NONE_"+" "+10+" "+0+" "+"_NONE_"+" "+"_NONE_";
                commandline += " ";
                commandline += masterServer;
                return commandline;
        }


	/**
	 * Request type 7, flags 0. The parameter slot is _NONE_ and the vCenter name fills the server
	 * slot unquoted.
	 */
	public static String buildBpVMReqVcHierarchyCommand(String masterServer, String proxy, String vCServerName)
	{
           String commandline = "\"" + AbstractCommandBuilder.getNbBinPath() + "bpVMreq"+"\" ";
            commandline += proxy;
            commandline +=" "+ 7+" "+ 0+" "+"_NONE_"+" ";
      	    commandline += vCServerName;
	    commandline += " ";
            commandline += masterServer;
       
           return commandline;

 	}

	/**
	 * Request type 12. Flags is 0 by default, or 16 (0x10) when restoreToCluster is set. Example:
	 * restoreToCluster true, esxHost C1 gives ... proxy 12 16 "C1" vc master.
	 */
	public static String buildBpVMReqDataStoreListCommand(String masterServer, String proxy, String vcOrEsxServer,
			                                      String esxHost, boolean restoreToCluster)
	{
	    StringBuilder command = new StringBuilder ();
            command.append("\"").append(AbstractCommandBuilder.getNbBinPath()).append("bpVMreq").append("\" ");
            command.append(proxy).append(" ");
            command.append(12).append(" ");

            int flags = 0;
	    // For Restore Intelligence mode
	    if (restoreToCluster) {
                // set flag which describes that when esx name specified as value for field PARAM_ESXHOST is actually
		// representation of vCenter's cluster name and not actual esx.
		flags = flags | 0x10; // Right now this is 5th LSB
	    }
            // StringBuilder.append(int) writes the value in decimal, so the 0x10 bit is emitted as
            // 16.
            command.append(flags).append(" ");

            command.append("\"").append(esxHost).append("\" ");
            command.append(vcOrEsxServer).append(" ").append(masterServer);

            return command.toString();
	}

	/**
	 * Request type 22. Flags are fixed at 1 and there is no restoreToCluster bit. esxHost is
	 * quoted in the parameter slot.
	 */
	public static String buildBpVMReqDataStoreListInClusterCommand(String masterServer, String proxy, String vcOrEsxServer, String esxHost) {
	    StringBuilder command = new StringBuilder ();
            command.append("\"").append(AbstractCommandBuilder.getNbBinPath()).append("bpVMreq").append("\" ");
            command.append(proxy).append(" ");
            command.append(22).append(" ");

            // This flag is always included
            command.append(1).append(" ");

            command.append("\"").append(esxHost).append("\" ");
            command.append(vcOrEsxServer).append(" ").append(masterServer);

            return command.toString();
	}

	/**
	 * Request type 11. The flags rule is the same as in the datastore list: 0, or 16 for
	 * restoreToCluster. The ESX server name is quoted in the parameter slot.
	 */
	public static String buildBpVMReqResourcePoolListCommand(String masterServer, String proxy, String esxServer, String vcOrEsxServer,
			boolean restoreToCluster)
	{
	    StringBuilder command = new StringBuilder ();
            command.append("\"").append(AbstractCommandBuilder.getNbBinPath()).append("bpVMreq").append("\" ");
            command.append(proxy).append(" ");
            command.append(11).append(" ");

            int flags = 0;
            // For Restore Intelligence mode
            if (restoreToCluster) {
                // set flag which describes that when esx name specified as value for field PARAM_ESXHOST is actually
                // representation of vCenter's cluster name and not actual esx.
                flags = flags | 0x10; // Right now this is 5th LSB
            }
            command.append(flags).append(" ");

	    command.append("\"").append(esxServer).append("\" ");
            command.append(vcOrEsxServer).append(" ").append(masterServer);
            
	    return command.toString();
	}

	/**
	 * Request type 4 with flags 0. The validation request file name is quoted so a path containing
	 * spaces stays one token.
	 */
	public static String buildBpVMReqPreRestoreValidationCommand(String masterServer, String proxy,
			                                             String validationReqFileName, String vcOrEsxServer)
	{

		String commandline = "\"" + AbstractCommandBuilder.getNbBinPath() + "bpVMreq"+"\" ";
		commandline +=proxy;
		commandline +=" "+4+" "+0+" "+"\"";
		commandline +=validationReqFileName+ "\" ";
		commandline +=vcOrEsxServer+" ";
		commandline +=masterServer;
		return commandline;
	}


	/**
	 * Returns two parts. The first holds the executable, proxy, request type 30 and flags 4 for a
	 * template or 0 otherwise. The second holds a quoted XML fragment followed by the vCloud
	 * server and master. Example: non-template, vApp A, org O gives
	 * "<vApp><name>A</name><orgName>O</orgName></vApp>" vcd master.
	 */
	public static String[] buildBpVMReqvAppExistsCommand(String masterServer,
								 String proxy,
								 String vCloudeServer,
								 String orgName,
								 String vAppName,
								 String catalogName,
								 boolean isTemplate)
	{
		String[] cmdArray = new String[2];
		String commandline1 = "\"" + AbstractCommandBuilder.getNbBinPath() + "bpVMreq"+"\" ";
		commandline1 +=proxy;
		commandline1 += " 30 ";
		if (isTemplate)
		{
		    commandline1 += "4 ";
		}
		else
		{
		   commandline1 += "0 ";
		}
		// The parameters are reassigned, so the XML below receives the encoded names rather than
		// the raw ones. The encoding depends on isPC(). catalogName is encoded even though it is
		// written only for templates.
		vAppName = SharedUtil.encodePercentageChar(vAppName,isPC());

		orgName = SharedUtil.encodePercentageChar(orgName, isPC());
		catalogName = SharedUtil.encodePercentageChar(catalogName, isPC());
		StringBuffer commandline2 = new StringBuffer();
		commandline2.append("\"");
		commandline2.append("<vApp>");
		commandline2.append("<name>");
		commandline2.append(vAppName);
		commandline2.append("</name>");
                commandline2.append("<orgName>");
                commandline2.append(orgName);
		commandline2.append("</orgName>");
		// The catalog element is written only for templates, which matches the flags value 4
		// chosen above.
		if (isTemplate)
		{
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
	 * Request type 24, flags 0, parameter slot _NONE_. The vCloud server goes unquoted in the
	 * server slot.
	 */
	public static String buildBpVMReqvCloudServerCommand(String masterServer,
								 String proxy,
								 String vCloudeServer)
	{
	       String commandline = "\"" + AbstractCommandBuilder.getNbBinPath() + "bpVMreq"+"\" ";
		commandline +=proxy;
		commandline += " 24 0 " + "_NONE_" + " ";
		commandline += vCloudeServer;
		commandline += " ";
		commandline += masterServer;
		return commandline;
	}

	/**
	 * Same layout as the vCloud server builder, but with request type 25.
	 */
	public static String buildBpVMReqvCloudVCenterServerCommand(String masterServer,
								 String proxy,
								 String vCloudeServer)
	{
		String commandline = "\"" + AbstractCommandBuilder.getNbBinPath() + "bpVMreq"+"\" ";
		commandline +=proxy;
		commandline += " 25 0 " + "_NONE_" + " ";
		commandline += vCloudeServer;
		commandline += " ";
		commandline += masterServer;

		return commandline;
	}

	/**
	 * Returns two parts. The first holds the executable, proxy, request type 13 and flags 1 for
	 * Hyper-V or 0 otherwise. The second holds an optional XML identity, the ESX server and the
	 * master. displayName must be non-null, since isEmpty is called on it.
	 */
	public static String[] buildBpVMReqVMExistsCommand(String masterServer, String proxy, String uuid, String esxServer, String displayName,
	                String folderPath, String resourcePoolPath, boolean isHyperv, boolean ignoreUUID) {

	    String[] cmdArray = new String[2];
	    String commandline1 = "\"" + AbstractCommandBuilder.getNbBinPath() + "bpVMreq"+"\" ";
	    commandline1 +=proxy;
	    commandline1 += " 13 ";

	    if (isHyperv) {
	        commandline1 += "1 ";
	    } else {
	        commandline1 += "0 ";
	    }

	    // Starts empty so that, when displayName is empty and ignoreUUID is true, the second part
	    // is just a space, the ESX server and the master, with no XML.
	    String commandline2 = "";
	    
	    // Without a display name, the UUID alone identifies the VM, wrapped in quotes as a single
	    // uuid element.
	    if (displayName.isEmpty() && !ignoreUUID)
	    {
		commandline2 = "\"<uuid>" + uuid + "</uuid>\"";
	    }
	    else if (!displayName.isEmpty()) {
	        commandline2 = "\"<VirtualMachine>";
	        commandline2 += "<Name>" + displayName + "</Name>";
	        if (!ignoreUUID)
		{
	            commandline2 += "<uuid>" + uuid + "</uuid>";
		}

	        if(null != folderPath && !folderPath.isEmpty())
	        {
	            commandline2 += "<folder>" + folderPath + "</folder>";
	        }

	        if(null != resourcePoolPath && !resourcePoolPath.isEmpty())
	        {
	            commandline2 += "<resourcepool>" + resourcePoolPath + "</resourcepool>";
	        }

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
	 * Request type 17, using the same 0 or 16 flags rule for restoreToCluster. esxHost is quoted
	 * in the parameter slot.
	 */
	public static String buildBpVMReqNetworkOptionsCommand(String masterServer,
                                                            String proxy,
							    String vcOrEsxServerName,
							    String esxHost,
                                                            boolean restoreToCluster
                                                            )
	{
	    StringBuilder command = new StringBuilder ();

	    command.append("\"").append(AbstractCommandBuilder.getNbBinPath()).append("bpVMreq").append("\" ");
	    command.append(proxy).append(" ");
	    command.append(17).append(" ");

	    int flags = 0;
	    // For Restore Intelligence mode
	    if (restoreToCluster) {
		// set flag which describes that when esx name specified as value for field PARAM_ESXHOST is actually
		// representation of vCenter's cluster name and not actual esx.
		flags = flags | 0x10; // Right now this is 5th LSB
	    }
	    command.append(flags).append(" ");

	    command.append("\"").append(esxHost).append("\" ");
	    command.append(vcOrEsxServerName).append(" ").append(masterServer);

            return command.toString();
	}

	/**
	 * Request type 19 with flags 0. The data center is quoted in the parameter slot and the
	 * vCenter goes in the server slot.
	 */
	public static String buildBpVMReqFolderListCommand(String masterServer,
	                                                String proxy,
	                                                String vCenter,
	                                                String dataCenter) {
            StringBuilder command = new StringBuilder ();
	    command.append("\"").append(AbstractCommandBuilder.getNbBinPath()).append("bpVMreq").append("\" ");
	    command.append(proxy).append(" ");
	    // For Folder list cmd protocol type
	    command.append(19).append(" ");
	    // No optional flags ...
	    command.append(0).append(" ");
	    command.append("\"").append(dataCenter).append("\" ");
	    command.append(vCenter).append(" ");
	    command.append(masterServer);
	    return command.toString();
	}

	/**
	 * The vmsearch builders leave the target host, flags and master-server slots unused. The
	 * second element is a quoted vmsearch request, then request type 31, then the given server.
	 * This one asks for the searchable field list.
	 */
	public static String[] buildBpVMReqFilterListCommand(String server)
		{
			String[] cmdArray = new String[2];
			cmdArray[0] = "\"" + AbstractCommandBuilder.getNbBinPath() + "bpVMreq"+"\" ";
			// Second component of the string is the vmsearch request
		        cmdArray[1] = "\"vmsearch:/;reqType=listFields\" "
									+ 31  + " "
									+ server;

		return cmdArray;
		}

	/**
	 * The keyword goes unencoded into the fieldName of a listOps vmsearch request. Quoting keeps
	 * it one token unless it contains a quote.
	 */
	public static String[] buildBpVMReqOperationListCommand(String server, String keyword)
		{
			String[] cmdArray = new String[2];
			cmdArray[0] = "\"" + AbstractCommandBuilder.getNbBinPath() + "bpVMreq"+"\" ";
			cmdArray[1] = "\"vmsearch:/;reqType=listOps;fieldName="
										+keyword+
									"\" "      +31
									+ " " +server;
			return cmdArray;
		}

	/**
	 * queryString is inserted as given after filter= in a search request. Any escaping must
	 * already be done by the caller.
	 */
	public static String[] buildBpVMReqSearchResultListCommand(String selectedServer, String queryString)
		{
		    String[] cmdArray = new String[2];
		    cmdArray[0] = "\"" + AbstractCommandBuilder.getNbBinPath() + "bpVMreq"+"\" ";
            	    cmdArray[1] = "\"vmsearch:/;reqType=search?filter="+queryString+"\" "+31
                    		            +" "+selectedServer;
		    return cmdArray;
		}
	/**
	 * The browse type is placed in the viewType of a browse vmsearch request.
	 */
	public static String[] buildBpVMReqBrowseListCommand(String selectedServer, String browseType)
		{
		    String[] cmdArray = new String[2];

		    cmdArray[0] = "\"" + AbstractCommandBuilder.getNbBinPath() + "bpVMreq"+"\" ";
		    // Second component of the string is the vmsearch request
 		    cmdArray[1] = "\"vmsearch:/;reqType=browse;viewType="
						      + browseType+ "\" "
						      + 31 +" "
				 	      + selectedServer;
			return cmdArray;
	
		}


	/**
	 * Request type 45. Flags combine 0x4 for a forced refresh with one view bit: 0x2 for
	 * DC_HIERARCHY_ONLY or 0x1 for FOLDER_VIEW_WITH_DC_HIERARCHY. Example: forceRefresh plus
	 * DC_HIERARCHY_ONLY gives 6, with the data center replaced by NONE.
	 */
	public static String buildBpVMReqFolderViewCommand(String masterServer,
	                                                String proxy,
	                                                String vCenter,
	                                                String dataCenter,
	                                                BpVMReqConstants.FolderBrowseViewOption viewOption,
	                                                boolean forceRefresh) {
            StringBuilder command = new StringBuilder ();
	    command.append("\"").append(AbstractCommandBuilder.getNbBinPath()).append("bpVMreq").append("\" ");
	    command.append(proxy).append(" ");

	    command.append(45).append(" ");

	    int flags = 0;
	    if (forceRefresh) {
	        // For specifying force refresh bit to flags
                flags |= 0x4;
            }

	    // viewOption must be non-null, because a switch on a null enum throws
	    // NullPointerException. Any value not listed keeps only the refresh bit.
	    switch (viewOption) {
	        case DC_HIERARCHY_ONLY:
	            // Construct DC only hierarchy, no VM - Folder hierarchy
	            // Even flags contains value specified to not to get VM - folder hierarchy
	            // we pass only DC in vCenter param
	            dataCenter = "NONE";
	            flags |= 0x2;
	            break;
	        case FOLDER_VIEW_WITH_DC_HIERARCHY:
	            // For getting just DC and VM, skipping folder hierarchy from return
	            flags |= 0x1;
	            break;
	        default:
	            // Get default folder view with DC node having VM - Folder hierarchy
	            break;
	    }
	    command.append(flags).append(" ");
	    command.append("\"").append(dataCenter).append("\" ");
	    command.append(vCenter).append(" ");
	    command.append(masterServer);
	    return command.toString();
	}

	/**
	 * Request type 46 with flags 0. The VM's managed-object reference is quoted in the parameter
	 * slot, followed by the vCenter and the master.
	 */
	public static String buildBpVMReqVMDetailsCommand(String masterServer,
	                                                String proxy,
	                                                String vCenter,
	                                                String vmMor) {
            StringBuilder command = new StringBuilder ();
	    command.append("\"").append(AbstractCommandBuilder.getNbBinPath()).append("bpVMreq").append("\" ");
	    command.append(proxy).append(" ");
	    // For VM details cmd protocol type
	    command.append(46).append(" ");
	    // No optional flags ...
	    command.append(0).append(" ");
	    command.append("\"").append(vmMor).append("\" ");
	    command.append(vCenter).append(" ");
	    command.append(masterServer);
	    return command.toString();
	}

}
