/*
 * CORBA value factory that, when built with the CopyInfo repository ID, reads a CopyInfo value
 * from the stream into a new anonymous subclass instance; any other ID yields null.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.PolicyMgmt.CopyInfo;
import Symantec.NetBackup.SL.PolicyMgmt.CopyInfoHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class CopyInfoValueFactory implements ValueFactory {

    /**
     * Fixed at construction and compared with the helper's ID on every read.
     */
    private String interFaceID;

    public CopyInfoValueFactory(String intfID) {
        interFaceID = intfID;
    }

    public Serializable read_value(InputStream in) {
        Serializable obj = null;
        if (interFaceID.equals(CopyInfoHelper.id())) {
            obj = in.read_value(new CopyInfo() {
            });
        } else if (interFaceID.equals(CopyInfoHelper.id())) {
            obj = in.read_value(new CopyInfo() {
            });
        }
        return obj;
    }
}
