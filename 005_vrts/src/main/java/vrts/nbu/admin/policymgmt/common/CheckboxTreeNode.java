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
import vrts.nbu.admin.policymgmt.VMVirtualMachineServerInfo;
import vrts.nbu.admin.policymgmt.VmMachineInfo;
import vrts.shared.utilities.SharedUtil;

/**
 * This class extends <code>DefaultMutableTreeNode</code> and
 * encapsulates an object which has a selected/deselected state.
 * This is used where we require the TreeNode can have a selected
 * & a deselected state.
 * This class resembles <code>JCheckBox</code> in terms of keeping
 * the state of the widget w.r.t. tree. Logic was written keeping
 * in mind the node is a virtualMachine Info.
 *
 * @see vrts.common.swing.tree.CheckBoxTreeValue
 */
public class CheckboxTreeNode extends DefaultMutableTreeNode
	implements  CheckBoxTreeValue, IconProvider , LocalizedConstants {
	//~ Static fields/initializers ---------------------------------------------

	/** The icon used for nodes holding a plain string. */
	public static final ImageIcon m_ServerImageIcon = new ImageIcon(SharedUtil.getImage(
				SharedUtil.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_VIRTUAL_MACHINE)));
	public static final ImageIcon m_VirtualMachineOnImageIcon = new ImageIcon(SharedUtil.getImage(
				SharedUtil.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GFs_VirtualMachine_On)));
	public static final ImageIcon m_VirtualMachineOffImageIcon = new ImageIcon(SharedUtil.getImage(
				SharedUtil.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GFs_VirtualMachine_Off)));

	//~ Instance fields --------------------------------------------------------

	/** <code>CheckBoxTreeMap</code> holding the <code>CheckBoxTree</code> model. */
	CheckBoxTreeMap checkBoxTreeMap_ = null;

	/** The parent browse dialog. */
	private BrowseDialog m_parent = null;

	//Flag to check if the node is selected or not.
	boolean selected_ = false;

	//Flag to check if all the child nodes are selected or not.
	boolean fullSelected = false;

	/** Flag to check if all the child nodes are partial selected or not. */
	boolean  partialSelection = false;
	/**
	 * Holds virtual machines recorded by setChildrenSelectedItem. Entries are only ever added in
	 * this class, never removed.
	 */
	ArrayList selectedVms = new ArrayList();
	int i = 0;
	  //~ Constructors -----------------------------------------------------------

	  /**
	   * Constructor with  <code>CheckBoxTreeMap</code>.
	   *
	   * @param  node  A tree node object.
	   * @param  checkBoxTreeMap  A tree map object.
	   */
	public CheckboxTreeNode(Object node, CheckBoxTreeMap checkBoxTreeMap) {
		super(node);
		checkBoxTreeMap_ = checkBoxTreeMap;
	}

	//~ Methods ----------------------------------------------------------------

	/**
	 * Check for partial selection in child nodes for Datacenter
	 * since they do not have vm data and they have only Server info
	 */
	private void CheckPartialSelectionInChilds(
		VMVirtualMachineServerInfo vMVirtualServerInfo) {
		if(vMVirtualServerInfo.getVirtualMachineInfos()!=null&&vMVirtualServerInfo.getVirtualMachineInfos().length>0){
				partialSelection =
			checkForPartialSelection(vMVirtualServerInfo.getVirtualMachineInfos());
				return;
		}
		else{
			// partialSelection ends true if any server with VMs below is partially selected.
			boolean anyPartial = false;
			for(int i =0;i<vMVirtualServerInfo.getVirtualServerInfos().length;i++){
				CheckPartialSelectionInChilds(
					vMVirtualServerInfo.getVirtualServerInfos()[i]);
				anyPartial = anyPartial || partialSelection;


			}
			partialSelection = anyPartial;
		}


	}

	/**
	 * Check for full selection in child nodes for Datacenter
	 * since they do not have vm data and they have only Server info
	 */
	private void CheckFullSelectionInChilds(
		VMVirtualMachineServerInfo vMVirtualServerInfo) {
		if(vMVirtualServerInfo.getVirtualMachineInfos()!=null&&vMVirtualServerInfo.getVirtualMachineInfos().length>0){
				fullSelected =
			checkForFullSelection(vMVirtualServerInfo.getVirtualMachineInfos());
				return;
		}
		else{
			// fullSelected ends true only if every server with VMs below is fully selected.
			boolean allFull = true;
			for(int i =0;i<vMVirtualServerInfo.getVirtualServerInfos().length;i++){
				CheckFullSelectionInChilds(
					vMVirtualServerInfo.getVirtualServerInfos()[i]);
				allFull = allFull && fullSelected;

			}
			fullSelected = allFull;
		}


	}

	/*
		 * (non-Javadoc)
		 *
		 * @see vrts.common.swing.tree.CheckBoxTreeValue#isSelected()
		 */
		public boolean isSelected() {
			return selected_;
		}

		/*
		 * (non-Javadoc)
		 *
		 * @see vrts.common.swing.tree.CheckBoxTreeValue#setSelected(boolean)
		 */
	public void setSelected(boolean selected) {
		// Only this node's flag changes in this overload; children are left as they are, and only
		// the parent is recomputed.
		selected_ = selected;

		/* The node is selected/deselected by user. Now when the node
	                   is selected then the parant should also be selected. */
		CheckboxTreeNode parent = (CheckboxTreeNode) getParent();
		if(parent!=null){
		// Selecting goes to the private checkForOn on the parent, passing the parent as its own
		// node.
		if (selected) {
			//user selected a node. So case the parent popagation.
			parent.checkForOn(parent, selected,parent);
		} else {
			//user deselected a node. So case the parent popagation.
			parent.turnOff(parent);

		}
		}

	}
	/**
	  	 * This method set the information of selected virtual Machine to
	  	 * the virtual machine selection table.
	  	 *
	  	 *
	  	 * @param children
	  	 *            java.util.Enumeration
	  	 * @param node
	  	 *            the tree node whose virtual machines are shown
	  	 */
	  	private void setChildrenTable(Enumeration children,Object node) {
	  		ArrayList childNodes = new ArrayList();
	  		String type = null;
	  		while (children.hasMoreElements()) {
	  			CheckboxTreeNode child = (CheckboxTreeNode) children.nextElement();
	  			System.out.println(child);
	  			if (child.getUserObject() instanceof BaseVMInfo) {
	  				((BaseVMInfo) child.getUserObject()).setSelected(selected_);
	  			}
	  		}
	  		// The node argument is cast to CheckboxTreeNode, so callers must pass a tree node.
	  		if (((CheckboxTreeNode)node).getUserObject() instanceof VMVirtualMachineServerInfo) {
	  			VMVirtualMachineServerInfo vMVirtualServerInfo = (VMVirtualMachineServerInfo)((CheckboxTreeNode)node).getUserObject();
	  			vMVirtualServerInfo.setSelected(selected_);
	  			int size =  vMVirtualServerInfo.getVirtualMachineInfos() != null ? vMVirtualServerInfo.getVirtualMachineInfos().length : 0;
	  			if (size > 0 ) {
	  				VmMachineInfo[] vmMachineInfo = vMVirtualServerInfo
	  						.getVirtualMachineInfos();
	  				if (vmMachineInfo != null && vmMachineInfo.length > 0) {
	  					for (int j = 0; j < vmMachineInfo.length; j++) {

	  						vmMachineInfo[j].setSelected(selected_);

	  						childNodes.add(vmMachineInfo[j]);
	  					}
	  				}
	  				// The state goes onto the node returned by getTreeNode, which may differ from
	  				// this node.
	  				CheckboxTreeNode parent = (CheckboxTreeNode)  vMVirtualServerInfo.getTreeNode();
	  				if (parent != null ) {
	  					// Full is tested before partial, so an all-selected array is never marked
	  					// partial. An empty array, checked via the fully selected test, would
	  					// count as full.
	  					if (checkForFullSelection(vmMachineInfo)) {
	  						((BaseVMInfo) parent.getUserObject()).setFullySelected(true);
	  						((BaseVMInfo) parent.getUserObject()).setPartialSelection(false);
	  						((BaseVMInfo) parent.getUserObject()).setUnselect(false);

	  					} else if (checkForPartialSelection(vmMachineInfo)) {
	  						((BaseVMInfo) parent.getUserObject()).setFullySelected(false);
	  						((BaseVMInfo) parent.getUserObject()).setPartialSelection(true);
	  						((BaseVMInfo) parent.getUserObject()).setUnselect(false);

	  					} else {
	  						((BaseVMInfo) parent.getUserObject()).setFullySelected(false);
	  						((BaseVMInfo) parent.getUserObject()).setPartialSelection(false);
	  						((BaseVMInfo) parent.getUserObject()).setUnselect(true);

	  					}
	  				}
	  			}

	  		}
	  		if(childNodes.size()>0){
	  			System.out.println("NNN " + selectedVms.size());

	  			m_parent.setvmSerNumberLb("No.of Virtual Machines Selected : " + (selected_ ? childNodes.size() : 0));

	  		}

	  		// Called even when childNodes is empty.
	  		m_parent.resetTable(childNodes);

	  	}
	  	private void setChildrenSelectedItem(Enumeration children,Object node,Object selectedItem) {
	  		ArrayList childNodes = new ArrayList();
	  		while (children.hasMoreElements()) {
	  			CheckboxTreeNode child = (CheckboxTreeNode) children.nextElement();
	  			if (child.getUserObject() instanceof BaseVMInfo) {
	  				((BaseVMInfo) child.getUserObject()).setSelected(selected_);
	  				childNodes.add((BaseVMInfo) child.getUserObject());
	  			}
	  		}
	  		// The server's own virtual machine list is used only when no child tree node holds a
	  		// BaseVMInfo.
	  		if (((CheckboxTreeNode)node).getUserObject() instanceof VMVirtualMachineServerInfo &&childNodes.size()==0) {
	  			VMVirtualMachineServerInfo vMVirtualServerInfo = (VMVirtualMachineServerInfo)((CheckboxTreeNode)node).getUserObject();
	  			VmMachineInfo[] vmMachineInfo = vMVirtualServerInfo
	  			.getVirtualMachineInfos();
	  			if (vmMachineInfo != null && vmMachineInfo.length > 0) {
	  				for (int j = 0; j < vmMachineInfo.length; j++) {
	  					// With a VmMachineInfo as selectedItem, only the matching virtual machine
	  					// changes state. All of them are still listed and recorded in selectedVms.
	  					if (selectedItem != null && selectedItem instanceof VmMachineInfo) {
	  						if (vmMachineInfo[j].equals((VmMachineInfo) selectedItem)){
	  							vmMachineInfo[j].setSelected(selected_);
	  						}
	  					}
	  					else{
	  						vmMachineInfo[j].setSelected(selected_);
	  					}

	  					// selectedVms is kept per node across calls; this check keeps each virtual
	  					// machine in it only once.
	  					if(!selectedVms.contains(vmMachineInfo[j])){
	  					selectedVms.add(vmMachineInfo[j]);
	  					}
	  					childNodes.add(vmMachineInfo[j]);
	  				}
	  			}

	  			CheckboxTreeNode parent = (CheckboxTreeNode)  vMVirtualServerInfo.getTreeNode();
	  			if (parent != null ) {
	  				if (checkForFullSelection(vmMachineInfo)) {
	  					((BaseVMInfo) parent.getUserObject()).setFullySelected(true);
	  					((BaseVMInfo) parent.getUserObject()).setPartialSelection(false);
	  					((BaseVMInfo) parent.getUserObject()).setUnselect(false);

	  				} else if (checkForPartialSelection(vmMachineInfo)) {
	  					((BaseVMInfo) parent.getUserObject()).setFullySelected(false);
	  					((BaseVMInfo) parent.getUserObject()).setPartialSelection(true);
	  					((BaseVMInfo) parent.getUserObject()).setUnselect(false);

	  				} else {
	  					((BaseVMInfo) parent.getUserObject()).setFullySelected(false);
	  					((BaseVMInfo) parent.getUserObject()).setPartialSelection(false);
	  					((BaseVMInfo) parent.getUserObject()).setUnselect(true);

	  				}
	  			}

	  		}
	  		if(childNodes.size()>0){
	  			System.out.println(selectedVms.size());

	  			m_parent.setvmSerNumberLb("");
	  		}

	  	}
	/**
	 * Updates the state of the parent node when a node is deselected.
	 *
	 * @param parentNode
	 *            the parent node whose state is updated
	 */
	public void turnOff(CheckboxTreeNode parentNode) {
	    CheckboxTreeNode child = null;
	    boolean allDisabled = true;
	    boolean partialselection = false;
	    boolean fullySelected = false;
	    //Check if there is any selected child.
	    partialselection = checkForPartialSelection(children());
	    fullySelected = checkForFullSelection(children());
	    System.out.println(parentNode.getUserObject());
	    // Any BaseVMInfo user object here is cast to VMVirtualMachineServerInfo, so parent nodes
	    // must hold that type.
	    if(parentNode.getUserObject() instanceof BaseVMInfo){
	    	CheckFullSelectionInChilds((VMVirtualMachineServerInfo)parentNode.getUserObject());
	    	CheckPartialSelectionInChilds((VMVirtualMachineServerInfo)parentNode.getUserObject());
	    	((BaseVMInfo) parentNode.getUserObject()).setSelected(false);
	    	// Partial selection wins over full selection. Full selection is taken only from the
	    	// fullSelected field left by CheckFullSelectionInChilds, and the local fullySelected
	    	// result is not consulted on this path.
	    	if ((!partialselection &&!partialSelection)  ) {
	    		if(fullSelected){
	    			((BaseVMInfo) parentNode.getUserObject()).setPartialSelection(false);
	    			((BaseVMInfo) parentNode.getUserObject()).setFullySelected(true);
	    			((BaseVMInfo) parentNode.getUserObject()).setUnselect(false);
	    			// Map values used throughout this class are 0 for unselected, 1 for fully
	    			// selected and 2 for partially selected. The same codes appear in
	    			// getSelectionType and setSelected(Integer, ...).
	    			checkBoxTreeMap_.valueForPathChanged(new TreePath(getPath()),new Integer(1));
	    		}
	    		else{
	    			((BaseVMInfo) parentNode.getUserObject()).setPartialSelection(false);
	    			((BaseVMInfo) parentNode.getUserObject()).setFullySelected(false);
	    			((BaseVMInfo) parentNode.getUserObject()).setUnselect(true);
	    			// The path is this node's path, while the flags are set on parentNode's user
	    			// object. All callers shown pass the receiver as parentNode, so both describe
	    			// the same node.
	    			checkBoxTreeMap_.valueForPathChanged(new TreePath(getPath()),
	    		    		    new Integer(0));
	    		}

	    	}
	    	else{
	    		((BaseVMInfo) parentNode.getUserObject()).setPartialSelection(true);
	    		((BaseVMInfo) parentNode.getUserObject()).setFullySelected(false);
	    		((BaseVMInfo) parentNode.getUserObject()).setUnselect(false);
	    		checkBoxTreeMap_.valueForPathChanged(new TreePath(getPath()),new Integer(2));
	    	}
	    }

	    }
	public void turnOff(Object value,CheckboxTreeNode parentNode) {
	    CheckboxTreeNode child = null;
	    boolean allDisabled = true;
	    boolean partialselection = false;
	    boolean fullySelected = false;
	    //Check if there is any selected child.
	    partialselection = checkForPartialSelection(children());
	    fullySelected = checkForFullSelection(children());
	    if(parentNode.getUserObject() instanceof BaseVMInfo){
	    	
	    	CheckFullSelectionInChilds((VMVirtualMachineServerInfo)parentNode.getUserObject());
	    	CheckPartialSelectionInChilds((VMVirtualMachineServerInfo)parentNode.getUserObject());
	    	((BaseVMInfo) parentNode.getUserObject()).setSelected(false);
	    	// Unlike turnOff(CheckboxTreeNode), this overload treats the node as fully selected if
	    	// either the direct children or the server walk report full selection.
	    	if (!partialSelection &&!partialselection) {
	    		if (!fullSelected &&!fullySelected) {
	    			((BaseVMInfo) parentNode.getUserObject()).setPartialSelection(false);
	    			((BaseVMInfo) parentNode.getUserObject()).setFullySelected(false);
	    			((BaseVMInfo) parentNode.getUserObject()).setUnselect(true);
	    			checkBoxTreeMap_.valueForPathChanged(new TreePath(getPath()),
	    		    		    new Integer(0));
	    		}
	    		else {
	    			((BaseVMInfo) parentNode.getUserObject()).setPartialSelection(false);
	    			((BaseVMInfo) parentNode.getUserObject()).setFullySelected(true);
	    			((BaseVMInfo) parentNode.getUserObject()).setUnselect(false);
	    			checkBoxTreeMap_.valueForPathChanged(new TreePath(getPath()),
	    		    		    new Integer(1));
	    		}
	    	}
	    	else{
	    		((BaseVMInfo) parentNode.getUserObject()).setPartialSelection(true);
	    		((BaseVMInfo) parentNode.getUserObject()).setFullySelected(false);
	    		((BaseVMInfo) parentNode.getUserObject()).setUnselect(false);
	    		checkBoxTreeMap_.valueForPathChanged(new TreePath(getPath()),new Integer(2));
	    	}
	    }
	 }
	/**
	 * Checks the state of the Parent node whether its selected or
	 * de-selected, when a node is selected.
	 */
	private void checkForOn(Object node, boolean state,CheckboxTreeNode parentNode) {
		// Callers pass this node as node, so this branch runs when the node is already selected.
		// The node's state is then recomputed from its server tree alone.
		if (selected_ && ((CheckboxTreeNode) node).isSelected()) {
			if(((CheckboxTreeNode) node)
					.isSelected()&&((CheckboxTreeNode) node).getUserObject() instanceof BaseVMInfo){
				VMVirtualMachineServerInfo vMVirtualServerInfo = (VMVirtualMachineServerInfo) ((CheckboxTreeNode) node).getUserObject();
				 boolean pselectAll =  checkForPartialSelection(vMVirtualServerInfo
							.getVirtualMachineInfos());
					 boolean  fselectAll = checkForFullSelection(vMVirtualServerInfo
								.getVirtualMachineInfos());
				// The full check runs first; the partial walk runs only when it fails, because
				// both walks write shared fields and full selection takes priority.
				CheckFullSelectionInChilds(vMVirtualServerInfo);
				if(!fullSelected){
					CheckPartialSelectionInChilds(vMVirtualServerInfo);
				}
				if (fullSelected) {
					((BaseVMInfo) ((CheckboxTreeNode) node).getUserObject()).setPartialSelection(false);
					((BaseVMInfo) ((CheckboxTreeNode) node).getUserObject()).setFullySelected(true);
					((BaseVMInfo) ((CheckboxTreeNode) node).getUserObject()).setUnselect(false);

					if ( (parentNode.getUserObject() instanceof BaseVMInfo)) {
						((BaseVMInfo) parentNode.getUserObject()).setSelected(true);
					}
					checkBoxTreeMap_.valueForPathChanged(new TreePath(getPath()),
							new Integer(1));
				} else if (partialSelection)  {
					((BaseVMInfo) ((CheckboxTreeNode) node).getUserObject()).setPartialSelection(true);
					((BaseVMInfo) ((CheckboxTreeNode) node).getUserObject()).setFullySelected(false);
					((BaseVMInfo) ((CheckboxTreeNode) node).getUserObject()).setUnselect(false);

					if ((parentNode.getUserObject() instanceof BaseVMInfo)) {
						((BaseVMInfo) parentNode.getUserObject()).setSelected(true);
					}
					 checkBoxTreeMap_.valueForPathChanged(new TreePath(getPath()), new Integer(2));
				}
			}


			// Returning here skips the child-based update and the ROOT handling below.
			return;

		}

		CheckboxTreeNode child = null;

		boolean allEnabled = true;
		boolean partialselection = false;
		System.out.println(""+parentNode.getUserObject());
		/*
		 *  Enumerate to check all the children. If all the children are
		 *  selected, then it means that the parent node should also be
		 *  selected
		 */

		partialselection = checkForPartialSelection(children());
		 // When the children are partial, allEnabled keeps its initial true. That is harmless
		 // because the partial branch is tested first.
		 if(!partialselection){
		allEnabled = checkForFullSelection(children());

		 }

		//Check for partial Selection of parent bsaed on server

		if (parentNode.getUserObject() instanceof BaseVMInfo) {

			CheckPartialSelectionInChilds((VMVirtualMachineServerInfo)parentNode.getUserObject());
			if(!partialselection){
				CheckFullSelectionInChilds((VMVirtualMachineServerInfo)parentNode.getUserObject());
			}
			if (partialselection ||partialSelection ) {
				((BaseVMInfo) parentNode.getUserObject()).setPartialSelection(true);
				((BaseVMInfo) parentNode.getUserObject()).setFullySelected(false);
				((BaseVMInfo) parentNode.getUserObject()).setUnselect(false);
				((BaseVMInfo) parentNode.getUserObject()).setSelected(true);

				//Mark the node partially selected in the checkboxTreeMap
				 checkBoxTreeMap_.valueForPathChanged(new TreePath(getPath()),
				 new Integer(2));


			}
			else if ((allEnabled) || fullSelected) {
				if(!partialselection &&!partialSelection){
				((BaseVMInfo) parentNode.getUserObject()).setPartialSelection(false);
				((BaseVMInfo) parentNode.getUserObject()).setFullySelected(true);
				((BaseVMInfo) parentNode.getUserObject()).setUnselect(false);
				((BaseVMInfo) parentNode.getUserObject()).setSelected(true);
			//Mark the node fully selected in the checkboxTreeMap
			 checkBoxTreeMap_.valueForPathChanged(new TreePath(getPath()),
			 new Integer(1));
				}
				}
		}



		/*
		 * If the parent node is "ROOT", its state follows its first
		 * virtual machine child.
		 */
			if (parentNode.getUserObject().equals("ROOT")&&!parentNode.getUserObject().equals("")) {
				// When the first BaseVMInfo child is neither fully nor partially selected, nothing
				// is written, so the ROOT entry in the map keeps its previous value.
				allEnabled = checkForRootFullSelection(children());
				partialselection = checkForRootPartialSelection(children());
				if (allEnabled) {
					checkBoxTreeMap_.valueForPathChanged(new TreePath(getPath()),
							    		    		    new Integer(1));	
				}
				else if (partialselection) {
					checkBoxTreeMap_.valueForPathChanged(new TreePath(getPath()),
					    		    		    new Integer(2));	
				}
				
			}


	}
	  /**
	   * True only when at least one virtual machine is selected and at least one is not. For
	   * example, 1 of 3 selected gives true, while 3 of 3 or 0 of 3 gives false. A null or empty
	   * array gives false.
	   */
	  private boolean checkForPartialSelection(VmMachineInfo[] children) {
		boolean partialSelection = false;
		boolean anyoneselected = false;
		boolean allselected = true;
		if (children != null) {
				for (int i = 0; i < children.length; i++) {
					if (children[i].isSelected()) {
						anyoneselected = true;
					} else {
						allselected = false;
					}
				}
			}
		if (anyoneselected && !allselected) {
				return true;
			}
		return false;
	  }
	/**
	 * Checks all the children of a parent for partial selection of se-selection.
	 */
	private boolean checkForPartialSelection(Enumeration children) {
		boolean partialSelection = false;
		boolean anyoneselected = false;
		boolean allselected = true;
		CheckboxTreeNode child = null;

		// Enumeration to loop through all the childern of a node.
		while (children.hasMoreElements()) {
			child = (CheckboxTreeNode) children.nextElement();
			if (child.getUserObject() instanceof BaseVMInfo) {
				if (((BaseVMInfo) child.getUserObject()).isSelected() &&((BaseVMInfo) child.getUserObject()).isFullySelected() ) {
					anyoneselected = true;
				} else if (((BaseVMInfo) child.getUserObject()).isPartialSelection()) {
					partialSelection = true;
				}
				else{
					allselected = false;
				}
			} else {
				if (child.isSelected()) {
					anyoneselected = true;
				} else {
					allselected = false;
				}
			}
		}

		if (anyoneselected && !allselected) {
			return true;
		}
		if (partialSelection) {
			return true;
		}
		return false;
	}
	/**
	 * Only the first child that holds a BaseVMInfo decides the result; other kinds of child are
	 * skipped, and later BaseVMInfo children are ignored.
	 */
	private boolean checkForRootPartialSelection(Enumeration children) {
		boolean partialSelection = false;
		CheckboxTreeNode child = null;

		// Loop to the first child of a node holding a BaseVMInfo.
		while (children.hasMoreElements()) {
			child = (CheckboxTreeNode) children.nextElement();
			if (child.getUserObject() instanceof BaseVMInfo) {
				BaseVMInfo fileExpElement = (BaseVMInfo) child
						.getUserObject();
					if (fileExpElement.isPartialSelection()) {
						partialSelection = true;
					}
				break;

			} else {
				continue;
			}
		}
		return partialSelection;
	}
	/**
	 * Same first-BaseVMInfo-child rule as checkForRootPartialSelection, reading the fully selected
	 * flag.
	 */
	private boolean checkForRootFullSelection(Enumeration children) {
		boolean fullselection = false;
		CheckboxTreeNode child = null;

		// Loop to the first child of a node holding a BaseVMInfo.
		while (children.hasMoreElements()) {
			child = (CheckboxTreeNode) children.nextElement();
			if (child.getUserObject() instanceof BaseVMInfo) {
				BaseVMInfo fileExpElement = (BaseVMInfo) child
						.getUserObject();
					if (fileExpElement.isFullySelected()) {
						fullselection = true;
					}
				break;

			} else {
				continue;
			}
		}
		return fullselection;
	}
	/**
	 * Checks all the children of a parent for full selection.
	 */
	private boolean checkForFullSelection(Enumeration children) {
		boolean fullselection = true;

		CheckboxTreeNode child = null;

		// Enumeration to loop through all the childern of a node.
		while (children.hasMoreElements()) {
			child = (CheckboxTreeNode) children.nextElement();
			if (child.getUserObject() instanceof BaseVMInfo) {
				System.out.println(child);
				if (child.isSelected()||((BaseVMInfo) child.getUserObject()).isFullySelected() ) {
				} else  {
					fullselection = false;
				} 
			} else {
				if (child.isSelected()) {
				} else {
					fullselection = false;
				}
			}
		}

		return fullselection;
	}
	  /**
	   * A null or empty array counts as fully selected, because nothing clears the flag; a server
	   * with no virtual machines therefore reads as fully selected to every caller.
	   */
	  private boolean checkForFullSelection(VmMachineInfo[] children) {
			boolean fullselection = true;
			if (children != null) {
					for (int i = 0; i < children.length; i++) {
						if (children[i].isSelected()) {
						} else {
							fullselection = false;
						}
					}
				}

			return fullselection;
		  }
	/**
	 * Checks for the state of the parent when a node is selected.
	 */
	public void checkForOn(CheckboxTreeNode parentNode) {
		boolean partialSelection = false;
		boolean fullySelection = false;
		CheckboxTreeNode child = null;

		boolean allEnabled = true;

		/*
		 *  Enumeration to check all the children. If all the children are
		 *  selected, then it means that the parent node should also be
		 *  selected
		 */
		children();
		partialSelection = checkForPartialSelection(children());
		// For a server that holds virtual machines, the partial result comes from its virtual
		// machine array rather than from the child tree nodes.
		if(parentNode.getUserObject() instanceof VMVirtualMachineServerInfo&&
				((VMVirtualMachineServerInfo)parentNode.getUserObject()).getVirtualMachineInfos().length>0){
		VMVirtualMachineServerInfo vMVirtualServerInfo = (VMVirtualMachineServerInfo)parentNode.getUserObject();
		VmMachineInfo[] vmMachineInfo = vMVirtualServerInfo
		.getVirtualMachineInfos();
		 partialSelection =
				 checkForPartialSelection(vmMachineInfo);
		}

		 if(!partialSelection){
			 fullySelection = checkForFullSelection(children());

		 }
		//Check for partial Selection of parent bsaed on server

		if (parentNode.getUserObject() instanceof BaseVMInfo) {

		if (partialSelection)  {
				((BaseVMInfo) parentNode.getUserObject()).setPartialSelection(true);
				((BaseVMInfo) parentNode.getUserObject()).setFullySelected(false);
				((BaseVMInfo) parentNode.getUserObject()).setUnselect(false);
				((BaseVMInfo) parentNode.getUserObject()).setSelected(true);

				//Mark the node partially selected in the checkboxTreeMap
				 checkBoxTreeMap_.valueForPathChanged(new TreePath(getPath()),
				 new Integer(2));


			}
			else if (fullySelection )  {
				((BaseVMInfo) parentNode.getUserObject()).setPartialSelection(false);
				((BaseVMInfo) parentNode.getUserObject()).setFullySelected(true);
				((BaseVMInfo) parentNode.getUserObject()).setUnselect(false);
				((BaseVMInfo) parentNode.getUserObject()).setSelected(true);
			//Mark the node fully selected in the checkboxTreeMap
			 checkBoxTreeMap_.valueForPathChanged(new TreePath(getPath()),
			 new Integer(1));
				}
		}


	}

	/**
	 * Returns the icon.
	 *
	 * @return An icon.
	 */
	public Icon getSmallIcon() {
		if (userObject instanceof String) {
			return m_ServerImageIcon;
		}

		// Server nodes take their icon from their server type; every other non-string object gets
		// the powered-off icon.
		if (userObject instanceof VMVirtualMachineServerInfo)
		{
			VMVirtualMachineServerInfo vMVirtualServerInfo = (VMVirtualMachineServerInfo)userObject;
			return vMVirtualServerInfo.getIcon(vMVirtualServerInfo.getType().getType());
		}
		return m_VirtualMachineOffImageIcon;


	}

		/**
		   * Returns the icon.
		   * @return An icon.
		   */
	  	public Icon getLargeIcon() {
			if (userObject instanceof String) {
				return m_ServerImageIcon;
			}
			if (userObject instanceof VirtualMachineServerInfo.VirtualMachineInfo) {

				VirtualMachineServerInfo.VirtualMachineInfo vInfo = (VirtualMachineServerInfo.VirtualMachineInfo)userObject;
				// power state 0 means powered off
				if(vInfo.getPowerState()==0)
					return m_VirtualMachineOffImageIcon;
				else
					return m_VirtualMachineOnImageIcon;

				}
		return m_VirtualMachineOffImageIcon;



	  	}

		/**
		 * Sets the state of a node to selected / de-selected.
		 *
		 * @param selected
		 *            A boolean representing that the node should be marked
		 *            selected or de-selected.
		 */
	public void setSelected(boolean selected, Object value) {
		selected_ = selected;

		CheckboxTreeNode child = null;
		Enumeration childrenEnum = children();

		/* If there are children, then all the children's state and nodes
		 	           should also be updated accordingly. */
		while (childrenEnum.hasMoreElements()) {
			child = (CheckboxTreeNode) childrenEnum.nextElement();
			System.out.println(child+"setSelected2 params");
			if (child.getUserObject() instanceof BaseVMInfo){
				((BaseVMInfo) child.getUserObject()).setSelected(selected_);
			}

		 checkBoxTreeMap_.valueForPathChanged(new TreePath(child.getPath()),
					new Boolean(selected));
		}
		//Set the table
		setChildrenTable(children(),value);
		/* The node is selected/deselected by user. Now when the node
	           is selected then the parent should also be selected. */
		CheckboxTreeNode parent = (CheckboxTreeNode) getParent();

		if(parent!=null){
			if (selected) {
				//user selected a node. So case the parent popagation.
				parent.checkForOn(parent);
			} else {
				//user deselected a node. So case the parent popagation.
				parent.turnOff(parent);
			}

		}


	}

	/**
		 * Sets the state of a node to selected / de-selected.
		 *
		 * @param selected
		 *            A boolean representing that the node should be marked
		 *            selected or de-selected.
		 */
	public void setSelected(boolean selected, Object value,Object selectedValue) {
			selected_ = selected;

			CheckboxTreeNode child = null;
			Enumeration childrenEnum = children();

			//Set the table
			setChildrenSelectedItem(children(),value,selectedValue);
			/* If there are children, then all the children's state and nodes
			 	           should also be updated accordingly. */
			while (childrenEnum.hasMoreElements()) {
				child = (CheckboxTreeNode) childrenEnum.nextElement();
				if (child.getUserObject() instanceof BaseVMInfo){
					((BaseVMInfo) child.getUserObject()).setSelected(selected);
				}
				checkBoxTreeMap_.valueForPathChanged(new TreePath(child.getPath()),
								new Boolean(selected),"");
			}
			/* The node is selected/deselected by user. Now when the node
		           is selected then the parent should also be selected. */
			CheckboxTreeNode parent = (CheckboxTreeNode) getParent();

			if(parent!=null){
				if (selected) {
					//user selected a node. So case the parent popagation.
					System.out.println("SELECCTED "+selected_);
					parent.checkForOn(value,selected,parent);
				} else {
					//user deselected a node. So case the parent popagation.
					parent.turnOff(value,parent);
				}

			}


		}
	/**
	 * Sets the state of a node to selected / partially selected / de-selected.
	 *
	 * @param selectionValue
	 *            1 for fully selected, 2 for partially selected, any other
	 *            value for de-selected.
	 */
public void setSelected(Integer selectionValue, Object value,Object selectedValue) {

		CheckboxTreeNode child = null;
		boolean selected = false;
		int selection=0;


		CheckboxTreeNode parent = (CheckboxTreeNode) getParent();

		if(parent!=null){
			System.out.println(parent.getUserObject());
			// Values 1 and 2 take the same path. checkForOn works out full or partial selection
			// from the children itself. Only the deselect path changes selected_.
			if (selectionValue.intValue() == 2) {
				//user partially selected a node. So case the parent popagation.
				System.out.println("SELECCTED "+selected_);
				parent.checkForOn(value,false,parent);
			} else if(selectionValue.intValue() == 1) {
				//user selected a node. So case the parent popagation.
								System.out.println("SELECCTED "+selected_);
								parent.checkForOn(value,false,parent);
			}
			else {
				//user deselected a node. So case the parent popagation.
				selected_ = false;
				parent.turnOff(parent);
			}

		}


	}
	/**
	 * Returns 1 for fully selected, 2 for partially selected and 0 otherwise. Full wins if both
	 * flags are set.
	 */
	private int getSelectionType(BaseVMInfo vminfo)
	{
		int selection=0;
		if (vminfo.isFullySelected()) {
			selection=1;
		}else if(vminfo.isPartialSelection()){
			selection=2;
		}
		else if(vminfo.isUnselect()){
			selection=0;
		}
		return selection;
	}
	/**
	 * Does nothing.
	 *
	 * @param node
	 *            A <code>TreeNode</code>.
	 */
	public void setParent(CheckboxTreeNode node, boolean state) {

	}

	/**
	 * To get the current checkbox tree map object associated with the tree node.
	 *
	 * @return <code>CheckBoxTreeMap</code> object associated with the node.
	 */
	public synchronized CheckBoxTreeMap getCheckBoxTreeMap_() {
		return checkBoxTreeMap_;
	}

	/**
	 * To set a current checkbox tree map object.
	 *
	 * @param checkBoxTreeMap_
	 *            New <code>CheckBoxTreeMap</code> object.
	 */
	public synchronized void setCheckBoxTreeMap_(CheckBoxTreeMap checkBoxTreeMap_) {
		this.checkBoxTreeMap_ = checkBoxTreeMap_;
	}

	/**
	 * To get the parent <code>BrowseDialog</code> object.
	 *
	 * @return Parent <code>BrowseDialog</code> object.
	 */
	public synchronized BrowseDialog getM_parent() {
		return m_parent;
	}

	/**
	 * Seting the parent <code>BrowseDialog</code> object.
	 *
	 * @param parent
	 *            Parent <code>BrowseDialog</code> object.
	 */
	public synchronized void setM_parent(BrowseDialog parent) {
		m_parent = parent;
	}

	/* (non-Javadoc)
		 * @see vrts.common.swing.IconProvider#getExpandedImage(boolean)
		 */
	public ImageIcon getExpandedImage(boolean largeImage) {

			// A new icon is built on every call.
			ImageIcon image = new ImageIcon(URL_GF_PARTMARK);
			return image;

	}







}
