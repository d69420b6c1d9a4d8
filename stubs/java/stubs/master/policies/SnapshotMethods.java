package stubs.master.policies;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import Symantec.NetBackup.SL.PolicyMgmt.PolicyClientInfo;
import Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_1.PolicyInfo;
import stubs.master.MasterServerStandIn;
import stubs.master.MasterServerStandIn.Answer;

/**
 * Part of the stand-in master server (not the product): the snapshot (frozen image) methods the
 * master knows, each with its parameters and whether it snapshots Windows or UNIX clients. It answers
 * {@code bpplinfo -snapshot_list_all} (one "FIM method parameters" line a method) and
 * {@code bpclient -policy p -validate -force -fi}, which checks a policy's snapshot settings
 * (snapshots on, a known method fitting each client) kept in the {@link PolicyStore}; the policy
 * query facet's getSnapShotMethodsFromAttributes gives the methods that fit a policy's type.
 */
final class SnapshotMethods {

    /** Method name to its parameters (key=%type[default],...). */
    static final Map<String, String> METHODS = new LinkedHashMap<String, String>();
    static {
        METHODS.put("nbu_snap", "cache=%s[],keep_fi=%d[0]");
        METHODS.put("vxfs_checkpoint", "keep_fi=%d[0]");
        METHODS.put("VSS", "prov_type=%d[0],snap_attr=%d[0]");
    }

    /** The policy type of MS-Windows policies. */
    static final int WINDOWS_POLICY = 13;

    private final PolicyStore store;

    SnapshotMethods(PolicyStore store) {
        this.store = store;
    }

    void install(MasterServerStandIn master) {
        master.getServiceLayer().serve(Symantec.NetBackup.SL.PolicyMgmt.PolicyQueryFacetOperations.class, new Object() {
            /** The methods that fit the policy's type: VSS for a Windows policy, the others for the rest. */
            public Symantec.NetBackup.SL.PolicyMgmt.SnapshotInfo[] getSnapShotMethodsFromAttributes(
                    Symantec.NetBackup.SL.PolicyMgmt.PolicyAttributes attributes, int flags) {
                List<Symantec.NetBackup.SL.PolicyMgmt.SnapshotInfo> out = new ArrayList<Symantec.NetBackup.SL.PolicyMgmt.SnapshotInfo>();
                for (String m : METHODS.keySet()) {
                    if (m.equals("VSS") == (attributes.clientType == WINDOWS_POLICY)) {
                        Symantec.NetBackup.SL.PolicyMgmt.SnapshotInfo i = new Symantec.NetBackup.SL.PolicyMgmt.SnapshotInfo() { };
                        i.nameOfMethod = m;
                        out.add(i);
                    }
                }
                return out.toArray(new Symantec.NetBackup.SL.PolicyMgmt.SnapshotInfo[0]);
            }
        });
        master.addCommandPart("bpclient", (s, a) -> a.contains("-validate") && a.contains("-fi") ? validate(a) : null);
    }

    /** The bpplinfo -snapshot_list_all lines. */
    static Answer list() {
        List<String> out = new ArrayList<String>();
        for (Map.Entry<String, String> m : METHODS.entrySet()) {
            out.add("FIM " + m.getKey() + " " + m.getValue());
        }
        return Answer.ok(out);
    }

    private Answer validate(List<String> a) {
        int i = a.indexOf("-policy");
        PolicyInfo p = i < 0 || i + 1 >= a.size() ? null : store.find(a.get(i + 1));
        if (p == null) {
            return Answer.fail(PolicyServants.NO_POLICY, "the specified policy does not exist in the configuration database");
        }
        String method = p.attributes.snapshotMethod;
        if (p.attributes.frozenImage == 0 || method == null || !METHODS.containsKey(method)) {
            return Answer.fail(156, "policy " + p.name + " has no snapshot method the master knows");
        }
        List<String> out = new ArrayList<String>();
        for (PolicyClientInfo c : p.clients) {
            String hw = ((Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo) c).hardware;
            boolean windows = hw != null && hw.startsWith("Windows");
            if (windows != method.equals("VSS")) {
                return Answer.fail(156, "snapshot method " + method + " does not apply to client " + PolicyServants.name(c));
            }
            out.add(PolicyServants.name(c) + ": snapshot method " + method + " validated");
        }
        return Answer.ok(out);
    }
}
