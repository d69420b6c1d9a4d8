/*
 * Handles the enable and disable FT services menu commands. It passes the display name of the host
 * currently selected in the device management parent to the FT pipe delegate, together with the
 * listener given at construction. The delegate is taken from the server portal once, in the
 * constructor. Any other action command is ignored.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.event.ActionEvent;

import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.PortalConstants;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.FTPipeDelegate;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.IFTServersModelListener;
import vrts.nbu.admin.icache.misc.dto.HostInfo;

////////////////////////////////////////////////////////////////////////////
/**
* Implements the behavior for Enable/Disable Media Server FT Services menu items.
* 
*/
public class FTServersAction extends DeviceMgmtAction implements PortalConstants {

    private FTPipeDelegate ftPipeDelegate = null;
    private IFTServersModelListener m_ftServersModelListener = null;

    public FTServersAction( DeviceMgmtInf parent, ServerPortal serverPortal, IFTServersModelListener ftServersModelListener ) {
        super( parent, serverPortal);
        ftPipeDelegate = serverPortal.getFTPipeDelegate ();
        m_ftServersModelListener = ftServersModelListener;
    }

//------------------------------------------------------
    
    /**
    * Action Listener method invoked when user clicks either the enable or the disable
    * FT services menu option
    */
    public void actionPerformed( ActionEvent e ) {
        // Commands are matched by exact string. The selected object is cast to HostInfo, so the
        // parent must have a HostInfo selected when either command fires.
        if ( e.getActionCommand().equals( "enable-ft-services" ) )
        {
			System.out.println("event.getActionCommand() "+ e.getActionCommand() );
            ftPipeDelegate.enableFTServer ( ((HostInfo)deviceMgmtInf_.getSelectedObject()).getDisplayName (), m_ftServersModelListener );
        } else if ( e.getActionCommand().equals( "disable-ft-services" ) ) {
			System.out.println("event.getActionCommand() "+ e.getActionCommand() );
            ftPipeDelegate.disableFTServer ( ((HostInfo)deviceMgmtInf_.getSelectedObject()).getDisplayName (), m_ftServersModelListener );
        }
    }
}
