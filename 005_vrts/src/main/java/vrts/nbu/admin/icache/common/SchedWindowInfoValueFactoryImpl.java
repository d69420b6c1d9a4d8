/*
 * A CORBA value factory for the PolicyMgmt SchedWindowInfo valuetype. read_value compares the ID
 * saved by the constructor with SchedWindowInfoHelper.id(). On a match it returns a
 * SchedWindowInfo unmarshalled from the stream, and otherwise it returns null.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.PolicyMgmt.SchedWindowInfo;
import Symantec.NetBackup.SL.PolicyMgmt.SchedWindowInfoHelper;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class SchedWindowInfoValueFactoryImpl implements ValueFactory
{
   
    private String interFaceID;
       
    public SchedWindowInfoValueFactoryImpl(String id)
	{
		interFaceID = id;
	}
    	
	public java.io.Serializable read_value(InputStream is) 
	{		
		
		if(interFaceID.equals(SchedWindowInfoHelper.id()))
		{		  
		   // An anonymous subclass is instantiated so the stream has a concrete target, and
		   // whatever the stream's read_value returns becomes this method's result.
		   Symantec.NetBackup.SL.PolicyMgmt.SchedWindowInfo Info = new SchedWindowInfo () { };	
		    
           java.io.Serializable iop = is.read_value(Info);
           
           return iop;
        } 
		else if(interFaceID.equals(SchedWindowInfoHelper.id()))
		{		  
		   Symantec.NetBackup.SL.PolicyMgmt.SchedWindowInfo Info = new SchedWindowInfo() { };	
		    
           java.io.Serializable iop = is.read_value(Info);
           
           return iop;
        } 
        
	 return null;

	}
}
