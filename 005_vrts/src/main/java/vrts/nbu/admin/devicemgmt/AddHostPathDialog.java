/*
 * Dialog for adding a host path to the device with the given serial number, using the fields and
 * controls of BaseHostPathDialog and adding only a title and a reset to entry defaults.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.Dialog;

import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.ServerPortal;

public class AddHostPathDialog extends BaseHostPathDialog {

   
    public AddHostPathDialog(Dialog _parent, ServerPortal serverPortal, DeviceMgmtInf _deviceMgmtInf, String serialNumber) {
        super(_parent, serverPortal, _deviceMgmtInf, serialNumber);
        
        // title
        setTitle(DG_ADD_PATH);
	
	setResizable( false );
    }

    
    public void reset() {
        // Port, bus, target and LUN restart at "0" and the path is enabled with DEFAULT
        // protection.
        pathField.setText("");
        portField.setText("0");
        busField.setText("0");
        targetField.setText("0");
        lunField.setText("0");

	setNDMPSelected(false);
	nasCheckBox.setSelected(false);
	m_enablePath.setSelected(true);
	m_protection.setSelectedItem(DEFAULT);
	
	// Without a device host panel, isUnix, the platform setting and the NDMP controls keep their
	// previous state.
	if ( deviceHostPanel != null) {
	    if (deviceHostPanel.getHostInfo().isUnix()) {
		isUnix = true;
		setPlatform( true );
	    } else {
		isUnix = false;
		setPlatform( false );
	    }
	    
	    enableNDMPControls( deviceHostPanel.getHostInfo() );
	}
        
    }
}
