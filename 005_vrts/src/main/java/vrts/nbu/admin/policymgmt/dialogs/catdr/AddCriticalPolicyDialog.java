/*
 * A modal dialog that shows a single-column table of policy values held in a CriticalPolicyModel.
 * Callers add, remove or clear values through the dialog, which passes each call to the model. The
 * model then fires its "values" property change, and the listener registered in initialize tells
 * the PolicyTableModel to re-read its rows. The table model gets those rows through
 * getSelectedRowCollection, because the dialog hands itself to it as the RowCollectionSource.
 * Selection changes re-run refreshTableTitle, and getSelectedValues turns the selected data-model
 * rows back into the stored values.
 */
package vrts.nbu.admin.policymgmt.dialogs.catdr;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.FocusedLineBorder;
import vrts.nbu.admin.policymgmt.util.BackupPolicyEditDialog;
import vrts.nbu.admin.policymgmt.util.table.AbstractColumnModel;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableModel;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;
import vrts.nbu.admin.policymgmt.util.table.RowCollectionSource;

/**
 * Implements RowCollectionSource so that the PolicyTableModel built in initialize can ask this
 * dialog which row collection to display.
 */
public class AddCriticalPolicyDialog extends BackupPolicyEditDialog implements RowCollectionSource {
    private static final int MINIMUM_WIDTH = 375;
    private static final int MINIMUM_HEIGHT = 250;
    private CriticalPolicyModel criticalPolicyModel;
    private PolicyTableModel tableModel;
    private JVTablePane tablePane;
    private JVTable table;

    /**
     * Each constructor passes true as the modal flag and only then calls initialize, which relies
     * on mainPanel, innerButtonPanel and helpButton already being set up by the superclass
     * constructor.
     */
    public AddCriticalPolicyDialog(Dialog parent,
            int dialogMode, int buttonOrientation, String serverName) {
        // the dialog is always modal
        super(parent, true, dialogMode, buttonOrientation, serverName);
        initialize();
    }

    public AddCriticalPolicyDialog(Frame parent,
            int dialogMode, int buttonOrientation, String serverName) {
        // the dialog is always modal
        super(parent, true, dialogMode, buttonOrientation, serverName);
        initialize();
    }

    public AddCriticalPolicyDialog(Frame parent, int dialogMode, int buttonOrientation) {
        // the dialog is always modal
        super(parent, true, dialogMode, buttonOrientation);
        initialize();
    }

    public AddCriticalPolicyDialog(Dialog parent, int dialogMode, int buttonOrientation) {
        // the dialog is always modal
        super(parent, true, dialogMode, buttonOrientation);
        initialize();
    }

    public AddCriticalPolicyDialog(Frame parent, String title, int dialogMode, int buttonOrientation) {
        // the dialog is always modal
        super(parent, title, true, dialogMode, buttonOrientation);
        initialize();
    }

    public AddCriticalPolicyDialog(Dialog parent, String title, int dialogMode, int buttonOrientation) {
        // the dialog is always modal
        super(parent, title, true, dialogMode, buttonOrientation);
        initialize();
    }

    public AddCriticalPolicyDialog(Frame parent, String title,
            int dialogMode, int buttonOrientation, String serverName) {
        // the dialog is always modal
        super(parent, title, true, dialogMode, buttonOrientation, serverName);
        initialize();
    }

    public AddCriticalPolicyDialog(Dialog parent, String title,
            int dialogMode, int buttonOrientation, String serverName) {
        // the dialog is always modal
        super(parent, title, true, dialogMode, buttonOrientation, serverName);
        initialize();
    }

    /**
     * Fixed floors of 375 by 250 pixels, reported by this getter and getMinimumHeight; nothing in
     * this file reads them.
     */
    public int getMinimumWidth() {
        return MINIMUM_WIDTH;
    }

    public int getMinimumHeight() {
        return MINIMUM_HEIGHT;
    }

    /**
     * Only forwards the values; the table is redrawn by the model's VALUES_PROPERTY event, not by
     * anything done here.
     */
    public void addValues(Object[] values) {
        criticalPolicyModel.addValues(values);
    }

    /**
     * Values the model does not hold are skipped, but the model still fires one change event for
     * each element of values.
     */
    public void removeValues(Object[] values) {
        criticalPolicyModel.removeValues(values);
    }

    public void clearValues() {
        criticalPolicyModel.clearValues();
    }

    public Object[] getSelectedValues() {
        // The table reports data-model indices, which are the positions getValues uses in the
        // model's list; an index past the end of the list would throw IndexOutOfBoundsException.
        int[] selectedRows = table.getSelectedDataModelRows();
        Object[] selectedValues = criticalPolicyModel.getValues(selectedRows);

        return selectedValues;
    }

    /**
     * Returns the whole model rather than just the selected rows, because this is where the
     * PolicyTableModel built with this dialog as its source reads every row.
     */
    public PolicyTableRowCollection getSelectedRowCollection() {
        return criticalPolicyModel;
    }

    private void initialize() {
        // Runs before anything else, so the dialog never shows the inherited help button.
        removeHelpButton();

        // Must exist before the table model, the listeners and the title refresh below, since all
        // of them refer to it.
        criticalPolicyModel = new CriticalPolicyModel();

        mainPanel.setLayout(new BorderLayout());

        JPanel tablePanel = new JPanel();
        tablePanel.setLayout(new BorderLayout());
        tablePanel.setBorder(new CompoundBorder(new EmptyBorder(10, 10, 10, 10), new BevelBorder(
                BevelBorder.LOWERED)));
        mainPanel.add(tablePanel, BorderLayout.CENTER);

        // One column only, which fits the row adaptor in CriticalPolicyModel that returns the same
        // value whatever column it is asked for.
        AbstractColumnModel columnModel = new DialogClassAttributesColumnModel();
        // The dialog itself is passed as the RowCollectionSource, so rows come from
        // getSelectedRowCollection.
        tableModel = new PolicyTableModel(this, columnModel);
        tablePane = new JVTablePane(tableModel);
        table = tablePane.getTable();

        // Add a focused line border
        tablePane.setBorder(new CompoundBorder(new FocusedLineBorder(getBackground(), 1, table, tablePane), tablePane.getBorder()));

        // Set the table's preferred size to the smallest rectangle possible
        tablePane.setPreferredSize(new Dimension(0, 0));

        // Associate table cell renderers
        columnModel.initializeTableCellRenderers(table);

        // Set table size
        table.autoAdjustColumnsToViewportSize();

        // Register a list selection listener
        table.addListSelectionListener(new ListSelectionListener() {
            // Runs on every selection change so that refreshTableTitle receives the current
            // selected-row count.
            public void valueChanged(ListSelectionEvent e) {
                refreshTableTitle();
            }
        });

        tablePanel.add(tablePane, BorderLayout.CENTER);

        // Register a property change listener with the model
        criticalPolicyModel.addPropertyChangeListener(CriticalPolicyModel.VALUES_PROPERTY,
                new PropertyChangeListener() {
            // Registered only for VALUES_PROPERTY, so each add, remove or clear on the model makes
            // the table re-read all its rows.
            public void propertyChange(PropertyChangeEvent e) {
                tableModel.fireTableDataChanged();
            }
        });

        // Sets the title once at start-up, before any row is selected; it must come after table
        // and tablePane exist, because refreshTableTitle reads both.
        refreshTableTitle();
    }

    /**
     * Collects the total and selected row counts and lets the model build the title; the
     * CriticalPolicyModel shown ignores both counts and returns a fixed string.
     */
    private void refreshTableTitle() {
        int rowCount = criticalPolicyModel.getSize();
        int selectedRowCount = table.getSelectedRowCount();

        tablePane.setTableTitleText(criticalPolicyModel.getTableTitle(rowCount, selectedRowCount));
    }

    private void removeHelpButton() {
        // Both helpButton and innerButtonPanel are superclass fields; only the button is taken
        // out, and the panel stays.
        innerButtonPanel.remove(helpButton);
    }
}
