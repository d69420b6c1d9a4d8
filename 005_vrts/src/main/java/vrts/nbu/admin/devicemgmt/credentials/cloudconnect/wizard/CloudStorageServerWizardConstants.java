/*
 * Defines the integer panel indices the cloud storage server wizard uses to choose which panel to
 * show; its constructor, for example, opens at index 0. Each index matches the position at which
 * addPanels registers that panel, so indices 0 through 16 cover the 17 panels that NUM_PANELS
 * declares.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

public interface CloudStorageServerWizardConstants {

    // Identifiers for the cloud creation wizard.
    public static int PANEL_WELCOME_PAGE = 0;
    public static int PANEL_SELECT_DEVICE_TYPE = 1;
    public static int PANEL_SELECT_CLOUD_PROVIDER = 2;
    public static int PANEL_CLOUD_SERVER_CONFIGURATION = 3;
    public static int PANEL_DEDUPLICATION = 4;
    public static int PANEL_ENCRYPTION = 5;
    public static int PANEL_SUMMARY_PAGE = 6;
    public static int PANEL_PROGRESS_PAGE = 7;
    public static int PANEL_STORAGE_SERVER_CREATED = 8;
    public static int PANEL_CONFIGURE_TARGET_DEVICE = 9;

    public static int STEPSIZE = 1;
    
    /**
     * Indices after 9 are chained by adding STEPSIZE, giving 10 here and 16 for region selection,
     * so any insertion or reorder must mirror addPanels.
     */
    public static int PANEL_STORAGE_PLATFORM_CONFIGURATION = PANEL_CONFIGURE_TARGET_DEVICE + STEPSIZE;
    /**
     * This is a string key, not a panel index.
     */
    public static String STORAGE_PLATFORM = "STORAGE_PLATFORM";
    public static int PANEL_S3_CLOUD_SERVER_CONFIGURATION = PANEL_STORAGE_PLATFORM_CONFIGURATION + STEPSIZE;
    public static int PANEL_S3_CLOUD_CREDENTIALS_PANEL = PANEL_S3_CLOUD_SERVER_CONFIGURATION + STEPSIZE;
    public static int PANEL_SWIFT_AUTHENTICATIN = PANEL_S3_CLOUD_CREDENTIALS_PANEL + STEPSIZE;
    public static int PANEL_SWIFT_CLOUD_SERVER_CONFIGURATION = PANEL_SWIFT_AUTHENTICATIN + STEPSIZE;
    public static int PANEL_STORAGE_TIER_CONFIGURATION = PANEL_SWIFT_CLOUD_SERVER_CONFIGURATION + STEPSIZE;
    public static int PANEL_SELECT_STORAGE_REGION = PANEL_STORAGE_TIER_CONFIGURATION + STEPSIZE;
}
