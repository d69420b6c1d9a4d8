package stubs.master.bmr;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.bmr.db.ConfigEditSession;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.LinuxDisk;
import vrts.nbu.admin.bmr.db.LinuxPartition;
import stubs.master.MasterServerStandIn.Answer;

/**
 * Part of the stand-in master server (not the product): {@code bmrconfig -operation map} of a disk, answered from
 * {@link BmrState}. The source disk (-name) is one of the configuration the edited one came from (its edit
 * session's original); with {@code listdisks=true} it lists the edited configuration's free disks of the same kind
 * that are large enough, one name a line; with {@code disk=NAME} it copies the source disk's partitions (the
 * records that refer to the disk) onto that free disk, each marked as mapped from its source. A Linux partition
 * (-resource partition) is mapped likewise: {@code listdisks=true} lists the disks with room for {@code length=}
 * bytes, {@code disk=NAME} adds a partition of that length after the disk's last one and answers its name.
 */
final class BmrMapCommands {

    private final BmrState state;

    BmrMapCommands(BmrState state) {
        this.state = state;
    }

    Answer map(Config target, Map<String, String> o, List<String> argv) throws Exception {
        boolean partition = "partition".equals(o.get("-resource"));
        if (!partition && !List.of("disk", "nativedisk", "physicalvolume").contains(o.get("-resource"))) {
            return BmrCommands.fail("bmrconfig: mapping a " + o.get("-resource") + " is not supported by this server");
        }
        long original = ((List<?>) state.db.m_vConfigEditSession).stream().map(s -> (ConfigEditSession) s)
                .filter(s -> s.getConfigId() == target.getId()).mapToLong(ConfigEditSession::getOriginalConfigId).findFirst().orElse(-1);
        List<String> attributes = argv.subList(argv.indexOf("-attributes") + 1, argv.size());
        if (partition) {
            return mapPartition(target, original, o.get("-name"), attributes);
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
        List<Object> parts = state.children(disk);
        LinuxPartition p = new LinuxPartition();
        p.setId(state.newId());
        p.setNumber(parts.size() + 1);
        p.setName(disk.getName() + p.getNumber());
        p.setStartP(disk.getLength() / 512 - free(disk) / 512);
        p.setEndP(p.getStartP() + length / 512 - 1);
        p.setType(source.getType());
        p.setSwap(source.getSwap());
        p.setFlags(source.getFlags());
        p.setPartitionIdentifier(source.getPartitionIdentifier());
        p.setMappedFromId(source.getId());
        p.setLinuxDiskId(disk.getId());
        state.db.m_vLinuxPartition.add(p);
        return Answer.ok(p.getName());
    }

    /** The bytes of a Linux disk after its last partition (its first 2048 sectors kept free). */
    private long free(LinuxDisk disk) {
        long end = state.children(disk).stream().filter(r -> r instanceof LinuxPartition)
                .mapToLong(r -> ((LinuxPartition) r).getEndP() + 1).max().orElse(2048);
        return disk.getLength() - end * 512;
    }

    private static String attribute(List<String> attributes, String key, String otherwise) {
        return attributes.stream().filter(a -> a.startsWith(key)).map(a -> a.substring(key.length())).findFirst().orElse(otherwise);
    }

    /** The disk of a kind with that name among a configuration's records, or null. */
    private Disk disk(long config, String name, Class<?> kind) {
        return (Disk) state.tree(config, t -> true).stream().filter(r -> kind.isInstance(r) && ((Disk) r).getName().equals(name))
                .findFirst().orElse(null);
    }
}
