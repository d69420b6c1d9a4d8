/*
 * Lays out a panel around a multi-view table of backup hosts whose first column is a checkbox.
 * initializeTable builds BackupHostTableModel, which fetches hosts and later calls resetTable, and
 * wraps it in a CheckBoxTableMap that holds the checked state. It also installs mouse listeners
 * that keep the static selectAll tri-state in step with the rows and let a header click check or
 * uncheck every row. resetTable swaps in the fetched hosts, pre-checks those already in the server
 * group and reseeds the model's member list, so later toggles through setValueAt start from the
 * group's saved members.
 */
package vrts.nbu.admin.config.backuphostpool;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.table.TableModel;

import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.table.CheckBoxTableMap;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.common.ServerObjectInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupServerInfo;
import vrts.shared.utilities.Debug;

/**
 * BackupHostTablePane.java
 * The BackupHostTablePane class is the container class for the table listing backup hosts. 
 */
public class BackupHostTablePane extends JPanel 
{
	
	private JVTable m_table;
    private JVMultiViewPane m_tablePane;
    private CheckBoxTableMap m_checkBoxMap;
    public BackupHostTableModel backupHostTableModel;
    public ServerGroupInfo serverGroupInfo = null;
    public AddChangeDialog parent = null;
    private UIArgumentSupplier m_argSupplier;
    
    /**
     * Tri-state of the header checkbox; selectAll is static, so all pane instances share one
     * value.
     */
    public static final int SELECT_ALL_NO_SELECTION=0;
    public static final int SELECT_ALL_FULL_SELECTION=1;
    public static final int SELECT_ALL_PARTIAL_SELECTION=2;
    public static int selectAll=SELECT_ALL_NO_SELECTION;

	
	public BackupHostTablePane( UIArgumentSupplier argSupplier, AddChangeDialog parent, ServerGroupInfo serverGroupInfo ) 
	{
		
		super();
    	m_argSupplier = argSupplier;
    	this.serverGroupInfo = serverGroupInfo;
    	this.parent = parent;
    	// Reset here so the static value does not carry over from an earlier pane.
    	BackupHostTablePane.selectAll = SELECT_ALL_NO_SELECTION;
    	createMainPanel();
	}
	
	private void initializeTable()
	{
		
		backupHostTableModel = new BackupHostTableModel (this, m_argSupplier, serverGroupInfo);
		// The map wraps the model and keeps the per-row checked flags that the listeners below
		// read and write.
		m_checkBoxMap = new CheckBoxTableMap(backupHostTableModel);
		m_tablePane = new JVMultiViewPane(m_checkBoxMap);
		m_tablePane.setTableTitleText("Backup Hosts", true);
		m_tablePane.addSearchPanel();
		
		m_table = m_tablePane.getTable();
		m_table.setMultipleSelectionAllowed(true);
		m_table.getTableHeader().setReorderingAllowed(false);
		
        // Column 0 gets the checkbox renderer and editor; resetTable installs them again after the
        // column structure changes.
        CheckBoxCellEditToolkit cbToolkit = new CheckBoxCellEditToolkit(0);
		m_table.setColumnCellRenderer(0, cbToolkit.createTableCellRenderer());
		m_table.setDefaultEditor(m_table.getColumnClass(0), cbToolkit.createTableCellEditor());
		cbToolkit.install(m_table, 0);
		
		m_table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) 
            {
            	// Recounts the checked rows on every click. For example, 3 of 5 checked gives
            	// partial selection, 5 of 5 gives full, and none gives no selection. With zero
            	// rows the count equals the row count, so the state becomes full. The header is
            	// then repainted to show the new state.
            	TableModel backupHostTableModel = m_table.getModel();
            	  int cnt=0;
    			  for (int row=0; row< backupHostTableModel.getRowCount(); row++)
            		if(m_checkBoxMap.isSelected(row))
            			cnt++;
    			  
    			  if(cnt == backupHostTableModel.getRowCount())
    				  selectAll = SELECT_ALL_FULL_SELECTION;
    			  else if(cnt!=0)
    				  selectAll = SELECT_ALL_PARTIAL_SELECTION;
    			  else
    				  selectAll = SELECT_ALL_NO_SELECTION;
    			  Debug.println("SELECT ALL : " + selectAll);
    			  
    			  m_table.getTableHeader().repaint();
            }
		});
		
        m_table.getTableHeader().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) 
            {
            	int col = m_table.columnAtPoint(e.getPoint());

                // Only clicks on the checkbox column header do anything: no or partial selection
                // checks every row, and full selection unchecks every row.
                if(col == 0)
                {

                	TableModel bhpTableModel = m_table.getModel();

                	if( selectAll == SELECT_ALL_NO_SELECTION || selectAll == SELECT_ALL_PARTIAL_SELECTION )
                	{
                		selectAll = SELECT_ALL_FULL_SELECTION;
                		
                		for(int row=0; row<bhpTableModel.getRowCount(); row++)
                		{
                			if(!m_checkBoxMap.isSelected(row))
                			{
                				m_checkBoxMap.setSelected(true, row);
                				// setValueAt flips the host's group membership, so it is called
                				// only for rows whose state actually changes; calling it for a row
                				// that is already checked would drop that host from the member
                				// list.
                				backupHostTableModel.setValueAt(bhpTableModel, row, col);
                			}
                		}
                	}
                	else 
                	{
                		selectAll = SELECT_ALL_NO_SELECTION;
                		
                		for(int row=0; row < bhpTableModel.getRowCount(); row++)
                		{
                			if(m_checkBoxMap.isSelected(row))
                			{
                				m_checkBoxMap.setSelected(false, row);
                				backupHostTableModel.setValueAt(bhpTableModel, row, col);
                			}
                		}
                	}

                	backupHostTableModel.fireTableDataChanged();
                	m_table.repaint();
                	m_table.getTableHeader().repaint();
                }
			}
		});
	}
	
	/**
	* createMainPanel
	* This method creates the GUI panel that displays the underlying and populated
	* BackupHostTable object (which is initialized in initializeTable()).
	*/
	protected void createMainPanel() {

		setLayout(new GridBagLayout());
		initializeTable();

		GUIHelper.addTo( this, m_tablePane, 0, 1, GridBagConstraints.NORTHWEST,	GridBagConstraints.BOTH, new Insets(0,0,0,0), 1.0, 1.0, 0, 1 );

	}
	
	public void resetTable(ArrayList<ServerObjectInfo> backupHosts)
	{
		// A null list is reported on standard output and leaves the table untouched.
		if(backupHosts == null){
			
			System.out.println("ERROR -> no backup hosts available.");
			
			return;
		}

		this.backupHostTableModel.setDefaultColums();
		// The header renderer, the checkbox toolkit and the column widths are applied after this
		// structure change, so they act on the current columns.
		this.backupHostTableModel.fireTableStructureChanged();
		
		CheckBoxCellEditToolkit cbToolkit = new CheckBoxCellEditToolkit(0);
        m_table.getColumnModel().getColumn(0).setHeaderRenderer(cbToolkit.createTableCellRenderer());

        cbToolkit.install(m_table, 0);
        
        // Clears the checks while the row count still comes from the previous list, before the new
        // list is swapped in.
        for (int row=0; row < backupHostTableModel.getRowCount(); row++)
			m_checkBoxMap.setSelected(false, row);
     
		backupHostTableModel.setBackupHostList(backupHosts);
		backupHostTableModel.fireTableDataChanged(); 
		
		m_table.getColumnModel().getColumn(0).setPreferredWidth(25);
		m_table.getColumnModel().getColumn(1).setPreferredWidth(250);
		m_table.getColumnModel().getColumn(2).setPreferredWidth(100);
		m_table.getColumnModel().getColumn(3).setPreferredWidth(100); 
		m_table.getColumnModel().getColumn(4).setPreferredWidth(150);

		List<ServerGroupServerInfo> serverList = this.serverGroupInfo.getServers();
		int size = serverList.size();       

        // Pre-checks each row whose host name matches a server already in the group, comparing
        // every row against every group member.
        for (int i = 0; i < backupHosts.size(); i++)
        {
        	ServerObjectInfo backupHost = backupHosts.get(i);
        	
            String backupHostString = backupHost.getServerName();

            for (int index = 0; index < size; index++)
            {
            	ServerGroupServerInfo serverInfo = serverList.get(index);
            	
                if (backupHostString.equals(serverInfo.getServerName()))
                {
                    m_checkBoxMap.setSelected(true, i);
                }
            }
        }
        
        int index = 0;

        // Reseeds the model's member list from the group, which drops any toggles made before this
        // reset.
        List<String> list = this.backupHostTableModel.getbackupHostListInServerGroup();
        list.clear();

        for (index = 0; index < serverList.size(); index++)
        {
	        	ServerGroupServerInfo serverInfo = serverList.get(index); 
	        	list.add(serverInfo.getServerName());
        }
		
	}

	public void clearSelections() 
	{
		
		// Unchecks rows without firing a table event; uncheckTableModel does the same and also
		// fires a data change so listeners redraw.
		for (int row=0; row<backupHostTableModel.getRowCount(); row++)
			m_checkBoxMap.setSelected(false, row);
		
	}
	
	public void uncheckTableModel() 
	{
		
		for (int row=0; row<backupHostTableModel.getRowCount(); row++)
			m_checkBoxMap.setSelected(false, row);
		
			this.backupHostTableModel.fireTableDataChanged();
		

	}
    

    /*************************************************************************
    * public void setEnabledState
    * Updates the enables state of the tablePane.
    * @param  state  boolean value indicating the state of the table pane 
    * Returns void.
    *************************************************************************/
    public void setEnabledState(boolean state)
    {
    	m_tablePane.setEnabled(state);
    }
}
