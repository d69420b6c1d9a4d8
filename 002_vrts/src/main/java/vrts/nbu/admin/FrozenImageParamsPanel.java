package vrts.nbu.admin;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import vrts.common.utilities.CardPanel;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.icache.FrozenImageParameter;
import vrts.nbu.admin.icache.hostproperties.FimMethodInfo;
import vrts.nbu.admin.icache.misc.FrozenImageAgent;
import vrts.nbu.admin.icache.misc.dto.SnapshotInfo;
import vrts.nbu.admin.icache.policy.parser.FrozenImageParser;
import vrts.nbu.admin.policymgmt.dialogs.attributes.ParamItem;
import vrts.shared.admin.FrozenImageConstants;
import vrts.shared.admin.FrozenImageLocalizedStrings;
import vrts.shared.utilities.SharedUtil;

public class FrozenImageParamsPanel extends JPanel
        implements FrozenImageLocalizedStrings, FrozenImageConstants {

    private static final int MAX_ROWS_ALLOWED = 5;
    // Maximum no. of visible rows before vertical scrollbar appears e.g. 2,3...
    private int MAX_ROWS_IN_SCROLLPANE = MAX_ROWS_ALLOWED;
    private String[] paramColumnNames = {HEADER_FI_PARAMETER_KEY,
            HEADER_FI_PARAMETER_TYPE, HEADER_FI_PARAMETER_VALUE};
    private boolean showSnapResc = false;
    /**
     * Object Members
     */
    private JScrollPane paramsScrollPane;
    // Label shown when the method has no parameters
    private MultilineLabel noParamsLabel;
    private SnapshotInfo[] snapshotInfo = null;
    private String method = null;
    private int paramsScrollPaneMaxHeight = 0;
    private FrozenImageParamsTable paramsTable = null;
    private FrozenImageParamsModel paramsModel = null;
    private FrozenImageParamsCellEditor cellEditor = null;
    private Hashtable rangeFieldsHash = new Hashtable(7);
    private FimMethodInfo[] fimMethodInfos = null;

    private String VSO_SNAP_METHOD = "VSO";
    private CardPanel configParamsPanel;
    private FIMSnapRescPanel fimSnapRescPanel;
    private boolean hideSnapResc = false;
    private boolean isFixedRetentionSetForSnapshotSLP = false;
    private boolean isEACRetentionSetForSnapshotSLP = false;
    //-----------------------------------------------------------------------------------------
    /**
     * Constructors
     */

    public FrozenImageParamsPanel(SnapshotInfo[] snapshotInfo, String method) {
        this(snapshotInfo, method, MAX_ROWS_ALLOWED, BorderLayout.NORTH);
    }

    public FrozenImageParamsPanel(SnapshotInfo[] snapshotInfo, String method,
                                  int max_rows, String position) {
        // This limit decides both when the scrollbar appears and how much height is reserved in
        // getPreferredSize.
        MAX_ROWS_IN_SCROLLPANE = max_rows;
        this.snapshotInfo = snapshotInfo;
        this.method = method;
        initPanel(position);
    }

    public FrozenImageParamsPanel(SnapshotInfo[] snapshotInfo, String method,
                                  int max_rows, String position, boolean hideSnapResc, boolean isFixedRetentionSetForSnapshotSLP) {
        MAX_ROWS_IN_SCROLLPANE = max_rows;
        this.snapshotInfo = snapshotInfo;
        this.method = method;
        this.hideSnapResc = hideSnapResc;
        this.isFixedRetentionSetForSnapshotSLP = isFixedRetentionSetForSnapshotSLP;
        initPanel(position);
    }

    public FrozenImageParamsPanel(SnapshotInfo[] snapshotInfo, String method,
                                  int max_rows, String position, boolean hideSnapResc, int slpSnapshotRetention) {
        MAX_ROWS_IN_SCROLLPANE = max_rows;
        this.snapshotInfo = snapshotInfo;
        this.method = method;
        this.hideSnapResc = hideSnapResc;
        // Bit 0 (value 1) means fixed retention and bit 1 (value 2) means EAC retention, so 3 sets
        // both flags and 0 sets neither. Other bits are ignored.
        if ((slpSnapshotRetention & 1) != 0) {
            isFixedRetentionSetForSnapshotSLP = true;
        }
        if ((slpSnapshotRetention & 2) != 0) {
            isEACRetentionSetForSnapshotSLP = true;
        }
        initPanel(position);
    }

    /**
     * Update components of Panel
     */
    public void updateTableData(SnapshotInfo attributes) {
        // Set the method on a local variable so we don't have to refer back to the instantiation of
        // the panel
        method = attributes.getMethod();

        // This must read the unfiltered list, because the next step removes the snapshot resource
        // parameter.
        setSnapRescSettings(attributes.getParameters());

        // Copy the parameters for each snapshot method to the table model
        FrozenImageParameter[] filteredParameters = filterSnapRescParam(attributes.getParameters());

        filteredParameters = updateDisplayForRDFIM(filteredParameters);

        paramsModel.updateTableData(filteredParameters);

        if (paramsTable.getRowCount() > 0) {
            // Resize the table to fit within the bounds of the visible component
            paramsTable.setPreferredScrollableViewportSize(calculateParamsPreferredViewportSize(paramsTable));
            paramsTable.invalidate();

            // Update the viewable parameters table without losing changes to cell data which are specific
            // to a component
            updateParamsTable();

            // JTable stops the current editor before it opens the next one, so each value cell
            // passes through the editor once and picks up its editor-specific value.
            for (int i = 0; i < paramsTable.getRowCount(); i++) {
                paramsTable.editCellAt(i, 2);
            }

            // Invoke stopCellEditing, as the rendering code is written in such a way
            /// that the first call to this method does not set the value
            cellEditor.stopCellEditing();

            // The card names must match the ones registered in getConfigParamsPanel.
            configParamsPanel.showCard("ParamsPage");
        } else {
            configParamsPanel.showCard("NoParamsPage");
        }
    }

    // For OST_FIM, adjusts the "Maximum Snapshots" parameter according to the SLP retention settings
    private FrozenImageParameter[] updateDisplayForRDFIM(FrozenImageParameter[] filteredParameters) {
        List<FrozenImageParameter> updatedParams = new ArrayList<FrozenImageParameter>();
        for (FrozenImageParameter param : filteredParameters) {
            // Only the OST_FIM "Maximum Snapshots" row is changed. Every other parameter is passed
            // through as the same object.
            if ("OST_FIM".equals(method) && param.alias.contains("Maximum Snapshots")) {
                if (!isFixedRetentionSetForSnapshotSLP && !isEACRetentionSetForSnapshotSLP) {
                    // With no SLP retention set, a stored "0" is shown as "1". This writes to the
                    // parameter object passed in, so the caller's parameter array sees the change
                    // too.
                    if ("0".equals(param.value))
                        param.value = "1";
                    param = new FrozenImageParameter(param.key, param.type
                            , param.alias, param.value);
                } else {
                    // With SLP retention set, a non-integer or zero value is shown as "Managed by
                    // SLP retention" in an editable combo. A positive integer keeps its number.
                    if (!isIntegerValue(param.value) || "0".equals(param.value))
                        param = new FrozenImageParameter(param.key, FI_DATA_TYPE_ETITABLE_COMBO, param.alias, "Managed by SLP retention");
                    else
                        param = new FrozenImageParameter(param.key, FI_DATA_TYPE_ETITABLE_COMBO, param.alias, param.value);
                }
            }
            updatedParams.add(param);
        }
        return updatedParams.toArray(new FrozenImageParameter[0]);
    }

    private boolean isIntegerValue(String value) {
        boolean isInteger = true;
        try {
            Integer.parseInt(value);
        } catch (Exception e) {
            isInteger = false;
        }
        return isInteger;
    }

    public void setFrozenImagePanelParams(SnapshotInfo[] snapshotInfo, String method) {

        this.method = method;
        this.snapshotInfo = snapshotInfo;
        if (cellEditor != null) {
            cellEditor.setMethod(this.method);
            cellEditor.setRangeFields(rangeFieldsHash);
        }

        // VSO never shows the snapshot resource panel. Every other method shows it.
        if (this.method.equals(VSO_SNAP_METHOD))
            fimSnapRescPanel.setVisible(false);
        else
            fimSnapRescPanel.setVisible(true);
    }

    public void setCacheDeviceList(String[] cacheDeviceList) {
        // Update the cacheDevice table for the editors
        cellEditor.setCacheDeviceList(cacheDeviceList);
    }

    /**
     * Returns Snapshot Method
     */
    public String getMethod() {
        return method;
    }

    /**
     * Method to extract the range fields from the snapshotInfo parameter and
     * store them in a hashtable for future use.
     */
    public void setRangeFields(SnapshotInfo snapshotInfo) {
        // Initialize for new method
        rangeFieldsHash.clear();
        FrozenImageParameter[] parameters = snapshotInfo.getParameters();
        if (parameters != null) {
            String hashKey = null;
            for (int i = 0; i < parameters.length; ++i) {
                if (parameters[i].type.equals(FI_DATA_TYPE_INTEGER)) {
                    String method = snapshotInfo.getMethod();
                    if (method.equalsIgnoreCase(FrozenImageAgent.HYPERV_METHOD) && parameters[i].key.equals(FrozenImageAgent.KEY_VMACHINE_BACKUP_TYPE)) {
                        hashKey = snapshotInfo.getMethod() + ":" + FrozenImageParser.getLocalizedParamAlias(FrozenImageAgent.KEY_HYPERV_BACKUP_TYPE);
                    } else if (method.equalsIgnoreCase("OST_FIM")
                            && (parameters[i].key.equals(FrozenImageAgent.KEY_MAX_SNAPSHOTS))) {
                        hashKey = snapshotInfo.getMethod() + ":"
                                + FrozenImageParser
                                .getLocalizedParamAlias(FrozenImageAgent.KEY_MAX_SNAPSHOTS_OST);
                        // The range stored for the OST_FIM maximum-snapshots key is always "0-:1",
                        // and it also overwrites the value on the caller's parameter object,
                        // whatever value was parsed.
                        parameters[i].value = "0-:1";
                    } else if (VSO_SNAP_METHOD.equals(method)
                            && parameters[i].key.equals(FrozenImageAgent.KEY_MAX_SNAPSHOTS)) {
                        hashKey = snapshotInfo.getMethod() + ":"
                                + FrozenImageParser
                                .getLocalizedParamAlias(parameters.length == 4 ? FrozenImageAgent.KEY_MAX_SNAPSHOTS_OST : FrozenImageAgent.KEY_MAX_SNAPSHOTS);
                        parameters[i].value = "0-:1";
                    } else
                        hashKey = snapshotInfo.getMethod() + ":" + FrozenImageParser.getLocalizedParamAlias(parameters[i].key);
                    // Keys are "<method>:<localized alias>", e.g. method "M" with alias "A" gives
                    // "M:A". Only integer parameters get an entry, and a later parameter with the
                    // same key replaces an earlier one.
                    rangeFieldsHash.put(hashKey, parameters[i].value);
                }
            }
        }
    }

    /**
     * Stores the given parameters on the snapshot info of the given method.
     */
    public void updateFrozenImageParameters(FrozenImageParameter[] fip, String method) {
        // Parameters are stored only on the first snapshot info whose method matches. An unknown
        // method is ignored.
        if ((snapshotInfo == null) || (snapshotInfo != null && snapshotInfo.length == 0))
            return;

        for (int i = 0; i < snapshotInfo.length; i++) {
            if (method.equals(snapshotInfo[i].getMethod())) {
                snapshotInfo[i].setParameters(fip);
                break;
            }
        }
    }

    /**
     * Collects the parameters of the current method from the table.
     */
    public FrozenImageParameter[] getParameters() {
        if ((snapshotInfo == null) || (snapshotInfo != null && snapshotInfo.length == 0))
            return null;

        FrozenImageParameter[] fip = null;

        for (int i = 0; i < snapshotInfo.length; i++) {
            if (method.equals(snapshotInfo[i].getMethod())) {
                fip = snapshotInfo[i].getParameters();
                break;
            }
        }
        // Always get the table model's data to collect changes.
        Vector v = new Vector();
        if (paramsTable != null) {
            int parameterCount = paramsTable.getRowCount();
            if (parameterCount > 0) {
                for (int i = 0; i < parameterCount; ++i) {
                    String paramType = (String) paramsTable.getValueAt(i, 1);
                    String paramAlias = (String) paramsTable.getValueAt(i, 0);
                    String paramKey = null;
                    String paramValue = null;
                    // Extract the original parameter key based on alias
                    for (int j = 0; j < fip.length; ++j) {
                        if (paramAlias.equals(fip[j].alias)) {
                            paramKey = fip[j].key;
                            break;
                        }
                    }
                    if (paramKey != null) {
                        // Get the value from the cell. It will either be the entered text from the
                        // Editor or defaults from what has been parsed.
                        if (paramsTable.getValueAt(i, 2) instanceof ParamItem) {

                            paramValue = ((ParamItem) paramsTable.getValueAt(i, 2)).getValue();
                            // if frozen policy has multiple values, it will return original
                            // string
                            if (paramValue == null && method.equals("OST_FIM"))
                                paramValue = ((ParamItem) paramsTable.getValueAt(i, 2))
                                        .getDisplayName();
                        } else
                            paramValue = (String) paramsTable.getValueAt(i, 2);

                        // Rows with a null value are left out of the result, not sent as empty.
                        if (paramValue != null) {

                            // Make sure parameter value does not contain leading or trailing
                            // spaces
                            paramValue = paramValue.trim();

                            v.add(new FrozenImageParameter(paramKey, paramType, paramAlias,
                                    paramValue));
                        }
                    }
                }
            }
        }

        // The snapshot resource value comes from its own panel and is appended last, using the
        // original type and alias. It is added only if the original parameters contained it.
        if (showSnapResc) {
            FrozenImageParameter snapDevParamOriginal = null;
            for (int index = 0; index < fip.length; index++) {
                if (fip[index].key.equals(FrozenImageAgent.KEY_SNAP_RESC)) {
                    snapDevParamOriginal = fip[index];
                }
            }
            if (snapDevParamOriginal != null)
                v.add(new FrozenImageParameter(FrozenImageAgent.KEY_SNAP_RESC, snapDevParamOriginal.type, snapDevParamOriginal.alias, fimSnapRescPanel.getTableData()));
        }

        FrozenImageParameter[] params = null;
        if (v.size() > 0) {
            params = new FrozenImageParameter[v.size()];
            for (int i = 0; i < v.size(); ++i) {
                params[i] = (FrozenImageParameter) v.elementAt(i);
            }
        } else {
            // No usable rows gives an empty array. null is returned only when there is no snapshot
            // info.
            params = new FrozenImageParameter[0];
        }
        return params;
    }

    public void setEnabled(boolean enabled) {
        configParamsPanel.setEnabled(enabled);
        paramsTable.setEnabled(enabled);
        paramsTable.repaint();
        noParamsLabel.setEnabled(enabled);
    }

    public void setCellEditorEditable(boolean state) {
        cellEditor.setEditableSpinner(state);
    }

    private JScrollPane createParamsScrollPane() {
        /**
         * Create FIParamsModel
         */
        paramsModel = new FrozenImageParamsModel(paramColumnNames);

        // Create FrozenImage_params table with the model
        paramsTable = new FrozenImageParamsTable(paramsModel);

        // Fix focus lock within a cell using JSpinner on Paste operation
        // We do this by changing the focus management such that traversal
        // keys are not used at all and we handle the focus traversal.
        paramsTable.setFocusTraversalKeys
                (KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null);
        paramsTable.setFocusTraversalKeys
                (KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null);

        // Calculate the preferred size of the viewport to allow for the full display of the table data
        paramsTable.setPreferredScrollableViewportSize
                (calculateParamsPreferredViewportSize(paramsTable));

        // Create cell editor with an instance of the table. It will get called by the table when
        // the cells are clicked
        cellEditor = new FrozenImageParamsCellEditor(paramsTable, snapshotInfo);
        // Set this editor on all columns of a row-column click.
        paramsTable.setDefaultEditor(Object.class, cellEditor);

        // Get the column model of the table
        TableColumnModel keyColumnModel = paramsTable.getColumnModel();
        keyColumnModel.getSelectionModel().clearSelection();
        // Key column at index 0
        TableColumn keyColumn = keyColumnModel.getColumn(0);
        // The key and type columns use the ignoring renderer. Only the value column gets the
        // parameter renderer.
        keyColumn.setCellRenderer(new FrozenImageIgnoreRenderer());

        // Get the column model of the table
        TableColumnModel typeColumnModel = paramsTable.getColumnModel();
        typeColumnModel.getSelectionModel().clearSelection();
        // Type column at index 1
        TableColumn typeColumn = typeColumnModel.getColumn(1);
        typeColumn.setCellRenderer(new FrozenImageIgnoreRenderer());

        // Get the column model of the table
        TableColumnModel paramsColumnModel = paramsTable.getColumnModel();
        // Value column at index 2
        TableColumn paramsColumn = paramsColumnModel.getColumn(2);
        paramsColumn.setCellRenderer(new FrozenImageParamsRenderer());

        // --- Set maximum Type column (Column 1) to 0 as it is not needed by the user
        typeColumn.setMinWidth(0);
        typeColumn.setMaxWidth(0);
        typeColumn.setWidth(0);
        typeColumn.setPreferredWidth(0);

        // Set custom widths for key and value columns so that key column takes 7/10th
        // of the total width and paramsColumn takes the rest
        int totalWidth = keyColumn.getWidth() + typeColumn.getWidth() +
                paramsColumn.getWidth();
        // Integer division rounds the key share down and the remainder goes to the value column.
        // For example, 150 gives a key width of 105 and a value width of 45.
        int keyColumnWidth = ((totalWidth / 10) * 7);
        int paramsColumnWidth = totalWidth - keyColumnWidth;
        keyColumn.setWidth(keyColumnWidth);
        keyColumn.setPreferredWidth(keyColumnWidth);
        paramsColumn.setWidth(paramsColumnWidth);
        paramsColumn.setPreferredWidth(paramsColumnWidth);

        // Calculate and set scrollpane's preferred size
        final JScrollPane paramsScrollPane =
                new JScrollPane(paramsTable,
                        JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                        JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED) {
                    // Height is (rowHeight + margin) * rows + 50 + header, plus 2 below four rows
                    // and another 2 for a single row. For example, 3 rows at 16 + 1 with a 20
                    // header gives 51 + 50 + 20 + 2 = 123.
                    public Dimension getPreferredSize() {
                        Dimension d = super.getPreferredSize();
                        // Get the rows in table
                        int rowCount = paramsTable.getRowCount();
                        // Get the height of the table
                        int height = (paramsTable.getRowHeight() +
                                paramsTable.getRowMargin()) *
                                rowCount + 50;
                        height += paramsTable.getTableHeader().getPreferredSize().height;
                        if (rowCount < 4)
                            height += 2;
                        if (rowCount == 1)
                            height += 2;
                        // Return the new preferred size for the scroll pane
                        d = new Dimension(d.width, height);
                        return d;
                    }

                    // Room for the header and one row plus 5, so the table never collapses below a
                    // single line.
                    public Dimension getMinimumSize() {
                        Dimension d = super.getMinimumSize();
                        int height = paramsTable.getRowHeight()
                                + paramsTable.getTableHeader().getPreferredSize().height
                                + paramsTable.getRowMargin() + 5;
                        d = new Dimension(d.width, height);
                        return d;
                    }


                };

        // Create custom border for scrollpane which will turn focus colours on and off
        // It's parameters are:
        //      1. Background colour of the panel
        //      2. Component which will be the source of focus events - paramsTable
        //      3. Component whose parameters need to be changed when the
        //          colours change -paramsScrollPane
        FocusedLineBorder focusBorder =
                new FocusedLineBorder(configParamsPanel.getBackground(), paramsTable, paramsScrollPane);
        // Update the border for the scrollpane
        paramsScrollPane.setBorder(
                new CompoundBorder(
                        focusBorder,
                        new LineBorder(Color.gray)
                )
        );

        return paramsScrollPane;
    }

    //-----------------------------------------------------------------------------------------
    private Dimension calculateParamsPreferredViewportSize(FrozenImageParamsTable table) {
        // Get the size of the largest container (configPanel) it will be at least this large
        Dimension frameSize = configParamsPanel.getSize();

        // Default width is the maximum
        int width = (3 * frameSize.width) / 4;

        // Get row height
        int rowHeight = table.getRowHeight();

        // Get row count for the height
        int adjustedRowCount = table.getRowCount() - 1;
        // An empty table is still sized for one row.
        if (adjustedRowCount < 0) {
            adjustedRowCount = 0;
        }
        // Set the default height including row spacing
        int height = (adjustedRowCount * (rowHeight + table.getRowMargin())) + rowHeight;
        // Create a Dimension Object to hold the two values of width and height
        Dimension d = new Dimension(width, height);

        // Return the preferred viewport size
        return d;
    }

    public void updateParamsTable() {
        // This is deferred with invokeLater so it runs after the current event, once the editor
        // holds its latest value.
        Runnable r = new Runnable() {
            public void run() {
                int row = paramsTable.getEditingRow();
                int column = paramsTable.getEditingColumn();

                // The editing row is checked against the row count because the model may have been
                // reloaded with fewer rows.
                if ((row >= 0) && (column >= 0) && (row < paramsTable.getRowCount())) {
                    if (column == 2) {
                        TableCellEditor tableCellEditor
                                = paramsTable.getCellEditor(row, column);
                        if (tableCellEditor != null) {
                            Object object = tableCellEditor.getCellEditorValue();
                            paramsTable.setValueAt(object, paramsTable.getSelectedRow(), 2);
                        }
                    }
                }
                paramsTable.invalidate();
            }
        };
        SwingUtilities.invokeLater(r);
    }

    public void commitChanges() {
        // Only an edit in the value column is committed. Editing in other columns is left as it
        // is.
        if (paramsTable.isEditing()) {
            int row = paramsTable.getEditingRow();
            int column = paramsTable.getEditingColumn();

            if ((row >= 0) && (column >= 0) && (row < paramsTable.getRowCount())) {
                if (column == 2) {
                    TableCellEditor tableCellEditor = paramsTable.getCellEditor(row, column);
                    if (tableCellEditor != null) {
                        tableCellEditor.stopCellEditing();
                    }
                }
            }
        }
    }

    public boolean editInProgress() {
        return paramsTable.isEditing();
    }

    public void cancelChanges() {
        int row = paramsTable.getEditingRow();
        int column = paramsTable.getEditingColumn();

        // Only a value-column edit is cancelled, and the table may not be editing at all, in which
        // case nothing happens.
        if ((row >= 0) && (column >= 0) && (row < paramsTable.getRowCount())) {
            if (column == 2) {
                TableCellEditor tableCellEditor = paramsTable.getCellEditor(row, column);
                if (tableCellEditor != null) {
                    tableCellEditor.cancelCellEditing();
                }
            }
        }
    }

    /**
     * This is called to validate values in ValueColumn.
     * Returns an error message otherwise null
     */
    public String validateParameterValues() {

        // When the method has a snapshot resource, it is required. This is checked before any
        // table row.
        if (showSnapResc) {
            if (fimSnapRescPanel.getTableData().length() == 0)
                return SNAP_RESC_ERROR_STRING;
        }


        String errorMessage = null;
        // A table with no rows always validates.
        if (paramsTable == null || paramsTable.getRowCount() <= 0) return null;

        for (int i = 0; i < paramsTable.getRowCount(); i++) {
            // Get and initialize the data for parameters
            String paramValue = null;
            String paramType = (String) paramsTable.getValueAt(i, 1);
            String paramAlias = (String) paramsTable.getValueAt(i, 0);
            String paramKey = getParamKeyForAlias(paramAlias);
            // Values held by a ParamItem are not validated here
            if (!(paramsTable.getValueAt(i, 2) instanceof ParamItem))
                paramValue = (String) paramsTable.getValueAt(i, 2);

            if (paramValue != null) {

                // Make sure parameter value does not contain leading or trailing spaces.
                paramValue = paramValue.trim();
                FrozenImageParameter parameter = new FrozenImageParameter(paramKey, paramType,
                        paramAlias, paramValue);
                errorMessage = validateParameterValue(parameter);
            }
            // The first invalid row stops the scan, and its message is returned.
            if (errorMessage != null) return errorMessage;
        }
        return null;
    }

    /*********************************
     * Private functions declared here
     *********************************/
    private String validateParameterValue(FrozenImageParameter param) {
        String args[] = null;

        String paramAlias = param.alias;
        paramAlias = paramAlias.trim(); // To handle whitespace chars.

        String paramType = param.type;
        paramType = paramType.trim(); // To handle whitespace chars.

        String paramValue = param.value;
        paramValue = paramValue.trim(); // To handle whitespace chars.

        // An empty value is an error unless the alias is the VM mount point, the key is null, or
        // the key is "serverlist".
        if (!paramAlias.equals(KEY_VM_MOUNT_POINT) && paramValue.equals("") && param.getKey() != null && !param.getKey().equals("serverlist")) {
            args = new String[2];
            args[0] = paramAlias;
            args[1] = INVALID_PARAMETER_WARNING_STRING;
            return SharedUtil.format(VALUE_OMITTED_STRING, args);
        }

        if (paramType.equals(FI_DATA_TYPE_CHARACTER)) {
            // Check the length. If there is more than one character then print out an error
            if (paramValue.length() > 1) {
                args = new String[3];
                args[0] = paramType;
                args[1] = paramAlias;
                args[2] = INVALID_PARAMETER_WARNING_STRING;
                return SharedUtil.format(INCORRECT_DATA_TYPE_STRING, args);
            }
        } else if (paramType.equals(FI_DATA_TYPE_INTEGER)) {
            // Check that it is a number
            try {
                // Values beyond int range, such as "3000000000", fail the same as non-numeric
                // text.
                new Integer(paramValue);
            } catch (NumberFormatException e) {
                args = new String[3];
                args[0] = paramType;
                args[1] = paramAlias;
                args[2] = INVALID_PARAMETER_WARNING_STRING;
                return SharedUtil.format(INCORRECT_DATA_TYPE_STRING, args);
            }
        } else if (paramType.equals(FI_DATA_TYPE_CACHE)) {
            if (paramValue.length() == 0) {
                args = new String[2];
                args[0] = paramAlias;
                args[1] = INVALID_PARAMETER_WARNING_STRING;
                return SharedUtil.format(VALUE_OMITTED_STRING, args);
            }
        }
        return null;
    }

    // Returns the original key of the current method's parameter with the given alias, or the alias itself
    private String getParamKeyForAlias(String paramAlias) {
        if (snapshotInfo != null && method != null && paramAlias != null) {
            for (int i = 0; i < snapshotInfo.length; i++) {
                if (method.equals(snapshotInfo[i].getMethod())) {
                    FrozenImageParameter[] fip = snapshotInfo[i].getParameters();
                    for (int j = 0; fip != null && j < fip.length; ++j) {
                        if (paramAlias.equals(fip[j].alias))
                            return fip[j].key;
                    }
                    break;
                }
            }
        }
        return paramAlias;
    }

    // Preferred height is based on the visible rows of the table plus the snapshot resource panel
    public Dimension getPreferredSize() {

        Dimension d = configParamsPanel.getPreferredSize();
        int height = 0;
        int rowCount = paramsTable.getRowCount();
        // With no rows, or more rows than the maximum, the height is reserved for the maximum
        // number of rows. This keeps the panel from shrinking or growing without bound.
        if (rowCount > MAX_ROWS_IN_SCROLLPANE || rowCount == 0)
            rowCount = MAX_ROWS_IN_SCROLLPANE;
        // For example, 5 rows at 16 + 1 with a 20 header gives 85 + 20 = 105. No extra pixels are
        // added at four or more rows.
        height = (paramsTable.getRowHeight() +
                paramsTable.getRowMargin()) * rowCount;
        height += paramsTable.getTableHeader().getPreferredSize().height;
        if (rowCount < 4)
            height += 2;
        if (rowCount == 1)
            height += 2;
        // Computing the size also sets preferred sizes on both child panels as a side effect.
        configParamsPanel.setPreferredSize(new Dimension(d.width, height));
        fimSnapRescPanel.setPreferredSize(new Dimension(d.width, fimSnapRescPanel.getPreferredHeight()));
        // The snapshot resource panel's height is added even when it is disabled.
        height += fimSnapRescPanel.getPreferredHeight();
        d = new Dimension(d.width, height);
        return d;
    }

    public void setMaxNumberofRows(int maxRows) {
        MAX_ROWS_IN_SCROLLPANE = maxRows;
    }

    public Dimension getMinimumSize() {
        Dimension d = configParamsPanel.getMinimumSize();
        return d;
    }

    public Dimension getMaximumSize() {
        Dimension d = configParamsPanel.getMaximumSize();
        return d;
    }

    public Properties getSelectedSnapshot() {
        Properties properties = null;

        if (method != null) {
            new SnapshotInfo(method, null);
            FrozenImageParameter[] parameters = getParameters();

            properties = new Properties();
            properties.setProperty("method", method);
            for (int i = 0; i < parameters.length; ++i) {
                String value = parameters[i].value;
                // Null and empty values are left out of the properties instead of being stored
                // blank.
                if (value != null && value.length() > 0) {
                    // For Boolean parameters ensure a numeric value is saved
                    if (parameters[i].type.equals(FI_DATA_TYPE_BOOLEAN)) {
                        // Yes and No are stored as "1" and "0". Any other boolean text is stored
                        // unchanged.
                        if (value.equals(LB_No))
                            value = "0";
                        else if (value.equals(LB_Yes))
                            value = "1";
                    }
                    // The cache device is saved as blank if set to the default cache device
                    else if (parameters[i].type.equals(FI_DATA_TYPE_CACHE)) {
                        // The default cache device is stored as an empty string.
                        if (value.equals(DEFAULT_CACHE_DEVICE)) {
                            value = "";
                        }
                    }
                    properties.setProperty(parameters[i].key, value);
                }
            }
        }
        return properties;
    }

    private void initPanel(String position) {
        // Grid row 0 holds the configuration parameters and grid row 1 holds the snapshot resource
        // panel, each with half the vertical weight.
        setLayout(new GridBagLayout());
        // Have to addTo, as each method choice has a unique set of params
        GUIHelper.addTo(this, getConfigParamsPanel(position),
                0, 0, 10, 1, new Insets(0, 0, 0, 0), 1.0, 0.5,
                1, 1);

        // The snapshot resource panel is created even when hidden, because other methods call it
        // without checking.
        fimSnapRescPanel = new FIMSnapRescPanel();
        fimSnapRescPanel.setEnabled(false);
        if (!hideSnapResc)
            GUIHelper.addTo(this, fimSnapRescPanel,
                    0, 1, 10, 1, new Insets(0, 0, 0, 0), 1.0, 0.5,
                    1, 1);
    }

    private JPanel getConfigParamsPanel(String position) {
        Border insideBorder =
                BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
                        CONFIGURATION_PARAMETERS_LABEL);
        JPanel paramsPanel = new JPanel(new BorderLayout());
        paramsPanel.setBorder(BorderFactory.createCompoundBorder
                (BorderFactory.createEmptyBorder(2, 2, 2, 2),
                        insideBorder));

        // Initialize with two card panel,
        //		i. with paramsTable   ;  ii. with empty label "No parameters"
        configParamsPanel = new CardPanel();
        paramsModel = new FrozenImageParamsModel(paramColumnNames);
        paramsTable = new FrozenImageParamsTable(paramsModel);

        JPanel paramsPage = new JPanel(new BorderLayout());
        // createParamsScrollPane reads configParamsPanel for its background and size, so
        // configParamsPanel must already exist here.
        paramsScrollPane = createParamsScrollPane();
        paramsPage.add(position, paramsScrollPane);
        configParamsPanel.add("ParamsPage", paramsPage);

        JPanel noParamsPage = new JPanel(new BorderLayout());
        noParamsLabel = new MultilineLabel(FI_NO_PARAMETERS_LABEL);
        noParamsPage.add(position, noParamsLabel);
        configParamsPanel.add("NoParamsPage", noParamsPage);

        paramsPanel.add(BorderLayout.CENTER, configParamsPanel);

        return paramsPanel;
    }


    private void setSnapRescSettings(FrozenImageParameter[] parameters) {
        fimSnapRescPanel.setEnabled(false);
        // This resets on every update, so a method without a snapshot resource parameter hides the
        // check. The first matching parameter wins.
        showSnapResc = false;
        for (int index = 0; index < parameters.length; index++) {
            if (parameters[index].key.equals(FrozenImageAgent.KEY_SNAP_RESC)) {
                showSnapResc = true;
                fimSnapRescPanel.setEnabled(true);
                fimSnapRescPanel.setTableData(parameters[index].value);
                return;
            }
        }
    }

    private FrozenImageParameter[] filterSnapRescParam(FrozenImageParameter[] parameters) {
        ArrayList filteredParamsList = new ArrayList();
        FrozenImageParameter[] filteredParams;
        for (int index = 0; index < parameters.length; index++) {
            if (!parameters[index].key.equals(FrozenImageAgent.KEY_SNAP_RESC)) {
                filteredParamsList.add(parameters[index]);
            }
        }
        // When nothing was removed, the same array is returned rather than a copy.
        if (filteredParamsList.size() < parameters.length) {
            filteredParams = new FrozenImageParameter[filteredParamsList.size()];
            for (int index = 0; index < filteredParamsList.size(); index++) {
                filteredParams[index] = (FrozenImageParameter) filteredParamsList.get(index);
            }
        } else
            filteredParams = parameters;

        return filteredParams;
    }

    /**
     * These only delegate to the cell editor, so they need createParamsScrollPane to have run
     * first.
     */
    public synchronized FimMethodInfo[] getFimMethodInfos() {
        return cellEditor.getFimMethodInfos();
    }

    public synchronized void setFimMethodInfos(FimMethodInfo[] fimMethodInfos) {
        cellEditor.setFimMethodInfos(fimMethodInfos);
    }


    public synchronized HashMap getDefaultComboValue() {
        return cellEditor.getDefaultComboValue();
    }

    public synchronized void setDefaultComboValue(HashMap defaultComboValueMap) {
        cellEditor.setDefaultComboValue(defaultComboValueMap);
    }
}
