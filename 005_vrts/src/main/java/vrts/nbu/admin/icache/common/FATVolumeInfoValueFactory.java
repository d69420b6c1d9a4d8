/*
 * CORBA value factory keyed on VolumeInfo_updateHelper's repository id, which unmarshals the
 * incoming value into a FAT_VolumeInfo instance.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.MediaMgmt.FAT_VolumeInfo;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfo_updateHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class FATVolumeInfoValueFactory implements ValueFactory
{
	private String interFaceID;

	public FATVolumeInfoValueFactory ( String interFaceID )
	{

		this.interFaceID = interFaceID;

	}

	/**
	 * When the stored id matches, a fresh anonymous FAT_VolumeInfo is passed to
	 * InputStream.read_value, which fills and returns it. Any other id gives null.
	 */
	public Serializable read_value ( InputStream in )
	{

		if ( interFaceID.equals ( VolumeInfo_updateHelper.id() ) )
		{
			return ( in.read_value ( new FAT_VolumeInfo()
			{

			} ) );
		}
		else if ( interFaceID.equals ( VolumeInfo_updateHelper.id() ) )
		{
			return ( in.read_value ( new FAT_VolumeInfo()
			{

			} ) );
		}
		return null;
	}
}
