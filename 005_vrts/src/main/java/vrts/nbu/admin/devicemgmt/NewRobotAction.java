/*
 * Opens the robot dialog on "new-robot" or "new", choosing a starting host from the current
 * selection, the tree selection or the local host, and loading that host's media manager info. On
 * "OK" it runs RobotAction's execute with code 401 and hides the dialog only when the result is
 * zero. The wait cursor is cleared on every path.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.event.ActionEvent;

import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.common.HostWrapper;
import vrts.nbu.admin.icache.PortalConstants;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.misc.adapter.DeviceModelListener;
import vrts.nbu.admin.icache.misc.dto.HostInfo;
import vrts.nbu.admin.icache.misc.dto.MediaManagerInfo;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;

public final class NewRobotAction extends RobotAction
    implements PortalConstants
{

    public NewRobotAction( DeviceMgmtInf deviceMgmtInf, DeviceModelListener deviceModelListener, ServerPortal serverPortal)
    {
		super(deviceMgmtInf, deviceModelListener, serverPortal);
		// hostnameValidator is not declared here, so it is the superclass's field, set for this
		// subclass.
		hostnameValidator = new HostnameValidator();
	}



    @Override
    public void actionPerformed(ActionEvent event )
    {

        if( event.getActionCommand().equals( "new-robot" ) ||
			event.getActionCommand().equals( "new" ) )
        {
           showDialog(event) ;
        }
        else if( event.getActionCommand().equals("OK") )
		{
        	int rc = 0;
			RobotDialog robotDialog = getDialog(deviceMgmtInf_);

			
			robotDialog.getHostInfo();


			try
			{
				deviceMgmtInf_.setWaitCursor(true);
				// A zero result closes the dialog; any other value leaves it open for correction.
				rc = execute(robotDialog, 401);
				if (rc == 0) 
				{
					robotDialog.setVisible(false);
				}
			}
			catch( Exception e )
			{
			  e.printStackTrace( Debug.out) ;
			  debugPrint("okButton_clicked(): ERROR - Untrapped exception.");
			}
			finally
			{
				deviceMgmtInf_.setWaitCursor(false);
			}

			
		}
	}



    private void showDialog(ActionEvent e)
    {
        RobotDialog robotDialog;
        Object o;
        HostInfo host = null;
        MediaManagerInfo mm;			

		deviceMgmtInf_.setWaitCursor(true);


        if( ( robotDialog = getDialog(deviceMgmtInf_) ) != null )
        {
            // Reset with null first so a dialog left from an earlier command starts empty even
            // when no host is found.
            robotDialog.initialize(null);

            if (robotDialog.isVisible()) 
            {
                robotDialog.setVisible(false);
            }

            o=deviceMgmtInf_.getSelectedObject();         

		// Host preference: a selected HostInfo, then a HostWrapper in the tree selection, then the
		// local host.
		if( !( o instanceof HostInfo) )
			{
				o = deviceMgmtInf_.getSelectedTreeObject();
				if (o instanceof HostWrapper) 
				{
					host=((HostWrapper)o).getHostInfo();
				}
			} 
			else 
			{
				host=(HostInfo)o;
			}
			if (host==null) 
			{
				host = deviceMgmtInf_.getLocalHostInfo(false);
			}

            if (host!=null) 
			{
				// The host's details are completed before its media manager info is fetched by
				// host name.
				if (!host.isInfoComplete()) 
				{
					deviceMgmtInf_.setCompleteHostInfo(host,false,false);
				}
				mm=deviceMgmtInf_.getMediaManagerInfo(host.getHostname(),false);
                robotDialog.initialize(mm);
            }

            robotDialog.selectHostInfo(host);
   			deviceMgmtInf_.setWaitCursor(false);

            robotDialog.setVisible( true );
        }
        else
        {
            errorPrint( "doAction(): ERROR - getDialog() returned null." );
        	deviceMgmtInf_.setWaitCursor(false);
        }

    }


}
