/*
 * Collects the user-visible texts, menu labels, tooltips, image resource paths and image URLs for
 * the host management screens as constants, each resolved once when the interface is initialized.
 * Every text or image path comes from ResourceTranslator.translateDefaultBundle, which is given a
 * resource key and a default English text or resource path. Each URL constant is then built from
 * an already-resolved path with SharedUtil.getURL, so a bundle that overrides a path also changes
 * the image loaded from that URL. Classes reach these values by implementing the interface, which
 * also brings in the constants of vrts.nbe.LocalizedConstants, or by naming them directly, as
 * MappedClusterNodesTableModel does for its row icons.
 */
package vrts.nbu.admin.securitymgmt.hostmgmt;

import java.net.URL;

import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/**
 * Interface fields are implicitly public, static and final, so the members below declared without
 * public are still visible to every class. All of them are initialized in textual order when the
 * interface is first initialized.
 */
public interface LocalizedConstants extends vrts.nbe.LocalizedConstants
{
	/**
	 * Only the resource path is kept for this node icon; unlike most images below, no URL constant
	 * is derived from it here.
	 */
	public static final String PNG_Host_Mgmt_node = ResourceTranslator
			.translateDefaultBundle("JnBHtMgtIcon",
					"vrts/nbu/images/HostMgmtNode_16.png");

	public static final String LB_HOST_MGMT_TAB = ResourceTranslator
			.translateDefaultBundle("JnBHMgtHosts", "Hosts");

	/**
	 * Title of the tab listing auto-discovered mappings that wait for approval;
	 * LB_Access_Denied_Approval names the same tab by its default text, so a translation should
	 * keep the two consistent.
	 */
	public static final String HOST_MAPPINGS_TAB_NAME = ResourceTranslator
			.translateDefaultBundle("JnBPendAppTb", "Mappings for Approval");

	public static final String LBL_Remove_Mapping_Confirm = ResourceTranslator
			.translateDefaultBundle("JnBConfirmRm",
					"Are you sure you want to remove the selected mapping?");

	public static final String MSG_Already_Exists = ResourceTranslator
			.translateDefaultBundle("JnBAldyExist",
					"The specified mapping already exists.");

	/**
	 * {0} stands for the host name, and the \n in the default text splits the question onto a
	 * second line.
	 */
	public static final String MSG_Shared_With_UUIDs = ResourceTranslator
			.translateDefaultBundle("JnBShardWith",
					"Host {0} is shared across multiple host IDs.\nDo you want to proceed?");

	public static final String LB_Host_ID = ResourceTranslator
			.translateDefaultBundle("JnB___HostID", "CyviRa Host ID:");

	public static final String LB_Existing_Map = ResourceTranslator
		.translateDefaultBundle("JnBExistiMap", "Existing Mappings:");

	/**
	 * Swing interprets a label text that starts with <HTML> as markup instead of showing the tags;
	 * {0} names the shared host.
	 */
	public static final String LB_SharedWith = ResourceTranslator
		.translateDefaultBundle("JnB_SharedWi", "<HTML>{0} is shared accross the following Host ID's:</HTML>"); 

	/**
	 * The value keeps a single letter after the bar together with the label, so one resource entry
	 * lets a translation change both at once.
	 */
	public static final String BT_Approve = ResourceTranslator
			.translateDefaultBundle("JnB__Approve", "Approve|A");

	public static final String BT_Decline = ResourceTranslator
			.translateDefaultBundle("JnB__Decline", "Reject|R");
	
	/**
	 * The URL constant below has to stay after this field, because an interface field initializer
	 * may not refer by simple name to a field declared later in the file.
	 */
	public static final String Gs_Approve = ResourceTranslator
			.translateDefaultBundle("JnBIconAppro", "vrts/nbu/admin/config/images/approve_mappings.png");

	/**
	 * MappedClusterNodesTableModel.getSmallIcon shows this image for rows whose host is already
	 * mapped.
	 */
	public static final URL URL_Gs_Approve = SharedUtil.getURL(Gs_Approve);

	public static final String Gs_Reject = ResourceTranslator
			.translateDefaultBundle("JnBIconRejec", "vrts/nbu/admin/config/images/reject_mappings.png");

	public static final URL URL_Gs_Reject = SharedUtil.getURL(Gs_Reject);
	
	public static final String Gs_MapClusterNodes = ResourceTranslator
			.translateDefaultBundle("JjJGFCluster", "vrts/nbu/admin/config/images/MapClusterNodes.png");

	public static final URL URL_Gs_MapClusterNodes = SharedUtil.getURL(Gs_MapClusterNodes);
	
	public static final String Gs_Show_Details = ResourceTranslator
			.translateDefaultBundle("JnBConShwDlt", "vrts/nbu/admin/config/images/show_details.png");

	public static final URL URL_Gs_Show_Details = SharedUtil.getURL(Gs_Show_Details);
	
	public static final String Gs_Approval_Conflict = ResourceTranslator
			.translateDefaultBundle("JnBIConflict", "vrts/nbu/admin/config/images/approval_conflict.png");

	public static final URL URL_Gs_Approval_Conflict = SharedUtil.getURL(Gs_Approval_Conflict);
	
	public static final String Gs_Approval_Pending = ResourceTranslator
			.translateDefaultBundle("JnBAppPendin", "vrts/nbu/admin/config/images/approval_pending.png");

	/**
	 * MappedClusterNodesTableModel.getSmallIcon shows this image for rows whose host is not yet
	 * mapped.
	 */
	public static final URL URL_Gs_Approval_Pending = SharedUtil.getURL(
			Gs_Approval_Pending);
	
	public static final String LB_Approval_Pending_Mapping = ResourceTranslator
			.translateDefaultBundle("JnBPendTitle", "Approval Pending for Mapping:");
	
	public static final String CH_DISCOVERED_MAPPING = ResourceTranslator
			.translateDefaultBundle("JnBDisvrdMap", "Auto-discovered Mapping");
	
	public final static String CH_CONFLICT = ResourceTranslator
			.translateDefaultBundle("JnB_Conflict", "Conflict");
	
	public final static String CH_DISCOVERED_ON = ResourceTranslator
			.translateDefaultBundle("JnBDiscvrdOn", "Discovered On");
	
	public static final String LB_MAPPING_DETAILS = ResourceTranslator
			.translateDefaultBundle("JnBLblShwDtl", "Mapping Details");
	
	public static final String LBL_APPROVE = ResourceTranslator
			.translateDefaultBundle("JnBLBApprove", "Approve Mappings");
	
	public static final String LBL_REJECT = ResourceTranslator
			.translateDefaultBundle("JnBLblReject", "Reject Mappings");
	
	/**
	 * Three bar-separated fields are packed into one value: the menu text, a single letter, and a
	 * key stroke written as "alt M".
	 */
	public static final String MN_MAPPING_DETAILS = ResourceTranslator
			.translateDefaultBundle("JnBMnuShwDtl", "Mapping Details...|M|alt M");
	
	public static final String MN_APPROVE_MAPPING = ResourceTranslator
			.translateDefaultBundle("JnBMnApprove", "Approve|A|alt O");
	
	public static final String MN_REJECT_MAPPING = ResourceTranslator
			.translateDefaultBundle("JnBMnuReject", "Reject|R|alt R");
	
	/**
	 * The two access-denied messages name the tabs by their default titles, HOST_MAPPINGS_TAB_NAME
	 * and LB_HOST_MGMT_TAB.
	 */
	public static final String LB_Access_Denied_Approval = ResourceTranslator
			.translateDefaultBundle("JnBAccDeAppr",
					"You do not have access to the Mappings for Approval tab.");
	
	public static final String LB_Access_Denied_Host = ResourceTranslator
			.translateDefaultBundle("JnBAccDeHost",
					"You do not have access to the Host tab.");
	
	public static final String LB_Success_To_Reject = ResourceTranslator
			.translateDefaultBundle("JnBSuccesRej", "The selected mappings are rejected.");
	
	public static final String LB_Success_To_Approve = ResourceTranslator
			.translateDefaultBundle("JnBSuccesApp", "The selected mappings are successfully approved.");
	
	/**
	 * {0} is the number of selected mappings; with 3 the default text reads "Are you sure you want
	 * to reject the selected (3) mappings?".
	 */
	public static final String LB_Reject_Conf_Msg = ResourceTranslator
			.translateDefaultBundle("JnBConfRjMsg", "Are you sure you want to reject the selected ({0}) mappings?");
	
	public static final String LB_Approve_Conf_Msg = ResourceTranslator
			.translateDefaultBundle("JnBConfApMsg", "Are you sure you want to approve the selected ({0}) mappings?");
	
	public static final String CH_Mapping = ResourceTranslator
			.translateDefaultBundle("JnBCHMapName", "Mapping"); 
				
	public static final String CH_Reason = ResourceTranslator
			.translateDefaultBundle("JnB_CHStatus","Reason");
	
	public static final String Title_Action_Failed = ResourceTranslator
			.translateDefaultBundle("JnB_AcFailed", "Action Failed");
	
	public static final String Title_Action_Success = ResourceTranslator
			.translateDefaultBundle("JnBAcSuccess", "Action Success");
	
	/**
	 * {0} is the total and {1} the selected count: with 12 and 4 the default text reads "12
	 * Auto-discovered Mappings - Pending for Approval (4 selected)".
	 */
	public static final String LB_AllApprovalPending = ResourceTranslator
			.translateDefaultBundle("JnBconLB0080", "{0} Auto-discovered Mappings - Pending for Approval ({1} selected)");
	
	/**
	 * Same two-placeholder pattern as LB_AllApprovalPending: with 20 and 1 it reads "20 Hosts (1
	 * selected)".
	 */
	public static final String LB_Hosts_Table_Title = ResourceTranslator
			.translateDefaultBundle("JnBconLB0081", "{0} Hosts ({1} selected)");
	
	/**
	 * The trailing "|R" is the same letter field used by the button labels; the label text itself
	 * is what tells the user the reason may be left empty.
	 */
	public static final String LBL_REASON = ResourceTranslator
			.translateDefaultBundle("JnB___Reason", "Audit Reason (optional):|R");
	
	/**
	 * HTML body whose FONT tag colours the quoted mapping name; {0} is that name and ends up
	 * inside the literal double quotes escaped in the Java string.
	 */
	public static final String LBL_PENDING_MAPPING_NAME = ResourceTranslator
			.translateDefaultBundle("JnBMapHostNm", "<HTML><BODY>Approval of mapping <FONT color=\"#3366ff\">\"{0}\"</FONT> is pending for host:</BODY></HTML>");
	
	public static final String LBL_MAPPING_CONFLICTS_WITH = ResourceTranslator
			.translateDefaultBundle("JnBMapHostCo", "Conflict in mapping - Shared with hosts:");
	
	/**
	 * Menu entries in this group follow the text|letter|key-stroke layout, with key strokes
	 * written as "control E", "control D" and "control S".
	 */
	public static final String MN_HostIdHostNameMapping = ResourceTranslator
			.translateDefaultBundle("JnBHstIdNMap", "Add or Remove Host Mappings|E|control E");

	public static final String MN_MapSharedNodes = ResourceTranslator
			.translateDefaultBundle("JnBconMN0MCN", "Add Shared or Cluster Mappings|D|control D");
	
	public static final String MN_ResetHost = ResourceTranslator
			.translateDefaultBundle("JnBconMN0DGC", "Reset Host Attributes|S|control S");
	
	/**
	 * The comment menu entries carry only text and a letter, with no key stroke field.
	 */
	public static final String MN_AddOrEditHostComment = ResourceTranslator
			.translateDefaultBundle("JnBAddEtComt", "Add or Edit Comment|A");
	
	public static final String MN_DeleteHostComment = ResourceTranslator
			.translateDefaultBundle("JnBdeletComt", "Delete Comment|M");
	
	
	
	/**
	 * Title of the dialog that maps a shared name or cluster virtual name to a list of hosts; the
	 * labels that follow belong to the same dialog.
	 */
	public static final String LB_Tit_MapClusterNodes = ResourceTranslator
			.translateDefaultBundle("JnBMCNOTitle", "Add Shared or Cluster Mappings");
	 
	public static final String LB_Shared_Name_Mapping = ResourceTranslator
			.translateDefaultBundle("JnBMCNOVirNm", "Shared mapping name or virtual name of cluster:|N");
	 
	public static final String LB_Map_Shared = ResourceTranslator
			.translateDefaultBundle("JnBMCNOMapCl", "Map the specified shared name or virtual name of cluster with the hosts in the list:");
	 
	public static final String BT_List_Hosts= ResourceTranslator
			.translateDefaultBundle("JnBMCNOLisHt", "Select Hosts|L");
	 
	/**
	 * {0} is the shared or virtual name; this text and LB_Virtual_Name_Mapped cover the two
	 * outcomes of mapping the listed nodes to that name.
	 */
	public static final String LB_Virtual_Name_AlreadyMapped = ResourceTranslator
			.translateDefaultBundle("JnBMMappedAl", "The nodes in the list are already mapped with {0}.");
	 
	public static final String LB_Virtual_Name_Mapped = ResourceTranslator
			.translateDefaultBundle("JnBMMappedNe", "{0} is successfully mapped with the nodes in the list.");
	 
	public static final String LB_Virtual_Name_Success = ResourceTranslator
			.translateDefaultBundle("JnBSucessMap", "Sucessfully mapped.");
	 
	/**
	 * Tooltip text for the per-row remove action, the column that MappedClusterNodesTableModel
	 * leaves without a header.
	 */
	public static final String LB_ToolTip_RemoveMapping = ResourceTranslator				
			.translateDefaultBundle("JnBToolTipDe", "Remove the selected node from the list.");
	
	
	/**
	 * Each image path in this group is paired with a URL constant declared directly after it,
	 * which keeps the later-declared-field rule satisfied.
	 */
	public static final String GF_Reset_Host = ResourceTranslator
			.translateDefaultBundle("JnBIcClnt013", "vrts/nbu/admin/config/images/ResetHost_16px.png");

	public static final URL URL_GF_Reset_Host = SharedUtil
			.getURL(GF_Reset_Host);
	
	public static final String GF_Add_Host_Comment = ResourceTranslator
			.translateDefaultBundle("JnBIcClnt014", "vrts/nbu/admin/config/images/addHostComment.png");

	public static final URL URL_GF_Add_Host_Comment = SharedUtil
			.getURL(GF_Add_Host_Comment);
	
	public static final String GF_Delete_Host_Comment = ResourceTranslator
			.translateDefaultBundle("JnBIcClnt015", "vrts/nbu/admin/config/images/deleteHostComment.png");

	public static final URL URL_GF_Delete_Host_Comment = SharedUtil
			.getURL(GF_Delete_Host_Comment);

	
	/**
	 * The reset explanation is split over two HTML values that open and close the UL list
	 * separately, so they are meant to be shown in this order.
	 */
	public static final String LB_ResetHostMessage = ResourceTranslator
			.translateDefaultBundle("JnBDowngrade", "<HTML><BODY><UL><LI>The Reset Host Attributes option resets the communication status, host name mapping information, and related details of selected host in the CyviRa database.</UL></BODY></HTML>");
	
	public static final String LB_ResetHostNote = ResourceTranslator
			.translateDefaultBundle("JnBResetNote", "<HTML><BODY><LI><LI>You must use the option for the downgraded hosts to resume communication with the master server.<LI>To resume insecure communication with downgraded hosts, ensure that the \"Enable insecure communication with 8.0 and earlier hosts\" option on the Security Management > Global Security Settings > Secure Communication tab is selected.</UL></BODY></HTML>");
	
	public static final String LB_ResetHostTitle = ResourceTranslator
			.translateDefaultBundle("JnBDownTitle", "Reset Host Attributes");
	
	/**
	 * Closing question of the reset confirmation, kept apart from the HTML texts above.
	 */
	public static final String LB_ResetHost_Continue = ResourceTranslator
			.translateDefaultBundle("JnBSucessDow", "Do you want to continue?");
	
	/**
	 * {0} is the host name, written inside the escaped double quotes of the default text.
	 */
	public static final String LB_ResetHost_Sucess = ResourceTranslator
			.translateDefaultBundle("JnBSucessRet", "Host \"{0}\" is successfully reset.");
	
	/**
	 * Although declared without public, this field is public through the interface; the plain word
	 * is paired with an underlined HTML form below.
	 */
	static final String REMOVE_CLUSTER_NODE = ResourceTranslator
			.translateDefaultBundle("JnBhost_DMAP", "Remove");
	
	/**
	 * <U> underlines the word when a Swing component renders it as HTML, giving the remove text a
	 * link-like look.
	 */
	public static final String REMOVE_CLUSTER_NODE_UNDERLINE = ResourceTranslator
			.translateDefaultBundle("JnBhostUDMAP", "<HTML><U>Remove</U></HTML>");
	
    
    static final String Title_Add_Mapping = ResourceTranslator
			.translateDefaultBundle("JnBAddHstMap", "Add Mapping");   
    
    /**
     * In the default text '\\' is a Java escape, so the user sees a single backslash in ('/' or
     * '\').
     */
    public static final String SLASH_ERR_MSG_MAPPING = ResourceTranslator
            .translateDefaultBundle("JnBSlashErrM", "Mapping name must not contain slashes ('/' or '\\').");

    public static final String SLASH_ERR_MSG_SHARED = ResourceTranslator
            .translateDefaultBundle("JnBClusErrMs", "Shared name must not contain slashes ('/' or '\\').");
    
    public static final String CH_Status_code = ResourceTranslator
			.translateDefaultBundle("JnB_StatCode", "Status Code");
    
	/**
	 * Menu label for the expand action; the tooltips and icons below cover both the expand and the
	 * collapse state.
	 */
	public static final String MN_Expande_View = ResourceTranslator
			.translateDefaultBundle("JnBconMN0011", "Expand View|D");

	public static final String TT_Expand_view = ResourceTranslator.translateDefaultBundle("JnB_TTExpand",
			"Expand all host details");

	public static final String TT_Collapse_view = ResourceTranslator.translateDefaultBundle("JnBTTCollaps",
			"Collapse all client details");

	public static final String Gs_Expand_View = ResourceTranslator.translateDefaultBundle("JnBconGF0059",
			"vrts/nbu/admin/config/images/expand_view.png");

	public static final URL URL_Gs_Expand_View = SharedUtil.getURL(Gs_Expand_View);

	public static final String Gs_Collapse_View = ResourceTranslator.translateDefaultBundle("JnBconGF0060",
			"vrts/nbu/admin/config/images/collapse_view.png");

	public static final URL URL_Gs_Collapse_View = SharedUtil.getURL(Gs_Collapse_View);
	
	/**
	 * Column headers for date values and the mapped host names and addresses.
	 */
	public final static String CH_LAST_UPDATE_TIME = ResourceTranslator.translateDefaultBundle("JnBChDBUptOn",
			"Last Updated On");

	public final static String CH_ISSUED_ON = ResourceTranslator.translateDefaultBundle("JnBCHDBIssOn", "Issued On");
	
	public final static String CH_Mapped_Hosts = ResourceTranslator.translateDefaultBundle("JnB___Mapped",
			"Mapped Host Names/IP Addresses");
	
	public final static String CH_Secured = ResourceTranslator.translateDefaultBundle("JnB__Secured",
			"Secure");
	
	public final static String CH_HP_Auto_Discovered= ResourceTranslator.translateDefaultBundle("JnBAutoDisco",
			"Auto-discovered");
	
	public final static String CH_HP_ADDED_ON= ResourceTranslator.translateDefaultBundle("JnBMappiDate",
			"Created On");
	
	/**
	 * Four icon paths cover every combination of secure or insecure and single or shared, each
	 * followed by its URL.
	 */
	public final static String GF_Secure_Single = ResourceTranslator.translateDefaultBundle("JnBIcClnt001",
			"vrts/nbu/admin/config/images/secure-single.png");

	/**
	 * Declared without public but still public, as every interface field is.
	 */
	static final URL URL_GF_Secure_Single = SharedUtil.getURL(GF_Secure_Single);

	public final static String GF_Secure_Shared = ResourceTranslator.translateDefaultBundle("JnBIcClnt002",
			"vrts/nbu/admin/config/images/secure-shared.png");

	static final URL URL_GF_Secure_Shared = SharedUtil.getURL(GF_Secure_Shared);

	public final static String GF_InSecure_Single = ResourceTranslator.translateDefaultBundle("JnBIcClnt007",
			"vrts/nbu/admin/config/images/insecure-single.png");

	static final URL URL_GF_InSecure_Single = SharedUtil.getURL(GF_InSecure_Single);

	public final static String GF_InSecure_Shared = ResourceTranslator.translateDefaultBundle("JnBIcClnt008",
			"vrts/nbu/admin/config/images/insecure-shared.png");

	static final URL URL_GF_InSecure_Shared = SharedUtil.getURL(GF_InSecure_Shared);
	
	 /**
	  * Texts for the host selection dialog opened from the mapping dialog.
	  */
	 public final static String DG_Browse_Host_Selection_Dialog_Title= ResourceTranslator.translateDefaultBundle("JnBAutHDialN",
				"Select Hosts");
	 
	 public static final String BT_AddToList = ResourceTranslator
				.translateDefaultBundle("JnBAddAHostB", "Add to list|A");
	 
	 public static final String NO_HOST_FOUND = ResourceTranslator
				.translateDefaultBundle("JnBNoAHostID", "No Hosts");

	 /**
	  * {0} is the number of hosts listed and {1} the number selected: with 8 and 2 the default
	  * text reads "8 Host(s) (2 selected)".
	  */
	 public static final String LB_Host_Selection_dialog = ResourceTranslator
				.translateDefaultBundle("JnBHostSelCo", "{0} Host(s) ({1} selected)");
	 
	 /**
	  * Same default text as MN_HostIdHostNameMapping without the letter and key-stroke fields, so
	  * this one is meant for plain titles.
	  */
	 public final static String HostIdHostNameMapping = ResourceTranslator.translateDefaultBundle("JnBIdHostMap",
				"Add or Remove Host Mappings");
	 
	 /**
	  * Label text with "|M" as its letter field, following the same layout as the button labels.
	  */
	 public final static String Lbl_Name_IP = ResourceTranslator.translateDefaultBundle("JnBHNameOrIP",
				"Mapping Name:|M");
				
	 static final String Title_Remove_Mapped_Host  = ResourceTranslator
				.translateDefaultBundle("JnBRmvHstMap", "Remove Mapping");
	 
	 /**
	  * Comment labels and prompts; the add/edit and delete titles take the host as {0}.
	  */
	 static final String LBL_COMMENT = ResourceTranslator
				.translateDefaultBundle("JnBHostCommt", "Comment:");
	
	 static final String LBL_COMMENT_DELETE= ResourceTranslator
				.translateDefaultBundle("JnBHstCmtDel", "Are you sure you want to delete the comment?");

	 public static final String TT_ADD_EDIT_COMMENT = ResourceTranslator
				.translateDefaultBundle("JnBTTTCmtAdd", "Add or Edit Comment");
			 
	 /**
	  * {0} is the item whose comment is being added or edited.
	  */
	 public static final String LBL_ADD_EDIT_COMMENT = ResourceTranslator
				.translateDefaultBundle("JnBLblCmtAdd", "Add or Edit Comment for: {0}");
	
	 public static final String TT_DELETE_COMMENT = ResourceTranslator
				.translateDefaultBundle("JnBTTTCmtDel", "Delete Comment");
	 
	 public static final String LBL_DELETE_COMMENT = ResourceTranslator
				.translateDefaultBundle("JnBLblCmtDel", "Delete Comment for: {0}");
	
	 /**
	  * Tab and mapping image paths are declared before all three URL constants below, which each
	  * refer back to them.
	  */
	 public static final String GF_HostMapping = ResourceTranslator
				.translateDefaultBundle("JnBcoHostMap", "vrts/nbu/admin/config/images/HostMapping.png");
	 
	 public static final String GF_HostTab = ResourceTranslator
				.translateDefaultBundle("JnBTabIcon03", "vrts/nbu/admin/config/images/HostsTab.png");
	 
	 public static final String GF_HostApprovalTab = ResourceTranslator
				.translateDefaultBundle("JnBTabIcon04", "vrts/nbu/admin/config/images/PendingForApprovalTab.png");


	 /**
	  * Built from the resolved GF_HostMapping path, so an overriding bundle entry changes the
	  * loaded image.
	  */
	 public static final URL URL_GF_HostMapping = SharedUtil.getURL(GF_HostMapping);

	 public static final URL URL_GF_HostTab = SharedUtil.getURL(GF_HostTab);

	 public static final URL URL_GF_HostApprovalTab = SharedUtil.getURL(GF_HostApprovalTab);

}
