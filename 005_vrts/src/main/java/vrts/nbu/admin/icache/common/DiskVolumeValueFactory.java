/*
 * CORBA value factory that reads DiskVolume values from a stream when the repository id given at
 * construction matches DiskVolumeHelper's id.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.DL.DiskService.DiskVolume;
import Symantec.NetBackup.DL.DiskService.DiskVolumeHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class DiskVolumeValueFactory implements ValueFactory {

	private String interFaceID;

	public DiskVolumeValueFactory(String interFaceID) {

		this.interFaceID = interFaceID;

	}

	DriveInfoValueFactoryImpl dr = null;

	/**
	 * Uses a fresh anonymous DiskVolume as the target that InputStream.read_value fills. Any other
	 * id gives null.
	 */
	public Serializable read_value(InputStream in) {
				
		if (interFaceID.equals(DiskVolumeHelper.id())) {
			return (in.read_value(new DiskVolume() {

			}));
		} else if (interFaceID.equals(DiskVolumeHelper
					.id())) {
			return (in.read_value(new DiskVolume() {

			}));

		}
		return null;
	}
}
