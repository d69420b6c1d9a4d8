/*
 * Policies and data classifications live only in this object's maps and are lost with it, unlike
 * the product, which keeps storage lifecycle policies in its configuration database.
 */
package stubs.master.storage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import Symantec.NetBackup.SL.ControlFacet;
import Symantec.NetBackup.SL.ModifiableFacet;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;
import Symantec.NetBackup.SL.StorageServiceMgmt.DataClassificationInfo;
import Symantec.NetBackup.SL.StorageServiceMgmt.SLPValidationInfo;
import Symantec.NetBackup.SL.StorageServiceMgmt.SSPolicyImpactInfo;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceControlFacetOperations;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceDestTreeNode;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceInfoTreeNode;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceModifiableFacetOperations;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceQueryFacetOperations;
import Symantec.NetBackup.SL.InterDomainMgmt.InterDomainManagerOperations;
import Symantec.NetBackup.SL.InterDomainMgmt.InterDomainQueryFacetOperations;
import Symantec.NetBackup.SL.InterDomainMgmt.SourceProperties;
import Symantec.NetBackup.SL.InterDomainMgmt.TargetInfo;
import stubs.master.ServiceLayer;

/**
 * Part of the stand-in master server (not the product): the storage lifecycle policies (storage services)
 * and data classifications it keeps, answered through the service layer's StorageServiceManager and its
 * query, modifiable and control facets. A policy keeps the tree the console sends; a change makes a new
 * version; saving with the current version (suspend, activate) refuses a policy changed since it was
 * read; validation names each destination whose storage unit or group is unknown. As a target master
 * (InterDomainManager) it names its policies that import replicated images.
 */
public final class LifecyclePolicies {

    /** Lifecycle policies by name. */
    public final Map<String, StorageServiceInfoTreeNode> policies = new LinkedHashMap<String, StorageServiceInfoTreeNode>();

    public final List<DataClassificationInfo> classifications = new ArrayList<DataClassificationInfo>();

    private final ServiceLayer sl;
    private final StorageUnits units;
    private final stubs.master.MasterServerStandIn master;
    private boolean factories;

    LifecyclePolicies(stubs.master.MasterServerStandIn master, StorageUnits units) {
        this.master = master;
        this.sl = master.getServiceLayer();
        this.units = units;
        String[] names = { "Platinum", "Gold", "Silver", "Bronze" };
        for (int i = 0; i < names.length; i++) {
            DataClassificationInfo d = new DataClassificationInfo() { };
            d.dataClassificiationName = names[i];
            d.description = names[i] + " data";
            d.id = "dc" + (i + 1);
            d.rank = i + 1;
            classifications.add(d);
        }
        for (Class<?> c : new Class<?>[] { Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceManagerOperations.class,
                StorageServiceQueryFacetOperations.class, StorageServiceModifiableFacetOperations.class,
                StorageServiceControlFacetOperations.class, InterDomainManagerOperations.class,
                InterDomainQueryFacetOperations.class }) {
            sl.serve(c, c == InterDomainManagerOperations.class ? new InterDomain() : this);
        }
    }

    /** The valuetypes the console sends are read with these factories, registered once a facet is asked for. */
    private synchronized void registerFactories() {
        if (factories) {
            return;
        }
        factories = true;
        register(Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceInfoTreeNodeHelper.id(),
                () -> new Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceInfoTreeNode() { });
        register(Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceDestTreeNodeHelper.id(),
                () -> new Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceDestTreeNode() { });
        register(Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceInfoTreeNodeHelper.id(),
                () -> new Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceInfoTreeNode() { });
        register(Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceDestTreeNodeHelper.id(),
                () -> new Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceDestTreeNode() { });
        register(Symantec.NetBackup.SL.StorageServiceMgmt.DataClassificationInfoHelper.id(),
                () -> new DataClassificationInfo() { });
        register(Symantec.NetBackup.SL.InterDomainMgmt.SourcePropertiesHelper.id(), () -> new SourceProperties() { });
    }

    private void register(String id, Supplier<Serializable> make) {
        ((org.omg.CORBA_2_3.ORB) sl.getOrb()).register_value_factory(id,
                in -> ((org.omg.CORBA_2_3.portable.InputStream) in).read_value(make.get()));
    }

    public QueryableFacet aqueryFacet() {
        registerFactories();
        return sl.ref(StorageServiceQueryFacetOperations.class);
    }

    /** The inter-domain manager's query facet (a different interface with the same getter name). */
    private final class InterDomain {
        public QueryableFacet aqueryFacet() {
            registerFactories();
            return sl.ref(InterDomainQueryFacetOperations.class);
        }
    }

    /**
     * The lifecycle policies of a target master that import what a source unit replicates: this master's
     * policies whose first operation is an import (usage 4) of the same data classification.
     */
    public synchronized TargetInfo getImportSLPsForStuFromTargetMaster(String target, SourceProperties source)
            throws NBSLOpException {
        // Only this master's own name is accepted as the target here, while the product's
        // inter-domain call reaches a separate target master server over the network.
        if (!master.isOwnName(target)) {
            throw sl.failure(1, "cannot connect to target master server " + target);
        }
        List<String> names = new ArrayList<String>();
        for (StorageServiceInfoTreeNode n : policies.values()) {
            if (n.rootLevelDestinations.length > 0 && n.rootLevelDestinations[0].usageType == 4
                    && n.dataClassification.equals(source.dataClassification)) {
                names.add(n.storageServiceName);
            }
        }
        TargetInfo info = new TargetInfo() { };
        info.slpSeq = names.toArray(new String[0]);
        return info;
    }

    public ModifiableFacet amodifyFacet() {
        registerFactories();
        return sl.ref(StorageServiceModifiableFacetOperations.class);
    }

    public ControlFacet acontrolFacet() {
        registerFactories();
        return sl.ref(StorageServiceControlFacetOperations.class);
    }

    public synchronized StorageServiceInfoTreeNode[] getStorageServiceInfos() {
        return policies.values().toArray(new StorageServiceInfoTreeNode[0]);
    }

    public synchronized DataClassificationInfo[] getDataClassificationInfos() {
        return classifications.toArray(new DataClassificationInfo[0]);
    }

    private static int version(StorageServiceInfoTreeNode n) {
        return n instanceof Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceInfoTreeNode
                ? ((Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceInfoTreeNode) n).versionNumber : 0;
    }

    private static void setVersion(StorageServiceInfoTreeNode n, int version) {
        if (n instanceof Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceInfoTreeNode) {
            ((Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceInfoTreeNode) n).versionNumber = version;
        }
    }

    public synchronized void createStorageServices(StorageServiceInfoTreeNode n) throws NBSLOpException {
        if (policies.containsKey(n.storageServiceName)) {
            throw sl.failure(1, "storage lifecycle policy " + n.storageServiceName + " already exists");
        }
        SLPValidationInfo[] errors = validateSLP(n);
        if (errors.length > 0) {
            throw sl.failure(errors[0].errorCode, errors[0].errorString);
        }
        setVersion(n, 1);
        policies.put(n.storageServiceName, n);
    }

    public synchronized void updateStorageService(StorageServiceInfoTreeNode n) throws NBSLOpException {
        StorageServiceInfoTreeNode old = existing(n.storageServiceName);
        SLPValidationInfo[] errors = validateSLP(n);
        if (errors.length > 0) {
            throw sl.failure(errors[0].errorCode, errors[0].errorString);
        }
        setVersion(n, version(old) + 1);
        policies.put(n.storageServiceName, n);
    }

    /** Saves without a new version (suspend, activate): refused when the policy changed since it was read. */
    public synchronized void saveStorageServiceWithCurrentVersion(StorageServiceInfoTreeNode n) throws NBSLOpException {
        StorageServiceInfoTreeNode old = existing(n.storageServiceName);
        if (version(n) != version(old)) {
            throw sl.failure(1, "storage lifecycle policy " + n.storageServiceName + " was changed since version "
                    + version(n) + "; refresh and try again");
        }
        policies.put(n.storageServiceName, n);
    }

    public synchronized void deleteStorageServices(String[] names) throws NBSLOpException {
        for (String name : names) {
            existing(name);
        }
        for (String name : names) {
            policies.remove(name);
        }
    }

    private StorageServiceInfoTreeNode existing(String name) throws NBSLOpException {
        StorageServiceInfoTreeNode n = policies.get(name);
        if (n == null) {
            throw sl.failure(1, "storage lifecycle policy " + name + " does not exist");
        }
        return n;
    }

    /** No policy here names a lifecycle policy that a change would break. */
    public SSPolicyImpactInfo[] checkConsistencyWithPolicies(StorageServiceInfoTreeNode n) {
        return new SSPolicyImpactInfo[0];
    }

    /** One error for a policy without destinations and for each destination on an unknown unit or group. */
    public SLPValidationInfo[] validateSLP(StorageServiceInfoTreeNode n) {
        List<SLPValidationInfo> errors = new ArrayList<SLPValidationInfo>();
        if (n.rootLevelDestinations == null || n.rootLevelDestinations.length == 0) {
            errors.add(error(1, "the storage lifecycle policy has no operation", 0));
        } else {
            check(n.rootLevelDestinations, errors, new int[] { 0 });
        }
        return errors.toArray(new SLPValidationInfo[0]);
    }

    private void check(StorageServiceDestTreeNode[] nodes, List<SLPValidationInfo> errors, int[] index) {
        for (StorageServiceDestTreeNode d : nodes) {
            index[0]++;
            synchronized (units) {
                if (!d.residence.isEmpty() && !d.residence.equals("__ANY__") && !units.units.containsKey(d.residence)
                        && !units.groups.containsKey(d.residence)) {
                    errors.add(error(219, "the storage unit " + d.residence + " of operation " + index[0]
                            + " does not exist", index[0]));
                }
            }
            if (d.children != null) {
                check(d.children, errors, index);
            }
        }
    }

    private static SLPValidationInfo error(int code, String text, int index) {
        SLPValidationInfo v = new SLPValidationInfo() { };
        v.errorCode = code;
        v.errorString = text;
        v.slpIndex = index;
        return v;
    }
}
