/*
 * Shows a storage unit for editing inside a caller-supplied SUChangerPanel, placed above an
 * OK/Apply/Cancel/Help button row. The constructor lays out the panel, `initialize` loads the unit
 * into it in "change" mode, and `getStorageUnitInfo` later reads the edited values back out. The
 * call order is construct, then `initialize`, then `getStorageUnitInfo` once the user is done;
 * each read returns a new StorageUnitInfo or null.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.common.NonModalDialog;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.intf.MasterServerInterface;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.shared.admin.StorageUnitConstants;

/**
 * Dialog class used for the "change" function.
 *
 */
public class ChangeStorageUnitDialog
extends NonModalDialog
implements StorageUnitConstants, LocalizedConstants {

    /**
     * Refetched on every `getStorageUnitInfo` call, so this only holds the result of the most
     * recent lookup.
     */
    private MasterServerInterface masterServer_ = null;
    private SUChangerPanel propPanel_;
    /**
     * Replaced by a new object on each `getStorageUnitInfo` call, so a caller never gets back an
     * object from an earlier call.
     */
    private StorageUnitInfo storageUnitInfo_;
    Cursor DEFAULT_CURSOR = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
    Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    public ChangeStorageUnitDialog(ServerPortal serverPortal, Frame parent,
                                   String host, boolean isModal,
                                   StorageUnitInfo suInfo,
                                   SUChangerPanel propPanel,
                                   ActionListener okListener,
                                   ActionListener applyListener,
                                   ActionListener cancelListener,
                                   ActionListener helpListener) {
        // The base class always gets `false` for modality; the caller's `isModal` flag is handed
        // to `setParentModal` instead.
        super(serverPortal, parent, host, false);
        setParentModal(isModal);
        this.serverPortal_ = serverPortal;
        propPanel_ = propPanel;
        // The buttons are built from the four listeners before `create` runs, because `create`
        // places that panel under the property panel.
        create(createButtonPanel(
                okListener,
                applyListener,
                cancelListener,
                helpListener));
        // Runs after the button panel exists, so `okButton_` is available to become the default
        // button.
        setDefaultButton(okButton_);
    }

    private void create(JPanel buttonPanel) {
        // The wait cursor set here is not cleared in `create`; it stays until `initialize` sets
        // the default cursor again.
        this.setCursor(WAIT_CURSOR);

        setLayout(new BorderLayout());
        JPanel mainPanel = new JPanel(new GridBagLayout());

        // The property panel sits in row 0 with weights 1.0/1.0 and BOTH fill, so it takes all
        // extra space. The button panel in row 1 has zero weight and stays at its preferred size
        // in the south-east corner.
        GUIHelper.addTo(mainPanel, propPanel_, 0, 0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 10, 10, 10), 1.0, 1.0, 1, 1);

        GUIHelper.addTo(mainPanel, buttonPanel, 0, 1,
                GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE,
                new Insets(0, 10, 10, 10), 0.0, 0.0, 1, 1);

        add(mainPanel, BorderLayout.CENTER);
        // A fixed 425x525 size is used instead of `pack`, so the window is not sized to the
        // panel's preferred size.
        setSize(new Dimension(425, 525));
    }

    /**
     * Initialize the dialog box with the given storage unit.
     * @param suInfo the storage unit to change.
     * @param existingStoUnits the storage units already configured.
     */
    public void initialize(StorageUnitInfo suInfo,
                           StorageUnitInfo[] existingStoUnits) {
        this.setCursor(WAIT_CURSOR);
        // The "change" mode string is what tells the shared panel apart from the copy dialog,
        // which calls the same method with "copy".
        propPanel_.setConfigInfo("change", suInfo, existingStoUnits);
        this.setCursor(DEFAULT_CURSOR);
    }

    /**
     * Return the storage unit information of the dialog.
     * @return the dialog's data, or null if the values are not valid
     */
    public StorageUnitInfo getStorageUnitInfo() {
        // The master server name is looked up again on every call and seeds the new
        // StorageUnitInfo.
        masterServer_ = serverPortal_.getStorageUnitAdapter()
                .getMasterServerInfo(false);
        storageUnitInfo_ = new StorageUnitInfo(masterServer_.getServerName());
        // `applyCurrentValues` fills the new object from the panel and reports whether the values
        // are valid. When they are not, the method returns null, so callers must check for null
        // before using the result.
        boolean valid = propPanel_.applyCurrentValues(storageUnitInfo_);
        if (valid) {
            return storageUnitInfo_;
        } else {
            return null;
        }
    }
}
