/*
 * Shows NAS storage objects as a checkbox tree inside the browse dialog and keeps each object's
 * selected, partially selected and fully selected flags in step with the tree. performBrowse
 * clears the tree and calls fetchDataInBackground. In CLIENT mode the server delegate is given
 * this pane as listener, and data comes back through nasArrayRefreshed or portalException. In
 * BACKUP_SELECTION mode the entries are built from the policy node's NAS arrays and refreshUI is
 * called directly. Children of leafNodeType nodes are not tree nodes: they are fetched when such a
 * node is first selected and handed to the dialog's table through resetTable. savedList supplies
 * the default selection and is the baseline for getSelectedItems and getDeletedItems.
 */
package vrts.nbu.admin.policymgmt.nas.common;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;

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
import vrts.nbu.admin.policymgmt.nas.NASProtocolBitsEnum;
import vrts.nbu.admin.policymgmt.nas.NASProtocolTypeEnum;
import vrts.nbu.admin.policymgmt.nas.common.node.NASStorageCollection;
import vrts.nbu.admin.policymgmt.nas.common.node.NASStorageNode;
import vrts.nbu.admin.policymgmt.nas.dialogs.NASBrowseDialog;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.ResourceTranslator;

/**
 * This class represents the tree structure for NAS Dialog
 *
 */
public class NASBrowseTreePane extends JPanel implements INASStorageListener {
	private UIArgumentSupplier m_argSupplier;
	private BusyAnimation busyAnimation = null;

	/**
	 * Items saved earlier. They are marked selected when children are populated and compared by
	 * equals to work out newly selected and deleted items; setSavedAssets replaces this list.
	 */
	private List<NASStorageInfo> savedList = new ArrayList<NASStorageInfo>();
	public JVTree tree_;
	private JVTreePane treePane_ = null;
	public DefaultTreeModel treeModel_ = null;
	private CheckBoxTreeMap checkBoxTreeMap_;
	/**
	 * A one-element array holding the hidden root built by refreshUI; performBrowse sets it back
	 * to null.
	 */
	public DefaultMutableTreeNode[] rootNodes_;
	/**
	 * partialSelection and fullSelected are scratch results written by
	 * checkPartialSelectionInChilds and checkFullSelectionInChilds, and read straight after those
	 * calls.
	 */
	private boolean partialSelection = false;
	private boolean fullSelected = false;
	/**
	 * The node type whose children are loaded on selection and listed in the dialog table rather
	 * than in the tree: ARRAY for CLIENT, ARRAY_HEAD for BACKUP_SELECTION, UNKNOWN otherwise.
	 */
	private NASObjectType leafNodeType;
	private NASBrowseDialog m_parent = null;
	private NASStorageInfo nasInfo;
	private NASBrowseType nasBrowseType;
	/**
	 * A protocol bit value; getNasVolumeEnableInfo uses it to disable volumes whose export
	 * protocols do not match.
	 */
	private int volumeAccessProtocol;


	/**
	 * Initialize the NAS Dialog tree pane
	 * @param argSupplier
	 * @param parent
	 * @param nasInfo
	 * @param nasBrowseType
	 * @param volumeAccessProtocol
	 */
	public NASBrowseTreePane(UIArgumentSupplier argSupplier, NASBrowseDialog parent, NASStorageInfo nasInfo, NASBrowseType nasBrowseType, int volumeAccessProtocol) {
		m_argSupplier = argSupplier;
		m_parent = parent;
		this.nasInfo = nasInfo;
		this.nasBrowseType = nasBrowseType;
		this.volumeAccessProtocol = volumeAccessProtocol;
		// Runs after the fields are set, because init reads nasBrowseType to choose leafNodeType.
		init();

	}

	/**
	 * Builds the NAS Dialog tree structure and registers listeners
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
		default:
			leafNodeType = NASObjectType.UNKNOWN;
			break;
		}

		// An empty placeholder root; refreshUI replaces it once data arrives.
		treeModel_ = new DefaultTreeModel(new DefaultMutableTreeNode(""));
		// The same CheckBoxTreeMap is given to every NASCheckboxTreeNode, so all check state
		// changes go through this one map.
		checkBoxTreeMap_ = new CheckBoxTreeMap(treeModel_);
		treePane_ = new JVTreePane(checkBoxTreeMap_);
		tree_ = treePane_.getTree();
		// The top level the user sees is the root NASStorageInfo node, which is added beneath this
		// hidden empty node.
		tree_.setRootVisible(false);
		tree_.setBackground(Color.white);

		tree_.addTreeSelectionListener(new TreeSelectionListener() {
			@Override
			public void valueChanged(TreeSelectionEvent e) {

				// The cast assumes every selectable node is a NASCheckboxTreeNode.
				NASCheckboxTreeNode node = (NASCheckboxTreeNode) tree_.getLastSelectedPathComponent();
				if (node != null) {
					// The node gets the map and the dialog before anything below uses it.
					node.setCheckBoxTreeMap_(checkBoxTreeMap_);

					node.setM_parent(m_parent);

					showBusy(true);

					// Children are fetched only for a leafNodeType node that has none yet.
					// Selecting the node again reuses the cached children until reset or
					// performBrowse clears them.
					if (leafNodeType.equals(((NASStorageInfo) node.getUserObject()).getNodeType()) && ((NASStorageInfo) node.getUserObject()).getChildrenInfo().isEmpty()) {

						ServerPortal serverPortal = PortalControl.getServerPortal(m_argSupplier);
						CPServerHostDelegate delegate = serverPortal.getCPServerHostDelegate();

						try {
							List<NASStorageInfo> volumes;
							switch (nasBrowseType) {
							case CLIENT:
								volumes = delegate.getNASArrayHeads(((NASStorageInfo) node.getUserObject()).getCloudPointServer(), ((NASStorageInfo) node.getUserObject()).getNasArrayName());
								// Inside the anonymous listener, this is the
								// TreeSelectionListener, and it serves only as the event source.
								nasTableDataRefreshed(node, new NASStorageEvent(this, volumes));

								break;

							case BACKUP_SELECTION:
								volumes = delegate.getNASVolumes(((NASStorageInfo) node.getUserObject()).getCloudPointServer(), ((NASStorageInfo) node.getUserObject()).getNasArrayName(), ((NASStorageInfo) node.getUserObject()).getNasArrayHeadName());
								nasTableDataRefreshed(node, new NASStorageEvent(this, volumes));

								// The copy made in nasTableDataRefreshed is a new list of the same
								// objects, so these disable flags reach the node's children and
								// the table rows after they are handed over.
								for (NASStorageInfo nasVol : volumes) {
									nasVol.setDisable(!getNasVolumeEnableInfo(nasVol, volumeAccessProtocol));
								}

								break;

							default:
								break;
							}
						} catch (PortalException exp) {
							showBusy(false);
							AttentionDialog.showMessageDialog(m_parent, exp.getLocalizedMessage(), m_parent.getTitle(), JOptionPane.WARNING_MESSAGE);
						}

					}

					// Each child's info gets a link back to its own tree node, which
					// setTreeNodeSelection uses to find that node later.
					Enumeration childEnum = node.children();
					while (childEnum.hasMoreElements()) {
						Object child = childEnum.nextElement();
						((NASStorageInfo) ((NASCheckboxTreeNode) child).getUserObject()).setTreeNode((DefaultMutableTreeNode) child);
					}
					if (node.getUserObject() instanceof NASStorageInfo) {
						NASStorageInfo nasStorageInfo = (NASStorageInfo) node.getUserObject();
						nasStorageInfo.setTreeNode(node);
						List<NASStorageInfo> childList = new ArrayList<NASStorageInfo>();

						List<NASStorageInfo> childInfoList = ((NASStorageInfo) node.getUserObject()).getChildrenInfo();

						// Only a leafNodeType node fills the table. Each row's treeNode is set to
						// this parent node, so a checkbox change in the table resolves to the
						// leafNodeType tree node. Any other node clears the table with an empty
						// list.
						if (leafNodeType.equals(nasStorageInfo.getNodeType()) && !childInfoList.isEmpty()) {
							for (NASStorageInfo childInfo : childInfoList) {
								childInfo.setTreeNode(node);
								childList.add(childInfo);
							}
						}
						m_parent.resetTable(childList);
						// The selection flags are recomputed from this node up to the top.
						setSelectionState(node);
					}
					tree_.setSelectedNode(node);

					m_parent.setNASSelectedCount();
				}
				// This also runs when nothing is selected, so the busy pane and wait cursor are
				// always cleared.
				showBusy(false);
			}
		});

		CheckBoxCellEditToolkit cbToolkit = new CheckBoxCellEditToolkit();
		cbToolkit.install(tree_);

		JPanel browsePanel = new JPanel(new GridBagLayout());

		GUIHelper.addTo(browsePanel, treePane_, 0, 2, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);
		GUIHelper.addTo(this, browsePanel, 0, 3, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);
	}

	/**
	 * Clears the cached NAS data and browses again
	 */
	public void reset() {
		showBusy(true);

		// Dropping the cached children makes the next browse start from an empty root.
		nasInfo.setChildrenInfo(new ArrayList<NASStorageInfo>());

		ServerPortal serverPortal = PortalControl.getServerPortal(m_argSupplier);
		switch (nasBrowseType) {
		case CLIENT:
			// CLIENT clears the delegate's filer cache for this server and vendor;
			// BACKUP_SELECTION clears the volume cache.
			serverPortal.getCPServerHostDelegate().resetNASFilerCache(nasInfo.getCloudPointServer(), nasInfo.getVendorType());
			break;
		case BACKUP_SELECTION:
			serverPortal.getCPServerHostDelegate().resetNASVolumeCache();
			break;
		default:
			Debug.println("invalid NAS Browser type: " + nasBrowseType);
		}

		treeModel_.reload();
		performBrowse();
	}

	/**
	 * selects or deselect the tree nodes and its children
	 * @param value
	 */
	public void setTreeNodeSelection(Object value) {
		// value is either a table row, whose treeNode is its leafNodeType parent, or a tree node's
		// info, whose treeNode is its own node.
		if (value instanceof NASStorageInfo) {
			NASStorageInfo nasValue = (NASStorageInfo) value;
			boolean state = nasValue.isSelected();
			NASCheckboxTreeNode node = null;
			DefaultMutableTreeNode treeNode = nasValue.getTreeNode();
			if (treeNode instanceof NASCheckboxTreeNode) {
				node = (NASCheckboxTreeNode) treeNode;
			}

			if (node != null) {
				if (node.getUserObject() instanceof NASStorageInfo) {
					NASStorageInfo nasStorageInfo = (NASStorageInfo) node.getUserObject();
					// Both scratch flags are reset before the recursive checks. Each check leaves
					// its flag holding the result for the last leaf-level descendant it visits.
					fullSelected = false;
					partialSelection = false;

					checkFullSelectionInChilds((NASStorageInfo) node.getUserObject());
					checkPartialSelectionInChilds((NASStorageInfo) node.getUserObject());

					// For a single children list the two results cannot both be true, so at most
					// one of the first two branches runs.
					if (partialSelection) {
						nasStorageInfo.setPartialSelection(true);
						nasStorageInfo.setSelected(true);
						nasStorageInfo.setFullySelected(false);
					}

					if (fullSelected) {
						nasStorageInfo.setPartialSelection(false);
						nasStorageInfo.setFullySelected(true);
						nasStorageInfo.setSelected(true);

					}

					if ((!partialSelection) && (!fullSelected)) {
						nasStorageInfo.setPartialSelection(false);
						nasStorageInfo.setFullySelected(false);
						nasStorageInfo.setSelected(false);

					}

				}
				// A node that has tree children gets the boolean state with the extra argument 1;
				// a node without them also passes the value object to the map.
				if (node.children() != null && node.children().hasMoreElements()) {
					checkBoxTreeMap_.valueForPathChanged(new TreePath(node), Boolean.valueOf(state), 1);
				} else {
					checkBoxTreeMap_.valueForPathChanged(new TreePath(node), Boolean.valueOf(state), value);
				}
			}
		}
	}

	/**
	 * Performs the NAS tree browsing operation
	 */
	public void performBrowse() {
		// The root is removed first, so the old tree is gone while the new data is fetched.
		rootNodes_ = null;
		treeModel_.setRoot(null);
		nasInfo.setChildrenInfo(new ArrayList<NASStorageInfo>());
		fetchDataInBackground();
	}

	/**
	 * Checks the partial selection of children
	 * @param nasStorageInfo
	 */
	private void checkPartialSelectionInChilds(NASStorageInfo nasStorageInfo) {
		// A leafNodeType node is judged from its own children. Otherwise the method recurses into
		// each child, and a node with no children is judged from its empty list, which gives
		// false.
		if (nasStorageInfo.getNodeType().equals(leafNodeType)) {
			partialSelection = checkForPartialSelection(nasStorageInfo.getChildrenInfo());
			return;
		}
		if (!nasStorageInfo.getChildrenInfo().isEmpty()) {
			for (NASStorageInfo childInfo : nasStorageInfo.getChildrenInfo()) {
				checkPartialSelectionInChilds(childInfo);
			}
		} else {
			partialSelection = checkForPartialSelection(nasStorageInfo.getChildrenInfo());
		}
	}

	/**
	 * Determines partial selection among all children
	 * @param children
	 * @return true or false for partial selection
	 */
	private boolean checkForPartialSelection(List<NASStorageInfo> children) {
		// For example, [selected, unselected] gives true, [selected, selected] gives false, and an
		// empty or null list gives false.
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
		if (anyoneselected) {
			if (allselected) {
				return false;
			} else {
				return true;
			}
		} else {
			return false;
		}
	}

	/**
	 * populates children of NAS filer, Array Head and Volumes
	 * @param node
	 * @param nasStorageInfo
	 */
	private void populateChild(NASCheckboxTreeNode node, NASStorageInfo nasStorageInfo) {
		// A leafNodeType node gets no tree children. Its info children are marked from savedList,
		// and its own flags are set from their state.
		if (nasStorageInfo.getNodeType().equals(leafNodeType)) {
			List<NASStorageInfo> childInfoList = nasStorageInfo.getChildrenInfo();
			selectSavedClients(childInfoList);
			checkPartialSelectionInChilds(nasStorageInfo);
			checkFullSelectionInChilds(nasStorageInfo);
			// Setting partial selection does not clear fullySelected, and the reverse holds too;
			// only the case where neither is true clears all three flags.
			if (partialSelection) {
				nasStorageInfo.setPartialSelection(true);
				nasStorageInfo.setSelected(true);
			}
			if (fullSelected) {
				nasStorageInfo.setFullySelected(true);
				nasStorageInfo.setSelected(true);
			}
			if ((!partialSelection) && (!fullSelected)) {
				nasStorageInfo.setPartialSelection(false);
				nasStorageInfo.setFullySelected(false);
				nasStorageInfo.setSelected(false);
			}
			return;
		}

		// The old children are removed so that rebuilding does not duplicate them.
		node.removeAllChildren();

		for (NASStorageInfo childInfo : nasStorageInfo.getChildrenInfo()) {
			NASCheckboxTreeNode childNode = new NASCheckboxTreeNode(childInfo, checkBoxTreeMap_, leafNodeType);

			node.setM_parent(m_parent);
			childNode.setM_parent(m_parent);

			node.add(childNode);
			// The tree is rebuilt depth first. After each child returns, this node's flags take
			// that child's scratch results, so the last child's result decides the flags.
			populateChild(childNode, childInfo);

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
			if ((!partialSelection) && (!fullSelected)) {
				nasStorageInfo.setPartialSelection(false);
				nasStorageInfo.setFullySelected(false);
				nasStorageInfo.setSelected(false);
			}
		}

		NASCheckboxTreeNode parentNode = node;
		// The walk up to the top then recomputes the flags from each node's whole children list.
		setSelectionState(parentNode);
	}

	/**
	 * find the saved items and make it default selection
	 * @param childInfoList
	 */
	private void selectSavedClients(List<NASStorageInfo> childInfoList) {
		// Matching uses NASStorageInfo.equals, and it only ever sets selected to true; flags
		// already set are never cleared here.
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

	/**
	 * Check selection state for parent node of selected node
	 * @param parentNode
	 */
	private void setSelectionState(NASCheckboxTreeNode parentNode) {
		NASStorageInfo server;
		boolean isRoot = false;
		// The walk stops at the hidden root, whose user object is the empty string and not a
		// NASStorageInfo, or at a node with no parent.
		while (parentNode != null && parentNode.getUserObject() instanceof NASStorageInfo) {
			server = (NASStorageInfo) parentNode.getUserObject();
			// Partial and full are recomputed from the children, and selected is true when either
			// of them is.
			boolean partialSelection = checkForPartialSelectionInNASStorageInfo(server.getChildrenInfo());
			server.setPartialSelection(partialSelection);
			boolean fullselection = checkForFullSelectionInNASStorageInfo(server.getChildrenInfo());
			server.setFullySelected(fullselection);
			server.setSelected((partialSelection || fullselection) ? true : false);
			parentNode = (NASCheckboxTreeNode) parentNode.getParent();
			if (null == parentNode) {
				isRoot = true;
			}

			if (isRoot) {
				break;
			}
		}
	}

	/**
	 * Checks full selection of children
	 * @param children
	 * @return true or false for full selection
	 */
	private boolean checkForFullSelectionInNASStorageInfo(List<NASStorageInfo> children) {
		// A child counts only if it is selected and not partial. For example, [full, full] gives
		// true, [full, partial] gives false, and an empty list gives false.
		boolean fullselection = true;
		if (!children.isEmpty()) {
			for (NASStorageInfo childInfo : children) {

				if (childInfo.isSelected() || childInfo.isFullySelected()) {

					if (!childInfo.isSelected() || childInfo.isPartialSelection()) {
						fullselection = false;
					}

				} else {
					fullselection = false;
				}
			}
		} else {
			fullselection = false;
		}
		return fullselection;
	}

	/**
	 * Checks full selection for all children
	 * @param nasStorageInfo
	 */
	private void checkFullSelectionInChilds(NASStorageInfo nasStorageInfo) {
		// This mirrors checkPartialSelectionInChilds: the last leaf-level node it visits decides
		// fullSelected, and a childless node gives false.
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

	/**
	 * Checks full selection among all children
	 * @param children
	 * @return true or false for full selection
	 */
	private boolean checkForFullSelection(List<NASStorageInfo> children) {

		// An empty list is never fully selected.
		if (children.isEmpty()) {
			return false;
		}

		boolean fullselection = true;

		// The loop stops at the first unselected child, so [selected, unselected, selected] gives
		// false.
		for (NASStorageInfo childInfo : children) {
			if (!childInfo.isSelected()) {
				fullselection = false;
				break;
			}

			fullselection = true;
		}

		return fullselection;
	}

	/**
	 * Refresh tree with NAS elements
	 * @param nasInfoList
	 */
	private void refreshUI(NASStorageInfo nasInfoList) {

		NASStorageInfo nasInfo = nasInfoList;
		if (nasInfo != null) {
			// The top info object is given the id ROOT before its node is built.
			nasInfoList.setId("ROOT");
			rootNodes_ = new NASCheckboxTreeNode[1];

			NASCheckboxTreeNode.setImageIcon(null, true);

			// This hidden root's empty-string user object is what stops the upward walk in
			// setSelectionState.
			rootNodes_[0] = new NASCheckboxTreeNode("", checkBoxTreeMap_, leafNodeType);

			NASCheckboxTreeNode root;

			root = new NASCheckboxTreeNode(nasInfo, checkBoxTreeMap_, leafNodeType);
			// populateChild builds the whole subtree before it is attached under the hidden root
			// and the hidden root is set on the model.
			populateChild(root, nasInfo);
			rootNodes_[0].add(root);

			treeModel_.setRoot(rootNodes_[0]);

			// Only the visible top node and its following siblings are expanded, and the hidden
			// root has just this one child.
			expandAllNodes((DefaultMutableTreeNode) rootNodes_[0].getFirstChild());

			tree_.setSelectedNode(root);
			populateUpdateTime();
		}
		showBusy(false);

	}

	/**
	 * Checks partial selection of children
	 * @param children
	 * @return true or false for partial selection
	 */
	private boolean checkForPartialSelectionInNASStorageInfo(List<NASStorageInfo> children) {

		// A child counts as selected only if it is both selected and fully selected. For example,
		// [full, unselected] gives true, [partial, full] gives true, [full, full] gives false, and
		// [unselected, unselected] gives false.
		boolean partialSelection = false;
		boolean anyoneselected = false;
		boolean allselected = true;

		for (NASStorageInfo child : children) {
			if (child.isSelected() && child.isFullySelected()) {
				anyoneselected = true;
			} else {
				// A child that is selected but neither fully nor partially selected counts as
				// unselected.
				if (child.isPartialSelection()) {
					partialSelection = true;
				} else {
					allselected = false;
				}
			}
		}
		if (anyoneselected && (!allselected)) {
			return true;
		} else {
			if (partialSelection) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Sets the last refreshed / updated time
	 */
	private void populateUpdateTime() {
		// The timestamp is the local time, formatted, at the moment the tree was rebuilt.
		m_parent.setLastUpdatedText(ResourceTranslator.formatDateTime(new Date()));
	}

	/**
	 * Expand the tree nodes while refreshing the NAS tree
	 * @param node
	 */
	void expandAllNodes(DefaultMutableTreeNode node) {
		// Only the node itself and its later siblings are expanded, not their descendants.
		while (node != null) {
			expandNode(node);
			node = (DefaultMutableTreeNode) node.getNextSibling();
		}
	}

	/**
	 * Expand tree node
	 * @param node
	 */
	void expandNode(DefaultMutableTreeNode node) {
		if (node == null)
			return;
		TreePath path = new TreePath(node.getPath());
		tree_.expandPath(path);
		// The expansion event is fired explicitly after the path is expanded.
		tree_.fireTreeExpanded(path);
	}

	/**
	 * It queries discovered NAS data
	 */
	private void fetchDataInBackground() {

		switch (nasBrowseType) {
		case CLIENT:
			ServerPortal serverPortal = PortalControl.getServerPortal(m_argSupplier);
			// This pane is passed as listener. Results come back through nasArrayRefreshed, and
			// errors through portalException.
			serverPortal.getCPServerHostDelegate().getNASFilers(this.nasInfo.getCloudPointServer(), this.nasInfo.getVendorType(), this);
			break;
		case BACKUP_SELECTION:
			// Each child of the policy's NAS array collection is cast to NASStorageNode, and its
			// array and array head names become a top-level entry under the dialog's CloudPoint
			// server. Here refreshUI runs directly, with no listener involved.
			NASStorageCollection nasClients = m_parent.getClassNode().getNASArrays();
			BackupPolicyNode[] arrayHeads = nasClients.getChildren();
			List<NASStorageInfo> nasArrayInfos = new ArrayList<NASStorageInfo>();

			for (int i = 0; i < arrayHeads.length; i++) {
				// This local nasInfo hides the field; the field is reached through this.nasInfo.
				NASStorageInfo nasInfo = new NASStorageInfo(this.nasInfo.getCloudPointServer(), ((NASStorageNode) arrayHeads[i]).getArrayName(), ((NASStorageNode) arrayHeads[i]).getArrayHeadName());
				nasArrayInfos.add(nasInfo);
			}
			this.nasInfo.setChildrenInfo(new ArrayList<NASStorageInfo>(nasArrayInfos));
			this.refreshUI(this.nasInfo);
			break;
		default:
			break;
		}
	}

	/**
	 * Returns list of selected items
	 * @param nasStorageInfo
	 * @param countOnlyLeafNodes
	 * @return
	 */
	public List<NASStorageInfo> getSelectedItems(NASStorageInfo nasStorageInfo, boolean countOnlyLeafNodes) {

		List<NASStorageInfo> children = nasStorageInfo.getChildrenInfo();

		List<NASStorageInfo> selected = new ArrayList<NASStorageInfo>();

		// At leafNodeType level, only enabled children that are fully selected are collected.
		// Above that level, a fully selected intermediate node is added too, unless
		// countOnlyLeafNodes is true, and the method always recurses into it.
		if (leafNodeType.equals(nasStorageInfo.getNodeType())) {

			for (NASStorageInfo childInfo : children) {
				if (!childInfo.isDisable() && childInfo.isFullySelected()) {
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
	 * Returns list of unselected items
	 * @param nasStorageInfo
	 * @param countOnlyLeafNodes
	 * @return
	 */
	public List<NASStorageInfo> getUnSelectedItems(NASStorageInfo nasStorageInfo, boolean countOnlyLeafNodes) {

		List<NASStorageInfo> children = nasStorageInfo.getChildrenInfo();

		List<NASStorageInfo> unselected = new ArrayList<NASStorageInfo>();

		// At leafNodeType level, every child that is not selected is collected. Above that level,
		// the method only recurses, so intermediate nodes are never listed.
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
	 * Returns saved items that are no longer selected
	 * @return
	 */
	public List<NASStorageInfo> getDeletedItems() {
		// The result is the saved items that are now unselected. For example, if saved is {A,B}
		// and unselected is {B,C}, the result is {B}. An item appears once for every equal
		// unselected entry.
		List<NASStorageInfo> unselectedItems = getUnSelectedItems();

		List<NASStorageInfo> unselectedDiff = new ArrayList<NASStorageInfo>();
		for (NASStorageInfo oldInfo : savedList) {
			for (NASStorageInfo selectedInfo : unselectedItems) {
				if (oldInfo.equals(selectedInfo)) {
					unselectedDiff.add(oldInfo);
				}
			}
		}
		return unselectedDiff;
	}

	/**
	 * Set state for NAS Dialog tree pane
	 * @param enable
	 */
	public void setEnabledState(boolean enable) {
		tree_.setEnabled(enable);

	}

	/**
	 * Show animation on NAS tree
	 * @param busy
	 */
	private void showBusy(boolean busy) {
		// Only one animation exists at a time: a second busy call does not create another, and a
		// non-busy call hides it and drops it. The wait cursor follows every call.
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
	 * Returns selected items that are not already saved
	 */
	public List<NASStorageInfo> getSelectedItems() {
		// The result is the selected leaf items that were not saved. For example, if selected is
		// {A,B} and saved is {B}, the result is {A}. remove drops the first equal element for each
		// match.
		List<NASStorageInfo> selectedItems = getSelectedItems(nasInfo, true);

		List<NASStorageInfo> selectedDiff = new ArrayList<NASStorageInfo>(selectedItems);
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
	 * 
	 * @return all selected items
	 */
	public List<NASStorageInfo> getAllSelectedItems() {		
		return getSelectedItems(nasInfo, true);

	}

	/**
	 * Sets the saved assets used as default selection
	 * @param savedAssets
	 */
	public void setSavedAssets(List<NASStorageInfo> savedAssets) {
		// A copy is kept, and null becomes an empty list. savedList is read only while children
		// are populated, so the assets must be set before browsing for them to be preselected.
		if (savedAssets != null) {
			savedList = new ArrayList<NASStorageInfo>(savedAssets);
		} else {
			savedList = new ArrayList<NASStorageInfo>();
		}
	}

	@Override
	public void nasArrayRefreshed(final NASStorageEvent event) {	
		showBusy(true);
		if (event.getNASData() != null) {
			// The tree works on clones of the event's objects, made by deepCloneNASInfo, rather
			// than on the list the event carries.
			nasInfo.setChildrenInfo(deepCloneNASInfo(event.getNASData()));
			refreshUI(nasInfo);
		} else {
			// With no data the busy state is cleared and the tree is left unchanged.
			showBusy(false);
		}
	}
	
	private void nasTableDataRefreshed(NASCheckboxTreeNode node, NASStorageEvent event) {
		if (event.getNASData() != null) {

			// This is a new list holding the same objects. Each one takes the vendor type of the
			// top info object and becomes the node's cached children.
			List<NASStorageInfo> arrayHeads = new ArrayList<NASStorageInfo>(event.getNASData());
			for (NASStorageInfo nasInfo : arrayHeads) {
				nasInfo.setVendorType(this.nasInfo.getVendorType());
			}
			((NASStorageInfo) node.getUserObject()).setChildrenInfo(arrayHeads);

			List<NASStorageInfo> childList = new ArrayList<NASStorageInfo>();
			if (node.getUserObject() instanceof NASStorageInfo) {
				NASStorageInfo nasStorageInfo = (NASStorageInfo) node.getUserObject();
				nasStorageInfo.setTreeNode(node);

				for (NASStorageInfo childInfo : arrayHeads) {
					if (savedList != null) {
						for (NASStorageInfo savedInfo : savedList) {
							// A child that matches a saved item is marked both fully selected and
							// selected, so the table shows it as checked.
							if (childInfo.equals(savedInfo)) {
								childInfo.setFullySelected(true);
								childInfo.setSelected(true);
								break;
							}
						}
					}

					// Each row is linked to the parent tree node, matching what the selection
					// listener does.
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
		// This is the failure path for the CLIENT fetch: the busy state is cleared and the
		// server's message is shown.
		AttentionDialog.showMessageDialog(m_parent, exp.getPortalException().messageToString(), m_parent.getTitle(), JOptionPane.WARNING_MESSAGE);

	}

	/**
	 * Clones each entry of the given NAS storage info list
	 * @param nasInfoToClone
	 * @return
	 */
	private List<NASStorageInfo> deepCloneNASInfo(List<NASStorageInfo> nasInfoToClone){
		
		// A null input gives an empty list.
		if(nasInfoToClone  == null){
			return new ArrayList<>();
		}
		
		final ArrayList<NASStorageInfo> newArrayList = new ArrayList<>();				
		for (NASStorageInfo nasInfo : nasInfoToClone) {
			try {
				newArrayList.add((NASStorageInfo) nasInfo.clone());
			} catch (CloneNotSupportedException e) {
				// If an element cannot be cloned, the original object is kept, so the list always
				// has one entry per input element.
				newArrayList.add(nasInfo);
			}
		}

		return newArrayList;
	}

	/**
	 * Finds the volume enable info from export protocols
	 * @param volume
	 * @return
	 */
	private boolean getNasVolumeEnableInfo(NASStorageInfo volume,int volumeAccessProtocol) {
		boolean volEnable = false;
		final List<String> exportProtocols = volume.getExportProtocols();
		// Mixed bits enable the volume if any export protocol matches, ignoring case. Pure bits
		// require exactly one export protocol, and that one must match. For example, exports [NFS,
		// SMB] are enabled under the NFS mixed bit and disabled under the NFS bit. Any other
		// protocol value leaves the volume disabled.
		final NASProtocolBitsEnum protocol = NASProtocolBitsEnum.fromInt(volumeAccessProtocol);
		if(protocol.getId() == NASProtocolBitsEnum.NAS_NFS_MIXED_BIT.getId() ){
			for(String exportProtocol : exportProtocols){
				if(exportProtocol.equalsIgnoreCase(NASProtocolTypeEnum.NFS.getId())){
					volEnable  = true;
				}
			}
		}
		if(protocol.getId() == NASProtocolBitsEnum.NAS_NFS_BIT.getId() ){
			if(exportProtocols.size() == 1 && exportProtocols.get(0).equalsIgnoreCase(NASProtocolTypeEnum.NFS.getId())){
				volEnable  = true;
			}
		}

		if(protocol.getId() == NASProtocolBitsEnum.NAS_SMB_MIXED_BIT.getId() ){
			for(String exportProtocol : exportProtocols){
				if(exportProtocol.equalsIgnoreCase(NASProtocolTypeEnum.SMB.getId())){
					volEnable  = true;
				}
			}
		}
		if(protocol.getId() == NASProtocolBitsEnum.NAS_SMB_BIT.getId() ){
			if(exportProtocols.size() == 1 && exportProtocols.get(0).equalsIgnoreCase(NASProtocolTypeEnum.SMB.getId())){
				volEnable  = true;
			}
		}
		
		return volEnable;
	}

}
