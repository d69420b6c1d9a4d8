/*
 * An attribute-editing dialog built around one EditAttributesPanel, made from the given view,
 * providers and priority map. The panel is registered both as the editor and as the displayed
 * panel. The frozen-image check, the storage-lifecycle check and the help ID are all passed
 * through to it. The size methods return fixed minimums and log them when debugging is on.
 */
package vrts.nbu.admin.policymgmt.dialogs;

import java.awt.Frame;
import java.util.HashMap;

import vrts.nbu.admin.policymgmt.common.IStorageServiceListProvider;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.dialogs.attributes.EditAttributesPanel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.shared.utilities.Debug;

public class EditAttributesDialog extends AbstractAttributesEditorDialog {
    
    public static int DEBUG_LEVEL = 16;
    private static int minimumWidth = 485;
    private static int minimumHeight = 400;
    private EditAttributesPanel editAttributesPanel;

    public EditAttributesDialog(Frame parent, BackupPoliciesView view, VolumePoolListProvider volumePoolProvider, PolicySnapshotMethodProvider policySnapshotMethodProvider, IStorageServiceListProvider ssListProvider, HashMap defPrioritiesMap) {
        super(parent, view, true, 1);
        // The panel takes the storage-service provider before the snapshot-method provider, the
        // reverse of this constructor's order.
        this.editAttributesPanel = new EditAttributesPanel(view, volumePoolProvider, ssListProvider, policySnapshotMethodProvider, defPrioritiesMap);
        setEditor(this.editAttributesPanel);
        setPanel(this.editAttributesPanel);
    }

    public int getMinimumWidth() {
        // The doDebug guard skips building the log string when this debug level is off.
        if(Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "getMinimumWidth(): returning " + minimumWidth);
        }
        return minimumWidth;
    }

    public int getMinimumHeight() {
        if(Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "getMinimumHeight(): returning " + minimumHeight);
        }
        return minimumHeight;
    }

    protected boolean isFrozenImageValidationIndicated() {
        return editAttributesPanel.isFrozenImageValidationIndicated();
    }

    protected boolean isSLPStorageIndicated() {
        // The storage-lifecycle check is answered by whether the panel needs topology validation.
        return editAttributesPanel.isTopologyValidationRequired();
    }
    
    public String getHelpID() {
        return editAttributesPanel.getHelpID();
    }
}
