/*
 * Builds check box renderers and editors and fits them to a JVTable column or to a JVTree. In a
 * table, install maps a model column to its view column and puts a new renderer and editor there;
 * both read the box state through isChecked, so a CheckBoxTableMap model's row selection outranks
 * the cell value. The editor ends editing on the click that toggles its box and returns the new
 * state as a Boolean. In a tree, one renderer draws the boxes, and a mouse listener flips a
 * CheckBoxTreeValue when the press lands within the box's width at the row's left edge.
 */
package vrts.common.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import vrts.common.swing.table.CheckBoxTableMap;
import vrts.common.swing.tree.CheckBoxTreeValue;

/**
 * Puts check boxes into a table column or a tree. In a table the check state of a row is the
 * row's state in a {@link CheckBoxTableMap}, or else the Boolean value of the cell; a click on the
 * cell toggles it. In a tree every node that is a {@link CheckBoxTreeValue} gets a check box that
 * a click toggles.
 */
public class CheckBoxCellEditToolkit {

    /**
     * A model column index, used only by install(JVTable).
     */
    private final int column;

    /** A toolkit for column 0. */
    public CheckBoxCellEditToolkit() {
        this(0);
    }

    /** A toolkit for the given model column. */
    public CheckBoxCellEditToolkit(int column) {
        this.column = column;
    }

    /** Installs the check box renderer and editor on this toolkit's column. */
    public void install(JVTable table) {
        install(table, column);
    }

    /** Installs the check box renderer and editor on a model column. */
    public void install(JVTable table, int modelColumn) {
        // convertColumnIndexToView gives -1 for a model column that is not in the column model,
        // such as a hidden column, and then nothing is installed.
        int v = table.convertColumnIndexToView(modelColumn);
        if (v < 0) {
            return;
        }
        // Each install creates its own renderer and editor, so columns do not share instances.
        table.getColumnModel().getColumn(v).setCellRenderer(createTableCellRenderer());
        table.getColumnModel().getColumn(v).setCellEditor(createTableCellEditor());
    }

    public TableCellRenderer createTableCellRenderer() {
        return new CheckBoxTableCellRenderer();
    }

    public TableCellEditor createTableCellEditor() {
        return new CheckBoxTableCellEditor();
    }

    /**
     * A negative viewRow, as for the header, skips the map. Otherwise the map is asked with the
     * model row, so sorting does not mix up states: view row 2 showing model row 5 reads the state
     * of row 5.
     */
    static boolean isChecked(JTable table, Object value, int viewRow) {
        TableModel m = table.getModel();
        if (viewRow >= 0 && m instanceof CheckBoxTableMap) {
            return ((CheckBoxTableMap) m).isSelected(table.convertRowIndexToModel(viewRow));
        }
        // A null or non-Boolean value counts as unchecked.
        return Boolean.TRUE.equals(value);
    }

    /**
     * Boolean cells get no text, because the box itself shows the value.
     */
    static String textOf(Object value) {
        return value == null || value instanceof Boolean ? "" : value.toString();
    }

    /** Draws a check box with the cell's text; in a header, checked when every row is checked. */
    private static class CheckBoxTableCellRenderer extends JCheckBox implements TableCellRenderer {

        CheckBoxTableCellRenderer() {
            setOpaque(true);
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean selected,
                                                       boolean focus, int row, int col) {
            setText(textOf(value));
            // Swing's header renders with row -1, so this branch draws the header cell.
            if (row < 0) {
                // An empty table leaves the header unchecked. The loop stops at the first
                // unchecked row: with three rows and row 1 unchecked, it ends after r = 1 and the
                // header shows unchecked.
                boolean all = table.getRowCount() > 0;
                for (int r = 0; r < table.getRowCount() && all; r++) {
                    all = isChecked(table, table.getModel().getValueAt(table.convertRowIndexToModel(r),
                                                                       table.convertColumnIndexToModel(col)), r);
                }
                setSelected(all);
                setBackground(UIManager.getColor("TableHeader.background"));
                setForeground(UIManager.getColor("TableHeader.foreground"));
                setBorder(UIManager.getBorder("TableHeader.cellBorder"));
                setBorderPainted(true);
                return this;
            }
            setSelected(isChecked(table, value, row));
            setBackground(selected ? table.getSelectionBackground() : table.getBackground());
            setForeground(selected ? table.getSelectionForeground() : table.getForeground());
            // The box looks disabled when the table is disabled or the cell is not editable.
            setEnabled(table.isEnabled() && table.isCellEditable(row, col));
            // The border is painted only in the header branch; body cells turn it off here.
            setBorderPainted(false);
            return this;
        }
    }

    /** Toggles the check state on a click; the new state is the editor's value (a Boolean). */
    private static class CheckBoxTableCellEditor extends AbstractCellEditor implements TableCellEditor {

        private final JCheckBox box = new JCheckBox();
        private boolean state;

        CheckBoxTableCellEditor() {
            // The box's own click has already toggled it, so its selection is the new state.
            // Stopping editing at once lets the table take getCellEditorValue without a second
            // click.
            box.addActionListener(e -> {
                state = box.isSelected();
                fireEditingStopped();
            });
        }

        public Object getCellEditorValue() {
            return Boolean.valueOf(state);
        }

        @Override
        public boolean isCellEditable(EventObject e) {
            // Any mouse press counts, so one click starts editing and the same click then toggles
            // the box; non-mouse events are accepted as well.
            return !(e instanceof MouseEvent) || ((MouseEvent) e).getClickCount() >= 1;
        }

        public Component getTableCellEditorComponent(JTable table, Object value, boolean selected,
                                                     int row, int col) {
            // State starts from the current check state, so if editing stops without a click the
            // value returned is unchanged.
            state = isChecked(table, value, row);
            box.setSelected(state);
            box.setText(textOf(value));
            // The editor always uses the table's selection colours, whatever the selected flag is.
            box.setBackground(table.getSelectionBackground());
            box.setForeground(table.getSelectionForeground());
            box.setOpaque(true);
            return box;
        }
    }

    // ---------------------------------------------------------------- tree

    /** Draws a check box before each CheckBoxTreeValue node; a click on the box toggles it. */
    public void install(final JVTree tree) {
        // The listener uses the same renderer instance, so the hit width it measures is the width
        // of the box that is drawn.
        final CheckBoxTreeCellRenderer renderer = new CheckBoxTreeCellRenderer();
        tree.setCellRenderer(renderer);
        tree.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                // Only left presses on an enabled tree toggle a box.
                if (!SwingUtilities.isLeftMouseButton(e) || !tree.isEnabled()) {
                    return;
                }
                TreePath path = tree.getPathForLocation(e.getX(), e.getY());
                if (path == null || !(path.getLastPathComponent() instanceof CheckBoxTreeValue)) {
                    return;
                }
                // The hit area runs from the row's left edge to that edge plus the box width. With
                // a row at x = 40 and a box 20 wide, a press at x 40 to 60 toggles; a press at 61
                // gets the tree's normal handling.
                Rectangle bounds = tree.getPathBounds(path);
                int boxWidth = renderer.checkBoxWidth();
                if (bounds == null || e.getX() > bounds.x + boxWidth) {
                    return;
                }
                CheckBoxTreeValue value = (CheckBoxTreeValue) path.getLastPathComponent();
                value.setSelected(!value.isSelected());
                // For a DefaultTreeModel with a TreeNode, nodeChanged tells the model's listeners
                // that the row changed; otherwise only the repaint below updates it.
                if (tree.getModel() instanceof DefaultTreeModel && path.getLastPathComponent() instanceof TreeNode) {
                    ((DefaultTreeModel) tree.getModel()).nodeChanged((TreeNode) path.getLastPathComponent());
                }
                tree.repaint();
            }
        });
    }

    /**
     * Places the check box to the WEST and a DefaultTreeCellRenderer in the centre, so the box
     * always sits at the row's left edge, which the click test relies on.
     */
    private static class CheckBoxTreeCellRenderer extends JPanel implements javax.swing.tree.TreeCellRenderer {

        private final JCheckBox box = new JCheckBox();
        private final DefaultTreeCellRenderer label = new DefaultTreeCellRenderer();

        CheckBoxTreeCellRenderer() {
            super(new BorderLayout());
            setOpaque(false);
            box.setOpaque(false);
            add(box, BorderLayout.WEST);
            add(label, BorderLayout.CENTER);
        }

        /**
         * Uses the preferred width, because the renderer is not laid out on screen when the
         * listener asks.
         */
        int checkBoxWidth() {
            return box.getPreferredSize().width;
        }

        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
                                                      boolean expanded, boolean leaf, int row, boolean focus) {
            // The default renderer supplies the text and the selection colours; IconProvider nodes
            // replace its icon with their own small icon.
            Component c = label.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, focus);
            if (value instanceof IconProvider && c instanceof JLabel) {
                ((JLabel) c).setIcon(((IconProvider) value).getSmallIcon());
            }
            boolean checkable = value instanceof CheckBoxTreeValue;
            // Nodes that are not checkable show no box, and the mouse listener ignores them too.
            box.setVisible(checkable);
            if (checkable) {
                box.setSelected(((CheckBoxTreeValue) value).isSelected());
            }
            // A disabled tree draws the boxes disabled, matching the listener, which ignores
            // presses on a disabled tree.
            box.setEnabled(tree.isEnabled());
            return this;
        }
    }
}
