/*
 * Builds a selection table for one kind of Oracle file object. The constructor's selType chooses
 * which prepared set of table models and titles goes to initAllComponents. Each set puts the
 * instance model under key 0 and a model for datafiles, tablespaces, dump areas or datafile copy
 * areas under key 2. When a row's selection changes, propogateChanges first copies the new state
 * to same-named rows under the row's tree node, then hands the row to the base class.
 */
package vrts.nbu.admin.policymgmt.common;

import java.util.HashMap;

import vrts.common.utilities.SelectableTableObject;
import vrts.nbu.LocalizedConstants;

public class OracleFilesSelectableTable extends 
		RowsHeaderSelectableTable {

	/**
	 * These maps are filled once in the static block, so every table built for the same selType
	 * shares the same model instances.
	 */
	private static HashMap<Integer,SelectableTableBaseModel> tableDatafileModelsMap = null;

	private static HashMap<Integer,SelectableTableBaseModel>tableTablespaceModelsMap = null;

	private static HashMap<Integer,SelectableTableBaseModel>tableDumpAreaModelsMap = null;
	
	private static HashMap<Integer,SelectableTableBaseModel>tableDFCopyAreaModelsMap = null;

	private static HashMap<Integer,String> titleDfMap = null;

	private static HashMap<Integer,String> titleTsMap = null;
	
	private static HashMap<Integer,String> titleDaMap = null;
	
	private static HashMap<Integer,String> titleDcMap = null;

	static {
		tableDatafileModelsMap = new HashMap<Integer,SelectableTableBaseModel> ();
		tableDatafileModelsMap.put(new Integer(0),
				new OracleInstanceSelectableTableModel());
		tableDatafileModelsMap.put(new Integer(2),
				new OracleDatafileAndDatabaseSelectableTableModel());
		
		titleDfMap = new HashMap<Integer,String> ();		
		titleDfMap.put(new Integer(0), LocalizedConstants.TR_Instances);
		titleDfMap.put(new Integer(2), LocalizedConstants.TR_Datafiles);

		tableTablespaceModelsMap = new HashMap<Integer,SelectableTableBaseModel> ();
		tableTablespaceModelsMap.put(new Integer(0),
				new OracleInstanceSelectableTableModel());
		tableTablespaceModelsMap.put(new Integer(2),
			    new OracleTablespaceAndDatabaseSelectableTableModel());
		
		titleTsMap = new HashMap<Integer,String> ();
		titleTsMap.put(new Integer(0), LocalizedConstants.TR_Instances);
		titleTsMap.put(new Integer(2), LocalizedConstants.TR_Tablespace);
		
		tableDumpAreaModelsMap = new HashMap<Integer,SelectableTableBaseModel> ();
		tableDumpAreaModelsMap.put(new Integer(0),
				new OracleInstanceSelectableTableModel());
		tableDumpAreaModelsMap.put(new Integer(2),
				new OracleDumpAreaDBSelectableTableModel());
		
		titleDaMap = new HashMap<Integer,String> ();		
		titleDaMap.put(new Integer(0), LocalizedConstants.TR_Instances);
		titleDaMap.put(new Integer(2), LocalizedConstants.TR_DumpArea);
		
		tableDFCopyAreaModelsMap = new HashMap<Integer,SelectableTableBaseModel> ();
		tableDFCopyAreaModelsMap.put(new Integer(0),
				new OracleInstanceSelectableTableModel());
		tableDFCopyAreaModelsMap.put(new Integer(2),
				new OracleDFCopyAreaSelectableTableModel());
		
		titleDcMap = new HashMap<Integer,String> ();		
		titleDcMap.put(new Integer(0), LocalizedConstants.TR_Instances);
		titleDcMap.put(new Integer(2), LocalizedConstants.TR_DFCopyArea);
		
	}

	public OracleFilesSelectableTable(int selType) {
		// Only selTypes 3, 2, 5 and 6 call initAllComponents; any other value leaves the table
		// without models. Only the copy-area set passes true as the last flag.
		if (selType == 3) { // datafiles
			initAllComponents(titleDfMap,tableDatafileModelsMap, true, false);
		} else if (selType == 2) { // tablespaces
			initAllComponents(titleTsMap,tableTablespaceModelsMap, true, false);
		} else if (selType == 5) { // dump areas
			initAllComponents(titleDaMap,tableDumpAreaModelsMap, true, false);
		} else if (selType == 6) { // datafile copy areas
			initAllComponents(titleDcMap,tableDFCopyAreaModelsMap, true, true);
		}
	}

	/**
	 * This method finds the SelectableTableObjects with the same name among the children
	 * of the object's group tree node and copies the selection state to them.
	 * Then it calls the parent class implementation of this method.
	 * @param sto
	 */
	protected void propogateChanges(SelectableTableObject sto)
	{    
        // The cast needs the row's tree node to be a GroupSelectableTreeNode; a null node or
        // another node type makes this throw.
        GroupSelectableTreeNode node = (GroupSelectableTreeNode)sto.getTreeNode();
        SelectableTableObject[] arr = node.getChildStoArray();
        for(int i=0; i<arr.length; i++)
        {
            // Names compare exactly, so each child with the same display name gets sto's state,
            // including sto itself if it is a child; a child with a null name throws here.
            if(arr[i].getDisplayName().equals(sto.getDisplayName()))
            {
            	arr[i].setSelectionState(sto.getSelectionState());
            }
        }
		// Called last, so the base handling runs after the same-named children already carry the
		// new state.
		super.propogateChanges(sto);		
	}
}
