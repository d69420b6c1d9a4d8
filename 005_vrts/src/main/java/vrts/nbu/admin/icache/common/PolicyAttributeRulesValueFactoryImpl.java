/*
 * A CORBA value factory for the PolicyMgmt PolicyAttributeRules valuetype. read_value checks the
 * repository ID stored by the constructor against PolicyAttributeRulesHelper.id(). On a match it
 * unmarshals a PolicyAttributeRules from the stream; on any other ID it returns null.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.PolicyMgmt.PolicyAttributeRules;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyAttributeRulesHelper;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class PolicyAttributeRulesValueFactoryImpl implements ValueFactory
{
   
    private String interFaceID;
       
    public PolicyAttributeRulesValueFactoryImpl(String id)
	{
		interFaceID = id;
	}
    	
	public java.io.Serializable read_value(InputStream is) 
	{		
		// The comparison is an exact, case-sensitive String.equals. An ID that differs in any
		// character falls through to the null return.
		if(interFaceID.equals(PolicyAttributeRulesHelper.id()))
		{		  
		   Symantec.NetBackup.SL.PolicyMgmt.PolicyAttributeRules Info = new PolicyAttributeRules () { };	
		    
           java.io.Serializable iop = is.read_value(Info);
           
           return iop;
        } 
		else if(interFaceID.equals(PolicyAttributeRulesHelper.id()))
		{		  
		   Symantec.NetBackup.SL.PolicyMgmt.PolicyAttributeRules Info = new PolicyAttributeRules() { };	
		    
           java.io.Serializable iop = is.read_value(Info);
           
           return iop;
        } 
        
	 return null;

	}
}
