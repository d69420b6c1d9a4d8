/*
 * Puts storage unit management into the console tree as a child of a storage node. It shares its
 * display panel, menu bar and toolbar with that parent. The StorageUnitMgmt is never created here;
 * it comes in through setStorageUnitMgmt, and the popup menu and tree selection actions depend on
 * it.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.datatransfer.Transferable;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.sumgmt2.StorageUnitMgmt;
import vrts.shared.utilities.Debug;

/**
 * Storage unit owner and manager.
 */
public class NBEStorageUnitObject extends NBEObject implements Exportable {

    /**
     * Stays null until setStorageUnitMgmt is called; getPopupMenu and doAction check for this,
     * getTransferable does not.
     */
    private StorageUnitMgmt sumgmt_ = null;
    private static ImageIcon IMAGE_ICON = null;

    public NBEStorageUnitObject(UIArgumentSupplier argumentSupplier) {
        super(argumentSupplier);
    }

    /**
     * Only action code 1 has an effect; any other code, or a missing manager, is ignored.
     */
    public void doAction(int actionType) {
        // 1: info tree node selected
        if (actionType == 1) {
            if (sumgmt_ != null) {
                sumgmt_.suInfoTreeNodeSelected();
            }
        }
    }

    /**
     * The menu bar and toolbar belong to the parent node, so switching between it and this child
     * keeps the same widgets.
     */
    public JMenuBar getAppMenuBar() {
        return parent_.getAppMenuBar();
    }

    /**
     * Uses the "storage-unit-display" key, the same key getDisplayComponent passes to the parent
     * for the panel.
     */
    public CommonPopupMenu getPopupMenu() {
        CommonPopupMenu popupMenu = null;
        if (sumgmt_ != null) {
            popupMenu = sumgmt_.getTreePopupMenu("storage-unit-display");
        }

        return popupMenu;
    }

    public String getDisplayName() {
        return TR_Storage_Unit_Management;
    }

    public Icon getIcon() {
        if (IMAGE_ICON == null) {
            try {
                IMAGE_ICON = new ImageIcon(URL_GF_Storage_Units);
            } catch (Exception e) {
                e.printStackTrace(Debug.out);
                return null;
            }
        }
        return IMAGE_ICON;
    }

    public UIObject makeCopy(UIArgumentSupplier argSup) {
        NBEStorageUnitObject nbeStorageUnitObject = new NBEStorageUnitObject(argSup);
        return nbeStorageUnitObject;
    }

    public JToolBar getAppToolBar() {
        return parent_.getAppToolBar();
    }

    public void setStorageUnitMgmt(StorageUnitMgmt sumgmt) {
        sumgmt_ = sumgmt;
    }

    /**
     * Unauthorized users get a plain message label. Otherwise the parent must be an
     * NBEStorageObject, or the cast throws ClassCastException.
     */
    public Component getDisplayComponent() {
        if (!isAuthorized()) {
            return (new JLabel(LocalizedConstants.FMT_No_Permission_for_Storage_Units));
        } else {
            return ((NBEStorageObject) getParent()).getPanel("storage-unit-display");
        }
    }

    /**
     * Delegates to the manager set through setStorageUnitMgmt.
     */
    public Transferable getTransferable() {
        return sumgmt_.getTransferable();
    }

    public boolean isExportable() {
        return true;
    }
}
