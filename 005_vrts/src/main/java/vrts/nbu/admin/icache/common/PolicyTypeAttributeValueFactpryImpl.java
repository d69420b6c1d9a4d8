/*
 * A CORBA value factory that can produce either a PolicyTypeAttribute or a PolicyAttributes, both
 * from PolicyMgmt. The constructor's repository ID decides which one: read_value checks
 * PolicyTypeAttributeHelper.id() first, then PolicyAttributesHelper.id(), and returns null for
 * anything else.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.PolicyMgmt.PolicyAttributes;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyAttributesHelper;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyTypeAttribute;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyTypeAttributeHelper;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class PolicyTypeAttributeValueFactpryImpl implements ValueFactory
{
   
    private String interFaceID;
       
    public PolicyTypeAttributeValueFactpryImpl(String id)
	{
		interFaceID = id;
	}
    	
	public java.io.Serializable read_value(InputStream is) 
	{		
		if(interFaceID.equals(PolicyTypeAttributeHelper.id()))
		{		  
		   Symantec.NetBackup.SL.PolicyMgmt.PolicyTypeAttribute Info = new PolicyTypeAttribute() { };	
		    
           java.io.Serializable iop = is.read_value(Info);
           
           return iop;
        } 
		else if(interFaceID.equals(PolicyAttributesHelper.id()))
		{		  
		   // This branch reads the same PolicyMgmt PolicyAttributes type that
		   // PolicyAttributeValueFactoryImpl also handles. Either factory can therefore be built
		   // with that ID.
		   Symantec.NetBackup.SL.PolicyMgmt.PolicyAttributes Info = new PolicyAttributes() { };	
		    
           java.io.Serializable iop = is.read_value(Info);
           
           return iop;
        } 
        
	 return null;

	}
}
