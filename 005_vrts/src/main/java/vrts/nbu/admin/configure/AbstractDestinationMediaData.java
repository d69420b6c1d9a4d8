package vrts.nbu.admin.configure;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.Date;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.ChoiceSupplier;
import vrts.common.utilities.ColumnizedOptionBox;
import vrts.common.utilities.ColumnizedOptionBoxListener;
import vrts.common.utilities.ColumnizedTextHeader;
import vrts.common.utilities.ScrolledMessageDialog;
import vrts.nbu.admin.LoadInProgressMessage;
import vrts.nbu.admin.LoadInProgressWorker;
import vrts.nbu.admin.LocalizedConstants;
import vrts.nbu.admin.NBUApplicationLauncher;
import vrts.shared.admin.NBCatalogConfigConstants;
import vrts.shared.server.ServerException;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.InputTextValidator;
import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.VSNValidator;

/**
 * This class represents the destination choose & enter media information
 * panel in the configure catalog dialog. It provides protected methods
 * for other classes to obtain information from it. It also has some
 * callback for the conifgure catalog dialog. For example, the method to
 * execute the nbgetmedia.
 */

abstract public class AbstractDestinationMediaData
    implements NBCatalogConfigConstants, NBGetMediaConstants,
		LocalizedStrings {


    /**
     * An array to hold the three choices for the destination catalog
     * media types.
     */
    static String [] mediaTypes;

    /**
     * Dialog box's title
     */
    protected String dialogTitle;


    /**
     * component to select media ID 
     */
    protected NBCatMediaIDOptionBox mediaIDPickList = null; 

    /*An NBUApplicationLauncher object used for launching 
    individual panels. Only used if the hmtl help is 
    being accessed through catalog configuration.*/
    private NBUApplicationLauncher launch;
    /*Width in pixels for the instructions panel of
    any wizard worksheet. Used for html help only.*/
    protected int wwWidth;

    /**
     * Media type code. 1 selects the disk pathname and 2 selects the media ID pick list. Any other
     * value makes getMediaID() and getMediaDensity() return an empty string.
     */
    protected int mediaType;

    /**
     * Set only by setMediaData() for type 2 configuration media with a non-blank ID. It is cleared
     * whenever setMediaData() is called with isConfigMedia true.
     */
    private String configuredID = null;
    protected NBGetMedia mediaIDInfo;

    /**
     * reference to the shared server info
     */
    protected ServerInfo serverInfo;



    protected Component mediaPathname;




    /**
     * An attribute to hold a reference to the object that is 
     * used as a timed progress indicator.
     */
    private LoadInProgressMessage loadPending = null;
    /**
     * Get media id via nbgetmedia program. This task may take a long time.
     */
    private NBGetMediaProgressWorker getMediaIDWorker = null;
    /**
     * Cached by getMyParent(Component) once a Window ancestor is found, and never recomputed after
     * that.
     */
    private Window myParent = null;

    protected Frame myFrame = null;


    /**
     * Initialize dialog and picklist
     */
    public AbstractDestinationMediaData ( NBGetMedia mediaIDInfo,
	    String dialogTitle, 
	    ServerInfo serverInfo){			

	// Delegates with no launcher and a worksheet width of 0.
	this (mediaIDInfo, dialogTitle, serverInfo, null, 0);
    }

    /**This version of the method should be
    called when the html help is being provided to catalog configuration.*/
    public AbstractDestinationMediaData ( NBGetMedia mediaIDInfo,
         ServerInfo serverInfo,
         NBUApplicationLauncher launch,
         int wwWidth) {

        this(mediaIDInfo, "", serverInfo, launch, wwWidth);
    }
    /**
    This constructor is called when the html help is being provided for catalog
    configuration. A helper method needs to be provided for components.*/
    public AbstractDestinationMediaData ( NBGetMedia mediaIDInfo,
        String dialogTitle, 
        ServerInfo serverInfo,
        NBUApplicationLauncher launch,
        int wwWidth) {          

        // The fields must be assigned before the calls below, because the density supplier and the
        // pick list read serverInfo. addComponents() runs last, so subclasses can add the pick
        // list and pathname component. These abstract calls run before the subclass's own field
        // initializers.
        this.mediaIDInfo = mediaIDInfo;
        this.dialogTitle = dialogTitle;
	this.serverInfo = serverInfo;
	this.launch = launch;
	this.wwWidth = wwWidth;
	createStrings ();
	createMediaPathname();
	mediaIDPickList = new NBCatMediaIDOptionBox (createMediaPicklistHeaders(),
                serverInfo);
        // Each selection in the pick list reloads the media list from the server through a modal
        // progress dialog.
        mediaIDPickList.addColumnizedOptionBoxListener( new ColumnizedOptionBoxListener () {
            public void onSelect(ColumnizedOptionBox box) {
             	updateMediaIDPickList ();            
	    }		
	});
 	addComponents ();
    }          

    /**
     * This method is a helper method to get a non-null
     * frame to be used as the parent of AttentionDialogs
     * for error messages.
     *
     * @return the parent frame from the wizard worksheet or dialog
     *         which uses the class instance.
     */
     protected abstract Frame getFrame();
    /* 
    Overload for use without the html help.
    */

    /**
     * Initialize dialog and picklist
     */
    public AbstractDestinationMediaData ( NBGetMedia mediaIDInfo,
	    ServerInfo serverInfo,
	    int wwWidth) {

	// The launcher is never assigned along this path and stays null.
	this(mediaIDInfo, "", serverInfo, wwWidth);
    }           

    public AbstractDestinationMediaData ( NBGetMedia mediaIDInfo,
	    String dialogTitle, 
	    ServerInfo serverInfo,
	    int wwWidth) {		

        // Same step order as the launcher constructor, and the same reasons apply.
        this.mediaIDInfo = mediaIDInfo;
        this.dialogTitle = dialogTitle;
	this.serverInfo = serverInfo; 
	this.wwWidth = wwWidth;
	createStrings ();
	createMediaPathname();
	mediaIDPickList = new NBCatMediaIDOptionBox (createMediaPicklistHeaders(),
                                                     serverInfo);
        mediaIDPickList.addColumnizedOptionBoxListener( new ColumnizedOptionBoxListener () {
            public void onSelect(ColumnizedOptionBox box) {
             	updateMediaIDPickList ();            
	    }		
	});
 	addComponents ();
    }	

    /* 
     *************************************************************************
     * This method is used to display the error message in a
     * ScrolledMessageDialog box.
    */       
    private void showErrorsInScrolledMessageDialog (String [] errors) {
	
	// Each error goes on its own line. The dialog is disposed as soon as setVisible returns.
	ScrolledMessageDialog errDlg = 
		new ScrolledMessageDialog(getFrame(),
					  LB_ShortSummary_MediaErrorMessage);
	errDlg.setTitle(CONFIG_CAT_BACK_WIZARD_TITLE); 
	errDlg.setTextRows (5);
	char nl [] = {'\n'};
	String line = new String( nl );
        for (int i=0; i<errors.length; i++) {
	    errDlg.appendText( errors[i] );
	    errDlg.appendText(line);
        }
	errDlg.setVisible (true);
	errDlg.dispose();
	
	
    }
    /**
     * Show error message dialog
     * @param displayMessage the message to display
     */
    void showErrorDialog (String displayMessage) {
	// The title is dialogTitle, which is empty when a constructor without a title was used.
	AttentionDialog attDlg = 
		new AttentionDialog(getFrame(),
				    displayMessage,
				    dialogTitle);
        // to make message display correctly
	AttentionDialog.resizeDialog(attDlg);
	attDlg.setVisible (true);
	attDlg.dispose();
    }  

    /**
     * Abstract method to be written in the child class to
     * add the components to the container
     */
    protected abstract void addComponents ();

    /**
     * Abstract method to be written in the child class
     * to create the media pathname
     */
    protected abstract void createMediaPathname();

    /**
     * Abstract method to be written in the child class to
     * get the destination media input panel
     */
    protected abstract Container getDestinationMediaInputPanel ();

    /**
     * create the string arrays
     */
    private void createStrings () {
	// create an array to hold the three choices for the destination
	// catalog media types, i.e. None, Disk, or MediaManager 

        mediaTypes = new String [3];
        // Indices match the mediaType codes: 0 none, 1 disk, 2 media manager. The array is static,
        // so every new instance rebuilds the shared copy.
        mediaTypes [0] = MEDIA_NONE_TEXT;
        mediaTypes [1] = MEDIA_DISK_TEXT;
        mediaTypes [2] = MEDIA_MANAGER_TEXT;
    }
    protected abstract void setMediaPathnameText (String s);
    protected abstract String getMediaPathnameText ();
   /**
    * Create an array of ColumnizedTextHeader objects
    */
    private ColumnizedTextHeader [] createMediaPicklistHeaders() {

	// Four columns: media ID, density, robot type and robot number.
	ColumnizedTextHeader [] columnHeaders;
	columnHeaders = new ColumnizedTextHeader [4];

	// define column widths
	final int actMeidaIDWidth   = 70;

	final int actDensityWidth = 240;
	final int actRobotTypeWidth = 160;

	// create a ChoiceSupplier for the density combo box
	ChoiceSupplier densityListSupplier = new ChoiceSupplier(){
		public String [] getChoices()
		{
		    // The density choices are read lazily each time they are requested. With no server
		    // info there are no choices.
		    if ( null == serverInfo ) {
		        return null;
		    }
		    return serverInfo.getMediaDensityListDisplayNames(true);
		}
	    };
        
        columnHeaders[0] =
	    new ColumnizedTextHeader(LB_MEDIA_ID,
				     actMeidaIDWidth, 
				     true, 
				     0);
         columnHeaders[1] =
	    new ColumnizedTextHeader(LB_DENSITY, 
				     actDensityWidth, 
				     true, 
				     densityListSupplier);

        columnHeaders[2] =
	    new ColumnizedTextHeader(LB_ROBOT_TYPE, 
				     actRobotTypeWidth);

        columnHeaders[3] =
	    new ColumnizedTextHeader(LB_ROBOT_NUMBER);

        // Attach a validator to InputText in the first column header.
        // The media id is a string contains up to 6 characters and
        // all valid VSN characters.
        columnHeaders[0].addInputTextValidator
              (new MediaIDLengthValidator (), 
                LocalizedConstants.ERRORMSG_INVALID_MEDIA_ID_LENGTH);
        // Now attach a validator to InputText in the first column header
        columnHeaders[0].addCharValidator(new VSNValidator ());

	return columnHeaders;
     } 

    /************************************************************************
     * This public method is used to set the media data of the catalog backup
     * to disk or media manager.
     *
     *  @param iMediaType   The type of media selected
     *  @paran ID           The ID of the media selected.
     *  @param iMediaDensity The density of media selected.
     *	@param isConfigMedia A boolean flag to identify if 
     *        the media is from configuration
     */
    public void setMediaData(String ID, int iMediaType, int iMediaDensity, 
			     boolean isConfigMedia) {
        // set up the media type
        debugPrintln(8,"setMediaData(): "
                     + "ID = " + ID
                     + ", iMediaType = " + iMediaType
                     + ", iMediaDensity = " + iMediaDensity
                     + ", currentConfiguration = " + isConfigMedia);
	// Both inputs are cleared first so that a pathname or selection from the previous media does
	// not survive a type change.
	mediaType = iMediaType;
	if ( null != mediaPathname ) {
	    setMediaPathnameText("");
        }
	if ( null != mediaIDPickList ) {
	    mediaIDPickList.clearSelection();
	    if (isConfigMedia){
		mediaIDPickList.clearConfiguredID();
		setConfiguredID(null);	
            }		
	}

	// 1 = disk, 2 = media manager
	if (1 == iMediaType) {
	    if ( null != mediaPathname ) {
		setMediaPathnameText(ID);
	    }
	} else if (2 == iMediaType) {
	    // set the configured ID for the picklist
	    // beacuse the items in the picklist have not been loaded
	    // we cannot set the current selection in the list
	    if ( isConfigMedia && ID != null && !ID.trim().equals("")) { 		
		// The configured ID and density are remembered for selection after the pick list loads. A
		// density with no display name becomes "". This needs a non-null serverInfo.
		String density = nullToEmptyString
                    (serverInfo.getDensityStr(iMediaDensity, true));
		mediaIDPickList.setConfiguredID(ID, density);
                setConfiguredID(ID);
	    }

        }
	// now setup the input panels
	updateInputPanels (iMediaType);
    }

    /**************************************************************************
    * Resets the selection of the NBCatMediaIDOptionBox in destination media
    */
    public void resetOptionBox(boolean isCurrentConfig) { 
	mediaIDPickList.reset(isCurrentConfig);
    }
    private void setConfiguredID(String configuredID) {
	this.configuredID = configuredID;
    }
    public String getConfiguredID() {
	return configuredID;
    }
    /** 
     * remove all items from the picklist
     */
    void clearMediaIDPickList () {
	mediaIDPickList.removeAllItems ();  
   }
    /**
     * long title to date text
     */
    String longToDateText( long lTime ) {
	// Input is in seconds. For example, 1000000000 becomes 1000000000000 ms before formatting.
	// Zero or a negative value shows MEDIA_NEVER.
	String sTime = null;
	if ( 0 < lTime ) {	    
	    Date myDate = new Date( lTime * 1000L ); // msec 
	    sTime = ResourceTranslator.formatDateTime (myDate);
    	} else {
	    sTime = MEDIA_NEVER;
	}

        return sTime;
    }

    /**
     * The implementation is up to the child class
     */
    public abstract void  setMediaTimes (long accessTime, long creationTime);
    public abstract void setMediaTimes (long accessTime, long creationTime,
                                                boolean isFromConfig);
    /**
     *  get the backup media type   
     */
    public int getMediaType () {
       return mediaType;
    }

    /**
     * get the media ID, for disk type media it is the pathname
     * for media manager type it is the media ID 
     */
    public String getMediaID () {
	// For disk media the ID is the typed pathname. For any type other than 1 or 2 it is "".
	if ( 2 == getMediaType () ) {
	    return mediaIDPickList.getSelectedMediaID ();
	} else if ( 1 == getMediaType () ) {
	    return getMediaPathnameText ();
	} else {
	    return "";
	}
    }   

    /**
     * Set the focus to the media pathname field
     */
    public void setFocusMediaPathname () {
	mediaPathname.requestFocus ();
    }
    /**
     * Set the focus to the media pick list
     */   
    public void setFocusMediaID () {
	mediaIDPickList.requestFocus ();
    }     

    /** get the backup media density
     *
     * @param   no argument 
     *
     * @return The method returns a string representing
     *         media DENSITY
     *         or an empty string for other media types
     */
    public String getMediaDensity () {
	if (2 == getMediaType()) {		
	    return mediaIDPickList.getSelectedDensityDisplayName();
	} else {
	    return "";
	}
    }

    /**
     * update the media input panels
     */
    protected abstract void  updateInputPanels (int iMediaType);

    protected void debugPrintln( String msg ) {
	debugPrintln(8, msg);
    }

    protected void debugPrintln( int debugLevel, String msg ) {	
	Debug.println (this,
		       debugLevel,
		       msg);
    }

    protected abstract Window getMyParent();

    /**
     * Walks up the container chain to the first Window. If comp is not yet inside a window, this
     * returns null and searches again on the next call, because nothing is cached.
     */
    protected Window getMyParent(Component comp) {
	if ( null == myParent ) {
	    Container c = comp.getParent();
	    while(null != c) {
		if(c instanceof Window) {
		    myParent = (Window)c;
		    break;
		}
		c = c.getParent();
	    }
	}
	return myParent;
    }

    public void setWaitCursor(boolean tf) {
	
	// Falls back to getFrame() when no parent window is known.
	Window parent = getMyParent();
	if ( null == parent ) {
	    parent = getFrame();
	}	
	if ( null != parent ) {
	    if(tf) {
		parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	    } else {
		parent.setCursor(Cursor.getDefaultCursor());
	    }
	}
    }


    /**
     * Convert a null String to an empty String
     */
    private String nullToEmptyString( String s ) {
	if ( null == s ) {
	    return "";
	} else {
	    return s;
	}
    }
      /**
     * get new media IDs from server
     */
    public String [] refreshMediaIDInfo () {
	// Loads on the calling thread by calling the worker directly. finished() is therefore not
	// invoked, so the server data is processed here and the pick list is not refilled.
	setWaitCursor(true);	
	
	addItems = addItems;
	// Reset so that an error from an earlier load is not reported again.
	errOccurred = false;

	// One worker is created lazily and shared by both load paths.
	if ( null == getMediaIDWorker) {
	    getMediaIDWorker = new NBGetMediaProgressWorker();
	}
	getMediaIDWorker.loadData();

	if ( errOccurred ) {
	    // Requires getMyParent() to return a Dialog, or the cast fails.
	    NonModalAttentionDialog dlg = 
		new NonModalAttentionDialog((Dialog)this.getMyParent(),
		loadStatusMessage, dialogTitle, true);
	    dlg.setVisible(true);
	    dlg.dispose();
	} else {
	    mediaIDInfo.processServerData();            
	}
	setWaitCursor(false);
	            
	// Returned even after an error, holding whatever mediaIDInfo last held.
	return ( mediaIDInfo.mediaInfoList);
    }

    /**
     * Get the media ID errorInfo, if it is nonull
     */
    public String []getMediaIDErrorInfo () {

	return (mediaIDInfo.errorMsgList); 
    }
    
    /**
     * Written by NBGetMediaProgressWorker and read once the load returns.
     */
    boolean addItems = true;
    boolean errOccurred = false;
    boolean loadInterrupted;
    String loadStatusMessage;

    /**
     * Accessor methods added for use in the ConfigureCatalogWizardFrame
     * in order to detect an error condition which will cause a return 
     * to the source info panel.
     */
    public boolean getErrOccurred() {
	return errOccurred;
    }
    public boolean getLoadInterrupted() {
	return loadInterrupted;
    }
    /**
     * update media id pick list with data from nbgetmedia 
     */
    public void updateMediaIDPickList () {

        updateMediaIDPickList(true, true);
    }

    /**
     * Returns the media list, or null after an error or interruption. addItems decides whether
     * finished() fills the pick list. show only decides whether the pick list is cancelled. The
     * error dialog appears either way.
     */
    public String [] updateMediaIDPickList (boolean addItems, boolean show) {

        // First get the data from the server.
        String [] tempStringArray = null; 
        // Kept in the field because finished() reads it rather than the argument.
        this.addItems = addItems;
        errOccurred = false;
        loadInterrupted = false;

	/* 
         * Create and show a modal LoadInProgressMessage dialog
         * that displays a loading message.
         * After activating it, run the "Load Worker"
         */
        loadPending = 
            new LoadInProgressMessage(getFrame(), 
                                      true, // set show-able
                                      true  // set SetAlwaysOnTop();
                                      );
	if(null == getMediaIDWorker) {
	    getMediaIDWorker = new NBGetMediaProgressWorker();
	}
         // The flags below are read right after this returns, so the load or its interruption must
         // be complete by then.
         loadPending.startLoad(serverInfo.getCurrentServer(), null,
                            getMediaIDWorker );
	 loadPending.dispose();

	if (!loadInterrupted) {
	    if (errOccurred) {

		/* 
                 * Display the error condition...
                 */
                if (show) {
		    mediaIDPickList.cancel();
		}
                showErrorDialog(loadStatusMessage);

	    } else {

		/*
                 * Show any media errors and collect the media list...
                 */
                StringBuffer retError = new StringBuffer();
                String [] nb_errorMsg = getMediaIDErrorInfo();
                if (nb_errorMsg.length != 0 && nb_errorMsg[0].trim() != null)  { 
                    showErrorsInScrolledMessageDialog(nb_errorMsg);
		}
                // Marks the shared ServerInfo as holding a loaded pick list.
                serverInfo.updatedPickList = true;
                tempStringArray  = mediaIDInfo.mediaInfoList;
	    }

        } else {
	    // Perform here whatever actions are necessary
            // following a cancellation command by the user.
            // Close the still-open dialog...
		if (show) {
		    mediaIDPickList.cancel();
		} 
	}
        return tempStringArray;
    }    
                  

    /*
     * Inner class...
     * A private class to implement
     * LoadInProgressWorker interface 
     * to perform data loading in 
     * separate thread.
     */
    class NBGetMediaProgressWorker implements LoadInProgressWorker {
        public void loadData() {
            // The server name is not used. readCurrentData() takes its target from serverInfo.
            loadData("",null);
        }

	public void loadData (String serverName, Object optArgs) {
            try {

                // Each of the three handled exceptions stores its message and sets errOccurred.
                // Any other exception propagates.
                mediaIDInfo.readCurrentData(serverInfo);
            } catch (DataDownloadException e) {
		    loadStatusMessage = e.getFormattedErrorMessage();
		    errOccurred = true;
	     } catch (ServerException se) {
                loadStatusMessage = se.getErrorMsg();
                errOccurred = true;
            } catch (UnexpectedOutputException ue) {
                loadStatusMessage = ue.getFormattedErrorMessage();
                errOccurred = true;
            }
        }

        public void interrupted() {
            // Recorded so that updateMediaIDPickList() takes the cancellation branch. The server
            // connection is then re-established.
            loadInterrupted = true;
            serverInfo.connectToServer();
        }

        public void finished() {

	    // Data is processed only after a successful read, and the pick list is filled only when
	    // addItems is set.
	    if (!errOccurred) {
                mediaIDInfo.processServerData();
     
                if (addItems) {
    
                    mediaIDPickList.setItems(mediaIDInfo.mediaInfoList);
                
                }
            }

        }
    }   

    //- Validation support
    //- =================
    class MediaIDLengthValidator implements InputTextValidator {
	
        // For InputTextValidator ---
       
        public boolean isValid(String in) {
	    // Length must be 1 to 6. "A00001" passes, while "" and any 7-character ID fail. Characters
	    // are checked separately by VSNValidator, which is why the char overload accepts
	    // everything.
	    return (in.length() > 0 && in.length() < 7);
	}

        public boolean isValid(char in) {
	    return true;
	}

	// For Object ---

	public String toString() {
	    return ("AbstractDestinationMediaData/MediaIDLengthValidator");
	}
    }

}
