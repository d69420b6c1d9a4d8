/*
 * Binds one OracleRacInfo to a shared OracleApplicationMgmt as a node in the admin tree.
 * Displaying the node selects a named view on the manager and returns its panel, and activate
 * loads this RAC into that view. Toolbars, menus, export and printing are all taken from the same
 * manager, so the manager's state decides what every node shows.
 */
package vrts.nbu.admin.applications.oracle;

import java.awt.Component;
import java.awt.datatransfer.Transferable;
import java.awt.print.PageFormat;

import javax.print.DocFlavor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.nbu.admin.applications.LocalizedConstants;
import vrts.nbu.admin.common.BaseInfoSelectionEvent;
import vrts.nbu.admin.common.BaseInfoSelectionListener;
import vrts.nbu.admin.common.BaseWrapper;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleRacInfo;

public class OracleRacTreeNodeWrapper extends BaseWrapper implements LocalizedConstants,
                                                                      Exportable,
                                                                      PrintCapable
{
    private OracleRacInfo oracleRac = null;
    private OracleApplicationMgmt oracleAppMgmt = null;

    /**
     * Either argument may be replaced later through the setters. The methods below read whichever
     * values are current.
     */
    public OracleRacTreeNodeWrapper(OracleRacInfo rac, OracleApplicationMgmt instMgmt) {
        oracleRac = rac;
        oracleAppMgmt = instMgmt;
    }

    /**
     * Sets the manager's view by name, then hands back the manager's panel as this node's display.
     */
    public Component getDisplayComponent() {
        oracleAppMgmt.setCurrentView("oracle-RAC-instances-display");
        return oracleAppMgmt.getPanel();
    }

    public void activate(boolean displayComponentChanged) {
        oracleAppMgmt.initializeView(oracleRac);
    }

    public String getDisplayName() {
        return oracleRac.getRacName();
    }

    public Icon getIcon() {
        return  new ImageIcon(vrts.nbu.LocalizedConstants.URL_Oracle_Group);
    } 

    /**
     * This getter, the menu bar and the popup menu return null when no manager is set.
     * getTransferable, getPrintData and getDocFlavor do not check, and need one.
     */
    public JToolBar getAppToolBar() {
        JToolBar toolBar = null;
        
        if (oracleAppMgmt != null) {
            toolBar = oracleAppMgmt.getToolBar();
        }    
    
        return toolBar;
    }

    public JMenuBar getAppMenuBar() {
        JMenuBar menuBar = null;

        if (oracleAppMgmt != null) {
            menuBar = oracleAppMgmt.getMenuBar();
        }    
    
        return menuBar;
    }
    
    public CommonPopupMenu getPopupMenu() {
        CommonPopupMenu popupMenu = null;

        if (oracleAppMgmt != null) {
            popupMenu = oracleAppMgmt.getTreePopupMenu();
        }    
    
        return popupMenu;
    }

    public OracleRacInfo getOracleRac() {
        return oracleRac;
    }

    /**
     * The parent handles the action first. Only for action code 1, and only when a listener is
     * registered, does the listener receive a selection event carrying this node and its RAC.
     */
    public void doAction(int action) {
        parent_.doAction(action);

        if(action == 1 && baseInfoListener_ != null) {

            baseInfoListener_.baseInfoSelected(new BaseInfoSelectionEvent(this, oracleRac));
        }
    }

    public void setBaseInfoListener(BaseInfoSelectionListener l) {
        baseInfoListener_ = l;
    }

    /**
     * Replacing the manager or RAC after construction affects later calls only. Nothing is
     * reloaded until activate runs again.
     */
    public void setOracleApplicationMgmt(OracleApplicationMgmt oracleMgmt)  {
        oracleAppMgmt = oracleMgmt;
    }

    public void setOracleRac(OracleRacInfo rac) {
        oracleRac = rac;
    }    
    
    /**
     * Always reports true. Export and print data come from the manager's current view.
     */
    public boolean isExportable() {
        return true;
    }

    public Transferable getTransferable() {
        return oracleAppMgmt.getTransferable();
    }

    public Object getPrintData(PageFormat pageFormat) {
        return oracleAppMgmt.getPrintData(pageFormat);
    }

    public DocFlavor getDocFlavor() {
        return oracleAppMgmt.getDocFlavor();
    }

    public boolean isPrintCapable() {
        return true;
    }
}
