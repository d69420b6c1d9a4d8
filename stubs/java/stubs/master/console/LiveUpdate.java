package stubs.master.console;

import java.util.ArrayList;
import java.util.List;

import Symantec.NetBackup.SL.ControlFacet;
import Symantec.NetBackup.SL.ErrorRecord;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.LiveUpdate.LiveUpdateCFOperations;
import stubs.master.MasterServerStandIn;

/**
 * Part of the stand-in master server (not the product): the LiveUpdate manager of the service
 * layer. runLiveUpdate starts one LiveUpdate job (Activity Monitor job type 18) a policy name; an
 * empty name is refused in the error records of NBSLOpException, as the server reports the
 * policies it could not start.
 */
final class LiveUpdate {

    /** The Activity Monitor's job type of a LiveUpdate job. */
    static final int JOB_TYPE = 18;

    private final MasterServerStandIn master;

    LiveUpdate(MasterServerStandIn master) {
        this.master = master;
    }

    void install() {
        master.getServiceLayer().serve(Symantec.NetBackup.SL.LiveUpdate.LiveUpdateManagerOperations.class, new Manager());
        master.getServiceLayer().serve(LiveUpdateCFOperations.class, new Control());
    }

    public final class Manager {
        public ControlFacet aControlFacet() {
            return master.getServiceLayer().ref(LiveUpdateCFOperations.class);
        }
    }

    public final class Control {
        public void runLiveUpdate(String[] policies) throws NBSLOpException {
            List<ErrorRecord> failed = new ArrayList<ErrorRecord>();
            for (int i = 0; i < policies.length; i++) {
                if (policies[i] == null || policies[i].trim().isEmpty()) {
                    failed.add(new ErrorRecord(230, "the policy name is empty", "", i));
                } else {
                    master.jobs.add(JOB_TYPE, policies[i], "", master.getMasterName());
                }
            }
            if (!failed.isEmpty()) {
                throw new NBSLOpException("runLiveUpdate", master.getMasterName(), failed.toArray(new ErrorRecord[0]));
            }
        }
    }
}
