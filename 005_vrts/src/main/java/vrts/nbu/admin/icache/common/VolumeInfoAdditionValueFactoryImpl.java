/*
 * Decodes VolumeInfo_add values from a CORBA stream when the factory was built with the
 * VolumeInfo_addHelper repository id. For any other id, read_value returns null without reading.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.MediaMgmt.VolumeInfo_add;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfo_addHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;

public class VolumeInfoAdditionValueFactoryImpl implements ValueFactory
{
    
    /**
     * Fixed by the constructor; a null value makes read_value throw NullPointerException.
     */
    private String interFaceID ;
    
    public VolumeInfoAdditionValueFactoryImpl (String interfaceID){
        this.interFaceID = interfaceID ;
    }
    
    public Serializable read_value(org.omg.CORBA_2_3.portable.InputStream is ) {
        if (interFaceID.equals(VolumeInfo_addHelper.id())){
            return is.read_value(new VolumeInfo_add() {});
        }
        else if (interFaceID.equals(VolumeInfo_addHelper.id())){
            return is.read_value(new VolumeInfo_add() {});
        }
        return null ;
    }
}
