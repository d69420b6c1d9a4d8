/*
 * A CORBA value factory for the LicMgmt LicKeyInfo valuetype. The constructor keeps a repository
 * ID. Each read_value call compares that ID with LicKeyInfoHelper.id() and, on a match, unmarshals
 * one LicKeyInfo from the stream. A factory built with any other ID returns null from every call.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.LicMgmt.LicKeyInfo;
import Symantec.NetBackup.SL.LicMgmt.LicKeyInfoHelper;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class LicKeyInfoValueFactoryImpl implements ValueFactory
{
   
    private String interFaceID;
       
    public LicKeyInfoValueFactoryImpl(String id)
	{
		interFaceID = id;
	}
    
    DriveInfoValueFactoryImpl dr = null;	
	public java.io.Serializable read_value(InputStream is) 
	{	
		
		if(interFaceID.equals(LicKeyInfoHelper.id()))
		{		  
		   // An empty anonymous subclass gives the stream a concrete instance to read the value's
		   // state into, which works even if LicKeyInfo cannot be instantiated directly.
		   Symantec.NetBackup.SL.LicMgmt.LicKeyInfo Info = new LicKeyInfo() { };	
		    
           java.io.Serializable iop = is.read_value(Info);
           
           return iop;
        } 
		else if(interFaceID.equals(LicKeyInfoHelper.id()))
		{		  
		   Symantec.NetBackup.SL.LicMgmt.LicKeyInfo Info = new LicKeyInfo() { };	
		    
           java.io.Serializable iop = is.read_value(Info);
           
           return iop;
        }
        
	 return null;

	}
}
