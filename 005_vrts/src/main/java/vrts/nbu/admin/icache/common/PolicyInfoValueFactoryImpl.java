/*
 * A CORBA value factory for the PolicyMgmt PolicyInfo valuetype. The repository ID from the
 * constructor is compared with PolicyInfoHelper.id() when read_value is called. A match unmarshals
 * a PolicyInfo from the stream, and any other ID returns null.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.PolicyMgmt.PolicyInfo;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyInfoHelper;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class PolicyInfoValueFactoryImpl implements ValueFactory
{
   
    private String interFaceID;
       
    public PolicyInfoValueFactoryImpl(String id)
	{
		interFaceID = id;
	}
    	
	public java.io.Serializable read_value(InputStream is) 
	{		
		
		if(interFaceID.equals(PolicyInfoHelper.id()))
		{		  
		   // The empty anonymous subclass supplies a concrete object for the stream's read_value
		   // to fill with the incoming state.
		   Symantec.NetBackup.SL.PolicyMgmt.PolicyInfo Info = new PolicyInfo () { };	
		    
           java.io.Serializable iop = is.read_value(Info);
           
           return iop;
        } 
		else if(interFaceID.equals(PolicyInfoHelper.id()))
		{		  
		   Symantec.NetBackup.SL.PolicyMgmt.PolicyInfo Info = new PolicyInfo () { };	
		    
           java.io.Serializable iop = is.read_value(Info);
           
           return iop;
        }	
	 return null;

	}
}
