package vrts.nbu.admin.amtr2.jobhierarchy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import vrts.common.swing.table.treetable.DefaultMutablTreeTableNode;
import vrts.common.swing.table.treetable.TreeTableModel;
import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.amtr2.JobConstants;
import vrts.nbu.admin.amtr2.JobData;

/**
 * Utility class providing methods to sort JobData on different attributes.
 */
public class JobDataSortingUtil implements JobConstants {
    /**
     * Sorts the given set of children in place based on the given set of column index
     * and sort order.
     * 
     * @param children
     *                 The set of children to be sorted.
     * @param columnIndex
     *                 The set of columns on which sorting is to be done.
     * @param sortOrder
     *                 The sort order for each of the columns, true for ascending.
     * @param showTransPortCol
     *                 whether the transport column is shown
     */
    public static void getSortedChildren(Vector<DefaultMutablTreeTableNode> children,
            final ArrayList<Integer> columnIndex, final ArrayList<Boolean> sortOrder,
            final boolean showTransPortCol) {
        // A null, empty or single-child list is left as it is.
        if (children != null && children.size() > 1) {
            Collections.sort(children, new Comparator<DefaultMutablTreeTableNode>() {

                @Override
                public int compare(DefaultMutablTreeTableNode node1, DefaultMutablTreeTableNode node2) {
                    JobData job1 = (JobData) node1.getUserObject();
                    JobData job2 = (JobData) node2.getUserObject();

                    // Columns are tried in the given order and the first non-zero result decides.
                    // For example, columns [3, 9] with orders [true, false] sort by column 3
                    // ascending and break ties by column 9 descending. sortOrder needs an entry
                    // for every column index.
                    for (int level = 0; level < columnIndex.size(); level++) {
                        int column = columnIndex.get(level);
                        Object o1 = getValueAt(job1, column, showTransPortCol);
                        Object o2 = getValueAt(job2, column, showTransPortCol);

                        int result = JobDataSortingUtil.compare(o1, o2, column);
                        if (result != 0) {
                            return (sortOrder.get(level)).booleanValue() ? result : -result;
                        }
                    }
                    return 0;
                }
            });
        }
    }

    private static Object getValueAt(JobData jobData, int column, boolean showTransportCol) {
        int colToRead = column;
        // skip the hidden transport column
        if (column >= 36 && !showTransportCol) {
            // When the transport column is hidden, view columns from 36 up read the next data
            // column, so view 36 reads 37 and view 40 reads 41.
            colToRead = colToRead + 1;
        }

        return jobData.getColumnCell(colToRead);
    }

    public static int compare(Object o1, Object o2, int column) {
        Class<?> type = getColumnClass(column);
        // Null values sort before everything else.
        if (o1 == null && o2 == null) {
            return 0;
        } else if (o1 == null) { // Define null less than everything.
            return -1;
        } else if (o2 == null) {
            return 1;
        }

        if (o1 instanceof Comparable && o2 instanceof Comparable) {
            // Mixed types: a String sorts before an Integer, and after a SizeInUnits when the
            // String comes first.
            if ((o1 instanceof String) && (o2 instanceof Integer)) {
                return -1;
            } else if ((o1 instanceof Integer) && (o2 instanceof String)) {
                return 1;
            } else if ((o1 instanceof String) && (o2 instanceof SizeInUnits)) {
                return 1;
            } else {
                return ((Comparable) o1).compareTo(o2);
            }
        } else if (type.getSuperclass() == java.lang.Number.class) {
            float d1 = ((Number) o1).floatValue();
            float d2 = ((Number) o2).floatValue();

            if (d1 < d2) {
                return -1;
            } else if (d1 > d2) {
                return 1;
            } else {
                return 0;
            }
        } else if (type == String.class) {
            String s1 = (String) o1;
            String s2 = (String) o2;
            int result = s1.compareTo(s2);
            return result;
        } else if (type == Boolean.class) {
            Boolean b1 = (Boolean) o1;
            Boolean b2 = (Boolean) o2;
            int result = b1.compareTo(b2);
            return result;
        } else {
            // Falls back to text order, so "10" sorts before "9".
            String s1 = o1.toString();
            String s2 = o2.toString();
            int result = s1.compareTo(s2);
            return result;
        }
    }

    /**
     * Returns the type of the column used for sorting.
     * 
     * @param column
     *               the column whose datatype is required
     * @return the class type of the column
     */
    public static Class<?> getColumnClass(int column) {
        // Keep these cases in step with the matching ones in JobDataTreeTableModel.getColumnClass.
        switch (column) {
            case 0: // tree column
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
        }
        return Object.class;
    }
}
