/*
 * Supplies the media-management screens with localized menu texts, column headings, labels,
 * questions, error messages, format patterns and image locations, all held as constants of an
 * interface that extends MMLocalizedConstants so that implementing or importing classes can read
 * them by simple name. Each string is the result of calling
 * ResourceTranslator.translateDefaultBundle with a resource key and an English text, and the URL
 * constants are then built from the image-path strings with SharedUtil.getURL. None of these
 * values is a compile-time constant, so every initializer runs once, in textual order, the first
 * time any field of the interface is read, and the values stay fixed for the life of the loaded
 * interface after that. If any of those calls throws during that first access, initialization
 * fails with ExceptionInInitializerError and every later access to the interface fails as well.
 */
package vrts.nbu.admin.mediamgmt2;

import java.net.URL;

import vrts.nbu.admin.MMLocalizedConstants;
import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/**
 * This class provides a simple way to reference internationalized media
 * management gui strings from the code
 *
 *
 * @see         vrts.shared.utilities.ResourceTranslator
 */

public interface LocalizedConstants extends MMLocalizedConstants {

    /**
     * The English text has a label, a bar, and then a single letter that occurs in the label ("E"
     * in "Eject"). The menu texts below use the same bar-separated layout, and a few add a third
     * part after a second bar. Each entry has its own resource key, so a translation can change
     * the letter for one entry without touching any other.
     */
    String MN_Eject_Volume_From_Robot      = ResourceTranslator.translateDefaultBundle("JnBmedMN0001","Eject Volumes From Robot...|E" );

    /**
     * These entries follow the same label-bar-letter layout. Volumes and New Volumes also carry a
     * third part, "control N", after a second bar. Every label ends in an ellipsis except
     * Rescan/Update Barcodes, which has no space before its bar.
     */
    String MNe_Volumes                     = ResourceTranslator.translateDefaultBundle( "JnBmedM.1001","Volumes...|V|control N" );
    String MNe_Volume_Pool                 = ResourceTranslator.translateDefaultBundle( "JnBmedM.1002","Volume Pool...|P" );
    String MNe_New_Volumes                 = ResourceTranslator.translateDefaultBundle( "JnBmedM.1003","New Volumes...|N|control N" );
    /**
     * These two constants have the same label, "New Volume Pool...", but end in different letters,
     * N and P, and are read through different keys. A caller can therefore pick whichever letter
     * it needs, and a translation can give each one its own text.
     */
    String MNe_New_Volume_Pool             = ResourceTranslator.translateDefaultBundle( "JnBmedM.1004","New Volume Pool...|N" );
    String MNe_New_Volume_Pool_P             = ResourceTranslator.translateDefaultBundle( "JnBmedM.1011","New Volume Pool...|P" );
    String MNe_Change_Volume_Group         = ResourceTranslator.translateDefaultBundle( "JnBmedM.1005","Change Volume Group...|C" );
    String MNe_Change_Media_Owner          = ResourceTranslator.translateDefaultBundle( "JnBmedchnOwn","Change Media Owner...|H" );
    /**
     * Freeze, Unfreeze, Suspend and Unsuspend end in the letters F, U, S and P, so all four of
     * this set are different. Unsuspend takes P rather than U, because U already belongs to
     * Unfreeze. If you translate or edit this set, keep the four letters apart from one another.
     */
    String MNe_Freeze_Media                = ResourceTranslator.translateDefaultBundle( "JnBmedfremed","Freeze...|F" );
    String MNe_UNFreeze_Media              = ResourceTranslator.translateDefaultBundle( "JnBmedunfrem","Unfreeze...|U" );
    String MNe_Suspend_Media               = ResourceTranslator.translateDefaultBundle( "JnBmedsusmed","Suspend...|S" );
    String MNe_UNSuspend_Media             = ResourceTranslator.translateDefaultBundle( "JnBmedunsusm","Unsuspend...|P" );
    String MNe_Rescan_Update_Barcodes      = ResourceTranslator.translateDefaultBundle( "JnBmedM.1007","Rescan/Update Barcodes...|R");
    String MNe_Label                       = ResourceTranslator.translateDefaultBundle( "JnBmedM.1008","Label...|B" );
    String MNe_Long_Erase                  = ResourceTranslator.translateDefaultBundle( "JnBmedM.1009","Long Erase...|A" );
    String MNe_Quick_Erase                 = ResourceTranslator.translateDefaultBundle( "JnBmedM.1010","Quick Erase...|Q" );


    /**
     * The heading texts from here on are plain words. They have no bar and no placeholder, so they
     * can be shown as they are, with no formatting step. CH_Pool and CH_Pool_Name both read
     * "Volume Pool" in English but use separate keys, so a translation may make them differ.
     */
    String CH_Host                       = ResourceTranslator.translateDefaultBundle("JnBmedCH0000","Host");
    String CH_Pool                       = ResourceTranslator.translateDefaultBundle("JnBmedCH0001","Volume Pool");
    String CH_Volume_Expiration          = ResourceTranslator.translateDefaultBundle("JnBmedCH0002","Volume Expiration");
    String CH_Cleanings_Remaining        = ResourceTranslator.translateDefaultBundle("JnBmedCH0003","Cleanings Remaining");
    String CH_nMounts                    = ResourceTranslator.translateDefaultBundle("JnBmedCH0004","Mounts");
    String CH_Time_Assigned              = ResourceTranslator.translateDefaultBundle("JnBmedCH0005","Time Assigned");
    String CH_Robot_Host                 = ResourceTranslator.translateDefaultBundle("JnBmedCH0006","Robot Control Host");
    String CH_Slot                       = ResourceTranslator.translateDefaultBundle("JnBmedCH0008","Slot");
    String CH_Side                       = ResourceTranslator.translateDefaultBundle("JnBmedCH0009","Side");
    String CH_Created                    = ResourceTranslator.translateDefaultBundle("JnBmedCH0010","Created");
    String CH_Last_Mount                 = ResourceTranslator.translateDefaultBundle("JnBmedCH0011","Last Mount");
    String CH_First_Mount                = ResourceTranslator.translateDefaultBundle("JnBmedCH0012","First Mount");
    String CH_Partner                    = ResourceTranslator.translateDefaultBundle("JnBmedCH0013","Partner");
    String CH_Location                   = ResourceTranslator.translateDefaultBundle("JnBmedCH0014","Location");
    /**
     * Several declarations here wrap the English argument onto a second source line. That is only
     * layout: each value is still one single-line string, with the key on the first line and the
     * text on the next.
     */
    String CH_Pool_Name                  = ResourceTranslator.translateDefaultBundle("JnBmedCH0015",
                                                                  "Volume Pool");
    String CH_Number                     = ResourceTranslator.translateDefaultBundle("JnBmedCH0016",
                                                                  "Number");
    String CH_Group                      = ResourceTranslator.translateDefaultBundle("JnBmedCH0017",
                                                                  "Group");
    String CH_Group_Name                 = ResourceTranslator.translateDefaultBundle("JnBmedCH0018",
                                                                  "Volume Group");
    String CH_Count                      = ResourceTranslator.translateDefaultBundle("JnBmedCH0019",
                                                                  "Volume Count");
    String CH_Session_ID                 = ResourceTranslator.translateDefaultBundle("JnBmedCH0020",
                                                                  "Session ID");
    String CH_Vault                      = ResourceTranslator.translateDefaultBundle("JnBmedCH0021",
                                                                  "Vault Name");
    String CH_Date_Vaulted               = ResourceTranslator.translateDefaultBundle("JnBmedCH0022",
                                                                  "Date Vaulted");
    String CH_Return_Date                = ResourceTranslator.translateDefaultBundle("JnBmedCH0023",
                                                                  "Return Date");
    String CH_Vault_Slot                 = ResourceTranslator.translateDefaultBundle("JnBmedCH0024",
                                                                  "Vault Slot");
    String CH_Vault_Container_ID         = ResourceTranslator.translateDefaultBundle("JnBmedCH0025",
                                                                  "Vault Container ID");
    String CH_Scratch                    = ResourceTranslator.translateDefaultBundle("JnBmedCH0026",
                                                                  "Scratch");
    String CH_Catalog_Backup             = ResourceTranslator.translateDefaultBundle("JnBmedCH0027",
                                                                  "Catalog Backup");
    /**
     * Unlike the capitalized headings around it, the English text here is in sentence case. The
     * key also breaks the numbered pattern of its neighbours, so keep the key exactly as written
     * when you edit the text. Otherwise the lookup uses a key that no translation supplies.
     */
    String CH_Max_Partially_Full_Media   = ResourceTranslator.translateDefaultBundle( "JnBmedCHMaxP", "Max partially full media");
    String CH_Origin_Host                = ResourceTranslator.translateDefaultBundle("JnBmedCH0028",
                                                                  "Origin Host");
    String CH_Application                = ResourceTranslator.translateDefaultBundle("JnBmedCH0029",
                                                                  "Application");
    String CH_Media_Status               = ResourceTranslator.translateDefaultBundle("JnBmedCH0030",
                                                                  "Media Status");

    /**
     * This heading and Last Write Host use keys outside the numbered heading series. Like every
     * other entry, their values are still resolved once, when the interface is initialized.
     */
    String CH_Server_Group               = ResourceTranslator.translateDefaultBundle("JnBservergrp", "Server Group");

    String CH_Last_Write_Host            = ResourceTranslator.translateDefaultBundle("JnBlastwrths",
                                                                  "Last Write Host");
    /**
     * These headings describe image and read/write details of media: valid images, data
     * expiration, last written and last read times, conflicts, kilobytes and restore counts. All
     * are plain text, with no placeholder.
     */
    String CH_Valid_Images               = ResourceTranslator.translateDefaultBundle("JnBmedCH0031",
                                                                  "Valid Images");
    String CH_Data_Expiration            = ResourceTranslator.translateDefaultBundle("JnBmedCH0032",
                                                                  "Data Expiration");
    String CH_Last_Written               = ResourceTranslator.translateDefaultBundle("JnBmedCH0033",
                                                                  "Last Written");
    String CH_Last_Read                  = ResourceTranslator.translateDefaultBundle("JnBmedCH0034",
                                                                  "Last Read");
    String CH_Conflicts                  = ResourceTranslator.translateDefaultBundle("JnBmedCH0035",
                                                                  "Conflicts");
    String CH_Kilobytes                  = ResourceTranslator.translateDefaultBundle("JnBmedCH0036",
                                                                  "Kilobytes");
    String CH_Number_of_Restores         = ResourceTranslator.translateDefaultBundle("JnBmedCH0037",
                                                                  "Number of Restores");
    String CH_Images                     = ResourceTranslator.translateDefaultBundle("JnBmedCH0038",
                                                                  "Images");

    /**
     * These short sentences describe actions on "the selected items". They are plain text with no
     * placeholders and no bar, so they carry no trailing letter as the menu entries do.
     */
    String TT_Change_the_selected_items      = ResourceTranslator.translateDefaultBundle("JnBmedTT__01",
                                                                      "Change the selected items");
    String TT_Move_the_selected_items        = ResourceTranslator.translateDefaultBundle("JnBmedTT__02",
                                                                      "Move the selected items");
    String TT_Delete_the_selected_items      = ResourceTranslator.translateDefaultBundle("JnBmedTT__03",
                                                                      "Delete the selected items");
    String TT_Label                          = ResourceTranslator.translateDefaultBundle("JnBmedTT__04",
                                                                      "Label the selected items");
    String TT_Long_Erase                           = ResourceTranslator.translateDefaultBundle("JnBmedTT__05","Long Erase the selected items" );
    String TT_Quick_Erase                          = ResourceTranslator.translateDefaultBundle("JnBmedTT__06","Quick Erase the selected items" );


    /**
     * These values are resource paths, relative and with no leading slash, to GIF images. They
     * pass through translateDefaultBundle just as the text does, so whatever string comes back for
     * the key is the path that gets used, and that includes the URLs derived below.
     */
    String GF_media_wizard         =  ResourceTranslator.translateDefaultBundle( "JnBmedGF3001","vrts/nbu/images/waterConfMedia.gif" );
    String GF_tape_eject_anim        = ResourceTranslator.translateDefaultBundle("JnBmedGF3005","vrts/nbu/images/tapejectanim.gif" );
    /**
     * This path points into a different package's image directory from the rest, which mostly sit
     * under vrts/nbu/images. If that directory moves, this entry must change too.
     */
    String GF_info                      = ResourceTranslator.translateDefaultBundle("JnBmedGF3007","vrts/nbu/admin/reports2/images/BackupStatusL.gif" );
    String GF_Long_Erase               = ResourceTranslator.translateDefaultBundle("JnBmedGF3008","vrts/nbu/images/Long-Erase_16.gif" );
    String GF_Quick_Erase              = ResourceTranslator.translateDefaultBundle("JnBmedGF3009","vrts/nbu/images/Short-Erase_16.gif" );
    String GF_Label_Volume             = ResourceTranslator.translateDefaultBundle("JnBmedGF3010","vrts/nbu/images/Label-Volume_16.gif" );
    String GF_robot             = ResourceTranslator.translateDefaultBundle("JnBmedGF2002","vrts/nbu/images/mediamgmtrobots.gif" );
    String GF_move_volume             = ResourceTranslator.translateDefaultBundle("JnBmedGF2003","vrts/nbu/images/mediamgmtmoves.gif" );
    String GF_new_volume_pool       = ResourceTranslator.translateDefaultBundle("JnBmedGF2005","vrts/nbu/images/newvolpools.gif" );
    String GF_robot_inventory        = ResourceTranslator.translateDefaultBundle("JnBmedGF2007","vrts/nbu/images/robotinventorys.gif" );
    String GF_change_volume_group    = ResourceTranslator.translateDefaultBundle("JnBmedGF2011","vrts/nbu/images/changevolgrps.gif" );
    String GF_change_media_owner     = ResourceTranslator.translateDefaultBundle("JnBmedGFcnow","vrts/nbu/images/ChangeMediaOwner_gif_16.gif" );
    String GF_freeze_media           = ResourceTranslator.translateDefaultBundle("JnBmedGFfree","vrts/nbu/images/FreezeMedia_16.gif" );
    String GF_unfreeze_media         = ResourceTranslator.translateDefaultBundle("JnBmedGFunfr","vrts/nbu/images/UNFreezeMedia_16.gif" );
    String GF_suspend_media           = ResourceTranslator.translateDefaultBundle("JnBmedGFsusp","vrts/nbu/images/SuspendMedia_16.gif" );
    String GF_unsuspend_media          = ResourceTranslator.translateDefaultBundle("JnBmedGFunsu","vrts/nbu/images/UNSuspendMedia_16.gif" );
    String GF_volume                   = ResourceTranslator.translateDefaultBundle("JnBmedGF2012","vrts/nbu/images/tapes.gif" );
    String GF_rescan_update_barcodes   = ResourceTranslator.translateDefaultBundle("JnBmedGF2013","vrts/nbu/images/rescanUpdateBarcodes.gif" );
    String GF_volume_conflict        = ResourceTranslator.translateDefaultBundle("JnBmedGF2014","vrts/nbu/images/VolumeLogConflict_16.gif" );
    String GF_eject_volume       = ResourceTranslator.translateDefaultBundle("JnBmedGF2015","vrts/nbu/images/ejectvolumes.gif" );
    /**
     * This image is an animation, as is the tape-eject entry above. Neither one, nor the wizard,
     * volume and volume-conflict images, has a URL counterpart below. Code that needs those images
     * has to resolve the path string itself.
     */
    String GFl_refresh_anim          = ResourceTranslator.translateDefaultBundle("JnBmedGl2000","vrts/nbu/images/refresh-anim-32.gif" );

    /**
     * Each URL is computed once, at interface initialization, from the matching path constant
     * declared above. These declarations must stay below those constants: a simple-name forward
     * reference to a field in an interface initializer does not compile. The result for each URL
     * is whatever SharedUtil.getURL returns for that path.
     */
    URL URL_GF_move_volume        = SharedUtil.getURL( GF_move_volume );
    URL URL_GF_new_volume_pool      = SharedUtil.getURL( GF_new_volume_pool );
    URL URL_GF_robot                  = SharedUtil.getURL( GF_robot );
    URL URL_GF_change_volume_group    = SharedUtil.getURL( GF_change_volume_group );
    URL URL_GF_change_media_owner     = SharedUtil.getURL( GF_change_media_owner );
    URL URL_GF_freeze_media            = SharedUtil.getURL( GF_freeze_media );
    URL URL_GF_unfreeze_media          = SharedUtil.getURL( GF_unfreeze_media );
    URL URL_GF_suspend_media          = SharedUtil.getURL( GF_suspend_media );
    URL URL_GF_unsuspend_media         = SharedUtil.getURL( GF_unsuspend_media );
    URL URL_GF_rescan_update_barcodes  = SharedUtil.getURL( GF_rescan_update_barcodes );
    URL URL_GF_robot_inventory          = SharedUtil.getURL( GF_robot_inventory );
    URL URL_GF_eject_volume         = SharedUtil.getURL( GF_eject_volume );
    URL URL_GF_info                     = SharedUtil.getURL( GF_info );

    /**
     * These three URLs take their paths from the constants with capitalized names, GF_Long_Erase,
     * GF_Quick_Erase and GF_Label_Volume, while the URL fields themselves use lowercase names.
     * Search by the path constant when you trace where an image comes from.
     */
    URL URL_GF_long_erase = SharedUtil.getURL( GF_Long_Erase );
    URL URL_GF_quick_erase = SharedUtil.getURL( GF_Quick_Erase);
    URL URL_GF_label_volume = SharedUtil.getURL( GF_Label_Volume );

    /**
     * Button texts use the same layout as the menu entries: a label, a bar, and a letter from the
     * label ("E" in "Eject", "L" in "Load Rules").
     */
    String BT_Eject                = ResourceTranslator.translateDefaultBundle("JnBmedBT0000","Eject|E" );

    String BT_Load_Rules           = ResourceTranslator.translateDefaultBundle("JnBmedBT0001",
                                                            "Load Rules|L" );

    /**
     * Each label in this group ends with a colon. That sets them apart from the LB_ group further
     * down, whose texts have no trailing colon.
     */
    String LBc_Partner_ID              = ResourceTranslator.translateDefaultBundle("JnBmedL.0000",
                                                                "Partner ID:" );
    String LBc_Number_of_platters      = ResourceTranslator.translateDefaultBundle("JnBmedL.0001",
                                                                "Number of platters:" );
    String LBc_Label_media             = ResourceTranslator.translateDefaultBundle("JnBmedL.0002",
                                                                "Label optical media:" );
    String LBc_Volumes_to_move         = ResourceTranslator.translateDefaultBundle("JnBmedL.0003",
                                                                "Volumes to move:" );
    String LBc_First_slot_number       = ResourceTranslator.translateDefaultBundle("JnBmedL.0004",
                                                                "First slot number:" );
    String LBc_Number_of_volumes       = ResourceTranslator.translateDefaultBundle("JnBmedL.0005",
                                                                "Number of volumes:" );
    String LBc_First_media_ID          = ResourceTranslator.translateDefaultBundle("JnBmedL.0006",
                                                                "First media ID:" );
    String LBc_Media_ID_naming_style   = ResourceTranslator.translateDefaultBundle("JnBmedL.0007",
                                                                "Media ID naming style:" );
    String LBc_New_volume_group_name   = ResourceTranslator.translateDefaultBundle("JnBmedL.0008",
                                                                "New volume group name:" );
    /**
     * The declaration is split across lines only for layout. The value is still a single string
     * with no line breaks, and it ends with a colon like the rest of its group.
     */
    String LBc_Change_volume_group_for_the_following_volumes
        = ResourceTranslator.translateDefaultBundle("JnBmedL.0009",
                                 "Change volume group for the following volumes:" );

    /**
     * Despite its constant name, the English text is only "Volumes:". It is the colon-terminated
     * label, and the long explanation lives in LB_Rescan_update_barcodes_explanation.
     */
    String LBc_Rescan_update_barcodes            = ResourceTranslator.translateDefaultBundle("JnBmedL.0011",
                                                                          "Volumes:" );
    String LBc_Rescan_update_results             = ResourceTranslator.translateDefaultBundle("JnBmedL.0012",
                                                                          "Rescan/update results:" );
    String LBc_Media_Server                      = ResourceTranslator.translateDefaultBundle("JnBmedL.0013",
                                                                          "Media Server:" );


    /**
     * The labels from here on have no trailing colon. A few, such as the media-server prompts and
     * the rescan explanations, are full paragraphs rather than short labels.
     */
    String LB_Media_description          = ResourceTranslator.translateDefaultBundle("JnBmedLB0001",
                                                                  "Media description");
    String LB_Expiration_date            = ResourceTranslator.translateDefaultBundle("JnBmedLB0002",
                                                                  "Expiration date");
    String LB_New_pool                   = ResourceTranslator.translateDefaultBundle("JnBmedLB0003",
                                                                  "New pool");
    String LB_New_count                  = ResourceTranslator.translateDefaultBundle("JnBmedLB0004",
                                                                  "New count");
    String LB_Number_of_cleanings_remaining = ResourceTranslator.translateDefaultBundle("JnBmedLB0005",
                                                                     "Number of cleanings remaining");
    /**
     * These five texts describe media ID naming styles, and in each one the letters plus the
     * digits add up to six: 0+6, 1+5, 2+4, 3+3 and 4+2. The actual validation is not in this
     * interface, so if you change a text here, keep it matching that rule.
     */
    String LB_0_characters_and_6_digits  = ResourceTranslator.translateDefaultBundle("JnBmedLB0006",
                                                                  "0 characters and 6 digits");
    String LB_1_character_and_5_digits   = ResourceTranslator.translateDefaultBundle("JnBmedLB0007",
                                                                  "1 character and 5 digits");
    String LB_2_characters_and_4_digits  = ResourceTranslator.translateDefaultBundle("JnBmedLB0008",
                                                                  "2 characters and 4 digits");
    String LB_3_characters_and_3_digits  = ResourceTranslator.translateDefaultBundle("JnBmedLB0009",
                                                                  "3 characters and 3 digits");
    String LB_4_characters_and_2_digits  = ResourceTranslator.translateDefaultBundle("JnBmedLB0010",
                                                                  "4 characters and 2 digits");
    /**
     * These three are full sentences about the robotic library, injecting through the media access
     * port and verifying the label. The middle constant's name says "mailslot" while its text says
     * "media access port". Search by the constant name, not by the English words.
     */
    String LB_Volume_is_in_a_robotic_library = ResourceTranslator.translateDefaultBundle("JnBmedLB0011",
                                                                      "Volume is in a robotic library");
    String LB_Inject_volume_into_robot_via_mailslot = ResourceTranslator.translateDefaultBundle("JnBmedLB0012",
                                                                             "Inject volume into robot via the media access port");
    String LB_Verify_label               = ResourceTranslator.translateDefaultBundle("JnBmedLB0013",
                                                                  "Verify media label before performing operation");

    /**
     * This text and LB_Enter_server below differ only in "media server" versus "server". Each has
     * its own key, so a change to one does not reach the other.
     */
    String LB_Enter_media_server = ResourceTranslator.translateDefaultBundle("JnBmedLB0014",
                                                                          "Please enter a media server to handle the request.  The media server would be a host connected to a drive of the appropriate density.");
    /**
     * The two literals joined with + form a compile-time constant, so the second argument is one
     * string. Its "\n\n" puts a blank line between paragraphs, and the text ends after "the
     * barcode. " with a trailing space.
     */
    String LB_Rescan_update_barcodes_explanation = ResourceTranslator.translateDefaultBundle("JnBmedLB0015",
                                                                          "This operation checks the barcodes of selected volumes in a robot and updates the Enterprise Media Manager database to agree with the robot contents.\n\nUse this operation only to fill in barcodes that are missing from the Enterprise Media Manager database. For example, if you added a new volume but did not insert it into the robot, the configuration will not include the " +
                                                                          "barcode. ");
    /**
     * This text continues the explanation from the previous constant; it opens with "In this
     * case". Shown after it, the two read as one passage, and shown without it, the opening refers
     * to nothing.
     */
    String LB_Rescan_update_barcodes_explanation2 = ResourceTranslator.translateDefaultBundle("JnBmedLB0016",
                                                                           "In this case, perform a rescan of the barcodes to fill in the missing barcode.  Do not use this operation to try and correct an Enterprise Media Manager database entry that shows an incorrect media ID in a slot. In this case, you must update the configuration by moving the volumes (see Move Volumes) or by updating the robot as explained in Update Volume Configuration (see Help).");
    String LB_Permit_only_host_to_access_pool = ResourceTranslator.translateDefaultBundle("JnBmedLB0017",
                                                                          "Permit only the specified host to access volumes in the pool.");
    String LB_Destination = ResourceTranslator.translateDefaultBundle("JnBmedLB0018",
                                                                       "Destination");
    /**
     * These are the platter-side versions of the naming styles. Each has one fewer digit than the
     * plain style with the same letter count and adds one side character, so every total is still
     * six: 0+5+1, 1+4+1, 2+3+1, 3+2+1 and 4+1+1.
     */
    String LB_0_characters_5_digits_platterside = ResourceTranslator.translateDefaultBundle("JnBmedLB0019",
                                                                         "0 characters, 5 digits, 1 char platterside");
    String LB_1_character_4_digits_platterside = ResourceTranslator.translateDefaultBundle("JnBmedLB0020",
                                                                         "1 character, 4 digits, 1 char platterside");
    String LB_2_characters_3_digits_platterside = ResourceTranslator.translateDefaultBundle("JnBmedLB0021",
                                                                          "2 characters, 3 digits, 1 char platterside");
    String LB_3_characters_2_digits_platterside = ResourceTranslator.translateDefaultBundle("JnBmedLB0022",
                                                                          "3 characters, 2 digits, 1 char platterside");
    String LB_4_characters_1_digit_platterside = ResourceTranslator.translateDefaultBundle("JnBmedLB0023",
                                                                         "4 characters, 1 digits, 1 char platterside");
    /**
     * Unlike the column heading CH_Max_Partially_Full_Media, this label is a full sentence ending
     * in a period, and it uses a separate key.
     */
    String LB_Max_Num_Partially_Full           =  ResourceTranslator.translateDefaultBundle("JnBmaxparful",
                                                                          "Maximum number of partially full media.");

    String LB_Enter_server = ResourceTranslator.translateDefaultBundle("JnBmedLB0025",
                                                                          "Please enter a server to handle the request.  The server would be a host connected to a drive of the appropriate density.");
    /**
     * These labels are plain text with no colon and no placeholder: a heading for operation
     * results and the name of the catalog backup pool.
     */
    String LB_Operation_results = ResourceTranslator.translateDefaultBundle("JnBmedLB0026",
                                                                          "Operation results");
    String LB_Catalog_backup_pool = ResourceTranslator.translateDefaultBundle("JnBmedLB0027",
                                                                          "Catalog backup pool");


    /**
     * "Media" and "Errors" are single-word labels read through their own keys, so they can be
     * translated apart from the headings with similar wording.
     */
    String LB_Media = ResourceTranslator.translateDefaultBundle("JnBmedLB0035",
                                                                          "Media");
    String LB_Errors = ResourceTranslator.translateDefaultBundle("JnBmedLB0036",
                                                                          "Errors");
    /**
     * The "\n\n" splits the warning from the prompt. The prompt refers to a button labelled Yes,
     * so the dialog that shows this text must offer a Yes choice for the wording to make sense.
     */
    String LB_Warning_This_action = ResourceTranslator.translateDefaultBundle("JnBmedLB0037",
                                                                          "WARNING. This action is irreversible and any data will be permanently lost from this media and no longer available for restore or import.\n\nClick Yes to continue with this operation.");

    /**
     * The single "\n" breaks fix the line wrapping inside the message, and "\n\n" leaves a blank
     * line before the last paragraph. A translation must supply its own breaks, because the text
     * is shown as it stands, not reflowed.
     */
    String LB_The_operation_has_started = ResourceTranslator.translateDefaultBundle("JnBmedLB0038",
                                                                          "The operation has started.\nUse Activity Monitor to view progress.\n\nIf the media server is not in the CyviRa\nconfiguration currently being administered,\nthe job may not appear in the Activity Monitor.");

    /**
     * These questions end with a question mark and have no placeholders. Their wording speaks of
     * "the following" items, so the list of items has to be shown beside the text.
     */
    String STq_Delete_the_following_volumes = ResourceTranslator.translateDefaultBundle("JnBmedSTq001",
                                                                       "Delete the following volumes?");
    String STq_Eject_volume_from_robot_via_mailslot = ResourceTranslator.translateDefaultBundle("JnBmedSTq002",
                                                                       "Eject volume from robot via the media access port?");
    /**
     * The outport variant and the two inject variants below share their English text with the
     * mailslot versions. Their keys differ, so a translation can still word each one its own way.
     */
    String STq_Eject_volume_from_robot_via_outport = ResourceTranslator.translateDefaultBundle("JnBmedSTq003",
                                                                             "Eject volume from robot via the media access port?");
    String STq_Inject_volume_into_robot_via_mailslot = ResourceTranslator.translateDefaultBundle("JnBmedSTq004",
                                                                             "Inject volume into robot via the media access port?");
    String STq_Inject_volume_into_robot_via_inport = ResourceTranslator.translateDefaultBundle("JnBmedSTq005",
                                                                             "Inject volume into robot via the media access port?");
    String STq_Inject_volume_into_robot_via_entry_port  = ResourceTranslator.translateDefaultBundle("JnBmedSTq006",
                                                                                 "Inject volume into robot via the media access port?");
    String STq_Delete_the_following_volume_groups = ResourceTranslator.translateDefaultBundle("JnBmedSTq007",
                                                                       "Delete the following volume groups?");
    String STq_Delete_the_following_volume_pools = ResourceTranslator.translateDefaultBundle("JnBmedSTq008",
                                                                       "Delete the following volume pools?");
    /**
     * The "\n\n" puts the instruction and the yes/no question in separate paragraphs within one
     * string.
     */
    String STq_Remove_ejected_media_from_the_media_access_port    = ResourceTranslator.translateDefaultBundle("JnBmedSTq009",
                                                                       "Remove ejected media from the media access port.\n\nDo you wish to continue with the eject?");

    /**
     * DG_MEDIA_MGMT is an alias, not a new lookup. It takes the value of
     * ST_Media_and_Device_Management, which this interface inherits, so the two fields always hold
     * the same string.
     */
    String DG_MEDIA_MGMT           = ST_Media_and_Device_Management;

    /**
     * The title strings from here on are plain phrases with no bar and no placeholder. Each one
     * has its own key, even where a phrase matches a menu label without its ellipsis.
     */
    String DG_NEW_VOLUME           = ResourceTranslator.translateDefaultBundle("JnBmedDG0001",
                                                                      "New Volumes");

    String DG_NEW_VOLUME_POOL      = ResourceTranslator.translateDefaultBundle("JnBmedDG0002",
                                                                      "New Volume Pool");

    String DG_CHANGE_VOLUME        = ResourceTranslator.translateDefaultBundle("JnBmedDG0003",
                                                                      "Change Volumes");

    String DG_CHANGE_VOLUME_GROUP  = ResourceTranslator.translateDefaultBundle("JnBmedDG0004",
                                                                      "Change Volume Group");
    /**
     * These four titles match the Freeze, Unfreeze, Suspend and Unsuspend menu entries without the
     * ellipsis or the bar suffix. Their keys are separate, so a title and its menu entry can be
     * translated differently.
     */
    String DG_FREEZE_VOLUME    = ResourceTranslator.translateDefaultBundle( "JnBmedDGfrze","Freeze" );
    String DG_UNFREEZE_VOLUME  = ResourceTranslator.translateDefaultBundle( "JnBmedDGunfr","Unfreeze" );
    String DG_SUSPEND_VOLUME      = ResourceTranslator.translateDefaultBundle( "JnBmedDGsusp","Suspend" );
    String DG_UNSUSPEND_VOLUME  = ResourceTranslator.translateDefaultBundle( "JnBmedDGunsu","Unsuspend" );

    String DG_CHANGE_VOLUME_OWNER      = ResourceTranslator.translateDefaultBundle( "JnBmedDGcnow","Change Media Owner" );
    String DG_MOVE_VOLUMES         = ResourceTranslator.translateDefaultBundle( "JnBmedDG0005","Move Volumes" );

    String DG_DELETE_VOLUMES       = ResourceTranslator.translateDefaultBundle( "JnBmedDG0006","Delete Volumes" );

    /**
     * DG_INVALID_INPUT is another alias, of the inherited ST_Invalid_Input, so it reads the same
     * value and makes no second lookup.
     */
    String DG_INVALID_INPUT        = ST_Invalid_Input;

    String DG_Eject_Volume                = ResourceTranslator.translateDefaultBundle( "JnBmedDG0007","Eject Volume" );
    String DG_Inject_Volume               = ResourceTranslator.translateDefaultBundle( "JnBmedDG0008","Inject Volume" );
    String DG_Rescan_Update_Barcodes      = ResourceTranslator.translateDefaultBundle( "JnBmedDG0009","Rescan and Update Barcodes");
    String DG_CHANGE_VOLUME_POOL          = ResourceTranslator.translateDefaultBundle( "JnBmedDG0010","Change Volume Pool" );
    String DG_MOVE_VOLUME_GROUP           = ResourceTranslator.translateDefaultBundle( "JnBmedDG0011","Move Volume Group" );
    String DG_Eject_Volumes               = ResourceTranslator.translateDefaultBundle( "JnBmedDG0013","Eject Volumes" );
    String DG_DELETE_VOLUME_GROUPS        = ResourceTranslator.translateDefaultBundle( "JnBmedDG0014","Delete Volume Groups" );
    String DG_DELETE_VOLUME_POOLS         = ResourceTranslator.translateDefaultBundle( "JnBmedDG0015","Delete Volume Pools" );

    /**
     * Label, Long Erase and Quick Erase have titles here, tooltips and images further up, and menu
     * entries at the top. All three sets have to be edited together to keep the wording
     * consistent.
     */
    String DG_LABEL                    = ResourceTranslator.translateDefaultBundle( "JnBmedDG0017","Label" );
    String DG_LONG_ERASE               = ResourceTranslator.translateDefaultBundle( "JnBmedDG0018","Long Erase" );
    String DG_QUICK_ERASE              = ResourceTranslator.translateDefaultBundle( "JnBmedDG0019","Quick Erase" );


    /**
     * The FMT texts are written in java.text.MessageFormat pattern syntax: {n} marks the n-th
     * argument. Formatting this one with "hostA" gives "Media Manager hostA". If it is shown
     * without formatting, the braces appear literally.
     */
    String FMT_Media_Manager_arg     = ResourceTranslator.translateDefaultBundle( "JnBmedFMT001","Media Manager {0}" );
    /**
     * The pattern starts with a space so it can be added directly after a name. Formatting it with
     * the integer 3 gives " (3 conflicts)", and appending that to "Volumes" gives "Volumes (3
     * conflicts)".
     */
    String FMT_arg_conflicts         = ResourceTranslator.translateDefaultBundle( "JnBmedFMT002"," ({0} conflicts)" );

    /**
     * {0} is the Media Manager name and {1} the drive limit. For example, ("srv1", 2) gives "...
     * srv1, is limited to a maximum of 2 drives." If an Integer argument is passed, MessageFormat
     * applies locale number formatting, so 1000 appears as "1,000" in a US locale.
     */
    String FMT_server_limited_to_n_drives_wizard_msg = ResourceTranslator.translateDefaultBundle("JnBmedFMT006", "The current Media Manager, {0}, is limited to a maximum of {1} drives.\n\nBy enabling this drive you would exceed the maximum number of drives allowed.  To enable this drive you must first disable another drive.");

    /**
     * {0} is the tape and {1} the robot. The "\n\n" breaks split the text into separate
     * paragraphs, and the closing lines refer to a time interval that the dialog must show below
     * the message.
     */
    String FMT_eject_mediaIDarg_from_robotArg = ResourceTranslator.translateDefaultBundle( "JnBmedFMT007", "Do you want to eject tape {0}?\n\nBefore proceeding with the tape eject, please ensure that the media access port of robot {1} is empty.\n\nAfter you click the OK button, the tape will be retrieved and put in the port. You then have the remainder of the time specified below to take the tape out of the port.\n\nOnce the time has expired the robotic arm may retract.\n\nChange the interval if the amount of time is insufficient.");

    /**
     * The placeholders appear out of numeric order, {0}, {2}, {1}, and {1} appears twice.
     * MessageFormat fills each slot by its index, so the caller passes (tape, robot, slot), and
     * the robot name appears in both places.
     */
    String FMT_inject_mediaIDarg_into_robotArg_slotArg = ResourceTranslator.translateDefaultBundle( "JnBmedFMT008", "Do you want to inject tape {0} into slot {2} of robot {1}?\n\nBefore proceeding with the tape inject, please ensure that the media access port of robot {1} is empty.\n\nAfter you click the OK button, you will have the amount of time specified below to insert the tape into the port before the robotic arm is retracted.\n\nChange the interval if the amount of time is insufficient.");


    /**
     * This pattern takes the same two arguments as the drive-limit pattern above, the Media
     * Manager name and a count. Here the count is a number of robots.
     */
    String FMT_server_limited_to_n_robots = ResourceTranslator.translateDefaultBundle("JnBmedFMT009","The current Media Manager, {0}, is limited to a maximum of {1} robots.\n\nBy enabling this robot you would exceed the maximum number of robots allowed.  To enable this robot you must first disable another robot.");
    /**
     * With the argument 2, this yields "Drive 2". If a String such as "2" is passed instead of a
     * number, no locale grouping is applied.
     */
    String FMT_Drive_numArg = ResourceTranslator.translateDefaultBundle( "JnBmedFMT010", "Drive {0}" );
    /**
     * These warnings each take one argument, the robot or drive name, in {0}.
     */
    String FMT_Cannot_config_stunits_for_robotArg_without_drives = ResourceTranslator.translateDefaultBundle( "JnBmedFMT011", "Warning. {0} does not have any drives configured, therefore it is not possible to create a storage unit." );

    String FMT_Must_specify_robot_type_for_robotArg = ResourceTranslator.translateDefaultBundle( "JnBmedFMT012", "Warning. The robot type is not specified for {0}.  Please select the robot and click the Properties button to set the robot type." );
    String FMT_Must_specify_drive_type_for_driveArg = ResourceTranslator.translateDefaultBundle( "JnBmedFMT013", "Warning. The drive type is not specified for {0}.  Please select the drive and click the Properties button to set the drive type." );

    /**
     * These two storage-unit failures take one argument each. In the first, {0} names a robot; in
     * the second it sits before "storage unit" as a density.
     */
    String FMT_Unable_to_create_stunit_for_robotArg = ResourceTranslator.translateDefaultBundle( "JnBmedFMT014", "Unable to create a storage unit for {0}." );

    String FMT_Unable_to_create_densityArg_stunit = ResourceTranslator.translateDefaultBundle( "JnBmedFMT015", "Unable to create a {0} storage unit." );

    /**
     * This differs from the drive-limit pattern above only in the closing advice: create versus
     * enable, delete versus disable. Both take {0} for the name and {1} for the count.
     */
    String FMT_server_limited_to_n_drives_newdrive = ResourceTranslator.translateDefaultBundle("JnBmedFMT016","The current Media Manager, {0}, is limited to a maximum of {1} drives.\n\nIf you create a new drive you would exceed the maximum number of drives allowed.  To create a new drive you must first delete another drive.");

    String FMT_Unable_to_create_disk_stunit_nameArg = ResourceTranslator.translateDefaultBundle("JnBmedFMT017", "Unable to create the disk storage unit, {0}." );

    /**
     * Both patterns take three arguments: {0} a host, {1} a message placed in its own paragraph,
     * and {2} a status value shown in brackets. For example, ("h1", "timed out", 5) ends with "(MM
     * Status 5)".
     */
    String FMT_Unable_retrieve_devhost_list  = ResourceTranslator.translateDefaultBundle("JnBmedFMT018", "Unable to retrieve the list of device hosts for the Media Manager on host {0}.\n\n{1}\n\n(MM Status {2})" );
    String FMT_Unable_discover_devices  = ResourceTranslator.translateDefaultBundle("JnBmedFMT019", "Unable to auto-discover devices on host {0}.\n\n{1}\n\n(MM Status {2})" );

    /**
     * A literal "s" follows the {0} slot, so the text passed in is pluralized by simple suffix:
     * "MAP" gives "MAPs". The same "{0}s" form appears in the two completion messages below.
     */
    String FMT_Sending_media_eject_requests = ResourceTranslator.translateDefaultBundle( "JnBmedFMmz20","Sending media eject requests to robotic library.  Operation will complete after you remove all ejected tapes from the {0}s." );

    /**
     * {0} is the library type, {1} a long port name and {2} its short form in brackets. With
     * "Media Access Port" and "MAP" from the constants further down, the text reads "... more than
     * one Media Access Port (MAP) for collecting ejected media."
     */
    String FMT_The_ACS_robotic_library = ResourceTranslator.translateDefaultBundle( "JnBmedFMmz21","The {0} robotic library may have more than one {1} ({2}) for collecting ejected media.  Select how you want to utilize multiple ports if they exist and are available." );

    String FMT_The_eject_operation_is_complete = ResourceTranslator.translateDefaultBundle( "JnBmedFMmz22","The eject operation is complete and ejected media was removed from the {0}s. " );

    /**
     * {1} appears twice, so one port name fills both places, and {2} is its short form.
     */
    String FMT_The_robotic_library = ResourceTranslator.translateDefaultBundle( "JnBmedFMmz23","The {0} robotic library may not have a {1} ({2}) large enough to eject all tapes at once.  After the {1} is full you will be prompted to remove the media." );

    String FMT_Eject_all_tapes = ResourceTranslator.translateDefaultBundle( "JnBmedFMmz24","Eject all tapes to the selected {0}:" );

    /**
     * The long English text starts on the next source line, but it is still one argument. {0}
     * appears twice and receives the same port name both times.
     */
    String FMT_Terminating_the_eject = ResourceTranslator.translateDefaultBundle( "JnBmedFMmz25",
"Warning.\n\nTerminating the eject before the operation completes will leave the robotic library in a frozen state. Once the robot has been instructed to eject media, the library will wait until an operator has removed the ejected media from the {0}.\n\nIf you want the media to remain in the robot, we strongly recommend that you continue with the media ejects and remove the media from the {0}.  Then, afterwards you can return the media to the robot.  Are you sure you want to cancel the eject?" );

    /**
     * This takes the same three arguments as the earlier multiple-port pattern, but adds a closing
     * sentence that puts {1} in once more.
     */
    String FMT_The_TLH_TLM_robotic_library = ResourceTranslator.translateDefaultBundle( "JnBmedFMmz26","The {0} robotic library have more than one {1} ({2}) for collecting ejected media.  Select how you want to utilize multiple ports if they exist and are available.  The media will be marked for eject and placed in the {1}." );

    /**
     * These two TLM variants keep the "{0}s" suffix of the general eject messages. Only their
     * wording about removing the media differs.
     */
    String FMT_The_eject_operation_is_complete_TLM = ResourceTranslator.translateDefaultBundle( "JnBmedFMmz27","The eject operation is complete.  Remove ejected media from the {0}s. " );

    String FMT_Sending_media_eject_requests_TLM = ResourceTranslator.translateDefaultBundle( "JnBmedFMmz28","Sending media eject requests to robotic library.  When operation is complete remove all ejected tapes from the {0}s." );


    /**
     * {0}, the device host, appears twice. The text ends with a yes/no question, so it suits a
     * confirmation dialog rather than a plain message.
     */
    String FMTq_device_config_changed_on_hostArg0_Restart_ltid = ResourceTranslator.translateDefaultBundle("JnBmedFMTq01","The device configuration has been updated on device host {0}.  In order for the changes to take effect, the Media Manager device daemon (ltid) must be stopped and restarted.  If multiple changes are being made, wait until all changes are made before restarting the device daemon on {0}.\n\nWould you like to stop and restart the Media Manager device daemon now?");

    /**
     * These error texts are complete sentences with no placeholders, so they can be shown without
     * formatting.
     */
    String ERRORMSG_MISSING_MEDIA_MANAGER = ResourceTranslator.translateDefaultBundle("JnBmedER0001","The Media Manager is not specified.");
    String ERRORMSG_Server_Group_Errors = ResourceTranslator.translateDefaultBundle("JnBmedLBmeow","Selected media(s) are not part of Server group");
    String MSG_NO_Server_Group_Available = ResourceTranslator.translateDefaultBundle("JnBmedLBsrav","There are no server group(s) available");
    String ERRORMSG_INVALID_MEDIA_OWNER = ResourceTranslator.translateDefaultBundle("JnBicaERinmo","Media owner name is invalid.");

    String ERRORMSG_INVALID_HOST = ResourceTranslator.translateDefaultBundle("JnBmedER0003","Host is invalid.");

	String ERRORMSG_NO_VOLUME_SELECTED = ResourceTranslator.translateDefaultBundle("JnBmedER0004","Please select a volume from the list on which the operation is to be performed.");

	String ERRORMSG_SERVER_DOWN = ResourceTranslator.translateDefaultBundle("JnBmedER0005","Unable to connect to server; server may be down.");

	String ERRORMSG_INVALID_VOLUME_POOLNAME = ResourceTranslator.translateDefaultBundle("JnBmedER0021","Volume pool name is invalid.");

	String ERRORMSG_INVALID_VOLUME_GROUP = ResourceTranslator.translateDefaultBundle("JnBmedER0022"
	                                                              ,"Volume group name is invalid.");

	String ERRORMSG_INVALID_HOSTNAME = ResourceTranslator.translateDefaultBundle("JnBmedER0023"
	                                                          ,"Host name is invalid.");

    /**
     * The message states the expected date format. Parsing happens elsewhere, so if the accepted
     * format changes there, this text has to be changed to match.
     */
    String ERRORMSG_INVALID_EXPIRATION_DATE = ResourceTranslator.translateDefaultBundle( "JnBmedER0030","Expiration date is invalid or incomplete. Expected format is: mm/dd/yyyy hh:mm:ss" );
    /**
     * The 30-character limit appears here only as text. If the validation limit changes, this
     * message has to be updated along with it.
     */
    String ERRORMSG_INVALID_VOLUME_POOL_DESCRIPTION_LENGTH = ResourceTranslator.translateDefaultBundle("JnBmedER0032","Volume pool descriptions can be no longer than 30 ASCII characters.");

	String ERRORMSG_TOO_MANY_SELECTIONS = ResourceTranslator.translateDefaultBundle("JnBmedER0052",
		"This operation is not supported when multiple items are selected.  Select a single item.");

    String ERRORMSG_ALL_VOLUMES_UNASSIGNED    = ResourceTranslator.translateDefaultBundle( "JnBmedER0054","This operation is not supported when assigned media are selected." );

    /**
     * Although this constant's name starts with ERRORMSG, the text contains {0}, the robot. It
     * must go through MessageFormat, or the braces will appear literally.
     */
    String ERRORMSG_WIZARD_CAN_NOT_GET_DRIVE_TYPES = ResourceTranslator.translateDefaultBundle( "JnBmedER0055","The wizard cannot inventory the robot because it is unable to get the default media type for the drives in robot {0}." );

    /**
     * These three refuse an operation for a kind of selection: several standalone media,
     * standalone mixed with robotic, media from more than one robot, or cleaning media. None of
     * them takes an argument.
     */
    String ERRORMSG_MULTIPLE_STANDALONE     = ResourceTranslator.translateDefaultBundle( "JnBmedER0056","This operation is not supported when multiple standalone media or standalone and robotic media are selected." );
    String ERRORMSG_DIFFERENT_ROBOTS        = ResourceTranslator.translateDefaultBundle( "JnBmedER0057","This operation is not supported when media are selected from multiple robots." );
    String ERRORMSG_CLEANING_MEDIA_SELECTED    = ResourceTranslator.translateDefaultBundle( "JnBmedER0058","This operation is not supported when cleaning media are selected." );

    /**
     * These short status texts have no placeholders: one confirms eject instructions and one
     * reports errors found during pre-checks.
     */
    String ST_Confirm_media_eject_instructions= ResourceTranslator.translateDefaultBundle( "JnBmedST2000","Confirm media eject instructions." );

    String ST_Errors_encountered_during_pre_checks = ResourceTranslator.translateDefaultBundle( "JnBmedST2001","Errors encountered during pre-checks." );

    /**
     * The port names come in long and short forms: Cartridge Access Port and CAP, Media Access
     * Port and MAP. The eject patterns above take a long name in {1} and a short one in {2}.
     */
    String ST_Cartridge_Access_Port = ResourceTranslator.translateDefaultBundle( "JnBmedST2002","Cartridge Access Port" );
    String ST_Media_Access_Port     = ResourceTranslator.translateDefaultBundle( "JnBmedST2003","Media Access Port" );
    String ST_CAP                 = ResourceTranslator.translateDefaultBundle( "JnBmedST2004","CAP" );
    String ST_MAP                 = ResourceTranslator.translateDefaultBundle( "JnBmedST2005","MAP" );

    String ST_Cancel_media_eject = ResourceTranslator.translateDefaultBundle( "JnBmedST2006","Cancel Media Eject?" );

    /**
     * The text ends with a space, so appending a number gives, for example, "Slot 12" with no
     * further spacing.
     */
    String ST_Slot = ResourceTranslator.translateDefaultBundle( "JnBmedST2007","Slot " );


    /** Explain the volume configuration wizard */
    String FMT_PanelIntro_Text = ResourceTranslator.translateDefaultBundle( "JnBmedFMmz00","Welcome to the Volume Configuration Wizard.\n\nThis wizard configures volumes (removable media) for use in devices on Media Manager {0}."  );

    /**
     * The lead-in and the three items after it are separate strings, so a translation can reword
     * each item on its own. Code that shows them has to keep them in order 0 to 3.
     */
    String FMT_PanelIntro_0    = ResourceTranslator.translateDefaultBundle( "JnBmedFMmz01","With this wizard you can:"  );
    String FMT_PanelIntro_1    = ResourceTranslator.translateDefaultBundle( "JnBmedFMmz02","Inventory robots to add volumes for media that are discovered (ensure that you have all new media in the robot)."  );
    String FMT_PanelIntro_2    = ResourceTranslator.translateDefaultBundle( "JnBmedFMmz03","Update the Media Manager volume database."  );
    String FMT_PanelIntro_3    = ResourceTranslator.translateDefaultBundle( "JnBmedFMmz04","Create volumes for use in standalone drives."  );

    /**
     * This closing sentence for the introduction panel takes no argument, unlike the welcome text
     * above, which needs the Media Manager name in {0}.
     */
    String FMT_PanelIntro_cont = ResourceTranslator.translateDefaultBundle( "JnBmedFMmz05","Volumes added will have a unique media ID in the volume database and a media type determined by the drive type."  );



    /** Devices panel */
    String LB_PanelDevices_Title    = ResourceTranslator.translateDefaultBundle( "JnBmedLBmz05","Select Device" );
    /**
     * The subtitle and the prompt are plain text. The click-Next line takes the robot name in {0},
     * for example "To inventory robot1, click Next."
     */
    String LB_PanelDevices_SubTitle = ResourceTranslator.translateDefaultBundle( "JnBmedLBmz06","Select the device for volume configuration." );
    String LB_PanelDevices_Text     = ResourceTranslator.translateDefaultBundle( "JnBmedLBmz07","Configure volumes for:" );
    String FMT_PanelDevices_ClickNext_robot = ResourceTranslator.translateDefaultBundle( "JnBmedFMmz08","To inventory {0}, click Next." );


    /** Robot inventory panel */
    String LB_PanelRobotInv_SubTitle    = ResourceTranslator.translateDefaultBundle( "JnBmedLBmz09","Start the robot inventory." );
    /**
     * {0} is the robot being inventoried and {1} the host whose volume configuration is updated,
     * for example ("TLD(0)", "hostB").
     */
    String FMT_PanelRobotInv_Text       = ResourceTranslator.translateDefaultBundle( "JnBmedFMmz09","Next the wizard will inventory the contents of {0} and update the volume configuration on {1} with the results.  Make sure that all of the new media that you want to use for backups are in the robot." );
    String LB_PanelRobotInv_ClickNext   = ResourceTranslator.translateDefaultBundle( "JnBmedLBmz12","To start the robot inventory, click Next." );

    /** Robot Inventory Results panel */
    String LB_PanelRobotInvResults_Title    = ResourceTranslator.translateDefaultBundle( "JnBmedFMmz10","Robot Inventory" );
    /**
     * The subtitle takes no argument, despite its FMT name. The progress line takes three: {0} the
     * robot, {1} the media type and {2} the host being updated.
     */
    String FMT_PanelRobotInvResults_SubTitle = ResourceTranslator.translateDefaultBundle( "JnBmedFMmz11","View the results of the inventory." );
    String FMT_PanelRobotInvResults_0       = ResourceTranslator.translateDefaultBundle( "JnBmedFMmz12","Performing robot inventory of {0} with media type {1} and updating the Media Manager volume configuration on {2}..." );



    /** Standalone volumes panel */
    String LB_PanelStandalone_Title    = ResourceTranslator.translateDefaultBundle( "JnBmedLBmz13","Volumes for Standalone Drives" );
    /**
     * {0} is the drive type in the subtitle and in both "How many" and "Currently defined" prompts
     * below.
     */
    String FMT_PanelStandalone_SubTitle= ResourceTranslator.translateDefaultBundle( "JnBmedFMmz13","Configure {0} volumes." );
    /**
     * The two variants take different argument lists. The remote one uses {0} type, {1} host and
     * {2} drives, while the no-remote one uses {0} type and {1} drives. A caller switching between
     * them must change the argument order, not just the pattern.
     */
    String FMT_PanelStandalone_Text_Remote = ResourceTranslator.translateDefaultBundle( "JnBmedFMmz14","The wizard will create one or more {0} type volumes on volume database host {1} to be used by the selected {2} standalone drives." );
    String FMT_PanelStandalone_Text_No_Remote = ResourceTranslator.translateDefaultBundle( "JnBmedFMmz15","The wizard will create one or more {0} type volumes to be used by the {1} standalone drives." );
    String FMT_PanelStandalone_0       = ResourceTranslator.translateDefaultBundle( "JnBmedFMmz16","How many {0} volumes?" );
    String FMT_PanelStandalone_1       = ResourceTranslator.translateDefaultBundle( "JnBmedFMmz17","Currently defined standalone {0} volumes:" );


    /** End panel */
    String LB_MedPanelEnd_Title = ResourceTranslator.translateDefaultBundle( "JnBmedLBmz14","Finished." );
    /**
     * The "\n\n" separates the completion notice from the pointer to the Media Management utility.
     * The text has no placeholders.
     */
    String LB_MedPanelEnd_Text= ResourceTranslator.translateDefaultBundle( "JnBmedLBmz15","You have successfully completed the CyviRa Volume Configuration Wizard.\n\nYou may view and modify the current configuration with the Media Management utility." );

    /**
     * This button text uses the bar layout, with "M" from "More" after the bar.
     */
    String LB_MedPanelEnd_0 = ResourceTranslator.translateDefaultBundle( "JnBmedLBmz16","Configure More Volumes|M" );

    /**
     * {0} is the drive type, for example "Standalone 4mm drives" when given "4mm".
     */
    String FMT_StandaloneDriveType = ResourceTranslator.translateDefaultBundle( "JnBmedFMmz18","Standalone {0} drives" );

    /**
     * {0} names the unsupported robot type. The standalone-drive version further down has the same
     * form with a drive type in place of the robot type.
     */
    String FMT_not_support_robottype_robots = ResourceTranslator.translateDefaultBundle( "JnBmedFMmz19","The wizard does not support {0} robots.  For more information, click Help." );

    /** Cleaning media panel */
    String LB_PanelCleaning_Title = ResourceTranslator.translateDefaultBundle( "JnBmedLBmz25","Identify Cleaning Media" );

    /**
     * {0} is the robot whose slots are to be marked. The click-Next line and the toggle label
     * after it take no argument.
     */
    String FMT_PanelCleaning_SubTitle = ResourceTranslator.translateDefaultBundle( "JnBmedFMmz37","Mark all the slots in {0} that contain cleaning media." );
    String LB_PanelCleaning_ClickNext   = ResourceTranslator.translateDefaultBundle( "JnBmedLBmz26","To configure marked volumes as cleaning media, click Next." );
    String LB_PanelCleaning_Toggle= ResourceTranslator.translateDefaultBundle( "JnBmedLBmz27","Show only volumes that were just added." );

    /**
     * The single-item versions take {0} for the media and {1} for the slot. The multiple-item
     * versions take no argument and end as lead-ins to a list shown alongside.
     */
    String FMT_PanelCleaning_CantUnmarkClnTape_single = ResourceTranslator.translateDefaultBundle( "JnBmedFMmz38","{0} in slot {1} is already configured as a cleaning media type and can not be unmarked." );

    String FMT_PanelCleaning_CantUnmarkClnTape_multiple = ResourceTranslator.translateDefaultBundle( "JnBmedFMmz39","The following are already configured as cleaning tapes and can not be unmarked." );

    /**
     * This follows the same single/multiple split as the cleaning-tape messages above: {0} the
     * media and {1} its slot.
     */
    String FMT_PanelCleaning_CantMarkAssignedVol_single = ResourceTranslator.translateDefaultBundle( "JnBmedFMmz40","{0} in slot {1} is already assigned and can not be marked as cleaning media." );

    String LB_PanelCleaning_CantMarkAssignedVol_multiple = ResourceTranslator.translateDefaultBundle( "JnBmedLBmz28","The following are already assigned and can not be marked as cleaning media." );

    /** Configure results panel */
    String LB_PanelRobotInvResults_Title_Cln = ResourceTranslator.translateDefaultBundle( "JnBmedLBmz29","Robot Inventory (Cleaning Media)" );

    /** Error messages */
    String FMT_CantConfigClnMedia = ResourceTranslator.translateDefaultBundle( "JnBmedFMmz44","The wizard is unable to update the media type of any new cleaning media to {0} due to the following error:\n\n{1}\n\nAll new media found in the robot, including cleaning media, are currently configured as data tapes (with media type {2})." );
    /**
     * {0} carries the error text in its own paragraph, set off by "\n\n". The neighbouring
     * cleaning-media error pattern takes three arguments: {0} the cleaning type, {1} the error and
     * {2} the data type.
     */
    String FMT_VolWiz_CantConfigureCleaningMedia_DeleteErr = ResourceTranslator.translateDefaultBundle( "JnBmedFMmz45","The wizard can not configure the marked volumes as cleaning media due to the following error which occurred when deleting the marked volumes:\n\n{0}\n\nAll new media found in the robot, including cleaning media, are currently configured as data tapes." );
    /**
     * {0} is the drive type. This mirrors the unsupported-robot message, including the pointer to
     * Help.
     */
    String FMT_not_support_drivetype_SA_drives = ResourceTranslator.translateDefaultBundle( "JnBmedFMmz47","The wizard does not support {0} standalone drives.  For more information, click Help." );


    /**
     * Unlike the robot-type and drive-type messages, these fixed texts take no argument.
     */
    String LB_Multimedia_robots_not_supported = ResourceTranslator.translateDefaultBundle( "JnBmedLBmz31","The wizard does not support multimedia robots.  For more information, click Help." );


    /** Retrieve device information global error message */
    String FMT_Unable_to_retrieve_global_device_info = ResourceTranslator.translateDefaultBundle( "JnBmedFMmz48","Unable to retrieve the device information from the Enterprise Media Manager Server {0}.\n\n{1}" );


    String LB_Robot_with_no_drives_not_supported = ResourceTranslator.translateDefaultBundle( "JnBmedLBmz34","The wizard does not support robots that have no drives configured." );

    /**
     * Both texts take the drive type in {0}. Only the first also names the device host in {1}, so
     * the two need argument lists of different length.
     */
    String FMT_PanelDevices_ClickNext_SA_DC = ResourceTranslator.translateDefaultBundle( "JnBmedFMmz49","To configure volumes for drive type {0} on device host {1}, click Next." );

    String FMT_PanelDevices_ClickNext_SA_BS = ResourceTranslator.translateDefaultBundle( "JnBmedFMmz50","To configure volumes for drive type {0}, click Next." );

    /**
     * {0} is the master server named inside the first instructions. The "\n\nOR\n\n" breaks set
     * the two ways of configuring devices apart.
     */
    String FMT_No_Devices_Configured = ResourceTranslator.translateDefaultBundle( "JnBmedFMmz51","There are no devices configured.  To run the Volume Configuration Wizard, you must first configure your devices.  To configure devices, do one of the following:\n\nRun the Device Configuration Wizard.  (Click Master Server {0} in the tree in the main application window, then click Configure Storage Devices.)\n\nOR\n\nConfigure devices using Device Management.  (Expand Media and Device Management and click Devices in the tree in the main application window.)" );

    /** Mismatched volume database hosts */
    String FMT_PanelDeviceTree_mismatchedHosts_robotic = ResourceTranslator.translateDefaultBundle( "JnBmedFMmz52","Warning.  {0} is currently configured to use host {1} to maintain and manage its volumes.  However, you are running the wizard for volume configuration on Media Manager host {2}.\n\nIf you continue, the volumes will be configured on {1}.  If you prefer to configure the volumes on {2}, you must do the following:\n\n1.  Cancel the wizard.\n2.  Change the robot''s volume database host to {2} using the Device Management utility.\n3.  Rerun the wizard.\n\n" );

    /**
     * Doubled apostrophes, as in "{0}''s" and "drives''", become single apostrophes when formatted
     * by MessageFormat. {0}, {1} and {2} each appear more than once and get the same value each
     * time.
     */
    String FMT_PanelDeviceTree_mismatchedHosts_SA = ResourceTranslator.translateDefaultBundle( "JnBmedFMmz53","Warning.  The standalone drives on {0} are currently configured to use host {1} to maintain and manage their volumes.  However, you are running the wizard for volume configuration on Media Manager host {2}.\n\nIf you continue, the volumes will be configured on {1}.  If you prefer to configure the volumes on {2}, you must do the following:\n\n1.  Cancel the wizard.\n2.  Change {0}''s standalone drives'' volume database host to {2} using the Device Management utility.\n3.  Rerun the wizard.\n\n" );

    /**
     * This note takes no argument and ends in a question, so it can follow either mismatch warning
     * above in the same confirmation.
     */
    String FMT_PanelDeviceTree_mismatchedHosts_final = ResourceTranslator.translateDefaultBundle( "JnBmedFMmz54","Note:  It is recommended that you use a single volume database host to maintain and manage all of your robotic and standalone volumes.\n\nDo you want to continue?" );


    /**
     * {0} is the device host and {1} the error text. The global version above names an Enterprise
     * Media Manager server instead.
     */
    String FMT_Unable_to_retrieve_local_device_info = ResourceTranslator.translateDefaultBundle( "JnBmedFMmz55","Unable to retrieve the device information from device host {0}.\n\n{1}" );


    /**
     * {0} is the error, shown in its own paragraph. The message describes the wizard carrying on
     * without the barcode rules it could not retrieve.
     */
    String FMT_Unable_to_retrieve_barcode_rules = ResourceTranslator.translateDefaultBundle( "JnBmedFMmz56","Warning.  Due to the following error, the wizard was unable to retrieve the barcode rules used for assigning media types to new volumes.\n\n{0}\n\nThe wizard is therefore unable to automatically mark media as cleaning media based on any existing barcode rules." );

    /**
     * This question takes no argument and asks whether to go on without the rules after the user
     * interrupted their loading.
     */
    String LB_User_interrupted_barcode_rule_load = ResourceTranslator.translateDefaultBundle( "JnBmedLBmz35","The wizard uses barcode rules to attempt to automatically mark media as cleaning media.  You have interrupted the loading of the barcode rules, so the wizard does not have the barcode rule information.\n\nDo you want to continue without loading the rules?" );

    /**
     * These counters take two numbers: {0} the total and {1} the selection. For example, (120, 4)
     * gives "120 Volumes (4 selected)", and a total of 1200 passed as an Integer appears as
     * "1,200" in a US locale.
     */
    String FMT_numberArg_Volumes_numberArg_Selected = ResourceTranslator.translateDefaultBundle( "JnBmedFMmz58","{0} Volumes ({1} selected)" );

    String FMT_numberArg_Media_Pools_numberArg_Selected = ResourceTranslator.translateDefaultBundle( "JnBmedFMmz59","{0} Volume Pools ({1} selected)" );

    String FMT_numberArg_Media_Groups_numberArg_Selected = ResourceTranslator.translateDefaultBundle( "JnBmedFMmz60","{0} Volume Groups ({1} selected)" );

    String FMT_numberArg_Standalone_Volumes = ResourceTranslator.translateDefaultBundle( "JnBmedFMmz61","{0} Standalone Volumes ({1} selected)" );

    /**
     * This instruction and the scratch-pool label are plain text, shown without formatting.
     */
    String LB_MoveVolumeDialog_text = ResourceTranslator.translateDefaultBundle( "JnBmedLBz055","Select the robot and/or the volume group to which the listed volumes have been moved or will be moved." );

    String LB_Scratch_pool =   ResourceTranslator.translateDefaultBundle( "JnBmedLBz056","Scratch pool" );


    /**
     * {0} is the media type. Under MessageFormat, ''Advanced'' becomes 'Advanced' with single
     * quotes. If the string is shown raw, both doubled apostrophes stay.
     */
    String FMT_Warning_Text_mediaTypeArg = ResourceTranslator.translateDefaultBundle( "JnBmedFMmz62","WARNING! Clicking Next will cause the robot inventory to create volumes of the media type {0}.  If this is not what you want, click ''Advanced'' to use the advanced robot inventory utility" );

}
