/*
 * A CORBA value factory for RobotInfo from DeviceMgmt and from DeviceMgmt.NBU_7_1. read_value
 * matches the repository ID stored at construction against each Helper's id(), creates the class
 * from the same package, and returns what the stream reads into it. An unmatched ID gives null.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.DeviceMgmt.DriveInfo;
import Symantec.NetBackup.SL.DeviceMgmt.RobotInfo;
import Symantec.NetBackup.SL.DeviceMgmt.RobotInfoHelper;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class RobotInfoValueFactoryImpl implements ValueFactory
{
   
    private String interFaceID;
       
    public RobotInfoValueFactoryImpl(String id)
	{
		interFaceID = id;
	}
   
    DriveInfo dr = null;	
	public java.io.Serializable read_value(InputStream is) 
	{	
		if(interFaceID.equals(RobotInfoHelper.id()))
		{		  
		   Symantec.NetBackup.SL.DeviceMgmt.RobotInfo Info = new RobotInfo() { };	
		    
           java.io.Serializable iop = is.read_value(Info);
           
           return iop;
        } 
		else if(interFaceID.equals(Symantec.NetBackup.SL.DeviceMgmt.NBU_7_1.RobotInfoHelper.id()))
		{		  
		   // The NBU_7_1 class is written out in full because the imported RobotInfo refers to the
		   // DeviceMgmt one.
		   Symantec.NetBackup.SL.DeviceMgmt.NBU_7_1.RobotInfo Info = new Symantec.NetBackup.SL.DeviceMgmt.NBU_7_1.RobotInfo() { };	
		    
           java.io.Serializable iop = is.read_value(Info);
           
           return iop;
        } 
		
	 	return null;

	}
}
