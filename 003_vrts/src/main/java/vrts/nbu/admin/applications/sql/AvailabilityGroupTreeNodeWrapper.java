/*
 * Represents one SQL Server availability group as a node in the admin tree. It holds the group's
 * info object and passes nearly every view request to the shared SqlApplicationMgmt. Showing the
 * node switches that manager to the availability-group table view and returns its panel;
 * activation then loads the view for this group. The toolbar, menus, popup, export data and print
 * data all come from the same manager, so every node of this type shares one set of UI pieces.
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

public class AvailabilityGroupTreeNodeWrapper extends BaseWrapper implements LocalizedConstants
{
    private SqlAvailabilityGroupInfo availabilityGroup;
    /**
     * Shared manager for all these requests; the constructor also registers it as the base-info
     * listener, so the selection events from doAction reach it.
     */
    private SqlApplicationMgmt sqlAppMgmt;

    public AvailabilityGroupTreeNodeWrapper(UIObject parent,
            SqlAvailabilityGroupInfo availabilityGroup, SqlApplicationMgmt instMgmt)
    {
        this.setParent(parent);
        this.setBaseInfoListener(instMgmt);
        this.availabilityGroup = availabilityGroup;
        this.sqlAppMgmt = instMgmt;
    }

    public void setAvailabilityGroup(SqlAvailabilityGroupInfo ag)
    {
        this.availabilityGroup = ag;
    }
    
    public SqlAvailabilityGroupInfo getAvailabilityGroup()
    {
        return availabilityGroup;
    }
    
    @Override
    public Component getDisplayComponent()
    {
        // The view mode is set on the shared manager before its panel is returned, so every
        // display of this node selects the availability-group table mode.
        sqlAppMgmt.setCurrentView(SqlApplicationMgmt.dispmode.TABLE_AVAILABILITY_GROUPS);
        return sqlAppMgmt.getPanel();
    }

    @Override
    public void activate(boolean displayComponentChanged)
    {
        // Loads the manager's view with this node's group. The displayComponentChanged flag is
        // ignored, so the view is reloaded on every activation.
        sqlAppMgmt.initializeView(availabilityGroup);
    }    
    
    @Override
    public java.lang.String getDisplayName()
    {
        return availabilityGroup.makeAgNodeDisplayString();
    }

    @Override
    public Icon getIcon()
    {
        return new ImageIcon( vrts.nbu.LocalizedConstants.URL_Apps_Sql_AG_Node);
    }

    @Override
    public JToolBar getAppToolBar()
    {
        return sqlAppMgmt.getToolBar();    
    }
    
    @Override
    public JMenuBar getAppMenuBar()
    {
            return sqlAppMgmt.getMenuBar();
    }
    
    
    @Override
    public CommonPopupMenu getPopupMenu()
    {
        return sqlAppMgmt.getTreePopupMenu();
    }
    
    @Override
    public void doAction( int cmdID )
    {
        // The parent handles every command first; only after that is a selection event carrying
        // this group sent to the listener set in the constructor.
        parent_.doAction( cmdID );        
        // action 1 is the node selection
        if ( cmdID == 1 ) 
        {
            baseInfoListener_.baseInfoSelected( new BaseInfoSelectionEvent( this, availabilityGroup ) );
        }
    }
    
    @Override
    public boolean isExportable()
    {
        return true;
    }

    @Override
    public Transferable getTransferable()
    {
        return sqlAppMgmt.getTransferable();
    }
    
    @Override
    public Object getPrintData(PageFormat pf)
    {
        return sqlAppMgmt.getPrintData(pf);
    }
    
    @Override
    public DocFlavor getDocFlavor()
    {
        return sqlAppMgmt.getDocFlavor();
    }
    
    @Override
    public boolean isPrintCapable()
    {
        return true;
    }
}
