package vrts.nbu.admin.policymgmt.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

/**
 * Rows are PolicyInfo objects. Checking rows recomputes the available and selected client lists of
 * the parent dialog.
 */
public class PolicyTableModel extends AbstractTableModel implements 
VMultiViewIconModel, VMultiViewModel, LocalizedString
{
	/**
    * Column names
    */
   private static String[] columnNames = { POLICY_TITLE };

   /**
    * Policy name column
    */
   private static final int COL_HOST_NAME = 0;

    /**
     * Holds the row data
     */
    private ArrayList modelInfo = new ArrayList(10); 


    /**
     * Model identifier
     */
    private static final String MODEL_IDENTIFIER = POLICY_LABEL;

    private PolicyTable parent = null;
    private ArrayList clientsOfPolicies = new ArrayList();
    /**
     * Constructor
     */
    public PolicyTableModel(PolicyTable parent)
    {
        super();
        
      this.parent = parent;

    }


    /**
     * Update the model
     * 
     * @param vec
     */
    public void updateModel (Vector vec)
    {
		modelInfo.clear();
		fireTableDataChanged();
		if (vec == null)
		    return;

		Object[] objs = new Object[vec.size()];
		vec.copyInto(objs);
		addRows(objs);
   
    }
    

    /**
     * Update the model with the given array
     * 
     * @param objs
     */
    public void updateModel (Object[] objs)
    {
        modelInfo.clear ();
        fireTableDataChanged();
        addRows(objs);
    }


    /**
     * Add rows of data to the existing table
     * @param obj
     */
    public void addRows (Object[] obj)
    {

		if (obj == null)
		    return;

		for (int i = 0; i < obj.length; i++) {
		    if (obj[i] != null) {
				modelInfo.add (obj[i]);
		    }
		}
		// Rows are kept sorted, so all row objects must be mutually Comparable, or
		// Collections.sort throws ClassCastException.
		Collections.sort(modelInfo);
		fireTableDataChanged();
   }

    /**
     * Get the number of columns in the table.
     * @return The number of columns in the table.
     */
    public int getColumnCount ()
    {
        return columnNames.length;
    }

    /**
     * Get the number of rows in the table.
     * @return The number of rows in the table.
     */
    public int getRowCount ()
    {
        if (modelInfo != null) {
            return modelInfo.size ();
        }else {
            return 0;
        }
    }

    /**
     * Get the value at the specified row/column location.
     */
    public Object getValueAt(int arg0, int arg1)
    {
        if (modelInfo != null) {
            // Get the row object.
			Object value = modelInfo.get (arg0);
            
            
           // get the value for the column.
           if(value instanceof PolicyInfo){
				PolicyInfo policyInfo = (PolicyInfo)value;
				switch (arg1) {
				    case COL_HOST_NAME:
						return policyInfo.getPolicyName();
				}
		    }else { 
		          	switch (arg1) {
    					case COL_HOST_NAME:
    						return POLICY_TITLE_COLUMNNAME;
    				}

			}       
        }
        return new String(POLICY_TITLE_COLUMNNAME);
    }
    
    
    public Icon getLargeIcon (int rowIndex)
    {
   	  return null;
   }
    
    /**
     * Return the columnName.
     * @param columnIndex The column index.
     * @return A String is returned.
     */
    public String getColumnName (int columnIndex)
    {
    	  return columnNames[columnIndex];
    }

    /**
     * Sets the value of the row and column.
     */
    public void setValueAt (Object aValue, int aRow, int aColumn)
    {
	   // AbstractTableModel.setValueAt stores nothing. Here it only serves as the hook to
	   // recompute the client lists after each edit.
	   super.setValueAt (aValue, aRow, aColumn);
      refreshClientModel();
     
    }

    
    /**
     * Rebuilds the lists from all checked policies. Available clients are deduplicated by name,
     * ignoring case, and exclude names already selected. Selected clients not under any checked
     * policy are dropped. E.g. checked A{x,y} and B{Y,z}, selected {z,w}: available {x,y},
     * selected {z}.
     */
    private void refreshClientModel(){
    	parent.setBusyCursor();
    	List allList = new ArrayList();
		List avlList = new ArrayList();
		ArrayList selectedList= parent.getSelectedList();

		for (int i = 0; i < modelInfo.size (); i++) {
			Object value = getRowObject(i);
			if (value instanceof PolicyInfo && parent.m_checkBoxMap.isSelected(i)) { 
				ClientInfo[] clientInfos= ((PolicyInfo)value).getClients();;
				
					for (int j = 0; j < clientInfos.length; j++) {
						allList.add(clientInfos[j]);
						if((!isDuplicateClient(avlList,clientInfos[j])) && 
								!isDuplicateClient(selectedList,clientInfos[j]))
						avlList.add(clientInfos[j]);
					}
				} 
			}
			parent.updateClientModel(new Vector(avlList));
			avlList.clear();
			ArrayList clientList =new ArrayList();
			for(int i = 0 ; i < selectedList.size(); i++ ){
				ClientInfo s  = (ClientInfo)selectedList.get(i);
				if(isDuplicateClient(allList,s))			
					clientList.add(selectedList.get(i));
			}
			parent.updateselectedClientModel(new Vector(clientList));
    }
    
/**
 * Matches by name, ignoring case. Entries in avlst need non-null names.
 */
public boolean isDuplicateClient(List avlst,ClientInfo newClient){
boolean duplicate = false;
for(int i=0;i < avlst.size();i++){
	ClientInfo avlstClient = (ClientInfo)avlst.get(i);
	if(avlstClient.clientName_.equalsIgnoreCase(newClient.clientName_)){
		duplicate = true;
		break;
	}
	else
		duplicate = false;
}

return duplicate ;
}

/**
 * Relies on equals/hashCode of the elements and does not keep any order.
 */
public Collection  Union( Collection c1, Collection c2 )
{
          // Create a new Set which contains all of the elements of c1.
          Set union = new HashSet( c1 );

     // Add all elements of c2 to the Set.
            union.addAll( new HashSet( c2 ) );
    
    return new ArrayList( union );
       }


    
    public Icon getSmallIcon (int rowIndex)
    {
   	   return null;
   }


  
    /**
     * Returns the live row list; changes to it bypass table events.
     */
    public synchronized ArrayList getVmMachineInfo()
    {
        return modelInfo;
    }

    /**
     * Replaces the rows without firing a table event.
     */
    public synchronized void setVmMachineInfo (ArrayList vmMachineInfo)
    {
        modelInfo = vmMachineInfo;
    }

    public static synchronized String[] getColumnNames()
    {
        return columnNames;
    }

    /**
     * Static, so this changes the columns of every instance.
     */
    public static synchronized void setColumnNames (String[] columnNames)
    {
        PolicyTableModel.columnNames = columnNames;
    }

   

    /**
     * The row object itself serves as its key.
     */
    public Object getRowKey(int row)
    {
        return modelInfo.get (row);
    }

    public Object getRowObject(int row) 
    {
        return modelInfo.get (row);
    }

    public String getColumnIdentifier(int columnIndex)
    {
        return columnNames[columnIndex];
    }

    public String getModelIdentifier () 
    {
        return MODEL_IDENTIFIER;
    }

   
    public Class getColumnClass(int col)
    {
        return super.getColumnClass(col); 
    }
}
