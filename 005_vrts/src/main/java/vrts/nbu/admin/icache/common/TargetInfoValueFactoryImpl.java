/*
 * Decodes TargetInfo values from a CORBA stream when constructed with the TargetInfo repository
 * id; any other id makes read_value return null without reading.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.InterDomainMgmt.TargetInfo;
import Symantec.NetBackup.SL.InterDomainMgmt.TargetInfoHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;

public class TargetInfoValueFactoryImpl implements ValueFactory
{
    
    private String interFaceID ;
    
    public TargetInfoValueFactoryImpl (String interfaceID){
        this.interFaceID = interfaceID ;
    }
    
    public Serializable read_value(org.omg.CORBA_2_3.portable.InputStream is ) {
        // The stored id is fixed at construction, so one factory instance always decodes the same
        // type.
        if (interFaceID.equals(TargetInfoHelper.id())){
            return is.read_value(new TargetInfo() {});
        }
        
        return null ;
    }
}
