package vrts.nbu.admin.policymgmt.nas.common;

import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

import vrts.common.swing.IconProvider;
import vrts.common.swing.tree.CheckBoxTreeMap;
import vrts.common.swing.tree.CheckBoxTreeValue;
import vrts.nbu.admin.icache.ism.dto.NASObjectType;
import vrts.nbu.admin.icache.ism.dto.NASStorageInfo;
import vrts.nbu.admin.policymgmt.nas.dialogs.NASBrowseDialog;

/**
 * Node of the NAS browse tree with a check box. Its user object is a NASStorageInfo (or a plain
 * string for the hidden root), whose selection flags hold the check state: checking or
 * unchecking a node applies to everything below it; a selection state of 0 (unselected),
 * 1 (fully selected) or 2 (partially selected) sets only this node. Nodes of the leaf type of
 * the tree show no children in the tree (their contents are listed in the table).
 */
public class NASCheckboxTreeNode extends DefaultMutableTreeNode implements CheckBoxTreeValue, IconProvider {

	/** Icon shown for every node, or null for the tree's default icons. */
	private static ImageIcon imageIcon = null;

	private CheckBoxTreeMap checkBoxTreeMap_;

	private NASBrowseDialog m_parent = null;

	private final NASObjectType leafNodeType;

	/** Check state of a node whose user object is not a NASStorageInfo. */
	private boolean selected_ = false;

	/**
	 * @param userObject the NASStorageInfo shown (or a string)
	 * @param checkBoxTreeMap the check box model of the tree
	 * @param leafNodeType the node type at which the tree stops
	 */
	public NASCheckboxTreeNode(Object userObject, CheckBoxTreeMap checkBoxTreeMap, NASObjectType leafNodeType) {
		super(userObject);
		checkBoxTreeMap_ = checkBoxTreeMap;
		this.leafNodeType = leafNodeType;
	}

	/**
	 * Sets the icon shown for all nodes.
	 * @param icon the icon, or null for the default icons
	 * @param useDefault true to use the tree's default icons whatever the icon is
	 */
	public static void setImageIcon(ImageIcon icon, boolean useDefault) {
		imageIcon = useDefault ? null : icon;
	}

	public synchronized CheckBoxTreeMap getCheckBoxTreeMap_() {
		return checkBoxTreeMap_;
	}

	public synchronized void setCheckBoxTreeMap_(CheckBoxTreeMap checkBoxTreeMap) {
		checkBoxTreeMap_ = checkBoxTreeMap;
	}

	public synchronized NASBrowseDialog getM_parent() {
		return m_parent;
	}

	public synchronized void setM_parent(NASBrowseDialog parent) {
		m_parent = parent;
	}

	/**
	 * A node of the leaf type is a leaf of the tree.
	 */
	public boolean isLeaf() {
		if (userObject instanceof NASStorageInfo && leafNodeType != null
				&& leafNodeType.equals(((NASStorageInfo) userObject).getNodeType())) {
			return true;
		}
		return super.isLeaf();
	}

	public boolean isSelected() {
		if (userObject instanceof NASStorageInfo) {
			return ((NASStorageInfo) userObject).isSelected();
		}
		return selected_;
	}

	/**
	 * Checks or unchecks this node and everything below it (tree nodes and the NAS objects
	 * under a leaf node).
	 */
	public void setSelected(boolean selected) {
		setState(selected ? 1 : 0);
		if (userObject instanceof NASStorageInfo) {
			selectChildren((NASStorageInfo) userObject, selected);
		}
		for (Enumeration e = children(); e.hasMoreElements();) {
			Object child = e.nextElement();
			if (child instanceof NASCheckboxTreeNode) {
				((NASCheckboxTreeNode) child).setSelected(selected);
			}
		}
	}

	private static void selectChildren(NASStorageInfo info, boolean selected) {
		if (info.getChildrenInfo() == null) {
			return;
		}
		for (NASStorageInfo child : info.getChildrenInfo()) {
			if (child != null && !child.isDisable()) {
				child.setSelected(selected);
				child.setFullySelected(selected);
				child.setPartialSelection(false);
				child.setUnselect(!selected);
				selectChildren(child, selected);
			}
		}
	}

	public void setSelected(boolean selected, Object selectionValue) {
		setSelected(selected);
	}

	public void setSelected(boolean selected, Object nodes, Object value) {
		setSelected(selected);
	}

	/**
	 * Sets the state of this node only: 0 unselected, 1 fully selected, 2 partially selected.
	 */
	public void setSelected(Integer selection, Object nodes, Object value) {
		setState(selection == null ? 0 : selection.intValue());
	}

	private void setState(int selection) {
		selected_ = selection != 0;
		if (userObject instanceof NASStorageInfo) {
			NASStorageInfo info = (NASStorageInfo) userObject;
			info.setSelected(selection != 0);
			info.setFullySelected(selection == 1);
			info.setPartialSelection(selection == 2);
			info.setUnselect(selection == 0);
		}
	}

	public Icon getSmallIcon() {
		return imageIcon;
	}

	public Icon getLargeIcon() {
		return imageIcon;
	}
}
