/*
 * Represents the all-SQL-instances node in the admin tree. Unlike the group nodes, it keeps no
 * child list and registers no listener. Every view, print, export, popup and selection request is
 * forwarded to the SqlApplicationMgmt it was given, and the toolbar and menu bar come from the
 * parent node.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.Window;
import java.awt.datatransfer.Transferable;
import java.awt.print.PageFormat;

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
import vrts.nbu.admin.applications.sql.SqlApplicationMgmt;

public class NBESqlInstancesObject extends NBEObject
	implements	Exportable,
			PrintCapable,
			Troubleshooter.NotSupported,
			LocalizedConstants {

	private SqlApplicationMgmt m_sqlAppMgmt = null;
	private UIObject m_parent = null;


	/**
	 * Constructor
	 * @param argSup argument supplier
	 * @param mgmt Sql application manager
	 */
	public NBESqlInstancesObject(UIArgumentSupplier argSup, SqlApplicationMgmt mgmt, UIObject _parent) {
		super(argSup);
		this.m_sqlAppMgmt = mgmt;
	    this.m_parent = _parent;
		setParent(_parent);
	}

	/**
	 * Switches the manager's current view to the instances table and returns whatever component
	 * setCurrentView gives back.
	 */
	public Component getDisplayComponent() {
		return m_sqlAppMgmt.setCurrentView(SqlApplicationMgmt.dispmode.TABLE_INSTANCES);
	}

	/**
	 * The icon is cached after the first successful load; a failure returns null and is retried on
	 * the next call.
	 */
	public Icon getIcon() {
		if (icon_ == null) {
			try {
				icon_ = new ImageIcon(vrts.nbu.admin.config.LocalizedConstants.URL_Apps_Sql_Instances);
			} catch (Exception ex) {
				return null;
			}
		}
		return icon_;
	}

	public CommonPopupMenu getPopupMenu() {
		return m_sqlAppMgmt.getTreePopupMenu("sql-instances-display");
	}


	public String getDisplayName() {
		return TR_App_All_Instances;
	}

	/**
	 * The copy shares the same manager and parent, so both nodes drive the same view.
	 */
	public UIObject makeCopy(UIArgumentSupplier argSup) {
		return new NBESqlInstancesObject(argSup, m_sqlAppMgmt,m_parent);
	}

	public JToolBar getAppToolBar() {
		return parent_.getAppToolBar();
	}

	public JMenuBar getAppMenuBar() {
		return parent_.getAppMenuBar();
	}

	/**
	 * Only action 1 is recognized, and it selects instance-tree mode in the manager.
	 */
	public void doAction(int action) {
		switch (action) {
			case 1 :
				m_sqlAppMgmt.setModeSelected(SqlApplicationMgmt.selMode.INSTTREE);
				break;
		}
	}

	public boolean isPrintCapable() {
		return true;
	}

	public DocFlavor getDocFlavor() {
		return m_sqlAppMgmt.getDocFlavor();
	}

	public Object getPrintData(PageFormat userPageFormat) {
		return m_sqlAppMgmt.getPrintData(userPageFormat);
	}

	public boolean isExportable() {
		return true;
	}

	public Transferable getTransferable() {
		return m_sqlAppMgmt.getTransferable();
	}

	/**
	 * The manager view is reinitialized only when the displayed component actually changed.
	 */
	public void activate(boolean displayComponentChanged) {
		if (displayComponentChanged) {
			m_sqlAppMgmt.initializeView();
		}
	}

	public void showHelpTopic(String helpSet, Window window) {
		Util.showHelpTopic(helpSet,
				"HSIDD_APP_SQL_INSTANCES_MAIN_HELP",
				window);
	}

}
