/*
 * Table model over a Vector of ZfsUserDefinedProperty objects, with the name in column 0 and the
 * value in column 1. Edits change the property objects in place, and only the value column accepts
 * them, only when data is present and the model is not read-only. Besides the Swing methods, it
 * supplies fixed column and model identifiers and uses each property's name as the row key.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableModel;

public class ZfsUserDefinedPropertiesTableModel extends AbstractTableModel 
    implements LocalizedConstants,
               VTableModel,
               VTableEnhancedModel
{
    private static final int COL_PROPERTY_NAME = 0;
    private static final int COL_PROPERTY_VALUE = 1;
    
    /**
     * Fixed identifier returned by getModelIdentifier(), separate from the localized column
     * headers.
     */
    private static final String MODEL_IDENTIFIER = "ZfsUserDefinedProperties";
    
    /**
     * Fixed column identifiers indexed by column number; COLUMN_NAMES below holds the localized
     * headers in the same order.
     */
    private static final String COLUMN_IDENTIFIERS[] =
    {
        "PropertyName",
        "PropertyValue"
    };

    private static final String COLUMN_NAMES[] =
    {
        CH_ZFS_USERDEFINED_PROPERTY_NAME,
        CH_ZFS_USERDEFINED_PROPERTY_VALUE
    };

    /**
     * Shared with the caller that passed it in; edits change these property objects directly.
     */
    Vector properties = null;
    private boolean readOnly = false;

    public void setData(Vector properties) {
        this.properties = properties;
        
        fireTableDataChanged();
    }

    public Vector getData() {
    	return properties;
    }
    
    public int getColumnCount ()
    {
        return COLUMN_NAMES.length;
    }

    public int getRowCount ()
    {
        // Before setData is called, or after it is called with null, the table shows zero rows.
        if (properties == null)  return 0;
        
        return properties.size();
    }

    public Object getValueAt (int rowIndex, int columnIndex)
    {
        switch (columnIndex) 
        {
            case COL_PROPERTY_NAME:
                return ((ZfsUserDefinedProperty)properties.get(rowIndex)).getName();

            case COL_PROPERTY_VALUE:
                return ((ZfsUserDefinedProperty)properties.get(rowIndex)).getValue();

            // Any column other than name or value yields null.
            default:
                break;
        }
        return null;
    }
    
    public void setValueAt (Object value, int row, int col)
    {
        // A null value is ignored and so are writes to the name column, but the update event still
        // fires for that cell.
        if (col == COL_PROPERTY_VALUE && value != null) { 
            ((ZfsUserDefinedProperty)properties.get(row)).setValue(value.toString());
        }
        fireTableCellUpdated(row, col);
    }

    public String getColumnIdentifier (int columnIndex)
    {
        return COLUMN_IDENTIFIERS[columnIndex];
    }

    public String getModelIdentifier ()
    {
        return MODEL_IDENTIFIER;
    }

    public Object getRowKey (int row)
    {
        // The property name serves as the row key, so two properties with the same name give equal
        // keys.
        return getValueAt(row, COL_PROPERTY_NAME);
    }

    public Object getRowObject (int row)
    {
        // Returns null when there is no data or the row is past the end, where getValueAt would
        // throw instead.
        if ((properties != null) && (properties.size() > row)) 
        {
            return properties.get(row);
        }

        return null;
    }
    

    public String getColumnName(
        int column
    )
    {
        return COLUMN_NAMES[column];
    }
    
    /**
     * Read by isCellEditable here and by the panel's renderer to grey out values.
     */
    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /*
     * Only the value of the user defined property is cellEditable.
     * @see javax.swing.table.TableModel#isCellEditable(int, int)
     */
    public boolean isCellEditable(int row, int col) {
        // Editing needs all three conditions: the value column, loaded data and readOnly false;
        // the name column is never editable.
        if (col == COL_PROPERTY_VALUE && properties != null && (! readOnly)) {
            return true;
        }
        return false;
    }
}
