/*
 * Supplies the rows of a three-column table with the name, old value and new value of each
 * attribute of one audit record. getValueAt reads each cell from the held attribute list. For
 * attributes typed as timestamps, it parses the value text with a fixed pattern and shows it in
 * the display format. Any value that cannot be parsed is shown as raw text. setData swaps the
 * whole list and tells listeners to redraw.
 */
package vrts.nbu.admin.audit.securityevents;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.Icon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.audit.LocalizedConstants;
import vrts.nbu.admin.icache.audit.dto.AuditAttributeTypeEnum;
import vrts.nbu.admin.icache.audit.dto.AuditRecordAttribute;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.ResourceTranslator;

public class AuditEventDetailsTableModel extends BaseInfoTableModel 
implements LocalizedConstants
{
	private static final long serialVersionUID = 1L;
	private ArrayList<AuditRecordAttribute> auditDetails = null;
	/**
	 * The pattern matches the text form in which timestamp values arrive. getValueAt uses this one
	 * instance for both value columns.
	 */
	private SimpleDateFormat formatter= new SimpleDateFormat ("MM/dd/yy HH:mm:ss"); 
	
	private static final int COL_ID_Attribute = 0;
	private static final int COL_ID_OldValue = 1;
	private static final int COL_ID_NewValue = 2;
	
	public static final String EMPTY_STRING = "";
	// attribute values may also arrive as the literal string "null"
	public static final String NULL_STRING =  "null";

	
	/**
	 * Each id equals its column index, 0 to 2, because getValueAt switches on the column index
	 * against these ids. Keep this array, columnHeaders and the switch in the same order.
	 */
	private int[] columnIDs = {
            COL_ID_Attribute,
            COL_ID_OldValue,
            COL_ID_NewValue
        };
	
	private String[] columnHeaders = {
			CH_Attribute, 
			CH_Old_Value,
			CH_New_Value
    };
	
	public AuditEventDetailsTableModel()
	{
		auditDetails = new ArrayList<AuditRecordAttribute>();		
	}
	
	public AuditEventDetailsTableModel(
			ArrayList<AuditRecordAttribute> auditEventDetails)
	{
		setData(auditEventDetails);
	}
	
	/**
	 * The model takes the given list as its own. The previous list is cleared in place before it
	 * is replaced, and then listeners are told to redraw.
	 */
	public void setData(ArrayList<AuditRecordAttribute> data)
	{
		if (auditDetails != null)
			auditDetails.clear();
		auditDetails = data;
		fireTableDataChanged();
	}
	
	public Object getRowKey(int row)
    {
        return Integer.valueOf(auditDetails.size());
    }
	
	@Override
	public Object getRowObject(int row)
    {
        return auditDetails.get(row);
    }
	
	public String getModelIdentifier()
    {
        return AuditEventDetailsTableModel.class.getName();
    }
	
	 public String getColumnIdentifier(int columnIndex)
	    {
	        return String.valueOf(columnIDs[columnIndex]);
	    }
	
	@Override
	public int getRowCount() {
		// A null list counts as zero rows.
		return auditDetails!=null?auditDetails.size():0;
	}

	@Override
	public int getColumnCount() {
		return columnIDs.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) 
	{
	    if(auditDetails.isEmpty()){
	        return null;
	    }
		
		Object value = null;
		AuditRecordAttribute rowObj = auditDetails.get(rowIndex);
		switch (columnIndex) {
		case COL_ID_Attribute:
			value = rowObj.getAttributeName();
			break;
		case COL_ID_OldValue:
			// Only timestamp-typed attributes with a real value are reformatted. A null value, an
			// empty one, or "null" in any letter case keeps its raw text. A successful parse
			// breaks out of the switch with the formatted date. A ParseException falls through to
			// the raw value below.
			if(isTimeStampField(rowObj) && null != rowObj.getOldValueDisplayString()
					&& !NULL_STRING.equalsIgnoreCase(rowObj.getOldValueDisplayString()) 
					&& !EMPTY_STRING.equals(rowObj.getOldValueDisplayString()))
			{
				try
				{
					value = ResourceTranslator.formatDateTime(formatter.parse(rowObj.getOldValueDisplayString()));
					break;
				}
				catch (ParseException e)
				{
					Debug.println("COL_ID_OldValue date parse exception: "+e);
				}
			}
			// not a timestamp or unparseable: show the raw value
			value = rowObj.getOldValueDisplayString();
			break;
		case COL_ID_NewValue:
			if(isTimeStampField(rowObj) && null != rowObj.getNewValueDisplayString() 
					&& !NULL_STRING.equalsIgnoreCase(rowObj.getNewValueDisplayString())
					&& !EMPTY_STRING.equals(rowObj.getNewValueDisplayString()))
			{
				try
				{
					value = ResourceTranslator.formatDateTime(formatter.parse(rowObj.getNewValueDisplayString()));
					break;
				}
				catch (ParseException e)
				{
					Debug.println("COL_ID_NewValue date parse exception: "+e);
				}
		    }
			value = rowObj.getNewValueDisplayString();
			break;
		default:
			value = null;
		}
		return value;
	}
	
	
	private boolean isTimeStampField(AuditRecordAttribute rowObj)
	{
		// Compares the attribute's numeric type id with the TIMESTAMP enum's value.
		return rowObj.getTypeId().intValue() == AuditAttributeTypeEnum.TIMESTAMP.getValue();
	}
	
	@Override
	public String getColumnName(int column) {
		 return columnHeaders[column];
	}

	public Icon getSmallIcon(int rowIndex) {
		return null;
	}

	public Icon getLargeIcon(int rowIndex) {
		return null;
	}
}
