/*
 * Shows a schedule's frequency as text, preferring the calendar label, then the after-each-backup
 * label, then the frequency string. Sorting uses the numeric frequency, whichever label is
 * displayed.
 */
package vrts.nbu.admin.policymgmt.common.node;

import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableCellRenderer;

/*
 * Table cell renderer for the "Frequency" column of the Schedule list table.
 */
public class ScheduleFrequencyRenderer extends PolicyTableCellRenderer {

	public String getStringValue( Object value ) {
		String text;
		ScheduleNode node = ( ScheduleNode ) value;
		if ( node.isCalendarSelected() ) {
			text = LocalizedString.CALENDAR_TABLE_COL_STRING;
		} else if ( node.isAfterEachBackupSessionSelected() ) {
			text = LocalizedString.AFTER_EACH_BACKUP_TABLE_COL_STRING;
		} else {
			text = node.getFrequencyDisplayString();
		}

		return text;
	}

	public int compare( Object o1, Object o2 ) {
		long key1 = ( ( ScheduleNode ) o1 ).getFrequency();
		long key2 = ( ( ScheduleNode ) o2 ).getFrequency();
		int ret;

		if ( key1 == key2 ) {
			ret = 0;
		} else {
			// Compared explicitly rather than by subtracting, since a long difference cast to int
			// could flip sign, e.g. key1 7 and key2 1 give 1.
			ret = ( key1 > key2 ? 1 : -1 );
		}

		return ret;
	}
}
