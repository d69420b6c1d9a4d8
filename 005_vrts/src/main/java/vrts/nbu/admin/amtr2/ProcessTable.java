package vrts.nbu.admin.amtr2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.table.DefaultVTableCellRenderer;
import vrts.common.swing.table.DefaultVTableDoubleRenderer;
import vrts.common.swing.table.DefaultVTableNumberRenderer;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.TableSelectionListener;
import vrts.common.utilities.Util;
import vrts.shared.utilities.SharedUtil;

/**
 * This class creates a table showing the list of NetBackup processes.
 * 
 * The Process Table is initialized with an array of column names and column
 * identifiers which define what the table columns look like.  The actual
 * presentation of the columns is determined by the JVMultiViewPane on which
 * the process data model is shown.
 * 
 * Selection changes and actions from the table are forwarded to the
 * listeners registered with this component.
 */
class ProcessTable extends JComponent
    implements ActivityMonitorConstants,
               ProcessConstants,
	           ActionListener
{
	// ------------------------------------------------------------------------
	// PRIVATE DATA MEMBERS
	// ------------------------------------------------------------------------

	private static String processesTitleTemplate = StringLocalizer.localizeMiscellaneousText ("processes-title-template");

	//
	// String array used to create the title for the box in which the
	// table is displayed.
	//
	private String[] processesTitleParams = new String[2];

	//
	// String which is the actual title of the table box.
	//
	private String processesTitle = null;

	//
	// JVMultiView classes which provide a graphical implementation of a
	// table data model.  This is the table view for the process table.
	//
	private JVMultiViewPane multiViewPane = null;

	/**
	 * The table inside multiViewPane. Every selection, row count and row conversion in this class
	 * goes through it. It stays null if construction fails before it is fetched.
	 */
	private JVTable jTable = null;

	//
	// The data model holding the ProcessData objects shown in the table.
	//
	private ProcessDataModel processDataModel;

	//
	// A table which has columns is defined with an array of column names for all
	// columns.  Once this is initially defined, it is not generally touched.
	//
	private String[] columnNames = null;

	//
	// A table which has columns is defined with an array of column names for all
	// columns.  There must be exactly one identifier name associated with each
	// name.  The identifiers are used as a handle to the name.
	//
	private String[] columnIdentifiers = null;

	/**
	 * Holds ActionListener objects. Each one receives a copy of every table action, with this
	 * component as the source.
	 */
	private ArrayList actionListeners = new ArrayList (5);

	//
	// This list contains TableSelectionListener objects.
	//
    private ArrayList selectionListeners = new ArrayList (5);

	// ------------------------------------------------------------------------
	// PUBLIC METHODS
	// ------------------------------------------------------------------------

    /**
     * Creates a table representation for the list of processes.
     *
     * @param isWindows
     *            boolean flag indicating if this host is a pc or unix
     */
	public ProcessTable (boolean isWindows)
	{
		super ( );

		// BorderLayout lets the pane added at CENTER fill the whole component.
		setLayout(new BorderLayout ( ));

    	// A failure at any step below is caught and reported in a dialog instead of thrown. Fields
    	// after the failing step stay null, and the component stays empty.
    	try {
        	//
  	      	//    <--- COLUMN NAMES FOR TABLE --->
        	//
        	columnNames = new String[25];
        	// The count of 25 must match the renderers set for columns 0 to 24 below.
        	for (int i = 0; i < columnNames.length; i++)
        	{
                columnNames[i] = StringLocalizer.localizeProcFieldColumnHeader(i);
        	}

        	//
        	//    <--- LINKAGE BETWEEN COLUMNS AND COLUMN IDENTIFIERS --->
        	//
        	columnIdentifiers = new String[25];
        	for (int i = 0; i < columnIdentifiers.length; i++)
        	{
                // The identifiers are the column indexes as strings, "0" to "24", so identifier i
                // names column i.
                columnIdentifiers[i] = (new Integer(i)).toString();
        	}
        	//
  	    	//    <--- CREATE DATA MODEL BEFORE TABLE VIEW --->
        	//
        	processDataModel = new ProcessDataModel(columnNames, columnIdentifiers);

        	//
        	//    <--- CREATE TABLE VIEW FOR DISPLAY --->
        	//
    		multiViewPane = new JVMultiViewPane(processDataModel);
			//
			// Let the layout decide the size of the pane.
			//
	    	multiViewPane.setPreferredSize (new Dimension (0, 0));

			// This is the view's own table. The model is given this same instance rather than a
			// new one.
			jTable = multiViewPane.getTable();
			//
			// Set jTable of this
			//
			processDataModel.setTable(jTable);


            // Set the proper cell renderers here.
            jTable.setColumnCellRenderer(0,  new DefaultVTableCellRenderer());
            // Columns 0, 1 and 6 use the plain renderer, 4 and 5 the double renderer, and 2, 3 and
            // 7 to 24 the number renderer.
            jTable.setColumnCellRenderer(1,  new DefaultVTableCellRenderer());
            jTable.setColumnCellRenderer(2,  new DefaultVTableNumberRenderer());
            jTable.setColumnCellRenderer(3,  new DefaultVTableNumberRenderer());
            jTable.setColumnCellRenderer(4,  new DefaultVTableDoubleRenderer());
            jTable.setColumnCellRenderer(6,  new DefaultVTableCellRenderer());
            jTable.setColumnCellRenderer(5,  new DefaultVTableDoubleRenderer());
            jTable.setColumnCellRenderer(7,  new DefaultVTableNumberRenderer());
            jTable.setColumnCellRenderer(8,  new DefaultVTableNumberRenderer());
			jTable.setColumnCellRenderer(9,  new DefaultVTableNumberRenderer());
            jTable.setColumnCellRenderer(10, new DefaultVTableNumberRenderer());
			jTable.setColumnCellRenderer(11, new DefaultVTableNumberRenderer());
			jTable.setColumnCellRenderer(12, new DefaultVTableNumberRenderer());
			jTable.setColumnCellRenderer(13, new DefaultVTableNumberRenderer());
            jTable.setColumnCellRenderer(14, new DefaultVTableNumberRenderer());
            jTable.setColumnCellRenderer(15, new DefaultVTableNumberRenderer());
            jTable.setColumnCellRenderer(16, new DefaultVTableNumberRenderer());
            jTable.setColumnCellRenderer(17, new DefaultVTableNumberRenderer());
            jTable.setColumnCellRenderer(18, new DefaultVTableNumberRenderer());
            jTable.setColumnCellRenderer(19, new DefaultVTableNumberRenderer());
            jTable.setColumnCellRenderer(20, new DefaultVTableNumberRenderer());
            jTable.setColumnCellRenderer(21, new DefaultVTableNumberRenderer());
            jTable.setColumnCellRenderer(22, new DefaultVTableNumberRenderer());
            jTable.setColumnCellRenderer(23, new DefaultVTableNumberRenderer());
            jTable.setColumnCellRenderer(24, new DefaultVTableNumberRenderer());

            jTable.setRowSelectionAllowed(true);
            // On each selection change, listeners are told first and the title is rewritten after,
            // so the selected count stays current.
            jTable.addListSelectionListener(new ListSelectionListener() {
	            public void valueChanged(ListSelectionEvent e)
		    		{
		     	       	forwardSelectionNotification ( );
		     	       	setTitle ( );
		    		}
            });
            // Invoke-button actions from the table come back through actionPerformed for
            // re-dispatch.
            jTable.addActionListener (this);
			//
			// The multiview pane is added to this component so that it
			//    can show the scrolling table.
			//
	    	add(multiViewPane, BorderLayout.CENTER);
    	}
    	catch (Exception e) 
		{
			// Nothing is rethrown, so callers get an object whose getters may return null.
			System.out.println ("Unable to create process table: exception " + e.toString());
			e.printStackTrace ( );
			AttentionDialog warningDialog = new AttentionDialog(Util.getFrame(this), 
															SharedUtil.format(StringLocalizer.localizeMessageText("unable-to-create-table-message"), 
																			StringLocalizer.localizeTabLabel("processes")), 
															StringLocalizer.localizeFrameTitleId("warning-title"));
			// The dialog is disposed as soon as setVisible returns.
			warningDialog.setVisible(true);
			warningDialog.dispose();
		}
	}

	/**
	 * Retrieves the ProcessDataModel which contains the table model
	 * associated with the ProcessTable class.
	 *
	 * @return the process data model
	 */
	public ProcessDataModel getModel()
	{
		return processDataModel;
	}


	/**
	 * Retrieves an instance of the the multiview table panel for the table
	 * model associated with the ProcessTable class.
	 *
	 * @return an instance of the ProcessTable multiview pane
	 */
	public JVMultiViewPane getView()
	{
		return multiViewPane;
	}


    public Transferable getTransferable()
    {
        // Throws NullPointerException if construction failed before the pane was created.
        return multiViewPane.getTransferable();
    }


	/**
	 * Retrieves an instance of the ProcessData class representing one process
	 * which is defined in the table at row index which is passed as a parameter
	 * to the method.
	 *
	 * @param index index of the row in the table view
	 * @return the ProcessData shown at the row index
	 * @see #ProcessData
	 */
	public ProcessData getProcessAtIndex(int index)
	{
		// Returns null when the model is missing, the row has no model row, or the lookup throws.
		ProcessData selectedProcess = null;
		int modelIndex = -1;
		//
		// Test to make sure that the data model is not null
		//	(which could possibly happen in case of any error)
		//
		if (processDataModel != null)
		{
			//
			// Convert the view row to the model row so that sorting
			//    works out right
			//
			if (index >= 0)
			{
				modelIndex = jTable.convertRowIndexToTableModel(index);
			}
			// A negative model index means the view row has no model row; the result stays null.
			if (modelIndex >= 0)
			{
				// A failure reading the model is logged and becomes a null return rather than an
				// exception.
				try
				{
					selectedProcess = processDataModel.getProcess(modelIndex);
				}
				catch (Exception e)
				{
					System.out.println ( "Unable to get process at index: " + modelIndex +
									" exception: " +
									e.toString() );
					e.printStackTrace ( );
					return null;
				}
			}
		}

		return selectedProcess;
	}


	/**
	 * Retrieves a map of the currently selected processes, keyed by the
	 * selected row index in the table view.
	 *
	 * @return a map of row indices to ProcessData objects, or null on error
	 * @see #ProcessData
	 */
	public HashMap getSelectedProcessMap()
	{
		//
		// Build a new hashmap to start with - this will be empty if no
		//    processes are selected.
		//
		HashMap selectedProcesses = new HashMap();


		//
		// Test to make sure that the data model is not null
		//    (which could possibly happen in case of any error)
		//
		if (processDataModel != null)
		{
			//
			// Retrieve an array of ints which are the indices of the
			//    rows currently selected by the table
			//
			int[] selectedRows = jTable.getSelectedRows();
			if (selectedRows != null && selectedRows.length > 0)
			{
				//
				// First count the number of processes which are still
				// actively managed by the table
				//
				int processCount = 0;
				// This pass only counts. The map is filled only when at least one selected row
				// still maps to a model row.
				for (int i = 0; i < selectedRows.length; i++)
				{
					int modelIndex;
					modelIndex = jTable.convertRowIndexToTableModel(selectedRows[i]);
					if (modelIndex >= 0)
					{
						processCount++;
					}
				}
				if (processCount > 0)
				{
					try
					{
						int j = 0;
						for (int i = 0; i < selectedRows.length; i++)
						{
							int modelIndex;
							modelIndex = jTable.convertRowIndexToTableModel(selectedRows[i]);
							if (modelIndex >= 0)
							{
								// The key is the view row, autoboxed, not the model index, so
								// entries can be matched to rows on screen.
								selectedProcesses.put(selectedRows[i], processDataModel.getProcess(modelIndex));
							}
						}
					}
					catch (Exception e)
					{
						System.out.println ( "Unable to get process at index exception: " +
										e.toString() );
						e.printStackTrace ( );
						// A failure on any row discards the partial map. The result is then null,
						// unlike the empty map returned when nothing is selected.
						return null;
					}
				}
			}
		}

		return selectedProcesses;
	}




	/**
	 * Retrieves an array of ProcessData objects indicating which processes
	 * are currently selected.
	 *
	 * @return an array of ProcessData objects, or null if none are selected
	 * @see #ProcessData
	 */
	public ProcessData[] getSelectedProcesses()
	{
		// Stays null, not an empty array, when no selected row maps to a model row.
		ProcessData[] selectedProcesses = null;
		//
		// Test to make sure that the data model is not null
		//    (which could possibly happen in case of any error)
		//
		if (processDataModel != null)
		{
			//
			// Retrieve an array of ints which are the indices of the
			//    rows currently selected by the table
			//
			int[] selectedRows = jTable.getSelectedRows ( );
			if (selectedRows != null && selectedRows.length > 0)
			{
				//
				// First count the number of processes which are still
				// actively managed by the table
				//
				int processCount = 0;
				// Counting first sizes the array exactly. Both passes skip rows with a negative
				// model index, so the counts agree.
				for (int i = 0; i < selectedRows.length; i++)
				{
					int modelIndex;
					modelIndex = jTable.convertRowIndexToTableModel(selectedRows[i]);
					if (modelIndex >= 0)
					{
						processCount++;
					}
				}
				if (processCount > 0)
				{
					//
					// Create the array to return with the actual process count
					//
					selectedProcesses = new ProcessData[processCount];
					try
					{
						int j = 0;
						for (int i = 0; i < selectedRows.length; i++)
						{
							int modelIndex;
							modelIndex = jTable.convertRowIndexToTableModel(selectedRows[i]);
							if (modelIndex >= 0)
							{
								// j advances only for kept rows, so the array has no gaps and
								// follows the order of getSelectedRows.
								selectedProcesses[j++] =
									processDataModel.getProcess(modelIndex);
							}
						}
					}
					catch (Exception e)
					{
						// Any failure returns null without logging and drops entries already
						// filled.
						return null;
					}
				}
			}
		}
		//
		// Return the array of selected processes to the caller.
		//

		return selectedProcesses;
	}

	/**
	 * Selects all rows in the table.
	 */
	public void selectAllProcesses()
	{
		int nRows = jTable.getRowCount();
		// Skips the call on an empty table, which would otherwise pass the interval (0, -1).
		if(nRows > 0)
		{
			jTable.setRowSelectionInterval(0, nRows - 1);
		}
	}


	/**
	 * Retrieve the total count of process instances being managed by the
     * process table.
     *
     * @return number of processes in table list
	 */
	public int processCount ( )
	{
		// Counts model rows, not view rows. Throws NullPointerException if the model was never
		// built.
		return processDataModel.getRowCount ( );
	}


	/**
     * Sets the title string which is drawn above the process table.  The
     * title indicates the number of processes which are selected in the
     * table, and the total count of processes in the table.
     */
	public void setTitle ( )
	{
		// Example: 3 of 40 rows selected gives the params {"3", "40"} for the title template.
		processesTitleParams[0] = jTable.getSelectedRows().length + "";
	    processesTitleParams[1] = (new Integer(processCount())).toString();
		processesTitle = SharedUtil.format(processesTitleTemplate,
					                             processesTitleParams);
		multiViewPane.setTableTitleText(processesTitle);
	}


    /**
     * @return true if a row is selected in the Process panel
     */
	public boolean processSelected ( )
	{
		// Reads the view selection directly. Returns true even for selected rows that map to no
		// model row.
		int[] selectedRows = jTable.getSelectedRows();

		return (selectedRows != null && selectedRows.length > 0);
	}


	/**
     * Listen allows Process Table to forward events from invoke buttons
     * in the JVTable.
     */
  	public void actionPerformed(ActionEvent e)
  	{
    		Iterator it = actionListeners.iterator();
    		ActionListener listener;

    		while( it.hasNext() ) {
      		listener = (ActionListener) it.next();
      		// Each listener gets a new event with this component as source and the original
      		// command. Listeners are called in the order they were added.
      		listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, e.getActionCommand()));
    		}
  	}


	/**
     * Add the given ActionListener as a listener on the table
     *
     * @param listener - the listener object to add
     */
  	public void addActionListener(ActionListener listener)
  	{
    		// Duplicates are not checked, so a listener added twice is called twice.
    		actionListeners.add(listener);
  	}


	/**
     * Remove the given ActionListener as a listener on the table
     *
     * @param listener - the listener object to remove
     */
    public void removeActionListener(ActionListener listener)
    {
        // Removes only one occurrence of the listener.
        actionListeners.remove(listener);
    }


	/**
	* Adds a listener which will be notified when the selection in
	* this table has changed.
	*
	* @param listener table selection listener
	*/
    public void addSelectionListener(TableSelectionListener listener)
    {
		// Duplicates are not checked, so a listener added twice is notified twice.
		selectionListeners.add(listener);
	} //addSelectionListener


	/**
	* Removes the specified listener requesting notification when the
	* selection in the table has changed.
	*
	* @param listener table selection listener
	*/
    public void removeSelectionListener(TableSelectionListener listener)
    {
		selectionListeners.remove(listener);
	} // removeSelectionListener


	/**
	* Forwards table selection change notification from the JTable to
	* all registered listeners.
	*/
	private void forwardSelectionNotification ( )
	{
		Iterator it = selectionListeners.iterator ( );
		TableSelectionListener listener = null;

		while (it.hasNext ( ))
		{
			listener = (TableSelectionListener) it.next ( );
			// Runs before setTitle in the table's selection handler.
			listener.selectionChanged ( );
		}
	} // forwardSelectionNotification


	/**
	* Adds the mouse listener to the JVTable.
	*
	* @param l mouse listener
	* @see JVTable#addMouseListener
	*/
	public void addMouseListener (MouseListener l)
	{
		// Mouse listeners go to the inner table rather than this component, so clicks on rows
		// reach them. Removal must go the same way.
		jTable.addMouseListener (l);
	} // addMouseListener


	/**
	* Removes the mouse listener from the JVTable.
	*
	* @param l mouse listener
	* @see JVTable#removeMouseListener
	*/
	public void removeMouseListener(MouseListener l)
	{
		jTable.removeMouseListener (l);
	} // removeMouseListener

    /**
     * Returns the number of rows in the table.
     *
     * @return number of rows
     */
	public int getRowCount()
	{
		// The only method here that tolerates a null jTable, returning 0.
		return ( jTable == null ? 0 : jTable.getRowCount() );
	} // getRowCount

    public void setRowSelection(int row) {
    	// Replaces the whole selection with one view row.
    	jTable.setRowSelectionInterval(row, row);
    } // setRowSelection


}
