/*
 * Swing table model showing one row per support case record, backed by a Vector of
 * SupportCasesInfo. updateModel replaces the whole list and fires a data-changed event, and
 * removeRow drops a single row and fires a delete event. getValueAt maps each of seven column
 * indices to a field, turning the logs flag into a yes/no label and the two dates into formatted
 * strings. getColumnIdentifier maps the same indices to fixed string ids, and every cell is
 * read-only.
 */
package vrts.nbu.admin.support;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.nbu.admin.icache.support.dto.SupportCasesInfo;
import vrts.shared.utilities.CollatableString;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.ResourceTranslator;

public class SupportCasesTableModel extends AbstractTableModel
        implements LocalizedConstants, VMultiViewIconModel, VMultiViewModel {

    /**
     * Header order must match the COL_ indices below (0 to 6), since getColumnCount and
     * getColumnName read this array directly.
     */
    private static String[] columnNames = { CH_Support_Case_Record_Identifier, CH_Support_Case_Record_Desc,
            CH_Status, CH_Support_Case_Record_Progress, CH_DEBUG_LOGS_ENABLED, CH_LastActivity,
            CH_RecordCreationDate };

    protected Vector<SupportCasesInfo> vec_supportCases = new Vector<SupportCasesInfo>();
    public static final String SUPPORT_CASES_TABLE_MODEL_IDENTIFIER = "SupportCasesTableModel";
    public static final String COL_IDF_Support_Case_ID = "SupportCaseIDCol";
    public static final String COL_IDF_RecordCreationDate = "CreationDateCol";
    public static final String COL_IDF_LastActivity = "LastActivityCol";
    public static final String COL_IDF_Status = "caseStatusCol";
    private static final String COL_IDF_Desc = "CaseDesc";
    private static final String COL_IDF_Progress = "CaseProgress";
    private static final String COL_IDF_LOGS_ENABLED = "CaseLogsEnabled";

    /**
     * getValueAt and getColumnIdentifier both switch on these indices, so they must stay in step
     * with the header order in columnNames.
     */
    private static final int COL_Support_Case_ID = 0;
    private static final int COL_Desc = 1;
    private static final int COL_Status = 2;
    private static final int COL_Progress = 3;
    private static final int COL_LOGS_ENABLED = 4;
    private static final int COL_LastActivity = 5;
    private static final int COL_RecordCreationDate = 6;

    /**
     * Vector removes first and throws for an out-of-range row, so no delete event is fired in that
     * case.
     */
    public void removeRow(int row) {
        vec_supportCases.removeElementAt(row);
        fireTableRowsDeleted(row, row);
    }

    public Object getRowObject(int rowIndex) {
        return vec_supportCases.elementAt(rowIndex);
    }

    public int getRowCount() {
        return vec_supportCases.size();
    }

    /**
     * Example: col 4 for a case with logs enabled returns the LB_Yes label, not a Boolean; an
     * index outside 0 to 6 returns null.
     */
    public Object getValueAt(int row, int col) {
        SupportCasesInfo supportCases = (SupportCasesInfo) vec_supportCases.elementAt(row);

        switch (col) {
        case COL_Support_Case_ID:
            return supportCases.getSupportCaseID();
        case COL_Desc:
            return supportCases.getDescription();
        case COL_Status:
            return supportCases.getStatus();
        case COL_Progress:
            return supportCases.getProgress();
        case COL_LOGS_ENABLED:
            boolean debugLogs = supportCases.isLogsEnabled();
            if (debugLogs) {
                return LB_Yes;
            } else {
                return LB_No;
            }
        case COL_LastActivity:
            // Dates are passed through formatDateTime, so the cell holds a formatted value rather
            // than the raw date object.
            return ResourceTranslator.formatDateTime(supportCases.getLastActivity());
        case COL_RecordCreationDate:
            return ResourceTranslator.formatDateTime(supportCases.getCreationDate());
        default:
            return null;
        }
    }

    /* Return the number of columns in the table */
    public int getColumnCount() {
        // Prints a debug line on every call, and JTable asks for the column count often.
        Debug.print("SupportCasesTableModel::getColumnCount() " + columnNames.length);
        return columnNames.length;
    }

    /*
     * Return the name of the n-th column: 0 (first column), 1, ... (n-1)-th
     * columns
     */
    public String getColumnName(int columnIndex) {
        Debug.print("SupportCasesTableModel::getColumnName() " + columnNames[columnIndex]);
        return columnNames[columnIndex];
    }

    /* Return the Class of a specified column */
    public Class getColumnClass(int col) {
        // The same class is reported for every column, whatever getValueAt returns for it.
        return CollatableString.class;
    }

    /* Specify editable cells */
    public boolean isCellEditable(int r, int c) {
        return false;
    }

    public Icon getSmallIcon(int rowIndex) {
        // A new ImageIcon is built on each call, and rowIndex is not used, so every row shows the
        // same icon.
        Icon icon = new ImageIcon(URL_GF_SupportValet_Record);
        return icon;
    }

    public Icon getLargeIcon(int row) {
        return null;
    }

    public Object getRowKey(int row) {
        // The row key is the SupportCasesInfo object itself, so key matching follows that object's
        // equality.
        return getRowObject(row);
    }

    /**
     * Returns the fixed id for each of the seven indices and null for any other.
     */
    public String getColumnIdentifier(int idx) {
        switch (idx) {
        case COL_Support_Case_ID:
            return COL_IDF_Support_Case_ID;
        case COL_Desc:
            return COL_IDF_Desc;
        case COL_Status:
            return COL_IDF_Status;
        case COL_Progress:
            return COL_IDF_Progress;
        case COL_LOGS_ENABLED:
            return COL_IDF_LOGS_ENABLED;
        case COL_LastActivity:
            return COL_IDF_LastActivity;
        case COL_RecordCreationDate:
            return COL_IDF_RecordCreationDate;
        default:
            return null;

        }
    }

    public String getModelIdentifier() {
        return SUPPORT_CASES_TABLE_MODEL_IDENTIFIER;
    }

    /**
     * Clearing first means a null array leaves an empty table. The Vector keeps its own
     * references, so later reassigning slots in the passed array does not change the model. The
     * data-changed event fires once, after the refill.
     */
    public void updateModel(final SupportCasesInfo[] supportCaseList) {
        vec_supportCases.clear();
        if (null != supportCaseList) {
            for (int i = 0; i < supportCaseList.length; i++) {
                vec_supportCases.add(supportCaseList[i]);
            }
        }
        fireTableDataChanged();
    }
}
