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
import vrts.nbu.admin.reports2.RepAllLogEntries;
import vrts.nbu.admin.reports2.ReportsManager;

/**
 * Leaf node for the All Log Entries report. It never has children even though it extends the
 * parent node base. The report is built lazily, and most methods delegate to it.
 */
public class NBERepAllLogEntries extends NBEAbstractParentNode
        implements Exportable, PrintCapable,
        Troubleshooter.ContextSensitiveSupported {

    private ReportsManager reportsManager;
    private RepAllLogEntries rep;

    public NBERepAllLogEntries(ReportsManager rm, UIArgumentSupplier argumentSupplier) {
        super(argumentSupplier);
        reportsManager = rm;
    }

    @Override
    public boolean hasChildren() {
        return false;
    }

    @Override
    public UIObject[] getChildren() {
        return null;  // leaf node
    }

    /**
     * Returns the panel that is the application frame for the first
     * instance of this node.  Child nodes
     * that represent instances of detail pages should
     * override this to return the proper window.
     */
    @Override
    public Component getDisplayComponent() {
        // The report is created on first display and registered with the reports manager; later
        // calls reuse the same report.
        if (rep == null) {
            rep = new RepAllLogEntries(reportsManager);
            reportsManager.addCrossRef(this, rep);
        }

        return rep.getDisplayPane();
    }

    @Override
    public Icon getIcon() {
        if (icon_ == null) {
            try {
                icon_ = new ImageIcon(URL_GF_AllLogTMenuIcon);
            } catch (Exception e) {
                return null;
            }
        }
        return icon_;
    }

    @Override
    public String getDisplayName() {
        return TR_AllLogEntries;
    }

    /**
     * Get a new copy of this node.  useful for multi-instance nodes.
     * Nodes that allow getDisplayComponent to generate a different Component
     * for each instance (such as report results)
     * should override this and return a copy of the same object.
     * Otherwise, getDisplayComponent will only be called no more than once.
     */
    @Override
    public UIObject makeCopy(UIArgumentSupplier argSup) {
        // The copy shares the ReportsManager but has no report yet, so it builds its own report on
        // first display.
        NBERepAllLogEntries nbeReportObject
                = new NBERepAllLogEntries(reportsManager, argSup);
        return nbeReportObject;
    }

    /**
     * rep is set only in getDisplayComponent. This method and the other delegating methods below
     * depend on that call having happened first.
     */
    @Override
    public JToolBar getAppToolBar() {
        return rep.getToolBar();
    }

    @Override
    public JMenuBar getAppMenuBar() {
        return rep.getMenuBar();
    }

    /* Multiple launch is not supported for this report.
     */
    @Override
    public boolean allowNewWindow() {
        // Returns false, so this report opens in only one window at a time.
        return false;
    }

    @Override
    public void doAction(int nAction) {
        switch (nAction) {
            // Only action 501 is handled, and it refreshes the report models; other codes are
            // ignored.
            case 501:
                rep.refreshModels();
                break;
        }
        return;
    }

    @Override
    public void activate(boolean initing) {
        rep.activate(initing);
    }

    @Override
    public void deactivate(boolean closing) {
        rep.deactivate(closing);
        // Clears the status text when this node is deactivated.
        argumentSupplier_.showStatus("");
    }

    @Override
    public void close() {
    }

    @Override
    public void showHelpTopic(String helpSet, Window topLevel) {
        // The topic id must exist in the given help set.
        Util.showHelpTopic(helpSet,
                "ReportsAllLogEntriesHelp",
                topLevel);
    }

    @Override
    public void showTroubleshooter() {
        reportsManager.showTroubleshooter();
    }

    /** Methods implementing Exportable and PrintCapable.
    Both of these are delegated to the rep object.
     */
    @Override
    public boolean isExportable() {
        // Whether export and print are offered is decided by the report object, not fixed by this
        // node.
        return rep.isExportable();
    }

    @Override
    public Transferable getTransferable() {
        return rep.getTransferable();
    }

    /**
     * This closure will return if the
     * object that implements this interface is registered
     * with the framework "main" as a print capable (see infrastructure docs)
     * object.
     *
     * @return True if this component can and wants to do printing.
     */
    @Override
    public boolean isPrintCapable() {
        return rep.isPrintCapable();
    }

    /**
     * Returns a trim down version of the complete DocFlavor. Use
     * DocFlavor.createSpec(). On UNIX we do not use the Print Specification;
     * it is used only on Windows so we can specify things like monochrome or
     * two-sided.
     *
     * @return  DocFlavor.
     */
    @Override
    public DocFlavor getDocFlavor() {
        return rep.getDocFlavor();
    }

    @Override
    public Object getPrintData(PageFormat userPageFormat) {
        return rep.getPrintData(userPageFormat);
    }
    // end of methods implementing Exportable and PrintCapable
}
