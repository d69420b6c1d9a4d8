/*
 * Shows read-only properties for one restore task or restore task log, built by the
 * TaskPropertiesDialog base with the getters and option panel overridden here. The constructor
 * stores the task, builds and packs the dialog, then registers a listener with m_bmrPortal. On
 * each refresh the listener updates the state and operation fields, switches the dialog over to a
 * matching log when the task has finished, or disposes the dialog when its task or log is gone.
 * Dialogs are registered in RTPropertiesDialogManager under a key of server name plus a table tag
 * plus the client name (tasks) or id (logs). dispose() and the task-to-log switch must build that
 * key in the same way.
 */
package vrts.nbu.admin.bmr;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.RestoreOptions;
import vrts.nbu.admin.bmr.db.RestoreTask;
import vrts.nbu.admin.bmr.db.RestoreTaskLog;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRRestoreTaskModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRRestoreTaskModelListener;
import vrts.shared.admin.SharedBMRUtil;
import vrts.shared.utilities.ResourceTranslator;

/**
 * RestoreTask & RestoreTask log properties.
 *
 */
public class RTPropertiesDialog
		extends TaskPropertiesDialog
		implements ActionListener
{

	/**
	 * Constructor (refer to TaskPropertiesDialog).
	 *
	 */
	public RTPropertiesDialog(
	        UIArgumentSupplier argSup,
			boolean modal,
			RestoreOptions task
			)
	{
		// Let the parent class do its own thing.
		super(argSup, modal);

		//
		// Set up my local values.
		//

		m_task = task;
		// m_task is assigned before constructDialog() and pack() because the overridden getters
		// and getTaskOptionsPanel all read it.
		constructDialog();
		pack();

		//
		// Register for events
		//

		m_BMRRestoreTaskModelAdapter = new MyBMRRestoreTasksModelAdapter();
		// Registration happens only after the dialog is built, so refresh callbacks find the text
		// fields in place. The adapter is kept in a field so dispose() can remove this same
		// instance.
		m_bmrPortal.addRestoreTasksModelListener(m_BMRRestoreTaskModelAdapter);
	}

	/**
	 * Create panel showing task options.
	 *
	 */
	protected JPanel getTaskOptionsPanel()
	{
		// Builds six rows that alternate between labels and values, with two items per row in an
		// m_gridlayout panel. gridy rises by one per row, from 0 to 5. The last value row uses
		// m_lastLineInsets instead of m_valueInsets.
		JPanel	jp = new JPanel(new GridBagLayout());
		int		gridy = 0;

		CommonLabel lblOSOnly = new CommonLabel(LocalizedConstants.LBc_RestoreOSOnly);
		CommonLabel lblDDR = new CommonLabel(LocalizedConstants.LBc_DissimilarDiskRestore);
		JPanel tempPanel = new JPanel(m_gridlayout);
		tempPanel.add(lblOSOnly);
		tempPanel.add(lblDDR);
		Utilities.constrain(tempPanel, jp, 0, gridy++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_labelInsets, 1, 1, 2, 1);

		DefaultTextField txtOSOnlyVal = new DefaultTextField(getDisplayString(m_task.getSystemOnly()));
		txtOSOnlyVal.setEditable(false);
		DefaultTextField txtDDR = new DefaultTextField(getDisplayString(m_task.getDdr()));
		txtDDR.setEditable(false);
		tempPanel = new JPanel(m_gridlayout);
		tempPanel.add(txtOSOnlyVal);
		tempPanel.add(txtDDR);
		Utilities.constrain(tempPanel, jp, 0, gridy++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_valueInsets, 1, 1, 2, 1);

		CommonLabel lblNonSysVGs = new CommonLabel(LocalizedConstants.LBc_DoNotImportNonSystemVolumeGroups);
		CommonLabel lblQuickFormat = new CommonLabel(LocalizedConstants.LBc_QuickFormat);
		tempPanel = new JPanel(m_gridlayout);
		tempPanel.add(lblNonSysVGs);
		tempPanel.add(lblQuickFormat);
		Utilities.constrain(tempPanel, jp, 0, gridy++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_labelInsets, 1, 1, 2, 1);

		// The label asks whether non-system volume groups are NOT imported, so the flag is
		// negated. For example, getImportVgs() == true is shown as LB_Disabled.
		DefaultTextField txtNonSysVGs = new DefaultTextField(getDisplayString(!m_task.getImportVgs()));
		txtNonSysVGs.setEditable(false);
		DefaultTextField txtQuickFormat = new DefaultTextField(getDisplayString(m_task.getQuickFormat()));
		txtQuickFormat.setEditable(false);
		tempPanel = new JPanel(m_gridlayout);
		tempPanel.add(txtNonSysVGs);
		tempPanel.add(txtQuickFormat);
		Utilities.constrain(tempPanel, jp, 0, gridy++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_valueInsets, 1, 1, 2, 1);

        CommonLabel lblLogging = new CommonLabel(LocalizedConstants.LBc_Logging);
		CommonLabel lblRunEP = new CommonLabel(LocalizedConstants.LBc_RunExternalProcedures);
		tempPanel = new JPanel(m_gridlayout);
		tempPanel.add(lblLogging);
		tempPanel.add(lblRunEP);
		Utilities.constrain(tempPanel, jp, 0, gridy++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_labelInsets, 1, 1, 2, 1);

		DefaultTextField txtLogging =new DefaultTextField(getDisplayString(m_task.getLogging()));
		txtLogging.setEditable(false);
		DefaultTextField txtRunEP = new DefaultTextField(getDisplayString(m_task.getRunEp()));
		txtRunEP.setEditable(false);
		tempPanel = new JPanel(m_gridlayout);
		tempPanel.add(txtLogging);
		tempPanel.add(txtRunEP);
		Utilities.constrain(tempPanel, jp, 0, gridy++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_lastLineInsets, 1, 1, 2, 1);

		jp.setBorder(BorderFactory.createCompoundBorder(
										 BorderFactory.createEmptyBorder(0, 20, 10, 20),
										 BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), LB_RestoreOptions)
										 ));

		return(jp);
	}

	/**
	 * Show the help topic for this dialog.
	 *
	 */
	protected void showHelpTopic()
 	{
   		Util.showHelpTopic("Bmr", "BMRPropertiesDialogsForRestoreTasks", Util.getWindow(this));
	}

	//
	// Overrides of java.awt.Window
	//

	/**
	 * Clean up when the dialog is disposed.
	 *
	 */
	public void dispose()
 	{
		// A RestoreTask is keyed by client name and a RestoreTaskLog by id. For example, server
		// "srv1" and log id 42 give "srv1BmrDba.BMR_RestoreTaskLog42". These must match the keys
		// used at registration and in the task-to-log switch below.
		String dlgTitle = null;

		// Get the right dispose arguments.
		if (m_task instanceof RestoreTask)
		{
			dlgTitle = m_uiArgSup.getServerName() + "BmrDba.BMR_RestoreTask" + m_task.getClientName();
		}
		else
			if (m_task instanceof RestoreTaskLog)
			{
				dlgTitle = m_uiArgSup.getServerName() + "BmrDba.BMR_RestoreTaskLog" + m_task.getId();
			}

		// Remove from list.
		RTPropertiesDialogManager.removeRTPropertiesDialog(dlgTitle);

		//
		// Unregister for events
		//

		m_bmrPortal.removeRestoreTasksModelListener(m_BMRRestoreTaskModelAdapter);

		// Call the base class.
		super.dispose();
	}

	//
	// Protected methods
	//

	private String getDisplayString(boolean val)
	{
		// Maps a flag to the localized enabled or disabled label.
		return((val)? LB_Enabled: LB_Disabled);
	}

	/**
	 * Returns null when there is no task, and so do getConfigName and getSrtName.
	 */
	protected String getClientName()
	{
		if (m_task != null)
 		{
			return(m_task.getClientName());
		}

		return(null);
	}

	protected String getConfigName()
	{
		if (m_task != null)
	 	{
			return(m_task.getConfigName());
		}

		return(null);
	}

	protected String getCreationTime()
	{
		// The create time is in seconds, and Date expects milliseconds. The 1000L makes the
		// multiplication long arithmetic. For example, 1700000000 s becomes 1700000000000 ms.
		return(ResourceTranslator.formatDateTime(new Date(m_task.getCreateTime() * 1000L)));
	}

	protected String getSrtName()
	{
		if (m_task != null)
	 	{
			return(m_task.getSrtName());
		}

		return(null);
	}

	protected String getState()
	{
		// Stays ST_Unknown unless the task is a RestoreTask or a RestoreTaskLog.
		String state = ST_Unknown;

		if (m_task instanceof RestoreTask)
 		{
			state = BMRConstants.getTaskStateString(((RestoreTask)m_task).getState());
		}
		else
			if (m_task instanceof RestoreTaskLog)
		 	{
				state = BMRConstants.getTaskStateString(((RestoreTaskLog)m_task).getState());
			}

		return(state);
	}

	protected String getOperationOrStateLabel()
	{
        // A finished log shows a status, and an active task shows its operation.
        if ( m_task instanceof RestoreTaskLog ) {
			return(LBc_Status);
		}

		return(LBc_Operation);
	}

	protected String getOperationOrState()
	{
        if ( m_task instanceof RestoreTaskLog )
 		{
			return(new Integer(((RestoreTaskLog)m_task).getStatus()).toString());
		}

		// Any task that is not a log must be a RestoreTask here, or the cast throws
		// ClassCastException.
		return(BMRConstants.getOperationalStateString(((RestoreTask)m_task).getOperation()));
	}

	//
	// My own class to listen to the model from the portal.
	//

	class MyBMRRestoreTasksModelAdapter
			implements BMRRestoreTaskModelListener
	{

		/**
		 * Re-checks the displayed task against the refreshed snapshot. A log that has vanished
		 * closes the dialog. An active task is either refreshed, converted to its log, or closed.
		 */
		public void tasksRefreshed(BMRRestoreTaskModelEvent event)
		{
			boolean 		movedToRTL;
			Bmr 			bmr = event.getCompleteTasksInfo();
			RestoreTask 	task;
			RestoreTaskLog 	curr;

			if (m_task instanceof RestoreTaskLog)
			{
				if (SharedBMRUtil.getObjectById(bmr.m_vRestoreTaskLog, m_task.getId()) == null)
				{
					dispose();
				}
			}
			else if (m_task instanceof RestoreTask)
			{
				// Looks the task up by id. A null result means it has left the active list.
				if ((task =
					 (RestoreTask)SharedBMRUtil.getObjectById(bmr.m_vRestoreTask, m_task.getId())) == null)
				{
					//
					// The task is gone from the RestoreTask list.  Either we get rid of it, or it generated a log somehow.
					//

					movedToRTL = false;
					// A log matches when both its client name and its create time equal the
					// task's. The first match wins and the loop stops.
					for (int i = 0 ; i < bmr.m_vRestoreTaskLog.size() ; i++)
				 	{
						curr = (RestoreTaskLog)bmr.m_vRestoreTaskLog.get(i);
						if ((curr.getClientName().equals(m_task.getClientName())) &&
							(curr.getCreateTime() == m_task.getCreateTime()))
 						{
							//
							// A log was generated from the task in the active task window we're displaying.	Reset ourselves with
							// information from the log.
							//
							m_txtStateVal.setText(BMRConstants.getTaskStateString(curr.getState()));
							// The dialog now describes a log, so the operation label becomes a
							// status label.
							m_lblStatusOrOper.setText(LocalizedConstants.LBc_Status);
							m_txtStatusOrOperVal.setText(new Integer(curr.getStatus()).toString());

							//
							// Reset the data we've hashed.
							//
							String 	oldDlgId = m_uiArgSup.getServerName() + "BmrDba.BMR_RestoreTask" + m_task.getClientName();
							String 	newDlgId = m_uiArgSup.getServerName() + "BmrDba.BMR_RestoreTaskLog" + curr.getId();

							// Moves the registry entry from the task key to the log key. This lets
							// a later lookup or dispose() find this dialog under the log id.
							RTPropertiesDialogManager.removeRTPropertiesDialog(oldDlgId);
							RTPropertiesDialogManager.addRTPropertiesDialog(newDlgId, (RTPropertiesDialog)getDialog());

							// Switching m_task makes later refreshes take the log branch and makes
							// getters read log data.
							m_task = curr;
							movedToRTL = true;

							break;
						}
					}

					// No matching log exists, so nothing is left for the dialog to show.
					if (!movedToRTL)
					{
						//
						// The task in the RestoreTask list is being removed, and the only place we can find a log for it is in the RestoreTaskLog
						// list.	If it's not there, the task was cleared prematurely and we should dispose of the property dialog.
						//
						dispose();
					}
				}
				else
				{
					//
					// Refresh the values in this dialog.
					//
					m_txtStateVal.setText(BMRConstants.getTaskStateString(task.getState()));
					// Replaces m_task with the fresh snapshot object so the getters return current
					// values.
					m_txtStatusOrOperVal.setText(BMRConstants.getOperationalStateString(task.getOperation()));
					m_task = task;
				}
			}
		}

		/**
		 * Only dialogs showing a log react to log refreshes. A dialog for an active task ignores
		 * them.
		 */
		public void logsRefreshed(BMRRestoreTaskModelEvent event)
		{
			Bmr bmr = event.getCompleteTasksInfo();

			if (m_task instanceof RestoreTaskLog)
			{
				if (SharedBMRUtil.getObjectById(bmr.m_vRestoreTaskLog, m_task.getId()) == null)
				{
					dispose();
				}
			}
		}

		/**
		 * Portal errors are deliberately ignored by this dialog.
		 */
		public void portalException(PortalExceptionEvent event)
		{
		}
	}

	//
	// Private data
	//

	private RestoreOptions 				m_task;		// My task.

	private MyBMRRestoreTasksModelAdapter 	m_BMRRestoreTaskModelAdapter = null;
}
