/*
 * Serves as a leaf node of the reports tree that shows the images-on-tape report.
 * NBERepObject.getChildren builds it and passes in the ReportsManager that every sibling node
 * shares. The RepImagesOnTape report is created lazily on the first getDisplayComponent call.
 * After that, every toolbar, menu, action, activation, export and print call is passed straight to
 * it, so those calls rely on the display component having been requested first.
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
import vrts.nbu.admin.reports2.RepImagesOnTape;
import vrts.nbu.admin.reports2.ReportsManager;

/**
 * This class is the "Images-on-Tape" tree-node.
 *
 * @see vrts.nbu.admin.reports2.RepImagesOnTape
 * @see vrts.nbu.admin.reports2.ReportsManager
 */
public class NBERepImagesOnTape extends NBEAbstractParentNode 
        implements Exportable, PrintCapable
{    
    //Member Vars
    private ReportsManager reportsManager;
    /**
     * Null until getDisplayComponent runs, and every method that forwards to it assumes it already
     * exists.
     */
    private RepImagesOnTape rep;
    
    //Constructors
    public NBERepImagesOnTape(ReportsManager rm, UIArgumentSupplier argumentSupplier) {
        super(argumentSupplier);
        reportsManager = rm;
    }

    //Child Management
    @Override
    public boolean hasChildren() {
        // A leaf in the tree, so getChildren answers null rather than an empty array.
        return false;
    }
    
    @Override
    public UIObject[] getChildren() {
        return null;
    }
        
    //Window Management    
    
    /**
     * The Images-on-Tape Report.
     */
    @Override
    public Component getDisplayComponent() {
        // Builds the report once per node and reuses it afterwards; a node made by makeCopy starts
        // with no report and builds its own.
        if(rep == null) {
            rep = new RepImagesOnTape(reportsManager);
            // Registers this node and its new report with the shared manager, and only at
            // creation, so the pairing is recorded once.
            reportsManager.addCrossRef(this, rep);
        }           
        return rep.getDisplayPane();
    }
    
    /**
     * The icon for the tape object is based on the
     * icon for the Media Written Report.
     * Fall back to null if we have problems getting to it.
     */
    @Override
    public Icon getIcon() {
        if(icon_ == null) {
            try {
                icon_ = new ImageIcon(URL_GF_MedWrittenTMenuIcon);
            }
            catch(Exception e) {
                // A failed load leaves icon_ unset, so the next call tries again instead of
                // caching the failure.
                return null;
            }
        }
        return icon_;
    }
    
    @Override
    public String getDisplayName() {
        return TR_ImagesOnTape;
    }
    
    @Override
    public UIObject makeCopy(UIArgumentSupplier argSup) {
        // The copy shares this node's ReportsManager but gets the supplier passed in and no report
        // yet.
        NBERepImagesOnTape nbeReportObject = new NBERepImagesOnTape(reportsManager, argSup);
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
        // Any other action code is ignored.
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
        // Replaces the status text with an empty one once the report has been deactivated.
        argumentSupplier_.showStatus("");
    }

    @Override
    public void close() {
        // Nothing is released here; NBERepObject.close shuts down the shared manager before it
        // calls each child's close.
        return;
    }

    @Override
    public void showHelpTopic(String helpSet, Window window) {
        Util.showHelpTopic(helpSet, "H7IDD_REPORT_IMAGES_ON_TAPE", window);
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
