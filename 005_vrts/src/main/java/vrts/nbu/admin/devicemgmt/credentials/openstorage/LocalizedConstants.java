package vrts.nbu.admin.devicemgmt.credentials.openstorage;

import java.net.URL;

import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/**
 * This interface gives localized Strings and URLs
 * 
 */
public interface LocalizedConstants extends vrts.nbu.admin.devicemgmt.credentials.LocalizedConstants {

    /**
     * <B>CH_SServer</B><BR>
     * Storage Server
     */
    static final String CH_SServer = ResourceTranslator.translateDefaultBundle("JnBsssCHSS11", //$NON-NLS-1$
            "Storage Server");

    /**
     * <B>LB_SS_Delete</B><BR>
     * Delete Storage Server
     */
    static final String LB_SS_Delete = ResourceTranslator.translateDefaultBundle("JnBsssCHSS12", //$NON-NLS-1$
            "Delete Storage Server");

    /**
     * <B>ST_Deleting_storageservers</B><BR>
     * The selected storage servers will be deleted from the CyviRa
     * configuration.
     */
    static final String ST_Deleting_storageservers = ResourceTranslator
            .translateDefaultBundle(
                    "JnBsssCHSS13", //$NON-NLS-1$
                    "The selected storage servers will be deleted from the CyviRa configuration.");

    /**
     * <B>ST_sure_to_delete_storageservers</B><BR>
     * Are you sure you want to delete the following storage server(s)?
     */
    static final String ST_sure_to_delete_storageservers = ResourceTranslator
            .translateDefaultBundle(
                    "JnBsssCHSS14", //$NON-NLS-1$
                    "Are you sure you want to delete the following storage server(s)?");

    /**
     * <B>CH_Disk_Type</B><BR>
     * Server Type
     */
    static final String CH_Disk_Type = ResourceTranslator
            .translateDefaultBundle(
                    "JnBCOSCHDiTy", //$NON-NLS-1$
                    "Server Type");

    /**
     * <B>FMT_numberArg_OpenStorage_Servers_numberArg_Selected</B><BR>
     * {0} Storage Servers ({1} selected)
     */
    static final String FMT_numberArg_OpenStorage_Servers_numberArg_Selected = ResourceTranslator
            .translateDefaultBundle(
                    "JnBOSSFMTSOS", //$NON-NLS-1$
                    "{0} Storage Servers ({1} selected)");

    /**
     * <B>FMT_numberArg_OpenStorage_MediaServers_Selected</B><BR>
     * {0} Media Servers ({1} selected)
     */
    static final String FMT_numberArg_OpenStorage_MediaServers_Selected = ResourceTranslator
            .translateDefaultBundle(
                    "JnBOSSFMTMDS", //$NON-NLS-1$
                    "{0} Media Servers ({1} selected)");

    /**
     * <B>DG_General_tab_title</B><BR>
     * General
     */
    static final String DG_General_tab_title = ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsgnrltb", //$NON-NLS-1$
                    "General");

    /**
     * <B>DG_Properties_tab_title</B><BR>
     * Properties
     */
    static final String DG_Properties_tab_title = ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsproptb", //$NON-NLS-1$
                    "Properties");

    /**
     * <B>DG_Overrides_tab_title</B><BR>
     * Overrides
     */
    static final String DG_Overrides_tab_title = ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsovrrdt", //$NON-NLS-1$
                    "Overrides");

    /**
     * <B>MNe_Change_Storage_Server</B><BR>
     * Change Storage Server...|C
     */
    static final String MNe_Change_Storage_Server = ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsMNe001", //$NON-NLS-1$
                    "Change Storage Server...|C");

    /**
     * <B>GF_new_disk_array_host</B><BR>
     * vrts/nbu/images/NewDiskArrayHost_16.gif
     */
    static final String GF_new_disk_array_host = ResourceTranslator
            .translateDefaultBundle(
                    "JnBmedGFndah", //$NON-NLS-1$
                    "vrts/nbu/images/NewDiskArrayHost_16.gif");

    /**
     * URL_GF_change_storage_server
     */
    static final URL URL_GF_change_storage_server = SharedUtil
            .getURL(GF_new_disk_array_host);

    /**
     * <B>MNe_Add_Storage_Server</B><BR>
     * New Storage Server...|N
     */
    static final String MNe_Add_Storage_Server = ResourceTranslator
            .translateDefaultBundle(
                    "JnBmmMNeAdSS", //$NON-NLS-1$
                    "New Storage Server...|N");

    /**
     * <B>MNe_Add_Cloud_Storage_Server</B><BR>
     * New Cloud Storage Server...|C
     */
    static final String MNe_Add_Cloud_Storage_Server = ResourceTranslator
            .translateDefaultBundle(
                    "JnBmmMNeAdCS", //$NON-NLS-1$
                    "New Cloud Storage Server...|C");

    /**
     * <B>MNe_Delete_Storage_Server</B><BR>
     * Delete Storage Server(s)...|D
     */
    static final String MNe_Delete_Storage_Server = ResourceTranslator
            .translateDefaultBundle(
                    "JnBmmMNeDLSS", //$NON-NLS-1$
                    "Delete Storage Server(s)...|D");

    /**
     * <B>MNe_Update_Storage_Server</B><BR>
     * Update Storage Server Details|U
     */
    static final String MNe_Update_Storage_Server = ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsMNE001", //$NON-NLS-1$
                    "Update Storage Server Details|U");

    /**
     * <B>Gs_SSUpdate</B><BR>
     * vrts/nbu/images/update-storageserver-details.gif
     */
    static final String Gs_SSUpdate = ResourceTranslator
            .translateDefaultBundle(
                    "JnBGs_ChgeSS", //$NON-NLS-1$
                    "vrts/nbu/images/update-storageserver-details.gif");

    /**
     * URL_Gs_SSUpdate
     */
    static final URL URL_Gs_SSUpdate = SharedUtil.getURL(Gs_SSUpdate);

    /**
     * <B>ERR_Credentials_Not_Needed</B>
     */
    static final String ERR_Credentials_Not_Needed = ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsErrCNN", //$NON-NLS-1$
                    "The storage device is configured with the media server {0} "
                            + "as direct attached storage. For the selected storage "
                            + "device, granting access to any other media server or "
                            + "removing access from the already attached media server "
                            + "is not allowed.");
}
