/*
 * Declares the translated strings for the disk array host screens.
 * ResourceTranslator.translateDefaultBundle resolves each constant once, when the interface
 * initialises, from a bundle key, with the English text as the fallback. Because the interface
 * extends the parent credentials interface, classes here reach both sets of names, such as BT_OK,
 * through one type.
 */
package vrts.nbu.admin.devicemgmt.credentials.diskarrayhosts;

import vrts.shared.utilities.ResourceTranslator;

public interface LocalizedConstants extends vrts.nbu.admin.devicemgmt.credentials.LocalizedConstants
{
	public static final String DG_DELETE_DISK_ARRAY_HOST = ResourceTranslator.translateDefaultBundle("JnBdahDGddah", "Delete Disk Array Host");
	public static final String ST_Deleting_following_disk_array_hosts = ResourceTranslator.translateDefaultBundle("JnBdahSTdDAH", "The selected disk array hosts will be deleted from the CyviRa configuration.");	
	public static final String ST_sure_to_delete_disk_array_hosts  = ResourceTranslator.translateDefaultBundle("JnBdahSTqdDA","Are you sure you want to delete the following disk array hosts?");
	/**
	 * Fills index 0 of the dialog's storage server combo, ahead of the fetched host names.
	 */
	public static final String ST_Select_a_Disk_Array_Host_Type = ResourceTranslator.translateDefaultBundle("JnBdahSTSDAT", "<< Select a Disk Array Host Type >>");
	/**
	 * Passed as both constructor arguments of the placeholder DiskArrayInfo at entry 0 of the
	 * array type combo, before and after the supported list arrives.
	 */
	public static final String ST_Select_a_Disk_Array_Type = ResourceTranslator.translateDefaultBundle("JnBdahSTD_AT", "<< Array Type >>");
	public static final String ERROR_Change_DAH_dialog_open = ResourceTranslator.translateDefaultBundle("JnBdahERcdao", "Change disk array host window is currently open.");
	/**
	 * Shown after a host is added or changed; the blank line splits it into two paragraphs.
	 */
	public static final String ST_RESTART_SERVICES_REQUIRED = ResourceTranslator.translateDefaultBundle("JnBdahSTReSr", "These credentials may not take effect until daemons or services are restarted on the master server and any media servers that will use this Disk Array.\n\nThey will also not take effect on currently active jobs or utilities.");	
	public static final String LBc_Storage_server = ResourceTranslator.translateDefaultBundle("JnBdahLa_sts", "Storage Server");
	public static final String LBc_Array_Type = ResourceTranslator.translateDefaultBundle("JnBdahLa_aty", "Array Type");
	public static final String LBc_Disk_Array_Host = ResourceTranslator.translateDefaultBundle("JnBdahLadaho", "Disk Array Host:");	
	public static final String LBc_Disk_Array_Host_Name = ResourceTranslator.translateDefaultBundle("JnBdahLadahn", "Disk Array host name:");	
	public static final String LBc_Disk_Array_Host_Type = ResourceTranslator.translateDefaultBundle("JnBdahLadaht", "Disk Array Host Type:|T");	
	public static final String LB_Connect_Using_Port_Number = ResourceTranslator.translateDefaultBundle("JnBdahLadpon", "Connect using Port number|M");
	public static final String ERRORMSG_INVALID_DISK_ARRAY_HOST  = ResourceTranslator.translateDefaultBundle("JnBdevERIDAH","Disk array host name is required.");
	/**
	 * These column headers for DiskArrayHostsTableModel, together with CH_Port, pair by position
	 * with its column IDs.
	 */
	public static final String CH_Disk_Array_Host = ResourceTranslator.translateDefaultBundle("JnBdahCH_dah","Disk Array Host");
	public static final String CH_Disk_Array_Type = ResourceTranslator.translateDefaultBundle("JnBdahCHDaht","Disk Array Type");
}
