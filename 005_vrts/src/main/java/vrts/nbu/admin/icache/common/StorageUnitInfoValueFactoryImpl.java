/*
 * Decodes TargetStuInfo values from a CORBA stream when built with the TargetStuInfo repository
 * id, and returns null for any other id.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.STUMgmt.TargetStuInfo;
import Symantec.NetBackup.SL.STUMgmt.TargetStuInfoHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;

public class StorageUnitInfoValueFactoryImpl implements ValueFactory
{
    
    private String interFaceID ;
    
    public StorageUnitInfoValueFactoryImpl (String interfaceID){
        this.interFaceID = interfaceID ;
    }
    
    public Serializable read_value(org.omg.CORBA_2_3.portable.InputStream is ) {
        // A fresh instance is handed to the stream to fill; a null stored id makes this line throw
        // NullPointerException.
        if (interFaceID.equals(TargetStuInfoHelper.id())){
            return is.read_value(new TargetStuInfo() {});
        }
        
        return null ;
    }
}
