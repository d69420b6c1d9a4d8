/*
 * CORBA value factory that covers several DeviceMgmt value types with one class. The repository id
 * is fixed at construction, and each read_value call picks the matching generated type and
 * unmarshals into a fresh instance.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.DeviceMgmt.DriveInfo;
import Symantec.NetBackup.SL.DeviceMgmt.DriveInfoHelper;
import Symantec.NetBackup.SL.DeviceMgmt.GlobalInfo;
import Symantec.NetBackup.SL.DeviceMgmt.GlobalInfoHelper;
import Symantec.NetBackup.SL.DeviceMgmt.HostInfo;
import Symantec.NetBackup.SL.DeviceMgmt.HostInfoHelper;
import Symantec.NetBackup.SL.DeviceMgmt.NDMPHostInfo;
import Symantec.NetBackup.SL.DeviceMgmt.NDMPHostInfoHelper;
import Symantec.NetBackup.SL.DeviceMgmt.PendingRequest;
import Symantec.NetBackup.SL.DeviceMgmt.PendingRequestHelper;
import Symantec.NetBackup.SL.DeviceMgmt.ScannedDevInfo;
import Symantec.NetBackup.SL.DeviceMgmt.ScannedDevInfoHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class DriveInfoValueFactoryImpl implements ValueFactory {

    private String interFaceID;

    public DriveInfoValueFactoryImpl(String interFaceID) {
	
	this.interFaceID = interFaceID;
	
    }

    DriveInfoValueFactoryImpl dr = null;
    
    /**
     * Compares the stored id against seven helper ids: base and NBU_7_0_1 DriveInfo,
     * PendingRequest, GlobalInfo, HostInfo, NDMPHostInfo and ScannedDevInfo. The first match
     * supplies the instance that InputStream.read_value fills. Registering this factory under the
     * NBU_7_0_1 DriveInfo id yields that versioned class, not the base DriveInfo. An id that
     * matches none of these returns null.
     */
    public Serializable read_value(InputStream in) {

	
	if (interFaceID.equals(DriveInfoHelper.id())) {
		return (in.read_value(new DriveInfo() {

		}));
	} else if (interFaceID.equals(Symantec.NetBackup.SL.DeviceMgmt.NBU_7_0_1.DriveInfoHelper
			.id())) {
		return (in.read_value(new Symantec.NetBackup.SL.DeviceMgmt.NBU_7_0_1.DriveInfo() {

		}));
	} else if (interFaceID.equals(PendingRequestHelper.id())) {
		return (in.read_value(new PendingRequest() {

		}));
	} else if (interFaceID.equals(GlobalInfoHelper.id())) {
		return (in.read_value(new GlobalInfo() {

		}));
	} else if (interFaceID.equals(HostInfoHelper.id())) {
		return (in.read_value(new HostInfo() {

		}));
	
	}else if (interFaceID.equals(NDMPHostInfoHelper.id())) {
		return (in.read_value(new NDMPHostInfo() {

		}));
	}else if (interFaceID.equals(ScannedDevInfoHelper.id())) {
		return (in.read_value(new ScannedDevInfo() {

		}));
	}
	
	return null;
    }
}
