package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.PolicyMgmt.SecondarySnapshotMethod;
import Symantec.NetBackup.SL.PolicyMgmt.SecondarySnapshotMethodHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

/**
 * CORBA value factory for SecondarySnapshotMethod. Only the
 * SecondarySnapshotMethodHelper repository ID produces a value; any other
 * ID makes read_value return null.
 */
public class SecondarySnapshotMethodValueFactoryImpl implements ValueFactory {

    private String interFaceID;

    public SecondarySnapshotMethodValueFactoryImpl(String intfID) {
        interFaceID = intfID;
    }

    public Serializable read_value(InputStream in) {
        Serializable obj = null;
        if (interFaceID.equals(SecondarySnapshotMethodHelper.id())) {
            obj = in.read_value(new SecondarySnapshotMethod() {
            });
        }
        return obj;
    }
}
