/*
 * CORBA value factory that unmarshals DeviceMgmt DiscoveryHostInfo values when the stored
 * repository id equals DiscoveryHostInfoHelper's id.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.DeviceMgmt.DiscoveryHostInfoHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class DiscoveryHostInfo implements ValueFactory {

	private String interFaceID;

	public DiscoveryHostInfo(String interFaceID) {

		this.interFaceID = interFaceID;

	}

	DriveInfoValueFactoryImpl dr = null;

	/**
	 * The empty-bodied instance is filled by InputStream.read_value and returned. An unmatched id
	 * returns null, and a null id throws when equals is called.
	 */
	public Serializable read_value(InputStream in) {
				
		if (interFaceID.equals(DiscoveryHostInfoHelper.id())) {
			return (in.read_value(new Symantec.NetBackup.SL.DeviceMgmt.DiscoveryHostInfo() {

			}));
		} else if (interFaceID.equals(DiscoveryHostInfoHelper
					.id())) {
			return (in.read_value(new Symantec.NetBackup.SL.DeviceMgmt.DiscoveryHostInfo() {

			}));

		}
		return null;
	}
}
