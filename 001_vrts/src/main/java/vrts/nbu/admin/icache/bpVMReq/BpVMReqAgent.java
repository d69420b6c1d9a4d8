/*
 * Runs bpVMReq commands against a server on behalf of an authenticated subject and turns their XML
 * output into virtual-machine, datastore, network, folder, vCloud and search results. Each
 * server-facing method borrows a ServerRequest from the shared ServerRequestPool, builds a command
 * with BpVMReqCommandBuilder and runs it. It takes the first element of the reply as the path of
 * an output file, reads that file with readLargeFileUTF8, checks it with
 * BpVMReqCommandParser.parseErrorCode and then parses it. The request goes back to the pool in a
 * finally block. The two pre-restore validation methods first build an XML request document in
 * memory and upload it with writeFileUTF8, so the command can name the uploaded file. Failures
 * reach callers as PortalException carrying the server's status code, the parser's error code or
 * -1.
 */
package vrts.nbu.admin.icache.bpVMReq;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.security.auth.Subject;

import org.jdom.JDOMException;

import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.bpVMReq.builder.BpVMReqCommandBuilder;
import vrts.nbu.admin.icache.bpVMReq.dto.DataStore;
import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.ProxyDirectory;
import vrts.nbu.admin.icache.bpVMReq.dto.ProxyInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.RestoreValidationParams;
import vrts.nbu.admin.icache.bpVMReq.dto.VCloudServerInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.VMInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.VMSearchResultInfo;
import vrts.nbu.admin.icache.bpVMReq.parser.BpVMReqCommandParser;
import vrts.shared.VmdkTableRowData;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.utilities.SharedUtil;

/**
 * This class handles the agent related requests which eventually interacts
 * with the server using bpVMReqCommand
 */
public class BpVMReqAgent extends Agent implements IBpVMReqAgent {

      /**
       * Escape character handed to SharedUtil.getShellSafeStringWithoutQuotes, together with
       * isPC(), by getvAppVMList and fetchVirtualMachineList before user-supplied names or query
       * text are put into a command; no shown code reassigns it.
       */
      private String ESCAPE_CHAR = "$"; //NOI18N

	/**
	 * Constructs the object with the information.
	 * @param subject the authenticated subject
	 * @param serverName the server name to connect to
	 */
	public BpVMReqAgent(Subject subject,
			String serverName ) {
		// The subject stored by Agent is what getSubject() later hands to the pool, so every
		// borrowed ServerRequest runs with these credentials.
		super(subject, serverName);
	}

	/**
	 * Returns the list of Proxy Servers
	 * @param server Name of the NBU master server.
	 * @param listOptions Additional Option information for command.
	 * @exception PortalException
	 **/
	@Override
	public List<ProxyInfo> getProxyServerList(String server, int listOptions) throws PortalException {
		// The pool is a process-wide singleton; this method borrows one request from it and must
		// return it, or later callers find the pool drained.
		ServerRequestPool	pool	= ServerRequestPool.getInstance ();
		// sr stays null until the pop succeeds, so the finally block only pushes back a request
		// that was actually taken.
		ServerRequest 	sr			= null;
		ServerRequestPacket packet	= null;
		List<ProxyInfo> proxyServerList = null;
		debugPrint("getProxyServerList: start"); //NOI18N
		try {
			// Popping can itself throw ServerException, which the catch below turns into a
			// PortalException with the same code.
			sr 		= pool.popServerRequest (getSubject ());
			//build command
			String bpVMReqCommand = BpVMReqCommandBuilder.buildBpVMReqProxyServersCommand(server, listOptions);
            // execute command
			packet = sr.execCommand (bpVMReqCommand, true, false, true);
            // check for errors
            if (packet.statusCode != 0) {
				// A nonzero command status stops here with the server's own code and message,
				// before the reply's data is read as a file path.
				debugPrint("getProxyServerList: PortalException"); //NOI18N
				throw new PortalException(packet.statusCode, packet.errorMessage);
			}
			// On success, element 0 of the reply is the path of the XML file the command wrote;
			// its contents need a second round trip over the same borrowed request.
			String xmlFilePath		= packet.dataFromServer [0];
			// now read contents of xmlFilePath
			packet 	= sr.readLargeFileUTF8 (xmlFilePath);
			// A failed read of the output file is fatal here, whereas getVCEsxList answers the
			// same case with an empty list.
			if (packet.statusCode != 0) {
				throw new PortalException(packet.statusCode, packet.errorMessage);
			}
			// -1 means the output carries no error code
			int errcode = BpVMReqCommandParser.parseErrorCode(packet.dataFromServer);
			// Any value other than -1 becomes an exception with a localized message, so the
			// parser's code is kept but the file's own text is not shown to the caller.
			if(errcode == -1) {
				proxyServerList = BpVMReqCommandParser.getProxyServerList(packet.dataFromServer);
			}else{
				throw new PortalException(errcode, LocalizedConstants.ERR_Retrieving_Proxy_Servers);
			}
			debugPrint("getProxyServerList: finish"); //NOI18N
			return proxyServerList;
		} catch (ServerException se) {
			// ServerException from the pool or the request is rewrapped with its code and message
			// unchanged.
			throw new PortalException(se.getErrorCode(), se.getErrorMsg());
		} catch (PortalException pexcp) {
			// PortalExceptions raised inside the try are rethrown as they are, so the generic
			// catch below does not rewrap them with code -1.
			throw pexcp;
		} catch(Exception e) {
			// Anything else, for example a parser failure or a missing array element, becomes a
			// PortalException with code -1 and the original message.
			throw new PortalException (-1, e.getMessage());
		} finally {
			if ( sr != null ) {
				// Runs on the return path and on every exception path, so the request is never
				// kept after the method ends.
				pool.pushServerRequest (sr);
			}
		}
	}

	/**
	 * Checks whether the given server is a Hyper-V server
	 * @param server Name of the NBU master server.
	 * @param hyperVServer Name of the server to check
	 * @exception PortalException
	 **/
	@Override
	public boolean isHyperVServer(String server, String hyperVServer) throws PortalException {
		// The answer comes only from the command's status: 0 gives true, 227 gives false and any
		// other status throws; no output file is read.
		ServerRequestPool	pool	= ServerRequestPool.getInstance ();
		ServerRequest 	sr			= null;
		ServerRequestPacket packet	= null;
		debugPrint("isHyperVServer: start"); //NOI18N
		try {
			sr 		= pool.popServerRequest (getSubject ());
			//build command
			String bpVMReqCommand = BpVMReqCommandBuilder.buildBpVMReqIsHypervServerCommand(server, hyperVServer);
			// execute command
			packet = sr.execCommand (bpVMReqCommand, true, false, true);
			// Logged before the status is checked, so "finish" also appears in the debug output
			// when the method then throws.
			debugPrint("isHyperVServer: finish"); //NOI18N
			// check for errors
			if (packet.statusCode == 0) {
				return true;
			}else if (packet.statusCode == 227) {
				return false;
			}
			// Status values other than 0 and 227 reach the caller with the server's code and
			// message.
			throw new PortalException(packet.statusCode, packet.errorMessage);
		} catch (ServerException se) {
			// Only ServerException is caught here, so the PortalException thrown just above and
			// any runtime exception pass through without rewrapping.
			debugPrint("isHyperVServer: PortalException"); //NOI18N
			throw new PortalException(se.getErrorCode(), se.getErrorMsg());
		} finally {
			if ( sr != null ) {
				// The borrowed request goes back to the pool whichever of the three outcomes
				// occurs.
				pool.pushServerRequest (sr);
			}
		}
	}

	/**
	 * Returns the list of vCenter/ESX servers
	 * @param server Name of the NBU master server.
	 * @exception PortalException
	 **/
	@Override
	public ArrayList getVCEsxList(String server) throws PortalException {
		ServerRequestPool	pool	= ServerRequestPool.getInstance ();
		ServerRequest 		sr		= null;
		ServerRequestPacket packet	= null;
		// Starts as an empty raw list so the early return after a failed file read gives callers
		// an empty, non-null result.
		ArrayList vcEsxList 		= new ArrayList();
		debugPrint("getVCEsxList: start"); //NOI18N
		try {
			// Borrowed with the agent's subject; returned in the finally block below.
			sr 				= pool.popServerRequest (getSubject());
			//build command
			String bpVMReqCommand 	= BpVMReqCommandBuilder.buildBpVMReqVCEsxListCommand(server);
            // execute command
			packet 			= sr.execCommand (bpVMReqCommand, true, false, true);
            // check for errors
            if (packet.statusCode != 0) {
				// A failed command is still an error here; only a failed read of its output file
				// is softened.
				debugPrint("getVCEsxList: PortalException"); //NOI18N
				throw new PortalException(packet.statusCode, packet.errorMessage);
			}
			// Element 0 of a successful reply is taken as the output file path.
			String xmlFilePath		= packet.dataFromServer [0];
			// now read contents of xmlFilePath
			packet 	= sr.readLargeFileUTF8 (xmlFilePath);
			if (packet.statusCode != 0) {
				// Here an unreadable output file counts as "no servers": the caller gets the empty
				// list and no exception.
				return vcEsxList;
			}
			int errcode = BpVMReqCommandParser.parseErrorCode(packet.dataFromServer);
			if(errcode == -1) {
				// The parser's list replaces the empty starting list only when the output file
				// carries no error code.
				vcEsxList = BpVMReqCommandParser.getVCEsxList(packet.dataFromServer);
			}else{
				// An error code inside the output file is fatal even though an unreadable file is
				// not.
				throw new PortalException(errcode, LocalizedConstants.ERR_Retrieving_VCESX_Servers);
			}
			debugPrint("getVCEsxList: finish"); //NOI18N
			return vcEsxList;
		} catch (ServerException se) {
			throw new PortalException(se.getErrorCode(), se.getErrorMsg());
		} catch (PortalException pexcp) {
			throw pexcp;
		} catch(Exception e) {
			// Non-server, non-portal failures get code -1 with the original message.
			throw new PortalException (-1, e.getMessage());
		} finally {
			if ( sr != null ) {
				pool.pushServerRequest (sr);
			}
		}
	}

	/**
	 * Returns the hierarchy of a virtual server.
	 * @param server Name of the NBU master server.
	 * @param proxy Name of the proxy server which will be used to fetch information
	 * @param vCServerName Name of the virtual server
	 * @exception PortalException
	 **/
	@Override
	public ESXServerInfo fetchVCHierarchy(String server, String proxy, String vCServerName) throws PortalException {
		ServerRequestPool	pool	= ServerRequestPool.getInstance ();
		ServerRequest 	sr			= null;
		ServerRequestPacket packet	= null;
		// Stays null unless parsing succeeds; every other path throws.
		ESXServerInfo eSXServerInfo = null;
		debugPrint("fetchVCHierarchy: fetching start"); //NOI18N
		try {
			sr 					= pool.popServerRequest (getSubject ());
			//build command
			String bpVMReqCommand 	= BpVMReqCommandBuilder.buildBpVMReqVcHierarchyCommand(server, proxy, vCServerName);

            // execute command
			packet 					= sr.execCommand (bpVMReqCommand, true, false, true);
            // check for errors
            if (packet.statusCode != 0) {
				debugPrint("fetchVCHierarchy: PortalException"); //NOI18N
				throw new PortalException(packet.statusCode, packet.errorMessage);
			}
			// Path of the hierarchy XML written by the command.
			String xmlFilePath		= packet.dataFromServer [0];
			// now read contents of xmlFilePath
			packet 	= sr.readLargeFileUTF8 (xmlFilePath);
			if (packet.statusCode != 0) {
				throw new PortalException(packet.statusCode, packet.errorMessage);
			}
			int errcode = BpVMReqCommandParser.parseErrorCode(packet.dataFromServer);
			if(errcode == -1) {
				// getHierarchy turns the output lines into one ESXServerInfo tree, which is
				// returned as is.
				eSXServerInfo = BpVMReqCommandParser.getHierarchy(packet.dataFromServer);
			}else{
				// An error code in the output file is reported with the hierarchy message, not
				// with the file's text.
				throw new PortalException(errcode, LocalizedConstants.ERR_Retrieving_VC_Hierarchy);
			}
			debugPrint("fetchVCHierarchy: fetching finish"); //NOI18N
			return eSXServerInfo;
		} catch (ServerException se) {
			throw new PortalException(se.getErrorCode(), se.getErrorMsg());
		} catch (PortalException pexcp) {
			throw pexcp;
		} catch(Exception excp) {
    		// Unexpected exceptions here carry code 1, whereas the sibling methods use -1; callers
    		// that test the code see the difference.
    		throw new PortalException(1, excp.getMessage());
		}finally {
			if ( sr != null ) {
				// The request is returned even when the exception above is thrown.
				pool.pushServerRequest (sr);
			}
		}
	}

	/**
	 * Returns the list of available networks
	 * @param server Name of the NBU master server.
	 * @exception PortalException
	 **/
	@Override
	public ArrayList getNetworkOptions(String server, String proxy, String vcOrEsxServerName , String esxHost) throws PortalException {
		ServerRequestPool 	pool 		= ServerRequestPool.getInstance ();
		ServerRequest 		sr		   	= null;
		ServerRequestPacket packet	   	= null;
		// Replaced by the parser's list on success; every failure path throws, so the empty
		// starting list is never returned.
		ArrayList networkList 			= new ArrayList();
		debugPrint("getNetworkOptions: start"); //NOI18N
		try {
			sr 					= pool.popServerRequest (getSubject ());
			//build command
			String bpVMReqCommand 	= BpVMReqCommandBuilder.buildBpVMReqNetworkOptionsCommand (server, proxy, vcOrEsxServerName, esxHost);
            // execute command
			packet 			= sr.execCommand (bpVMReqCommand, true, false, true);
            // check for errors
            if (packet.statusCode != 0) {
				// The esxHost argument only narrows the command; a failure is reported with the
				// server's status and message.
				debugPrint("getNetworkOptions: PortalException"); //NOI18N
				throw new PortalException(packet.statusCode, packet.errorMessage);
			}
			// Element 0 of the reply names the XML file holding the network list.
			String xmlFilePath		= packet.dataFromServer [0];
			// now read contents of xmlFilePath
			packet 	= sr.readLargeFileUTF8 (xmlFilePath);
			if (packet.statusCode != 0) {
				throw new PortalException(packet.statusCode, packet.errorMessage);
			}
			int errcode = BpVMReqCommandParser.parseErrorCode(packet.dataFromServer);
			if(errcode == -1) {
				// Network entries come back as a raw ArrayList whose element type the parser
				// decides.
				networkList = BpVMReqCommandParser.getNetworkList(packet.dataFromServer);
			}else{
				// A nonzero embedded error code becomes the localized network-options message.
				throw new PortalException(errcode, LocalizedConstants.ERR_Retrieving_Network_Options);
			}
			debugPrint("getNetworkOptions: finish"); //NOI18N
			return networkList;
		} catch (ServerException se) {
			throw new PortalException(se.getErrorCode(), se.getErrorMsg());
		} catch (PortalException pexcp) {
			throw pexcp;
		} catch(Exception e) {
			// Other exceptions are wrapped with -1 so callers only ever see PortalException.
			throw new PortalException (-1, e.getMessage());
		} finally {
			if ( sr != null ) {
				pool.pushServerRequest (sr);
			}
		}
	}

	/**
	 * Returns the list of available data stores
	 * @param server Name of the NBU master server.
	 * @exception PortalException
	 **/
	@Override
	public ArrayList<DataStore> getDataStoreList(String server, String proxy, String vcOrEsxServer, String esxHost) throws PortalException {
		ServerRequestPool 	pool 		= ServerRequestPool.getInstance ();
		ServerRequest 		sr		   	= null;
		ServerRequestPacket packet	   	= null;
		// Typed DataStore list; only the parser's result or an exception leaves this method.
		ArrayList<DataStore> dataStoreList 		= new ArrayList<DataStore>();
		debugPrint("getDataStoreList: start"); //NOI18N
		try {
			sr 					= pool.popServerRequest (getSubject ());
			//build command
			String bpVMReqCommand 	= BpVMReqCommandBuilder.buildBpVMReqDataStoreListCommand (server, proxy, vcOrEsxServer, esxHost);
            // execute command
			packet 			= sr.execCommand (bpVMReqCommand, true, false, true);
            // check for errors
            if (packet.statusCode != 0) {
				debugPrint("getDataStoreList: PortalException"); //NOI18N
				throw new PortalException(packet.statusCode, packet.errorMessage);
			}
			// Path of the datastore XML file on the server.
			String xmlFilePath		= packet.dataFromServer [0];
			// now read contents of xmlFilePath
			packet 	= sr.readLargeFileUTF8 (xmlFilePath);
			if (packet.statusCode != 0) {
				throw new PortalException(packet.statusCode, packet.errorMessage);
			}
			int errcode = BpVMReqCommandParser.parseErrorCode(packet.dataFromServer);
			if(errcode == -1) {
				// On success the parser's list replaces the empty starting list.
				dataStoreList = BpVMReqCommandParser.getDataStoreList(packet.dataFromServer);
			}else{
				// Any error code in the output file is reported with the localized datastore
				// message.
				throw new PortalException(errcode, LocalizedConstants.ERR_Retrieving_Data_Stores);
			}
			debugPrint("getDataStoreList: finish"); //NOI18N
			return dataStoreList;
		} catch (ServerException se) {
			throw new PortalException(se.getErrorCode(), se.getErrorMsg());
		} catch (PortalException pexcp) {
			throw pexcp;
		} catch(Exception e) {
			throw new PortalException (-1, e.getMessage());
		} finally {
			if ( sr != null ) {
				pool.pushServerRequest (sr);
			}
		}
	}

	/**
	 * Returns the hierarchy of data stores cluster
	 * @param server Name of the NBU master server.
	 * @exception PortalException
	 **/
	@Override
	public ESXServerInfo fetchDataStoreHierarchy(String server, String proxy, String vcOrEsxServer, String dataCenter, String esxHost) throws PortalException {
		// Builds a datastore tree from two commands run on the same borrowed request: the plain
		// datastore list first, then a cluster-aware listing. The tree comes from combining both
		// outputs, or from getDefaultDataStore when the second output is unusable.
		ServerRequestPool 	pool 		= ServerRequestPool.getInstance ();
		ServerRequest 		sr		   	= null;
		// The first command's packet; after the file read it holds the datastore list output.
		ServerRequestPacket packet1	   	= null;
		// Kept separate from packet1 because both outputs are used after the second command
		// finishes.
		ServerRequestPacket packet2	   	= null;
		ESXServerInfo info 				= null;
		// Stays empty if the first output file cannot be read, in which case a fallback tree has a
		// root with no children.
		ArrayList<DataStore> dataStoreList = new ArrayList<DataStore>();
		debugPrint("fetchDataStoreHierarchy: fetching start"); //NOI18N
		try {
			// One request serves both commands and both file reads, and is returned once in
			// finally.
			sr 						= pool.popServerRequest (getSubject ());
			//build command
			String bpVMReqCommand 	= BpVMReqCommandBuilder.buildBpVMReqDataStoreListCommand (server, proxy, vcOrEsxServer, esxHost);
            // execute command
			packet1 				= sr.execCommand (bpVMReqCommand, true, false, true);
            // check for errors
            if (packet1.statusCode != 0) {
				// A failed first command is fatal; nothing is built from a partial result.
				throw new PortalException(packet1.statusCode, packet1.errorMessage);
			}
			// Element 0 of the first reply is the path of the datastore list file.
			String xmlFilePath		= packet1.dataFromServer [0];
			// now read contents of xmlFilePath
			packet1 				= sr.readLargeFileUTF8 (xmlFilePath);
			// A failed read of the first output file is not an error: the method goes on to the
			// second command with an empty datastore list.
			if (packet1.statusCode == 0) {
				int errcode = BpVMReqCommandParser.parseErrorCode(packet1.dataFromServer);
				if(errcode == -1) {
					// These DataStore objects are reused below, either inside the parsed cluster
					// hierarchy or as children of the fallback root.
					dataStoreList = BpVMReqCommandParser.getDataStoreList(packet1.dataFromServer);
				}else{
					// An error code embedded in the first output file stops the whole method.
					throw new PortalException(errcode, LocalizedConstants.ERR_Retrieving_Data_Stores);
				}
			}

			//build command to check if Server has data stores cluster
			bpVMReqCommand 	= BpVMReqCommandBuilder.buildBpVMReqDataStoreListInClusterCommand (server, proxy, vcOrEsxServer, esxHost);
            // execute command
			packet2 				= sr.execCommand (bpVMReqCommand, true, false, true);
            // check for errors
            if (packet2.statusCode == 0) {
				// Element 0 of a successful second reply is the path of the cluster listing file.
				String xmlPath		= packet2.dataFromServer [0];
				// now read contents of xmlPath
				packet2 				= sr.readLargeFileUTF8 (xmlPath);
				if (packet1.statusCode == 0) {
					int errcode = BpVMReqCommandParser.parseErrorCode(packet1.dataFromServer);
					if(errcode == -1) {
						// parseDataStoreHierarchy combines the already-parsed datastores, the
						// dataCenter name and the cluster listing into one tree.
						info = BpVMReqCommandParser.parseDataStoreHierarchy(dataStoreList, dataCenter, packet2.dataFromServer);
					}else{
						throw new PortalException(errcode, LocalizedConstants.ERR_Retrieving_Data_Stores_Hierarchy);
					}
				}
			}
			// The second output is joined into one string only so that a plain substring search
			// can run over all of its lines.
			StringBuffer  dataStoreListOutPutString = new StringBuffer();
			// dataFromServer may be null, for example when the second command or read returned no
			// lines, so joining is skipped and the string stays empty.
			if(packet2.dataFromServer != null) {
				for(int i = 0; i< packet2.dataFromServer.length; i++)
					dataStoreListOutPutString.append(packet2.dataFromServer[i]);
			}

			// Example: the second command succeeds and its file reads fine but contains no
			// "Datastore" text; then any tree from parseDataStoreHierarchy is replaced by a flat
			// tree of the first list under dataCenter. A nonzero second status, from the command
			// or from the file read, gives the same fallback.
			if(packet2.statusCode != 0 || dataStoreListOutPutString.indexOf("Datastore") == -1) {
				// The fallback tree uses the datastores from the first command, or none if that
				// output could not be read.
				info = getDefaultDataStore(dataCenter, dataStoreList);
			}
		} catch (ServerException se) {
			throw new PortalException(se.getErrorCode(), se.getErrorMsg());
		} catch (Exception e) {
			// One catch handles everything else: PortalExceptions from the try pass through
			// unchanged, other exceptions get code -1.
			if(e instanceof PortalException)
				throw (PortalException)e;
			throw new PortalException (-1, e.getMessage());
		}finally {
			if ( sr != null ) {
				// Returned before the finish message is logged.
				pool.pushServerRequest (sr);
			}
		}
		// Reached only when no exception escaped, after the request has been returned.
		debugPrint("fetchDataStoreHierarchy: fetching finish"); //NOI18N
		return info;
	}

	/**
	 * Returns the default tree for datastores
	 * @param dataCenter Name of the data center used as root node
	 * @param dataStoreList data stores added below the root node
	 **/
	private ESXServerInfo getDefaultDataStore(String dataCenter, ArrayList<DataStore> dataStoreList) {
		// Builds a two-level tree: one folder node named after dataCenter as root, and every
		// datastore as its direct child, with the parent link set on each child as well as the
		// child link on the root.
		ESXServerInfo info = new ESXServerInfo();
		// FolderChildNode is an inner class of ESXServerInfo, so it has to be created through the
		// enclosing instance it will belong to.
		ESXServerInfo.FolderChildNode rootNode = info.new FolderChildNode();
		rootNode.setNodeType(8);
		rootNode.setNodeName(dataCenter);
		info.setRootNode(rootNode);
		// An empty list yields a root with no children; the order of children follows the list
		// order.
		for(DataStore ds: dataStoreList) {
			// Setting the parent as well as adding the child keeps both directions of the tree
			// consistent for code that walks upward.
			ds.setParent(rootNode);
			rootNode.addChild(ds);
		}
		return info;
	}

	/**
	 * Pre restore Validation for original location
	 * @param server Name of the NBU master server.
	 * @exception PortalException
	 **/
   @Override
   public  ArrayList  doOriginalLocationPreRestoreValidation(String server, RestoreValidationParams params)
   throws PortalException {
	   // Builds an XML restore configuration for a restore to the VM's original location, uploads
	   // it, runs the pre-restore validation command with the uploaded file name and returns the
	   // parsed validation results.
	   ArrayList validationList = new ArrayList();
	   debugPrint("doOriginalLocationPreRestoreValidation: start"); //NOI18N
	   // The request is built by plain string concatenation; each setting becomes a
	   // VMRestoreConfigurationElement whose Keyword attribute names the setting and whose Value
	   // attribute holds it.
	   String validationRequest 		=		 "";
	   validationRequest			= validationRequest + "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
	   validationRequest			= validationRequest + "<VMRestoreConfiguration>";
	   // Display name and host come from user input, so they pass through SharedUtil.forXML before
	   // going into an attribute value.
	   validationRequest			= validationRequest + "<VMRestoreConfigurationElement Keyword=\"VmDisplayName\"" + " Value=\"" +
	   													   SharedUtil.forXML(params.getVirtualMachine())+ "\"" + "/>";
	   validationRequest			= validationRequest + "<VMRestoreConfigurationElement Keyword=\"VmHost\"" + " Value=\"" +
	   													   SharedUtil.forXML(params.getEsxServer()) + "\"" + "/>";
	   // Optional settings are left out when null or when they equal "None" in any letter case, so
	   // a folder of "none" produces no Folder element.
	   if(params.getDataCentre() != null && !params.getDataCentre().equalsIgnoreCase("None"))
	   validationRequest			= validationRequest + "<VMRestoreConfigurationElement Keyword=\"Datacenter\"" + " Value=\"" +
	   													  SharedUtil.forXML(params.getDataCentre()) + "\"" + "/>";
	   if(params.getFolder() != null && !params.getFolder().equalsIgnoreCase("None"))
	   validationRequest			= validationRequest + "<VMRestoreConfigurationElement Keyword=\"Folder\"" + " Value=\"" +
	   													  SharedUtil.forXML(params.getFolder()) + "\"" + "/>";
	   if(params.getDataStore() != null && !params.getDataStore().equalsIgnoreCase("None"))
	   validationRequest			= validationRequest + "<VMRestoreConfigurationElement Keyword=\"Datastore\"" + " Value=\"" +
	   													  SharedUtil.forXML(params.getDataStore()) + "\"" + "/>";
	   if(params.getResourcePoolorvApp() != null && !params.getResourcePoolorvApp().equalsIgnoreCase("None"))
	   validationRequest			= validationRequest + "<VMRestoreConfigurationElement Keyword=\"ResourcePool\"" + " Value=\"" +
	   													  SharedUtil.forXML(params.getResourcePoolorvApp()) + "\"" + "/>";
	   // The three boolean flags are appended by string concatenation, so each Value reads "true"
	   // or "false".
	   validationRequest			= validationRequest + "<VMRestoreConfigurationElement Keyword=\"VmOverwrite\"" + " Value=\"" +
	   													   params.isOverWriteVM() + "\"" + "/>";
	   validationRequest			= validationRequest + "<VMRestoreConfigurationElement Keyword=\"VmIdentityRestore\"" + " Value=\"" +
	   													   params.isPerformIdentityRestore() + "\"" + "/>";
	   validationRequest			= validationRequest + "<VMRestoreConfigurationElement Keyword=\"VmInstanceUuidRestore\"" + " Value=\"" +
	   													   params.isRestoreInstanceUuid() + "\"" + "/>";
	   // Restore type is the fixed text "vStorage" for this path.
	   validationRequest			= validationRequest + "<VMRestoreConfigurationElement Keyword=\"VmRestoreType\"" +
	   													   " Value=\"" + "vStorage" + "\"" + "/>";
	   // UUID, BIOS UUID and transfer type are written without a null check and without forXML; by
	   // Java string concatenation a null value appears as the text "null".
	   validationRequest			= validationRequest + "<VMRestoreConfigurationElement Keyword=\"VmUuid\"" +
	   													   " Value=\"" + params.getUuid() + "\"" + "/>";
	   validationRequest			= validationRequest + "<VMRestoreConfigurationElement Keyword=\"VmBiosUuid\"" +
	   													   " Value=\"" + params.getBiosUuid() + "\"" + "/>";
	   validationRequest			= validationRequest + "<VMRestoreConfigurationElement Keyword=\"TransferType\"" +
	   													   " Value=\"" + params.getTransferTypeValue() + "\"" + "/>";
	   // All vCloud elements are written only when the vCloud restore flag is set; vCDRestore
	   // itself then always carries "true".
	   if(params.isVCloudRestore()) {
		   validationRequest			= validationRequest + "<VMRestoreConfigurationElement Keyword=\"vCDRestore\"" +
		   													   " Value=\"" + params.isVCloudRestore() + "\"" + "/>";
		   if(params.getVCloudServer() != null && !params.getVCloudServer().equalsIgnoreCase("None"))
	   		validationRequest			= validationRequest + "<VMRestoreConfigurationElement Keyword=\"vCDServer\"" +
		   													       " Value=\"" + SharedUtil.forXML(params.getVCloudServer()) + "\"" + "/>";
		   if(params.getVCloudOrganization() != null && !params.getVCloudOrganization().equalsIgnoreCase("None"))
		   validationRequest			= validationRequest + "<VMRestoreConfigurationElement Keyword=\"vCDOrganization\"" +
		   													   " Value=\"" + SharedUtil.forXML(params.getVCloudOrganization()) + "\"" + "/>";
		   if(params.getVCloudOrgvDC() != null && !params.getVCloudOrgvDC().equalsIgnoreCase("None"))
		   validationRequest			= validationRequest + "<VMRestoreConfigurationElement Keyword=\"vCDOrgvDC\"" +
		   													   " Value=\"" + SharedUtil.forXML(params.getVCloudOrgvDC()) + "\"" + "/>";
		   if(params.getVCloudvApp() != null && !params.getVCloudvApp().equalsIgnoreCase("None"))
		   validationRequest			= validationRequest + "<VMRestoreConfigurationElement Keyword=\"vCDvApp\"" +
		   													   " Value=\"" + SharedUtil.forXML(params.getVCloudvApp()) + "\"" + "/>";
		   if(params.getVCloudVM() != null  && !params.getVCloudVM().equalsIgnoreCase("None"))
		   validationRequest			= validationRequest + "<VMRestoreConfigurationElement Keyword=\"vCDVmName\"" +
		   													   " Value=\"" + SharedUtil.forXML(params.getVCloudVM()) + "\"" + "/>";
		   // Exactly one of vCDRestoreToExisting and vCDOverwrite is written, and each has the
		   // value "true", so the element's keyword carries the choice.
		   if(params.isRestoreToExistingvApp()) {
			   validationRequest			= validationRequest + "<VMRestoreConfigurationElement Keyword=\"vCDRestoreToExisting\"" +
												   " Value=\"" + "true" + "\"" + "/>";
		   }else{
			   validationRequest			= validationRequest + "<VMRestoreConfigurationElement Keyword=\"vCDOverwrite\"" +
			   									   " Value=\"" + "true" + "\"" + "/>";
		   }
		   // The catalog is only null-checked, so a catalog named "None" is still sent.
		   if(params.getVCloudCatalog() != null)
		   validationRequest			= validationRequest + "<VMRestoreConfigurationElement Keyword=\"vCDCatalog\"" +
		   													   " Value=\"" + SharedUtil.forXML(params.getVCloudCatalog()) + "\"" + "/>";
	   }
	   // Each map entry, datastore name to required size as a Double, becomes a Datastore element;
	   // the size is cut to a long, e.g. 1536.9 becomes 1536. Elements appear in the map's key
	   // iteration order.
	   if(params.getDsRequirement() != null) {
		   	params.getDsRequirement().size();
			Set keySet = params.getDsRequirement().keySet();
			Iterator itr = keySet.iterator();
			while(itr.hasNext()) {
				// Keys are cast to String and values to Double; entries of other types would throw
				// ClassCastException before any request is borrowed.
				String dataStoreName = (String)itr.next();
				Double requiredMbytes = (Double)params.getDsRequirement().get(dataStoreName);
				validationRequest			= validationRequest + "<Datastore Name=\"" + SharedUtil.forXML(dataStoreName) +
				"\""
				+ " RequiredMbytes=" + "\"" + requiredMbytes.longValue() + "\"" + "/>";
			}
	   }
	   // The VMDK collection must be non-null here; each VmdkTableRowData row becomes a VMDK
	   // element with its name and size in megabytes.
	   Iterator vmdkIter     = params.getFileDataStoreArray().iterator();
	   while (vmdkIter.hasNext()) {
	   	VmdkTableRowData arr = (VmdkTableRowData)vmdkIter.next();
		validationRequest			= validationRequest + "<VMDK Name = " + "\"" + SharedUtil.forXML(arr.getVMDKName()) + "\" " + "SizeMbytes=" + "\""
	   								  + arr.getVMDKSize() + "\"" + "/>";
	   }

	   // Closing tag ends the document; nothing further is appended.
	   validationRequest			= validationRequest + "</VMRestoreConfiguration>";
	   // The whole document is sent as a one-element array, one string per entry for
	   // writeFileUTF8.
	   String validationReq[] = {validationRequest};

	   // The request is borrowed only after the document is built, so an exception while building
	   // holds no pooled request.
	   ServerRequestPool	pool	= ServerRequestPool.getInstance ();
	   ServerRequest 	sr			= null;


	    try {
	    	sr 	= pool.popServerRequest (getSubject ());
	    	// Uploads the document over the borrowed request; a successful reply carries the name
	    	// of the stored file.
	    	ServerRequestPacket packet = sr.writeFileUTF8(validationReq);
	    	if (packet.statusCode != 0) {
				debugPrint("doOriginalLocationPreRestoreValidation: PortalException"); //NOI18N
				 throw new PortalException(packet.statusCode, packet.errorMessage);
			}

	    	// This server-side file name, not the XML text, is what the validation command
	    	// receives.
	    	String validationReqFileName = packet.dataFromServer[0];

	    	//build command
	    	String bpVMReqCommand = BpVMReqCommandBuilder.buildBpVMReqPreRestoreValidationCommand(server, params.getDestinationPoxyServer(), validationReqFileName, params.getVcorEsxServer());
	    	// execute command
	    	packet = sr.execCommand (bpVMReqCommand, true, false, true);
            // check for errors
            if (packet.statusCode != 0) {
			throw new PortalException(packet.statusCode, packet.errorMessage);
			}
			// Element 0 of the command's reply is the path of the validation result file.
			String xmlFilePath		= packet.dataFromServer [0];
			// now read contents of xmlFilePath
			packet 	= sr.readLargeFileUTF8 (xmlFilePath);
			if (packet.statusCode != 0) {
				throw new PortalException(packet.statusCode, packet.errorMessage);
			}
			// Unlike the fetch methods, no embedded error code is checked; whatever
			// parseValidationList builds is returned.
			validationList = BpVMReqCommandParser.parseValidationList(packet.dataFromServer);
	    }catch (ServerException se) {
			// Only ServerException and the two checked parsing exceptions are converted here;
			// PortalException and runtime exceptions leave the method unchanged.
			throw new PortalException(se.getErrorCode(), se.getErrorMsg());
		} catch (UnsupportedEncodingException e) {
			throw new PortalException (-1, e.getMessage());
		} catch (JDOMException e) {
			throw new PortalException (-1, e.getMessage());
		}finally {
		     if ( sr != null ) {
		    	 pool.pushServerRequest (sr);
		    	}
		}
		 // Reached only on success, after the request has gone back to the pool.
		 debugPrint("doOriginalLocationPreRestoreValidation: finish"); //NOI18N
	   return validationList;
   }

	/**
	 * Returns vmdk name from vmdk path
	 * @param vmdkName
	 * */
   private String getVMDKName(String vmdkName) {
	   // Strips one leading backslash or forward slash: "/vm1.vmdk" becomes "vm1.vmdk", while
	   // "//x" only loses the first slash and becomes "/x". An empty string throws
	   // StringIndexOutOfBoundsException from charAt(0).
	   if(vmdkName.charAt(0) == '\\')
	   	vmdkName = vmdkName.substring(1);
	   else
	   if(vmdkName.charAt(0) == '/')
		   vmdkName = vmdkName.substring(1);
	   return vmdkName;
   }

	 /**
	  * Returns list of VM present in a vApp
	  * @param masterserver Name of the NBU master server.
	  * @param proxy Name of the proxy server
	  * @param server Name of the server.
	  * @param orgName organization Name
	  * @param vAppName vapp name
	  * @param catalogName catalog name
	  * @param isTemplate is it for vTemplate or not
	  * @exception PortalException
	  **/
	 @Override
	 public ArrayList<String> getvAppVMList(String masterserver, String proxy, String server, String orgName, String vAppName, String catalogName, boolean isTemplate) throws PortalException {
		 // Lists the VMs of a vApp or template through an argument-array command run with
		 // execBypassSanityCheckCommand. Status 0 gives the parsed list, status 227 an empty list,
		 // status 160 an invalid-input error, and any other status a formatted error that includes
		 // the status number.
		 ServerRequestPool 	pool 		= ServerRequestPool.getInstance ();
		 ServerRequest 		sr		   	= null;
		 ServerRequestPacket packet	   	= null;
		 // Left uninitialised; every path that reaches the final return assigns it first, in the
		 // 227 branch.
		 ArrayList<String> vmList;
		 debugPrint("getvAppVMList: start"); //NOI18N
		 try {
			 sr = pool.popServerRequest (getSubject ());
			 //build command
			 String escapedvAppName = SharedUtil.getShellSafeStringWithoutQuotes(vAppName, ESCAPE_CHAR, isPC());
			 String escapedorgName = SharedUtil.getShellSafeStringWithoutQuotes(orgName, ESCAPE_CHAR, isPC());
			 // A null catalog becomes an empty string, so the builder always receives a non-null
			 // third name.
			 String escapedcatalogName = "";
			if(catalogName != null){
				escapedcatalogName = SharedUtil.getShellSafeStringWithoutQuotes(catalogName, ESCAPE_CHAR, isPC());
			}


			 // Unlike the single-string commands elsewhere, this builder returns an argument
			 // array.
			 String bpVMReqCommand[] 	= BpVMReqCommandBuilder.buildBpVMReqvAppExistsCommand (masterserver, proxy, server, SharedUtil.forXML(escapedorgName), SharedUtil.forXML(escapedvAppName), SharedUtil.forXML(escapedcatalogName), isTemplate);
			 // execute command
			 packet 			= sr.execBypassSanityCheckCommand(bpVMReqCommand, false);
			 // check for errors
			 if (packet.statusCode == 0) {
				 // On status 0, element 0 of the reply is the path of the VM list file.
				 String xmlFilePath		= packet.dataFromServer [0];
				 // now read contents of xmlFilePath
				 packet 	= sr.readLargeFileUTF8 (xmlFilePath);
				 if (packet.statusCode != 0) {
					 throw new PortalException(packet.statusCode, packet.errorMessage);
				 }

				 int errcode = BpVMReqCommandParser.parseErrorCode(packet.dataFromServer);
				 // Any embedded error code ends the call before the list is parsed.
				 if(errcode != -1) {
					 throw new PortalException(errcode, LocalizedConstants.ERR_Retrieving_VM_List);
				 }

				 // Success returns from inside the try, and the finally block still returns the
				 // request.
				 vmList = BpVMReqCommandParser.getvAppVMList(packet.dataFromServer);
				 debugPrint("getvAppVMList: finish"); //NOI18N
				 return vmList;
			 }else {
				 if(packet.statusCode == 227) {
					 // Status 227 is not an error here: the caller receives an empty list from the
					 // return after the try.
					 vmList = new ArrayList<String>();
				 }
				 else if(packet.statusCode == 160){
					 String errorMsg = LocalizedConstants.ERRORMSG_INVALID_INPUT;
					 // Status 160 uses the fixed localized invalid-input message instead of the
					 // server's text.
					 throw new PortalException(packet.statusCode, errorMsg);
				 }
				 else{
					 debugPrint("getvAppVMList: PortalException"); //NOI18N
					 // The localized template gets the status as text, e.g. status 25 puts "25"
					 // into the message.
					 String errorMsg = SharedUtil.format(LocalizedConstants.ERRORMSG_VMLIST_FAILED, new String[]{packet.statusCode+""});
					 throw new PortalException(packet.statusCode, errorMsg);
				 }
			 }
		  } catch (ServerException se) {
				 throw new PortalException(se.getErrorCode(), se.getErrorMsg());
		  } catch (UnsupportedEncodingException e) {
			// Checked encoding and XML exceptions from reading or parsing become code -1.
			throw new PortalException (-1, e.getMessage());
		  } catch (JDOMException e) {
			throw new PortalException (-1, e.getMessage());
		  } catch (PortalException pexcp) {
			// PortalExceptions thrown above must be caught before Exception so they are not
			// rewrapped with -1.
			throw pexcp;
		  } catch(Exception e) {
			  	throw new PortalException (-1, e.getMessage());
		  } finally {
			  if ( sr != null ) {
				  pool.pushServerRequest (sr);
			  }
		  }
		  // Reached only through the 227 branch, so the list here is the empty one created there.
		  return vmList;

	 }

	 @Override
	 public VCloudServerInfo fetchVCloudServerInfo(String server, String proxy, String vCloudServer) throws PortalException {
		 // Fetches vCloud server details with the same command, read and parse steps. Status 0
		 // returns the parsed info, status 160 and other non-227 statuses throw, and status 227
		 // leads to the null return at the end of the method.
		 ServerRequestPool	pool	= ServerRequestPool.getInstance ();
		 ServerRequest 	sr			= null;
		 ServerRequestPacket packet	= null;
		 VCloudServerInfo vCloudServerInfo = null;
		 debugPrint("fetchVCloudServerInfo: fetching start"); //NOI18N
		 try {
			 sr 					= pool.popServerRequest (getSubject ());
			 //build command
			 String bpVMReqCommand 	= BpVMReqCommandBuilder.buildBpVMReqvCloudServerCommand(server, proxy, vCloudServer);
			 // execute command
			 packet 					= sr.execCommand (bpVMReqCommand, true, false, true);
			 // check for errors
			 if (packet.statusCode == 0) {
				 // Element 0 of a successful reply is the output file path.
				 String xmlFilePath		= packet.dataFromServer [0];
				 // now read contents of xmlFilePath
				 packet 	= sr.readLargeFileUTF8 (xmlFilePath);
				 if (packet.statusCode != 0) {
					 throw new PortalException(packet.statusCode, packet.errorMessage);
				 }

				 int errcode = BpVMReqCommandParser.parseErrorCode(packet.dataFromServer);
				 // An embedded error code is reported with the localized vCloud message.
				 if(errcode != -1) {
					 throw new PortalException(errcode, LocalizedConstants.ERR_Retrieving_VCloudServer_Info);
				 }
				 // The parser builds the VCloudServerInfo from the output lines, and it is
				 // returned immediately.
				 vCloudServerInfo = BpVMReqCommandParser.getvCloudServerInfo(packet.dataFromServer);
				 debugPrint("fetchVCloudServerInfo: fetching finish"); //NOI18N
				 return vCloudServerInfo;
			 }else {
				 // Status 227 skips both error branches, so the method falls through to return
				 // null; callers must handle a null result.
				 if(packet.statusCode != 227) {

					 if(packet.statusCode == 160){
						 String errorMsg = LocalizedConstants.ERRORMSG_INVALID_INPUT;
						 throw new PortalException(packet.statusCode, errorMsg);
					 }
					 else{
						 debugPrint("fetchVCloudServerInfo: PortalException"); //NOI18N
						 // Unexpected statuses are reported with a localized template that
						 // includes the status number.
						 String errorMsg = SharedUtil.format(LocalizedConstants.ERR_VCloudServer_Info_Unexpected, new String[]{packet.statusCode+""});
						 throw new PortalException(packet.statusCode, errorMsg);
					 }
				 }
			 }
		 } catch (ServerException se) {
			 throw new PortalException(se.getErrorCode(), se.getErrorMsg());
		 } catch (UnsupportedEncodingException e) {
		     throw new PortalException (-1, e.getMessage());
		 } catch (JDOMException e) {
		     throw new PortalException (-1, e.getMessage());
		 } catch (PortalException pexcp) {
			 // Keeps the more specific PortalExceptions from being rewrapped by the catch-all that
			 // follows.
			 throw pexcp;
		 } catch(Exception e) {
			 throw new PortalException (-1, e.getMessage());
		 } finally {
			 if ( sr != null ) {
				 pool.pushServerRequest (sr);
			 }
		 }
		 // Only the status-227 path gets here.
		 return null;
	 }

	 @Override
	 public ESXServerInfo fetchVCloudVCenterServerInfo(String server, String proxy, String vCloudServer) throws PortalException {
		 // Same flow as fetchVCloudServerInfo but with the vCenter command and
		 // parseVCloudHostViewInfo, returning an ESXServerInfo tree; status 227 again leads to
		 // null.
		 ServerRequestPool	pool	= ServerRequestPool.getInstance ();
		 ServerRequest 	sr			= null;
		 ServerRequestPacket packet	= null;
		 // Declared without a value; it is assigned and returned only inside the success branch.
		 ESXServerInfo esxServerInfo;
		 debugPrint("fetchVCloudVCenterServerInfo: fetching start"); //NOI18N
		 try {
			 sr 					= pool.popServerRequest (getSubject ());
			 //build command
			 String bpVMReqCommand 	= BpVMReqCommandBuilder.buildBpVMReqvCloudVCenterServerCommand(server, proxy, vCloudServer);
			 // execute command
			 packet 					= sr.execCommand (bpVMReqCommand, true, false, true);
			 // check for errors
			 if (packet.statusCode == 0) {
				 // Element 0 of a successful reply is the output file path.
				 String xmlFilePath		= packet.dataFromServer [0];
				 // now read contents of xmlFilePath
				 packet 	= sr.readLargeFileUTF8 (xmlFilePath);
				 if (packet.statusCode != 0) {
					 throw new PortalException(packet.statusCode, packet.errorMessage);
				 }

				 int errcode = BpVMReqCommandParser.parseErrorCode(packet.dataFromServer);
				 // Errors inside the output reuse the vCloud server message.
				 if(errcode != -1) {
					 throw new PortalException(errcode, LocalizedConstants.ERR_Retrieving_VCloudServer_Info);
				 }
				 // parseVCloudHostViewInfo produces the host view tree returned to the caller.
				 esxServerInfo = BpVMReqCommandParser.parseVCloudHostViewInfo(packet.dataFromServer);
				 debugPrint("fetchVCloudVCenterServerInfo: fetching finish"); //NOI18N
				 return esxServerInfo;
			 }else {
				 // Status 227 is neither a result nor an error; execution continues to the final
				 // return of null.
				 if(packet.statusCode != 227) {
					 if(packet.statusCode == 160){
						 String errorMsg = LocalizedConstants.ERRORMSG_INVALID_INPUT;
						 throw new PortalException(packet.statusCode, errorMsg);
					 }
					 else{
						 debugPrint("fetchVCloudVCenterServerInfo: PortalException"); //NOI18N
						 // Other statuses get the unexpected-status message with the number filled
						 // in.
						 String errorMsg = SharedUtil.format(LocalizedConstants.ERR_VCloudServer_Info_Unexpected, new String[]{packet.statusCode+""});
						 throw new PortalException(packet.statusCode, errorMsg);
					 }
				 }
			 }
		 } catch (ServerException se) {
			 throw new PortalException(se.getErrorCode(), se.getErrorMsg());
		 } catch (UnsupportedEncodingException e) {
		     throw new PortalException (-1, e.getMessage());
		 } catch (JDOMException e) {
		     throw new PortalException (-1, e.getMessage());
		 } catch (PortalException pexcp) {
			 throw pexcp;
		 } catch(Exception e) {
			 throw new PortalException (-1, e.getMessage());
		 } finally {
			 if ( sr != null ) {
				 pool.pushServerRequest (sr);
			 }
		 }
		 // Only the status-227 path reaches this return.
		 return null;
	 }

	 /**
	  * Returns list of VM for a given esx server
	  * @param server Name of the NBU master server.
	  * @param proxy Name of the proxy server
	  * @param uuid Bios uuid of vm
	  * @param vcOrEsxServer Name of the server.
	  * @param displayName display name of vm
	  * @param folderPath folder path of vm
	  * @param resourcePoolPath resource pool path of vm
	  * @param isHyperV is it a hyperV server
	  * @exception PortalException
	  **/
	 @Override
	 public ArrayList getVMList(String server, String proxy, String uuid, String vcOrEsxServer, String displayName, String folderPath, String resourcePoolPath, boolean isHyperV, boolean ignoreUUID) throws PortalException{
		 // Looks up VMs by the given identifiers through an argument-array command run with
		 // execBypassSanityCheckCommand. Status 0 parses the output file, 160 and every other
		 // non-227 status throw, and 227 returns null.
		 ServerRequestPool 	pool 		= ServerRequestPool.getInstance ();
		 ServerRequest 		sr		   	= null;
		 ServerRequestPacket packet	   	= null;
		 // Stays null on the status-227 path, whereas getvAppVMList returns an empty list in the
		 // same case.
		 ArrayList vmList				= null;
		 debugPrint("getVMList: fetching start"); //NOI18N
		 try {
			 // Borrowed before the builder runs, so the finally block covers builder failures too.
			 sr 					= pool.popServerRequest (getSubject());

			 //build command
			 String bpVMReqCommand[] 	= BpVMReqCommandBuilder.buildBpVMReqVMExistsCommand (server, proxy, uuid, vcOrEsxServer, displayName, folderPath, resourcePoolPath, isHyperV, ignoreUUID);

            // execute command
			packet 					= sr.execBypassSanityCheckCommand(bpVMReqCommand, true);

            // check for errors
            if (packet.statusCode == 0) {
				// On success, element 0 of the reply is the path of the VM list file.
				String xmlFilePath		= packet.dataFromServer [0];
				// now read contents of xmlFilePath
				packet 	= sr.readLargeFileUTF8 (xmlFilePath);
				if (packet.statusCode != 0) {
					throw new PortalException(packet.statusCode, packet.errorMessage);
				}

				int errcode = BpVMReqCommandParser.parseErrorCode(packet.dataFromServer);
				// Any embedded error code stops the call with the localized VM-list message.
				if(errcode != -1) {
					throw new PortalException(errcode, LocalizedConstants.ERR_Retrieving_VM_List);
				}

				// The raw list from the parser is what the caller receives.
				vmList = BpVMReqCommandParser.getVMList(packet.dataFromServer);
				debugPrint("getVMList: fetching finish"); //NOI18N
            }else{
                // Status 160 is tested first and gets the fixed invalid-input message.
                if(packet.statusCode == 160){
                    String errorMsg = LocalizedConstants.ERRORMSG_INVALID_INPUT;
                    throw new PortalException(packet.statusCode, errorMsg);
                }
                // Every remaining status except 227 throws with the formatted message; 227 leaves
                // vmList null.
                if(packet.statusCode != 227) {
                	String errorMsg = SharedUtil.format(LocalizedConstants.ERRORMSG_VMLIST_FAILED, new String[]{packet.statusCode+""});
                    throw new PortalException(packet.statusCode, errorMsg);
                }
            }
		 } catch (ServerException se) {
			 throw new PortalException(se.getErrorCode(), se.getErrorMsg());
		 } catch (UnsupportedEncodingException e) {
		     throw new PortalException (-1, e.getMessage());
		 } catch (JDOMException e) {
		     throw new PortalException (-1, e.getMessage());
		 } catch (PortalException pexcp) {
			 throw pexcp;
		 } catch(Exception e) {
			 throw new PortalException (-1, e.getMessage());
		 } finally {
			 if ( sr != null ) {
				 pool.pushServerRequest (sr);
			 }
		 }
		 // Returns the parsed list, or null after status 227.
		 return vmList;
	 }

	 /**
	  * Returns the directory listing of a path on the proxy
	  * @param server Name of the NBU master server.
	  * @param proxy Name of the proxy server
	  * @param esxServer Name of the server.
	  * @param path Path to browse on the proxy
	  * @exception PortalException
	  **/
	 @Override
	 public ProxyDirectory fetchHyperVTargetDirectory(String server, String proxy, String esxServer, String path) throws PortalException{
		 // Lists one directory on the proxy. A nonzero command status is reported with a localized
		 // template carrying the status number rather than the server's message.
		 ServerRequestPool 	pool 		= ServerRequestPool.getInstance ();
		 ServerRequest 		sr		   	= null;
		 ServerRequestPacket packet	   	= null;
		 ProxyDirectory proxyFileSystemList = null;
		 debugPrint("fetchHyperVTargetDirectory: fetching start"); //NOI18N
		 try {
			 sr = pool.popServerRequest (getSubject ());
			 //build command
			 String bpVMReqCommand 	= BpVMReqCommandBuilder.buildBpVMReqBrowseProxyCommand (server, proxy, path);
			 // execute command
			 packet 					= sr.execCommand (bpVMReqCommand, true, false, true);
			 // check for errors
			 if (packet.statusCode != 0) {
				 debugPrint("fetchHyperVTargetDirectory: PortalException"); //NOI18N
				 // The status is put into the template as text, e.g. status 2 puts "2" into the
				 // message.
				 String errorMsg = SharedUtil.format(LocalizedConstants.ERRORMSG_PROXY_DIRECTORY_FAILED, new String[]{packet.statusCode+""});
				 throw new PortalException(packet.statusCode, errorMsg);
			 }
			 // Element 0 of a successful reply is the path of the listing file.
			 String xmlFilePath		= packet.dataFromServer [0];
			 // now read contents of xmlFilePath
			 packet 	= sr.readLargeFileUTF8 (xmlFilePath);
			 if (packet.statusCode != 0) {
				 throw new PortalException(packet.statusCode, packet.errorMessage);
			 }

			 int errcode = BpVMReqCommandParser.parseErrorCode(packet.dataFromServer);
			 // Any embedded error code gives the localized proxy file system message.
			 if(errcode != -1) {
				 throw new PortalException(errcode, LocalizedConstants.ERR_Retrieving_Proxy_FileSystem_List);
			 }

			 // The parsed ProxyDirectory is returned after the finally block.
			 proxyFileSystemList = BpVMReqCommandParser.getProxyFileSystemList(packet.dataFromServer);
		 } catch (ServerException se) {
			 throw new PortalException(se.getErrorCode(), se.getErrorMsg());
		 } catch (UnsupportedEncodingException e) {
		     throw new PortalException (-1, e.getMessage());
		 } catch (JDOMException e) {
		     throw new PortalException (-1, e.getMessage());
		 } catch (PortalException pexcp) {
			 throw pexcp;
		 } catch(Exception e) {
			 throw new PortalException (-1, e.getMessage());
		 } finally {
			 if ( sr != null ) {
				 pool.pushServerRequest (sr);
			 }
		 }
		 debugPrint("fetchHyperVTargetDirectory: fetching finish"); //NOI18N
		 // Reached only on success; otherwise an exception has already left the method.
		 return proxyFileSystemList;
	 }

			/**
			 * Pre restore Validation for different location
			 * @param server Name of the NBU master server.
			 * @exception PortalException
			 **/
		   @Override
		   public  ArrayList  doDifferentLocationPreRestoreValidation(String server, RestoreValidationParams params)
		   throws PortalException {
			   // Builds the restore configuration for a restore to a different location. It
			   // differs from the original-location version in these ways: the datastore setting
			   // depends on the largest-free-space option; ResourcePool is always written; UUIDs
			   // and transfer type are null-checked; networks are listed; datastore requirements
			   // change shape; and the VMDK collection may be null.
			   debugPrint("doDifferentLocationPreRestoreValidation: validation start"); //NOI18N
			   // Remains null unless the parser runs; every failure path throws.
			   ArrayList validationList = null;
			   String validationRequest 		=		 "";
			   validationRequest			= validationRequest + "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
			   validationRequest			= validationRequest + "<VMRestoreConfiguration>";
			   validationRequest			= validationRequest + "<VMRestoreConfigurationElement Keyword=\"VmDisplayName\"" + " Value=\"" +
			   													   SharedUtil.forXML(params.getVirtualMachine())+ "\"" + "/>";
			   validationRequest			= validationRequest + "<VMRestoreConfigurationElement Keyword=\"VmHost\"" + " Value=\"" +
			   													   SharedUtil.forXML(params.getEsxServer()) + "\"" + "/>";
			   // Datacenter and folder are skipped when null or "None", as in the
			   // original-location request.
			   if(params.getDataCentre() != null && !params.getDataCentre().equalsIgnoreCase("None")) {
				   validationRequest			= validationRequest + "<VMRestoreConfigurationElement Keyword=\"Datacenter\"" + " Value=\"" +
		   							  		   		                 SharedUtil.forXML(params.getDataCentre()) + "\"" + "/>";
			   }
			   if(params.getFolder() != null && !params.getFolder().equalsIgnoreCase("None")) {
				   validationRequest			= validationRequest + "<VMRestoreConfigurationElement Keyword=\"Folder\"" + " Value=\"" +
		  							  		   		                 SharedUtil.forXML(params.getFolder()) + "\"" + "/>";
			   }
			   // With the largest-available-space option set, no Datastore element is written;
			   // otherwise any non-null name is sent, including "None".
			   if(!params.isLargestAvailableSpaceDataStore() && params.getDataStore() != null) {
 				   validationRequest			= validationRequest + "<VMRestoreConfigurationElement Keyword=\"Datastore\"" + " Value=\"" +
 				   											    	 SharedUtil.forXML(params.getDataStore()) + "\"" + "/>";
			   }
			   // ResourcePool is written with no null or "None" check; whatever the parameter
			   // holds goes through forXML.
			   validationRequest			= validationRequest + "<VMRestoreConfigurationElement Keyword=\"ResourcePool\"" + " Value=\"" +
				   													  SharedUtil.forXML(params.getResourcePoolorvApp()) + "\"" + "/>";
			   validationRequest			= validationRequest + "<VMRestoreConfigurationElement Keyword=\"VmOverwrite\"" + " Value=\"" +
			   													   params.isOverWriteVM() + "\"" + "/>";
			   validationRequest			= validationRequest + "<VMRestoreConfigurationElement Keyword=\"VmIdentityRestore\"" + " Value=\"" +
			   													   params.isPerformIdentityRestore() + "\"" + "/>";
			   validationRequest			= validationRequest + "<VMRestoreConfigurationElement Keyword=\"VmInstanceUuidRestore\"" + " Value=\"" +
			   													   params.isRestoreInstanceUuid() + "\"" + "/>";
			   validationRequest			= validationRequest + "<VMRestoreConfigurationElement Keyword=\"VmRestoreType\"" +
			   													   " Value=\"" + "vStorage" + "\"" + "/>";
			   // UUID, BIOS UUID and transfer type are each written only when non-null.
			   if(params.getUuid() != null) {
				   validationRequest			= validationRequest + "<VMRestoreConfigurationElement Keyword=\"VmUuid\"" +
				   													   " Value=\"" + params.getUuid() + "\"" + "/>";
			   }
			   if(params.getBiosUuid() != null) {
				   validationRequest			= validationRequest + "<VMRestoreConfigurationElement Keyword=\"VmBiosUuid\"" +
				   													   " Value=\"" + params.getBiosUuid() + "\"" + "/>";
			   }
			   if(params.getTransferTypeValue() != null) {
				   validationRequest			= validationRequest + "<VMRestoreConfigurationElement Keyword=\"TransferType\"" +
				   													   " Value=\"" + params.getTransferTypeValue() + "\"" + "/>";
			   }
			   // vCloud elements follow the same rules as the original-location request.
			   if(params.isVCloudRestore()) {
				   validationRequest			= validationRequest + "<VMRestoreConfigurationElement Keyword=\"vCDRestore\"" +
				   													   " Value=\"" + params.isVCloudRestore() + "\"" + "/>";
				   if(params.getVCloudServer() != null && !params.getVCloudServer().equalsIgnoreCase("None"))
			   		validationRequest			= validationRequest + "<VMRestoreConfigurationElement Keyword=\"vCDServer\"" +
				   													       " Value=\"" + SharedUtil.forXML(params.getVCloudServer()) + "\"" + "/>";
				   if(params.getVCloudOrganization() != null && !params.getVCloudOrganization().equalsIgnoreCase("None"))
				   validationRequest			= validationRequest + "<VMRestoreConfigurationElement Keyword=\"vCDOrganization\"" +
				   													   " Value=\"" + SharedUtil.forXML(params.getVCloudOrganization()) + "\"" + "/>";
				   if(params.getVCloudOrgvDC() != null && !params.getVCloudOrgvDC().equalsIgnoreCase("None"))
				   validationRequest			= validationRequest + "<VMRestoreConfigurationElement Keyword=\"vCDOrgvDC\"" +
				   													   " Value=\"" + SharedUtil.forXML(params.getVCloudOrgvDC()) + "\"" + "/>";
				   if(params.getVCloudvApp() != null && !params.getVCloudvApp().equalsIgnoreCase("None"))
				   validationRequest			= validationRequest + "<VMRestoreConfigurationElement Keyword=\"vCDvApp\"" +
				   													   " Value=\"" + SharedUtil.forXML(params.getVCloudvApp()) + "\"" + "/>";
				   if(params.getVCloudVM() != null && !params.getVCloudVM().equalsIgnoreCase("None"))
				   validationRequest			= validationRequest + "<VMRestoreConfigurationElement Keyword=\"vCDVmName\"" +
				   													   " Value=\"" + SharedUtil.forXML(params.getVCloudVM()) + "\"" + "/>";
				   // One of vCDRestoreToExisting or vCDOverwrite is written, each with the value
				   // "true".
				   if(params.isRestoreToExistingvApp()) {
					   validationRequest			= validationRequest + "<VMRestoreConfigurationElement Keyword=\"vCDRestoreToExisting\"" +
														   " Value=\"" + "true" + "\"" + "/>";
				   }else{
					   validationRequest			= validationRequest + "<VMRestoreConfigurationElement Keyword=\"vCDOverwrite\"" +
					   									   " Value=\"" + "true" + "\"" + "/>";
				   }
				   if(params.getVCloudCatalog() != null)
				   validationRequest			= validationRequest + "<VMRestoreConfigurationElement Keyword=\"vCDCatalog\"" +
				   													   " Value=\"" + SharedUtil.forXML(params.getVCloudCatalog()) + "\"" + "/>";
			   }
			   // One Network element per selected network, in list order, using each entry's
			   // toString().
			   if(params.getSelectedNetworkList() != null) {
				   	int networkListSize = params.getSelectedNetworkList().size();
					for(int i = 0; i < networkListSize; i++) {
						validationRequest			= validationRequest + "<VMRestoreConfigurationElement Keyword=\"Network\"" +
																   " Value=\"" + SharedUtil.forXML(params.getSelectedNetworkList().get(i).toString())+ "\"" + "/>";
					}
			   }
			   if(params.getDsRequirement() != null) {
			   		Set keySet = params.getDsRequirement().keySet();
					Iterator itr = keySet.iterator();
					while(itr.hasNext()) {
						// Keys are cast to String and values to Double, as in the
						// original-location request.
						String dataStoreName = (String)itr.next();
						Double requiredMbytes = (Double)params.getDsRequirement().get(dataStoreName);
						// In largest-space mode each datastore name becomes the Keyword of a
						// configuration element with a RequiredMbytes attribute, e.g. "ds1"
						// needing 2048.0 MB gives Keyword="ds1" RequiredMbytes="2048"; otherwise a
						// Datastore element is written.
						if(params.isLargestAvailableSpaceDataStore()) {
							validationRequest			= validationRequest + "<VMRestoreConfigurationElement Keyword=\""
							+ SharedUtil.forXML(dataStoreName) + "\"" + " RequiredMbytes=" + "\"" +
							requiredMbytes.longValue() + "\"" + "/>";
						}else{
							validationRequest			= validationRequest + "<Datastore Name=\"" + SharedUtil.forXML(dataStoreName) +
							"\"" + " RequiredMbytes=" + "\"" + requiredMbytes.longValue()  + "\"" +  "/>";
						}
					}
			   }
			   // A null VMDK collection simply adds no VMDK elements here.
			   if(params.getFileDataStoreArray() != null) {
				   Iterator vmdkIter     = params.getFileDataStoreArray().iterator();
				   while (vmdkIter.hasNext()) {
				   	VmdkTableRowData arr = (VmdkTableRowData)vmdkIter.next();
					validationRequest			= validationRequest + "<VMDK Name = " + "\"" + SharedUtil.forXML(arr.getVMDKName()) + "\" " + "SizeMbytes=" + "\""
				   								  + arr.getVMDKSize() + "\"" + "/>";
				   }
			   }
			   // The document is closed after all optional sections.
			   validationRequest			= validationRequest + "</VMRestoreConfiguration>";
			   // Passed to writeFileUTF8 as a single-element array.
			   String validationReq[] = {validationRequest};

			   // The request is borrowed only after the document is complete.
			   ServerRequestPool	pool	= ServerRequestPool.getInstance ();
			   ServerRequest 	sr			= null;


			    try {
			    	sr 	= pool.popServerRequest (getSubject ());
			    	// Uploads the request document; a successful reply names the stored file.
			    	ServerRequestPacket packet = sr.writeFileUTF8(validationReq);
			    	if (packet.statusCode != 0) {
						debugPrint("doDifferentLocationPreRestoreValidation: PortalException"); //NOI18N
						 throw new PortalException(packet.statusCode, packet.errorMessage);
					}

			    	// The validation command receives this file name and not the XML text.
			    	String validationReqFileName = packet.dataFromServer[0];

			    	//build command
			    	String bpVMReqCommand = BpVMReqCommandBuilder.buildBpVMReqPreRestoreValidationCommand(server, params.getDestinationPoxyServer(), validationReqFileName, params.getVcorEsxServer());
			    	// execute command
			    	packet = sr.execCommand (bpVMReqCommand, true, false, true);
		            // check for errors
		            if (packet.statusCode != 0) {
					throw new PortalException(packet.statusCode, packet.errorMessage);
					}
					// Element 0 of the command reply is the path of the validation result file.
					String xmlFilePath		= packet.dataFromServer [0];
					// now read contents of xmlFilePath
					packet 	= sr.readLargeFileUTF8 (xmlFilePath);
					if (packet.statusCode != 0) {
						throw new PortalException(packet.statusCode, packet.errorMessage);
					}
					// Results are returned without an embedded error code check.
					validationList = BpVMReqCommandParser.parseValidationList(packet.dataFromServer);
			    }catch (ServerException se) {
					// Only ServerException and the two checked parsing exceptions are converted;
					// others leave the method as they are.
					throw new PortalException(se.getErrorCode(), se.getErrorMsg());
				} catch (UnsupportedEncodingException e) {
					throw new PortalException (-1, e.getMessage());
				} catch (JDOMException e) {
					throw new PortalException (-1, e.getMessage());
				}finally {
				     if ( sr != null ) {
				    	 pool.pushServerRequest (sr);
				    	}
				}
				 // Logged only on success, after the request is back in the pool.
				 debugPrint("doDifferentLocationPreRestoreValidation: validation finish"); //NOI18N
			   return validationList;
		   }

			/**
			 * Returns resource pool list of a cluster server
			 * @param server Name of the NBU master server.
			 * @param proxy Name of the proxy server
			 * @param esxServer Name of the esx server
			 * @param vcOrEsxServer Name of the virtual server
			 * @exception PortalException
			 **/
			@Override
			public ArrayList getResourcePoolList(String server, String proxy, String esxServer, String vcOrEsxServer) throws PortalException{
				// Lists the resource pools reachable through the given servers. Every failure
				// carries the same localized resource-pool message and keeps only the numeric
				// code, so the server's own error text is dropped.
				ServerRequestPool 	pool 		= ServerRequestPool.getInstance ();
				ServerRequest 		sr		   	= null;
				ServerRequestPacket packet	   	= null;
				// Replaced by the parser's list on success; failures throw, so the empty starting
				// list is not returned.
				ArrayList resourcePoolList = new ArrayList();
				debugPrint("getResourcePoolList: fetching start"); //NOI18N
				try {
					sr 						= pool.popServerRequest (getSubject ());
					//build command
					String bpVMReqCommand 	= BpVMReqCommandBuilder.buildBpVMReqResourcePoolListCommand (server, proxy, esxServer, vcOrEsxServer);
		            // execute command
					packet 					= sr.execCommand (bpVMReqCommand, true, false, true);
		            // check for errors
		            if (packet.statusCode != 0) {
						debugPrint("getResourcePoolList: PortalException"); //NOI18N
						// The server's message is replaced with the localized resource-pool
						// message; the status code is kept.
						throw new PortalException(packet.statusCode, LocalizedConstants.ERR_Retrieving_Resource_Pools);
					}
					String xmlFilePath		= packet.dataFromServer [0];
					// now read contents of xmlFilePath
					packet 	= sr.readLargeFileUTF8 (xmlFilePath);
					if (packet.statusCode != 0) {
						// The same message is used when the output file cannot be read.
						throw new PortalException(packet.statusCode, LocalizedConstants.ERR_Retrieving_Resource_Pools);
					}

					int errcode = BpVMReqCommandParser.parseErrorCode(packet.dataFromServer);
					if(errcode == -1) {
						// The parser returns the pool entries as a raw list.
						resourcePoolList = BpVMReqCommandParser.getResourcePoolList(packet.dataFromServer);
					}else{
						throw new PortalException(errcode, LocalizedConstants.ERR_Retrieving_Resource_Pools);
					}
					debugPrint("getResourcePoolList: fetching finish"); //NOI18N
					return resourcePoolList;
				} catch (ServerException se) {
					throw new PortalException(se.getErrorCode(), se.getErrorMsg());
				} catch (PortalException pexcp) {
					throw pexcp;
				} catch(Exception e) {
					// Other exceptions become code -1 with their own message.
					throw new PortalException (-1, e.getMessage());
				} finally {
					if ( sr != null ) {
						pool.pushServerRequest (sr);
					}
				}
			}

			/**
			 * Returns folder hierachy for a virtual server
			 * @param server Name of the NBU master server.
			 * @param proxy Name of the proxy server
			 * @param vCenter Name of the virtual server
			 * @param dataCenter Name of the data center
			 * @exception PortalException
			 **/
			@Override
			public ESXServerInfo fetchFolderHierarchy(String server, String proxy, String vCenter, String dataCenter) throws PortalException {
				// Fetches the folder tree of one data center through the usual command, read and
				// parse steps; no branch answers a failure with an empty result.
				ServerRequestPool 	pool 		= ServerRequestPool.getInstance ();
				ServerRequest 		sr		   	= null;
				ServerRequestPacket packet	   	= null;
				ESXServerInfo info 				= null;
				debugPrint("fetchFolderHierarchy: fetching start"); //NOI18N
				try {
					sr 					= pool.popServerRequest (getSubject ());
					//build command
					String bpVMReqCommand 	= BpVMReqCommandBuilder.buildBpVMReqFolderListCommand (server, proxy, vCenter, dataCenter);
		            // execute command
					packet 			= sr.execCommand (bpVMReqCommand, true, false, true);
		            // check for errors
		            if (packet.statusCode != 0) {
						debugPrint("fetchFolderHierarchy: PortalException"); //NOI18N
						throw new PortalException(packet.statusCode, packet.errorMessage);
					}
					// Element 0 of a successful reply is the path of the folder XML.
					String xmlFilePath		= packet.dataFromServer [0];
					// now read contents of xmlFilePath
					packet 	= sr.readLargeFileUTF8 (xmlFilePath);
					if (packet.statusCode != 0) {
						throw new PortalException(packet.statusCode, packet.errorMessage);
					}

					int errcode = BpVMReqCommandParser.parseErrorCode(packet.dataFromServer);
					if(errcode == -1) {
						// parseFolderHierarchy builds the ESXServerInfo tree that is returned.
						info = BpVMReqCommandParser.parseFolderHierarchy(packet.dataFromServer);
					}else{
						// An embedded error code gives the localized folder-hierarchy message.
						throw new PortalException(errcode, LocalizedConstants.ERR_Retrieving_Folder_Hierarchy);
					}
					debugPrint("fetchFolderHierarchy: fetching finish"); //NOI18N
					return info;
				} catch (ServerException se) {
					throw new PortalException(se.getErrorCode(), se.getErrorMsg());
				} catch (PortalException pexcp) {
					throw pexcp;
				} catch(Exception e) {
					throw new PortalException (-1, e.getMessage());
				} finally {
					if ( sr != null ) {
						pool.pushServerRequest (sr);
					}
				}
			}

			/**
			 * Returns folder view for a virtual server
			 * @param server Name of the NBU master server.
			 * @param proxy Name of the proxy server
			 * @param vCenter Name of the virtual server
			 * @param dataCenter Name of the data center
			 * @exception PortalException
			 **/
			@Override
			public ESXServerInfo fetchFolderView(String server, String proxy, String vCenter, String dataCenter, BpVMReqConstants.FolderBrowseViewOption viewOption, boolean forceRefresh) throws PortalException {
				// Like fetchFolderHierarchy, but the view option and forceRefresh flag go into the
				// command, and parseFolderView reads the result.
				ServerRequestPool 	pool 		= ServerRequestPool.getInstance ();
				ServerRequest 		sr		   	= null;
				ServerRequestPacket packet	   	= null;
				ESXServerInfo info 				= null;
				debugPrint("fetchFolderView: fetching start"); //NOI18N
				try {
					sr 					= pool.popServerRequest (getSubject ());
					//build command
					String bpVMReqCommand 	= BpVMReqCommandBuilder.buildBpVMReqFolderViewCommand (server, proxy, vCenter, dataCenter, viewOption, forceRefresh);
		            // execute command
					packet 			= sr.execCommand (bpVMReqCommand, true, false, true);
		            // check for errors
		            if (packet.statusCode != 0) {
						debugPrint("fetchFolderView: PortalException"); //NOI18N
						throw new PortalException(packet.statusCode, packet.errorMessage);
					}
					// Element 0 of a successful reply is the path of the folder view file.
					String xmlFilePath		= packet.dataFromServer [0];
					// now read contents of xmlFilePath
					packet 	= sr.readLargeFileUTF8 (xmlFilePath);
					if (packet.statusCode != 0) {
						throw new PortalException(packet.statusCode, packet.errorMessage);
					}

					int errcode = BpVMReqCommandParser.parseErrorCode(packet.dataFromServer);
					if(errcode == -1) {
						// The parsed view is returned as an ESXServerInfo tree.
						info = BpVMReqCommandParser.parseFolderView(packet.dataFromServer);
					}else{
						// Embedded errors reuse the folder-hierarchy message.
						throw new PortalException(errcode, LocalizedConstants.ERR_Retrieving_Folder_Hierarchy);
					}
					debugPrint("fetchFolderView: fetching finish"); //NOI18N
					return info;
				} catch (ServerException se) {
					throw new PortalException(se.getErrorCode(), se.getErrorMsg());
				} catch (PortalException pexcp) {
					throw pexcp;
				} catch(Exception e) {
					throw new PortalException (-1, e.getMessage());
				} finally {
					if ( sr != null ) {
						pool.pushServerRequest (sr);
					}
				}
			}

			/**
			 * Returns details of a virtual machine
			 * @param server Name of the NBU master server.
			 * @param proxy Name of the proxy server
			 * @param vCenter Name of the virtual server.
			 * @param vmMor Managed object reference of the virtual machine
			 * @exception PortalException
			 **/
			@Override
			public VMInfo fetchVmInfo(String server, String proxy, String vCenter, String vmMor) throws PortalException{
				// Fetches details of one VM, given by its managed object reference, and parses
				// them into a VMInfo.
				ServerRequestPool 	pool 		= ServerRequestPool.getInstance ();
				ServerRequest 		sr		   	= null;
				ServerRequestPacket packet	   	= null;
				VMInfo info				= null;
				debugPrint("fetchVMInfo: fetching start"); //NOI18N
				try {
					sr = pool.popServerRequest (getSubject ());
					//build command
					String bpVMReqCommand 	= BpVMReqCommandBuilder.buildBpVMReqVMDetailsCommand (server, proxy, vCenter, vmMor);
					// execute command
					packet 					= sr.execCommand (bpVMReqCommand, true, false, true);
					// check for errors
					if (packet.statusCode != 0) {
						debugPrint("fetchVMInfo: PortalException"); //NOI18N
						throw new PortalException(packet.statusCode, packet.errorMessage);
					}
					// Element 0 of a successful reply is the path of the VM details file.
					String xmlFilePath		= packet.dataFromServer [0];
					// now read contents of xmlFilePath
					packet 	= sr.readLargeFileUTF8(xmlFilePath);
					if (packet.statusCode != 0) {
						throw new PortalException(packet.statusCode, packet.errorMessage);
					}

					int errcode = BpVMReqCommandParser.parseErrorCode(packet.dataFromServer);
					if(errcode == -1) {
						// parseVmInfo builds the returned object from the output lines.
						info = BpVMReqCommandParser.parseVmInfo(packet.dataFromServer);
					}else{
						// Embedded errors here are reported with the folder-hierarchy message.
						throw new PortalException(errcode, LocalizedConstants.ERR_Retrieving_Folder_Hierarchy);
					}
					debugPrint("fetchVMInfo: fetching finish"); //NOI18N
					return info;
				} catch (ServerException se) {
					throw new PortalException(se.getErrorCode(), se.getErrorMsg());
				} catch (PortalException pexcp) {
					throw pexcp;
				} catch(Exception e) {
					throw new PortalException (-1, e.getMessage());
				} finally {
					if ( sr != null ) {
						pool.pushServerRequest (sr);
					}
				}
			}

	 /**
	  * Returns the virtual machine list from the search results
	  * @param selectedServer Name of the NBU master server.
	  * @param queryString Query string for constraint which is formed using filters value
	  * @exception PortalException
	  **/
			@Override
			public List<VMSearchResultInfo> fetchVirtualMachineList(String selectedServer, String queryString)
																				  		   throws PortalException{
				// Runs a VM search with a query string through execBypassSanityCheckCommand. A
				// result list whose first entry carries a status message is treated as an error.
				ServerRequestPool 	pool 		= ServerRequestPool.getInstance ();
				ServerRequest 		sr		   	= null;
				ServerRequestPacket packet	   	= null;
				List<VMSearchResultInfo> info	= null;
				debugPrint("fetchVirtualMachineList: fetching start"); //NOI18N
				try {
					sr = pool.popServerRequest (getSubject ());
					//build command

					queryString = SharedUtil.getShellSafeStringWithoutQuotes(queryString, ESCAPE_CHAR, isPC());
					// The query is made shell-safe with ESCAPE_CHAR before the builder puts it
					// into the argument array.
					String bpVMReqCommand[] 	= BpVMReqCommandBuilder.buildBpVMReqSearchResultListCommand (selectedServer, queryString);
					// execute command
					packet 	= sr.execBypassSanityCheckCommand(bpVMReqCommand, true);
					// check for errors
					if (packet.statusCode != 0) {
						debugPrint("fetchVirtualMachineList: PortalException"); //NOI18N
						throw new PortalException(packet.statusCode, packet.errorMessage);
					}
					// Element 0 of a successful reply is the path of the search result file.
					String xmlFilePath		= packet.dataFromServer [0];
					// now read contents of xmlFilePath
					packet 	= sr.readLargeFileUTF8 (xmlFilePath);
					if (packet.statusCode != 0) {
						throw new PortalException(packet.statusCode, packet.errorMessage);
					}


					int errcode = BpVMReqCommandParser.parseErrorCode(packet.dataFromServer);
					if(errcode == -1) {
						//read list of search result.
						info = BpVMReqCommandParser.parseVMSearchResult(packet.dataFromServer);
						// An empty result list is returned as is; only a non-empty list is checked
						// for an error entry.
						if(info.size() > 0){
							//check for error message
							if(info.get(0).getStatusMessage() != null){
								// The first entry's status message becomes the exception text,
								// with code -1.
								errcode = -1;
								throw new PortalException(errcode, info.get(0).getStatusMessage());
							}
						}
					}else{
						// An embedded error code gives the localized search-result message.
						throw new PortalException(errcode, LocalizedConstants.ERR_Retrieving_Search_Result_List);
					}
					debugPrint("fetchVirtualMachineList: fetching finish"); //NOI18N
					return info;
				} catch (ServerException se) {
					throw new PortalException(se.getErrorCode(), se.getErrorMsg());
				} catch (PortalException pexcp) {
					throw pexcp;
				} catch(Exception e) {
					throw new PortalException (-1, e.getMessage());
				} finally {
					if ( sr != null ) {
						pool.pushServerRequest (sr);
					}
				}
	 }

	 	/**
	 	 * Returns the field , which we used to filter the search results.
	 	 * @param selectedServer Name of the NBU master server.
	 	 * @exception PortalException
	 	 **/
		 @Override
		 public Map<Integer, List<String>> fetchFilterList(String selectedServer)
				 		throws PortalException{
			 	// Fetches the fields available for search filters as a map keyed by Integer. A map
			 	// whose only key is -1 carries an error message instead of fields.
			 	ServerRequestPool 	pool 		= ServerRequestPool.getInstance ();
			 	ServerRequest 		sr		   	= null;
			 	ServerRequestPacket packet	   	= null;
			 	Map<Integer, List<String>> fields = null;
			 	debugPrint("fetchFilterList: fetching start"); //NOI18N
			 	try {
			 		sr = pool.popServerRequest (getSubject ());
			 		//build command

			 		String bpVMReqCommand[] 	= BpVMReqCommandBuilder.buildBpVMReqFilterListCommand (selectedServer);
			 		// execute command
			 		packet 	= sr.execBypassSanityCheckCommand(bpVMReqCommand, false);
			 		// check for errors
			 		if (packet.statusCode != 0) {
			 			debugPrint("fetchFilterList: PortalException"); //NOI18N
			 			throw new PortalException(packet.statusCode, packet.errorMessage);
			 		}
			 		// Element 0 of a successful reply is the path of the fields file.
			 		String xmlFilePath		= packet.dataFromServer [0];
			 		// now read contents of xmlFilePath
			 		packet 	= sr.readLargeFileUTF8 (xmlFilePath);
			 		if (packet.statusCode != 0) {
			 			throw new PortalException(packet.statusCode, packet.errorMessage);
			 		}


			 		int errcode = BpVMReqCommandParser.parseErrorCode(packet.dataFromServer);
			 		// Embedded errors are reported with the folder-hierarchy message.
			 		if(errcode != -1) {
			 			throw new PortalException(errcode, LocalizedConstants.ERR_Retrieving_Folder_Hierarchy);
			 		}

			 		fields = BpVMReqCommandParser.parseSearchFields(packet.dataFromServer);
			 		// Example: a parsed map holding only -1 mapped to a one-item list becomes an
			 		// exception carrying that item as its message. errcode is -1 here, since any
			 		// other value has already thrown.
			 		if(fields.size() == 1 && fields.get(-1) != null){
		 				throw new PortalException(errcode, fields.get(-1).get(0));
			 		}
			 		debugPrint("fetchFilterList: fetching finish"); //NOI18N
			 		// Otherwise the map is returned as parsed.
			 		return fields;
			 	} catch (ServerException se) {
			 		throw new PortalException(se.getErrorCode(), se.getErrorMsg());
			 	} catch (PortalException pexcp) {
			 		throw pexcp;
			 	} catch(Exception e) {
			 		throw new PortalException (-1, e.getMessage());
			 	} finally {
			 		if ( sr != null ) {
			 			pool.pushServerRequest (sr);
			 		}
			 	}
		 }

		 /**
		  * Returns the search operation ,which we used to filter the search results.
		  * @param selectedServer Name of the NBU master server.
		  * @param keyword Field whose operations are listed
		  * @exception PortalException
		  **/
		 @Override
		 public Map<Integer, List<String>>fetchOperationList(String selectedServer , String keyword)
				 		throws PortalException{
			 	// Fetches the operators allowed for one search field, given by keyword, and
			 	// returns them in the same Integer-keyed map shape as fetchFilterList, with the
			 	// same -1 error convention.
			 	ServerRequestPool 	pool 		= ServerRequestPool.getInstance ();
			 	ServerRequest 		sr		   	= null;
			 	ServerRequestPacket packet	   	= null;
			 	Map<Integer, List<String>> operations	= null;
			 	debugPrint("fetchOperationList: fetching start"); //NOI18N
			 	try {
			 		sr = pool.popServerRequest (getSubject ());
			 		//build command

			 		String bpVMReqCommand[] 	= BpVMReqCommandBuilder.buildBpVMReqOperationListCommand (selectedServer, keyword);
			 		// execute command
			 		packet 	= sr.execBypassSanityCheckCommand(bpVMReqCommand, false);
			 		// check for errors
			 		if (packet.statusCode != 0) {
			 			debugPrint("fetchFolderHierarchy: PortalException"); //NOI18N
			 			throw new PortalException(packet.statusCode, packet.errorMessage);
			 		}
			 		// Element 0 of a successful reply is the path of the operations file.
			 		String xmlFilePath		= packet.dataFromServer [0];
			 		// now read contents of xmlFilePath
			 		packet 	= sr.readLargeFileUTF8 (xmlFilePath);
			 		if (packet.statusCode != 0) {
			 			throw new PortalException(packet.statusCode, packet.errorMessage);
			 		}


			 		int errcode = BpVMReqCommandParser.parseErrorCode(packet.dataFromServer);
			 		// Embedded errors reuse the folder-hierarchy message.
			 		if(errcode != -1) {
			 			throw new PortalException(errcode, LocalizedConstants.ERR_Retrieving_Folder_Hierarchy);
			 		}

			 		operations = BpVMReqCommandParser.parseSearchOperations(packet.dataFromServer);
			 		// A map whose only entry is under -1 carries an error text; it is raised with
			 		// code -1, the only errcode value that reaches this line.
			 		if(operations.size() == 1 && operations.get(-1) != null){
		 				throw new PortalException(errcode, operations.get(-1).get(0));
			 		}
			 		debugPrint("fetchFolderHierarchy: fetching finish"); //NOI18N
			 		// Otherwise the parsed operations are returned.
			 		return operations;
			 	} catch (ServerException se) {
			 		throw new PortalException(se.getErrorCode(), se.getErrorMsg());
			 	} catch (PortalException pexcp) {
			 		throw pexcp;
			 	} catch(Exception e) {
			 		throw new PortalException (-1, e.getMessage());
			 	} finally {
			 		if ( sr != null ) {
			 			pool.pushServerRequest (sr);
			 		}
			 	}
		 }

		 /**
		  * Returns the virtual machine hierarchy based on browse type
		  * @param String browseType:- folder browse, resourcepool browse
		  * @return ESXServerInfo
		  * @exception PortalException
		  **/
		 @Override
		 public ESXServerInfo fetchVMBrowseHirarchy(String selectedServer , String browseType) throws PortalException {
			 	// Fetches the VM tree for the requested browse type; browseType goes both into the
			 	// command and into the parser.
			 	ServerRequestPool 	pool 		= ServerRequestPool.getInstance ();
			 	ServerRequest 		sr		   	= null;
			 	ServerRequestPacket packet	   	= null;
			 	debugPrint("fetchVirtualMachineList: fetching start"); //NOI18N
			 	try {
			 		sr = pool.popServerRequest (getSubject ());
			 		//build command
			 		String bpVMReqCommand[] 	= BpVMReqCommandBuilder.buildBpVMReqBrowseListCommand (selectedServer, browseType);
			 		// execute command
			 		packet 	= sr.execBypassSanityCheckCommand(bpVMReqCommand, false);
			 		// check for errors
			 		if (packet.statusCode != 0) {
			 			debugPrint("fetchVirtualMachineList: PortalException"); //NOI18N
			 			throw new PortalException(packet.statusCode, packet.errorMessage);
			 		}
			 		// Element 0 of a successful reply is the path of the browse output file.
			 		String xmlFilePath		= packet.dataFromServer [0];
			 		// now read contents of xmlFilePath
			 		packet 	= sr.readLargeFileUTF8 (xmlFilePath);
			 		if (packet.statusCode != 0) {
			 			throw new PortalException(packet.statusCode, packet.errorMessage);
			 		}


			 		int errcode = BpVMReqCommandParser.parseErrorCode(packet.dataFromServer);
			 		// Embedded errors give the localized search-result message.
			 		if(errcode != -1) {
			 			throw new PortalException(errcode, LocalizedConstants.ERR_Retrieving_Search_Result_List);
			 		}
			 		//read list of search result.
			 		ESXServerInfo serverInfo = BpVMReqCommandParser.parseBrowseVMHirarchy(packet.dataFromServer, browseType);
			 		// The parser can report an error through the returned object instead of an
			 		// error code; the exception then carries code -1, since errcode was checked
			 		// just above.
			 		if(serverInfo.getErrorMesage() != null){
			 			throw new PortalException(errcode, serverInfo.getErrorMesage());
			 		}
			 		debugPrint("fetchVirtualMachineList: fetching finish"); //NOI18N
			 		// Returned only when neither the error code nor the parsed object reported a
			 		// problem.
			 		return serverInfo;
			 	} catch (ServerException se) {
			 		throw new PortalException(se.getErrorCode(), se.getErrorMsg());
			 	} catch (PortalException pexcp) {
			 		throw pexcp;
			 	} catch(Exception e) {
			 		throw new PortalException (-1, e.getMessage());
			 	} finally {
			 		if ( sr != null ) {
			 			// As in every server-facing method, the borrowed request goes back to the
			 			// pool on every exit.
			 			pool.pushServerRequest (sr);
			 		}
			 	}
		}
}
