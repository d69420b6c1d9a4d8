/*
 * Decodes VolumeGroupInfo values from a CORBA stream, choosing by the repository id fixed at
 * construction. Only the VolumeGroupInfoHelper id leads to a read, and any other id returns null
 * with nothing consumed.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.MediaMgmt.VolumeGroupInfo;
import Symantec.NetBackup.SL.MediaMgmt.VolumeGroupInfoHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;

public class VolumeGroupInfoValueFactoryImpl implements ValueFactory
{
    
    /**
     * Compared with equals on each read, so it must not be null.
     */
    private String interFaceID ;
    
    public VolumeGroupInfoValueFactoryImpl (String interfaceID){
        this.interFaceID = interfaceID ;
    }
    
    DriveInfoValueFactoryImpl dr = null ;
    public Serializable read_value(org.omg.CORBA_2_3.portable.InputStream is ) {
        if (interFaceID.equals(VolumeGroupInfoHelper.id())){
            return is.read_value(new VolumeGroupInfo() {});
        }
        else if (interFaceID.equals(VolumeGroupInfoHelper.id())){
            return is.read_value(new VolumeGroupInfo() {});
        }
        return null ;
    }
}
