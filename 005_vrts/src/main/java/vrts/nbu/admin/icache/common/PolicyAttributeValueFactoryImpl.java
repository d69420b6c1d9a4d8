/*
 * A CORBA value factory covering PolicyAttributes from PolicyMgmt and its NBU_7_1_0, NBU_7_5_0,
 * NBU_7_6_0 and NBU_7_7_0 packages, plus SLPCompatibilityInfo, PolicySLPImpactInfo and
 * PolicySLPImpactErrorInfo. The constructor stores one repository ID. read_value walks an if/else
 * chain of Helper id() comparisons, and the first equal ID decides which class is created and
 * filled from the stream. Because the ID is fixed per instance, each factory object always
 * produces the same class, or always null if its ID is in none of the branches.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.PolicyMgmt.PolicyAttributes;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyAttributesHelper;
import Symantec.NetBackup.SL.PolicyMgmt.PolicySLPImpactErrorInfo;
import Symantec.NetBackup.SL.PolicyMgmt.PolicySLPImpactErrorInfoHelper;
import Symantec.NetBackup.SL.PolicyMgmt.PolicySLPImpactInfo;
import Symantec.NetBackup.SL.PolicyMgmt.PolicySLPImpactInfoHelper;
import Symantec.NetBackup.SL.PolicyMgmt.SLPCompatibilityInfo;
import Symantec.NetBackup.SL.PolicyMgmt.SLPCompatibilityInfoHelper;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class PolicyAttributeValueFactoryImpl implements ValueFactory
{
   
    private String interFaceID;
       
    public PolicyAttributeValueFactoryImpl(String id)
	{
		interFaceID = id;
	}
    	
	public java.io.Serializable read_value(InputStream is) 
	{		
		// The plain PolicyMgmt PolicyAttributes, the imported class, is checked first. The
		// packaged variants that follow share its simple name and are spelled out in full.
		if(interFaceID.equals(PolicyAttributesHelper.id()))
		{		  
		   Symantec.NetBackup.SL.PolicyMgmt.PolicyAttributes Info = new PolicyAttributes() { };	
		    
           java.io.Serializable iop = is.read_value(Info);
           
           return iop;
        } 
        else if(interFaceID.equals(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_1_0.PolicyAttributesHelper.id()))
        {         
           // Here and in the next branches, the class and its Helper come from the same package.
           // This way the ID that matched and the object handed to the stream always belong
           // together.
           Symantec.NetBackup.SL.PolicyMgmt.NBU_7_1_0.PolicyAttributes Info = new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_1_0.PolicyAttributes() { };   
            
           java.io.Serializable iop = is.read_value(Info);
           
           return iop;
        }
        else if(interFaceID.equals(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyAttributesHelper.id()))
        {         
           Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyAttributes Info = new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyAttributes() { };   
            
           java.io.Serializable iop = is.read_value(Info);
           
           return iop;
        }
        else if(interFaceID.equals(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributesHelper.id()))
        {         
           Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes Info = new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes() { };   
            
           java.io.Serializable iop = is.read_value(Info);
           
           return iop;
        }
        else if(interFaceID.equals(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_7_0.PolicyAttributesHelper.id()))
        {         
            Symantec.NetBackup.SL.PolicyMgmt.NBU_7_7_0.PolicyAttributes Info = new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_7_0.PolicyAttributes() { };   
            
           java.io.Serializable iop = is.read_value(Info);
           
           return iop;
        }        
        else if(interFaceID.equals(SLPCompatibilityInfoHelper.id()))
        {
           // The SLP-related types use imported short names, since each exists only in PolicyMgmt
           // among the imports here.
           SLPCompatibilityInfo Info = new SLPCompatibilityInfo() { };
           
           java.io.Serializable iop = is.read_value(Info);
           
           return iop;
        }
        
        else if(interFaceID.equals(PolicySLPImpactInfoHelper.id()))
        {
           // Same create-then-read pattern: an anonymous subclass instance is passed to the
           // stream, and the stream's return value is handed back to the caller.
           PolicySLPImpactInfo Info = new PolicySLPImpactInfo() { };

           java.io.Serializable iop = is.read_value(Info);

           return iop;
        }

        else if(interFaceID.equals(PolicySLPImpactErrorInfoHelper.id()))
        {
           PolicySLPImpactErrorInfo Info = new PolicySLPImpactErrorInfo() { };

           java.io.Serializable iop = is.read_value(Info);

           return iop;
        }
        else if(interFaceID.equals(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributesHelper.id()))
        {         
           Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes Info = new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes() { };   
            
           java.io.Serializable iop = is.read_value(Info);
           
           return iop;
        }

        // Any ID not equal to one of the Helper IDs above yields null without reading from the
        // stream.
        return null;
    }
}
