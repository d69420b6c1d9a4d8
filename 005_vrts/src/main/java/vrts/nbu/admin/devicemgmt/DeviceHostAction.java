/*
 * Adds or deletes a device host, depending on the action code given at construction;
 * actionPerformed drives the whole flow. An add asks for a hostname through a reusable input
 * dialog and checks the host's release number. It then registers the host in the global device
 * database on the global database host and adds the device host there. A delete takes the selected
 * HostInfo, asks for confirmation, deletes the device host and then removes its global entry. Both
 * paths talk to the server through delegates taken from the ServerPortal and refresh global info
 * through the listener.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.HostDelegate;
import vrts.nbu.admin.icache.intf.IHostAttrPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.DeviceDelegate;
import vrts.nbu.admin.icache.misc.adapter.DeviceModelListener;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.nbu.admin.icache.misc.dto.HostInfo;
import vrts.nbu.admin.icache.misc.dto.MediaManagerInfo;
import vrts.shared.NBUCommandExecutionException;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.InputTextValidator;
import vrts.shared.utilities.SharedUtil;

public final class DeviceHostAction extends DeviceMgmtAction
{

    private static final int ADD_HOST = 1;

    private static final int DELETE_HOST = 2;


    /**
     * Built on the first call to showEnterDeviceHostnameDialog and reused after that; later calls
     * reset only its title and text.
     */
    private InputTextDialog enterDialog_ = null;

    /**
     * Chooses the branch in actionPerformed, either "add-device-host" or "delete-device-host". A
     * blank code stops with a debug message, and any other value only logs an error.
     */
    private String actionCode_;


    private HostDelegate hostDelegate = null;

    private DeviceDelegate devicePortal_ = null;

    private IHostAttrPortal hostAttrDelegate_ = null;

    /**
     * Receives portal exceptions and is passed to refreshGlobalInfo. When it is null, no refresh
     * is requested after an add or delete.
     */
    private DeviceModelListener deviceModelListener_ = null;

    /**
     * All three delegates come from the same serverPortal. action_code is stored as given and is
     * checked only when the action fires.
     */
    public DeviceHostAction(DeviceMgmtInf gui, DeviceModelListener listener, ServerPortal serverPortal, String action_code)
    {
	super(gui, serverPortal);

	actionCode_ = action_code;

	hostDelegate = serverPortal.getHostDelegate();

	devicePortal_ = serverPortal.getDevicePortal();

	hostAttrDelegate_ = serverPortal.getHostAttrDelegate();

	deviceModelListener_ = listener;
    }


    public void doAction(ActionEvent e)
    {
        actionPerformed(e);
    }


    public void actionPerformed(ActionEvent e)
    {
	if (  SharedUtil.isBlank(actionCode_) )
	{
	    debugPrint("doAction(): ERROR - null/blank action_code. Check your usage of this class. The action code would be blank/null if you used the constructor that did not specify the gui argument, in which case you should NOT have attached this action to a menu item or toolbar button.");
	    return;
	}

	// This global database host is the target of every global add or delete below, and is also the
	// mmhost passed to execute.
	GlobalInfo globalInfo = deviceMgmtInf_.getGlobalInfo(false);

	String globalInfoHost = globalInfo.getGlobalDatabaseHost();

	if(actionCode_.equals("add-device-host") == true)
	{

	    deviceMgmtInf_.setWaitCursor(true);

	    debugPrint("doAction(): ADD_DEVICE_HOST");

	    String deviceHostname = showEnterDeviceHostnameDialog(null);

	    if (  deviceHostname == null )
	    {

		deviceMgmtInf_.setWaitCursor(false);
		return;
	    }

	    // Repaints the content pane at once, so the area under the closed dialog is drawn before
	    // the server calls below block this method.
	    JComponent repaintComponent = (JComponent)((JFrame)deviceMgmtInf_.getFrame()).getContentPane();

	    repaintComponent.paintImmediately(repaintComponent.getBounds());

	    try
            {
                // A release number of 600 * 1000 or more ends the add after a message. A
                // PortalException is passed to the listener and also ends it.
                int relNumber = hostAttrDelegate_.getReleaseNumber(deviceHostname);

                if( relNumber >= 600 * 1000 )
                {
                    AttentionDialog.showMessageDialog(deviceMgmtInf_.getFrame() ,
                    SharedUtil.format(FMT_Host_Post_Arapaho,deviceHostname));
                    return;
                }
            }
            catch( PortalException pe)
            {
                deviceModelListener_.portalException(new PortalExceptionEvent(pe));
                return;
            }



	    // globalStatus stays 0 only if the global add, or the retry below, succeeds; the device
	    // host add runs only when it is 0.
	    int globalStatus = 0;

	    boolean globdb_not_unique = false;


            try
            {
                hostDelegate.addOrDeleteGlobalHostInfo(globalInfoHost,deviceHostname," -add_host ",false);
            }
            catch( PortalException e1)
            {
                    globalStatus = e1.getStatusCode();
                    // Status 153 is not shown here. It only sets the flag that leads to the yes/no
                    // prompt below, and globalStatus keeps 153 unless the retry succeeds.
                    if (e1.getStatusCode() == 153)
                    {

                        globdb_not_unique = true;
                    }
                	else
                	if (e1.getStatusCode() != 0)
		            {
                        // Any other non-zero status is shown, and the device host add below is
                        // skipped.
                        displayMMErrorMessage(  DG_Global_Device_Database,
                                                e1.getStatusCode(),
                                               e1.getMessages() );
		            }

            }



	    deviceMgmtInf_.setWaitCursor(false);

	    if (  globdb_not_unique )
	    {
            String msg = SharedUtil.format( FMT_The_Global_Device_Database_for, deviceHostname);

	    boolean proceed = BaseDialog.displayYesNoMessage(  deviceMgmtInf_.getFrame(),
                            DG_Global_Device_Database,
                            msg );
		// On a no, the global entry is left as it is and the device host add below is skipped.
		if( proceed == true )
		{

                try
                {
                    // The retry passes true as the last argument. On success globalStatus is reset
                    // so the device host add runs; on failure the error is shown and globalStatus
                    // stays 153.
                    hostDelegate.addOrDeleteGlobalHostInfo(globalInfoHost,deviceHostname," -add_host ",true);
                    globalStatus = 0;
                }
                catch( PortalException e1)
                {
                    displayMMErrorMessage(  DG_Global_Device_Database,
                                                e1.getStatusCode(),
                                               e1.getMessages() );
                }

		}

	    }


	    // rc keeps 0 when the device host add is skipped, so the refresh test below holds whenever
	    // the listener is non-null. For example, globalStatus 153 after a declined prompt leaves
	    // rc at 0 and still refreshes.
	    int rc = 0;

		if( globalStatus == 0)
		{

			try
			{
				rc =addDeviceHost(globalInfoHost, deviceHostname);
            }
            catch ( NBUCommandExecutionException ex)
            {
	            	displayMMErrorMessage(  DIALOG_TITLE_INVALID_INPUT,
	                                            ex.statusCode,
	                                           ex.errorMessage );

                rc = ex.statusCode;
            }

		}

	    if (  (rc == 0 || globalStatus == 0) && deviceModelListener_ != null )
	    {

		devicePortal_.refreshGlobalInfo(deviceModelListener_);
	    }

	} else if(actionCode_.equals("delete-device-host") == true) {

	    deviceMgmtInf_.setWaitCursor(true);

	    HostInfo hostInfo = null;

	    // Only a HostInfo selection can be deleted. Anything else, null included, ends with a
	    // debug message.
	    Object o = deviceMgmtInf_.getSelectedObject();

	    if ( o instanceof HostInfo )
	    {
		hostInfo = (HostInfo)o;
	    }

	    if (  hostInfo == null )
	    {
		debugPrint("doAction(): ERROR - delete operation called when no device host selected.");

		deviceMgmtInf_.setWaitCursor(false);
		return;
	    }

	    debugPrint("doAction(): DELETE_DEVICE_HOST");

	    // The device host goes in first and the global database host second, filling the
	    // confirmation message.
	    String[] args =  new String[2];

	    args[0] = hostInfo.getHostname();

	    args[1] = globalInfoHost;

        String msg = SharedUtil.format( FMTq_Remove_device_host_hostArg_from_global_device_database_on_hostarg, args );

	    boolean proceed = displayYesNoMessage(msg);

	    if ( !proceed )
	    {
		deviceMgmtInf_.setWaitCursor(false);
		return;
	    }

	    int rc;
		try
		{
			// The device host delete runs first. The global entry is removed afterwards whether or
			// not that delete succeeded, and rc is used only for the final refresh.
			rc = deleteDeviceHost(globalInfoHost, hostInfo.getHostname());
		}
		catch ( NBUCommandExecutionException ex)
		{
			displayMMErrorMessage(  DIALOG_TITLE_INVALID_INPUT,
                                        ex.statusCode,
                                       ex.errorMessage );

			rc = ex.statusCode;
		}

		try
		{

		    hostDelegate.addOrDeleteGlobalHostInfo(globalInfoHost, hostInfo.getHostname()," -delete_host ", false);

		    deviceMgmtInf_.setWaitCursor(false);

		    if ( deviceModelListener_ != null )
		    {
			devicePortal_.refreshGlobalInfo( deviceModelListener_ );
		    }

		}
		catch(PortalException e1)
		{
		    deviceMgmtInf_.setWaitCursor(false);

		    int statusCode = e1.getStatusCode();

		   // A PortalException with status 0 is ignored. Others are shown through
		   // displayNBUErrorMessage, not displayMMErrorMessage as on the add path.
		   if (  statusCode != 0 )
		   {
		       displayNBUErrorMessage(  DG_Global_Device_Database,
		                                e1.getStatusCode(),
		                                e1.getMessages() );
		   }
		}

	    if ( rc == 0 && deviceModelListener_ != null )
	    {
		devicePortal_.refreshGlobalInfo( deviceModelListener_ );
	    }



	} else {
	    debugPrint("doAction(): ERROR invalid actionCode_=" + actionCode_);
	}
    }

    /**
     * Shows the hostname dialog and returns its text, or null when the dialog result is non-zero.
     * A null media_mgr gives the add-device-host title; otherwise the title is formatted with that
     * name.
     */
    public  String showEnterDeviceHostnameDialog(String media_mgr)
    {
	String title;

	if (  media_mgr == null )
	{
	    title = DG_ADD_DEVICE_HOST;
	}
	else
	{
	    title = SharedUtil.format( FMT_Media_Manager_arg, media_mgr);
	}

	if ( enterDialog_ == null )
	{
	    enterDialog_ = new InputTextDialog(deviceMgmtInf_.getFrame(),
                                           title,
                                           LBc_Include_device_host);

	    // isValid(String) rejects null, empty, or any name that HostnameValidator.isValidHost
	    // refuses; isValid(char) accepts every character.
	    enterDialog_.addValidator( new InputTextValidator()
		{
		    public boolean isValid(String hostname)
		    {
			return (    hostname != null
				 && 0 < hostname.length()
				 && HostnameValidator.isValidHost(hostname) );
		    }

		    public boolean isValid(char ch)
		    {
			return true;
		    }
		}, ERRORMSG_INVALID_HOST );

	    HostnameValidator validator = new HostnameValidator();

	    enterDialog_.addValidator(validator, ERRORMSG_INVALID_HOSTNAME);

	    // The text field may be null, in which case only the dialog-level validators apply.
	    CommonTextField textfield = enterDialog_.getTextField();

	    if ( textfield != null )
	    {
		textfield.addValidator(validator);
	    }
	}

	// Title and text are reset on every call because one dialog serves all calls; the
	// constructor's title applies only to the first call.
	enterDialog_.setTitle( title );
	enterDialog_.setInputText("");

	System.out.println("using patch jar file\n") ;
	enterDialog_.setSize(450, 150);

	enterDialog_.setVisible(true);

	enterDialog_.requestInputFocus();

	int result = enterDialog_.getResult();

	if (  result != 0 )
	{

	    debugPrint("User cancelled Add Device Host operation.");

	    return null;
	}

	return enterDialog_.getInputText();
    }

    /**
     * Goes through the MediaManagerInfo form of execute, which shows any command error itself and
     * returns its status instead of throwing.
     */
    protected int addDeviceHost(MediaManagerInfo mediaManager, String hostInfo)
    {
	return(execute(mediaManager, hostInfo, ADD_HOST));
    }

    protected int addDeviceHost(String  mmhost, String hostInfo)
    	throws  NBUCommandExecutionException
    {
	return(execute(mmhost, hostInfo, ADD_HOST));
    }

    protected int deleteDeviceHost(String mmhost, String hostInfo)
    	throws NBUCommandExecutionException
    {
	return(execute(mmhost, hostInfo, DELETE_HOST));
    }

    /**
     * Returns 1 for a null MediaManagerInfo or a blank hostname on it. Otherwise it calls the
     * string form and turns its exception into a shown message plus that status code.
     */
    private int execute(MediaManagerInfo mediaManager, String hostname, int action)
    {
	if ( mediaManager == null || SharedUtil.isBlank( mediaManager.getHostname() ))
	{
	    debugPrint("execute(): ERROR - null/empty MediaManager argument");

	    return 1;
	}
	else
	{
		try
		{
			int rc = execute( mediaManager.getHostname(), hostname, action );

			return rc;
		}
		catch(NBUCommandExecutionException e)
		{
			displayMMErrorMessage(  DIALOG_TITLE_INVALID_INPUT,
                    e.statusCode,
				                    e.errorMessage );
			return e.statusCode;
		}
	}

    }


    /**
     * Sends the add or delete for hostname to mmhost through addOrDeleteHostInfo. Blank arguments,
     * an unknown action or a null reply return 1. A reply with non-zero status throws
     * NBUCommandExecutionException carrying the reply's first message, so 0 comes back only for a
     * zero-status reply.
     */
    private int execute(	String mmhost, String hostname, int action )
    	throws  NBUCommandExecutionException
    {

	if ( SharedUtil.isBlank( mmhost ) )
	{
	    debugPrint("execute(): ERROR - Invalid argument: null/empty device host name");

	    return 1;
	}

	if ( SharedUtil.isBlank(hostname) )
	{
	    debugPrint("execute(): ERROR - Invalid argument: null/empty device host name");

	    return 1;
	}

	if (  action != ADD_HOST && action != DELETE_HOST )
	{
	    debugPrint("execute(): ERROR - Invalid action arg: " + action);

	    return 1;
	}


	ServerPacket packet = null;

	if ( action == ADD_HOST )
	{
	    packet = hostDelegate.addOrDeleteHostInfo(mmhost, hostname," -add_host ");

	}
	else if ( action == DELETE_HOST )
	{
	    packet =  hostDelegate.addOrDeleteHostInfo(mmhost,hostname," -delete_host ");

	}
	else
	{

	    return 1;
	}


	debugPrint("RECEIVED SERVER REPLY: " + packet);

	if ( packet == null )
	{
	    return 1;
	}

		if ( packet.getStatusCode() != 0 )
		{
			throw new NBUCommandExecutionException( packet.getStatusCode(),
                                                    packet.getMessages()[0]);
		}

        return 0;

	}

}
