/*
 * A CORBA value factory shared by several NCFMgmt valuetypes: FailedReason, Field, Operator,
 * DiscoveryInput, DiscoveredResource, and DiscoveredData in two packages. read_value compares the
 * repository ID saved by the constructor against each Helper's id() in turn. The first match
 * decides which class is instantiated and read from the stream. If no Helper matches, the result
 * is null, so one factory instance serves exactly one of these types.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.NCFMgmt.DiscoveredData;
import Symantec.NetBackup.SL.NCFMgmt.DiscoveredDataHelper;
import Symantec.NetBackup.SL.NCFMgmt.DiscoveredResource;
import Symantec.NetBackup.SL.NCFMgmt.DiscoveredResourceHelper;
import Symantec.NetBackup.SL.NCFMgmt.DiscoveryInput;
import Symantec.NetBackup.SL.NCFMgmt.DiscoveryInputHelper;
import Symantec.NetBackup.SL.NCFMgmt.FailedReason;
import Symantec.NetBackup.SL.NCFMgmt.FailedReasonHelper;
import Symantec.NetBackup.SL.NCFMgmt.Field;
import Symantec.NetBackup.SL.NCFMgmt.FieldHelper;
import Symantec.NetBackup.SL.NCFMgmt.Operator;
import Symantec.NetBackup.SL.NCFMgmt.OperatorHelper;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class NCFValueTypeFactoryImpl implements ValueFactory
{
   
    private String interFaceID;
       
    public NCFValueTypeFactoryImpl(String id)
	{
		interFaceID = id;
	}
    	
	public java.io.Serializable read_value(InputStream is) 
	{		
		// Each branch follows the same pattern: match the Helper ID, create an empty anonymous
		// subclass of that type, and return what the stream's read_value yields for it.
		if(interFaceID.equals(FailedReasonHelper.id()))
		{		  
		   Symantec.NetBackup.SL.NCFMgmt.FailedReason Info = new FailedReason() { };	
		    
           java.io.Serializable iop = is.read_value(Info);
           
           return iop;
        } 
		else if(interFaceID.equals(FieldHelper.id()))
		{		  
		   Symantec.NetBackup.SL.NCFMgmt.Field Info = new Field() { };	
		    
           java.io.Serializable iop = is.read_value(Info);
           
           return iop;
        }
		else if(interFaceID.equals(OperatorHelper.id()))
		{		  
		   Symantec.NetBackup.SL.NCFMgmt.Operator Info = new Operator() { };	
		    
           java.io.Serializable iop = is.read_value(Info);
           
           return iop;
        }
		else if(interFaceID.equals(DiscoveryInputHelper.id()))
		{		  
		   Symantec.NetBackup.SL.NCFMgmt.DiscoveryInput Info = new DiscoveryInput() { };	
		    
           java.io.Serializable iop = is.read_value(Info);
           
           return iop;
        }
		else if(interFaceID.equals(DiscoveredDataHelper.id()))
		{		  
		   Symantec.NetBackup.SL.NCFMgmt.DiscoveredData Info = new DiscoveredData() { };	
		    
           java.io.Serializable iop = is.read_value(Info);
           
           return iop;
        }
        else if(interFaceID.equals(Symantec.NetBackup.SL.NCFMgmt.NBU_7_6_0.DiscoveredDataHelper.id()))
		{		  
		   // Two classes named DiscoveredData exist, one in NCFMgmt and one in NCFMgmt.NBU_7_6_0.
		   // The fully qualified names keep this branch tied to the NBU_7_6_0 Helper's ID and
		   // class, while the imported short name above refers to the NCFMgmt one.
		   Symantec.NetBackup.SL.NCFMgmt.NBU_7_6_0.DiscoveredData Info = new Symantec.NetBackup.SL.NCFMgmt.NBU_7_6_0.DiscoveredData() { };	
		    
           java.io.Serializable iop = is.read_value(Info);
           
           return iop;
        }
		else if(interFaceID.equals(DiscoveredResourceHelper.id()))
		{		  
		   Symantec.NetBackup.SL.NCFMgmt.DiscoveredResource Info = new DiscoveredResource() { };	
		    
           java.io.Serializable iop = is.read_value(Info);
           
           return iop;
        }        
        
	 // An ID not listed above, for example one of another NCFMgmt type, ends here with null and
	 // nothing is read from the stream.
	 return null;

	}
}
