/*
 * Provides the reports tree leaf for problems with backups, keeping the ReportsManager that
 * NBERepObject.getChildren shares among all report nodes. Its RepProblems report is made on the
 * first getDisplayComponent call and registered with the manager. Menus, toolbar, refresh,
 * activation, export and printing then go straight to that report, which makes the display call a
 * prerequisite for them. The troubleshooter is reached through the manager.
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
import vrts.nbu.admin.reports2.RepProblems;
import vrts.nbu.admin.reports2.ReportsManager;

/**
 * This class is the "Problems Backup" tree-node.
 *
 * @see vrts.nbu.admin.reports2.RepProblems
 * @see vrts.nbu.admin.reports2.ReportsManager
 */
public class NBERepProblems extends NBEAbstractParentNode 
        implements Exportable, PrintCapable, Troubleshooter.ContextSensitiveSupported
{    
    //Member Vars
    private ReportsManager reportsManager;
    /**
     * Remains null until getDisplayComponent builds it; the forwarding methods do not check for
     * null.
     */
    private RepProblems rep;
    
    //Constructors
    public NBERepProblems(ReportsManager rm, UIArgumentSupplier argumentSupplier) {
        super(argumentSupplier);
        reportsManager = rm;
    }

    //Child Management
    @Override
    public boolean hasChildren() {
        // A leaf node: no children, and getChildren answers null.
        return false;
    }
    
    @Override
    public UIObject[] getChildren() {
        return null;
    }
        
    //Window Management    
    
    /**
     * The Problems Backups Report.
     */
    @Override
    public Component getDisplayComponent() {
        // Lazily builds the report once, then keeps returning the pane of that single instance.
        if(rep == null) {
            rep = new RepProblems(reportsManager);
            // Cross-references this node and its report in the shared manager, only when the
            // report is first created.
            reportsManager.addCrossRef(this, rep);
        }           
        return rep.getDisplayPane();
    }
    
    /**
     * The icon for this object is based on the
     * icon for the Problems Backups Report.
     * Fall back to null if we have problems getting to it.
     */
    @Override
    public Icon getIcon() {
        if(icon_ == null) {
            try {
                icon_ = new ImageIcon(URL_GF_ProbBuTMenuIcon);
            }
            catch(Exception e) {
                // icon_ is left null on failure, so each later call retries the load.
                return null;
            }
        }
        return icon_;
    }
    
    @Override
    public String getDisplayName() {
        return TR_ProblemsWithBackups;
    }
    
    @Override
    public UIObject makeCopy(UIArgumentSupplier argSup) {
        // The copy reuses the same ReportsManager with the supplied arguments and builds its own
        // report when first displayed.
        NBERepProblems nbeReportObject = new NBERepProblems(reportsManager, argSup);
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
        // Only code 501 does anything; other codes are ignored.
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
        // Forwards deactivation first, then empties the status text through the argument supplier.
        argumentSupplier_.showStatus("");
    }

    @Override
    public void close() {
        // Shutting down the shared manager is done by the parent NBERepObject in its close, before
        // it calls each child's close.
        return;
    }

    @Override
    public void showHelpTopic(String helpSet, Window window) {
        Util.showHelpTopic(helpSet, "ReportsProblemsHelp", window);
    }
    
    @Override
    public void showTroubleshooter() {
        // Goes through the shared manager, not rep, so it does not depend on the report having
        // been displayed yet.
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
