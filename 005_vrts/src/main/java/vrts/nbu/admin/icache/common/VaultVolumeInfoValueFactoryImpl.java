/*
 * Decodes Vault_VolumeInfo values from a CORBA stream for the ORB, picking the type by the
 * repository id passed at construction. Only the Vault_VolumeInfoHelper id leads to a read, and
 * every other id returns null.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.MediaMgmt.Vault_VolumeInfo;
import Symantec.NetBackup.SL.MediaMgmt.Vault_VolumeInfoHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;

public class VaultVolumeInfoValueFactoryImpl implements ValueFactory
{
    
    /**
     * Set once by the constructor and read on every call; a null value makes read_value throw
     * NullPointerException.
     */
    private String interFaceID ;
    
    public VaultVolumeInfoValueFactoryImpl (String interfaceID){
        this.interFaceID = interfaceID ;
    }
    
    DriveInfoValueFactoryImpl dr = null ;
    public Serializable read_value(org.omg.CORBA_2_3.portable.InputStream is ) {
        if (interFaceID.equals(Vault_VolumeInfoHelper.id())){
            return is.read_value(new Vault_VolumeInfo() {});
        }
        else if (interFaceID.equals(Vault_VolumeInfoHelper.id())){
            return is.read_value(new Vault_VolumeInfo() {});
        }
        return null ;
    }
}
