package vrts.nbu.admin.policymgmt;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Base of the objects shown with a check box in the virtual machine and NAS browse trees and
 * tables: keeps the check state (selected, fully or partially selected, unselected), whether
 * the user may change it, and the tree node that shows the object.
 */
public class BaseVMInfo {

	private boolean selected = false;

	private boolean fullySelected = false;

	private boolean partialSelection = false;

	private boolean unselect = true;

	private boolean editable = true;

	private boolean disable = false;

	private String id = null;

	private DefaultMutableTreeNode treeNode = null;

	synchronized public boolean isSelected() {
		return selected;
	}

	synchronized public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * @return true if the object and everything below it are selected
	 */
	synchronized public boolean isFullySelected() {
		return fullySelected;
	}

	synchronized public void setFullySelected(boolean fullySelected) {
		this.fullySelected = fullySelected;
	}

	/**
	 * @return true if only some of the objects below this one are selected
	 */
	synchronized public boolean isPartialSelection() {
		return partialSelection;
	}

	synchronized public void setPartialSelection(boolean partialSelection) {
		this.partialSelection = partialSelection;
	}

	/**
	 * @return true if nothing below this object is selected
	 */
	synchronized public boolean isUnselect() {
		return unselect;
	}

	synchronized public void setUnselect(boolean unselect) {
		this.unselect = unselect;
	}

	/**
	 * @return true if the user may change the check state
	 */
	synchronized public boolean isEditable() {
		return editable;
	}

	synchronized public void setEditable(boolean editable) {
		this.editable = editable;
	}

	/**
	 * @return true if the object is shown disabled and cannot be selected
	 */
	synchronized public boolean isDisable() {
		return disable;
	}

	synchronized public void setDisable(boolean disable) {
		this.disable = disable;
	}

	/**
	 * @return the identifier given to this object in its tree (for example "ROOT"), or null
	 */
	synchronized public String getId() {
		return id;
	}

	synchronized public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return the tree node that shows this object, or null if it is not in a tree
	 */
	synchronized public DefaultMutableTreeNode getTreeNode() {
		return treeNode;
	}

	synchronized public void setTreeNode(DefaultMutableTreeNode treeNode) {
		this.treeNode = treeNode;
	}
}
