package vrts.nbu.admin.policymgmt.nas.common;

import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.table.TableModel;

import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.table.CheckBoxTableMap;
import vrts.common.swing.table.DefaultVTableCellRenderer;
import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.icache.ism.dto.NASStorageInfo;
import vrts.nbu.admin.policymgmt.BaseVMInfo;
import vrts.nbu.admin.policymgmt.nas.common.table.NASArrayTableModel;
import vrts.nbu.admin.policymgmt.nas.dialogs.NASBrowseDialog;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.utilities.Debug;

/**
 * Pane for displaying the list of NAS assets
 */
public class NASBrowseTablePane
        extends JPanel {

    // Table

    private JVTable m_table;

    /**
     * This is the check-box map that wraps the table model. Row check state is read and set
     * through it.
     */
    private JVMultiViewPane m_tablePane;

    private CheckBoxTableMap m_checkBoxMap;

    public NASArrayTableModel nas_tableModel;

    private NASBrowseDialog parent = null;
    //get all selected node last state( 0: no selection 1: full selection 2: partial selection)
    public final static int SELECT_ALL_NO_SELECTION = 0;
    public final static int SELECT_ALL_FULL_SELECTION = 1;
    public final static int SELECT_ALL_PARTIAL_SELECTION = 2;
    /**
     * This field is static, so every pane shares one select-all state. Each constructor resets it.
     */
    public static int selectAll = SELECT_ALL_NO_SELECTION;

    public NASBrowseTablePane(final NASBrowseDialog parent) {
        this.parent = parent;
        selectAll = SELECT_ALL_NO_SELECTION;
        createMainPanel();
    }

    /**
     * Builds the table
     */
    private void initializeTable() {
        // The model gets this pane, and the check-box toolkit below is installed on column 0.
        nas_tableModel = new NASArrayTableModel(this);
        m_checkBoxMap = new CheckBoxTableMap(nas_tableModel);
        m_tablePane = new JVMultiViewPane(m_checkBoxMap);
        m_tablePane.setTableTitleText("NAS Assets Selection", true);
        m_tablePane.addSearchPanel();
        m_tablePane.setFilterMatchCase(true);
        m_table = m_tablePane.getTable();
        m_table.setMultipleSelectionAllowed(true);
        m_table.getTableHeader().setReorderingAllowed(false);

        // Create the custom toolkit
        final CheckBoxCellEditToolkit cbToolkit = new CheckBoxCellEditToolkit(1);
        m_table.setColumnCellRenderer(0, cbToolkit.createTableCellRenderer());

        //set row cell renderer for the second column
        m_table.setColumnCellRenderer(1, new DefaultVTableCellRenderer(1));

        // Setup the header renderer and custom editor
        m_table.getColumnModel().getColumn(0).setHeaderRenderer(cbToolkit.createTableCellRenderer());
        m_table.setDefaultEditor(m_table.getColumnClass(0), cbToolkit.createTableCellEditor());

        // Activate the toolkit
        cbToolkit.install(m_table, 0);

        //adding a listener to cells (recompute the select all state and refresh the header checkbox)
        m_table.addMouseListener(new MouseAdapter() {
            public void mouseClicked(final MouseEvent e) {
                //get node model
                final TableModel nasTableModel = m_table.getModel();
                //count the selected rows
                int cnt = 0;
                // Column 1 holds the NASStorageInfo itself. Column 0 holds only its check-box
                // value.
                for (int index = 0; index < nasTableModel.getRowCount(); index++) {
                    // get only column 1 for retrieving the data in the column 0 is only boolean whether is selected item.
                    final NASStorageInfo nasInfo = (NASStorageInfo) nasTableModel.getValueAt(index, 1);

                    if (nasInfo.isSelected()) {
                        cnt += 1;
                    }
                }// end for
                //if all selected,set select all node state is full selection
                if (cnt == nasTableModel.getRowCount()) {
                    NASBrowseTablePane.selectAll = NASBrowseTablePane.SELECT_ALL_FULL_SELECTION;
                } else {
                    //if some are selected,set the select all state is partial selection, otherwise no selection
                    if (cnt != NASBrowseTablePane.SELECT_ALL_NO_SELECTION) {
                        NASBrowseTablePane.selectAll = NASBrowseTablePane.SELECT_ALL_PARTIAL_SELECTION;
                    } else {
                        NASBrowseTablePane.selectAll = NASBrowseTablePane.SELECT_ALL_NO_SELECTION;
                    }
                }
                Debug.println("SELECT ALL : " + NASBrowseTablePane.selectAll);
                // repaint the table header
                m_table.getTableHeader().repaint();
            }// end mouse clicked handle
        });// end table mouse adapter

        // clicking the checkbox column header toggles the selection of all rows
        m_table.getTableHeader().addMouseListener(new MouseAdapter() {
            public void mouseClicked(final MouseEvent e) {
                final int col = m_table.columnAtPoint(e.getPoint());
                // Only clicks on the check-box header column toggle anything. Clicks on other
                // headers are ignored.
                if (col == 0) {
                    final TableModel nasTableModel = m_table.getModel();
                    // select all nodes when nothing or only part is selected
                    if ((NASBrowseTablePane.selectAll == NASBrowseTablePane.SELECT_ALL_NO_SELECTION)
                            || (NASBrowseTablePane.selectAll == NASBrowseTablePane.SELECT_ALL_PARTIAL_SELECTION)) {
                        NASBrowseTablePane.selectAll = NASBrowseTablePane.SELECT_ALL_FULL_SELECTION;

                        //set all selected
                        for (int index = 0; index < nasTableModel.getRowCount(); index++) {
                            final NASStorageInfo nasInfo = (NASStorageInfo) nasTableModel.getValueAt(index, 1);
                            nasInfo.setSelected(true);

                            // Each row change is passed to the parent dialog so its tree matches
                            // the table.
                            setTreeNodeSelection(nasInfo);

                        }

                    } else {
                        NASBrowseTablePane.selectAll = NASBrowseTablePane.SELECT_ALL_NO_SELECTION;
                        // deselect all nodes
                        for (int index = 0; index < nasTableModel.getRowCount(); index++) {
                            final NASStorageInfo nasInfo = (NASStorageInfo) nasTableModel.getValueAt(index, 1);
                            Debug.println("NAS Info: " + nasInfo.toString() + " " + nasInfo.isSelected());
                            nasInfo.setSelected(false);

                            setTreeNodeSelection(nasInfo);

                        }
                    }
                    // notify the table model to refresh the table being displayed
                    nas_tableModel.fireTableDataChanged();
                    m_table.repaint();
                    m_table.getTableHeader().repaint();
                }

            }// end mouseClicked handle
        });// end table header mouse adapter
    }// end initialize table

    /**
     * set tree state
     */
    public void setTreeNodeSelection(final Object value) {
        parent.setTreeSelection(value);

    }

    /**
     * Creates and adds the main panel components
     */
    protected void createMainPanel() {
        setLayout(new GridBagLayout());
        initializeTable();
        GUIHelper.addTo(this, m_tablePane, 0, 1, 18, 1, new Insets(0, 0, 0, 0), 1.0, 1.0, 0, 1);
    } // end createMainPanel

    /**
     * Synchronize the tablemodel with the list of NASStorageInfo's passed in from some
     * other collection of NASStorageInfo's. We need to keep all the information and the
     * checkmap in sync with the other collection which is why this
     * method iterates through the entire list and handles the setting.
     * 
     * @param nasList
     *            the list of NASStorageInfo's to synchronize this display with.
     */
    public void resetTable(final List<NASStorageInfo> nasList) {
        // This counts the rows of the incoming list, not the current table rows.
        int cnt = 0;

        // Set columns to default
        nas_tableModel.setDefaultColums();

        // Validate the entry parameters
        if (nasList == null) {
            // A null list leaves the table with default columns and its old rows.
            System.out.println("ERROR -> VMTablePane.java : Passing argument vmList is null.");
            return;
        }

        //count the selected nodes
        for (int index = 0; index < nasList.size(); index++) {
            if (nasList.get(index).isSelected()) {
                cnt += 1;
            }
        }// end for

        //repaint the select all state
        if (cnt == nasList.size()) {
            NASBrowseTablePane.selectAll = NASBrowseTablePane.SELECT_ALL_FULL_SELECTION;
        } else {
            if (cnt != 0) {
                NASBrowseTablePane.selectAll = NASBrowseTablePane.SELECT_ALL_PARTIAL_SELECTION;
            } else {
                NASBrowseTablePane.selectAll = NASBrowseTablePane.SELECT_ALL_NO_SELECTION;
            }

        }

        Object value = null;

        // Only the first entry picks the column layout. A mixed list is shown with that entry's
        // columns.
        if (nasList.size() > 0) {
            value = nasList.get(0);
        }

        // Set the columns according to the node type of the first entry.
        if (value != null) {

            switch (((NASStorageInfo) value).getNodeType()) {
                case ARRAY_HEAD:
                    final String[] columnNames = {"", "NAS Array Heads"};

                    NASArrayTableModel.setColumnNames(columnNames);
                    nas_tableModel.fireTableStructureChanged();
                    // Widths are set after the structure change, since that change can rebuild the
                    // columns and lose earlier widths.
                    m_table.getColumnModel().getColumn(0).setPreferredWidth(25);
                    m_table.getColumnModel().getColumn(1).setPreferredWidth(440);
                    break;
                case VOLUME:
                    final String[] volumeinfo = {"", "NAS Volumes", LocalizedString.CH_NAS_PROTOCOL_NAME};

                    NASArrayTableModel.setColumnNames(volumeinfo);
                    nas_tableModel.fireTableStructureChanged();
                    m_table.getColumnModel().getColumn(0).setPreferredWidth(25);
                    m_table.getColumnModel().getColumn(1).setPreferredWidth(340);
                    m_table.getColumnModel().getColumn(2).setPreferredWidth(100);
                    break;
                default:
                    nas_tableModel.setDefaultColums();
                    nas_tableModel.fireTableStructureChanged();
                    m_table.getColumnModel().getColumn(0).setPreferredWidth(25);
                    m_table.getColumnModel().getColumn(1).setPreferredWidth(440);

            }
        } else {
            nas_tableModel.setDefaultColums();
            nas_tableModel.fireTableStructureChanged();
            m_table.getColumnModel().getColumn(0).setPreferredWidth(25);
            m_table.getColumnModel().getColumn(1).setPreferredWidth(440);

        }

        // The header renderer and toolkit are installed again because the structure change may
        // have replaced column 0's settings from initializeTable.
        final CheckBoxCellEditToolkit cbToolkit = new CheckBoxCellEditToolkit(1);
        m_table.getColumnModel().getColumn(0).setHeaderRenderer(cbToolkit.createTableCellRenderer());

        cbToolkit.install(m_table, 0);

        // clear previous state of the table
        for (int row = 0; row < nas_tableModel.getRowCount(); row++) {
            m_checkBoxMap.setSelected(false, row);
        }

        // Replace the list of NASStorageInfo's in the tablemodel with the new list
        NASArrayTableModel.setModelInfo(nasList);
        // Tell the tablemodel to refresh itself only after we've set the list
        nas_tableModel.fireTableDataChanged();
        // Now that the tablemodel has all the new data we can synchronize
        // between the list passed as the parameter and the data in the tablemodel

        for (int i = 0; i < nasList.size(); i++) {
            final Object nasObj = nasList.get(i);

            // Check to see if the NASInfo is selected.  If so then the checkbox
            // model needs to be updated.
            if (nasObj instanceof BaseVMInfo) {
                if (((BaseVMInfo) nasObj).isSelected()) {
                    m_checkBoxMap.setSelected(true, i);
                }
            }
        }

    } // end resetTable

    /**
     * Clears out all selections
     */
    public void clearSelections() {
        for (int row = 0; row < nas_tableModel.getRowCount(); row++) {
            m_checkBoxMap.setSelected(false, row);
        }
    }

    /**
     * This does the same as clearSelections and also fires a data change so the view repaints.
     */
    public void uncheckTableModel() {
        int row = 0;
        int cnt = 0;
        cnt = nas_tableModel.getRowCount();

        for (row = 0; row < cnt; row++) {
            m_checkBoxMap.setSelected(false, row);
        }

        nas_tableModel.fireTableDataChanged();
    }

    /**
     * Set the enabled state of the table and all the cells with it.
     * 
     * @param state
     *            boolean - desired state for the table.
     */
    public void setEnabledState(final boolean state) {
        m_tablePane.setEnabled(state);
    }

} // end NASBrowseTablePane
