/*
 * Wraps a new JCheckBox in Swing's DefaultCellEditor, which edits the cell as a Boolean taken from
 * the box's selection; the colour setters change only that check box.
 */
package vrts.common.swing;

import java.awt.Color;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.SwingConstants;

/**
 * A table cell editor for Boolean cells: a centred check box.
 */
public class BooleanCheckBoxCellEditor extends DefaultCellEditor {

    public BooleanCheckBoxCellEditor() {
        super(new JCheckBox());
        ((JCheckBox) getComponent()).setHorizontalAlignment(SwingConstants.CENTER);
    }

    public void setBackground(Color c) {
        getComponent().setBackground(c);
    }

    public void setForeground(Color c) {
        getComponent().setForeground(c);
    }
}
