/*
 * Represents the media logs report as a leaf of the reports tree, sharing one ReportsManager with
 * the sibling nodes that NBERepObject.getChildren creates. The RepMediaLogs report is built lazily
 * the first time the display component is asked for and is registered with the manager then.
 * Toolbar, menu bar, refresh, activation, export and print calls are forwarded to that report and
 * assume it already exists. The troubleshooter instead goes through the manager.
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

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.reports2.RepMediaLogs;
import vrts.nbu.admin.reports2.ReportsManager;

/**
 * This class is the "Media Logs" tree-node.
 *
 * @see vrts.nbu.admin.reports2.RepMediaLogs
 * @see vrts.nbu.admin.reports2.ReportsManager
 */
public class NBERepMediaLogs extends NBEAbstractParentNode 
        implements Exportable, PrintCapable, Troubleshooter.ContextSensitiveSupported
{    
    //Member Vars
    private ReportsManager reportsManager;
    /**
     * Created only inside getDisplayComponent; calls that forward to it before then have no report
     * to reach.
     */
    private RepMediaLogs rep;
    
    //Constructors
    public NBERepMediaLogs(ReportsManager rm, UIArgumentSupplier argumentSupplier) {
        super(argumentSupplier);
        reportsManager = rm;
    }

    //Child Management
    @Override
    public boolean hasChildren() {
        // Has no children; getChildren gives null, not an empty array.
        return false;
    }
    
    @Override
    public UIObject[] getChildren() {
        return null;
    }
        
    //Window Management    
    
    /**
     * The Media Logs Report.
     */
    @Override
    public Component getDisplayComponent() {
        // First call builds the report; every later call returns the display pane of that same
        // report.
        if(rep == null) {
            rep = new RepMediaLogs(reportsManager);
            // Records the node-to-report pairing in the shared manager right after construction,
            // so it is done only once.
            reportsManager.addCrossRef(this, rep);
        }           
        return rep.getDisplayPane();
    }
    
    /**
     * The icon for this object is based on the
     * icon for the Media Logs Report.
     * Fall back to null if we have problems getting to it.
     */
    @Override
    public Icon getIcon() {
        if(icon_ == null) {
            try {
                icon_ = new ImageIcon(URL_GF_MedLogTMenuIcon);
            }
            catch(Exception e) {
                // The cached icon_ stays null after a failure, and the load is attempted again on
                // the next call.
                return null;
            }
        }
        return icon_;
    }
    
    @Override
    public String getDisplayName() {
        return TR_MediaLogs;
    }
    
    @Override
    public UIObject makeCopy(UIArgumentSupplier argSup) {
        // Shares the manager with the copy but not the report, so each window built from a copy
        // gets its own report.
        NBERepMediaLogs nbeReportObject = new NBERepMediaLogs(reportsManager, argSup);
        return nbeReportObject;        
    }
    
    //Menu/Toolbar Management
    @Override
    public JToolBar getAppToolBar() {
        return rep.getToolBar();
    }
    
    @Override
    public JMenuBar getAppMenuBar() {
        return rep.getMenuBar();
    }
    
    @Override
    public boolean allowNewWindow() {
        return false;
    }
    
    /**
     * Action 501 refreshes the report.
     */
    @Override
    public void doAction(int action) {
        // Every other action code is ignored.
        if(action == 501)
            rep.refreshModels();
    }       
    
    
    @Override
    public void activate(boolean b) {
        rep.activate(b);
    }
    
    @Override
    public void deactivate(boolean b) {
        rep.deactivate(b);
        // The status text is cleared to an empty string after the report handles deactivation.
        argumentSupplier_.showStatus("");
    }

    @Override
    public void close() {
        // Nothing to release; the parent NBERepObject calls closeDown on the shared manager and
        // then each child's close.
        return;
    }

    @Override
    public void showHelpTopic(String helpSet, Window window) {
        Util.showHelpTopic(helpSet, "ReportsMediaLogsHelp", window);
    }
    
    @Override
    public void showTroubleshooter() {
        // Delegates to the shared manager rather than rep, so this works even before the report
        // has been displayed.
        reportsManager.showTroubleshooter();
    }
    
    // implement Exportable interface   
    public boolean isExportable() {
        return rep.isExportable();
    }

    public Transferable getTransferable() {
        return rep.getTransferable();
    }
    
    // implement PrintCapable interface
    public boolean isPrintCapable() {
        return rep.isPrintCapable();
    }

    public DocFlavor getDocFlavor() {
        return rep.getDocFlavor();
    }

    public Object getPrintData(PageFormat userPageFormat) {
        return rep.getPrintData(userPageFormat);
    }
    
}
