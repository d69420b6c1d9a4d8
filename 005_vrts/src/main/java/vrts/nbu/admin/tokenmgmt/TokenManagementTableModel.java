package vrts.nbu.admin.tokenmgmt;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.JVTable;
import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.common.swing.table.TimeCell;
import vrts.nbu.admin.icache.token.dto.TokenInfo;
import vrts.shared.utilities.Debug;

/*
 * Model class for the table displaying Token Information
 */
public class TokenManagementTableModel  extends AbstractTableModel
	implements LocalizedConstants, VMultiViewIconModel, VMultiViewModel
{
	
    private static final long serialVersionUID = 1L;
	
	/**
	 * The order here is the column order. Position n must match COL_ index n below, and
	 * getValueAt, getColumnClass and getColumnIdentifier all use the same indices.
	 */
	private static String columnNames[] = {
		CH_TOKEN_STATE,
		CH_Token_Name,
		CH_Token_Type,
		CH_Max_Uses,
		CH_Uses_Remaining,
		CH_Activation_time,
		CH_Expiration_Date,
		CH_UUID,
		CH_TIME_REMAINING_UTIL_EXPIRY
	};
	
	//List containing the Tokens shown in the table
	protected ArrayList<TokenInfo> vecTokens;
	
	//String for JVTable Support
    public static final String TOKEN_MANAGEMENT_TABLE_MODEL_IDENTIFIER = "TokenManagementTableModel";
    /**
     * getColumnIdentifier returns these strings, and each must stay unique to its column.
     */
    public static final String COL_IDF_Token_Name = "TokenNameCol";
    public static final String COL_IDF_Token_Type = "TokenTypeCol";
    public static final String COL_IDF_Max_Uses = "MaxUsesCol";
    public static final String COL_IDF_Uses_Remaining = "UsesRemainingCol";
    public static final String COL_IDF_Activation_Time = "ActivationTimeCol";
    public static final String COL_IDF_Expiration_Time = "ExpirationTimeCol";
    private static final String COL_IDF_HOST_ID = "HOSTIDCol";
    private static final String COL_IDF_TOKEN_STATE = "TokenState";
    private static final String COL_IDF_TIME_REMAINING_UNTIL_EXPIRY = "TimeRemainingUntilExpiry";
    
    //Column Indices
    private static final int COL_TOKEN_STATE = 0;
    private static final int COL_Token_Name = 1;
    private static final int COL_Token_Type = 2;
    private static final int COL_Max_Uses = 3;
    private static final int COL_Uses_Remaining = 4;
    private static final int COL_Activation_Time = 5;
    private static final int COL_Expiration_Time = 6;
    private static final int COL_HOST_ID  = 7;
    private static final int COL_TIME_REMAINING_UNTIL_EXPIRY  = 8;
    
    /**
     * saveRowSelections fills these and restoreRowSelections reads them. The hash is reset to null
     * after each restore so a stale selection is not applied twice.
     */
    private int[] selectedRows = null;
    private HashMap<?, ?> selectedRowsHash = null;
    private JVTable jTable = null;
   
    //Token state
    public static final int TOKEN_STATE_NOT_VALID = 0; // the token is either expired or out of usage
    /**
     * getValueAt and getSmallIcon test only for TOKEN_STATE_VALID, so any other value, not just 0,
     * shows as not valid.
     */
    public static final int TOKEN_STATE_VALID = 1;	// the token is still valid


    /* Constructor. Initializes the token list */
	public TokenManagementTableModel() {
        vecTokens = new ArrayList<TokenInfo>();
	}
	
	
	/**
	 * Removes all the elements in the table
	 */
	public void clearTableData() {
        vecTokens.clear();
        fireTableDataChanged();		
	}
	
	/**
	 * Set the Table which uses this ModelClass
	 * @param aTable
	 */
	public void setTable(JVTable aTable) {
	    // Without a table, saveRowSelections and restoreRowSelections do nothing, and selection is
	    // not kept across updates.
	    jTable = aTable;
	}
	
    /**
     * Removes the Token Record that is present at the passed index
     * @param modelIndex
     */
	public void removeRow(int modelIndex) {
        // The selection is saved before the removal, while row indexes still refer to the old
        // list.
        saveRowSelections();		
        vecTokens.remove(modelIndex);
        fireTableRowsDeleted(modelIndex, modelIndex);
	}
	
		
	// ---------------------------------------------------------------------------
	// TableModel interface methods
	// ---------------------------------------------------------------------------
	public Object getRowObject(int row)
	{
		// This throws IndexOutOfBoundsException for a row outside 0..size-1.
		Object aToken=vecTokens.get(row);
		return aToken;
	}
	

	public int getRowCount()
	{
	    return vecTokens.size();
	}
	

	public Object getValueAt(int row, int col)
	{
	    TokenInfo token =  vecTokens.get(row);

	    switch(col) {
	    	case COL_TOKEN_STATE: {
	    		if (token.getTokenState() == TOKEN_STATE_VALID) {
	    			return LB_TOKEN_STATE_VALID;
	    		} else {
	    			return LB_TOKEN_STATE_NOT_VALID;
	    		}
	    	}
	        case COL_Token_Name:
	            return token.getTokenName();
	            
	        case COL_Token_Type:
	        	return token.getTokenType();
	            
	        case COL_Max_Uses:
	            return token.getAllowedCount();
	            
	        case COL_Uses_Remaining:
	        	// Remaining uses are allowed minus used. For example, 10 allowed and 3 used give
	        	// 7. getColumnClass reports Integer for this column.
	        	return (token.getAllowedCount()-token.getUsedCount());
	            
	        case COL_Activation_Time:
	            // Token times are passed to Date as milliseconds since the epoch.
	            return new TimeCell(new Date(token.getTokenActivationTime()));

	        case COL_Expiration_Time:
	            return new TimeCell(new Date(token.getTokenExpirationTime()));
	            
	        case COL_HOST_ID:
	            return token.getHostId();
	            
	        case COL_TIME_REMAINING_UNTIL_EXPIRY:
	        	return token.getTimeRemainingUntilExpiry();
	                
	        default:
	            // Columns outside 0..8 give null here, while getColumnName throws for them.
	            return null;
	    }
	}
	

	public int getColumnCount()
	{
		Debug.print("TokenManagementTableModel::getColumnCount() "+columnNames.length);
		return columnNames.length;
	}
	

	public String getColumnName(int num) {
		Debug.print("TokenManagementTableModel::getColumnName() "+columnNames[num]);
		return columnNames[num];
	}
	
	public Class<?> getColumnClass(int col) {
		  switch(col) {
		  	case COL_TOKEN_STATE:
		  	case COL_Token_Name:
		  	case COL_Token_Type:
		  	case COL_HOST_ID:
		  		return String.class;
		  	case COL_Max_Uses:     
		  	case COL_Uses_Remaining: 
                return Integer.class;
                 
		  	case COL_Activation_Time:
		  	case COL_Expiration_Time:
            case COL_TIME_REMAINING_UNTIL_EXPIRY: 	
                return TimeCell.class;
                
		    default:
		        return Object.class;
		    }
		  
	  }
	
	public boolean isCellEditable(int r, int c)
	{
		// All cells are read-only.
		return false;
	}
	
	 /**
     * This Method shall return the icon associated with the token. This is intend to give an
     * easy visual cue to the Token Status. The token record icon indicates a valid
     * token and the Expired Token icon indicates a token which is no longer valid.
     *
     * @param rowIndex
     * @return ImageIcon associated with the Token record in the table
     */
    public Icon getSmallIcon(int rowIndex) {
    	TokenInfo tokenInfo = vecTokens.get(rowIndex);
    	// This is the same test as the state column, so the icon and the state text always agree.
    	if(tokenInfo.getTokenState() == TOKEN_STATE_VALID) {
    		return new ImageIcon(URL_GF_Token_Management_Record_Icon);
    	} else {
    		return new ImageIcon(URL_GF_Token_Mgmt_Expired_Icon);    		
    	}
    }
	
	public Icon getLargeIcon ( int row )
    {
        return null;
    }
	
    public Object getRowKey(int row)
    {
        // The row key is the TokenInfo itself. After a reload, restoring a selection therefore
        // depends on how TokenInfo objects compare.
        return getRowObject( row );
    }
    
    public String getColumnIdentifier( int modelIndex )
    {
        switch(modelIndex)
        {
        	case COL_TOKEN_STATE:
        		return COL_IDF_TOKEN_STATE;
                
            case COL_Token_Name:
                return COL_IDF_Token_Name;
            
            case COL_Token_Type:
            	return COL_IDF_Token_Type;
            
            case COL_Max_Uses:
                return COL_IDF_Max_Uses;
                
            case COL_Uses_Remaining:
            	return COL_IDF_Uses_Remaining;
            
            case COL_Activation_Time:
                return COL_IDF_Activation_Time;

            case COL_Expiration_Time:
                return COL_IDF_Expiration_Time;
                
            case COL_HOST_ID:
                return COL_IDF_HOST_ID;
                
            case COL_TIME_REMAINING_UNTIL_EXPIRY:
            	return COL_IDF_TIME_REMAINING_UNTIL_EXPIRY;
                    
            default:
                return null;
        }
    }
    
    public String getModelIdentifier()
    {
        return TOKEN_MANAGEMENT_TABLE_MODEL_IDENTIFIER;
    }
    
    
    /**
     * Updates the model when a fresh Token Records List is received.
     *
     * @param newList
     */
    public void updateModel(List<TokenInfo> newList) {
        // Save the selected rows
        saveRowSelections();
        
        // The list is rebuilt from the caller's elements rather than kept, so later changes to
        // newList do not alter the rows. A null list leaves the table empty.
        vecTokens.clear();
        
        if (newList != null) {
            for (int i = 0; i < newList.size(); i++) {
                vecTokens.add(newList.get(i));
            }
        }
        fireTableDataChanged();
        // fireTableDataChanged makes JTable clear its selection, so the saved selection is
        // restored only after the event.
        restoreRowSelections();
    }

    /**
     * Adds a new row to the table model
     *
     * @param aToken
     */
    public void addToken(TokenInfo aToken) {
        // Save the selected rows
        saveRowSelections();
        vecTokens.add(aToken);
        fireTableDataChanged(); // This will take care of the notification aspect
        restoreRowSelections();
    }

    /**
     * Saves the selected rows in a Hash so that the selection can be
     * restored after the model data changes
     */
    private void saveRowSelections() {
        if (jTable != null) {
        	selectedRows = jTable.getSelectedRows();
            // The hash is taken only when at least one row is selected. Otherwise it is cleared so
            // nothing is restored.
            if (selectedRows != null && selectedRows.length > 0) {
            	selectedRowsHash = jTable.getSelectedRowObjectHash();
            } else {
        	    selectedRowsHash = null;
            }
        }
    }
    /**
     * Restores the selected rows saved by saveRowSelections
     */
    private void restoreRowSelections() {
        if (jTable != null && selectedRowsHash != null) {
            jTable.setSelectedRowsFromHash(selectedRowsHash);
            selectedRowsHash = null;
        }
    }

}
