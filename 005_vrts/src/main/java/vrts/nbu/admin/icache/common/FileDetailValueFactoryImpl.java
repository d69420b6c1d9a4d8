/*
 * CORBA value factory for recovery FileDetail values, covering both the base type and the
 * NBU_7_7_0 variant.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.RecoveryMgmt.FileDetail;
import Symantec.NetBackup.SL.RecoveryMgmt.FileDetailHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class FileDetailValueFactoryImpl implements ValueFactory
{
	private String interFaceID;

	public FileDetailValueFactoryImpl ( String interFaceID )
	{

		this.interFaceID = interFaceID;

	}

	/**
	 * The stored id picks the class. The base FileDetailHelper id gives the base FileDetail, and
	 * the NBU_7_7_0 helper id gives the versioned one. InputStream.read_value fills and returns
	 * the chosen instance, and any other id returns null.
	 */
	public Serializable read_value ( InputStream in )
	{

		if ( interFaceID.equals ( FileDetailHelper.id() ) )
		{
			return ( in.read_value ( new FileDetail()
			{

			} ) );
		}
		else if ( interFaceID.equals ( Symantec.NetBackup.SL.RecoveryMgmt.NBU_7_7_0.FileDetailHelper.id() ) )
		{
			return ( in.read_value ( new Symantec.NetBackup.SL.RecoveryMgmt.NBU_7_7_0.FileDetail()
			{

			} ) );
		}
		return null;
	}
}
