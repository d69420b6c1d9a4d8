/*
 * Shows a checkbox tree of virtual machine servers, loaded asynchronously from the server's policy
 * delegate, and feeds the machines of the selected server into the parent dialog's table.
 * performBrowse clears the tree and asks VirtualMachinesProvider to fetch the hierarchy. Its
 * modelUpdated callback stores the result and calls refreshUI, which builds nodes for server
 * entries, marks machines named in the saved list as selected and rolls the selection state up to
 * parent servers. Selecting a node sends that server's machines to BrowseDialog.resetTable, and
 * getSelectedVM walks the fetched hierarchy for checked machines. setSavedClients must be called
 * before a browse for saved names to preselect machines, and m_parent must be a BrowseDialog
 * because it is cast to one throughout.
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
import vrts.nbu.admin.policymgmt.VMVirtualMachineServerInfo;
import vrts.nbu.admin.policymgmt.VmMachineInfo;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.utilities.AlphaNumericComparator;
import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

public class VMTreePane extends JPanel

{

	/**
	 * Supplies the subject and server name used to look up the server portal and delegates for
	 * every fetch.
	 */
	private UIArgumentSupplier m_argSupplier = null;
	/**
	 * Non-null only between showBusy(true) and showBusy(false); a fresh animation is created for
	 * each busy period.
	 */
	private BusyAnimation busyAnimation = null;
	/**
	 * Host names, machine names and UUIDs to preselect; while it is null no machine is marked from
	 * it.
	 */
	private ArrayList savedList = null;
	public JVTree tree_ ; 
	private JVTreePane treePane_= null ;
	/**
	 * Backing model; performBrowse sets its root to null and refreshUI installs a new hidden root
	 * after each fetch.
	 */
	public DefaultTreeModel treeModel_ = null ; 
	/**
	 * Checkbox state map shared with the tree pane and handed to every CheckboxTreeNode created
	 * here.
	 */
	private CheckBoxTreeMap checkBoxTreeMap_;
	/**
	 * Created on the first fetch and reused, so every fetch reports back to the same listener
	 * object.
	 */
	private VirtualMachinesProvider vmMachinesProvider = null;
	/**
	 * Server asked for the machine list; on a non Hyper-V fetch a null value or the literal
	 * "MEDIA_SERVER" is replaced by the host session's server name, and the replacement is kept
	 * for later fetches.
	 */
	private String m_vmProxyServer ;
	/**
	 * Holds one hidden root whose only child is the node for the fetched top-level server object.
	 */
	public DefaultMutableTreeNode rootNodes_[];
	
	/**
	 * Selects the Hyper-V listing request instead of the normal listing in fetchDataInBackground.
	 */
	private boolean m_useHyperV = false;
	/**
	 * Written by the recursive selection checks and read by populateChild right after them; it
	 * holds the result for the last group of machines checked.
	 */
	private boolean partialSelection = false;
	private boolean fullSelected = false;
		
	/**
	 * Latest hierarchy from modelUpdated; it is null from performBrowse until the callback
	 * arrives, and getSelectedVM reads it.
	 */
	private VMVirtualMachineServerInfo m_virtualMachines = null;
	
	private HostSessionHelper _hostSessionPortal = null;
    private ServerPortal serverPortal = null;
	
	/**
	 * Hosting dialog, cast to BrowseDialog to refresh its table and its last-updated text.
	 */
	private JDialog m_parent = null;
	
	/**
	 * Creates the pane and builds its tree.
	 */
	public VMTreePane(UIArgumentSupplier argSupplier,String vmProxyServer, boolean useHyperV, JDialog parent)
	{
		m_argSupplier = argSupplier;
		m_vmProxyServer = vmProxyServer;
		m_useHyperV = useHyperV;
		m_parent = parent;
		
		// Only builds the empty tree and its listeners; no data is fetched until performBrowse is
		// called.
		init();
	}
	
	/**
	 * For each server, steps node forward in preorder with getNextNode and attaches that server's
	 * machines to the node reached. Machines whose host name, machine name, trimmed BIOS UUID or
	 * trimmed instance UUID equals a saved entry are marked selected. For two servers, the first
	 * server's machines go to node's next preorder node and the second server's machines to the
	 * node after it.
	 */
	private ArrayList findChildNodesForCluster(VMVirtualMachineServerInfo[] vMachineServerInfos ,CheckboxTreeNode node){
		ArrayList child = new ArrayList();
		
		for(int i=0;i<vMachineServerInfos.length;i++){
			node = (CheckboxTreeNode)node.getNextNode();
			VmMachineInfo[] vmMachineInfos = vMachineServerInfos[i].getVirtualMachineInfos();
			if(vmMachineInfos.length > 0){
				for(int j=0; j<vmMachineInfos.length; j++){
					
					if(savedList != null){
						for(int k=0;k<savedList.size();k++){
	                		
							if(vmMachineInfos[j].getHostName().equals((String)savedList.get(k))){
	                				vmMachineInfos[j].setSelected(true);
	                		}else if(vmMachineInfos[j].getVirtualMachineName().equals((String)savedList.get(k))){
	                			vmMachineInfos[j].setSelected(true);
	                		}
	                		else if(vmMachineInfos[j].getVmBIOSUUID().trim().equals((String)savedList.get(k))){
	                			vmMachineInfos[j].setSelected(true);
	                		}
	                		else if(vmMachineInfos[j].getVmInstanceUUID().trim().equals((String)savedList.get(k))){
	                			vmMachineInfos[j].setSelected(true);
	                		}
	                		
						}
	                }
					vmMachineInfos[j].setTreeNode(node);
	                child.add(vmMachineInfos[j]);
	                node.children();
				}
			}
		}
		return child;
	}
	/**
	 * Accumulator filled by populateVm across its recursive calls; nothing here clears it.
	 */
	ArrayList child = new ArrayList();
	/**
	 * If the server has machines and an empty sub-server array, its machines are marked against
	 * the saved list (DNS name included, trimmed) and attached to node. Otherwise node advances in
	 * preorder once per sub-server and recursion continues from there.
	 */
	private void populateVm(CheckboxTreeNode node, VMVirtualMachineServerInfo vMVirtualServerInfo) {
	
		// The sub-server array must be non-null here, because its length is read whenever the
		// machine array is non-empty.
		if(vMVirtualServerInfo.getVirtualMachineInfos() != null && vMVirtualServerInfo.getVirtualMachineInfos().length > 0 && vMVirtualServerInfo.getVirtualServerInfos().length == 0){

			VmMachineInfo[] vmMachineInfos = vMVirtualServerInfo.getVirtualMachineInfos();
			if(vmMachineInfos.length > 0){
				for(int j=0; j<vmMachineInfos.length; j++){
					if(savedList != null){
						for(int k=0;k<savedList.size();k++){
	                		
							if(vmMachineInfos[j].getHostName().equals((String)savedList.get(k))){
	                				vmMachineInfos[j].setSelected(true);
	                		}else if(vmMachineInfos[j].getVirtualMachineName().equals((String)savedList.get(k))){
	                			vmMachineInfos[j].setSelected(true);
	                		}
	                		else if(vmMachineInfos[j].getVmBIOSUUID().trim().equals((String)savedList.get(k))){
	                			vmMachineInfos[j].setSelected(true);
	                		}
	                		else if(vmMachineInfos[j].getVmInstanceUUID().trim().equals((String)savedList.get(k))){
	                			vmMachineInfos[j].setSelected(true);
	                		}
	                		else if(vmMachineInfos[j].getDnsName().trim().equals((String)savedList.get(k))){
	                			vmMachineInfos[j].setSelected(true);
	                		}
	                		
						}
	                }
					System.out.println("**** >>> "+vmMachineInfos[j].getDnsName());
					System.out.println("**** >>> "+node);
					vmMachineInfos[j].setTreeNode(node);
	                child.add(vmMachineInfos[j]);
				}
			}
			return ;
		}
		for(int i=0;i<vMVirtualServerInfo.getVirtualServerInfos().length;i++){
			node = (CheckboxTreeNode)node.getNextNode();
			
			System.out.println("JJJ*** "+node);
	
            if(vMVirtualServerInfo.getVirtualServerInfos()[i].getVServerName() != null && vMVirtualServerInfo.getVirtualServerInfos()[i].getType().getType() != null){
                    populateVm(node, vMVirtualServerInfo.getVirtualServerInfos()[i]);
            }else{
            	
                populateVm(node, vMVirtualServerInfo.getVirtualServerInfos()[i]);
            }
	    }
		
	}
	
	/**
	 * Breadth-first walk that collects every machine under the given server. tempList is a FIFO
	 * queue: servers expand into their sub-servers and machines, and machines go to leafList. For
	 * a cluster with hosts A and B and a direct machine c1, the queue starts as [A,B,c1]. Taking A
	 * appends a1 and a2, and taking B appends b1, so the result is c1, a1, a2, b1.
	 */
	private ArrayList populateVmR(CheckboxTreeNode node, VMVirtualMachineServerInfo vMVirtualServerInfo){
		ArrayList tempList = new ArrayList();
		ArrayList leafList = new ArrayList();
		// The queue is seeded with the root's child servers and the VMs directly under the root.
		if(vMVirtualServerInfo.getVirtualServerInfos() != null)
			getVSInfo(vMVirtualServerInfo,tempList,node);
		if(vMVirtualServerInfo.getVirtualMachineInfos() != null)
			getVMInfo(vMVirtualServerInfo,tempList);
		while(tempList.size()>0){
			System.out.println("*&&& >>"+node.getNextNode());
			
			// Removing from the front is what makes the walk breadth-first rather than
			// depth-first.
			Object obj = tempList.remove(0);
			
			if(obj instanceof  VMVirtualMachineServerInfo){
				System.out.println("*&&&%$$ >>"+node.getNextNode());
				VMVirtualMachineServerInfo item = (VMVirtualMachineServerInfo)obj;
				if(item.getVirtualServerInfos()!= null){

					node = (CheckboxTreeNode)node.getNextNode();
					getVSInfo(item,tempList,node);
				}
				if(item.getVirtualMachineInfos() != null){
					getVMInfo(item,tempList);
				}
			}else{
				VmMachineInfo item = (VmMachineInfo)obj;
				
				leafList.add(item);
			}
		}
		return leafList;
	}
	/**
	 * Appends every sub-server to the queue; the array must be non-null.
	 */
	public void getVSInfo(VMVirtualMachineServerInfo vMVirtualServerInfo,ArrayList tempList, CheckboxTreeNode node){
		VMVirtualMachineServerInfo[] temVmServer = vMVirtualServerInfo.getVirtualServerInfos();
		for(int i=0;i<temVmServer.length;i++){
				tempList.add(temVmServer[i]);
			}
	
	}
	
	/**
	 * Points each machine at its server's current tree node before queueing it, so a table row can
	 * be traced back to a checkbox node. That node is set when the server's node or its parent
	 * node is selected in the tree.
	 */
	public void getVMInfo(VMVirtualMachineServerInfo vMVirtualServerInfo,ArrayList tempList){
		VmMachineInfo[] temVmServer = vMVirtualServerInfo.getVirtualMachineInfos();
		for(int i=0;i<temVmServer.length;i++){
				temVmServer[i].setTreeNode(vMVirtualServerInfo.getTreeNode());
				tempList.add(temVmServer[i]);
			}
  	
	}
	/**
	 * Initializes the class.
	 */
    public void init() 
    {
    	// Builds a model with a placeholder root, the checkbox map and the tree pane, registers
    	// the selection listener, installs checkbox editing and places the pane so it fills this
    	// panel.
    	setLayout(new GridBagLayout());	 
    	    
        // Placeholder root, replaced once refreshUI runs after a fetch.
        treeModel_ = new DefaultTreeModel(new DefaultMutableTreeNode(""));
        checkBoxTreeMap_  = new CheckBoxTreeMap(treeModel_);
        treePane_ = new JVTreePane(checkBoxTreeMap_);
        tree_ = treePane_.getTree();
        tree_.setRootVisible(false);
        tree_.setBackground(Color.white);
        
       
        // On selection, binds the node to the map and dialog and re-points each child's data to
        // its node. It then builds the table rows: an error row if the server is inaccessible,
        // then its machines marked from the saved list. For the cluster type these rows are
        // replaced by every machine found beneath the node. The rows are then passed to
        // resetTable.
        tree_.addTreeSelectionListener(new TreeSelectionListener() {
        	public void valueChanged(TreeSelectionEvent e)
            {
                CheckboxTreeNode node = (CheckboxTreeNode) tree_.getLastSelectedPathComponent();
                // A null component arrives when the selection is cleared, for example when
                // performBrowse resets the root.
                if (node == null) {
                    return;
                }
                node.setCheckBoxTreeMap_(checkBoxTreeMap_);
                node.setM_parent((BrowseDialog)m_parent);
                Enumeration childEnum = node.children();
                ArrayList childList = new ArrayList();
	            while(childEnum.hasMoreElements()){
	            	Object child =(Object) childEnum.nextElement();
	            	((BaseVMInfo)((CheckboxTreeNode)child).getUserObject()).setTreeNode((DefaultMutableTreeNode)child);
	            	
	            }
				if(node.getUserObject() instanceof VMVirtualMachineServerInfo){
					VMVirtualMachineServerInfo vMVirtualServerInfo = ((VMVirtualMachineServerInfo)node.getUserObject());
					vMVirtualServerInfo.setTreeNode(node);
					if(vMVirtualServerInfo.isInaccessible()){
						// The placeholder row shows the server's error string as its name and
						// carries the server's type.
						VMVirtualMachineServerInfo inaccessibleVM = new VMVirtualMachineServerInfo();
						inaccessibleVM.setVServerName(vMVirtualServerInfo.getErrorString());
						// flag value marking the entry as inaccessible
						inaccessibleVM.setFlags(8L);
						inaccessibleVM.setType(vMVirtualServerInfo.getType());
						childList.add(inaccessibleVM);
					}
					VmMachineInfo[] vmMachineInfos = ((VMVirtualMachineServerInfo)node.getUserObject()).getVirtualMachineInfos();
	   					
					if(vmMachineInfos != null){
	   						if(vmMachineInfos.length > 0){
	   							for(int i=0;i<vmMachineInfos.length;i++){
	   								
	   								if(savedList != null){
	   									for(int j=0;j<savedList.size();j++){
	   										
	   										// Matching here checks host name, machine name and
	   										// trimmed UUIDs, but not the DNS name that populateVm
	   										// also checks.
	   										if(vmMachineInfos[i].getHostName().equals((String)savedList.get(j))){
		                   				vmMachineInfos[i].setSelected(true);
		                   			}else if(vmMachineInfos[i].getVirtualMachineName().equals((String)savedList.get(j))){
		                				vmMachineInfos[i].setSelected(true);
		                			}
	   											else if(vmMachineInfos[i].getVmBIOSUUID().trim().equals((String)savedList.get(j))){
			                			vmMachineInfos[i].setSelected(true);
			                		}
			                		else if(vmMachineInfos[i].getVmInstanceUUID().trim().equals((String)savedList.get(j))){
			                			vmMachineInfos[i].setSelected(true);
			                		}
		                   			}
	   								}
	   								vmMachineInfos[i].setTreeNode(node);
	   			                childList.add(vmMachineInfos[i]);
	   							}
	   						}
	   					}
					// For a cluster, the rows built above, including any inaccessible placeholder,
					// are replaced by the breadth-first list of all machines under it. The
					// server's type string must be non-null.
					if(vMVirtualServerInfo.getType().getType().equals("VMWARE_CLUSTER")){
						childList = populateVmR(node,vMVirtualServerInfo);
					}
					((BrowseDialog)m_parent).resetTable(childList);                                                    
				}
				tree_.setSelectedNode(node);
               
            }
         });
        
        CheckBoxCellEditToolkit cbToolkit = new CheckBoxCellEditToolkit();
		cbToolkit.install(tree_);
		
        JPanel browsePanel = new JPanel(new GridBagLayout());
        
        // Grid cell with weights 1.0 and fill BOTH, so the tree grows with the panel.
        GUIHelper.addTo(browsePanel, treePane_, 0,2,1,1,1.0,1.0, GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,new Insets(0,0,0,0),0,0);
        GUIHelper.addTo(this, browsePanel, 0,3,1,1,1.0,1.0, GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,new Insets(0,0,0,0),0,0);
    }   
    
    /**
     * Needs setSavedClients to have been called first, since the saved list is read without a null
     * check. Values are compared untrimmed, except the DNS name, which is trimmed as when selecting.
     */
    public void removeFromSavedList(VmMachineInfo vmMachineInfos){
    	
    	// Each entry is compared with host name, machine name, both UUIDs and trimmed DNS name;
    	// any match removes that entry.
    	for(int i=0;i<savedList.size();i++){
    		if (vmMachineInfos.getHostName().equals((String) savedList.get(i))){
    			savedList.remove(i);
    		} else if (vmMachineInfos.getVirtualMachineName().equals((String) savedList.get(i))){
    			savedList.remove(i);
    		} else if (vmMachineInfos.getVmBIOSUUID().equals((String) savedList.get(i))){
    			savedList.remove(i);
    		} else if (vmMachineInfos.getVmInstanceUUID().equals((String) savedList.get(i))){
    			savedList.remove(i);
    		} else if (vmMachineInfos.getDnsName().trim().equals((String) savedList.get(i))){
    			savedList.remove(i);
    		}
    	}
    }
    
    /**
     * Pushes a row's checked state from the table back into the tree. Editable items are ignored.
     * A node with children is updated through the map with the argument 1, and a leaf node with
     * the value itself.
     */
    public void setTreeNodeSelection(Object value){
		if(value instanceof BaseVMInfo) {
			if(((BaseVMInfo)value).isEditable())
				return;
			boolean state = ((BaseVMInfo) value).isSelected();
   			CheckboxTreeNode node = (CheckboxTreeNode)((BaseVMInfo)value).getTreeNode();
   			// Items never attached to a node have a null tree node and are skipped.
   			if (node != null) {
	   			if(node.getUserObject() instanceof BaseVMInfo)
	   			((BaseVMInfo)node.getUserObject()).setSelected(state);
	   			
	   			if(node.children() != null && node.children().hasMoreElements()){
	   				checkBoxTreeMap_.valueForPathChanged(new TreePath(node),new Boolean(state),1);
	   			}
	   			else {
	   				checkBoxTreeMap_.valueForPathChanged(new TreePath(node),new Boolean(state),value);
	   			}
   			}
		}
	}

    /**
     * Empties the tree and the stored hierarchy before the asynchronous fetch; the tree stays
     * empty until modelUpdated or stays empty after portalException.
     */
    public void performBrowse(int cacheFlag) {
    	rootNodes_ = null;
    	treeModel_.setRoot(null);
        m_virtualMachines = null;
		fetchDataInBackground(cacheFlag);
    }
    
    /**
     * Recurses into sub-servers and computes partialSelection for each group of machines it
     * reaches, so the field ends up with the last group's result. From populateChild the
     * sub-server array is empty rather than null, so the empty-array branch runs on the machines
     * directly.
     */
    private void CheckPartialSelectionInChilds(VMVirtualMachineServerInfo vMVirtualServerInfo){
    	if(vMVirtualServerInfo.getVirtualMachineInfos() != null && 
    			vMVirtualServerInfo.getVirtualMachineInfos().length > 0 && 
    			vMVirtualServerInfo.getVirtualServerInfos() == null){
    		partialSelection = checkForPartialSelection(vMVirtualServerInfo.getVirtualMachineInfos());
		}else{
			if(vMVirtualServerInfo.getVirtualServerInfos().length > 0)
			{
				for(int i=0;i<vMVirtualServerInfo.getVirtualServerInfos().length;i++)
				{
					CheckPartialSelectionInChilds(vMVirtualServerInfo.getVirtualServerInfos()[i]);
		        }
		     }else{
		    	 partialSelection = checkForPartialSelection(vMVirtualServerInfo.getVirtualMachineInfos());
		    }  
		 }
		return;
    }
    
    
    /**
     * True only when at least one machine is selected and at least one is not. For example,
     * [selected, unselected] gives true, while [selected, selected], all unselected, empty or null
     * give false.
     */
    private boolean checkForPartialSelection(VmMachineInfo[] children)
    {
    	boolean partialSelection = false;
    	boolean anyoneselected = false;
    	boolean allselected = true;
    	
    	// Find what level of selection we have
    	if(children != null){
	    	for (int i = 0; i < children.length; i++){
	    		if (children[i].isSelected()){
	    				anyoneselected = true;
	    		}
	    		else{
	    			allselected = false;
	    		}
	    	}
    	}
    	
    	if (anyoneselected && (allselected != true)){
   		 	return true;
    	}
    	
    	return false;
    }
    
    /**
     * Builds nodes recursively. For a server with machines and no sub-servers, it applies the
     * saved list, computes partial and full selection and marks the server selected if either
     * holds, then returns. Otherwise each sub-server with a name and a type gets its own child
     * node. Sub-servers lacking either get no node, and their content is built under the current
     * node. The selection state is then rolled up from node.
     */
    private void populateChild(CheckboxTreeNode node, VMVirtualMachineServerInfo vMVirtualServerInfo) {
		
		if(vMVirtualServerInfo.getVirtualMachineInfos() != null && vMVirtualServerInfo.getVirtualMachineInfos().length > 0 && vMVirtualServerInfo.getVirtualServerInfos().length == 0){
			VmMachineInfo[] vmMachineInfos = vMVirtualServerInfo.getVirtualMachineInfos();
			setSavedClients(vmMachineInfos);
			CheckPartialSelectionInChilds(vMVirtualServerInfo);
    		CheckFullSelectionInChilds(vMVirtualServerInfo);
    		// When neither flag is true, the server's own selected state is left untouched.
    		if(partialSelection){
    			vMVirtualServerInfo.setPartialSelection(true);
    			vMVirtualServerInfo.setSelected(true);
    		}
	    	if(fullSelected){
	    		vMVirtualServerInfo.setFullySelected(true);
	    		vMVirtualServerInfo.setSelected(true);
	    	}
			return ;
		}
		VMVirtualMachineServerInfo vmServerInfos[] = vMVirtualServerInfo.getVirtualServerInfos();
        // Sorted so that child nodes appear in alphanumeric order of the servers.
        Arrays.sort(vmServerInfos, AlphaNumericComparator.INSTANCE);;
		for(int i=0;i<vMVirtualServerInfo.getVirtualServerInfos().length;i++){
			
            if(vMVirtualServerInfo.getVirtualServerInfos()[i].getVServerName() != null && vMVirtualServerInfo.getVirtualServerInfos()[i].getType().getType() != null){
            	CheckboxTreeNode childNode = new CheckboxTreeNode(vMVirtualServerInfo.getVirtualServerInfos()[i],checkBoxTreeMap_);
            	node.setM_parent((BrowseDialog)m_parent);
            		childNode.setM_parent((BrowseDialog)m_parent);
            		node.add(childNode);
    				populateChild(childNode, vMVirtualServerInfo.getVirtualServerInfos()[i]);
            }else{
            	
                populateChild(node, vMVirtualServerInfo.getVirtualServerInfos()[i]);
            }
	    }
		CheckboxTreeNode parentNode = node;
		// Runs after the whole subtree is built, so the roll-up sees the final state of every
		// child.
		setSelectionState(parentNode);
	}
	/**
	 * Only ever sets selection and never clears it. Comparisons here are untrimmed, unlike the
	 * trimmed UUID checks in the tree listener.
	 */
	private void setSavedClients(VmMachineInfo[] vmMachineInfos){
		for (int i = 0; i < vmMachineInfos.length; i++) {
			if (savedList != null) {
				for (int j = 0; j < savedList.size(); j++) {
					if (vmMachineInfos[i].getHostName().equals(
									(String) savedList.get(j))) {
						vmMachineInfos[i].setSelected(true);
					} else if (vmMachineInfos[i].getVirtualMachineName()
							.equals((String) savedList.get(j))) {
						vmMachineInfos[i].setSelected(true);
					} else if (vmMachineInfos[i].getVmBIOSUUID().equals(
									(String) savedList.get(j))) {
						vmMachineInfos[i].setSelected(true);
					} else if (vmMachineInfos[i].getVmInstanceUUID().equals(
									(String) savedList.get(j))) {
						vmMachineInfos[i].setSelected(true);
					}
				}
			}
		}
	}
	/**
	 * Walks from parentNode towards the root. At each server it recomputes partial and full
	 * selection from its direct sub-servers and sets selected equal to full. It stops at a null
	 * parent or at a parent whose type is "ROOT", so that node is not recomputed. refreshUI
	 * attaches the top node to the hidden root only after populateChild, so the walk from the top
	 * node ends on a null parent instead of reaching the root's String user object.
	 */
	private void setSelectionState(CheckboxTreeNode parentNode)
	{
	    boolean isRoot = false;
	    if ( parentNode != null )
	    {
	        do {
	        	VMVirtualMachineServerInfo server =  (VMVirtualMachineServerInfo)parentNode.getUserObject();
	        	boolean partialSelection =  checkForPartialSelectionInVMVirtualMachineServerInfo(((VMVirtualMachineServerInfo)parentNode.getUserObject()).getVirtualServerInfos());
	        	((VMVirtualMachineServerInfo)parentNode.getUserObject()).setPartialSelection(partialSelection);
	            
	        	boolean fullselection = checkForFullSelectionInVMVirtualMachineServerInfo(((VMVirtualMachineServerInfo)parentNode.getUserObject()).getVirtualServerInfos());
	        	((VMVirtualMachineServerInfo)parentNode.getUserObject()).setFullySelected(fullselection);
	        	((VMVirtualMachineServerInfo)parentNode.getUserObject()).setSelected(fullselection);
	        	
	        	parentNode = (CheckboxTreeNode)parentNode.getParent();
	        	if(parentNode == null || ((VMVirtualMachineServerInfo)parentNode.getUserObject()).getType().getType().equals("ROOT"))
	        		isRoot = true;
	        }while(!isRoot);
	    }
	}


	/**
	 * True only for a non-empty array in which every child is selected and not partially selected.
	 * For example, [selected, selected] gives true, [selected, selected+partial] gives false and
	 * an empty array gives false.
	 */
	private boolean checkForFullSelectionInVMVirtualMachineServerInfo(VMVirtualMachineServerInfo[] children) {
		boolean fullselection = true;
		VMVirtualMachineServerInfo child = null;
    	if(children.length > 0){
	    	for (int i = 0; i < children.length; i++)
	    	{
	    		child = children[i];
	    		
	    		if ( child instanceof BaseVMInfo){
		    		if (!child.isSelected() && !child.isFullySelected()){
		                fullselection = false;
		    		}else if (!child.isSelected() || child.isPartialSelection()){
		                fullselection = false;
		    		}
	    		}
	    	}
    	}
    	else{
    		fullselection = false;
    	}
    
    	return fullselection;
	}
	/**
	 * Mirrors CheckPartialSelectionInChilds and leaves fullSelected holding the result for the
	 * last group of machines reached.
	 */
	private void CheckFullSelectionInChilds(VMVirtualMachineServerInfo vMVirtualServerInfo){
		if(vMVirtualServerInfo.getVirtualMachineInfos() != null && 
				vMVirtualServerInfo.getVirtualMachineInfos().length > 0 && 
				vMVirtualServerInfo.getVirtualServerInfos() == null){
			fullSelected = checkForFullSelection(vMVirtualServerInfo.getVirtualMachineInfos());
		}
		else{
			if(vMVirtualServerInfo.getVirtualServerInfos().length > 0)
			{
				for(int i=0;i<vMVirtualServerInfo.getVirtualServerInfos().length;i++)
				{
		
					CheckFullSelectionInChilds(vMVirtualServerInfo.getVirtualServerInfos()[i]);
		        }
		    }else{
		    	fullSelected = checkForFullSelection(vMVirtualServerInfo.getVirtualMachineInfos());
		    }  
		 }
    }
	
	/**
	 * True unless some machine is unselected, so a null or empty array gives true; populateChild
	 * calls it only with at least one machine.
	 */
	private boolean checkForFullSelection(VmMachineInfo[] children)
	{
		boolean fullselection = true;
		if(children != null){
	    	for (int i = 0; i < children.length; i++){
	    		if (!children[i].isSelected()){
	    			fullselection = false;
	    		}
	    	}
	    }
	    return fullselection;
	}
	
	public void scanTreeNode(CheckboxTreeNode node){
    	
    }
	
    /**
     * A null result leaves the tree empty. Otherwise the node tree is built under a hidden root,
     * the first level is expanded and the top node is selected, which lets the listener fill the
     * table. The last-updated time is then shown.
     */
    private void refreshUI(VMVirtualMachineServerInfo vmServerList){
    	VMVirtualMachineServerInfo test = vmServerList;
    	if(test != null)
    	{
    		rootNodes_ = new CheckboxTreeNode[1];

    		rootNodes_[0] = new CheckboxTreeNode("", checkBoxTreeMap_);
    		CheckboxTreeNode root =  new CheckboxTreeNode(test,checkBoxTreeMap_);
    		populateChild(root, test);
    		rootNodes_[0].add(root);
    		treeModel_.setRoot(rootNodes_[0]);
    		// expandAllNodes expands only the given node and its siblings, so only the first level
    		// below the hidden root opens.
    		expandAllNodes((DefaultMutableTreeNode)rootNodes_[0].getFirstChild());
    		tree_.setSelectedNode(root);
    		populateUpdateTime(vmServerList);
        }
    }
	/**
	 * True if any child is partially selected, or if at least one child is selected and fully
	 * selected while another is neither. For example, [full, none] gives true, [full, partial]
	 * gives true, [full, full] gives false and [none, none] gives false.
	 */
	private boolean checkForPartialSelectionInVMVirtualMachineServerInfo(VMVirtualMachineServerInfo[] children)
    {
    	boolean partialSelection = false;
    	boolean anyoneselected = false;
    	boolean allselected = true;
    	
    	VMVirtualMachineServerInfo child = null;
    	
		// Find what level of selection we have
		for (int i = 0; i < children.length; i++){
			
			if ((children[i]) instanceof VMVirtualMachineServerInfo ){
				child = (VMVirtualMachineServerInfo) children[i];
			}
			if (child instanceof BaseVMInfo) {
				if (child.isSelected() && child.isFullySelected()){
					anyoneselected = true;
				}
				else if(child.isPartialSelection()){
					partialSelection = true; 
				}
				else{
					allselected = false;
				}
			}
			else{
				if (child.isSelected()){
					anyoneselected = true;
				}
				else{
	    			allselected = false;
				}
			}
		}

		if (anyoneselected && (allselected != true)){
		 	return true;
		}
		if(partialSelection)
			return true;
    	return false;
    }
	/**
	 * Takes the newest cache time among the top server's direct sub-servers, converts it from
	 * CORBA time to milliseconds and shows it formatted. For times [0, 50, 30], the zero is taken
	 * first, replaced by 50 because the running value is still 0, and 30 is lower, so 50 is shown.
	 * With no sub-servers the time passed on is 0.
	 */
	private void populateUpdateTime(VMVirtualMachineServerInfo vmServerList){
		long lastUpdateTime = 0;
		long currentUpdateTime = 0;
		
		VMVirtualMachineServerInfo[] vmVInfos = vmServerList.getVirtualServerInfos();
		for(int i=0;i<vmVInfos.length;i++){
			if(lastUpdateTime == 0){
				lastUpdateTime = vmVInfos[i].getCacheTime();
			}
			else {
				currentUpdateTime = vmVInfos[i].getCacheTime();
				if(currentUpdateTime > lastUpdateTime)
					lastUpdateTime = currentUpdateTime;
			}
		}

		((BrowseDialog)m_parent).setLastUpdatedText(ResourceTranslator.formatDateTime(new Date(SharedUtil.getMilliSecsFromCORBATime(lastUpdateTime))));
	}
	 /**
	  * Expands the node and each of its following siblings, one level only.
	  */
	 void expandAllNodes(DefaultMutableTreeNode node)
	    {
	    	while (node != null)
	    	{
	            expandNode(node);
	            node = node.getNextSibling();
	        }
	    }
	    
	    void expandNode(DefaultMutableTreeNode node)
	    {
	    	if(node == null)
	    		return;
	    	
	    	// convert node to treepath
	        TreePath path = new TreePath(node.getPath());
	        
	        // expand the path
	        tree_.expandPath(path);
	        
	        // Notifies the tree's expansion listeners of the path that was just expanded.
	        tree_.fireTreeExpanded(path);
	    }
	    
	    
	/**
	 * The Hyper-V path passes the proxy name as given. The other path first resolves the portal
	 * and the host session so that a missing proxy or the literal "MEDIA_SERVER" can be replaced
	 * by the host session's server name.
	 */
	private void fetchDataInBackground(int cacheFlag) 
	{
		if (vmMachinesProvider == null) {
			vmMachinesProvider = new VirtualMachinesProvider();
		}
		if(m_useHyperV){
			vmMachinesProvider.fetchHyperVMachine(m_vmProxyServer,cacheFlag);
		}
		else{
			serverPortal = PortalControl.getServerPortal(m_argSupplier.getSubject(), m_argSupplier.getServerName());
			_hostSessionPortal = DelegateControl.getServerDelegate(m_argSupplier.getSubject(),m_argSupplier.getServerName()).getHostSessionPortal();
		        
			if(m_vmProxyServer != null){
				if(m_vmProxyServer.equals("MEDIA_SERVER"))
					m_vmProxyServer = _hostSessionPortal.getServerName();
			}
			else{
				m_vmProxyServer = _hostSessionPortal.getServerName();
			}
			vmMachinesProvider.fetchVirtualMachines(m_vmProxyServer,cacheFlag);
		}
	}

	/**
	 * Async execution call back.
	 */
	private class VirtualMachinesProvider implements
			IVirtualMachineListener 
	{
		public VirtualMachinesProvider()
		{
		}

		/**
		 * Shows the busy state, then asks the policy delegate for the list with this object as
		 * listener; the result arrives later through modelUpdated or portalException.
		 */
		public void fetchVirtualMachines(String vmProxyServer,int cacheFlag) 
		{
			showBusy(true);
			
			ServerPortal serverPortal = PortalControl.getServerPortal(m_argSupplier);
			IPolicyDelegate policyDelegate = serverPortal.getPolicyDelegate();
			policyDelegate.getAllVMsList(vmProxyServer, this,cacheFlag);
		}
		
		public void fetchHyperVMachine(String hypervMachine,int cacheFlag) 
		{
			showBusy(true);
			
			ServerPortal serverPortal = PortalControl.getServerPortal(m_argSupplier);
			IPolicyDelegate policyDelegate = serverPortal.getPolicyDelegate();
			// bit 4 requests the Hyper-V listing
			policyDelegate.getAllVMsList((hypervMachine == null ? "" : hypervMachine.trim()), this,(cacheFlag|4));
		}

		/**
		 * @see IVirtualMachineListener#modelUpdated(VirtualMachineEvent)
		 */
		public void modelUpdated(VirtualMachineEvent event) 
		{
			// Stores the result before refreshUI so that getSelectedVM sees the same hierarchy the
			// tree was built from.
			m_virtualMachines = event.getVMServerList();
			showBusy(false);
			refreshUI(m_virtualMachines);
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		
		/**
		 * @see IVirtualMachineListener#portalException(PortalExceptionEvent)
		 */
		public void portalException(PortalExceptionEvent e) 
		{
			// Shows the exception's message in an attention dialog; the tree stays as
			// performBrowse left it, empty.
			AttentionDialog.showMessageDialog(VMTreePane.this,e.getPortalException().getMessage(),
					LocalizedString.VM_BROWSE_DIALOG_TITLE, 0);
			showBusy(false);
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		
	}
    
    /**
	 * Displays a busy animation over this dialog.
	 * 
	 * @param busy
	 *            Sets an "I am busy" cursor and pane if T_RUE.
	 */
	private void showBusy(boolean busy)
	{
		// Kept local, so the value set when busy ends is not the cursor saved when busy began;
		// callers set the default cursor afterwards.
		Cursor oldCursor = null;
		
		if (busy)
		{
			// Store the old cursor (or null if there isn't one)...
			oldCursor = getCursor();
			// Change to a wait cursor...
			this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			
			// Display the busy animation...
			if (busyAnimation == null)
			{
				busyAnimation = new BusyAnimation();
				busyAnimation.showPane(this);
			}
		}
		else
		{
			// Reset the cursor from busy.
			this.setCursor(oldCursor);
			
			// Hide the busy animation...
			if (busyAnimation != null)
			{
				busyAnimation.hidePane();
				busyAnimation = null;
			}		
		}
	}

	public void setEnabledState(boolean enable){
		tree_.setEnabled(enable);
	}
	
	/**
	 * counter and selected are filled by getSelectedItems and reset by getSelectedVM.
	 */
	int counter=0;
	ArrayList selected = new ArrayList();
	
	/**
	 * Depth-first: appends the selected machines of each server and then recurses into its
	 * sub-servers. Results accumulate in the shared selected list without clearing it, so it is
	 * meant to be reached through getSelectedVM. A null server adds nothing.
	 */
	public void getSelectedItems(VMVirtualMachineServerInfo vMVirtualServerInfo) {
		
		if (vMVirtualServerInfo != null) {
			if (vMVirtualServerInfo.getVirtualMachineInfos() != null 
			  	&& vMVirtualServerInfo.getVirtualMachineInfos().length > 0) {
				VmMachineInfo[] children = vMVirtualServerInfo.getVirtualMachineInfos();

				for(int i = 0; i < children.length; i++)
				{
					if (children[i].isSelected())
					{
						selected.add(children[i]);
						counter++;
					}
				}
				if (vMVirtualServerInfo.getVirtualServerInfos().length > 0) {
					for (int i = 0; i < vMVirtualServerInfo.getVirtualServerInfos().length; i++) {

						getSelectedItems(vMVirtualServerInfo.getVirtualServerInfos()[i]);
					}
				}
			} else {
				for (int i = 0; i < vMVirtualServerInfo.getVirtualServerInfos().length; i++) {

					getSelectedItems(vMVirtualServerInfo.getVirtualServerInfos()[i]);
				}
			}
		}
	}

	/**
	 * Returns the same list object each time, so a later call also changes a list an earlier
	 * caller still holds. Before any fetch completes the hierarchy is null and the list is empty.
	 */
	public ArrayList getSelectedVM(){
		
		counter = 0;
		selected.clear();
		getSelectedItems(m_virtualMachines);
		return selected;
	}
	
	
	/**
	 * Null servers and servers with null names sort first; otherwise names compare
	 * case-insensitively.
	 */
	private class VmServerInfoComparator implements
			Comparator<VMVirtualMachineServerInfo> {

		@Override
		public int compare(VMVirtualMachineServerInfo o1,
				VMVirtualMachineServerInfo o2) {
			if (o1 == null) {
				return -1;
			}
			if (o2 == null) {
				return 1;
			}
			if (o1.getVServerName() == null) {
				return -1;
			}
			if (o2.getVServerName() == null) {
				return 1;
			}

			return (o1.getVServerName().compareToIgnoreCase(
					o2.getVServerName()));
		}
	}
	
	/**
	 * Replaces the saved list with a new list holding the given entries; a null array gives an
	 * empty list rather than null, so removeFromSavedList can still run.
	 */
	public void setSavedClients(String[] savedClients){
		savedList = new ArrayList();
		if(savedClients!= null)
			savedList.addAll(Arrays.asList(savedClients));
	}
	
}
