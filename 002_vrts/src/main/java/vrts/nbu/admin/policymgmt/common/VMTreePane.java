/*
 * Builds a Swing panel that shows virtual servers as a checkbox tree and feeds the rows of the
 * selected server into the owning BrowseDialog's table. performBrowse clears the tree and asks
 * VirtualMachinesProvider to request the server list from the policy delegate; the answer comes
 * back through modelUpdated, which stores it in m_virtualMachines and rebuilds the tree with
 * refreshUI and populateChild. While building, VMs whose host name, VM name, UUIDs or DNS name
 * match an entry of savedList are marked selected, and partial or full selection flags are then
 * recomputed upward through the server nodes. setSavedClients(String[]) should run before a browse
 * for saved entries to be marked, and m_parent must be a BrowseDialog because it is cast to one
 * throughout. getSelectedVM later walks m_virtualMachines to collect every VM still marked
 * selected.
 */
package vrts.nbu.admin.policymgmt.common;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.JVTree;
import vrts.common.swing.JVTreePane;
import vrts.common.swing.tree.CheckBoxTreeMap;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.HostSessionHelper;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.misc.adapter.IVirtualMachineListener;
import vrts.nbu.admin.icache.misc.adapter.VirtualMachineEvent;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.policymgmt.BaseVMInfo;
import vrts.nbu.admin.policymgmt.VMServerType;
import vrts.nbu.admin.policymgmt.VMVirtualMachineServerInfo;
import vrts.nbu.admin.policymgmt.VmMachineInfo;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.utilities.AlphaNumericComparator;
import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/**
 * Panel that shows virtual machines at server level using a tree structure.
 */

public class VMTreePane extends JPanel 
{
	/**
	 * Supplies the subject and server name used to reach the server portal and the host session
	 * delegate.
	 */
	private UIArgumentSupplier           m_argSupplier   					= null;
	
	
	/**
	 * Non-null only while the busy overlay is shown; showBusy(true) creates it and showBusy(false)
	 * hides it and resets it to null.
	 */
	private BusyAnimation          		 busyAnimation    					= null;
	
	/**
	 * Identifiers of previously saved clients; a VM counts as saved when its host name, VM name,
	 * BIOS UUID, instance UUID or DNS name equals an entry. Stays null until
	 * setSavedClients(String[]) is called.
	 */
	private ArrayList                    savedList         					= null;
	
	/**
	 * Taken from treePane_ in init, so it displays checkBoxTreeMap_ over treeModel_.
	 */
	public JVTree        	    			 tree_             					 ;
	
	private JVTreePane                   treePane_       					= null;
	
	/**
	 * Its root is a placeholder after init, null after performBrowse, and the hidden root built by
	 * refreshUI once data arrives.
	 */
	public DefaultTreeModel                		 	 treeModel_        = null; 
	
	/**
	 * Wraps treeModel_; checkbox changes are routed through its valueForPathChanged.
	 */
	private CheckBoxTreeMap              checkBoxTreeMap_				  ;
	
	private VirtualMachinesProvider 	 vmMachinesProvider				  = null;
	
	/**
	 * May be overwritten in fetchDataInBackground with the session's server name, which later
	 * browses then reuse.
	 */
	private String m_vmProxyServer;
	
	/**
	 * Holds one hidden root node whose only child is the top server node.
	 */
	public DefaultMutableTreeNode[]      rootNodes_                            ;
	
	private boolean m_useHyperV                    = false;
	
	/**
	 * Scratch result written by CheckPartialSelectionInChilds and read right after it in
	 * populateChild; it keeps whatever value the last evaluated server produced.
	 */
	private boolean partialSelection = false;
	
	/**
	 * Scratch result written by CheckFullSelectionInChilds and read right after it in
	 * populateChild, in the same way as partialSelection.
	 */
	private boolean fullSelected = false; 
	
	/**
	 * Server list from the latest modelUpdated; performBrowse resets it to null, so getSelectedVM
	 * returns an empty list until a new answer arrives.
	 */
	private VMVirtualMachineServerInfo     m_virtualMachines               = null;
	
	/**
	 * Set only on the non-Hyper-V fetch path, where its server name replaces a null or
	 * "MEDIA_SERVER" proxy server.
	 */
	private HostSessionHelper            _hostSessionPortal              = null;
	
	private ServerPortal                 serverPortal                    = null;
	
	/**
	 * Cast to BrowseDialog wherever it is used, so any other JDialog type makes those casts throw
	 * ClassCastException.
	 */
	private JDialog 			 		 m_parent 						 = null;
   
    /**
     * Builds the components only; nothing is fetched until performBrowse is called.
     */
    public VMTreePane(UIArgumentSupplier argSupplier,String vmProxyServer,boolean useHyperV,JDialog parent) 
    {
        m_argSupplier=argSupplier;
        this.m_vmProxyServer=vmProxyServer;
        this.m_useHyperV=useHyperV;
        this.m_parent=parent;
        init();
    }

    
    /**
     * Walks the server tree in step with the tree nodes. A server that has VMs and no sub servers
     * gets its saved VMs marked and each VM bound to node. Otherwise node is moved forward once
     * per sub server with getNextNode, which goes in depth-first preorder, and the walk recurses
     * into the sub server.
     */
    private void populateVm(CheckboxTreeNode node,VMVirtualMachineServerInfo vMVirtualServerInfo) 
    {
		if(vMVirtualServerInfo.getVirtualMachineInfos()!=null && vMVirtualServerInfo.getVirtualMachineInfos().length>0 && vMVirtualServerInfo.getVirtualServerInfos().length==0)
		{
			VmMachineInfo[] vmMachineInfos = vMVirtualServerInfo.getVirtualMachineInfos();
			if (vmMachineInfos.length > 0) 
			{
				for (int j = 0; j < vmMachineInfos.length; j++) 
				{

					// set selected Single client
					if (savedList != null) 
					{
						// An entry that matches one identifier skips the remaining checks for that
						// entry. Matches only ever set selection; a VM is never deselected here.
						for (int k = 0; k < savedList.size(); k++)
						{
							if (vmMachineInfos[j].getHostName().equals(savedList.get(k)))
							{
								vmMachineInfos[j].setSelected(true);
							} 
							else if (vmMachineInfos[j].getVirtualMachineName().equals(savedList.get(k)))
							{
								vmMachineInfos[j].setSelected(true);
							}
							else if (vmMachineInfos[j].getVmBIOSUUID().trim().equals(savedList.get(k)))
							{
								vmMachineInfos[j].setSelected(true);
							}
							else if (vmMachineInfos[j].getVmInstanceUUID().trim().equals(savedList.get(k)))
							{
								vmMachineInfos[j].setSelected(true);
							}	
							else if(vmMachineInfos[j].getDnsName().trim().equals(savedList.get(k)))
							{
								vmMachineInfos[j].setSelected(true);
							}
						}

					}
					// Debug output to standard out for each VM and the node it is bound to.
					System.out.println("**** >>> " + vmMachineInfos[j].getDnsName());
					if (node != null) 
					{
						System.out.println("**** >>> " + node);
					}
					vmMachineInfos[j].setTreeNode(node);				
					
				}

			}
		} 
		else 
		{
			// node is reassigned inside the loop, so each sub server is paired with the next
			// preorder node after the one used for the previous sub server.
			for (int i = 0; i < vMVirtualServerInfo.getVirtualServerInfos().length; i++)
			{
				if(node!=null)
				{
					node = (CheckboxTreeNode) node.getNextNode();
					if(node!=null){
					    System.out.println("JJJ*** "+node);
					    //only descend into sub servers that have a server name and a type
					    if(vMVirtualServerInfo.getVirtualServerInfos()[i].getVServerName() != null && vMVirtualServerInfo.getVirtualServerInfos()[i].getType().getType() != null){
					    populateVm(node,vMVirtualServerInfo.getVirtualServerInfos()[i]);
					    }
					}
				}
				
			}

		}
	}
    
    public void init() 
    {
    this.setLayout(new GridBagLayout());
    
    // Placeholder root with an empty-string user object, shown until the first browse result
    // replaces it.
    treeModel_=new DefaultTreeModel(new DefaultMutableTreeNode(""));
	
	checkBoxTreeMap_= new CheckBoxTreeMap(treeModel_);
	
	treePane_ = new JVTreePane(checkBoxTreeMap_);
	
	tree_ = treePane_.getTree();
	// Hiding the root makes the top server node appear as the first visible level.
	tree_.setRootVisible(false);
	tree_.setBackground(Color.white);
	
	//Update the VM table when the tree selection changes.
    tree_.addTreeSelectionListener(new TreeSelectionListener() {
		
		// Rebuilds the dialog table for the selected server node. Each child node's BaseVMInfo is
		// first re-bound to that child node. The row list then gets an error placeholder if the
		// server is inaccessible, followed by the server's VMs with saved entries marked. For a
		// VMware cluster, the list is replaced by the result of populateVmR, and the table is
		// reset with it. Finally the node is re-selected and the serial number label is cleared.
		public void valueChanged(TreeSelectionEvent e) {
			
			CheckboxTreeNode node=(CheckboxTreeNode)tree_.getLastSelectedPathComponent();
			if(node!=null)
			{
				node.setCheckBoxTreeMap_(checkBoxTreeMap_);
				node.setM_parent((BrowseDialog)(m_parent));
				Enumeration childEnum = node.children();
				ArrayList childList = new ArrayList();

				// Every child node must be a CheckboxTreeNode holding a BaseVMInfo, because both
				// casts below are unconditional.
				while (childEnum.hasMoreElements()) {
					Object child = childEnum.nextElement();
					((BaseVMInfo) ((CheckboxTreeNode) child)
							.getUserObject())
							.setTreeNode((DefaultMutableTreeNode) child);
				}
				
				if(node.getUserObject() instanceof VMVirtualMachineServerInfo)
				{
					VMVirtualMachineServerInfo vMVirtualServerInfo=(VMVirtualMachineServerInfo)node.getUserObject();
					//set the tree node of the selected server
					vMVirtualServerInfo.setTreeNode(node);
					if(vMVirtualServerInfo.isInaccessible()){
							// The placeholder row carries the server's error string as its name,
							// flags set to 8 and the server's type, so the error appears as a
							// table row.
							VMVirtualMachineServerInfo inaccessibleVM = new VMVirtualMachineServerInfo();
							inaccessibleVM.setVServerName(vMVirtualServerInfo.getErrorString());
							inaccessibleVM.setFlags(8L);
							inaccessibleVM.setType(vMVirtualServerInfo.getType());
							childList.add(inaccessibleVM); //add inaccessible object
					}
					VmMachineInfo[] vmMachineInfos=((VMVirtualMachineServerInfo)node.getUserObject()).getVirtualMachineInfos();
					if(vmMachineInfos!=null && vmMachineInfos.length>0)
					{
						for(int i=0;i<vmMachineInfos.length;i++)
						{
							
							//set selected Single client
							if(savedList != null){

								for(int j=0;j<savedList.size();j++){
									if(vmMachineInfos[i].getHostName().equals(savedList.get(j))){
										vmMachineInfos[i].setSelected(true);
									}
									else if(vmMachineInfos[i].getVirtualMachineName().equals(savedList.get(j)))
									{
										vmMachineInfos[i].setSelected(true);
									}
									else if(vmMachineInfos[i].getVmBIOSUUID().trim().equals(savedList.get(j)))
									{
										vmMachineInfos[i].setSelected(true);
									}
									else if(vmMachineInfos[i].getVmInstanceUUID().trim().equals(savedList.get(j)))
									{
										vmMachineInfos[i].setSelected(true);
									}
									else if(vmMachineInfos[i].getDnsName().trim().equals(savedList.get(j)))
									{
										vmMachineInfos[i].setSelected(true);
									}
								}
							}
							//set DefaultMutableTreeNode for each client
							vmMachineInfos[i].setTreeNode(node);
							// VMs are not tree nodes, so each VM row is linked to its server's
							// node; setTreeNodeSelection later uses that link.
							childList.add(vmMachineInfos[i]);
						}
					}
					
					// For a cluster the list built above is discarded, including any inaccessible
					// placeholder. Every element of the replacement must be a VmMachineInfo
					// because of the cast below, and elements without a tree node are linked to
					// the cluster node.
					if( vMVirtualServerInfo.getType().getType().equals("VMWARE_CLUSTER")){
							VMServerNodeValues nodevalues = new VMServerNodeValues();
							childList = nodevalues.populateVmR(node, vMVirtualServerInfo);
							
							//set default mutable treenode to VmMachineInfo
							for(int i=0;i<childList.size();i++)
							{
								VmMachineInfo vminfo = (VmMachineInfo)childList.get(i);
								if(vminfo.getTreeNode() == null)
									vminfo.setTreeNode(node);
							}
							 
					}
					((BrowseDialog)m_parent).resetTable(childList);
				}
				//select same node
				tree_.setSelectedNode(node);
				((BrowseDialog)m_parent).setvmSerNumberLb("");
			}
			
			
			
		}
	});
    
    // Add  a Cell Editor for checkboxes in the TreeView
  	CheckBoxCellEditToolkit cbToolkit = new CheckBoxCellEditToolkit();
  	// Installs the checkbox cell editor on the tree so node checkboxes can be toggled in place.
  	cbToolkit.install(tree_);
  	
  	JPanel browsePanel = new JPanel(new GridBagLayout());    
  	
  	// Both the tree pane and its wrapper panel use weights of 1.0 and BOTH fill, so the tree takes
  	// all the space the panel gets.
  	GUIHelper.addTo(browsePanel, treePane_, 0, 2, 1, 1, 1.0, 1.0,
                      GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,
                      new Insets(0, 0, 0, 0), 0, 0);
  	GUIHelper.addTo(this, browsePanel, 0, 3, 1, 1, 1.0, 1.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0);  	
  	
	}
    
    
    
    
    /**
     * This method is added to remove unselected VM(VmMachineInfo) Object from savedList while unselecting a VM(VmMachineInfo) Object
     */
    public void removeFromSavedList(VmMachineInfo vmMachineInfos)
    {
    	// Compares each entry against the five identifiers in the same order as the marking loops.
    	// Here the BIOS and instance UUIDs are compared untrimmed, while populateVm and the
    	// selection listener trim them.
    	for(int i=0;i<savedList.size();i++)
    	{
			if(vmMachineInfos.getHostName().equals(savedList.get(i))){
				savedList.remove(i);
				}
			else if(vmMachineInfos.getVirtualMachineName().equals(savedList.get(i)))
				{
				savedList.remove(i);
				}
			else if(vmMachineInfos.getVmBIOSUUID().equals(savedList.get(i)))
				{
				savedList.remove(i);
				}
			else if(vmMachineInfos.getVmInstanceUUID().equals(savedList.get(i)))
				{
				savedList.remove(i);
				}
			else if(vmMachineInfos.getDnsName().trim().equals(savedList.get(i)))
				{
				savedList.remove(i);
				}
    	}
    }
    /**
     * Mirrors a value's checkbox state into the tree. Editable values are ignored. The currently
     * selected tree node must hold a VMVirtualMachineServerInfo. For a cluster node with no child
     * nodes, the change is applied on the cluster node's path with the value itself. Otherwise it
     * is applied on the value's own tree node, passing 1 when that node has children and the value
     * when it has none.
     */
    public void setTreeNodeSelection(Object value)
    {		if(value instanceof BaseVMInfo)
    		{
    			if(((BaseVMInfo)value).isEditable()){
    				return;
    			}
    			boolean state=((BaseVMInfo)value).isSelected();
    			CheckboxTreeNode tnode=(CheckboxTreeNode)tree_.getLastSelectedPathComponent();
    			if(tnode!=null)
    			{ 
    				VMServerType typestr= ((VMVirtualMachineServerInfo)tnode.getUserObject()). getType();
    				Enumeration enumnodes = tnode.children();
    				/**
    				 * This check is added to handle cluster node.Selecting child vm to a cluster 
    				 * in table shuld select same child from tree node as well.
    				 */
    				if(typestr.getType().equals("VMWARE_CLUSTER") && !enumnodes.hasMoreElements() )
    				{
    					// Boxes the value's selection state for the map; the value is passed along
    					// as the changed object.
    					checkBoxTreeMap_.valueForPathChanged(new TreePath(tnode), new Boolean(state),value);
    				}
    				else
    				{
    					CheckboxTreeNode node =(CheckboxTreeNode)((BaseVMInfo)value).getTreeNode();
    					if(node != null){
    						/**
    						 * In case the table component(vmMachineInfo object) is 
    						 * not updated, the user object state is also set to the given state. 
    						 */
    						if(node.getUserObject() instanceof BaseVMInfo)
    						{
    							((BaseVMInfo)node.getUserObject()).setSelected(state);
    						}

        					if(node.children() != null && node.children().hasMoreElements() )
        					{
        						checkBoxTreeMap_.valueForPathChanged(new TreePath(node), new Boolean(state),1);
        					}
        					else
        					{
        						checkBoxTreeMap_.valueForPathChanged(new TreePath(node), new Boolean(state),value);
        					}
    					}
    				}
    			}
    		}
      }	
    
    
    public void performBrowse(int cacheFlag)
    {
     // Drops the old tree and result before fetching, so neither the tree nor getSelectedVM shows
     // stale data while the request is pending.
     rootNodes_=null;
     treeModel_.setRoot(null);
     m_virtualMachines = null;
     fetchDataInBackground(cacheFlag); 
  	}
    
    
    /**
     * This method is added for checking partial selection of any child|sub child by values of iterating children
     * 										
     * @param vMVirtualServerInfo server whose children are checked              			 
     */
    
	private void CheckPartialSelectionInChilds(VMVirtualMachineServerInfo vMVirtualServerInfo)
	{
		// The leaf case needs a non-empty VM array and a null sub-server array. A server whose
		// sub-server array is empty falls to the else branch and evaluates its own VMs there. With
		// several sub servers the field ends up holding the last one's result: if the first is
		// partial and the second is not, it ends up false.
		if(vMVirtualServerInfo.getVirtualMachineInfos()!=null && vMVirtualServerInfo.getVirtualMachineInfos().length>0 && vMVirtualServerInfo.getVirtualServerInfos()==null)
		{
			this.partialSelection=checkForPartialSelection(vMVirtualServerInfo.getVirtualMachineInfos());
			return;
		}
		else
		{
			if(vMVirtualServerInfo.getVirtualServerInfos().length>0)
			{
			for (int i=0; i<vMVirtualServerInfo.getVirtualServerInfos().length; i++) 
			  {
					CheckPartialSelectionInChilds(vMVirtualServerInfo.getVirtualServerInfos()[i]);
			  }
			}
			else
			{
				this.partialSelection=checkForPartialSelection(vMVirtualServerInfo.getVirtualMachineInfos());
			}
		}
		
	}
    
	/**
     * This method is added for checking partial selection of the given virtual machines
     * 										
     * @param children virtual machines to check     			  
     */
    
	private boolean checkForPartialSelection(VmMachineInfo[]  children)
	{
	// Returns true only when at least one child is selected and at least one is not; with 3 VMs, 1
	// selected gives true and 3 selected gives false. A null or empty array gives false.
	boolean partialSelection=false;
	boolean anyoneselected=false;
	boolean allselected=true;
		if(children!=null)
		{
			for(int i=0;i<children.length;i++)
			{
					
					if( children[i].isSelected())
					{
						anyoneselected=true;
					}
					else
					{
						
							allselected=false;
					}	
			}
		}
		if(anyoneselected &&  !allselected)
		{
			return true;
		}
		return false;
	}
	
	/**
	 * This method is added to populate virtual Server and Virtual Machine Objects,create a Tree Node for each object.
	 * 										
	 * @param node tree node to populate
	 * @param vMVirtualServerInfo server whose children are added              			 
	 */
	private void populateChild(CheckboxTreeNode node,VMVirtualMachineServerInfo vMVirtualServerInfo)
	{
		// Builds child nodes for vMVirtualServerInfo under node. A server with VMs and no sub
		// servers gets no child nodes: its saved VMs are marked and its own partial or full flags
		// are set from them. Otherwise its sub servers are sorted and handled one by one, and the
		// upward recomputation runs after every sub server has been processed.
		if(vMVirtualServerInfo.getVirtualMachineInfos()!=null && vMVirtualServerInfo.getVirtualMachineInfos().length>0 && vMVirtualServerInfo.getVirtualServerInfos().length==0)
		{
			VmMachineInfo[] vmMachineInfos=vMVirtualServerInfo.getVirtualMachineInfos();
			setSavedClients(vmMachineInfos);
			//if no VMVirtualServerInfo node then we only have VmMachineInfo's
			CheckPartialSelectionInChilds(vMVirtualServerInfo);
			CheckFullSelectionInChilds(vMVirtualServerInfo);
			if(this.partialSelection)
			{
				// The partial and full flags are only ever set to true here, never cleared; either
				// one also marks the server selected.
				vMVirtualServerInfo.setPartialSelection(true);
				vMVirtualServerInfo.setSelected(true);
			}
			if(this.fullSelected)
			{
				vMVirtualServerInfo.setFullySelected(true);
				vMVirtualServerInfo.setSelected(true);
			}
			return;
		}
		else
		{
			
			//sort Virtual Server Info by name
			VMVirtualMachineServerInfo[] vmServerInfos = vMVirtualServerInfo.getVirtualServerInfos();
			// Sorts the sub-server array in place with AlphaNumericComparator before nodes are
			// created from it.
			Arrays.sort(vmServerInfos,AlphaNumericComparator.INSTANCE);
			  for (int i=0; i<vMVirtualServerInfo.getVirtualServerInfos().length; i++) 
			  {
				  /**
				   * Servers without a server name or type are not added as tree nodes.
				   */
				    if(vMVirtualServerInfo.getVirtualServerInfos()[i].getVServerName()!=null && vMVirtualServerInfo.getVirtualServerInfos()[i].getVServerName().length()>0
					   && vMVirtualServerInfo.getVirtualServerInfos()[i].getType().getType() != null){
				    	// Only a sub server with a non-empty name and a non-null type gets its own
				    	// node; the others have their contents hoisted into node by the recursive
				    	// call in the else branch.
				    	CheckboxTreeNode childNode= new CheckboxTreeNode(vMVirtualServerInfo.getVirtualServerInfos()[i],checkBoxTreeMap_);
					    node.setM_parent((BrowseDialog)(m_parent));
						childNode.setM_parent((BrowseDialog)(m_parent));
					    node.add(childNode);
					    populateChild(childNode,vMVirtualServerInfo.getVirtualServerInfos()[i]);
				    }
				    else{
				    	//no valid server name or type: populate its children under the current node
				    	populateChild(node,vMVirtualServerInfo.getVirtualServerInfos()[i]);
				    }
			  }
			  CheckboxTreeNode parentNode = node;
			  // Children are finished before this call, so every sub server's flags are already
			  // set when the walk up reads them.
			  setSelectionState(parentNode);
			}		
		
	}
	
	/**
	 * Same matching as the selection listener, but no identifier is trimmed here; matching entries
	 * only set selection to true.
	 */
	private void setSavedClients(VmMachineInfo[] vmMachineInfos)
	{
		for(int i=0;i<vmMachineInfos.length;i++)
		{
			
			//set selected Single client
			if(savedList != null){
				
				for(int j=0;j<savedList.size();j++){
					if(vmMachineInfos[i].getHostName().equals(savedList.get(j))){
						vmMachineInfos[i].setSelected(true);
					}
					else if(vmMachineInfos[i].getVirtualMachineName().equals(savedList.get(j)))
					{
						vmMachineInfos[i].setSelected(true);
					}
					else if(vmMachineInfos[i].getVmBIOSUUID().equals(savedList.get(j)))
					{
						vmMachineInfos[i].setSelected(true);
					}
					else if(vmMachineInfos[i].getVmInstanceUUID().equals(savedList.get(j)))
					{
						vmMachineInfos[i].setSelected(true);
					}
					else if(vmMachineInfos[i].getDnsName().equals(savedList.get(j)))
					{
						vmMachineInfos[i].setSelected(true);
					}
				}
			}
		}
	}
	
	/**
	 * This method will set Selection state for Node having children(Node Having VMVirtualMachineServerInfo
	 * Object!= null) and its parent.
	 * 										
	 * @param parentNode starting node							 
	 */
	private void setSelectionState(CheckboxTreeNode parentNode)
	{
		
		// Recomputes the partial, full and selected flags of parentNode's server from its sub
		// servers, then repeats for each ancestor. The do-while always processes the starting node
		// and stops after a node whose parent is null or has type "ROOT". During refreshUI the top
		// server node is attached to the hidden root only after populateChild returns, so while
		// building, the walk ends at the top server node.
		boolean isRoot=false;
		if(parentNode!=null)
		{
			do
			{ 
			VMVirtualMachineServerInfo server=(VMVirtualMachineServerInfo)parentNode.getUserObject();
			boolean partialSelection=checkForPartialSelectionInVMVirtualMachineServerInfo(((VMVirtualMachineServerInfo)parentNode.getUserObject()).getVirtualServerInfos());
			((VMVirtualMachineServerInfo)parentNode.getUserObject()).setPartialSelection(partialSelection);
			boolean fullselection=checkForFullSelectionInVMVirtualMachineServerInfo(((VMVirtualMachineServerInfo)parentNode.getUserObject()).getVirtualServerInfos());
			((VMVirtualMachineServerInfo)parentNode.getUserObject()).setFullySelected(fullselection);
			((VMVirtualMachineServerInfo)parentNode.getUserObject()).setSelected(fullselection);
			// Selected is set equal to fullselection, so a server whose sub servers are only
			// partly selected ends up unselected with its partial flag set.
			parentNode=(CheckboxTreeNode)parentNode.getParent();
			//to exclude root node
			if(parentNode == null || ((VMVirtualMachineServerInfo)parentNode.getUserObject()).getType().getType().equals("ROOT")){
				isRoot=true;
			}
			
			}
			while(!isRoot);
		}
		
		}
	
	/**
	 * Full selection holds only when every child is selected and not partial. If one child is
	 * selected and another is selected but partial, the result is false. An empty array gives
	 * false.
	 */
	private boolean checkForFullSelectionInVMVirtualMachineServerInfo(VMVirtualMachineServerInfo[] children) 
	{
		boolean fullselection=true;
		VMVirtualMachineServerInfo child=null ;
		if(children.length>0)
		{
			for(int i=0;i<children.length;i++)
			{	
				child=(VMVirtualMachineServerInfo)children[i];
					if(child instanceof BaseVMInfo)
					{
						if(!child.isSelected() && !child.isFullySelected() )
						{
							
							fullselection=false;
						}
						else if(!child.isSelected() || child.isPartialSelection()){
							fullselection=false;
						}
					}
			}
		}
		else
		{
			fullselection=false;
		}
		return fullselection;
	}
	
	/**
	 * Mirrors CheckPartialSelectionInChilds; with several sub servers the field keeps the last
	 * evaluated result.
	 */
	private void CheckFullSelectionInChilds(VMVirtualMachineServerInfo vMVirtualServerInfo)
	{
		if(vMVirtualServerInfo.getVirtualMachineInfos()!=null && vMVirtualServerInfo.getVirtualMachineInfos().length>0 && vMVirtualServerInfo.getVirtualServerInfos()==null)
		{
			this.fullSelected=checkForFullSelection(vMVirtualServerInfo.getVirtualMachineInfos());
			return;
		}
		else
		{
			if(vMVirtualServerInfo.getVirtualServerInfos().length>0)
			{
			for (int i=0; i<vMVirtualServerInfo.getVirtualServerInfos().length; i++) 
			  {
					CheckFullSelectionInChilds(vMVirtualServerInfo.getVirtualServerInfos()[i]);
			  }
			}
			else
			{
				this.fullSelected=checkForFullSelection(vMVirtualServerInfo.getVirtualMachineInfos());
			}
		}
		
	}
    
	/**
     * This method is added for checking full selection of the given virtual machines
     * 										
     * @param children virtual machines to check     			  
     */
    
	private boolean checkForFullSelection(VmMachineInfo[]  children)
	{
	// True when no child is unselected, so a null or empty array gives true; populateChild only
	// reaches this with a non-empty VM array.
	boolean fullselection=true;
		if(children!=null)
		{
			for(int i=0;i<children.length;i++)
			{
					
					if( !children[i].isSelected())
					{	
							fullselection=false;
					}
			}
		}
		return fullselection;
	}

    
    public void scanTreeNode(CheckboxTreeNode parent_node) 
    {
	}
    /**
     * A null list leaves the tree unchanged. Otherwise it builds a hidden root holding one node
     * for the top server, fills it with populateChild, installs it as the model root, expands the
     * top level, selects the top server node and shows the newest cache time.
     */
    private void refreshUI(VMVirtualMachineServerInfo vmServerList ) {
    	VMVirtualMachineServerInfo test = vmServerList;
    	if(test != null){
    		rootNodes_ = new CheckboxTreeNode[1];
    		rootNodes_[0]=new CheckboxTreeNode("",checkBoxTreeMap_);
    		CheckboxTreeNode root=new CheckboxTreeNode(test,checkBoxTreeMap_);
    		populateChild(root,test);
    		rootNodes_[0].add(root);
    	    treeModel_.setRoot(rootNodes_[0]);
    		// Starts from the top server node; expandAllNodes covers that node and its siblings
    		// but not deeper levels.
    		expandAllNodes((DefaultMutableTreeNode)rootNodes_[0].getFirstChild());
    		tree_.setSelectedNode(root);
			populateUpdateTime(vmServerList);
    		
    	}
	}
    
    
    /**
     * This method will check for any partial selection in array
     *  value..
     * @param children servers to check
     * @return boolean
     */
    private boolean checkForPartialSelectionInVMVirtualMachineServerInfo(VMVirtualMachineServerInfo[] children) 
    {
    // A child that is both selected and fully selected counts as selected, and a partial child
    // sets the partial flag. Any other child means not all are selected. The result is true when
    // there is a mix, or when any child is partial. Fully selected plus unselected gives true, two
    // fully selected children give false, and an empty array gives false.
    boolean partialSelection=false;
    boolean anyoneselected=false;
    boolean allselected=true;
    VMVirtualMachineServerInfo child=null ;
    for(int i=0;i<children.length;i++) 
    {
    	if(children[i] instanceof VMVirtualMachineServerInfo)
    	{
    		// child keeps the value from an earlier iteration when an element fails the instanceof
    		// test.
    		child=(VMVirtualMachineServerInfo)children[i];
    	}
    	if(child instanceof BaseVMInfo)
    	{
    		if(child.isSelected() && child.isFullySelected() )
    		{
    			anyoneselected=true;
    		}
    		else if(child.isPartialSelection())
    		{
    			partialSelection=true;//this is to mantain partial selection state
    		}
    		
    		else{
    				allselected=false;
    			}
    		
    	}
    	else
    	{
    		if(child.isSelected() )
    			{
    			anyoneselected=true;
    			}
    			else
    			{
    				allselected=false;
    			}
    	}
    	
    }
    if(anyoneselected &&  !allselected)
    {
    	return true;
    }
    if(partialSelection)
	{
		return true;
	}
    return false;
    }
    
    
    
    /**
     * Takes the largest cache time among the top server's direct sub servers; for times 500, 900
     * and 700 it shows 900. A zero time is replaced by the next one seen. With no sub servers, 0
     * is converted and shown.
     */
    private void populateUpdateTime(VMVirtualMachineServerInfo vmServerList) {
		long lastUpdateTime = 0;
		long currentUpdateTime = 0;
		VMVirtualMachineServerInfo[] vmVInfos = vmServerList
				.getVirtualServerInfos();
		for (int i = 0; i < vmVInfos.length; i++) {
			if (lastUpdateTime == 0) {
				/*
				 * assign the last update time of first virtual host to var
				 * lastUpdateTime if more than one virtual host exists and their
				 * corresponding update time is different then we will display
				 * the latest in the ux
				 */
				lastUpdateTime = vmVInfos[i].getCacheTime();
			} else {
				currentUpdateTime = vmVInfos[i].getCacheTime();
				if (currentUpdateTime > lastUpdateTime) {
					lastUpdateTime = currentUpdateTime;
				}
			}

		}
		/*
		 * get the date and time and display in the dialog
		 * we want date and time of local machine so converting orb time to local machine time
		 */
		((BrowseDialog) m_parent).setLastUpdatedText(ResourceTranslator
				.formatDateTime(new Date(SharedUtil.getMilliSecsFromCORBATime(lastUpdateTime))));

	}
    
    
    
    /**
	 * expand this node and all of its following siblings.
	 * 
	 * @param node
	 *            starting
	 *            node
	 * 
	 */
	void expandAllNodes(DefaultMutableTreeNode node) {
		// Walks siblings only; descendants of each node are not expanded.
		while (node != null) {
			expandNode(node);
			node = node.getNextSibling();
		}
	}

	/**
	 * expand the path to this node.
	 * 
	 * @param node
	 *            node to expand
	 * 
	 */
	void expandNode(DefaultMutableTreeNode node) {
		if (node == null)
			return;
		// Builds the full path from the root because expandPath needs the path to the node;
		// fireTreeExpanded then notifies expansion listeners for it.
		javax.swing.tree.TreePath path = new javax.swing.tree.TreePath(node.getPath());
		tree_.expandPath(path);
		tree_.fireTreeExpanded(path);
	}
	
	/**
     * Fetches the virtual machines from the server in the background.
     */
    private void fetchDataInBackground(int cacheFlag) 
    {		
    	// The provider is created once and reused for later browses.
    	if(vmMachinesProvider==null ){
    		vmMachinesProvider= new VirtualMachinesProvider();
    	}
    	if(m_useHyperV)
    	{
    		// The Hyper-V path uses m_vmProxyServer as given, without session lookup or
    		// "MEDIA_SERVER" substitution.
    		vmMachinesProvider.fetchHyperVMachine(m_vmProxyServer,cacheFlag);
    	}
    	else
    	{
    		serverPortal = PortalControl.getServerPortal(m_argSupplier.getSubject(),
    														m_argSupplier.getServerName());
    		_hostSessionPortal = DelegateControl.getServerDelegate(
        		m_argSupplier.getSubject(),
        		m_argSupplier.getServerName()).getHostSessionPortal();
    		
    		//Use the session's server name if m_vmProxyServer is null or MEDIA_SERVER
    
    		if(m_vmProxyServer != null){
    		
    			// The rewritten value stays in the field, so later browses use the session's
    			// server name directly.
    			if(m_vmProxyServer.equals("MEDIA_SERVER")){
    				m_vmProxyServer = _hostSessionPortal.getServerName();
    			}
    		}else{
    			m_vmProxyServer = _hostSessionPortal.getServerName();
    			
    		}
    		
    		// The provider passes itself to the delegate as listener; the result arrives later
    		// through modelUpdated or portalException.
    		vmMachinesProvider.fetchVirtualMachines(m_vmProxyServer,cacheFlag);
    	}
		   
	}
	
	
	
	/**
	 * This class is a helper class for the policy delegate to get vm machines on the server
	 */
	private class VirtualMachinesProvider implements IVirtualMachineListener{
		
		public VirtualMachinesProvider(){
			 
			
		}
		
		/**
		 * Shows the busy state before the request; modelUpdated or portalException clears it
		 * again.
		 */
		public void fetchVirtualMachines(String vmProxyServer,int cacheFlag){
			showBusy(true);
		    	    
		
		    ServerPortal serverPortal = PortalControl.getServerPortal(
		        m_argSupplier);
		    IPolicyDelegate policyDelegate = serverPortal.getPolicyDelegate();
		    
		    policyDelegate.getAllVMsList(vmProxyServer,this,cacheFlag);
			
		}
		
		public void fetchHyperVMachine(String hypervMachine,int cacheFlag){
			
			showBusy(true);
		    
		    
		    ServerPortal serverPortal = PortalControl.getServerPortal(
		        m_argSupplier);
		    IPolicyDelegate policyDelegate = serverPortal.getPolicyDelegate();
		    // A null host becomes an empty string and any other host is trimmed; 4 is ORed into
		    // the cache flag, so a flag of 1 is sent as 5.
		    policyDelegate.getAllVMsList((hypervMachine==null?"":hypervMachine.trim()),this,cacheFlag|4);
		    
			
			
		}
		
		/**
		 * The result is stored before refreshUI so getSelectedVM and the rebuilt tree refer to the
		 * same objects.
		 */
		public void modelUpdated(VirtualMachineEvent event) {
			m_virtualMachines = event.getVMServerList();
			showBusy(false);
			refreshUI(m_virtualMachines);
		    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			
		}
		
		/**
		 * Shows the exception message in an error dialog; the tree stays as cleared by
		 * performBrowse.
		 */
		public void portalException(PortalExceptionEvent e) {
			AttentionDialog.showMessageDialog(
		            VMTreePane.this,
		            e.getPortalException().getMessage(), 
		            LocalizedString.VM_BROWSE_DIALOG_TITLE,
		            JOptionPane.ERROR_MESSAGE);
			showBusy(false);
		    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			
		}		

	} 

    /**
     * This method is added to enable/disable the components of the tree
     *
     * @param enable to enable or disable the component
     */   
    public void setEnabledState(boolean enable) 
    {
    	tree_.setEnabled(enable);
	}
    
    
    /**
     * oldCursor is local, so when busy is false it is null, and AWT treats a null cursor as
     * inheriting the parent's cursor. Both callbacks then set the default cursor explicitly.
     */
    private void showBusy(boolean busy) {
		
		Cursor oldCursor = null;
		if (busy) {
			// change cursor to WAIT
			oldCursor = getCursor();
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			// start animation
			if (busyAnimation == null) {
				// Created only if none is shown, so repeated busy(true) calls do not stack
				// overlays.
				busyAnimation = new BusyAnimation();
				busyAnimation.showPane(this);
			}

		} else {
			// change cursor back
			setCursor(oldCursor);

			// stop animation
			if (busyAnimation != null) {
				busyAnimation.hidePane();
				busyAnimation = null;
			}

		}
	}
    
    
    
    
    /**
     * Number of VMs added to selected during the last getSelectedVM walk.
     */
    int counter = 0;
	/**
	 * Reused between calls: getSelectedVM clears it and returns this same list instance.
	 */
	ArrayList selected = new ArrayList();
    
    public ArrayList getSelectedVM() {
		counter = 0;
		selected.clear();
    	getSelectedItems(m_virtualMachines);
		return selected;
	}

    
    /**
     * Recursively adds every selected VM under the given server to selected. A server with VMs, or
     * of cluster type, has its own VMs checked and then its sub servers; any other server has only
     * its sub servers visited. A null server adds nothing.
     */
    public void getSelectedItems(VMVirtualMachineServerInfo vMVirtualServerInfo){
		if(vMVirtualServerInfo!=null)
		{
		        VMServerType typestr= vMVirtualServerInfo.getType();
				// && binds tighter than ||, so this reads as (VM array non-null and non-empty) or
				// type "VMWARE_CLUSTER".
				if(vMVirtualServerInfo.getVirtualMachineInfos()!=null && vMVirtualServerInfo.getVirtualMachineInfos().length>0 || "VMWARE_CLUSTER".equals(typestr.getType()))
				{
					VmMachineInfo[] children = vMVirtualServerInfo.getVirtualMachineInfos();
					for(int i=0;i<children.length;i++)
					{	
							if(children[i].isSelected())
							{
								selected.add((BaseVMInfo) children[i]);
								counter = counter + 1;							}
					}
					if(vMVirtualServerInfo.getVirtualServerInfos().length>0)
					{
						for (int i=0; i<vMVirtualServerInfo.getVirtualServerInfos().length; i++) 
						  {
								getSelectedItems(vMVirtualServerInfo.getVirtualServerInfos()[i]);
						  }
					}
				}
				else
				{
					for (int i=0; i<vMVirtualServerInfo.getVirtualServerInfos().length; i++) 
		 			  {
		 					getSelectedItems(vMVirtualServerInfo.getVirtualServerInfos()[i]);					
		 				}		
				}	
		}
		
	}
    
    /**
	 * This method will create local copy of savedList
	 * @param savedClients saved client names, may be null
	 */
    public void setSavedClients(String [] savedClients)
    {
    	// Replaces any earlier list; a null array leaves an empty list, so later matching runs
    	// against no entries instead of being skipped.
    	savedList=new ArrayList();
    	if(savedClients != null){
    	savedList.addAll(Arrays.asList(savedClients));
    	}
    }
    /**
     * Orders null servers and servers with null names first, then compares names ignoring case;
     * when both arguments are null, the first still sorts first.
     */
    private class VmServerInfoComparator implements Comparator<VMVirtualMachineServerInfo>{
	@Override
	public int compare(VMVirtualMachineServerInfo o1, VMVirtualMachineServerInfo o2) {
		if (o1 == null)
		    return -1;
		if (o2 == null)
		    return 1;
		if (o1.getVServerName() == null)
		    return -1;
		if (o2.getVServerName() == null)
		    return 1;
		return o1.getVServerName().compareToIgnoreCase(o2.getVServerName()) ;
		}
    }
}
