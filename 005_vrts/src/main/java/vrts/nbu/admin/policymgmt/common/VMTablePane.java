/*
 * Lays out a check-box table of virtual machines for a BrowseDialog, backed by either
 * HyperVTableModel or VMTableModel as chosen once at construction. A CheckBoxTableMap wraps the
 * chosen model and keeps a check state per row, with the check box drawn in column 0. resetTable
 * loads a new list, picks between a one-column server view and the full column set from the first
 * element, and re-checks rows whose BaseVMInfo is marked selected. The model calls back into
 * setTreeNodeSelection and removeFromSavedList to pass edits to the dialog, and getSelectedObject
 * reads the check marks back out.
 */
package vrts.nbu.admin.policymgmt.common;

import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.table.TableColumn;

import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.table.CheckBoxTableMap;
import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.policymgmt.BaseVMInfo;
import vrts.nbu.admin.policymgmt.VMVirtualMachineServerInfo;
import vrts.nbu.admin.policymgmt.VmMachineInfo;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

public class VMTablePane extends JPanel {
    /**
     * Model column 0 holds both the host name and the check box.
     */
    private static final int COL_CONNECTION_STATUS = 0;
    private JVTable m_table = null;
    private JVMultiViewPane m_tablePane = null;
    private CheckBoxTableMap m_checkBoxMap = null;
    /**
     * Only the model matching m_isUseHyperV is created and the other stays null, so every method
     * branches on the flag before touching a model.
     */
    public HyperVTableModel hv_tableModel;
    public VMTableModel vm_tableModel;
    private JVLabel lblTableHeading = null;
    private BrowseDialog parent = null;
    /**
     * Must be set before createMainPanel runs, since initializeTable reads it to choose the model.
     */
    private boolean m_isUseHyperV = false;
    
    public VMTablePane(BrowseDialog parent, boolean isUseHyperV) {
    	m_isUseHyperV = isUseHyperV;
    	this.parent = parent;
        createMainPanel();
    } 
    
    private void initializeTable(){
    	if(m_isUseHyperV){
    		hv_tableModel = new HyperVTableModel(this);
            m_checkBoxMap = new CheckBoxTableMap(hv_tableModel);
    	}
    	else{
		     vm_tableModel = new VMTableModel(this);    	
		     m_checkBoxMap = new CheckBoxTableMap(vm_tableModel);
    	}

        // The multi-view pane is built on the check-box map, not on the raw model.
        m_tablePane = new JVMultiViewPane(m_checkBoxMap);
        m_tablePane.setTableTitleText(" ",false);

        m_table = m_tablePane.getTable();        
        m_table.setMultipleSelectionAllowed(true);
        // Reordering is off so the check box stays at view column 0, where COL_CONNECTION_STATUS
        // points.
        m_table.getTableHeader().setReorderingAllowed(false);
      
        CheckBoxCellEditToolkit cbToolkit = new CheckBoxCellEditToolkit(COL_CONNECTION_STATUS);
    	m_table.setColumnCellRenderer(COL_CONNECTION_STATUS, cbToolkit.createTableCellRenderer());   
        // The editor is registered by the class of column 0, which for VMTableModel is
        // Object.class, so it becomes the default editor for every column of that class.
        m_table.setDefaultEditor(m_table.getColumnClass(COL_CONNECTION_STATUS), cbToolkit.createTableCellEditor());
        cbToolkit.install(m_table, COL_CONNECTION_STATUS);
    }    
    
    public void setTreeNodeSelection(Object value) {
    	parent.setTreeSelection(value);
    }

    public void removeFromSavedList(VmMachineInfo vmMachineInfos) {
    	parent.removeFromSavedList(vmMachineInfos);
    }
  
    protected void createMainPanel(){
    	setLayout(new GridBagLayout());
    	lblTableHeading = new JVLabel("Virtual machines ");
    	initializeTable();
    	 GUIHelper.addTo(this, m_tablePane, 0, 1, 18, 1, new Insets(0,0,0,0),1.0,1.0,0,1);
    }
    
    public void resetTable(ArrayList vmList){
       // A null list is reported on standard output and leaves the table unchanged.
       if(vmList==null){
          System.out.println("ERROR -> VMTablePane.java : Passing argument vmList is null.");
          return;    
        }

       if(m_isUseHyperV){
    	   // An empty list leaves the Hyper-V column layout as it was; only the row data is
    	   // replaced.
    	   if (vmList != null && vmList.size() > 0)
    	   {
    		   Object value = vmList.get(0);
    		   if(value instanceof VMVirtualMachineServerInfo){
    			   String[] columnNames = {LocalizedString.VM_HOST_NAME_DEFAULT};
    			   HyperVTableModel.setColumnNames(columnNames);
    			   TableColumn col = m_table.getColumnModel().getColumn(0);
    			   int width = 400;
    			   col.setPreferredWidth(width);
    			   hv_tableModel.fireTableStructureChanged();
    			   CheckBoxCellEditToolkit cbToolkit = new CheckBoxCellEditToolkit(COL_CONNECTION_STATUS);
    			   // The check box is installed again after each structure change so it is bound
    			   // to column 0 as it now stands.
    			   cbToolkit.install(m_table, COL_CONNECTION_STATUS);
    		   }
    		   else{
    			   hv_tableModel.setDefaultCoulumnName();
    			   hv_tableModel.fireTableStructureChanged();
    			   CheckBoxCellEditToolkit cbToolkit = new CheckBoxCellEditToolkit(COL_CONNECTION_STATUS);
    			   cbToolkit.install(m_table, COL_CONNECTION_STATUS);
   	    	   }
   	       }
    	 
         // Runs before the new list is set, so it clears the marks of the old rows using the old
         // row count.
         for (int row = 0; row < hv_tableModel.getRowCount(); row++) {
        	 m_checkBoxMap.setSelected(false, row);
         }
         
         if (vmList != null) {		        
        	 hv_tableModel.setVmMachineInfo(vmList);
         }
         hv_tableModel.fireTableDataChanged();
       }
       else{
           Object value = null;
	       // Unlike the Hyper-V branch, an empty list leaves value null and falls through to the
	       // full column set.
	       if(vmList.size() > 0){
	         value = vmList.get(0);
	       }
	       if (value != null && value instanceof VMVirtualMachineServerInfo)   {
			 String[] columnNames = {LocalizedString.VM_HOST_NAME_DEFAULT};
			 VMTableModel.setColumnNames(columnNames);
			 TableColumn col = m_table.getColumnModel().getColumn(0);
			 int width = 400;
			 col.setPreferredWidth(width);
			 vm_tableModel.fireTableStructureChanged();
			 CheckBoxCellEditToolkit cbToolkit = new CheckBoxCellEditToolkit(COL_CONNECTION_STATUS);
			 cbToolkit.install(m_table, COL_CONNECTION_STATUS);
	       }
		   else{
			 vm_tableModel.setDefaultColums();
			 vm_tableModel.fireTableStructureChanged();
			 CheckBoxCellEditToolkit cbToolkit = new CheckBoxCellEditToolkit(COL_CONNECTION_STATUS);
		   	 cbToolkit.install(m_table, COL_CONNECTION_STATUS);
		   }
	       
	       for(int row = 0 ; row < vm_tableModel.getRowCount(); row ++){
	   			 m_checkBoxMap.setSelected(false, row);
	       }
	       vm_tableModel.setVmMachineInfo(vmList);
	       vm_tableModel.fireTableDataChanged();
          
       }
        // restore the check marks of entries that are already selected
        for(int i=0 ; i<vmList.size() ; i++){
              Object value = vmList.get(i);  
              if (value instanceof BaseVMInfo) {
               if(((BaseVMInfo)value).isSelected()) {
                    m_checkBoxMap.setSelected(true, i);
                }
              }
            }
    }
    
    /**
     * Clears check marks only and fires no table event, while uncheckTableModel also fires a data
     * change.
     */
    public void clearSelections()
    {
	if (m_isUseHyperV) {
		for (int row = 0 ; row < hv_tableModel.getRowCount(); row ++)
		{
			m_checkBoxMap.setSelected(false, row);
		}
	} else {
		for (int row = 0 ; row < vm_tableModel.getRowCount(); row ++)
		{
			m_checkBoxMap.setSelected(false, row);
		}
	}
    }
    

    public void uncheckTableModel()
    {
	 if (m_isUseHyperV) {
		 for(int row = 0 ; row < hv_tableModel.getRowCount(); row ++){
			 m_checkBoxMap.setSelected(false, row);
		 }
		 hv_tableModel.fireTableDataChanged();
	 }
	 else {
		 for(int row = 0 ; row < vm_tableModel.getRowCount(); row ++){
			 m_checkBoxMap.setSelected(false, row);
		 }
		 vm_tableModel.fireTableDataChanged();
   }
    }

    public void setEnabledState(boolean state){
        m_tablePane.setEnabled(state);
    }
    
    /**
     * Walks every row and collects the row object of each checked one in row order; with nothing
     * checked it returns an empty list, not null.
     */
    public ArrayList getSelectedObject()
    {
    	ArrayList selectedList = new ArrayList();
        if (m_isUseHyperV) {    
        for (int row = 0 ; row < hv_tableModel.getRowCount(); row ++)
		{
			if (m_checkBoxMap.isSelected(row))
			selectedList.add(hv_tableModel.getRowObject(row));
			
		}	
	}	
        else {
        		for (int row = 0 ; row < vm_tableModel.getRowCount(); row ++)
        		{
        			if (m_checkBoxMap.isSelected(row))
        			selectedList.add(vm_tableModel.getRowObject(row));
        			
        		}
        }
        return selectedList;
    }
}
