/*
 * Represents one SQL availability group as a node in the admin tree. Almost all of its UI (panel,
 * toolbar, menus, popup, export and print data) comes from the shared SqlApplicationMgmt, which is
 * also set as the node's selection listener. getDisplayComponent switches that shared manager to
 * the availability-group table view and returns its panel. activate asks the manager to load the
 * view for this node's group. Because the manager is shared, the view mode and contents it holds
 * belong to the node that was shown last.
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
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;

public class AvailabilityGroupTreeNodeWrapper extends BaseWrapper implements LocalizedConstants {

    private SqlAvailabilityGroupInfo availabilityGroup;

    private SqlApplicationMgmt sqlAppMgmt;

    /**
     * instMgmt has two roles: it receives selection events from doAction and it supplies every UI
     * piece this node returns.
     */
    public AvailabilityGroupTreeNodeWrapper(final UIObject parent, final SqlAvailabilityGroupInfo availabilityGroup, final SqlApplicationMgmt instMgmt) {
        setParent(parent);
        setBaseInfoListener(instMgmt);
        this.availabilityGroup = availabilityGroup;
        sqlAppMgmt = instMgmt;

    }

    /**
     * Replaces the group that later calls to activate, getDisplayName and doAction use.
     */
    public void setAvailabilityGroup(final SqlAvailabilityGroupInfo ag) {
        availabilityGroup = ag;
    }

    public SqlAvailabilityGroupInfo getAvailabilityGroup() {
        return availabilityGroup;
    }

    public Component getDisplayComponent() {
        sqlAppMgmt.setCurrentView(SqlApplicationMgmt.dispmode.TABLE_AVAILABILITY_GROUPS);
        return (sqlAppMgmt.getPanel());
    }

    public void activate(final boolean displayComponentChanged) {
        sqlAppMgmt.initializeView(availabilityGroup);

    }

    public String getDisplayName() {
        // Example: name "AG1" and cluster "CL1" give "AG1 ( CL1 ) ", including the trailing space.
        return (availabilityGroup.getName() + " ( " + availabilityGroup.getCluster() + " ) ");
    }

    public Icon getIcon() {
        // A new ImageIcon is created on each call.
        return (new ImageIcon(vrts.nbu.LocalizedConstants.URL_Apps_Sql_AG_Node));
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
        // The parent handles the action first. Only action code 1 then also reports this group as
        // selected to the listener.
        parent_.doAction(actionCode);
        if (actionCode == 1) {
            baseInfoListener_.baseInfoSelected(new BaseInfoSelectionEvent(this, availabilityGroup));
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
