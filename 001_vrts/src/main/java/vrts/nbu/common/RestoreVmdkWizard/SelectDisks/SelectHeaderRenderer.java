/*
 * Draws a column header as a three-state check box and lets the mouse and a key on the header
 * change it. The header paints this component through getTableCellRendererComponent, which also
 * records the header so later events can repaint it. The mouse and key handlers set the button
 * model's pressed and armed flags and then repaint the header, because a renderer is only painted
 * and never receives events itself. A click takes effect only after a release has been seen and
 * only when it lands over the tracked column.
 */
package vrts.nbu.common.RestoreVmdkWizard.SelectDisks;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

import vrts.common.utilities.TriStateCheckBox;
import vrts.nbu.LocalizedConstants;
import vrts.shared.utilities.SharedUtil;

/*
 * Table Header Renderer
 */
public class SelectHeaderRenderer extends TriStateCheckBox implements
        TableCellRenderer, MouseListener, KeyListener, FocusListener {

    /**
     * Holds 0 and is only compared in checkClickLocation, so the mouse handling reacts to the
     * first view column only.
     */
    private int column = 0;
    /**
     * Set by mouseReleased and consumed by mouseClicked, so at most one click acts per release.
     */
    private boolean mousereleased = false;

    // Tri State CheckBoxes
    private static final ImageIcon TRISTATE_ICON = new ImageIcon(SharedUtil.getURL(LocalizedConstants.GF_Tristate));
    private static final ImageIcon SELECTED_ICON = new ImageIcon(SharedUtil.getURL(LocalizedConstants.GF_Selected));
    private static final ImageIcon UNSELECTED_ICON = new ImageIcon(SharedUtil.getURL(LocalizedConstants.GF_UnSelected));

    JTableHeader theader = null;
    public SelectHeaderRenderer() {
        super();
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    public SelectHeaderRenderer(ItemListener itemlistener) {
        super();
        setHorizontalAlignment(SwingConstants.CENTER);
        if (itemlistener != null) {
            addItemListener(itemlistener);
        }
        setRequestFocusEnabled(true);
    }

    public Icon getIcon() {
        // States map to icons: 0 is unselected, 1 is tristate and 2 is selected; any other value
        // falls back to the inherited icon.
        if (getState() == 1) {
            return TRISTATE_ICON;
        } else if (getState() == 2) {
            return SELECTED_ICON;
        } else if (getState() == 0) {
            return UNSELECTED_ICON;
        }
        return super.getIcon();
    }

    /*
     * helper method to update the Column Header
     */
    public void updateColumnHeader() {
        if (theader != null) {
            theader.repaint();
        }
    }

    public Component getTableCellRendererComponent(
            JTable table,
            Object value,
            boolean isSelected,
            boolean hasFocus,
            int row,
            int column) {
        // The same instance renders every time, so a value that is not an Integer keeps the state
        // left by the previous render or click.
        if (value instanceof Integer) { // It's a state change notification
            setState(((Integer) value).intValue());
        }

        JTableHeader head = table.getTableHeader();
        // The header is kept so updateColumnHeader and the focus handlers can reach it;
        // mousePressed and focusGained dereference it, so the header must be rendered before they
        // run.
        theader = head;
        if (hasFocus) {
            theader.requestFocus();
        }
        head.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
        return this;
    }

    private boolean checkClickLocation(MouseEvent e) {
        JTableHeader head = (JTableHeader) e.getSource();
        JTable tableView = head.getTable();
        TableColumnModel model = tableView.getColumnModel();
        // A press over empty header space gives -1, which never matches the tracked column and is
        // rejected.
        int viewColumn = model.getColumnIndexAtX(e.getX());
        int column = tableView.convertColumnIndexToModel(viewColumn);
        if ((viewColumn == this.column) && (column != -1)) {
            return true;
        }
        return false;
    }

    public void mouseClicked(MouseEvent e) {
        if (mousereleased) {
            mousereleased = false;
            // A double click reports a click count of 2 and does nothing, so fast repeated clicks
            // do not toggle twice.
            if (checkClickLocation(e) && (e.getClickCount() == 1)) {

                doClick();
                updateColumnHeader();
            }
        }
    }

    public void mousePressed(MouseEvent e) {
        if (checkClickLocation(e)) {
            // Pressed and armed make the painted box look pushed in; the repaint is needed because
            // the header only shows a painted image of the renderer.
            getModel().setPressed(true);
            getModel().setArmed(true);
            updateColumnHeader();
            theader.requestFocus();
        }
    }

    public void mouseEntered(MouseEvent e) {
        if (checkClickLocation(e)) {
            getModel().setArmed(true);
            updateColumnHeader();
        }
    }

    public void mouseExited(MouseEvent e) {
        if (checkClickLocation(e)) {
            getModel().setArmed(false);
            getModel().setPressed(false);
            updateColumnHeader();
        }
    }

    public void mouseReleased(MouseEvent e) {
        mousereleased = true;
        if (checkClickLocation(e)) {
            getModel().setArmed(false);
            getModel().setPressed(false);
            updateColumnHeader();
        }
    }

    // Keyboard methods
    public void keyPressed(KeyEvent e) {
        int code = e.getKeyCode();
        // Key code 32 only makes the box look pressed; the state changes when the key is released.
        if (code == 32) {
            requestFocus();
            getModel().setPressed(true);
            getModel().setArmed(true);
            updateColumnHeader();
        }

    }

    public void keyReleased(KeyEvent e) {
        int code = e.getKeyCode();
        if (code == 32) {
            // Releasing that key turns selected into 0 and unselected into 2; any other state is
            // only repainted.
            if (isSelected()) {
                setState(0);
            } else if (isUnSelected()) {
                setState(2);
            }
            updateColumnHeader();
        }
    }

    @Override
    public void keyTyped(KeyEvent e) {
    }

    // focus listener

    public void focusGained(FocusEvent ev) {
        theader.requestFocus();
    }

    public void focusLost(FocusEvent ev) {
    }

}
