/*
 * Holds user-visible strings for the disk pool screens, each built by
 * ResourceTranslator.translateDefaultBundle from a key and English text. Interface fields are
 * implicitly public static final, so each lookup runs once when the interface is initialized, and
 * implementers such as the inventory dialog use the constants by bare name. Because it extends the
 * device management constants, implementers see both sets.
 */
package vrts.nbu.admin.devicemgmt.diskgroup;

import vrts.shared.utilities.ResourceTranslator;

public interface LocalizedConstants
extends vrts.nbu.admin.devicemgmt.LocalizedConstants {

	

	/**
	 * Instruction text shown at the top of the inventory dialog.
	 */
	public static String LB_InventoryDGInstruction = ResourceTranslator.translateDefaultBundle( "JnBdisLBindg",
		"Select the SAN disk pool you would like to inventory and click the Start Inventory button." );

	public static String DG_Change_Disk_Group = ResourceTranslator.translateDefaultBundle( "JnBdisDGchdg",
		"Change Disk Pool" );
	
	public static String DG_Update_Disk_Volume = ResourceTranslator.translateDefaultBundle( "JnBdisDGupdv",
		"Update Disk Volume" );
	
	/**
	 * Title of the inventory dialog, passed to BaseDialog by the dialog's constructor.
	 */
	public static String DG_Inventory_Disk_Group = ResourceTranslator.translateDefaultBundle( "JnBdisDGindg",
		"Inventory Disk Pool" );
	
	public static String DG_DELETE_DISK_GROUP = ResourceTranslator.translateDefaultBundle( "JnBdisDGdlDG",
		"Delete Disk Pool" );

	public static String DG_DELETE_MEDIA_SERVERS = ResourceTranslator.translateDefaultBundle( "JnBdisDGdlMS",
		"Delete Media Servers" );

	//ERROR MESSAGES//
    public static String ERROR_NoAdditionalMediaServers = ResourceTranslator.translateDefaultBundle ( "JnBdisERnoms",
		"No other media servers are available."  );

    /**
     * Shown when the change disk pool window is already open.
     */
    public static String ERROR_Change_DG_dialog_open =  ResourceTranslator.translateDefaultBundle( "JnBdisERcdgo",
		"Change disk pool window is currently open." );

    /**
     * Shown when the inventory disk pool window is already open.
     */
    public static String ERROR_Inventory_DG_dialog_open =  ResourceTranslator.translateDefaultBundle( "JnBdisERidgo",
		"Inventory disk pool window is currently open." );
    
    public static String ERROR_AtLeast_One_StorageServer = ResourceTranslator.translateDefaultBundle ( "JnBdisERAdgs",
		"DiskPool Storage Servers must contain at least one storage server." );

    // Status Message
    public static String ST_Deleting_following_disk_groups =  ResourceTranslator.translateDefaultBundle(  "JnBdisSTdlDG",
		"The selected disk pools will be deleted from the CyviRa configuration." );
    
    /**
     * The text spans two source lines but is a single string.
     */
    public static String ST_Are_you_sure_to_delete_following_disk_groups = 
		ResourceTranslator.translateDefaultBundle( "JnBdisSTqdDG",
			"Are you sure you want to delete the following disk pools?" );

    public static String ST_deleting_media_servers =  ResourceTranslator.translateDefaultBundle(  "JnBdisSTdlMS",
		"Removal of media servers from the disk pool will also affect dependent storage units. Click 'Yes' to continue.");
    
    /**
     * Contains a {0} placeholder that the caller has to fill in.
     */
    public static String DG_Change_Disk_Group_1 = ResourceTranslator.translateDefaultBundle( "JnBdsDGchdg1",
    	"Change Disk Pool {0}" );

	public static String DG_Change_StorageServer_Selection = ResourceTranslator.translateDefaultBundle( "JnBdsDGchsts",
		"Change Storage Server Selection");
	
	public static String LB_AvailableStorageServers = ResourceTranslator.translateDefaultBundle("JnBdsDGAvlSS",
		"Available Storage Servers");
	
	public static String LB_DiskPoolStorageServers = ResourceTranslator.translateDefaultBundle("JnBdsDGdpStS",
		"Disk Pool Storage Servers");
}
