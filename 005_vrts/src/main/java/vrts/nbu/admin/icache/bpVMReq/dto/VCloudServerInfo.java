/*
 * Holds a vCloud inventory tree whose nodes link down through a raw child list and up through a
 * parent reference, and the two links are set separately. ChildNode here is an inner class, so
 * every node, including VCloudInfoRootNode, needs an enclosing VCloudServerInfo instance to be
 * created.
 */
package vrts.nbu.admin.icache.bpVMReq.dto;

import java.util.ArrayList;

/**
 * Detailed inventory information for vCloud server 
 * vCloud server information DataModel
 *
 * 
 *
 */

public class VCloudServerInfo {
	
	private ChildNode rootNode = null;

	public ChildNode getRootNode() {
		return rootNode;
	}

	public void setRootNode(ChildNode rootNode) {
		this.rootNode = rootNode;
	}

	public class ChildNode {
		private String nodeName;
		private int  nodeType;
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
		 * Creates the child list on first use and leaves the child's parent unset.
		 */
		public void addChild(ChildNode childNode) {
			if(children != null) {
				children.add(childNode);
			}else {
				children = new ArrayList();
				children.add(childNode);
			}
			
		}
		
		public boolean hasChildren() {
			if(this.children!=null && this.children.size()>0) {
				return true;
			}else {
				return false;
			}
		}
		
		/**
		 * Returns 0 rather than failing when no list has been created yet.
		 */
		public int getNoOfChildren(){
			if(this.children!=null) {
				return this.children.size();
			}else {
				return 0;
			}
		}
	}
	
	/**
	 * Adds no fields or behavior beyond ChildNode.
	 */
	public class VCloudInfoRootNode extends ChildNode {
		public VCloudInfoRootNode() {
			super();
		}
	}
}
