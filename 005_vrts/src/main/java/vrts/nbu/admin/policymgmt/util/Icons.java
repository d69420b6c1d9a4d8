/*
 * Shared image icons for the policy screens, each built from an image location constant inherited
 * from URLs.
 */
package vrts.nbu.admin.policymgmt.util;

import javax.swing.ImageIcon;

public interface Icons extends URLs
{
    // icons
    ImageIcon NEWS_ICON					= new ImageIcon(NEWS_GIF);
    /**
     * As interface fields these are public, static and final, so each icon is created once, when
     * Icons is first initialized, and shared by every implementer.
     */
    ImageIcon NEW_POLICYS_ICON			= new ImageIcon(NEW_POLICYS_GIF);
    ImageIcon NEW_SCHEDULES_ICON		= new ImageIcon(NEW_SCHEDULES_GIF);
    ImageIcon NEW_CLIENTS_ICON			= new ImageIcon(NEW_CLIENTS_GIF);
    ImageIcon NEW_BACKUP_SELECTIONS_ICON= new ImageIcon(NEW_BACKUP_SELECTIONS_GIF);
    ImageIcon INSERTS_ICON				= new ImageIcon(INSERTS_GIF);
    ImageIcon DELETES_ICON				= new ImageIcon(DELETES_GIF);
    ImageIcon CLEAR_ICON				= new ImageIcon(CLEAR_GIF);
    ImageIcon SEARCH_ICON				= new ImageIcon(SEARCH_GIF);
    ImageIcon CHANGES_ICON				= new ImageIcon(CHANGES_GIF);
    /**
     * The four schedule icons pair SCHEDULE_ field names with the shorter SCHED_ location
     * constants.
     */
    ImageIcon SCHEDULE_ATTRIBUTES_ICON	= new ImageIcon(SCHED_ATTR_GIF);
    ImageIcon SCHEDULE_START_WINDOW_ICON= new ImageIcon(SCHED_START_WINDOW_GIF);
    ImageIcon SCHEDULE_EXCLUDE_DATES_ICON= new ImageIcon(SCHED_EXCLUDE_DATES_GIF);
    ImageIcon SCHEDULE_CALENDAR_ICON	= new ImageIcon(SCHED_CALENDAR_GIF);
}
