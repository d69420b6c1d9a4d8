/*
 * Builds a checkbox tree of NAS storage data under the dialog's single NASStorageInfo root, and
 * keeps the selected, partially selected and fully selected flags of that data consistent while
 * the user browses. performBrowse clears the tree and fetches top-level data. For CLIENT it asks
 * the server delegate for filers and gets them through the nasArrayRefreshed or portalException
 * callbacks; for BACKUP_SELECTION it builds them at once from the policy's NAS arrays. Both paths
 * end in refreshUI, which makes tree nodes down to leafNodeType, and selecting a leaf-type node
 * loads its children into the parent dialog's table. The saved assets list pre-selects matching
 * children and is the baseline for the added and removed items that getSelectedItems and
 * getDeletedItems report.
 */
package vrts.nbu.admin.policymgmt.nas.common;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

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
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.ism.adapter.CPServerHostDelegate;
import vrts.nbu.admin.icache.ism.adapter.INASStorageListener;
import vrts.nbu.admin.icache.ism.adapter.NASStorageEvent;
import vrts.nbu.admin.icache.ism.dto.NASBrowseType;
import vrts.nbu.admin.icache.ism.dto.NASObjectType;
import vrts.nbu.admin.icache.ism.dto.NASStorageInfo;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.nas.common.node.NASStorageCollection;
import vrts.nbu.admin.policymgmt.nas.common.node.NASStorageNode;
import vrts.nbu.admin.policymgmt.nas.dialogs.NASBrowseDialog;
import vrts.shared.utilities.ResourceTranslator;

/**
 * Provides a navigable tree of NAS assets for selection.
 *
 */
@SuppressWarnings({ "serial", "unchecked", "rawtypes" })
public class NASBrowseTreePane extends JPanel implements
		INASStorageListener {

	private UIArgumentSupplier m_argSupplier;
	private BusyAnimation busyAnimation = null;
	// Assets already saved for the selection, compared by equals to pre-select children and to
	// compute added and removed items; setSavedAssets never stores null here.
	private List<NASStorageInfo> savedList = new ArrayList();
	public JVTree tree_;
	private JVTreePane treePane_ = null;
	public DefaultTreeModel treeModel_ = null;
	private vrts.common.swing.tree.CheckBoxTreeMap checkBoxTreeMap_;
	public DefaultMutableTreeNode[] rootNodes_;
	// Scratch results shared by the recursive check methods; each check overwrites them, so
	// callers read them right after the checks they ran.
	private boolean partialSelection = false;
	private boolean fullSelected = false;
	// Deepest data level that gets tree nodes: ARRAY for CLIENT, ARRAY_HEAD for BACKUP_SELECTION.
	// Children of a node at this level are shown as rows in the dialog's table, not in the tree.
	private NASObjectType leafNodeType;
	private NASBrowseDialog m_parent = null;
	// Root of the data model; reset and performBrowse empty its children and each fetch refills
	// them.
	private NASStorageInfo nasInfo;
	private NASBrowseType nasBrowseType;

	/**
	 * @param argSupplier - UIArgumentSupplier for the browse tree.
	 * @param parent - NASBrowseDialog parent for the browse tree.
	 * @param nasInfo - NASStorageInfo object
	 * @param nasBrowseType - the nas backup selection browse type
	 */
	public NASBrowseTreePane(UIArgumentSupplier argSupplier, NASBrowseDialog parent, NASStorageInfo nasInfo,
			NASBrowseType nasBrowseType) {

		m_argSupplier = argSupplier;
		m_parent = parent;
		this.nasInfo = nasInfo;
		this.nasBrowseType = nasBrowseType;
		// init reads nasBrowseType, so every field must be assigned before this call.
		init();
	}

	/**
	 * Initialize the user interface for the tree.
	 */
	public void init() {
		setLayout(new GridBagLayout());

		switch (nasBrowseType) {
		case CLIENT:
			leafNodeType = NASObjectType.ARRAY;
			break;
		case BACKUP_SELECTION:
			leafNodeType = NASObjectType.ARRAY_HEAD;
			break;
		// Any other browse type gets UNKNOWN; the fetch switches in this class do nothing for such
		// types.
		default:
			leafNodeType = NASObjectType.UNKNOWN;
			break;
		}

		// Placeholder root until performBrowse sets the root to null and refreshUI installs the
		// holder root built from fetched data.
		treeModel_ = new DefaultTreeModel(new DefaultMutableTreeNode(""));
		checkBoxTreeMap_ = new CheckBoxTreeMap(treeModel_);

		treePane_ = new JVTreePane(checkBoxTreeMap_);
		tree_ = treePane_.getTree();
		// The hidden root is only a holder; the visible top is the node for nasInfo that refreshUI
		// adds under it.
		tree_.setRootVisible(false);
		tree_.setBackground(Color.white);

		// On each selection change, loads children for the picked node if needed and fills the
		// table with them. The cast assumes tree nodes are NASCheckboxTreeNode, the only kind
		// refreshUI and populateChild create.
		tree_.addTreeSelectionListener(new javax.swing.event.TreeSelectionListener() {

			@Override
			public void valueChanged(TreeSelectionEvent e) {

				NASCheckboxTreeNode node = (NASCheckboxTreeNode) tree_.getLastSelectedPathComponent();

				if (node != null) {
					node.setCheckBoxTreeMap_(checkBoxTreeMap_);
					node.setM_parent(m_parent);
					showBusy(true);
					// The fetch runs only for a leaf-type node whose child list is empty. Example:
					// in CLIENT mode the first selection of an array calls getNASArrayHeads, and
					// later selections reuse the stored heads; a fetch that returned no heads is
					// repeated on the next selection.
					if (leafNodeType.equals(((NASStorageInfo) node.getUserObject()).getNodeType())
							&& ((NASStorageInfo) node.getUserObject()).getChildrenInfo().isEmpty()) {
						ServerPortal serverPortal = PortalControl.getServerPortal(m_argSupplier);
						CPServerHostDelegate delegate = serverPortal.getCPServerHostDelegate();

						try {
							switch(nasBrowseType) {
							case CLIENT:
								List<NASStorageInfo> arrayHeads = delegate.getNASArrayHeads(
										((NASStorageInfo) node.getUserObject()).getCloudPointServer(),
										((NASStorageInfo) node.getUserObject()).getNasArrayName());
								// The event's source is the anonymous listener;
								// nasTableDataRefreshed reads only the event's data.
								nasTableDataRefreshed(node, new NASStorageEvent(this, arrayHeads));
								break;
							case BACKUP_SELECTION:
								List<NASStorageInfo> volumes = delegate.getNASVolumes(
										((NASStorageInfo) node.getUserObject()).getCloudPointServer(),
										((NASStorageInfo) node.getUserObject()).getNasArrayName(),
										((NASStorageInfo) node.getUserObject()).getNasArrayHeadName());
								nasTableDataRefreshed(node, new NASStorageEvent(this, volumes));
								break;
							default:
								// do nothing
							}
						}catch(PortalException exp) {
							// After a failure the steps below still run and send the node's
							// still-empty child list to the table.
							showBusy(false);
							AttentionDialog.showMessageDialog(m_parent
									, exp.getLocalizedMessage(), m_parent.getTitle(),
									2);
						}

					}
					// Points each tree child's data back at its own node. Leaf-type nodes never
					// get tree children, so this loop does nothing for them.
					Enumeration enum1 = node.children();
					while (enum1.hasMoreElements()) {

						Object child = enum1.nextElement();
						((NASStorageInfo) ((NASCheckboxTreeNode) child).getUserObject()).setTreeNode((DefaultMutableTreeNode)child);
					}

					if (node.getUserObject() instanceof NASStorageInfo) {
						NASStorageInfo nasStorageInfo = (NASStorageInfo) node.getUserObject();
						nasStorageInfo.setTreeNode(node);
						List<NASStorageInfo> childList = new ArrayList();
						List<NASStorageInfo> childInfoList = ((NASStorageInfo) node.getUserObject()).getChildrenInfo();

						// Only a leaf-type node with loaded children fills the table; any other
						// node clears it with an empty list. Each row's data points at this node,
						// so setTreeNodeSelection given a row finds this node.
						if (leafNodeType.equals(nasStorageInfo.getNodeType()) && !childInfoList.isEmpty()) {
							for (NASStorageInfo childInfo : childInfoList) {
								childInfo.setTreeNode(node);
								childList.add(childInfo);
							}
						}
						m_parent.resetTable(childList);
						// Recomputes this node's flags from its children and then those of each
						// ancestor.
						setSelectionState(node);
					}
					tree_.setSelectedNode(node);
					m_parent.setNASSelectedCount();

				}
				showBusy(false);
			}
		});

		CheckBoxCellEditToolkit cbToolkit = new CheckBoxCellEditToolkit();
		cbToolkit.install(tree_);

		JPanel browsePanel = new JPanel(new GridBagLayout());

		GUIHelper.addTo(browsePanel, treePane_, 0, 2, 1, 1,
				1.0D, 1.0D, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0);
		GUIHelper.addTo(this, browsePanel, 0, 3, 1, 1,
				1.0D, 1.0D, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0);
	}

	/**
	 * Reset the tree and refetch data
	 */
	public void reset() {
		// Clears loaded data, asks the delegate to reset its cache for the current browse type,
		// then rebuilds through performBrowse. The busy pane shown here is hidden by refreshUI, or
		// in CLIENT mode by a callback with null data or an exception.
		showBusy(true);
		nasInfo.setChildrenInfo(new ArrayList());

		ServerPortal serverPortal = PortalControl.getServerPortal(m_argSupplier);
		switch(nasBrowseType) {
		case CLIENT:
			serverPortal.getCPServerHostDelegate().resetNASFilerCache(
					nasInfo.getCloudPointServer(),
					nasInfo.getVendorType());
			break;
		case BACKUP_SELECTION:
			serverPortal.getCPServerHostDelegate().resetNASVolumeCache();
			break;
		default:
			// do nothing
		}

		treeModel_.reload();
		performBrowse();
	}

	/**
	 * Select a node
	 * @param value - the data to set to node as selected.
	 */
	public void setTreeNodeSelection(Object value) {
		// Recomputes the flags of the tree node that the given data points to, then passes the
		// checked state to the checkbox map. Values that are not NASStorageInfo, or whose tree
		// node is unset or not a NASCheckboxTreeNode, are ignored.
		if (value instanceof NASStorageInfo) {
			NASStorageInfo nasValue = (NASStorageInfo) value;
			// Read before the recomputation below, so it is the value's own flag as the caller
			// left it.
			boolean state = nasValue.isSelected();

			NASCheckboxTreeNode node = null;

			DefaultMutableTreeNode treeNode = nasValue.getTreeNode();

			if(treeNode instanceof NASCheckboxTreeNode) {
				node = (NASCheckboxTreeNode) treeNode;
			}
			if (node != null) {

				if (node.getUserObject() instanceof NASStorageInfo) {
					NASStorageInfo nasStorageInfo = (NASStorageInfo) node.getUserObject();

					// Reset before the checks. Each check leaves the result of the last leaf-type
					// or childless level it reached, which for a leaf-type node is that node's own
					// children.
					fullSelected = false;
					partialSelection = false;
					checkFullSelectionInChilds((NASStorageInfo) node.getUserObject());
					checkPartialSelectionInChilds((NASStorageInfo) node.getUserObject());

					if (partialSelection) {
						nasStorageInfo.setPartialSelection(true);
						nasStorageInfo.setSelected(true);
						nasStorageInfo.setFullySelected(false);
					}

					// Full is tested after partial, so if both flags were true the item would end
					// fully selected. At the leaf-type level both cannot be true. Example:
					// children [selected, unselected] give partial only, [selected, selected] give
					// full only, and [] gives neither and clears all three flags.
					if (fullSelected) {
						nasStorageInfo.setPartialSelection(false);
						nasStorageInfo.setFullySelected(true);
						nasStorageInfo.setSelected(true);
					}

					if (!partialSelection && !fullSelected) {
						nasStorageInfo.setPartialSelection(false);
						nasStorageInfo.setFullySelected(false);
						nasStorageInfo.setSelected(false);
					}
				}

				// A node with tree children passes the constant 1 as the last argument; a node
				// without them passes the value itself.
				if (node.children() != null && node.children().hasMoreElements()) {
					checkBoxTreeMap_.valueForPathChanged(new TreePath(node), state, 1);
				} else {
					checkBoxTreeMap_.valueForPathChanged(new TreePath(node), state, value);
				}
			}
		}
	}

	/**
	 * Clears the tree and fetches the data again
	 */
	public void performBrowse() {
		// Root and data are cleared before fetching, so the tree is empty while a CLIENT request
		// has not yet reported back.
		rootNodes_ = null;
		treeModel_.setRoot(null);
		nasInfo.setChildrenInfo(new ArrayList());

		fetchDataInBackground();
	}

	// Walks down to every leaf-type or childless descendant and stores whether that level's
	// children are mixed. Each visit overwrites the field, so after the walk it holds the result
	// of the last such descendant in child order. Example: arrays A (mixed) then B (all selected)
	// leave false.
	private void checkPartialSelectionInChilds(NASStorageInfo nasStorageInfo) {
		if (nasStorageInfo.getNodeType().equals(leafNodeType)) {
			partialSelection = checkForPartialSelection(nasStorageInfo.getChildrenInfo());
			return;
		}

		if (!nasStorageInfo.getChildrenInfo().isEmpty()) {
			for (NASStorageInfo childInfo : nasStorageInfo.getChildrenInfo()) {
				checkPartialSelectionInChilds(childInfo);
			}
		} else {
			// A childless non-leaf level always gives false, since an empty list has no selected
			// entry.
			partialSelection = checkForPartialSelection(nasStorageInfo.getChildrenInfo());
		}
	}

	// True only when the list has at least one selected and at least one unselected entry.
	// Example: [selected, unselected] is true; [selected, selected], [unselected], an empty list
	// and null are false.
	private boolean checkForPartialSelection(List<NASStorageInfo> children) {
		boolean anyoneselected = false;
		boolean allselected = true;

		if (children != null) {
			for (NASStorageInfo nasInfo : children) {
				if (nasInfo.isSelected()) {
					anyoneselected = true;
				} else {
					allselected = false;
				}
			}
		}

		if((anyoneselected == true) && (allselected == false)) {
			return true;
		}
		return false;
	}

	// Builds tree nodes for the data below node, recursing until the leaf-type level. There no
	// tree children are made: saved assets among the children are marked selected, and the node's
	// own flags follow from those children.
	private void populateChild(NASCheckboxTreeNode node, NASStorageInfo nasStorageInfo) {
		if (nasStorageInfo.getNodeType().equals(leafNodeType)) {
			final List<NASStorageInfo> childInfoList = nasStorageInfo.getChildrenInfo();
			selectSavedClients(childInfoList);

			checkPartialSelectionInChilds(nasStorageInfo);
			checkFullSelectionInChilds(nasStorageInfo);

			if (partialSelection) {
				nasStorageInfo.setPartialSelection(true);
				nasStorageInfo.setSelected(true);
			}

			if (fullSelected) {
				nasStorageInfo.setFullySelected(true);
				nasStorageInfo.setSelected(true);
			}

			if (!partialSelection && !fullSelected) {
				nasStorageInfo.setPartialSelection(false);
				nasStorageInfo.setFullySelected(false);
				nasStorageInfo.setSelected(false);
			}
			return;
		}

		// Drops existing tree children so that populating again does not add duplicates.
		node.removeAllChildren();

		for (NASStorageInfo childInfo : nasStorageInfo.getChildrenInfo()) {
			NASCheckboxTreeNode childNode = new NASCheckboxTreeNode(childInfo, checkBoxTreeMap_, leafNodeType);

			node.setM_parent(m_parent);
			childNode.setM_parent(m_parent);

			node.add(childNode);
			// The child's whole subtree is built and flagged before the parent's flags are derived
			// from it.
			populateChild(childNode, childInfo);

			// These per-child writes to the parent's flags are overwritten by the
			// setSelectionState call at the end, which recomputes all three from every immediate
			// child.
			checkPartialSelectionInChilds(childInfo);
			checkFullSelectionInChilds(childInfo);

			if (partialSelection) {
				nasStorageInfo.setPartialSelection(true);
				nasStorageInfo.setSelected(true);
			}

			if (fullSelected) {
				nasStorageInfo.setFullySelected(true);
				nasStorageInfo.setSelected(true);
			}

			if (!partialSelection && !fullSelected) {
				nasStorageInfo.setPartialSelection(false);
				nasStorageInfo.setFullySelected(false);
				nasStorageInfo.setSelected(false);
			}
		}

		NASCheckboxTreeNode parentNode = node;
		setSelectionState(parentNode);
	}

	// Marks a child selected when it equals any saved asset. It sets neither fullySelected nor
	// partial, and never clears a selection.
	private void selectSavedClients(final List<NASStorageInfo> childInfoList) {
		for (NASStorageInfo childInfo : childInfoList) {
			if (savedList != null) {
				for (NASStorageInfo savedInfo : savedList) {
					if (childInfo.equals(savedInfo)) {
						childInfo.setSelected(true);
						break;
					}
				}
			}
		}
	}

	// Walks from the given node up through its ancestors, recomputing each one's partial, full and
	// selected flags from its immediate children. A child is updated before its parent reads it.
	// The walk stops at a node without a parent or whose user object is not NASStorageInfo; the
	// cast assumes every ancestor is a NASCheckboxTreeNode, as refreshUI builds them.
	private void setSelectionState(NASCheckboxTreeNode parentNode) {
		boolean isRoot = false;
		while (parentNode != null && parentNode.getUserObject() instanceof NASStorageInfo) {

			NASStorageInfo server = (NASStorageInfo) parentNode.getUserObject();

			boolean partialSelection = checkForPartialSelectionInNASStorageInfo(server.getChildrenInfo());
			server.setPartialSelection(partialSelection);

			boolean fullselection = checkForFullSelectionInNASStorageInfo(server.getChildrenInfo());
			server.setFullySelected(fullselection);

			server.setSelected((partialSelection || fullselection));

			parentNode = (NASCheckboxTreeNode) parentNode.getParent();

			if (parentNode == null) {
				isRoot = true;
			}

			if (isRoot) {
				break;
			}
		}
	}

	// True only for a non-empty list where every child is selected and not partial. Example:
	// [selected and full, selected] is true; [selected, selected and partial] is false; [] is
	// false.
	private boolean checkForFullSelectionInNASStorageInfo(List<NASStorageInfo> children) {
		boolean fullselection = true;

		if (!children.isEmpty()) {
			for (NASStorageInfo childInfo : children) {

				if (!childInfo.isSelected() && !childInfo.isFullySelected()) {
					fullselection = false;
				} else if (!childInfo.isSelected() || childInfo.isPartialSelection()) {
					fullselection = false;
				}
			}
		} else {
			fullselection = false;
		}
		return fullselection;
	}

	// Same walk as checkPartialSelectionInChilds but for fullSelected, with the last visited level
	// deciding the result; a childless non-leaf level gives false.
	private void checkFullSelectionInChilds(NASStorageInfo nasStorageInfo) {
		if (nasStorageInfo.getNodeType().equals(leafNodeType)) {
			fullSelected = checkForFullSelection(nasStorageInfo.getChildrenInfo());
			return;
		}

		if (!nasStorageInfo.getChildrenInfo().isEmpty()) {
			for (NASStorageInfo childInfo : nasStorageInfo.getChildrenInfo()) {
				checkFullSelectionInChilds(childInfo);
			}
		} else {
			fullSelected = checkForFullSelection(nasStorageInfo.getChildrenInfo());
		}
	}

	// True only when the list is non-empty and every entry is selected; the entries' fullySelected
	// and partial flags are not read.
	private boolean checkForFullSelection(final List<NASStorageInfo> children) {
		if (children.isEmpty()) {
			return false;
		}

		for (NASStorageInfo childInfo : children) {
			if (!childInfo.isSelected()) {
				return false;
			}
		}
		return true;
	}

	// Installs fetched data as the tree: a hidden holder root with one visible child for the data
	// root, whose subtree populateChild builds. The visible root is expanded and selected, and the
	// dialog's last-updated text is set to the current time. With null data only the busy pane is
	// hidden.
	private void refreshUI(NASStorageInfo nasInfoList) {
		NASStorageInfo nasInfo = nasInfoList;
		NASCheckboxTreeNode root;
		if (nasInfo != null) {
			nasInfoList.setId("ROOT");
			rootNodes_ = new NASCheckboxTreeNode[1];
			NASCheckboxTreeNode.setImageIcon(null, true);
			rootNodes_[0] = new NASCheckboxTreeNode("", checkBoxTreeMap_, leafNodeType);
			root = new NASCheckboxTreeNode(nasInfo, checkBoxTreeMap_,leafNodeType);
			populateChild(root, nasInfo);
			rootNodes_[0].add(root);

			treeModel_.setRoot(rootNodes_[0]);
			expandAllNodes((DefaultMutableTreeNode) rootNodes_[0].getFirstChild());
			tree_.setSelectedNode(root);
			populateUpdateTime();
		}
		showBusy(false);
	}

	// True when any child is partial, or when one child is selected and fully selected while
	// another is neither. Example: [full, unselected] is true; [full, full] is false; [full,
	// selected but not full] is true; an empty list is false.
	private boolean checkForPartialSelectionInNASStorageInfo(List<NASStorageInfo> children) {
		boolean partialSelection = false;
		boolean anyoneselected = false;
		boolean allselected = true;

		for (NASStorageInfo child : children) {
			if (child.isSelected() && child.isFullySelected()) {
				anyoneselected = true;
			} else if (child.isPartialSelection()) {
				partialSelection = true;
			} else {
				allselected = false;
			}
		}

		if ((anyoneselected) && !allselected) {
			return true;
		}

		if (partialSelection) {
			return true;
		}
		return false;
	}

	private void populateUpdateTime() {
		m_parent.setLastUpdatedText(ResourceTranslator.formatDateTime(new Date()));
	}

	// Expands the given node and each later sibling, one level each; descendants are not expanded
	// here. refreshUI passes the single visible root, so its direct children become visible.
	void expandAllNodes(DefaultMutableTreeNode node) {
		while (node != null) {
			expandNode(node);
			node = node.getNextSibling();
		}
	}

	void expandNode(DefaultMutableTreeNode node) {
		if (node == null) {
			return;
		}

		TreePath path = new TreePath(node.getPath());

		tree_.expandPath(path);
		tree_.fireTreeExpanded(path);
	}
	/**
	 * Fetches the data for the tree according to the browse type
	 */
	private void fetchDataInBackground() {


		// CLIENT hands this pane to the delegate as listener, and results come through
		// nasArrayRefreshed or portalException. BACKUP_SELECTION builds the data right here: each
		// child of the policy's NAS array collection becomes a new NASStorageInfo with nasInfo's
		// server and the node's array and array head names. Every child must be a NASStorageNode
		// or the cast fails.
		switch(nasBrowseType) {
		case CLIENT:
			ServerPortal serverPortal = PortalControl.getServerPortal(m_argSupplier);

			serverPortal.getCPServerHostDelegate().getNASFilers(this.nasInfo.getCloudPointServer(),
					this.nasInfo.getVendorType(), this);
			break;
		case BACKUP_SELECTION:
	        NASStorageCollection nasClients = m_parent.getClassNode().getNASArrays();
	        BackupPolicyNode[] arrayHeads = nasClients.getChildren();
	        List<NASStorageInfo> nasArrayInfos = new ArrayList<NASStorageInfo>();
	        for (int i = 0; i < arrayHeads.length; i++) {
	        	NASStorageInfo nasInfo = new NASStorageInfo(this.nasInfo.getCloudPointServer(),
	        			((NASStorageNode)arrayHeads[i]).getArrayName(),
	        			((NASStorageNode)arrayHeads[i]).getArrayHeadName());
	        	nasArrayInfos.add(nasInfo);
	        }
	        this.nasInfo.setChildrenInfo(new ArrayList<NASStorageInfo>(nasArrayInfos));
	        refreshUI(this.nasInfo);
	        break;
		default:
			// do nothing
		}

	}

	/**
	 * @param nasStorageInfo - node data
	 * @param countOnlyLeafNodes - only leaf nodes
	 * @return list of selected items for nasStorageInfo
	 */
	public List<NASStorageInfo> getSelectedItems(NASStorageInfo nasStorageInfo, boolean countOnlyLeafNodes) {
		// Collects fully selected items from the subtree. At the leaf-type level it takes the
		// fully selected children, which are the table rows, and stops. Above that it recurses
		// into each child, and when countOnlyLeafNodes is false it also adds fully selected
		// children at that level. Example in BACKUP_SELECTION mode: fully selected volumes under
		// any array head are returned, and with false, fully selected array heads as well.
		List<NASStorageInfo> children = nasStorageInfo.getChildrenInfo();
		List<NASStorageInfo> selected = new ArrayList();

		if (leafNodeType.equals(nasStorageInfo.getNodeType())) {
			for (NASStorageInfo childInfo : children) {
				if (childInfo.isFullySelected()) {
					selected.add(childInfo);
				}
			}
		} else {
			for (NASStorageInfo childInfo : children) {
				if (childInfo.isFullySelected() && !countOnlyLeafNodes) {
					selected.add(childInfo);
				}
				selected.addAll(getSelectedItems(childInfo, countOnlyLeafNodes));
			}
		}
		return selected;
	}

	/**
	 * @param nasStorageInfo - node data
	 * @param countOnlyLeafNodes - only leaf nodes
	 * @return list of unselected items for nasStorageInfo
	 */
	public List<NASStorageInfo> getUnSelectedItems(NASStorageInfo nasStorageInfo, boolean countOnlyLeafNodes) {
		// Collects, through the levels above, the children of each leaf-type level whose selected
		// flag is false; unlike getSelectedItems it reads isSelected, not isFullySelected.
		List<NASStorageInfo> children = nasStorageInfo.getChildrenInfo();
		List<NASStorageInfo> unselected = new ArrayList();

		if (leafNodeType.equals(nasStorageInfo.getNodeType())) {
			countOnlyLeafNodes = false;
			for (NASStorageInfo childInfo : children) {
				if (!childInfo.isSelected()) {
					unselected.add(childInfo);
				}
			}
		} else {
			for (NASStorageInfo childInfo : children) {
				unselected.addAll(getUnSelectedItems(childInfo, countOnlyLeafNodes));
			}
		}
		return unselected;
	}

	private List<NASStorageInfo> getUnSelectedItems() {
		return getUnSelectedItems(nasInfo, true);
	}

	/**
	 * @return to delete nas items
	 */
	public List<NASStorageInfo> getDeletedItems() {
		// Returns saved assets that now appear unselected at the leaf level, compared by equals.
		// Example: saved [A, B] and unselected rows [B, C] give [B]. Rows that were never loaded
		// are in neither list, so saved assets under unbrowsed nodes are not reported.
		final List<NASStorageInfo> unselectedItems = getUnSelectedItems();
		List<NASStorageInfo> unselectedDiff = new ArrayList();
		for (NASStorageInfo oldInfo : savedList) {
			for (NASStorageInfo selectedInfo : unselectedItems) {
				if (oldInfo.equals(selectedInfo)) {
					unselectedDiff.add(oldInfo);
				}
			}
		}

		return unselectedDiff;
	}

	public void setEnabledState(boolean enable) {
		tree_.setEnabled(enable);
	}

	/**
	 * @param busy - indicates whether to display the busy status.
	 */
	private void showBusy(boolean busy) {
		// Creates the busy pane only when none is showing, so repeated true calls share one pane.
		// A single false call hides it however many true calls came before, and the wait cursor
		// follows every call.
		if (busy) {
			if (busyAnimation == null) {
				busyAnimation = new BusyAnimation();
				busyAnimation.showPane(m_parent);
			}
		} else {
			if (busyAnimation != null) {
				busyAnimation.hidePane();
				busyAnimation = null;
			}
		}
		m_parent.setWaitCursor(busy);
	}

	/**
	 * @return List<NASStorageInfo> - selected items for which backup selection is going to happen.
	 */
	public List<NASStorageInfo> getSelectedItems() {
		// Returns newly chosen leaf-level items: the fully selected ones minus those equal to a
		// saved asset. Example: selected [A, D] and saved [A, B] give [D]. Each match removes the
		// first equal entry.
		List<NASStorageInfo> selectedItems = getSelectedItems(nasInfo, true);
		List<NASStorageInfo> selectedDiff = new ArrayList(selectedItems);

		for (NASStorageInfo oldInfo : savedList) {
			for (NASStorageInfo selectedInfo : selectedItems) {
				if (oldInfo.equals(selectedInfo)) {
					selectedDiff.remove(oldInfo);
				}
			}
		}
		return selectedDiff;
	}

	/**
	 * @return List<NASStorageInfo> - all selected items.
	 */
	public List<NASStorageInfo> getAllSelectedItems() {
		return getSelectedItems(nasInfo, true);
	}

	/**
	 * @param savedAssets - set the nas filers which were saved for a backup selection
	 */
	public void setSavedAssets(List<NASStorageInfo> savedAssets) {
		// Stores a copy of the list, so later changes to the caller's list don't change the
		// comparisons; null becomes an empty list.
		if(savedAssets != null) {
			savedList = new ArrayList(savedAssets);
		}else {
			savedList = new ArrayList();
		}
	}

	@Override
	public void nasArrayRefreshed(NASStorageEvent event) {
		showBusy(true);
		if (event.getNASData() != null) {
			nasInfo.setChildrenInfo(deepCloneNASInfo(event.getNASData()));
			refreshUI(nasInfo);
		} else {
			showBusy(false);
		}
	}

	// Stores fetched rows as the node's children in a new list, giving each nasInfo's vendor type.
	// Rows equal to a saved asset are marked selected and fully selected, and all rows go to the
	// dialog's table. Each row points at the parent node, since rows get no tree nodes of their
	// own; null data leaves the node unchanged.
	private void nasTableDataRefreshed(NASCheckboxTreeNode node, NASStorageEvent event) {
		if (event.getNASData() != null) {
			List<NASStorageInfo>arrayHeads = new ArrayList<NASStorageInfo>(event.getNASData());
			for(NASStorageInfo nasInfo : arrayHeads) {
				nasInfo.setVendorType(this.nasInfo.getVendorType());
			}
			((NASStorageInfo) node.getUserObject()).setChildrenInfo(arrayHeads);
			List<NASStorageInfo> childList = new ArrayList();

			if (node.getUserObject() instanceof NASStorageInfo) {
				NASStorageInfo nasStorageInfo = (NASStorageInfo) node.getUserObject();
				nasStorageInfo.setTreeNode(node);
				for (NASStorageInfo childInfo : arrayHeads) {
					if (savedList != null) {
						for (NASStorageInfo savedInfo : savedList) {
							if (childInfo.equals(savedInfo)) {
								childInfo.setFullySelected(true);
								childInfo.setSelected(true);
								break;
							}
						}
					}
					childInfo.setTreeNode(node);
					childList.add(childInfo);
				}
				m_parent.resetTable(childList);
			}
		}
	}

	@Override
	public void portalException(PortalExceptionEvent exp) {
		showBusy(false);
		AttentionDialog.showMessageDialog(m_parent
				, exp.getPortalException().messageToString(), m_parent.getTitle(),
				2);

	}

	// Clones each entry with clone(); an entry whose clone throws CloneNotSupportedException is
	// kept as the same object. A null list gives a new empty list.
	private List<NASStorageInfo> deepCloneNASInfo(List<NASStorageInfo> nasInfoToClone) {
		if(nasInfoToClone == null) {
			return new ArrayList();
		}
		List newArrayList = new ArrayList<>();
		for (Iterator<NASStorageInfo> iterator = nasInfoToClone.iterator(); iterator.hasNext();) {
			NASStorageInfo nasInfo = iterator.next();
			try {
				newArrayList.add((NASStorageInfo)nasInfo.clone());
			}catch (CloneNotSupportedException e) {
				newArrayList.add(nasInfo);
			}
		}
		return newArrayList;
	}
}
