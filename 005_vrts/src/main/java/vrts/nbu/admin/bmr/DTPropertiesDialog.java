package vrts.nbu.admin.bmr;

import java.awt.Dimension;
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
import vrts.nbu.admin.bmr.db.DiscoverOptions;
import vrts.nbu.admin.bmr.db.DiscoverTask;
import vrts.nbu.admin.bmr.db.DiscoverTaskLog;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRRestoreTaskModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRRestoreTaskModelListener;
import vrts.shared.admin.SharedBMRUtil;
import vrts.shared.utilities.ResourceTranslator;

/**
  * Class which displays the properties of a discover task
  */

public class DTPropertiesDialog extends TaskPropertiesDialog
				implements ActionListener
{

	/** The task object for which we display the property dialog.
	  */
	private DiscoverOptions m_task;

	/** Task model listener, catches if any changes on the task
	  * being represented on the dialog occurs
	  */
	private MyBMRDiscoverTasksModelAdapter m_BMRDiscoverTaskModelAdapter = null;

	/** Constructor.
	  */
	public DTPropertiesDialog(UIArgumentSupplier uiArgSup, boolean modal,
											DiscoverOptions task)
	{
					// constructDialog runs before pack so that sizing sees the built components.
					// The model listener is registered last, so refresh events only reach a fully
					// built dialog.
					super(uiArgSup, modal);
					m_task = task;
					constructDialog();
					pack();
					m_BMRDiscoverTaskModelAdapter =
				 new MyBMRDiscoverTasksModelAdapter();
					m_bmrPortal.addRestoreTasksModelListener(
					 m_BMRDiscoverTaskModelAdapter);

	}

	protected JPanel getTaskOptionsPanel()
	{
	JPanel jp = new JPanel(new GridBagLayout());
	//set constraints for vars used in Utilities.constrain call
	int gridy = 0;
	int gridx = 0;
	// Every cell on the panel shares these weights.
	double weightx = 0.5;
	double weighty = 1.0;

		//Add Architecture field
		CommonLabel lblArchitecture =
			new CommonLabel(LBc_Architecture);
		Dimension prefSize = new Dimension();
		prefSize.setSize(lblArchitecture.getPreferredSize());
		// Keeps the label's preferred height but forces the width to 200. The same Dimension is
		// reused for the console label so both columns line up.
		prefSize.width = 200;
		lblArchitecture.setPreferredSize(prefSize); // make compatible to other lables
		Utilities.constrain(lblArchitecture, jp, gridx, gridy++,
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			m_labelInsets, weightx, weighty, 1, 1);
		DefaultTextField txtArchitecture =
			new DefaultTextField(m_task.getArchitecture());
		txtArchitecture.setEditable(false);
		Utilities.constrain(txtArchitecture, jp, gridx, gridy++,
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			m_valueInsets, weightx, weighty, 1, 1);
		//Add IP Address field
		CommonLabel lblIpAddress = new CommonLabel(LBc_IPAddress);
		Utilities.constrain(lblIpAddress, jp, gridx, gridy++,
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			m_labelInsets, weightx, weighty, 1, 1);
		DefaultTextField txtIpAddress =
			new DefaultTextField(Utilities.getIPString(m_task.getIpAddress()));
		txtIpAddress.setEditable(false);
		Utilities.constrain(txtIpAddress, jp, gridx, gridy++,
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			m_valueInsets, weightx, weighty, 1, 1);
		//Add Netmask field
		CommonLabel lblNetmask = new CommonLabel(LBc_NetworkMask);
		Utilities.constrain(lblNetmask, jp, gridx, gridy++,
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			m_labelInsets, weightx, weighty, 1, 1);
		DefaultTextField txtNetmask =
			new DefaultTextField(Utilities.getIPString(m_task.getNetmask()));
		txtNetmask.setEditable(false);
		// The last field in each column uses m_lastLineInsets rather than m_valueInsets.
		Utilities.constrain(txtNetmask, jp, gridx, gridy++,
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			m_lastLineInsets, weightx, weighty, 1, 1);

	//first row done second column start
		gridx = 1;
		// The second column restarts at row 0 so that its fields sit beside those of the first
		// column.
		gridy = 0;
		//Add Console field
		CommonLabel lblConsole = new CommonLabel(LBc_Console);
		lblConsole.setPreferredSize(prefSize); // make compatible to other lables
		Utilities.constrain(lblConsole, jp, gridx, gridy++,
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			m_labelInsets, weightx, weighty, 1, 1);
		DefaultTextField txtConsole =
			new DefaultTextField(m_task.getConsole());
		txtConsole.setEditable(false);
		Utilities.constrain(txtConsole, jp, gridx, gridy++,
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			m_valueInsets, weightx, weighty, 1, 1);
		//Add MAC Address field
		CommonLabel lblMacAddress = new CommonLabel(LBc_MACAddress);
		Utilities.constrain(lblMacAddress, jp, gridx, gridy++,
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			m_labelInsets, weightx, weighty, 1, 1);
		DefaultTextField txtMacAddress =
			new DefaultTextField(m_task.getMacAddress());
		txtMacAddress.setEditable(false);
		Utilities.constrain(txtMacAddress, jp, gridx, gridy++,
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			m_valueInsets, weightx, weighty, 1, 1);
		//Add Gateway field
		CommonLabel lblGateway = new CommonLabel(LBc_Gateway);
		Utilities.constrain(lblGateway, jp, gridx, gridy++,
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			m_labelInsets, weightx, weighty, 1, 1);
		DefaultTextField txtGateway =
			new DefaultTextField(Utilities.getIPString(m_task.getDefaultGateway()));
		txtGateway.setEditable(false);
		Utilities.constrain(txtGateway, jp, gridx, gridy++,
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			m_lastLineInsets, weightx, weighty, 1, 1);

		//set border for tasks options panel
		jp.setBorder(BorderFactory.createCompoundBorder(
			BorderFactory.createEmptyBorder(0, 20, 10, 20),
			BorderFactory.createTitledBorder(
			BorderFactory.createEtchedBorder(), LB_DiscoverOptions)
			));

		return jp;
	}

	/**
	 * Show help button was pressed, show help topic
	 */
	public void showHelpTopic()
	{
		Util.showHelpTopic("Bmr", "BMRDiscoveryTaskProperties", Util.getWindow(this));
	}

	/**
	  * Overrides the dipose() method in order to remove
	  * the handler we created in the constructor.
	  *
	  * The method is also used to unregister this dialog with the
	  * dialog manager.
	  */
	public void dispose()
	{
		// The key must match the one this dialog was registered under. Task dialogs use the client
		// name and log dialogs use the id. tasksRefreshed re-registers the dialog under the log
		// form when its task moves to the log list.
		String dlgTitle = null;
		if( m_task instanceof DiscoverTask) {
			//form the dialog title string
			dlgTitle = m_uiArgSup.getServerName() + "BmrDba." +
				"BMR_DiscoverTask" + m_task.getClientName();
		} else if( m_task instanceof DiscoverTaskLog ) {
			//form the dialog title string
			dlgTitle = m_uiArgSup.getServerName() + "BmrDba." +
				"BMR_DiscoverTaskLog" + m_task.getId();
		}

		// Unregistered before the listener is removed and the frame is disposed, so the manager
		// stops returning a closing dialog.
		DTPropertiesDialogManager.removeDTPropertiesDialog(dlgTitle);

		// remove the restore tasks event adapter - of task log model
		m_bmrPortal.removeRestoreTasksModelListener(
			   m_BMRDiscoverTaskModelAdapter);
		//dispose the task properties dialog frame
		super.dispose();
	}

	/**
	  * @see TaskPropertiesDialog
	  * @return The client name of the task this dialog represents, if it represents one
	  * null otherwise
	  */
	protected String getClientName()
	{
		if( m_task != null ) {
			return m_task.getClientName();
		} else {
			return null;
		}
	}

	/**
	  * @see TaskPropertiesDialog
	  * @return The configuration name of the task this dialog represents,
	  * if it represents one, null otherwise
	  */
	protected String getConfigName()
	{
		if( m_task != null ) {
			return m_task.getConfigName();
		} else {
			return null;
		}
	}

	/**
	  * @see TaskPropertiesDialog
	  * Overrides the parent class method in order to
	  * get the creation date from a discover task
	  */
	protected String getCreationTime()
	{
	// The create time is in seconds and Date expects milliseconds; for example, 1000000000 s
	// becomes 1000000000000 ms. The L suffix keeps the product a long.
	String uniString =
	ResourceTranslator.formatDateTime(
		     new Date(m_task.getCreateTime()*1000L));
		  return uniString;
	}

/**
  * @see TaskPropertiesDialog
  * @return The SRT name of the task this dialog represents, if it represents one
  * null otherwise
  */
	protected String getSrtName()
	{
		if( m_task != null ) {
			return m_task.getSrtName();
		} else {
			return null;
		}
	}

	/**
	  * @see TaskPropertiesDialog
	  * Overrides the parent class method in order to return
	  * the proper state
	  */
	protected String getState()
	{
		// Falls back to ST_Unknown when the task is neither a DiscoverTask nor a DiscoverTaskLog.
		String state = ST_Unknown;
		if( m_task instanceof DiscoverTask ) {
			state = BMRConstants.getTaskStateString(
				 ((DiscoverTask)m_task).getState());
		} else if( m_task instanceof DiscoverTaskLog ) {
			state = BMRConstants.getTaskStateString(
				 ((DiscoverTaskLog)m_task).getState());
		}
		return state;
	}

	/**
	  * @see TaskPropertiesDialog
	  * Overrides the parent class method in order to return
	  * the proper operation label
	  */
	protected String getOperationOrStateLabel()
	{
		if(  m_task instanceof DiscoverTaskLog ) {
			return LBc_Status;
		}

		return LBc_Operation;
	}

	/**
	  * @see TaskPropertiesDialog
	  * Overrides the parent class method in order to return
	  * the proper operation
	  */
	protected String getOperationOrState()
	{
		if( m_task instanceof DiscoverTaskLog ) {
			// A log shows its numeric status as decimal text.
			return new Integer( ((DiscoverTaskLog)m_task).getStatus()).toString();
		}

		// Any task that is not a DiscoverTaskLog is cast to DiscoverTask here.
		return
		 BMRConstants.getOperationalStateString(((DiscoverTask)m_task).getOperation());
	}

	/**
	  * Handler for task properties, listens for changes to the
	  * task(s) represented on this dialog
	  */
	class MyBMRDiscoverTasksModelAdapter
	implements BMRRestoreTaskModelListener
	{
		/**
		 * Looks up this dialog's task in the refreshed data. The outcome is to close the dialog,
		 * convert it into a log dialog, or update the shown state.
		 */
		public void tasksRefreshed(BMRRestoreTaskModelEvent evt)
		{
			Bmr tasksInfo = evt.getCompleteTasksInfo();

			Object obj;

			// according the type of the task for which
			// these dialogs have been created
			// we search the task in this event
			// the choice is: if the task is a discover Task the list
			// which is searched is the list of DiscoverTask objects
			// else it is the list of
			//DiscoverTaskLog objects

			if( m_task instanceof DiscoverTaskLog ) {
				// search the complete tasks list for the task represented
				// by this properties dialog
				obj = SharedBMRUtil.getObjectById(tasksInfo.m_vDiscoverTaskLog,
								 m_task.getId());
				// if the task cannot be found in the list
				// destroy this properties dialog
				if(obj == null) {
					// A log that has left the list closes the dialog.
					dispose();
					return;
				}
				return;
			} else if( m_task instanceof DiscoverTask ) {
				// search the complete tasks list for the task represented
				// by this properties dialog in the list of discover tasks
				obj = SharedBMRUtil.getObjectById(tasksInfo.m_vDiscoverTask,
										 m_task.getId());

				// if the task has not been found check if the state changed
				// and the task has been moved to the discover task log list
				// if this is the case, just change the template variable
				// so that it represents now a discoverTaskLog object
				if (obj == null) {
					// initialize flag
					boolean movedToDTL = false;
					// check if the task can be found in the list of discover task log
					for (int i = 0; i < tasksInfo.m_vDiscoverTaskLog.size(); i++) {
								// get the current discover task log
								DiscoverTaskLog curr = null;
								// A log entry is matched to the task by client name and create
								// time, not by id.
								curr = (DiscoverTaskLog) tasksInfo.m_vDiscoverTaskLog.get((int)i);
								// the new task if discover task log is represented by the same
								// client name and the same creation time
								if (curr.getClientName().equals(m_task.getClientName()) &&
									(curr.getCreateTime() == m_task.getCreateTime())) {
											// Notify the user that the status(task state) has been
											// changed

											// set the new status text to the task status
											m_txtStateVal.setText(
													BMRConstants.getTaskStateString(curr.getState()));

											// and also set the label - Status instead of Operation
											m_lblStatusOrOper.setText(LocalizedConstants.LBc_Status);

											// set the status as well
											m_txtStatusOrOperVal.setText(
													(new Integer(curr.getStatus())).toString());

											//now remove this dialog from the dialog mananager
											//recreate the title of the window
											String oldDlgId =
													m_uiArgSup.getServerName() + "BmrDba." +
													"BMR_DiscoverTask" + m_task.getClientName();
											// Built the same way as the log key in dispose, so a
											// later dispose removes the right entry.
											String newDlgId =
													m_uiArgSup.getServerName() + "BmrDba." +
													"BMR_DiscoverTaskLog" + curr.getId();

											// The old task key is removed before the dialog is
											// added under the log key, so the manager never holds
											// it under both.
											DTPropertiesDialogManager.removeDTPropertiesDialog(oldDlgId);

											// now add this dialog in the dialog manager with
											// the proper name
											DTPropertiesDialogManager.addDTPropertiesDialog(
																					newDlgId, (DTPropertiesDialog) getDialog());

											// and now set the new object to represent
											m_task = curr;
											// set the flag that a correct type was found
											movedToDTL = true;
											// Only the first matching log entry is used.
											break;
								}
					}

					// if not found either there, just destroy this properties dialog
					if (movedToDTL == false) {
							// The task was found in neither list, so the dialog is closed.
							dispose();
					}

					return;
				} else {
					//****** if we are here it means the task was found in the first list
					//****** that is, we have a DiscoverTask object represented by this props dialog
					DiscoverTask dt = (DiscoverTask)obj;
					// The task still exists, so only the state text is refreshed and the newest
					// task object is kept.
					m_txtStateVal.setText(
					BMRConstants.getTaskStateString(dt.getState()));
					m_task = dt;
				}
			}
		}

		/**
		 * Only dialogs showing a DiscoverTaskLog react; task dialogs ignore log refreshes.
		 */
		public void logsRefreshed(BMRRestoreTaskModelEvent evt)
		{
			Bmr tasksInfo = evt.getCompleteTasksInfo();

			Object obj;

			// only a dialog representing a DiscoverTaskLog
			// is checked against the refreshed logs
			if( m_task instanceof DiscoverTaskLog ) {
				// search the complete tasks list for the task represented
				// by this properties dialog
				obj = SharedBMRUtil.getObjectById(tasksInfo.m_vDiscoverTaskLog,
								 m_task.getId());

				// if the task cannot be found in the list
				// destroy this properties dialog
				if(obj == null) {
							dispose();
				}
			}
			tasksInfo = null;
		}

		/**
		 * Portal exceptions are ignored and the dialog is left as it is.
		 */
		public void portalException(PortalExceptionEvent evt)
		{
		}
	}

}
