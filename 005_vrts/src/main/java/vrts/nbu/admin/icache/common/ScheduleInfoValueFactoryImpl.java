package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.PolicyMgmt.ScheduleInfo;
import Symantec.NetBackup.SL.PolicyMgmt.ScheduleInfoHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

/**
 * CORBA value factory for ScheduleInfo, in its base and NBU_7_5_0 forms,
 * for the repository ID fixed at construction. Any other ID makes
 * read_value return null.
 */
public class ScheduleInfoValueFactoryImpl implements ValueFactory {

    private String interFaceID;

    public ScheduleInfoValueFactoryImpl(String intfID) {
        interFaceID = intfID;
    }

    public Serializable read_value(InputStream in) {
        Serializable obj = null;
        if (interFaceID.equals(ScheduleInfoHelper.id())) {
            obj = in.read_value(new ScheduleInfo() {
            });
        } else if (interFaceID.equals(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.ScheduleInfoHelper.id())) {
            obj = in.read_value(new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.ScheduleInfo() {
            });
        }
        return obj;
    }
}
