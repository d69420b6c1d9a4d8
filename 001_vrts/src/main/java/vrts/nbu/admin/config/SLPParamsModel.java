/*
 * Swing table model that shows a list of SLP parameters in three columns: name, value and unit.
 * updateTableData swaps in the caller's list and fires a full refresh, reset empties that list,
 * and getModel hands back a new list holding the same row objects. Value edits are handled by
 * parameter type: types 0 and 2 are parsed and clamped to the row's minimum and maximum in its
 * selected unit, type 1 maps the Yes label to "1" and anything else to "0", and type 3 is stored
 * as given.
 */
package vrts.nbu.admin.config;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import vrts.nbu.admin.icache.hostproperties.dto.SLPParameterInfo;

public class SLPParamsModel extends AbstractTableModel implements
		LocalizedConstants {
	public static final int TOTAL_PARAMS_COLUMNS = 3;
	public static final int PARAM_PROPERTY_COLUMN = 0;
	public static final int PARAM_VALUE_COLUMN = 1;
	public static final int PARAM_UNITS_COLUMN = 2;

	/**
	 * After updateTableData this is the caller's own list, not a copy, so reset clears the
	 * caller's list too.
	 */
	ArrayList<SLPParameterInfo> m_data = new ArrayList<SLPParameterInfo>();
	static String[] columns = new String[TOTAL_PARAMS_COLUMNS];

	static {
		columns[PARAM_PROPERTY_COLUMN] = CH_SLP_Property;
		columns[PARAM_VALUE_COLUMN] = CH_Value;
		columns[PARAM_UNITS_COLUMN] = CH_Units;
	}

	public void updateTableData(ArrayList<SLPParameterInfo> data) {
		m_data = data;
		fireTableDataChanged();
	}

	public int getColumnCount() {
		return columns.length;
	}

	public int getRowCount() {
		return m_data.size();
	}

	public Object getValueAt(int row, int col) {
		SLPParameterInfo rowObj = (SLPParameterInfo) m_data.get(row);

		switch (col) {
		case PARAM_PROPERTY_COLUMN:
			return rowObj.getName();
		case PARAM_VALUE_COLUMN:
			// type 1 is a boolean parameter stored as "1"/"0"
			if (rowObj.getType() == 1) {
				// Any value other than "1", null included, shows as No.
				if ("1".equals(rowObj.getValue()))
					return vrts.shared.LocalizedConstants.LB_Yes;
				else
					return vrts.shared.LocalizedConstants.LB_No;
			} else {
				return rowObj.getValue();
			}
		case PARAM_UNITS_COLUMN:
			return rowObj.getSelectedUnit();
		}
		// Column indexes outside 0 to 2 yield null.
		return null;
	}

	public boolean isCellEditable(int row, int column) {
		if ((column == PARAM_VALUE_COLUMN) || (column == PARAM_UNITS_COLUMN)) {
			return true;
		}
		return false;
	}

	public void setValueAt(Object value, int row, int col) {
		// Out-of-range rows are ignored and fire no event.
		if (row < 0 || row >= m_data.size())
			return;

		SLPParameterInfo rowObj = (SLPParameterInfo) m_data.get(row);
		if (col == PARAM_VALUE_COLUMN) {
			switch (rowObj.getType()) {
			case 0:
				// Text that is not a whole number makes Long.parseLong throw out of setValueAt, so
				// the value is unchanged and no update event fires.
				rowObj.setValue("" + validParamValue(rowObj, (String) value));
				break;
			case 1:
				if (((String) value).equals(vrts.shared.LocalizedConstants.LB_Yes))
					rowObj.setValue("1");
				else
					rowObj.setValue("0");
				break;
			// For type 2, text that does not parse stores the minimum value in the selected unit. Text
			// that does parse is clamped like type 0.
			case 2:
				try {
					// The parse result is discarded; this call only tests whether the text is a
					// number.
					Long.parseLong((String) value);
				} catch (Exception e) {
					rowObj.setValue("" + SLPParamConstants.convertBaseValueToUnit(
							rowObj.getMinValue(), rowObj.getSelectedUnit()));
					break;
				}
				rowObj.setValue("" + validParamValue(rowObj, (String) value));
				break;
			case 3:
				rowObj.setValue((String) value);

				break;
			default:
				break;
			}
		} else if (col == PARAM_UNITS_COLUMN) {
			// Changing the unit does not re-clamp the stored value against the new unit's limits.
			rowObj.setSelectedUnit((String) value);
		}

		// This fires even when nothing changed, such as for unknown types.
		fireTableCellUpdated(row, col);
	}

	public void reset() {
		m_data.clear();
		fireTableDataChanged();
	}

	public String getColumnName(int col) {
		return columns[col];
	}

	public Object getRowObject(int row) {
		return ((Object) m_data.get(row));
	}

	public ArrayList<SLPParameterInfo> getModel() {
		ArrayList<SLPParameterInfo> list = new ArrayList<SLPParameterInfo>();
		if (m_data != null) {
			for (int i = 0; i < m_data.size(); i++) {
				list.add(m_data.get(i));
			}
		}

		return list;
	}

	/**
	 * Converts the base minimum and maximum into the selected unit, then clamps the parsed value.
	 * For example, with converted limits 1 and 100, "250" gives 100, "0" gives 1 and "50" stays
	 * 50.
	 */
	public long validParamValue(SLPParameterInfo info, String value) {
		long validValue = Long.parseLong(value);
		long minParamValueInUnit = SLPParamConstants.convertBaseValueToUnit(
				info.getMinValue(), info.getSelectedUnit());
		long maxParamValueInUnit = SLPParamConstants.convertBaseValueToUnit(
				info.getMaxValue(), info.getSelectedUnit());
		if (validValue > maxParamValueInUnit) {
			validValue = maxParamValueInUnit;
		} else if (validValue < minParamValueInUnit) {
			validValue = minParamValueInUnit;
		}
		return validValue;
	}
}
