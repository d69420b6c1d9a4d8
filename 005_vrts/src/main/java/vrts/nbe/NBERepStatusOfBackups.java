/*
 * Backs the status of backups leaf in the reports tree and holds the ReportsManager that
 * NBERepObject.getChildren gives to every report node. The RepStatusOfBackups report is built
 * lazily by getDisplayComponent and registered with the manager at that point. Menus, toolbar,
 * refresh, activation, export and printing are passed straight to that report, so they depend on
 * the display component having been requested first. The troubleshooter call is routed through the
 * manager instead.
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
import vrts.nbu.admin.reports2.RepStatusOfBackups;
import vrts.nbu.admin.reports2.ReportsManager;

/**
 * This class is the "Status Of Backups" tree-node.
 *
 * @see vrts.nbu.admin.reports2.RepStatusOfBackups
 * @see vrts.nbu.admin.reports2.ReportsManager
 */
public class NBERepStatusOfBackups extends NBEAbstractParentNode 
        implements Exportable, PrintCapable, Troubleshooter.ContextSensitiveSupported
{    
    //Member Vars
    private ReportsManager reportsManager;
    /**
     * Null until the first getDisplayComponent call; the methods that forward to the report use it
     * unchecked.
     */
    private RepStatusOfBackups rep;
    
    //Constructors
    public NBERepStatusOfBackups(ReportsManager rm, UIArgumentSupplier argumentSupplier) {
        super(argumentSupplier);
        reportsManager = rm;
    }

    //Child Management
    @Override
    public boolean hasChildren() {
        // No children below this node, and getChildren returns null.
        return false;
    }
    
    @Override
    public UIObject[] getChildren() {
        return null;
    }
        
    //Window Management    
    
    /**
     * The Status of Backups Report.
     */
    @Override
    public Component getDisplayComponent() {
        // The report is built once on first display and reused afterwards; copies made by makeCopy
        // build their own.
        if(rep == null) {
            rep = new RepStatusOfBackups(reportsManager);
            // Registers the pairing of this node and the new report with the shared manager, once
            // per report.
            reportsManager.addCrossRef(this, rep);
        }           
        return rep.getDisplayPane();
    }
    
    /**
     * The icon for this object is based on the
     * icon for the Status of Backups Report.
     * Fall back to null if we have problems getting to it.
     */
    @Override
    public Icon getIcon() {
        if(icon_ == null) {
            try {
                icon_ = new ImageIcon(URL_GF_BuStatTMenuIcon);
            }
            catch(Exception e) {
                // The failure is not cached: icon_ stays null and the next call tries to load it
                // again.
                return null;
            }
        }
        return icon_;
    }
    
    @Override
    public String getDisplayName() {
        return TR_BackupStatus;
    }
    
    @Override
    public UIObject makeCopy(UIArgumentSupplier argSup) {
        // Passes along the same ReportsManager with the new supplier; the report field of the copy
        // starts null.
        NBERepStatusOfBackups nbeReportObject = new NBERepStatusOfBackups(reportsManager, argSup);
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
        // All other action codes are ignored.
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
        // Once the report has deactivated, the status text is set to an empty string.
        argumentSupplier_.showStatus("");
    }

    @Override
    public void close() {
        // Has nothing of its own to free; NBERepObject.close calls closeDown on the shared manager
        // before calling each child's close.
        return;
    }

    @Override
    public void showHelpTopic(String helpSet, Window window) {
        // Shows the fixed status of backups topic from the given help set for the window.
        Util.showHelpTopic(helpSet, "ReportsStatusofBackupsHelp", window);
    }
    
    @Override
    public void showTroubleshooter() {
        // Routed through the shared manager instead of rep, so it works before the report exists.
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
