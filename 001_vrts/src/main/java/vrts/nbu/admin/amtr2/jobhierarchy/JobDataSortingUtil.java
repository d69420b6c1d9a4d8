/*
 * Sorts the sibling nodes of a job tree table in place by several columns, each with its own
 * ascending or descending flag. The comparator reads each node's JobData user object and fetches
 * each key column's cell through getValueAt. That method shifts indexes from 36 up by one when the
 * transport column is hidden. It then hands the pair to compare, whose fallback branches are
 * chosen by getColumnClass. Keys are tried in list order and the first nonzero result decides.
 */
package vrts.nbu.admin.amtr2.jobhierarchy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import vrts.common.swing.table.treetable.DefaultMutablTreeTableNode;
import vrts.common.swing.table.treetable.TreeTableModel;
import vrts.common.utilities.SizeInUnits;
import vrts.common.utilities.ValueInPercentage;
import vrts.nbu.admin.amtr2.JobConstants;
import vrts.nbu.admin.amtr2.JobData;

public class JobDataSortingUtil implements JobConstants{

	/**
	 * columnIndex and sortOrder are read at the same position, so sortOrder needs at least as many
	 * entries as columnIndex. A null or one-element list is left as is, and Collections.sort is
	 * stable, so nodes equal on every key keep their prior order.
	 */
	public static void getSortedChildren(Vector<DefaultMutablTreeTableNode> children, 
											final ArrayList<Integer> columnIndex,
				   final ArrayList<Boolean> sortOrder,boolean showTransPortCol){
		
		if(null != children && children.size() > 1){
			Collections.sort(children,new Comparator<DefaultMutablTreeTableNode>() {
				@Override
				public int compare(DefaultMutablTreeTableNode n1,
						DefaultMutablTreeTableNode n2) {
					JobData j1 = (JobData)n1.getUserObject();
					JobData j2 = (JobData)n2.getUserObject();
					for (int level = 0; level < columnIndex.size(); level++) {
						int column = columnIndex.get(level);
						Object v1 = getValueAt(j1,column,showTransPortCol);
						Object v2 = getValueAt(j2,column,showTransPortCol);
						int result = JobDataSortingUtil.compare(v1,v2,column);
						if (result != 0) {
							// True keeps the natural order and false flips it; for example a
							// result of -1 with false becomes 1, moving the first node later.
							return sortOrder.get(level) ? result : -result;
						}
					}		
					return 0;
				}
			});
		}
	}
	private static Object getValueAt(JobData jobData,int column,boolean showTransportCol){
		int colToRead = column;
		
		// With the column hidden, view column 36 reads cell 37 and 40 reads 41; columns below 36
		// map straight through.
		if(column >= 36 && !showTransportCol)
			colToRead = column + 1; //skip the hidden transport column
		
		return jobData.getColumnCell(colToRead);
	}
	public static int compare(Object o1, Object o2,int column) {
		
		Class<?> type = getColumnClass(column);
        // Nulls come before any value, and two nulls tie.
        if (o1 == null && o2 == null)
            return 0;
        else if (o1 == null)
            return -1;
        else if (o2 == null)
            return 1;
	
        // When both cells are Comparable, a String always sorts before an Integer, SizeInUnits or
        // ValueInPercentage, so text cells group ahead of numbers in ascending order.
        if (o1 instanceof Comparable && o2 instanceof Comparable)
        {
            if ((o1 instanceof String) && (o2 instanceof Integer))
                return -1;

            if ((o1 instanceof Integer) && (o2 instanceof String))
                return 1;

            if ((o1 instanceof String) && ((o2 instanceof SizeInUnits) || (o2 instanceof ValueInPercentage)))
                return -1;

            if ((o2 instanceof String) && ((o1 instanceof SizeInUnits) || (o1 instanceof ValueInPercentage)))
                return 1;

            return ((Comparable) o1).compareTo(o2);
        } else if (type.getSuperclass() == Number.class) {
            float d1 = ((Number) o1).floatValue();
            float d2 = ((Number) o2).floatValue();
            if (d1 < d2)
                return -1;
            else if (d1 > d2)
                return 1;
            else
                return 0;
        } else if (type == String.class) {
            String s1 = (String) o1;
            String s2 = (String) o2;
            return s1.compareTo(s2);
        } else if (type == Boolean.class) {
            Boolean bool1 = (Boolean) o1;
            Boolean bool2 = (Boolean) o2;
            return bool1.compareTo(bool2);
        } else {
            // Any other column, including column 0 typed as TreeTableModel and every Object-typed
            // column, falls back to comparing the toString text.
            String s1 = o1.toString();
            String s2 = o2.toString();
            return s1.compareTo(s2);
        }	
	}
	
	/**
	 * Gives the type a column sorts by, used by compare only when its Comparable branch does not
	 * apply; for example 15 gives Long, 4 gives Integer, and an unlisted 5 gives Object.
	 */
	public static Class<?> getColumnClass(int column){
		switch(column){
			case 0:
				return TreeTableModel.class;
			case 4:
			case 13:
			case 16:
			case 19:
			case 21:
			case 22:
            case 29:
			case 30:
            case 34:
				return Integer.class;				
			case 15:
			case 23:
				return Long.class;
			default:
			    return Object.class;
		}
	}
}
