package vrts.nbu.admin.policymgmt.util;

import java.net.URL;

import vrts.nbu.admin.LocalizedConstants;
import vrts.shared.utilities.SharedUtil;

/**
 * The resource map containing the URL paths of the policy management GUI
 * images.
 */
public interface URLs extends LocalizedString {
    /**
     * These constants only alias URLs inherited from LocalizedString under names the policy GUI
     * uses, so each refers to the same URL object as its source.
     */
    public static final URL NEWS_GIF = URL_Gs_New;
    public static final URL NEW_POLICYS_GIF = URL_Gs_NewPolicy;
    public static final URL NEW_SCHEDULES_GIF = URL_Gs_NewSchedule;
    public static final URL NEW_CLIENTS_GIF = URL_Gs_NewClient;
    public static final URL NEW_BACKUP_SELECTIONS_GIF =
        URL_Gs_NewBackupSelections;
    public static final URL INSERTS_GIF = URL_Gs_InsertNew;
    public static final URL DELETES_GIF = URL_Gs_Delete;
    public static final URL CLEAR_GIF = URL_Gs_Clear;
    public static final URL SEARCH_GIF = URL_Gs_Search;
    public static final URL CHANGES_GIF = URL_Gs_Change;
    public static final URL COPYTOS_GIF = URL_Gs_CopyTo;
    public static final URL REFRESHS_GIF = URL_GF_refreshs;
    public static final URL HELPS_GIF = URL_Gs_Help;

    public static final URL MASTER_SERVER_GIF = URL_Gs_ChangeHost;
    /**
     * Resolved through SharedUtil.getURL once, when this interface is first initialized, from a
     * path constant inherited from LocalizedString.
     */
    public static final URL MASTER_SERVER_UNCONNECTED_GIF =
        SharedUtil.getURL(GIF_PATH_BPM_UNCONNECTED);
    /**
     * Taken from LocalizedConstants by qualified name instead of through the inherited
     * LocalizedString constants.
     */
    public static final URL MASTER_SERVER_CONNECTED_GIF = LocalizedConstants.URL_GF_Connected;
    public static final URL MASTER_SERVER_CONNECTION_FAILED_GIF =
        LocalizedConstants.URL_GF_ConnectFailure;
    public static final URL BPM_WIZARD_GIF =
        SharedUtil.getURL(GIF_PATH_BPM_WIZARD);
    public static final URL BPM_SNAPSHOT_WIZARD_GIF =
        SharedUtil.getURL(GIF_PATH_BPM_SNAPSHOT_WIZARD);

    /**
     * Infobubble GIFs
     */
    public static final URL INFOBUBBLE_GIF = URL_GF_infobubble;

    /**
     * The schedule icons are also direct aliases, so they need no SharedUtil lookup.
     */
    public static final URL SCHED_ATTR_GIF = URL_Gs_ScheduleAttributes;
    public static final URL SCHED_START_WINDOW_GIF = URL_Gs_ScheduleStartWindow;
    public static final URL SCHED_EXCLUDE_DATES_GIF = URL_Gs_ScheduleExcludeDates;
    public static final URL SCHED_CALENDAR_GIF = URL_Gs_ScheduleCalendar;
    
    /**
     * icon used for add button in 'policy query builder', tool bar
     */
    public static final URL URL_POLICY_QUERY_BUILDER_ADD = SharedUtil.getURL(GIF_POLICY_QUERY_BUILDER_ADD);
    
    /**
     * icon used for save button in 'policy query builder', tool bar
     */
    public static final URL URL_POLICY_QUERY_BUILDER_SAVE = SharedUtil.getURL(GIF_POLICY_QUERY_BUILDER_SAVE);
    
    /**
     * icon used for clear button in 'policy query builder', tool bar
     */
    public static final URL URL_POLICY_QUERY_BUILDER_CLEAR = SharedUtil.getURL(GIF_POLICY_QUERY_BUILDER_CLEAR);
    
    /**
     * icon used for cancel button in 'policy query builder', tool bar
     */
    public static final URL URL_POLICY_QUERY_BUILDER_CANCEL = SharedUtil.getURL(GIF_POLICY_QUERY_BUILDER_CANCEL);
    
    /**
     * icon used for list button in 'policy query builder', tool bar
     */
    public static final URL URL_POLICY_QUERY_BUILDER_LIST = SharedUtil.getURL(GIF_POLICY_QUERY_BUILDER_LIST);
}
