package stubs.master.hosts;

import static java.net.HttpURLConnection.HTTP_BAD_REQUEST;
import static java.net.HttpURLConnection.HTTP_NOT_FOUND;
import static java.net.HttpURLConnection.HTTP_NO_CONTENT;
import static java.net.HttpURLConnection.HTTP_OK;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.databind.JsonNode;

import Symantec.NetBackup.SL.ControlFacet;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;
import Symantec.NetBackup.SL.HPMgmt.*;
import Symantec.NetBackup.SL.InterDomainMgmt.DedupServerInfo;
import Symantec.NetBackup.SL.InterDomainMgmt.InterDomainManagerOperations;
import Symantec.NetBackup.SL.InterDomainMgmt.InterDomainQueryFacetOperations;
import Symantec.NetBackup.SL.InterDomainMgmt.ReplicationTargetInfo;
import Symantec.NetBackup.SL.InterDomainMgmt.STORAGE_SERVER_TYPE;
import Symantec.NetBackup.SL.InterDomainMgmt.SourceProperties;
import Symantec.NetBackup.SL.InterDomainMgmt.StorageServerInfo;
import Symantec.NetBackup.SL.InterDomainMgmt.TargetInfo;
import stubs.master.ServiceLayer;
import stubs.master.WebServices;
import stubs.master.WebServices.Request;
import stubs.master.WebServices.Response;
import vrts.common.server.VMangle;

/**
 * Part of the stand-in master server (not the product): the host-properties services. The service
 * layer's HP manager (FIM methods, SharePoint and Exchange credentials checked against the clients'
 * accounts, the trusted masters, resource limits) and inter-domain manager (the replication targets of
 * a trusted master), and the web services /cyvira/config/resource-limits and
 * /resource-limit-templates, all from {@link HostRecords} and the resource limits kept here.
 */
final class HostServices {

    /** One resource type of a workload: description, backup method and limit. */
    static final class Resource {
        final String description, backupMethod;
        int limit;

        Resource(String description, String backupMethod) {
            this.description = description;
            this.backupMethod = backupMethod;
        }
    }

    /** The key the console mangles SharePoint and Exchange passwords with. */
    private static final String MANGLE_KEY = "MANGLE_KEY_PLACEHOLDER";
    /** The key the console's SharePoint page mangles its passwords with (not the Exchange page's). */
    private static final String SPS_MANGLE_KEY = "<password-mangle-key>";
    private static final String LIMITS = "/cyvira/config/resource-limits";

    private final ServiceLayer sl;
    private final HostRecords records;
    /** Resource limits: workload id, its type name, its resources by type. */
    final Map<String, String> workloads = new LinkedHashMap<String, String>();
    final Map<String, Map<String, Resource>> limits = new LinkedHashMap<String, Map<String, Resource>>();
    private boolean factories;

    HostServices(ServiceLayer sl, HostRecords records) {
        this.sl = sl;
        this.records = records;
        workload("vmware", "VMware", "vCenter", "Concurrent backups of one vCenter server", "snapshotDatastore",
                "Concurrent snapshots of one datastore");
        workload("hyperv", "Hyper-V", "HyperVServer", "Concurrent backups of one Hyper-V server");
        sl.serve(HPManagerOperations.class, this);
        sl.serve(HPQueryFacetOperations.class, this);
        sl.serve(HPControlFacetOperations.class, this);
        // The console's HostSessionHelper.getHPManager asks for the FAT service manager first; its operations
        // belong to the devices area (an empty handler here only makes the manager exist).
        sl.serve(Symantec.NetBackup.SL.FATServiceMgmt.FATServiceManagerOperations.class, new Object());
        InterDomain interDomain = new InterDomain();
        sl.serve(InterDomainManagerOperations.class, interDomain);
        sl.serve(InterDomainQueryFacetOperations.class, interDomain);
    }

    private void workload(String id, String type, String... resources) {
        workloads.put(id, type);
        Map<String, Resource> r = new LinkedHashMap<String, Resource>();
        for (int i = 0; i < resources.length; i += 2) {
            r.put(resources[i], new Resource(resources[i + 1], "snapshot"));
        }
        limits.put(id, r);
    }

    void install(WebServices ws) {
        ws.handle("GET", LIMITS, r -> json(false));
        ws.handle("GET", "/cyvira/config/resource-limit-templates", r -> json(true));
        ws.handle("POST", LIMITS, this::post);
        ws.handle("PUT", LIMITS, this::post);
    }

    // ---- web services

    private synchronized Response json(boolean templates) {
        List<Object> data = new ArrayList<Object>();
        for (Map.Entry<String, Map<String, Resource>> w : limits.entrySet()) {
            List<Object> resources = new ArrayList<Object>();
            for (Map.Entry<String, Resource> e : w.getValue().entrySet()) {
                Map<String, Object> r = new LinkedHashMap<String, Object>();
                r.put("resourceType", e.getKey());
                if (templates) {
                    r.put("resourceDescription", e.getValue().description);
                    r.put("backupMethod", e.getValue().backupMethod);
                } else {
                    r.put("resourceLimit", e.getValue().limit);
                }
                resources.add(r);
            }
            data.add(Map.of("id", w.getKey(), "type", templates ? "resource-limit-templates" : "resource-limits",
                    "attributes", Map.of("workloadType", workloads.get(w.getKey()), "resources", resources)));
        }
        return Response.json(HTTP_OK, Map.of("data", data));
    }

    /** Sets the limits of the body (data[].id, attributes.resources[].resourceType/resourceLimit); all or none. */
    private synchronized Response post(Request req) {
        Map<Resource, Integer> changes = new LinkedHashMap<Resource, Integer>();
        try {
            for (JsonNode w : WebServices.JSON.readTree(req.body).path("data")) {
                Map<String, Resource> resources = limits.get(w.path("id").asText());
                if (resources == null) {
                    return Response.error(HTTP_NOT_FOUND, "Unknown workload " + w.path("id").asText());
                }
                for (JsonNode r : w.path("attributes").path("resources")) {
                    Resource res = resources.get(r.path("resourceType").asText());
                    if (res == null || !r.path("resourceLimit").canConvertToInt() || r.path("resourceLimit").asInt() < 0) {
                        return Response.error(HTTP_BAD_REQUEST, "Invalid resource limit " + r);
                    }
                    changes.put(res, r.path("resourceLimit").asInt());
                }
            }
        } catch (java.io.IOException e) {
            return Response.error(HTTP_BAD_REQUEST, "Invalid request body");
        }
        changes.forEach((res, limit) -> res.limit = limit);
        return new Response(HTTP_NO_CONTENT, "application/json", "");
    }

    // ---- HP manager and its facets

    public QueryableFacet aqueryFacet() {
        return sl.ref(HPQueryFacetOperations.class);
    }

    public ControlFacet acontrolFacet() {
        registerFactories();
        return sl.ref(HPControlFacetOperations.class);
    }

    private synchronized void registerFactories() {
        if (!factories) {
            factories = true;
            OracleApps.register((org.omg.CORBA_2_3.ORB) sl.getOrb(), NamedResourceHelper.id(), () -> new NamedResource() { });
        }
    }

    public String[] getAllTargetMasterServers() {
        synchronized (records) {
            return records.trustedMasters.keySet().toArray(new String[0]);
        }
    }

    /** One node a FIM choice list; each entity a choice (its ID, Display and Value, as the console reads them). */
    public FimNode[] getAllFimParamConfigInfos() {
        List<FimNode> nodes = new ArrayList<FimNode>();
        synchronized (records) {
            for (Map.Entry<String, List<String>> m : records.fimMethods.entrySet()) {
                FimNode n = new FimNode() { };
                n.headerName = m.getKey();
                n.defaultId = "";
                n.fimEntitySeq = new FimEntity[m.getValue().size()];
                for (int i = 0; i < n.fimEntitySeq.length; i++) {
                    String[] kv = m.getValue().get(i).split("=", 2);
                    n.fimEntitySeq[i] = new FimEntity() { };
                    n.fimEntitySeq[i].fimParamSeq = new FimParam[] { param("ID", kv[0]), param("Display", kv[1]), param("Value", kv[0]) };
                }
                nodes.add(n);
            }
        }
        return nodes.toArray(new FimNode[0]);
    }

    private static FimParam param(String key, String value) {
        FimParam p = new FimParam() { };
        p.key = key;
        p.value = value;
        return p;
    }

    private synchronized NamedResource[] resources(boolean withLimits) {
        List<NamedResource> out = new ArrayList<NamedResource>();
        for (Map.Entry<String, Map<String, Resource>> w : limits.entrySet()) {
            NamedResource n = new NamedResource() { };
            n.name = workloads.get(w.getKey());
            List<NamedResource> children = new ArrayList<NamedResource>();
            w.getValue().forEach((type, r) -> {
                NamedResource c = new NamedResource() { };
                c.name = type;
                c.limit = withLimits ? r.limit : 0;
                c.children = new NamedResource[0];
                children.add(c);
            });
            n.children = children.toArray(new NamedResource[0]);
            out.add(n);
        }
        return out.toArray(new NamedResource[0]);
    }

    public NamedResource[] getResources() {
        return resources(false);
    }

    public NamedResource[] getResourceLimits() {
        return resources(true);
    }

    public synchronized void setResourceLimits(NamedResource[] in) throws NBSLOpException {
        for (NamedResource n : in) {
            String id = workloads.entrySet().stream().filter(e -> e.getValue().equals(n.name)).map(Map.Entry::getKey)
                    .findFirst().orElse(null);
            for (NamedResource c : id == null ? new NamedResource[0] : n.children) {
                if (!limits.get(id).containsKey(c.name) || c.limit < 0) {
                    throw sl.failure(195, "Invalid resource limit " + n.name + "/" + c.name);
                }
            }
            if (id == null) {
                throw sl.failure(195, "Unknown workload " + n.name);
            }
        }
        for (NamedResource n : in) {
            String id = workloads.entrySet().stream().filter(e -> e.getValue().equals(n.name)).findFirst().get().getKey();
            for (NamedResource c : n.children) {
                limits.get(id).get(c.name).limit = c.limit;
            }
        }
    }

    public void validateSPSCredentials(String client, String master, String user, String password, String key,
            SPSCredentialsHolder out) {
        out.value = check(client, user, password, key, SPS_MANGLE_KEY);
    }

    public void validateExchangeCredentials(String client, String master, String user, String password, String key,
            SPSCredentialsHolder out) {
        out.value = check(client, user, password, key, MANGLE_KEY);
    }

    private SPSCredentials check(String client, String user, String password, String key, String mangleKey) {
        String[] a;
        synchronized (records) {
            a = records.farmAccounts.get(client.toLowerCase());
        }
        SPSCredentials c = new SPSCredentials() { };
        boolean ok = a != null && a[0].equalsIgnoreCase(user) && VMangle.mangle(mangleKey, key, a[1]).equals(password);
        c.status = ok ? 0 : 1;
        c.errorString = ok ? "" : "The credentials are not valid on " + client + ".";
        return c;
    }

    /** The inter-domain manager: what a trusted master offers as replication targets. */
    public final class InterDomain {
        public QueryableFacet aqueryFacet() {
            return sl.ref(InterDomainQueryFacetOperations.class);
        }

        /** A trusted master offers its deduplication storage server (named after it) as the target. */
        public ReplicationTargetInfo[] getReplicationTargetInfoFromTargetMaster(String target, STORAGE_SERVER_TYPE type)
                throws NBSLOpException {
            synchronized (records) {
                if (!records.trustedMasters.containsKey(target)) {
                    throw sl.failure(8000, target + " is not a trusted master server.");
                }
            }
            if (type != STORAGE_SERVER_TYPE.ST_MSDP) {
                return new ReplicationTargetInfo[0];
            }
            ReplicationTargetInfo t = new ReplicationTargetInfo() { };
            t.dedupServer = new DedupServerInfo() { };
            t.dedupServer.serverName = target;
            t.dedupServer.userName = "";
            t.dedupServer.port_ = 10082;
            t.stsInfo = new StorageServerInfo() { };
            t.stsInfo.storageServerName = target;
            t.stsInfo.storageServerType = "PureDisk";
            t.stsInfo.userName = "";
            t.stsInfo.volumeSeq = new String[] { "PureDiskVolume" };
            return new ReplicationTargetInfo[] { t };
        }

        public TargetInfo getImportSLPsForStuFromTargetMaster(String target, SourceProperties source) throws NBSLOpException {
            getReplicationTargetInfoFromTargetMaster(target, STORAGE_SERVER_TYPE.ST_MSDP);
            TargetInfo t = new TargetInfo() { };
            t.slpSeq = new String[0];
            return t;
        }
    }
}
