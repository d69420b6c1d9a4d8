/*
 * A CORBA value factory for the LicMgmt LicKeyWithTypeInfo valuetype. It reads a value from the
 * stream only when the ID given at construction equals LicKeyWithTypeInfoHelper.id(), and returns
 * null otherwise.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.LicMgmt.LicKeyWithTypeInfo;
import Symantec.NetBackup.SL.LicMgmt.LicKeyWithTypeInfoHelper;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class LicKeyWithTypeInfoValueFactoryImpl implements ValueFactory
{
   
    private String interFaceID;
       
    public LicKeyWithTypeInfoValueFactoryImpl(String id)
	{
		interFaceID = id;
	}
    	
	public java.io.Serializable read_value(InputStream is) 
	{		
		// The ID must be non-null, because equals is called on it here and a null ID would throw
		// NullPointerException.
		if(interFaceID.equals(LicKeyWithTypeInfoHelper.id()))
		{		  
		   Symantec.NetBackup.SL.LicMgmt.LicKeyWithTypeInfo Info = new LicKeyWithTypeInfo() { };	
		    
           java.io.Serializable iop = is.read_value(Info);
           
           return iop;
        } 
        
	 return null;

	}
}
