/*
 * CORBA value factory that, when built with the CatalogDRInfo repository ID, reads a CatalogDRInfo
 * value from the stream into a new anonymous subclass instance; any other ID yields null.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.PolicyMgmt.CatalogDRInfo;
import Symantec.NetBackup.SL.PolicyMgmt.CatalogDRInfoHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class CatalogDRInfoValueFactoryImpl implements ValueFactory {

    /**
     * Fixed at construction and compared with the helper's ID on every read.
     */
    private String interFaceID;

    public CatalogDRInfoValueFactoryImpl(String intfID) {
        interFaceID = intfID;
    }

    public Serializable read_value(InputStream in) {
        Serializable obj = null;
        if (interFaceID.equals(CatalogDRInfoHelper.id())) {
            obj = in.read_value(new CatalogDRInfo() {
            });
        } else if (interFaceID.equals(CatalogDRInfoHelper.id())) {
            obj = in.read_value(new CatalogDRInfo() {
            });
        }
        return obj;
    }
}
