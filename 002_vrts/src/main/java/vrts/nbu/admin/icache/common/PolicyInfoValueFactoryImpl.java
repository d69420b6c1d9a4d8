/*
 * Unmarshals a CORBA policy info valuetype, picking the base or the NBU_8_2_1 type by the
 * repository ID given at construction and letting the stream fill an empty anonymous subclass of
 * it.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.PolicyMgmt.PolicyInfo;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyInfoHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class PolicyInfoValueFactoryImpl implements ValueFactory
{

    private String interFaceID;

    public PolicyInfoValueFactoryImpl(String interFaceID) {
        this.interFaceID = interFaceID;
    }
    
    public Serializable read_value(InputStream in) {

        if (interFaceID.equals(PolicyInfoHelper.id()))
            return in.read_value(new PolicyInfo () {});

        else if (interFaceID.equals(PolicyInfoHelper.id()))
            return in.read_value(new PolicyInfo () {});

        else if (interFaceID.equals(Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_1.PolicyInfoHelper.id()))
            return in.read_value(new Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_1.PolicyInfo () {});

        // Any other ID gets null rather than an exception.
        return null;
    }
}
