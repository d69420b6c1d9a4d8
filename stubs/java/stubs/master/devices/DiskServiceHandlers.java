/*
 * Answers the service layer's disk service manager and its query, modify and control facets from
 * one in-memory DiskPools record set, which the constructor creates and also stores in
 * devices.disks so that other device handlers work on the same state. One instance is served under
 * all four interfaces, and each facet getter first registers, once, the ORB value factories for
 * the disk group, storage server, property, disk volume and config item values that arrive from
 * the console. Nearly every read or change holds the DiskPools lock; storage servers and pools are
 * found by name, case-insensitively, through helpers that throw service-layer failures with a
 * numeric code when a name is unknown. Results are rebuilt on each call by the toDL converters; a
 * pool's total, used and free sizes are summed from the volumes it holds, found on its storage
 * servers.
 */
package stubs.master.devices;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import Symantec.NetBackup.DL.DiskService.DataMover;
import Symantec.NetBackup.DL.DiskService.DbMode;
import Symantec.NetBackup.DL.DiskService.DiskGroup;
import Symantec.NetBackup.DL.DiskService.DiskGroupInfo;
import Symantec.NetBackup.DL.DiskService.DiskVolume;
import Symantec.NetBackup.DL.DiskService.Property;
import Symantec.NetBackup.DL.DiskService.StorageServer;
import Symantec.NetBackup.DL.DiskService.StorageServerConfigItem;
import Symantec.NetBackup.DL.DiskService.StorageServerInfo;
import Symantec.NetBackup.SL.ControlFacet;
import Symantec.NetBackup.SL.ModifiableFacet;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskArrayCredentialInfo;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskArrayTypeInfo;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskServiceControlFacetOperations;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskServiceManagerOperations;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskServiceModifiableFacetOperations;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskServiceQueryFacetOperations;
import Symantec.NetBackup.SL.DiskServiceMgmt.STSCredentialInfo;
import Symantec.NetBackup.SL.DiskServiceMgmt.StorageServerMcInfo;
import Symantec.NetBackup.TL.Framework.ExpansionAttribute;
import stubs.master.MasterServerStandIn;
import stubs.master.ServiceLayer;

/**
 * Part of the stand-in master server (not the product): the service layer's disk service manager
 * (DiskServiceManager and its query, modify and control facets; behind the disk pool and storage
 * server licence checks in the console) from the disk state: storage servers and their credentials
 * and volumes, disk pools (create from storage servers' volumes, change, inventory, delete, up and
 * down) and disk array host credentials with the array types.
 */
final class DiskServiceHandlers {

    private static final int UP = 2;
    private static final int DOWN = 3;

    private final Devices devices;
    private final DiskPools disks;
    private final ServiceLayer sl;
    private final String master;
    private boolean factories;

    DiskServiceHandlers(Devices devices, MasterServerStandIn master) {
        this.master = master.getMasterName();
        this.devices = devices;
        this.disks = devices.disks = new DiskPools(this.master);
        this.sl = master.getServiceLayer();
    }

    void install() {
        sl.serve(DiskServiceManagerOperations.class, this);
        sl.serve(DiskServiceQueryFacetOperations.class, this);
        sl.serve(DiskServiceModifiableFacetOperations.class, this);
        sl.serve(DiskServiceControlFacetOperations.class, this);
    }

    public QueryableFacet aqueryFacet() {
        registerFactories();
        return sl.ref(DiskServiceQueryFacetOperations.class);
    }

    public ModifiableFacet amodifyFacet() {
        registerFactories();
        return sl.ref(DiskServiceModifiableFacetOperations.class);
    }

    public ControlFacet acontrolFacet() {
        registerFactories();
        return sl.ref(DiskServiceControlFacetOperations.class);
    }

    /** The disk groups, storage servers and properties the console sends are read with these factories. */
    private synchronized void registerFactories() {
        if (factories) {
            return;
        }
        factories = true;
        org.omg.CORBA_2_3.ORB orb = (org.omg.CORBA_2_3.ORB) sl.getOrb();
        register(orb, Symantec.NetBackup.DL.DiskService.DiskGroupHelper.id(), () -> new DiskGroup() { });
        register(orb, Symantec.NetBackup.DL.DiskService.StorageServerHelper.id(), () -> new StorageServer() { });
        register(orb, Symantec.NetBackup.DL.DiskService.PropertyHelper.id(), () -> new Property() { });
        register(orb, Symantec.NetBackup.DL.DiskService.DiskVolumeHelper.id(), () -> new DiskVolume() { });
        register(orb, Symantec.NetBackup.DL.DiskService.StorageServerConfigItemHelper.id(), () -> new StorageServerConfigItem() { });
    }

    private static void register(org.omg.CORBA_2_3.ORB orb, String id, Supplier<Serializable> make) {
        orb.register_value_factory(id, in -> ((org.omg.CORBA_2_3.portable.InputStream) in).read_value(make.get()));
    }

    // ---- storage servers

    public StorageServerInfo[] getOpenStorageServersList() {
        List<StorageServerInfo> out = new ArrayList<StorageServerInfo>();
        synchronized (disks) {
            for (DiskPools.StorageServer s : disks.storageServers) {
                StorageServerInfo i = new StorageServerInfo() { };
                i.name = s.name;
                i.host = toDL(s);
                i.datamovers = movers(s.mediaServers);
                out.add(i);
            }
        }
        return out.toArray(new StorageServerInfo[0]);
    }

    public StorageServer createStorageServer(StorageServer in) throws NBSLOpException {
        synchronized (disks) {
            if (disks.storageServer(in.name) != null) {
                throw sl.failure(2001, "storage server already exists: " + in.name);
            }
            String mediaServer = value(in.properties, "DSM::mediaServer");
            if (mediaServer.isEmpty()) {
                throw sl.failure(2000, "no media server for storage server " + in.name);
            }
            DiskPools.StorageServer s = new DiskPools.StorageServer();
            s.name = in.name;
            s.stsType = in.servertype;
            s.type = in.type;
            s.mediaServers.add(mediaServer);
            disks.storageServers.add(s);
            return toDL(s);
        }
    }

    public void removeStorageServer(StorageServer in) throws NBSLOpException {
        synchronized (disks) {
            DiskPools.StorageServer s = storageServer(in.name);
            for (DiskPools.Pool p : disks.pools) {
                if (p.storageServers.contains(s.name)) {
                    throw sl.failure(2074, "storage server " + s.name + " is used by disk pool " + p.name);
                }
            }
            disks.storageServers.remove(s);
        }
    }

    public void updateStorageServer(StorageServer in) throws NBSLOpException {
        storageServer(in.name);
    }

    public void addSTSCredential(StorageServer sts, String user, String password, String key, String mediaServer)
            throws NBSLOpException {
        synchronized (disks) {
            DiskPools.StorageServer s = storageServer(sts.name);
            if (credential(s, mediaServer) != null) {
                throw sl.failure(2001, "credentials already exist for " + mediaServer);
            }
            s.credentials.add(new String[] { mediaServer, user });
            if (!s.mediaServers.contains(mediaServer)) {
                s.mediaServers.add(mediaServer);
            }
        }
    }

    public void updateSTSCredential(StorageServer sts, String user, String password, String key, String mediaServer)
            throws NBSLOpException {
        synchronized (disks) {
            String[] c = credential(storageServer(sts.name), mediaServer);
            if (c == null) {
                throw sl.failure(2000, "no credentials for " + mediaServer);
            }
            c[1] = user;
        }
    }

    public void removeSTSCredential(StorageServer sts, String user, String mediaServer) throws NBSLOpException {
        synchronized (disks) {
            DiskPools.StorageServer s = storageServer(sts.name);
            String[] c = credential(s, mediaServer);
            if (c == null) {
                throw sl.failure(2000, "no credentials for " + mediaServer);
            }
            s.credentials.remove(c);
        }
    }

    public STSCredentialInfo[] getSTSCredential(StorageServer sts) throws NBSLOpException {
        List<STSCredentialInfo> out = new ArrayList<STSCredentialInfo>();
        synchronized (disks) {
            for (String[] c : storageServer(sts.name).credentials) {
                STSCredentialInfo i = new STSCredentialInfo() { };
                i.mediaServer = c[0];
                i.userId = c[1];
                i.encryptedPassword = "";
                i.passwordKey = "";
                out.add(i);
            }
        }
        return out.toArray(new STSCredentialInfo[0]);
    }

    public StorageServerConfigItem[] getStorageServerConfig(StorageServer sts) throws NBSLOpException {
        synchronized (disks) {
            return items(storageServer(sts.name).config);
        }
    }

    public StorageServerConfigItem[] setStorageServerConfig(StorageServer sts, StorageServerConfigItem[] in)
            throws NBSLOpException {
        synchronized (disks) {
            DiskPools.StorageServer s = storageServer(sts.name);
            for (StorageServerConfigItem i : in) {
                s.config.put(i.name, i.value);
            }
            return items(s.config);
        }
    }

    public StorageServerConfigItem[] getReplicationTopology(StorageServer sts, String mediaServer) throws NBSLOpException {
        synchronized (disks) {
            return items(storageServer(sts.name).replication);
        }
    }

    /** Replaces the storage server's replication targets; a target must be another known storage server. */
    public StorageServerConfigItem[] updateReplicationTopology(StorageServer sts, StorageServerConfigItem[] in)
            throws NBSLOpException {
        synchronized (disks) {
            DiskPools.StorageServer s = storageServer(sts.name);
            for (StorageServerConfigItem i : in) {
                if (i.name.equalsIgnoreCase(s.name) || disks.storageServer(i.name) == null) {
                    throw sl.failure(2000, "not a replication target of " + s.name + ": " + i.name);
                }
            }
            s.replication.clear();
            for (StorageServerConfigItem i : in) {
                s.replication.put(i.name, i.value);
            }
            return items(s.replication);
        }
    }

    private static StorageServerConfigItem[] items(java.util.Map<String, String> map) {
        List<StorageServerConfigItem> out = new ArrayList<StorageServerConfigItem>();
        for (java.util.Map.Entry<String, String> e : map.entrySet()) {
            StorageServerConfigItem i = new StorageServerConfigItem() { };
            i.name = e.getKey();
            i.value = e.getValue();
            i.properties = new Property[0];
            i.expansion = new ExpansionAttribute[0];
            out.add(i);
        }
        return out.toArray(new StorageServerConfigItem[0]);
    }

    // ---- disk volumes and pools

    public DiskVolume[] getDiskVolumeListBySTServers(StorageServer[] servers) throws NBSLOpException {
        List<DiskVolume> out = new ArrayList<DiskVolume>();
        synchronized (disks) {
            for (StorageServer in : servers) {
                DiskPools.StorageServer s = storageServer(in.name);
                for (DiskPools.Volume v : s.volumes) {
                    if (disks.poolOf(s.name, v.name) == null) {
                        out.add(toDL(v));
                    }
                }
            }
        }
        return out.toArray(new DiskVolume[0]);
    }

    public DiskVolume[] getDiskVolumeList(StorageServer server) throws NBSLOpException {
        return getDiskVolumeListBySTServers(new StorageServer[] { server });
    }

    public DiskGroupInfo[] getAllNBDiskGroupInfoList() {
        List<DiskGroupInfo> out = new ArrayList<DiskGroupInfo>();
        synchronized (disks) {
            for (DiskPools.Pool p : disks.pools) {
                out.add(toDL(p));
            }
        }
        return out.toArray(new DiskGroupInfo[0]);
    }

    public DiskGroupInfo getNBDiskGroupInfo(DiskGroup dg) throws NBSLOpException {
        synchronized (disks) {
            return toDL(pool(dg.name));
        }
    }

    public DiskGroupInfo getSANDiskGroupInfo(DiskGroup dg) throws NBSLOpException {
        return getNBDiskGroupInfo(dg);
    }

    /** The pool with, as its hosts, every storage server of its type (those the change dialog offers). */
    public DiskGroupInfo getPotentialDiskGroupInfo(DiskGroup dg) throws NBSLOpException {
        synchronized (disks) {
            DiskPools.Pool p = pool(dg.name);
            DiskGroupInfo i = toDL(p);
            List<StorageServer> hosts = new ArrayList<StorageServer>();
            for (DiskPools.StorageServer s : disks.storageServers) {
                if (s.stsType.equals(p.stsType)) {
                    hosts.add(toDL(s));
                }
            }
            i.hosts = hosts.toArray(new StorageServer[0]);
            return i;
        }
    }

    public void addStorageServer(DiskGroup dg, StorageServer sts) throws NBSLOpException {
        synchronized (disks) {
            DiskPools.Pool p = pool(dg.name);
            DiskPools.StorageServer s = storageServer(sts.name);
            if (!s.stsType.equals(p.stsType) || p.storageServers.contains(s.name)) {
                throw sl.failure(2000, "storage server " + s.name + " cannot join disk pool " + p.name);
            }
            p.storageServers.add(s.name);
        }
    }

    public void deleteStorageServer(DiskGroup dg, StorageServer sts) throws NBSLOpException {
        synchronized (disks) {
            DiskPools.Pool p = pool(dg.name);
            if (p.storageServers.size() == 1 || !p.storageServers.remove(sts.name)) {
                throw sl.failure(2000, "storage server " + sts.name + " cannot leave disk pool " + p.name);
            }
        }
    }

    public void addDiskVolumes(DiskGroup dg, DiskVolume[] volumes) throws NBSLOpException {
        synchronized (disks) {
            DiskPools.Pool p = pool(dg.name);
            for (DiskVolume v : volumes) {
                if (volume(p, v.name) == null || p.volumes.contains(v.name)) {
                    throw sl.failure(2000, "disk volume " + v.name + " cannot join disk pool " + p.name);
                }
            }
            for (DiskVolume v : volumes) {
                p.volumes.add(v.name);
            }
        }
    }

    public DiskGroupInfo createDiskGroupBySTServers(DiskGroup dg, StorageServer[] servers, String[] volumes)
            throws NBSLOpException {
        synchronized (disks) {
            if (disks.pool(dg.name) != null) {
                throw sl.failure(2001, "disk pool already exists: " + dg.name);
            }
            if (servers.length == 0 || volumes.length == 0) {
                throw sl.failure(2000, "a disk pool needs a storage server and a disk volume");
            }
            DiskPools.Pool p = new DiskPools.Pool();
            p.name = dg.name;
            for (StorageServer in : servers) {
                DiskPools.StorageServer s = storageServer(in.name);
                p.stsType = s.stsType;
                p.storageServers.add(s.name);
            }
            for (String v : volumes) {
                if (volume(p, v) == null) {
                    throw sl.failure(2000, "disk volume not found on the storage servers: " + v);
                }
                for (String s : p.storageServers) {
                    DiskPools.Pool other = disks.poolOf(s, v);
                    if (other != null) {
                        throw sl.failure(2001, "disk volume " + v + " is in disk pool " + other.name);
                    }
                }
                p.volumes.add(v);
            }
            apply(p, dg.properties);
            disks.pools.add(p);
            return toDL(p);
        }
    }

    public DiskGroupInfo updateNBDiskGroup(DiskGroup dg, boolean replication) throws NBSLOpException {
        synchronized (disks) {
            DiskPools.Pool p = pool(dg.name);
            apply(p, dg.properties);
            return toDL(p);
        }
    }

    public DiskGroupInfo inventoryDiskGroup(DiskGroup dg) throws NBSLOpException {
        return getNBDiskGroupInfo(dg);
    }

    public void deleteDiskGroup(DiskGroup dg, DbMode mode) throws NBSLOpException {
        synchronized (disks) {
            disks.pools.remove(pool(dg.name));
        }
    }

    public void upDiskGroup(DiskGroup dg) throws NBSLOpException {
        synchronized (disks) {
            pool(dg.name).state = UP;
        }
    }

    public void downDiskGroup(DiskGroup dg) throws NBSLOpException {
        synchronized (disks) {
            pool(dg.name).state = DOWN;
        }
    }

    // ---- disk array hosts

    public DiskArrayTypeInfo[] getAllDiskArrayTypes() {
        List<DiskArrayTypeInfo> out = new ArrayList<DiskArrayTypeInfo>();
        for (String[] t : disks.diskArrayTypes) {
            DiskArrayTypeInfo i = new DiskArrayTypeInfo() { };
            i.subTypeName = t[0];
            i.displayName = t[1];
            out.add(i);
        }
        return out.toArray(new DiskArrayTypeInfo[0]);
    }

    /** The media servers that can reach disk arrays. */
    public StorageServerMcInfo[] getArrayDiskStorageServerList() {
        List<StorageServerMcInfo> out = new ArrayList<StorageServerMcInfo>();
        synchronized (devices) {
            for (Devices.Host h : devices.mediaServers) {
                StorageServerMcInfo i = new StorageServerMcInfo() { };
                i.ssName = h.name;
                i.stsOS = 1;
                out.add(i);
            }
        }
        return out.toArray(new StorageServerMcInfo[0]);
    }

    public DiskArrayCredentialInfo[] getAllDiskArrayCredentials() {
        List<DiskArrayCredentialInfo> out = new ArrayList<DiskArrayCredentialInfo>();
        synchronized (disks) {
            for (DiskPools.DiskArray a : disks.diskArrays) {
                DiskArrayCredentialInfo i = new DiskArrayCredentialInfo() { };
                i.subTypeName = a.subType;
                i.appServerName = a.host;
                i.userName = a.user;
                i.port_ = a.port;
                i.displayName = a.subType;
                for (String[] t : disks.diskArrayTypes) {
                    if (t[0].equals(a.subType)) {
                        i.displayName = t[1];
                    }
                }
                out.add(i);
            }
        }
        return out.toArray(new DiskArrayCredentialInfo[0]);
    }

    // ---- helpers

    private DiskPools.StorageServer storageServer(String name) throws NBSLOpException {
        DiskPools.StorageServer s = disks.storageServer(name);
        if (s == null) {
            throw sl.failure(2060, "storage server not found: " + name);
        }
        return s;
    }

    private DiskPools.Pool pool(String name) throws NBSLOpException {
        DiskPools.Pool p = disks.pool(name);
        if (p == null) {
            throw sl.failure(2080, "disk pool not found: " + name);
        }
        return p;
    }

    private static String[] credential(DiskPools.StorageServer s, String mediaServer) {
        for (String[] c : s.credentials) {
            if (c[0].equalsIgnoreCase(mediaServer)) {
                return c;
            }
        }
        return null;
    }

    private DiskPools.Volume volume(DiskPools.Pool p, String name) {
        for (String s : p.storageServers) {
            for (DiskPools.Volume v : disks.storageServer(s).volumes) {
                if (v.name.equals(name)) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Takes the properties the console sets (comment, watermarks, I/O streams); a watermark out of 0..100 or low over high fails. */
    private void apply(DiskPools.Pool p, Property[] props) throws NBSLOpException {
        String comment = value(props, "DSM::userTag");
        int low = number(props, "DSM::lowWaterMark", p.lowWaterMark);
        int high = number(props, "DSM::highWaterMark", p.highWaterMark);
        if (low < 0 || high > 100 || low > high) {
            throw sl.failure(2000, "low water mark " + low + " must not exceed high water mark " + high + " (0-100)");
        }
        p.comment = comment;
        p.lowWaterMark = low;
        p.highWaterMark = high;
        p.maxIoStreams = number(props, "DSM::maxIOStreams", p.maxIoStreams);
    }

    private static int number(Property[] props, String name, int dflt) {
        String v = value(props, name);
        return v.isEmpty() ? dflt : Integer.parseInt(v.trim());
    }

    private static String value(Property[] props, String name) {
        for (Property p : props) {
            if (name.equals(p.name) && p.value != null) {
                return p.value;
            }
        }
        return "";
    }

    private static Property prop(String name, Object value) {
        Property p = new Property() { };
        p.name = name;
        p.value = String.valueOf(value);
        p.expansion = new ExpansionAttribute[0];
        return p;
    }

    private static DataMover[] movers(List<String> names) {
        DataMover[] out = new DataMover[names.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = new DataMover() { };
            out[i].name = names.get(i);
            out[i].expansion = new ExpansionAttribute[0];
            out[i].properties = new Property[0];
        }
        return out;
    }

    private static StorageServer toDL(DiskPools.StorageServer s) {
        StorageServer o = new StorageServer() { };
        o.name = s.name;
        o.objId = s.name;
        o.type = s.type;
        o.servertype = s.stsType;
        o.expansion = new ExpansionAttribute[0];
        o.properties = new Property[] { prop("DSM::mediaServer", s.mediaServers.isEmpty() ? "" : s.mediaServers.get(0)),
            prop("DSM::flagsExt", 0) };
        return o;
    }

    private static DiskVolume toDL(DiskPools.Volume v) {
        DiskVolume o = new DiskVolume() { };
        o.name = v.name;
        o.objId = v.name;
        o.size = v.size;
        o.expansion = new ExpansionAttribute[0];
        o.properties = new Property[] { prop("DSM::freeSpace", v.free), prop("DSM::flags", 0) };
        return o;
    }

    private DiskGroupInfo toDL(DiskPools.Pool p) {
        List<StorageServer> hosts = new ArrayList<StorageServer>();
        List<DiskVolume> vols = new ArrayList<DiskVolume>();
        List<String> mediaServers = new ArrayList<String>();
        long size = 0;
        long free = 0;
        for (String name : p.storageServers) {
            DiskPools.StorageServer s = disks.storageServer(name);
            hosts.add(toDL(s));
            mediaServers.addAll(s.mediaServers);
        }
        for (String name : p.volumes) {
            DiskPools.Volume v = volume(p, name);
            vols.add(toDL(v));
            size += v.size;
            free += v.free;
        }
        DiskGroup g = new DiskGroup() { };
        g.name = p.name;
        g.objId = p.name;
        g.size = size;
        g.expansion = new ExpansionAttribute[0];
        g.properties = new Property[] { prop("DSM::master", master), prop("DSM::servertype", p.stsType),
            prop("DSM::userTag", p.comment), prop("DSM::lowWaterMark", p.lowWaterMark),
            prop("DSM::highWaterMark", p.highWaterMark), prop("DSM::maxIOStreams", p.maxIoStreams),
            prop("DSM::state", p.state), prop("DG_TOTAL_SZ", size), prop("DG_USED_SZ", size - free),
            prop("DG_FREE_SZ", free), prop("DSM::flags", 0), prop("DSM::flagsExt", 0) };
        DiskGroupInfo i = new DiskGroupInfo() { };
        i.group = g;
        i.name = p.name;
        i.id = p.name;
        i.servertype = p.stsType;
        i.master_server = master;
        i.hosts = hosts.toArray(new StorageServer[0]);
        i.volumes = vols.toArray(new DiskVolume[0]);
        i.datamovers = movers(mediaServers);
        i.expansion = new ExpansionAttribute[0];
        i.disks = new Symantec.NetBackup.DL.DiskService.Disk[0];
        return i;
    }
}
