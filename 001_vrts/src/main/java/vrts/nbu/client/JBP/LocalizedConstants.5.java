package vrts.nbu.client.JBP;

import java.awt.Image;
import java.net.URL;

import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/*
 * Translated strings and image URLs for directory, Exchange, Enterprise Vault, shadow copy,
 * file and toolbar icons, and related UI labels.
 */
public interface LocalizedConstants extends vrts.nbu.LocalizedConstants {
	/**
	 * Interface fields are implicitly public static final, but none of these is a compile-time
	 * constant. All of them are therefore computed together, in declaration order, the first time
	 * any one of them is read. A class that only implements this interface does not trigger that
	 * work. Every key in this file is exactly twelve characters, padded with underscores where
	 * short (for example "JjJTR_____Go"). Keep new keys unique and in that shape, since a reused
	 * key gives two constants the same translation.
	 */
	final static String TR_DIR_EXCHANGE_STORAGE_GROUPS = ResourceTranslator.translateDefaultBundle("JjJTRStorGrp", "vrts/nbu/images/storage_group.png");
	/**
	 * The URL is built from the translated string, not from the literal path, so a bundle entry
	 * for the key decides which resource is loaded. Each String must stay declared above its URL,
	 * because a forward reference to it here would not compile.
	 */
	final static URL URL_TR_DIR_EXCHANGE_STORAGE_GROUPS = SharedUtil.getURL(TR_DIR_EXCHANGE_STORAGE_GROUPS);
	final static String TR_DIR_EXCHANGE_MESSAGE  = ResourceTranslator.translateDefaultBundle("JjJTR_Ex_Msg", "vrts/nbu/images/message.png");
	final static URL URL_TR_DIR_EXCHANGE_MESSAGE = SharedUtil.getURL(TR_DIR_EXCHANGE_MESSAGE);
	final static String TR_DIR_SHARE_POINT_SERVER  = ResourceTranslator.translateDefaultBundle("JjJTR_ExShPt", "vrts/nbu/images/SharePointServer.png");
    final static URL  URL_TR_DIR_SHARE_POINT_SERVER = SharedUtil.getURL(TR_DIR_SHARE_POINT_SERVER);
	final static String TR_DIR_EXCHANGE_MAILBOXSTORE  = ResourceTranslator.translateDefaultBundle("JjJTR_ExMbSt", "vrts/nbu/images/MailboxStore.png");
    final static URL  URL_TR_DIR_EXCHANGE_MAILBOXSTORE = SharedUtil.getURL(TR_DIR_EXCHANGE_MAILBOXSTORE);
	final static String TR_DIR_EXCHANGE_PUBLIC_FOLDER  = ResourceTranslator.translateDefaultBundle("JjJTR_ExPubF", "vrts/nbu/images/PublicStore_16.png");
    final static URL  URL_TR_DIR_EXCHANGE_PUBLIC_FOLDER = SharedUtil.getURL(TR_DIR_EXCHANGE_PUBLIC_FOLDER);
	final static String TR_DIR_EXCHANGE_INFO  = ResourceTranslator.translateDefaultBundle("JjJTR_ExInfo", "vrts/nbu/images/infostore-16.png");
    final static URL  URL_TR_DIR_EXCHANGE_INFO = SharedUtil.getURL(TR_DIR_EXCHANGE_INFO);
	final static String TR_DIR_EXCHANGE_DIRECTORY  = ResourceTranslator.translateDefaultBundle("JjJTR_Ex_Dir", "vrts/nbu/images/directory-16.png");
    final static URL  URL_TR_DIR_EXCHANGE_DIRECTORY = SharedUtil.getURL(TR_DIR_EXCHANGE_DIRECTORY);
	final static String TR_DIR_EXCHANGE_DATABASE_AVAILABILITY_GRP  = ResourceTranslator.translateDefaultBundle("JjJTR_Ex_Dga","vrts/nbu/images/exchange-database-availability-group.png");
	final static URL  URL_TR_DIR_EXCHANGE_DATABASE_AVAILABILITY_GRP = SharedUtil.getURL(TR_DIR_EXCHANGE_DATABASE_AVAILABILITY_GRP);
	final static String TR_DIR_EXCHANGE_DAG  = ResourceTranslator.translateDefaultBundle("JjJTR_Ex_Dag", "vrts/nbu/images/DAG.png");
	final static URL  URL_TR_DIR_EXCHANGE_DAG = SharedUtil.getURL(TR_DIR_EXCHANGE_DAG);
	final static String TR_DIR_EXCHANGE_2K_DB  = ResourceTranslator.translateDefaultBundle("JjJTR_Ex2KDB", "vrts/nbu/images/store-16.png");
	final static URL  URL_TR_DIR_EXCHANGE_2K_DB = SharedUtil.getURL(TR_DIR_EXCHANGE_2K_DB);
	final static String TR_SHADOW_COPY  = ResourceTranslator.translateDefaultBundle("JjJTR_Shadow", "vrts/nbu/images/sc_root-16.gif");
    final static URL  URL_TR_SHADOW_COPY = SharedUtil.getURL(TR_SHADOW_COPY);
	final static String TR_SYSTEM_SERVICE  = ResourceTranslator.translateDefaultBundle("JjJTR_SysSvc", "vrts/nbu/images/sc_service-16.gif");
    final static URL  URL_TR_SYSTEM_SERVICE = SharedUtil.getURL(TR_SYSTEM_SERVICE);
	final static String TR_OTHER_DATA  = ResourceTranslator.translateDefaultBundle("JjJTR_O_Data", "vrts/nbu/images/sc_otherdata-16.gif");
    final static URL  URL_TR_OTHER_DATA = SharedUtil.getURL(TR_OTHER_DATA);
	final static String TR_USER_DATA  = ResourceTranslator.translateDefaultBundle("JjJTR_U_Data", "vrts/nbu/images/sc_userdata-16.gif");
    final static URL  URL_TR_USER_DATA = SharedUtil.getURL(TR_USER_DATA);
	final static String TR_DIR_FLOPPY  = ResourceTranslator.translateDefaultBundle("JjJTR_Floppy", "vrts/nbu/images/floppy-16.gif");
    final static URL  URL_TR_DIR_FLOPPY = SharedUtil.getURL(TR_DIR_FLOPPY);
	final static String TR_DIR_CDROM  = ResourceTranslator.translateDefaultBundle("JjJTR__CDROM", "vrts/nbu/images/cdrom-16.gif");
    final static URL  URL_TR_DIR_CDROM = SharedUtil.getURL(TR_DIR_CDROM);
	final static String TR_DIR_DRIVE  = ResourceTranslator.translateDefaultBundle("JjJTR__Drive", "vrts/nbu/images/drive.png");
    final static URL  URL_TR_DIR_DRIVE = SharedUtil.getURL(TR_DIR_DRIVE);
	final static String TR_DIR_NET_DRIVE  = ResourceTranslator.translateDefaultBundle("JjJTRNetDriv", "vrts/nbu/images/netwrkdrive-16.gif");
    final static URL  URL_TR_DIR_NET_DRIVE = SharedUtil.getURL(TR_DIR_NET_DRIVE);
	final static String TR_DIR_UNKNOWN_DRIVE  = ResourceTranslator.translateDefaultBundle("JjJTRUnkwnDv", "vrts/nbu/images/drive-unknown-16.gif");
    final static URL  URL_TR_DIR_UNKNOWN_DRIVE = SharedUtil.getURL(TR_DIR_UNKNOWN_DRIVE);
	final static String GF_FILLER  = ResourceTranslator.translateDefaultBundle("JjJTR_Filler", "vrts/nbu/images/filler-16.gif");
    final static URL  URL_GF_FILLER = SharedUtil.getURL(GF_FILLER);
	final static String GF_DOT  = ResourceTranslator.translateDefaultBundle("JjJTR_SelDot", "vrts/nbu/images/dot-16.gif");
    final static URL  URL_GF_DOT = SharedUtil.getURL(GF_DOT);
	final static String TR_FILE_DEFAULT  = ResourceTranslator.translateDefaultBundle("JjJTR_FilDef", "vrts/nbu/images/File.png");
    final static URL  URL_TR_FILE_DEFAULT = SharedUtil.getURL(TR_FILE_DEFAULT);
	final static String TR_NO_READ  = ResourceTranslator.translateDefaultBundle("JjJTR_NoRead", "vrts/nbu/images/No_Read.png");
    final static URL  URL_TR_NO_READ = SharedUtil.getURL(TR_NO_READ);
	final static String TR_DOC  = ResourceTranslator.translateDefaultBundle("JjJTR___dDoc", "vrts/nbu/images/Word_Doc.png");
    final static URL  URL_TR_DOC = SharedUtil.getURL(TR_DOC);
	final static String TR_DOC_PROG  = ResourceTranslator.translateDefaultBundle("JjJTR__dProg", "vrts/nbu/images/Program.png");
    final static URL  URL_TR_DOC_PROG = SharedUtil.getURL(TR_DOC_PROG);
	final static String TR_DOC_HTML  = ResourceTranslator.translateDefaultBundle("JjJTR_dWorld", "vrts/nbu/images/Html_File.png");
    final static URL  URL_TR_DOC_HTML = SharedUtil.getURL(TR_DOC_HTML);
	final static String TR_LINK  = ResourceTranslator.translateDefaultBundle("JjJTR__dLink", "vrts/nbu/images/cblink.png");
    final static URL  URL_TR_LINK = SharedUtil.getURL(TR_LINK);
	final static String TR_LINK_DIRECTORY  = ResourceTranslator.translateDefaultBundle("JjJTR__LinkD", "vrts/nbu/images/cbdlink.png");
    final static URL  URL_TR_LINK_DIRECTORY = SharedUtil.getURL(TR_LINK_DIRECTORY);
	final static String TR_PICT  = ResourceTranslator.translateDefaultBundle("JjJTR__dPict", "vrts/nbu/images/Picture.png");
    final static URL  URL_TR_PICT = SharedUtil.getURL(TR_PICT);
	final static String TR_STOP  = ResourceTranslator.translateDefaultBundle("JjJTR___Stop", "vrts/nbu/images/cbstop.gif");
    final static URL  URL_TR_STOP = SharedUtil.getURL(TR_STOP);
	final static String TR_WAIT  = ResourceTranslator.translateDefaultBundle("JjJTR___Wait", "vrts/nbu/images/cbwait.gif");
    final static URL  URL_TR_WAIT = SharedUtil.getURL(TR_WAIT);
	final static String TR_GO  = ResourceTranslator.translateDefaultBundle("JjJTR_____Go", "vrts/nbu/images/cbgo.gif");
    final static URL  URL_TR_GO = SharedUtil.getURL(TR_GO);
	final static String TR_GOSTOP  = ResourceTranslator.translateDefaultBundle("JjJTR_GoStop", "vrts/nbu/images/cbgostop.gif");
    final static URL  URL_TR_GOSTOP = SharedUtil.getURL(TR_GOSTOP);
	final static String Gs_ADJUST_TZ  = ResourceTranslator.translateDefaultBundle("JjJGsAdjstTZ", "vrts/nbu/images/adjusttzs.gif");
    final static URL  URL_Gs_ADJUST_TZ = SharedUtil.getURL(Gs_ADJUST_TZ);
	final static String Gl_ADJUST_TZ  = ResourceTranslator.translateDefaultBundle("JjJGlAdjstTZ", "vrts/nbu/images/adjusttzl.gif");
    final static URL  URL_Gl_ADJUST_TZ = SharedUtil.getURL(Gl_ADJUST_TZ);
	final static String Gs_FIND  = ResourceTranslator.translateDefaultBundle("JjJGs___Find", "vrts/nbu/images/finds.gif");
    final static URL  URL_Gs_FIND = SharedUtil.getURL(Gs_FIND);
	final static String GF_IMAGE_LIST  = ResourceTranslator.translateDefaultBundle("JnBGF_ImgLst", "vrts/nbu/images/imagelist.gif");
    final static URL  URL_GF_IMAGE_LIST = SharedUtil.getURL(GF_IMAGE_LIST);
	final static String GF_KEYWORD  = ResourceTranslator.translateDefaultBundle("JnBGFKeyWord", "vrts/nbu/images/keyword.gif");
    final static URL  URL_GF_KEYWORD = SharedUtil.getURL(GF_KEYWORD);
	final static String Gs_BACKUP  = ResourceTranslator.translateDefaultBundle("JjJGs_Backup", "vrts/nbu/images/backup-16.gif");
    final static URL  URL_Gs_BACKUP = SharedUtil.getURL(Gs_BACKUP);
	final static String Gs_RESTORE  = ResourceTranslator.translateDefaultBundle("JjJGsRestore", "vrts/nbu/images/restore-16.gif");
    final static URL  URL_Gs_RESTORE = SharedUtil.getURL(Gs_RESTORE);
	final static String Gs_PREVIEW  = ResourceTranslator.translateDefaultBundle("JjJGsPreview", "vrts/nbu/images/preview-16.gif");
    final static URL  URL_Gs_PREVIEW = SharedUtil.getURL(Gs_PREVIEW);
	final static String Gs_SHOWALL  = ResourceTranslator.translateDefaultBundle("JjJGsShowAll", "vrts/nbu/images/showall-16.gif");
    final static URL  URL_Gs_SHOWALL = SharedUtil.getURL(Gs_SHOWALL);
	final static String Gs_SHOWLAST  = ResourceTranslator.translateDefaultBundle("JjJGsShowLst", "vrts/nbu/images/showlast-16.gif");
    final static URL  URL_Gs_SHOWLAST = SharedUtil.getURL(Gs_SHOWLAST);
    /**
     * This is the only entry that loads an image rather than just building a URL, and it does so
     * while the interface initializes. URL_GF_infobubble is not declared in this file, so it
     * resolves through the superinterface vrts.nbu.LocalizedConstants. Reading it initializes that
     * interface first if that has not happened yet.
     */
    final static Image INFO_IMAGE = SharedUtil.getImage(URL_GF_infobubble);
	/**
	 * The key ends in "dMig", following the same padding rule as the other keys, and the default
	 * path points at a PNG rather than a GIF. Whichever path the bundle returns is what getURL
	 * receives.
	 */
	final static String TR_MIGRATED = ResourceTranslator.translateDefaultBundle("JjJTR___dMig","vrts/nbu/images/Migrated_image.png");
	final static URL URL_TR_MIGRATED = SharedUtil.getURL(TR_MIGRATED);
	
	final static String SP_NODE = ResourceTranslator.translateDefaultBundle("JjJSP___Node", "vrts/nbu/images/SPNode_16.gif");
	final static URL URL_SP_NODE = SharedUtil.getURL(SP_NODE);
	
	final static String TR_EV_ALLPARTITIONS = ResourceTranslator.translateDefaultBundle("JjJTR_EVAllp", "vrts/nbu/images/AllPartitions.gif");
    /**
     * From here on, the URL names carry a "URL_EV_" prefix in front of the full TR_EV_ name, so
     * the string is TR_EV_X and its URL is URL_EV_TR_EV_X.
     */
    final static URL  URL_EV_TR_EV_ALLPARTITIONS = SharedUtil.getURL(TR_EV_ALLPARTITIONS);
	final static String TR_EV_CLOSEPARTITIONS = ResourceTranslator.translateDefaultBundle("JjJTR_EVClop", "vrts/nbu/images/ClosePartitions.gif");
    final static URL  URL_EV_TR_EV_CLOSEPARTITIONS = SharedUtil.getURL(TR_EV_CLOSEPARTITIONS);
	final static String TR_EV_DIRECTORYDB = ResourceTranslator.translateDefaultBundle("JjJTR_EVDirD", "vrts/nbu/images/DirectoryDB.gif");
    final static URL  URL_EV_TR_EV_DIRECTORYDB = SharedUtil.getURL(TR_EV_DIRECTORYDB);
	final static String TR_EV_EVRESOURCE = ResourceTranslator.translateDefaultBundle("JjJTR_EVReso", "vrts/nbu/images/EVResource.gif");
    final static URL  URL_EV_TR_EV_EVRESOURCE = SharedUtil.getURL(TR_EV_EVRESOURCE);
	final static String TR_EV_EVSERVER = ResourceTranslator.translateDefaultBundle("JjJTR_EVServ", "vrts/nbu/images/EVServer.gif");
    final static URL  URL_EV_TR_EV_EVSERVER = SharedUtil.getURL(TR_EV_EVSERVER);
	final static String TR_EV_INDEXLOCATION = ResourceTranslator.translateDefaultBundle("JjJTR_EVIndl", "vrts/nbu/images/IndexLocation.gif");
    final static URL  URL_EV_TR_EV_INDEXLOCATION = SharedUtil.getURL(TR_EV_INDEXLOCATION);
	final static String TR_EV_MONITORINGDB = ResourceTranslator.translateDefaultBundle("JjJTR_EVMond", "vrts/nbu/images/MonitoringDB.gif");
    final static URL  URL_EV_TR_EV_MONITORINGDB = SharedUtil.getURL(TR_EV_MONITORINGDB);
	final static String TR_EV_OPENPARTITIONS = ResourceTranslator.translateDefaultBundle("JjJTR_EVOpep", "vrts/nbu/images/OpenPartitions.gif");
    final static URL  URL_EV_TR_EV_OPENPARTITIONS = SharedUtil.getURL(TR_EV_OPENPARTITIONS);
	final static String TR_EV_PARTSINPARTITION = ResourceTranslator.translateDefaultBundle("JjJTR_EVPari", "vrts/nbu/images/PartsInPartitions.gif");
    final static URL  URL_EV_TR_EV_PARTSINPARTITION = SharedUtil.getURL(TR_EV_PARTSINPARTITION);
	final static String TR_EV_SITE = ResourceTranslator.translateDefaultBundle("JjJTR_EVSite", "vrts/nbu/images/Site.gif");
    final static URL  URL_EV_TR_EV_SITE = SharedUtil.getURL(TR_EV_SITE);
	final static String TR_EV_VAULTSTORE = ResourceTranslator.translateDefaultBundle("JjJTR_EVVaus", "vrts/nbu/images/VaultStore.gif");
    final static URL  URL_EV_TR_EV_VAULTSTORE = SharedUtil.getURL(TR_EV_VAULTSTORE);
	final static String TR_EV_VAULTSTOREDB = ResourceTranslator.translateDefaultBundle("JjJTR_EVVasd", "vrts/nbu/images/VaultStoreDB.gif");
    final static URL  URL_EV_TR_EV_VAULTSTOREDB = SharedUtil.getURL(TR_EV_VAULTSTOREDB);
	final static String TR_EV_FSA_REPORTING = ResourceTranslator.translateDefaultBundle("JjJTR_EVFsar", "vrts/nbu/images/FSAR-DB.gif");
    final static URL  URL_EV_TR_EV_FSA_REPORTING = SharedUtil.getURL(TR_EV_FSA_REPORTING);
	/**
	 * This entry and TR_EV_FINGER_PRINT_DATABASE below use different keys and different images.
	 * They are two separate constants, not a duplicate.
	 */
	final static String TR_EV_FINGER_PRINT_DB = ResourceTranslator.translateDefaultBundle("JjJTR_EVFinp", "vrts/nbu/images/finger-print-DB.gif");
    final static URL  URL_EV_TR_EV_FINGER_PRINT_DB = SharedUtil.getURL(TR_EV_FINGER_PRINT_DB);
	final static String TR_EV_AUDIT_DB = ResourceTranslator.translateDefaultBundle("JjJTR_EVAudi", "vrts/nbu/images/Audit-db.gif");
    final static URL  URL_EV_TR_EV_AUDIT_DB = SharedUtil.getURL(TR_EV_AUDIT_DB);
	final static String TR_EV_VAULT_STORE_GROUP = ResourceTranslator.translateDefaultBundle("JjJTR_EVVstg", "vrts/nbu/images/Vault-store-group.gif");
    final static URL  URL_EV_TR_EV_VAULT_STORE_GROUP = SharedUtil.getURL(TR_EV_VAULT_STORE_GROUP);
	final static String TR_EV_FINGER_PRINT_DATABASE = ResourceTranslator.translateDefaultBundle("JjJTR_EVFind", "vrts/nbu/images/Finger-print-Databases.gif");
    final static URL  URL_EV_TR_EV_FINGER_PRINT_DATABASE = SharedUtil.getURL(TR_EV_FINGER_PRINT_DATABASE);
                
    /**
     * Each default here has the form "label|letter", where the letter appears in the label (R for
     * Roll, P for Point, O for Overwrite, N for not). Nothing here splits off that suffix, so
     * callers receive it together with the label, and a translation should keep the same
     * "label|letter" shape.
     */
    final static String RB_RollForwardRecovery = ResourceTranslator.translateDefaultBundle("JnBjbpRBrfwr", "Roll forward recovery (Replay all log files)|R");
    final static String RB_PITRecovery = ResourceTranslator.translateDefaultBundle("JnBjbpRBpitr", "Point-in-time recovery (Replay only restored log files)|P");
    final static String RB_Overwrite_existing_messages = ResourceTranslator.translateDefaultBundle("JnBjbpRBrcmb", "Overwrite existing message(s)|O");
    final static String RB_DoNotRestoreMessages = ResourceTranslator.translateDefaultBundle("JnBjbpRBdrmb", "Do not restore the message(s)|N");
    
    /**
     * These titles share the key prefix "JnBjvsORpag" with the subtitles below and differ only in
     * the final letter. The identifiers are spelled "Titile" and "SubTitile" and must be
     * referenced exactly that way.
     */
    final static String Vsphere_RestoreToOriginalLocation_PageTitile = ResourceTranslator.translateDefaultBundle("JnBjvsORpagr", "Recovery Options");
    final static String Vsphere_RestoreVirtualMachineOption_PageTitile = ResourceTranslator.translateDefaultBundle("JnBjvsORpagm", "Virtual Machine Options");

    /**
     * This label has its own key, separate from the page title above, so the two can be translated
     * independently even though their English text differs only in case.
     */
    final static String Vsphere_RestoreVirtualMachineOption = ResourceTranslator.translateDefaultBundle("JnBjvsORpngm", "Virtual machine options");
    
    /**
     * The default text is split over two source lines only for width; it is a single string
     * argument.
     */
    final static String Vsphere_RestoreToOriginalLocation_PageSubTitile = ResourceTranslator.translateDefaultBundle("JnBjvsORpags",
            "Select the recovery host, transfer type and other options");
    final static String Vsphere_RestoreVirtualMachineOption_PageSubTitile = ResourceTranslator.translateDefaultBundle("JnBjvsORpagn",
            "Select the virtual machine and disk provisioning options");
    final static String Vsphere_RestoreVirtualMachineOption_FormatTitile = ResourceTranslator.translateDefaultBundle("JnBjvsORpagp",
            "Format of restored virtual disks");

    /**
     * The trailing colon is part of the default text, so a translation controls whether the label
     * shows one.
     */
    final static String Vsphere_vcLabel = ResourceTranslator.translateDefaultBundle("JnBjvsORvclb", "vCenter Server:");

}
