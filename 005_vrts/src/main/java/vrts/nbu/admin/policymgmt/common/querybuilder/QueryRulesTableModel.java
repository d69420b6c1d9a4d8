/*
 * Backs a one-column Swing table of query rules, keeping QueryRuleObject rows in an ArrayList and
 * showing each as its trimmed connector, a space and its expression. The public methods that
 * change the list end with fireTableDataChanged, so attached tables repaint; the private addRow
 * and removeRow fire nothing and rely on their callers.
 */
package vrts.nbu.admin.policymgmt.common.querybuilder;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewModel;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * This class contains the table information about the query rules
 * selected by the user in the query builder.
 */
public class QueryRulesTableModel extends AbstractTableModel implements VMultiViewModel {

    /**
     * Identifier of column 0, returned through COLUMN_IDENTIFIERS.
     */
    private static String CH_QUERY_COLUMN_ID = "1";
    
    private static final String[] COLUMN_NAMES = 
    {
        LocalizedString.QUERYBUILDER_TESTQUERY_QUERY_LABEL
    };
    
    final private static String TABLE_MODEL_IDENTIFIER = "URIRulesTableModel";
    private static final String[] COLUMN_IDENTIFIERS= {CH_QUERY_COLUMN_ID};
    
    private ArrayList queryList= null;

    public QueryRulesTableModel() {
    	queryList = new ArrayList(10);
    }// end of constructor
    
    /**
     * Copies the elements into a new list rather than keeping the given one, skipping nulls. Any
     * element that is not a QueryRuleObject makes toArray throw ArrayStoreException.
     */
    public QueryRulesTableModel( ArrayList queryList ) {
    	updateModel( queryList );
    }// end of constructor
 
    /**
     * The key is the displayed text, so two rules with the same connector and expression share a
     * key.
     */
    public Object getRowKey(int row) {
        return getValueAt(row,0);
    }

    public String getColumnIdentifier(int columnIndex)
    {
        // Only index 0 exists; any other index throws ArrayIndexOutOfBoundsException.
        return COLUMN_IDENTIFIERS[columnIndex];
    }
    
    public String getModelIdentifier()
    {
        return (TABLE_MODEL_IDENTIFIER);
    }
    
    public int getColumnCount() {
		return COLUMN_NAMES.length;
    }

    public String getColumnName(int col) {
        return COLUMN_NAMES[col];
    }

    public Class getColumnClass(int column) {
        switch(column){
        case 0:
            return String.class;
        }
        return String.class;
    }

    public int getRowCount() {
    	if(queryList != null)
    		return queryList.size();
    	else
    		return 0;
    }

    /**
     * Returns null for a row past the end instead of throwing; a negative row still throws from
     * get.
     */
    public Object getRowObject( int row ) {
    	
    	if( (queryList != null) && (queryList.size() > row) )
    		return queryList.get(row);
    	else
    		return null;	
    }
    
    public Object getValueAt(int rowIndex, int columnIndex) {
    	// For example, connector " AND " and expression "x=1" display as "AND x=1". A null or
    	// blank connector shows only the expression.
    	QueryRuleObject rowInfo = (QueryRuleObject)queryList.get(rowIndex);
    	
        switch(columnIndex){
        case 0:
            StringBuffer buff = new StringBuffer();
            if (null != rowInfo.getConnector()){ 
                buff.append(rowInfo.getConnector().trim());
                if(!rowInfo.getConnector().trim().equalsIgnoreCase("")){
                    buff.append(" ");
                }
            }
            buff.append(rowInfo.getExpression());
            return buff.toString();
        }
        return "";
      }

    /**
     * Clears the list, then refills it through addRows, which fires the single change event.
     */
    public void updateModel( ArrayList list ) {

    	if( queryList == null )
    		queryList = new ArrayList();
    	
    	queryList.clear();
    	addRows( (QueryRuleObject[])list.toArray( new QueryRuleObject[0] ) );
    }
    
    /**
     * Adds rows to the list.
     * @param uris
     */
    public void addRows(QueryRuleObject[] uris)
    {
        // Skips null entries and fires one event for the whole batch, not one per row.
        for (int i = 0; i < uris.length; i++)
        {
            if (uris[i] != null)
                addRow(uris[i]);
        }
        fireTableDataChanged();
    }
    
    /**
     * Removes rows from the list.
     * @param uris
     */
    public void removeRows(QueryRuleObject[] uris)
    {    
        // ArrayList.remove(Object) drops only the first element equal to each rule.
        for (int i = 0; i < uris.length; i++)
        {
            if (uris[i] != null)
                removeRow(uris[i]);
        }
        
        fireTableDataChanged();
    }

    /**
     * Adds a rule to the list.
     * @param uri
     */
    private void addRow(QueryRuleObject uri)
    {
        queryList.add(uri);
    }

    /**
     * Removes a rule from the list.
     * @param uri
     */
    private void removeRow(QueryRuleObject uri)
    {
        queryList.remove(uri);
    }
    
    /**
     * Puts a copy of the given object at the given row index,
     * replacing the rule that was there.
     * @param rowIndex
     * @param obj
     */
    public void updateRowAtIndex(int rowIndex, QueryRuleObject obj){
        
        // Stores a copy of the five fields, so later changes to obj do not alter the row. A
        // rowIndex equal to the size appends, and a larger one makes add throw
        // IndexOutOfBoundsException.
        QueryRuleObject obj1 = new QueryRuleObject();
        obj1.setConnector(obj.getConnector());
        obj1.setField(obj.getField());
        obj1.setOperator(obj.getOperator());
        obj1.setValue(obj.getValue());
        obj1.setExpression(obj.getExpression());
        
        if (rowIndex < queryList.size())
            queryList.remove(rowIndex);
        
        queryList.add(rowIndex, obj1);
        fireTableDataChanged();  
        
    }
    
    /**
     * Returns the list of query rules.
     */
    public ArrayList getData(){
    	// Returns the live list; changes made through it fire no table event.
    	return this.queryList;
    }
}
