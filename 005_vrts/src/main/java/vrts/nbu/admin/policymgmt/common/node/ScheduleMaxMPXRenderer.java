/*
 * Right-aligns a schedule's max multiplexing text and sorts rows in ascending order of the numeric
 * getMaxMPX value, not by the displayed text.
 */
package vrts.nbu.admin.policymgmt.common.node;

import vrts.nbu.admin.policymgmt.util.table.PolicyTableCellRenderer;

/*
 * Table cell renderer for the "Max Multiplexed" column of the Schedule list table.
 */
public class ScheduleMaxMPXRenderer extends PolicyTableCellRenderer {

	public ScheduleMaxMPXRenderer() {
		setHorizontalAlignment( RIGHT );
	}

	public String getStringValue( Object value ) {
		return ( ( ScheduleNode ) value ).getMaxMPXDisplayString();
	}

	public int compare( Object o1, Object o2 ) {
		int node1MaxMPX = ( ( ScheduleNode ) o1 ).getMaxMPX();
		int node2MaxMPX = ( ( ScheduleNode ) o2 ).getMaxMPX();

		if ( node1MaxMPX < node2MaxMPX ) {
			return -1;
		} else if ( node1MaxMPX > node2MaxMPX ) {
			return 1;
		} else {
			return 0;
		}
	}
}
