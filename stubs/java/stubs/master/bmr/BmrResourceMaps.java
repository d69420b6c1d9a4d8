package stubs.master.bmr;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import stubs.master.MasterServerStandIn.Answer;
import vrts.nbu.admin.bmr.VolFind;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.DiskGroup;
import vrts.nbu.admin.bmr.db.LinuxMultiDevice;
import vrts.nbu.admin.bmr.db.LinuxPartition;
import vrts.nbu.admin.bmr.db.LinuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.MULTI_DEVICE_LEVEL;
import vrts.nbu.admin.bmr.db.SolarisSlice;
import vrts.nbu.admin.bmr.db.VOLUME_LAYOUT;
import vrts.nbu.admin.bmr.db.ZfsStoragePool;

/**
 * Part of the stand-in master server (not the product): {@code bmrconfig -operation map} of the resources other than
 * disks and Linux partitions, answered from {@link BmrState}: groups (volume groups, disk groups, disk sets, ZFS pools)
 * and volumes (volumes, logical volumes, multi-devices, database replicas, ZFS volumes, Solaris native partitions).
 * The source is the record of that kind and name in the configuration the edited one came from. {@code
 * listlayouts=true} answers the layouts that the edited configuration's free disks allow; {@code listdisks=true} its
 * free disks (for a volume in a group, the disks of the group mapped from its group). Otherwise the source is copied
 * into the edited configuration, marked as mapped from it, with the records under it (with {@code maplevel=disk} not
 * its volumes, with {@code maplevel=volume} not its file systems): the disks and physical volumes they stood on become
 * the named ones ({@code disk=}, {@code physicalvolume=}, {@code slice=}), which join the copy; what else they refer
 * to is its counterpart in the edited configuration (mapped from it or of the same name), which must be mapped first.
 * A {@code length=} and {@code layout=} are the copy's. Answers the copy's name.
 */
final class BmrResourceMaps {

    private static final List<String> KINDS = List.of("volumegroup", "diskgroup", "diskset", "zfsstoragepool", "volume",
            "logicalvolume", "multidevice", "metadb", "zfsvolume", "nativepart");

    private final BmrState state;

    BmrResourceMaps(BmrState state) {
        this.state = state;
    }

    Answer map(Config target, long original, String kind, String name, List<String> attributes) throws Exception {
        List<Object> tree = state.tree(original, t -> true);
        Object source = tree.stream().filter(r -> String.valueOf(name).equals(BmrState.column(r, "Name"))
                && VolFind.getResourceLabel(r, null).equals("metadb".equals(kind) ? "volume" : kind)).findFirst().orElse(null);
        if (!KINDS.contains(kind) || source == null) {
            return BmrCommands.fail("bmrconfig: the original configuration has no " + kind + " " + name + " to map");
        }
        List<Object> mine = state.tree(target.getId(), t -> true);
        if (mapped(source, mine) != null) {
            return BmrCommands.fail("bmrconfig: " + kind + " " + name + " is mapped already");
        }
        List<Object> free = mine.stream().filter(r -> r instanceof Disk && state.children(r).isEmpty()).collect(Collectors.toList());
        if (attributes.contains("listlayouts=true")) {
            return Answer.ok(layouts(source, free.size()));
        }
        Object group = tree.stream().filter(r -> r instanceof DiskGroup
                && Long.valueOf(BmrState.id(r)).equals(refs(source).get(r.getClass().getSimpleName()))).findFirst().orElse(null);
        Object myGroup = group == null ? null : mapped(group, mine);
        if (group != null && myGroup == null) {
            return BmrCommands.fail("bmrconfig: map " + BmrState.column(group, "Name") + " before " + name);
        }
        if (attributes.contains("listdisks=true")) {
            List<Object> disks = myGroup == null ? free : mine.stream().filter(r -> diskLike(r) && refs(r).containsKey(
                    myGroup.getClass().getSimpleName()) && refs(r).containsValue(BmrState.id(myGroup))).collect(Collectors.toList());
            return Answer.ok(disks.stream().map(r -> BmrState.column(r, "Name")).toArray(String[]::new));
        }
        List<Object> chosen = new ArrayList<Object>();
        for (String a : attributes) {
            String n = a.replaceFirst("^(disk|physicalvolume|slice)=", "");
            if (!n.equals(a)) {
                // A physical volume and the partition it is made on share a name: the key says which is meant.
                String key = a.startsWith("physicalvolume=") ? "PhysicalVolume" : a.startsWith("slice=") ? "Slice" : "Disk";
                Object d = mine.stream().filter(r -> diskLike(r) && n.equals(BmrState.column(r, "Name")))
                        .sorted((x, y) -> Boolean.compare(!x.getClass().getSimpleName().contains(key), !y.getClass().getSimpleName().contains(key)))
                        .findFirst().orElse(null);
                if (d == null) {
                    return BmrCommands.fail("bmrconfig: configuration " + target.getName() + " has no disk " + n);
                }
                chosen.add(d);
            }
        }
        return copy(source, tree, mine, chosen, target, attributes);
    }

    /** Copies the source and the records under it into the edited configuration (see the class comment). */
    private Answer copy(Object source, List<Object> tree, List<Object> mine, List<Object> chosen, Config target,
            List<String> attributes) throws Exception {
        String level = BmrMapCommands.attribute(attributes, "maplevel=", "full");
        List<Object> sub = new ArrayList<Object>(List.of(source));
        for (int i = 0; i < sub.size(); i++) {
            List<Object> next = new ArrayList<Object>(diskLike(sub.get(i)) && i > 0 ? List.of() : state.children(sub.get(i)));
            if (sub.get(i).getClass().getSimpleName().contains("To")) {
                refs(sub.get(i)).forEach((t, v) -> next.add(diskLike(record(t, v)) ? null : record(t, v)));
            }
            for (Object c : next) {
                String t = c == null ? "" : c.getClass().getSimpleName();
                boolean volume = t.matches(".*(Volume|Plex|SubDisk|Extent)") && !t.endsWith("PhysicalVolume");
                boolean fs = t.matches(".*(FileSystem|MountPoint).*");
                if (c != null && tree.stream().anyMatch(r -> r == c) && sub.stream().noneMatch(r -> r == c)
                        && !(level.equals("disk") && (volume || fs)) && !(level.equals("volume") && fs)) {
                    sub.add(c);
                }
            }
        }
        Map<Object, Long> ids = new IdentityHashMap<Object, Long>();
        int turn = 0;
        for (Object r : sub) {
            if (r != source && diskLike(r) && chosen.isEmpty()) {
                return BmrCommands.fail("bmrconfig: name the disks to map " + BmrState.column(source, "Name") + " onto");
            }
            ids.put(r, r != source && diskLike(r) ? BmrState.id(chosen.get(turn++ % chosen.size())) : state.newId());
        }
        List<Object> copies = new ArrayList<Object>();
        List<Object> unused = new ArrayList<Object>(chosen);
        Object diskLink = null;
        String diskColumn = null;
        for (Object r : sub) {
            Object c = r != source && diskLike(r) ? null : BmrState.copies(List.of(r)).get(0);
            Map<String, Long> sets = new LinkedHashMap<String, Long>();
            for (Map.Entry<String, Long> ref : refs(r).entrySet()) {
                Object to = record(ref.getKey(), ref.getValue());
                Object there = ref.getKey().equals("Config") ? target : to == null ? null : ids.containsKey(to) ? to
                        : diskLike(to) && !chosen.isEmpty() ? chosen.get(turn++ % chosen.size()) : counterpart(to, mine);
                if (there != null && diskLike(there) && !ids.containsKey(there) && c != null) {
                    unused.remove(there);
                    diskLink = c;
                    diskColumn = ref.getKey();
                }
                if (to != null && there == null) {
                    return BmrCommands.fail("bmrconfig: map " + BmrState.column(to, "Name") + " before " + BmrState.column(source, "Name"));
                }
                sets.put(ref.getKey(), there == null ? ref.getValue() : ids.containsKey(there) ? ids.get(there) : BmrState.id(there));
            }
            if (c == null) {
                // A disk the source stood on: the named disks join what it belonged to.
                sets.keySet().removeIf(t -> !sub.stream().anyMatch(s -> s.getClass().getSimpleName().equals(t)));
                for (Object d : chosen) {
                    set(d, sets);
                }
                continue;
            }
            sets.put("", ids.get(r));
            set(c, sets);
            copies.add(c);
        }
        for (Object d : diskLink == null ? List.of() : unused) {
            // A named disk no link of the source stood for gets a link of its own (a second disk of a mirror).
            Object link = BmrState.copies(List.of(diskLink)).get(0);
            set(link, Map.of("", state.newId(), diskColumn, BmrState.id(d)));
            copies.add(link);
        }
        Object top = copies.get(0);
        invoke(top, "setMappedFromId", long.class, BmrState.id(source));
        String length = BmrMapCommands.attribute(attributes, "length=", null);
        if (length != null) {
            invoke(top, "setLength", long.class, Long.parseLong(length));
        }
        String layout = BmrMapCommands.attribute(attributes, "layout=", "");
        if (top instanceof LinuxMultiDevice && MULTI_DEVICE_LEVEL.getIntVal(layout) != 0) {
            ((LinuxMultiDevice) top).setLevel(MULTI_DEVICE_LEVEL.getIntVal(layout));
        } else if (VOLUME_LAYOUT.getIntVal(layout) != 0) {
            invoke(top, "setLayout", int.class, VOLUME_LAYOUT.getIntVal(layout));
        }
        for (Object c : copies) {
            state.table(c.getClass().getSimpleName()).add(c);
        }
        return Answer.ok(BmrState.column(top, "Name"));
    }

    /** The layouts (multi-device levels, ZFS device types) that so many free disks can hold, by fewest disks. */
    private static String[] layouts(Object source, int disks) {
        String[] names = source instanceof LinuxMultiDevice ? new String[] { "LINEAR", "RAID0", "RAID1", "RAID5" }
                : source instanceof ZfsStoragePool ? new String[] { "CONCAT", "MIRROR", "RAIDZ1", "RAIDZ2" }
                : new String[] { "CONCATENATED", "STRIPE", "MIRROR", "RAID5" };
        int[] fewest = { 1, 2, 2, 3 };
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < names.length; i++) {
            if (fewest[i] <= disks) {
                out.add(names[i]);
            }
        }
        return out.toArray(new String[0]);
    }

    private static boolean diskLike(Object r) {
        return r instanceof Disk || r instanceof LinuxPhysicalVolume || r instanceof LinuxPartition || r instanceof SolarisSlice;
    }

    /** The record of the edited configuration mapped from this one, or of its kind and name, or the only one of its kind. */
    private static Object counterpart(Object r, List<Object> mine) {
        Object m = mapped(r, mine);
        List<Object> same = mine.stream().filter(o -> o.getClass() == r.getClass()).collect(Collectors.toList());
        return m != null ? m : same.stream().filter(o -> String.valueOf(BmrState.column(o, "Name")).equals(BmrState.column(r, "Name")))
                .findFirst().orElse(same.size() == 1 ? same.get(0) : null);
    }

    private static Object mapped(Object r, List<Object> mine) {
        return mine.stream().filter(o -> o.getClass() == r.getClass() && String.valueOf(BmrState.id(r))
                .equals(BmrState.column(o, "MappedFromId"))).findFirst().orElse(null);
    }

    /** The record of a table with that id, or null. */
    private Object record(String table, long id) {
        List<Object> t = state.table(table);
        return t == null ? null : t.stream().filter(r -> BmrState.id(r) == id).findFirst().orElse(null);
    }

    /** A record's non-zero {@code <Table>Id} columns by table (not its own id and what it was mapped from). */
    private static Map<String, Long> refs(Object r) {
        Map<String, Long> out = new LinkedHashMap<String, Long>();
        for (Method m : r.getClass().getMethods()) {
            String n = m.getName();
            if (n.startsWith("get") && n.endsWith("Id") && n.length() > 5 && m.getParameterCount() == 0 && m.getReturnType() == long.class
                    && !n.equals("getMappedFromId")) {
                try {
                    long v = (Long) m.invoke(r);
                    if (v != 0) {
                        out.put(n.substring(3, n.length() - 2), v);
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return out;
    }

    /** Sets a record's {@code <Table>Id} columns (the table "" is its own id). */
    private static void set(Object r, Map<String, Long> columns) throws Exception {
        for (Map.Entry<String, Long> c : columns.entrySet()) {
            invoke(r, "set" + c.getKey() + "Id", long.class, c.getValue());
        }
    }

    private static void invoke(Object r, String setter, Class<?> type, Object value) throws Exception {
        try {
            r.getClass().getMethod(setter, type).invoke(r, value);
        } catch (NoSuchMethodException e) {
            // a record without that column keeps none
        }
    }
}
