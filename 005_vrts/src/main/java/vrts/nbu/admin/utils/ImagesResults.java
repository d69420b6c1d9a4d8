package vrts.nbu.admin.utils;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTitleBarPane;
import vrts.common.utilities.AutoNumberSpinner;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.CommonSplitterPane;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.catalog.adapter.CatalogDelegate;
import vrts.nbu.admin.icache.catalog.dto.LogFileInfo;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.TimerThread;

/*
 * ImagesResults
 * <P>
 * This panel displays the result logs. It displays a list of log files and
 * text of the selected log file.
 */
public class ImagesResults extends JPanel
    implements
	ActionListener,
	ImagesConstants,
	LocalizedStrings
{

    // Holds the time interval as selected by the user in the Spinner
 
    int refreshRate;
    
    // The pool of server commands
    
    ServerRequestPool srPool;

    // The Cyvira log path
    static String path = null;

    // The separator used in the file names as stored in the database

    char separator = '/';
    
    // The main timer thread
    
    MyTimerThread timer;

    // The timer thread to perform the refresh
    
    RefreshTimerThread refreshTimer;

    private boolean stopServer = false;

    // The class that implements the table model

    LogTableModel logTableModel;    
    
    // The Multi View panel that contain the table and its views

    JVMultiViewPane mvpane;
    
    // The title bar of the multi view pane

    JVTitleBarPane jVT;

    // The label to display the time interval 
    
    CommonLabel lb_RefreshRate;

    // The JSpinner that holds the time interval

    AutoNumberSpinner numberSpinner;
 
    // The result label
    
    CommonLabel resultsLabel;

    // The boolean that tells if the refresh has to be done

    boolean refreshNeeded = true;

    // The text area where the results for the selected operation are displayed

    JTextArea resultsText;

    // The text field where the path to the text file is displayed
    
    CommonTextField logFilePath;

    // The result text area scroll pane

    JScrollPane resultsTextScrollPane;
	
    // The panel where the text area to display the results is contained
    
    UIComponent uiComp;

    private static final String IMAGES_LOG_TABLE = "Images_Log_Table";

    ChangeListener changeListener = null;

    protected HelpTopicInfo helpTopicInfo;
    
    UIArgumentSupplier argSup = null;

    public ImagesResults( UIArgumentSupplier argSup )
    {
	Cursor oldCursor = Util.setFrameWaitCursor( this );  
  
	this.argSup = argSup;
	srPool = ServerRequestPool.getInstance();

	setLayout( new BorderLayout() );
             
	// The bottom panel is built first. On the first construction it also asks the server for the
	// log path.
	JPanel bottomPanel = createBottomPanel();
	uiComp = new UIComponent();
	uiComp.setContent( bottomPanel );
	
	// Create the splitter pane that has the table in the top pane and the text area in the bottom pane
	
	CommonSplitterPane splitter = new CommonSplitterPane( JSplitPane.VERTICAL_SPLIT,
				 createTopPanel(), uiComp);
	// The top pane, which holds the log table, starts 200 pixels high.
	splitter.setDividerLocation(200);

	add( splitter );

	String helpSet = "Main";
        helpTopicInfo = new HelpTopicInfo(helpSet, "ImageVerifyHelp");
	Util.setFrameCursor( oldCursor, this );
    }

    /**
     * This method returns the JVMultiViewPane that this component contains
     *@return JVMultiViewPane
     */
    public JVMultiViewPane getView()
    {
	return mvpane;
    }
    
    /*
     * This method creates the top panel of the split pane
     */
    private JPanel createTopPanel()
    {
        JPanel topPanel = new JPanel();
        topPanel.setLayout( new BorderLayout() ) ;
	int size = 0;
	int prefColWidth = 0;
	
	try
	{
	    logFilePath = new CommonTextField("");
	    logFilePath.setEditable(false);
	    
	    // Create the table model, multi view pane and the title bar
	    
            logTableModel = new LogTableModel();
	    mvpane = new JVMultiViewPane( logTableModel );
	    jVT = new JVTitleBarPane( );
	    jVT.setTitleText( LB_Results );
	    
	    logTableModel.setTable( mvpane.getTable() );
	    mvpane.setTitleBarPane( jVT );

    	    topPanel.add( mvpane );
	    topPanel.add( logFilePath, BorderLayout.SOUTH );

  	    ListSelectionModel rowSM = mvpane.getTable().getSelectionModel();
	    rowSM.addListSelectionListener(new ListSelectionListener()
	    {
		public void valueChanged(ListSelectionEvent e)
		{
		    // Every selection change reloads the whole selected log. When zero or several rows are
		    // selected, the path field and the text area are cleared instead.
		    doRefresh(true);
		}
	    });
	    
	    // set the focus border
	    FocusedLineBorder focusBorder = new FocusedLineBorder(
		mvpane.getTable().getBackground(), mvpane.getTable(), mvpane);	    
	    mvpane.setBorder( new CompoundBorder(focusBorder, mvpane.getBorder()) );
	    logFilePath.setBorder( new CompoundBorder(focusBorder, 
		logFilePath.getBorder()) );
	    
	} catch( Exception e ) {
	    Debug.println( "Could not create table" );
	}
	
        return topPanel;
    }

    /*
     * This method creates the bottom panel of the split pane.
     */
    private JPanel createBottomPanel()
    {
        JPanel bottomPanel = new JPanel();
	
	GridBagLayout gridBagLayout = new GridBagLayout();
	bottomPanel.setLayout( gridBagLayout ) ;

	resultsText = new JTextArea();
	resultsText.setEditable( false );
	resultsTextScrollPane  = new JScrollPane( resultsText,
                                   JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                                   JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS );

        GridBagConstraints gbc = new GridBagConstraints();

	gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets( 0, 0, 0, 0 );


	gridBagLayout.setConstraints( resultsTextScrollPane, gbc );
	bottomPanel.add( resultsTextScrollPane );

	// Get the CyviRa Log Path
	
	if ( path == null )
	{
	    ServerRequest sr = null;
	    try
	    {
		sr = srPool.popServerRequest( argSup.getSubject() );
		path = sr.getNbLogPath( );
	    }
	    catch (ServerException e)
	    {
	    }
	    srPool.pushServerRequest( sr );
	}

	JPanel refreshPanel = new JPanel();
	refreshPanel.setLayout( new FlowLayout( ) );

	lb_RefreshRate = new CommonLabel( LBc_Refresh_rate );

	refreshPanel.add( lb_RefreshRate );

	// The timers read this value as seconds; zero turns automatic refresh off.
	numberSpinner = new AutoNumberSpinner( 3, 0, 0,360 );

	refreshPanel.add( numberSpinner );

	gbc = new GridBagConstraints();
        gbc.gridy = GridBagConstraints.RELATIVE; 
        gbc.gridx = 0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.NONE;

	gridBagLayout.setConstraints( refreshPanel, gbc );
	bottomPanel.add( refreshPanel );

        return bottomPanel ;
    }

    
    public void addChangeListener( ChangeListener c )
    {
	changeListener = c;
    }

    /**
     * This method initializes the view. 
     * @param bRefreshNeeded the boolean that indicates if the refresh is needed
     */
    public void initializeView( boolean bRefreshNeeded )
    {		
	// This is set before the thread starts, so the background thread sees it.
	refreshNeeded = bRefreshNeeded;
	
	// The log files are fetched off the calling thread and the table is loaded on the event thread.
	// The busy animation is shown before start and hidden when loading ends, even if nothing needed loading.
	Thread T = new Thread( new Runnable() 
	{
	      public void run()
	      {
		final boolean load = refreshNeeded;
		final LogFileInfo[] logFiles = load ? getLogFiles() : null;
		SwingUtilities.invokeLater( new Runnable()
		{
		    public void run()
		    {
			if ( load )
			{
			    loadLogTable( logFiles );
			    refreshNeeded = false;
			    if( null != changeListener)
				changeListener.stateChanged( null );
			}
			uiComp.hideBusyAnimation();
		    }
		} );
	      }
	  } );

	uiComp.showBusyAnimation();
	T.start();  
    }
    
    /**
     * Stops the displays from refreshing the results text
     */
    void stopRefreshing()
    {
	if ( timer != null )
	    timer.stopTimer();
	if ( refreshTimer != null )
	{
	    refreshTimer.stopTimer();
	}
    }

    /**
     * Starts the task that refreshes the results text
     */
    void startRefreshing()
    {	
	// Each call creates new thread objects. stopRefreshing only reaches the latest pair, so it
	// must run before this is called again.
	timer = new MyTimerThread();
	timer.start();
	refreshTimer =  new RefreshTimerThread();
	    
	// Get Spinner value and if set to zero stop the refresher.
	
	refreshRate = numberSpinner.getCurrentValue();
	if (refreshRate == 0)
	{
	    // Zero disables updates, but the thread still runs and wakes every 360000 ms. A spinner
	    // value of 5 gives 5000 ms.
	    refreshTimer.setDelay(360000);
	    refreshTimer.stopUpdate();
	}
	else
	{
	    // Start the Refresh of the result text
	    
	    refreshTimer.setDelay(refreshRate*1000);
	    refreshTimer.startUpdate();
	}
	// The thread is started after its delay and flag are set, so the first cycle uses them.
	refreshTimer.start();
    }

    /**
     * This displays the help
     */
    void showHelp()
    {
	Util.showHelpTopic( helpTopicInfo.helpSet, helpTopicInfo.helpTopic, Util.getWindow( this ) );
    }

    /**
     * This is used to populate the log table with resultsInfo information.
     * @param resultsInfo information of the result logs
     */
    void loadLogTable( LogFileInfo[] resultsInfo )
    {
	if ( mvpane.getTable() == null )
	{
	    debugPrint( "logTable is null" );
	    return;
	}
	
	if ( resultsInfo == null )
	{
	    mvpane.getTable().repaint();
	    debugPrint( "no logs to display" );
	    return;
	}

	// The model is cleared only when data arrived, so a failed fetch keeps the old rows. Null
	// entries are skipped.
	logTableModel.reset();

	int row = 0;

	for( int i = 0; i < resultsInfo.length; i++ )
	{
	    if( resultsInfo[ i ] == null )
	    {
		   debugPrint( "ResultsInfo[" + i + "] is null" );
	    }
	    else
	    {
		   logTableModel.addRow( resultsInfo[ i ] );
		   ++row;
	    }
	}

	// Tell the table about the data being added
	
	logTableModel.fireTableDataChanged();

	// Find out how many rows are in the table after the add

	int rowCount = logTableModel.getRowCount();

	// Select the first image if some exist
	
	if ( rowCount > 0 )
	{
	    // Selecting the first row fires the selection listener, which loads that log's full text.
	    mvpane.getTable().setRowSelectionInterval( 0, 0 );
	}
    }

    /**
     * Returns an array of integers that contain the row selected
     * @return int[]
     */
    int[] getSelected()
    {
	int[] selectedRows = mvpane.getTable().getSelectedDataModelRows(); 
	return selectedRows;
    }

    /**
     * This method displays the text of the selected log file
     * @param newText string array containing the text
     */
    void loadResultsText(String[] newText)
    {
	resultsText.setText("");
	if(newText == null)
	    return;
	for(int i = 0 ; i < newText.length ; i++)
	{
	    if(newText[i] != null)
		resultsText.append(newText[i]+"\n");
	}
    }

    /**
     * This method displays the entire text of the selected log file or
     * it updates that text and refreshes the display.
     * @param bWholeFile the boolean that shows if the whole text of the 
     *			file has to be displayed or its just an update
     */
    void doRefresh( boolean bWholeFile )
    {
	String opChosen = "";
	int[] selectedOps = getSelected();
	String[] log= null;
	
	// Text loads only for a single selection. For none or several, or on a PortalException, log
	// stays null and the text area is cleared.
	if ( selectedOps != null && selectedOps.length == 1)
	{
	    opChosen = logTableModel.getValueAt( selectedOps[0],0 ).toString();

	    try
	    {
		ServerPortal serverPortal = PortalControl.getServerPortal( argSup.getSubject(),
		    argSup.getServerName() );
		CatalogDelegate catalogDelegate = serverPortal.getCatalogDelegate();
		log = catalogDelegate.refreshLogFile(bWholeFile,opChosen);
	    }	
	    catch ( PortalException portalException )
	    {
		Debug.println("Exception");
	    }

	    // Show the path of the log file
	    logFilePath.setText( SharedUtil.format( LB_LogFilePath, path + opChosen ) );
	}
	else
	    logFilePath.setText("");
	loadResultsText(log);
	if( null != changeListener)
		changeListener.stateChanged( null );
    }

    /**
     * This method deletes the selected log file
     * @param argSup the argument supplier
     */
    void doDelete(UIArgumentSupplier argSup)
    {
	int[] selected = getSelected();

	    if(selected != null)
	    {
		// Walking backward keeps the lower indices valid after removeRow when the array is
		// ascending.
		for(int i = selected.length-1 ; i >= 0 ; i--)
		{
		    String opChosen = logTableModel.getValueAt(selected[i],0).toString();
		    ServerPortal serverPortal = null;
		    try
		    {
			boolean deleteSucessfull = false;
			serverPortal = PortalControl.getServerPortal( argSup.getSubject(),
			    argSup.getServerName() );
			CatalogDelegate catalogDelegate = serverPortal.getCatalogDelegate();
			// A false result or a PortalException leaves that row in place.
			deleteSucessfull = catalogDelegate.deleteResult(opChosen);

			if(deleteSucessfull)
			{
			    // With one row left, reset clears the model instead of removing that row by index.
			    if(logTableModel.getRowCount() == 1)
			    {
				logTableModel.reset();
			    }
			    else
			    {
				logTableModel.removeRow(selected[i]);
			    }
			}
		    }
		    catch ( PortalException e )
		    {
		    }
		}
		loadResultsText(null);
	    }
		
	    if(null != changeListener)
		changeListener.stateChanged( null );
		
	    logTableModel.fireTableDataChanged();

	    // The row at the first deleted index is reselected, or the new last row if that index is
	    // now past the end. For example, deleting rows 3 and 4 of 5 leaves 3 rows, so row 2 is
	    // selected.
	    int selRow = selected[0];
	    int rowCount = logTableModel.getRowCount();
	
	// These ifs have no braces: the first else belongs to the inner test and the second to the
	// outer one. When selRow is 0, row 0 is selected only if rows remain.
	if (selRow > 0)
	    if (rowCount >= selRow + 1)
		mvpane.getTable().setRowSelectionInterval( selRow, selRow );
	    else
		mvpane.getTable().setRowSelectionInterval( rowCount - 1, 
									rowCount - 1 );
	else if (rowCount > 0)
	    mvpane.getTable().setRowSelectionInterval( 0, 0 );
    }
    
    LogFileInfo[] getLogFiles()
    {
	LogFileInfo[] logFileInfo = null;
	// A PortalException from the fetch is swallowed and null is returned. loadLogTable then keeps
	// the current rows.
	ServerPortal serverPortal = PortalControl.getServerPortal( argSup.getSubject(),
	    argSup.getServerName() );
	CatalogDelegate catalogDelegate = serverPortal.getCatalogDelegate();
	try {
	    logFileInfo = catalogDelegate.fetchLogFileList();
	} catch( PortalException e ) {}
	
	return logFileInfo;
    }
    
    public Frame getFrame()
    {
	Frame frame = Util.getFrame(this);
	// This falls back to the applet's frame when the panel is not inside a frame.
	if(frame == null)
	    frame = Util.getFrame(Util.getApplet(this) );
	return frame;
    }

    /**
     * Returns true if at least one row of the table is selected.
     * @return boolean
     */
    public boolean canDelete()
    {
	return ( mvpane.getTable().getSelectedRowCount() > 0 );
    }   

    /**
     * Returns true if at least one row of the table is selected.
     * @return boolean
     */
    public boolean canView()
    {
	return ( mvpane.getTable().getSelectedRowCount() > 0);
    }

    /**
     * This method populates the popup menu
     * @param popUpMenu the popup menu that contains the view options
     */
    public void addTablePopup( CommonPopupMenu popUpMenu )
    {
	mvpane.setCustomPopupMenuObjects( popUpMenu.getSubElements() );
    }

    public void actionPerformed( ActionEvent ae )
    {
    }
    
    private void debugPrint( String msg )
    {
	Debug.println("ImagesResults : "+msg);
    }
    
    /*
     * This nested class watches the spinner value and adjusts the refresh timer
     */
    private class MyTimerThread extends TimerThread
    {
	int oldRefreshRate = 0;
	
	public MyTimerThread()
	{
	    // The spinner is polled every 1000 ms.
	    super(1000);
	}
	
	public void runMethod() throws InterruptedException
	{
	    int refreshRate = numberSpinner.getCurrentValue();
	    
	    // This acts only on a change. oldRefreshRate starts at 0, so a spinner left at 0 never
	    // triggers anything here; startRefreshing has already set that case.
	    if ( refreshRate != oldRefreshRate )
	    {
		oldRefreshRate = refreshRate;
		if ( refreshRate == 0 )
		{
		    refreshTimer.setDelay( 360000 );
		    refreshTimer.stopUpdate();
		    // A running refresh thread is interrupted; one not yet running is started instead.
		    if( refreshTimer.isRunning())
			refreshTimer.interrupt();
		}
		else
		{
		    refreshTimer.setDelay(refreshRate*1000);
		    refreshTimer.startUpdate();
		    if(refreshTimer.isRunning())
			refreshTimer.interrupt();
		    else
			refreshTimer.start();
		}
	    }
	}
    }

    /*
     * This nested class refreshes the text of the log file
     */
    private class RefreshTimerThread extends TimerThread
    {
	boolean doUpdate = false;

	public RefreshTimerThread()
	{
	    // The 360000 ms default is replaced by startRefreshing before the thread starts.
	    super(360000);
	}

	public void runMethod() throws InterruptedException
	{
	    // With doUpdate off, the thread keeps waking but does nothing. With it on, each cycle
	    // reloads the whole selected file.
	    if(doUpdate)
		doRefresh(true);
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
}
