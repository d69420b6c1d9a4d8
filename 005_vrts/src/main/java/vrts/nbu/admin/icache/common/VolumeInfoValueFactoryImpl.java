/*
 * Decodes volume values from a CORBA stream, and one factory covers two value types. The
 * VolumeInfo id decodes a VolumeInfo, and the Optical_VolumeInfo id decodes an Optical_VolumeInfo.
 * Any other id returns null.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.MediaMgmt.Optical_VolumeInfo;
import Symantec.NetBackup.SL.MediaMgmt.Optical_VolumeInfoHelper;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfo;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfoHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;

public class VolumeInfoValueFactoryImpl implements ValueFactory
{
    
    private String interFaceID ;
    
    public VolumeInfoValueFactoryImpl (String interfaceID){
        this.interFaceID = interfaceID ;
    }
    
    public Serializable read_value(org.omg.CORBA_2_3.portable.InputStream is ) {
        // The ids are checked in this order, and a fresh instance of the matched type is given to
        // the stream to fill.
        if (interFaceID.equals(VolumeInfoHelper.id())){
            return is.read_value(new VolumeInfo() {});
        }
        else if (interFaceID.equals(Optical_VolumeInfoHelper.id())){
            return is.read_value(new Optical_VolumeInfo() {});
        }
        return null ;
    }
}
