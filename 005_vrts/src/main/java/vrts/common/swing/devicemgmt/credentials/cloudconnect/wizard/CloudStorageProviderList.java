package vrts.common.swing.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.event.EventListenerList;

/**
 * A scrolled list of cloud storage providers. Each row is {name, component}: the component is
 * shown, the name is what the filter matches and what the action listeners get as the action
 * command when the row is selected.
 */
public class CloudStorageProviderList extends JPanel {

    private final Object[][] rows;
    private final DefaultListModel<Object[]> shown = new DefaultListModel<Object[]>();
    private final JList<Object[]> list = new JList<Object[]>(shown);
    private final EventListenerList listeners = new EventListenerList();
    private int selectedRowIndex = -1;

    /**
     * @param rows for each provider its name and the component that shows it
     * @param columns the column names (used as the list's accessible name)
     */
    public CloudStorageProviderList(Object[][] rows, String[] columns) {
        super(new BorderLayout());
        this.rows = rows == null ? new Object[0][] : rows;
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setCellRenderer(new RowRenderer());
        if (columns != null && columns.length > 0) {
            list.getAccessibleContext().setAccessibleName(String.join(", ", columns));
        }
        list.addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting()) {
                selectedRowIndex = list.getSelectedIndex();
                fireSelected();
            }
        });
        add(new JScrollPane(list), BorderLayout.CENTER);
        filter(null);
    }

    public void addActionListener(ActionListener l) {
        listeners.add(ActionListener.class, l);
    }

    private void fireSelected() {
        Object[] row = list.getSelectedValue();
        String name = row == null || row.length == 0 || row[0] == null ? null : row[0].toString();
        ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, name);
        for (ActionListener l : listeners.getListeners(ActionListener.class)) {
            l.actionPerformed(e);
        }
    }

    /** Shows only the providers whose name contains the text (all for an empty text). */
    public void filter(String text) {
        String needle = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        List<Object[]> keep = new ArrayList<Object[]>();
        for (Object[] row : rows) {
            String name = row.length > 0 && row[0] != null ? row[0].toString() : "";
            if (needle.length() == 0 || name.toLowerCase(Locale.ROOT).contains(needle)) {
                keep.add(row);
            }
        }
        list.clearSelection();
        shown.clear();
        for (Object[] row : keep) {
            shown.addElement(row);
        }
        selectedRowIndex = -1;
    }

    /** Selects a row of those shown (the action listeners are told). */
    public void setSelection(int index) {
        if (index >= 0 && index < shown.size()) {
            list.setSelectedIndex(index);
            list.ensureIndexIsVisible(index);
        } else {
            list.clearSelection();
        }
    }

    /** The index of the selected row among those shown, or -1. */
    public int getSelectedRowIndex() {
        return selectedRowIndex;
    }

    private static class RowRenderer implements ListCellRenderer<Object[]> {
        private final JLabel fallback = new JLabel();

        public Component getListCellRendererComponent(JList<? extends Object[]> list, Object[] row, int index,
                                                      boolean selected, boolean focus) {
            Component c;
            if (row != null && row.length > 1 && row[1] instanceof Component) {
                c = (Component) row[1];
            } else {
                fallback.setText(row == null || row.length == 0 ? "" : String.valueOf(row[0]));
                c = fallback;
            }
            c.setBackground(selected ? list.getSelectionBackground() : list.getBackground());
            c.setForeground(selected ? list.getSelectionForeground() : list.getForeground());
            if (c instanceof JComponent) {
                ((JComponent) c).setOpaque(true);
                for (Component child : ((JComponent) c).getComponents()) {
                    child.setBackground(c.getBackground());
                    child.setForeground(c.getForeground());
                }
            }
            return c;
        }
    }
}
