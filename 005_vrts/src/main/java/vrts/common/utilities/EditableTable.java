package vrts.common.utilities;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import vrts.common.swing.JVTable;

/**
 * A list of text rows the user edits in place (e.g. a list of file paths): rows can be added,
 * inserted, edited and removed; a new row is started at the end or before a row and edited at
 * once. The first column holds the row's text.
 */
public class EditableTable extends JPanel {

    private final DefaultTableModel model;
    private final JVTable table;
    private final JScrollPane scrollPane;
    private EditableTableCellEditor cellEditor = new EditableTableCellEditor();
    private boolean editable = true;
    private ActionListener actionListener = null;

    /** Passes Enter in the cell editor on to the action listeners, once the edit has ended. */
    private final ActionListener editorEnter = new ActionListener() {
        public void actionPerformed(final ActionEvent e) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    ActionListener l = actionListener;
                    if (l != null) {
                        l.actionPerformed(new ActionEvent(EditableTable.this, ActionEvent.ACTION_PERFORMED,
                                e.getActionCommand()));
                    }
                }
            });
        }
    };

    public EditableTable(String[] columnHeaders) {
        super(new BorderLayout());
        model = new DefaultTableModel(columnHeaders, 0) {
            public boolean isCellEditable(int row, int column) {
                return editable;
            }
        };
        table = new JVTable(model);
        table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        table.setDefaultEditor(Object.class, cellEditor);
        cellEditor.getTextField().addActionListener(editorEnter);
        table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        scrollPane = new JScrollPane(table);
        add(scrollPane, BorderLayout.CENTER);
        initializeRowHeight();
    }

    public JVTable getTable() {
        return table;
    }

    public JScrollPane getScrollPane() {
        return scrollPane;
    }

    /** Makes the rows high enough for the editor. */
    public void initializeRowHeight() {
        int h = cellEditor.getTextField().getPreferredSize().height;
        if (h > table.getRowHeight()) {
            table.setRowHeight(h);
        }
    }

    public EditableTableCellEditor getCellEditor() {
        return cellEditor;
    }

    public void setCellEditor(EditableTableCellEditor editor) {
        stopEditing();
        cellEditor.getTextField().removeActionListener(editorEnter);
        cellEditor = editor;
        cellEditor.getTextField().addActionListener(editorEnter);
        table.setDefaultEditor(Object.class, editor);
        initializeRowHeight();
    }

    /** The listener is told when the user ends the edit of a row with Enter (after the edit ended). */
    public void addActionListener(ActionListener listener) {
        actionListener = AWTEventMulticaster.add(actionListener, listener);
    }

    public void addSelectionListener(ListSelectionListener listener) {
        table.getSelectionModel().addListSelectionListener(listener);
    }

    public void setEditable(boolean editable) {
        stopEditing();
        this.editable = editable;
    }

    public boolean isEditable() {
        return editable;
    }

    public int getRowCount() {
        return model.getRowCount();
    }

    /** The value in the first column of the row. */
    public Object getRowObject(int row) {
        return model.getValueAt(row, 0);
    }

    /** The text in the first column of the row, or null. */
    public String getRowDataValue(int row) {
        Object o = getRowObject(row);
        return (o == null) ? null : o.toString();
    }

    public int[] getSelectedRows() {
        int[] view = table.getSelectedRows();
        int[] rows = new int[view.length];
        for (int i = 0; i < view.length; i++) {
            rows[i] = table.convertRowIndexToModel(view[i]);
        }
        return rows;
    }

    public Object[] getSelectedRowObjects() {
        int[] rows = getSelectedRows();
        Object[] objects = new Object[rows.length];
        for (int i = 0; i < rows.length; i++) {
            objects[i] = getRowObject(rows[i]);
        }
        return objects;
    }

    /** Inserts a row with the text before the row (at the end for an index past the end). */
    public void insertRow(int row, String value) {
        int at = Math.max(0, Math.min(row, model.getRowCount()));
        model.insertRow(at, new Object[] { value });
    }

    /** Inserts the first count values, in order, before the row. */
    public void insertRows(int row, String[] values, int count) {
        int n = Math.min(count, values == null ? 0 : values.length);
        for (int i = 0; i < n; i++) {
            insertRow(row + i, values[i]);
        }
    }

    /** Removes the rows (model indexes). */
    public void removeRows(int[] rows) {
        stopEditing();
        int[] sorted = rows.clone();
        java.util.Arrays.sort(sorted);
        for (int i = sorted.length - 1; i >= 0; i--) {
            if (sorted[i] >= 0 && sorted[i] < model.getRowCount()) {
                model.removeRow(sorted[i]);
            }
        }
    }

    public void removeAllRows() {
        stopEditing();
        model.setRowCount(0);
    }

    /** Starts editing the row. */
    public void startEditing(int row) {
        if (!editable || row < 0 || row >= model.getRowCount()) {
            return;
        }
        int view = table.convertRowIndexToView(row);
        table.setRowSelectionInterval(view, view);
        if (table.editCellAt(view, 0)) {
            cellEditor.setEditFocus();
        }
    }

    /** Adds an empty row at the end and starts editing it. */
    public void startNewEditAtEnd() {
        startNewEditBeforeRow(model.getRowCount());
    }

    /** Inserts an empty row before the row and starts editing it. */
    public void startNewEditBeforeRow(int row) {
        if (!editable) {
            return;
        }
        stopEditing();
        int at = Math.max(0, Math.min(row, model.getRowCount()));
        insertRow(at, "");
        startEditing(at);
    }

    /** Ends the edit in progress, keeping the text. */
    public void stopEditing() {
        if (table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
    }
}
