/*
 * Converts between NAS storage objects and the tagged backup-selection strings kept in a policy,
 * and applies a browse dialog's NAS array choices to that policy. processAddNASArrayNodeResults
 * gets the policy, its delegate and the cache helper from the parent node. It removes deleted
 * arrays before adding selected ones, and either sends each change to the server or queues it
 * while a policy edit dialog is open. The convertToBackupSelection methods build a protocol prefix
 * followed by array, head and share tags, and the convertFromBackupSelection methods read the same
 * tags back, so the tag constants tie both directions together.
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
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.nas.common.node.NASStorageCollection;
import vrts.nbu.admin.policymgmt.nas.dialogs.NASBrowseDialog;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.shared.utilities.Debug;

/**
 * Helper performing the processing of the NAS policy UI.
 */
public enum NASDataProtectionPolicyHelper {

    /**
     * Sole instance; the helper keeps no mutable state, only the constant prefixes and tag names
     * below.
     */
    INSTANCE;
    /**
     * Protocol prefix of a selection string; convertFromBackupSelection rejects strings that start
     * with neither prefix.
     */
    final String NFS_PROTOCOL = "nfs:";
    final String SMB_PROTOCOL = "smb:";
    /**
     * Tag names wrap the array, array head and share parts of a selection string, as in
     * <array>A</array>.
     */
    final String ARRAY_NAME = "array";
    final String ARRAY_HEAD_NAME = "nas_head";
    final String SHARE_NAME = "nas_share";

    /**
     * Acts only on the OK command; any other command, such as cancel, leaves the dialog and the
     * policy untouched. A wait cursor is shown while it runs, and the saved cursor is restored on
     * every exit path. The dialog is hidden only when both removal and addition succeed. On a
     * PortalException the message is shown and the dialog stays open; if removal failed, additions
     * are not attempted.
     */
    public void processAddNASArrayNodeResults(NASBrowseDialog nasBrowseDialog,
            NASStorageCollection parentNode, ActionEvent event, BackupPoliciesView activeView) {

        if (Debug.doDebug(16)) {
            System.out.println("NASDataProtectionPolicyHelper --> processAddNASArrayNodeResults(): Action = "
                                           + event.getActionCommand());
        }

        if (event.getActionCommand().equals("OK")) {

            Cursor saveDialogCursor = nasBrowseDialog.getCursor();
            nasBrowseDialog.setCursor(BackupPoliciesManager.WAIT_CURSOR);

            DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode
                .getPolicyResources();

            AttributesNode attributesNode =
                parentNode.getClassNode().getAttributes();

            ClassNodeInfoModel classNodeInfoModel =
                    (ClassNodeInfoModel) parentNode.getClassNode().getModel();
            PolicyInfo policy =
                    classNodeInfoModel.getInfo();

            // Copy the node's generation into the policy, so the policy handed to the delegate
            // carries the value the node currently holds.
            policy.getAttributes().setGeneration(attributesNode
                .getGeneration());

            IPolicyDelegate policyDelegate = PortalControl.getServerPortal
                   (policyResources.getSubject(), policyResources.getServerName()).getPolicyDelegate();
            PolicyPortalFriend portalFriend = policyDelegate
                .getPolicyPortalFriend();

            //Remove NAS Selection
            List<NASStorageInfo> arrayList = nasBrowseDialog.getDeletedAssets();
            NASStorageInfo[] nasArrayInfos = null;

            if (Debug.doDebug(16)) {
                System.out.println("NASDataProtectionPolicyHelper.java -> processAddNASArrayNodeResults(Save total arrays): node values: Removing removed existing clients"
                                           + arrayList.size());

            }

            // Removals are processed before additions; with an empty list this block is skipped.
            if (arrayList.size() > 0) {
                nasArrayInfos = new NASStorageInfo[arrayList.size()];
                nasArrayInfos = (NASStorageInfo[]) arrayList
                    .toArray(nasArrayInfos);
                try {

                    // Outside the edit dialog the deletion goes straight to the server; inside it,
                    // the arrays are queued by policy name in the manager helper instead. The
                    // cache is updated in both cases.
                    if (!(activeView instanceof EditClassDialog)) {
                        policyDelegate.deleteNASArrays(policy, nasArrayInfos);
                    }
                    else {
                        BackupPolicyManagerHelper.INSTANCE.addNASArrayToDeleteList(
                            policy.getPolicyName(), arrayList);
                    }
                    portalFriend.removeNASArrayFromCache(policy, nasArrayInfos);
                }
                catch (PortalException e) {
                    ErrorDisplayUtil.showErrorMessage(activeView,
                                                      e.getMessage());
                    nasBrowseDialog.setCursor(saveDialogCursor);
                    return;
                }
            }

            // Add NAS Selections
            arrayList = nasBrowseDialog.getSelectedAssets();

            if (Debug.doDebug(16)) {
                System.out.println("NASDataProtectionPolicyHelper.java -> processAddNASArrayNodeResults(Save total client): node values: "
                                           + arrayList.size());
            }

            if (arrayList.size() > 0) {
                nasArrayInfos = new NASStorageInfo[arrayList.size()];
                nasArrayInfos = (NASStorageInfo[]) arrayList
                    .toArray(nasArrayInfos);

                try {
                    if (!(activeView instanceof EditClassDialog)) {
                        // After a direct create, the policy's generation is copied back to the
                        // attributes node; the queued path leaves the node unchanged.
                        policyDelegate.createNASArray(policy, nasArrayInfos);
                        attributesNode.setGeneration(policy
                            .getAttributes().getGeneration());
                    }
                    else {
                        BackupPolicyManagerHelper.INSTANCE.addNASArrayToAddList(
                            policy.getPolicyName(), arrayList);
                    }

                    portalFriend.addNASArrayToCache(policy, nasArrayInfos);

                }
                catch (PortalException e) {
                    ErrorDisplayUtil.showErrorMessage(activeView,
                                                      e.getMessage());
                    nasBrowseDialog.setCursor(saveDialogCursor);

                    return;
                }

            }

            nasBrowseDialog.setCursor(saveDialogCursor);
            nasBrowseDialog.setVisible(false);

        } //cancel

    }

    /**
     * Converts each string in order, so the result has the same size as the input; unparsable
     * entries become partly or wholly empty NASStorageInfo objects.
     */
    public List<NASStorageInfo> convertFromBackupSelection(List<String> stringList) {
        List<NASStorageInfo> nasInfoList = new ArrayList<NASStorageInfo>();

        for (String string : stringList) {
            nasInfoList.add(convertFromBackupSelection(string));
        }
        return nasInfoList;
    }

    /**
     * Parses the share tag, then the head tag, then the array tag, and returns early with whatever
     * is filled so far when a tag pair is missing. Node type VOLUME is set only when all three are
     * found. Example: smb:<array>A</array><nas_head>H</nas_head><nas_share>/V</nas_share> yields
     * array A, head H, volume V.
     */
    public NASStorageInfo convertFromBackupSelection(String string) {
        NASStorageInfo nasInfo = new NASStorageInfo();
        int xml_start = 0;
        int xml_end = 0;
        if (!string.startsWith("nfs:") && !string.startsWith("smb:")) { //check for valid protocol
            return nasInfo;
        }

        xml_start = string.indexOf("<" + SHARE_NAME + ">");
        xml_end = string.indexOf("</" + SHARE_NAME + ">");

        if (xml_start == -1 || xml_end == -1) {
            return nasInfo;
        }
        // skip the "/" written after the share tag
        nasInfo.setNasVolumeName(string.substring(xml_start + ("<" + SHARE_NAME + ">").length() + 1,
                                                  xml_end));
        // One further leading slash is dropped: <nas_share>//V</nas_share> gives V.
        if (nasInfo.getNasVolumeName().startsWith("/")) {
            nasInfo.setNasVolumeName(nasInfo.getNasVolumeName().substring(1));
        }

        xml_start = string.indexOf("<" + ARRAY_HEAD_NAME + ">");
        xml_end = string.indexOf("</" + ARRAY_HEAD_NAME + ">");
        if (xml_start == -1 || xml_end == -1) {
            return nasInfo;
        }
        nasInfo.setNasArrayHeadName(string.substring(xml_start +
                                                     ("<" + ARRAY_HEAD_NAME + ">").length(), xml_end));

        xml_start = string.indexOf("<" + ARRAY_NAME + ">");
        xml_end = string.indexOf("</" + ARRAY_NAME + ">");
        if (xml_start == -1 || xml_end == -1) {
            return nasInfo;
        }
        nasInfo.setNasArrayName(string.substring(xml_start +
                                                 ("<" + ARRAY_NAME + ">").length(), xml_end));

        nasInfo.setNodeType(NASObjectType.VOLUME);
        return nasInfo;
    }

    /**
     * Builds one selection string per object, in input order, all with the class node's protocol
     * prefix.
     */
    public List<String> convertToBackupSelection(List<NASStorageInfo> nasInfoList, ClassNode classNode) {
        List<String> backupSelections = new ArrayList<String>();

        for (NASStorageInfo nasInfo : nasInfoList) {
            backupSelections.add(convertToBackupSelection(nasInfo, classNode));
        }

        return backupSelections;
    }

    /**
     * The prefix defaults to nfs: and switches to smb: only when the policy's protocol value is 2
     * or 6. Values 1 and 5, and any value that fromInt maps to null, keep nfs:.
     */
    public String convertToBackupSelection(NASStorageInfo nasInfo, ClassNode classNode) {
        String backupSelection = NFS_PROTOCOL;
        int volumeAccessProtocol = classNode.getAttributes().getVolumeAccessProtocol();
        if (NASProtocolBitsEnum.fromInt(volumeAccessProtocol) == NASProtocolBitsEnum.NAS_NFS_BIT ||
            NASProtocolBitsEnum.fromInt(volumeAccessProtocol) == NASProtocolBitsEnum.NAS_NFS_MIXED_BIT) {
            backupSelection = NFS_PROTOCOL;
        }
        else if (NASProtocolBitsEnum.fromInt(volumeAccessProtocol) == NASProtocolBitsEnum.NAS_SMB_BIT ||
            NASProtocolBitsEnum.fromInt(volumeAccessProtocol) == NASProtocolBitsEnum.NAS_SMB_MIXED_BIT) {
            backupSelection = SMB_PROTOCOL;
        }
        // Tags are written in the order array, head, share, with a slash before the volume name.
        // Example: array A, head H and volume V under protocol 6 give
        // smb:<array>A</array><nas_head>H</nas_head><nas_share>/V</nas_share>, which
        // convertFromBackupSelection parses back to the same three names.
        backupSelection = backupSelection.concat("<" + ARRAY_NAME + ">").concat(nasInfo.getNasArrayName())
            .concat("</" + ARRAY_NAME + ">")
            .concat("<" + ARRAY_HEAD_NAME + ">").concat(nasInfo.getNasArrayHeadName())
            .concat("</" + ARRAY_HEAD_NAME + ">").concat("<" + SHARE_NAME + ">").concat("/")
            .concat(nasInfo.getNasVolumeName())
            .concat("</" + SHARE_NAME + ">");

        return backupSelection;
    }
}
