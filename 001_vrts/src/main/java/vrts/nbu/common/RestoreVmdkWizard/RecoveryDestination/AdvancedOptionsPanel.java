/*
 * Shows two restore options, delete-VM-on-error and shutdown timeout, as rows of a table with key,
 * hidden type and value columns, and keeps parsed copies in deleteVm and shutdownTimeout. The
 * constructor builds a card panel holding a scroll pane around the table. The setters write both
 * the field and the value cell. commitChanges stops a pending value edit, then updateTableValues
 * parses the value column back into the fields. cancelChanges only drops a pending edit, leaving
 * the fields alone. Size queries are answered by the card panel.
 */
package vrts.nbu.common.RestoreVmdkWizard.RecoveryDestination;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import vrts.common.utilities.CardPanel;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.FrozenImageIgnoreRenderer;
import vrts.nbu.admin.FrozenImageParamsRenderer;
import vrts.nbu.common.RestoreVmdkWizard.LocalizedConstants;

public class AdvancedOptionsPanel extends javax.swing.JPanel implements LocalizedConstants {

    // advanced options parameters column names
    private String[] paramColumnNames = {
        VmdkRestore_Parameter, VmdkRestore_ParamType, VmdkRestore_ParamValue};

    /**
     * Holds the pane returned by createParamsScrollPane; that method also declares a local of the
     * same name.
     */
    private JScrollPane paramsScrollPane;
    private AdvancedOptionsModel paramsModel = null; // table model
    private AdvancedOptionsTable paramsTable = null; // table view
    private AdvancedOptionsCellEditor cellEditor = null;

    // top-level panel that holds the params panel
    private CardPanel configParamsPanel;
    /**
     * Parsed state, changed only by the setters, setTableValues and updateTableValues.
     */
    private boolean deleteVm = false;
    /**
     * Also used as the initial text of the timeout row when the table is built.
     */
    private int shutdownTimeout =  900;

    // columns in the advanced options params table
    public static final int ADVANCED_PARAMS_KEY_COLUMN   = 0;
    public static final int ADVANCED_PARAMS_TYPE_COLUMN  = 1;
    /**
     * Only this column is editable in the model; the setters and updateTableValues pass the
     * literal 2 for it.
     */
    public static final int ADVANCED_PARAMS_VALUE_COLUMN = 2;

    // row height of the advanced options params table
    static final int ADVANCED_PARAMS_TABLE_ROW_HEIGHT = 25;

    private static final int DELETEVMONERROR_ROW = 0;
    private static final int SHUTDOWNTIMEOUT_ROW   = 1;
    /**
     * Size of the parameter array; the row constants above index into it, so adding a row means
     * raising this count.
     */
    private static final int PARAMETER_ROWS = 2;

    // name for the params panel
    private static final String ADVANCED_PARAMS_PAGE = "ParamsPage";

    public  AdvancedOptionsPanel() {
        initPanel(BorderLayout.CENTER);
    }

    /**
     * Integer.parseInt throws for null, empty, non-numeric or out-of-range text. For example, "-5"
     * gives true, while "10m" and "3000000000" give false.
     */
    private boolean isIntegerValue(String value) {
        boolean isInteger = true;

        try {
            Integer.parseInt(value);
        } catch (Exception e) {
            isInteger = false;
        }

        return isInteger;
    }

    public boolean getDeleteVm() {
        return deleteVm;
    }

    public int getShutdownTimeout() {
        return shutdownTimeout;
    }

    /**
     * paramsModel is built during construction, so this works any time after the constructor. The
     * model ignores row indexes outside its rows.
     */
    public void setDeleteVm(boolean pdeleteVm) {
        deleteVm = pdeleteVm;
        String yesno = deleteVm ? LB_Yes : LB_No;
        paramsModel.setValueAt(yesno, DELETEVMONERROR_ROW, 2);
    }

    public void setShutdownTimeout(int pshutdownTimeout) {
        shutdownTimeout = pshutdownTimeout;
        String shutdowntimeout = Integer.toString(shutdownTimeout);
        paramsModel.setValueAt(shutdowntimeout, SHUTDOWNTIMEOUT_ROW, 2);
    }

    /**
     * Only the fields change here; the value cells keep their old text until a setter or
     * updateTableValues writes them.
     */
    public void setTableValues(boolean pdeleteVm, int pshutdownTimeout) {
        deleteVm = pdeleteVm;
        shutdownTimeout = pshutdownTimeout;
    }

    /**
     * Reads the value column row by row, trims it, and parses it into the matching field, then
     * writes the trimmed text back. Row 0 treats any text other than LB_No as yes. Row 1 accepts
     * only integer text: " 600 " sets 600 and the cell becomes "600", while "10m" leaves both the
     * field and the cell unchanged.
     */
    public void updateTableValues() {
        if (paramsTable != null) {
            int parameterCount = paramsTable.getRowCount();

            if (parameterCount > 0) {
                for (int i = 0; i < parameterCount; i++) {
                    // The cast requires every value cell to hold a String, as the setters and the
                    // initial parameters store.
                    String paramValue = (String) paramsTable.getValueAt(i, 2);
                    if (paramValue != null) {
                        paramValue = paramValue.trim();
                        switch (i) {
                            case DELETEVMONERROR_ROW:
                                if (paramValue.equals(LB_No)) {
                                    deleteVm = false;
                                } else {
                                    deleteVm = true;
                                }
                                paramsModel.setValueAt(paramValue, i, 2);
                                break;
                            case SHUTDOWNTIMEOUT_ROW:
                                if (isIntegerValue(paramValue)) {
                                    shutdownTimeout = Integer.parseInt(paramValue);
                                    paramsModel.setValueAt(paramValue, i, 2);
                                }
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Stops a pending edit of a value cell and reads the table
     * values back into the panel.
     */
    public void commitChanges() {
        // Only a pending edit in the value column is stopped, so the editor's text can reach the
        // model before updateTableValues reads it.
        if (paramsTable.isEditing()) {
            int row = paramsTable.getEditingRow();
            int column = paramsTable.getEditingColumn();

            if ((row >= 0) && (column >= 0) && (row < paramsTable.getRowCount()) && (column == ADVANCED_PARAMS_VALUE_COLUMN)) {
                TableCellEditor tableCellEditor = paramsTable.getCellEditor(row, column);
                if (tableCellEditor != null) {
                    tableCellEditor.stopCellEditing();
                }
            }
        }
        // Runs even when nothing was being edited, re-parsing the current cell text.
        updateTableValues();
    }

    /**
     * Returns true if there is an ongoing edit on the panel.
     */
    public boolean editInProgress() {
        return paramsTable.isEditing();
    }

    /**
     * Cancels a pending edit of a value cell.
     */
    public void cancelChanges() {
        // JTable reports -1 when no cell is being edited, so the guard below then skips the
        // cancel.
        int row = paramsTable.getEditingRow();
        int column = paramsTable.getEditingColumn();

        if ((row >= 0) && (column >= 0) && (row < paramsTable.getRowCount()) && (column == ADVANCED_PARAMS_VALUE_COLUMN)) {
            TableCellEditor tableCellEditor = paramsTable.getCellEditor(row, column);
            if (tableCellEditor != null) {
                tableCellEditor.cancelCellEditing();
            }
        }
    }

    /**
     * Setting the card panel's preferred size to its computed size fixes it there; later calls
     * return that first size even if the content changes.
     */
    public Dimension getPreferredSize() {
        Dimension d = configParamsPanel.getPreferredSize();
        configParamsPanel.setPreferredSize(new Dimension(d.width, d.height));
        return d;
    }

    public Dimension getMinimumSize() {
        Dimension d = configParamsPanel.getMinimumSize();
        return d;
    }

    public Dimension getMaximumSize() {
        Dimension d = configParamsPanel.getMaximumSize();
        return d;
    }

    private void initPanel(String position) {
        setLayout(new GridBagLayout());

        // The position string is passed on as the BorderLayout slot for the scroll pane inside the
        // params page.
        GUIHelper.addTo(this, getConfigParamsPanel(position),
                        0, 0, 10, 1, new Insets(0, 0, 0, 0),
                        1.0, 0.5, 1, 1);
    }

    /** Creates the scroll pane holding the parameters table. */
    private JScrollPane createParamsScrollPane() {
        // The model and table made here replace the ones just assigned in getConfigParamsPanel, so
        // all later reads and writes go to these.
        paramsModel = new AdvancedOptionsModel(paramColumnNames);

        // Indexed by the row constants; updateTableValues relies on row 0 holding the yes/no flag
        // and row 1 the timeout.
        AdvancedOptionsParameter[] att =
                new AdvancedOptionsParameter[PARAMETER_ROWS];

        // initialize the staging vm parameter
        att[DELETEVMONERROR_ROW] = new AdvancedOptionsParameter(
                VmdkRestore_StagingVM, VmdkRestore_DataBoolean,  VmdkRestore_StagingVM, LB_No);

        // initialize the shutdown timeout parameter
        att[SHUTDOWNTIMEOUT_ROW] = new AdvancedOptionsParameter(
                VmdkRestore_ShutdownTimeout, VmdkRestore_DataInteger,
                VmdkRestore_ShutdownTimeout, Integer.toString(shutdownTimeout));

        // update the model with the initialized params
        paramsModel.updateTableData(att);

        paramsTable = new AdvancedOptionsTable(paramsModel);
        // With null, the table inherits its focus traversal keys from its container, so the
        // container's focus-traversal keystrokes also apply inside the table.
        paramsTable.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null);
        paramsTable.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null);

        // Installed for Object.class, which AbstractTableModel reports for every column; only
        // value cells reach it, since the model marks no other column editable.
        cellEditor = new AdvancedOptionsCellEditor(paramsTable);
        // install cell editor
        paramsTable.setDefaultEditor(Object.class, cellEditor);
        cellEditor.setEditableSpinner(true);

        // Clear the selected cell, if any, and set the key column renderer
        TableColumnModel keyColumnModel = paramsTable.getColumnModel();
        keyColumnModel.getSelectionModel().clearSelection();
        TableColumn keyColumn = keyColumnModel.getColumn(ADVANCED_PARAMS_KEY_COLUMN);
        keyColumn.setCellRenderer(new FrozenImageIgnoreRenderer());

        // Set the type column renderer
        TableColumnModel typeColumnModel = paramsTable.getColumnModel();
        typeColumnModel.getSelectionModel().clearSelection();
        TableColumn typeColumn = typeColumnModel.getColumn(ADVANCED_PARAMS_TYPE_COLUMN);
        typeColumn.setCellRenderer(new FrozenImageIgnoreRenderer());

        // Set the Parameters column renderer
        TableColumnModel paramsColumnModel = paramsTable.getColumnModel();
        TableColumn paramsColumn = paramsColumnModel.getColumn(ADVANCED_PARAMS_VALUE_COLUMN);
        paramsColumn.setCellRenderer(new FrozenImageParamsRenderer());

        // Hide the Type column width
        typeColumn.setMinWidth(0);
        typeColumn.setMaxWidth(0);
        typeColumn.setWidth(0);
        typeColumn.setPreferredWidth(0);

        // Some more formatting to make the table look better
        int totalWidth  = keyColumn.getWidth() + typeColumn.getWidth() +
                paramsColumn.getWidth();
        int keyColumnWidth = (totalWidth/10) * 20 ;
        int paramsColumnWidth = keyColumnWidth / 3;
        keyColumn.setWidth(keyColumnWidth);
        keyColumn.setPreferredWidth(keyColumnWidth);
        paramsColumn.setWidth(paramsColumnWidth);
        paramsColumn.setPreferredWidth(paramsColumnWidth);

        // Create the scroll pane and give it a focus-aware border.
        JScrollPane paramsScrollPane = new JScrollPane(paramsTable,
                ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        // configParamsPanel must exist before this call, because its background colours the focus
        // border; getConfigParamsPanel creates it first.
        FocusedLineBorder focusBorder = new FocusedLineBorder(configParamsPanel.getBackground(), paramsTable, paramsScrollPane);
        paramsScrollPane.setBorder(new CompoundBorder(focusBorder, new LineBorder(Color.gray)));

        return paramsScrollPane;
    }

    private JPanel getConfigParamsPanel(String position) {
        Border insideBorder = BorderFactory.createTitledBorder
                (BorderFactory.createEtchedBorder(),
                 VmdkRestore_ConfigLabel);

        JPanel paramsPanel = new JPanel(new BorderLayout());
        paramsPanel.setBorder(BorderFactory.createCompoundBorder
                (BorderFactory.createEmptyBorder(2,2,2,2), insideBorder));

        // Created before createParamsScrollPane runs further down, which reads its background.
        configParamsPanel = new CardPanel();

        // create the model and table for the advanced parameters
        paramsModel = new AdvancedOptionsModel(paramColumnNames);
        paramsTable = new AdvancedOptionsTable(paramsModel);
        // create the scroll pane that contains the parameter table

        JPanel paramsPage = new JPanel(new BorderLayout());
        paramsScrollPane = createParamsScrollPane();
        paramsPage.add(position, paramsScrollPane);

        // add the params page to the card panel
        configParamsPanel.add(ADVANCED_PARAMS_PAGE, paramsPage);
        paramsPanel.add(BorderLayout.CENTER, configParamsPanel);

        return paramsPanel;
    }

}
