/*
 * CORBA value factory that unmarshals a CalendarSchedule value, choosing the current type or the
 * NBU_7_6_0 type by the repository ID given at construction. read_value passes an empty anonymous
 * subclass instance for the stream to fill, and returns null for any other ID.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.PolicyMgmt.CalendarSchedule;
import Symantec.NetBackup.SL.PolicyMgmt.CalendarScheduleHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class CalendarScheduleValueFactoryImpl implements ValueFactory {

    private String interFaceID;

    public CalendarScheduleValueFactoryImpl(String intfID) {
        interFaceID = intfID;
    }

    public Serializable read_value(InputStream in) {
        Serializable obj = null;
        // interFaceID must be non-null, or this equals call throws NullPointerException.
        if (interFaceID.equals(CalendarScheduleHelper.id())) {
            obj = in.read_value(new CalendarSchedule() {
            });
        } else if (interFaceID.equals(CalendarScheduleHelper.id())) {
            obj = in.read_value(new CalendarSchedule() {
            });
        } else if (interFaceID.equals(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.CalendarScheduleHelper.id())) {
            obj = in.read_value(new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.CalendarSchedule() {
                    });
        }
        return obj;
    }
}
