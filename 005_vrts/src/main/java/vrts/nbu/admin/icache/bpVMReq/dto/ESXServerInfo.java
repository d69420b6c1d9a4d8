/*
 * Holds a server inventory as a tree rooted at a ChildNode, together with the inventory's
 * last-modified time and a status message. Nodes link downward through a raw list of children and
 * upward through a parent reference. The two links are set separately, so code that builds the
 * tree must call both addChild on the parent and setParent on the child. ChildNode and VMNode are
 * static nested classes and can be built alone. FolderChildNode and VCenterChildNode are inner
 * classes and need an enclosing ESXServerInfo instance, as in info.new FolderChildNode().
 */
package vrts.nbu.admin.icache.bpVMReq.dto;

import java.util.ArrayList;

import vrts.nbu.LocalizedConstants;

/**
 * vCenter server information data model
 * 
 *
 */
public class ESXServerInfo implements LocalizedConstants {
	
	/**
	 * Null until setRootNode is called, so readers must check it before walking the tree.
	 */
	private ChildNode rootNode = null;

	public ChildNode getRootNode() {
		return rootNode;
	}

	public void setRootNode(ChildNode rootNode) {
		this.rootNode = rootNode;
	}

	private String lastModifiedTime = null;

	/** The inventory's last-modified time as the host gives it (an XML dateTime). */
	public String getLastModifiedTime() {
		return lastModifiedTime;
	}

	public void setLastModifiedTime(String lastModifiedTime) {
		this.lastModifiedTime = lastModifiedTime;
	}

	public static class ChildNode {
		private String nodeName;
		private int  nodeType;
		/**
		 * Stays null until the first addChild or setChildren call; the list is raw, so any object
		 * can be stored in it.
		 */
		private ArrayList children = null;
		private ChildNode parent = null;

		public ChildNode getParent() {
			return parent;
		}
		
		public void setParent(ChildNode parent) {
			this.parent = parent;
		}

		public String getNodeName() {
			return nodeName;
		}

		public void setNodeName(String nodeName) {
			this.nodeName = nodeName;
		}

		public int getNodeType() {
			return nodeType;
		}

		public void setNodeType(int nodeType) {
			this.nodeType = nodeType;
		}

		public ArrayList getChildren() {
			return children;
		}

		public void setChildren(ArrayList children) {
			this.children = children;
		}
		
		/**
		 * Creates the list on first use, so the first call on a fresh node yields a one-element
		 * list; it does not set the child's parent.
		 */
		public void addChild(ChildNode childNode) {
			if(children != null) {
				children.add(childNode);
			}else {
				children = new ArrayList();
				children.add(childNode);
			}
			
		}
		
		/**
		 * False both when no list exists and when the list is empty, for example after setChildren
		 * with an empty list.
		 */
		public boolean hasChildren() {
			if(this.children!=null && this.children.size()>0) {
				return true;
			}else {
				return false;
			}
		}
		
		public int getNoOfChildren(){
			if(this.children!=null) {
				return this.children.size();
			}else {
				return 0;
			}
		}
		
		/**
		 * Returns null when no name has been set.
		 */
		public String toString(){
			return nodeName;
		}
	}
	
	public class FolderChildNode extends ChildNode {
		String path;
		public String getPath() {
			return path;
		}
		
		public void setPath(String path) {
			this.path = path;
		}
	}
	
	public class VCenterChildNode extends ChildNode {
		int status;
		public int getVCStatus() {
			return status;
		}
		
		public void setVCStatus(int status) {
			this.status = status;
		}
	}
	
	/**
	 * A virtual machine node of the tree.
	 */
	public static class VMNode extends ChildNode {
		String esxHost;
		String hostName;
		String instanceUuid;
		String ipAddress;
		String moref;
		String powerState;
		String uuid;
		boolean template;

		public String getEsxHost() {
			return esxHost;
		}

		public void setEsxHost(String esxHost) {
			this.esxHost = esxHost;
		}

		public String getHostName() {
			return hostName;
		}

		public void setHostName(String hostName) {
			this.hostName = hostName;
		}

		public String getInstanceUuid() {
			return instanceUuid;
		}

		public void setInstanceUuid(String instanceUuid) {
			this.instanceUuid = instanceUuid;
		}

		public String getIpAddress() {
			return ipAddress;
		}

		public void setIpAddress(String ipAddress) {
			this.ipAddress = ipAddress;
		}

		public String getMoref() {
			return moref;
		}

		public void setMoref(String moref) {
			this.moref = moref;
		}

		public String getPowerState() {
			return powerState;
		}

		public void setPowerState(String powerState) {
			this.powerState = powerState;
		}

		public String getUuid() {
			return uuid;
		}

		public void setUuid(String uuid) {
			this.uuid = uuid;
		}

		public boolean isTemplate() {
			return template;
		}

		public void setTemplate(boolean template) {
			this.template = template;
		}
	}
	
	private String statusMessage;

	/**
	 * Reads and writes the statusMessage field despite the method name.
	 */
	public String getErrorMesage() {
		return statusMessage;
	}

	public void setErrorMesage(String statusMessage) {
		this.statusMessage = statusMessage;
	}
}
