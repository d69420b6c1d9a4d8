/*
 * Tree node for one vault robot, whose children are that robot's vaults. Panel, tool bar, menus,
 * print data, help and display name come from the VaultMgmt passed to the constructor. getChildren
 * builds one VaultTreeNodeWrapper per VaultInfo on first use, each with its own VaultProfileMgmt
 * sharing the robot's info agent. updateChildren diffs a fresh vault list against vaultInfo_,
 * reports added and deleted nodes as PropertyChangeEvents, then asks the parent node to update its
 * own children.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.Window;
import java.awt.print.PageFormat;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.print.DocFlavor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIContext;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.bpvault.VaultMgmt;
import vrts.nbu.admin.bpvault.VaultProfileMgmt;
import vrts.nbu.admin.bpvault.VaultTreeNodeWrapper;
import vrts.nbu.admin.icache.vault.dto.VaultInfo;
import vrts.nbu.admin.icache.vault.dto.VaultRobotInfo;
import vrts.shared.utilities.framework.BaseInfo;

public class NBEVaultRobotObject extends NBEAbstractParentNode implements
		vrts.nbu.admin.bpvault.LocalizedConstants, PrintCapable {

	/**
	 * Must be non-null: most methods dereference it without a check.
	 */
	protected VaultMgmt vaultMgmt_ = null;
	/**
	 * Vault list the children were last built or updated from; the baseline for the diff in
	 * updateChildren.
	 */
	protected VaultInfo[] vaultInfo_ = null;

	public NBEVaultRobotObject(UIArgumentSupplier argumentSupplier,
			VaultMgmt vaultMgmt) {
		super(argumentSupplier);
		vaultMgmt_ = vaultMgmt;
	}

	public Component getDisplayComponent() {
		return (vaultMgmt_.getPanel());
	}

	public void showHelpTopic(String helpSet, Window window) {
		Util.showHelpTopic("Vault", "HVIDD_ROBOT",
				argumentSupplier_.getFrame());
	}

	public boolean hasChildren() {
		// Calls getChildren, so the first hasChildren query builds the whole child list.
		if (getChildren().length > 0)
			return true;
		return false;
	}

	public UIObject[] getChildren() {
		// Built once; unlike NBEVaultObject there is no rebuild condition, so later changes arrive
		// only through updateChildren.
		if (children_ == null) {
			VaultInfo[] vaultInfo = vaultMgmt_.getVaultInfo();
			children_ = new UIObject[vaultInfo.length];
			vaultInfo_ = vaultInfo;
			for (int i = 0; i < vaultInfo.length; ++i) {
				VaultProfileMgmt vltProfileMgmt = new VaultProfileMgmt(
						argumentSupplier_, vaultMgmt_.getVaultInfoAgent(),
						vaultInfo[i]);
				children_[i] = new VaultTreeNodeWrapper(argumentSupplier_,
						vltProfileMgmt);
				children_[i].setParent(this);
				vltProfileMgmt.setUIObject(children_[i]);
			}
		}
		return (children_);
	}

	public void updateChildren() {
		if (children_ != null) {
			VaultInfo[] newVaults = vaultMgmt_.getVaultInfo();
			Vector tmp;
			// check for added vaults
			tmp = BaseInfo.diffArray(vaultInfo_, newVaults);
			if (tmp != null && tmp.size() > 0) {
				VaultInfo vaultsToAdd[] = new VaultInfo[tmp.size()];
				tmp.copyInto(vaultsToAdd);
				VaultTreeNodeWrapper vaultObjects[] = createVaultObjects(vaultsToAdd);
				// The add event is fired before addToChildren changes children_, the reverse of
				// the order NBEVaultObject uses.
				argumentSupplier_.propertyChange(new PropertyChangeEvent(this,
						"add_children", null, vaultObjects));
				addToChildren(vaultObjects);
			}
			// check for deleted vaults
			tmp = BaseInfo.diffArray(newVaults, vaultInfo_);
			if (tmp != null && tmp.size() > 0) {
				VaultInfo vaultsToRemove[] = new VaultInfo[tmp.size()];
				tmp.copyInto(vaultsToRemove);
				VaultTreeNodeWrapper vaultObjects[] = getVaultObjects(vaultsToRemove);
				argumentSupplier_.propertyChange(new PropertyChangeEvent(this,
						"delete_children", null, vaultObjects));
				removeFromChildren(vaultObjects);
			}
			// The baseline is replaced unconditionally, even when neither diff found a change.
			vaultInfo_ = newVaults;
			// Notifies the UIContext that the children have changed.
			for (int i = 0; i < children_.length; i++) {
				UIContext context = argumentSupplier_.getUIContext();
				context.notifyDisplayNameChanged(children_[i]);
			}
			UIObject uiObject = getParent();
			// getParent() must be non-null; NBEVaultObject sets it when creating this node, and
			// its updateChildren then re-diffs the robot list.
			uiObject.updateChildren();
		}
	}

	/**
	 * Same wiring as getChildren: each node gets its own VaultProfileMgmt, this node as parent,
	 * and the manager pointed back at the node.
	 */
	private VaultTreeNodeWrapper[] createVaultObjects(VaultInfo[] vaultInfo) {
		VaultTreeNodeWrapper[] vaultObjects = new VaultTreeNodeWrapper[vaultInfo.length];
		for (int i = 0; i < vaultInfo.length; ++i) {
			VaultProfileMgmt vltProfileMgmt = new VaultProfileMgmt(
					argumentSupplier_, vaultMgmt_.getVaultInfoAgent(),
					vaultInfo[i]);
			vaultObjects[i] = new VaultTreeNodeWrapper(argumentSupplier_,
					vltProfileMgmt);
			vaultObjects[i].setParent(this);
			vltProfileMgmt.setUIObject(vaultObjects[i]);
		}
		return (vaultObjects);
	}

	private void addToChildren(VaultTreeNodeWrapper[] vaults) {

		if (children_ == null) {
			children_ = vaults;
			return;
		} else {

			// Appends new nodes after the existing ones; the cast requires every current child to
			// be a VaultTreeNodeWrapper.
			Vector<VaultTreeNodeWrapper> tmp = new Vector<VaultTreeNodeWrapper>();
			for (int i = 0; i < children_.length; i++) {
				tmp.addElement((VaultTreeNodeWrapper) children_[i]);
			}

			// add the newly added ones
			for (int i = 0; i < vaults.length; i++) {
				tmp.addElement(vaults[i]);
			}
			VaultTreeNodeWrapper vaultObjects[] = new VaultTreeNodeWrapper[tmp
					.size()];
			tmp.copyInto(vaultObjects);
			children_ = vaultObjects;
		}
	}

	/**
	 * For each info, the first child whose vault info is equal is taken; unmatched infos are
	 * skipped, so the result can be shorter than the input.
	 */
	private VaultTreeNodeWrapper[] getVaultObjects(VaultInfo[] vaults) {
		Vector<VaultTreeNodeWrapper> tmp = new Vector<VaultTreeNodeWrapper>();
		for (int i = 0; i < vaults.length; i++) {
			for (int j = 0; j < children_.length; j++) {
				if (vaults[i].equals(((VaultTreeNodeWrapper) children_[j])
						.getVaultInfo())) {
					tmp.addElement((VaultTreeNodeWrapper) children_[j]);
					break;
				}
			}
		}
		VaultTreeNodeWrapper[] delChildren = new VaultTreeNodeWrapper[tmp.size()];
		tmp.copyInto(delChildren);
		return delChildren;
	}

	/**
	 * Keeps children whose vault info equals none of the given nodes' infos; matching is by
	 * equals, not identity, and order is preserved.
	 */
	private void removeFromChildren(VaultTreeNodeWrapper[] vaults) {
		Vector<VaultTreeNodeWrapper> tmp = new Vector<VaultTreeNodeWrapper>();
		boolean found = false;
		for (int i = 0; i < children_.length; i++) {
			found = false;
			for (int j = 0; j < vaults.length; j++) {
				if (vaults[j].getVaultInfo().equals(
						((VaultTreeNodeWrapper) children_[i]).getVaultInfo())) {
					found = true;
				}
			}
			if (!found) {
				tmp.addElement((VaultTreeNodeWrapper) children_[i]);
			}
		}
		VaultTreeNodeWrapper[] newWrappers = new VaultTreeNodeWrapper[tmp
				.size()];
		tmp.copyInto(newWrappers);
		children_ = newWrappers;
	}

	public void activate(boolean displayComponentChanged) {
		vaultMgmt_.initializeView();
	}

	public void deactivate(boolean displayComponentChanged) {
		return;
	}

	public Icon getIcon() {

		if (icon_ == null) {
			try {
				icon_ = new ImageIcon(URL_GF_Vlt_Rbt);
			} catch (Exception e) {
				return null;
			}
		}
		return (icon_);
	}

	public String getDisplayName() {
		return (vaultMgmt_.getRobotName());
	}

	public UIObject makeCopy(UIArgumentSupplier argSup) {
		return (new NBEVaultObject(argSup));
	}

	public JToolBar getAppToolBar() {
		return (vaultMgmt_.getToolBar());
	}

	public JMenuBar getAppMenuBar() {
		return (vaultMgmt_.getMenuBar());
	}

	public CommonPopupMenu getPopupMenu() {
		return (vaultMgmt_.getPopupMenu());
	}

	// returns true if server change via undetached console is allowed
	public boolean allowServerChange() {
		return true;
	}

	public void doAction(int action) {
		// Only action code 1 is forwarded; any other code is ignored.
		if (action == 1) {
			vaultMgmt_.treeNodeSelected();
		}
	}

	/**
	 * Gets print data based on the page format
	 */
	public Object getPrintData(PageFormat pageFormat) {
		return (vaultMgmt_.getPrintData(pageFormat));
	}

	public DocFlavor getDocFlavor() {
		return (vaultMgmt_.getDocFlavor());
	}

	/**
	 * Returns true if the component supports producing a graphical printout.
	 * Returns false if it supports text printout.
	 */
	public boolean isPrintCapable() {
		return true;
	}

	public VaultRobotInfo getRobotInfo() {
		// NBEVaultObject compares this value with equals when mapping removed robots back to their
		// nodes.
		return this.vaultMgmt_.getRobotInfo();
	}
}
