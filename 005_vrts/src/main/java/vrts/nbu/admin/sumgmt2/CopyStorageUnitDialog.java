/*
 * Shows an existing storage unit as the starting point for a new one, using a caller-supplied
 * SUChangerPanel placed above a button row. It has the same construct, `initialize`,
 * `getStorageUnitInfo` flow as the change dialog, except that the panel is loaded in "copy" mode.
 * FocusRequestor is a Runnable that puts focus into the panel's name field and can select its
 * text. The static `getVisibleParent` climbs the window chain from a component to the first
 * visible one.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.NonModalDialog;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.intf.MasterServerInterface;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.shared.admin.StorageUnitConstants;

/**
 * Dialog class used for the "copy" functionality
 */
public class CopyStorageUnitDialog
    extends NonModalDialog
    implements StorageUnitConstants, LocalizedConstants
{

    /**
     * Refetched on each `getStorageUnitInfo` call; the field only keeps the last server looked up.
     */
    private MasterServerInterface masterServer_ = null;
    private SUChangerPanel propPanel_;
    private StorageUnitInfo storageUnitInfo_;
    /**
     * The wait cursor is shown from `create` until `initialize` finishes loading the panel.
     */
    Cursor DEFAULT_CURSOR = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
    Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    public CopyStorageUnitDialog(
        ServerPortal serverPortal,
        Frame parent,
        String host,
        boolean isModal,
        StorageUnitInfo suInfo,
        SUChangerPanel propPanel,
        ActionListener okListener,
        ActionListener applyListener,
        ActionListener cancelListener,
        ActionListener helpListener)
    {
        // Modality is always `false` at the base class; the `isModal` argument goes to
        // `setParentModal` on the next lines.
        super(serverPortal, parent, host, false);

        this.serverPortal_ = serverPortal;
        setParentModal(isModal);
        this.propPanel_ = propPanel;
        create(
            createButtonPanel(okListener, applyListener,
                cancelListener, helpListener));
        // This is set only after `createButtonPanel` has run inside the `create` call above.
        setDefaultButton(okButton_);
    }

    /**
    * Create Dialog Gui.
    */
    private void create(JPanel buttonPanel)
    {
        // Stays as the wait cursor after layout; only `initialize` restores the default cursor.
        this.setCursor(WAIT_CURSOR);

        setLayout(new BorderLayout());
        JPanel mainPanel = new JPanel(new GridBagLayout());

        // The property panel fills row 0 and takes all the resize weight. The buttons in row 1
        // keep their natural size, anchored south-east, with a 10-pixel margin on the left, right
        // and bottom.
        GUIHelper.addTo(mainPanel, propPanel_, 0, 0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 10, 10, 10), 1.0, 1.0, 1, 1);

        GUIHelper.addTo(mainPanel, buttonPanel, 0, 1,
            GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE,
            new Insets(0, 10, 10, 10), 0.0, 0.0, 1, 1);

        add(mainPanel, BorderLayout.CENTER);
        // The size is fixed at 425x525 rather than packed to the panel's preferred size.
        setSize(new Dimension(425, 525));
    }

    /**
     * Class used for asynching setting of focus
     */
    class FocusRequestor implements Runnable {
        /**
         * Both fields are written by `requestFocus` and read later in `run`, so `requestFocus`
         * must be called before the Runnable executes.
         */
        private int property_;
        private boolean selectAllText_;

        /**
         * Only records the arguments; no focus change happens until `run` executes, for example
         * when the Runnable is posted for later execution.
         */
        public void requestFocus(int property, boolean selectAllText) {
            this.property_ = property;
            this.selectAllText_ = selectAllText;
            return;
        }

        public void run() {
            // `run` always targets the name field, whatever value was stored in `property_`.
            propPanel_.getSuNameField().requestFocus();

            // When `selectAllText_` is true, the existing name is highlighted so that typing
            // replaces it.
            if (selectAllText_) {
                propPanel_.getSuNameField().selectAll();
            }
        }
    }


    public void initialize(StorageUnitInfo suInfo,
                           StorageUnitInfo[] existingStoUnits){
        this.setCursor(WAIT_CURSOR);
        // "copy" mode loads `suInfo` into the same panel the change dialog uses.
        propPanel_.setConfigInfo("copy", suInfo, existingStoUnits);
        this.setCursor(DEFAULT_CURSOR);

    }

    /**
     * Return the storage unit information of the dialog.
     */
    public StorageUnitInfo getStorageUnitInfo()
    {
        // The current master server name is fetched on each call and gives the new StorageUnitInfo
        // its server.
        masterServer_ = serverPortal_.getStorageUnitAdapter()
            .getMasterServerInfo(false);
        storageUnitInfo_ = new StorageUnitInfo(masterServer_.getServerName());

        // The panel copies its fields into the new object and returns false when any value fails
        // validation.
        boolean valid = propPanel_.applyCurrentValues(storageUnitInfo_);

        if (valid)
        {
            return storageUnitInfo_;
        }
        else
        {
            // A null result means the input was invalid, and callers must test for it.
            return null;
        }
    }

    /**
     * Starts at `comp`; while the current component is hidden, it moves to the window that
     * `Util.getWindow` returns for that component's parent. For example, a hidden child of a
     * visible dialog yields that dialog's window. A null `comp` skips the loop and returns null.
     */
    protected static Component getVisibleParent(Component comp) {
        Component visibleComp = comp;
        while (visibleComp != null && !visibleComp.isVisible()) {
            visibleComp = Util.getWindow(visibleComp.getParent());
        }
        // If the walk ran out of parents without finding anything visible, the original component
        // is returned rather than null.
        if (visibleComp == null) {
            visibleComp = comp;
        }

        return visibleComp;
    }
}
