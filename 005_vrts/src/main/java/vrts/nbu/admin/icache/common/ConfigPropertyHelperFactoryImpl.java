/*
 * CORBA value factory that covers several service-layer value types; the repository ID fixed at
 * construction selects which type read_value unmarshals. Each branch passes a new empty anonymous
 * subclass instance for the stream to fill. The matched IDs cover config properties, service and
 * process info for Unix and Win32, SDS responses and key-value pairs. An unmatched ID returns
 * null, so the caller gets no value.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.BaseServiceInfo;
import Symantec.NetBackup.SL.BaseServiceInfoHelper;
import Symantec.NetBackup.SL.CloudMgmt.ConfigProperty;
import Symantec.NetBackup.SL.CloudMgmt.ConfigPropertyHelper;
import Symantec.NetBackup.SL.CloudMgmt.SDSResponse;
import Symantec.NetBackup.SL.CloudMgmt.SDSResponseHelper;
import Symantec.NetBackup.SL.CloudMgmt.SRKeyValuePair;
import Symantec.NetBackup.SL.CloudMgmt.SRKeyValuePairHelper;
import Symantec.NetBackup.SL.ServiceProcessInfov1;
import Symantec.NetBackup.SL.ServiceProcessInfov1Helper;
import Symantec.NetBackup.SL.ServiceProcessInfov1SeqHelper;
import Symantec.NetBackup.SL.UnixProcessInfo;
import Symantec.NetBackup.SL.UnixProcessInfoHelper;
import Symantec.NetBackup.SL.Win32ProcessInfo;
import Symantec.NetBackup.SL.Win32ProcessInfoHelper;
import Symantec.NetBackup.SL.Win32ServiceInfo;
import Symantec.NetBackup.SL.Win32ServiceInfoHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class ConfigPropertyHelperFactoryImpl implements ValueFactory {

    private String interFaceID;

    public ConfigPropertyHelperFactoryImpl(String intfID) {
        interFaceID = intfID;
    }

    public Serializable read_value(InputStream in) {
        Serializable obj = null;
        // Branches are tested top to bottom with String.equals and the first matching ID wins; a
        // null interFaceID throws NullPointerException here.
        if (interFaceID.equals(ConfigPropertyHelper.id())) {
            obj = in.read_value(new ConfigProperty() {
            });
        } else if (interFaceID.equals(ServiceProcessInfov1Helper.id())) {
            obj = in.read_value(new ServiceProcessInfov1() {

            });
        } else if (interFaceID.equals(

        ServiceProcessInfov1SeqHelper.id())) {
            // A factory built with the sequence helper's ID still reads one ServiceProcessInfov1
            // value here, the same type as the branch above.
            obj = in.read_value(new ServiceProcessInfov1() {

            });

        } else if (interFaceID.equals(BaseServiceInfoHelper.id())) {
            obj = in.read_value(new BaseServiceInfo() {
            });
        } else if (interFaceID.equals(UnixProcessInfoHelper.id())) {
            obj = in.read_value(new UnixProcessInfo() {

            });
        } else if (interFaceID.equals(Win32ServiceInfoHelper.id())) {
            obj = in.read_value(new Win32ServiceInfo() {
            });
        } else if (interFaceID.equals(Win32ProcessInfoHelper.id())) {
            obj = in.read_value(new Win32ProcessInfo() {
            });
        } else if (interFaceID.equals(SDSResponseHelper.id())) {
            obj = in.read_value(new SDSResponse() {
            });

        } else if (interFaceID.equals(SRKeyValuePairHelper.id())) {
            obj = in.read_value(new SRKeyValuePair() {
            });
        }
        // Null when no branch matched, for example with the ID of a type not handled above.
        return obj;
    }
}
