/*
 * A Swing panel for a NAS browse dialog that lists NASStorageInfo entries in a table with a
 * checkbox column and a checkbox header. The constructor clears the shared select-all state and
 * builds the table. resetTable loads a list, picks the column layout from the first entry's node
 * type, and re-applies checkbox marks. A row click recounts selected entries and tells the parent
 * dialog the new count. A header click selects or clears every row and passes each entry to the
 * parent's tree selection.
 */
package vrts.nbu.admin.policymgmt.nas.common;

import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.table.AbstractTableModel;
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

@SuppressWarnings({"unchecked","serial"})
public class NASBrowseTablePane extends JPanel {
    
    // Column 0 holds the checkbox and column 1 holds the NASStorageInfo object; the mouse handlers
    // rely on this by reading getValueAt(row, 1).
    private JVTable m_table;
    private JVMultiViewPane m_tablePane;
    private CheckBoxTableMap m_checkBoxMap;
    
    // Built in initializeTable. Column names and row data are set through static methods on
    // NASArrayTableModel, not through this instance.
    public NASArrayTableModel nas_tableModel;
    
    // The dialog that receives selected-count updates and per-entry tree selection calls.
    private NASBrowseDialog  parent = null;
    
    /** Select All options */
    public static final int SELECT_ALL_NO_SELECTION = 0;
    public static final int SELECT_ALL_FULL_SELECTION = 1;
    public static final int SELECT_ALL_PARTIAL_SELECTION = 2;
    
    // Holds one of the three SELECT_ALL values and is written by both mouse handlers and by
    // resetTable. Because it is static, every pane shares it and the last writer wins.
    public static int  selectAll = 0;
    
    public NASBrowseTablePane(NASBrowseDialog  parent) {
        this.parent = parent;
        
        // Reset before building so a new pane does not start from the state left by an earlier
        // pane.
        selectAll = SELECT_ALL_NO_SELECTION;
        createMainPanel();
    }
    
    
    private void initializeTable() {
        
        nas_tableModel = new NASArrayTableModel(this);
        
        // The checkbox map wraps the model and is what the multi-view pane displays, so row
        // checkbox marks are set through m_checkBoxMap.
        m_checkBoxMap = new CheckBoxTableMap(nas_tableModel);
        
        m_tablePane = new JVMultiViewPane(m_checkBoxMap);
        m_tablePane.setTableTitleText("NAS Assets Selection", true);
        m_tablePane.addSearchPanel();
        m_tablePane.setFilterMatchCase(true);
        m_table = m_tablePane.getTable();
        m_table.setMultipleSelectionAllowed(true);
        m_table.getTableHeader().setReorderingAllowed(false);
        
        CheckBoxCellEditToolkit cbToolkit = new CheckBoxCellEditToolkit(1);
        
        m_table.setColumnCellRenderer(0,cbToolkit.createTableCellRenderer());
        m_table.setColumnCellRenderer(1, new DefaultVTableCellRenderer(1));
        
        // Column 0's header also gets a checkbox renderer, and the header mouse listener below
        // toggles all rows through it.
        m_table.getColumnModel().getColumn(0).setHeaderRenderer(cbToolkit.createTableCellRenderer());
        m_table.setDefaultEditor(m_table.getColumnClass(0),
                cbToolkit.createTableCellEditor());
        
        cbToolkit.install(m_table, 0);
        
        m_table.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                TableModel nasTableModel = m_table.getModel();
                int row = m_table.rowAtPoint(e.getPoint());
                
                NASStorageInfo    nasInfo;
                int  cnt = 0;
                
                NASStorageInfo nasInfoForCell = (NASStorageInfo) nasTableModel.getValueAt(row, 1);
                // Clicks on empty or disabled rows are consumed and change neither the count nor
                // selectAll.
                if (nasInfoForCell == null || nasInfoForCell.isDisable()) {
                    e.consume();
                    return;
                }
                
                // Update the Selected Count for the asset selection.
                NASBrowseTablePane.this.parent.setNASSelectedCount();
                
                // Set Partial Select, when atleast one row is come to this state.
                // After changing all rows select option select all.
                for (int index = 0; index < nasTableModel.getRowCount(); index++) {
                    // Disabled entries are forced to unselected, and only enabled, selected
                    // entries are counted. For example, with 4 rows, 1 of them disabled and 3
                    // selected, cnt is 3, which is not 4, so the state becomes partial. Full
                    // selection needs every row to be enabled and selected.
                    nasInfo = (NASStorageInfo) nasTableModel.getValueAt(index, 1);
                    if (nasInfo != null) {
                        if (nasInfo.isDisable()) {
                            nasInfo.setSelected(false);
                        } else if (nasInfo.isSelected()) {
                            cnt++;
                        }
                    }
                }
                
                if (cnt == nasTableModel.getRowCount()) {
                    selectAll = SELECT_ALL_FULL_SELECTION;
                } else if (cnt != 0) {
                    selectAll = SELECT_ALL_PARTIAL_SELECTION;
                } else {
                    selectAll = SELECT_ALL_NO_SELECTION;
                }
                Debug.println("SELECT ALL : " + selectAll);
                // The header is repainted so its checkbox shows the new selectAll value, and the
                // data-changed event redraws the row checkboxes.
                m_table.getTableHeader().repaint();
                ((AbstractTableModel) nasTableModel).fireTableDataChanged();
                e.consume();
            }
        });
        
        m_table.getTableHeader().addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // Only clicks on the checkbox column header act; other header clicks are ignored.
                int col = m_table.columnAtPoint(e.getPoint());
                if (col == 0 ) {
                    TableModel nasTableModel = m_table.getModel();
                    NASStorageInfo nasInfo;
                    
                    // From no selection or partial selection, a click selects every enabled row.
                    // From full selection, it clears every row. Disabled rows end up unselected
                    // either way.
                    if (selectAll == SELECT_ALL_NO_SELECTION  ||
                            selectAll == SELECT_ALL_PARTIAL_SELECTION) {
                        
                        selectAll = SELECT_ALL_FULL_SELECTION;
                        
                        for (int index = 0; index < nasTableModel.getRowCount(); index++) {
                            nasInfo = (NASStorageInfo) nasTableModel.getValueAt(index, 1);
                            
                            if (!nasInfo.isDisable()) {
                                nasInfo.setSelected(true);
                                // Every row is sent to the parent's tree, whether it was just
                                // selected or deselected, so the tree and the table stay in step.
                                setTreeNodeSelection(nasInfo);
                            } else {
                                nasInfo.setSelected(false);
                                setTreeNodeSelection(nasInfo);
                                
                            }
                        }
                    } else {
                        
                        selectAll = SELECT_ALL_NO_SELECTION;
                        
                        // Clearing touches every row, disabled ones included.
                        for (int index = 0; index < nasTableModel.getRowCount(); index++) {
                            nasInfo = (NASStorageInfo) nasTableModel.getValueAt(index, 1);
                            Debug.println("NAS Info: " + nasInfo.toString() + " " + nasInfo.isSelected());
                            nasInfo.setSelected(false);
                            setTreeNodeSelection(nasInfo);
                        }
                    }
                    // The model change is fired before the repaints so the table and header draw
                    // the updated flags.
                    nas_tableModel.fireTableDataChanged();
                    m_table.repaint();
                    m_table.getTableHeader().repaint();
                }
            }
        });
        
    }
    
    
    
    
    // Forwards to the parent dialog; the header toggle calls this once per row.
    public void setTreeNodeSelection(Object value) {
        parent.setTreeSelection(value);
    }
    
    protected void createMainPanel() {
        setLayout(new GridBagLayout());
        // Must run before GUIHelper.addTo, because m_tablePane is created here.
        initializeTable();
        
        // Start putting in my elements
        GUIHelper.addTo(this, m_tablePane, 0, 1, 18, 1,
                new Insets(0, 0, 0, 0), 1.0, 1.0, 0, 1);
    }
    
    
    // Loads a new list and recomputes selectAll from it. A null list resets to default columns and
    // returns without touching selectAll or the row marks. An empty list gives cnt 0, which equals
    // size 0, so selectAll becomes full selection. Three entries with 1 selected give partial
    // selection.
    public void resetTable(List<NASStorageInfo> nasList) {
        int cnt = 0;
        
        nas_tableModel.setDefaultColums();
        
        if (nasList == null) {
            System.out.println("ERROR -> VMTablePane.java : Passing argument vmList is null.");
            return ;
        }
        
        for (int index = 0; index < nasList.size(); index++) {
            if (nasList.get(index).isSelected()) {
                cnt++;
            }
        }
        
        if (cnt == nasList.size()) {
            selectAll = SELECT_ALL_FULL_SELECTION;
        } else if (cnt != 0) {
            selectAll = SELECT_ALL_PARTIAL_SELECTION;
        } else {
            selectAll = SELECT_ALL_NO_SELECTION;
        }

        NASStorageInfo value = null;

        // Only the first entry's node type chooses the columns, so a mixed list is shown with that
        // entry's layout.
        if (nasList.size() > 0) {
            value = (NASStorageInfo) nasList.get(0);
        }

        if (value != null) {
            switch (value.getNodeType()) {
                case ARRAY_HEAD:
                    String[] columnNames = {"", "NAS Array Heads" };
                    NASArrayTableModel.setColumnNames(columnNames);
                    // The structure change rebuilds the table columns, so the preferred widths are
                    // set after it. An array-head list gets 2 columns and a volume list gets 5.
                    nas_tableModel.fireTableStructureChanged();
                    m_table.getColumnModel().getColumn(0).setPreferredWidth(25);
                    m_table.getColumnModel().getColumn(1).setPreferredWidth(440);
                    
                    break;
                case VOLUME:
                    columnNames = new String[] { "", "NAS Volumes", LocalizedString.CH_NAS_PROTOCOL_NAME,
                            LocalizedString.CH_NAS_SHARE_NAMES, LocalizedString.CH_NAS_VOLUME_SIZE};
                    
                    NASArrayTableModel.setColumnNames(columnNames);
                    nas_tableModel.fireTableStructureChanged();
                    m_table.getColumnModel().getColumn(0).setPreferredWidth(25);
                    m_table.getColumnModel().getColumn(1).setPreferredWidth(280);
                    m_table.getColumnModel().getColumn(2).setPreferredWidth(100);
                    m_table.getColumnModel().getColumn(3).setPreferredWidth(100);
                    m_table.getColumnModel().getColumn(4).setPreferredWidth(130);
                    
                    break;
                default:
                    nas_tableModel.setDefaultColums();
                    nas_tableModel.fireTableStructureChanged();
                    m_table.getColumnModel().getColumn(0).setPreferredWidth(25);
                    m_table.getColumnModel().getColumn(1).setPreferredWidth(440);
                    break;
            }
        } else {
            nas_tableModel.setDefaultColums();
            nas_tableModel.fireTableStructureChanged();
            m_table.getColumnModel().getColumn(0).setPreferredWidth(25);
            m_table.getColumnModel().getColumn(1).setPreferredWidth(440);
        }

        
        // Column 0's header checkbox renderer and toolkit are installed again after the structure
        // change.
        CheckBoxCellEditToolkit cbToolkit = new CheckBoxCellEditToolkit(1);
        m_table.getColumnModel().getColumn(0).setHeaderRenderer(cbToolkit.createTableCellRenderer());
        cbToolkit.install(m_table, 0);
        
        // Clears the checkbox marks for the rows already in the model before the new rows are
        // loaded.
        for(int row = 0; row < nas_tableModel.getRowCount(); row++)
            m_checkBoxMap.setSelected(false, row);
        
        
        
        NASArrayTableModel.setModelInfo(nasList);
        nas_tableModel.fireTableDataChanged();
        
        // Row i of the table matches index i of the list. Only entries that are BaseVMInfo and
        // already selected get a checkbox mark.
        for (int i = 0; i < nasList.size(); i++) {
            Object nasObj = (Object) nasList.get(i);
            if (nasObj instanceof BaseVMInfo) {
                if (((BaseVMInfo) nasObj).isSelected()) {
                    m_checkBoxMap.setSelected(true, i);
                }
            }
        }

        return;
    }
    
    
    // Clears the row checkbox marks without firing a model event; use uncheckTableModel when the
    // table must redraw.
    public void clearSelections()
    {
        for(int row = 0; row < nas_tableModel.getRowCount(); row++)
            m_checkBoxMap.setSelected(false, row);
    }
    
    public void uncheckTableModel()
    {
        for(int row = 0; row < nas_tableModel.getRowCount(); row++)
            m_checkBoxMap.setSelected(false, row);
        
        // Unlike clearSelections, this fires a data-changed event so the cleared marks are drawn
        // at once.
        nas_tableModel.fireTableDataChanged();
    }

    
    public void setEnabledState(boolean state) {
        // Enables or disables the whole multi-view pane, search panel included.
        m_tablePane.setEnabled(state);
    }
    
}
