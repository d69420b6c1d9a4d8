/*
 * Serves a policy store over the service layer through four objects that install() registers: a
 * manager that hands out references to the query, modify and control facets, and on its first
 * request registers the ORB value factories once, behind the synchronized factories flag. Queries
 * read the store's lists and wrap them in an iterator whose first getNextPage returns every policy
 * and whose later calls return none, whatever page size is asked for. Changes that carry a
 * GenerationInfo go through policy(GenerationInfo), which refuses a nonzero generation that
 * differs from the record's; they then edit the store's record in place, and done() raises the
 * generation and writes the new name and number into the holder when one is given. deletePolicies
 * checks every entry before deleting any, so one stale or unknown name leaves all policies in
 * place.
 */
package stubs.master.policies;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.portable.ValueFactory;

import Symantec.NetBackup.SL.ControlFacet;
import Symantec.NetBackup.SL.ModifiableFacet;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;
import Symantec.NetBackup.SL.PolicyMgmt.CatalogDRInfo;
import Symantec.NetBackup.SL.PolicyMgmt.GenerationInfo;
import Symantec.NetBackup.SL.PolicyMgmt.GenerationInfoHolder;
import Symantec.NetBackup.SL.PolicyMgmt.GlobalAtts;
import Symantec.NetBackup.SL.PolicyMgmt.HWOSInfo;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyAttributeRules;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyAttributes;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyClientInfo;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyControlFacetOperations;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyInfo;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyInfoIterator;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyInfoIteratorOperations;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyManagerOperations;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyModifiableFacetOperations;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyQueryFacetOperations;
import Symantec.NetBackup.SL.PolicyMgmt.PolicySLPImpactInfo;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyTypeAttribute;
import Symantec.NetBackup.SL.PolicyMgmt.ScheduleInfo;
import Symantec.NetBackup.SL.PolicyMgmt.WizardAtts;
import stubs.master.ServiceLayer;

/**
 * Part of the stand-in master server (not the product): its service-layer policy manager. The query,
 * modify and control facets read and change the {@link PolicyStore} the policy commands use; a change
 * names the generation it was made against (or 0 for none) and answers the new one, and a stale
 * generation or an unknown policy is refused with the host's failure.
 */
final class PolicyServants {

    /** Status of a change made against an older generation of the policy. */
    static final int STALE = 229;
    /** Status of a policy that does not exist. */
    static final int NO_POLICY = 230;

    private final PolicyStore store;
    private final ServiceLayer sl;
    private boolean factories;
    /** The problem of an instance (host, instance name, id) added to a database policy of the type, or null: the applications' state. */
    Instances instances = (type, host, name, id) -> null;

    interface Instances {
        String problem(int policyType, String host, String name, String id);
    }

    PolicyServants(PolicyStore store, ServiceLayer sl) {
        this.store = store;
        this.sl = sl;
    }

    void install() {
        sl.serve(PolicyManagerOperations.class, new Manager());
        sl.serve(PolicyQueryFacetOperations.class, new Query());
        sl.serve(PolicyModifiableFacetOperations.class, new Modify());
        sl.serve(PolicyControlFacetOperations.class, new Control());
    }

    /** The policy of the name, or the host's failure. */
    private Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_1.PolicyInfo policy(String name) throws NBSLOpException {
        Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_1.PolicyInfo p = store.find(name);
        if (p == null) {
            throw sl.failure(NO_POLICY, "the specified policy does not exist in the configuration database");
        }
        return p;
    }

    /**
     * The policy of a change, refused when the change names another generation; generation 0 names
     * none (the console deletes a policy with generation 0) and is not checked.
     */
    private Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_1.PolicyInfo policy(GenerationInfo g) throws NBSLOpException {
        Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_1.PolicyInfo p = policy(g.name);
        if (g.generationNo != 0 && g.generationNo != p.attributes.generationNo) {
            throw sl.failure(STALE, "policy " + g.name + " was changed by another user (generation " + p.attributes.generationNo + ")");
        }
        return p;
    }

    private static void done(PolicyInfo p, GenerationInfoHolder out) {
        PolicyStore.changed(p);
        GenerationInfo g = new GenerationInfo() { };
        g.name = p.name;
        g.generationNo = p.attributes.generationNo;
        if (out != null) {
            out.value = g;
        }
    }

    /**
     * The stand-in's ORB reads the values the console sends (generations, attributes, clients, whole
     * policies) with these factories; they are registered once the manager is first asked for a facet.
     */
    private synchronized void registerFactories() {
        if (factories) {
            return;
        }
        factories = true;
        org.jacorb.orb.ORB orb = (org.jacorb.orb.ORB) sl.getOrb();
        register(orb, Symantec.NetBackup.SL.PolicyMgmt.GenerationInfoHelper.id(), () -> new GenerationInfo() { });
        register(orb, Symantec.NetBackup.SL.PolicyMgmt.CatalogDRInfoHelper.id(), () -> new CatalogDRInfo() { });
        register(orb, Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_1.PolicyAttributesHelper.id(),
                () -> new Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_1.PolicyAttributes() { });
        register(orb, Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfoHelper.id(),
                () -> new Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo() { });
        register(orb, Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_1.PolicyInfoHelper.id(), PolicyStore::newPolicy);
        register(orb, Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.ScheduleInfoHelper.id(),
                () -> new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.ScheduleInfo() { });
        register(orb, Symantec.NetBackup.SL.PolicyMgmt.SchedWindowInfoHelper.id(),
                () -> new Symantec.NetBackup.SL.PolicyMgmt.SchedWindowInfo() { });
        register(orb, Symantec.NetBackup.SL.PolicyMgmt.CopyInfoHelper.id(), () -> new Symantec.NetBackup.SL.PolicyMgmt.CopyInfo() { });
        register(orb, Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.CalendarScheduleHelper.id(),
                () -> new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.CalendarSchedule() { });
        register(orb, Symantec.NetBackup.SL.PolicyMgmt.SecondarySnapshotMethodHelper.id(),
                () -> new Symantec.NetBackup.SL.PolicyMgmt.SecondarySnapshotMethod() { });
    }

    private static void register(org.jacorb.orb.ORB orb, String id, java.util.function.Supplier<Serializable> make) {
        ValueFactory f = in -> ((org.omg.CORBA_2_3.portable.InputStream) in).read_value(make.get());
        orb.register_value_factory(id, f);
    }

    /** The manager: its facets. */
    public final class Manager {
        public QueryableFacet aqueryFacet() {
            registerFactories();
            return sl.ref(PolicyQueryFacetOperations.class);
        }

        public ModifiableFacet amodifyFacet() {
            registerFactories();
            return sl.ref(PolicyModifiableFacetOperations.class);
        }

        public ControlFacet acontrolFacet() {
            registerFactories();
            return sl.ref(PolicyControlFacetOperations.class);
        }
    }

    private PolicyInfoIterator iterator(List<? extends PolicyInfo> list, IntHolder count) {
        count.value = list.size();
        PolicyInfo[] all = list.toArray(new PolicyInfo[0]);
        return sl.object(PolicyInfoIteratorOperations.class, new Object() {
            private boolean sent;

            public PolicyInfo[] getNextPage() {
                PolicyInfo[] page = sent ? new PolicyInfo[0] : all;
                sent = true;
                return page;
            }

            public void release() {
            }
        });
    }

    /** The query facet. */
    public final class Query {
        public PolicyInfoIterator getAllPoliciesEx(int pageSize, int exclude, IntHolder count) {
            return iterator(store.list(), count);
        }

        public PolicyInfoIterator getAllPolicies(int pageSize, IntHolder count) {
            return iterator(store.list(), count);
        }

        public PolicyInfoIterator getPolicyListSince(long since, IntHolder count) {
            List<PolicyInfo> l = new ArrayList<PolicyInfo>();
            for (PolicyInfo p : store.list()) {
                if (p.lastUpdateTime >= since) {
                    l.add(p);
                }
            }
            return iterator(l, count);
        }

        public PolicyInfoIterator getInternalPolicyListSince(long since, IntHolder count) {
            List<PolicyInfo> l = new ArrayList<PolicyInfo>();
            for (PolicyInfo p : store.list(true)) {
                if (p.lastUpdateTime >= since) {
                    l.add(p);
                }
            }
            return iterator(l, count);
        }

        public PolicyInfo getPolicyInfo(String name) throws NBSLOpException {
            return policy(name);
        }

        public Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo[] getClients(String name) throws NBSLOpException {
            PolicyClientInfo[] c = policy(name).clients;
            return Arrays.copyOf(c, c.length, Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo[].class);
        }

        public PolicyInfo[] getAllPolicyTemplates() {
            return store.templates.toArray(new PolicyInfo[0]);
        }

        public CatalogDRInfo getCatalogDRInfo(String name) throws NBSLOpException {
            return policy(name).catalogDR;
        }

        public HWOSInfo[] getHWOSList() {
            String[][] pairs = { { "Linux", "RedHat" }, { "Linux", "SuSE" }, { "Solaris", "Solaris11" },
                { "Windows-x64", "Windows2016" }, { "Windows-x64", "Windows2019" } };
            HWOSInfo[] l = new HWOSInfo[pairs.length];
            for (int i = 0; i < pairs.length; i++) {
                l[i] = new HWOSInfo() { };
                l[i].hardware = pairs[i][0];
                l[i].operatingSystem = pairs[i][1];
            }
            return l;
        }

        /** The rules of the policy types (Standard, MS-Windows, NBU-Catalog, Deployment); every licensed global feature reports off. */
        public PolicyAttributeRules getAllGlobalPolicyAttributeRules() {
            PolicyAttributeRules r = PolicyStore.blank(new PolicyAttributeRules() { });
            r.globalRules = PolicyStore.blank(new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.GlobalAtts() { });
            // The most simultaneous backup copies (a count, not a licence; bpplvalid's MSC says the same).
            r.globalRules.max_simultaneous_copies = 4;
            r.globalRules.wizAtts = new WizardAtts() { };
            r.policyTypeRules = new PolicyTypeAttribute[] { typeRule(0), typeRule(13), typeRule(35), typeRule(46) };
            return r;
        }

        public long getServerDate() {
            return System.currentTimeMillis() / 1000L;
        }

        /** The policy as sent: the stand-in has nothing to correct. */
        public PolicyInfo correctClassAndSched(PolicyInfo p) {
            return p;
        }
    }

    private static PolicyTypeAttribute typeRule(int type) {
        PolicyTypeAttribute t = PolicyStore.blank(new PolicyTypeAttribute() { });
        t.policyType = String.valueOf(type);
        return t;
    }

    /** The modify facet. */
    public final class Modify {
        public void modifyAttributes(String name, PolicyAttributes attributes) throws NBSLOpException {
            modifyAttributesWithSLPValidation(name, attributes, false);
        }

        public void modifyAttributesWithSLPValidation(String name, PolicyAttributes attributes, boolean validate) throws NBSLOpException {
            PolicyInfo p = policy(name);
            String id = p.attributes.classID;
            int generation = p.attributes.generationNo;
            p.attributes = PolicyStore.copyOf(attributes, new Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_1.PolicyAttributes() { });
            p.attributes.classID = id;
            p.attributes.generationNo = generation;
            PolicyStore.changed(p);
        }

        public void addFiles(GenerationInfo g, String[] files, GenerationInfoHolder out) throws NBSLOpException {
            PolicyInfo p = policy(g);
            p.fileList = union(p.fileList, files);
            done(p, out);
        }

        public void deleteFiles(GenerationInfo g, String[] files, GenerationInfoHolder out) throws NBSLOpException {
            PolicyInfo p = policy(g);
            p.fileList = minus(p.fileList, files);
            done(p, out);
        }

        public void addExcludeFiles(GenerationInfo g, String[] files, GenerationInfoHolder out) throws NBSLOpException {
            Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_1.PolicyInfo p = policy(g);
            p.excludeFileList = union(p.excludeFileList, files);
            done(p, out);
        }

        public void deleteExcludeFiles(GenerationInfo g, String[] files, GenerationInfoHolder out) throws NBSLOpException {
            Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_1.PolicyInfo p = policy(g);
            p.excludeFileList = minus(p.excludeFileList, files);
            done(p, out);
        }

        public void addClients(GenerationInfo g, Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo[] clients,
                GenerationInfoHolder out) throws NBSLOpException {
            PolicyInfo p = policy(g);
            for (Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo c : clients) {
                if (indexOf(p, c.newHostname) >= 0) {
                    throw sl.failure(PolicyCommands.EXISTS, "client " + c.newHostname + " already exists in policy " + p.name);
                }
                Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo added = PolicyStore.client(c.newHostname, c.hardware, c.operatingSystem);
                if (((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes) p.attributes).clientListType == 1) {
                    String problem = instances.problem(p.attributes.clientType, c.newHostname, c.hardware, c.id);
                    if (problem != null) {
                        throw sl.failure(PolicyCommands.NO_CLIENT, problem);
                    }
                    added.id = c.id;
                    added.clientInfoType = c.clientInfoType;
                }
                p.clients = PolicyStore.plus(p.clients, added);
            }
            done(p, out);
        }

        public void modifyClients(GenerationInfo g, Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo[] clients,
                GenerationInfoHolder out) throws NBSLOpException {
            PolicyInfo p = policy(g);
            for (Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo c : clients) {
                int i = indexOf(p, c.newHostname);
                if (i < 0) {
                    throw sl.failure(PolicyCommands.NO_CLIENT, "client " + c.newHostname + " is not in policy " + p.name);
                }
                p.clients[i] = PolicyStore.client(c.newHostname, c.hardware, c.operatingSystem);
            }
            done(p, out);
        }

        public void deleteClients(GenerationInfo g, String[] names, GenerationInfoHolder out) throws NBSLOpException {
            PolicyInfo p = policy(g);
            List<PolicyClientInfo> kept = new ArrayList<PolicyClientInfo>();
            for (PolicyClientInfo c : p.clients) {
                if (!Arrays.asList(names).contains(name(c))) {
                    kept.add(c);
                }
            }
            p.clients = kept.toArray(new PolicyClientInfo[0]);
            done(p, out);
        }

        public void deleteSchedules(GenerationInfo g, String[] names, GenerationInfoHolder out) throws NBSLOpException {
            PolicyInfo p = policy(g);
            List<ScheduleInfo> kept = new ArrayList<ScheduleInfo>();
            for (ScheduleInfo s : p.schedules) {
                if (!Arrays.asList(names).contains(s.name)) {
                    kept.add(s);
                }
            }
            p.schedules = kept.toArray(new ScheduleInfo[0]);
            done(p, out);
        }

        /** Copies a policy: the new name first, then the source. */
        public void copyPolicy(String name, String source) throws NBSLOpException {
            policy(source);
            if (store.copy(source, name) == null) {
                throw sl.failure(PolicyCommands.EXISTS, "policy " + name + " already exists");
            }
        }

        public void deletePolicies(GenerationInfo[] list) throws NBSLOpException {
            for (GenerationInfo g : list) {
                policy(g);
            }
            for (GenerationInfo g : list) {
                store.delete(g.name);
            }
        }

        public void modifyCatalogDRInfo(GenerationInfo g, CatalogDRInfo dr, GenerationInfoHolder out) throws NBSLOpException {
            PolicyInfo p = policy(g);
            p.catalogDR = PolicyStore.copyOf(dr, new CatalogDRInfo() { });
            done(p, out);
        }
    }

    /** The control facet. */
    public final class Control {
        public void activate(String[] names) throws NBSLOpException {
            setActive(names, true);
        }

        public void deactivate(String[] names) throws NBSLOpException {
            setActive(names, false);
        }

        private void setActive(String[] names, boolean active) throws NBSLOpException {
            for (String n : names) {
                PolicyInfo p = policy(n);
                p.attributes.active = active;
                PolicyStore.changed(p);
            }
        }

        /**
         * Catalog DR settings need a path and the policies they name must exist; the catalog policy
         * itself may be one the catalog backup wizard has not made yet.
         */
        public void validateCatalogDRInfo(String name, CatalogDRInfo dr) throws NBSLOpException {
            String problem = PolicyCommands.checkCatalogDR(store, dr.path, dr.classNames);
            if (problem != null) {
                throw sl.failure(PolicyCommands.BAD_VALUE, problem);
            }
        }

        /** No storage lifecycle policy exists on the stand-in, so no schedule conflicts with one. */
        public PolicySLPImpactInfo[] checkConsistencyWithOnePolicy(PolicyInfo p) {
            return new PolicySLPImpactInfo[0];
        }

        public void validateFastBackupResidence(PolicyInfo p) {
        }

        public boolean residenceSupportFastBackup(String storageUnit) {
            return false;
        }
    }

    static String name(PolicyClientInfo c) {
        return ((Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo) c).newHostname;
    }

    static int indexOf(PolicyInfo p, String client) {
        for (int i = 0; i < p.clients.length; i++) {
            if (name(p.clients[i]).equalsIgnoreCase(client)) {
                return i;
            }
        }
        return -1;
    }

    static String[] union(String[] list, String[] more) {
        List<String> l = new ArrayList<String>(Arrays.asList(list));
        for (String s : more) {
            if (!l.contains(s)) {
                l.add(s);
            }
        }
        return l.toArray(new String[0]);
    }

    static String[] minus(String[] list, String[] less) {
        List<String> l = new ArrayList<String>(Arrays.asList(list));
        l.removeAll(Arrays.asList(less));
        return l.toArray(new String[0]);
    }
}
