/*
 * Represents one SQL instance group as an admin tree node, and passes nearly all UI work to the
 * shared SqlApplicationMgmt. That manager is also the node's selection listener.
 * getDisplayComponent puts the manager into the instances-table view and returns its panel, and
 * activate loads that view with this node's group. Toolbar, menu bar, popup, transferable and
 * print data are the manager's current ones, so they reflect whatever view it last set up.
 */
package vrts.nbu.admin.applications.sql;

import java.awt.Component;
import java.awt.datatransfer.Transferable;
import java.awt.print.PageFormat;

import javax.print.DocFlavor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.applications.LocalizedConstants;
import vrts.nbu.admin.common.BaseInfoSelectionEvent;
import vrts.nbu.admin.common.BaseWrapper;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;

public class InstanceGroupTreeNodeWrapper extends BaseWrapper implements LocalizedConstants {

    private SqlInstgrpInfo instanceGroup;

    private SqlApplicationMgmt sqlAppMgmt;

    /**
     * instMgmt is used both as the listener for selection events and as the source of every
     * component this node returns.
     */
    public InstanceGroupTreeNodeWrapper(final UIObject parent, final SqlInstgrpInfo instGroup, final SqlApplicationMgmt instMgmt) {
        setParent(parent);
        setBaseInfoListener(instMgmt);
        instanceGroup = instGroup;
        sqlAppMgmt = instMgmt;

    }

    /**
     * Later activate, getDisplayName and doAction calls use the replacement group.
     */
    public void setInstanceGroup(final SqlInstgrpInfo igrp) {
        instanceGroup = igrp;
    }

    public SqlInstgrpInfo getInstanceGroup() {
        return instanceGroup;
    }

    public Component getDisplayComponent() {
        sqlAppMgmt.setCurrentView(SqlApplicationMgmt.dispmode.TABLE_INSTANCES);
        return (sqlAppMgmt.getPanel());
    }

    public void activate(final boolean displayComponentChanged) {
        sqlAppMgmt.initializeView(instanceGroup);

    }

    public String getDisplayName() {
        // Unlike the availability-group node, the label is the group name alone, with no cluster.
        return (instanceGroup.getGroupName());
    }

    public Icon getIcon() {
        return (new ImageIcon(vrts.nbu.LocalizedConstants.URL_Apps_Sql_Igrp_Node));
    }

    public JToolBar getAppToolBar() {
        return sqlAppMgmt.getToolBar();
    }

    public JMenuBar getAppMenuBar() {
        return sqlAppMgmt.getMenuBar();
    }

    public CommonPopupMenu getPopupMenu() {
        return sqlAppMgmt.getTreePopupMenu();
    }

    public void doAction(final int actionCode) {
        parent_.doAction(actionCode);
        // The parent always handles the action first. Only action code 1 also sends a selection
        // event carrying this group.
        if (actionCode == 1) {
            baseInfoListener_.baseInfoSelected(new BaseInfoSelectionEvent(this, instanceGroup));
        }
    }

    public boolean isExportable() {
        return true;
    }

    public Transferable getTransferable() {
        return sqlAppMgmt.getTransferable();
    }

    public Object getPrintData(final PageFormat pf) {
        return sqlAppMgmt.getPrintData(pf);
    }

    public DocFlavor getDocFlavor() {
        return sqlAppMgmt.getDocFlavor();
    }

    public boolean isPrintCapable() {
        return true;
    }
}
