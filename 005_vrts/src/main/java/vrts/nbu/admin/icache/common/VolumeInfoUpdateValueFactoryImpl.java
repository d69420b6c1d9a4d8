/*
 * Decodes VolumeInfo_update values from a CORBA stream when the factory holds the
 * VolumeInfo_updateHelper repository id. Other ids return null and leave the stream untouched.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.MediaMgmt.VolumeInfo_update;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfo_updateHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;

public class VolumeInfoUpdateValueFactoryImpl implements ValueFactory
{
    
    /**
     * Fixed at construction and compared on every read; it must be non-null because equals is
     * called on it.
     */
    private String interFaceID ;
    
    public VolumeInfoUpdateValueFactoryImpl (String interfaceID){
        this.interFaceID = interfaceID ;
    }
    
    public Serializable read_value(org.omg.CORBA_2_3.portable.InputStream is ) {
        if (interFaceID.equals(VolumeInfo_updateHelper.id())){
            return is.read_value(new VolumeInfo_update() {});
        }
        else if (interFaceID.equals(VolumeInfo_updateHelper.id())){
            return is.read_value(new VolumeInfo_update() {});
        }
        return null ;
    }
}
