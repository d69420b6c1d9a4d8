/*
 * Supplies column names, classes and identifiers for a report table while holding no rows: the row
 * count is zero and every cell reads as an empty string. Row keys and row objects are the row
 * index boxed as an Integer. Column identifiers join the report string and the column index, as in
 * "R_2" for report "R". On construction it seeds a default column order in the user's Preferences.
 * It writes under a JVTable node, then a node named by the report string, beneath the node for
 * this class's package.
 */
package vrts.nbu.admin.reports2;

import java.util.prefs.Preferences;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewModel;

public class BaseReportTableModel extends AbstractTableModel
                                  implements VMultiViewModel,
                                             ReportsConstants,
                                             LocalizedConstants
{

    private Preferences tableRootPrefs;

    private String       m_ReportString;
    private String[]     m_columnNames;
    private Class[]      m_columnClasses;

    private static final String EMPTY_STRING       = "";
    private static final String COL_ORDER_DELIMITER = " ";

    /**
     * The arrays are kept as given: _colNames sets the column count, so _colClasses must be at
     * least as long.
     */
    public BaseReportTableModel(int[] _defaultColumns,
                                String[] _colNames,
                                Class[] _colClasses,
                                String rptString) {
        super();

        m_columnNames           = _colNames;
        m_columnClasses         = _colClasses;
        m_ReportString          = rptString;

        // Must run after the report string is stored, because the preferences node is named by
        // getModelIdentifier().
        saveDefaultColumnOrderPreferences(_defaultColumns);
    }

    public Object getRowKey(int rowIndex) {
        return new Integer(rowIndex);
    }
    public Object getRowObject(int rowIndex) { return new Integer(rowIndex); }
    public String getModelIdentifier() {
        return this.m_ReportString;
    }
    public String getColumnIdentifier(int columnIndex) {
        return m_ReportString + "_" + columnIndex;
    }

    public int getColumnCount() {
        return m_columnNames.length;
    }
    public Class getColumnClass(int columnIndex) {
        return m_columnClasses [ columnIndex ];
    }
    public Object getValueAt(int row, int col) {
        return EMPTY_STRING;
    }
    public int getRowCount() {
        return 0;
    }
    public String getColumnName(int col) {
        return m_columnNames[col];
    }

    private void saveDefaultColumnOrderPreferences(int[] icolumns) {
        if (this.tableRootPrefs == null) {
            this.tableRootPrefs = Preferences
                    .userNodeForPackage(this.getClass());

            // the implementing class must not live under the
            // /vrts/common preferences node
            if (this.tableRootPrefs.absolutePath().startsWith("/vrts/common")) {
                // Implementations whose package maps under the /vrts/common node are refused.
                throw new IllegalArgumentException(
                        "JVTable VTableModel implementation defined "
                                + "in /vrts/common or sub-directory, not allowed");
            }

            this.tableRootPrefs = this.tableRootPrefs.node("JVTable");
            this.tableRootPrefs = this.tableRootPrefs
                    .node(this.getModelIdentifier());
        }

        String value = this.tableRootPrefs.get("columnOrders",
                EMPTY_STRING);

        // A stored order is left as it is, so a user's customised order survives. Only when none
        // exists is the default written; for example {2, 0, 1} becomes "2 0 1 " with a trailing
        // space.
        if (value.equals(EMPTY_STRING)) {
            // no preferences set
            StringBuffer buffer = new StringBuffer(icolumns.length * 2);
            for (int i = 0; i < icolumns.length; i++) {
                buffer.append(icolumns[i]);
                buffer.append(COL_ORDER_DELIMITER);
            }
            this.tableRootPrefs.put("columnOrders", buffer.toString());
        }

    }
}
