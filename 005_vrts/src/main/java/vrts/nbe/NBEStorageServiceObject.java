/*
 * Wraps a storage service management view as a node in the console tree. The node builds its
 * StorageServiceMgmt the first time getDisplayComponent or getStorageServiceMgmt is called. Menu,
 * toolbar and popup requests return null until that has happened. Activation, export and print
 * requests are then passed on to the same manager instance.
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

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.ABOLicenseVerifier;
import vrts.nbu.admin.sumgmt2.StorageServiceMgmt;
import vrts.shared.utilities.Debug;

public class NBEStorageServiceObject extends NBEAbstractParentNode
                                     implements LocalizedConstants,
                                                Exportable, PrintCapable {

    /**
     * Static, so every instance of this class shares one icon once it has loaded.
     */
    private static ImageIcon IMAGE_ICON = null;

    /**
     * Built on demand and kept for the life of the node; setStorageServiceMgmt can replace it with
     * one built elsewhere.
     */
    private StorageServiceMgmt m_StorageServiceMgmt = null;

    protected void setStorageServiceMgmt(StorageServiceMgmt ssMgmt) {
        m_StorageServiceMgmt = ssMgmt;
    }

    /**
     * Creates the manager with this node's argument supplier if none exists yet, so later calls
     * share that instance.
     */
    public StorageServiceMgmt getStorageServiceMgmt() {
        if ( m_StorageServiceMgmt == null ) {
            m_StorageServiceMgmt = new StorageServiceMgmt(argumentSupplier_, this);
        }
        return m_StorageServiceMgmt;
    }


    public NBEStorageServiceObject(UIArgumentSupplier argumentSupplier) {
        super(argumentSupplier);
    }

    /**
     * Reinitializes the view only when the display component changed and a manager already exists;
     * before the first getDisplayComponent this does nothing.
     */
    public void activate(boolean displayComponentChanged) {
        if ( displayComponentChanged && null!=m_StorageServiceMgmt ) {
            m_StorageServiceMgmt.initializeView();
        }
    }

    public void doAction(int actionType) {
    }

    /**
     * Returns null until a manager exists, so the node has no menu bar of its own before it is
     * first displayed.
     */
    public JMenuBar getAppMenuBar() {
        JMenuBar menuBar = null;
        if ( null!=m_StorageServiceMgmt ) {
            menuBar = m_StorageServiceMgmt.getMenuBar();
        }
        return menuBar;
    }

    public JToolBar getAppToolBar() {
        if ( null!=m_StorageServiceMgmt ) {
            return m_StorageServiceMgmt.getToolBar();
        }
        return null;
    }


    public CommonPopupMenu getPopupMenu() {
        if ( null!=m_StorageServiceMgmt ) {
            return m_StorageServiceMgmt.getPopupMenu();
        }
        return null;
    }

    /**
     * Uses the same lazy creation as getStorageServiceMgmt, so showing the node is enough to set
     * up the manager that the other delegating methods use.
     */
    public Component getDisplayComponent() {
        if ( m_StorageServiceMgmt == null ) {
            m_StorageServiceMgmt = new StorageServiceMgmt(argumentSupplier_, this);
        }

        return m_StorageServiceMgmt.getPanel();
    }


    public String getDisplayName() {
        return TR_StorageService;
    }


    /**
     * If loading throws, the trace goes to the debug stream and null is returned, and the cache
     * stays null so the next call tries again.
     */
    public Icon getIcon() {
        if (IMAGE_ICON == null) {
            try {
                IMAGE_ICON = new ImageIcon(URL_GF_Storage_Service);
            } catch (Exception e) {
                e.printStackTrace(Debug.out);
                return null;
            }
        }

        return IMAGE_ICON;
    }

    /**
     * The copy gets only the new supplier; it builds its own manager lazily rather than sharing
     * this one.
     */
    public UIObject makeCopy(UIArgumentSupplier argSup) {
        return new NBEStorageServiceObject(argSup);
    }

    private void debugPrint(String msg) {
        Debug.println(512, "NBEStorageServiceObject" + "-> " + msg);
    }

    public boolean isExportable() {
        return true;
    }

    /**
     * Needs both the parent's authorization and a positive license check for this node's argument
     * supplier.
     */
    public boolean isAuthorized() {
        return (getParent().isAuthorized() &&
                ABOLicenseVerifier.isABOLicensed(argumentSupplier_));
    }

    /**
     * Delegates to the manager that getDisplayComponent or getStorageServiceMgmt creates.
     */
    public Transferable getTransferable() {
        return m_StorageServiceMgmt.getTransferable();
    }

    public boolean isPrintCapable() {
        return true;
    }

    public DocFlavor getDocFlavor() {
        return m_StorageServiceMgmt.getDocFlavor();
    }

    public Object  getPrintData(PageFormat userPageFormat) {
        return m_StorageServiceMgmt.getPrintData(userPageFormat);
    }

    /**
     * Opens a fixed topic id in whichever help set the caller passes.
     */
    public void showHelpTopic(String helpSet, Window parent) {
        Util.showHelpTopic(helpSet,
                           "H8IDD_STORAGE_SERVICE_MAIN", parent);
    }
} /* NBEStorageServiceObject */
