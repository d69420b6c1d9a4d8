/*
 * Lets the user pick rows by moving them between two read-only tables, available on the left and
 * chosen on the right, through four buttons between them. setListItems fills both tables from the
 * caller's items; each button collects row indices from its source table, copies those rows to the
 * other model and removes them from the source, then tells the optional listener. The chosen rows
 * are read back through the count and the first-column values.
 */
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;

/**
 * Two tables side by side, the rows not chosen and the rows chosen, with buttons that move the
 * selected rows (or all rows) from one to the other. The listener is told after each move.
 */
public class TransferRowSelectionPanel extends JPanel {

    public static final String BT_Add = "Add >";
    public static final String BT_Add_All = "Add All >>";
    public static final String BT_Remove = "< Remove";
    public static final String BT_Remove_All = "<< Remove All";

    private final DefaultTableModel availableModel;
    private final DefaultTableModel chosenModel;
    private final JTable availableTable;
    private final JTable chosenTable;
    private final ChangeListener listener;

    /**
     * @param availableLabel label above the rows not chosen
     * @param chosenLabel label above the chosen rows
     * @param columnHeaders column headers of both tables
     * @param listener told after each change of the chosen rows, or null
     */
    public TransferRowSelectionPanel(String availableLabel, String chosenLabel,
            String[] columnHeaders, ChangeListener listener) {
        // The two table columns get weight 1.0 and fill their cells, so they share all extra
        // space; the button column keeps its preferred size.
        super(new GridBagLayout());
        this.listener = listener;
        availableModel = readOnlyModel(columnHeaders);
        chosenModel = readOnlyModel(columnHeaders);
        availableTable = new JTable(availableModel);
        chosenTable = new JTable(chosenModel);

        // One column with as many rows as buttons, 5 pixels apart.
        JPanel buttons = new JPanel(new GridLayout(0, 1, 0, 5));
        // Add buttons move from available to chosen, Remove buttons the other way; the last
        // argument picks all rows instead of the selection.
        buttons.add(button(BT_Add, availableTable, availableModel, chosenModel, false));
        buttons.add(button(BT_Add_All, availableTable, availableModel, chosenModel, true));
        buttons.add(button(BT_Remove, chosenTable, chosenModel, availableModel, false));
        buttons.add(button(BT_Remove_All, chosenTable, chosenModel, availableModel, true));

        add(column(availableLabel, availableTable), new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 5), 0, 0));
        add(buttons, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
        add(column(chosenLabel, chosenTable), new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 5, 0, 0), 0, 0));
    }

    private static DefaultTableModel readOnlyModel(String[] headers) {
        // Null headers give one column with an empty header. Cells are never editable.
        return new DefaultTableModel(headers == null ? new String[] { "" } : headers, 0) {
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
    }

    private static JPanel column(String label, JTable table) {
        JPanel p = new JPanel(new BorderLayout(0, 3));
        p.add(new CommonLabel(label), BorderLayout.NORTH);
        p.add(new JScrollPane(table), BorderLayout.CENTER);
        return p;
    }

    private CommonImageButton button(String label, final JTable from,
            final DefaultTableModel fromModel, final DefaultTableModel toModel, final boolean all) {
        CommonImageButton b = new CommonImageButton(label);
        b.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                int[] rows;
                if (all) {
                    // Indices 0 to n - 1 in ascending order, the order that move() removes from.
                    rows = new int[fromModel.getRowCount()];
                    for (int i = 0; i < rows.length; i++) {
                        rows[i] = i;
                    }
                } else {
                    // The tables get no row sorter here, so view indices equal model indices.
                    rows = from.getSelectedRows();
                }
                move(fromModel, toModel, rows);
            }
        });
        return b;
    }

    private void move(DefaultTableModel fromModel, DefaultTableModel toModel, int[] rows) {
        // Nothing selected: no rows move and the listener is not told.
        if (rows.length == 0) {
            return;
        }
        for (int row : rows) {
            // Each row vector is cloned so the two models do not share one Vector.
            toModel.addRow((Vector) ((Vector) fromModel.getDataVector().elementAt(row)).clone());
        }
        // Removed from the highest index down so each removal leaves the lower indices in place.
        // Example: rows {1, 3} removes 3 then 1; removing 1 first would shift row 3 to 2.
        for (int i = rows.length - 1; i >= 0; i--) {
            fromModel.removeRow(rows[i]);
        }
        fireChange();
    }

    private void fireChange() {
        if (listener != null) {
            listener.stateChanged(new ChangeEvent(this));
        }
    }

    /**
     * Fills the tables: the chosen items go to the chosen table, the other items to the other.
     */
    public void setListItems(Object[] items, Object[] chosen) {
        // Example: items {a, b, c} and chosen {b, d} give available a, c and chosen b, d; chosen
        // items are kept even when items lacks them. Matching uses equals, and the listener is
        // told even when both tables stay empty.
        availableModel.setRowCount(0);
        chosenModel.setRowCount(0);
        java.util.List<Object> chosenList = (chosen == null) ? new java.util.ArrayList<Object>()
                : java.util.Arrays.asList(chosen);
        if (items != null) {
            for (Object item : items) {
                if (!chosenList.contains(item)) {
                    availableModel.addRow(new Object[] { item });
                }
            }
        }
        for (Object item : chosenList) {
            chosenModel.addRow(new Object[] { item });
        }
        fireChange();
    }

    /** Whether at least one row is chosen. */
    public boolean isItemChosen() {
        return chosenModel.getRowCount() > 0;
    }

    public int getChosenItemsCount() {
        return chosenModel.getRowCount();
    }

    /** The chosen items (first column), in order. */
    public Enumeration getChosenItems() {
        // A snapshot: later moves do not change the returned enumeration.
        Vector v = new Vector();
        for (int i = 0; i < chosenModel.getRowCount(); i++) {
            v.addElement(chosenModel.getValueAt(i, 0));
        }
        return v.elements();
    }

    public void requestFocus() {
        // Focus goes to the table of available rows.
        availableTable.requestFocus();
    }
}
