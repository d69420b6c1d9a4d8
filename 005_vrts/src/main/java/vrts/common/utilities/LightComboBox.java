package vrts.common.utilities;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.ComboBoxEditor;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * The drop-down list of the console's screens. Besides a plain Swing combo box it can widen its
 * popup to the widest item (stepped popup), show an empty "values differ" state (tri-state) and
 * complete typed text from its items.
 */
public class LightComboBox extends JComboBox {

    private boolean usingSteppedPopup;
    private boolean triState;
    private boolean autocomplete;
    private boolean ignoreCase;

    public LightComboBox() {
        super();
        init();
    }

    public LightComboBox(ComboBoxModel model) {
        super(model);
        init();
    }

    public LightComboBox(Object[] items) {
        super(items);
        init();
    }

    public LightComboBox(Vector items) {
        super(items);
        init();
    }

    private void init() {
        addPopupMenuListener(new PopupMenuListener() {
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                if (usingSteppedPopup) {
                    widenPopup();
                }
            }

            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            }

            public void popupMenuCanceled(PopupMenuEvent e) {
            }
        });
    }

    /**
     * With a stepped popup the list is as wide as its widest item even if the box is narrower.
     */
    public void setUsingSteppedPopup(boolean stepped) {
        this.usingSteppedPopup = stepped;
    }

    public boolean isUsingSteppedPopup() {
        return usingSteppedPopup;
    }

    private void widenPopup() {
        Object child = getAccessibleContext().getAccessibleChild(0);
        if (!(child instanceof javax.swing.JPopupMenu)) {
            return;
        }
        javax.swing.JPopupMenu popup = (javax.swing.JPopupMenu) child;
        int width = getWidth();
        javax.swing.ListCellRenderer r = getRenderer();
        javax.swing.JList list = new javax.swing.JList();
        for (int i = 0; i < getItemCount(); i++) {
            java.awt.Component c = r.getListCellRendererComponent(list, getItemAt(i), i, false,
                    false);
            width = Math.max(width, c.getPreferredSize().width + 25);
        }
        if (width > getWidth()) {
            Dimension d = popup.getPreferredSize();
            popup.setPreferredSize(new Dimension(width, d.height));
        }
    }

    /**
     * On, the box shows no selection because the edited objects have different values; choosing
     * an item ends that state.
     */
    public void setTriStateBehavior(boolean triState) {
        this.triState = triState;
        if (triState) {
            super.setSelectedIndex(-1);
        }
        repaint();
    }

    /** Whether the box shows the "values differ" state. */
    public boolean isTriState() {
        return triState;
    }

    public void setSelectedItem(Object item) {
        triState = false;
        super.setSelectedItem(item);
    }

    public void setSelectedIndex(int index) {
        if (index >= 0) {
            triState = false;
        }
        super.setSelectedIndex(index);
    }

    /** Selects the item; with fireAction false the action listeners are not told. */
    public void setSelectedItem(Object item, boolean fireAction) {
        java.awt.event.ActionListener[] ls = fireAction ? new java.awt.event.ActionListener[0]
                : getActionListeners();
        for (java.awt.event.ActionListener l : ls) {
            removeActionListener(l);
        }
        try {
            setSelectedItem(item);
        } finally {
            for (java.awt.event.ActionListener l : ls) {
                addActionListener(l);
            }
        }
    }

    /** Selects the index; with fireAction false the action listeners are not told. */
    public void setSelectedIndex(int index, boolean fireAction) {
        setSelectedItem(index < 0 || index >= getItemCount() ? null : getItemAt(index), fireAction);
    }

    /**
     * The text in the editor of an editable box (what the user typed), else the selected item.
     */
    public Object getEditorItem() {
        ComboBoxEditor editor = getEditor();
        if (isEditable() && editor != null) {
            return editor.getItem();
        }
        return getSelectedItem();
    }

    /**
     * On, typing in an editable box selects the first item that starts with the typed text.
     */
    public void setAutocompleteEnabled(boolean enabled) {
        this.autocomplete = enabled;
    }

    /** Whether autocompletion and item lookup ignore case. */
    public void setIgnoreCase(boolean ignoreCase) {
        this.ignoreCase = ignoreCase;
    }

    /**
     * The first item whose text starts with the prefix, or null.
     */
    private Object findItemStartingWith(String prefix) {
        if (prefix == null || prefix.length() == 0) {
            return null;
        }
        for (int i = 0; i < getItemCount(); i++) {
            Object item = getItemAt(i);
            String s = String.valueOf(item);
            if (ignoreCase ? s.toLowerCase().startsWith(prefix.toLowerCase())
                    : s.startsWith(prefix)) {
                return item;
            }
        }
        return null;
    }

    public void configureEditor(ComboBoxEditor editor, Object item) {
        super.configureEditor(editor, item);
        if (!autocomplete || editor == null
                || !(editor.getEditorComponent() instanceof javax.swing.text.JTextComponent)) {
            return;
        }
        final javax.swing.text.JTextComponent text =
                (javax.swing.text.JTextComponent) editor.getEditorComponent();
        if (text.getClientProperty(LightComboBox.class) != null) {
            return;
        }
        text.putClientProperty(LightComboBox.class, Boolean.TRUE);
        text.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent e) {
                if (!autocomplete || Character.isISOControl(e.getKeyChar())
                        || e.getKeyChar() == java.awt.event.KeyEvent.CHAR_UNDEFINED) {
                    return;
                }
                String typed = text.getText();
                Object match = findItemStartingWith(typed);
                if (match != null) {
                    String full = String.valueOf(match);
                    text.setText(full);
                    text.setCaretPosition(full.length());
                    text.moveCaretPosition(typed.length());
                }
            }
        });
    }
}
