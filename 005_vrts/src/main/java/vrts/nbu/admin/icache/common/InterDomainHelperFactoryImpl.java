/*
 * CORBA value factory that unmarshals inter-domain management value types. The repository id given
 * to the constructor fixes which type read_value produces, so one instance is registered for each
 * id.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.InterDomainMgmt.DedupServerInfo;
import Symantec.NetBackup.SL.InterDomainMgmt.DedupServerInfoHelper;
import Symantec.NetBackup.SL.InterDomainMgmt.DedupServerInfoSeqHelper;
import Symantec.NetBackup.SL.InterDomainMgmt.ReplicationTargetInfo;
import Symantec.NetBackup.SL.InterDomainMgmt.ReplicationTargetInfoHelper;
import Symantec.NetBackup.SL.InterDomainMgmt.ReplicationTargetInfoSeqHelper;
import Symantec.NetBackup.SL.InterDomainMgmt.StorageServerInfo;
import Symantec.NetBackup.SL.InterDomainMgmt.StorageServerInfoHelper;
import Symantec.NetBackup.SL.InterDomainMgmt.StorageServerInfoSeqHelper;

/**
 * Value factory for the inter-domain management value types.
 */

public class InterDomainHelperFactoryImpl implements org.omg.CORBA.portable.ValueFactory {
    /**
     * Repository id that read_value matches against each helper's id().
     */
    private String interFaceID;

    public InterDomainHelperFactoryImpl(String interFaceID) {
        this.interFaceID = interFaceID;
    }

    @Override
    public java.io.Serializable read_value(org.omg.CORBA_2_3.portable.InputStream in) {
        // Each branch creates an empty anonymous subclass of the value type and lets the stream
        // fill in its state with read_value, then returns that filled instance.
        if(interFaceID.equals(DedupServerInfoHelper.id()))
            return in.read_value(new DedupServerInfo() {});
        if(interFaceID.equals(DedupServerInfoSeqHelper.id()))
            return in.read_value(new DedupServerInfo() {});
        if(interFaceID.equals(ReplicationTargetInfoHelper.id()))
            return in.read_value(new ReplicationTargetInfo() {});
        if(interFaceID.equals(ReplicationTargetInfoSeqHelper.id()))
            return in.read_value(new ReplicationTargetInfo() {});
        if(interFaceID.equals(StorageServerInfoHelper.id()))
            return in.read_value(new StorageServerInfo() {});
        if(interFaceID.equals(StorageServerInfoSeqHelper.id()))
            return in.read_value(new StorageServerInfo() {});
        // An id that matches none of the six helper ids yields null instead of a value.
        return null;
    }
}
