/*
 * Represents the SQL availability-groups node in the admin tree and keeps one child wrapper per
 * group reported by the server. The constructor registers a listener on the server portal's SQL
 * delegate. Each callback passes the full current group list to updateGroups. That method diffs
 * the list against the previous one, announces added and removed wrappers to the argument
 * supplier, rebuilds children_, and then pushes fresh info objects into the surviving wrappers.
 * Display, printing, export and the popup menu are delegated to the SqlApplicationMgmt. The
 * toolbar and menu bar come from the parent node.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.Window;
import java.awt.datatransfer.Transferable;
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
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.applications.sql.AvailabilityGroupTreeNodeWrapper;
import vrts.nbu.admin.applications.sql.SqlApplicationMgmt;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.applications.sql.delegate.ISqlAppCB;
import vrts.nbu.admin.icache.applications.sql.delegate.SqlAppCB;
import vrts.nbu.admin.icache.applications.sql.delegate.SqlAppDelegate;
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.shared.utilities.framework.BaseInfo;

public class NBESqlAvailabilityGroupsObject extends NBEObject
	implements	Exportable,
			PrintCapable,
			Troubleshooter.NotSupported,
			LocalizedConstants {

	private SqlApplicationMgmt m_appMgmt = null;
	private UIObject m_parent = null;
	// by default has nothing
	private SqlAvailabilityGroupInfo m_agrps[] = new SqlAvailabilityGroupInfo[0];

	public NBESqlAvailabilityGroupsObject(UIArgumentSupplier argumentSupplier, SqlApplicationMgmt mgr, UIObject _parent) {
		super(argumentSupplier);
		this.m_appMgmt = mgr;
		this.m_parent = _parent;
		setParent(_parent);
		// Registration happens in the constructor, so every instance, including each one produced
		// by makeCopy, gets its own listener and its own children.
		_registerForAvailabilitygrps();
	}
	public CommonPopupMenu getPopupMenu() {
		return m_appMgmt.getTreePopupMenu("sql-availability-groups-display");
	}
	private void updateGroups(SqlAvailabilityGroupInfo[] newlist) {
		// The old list comes first and the new list second; the surrounding code treats the
		// returned entries as the added groups.
		Vector tmp = BaseInfo.diffArray(m_agrps, newlist);

		if ((tmp != null) && (tmp.size() > 0)) {
		// inform repaint handler for added groups
			SqlAvailabilityGroupInfo toAdd[] = new SqlAvailabilityGroupInfo[tmp.size()];

			tmp.copyInto(toAdd);

			AvailabilityGroupTreeNodeWrapper tmpAvailabilityGroup[] = wrapavailGroups(toAdd);
			// The event carries the new wrappers as its new value with a null old value, and it is
			// fired before children_ is changed.
			argumentSupplier_.propertyChange(new PropertyChangeEvent(this, "add_children", null, tmpAvailabilityGroup));
			addToChildren(tmpAvailabilityGroup);
		}
		// With no previous groups there is nothing to remove, so the reverse diff is skipped.
		if ((m_agrps != null) && (m_agrps.length > 0)) {
			// inform repaint handler for removed groups
			tmp = BaseInfo.diffArray(newlist, m_agrps);
			if ((tmp != null) && (tmp.size() > 0)) {
				SqlAvailabilityGroupInfo toRemove[] = new SqlAvailabilityGroupInfo[tmp.size()];

				tmp.copyInto(toRemove);

				// Wrappers are located by equals on the info object, not by name and cluster, so
				// only infos that still match a wrapper's stored info are removed.
				AvailabilityGroupTreeNodeWrapper tmpAvailabilityGroup[] = getWrappers(toRemove);
				argumentSupplier_.propertyChange(new PropertyChangeEvent(this, "delete_children", null, tmpAvailabilityGroup));
				removeFromChildren(tmpAvailabilityGroup);
			}
		}
		//update internal registration
		m_agrps = newlist;
		// push the updated data to the wrappers
		for (int i = 0;i < newlist.length;i++) {
			// this search is highly inefficient but the group count
			// has to be really high to have any significant effect
			for (int j = 0;j < children_.length;j++) {
				AvailabilityGroupTreeNodeWrapper wrapper = (AvailabilityGroupTreeNodeWrapper)children_[j];
				// Matching needs both name and cluster, so two groups with the same name on
				// different clusters each refresh only their own wrapper.
				if ((newlist[i].getName().equals(wrapper.getAvailabilityGroup().getName())) &&
					(newlist[i].getCluster().equals(wrapper.getAvailabilityGroup().getCluster()))) {
					// update the wrapper with the new value
					wrapper.setAvailabilityGroup(newlist[i]);
				}
			}
		}
	}
	/**
	 * A null input yields an empty array; each wrapper gets this node as its owner and the shared
	 * manager.
	 */
	private AvailabilityGroupTreeNodeWrapper[] wrapavailGroups(SqlAvailabilityGroupInfo[] availabilityGroups) {
		if (availabilityGroups == null) {
			return new AvailabilityGroupTreeNodeWrapper[0];
		}
		AvailabilityGroupTreeNodeWrapper tmp[] = new AvailabilityGroupTreeNodeWrapper[availabilityGroups.length];
		for (int i = 0;i < availabilityGroups.length;i++) {
			tmp[i] = new AvailabilityGroupTreeNodeWrapper(this, availabilityGroups[i], m_appMgmt);
		}
		return tmp;
	}
	/**
	 * The new array is adopted as is when there are no children yet; otherwise existing children
	 * keep their order and new ones are appended, e.g. 2 existing plus 3 new gives 5 with the new
	 * ones at indices 2 to 4.
	 */
	private void addToChildren(AvailabilityGroupTreeNodeWrapper[] newChildren) {
		if (children_ == null) {
			children_ = newChildren;
			return;
		}
		if (newChildren == null) {
			return;
		}

		// Existing entries are cast, so children_ must hold only availability-group wrappers.
		AvailabilityGroupTreeNodeWrapper tmp[] = new AvailabilityGroupTreeNodeWrapper[children_.length + newChildren.length];
		for (int i = 0;i < children_.length;i++) {
			tmp[i] = (AvailabilityGroupTreeNodeWrapper)children_[i];
		}
		for (int i = 0;i < newChildren.length;i++) {
			tmp[i + children_.length] = newChildren[i];
		}
		children_ = tmp;
	}
	/**
	 * For each info, takes the first child whose stored info equals it; infos with no matching
	 * child are skipped, so the result can be shorter than the input.
	 */
	private AvailabilityGroupTreeNodeWrapper[] getWrappers(SqlAvailabilityGroupInfo grps[]) {
		Vector<AvailabilityGroupTreeNodeWrapper> tmp = new Vector<AvailabilityGroupTreeNodeWrapper>();
		// search through all child wrappers and find the matching one
		for (int i = 0;i < grps.length;i++) {
			for (int j = 0;j < children_.length;j++) {
				if (grps[i].equals(((AvailabilityGroupTreeNodeWrapper)children_[j]).getAvailabilityGroup())) {
					tmp.addElement((AvailabilityGroupTreeNodeWrapper)children_[j]);
					break;
				}
			}
		}
		AvailabilityGroupTreeNodeWrapper ret[] = new AvailabilityGroupTreeNodeWrapper[tmp.size()];
		tmp.copyInto(ret);
		return ret;
	}
	private void removeFromChildren(AvailabilityGroupTreeNodeWrapper[] removeChildren) {
		if ((removeChildren == null) || (removeChildren.length == 0) || (children_ == null)) {
			return;
		}
		// The initial capacity is children minus removals, e.g. 5 and 2 give 3; removeChildren
		// must not be longer than children_, since a negative capacity makes the Vector
		// constructor throw.
		Vector<AvailabilityGroupTreeNodeWrapper> tmp = new Vector<AvailabilityGroupTreeNodeWrapper>(children_.length - removeChildren.length);
		for (int i = 0;i < children_.length;i++) {
			int j = 0;
			for (j = 0;j < removeChildren.length;j++) {
				if (removeChildren[j].equals(children_[i])) {
					break; // find if this one is a candidate for removal
				}
			}
			// j reaching the end means no removal entry matched, so this child is kept.
			if (j == removeChildren.length) {
				tmp.addElement((AvailabilityGroupTreeNodeWrapper)children_[i]);
			}
		}
		// copy back
		children_ = tmp.toArray(new AvailabilityGroupTreeNodeWrapper[tmp.size()]);
	}

	/**
	 * Only action 1 is handled, and it switches the manager to availability-group tree selection;
	 * any other value does nothing.
	 */
	public void doAction(int action) {
		switch (action) {
			case 1 :
				m_appMgmt.setAGModeSelected(SqlApplicationMgmt.selMode.AGTREE);
				break;
		}
	}
	public void activate(boolean displayComponentChanged) {
		if (displayComponentChanged) {
			m_appMgmt.initializeView();
		}
	}

	public void showHelpTopic(String helpSet, Window window) {
		Util.showHelpTopic(helpSet,
				"HSIDD_APP_SQL_AVAILABILITY_GROUPS_MAIN_HELP",
				window);
	}
	/**
	 * The icon is built once and cached in icon_; if loading throws, null is returned and icon_
	 * stays null, so the next call tries again.
	 */
	public Icon getIcon() {
		if (icon_ == null) {
			try {
				icon_ = new ImageIcon(vrts.nbu.admin.LocalizedConstants.URL_Apps_Sql_AGs);
			} catch (Exception e) {
				return null;
			}
		}
		return icon_;
	}
	public Component getDisplayComponent() {
		return m_appMgmt.setCurrentView(SqlApplicationMgmt.dispmode.TABLE_AVAILABILITY_GROUPS);
	}
	/**
	 * The copy shares the manager and parent but starts with an empty group list and registers its
	 * own listener.
	 */
	public UIObject makeCopy(UIArgumentSupplier argSup) {
		return new NBESqlAvailabilityGroupsObject(argSup, m_appMgmt, m_parent);
	}
	public DocFlavor getDocFlavor() {
		return m_appMgmt.getDocFlavor();
	}
	public Transferable getTransferable() {
		return m_appMgmt.getTransferable();
	}
	public Object getPrintData(PageFormat userPageFormat) {
		return m_appMgmt.getPrintData(userPageFormat);
	}
	/**
	 * Returns the live array, which addToChildren and removeFromChildren replace rather than edit
	 * in place.
	 */
	public UIObject[] getChildren() {
		return children_;
	}
	public String getDisplayName() {
		return TR_App_Availability_Groups;
	}
	public boolean isPrintCapable() {
		return true;
	}
	public boolean isExportable() {
		return true;
	}
	public JToolBar getAppToolBar() {
		return parent_.getAppToolBar();
	}
	public JMenuBar getAppMenuBar() {
		return parent_.getAppMenuBar();
	}
	// Add listener for AvailabilityGroup changes
	private void _registerForAvailabilitygrps() {
		// The delegate is looked up through the server portal for this node's argument supplier.
		SqlAppDelegate delegate = PortalControl.getServerPortal(argumentSupplier_).getSqlAppDelegate();
		delegate.addAgrpListener(new ISqlAppCB(){
				public void operationComplete(SqlAppCB cb) {
					// Each completed callback hands over the whole current list, not just the
					// changes; updateGroups works out the differences.
					updateGroups(cb.getAvailabilityGroupInfo());
				}
		});
	}
}
