package stubs.master.bmr;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.bmr.db.ConfigEditSession;
import vrts.nbu.admin.bmr.db.Disk;
import stubs.master.MasterServerStandIn.Answer;

/**
 * Part of the stand-in master server (not the product): {@code bmrconfig -operation map} of a disk, answered from
 * {@link BmrState}. The source disk (-name) is one of the configuration the edited one came from (its edit
 * session's original); with {@code listdisks=true} it lists the edited configuration's free disks of the same kind
 * that are large enough, one name a line; with {@code disk=NAME} it copies the source disk's partitions (the
 * records that refer to the disk) onto that free disk, each marked as mapped from its source.
 */
final class BmrMapCommands {

    private final BmrState state;

    BmrMapCommands(BmrState state) {
        this.state = state;
    }

    Answer map(Config target, Map<String, String> o, List<String> argv) throws Exception {
        if (!List.of("disk", "nativedisk", "physicalvolume").contains(o.get("-resource"))) {
            return BmrCommands.fail("bmrconfig: mapping a " + o.get("-resource") + " is not supported by this server");
        }
        long original = ((List<?>) state.db.m_vConfigEditSession).stream().map(s -> (ConfigEditSession) s)
                .filter(s -> s.getConfigId() == target.getId()).mapToLong(ConfigEditSession::getOriginalConfigId).findFirst().orElse(-1);
        Disk source = disk(original, o.get("-name"), Disk.class);
        if (source == null) {
            return BmrCommands.fail("bmrconfig: the original configuration has no disk " + o.get("-name"));
        }
        List<String> attributes = argv.subList(argv.indexOf("-attributes") + 1, argv.size());
        if (attributes.contains("listdisks=true")) {
            List<String> free = new ArrayList<String>();
            for (Object r : state.tree(target.getId(), t -> true)) {
                if (r.getClass() == source.getClass() && state.children(r).isEmpty() && ((Disk) r).getLength() >= source.getLength()) {
                    free.add(((Disk) r).getName());
                }
            }
            return Answer.ok(free.toArray(new String[0]));
        }
        String name = attributes.stream().filter(a -> a.startsWith("disk=")).map(a -> a.substring(5)).findFirst().orElse(null);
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

    /** The disk of a kind with that name among a configuration's records, or null. */
    private Disk disk(long config, String name, Class<?> kind) {
        return (Disk) state.tree(config, t -> true).stream().filter(r -> kind.isInstance(r) && ((Disk) r).getName().equals(name))
                .findFirst().orElse(null);
    }
}
