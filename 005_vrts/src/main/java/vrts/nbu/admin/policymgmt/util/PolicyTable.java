/*
 * Panel showing a heading and a table of policies with a checkbox column. The PolicyTableModel
 * calls back into this panel when a checkbox changes, and the panel forwards those calls to its
 * owning dialog, which must be an ImportClientsFromPolicyDlg or the casts throw
 * ClassCastException. The constructor builds the whole panel, so no setup call is needed after it.
 */
package vrts.nbu.admin.policymgmt.util;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JPanel;

import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.table.CheckBoxTableMap;
import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.policymgmt.common.VMTableModel;

public class PolicyTable extends JPanel implements LocalizedString
{
    /**
     * Policy table.
     */
    public JVTable m_table;

    /**
     * Table pane.
     */
    private JVMultiViewPane m_tablePane;

    /**
     * Policy table checkbox map.
     */
    public CheckBoxTableMap m_checkBoxMap;

    /**
     * Table model.
     */

    public PolicyTableModel clientTableModel;
    
    public VMTableModel vm_tableModel;
    
    /**
     * Table heading label.
     */
    private JVLabel lblTableHeading =
        new JVLabel(AVAILABE_POLICY_NAME);

    /**
     * Owner that receives the client list updates, the selection and availability queries and the
     * busy cursor requests.
     */
    private JDialog parent = null;

    /**
     * Constructor.
     */
    public PolicyTable(JDialog parent)
    {
        this.parent = parent;
        createMainPanel();

    }

    /**
     * Initializes the table and model.
     */
    private void initializeTable()
    {
        // Order matters: the model is handed this panel for its callbacks, the checkbox map wraps
        // the model, the pane is built on the map, and the table comes from the pane.
        clientTableModel = new PolicyTableModel(this);
        m_checkBoxMap = new CheckBoxTableMap(clientTableModel);
        m_tablePane = new JVMultiViewPane(m_checkBoxMap);
        m_tablePane.setTableTitleText(" ", false);
        m_table = m_tablePane.getTable();
        m_table.autoAdjustColumnsToViewportSize();
        m_table.setAutoResizeMode(JVTable.AUTO_RESIZE_ALL_COLUMNS);
        m_table.setMultipleSelectionAllowed(true);
        // Column 0 becomes a checkbox column: its renderer, the editor for its column class, and
        // the toolkit installed on the table.
        CheckBoxCellEditToolkit cbToolkit =
            new CheckBoxCellEditToolkit(0);
        m_table.setColumnCellRenderer(0, cbToolkit.createTableCellRenderer());
        m_table.setDefaultEditor(m_table.getColumnClass(0), cbToolkit.createTableCellEditor());
        cbToolkit.install(m_table, 0);
    }
    
    
    
    /**
     * Sends the available clients derived from the checked policies to the dialog's bottom model.
     */
    public void updateClientModel(Vector data){
        ((ImportClientsFromPolicyDlg)parent).updateBottomModel(data);
    }

    public void updateselectedClientModel(Vector data){
        ((ImportClientsFromPolicyDlg)parent).updateBottomSelectedModel(data);
    }

    public ArrayList getSelectedList()
    {
        return ((ImportClientsFromPolicyDlg)parent).getSelectedList();   
    }

    /**
     * Replaces all rows of the policy model with the given data; a null vector just clears the
     * table.
     */
    public void updateModel (Vector data)
    {
        clientTableModel.updateModel(data);
    }
    
    public ArrayList getAvailableList(){
    	return ((ImportClientsFromPolicyDlg)parent).getAvlList();
    }
    
    /**
     * Create main panel.
     */
    protected void createMainPanel()
    {
        setLayout(new GridBagLayout());
        // The table must exist before layout: the label goes in row 0 and the pane in row 1, where
        // it takes all extra space.
        initializeTable();
        // Add table heading label.
        GUIHelper.addTo(
            this, lblTableHeading, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 10), 0.5, 0.0, 2, 1);

        // Layout table on the container.
        GUIHelper.addTo(
            this, m_tablePane, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 5, 0, 5), 1.0, 1.0, 0, 1);
    }

    /**
     * Set enabled state
     * 
     * @param newState
     */
    public void setEnabledState(boolean newState)
    {
        m_tablePane.setEnabled(newState);
    }
    
    /**
     * Set the busy cursor.
     */
    public void setBusyCursor()
    {
        ((ImportClientsFromPolicyDlg)parent).setBusyCursor();
    }
}
