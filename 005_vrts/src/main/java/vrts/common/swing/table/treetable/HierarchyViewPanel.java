/*
 * Builds a title bar over a scrolled tree table and wires user actions to three helper clients. A
 * sort client serves the Sort dialog and header clicks, a find client serves Find, and a filter
 * client is shared by Filter, Clear Filter and the typed filter field. Until
 * initializeHierarchyPanel runs, only the title bar exists. That method sets the table first, then
 * calls the overridable factories, which read it through getTable, and then creates the actions.
 * The four capability flags only enable or disable those actions, and each setter reapplies them
 * at once.
 */
package vrts.common.swing.table.treetable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.print.DocFlavor;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.ButtonGroup;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.DefaultTreeCellRenderer;

import vrts.common.swing.AbstractVAction;
import vrts.common.swing.JVTitleBarPane;
import vrts.common.swing.table.TableSearchOptions;

/**
 * A panel that shows a {@link JVTreeTable} under a title bar, with the actions that work on it:
 * sort (also by clicking a column header), find, filter, clear filter, column layout and size to
 * data, plus an optional popup menu. Subclasses create the table and pass it to
 * {@link #initializeHierarchyPanel(JVTreeTable)}; they may supply their own sort, find and filter
 * clients.
 */
public class HierarchyViewPanel extends JPanel {

    /**
     * Null until initializeHierarchyPanel runs; the print and copy methods return null until then.
     */
    private JVTreeTable table;
    private final JVTitleBarPane titleBarPane = new JVTitleBarPane();
    /**
     * Kept so that a later initializeHierarchyPanel call can remove the old scroll pane before
     * adding the new one.
     */
    private JScrollPane scrollPane;

    /**
     * All four flags start false, so every action is disabled until its setter is called.
     */
    private boolean columnCustomizable = false;
    private boolean sortable = false;
    private boolean searchable = false;
    private boolean filterable = false;

    private SortNodeControllerClient sortClient;
    private FilterSearchClient filterClient;
    private FindSearchClient findClient;

    private SortAction sortAction;
    private FindAction findAction;
    private FilterAction filterAction;
    private ClearFilterAction clearFilterAction;
    private ColumnLayoutAction columnLayoutAction;

    /**
     * Null means no popup is shown on a right click.
     */
    private JPopupMenu popupMenu;
    /**
     * Stays null until addFilterToTable runs, and also keeps that method from adding a second
     * field.
     */
    private JTextField filterField;

    /** Columns hidden with the column layout action, by model index. */
    private final Map<Integer, TableColumn> hiddenColumns = new HashMap<Integer, TableColumn>();

    public HierarchyViewPanel() {
        super(new BorderLayout());
        add(titleBarPane, BorderLayout.NORTH);
    }

    // ------------------------------------------------------------ set up

    /**
     * Shows the given table in this panel and creates the sort, find and filter clients and
     * actions.
     */
    protected void initializeHierarchyPanel(JVTreeTable table) {
        // Calling initialization again replaces the table in the centre instead of adding a second
        // one beside it.
        if (scrollPane != null) {
            remove(scrollPane);
        }
        this.table = table;
        scrollPane = new JScrollPane(table);
        // The viewport takes the table's background, so the empty area below the last row matches
        // the rows.
        scrollPane.getViewport().setBackground(table.getBackground());
        add(scrollPane, BorderLayout.CENTER);

        // This must come after this.table is assigned, because the default factories and any
        // overrides reach the table through getTable().
        sortClient = createSortNodeControllerClient();
        filterClient = createFilterSearchClient();
        findClient = createFindSearchClient();
        // Each initialization replaces all five actions, so actions fetched earlier through the
        // getters still belong to the previous setup.
        sortAction = new SortAction();
        findAction = new FindAction();
        filterAction = new FilterAction();
        clearFilterAction = new ClearFilterAction();
        columnLayoutAction = new ColumnLayoutAction();
        // Hidden columns belonged to the previous table's column model and cannot be restored into
        // the new one.
        hiddenColumns.clear();
        // Applies any flags set before initialization; until now updateActionStates did nothing
        // because the actions were null.
        updateActionStates();

        if (table.getTableHeader() != null) {
            table.getTableHeader().addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    // The sortable flag is read on every click, so changing it later takes effect
                    // without touching the listener. Double and triple clicks are ignored.
                    if (!isSortable() || sortClient == null || e.getClickCount() != 1) {
                        return;
                    }
                    int viewColumn = getTable().getTableHeader().columnAtPoint(e.getPoint());
                    if (viewColumn >= 0) {
                        // The header reports a view position, and it is converted so the sort
                        // targets the right model column. For example, if model column 3 has been
                        // dragged to view position 1, clicking that header sorts by model column
                        // 3.
                        sortClient.sortByColumn(getTable().convertColumnIndexToModel(viewColumn));
                    }
                }
            });
        }
        // Both press and release are passed on, because which of them is the popup trigger depends
        // on the platform.
        MouseAdapter popupListener = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                showPopup(e);
            }

            public void mouseReleased(MouseEvent e) {
                showPopup(e);
            }
        };
        table.addMouseListener(popupListener);
        revalidate();
    }

    protected SortNodeControllerClient createSortNodeControllerClient() {
        return new SortNodeControllerClient(getTable());
    }

    protected FilterSearchClient createFilterSearchClient() {
        return new FilterSearchClient(getTable());
    }

    protected FindSearchClient createFindSearchClient() {
        return new FindSearchClient(getTable());
    }

    public JVTreeTable getTable() {
        return table;
    }

    public JVTitleBarPane getTitleBarPane() {
        return titleBarPane;
    }

    public SortNodeControllerClient getSortNodeControllerClient() {
        return sortClient;
    }

    public FilterSearchClient getFilterClient() {
        return filterClient;
    }

    // ------------------------------------------------------------ capabilities

    public void setColumnCustomizable(boolean columnCustomizable) {
        this.columnCustomizable = columnCustomizable;
        updateActionStates();
    }

    public boolean isSortable() {
        return sortable;
    }

    public void setSortable(boolean sortable) {
        this.sortable = sortable;
        updateActionStates();
    }

    public void setSearchable(boolean searchable) {
        this.searchable = searchable;
        updateActionStates();
    }

    public void setFilterable(boolean filterable) {
        this.filterable = filterable;
        updateActionStates();
    }

    private void updateActionStates() {
        // The five actions are always created together, so testing one of them covers all. Before
        // initialization the flags are only stored.
        if (sortAction != null) {
            sortAction.setEnabled(sortable);
            findAction.setEnabled(searchable);
            filterAction.setEnabled(filterable);
            // Clear Filter follows the filterable flag as well, so it is enabled exactly when
            // Filter is.
            clearFilterAction.setEnabled(filterable);
            columnLayoutAction.setEnabled(columnCustomizable);
        }
    }

    // ------------------------------------------------------------ actions

    public SortAction getSortAction() {
        return sortAction;
    }

    public FindAction getFindAction() {
        return findAction;
    }

    public FilterAction getFilterAction() {
        return filterAction;
    }

    public ClearFilterAction getClearFilterAction() {
        return clearFilterAction;
    }

    public ColumnLayoutAction getColumnLayoutAction() {
        return columnLayoutAction;
    }

    /**
     * Returns an action that sizes the columns to their data.
     */
    public HierarchyColumnResizeAction getSizedataAction() {
        // A new action is built on each call and is bound to the table in place at that moment.
        return new HierarchyColumnResizeAction(getTable());
    }

    /**
     * Sets the items of the popup menu shown on a right click in the table; null removes it.
     */
    public void setCustomPopupMenu(JComponent[] components) {
        if (components == null) {
            popupMenu = null;
            return;
        }
        popupMenu = new JPopupMenu();
        for (JComponent c : components) {
            // Null entries are skipped, and an empty array gives a menu with no items.
            if (c != null) {
                popupMenu.add(c);
            }
        }
    }

    private void showPopup(MouseEvent e) {
        if (popupMenu != null && e.isPopupTrigger()) {
            popupMenu.show(e.getComponent(), e.getX(), e.getY());
        }
    }

    /**
     * Adds a filter field to the title bar: the rows are filtered to those containing the typed
     * text shortly after typing stops; an empty field shows all rows.
     */
    public void addFilterToTable() {
        if (filterField != null) {
            return;
        }
        filterField = new JTextField(20);
        // A single-shot 400 ms Swing timer delays filtering until typing pauses; it fires on the
        // event dispatch thread.
        final Timer timer = new Timer(400, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                applyFilterField();
            }
        });
        timer.setRepeats(false);
        filterField.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                // Each edit restarts the countdown, so the filter runs only once, 400 ms after the
                // last change. Typing "abc" quickly gives a single search for "abc" rather than
                // three.
                timer.restart();
            }

            public void removeUpdate(DocumentEvent e) {
                timer.restart();
            }

            public void changedUpdate(DocumentEvent e) {
                timer.restart();
            }
        });
        filterField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Enter cancels the pending countdown before filtering at once, so the same text
                // is not filtered a second time.
                timer.stop();
                applyFilterField();
            }
        });
        JPanel panel = new JPanel(new BorderLayout(5, 0));
        panel.add(new JLabel("Filter:"), BorderLayout.WEST);
        panel.add(filterField, BorderLayout.CENTER);
        // The field sits in the south area of the title bar, below the title.
        titleBarPane.setSouthComponent(panel);
        revalidate();
    }

    private void applyFilterField() {
        if (filterClient != null && filterField != null) {
            String text = filterField.getText().trim();
            // The text is trimmed first, so a field holding only spaces counts as empty and passes
            // null, which removes the filter.
            filterClient.search((text.length() == 0) ? null : new TableSearchOptions(text), true);
        }
    }

    // ------------------------------------------------------------ print and copy

    public Transferable getTransferable() {
        // Printing and copying are delegated to the table, and all three methods return null
        // before a table is set.
        return (table == null) ? null : table.getTransferable();
    }

    public DocFlavor getDocFlavor() {
        return (table == null) ? null : table.getDocFlavor();
    }

    public Object getPrintData(PageFormat pageFormat) {
        return (table == null) ? null : table.getPrintData(pageFormat);
    }

    // ------------------------------------------------------------ action classes

    /**
     * Asks for a column and a direction and sorts the nodes by it.
     */
    public class SortAction extends AbstractVAction {

        public SortAction() {
            super("Sort...");
        }

        public void actionPerformed(ActionEvent e) {
            if (table == null || sortClient == null) {
                return;
            }
            // The names are read in view order, so a combo index equals a view column index; the
            // conversions below depend on this.
            int count = table.getColumnCount();
            String[] names = new String[count];
            for (int i = 0; i < count; i++) {
                names[i] = table.getColumnName(i);
            }
            JComboBox<String> columns = new JComboBox<String>(names);
            List<Integer> current = sortClient.getSortingColumns();
            boolean ascending = true;
            if (!current.isEmpty()) {
                // Sorting columns hold model indexes, which are mapped to the view to preselect
                // the entry. A hidden column maps to -1, and the combo then keeps its first entry.
                int view = table.convertColumnIndexToView(current.get(0).intValue());
                if (view >= 0) {
                    columns.setSelectedIndex(view);
                }
                // Only the first sort key is shown; its stored order presets the radio buttons.
                ascending = sortClient.getSortingOrders().get(0).booleanValue();
            }
            JRadioButton up = new JRadioButton("Ascending", ascending);
            JRadioButton down = new JRadioButton("Descending", !ascending);
            ButtonGroup group = new ButtonGroup();
            group.add(up);
            group.add(down);
            JPanel panel = new JPanel(new GridLayout(0, 1));
            panel.add(columns);
            panel.add(up);
            panel.add(down);
            int answer = JOptionPane.showConfirmDialog(HierarchyViewPanel.this, panel, "Sort",
                    JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
            // Cancelling or closing the dialog leaves the sorting unchanged.
            if (answer == JOptionPane.OK_OPTION && columns.getSelectedIndex() >= 0) {
                ArrayList<Integer> sortColumns = new ArrayList<Integer>();
                ArrayList<Boolean> sortOrders = new ArrayList<Boolean>();
                // Whatever sort was set before, including a multi-column one, is replaced by this
                // single key, with the view index converted back to a model index.
                sortColumns.add(Integer.valueOf(table.convertColumnIndexToModel(columns.getSelectedIndex())));
                sortOrders.add(Boolean.valueOf(up.isSelected()));
                sortClient.setSorting(sortColumns, sortOrders);
                sortClient.sortData(true);
            }
        }
    }

    /**
     * Asks for a text and selects the next row that contains it.
     */
    public class FindAction extends AbstractVAction {

        public FindAction() {
            super("Find...");
        }

        public void actionPerformed(ActionEvent e) {
            if (findClient == null) {
                return;
            }
            // The dialog is prefilled with the last search text. Submitting empty text makes the
            // find client return without selecting anything.
            Object text = JOptionPane.showInputDialog(HierarchyViewPanel.this, "Find:", "Find",
                    JOptionPane.PLAIN_MESSAGE, null, null, findClient.getNotNullSearchOptions().getSearchText());
            if (text != null) {
                findClient.search(new TableSearchOptions(text.toString()), false);
            }
        }
    }

    /**
     * Asks for a text and shows only the rows that contain it.
     */
    public class FilterAction extends AbstractVAction {

        public FilterAction() {
            super("Filter...");
        }

        public FilterSearchClient getSearchClient() {
            return filterClient;
        }

        public void actionPerformed(ActionEvent e) {
            if (filterClient == null) {
                return;
            }
            Object text = JOptionPane.showInputDialog(HierarchyViewPanel.this, "Show only rows containing:",
                    "Filter", JOptionPane.PLAIN_MESSAGE, null, null,
                    filterClient.getNotNullSearchOptions().getSearchText());
            // A null result means the dialog was cancelled. Empty text removes the filter, because
            // the filter client treats it as no filter.
            if (text != null) {
                filterClient.search(new TableSearchOptions(text.toString()), true);
            }
        }
    }

    /**
     * Removes the filter, showing all rows again.
     */
    public class ClearFilterAction extends AbstractVAction {

        public ClearFilterAction() {
            super("Clear Filter");
        }

        public void actionPerformed(ActionEvent e) {
            if (filterClient != null) {
                filterClient.search(null, true);
            }
        }
    }

    /**
     * Lets the user choose which columns are shown. The tree column always stays.
     */
    public class ColumnLayoutAction extends AbstractVAction {

        public ColumnLayoutAction() {
            super("Columns...");
        }

        public void actionPerformed(ActionEvent e) {
            if (table == null) {
                return;
            }
            TableColumnModel columnModel = table.getColumnModel();
            // The model's column count is used, not the view's, so hidden columns still get a
            // checkbox.
            int modelCount = table.getModel().getColumnCount();
            JCheckBox[] boxes = new JCheckBox[modelCount];
            JPanel panel = new JPanel(new GridLayout(0, 2));
            for (int m = 0; m < modelCount; m++) {
                boxes[m] = new JCheckBox(table.getModel().getColumnName(m), !hiddenColumns.containsKey(Integer.valueOf(m)));
                // The box of the tree column, whose class is TreeTableModel, is disabled so the
                // user cannot untick it.
                boxes[m].setEnabled(table.getModel().getColumnClass(m) != TreeTableModel.class);
                panel.add(boxes[m]);
            }
            int answer = JOptionPane.showConfirmDialog(HierarchyViewPanel.this, new JScrollPane(panel), "Columns",
                    JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
            if (answer != JOptionPane.OK_OPTION) {
                return;
            }
            // Each box is compared with hiddenColumns, so only columns whose state changed are
            // added or removed.
            for (int m = 0; m < modelCount; m++) {
                Integer key = Integer.valueOf(m);
                boolean hidden = hiddenColumns.containsKey(key);
                if (boxes[m].isSelected() && hidden) {
                    TableColumn column = hiddenColumns.remove(key);
                    // The column is added at the end of the column model and then moved to its
                    // model index, capped at the last position. With four columns and column 2
                    // hidden, the view is 0,1,3; restoring column 2 adds it at view 3 and moves it
                    // to min(2,3)=2, giving 0,1,2,3.
                    columnModel.addColumn(column);
                    int target = Math.min(m, columnModel.getColumnCount() - 1);
                    columnModel.moveColumn(columnModel.getColumnCount() - 1, target);
                } else if (!boxes[m].isSelected() && !hidden) {
                    // A view index of -1 means the column is not in the column model, so there is
                    // nothing to remove.
                    int view = table.convertColumnIndexToView(m);
                    if (view >= 0) {
                        TableColumn column = columnModel.getColumn(view);
                        columnModel.removeColumn(column);
                        // The same TableColumn object is stored, so its width and renderer come
                        // back with it when the column is shown again.
                        hiddenColumns.put(key, column);
                    }
                }
            }
        }
    }

    /**
     * Draws the nodes of the tree column: the node's text, and its icon when the node is an
     * {@link IconProvider}. The background follows the table row, so selected rows are
     * highlighted across the tree column too.
     */
    public static class TreeTableTreeNodeBackgroundRenderer extends DefaultTreeCellRenderer {

        public TreeTableTreeNodeBackgroundRenderer() {
            super();
        }

        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean isSelected,
                boolean isExpanded, boolean isLeaf, int row, boolean hasFocus) {
            // This is set from the tree on every call and before super, so a cell that is not
            // selected is painted with the tree's current background rather than a fixed colour.
            setBackgroundNonSelectionColor(tree.getBackground());
            Component c = super.getTreeCellRendererComponent(tree, value, isSelected, isExpanded, isLeaf, row, hasFocus);
            // This runs after super, which assigns the default leaf or folder icon, so a
            // provider's icon replaces it. When the provider returns null, the default icon stays.
            if (value instanceof IconProvider) {
                Icon icon = ((IconProvider) value).getSmallIcon(value, row, isLeaf);
                if (icon != null) {
                    setIcon(icon);
                }
            }
            return c;
        }
    }
}
