/*
 * Wraps a table model in a scrolled table below a title bar, and keeps the title's row count and
 * the enabled state of the pane's six actions in step with the model, sorter and selection through
 * listeners set up in the constructor. Filtering builds a regex row filter from the stored filter
 * text, column and case flag and installs it on the table's sorter. The pause and resume calls set
 * that state aside while data is reloaded. Find walks view rows from the lead selection, wrapping
 * around, and compares each cell's text, which a per-class selector can supply. Hidden columns are
 * kept in a list so the column layout dialog can bring them back. The popup menu is rebuilt on
 * each popup trigger from the caller's entries followed by the pane's own actions.
 */
package vrts.common.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.print.DocFlavor;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.RowFilter;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import vrts.common.swing.table.DefaultTableSearchCriteriaSelector;

/**
 * A panel that shows a table model in a scrolled {@link JVTable} under a title bar. The title bar
 * shows the title and the number of rows. The pane has its own find, sort, filter, clear filter,
 * column layout and size-to-data actions, which it can hand to the window's delegating actions
 * ({@link #delegateActions}), and a popup menu with the caller's entries.
 */
public class JVTablePane extends JPanel {

    private final JVTable table;
    private final JVScrollPane scrollPane;
    private JVTitleBarPane titleBarPane;
    /**
     * Read by updateTitle; when false the subtitle is cleared instead of showing the count.
     */
    private boolean showRowCount = true;
    /**
     * Null means updateTitle leaves whatever title the title bar already has.
     */
    private String titleText = null;

    private final JVPopupMenu popupMenu = new JVPopupMenu();
    /**
     * Kept in the caller's order and turned into menu entries only when the popup opens; a null
     * entry stands for a separator.
     */
    private final List<Object> customPopupObjects = new ArrayList<Object>();

    private final FindAction findAction = new FindAction();
    private final SortAction sortAction = new SortAction();
    private final FilterAction filterAction = new FilterAction();
    private final ClearFilterAction clearFilterAction = new ClearFilterAction();
    private final ColumnLayoutAction columnLayoutAction = new ColumnLayoutAction();
    private final SizetoDataAction sizetoDataAction = new SizetoDataAction();

    /**
     * Null means no filter. setFilter turns empty text into null, so the clear filter action's
     * enabled state depends only on this being non-null.
     */
    private String filterText = null;
    /**
     * A model column index, or -1 for any column. FilterAction shows it as combo index
     * filterColumn + 1, so -1 maps to the "any column" entry at index 0.
     */
    private int filterColumn = -1;
    private boolean filterMatchCase = false;
    /**
     * While true, applyFilter removes the row filter but keeps filterText, so resumeFilter can put
     * the same filter back.
     */
    private boolean filterPaused = false;
    private boolean sortPaused = false;
    /**
     * Sort keys saved by pauseSort and handed back to the sorter by resumeSort; null when not
     * paused.
     */
    private java.util.List<? extends javax.swing.RowSorter.SortKey> pausedSortKeys = null;
    /**
     * Null until addSearchPanel creates it; being non-null also stops a second field from being
     * added.
     */
    private JTextField searchField = null;
    /**
     * Width used when the field is created later; setSearchFilterPreferredColumns updates both
     * this and an existing field.
     */
    private int searchFieldColumns = 15;
    /**
     * Prefills the find dialog; it is stored only when the dialog is confirmed.
     */
    private String lastFind = null;
    private boolean lastFindMatchCase = false;

    /**
     * Insertion order matters: searchText uses the first registered class the value is an instance
     * of. If Number is registered before Integer, Integer cells use the Number selector.
     */
    private final java.util.Map<Class<?>, DefaultTableSearchCriteriaSelector> searchSelectors =
            new java.util.LinkedHashMap<Class<?>, DefaultTableSearchCriteriaSelector>();

    /**
     * Columns taken out of the table's column model by setColumnVisible, kept so they can be shown
     * again. They belong to the current model, so a model change clears the list.
     */
    private final List<TableColumn> hiddenColumns = new ArrayList<TableColumn>();

    /** Updates the row count once the table (notified after this) has taken the change. */
    private final TableModelListener countUpdater = new TableModelListener() {
        public void tableChanged(TableModelEvent e) {
            SwingUtilities.invokeLater(() -> {
                updateTitle();
                updateActions();
            });
        }
    };

    public JVTablePane() {
        this(new javax.swing.table.DefaultTableModel());
    }

    public JVTablePane(TableModel model) {
        this(model, true);
    }

    /**
     * @param model the rows to show
     * @param showTitleBar whether the title bar is shown before a title is set
     */
    public JVTablePane(TableModel model, boolean showTitleBar) {
        super(new BorderLayout());
        table = new JVTable(model);
        scrollPane = new JVScrollPane(table);
        // Gives the area below the last row the table's background.
        scrollPane.getViewport().setBackground(table.getBackground());
        titleBarPane = new JVTitleBarPane();
        // Sets only the starting visibility; setTableTitleText and addSearchPanel make the bar
        // visible later.
        titleBarPane.setVisible(showTitleBar);
        add(titleBarPane, BorderLayout.NORTH);
        add(scrollPane, BorderLayout.CENTER);
        // The first model gets the count listener here, because the "model" property listener
        // below only reacts to later model changes.
        model.addTableModelListener(countUpdater);
        // On a model change the count listener moves from the old model to the new one, so counts
        // follow the model in use and the old model stops calling this pane.
        table.addPropertyChangeListener("model", e -> {
            if (e.getOldValue() instanceof TableModel) {
                ((TableModel) e.getOldValue()).removeTableModelListener(countUpdater);
            }
            if (e.getNewValue() instanceof TableModel) {
                ((TableModel) e.getNewValue()).addTableModelListener(countUpdater);
            }
            hiddenColumns.clear();
            updateTitle();
            updateActions();
        });
        // A new model comes with a new sorter: the filter is put on it again.
        table.addPropertyChangeListener("rowSorter", e -> applyFilter());
        table.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                updateActions();
            }
        });
        // The same handler runs on press and release because isPopupTrigger may be true on either,
        // depending on the platform.
        MouseAdapter popupOpener = new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                maybePopup(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                maybePopup(e);
            }
        };
        table.addMouseListener(popupOpener);
        // Also on the viewport, so a click below the last row opens the menu; there rowAtPoint
        // gives -1 and the selection is left alone.
        scrollPane.getViewport().addMouseListener(popupOpener);
        // Sets the starting count and action state, since no listener has fired yet.
        updateTitle();
        updateActions();
    }

    public JVTable getTable() {
        return table;
    }

    public JVScrollPane getScrollPane() {
        return scrollPane;
    }

    // ---------------------------------------------------------------- title

    public JVTitleBarPane getTitleBarPane() {
        return titleBarPane;
    }

    /**
     * A null pane is allowed; the title, icon and search panel methods then do nothing.
     * searchField stays set, so addSearchPanel will not add a field to a new pane.
     */
    public void setTitleBarPane(JVTitleBarPane pane) {
        if (titleBarPane != null) {
            remove(titleBarPane);
        }
        titleBarPane = pane;
        if (pane != null) {
            add(pane, BorderLayout.NORTH);
            updateTitle();
        }
        revalidate();
        repaint();
    }

    /** Sets the title and shows the number of rows after it. */
    public void setTableTitleText(String text) {
        setTableTitleText(text, true);
    }

    /** Sets the title, with or without the number of rows after it. */
    public void setTableTitleText(String text, boolean showRowCount) {
        this.titleText = text;
        this.showRowCount = showRowCount;
        // Setting a title shows the bar even if the pane was built with showTitleBar false.
        if (titleBarPane != null) {
            titleBarPane.setVisible(true);
        }
        updateTitle();
    }

    /** Shows an icon with a tool tip in the title (e.g. that the data was truncated). */
    public void addIconToTableTitle(Icon icon, String toolTip) {
        if (titleBarPane != null) {
            titleBarPane.addTitleIcon(icon, toolTip);
        }
    }

    public void removeDataLimitIcon() {
        if (titleBarPane != null) {
            titleBarPane.removeTitleIcons();
        }
    }

    /**
     * Example: with 50 model rows and a filter leaving 12, the subtitle is LB_Items_Shown
     * formatted with 12 and 50; with no filter it is LB_Items formatted with 50.
     */
    private void updateTitle() {
        if (titleBarPane == null) {
            return;
        }
        if (titleText != null) {
            titleBarPane.setTitleText(titleText);
        }
        if (!showRowCount) {
            titleBarPane.setSubtitleText(null);
            return;
        }
        // View rows after sorting and filtering, against all rows of the model.
        int shown = table.getRowCount();
        int total = table.getModel().getRowCount();
        String count = shown == total
                ? MessageFormat.format(UIStrings.LB_Items, Integer.valueOf(total))
                : MessageFormat.format(UIStrings.LB_Items_Shown, Integer.valueOf(shown), Integer.valueOf(total));
        titleBarPane.setSubtitleText(count);
    }

    // ---------------------------------------------------------------- popup menu

    /**
     * Sets the entries of the table's popup menu: Actions, menu items, components, and null for a
     * separator.
     */
    public void setCustomPopupMenuObjects(Object[] objects) {
        // The entries are copied into the list, so later changes to the caller's array do not
        // reach the menu.
        customPopupObjects.clear();
        if (objects != null) {
            for (Object o : objects) {
                customPopupObjects.add(o);
            }
        }
    }

    public void setCustomPopupMenuObjects(MenuElement[] elements) {
        // The cast picks the Object[] overload; without it this call would resolve to this same
        // method and recurse.
        setCustomPopupMenuObjects((Object[]) elements);
    }

    public void setCustomPopupMenuComponents(JComponent[] components) {
        // The cast picks the Object[] overload instead of this method.
        setCustomPopupMenuObjects((Object[]) components);
    }

    /** Drops the caller's popup entries, leaving the pane's own. */
    public void clearPopupMenu2Defaults() {
        customPopupObjects.clear();
    }

    /**
     * Called on both press and release; does nothing unless the event is the platform's popup
     * trigger.
     */
    private void maybePopup(MouseEvent e) {
        if (!e.isPopupTrigger()) {
            return;
        }
        int row = table.rowAtPoint(e.getPoint());
        // A right click on an unselected row selects just that row so the actions work on it; a
        // click inside the selection keeps a multi-row selection.
        if (row >= 0 && !table.isRowSelected(row)) {
            table.setRowSelectionInterval(row, row);
        }
        // Rebuilt on every open, so changes to the custom entries show up the next time.
        popupMenu.removeAll();
        for (Object o : customPopupObjects) {
            // A JSeparator entry is not added itself; a new separator is added in its place.
            if (o == null || o instanceof JSeparator) {
                popupMenu.addSeparator();
            } else if (o instanceof Action) {
                popupMenu.add((Action) o);
            } else if (o instanceof JMenuItem) {
                popupMenu.add((JMenuItem) o);
            } else if (o instanceof Component) {
                popupMenu.add((Component) o);
            } else {
                // Any other object becomes a plain item with its toString text and no action.
                popupMenu.add(new JMenuItem(o.toString()));
            }
        }
        // Separates the caller's entries from the pane's actions; omitted when there are no custom
        // entries.
        if (!customPopupObjects.isEmpty()) {
            popupMenu.addSeparator();
        }
        popupMenu.add(findAction);
        popupMenu.add(sortAction);
        popupMenu.add(filterAction);
        popupMenu.add(clearFilterAction);
        popupMenu.add(columnLayoutAction);
        popupMenu.add(sizetoDataAction);
        popupMenu.show(e.getComponent(), e.getX(), e.getY());
    }

    // ---------------------------------------------------------------- delegation

    public Action getFindAction() {
        return findAction;
    }

    public Action getSortAction() {
        return sortAction;
    }

    public Action getFilterAction() {
        return filterAction;
    }

    public Action getClearFilterAction() {
        return clearFilterAction;
    }

    public Action getColumnLayoutAction() {
        return columnLayoutAction;
    }

    /** Makes the window's delegating actions run this pane's actions while its table has the focus. */
    public void delegateActions(FindDelegatingAction find, ColumnLayoutDelegatingAction columnLayout,
                                SizetoDataDelegatingAction sizetoData, SortDelegatingAction sort,
                                FilterDelegatingAction filter, ClearFilterDelegatingAction clearFilter) {
        delegateFindAction(find);
        delegateColumnLayoutAction(columnLayout);
        delegateSizetoDataAction(sizetoData);
        delegateSortAction(sort);
        delegateFilterAction(filter);
        delegateClearFilterAction(clearFilter);
    }

    /**
     * A null delegating action is skipped, so callers can pass null for any they do not have. Each
     * delegate method passes this pane along with the action.
     */
    public void delegateFindAction(FindDelegatingAction a) {
        if (a != null) {
            a.addDelegate(findAction, this);
        }
    }

    public void delegateSortAction(SortDelegatingAction a) {
        if (a != null) {
            a.addDelegate(sortAction, this);
        }
    }

    public void delegateFilterAction(FilterDelegatingAction a) {
        if (a != null) {
            a.addDelegate(filterAction, this);
        }
    }

    public void delegateClearFilterAction(ClearFilterDelegatingAction a) {
        if (a != null) {
            a.addDelegate(clearFilterAction, this);
        }
    }

    public void delegateColumnLayoutAction(ColumnLayoutDelegatingAction a) {
        if (a != null) {
            a.addDelegate(columnLayoutAction, this);
        }
    }

    public void delegateSizetoDataAction(SizetoDataDelegatingAction a) {
        if (a != null) {
            a.addDelegate(sizetoDataAction, this);
        }
    }

    private void updateActions() {
        // Find needs view rows, so a filter that hides every row disables it. Filter and column
        // layout check model columns, so they stay usable while columns are hidden; sort and
        // size-to-data check view columns.
        boolean hasRows = table.getRowCount() > 0;
        findAction.setEnabled(hasRows);
        sortAction.setEnabled(table.isSortable() && table.getColumnCount() > 0);
        filterAction.setEnabled(table.getModel().getColumnCount() > 0);
        clearFilterAction.setEnabled(filterText != null);
        columnLayoutAction.setEnabled(table.getModel().getColumnCount() > 0);
        sizetoDataAction.setEnabled(table.getColumnCount() > 0);
    }

    // ---------------------------------------------------------------- sort

    public void setSortable(boolean sortable) {
        table.setSortable(sortable);
        updateActions();
    }

    /** Stops sorting while the model is reloaded; {@link #resumeSort()} sorts again. */
    public void pauseSort() {
        // The guard keeps the first saved keys if pauseSort is called twice; otherwise the second
        // call would save the already-cleared keys.
        if (!sortPaused) {
            sortPaused = true;
            pausedSortKeys = table.getSorter().getSortKeys();
            // Null keys drop the sort while paused.
            table.getSorter().setSortKeys(null);
        }
    }

    public void resumeSort() {
        // Does nothing when sorting was not paused.
        if (sortPaused) {
            sortPaused = false;
            table.getSorter().setSortKeys(pausedSortKeys);
            pausedSortKeys = null;
        }
    }

    // ---------------------------------------------------------------- filter

    /** Shows only the rows that contain the text (in the given model column, or any if -1). */
    void setFilter(String text, int modelColumn) {
        // Empty text counts as no filter, so clearing the search field removes the filter and
        // disables clear filter.
        filterText = (text == null || text.length() == 0) ? null : text;
        filterColumn = modelColumn;
        applyFilter();
    }

    void clearFilter() {
        setFilter(null, -1);
        if (searchField != null && searchField.getText().length() > 0) {
            searchField.setText("");
        }
    }

    public void setFilterMatchCase(boolean matchCase) {
        filterMatchCase = matchCase;
        applyFilter();
    }

    /** Keeps all rows shown while the model is reloaded; {@link #resumeFilter()} filters again. */
    public void pauseFilter() {
        filterPaused = true;
        applyFilter();
    }

    public void resumeFilter() {
        filterPaused = false;
        applyFilter();
    }

    private void applyFilter() {
        // Without a sorter nothing is applied, but the filter state is kept; the "rowSorter"
        // listener calls this again once a sorter is set.
        if (table.getSorter() == null) {
            return;
        }
        if (filterText == null || filterPaused) {
            table.getSorter().setRowFilter(null);
        } else {
            // Pattern.quote makes the text literal, so "a.b" matches only "a.b", not "axb". (?iu)
            // ignores case with Unicode case folding. regexFilter matches anywhere in the cell, so
            // with case ignored "err" matches "Error".
            String regex = (filterMatchCase ? "" : "(?iu)") + Pattern.quote(filterText);
            // With a column only that model column is tested; with -1 a row passes if any column
            // matches.
            RowFilter<TableModel, Integer> f = filterColumn >= 0
                    ? RowFilter.regexFilter(regex, filterColumn)
                    : RowFilter.regexFilter(regex);
            table.getSorter().setRowFilter(f);
        }
        // The count changes with the filter, and clear filter follows whether filter text is set.
        updateTitle();
        updateActions();
    }

    /** Puts a filter field in the title bar; typing in it filters the rows. */
    public void addFilterToTable() {
        addSearchPanel();
    }

    /** Puts a filter field in the title bar; typing in it filters the rows. */
    public void addSearchPanel() {
        // Does nothing if the field already exists or there is no title bar to hold it.
        if (searchField != null || titleBarPane == null) {
            return;
        }
        searchField = new JTextField(searchFieldColumns);
        searchField.setToolTipText(UIStrings.TI_Filter);
        // Every edit refilters across all columns with the current case flag. Because setFilter
        // sets the column to -1, typing here replaces a column chosen in the filter dialog.
        searchField.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                setFilter(searchField.getText(), -1);
            }

            public void removeUpdate(DocumentEvent e) {
                setFilter(searchField.getText(), -1);
            }

            public void changedUpdate(DocumentEvent e) {
                setFilter(searchField.getText(), -1);
            }
        });
        JPanel p = new JPanel(new BorderLayout(4, 0));
        p.setOpaque(false);
        p.add(new JVLabel(LocalizedConstants.LBc_Filter), BorderLayout.WEST);
        p.add(searchField, BorderLayout.CENTER);
        titleBarPane.setEastComponent(p);
        titleBarPane.setVisible(true);
    }

    public void setSearchFilterPreferredColumns(int columns) {
        searchFieldColumns = columns;
        if (searchField != null) {
            searchField.setColumns(columns);
            searchField.revalidate();
        }
    }

    // ---------------------------------------------------------------- find

    /**
     * Selects the next row (after the selection, wrapping around) with a cell that contains the
     * text. Returns false if no row does.
     */
    boolean find(String text, boolean matchCase) {
        // Empty text or an empty view ends the search before any row is touched.
        int rows = table.getRowCount();
        if (text == null || text.length() == 0 || rows == 0) {
            return false;
        }
        // Case is ignored by lowercasing both the needle and each cell.
        String needle = matchCase ? text : text.toLowerCase();
        // With no selection the lead index is -1, so the search starts at row 0. With 5 rows and
        // the lead at 3, rows 4, 0, 1, 2, 3 are checked in that order, so the current row comes
        // last.
        int start = table.getSelectionModel().getLeadSelectionIndex();
        for (int i = 1; i <= rows; i++) {
            int r = (start + i) % rows;
            if (r < 0) {
                r += rows;
            }
            // Columns are scanned in view order, so hidden columns are never searched. The first
            // matching cell in the row is scrolled into view.
            for (int c = 0; c < table.getColumnCount(); c++) {
                String cell = searchText(table.getValueAt(r, c), r, c);
                if (cell == null) {
                    continue;
                }
                String s = matchCase ? cell : cell.toLowerCase();
                if (s.contains(needle)) {
                    // The found row replaces the whole selection.
                    table.setRowSelectionInterval(r, r);
                    table.scrollRectToVisible(table.getCellRect(r, c, true));
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Makes find compare, for cells whose value is of the class, the text the selector gives
     * instead of the value's own text.
     */
    public void setDefaultSearchCriteriaSelector(Class<?> valueClass, DefaultTableSearchCriteriaSelector selector) {
        // A null class is ignored; a null selector removes the one registered for the class.
        if (valueClass != null) {
            if (selector == null) {
                searchSelectors.remove(valueClass);
            } else {
                searchSelectors.put(valueClass, selector);
            }
        }
    }

    /**
     * The selector's text may be null, and find then skips the cell. A value matching no
     * registered class uses its toString.
     */
    private String searchText(Object value, int viewRow, int viewColumn) {
        if (value == null) {
            return null;
        }
        for (java.util.Map.Entry<Class<?>, DefaultTableSearchCriteriaSelector> en : searchSelectors.entrySet()) {
            if (en.getKey().isInstance(value)) {
                return en.getValue().getSearchCriteria(table, value, viewRow, viewColumn);
            }
        }
        return value.toString();
    }

    // ---------------------------------------------------------------- columns

    private List<TableColumn> allColumnsInModelOrder() {
        // Collects visible and hidden columns and sorts them by model index. Example: view columns
        // with model indices 2 and 0 plus hidden column 1 give the order 0, 1, 2, whatever the
        // view order.
        List<TableColumn> all = new ArrayList<TableColumn>();
        for (int v = 0; v < table.getColumnModel().getColumnCount(); v++) {
            all.add(table.getColumnModel().getColumn(v));
        }
        all.addAll(hiddenColumns);
        all.sort((a, b) -> Integer.compare(a.getModelIndex(), b.getModelIndex()));
        return all;
    }

    /** Shows or hides a column of the model. */
    void setColumnVisible(int modelColumn, boolean visible) {
        if (visible) {
            // Iterates over a copy because removing from hiddenColumns while looping over it would
            // throw ConcurrentModificationException. A column shown again is appended at the right
            // end of the view.
            for (TableColumn c : new ArrayList<TableColumn>(hiddenColumns)) {
                if (c.getModelIndex() == modelColumn) {
                    hiddenColumns.remove(c);
                    table.addColumn(c);
                }
            }
        } else {
            // A model column that is not in view gives -1 and nothing happens. The last visible
            // column is never hidden, so the table keeps at least one.
            int v = table.convertColumnIndexToView(modelColumn);
            if (v >= 0 && table.getColumnCount() > 1) {
                TableColumn c = table.getColumnModel().getColumn(v);
                table.removeColumn(c);
                hiddenColumns.add(c);
            }
        }
        updateActions();
    }

    // ---------------------------------------------------------------- print and copy

    public boolean isPrintCapable() {
        // Returns true without checking the table.
        return true;
    }

    public DocFlavor getDocFlavor() {
        return table.getDocFlavor();
    }

    public Object getPrintData(PageFormat pageFormat) {
        return table.getPrintData(pageFormat);
    }

    public Transferable getTransferable() {
        return table.getTransferable();
    }

    // ---------------------------------------------------------------- the pane's actions

    private Component dialogParent() {
        // Uses the pane's window, or the pane itself when it is not in a window yet.
        return SwingUtilities.getWindowAncestor(this) != null ? SwingUtilities.getWindowAncestor(this) : this;
    }

    private class FindAction extends AbstractVAction {
        FindAction() {
            super(UIStrings.MN_Find);
        }

        public void actionPerformed(ActionEvent e) {
            // Prefilled with the last confirmed search and case choice.
            JTextField text = new JTextField(lastFind == null ? "" : lastFind, 25);
            JVCheckBox matchCase = new JVCheckBox(UIStrings.LB_Match_Case);
            matchCase.setSelected(lastFindMatchCase);
            JPanel p = new JPanel(new GridLayout(0, 1, 0, 4));
            JVLabel label = new JVLabel(UIStrings.LBc_Find_What);
            label.setLabelFor(text);
            p.add(label);
            p.add(text);
            p.add(matchCase);
            int answer = JOptionPane.showConfirmDialog(dialogParent(), p, UIStrings.TI_Find,
                                                       JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
            if (answer != JOptionPane.OK_OPTION) {
                return;
            }
            lastFind = text.getText();
            lastFindMatchCase = matchCase.isSelected();
            // Runs one search from the current selection; each further find moves to the next
            // match.
            if (!find(lastFind, lastFindMatchCase)) {
                JOptionPane.showMessageDialog(dialogParent(),
                                              MessageFormat.format(UIStrings.LB_Not_Found, lastFind),
                                              UIStrings.TI_Find, JOptionPane.INFORMATION_MESSAGE);
            }
        }
    }

    private class SortAction extends AbstractVAction {
        SortAction() {
            super(UIStrings.MN_Sort);
        }

        public void actionPerformed(ActionEvent e) {
            // Without view columns there is nothing to sort by.
            if (table.getColumnCount() == 0) {
                return;
            }
            // Lists only visible columns, in view order.
            String[] names = new String[table.getColumnCount()];
            for (int v = 0; v < names.length; v++) {
                names[v] = table.getColumnName(v);
            }
            JComboBox<String> column = new JComboBox<String>(names);
            JVRadioButton up = new JVRadioButton(UIStrings.LB_Ascending);
            JVRadioButton down = new JVRadioButton(UIStrings.LB_Descending);
            ButtonGroup g = new ButtonGroup();
            g.add(up);
            g.add(down);
            up.setSelected(true);
            JPanel p = new JPanel(new GridLayout(0, 1, 0, 4));
            p.add(new JVLabel(UIStrings.LBc_Sort_By));
            p.add(column);
            p.add(up);
            p.add(down);
            int answer = JOptionPane.showConfirmDialog(dialogParent(), p, UIStrings.TI_Sort,
                                                       JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
            if (answer == JOptionPane.OK_OPTION) {
                // The combo index is a view index, so it is turned into a model index before
                // sorting. Ascending is preselected each time the dialog opens.
                int modelColumn = table.convertColumnIndexToModel(column.getSelectedIndex());
                table.sortByColumn(modelColumn, up.isSelected());
            }
        }
    }

    private class FilterAction extends AbstractVAction {
        FilterAction() {
            super(UIStrings.MN_Filter);
        }

        public void actionPerformed(ActionEvent e) {
            TableModel m = table.getModel();
            // Entry 0 is "any column" and entry c + 1 is model column c. Hidden columns are
            // offered too.
            String[] names = new String[m.getColumnCount() + 1];
            names[0] = UIStrings.LB_Any_Column;
            for (int c = 0; c < m.getColumnCount(); c++) {
                names[c + 1] = m.getColumnName(c);
            }
            JComboBox<String> column = new JComboBox<String>(names);
            // filterColumn 2 selects entry 3; -1 selects "any column".
            column.setSelectedIndex(filterColumn + 1);
            JTextField text = new JTextField(filterText == null ? "" : filterText, 25);
            JVCheckBox matchCase = new JVCheckBox(UIStrings.LB_Match_Case);
            matchCase.setSelected(filterMatchCase);
            JPanel p = new JPanel(new GridLayout(0, 1, 0, 4));
            p.add(new JVLabel(LocalizedConstants.LBc_Filter));
            p.add(column);
            p.add(text);
            p.add(matchCase);
            int answer = JOptionPane.showConfirmDialog(dialogParent(), p, UIStrings.TI_Filter,
                                                       JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
            if (answer == JOptionPane.OK_OPTION) {
                // Stored before setFilter so the filter built there uses the new case choice.
                filterMatchCase = matchCase.isSelected();
                // Entry 3 gives model column 2, entry 0 gives -1. Empty text clears the filter.
                setFilter(text.getText(), column.getSelectedIndex() - 1);
            }
        }
    }

    private class ClearFilterAction extends AbstractVAction {
        ClearFilterAction() {
            super(UIStrings.MN_ClearFilter);
        }

        public void actionPerformed(ActionEvent e) {
            clearFilter();
        }
    }

    private class ColumnLayoutAction extends AbstractVAction {
        ColumnLayoutAction() {
            super(UIStrings.MN_ColumnLayout);
        }

        public void actionPerformed(ActionEvent e) {
            List<TableColumn> all = allColumnsInModelOrder();
            JPanel p = new JPanel(new GridLayout(0, 1, 0, 2));
            List<JVCheckBox> boxes = new ArrayList<JVCheckBox>();
            for (TableColumn c : all) {
                JVCheckBox box = new JVCheckBox(String.valueOf(c.getHeaderValue()));
                // A box is checked when its column is not in the hidden list.
                box.setSelected(!hiddenColumns.contains(c));
                boxes.add(box);
                p.add(box);
            }
            int answer = JOptionPane.showConfirmDialog(dialogParent(), new JVScrollPane(p),
                                                       UIStrings.TI_Column_Layout,
                                                       JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
            if (answer != JOptionPane.OK_OPTION) {
                return;
            }
            // Checked columns are shown before unchecked ones are hidden. When the only visible
            // column is swapped for another, the one-column guard in setColumnVisible then does
            // not block the hide.
            for (int i = 0; i < all.size(); i++) {
                if (boxes.get(i).isSelected()) {
                    setColumnVisible(all.get(i).getModelIndex(), true);
                }
            }
            // If every box is unchecked, columns are hidden in model order until one is left; the
            // visible column with the highest model index stays.
            for (int i = 0; i < all.size(); i++) {
                if (!boxes.get(i).isSelected()) {
                    setColumnVisible(all.get(i).getModelIndex(), false);
                }
            }
        }
    }

    private class SizetoDataAction extends AbstractVAction {
        SizetoDataAction() {
            super(UIStrings.MN_SizetoData);
        }

        public void actionPerformed(ActionEvent e) {
            // Width work is done entirely by the table.
            table.adjustColumnWidthsToPreferredSize();
        }
    }
}
