/*
 * Deletes the drive paths selected in the device management view once the user confirms them. A
 * "delete" or "delete-drive-path" command copies the selection into deleteObjects and lists each
 * path in a reusable table dialog whose buttons report back to this same listener. The later "OK"
 * command deletes each saved path on its device host, using a command string built by
 * buildCommand. After all deletions it refreshes the shared device model and passes the distinct
 * device hosts to LTIDDaemonRestartHandler. The "OK" branch depends on an earlier "delete" having
 * filled deleteObjects.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.event.ActionEvent;
import java.util.LinkedList;

import vrts.common.utilities.TableDialog;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.PortalConstants;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.DeviceDelegate;
import vrts.nbu.admin.icache.misc.adapter.DeviceModelListener;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;

public class DeleteDrivePathAction extends DeviceMgmtAction implements PortalConstants {
	DeviceModelListener deviceModelListener=null;
	DeviceDelegate deviceDelegate=null;
    /**
     * Built on the first delete request and reused after that; its rows are cleared and refilled
     * each time.
     */
    TableDialog  comfirmDialog=null;
    /**
     * Selection captured when the dialog is shown; "OK" deletes exactly these objects even if the
     * view's selection has changed since.
     */
    Object[]  deleteObjects=null;
    private ServerPortal m_serverPortal = null;
    public DeleteDrivePathAction( DeviceMgmtInf deviceMgmtInf,
                DeviceModelListener deviceModelListener,
                ServerPortal serverPortal ){
           super(deviceMgmtInf, serverPortal);
            m_serverPortal = serverPortal;
           this.deviceModelListener=deviceModelListener;
           deviceDelegate=serverPortal.getDevicePortal();

    }


    public void actionPerformed( ActionEvent event ){
        String actionCommand = event.getActionCommand();

		// Every selected object is cast to DriveInfo, so this branch expects a selection made only
		// of drive paths.
		if ( actionCommand.equals( "delete" ) || ( actionCommand.equals( "delete-drive-path" ))){
            if (comfirmDialog == null ) {
                String []headers={CH_Drive_Path,CH_Port,CH_Bus,CH_Target,CH_Lun,CH_Drive_Name,CH_Device_Host};
                comfirmDialog = new TableDialog(deviceMgmtInf_.getFrame(),DG_DELETE_DRIVE_PATH, null, null,headers, false, this, true, ST_Are_you_sure_to_delete_following_drive_paths, false);
            }
	    	 // Clears the rows left from the previous request so the dialog lists only the current
	    	 // selection.
	    	 comfirmDialog.removeRows();
            deleteObjects=deviceMgmtInf_.getSelectedObjects();
            String []row=null;
		 	for ( int i = 0; i < deleteObjects.length; i++ )  {
                row = new String[7];
                row[0] = (( DriveInfo ) deleteObjects[ i ] ).getDrivePath();
            	// A port, bus, target or LUN of -1 shows as a blank cell; any other value,
            	// including 0, shows as its number.
            	row[1] = negativeOneToEmptyString(String.valueOf((( DriveInfo ) deleteObjects[ i ] ).getPort()));
                row[2] =  negativeOneToEmptyString(String.valueOf((( DriveInfo ) deleteObjects[ i ] ).getBus()));
                row[3] =  negativeOneToEmptyString(String.valueOf((( DriveInfo ) deleteObjects[ i ] ).getTarget()));
                row[4] =  negativeOneToEmptyString(String.valueOf((( DriveInfo ) deleteObjects[ i ] ).getLun()));
 	             row[5] = (( DriveInfo ) deleteObjects[ i ] ).getDriveName();
                row[6]= (( DriveInfo ) deleteObjects[ i ] ).getDeviceHostname();
                comfirmDialog.addRow(row);
	        }
	        comfirmDialog.setVisible(true);

	    }else if (( actionCommand.equals( "OK" ) )) {
             // Returns when "OK" arrives before any delete request has built the dialog and filled
             // deleteObjects.
             if (comfirmDialog == null ) {
	               return;
	            }
                // Collects each device host once, in the order first seen, so two paths on the
                // same host give a single entry for the restart handler.
                LinkedList hostlist=new LinkedList();
		 		comfirmDialog.setVisible(false);
                for ( int i = 0; i < deleteObjects.length; i++ )  {
                    DriveInfo dpInfo=( DriveInfo )deleteObjects[ i ];
                    String hName=dpInfo.getDeviceHostname();
                    deleteDrivePath(dpInfo);
		 	        if (!hostlist.contains(hName)) hostlist.add(hName);
		 	    }

		 	     // Refreshes the global device information once, after every path has been
		 	     // deleted, rather than once per path.
		 	     deviceDelegate.refreshGlobalInfo( deviceModelListener );
                String[] deviceHosts=(String[])(hostlist.toArray(new String[0]));
                 new LTIDDaemonRestartHandler(deviceMgmtInf_.getFrame(),m_serverPortal,deviceHosts);
 		}


	}

    /**
     * Sends one delete command to the drive's own device host and shows the wait cursor around the
     * call.
     */
    private void deleteDrivePath(DriveInfo dpInfo){
        deviceMgmtInf_.setWaitCursor( true );
        String devhost= dpInfo.getDeviceHostname();
        boolean isUnix=dpInfo.getDeviceHostInfo().isUnix();
        int version = dpInfo.getDeviceHostInfo().getMMReleaseVersionNumber();
        deviceDelegate.performDriveAction( deviceModelListener, devhost,
										buildCommand(dpInfo,isUnix,version),409
											);
        deviceMgmtInf_.setWaitCursor( false );
    }
    private String buildCommand(DriveInfo dpInfo, boolean isUnix,int version) {
        StringBuffer devconfigString = new StringBuffer(200);

        // make the command
        devconfigString.append(" -delete");
        // From 6.0 on, the drive is identified by its drive path.
        if ( dpInfo.getDeviceHostInfo().getMMReleaseVersionNumber() >= 600000 ) {
            // Hosts at release 600000 or above identify the drive by path: the device path when it
            // is known, otherwise its port, bus, target and LUN. For example, path "/dev/rmt/0",
            // drive name "D1" and no NDMP host give " -delete -drpath  -path /dev/rmt/0 -asciiname
            // D1".
            devconfigString.append(" -drpath ");
            String path = dpInfo.getDrivePath();
            if ( !path.equals( "" ) ) {
                devconfigString.append( " -path " );
                devconfigString.append( path );
            }
            else {
                // With an empty path the coordinates go out as raw numbers, so a -1 is sent as
                // "-1", unlike the blank cell shown in the dialog.
                devconfigString.append( " -port " );
                devconfigString.append( String.valueOf( dpInfo.getPort() ) );
                devconfigString.append( " -bus " );
                devconfigString.append( String.valueOf( dpInfo.getBus() ) );
                devconfigString.append( " -target " );
                devconfigString.append( String.valueOf( dpInfo.getTarget() ) );
                devconfigString.append( " -lun " );
                devconfigString.append( String.valueOf( dpInfo.getLun() ) );
            }
        }
        else {
            // Older hosts get only " -drive " before the drive name.
            devconfigString.append(" -drive ");
			
        }

        // The NDMP host option is added only when the NDMP host name is not empty.
        if( !"".equals( dpInfo.getNDMPHostname() ) ) {
            devconfigString.append(" -nh ");
            devconfigString.append( dpInfo.getNDMPHostname() );
        }
        devconfigString.append(" -asciiname ");
        devconfigString.append( dpInfo.getDriveName() );

        return devconfigString.toString();
	}

    /**
     * Compares the text form, so only the exact string "-1" becomes blank; "-10" passes through
     * unchanged.
     */
    protected String negativeOneToEmptyString( String value ) {
        if( value.equals( "-1" ) )
            value = "";
        return value;
    }
	
}
