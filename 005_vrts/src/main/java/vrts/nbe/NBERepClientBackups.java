/*
 * Tree leaf node that shows the client backups report. The first call to getDisplayComponent
 * builds a RepClientBackups from the shared ReportsManager and registers it with the manager
 * through addCrossRef. After that, the toolbar, menu bar, refresh action, activation, export and
 * print calls are all forwarded to that report. Because the report exists only after that first
 * display, the framework must call getDisplayComponent before any of the forwarding methods.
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
import vrts.nbu.admin.reports2.RepClientBackups;
import vrts.nbu.admin.reports2.ReportsManager;

public class NBERepClientBackups extends NBEAbstractParentNode
        implements Exportable, PrintCapable {

    private ReportsManager reportsManager;
    /**
     * Null until getDisplayComponent creates it, and every forwarding method below reads it.
     */
    private RepClientBackups rep;

    public NBERepClientBackups(ReportsManager rm, UIArgumentSupplier argumentSupplier) {
        super(argumentSupplier);
        reportsManager = rm;
    }

    /**
     * This is a leaf, so it reports no children and getChildren returns null rather than an empty
     * array.
     */
    public boolean hasChildren() {
        return false;
    }

    public UIObject[] getChildren() {
        return null;  // leaf node
    }

    /** Returns the report panel for this node, creating the report
    on first use.
     */
    public Component getDisplayComponent() {
        // The report is built only once, and later calls return the same report's pane.
        // addCrossRef links this node to the report inside the manager.
        if (rep == null) {
            rep = new RepClientBackups(reportsManager);
            reportsManager.addCrossRef(this, rep);
        }

        return rep.getDisplayPane();
    }

    /** The application name for this object.
    Should be localized.
     */
    public String getDisplayName() {
        return TR_ClientBackups;
    }

    /** The icon for this object.
    May be null.
     */
    public Icon getIcon() {
        if (icon_ == null) {
            try {
                icon_ = new ImageIcon(URL_GF_CliBuTMenuIcon);
            } catch (Exception e) {
                return null;
            }
        }
        return icon_;
    }

    public UIObject makeCopy(UIArgumentSupplier argSup) {
        // The copy shares this node's ReportsManager but takes the new supplier, and its report
        // starts as null. It therefore builds its own report the first time it is displayed.
        NBERepClientBackups nbeReportObject
                = new NBERepClientBackups(reportsManager, argSup);
        return nbeReportObject;
    }

    public JToolBar getAppToolBar() {
        return rep.getToolBar();
    }

    public JMenuBar getAppMenuBar() {
        return rep.getMenuBar();
    }

    /* Multiple launch is not supported for this report.
     */
    public boolean allowNewWindow() {
        return false;
    }

    public void doAction(int nAction)
    {
        switch (nAction) {
            // Action code 501 reloads the report's models, and any other code is ignored.
            case 501:
                rep.refreshModels();
                break;
        }
        return;
    }

    public void activate(boolean initing) {
        rep.activate(initing);
    }

    public void deactivate(boolean closing) {
        rep.deactivate(closing);
        // The status bar text is cleared after the report has handled its own deactivation.
        argumentSupplier_.showStatus("");
    }

    public void close() {
    }

    public void showHelpTopic(String helpSet, Window topLevel) {
        Util.showHelpTopic(helpSet,
                "ReportsClientBackupsHelp",
                topLevel);
    }

    public boolean isExportable() {
        return rep.isExportable();
    }

    public Transferable getTransferable() {
        return rep.getTransferable();
    }

    public boolean isPrintCapable() {
        return rep.isPrintCapable();
    }

    public DocFlavor getDocFlavor() {
        return rep.getDocFlavor();
    }

    public Object getPrintData(PageFormat userPageFormat) {
        return rep.getPrintData(userPageFormat);
    }
    // end of methods implementing Exportable and PrintCapable
}
