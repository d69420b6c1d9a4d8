/*
 * Decodes a policy client info valuetype from a CORBA input stream, choosing among the
 * PolicyClientInfo types in several packages by the repository id given at construction.
 * read_value tests that id against each helper's id(), from the NBU_8_2_0 package down to the
 * unversioned one, and hands the first matching type's anonymous instance to the stream to fill.
 */
package vrts.nbu.admin.icache.common;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

/**
 * Each instance serves one repository id. An id that matches none of the five helpers makes every
 * read_value call return null.
 */
public class PolicyClientInfoValueFactoryImpl implements ValueFactory {
    private String interFaceID;
    public PolicyClientInfoValueFactoryImpl(String interFaceID) {
        this.interFaceID = interFaceID;
    }
    /**
     * For example, an id equal to NBU_7_5_0.PolicyClientInfoHelper.id() fails the first two tests
     * and returns a filled NBU_7_5_0.PolicyClientInfo subclass instance. The stream populates the
     * object passed to it instead of creating one itself.
     */
    public Serializable read_value(InputStream is) {
        // null is returned when the interface id matches none of the known
        // types
        if (interFaceID
                .equals(Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfoHelper
                        .id()))
            return (Serializable) is
                    .read_value(new Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo() {
                    });
        else if (interFaceID
                .equals(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyClientInfoHelper
                        .id()))
            return (Serializable) is
                    .read_value(new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyClientInfo() {
                    });
        else if (interFaceID
                .equals(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyClientInfoHelper
                        .id()))
            return (Serializable) is
                    .read_value(new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyClientInfo() {
                    });
        else if (interFaceID
                .equals(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_1_0.PolicyClientInfoHelper
                        .id()))
            return (Serializable) is
                    .read_value(new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_1_0.PolicyClientInfo() {
                    });
        else if (interFaceID
                .equals(Symantec.NetBackup.SL.PolicyMgmt.PolicyClientInfoHelper
                        .id()))
            return (Serializable) is
                    .read_value(new Symantec.NetBackup.SL.PolicyMgmt.PolicyClientInfo() {
                    });
        else
            return null;
    }
}
