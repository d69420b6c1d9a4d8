/*
 * CORBA value factory that builds DataClassificationInfo values from a stream when its stored
 * repository id matches DataClassificationInfoHelper's id.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.StorageServiceMgmt.DataClassificationInfo;
import Symantec.NetBackup.SL.StorageServiceMgmt.DataClassificationInfoHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class DataClassificationInfoValueFactoryImpl implements ValueFactory {

	private String interFaceID;

	public DataClassificationInfoValueFactoryImpl(String interFaceID) {

		this.interFaceID = interFaceID;

	}

	DriveInfoValueFactoryImpl dr = null;

	/**
	 * Passes a fresh anonymous instance to InputStream.read_value, which fills its state from the
	 * stream and returns it. Any other repository id gives null.
	 */
	public Serializable read_value(InputStream in) {
				
		if (interFaceID.equals(DataClassificationInfoHelper.id())) {
			return (in.read_value(new DataClassificationInfo() {

			}));
		} else if (interFaceID.equals(DataClassificationInfoHelper
					.id())) {
			return (in.read_value(new DataClassificationInfo() {

			}));

		}
		return null;
	}
}
