/*
 * A CORBA value factory for PathInfo in DeviceMgmt and in DeviceMgmt.NBU_7_0_1. The ID kept by the
 * constructor is matched against PathInfoHelper.id() first, then the NBU_7_0_1 Helper's id(). On a
 * match, a value of that package's class is unmarshalled from the stream; otherwise the result is
 * null.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.DeviceMgmt.PathInfo;
import Symantec.NetBackup.SL.DeviceMgmt.PathInfoHelper;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class RobotPathInfoValueFactoryImpl implements ValueFactory
{
   
    private String interFaceID;

	/**
	* Constructor, save interface ID to extract corresponding type
	* 
	* @param id interface ID
	*/
    public RobotPathInfoValueFactoryImpl(String id)
	{
		interFaceID = id;
	}
    	
	/**
	* Implementation of read_value method
	* 
	* @param is Input Stream
	*/
	public java.io.Serializable read_value(InputStream is) 
	{		
		if(interFaceID.equals(PathInfoHelper.id()))
		{		  
		   Symantec.NetBackup.SL.DeviceMgmt.PathInfo Info = new PathInfo() { };	
		    
           java.io.Serializable iop = is.read_value(Info);
          
           return iop;
        }	
		else if(interFaceID.equals(Symantec.NetBackup.SL.DeviceMgmt.NBU_7_0_1.PathInfoHelper.id()))
		{		  
		   // The class and its Helper both come from NBU_7_0_1, so an NBU_7_0_1 ID never gets the
		   // DeviceMgmt PathInfo.
		   Symantec.NetBackup.SL.DeviceMgmt.NBU_7_0_1.PathInfo Info = new Symantec.NetBackup.SL.DeviceMgmt.NBU_7_0_1.PathInfo() { };	
		    
          java.io.Serializable iop = is.read_value(Info);
          
          return iop;
       }
	   return null;

	}
}
