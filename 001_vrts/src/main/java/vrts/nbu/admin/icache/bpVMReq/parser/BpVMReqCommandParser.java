/*
 * Turns the XML text that backup-host commands print, handed over as arrays of lines, into the DTO
 * lists and node trees that the admin console displays; one method instead reads a JSON reply.
 * Each public parser first joins the lines with no separator, encodes the result as UTF-8 and
 * gives the bytes to XmlParser, then walks the JDOM elements. Flat results come back as lists or
 * maps. Hierarchies are built by recursive helpers that create a node, give it an integer node
 * type, link it to its parent and then descend. Apart from string constants there is no shared
 * state, so the parsers can be called in any order and independently of each other.
 */
package vrts.nbu.admin.icache.bpVMReq.parser;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;

import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.bpVMReq.dto.DataStore;
import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.Message;
import vrts.nbu.admin.icache.bpVMReq.dto.ProxyDirectory;
import vrts.nbu.admin.icache.bpVMReq.dto.ProxyInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.ResourcePool;
import vrts.nbu.admin.icache.bpVMReq.dto.StoragePodChildNode;
import vrts.nbu.admin.icache.bpVMReq.dto.VCESxServer;
import vrts.nbu.admin.icache.bpVMReq.dto.VCloudServerInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.VMInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.VMSearchResultInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.Validation;
import vrts.nbu.admin.icache.bpVMReq.dto.VirtualMachine;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.XmlParser;

/**
 * Every parsing method is static, so callers need no instance. startParser is the only instance
 * method; it runs canned sample outputs through several of the parsers and discards what they
 * return.
 */
public class BpVMReqCommandParser implements LocalizedConstants {

	/**
	 * JDOM matches tag and attribute names by exact, case-sensitive comparison, so these spellings
	 * must equal the producer's output. For example, "AvailableMB" here is a different attribute
	 * from the "AvailableMbytes" that getDataStoreList reads.
	 */
	private static final String VCENTER_SERVER_NODE_TEXT = "vCenterServer";
	private static final String ATTR_AVAILABLE_TEXT = "AvailableMB";
	private static final String ATTR_CAPACITY_TEXT = "CapacityMB";
	private static final String DATASTORE_NODE_TEXT = "Datastore";
	private static final String STORAGE_CLASS_NODE_TEXT = "StorageClass";
    private static final String ESXSERVER_NODE_TEXT = "ESXServer";
    private static final String DATACENTER_NODE_TEXT = "Datacenter";
    private static final String RESOURCE_POOL_NODE_TEXT = "ResourcePool";
    private static final String FOLDER_NODE_TEXT = "Folder";
    private static final String VM_NODE_TEXT = "VirtualMachine";
    private static final String VAPP_NODE_TEXT = "VirtualApp";
    /**
     * ATTR_NAME_TEXT is read as an attribute (name="..."), while NAME_NODE_TEXT, which holds the
     * same text, is read as a child element's text; the two are not interchangeable at the places
     * that use them.
     */
    private static final String ATTR_NAME_TEXT = "name";
    private static final String ATTR_STATUS_TEXT = "status";
    private static final String ORGVDC_NODE_TEXT = "OrgvDC";
    private static final String ORGANIZATION_NODE_TEXT = "Organization";
    private static final String TYPE = "Type";
    private static final String NO_VALUE = "None";

    private static final String NAME_NODE_TEXT = "name";
    private static final String INSTANCEUUID_NODE_TEXT = "instanceUuid";
    private static final String VMXDIR_NODE_TEXT = "vmxDir";
    private static final String FOLDERPATH_NODE_TEXT = "folderPath";
    private static final String RESOURCEPOOLPATH_NODE_TEXT = "resourcePoolPath";
    private static final String DATACENTERPATH_NODE_TEXT = "datacenterPath";
    private static final String ESXHOST_NODE_TEXT = "esxHost";

    //Node names for extended ESXServerInfo
    private static final String UUID_NODE_TEXT = "uuid";
    /**
     * The VirtualMachine branch of parseChildrenNodesEx reads these child-element names, each
     * through getChildText, into the matching VMNode setter.
     */
    private static final String POWERSTATE_NODE_TEXT = "powerState";
    private static final String MOR_NODE_TEXT = "mor";
    private static final String IPADDRESS_NODE_TEXT = "ipAddress";
    private static final String HOSTNAME_NODE_TEXT = "hostName";
    private static final String TEMPLATE_NODE_TEXT = "template";
    /**
     * Appears as a child of the VmFolderViewEx root. parseFolderView stores its text, and
     * parseChildrenNodesEx deliberately skips it while walking the same element's children.
     */
    private static final String LAST_MODIFIED_TIME_NODE_TEXT = "LastModifiedTime";

    /**
     * getvCenterStatus maps these four texts to the codes 1, 0, 2 and 3 in that order.
     */
    private static final String UNDISCOVERED_VC_STATUS_TEXT = "undiscovered";
    private static final String DISCOVERED_VC_STATUS_TEXT = "discovered";
    private static final String NOT_CONFIGURED_VC_STATUS_TEXT = "not configured";
    private static final String FAILED_VC_STATUS_TEXT = "failed";

    /**
     * Display name given to the synthetic root node, of type -1, of the tree that
     * parseVCloudBrowseVMHirarchy returns.
     */
    private static final String VCLOUD_VIEW_NODE_NAME = "vCloud View";

    public static void main(String[] args) {
        new BpVMReqCommandParser();
    }

    /**
     * Each sample is parsed inside its own try/catch, so an exception from one parser is printed
     * and the remaining samples still run. The parsers print progress through Debug; the returned
     * objects are not kept.
     */
    public void startParser() {
        // The nested ResourcePoolList inside Pool 1 exercises the recursion: getResourcePoolList
        // returns Pool 1 (depth 0), which holds children Pool 1A and Pool 1B (depth 1), plus Pool
        // 2 (depth 0).
        String[] resourcePoolOutput = {
            			"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>",
                        "<ResourcePoolList>",
                        "<ResourcePool Name='Pool 1'>",
                        "<ResourcePoolList>",
                        "<ResourcePool Name='Pool 1A'/>",
                        "<ResourcePool Name='Pool 1B'/>",
                        "</ResourcePoolList>",
                        "</ResourcePool>",
                        "<ResourcePool Name='Pool 2'/>",
                        "</ResourcePoolList>"
        };
        try {
            getResourcePoolList(resourcePoolOutput);
            Debug.println("");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String[] transferTypeOutPut = {
        		"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>",
			    "<VMware_transfer_list Default=\"3\">",
			    "<VMware_transfer>",
			    "<Display>san</Display>",
			    "<Value>0</Value>",
			    "</VMware_transfer>",
			    "<VMware_transfer>",
			    "<Display>nbd</Display>",
			    "<Value>1</Value>",
			    "</VMware_transfer>",
			    "<VMware_transfer>",
			    "<Display>nbdssl</Display>",
			    "<Value>2</Value>",
			    "</VMware_transfer>",
			    "<VMware_transfer>",
			    "<Display>Try san then nbd</Display>",
			    "<Value>3</Value>",
			    "</VMware_transfer>",
			    "<VMware_transfer>",
			    "<Display>Try san then nbdssl</Display>",
			    "<Value>4</Value>",
			    "</VMware_transfer>",
			    "<VMware_transfer>",
			    "<Display>hotadd</Display>",
			    "<Value>5</Value>",
			    "</VMware_transfer>",
			    "<VMware_transfer>",
			    "<Display>Try all types</Display>",
			    "<Value>6</Value>",
			    "</VMware_transfer>",
			    "</VMware_transfer_list>",

		};

		// Neither Server entry has a Version attribute, so getProxyServerList returns two
		// ProxyInfo objects whose version is 0.
		String[] proxyServerOutput = {
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>",
				"<ProxyServerList>",
				"<Server Name=\"proxy-a.example\"/>",
				"<Server Name=\"proxy-b.example\"/>",
				"</ProxyServerList>",
		};

		try {
            getProxyServerList(proxyServerOutput);
            Debug.println("");
        } catch (Exception e) {
            e.printStackTrace();
        }

		// Every entry has both Name and Type, so getVCEsxList returns three servers, with type
		// codes 0, 1 and 1.
		String[] vcEsxListOutput = {

				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>",
				"<VirtualMachineServerList>",
				"<Server Name=\"vcenter.example\" Type=\"0\"/>",
				"<Server Name=\"standaloneesxserver\" Type=\"1\"/>",
				"<Server Name=\"hypervServer\" Type=\"1\"/>",
				"</VirtualMachineServerList>",
		};

		 try {
	            getVCEsxList(vcEsxListOutput);
	            Debug.println("");
	        } catch (Exception e) {
	            e.printStackTrace();
	        }


		 String[] networkListOutput = {
		                "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>",
		                "<NetworkList>",
		                "<Network Name=\"VM Network\" />",
		                "<Network Name=\"Backup Network\" />",
		                "</NetworkList>",
		        };

		        try {
		            getNetworkList(networkListOutput);
		            Debug.println("");
		        } catch (Exception e) {
		            e.printStackTrace();
		        }



		 // Both entries carry Name and AvailableMbytes, so getDataStoreList keeps both. The
		 // numbers 500000 and 750000 are parsed as longs before conversion.
		 String[] dataStoreListOutput = {
	                "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>",
	                "<DatastoreList>",
	                "<Datastore Name=\"Datastore 1\" AvailableMbytes=\"500000\" />",
	                "<Datastore Name=\"DS 2\" AvailableMbytes=\"750000\"/>",
	                "</DatastoreList>",
	        };

	        try {
	            getDataStoreList(dataStoreListOutput);
	            Debug.println("");
	        } catch (Exception e) {
	            e.printStackTrace();
	        }


	        // The child tags are "Name", "uuid" and "powerState", exactly as getVMList matches
	        // them. Both VMs share one uuid, and both are still returned, because nothing
	        // de-duplicates.
	        String[] vmExistsOutput = {
                "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>",
                "<VirtualMachineList>",
                "<VirtualMachine>",
                "<Name>vm1</Name>",
                "<uuid>564d7edb-58b4-6f96-6b23-9fe76a1c6204</uuid>",
                "<powerState>poweredOn</powerState>",
                "</VirtualMachine>",
                "<VirtualMachine>",
                "<Name>vm2</Name>",
                "<uuid>564d7edb-58b4-6f96-6b23-9fe76a1c6204</uuid>",
                "<powerState>poweredOn</powerState>",
                "</VirtualMachine>",
                "</VirtualMachineList>",
	        };

	        try {
	            getVMList(vmExistsOutput);
	            Debug.println("");
	        } catch (Exception e) {
	            e.printStackTrace();
	        }

	        // With this input parseValidationList yields validation 1 with one message argument
	        // ("proxy-c.example") and validation 2 with three arguments, all kept as strings. The
	        // closing tag's space before '>' is legal XML.
	        String[] validationListOutput = {
	                "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>",
	                "<RestoreValidationList>",
	                "<RestoreValidation ID=\"1\" BaseDescription=\"VCB convertor installed on Proxy\" Result=\"fail\">",
	                "<Message ID=\"10\" BaseFormat=\"VCB convertor is installed on ${1}\">",
	                "<ArgumentList>",
	                "<Argument type=\"xs:string\">proxy-c.example</Argument>",
	                "</ArgumentList>",
	                "</Message>",
	                "</RestoreValidation>",
	                "<RestoreValidation ID=\"2\" BaseDescription=\"Datastore space available\" Result=\"pass\">",
	                "<Message ID=\"20\" BaseFormat=\"${1} megabytes requested on datastore ${2}, ${3} available\">",
	                "<ArgumentList>",
	                "<Argument type=\"xs:integer\">250000</Argument>",
	                "<Argument type=\"xs:string\">fast_datstore_1</Argument>",
	                "<Argument type=\"xs:integer\">150000</Argument>",
	                "</ArgumentList>",
	                "</Message>",
	                "</RestoreValidation>",
	                "</RestoreValidationList >",
	        };

	        try {
	            parseValidationList(validationListOutput);
	            Debug.println("");
	        } catch (Exception e) {
	            e.printStackTrace();
	        }

	        // parseChildrenFolderNodes turns this into a root with one child "My folder". That
	        // child has two children, "My subfolder" (which itself holds "My subfolder0.1") and
	        // "My subfolder1", and every node gets type 2.
	        String[] folderHierarchyOutput = {
	                "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>",
	                "<VmFolderView Datacenter=\"My DC\" Path=\"\\My DC\">",
	                "<Folder>",
	                "<Name>My folder</Name>",
	                "<Path>\\My DC\\My folder</Path>",
	                "<Folder>",
	                "<Name>My subfolder</Name>",
	                "<Path>\\My DC\\My folder\\My subfolder</Path>",
	                "<Folder>",
	                "<Name>My subfolder0.1</Name>",
	                "<Path>\\My DC\\My folder\\My subfolder\\My subfolder0.1</Path>",
	                "</Folder>",
	                "</Folder>",
	                "<Folder>",
	                "<Name>My subfolder1</Name>",
	                "<Path>\\My DC\\My folder\\My subfolder1</Path>",
	                "</Folder>",
	                "</Folder>",
	                "</VmFolderView>",
	        };

	        try {
	            parseFolderHierarchy(folderHierarchyOutput);
	            Debug.println("");
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
    }
    /**
     * One ProxyInfo is created for every child element of the root, even when it has no Name
     * attribute, in which case name stays null. version defaults to 0. When a Version attribute
     * exists, JDOM's getIntValue converts it and throws DataConversionException for non-integer
     * text; that exception leaves through the throws clause.
     */
    public static List<ProxyInfo> getProxyServerList(String proxyServers[])
            throws Exception {
        XmlParser xmlParser;
        Element proxyServer_listNode = null;
        List proxyServer_listNodeChildren = null;
        Element proxyServerNode = null;
        ProxyInfo proxyInfo = null;
        List<ProxyInfo> proxyServerList = new ArrayList<ProxyInfo>();
        byte[] bytes = null;
        // Lines are appended with no separator, so the XML is parsed as one string. An input whose
        // lines were split in the middle of a token would be joined back without a break.
        StringBuffer proxyServerOutPutString = new StringBuffer();
        for (int i = 0; i < proxyServers.length; i++) {
            proxyServerOutPutString.append(proxyServers[i]);
        }
        // UTF-8 matches the encoding declared in the XML prolog of the sample outputs. The byte
        // count passed to XmlParser is the encoded length, which can differ from the string's
        // character count.
        bytes = proxyServerOutPutString.toString().getBytes("UTF-8");
        xmlParser = new XmlParser(bytes, bytes.length);
        proxyServer_listNode = xmlParser.getElement();
        if (null != proxyServer_listNode) {
            proxyServer_listNodeChildren = proxyServer_listNode.getChildren();
            for(Object proxy: proxyServer_listNode.getChildren()) {
                proxyServerNode = (Element) proxy;
                if (proxyServerNode != null) {
                    proxyInfo = new ProxyInfo();
                    proxyInfo.name = proxyServerNode
                            .getAttributeValue("Name");
                    proxyInfo.version = 0;
                    Attribute versionAttr = null;
                    // The assignment inside the condition keeps the Attribute for the getIntValue
                    // call, so the lookup is done only once.
                    if (null != (versionAttr = proxyServerNode.getAttribute("Version")))
                    {
                    	proxyInfo.version = versionAttr.getIntValue();
                    }
                    proxyServerList.add(proxyInfo);
                }

            }
        }
        return proxyServerList;
    }

    /**
     * Returns a raw ArrayList of VCESxServer. A child missing either Name or Type is skipped. Type
     * must be decimal text: new Integer throws NumberFormatException otherwise, and the exception
     * propagates, which aborts the whole list. For example, Type="0" gives type code 0.
     */
    public static ArrayList getVCEsxList(String vcEsxListOutput[])
            throws Exception {
        XmlParser xmlParser;
        List virtualMachineServer_listNodeChildren = null;
        Element virtualMachineServer_listNode = null;
        VCESxServer vcESxServer = null;
        ArrayList vcEsxList = new ArrayList();
        byte[] bytes = null;
        StringBuffer vcEsxListOutPutString = new StringBuffer();
        for (int i = 0; i < vcEsxListOutput.length; i++) {
            vcEsxListOutPutString.append(vcEsxListOutput[i]);
        }
        bytes = vcEsxListOutPutString.toString().getBytes("UTF-8");
        xmlParser = new XmlParser(bytes, bytes.length);
        virtualMachineServer_listNode = xmlParser.getElement();
        if (null != virtualMachineServer_listNode) {
            virtualMachineServer_listNodeChildren = virtualMachineServer_listNode
                    .getChildren();
            for (Iterator i = virtualMachineServer_listNodeChildren.listIterator(); i
                    .hasNext();) {
                Element serverNode = (Element) i.next();
                if (serverNode != null) {
                    String serverName = serverNode.getAttributeValue("Name");
                    String serverType = serverNode.getAttributeValue("Type");
                    if (serverName != null && serverType != null)
                    {
                    	int serverTypeIntValue = new Integer(serverType).intValue();
	                    vcESxServer = new VCESxServer();
	                    vcESxServer.setServerName(serverName);
	                    vcESxServer.setServerType(serverTypeIntValue);
	                    vcEsxList.add(vcESxServer);
                    }
                }
            }
        }
        return vcEsxList;
    }

    /**
     * Only top-level pools are returned, each at depth 0; nested pools are reachable through each
     * pool's getResourcePoolChildrens list, filled by findResourcePoolChildrenList. A pool without
     * a Name attribute is dropped together with its whole subtree, while Path and Type may be null
     * and are stored as they are.
     */
    public static ArrayList getResourcePoolList(String resourcePoolListOutput[])
            throws Exception {
        XmlParser xmlParser;
        List resourcePool_listNodeChildren = null;
        Element resourcePool_listNode = null;
        ArrayList resourcePoolList = new ArrayList();
        byte[] bytes = null;
        StringBuffer resourcePoolListOutPutString = new StringBuffer();
        for (int i = 0; i < resourcePoolListOutput.length; i++) {
            resourcePoolListOutPutString.append(resourcePoolListOutput[i]);
        }
        bytes = resourcePoolListOutPutString.toString().getBytes("UTF-8");
        xmlParser = new XmlParser(bytes, bytes.length);
        resourcePool_listNode = xmlParser.getElement();
        if (null != resourcePool_listNode) {
            resourcePool_listNodeChildren = resourcePool_listNode.getChildren();
            for (Iterator i = resourcePool_listNodeChildren.listIterator(); i
                    .hasNext();) {
                Element resourcePoolNode = (Element) i.next();
                if (resourcePoolNode != null) {
                    String resourcePoolName = resourcePoolNode
                            .getAttributeValue("Name");
                    String resourcePoolPath = resourcePoolNode.getAttributeValue("Path");
                    //getting the pool type - Type.
                    String type = resourcePoolNode
                            .getAttributeValue("Type");
                    if (resourcePoolName != null) {
						ResourcePool resourcePool = new ResourcePool();
						resourcePool.setName(resourcePoolName);
						resourcePool.setType(type);
						resourcePool.setPath(resourcePoolPath);
						resourcePool.setDepth(0);
						// The subtree is filled before the pool is added to the result, so a
						// caller never sees a pool whose children are still missing.
						findResourcePoolChildrenList(resourcePoolNode,
								resourcePool);
						resourcePoolList.add(resourcePool);
                        Debug.println(resourcePoolName);
                    }
                }
            }
        }
        return resourcePoolList;
    }

    /**
     * Looks only at the first ResourcePoolList child (getChild returns the first match) and adds
     * each named entry to the parent's child list at the parent's depth plus one, then recurses
     * into it depth-first. With the startParser sample, Pool 1 at depth 0 gets Pool 1A and Pool 1B
     * at depth 1, and recursion stops because they have no ResourcePoolList.
     */
    private static void findResourcePoolChildrenList(Element parentResourcePoolNode,
    		ResourcePool parentResourcePool) {
    	if (parentResourcePoolNode != null) {
			Element resourcePoolList = parentResourcePoolNode
					.getChild("ResourcePoolList");
			if (resourcePoolList != null) {
				List resourcePoolListChildrens = resourcePoolList.getChildren();
				for (Iterator i = resourcePoolListChildrens.listIterator(); i
						.hasNext();) {
					Element resourcePoolListChild = (Element) i.next();
					if (resourcePoolListChild != null) {
						String resourcePoolName = resourcePoolListChild
								.getAttributeValue("Name");
						String resourcePoolPath = resourcePoolListChild
								.getAttributeValue("Path");
						String type = resourcePoolListChild
								.getAttributeValue("Type");
						if (resourcePoolName != null) {
							ResourcePool resourcePool = new ResourcePool();
							resourcePool.setName(resourcePoolName);
							resourcePool.setType(type);
							resourcePool.setPath(resourcePoolPath);
							// Depth comes from the parent rather than from a counter, so each
							// level is exactly one deeper than the pool that contains it, however
							// deep the nesting goes.
							resourcePool.setDepth(parentResourcePool
									.getDepth() + 1);
							parentResourcePool.getResourcePoolChildrens().add(
									resourcePool);
							findResourcePoolChildrenList(resourcePoolListChild,
									resourcePool);
						}
					}
				}

			}
		}
    }

    /**
     * Builds a DataStore for each child that has both a Name and an AvailableMbytes attribute; any
     * other child is skipped. Attribute lookup is case-sensitive.
     */
    public static ArrayList getDataStoreList(String dataStoreListOutput[])
    throws Exception {
		XmlParser xmlParser;
		List dataStore_listNodeChildren = null;
		Element dataStore_listNode = null;
		DataStore dataStore = null;
		ArrayList dataStoreList = new ArrayList();
		byte[] bytes = null;
		StringBuffer dataStoreListOutPutString = new StringBuffer();
		for (int i = 0; i < dataStoreListOutput.length; i++) {
		    dataStoreListOutPutString.append(dataStoreListOutput[i]);
		}
		bytes = dataStoreListOutPutString.toString().getBytes("UTF-8");
		xmlParser = new XmlParser(bytes, bytes.length);
		dataStore_listNode = xmlParser.getElement();
		if (null != dataStore_listNode) {
		    dataStore_listNodeChildren = dataStore_listNode.getChildren();
		    for (Iterator i = dataStore_listNodeChildren.listIterator(); i
		            .hasNext();) {
		        Element dataStoreNode = (Element) i.next();
		        if (dataStoreNode != null) {
		            String dataStoreName = dataStoreNode
		                    .getAttributeValue("Name");
		            String dataStoreAvailableMbytes = dataStoreNode
		                    .getAttributeValue("AvailableMbytes");
		            if (dataStoreName != null ) {

		            	if(dataStoreAvailableMbytes != null)
		            	{
		            		// The text must be a decimal long; new Long throws
		            		// NumberFormatException for anything else, and that propagates out of
		            		// the method, so no list is returned at all.
		            		long dataStoreAvailableMbytesLongValue = new Long(dataStoreAvailableMbytes).longValue();
		            		// The converted name is used for both the name and the node name, so
		            		// the two always agree. The raw attribute value is not kept anywhere.
		            		dataStoreName = SharedUtil.handleSpecialCharacters(dataStoreName);
		            		dataStore = new DataStore();
		            		dataStore.setName(dataStoreName);
		            		// The megabyte count is handed to SharedUtil.convertSizeToBytes
		            		// together with the unit argument 2. The result is what setFreeSpace
		            		// stores.
		            		dataStore.setFreeSpace(SharedUtil.convertSizeToBytes(dataStoreAvailableMbytesLongValue, 2));
		            		dataStore.setNodeName(dataStoreName);
		            		String physicalDevice = dataStoreNode.getAttributeValue("PhysicalDevice");
		            		if(physicalDevice != null){
		            			dataStore.setPhysicalDevice(physicalDevice);
		            		}
		            		// Node type 6 is also the type parseNodeChilds and
		            		// parseChildrenDataCenterNodes give their DataStore nodes, so all
		            		// datastore nodes share one type.
		            		dataStore.setNodeType(6);
		            		dataStoreList.add(dataStore);
		            	}

		            }
		        }
		    }
		}
		return dataStoreList;
}
    /**
     * The root must be a VirtualCenterViewNode element. Its Type attribute, parsed with
     * Integer.parseInt, and its Name child's text become the root ChildNode. Encoding and JDOM
     * errors are printed and the ESXServerInfo is returned in whatever state it reached. Runtime
     * errors, such as a non-numeric Type, are not caught and propagate.
     */
    public static ESXServerInfo getHierarchy(String vCHierarchyXMLArray[]) {
        StringBuffer vCHierarchyXML = new StringBuffer();
        for (int i = 0; i < vCHierarchyXMLArray.length; i++) {
            vCHierarchyXML.append(vCHierarchyXMLArray[i]);
        }
        ESXServerInfo info = new ESXServerInfo();
        try {
            byte[] bytes = vCHierarchyXML.toString().getBytes("UTF-8");
            XmlParser xmlParser = new XmlParser(bytes, bytes.length);
            Document doc = xmlParser.getDocument();
            Element rootElement = doc.getRootElement();
            ESXServerInfo.ChildNode rootNode = null;
            if (rootElement != null
                    && rootElement.getName().equals(
                            "VirtualCenterViewNode")) {
                String type = rootElement.getAttributeValue("Type");
                String vcServer = ((Element) rootElement.getChild("Name"))
                        .getText();
                rootNode = new ESXServerInfo.ChildNode();
                rootNode.setNodeName(vcServer);
                rootNode.setNodeType(Integer.parseInt(type));
                info.setRootNode(rootNode);
            }

            parseChildrenNodes(rootNode, rootElement, info);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JDOMException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Reads the single Children wrapper under an element. Each VirtualCenterViewNode inside it
     * becomes a ChildNode with its Type and Name. Recursion continues only for types 0 to 3 and 5;
     * other types stay leaves even when they contain a Children element. Elements with any other
     * tag are skipped.
     */
    private static void parseChildrenNodes(ESXServerInfo.ChildNode rootNode,
            Element rootElement, ESXServerInfo info) {
        if (rootElement == null)
            return;
        Element elem = rootElement.getChild("Children");
        if (elem == null)
            return;
        List lstTemp = elem.getChildren();
        if (lstTemp == null)
            return;
        ESXServerInfo.ChildNode child;
        ArrayList lstChildren = new ArrayList();
        for (int i = 0; i < lstTemp.size(); i++) {
            child = new ESXServerInfo.ChildNode();
            Element childElement = (Element) lstTemp.get(i);
            if (childElement != null
                    && childElement.getName().equals(
                            "VirtualCenterViewNode")) {

                int nodeType = Integer.parseInt(childElement
                        .getAttributeValue("Type"));
                child.setNodeType(nodeType);
                child.setNodeName(((Element) childElement.getChild("Name"))
                        .getText());
                lstChildren.add(child);
                // The same list object is handed to setChildren after every addition, so the
                // parent ends up holding all matched children in document order. If nothing
                // matches, the parent's children are never set.
                rootNode.setChildren(lstChildren);
                if (nodeType <= 3
                        || nodeType == 5) {
                    parseChildrenNodes(child, childElement, info);
                }
            }
        }
    }

    /**
     * A FolderChildNode is an inner class of ESXServerInfo, so it must be created through
     * info.new, which ties every node to this result. The root is created only for a VmFolderView
     * element; it carries no name, and the root's Datacenter and Path attributes are not read.
     */
    public static ESXServerInfo parseFolderHierarchy(String folderHierarchyOutput[]) {

		ESXServerInfo info = new ESXServerInfo();

		StringBuffer folderHierarchyXML = new StringBuffer();
		for (int i = 0; i < folderHierarchyOutput.length; i++) {
			folderHierarchyXML.append(folderHierarchyOutput[i]);
		}
		try {
			byte[] bytes = folderHierarchyXML.toString().getBytes("UTF-8");
			XmlParser xmlParser = new XmlParser(bytes, bytes.length);
			Document doc = xmlParser.getDocument();
			Element rootElement = doc.getRootElement();
			ESXServerInfo.FolderChildNode rootNode = null;
			if (rootElement != null
					&& rootElement.getName().equals("VmFolderView")) {
				rootNode = info.new FolderChildNode();
				info.setRootNode(rootNode);
			}
			parseChildrenFolderNodes(rootNode, rootElement, xmlParser, info);

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JDOMException e) {
			e.printStackTrace();
		}
		return info;
	}

    /**
     * Unlike parseFolderHierarchy, this returns null unless the root is VmFolderViewEx. In that
     * case rootNode stays null, and parseChildrenNodesEx returns at once. The root node's name is
     * the fixed text "VmFolderView", and the timestamp text is stored as it is.
     */
    public static ESXServerInfo parseFolderView(String folderHierarchyOutput[]) {

		ESXServerInfo info = null;

		StringBuffer folderHierarchyXML = new StringBuffer();
		for (int i = 0; i < folderHierarchyOutput.length; i++) {
			folderHierarchyXML.append(folderHierarchyOutput[i]);
		}
		try {
			byte[] bytes = folderHierarchyXML.toString().getBytes("UTF-8");
			XmlParser xmlParser = new XmlParser(bytes, bytes.length);
			Document doc = xmlParser.getDocument();
			Element rootElement = doc.getRootElement();
			ESXServerInfo.ChildNode rootNode = null;
			if (rootElement != null
					&& rootElement.getName().equals("VmFolderViewEx")) {
				info = new ESXServerInfo();
				rootNode = new ESXServerInfo.ChildNode();
				rootNode.setNodeName("VmFolderView");
				info.setRootNode(rootNode);
				info.setLastModifiedTime(rootElement.getChildText(LAST_MODIFIED_TIME_NODE_TEXT));
			}
			parseChildrenNodesEx(rootNode, rootElement);

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JDOMException e) {
			e.printStackTrace();
		}
		return info;
	}

    /**
     * Reads the first StatusMsg under the root. A non-zero NBUStatus yields a one-element list
     * built from the message text of its P child. Otherwise one VMSearchResultInfo is built for
     * each VM under the first Start element. Only encoding and JDOM exceptions are caught; a
     * missing StatusMsg, Start, NBU or vmsearch element, or a non-numeric status, throws out of
     * the method.
     */
    public static List<VMSearchResultInfo> parseVMSearchResult(String vmSearchResult[]) {
    	List<VMSearchResultInfo> infos = new ArrayList<VMSearchResultInfo>();
    	try {
    		byte[] bytes;
    		StringBuffer vmSearchOutputString = new StringBuffer();
            for (int i = 0; i < vmSearchResult.length; i++) {
            	vmSearchOutputString.append(vmSearchResult[i]);
            }
            bytes = vmSearchOutputString.toString().getBytes("UTF-8");
            XmlParser xmlParser = new XmlParser(bytes, bytes.length);
            Document doc = xmlParser.getDocument();
            Element messageNode = (Element)doc.getRootElement().getChildren("StatusMsg").get(0);
            int value = Integer.parseInt(messageNode.getAttributeValue("NBUStatus"));
            if(value !=0){
            	String message = xmlParser.copyNodeValueToString(messageNode.getChild("P"));
            	VMSearchResultInfo info = new VMSearchResultInfo(message);
            	infos.add(info);
            	return infos;
            }
            List searchResultList = ((Element)doc.getRootElement().getChildren("Start").get(0)).getChildren("VM");
            for(int i =0;i<searchResultList.size();i++){
            	Element vmWare = (Element)searchResultList.get(i);
            	Element vmSearch = vmWare.getChild("vmsearch");
            	String vmName = xmlParser.copyNodeValueToString(vmWare.getChild("NBU").getChild("NAME"));
		        String clientMachineName = xmlParser.copyNodeValueToString(vmSearch.getChild("clientmachinename"));
		        String vmHostName = xmlParser.copyNodeValueToString(vmSearch.getChild("vmhostname"));
		        String vmDisplayName =  xmlParser.copyNodeValueToString(vmSearch.getChild("vmdisplayname"));
		        String biosUuid = xmlParser.copyNodeValueToString(vmSearch.getChild("biosuuid"));
		        String instanceUuid =  xmlParser.copyNodeValueToString(vmSearch.getChild("instanceuuid"));
		        String vcenterServer = xmlParser.copyNodeValueToString(vmSearch.getChild("vcenterserver"));
		        String vmxdatastore = xmlParser.copyNodeValueToString(vmSearch.getChild("vmxdatastore"));
		        String datacenter = xmlParser.copyNodeValueToString(vmSearch.getChild("datacenter"));
		        String resourcepool = xmlParser.copyNodeValueToString(vmSearch.getChild("resourcepool"));
		        String folder = xmlParser.copyNodeValueToString(vmSearch.getChild("folder"));
		        String cluster = xmlParser.copyNodeValueToString(vmSearch.getChild("cluster"));
		        String esxserver = xmlParser.copyNodeValueToString(vmSearch.getChild("esxserver"));
		        String policyname = xmlParser.copyNodeValueToString(vmSearch.getChild("policyname"));
		        String ipaddress = xmlParser.copyNodeValueToString(vmSearch.getChild("ipaddress"));
		        String vmdnsname = xmlParser.copyNodeValueToString(vmSearch.getChild("vmdnsname"));
		        int imageKey = xmlParser.copyNodeValueToint(vmSearch.getChild("imagekey"));
		        int vmwareImageKey = xmlParser.copyNodeValueToint(vmSearch.getChild("vmwareimagekey"));
		        int scheduleType = xmlParser.copyNodeValueToint(vmSearch.getChild("scheduletype"));
		        long backupTime = xmlParser.copyNodeValueTolong(vmSearch.getChild("backuptime"));
		        String vcloudcell = xmlParser.copyNodeValueToString(vmSearch.getChild("vcdserver"));
		        String vcloudorg = xmlParser.copyNodeValueToString(vmSearch.getChild("vcdorg"));
		        String orgvdc = xmlParser.copyNodeValueToString(vmSearch.getChild("vcdorgvdc"));
		        String vappname = xmlParser.copyNodeValueToString(vmSearch.getChild("vcdvappname"));
		        String vcdvmname = xmlParser.copyNodeValueToString(vmSearch.getChild("vcdvmname"));

		        // The constructor's argument order differs from the order in which the values are
		        // read: the vCloud fields come before the image keys and times, and policyname,
		        // ipaddress and vmdnsname come last. Check the constructor before reordering
		        // anything here.
		        VMSearchResultInfo info = new VMSearchResultInfo(vmName,clientMachineName,vmHostName,vmDisplayName,biosUuid,instanceUuid,vcenterServer,vmxdatastore,datacenter,resourcepool,folder,cluster,esxserver,vcloudcell,vcloudorg,orgvdc,vappname,vcdvmname,imageKey,vmwareImageKey,scheduleType,backupTime,policyname,ipaddress,vmdnsname);

		        infos.add(info);
            }
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JDOMException e) {
			e.printStackTrace();
		}
		return infos;
	}

	private static int nodeTypes[] = { 0, 1, 5, 3 };

	/**
	 * The comparison with "vcloud" is exact and case-sensitive, so "VCloud" or any other text goes
	 * to the vSphere parser. browseType must not be null.
	 */
	public static ESXServerInfo parseBrowseVMHirarchy(String browseVMHirarchy[], String browseType) {
		if(browseType.equals("vcloud")){
			return parseVCloudBrowseVMHirarchy(browseVMHirarchy);
		}else{
			return parseVSphereBrowseVMHirarchy(browseVMHirarchy);
		}

	}
	/**
	 * Shares its status check and tree shape with parseVSphereBrowseVMHirarchy, and differs only
	 * in the root node's name and in the tag/type pairs given to extract. IOException is caught
	 * here, which also covers UnsupportedEncodingException from getBytes.
	 */
	public static ESXServerInfo parseVCloudBrowseVMHirarchy(String browseVMHirarchy[]) {
		ESXServerInfo info = new ESXServerInfo();
		try {
			byte[] bytes;
			StringBuffer vmHirarchyOutputString = new StringBuffer();
            for (int i = 0; i < browseVMHirarchy.length; i++) {
            	vmHirarchyOutputString.append(browseVMHirarchy[i]);
            }
            bytes = vmHirarchyOutputString.toString().getBytes("UTF-8");
            XmlParser xmlParser = new XmlParser(bytes, bytes.length);
            Document doc = xmlParser.getDocument();
            Element messageNode = (Element)doc.getRootElement().getChildren("StatusMsg").get(0);
            int value = Integer.parseInt(messageNode.getAttributeValue("NBUStatus"));
            if(value !=0){
            	String message = xmlParser.copyNodeValueToString(messageNode.getChild("P"));
            	info.setErrorMesage(message);
            	return info;
            }
            ESXServerInfo.ChildNode rootNode = new ESXServerInfo.ChildNode();
            rootNode.setNodeName(VCLOUD_VIEW_NODE_NAME);
            rootNode.setNodeType(-1);
            info.setRootNode(rootNode);
            Element node = (Element)doc.getRootElement().getChildren("Start").get(0);

            String xmlTags[] = { "VCDSERVER", "VCDORG", "VCDORGVDC", "VCDVAPP" };
            // This local array, rather than the static field of the same name, is what extract
            // receives. Index i pairs xmlTags[i] with nodeTypes[i], so VCDSERVER nodes get type
            // 19, VCDORG 10, VCDORGVDC 11 and VCDVAPP 12.
            int nodeTypes[] = { 19, 10, 11, 12 };
            extract(xmlTags, nodeTypes, xmlParser, rootNode, node);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JDOMException e) {
			e.printStackTrace();
		}
		return info;
	}


	public static ESXServerInfo parseVSphereBrowseVMHirarchy(String browseVMHirarchy[]) {
		ESXServerInfo info = new ESXServerInfo();
		try {
			byte[] bytes;
			StringBuffer vmHirarchyOutputString = new StringBuffer();
            for (int i = 0; i < browseVMHirarchy.length; i++) {
            	vmHirarchyOutputString.append(browseVMHirarchy[i]);
            }
            bytes = vmHirarchyOutputString.toString().getBytes("UTF-8");
            XmlParser xmlParser = new XmlParser(bytes, bytes.length);
            Document doc = xmlParser.getDocument();
            Element messageNode = (Element)doc.getRootElement().getChildren("StatusMsg").get(0);
            int value = Integer.parseInt(messageNode.getAttributeValue("NBUStatus"));
            if(value !=0){
            	String message = xmlParser.copyNodeValueToString(messageNode.getChild("P"));
            	info.setErrorMesage(message);
            	return info;
            }
            ESXServerInfo.ChildNode rootNode = new ESXServerInfo.ChildNode();
            rootNode.setNodeName("VCenters");
            rootNode.setNodeType(-1);
            info.setRootNode(rootNode);
            Element node = (Element)doc.getRootElement().getChildren("Start").get(0);

            String xmlTags[] = { "VCENTER", "DATACENTER", "CLUSTER", "ESX" };
            // The pairing gives VCENTER nodes type 0, DATACENTER 1, CLUSTER 5 and ESX 3. The two
            // arrays must stay the same length, four, because extract always reads four levels.
            int nodeTypes[] = { 0, 1, 5, 3 };
            extract(xmlTags, nodeTypes, xmlParser, rootNode, node);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JDOMException e) {
			e.printStackTrace();
		}
		return info;
	}

	/**
	 * Walks a fixed four-level nesting: xmlTags[0] elements under node, xmlTags[1] under each of
	 * those, and so on. An element with an NBU child becomes a node of type nodeTypes[level],
	 * named from NBU/NAME. An element without NBU adds no node; its own children attach to the
	 * node one level up. For example, a CLUSTER without NBU under datacenter D places its ESX
	 * nodes directly under D. At the last level an element without NBU is simply dropped.
	 */
	public static void extract(String[] xmlTags,
			int[] nodeTypes, XmlParser xmlParser,
			ESXServerInfo.ChildNode rootNode, Element node) {
		int levelIndex = 0;
		List childList = node.getChildren(xmlTags[levelIndex]);
		for(int i =0;i< childList.size();i++){
			// levelIndex is reset at the top of every loop because the inner loops have left it at
			// a higher value. Without the reset the next sibling would read the wrong tag and
			// type.
			levelIndex = 0;
			Element vCenterElement = (Element)childList.get(i);
			ESXServerInfo.ChildNode vCenterNode = new ESXServerInfo.ChildNode();
			if(vCenterElement.getChild("NBU") != null) {
				String childElementName = xmlParser.copyNodeValueToString(vCenterElement.getChild("NBU").getChild("NAME"));
				createNode(nodeTypes, rootNode, levelIndex, vCenterNode,
						childElementName);
			}else {
				// Reusing the parent here is what makes an element without NBU transparent: the
				// next level's nodes are added to rootNode itself.
				vCenterNode = rootNode;
			}
			levelIndex++;
			List dataCenterList = vCenterElement.getChildren(xmlTags[levelIndex]);
			for(int j =0;j<dataCenterList.size();j++){
				levelIndex = 1;
				Element dataCenterElement = (Element)dataCenterList.get(j);
				ESXServerInfo.ChildNode dataCenterNode = new ESXServerInfo.ChildNode();
				if(dataCenterElement.getChild("NBU") != null) {
					String dataCenterName = xmlParser.copyNodeValueToString(dataCenterElement.getChild("NBU").getChild("NAME"));
					createNode(nodeTypes, vCenterNode,
						levelIndex, dataCenterNode, dataCenterName);
				}else {
					dataCenterNode = vCenterNode;
				}
				levelIndex++;
				List clusterList = dataCenterElement.getChildren(xmlTags[levelIndex]);
				for(int k =0;k<clusterList.size();k++){
					levelIndex = 2;
					Element clusterElement = (Element)clusterList.get(k);
					ESXServerInfo.ChildNode clusterNode = new ESXServerInfo.ChildNode();
					if(clusterElement.getChild("NBU") != null) {
						String clusterName = xmlParser.copyNodeValueToString(clusterElement.getChild("NBU").getChild("NAME"));
						createNode(nodeTypes, dataCenterNode,
							levelIndex, clusterNode, clusterName);
					}else {
						clusterNode = dataCenterNode;
					}
					levelIndex++;
					List esxList = clusterElement.getChildren(xmlTags[levelIndex]);
					for(int l =0;l<esxList.size();l++){
						levelIndex = 3;
						Element esxElement = (Element)esxList.get(l);
						ESXServerInfo.ChildNode childNode = new ESXServerInfo.ChildNode();
						if(esxElement.getChild("NBU") != null) {
							String esxName = xmlParser.copyNodeValueToString(esxElement.getChild("NBU").getChild("NAME"));
							createNode(nodeTypes, clusterNode,
								levelIndex, childNode, esxName);
						}
					}
				}
			}
		}
	}

	/**
	 * Despite the parameter names, this serves all four levels: vCenterNode is the new node and
	 * rootNode is its parent. If the parent has no child list yet, a new one is created and stored
	 * back; otherwise the node is appended to the existing list.
	 */
	private static void createNode(int[] nodeTypes, ESXServerInfo.ChildNode rootNode,
			int levelIndex, ESXServerInfo.ChildNode vCenterNode, String childElementName) {
		vCenterNode.setNodeType(nodeTypes[levelIndex]);
		vCenterNode.setNodeName(childElementName);
		ArrayList vCenterChildNodes = rootNode.getChildren();
		if (vCenterChildNodes == null)
			vCenterChildNodes = new ArrayList();
		vCenterChildNodes.add(vCenterNode);
		rootNode.setChildren(vCenterChildNodes);
	}

	/**
	 * A non-zero status returns the message under key -1. Otherwise each FIELD's name is grouped
	 * under its VALUETYPE, parsed as an int, and names keep document order within each group.
	 * Keywords are folded into the name: a field "state" with keywords (NAME "on", VALUE 1) and
	 * (NAME "off", VALUE 0) becomes "state(1:on,0:off)".
	 */
	public static Map<Integer, List<String>> parseSearchFields(String searchFields[]) {
    	Map<Integer, List<String>> fields = new HashMap<Integer, List<String>>();
    	try {
    		byte[] bytes;
    		StringBuffer searchFieldOutputString = new StringBuffer();
            for (int i = 0; i < searchFields.length; i++) {
            	searchFieldOutputString.append(searchFields[i]);
            }
            bytes = searchFieldOutputString.toString().getBytes("UTF-8");
            XmlParser xmlParser = new XmlParser(bytes, bytes.length);
            Document doc = xmlParser.getDocument();
            Element messageNode = (Element)doc.getRootElement().getChildren("StatusMsg").get(0);
            int value = Integer.parseInt(messageNode.getAttributeValue("NBUStatus"));
            if(value !=0){
            	String message = xmlParser.copyNodeValueToString(messageNode.getChild("P"));
            	List<String> fieldsList = new ArrayList<String>();
            	fieldsList.add(message);
            	fields.put(-1, fieldsList);
            	return fields;
            }
            List fieldList = ((Element)doc.getRootElement().getChildren("Start").get(0)).getChildren("FIELD");
            for(int i =0;i< fieldList.size();i++){
            	Element field = (Element)fieldList.get(i);
            	String fieldName = xmlParser.copyNodeValueToString(field.getChild("vmsearch").getChild("NAME"));
            	String valueType = xmlParser.copyNodeValueToString(field.getChild("vmsearch").getChild("VALUETYPE"));
            	List keywordList = field.getChildren("KEYWORD");
            	StringBuffer keywords = new StringBuffer();
            	if(keywordList != null && keywordList.size() >0){
            		for(int j=0;j<keywordList.size();j++){
            			Element keyword = (Element)keywordList.get(j);
            			String keywordName = xmlParser.copyNodeValueToString(keyword.getChild("vmsearch").getChild("NAME"));
            			String keywordValue = xmlParser.copyNodeValueToString(keyword.getChild("vmsearch").getChild("VALUE"));
            			keywords.append(keywordValue).append(":").append(keywordName).append(",");
            		}
            	}
            	if(keywords.length() >0){
            		// The substring drops the trailing comma that the loop adds after the last
            		// keyword.
            		fieldName = fieldName + "(" + keywords.toString().substring(0,keywords.length()-1) + ")";
            	}
            	List<String> fieldValues = fields.get(Integer.parseInt(valueType));
            	if(fieldValues != null){
            		fieldValues.add(fieldName);
            	}else{
            		List<String> fieldsList = new ArrayList<String>();
                	fieldsList.add(fieldName);
                	fields.put(Integer.parseInt(valueType), fieldsList);
            	}
            }
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JDOMException e) {
			e.printStackTrace();
		}
    	return fields;
    }

	/**
	 * A non-zero status returns the message under key -1. Otherwise every OPERATOR of every FIELD
	 * adds its NAME to the list under its ATTRIBUTE code, parsed as an int. The same operator name
	 * listed under several fields therefore appears once for each field, since nothing removes
	 * duplicates.
	 */
	public static Map<Integer, List<String>> parseSearchOperations(String searchOperations[]) {
    	Map<Integer, List<String>> operators = new HashMap<Integer, List<String>>();
    	try {
    		byte[] bytes;
    		StringBuffer searchFieldOutputString = new StringBuffer();
            for (int i = 0; i < searchOperations.length; i++) {
            	searchFieldOutputString.append(searchOperations[i]);
            }
            bytes = searchFieldOutputString.toString().getBytes("UTF-8");
            XmlParser xmlParser = new XmlParser(bytes, bytes.length);
            Document doc = xmlParser.getDocument();
            Element messageNode = (Element)doc.getRootElement().getChildren("StatusMsg").get(0);
            int value = Integer.parseInt(messageNode.getAttributeValue("NBUStatus"));
            if(value !=0){
            	String message = xmlParser.copyNodeValueToString(messageNode.getChild("P"));
            	List<String> operatorsList = new ArrayList<String>();
            	operatorsList.add(message);
            	operators.put(-1, operatorsList);
            	return operators;
            }
            List fieldList = ((Element)doc.getRootElement().getChildren("Start").get(0)).getChildren("FIELD");
            for(int i =0;i< fieldList.size();i++){
            	Element field = (Element)fieldList.get(i);

            	List operatorList = field.getChildren("OPERATOR");

            		for(int j=0;j<operatorList.size();j++){
            			Element operator = (Element)operatorList.get(j);
            			String operatorName = xmlParser.copyNodeValueToString(operator.getChild("vmsearch").getChild("NAME"));
            			String operatorValue = xmlParser.copyNodeValueToString(operator.getChild("vmsearch").getChild("ATTRIBUTE"));
            			// The ATTRIBUTE text must be decimal: Integer.parseInt throws
            			// NumberFormatException for other text, and that is not among the caught
            			// exceptions.
            			List<String> operatorValues = operators.get(Integer.parseInt(operatorValue));
		            	if(operatorValues != null){
		            		operatorValues.add(operatorName);
		            	}else{
		            		List<String> operatorsList = new ArrayList<String>();
		            		operatorsList.add(operatorName);
		                	operators.put(Integer.parseInt(operatorValue), operatorsList);
		            	}
            		}

            }
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JDOMException e) {
			e.printStackTrace();
		}
    	return operators;
    }

	/**
	 * Reads the file in chunks of up to 1024 characters and appends only the numRead characters of
	 * each read. FileReader decodes with the platform default charset, and -1 marks the end of the
	 * file.
	 */
	private static String readFileAsString(String filePath) throws java.io.IOException{
        StringBuffer fileData = new StringBuffer(1000);
        BufferedReader reader = new BufferedReader(
                new FileReader(filePath));
        char[] buf = new char[1024];
        int numRead=0;
        while((numRead=reader.read(buf)) != -1){
            String readData = String.valueOf(buf, 0, numRead);
            fileData.append(readData);
            buf = new char[1024];
        }
        reader.close();
        return fileData.toString();
}

	/**
	 * Every Folder child becomes a FolderChildNode of type 2 with its Name and Path texts and a
	 * parent link. The method recurses at once, so a folder's whole subtree is built before its
	 * next sibling. Name and Path are read as text and are not treated as child folders.
	 */
	private static void parseChildrenFolderNodes(
			ESXServerInfo.FolderChildNode parentNode, Element parentFolderElement,
			XmlParser xmlParser, ESXServerInfo info) {

		if (parentFolderElement == null)
			return;

		List folderList = parentFolderElement.getChildren("Folder");
		if (folderList == null)
			return;
		for (int i = 0; i < folderList.size(); i++) {
			Element folder = (Element) folderList.get(i);
			String folderName = xmlParser
					.copyNodeValueToString(folder.getChild("Name"));
			String folderPath = xmlParser.copyNodeValueToString(folder
					.getChild("Path"));
			ESXServerInfo.FolderChildNode folderChild = info.new FolderChildNode();
			folderChild.setNodeName(folderName);
			folderChild.setPath(folderPath);
			folderChild.setNodeType(2);
			folderChild.setParent(parentNode);
			parentNode.addChild(folderChild);
			parseChildrenFolderNodes(folderChild, folder, xmlParser, info);

		}
	}

    /**
     * Chooses the node kind from the tag name. Datacenter (8), Folder (2), VirtualApp (21) and
     * ResourcePool (15) nodes recurse into their own children, while VirtualMachine becomes a leaf
     * VMNode (20) with its detail fields. Name-like children such as name never reach this switch
     * as nodes, because each kind reads them through getChildText. Any other tag is logged and
     * skipped instead of failing.
     */
    private static void parseChildrenNodesEx(
            ESXServerInfo.ChildNode parentNode, Element parentElement) {
        if (null != parentElement && null != parentNode) {
            List<Element> nodeList = parentElement.getChildren();
            if (null == nodeList) {
                // JDOM returns an empty list when there are no children, so a leaf element just
                // makes the loop run zero times.
                return; //No children nodes are present
            }
            for (Element node : nodeList) {
                //Get the node type based on the XML tag name
                switch (node.getName())
                {
                    case DATACENTER_NODE_TEXT:
                    {
                        ESXServerInfo.ChildNode child = new ESXServerInfo.ChildNode();
                        child.setNodeName(node.getChildText(NAME_NODE_TEXT));
                        child.setNodeType(8);
                        child.setParent(parentNode);
                        parentNode.addChild(child);
                        parseChildrenNodesEx(child, node);
                        break;
                    }
                    case FOLDER_NODE_TEXT:
                    {
                        ESXServerInfo.ChildNode child = new ESXServerInfo.ChildNode();
                        child.setNodeName(node.getChildText(NAME_NODE_TEXT));
                        child.setNodeType(2);
                        child.setParent(parentNode);
                        parentNode.addChild(child);
                        parseChildrenNodesEx(child, node);
                        break;
                    }
                    case VAPP_NODE_TEXT:
                    {
                        ESXServerInfo.ChildNode child = new ESXServerInfo.ChildNode();
                        child.setNodeName(node.getChildText(NAME_NODE_TEXT));
                        child.setNodeType(21);
                        child.setParent(parentNode);
                        parentNode.addChild(child);
                        parseChildrenNodesEx(child, node);
                        break;
                    }
                    case RESOURCE_POOL_NODE_TEXT:
                    {
                        ESXServerInfo.ChildNode child = new ESXServerInfo.ChildNode();
                        child.setNodeName(node.getChildText(NAME_NODE_TEXT));
                        child.setNodeType(15);
                        child.setParent(parentNode);
                        parentNode.addChild(child);
                        parseChildrenNodesEx(child, node);
                        break;
                    }
                    case VM_NODE_TEXT:
                    {
                        ESXServerInfo.VMNode child = new ESXServerInfo.VMNode();
                        child.setNodeName(node.getChildText(NAME_NODE_TEXT));
                        child.setEsxHost(node.getChildText(ESXHOST_NODE_TEXT));
                        child.setHostName(node.getChildText(HOSTNAME_NODE_TEXT));
                        child.setInstanceUuid(node.getChildText(INSTANCEUUID_NODE_TEXT));
                        child.setIpAddress(node.getChildText(IPADDRESS_NODE_TEXT));
                        child.setMoref(node.getChildText(MOR_NODE_TEXT));
                        child.setPowerState(node.getChildText(POWERSTATE_NODE_TEXT));
                        child.setUuid(node.getChildText(UUID_NODE_TEXT));
                        child.setNodeType(20);
                        // Only the text "true", in any letter case, sets the template flag; every
                        // other text leaves it false.
                        child.setTemplate(node.getChildText(TEMPLATE_NODE_TEXT).equalsIgnoreCase("true"));
                        child.setParent(parentNode);
                        parentNode.addChild(child);
                        break;
                    }
                    // The timestamp sits among the root's children and is already read by
                    // parseFolderView, so it is skipped here rather than logged as unknown.
                    case LAST_MODIFIED_TIME_NODE_TEXT:
                        //skipping the last modified time node
                        break;

                    default:
                        Debug.println("parseChildrenNodesEx: Encountered unknown xml tag");
                        break;
                }
            }//End of for
        }
    }

    /**
     * Each RestoreValidation becomes a Validation holding its ID, Result and BaseDescription. Each
     * child element of a RestoreValidation is read as a Message with an ID. The children of each
     * child of that message, normally ArgumentList/Argument, are collected in order as strings,
     * and the type attribute is ignored. An absent ID makes new Integer throw
     * NumberFormatException, which propagates.
     */
    public static ArrayList parseValidationList(String validationListOutput[])
    throws UnsupportedEncodingException, JDOMException {
    	byte[] bytes = null;
		XmlParser xmlParser;
		Element restoreValidationListNode = null;
		List restoreValidationListNodeChildren = null;
		Element restoreValidation = null;
		Message messageObj = null;
		Element message = null;
		List messageArgList = null;
		Element messageArgListNode = null;
		Element argument = null;
		ArrayList validationList = new ArrayList();
		StringBuffer valildationListOutPutString = new StringBuffer();
		for (int i = 0; i < validationListOutput.length; i++) {
		    valildationListOutPutString.append(validationListOutput[i]);
		}
		bytes = valildationListOutPutString.toString().getBytes("UTF-8");
		xmlParser = new XmlParser(bytes, bytes.length);
		restoreValidationListNode = xmlParser.getElement();
		if (null != restoreValidationListNode) {
		    restoreValidationListNodeChildren = restoreValidationListNode
		            .getChildren();
		    for (Iterator i = restoreValidationListNodeChildren.listIterator(); i.hasNext();) {
		        restoreValidation = (Element) i.next();
		        if (restoreValidation != null) {
			        Validation validation = new Validation();
			        validation.setValidationId(new Integer(restoreValidation.getAttributeValue("ID")));
			        validation.setMessageList(new ArrayList());
			        validation.setResult(restoreValidation.getAttributeValue("Result"));
			        validation.setBaseDescription(restoreValidation.getAttributeValue("BaseDescription"));
			        List messageList = restoreValidation.getChildren();
			        Iterator j = messageList.listIterator();
			        while (j.hasNext()) {
			        	 message = (Element) j.next();
			        	 messageObj = new Message();
			        	 messageObj.setMessageArgList(new ArrayList());
			        	 messageObj.setMessageId(new Integer(message.getAttributeValue("ID")));
			        	 messageArgList = message.getChildren();
			        	 // Every child of a Message is scanned, not only ArgumentList, so
			        	 // arguments of any wrapper element end up in the same flat list.
			        	 for (Iterator k = messageArgList.listIterator(); k.hasNext();) {
			        		 messageArgListNode = (Element) k.next();
			        		 if(messageArgListNode != null) {
			        			 for (Iterator l = messageArgListNode.getChildren().listIterator(); l.hasNext();) {
			        				 argument = (Element)l.next();
			        				 if(argument != null) {
			        					 String arg = xmlParser.copyNodeValueToString(argument);
			        					 messageObj.getMessageArgList().add(arg);
			        				 }

			        			 }
			        		 }
			        	 }
			        	 validation.getMessageList().add(messageObj);
			        }
			        validationList.add(validation);
		        }
		    }
		}
		// Prints an empty line through Debug before returning.
		Debug.println("");
    	return validationList;
    }

    /**
     * One DataStore is made for every child, with name and free space only. Unlike
     * getDataStoreList, no child is filtered out and no node name or node type is set.
     */
    public static ArrayList getVMDKDataStoreList(String dataStoreOutput[])
    throws UnsupportedEncodingException, JDOMException {
    	byte[] bytes = null;
		XmlParser xmlParser;
		Element dataStore_listNode = null;
		List dataStore_listNodeChildren = null;
		Element dsNode = null;
		DataStore dataStore = null;
		ArrayList dsList = new ArrayList();
		StringBuffer dsOutPutString = new StringBuffer();
		for (int i = 0; i < dataStoreOutput.length; i++) {
			dsOutPutString.append(dataStoreOutput[i]);
		}
		bytes = dsOutPutString.toString().getBytes("UTF-8");
		xmlParser = new XmlParser(bytes, bytes.length);
		dataStore_listNode = xmlParser.getElement();

		if (null != dataStore_listNode) {
		    dataStore_listNodeChildren = dataStore_listNode.getChildren();
		    for (Iterator i = dataStore_listNodeChildren.listIterator(); i.hasNext();) {
		    	dsNode = (Element) i.next();
		    	if (dsNode != null) {
			        String dsName = dsNode.getAttributeValue("Name");
			        long availableMbytes = xmlParser.copyNodeValueTolong(dsNode.getAttribute("AvailableMbytes"));
			        dataStore = new DataStore();
			        dataStore.setName(dsName);
			        dataStore.setFreeSpace(SharedUtil.convertSizeToBytes(availableMbytes, 2));
			        dsList.add(dataStore);
		    	}
		    }
		}

    	return dsList;
    }


    /**
     * Each child of the root is read as one VM. Its Name, uuid and powerState children are matched
     * case-sensitively; other children are ignored, and a repeated tag keeps its last value. A VM
     * is added only when all three are present, and nothing de-duplicates, so two entries with one
     * uuid both appear.
     */
    public static ArrayList getVMList(String vmListOutput[])
    throws UnsupportedEncodingException, JDOMException {
    	byte[] bytes = null;
		XmlParser xmlParser;
		List virtualMachineListNodeChildren = null;
		Element virtualMachineListNode = null;
		VirtualMachine virtualMachine = null;
		ArrayList vmList = new ArrayList();
		StringBuffer vmListOutPutString = new StringBuffer();
		for (int i = 0; i < vmListOutput.length; i++) {
			vmListOutPutString.append(vmListOutput[i]);
		}
		bytes = vmListOutPutString.toString().getBytes("UTF-8");
		xmlParser = new XmlParser(bytes, bytes.length);
		virtualMachineListNode = xmlParser.getElement();

		if (null != virtualMachineListNode) {
		    virtualMachineListNodeChildren = virtualMachineListNode.getChildren();
		    for (Iterator i = virtualMachineListNodeChildren.listIterator(); i.hasNext();) {
		    	Element virtaulMachine = (Element) i.next();
		    	List virtualMachineChildren = virtaulMachine.getChildren();
		    	String vmName = null;
		    	String vmUUID = null;
		    	String powerState = null;
		    	virtualMachine = new VirtualMachine();
		    	for(Iterator j = virtualMachineChildren.listIterator();j.hasNext();) {
		    		Element vmAttribute = (Element) j.next();
		    		// The tag here is capitalized "Name", unlike the lowercase NAME_NODE_TEXT used
		    		// by the hierarchy parsers.
		    		if(vmAttribute.getName().equals("Name")) {
		    			vmName = xmlParser.copyNodeValueToString(vmAttribute);
		    		}else if(vmAttribute.getName().equals("uuid")) {
		    			vmUUID = xmlParser.copyNodeValueToString(vmAttribute);
		    		}else if(vmAttribute.getName().equals("powerState")) {
		    			powerState = xmlParser.copyNodeValueToString(vmAttribute);
		    		}
		    	}
		    	if(vmName != null && vmUUID != null && powerState != null) {
		    		virtualMachine.setName(vmName);
		    		virtualMachine.setUuid(vmUUID);
		    		virtualMachine.setPowerState(powerState);
		    		vmList.add(virtualMachine);
		    	}
		    }
		}

    	return vmList;
    }

    /**
     * Collects the lowercase "name" attribute of each child of the root, in order. A child without
     * that attribute adds null to the list rather than being skipped.
     */
    public static ArrayList<String> getvAppVMList(String vmListOutput[])
    throws UnsupportedEncodingException, JDOMException {
    	byte[] bytes = null;
		XmlParser xmlParser;
		List virtualMachineListNodeChildren = null;
		Element vAppListNode = null;
		ArrayList<String> vmList = new ArrayList<String>();
		StringBuffer vmListOutPutString = new StringBuffer();
		for (int i = 0; i < vmListOutput.length; i++) {
			vmListOutPutString.append(vmListOutput[i]);
		}
		bytes = vmListOutPutString.toString().getBytes("UTF-8");
		xmlParser = new XmlParser(bytes, bytes.length);
		vAppListNode = xmlParser.getElement();

		if(null != vAppListNode) {
			virtualMachineListNodeChildren = vAppListNode.getChildren();
			for (Iterator i = virtualMachineListNodeChildren.listIterator(); i.hasNext();) {
		    	Element virtaulMachine = (Element) i.next();
		    	String vmName = virtaulMachine.getAttributeValue("name");
		    	vmList.add(vmName);
			}

		}

		return vmList;
    }

    /**
     * Parse the vCloud cell view and return VCloudServerInfo object
     * @param vmListOutput
     * @return VCloudServerInfo
     */
    public static VCloudServerInfo getvCloudServerInfo(String vmListOutput[]){

    	VCloudServerInfo info = new VCloudServerInfo();

		StringBuilder vCloudHierarchyXML = new StringBuilder();
		for (int i = 0; i < vmListOutput.length; i++) {
			vCloudHierarchyXML.append(vmListOutput[i]);
		}
		try {
			byte[] bytes = vCloudHierarchyXML.toString().getBytes("UTF-8");
			XmlParser xmlParser = new XmlParser(bytes, bytes.length);
			Document doc = xmlParser.getDocument();
			Element rootElement = doc.getRootElement();

			VCloudServerInfo.VCloudInfoRootNode rootNode = null;
			// The root node is created only for a vCloudView element; for any other root, rootNode
			// stays null while the parse below still runs.
			if (rootElement != null
					&& rootElement.getName().equals("vCloudView")) {
				rootNode = info.new VCloudInfoRootNode();
				info.setRootNode(rootNode);
			}
			parseVCloudOrgNodes(rootNode,rootElement, xmlParser, info);
		}catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JDOMException e) {
			e.printStackTrace();
		}

    	return info;
    }

    /**
     * Each Organization child becomes a type 10 node named by the text of its Name child, and then
     * parsevCChildrenes fills its contents. JDOM returns an empty list when no child matches, so
     * an absent tag just means no iterations.
     */
    private static void parseVCloudOrgNodes(VCloudServerInfo.VCloudInfoRootNode parentNode,
			 Element parentVCElement, XmlParser xmlParser, VCloudServerInfo info) {
    	if(parentVCElement == null)
			return;

		List childNodes = parentVCElement.getChildren(ORGANIZATION_NODE_TEXT);

		if(childNodes==null)
			return;

		for(int i = 0;i<childNodes.size();i++){
			Element organisation = (Element)childNodes.get(i);
			String orgName = xmlParser.copyNodeValueToString(organisation.getChild("Name"));
			VCloudServerInfo.ChildNode orgNode = info.new ChildNode();
			orgNode.setNodeName(orgName);
			orgNode.setNodeType(10);
			orgNode.setParent(parentNode);
			parentNode.addChild(orgNode);
			parsevCChildrenes(orgNode, organisation, xmlParser, info);
		}

    }
    /**
     * Sibling groups are added in a fixed order (catalogs, vDCs, vApps, vApp templates, VMs,
     * template catalogs), whatever their order in the XML. The parent's type decides how Catalog
     * is read: under an organization (10) it becomes a type 16 node named by its name attribute;
     * under a vApp template (13) it becomes a type 17 node. vDC (11), VApp (12) and VAppTemplate
     * (13) nodes recurse, while VM (14) nodes are leaves.
     */
    private static void parsevCChildrenes(VCloudServerInfo.ChildNode parentNode, Element parentFolderElement,
			XmlParser xmlParser, VCloudServerInfo info){

    	if(parentFolderElement == null)
			return;
		List cataLogList = null;
		if(parentNode.getNodeType()==10){
			cataLogList = parentFolderElement.getChildren("Catalog");
		}
		List vDCList = parentFolderElement.getChildren("vDC");
		List vAppList = parentFolderElement.getChildren("VApp");
		List vAppTemplateList = parentFolderElement.getChildren("VAppTemplate");
		List vmList = parentFolderElement.getChildren("VM");
		List vAppTemplateCatalog = null;
		if(parentNode.getNodeType()==13){
			vAppTemplateCatalog = parentFolderElement.getChildren("Catalog");
		}

		if(cataLogList==null && vDCList==null && vAppList==null && vAppTemplateList==null && vmList == null && vAppTemplateCatalog == null)
			return;
		if(cataLogList!=null){
			for(int cnt=0;cnt<cataLogList.size();cnt++){
				Element catalogElm = (Element)cataLogList.get(cnt);
				String catalogName = catalogElm.getAttributeValue("name");
				VCloudServerInfo.ChildNode catalogChild = info.new ChildNode();
				catalogChild.setNodeName(catalogName);
				catalogChild.setNodeType(16);
				catalogChild.setParent(parentNode);
				parentNode.addChild(catalogChild);
			}
		}
		if(vDCList!=null){
			for(int cnt=0;cnt<vDCList.size();cnt++){
				Element vDC = (Element)vDCList.get(cnt);
				String vDCName = xmlParser.copyNodeValueToString(vDC.getChild("Name"));
				VCloudServerInfo.ChildNode vDCChild = info.new ChildNode();
				vDCChild.setNodeName(vDCName);
				vDCChild.setNodeType(11);
				vDCChild.setParent(parentNode);
				parentNode.addChild(vDCChild);
				parsevCChildrenes(vDCChild, vDC, xmlParser, info);
			}
		}
		if(vAppList != null){
			for (int i = 0; i < vAppList.size(); i++) {
				Element vAppElem = (Element) vAppList.get(i);
				VCloudServerInfo.ChildNode vAppNode = info.new ChildNode();
				String name = xmlParser.copyNodeValueToString(vAppElem.getChild("Name"));
				vAppNode.setNodeName(name);
				vAppNode.setParent(parentNode);
				vAppNode.setNodeType(12);
				parentNode.addChild(vAppNode);
				parsevCChildrenes(vAppNode, vAppElem, xmlParser, info);
			}

		}
		if(vAppTemplateList != null){
			for (int i = 0; i < vAppTemplateList.size(); i++) {
				Element vAppTemplateElem = (Element) vAppTemplateList.get(i);
				VCloudServerInfo.ChildNode vAppTemplateNode = info.new ChildNode();
				String name = xmlParser.copyNodeValueToString(vAppTemplateElem.getChild("Name"));
				vAppTemplateNode.setParent(parentNode);
				vAppTemplateNode.setNodeName(name);
				vAppTemplateNode.setNodeType(13);
				parentNode.addChild(vAppTemplateNode);
				parsevCChildrenes(vAppTemplateNode, vAppTemplateElem, xmlParser, info);
			}

		}
		if(vmList != null){
			for (int i = 0; i < vmList.size(); i++) {
				Element vmElem = (Element) vmList.get(i);
				VCloudServerInfo.ChildNode vmNode = info.new ChildNode();
				String name = xmlParser.copyNodeValueToString(vmElem.getChild("Name"));
				vmNode.setParent(parentNode);
				vmNode.setNodeName(name);
				vmNode.setNodeType(14);
				parentNode.addChild(vmNode);
			}

		}
		if(vAppTemplateCatalog != null){
			for (int i = 0; i < vAppTemplateCatalog.size(); i++) {
				Element vmElem = (Element) vAppTemplateCatalog.get(i);
				VCloudServerInfo.ChildNode vAppTempCatalogNode = info.new ChildNode();
				// This node's name is the Catalog element's own text, unlike the other branches,
				// which read a Name child or an attribute.
				String name = xmlParser.copyNodeValueToString(vmElem);
				vAppTempCatalogNode.setParent(parentNode);
				vAppTempCatalogNode.setNodeName(name);
				vAppTempCatalogNode.setNodeType(17);
				parentNode.addChild(vAppTempCatalogNode);
			}
		}

	}

    /*
     * Parses the <vCloudHostView></vCloudHostView> XML into an ESXServerInfo tree.
     */
    public static ESXServerInfo parseVCloudHostViewInfo(String vmListOutput[]){
    	ESXServerInfo  info = new ESXServerInfo();
		StringBuilder vCloudHierarchyXML = new StringBuilder();
		for (int i = 0; i < vmListOutput.length; i++) {
			vCloudHierarchyXML.append(vmListOutput[i]);
		}
		try {
			byte[] bytes = vCloudHierarchyXML.toString().getBytes("UTF-8");
			XmlParser xmlParser = new XmlParser(bytes, bytes.length);
			Document doc = xmlParser.getDocument();
			Element rootElement = doc.getRootElement();
			ESXServerInfo.ChildNode rootNode = null;
			// Only a vCloudHostView root gets a root node and is walked; for any other root the
			// ESXServerInfo comes back without one.
			if (rootElement != null
					&& rootElement.getName().equals("vCloudHostView")) {
				rootNode = new ESXServerInfo.ChildNode();
				info.setRootNode(rootNode);
				parseVCloudOrgChildNodes(rootNode,rootElement, xmlParser);
			}
		}catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JDOMException e) {
			e.printStackTrace();
		}
		return info;
    }
    /**
     * Here names come from name attributes, not from Name child elements as in parsevCChildrenes.
     * Organization nodes (10) recurse into this same method, so organizations and OrgvDCs may
     * nest. Each OrgvDC node (11) hands off to parseVCenterServerNodes.
     */
    private static void parseVCloudOrgChildNodes(ESXServerInfo.ChildNode parentNode,
			 Element parentVCElement, XmlParser xmlParser) {

		if(parentVCElement == null)
			return;

		List orgChildNodes = parentVCElement.getChildren(ORGANIZATION_NODE_TEXT);
		List orgVDCChildNodes = parentVCElement.getChildren(ORGVDC_NODE_TEXT);

		if(orgChildNodes==null && orgVDCChildNodes==null)
			return;
		if(orgChildNodes!= null && orgChildNodes.size()>0){
			for(int i = 0;i<orgChildNodes.size();i++){
				Element organisation = (Element)orgChildNodes.get(i);
				String orgName = organisation.getAttributeValue("name");
				ESXServerInfo.ChildNode orgNode = new ESXServerInfo.ChildNode();
				orgNode.setNodeName(orgName);
				orgNode.setNodeType(10);
				orgNode.setParent(parentNode);
				parentNode.addChild(orgNode);
				parseVCloudOrgChildNodes(orgNode, organisation, xmlParser);
			}
		}
		if(orgVDCChildNodes!= null && orgVDCChildNodes.size()>0){
			for(int i = 0;i<orgVDCChildNodes.size();i++){
				Element orgvDc = (Element)orgVDCChildNodes.get(i);
				String orgvDCName = orgvDc.getAttributeValue("name");
				ESXServerInfo.ChildNode orgVDCNode = new ESXServerInfo.ChildNode();
				orgVDCNode.setNodeName(orgvDCName);
				orgVDCNode.setNodeType(11);
				orgVDCNode.setParent(parentNode);
				parentNode.addChild(orgVDCNode);
				parseVCenterServerNodes(orgVDCNode,orgvDc,xmlParser);
			}
		}
    }

    /**
     * Only the first vCenterServer child is used; any others are ignored. The node gets type 0 and
     * the status code that getvCenterStatus returns, and then parseNodeChilds adds its contents.
     */
    private static void parseVCenterServerNodes(ESXServerInfo.ChildNode parentNode,
			 Element parentVCElement, XmlParser xmlParser){
    	if(parentVCElement == null)
			return;

		List vCChildNode = parentVCElement.getChildren(VCENTER_SERVER_NODE_TEXT);
		if( vCChildNode == null || vCChildNode.size()==0)
			return;

		Element vCenterElement = (Element) vCChildNode.get(0);
		String vCenterName = vCenterElement.getAttributeValue(ATTR_NAME_TEXT);
		String vCenterStatus = vCenterElement.getAttributeValue(ATTR_STATUS_TEXT);
		// This ESXServerInfo serves only as the enclosing instance that the inner VCenterChildNode
		// class requires. It is not attached to the result being built.
		ESXServerInfo info = new ESXServerInfo();
		ESXServerInfo.VCenterChildNode vCenterNode = info.new VCenterChildNode();
		vCenterNode.setNodeName(vCenterName);
		vCenterNode.setNodeType(0);
		vCenterNode.setVCStatus(getvCenterStatus(vCenterStatus));
		vCenterNode.setParent(parentNode);
		parentNode.addChild(vCenterNode);
		parseNodeChilds(vCenterNode, vCenterElement, xmlParser);

    }
    /*
     * Converts the vCenter "status" text (undiscovered, discovered, not configured, failed)
     * to its int code; any other text counts as discovered.
    */
    public static int getvCenterStatus(String statusText){
		// The comparisons are exact and case-sensitive, so "Failed" or "DISCOVERED" fall through
		// to 0.
		if(statusText.equals(UNDISCOVERED_VC_STATUS_TEXT))
		    return 1;
		if(statusText.equals(DISCOVERED_VC_STATUS_TEXT))
		    return 0;
		if(statusText.equals(NOT_CONFIGURED_VC_STATUS_TEXT))
		    return 2;
		if(statusText.equals(FAILED_VC_STATUS_TEXT))
		    return 3;
		return 0;
    }
    /**
     * Only the first Datacenter child is used, and it becomes a type 8 leaf. Every ESXServer
     * becomes type 3 and recurses, so a host can hold its own pools and datastores. ResourcePool
     * children become type 15 leaves. Datastores are read only from the first StorageClass.
     */
    private static void parseNodeChilds(ESXServerInfo.ChildNode parentNode,
			Element parentElement, XmlParser xmlParser) {
		if (parentElement == null)
			return;
		List dataCenterNode = parentElement.getChildren(DATACENTER_NODE_TEXT);
		if(dataCenterNode != null && dataCenterNode.size()>0){
			String dataCenterName = ((Element)dataCenterNode.get(0)).getAttributeValue(ATTR_NAME_TEXT);
			ESXServerInfo.ChildNode dataCenter = new ESXServerInfo.ChildNode();
			dataCenter.setNodeName(dataCenterName);
			dataCenter.setNodeType(8);
			dataCenter.setParent(parentNode);
			parentNode.addChild(dataCenter);
		}
		List esxServerNodeList = parentElement.getChildren(ESXSERVER_NODE_TEXT);
		if(esxServerNodeList != null && esxServerNodeList.size()>0){
			for(int i=0;i<esxServerNodeList.size();i++){
				Element esxServerElement = (Element) esxServerNodeList.get(i);
				String esxName = esxServerElement.getAttributeValue(ATTR_NAME_TEXT);
				ESXServerInfo.ChildNode esxNode = new ESXServerInfo.ChildNode();
				esxNode.setNodeName(esxName);
				esxNode.setNodeType(3);
				esxNode.setParent(parentNode);
				parentNode.addChild(esxNode);
				parseNodeChilds(esxNode, esxServerElement, xmlParser);
			}
		}
		List resourcePoolNode = parentElement.getChildren(RESOURCE_POOL_NODE_TEXT);
		if(resourcePoolNode != null && resourcePoolNode.size()>0){
			for(int i=0;i<resourcePoolNode.size();i++){
				Element resourcePoolElement = (Element)resourcePoolNode.get(i);
				String resourcePoolName = resourcePoolElement.getAttributeValue(ATTR_NAME_TEXT);
				ESXServerInfo.ChildNode resourcePoolNodeObj = new ESXServerInfo.ChildNode();
				resourcePoolNodeObj.setNodeName(resourcePoolName);
				resourcePoolNodeObj.setNodeType(15);
				resourcePoolNodeObj.setParent(parentNode);
				parentNode.addChild(resourcePoolNodeObj);
			}
		}
		List storageClassNode = parentElement.getChildren(STORAGE_CLASS_NODE_TEXT);
		if(storageClassNode!=null && storageClassNode.size()>0){
			List datastoreNodeList = ((Element)storageClassNode.get(0)).getChildren(DATASTORE_NODE_TEXT);
			if(datastoreNodeList!= null && datastoreNodeList.size()>0){
				for(int i =0;i<datastoreNodeList.size();i++){
					Element datastoreElement = (Element)datastoreNodeList.get(i);
					String datastoreName = datastoreElement.getAttributeValue(ATTR_NAME_TEXT);
					String capacity = datastoreElement.getAttributeValue(ATTR_CAPACITY_TEXT);
					String availableSize = datastoreElement.getAttributeValue(ATTR_AVAILABLE_TEXT);
					// Both size attributes must be present and decimal: new Long throws
					// NumberFormatException otherwise. parseVCloudHostViewInfo does not catch
					// that, so it propagates to the caller.
					long dataStoreAvailableMbytesLongValue = new Long(availableSize).longValue();
					long dataStoreCapacityMbyytesLongValue = new Long(capacity).longValue();
					DataStore datastore = new DataStore();
					datastore.setNodeName(datastoreName);
					datastore.setName(datastoreName);
					datastore.setFreeSpace(SharedUtil.convertSizeToBytes(dataStoreAvailableMbytesLongValue, 2));
					// Capacity goes through the same convertSizeToBytes conversion as free space
					// before being stored with setCapacityInMBytes.
					datastore.setCapacityInMBytes(SharedUtil.convertSizeToBytes(dataStoreCapacityMbyytesLongValue, 2));
					datastore.setNodeType(6);
					datastore.setParent(parentNode);
					parentNode.addChild(datastore);
				}
			}
		}

	}

    /**
     * Returns the Name attribute of each child of the root as a string, in document order, and
     * leaves out children without a Name.
     */
    public static ArrayList getNetworkList(String networkListOutput[])
    throws Exception {
    	byte[] bytes = null;
		XmlParser xmlParser;
    List network_listNodeChildren = null;
    Element network_listNode = null;
    ArrayList networkList = new ArrayList();
    StringBuffer networkListOutPutString = new StringBuffer();
    for (int i = 0; i < networkListOutput.length; i++) {
        networkListOutPutString.append(networkListOutput[i]);
    }
    bytes = networkListOutPutString.toString().getBytes("UTF-8");
    xmlParser = new XmlParser(bytes, bytes.length);
    network_listNode = xmlParser.getElement();
    if (null != network_listNode) {
        network_listNodeChildren = network_listNode.getChildren();
        for (Iterator i = network_listNodeChildren.listIterator(); i
                .hasNext();) {
            Element networkNode = (Element) i.next();
            if (networkNode != null) {
                String networkName = networkNode
                        .getAttributeValue("Name");
                // The print runs before the null check, so a child without Name still prints
                // "networkName =null".
                System.out.println("networkName =" + networkName);
                if (networkName != null) {
                	networkList.add(networkName);
                }
            }
        }
    }
    return networkList;
}
 /*
  * Parses the proxy file system XML and returns a ProxyDirectory built from the
  * ProxyFileSystemNode entries, or null when no file system name is found.
  */

 public static ProxyDirectory getProxyFileSystemList(String ProxyServersOutput[])
 throws UnsupportedEncodingException, JDOMException {
 byte[] bytes = null;
 XmlParser xmlParser;
 Element rootNode = null;
 Element pfsNodes = null;
 String fileName = null;
 String availableMbytes = null;
 String totalMbytes = null;
 String fullQualifiedName = null;
 String type = "";
 ProxyDirectory pd = null;
 StringBuffer transferTypeOutPutString = new StringBuffer();
 for (int i = 0; i < ProxyServersOutput.length; i++) {
     transferTypeOutPutString.append(ProxyServersOutput[i]);
 }

 bytes = transferTypeOutPutString.toString().getBytes("UTF-8");
 xmlParser = new XmlParser(bytes, bytes.length);
 rootNode = xmlParser.getElement();

 if (null != rootNode) {
	 Element cNode = null;
	 /*
	  * this condition checks if the View type of the document is "root"
	  */
	 type = rootNode.getAttributeValue("Type");
	 // The root's Type attribute must be exactly "root"; for any other value nothing is collected
	 // and the method returns null.
	 if(type.equals("root"))
	 {
		 for(Object childNode: rootNode.getChildren())
		 	{
		 	cNode = (Element)childNode;
			 for(Object nodes: cNode.getChildren())
			 {
			 	Element node = (Element) nodes;
			 	// Only grandchildren of the root named ProxyFileSystemNode are read. Each one
			 	// found overwrites the two size values, while fileName and fullQualifiedName
			 	// change only when that node has a Name or FullQualifiedName child.
			 	if(node.getName().equals("ProxyFileSystemNode"))
                 {
             		//getting the attribute values of the ProxyFileSystemNode;
             		availableMbytes = node.getAttributeValue("AvailableMbytes");
                 	totalMbytes = node.getAttributeValue("TotalMbytes");
                 	pfsNodes = node;
 			    	for (Object pfsNode: pfsNodes.getChildren())
 			    	{
 			    		Element pNode = (Element)pfsNode;
 			    		if(pNode.getName().equals("Name"))
 			    		{
 		            		//getting the accurate name of the file system;
 			    			fileName = xmlParser.copyNodeValueToString(pNode);
 			    		}
 			    		else if(pNode.getName().equals("FullQualifiedName"))
 			    			fullQualifiedName = xmlParser.copyNodeValueToString(pNode);
 			    	}
               	}
			 }
		 	}
		 }
 }
 /*
  * if a file name was found, create a ProxyDirectory from the
  * values collected above and return it to the caller.
  */
 if(fileName != null)
 {
	 // fileName is set only inside the "root" branch, so type always holds "root" when a
	 // ProxyDirectory is built.
	 pd = new ProxyDirectory();
	 pd.setName(fileName);
	 pd.setType(type);
	 // The available size is passed on as the attribute's text, unconverted, even though the
	 // setter is named for bytes.
	 pd.setAvailableBytes(availableMbytes);
	 pd.setTotalMbytes(totalMbytes);
	 pd.setFQN(fullQualifiedName);
	 Debug.println(fileName);
 }

 return pd;
 }

 /**
  * When the root is HostMachinesProxyView, a type 8 root node named after the dataCenter argument
  * is created. Every Datacenter element anywhere in the tree is then collected, and the first
  * whose cleaned Path equals dataCenter, ignoring case, is parsed into that root. If dataCenter is
  * "None", the first Datacenter found is taken regardless of its path.
  */
 public static ESXServerInfo parseDataStoreHierarchy(ArrayList<DataStore> dataStoreList, String dataCenter, String [] dataFromServer) throws Exception
 {
     XmlParser xmlParser;
     StringBuffer dataStoreListOutPutString = new StringBuffer();
     for (int i = 0; i < dataFromServer.length; i++) {
         dataStoreListOutPutString.append(dataFromServer[i]);
     }
     byte[] bytes = dataStoreListOutPutString.toString().getBytes("UTF-8");
     xmlParser = new XmlParser(bytes, bytes.length);
     ESXServerInfo info = new ESXServerInfo();
     Document doc = xmlParser.getDocument();
     Element rootElement = doc.getRootElement();
     ESXServerInfo.FolderChildNode rootNode = null;
     if (rootElement != null && rootElement.getName().equals("HostMachinesProxyView")) {
         rootNode = info.new FolderChildNode();
         rootNode.setNodeType(8);
         rootNode.setNodeName(dataCenter);
         info.setRootNode(rootNode);
     }
     ArrayList<Element> arrList = new ArrayList<Element>();
     Element dataStore_listNode = xmlParser.getElement();
     if (null != dataStore_listNode) {
         traverseElementTree(dataStore_listNode, "Datacenter", arrList);
         String dataCenterName = null;
         for (Element elem : arrList) {
             // Removes every "(DC)" and turns backslashes into slashes: a Path of "\DC1(DC)"
             // becomes "/DC1", which is the form dataCenter must have to match.
             dataCenterName = xmlParser.copyNodeValueToString(elem.getChild("Path")).replace("(DC)", "").replace('\\', '/');
             if (dataCenter.equalsIgnoreCase(NO_VALUE) || dataCenterName.equalsIgnoreCase(dataCenter)) {
                 parseChildrenDataCenterNodes((ESXServerInfo.FolderChildNode) info.getRootNode(), elem, xmlParser, info, dataStoreList);
                 // Stops at the first match, so at most one Datacenter subtree is added even when
                 // several share a path.
                 break;
             }
         }
     }
     return info;
 }

 /**
  * A pre-order depth-first walk: an element is checked before its children, so ancestors come
  * before descendants in arrList. A null name matches nothing, but the walk still visits every
  * element.
  */
 public static void traverseElementTree(Element element, String name, ArrayList<Element> arrList) {
     if (name != null && name.equals(element.getName())) {
         arrList.add(element);
     }
     List<Element> lstChildren = element.getChildren();
     for (Element elem : lstChildren) {
         traverseElementTree(elem, name, arrList);
     }
 }

 /**
  * Within one element, folders are added first (type 2, recursive), then datastores (type 6), then
  * storage pods (type 7, recursive). Datastores inside folders and pods therefore go through the
  * same filter. Freespace and BlockSizeMb are stored as read, without the convertSizeToBytes step
  * used elsewhere.
  */
 private static void parseChildrenDataCenterNodes(ESXServerInfo.ChildNode parentNode,
         Element parentFolderElement, XmlParser xmlParser, ESXServerInfo info,
         ArrayList<DataStore> arrDataStore) {

     if (parentFolderElement == null)
         return;

     List folderList = parentFolderElement.getChildren("Folder");
     List dataStoreList = parentFolderElement.getChildren("Datastore");
     List storagePodList = parentFolderElement.getChildren("StoragePod");

     if (folderList == null && dataStoreList == null && storagePodList == null)
         return;
     if (folderList != null) {
         for (int cnt = 0; cnt < folderList.size(); cnt++) {
             Element folder = (Element) folderList.get(cnt);
             String folderName = xmlParser.copyNodeValueToString(folder.getChild("Name"));
             String folderPath = xmlParser.copyNodeValueToString(folder.getChild("Path"));
             ESXServerInfo.FolderChildNode folderChild = info.new FolderChildNode();
             folderChild.setNodeName(folderName);
             folderChild.setPath(folderPath);
             folderChild.setNodeType(2);
             folderChild.setParent(parentNode);
             parentNode.addChild(folderChild);
             parseChildrenDataCenterNodes(folderChild, folder, xmlParser, info, arrDataStore);
         }
     }
     if (dataStoreList != null) {
         for (int i = 0; i < dataStoreList.size(); i++) {
             Element dataStoreElem = (Element) dataStoreList.get(i);
             String dataStoreType = xmlParser.copyNodeValueToString(dataStoreElem.getChild("Type"));
             DataStore dataStore = new DataStore();
             String name = xmlParser.copyNodeValueToString(dataStoreElem.getChild("Name"));
             dataStore.setName(name);
             dataStore.setFreeSpace(xmlParser.copyNodeValueTolong(dataStoreElem.getChild("Freespace")));
             dataStore.setBlockSize(xmlParser.copyNodeValueToint(dataStoreElem.getChild("BlockSizeMb")));
             dataStore.setNodeName(name);
             dataStore.setParent(parentNode);
             dataStore.setType(dataStoreType);
             // The device lookup and the isDataStoreAccessibleToESX filter below both match names
             // ignoring case. So every datastore that is kept got its physical device from the
             // first matching list entry.
             for (DataStore ds : arrDataStore) {
                 if (ds.getName().equalsIgnoreCase(dataStore.getName())) {
                     dataStore.setPhysicalDevice(ds.getPhysicalDevice());
                     break;
                 }
             }
             dataStore.setNodeType(6);
             // arrDataStore acts as an allow-list: a datastore whose name is not in it is built
             // but never attached. An empty list therefore keeps no datastores.
             if (isDataStoreAccessibleToESX(arrDataStore, dataStore)) {
                 parentNode.addChild(dataStore);
             }
         }
     }
     if (storagePodList != null) {
         for (int i = 0; i < storagePodList.size(); i++) {
             Element storagePodElem = (Element) storagePodList.get(i);
             StoragePodChildNode storagePod = new StoragePodChildNode();
             String name = xmlParser.copyNodeValueToString(storagePodElem.getChild("Name"));
             storagePod.setName(name);
             storagePod.setParent(parentNode);
             storagePod.setNodeName(name);
             storagePod.setNodeType(7);
             storagePod.setCapacity(xmlParser.copyNodeValueTolong(storagePodElem.getChild("Capacity")));
             storagePod.setFreeSpace(xmlParser.copyNodeValueTolong(storagePodElem.getChild("Freespace")));
             // Boolean.parseBoolean yields true only for the text "true" in any letter case;
             // anything else, absent text included, gives false.
             storagePod.setDrsEnabled(Boolean.parseBoolean(xmlParser.copyNodeValueToString(storagePodElem.getChild("DrsEnabled"))));
             parentNode.addChild(storagePod);
             parseChildrenDataCenterNodes(storagePod, storagePodElem, xmlParser, info,
                     arrDataStore);
         }
     }
 }

 /**
  * Linear scan with a case-insensitive comparison: a list holding "DS1" accepts a datastore named
  * "ds1".
  */
 private static boolean isDataStoreAccessibleToESX(ArrayList<DataStore> dataStoreList,DataStore dataStore) {
     boolean bRetValue = false;
     for (DataStore ds : dataStoreList) {
         if (ds.getName().equalsIgnoreCase(dataStore.getName())) {
             bRetValue = true;
             break;
         }
     }
     return bRetValue;
 }

 /**
  * Returns the integer text of the ErrorCode child when the root is named Failure in any letter
  * case, and -1 for any other root. The text is parsed untrimmed, so surrounding whitespace makes
  * Integer.parseInt throw.
  */
 public static int parseErrorCode(String [] dataFromServer) throws Exception {
     XmlParser xmlParser;
     StringBuffer transferTypeOutPutString = new StringBuffer();
     for (int i = 0; i < dataFromServer.length; i++) {
         transferTypeOutPutString.append(dataFromServer[i]);
     }
     byte[] bytes = transferTypeOutPutString.toString().getBytes("UTF-8");
     xmlParser = new XmlParser(bytes, bytes.length);
     Element rootElement = xmlParser.getElement();
     if (rootElement.getName().equalsIgnoreCase("Failure")) {
         Element errorCodeElem = rootElement.getChild("ErrorCode");
          return Integer.parseInt(errorCodeElem.getText());
     }
     return -1;
 }


 /**
  * Returns null unless the root is VmInfoSpec. moref comes from the root's VirtualMachine
  * attribute and the rest from child-element texts, each of which is null when its element is
  * absent, since getChildText returns null in that case.
  */
 public static VMInfo parseVmInfo(String[] dataFromServer) {
	 VMInfo info = null;
	 StringBuffer vmDetailXml = new StringBuffer();
	 for (int i = 0; i < dataFromServer.length; i++) {
		 vmDetailXml.append(dataFromServer[i]);
	 }
	 byte[] bytes = null;
	 try {
		 bytes = vmDetailXml.toString().getBytes("UTF-8");
		 XmlParser xmlParser = new XmlParser(bytes, bytes.length);
		 Document doc = xmlParser.getDocument();
		 Element rootElement = doc.getRootElement();
		 if (rootElement != null && rootElement.getName().equals("VmInfoSpec")) {
			 info = new VMInfo();
			 info.moref = rootElement.getAttributeValue("VirtualMachine");
			 info.name = rootElement.getChildText(NAME_NODE_TEXT);
			 info.instanceUuid = rootElement.getChildText(INSTANCEUUID_NODE_TEXT);
			 info.vmxDir = rootElement.getChildText(VMXDIR_NODE_TEXT);
			 info.datacenterPath = rootElement.getChildText(DATACENTERPATH_NODE_TEXT);
			 info.folderPath = rootElement.getChildText(FOLDERPATH_NODE_TEXT);
			 info.resourcePoolPath = rootElement.getChildText(RESOURCEPOOLPATH_NODE_TEXT);
			 info.esxHost = rootElement.getChildText(ESXHOST_NODE_TEXT);
		 }
	 } catch (UnsupportedEncodingException e) {
		 e.printStackTrace();
	 } catch (JDOMException e) {
		 e.printStackTrace();
	 }
	 return info;
 }

	/**
	 * Returns the "retVal" of the command named cmdName in the "cmdList" of a bpVMreq JSON reply
	 * (0 is success), or -1 when the reply holds no entry for that command.
	 */
	public static int getbpVMreqJsonCmdResponse(String outputJson, String cmdName)
			throws vrts.shared.utilities.JSONException {
		// Returns -1 when the parsed root is null or has no cmdList.
		com.fasterxml.jackson.databind.JsonNode root = vrts.shared.utilities.JSONUtil.getJSONObject(outputJson);
		com.fasterxml.jackson.databind.JsonNode cmdList = (root == null) ? null : root.get("cmdList");
		if (cmdList != null) {
			for (com.fasterxml.jackson.databind.JsonNode cmd : cmdList) {
				// textValue is null for non-text nodes, so an entry whose cmd is not a string
				// never matches. The first matching entry decides the result.
				if (cmd.get("cmd") != null && cmdName.equals(cmd.get("cmd").textValue())) {
					// A missing retVal counts as 0. Jackson's asInt converts numeric text and
					// returns 0 for text that is not a number.
					return (cmd.get("retVal") == null) ? 0 : cmd.get("retVal").asInt();
				}
			}
		}
		return -1;
	}
}
