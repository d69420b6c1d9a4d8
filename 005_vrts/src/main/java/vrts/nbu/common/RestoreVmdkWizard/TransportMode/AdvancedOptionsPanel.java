/*
 * Shows two restore options, deleting the VM on error (Yes/No) and a shutdown timeout (integer,
 * 900 by default), as editable rows of a table inside a titled card panel, and keeps their current
 * values in two fields. The setters push a field into the model. commitChanges finishes any open
 * cell edit, and then updateTableValues parses the table back into the fields. cancelChanges
 * throws the open edit away. The row constants fix the row positions, and both the table build and
 * the parsing switch use them.
 */
package vrts.nbu.common.RestoreVmdkWizard.TransportMode;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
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

public class AdvancedOptionsPanel extends JPanel implements LocalizedConstants {

    /** The header of the parameters table */
    private String[] paramColumnNames = { AdvancedOptionsPanel.VmdkRestore_Parameter, AdvancedOptionsPanel.VmdkRestore_ParamType, AdvancedOptionsPanel.VmdkRestore_ParamValue };

    /**
     * Set from getConfigParamsPanel; createParamsScrollPane fills a local of the same name, not
     * this field.
     */
    private JScrollPane paramsScrollPane;

    /** The model and view of the parameters table */
    private AdvancedOptionsModel paramsModel = null;
    private AdvancedOptionsTable paramsTable = null;
    private AdvancedOptionsCellEditor cellEditor = null;
    private CardPanel configParamsPanel;

    // default values for some of the options
    private boolean deleteVm = false;
    /**
     * Seeds the timeout row's initial text in createParamsScrollPane, which runs from the
     * constructor after this initializer has set 900.
     */
    private int shutdownTimeout = 900;

    /** Parameter table column constants */
    public static final int ADVANCED_PARAMS_KEY_COLUMN = 0;
    public static final int ADVANCED_PARAMS_TYPE_COLUMN = 1;
    /**
     * Model column indexes used by the model's switch and by the panel's table reads.
     * AdvancedOptionsTable disables header reordering, so view and model indexes stay equal.
     */
    public static final int ADVANCED_PARAMS_VALUE_COLUMN = 2;

    /** Advanced Option Table row height */
    static final int ADVANCED_PARAMS_TABLE_ROW_HEIGHT = 25;

    /**
     * Fixed row indexes into the parameter array. updateTableValues switches on the same numbers,
     * so the row order here and in createParamsScrollPane must agree. PARAMETER_ROWS is the array
     * length.
     */
    private static final int DELETEVMONERROR_ROW = 0;
    private static final int SHUTDOWNTIMEOUT_ROW  = 1;
    private static final int PARAMETER_ROWS  = 2;

    /**
     * Name of the only card added to configParamsPanel.
     */
    private static final String ADVANCED_PARAMS_PAGE = "ParamsPage";

    public AdvancedOptionsPanel() {
        // Initialize all the configuration fields
        initPanel("Center");
    }

    /**
     * Integer.parseInt throws for null, blank or non-digit text and for numbers beyond int range,
     * such as "3000000000", so each of these gives false.
     */
    private boolean isIntegerValue(String number){
        boolean is_integer=true;
        try {
            Integer.parseInt(number);
        }
        catch (Exception e) {
            is_integer=false;
        }

        return is_integer;
    }
    public boolean getDeleteVm() {
        return deleteVm;
    }

    public int getShutdownTimeout() {
        return shutdownTimeout;
    }

    /**
     * Updates both the field and the visible cell (LB_Yes or LB_No), so a later updateTableValues
     * reads the same value back.
     */
    public void setDeleteVm(boolean pdeleteVm) {
        deleteVm = pdeleteVm;
        // default is No
        String yesno = deleteVm ? LB_Yes : LB_No;
        paramsModel.setValueAt(yesno, DELETEVMONERROR_ROW, ADVANCED_PARAMS_VALUE_COLUMN);
    }

    public void setShutdownTimeout(int pshutdownTimeout) {
        shutdownTimeout = pshutdownTimeout;
        String shutdowntimeout = Integer.toString(shutdownTimeout);
        paramsModel.setValueAt(shutdowntimeout, SHUTDOWNTIMEOUT_ROW, ADVANCED_PARAMS_VALUE_COLUMN);
    }

    /**
     * Changes only the fields. The table keeps showing its previous values, and a later
     * updateTableValues overwrites these fields from the table.
     */
    public void setTableValues(boolean pdeleteVm, int pshutdownTimeout) {
        deleteVm = pdeleteVm;
        shutdownTimeout = pshutdownTimeout;
    }

    /**
     * Reads every row's value cell through the table, trims it, maps it by row index back into the
     * fields and writes the trimmed text into the model.
     */
    public void updateTableValues() {
        if (paramsTable == null) {
            // ignore
        } else {
            int parameterCount = paramsTable.getRowCount();
            if (parameterCount > 0) {
                String paramValue;
                for (int i = 0; i < parameterCount; i++) {
                    paramValue = (String)paramsTable.getValueAt(i, ADVANCED_PARAMS_VALUE_COLUMN);

                    if (paramValue != null) {
                        paramValue = paramValue.trim();

                        switch(i) {
                            case DELETEVMONERROR_ROW:
                                // Only text equal to LB_No after trimming means false; any other
                                // text, LB_Yes included, means true.
                                if (paramValue.equals(LB_No)) {
                                    deleteVm = false;
                                } else {
                                    deleteVm = true;
                                }
                                paramsModel.setValueAt(paramValue, i, ADVANCED_PARAMS_VALUE_COLUMN);
                                break;

                            case SHUTDOWNTIMEOUT_ROW:
                                // if the value is a genuine integer
                                if (isIntegerValue(paramValue)) {
                                    // " 600 " trims to "600", sets shutdownTimeout to 600 and
                                    // writes "600" back. "10m" fails the check, so the field keeps
                                    // its previous value while the cell still shows "10m".
                                    shutdownTimeout = Integer.parseInt(paramValue);
                                    paramsModel.setValueAt(paramValue, i, ADVANCED_PARAMS_VALUE_COLUMN);
                                }
                                // else the previous value is kept
                                break;

                            default:
                                break;
                        }
                    }
                }
            }
        }
    }

    public void commitChanges() {
        // stopCellEditing moves the editor's pending text into the model first. Without it, a
        // value still being typed when OK is pressed would be missed by updateTableValues. Only
        // the value column is editable, so only that column is stopped.
        if (paramsTable.isEditing()) {
            int row = paramsTable.getEditingRow();
            int column = paramsTable.getEditingColumn();
            if (row >= 0 && column >= 0 && row < paramsTable.getRowCount()
                    && column == ADVANCED_PARAMS_VALUE_COLUMN) {
                TableCellEditor tableCellEditor = paramsTable.getCellEditor(row, column);
                if (tableCellEditor != null)
                    tableCellEditor.stopCellEditing();
            }
        }
        updateTableValues();
    }

    public boolean editInProgress() {
        return paramsTable.isEditing();
    }

    public void cancelChanges() {
        // Both getters return -1 when nothing is being edited, which makes this a no-op. Otherwise
        // the open edit is dropped and the model keeps its previous value.
        int row = paramsTable.getEditingRow();
        int column = paramsTable.getEditingColumn();
        if ((row < 0) || (column < 0) || (row >= paramsTable.getRowCount())
                || (column != ADVANCED_PARAMS_VALUE_COLUMN))
            return;
        TableCellEditor tableCellEditor = paramsTable.getCellEditor(row, column);
        if (tableCellEditor != null) {
            tableCellEditor.cancelCellEditing();
        }
    }

    public Dimension getPreferredSize() {
        // The size comes from the card panel alone and is also set as the card panel's explicit
        // preferred size.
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

    /**
     * position is passed through as the BorderLayout constraint for the scroll pane; the
     * constructor passes "Center".
     */
    private void initPanel(String position) {
        setLayout(new GridBagLayout());
        GUIHelper.addTo(this, getConfigParamsPanel(position), 0, 0, 10, 1, new Insets(0, 0, 0, 0),
                1.0d, 0.5d, 1, 1);
    }

    private JScrollPane createParamsScrollPane() {
        // Replaces the model and table made in getConfigParamsPanel; the rest of the panel works
        // with these.
        paramsModel = new AdvancedOptionsModel(paramColumnNames);

        // Alias equals key for both rows, so the same constant is shown as the parameter name.
        AdvancedOptionsParameter[] att = new AdvancedOptionsParameter[PARAMETER_ROWS];
        att[DELETEVMONERROR_ROW] = new AdvancedOptionsParameter(VmdkRestore_DeleteVM, VmdkRestore_DataBoolean, VmdkRestore_DeleteVM, LB_No);
        att[SHUTDOWNTIMEOUT_ROW] = new AdvancedOptionsParameter(VmdkRestore_ShutdownTimeout, VmdkRestore_DataInteger, VmdkRestore_ShutdownTimeout, Integer.toString(shutdownTimeout));

        paramsModel.updateTableData(att);

        paramsTable = new AdvancedOptionsTable(paramsModel);

        // A null set makes the table inherit these focus traversal keys from its parent rather
        // than use its own.
        paramsTable.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null);
        paramsTable.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null);

        // The model does not override getColumnClass, so every column reports Object and gets this
        // editor.
        cellEditor = new AdvancedOptionsCellEditor(paramsTable);
        // put cellEditor as the Default Editor for the entire table
        paramsTable.setDefaultEditor(Object.class, cellEditor);

        // Spinner values can be typed in
        cellEditor.setEditableSpinner(true);

        TableColumnModel keyColumnModel = paramsTable.getColumnModel();        // Clear selection before getting keyColumn
        keyColumnModel.getSelectionModel().clearSelection();        // Get the keyColumn
        TableColumn keyColumn = keyColumnModel.getColumn(ADVANCED_PARAMS_KEY_COLUMN);
        keyColumn.setCellRenderer(new FrozenImageIgnoreRenderer());

        TableColumnModel typeColumnModel = paramsTable.getColumnModel();        // Clear selection before getting typeColumn
        typeColumnModel.getSelectionModel().clearSelection();        // Get the typeColumn
        TableColumn typeColumn = typeColumnModel.getColumn(ADVANCED_PARAMS_TYPE_COLUMN);
        typeColumn.setCellRenderer(new FrozenImageIgnoreRenderer());

        TableColumnModel paramsColumnModel = paramsTable.getColumnModel();        // Get the params column
        TableColumn paramsColumn = paramsColumnModel.getColumn(ADVANCED_PARAMS_VALUE_COLUMN);
        paramsColumn.setCellRenderer(new FrozenImageParamsRenderer());

        // Hide type cloumn from the table
        typeColumn.setMinWidth(0);
        // Zero min, max, current and preferred widths hide the type column while its data stays in
        // the model.
        typeColumn.setMaxWidth(0);
        typeColumn.setWidth(0);
        typeColumn.setPreferredWidth(0);

        // Set TableWidth
        int tableWidth = (int) (keyColumn.getWidth() + typeColumn.getWidth() + paramsColumn.getWidth());        // Set key column width
        // Integer division truncates before doubling. A sum of 150 gives 150/10*20 = 300 for the
        // key column and 300/3 = 100 for the value column, and a sum of 155 gives the same.
        tableWidth = (int) (tableWidth / 10 * 20);
        int paramsColumnWidth = (int) (tableWidth / 3);
        keyColumn.setWidth(tableWidth);
        keyColumn.setPreferredWidth(tableWidth);

        paramsColumn.setWidth(paramsColumnWidth);
        paramsColumn.setPreferredWidth(paramsColumnWidth);

        JScrollPane paramsScrollPane = new JScrollPane(paramsTable, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // Reads configParamsPanel's background, so the card panel must exist before this method
        // runs.
        FocusedLineBorder focusBorder = new FocusedLineBorder(configParamsPanel.getBackground(), paramsTable,
                paramsScrollPane);
        paramsScrollPane.setBorder(new CompoundBorder(focusBorder, new LineBorder(Color.gray)));
        return paramsScrollPane;
    }

    private JPanel getConfigParamsPanel(String position) {
        Border insideBorder = BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(), VmdkRestore_ConfigLabel);
        JPanel paramsPanel = new JPanel(new BorderLayout());
        paramsPanel.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createEmptyBorder(2, 2, 2, 2), insideBorder));

        // Created before createParamsScrollPane below, which needs it for the border colour.
        configParamsPanel = new CardPanel();
        // This model and table are replaced inside createParamsScrollPane.
        paramsModel = new AdvancedOptionsModel(paramColumnNames);
        paramsTable = new AdvancedOptionsTable(paramsModel);

        JPanel paramsPage = new JPanel(new BorderLayout());
        paramsScrollPane = createParamsScrollPane();
        paramsPage.add(position, paramsScrollPane);
        configParamsPanel.add(ADVANCED_PARAMS_PAGE, paramsPage);
        paramsPanel.add("Center", configParamsPanel);

        return paramsPanel;
    }
}
