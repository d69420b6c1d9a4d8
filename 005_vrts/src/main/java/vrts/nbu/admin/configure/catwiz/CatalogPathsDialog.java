package vrts.nbu.admin.configure.catwiz;

import java.awt.AWTError;
import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.FormattedWizard;
import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.TableDialog;
import vrts.nbu.admin.configure.LocalizedStrings;
import vrts.nbu.admin.configure.ServerInfo;
import vrts.nbu.admin.icache.common.adapter.HostGenderDelegate;
import vrts.shared.LocalizedConstants;
import vrts.shared.NBUConstants;
import vrts.shared.admin.NBConfMenuConstants;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

public class CatalogPathsDialog implements
	LocalizedStrings,
	NBUConstants,
	NBConfMenuConstants,
	CatalogPathsConstants,
	MediaServerWorkerArgSupplier
{

	// members
	private CatalogPathsDialogArgSupplier argSupplier;
	/**
	 * Cleared when building the wizard panels throws. setVisible(true) then returns without
	 * showing anything.
	 */
	private boolean created = true;
	private MediaServerCatInfo currentServerInfo;
	private CommonDialog dialog; /** caller supplied dialog */
	private CommonFrame  frame; /** caller supplied frame */
	private Vector origServerNames;
	private Vector pathList;
	/**
	 * Holds CANCEL, OK, ERROR or INTERRUPTED once the wizard has been shown, and -1 until then.
	 */
	private int result = -1;
	private Enumeration serverDataList = null;
	private ServerInfo serverInfo;
	private boolean nonWizardMode = false;
	private HostGenderDelegate hostGenderDelegate = null;
	private Vector validServerList;
	/**
	 * This flag is static, so every instance of this dialog shares it. CatalogPathsWizard.isBusy
	 * reports its inverse, and the flag is cleared while server data loads.
	 */
	private static boolean canCancel = true;
	public static final int CANCEL = 0;
	public static final int OK = 1;
	public static final int ERROR = 2;
	public static final int INTERRUPTED = 3;
	private CatalogPathsWizard wizard = null;
	private static Image infoImage = null;

	/**
	 * This count matches PANEL_INTRO, PANEL_INSTALL_PATH and PANEL_END (0 to 2). In OK-Cancel mode
	 * only one panel is created.
	 */
	private static final int NUM_WIZARD_PANELS =  3; // Intro, Install dir,  final.

	/* Constructor */
	public CatalogPathsDialog(
		CatalogPathsDialogArgSupplier argSupplier )
	{
		this.argSupplier = argSupplier;
		/* populate dialog/frame field to be passed in to
		   child dialog constructors to enable automatic centering */
		this.frame = argSupplier.getCommonFrame();
		this.dialog = argSupplier.getCommonDialog();
		this.origServerNames = argSupplier.getOriginalServerNames();
		this.serverInfo = argSupplier.getServerInfo();
		this.hostGenderDelegate = argSupplier.getHostGenderAgent();

		// Only a non-null, non-empty server list creates the wizard and the two path vectors.
		// Otherwise wizard stays null, setVisible does nothing and isVisible returns false.
		if( (null != this.origServerNames) && this.origServerNames.size() >= 1 ){
			// Initialize other members

			pathList = new Vector( origServerNames.size() );
			validServerList = new Vector( origServerNames.size() );
			// OK-Cancel mode needs both a non-wizard caller and exactly one server. With two or
			// more servers the full three-panel wizard is used even when the caller is not in
			// wizard mode.
			nonWizardMode = (!argSupplier.isWizardMode() && (origServerNames.size() == 1) );
			// The wizard is built last because its constructor reads nonWizardMode,
			// origServerNames and dialog, which must already be set.
			wizard = new CatalogPathsWizard();

		}
		else{
			errorPrint( "<init>: ERROR - argSupplier.getOriginalServerNames() returned null or empty vector" );
		}

	}   // end constructor

	/* Public method(s) */

	/**
	* Get catalog path(s)
	* @return an array of Strings containing the catalog path(s).
	*/
	public String[] getCatalogPaths()
	{
		// Returns a new array on each call. It is empty after a cancel because
		// cancelButton_clicked replaces pathList.
		String[] stringArray = new String[pathList.size()];
		pathList.copyInto( stringArray );
		return stringArray;
	}

	/**
	* Override getFrame().
	*/
	public Frame getFrame()
    {
        return frame;
    }

    /**
    * Override getDialog().
    */
    public Dialog getDialog()
    {
        // Returns the wizard window itself, not the caller supplied dialog held in the dialog
        // field.
        return wizard;
    }

	/**
	* Get result of last wizard.
	*/
	public int getResult()
	{
		return result;
	}

	/**
	* Get server information.
	*/
	public ServerInfo getServerInfo()
	{
		return serverInfo;
	}

	/**
	* Returns <code>true</code> if and only if the dialog is actually being shown on the screen.
	*/
	public boolean isVisible(){
		return( wizard != null && wizard.isVisible()) ;
	}
	/**
	* Print the saved list of inital install paths to the log file.
	* This method is used for debugging only.
	*/
	public void printSavedPaths(){
		debugPrint("printSavedPaths(): paths:");
		String[] savedPaths = getCatalogPaths();
		if( null == savedPaths ){
			debugPrint("\tno saved paths, getCatalogPaths() returned null");
		}
		else if( savedPaths.length == 0 ){
			debugPrint("\tno saved paths, getCatalogPaths() returned empty list");
		}
		else{
			for( int i = 0; i < savedPaths.length; i++ ){
				debugPrint("\t" + savedPaths[i] );
			}
		}
	}

	/**
	* Override setVisible().
	*/
	public void setVisible(boolean tf)
    {
		if( null != wizard ){
        	wizard.setVisible( tf );
		}
    }

	/* Private methods */

	/**
	* print an error message to the log file.
	*/
	private void errorPrint( String s ){
		Debug.println( this, -1, s );
	}
	/**
	* print a debug message to the log file.
	*/
	private void debugPrint( String msg ){
		Debug.println( this, 8, msg );
	}
	/**
	* Return <code> true </code> if the given string is null or empty.
	* @param s A string.
	* @return <code> false </code> if the the string has one non-white space character.
	*/
	private boolean isEmpty( String s ){
		return( ( null == s ) || ( 0 == s.trim().length() ) );
	}

	/**
	* Return <code> true </code> if the given vector is null or empty.
	* @param v A vector.
	* @return <code> false </code> if the the vector has one element.
	*/
	private boolean isEmpty( Vector v ){
		return( ( null == v ) || ( v.size() == 0) );
	}

	/**
	* Update the list of valid media servers.
	*/
	private void updateValidServerList( String newPath ){
		try{
			// Paths are expected as "server:path", and only the text before the first colon is
			// taken, so "hostA:C:\catalog" gives "hostA". With no colon, indexOf returns -1,
			// substring throws and the catch below logs it. The server is then not recorded,
			// though addPathsToList still keeps the path.
			String server = newPath.substring(0, newPath.indexOf(':' ) );
			if( isEmpty( server ) ){
				errorPrint("updateValidServerList(): ERROR - could not obtain server from: " + newPath );
				return;
			}
			// see if this server is already in the list
			boolean addServer = true;
			Enumeration servers = validServerList.elements();
			while( servers.hasMoreElements() ){
				 // Servers are compared ignoring case, so "HostA" and "hosta" are listed once,
				 // under the spelling seen first.
				 if( server.equalsIgnoreCase( (String) servers.nextElement() ) ){
					addServer = false;
					break;
				 }
			}
			if( addServer ){
				if( Debug.doDebug( 8 ) ){
					debugPrint("updateValidServerList(): adding server <" + server + ">" );
				}
				validServerList.addElement( server );
			}
		} catch( Exception e ){
			e.printStackTrace( Debug.out );
		}
	}	// end updateValidServerList()

	//
	// Inner class declarations
	//
	class  CatalogPathsWizard
		extends FormattedWizard
		implements
			LocalizedStrings,
			NBUConstants,
			NBConfMenuConstants
	{
		/**
		 * Width allocated to a single wizard panel.
		 * The window width = this plus scrollbar, borders, etc.
		 */

		private final int  MAX_WIDTH = 500;
		private final int  MIN_PANEL_HEIGHT = 100;
		private final int  NON_WIZARD_MAX_WIDTH = 400;
		private final int  NON_WIZARD_MIN_PANEL_HEIGHT = 40;


		private final int  PANEL_INTRO = 0;
		private final int  PANEL_INSTALL_PATH = 1;
		private final int  PANEL_END = 2;

		// GUI objects

		private DetermineInstallPathPage installPathPage;

		private ServerErrorDialog serverErrDlg = null;

		private WizardPageArgSupplier wizardPageArgSupplier = new WizardPageArgSupplier();
		/**
		 * Creates the wizard as a modal child of the caller supplied dialog.
		 */
		public CatalogPathsWizard(){
			super(
				CatalogPathsDialog.this.dialog,
				true, // modal
				null,  // callback
				( nonWizardMode ? 1 : NUM_WIZARD_PANELS ), // number of panels
				0, // width
				0, // minimum panel height
				false,  // show icon.
				null );

			try{

				// add panels here

				if( nonWizardMode ){
					setTitle( DG_CatPathsWiz_Dialog_Title_1 );
				}
				else{
					setTitle( DG_CatPathsWiz_Dialog_Title_0 );
				}

				debugPrintln( "<init>: origServerNames size = " + origServerNames.size() );

				if( !nonWizardMode ){
					addWizardPanel( new IntroPage() );
				}

				addWizardPanel( installPathPage = new DetermineInstallPathPage() );

				if( !nonWizardMode ){
					addWizardPanel( new FinalPage() );
				}


			}catch( Exception e ){
				e.printStackTrace( Debug.out );
				created = false;
			}

		}



		public void cancelButton_clicked()
		{
			result = CANCEL;
			// Both lists are replaced so getCatalogPaths returns an empty array after a cancel,
			// even if some servers had already been committed.
			pathList = new Vector(0);
			validServerList = new Vector(0);
			super.cancelButton_clicked();
		}

		public void finishButton_clicked()
		{
			// The result is set before hiding. setVisible(false) skips the branch that resets
			// result to CANCEL.
			result = OK;
			setVisible( false );

			if( Debug.doDebug( 8 )){
				printSavedPaths();
			}		}

		public boolean isBusy()
		{
			return( !canCancel );
		}

		public void nextButton_clicked()
		{
			try{
				// setBusy returns the previous state, so true here means another Next is still
				// being processed. That click is ignored with a beep.
				if( setBusy( true ) ){
					if( Debug.doDebug( 8 )){
						debugPrintln("nextButton_clicked(): Blocking next button" );
					}
					beep();
				}
				else{
					WizardPage panel = (WizardPage) getCurrentPanel();
					// A page returning false keeps the wizard on the current panel. The wait
					// cursor is turned off here because no panel change follows.
					if( !panel.nextClicked() ){
						debugPrintln("nextButton_clicked():  Blocking next.");
						// Prevent wizard from advancing
						setWaitCursor( false );
					}
					else{
						super.nextButton_clicked();
					}
				}
			}catch( Exception e){
				e.printStackTrace( Debug.out );
			}
			// Runs on every path, including after a rejected click or a caught exception.
			setBusy( false );
		}

		/* Public methods */

		public void setDefaultButton(CommonImageButton button)
		{
			setDefaultButton(button, true);
		}

		public void setVisible(boolean b)
		{
			try{

				debugPrintln("setVisible("+b+")");

				if(b){

					// Reset on every show, so closing the window any way other than Finish leaves
					// CANCEL. initializeOkCancelDialog may overwrite it before the window appears.
					result = CANCEL; 				// set state of dialog
					if( !created ){  // make sure initialization is OK before
						// continuing
						return;
					}
					locateOverParentWindow();

					// In OK-Cancel mode server data is loaded before showing. The window is shown
					// only if the single server still needs an install path.
					if( nonWizardMode && !initializeOkCancelDialog() ){
						return;
					}

				}
				super.setVisible( b );


			} catch ( Exception e ){
				e.printStackTrace( Debug.out );
			}

		}

		public void showWizardPanel(int id, Object initObject)
		{
			try{

				// panelShown runs after the base shows the panel so each page sets its default
				// button again.
				super.showWizardPanel( id, initObject );
				((WizardPage)getCurrentPanel()).panelShown();

			}catch( Exception e ){
				e.printStackTrace( Debug.out );
			}

		}

		/* Private methods */

		/**
		* Add the given paths to the list of install paths.
		*/
		private boolean addPathsToList( Enumeration paths ){

			// Each path is recorded for its server first and then appended to pathList. Returns
			// false only when paths is null.
			boolean success = false;

			if( null == paths ){
				errorPrintln("addPathsToList(Enumeration): ERROR - paths is null");
			}
			else{
				String path;
				boolean doDebug = Debug.doDebug( 16 );

				for( ; paths.hasMoreElements(); ){
					path = (String) paths.nextElement();
					if( doDebug ){
						debugPrintln( "addPathsToList() path = " + path );
					}
					updateValidServerList( path );
					pathList.addElement( path );
				}
				success = true;
			}

			return( success );
		}

		/**
		* Return <code>true</code> if for more media servers.
		*/
		private boolean areMoreServers()
		{
			return( null != serverDataList && serverDataList.hasMoreElements() );
		}

		/**
		* Beep to alert user about input error.
		*/
		private void beep(){
			// Exceptions and AWTError from the toolkit are swallowed so a failed beep never
			// interrupts input handling.
			try{
				Toolkit tk = Toolkit.getDefaultToolkit();
				tk.beep();
			}catch( Exception exc){
			}catch( AWTError awte ){
			}

		}

		/**
		* Download data for the given media servers and, in wizard mode,
		* display any errors in the error dialog.
		* @param serverNames Vector of servers.
		* @return Enumeration of MediaServerCatInfo errors encountered during
		* load session.
		*/
		private Enumeration downloadServerData( Vector serverNames )
		{
			// The previous cancel state is restored on return rather than forced to true, so a
			// caller that already disabled cancel keeps it disabled.
			boolean oldCanCancel = canCancel;

			canCancel = false;

 			setWaitCursor( true );

			String[] servers = new String[ serverNames.size() ];
			serverNames.copyInto( servers  );

			MediaServerWorker worker =
				new MediaServerWorker(CatalogPathsDialog.this,serverNames,
							  hostGenderDelegate);

			worker.startLoad();
			// Replaces whatever enumeration was pending. Later pages read their servers from this
			// field.
			CatalogPathsDialog.this.serverDataList = worker.getServerInfoList();
			debugPrintln("downloadServerData(): serverDataList has more elements = " +
				     CatalogPathsDialog.this.serverDataList.hasMoreElements());
			Enumeration errorData = worker.getErrorData();

			debugPrintln("downloadServerData(): errorData has more elements = " +
				     errorData.hasMoreElements());
			// Errors are shown in the table dialog only in wizard mode. In OK-Cancel mode
			// initializeOkCancelDialog reports them itself.
			if( errorData.hasMoreElements() && !nonWizardMode) {

				// The error dialog is created once and reused. Hiding it removes its rows, so each
				// setErrors starts from an empty table.
				if( null == serverErrDlg ){
					serverErrDlg = new ServerErrorDialog( getTitle() );
				}
				serverErrDlg.setErrors( errorData );
				serverErrDlg.setVisible( true );

			}

			setWaitCursor( false );

			canCancel = oldCanCancel;

			return( errorData );
		}
		/**
		* Initialize the OK-Cancel dialog view. Examine list of servers.
		* If the OS type and a catalog path have been determined, we do
		* not display the dialog; instead just return OK.
		* If the OS type and no catalog paths have been determined,
		* we display the OK-Cancel dialog.
		* When finished the thread enables Cancel, then returns.
		* @return <code> true </code> IFF the dialog should be displayed.
		*/
		private boolean initializeOkCancelDialog()
		{

			boolean makeVisible = false;

			canCancel = false;

			// Display error dialog, if appropriate
			Enumeration errorData = downloadServerData( origServerNames );

			// The download error and lack of information about an install path
			// is reported here.
			//
			if( errorData.hasMoreElements() ){
				MediaServerCatInfo data = (MediaServerCatInfo) errorData.nextElement();
				if( data.downloadError ){
					showAttentionDialog( data.message );
					result = ERROR;
				}
				else{
					result = INTERRUPTED;
				}
				canCancel = true;
				pathList = new Vector(0);
				validServerList = new Vector(0);
				// The base cancel is called directly because this class's override would set
				// result to CANCEL and overwrite the ERROR or INTERRUPTED just stored.
				super.cancelButton_clicked();
			}
			else if( CatalogPathsDialog.this.serverDataList.hasMoreElements() ){
				// We will always have at least one server at this point.
				// In the non wizard-mode this should be the only one.

				currentServerInfo = (MediaServerCatInfo) CatalogPathsDialog.this.serverDataList.nextElement();

				debugPrintln(
					"initializeOkCancelDialog(); current server = " +
					currentServerInfo.serverName );

				// A server with a download error or an unknown OS type is only logged. makeVisible
				// stays false and result keeps the CANCEL set in setVisible.
				if( currentServerInfo.downloadError ){
					errorPrintln(
						"initializeOkCancelDialog(): ERROR - downloadError is true for " +
						currentServerInfo.serverName );
				}
				else if( -1 == currentServerInfo.OSType ){
					errorPrintln(
						"initializeOkCancelDialog(): ERROR - unknown os type for " +
						currentServerInfo.serverName );
				}
				else{
					Vector locations = currentServerInfo.getCatalogPaths();

					if( !isEmpty( locations ) ){
						// The paths will be written to the server.  Take
						// care of them here.

						debugPrintln("setVisible(); adding paths to list for " +
							     currentServerInfo.serverName );

						addPathsToList( locations.elements() );

						// When the paths are already known they are collected and result becomes
						// OK. The method then returns false, so setVisible never shows the dialog.
						result = OK;
					}
					else{
						// Display the dialog to install paths.
						// Construct a vector with the one server in it.
						Vector v = new Vector(1);
						v.add( currentServerInfo );
						// The single server is put back as a fresh one-element enumeration because
						// nextElement above consumed it. DetermineInstallPathPage.initialize calls
						// displayNextServer, which reads it from serverDataList when the panel is
						// shown.
						CatalogPathsDialog.this.serverDataList = v.elements();

						makeVisible = true;
					}
				}
			}

			// Cancel is enabled again on every path out of this method, including the error path.
			canCancel = true;
			return( makeVisible );
		}
		/**
		* Locate the wizard relative to the caller supplied Dialog or,
		* if there is none, the caller supplied Frame.
		*/
		private void locateOverParentWindow(){
			Rectangle bounds = null;

			// The caller supplied dialog takes precedence over the frame. With neither, the
			// location is left unchanged.
			if( null != dialog ){
				setLocationRelativeTo( dialog );
			}
			else if( null != frame ){
				setLocationRelativeTo(frame);
			}
		}

		/**
		 * Synchronization lock guarding the busy state.
		 */
		private Object busyLock = new Object ();

		/**
		 * If true then the current thread is doing work and user input should
		 * be ignored.
		 */
		private boolean busyState = false;

		/**
		 * Set the busy state of this object.
		 *
		 * @param busy <code>true<code> if this object is doing significant
		 * work, <code>false</code> if not.
		 * @return The previous state of the busy status of this object.
		 */
		private boolean setBusy (final boolean busy)
		{
	    // The read and the write happen under one lock, so two threads cannot both see the object
	    // as not busy.
	    boolean isAlreadyBusy;

	    synchronized (busyLock)
			{
				isAlreadyBusy = busyState;
				busyState = busy;
			}

			return isAlreadyBusy;
		}

		/**
		* Set the default button of the wizard, optionally giving it the focus.
		*/
		private void setDefaultButton(CommonImageButton button, boolean requestFocus){
			if( null != button ){
				if( requestFocus ){
					button.requestFocus();
				}
				getRootPane().setDefaultButton( button );
			}
		}

		/**
	     * Display an attention dialog with the given message.
	     * @param message The message to display to the user.
	     */
		private void showAttentionDialog (final String message)
		{
			showAttentionDialog (message, null);
		}

		/**
		 * Display an attention dialog with the given message and icon.
		 *
		 * @param message The message to display to the user.
		 * @param warningIcon The icon to display.
		 */
		private void showAttentionDialog (final String message,
					final Image warningIcon)
		{
			AttentionDialog dlg;
			if (warningIcon != null)
			{
				// Parented to the wizard so the message opens over it.
				dlg = new AttentionDialog (CatalogPathsDialog.this.wizard,
						   message, warningIcon, getTitle());
			}
			else
			{
				dlg = new AttentionDialog (CatalogPathsDialog.this.wizard,
						   message, getTitle());
			}
			AttentionDialog.resizeDialog (dlg);
			dlg.setVisible (true);

		}
		private void debugPrintln( String msg ){
 			Debug.println( this, 8, msg );
		}

		// Class declarations
		private final String[] errorDialogHeaders =
			{
			    CH_CatPathsWiz_Err_Column0,
			    CH_CatPathsWiz_Err_Column1,
			    CH_CatPathsWiz_Err_Column2
			};

		private class ServerErrorDialog
			extends TableDialog
		{
			public ServerErrorDialog( String title ){
				super( CatalogPathsWizard.this, title,  "", errorDialogHeaders );
			}
			public void setVisible( boolean tf )
			{
				super.setVisible( tf );
				// Rows are dropped on hide so the reused dialog does not show earlier errors next
				// time.
				if( !tf  ){
					removeRows();
				}
			}
			/**
			* Fill in the error dialog.
			* @param errorData Enumeration of MediaServerCatInfo objects
			*/
			public void setErrors( Enumeration errorData )
			{
				setText(
					SharedUtil.format(
						FMT_CatPathsWiz_Error1,
						argSupplier.getMasterServer() ) );
				setData(errorData);
			}

			protected int getColumnPreferredWidth( int columnIndex ){
				int pixelWidth = -1;
				switch( columnIndex ){
					case 0:
						pixelWidth = 100;
					break;
					case 2:
						pixelWidth = 300;
					break;

				}
				return( pixelWidth );
			}

		} // End class ServerErrorDialog

		private abstract class WizardPage
			extends FormattedWizardPanel
		{
			public WizardPage(
				final int panelId,
				final String mainHeader,
				final String mainText ){

					super(
						panelId,
						wizardPageArgSupplier,
						mainHeader,
						null, /* no sub header */
						mainText );
				}
			public WizardPage(
				final int panelId,
				final String mainHeader,
				final String mainText,
				final String footerText ){

					super(
						panelId,
						wizardPageArgSupplier,
						mainHeader,
						null, /* no sub header */
						mainText,
						footerText);
			}
			public WizardPage(
				final int panelId,
				final String mainHeader,
				final String mainText,
				final Insets panelMargin,
				final int headerMaintextGap,
				final int maintextBodyGap )
			{
				this(panelId, mainHeader,mainText,null,
				     panelMargin, headerMaintextGap, maintextBodyGap);
			}
			public WizardPage(
				final int panelId,
				final String mainHeader,
				final String mainText,
				final String footerText,
				final Insets panelMargin,
				final int headerMaintextGap,
				final int maintextBodyGap ){

					super(
						panelId,
						null,
						wizardPageArgSupplier,
						mainHeader,
						null, /* no sub header */
						mainText,
						panelMargin,
						headerMaintextGap,
						maintextBodyGap);
					setFooterText( footerText );
			}

			public boolean isBusy(){return false;}
			public void cleanup(){}
			public abstract boolean nextClicked();
			public void setDefaultButton(){}

			protected void panelShown(){
				setDefaultButton();
			}

			int processNextClicked(){

				// Returns PANEL_INSTALL_PATH while a server still needs input. Once all are done
				// it returns PANEL_END in wizard mode and -1 in OK-Cancel mode. It also returns -1
				// if an exception was caught.
				int nextPanel = -1;

				try{

					boolean doneDisplayingServers = true;

					debugPrintln("processNextClicked(): areMoreServers() = " + areMoreServers() );
					// Servers with known paths are collected by displayNextServer without
					// stopping, so one call may consume several entries.
					if( areMoreServers() ){
						doneDisplayingServers = !displayNextServer();
					}

					if( false == doneDisplayingServers ){
						nextPanel = PANEL_INSTALL_PATH;
					}
					else if( !nonWizardMode ){
						// Display the final panel.
						// Only if wizard is active.
						nextPanel = PANEL_END;
					}

				} catch( Exception e ){
					e.printStackTrace( Debug.out );
				}
				debugPrintln("processNextClicked(): returning " + nextPanel );
				return( nextPanel );
			}
			private void debugPrintln( String msg ){
 				Debug.println( this, 8, msg );
			}
			/**
			* Prepare to display the current server.
			* This method will also update the text fields.
			* @return <code>true</code> if a server was prepared for
			* display.
			*/
			boolean displayNextServer()
			{
				// Walks serverDataList until a server needs an install path. Servers with a
				// download error or unknown OS type are logged and skipped, and servers that
				// already have catalog paths are added without being shown. The first server
				// without paths is loaded into the page. Returns false when the enumeration runs
				// out.
				boolean serverDisplayed = false;
				if( Debug.doDebug( 16 ) ){
					debugPrintln("displayNextServer(): areMoreServers() = " + areMoreServers() );
				}
				// The field is cleared first so it stays empty if no server is left to display.
				installPathPage.installPathTextField.setText( "" );
				while( areMoreServers() && !serverDisplayed ){
					currentServerInfo = (MediaServerCatInfo) serverDataList.nextElement();
					debugPrintln(
						"displayNextServer(); current server = " +
						currentServerInfo.serverName );
					if( currentServerInfo.downloadError ){
						errorPrintln("displayNextServer(): ERROR - downloadError is true for " +
							currentServerInfo.serverName );
					}
					else if( -1 == currentServerInfo.OSType ){
						errorPrintln("displayNextServer(): ERROR - unknown os type for " +
							currentServerInfo.serverName );
					}
					else {
						Vector locations = currentServerInfo.getCatalogPaths();
						if( ! isEmpty( locations ) ){
							// Already specified.  Take the paths, but do not
							// stop here.

							debugPrintln("displayNextServer(); adding paths to list for " +
								currentServerInfo.serverName );
							addPathsToList( locations.elements() );
						}
						else{
							// Reset entries in text fields.
							debugPrintln("displayNextServer(); updating page for " +
								currentServerInfo.serverName );
							installPathPage.reset();
							serverDisplayed = true;
						}
					}

				}

				return( serverDisplayed );
			}

		}	// end class WizardPage

		/**
		 * The welcome screen.  It lets the user select the media servers to process.
		 */
		private class IntroPage
			extends WizardPage
		{
			Vector selectedServers = null;
			JVTable table;
			MediaServerTableModel tableModel;
			JVScrollPane scroller;
			private RowClickedListener listener;
			private int nextPanelId = PANEL_INSTALL_PATH;

			public IntroPage(){
				super(
					PANEL_INTRO,
					LB_CatPathsWiz_MainHeader_Panel0,
					SharedUtil.format(
						FMT_CatPathsWiz_MainText_Panel0,
						argSupplier.getMasterServer() ),
					SharedUtil.format(
						FMT_CatPathsWiz_Footer_Panel0,
						argSupplier.getMasterServer() )
				);
			}

			public int getNextPanel(){
				return( nextPanelId );
			}

			public void setDefaultButton(){
				CatalogPathsWizard.this.setDefaultButton( nextButton );
			}
			/**
			* Setup components and layout for this panel.
			*/
			public void initialize(Object initObject)
			{
				// The intro is the first panel, so its Back button is removed.
				if( backButton.getParent() != null ){
					backButton.getParent().remove( backButton );
				}

				setBody( createMediaServerList() );
			}

			private JPanel createMediaServerList(){

				try{

				    tableModel = new MediaServerTableModel();
					table = new JVTable( tableModel );

					CheckBoxCellEditToolkit cbToolkit = new CheckBoxCellEditToolkit() ;
					// Column 0 is edited as a check box.
					cbToolkit.install( table, 0 );

					table.setMultipleSelectionAllowed( true );

					listener = new RowClickedListener();
					table.addMouseListener( listener );

					table.autoAdjustColumnsToViewportSize();
					table.registerKeyboardAction(
						new ActionListener(){
							public void actionPerformed(ActionEvent e){
								toggleSelectedRows();
							}
						},
						KeyStroke.getKeyStroke( ' ' ),
						JComponent.WHEN_FOCUSED
					);

					int nHosts = origServerNames.size();
					for (int i = 0; i <  nHosts; i++){
						String mediaServer = (String)origServerNames.get( i );
						// Null names are skipped, so the row count can be less than
						// origServerNames.size().
						if( null != mediaServer){
							tableModel.addRow( new ServerTableEntry( mediaServer ) );
						}
					}
					tableModel.fireTableDataChanged();

					// The first row is selected so the space key toggles a row without a click
					// first.
					if( tableModel.getRowCount() > 0 ){
						table.setRowSelectionInterval( 0, 0);
					}

					scroller = new JVScrollPane( table );
					JPanel panel = new JPanel( new BorderLayout() );
					panel.add( scroller, BorderLayout.CENTER );

					FocusedLineBorder focusBorder = new FocusedLineBorder( table.getBackground(), table, scroller );

					scroller.setBorder( new CompoundBorder( focusBorder, scroller.getBorder() ) );

					return( panel );
				}catch( Exception exc)
				{
					exc.printStackTrace(Debug.out);
					return( null );
				}
			}
			/**
			* Release resources.
			*/
			public void cleanup()
			{
				if( null != table ){
					tableModel.reset();
					table.removeMouseListener( listener );
				}
			}

			public boolean nextClicked()
			{
				// If no server is checked, or none is left after the download, an information
				// message is shown and the wizard is cancelled instead of advancing.
				Vector v = getServers();
				if( v.size() == 0 )
				{
					if( infoImage == null ){
	                    // Loaded once and kept in a static field shared by all instances.
	                    infoImage = Toolkit.getDefaultToolkit().getImage( LocalizedConstants.URL_GF_infobubble );
					}

					showAttentionDialog( LB_CatPathsWiz_Info1,
					                     infoImage );
					cancelButton_clicked();
					return (false);
				}

				// Loads only the checked servers, replacing serverDataList.
				downloadServerData( v );

				// if empty from an error or lists up to date, just leave
				if( !areMoreServers() )
				{
					if( infoImage == null ){
						infoImage = Toolkit.getDefaultToolkit().getImage( LocalizedConstants.URL_GF_infobubble );
					}
					showAttentionDialog (LB_CatPathsWiz_Info1, infoImage);

					cancelButton_clicked();

					return (false);
				}

				// there are servers, we need to add them to the displayer

				nextPanelId = super.processNextClicked();

				// In wizard mode processNextClicked gives -1 only after it caught an exception.
				if( -1 == nextPanelId ){
					errorPrintln("nextClicked(): ERROR - processNextClicked() returned -1");
					return( false );

				}
				return( true );
			}


			private Vector getServers()
			{
				ServerTableEntry server = null;
				int nRows = tableModel.getRowCount();
				int i;
				Vector servers = new Vector( nRows );
				for( i = 0; i < nRows; i ++ ){
					server = (ServerTableEntry) tableModel.getRowObject( i );
					if( server == null ){
						super.debugPrintln(
							"getServers(): ERROR - row #"                        +
							i                                                    +
							" has NULL ServerTableEntry obj" );
					}
					else if( server.isSelected ){
						// Collects the checked server names in table order.
						servers.addElement( server.text );
					}
				}
				return servers;

			}
			private void changeRowState( int[] rows, boolean setChecked ){

				if( Debug.doDebug( 8 ) ){
					super.debugPrintln("changeRowState(): " +
					   (false == setChecked ?  "un" : "" )  + "checking selected rows");
				}
				ServerTableEntry server;
				for( int i = 0; i < rows.length; i++ ){
					server = (ServerTableEntry) tableModel.getRowObject( rows[i] );
					server.isSelected = setChecked;
					tableModel.fireTableRowsUpdated( rows[i], rows[i] );
				}

				// Allow progress to next panel.

				nextButton.setEnabled( true );
				// false keeps focus on the table so further space presses keep toggling.
				CatalogPathsWizard.this.setDefaultButton( nextButton, false );

			}
			private void toggleSelectedRows(){

				if( Debug.doDebug( 8 ) ){
					super.debugPrintln("toggleSelectedRows():" );
				}
				try{
					int rows[] = table.getSelectedDataModelRows();
					if( null != rows && rows.length != 0 ){
						// The new state is the inverse of the first non-null selected row and is
						// applied to every selected row. Selecting one checked row and then one
						// unchecked row unchecks both.
						boolean setChecked = false;
						for( int i = 0; i < rows.length; i++ ){
							ServerTableEntry firstServer =
								(ServerTableEntry) tableModel.getRowObject( rows[i] );
							if( null != firstServer ){
								setChecked = !firstServer.isSelected;
								break;
							}
							else{ // Null obj
								errorPrintln(
									"toggleSelectedRows(): ERROR - invalid row object at row "
									+ i + ": " + firstServer );
							}
						}

						if( Debug.doDebug( 8 ) ){
							super.debugPrintln("toggleSelectedRows(): " +
							  (false==setChecked ? "un" : "") + "checking selected rows");
						}
						changeRowState( rows, setChecked );
					}
				} catch( Exception exc ){
					exc.printStackTrace( Debug.out );
				}

			}

			// Listener Class declarations

			class RowClickedListener
				implements MouseListener
			{
				public void mouseClicked(MouseEvent me)
				{
					try{
						int rowIndex = table.rowAtPoint( me.getPoint() );

						int xCord = me.getX();
						// Only clicks within the left 16 pixels of a row toggle it. A click
						// elsewhere just selects the row.
						if( (rowIndex < tableModel.getRowCount()) &&
						    (xCord >= 0) &&
						    (xCord <= 16)){

							boolean setChecked = !
							    ((ServerTableEntry)
								 tableModel.getRowObject( rowIndex )).isSelected;

							changeRowState( new int[] { rowIndex }, setChecked );

							// Select this row, so that the next space bar keystroke
							// has an effect.

							table.setRowSelectionInterval( rowIndex, rowIndex );

						}


					}catch( Exception exc){
						exc.printStackTrace( Debug.out );
					}

				}
				public void mousePressed(MouseEvent me){}

				public void mouseExited(MouseEvent me){}

				public void mouseReleased(MouseEvent me){}

				public void mouseEntered(MouseEvent me){}
			}
		}	// End class IntroPage

		/**
		 * Page for entering the install path of a media server.
		 */
		private class DetermineInstallPathPage
			extends WizardPage
		{
			private CommonImageButton defaultButton;
			private String mainTextFormatString;
			private int nextPanelId =  PANEL_END;

			CommonTextField installPathTextField;

			public DetermineInstallPathPage(){
				// With a single panel in OK-Cancel mode, the page takes id 0 and no header gaps.
				super(
					(nonWizardMode ? 0 : PANEL_INSTALL_PATH),
					null,
					null,
					null, /* panel margin */
					(nonWizardMode ? 0 : 40), /* header to main text gap */
					(nonWizardMode ? 0 : 5) /* main text to body gap */
				);
				installPathTextField = new CommonTextField();

				String dummyHost = "placeholder.host.example";

				// Set up the text.

				String mainTextPrefix;
				if( nonWizardMode ){
					mainTextPrefix = FMT_CatPathsWiz_MainText_Panel1_0;
				}
				else{

					setMainHeader(
						LB_CatPathsWiz_MainHeader_Panel1 );
					setSubHeader(
						SharedUtil.format(
							FMT_CatPathsWiz_SubHeader_Panel1,
							dummyHost ) );
					mainTextPrefix = FMT_CatPathsWiz_MainText_Panel1_1;
				}
				mainTextFormatString =
					mainTextPrefix +
					"\n\n" +
					FMT_CatPathsWiz_MainText_Panel1_2;

				// The page gets its text once here with a fixed host name so it has content before
				// a server is chosen. updatePageText formats mainTextFormatString again with the
				// real server name.
				setMainText(

					SharedUtil.format(
						mainTextFormatString,
						dummyHost
					)
				);


				JPanel panel = new JPanel( new BorderLayout() );
				panel.add( installPathTextField, BorderLayout.NORTH );
				if( nonWizardMode ){
					// The vertical strut sets the body's minimum height: 40 in OK-Cancel mode and
					// 100 otherwise.
					panel.add(Box.createVerticalStrut(40), BorderLayout.EAST);
				}
				else{

					panel.add(Box.createVerticalStrut(100), BorderLayout.EAST);
				}
				setBody( panel );
				defaultButton = nextButton;
			}

			public boolean nextClicked(){

				try{

					// A failed commit keeps the page open for correction and does not consume the
					// next server.
					boolean commitSucceeded = commitCurrentServer();

					if( !commitSucceeded){
						return( false );
					}

					nextPanelId = processNextClicked();

					// In OK-Cancel mode there is no final panel. Here -1 means no server is left,
					// so finishing sets result to OK and hides the dialog, and false stops the
					// base wizard from moving on.
					if( nonWizardMode && nextPanelId == (-1) ){
						finishButton_clicked();
						return( false );
					}
					// While more servers remain, processNextClicked has already loaded the next
					// one into this page and returns this page's own id. Returning false then
					// keeps the wizard on this panel. PANEL_END differs from the id and lets the
					// wizard advance.
					return( nextPanelId != getID() );

				} catch( Exception e ){
					e.printStackTrace( Debug.out );
					return( false );
				}
			}
			public void reset(){
				updatePageText( currentServerInfo.serverName );
				setDefaultButton();
				// The field starts with the server's default install path, selected so that typing
				// replaces it.
				installPathTextField.setText( currentServerInfo.getDefaultInstallPath() );
				installPathTextField.requestFocus();
				installPathTextField.selectAll();
			}
			public void setDefaultButton(){
				CatalogPathsWizard.this.setDefaultButton( defaultButton );
			}

			public void initialize(Object initObj){

				super.debugPrintln("initialize()");
				// In OK-Cancel mode the page becomes a single OK page. It then loads the one
				// server prepared by initializeOkCancelDialog.
				if( nonWizardMode ){
					// Change labels and layout.

					setMainHeader(  "" );
					setSubHeader( "" );
					backButton.getParent().remove( backButton );
					nextButton.setText( LocalizedConstants.BT_OK );

					// Enable this button.

					nextButton.setEnabled( true );

					// Initialize text fields.
					displayNextServer();
				}
			}

			public int getPreviousPanel(){
				return( -1 );
			}

			public int getNextPanel(){
				int nextPanel  = -1;

				if( areMoreServers() ){
					// Remain on this panel.
					super.debugPrintln(
						"getNextPanel(): Show this panel again b/c more servers"
					);
					// Returns this page's own id while servers remain, so the same panel is shown
					// again for the next one.
					nextPanel  =  id;
				}
				else{
					if( !nonWizardMode ){
						super.debugPrintln(
							"getNextPanel(): showing last panel"
						);
						nextPanel = PANEL_END;
					}
					else{
						super.debugPrintln(
							"getNextPanel(): returning -1"
						);

					}
				}
				return( nextPanel );
			}

			private boolean commitCurrentServer(){
				boolean committed = false;
				// A blank or whitespace-only path shows a message and is not committed. A server
				// with an unknown OS type (-1) is not committed either, and no message is shown.
				if( isEmpty( installPathTextField.getText() ) ){
					CatalogPathsWizard.this.
					showAttentionDialog( LB_Panel_Files_Must_Specify_Install_Path );
				}
				else if( -1 != currentServerInfo.OSType ){
					// We know the os type.  Specify this installation path.

					currentServerInfo.setInstallPath( installPathTextField.getText() );

					// These are the catalog locations.  We need them here
					// because the user may have changed the install path.

					Vector paths =  currentServerInfo.getCatalogPaths();

					if( null == paths ){
						errorPrintln(
							"commitCurrentServer(): ERROR - catalog path list is null"
						);
					}
					else{
						// Appends this server's paths to pathList and records the server for the
						// final page.
						committed = addPathsToList( paths.elements() );
					}
				}

				return(  committed );

			}
			private void updatePageText( String currentMediaServer ){

				if( currentMediaServer == null  ){
					errorPrintln("updatePageText(): ERROR - null current media server");
					setSubHeader("");
					setMainText("");
				}
				else{
					setMainText(
						SharedUtil.format(
							mainTextFormatString,
							currentMediaServer
						)
					);
					if( !nonWizardMode ){
						setSubHeader(
							SharedUtil.format(
								FMT_CatPathsWiz_SubHeader_Panel1,
								currentMediaServer ) );

					}
					// A new server name changes the length of the label text, so the multiline
					// labels are invalidated and the panel is laid out and repainted again.
					invalidateMultilineLabels();
					validate();
					repaint();
				}
			}
		} // End class DetermineInstallPathPage

		/**
		 * Final page of wizard
		 */
		private class FinalPage
			extends WizardPage
		{
			private MultilineLabel serverDisplay;
			JScrollPane scrollPane;

			public FinalPage(){
				super(
					PANEL_END,
					LB_CatPathsWiz_MainHeader_Panel2,
					LB_CatPathsWiz_MainText_Panel2,
					SharedUtil.format(
						FMT_CatPathsWiz_Footer_Panel2,
						argSupplier.getMasterServer() ),
					null,
					10,
					10 );
			}
			public void initialize(Object initObj){
				setBody( createValidServerListPanel() );
			}
			public boolean canFinishHere(){
				return( true );
			}
			/**
			 * The final page never advances. The wizard ends through Finish, which canFinishHere
			 * allows.
			 */
			public boolean nextClicked(){
				return( false );
			}
			private JPanel createValidServerListPanel()
			{

				final int rightMargin = 30;
				final int leftMargin = 33;

				JPanel panel = new JPanel();

				panel.setLayout(new BorderLayout(0, 0));
				// EmptyBorder takes top, left, bottom and right, so the body gets 30 pixels on the
				// left and 33 on the right.
				panel.setBorder(new EmptyBorder(0, rightMargin, 10, leftMargin));

				serverDisplay = new MultilineLabel();


				serverDisplay.setBorder( new EmptyBorder( new Insets(0, 5, 0, 0)) );
				// Lists one server per line, with no newline after the last. The servers come from
				// validServerList, which fills as paths are added.
				Enumeration servers = validServerList.elements();
				for ( ; servers.hasMoreElements(); ){
					serverDisplay.append( (String) servers.nextElement() );
					 if( servers.hasMoreElements() ){
						 serverDisplay.append( "\n" );
					 }
				}
				scrollPane = new JScrollPane(serverDisplay);
				scrollPane.setViewportBorder( LineBorder.createBlackLineBorder() );

				panel.add( scrollPane, BorderLayout.CENTER );
				// Scrolled to the top so the first server is visible.
				scrollPane.getViewport().setViewPosition( new Point( 0, 0 ) );
				serverDisplay.revalidate();
				repaint();
				return( panel );
			}
		}	// End class FinalPage

		class WizardPageArgSupplier
	 		implements DefaultWizardPanelArgSupplier
		{

			public WizardPageArgSupplier(){}


			public int getPreferredPanelWidth(){
				// The panel width is 400 in OK-Cancel mode and 500 otherwise.
				if( nonWizardMode ){
					return( NON_WIZARD_MAX_WIDTH );
				}
				return( MAX_WIDTH );
			}

			public boolean isWizardUsingCommonImage(){
				return( false );
			}

			/**
			* Simulate user clicking on the Cancel button.
	    	*/
			public	void clickCancelButton(){

				CatalogPathsWizard.this.clickCancelButton();

			}
			/**
			* Get the parent of this wizard panel.
			* @return null.
	    	*/
			public	JDialog getParentDialog(){
				return( null );
			}

		}
	}	// End class CatalogPathsWizard

}	// end class CatalogPathsDialog
