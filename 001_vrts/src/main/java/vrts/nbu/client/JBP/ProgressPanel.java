/*
 * Lists backup, archive and restore progress entries fetched from a server delegate in a table,
 * and shows the progress log of a single selected entry below it. The Update and Delete actions
 * run SwingWorkers that disable both actions and set a wait cursor until they finish. Selecting
 * exactly one row runs updateSelected, which re-parses that entry's job file off the event thread,
 * repaints its row if the status changed and reloads the log text while keeping the scroll
 * position. Ticking the auto-refresh box drives a RefreshTimerThread that repeats
 * updateSelected(false) until the box is cleared or the job reaches status 0, 1 or 2. The delegate
 * in barDelegate is created on first use and shared by every worker.
 */
package vrts.nbu.client.JBP;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.AbstractVAction;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.table.TableMap;
import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableIconModel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.AutoNumberSpinner;
import vrts.common.utilities.CommonAnimateImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.bar.adapter.BARDelegate;
import vrts.nbu.admin.icache.bar.dto.ProgressEntry;
import vrts.shared.utilities.CollatableString;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.TimerThread;

public class ProgressPanel extends BaseJBPPanel implements ItemListener, ClientConstants
{

	/**
	 * Written only by setDividerLocation, which stores the given value plus one, and returned by
	 * getDividerLocation.
	 */
	private int dividerLocation;	//the dividerlocation of the taskTablePane_
	/**
	 * Read from jbpConfig.getLogDirectory with index 0 for jobs and 1 for logs. Job files are
	 * fetched and parsed under the first, and log file names are built under the second.
	 */
	private String userJobsDirectory, userLogsDirectory;
	private Hashtable peHash = new Hashtable(20);
	/**
	 * Created by setDividerLocation, or on demand when auto-refresh is ticked. It is set to null
	 * by getDividerLocation and stopAnimation, so the next tick builds a fresh thread.
	 */
	private RefreshTimerThread refreshTimer = null;
	/**
	 * True only while DeleteWorker.finished removes rows, so the selection events fired by each
	 * removal are ignored by processSelectionChange.
	 */
	private boolean isDeletingTasks_ = false;

	/**
	 * Constant used to tell that a given log has text encoded as utf8
	 */
	private static final String PROGRESSLOG_ENCODING = "PROGRESSLOG ENCODING = UTF8"; //NOI18N

	/**
	 * Set to keep a record of jobid's for which the progress log's text was encoded as utf8
	 */
	private Vector<Integer> utf8Jobids = new Vector<Integer>();

	/**
	 * Set to keep a record of jobid's for which the progress log's text was encoded as something other than utf8
	 */
	private Vector<Integer> nonutf8Jobids = new Vector<Integer>();

	/**
	 * Indexed by getIcon: 0 for waiting, finished-early and in-progress states, and 1 to 3 for job
	 * statuses 0 to 2. If loading throws, the trace is printed and the slots not yet filled stay
	 * null.
	 */
	private static ImageIcon[] jobStatusIcons = new ImageIcon[4];
	static
	{	//reading constants from clientconstants class..
		try
		{
			jobStatusIcons[0] = new ImageIcon(URL_TR_WAIT);
			jobStatusIcons[1] = new ImageIcon(URL_TR_GO);
			jobStatusIcons[2] = new ImageIcon(URL_TR_GOSTOP);
			jobStatusIcons[3] = new ImageIcon(URL_TR_STOP);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	public static final String[] jobTypeText =
	{   LAB_BACKUP, LAB_ARCHIVE, LAB_RESTORE   };
	public static final String defaultText = LAB_UNKNOWN;
	public static final String[] jobStatusText =
	{   LAB_INPROG, LAB_SUCCESS, LAB_PARTIAL, LAB_FAILED, LAB_SUSPENDED, LAB_INCOMPLETE   };

	/**
	 * Builds a top panel with the task table in column 0, which takes the extra width, and the
	 * Update and Delete buttons stacked in column 1. Below it sits a titled results panel with a
	 * row of log controls over a scrollable read-only text area. Delete and all log controls start
	 * disabled, and selection changes enable them later. The item listeners are attached last,
	 * after every control exists.
	 */
	public ProgressPanel(JBPConfig jbpConfig)
	{
		super(jbpConfig);
		setLayout(new BorderLayout(5, 5));
		//top panel, for TableMultiViewPanel of the progress items...
		//with edge padding...
		topPanel = new JPanel();
		topPanel.setBorder(new EtchedBorder());
		GridBagLayout gridBagLayout = new GridBagLayout();
		topPanel.setLayout(gridBagLayout);
		add(topPanel, BorderLayout.NORTH);

		//bottomPanel to display details..
		bottomPanel = new JPanel();
		bottomPanel.setBorder(new TitledBorder(LAB_RESULTS));
		bottomPanel.setLayout(new BorderLayout());
		add(bottomPanel, BorderLayout.CENTER);

		//table to display the tasks...
		taskTableModel_ = new TaskTableModel();
		taskTablePane_ = new JVMultiViewPane(taskTableModel_);
		taskTablePane_.setTableTitleText(LAB_TASKPERF);
		taskTablePane_.setPreferredSize(new Dimension(150, 250));
		taskTable_ = taskTablePane_.getTable();
		//setting the columnsize ...
		taskTable_.getColumnModel().getColumn(COL_TASK).setMinWidth(150);
		//adding the listener to table selectionmodel
		ListSelectionModel rowSM = taskTable_.getSelectionModel();
		// Adjusting events are skipped, so a drag selection triggers one processSelectionChange
		// when the mouse is released rather than one for every row crossed.
		rowSM.addListSelectionListener(new ListSelectionListener()
		{

			public void valueChanged(ListSelectionEvent e)
			{
				//Ignore extra messages.
				if (e.getValueIsAdjusting())
				{
					return;
				}
				processSelectionChange();
			}
		});

		//now display
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(5, 5, 5, 5);
		((GridBagLayout) topPanel.getLayout()).setConstraints(taskTablePane_, gbc);
		topPanel.add(taskTablePane_);

		//displaying controls ...
		//a topright panel to accommodate the update and delete buttons...
		JPanel topRight = new JPanel();
		topRight.setLayout(new GridLayout(2, 1, 0, 5));
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.NORTHEAST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(5, 0, 5, 5);
		((GridBagLayout) topPanel.getLayout()).setConstraints(topRight, gbc);
		topPanel.add(topRight);

		updateAction_ = new UpdateAction();
		updateButton = new JVButton(updateAction_);
		//adding onto it the delete button
		deleteAction_ = new DeleteAction();
		deleteButton = new JVButton(deleteAction_);
		deleteAction_.setEnabled(false);

		topRight.add(updateButton);
		topRight.add(deleteButton);

		progressLogsControlPanel = new JPanel();
		gridBagLayout = new GridBagLayout();
		progressLogsControlPanel.setLayout(gridBagLayout);

		animationBTN = new CommonAnimateImageButton(GF_NOTE_A, "", 35, 38, 3, 2);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 5, 0, 5);
		((GridBagLayout) progressLogsControlPanel.getLayout()).setConstraints(animationBTN, gbc);
		progressLogsControlPanel.add(animationBTN);

		autoFreshCB = new JCheckBox(LAB_AUTO);
		autoFreshCB.setEnabled(false);
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 0, 0, 0);
		((GridBagLayout) progressLogsControlPanel.getLayout()).setConstraints(autoFreshCB, gbc);
		progressLogsControlPanel.add(autoFreshCB);

		lbRate = new CommonLabel(LAB_RATE);
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 5, 0, 0);
		((GridBagLayout) progressLogsControlPanel.getLayout()).setConstraints(lbRate, gbc);
		progressLogsControlPanel.add(lbRate);
		lbRate.setEnabled(false);

		// The spinner's current value is read as seconds: itemStateChanged and RefreshTimerThread
		// multiply it by 1000 for the timer delay.
		refreshRateNS = new AutoNumberSpinner(3, 10, 5, 360);
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 0, 0, 0);
		((GridBagLayout) progressLogsControlPanel.getLayout()).setConstraints(refreshRateNS, gbc);
		progressLogsControlPanel.add(refreshRateNS);
		refreshRateNS.setEnabled(false);

		fullContentsCB = new JCheckBox(LAB_FULL);
		fullContentsCB.setEnabled(false);
		gbc = new GridBagConstraints();
		gbc.gridx = 4;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 0, 0, 0);
		((GridBagLayout) progressLogsControlPanel.getLayout()).setConstraints(fullContentsCB, gbc);
		progressLogsControlPanel.add(fullContentsCB);

		bottomPanel.add(progressLogsControlPanel, BorderLayout.NORTH);

		//now displaying the log details into a scrollable area
		progressLogsArea = new JTextArea();
		progressLogsArea.setEditable(false);
		progressLogsArea.setBackground(Color.white);
		textScrollPane = new JVScrollPane(progressLogsArea);
		bottomPanel.add(textScrollPane, BorderLayout.CENTER);

		//getting the user jobs and user log directories..
		userJobsDirectory = jbpConfig.getLogDirectory(0);
		userLogsDirectory = jbpConfig.getLogDirectory(1);

		//adding listeners....
		autoFreshCB.addItemListener(this);
		fullContentsCB.addItemListener(this);
	}

	public void okButtonAction()
	{
	}

	public void refresh()
	{
	}

	public void clearAllSelections()
	{
	}

	public void markDisplayed(boolean tf)
	{
	}

	/**
	 * Workers call this with false before they start and with true when they finish. On true,
	 * Delete is enabled only if the current selection holds a deletable entry, so a running worker
	 * always blocks both buttons.
	 */
	public void enableActions(boolean tf)
	{
		updateAction_.setEnabled(tf);
		if(tf)
		{
			deleteAction_.setEnabled(isDeleteEnabled());
		}
		else
		{
			deleteAction_.setEnabled(tf);
		}
	}

	private boolean isDeleteEnabled()
	{
		// Walks the selected view rows from last to first, converting each to a model row. It
		// returns true as soon as one entry has status 0, 1 or 2. Example: statuses {-1, 3} give
		// false, and {-1, 1} give true. An empty selection gives false.
		int[] selectedTasks = taskTable_.getSelectedRows();
		boolean enableDelete = false;
		for (int i = selectedTasks.length - 1; i >= 0; i--)
		{
			int modelIndex = taskTable_.convertRowIndexToTableModel(selectedTasks[i]);
			ProgressEntry pe = (ProgressEntry) taskTableModel_.getRowObject(modelIndex);
			if (pe.getJobStatus() != -1 && pe.getJobStatus() < 3)
			{
				enableDelete = true;
				break;
			}
		}
		return enableDelete;
	}

	/**
	 * Delete follows the selected jobs (unless the actions are disabled). The log controls are
	 * offered for a single selected job, whose log is then shown; updateSelected disables auto
	 * refresh again when that job is no longer in progress. Rows removed by a delete are skipped,
	 * since the delete worker refreshes once when it is done.
	 */
	private void processSelectionChange()
	{
		if (isDeletingTasks_)
		{
			return;
		}
		// Update is disabled only while a worker runs, so Delete cannot turn on in the middle of
		// an update or delete.
		deleteAction_.setEnabled(updateAction_.isEnabled() && isDeleteEnabled());
		boolean single = taskTable_.getSelectedRowCount() == 1;
		fullContentsCB.setEnabled(single);
		autoFreshCB.setEnabled(single);
		if (single)
		{
			updateSelected(true);
		}
		else
		{
			// Clearing the box fires the DESELECTED branch of itemStateChanged, which stops the
			// animation and the timer's updates.
			autoFreshCB.setSelected(false);
		}
	}

	public JVMultiViewPane getTablePane()
	{
		return taskTablePane_;
	}

	public void addNotify()
	{
		// The size is read before super.addNotify. The guard below makes the inset shift happen
		// only on the first call, because later calls would move the children again.
		Dimension d = getSize();
		super.addNotify();

		if (fComponentsAdjusted)
		{
			return;
		}

		//	 Adjust components according to the insets
		Insets insets = getInsets();
		setSize(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height);
		Component[] components = getComponents();
		for (int i = 0; i < components.length; i++)
		{
			Point p = components[i].getLocation();
			p.translate(insets.left, insets.top);
			components[i].setLocation(p);
		}
		fComponentsAdjusted = true;
	}
	private boolean fComponentsAdjusted = false;
	private JPanel topPanel;
	private JPanel bottomPanel;
	private JVButton updateButton;
	private JVButton deleteButton;
	private JPanel progressLogsControlPanel;
	private JCheckBox autoFreshCB;
	private CommonLabel lbRate;
	private AutoNumberSpinner refreshRateNS;
	private JCheckBox fullContentsCB;
	private JTextArea progressLogsArea;
	private CommonAnimateImageButton animationBTN;
	private JVScrollPane textScrollPane;
	private JVTable taskTable_;
	private JVMultiViewPane taskTablePane_;
	private TaskTableModel taskTableModel_;
	private UpdateAction updateAction_ = null;
	private DeleteAction deleteAction_ = null;

	private BARDelegate barDelegate;	//delegate to the data and requests
//method to set the divider location....
	public void setDividerLocation(int location)
	{
		// Example: 200 is stored as 201. The refresh timer is replaced by a new thread that has
		// not been started.
		dividerLocation = location + 1;
		refreshTimer = new RefreshTimerThread();
	}

//method to get the divider location..
	public int getDividerLocation()
	{
		//make the refresh settings to the default setting
		autoFreshCB.setSelected(false);
		//clear out the table selection
		taskTable_.getSelectionModel().clearSelection();
		// Clearing the box above has already stopped the timer's updates through the item
		// listener. Dropping the reference makes the next auto-refresh tick create a new thread.
		refreshTimer = null;
		return dividerLocation;
	}

	/**
	 * Runs updateAction(false), so a manual update keeps the current selection and never
	 * auto-selects the latest entry.
	 */
	class UpdateAction extends AbstractVAction
	{

		public UpdateAction()
		{
			super(LocalizedConstants.UPDATE_TL);
		}

		public void actionPerformed(java.awt.event.ActionEvent ae)
		{
			updateAction(false);
		}
	}

	class DeleteAction extends AbstractVAction
	{

		public DeleteAction()
		{
			super(vrts.shared.LocalizedConstants.BT_Delete);
			putValue(Action.SHORT_DESCRIPTION, LocalizedConstants.TT_Delete);
		}

		public void actionPerformed(java.awt.event.ActionEvent ae)
		{
			deleteAction();
		}
	}

	/**
	 * The wait cursor and disabled actions are set before the worker starts, so no second update
	 * or delete can begin until finished re-enables them. With selectMostRecent true, the last
	 * model row is selected afterwards and auto-refresh is ticked.
	 */
	void updateAction(boolean selectMostRecent)
	{
		class UpdateWorker extends SwingWorker
		{
			boolean loadInterrupted = false;
			boolean successful = false;
			boolean selectMostRecent_;

			public UpdateWorker(boolean selectMostRecent)
			{
				selectMostRecent_ = selectMostRecent;
			}

			/**
			 * Runs off the event thread. A PortalException is printed and null is returned,
			 * leaving successful false, so finished keeps the table as it was.
			 */
			public Object construct()
			{

				//the progress entries from the server..
				Vector peEntryList = null;
				try
				{
					if (barDelegate == null)
					{
						barDelegate = PortalControl.getServerPortal(jbpConfig_.getUIArgumentSupplier()).getBARDelegate();
					}
					peEntryList = barDelegate.fetchProgressEntryList(userJobsDirectory);
					if (peEntryList != null)
					{
						successful = true;
					}
				}
				catch (PortalException e)
				{
					e.printStackTrace();
				}

				return peEntryList;
			}

			public void finished()
			{
				if (loadInterrupted)
				{
					//dont do anything..
				}
				else
				{
					// The selected row objects are saved before setData and restored after it,
					// because setData fires a full data-changed event that would drop the
					// selection.
					if (successful)
					{
						//get the values in the entire table..
						HashMap map = taskTable_.getSelectedRowObjectHash();
						//set the data values...
						taskTableModel_.setData((Vector) get());
						//select the previously selected tasks...
						taskTable_.setSelectedRowsFromHash(map);
					}
					setWaitCursor(false);
					// Runs even if the fetch failed, in which case it selects the newest row
					// already in the table.
					if (selectMostRecent_)
					{
						selectMostRecent();
					}
					enableActions(true);
				}
			}
		}
		;
		UpdateWorker updateWorker = new UpdateWorker(selectMostRecent);
		setWaitCursor(true);
		enableActions(false);
		updateWorker.start();
	}//end of updateAction(boolean) method...

	private void deleteAction()
	{
		// Nothing happens with an empty selection. Otherwise slot i of modelIndices and peArray
		// both describe the i-th selected view row, so the delegate receives matching pairs.
		int[] selectedOps = taskTable_.getSelectedRows();

		if (selectedOps.length > 0)
		{
			int[] modelIndices = new int[selectedOps.length];
			ProgressEntry[] peArray = new ProgressEntry[selectedOps.length];
			for (int i = selectedOps.length - 1; i >= 0; i--)
			{
				int modelIndex = taskTable_.convertRowIndexToTableModel(selectedOps[i]);
				ProgressEntry pe = (ProgressEntry) taskTableModel_.getRowObject(modelIndex);
				modelIndices[i] = modelIndex;
				peArray[i] = pe;
			}
			class DeleteWorker extends SwingWorker
			{

				private int[] modelIndices;
				private ProgressEntry[] entries;
				private String userJobsDirectory;
				private String userLogsDirectory;

				public DeleteWorker(ProgressEntry[] peArray, int[] i, String jobsDir, String logsDir)
				{
					entries = peArray;
					modelIndices = i;
					userJobsDirectory = jobsDir;
					userLogsDirectory = logsDir;
				}

				public Object construct()
				{
					//contact the api and delete all the selected values..
					//finally we get a vector containing the indices
					//that where deleted.....

					if (barDelegate == null)
					{
						barDelegate = PortalControl.getServerPortal(jbpConfig_.getUIArgumentSupplier()).getBARDelegate();
					}
					// The delegate returns a Vector of the model indices it actually deleted,
					// which finished removes from the table.
					return barDelegate.deleteProgressEntry(entries, modelIndices, userJobsDirectory, userLogsDirectory);
				}

				public void finished()
				{
					Vector deletedIndices = (Vector) get();
					// Sorted ascending, then removed from the highest index down, so each removal
					// leaves the lower indices still to remove in place. Example: for {2, 5}, row
					// 5 is removed before row 2. Removing row 2 first would shift old row 5 to
					// index 4.
					Collections.sort(deletedIndices);
					Integer[] indices = new Integer[deletedIndices.size()];
					deletedIndices.toArray(indices);

					//the removal happens in descending order...
					//aforethought..
					isDeletingTasks_ = true;
					for (int i = indices.length - 1; i >= 0; i--)
					{
						int index = indices[i].intValue();
						taskTableModel_.removeRow(index);
					}
					isDeletingTasks_ = false;
					//updating the screen
					updateSelected(true);
					setWaitCursor(false);
					enableActions(true);
				}
			}
			;

			DeleteWorker deleteWorker = new DeleteWorker(peArray, modelIndices, userJobsDirectory, userLogsDirectory);
			setWaitCursor(true);
			enableActions(false);
			deleteWorker.start();
		}
	}

//Make the parse call into the vector
//Replace the non-changed objects
	private synchronized boolean parseJobFile(final ProgressEntry pe)
	{
		if (barDelegate == null)
		{
			barDelegate = PortalControl.getServerPortal(jbpConfig_.getUIArgumentSupplier()).getBARDelegate();
		}
		try
		{
			return barDelegate.parseJobFile(pe, userJobsDirectory);
		}
		catch (PortalException e)
		{
			showReadLogError(
					userJobsDirectory + pe.getFileName(),
					e.getStatusCode(),
					e.getLocalizedMessage());
			autoFreshCB.setSelected(false);
			animationBTN.stop();
			if (refreshTimer != null)
			{
				refreshTimer.stopUpdate();
			}
		}
		return true;

	}

	/**
	 * Formats the file name into the read-error text and the status code into a server message,
	 * then joins the two into one message for showError.
	 */
	private void showReadLogError(String filename, int statusCode, String errorMessage)
	{
		Object[] args =
		{   filename   };
		String readError = SharedUtil.format(PROGRESS_READ_ERROR, args);
		String serverError = getErrorMessage(statusCode, errorMessage);
		String combinedError = SharedUtil.format(READ_AND_SERVER_ERROR, new Object[]
				{   readError, serverError   });
		showError(combinedError);
	}

	/**
	 * New entries are appended at the end of the model, so the last model row is the most recently
	 * added one. Its view index depends on sorting and is used only if it is not negative.
	 * Selecting the row runs processSelectionChange, and ticking the box starts auto-refresh
	 * through itemStateChanged.
	 */
	void selectMostRecent()
	{
		int rowCount = taskTableModel_.getRowCount();
		if (rowCount > 0)
		{
			//by default sort latest..
			int mostRecentIndex = taskTable_.convertRowIndexToTableView(rowCount - 1);

			if (mostRecentIndex >= 0)
			{
				taskTable_.setRowSelectionInterval(mostRecentIndex, mostRecentIndex);
				autoFreshCB.setSelected(true);
			}
		}
	}

	public void updateSelected(final boolean newSelection)
	{
		// Does nothing unless exactly one row is selected. The status is recorded before parsing
		// so that finished can detect a change.
		if (taskTable_.getSelectedRowCount() == 1)
		{
			int modelRow = taskTable_.convertRowIndexToTableModel(taskTable_.getSelectedRow());
			ProgressEntry pe = (ProgressEntry) taskTableModel_.getRowObject(modelRow);

			class UpdateSelectedWorker extends SwingWorker
			{

				ProgressEntry pe_ = null;
				int currentStatus_, modelRow_;
				String filename_ = null;
				boolean newSelection_;

				public UpdateSelectedWorker(ProgressEntry pe, int modelRow, boolean newSelection)
				{
					pe_ = pe;
					modelRow_ = modelRow;
					currentStatus_ = pe_.getJobStatus();
					// Drops the last two characters of the job file name. Example: a name "1234ab"
					// gives userLogsDirectory + "1234". The name must have at least two
					// characters, or substring throws.
					filename_ = userLogsDirectory + pe.getFileName().substring(0, pe.getFileName().length() - 2);
					newSelection_ = newSelection;
				}

				/**
				 * finished reads the status back from this same entry, so any change parseJobFile
				 * makes to it appears there.
				 */
				public Object construct()
				{
					parseJobFile(pe_);
					return pe_;
				}

				public void finished()
				{
					int status = pe_.getJobStatus();
					int jobId = pe_.getJobId();
					//update the icon, if required...
					if (status != currentStatus_)
					{
						//get the values in the entire table..
						HashMap map = taskTable_.getSelectedRowObjectHash();
						// Repaints the row's status text and icon. The selection is saved and
						// restored around the event, as in UpdateWorker.
						taskTableModel_.fireTableRowsUpdated(modelRow_, modelRow_);
						//setting back the rows selected
						taskTable_.setSelectedRowsFromHash(map);
					}

					//update the textarea...
					updateTextArea(filename_, newSelection_, jobId);
					// stop the autofresh once the job is no longer in progress...
					if (filename_ == null || status != -1 && status < 3)
					{
						if (autoFreshCB.isSelected())
						{
							//deactivate it
							autoFreshCB.setSelected(false);
							animationBTN.stop();
							refreshTimer.stopUpdate();
						}
						autoFreshCB.setEnabled(false);
					}
					//turn off the wait cursor...
					setWaitCursor(false);
				}
			};

			UpdateSelectedWorker updateWorker = new UpdateSelectedWorker(pe, modelRow, newSelection);
			setWaitCursor(true);
			updateWorker.start();
		}
	}

	/**
	 * Blanks the log with a single space and clears the full-contents box. If that box was ticked,
	 * clearing it fires itemStateChanged, which calls updateSelected(true).
	 */
	public void resetPanel()
	{
		progressLogsArea.setText(dummyArr);

		fullContentsCB.setSelected(false);
		peHash.clear();
	}

	/**
	 * Detects the encoding once per job id and caches the answer in utf8Jobids or nonutf8Jobids.
	 * Detection fetches without full contents and checks only the first line against
	 * PROGRESSLOG_ENCODING. It relies on barDelegate already being set by an earlier parse. If
	 * that first fetch returns no lines, neither list is updated and detection runs again on the
	 * next read.
	 */
	private void readProgressLogFile(String fileName, int jobId)
	{
		boolean utf8log = false;
		int count = 0;
		String[] dataFromServer = null;
		try
		{
			//determine if this file contains text in utf8 or not
			if (!utf8Jobids.contains(jobId))
			{
				if (!nonutf8Jobids.contains(jobId))
				{
					dataFromServer = barDelegate.fetchProgressLogDetails(fileName, false, false);
					for (String str : dataFromServer)
					{
						if (str.equalsIgnoreCase(PROGRESSLOG_ENCODING))
						{
							dataFromServer = null;
							utf8log = true;
							utf8Jobids.add(Integer.valueOf(jobId));
						}
						else
						{
							nonutf8Jobids.add(jobId);
							utf8log = false;
						}
						break; // break after first string
					}
				}
			}
			else
			{
				utf8log = true;
			}

			if (utf8log)
			{
				// The second fetch honours the full-contents box and passes the detected encoding
				// flag.
				dataFromServer = barDelegate.fetchProgressLogDetails(fileName, fullContentsCB.isSelected(), true);
			}
			else
			{
				dataFromServer = barDelegate.fetchProgressLogDetails(fileName, fullContentsCB.isSelected(), false);
			}

			progressLogsArea.setText("");
			progressLogsArea.append(LAB_PROGRESS_LOG_FILENAME + " : " + fileName);
			// In a UTF-8 log the first line is the encoding marker and is skipped. Example: lines
			// [marker, a, b] display a and b.
			for (String str : dataFromServer)
			{
				if (utf8log && count == 0)
				{
					count++;
				}
				else
				{
					progressLogsArea.append(str);
					progressLogsArea.append("\n");
					count++;
				}
			}
		}
		catch (PortalException e)
		{
			// The exception's messages are joined one per line in a dialog. If the failure came
			// before setText, the area keeps its previous text.
			if (e != null)
			{
				String msgs[] = e.getMessages();
				StringBuilder msgstr = new StringBuilder();
				for (String str : msgs)
				{
					msgstr.append(str);
					msgstr.append("\n");
				}
				AttentionDialog.showMessageDialog(this, msgstr.toString(), LAB_TPROG);
			}
		}

	}
	/**
	 * Written by updateTextArea and read by its deferred runnable. A value of -1 means no earlier
	 * position was captured, as on a new selection.
	 */
	int vertScrollPos = -1, oldMaxValue = -1, oldExtent = -1;

	private void updateTextArea(final String fileName, final boolean newSelection, final int jobId)
	{
		if (fileName == null)
		{
			//then clear out the text area...
			progressLogsArea.setText(dummyArr);
			return;
		}
		// Reset on every call, so a new selection always leaves them at -1 and the runnable
		// scrolls to the top.
		vertScrollPos = -1;
		oldMaxValue = -1;
		oldExtent = -1;

		//set the wait cursor during file read operation....
		vrts.common.utilities.Util.setFrameWaitCursor(progressLogsArea);
		//remember the scroll bar position so it can be restored after the read
		if (!newSelection)
		{
			try
			{
				vertScrollPos = textScrollPane.getVerticalScrollBar().getValue();
				oldMaxValue = textScrollPane.getVerticalScrollBar().getMaximum();
				oldExtent = textScrollPane.getVerticalScrollBar().getModel().getExtent();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		readProgressLogFile(fileName, jobId);
		// Deferred with invokeLater, so the scroll bar is adjusted after the text area has taken
		// the new text.
		CommonUtil.invokeLater(new Runnable()
		{

			public void run()
			{
				//add the necessary code to set the wait cursor =false condition...
				vrts.common.utilities.Util.setFrameCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR), progressLogsArea);

				try
				{
					// If the view was at the bottom and not at the top, it jumps to the new bottom
					// so the tail of a growing log stays visible. Example: value 400, extent 100
					// and old maximum 500 mean bottom; if the maximum grows to 700, the value
					// becomes 600. At value 0 the content fitted, so the view stays where it is.
					if (vertScrollPos + oldExtent == oldMaxValue)
					{
						if (vertScrollPos != 0)
						{
						vertScrollPos = textScrollPane.getVerticalScrollBar().getMaximum() - textScrollPane.getVerticalScrollBar().getModel().getExtent();
						}
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				// A positive value restores the position, -1 scrolls to the top, and 0 leaves the
				// bar alone.
				if (vertScrollPos > 0)
				{
					textScrollPane.getVerticalScrollBar().setValue(vertScrollPos);
				}
				else
				{
					if (vertScrollPos == -1)
					{
						textScrollPane.getVerticalScrollBar().setValue(0);
					}
				}

			}
		});
	}

	/**
	 * Backs the task table with tasksVector, where model row i is element i. New entries are
	 * appended at the end, which selectMostRecent relies on.
	 */
	class TaskTableModel extends TableMap
			implements VTableIconModel, VTableEnhancedModel
	{

		ProgressEntry[] tasks = new ProgressEntry[0];
		Vector<ProgressEntry> tasksVector = new Vector<ProgressEntry>();
		Hashtable taskHash = new Hashtable(20);
		private String[] columnHeaders =
		{
			LocalizedConstants.LAB_ID_C, LocalizedConstants.LAB_TASK_C, LocalizedConstants.LAB_DATE_C,
			LocalizedConstants.LAB_STAT_C
		};

		public TaskTableModel()
		{
		}

		public int getColumnCount()
		{
			return NUM_COLS;
		}

		public int getRowCount()
		{
			return tasksVector.size();
		}

		public String getColumnName(int column)
		{
			return columnHeaders[column];
		}

		public Object getValueAt(int row, int column)
		{
			ProgressEntry pe = tasksVector.elementAt(row);

			switch (column)
			{
				case COL_JOBID:			return ProgressStrings.getProgressJobId(pe.getJobId());
				case COL_DATE:			return pe.getRawDate();
				case COL_TASK:			return ProgressStrings.getProgressTypeCollatableString(pe.getJobType());
				case COL_STATUS:
					{
						// Statuses are shifted up by one for the label lookup, so status -1 maps
						// to index 0.
						return ProgressStrings.getProgressStatusCollatableString(pe.getJobStatus() + 1);
					}
			}
			return "";
		}

		public void setValueAt(Object value, int row, int col)
		{
			//this code is required when we need the table cell to be changed
			//since here it is not needed,we justfire the event...
			fireTableCellUpdated(row, col);
		}

		/**
		 * Equality between entries decides identity. Example: existing [A, B] and incoming [B',
		 * C], where B' equals B, give [B, C]. retainAll drops A, the old B object is kept instead
		 * of B', and C is appended. Every entry whose status is outside 0 to 2 is parsed again
		 * before the single data-changed event fires.
		 */
		public void setData(Vector peVector)
		{
			tasksVector.retainAll(peVector);
			Enumeration e = peVector.elements();
			while (e.hasMoreElements())
			{
				boolean addToVector = false;
				ProgressEntry pe = (ProgressEntry) e.nextElement();
				int index = tasksVector.indexOf(pe);
				if (index < 0)
				{
					addToVector = true;
				}
				else
				{
					pe = tasksVector.elementAt(index);
				}

				if (pe.getJobStatus() < 0 || pe.getJobStatus() > 2)
				{
					parseJobFile(pe);
				}

				if (addToVector)
				{
					tasksVector.addElement(pe);
				}
			}
			fireTableDataChanged();
		}

		public Icon getSmallIcon(int row)
		{
			return getIcon(row);
		}

		public Icon getLargeIcon(int row)
		{
			return getIcon(row);
		}

		public Icon getIcon(int row)
		{
			ProgressEntry pe = tasksVector.elementAt(row);
			Icon icon = null;

			// Status -1, 3 and 4 (cases 0, 4 and 5) show icon 0, and statuses 0 to 2 show icons 1
			// to 3. Any other status gives null.
			switch (pe.getJobStatus() + 1)
			{
				case 0:
				case 4:
				case 5:
					icon = jobStatusIcons[0];
					break;
				case 1:
					icon = jobStatusIcons[1];
					break;
				case 2:
					icon = jobStatusIcons[2];
					break;
				case 3:
					icon = jobStatusIcons[3];
					break;
			}
			return icon;
		}

		public Class getColumnClass(int col)
		{
			return columnClasses[col];
		}

		public boolean isCellEditable(int row, int column)
		{
			return false;
		}

		//removing a row from the table model...
		protected void removeRow(int row)
		{

			// Fires a deletion event for just that row, so the view's selection and sort mapping
			// follow it. Each call shifts the later rows down by one.
			tasksVector.removeElementAt(row);
			//informing the directly connected Jtable that the row has been deleted
			fireTableRowsDeleted(row, row);
		}

		//methods for the VTableEnhancedModel
		/**
		 * Get the model identifier for this model.  Used for saving column
		 * settings, etc.
		 */
		public String getModelIdentifier()
		{
			return TaskTableModel.class.getName();
		}

		/**
		 * Get the identifier for the specified column.  Used for saving
		 * settings, etc.
		 */
		public String getColumnIdentifier(int column)
		{
			return columnHeaders[column];
		}

		/**
		 * Get a unique identifier for a row, regardless of how the table
		 * is sorted.
		 */
		public Object getRowKey(int row)
		{
			// The entry's key stays with its entry, so it is stable under sorting, unlike the row
			// index.
			return tasksVector.elementAt(row).getKey();
		}

		/**
		 * Get the object that is listed in a specified row.
		 */
		public Object getRowObject(int row)
		{
			return tasksVector.elementAt(row);
		}
	}

	public boolean setDefaultButton()
	{
		// Registers Update as the default button and returns false.
		jbpConfig_.setDefaultButton(updateButton);
		return false;
	}

	public void itemStateChanged(ItemEvent ie)
	{
		Object object = ie.getItem();

		// Toggling full contents reloads the log as a new selection, which starts at the top.
		if (object == fullContentsCB)
		{
			updateSelected(true);
		}
		else
		if (object == autoFreshCB)
		{
			int stateChange = ie.getStateChange();
			// Starts the animation, builds the timer if needed, sets its delay from the spinner,
			// and turns updates on. Example: a value of 10 gives 10000 ms. The thread is started
			// if it is not running and interrupted if it is.
			if (stateChange == ItemEvent.SELECTED)
			{
				animationBTN.start();
				int refreshRate = refreshRateNS.getCurrentValue();
				if (refreshTimer == null)
				{
					refreshTimer = new RefreshTimerThread();

				}

				refreshTimer.setDelay(refreshRate * 1000);
				refreshTimer.startUpdate();

				//test if this thread is running..
				if (refreshTimer.isRunning() == false)
				{
					refreshTimer.start();
				}
				else
				{
					refreshTimer.interrupt();
				}

			}
			else
			if (stateChange == ItemEvent.DESELECTED)
			{
				animationBTN.stop();

				if (refreshTimer != null)
				{
					refreshTimer.stopUpdate();

				}
			}

			// The rate label and spinner are editable only while auto-refresh is ticked.
			lbRate.setEnabled(stateChange == ItemEvent.SELECTED);
			refreshRateNS.setEnabled(stateChange == ItemEvent.SELECTED);

		}
	}

	public Dimension getPreferredSize()
	{
		return super.getPreferredSize();
	}

	/**
	 * Clearing the box stops the timer's updates through the item listener. Clearing the selection
	 * then runs processSelectionChange, which disables the log controls.
	 */
	public void deactivateRefresh()
	{
		//make the refresh settings to the default setting
		autoFreshCB.setSelected(false);
		//clear out the table selection
		taskTable_.getSelectionModel().clearSelection();
	}

	/**
	 * Keeps running once started, but does nothing while doUpdate is false, so stopping it only
	 * clears the flag. The constructor delay of 360000 ms is replaced by the spinner value
	 * whenever auto-refresh is ticked.
	 */
	private class RefreshTimerThread extends TimerThread
	{

		boolean doUpdate = false;

		public RefreshTimerThread()
		{
			//specifying 6 minutes as the default refresh rate interval...
			super(120000 * 3);
		}

		public void runMethod() throws InterruptedException
		{
			if (doUpdate)
			{
				// updateSelected is posted to the event thread because it reads the table and
				// Swing components.
				CommonUtil.invokeLater(new Runnable()
				{

					public void run()
					{
						updateSelected(false);
					}
				});
				//setting the delay here...
				int refreshRate = refreshRateNS.getCurrentValue();
				refreshTimer.setDelay(refreshRate * 1000);
			}
		}

		public void stopUpdate()
		{
			doUpdate = false;
		}

		public void startUpdate()
		{
			doUpdate = true;
		}
	}
	/**
	 * These indices follow the order of columnHeaders and columnClasses, and NUM_COLS must equal
	 * their length.
	 */
	protected static final int COL_JOBID = 0;
	protected static final int COL_TASK = 1;
	protected static final int COL_DATE = 2;
	protected static final int COL_STATUS = 3;
	protected static final int NUM_COLS = 4;
	private static Class[] columnClasses =
	{
		Object.class, CollatableString.class, Date.class, CollatableString.class
	};

	/**
	 * Acts only when auto-refresh is ticked. Clearing the box stops the animation and updates
	 * through the listener before the timer reference is dropped.
	 */
	public void stopAnimation()
	{
		if (autoFreshCB.isSelected())
		{
			autoFreshCB.setSelected(false);
			refreshTimer = null;
		}
	}
	/**
	 * A single space written into the log area to blank it.
	 */
	String dummyArr = " ";
}
