package vrts.common.utilities;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

/**
 * The text cell editor of an editable table: one click starts editing, Enter stops it and
 * Escape cancels it.
 */
public class EditableTableCellEditor extends DefaultCellEditor {

    /** The text field that edits the cell. */
    protected final JTextField editField;

    public EditableTableCellEditor() {
        super(new JTextField());
        editField = (JTextField) getComponent();
        setClickCountToStart(1);
    }

    /** The text field that edits the cell. */
    public JTextField getTextField() {
        return editField;
    }

    /** Puts the text in the field being edited. */
    public void setEditText(String text) {
        editField.setText(text);
    }

    /** Gives the keyboard focus to the field being edited, with its text selected. */
    public void setEditFocus() {
        editField.requestFocusInWindow();
        editField.selectAll();
    }
}
