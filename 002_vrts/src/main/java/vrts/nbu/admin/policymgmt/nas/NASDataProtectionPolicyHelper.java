/*
 * Applies a NAS browse dialog's changes to a backup policy and converts NAS assets to and from an
 * nfs: backup-selection string. On OK, deleted assets are handled before newly selected ones. Each
 * group is either sent to the server through the policy delegate or queued with
 * BackupPolicyManagerHelper when the view is an EditClassDialog, and the portal cache is updated
 * in both cases. The single INSTANCE holds only constant tag strings, so calls share no mutable
 * state. The convertTo and convertFrom methods are near inverses: convertTo writes array, head and
 * a slash-prefixed share, and convertFrom reads them back without that slash.
 */
package vrts.nbu.admin.policymgmt.nas;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ism.dto.NASObjectType;
import vrts.nbu.admin.icache.ism.dto.NASStorageInfo;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyPortalFriend;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.BackupPoliciesManager;
import vrts.nbu.admin.policymgmt.BackupPolicyManagerHelper;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.nas.common.node.NASStorageCollection;
import vrts.nbu.admin.policymgmt.nas.dialogs.NASBrowseDialog;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.shared.utilities.Debug;

// This enum can be used for the general policy based NAS operations.
// to avoid multiple instances of this class.
public enum NASDataProtectionPolicyHelper {

    /**
     * Sole enum constant; every caller reaches the helper through it.
     */
    INSTANCE;
    // NAS share values
    final String NFS_PROTOCOL = "nfs:";
    /**
     * Tag names that bracket each value in a backup selection, as in <array>A</array>; both
     * conversion directions build their tags from these fields.
     */
    final String ARRAY_NAME = "array";
    final String ARRAY_HEAD_NAME = "nas_head";
    final String SHARE_NAME = "nas_share";

    // Process the add NAS results selected from the NASBrowseDialog.  Save the
    // actions to the respective policy...
    public void processAddNASArrayNodeResults(final NASBrowseDialog nasBrowseDialog, final NASStorageCollection parentNode,
            final ActionEvent event,
            final BackupPoliciesView activeView) {

        if (Debug.doDebug(16)) {
            System.out.println("NASDataProtectionPolicyHelper --> processAddNASArrayNodeResults(): Action = " + event.getActionCommand());
        }

        // Any other action command does nothing here, so the dialog's cursor and visibility are
        // left unchanged.
        if (event.getActionCommand().equals("OK")) {
            // Set cursor to wait state
            final Cursor saveDialogCursor = nasBrowseDialog.getCursor();
            nasBrowseDialog.setCursor(BackupPoliciesManager.WAIT_CURSOR);

            // Get the default policy resources
            final DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();

            // Get the attributes node to use the policy generation.
            final AttributesNode attributesNode = parentNode.getClassNode().getAttributes();

            // Get the policy to be altered.
            final PolicyInfo policy = ((ClassNodeInfoModel) parentNode.getClassNode().getModel()).getInfo();
            // Copies the node's generation into the policy before the server calls below, which
            // receive this policy object.
            policy.getAttributes().setGeneration(attributesNode.getGeneration());

            final IPolicyDelegate policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(),
                    policyResources.getServerName()).getPolicyDelegate();
            final PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();

            List<NASStorageInfo> arrayList = nasBrowseDialog.getDeletedAssets();

            NASStorageInfo[] nasArrayInfos = null;

            if (Debug.doDebug(16)) {
                System.out.println("NASDataProtectionPolicyHelper.java -> processAddNASArrayNodeResults(Save total arrays)"
                        + ": node values: Removing removed existing clients" + arrayList.size());
            }

            // Remove any deleted NAS arrays.
            if (arrayList.size() > 0) {
                nasArrayInfos = arrayList.toArray(new NASStorageInfo[arrayList.size()]);
                try {
                    // A policy being edited in an EditClassDialog is not changed on the server
                    // yet; the assets are queued under the policy name instead.
                    if (!(activeView instanceof EditClassDialog)) {
                        policyDelegate.deleteNASArrays(policy, nasArrayInfos);
                    } else {
                        BackupPolicyManagerHelper.INSTANCE.addNASArrayToDeleteList(policy.getPolicyName(), arrayList);
                    }
                    // The cache is updated in both branches, so the display reflects the change
                    // whether it was sent or only queued.
                    portalFriend.removeNASArrayFromCache(policy, nasArrayInfos);
                } catch (final PortalException e) {
                    // On failure the cursor is restored and the method returns with the dialog
                    // still visible, so the addition step below is never attempted.
                    ErrorDisplayUtil.showErrorMessage(activeView, e.getMessage());
                    nasBrowseDialog.setCursor(saveDialogCursor);
                    return;
                }
            }

            arrayList = nasBrowseDialog.getSelectedAssets();
            if (Debug.doDebug(16)) {
                System.out.println("NASDataProtectionPolicyHelper.java -> processAddNASArrayNodeResults(Save total client)"
                        + ": node values: " + arrayList.size());
            }

            // Add any new NAS arrays.
            if (arrayList.size() > 0) {
                nasArrayInfos = arrayList.toArray(new NASStorageInfo[arrayList.size()]);
                try {
                    if (!(activeView instanceof EditClassDialog)) {
                        policyDelegate.createNASArray(policy, nasArrayInfos);
                        // Copies the policy's generation after createNASArray back to the
                        // attributes node, so the node and policy agree for the next save.
                        attributesNode.setGeneration(policy.getAttributes().getGeneration());
                    } else {
                        BackupPolicyManagerHelper.INSTANCE.addNASArrayToAddList(policy.getPolicyName(), arrayList);
                    }
                    portalFriend.addNASArrayToCache(policy, nasArrayInfos);

                } catch (final PortalException e) {
                    ErrorDisplayUtil.showErrorMessage(activeView, e.getMessage());
                    nasBrowseDialog.setCursor(saveDialogCursor);
                    return;
                }
            }

            // Reached only when neither step threw; restores the saved cursor and then hides the
            // dialog.
            nasBrowseDialog.setCursor(saveDialogCursor);
            nasBrowseDialog.setVisible(false);
        }
    }

    /**
     * Converts each string in order, giving one NASStorageInfo per entry; a null list throws
     * NullPointerException from the loop.
     */
    public List<NASStorageInfo> convertFromBackupSelection(final List<String> backupSelectionList) {
        List<NASStorageInfo> nasInfoList = new ArrayList<NASStorageInfo>();
        for (final String backupSelection : backupSelectionList) {
            nasInfoList.add(convertFromBackupSelection(backupSelection));
        }
        return nasInfoList;
    }

    /**
     * Only strings starting with "nfs:" are parsed; any other string yields an empty
     * NASStorageInfo. The share is read first, then the head, then the array. A missing tag
     * returns the fields found so far, without a node type. Example:
     * "nfs:<array>A</array><nas_head>H</nas_head><nas_share>/vol1</nas_share>" gives volume
     * "vol1", head "H", array "A" and type VOLUME.
     */
    public NASStorageInfo convertFromBackupSelection(final String backupSelection) {
        NASStorageInfo nasInfo = new NASStorageInfo();

        int xml_start = 0;
        int xml_end = 0;

        if (backupSelection.startsWith(NFS_PROTOCOL)) {
            xml_start = backupSelection.indexOf("<" + SHARE_NAME + ">");
            xml_end = backupSelection.indexOf("</" + SHARE_NAME + ">");

            if (xml_start != -1 && xml_end != -1) {
                // The +1 skips the character right after <nas_share>, which is the "/" that
                // convertToBackupSelection writes before the volume name.
                nasInfo.setNasVolumeName(backupSelection.substring((xml_start + ("<" + SHARE_NAME + ">").length() + 1),
                        xml_end));
            } else {
                return nasInfo;
            }

            // if the first character of the volume name is /, skip that character.  This is stored that way
            // to match the source information in source selection.
            if (nasInfo.getNasVolumeName().startsWith("/")) {
                // Drops one more leading "/" if the value still starts with one after the skip
                // above.
                nasInfo.setNasVolumeName(nasInfo.getNasVolumeName().substring(1));
            }

            xml_start = backupSelection.indexOf("<" + ARRAY_HEAD_NAME + ">");
            xml_end = backupSelection.indexOf("</" + ARRAY_HEAD_NAME + ">");

            if (xml_start != -1 && xml_end != -1) {
                nasInfo.setNasArrayHeadName(backupSelection.substring((xml_start + ("<" + ARRAY_HEAD_NAME + ">").length()),
                        xml_end));
            } else {
                return nasInfo;
            }

            xml_start = backupSelection.indexOf("<" + ARRAY_NAME + ">");
            xml_end = backupSelection.indexOf("</" + ARRAY_NAME + ">");

            if (xml_start != -1 && xml_end != -1) {
                nasInfo.setNasArrayName(backupSelection.substring((xml_start + ("<" + ARRAY_NAME + ">").length()), xml_end));
            } else {
                return nasInfo;
            }
            // The node type is set only when all three tags were found.
            nasInfo.setNodeType(NASObjectType.VOLUME);

        }

        return nasInfo;
    }

    /**
     * Builds one selection string per NASStorageInfo, in list order.
     */
    public List<String> convertToBackupSelection(final List<NASStorageInfo> nasInfoList) {
        List<String> backupSelections = new ArrayList<String>();
        for (final NASStorageInfo nasInfo : nasInfoList) {
            backupSelections.add(convertToBackupSelection(nasInfo));
        }
        return backupSelections;
    }

    public String convertToBackupSelection(final NASStorageInfo nasInfo) {

        // Writes array, head and then share, always adding "/" before the volume name. For
        // example, "A", "H" and "vol1" produce
        // "nfs:<array>A</array><nas_head>H</nas_head><nas_share>/vol1</nas_share>". A null name
        // makes concat throw NullPointerException.
        return NFS_PROTOCOL.concat("<" + ARRAY_NAME + ">").concat(nasInfo.getNasArrayName())
                .concat("</" + ARRAY_NAME + ">")
                .concat("<" + ARRAY_HEAD_NAME + ">").concat(nasInfo.getNasArrayHeadName())
                .concat("</" + ARRAY_HEAD_NAME + ">")
                .concat("<" + SHARE_NAME + ">").concat("/").concat(nasInfo.getNasVolumeName())
                .concat("</" + SHARE_NAME + ">");
    }
}
