package stubs.master.bmr;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.bmr.db.ConfigEditSession;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.LinuxDisk;
import vrts.nbu.admin.bmr.db.LinuxDiskToPhysicalVolume;
import vrts.nbu.admin.bmr.db.LinuxPartition;
import vrts.nbu.admin.bmr.db.LinuxPartitionToPhysicalVolume;
import vrts.nbu.admin.bmr.db.LinuxPhysicalVolume;
import stubs.master.MasterServerStandIn.Answer;

/**
 * Part of the stand-in master server (not the product): {@code bmrconfig -operation map} of a disk, answered from
 * {@link BmrState}. The source disk (-name) is one of the configuration the edited one came from (its edit
 * session's original); with {@code listdisks=true} it lists the edited configuration's free disks of the same kind
 * that are large enough, one name a line; with {@code disk=NAME} it copies the source disk's partitions (the
 * records that refer to the disk) onto that free disk, each marked as mapped from its source. A Linux partition
 * (-resource partition) is mapped likewise: {@code listdisks=true} lists the disks with room for {@code length=}
 * bytes, {@code disk=NAME} adds a partition of that length after the disk's last one and answers its name. The
 * other kinds (volume groups, disk groups, ZFS pools, volumes, multi-devices, Solaris native partitions) are
 * {@link BmrResourceMaps}'; Linux physical volumes are added and deleted here.
 */
final class BmrMapCommands {

    private final BmrState state;
    private final BmrResourceMaps resources;

    BmrMapCommands(BmrState state) {
        this.state = state;
        this.resources = new BmrResourceMaps(state);
    }

    Answer map(Config target, Map<String, String> o, List<String> argv) throws Exception {
        boolean partition = "partition".equals(o.get("-resource"));
        long original = ((List<?>) state.db.m_vConfigEditSession).stream().map(s -> (ConfigEditSession) s)
                .filter(s -> s.getConfigId() == target.getId()).mapToLong(ConfigEditSession::getOriginalConfigId).findFirst().orElse(-1);
        List<String> attributes = argv.subList(argv.indexOf("-attributes") + 1, argv.size());
        if (partition) {
            return mapPartition(target, original, o.get("-name"), attributes);
        }
        if (!List.of("disk", "nativedisk", "physicalvolume").contains(o.get("-resource"))) {
            return resources.map(target, original, o.get("-resource"), o.get("-name"), attributes);
        }
        Disk source = disk(original, o.get("-name"), Disk.class);
        if (source == null) {
            return BmrCommands.fail("bmrconfig: the original configuration has no disk " + o.get("-name"));
        }
        if (attributes.contains("listdisks=true")) {
            List<String> free = new ArrayList<String>();
            for (Object r : state.tree(target.getId(), t -> true)) {
                if (r.getClass() == source.getClass() && state.children(r).isEmpty() && ((Disk) r).getLength() >= source.getLength()) {
                    free.add(((Disk) r).getName());
                }
            }
            return Answer.ok(free.toArray(new String[0]));
        }
        String name = attribute(attributes, "disk=", null);
        Disk disk = disk(target.getId(), name, source.getClass());
        if (disk == null || !state.children(disk).isEmpty()) {
            return BmrCommands.fail("bmrconfig: configuration " + target.getName() + " has no free disk " + name);
        }
        String table = disk.getClass().getSimpleName();
        for (Object part : state.children(source)) {
            Object copy = BmrState.copies(List.of(part)).get(0);
            copy.getClass().getMethod("setId", long.class).invoke(copy, state.newId());
            copy.getClass().getMethod("set" + table + "Id", long.class).invoke(copy, disk.getId());
            copy.getClass().getMethod("setMappedFromId", long.class).invoke(copy, BmrState.id(part));
            state.table(copy.getClass().getSimpleName()).add(copy);
        }
        return Answer.ok();
    }

    private Answer mapPartition(Config target, long original, String name, List<String> attributes) {
        LinuxPartition source = (LinuxPartition) state.tree(original, t -> true).stream()
                .filter(r -> r instanceof LinuxPartition && ((LinuxPartition) r).getName().equals(name)).findFirst().orElse(null);
        long length = Long.parseLong(attribute(attributes, "length=", "0"));
        if (source == null || state.tree(target.getId(), t -> true).stream()
                .anyMatch(r -> r instanceof LinuxPartition && ((LinuxPartition) r).getMappedFromId() == source.getId())) {
            return BmrCommands.fail("bmrconfig: partition " + name + " is not in the original configuration or is mapped already");
        }
        if (attributes.contains("listdisks=true")) {
            return Answer.ok(state.tree(target.getId(), t -> true).stream().filter(r -> r instanceof LinuxDisk
                    && free((LinuxDisk) r) >= length).map(r -> ((LinuxDisk) r).getName()).toArray(String[]::new));
        }
        LinuxDisk disk = (LinuxDisk) disk(target.getId(), attribute(attributes, "disk=", null), LinuxDisk.class);
        if (disk == null || length <= 0 || free(disk) < length) {
            return BmrCommands.fail("bmrconfig: configuration " + target.getName() + " has no disk with " + length + " free bytes");
        }
        LinuxPartition p = addPartition(disk, length);
        p.setType(source.getType());
        p.setSwap(source.getSwap());
        p.setFlags(source.getFlags());
        p.setPartitionIdentifier(source.getPartitionIdentifier());
        p.setMappedFromId(source.getId());
        return Answer.ok(p.getName());
    }

    /** A new partition of that many bytes after the disk's last one. */
    LinuxPartition addPartition(LinuxDisk disk, long length) {
        LinuxPartition p = new LinuxPartition();
        p.setId(state.newId());
        p.setNumber((int) state.children(disk).stream().filter(r -> r instanceof LinuxPartition).count() + 1);
        p.setName(disk.getName() + p.getNumber());
        p.setStartP(disk.getLength() / 512 - free(disk) / 512);
        p.setEndP(p.getStartP() + length / 512 - 1);
        p.setFlags("");
        p.setLinuxDiskId(disk.getId());
        state.db.m_vLinuxPartition.add(p);
        return p;
    }

    /**
     * {@code -operation add -resource physicalvolume}: a Linux physical volume on a free disk of the configuration,
     * on the whole disk, or on a new partition of {@code length=} bytes when that is less or {@code createpart=true}
     * (whose name it answers); {@code -operation delete} removes one that no volume group holds.
     */
    Answer physicalVolume(Config target, Map<String, String> o, List<String> argv) {
        String name = o.get("-name");
        if ("delete".equals(o.get("-operation"))) {
            Object pv = state.tree(target.getId(), t -> true).stream().filter(r -> r instanceof LinuxPhysicalVolume
                    && ((LinuxPhysicalVolume) r).getName().equals(name) && ((LinuxPhysicalVolume) r).getLinuxVolumeGroupId() == 0)
                    .findFirst().orElse(null);
            if (pv == null) {
                return BmrCommands.fail("bmrconfig: configuration " + target.getName() + " has no free physical volume " + name);
            }
            List<Object> gone = new ArrayList<Object>(state.children(pv));
            gone.add(pv);
            state.remove(gone);
            return Answer.ok();
        }
        List<String> attributes = argv.subList(argv.indexOf("-attributes") + 1, argv.size());
        LinuxDisk disk = (LinuxDisk) disk(target.getId(), name, LinuxDisk.class);
        long length = Long.parseLong(attribute(attributes, "length=", "0"));
        boolean part = disk != null && (attributes.contains("createpart=true") || length != disk.getLength());
        if (disk == null || length <= 0 || (part ? free(disk) < length : !state.children(disk).isEmpty())) {
            return BmrCommands.fail("bmrconfig: configuration " + target.getName() + " has no disk " + name + " with "
                    + length + " free bytes");
        }
        LinuxPhysicalVolume pv = new LinuxPhysicalVolume();
        pv.setId(state.newId());
        if (part) {
            LinuxPartition p = addPartition(disk, length);
            p.setPartitionIdentifier(142);
            LinuxPartitionToPhysicalVolume link = new LinuxPartitionToPhysicalVolume();
            link.setId(state.newId());
            link.setLinuxPartitionId(p.getId());
            link.setLinuxPhysicalVolumeId(pv.getId());
            state.db.m_vLinuxPartitionToPhysicalVolume.add(link);
            pv.setName(p.getName());
        } else {
            LinuxDiskToPhysicalVolume link = new LinuxDiskToPhysicalVolume();
            link.setId(state.newId());
            link.setLinuxDiskId(disk.getId());
            link.setLinuxPhysicalVolumeId(pv.getId());
            state.db.m_vLinuxDiskToPhysicalVolume.add(link);
            pv.setName(disk.getName());
        }
        state.db.m_vLinuxPhysicalVolume.add(pv);
        return part ? Answer.ok(pv.getName()) : Answer.ok();
    }

    /** The bytes of a Linux disk after its last partition (its first 2048 sectors kept free). */
    private long free(LinuxDisk disk) {
        long end = state.children(disk).stream().filter(r -> r instanceof LinuxPartition)
                .mapToLong(r -> ((LinuxPartition) r).getEndP() + 1).max().orElse(2048);
        return disk.getLength() - end * 512;
    }

    static String attribute(List<String> attributes, String key, String otherwise) {
        return attributes.stream().filter(a -> a.startsWith(key)).map(a -> a.substring(key.length())).findFirst().orElse(otherwise);
    }

    /** The disk of a kind with that name among a configuration's records, or null. */
    private Disk disk(long config, String name, Class<?> kind) {
        return (Disk) state.tree(config, t -> true).stream().filter(r -> kind.isInstance(r) && ((Disk) r).getName().equals(name))
                .findFirst().orElse(null);
    }
}
