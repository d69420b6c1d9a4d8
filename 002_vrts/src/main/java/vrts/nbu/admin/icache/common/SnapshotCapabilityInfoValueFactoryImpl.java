/*
 * Reads a snapshot capability value from a CORBA input stream, choosing one of three versioned
 * value types by the repository ID given to the constructor. The IDs are tried in a fixed order,
 * and the first match decides which type is read.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_1.SnapshotCapabilityInfo;
import Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_1.SnapshotCapabilityInfoHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class SnapshotCapabilityInfoValueFactoryImpl implements ValueFactory {

    /**
     * A null ID passed to the constructor makes read_value throw NullPointerException at the first
     * equals call.
     */
    private String interFaceID;

    public SnapshotCapabilityInfoValueFactoryImpl(String interfaceId) {
        interFaceID = interfaceId;
    }

    /**
     * An ID that matches none of the three helpers returns null without reading anything from the
     * stream.
     */
    public Serializable read_value(InputStream is) {
        if (interFaceID.equals(SnapshotCapabilityInfoHelper.id())) {
            return is.read_value(new SnapshotCapabilityInfo() {
            });
        }
        if (interFaceID.equals(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.SnapshotCapabilityInfoHelper.id())) {
            return is.read_value(new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.SnapshotCapabilityInfo() {
            });
        }
        if (interFaceID.equals(Symantec.NetBackup.SL.PolicyMgmt.SnapshotCapabilityInfoHelper.id())) {
            return is.read_value(new Symantec.NetBackup.SL.PolicyMgmt.SnapshotCapabilityInfo() {
            });
        }

        return null;
    }
}
