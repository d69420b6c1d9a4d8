/*
 * Shows a tree of the virtual infrastructure on the selected server inside a wizard step, and lets
 * the user pick one virtual machine. loadData clears the tree, shows a busy pane and asks
 * BpVMReqDelegate for the hierarchy of the current browse type. VMHierarchyListener hands the
 * reply to refreshUI, which rebuilds the tree from ESXServerInfo child nodes through
 * populateChild. Selecting an ESX server or vApp leaf builds a query from that node's ancestors
 * and fetches its virtual machines, which are added under the leaf. Selecting a virtual machine
 * stores its name in the shared VmMachinesWizardInfo. Each fetch is wrapped by showBusy and
 * showNotBusy, which share busyAnimation_.
 */
package vrts.nbu.client.JBP.vmMachinesWizard;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.IconProvider;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVTree;
import vrts.common.swing.JVTreePane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqDelegate;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqEvent;
import vrts.nbu.admin.icache.bpVMReq.adapter.IBpVMReqAdapter;
import vrts.nbu.admin.icache.bpVMReq.adapter.IVMDataFetchListener;
import vrts.nbu.admin.icache.bpVMReq.adapter.VMHierarchyEvent;
import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.VMSearchResultInfo;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.utilities.SharedUtil;

/**
 * Wizard page whose state lives in the shared VmMachinesWizardInfo: the browse type and selected
 * server are read from it, the chosen VM name is written to it, and the same object is passed on
 * by getNextArgument.
 */
public class VMBrowsePanel extends VmMachinesWizardPanel	
		implements		vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants, VmMachinesWizardConstants {

		/**
		 * Text put into the browse footer message for the "vsphere" browse type; vCloudFooterText
		 * is used for "vcloud".
		 */
		private final String vSphereFooterText = "ESX server";
		private final String vCloudFooterText = "vApp";		
	
		private VmMachinesWizardInfo				m_VMMachinesWizardInfo;
		/**
		 * Built once in the constructor from the UI args' subject and server name, and used for
		 * both the hierarchy fetch and the per-leaf VM list fetch.
		 */
		private BpVMReqDelegate 					bpVMReqDelegate;
		private JVTree 					vmHierarchyTree_;
		private JVTreePane 					treePane;
		private DefaultTreeModel 					vmTreeModel;
		/**
		 * Root of the tree that refreshUI last built; it is kept when a later reply carries no
		 * hierarchy.
		 */
		private VMBrowseTreeNode rootNode;
		private ESXServerInfo 						eSXServerInfo;
		private JVLabel																			switchLabel;
		private JVLabel																			switchLabelDesc;

		
		/**
		 * Non-null exactly while a busy pane is shown; showBusy creates it and showNotBusy hides
		 * it and sets it back to null.
		 */
		private BusyAnimation						busyAnimation_ = null;
		/**
		 * Name of the root node that getLargeIcon matches to pick the vcloud client icon.
		 */
		public static final String V_CLOUD_VIEW_ROOT_NODE_NAME = "vCloud View";
		
		public VMBrowsePanel (VmMachinesWizardInfo vmMachinesWizardInfo) {
			super (3, vmMachinesWizardInfo, VmMachines_WizardTitle, null);
			m_VMMachinesWizardInfo = vmMachinesWizardInfo;
			bpVMReqDelegate = new BpVMReqDelegate (m_VMMachinesWizardInfo.getUIargs().getSubject(), m_VMMachinesWizardInfo.getUIargs().getServerName());
		}
		

		/**
		 * Runs each time the page is entered, so every entry resets the buttons and fetches the
		 * hierarchy again.
		 */
		public void initialize (Object obj) {
			cancelButton.setText (BT_Cancel);
			cancelButton.setEnabled (true);
			updateNextButton (ST_Select, true);			
			loadData();
		}
		
		private void loadData () {
			// Empties the tree so the previous hierarchy is not shown while the new fetch is
			// pending.
			vmTreeModel.setRoot (null);
			showBusy(LB_Loading_VMbrowseResult);
			// Any browse type other than "vcloud" takes the else branch, so the link text, its
			// description and the footer follow the vsphere wording.
			if(m_VMMachinesWizardInfo.getBrowseType().equals("vcloud"))	{
				switchLabel.setText("<html><u><font color=blue>"+VmMachine_Switch2Label+"</font></u></html>");
				switchLabelDesc.setText(VmMachine_SwitchLabelDesc);			
				setFooterText(SharedUtil.format(Vsphere_BrowseFooterMessage, vCloudFooterText));
			}else	{
				switchLabel.setText("<html><u><font color=blue>"+VmMachine_SwitchLabel+"</font></u></html>");
				switchLabelDesc.setText(VmMachine_Switch2LabelDesc);
				setFooterText(SharedUtil.format(Vsphere_BrowseFooterMessage, vSphereFooterText));
			}
			// The reply comes back through VMHierarchyListener, which calls refreshUI and clears
			// the busy pane.
			bpVMReqDelegate.fetchVMBrowseHirarchy (m_VMMachinesWizardInfo.getSelectedServer(), m_VMMachinesWizardInfo.getBrowseType(), new VMHierarchyListener ());
		}

        /**
         * Builds the panel with the view switch link and the VM hierarchy tree.
         * Selecting an ESX server or vApp leaf fetches its virtual machines.
         */
        protected Component createMainPanel () {
			
			// Placeholder root with an empty name, so the tree has a model before the first reply;
			// it is a plain DefaultMutableTreeNode, so the selection listener ignores it.
			vmTreeModel = new DefaultTreeModel(new DefaultMutableTreeNode(""));

			treePane = new JVTreePane(vmTreeModel);   
			vmHierarchyTree_ = treePane.getTree();
			vmHierarchyTree_.setRootVisible(true);
			vmHierarchyTree_.setBackground(Color.white);
			vmHierarchyTree_.setAutoExpandNode(true);
			vmHierarchyTree_.addTreeSelectionListener(new TreeSelectionListener () {
				public void valueChanged(TreeSelectionEvent me) {
					Object obj = vmHierarchyTree_.getLastSelectedPathComponent();
					if(obj instanceof VMBrowseTreeNode) {
						VMBrowseTreeNode node = (VMBrowseTreeNode) obj;
						int nodeType = node.getNodeType();
						// 3: ESX server, 12: vApp
						if(node.isLeaf() && (nodeType == 3 || nodeType == 12)) {
							// The result is attached to the node captured at request time,
							// not to whatever node is selected when the reply arrives.
							final VMBrowseTreeNode leafNode = node;
							// Callback for the VM list request; both outcomes end with showNotBusy
							// so the busy pane opened below is closed.
							IBpVMReqAdapter listener = new IBpVMReqAdapter () {
								@SuppressWarnings("unchecked")
                                public void searchVMResultListUpdated(BpVMReqEvent event) {									
									// Each search result becomes a type-14 child of the captured
									// leaf, named by its client machine name. Once at least one
									// child is added the node is no longer a leaf, so selecting it
									// again takes the else branch instead of fetching again; an
									// empty result adds nothing and leaves it fetchable.
									List<VMSearchResultInfo> result = (List <VMSearchResultInfo>)event.getReturnValue();
									ArrayList<ESXServerInfo.ChildNode>lstVMChildren = new ArrayList<ESXServerInfo.ChildNode>();
									for (int i = 0; i < result.size(); i++) {
										VMSearchResultInfo info = result.get(i);
										ESXServerInfo.ChildNode vmChild = new ESXServerInfo.ChildNode();
										// 14: virtual machine
										vmChild.setNodeType(14);
										vmChild.setNodeName(info.getClientMachineName());
										lstVMChildren.add(vmChild);
										((vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo.ChildNode)leafNode.getUserObject()).setChildren(lstVMChildren);										
										VMBrowseTreeNode childNode = new VMBrowseTreeNode (vmChild);								
										leafNode.add(childNode);
									}									
									// Expanding the captured leaf makes the newly added VM nodes
									// visible.
									showNotBusy ();
									expandNode (leafNode);									
								}
								public void portalException(PortalExceptionEvent e) {
									showNotBusy();
									AttentionDialog.showMessageDialog(m_VMMachinesWizardInfo.getWizard(), e.getPortalException().getMessage(), vrts.nbu.client.JBP.LocalizedConstants.Vsphere_popupDialogTitle, 64);
									// After a failed VM list fetch, ids 8102 and 8104 are both
									// turned off through setEnabled.
									setEnabled(8102, false);
									setEnabled(8104, false);
								}
							};
							showBusy(LocalizedConstants.LB_Loading_VMSerachResult);
							// Walks from the selected leaf up to the root, joining one clause per
							// node with AND; the root adds no clause. Example: leaf ESX server
							// esx1 under cluster c1, datacenter dc1 and vCenter vc1 gives
							// "ESXServer Equal 'esx1' AND Cluster Equal 'c1' AND DataCenter Equal
							// 'dc1' AND vCenter Equal 'vc1'".
							StringBuffer buffer = new StringBuffer();
							boolean fetchQuery = true;
							while(fetchQuery)	{
								// Only the first pass can take this branch, because every parent
								// reached afterwards has at least one child and is not a leaf.
								if(node.isLeaf())	{
									buffer.append(getQueryString(node));
									node = (VMBrowseTreeNode) node.getParent();
								}else if(node.isRoot())	{
									fetchQuery=false;
								}else	{
									buffer.append(" AND ").append(getQueryString(node));
									node = (VMBrowseTreeNode) node.getParent();
								}								
							}							
							try {
								// The joined query is passed through Util.encode before sending;
								// on UnsupportedEncodingException only a stack trace is printed,
								// and no request is sent.
								bpVMReqDelegate.fetchVirtualMachineList(m_VMMachinesWizardInfo.getSelectedServer(), Util.encode(buffer.toString()), listener);
							} catch (UnsupportedEncodingException e) {								
								e.printStackTrace();
							}
						}else	{
							// Reached for non-leaf nodes and for leaves that are not ESX servers
							// or vApps; only a virtual machine node records its displayed name as
							// the selection and turns id 8104 on.
							if(((ESXServerInfo.ChildNode)node.getUserObject()).getNodeType() == 14)	{								
								m_VMMachinesWizardInfo.setSelectedVM(node.toString());
								setEnabled(8104, true);
							}else	{							
								setEnabled(8104, false);
							}
						}						
					}					
				}
				// Maps node types to query field names, quoting the node's display name after
				// Util.escapeCharacters. Types not listed, or an exception from escaping, give
				// null.
				public String getQueryString(VMBrowseTreeNode node)	{
					String queryStr = null; 
					try {
						switch(node.getNodeType())	{
						case 0:	
							queryStr = "vCenter Equal '"+Util.escapeCharacters(node.toString())+"'";
							break;
						case 1:
							queryStr = "DataCenter Equal '"+Util.escapeCharacters(node.toString())+"'";
							break;
						case 3:
							queryStr = "ESXServer Equal '"+Util.escapeCharacters(node.toString())+"'";
							break;
						case 5:
							queryStr = "Cluster Equal '"+Util.escapeCharacters(node.toString())+"'";
							break;
						case 19:
							queryStr = "vCDServer Equal '"+Util.escapeCharacters(node.toString())+"'";
							break;
						case 10:
							queryStr = "vCDOrg Equal '"+Util.escapeCharacters(node.toString())+"'";
							break;
						case 11:
							queryStr = "vCDOrgvDC Equal '"+Util.escapeCharacters(node.toString())+"'";
							break;
						case 12:
							queryStr = "vCDvAPP Equal '"+Util.escapeCharacters(node.toString())+"'";
							break;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					return queryStr;
				}
			});

			vmHierarchyTree_.addMouseListener(new MouseAdapter () {
				public void mouseClicked(MouseEvent me) {
				}
			});						
			JPanel browsePanel =  new JPanel(new GridBagLayout());
			switchLabel = new JVLabel();			
			switchLabel.setAlignmentX(RIGHT_ALIGNMENT);
			switchLabel.addMouseListener(  new MouseAdapter() {
				public void mouseEntered(MouseEvent me) {
					if ( switchLabel != null) {
						switchLabel.setCursor(Cursor.getPredefinedCursor( Cursor.HAND_CURSOR));
					}
				}
				public void mouseExited(MouseEvent me) {
					if ( switchLabel != null) {
						switchLabel.setCursor(Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR));
					}
				}
				public void mouseClicked(MouseEvent me) {
					// Toggles between "vsphere" and "vcloud"; any stored value other than
					// "vsphere" switches to "vsphere". The whole tree is then reloaded.
					m_VMMachinesWizardInfo.setBrowseType(m_VMMachinesWizardInfo.getBrowseType().equals("vsphere") ? "vcloud" : "vsphere");
					loadData();
				}
			});
			switchLabelDesc =  new JVLabel();
			// Row 0 holds the description on the left, which takes the spare width, and the switch
			// link on the right; the tree fills row 1 and takes all spare height.
			GUIHelper.addTo(browsePanel, switchLabelDesc, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 0), 0, 0);		
			GUIHelper.addTo(browsePanel, switchLabel, 1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 0), 0, 0);		
			GUIHelper.addTo(browsePanel, treePane, 0, 1, 3, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);
			return browsePanel;
		}
	
		/**
		 * Depth-first copy of the ChildNode hierarchy into tree nodes. It returns at a null child
		 * list, and at the first child of type 4, so siblings listed after that child at the same
		 * level are not added.
		 */
		private void populateChild (VMBrowseTreeNode treeNode, ESXServerInfo.ChildNode node) {
			if (node.hasChildren()) {
				ArrayList lstChildren = node.getChildren();
				if ( lstChildren == null ) {
					return;
				}
				
				for (int i = 0; i < lstChildren.size(); i++) {
					ESXServerInfo.ChildNode child = 
						(ESXServerInfo.ChildNode) lstChildren.get(i);
					if ( child.getNodeType() == 4 ) {
						// stop populating this level at a node of type 4
						return;
					}
					VMBrowseTreeNode childNode = new VMBrowseTreeNode (child);
					treeNode.add(childNode);		
					populateChild (childNode, child);
				}
			}
		}

		/**
		 * With a null reply the model root stays as loadData left it, and expansion runs on
		 * whatever rootNode already holds.
		 */
		private void refreshUI (ESXServerInfo eSXServerList) {
			eSXServerInfo = eSXServerList;
			if(eSXServerInfo != null)	{
				ESXServerInfo.ChildNode root = eSXServerInfo.getRootNode();
				rootNode = new VMBrowseTreeNode (root);
				if ( root != null && root.hasChildren()) {
					populateChild (rootNode, root);
				}
				vmTreeModel.setRoot(rootNode);
			}						
			expandAllNodes (rootNode);			
		}
		/**
		 * Expands the given node and each sibling after it, but not their children; a root has no
		 * siblings, so for the tree root only the first level opens.
		 */
		void expandAllNodes (DefaultMutableTreeNode node) {
			while ( node != null) {
				expandNode ( node );
				node = node.getNextSibling();
			}
		}
		/**
		 * Expands the node's full path and then fires the tree-expanded event for that path; a
		 * null node is ignored.
		 */
		void expandNode ( DefaultMutableTreeNode node) {
			if ( node == null ) {
				return;
			}
			TreePath path = new TreePath(node.getPath());
			vmHierarchyTree_.expandPath(path);
			vmHierarchyTree_.fireTreeExpanded(path);
		}
		
		/**
		 * Tree node whose user object must be an ESXServerInfo.ChildNode; the type accessors and
		 * toString cast to it. The icon is chosen by node type.
		 */
		private class VMBrowseTreeNode extends DefaultMutableTreeNode implements IconProvider  {
			/**
			 * Field initializers, so every node instance loads its own copy of all nine icons.
			 */
			final ImageIcon esxServerImageIcon = new ImageIcon (SharedUtil.getImage(SharedUtil.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_EXS_SERVER)));
			final ImageIcon dataCenterImageIcon = new ImageIcon (SharedUtil.getImage(SharedUtil.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_DATA_CENTER)));			
			final ImageIcon clusterNodeImageIcon = new ImageIcon (SharedUtil.getImage(SharedUtil.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_SERVER_CLUSTUR)));			
			final ImageIcon vAppImageIcon = new ImageIcon (SharedUtil.getImage(SharedUtil.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.VM_VAPPS)));			
			final ImageIcon organizationImageIcon = new ImageIcon (SharedUtil.getImage(SharedUtil.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_VCLOUD_ORGANIZATION)));
			final ImageIcon orgVDCImageIcon = new ImageIcon (SharedUtil.getImage(SharedUtil.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_VCLOUD_ORGVDC)));
			final ImageIcon vmImageIcon = new ImageIcon (SharedUtil.getImage(SharedUtil.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GFs_VirtualMachine_Off)));
			final ImageIcon vSphereClientImageIcon = new ImageIcon (SharedUtil.getImage(SharedUtil.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_VSPHERE_CLIENT)));
			final ImageIcon vCloudClientImageIcon = new ImageIcon (SharedUtil.getImage(SharedUtil.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_VCLOUD_CLIENT)));
			
			public VMBrowseTreeNode (Object node) {
				super (node);
			}

			public Object getNodeUserObject () {
				return (ESXServerInfo.ChildNode) getUserObject();
			}

			public int getNodeType () {
				return ((ESXServerInfo.ChildNode) getUserObject()).getNodeType();
			}

            /**
             * The display name with every "%20" turned into a space. This text is shown in the
             * tree, quoted in VM queries, and stored as the selected VM.
             */
            public String toString() {
				ESXServerInfo.ChildNode childNode = 
						(ESXServerInfo.ChildNode) getUserObject();				
				String nodeStr = childNode.getNodeName();
				return nodeStr.replaceAll("%20", " ");
            }
			
			public javax.swing.Icon getSmallIcon () {				
				return getLargeIcon();
			}

			public javax.swing.Icon getLargeIcon () {
				int nodeType = getNodeType();
				if ( nodeType == 3 ) {
					return esxServerImageIcon;
				}else if ( nodeType == 0 ) {
					return vSphereClientImageIcon;
                } else if ( nodeType == 1 ) {
					return dataCenterImageIcon;
                } else if ( nodeType == 5 ) {
					return clusterNodeImageIcon;
				}else if ( nodeType == 19 ) {
					return vCloudClientImageIcon;
				}else if ( nodeType == 10 ) {
					return organizationImageIcon;
				}else if ( nodeType == 11 ) {
					return orgVDCImageIcon;
				}else if ( nodeType == 12 ) {
					return vAppImageIcon;
				}else if ( nodeType == 14 ) {
					return vmImageIcon;
				}else {
					// -1 marks a view root node
					if(nodeType == -1)	{
						if(toString().equals("VCenters")) {
							return vSphereClientImageIcon;
						}else if(toString().equals(V_CLOUD_VIEW_ROOT_NODE_NAME)) {
							return vCloudClientImageIcon;
						}
					}
					return null;
				}
			}
		}

		/**
		 * Receiver for the hierarchy request sent by loadData; only fetchVMHierarchy and
		 * portalException act, and the folder callbacks do nothing.
		 */
		private class VMHierarchyListener implements IVMDataFetchListener {
		    public void fetchVMHierarchy(VMHierarchyEvent event) {
		    	ESXServerInfo  info = event.getEsxServerInfo();
		        refreshUI(info);
		        showNotBusy();
		    }

			/**
			 * On failure the busy pane is closed before the dialog, and the tree stays empty as
			 * loadData cleared it.
			 */
			public void portalException(PortalExceptionEvent e) {
				showNotBusy();
				AttentionDialog.showMessageDialog(VMBrowsePanel.this, e.getPortalException().getMessage(), LocalizedString.VM_BROWSE_DIALOG_TITLE, 0);
			}
			public void fetchFolderHierarchy(VMHierarchyEvent event) {
			}
			public void fetchFolderView(VMHierarchyEvent event) {
			}
		}
		

		public int getNextPanel () {
			return -1;
		}
		public int getPreviousPanel () {
			return 0;
		}

		/**
		 * The shared wizard info, which now holds the selected VM name, is what the next step
		 * receives.
		 */
		public Object getNextArgument () {
			return m_VMMachinesWizardInfo;
		}
		/**
		 * @return the HelpTopicInfo object with Help subsystem and Help topic id.
		 */
		public HelpTopicInfo getHelpTopicInfo()	{
			// Built once, on the first call, from the browse type at that moment; later calls
			// return the cached m_helpTopicInfo even after the view is switched.
			String helpSet = "Client";
			if (m_helpTopicInfo == null)	{
				if(m_VMMachinesWizardInfo.getBrowseType().equals("vcloud"))	{
					m_helpTopicInfo = new HelpTopicInfo(helpSet, "VM_BROWSE_VCLOUD_PANEL");
				}else	{
					m_helpTopicInfo = new HelpTopicInfo(helpSet, "VM_BROWSE_VSHPERE_PANEL");
				}
			}
			return m_helpTopicInfo;
		}
		
		/**
         * Shows the BusyAnimation with the given message, if not already shown.
         */
        private void showBusy(String displayMessage) {
        	// The wait cursor is set on every call, but only the first call while idle creates the
        	// pane, so a second call keeps the first message.
        	setCursor (Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR));
            if (busyAnimation_ == null)	{ 
                busyAnimation_ = new BusyAnimation ();
                busyAnimation_.setText(displayMessage);
				busyAnimation_.showPane(m_VMMachinesWizardInfo.getWizard());
            }
        }
        
		/**
         * Hides and deletes the BusyAnimation used by the panel.
         */
        private void showNotBusy()  {
			// Safe to call when nothing is busy: the cursor is reset and the null check skips the
			// pane.
			setCursor (Cursor.getDefaultCursor());
            if (busyAnimation_ != null) {
                busyAnimation_.hidePane ();
				busyAnimation_ = null;
            }
        }
}
