/*
 * Holds the localized strings for the virtual machine server credentials screens: table headers,
 * dialog labels, delete confirmation and error texts, message formats and a menu label. Each
 * constant is resolved once, when the interface is initialized, by calling ResourceTranslator's
 * default bundle with a key and an English default text. Implementing classes such as the action
 * and manager in this package use the names unqualified, and further constants come from the
 * parent credentials interface this one extends.
 */
package vrts.nbu.admin.devicemgmt.credentials.vmware;

import vrts.shared.utilities.ResourceTranslator;

public interface LocalizedConstants
	extends vrts.nbu.admin.devicemgmt.credentials.LocalizedConstants {

	//Table column headers

	String CH_VMServer =
		ResourceTranslator.translateDefaultBundle(
			"JnBvmwCHVMSv",
			"Virtual Machine Server");
	/**
	 * Header of the column that shows each server's type, next to the name column above.
	 */
	String CH_VMServer_Type =
		ResourceTranslator.translateDefaultBundle(
			"JnBvmwCHVMSt",
			"Virtual Machine Server Type");

	// Miscellaneous Labels

	String LB_VM_ADD_Host =
		ResourceTranslator.translateDefaultBundle(
			"JnBvmwLBVMAd",
			"New Virtual Machine Server");

	String LB_VM_Delete_Host =
		ResourceTranslator.translateDefaultBundle(
			"JnBvmwLBVMDl",
			"Delete Virtual Machine Server");

	String LB_VM_Change_Host =
		ResourceTranslator.translateDefaultBundle(
			"JnBvmwLBVMCg",
			"Change Virtual Machine Server");

	/**
	 * This message and the question below both go into the delete confirmation dialog built by
	 * VMServerHostAction.
	 */
	String ST_Deleting_vmserver_hosts =
		ResourceTranslator.translateDefaultBundle(
			"JnBvmwSTdVMS",
			"The selected virtual machine servers will be deleted from the CyviRa configuration.");

	String ST_sure_to_delete_vmserver_hosts =
		ResourceTranslator.translateDefaultBundle(
			"JnBvmwSTqdVM",
			"Are you sure you want to delete the following virtual machine server(s)?");

	String ST_VM_User_credential_validated =
		ResourceTranslator.translateDefaultBundle(
			"JnBvmwSTUCVd",
			"User credentials have been validated. Virtual Machine Server has been created successfully.");

	// Dialog labels
	String LBc_VMServer_Host_Name =
		ResourceTranslator.translateDefaultBundle(
			"JnBvmwL_VMSN",
			"Virtual Machine Server Name:");

	/**
	 * The trailing "|T" uses the same suffix form as the menu label with a mnemonic further down.
	 */
	String LBc_VMServer_Host_Type =
		ResourceTranslator.translateDefaultBundle(
			"JnBvmwL_VMTy",
			"Virtual Machine Server Type:|T");

	// Error messages and format fields
	String ERRORMSG_INVALID_VM_SERVER =
		ResourceTranslator.translateDefaultBundle(
			"JnBvmwERIvms",
			"Invalid host name specified. Please specify a valid virtual machine server.");
	/**
	 * Message of the optional veto raised when the console tries to change state while a change
	 * dialog is visible.
	 */
	String ERROR_Change_VMS_dialog_open =
		ResourceTranslator.translateDefaultBundle(
			"JnBvmwERcvmo",
			"Change virtual machine server window is currently open.");
	/**
	 * {0} takes the total row count and {1} the number of selected rows; with 5 rows and 2
	 * selected the default text reads "5 Virtual Machine server(s) (2 selected)".
	 */
	String FMT_VMServer_Selected =
		ResourceTranslator.translateDefaultBundle(
			"JnBvmwFMTvmS",
			"{0} Virtual Machine server(s) ({1} selected)");
	String FMT_New_VMServer_Selected =
		ResourceTranslator.translateDefaultBundle(
			"JnBvmwFMTvmN",
			"New Virtual Machine Server - {0}");
	String FMT_Change_VMServer_Selected =
		ResourceTranslator.translateDefaultBundle(
			"JnBvmwFMTvmC",
			"Change Virtual Machine Server - {0}");

	// Menu item labels with mnemonics
	String MNe_New_VMServer_Host =
		ResourceTranslator.translateDefaultBundle(
			"JnBvmwM.0001",
			"New Virtual Machine Server...|N");

	// Images

	/** Icon of a NAS array head row; the disk array host icon, as no NAS head image is shipped. */
	String GFs_NAS_Array_Head = vrts.nbu.admin.common.LocalizedConstants.GFs_Disk_Array_Host;

}
