package stubs.master.policies;

import java.util.ArrayList;
import java.util.List;

import Symantec.NetBackup.SL.ControlFacet;
import Symantec.NetBackup.SL.ErrorRecord;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.LiveUpdate.LiveUpdateCFOperations;
import Symantec.NetBackup.SL.LiveUpdate.LiveUpdateManagerOperations;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyClientInfo;
import Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_1.PolicyInfo;
import stubs.master.MasterServerStandIn;

/**
 * Part of the stand-in master server (not the product): running LiveUpdate policies. LiveUpdate
 * policies are the internal policies of the {@link PolicyStore}; the service layer's LiveUpdate
 * control facet queues one LiveUpdate job (Activity Monitor job type 18) a client of each policy
 * named, and reports each policy it cannot run (not a LiveUpdate policy, inactive, no clients) as an
 * error record of its failure, as the host does.
 */
final class LiveUpdates {

    static final int LIVEUPDATE_JOB = 18;

    private final PolicyStore store;
    private final MasterServerStandIn master;

    LiveUpdates(PolicyStore store, MasterServerStandIn master) {
        this.store = store;
        this.master = master;
    }

    void install() {
        master.getServiceLayer().serve(LiveUpdateManagerOperations.class, new Object() {
            public ControlFacet aControlFacet() {
                return master.getServiceLayer().ref(LiveUpdateCFOperations.class);
            }
        });
        master.getServiceLayer().serve(LiveUpdateCFOperations.class, this);
    }

    public void runLiveUpdate(String[] policies) throws NBSLOpException {
        List<ErrorRecord> failed = new ArrayList<ErrorRecord>();
        synchronized (store) {
            for (int i = 0; i < policies.length; i++) {
                PolicyInfo p = store.find(policies[i]);
                String problem = p == null || !store.internal.contains(p.name) ? "no LiveUpdate policy " + policies[i]
                        : !p.attributes.active ? "LiveUpdate policy " + p.name + " is not active"
                        : p.clients.length == 0 ? "LiveUpdate policy " + p.name + " has no clients" : null;
                if (problem != null) {
                    failed.add(new ErrorRecord(PolicyServants.NO_POLICY, problem, "", i));
                    continue;
                }
                for (PolicyClientInfo c : p.clients) {
                    master.jobs.add(LIVEUPDATE_JOB, p.name, "", PolicyServants.name(c));
                }
            }
        }
        if (!failed.isEmpty()) {
            NBSLOpException e = master.getServiceLayer().failure(PolicyServants.NO_POLICY, failed.get(0).localizedMsg);
            e.errRecSeq = failed.toArray(new ErrorRecord[0]);
            throw e;
        }
    }
}
