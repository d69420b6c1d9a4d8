/*
 * Turns VM browse, lookup and restore-validation requests from the admin client into commands run
 * on the selected server, then parses what comes back into DTOs. Nearly every method follows the
 * same path: pop a ServerRequest from the shared pool under the agent's Subject, build the command
 * with BpVMReqCommandBuilder, run it, read the result file whose server path comes back in
 * dataFromServer[0], check for an embedded error code, and parse. The request is pushed back to
 * the pool in a finally block. The two validation methods and the Nutanix methods first write
 * their input (XML or JSON) to a server file with writeFileUTF8 and pass that file's name into the
 * command. Server and parsing failures reach the caller as PortalException carrying a status code
 * and a message.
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
import vrts.nbu.admin.icache.common.adapter.HostGenderDelegate;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.common.NutanixRestore.NutanixRestoreVMReqJsonParser;
import vrts.nbu.common.NutanixRestore.dto.NutanixBpVmRecResponse;
import vrts.nbu.common.NutanixRestore.dto.NutanixContainerInfo;
import vrts.nbu.common.NutanixRestore.dto.NutanixResponseMessage;
import vrts.nbu.common.NutanixRestore.dto.NutanixRestoreValidationParams;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.VmdkTableRowData;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.utilities.SharedUtil;

/**
 * This class interacts with bpVMReq interface.
 * 
 */
public class BpVMReqAgent extends Agent implements IBpVMReqAgent {

	/**
	 * Escape character passed, together with isPC(), to SharedUtil.getShellSafeStringWithoutQuotes
	 * for user-entered text (vApp, organization and catalog names, search queries) before that
	 * text is put into argument-array commands. Each agent instance holds its own copy, and no
	 * method here reassigns it.
	 */
	private String ESCAPE_CHAR = "$";

	/**
	 * constructor
	 * 
	 * @param sub
	 * @param serverName
	 *            host name, this is user selected host on client UI.
	 */
	public BpVMReqAgent(Subject sub, String serverName) {
		// Agent keeps the Subject and server name; getSubject() is read by every pool pop below,
		// and getServerName() by the client version check.
		super(sub, serverName);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * vrts.nbu.admin.icache.bpVMReq.IBpVMReqAgent#getProxyServerList(java.lang
	 * .String, int)
	 */
	@Override
	public List<ProxyInfo> getProxyServerList(String server, int listOptions)
			throws PortalException {
		// The pool is a shared singleton, so a request taken from it must go back even on failure;
		// the finally block pushes it only when the pop succeeded and sr is non-null.
		ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequest sr = null;
		ServerRequestPacket packet = null;
		List<ProxyInfo> proxyServerList = null;

		debugPrint("getProxyServerList: start");
		try {
			// Get a ServerRequest from the pool. getSubject() this
			// is a method defined within Agent
			sr = pool.popServerRequest(getSubject());

			// This call builds a single command string, unlike the argument-array commands that
			// some later methods send through execBypassSanityCheckCommand.
			String bpVMReqCommand = BpVMReqCommandBuilder
					.buildBpVMReqProxyServersCommand(server, listOptions);

			// A non-zero status from running the command means nothing was produced, so the method
			// fails before it tries to read a result file.
			packet = sr.execCommand(bpVMReqCommand, true, false, true);

			if (packet.statusCode != 0) {
				debugPrint("getProxyServerList: PortalException");
				throw new PortalException(packet.statusCode, packet.errorMessage);
			}

			// The command does not return the data itself; its first output line is the server
			// path of an XML file, which a second round trip on the same request reads back.
			String xmlFilePath = packet.dataFromServer[0];
			packet = sr.readLargeFileUTF8(xmlFilePath);

			if (packet.statusCode != 0) {
				throw new PortalException(packet.statusCode,
						packet.errorMessage);
			}

			// parseErrorCode returns -1 when the XML holds no error; any other value is thrown
			// with a localized message in place of the server's text.
			int errcode = BpVMReqCommandParser.parseErrorCode(packet.dataFromServer);
			if (errcode != -1) {
				throw new PortalException(errcode, LocalizedConstants.ERR_Retrieving_Proxy_Servers);
			}

			proxyServerList = BpVMReqCommandParser
					.getProxyServerList(packet.dataFromServer);

			debugPrint("getProxyServerList: finish");
			return proxyServerList;

		} catch (ServerException se) {
			// ServerException carries its own code and message, which pass straight into the
			// PortalException.
			throw new PortalException(se.getErrorCode(), se.getErrorMsg());
		} catch (PortalException pexcp) {
			// Rethrowing here keeps status codes already chosen above, so the generic branch below
			// cannot overwrite them with -1.
			throw pexcp;
		} catch (Exception e) {
			// Any other failure, such as a parse error in the reply, becomes status -1 with the
			// exception's message.
			throw new PortalException(-1, e.getMessage());
		} finally {
			// return the request to the pool
			if (sr != null) {
				// The request goes back to the pool on every exit path, including the normal
				// return from inside the try.
				pool.pushServerRequest(sr);
			}
		}
	}


	/**
	 * Runs a single command and reads no result file: status 0 gives true, status 227 gives false,
	 * and any other status is thrown with the server's message. Only ServerException is
	 * translated; the PortalException thrown at the end, and runtime exceptions, reach the caller
	 * as they are.
	 */
	@Override
	public boolean isHyperVServer(String server, String hyperVServer)
			throws PortalException {
		ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequest sr = null;
		ServerRequestPacket packet = null;
		debugPrint("isHyperVServer: start");
		try {
			// Get a ServerRequest from the pool. getSubject() this
			// is a method defined within Agent
			sr = pool.popServerRequest(getSubject());

			String bpVMReqCommand = BpVMReqCommandBuilder
					.buildBpVMReqIsHypervServerCommand(server, hyperVServer);
			// The answer comes from the command's status alone, so dataFromServer is never looked
			// at.
			packet = sr.execCommand(bpVMReqCommand, true, false, true);

			debugPrint("isHyperVServer: finish");

			if (packet.statusCode == 0) {
				return true;
			} else if (packet.statusCode == 227) {
				return false;
			}

			// Reached only when the status is neither 0 nor 227.
			throw new PortalException(packet.statusCode, packet.errorMessage);

		} catch (ServerException se) {
			debugPrint("isHyperVServer: PortalException");
			throw new PortalException(se.getErrorCode(), se.getErrorMsg());
		} finally {
			// return the request to the pool
			if (sr != null) {
				pool.pushServerRequest(sr);
			}
		}
	}

	/**
	 * Returns a raw ArrayList built by BpVMReqCommandParser.getVCEsxList. The list starts out
	 * empty so that a failed read of the result file returns it as is.
	 */
	@Override
	public ArrayList getVCEsxList(String server) throws PortalException {
		ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequest sr = null;
		ServerRequestPacket packet = null;
		ArrayList vcEsxList = new ArrayList();

		debugPrint("getVCEsxList: start");
		try {
			// Get a ServerRequest from the pool. getSubject() this
			// is a method defined within Agent
			sr = pool.popServerRequest(getSubject());

			String bpVMReqCommand = BpVMReqCommandBuilder
					.buildBpVMReqVCEsxListCommand(server);
			packet = sr.execCommand(bpVMReqCommand, true, false, true);

			if (packet.statusCode != 0) {
				debugPrint("getVCEsxList: PortalException");
				throw new PortalException(packet.statusCode, packet.errorMessage);
			}

			String xmlFilePath = packet.dataFromServer[0];
			packet = sr.readLargeFileUTF8(xmlFilePath);

			// Unlike the sibling lookups, a failed read here does not throw; the caller gets the
			// empty list created at the start, and cannot tell it apart from a server that lists
			// nothing.
			if (packet.statusCode != 0) {
				return vcEsxList;
			}

			// An error code embedded in the XML still throws, so only the read failure is
			// softened.
			int errcode =BpVMReqCommandParser
					.parseErrorCode(packet.dataFromServer);
			if (errcode != -1) {
				throw new PortalException(errcode, LocalizedConstants.ERR_Retrieving_VCESX_Servers);
			}

			vcEsxList = BpVMReqCommandParser.getVCEsxList(packet.dataFromServer);
			debugPrint("getVCEsxList: finish");
			return vcEsxList;

		} catch (ServerException se) {
			throw new PortalException(se.getErrorCode(), se.getErrorMsg());
		} catch (PortalException pexcp) {
			throw pexcp;
		} catch (Exception e) {
			throw new PortalException(-1, e.getMessage());
		} finally {
			// return the request to the pool
			if (sr != null) {
				pool.pushServerRequest(sr);
			}
		}

	}

	/**
	 * Fetches a vCenter hierarchy through the given proxy and parses it into an ESXServerInfo tree
	 * with getHierarchy. It follows the same exec, read, error-code and parse sequence as the
	 * other lookups.
	 */
	@Override
	public ESXServerInfo fetchVCHierarchy(String server, String proxy,
			String vCServerName) throws PortalException {
		ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequest sr = null;
		ServerRequestPacket packet = null;
		ESXServerInfo eSXServerInfo = null;

		debugPrint("fetchVCHierarchy: fetching start");
		try {
			// Get a ServerRequest from the pool. getSubject() this
			// is a method defined within Agent
			sr = pool.popServerRequest(getSubject());

			String bpVMReqCommand = BpVMReqCommandBuilder
					.buildBpVMReqVcHierarchyCommand(server, proxy, vCServerName);
			packet = sr.execCommand(bpVMReqCommand, true, false, true);

			if (packet.statusCode != 0) {
				debugPrint("fetchVCHierarchy: PortalException");
				throw new PortalException(packet.statusCode, packet.errorMessage);
			}

			String xmlFilePath = packet.dataFromServer[0];
			packet = sr.readLargeFileUTF8(xmlFilePath);

			if (packet.statusCode != 0) {
				throw new PortalException(packet.statusCode,
						packet.errorMessage);
			}

			int errcode =BpVMReqCommandParser
					.parseErrorCode(packet.dataFromServer);
			if (errcode != -1) {
				throw new PortalException(errcode, LocalizedConstants.ERR_Retrieving_VC_Hierarchy);
			}

			eSXServerInfo = BpVMReqCommandParser
					.getHierarchy(packet.dataFromServer);
			debugPrint("fetchVCHierarchy: fetching finish");
			return eSXServerInfo;

		} catch (ServerException se) {
			throw new PortalException(se.getErrorCode(), se.getErrorMsg());
		} catch (PortalException pexcp) {
			throw pexcp;
		} catch (Exception excp) {
			// Unlike most methods in this class, an unexpected exception here is reported with
			// status 1 rather than -1, so callers that match on the code see a different value.
			throw new PortalException(1, excp.getMessage());
		} finally {
			// return the request to the pool
			if (sr != null) {
				pool.pushServerRequest(sr);
			}
		}
	}

	/**
	 * Passes esxHost and restoreToCluster on to the builder unchanged, so the same method serves
	 * both single-host and cluster targets. The parsed network list is returned as a raw
	 * ArrayList.
	 */
	@Override
	public ArrayList getNetworkOptions(String server, String proxy,
			String vcOrEsxServerName, String esxHost, boolean restoreToCluster)
			throws PortalException {
		ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequest sr = null;
		ServerRequestPacket packet = null;

		debugPrint("getNetworkOptions: start");
		try {
			// Get a ServerRequest from the pool. getSubject() this
			// is a method defined within Agent
			sr = pool.popServerRequest(getSubject());

			String bpVMReqCommand = BpVMReqCommandBuilder
					.buildBpVMReqNetworkOptionsCommand(server, proxy,
							vcOrEsxServerName, esxHost, restoreToCluster);
			packet = sr.execCommand(bpVMReqCommand, true, false, true);

			if (packet.statusCode != 0) {
				debugPrint("getNetworkOptions: PortalException");
				throw new PortalException(packet.statusCode, packet.errorMessage);
			}

			String xmlFilePath = packet.dataFromServer[0];
			packet = sr.readLargeFileUTF8(xmlFilePath);

			if (packet.statusCode != 0) {
				throw new PortalException(packet.statusCode,
						packet.errorMessage);
			}

			int errcode =BpVMReqCommandParser
					.parseErrorCode(packet.dataFromServer);
			if (errcode != -1) {
				throw new PortalException(errcode, LocalizedConstants.ERR_Retrieving_Network_Options);
			}

			debugPrint("getNetworkOptions: finish");
			// Parsing happens in the return statement; a parse failure is caught by the generic
			// branch and becomes status -1.
			return BpVMReqCommandParser.getNetworkList(packet.dataFromServer);

		} catch (ServerException se) {
			throw new PortalException(se.getErrorCode(), se.getErrorMsg());
		} catch (PortalException pexcp) {
			throw pexcp;
		} catch (Exception e) {
			throw new PortalException(-1, e.getMessage());
		} finally {
			// return the request to the pool
			if (sr != null) {
				pool.pushServerRequest(sr);
			}
		}
	}

	/**
	 * Returns the flat list of DataStore objects for the target. fetchDataStoreHierarchy below
	 * runs the same command as its first step.
	 */
	@Override
	public ArrayList<DataStore> getDataStoreList(String server, String proxy,
			String vcOrEsxServer, String esxHost, boolean restoreToCluster)
			throws PortalException {
		ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequest sr = null;
		ServerRequestPacket packet = null;
		
		debugPrint("getDataStoreList: start");
		try {
			// Get a ServerRequest from the pool. getSubject() this
			// is a method defined within Agent
			sr = pool.popServerRequest(getSubject());

			String bpVMReqCommand = BpVMReqCommandBuilder
					.buildBpVMReqDataStoreListCommand(server, proxy,
							vcOrEsxServer, esxHost, restoreToCluster);
			packet = sr.execCommand(bpVMReqCommand, true, false, true);

			if (packet.statusCode != 0) {
				debugPrint("getDataStoreList: PortalException");
				throw new PortalException(packet.statusCode, packet.errorMessage);
			}

			String xmlFilePath = packet.dataFromServer[0];
			packet = sr.readLargeFileUTF8(xmlFilePath);

			if (packet.statusCode != 0) {
				throw new PortalException(packet.statusCode,
						packet.errorMessage);
			}

			int errcode =BpVMReqCommandParser
					.parseErrorCode(packet.dataFromServer);
			if (errcode != -1) {
				throw new PortalException(errcode, LocalizedConstants.ERR_Retrieving_Data_Stores);
			}

			debugPrint("getDataStoreList: finish");
			// Any data store the parser produces has no parent set here; only the hierarchy
			// methods link them into a tree.
			return BpVMReqCommandParser.getDataStoreList(packet.dataFromServer);

		} catch (ServerException se) {
			throw new PortalException(se.getErrorCode(), se.getErrorMsg());
		} catch (PortalException pexcp) {
			throw pexcp;
		} catch (Exception e) {
			throw new PortalException(-1, e.getMessage());
		} finally {
			// return the request to the pool
			if (sr != null) {
				pool.pushServerRequest(sr);
			}
		}
	}

	/**
	 * Runs two commands on one pooled request: the flat data store list, then the cluster-aware
	 * hierarchy. The second result is laid over the first. A failed read of the first file and a
	 * failed second command are tolerated. So the caller gets a flat tree or a full hierarchy;
	 * any other exception is thrown as a PortalException.
	 */
	@Override
	public ESXServerInfo fetchDataStoreHierarchy(String server, String proxy,
			String vcOrEsxServer, String dataCenter, String esxHost,
			boolean restoreToCluster) throws PortalException {
		ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequest sr = null;
		ServerRequestPacket packet1 = null;
		ServerRequestPacket packet2 = null;
		ESXServerInfo info = null;
		// Starts empty so that, if the first result file cannot be read, any fallback tree built
		// later has a root and no children instead of failing.
		ArrayList<DataStore> dataStoreList = new ArrayList<DataStore>();
		
		debugPrint("fetchDataStoreHierarchy: fetching start");
		try {
			// Get a ServerRequest from the pool. getSubject() this
			// is a method defined within Agent
			sr = pool.popServerRequest(getSubject());

			// First get the data store list for the given esx server on which
			// VM is available
			String bpVMReqCommand = BpVMReqCommandBuilder
					.buildBpVMReqDataStoreListCommand(server, proxy,
							vcOrEsxServer, esxHost, restoreToCluster);
			// The first command's status is checked strictly: a failure here ends the method
			// before the second command is sent.
			packet1 = sr.execCommand(bpVMReqCommand, true, false, true);

			if (packet1.statusCode != 0) {
				throw new PortalException(packet1.statusCode, packet1.errorMessage);
			}
			
			String xmlFilePath = packet1.dataFromServer[0];
			packet1 = sr.readLargeFileUTF8(xmlFilePath);

			// A failed read of the first result skips parsing and leaves dataStoreList empty; no
			// exception is thrown for it.
			if (packet1.statusCode == 0) {
				int errcode =BpVMReqCommandParser
						.parseErrorCode(packet1.dataFromServer);
				if (errcode != -1) {
					throw new PortalException(errcode, LocalizedConstants.ERR_Retrieving_Data_Stores);
				}

				dataStoreList = BpVMReqCommandParser.getDataStoreList(packet1.dataFromServer);
			} 
			
			// To support data store cluster feature get the hierarchy. This
			// command works on VC only.

			bpVMReqCommand = BpVMReqCommandBuilder
					.buildBpVMReqDataStoreListInClusterCommand(server, proxy,
							vcOrEsxServer, esxHost);
			// The second command reuses the same pooled request, so both round trips happen under
			// one pop and one push.
			packet2 = sr.execCommand(bpVMReqCommand, true, false, true);
			
			// The hierarchy file is read only when the second command succeeds; on failure packet2
			// keeps the command's own reply, which the text check below still scans.
			if(packet2.statusCode==0) {
				String xmlPath = packet2.dataFromServer[0];
				packet2 = sr.readLargeFileUTF8(xmlPath);
				// This guard tests the first packet, so the hierarchy is parsed only when the
				// first read also succeeded; otherwise info stays null.
				if (packet1.statusCode == 0) {
					int errcode =BpVMReqCommandParser
							.parseErrorCode(packet1.dataFromServer);
					if (errcode != -1) {
						throw new PortalException(errcode, LocalizedConstants.ERR_Retrieving_Data_Stores_Hierarchy);
					}
					// The parser receives the flat list, the data center name and the raw
					// hierarchy lines, and links the flat data stores into the cluster tree.
					info = BpVMReqCommandParser.parseDataStoreHierarchy(
							dataStoreList, dataCenter, packet2.dataFromServer);
				}
			}
			
			// All lines of the second reply are joined into one buffer so a single substring
			// search can tell whether any data store entry came back.
			StringBuffer dataStoreListOutPutString = new StringBuffer();
			if (packet2.dataFromServer != null) {
				for (int i = 0; i < packet2.dataFromServer.length; i++) {
					dataStoreListOutPutString
							.append(packet2.dataFromServer[i]);
				}
			}

			// Falls back to a flat tree when the second command failed or its output never
			// contains the text "Datastore", replacing any info parsed above. Example: if the
			// first call finds three data stores and the second reply has no "Datastore" text, the
			// result is one root node named dataCenter with those three as direct children.
			if (packet2.statusCode!=0 || dataStoreListOutPutString.indexOf("Datastore") == -1) {
				info = getDefaultDataStore(dataCenter, dataStoreList);
			}
		} catch (ServerException se) {
			throw new PortalException(se.getErrorCode(), se.getErrorMsg());
		} catch (Exception e) {
			
			// PortalException is rethrown as it is; ServerException was already mapped above.
			// Every other exception is thrown as a PortalException with status -1.
			if (e instanceof PortalException) {
				throw (PortalException)e;
			}
			throw new PortalException(-1, e.getMessage());
			
		} finally {
			// return the request to the pool
			if (sr != null) {
				pool.pushServerRequest(sr);
			}
		}
		// The return sits after the finally block, so the request has already gone back to the
		// pool. info is null only if the first read failed while the second command succeeded with
		// output containing "Datastore".
		debugPrint("fetchDataStoreHierarchy: fetching finish");
		return info;
	}
	
	/**
	 *  If data stores does not support cluster so add all direclty to root node.
	 *  
	 * @param dataCenter
	 * @param dataStoreList
	 * @return
	 */
	private ESXServerInfo getDefaultDataStore(String dataCenter,ArrayList<DataStore> dataStoreList) {
		// Builds a fresh tree each call; FolderChildNode is an inner class, so it is created
		// through the info instance that owns it.
		ESXServerInfo info = new ESXServerInfo();
		ESXServerInfo.FolderChildNode rootNode = info.new FolderChildNode();
		// The root's node type is set to 8 and its name to the data center; the data stores placed
		// below it carry their own types.
		rootNode.setNodeType(8);
		rootNode.setNodeName(dataCenter);
		info.setRootNode(rootNode);

		// Each data store is linked both ways, parent set and child added, so the tree can be
		// walked up as well as down. An empty list gives a root with no children.
		for (DataStore ds : dataStoreList) {
			ds.setParent(rootNode);
			rootNode.addChild(ds);
		}

		return info;
	}

	/**
	 * Builds the restore configuration as one XML string, writes it to a server file, runs the
	 * pre-restore validation command on that file and parses the result file into a raw list.
	 * Free-text values are passed through SharedUtil.forXML before being inserted; booleans and
	 * the UUID fields are inserted as they are.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public ArrayList doOriginalLocationPreRestoreValidation(String server,
			RestoreValidationParams params) throws PortalException {

		ArrayList validationList = new ArrayList();
		debugPrint("doOriginalLocationPreRestoreValidation: start");
		// The declaration is written first, then the root element; the root is closed only after
		// the optional sections, so every element below lies inside it.
		String validationRequest = "";
		validationRequest += "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
		validationRequest += "<VMRestoreConfiguration>";

		validationRequest += "<VMRestoreConfigurationElement Keyword=\"VmDisplayName\" Value=\""
				+ SharedUtil.forXML(params.getVirtualMachine()) + "\"" + "/>";

		// VmHost is left out when the ESX server is null, while VmDisplayName above is always
		// written.
		if (params.getEsxServer() != null) {
			validationRequest += "<VMRestoreConfigurationElement Keyword=\"VmHost\" Value=\""
					+ SharedUtil.forXML(params.getEsxServer()) + "\"" + "/>";
		}
		// Optional placement values are dropped when null or when they equal "None" in any case;
		// for example "none" or "NONE" leaves the Datacenter element out entirely.
		if (params.getDataCentre() != null
				&& !params.getDataCentre().equalsIgnoreCase("None")) {
			validationRequest += "<VMRestoreConfigurationElement Keyword=\"Datacenter\" Value=\""
					+ SharedUtil.forXML(params.getDataCentre()) + "\"" + "/>";
		}
		if (params.getFolder() != null
				&& !params.getFolder().equalsIgnoreCase("None")) {
			validationRequest += "<VMRestoreConfigurationElement Keyword=\"Folder\" Value=\""
					+ SharedUtil.forXML(params.getFolder()) + "\"" + "/>";
		}

		if (params.getDataStore() != null
				&& !params.getDataStore().equalsIgnoreCase("None")) {
			validationRequest += "<VMRestoreConfigurationElement Keyword=\"Datastore\" Value=\""
					+ SharedUtil.forXML(params.getDataStore()) + "\"" + "/>";
		}

		if (params.getResourcePoolorvApp() != null
				&& !params.getResourcePoolorvApp().equalsIgnoreCase("None")) {
			validationRequest += "<VMRestoreConfigurationElement Keyword=\"ResourcePool\" Value=\""
					+ SharedUtil.forXML(params.getResourcePoolorvApp()) + "\""
					+ "/>";
		}
		// These flags are always present, written as the literal text true or false from Java's
		// boolean-to-string conversion.
		validationRequest += "<VMRestoreConfigurationElement Keyword=\"VmOverwrite\" Value=\""
				+ (params.isOverWriteVM()) + "\"" + "/>";
		validationRequest += "<VMRestoreConfigurationElement Keyword=\"RestoreToCluster\" Value=\""
				+ (params.isRestoreToCluster()) + "\"" + "/>";
		validationRequest += "<VMRestoreConfigurationElement Keyword=\"VmTemplate\" Value=\""
				+ (params.isVmTemplate()) + "\"" + "/>";
		validationRequest += "<VMRestoreConfigurationElement Keyword=\"VmIdentityRestore\" Value=\""
				+ (params.isPerformIdentityRestore()) + "\"" + "/>";
		validationRequest += "<VMRestoreConfigurationElement Keyword=\"VmInstanceUuidRestore\" Value=\""
				+ (params.isRestoreInstanceUuid()) + "\"" + "/>";
		// The restore type is fixed at vStorage for every request built here.
		validationRequest += "<VMRestoreConfigurationElement Keyword=\"VmRestoreType\" Value=\"vStorage\"/>";
		validationRequest += "<VMRestoreConfigurationElement Keyword=\"VmUuid\" Value=\""
				+ params.getUuid() + "\"" + "/>";
		validationRequest += "<VMRestoreConfigurationElement Keyword=\"VmBiosUuid\" Value=\""
				+ params.getBiosUuid() + "\"" + "/>";
		validationRequest += "<VMRestoreConfigurationElement Keyword=\"TransferType\" Value=\""
				+ params.getTransferTypeValue() + "\"" + "/>";

		// The vCloud elements are added only for a vCloud restore; the vCDRestore value is then
		// always true.
		if (params.isVCloudRestore()) {
			validationRequest += "<VMRestoreConfigurationElement Keyword=\"vCDRestore\" Value=\""
					+ params.isVCloudRestore() + "\"" + "/>";

			if (params.getVCloudServer() != null
					&& !params.getVCloudServer().equalsIgnoreCase("None")) {
				validationRequest += "<VMRestoreConfigurationElement Keyword=\"vCDServer\" Value=\""
						+ SharedUtil.forXML(params.getVCloudServer()) + "\""
						+ "/>";
			}

			if (params.getVCloudOrganization() != null
					&& !params.getVCloudOrganization().equalsIgnoreCase("None")) {
				validationRequest += "<VMRestoreConfigurationElement Keyword=\"vCDOrganization\" Value=\""
						+ SharedUtil.forXML(params.getVCloudOrganization())
						+ "\"" + "/>";
			}

			if (params.getVCloudOrgvDC() != null
					&& !params.getVCloudOrgvDC().equalsIgnoreCase("None")) {
				validationRequest += "<VMRestoreConfigurationElement Keyword=\"vCDOrgvDC\" Value=\""
						+ SharedUtil.forXML(params.getVCloudOrgvDC()) + "\""
						+ "/>";
			}

			if (params.getVCloudvApp() != null
					&& !params.getVCloudvApp().equalsIgnoreCase("None")) {
				validationRequest += "<VMRestoreConfigurationElement Keyword=\"vCDvApp\" Value=\""
						+ SharedUtil.forXML(params.getVCloudvApp()) + "\""
						+ "/>";
			}

			if (params.getVCloudVM() != null
					&& !params.getVCloudVM().equalsIgnoreCase("None")) {
				validationRequest += "<VMRestoreConfigurationElement Keyword=\"vCDVmName\" Value=\""
						+ SharedUtil.forXML(params.getVCloudVM()) + "\"" + "/>";
			}

			// Exactly one of the two vCloud placement elements is written, and always with Value
			// true, depending on whether the restore targets an existing vApp.
			if (params.isRestoreToExistingvApp())
				validationRequest += "<VMRestoreConfigurationElement Keyword=\"vCDRestoreToExisting\" Value=\"true\"/>";
			else
				validationRequest += "<VMRestoreConfigurationElement Keyword=\"vCDOverwrite\" Value=\"true\"/>";

			// The catalog is only null-checked, so unlike the fields above, a value of "None" is
			// sent as is.
			if (params.getVCloudCatalog() != null) {
				validationRequest += "<VMRestoreConfigurationElement Keyword=\"vCDCatalog\" Value=\""
						+ SharedUtil.forXML(params.getVCloudCatalog()) + "\""
						+ "/>";
			}
		}

		// Keys of the requirement map are cast to String and values to Double, so the map must
		// hold only those types; a non-Double value would throw ClassCastException, which no catch
		// here translates.
		if (params.getDsRequirement() != null) {
			int dsReqSize = params.getDsRequirement().size();
			Set keySet = params.getDsRequirement().keySet();
			// Run while loop for all key values
			Iterator itr = keySet.iterator();
			String dataStoreName = null;
			Double requiredMbytes = null;
			while (itr.hasNext()) {
				dataStoreName = (String) itr.next();
				requiredMbytes = (Double) params.getDsRequirement().get(
						dataStoreName);
				// Required space is truncated toward zero by longValue; for example 2048.9 becomes
				// RequiredMbytes="2048".
				validationRequest += "<Datastore Name=" + "\""
						+ SharedUtil.forXML(dataStoreName) + "\""
						+ " RequiredMbytes=" + "\""
						+ requiredMbytes.longValue() + "\"" + "/>";
			}

		}

		// code to add VMDK array
		for (VmdkTableRowData arr : params.getFileDataStoreArray()) {
			// Each VMDK row becomes one element with an escaped name and its size inserted as is;
			// this loop dereferences getFileDataStoreArray() directly, so that array must not be
			// null.
			validationRequest += "<VMDK Name = " + "\""
					+ SharedUtil.forXML(arr.getVMDKName()) + "\" "
					+ "SizeMbytes=" + "\"" + arr.getVMDKSize() + "\"" + "/>";
		}

		validationRequest += "</VMRestoreConfiguration>";

		// writeFileUTF8 takes an array of lines; the whole XML document travels as one line.
		String[] validationReq = new String[1];
		validationReq[0] = validationRequest;

		ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequest sr = null;
		try {
			// The pooled request is taken only after the XML string is complete, so it is not held
			// while the string is being built.
			sr = pool.popServerRequest(getSubject());
			// create a file on bpVM server with data of validationReq array
			ServerRequestPacket packet = sr.writeFileUTF8(validationReq);
			if (packet.statusCode != 0) {
				debugPrint("doOriginalLocationPreRestoreValidation: PortalException");
				throw new PortalException(packet.statusCode, packet.errorMessage);
			}

			String validationReqFileName = packet.dataFromServer[0];
			// Execute command to perform pre restore validation

			String bpVMReqCommand = BpVMReqCommandBuilder
					.buildBpVMReqPreRestoreValidationCommand(server,
							params.getDestinationPoxyServer(),
							validationReqFileName, (params.getVcorEsxServer()));

			// The destination proxy and the vCenter or ESX server come from params, while the
			// master server is the method argument.
			packet = sr.execCommand(bpVMReqCommand, true, false, true);
			if (packet.statusCode != 0) {
				throw new PortalException(packet.statusCode, packet.errorMessage);
			}
			String xmlFilePath = packet.dataFromServer[0];
			packet = sr.readLargeFileUTF8(xmlFilePath);

			if (packet.statusCode != 0) {
				throw new PortalException(packet.statusCode, packet.errorMessage);
			}
			// Unlike the lookup methods, no parseErrorCode check runs here; the validation list
			// itself carries the server's findings.
			validationList = BpVMReqCommandParser
					.parseValidationList(packet.dataFromServer);
		} catch (ServerException e) {
			// Only these three exception types are translated. A PortalException thrown above
			// reaches the caller unchanged, and so does any runtime exception; the finally block
			// still returns the request.
			throw new PortalException(e.getErrorCode(), e.getErrorMsg());
		} catch (UnsupportedEncodingException e) {
			throw new PortalException(-1, e.getMessage());
		} catch (JDOMException e) {
			throw new PortalException(-1, e.getMessage());
		} finally {
			if (sr != null) {
				pool.pushServerRequest(sr);
			}
		}
		debugPrint("doOriginalLocationPreRestoreValidation: finish");
		return validationList;
	}

	/**
	 * Strips one leading backslash or forward slash: "/vm/disk.vmdk" becomes "vm/disk.vmdk", and
	 * "//a" becomes "/a". The name must be non-empty, or charAt(0) throws
	 * StringIndexOutOfBoundsException.
	 */
	private String getVMDKName(String vmdkName) {
		if ((vmdkName.charAt(0) == '\\') || (vmdkName.charAt(0) == '/'))
			vmdkName = vmdkName.substring(1);
		return vmdkName;

	}

	/**
	 * Lists the VMs of a vApp, or of a catalog item when isTemplate is set, by sending an argument
	 * array rather than a single command string. Status 227 yields null rather than an error, so
	 * callers must handle a null list.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public ArrayList<String> getvAppVMList(String masterserver, String proxy,
			String server, String orgName, String vAppName,
			String catalogName, boolean isTemplate) throws PortalException {
		ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequest sr = null;
		ServerRequestPacket packet = null;
		debugPrint("getvAppVMList: start");
		try {
			sr = pool.popServerRequest(getSubject()); // Get a ServerRequest
														// from the pool.
														// getSubject( ) this
														// is a method defined
														// within Agent
			String escapedvAppName, escapedorgName, escapedcatalogName;
			// Names are first made shell-safe with ESCAPE_CHAR and isPC(), then escaped with
			// forXML at the call below; that order is kept for every name passed in.
			escapedvAppName = SharedUtil.getShellSafeStringWithoutQuotes(
					vAppName, ESCAPE_CHAR, isPC());
			escapedorgName = SharedUtil.getShellSafeStringWithoutQuotes(
					orgName, ESCAPE_CHAR, isPC());
			// A null catalog becomes the empty string, so the builder always receives a non-null
			// catalog argument.
			escapedcatalogName = "";
			if (catalogName != null) {
				escapedcatalogName = SharedUtil.getShellSafeStringWithoutQuotes(
						catalogName, ESCAPE_CHAR, isPC());
			}

			String[] bpVMReqCommand = BpVMReqCommandBuilder
					.buildBpVMReqvAppExistsCommand(masterserver, proxy, server,
							SharedUtil.forXML(escapedorgName),
							SharedUtil.forXML(escapedvAppName),
							SharedUtil.forXML(escapedcatalogName), isTemplate);
			// The argument array goes through the bypass-sanity path with false as its second
			// argument, while getVMList passes true.
			packet = sr.execBypassSanityCheckCommand(bpVMReqCommand, false);

			if (packet.statusCode == 0) { // This is again path with Big
				// Context, so it supposed this
				// status code always
				String xmlFilePath = packet.dataFromServer[0];
				packet = sr.readLargeFileUTF8(xmlFilePath);

				if (packet.statusCode == 0) {

					// Even after a successful read, an error code inside the XML still throws.
					int errcode =BpVMReqCommandParser
							.parseErrorCode(packet.dataFromServer);
					if (errcode != -1) {
						throw new PortalException(errcode,
								LocalizedConstants.ERR_Retrieving_VM_List);
					}

					ArrayList<String> vmList = BpVMReqCommandParser
							.getvAppVMList(packet.dataFromServer);
					debugPrint("getvAppVMList: finish");
					return vmList;

				} else
					throw new PortalException(packet.statusCode,
							packet.errorMessage);
			} else {
				// Statuses other than 0 and 227 throw: 160 gets the fixed invalid-input message,
				// and any other status is written as text into the VM-list-failed template.
				if (packet.statusCode != 227) {
					if (packet.statusCode == 160) {
						String errorMsg = LocalizedConstants.ERRORMSG_INVALID_INPUT;
						throw new PortalException(packet.statusCode, errorMsg);
					}
					debugPrint("getvAppVMList: PortalException");
					String errorMsg = SharedUtil.format(
							LocalizedConstants.ERRORMSG_VMLIST_FAILED,
							(new String[] { packet.statusCode + "" }));
					throw new PortalException(packet.statusCode, errorMsg);
				} // if no VmList is present, the error
					// status code returned is 227

			}
			// Reached only on status 227.
			return null;
		} catch (ServerException se) {
			throw new PortalException(se.getErrorCode(), se.getErrorMsg());
		} catch (UnsupportedEncodingException e) {
			throw new PortalException(-1, e.getMessage());
		} catch (JDOMException e) {
			throw new PortalException(-1, e.getMessage());
		} catch (PortalException pexcp) {
			throw pexcp;
		} catch (Exception e) {
			throw new PortalException(-1, e.getMessage());
		} finally {
			// return the request to the pool
			if (sr != null) {
				pool.pushServerRequest(sr);
			}
		}
	}

	/**
	 * Fetches vCloud server details through the proxy and parses them into a VCloudServerInfo. As
	 * in getvAppVMList, status 227 returns null, 160 gets the invalid-input message, and other
	 * failing statuses are formatted into the vCloud error template.
	 */
	@Override
	public VCloudServerInfo fetchVCloudServerInfo(String server, String proxy,
			String vCloudServer) throws PortalException {
		ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequest sr = null;
		ServerRequestPacket packet = null;
		debugPrint("fetchVCloudServerInfo: fetching start");
		try {
			sr = pool.popServerRequest(getSubject());

			String bpVMReqCommand = BpVMReqCommandBuilder
					.buildBpVMReqvCloudServerCommand(server, proxy, vCloudServer);

			packet = sr.execCommand(bpVMReqCommand, true, false, true);
			// A successful command leads to the usual read and parse; a failed read throws with
			// the server's message.
			if (packet.statusCode == 0) {
				String xmlFilePath = packet.dataFromServer[0];
				packet = sr.readLargeFileUTF8(xmlFilePath);

				if (packet.statusCode == 0) {

					int errcode =BpVMReqCommandParser
							.parseErrorCode(packet.dataFromServer);
					if (errcode != -1) {
						throw new PortalException(errcode,
								LocalizedConstants.ERR_Retrieving_VCloudServer_Info);
					}

					VCloudServerInfo vCloudServerInfo = BpVMReqCommandParser
							.getvCloudServerInfo(packet.dataFromServer);

					debugPrint("fetchVCloudServerInfo: fetching finish");
					return vCloudServerInfo;
				} else {
					throw new PortalException(packet.statusCode,
							packet.errorMessage);
				}
			} else {
				// A 227 status skips both throws and leads to the null return below.
				if (packet.statusCode != 227) {
					if (packet.statusCode == 160) {
						String errorMsg = LocalizedConstants.ERRORMSG_INVALID_INPUT;
						throw new PortalException(packet.statusCode, errorMsg);
					}
					debugPrint("fetchVCloudServerInfo: PortalException");
					String errorMsg = SharedUtil.format(
							LocalizedConstants.ERR_VCloudServer_Info_Unexpected,
							(new String[] { packet.statusCode + "" }));
					throw new PortalException(packet.statusCode, errorMsg);
				}
			}
			return null;
		} catch (ServerException se) {
			throw new PortalException(se.getErrorCode(), se.getErrorMsg());
		} catch (UnsupportedEncodingException e) {
			throw new PortalException(-1, e.getMessage());
		} catch (JDOMException e) {
			throw new PortalException(-1, e.getMessage());
		} catch (PortalException pexcp) {
			throw pexcp;
		} catch (Exception e) {
			throw new PortalException(-1, e.getMessage());
		} finally {
			// return the request to the pool
			if (sr != null) {
				pool.pushServerRequest(sr);
			}
		}

	}

	/**
	 * Same status handling as fetchVCloudServerInfo, but the reply is parsed by
	 * parseVCloudHostViewInfo into an ESXServerInfo tree.
	 */
	@Override
	public ESXServerInfo fetchVCloudVCenterServerInfo(String server,
			String proxy, String vCloudServer) throws PortalException {
		ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequest sr = null;
		ServerRequestPacket packet = null;
		debugPrint("fetchVCloudVCenterServerInfo: fetching start");
		try {
			sr = pool.popServerRequest(getSubject());

			String bpVMReqCommand = BpVMReqCommandBuilder
					.buildBpVMReqvCloudVCenterServerCommand(server, proxy,
							vCloudServer);

			packet = sr.execCommand(bpVMReqCommand, true, false, true);
			if (packet.statusCode == 0) {
				String xmlFilePath = packet.dataFromServer[0];
				packet = sr.readLargeFileUTF8(xmlFilePath);

				if (packet.statusCode == 0) {

					int errcode =BpVMReqCommandParser
							.parseErrorCode(packet.dataFromServer);
					if (errcode != -1) {
						throw new PortalException(errcode,
								LocalizedConstants.ERR_Retrieving_VCloudServer_Info);
					}

					ESXServerInfo esxServerInfo = BpVMReqCommandParser
							.parseVCloudHostViewInfo(packet.dataFromServer);

					debugPrint("fetchVCloudVCenterServerInfo: fetching finish");
					return esxServerInfo;
				} else {
					throw new PortalException(packet.statusCode,
							packet.errorMessage);
				}
			} else {
				// Both vCloud methods report unexpected statuses with the same localized template,
				// so the status code inserted into it is what tells them apart.
				if (packet.statusCode != 227) {
					if (packet.statusCode == 160) {
						String errorMsg = LocalizedConstants.ERRORMSG_INVALID_INPUT;
						throw new PortalException(packet.statusCode, errorMsg);
					}
					debugPrint("fetchVCloudVCenterServerInfo: PortalException");
					String errorMsg = SharedUtil.format(
							LocalizedConstants.ERR_VCloudServer_Info_Unexpected,
							(new String[] { packet.statusCode + "" }));
					throw new PortalException(packet.statusCode, errorMsg);
				}
			}
			return null;
		} catch (ServerException se) {
			throw new PortalException(se.getErrorCode(), se.getErrorMsg());
		} catch (UnsupportedEncodingException e) {
			throw new PortalException(-1, e.getMessage());
		} catch (JDOMException e) {
			throw new PortalException(-1, e.getMessage());
		} catch (PortalException pexcp) {
			throw pexcp;
		} catch (Exception e) {
			throw new PortalException(-1, e.getMessage());
		} finally {
			// return the request to the pool
			if (sr != null) {
				pool.pushServerRequest(sr);
			}
		}

	}

	/**
	 * Looks up VMs matching the given identity fields through an argument-array command; the
	 * builder receives uuid, display name, folder and resource pool paths, the isHyperV and
	 * ignoreUUID flags unchanged.
	 */
	@Override
	public ArrayList getVMList(String server, String proxy, String uuid,
			String vcOrEsxServer, String displayName, String folderPath,
			String resourcePoolPath, boolean isHyperV, boolean ignoreUUID)
			throws PortalException {
		ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequest sr = null;
		ServerRequestPacket packet = null;
		ArrayList vmList = null;
		debugPrint("getVMList: fetching start");
		try {
			sr = pool.popServerRequest(getSubject());

			String[] bpVMReqCommand = BpVMReqCommandBuilder
					.buildBpVMReqVMExistsCommand(server, proxy, uuid,
							vcOrEsxServer, displayName, folderPath,
							resourcePoolPath, isHyperV, ignoreUUID);

			// Runs the bypass-sanity path with true as its second argument, unlike getvAppVMList,
			// which passes false.
			packet = sr.execBypassSanityCheckCommand(bpVMReqCommand, true);

			if (packet.statusCode == 0) {
				String xmlFilePath = packet.dataFromServer[0];
				packet = sr.readLargeFileUTF8(xmlFilePath);

				if (packet.statusCode == 0) {

					int errcode =BpVMReqCommandParser.parseErrorCode(packet.dataFromServer);
					if(errcode != -1) {
					    throw new PortalException(errcode, LocalizedConstants.ERR_Retrieving_VM_List);
					}

					vmList = BpVMReqCommandParser.getVMList(packet.dataFromServer);
					debugPrint("getVMList: fetching finish");
					return vmList;
				} else {
					throw new PortalException(packet.statusCode,
							packet.errorMessage);
				}
			} else {

				// Status 160 is checked before 227, so the invalid-input message wins regardless
				// of the order of the branches below.
				if (packet.statusCode == 160) {
					String errorMsg = LocalizedConstants.ERRORMSG_INVALID_INPUT;
					throw new PortalException(packet.statusCode, errorMsg);
				}
				// On status 227 neither branch throws and vmList is still null, so the method
				// returns null.
				if (packet.statusCode != 227) {
					String errorMsg = SharedUtil.format(
							LocalizedConstants.ERRORMSG_VMLIST_FAILED,
							(new String[] { packet.statusCode + "" }));
					throw new PortalException(packet.statusCode, errorMsg);
				}
			}
			return vmList;
		} catch (ServerException se) {
			throw new PortalException(se.getErrorCode(), se.getErrorMsg());
		} catch (UnsupportedEncodingException e) {
			throw new PortalException(-1, e.getMessage());
		} catch (JDOMException e) {
			throw new PortalException(-1, e.getMessage());
		} catch (PortalException pexcp) {
			throw pexcp;
		} catch (Exception e) {
			throw new PortalException(-1, e.getMessage());
		} finally {
			// return the request to the pool
			if (sr != null) {
				pool.pushServerRequest(sr);
			}
		}

	}

	/**
	 * Lists Nutanix data stores by writing a fixed JSON command to a server file, running the
	 * list-data-store command on that file and parsing the JSON reply. fetchNutanixContainerList
	 * delegates here when the proxy passes the version check.
	 */
	public List<NutanixContainerInfo> fetchNtnxDataStoreList(String server,
			String proxy, String AppServer) throws PortalException {
		ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequest sr = null;
		ServerRequestPacket packet = null;
		List<NutanixContainerInfo> conList = null;
		// The JSON input is a fixed literal naming the listDataStores command; the same name is
		// used below to pick that command's result out of the reply.
		String inputCmd = "{\"UVM\":6, \"cmdList\":[{\"cmd\":\"listDataStores\"}]}";
		String[] listContainerInputData = { inputCmd };

		debugPrint("fetchNtnxDataStoreList: fetching start");
		try {
			sr = pool.popServerRequest(getSubject());
			// The input file is written before anything else, because the command refers to it by
			// the name returned in dataFromServer[0].
			packet = sr.writeFileUTF8(listContainerInputData);
			if (packet.statusCode != 0) {
				debugPrint("fetchNtnxDataStoreList: PortalException");
				throw new PortalException(packet.statusCode, packet.errorMessage);
			}

			String file = packet.dataFromServer[0];
			String appServerPrefix = "Nutanix-AHV:";
			// replaceAll treats the prefix as a regular expression; it holds no special
			// characters, so every occurrence is removed, and "Nutanix-AHV:host" becomes "host".
			// Names without the prefix pass unchanged.
			if (AppServer.contains(appServerPrefix)) {
				AppServer = AppServer.replaceAll(appServerPrefix, "");
			}
			String bpVMReqCommand = BpVMReqCommandBuilder
					.buildBpVMReqListDataStoreCommand(server, proxy, file,
							AppServer);

			packet = sr.execCommand(bpVMReqCommand, true, false, true);

			if (packet.statusCode != 0) {
				debugPrint("fetchNtnxDataStoreList: PortalException");
				String errorMsg = SharedUtil.format(
						LocalizedConstants.ERRORMSG_CONTAINERLIST_FAILED,
						(new String[] { packet.statusCode + "" }));
				// A failed command is reported through the container-list template with the status
				// code inserted as text.
				throw new PortalException(packet.statusCode, errorMsg);
			}

			String FilePath = packet.dataFromServer[0];
			packet = sr.readLargeFileUTF8(FilePath);

			if (packet.statusCode != 0) {
				throw new PortalException(packet.statusCode, packet.errorMessage);
			}

			// The whole JSON reply is expected in the first line of the file. For this JSON path,
			// 0 means success, unlike the XML path, where -1 means no error.
			int errcode = BpVMReqCommandParser.getbpVMreqJsonCmdResponse(
					packet.dataFromServer[0],
					"listDataStores");

			if (errcode != 0) {
				throw new PortalException(errcode, LocalizedConstants.ERR_Retrieving_Container_List);
			}

			NutanixBpVmRecResponse<NutanixContainerInfo> response = NutanixRestoreVMReqJsonParser
					.nutanixRestoreBPVMReqJsonParse(packet.dataFromServer[0],
							"listDataStores",
							NutanixContainerInfo.class);
			debugPrint("fetchNtnxDataStoreList: fetching finish");
			// A reply with no response or no output returns null rather than an empty list.
			if (response != null && response.getOutput() != null)
				conList = response.getOutput();
			return conList;
		} catch (ServerException se) {
			throw new PortalException(se.getErrorCode(), se.getErrorMsg());
		} catch (PortalException p) {
			// A PortalException is rebuilt from its status code and message instead of being
			// rethrown as is.
			throw new PortalException(p.getStatusCode(), p.getMessage());
		} catch (Exception e) {
			throw new PortalException(-1, e.getMessage());
		} finally {
			if (sr != null)
				pool.pushServerRequest(sr);
		}
	}

	/**
	 * Chooses between two Nutanix commands: when policyType is 47 and the proxy's release passes
	 * isClientVersionHMIPreRecoveryCompatible, the whole call is handed to fetchNtnxDataStoreList;
	 * otherwise it sends listStorageContainers through the big-data command.
	 */
	@Override
	public List<NutanixContainerInfo> fetchNutanixContainerList(String server,
			String proxy, String AppServer,int policyType) throws PortalException {
		ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequest sr = null;
		ServerRequestPacket packet = null;
		List<NutanixContainerInfo> conList = null;
		String inputCmd = "{\"cmdList\":[{\"cmd\":\"listStorageContainers\"}]}";
		boolean isHMIPreRecoveryFlag = false;
        
		// The version lookup is made only for policy type 47, so other policy types skip the extra
		// server round trip entirely.
		if(policyType == 47){
			isHMIPreRecoveryFlag = isClientVersionHMIPreRecoveryCompatible(proxy);
		}
		// The delegated call pops and returns its own pooled request, which is why this return
		// comes before any pop in this method.
		if (isHMIPreRecoveryFlag) {
			conList = fetchNtnxDataStoreList(server, proxy, AppServer);
			return conList;
		}
		
		String[] listContainerInputData = { inputCmd };

		debugPrint("fetchNutanixContainerList: fetching start");
		try {
			sr = pool.popServerRequest(getSubject());
			packet = sr.writeFileUTF8(listContainerInputData);
			if (packet.statusCode != 0) {
				debugPrint("fetchNutanixContainerList: PortalException");
				throw new PortalException(packet.statusCode, packet.errorMessage);
			}

			// Here AppServer is passed to the builder without stripping any prefix, unlike the
			// delegated path.
			String file = packet.dataFromServer[0];
			String bpVMReqCommand = BpVMReqCommandBuilder
					.buildBpVMReqBigDataCommand(server, proxy, file, AppServer);

			packet = sr.execCommand(bpVMReqCommand, true, false, true);

			if (packet.statusCode != 0) {
				debugPrint("fetchNutanixContainerList: PortalException");
				String errorMsg = SharedUtil
						.format(
								LocalizedConstants.ERRORMSG_CONTAINERLIST_FAILED,
								(new String[] { packet.statusCode + "" }));
				throw new PortalException(packet.statusCode, errorMsg);
			}

			String FilePath = packet.dataFromServer[0];
			packet = sr.readLargeFileUTF8(FilePath);

			if (packet.statusCode != 0) {
				throw new PortalException(packet.statusCode, packet.errorMessage);
			}

			// The JSON error code is checked for the listStorageContainers command by name; any
			// non-zero value throws with the localized container-list message.
			int errcode = BpVMReqCommandParser.getbpVMreqJsonCmdResponse(
					packet.dataFromServer[0],
					"listStorageContainers");

			if (errcode != 0) {
				throw new PortalException(errcode,LocalizedConstants.ERR_Retrieving_Container_List);
			}

			NutanixBpVmRecResponse<NutanixContainerInfo> response = NutanixRestoreVMReqJsonParser
					.nutanixRestoreBPVMReqJsonParse(packet.dataFromServer[0],
							"listStorageContainers",
							NutanixContainerInfo.class);
			debugPrint("fetchNutanixContainerList: fetching finish");
			// As in fetchNtnxDataStoreList, a missing response or output leaves conList null.
			if (response != null && response.getOutput() != null)
				conList = response.getOutput();
			return conList;
		} catch (ServerException se) {
			throw new PortalException(se.getErrorCode(), se.getErrorMsg());
		} catch (PortalException p) {
			throw new PortalException(p.getStatusCode(), p.getMessage());
		} catch (Exception e) {
			throw new PortalException(-1, e.getMessage());
		} finally {
			if (sr != null)
				pool.pushServerRequest(sr);
		}
	}
	
	
	/**
	 * Reports whether the proxy's release string passes
	 * HostGenderInfoProvider.isReleaseVersionCompatible against "8.2.1". A new HostGenderDelegate
	 * is built on each call from this agent's Subject and server name.
	 */
	public boolean isClientVersionHMIPreRecoveryCompatible(String proxy){
		HostGenderDelegate hostGenderDelegate = null;
		HostGenderInfo hostGenderInfo = null;
		hostGenderDelegate = new HostGenderDelegate(getSubject(),
				getServerName());
		
		try {
			// A failed lookup is only logged; hostGenderInfo stays null and the method then
			// returns false, so a proxy that cannot be queried is handled as not compatible.
			hostGenderInfo = hostGenderDelegate.getHostGenderInfo(proxy, false);
		} catch (PortalException e) {
			debugPrint(e.getMessage());
		}
		String releaseStr = null;
		boolean isHMISupported = false;
		if (null != hostGenderInfo) {
			releaseStr = hostGenderInfo.getReleaseString();
			isHMISupported = HostGenderInfoProvider
					.isReleaseVersionCompatible(
							releaseStr,
							"8.2.1");
		}
		// Logs the release string, which is null when the lookup failed.
		debugPrint("Client Version : " + releaseStr );
		hostGenderDelegate = null;
		hostGenderInfo = null;
		return isHMISupported;
	}

	/**
	 * Builds the pre-recovery JSON input from params, writes it to a server file, runs either the
	 * big-data command or, when compatible, the alternative command on that file, and returns the
	 * response messages from the JSON reply. An empty list is returned when the reply carries
	 * none.
	 */
	@Override
	public List<NutanixResponseMessage> performNutanixPreRecoveryCheck(
			String server, String proxy, String AppServer,
			NutanixRestoreValidationParams params) throws PortalException {
		ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequest sr = null;
		ServerRequestPacket packet = null;
		List<NutanixResponseMessage> responseMessages = new ArrayList<NutanixResponseMessage>();

		try {
			debugPrint("performNutanixPreRecoveryCheck: start");
			boolean isHMIPreRecoveryFlag = false;
			
			// The flag must be known before the JSON is built, because
			// preparePreRecoveryCheckCmdInput takes it as an argument and the command choice below
			// depends on it too.
			if(params.getPolicyType() == 47){
				isHMIPreRecoveryFlag = isClientVersionHMIPreRecoveryCompatible(proxy);
			}
			
			String inputCmd = NutanixRestoreVMReqJsonParser
					.preparePreRecoveryCheckCmdInput(params,
							isHMIPreRecoveryFlag);

			String[] listContainerInputData = { inputCmd };
			sr = pool.popServerRequest(getSubject());
			packet = sr.writeFileUTF8(listContainerInputData);
			if (packet.statusCode != 0) {
				debugPrint("performNutanixPreRecoveryCheck: PortalException while creating input json");
				throw new PortalException(packet.statusCode, packet.errorMessage);
			}

			String file = packet.dataFromServer[0];
			
			// The default command is built first from AppServer exactly as the caller gave it.
			String bpVMReqCommand = BpVMReqCommandBuilder
					.buildBpVMReqBigDataCommand(server, proxy, file, AppServer);
			
			
			// Only in the compatible case is the prefix stripped, and the command rebuilt with the
			// stripped name, so the default command keeps the original AppServer.
			if (isHMIPreRecoveryFlag) {
				String appServerPrefix = "Nutanix-AHV:";
				if (AppServer.contains(appServerPrefix)) {
					AppServer = AppServer.replaceAll(appServerPrefix, "");
				}
				bpVMReqCommand = BpVMReqCommandBuilder
						.buildBpVMReqNtnxHMICommand(server, proxy, file,
								AppServer);
			}
			
			
			packet = sr.execCommand(bpVMReqCommand, true, false, true);
			if (packet.statusCode != 0) {
				debugPrint("performNutanixPreRecoveryCheck: executeCommand PortalException");
				String errorMsg = SharedUtil.format(
						LocalizedConstants.ERRORMSG_PRE_RECOVERY_FAILED,
						(new String[] { packet.statusCode + "" }));
				// A failed command is reported through the pre-recovery template with the status
				// code inserted as text.
				throw new PortalException(packet.statusCode, errorMsg);
			}

			String filePath = packet.dataFromServer[0];

			packet = sr.readLargeFileUTF8(filePath);
			if (packet.statusCode != 0) {
				throw new PortalException(packet.statusCode, packet.errorMessage);
			}

			// The reply is parsed for the preRecoveryCheck command with Object as the output type,
			// since only the response messages are used; no JSON error code check runs here, so
			// the messages themselves carry any failure back to the caller.
			NutanixBpVmRecResponse<Object> response = NutanixRestoreVMReqJsonParser
					.nutanixRestoreBPVMReqJsonParse(packet.dataFromServer[0],
							"preRecoveryCheck",
							Object.class);
			if (response != null && response.getResponseMessage() != null) {
				responseMessages = response.getResponseMessage();
			}

		} catch (ServerException se) {
			throw new PortalException(se.getErrorCode(), se.getErrorMsg());
		} catch (PortalException p) {
			throw new PortalException(p.getStatusCode(), p.getMessage());
		} catch (Exception e) {
			throw new PortalException(-1, e.getMessage());
		} finally {
			// return the request to the pool
			if (sr != null) {
				pool.pushServerRequest(sr);
			}
		}

		return responseMessages;
	}

	/**
	 * Lists the contents of a directory path on the proxy and parses them into a ProxyDirectory
	 * with getProxyFileSystemList. The builder receives server, proxy and path.
	 */
	@Override
	public ProxyDirectory fetchHyperVTargetDirectory(String server,
			String proxy, String esxServer, String path)
			throws PortalException {
		ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequest sr = null;
		ServerRequestPacket packet = null;
		ProxyDirectory proxyFileSystemList = null;
		debugPrint("fetchHyperVTargetDirectory: fetching start");
		try {
			sr = pool.popServerRequest(getSubject());

			String bpVMReqCommand = BpVMReqCommandBuilder
					.buildBpVMReqBrowseProxyCommand(server, proxy, path);

			packet = sr.execCommand(bpVMReqCommand, true, false, true);

			if (packet.statusCode != 0) {
				debugPrint("fetchHyperVTargetDirectory: PortalException");
				String errorMsg = SharedUtil.format(
						LocalizedConstants.ERRORMSG_PROXY_DIRECTORY_FAILED,
						(new String[] { packet.statusCode + "" }));
				// A failed command is reported through the proxy directory template with the
				// status code inserted as text, while a failed read keeps the server's own
				// message.
				throw new PortalException(packet.statusCode, errorMsg);
			}

			String xmlFilePath = packet.dataFromServer[0];
			packet = sr.readLargeFileUTF8(xmlFilePath);

			if (packet.statusCode != 0) {
				throw new PortalException(packet.statusCode,
						packet.errorMessage);
			}

			int errcode =BpVMReqCommandParser
					.parseErrorCode(packet.dataFromServer);
			if (errcode != -1) {
				throw new PortalException(errcode, LocalizedConstants.ERR_Retrieving_Proxy_FileSystem_List);
			}

			proxyFileSystemList = BpVMReqCommandParser
					.getProxyFileSystemList(packet.dataFromServer);

			debugPrint("fetchHyperVTargetDirectory: fetching finish");
			return proxyFileSystemList;
		} catch (ServerException se) {
			throw new PortalException(se.getErrorCode(), se.getErrorMsg());
		} catch (UnsupportedEncodingException e) {
			// UnsupportedEncodingException and JDOMException are caught explicitly but end up as
			// status -1, the same as the generic branch.
			throw new PortalException(-1, e.getMessage());
		} catch (JDOMException e) {
			throw new PortalException(-1, e.getMessage());
		} catch (PortalException pexcp) {
			throw pexcp;
		} catch (Exception e) {
			throw new PortalException(-1, e.getMessage());
		} finally {
			// return the request to the pool
			if (sr != null) {
				pool.pushServerRequest(sr);
			}
		}
	}

	/**
	 * Builds the same kind of XML configuration as doOriginalLocationPreRestoreValidation, then
	 * writes, validates and parses the same way; the content differs. VmHost and ResourcePool are
	 * always written, the UUID and transfer type fields only when non-null, selected networks are
	 * added, and the VMDK array may be null.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public ArrayList doDifferentLocationPreRestoreValidation(String server,
			RestoreValidationParams params) throws PortalException {
		debugPrint("doDifferentLocationPreRestoreValidation: validation start");
		ArrayList validationList = null;
		String validationRequest = "";
		validationRequest += "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
		validationRequest += "<VMRestoreConfiguration>";
		validationRequest += "<VMRestoreConfigurationElement Keyword=\"VmDisplayName\" Value=\""
				+ SharedUtil.forXML(params.getVirtualMachine()) + "\"" + "/>";
		// VmHost is written even without a null check, unlike the original-location request.
		validationRequest += "<VMRestoreConfigurationElement Keyword=\"VmHost\" Value=\""
				+ SharedUtil.forXML(params.getEsxServer()) + "\"" + "/>";
		// Data center and folder follow the same rule as before: they are skipped when null or
		// equal to "None" in any case.
		if (params.getDataCentre() != null
				&& !params.getDataCentre().equalsIgnoreCase("None"))
			validationRequest += "<VMRestoreConfigurationElement Keyword=\"Datacenter\" Value=\""
					+ SharedUtil.forXML(params.getDataCentre()) + "\"" + "/>";
		if (params.getFolder() != null
				&& !params.getFolder().equalsIgnoreCase("None"))
			validationRequest += "<VMRestoreConfigurationElement Keyword=\"Folder\" Value=\""
					+ SharedUtil.forXML(params.getFolder()) + "\"" + "/>";
		// the data store is left out when the largest available space data store is used
        if (!params.isLargestAvailableSpaceDataStore()&&params.getDataStore() != null )
			validationRequest += "<VMRestoreConfigurationElement Keyword=\"Datastore\" Value=\""
					+ SharedUtil.forXML(params.getDataStore()) + "\"" + "/>";
		// ResourcePool is always written and is not filtered for "None" here.
		validationRequest += "<VMRestoreConfigurationElement Keyword=\"ResourcePool\" Value=\""
				+ SharedUtil.forXML(params.getResourcePoolorvApp()) + "\"" + "/>";
		validationRequest += "<VMRestoreConfigurationElement Keyword=\"VmOverwrite\" Value=\""
				+ (params.isOverWriteVM()) + "\"" + "/>";
		validationRequest += "<VMRestoreConfigurationElement Keyword=\"RestoreToCluster\" Value=\""
				+ (params.isRestoreToCluster()) + "\"" + "/>";
		validationRequest += "<VMRestoreConfigurationElement Keyword=\"VmTemplate\" Value=\""
				+ (params.isVmTemplate()) + "\"" + "/>";
		validationRequest += "<VMRestoreConfigurationElement Keyword=\"VmIdentityRestore\" Value=\""
				+ (params.isPerformIdentityRestore()) + "\"" + "/>";
		validationRequest += "<VMRestoreConfigurationElement Keyword=\"VmInstanceUuidRestore\" Value=\""
				+ (params.isRestoreInstanceUuid()) + "\"" + "/>";
		validationRequest += "<VMRestoreConfigurationElement Keyword=\"VmRestoreType\" Value=\"vStorage\"/>";
		// UUIDs are written only when present, so a restore to a different location can leave them
		// out.
		if (params.getUuid() != null) {
			validationRequest += "<VMRestoreConfigurationElement Keyword=\"VmUuid\" Value=\""
					+ params.getUuid() + "\"" + "/>";
		}
		if (params.getBiosUuid() != null)
			validationRequest += "<VMRestoreConfigurationElement Keyword=\"VmBiosUuid\" Value=\""
					+ params.getBiosUuid() + "\"" + "/>";

		if (params.getTransferTypeValue() != null)
			validationRequest += "<VMRestoreConfigurationElement Keyword=\"TransferType\" Value=\""
					+ params.getTransferTypeValue() + "\"" + "/>";

		// The vCloud section repeats the original-location rules: one of the two placement
		// elements is always written with Value true, and the catalog is only null-checked.
		if (params.isVCloudRestore()) {
			validationRequest += "<VMRestoreConfigurationElement Keyword=\"vCDRestore\" Value=\""
					+ params.isVCloudRestore() + "\"" + "/>";
			if (params.getVCloudServer() != null
					&& !params.getVCloudServer().equalsIgnoreCase("None"))
				validationRequest += "<VMRestoreConfigurationElement Keyword=\"vCDServer\" Value=\""
						+ SharedUtil.forXML(params.getVCloudServer()) + "\"" + "/>";
			if (params.getVCloudOrganization() != null
					&& !params.getVCloudOrganization().equalsIgnoreCase("None"))
				validationRequest += "<VMRestoreConfigurationElement Keyword=\"vCDOrganization\" Value=\""
						+ SharedUtil.forXML(params.getVCloudOrganization()) + "\""
						+ "/>";
			if (params.getVCloudOrgvDC() != null
					&& !params.getVCloudOrgvDC().equalsIgnoreCase("None"))
				validationRequest += "<VMRestoreConfigurationElement Keyword=\"vCDOrgvDC\" Value=\""
						+ SharedUtil.forXML(params.getVCloudOrgvDC()) + "\"" + "/>";
			if (params.getVCloudvApp() != null
					&& !params.getVCloudvApp().equalsIgnoreCase("None"))
				validationRequest += "<VMRestoreConfigurationElement Keyword=\"vCDvApp\" Value=\""
						+ SharedUtil.forXML(params.getVCloudvApp()) + "\"" + "/>";
			if (params.getVCloudVM() != null
					&& !params.getVCloudVM().equalsIgnoreCase("None"))
				validationRequest += "<VMRestoreConfigurationElement Keyword=\"vCDVmName\" Value=\""
						+ SharedUtil.forXML(params.getVCloudVM()) + "\"" + "/>";
			if (params.isRestoreToExistingvApp())
				validationRequest += "<VMRestoreConfigurationElement Keyword=\"vCDRestoreToExisting\" Value=\"true\"/>";
			else
				validationRequest += "<VMRestoreConfigurationElement Keyword=\"vCDOverwrite\" Value=\"true\"/>";

			if (params.getVCloudCatalog() != null)
				validationRequest += "<VMRestoreConfigurationElement Keyword=\"vCDCatalog\" Value=\""
						+ SharedUtil.forXML(params.getVCloudCatalog()) + "\"" + "/>";
		}

		// Each selected network becomes its own element with the same Network keyword, in list
		// order; for example two selected networks give two Network elements. Entries are turned
		// into text with toString before escaping.
		if (params.getSelectedNetworkList() != null) {
			int networkListSize = params.getSelectedNetworkList().size();
			for (int i = 0; i < networkListSize; i++) {
				validationRequest += "<VMRestoreConfigurationElement Keyword=\"Network\" Value=\""
						+ SharedUtil.forXML(params.getSelectedNetworkList().get(i)
								.toString()) + "\"" + "/>";

			}
		}

		if (params.getDsRequirement() != null) {
			Set keySet = params.getDsRequirement().keySet();
			// Run while loop for all key values
			Iterator itr = keySet.iterator();
			String dataStoreName = null;
			Double requiredMbytes = null;
			// Required space is truncated by longValue, as in the original-location request; the
			// two branches below differ only in element form, not in value.
			while (itr.hasNext()) {
				dataStoreName = (String) itr.next();
				requiredMbytes = (Double) params.getDsRequirement().get(dataStoreName);
				// with the largest available space data store the name is sent as the keyword
				if (params.isLargestAvailableSpaceDataStore()) {
				    validationRequest += "<VMRestoreConfigurationElement Keyword=" + "\""
							+ SharedUtil.forXML(dataStoreName) + "\"" + " RequiredMbytes="
							+ "\"" + requiredMbytes.longValue() + "\"" + "/>";
				}else {
				    validationRequest += "<Datastore Name=" + "\""
							+ SharedUtil.forXML(dataStoreName) + "\"" + " RequiredMbytes="
							+ "\"" + requiredMbytes.longValue() + "\"" + "/>";
				}
			}
		}

		// Unlike the original-location request, a null VMDK array is skipped instead of being
		// iterated.
		if (params.getFileDataStoreArray() != null) {
			for (VmdkTableRowData arr : params.getFileDataStoreArray()) {
				validationRequest += "<VMDK Name = " + "\""
						+ SharedUtil.forXML(arr.getVMDKName()) + "\" " + "SizeMbytes="
						+ "\"" + arr.getVMDKSize() + "\"" + "/>";
			}
		}

		validationRequest += "</VMRestoreConfiguration>";

		String[] validationReq = new String[1];
		validationReq[0] = validationRequest;

		ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequest sr = null;
		try {
			// From here the flow matches the original-location validation: write the file, pass
			// its name to the validation command, read the result file and parse the validation
			// list.
			sr = pool.popServerRequest(getSubject());
			// create a file on bpVM server with data of validationReq array
			ServerRequestPacket packet = sr.writeFileUTF8(validationReq);
			if (packet.statusCode != 0) {
				debugPrint("doDifferentLocationPreRestoreValidation: PortalException");
				throw new PortalException(packet.statusCode, packet.errorMessage);
			}
			String validationReqFileName = packet.dataFromServer[0];
			// Execute command to perform pre restore validation
			String bpVMReqCommand = BpVMReqCommandBuilder
					.buildBpVMReqPreRestoreValidationCommand(server,
							params.getDestinationPoxyServer(),
							validationReqFileName, params.getVcorEsxServer());

			packet = sr.execCommand(bpVMReqCommand, true, false, true);
			if (packet.statusCode != 0) {
				throw new PortalException(packet.statusCode, packet.errorMessage);
			}
			String xmlFilePath = packet.dataFromServer[0];
			packet = sr.readLargeFileUTF8(xmlFilePath);

			// A PortalException thrown in this try is not one of the caught types, so it reaches
			// the caller unchanged after the request is returned.
			if (packet.statusCode != 0) {
				throw new PortalException(packet.statusCode, packet.errorMessage);
			}
			validationList = BpVMReqCommandParser
					.parseValidationList(packet.dataFromServer);
		} catch (ServerException e) {
			throw new PortalException(e.getErrorCode(), e.getErrorMsg());
		} catch (UnsupportedEncodingException e) {
			throw new PortalException(-1, e.getMessage());
		} catch (JDOMException e) {
			throw new PortalException(-1, e.getMessage());
		} finally {
			if (sr != null) {
				pool.pushServerRequest(sr);
			}
		}
		debugPrint("doDifferentLocationPreRestoreValidation: validation finish");
		return validationList;

	}

	/**
	 * Lists resource pools for the given ESX host under the vCenter or ESX server;
	 * restoreToCluster is passed through to the builder.
	 */
	@Override
	public ArrayList getResourcePoolList(String server, String proxy,
			String esxServer, String vcOrEsxServer, boolean restoreToCluster)
			throws PortalException {
		ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequest sr = null;
		ServerRequestPacket packet = null;
		debugPrint("getResourcePoolList: fetching start");
		try {
			// Get a ServerRequest from the pool. getSubject() this
			// is a method defined within Agent
			sr = pool.popServerRequest(getSubject());

			String bpVMReqCommand = BpVMReqCommandBuilder
					.buildBpVMReqResourcePoolListCommand(server, proxy,
							esxServer, vcOrEsxServer, restoreToCluster);
			packet = sr.execCommand(bpVMReqCommand, true, false, true);

			if (packet.statusCode != 0) {
				debugPrint("getResourcePoolList: PortalException");
				// All three failure points use the same localized resource-pool message and keep
				// only the status code; the server's errorMessage is not shown to the caller.
				throw new PortalException(packet.statusCode, LocalizedConstants.ERR_Retrieving_Resource_Pools);
			}

			String xmlFilePath = packet.dataFromServer[0];
			packet = sr.readLargeFileUTF8(xmlFilePath);

			if (packet.statusCode != 0) {
				throw new PortalException(packet.statusCode, LocalizedConstants.ERR_Retrieving_Resource_Pools);
			}

			int errcode =BpVMReqCommandParser
					.parseErrorCode(packet.dataFromServer);
			if (errcode != -1) {
				throw new PortalException(errcode, LocalizedConstants.ERR_Retrieving_Resource_Pools);
			}

			debugPrint("getResourcePoolList: fetching finish");
			// Parsing happens in the return statement, so a parse failure is reported as status -1
			// by the generic branch.
			return BpVMReqCommandParser
					.getResourcePoolList(packet.dataFromServer);

		} catch (ServerException se) {
			throw new PortalException(se.getErrorCode(), se.getErrorMsg());
		} catch (PortalException pexcp) {
			throw pexcp;
		} catch (Exception e) {
			throw new PortalException(-1, e.getMessage());
		} finally {
			// return the request to the pool
			if (sr != null) {
				pool.pushServerRequest(sr);
			}
		}
	}

	/**
	 * Fetches the folder tree for one data center in the given vCenter and parses it with
	 * parseFolderHierarchy into an ESXServerInfo.
	 */
	@Override
	public ESXServerInfo fetchFolderHierarchy(String server, String proxy,
			String vCenter, String dataCenter) throws PortalException {
		ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequest sr = null;
		ServerRequestPacket packet = null;
		ESXServerInfo info = null;
		debugPrint("fetchFolderHierarchy: fetching start");
		try {
			// Get a ServerRequest from the pool. getSubject() this
			// is a method defined within Agent
			sr = pool.popServerRequest(getSubject());

			String bpVMReqCommand = BpVMReqCommandBuilder
					.buildBpVMReqFolderListCommand(server, proxy, vCenter,
							dataCenter);
			packet = sr.execCommand(bpVMReqCommand, true, false, true);
			if (packet.statusCode != 0) {
				debugPrint("fetchFolderHierarchy: PortalException");
				throw new PortalException(packet.statusCode, packet.errorMessage);
			}
			String xmlFilePath = packet.dataFromServer[0];
			packet = sr.readLargeFileUTF8(xmlFilePath);

			if (packet.statusCode != 0) {
				throw new PortalException(packet.statusCode,
						packet.errorMessage);
			}

			int errcode =BpVMReqCommandParser
					.parseErrorCode(packet.dataFromServer);
			if (errcode != -1) {
				throw new PortalException(errcode, LocalizedConstants.ERR_Retrieving_Folder_Hierarchy);
			}

			// The parsed tree is returned as the parser built it, with no further checks.
			info = BpVMReqCommandParser.parseFolderHierarchy(packet.dataFromServer);
			debugPrint("fetchFolderHierarchy: fetching finish");
			return info;
		} catch (ServerException se) {
			throw new PortalException(se.getErrorCode(), se.getErrorMsg());
		} catch (PortalException pexcp) {
			throw pexcp;
		} catch (Exception e) {
			throw new PortalException(-1, e.getMessage());
		} finally {
			// return the request to the pool
			if (sr != null) {
				pool.pushServerRequest(sr);
			}
		}
	}

	/**
	 * Like fetchFolderHierarchy, but the view option and forceRefresh flag are passed through to
	 * the builder, and the reply is parsed with parseFolderView.
	 */
	@Override
	public ESXServerInfo fetchFolderView(String server, String proxy,
			String vCenter, String dataCenter, BpVMReqConstants.FolderBrowseViewOption viewOption, boolean forceRefresh)
			throws PortalException {
		ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequest sr = null;
		ServerRequestPacket packet = null;
		ESXServerInfo info = null;
		debugPrint("fetchFolderView: fetching start");
		try {
			// Get a ServerRequest from the pool. getSubject() this
			// is a method defined within Agent
			sr = pool.popServerRequest(getSubject());

			String bpVMReqCommand = BpVMReqCommandBuilder
					.buildBpVMReqFolderViewCommand(server, proxy, vCenter,
							dataCenter, viewOption, forceRefresh);
			packet = sr.execCommand(bpVMReqCommand, true, false, true);
			if (packet.statusCode != 0) {
				debugPrint("fetchFolderView: PortalException");
				throw new PortalException(packet.statusCode, packet.errorMessage);
			}
			String xmlFilePath = packet.dataFromServer[0];
			packet = sr.readLargeFileUTF8(xmlFilePath);

			if (packet.statusCode != 0) {
				throw new PortalException(packet.statusCode,
						packet.errorMessage);
			}

			int errcode =BpVMReqCommandParser
					.parseErrorCode(packet.dataFromServer);
			if (errcode != -1) {
				throw new PortalException(errcode, LocalizedConstants.ERR_Retrieving_Folder_Hierarchy);
			}

			// The same ESXServerInfo type is returned, so callers can treat folder views and
			// folder hierarchies alike.
			info = BpVMReqCommandParser.parseFolderView(packet.dataFromServer);
			debugPrint("fetchFolderView: fetching finish");
			return info;
		} catch (ServerException se) {
			throw new PortalException(se.getErrorCode(), se.getErrorMsg());
		} catch (PortalException pexcp) {
			throw pexcp;
		} catch (Exception e) {
			throw new PortalException(-1, e.getMessage());
		} finally {
			// return the request to the pool
			if (sr != null) {
				pool.pushServerRequest(sr);
			}
		}
	}

	/**
	 * Fetches details of one VM, identified by vmMor in the given vCenter, and parses them into a
	 * VMInfo.
	 */
	@Override
	public VMInfo fetchVmInfo(String server, String proxy, String vCenter,
			String vmMor) throws PortalException {
		ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequest sr = null;
		ServerRequestPacket packet = null;
		VMInfo info = null;
		debugPrint("fetchVMInfo: fetching start");
		try {
			// Get a ServerRequest from the pool. getSubject() this
			// is a method defined within Agent
			sr = pool.popServerRequest(getSubject());

			String bpVMReqCommand = BpVMReqCommandBuilder
					.buildBpVMReqVMDetailsCommand(server, proxy, vCenter, vmMor);
			packet = sr.execCommand(bpVMReqCommand, true, false, true);
			if (packet.statusCode != 0) {
				debugPrint("fetchVMInfo: PortalException");
				throw new PortalException(packet.statusCode, packet.errorMessage);
			}
			String xmlFilePath = packet.dataFromServer[0];
			packet = sr.readLargeFileUTF8(xmlFilePath);

			if (packet.statusCode != 0) {
				throw new PortalException(packet.statusCode,
						packet.errorMessage);
			}

			int errcode =BpVMReqCommandParser
					.parseErrorCode(packet.dataFromServer);
			// An error code found in the reply is reported with the folder hierarchy message, as
			// in the folder lookups.
			if (errcode != -1) {
				throw new PortalException(errcode, LocalizedConstants.ERR_Retrieving_Folder_Hierarchy);
			}

			info = BpVMReqCommandParser.parseVmInfo(packet.dataFromServer);
			debugPrint("fetchVMInfo: fetching finish");
			return info;
		} catch (ServerException se) {
			throw new PortalException(se.getErrorCode(), se.getErrorMsg());
		} catch (PortalException pexcp) {
			throw pexcp;
		} catch (Exception e) {
			throw new PortalException(-1, e.getMessage());
		} finally {
			// return the request to the pool
			if (sr != null) {
				pool.pushServerRequest(sr);
			}
		}
	}

	/**
	 * Runs a VM search on the selected server with the query made shell-safe using ESCAPE_CHAR and
	 * isPC(), and returns the parsed search results.
	 */
	@Override
	public List<VMSearchResultInfo> fetchVirtualMachineList(
			String selectedServer, String queryString) throws PortalException {
		ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequest sr = null;
		ServerRequestPacket packet = null;
		debugPrint("fetchVirtualMachineList: fetching start");
		try {
			// Get a ServerRequest from the pool. getSubject() this
			// is a method defined within Agent
			sr = pool.popServerRequest(getSubject());
			String[] bpVMReqCommand = BpVMReqCommandBuilder
					.buildBpVMReqSearchResultListCommand(selectedServer,
							SharedUtil.getShellSafeStringWithoutQuotes(queryString,
									ESCAPE_CHAR, isPC()));

			// Sent as an argument array through the bypass-sanity path with true as the second
			// argument.
			packet = sr.execBypassSanityCheckCommand(bpVMReqCommand, true);
			if (packet.statusCode != 0) {
				debugPrint("fetchVirtualMachineList: PortalException");
				throw new PortalException(packet.statusCode, packet.errorMessage);
			}
			String xmlFilePath = packet.dataFromServer[0];

			packet = sr.readLargeFileUTF8(xmlFilePath);

			if (packet.statusCode != 0) {
				throw new PortalException(packet.statusCode,
						packet.errorMessage);
			}

			int errcode =BpVMReqCommandParser
					.parseErrorCode(packet.dataFromServer);
			if (errcode != -1) {
				throw new PortalException(errcode, LocalizedConstants.ERR_Retrieving_Search_Result_List);
			}
			List<VMSearchResultInfo> list = BpVMReqCommandParser
					.parseVMSearchResult(packet.dataFromServer);

			// A status message on the first result marks a server-side search failure. errcode
			// must be -1 to reach this point, so the exception is thrown with status -1. An empty
			// list is returned as is.
			if (list.size() > 0 && list.get(0).getStatusMessage() != null) {
				throw new PortalException(errcode, list.get(0)
						.getStatusMessage());
			}

			debugPrint("fetchVirtualMachineList: fetching finish");
			return list;
		} catch (ServerException se) {
			throw new PortalException(se.getErrorCode(), se.getErrorMsg());
		} catch (PortalException pexcp) {
			throw pexcp;
		} catch (Exception e) {
			throw new PortalException(-1, e.getMessage());
		} finally {
			// return the request to the pool
			if (sr != null) {
				pool.pushServerRequest(sr);
			}
		}

	}

	/**
	 * Fetches the searchable fields as a map from Integer to lists of strings.
	 */
	@Override
	public Map<Integer, List<String>> fetchFilterList(String selectedServer)
			throws PortalException {
		ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequest sr = null;
		ServerRequestPacket packet = null;
		debugPrint("fetchFilterList: fetching start");
		try {
			// Get a ServerRequest from the pool. getSubject() this
			// is a method defined within Agent
			sr = pool.popServerRequest(getSubject());
			String[] bpVMReqCommand = BpVMReqCommandBuilder
					.buildBpVMReqFilterListCommand(selectedServer);
			packet = sr.execBypassSanityCheckCommand(bpVMReqCommand, false);
			if (packet.statusCode != 0) {
				debugPrint("fetchFilterList: PortalException");
				throw new PortalException(packet.statusCode, packet.errorMessage);
			}
			String xmlFilePath = packet.dataFromServer[0];

			packet = sr.readLargeFileUTF8(xmlFilePath);

			if (packet.statusCode != 0) {
				throw new PortalException(packet.statusCode,
						packet.errorMessage);
			}

			int errcode =BpVMReqCommandParser
					.parseErrorCode(packet.dataFromServer);
			if (errcode != -1) {
				throw new PortalException(errcode, LocalizedConstants.ERR_Retrieving_Folder_Hierarchy);
			}
			Map<Integer, List<String>> fields = BpVMReqCommandParser
					.parseSearchFields(packet.dataFromServer);

			// A map whose only key is -1 carries an error text as the first element of its list,
			// which is thrown with status -1, the value errcode holds here. A map holding -1
			// alongside other keys is returned unchanged.
			if (fields.size() == 1
					&& (fields.get(-1) != null)) {
				throw new PortalException(errcode, fields.get(-1).get(0));
			}

			debugPrint("fetchFilterList: fetching finish");
			return fields;
		} catch (ServerException se) {
			throw new PortalException(se.getErrorCode(), se.getErrorMsg());
		} catch (PortalException pexcp) {
			throw pexcp;
		} catch (Exception e) {
			throw new PortalException(-1, e.getMessage());
		} finally {
			// return the request to the pool
			if (sr != null) {
				pool.pushServerRequest(sr);
			}
		}

	}

	/**
	 * Fetches the search operations available for one keyword, using the same map format and the
	 * same -1 error entry as fetchFilterList.
	 */
	@Override
	public Map<Integer, List<String>> fetchOperationList(
			String selectedServer, String keyword) throws PortalException {
		ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequest sr = null;
		ServerRequestPacket packet = null;
		debugPrint("fetchOperationList: fetching start");
		try {
			// Get a ServerRequest from the pool. getSubject() this
			// is a method defined within Agent
			sr = pool.popServerRequest(getSubject());
			String[] bpVMReqCommand = BpVMReqCommandBuilder
					.buildBpVMReqOperationListCommand(selectedServer, keyword);
			packet = sr.execBypassSanityCheckCommand(bpVMReqCommand, false);
			if (packet.statusCode != 0) {
				debugPrint("fetchFolderHierarchy: PortalException");
				throw new PortalException(packet.statusCode, packet.errorMessage);
			}
			String xmlFilePath = packet.dataFromServer[0];
			packet = sr.readLargeFileUTF8(xmlFilePath);

			if (packet.statusCode != 0) {
				throw new PortalException(packet.statusCode,
						packet.errorMessage);
			}

			int errcode =BpVMReqCommandParser
					.parseErrorCode(packet.dataFromServer);
			if (errcode != -1) {
				throw new PortalException(errcode, LocalizedConstants.ERR_Retrieving_Folder_Hierarchy);
			}
			Map<Integer, List<String>> operations = BpVMReqCommandParser
					.parseSearchOperations(packet.dataFromServer);
			// The single -1 entry is again treated as an error report, and its first string
			// becomes the exception message with status -1.
			if (operations.size() == 1
					&& (operations.get(-1) != null)) {
				throw new PortalException(errcode, operations.get(-1).get(0));
			}
			debugPrint("fetchFolderHierarchy: fetching finish");
			return operations;
		} catch (ServerException se) {
			throw new PortalException(se.getErrorCode(), se.getErrorMsg());
		} catch (PortalException pexcp) {
			throw pexcp;
		} catch (Exception e) {
			throw new PortalException(-1, e.getMessage());
		} finally {
			// return the request to the pool
			if (sr != null) {
				pool.pushServerRequest(sr);
			}
		}
	}

	/**
	 * Fetches a browse tree of the kind named by browseType; the same browseType goes to both the
	 * builder and parseBrowseVMHirarchy, so both must agree on its value.
	 */
	@Override
	public ESXServerInfo fetchVMBrowseHirarchy(String selectedServer,String browseType) throws PortalException {
		ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequest sr = null;
		ServerRequestPacket packet = null;
		debugPrint("fetchVirtualMachineList: fetching start");
		try {
			// Get a ServerRequest from the pool. getSubject() this
			// is a method defined within Agent
			sr = pool.popServerRequest(getSubject());
			String[] bpVMReqCommand = BpVMReqCommandBuilder
					.buildBpVMReqBrowseListCommand(selectedServer,browseType);
			packet = sr.execBypassSanityCheckCommand(bpVMReqCommand, false);
			if (packet.statusCode != 0) {
				debugPrint("fetchVirtualMachineList: PortalException");
				throw new PortalException(packet.statusCode, packet.errorMessage);
			}
			String xmlFilePath = packet.dataFromServer[0];

			packet = sr.readLargeFileUTF8(xmlFilePath);

			if (packet.statusCode != 0) {
				throw new PortalException(packet.statusCode,
						packet.errorMessage);
			}

			int errcode =BpVMReqCommandParser
					.parseErrorCode(packet.dataFromServer);
			if (errcode != -1) {
				throw new PortalException(errcode, LocalizedConstants.ERR_Retrieving_Search_Result_List);
			}
			ESXServerInfo serverInfo = BpVMReqCommandParser
					.parseBrowseVMHirarchy(packet.dataFromServer,browseType);

			// An error message set by the parser on the tree is thrown with status -1. A null tree
			// from the parser would raise NullPointerException here, which the generic branch
			// turns into status -1 as well.
			if (serverInfo.getErrorMesage() != null) {
				throw new PortalException(errcode, serverInfo.getErrorMesage());
			}

			debugPrint("fetchVirtualMachineList: fetching finish");
			return serverInfo;
		} catch (ServerException se) {
			throw new PortalException(se.getErrorCode(), se.getErrorMsg());
		} catch (PortalException pexcp) {
			throw pexcp;
		} catch (Exception e) {
			throw new PortalException(-1, e.getMessage());
		} finally {
			// return the request to the pool
			if (sr != null) {
				pool.pushServerRequest(sr);
			}
		}
	}	

}
