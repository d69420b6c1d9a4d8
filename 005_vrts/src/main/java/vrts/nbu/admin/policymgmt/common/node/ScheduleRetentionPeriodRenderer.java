package vrts.nbu.admin.policymgmt.common.node;

import vrts.nbu.admin.policymgmt.util.table.PolicyTableCellRenderer;

/*
 * Table cell renderer for the "Retention Period" column of the Schedule list table.
 */
public class ScheduleRetentionPeriodRenderer extends PolicyTableCellRenderer {

	public String getStringValue( Object value ) {
		return ( ( ScheduleNode ) value ).getRetentionPeriodDisplayString();
	}

	/**
	 * Orders by the numeric period value rather than the localized display text. Explicit
	 * comparison avoids long subtraction overflow.
	 */
	public int compare( Object o1, Object o2 ) {
		long key1 = ( ( ScheduleNode ) o1 ).getRetentionPeriodValue();
		long key2 = ( ( ScheduleNode ) o2 ).getRetentionPeriodValue();
		int ret;

		if ( key1 == key2 ) {
			ret = 0;
		} else {
			ret = ( key1 > key2 ? 1 : -1 );
		}

		return ret;
	}
}
