package vrts.common.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.print.DocFlavor;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.ToolTipManager;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableRowEnabledModel;

/**
 * The console's table. It shows a data model through a row sorter, so the view can be sorted and
 * filtered while callers keep working in data model rows ({@link #getSelectedDataModelRows()},
 * {@link #getSelectedRowObjects()}). A double click or Enter on a row is reported to the action
 * listeners; row keys of a {@link VMultiViewModel} let a selection survive a reload.
 */
public class JVTable extends JTable {

    private static boolean globalBackgroundAlternatingByRow = false;

    private static final Color ALTERNATE_ROW_COLOR = new Color(238, 242, 248);

    private final EventListenerList actionListeners = new EventListenerList();
    private final Set<Integer> disabledRows = new HashSet<Integer>();
    private TableRowSorter<TableModel> sorter;
    private boolean processSingleClick = false;
    private boolean rowEnabledRendering = false;
    private Boolean backgroundAlternatingByRow = null;
    private boolean sortable = true;
    private boolean tooltipVisible = false;

    public JVTable() {
        this(new DefaultTableModel());
    }

    public JVTable(TableModel model) {
        super(model);
        setFillsViewportHeight(false);
        setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        installSorter();
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getButton() != MouseEvent.BUTTON1 || rowAtPoint(e.getPoint()) < 0) {
                    return;
                }
                if (e.getClickCount() == 2 || (processSingleClick && e.getClickCount() == 1)) {
                    fireActionPerformed();
                }
            }
        });
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
                .put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "vtable.action");
        getActionMap().put("vtable.action", new javax.swing.AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if (getSelectedRowCount() > 0) {
                    fireActionPerformed();
                }
            }
        });
    }

    /**
     * Orders cell values: nulls first, then numbers by value, then other values grouped by class,
     * each class in its own order (text by the locale's collation, classes that are not
     * Comparable by their text).
     */
    private static final Comparator<Object> CELL_ORDER = new Comparator<Object>() {
        private final Collator collator = Collator.getInstance();

        @SuppressWarnings({"unchecked", "rawtypes"})
        public int compare(Object a, Object b) {
            if (a == null || b == null) {
                return a == null ? (b == null ? 0 : -1) : 1;
            }
            boolean an = a instanceof Number;
            boolean bn = b instanceof Number;
            if (an || bn) {
                return an && bn ? Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue())
                                : (an ? -1 : 1);
            }
            if (a.getClass() != b.getClass()) {
                return a.getClass().getName().compareTo(b.getClass().getName());
            }
            if (a instanceof String) {
                return collator.compare(a, b);
            }
            if (a instanceof Comparable) {
                return ((Comparable) a).compareTo(b);
            }
            return collator.compare(a.toString(), b.toString());
        }
    };

    private void installSorter() {
        sorter = new TableRowSorter<TableModel>(getModel()) {
            @Override
            public Comparator<?> getComparator(int column) {
                return CELL_ORDER;
            }

            @Override
            protected boolean useToString(int column) {
                return false;
            }
        };
        sorter.setSortsOnUpdates(true);
        setRowSorter(sortable ? sorter : null);
    }

    @Override
    public void setModel(TableModel model) {
        super.setModel(model);
        if (sorter != null) {
            disabledRows.clear();
            installSorter();
        }
    }

    /** The model whose rows this table shows. */
    public TableModel getDataModel() {
        return getModel();
    }

    public void setDataModel(TableModel model) {
        setModel(model);
    }

    /** The sorter that orders and filters the view rows. */
    TableRowSorter<TableModel> getSorter() {
        return sorter;
    }

    /** Turns sorting by header click on or off; off also drops the current sort. */
    public void setSortable(boolean sortable) {
        this.sortable = sortable;
        setRowSorter(sortable ? sorter : null);
    }

    boolean isSortable() {
        return sortable;
    }

    /** Sorts the view by a model column. */
    void sortByColumn(int modelColumn, boolean ascending) {
        if (!sortable) {
            setSortable(true);
        }
        List<RowSorter.SortKey> keys = new ArrayList<RowSorter.SortKey>();
        keys.add(new RowSorter.SortKey(modelColumn, ascending ? SortOrder.ASCENDING : SortOrder.DESCENDING));
        sorter.setSortKeys(keys);
    }

    // ---------------------------------------------------------------- rows

    /** The data model row of a view row; -1 (no row selected) stays -1. */
    public int convertRowIndexToTableModel(int viewRow) {
        return viewRow < 0 ? -1 : convertRowIndexToModel(viewRow);
    }

    public int convertRowIndexToTableView(int modelRow) {
        return convertRowIndexToView(modelRow);
    }

    /** The selected rows as data model rows, in view order. */
    public int[] getSelectedDataModelRows() {
        int[] view = getSelectedRows();
        int[] model = new int[view.length];
        for (int i = 0; i < view.length; i++) {
            model[i] = convertRowIndexToModel(view[i]);
        }
        return model;
    }

    /** Selects the given data model rows (those hidden by a filter are left out); null clears. */
    public void setSelectedDataModelRows(int[] modelRows) {
        ListSelectionModel sm = getSelectionModel();
        sm.setValueIsAdjusting(true);
        try {
            clearSelection();
            if (modelRows != null) {
                for (int row : modelRows) {
                    if (row < 0 || row >= getModel().getRowCount()) {
                        continue;
                    }
                    int v = convertRowIndexToView(row);
                    if (v >= 0) {
                        addRowSelectionInterval(v, v);
                    }
                }
            }
        } finally {
            sm.setValueIsAdjusting(false);
        }
    }

    /** Selects the given view rows. */
    public void setSelectedViewRows(int[] viewRows) {
        ListSelectionModel sm = getSelectionModel();
        sm.setValueIsAdjusting(true);
        try {
            clearSelection();
            if (viewRows != null) {
                for (int v : viewRows) {
                    if (v >= 0 && v < getRowCount()) {
                        addRowSelectionInterval(v, v);
                    }
                }
            }
        } finally {
            sm.setValueIsAdjusting(false);
        }
    }

    /**
     * Columns made from the model are VTableColumns, as the table's users expect.
     */
    @Override
    public void createDefaultColumnsFromModel() {
        TableModel m = getModel();
        if (m == null) {
            return;
        }
        javax.swing.table.TableColumnModel cm = getColumnModel();
        while (cm.getColumnCount() > 0) {
            cm.removeColumn(cm.getColumn(0));
        }
        for (int i = 0; i < m.getColumnCount(); i++) {
            vrts.common.swing.table.VTableColumn c = new vrts.common.swing.table.VTableColumn(i);
            if (m instanceof vrts.common.utilities.framework.BaseInfoTableModel) {
                c.setIdentifier(((vrts.common.utilities.framework.BaseInfoTableModel) m).getColumnIdentifier(i));
            }
            addColumn(c);
        }
    }

    private Object rowObject(int modelRow) {
        TableModel m = getModel();
        if (m instanceof VTableEnhancedModel) {
            return ((VTableEnhancedModel) m).getRowObject(modelRow);
        }
        if (m instanceof vrts.common.utilities.framework.BaseInfoTableModel) {
            return ((vrts.common.utilities.framework.BaseInfoTableModel) m).getRowObject(modelRow);
        }
        return m.getColumnCount() > 0 ? m.getValueAt(modelRow, 0) : null;
    }

    private Object rowKey(int modelRow) {
        TableModel m = getModel();
        if (m instanceof VTableEnhancedModel) {
            Object key = ((VTableEnhancedModel) m).getRowKey(modelRow);
            if (key != null) {
                return key;
            }
        }
        Object o = rowObject(modelRow);
        if (o instanceof vrts.shared.utilities.framework.BaseInfo) {
            return ((vrts.shared.utilities.framework.BaseInfo) o).getKey();
        }
        return o != null ? o : Integer.valueOf(modelRow);
    }

    /** The objects of the selected rows (the model's row objects, else the first cells). */
    public Object[] getSelectedRowObjects() {
        int[] rows = getSelectedDataModelRows();
        Object[] result = new Object[rows.length];
        for (int i = 0; i < rows.length; i++) {
            result[i] = rowObject(rows[i]);
        }
        return result;
    }

    /** The keys of the selected rows. */
    public Object[] getSelectedRowKeys() {
        int[] rows = getSelectedDataModelRows();
        Object[] keys = new Object[rows.length];
        for (int i = 0; i < rows.length; i++) {
            keys[i] = rowKey(rows[i]);
        }
        return keys;
    }

    /** The selected rows as a map from row key to row object. */
    public HashMap getSelectedRowObjectHash() {
        HashMap<Object, Object> map = new HashMap<Object, Object>();
        for (int row : getSelectedDataModelRows()) {
            map.put(rowKey(row), rowObject(row));
        }
        return map;
    }

    /** Selects the rows whose keys are in the map (as returned by getSelectedRowObjectHash). */
    public void setSelectedRowsFromHash(HashMap map) {
        List<Integer> rows = new ArrayList<Integer>();
        if (map != null && !map.isEmpty()) {
            int n = getModel().getRowCount();
            for (int row = 0; row < n; row++) {
                if (map.containsKey(rowKey(row))) {
                    rows.add(row);
                }
            }
        }
        int[] r = new int[rows.size()];
        for (int i = 0; i < r.length; i++) {
            r[i] = rows.get(i);
        }
        setSelectedDataModelRows(r);
    }

    public void setMultipleSelectionAllowed(boolean allowed) {
        setSelectionMode(allowed ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
                                 : ListSelectionModel.SINGLE_SELECTION);
    }

    /** The listener hears selection changes with this table as their source. */
    public void addListSelectionListener(ListSelectionListener l) {
        getSelectionModel().addListSelectionListener(e -> l.valueChanged(
                new ListSelectionEvent(this, e.getFirstIndex(), e.getLastIndex(), e.getValueIsAdjusting())));
    }

    /** Scrolls so that a data model row is visible. */
    public void scrollRowToVisible(int modelRow) {
        if (modelRow < 0 || modelRow >= getModel().getRowCount()) {
            return;
        }
        int v = convertRowIndexToView(modelRow);
        if (v >= 0) {
            scrollRectToVisible(getCellRect(v, 0, true));
        }
    }

    public void scrollSelectedRowToVisible() {
        int v = getSelectedRow();
        if (v >= 0) {
            scrollRectToVisible(getCellRect(v, 0, true));
        }
    }

    // ---------------------------------------------------------------- actions

    /** Listeners told when a row is opened (double click, or single click if set, or Enter). */
    public void addActionListener(ActionListener l) {
        actionListeners.add(ActionListener.class, l);
    }

    protected void fireActionPerformed() {
        ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "open");
        for (ActionListener l : actionListeners.getListeners(ActionListener.class)) {
            l.actionPerformed(e);
        }
    }

    public void setProcessSingleClick(boolean single) {
        processSingleClick = single;
    }

    /** Runs the action when SPACE is pressed in the table. */
    public void bindSpaceKeyAction(Action action) {
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
                .put(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0), "vtable.space");
        getActionMap().put("vtable.space", action);
    }

    // ---------------------------------------------------------------- rendering

    public void setColumnCellRenderer(int modelColumn, TableCellRenderer renderer) {
        int v = convertColumnIndexToView(modelColumn);
        TableColumn c = v >= 0 ? getColumnModel().getColumn(v) : null;
        if (c != null) {
            c.setCellRenderer(renderer);
        }
    }

    /** Marks a data model row enabled or disabled; disabled rows are drawn greyed if set. */
    public void setRowEnabled(int modelRow, boolean enabled) {
        if (enabled) {
            disabledRows.remove(modelRow);
        } else {
            disabledRows.add(modelRow);
        }
        repaint();
    }

    /** False if the row was disabled here or its model (a VTableRowEnabledModel) says so. */
    public boolean isRowEnabled(int modelRow) {
        if (disabledRows.contains(modelRow)) {
            return false;
        }
        TableModel m = getModel();
        return !(m instanceof VTableRowEnabledModel) || ((VTableRowEnabledModel) m).isEnabled(modelRow);
    }

    public void setRowEnabledRendering(boolean on) {
        rowEnabledRendering = on;
        repaint();
    }

    /** Accepted for the callers; the renderers take the icons from the model, so n is not kept. */
    public void setNumberOfIcons(int n) {
    }

    public static boolean isGlobalBackgroundAlternatingByRow() {
        return globalBackgroundAlternatingByRow;
    }

    /** Turns row shading on or off for every table that has no setting of its own. */
    public static void setGlobalBackgroundAlternatingByRow(boolean on) {
        globalBackgroundAlternatingByRow = on;
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            w.repaint();
        }
    }

    public void setBackgroundAlternatingByRow(boolean on) {
        backgroundAlternatingByRow = Boolean.valueOf(on);
        repaint();
    }

    public boolean isBackgroundAlternatingByRow() {
        return backgroundAlternatingByRow != null ? backgroundAlternatingByRow.booleanValue()
                                                  : globalBackgroundAlternatingByRow;
    }

    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        Component c = super.prepareRenderer(renderer, row, column);
        boolean selected = isRowSelected(row);
        if (!selected && row % 2 == 1 && isBackgroundAlternatingByRow()) {
            c.setBackground(ALTERNATE_ROW_COLOR);
        }
        if (rowEnabledRendering || !disabledRows.isEmpty() || getModel() instanceof VTableRowEnabledModel) {
            boolean enabled = isRowEnabled(convertRowIndexToModel(row));
            c.setEnabled(enabled && isEnabled());
            if (!enabled && !selected) {
                c.setForeground(Color.GRAY);
            }
        }
        return c;
    }

    /** Whether a cell's text is shown as its tool tip (useful for cut-off text). */
    public void setTooltipVisible(boolean visible) {
        tooltipVisible = visible;
        if (visible) {
            ToolTipManager.sharedInstance().registerComponent(this);
        }
    }

    @Override
    public String getToolTipText(MouseEvent e) {
        String tip = super.getToolTipText(e);
        if (tip == null && tooltipVisible) {
            int r = rowAtPoint(e.getPoint());
            int c = columnAtPoint(e.getPoint());
            if (r >= 0 && c >= 0) {
                Object v = getValueAt(r, c);
                tip = v == null || v.toString().length() == 0 ? null : v.toString();
            }
        }
        return tip;
    }

    /** The table's accessible name (used e.g. as a heading when the table is exported). */
    public String getAccessibleName() {
        return getAccessibleContext().getAccessibleName();
    }

    public void setStretchToViewportHeight(boolean stretch) {
        setFillsViewportHeight(stretch);
    }

    // ---------------------------------------------------------------- column sizes

    /** Sets each column's preferred width to fit its header and cells. */
    public void adjustColumnPreferredWidths() {
        for (int v = 0; v < getColumnCount(); v++) {
            TableColumn col = getColumnModel().getColumn(v);
            col.setPreferredWidth(preferredWidth(v));
        }
    }

    /** Sizes every column to its data and turns off filling the viewport width. */
    public void adjustColumnWidthsToPreferredSize() {
        setAutoResizeMode(AUTO_RESIZE_OFF);
        for (int v = 0; v < getColumnCount(); v++) {
            TableColumn col = getColumnModel().getColumn(v);
            int w = preferredWidth(v);
            col.setPreferredWidth(w);
            col.setWidth(w);
        }
        revalidate();
    }

    private int preferredWidth(int viewColumn) {
        TableColumn col = getColumnModel().getColumn(viewColumn);
        int width = 30;
        TableCellRenderer hr = col.getHeaderRenderer();
        if (hr == null && getTableHeader() != null) {
            hr = getTableHeader().getDefaultRenderer();
        }
        if (hr != null) {
            Component c = hr.getTableCellRendererComponent(this, col.getHeaderValue(), false, false, -1, viewColumn);
            width = Math.max(width, c.getPreferredSize().width);
        }
        int rows = Math.min(getRowCount(), 500);
        for (int r = 0; r < rows; r++) {
            Component c = prepareRenderer(getCellRenderer(r, viewColumn), r, viewColumn);
            width = Math.max(width, c.getPreferredSize().width + getIntercellSpacing().width);
        }
        return width + 6;
    }

    /** Lets the columns share the viewport width. */
    public void autoAdjustColumnsToViewportSize() {
        setAutoResizeMode(AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        adjustColumnPreferredWidths();
        revalidate();
    }

    /** Gives each column the given fraction of the viewport width. */
    public void autoAdjustColumnsToViewportSize(double[] fractions) {
        autoAdjustColumnsToViewportSize(fractions, 0);
    }

    /**
     * Gives each column the given fraction of the viewport width, taking the given width while
     * the table is not yet in a viewport.
     */
    public void autoAdjustColumnsToViewportSize(double[] fractions, int defaultWidth) {
        setAutoResizeMode(AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        int total = defaultWidth;
        if (getParent() instanceof JViewport && getParent().getWidth() > 0) {
            total = getParent().getWidth();
        }
        if (total <= 0) {
            total = getPreferredScrollableViewportSize().width;
        }
        for (int v = 0; v < getColumnCount() && fractions != null && v < fractions.length; v++) {
            int w = (int) Math.round(total * fractions[v]);
            getColumnModel().getColumn(v).setPreferredWidth(w);
        }
        revalidate();
    }

    // ---------------------------------------------------------------- print and copy

    /** What {@link #getPrintData(PageFormat)} returns: a printable. */
    public DocFlavor getDocFlavor() {
        return DocFlavor.SERVICE_FORMATTED.PRINTABLE;
    }

    /** A printable of the table, fitted to the page width. */
    public Object getPrintData(PageFormat pageFormat) {
        return getPrintable(JTable.PrintMode.FIT_WIDTH, null, null);
    }

    /** The selected rows (all rows if none is selected) as tab separated text with a header line. */
    public Transferable getTransferable() {
        int[] rows = getSelectedRows();
        if (rows.length == 0) {
            rows = new int[getRowCount()];
            for (int i = 0; i < rows.length; i++) {
                rows[i] = i;
            }
        }
        StringBuilder sb = new StringBuilder();
        for (int c = 0; c < getColumnCount(); c++) {
            if (c > 0) {
                sb.append('\t');
            }
            sb.append(getColumnName(c));
        }
        sb.append('\n');
        for (int r : rows) {
            for (int c = 0; c < getColumnCount(); c++) {
                if (c > 0) {
                    sb.append('\t');
                }
                Object v = getValueAt(r, c);
                sb.append(v == null ? "" : v.toString());
            }
            sb.append('\n');
        }
        return new StringSelection(sb.toString());
    }
}
