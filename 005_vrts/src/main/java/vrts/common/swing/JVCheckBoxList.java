/*
 * Turns a list into a column of check boxes whose ticks are the list's selection. A plain mouse
 * press sets the toggling flag around the normal mouse handling. The custom selection model reads
 * that flag and turns the single-row selection the UI asks for into a flip of that row alone. Drag
 * events are dropped, and the renderer paints each row as a check box that mirrors its selection
 * state.
 */
package vrts.common.swing;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.UIManager;

/**
 * A list that shows a check box before each item. The checked items are the list's selected
 * items; a click on an item checks or unchecks it without touching the others.
 */
public class JVCheckBoxList extends JVList {

    /**
     * True only while a plain mouse press is being handled; read by the selection model on the
     * same event thread.
     */
    private boolean toggling = false;

    public JVCheckBoxList() {
        super();
        init();
    }

    public JVCheckBoxList(ListModel model) {
        super(model);
        init();
    }

    private void init() {
        setSelectionModel(new DefaultListSelectionModel() {
            @Override
            public void setSelectionInterval(int index0, int index1) {
                // While toggling, a request such as (4, 4) flips row 4 and leaves the others;
                // ranges and calls from keys or code replace the selection as usual.
                if (toggling && index0 == index1) {
                    if (isSelectedIndex(index0)) {
                        removeSelectionInterval(index0, index1);
                    } else {
                        addSelectionInterval(index0, index1);
                    }
                } else {
                    super.setSelectionInterval(index0, index1);
                }
            }
        });
        setCellRenderer(new CheckBoxRenderer());
    }

    @Override
    protected void processMouseEvent(MouseEvent e) {
        // Presses with Shift, Ctrl or Meta keep the list's usual range and add-to-selection
        // handling.
        if (e.getID() == MouseEvent.MOUSE_PRESSED && !e.isShiftDown() && !e.isControlDown() && !e.isMetaDown()) {
            toggling = true;
            try {
                super.processMouseEvent(e);
            } finally {
                // Reset in finally so a failure during handling cannot leave later selection calls
                // in toggle mode.
                toggling = false;
            }
        } else {
            super.processMouseEvent(e);
        }
    }

    @Override
    protected void processMouseMotionEvent(MouseEvent e) {
        // Drags are swallowed so that sweeping over rows does not change which boxes are ticked.
        if (e.getID() != MouseEvent.MOUSE_DRAGGED) {
            super.processMouseMotionEvent(e);
        }
    }

    private static class CheckBoxRenderer extends JCheckBox implements ListCellRenderer {
        CheckBoxRenderer() {
            setBorderPainted(false);
        }

        public Component getListCellRendererComponent(JList list, Object value, int index,
                                                      boolean selected, boolean focus) {
            // One check box instance paints every row, so each property is set again on every
            // call.
            setText(value == null ? "" : value.toString());
            setSelected(selected);
            setEnabled(list.isEnabled());
            setFont(list.getFont());
            setBackground(list.getBackground());
            setForeground(list.getForeground());
            setOpaque(true);
            // Only the focused row gets the look and feel's focus border.
            setBorder(focus ? UIManager.getBorder("List.focusCellHighlightBorder") : null);
            setBorderPainted(focus);
            return this;
        }
    }
}
