/*
 * Localized strings for the Fibre Transport screens. Each constant is resolved once, when the
 * interface is initialized, by passing a resource key and an English fallback to
 * ResourceTranslator.translateDefaultBundle. Because the interface extends the device management
 * constants, implementing it gives access to both sets.
 */
package vrts.nbu.admin.devicemgmt.ftpipe;

import vrts.shared.utilities.ResourceTranslator;

public interface LocalizedConstants extends vrts.nbu.admin.devicemgmt.LocalizedConstants 
{
    // common minutes label
    public static final String LB_Minutes = ResourceTranslator.
	translateDefaultBundle ("JnBFATLB0003",
	"minutes");

    public static final String LB_Add_San_Client= ResourceTranslator.translateDefaultBundle(
        "JnBFATLB0013",
        "Add SAN Client");

    /**
     * FTUsagePreferencesDialog fills {0} with the SAN client's host name through
     * SharedUtil.format.
     */
    public static final String LB_FT_Usage_Preferences= ResourceTranslator.translateDefaultBundle(
        "JnBFATLB0014",
        "SAN Client Usage Preferences for SAN Client: {0}");

    /**
     * Written without modifiers, but interface fields are implicitly public static final like the
     * others.
     */
    String LB_SAN_CLIENT_NAME = ResourceTranslator.translateDefaultBundle(
                "JnBFATCL0001" , 
                "SAN Client Name:|S");

    /**
     * Returned by ClientTransportViewDialog.getHeaderText. The media server view uses the next
     * constant.
     */
    public static final String LBc_SANClient_Transport_View_Hdr = ResourceTranslator.
        translateDefaultBundle("JnBftpL.sctH",
        "The active Fibre Transport pipe connections between this SAN client and all media servers are listed below:");
        
    public static final String LBc_FTServer_Transport_View_Hdr = ResourceTranslator.
        translateDefaultBundle("JnBftpL.fstH",
        "The active Fibre Transport pipe connections between this media server and SAN clients are listed below:");
        
    /**
     * updateDialogTitle fills {0} with the SAN client name.
     */
    public static final String DG_SANClient_Transport_View = ResourceTranslator.
        translateDefaultBundle("JnBftpDGsctv",
        "SAN Client Fibre Transport View: {0}");

    /**
     * updateDialogTitle in the media server view fills {0} with the server name.
     */
    public static final String DG_MediaServer_Transport_View = ResourceTranslator.
        translateDefaultBundle("JnBftpDGfstv",
        "Media Server Fibre Transport View: {0}");
        
    public static final String CH_FT_Connection_Id = ResourceTranslator.
        translateDefaultBundle("JnBftpCHftci",
        "FT Connection Id");

    public static final String CH_Direction = ResourceTranslator.
        translateDefaultBundle("JnBadmCH_dir",
        "Direction");
        
    public static final String CH_Job_Id = ResourceTranslator.
        translateDefaultBundle("JnBCH__jobId",
        "Job Id");

}
