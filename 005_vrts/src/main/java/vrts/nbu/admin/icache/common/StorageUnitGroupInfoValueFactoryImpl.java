/*
 * Decodes storage unit group values read from a CORBA stream. The ORB hands read_value an input
 * stream, and the repository id given at construction decides which value type the stream fills.
 * The four helper ids are tried in order and the first match wins. The first three decode as
 * StorageUnitGroupInfo and the last as the NBU_7_5 StorageUnitGroupInfo. An id matching none of
 * them yields null.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.LicMgmt.LicFeatureInfoHelper;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfo_addHelper;
import Symantec.NetBackup.SL.STUMgmt.StorageUnitGroupInfo;
import Symantec.NetBackup.SL.STUMgmt.StorageUnitGroupInfoHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;

public class StorageUnitGroupInfoValueFactoryImpl implements ValueFactory
{
    
    /**
     * Set once by the constructor and compared on every read; it must be non-null, since
     * read_value calls equals on it.
     */
    private String interFaceID ;
    
    public StorageUnitGroupInfoValueFactoryImpl (String interfaceID){
        this.interFaceID = interfaceID ;

    }
    
    public Serializable read_value(org.omg.CORBA_2_3.portable.InputStream is ) {
        if (interFaceID.equals(VolumeInfo_addHelper.id())){
            return is.read_value(new StorageUnitGroupInfo() {});
        }else if (interFaceID.equals(LicFeatureInfoHelper.id())){
            return is.read_value(new StorageUnitGroupInfo() {});
        }
        else if (interFaceID.equals(StorageUnitGroupInfoHelper.id())){
            return is.read_value(new StorageUnitGroupInfo() {});
        }
        else if (interFaceID.equals(Symantec.NetBackup.SL.STUMgmt.NBU_7_5.StorageUnitGroupInfoHelper.id())){
            return is.read_value(new Symantec.NetBackup.SL.STUMgmt.NBU_7_5.StorageUnitGroupInfo() {});
        }
        return null ;
    }
}
