/*
 * User-facing texts for the user-unlock screens, each looked up once through
 * ResourceTranslator.translateDefaultBundle with a bundle key and English text when the interface
 * is initialized. Implementers such as UserDelegate inherit them together with those of
 * vrts.nbu.admin.LocalizedConstants.
 */
package vrts.nbu.admin.icache.user.constants;

import vrts.shared.utilities.ResourceTranslator;

public interface LocalizedConstants extends vrts.nbu.admin.LocalizedConstants{

	/**
	 * Header texts for the five table columns indexed in Constants. The order they are declared in
	 * here differs from the index order, so match them by name, not by position.
	 */
	public static final String CH_UserName        = ResourceTranslator.translateDefaultBundle("JnBlockUserN",
	    "User Name");
	public static final String CH_DomainName      = ResourceTranslator.translateDefaultBundle("JnBlDomainNa",
	    "Domain Name");
	public static final String CH_LockedSince     = ResourceTranslator.translateDefaultBundle("JnBlockUserL",
	    "Locked Since");
	public static final String CH_Status          = ResourceTranslator.translateDefaultBundle("JnBlockUserS",
	    "Status");
	public static final String CH_Remark          = ResourceTranslator.translateDefaultBundle("JnBlockUserR",
	    "Remarks");

	/* Controls/Dialogboxes */
	public static final String DG_Unlock_User_Accounts_Title                = ResourceTranslator.translateDefaultBundle("JnBlockUserT",
	    "Unlock Users");
	public static final String LB_Unlock_User_Info                          = ResourceTranslator.translateDefaultBundle("JnBlockUserI",
	    "Locked Users");
	public static final String SELECTED_MULTIPLE_USERS_CONFIRMATION_MSG    = ResourceTranslator.translateDefaultBundle("JnBlockUserA",
	    "Are you sure you want to unlock the selected user(s)?");
	
	/*User status*/
	public static final String STATUS_ACTIVE = ResourceTranslator.translateDefaultBundle("JnBlockUser1",
		    "Active");
	public static final String STATUS_LOCKED= ResourceTranslator.translateDefaultBundle("JnBlockUser0",
		    "Locked");
	
	/*Error message*/
	public static final String FAILED_TO_UNLOCK= ResourceTranslator.translateDefaultBundle("JnBlockUser6",
			"Failed to unlock user");
	/**
	 * Failure and empty-result texts, kept with the other strings so they go through the same
	 * translation lookup.
	 */
	public static final String NO_USERS_LOCKED= ResourceTranslator.translateDefaultBundle("JnBlockUser7",
			"No users are locked");
	
	public static final String BT_Unlock=ResourceTranslator.translateDefaultBundle("JjJBT_Unlock","Unlock |U");
}
