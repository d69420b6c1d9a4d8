/*
 * A CORBA value factory for PolicyClientInfo in PolicyMgmt and in its NBU_7_1_0, NBU_7_5_0 and
 * NBU_7_6_0 packages. read_value compares the ID saved by the constructor with each Helper's id()
 * in order. It builds an instance of the class from the same package as the matching Helper and
 * returns what the stream reads into it, or null if no Helper matches.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.PolicyMgmt.PolicyClientInfo;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyClientInfoHelper;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class PolicyClientInfoValueFactoryImpl implements ValueFactory
{
   
    private String interFaceID;
       
    public PolicyClientInfoValueFactoryImpl(String id)
	{
		interFaceID = id;
	}
    	
	public java.io.Serializable read_value(InputStream is) 
	{		
		
		if(interFaceID.equals(PolicyClientInfoHelper.id()))
		{		  
		   // The imported PolicyClientInfo is the PolicyMgmt one. The packaged classes below need
		   // full names because they share that simple name.
		   Symantec.NetBackup.SL.PolicyMgmt.PolicyClientInfo Info = new PolicyClientInfo() { };	
		    
           java.io.Serializable iop = is.read_value(Info);
           
           return iop;
        } 
		else if(interFaceID.equals(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyClientInfoHelper.id()))
		{		  
		   // Matching is on the whole repository ID string, so PolicyClientInfo IDs from different
		   // packages select different classes.
		   Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyClientInfo Info = new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyClientInfo() { };	
		    
           java.io.Serializable iop = is.read_value(Info);
           
           return iop;
        } 
        else if(interFaceID.equals(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyClientInfoHelper.id()))
		{		  
		   Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyClientInfo Info = new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyClientInfo() { };	
		    
           java.io.Serializable iop = is.read_value(Info);
           
           return iop;
        } 
		else if(interFaceID.equals(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_1_0.PolicyClientInfoHelper.id()))
		{		  
		   Symantec.NetBackup.SL.PolicyMgmt.NBU_7_1_0.PolicyClientInfo Info = new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_1_0.PolicyClientInfo() { };   
            
           java.io.Serializable iop = is.read_value(Info);
           
           return iop;
        } 
        else if(interFaceID.equals(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyClientInfoHelper.id()))
		{		  
		   Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyClientInfo Info = new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyClientInfo() { };   
            
           java.io.Serializable iop = is.read_value(Info);
           
           return iop;
        } 
        
	 // Null is returned for an ID that none of the branches recognise.
	 return null;

	}

}
