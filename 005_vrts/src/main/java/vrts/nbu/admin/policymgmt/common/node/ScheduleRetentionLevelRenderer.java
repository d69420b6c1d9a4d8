/*
 * Right-aligns a schedule's retention level text and sorts rows by the first entry of
 * getRetentions.
 */
package vrts.nbu.admin.policymgmt.common.node;

import vrts.nbu.admin.policymgmt.util.table.PolicyTableCellRenderer;

/*
 * Table cell renderer for the "Retention Level" column of the Schedule list table.
 */
public class ScheduleRetentionLevelRenderer extends PolicyTableCellRenderer {

	public ScheduleRetentionLevelRenderer() {
		setHorizontalAlignment( RIGHT );
	}

	public String getStringValue( Object value ) {
		return ( ( ScheduleNode ) value ).getRetentionLevelDisplayString();
	}

	public int compare( Object o1, Object o2 ) {
		// Only element 0 is compared, so later retention entries never affect the order; an empty
		// array throws ArrayIndexOutOfBoundsException.
		int node1RetentionLevel = ( ( ScheduleNode ) o1 ).getRetentions()[0];
		int node2RetentionLevel = ( ( ScheduleNode ) o2 ).getRetentions()[0];

		if ( node1RetentionLevel < node2RetentionLevel ) {
			return -1;
		} else if ( node1RetentionLevel > node2RetentionLevel ) {
			return 1;
		} else {
			return 0;
		}
	}
}
