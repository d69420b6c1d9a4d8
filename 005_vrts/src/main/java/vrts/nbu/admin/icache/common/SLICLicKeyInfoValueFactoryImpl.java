/*
 * A CORBA value factory for the LicMgmt SLICLicKeyInfo valuetype. It reads a value from the stream
 * only if its stored repository ID equals SLICLicKeyInfoHelper.id().
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.LicMgmt.SLICLicKeyInfo;
import Symantec.NetBackup.SL.LicMgmt.SLICLicKeyInfoHelper;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class SLICLicKeyInfoValueFactoryImpl implements ValueFactory
{
    private String interFaceID;
       
    
    public SLICLicKeyInfoValueFactoryImpl(String id)
	{
		interFaceID = id;
	}
    
    
	public java.io.Serializable read_value(InputStream is) 
	{		
		
		if(interFaceID.equals(SLICLicKeyInfoHelper.id()))
		{		  
		   Symantec.NetBackup.SL.LicMgmt.SLICLicKeyInfo Info = new SLICLicKeyInfo() { };	
		    
           java.io.Serializable iop = is.read_value(Info);
           
           return iop;
        } 
        
	 // Returned for any other ID; nothing is read from the stream in that case.
	 return null;

	}
}
