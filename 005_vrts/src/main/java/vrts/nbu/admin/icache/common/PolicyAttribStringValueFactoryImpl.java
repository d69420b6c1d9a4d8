/*
 * A CORBA value factory for the PolicyMgmt PolicyAttribString valuetype. It keeps the repository
 * ID from its constructor. read_value reads and returns a PolicyAttribString only when that ID
 * equals PolicyAttribStringHelper.id(), and returns null for any other ID.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.PolicyMgmt.PolicyAttribString;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyAttribStringHelper;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class PolicyAttribStringValueFactoryImpl implements ValueFactory
{
   
    private String interFaceID;
       
    public PolicyAttribStringValueFactoryImpl(String id)
	{
		interFaceID = id;
	}
    	
	public java.io.Serializable read_value(InputStream is) 
	{		
		if(interFaceID.equals(PolicyAttribStringHelper.id()))
		{		  
		   // The empty braces make an anonymous subclass, so the stream is given a concrete object
		   // whose state it fills from the incoming data.
		   Symantec.NetBackup.SL.PolicyMgmt.PolicyAttribString Info = new PolicyAttribString () { };	
		    
           java.io.Serializable iop = is.read_value(Info);
           
           return iop;
        } 
		else if(interFaceID.equals(PolicyAttribStringHelper.id()))
		{		  
		   Symantec.NetBackup.SL.PolicyMgmt.PolicyAttribString Info = new PolicyAttribString() { };	
		    
           java.io.Serializable iop = is.read_value(Info);
           
           return iop;
        } 
        
	 return null;

	}
}
