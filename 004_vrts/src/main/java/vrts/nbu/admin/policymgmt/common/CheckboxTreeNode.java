/*
 * Keeps tri-state checkbox selection consistent across a tree of virtual machine servers, clusters
 * and VMs, and mirrors it into a CheckBoxTreeMap and the BrowseDialog's VM table. Each node wraps
 * a user object, which is a String, a VMVirtualMachineServerInfo or another BaseVMInfo, and
 * instanceof tests on it choose the branches. The setSelected overloads are the entry points: they
 * set this node's flag, push it to children and VM lists, then have the parent recompute its state
 * through checkForOn, checkForOnCluster or turnOff. Those recomputations share the fullSelected
 * and partialSelection fields as scratch results, so CheckFullSelectionInChilds or
 * CheckPartialSelectionInChilds must run before its field is read. Results go both onto BaseVMInfo
 * flags and, as Integer NO_, FULL_ or PARTIAL_SELECTION, into the map for this node's path.
 */
package vrts.nbu.admin.policymgmt.common;

import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import vrts.common.swing.IconProvider;
import vrts.common.swing.tree.CheckBoxTreeMap;
import vrts.common.swing.tree.CheckBoxTreeValue;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.icache.misc.dto.VirtualMachineServerInfo;
import vrts.nbu.admin.policymgmt.BaseVMInfo;
import vrts.nbu.admin.policymgmt.VMServerType;
import vrts.nbu.admin.policymgmt.VMVirtualMachineServerInfo;
import vrts.nbu.admin.policymgmt.VmMachineInfo;
import vrts.shared.utilities.SharedUtil;

/**
 * checkBoxTreeMap_ and m_parent are dereferenced without null checks by the selection methods, so
 * both must be set, by the constructor and setM_parent, before any setSelected call.
 */
public class CheckboxTreeNode extends DefaultMutableTreeNode implements CheckBoxTreeValue, IconProvider, LocalizedConstants {
	
    /**
     * Loaded once at class initialization and shared by every node; both icon getters return it
     * for String user objects.
     */
    public static final ImageIcon m_ServerImageIcon = new ImageIcon(
            SharedUtil.getImage(SharedUtil.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_VIRTUAL_MACHINE)));
    /**
     * Returned by getLargeIcon for VirtualMachineInfo entries whose power state is not 0.
     */
    public static final ImageIcon m_VirtualMachineOnImageIcon = new ImageIcon(
            SharedUtil.getImage(SharedUtil.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GFs_VirtualMachine_On)));
    /**
     * Fallback icon for user objects no other rule matches, and for VirtualMachineInfo entries
     * whose power state is 0.
     */
    public static final ImageIcon m_VirtualMachineOffImageIcon = new ImageIcon(
            SharedUtil.getImage(SharedUtil.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GFs_VirtualMachine_Off)));    
    
    
  /**
   * Receives values through valueForPathChanged: Integer NO_SELECTION, FULL_SELECTION or
   * PARTIAL_SELECTION for a recomputed node, Boolean for direct children when a node is toggled.
   */
  CheckBoxTreeMap checkBoxTreeMap_ = null;
  /**
   * Parent Swing Object
   */
  private BrowseDialog m_parent = null;
  
  /**
   * Whether or not this node has been selected
   */
  boolean selected_ = false;
  
  /**
   * This tells if whole node is selected or not.
   */
  boolean fullSelected = false;
  
  /**
   * This tells if node is partially selected or not.
   */
  boolean partialSelection = false;
  
  /**
   * Array to hold selected VM info.
   */
  ArrayList<VmMachineInfo> selectedVms = new ArrayList<VmMachineInfo>();
  
  /**
   * Constant represents this node was never selected.
   */
  private static final int NO_SELECTION = 0;
  
  /**
   * Constant represents this node was fully selected.
   */
  private static final int FULL_SELECTION = 1;
  
  /**
   * Constant represents this node is partially selected.
   */
  private static final int PARTIAL_SELECTION = 2;
  
  /**
   * Constant for Cluster node type. 
   * This is used to set different data model for cluster 
   * and standalone host.  
   */
  public static final String VMWARE_CLUSTERNODE = "VMWARE_CLUSTER";
  
  /**
   * 
   * @param node
   * @param checkBoxTreeMap
   */
  public CheckboxTreeNode(Object node, CheckBoxTreeMap checkBoxTreeMap) {
    // The wrapped object becomes the Swing user object that every instanceof test in this class
    // inspects.
    super(node);
    this.checkBoxTreeMap_ = checkBoxTreeMap;
  }
  
  /**
   * Checks whether the parent node contains at least one child as partial selected or not. Needed for UI purpose.
   * @param vMVirtualServerInfo
   */
  private void CheckPartialSelectionInChilds( VMVirtualMachineServerInfo vMVirtualServerInfo ) {
      // Descends into sub-servers only when this server has no VMs. Such a server must return a
      // non-null sub-server array. partialSelection ends true if any server with VMs below is
      // partially selected.
      if( vMVirtualServerInfo.getVirtualMachineInfos() != null 
              && vMVirtualServerInfo.getVirtualMachineInfos().length > 0) {
          // Example: VMs selected, unselected, selected give true; all three selected give false.
          // The result replaces the field rather than being combined with it.
          partialSelection = checkForPartialSelection( vMVirtualServerInfo.getVirtualMachineInfos() );
      } else {
          boolean anyPartial = false;
          for( int i =0; i< vMVirtualServerInfo.getVirtualServerInfos().length; i++) {
              // Each recursive call overwrites the shared field, so its value is captured into
              // anyPartial right after the call; otherwise only the last sub-server would count.
              // Example: a partial sub-server followed by an untouched one leaves anyPartial true.
              CheckPartialSelectionInChilds(vMVirtualServerInfo.getVirtualServerInfos()[i]);
              anyPartial = anyPartial || partialSelection;
          }
          // A server with no VMs and an empty sub-server array ends with partialSelection false.
          partialSelection = anyPartial;
      }
  }
  
  /**
   * Checks whether the parent node contains at least one child as fully selected or not. Needed for UI purpose.
   * @param vMVirtualServerInfo
   */
  private void CheckFullSelectionInChilds( VMVirtualMachineServerInfo vMVirtualServerInfo ) {
      // Same walk as the partial check. fullSelected ends true only if every server with VMs
      // below is fully selected.
      if( vMVirtualServerInfo.getVirtualMachineInfos() != null 
              && vMVirtualServerInfo.getVirtualMachineInfos().length > 0) {
          // The array check counts a null or empty array as full, but this branch only runs when
          // the array has entries.
          fullSelected = checkForFullSelection( vMVirtualServerInfo.getVirtualMachineInfos() );          
      } else {
          boolean allFull = true;
          for( int i =0; i< vMVirtualServerInfo.getVirtualServerInfos().length; i++) {
              // As in the partial walk, the field is read into allFull after every call. Example:
              // a full sub-server then a partial one give true && false, so fullSelected ends
              // false.
              CheckFullSelectionInChilds(vMVirtualServerInfo.getVirtualServerInfos()[i]);
              allFull = allFull && fullSelected;
          }
          // With no sub-servers the loop does not run and the result stays true.
          fullSelected = allFull;
      }
  }
  
  public boolean isSelected() {
    return selected_;
  }

  public void setSelected(boolean selected) {
    // Only this node's flag is set; its children and VM lists are left as they are.
    selected_ = selected;
    CheckboxTreeNode parent = (CheckboxTreeNode)getParent();
    if(parent != null) {
      // Selecting passes the parent as both node and parentNode to checkForOn, so that method's
      // first branch runs only when the parent is itself already selected. Deselecting re-derives
      // the parent through turnOff.
      if(selected)
        parent.checkForOn(parent, selected, parent);
      else
        parent.turnOff(parent);
    }
  }
  
  /**
   * Applies the current selection to the children and the VMs of the given node and refreshes the table.
   */
  private void setChildrenTable(Enumeration<CheckboxTreeNode> children, Object node) {
      // Collects the VMs shown in the dialog's table. It stays empty when node is not a server, or
      // is a non-cluster server without VMs; the table is then reset to an empty list.
      ArrayList<VmMachineInfo> childNodes = new ArrayList<VmMachineInfo>();
        while (children.hasMoreElements()) {
          CheckboxTreeNode child = children.nextElement();
          System.out.println(child);
          // Only the user objects of direct children are marked; deeper descendants are not
          // visited here.
          if(child.getUserObject() instanceof BaseVMInfo)
              ((BaseVMInfo)child.getUserObject()).setSelected(selected_);
        }
        
        // node must be a CheckboxTreeNode, since it is cast before its user object is tested.
        if(((CheckboxTreeNode)node).getUserObject() instanceof VMVirtualMachineServerInfo ) {
            VMVirtualMachineServerInfo vMVirtualServerInfo = (VMVirtualMachineServerInfo)((CheckboxTreeNode)node).getUserObject();
            vMVirtualServerInfo.setSelected(selected_);
            VMServerType typestr=(((VMVirtualMachineServerInfo)((CheckboxTreeNode)node).getUserObject())).getType();
            // A server node without a VM array counts as having no VMs.
            int numberofvms = vMVirtualServerInfo.getVirtualMachineInfos() != null ? vMVirtualServerInfo.getVirtualMachineInfos().length : 0;
            // Cluster servers are handled even without a local VM array, because their VMs come
            // from VMServerNodeValues.getVMsforCluster.
            if(numberofvms > 0 || typestr.getType().equals(VMWARE_CLUSTERNODE)){
            if(typestr.getType().equals(VMWARE_CLUSTERNODE))
            {
                VMServerNodeValues nodevalues = new VMServerNodeValues();
                childNodes= nodevalues.getVMsforCluster((CheckboxTreeNode)node,vMVirtualServerInfo);
                CheckboxTreeNode currentnode = (CheckboxTreeNode)vMVirtualServerInfo.getTreeNode();
                for(int i= 0;i<childNodes.size();i++)
                {
                    VmMachineInfo item = childNodes.get(i);
                    item.setSelected(selected_);;
                    // Gathered VMs that are not yet bound to a tree node are bound to the cluster
                    // server's node; existing bindings are kept.
                    if(item.getTreeNode() == null) {
                        item.setTreeNode(currentnode);
                    }
                }
                //update parent
                if(currentnode != null) {
                    ((BaseVMInfo)currentnode.getUserObject()).setFullySelected(selected_);
                    ((BaseVMInfo)currentnode.getUserObject()).setPartialSelection(false);
                }
            } else {
                VmMachineInfo[] vmMachineInfo =vMVirtualServerInfo.getVirtualMachineInfos();
                if(vmMachineInfo != null && vmMachineInfo.length > 0) {
                        for(int j =0; j<vmMachineInfo.length;j++) {
                                vmMachineInfo[j].setSelected(selected_);
                                childNodes.add(vmMachineInfo[j]);
                        }
                }
                // The owner whose flags are updated is read from the server info, not from node.
                CheckboxTreeNode parent = (CheckboxTreeNode)vMVirtualServerInfo.getTreeNode();
                if(parent != null) {
                    // Every VM was just given selected_, so selecting yields full and deselecting
                    // yields unselect. Example: three VMs switched off make both checks false and
                    // set unselect.
                    if(checkForFullSelection( vmMachineInfo )) {
                        ((BaseVMInfo)parent.getUserObject()).setFullySelected( true );
                        ((BaseVMInfo)parent.getUserObject()).setPartialSelection( false );
                        ((BaseVMInfo)parent.getUserObject()).setUnselect( false );
                    } else if(checkForPartialSelection( vmMachineInfo )) {
                        ((BaseVMInfo)parent.getUserObject()).setFullySelected( false );
                        ((BaseVMInfo)parent.getUserObject()).setPartialSelection( true );
                        ((BaseVMInfo)parent.getUserObject()).setUnselect( false );
                    } else {
                        ((BaseVMInfo)parent.getUserObject()).setFullySelected( false );
                        ((BaseVMInfo)parent.getUserObject()).setPartialSelection( false );
                        ((BaseVMInfo)parent.getUserObject()).setUnselect( true );
                    }
                }
            }
           }
        }
        // updating the label values
        if(childNodes.size() > 0){
        	System.out.println("NNN "+selectedVms.size());
            // Every VM listed here has just been given this node's state.
            m_parent.setvmSerNumberLb("No.of Virtual Machines Selected : "+(selected_ ? childNodes.size() : 0));
        }
        
        // The table is reset on every call, even with an empty list, so m_parent must be set
        // first; the label is touched only when the list is non-empty.
        m_parent.resetTable(childNodes);
  }
  
  /**
   * 
   * @param children
   */
  private void setChildrenSelectedItem(Enumeration children, Object node, Object selectedItem) {
      // Single-item counterpart of setChildrenTable: direct children's BaseVMInfo objects take
      // selected_ and are collected first.
      ArrayList<BaseVMInfo> childNodes = new ArrayList<BaseVMInfo>();
      while (children.hasMoreElements()) {
        CheckboxTreeNode child = (CheckboxTreeNode)children.nextElement();
          if(child.getUserObject() instanceof BaseVMInfo) {
            ((BaseVMInfo)child.getUserObject()).setSelected(selected_);
            childNodes.add(((BaseVMInfo)child.getUserObject()));
          }
      }
        // node's VM array is consulted only when no child carried a BaseVMInfo; with such children
        // the server's flags are left to the parent's recomputation.
        if(((CheckboxTreeNode)node).getUserObject() instanceof VMVirtualMachineServerInfo && childNodes.size() ==0){
            VMVirtualMachineServerInfo vMVirtualServerInfo = (VMVirtualMachineServerInfo)((CheckboxTreeNode)node).getUserObject();
                VmMachineInfo[] vmMachineInfo =vMVirtualServerInfo.getVirtualMachineInfos();
                if(vmMachineInfo != null && vmMachineInfo.length > 0) {
                        for(int j =0; j<vmMachineInfo.length;j++) {
                            // When selectedItem is a VmMachineInfo, only the VM equal to it takes
                            // selected_; any other value, including null, applies selected_ to
                            // every VM.
                            if(selectedItem != null && selectedItem instanceof VmMachineInfo) {
                                if(vmMachineInfo[j].equals( selectedItem)) {
                                    vmMachineInfo[j].setSelected(selected_);
                                }
                            } else {
                                vmMachineInfo[j].setSelected(selected_);
                            }
                            // Every VM of the server is recorded, matched or not and selected or
                            // not; contains keeps each entry once across repeated calls.
                            // checkForOnCluster prefers this list over a fresh cluster lookup once
                            // it has entries.
                            if(!selectedVms.contains( vmMachineInfo[j]) ) {
                                selectedVms.add(vmMachineInfo[j]);
                            }
                                childNodes.add(vmMachineInfo[j]);
                        }
                }
                CheckboxTreeNode parent = (CheckboxTreeNode)vMVirtualServerInfo.getTreeNode();
                if(parent != null) {
                    // Here the VMs may differ. Example: three VMs with only the clicked one
                    // selected give full false and partial true, so the server becomes partial. A
                    // null or empty array counts as full.
                    if(checkForFullSelection( vmMachineInfo )) {
                        ((BaseVMInfo)parent.getUserObject()).setFullySelected( true );
                        ((BaseVMInfo)parent.getUserObject()).setPartialSelection( false );
                        ((BaseVMInfo)parent.getUserObject()).setUnselect( false );
                    } else if(checkForPartialSelection( vmMachineInfo )) {
                        ((BaseVMInfo)parent.getUserObject()).setFullySelected( false );
                        ((BaseVMInfo)parent.getUserObject()).setPartialSelection( true );
                        ((BaseVMInfo)parent.getUserObject()).setUnselect( false );
                    } else {
                        ((BaseVMInfo)parent.getUserObject()).setFullySelected( false );
                        ((BaseVMInfo)parent.getUserObject()).setPartialSelection( false );
                        ((BaseVMInfo)parent.getUserObject()).setUnselect( true );
                    }
                }
        }
        // updating the label values
        if(childNodes.size() > 0){
            System.out.println(selectedVms.size());
            // The count label is cleared, not recomputed, for single-item changes.
            m_parent.setvmSerNumberLb("");
        }
  }
 
  public void turnOff(CheckboxTreeNode parentNode) {
      // Callers in this class pass the node itself as parentNode, so the path written below is
      // that node's own. The child-node partial result is taken before the walks below run.
      boolean partialselection=checkForPartialSelection(this.children());
      checkForFullSelection(this.children());
      System.out.println(parentNode.getUserObject());
      // A BaseVMInfo user object is cast to VMVirtualMachineServerInfo, so it must be a server
      // here; String nodes skip the whole update.
      if(parentNode.getUserObject() instanceof BaseVMInfo) {
          // Both walks run before the branch so that fullSelected and partialSelection hold fresh
          // results when read.
          CheckFullSelectionInChilds((VMVirtualMachineServerInfo)parentNode.getUserObject());
          CheckPartialSelectionInChilds((VMVirtualMachineServerInfo)parentNode.getUserObject());
          ((BaseVMInfo)parentNode.getUserObject()).setSelected(false);
          // Partial wins over full. Deselecting can still yield FULL_SELECTION when every VM below
          // is still selected and no child node is partial; with neither, the node becomes
          // NO_SELECTION and unselect.
          if((partialselection || partialSelection)) {
              ((BaseVMInfo)parentNode.getUserObject()).setPartialSelection(true);
              ((BaseVMInfo)parentNode.getUserObject()).setFullySelected(false);
              ((BaseVMInfo)parentNode.getUserObject()).setUnselect(false);
              checkBoxTreeMap_.valueForPathChanged(new TreePath(this.getPath()), new Integer(PARTIAL_SELECTION));
          } else if(fullSelected) {
              ((BaseVMInfo)parentNode.getUserObject()).setPartialSelection(false);
              ((BaseVMInfo)parentNode.getUserObject()).setFullySelected(true);
              ((BaseVMInfo)parentNode.getUserObject()).setUnselect(false);
              checkBoxTreeMap_.valueForPathChanged(new TreePath(this.getPath()), new Integer(FULL_SELECTION));
          } else {
              ((BaseVMInfo)parentNode.getUserObject()).setPartialSelection(false);
              ((BaseVMInfo)parentNode.getUserObject()).setFullySelected(false);
              ((BaseVMInfo)parentNode.getUserObject()).setUnselect(true);
              checkBoxTreeMap_.valueForPathChanged(new TreePath(this.getPath()), new Integer(NO_SELECTION));
          }
      }
    
  }

  
  public void turnOff(Object value,CheckboxTreeNode parentNode) {
      
      CheckboxTreeNode child = null;
      boolean allDisabled = true;
      // Same recomputation as turnOff(CheckboxTreeNode), except that full also accepts the
      // child-node check. That check returns true when this node has no children, so a childless
      // server node that is not partial is reported FULL_SELECTION.
      boolean partialselection=checkForPartialSelection(this.children());
      boolean fullySelected=checkForFullSelection(this.children());
      
      if(parentNode.getUserObject() instanceof BaseVMInfo) {
          CheckFullSelectionInChilds((VMVirtualMachineServerInfo)parentNode.getUserObject());
          CheckPartialSelectionInChilds((VMVirtualMachineServerInfo)parentNode.getUserObject());
          ((BaseVMInfo)parentNode.getUserObject()).setSelected(false);
          if((partialSelection || partialselection) ) {
              ((BaseVMInfo)parentNode.getUserObject()).setPartialSelection(true);
              ((BaseVMInfo)parentNode.getUserObject()).setFullySelected(false);
              ((BaseVMInfo)parentNode.getUserObject()).setUnselect(false);
              checkBoxTreeMap_.valueForPathChanged(new TreePath(this.getPath()), new Integer(PARTIAL_SELECTION));
          } else if((fullySelected || fullSelected)) {
              ((BaseVMInfo)parentNode.getUserObject()).setPartialSelection(false);
              ((BaseVMInfo)parentNode.getUserObject()).setFullySelected(true);
              ((BaseVMInfo)parentNode.getUserObject()).setUnselect(false);
              checkBoxTreeMap_.valueForPathChanged(new TreePath(this.getPath()), new Integer(FULL_SELECTION));
          } else {
              ((BaseVMInfo)parentNode.getUserObject()).setPartialSelection(false);
              ((BaseVMInfo)parentNode.getUserObject()).setFullySelected(false);
              ((BaseVMInfo)parentNode.getUserObject()).setUnselect(true);
              checkBoxTreeMap_.valueForPathChanged(new TreePath(this.getPath()), new Integer(NO_SELECTION));
          }
      } 
}
  
    /**
     * this function is for the special written for the 
     * Cluster Node and its heirachy on selection 
     * @param node
     */
    private void checkForOnCluster(CheckboxTreeNode node)
    {
    	// Derives a cluster node's state from its VM list: node.selectedVms when it has entries,
    	// otherwise the VMs VMServerNodeValues gathers for the cluster.
    	boolean allEnabled= true;
    	boolean partialselection= false;
    	int selected= 0;
        VMVirtualMachineServerInfo vMVirtualServerInfo = (VMVirtualMachineServerInfo)node.getUserObject();
        ArrayList<VmMachineInfo> childNodes= node.selectedVms;
        if(childNodes.size()== 0)
        {
        	VMServerNodeValues nodevalues = new VMServerNodeValues();
    	    childNodes = nodevalues.getVMsforCluster(node,vMVirtualServerInfo);
        }
        
        // count the selected VMs of the cluster
        for(int i= 0;i<childNodes.size();i++)
        {
        	VmMachineInfo item = childNodes.get(i);
        	// Any selected VM marks partial for now; the count compared below decides the final
        	// state.
        	if(item.isSelected() == true) {
        		partialselection= true;
        		selected++;
        	}
        }
        // Examples: 3 of 3 selected gives full; 2 of 3 gives partial; 0 of 3 gives NO_SELECTION.
        // An empty list gives 0 == 0 and so counts as full.
        if (selected == childNodes.size()) {
        	allEnabled= true;
        	partialselection= false;
        }
        else
        {
        	allEnabled= false;
        }
    	
       
        if (partialselection) {
            ((BaseVMInfo)node.getUserObject()).setPartialSelection(true);
            ((BaseVMInfo)node.getUserObject()).setFullySelected(false);
            ((BaseVMInfo)node.getUserObject()).setUnselect(false);
            ((BaseVMInfo)node.getUserObject()).setSelected(true);
            // The path written is this node's, so callers pass the node itself as node.
            checkBoxTreeMap_.valueForPathChanged(new TreePath(this.getPath()), new Integer(PARTIAL_SELECTION));
        }
        else if (allEnabled == true) {
            // setting the entire tree
            ((BaseVMInfo)node.getUserObject()).setPartialSelection(false);
            ((BaseVMInfo)node.getUserObject()).setFullySelected(true);
            ((BaseVMInfo)node.getUserObject()).setUnselect(false);
            ((BaseVMInfo)node.getUserObject()).setSelected(true);
            checkBoxTreeMap_.valueForPathChanged(new TreePath(this.getPath()),new Integer(FULL_SELECTION));
            // setSelected(boolean) also makes this node's parent recompute, so a cluster's change
            // reaches the level above.
            node.setSelected(true);
        }
        else
        {
        	
             ((BaseVMInfo)node.getUserObject()).setPartialSelection(false);
            ((BaseVMInfo)node.getUserObject()).setFullySelected(false);
            ((BaseVMInfo)node.getUserObject()).setUnselect(false);
            ((BaseVMInfo)node.getUserObject()).setSelected(false);
            checkBoxTreeMap_.valueForPathChanged(new TreePath(this.getPath()),new Integer(NO_SELECTION));
            node.setSelected(false);
        }
    
    }
    
  /**
   * Updates the partial and full selection state of the node.
   * 
   * @param node
   * @param state
   * @param parentNode
   */
  private void checkForOn(Object node, boolean state, CheckboxTreeNode parentNode) {

      // setSelected(boolean) passes the parent as node, while the single-item path passes the
      // clicked server node. The first branch runs only when both this node and node are flagged
      // selected and derives node's state from the VMs below it; otherwise this node's children
      // and the parent's VM walk decide.
      if(selected_ && ((CheckboxTreeNode)node).isSelected())
      {
           if(((CheckboxTreeNode)node).isSelected() == true && ((CheckboxTreeNode)node).getUserObject() instanceof BaseVMInfo) {
                // node's user object must then be a VMVirtualMachineServerInfo, as it is cast.
                VMVirtualMachineServerInfo vMVirtualServerInfo = (VMVirtualMachineServerInfo)((CheckboxTreeNode)node).getUserObject();
                checkForPartialSelection(vMVirtualServerInfo.getVirtualMachineInfos());
                checkForFullSelection(vMVirtualServerInfo.getVirtualMachineInfos());
                CheckFullSelectionInChilds(vMVirtualServerInfo);
                // The partial walk runs only when not full, so partialSelection may hold an older
                // result while fullSelected is true; it is read only in the other case.
                if(!fullSelected) {
                    CheckPartialSelectionInChilds(vMVirtualServerInfo);
                }
                
                // Full is tested first; when neither full nor partial holds, node's flags and the
                // map value stay unchanged.
                if( fullSelected) {
                    ((BaseVMInfo)((CheckboxTreeNode)node).getUserObject()).setPartialSelection( false );
                    ((BaseVMInfo)((CheckboxTreeNode)node).getUserObject()).setFullySelected( true );
                    ((BaseVMInfo)((CheckboxTreeNode)node).getUserObject()).setUnselect( false );
                    if( parentNode.getUserObject() instanceof BaseVMInfo ) {
                        ((BaseVMInfo)parentNode.getUserObject()).setSelected( true );
                    }
                    checkBoxTreeMap_.valueForPathChanged(new TreePath(this.getPath()), new Integer(FULL_SELECTION));
                } else if( partialSelection) {
                    ((BaseVMInfo)((CheckboxTreeNode)node).getUserObject()).setPartialSelection( true );
                    ((BaseVMInfo)((CheckboxTreeNode)node).getUserObject()).setFullySelected( false );
                    ((BaseVMInfo)((CheckboxTreeNode)node).getUserObject()).setUnselect(false);
                    if( parentNode.getUserObject() instanceof BaseVMInfo ) {
                        ((BaseVMInfo)parentNode.getUserObject()).setSelected( true );
                    }
                    checkBoxTreeMap_.valueForPathChanged(new TreePath(this.getPath()), new Integer(PARTIAL_SELECTION));
                } 
           }
      } else {
          boolean allEnabled= true;     
          boolean partialselection= false;
             System.out.println(parentNode.getUserObject()+"");
             // The full check on the children runs only when no child is partial.
             partialselection = checkForPartialSelection(this.children());
            if(!partialselection) {
                allEnabled = checkForFullSelection(this.children());
            }
                    if(parentNode.getUserObject() instanceof BaseVMInfo) {
                         // Both the child-node result and the VM walk must report no partial
                         // selection for the full case; either one being partial makes the parent
                         // partial.
                         CheckPartialSelectionInChilds((VMVirtualMachineServerInfo)parentNode.getUserObject());
                        if(!partialselection) {
                        CheckFullSelectionInChilds((VMVirtualMachineServerInfo)parentNode.getUserObject());
                        }
                        if((!partialselection && !partialSelection)) {
                            // With nothing partial, full needs either all child nodes selected or
                            // every VM below selected; if neither holds, the parent's flags are
                            // left unchanged.
                            if( ( allEnabled || fullSelected) && (!partialselection && !partialSelection)) {
                                // setting the entire tree
                                ((BaseVMInfo)parentNode.getUserObject()).setPartialSelection(false);
                                ((BaseVMInfo)parentNode.getUserObject()).setFullySelected(true);
                                ((BaseVMInfo)parentNode.getUserObject()).setUnselect(false);
                                ((BaseVMInfo)parentNode.getUserObject()).setSelected(true);
                                checkBoxTreeMap_.valueForPathChanged(new TreePath(this.getPath()), new Integer(FULL_SELECTION));
                            }
                        } else {
                            ((BaseVMInfo)parentNode.getUserObject()).setPartialSelection(true);
                            ((BaseVMInfo)parentNode.getUserObject()).setFullySelected(false);
                            ((BaseVMInfo)parentNode.getUserObject()).setUnselect(false);
                            ((BaseVMInfo)parentNode.getUserObject()).setSelected(true);
                            checkBoxTreeMap_.valueForPathChanged(new TreePath(this.getPath()), new Integer(PARTIAL_SELECTION));
                        }
                    }
                // For the String root, the state follows only the first child that carries a
                // BaseVMInfo; full wins over partial, and neither leaves the map unchanged.
                if(parentNode.getUserObject().equals("ROOT") && !parentNode.getUserObject().equals("")) {
                		allEnabled = checkForRootFullSelection(this.children());
                		partialselection= checkForRootPartialSelection(this.children());
                		if(allEnabled)
                		{
                			checkBoxTreeMap_.valueForPathChanged(new TreePath(this.getPath()),new Integer(FULL_SELECTION));
                		}
                		else if(partialselection)
                		{
                			checkBoxTreeMap_.valueForPathChanged(new TreePath(this.getPath()), new Integer(PARTIAL_SELECTION));
                		}
                }
      }
  }
  
  /**
 * This method checks for partial selection of the children.
 * 
 * @param children
 * @return
 */
private boolean checkForPartialSelection( VmMachineInfo [] children ) {
      
      // True only when at least one VM is selected and at least one is not. Example: selected,
      // unselected gives true; a null, empty or uniform array gives false.
      boolean anyoneselected= false;
      boolean allselected = true;

      if(children != null) {
          for( int i=0; i < children.length; i++ ) {
              if( children[i].isSelected() ) {
                  anyoneselected = true;
              } else {
                  allselected = false;
              }
          }
      } 
      if(anyoneselected && !allselected) {
          return true;
      }
      return false;
  }
  
  /**
   * This method checks for partial selection of the children.
   * 
   * @param children
   * @return
   */
  private boolean checkForPartialSelection( Enumeration children ) {
      // This local shadows the shared field, so the check leaves the field untouched.
      boolean partialSelection = false;
      boolean anyoneselected= false;
      boolean allselected = true;
      CheckboxTreeNode child = null;
      while( children.hasMoreElements() ) {
          child = (CheckboxTreeNode)children.nextElement();
          if(child.getUserObject() instanceof BaseVMInfo ) {
              // A BaseVMInfo child counts as selected only if it is both selected and fully
              // selected, and a child flagged partial forces the result true; other children use
              // their node's own selected_ flag.
              if( ( (BaseVMInfo)child.getUserObject() ).isSelected() && ( (BaseVMInfo)child.getUserObject() ).isFullySelected()) {
                  anyoneselected = true;
              } else if (((BaseVMInfo)child.getUserObject()).isPartialSelection()) {
                  partialSelection = true;
              } else {
                  allselected = false;
              }
           } else {
              if( child.isSelected() ) {
                  anyoneselected = true;
              } else {
                  allselected = false;
              }
          }
      }
      
    // Example: a full child and an unselected child give true; two full children give false; no
    // children give false.
    if(anyoneselected && !allselected)
    return true;

    if(partialSelection) {
        return true;
    } else {
        return false;
    }

  }

  /**
   * 
   * @param children
   * @return
   */
  private boolean checkForRootPartialSelection(Enumeration children) {
     boolean partialSelection = false;
     CheckboxTreeNode child = null;
     // Stops at the first child carrying a BaseVMInfo and returns its partial flag; earlier
     // children with other user objects are skipped, and with no such child the result is false.
     while(children.hasMoreElements()) {
        child = (CheckboxTreeNode)children.nextElement();
        if(child.getUserObject() instanceof BaseVMInfo) {
            BaseVMInfo baseVMInfo  = (BaseVMInfo)child.getUserObject();
            if( baseVMInfo.isPartialSelection() ) {
                partialSelection = true;
            } 
            break;
        } 
    }
   return partialSelection;
  }

 /**
  * 
  * @param children
  * @return
  */
 private boolean checkForRootFullSelection(Enumeration children) {
 boolean fullselection = false;
 CheckboxTreeNode child = null;
 // Same first-match rule as checkForRootPartialSelection, reading the fully selected flag instead.
 while(children.hasMoreElements()) {
    child = (CheckboxTreeNode)children.nextElement();
    if(child.getUserObject() instanceof BaseVMInfo) {
        BaseVMInfo baseVMInfo  = (BaseVMInfo)child.getUserObject();
        if( baseVMInfo.isFullySelected() ) {
            fullselection = true;
        }
        break;
    } 
}
 return fullselection;
 }

/**
 * This is overloaded function. Needed to set full selection property.
 * 
 * @param children
 * @return
 */
private boolean checkForFullSelection( Enumeration<CheckboxTreeNode> children ) {
  // Turns false only on a child that is neither node-selected nor, for a BaseVMInfo child, flagged
  // fully selected, so an empty enumeration gives true. Example: one child with selected_ true and
  // one with only its fully selected flag set still give true.
  boolean fullselection = true;
  CheckboxTreeNode child = null;
  while(children.hasMoreElements()) {
      child = (CheckboxTreeNode)children.nextElement();
      if(child.getUserObject() instanceof BaseVMInfo) {
          System.out.println(child);
          if( !child.isSelected() && !( (BaseVMInfo)child.getUserObject() ).isFullySelected() ) {
            
              fullselection = false;
          }
       } else {
          if( !child.isSelected() ) {
              fullselection = false;
          }
      }
  }
  return fullselection;
}

/**
* This is overloaded function. Needed to set full selection property.
* 
* @param children
* @return
*/
private boolean checkForFullSelection( VmMachineInfo [] children) {
 // False as soon as any VM is unselected; a null or empty array stays true, and callers that test
 // full before partial then treat it as full selection.
 boolean fullselection = true;
 if(children != null) {
     for( int i=0; i < children.length; i++ ) {
         if( !children[i].isSelected() ) {
             fullselection = false;
        }
    }
 }
 return fullselection;
}

  /**
   * 
   * @param parentNode
   */
  public void checkForOn(CheckboxTreeNode parentNode) {
      // These locals shadow the shared fields, so this overload uses neither the fields nor the
      // recursive walks; it looks only at direct children and the parent's own VM array.
      boolean partialSelection = false;
      boolean fullySelection = false;
      
      partialSelection = checkForPartialSelection(this.children()); 
      
      // For a server with VMs the VM-array result replaces the child-node result; the array's
      // length is read without a null check, so such servers need a non-null array.
      if(parentNode.getUserObject() instanceof VMVirtualMachineServerInfo && 
        ((VMVirtualMachineServerInfo)parentNode.getUserObject()).getVirtualMachineInfos().length>0){
         VMVirtualMachineServerInfo vMVirtualServerInfo = (VMVirtualMachineServerInfo)parentNode.getUserObject();
         VmMachineInfo vmMachineInfo [] =vMVirtualServerInfo.getVirtualMachineInfos();
         partialSelection = checkForPartialSelection(vmMachineInfo);
      }
      // Full selection is tested only on the child nodes, even for a server whose VMs decided the
      // partial test.
      if(!partialSelection) {
          fullySelection= checkForFullSelection(this.children());
      }
      
      // When neither partial nor full holds, nothing is written and the parent keeps its earlier
      // flags and map value.
      if(parentNode.getUserObject() instanceof BaseVMInfo) {
              if(partialSelection) {
                  ((BaseVMInfo)parentNode.getUserObject()).setPartialSelection(true);
                  ((BaseVMInfo)parentNode.getUserObject()).setFullySelected(false);
                  ((BaseVMInfo)parentNode.getUserObject()).setUnselect(false);
                  ((BaseVMInfo)parentNode.getUserObject()).setSelected(true);
                  checkBoxTreeMap_.valueForPathChanged(new TreePath(this.getPath()), new Integer(PARTIAL_SELECTION));
              } else if(fullySelection) {
                  ((BaseVMInfo)parentNode.getUserObject()).setPartialSelection(false);
                  ((BaseVMInfo)parentNode.getUserObject()).setFullySelected(true);
                  ((BaseVMInfo)parentNode.getUserObject()).setUnselect(false);
                  ((BaseVMInfo)parentNode.getUserObject()).setSelected(true);
                  checkBoxTreeMap_.valueForPathChanged(new TreePath(this.getPath()), new Integer(FULL_SELECTION));
              }    
      }
      
  }

  public Icon getSmallIcon() {
    // String nodes show the server icon, servers supply an icon for their own type, and everything
    // else gets the powered-off VM icon.
    if (userObject instanceof String)
      return m_ServerImageIcon;
    if (userObject instanceof VMVirtualMachineServerInfo) {
        VMVirtualMachineServerInfo VMVirtualMachineServerInfo = ((VMVirtualMachineServerInfo)userObject);
        return VMVirtualMachineServerInfo.getIcon(VMVirtualMachineServerInfo.getType().getType());
    }
      return m_VirtualMachineOffImageIcon;
  }
  
  public Icon getLargeIcon() {
    if (userObject instanceof String)
      return m_ServerImageIcon;
    // Only VirtualMachineInfo entries are told apart by power state; server infos fall through to
    // the off icon here, unlike in getSmallIcon.
    if (userObject instanceof VirtualMachineServerInfo.VirtualMachineInfo){
      VirtualMachineServerInfo.VirtualMachineInfo info = (VirtualMachineServerInfo.VirtualMachineInfo)userObject; 
      if(info.getPowerState() == 0)
          return m_VirtualMachineOffImageIcon;
      return m_VirtualMachineOnImageIcon;
    } 
      return m_VirtualMachineOffImageIcon;
  }
  
  
  /**
   * 
   * @param selected
   * @param value
   */
  public void setSelected(boolean selected, Object value) {
    // Whole-node toggle: the flag is set first because setChildrenTable reads selected_ for every
    // child and VM.
    selected_ = selected;
    CheckboxTreeNode child = null;
    Enumeration<CheckboxTreeNode> enum1 = this.children();
    while (enum1.hasMoreElements()) {
         child = enum1.nextElement();
      System.out.println(child + "setSelected2 params");
      if(child.getUserObject() instanceof BaseVMInfo)
          ((BaseVMInfo)child.getUserObject()).setSelected(selected_);
      // Each direct child gets a Boolean value in the map; deeper descendants are not visited
      // here.
      checkBoxTreeMap_.valueForPathChanged(new TreePath(child.getPath()), new Boolean(selected) );
    }
    // A second enumeration is taken because the loop above consumed the first; value, not this
    // node, decides which server's VMs fill the table.
    setChildrenTable( this.children(), value);
    CheckboxTreeNode parent = (CheckboxTreeNode)this.getParent();
    // The parent then re-derives its state from its children, which now include this node's new
    // flag.
    if(parent != null) {
      if(selected) {
        // Needed to verify full selection and partial selection.
          parent.checkForOn(parent);
      } else {
        parent.turnOff(parent);
      }
    }
  }
  
  /**
   * This is overloaded function.
   * Needed to handle the selection for single item from the table. 
   * 
   * @param selected
   * @param value
   * @param selectedValue
   */
  public void setSelected(boolean selected, Object value, Object selectedValue) {
    // Single-item path from the table: selected_ must be set before setChildrenSelectedItem, which
    // applies it to the chosen VM.
    selected_ = selected;
    CheckboxTreeNode child = null;
    CheckboxTreeNode parent = (CheckboxTreeNode)this.getParent();
    CheckboxTreeNode tnode = ((CheckboxTreeNode)value);
    if(tnode !=null)
    {
        // value must be a CheckboxTreeNode holding a VMVirtualMachineServerInfo, as both casts
        // require; a null value skips all propagation, though selected_ has already changed.
        VMServerType typestr=(((VMVirtualMachineServerInfo)(tnode.getUserObject())).getType());
        Enumeration<CheckboxTreeNode> enumnodes= this.children();
        // A cluster node without tree children is resolved from its VM list by checkForOnCluster
        // on value's node.
        if(typestr.getType().equals(VMWARE_CLUSTERNODE) && !enumnodes.hasMoreElements())
        {
        	// Cluster validations from here.
        	tnode.checkForOnCluster(tnode);
        }
        else
        {
        
        					// enum1 is separate from the enumeration setChildrenSelectedItem
        					// consumes, so both walk all children.
        					Enumeration<CheckboxTreeNode> enum1 = this.children();
					        setChildrenSelectedItem(this.children(), value, selectedValue);
					        while (enum1.hasMoreElements()) {
					            child = enum1.nextElement();
					            if(child.getUserObject() instanceof BaseVMInfo)
					                ((BaseVMInfo)child.getUserObject()).setSelected(selected);
					             checkBoxTreeMap_.valueForPathChanged(new TreePath(child.getPath()), new Boolean(selected), "" );
					        }
        }
        if(parent != null) {
            if(selected) {
                // Needed to verify full selection and partial selection.
                System.out.println("SELECCTED "+selected_);
                // The parent first runs the general check with value as node; if the parent is a
                // cluster, checkForOnCluster then rewrites its flags and map value from its VM
                // list. The parent's user object must be a VMVirtualMachineServerInfo for this
                // cast.
                parent.checkForOn( value , selected, parent);
                typestr=(((VMVirtualMachineServerInfo)parent.getUserObject())).getType();
                if(typestr.getType().equals(VMWARE_CLUSTERNODE))
                {
                	parent.checkForOnCluster(parent);
                }
            } else {
                // Deselection re-derives the parent through the two-argument turnOff.
                parent.turnOff( value, parent);
            }
        }
    }
  }

  /**
   * This is overloaded function.
   * Needed to update the selection state of the parent node. 
   * 
   * @param selectionValue
   * @param value
   * @param selectedValue
   */
  public void setSelected(Integer selectionValue, Object value, Object selectedValue) {
      // Reports an already decided tri-state value: FULL_SELECTION or PARTIAL_SELECTION make the
      // parent rerun checkForOn with value as node; any other value clears this node's flag and
      // turns the parent off. With no parent nothing changes, not even selected_.
      CheckboxTreeNode parent = (CheckboxTreeNode)this.getParent();
      if(parent != null) {
          System.out.println(parent.getUserObject());
          if(selectionValue.intValue()==2 || selectionValue.intValue()==1) {
              System.out.println("SELECTED "+selected_);
              parent.checkForOn( value , false, parent);
          } else {
            selected_ = false;
            parent.turnOff( parent );
          }
      }
  }

public void setParent(CheckboxTreeNode node, boolean state) {
  }

/**
 * @return Returns the checkBoxTreeMap_.
 */
public synchronized CheckBoxTreeMap getCheckBoxTreeMap_() {
    return checkBoxTreeMap_;
}

/**
 * @param checkBoxTreeMap_ The checkBoxTreeMap_ to set.
 */
public synchronized void setCheckBoxTreeMap_( CheckBoxTreeMap checkBoxTreeMap_ ) {
    this.checkBoxTreeMap_ = checkBoxTreeMap_;
}

/**
 * @return Returns the m_parent.
 */
public synchronized BrowseDialog getM_parent() {
    return m_parent;
}

/**
 * @param m_parent The m_parent to set.
 */
public synchronized void setM_parent( BrowseDialog m_parent ) {
    this.m_parent = m_parent;
}

public ImageIcon getExpandedImage(boolean largeImage){
     // A new icon is built from URL_GF_PARTMARK on each call, and largeImage does not change the
     // result.
     ImageIcon image = new ImageIcon(URL_GF_PARTMARK);   
     return image;
 	 
}

}
