/*
 * A CORBA value factory for two classes named NBU_VolumeInfo: one in the MediaMgmt NBU_7_5_0
 * package and one in MediaMgmt itself. The repository ID stored at construction picks which class
 * is created and filled from the stream. An ID matching neither Helper gives null.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.MediaMgmt.NBU_7_5_0.NBU_VolumeInfo;
import Symantec.NetBackup.SL.MediaMgmt.NBU_7_5_0.NBU_VolumeInfoHelper;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class NBUVolumeInfoValueFactoryImpl implements ValueFactory
{
   
    private String interFaceID;
       
    public NBUVolumeInfoValueFactoryImpl(String id)
	{
		interFaceID = id;
	}
    	
	public java.io.Serializable read_value(InputStream is) 
	{		
		// The NBU_7_5_0 ID is tested first. The plain MediaMgmt ID is tried only if it does not
		// match, and each branch creates the class whose Helper ID matched.
		if(interFaceID.equals(NBU_VolumeInfoHelper.id()))
		{		  
		   Symantec.NetBackup.SL.MediaMgmt.NBU_7_5_0.NBU_VolumeInfo Info = new NBU_VolumeInfo() { };	
		    
           java.io.Serializable iop = is.read_value(Info);
           
           return iop;
        }
        else if(interFaceID.equals(Symantec.NetBackup.SL.MediaMgmt.NBU_VolumeInfoHelper.id()))
        {
            Symantec.NetBackup.SL.MediaMgmt.NBU_VolumeInfo Info = new Symantec.NetBackup.SL.MediaMgmt.NBU_VolumeInfo() { };   
            
            java.io.Serializable iop = is.read_value(Info);
           
           return iop;
        } 
        
        // Reached when the stored ID matches neither Helper's id().
        return null;
	}
}
