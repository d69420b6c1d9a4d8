/*
 * Table model that shows live P2V restore tasks and finished task logs side by side. updateModel
 * merges both lists into the rows and keeps the Bmr object, whose VMware profile options are
 * needed to fill the virtual-server and convert-host columns. getValueAt, getSmallIcon and the
 * column helpers branch on each row's runtime type, because the two row classes share no common
 * type here. Column identifiers and the model identifier are the keys under which sort order and
 * column order are stored in user preferences.
 */
package vrts.nbu.admin.bmr;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.P2VRestoreTask;
import vrts.nbu.admin.bmr.db.P2VRestoreTaskLog;
import vrts.nbu.admin.bmr.db.VE_TYPE;
import vrts.nbu.admin.bmr.db.VmwareProfileOptions;

public class B2VRestoreTaskTableModel extends BMRBaseTableModel {

	private static final String[] s_columnNames = { CH_Client, CH_Configuration, CH_VirtualServer, CH_VirtualServerType,
			Vsphere_proxyServerNLabel, CH_State, CH_VM_NAME, CH_Operation, CH_Status, CH_StartTime, CH_EndTime };

	public static final int COL_CLIENT = 0;
	public static final int COL_CONFIG = 1;
	public static final int COL_VIRTAUL_SERVER = 2;
	public static final int COL_VIRTAUL_SERVER_TYPE = 3;
	public static final int COL_IMAGE_CONVERT_HOST = 4;
	private static final int COL_STATE = 5;
	private static final int COL_VM_NAME = 6;
	private static final int COL_OPER = 7;
	private static final int COL_STATUS = 8;
	private static final int COL_START_TIME = 9;
	private static final int COL_END_TIME = 10;

	private static final String COL_IDF_CLIENT = "B2VRT_ClientName";
	private static final String COL_IDF_CONFIG = "B2VRT_ConfigName";
	private static final String COL_IDF_VIRTAUL_SERVER = "B2VRT_VirtualServer";
	private static final String COL_IDF_VIRTAUL_SERVER_TYPE = "B2VRT_VirtualServerType";
	private static final String COL_IDF_IMAGE_CONVERT_HOST = "B2VRT_ImageConvertHost";
	private static final String COL_IDF_STATE = "B2VRT_State";
	private static final String COL_IDF_VM_NAME = "B2VRT_VMName";
	private static final String COL_IDF_OPER = "B2VRT_Operation";
	private static final String COL_IDF_STATUS = "B2VRT_Status";
	private static final String COL_IDF_START_TIME = "B2VRT_StartTime";
	private static final String COL_IDF_END_TIME = "B2VRT_EndTime";

	private static final String B2V_RESTORE_TASKS_TABLE_MODEL_IDENTIFIER = "B2VRestoreTasksTable";

	/** The icons of different components */
	private ImageIcon m_icoQueued = new ImageIcon(URL_Gs_Job_State_Queued);
	private ImageIcon m_icoActive = new ImageIcon(URL_Gs_Job_State_Active);
	private ImageIcon m_icoSuccess = new ImageIcon(URL_Gs_Job_State_Success);
	private ImageIcon m_icoFailed = new ImageIcon(URL_Gs_Job_State_Failed);
	private ImageIcon m_icoWaiting = new ImageIcon(URL_GF_Job_State_Waiting);
	private ImageIcon m_icoEditing = new ImageIcon(URL_GF_Job_State_Editing);

	private Bmr m_bmr = null;

	public void updateModel(Bmr bmr) {

		// The Bmr is kept because getValueAt reads m_bmr.m_vVmwareProfileOptions; until this
		// method runs, m_bmr is null.
		m_bmr = bmr; // save the Bmr object.
		Vector allRows = new Vector();
		// Live tasks come first and logs after them: with 2 tasks and 3 logs, rows 0-1 are tasks
		// and rows 2-4 are logs.
		allRows.addAll(bmr.m_vP2VRestoreTask);
		allRows.addAll(bmr.m_vP2VRestoreTaskLog);

		updateModel(allRows);
	}

	/**
	 * Get the value at a given row and column.
	 * 
	 * @param row
	 * @param col
	 * @return The appropriate value.
	 */

	public Object getValueAt(int row, int col) {

		// Each row is either a P2VRestoreTask or a P2VRestoreTaskLog, and every column below tests
		// for both.
		Object opt = (Object) m_label.elementAt(row);

		switch (col) {
		case COL_CLIENT:
			if (opt instanceof P2VRestoreTask)
				return ((P2VRestoreTask) opt).getClientName();
			else if (opt instanceof P2VRestoreTaskLog)
				return ((P2VRestoreTaskLog) opt).getClientName();
			return null;
		case COL_CONFIG:
			if (opt instanceof P2VRestoreTask)
				return ((P2VRestoreTask) opt).getConfigName();
			else if (opt instanceof P2VRestoreTaskLog)
				return ((P2VRestoreTaskLog) opt).getConfigName();
			return null;
		case COL_VIRTAUL_SERVER:
			if (opt instanceof P2VRestoreTask) {
				// The server is looked up only when the type value is 1; any other type, or a
				// profile with no match, shows an empty string rather than null.
				if (((P2VRestoreTask) opt).getVeType() == 1) {
					Object obj = getObjectByProfileName(m_bmr.m_vVmwareProfileOptions, ((P2VRestoreTask) opt).getProfileName());
					if (obj != null)
						return ((VmwareProfileOptions) obj).getEsxServer();
				}
			} else if (opt instanceof P2VRestoreTaskLog) {
				if (((P2VRestoreTaskLog) opt).getVeType() == 1) {
					Object obj = getObjectByProfileName(m_bmr.m_vVmwareProfileOptions, ((P2VRestoreTaskLog) opt).getProfileName());
					if (obj != null)
						return ((VmwareProfileOptions) obj).getEsxServer();
				}
			}

			return "";
		case COL_VIRTAUL_SERVER_TYPE:
			if (opt instanceof P2VRestoreTask) {
				return VE_TYPE.getStringVal(((P2VRestoreTask) opt).getVeType());
			} else if (opt instanceof P2VRestoreTaskLog) {
				return VE_TYPE.getStringVal(((P2VRestoreTaskLog) opt).getVeType());
			}
			return "";
		case COL_IMAGE_CONVERT_HOST:
			if (opt instanceof P2VRestoreTask) {
				// Same profile lookup as the server column, but it returns the profile's VIC name.
				if (((P2VRestoreTask) opt).getVeType() == 1) {
					Object obj = getObjectByProfileName(m_bmr.m_vVmwareProfileOptions, ((P2VRestoreTask) opt).getProfileName());
					if (obj != null)
						return ((VmwareProfileOptions) obj).getVICName();
				}
			} else if (opt instanceof P2VRestoreTaskLog) {
				if (((P2VRestoreTaskLog) opt).getVeType() == 1) {
					Object obj = getObjectByProfileName(m_bmr.m_vVmwareProfileOptions, ((P2VRestoreTaskLog) opt).getProfileName());
					if (obj != null)
						return ((VmwareProfileOptions) obj).getVICName();
				}
			}

			return "";
		case COL_STATE:
			if (opt instanceof P2VRestoreTask)
				return BMRConstants.getTaskStateString(((P2VRestoreTask) opt).getState());
			else if (opt instanceof P2VRestoreTaskLog)
				return BMRConstants.getTaskStateString(((P2VRestoreTaskLog) opt).getState());
			return null;
		case COL_VM_NAME:
			if (opt instanceof P2VRestoreTask)
				return ((P2VRestoreTask) opt).getVmName();
			else if (opt instanceof P2VRestoreTaskLog)
				return ((P2VRestoreTaskLog) opt).getVmName();
			return null;
		case COL_OPER:
			// Only live tasks have an operation, and only logs have a status and an end time; the
			// other row type gets null in those columns.
			if (opt instanceof P2VRestoreTask)
				return BMRConstants.getOperationalStateString(((P2VRestoreTask) opt).getOperation());
			return null;
		case COL_STATUS:
			if (opt instanceof P2VRestoreTaskLog)
				return new Integer(((P2VRestoreTaskLog) opt).getStatus());
			return null;
		case COL_START_TIME:
			Date cDate = null;
			// The create time is read as seconds and turned into milliseconds for Date. The cast
			// to long comes before the multiplication, so 1,500,000,000 s becomes
			// 1,500,000,000,000 ms without int overflow.
			if (opt instanceof P2VRestoreTask)
				cDate = new Date((long) ((P2VRestoreTask) opt).getCreateTime() * 1000);
			else if (opt instanceof P2VRestoreTaskLog)
				cDate = new Date((long) ((P2VRestoreTaskLog) opt).getCreateTime() * 1000);
			return cDate;
		case COL_END_TIME:
			Date eDate = null;
			if (opt instanceof P2VRestoreTaskLog)
				eDate = new Date((long) ((P2VRestoreTaskLog) opt).getEndTime() * 1000);
			return eDate;
		}
		return null;
	}

	/**
	 * Matches by calling a public no-argument getProfileName through reflection, so any element
	 * type that has that method works. Elements without it, or whose name is null (equals then
	 * throws), are skipped, and the first match wins; null is returned when nothing matches.
	 */
	private Object getObjectByProfileName(Vector vec, String name) {
		for (int i = 0; i < vec.size(); i++) {
			Object obj = vec.get(i);
			try {
				Method m = obj.getClass().getMethod("getProfileName", (Class<?>[]) null);
				String retVal = (String) m.invoke(obj, (Object[]) null);
				if (retVal.equals(name))
					return obj;
			} catch (Exception ex) {
				continue;
			}
		}

		return null;
	}

	/**
	 * Get the number of colulmns displayed for this data.
	 * 
	 * @return Number of columns.
	 */
	public int getColumnCount() {
		return s_columnNames.length;
	}

	/**
	 * Return the name of the column.
	 * 
	 * @param columnIndex
	 * @return The name of the column.
	 */
	public String getColumnName(int columnIndex) {
		return s_columnNames[columnIndex];
	}

	/**
	 * If any column in this model is of type Date, then set the CellRenderer to
	 * be able to render it.
	 * 
	 * @see javax.swing.table.TableModel#getColumnClass(int)
	 */
	public Class getColumnClass(int col) {
		// Reporting Date for the two time columns lets the table use its date renderer and sort
		// them as dates rather than as text.
		if ((col == COL_START_TIME) || (col == COL_END_TIME)) {
			return Date.class;
		} else {
			return super.getColumnClass(col);
		}

	}

	/**
	 * Return the small icon for the selected row's Object.
	 * 
	 * @param rowIndex
	 * @return The Icon.
	 */
	public Icon getSmallIcon(int rowIndex) {
		Object obj = getRowObject(rowIndex);

		if (obj instanceof P2VRestoreTask) {
			// Live tasks pick an icon from the state values 1, 2, 4 and 5. State 3 gets the failed
			// icon only when the operation is 14; every other live task falls through to the
			// generic icon at the end.
			if (((P2VRestoreTask) obj).getState() == 1) {
				return m_icoQueued;
			} else if (((P2VRestoreTask) obj).getState() == 2) {
				return m_icoActive;
			} else if (((P2VRestoreTask) obj).getState() == 4) {
				return m_icoWaiting;
			} else if (((P2VRestoreTask) obj).getState() == 5) {
				return m_icoEditing;
			} else if ((((P2VRestoreTask) obj).getState() == 3)
					&& (((P2VRestoreTask) obj).getOperation() == 14))
				return m_icoFailed;
		} else if (obj instanceof P2VRestoreTaskLog) {
			// For logs, status 0 gives the success icon and any other status gives the failed
			// icon.
			if (((P2VRestoreTaskLog) obj).getStatus() == 0) {
				return m_icoSuccess;
			} else {
				return m_icoFailed;
			}
		}

		return new ImageIcon(GF_B2VRestoreTasks);
	}

	/**
	 * Returns the column identifier for storing sort ordering in user
	 * preferences
	 */

	public String getColumnIdentifier(int idx) {
		// These strings are saved in preferences, so changing one drops that column's saved sort
		// setting; an index outside 0-10 returns null.
		switch (idx) {
		case COL_CLIENT:
			return COL_IDF_CLIENT;
		case COL_CONFIG:
			return COL_IDF_CONFIG;
		case COL_VIRTAUL_SERVER:
			return COL_IDF_VIRTAUL_SERVER;
		case COL_VIRTAUL_SERVER_TYPE:
			return COL_IDF_VIRTAUL_SERVER_TYPE;
		case COL_IMAGE_CONVERT_HOST:
			return COL_IDF_IMAGE_CONVERT_HOST;
		case COL_STATE:
			return COL_IDF_STATE;
		case COL_VM_NAME:
			return COL_IDF_VM_NAME;
		case COL_OPER:
			return COL_IDF_OPER;
		case COL_STATUS:
			return COL_IDF_STATUS;
		case COL_START_TIME:
			return COL_IDF_START_TIME;
		case COL_END_TIME:
			return COL_IDF_END_TIME;
		}

		return null;
	}

	/**
	 * Returns the model identifier for storing sort ordering and column order
	 * in user preferences
	 */

	public String getModelIdentifier() {
		return B2V_RESTORE_TASKS_TABLE_MODEL_IDENTIFIER;
	}

}
