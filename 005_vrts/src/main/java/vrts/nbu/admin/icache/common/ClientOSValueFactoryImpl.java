/*
 * CORBA value factory that, when built with the HWOSInfo repository ID, reads an HWOSInfo value
 * from the stream into a new anonymous subclass instance; any other ID yields null.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.PolicyMgmt.HWOSInfo;
import Symantec.NetBackup.SL.PolicyMgmt.HWOSInfoHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class ClientOSValueFactoryImpl implements ValueFactory {

    /**
     * Fixed at construction and compared with the helper's ID on every read.
     */
    private String interFaceID;

    public ClientOSValueFactoryImpl(String intfID) {
        interFaceID = intfID;
    }

    public Serializable read_value(InputStream in) {
        Serializable obj = null;
        if (interFaceID.equals(HWOSInfoHelper.id())) {
            obj = in.read_value(new HWOSInfo() {
            });
        } else if (interFaceID.equals(HWOSInfoHelper.id())) {
            obj = in.read_value(new HWOSInfo() {
            });
        }
        return obj;
    }
}
