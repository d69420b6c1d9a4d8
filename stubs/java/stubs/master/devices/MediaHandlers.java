/*
 * Serves the media manager and its volume query, modify and control facets through the service
 * layer, reading and changing the shared Media object under its lock. Before the first facet is
 * handed out, value factories are registered once with the ORB so that incoming volumes, pools,
 * robots and paths can be read. Queries copy records into service-layer shapes and return them
 * through Pages iterators, which give every record in one page and then only empty pages. A
 * missing volume, pool or group raises a numbered service failure. changedVolumeInfo ignores its
 * since time and returns every volume, and deleteVolumeInfo ignores its host list.
 */
package stubs.master.devices;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LongHolder;

import Symantec.NetBackup.SL.ControlFacet;
import Symantec.NetBackup.SL.ModifiableFacet;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;
import Symantec.NetBackup.SL.DeviceMgmt.RobotInfo;
import Symantec.NetBackup.SL.MediaMgmt.MediaManagerOperations;
import Symantec.NetBackup.SL.MediaMgmt.VolumeGroupInfo;
import Symantec.NetBackup.SL.MediaMgmt.VolumeGroupInfoIterator;
import Symantec.NetBackup.SL.MediaMgmt.VolumeGroupInfoIteratorOperations;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfo;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfoCFOperations;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfoIterator;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfoIteratorOperations;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfoMFOperations;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfoQFOperations;

import Symantec.NetBackup.SL.MediaMgmt.VolumeInfo_add;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfo_update;
import Symantec.NetBackup.SL.MediaMgmt.VolumePoolInfo;
import Symantec.NetBackup.SL.MediaMgmt.VolumePoolInfoIterator;
import Symantec.NetBackup.SL.MediaMgmt.VolumePoolInfoIteratorOperations;
import Symantec.NetBackup.SL.MediaMgmt.VolumePoolInfo_in;
import Veritas.CSF.GUID;
import stubs.master.ServiceLayer;

/**
 * Part of the stand-in master server (not the product): the service layer's media manager (volume
 * query, modify and control facets) answered from the media state: volumes, volume pools and volume
 * groups are listed, added, changed, moved and deleted; volumes are frozen, suspended and given an owner.
 */
final class MediaHandlers {

    private final Media media;
    private final ServiceLayer sl;
    private boolean factories;

    MediaHandlers(Media media, ServiceLayer sl) {
        this.media = media;
        this.sl = sl;
    }

    void install() {
        sl.serve(MediaManagerOperations.class, this);
        sl.serve(VolumeInfoQFOperations.class, this);
        sl.serve(VolumeInfoMFOperations.class, this);
        sl.serve(VolumeInfoCFOperations.class, this);
    }

    /** One page with everything, then an empty page (the iterators of the query facet). */
    public static final class Pages {
        private Object[] next;
        private final Object[] empty;

        Pages(Object[] all) {
            next = all;
            empty = Arrays.copyOf(all, 0);
        }

        public Object[] getNextPage() {
            Object[] page = next;
            next = empty;
            return page;
        }

        public void release() {
        }
    }

    /**
     * The values the console sends (new volumes, volume changes, pools, robots and their paths) are read
     * with these factories, registered once the manager is first asked for a facet (the ORB runs by then).
     */
    private synchronized void registerFactories() {
        if (factories) {
            return;
        }
        factories = true;
        org.omg.CORBA_2_3.ORB orb = (org.omg.CORBA_2_3.ORB) sl.getOrb();
        register(orb, Symantec.NetBackup.SL.MediaMgmt.VolumeInfo_addHelper.id(), () -> new VolumeInfo_add() { });
        register(orb, Symantec.NetBackup.SL.MediaMgmt.VolumeInfo_updateHelper.id(), () -> new VolumeInfo_update() { });
        register(orb, Symantec.NetBackup.SL.MediaMgmt.VolumePoolInfo_inHelper.id(), () -> new VolumePoolInfo_in() { });
        register(orb, Symantec.NetBackup.SL.DeviceMgmt.RobotInfoHelper.id(), () -> new RobotInfo() { });
        register(orb, Symantec.NetBackup.SL.DeviceMgmt.PathInfoHelper.id(),
                () -> new Symantec.NetBackup.SL.DeviceMgmt.PathInfo() { });
    }

    private static void register(org.omg.CORBA_2_3.ORB orb, String id, Supplier<Serializable> make) {
        orb.register_value_factory(id, in -> ((org.omg.CORBA_2_3.portable.InputStream) in).read_value(make.get()));
    }

    public QueryableFacet volumeInfoQF() {
        registerFactories();
        return sl.ref(VolumeInfoQFOperations.class);
    }

    public ModifiableFacet volumeInfoMF() {
        registerFactories();
        return sl.ref(VolumeInfoMFOperations.class);
    }

    public ControlFacet volumeInfoCF() {
        registerFactories();
        return sl.ref(VolumeInfoCFOperations.class);
    }

    // ---- query facet

    public VolumeInfoIterator changedVolumeInfo(long since, LongHolder now, BooleanHolder pastMinutes, IntHolder total) {
        now.value = System.currentTimeMillis() / 1000;
        return volumes(media.volumes, total);
    }

    public VolumeInfoIterator allVolumesofAPool(String pool, IntHolder total) throws NBSLOpException {
        Media.Pool p = pool(pool);
        List<Media.Volume> in = new ArrayList<Media.Volume>();
        synchronized (media) {
            for (Media.Volume v : media.volumes) {
                if (v.pool == p.number) {
                    in.add(v);
                }
            }
        }
        return volumes(in, total);
    }

    public VolumeInfoIterator allVolumesofAGroup(String group, IntHolder total) {
        return volumes(media.group(group), total);
    }

    public VolumeInfo avolumeInfo(String mediaId) throws NBSLOpException {
        synchronized (media) {
            return volumeInfo(volume(mediaId));
        }
    }

    public VolumePoolInfoIterator allVolumePoolInfo(IntHolder total) {
        List<VolumePoolInfo> out = new ArrayList<VolumePoolInfo>();
        synchronized (media) {
            for (Media.Pool p : media.pools.values()) {
                out.add(poolInfo(p));
            }
        }
        total.value = out.size();
        return sl.object(VolumePoolInfoIteratorOperations.class, new Pages(out.toArray(new VolumePoolInfo[0])));
    }

    public VolumePoolInfo avolumePoolInfo(String name) throws NBSLOpException {
        synchronized (media) {
            return poolInfo(pool(name));
        }
    }

    public VolumeGroupInfoIterator allVolumeGroupInfo(IntHolder total) {
        List<VolumeGroupInfo> out = new ArrayList<VolumeGroupInfo>();
        synchronized (media) {
            for (String g : media.groups()) {
                out.add(groupInfo(g));
            }
        }
        total.value = out.size();
        return sl.object(VolumeGroupInfoIteratorOperations.class, new Pages(out.toArray(new VolumeGroupInfo[0])));
    }

    public VolumeGroupInfo aVolumeGroupInfo(String name) throws NBSLOpException {
        synchronized (media) {
            if (media.group(name).isEmpty()) {
                throw sl.failure(35, "volume group " + name + " does not exist");
            }
            return groupInfo(name);
        }
    }

    // ---- modify facet: pools

    public void addVolumePoolInfo(VolumePoolInfo_in in) throws NBSLOpException {
        synchronized (media) {
            String name = in.volumePoolName[0];
            if (media.pool(name) != null) {
                throw sl.failure(40, "pool " + name + " already exists");
            }
            Media.Pool p = new Media.Pool();
            p.number = media.pools.isEmpty() ? 0 : java.util.Collections.max(media.pools.keySet()) + 1;
            p.name = name;
            setPool(p, in);
            media.pools.put(p.number, p);
        }
    }

    public void updateVolumePoolInfo(VolumePoolInfo_in in) throws NBSLOpException {
        synchronized (media) {
            setPool(pool(in.volumePoolName[0]), in);
        }
    }

    public void deleteVolumePoolInfo(String[] names) throws NBSLOpException {
        synchronized (media) {
            for (String name : names) {
                Media.Pool p = pool(name);
                for (Media.Volume v : media.volumes) {
                    if (v.pool == p.number) {
                        throw sl.failure(40, "pool " + name + " cannot be deleted: volumes are in it");
                    }
                }
                if (p.number <= 1) {
                    throw sl.failure(40, "pool " + name + " cannot be deleted");
                }
                media.pools.remove(p.number);
            }
        }
    }

    private static void setPool(Media.Pool p, VolumePoolInfo_in in) {
        p.description = in.description.length > 0 ? in.description[0] : "";
        p.scratch = in.isScratchPool.length > 0 && in.isScratchPool[0];
        p.catalog = in.isCatalogPool.length > 0 && in.isCatalogPool[0];
        p.maxPartFull = in.maxPartFull.length > 0 ? (int) in.maxPartFull[0] : 0;
    }

    // ---- modify facet: volumes and groups

    /** Adds count volumes from the first media ID on (its trailing digits counted up), slots from the first slot on. */
    public void addVolumeInfo(VolumeInfo_add add, int count, int idStyle, RobotInfo robot) throws NBSLOpException {
        synchronized (media) {
            String first = add.volumeID[0];
            List<String> ids = new ArrayList<String>();
            for (int k = 0; k < Math.max(1, count); k++) {
                String id = k == 0 ? first : next(ids.get(k - 1));
                if (id == null || id.isEmpty() || id.length() > 6) {
                    throw sl.failure(20, "invalid media ID " + (id == null ? first : id));
                }
                if (media.volume(id) != null) {
                    throw sl.failure(34, "media ID " + id + " is not unique in the database");
                }
                ids.add(id);
            }
            if (!media.pools.containsKey((int) add.volumePoolNumber[0])) {
                throw sl.failure(40, "pool number " + add.volumePoolNumber[0] + " does not exist");
            }
            for (int k = 0; k < ids.size(); k++) {
                Media.Volume v = new Media.Volume();
                v.mediaId = ids.get(k);
                v.mediaType = (int) add.volumeType[0];
                v.pool = (int) add.volumePoolNumber[0];
                v.maxMounts = (int) add.maxMounts[0];
                v.description = add.volumeDescription[0];
                place(v, add.volumeGroupName[0], robot, add.slotNum[0] < 0 ? -1 : (int) add.slotNum[0] + k);
                v.barcode = v.robotType == 0 ? "" : v.mediaId;
                media.volumes.add(v);
            }
        }
    }

    /** The next media ID: its trailing number counted up, keeping the width; null past the width. */
    static String next(String id) {
        int d = id.length();
        while (d > 0 && Character.isDigit(id.charAt(d - 1))) {
            d--;
        }
        if (d == id.length()) {
            return null;
        }
        String digits = id.substring(d);
        String n = Long.toString(Long.parseLong(digits) + 1);
        if (n.length() > digits.length()) {
            return null;
        }
        return id.substring(0, d) + "0".repeat(digits.length() - n.length()) + n;
    }

    /** Puts a volume in a group and in the robot (type 0 or no robot number: standalone). */
    private static void place(Media.Volume v, String group, RobotInfo robot, int slot) {
        boolean robotic = robot != null && robot.type != 0 && robot.robotNumber >= 0;
        v.group = group == null ? "" : group;
        v.robotType = robotic ? robot.type : 0;
        v.robotNumber = robotic ? robot.robotNumber : -1;
        v.robotHost = robotic ? firstNonBlank(robot.controlHost, robot.hostId, robot.vmHost) : "";
        v.slot = robotic ? slot : -1;
    }

    private static String firstNonBlank(String... values) {
        for (String s : values) {
            if (s != null && !s.trim().isEmpty()) {
                return s;
            }
        }
        return "";
    }

    public boolean updateVolume(String[] ids, VolumeInfo_update u) throws NBSLOpException {
        synchronized (media) {
            for (Media.Volume v : volumes(ids)) {
                if (u.volumePoolNumber.length > 0) {
                    if (!media.pools.containsKey((int) u.volumePoolNumber[0])) {
                        throw sl.failure(40, "pool number " + u.volumePoolNumber[0] + " does not exist");
                    }
                    v.pool = (int) u.volumePoolNumber[0];
                }
                if (u.maxMounts.length > 0) {
                    v.maxMounts = (int) u.maxMounts[0];
                }
                if (u.volumeDescription.length > 0) {
                    v.description = u.volumeDescription[0];
                }
                if (u.cleaningCount.length > 0) {
                    v.cleanings = (int) u.cleaningCount[0];
                }
                if (u.unixDateExpirationDate.length > 0) {
                    v.expiration = u.unixDateExpirationDate[0];
                }
            }
            return true;
        }
    }

    public void deleteVolumeInfo(String[] ids, String[] hosts) throws NBSLOpException {
        synchronized (media) {
            for (Media.Volume v : volumes(ids)) {
                if (!v.lastWriteHost.isEmpty()) {
                    throw sl.failure(92, "media ID " + v.mediaId + " is assigned and cannot be deleted");
                }
            }
            media.volumes.removeAll(volumes(ids));
        }
    }

    public void volumeGroupName(String[] ids, String group) throws NBSLOpException {
        synchronized (media) {
            for (Media.Volume v : volumes(ids)) {
                v.group = group;
            }
        }
    }

    public void volumeResidence(String[] ids, String group, RobotInfo robot, int firstSlot) throws NBSLOpException {
        synchronized (media) {
            int k = 0;
            for (Media.Volume v : volumes(ids)) {
                place(v, group, robot, firstSlot < 0 ? -1 : firstSlot + k++);
            }
        }
    }

    public void volumeGroupResidence(String group, RobotInfo robot) {
        synchronized (media) {
            for (Media.Volume v : media.group(group)) {
                place(v, group, robot, v.slot);
            }
        }
    }

    public void deleteVolumeGroupInfo(String[] groups) throws NBSLOpException {
        synchronized (media) {
            for (String g : groups) {
                for (Media.Volume v : media.group(g)) {
                    if (!v.lastWriteHost.isEmpty()) {
                        throw sl.failure(92, "volume group " + g + " holds assigned media " + v.mediaId);
                    }
                }
                media.volumes.removeAll(media.group(g));
            }
        }
    }

    public void mediaOwner(String[] ids, String owner) throws NBSLOpException {
        synchronized (media) {
            for (Media.Volume v : volumes(ids)) {
                v.owner = owner;
            }
        }
    }

    // ---- control facet

    public void freezeMedias(String[] ids) throws NBSLOpException {
        status(ids, Media.FROZEN, true);
    }

    public void unfreezeMedias(String[] ids) throws NBSLOpException {
        status(ids, Media.FROZEN, false);
    }

    public void suspendMedias(String[] ids) throws NBSLOpException {
        status(ids, Media.SUSPENDED, true);
    }

    public void unsuspendMedias(String[] ids) throws NBSLOpException {
        status(ids, Media.SUSPENDED, false);
    }

    private void status(String[] ids, int bit, boolean on) throws NBSLOpException {
        synchronized (media) {
            for (Media.Volume v : volumes(ids)) {
                v.status = on ? v.status | bit : v.status & ~bit;
            }
        }
    }

    // ---- records as the service layer gives them

    private Media.Volume volume(String id) throws NBSLOpException {
        Media.Volume v = media.volume(id);
        if (v == null) {
            throw sl.failure(35, "media ID " + id + " does not exist in the database");
        }
        return v;
    }

    private List<Media.Volume> volumes(String[] ids) throws NBSLOpException {
        List<Media.Volume> out = new ArrayList<Media.Volume>();
        for (String id : ids) {
            out.add(volume(id));
        }
        return out;
    }

    private Media.Pool pool(String name) throws NBSLOpException {
        Media.Pool p = media.pool(name);
        if (p == null) {
            throw sl.failure(40, "pool " + name + " does not exist");
        }
        return p;
    }

    private VolumeInfoIterator volumes(List<Media.Volume> list, IntHolder total) {
        List<VolumeInfo> out = new ArrayList<VolumeInfo>();
        synchronized (media) {
            for (Media.Volume v : list) {
                out.add(volumeInfo(v));
            }
        }
        total.value = out.size();
        return sl.object(VolumeInfoIteratorOperations.class, new Pages(out.toArray(new VolumeInfo[0])));
    }

    private VolumeInfo volumeInfo(Media.Volume v) {
        VolumeInfo i = new VolumeInfo() { };
        Media.Pool p = media.pools.get(v.pool);
        i.barcode = v.barcode.isEmpty() ? "--------" : v.barcode;
        i.v1 = new Symantec.NetBackup.SL.MediaMgmt.VolumeInfoPackage.SideInfo[] { new Symantec.NetBackup.SL.MediaMgmt.VolumeInfoPackage.SideInfo(new int[] { v.slot }, new String[] { v.group },
                new String[] { v.mediaId }, new String[] { "------" }, new int[] { v.pool }, new int[] { v.mediaType }) };
        i.v2 = new Symantec.NetBackup.SL.MediaMgmt.VolumeInfoPackage.UsageInfo[] { new Symantec.NetBackup.SL.MediaMgmt.VolumeInfoPackage.UsageInfo(new int[] { v.cleanings },
                new String[] { v.description }, new int[] { v.maxMounts }, new long[] { v.expiration }) };
        i.v6 = new Symantec.NetBackup.SL.MediaMgmt.VolumeInfoPackage.VaultInfo[] { new Symantec.NetBackup.SL.MediaMgmt.VolumeInfoPackage.VaultInfo("", 0, 0, 0, 0, "") };
        i.v7 = new Symantec.NetBackup.SL.MediaMgmt.VolumeInfoPackage.ImageInfo[0];
        i.nMounts = v.mounts;
        i.robotType = v.robotType;
        i.robotHostName = v.robotHost;
        i.robotNumber = v.robotNumber;
        i.sideFace = "--------";
        i.unixDateCreated = v.created;
        i.volumePoolName = p == null ? "" : p.name;
        i.mediaGUID = new GUID(v.mediaId);
        i.originHost = "";
        i.assignHost = v.lastWriteHost;
        i.status = v.status;
        i.lastWriteHost = v.lastWriteHost;
        i.serverGroup = v.owner;
        return i;
    }

    private static VolumePoolInfo poolInfo(Media.Pool p) {
        VolumePoolInfo_in in = new VolumePoolInfo_in() { };
        in.volumePoolName = new String[] { p.name };
        in.description = new String[] { p.description };
        in.hostName = new String[] { "ANYHOST" };
        in.isScratchPool = new boolean[] { p.scratch };
        in.isCatalogPool = new boolean[] { p.catalog };
        in.maxPartFull = new long[] { p.maxPartFull };
        VolumePoolInfo i = new VolumePoolInfo() { };
        i.pool = in;
        i.volumePoolNumber = p.number;
        return i;
    }

    private VolumeGroupInfo groupInfo(String name) {
        List<Media.Volume> in = media.group(name);
        Media.Volume v = in.get(0);
        VolumeGroupInfo i = new VolumeGroupInfo() { };
        i.volumeGroupName = name;
        i.robotNumber = v.robotNumber;
        i.robotType = v.robotType == 7 ? "tld" : v.robotType == 0 ? "none" : Integer.toString(v.robotType);
        i.robotHostName = v.robotHost.isEmpty() ? "------" : v.robotHost;
        i.volumeCount = in.size();
        i.volumeType = Integer.toString(v.mediaType);
        return i;
    }
}
