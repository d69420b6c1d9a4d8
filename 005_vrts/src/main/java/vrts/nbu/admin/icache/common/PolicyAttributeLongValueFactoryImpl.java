/*
 * A CORBA value factory for the PolicyMgmt PolicyAttribLong valuetype. The ID passed to the
 * constructor is compared with PolicyAttribLongHelper.id() on each read_value call. A match reads
 * a PolicyAttribLong from the stream, and any other ID returns null.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.PolicyMgmt.PolicyAttribLong;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyAttribLongHelper;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class PolicyAttributeLongValueFactoryImpl implements ValueFactory
{
   
    private String interFaceID;
       
    public PolicyAttributeLongValueFactoryImpl(String id)
	{
		interFaceID = id;
	}
    	
	public java.io.Serializable read_value(InputStream is) 
	{		
		if(interFaceID.equals(PolicyAttribLongHelper.id()))
		{		  
		   // An empty anonymous subclass is created so that read_value on the stream has an
		   // instance to unmarshal the value into. The stream's result is returned unchanged.
		   Symantec.NetBackup.SL.PolicyMgmt.PolicyAttribLong Info = new PolicyAttribLong () { };	
		    
           java.io.Serializable iop = is.read_value(Info);
           
           return iop;
        } 
		else if(interFaceID.equals(PolicyAttribLongHelper.id()))
		{		  
		   Symantec.NetBackup.SL.PolicyMgmt.PolicyAttribLong Info = new PolicyAttribLong() { };	
		    
           java.io.Serializable iop = is.read_value(Info);
           
           return iop;
        } 
        
	 return null;

	}
}
