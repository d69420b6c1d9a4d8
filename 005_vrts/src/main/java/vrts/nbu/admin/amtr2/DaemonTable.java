/*
 * Shows daemons in an eleven-column table inside a multi-view pane, backed by a DaemonDataModel
 * that the constructor builds and links to that pane's table. Callers read the selection as
 * DaemonData; each lookup turns a view row into a model row first and skips rows that map to a
 * negative index. Each change in table selection first notifies the registered
 * TableSelectionListeners and then rebuilds the title line from counts of selected, total,
 * running, disabled and stopped daemons. Action events from the inner table are passed on to this
 * component's listeners with this component as the source, and mouse listeners are attached to the
 * inner table itself.
 */
package vrts.nbu.admin.amtr2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.table.DefaultVTableCellRenderer;
import vrts.common.swing.table.DefaultVTableNumberRenderer;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.TableSelectionListener;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.common.constants.DaemonConstants;
import vrts.shared.utilities.SharedUtil;

class DaemonTable extends JComponent implements DaemonConstants, ActivityMonitorConstants, ActionListener {
    /**
     * Localized template for the title line; setTitle fills it from daemonsTitleParams.
     */
    private static final String daemonsTitleTemplate = StringLocalizer
            .localizeMiscellaneousText("daemons-title-template");

    /**
     * Five title values, rewritten on each setTitle call: selected, total, running, disabled and
     * stopped counts, in that order.
     */
    private String[] daemonsTitleParams = new String[5];

    private String daemonsTitle = null;

    private JVMultiViewPane multiViewPane = null;

    private JVTable jTable = null;

    private DaemonDataModel daemonDataModel;
    
    /**
     * Gives back the same model as getModel.
     */
    public DaemonDataModel getDaemonDataMoodel() {
        return daemonDataModel;
    }

    private String[] columnNames = null;

    private String[] columnIdentifiers = null;

    /**
     * Listeners that get action events re-sent with this component as their source.
     */
    private Vector<ActionListener> actionListeners = new Vector<>();

    /**
     * Listeners told of each selection change, before the title is rebuilt.
     */
    private Vector<TableSelectionListener> selectionListeners = new Vector<>();

    /**
     * Construct the daemon table
     */
    public DaemonTable() {

        setLayout(new BorderLayout());

        try {

            // The eleven headers come from the localizer by column index, and the same indexes
            // size the identifier and renderer setup below.
            columnNames = new String[11];

            for (int i = 0; i < columnNames.length; i++) {
                columnNames[i] = StringLocalizer.localizeDaemonFieldColumnHeader(i);
            }

            columnIdentifiers = new String[11];

            for (int i = 0; i < columnIdentifiers.length; i++) {
                // Each identifier is its column index as text, "0" through "10".
                columnIdentifiers[i] = new Integer(i).toString();
            }

            /*
             * Create the actual daemon table model
             */
            daemonDataModel = new DaemonDataModel(columnNames, columnIdentifiers);
            multiViewPane = new JVMultiViewPane(daemonDataModel);
	    // A zero preferred size means the pane asks for no space of its own; its size comes from
	    // the BorderLayout center it fills.
	    multiViewPane.setPreferredSize(new Dimension(0,0));
            jTable = multiViewPane.getTable();
            // The pane must exist before this call, because the model is handed the table that the
            // pane created.
            daemonDataModel.setTable(jTable);

            // Set up the column renderers
            jTable.setColumnCellRenderer(0, new DefaultVTableCellRenderer());
            jTable.setColumnCellRenderer(1, new DefaultVTableCellRenderer());
            jTable.setColumnCellRenderer(2, new DefaultVTableCellRenderer());
            jTable.setColumnCellRenderer(3, new DefaultVTableCellRenderer());
            jTable.setColumnCellRenderer(4, new DefaultVTableCellRenderer());
	    jTable.setColumnCellRenderer(5, new DefaultVTableCellRenderer());
	    jTable.setColumnCellRenderer(6, new DefaultVTableCellRenderer());
	    jTable.setColumnCellRenderer(7, new DefaultVTableCellRenderer());
	    jTable.setColumnCellRenderer(8, new DefaultVTableCellRenderer());

	    // Columns 9 and 10 use the number renderer; columns 0 to 8 use the default text renderer.
	    jTable.setColumnCellRenderer(9, new DefaultVTableNumberRenderer());
	    jTable.setColumnCellRenderer(10, new DefaultVTableNumberRenderer());

            /*
             * If the user selects a daemon, set the title line to reflect the
             * current state of affairs
             */
            jTable.setRowSelectionAllowed(true);
            jTable.addListSelectionListener(new ListSelectionListener() {

                @Override
                public void valueChanged(ListSelectionEvent e) {
                    // Listeners are notified first, and the title is rebuilt after them.
                    DaemonTable.this.forwardSelectionNotification();
                    DaemonTable.this.setTitle();
                }
            });
            // Table actions arrive in actionPerformed, which sends them on to this component's own
            // listeners.
            jTable.addActionListener(this);

            add(multiViewPane, BorderLayout.CENTER);
        } catch (Exception e) {
            // On failure the fields set before the exception keep their values, and the pane is
            // not added to this component.
            System.out.println("Unable to create daemon table: exception " + e.toString());
            e.printStackTrace();
            /*
             * Tell the user the table could not be created
             */
            AttentionDialog warningDialog = new AttentionDialog(Util.getFrame(this),
                    SharedUtil.format(StringLocalizer.localizeMessageText("unable-to-create-table-message"),
                            StringLocalizer.localizeTabLabel("daemons")),
                    StringLocalizer.localizeFrameTitleId("warning-title"));

            warningDialog.setVisible(true);
            warningDialog.dispose();
        }
    }

    /**
     * Answer our data model
     * 
     * @return this pane's data model
     */
    public DaemonDataModel getModel() {
        return daemonDataModel;
    }

    /**
     * Answer our view (a multi-view pane)
     * 
     * @return this pane's view
     */
    public JVMultiViewPane getView() {
        return multiViewPane;
    }

    /**
     * Answer the data attached to the current selection
     * 
     * @return the data for the selected rows
     */
    public Transferable getTransferable() {
        return multiViewPane.getTransferable();
    }

    /**
     * Maps each selected view row index to its daemon, read at the converted model index. The
     * result is an empty map when there is no model or no selection, and null if a lookup throws.
     * For example, selected view rows 2 and 4 whose model indexes are 7 and 1 give the keys 2 and
     * 4.
     */
    public HashMap<Integer, DaemonData> getSelectedDaemonsMap() {
        HashMap<Integer, DaemonData> selectedDaemons = new HashMap<Integer, DaemonData>();
        if (daemonDataModel != null) {
            int[] selectedRows = jTable.getSelectedRows();
            if (selectedRows != null) {
                if (selectedRows.length > 0) {

                    // This first pass only decides whether any selected row maps into the model;
                    // the second pass fills the map.
                    int daemonCount = 0;
                    int i;
                    for (i = 0; i < selectedRows.length; i++) {
                        int modelIndex = jTable.convertRowIndexToTableModel(selectedRows[i]);
                        if (modelIndex >= 0) {
                            daemonCount++;
                        }
                    }

                    if (daemonCount > 0) {
                        try {
                            for (i = 0; i < selectedRows.length; i++) {
                                int modelIndex = jTable.convertRowIndexToTableModel(selectedRows[i]);
                                if (modelIndex >= 0) {
                                    selectedDaemons.put(selectedRows[i], daemonDataModel.getDaemon(modelIndex));
                                }
                            }
                        } catch (Exception e) {
                            System.out.println("Unable to get daemon at specified index: exception " + e.toString());
                            e.printStackTrace();
                            return null;
                        }
                    }
                }
            }
        }

        return selectedDaemons;
    }

    /**
     * Answer a daemon at a particular index.
     * 
     * @param index
     *            index in the view's table to use
     * @return the daemon at Index.
     */
    public DaemonData getDaemonAtIndex(int index) {
        // The index is a view row and is converted to a model row before the lookup; null comes
        // back when there is no model, when the row has no model index, or when the lookup throws.
        DaemonData selectedDaemon = null;
        // When index is negative, modelIndex stays -1, so null is returned.
        int modelIndex = -1;
        if (daemonDataModel != null) {
            if (index >= 0) {
                modelIndex = jTable.convertRowIndexToTableModel(index);
            }

            if (modelIndex >= 0) {

                try {
                    selectedDaemon = daemonDataModel.getDaemon(modelIndex);
                } catch (Exception e) {
		    System.out.println("Unable to get daemon at specified index: " + modelIndex + " exception " + e.toString());
		    e.printStackTrace();
                    return null;
                }
	    }
	}

	return selectedDaemon;
    }

    /**
     * Answer the currently selected daemons (possibly NULL)
     * 
     * @return the currently selected daemons (possibly NULL)
     */
    public DaemonData[] getSelectedDaemons() {
        DaemonData[] selectedDaemons = null;

        if (daemonDataModel != null) {
            int[] selectedRows = jTable.getSelectedRows();
            if (selectedRows != null) {
                if (selectedRows.length > 0) {

                    int daemonCount = 0;
                    int i;
                    for (i = 0; i < selectedRows.length; i++) {
                        int modelIndex = jTable.convertRowIndexToTableModel(selectedRows[i]);
                        if (modelIndex >= 0) {
                            daemonCount++;
                        }
                    }

                    if (daemonCount > 0) {
                        selectedDaemons = new DaemonData[daemonCount];

                        try {
                            // The count restarts at zero here and now serves as the next free slot
                            // in the array.
                            for (i = 0, daemonCount = 0; i < selectedRows.length; i++) {
                                int modelIndex = jTable.convertRowIndexToTableModel(selectedRows[i]);
                                if (modelIndex >= 0) {
                                    selectedDaemons[daemonCount++] = daemonDataModel.getDaemon(modelIndex);
                                }
                            }
                        } catch (Exception e) {
                            selectedDaemons = null;
                        }
                    }
                }
            }
        }

        return selectedDaemons;
    }

    /**
     * Select all daemons in the table
     */
    public void selectAllDaemons() {
        int rowCount = jTable.getRowCount();

        // Skipped for an empty table, where the interval would be 0 to -1.
        if (rowCount > 0) {
            jTable.setRowSelectionInterval(0, rowCount - 1);
        }
    }

    /**
     * Answer the current number of daemons in the table
     * 
     * @return the current number of daemons in the table
     */
    public int daemonCount() {
        // Reads the model's row count, whereas getRowCount reads the table's count and returns 0
        // when there is no table.
        return daemonDataModel.getRowCount();
    }

    /**
     * Each daemon is counted once, in the order disabled, then running, then stopped, so a
     * disabled daemon that also reports running counts only as disabled. A daemon with none of the
     * three states counts only in the total. For example, with 4 daemons, 2 running, 1 disabled
     * and 1 in none of these states, and 1 row selected, the values are 1, 4, 2, 1, 0.
     */
    public void setTitle() {
        DaemonData daemonData;
        int daemonCount;
        int runningCount = 0;
        int stoppedCount = 0;
        int disabledCount = 0;

        daemonCount = daemonDataModel.getRowCount();

        for (int i = 0; i < daemonCount; i++) {
            daemonData = daemonDataModel.getDaemon(i);
            if (daemonData != null) {
                if (daemonData.isDisabled())
                    disabledCount++;
                else if (daemonData.isRunning())
                    runningCount++;
                else if (daemonData.isStopped())
                    stoppedCount++;
            }
        }

        daemonsTitleParams[0] = Integer.toString(jTable.getSelectedRows().length);
        daemonsTitleParams[1] = Integer.toString(daemonCount);
        daemonsTitleParams[2] = Integer.toString(runningCount);
        daemonsTitleParams[3] = Integer.toString(disabledCount);
        daemonsTitleParams[4] = Integer.toString(stoppedCount);

        daemonsTitle = SharedUtil.format(daemonsTitleTemplate, daemonsTitleParams);

        multiViewPane.setTableTitleText(daemonsTitle);
    }

    /**
     * True when at least one row is selected; unlike the getters above, it does not check the rows
     * against the model.
     */
    public boolean daemonSelected() {
        int[] selectedRows = jTable.getSelectedRows();

        if (selectedRows != null) {
            if (selectedRows.length > 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns true at the first selected daemon that can make the requested change: for start, one
     * that can start and is stopped; for stop, one that can stop and is running. For example, with
     * start true and a running daemon selected along with a stopped one that can start, the check
     * succeeds on the second. Returns false when no selected daemon qualifies or when a lookup
     * throws.
     */
    public boolean enableStartStop(boolean start) {
        boolean retVal = false;
        int[] selectedRows = jTable.getSelectedRows();
        DaemonData daemonData = null;
        if (selectedRows != null) {
            if (selectedRows.length > 0) {
                try {
                    for (int i = 0; i < selectedRows.length; i++) {
                        int modelIndex = jTable.convertRowIndexToTableModel(selectedRows[i]);
                        daemonData = daemonDataModel.getDaemon(modelIndex);
                        if (daemonData != null) {
                            if (start) {
                                if (daemonData.canStart() && daemonData.isStopped()) {
                                    return true;
                                }
                            } else {
                                if (daemonData.canStop() && daemonData.isRunning()) {
                                    return true;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    System.out.println("Unable to fetch daemon : exception " + e.toString());
                    e.printStackTrace();
                    return retVal;
                }
            }
        }
        return retVal;
    }

    /**
     * Forward actions from the table to our listeners, with this component as
     * the source.
     * 
     * @param e
     *            the associated action event
     */

    @Override
    public void actionPerformed(ActionEvent e) {
        for (int i = 0; i < actionListeners.size(); i++) {
            ActionListener listener = actionListeners.elementAt(i);

            // A fresh event is built for each listener, carrying the original action command but
            // with this component as the source.
            listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, e.getActionCommand()));
        }
    }

    /**
     * Add the listener to the set of listeners for table actions
     * 
     * @param listener
     *            the listener to add
     */
    public void addActionListener(ActionListener listener) {
        actionListeners.addElement(listener);
    }

    /**
     * Remove the action listener from the set of listeners
     * 
     * @param listener
     *            the listener to remove
     */
    public void removeActionListener(ActionListener listener) {
        actionListeners.removeElement(listener);
    }

    /**
     * Add the listener to the set of listeners for table selection events
     * 
     * @param listener
     *            the listener to add
     */
    public void addSelectionListener(TableSelectionListener listener) {
        selectionListeners.addElement(listener);
    }

    /**
     * Remove the listener from the set of selection listeners
     * 
     * @param listener
     *            the listener to remove
     */
    public void removeSelectionListener(TableSelectionListener listener) {
        selectionListeners.remove(listener);
    }

    /**
     * Forward selection notification to our listeners
     */
    private void forwardSelectionNotification() {
        for (int i = 0; i < selectionListeners.size(); i++) {
            selectionListeners.elementAt(i).selectionChanged();
        }
    }

    // Inheritdoc
    @Override
    public void addMouseListener(MouseListener listener) {
        // Mouse listeners go on the inner table so that clicks on rows reach them;
        // removeMouseListener takes them off the same table.
        jTable.addMouseListener(listener);
    }

    // Inheritdoc
    @Override
    public void removeMouseListener(MouseListener listener) {
        jTable.removeMouseListener(listener);
    }

    public int getRowCount() {
        int count = 0;

	if (jTable != null) {
	    count = jTable.getRowCount();
	}

	return count;
    }

    /**
     * Replaces the current selection with the single view row at index.
     */
    public void setRowSelection(int index) {
	jTable.setRowSelectionInterval(index, index);
    }
} // end class DaemonTable
