/*
 * CORBA value factory that unmarshals a license feature value when it is built with that type's
 * repository id.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.LicMgmt.LicFeatureInfo;
import Symantec.NetBackup.SL.LicMgmt.LicFeatureInfoHelper;

public class LicFeatureInfoValueFactoryImpl implements org.omg.CORBA.portable.ValueFactory
{

    public LicFeatureInfoValueFactoryImpl(String interFaceID)     {
        this.interFaceID = interFaceID;
    }

    @Override
    public java.io.Serializable read_value(org.omg.CORBA_2_3.portable.InputStream in) {
        // The stream fills an empty anonymous subclass instance; any other id returns null.
        if(interFaceID.equals(LicFeatureInfoHelper.id()))
            return in.read_value(new LicFeatureInfo() {
            });
        if(interFaceID.equals(LicFeatureInfoHelper.id()))
            return in.read_value(new LicFeatureInfo() {
            });
        else
            return null;

    }

    private String interFaceID;

    DriveInfoValueFactoryImpl dr = null;

}
