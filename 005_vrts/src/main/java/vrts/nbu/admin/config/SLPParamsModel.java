package vrts.nbu.admin.config;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import vrts.nbu.admin.icache.hostproperties.dto.SLPParameterInfo;

/**
 * Table model for SLP parameters: three columns (property, value, units), one SLPParameterInfo per
 * row. Only the value and units cells are editable.
 */
public class SLPParamsModel extends AbstractTableModel implements LocalizedConstants {

    public static final int TOTAL_PARAMS_COLUMNS = 3;
    public static final int PARAM_PROPERTY_COLUMN = 0;
    public static final int PARAM_VALUE_COLUMN = 1;
    public static final int PARAM_UNITS_COLUMN = 2;

    ArrayList<SLPParameterInfo> m_data = new ArrayList<SLPParameterInfo>();
    static String[] columns = new String[TOTAL_PARAMS_COLUMNS];


    /**
     * Static initializer to set the column names
     */
    static {
        columns[PARAM_PROPERTY_COLUMN] = CH_SLP_Property;
        columns[PARAM_VALUE_COLUMN] = CH_Value;
        columns[PARAM_UNITS_COLUMN] = CH_Units;
    }

    /**
     * Replaces the table data and notifies the table model listeners.
     */
    public void updateTableData(ArrayList<SLPParameterInfo> data) {
        // The caller's list is kept, not copied, so reset() later clears that same list.
        m_data = data;
        super.fireTableDataChanged();
    }

    /**
     * @return number of columns to be displayed in the table
     */
    public int getColumnCount() {
        return columns.length;
    }

    /**
     * @return number of rows to be displayed in the table
     */
    public int getRowCount() {
        return m_data.size();
    }

    /**
     * Returns the object in the particular cell.
     */
    public Object getValueAt(int row, int col) {
        SLPParameterInfo rowObj = m_data.get(row);
        switch (col) {
            case PARAM_PROPERTY_COLUMN:
                return rowObj.getName();
            
            case PARAM_VALUE_COLUMN:
                // type 1: boolean parameter
                if (rowObj.getType() == 1) {
                    // Booleans are stored as "1"/"0" strings; any value other than "1", null
                    // included, shows as No.
                    if ("1".equals(rowObj.getValue())) { //$NON-NLS-1$  
                        return vrts.shared.LocalizedConstants.LB_Yes;
                    } else {
                        return vrts.shared.LocalizedConstants.LB_No;
                    }
                } else {
                    return rowObj.getValue();
                }
            case PARAM_UNITS_COLUMN:
                return rowObj.getSelectedUnit();
            default:
                return null;
        }
    }
    
    
    public boolean isCellEditable(int row, int column)
    {
        if((column != PARAM_VALUE_COLUMN) && (column != PARAM_UNITS_COLUMN))
            return false;
        else
            return true;
    }

    // check the value and adjust accordingly
    public void setValueAt(Object value, int row, int col) {
        // An out-of-range row is ignored and no event is fired.
        if (row >= 0 && row < m_data.size())
        {
            SLPParameterInfo rowObj = m_data.get(row);
            if (col == PARAM_VALUE_COLUMN)
            {
                // parameter types: 0 numeric, 1 boolean, 2 time
                switch(rowObj.getType())
                {
                    case 0:
                    // Numeric entry is clamped by validParamValue; here a non-numeric string is
                    // not caught, so the parse exception reaches the caller.
                    rowObj.setValue("" + validParamValue(rowObj, (String) value)); //$NON-NLS-1$
                    break;
                
                    case 1:
                    // The editor is expected to hand back the localized Yes/No label; any other
                    // string stores "0".
                    if (((String) value).equals(vrts.shared.LocalizedConstants.LB_Yes))
                        rowObj.setValue("1"); //$NON-NLS-1$
                    else
                        rowObj.setValue("0"); //$NON-NLS-1$

                    break; 
                
                    case 2:
                    try{
                        // Parsed first so a bad entry goes to the catch instead of reaching
                        // validParamValue.
                        Long.parseLong((String) value);
                        rowObj.setValue("" + validParamValue(rowObj, (String) value)); //$NON-NLS-1$
                    }catch(Exception e){
                        // Stores getMinValue() converted to the selected unit.
                        rowObj.setValue("" + SLPParamConstants.convertBaseValueToUnit(
                                    rowObj.getMinValue(), rowObj.getSelectedUnit())); //$NON-NLS-1$
                    }
                    break;
                }
            }
            else if (col == PARAM_UNITS_COLUMN){
                // Changing the unit does not re-clamp the stored value.
                rowObj.setSelectedUnit((String) value);
            }
            fireTableCellUpdated(row, col);
        }
    }
    
    public void reset() {
        m_data.clear();
        fireTableDataChanged();
    }

    /**
     * @return name of the column title
     */
    public String getColumnName(int col) {
        return columns[col];
    }

    /**
     * @return object sitting in the particular row(here the row object is Parameter object)
     */
    public Object getRowObject(int row) {
        return m_data.get(row);
    }
    /**
     * @return a copy of the data set
     */
    public ArrayList<SLPParameterInfo> getModel() {

        // Shallow copy: a new list holding the same SLPParameterInfo objects, so edits through
        // them change the model's rows.
        ArrayList<SLPParameterInfo> list = new ArrayList<SLPParameterInfo>();
        if (m_data != null) {
            for (int i = 0; i < m_data.size(); i++) {
                list.add(m_data.get(i));
            }
        }
        return list;
    }
    
    /**
     * Parses the entry and clamps it to the min/max converted into the selected unit. If these
     * convert to 1 and 60, "90" gives 60 and "0" gives 1. A null or non-numeric value throws
     * NumberFormatException.
     */
    public long validParamValue(SLPParameterInfo info, String value)
    {
        long validValue = Long.parseLong(value);
        long minParamValueInUnit = SLPParamConstants.convertBaseValueToUnit(
                    info.getMinValue(),info.getSelectedUnit());
        long maxParamValueInUnit = SLPParamConstants.convertBaseValueToUnit(
                    info.getMaxValue(),info.getSelectedUnit());
        if(validValue > maxParamValueInUnit)
            validValue = maxParamValueInUnit;
        else if(validValue < minParamValueInUnit)
            validValue  = minParamValueInUnit;
        return validValue;
    }
    
} //SLP params model ends here
