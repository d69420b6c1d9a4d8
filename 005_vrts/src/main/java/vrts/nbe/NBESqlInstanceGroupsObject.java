/*
 * Represents the SQL instance-groups node in the admin tree and keeps one child wrapper per
 * instance group. A listener registered in the constructor receives each new group list from the
 * server portal's SQL delegate and passes it to updateGroups. That method diffs the list against
 * the last stored array, fires add_children or delete_children events to the argument supplier
 * before changing children_, and then refreshes wrappers whose group name matches. Everything
 * shown in the view, printed, exported or put in the popup comes from the SqlApplicationMgmt.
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
import vrts.nbu.admin.applications.sql.InstanceGroupTreeNodeWrapper;
import vrts.nbu.admin.applications.sql.SqlApplicationMgmt;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.applications.sql.delegate.ISqlAppCB;
import vrts.nbu.admin.icache.applications.sql.delegate.SqlAppCB;
import vrts.nbu.admin.icache.applications.sql.delegate.SqlAppDelegate;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;
import vrts.shared.utilities.framework.BaseInfo;

public class NBESqlInstanceGroupsObject extends NBEObject
	implements	Exportable,
			PrintCapable,
			Troubleshooter.NotSupported,
			LocalizedConstants {

	private SqlApplicationMgmt m_appMgmt = null;
	private UIObject m_parent = null;
	// by default has nothing
	private SqlInstgrpInfo m_instgrps[] = new SqlInstgrpInfo[0];

	public NBESqlInstanceGroupsObject(UIArgumentSupplier argumentSupplier, SqlApplicationMgmt mgr, UIObject _parent) {
		super(argumentSupplier);
		this.m_appMgmt = mgr;
		this.m_parent = _parent;
		setParent(_parent);
		// Because registration is done here, each copy from makeCopy listens and tracks children
		// on its own.
		_registerForInstgrps();
	}
	public CommonPopupMenu getPopupMenu() {
		return m_appMgmt.getTreePopupMenu("sql-instance-groups-display");
	}
	private void updateGroups(SqlInstgrpInfo[] newlist) {
		// The diff is taken from the old list to the new one, and its result is handled as newly
		// added groups.
		Vector tmp = BaseInfo.diffArray(m_instgrps, newlist);

		if ((tmp != null) && (tmp.size() > 0)) {
		// inform repaint handler for added groups
			SqlInstgrpInfo toAdd[] = new SqlInstgrpInfo[tmp.size()];

			tmp.copyInto(toAdd);

			InstanceGroupTreeNodeWrapper tmpInstanceGroup[] = wrapInstanceGroups(toAdd);
			// Listeners hear about the new wrappers before they are appended to children_.
			argumentSupplier_.propertyChange(new PropertyChangeEvent(this, "add_children", null, tmpInstanceGroup));
			addToChildren(tmpInstanceGroup);
		}
		if ((m_instgrps != null) && (m_instgrps.length > 0)) {
			// inform repaint handler for removed groups
			tmp = BaseInfo.diffArray(newlist, m_instgrps);
			if ((tmp != null) && (tmp.size() > 0)) {
				SqlInstgrpInfo toRemove[] = new SqlInstgrpInfo[tmp.size()];

				tmp.copyInto(toRemove);

				// Lookup uses equals on the stored info object; infos with no matching wrapper are
				// dropped from the result.
				InstanceGroupTreeNodeWrapper tmpInstanceGroup[] = getWrappers(toRemove);
				argumentSupplier_.propertyChange(new PropertyChangeEvent(this, "delete_children", null, tmpInstanceGroup));
				removeFromChildren(tmpInstanceGroup);
			}
		}
		//update internal registration
		m_instgrps = newlist;
		// push the updated data to the wrappers
		for (int i = 0;i < newlist.length;i++) {
			// this search is highly inefficient but the group count
			// has to be really high to have any significant effect
			for (int j = 0;j < children_.length;j++) {
				InstanceGroupTreeNodeWrapper wrapper = (InstanceGroupTreeNodeWrapper)children_[j];
				// Only the group name is compared, so any wrapper whose group name matches an
				// entry of the new list receives that entry.
				if (newlist[i].getGroupName().equals(wrapper.getInstanceGroup().getGroupName())) {
					// update the wrapper with the new value
					wrapper.setInstanceGroup(newlist[i]);
				}
			}
		}
	}
	/**
	 * Returns an empty array for null; otherwise one wrapper per info, each owned by this node and
	 * sharing the manager.
	 */
	private InstanceGroupTreeNodeWrapper[] wrapInstanceGroups(SqlInstgrpInfo[] instanceGroups) {
		if (instanceGroups == null) {
			return new InstanceGroupTreeNodeWrapper[0];
		}
		InstanceGroupTreeNodeWrapper tmp[] = new InstanceGroupTreeNodeWrapper[instanceGroups.length];
		for (int i = 0;i < instanceGroups.length;i++) {
			tmp[i] = new InstanceGroupTreeNodeWrapper(this, instanceGroups[i], m_appMgmt);
		}
		return tmp;
	}
	/**
	 * With no children yet the given array becomes children_ itself; otherwise a new array holds
	 * the old children followed by the new ones.
	 */
	private void addToChildren(InstanceGroupTreeNodeWrapper[] newChildren) {
		if (children_ == null) {
			children_ = newChildren;
			return;
		}
		if (newChildren == null) {
			return;
		}

		// The cast on old entries requires children_ to contain only instance-group wrappers.
		InstanceGroupTreeNodeWrapper tmp[] = new InstanceGroupTreeNodeWrapper[children_.length + newChildren.length];
		for (int i = 0;i < children_.length;i++) {
			tmp[i] = (InstanceGroupTreeNodeWrapper)children_[i];
		}
		for (int i = 0;i < newChildren.length;i++) {
			tmp[i + children_.length] = newChildren[i];
		}
		children_ = tmp;
	}
	/**
	 * Stops at the first child whose info equals each requested info.
	 */
	private InstanceGroupTreeNodeWrapper[] getWrappers(SqlInstgrpInfo grps[]) {
		Vector<InstanceGroupTreeNodeWrapper> tmp = new Vector<InstanceGroupTreeNodeWrapper>();
		// search through all child wrappers and find the matching one
		for (int i = 0;i < grps.length;i++) {
			for (int j = 0;j < children_.length;j++) {
				if (grps[i].equals(((InstanceGroupTreeNodeWrapper)children_[j]).getInstanceGroup())) {
					tmp.addElement((InstanceGroupTreeNodeWrapper)children_[j]);
					break;
				}
			}
		}
		InstanceGroupTreeNodeWrapper ret[] = new InstanceGroupTreeNodeWrapper[tmp.size()];
		tmp.copyInto(ret);
		return ret;
	}
	private void removeFromChildren(InstanceGroupTreeNodeWrapper[] removeChildren) {
		if ((removeChildren == null) || (removeChildren.length == 0) || (children_ == null)) {
			return;
		}
		// The capacity is the expected survivor count, e.g. 4 children minus 1 removal is 3; more
		// removals than children would give a negative capacity and throw.
		Vector<InstanceGroupTreeNodeWrapper> tmp = new Vector<InstanceGroupTreeNodeWrapper>(children_.length - removeChildren.length);
		for (int i = 0;i < children_.length;i++) {
			int j = 0;
			for (j = 0;j < removeChildren.length;j++) {
				if (removeChildren[j].equals(children_[i])) {
					break; // find if this one is a candidate for removal
				}
			}
			// No break happened, so this child is not in the removal list and survives.
			if (j == removeChildren.length) {
				tmp.addElement((InstanceGroupTreeNodeWrapper)children_[i]);
			}
		}
		// copy back
		children_ = tmp.toArray(new InstanceGroupTreeNodeWrapper[tmp.size()]);
	}

	/**
	 * Action 1 switches the manager to instance-group tree selection; other actions are ignored.
	 */
	public void doAction(int action) {
		switch (action) {
			case 1 :
				m_appMgmt.setModeSelected(SqlApplicationMgmt.selMode.IGRPTREE);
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
				"HSIDD_APP_SQL_INSTANCE_GROUPS_MAIN_HELP",
				window);
	}
	/**
	 * A failed load returns null without caching, so later calls retry.
	 */
	public Icon getIcon() {
		if (icon_ == null) {
			try {
				icon_ = new ImageIcon(vrts.nbu.admin.LocalizedConstants.URL_Apps_Sql_Igrps);
			} catch (Exception e) {
				return null;
			}
		}
		return icon_;
	}
	public Component getDisplayComponent() {
		return m_appMgmt.setCurrentView(SqlApplicationMgmt.dispmode.TABLE_INSTANCE_GROUPS);
	}
	/**
	 * The copy starts without groups and gets its data from its own listener's callbacks.
	 */
	public UIObject makeCopy(UIArgumentSupplier argSup) {
		return new NBESqlInstanceGroupsObject(argSup, m_appMgmt, m_parent);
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
	public UIObject[] getChildren() {
		return children_;
	}
	public String getDisplayName() {
		return TR_App_Instance_Groups;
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
	// Add listener for InstanceGroup changes
	private void _registerForInstgrps() {
		SqlAppDelegate delegate = PortalControl.getServerPortal(argumentSupplier_).getSqlAppDelegate();
		delegate.addIgrpListener(new ISqlAppCB(){
				public void operationComplete(SqlAppCB cb) {
					// Each callback delivers the complete instance-group list for diffing.
					updateGroups(cb.getInstgrpsInfo());
				}
		});
	}
}
