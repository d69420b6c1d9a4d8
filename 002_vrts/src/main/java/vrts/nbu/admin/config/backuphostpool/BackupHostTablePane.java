/*
 * Shows a checkable table of backup hosts and marks the hosts that already belong to a given
 * server group. The constructor stores the dialog, argument supplier and group, then builds the
 * table. The table is built in layers: the model is wrapped by a check-box map, which is wrapped
 * by a multi-view pane with a search panel. `resetTable` loads a new host list, checks each row
 * whose host name matches a server in the group, and refills the model's list of names that were
 * in the group at load time. `clearSelections` and `uncheckTableModel` both clear the checks; only
 * the second fires a data change.
 */
package vrts.nbu.admin.config.backuphostpool;

import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.table.CheckBoxTableMap;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.common.ServerObjectInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupServerInfo;

public class BackupHostTablePane extends JPanel
{
	private JVTable m_table;
	private JVMultiViewPane m_tablePane;
	private CheckBoxTableMap m_checkBoxMap;
	public BackupHostTableModel backupHostTableModel;
	public ServerGroupInfo serverGroupInfo = null;
	public AddChangeDialog parent = null;
	
	private UIArgumentSupplier m_argSupplier;
	
	public BackupHostTablePane(final UIArgumentSupplier argSupplier, AddChangeDialog parent, ServerGroupInfo serverGroupInfo)
	{
		// The fields must be set before `createMainPanel`, because `initializeTable` passes the
		// supplier and the group into the new model.
		m_argSupplier = argSupplier;
		this.serverGroupInfo = serverGroupInfo;
		this.parent = parent;		
		createMainPanel();
	}
	
	private void initializeTable()
	{
		
		// Column 0 is the check-box column: it gets the toolkit's renderer and editor, and the
		// toolkit is installed on it.
		backupHostTableModel = new BackupHostTableModel(this, m_argSupplier, serverGroupInfo);
		 m_checkBoxMap = new CheckBoxTableMap(backupHostTableModel);
	        m_tablePane = new JVMultiViewPane(m_checkBoxMap);
	        m_tablePane.setTableTitleText( "Backup Hosts", true );
	        m_tablePane.addSearchPanel();
	        m_table = m_tablePane.getTable();
	        m_table.setMultipleSelectionAllowed(true);
            m_table.getTableHeader().setReorderingAllowed(false);
	        CheckBoxCellEditToolkit cbToolkit = new CheckBoxCellEditToolkit(0);
	        m_table.setColumnCellRenderer(0, cbToolkit.createTableCellRenderer());
	        m_table.setDefaultEditor(m_table.getColumnClass(0), cbToolkit.createTableCellEditor());
	        cbToolkit.install(m_table, 0);
	}
	
    /**
     * Create the main panel.
     */
    protected void createMainPanel() {

        // The pane goes in at grid cell (0,1) with weights 1.0 both ways, so it takes up all spare
        // space in the panel.
        setLayout(new GridBagLayout());
        initializeTable();        
        // Add the table to the panel.
        GUIHelper.addTo(this, m_tablePane, 0, 1,
                        18, 1, new Insets(0, 0, 0, 0),
                        1.0, 1.0,
                        0, 1);
    }
    
    public void resetTable(ArrayList<ServerObjectInfo> backupHosts){
		// A null list only prints a message and returns, so the table keeps its previous rows and
		// checks.
		if(backupHosts == null){
			System.out.println("ERROR -> no backup hosts available.");
			return;
		}
		backupHostTableModel.setDefaultColums();
		backupHostTableModel.fireTableStructureChanged();
		// The structure change rebuilds the columns, so the check-box toolkit is installed on
		// column 0 again.
		CheckBoxCellEditToolkit cbToolkit = new CheckBoxCellEditToolkit(0);
        cbToolkit.install(m_table, 0);
        // The checks are cleared for the old row count before the new host list replaces the rows.
        for(int row=0;row < backupHostTableModel.getRowCount();row++){
            m_checkBoxMap.setSelected(false,row);
        }
		backupHostTableModel.setBackupHostList(backupHosts);
		backupHostTableModel.fireTableDataChanged();
		// These widths assume the rebuilt model has at least three columns.
		m_table.getColumnModel().getColumn(0).setPreferredWidth(250);
		m_table.getColumnModel().getColumn(1).setPreferredWidth(100);
		m_table.getColumnModel().getColumn(2).setPreferredWidth(100);
		List<ServerGroupServerInfo> serverList = serverGroupInfo.getServers();
		int size = serverList.size();
		ServerObjectInfo backupHost;
		ServerGroupServerInfo serverInfo;
		// Row i is checked when the i-th host's name equals any server name in the group. For
		// hosts [a, b, c] and group [b], only row 1 is checked. This relies on the model listing
		// rows in the same order as `backupHosts`.
		for(int i = 0; i < backupHosts.size(); i++){
			backupHost = (ServerObjectInfo)backupHosts.get(i);
			String backupHostString = backupHost.getServerName();
			for(int index = 0; index < size; index++){
				serverInfo = (ServerGroupServerInfo)serverList.get(index);
				if(backupHostString.equals(serverInfo.getServerName())){
					m_checkBoxMap.setSelected(true,i);
				}
			}
		}
		
		//to maintain state of initially selected backup hosts
		int index = 0;
		// The model's list is cleared and refilled with the group's server names. This keeps the
		// membership as it was at load time, apart from the user's check changes.
		List<String> list = backupHostTableModel.getbackupHostListInServerGroup();
		list.clear();
		for( index=0;index<serverList.size();index++)
		{
			serverInfo = (ServerGroupServerInfo)serverList.get(index);
			list.add(serverInfo.getServerName());
		}
		
	}
    
    public void clearSelections(){
    	for(int row=0;row < backupHostTableModel.getRowCount();row++){
            m_checkBoxMap.setSelected(false,row);
        }
    }
    
    public void uncheckTableModel(){
    	for(int row=0;row < backupHostTableModel.getRowCount();row++){
    		m_checkBoxMap.setSelected(false,row);
    	}
    	// Firing a data change repaints the cleared check boxes; `clearSelections` skips this
    	// step.
    	backupHostTableModel.fireTableDataChanged();
    }
    
	public void setEnabledState(boolean state){
		// This only enables or disables the pane itself. What that does to the inner table and
		// search panel depends on `JVMultiViewPane`.
		m_tablePane.setEnabled(state);
	}
}
