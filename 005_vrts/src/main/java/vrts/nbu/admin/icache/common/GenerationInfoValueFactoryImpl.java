/*
 * CORBA value factory that unmarshals PolicyMgmt GenerationInfo values when constructed with
 * GenerationInfoHelper's repository id.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.PolicyMgmt.GenerationInfo;
import Symantec.NetBackup.SL.PolicyMgmt.GenerationInfoHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class GenerationInfoValueFactoryImpl implements ValueFactory
{
private String interFaceID;

public GenerationInfoValueFactoryImpl(String interFaceID)
{
	this.interFaceID = interFaceID;
}
	/**
	 * A match hands a fresh anonymous GenerationInfo to InputStream.read_value, which populates it
	 * from the stream. Any other id gives null.
	 */
	public Serializable read_value( InputStream in) {
	
		if ( interFaceID.equals (GenerationInfoHelper.id() ) ){
			
			return ( in.read_value ( new GenerationInfo()
			{

			} ) );
		
		}else if ( interFaceID.equals (GenerationInfoHelper.id() ) ){
			
			return ( in.read_value ( new GenerationInfo()
			{

			} ) );
		
		}
		return null;
	}
}
