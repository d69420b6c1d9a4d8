package vrts.nbu.admin.amtr2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.table.DefaultVTableCellRenderer;
import vrts.common.swing.table.DefaultVTableNumberRenderer;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.TableSelectionListener;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.devicemgmt.ftpipe.SANClientLicenseVerifier;
import vrts.shared.utilities.SharedUtil;

/**
*		Class to encapsulate activity monitor jobs table.
*/
class JobsTable extends JComponent
		implements ActivityMonitorConstants, JobConstants, ActionListener
{
	public static int DELETING = -1;
	public static int ADDING   =  1;
	public static int CHANGING =  0;
	private static final String jobsTitleTemplate = StringLocalizer.localizeMiscellaneousText("jobs-title-template");
	/**
	 * One slot per placeholder that setTitle fills in the localized title template.
	 */
	private String [] jobsTitleParams = new String[8];
	private String jobsTitle = null;
	private JVMultiViewPane multiViewPane = null;
	private JVTable jTable = null;
	private JobDataModel  jobDataModel;
	private ArrayList<String>     columnNames = null;
	private ArrayList<ActionListener> actionListeners = new ArrayList<ActionListener>(5);
	private ArrayList<TableSelectionListener> selectionListeners = new ArrayList<TableSelectionListener>(5);


	/**
	* Default preferred constructor.
	* @param  argSup - delegate
	* */
	public JobsTable(UIArgumentSupplier argSup)
	{
		setLayout(new BorderLayout());
		try
		{
			// create the column names and the multi view pane
			final String[] columnNamesArr = StringLocalizer.getActivityColumnNames();

			// set our column names on the vector
			columnNames = new ArrayList<String>(columnNamesArr.length);
			for(int i = 0; i < columnNamesArr.length; i++)
			{
				columnNames.add(columnNamesArr[i]);
			}

			// Check if SAN Client is licensed in this host
			// If it is, then addition columns for Capabilities info will be
			// shown in Activity monitor.
			boolean bShowTransportCol = false;
			// The same flag goes to the model and decides whether a renderer is set for column 39.
			if(SANClientLicenseVerifier.isSANClientLicensed(argSup))
			{
				bShowTransportCol = true;
			}

			jobDataModel = new JobDataModel(columnNames, bShowTransportCol);
			multiViewPane =	new JVMultiViewPane(jobDataModel);
			// A zero preferred size keeps the table contents from enlarging this component's
			// preferred size; BorderLayout still stretches the pane to fill the center.
			multiViewPane.setPreferredSize(new Dimension(0,0));
			// add filter UI that may be used
			multiViewPane.addFilterToTable();
			jTable = multiViewPane.getTable();
			// The model is given the table only after the pane has built it from this model.
			jobDataModel.setTable(jTable, this);
			jobDataModel.setMultiViewPane(multiViewPane);

			// set renderers for different columns
			// need number cell renderer for columns that have numbers
			jTable.setColumnCellRenderer(0, new DefaultVTableNumberRenderer());
			jTable.setColumnCellRenderer(1, new DefaultVTableCellRenderer());
			jTable.setColumnCellRenderer(2, new DefaultVTableCellRenderer());
			jTable.setColumnCellRenderer(3, new DefaultVTableCellRenderer());
			jTable.setColumnCellRenderer(4, new DefaultVTableNumberRenderer());
			jTable.setColumnCellRenderer(5, new DefaultVTableCellRenderer());
			jTable.setColumnCellRenderer(6, new DefaultVTableCellRenderer());
			jTable.setColumnCellRenderer(7, new DefaultVTableCellRenderer());

			jTable.setColumnCellRenderer(8, new DefaultVTableCellRenderer());
			jTable.setColumnCellRenderer(9, new DefaultVTableCellRenderer());
			jTable.setColumnCellRenderer(10, new DefaultVTableCellRenderer());
			jTable.setColumnCellRenderer(11, new DefaultVTableCellRenderer());
			jTable.setColumnCellRenderer(12, new DefaultVTableCellRenderer());
			jTable.setColumnCellRenderer(13, new DefaultVTableNumberRenderer());
			jTable.setColumnCellRenderer(14, new DefaultVTableCellRenderer());
			// Columns 15 and 23 use KiloBytesCellRenderer, which shows a Long equal to the maximum
			// int as unlimited.
			jTable.setColumnCellRenderer(15, new KiloBytesCellRenderer());
			jTable.setColumnCellRenderer(16, new DefaultVTableNumberRenderer());
			jTable.setColumnCellRenderer(17, new DefaultVTableCellRenderer());
			jTable.setColumnCellRenderer(18, new DefaultVTableCellRenderer());
			jTable.setColumnCellRenderer(19, new DefaultVTableNumberRenderer());
			jTable.setColumnCellRenderer(20, new DefaultVTableCellRenderer());
			jTable.setColumnCellRenderer(21, new DefaultVTableNumberRenderer());
			jTable.setColumnCellRenderer(22, new DefaultVTableNumberRenderer());
			jTable.setColumnCellRenderer(23, new KiloBytesCellRenderer());
			jTable.setColumnCellRenderer(24, new DefaultVTableCellRenderer());
			jTable.setColumnCellRenderer(25, new DefaultVTableCellRenderer());
			jTable.setColumnCellRenderer(26, new DefaultVTableCellRenderer());
			jTable.setColumnCellRenderer(27, new DefaultVTableCellRenderer());
			jTable.setColumnCellRenderer(28, new DefaultVTableCellRenderer());
			jTable.setColumnCellRenderer(29, new DefaultVTableNumberRenderer());
			jTable.setColumnCellRenderer(30, new DefaultVTableNumberRenderer());
			jTable.setColumnCellRenderer(33, new DefaultVTableCellRenderer());
			jTable.setColumnCellRenderer(32, new DefaultVTableCellRenderer());
			jTable.setColumnCellRenderer(34, new DefaultVTableNumberRenderer());
			jTable.setColumnCellRenderer(35, new DefaultVTableCellRenderer());
			// Renderers for 36 to 38 are set either way; only 39 depends on the transport flag.
			if (bShowTransportCol) {
				jTable.setColumnCellRenderer(36, new DefaultVTableCellRenderer());
				jTable.setColumnCellRenderer(37, new DefaultVTableCellRenderer());
				jTable.setColumnCellRenderer(38, new DefaultVTableCellRenderer());
				jTable.setColumnCellRenderer(39, new DefaultVTableCellRenderer());
			}
			else {
				jTable.setColumnCellRenderer(36, new DefaultVTableCellRenderer());
				jTable.setColumnCellRenderer(37, new DefaultVTableCellRenderer());
				jTable.setColumnCellRenderer(38, new DefaultVTableCellRenderer());
			}

			// select only rows
			jTable.setRowSelectionAllowed(true);

			// listen for changes in selection
			jTable.addListSelectionListener(
				new ListSelectionListener()
				{
					public void valueChanged(ListSelectionEvent e)
					{
						// The title is rebuilt on each selection change because it shows the
						// selected row count.
						forwardSelectionNotification();
						setTitle();
					}
				}
			);
			jTable.addActionListener(this);
			add(multiViewPane, BorderLayout.CENTER);

		} // end try block

		// should not get exceptions when creating, but just in case
		catch (Exception e)
		{
			// Fields not yet assigned when the exception is thrown stay null; the user sees one
			// warning dialog.
			e.printStackTrace();

			final AttentionDialog warningDialog =
				new AttentionDialog(Util.getFrame(this),
				SharedUtil.
					format(StringLocalizer.localizeMessageText("unable-to-create-table-message"),
					StringLocalizer.localizeTabLabel("jobs-unfiltered")),
				StringLocalizer.localizeFrameTitleId("warning-title"));

			warningDialog.setVisible(true);
			warningDialog.dispose();

		}

	}


	public JobTableModel getModel()
	{
		return jobDataModel;
	}


	/**
	* Get the multiViewPane.
	*/
	public JVMultiViewPane getView()
	{
		return multiViewPane;
	}


	public Transferable getTransferable()
	{
		return multiViewPane.getTransferable();
	}

	/**
	* Checks if there are any jobs running.
	* @return true if any jobs are running
	*/
	public boolean areJobsActive()
	{
		// DONE is the only state counter left out of this sum.
		final int count =
			jobDataModel.getQueuedCount()
			+ jobDataModel.getRequeuedCount()
			+ jobDataModel.getActiveCount()
			+ jobDataModel.getSuspendedCount()
			+ jobDataModel.getIncompleteCount();
		return count > 0;
	}


	/**
	* Get the selected jobs.  Only selected rows that map to a valid model row are included.
	* @return the JobData for each selected row, an empty array if there is no model or a batch
	* update is in progress, or null if no valid rows are selected
	*/
	public JobData[] getSelectedJobs()
	{
		JobData[] selectedJobs = null;
		if(jobDataModel !=null && !jobDataModel.batchUpdateInProgress() ) {
			final int[] rows = jTable.getSelectedRows();
			if (rows != null && rows.length > 0) {
				// The first pass counts rows with a valid model index so the array is sized
				// exactly; the second pass fills it in the same order, skipping rows that convert
				// to a negative index.
				int jobCount = 0;
				for (int i = 0; i < rows.length; i++) {
					final int modelRow = jTable.convertRowIndexToTableModel(rows[i]);
					if (modelRow >= 0) {
						jobCount++;
					}
				}
				if (jobCount > 0) {
					selectedJobs = new JobData[jobCount];
					int n = 0;
					for (int i = 0; i < rows.length; i++) {
						final int modelRow = jTable.convertRowIndexToTableModel(rows[i]);
						if (modelRow >= 0) {
							selectedJobs[n++] = jobDataModel.getJob(modelRow);
						}
					}
				}
			}
		}else{
			selectedJobs = new JobData[0];
		}
		return selectedJobs;
	}


	/**
	 * Selects all the jobs in the table.
	 */
	public void selectAllJobs()
	{
		final int rowCount = jTable.getRowCount();
		// An empty table is skipped because JTable rejects a selection interval ending at -1.
		if ( rowCount > 0 )
		{   jTable.setRowSelectionInterval(0, rowCount -1 );
		}
	}


	/**
	 * Returns the count of jobs in this jobs table.
	 * @return number of jobs in this jobs table
	 */
	public int jobCount()
	{
		// Counts model rows, which can exceed the rows shown once the filter hides some.
		return jobDataModel.getRowCount();
	}


	/**
	* Sets the title of the table using the current job state counters and current selectedJob table row count.
	*/
	public void setTitle()
	{
		// Index order must match the placeholders in jobs-title-template: selected, total, queued,
		// active, requeued, suspended, incomplete, done.
		jobsTitleParams[0] = Integer.toString(jTable.getSelectedRows().length);
		jobsTitleParams[1] = Integer.toString(jobDataModel.getTotalCount());
		jobsTitleParams[2] = Integer.toString(jobDataModel.getQueuedCount());
		jobsTitleParams[3] = Integer.toString(jobDataModel.getActiveCount());
		jobsTitleParams[4] = Integer.toString(jobDataModel.getRequeuedCount());
		jobsTitleParams[5] = Integer.toString(jobDataModel.getSuspendedCount());
		jobsTitleParams[6] = Integer.toString(jobDataModel.getIncompleteCount());
		jobsTitleParams[7] = Integer.toString(jobDataModel.getDoneCount());
		jobsTitle = SharedUtil.format(jobsTitleTemplate, jobsTitleParams);
		multiViewPane.setTableTitleText(jobsTitle);
	}


	/**
	 * Forward ActionEvents on this component to registered listeners.
	 */
	public void actionPerformed(final ActionEvent e)
	{
		for (final ActionListener client: actionListeners )
		{
			// Each listener gets a new event with this component as source; only the action
			// command is kept from the table's event.
			client.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, e.getActionCommand()));
		}
	}


	/**
	 * Add the specified action listener to this component.
	 * @param listener listener
	 */
	 public void addActionListener(final ActionListener listener)
	 {
	    actionListeners.add(listener);
	 }


	 /**
	 * Remove the specified action listener from this component.
	 * Does not throw an exception if the listener is not found. */
	 public void removeActionListener(final ActionListener listener)
	 {
	    actionListeners.remove(listener);
	  }


	  /**
	 * Add the specified selection listener to this component.
	 * @param listener listener
	 */
	 public void addSelectionListener(final TableSelectionListener listener)
	 {
	    selectionListeners.add(listener);
	 }


	 /**
	 * Remove the specified selection listener from this component.
	 * Does not throw an exception if the listener is not found. */
	 public void removeSelectionListener(final TableSelectionListener listener)
	 {
	    selectionListeners.remove(listener);
	  }


	  /**
	  * Forward notice of a selection change to our listeners.
	  */
	  private void forwardSelectionNotification()
	  {
		for (final TableSelectionListener client: selectionListeners )
		{
			client.selectionChanged();
		}
	  }


	 /**
	 * Add a mouse listener to the jobs table.
	 * @param listener mouse listener
	 */
	 public void addMouseListener(final MouseListener listener)
	 {
	    // Mouse listeners go to the inner table, not this component, so events arrive with the
	    // table as source.
	    jTable.addMouseListener(listener);
	 }


	 /**
	 * Remove a mouse listener from the jobs table.
	 * @param listener mouse listener
	 */
	 public void removeMouseListener(final MouseListener listener)
	 {
	    jTable.removeMouseListener(listener);
	  }


}
