/*
 * Gathers the text, menu labels and image locations shown by the host mapping, mapping approval
 * and host attribute screens as interface constants. Each one is resolved through
 * ResourceTranslator.translateDefaultBundle from a bundle key and an inline default. Every
 * initializer is a method call rather than a constant expression, so the values are computed once,
 * at runtime, when the interface is initialized, and are not inlined into the classes that read
 * them. Image constants come in pairs: a translated resource path, then a URL that
 * SharedUtil.getURL builds from that path.
 */
package vrts.nbu.admin.securitymgmt.hostmgmt;

import java.net.URL;

import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/**
 * Anything implementing this interface also sees every constant inherited from
 * vrts.nbe.LocalizedConstants. A field declared here with the same simple name as an inherited one
 * hides the inherited field for code that reaches it through this interface.
 */
public interface LocalizedConstants extends vrts.nbe.LocalizedConstants {

    /**
     * Every call pairs a bundle key with default text. Here the default is an image path rather
     * than display text, and unlike the Gs_ and GF_ images further down, no URL constant is
     * derived from it in this interface.
     */
    String PNG_Host_Mgmt_node = ResourceTranslator.translateDefaultBundle("JnBHtMgtIcon",
            "vrts/nbu/images/HostMgmtNode_16.png");

    String LB_HOST_MGMT_TAB = ResourceTranslator.translateDefaultBundle("JnBHMgtHosts", "Hosts");
    /**
     * This label names the tab that holds mappings waiting for approval; the success, confirmation
     * and access-denied messages further down refer to the same tab.
     */
    String HOST_MAPPINGS_TAB_NAME = ResourceTranslator.translateDefaultBundle("JnBPendAppTb",
            "Mappings for Approval");;
    String LBL_Remove_Mapping_Confirm = ResourceTranslator.translateDefaultBundle("JnBConfirmRm",
            "Are you sure you want to remove the selected mapping?");
    String MSG_Already_Exists = ResourceTranslator.translateDefaultBundle("JnBAldyExist",
            "The specified mapping already exists.");
    /**
     * The default holds an embedded line break and one placeholder, {0}, which stands for the host
     * name. The text therefore spans two lines once the placeholder is filled.
     */
    String MSG_Shared_With_UUIDs = ResourceTranslator.translateDefaultBundle("JnBShardWith",
            "Host {0} is shared across multiple host IDs.\nDo you want to proceed?");
    String LB_Host_ID = ResourceTranslator.translateDefaultBundle("JnB___HostID", "CyviRa Host ID:");
    String LB_Existing_Map = ResourceTranslator.translateDefaultBundle("JnBExistiMap", "Existing Mappings:");
    /**
     * Because the default starts with <HTML>, a Swing component given this string renders it as
     * HTML rather than literal text. {0} is the only value the caller must supply.
     */
    String LB_SharedWith = ResourceTranslator.translateDefaultBundle("JnB_SharedWi",
            "<HTML>{0} is shared across the following Host ID's:</HTML>");

    /**
     * Button labels use the form label|letter: a single letter follows the display text after a
     * bar. The menu entries further down add a third bar-separated part that holds a key stroke
     * such as "alt M".
     */
    String BT_Approve = ResourceTranslator.translateDefaultBundle("JnB__Approve", "Approve|A");
    String BT_Decline = ResourceTranslator.translateDefaultBundle("JnB__Decline", "Reject|R");

    String Gs_Approve = ResourceTranslator.translateDefaultBundle("JnBIconAppro",
            "vrts/nbu/admin/config/images/approve_mappings.png");

    /**
     * The URL is built from the translated path, not from the inline default, so a bundle entry
     * that changes the path also changes the URL. Java rejects a forward reference to Gs_Approve
     * in this initializer, so the path constant must stay above the URL constant.
     */
    URL URL_Gs_Approve = SharedUtil.getURL(Gs_Approve);

    String Gs_Reject = ResourceTranslator.translateDefaultBundle("JnBIconRejec",
            "vrts/nbu/admin/config/images/reject_mappings.png");
    URL URL_Gs_Reject = SharedUtil.getURL(Gs_Reject);

    String Gs_MapClusterNodes = ResourceTranslator.translateDefaultBundle("JjJGFCluster",
            "vrts/nbu/admin/config/images/MapClusterNodes.png");
    URL URL_Gs_MapClusterNodes = SharedUtil.getURL(Gs_MapClusterNodes);

    String Gs_Show_Details = ResourceTranslator.translateDefaultBundle("JnBConShwDlt",
            "vrts/nbu/admin/config/images/show_details.png");
    URL URL_Gs_Show_Details = SharedUtil.getURL(Gs_Show_Details);

    String Gs_Approval_Conflict = ResourceTranslator.translateDefaultBundle("JnBIConflict",
            "vrts/nbu/admin/config/images/approval_conflict.png");
    URL URL_Gs_Approval_Conflict = SharedUtil.getURL(Gs_Approval_Conflict);

    String Gs_Approval_Pending = ResourceTranslator.translateDefaultBundle("JnBAppPendin",
            "vrts/nbu/admin/config/images/approval_pending.png");
    URL URL_Gs_Approval_Pending = SharedUtil.getURL(Gs_Approval_Pending);

    String LB_Approval_Pending_Mapping = ResourceTranslator.translateDefaultBundle("JnBPendTitle",
            "Approval Pending for Mapping:");
    /**
     * The CH_ strings read as column headings: discovered mapping, conflict and discovery time,
     * followed by the mapping details labels.
     */
    String CH_DISCOVERED_MAPPING = ResourceTranslator.translateDefaultBundle("JnBDisvrdMap", "Auto-discovered Mapping");
    String CH_CONFLICT = ResourceTranslator.translateDefaultBundle("JnB_Conflict", "Conflict");
    String CH_DISCOVERED_ON = ResourceTranslator.translateDefaultBundle("JnBDiscvrdOn", "Discovered On");
    String LB_MAPPING_DETAILS = ResourceTranslator.translateDefaultBundle("JnBLblShwDtl", "Mapping Details");
    String LBL_APPROVE = ResourceTranslator.translateDefaultBundle("JnBLBApprove", "Approve Mappings");
    String LBL_REJECT = ResourceTranslator.translateDefaultBundle("JnBLblReject", "Reject Mappings");
    /**
     * This default has three bar-separated parts: the display text "Mapping Details...", the
     * letter M and the key stroke "alt M".
     */
    String MN_MAPPING_DETAILS = ResourceTranslator.translateDefaultBundle("JnBMnuShwDtl",
            "Mapping Details...|M|alt M");
    String MN_APPROVE_MAPPING = ResourceTranslator.translateDefaultBundle("JnBMnApprove", "Approve|A|alt O");
    String MN_REJECT_MAPPING = ResourceTranslator.translateDefaultBundle("JnBMnuReject", "Reject|R|alt R");
    String LB_Access_Denied_Approval = ResourceTranslator.translateDefaultBundle("JnBAccDeAppr",
            "You do not have access to the Mappings for Approval tab.");
    String LB_Access_Denied_Host = ResourceTranslator.translateDefaultBundle("JnBAccDeHost",
            "You do not have access to the Host tab.");
    String LB_Success_To_Reject = ResourceTranslator.translateDefaultBundle("JnBSuccesRej",
            "The selected mappings are rejected.");
    String LB_Success_To_Approve = ResourceTranslator.translateDefaultBundle("JnBSuccesApp",
            "The selected mappings are successfully approved.");
    /**
     * {0} takes the count of selected mappings. With 4 selected, the default reads "Are you sure
     * you want to reject the selected (4) mappings?"; the approve message below follows the same
     * pattern.
     */
    String LB_Reject_Conf_Msg = ResourceTranslator.translateDefaultBundle("JnBConfRjMsg",
            "Are you sure you want to reject the selected ({0}) mappings?");
    String LB_Approve_Conf_Msg = ResourceTranslator.translateDefaultBundle("JnBConfApMsg",
            "Are you sure you want to approve the selected ({0}) mappings?");
    String CH_Mapping = ResourceTranslator.translateDefaultBundle("JnBCHMapName", "Mapping");
    String CH_Reason = ResourceTranslator.translateDefaultBundle("JnB_CHStatus", "Reason");
    String Title_Action_Failed = ResourceTranslator.translateDefaultBundle("JnB_AcFailed", "Action Failed");
    String Title_Action_Success = ResourceTranslator.translateDefaultBundle("JnBAcSuccess", "Action Success");
    /**
     * Two placeholders, {0} and {1}, hold a total and a selected count. With 12 and 3, the default
     * reads "12 Auto-discovered Mappings - Pending for Approval (3 selected)".
     */
    String LB_AllApprovalPending = ResourceTranslator.translateDefaultBundle("JnBconLB0080",
            "{0} Auto-discovered Mappings - Pending for Approval ({1} selected)");
    /**
     * Uses the same two-count pattern as the approval title. Values 40 and 0 give "40 Hosts (0
     * selected)".
     */
    String LB_Hosts_Table_Title = ResourceTranslator.translateDefaultBundle("JnBconLB0081", "{0} Hosts ({1} selected)");
    /**
     * The trailing |R follows the label|letter form, and the "(optional)" in the text marks the
     * audit reason as something the user may leave empty.
     */
    String LBL_REASON = ResourceTranslator.translateDefaultBundle("JnB___Reason", "Audit Reason (optional):|R");

    /**
     * The Java escapes \" put literal double quotes both around the color attribute value and
     * around {0}, so the mapping name shows quoted and colored inside the HTML.
     */
    String LBL_PENDING_MAPPING_NAME = ResourceTranslator.translateDefaultBundle("JnBMapHostNm",
            "<HTML><BODY>Approval of mapping <FONT color=\"#3366ff\">\"{0}\"</FONT> is pending for host:</BODY></HTML>");
    String LBL_MAPPING_CONFLICTS_WITH = ResourceTranslator.translateDefaultBundle("JnBMapHostCo",
            "Conflict in mapping - Shared with hosts:");
    /**
     * From here on, menu defaults carry control key strokes such as "control E" in their third
     * bar-separated part.
     */
    String MN_HostIdHostNameMapping = ResourceTranslator.translateDefaultBundle("JnBHstIdNMap",
            "Add or Remove Host Mappings|E|control E");
    String MN_MapSharedNodes = ResourceTranslator.translateDefaultBundle("JnBconMN0MCN",
            "Add Shared or Cluster Mappings|D|control D");
    String MN_ResetHost = ResourceTranslator.translateDefaultBundle("JnBconMN0DGC",
            "Reset Host Attributes|S|control S");
    String MN_AddOrEditHostComment = ResourceTranslator.translateDefaultBundle("JnBAddEtComt", "Add or Edit Comment|A");
    String MN_DeleteHostComment = ResourceTranslator.translateDefaultBundle("JnBdeletComt", "Delete Comment|M");
    String MN_AllowAutoReissue = ResourceTranslator.translateDefaultBundle("JnBAAReIssue",
            "Allow Auto Reissue Certificate|U|control U");
    String MN_DisallowAutoReissue = ResourceTranslator.translateDefaultBundle("JnBDAReIssue",
            "Disallow Auto Reissue Certificate|I|control I");
    String Mne_Generate_Certificate_Reissue_Token = ResourceTranslator.translateDefaultBundle("JnBGnrtCetRT",
            "Generate Reissue Token|G|control G");
    /**
     * The dialog title repeats the text of MN_MapSharedNodes without its letter and key stroke
     * parts.
     */
    String LB_Tit_MapClusterNodes = ResourceTranslator.translateDefaultBundle("JnBMCNOTitle",
            "Add Shared or Cluster Mappings");
    /**
     * The label ends in |N, the same label|letter form used for the other dialog labels.
     */
    String LB_Shared_Name_Mapping = ResourceTranslator.translateDefaultBundle("JnBMCNOVirNm",
            "Shared mapping name or virtual name of cluster:|N");
    String LB_Map_Shared = ResourceTranslator.translateDefaultBundle("JnBMCNOMapCl",
            "Map the specified shared name or virtual name of cluster with the hosts in the list:");
    String BT_List_Hosts = ResourceTranslator.translateDefaultBundle("JnBMCNOLisHt", "Select Hosts|L");
    String LB_Virtual_Name_AlreadyMapped = ResourceTranslator.translateDefaultBundle("JnBMMappedAl",
            "The nodes in the list are already mapped with {0}.");
    /**
     * {0} is the shared or virtual name being mapped. The already-mapped variant above uses the
     * same placeholder for the same value.
     */
    String LB_Virtual_Name_Mapped = ResourceTranslator.translateDefaultBundle("JnBMMappedNe",
            "{0} is successfully mapped with the nodes in the list.");

    String LB_Virtual_Name_Success = ResourceTranslator.translateDefaultBundle("JnBSucessMap",
            "Sucessfully mapped.");

    String LB_ToolTip_RemoveMapping = ResourceTranslator.translateDefaultBundle("JnBToolTipDe",
            "Remove the selected node from the list.");
    /**
     * GF_ image constants use the same path-then-URL pairing as the Gs_ ones, and the same
     * ordering rule applies.
     */
    String GF_Reset_Host = ResourceTranslator.translateDefaultBundle("JnBIcClnt013",
            "vrts/nbu/admin/config/images/ResetHost_16px.png");
    URL URL_GF_Reset_Host = SharedUtil.getURL(GF_Reset_Host);
    String GF_Add_Host_Comment = ResourceTranslator.translateDefaultBundle("JnBIcClnt014",
            "vrts/nbu/admin/config/images/addHostComment.png");
    URL URL_GF_Add_Host_Comment = SharedUtil.getURL(GF_Add_Host_Comment);
    String GF_Delete_Host_Comment = ResourceTranslator.translateDefaultBundle("JnBIcClnt015",
            "vrts/nbu/admin/config/images/deleteHostComment.png");
    URL URL_GF_Delete_Host_Comment = SharedUtil.getURL(GF_Delete_Host_Comment);
    String GF_Allow_Auto_Reissue = ResourceTranslator.translateDefaultBundle("JnBIcClnt016",
            "vrts/nbu/admin/config/images/allow_autoreissue_cert.png");
    URL URL_GF_Allow_Auto_Reissue = SharedUtil.getURL(GF_Allow_Auto_Reissue);
    String GF_Disallow_Auto_Reissue = ResourceTranslator.translateDefaultBundle("JnBIcClnt017",
            "vrts/nbu/admin/config/images/disallow_autoreissue_cert.png");
    URL URL_GF_Disallow_Auto_Reissue = SharedUtil.getURL(GF_Disallow_Auto_Reissue);
    /**
     * The + joins string literals at compile time into one default, so the single key JnBDowngrade
     * covers the whole HTML message.
     */
    String LB_ResetHostMessage = ResourceTranslator.translateDefaultBundle("JnBDowngrade",
            "<HTML><BODY><UL><LI>" + "The Reset Host Attributes option resets the communication status, host name"
                    + " mapping information, and related details of selected host in the CyviRa database.</UL>" + "</BODY>"
                    + "</HTML>");
    /**
     * The 48-hour period appears only in message text; nothing in this interface applies or checks
     * that duration.
     */
    String LB_AllowAutoReissueMessage = ResourceTranslator.translateDefaultBundle("JnBAlAutoRei",
            "<HTML><BODY>This option lets you reissue certificate on the host without requiring a"
                    + " reissue token.<LI>By default, the option is disabled after 48 hours.</BODY></HTML>");
    String LB_DisallowAutoReissueMessage = ResourceTranslator.translateDefaultBundle("JnBDAAutoRei",
            "<HTML><BODY>This option resets the auto reissue certificate parameter. You require a reissue token"
                    + " to deploy a certificate on the host.</BODY></HTML>");
    /**
     * A long default built from several concatenated literals; the \" escapes put quotes around
     * the name of the option it refers to.
     */
    String LB_ResetHostNote = ResourceTranslator.translateDefaultBundle("JnBResetNote",
            "<HTML><BODY><LI><LI>You must use the option for the downgraded hosts to resume communication with"
                    + " the master server.<LI>To resume insecure communication with downgraded hosts, ensure that the"
                    + " \"Enable insecure communication with 8.0 and earlier hosts\" option on the"
                    + " Security Management > Global Security Settings > Secure Communication tab is selected."
                    + "</UL></BODY></HTML>");
    String LB_ResetHostTitle = ResourceTranslator.translateDefaultBundle("JnBDownTitle", "Reset Host Attributes");
    /**
     * {0} follows the colon directly, with no space, so the inserted value sits right against
     * "for:".
     */
    String LB_AllowAutoReissueTitle = ResourceTranslator.translateDefaultBundle("JnBAllowReiss",
            "Allow Auto Reissue Certificate for:{0}");
    String LB_DisallowAutoReissueTitle = ResourceTranslator.translateDefaultBundle("JnBDAllowReis",
            "Disallow Auto Reissue Certificate for:{0}");
    String LB_ResetHost_Continue = ResourceTranslator.translateDefaultBundle("JnBSucessDow",
            "Do you want to continue?");
    String LB_ResetHost_Sucess = ResourceTranslator.translateDefaultBundle("JnBSucessRet",
            "Host \"{0}\" is successfully reset.");
    String REMOVE_CLUSTER_NODE = ResourceTranslator.translateDefaultBundle("JnBhost_DMAP", "Remove");
    /**
     * The same word as REMOVE_CLUSTER_NODE, wrapped in HTML <U> tags so it can be shown
     * underlined.
     */
    String REMOVE_CLUSTER_NODE_UNDERLINE = ResourceTranslator.translateDefaultBundle("JnBhostUDMAP",
            "<HTML><U>Remove</U></HTML>");
    String Title_Add_Mapping = ResourceTranslator.translateDefaultBundle("JnBAddHstMap", "Add Mapping");
    /**
     * The Java escape '\\' yields a single backslash in the shown text, so the message lists both
     * slash characters.
     */
    String SLASH_ERR_MSG_MAPPING = ResourceTranslator.translateDefaultBundle("JnBSlashErrM",
            "Mapping name must not contain slashes ('/' or '\\').");
    String SLASH_ERR_MSG_SHARED = ResourceTranslator.translateDefaultBundle("JnBClusErrMs",
            "Shared name must not contain slashes ('/' or '\\').");

    /**
     * Interface fields are implicitly public, static and final, so the explicit final here and
     * public below change nothing. These constants behave exactly like the unmarked ones above.
     */
    final String CH_Status_code = ResourceTranslator.translateDefaultBundle("JnB_StatCode", "Status Code");
    final String MN_Expande_View = ResourceTranslator.translateDefaultBundle("JnBconMN0011", "Expand View|D");
    final String TT_Expand_view = ResourceTranslator.translateDefaultBundle("JnB_TTExpand",
            "Expand all host details");
    final String TT_Collapse_view = ResourceTranslator.translateDefaultBundle("JnBTTCollaps",
            "Collapse all client details");
    final String Gs_Expand_View = ResourceTranslator.translateDefaultBundle("JnBconGF0059",
            "vrts/nbu/admin/config/images/expand_view.png");
    final URL URL_Gs_Expand_View = SharedUtil.getURL(Gs_Expand_View);
    final String Gs_Collapse_View = ResourceTranslator.translateDefaultBundle("JnBconGF0060",
            "vrts/nbu/admin/config/images/collapse_view.png");
    final URL URL_Gs_Collapse_View = SharedUtil.getURL(Gs_Collapse_View);

    final String CH_LAST_UPDATE_TIME = ResourceTranslator.translateDefaultBundle("JnBChDBUptOn",
            "Last Updated On");
    final String CH_ISSUED_ON = ResourceTranslator.translateDefaultBundle("JnBCHDBIssOn", "Issued On");
    final String CH_Mapped_Hosts = ResourceTranslator.translateDefaultBundle("JnB___Mapped",
            "Mapped Host Names/IP Addresses");
    final String CH_Allow_Reissue = ResourceTranslator.translateDefaultBundle("JnB_AReissue",
            "Allow Auto Reissue Certificate Validity");
    final String CH_Secured = ResourceTranslator.translateDefaultBundle("JnB__Secured", "Secure");
    final String CH_HP_Auto_Discovered = ResourceTranslator.translateDefaultBundle("JnBAutoDisco", "Auto-discovered");
    final String CH_HP_ADDED_ON = ResourceTranslator.translateDefaultBundle("JnBMappiDate", "Created On");

    /**
     * The four base host icons cover secure or insecure combined with single or shared. The four
     * entries after them repeat that split for hosts with auto reissue enabled.
     */
    final String GF_Secure_Single = ResourceTranslator.translateDefaultBundle("JnBIcClnt001",
            "vrts/nbu/admin/config/images/secure-single.png");
    final URL URL_GF_Secure_Single = SharedUtil.getURL(GF_Secure_Single);
    final String GF_Secure_Shared = ResourceTranslator.translateDefaultBundle("JnBIcClnt002",
            "vrts/nbu/admin/config/images/secure-shared.png");
    final URL URL_GF_Secure_Shared = SharedUtil.getURL(GF_Secure_Shared);
    final String GF_InSecure_Single = ResourceTranslator.translateDefaultBundle("JnBIcClnt007",
            "vrts/nbu/admin/config/images/insecure-single.png");
    final URL URL_GF_InSecure_Single = SharedUtil.getURL(GF_InSecure_Single);
    final String GF_InSecure_Shared = ResourceTranslator.translateDefaultBundle("JnBIcClnt008",
            "vrts/nbu/admin/config/images/insecure-shared.png");
    final URL URL_GF_InSecure_Shared = SharedUtil.getURL(GF_InSecure_Shared);
    /**
     * The auto reissue variants add a fifth dimension to the icon choice; each keeps its own key
     * and its own URL constant.
     */
    final String GF_Secure_Single_AutoReissueCert = ResourceTranslator.translateDefaultBundle("JnBIcClnt004",
            "vrts/nbu/admin/config/images/secure_single_autoreissue.png");
    final URL URL_GF_Secure_Single_AutoReissueCert = SharedUtil.getURL(GF_Secure_Single_AutoReissueCert);
    final String GF_Secure_Shared_AutoReissueCert = ResourceTranslator.translateDefaultBundle("JnBIcClnt005",
            "vrts/nbu/admin/config/images/secure_shared_autoreissue.png");
    final URL URL_GF_Secure_Shared_AutoReissueCert = SharedUtil.getURL(GF_Secure_Shared_AutoReissueCert);
    final String GF_InSecure_Single_AutoReissueCert = ResourceTranslator.translateDefaultBundle("JnBIcClnt006",
            "vrts/nbu/admin/config/images/insecure_single_autoreissue.png");
    final URL URL_GF_InSecure_Single_AutoReissueCert = SharedUtil.getURL(GF_InSecure_Single_AutoReissueCert);
    final String GF_InSecure_Shared_AutoReissueCert = ResourceTranslator.translateDefaultBundle("JnBIcClnt009",
            "vrts/nbu/admin/config/images/insecure_shared_autoreissue.png");
    final URL URL_GF_InSecure_Shared_AutoReissueCert = SharedUtil.getURL(GF_InSecure_Shared_AutoReissueCert);
    final String DG_Browse_Host_Selection_Dialog_Title = ResourceTranslator.translateDefaultBundle("JnBAutHDialN",
            "Select Hosts");
    final String BT_AddToList = ResourceTranslator.translateDefaultBundle("JnBAddAHostB", "Add to list|A");
    public final String NO_HOST_FOUND = ResourceTranslator.translateDefaultBundle("JnBNoAHostID", "No Hosts");
    /**
     * Another two-count title. With 7 and 2, the default reads "7 Host(s) (2 selected)".
     */
    final String LB_Host_Selection_dialog = ResourceTranslator.translateDefaultBundle("JnBHostSelCo",
            "{0} Host(s) ({1} selected)");
    final String HostIdHostNameMapping = ResourceTranslator.translateDefaultBundle("JnBIdHostMap",
            "Add or Remove Host Mappings");
    /**
     * The |M suffix follows the label|letter form; the label introduces the mapping name field.
     */
    public final String Lbl_Name_IP = ResourceTranslator.translateDefaultBundle("JnBHNameOrIP",
            "Mapping Name:|M");
    public final String Title_Remove_Mapped_Host = ResourceTranslator.translateDefaultBundle("JnBRmvHstMap",
            "Remove Mapping");

    /**
     * The comment strings come in pairs. Tooltip texts carry no placeholder, while dialog labels
     * take the host name as {0}, for example "Delete Comment for: {0}".
     */
    String LBL_COMMENT = ResourceTranslator.translateDefaultBundle("JnBHostCommt", "Comment:");
    String LBL_COMMENT_DELETE = ResourceTranslator.translateDefaultBundle("JnBHstCmtDel",
            "Are you sure you want to delete the comment?");
    String TT_ADD_EDIT_COMMENT = ResourceTranslator.translateDefaultBundle("JnBTTTCmtAdd",
            "Add or Edit Comment");
    String LBL_ADD_EDIT_COMMENT = ResourceTranslator.translateDefaultBundle("JnBLblCmtAdd",
            "Add or Edit Comment for: {0}");
    String TT_DELETE_COMMENT = ResourceTranslator.translateDefaultBundle("JnBTTTCmtDel",
            "Delete Comment");
    String LBL_DELETE_COMMENT = ResourceTranslator.translateDefaultBundle("JnBLblCmtDel",
            "Delete Comment for: {0}");

    /**
     * Icons for the mapping action and for the two tabs follow the path-then-URL pairing used
     * above.
     */
    final String GF_HostMapping = ResourceTranslator.translateDefaultBundle("JnBcoHostMap",
            "vrts/nbu/admin/config/images/HostMapping.png");
    final URL URL_GF_HostMapping = SharedUtil.getURL(GF_HostMapping);
    final String GF_HostTab = ResourceTranslator.translateDefaultBundle("JnBTabIcon03",
            "vrts/nbu/admin/config/images/HostsTab.png");
    final URL URL_GF_HostTab = SharedUtil.getURL(GF_HostTab);
    final String GF_HostApprovalTab = ResourceTranslator.translateDefaultBundle("JnBTabIcon04",
            "vrts/nbu/admin/config/images/PendingForApprovalTab.png");
    final URL URL_GF_HostApprovalTab = SharedUtil.getURL(GF_HostApprovalTab);

    /**
     * These tooltip defaults match the MN_ auto reissue menu text without the letter and key
     * stroke parts, but each uses its own bundle key, so a translation can make them differ.
     */
    final String TT_AllowAutoReissue = ResourceTranslator.translateDefaultBundle("JnBTTAllAuRe",
            "Allow Auto Reissue Certificate");
    final String TT_DisallowAutoReissue = ResourceTranslator.translateDefaultBundle("JnBTTDAlAuRe",
            "Disallow Auto Reissue Certificate");
}
