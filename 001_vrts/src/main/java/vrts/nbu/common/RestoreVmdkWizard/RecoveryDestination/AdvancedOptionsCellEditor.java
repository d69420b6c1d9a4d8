package vrts.nbu.common.RestoreVmdkWizard.RecoveryDestination;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.table.TableCellEditor;

import vrts.nbu.common.RestoreVmdkWizard.LocalizedConstants;

/**
 * Edits the value column of the advanced options table: by the row's type
 * (column 1), a yes/no choice for a boolean option, a number spinner (0 or
 * more) for an integer option, a text field otherwise. The value is given
 * back as text.
 */
public class AdvancedOptionsCellEditor extends AbstractCellEditor implements TableCellEditor, LocalizedConstants {

    private static final int TYPE_COLUMN = 1;

    private final JComboBox booleanEditor = new JComboBox(new String[] { LB_Yes, LB_No });
    private final JSpinner integerEditor = new JSpinner(new SpinnerNumberModel(0, 0, Integer.MAX_VALUE, 1));
    private final JTextField textEditor = new JTextField();
    private Component current = textEditor;
    private boolean editableSpinner = true;

    public AdvancedOptionsCellEditor(JTable table) {
        booleanEditor.addActionListener(e -> stopCellEditing());
    }

    /** Whether the number can be typed into the spinner, or only changed with its arrows. */
    public void setEditableSpinner(boolean editable) {
        editableSpinner = editable;
        ((JSpinner.DefaultEditor) integerEditor.getEditor()).getTextField().setEditable(editable);
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        Object type = table.getModel().getValueAt(table.convertRowIndexToModel(row), TYPE_COLUMN);
        String text = value == null ? "" : value.toString();
        if (VmdkRestore_DataBoolean.equals(type)) {
            booleanEditor.setSelectedItem(LB_No.equals(text) ? LB_No : LB_Yes);
            current = booleanEditor;
        } else if (VmdkRestore_DataInteger.equals(type)) {
            int number = 0;
            try {
                number = Math.max(0, Integer.parseInt(text.trim()));
            } catch (NumberFormatException e) {
                // not a number: start from 0
            }
            integerEditor.setValue(Integer.valueOf(number));
            ((JSpinner.DefaultEditor) integerEditor.getEditor()).getTextField().setEditable(editableSpinner);
            current = integerEditor;
        } else {
            textEditor.setText(text);
            current = textEditor;
        }
        return current;
    }

    public Object getCellEditorValue() {
        if (current == booleanEditor) {
            return String.valueOf(booleanEditor.getSelectedItem());
        }
        if (current == integerEditor) {
            try {
                integerEditor.commitEdit();
            } catch (java.text.ParseException e) {
                // keep the last valid number
            }
            return String.valueOf(integerEditor.getValue());
        }
        return textEditor.getText();
    }
}
