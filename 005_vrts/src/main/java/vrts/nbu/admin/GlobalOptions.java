package vrts.nbu.admin;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;

import javax.security.auth.Subject;
import javax.swing.JDialog;

import vrts.shared.HostGenderInfoProvider;

/**
 * Gathers the AppOptions of each registered GlobalOptionsI, plus the administrator and Java
 * logging options on compatible servers. It forwards the options dialog's button actions to all of
 * them.
 */
public class GlobalOptions {
    private AppOptions administratorOptions;
    private AppOptions javaLoggingOptions;
    private AppOptions[] allAppOptions;
    private GlobalOptionsI[] allOptionsI;
    private GlobalOptionsDialog optionsDialog;
    private Frame parentFrame;
    private static final Cursor  DEFAULT_CURSOR = 
	Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
    private static final Cursor  WAIT_CURSOR = 
	Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    private String m_serverName = null;
    private Subject m_Subject = null;

    public GlobalOptions(String serverName, Subject subject) {
        m_serverName = serverName;
        m_Subject = subject;
	administratorOptions = new AdministratorAppOptions(AdministratorAppOptions.ADMIN_CONSOLE);
	javaLoggingOptions = new JavaLoggingAppOptions();
    }

    /**************************************************************
     *  dispose this GlobalOptions object including the global
     *  options dialog, and clear all application options.
     *************************************************************/
    public void dispose()
    {
	// Hides a visible dialog before disposing it, then unlinks every option from this object.
	if( optionsDialog != null)
	{
	    if(optionsDialog.isVisible())
	    {
		optionsDialog.setVisible(false);
	    }
	    optionsDialog.dispose();
	    optionsDialog = null;
	}
	//clear all application options 
	clearAllAppOptions();
    }    
    
    /***************************************************
      * Shows or hides the dialog.
      * @param isShow tell us whether we wish to show the dialog
      ****************************************************/
    public void showDialog(boolean isShow) {
	showDialog(isShow, null);
    	}

    /**
     * The dialog is created lazily. Showing first restores every option, which needs the array
     * built by getAllAppOptions.
     */
    public void showDialog(boolean isShow, Component shownComp)
    {
    	setWaitCursor(true);
	//lazily create dialog
	if (optionsDialog == null) {
	    optionsDialog = new GlobalOptionsDialog(this);
	}
	if (isShow) {
	    resetAllOptions();
	    optionsDialog.show(shownComp);
	} else {
	    optionsDialog.hide();
	}
    	setWaitCursor(false);
    }
    
    /***************************************************
     *  create dialog
     ****************************************************/
    private void createDialog() {
	//lazily create dialog
	if (optionsDialog == null) {
	    optionsDialog = new GlobalOptionsDialog(this);
	}
    }	

    //	Set the parent frame.
    public void setFrame(Frame frame) {
	parentFrame = frame;
    }
    Frame getFrame() {
	return parentFrame;
    }

    /***************************************************
     *  initialize 
     ****************************************************/
    public void init() {
	getAllAppOptions();
	createDialog();
    }

    /** ****************************************************
     *  set all GlobalOptionsI's
     *  @param gois array of GlobalOptionsI's 
     **************************************************** */
    public void setAllAppOptions(GlobalOptionsI[] gois) {
        // Must be called before getAllAppOptions or init, because the combined array is built once
        // and cached; later calls do not rebuild it.
        allOptionsI = gois;
        if( allOptionsI != null )
        {
	  for( int i = 0; i < allOptionsI.length; i++ ) { 
	        allOptionsI[i].setGlobalOptions(this);
	    }
        }
    }

    /** ****************************************************
     *  clear all GlobalOptionsI's and AppOptions's
     * **************************************************** */
    private void clearAllAppOptions() {
        int i;
	if( allOptionsI != null )
	{
	    for ( i = 0; i < allOptionsI.length; i++ ) {
		allOptionsI[i].setGlobalOptions(null);
		allOptionsI[i] = null;
	    }
            allOptionsI = null;
	}
	if( allAppOptions != null)
	{
	    for ( i = 0; i < allAppOptions.length; i++ ) {
		allAppOptions[i].setGlobalOptions(null);
		allAppOptions[i] = null;
	    }
	}
    }

    /** ****************************************************
     * return array of all app options. 	
     * @return array of app options
     * **************************************************** */
    public AppOptions[] getAllAppOptions() {
        // Null until setAllAppOptions supplies a non-null array.
        if( allOptionsI == null )  return null;

	if (allAppOptions == null) {
            int size = allOptionsI.length;
	    // Servers compatible with "6.5.4" get two extra slots after the registered ones. Example:
	    // 3 registered options give 5 entries, with administrator at index 3 and Java logging at
	    // 4.
	    if (HostGenderInfoProvider.isHostVersionCompatible(m_Subject, m_serverName, "6.5.4")) { 
            	allAppOptions = new AppOptions[size + 2];
            	allAppOptions[size++] = administratorOptions;
            	allAppOptions[size] = javaLoggingOptions;
	    }

	    else {
		allAppOptions = new AppOptions[size];
	    }

	    for( int i = 0; i < allOptionsI.length; i++ )
            {
		allAppOptions[i] = allOptionsI[i].getAppOptions();
            }
	}

	return allAppOptions;
    }

    //get the options for auto logoff option.
    public AppOptions getAutoLogOffOption() {
	return administratorOptions;
    }

    public JDialog getOptionsDialog() {
	return optionsDialog;
    }

    /**
     * Set an appropriate cursor for the parent frame.
     * @param tf    if true set to WAIT_CURSOR, else back to default cursor.
     */
    public void setWaitCursor(boolean tf) {
    	// Without a parent frame the cursor is left unchanged.
    	if (null == parentFrame) return;

    	if(tf)
	    parentFrame.setCursor(WAIT_CURSOR);
        else
	    parentFrame.setCursor(DEFAULT_CURSOR);
   }


    /**
     * A null allAppOptions throws NullPointerException here.
     */
    public void resetAllOptions() {
	for (int i = 0; i < allAppOptions.length; i++) {
	    allAppOptions[i].restoreOptions();
	}
    }

    /**
     * called when the ok button is clicked on the options dialog.
     */
    void okButtonClickedInDialog() {
	// Each dialog handler forwards to every AppOptions in array order: registered options first,
	// then administrator and Java logging when present.
	for (int i = 0; i < allAppOptions.length; i++) {
	    allAppOptions[i].okButtonClickedInDialog();
	}
    }

    /**
     * called when the apply button is clicked on the options dialog.
     */

    void applyButtonClickedInDialog() {
	for (int i = 0; i < allAppOptions.length; i++) {
	    allAppOptions[i].applyButtonClickedInDialog();
	}
    }
    /**
     * called when the reset button is clicked on the options dialog.
     */

    void resetButtonClickedInDialog() {
	for (int i = 0; i < allAppOptions.length; i++) {
	    allAppOptions[i].resetButtonClickedInDialog();
	}
    }

    /**
     * called when the cancel button is clicked on the options dialog.
     */

    void cancelButtonClickedInDialog() {
	for (int i = 0; i < allAppOptions.length; i++) {
	    allAppOptions[i].canelButtonClickedInDialog();
	}
    }

    /**
     * called when the help button is clicked on the options dialog.
     */

    void helpButtonClickedInDialog() {
	for (int i = 0; i < allAppOptions.length; i++) {
	    allAppOptions[i].helpButtonClickedInDialog();
	}
    }
}
