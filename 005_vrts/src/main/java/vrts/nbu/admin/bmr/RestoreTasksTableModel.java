/*
 * Table model that merges active restore tasks, restore logs, discover tasks and discover logs
 * into one row list. getValueAt and getSmallIcon branch on each row's concrete type. A column that
 * does not apply to a row's type yields null. Time columns are reported as Date values, converted
 * from seconds.
 */
package vrts.nbu.admin.bmr;

import java.util.Date;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.DiscoverOptions;
import vrts.nbu.admin.bmr.db.DiscoverTask;
import vrts.nbu.admin.bmr.db.DiscoverTaskLog;
import vrts.nbu.admin.bmr.db.RestoreOptions;
import vrts.nbu.admin.bmr.db.RestoreTask;
import vrts.nbu.admin.bmr.db.RestoreTaskLog;

public class RestoreTasksTableModel
	extends BMRBaseTableModel
{
	private final static String[] s_columnNames =
	{
		CH_Client
		,CH_Configuration
		,CH_SharedResourceTree
		,CH_State
		,CH_Operation
		,CH_Status
		,CH_StartTime
		,CH_EndTime
		,CH_Type
	};
	/**
	 * Indexes into s_columnNames. They must stay aligned with that array's order and with
	 * getColumnIdentifier.
	 */
	public static final int COL_CLIENT = 0;
	public static final int COL_CONFIG = 1;
	public static final int COL_SRT = 2;
	private static final int COL_STATE = 3;
	private static final int COL_OPER = 4;
	private static final int COL_STATUS = 5;
	private static final int COL_START_TIME = 6;
	private static final int COL_END_TIME = 7;
	private static final int COL_TYPE = 8;

	private static final String COL_IDF_CLIENT = "BMRRT_ClientName";
	private static final String COL_IDF_CONFIG = "BMRRT_ConfigName";
	private static final String COL_IDF_SRT = "BMRRT_SRTName";
	private static final String COL_IDF_STATE = "BMRRT_State";
	private static final String COL_IDF_OPER = "BMRRT_Operation";
	private static final String COL_IDF_STATUS = "BMRRT_Status";
	private static final String COL_IDF_START_TIME = "BMRRT_StartTime";
	private static final String COL_IDF_END_TIME = "BMRRT_EndTime";
	private static final String COL_IDF_TYPE = "BMRRT_Type";

	private static final String BMR_RESTORE_TASKS_TABLE_MODEL_IDENTIFIER = "BMRRestoreTasksTable";

	// State to show icon
	private ImageIcon m_icoQueued;
	private ImageIcon m_icoActive;
	private ImageIcon m_icoSuccess;
	private ImageIcon m_icoFailed;
	private ImageIcon m_icoWaiting;
	private ImageIcon m_icoEditing;

	public RestoreTasksTableModel()
	{
		super();

    	// Icons are loaded once and shared by every row.
    	m_icoQueued = new ImageIcon(URL_Gs_Job_State_Queued);
    	m_icoActive = new ImageIcon(URL_Gs_Job_State_Active);
    	m_icoSuccess = new ImageIcon(URL_Gs_Job_State_Success);
    	m_icoFailed = new ImageIcon(URL_Gs_Job_State_Failed);
        m_icoWaiting = new ImageIcon(URL_GF_Job_State_Waiting);
        m_icoEditing = new ImageIcon(URL_GF_Job_State_Editing);
	}

	/**
	 * Update the model.
	 *
	 */
	public void updateModel(
						Bmr bmr
						)
	{
		// Add order sets row order: restore tasks, restore logs, discover tasks, then discover
		// logs. The merged list goes to the base class's updateModel(Vector).
		Vector allRows = new Vector();

		allRows.addAll(bmr.m_vRestoreTask);
		allRows.addAll(bmr.m_vRestoreTaskLog);
		allRows.addAll(bmr.m_vDiscoverTask);
		allRows.addAll(bmr.m_vDiscoverTaskLog);

		updateModel(allRows);
	}

	//TableModel interface methods
	public Object getValueAt(
					   int row
					   ,int col
					   )
	{
		// A column that does not apply to the row's type falls through to the final return null.
		// For example, COL_OPER on a log or COL_STATUS on an active task gives an empty cell.
		Object 	opt = m_label.elementAt(row);

		switch (col)
		{
			default:

				break;

			case COL_CLIENT:

				// Restore rows are matched through RestoreOptions and discover rows through
				// DiscoverOptions, so tasks and logs share one branch.
				if (opt instanceof RestoreOptions)
					return(((RestoreOptions)opt).getClientName());
				else if (opt instanceof DiscoverOptions)
					return(((DiscoverOptions)opt).getClientName());

				break;

			case COL_CONFIG:

				if (opt instanceof RestoreOptions)
					return(((RestoreOptions)opt).getConfigName());
				else if (opt instanceof DiscoverOptions)
					return(((DiscoverOptions)opt).getConfigName());

				break;

			case COL_SRT:

				if (opt instanceof RestoreOptions)
					return(((RestoreOptions)opt).getSrtName());
				else if (opt instanceof DiscoverOptions)
					return(((DiscoverOptions)opt).getSrtName());

				break;

			case COL_STATE:

				// Each of the four row types is checked separately. A row of any other type gets
				// null.
				if (opt instanceof RestoreTask)
					return(BMRConstants.getTaskStateString(((RestoreTask)opt).getState()));
				else if (opt instanceof RestoreTaskLog)
					return(BMRConstants.getTaskStateString(((RestoreTaskLog)opt).getState()));
				else if  (opt instanceof DiscoverTask)
					return(BMRConstants.getTaskStateString(((DiscoverTask)opt).getState()));
				else if  (opt instanceof DiscoverTaskLog)
					return(BMRConstants.getTaskStateString(((DiscoverTaskLog)opt).getState()));

				break;

			case COL_OPER:

				if (opt instanceof RestoreTask)
					return(BMRConstants.getOperationalStateString(((RestoreTask)opt).getOperation()));
				else if  (opt instanceof DiscoverTask)
					return(BMRConstants.getOperationalStateString(((DiscoverTask)opt).getOperation()));

				break;

			case COL_STATUS:

				// Only logs have a status, returned as an Integer object.
				if (opt instanceof RestoreTaskLog)
					return(new Integer(((RestoreTaskLog)opt).getStatus()));
				else if  (opt instanceof DiscoverTaskLog)
					return(new Integer(((DiscoverTaskLog)opt).getStatus()));

				break;

			case COL_START_TIME:

				{
					// Seconds are converted to milliseconds. The value stays null when the row
					// matches neither options type.
					Date cDate = null;

							if (opt instanceof RestoreOptions)
						cDate = new Date(((RestoreOptions)opt).getCreateTime() * 1000L);
					else if (opt instanceof DiscoverOptions)
					cDate = new Date(((DiscoverOptions)opt).getCreateTime() * 1000L);

					return(cDate);
				}

			case COL_END_TIME:

				{
					Date eDate = null;

							// Only logs carry an end time, so active tasks show an empty end-time
							// cell.
							if (opt instanceof RestoreTaskLog)
						eDate = new Date(((RestoreTaskLog)opt).getEndTime() * 1000L);
					else if (opt instanceof DiscoverTaskLog)
					eDate = new Date(((DiscoverTaskLog)opt).getEndTime() * 1000L);

					return(eDate);
				}

			case COL_TYPE:

				{
					// Run mode: 1 for restore tasks, 2 for discover tasks.
					int runMode = 0;

							if (opt instanceof RestoreOptions)
						runMode = 1;
					else if (opt instanceof DiscoverOptions)
					runMode = 2;

					// runMode stays 0 for a row of neither type, and 0 is passed to the string
					// lookup as is.
					return(BMRConstants.getRestoreTaskRunModeString(runMode));
				}
		}

		return(null);
	}

	public int getColumnCount()
	{
		return(s_columnNames.length);
	}

	public String getColumnName(int columnIndex)
	{
		return(s_columnNames[columnIndex]);
	}

	public Icon getSmallIcon(int rowIndex)
	{
		// For tasks, state 1 gives m_icoQueued, 2 m_icoActive, 4 m_icoWaiting and 5 m_icoEditing.
		// State 3 gives m_icoFailed only when the operation is 14. Any other combination, such as
		// state 3 with operation 7, falls through to the default icon at the end.
		Object 	obj = getRowObject(rowIndex);

		if (obj instanceof RestoreTask)
		{
			// State to show icon

			if (((RestoreTask)obj).getState() == 1)
			{
				return(m_icoQueued);
			}
			else if (((RestoreTask)obj).getState() == 2)
            {
				return(m_icoActive);
            }
			else if (((RestoreTask)obj).getState() == 4)
            {
				return(m_icoWaiting);
            }
			else if (((RestoreTask)obj).getState() == 5)
            {
				return(m_icoEditing);
            }
			else if (((RestoreTask)obj).getState() == 3 &&
					 ((RestoreTask)obj).getOperation() == 14)
            {
				return(m_icoFailed);
            }
		}
		else if (obj instanceof RestoreTaskLog)
		{
			// For logs, status 0 gives m_icoSuccess and any other value, for example 12, gives
			// m_icoFailed.
			if (((RestoreTaskLog)obj).getStatus() == 0)
            {
				return(m_icoSuccess);
            }

			return(m_icoFailed);
		}
		else if (obj instanceof DiscoverTask)
		{
			// State to show icon

			if (((DiscoverTask)obj).getState() == 1)
			{
				return(m_icoQueued);
			}

            // Discover tasks use the same state-to-icon mapping as restore tasks, written as
            // separate ifs.
            if (((DiscoverTask)obj).getState() == 2)
			{
				return(m_icoActive);
			}

            if (((DiscoverTask)obj).getState() == 4)
			{
				return(m_icoWaiting);
			}

            if (((DiscoverTask)obj).getState() == 5)
			{
				return(m_icoEditing);
			}

            if (((DiscoverTask)obj).getState() == 3 &&
					 ((DiscoverTask)obj).getOperation() == 14)
			{
				return(m_icoFailed);
			}
		}
		else if (obj instanceof DiscoverTaskLog)
	 	{
			if (((DiscoverTaskLog)obj).getStatus() == 0)
            {
				return(m_icoSuccess);
            }

			return(m_icoFailed);
		}

		// Rows of an unrecognised type, and tasks whose state matches no case above, get this
		// icon. It is newly built on each call.
		return(new ImageIcon(URL_GF_RestoreTasks));
	}

	public String getColumnIdentifier( int idx )
	{
		// An index outside 0 to 8 returns null.
		switch (idx)
		{
			default:

				return (null);

			case COL_CLIENT:

				return(COL_IDF_CLIENT);

			case COL_CONFIG:

				return(COL_IDF_CONFIG);

			case COL_SRT:

				return(COL_IDF_SRT);

			case COL_STATE:

				return(COL_IDF_STATE);

			case COL_OPER:

				return(COL_IDF_OPER);

			case COL_STATUS:

				return(COL_IDF_STATUS);

			case COL_START_TIME:

				return(COL_IDF_START_TIME);

			case COL_END_TIME:

				return(COL_IDF_END_TIME);

			case COL_TYPE:

				return(COL_IDF_TYPE);
		}
	}

	/**
	 * Return the identifier for the model.
	 *
	 */
	public String getModelIdentifier()
	{
		return(BMR_RESTORE_TASKS_TABLE_MODEL_IDENTIFIER);
	}

	// Default date sorting in comparator

	public Class getColumnClass(int col)
	{
		// The two time columns declare Date so they are handled as dates. Every other column
		// defers to the base class.
		if (col == COL_START_TIME || col == COL_END_TIME)
		{
			return(Date.class);
		}

		return(super.getColumnClass(col));
	}
}
