/*
 * A single TableCellEditor serves both the value column (1) and the unit column (2) of the SLP
 * parameter table. getTableCellEditorComponent records the row's data type, the column and the
 * unit type, then returns a spinner, yes/no combo, text field or unit combo. getCellEditorValue
 * reads back from whichever widget those recorded fields select, so it is only meaningful after a
 * getTableCellEditorComponent call. The spinner is rebuilt for every edit so it gets that row's
 * bounds; the other widgets are created once and reused. Stopping or cancelling notifies the
 * registered listeners, which is how JTable learns to commit or discard the edit.
 */
package vrts.nbu.admin.config;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;
import javax.swing.table.TableCellEditor;

import vrts.common.swing.JVNumberSpinner;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.admin.icache.hostproperties.dto.SLPParameterInfo;

// Table cell editor for SLP parameter values and their units
public class SLPParamsCellEditor implements TableCellEditor {
	
	//Editor fields 
	private JTextField editField = null;
	private LightComboBox booleanComboBox = null;
	private LightComboBox sizeUnitComboBox = null;
	private LightComboBox timeUnitComboBox = null;
	private JVNumberSpinner integerNumberSpinner = null;
	
	private EventListenerList listenerList = new EventListenerList();
	/**
	 * Created on first notification and reused after that, since its only content is this editor
	 * as source.
	 */
	private ChangeEvent changeEvent = null;
	/**
	 * Set by the last getTableCellEditorComponent call and read by getCellEditorValue.
	 */
	private int dataType;
	private int editColumn;
	private int unitType;

	public SLPParamsCellEditor() { }	
	
	public void addCellEditorListener(CellEditorListener l) {
        listenerList.add(CellEditorListener.class, l);
    }
    public void cancelCellEditing() {
		// Notify all listeners that have registered interest for
		// notification on this event type.  The event instance 
		// is lazily created using the parameters passed into 
		// the fire method.
		
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length-2; i>=0; i-=2) {
             if (listeners[i]==CellEditorListener.class) {
				if (changeEvent == null) 
					changeEvent = new ChangeEvent(this);
                ((CellEditorListener)listeners[i+1]).editingCanceled(changeEvent);
            }          
        }		
    }
    /**
     * Integer rows validate the spinner text first, so a value such as "25" is returned as a
     * string. Any other column or data type gives null.
     */
    public Object getCellEditorValue() {
    	if (editColumn == 1){
    		// data types: 0 integer, 1 boolean, 2 and 3 text
    		switch (dataType) {
    			case 0:
    				integerNumberSpinner.validateDisplayedText();
    				return integerNumberSpinner.getNumber().toString();
    			case 1:		
    				return booleanComboBox.getSelectedItem();
    			case 2:
    			case 3:
    				return editField.getText();
   			}
		} else if (editColumn == 2) {
			// unit types: 1 time, 2 size
    	   	if (unitType == 2) {
    			return sizeUnitComboBox.getSelectedItem();
			} else {
				return timeUnitComboBox.getSelectedItem();
			}
		}
		return null;
    }
    public boolean isCellEditable(EventObject anEvent) {
		return true;
	}
        
	public void removeCellEditorListener(CellEditorListener l) {
        listenerList.remove(CellEditorListener.class, l);
    }
    public boolean shouldSelectCell(EventObject anEvent) {
		return true;
    }
	
    /**
     * Returns true on every call, so JTable never keeps the editor open because of a refused stop.
     */
    public boolean stopCellEditing() {
		// Notify all listeners that have registered interest for
		// notification on this event type.  The event instance 
		// is lazily created using the parameters passed into 
		// the fire method.
		
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length-2; i>=0; i-=2) {
             if (listeners[i]==CellEditorListener.class) {
				if (changeEvent == null) 
					changeEvent = new ChangeEvent(this);
                ((CellEditorListener)listeners[i+1]).editingStopped(changeEvent);
            }          
        }	
		return true;
	}
    public Component getTableCellEditorComponent(JTable table, 
												Object value,
												boolean isSelected,
												int row,
												int column)
	{
		// Requires the table's model to be an SLPParamsModel; any other model throws
		// ClassCastException.
		SLPParameterInfo rowObj = (SLPParameterInfo)((SLPParamsModel) table.getModel()).getRowObject(row);		
		dataType = rowObj.getType();
		editColumn = column;
		unitType = rowObj.getUnitType();
		
		if (column == 1) {
			switch (dataType) {
				// A null or empty value starts the spinner at 0; text that is not an integer makes
				// new Integer throw NumberFormatException.
				case 0: 
					String dataValue = ((String)value);
					integerNumberSpinner = new JVNumberSpinner();
					integerNumberSpinner.setStepSize(new Integer(1));
					setMinMaxOnSpinner(integerNumberSpinner, rowObj);
					
					integerNumberSpinner.setEditable(true);
					integerNumberSpinner.setTableCellEditor(this);
					if (dataValue == null || "".equals(dataValue)) {
						dataValue = "0";
					}
					integerNumberSpinner.setValue(new Integer (dataValue));
					
					return integerNumberSpinner;
				case 1: 
					// Built on first use, then only its selection is updated.
					if (booleanComboBox == null) {
						booleanComboBox = new LightComboBox ();
						booleanComboBox.addItem(vrts.shared.LocalizedConstants.LB_Yes);
						booleanComboBox.addItem(vrts.shared.LocalizedConstants.LB_No);						
				}	
					booleanComboBox.setSelectedItem((String)value);
					return booleanComboBox;
			
				case 2:				
				case 3: {
					if (editField == null) {
						editField = new JTextField("");
					}
					editField.setText(value != null ? (String)value : "");
					return editField;
				}
			}
		} else if (column == 2) {
			// Unit type 2 uses the size list and 1 uses the time list; any other unit type gets no
			// editor component (null).
			switch (rowObj.getUnitType()) {
				case 2: {		
					if (sizeUnitComboBox == null) {
						sizeUnitComboBox = new LightComboBox (SLPParamConstants.size_units);					
    				}						
					sizeUnitComboBox.setSelectedItem(rowObj.getSelectedUnit());
					return sizeUnitComboBox;
				}
				case 1: {
					if (timeUnitComboBox == null) {
						timeUnitComboBox = new LightComboBox (SLPParamConstants.time_units);
    				}	
					timeUnitComboBox.setSelectedItem(rowObj.getSelectedUnit());
					return timeUnitComboBox;
				}
			}
		}		
		return null;
	}
	/**
	 * Clamps the parsed value to the row's bounds in its selected unit. For example, with bounds
	 * 1..100, "250" gives 100, "0" gives 1 and "50" stays 50. Non-numeric text throws
	 * NumberFormatException.
	 */
	public long validParamValue (SLPParameterInfo info, String value) {
		long validValue = Long.parseLong (value);				
		long minParamValueInUnit = SLPParamConstants.convertBaseValueToUnit (info.getMinValue (), info.getSelectedUnit ());
		long maxParamValueInUnit = SLPParamConstants.convertBaseValueToUnit (info.getMaxValue (), info.getSelectedUnit ());
		if (validValue > maxParamValueInUnit) {
			validValue = maxParamValueInUnit;				
		} else if (validValue < minParamValueInUnit) {
			validValue = minParamValueInUnit;				
		}	
		return validValue;
	}
	
	/**
	 * Converts the base-unit bounds into the row's selected unit so the spinner limits match the
	 * unit shown beside the value.
	 */
	public void setMinMaxOnSpinner (JVNumberSpinner spinner, SLPParameterInfo info) {
		Long minParamValueInUnit = SLPParamConstants.convertBaseValueToUnit(info.getMinValue(), info.getSelectedUnit());
		Long maxParamValueInUnit = SLPParamConstants.convertBaseValueToUnit(info.getMaxValue(), info.getSelectedUnit());
		
		spinner.setMinimumValue(minParamValueInUnit.intValue());
		spinner.setMaximumValue(maxParamValueInUnit.intValue());		
	}
}
