package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

public interface WizardConfigConstants
{
    
    public static final int   STEPSIZE = 1 ;
    
    public static final int   PANEL_STORAGESERVER_WELCOME_PAGE      = 0 ;

    public static final int   PANEL_ADD_STORAGE_SERVER              = 1;

    public static final int   PANEL_STORAGESERVER_SUMMARY_PAGE      = 2 ;
    
    public static final int   PANEL_STORAGESERVER_PROGRESS_PAGE     = 3 ;
    
    public static final int   PANEL_MEDIA_SERVER_CONFIGURATION      = 4 ;

    public static final int   PANEL_STORAGE_SERVER_PROPERTIES         = 5 ;

    public static final int   PANEL_NBDG_WELCOME_PAGE               = 6 ;
    
    public static final int   PANEL_NBDG_SELECTVOLUMES              = 7 ;
    
    public static final int   PANEL_NBDG_STORAGESERVERSADV          = 8 ;
    
    public static final int   PANEL_NBDG_STORAGESERVERS         = 9 ;
    
    public static final int   PANEL_NBDG_SELECTOPENSTORAGE_PAGE     = 10 ;

    public static final int   PANEL_NBDG_DISKPOOLPROPERTIES     = 11 ;

    public static final int   PANEL_NBDG_SUMMARY_PAGE     = 12 ;

    public static final int   PANEL_NBDG_PROGRESS_PAGE     = 13 ;

    public static final int   PANEL_STU_CREATE             = 14 ;

    public static final int   PANEL_FINISH_PANEL             = 15 ;
    
    /**
     * With PANEL_FINISH_PANEL = 15, this gives 16 panels, ids 0 to 15.
     */
    public static final int NUM_PANELS =
        (PANEL_FINISH_PANEL + 1) ;

    
    /**
     *  The height of the Wizard (pixels) whenever it is shown.
     */
    public static final int    WIZARD_HEIGHT = 550 ;
    
    /**
     *  The width of the Wizard (pixels) whenever it is shown.
     */
    public static final int    WIZARD_WIDTH = 470 ;    

    /*
     * Default value while a property value is not available (usually used
     * when the value needs to be initialized)
     */
    public static final String VALUE_NOT_AVBL = "---";
    
    public static final String PURE_DISK = "PureDisk";

    /** Key management server kinds; the ordinal is stored on the server and is the combo index. */
    public enum KMS_SERVER_TYPE { NBU_KMS, AWS_KMS }
}
