package stubs.master.devices;

import java.util.List;

import stubs.master.MasterServerStandIn;
import stubs.master.MasterServerStandIn.Answer;
import stubs.master.MasterServerStandIn.Session;

/**
 * Part of the stand-in master server (not the product): the Credentials node's disk array hosts.
 * {@code vmoprcmd -h master -devconfig "-add/-update/-delete -disk_array host -disk_user_id user
 * -arraytype_name type:name [-requiredport p -password x -key k]"} adds, changes and deletes disk
 * array host credentials in the disk state (the service layer lists them); other vmoprcmd forms are
 * left to the other device handlers.
 */
final class DiskArrayCommands {

    private final Devices devices;

    DiskArrayCommands(Devices devices) {
        this.devices = devices;
    }

    void install(MasterServerStandIn master) {
        master.addCommandPart("vmoprcmd", this::vmoprcmd);
    }

    private Answer vmoprcmd(Session s, List<String> argv) {
        List<String> a = DeviceMonitorHandlers.words(argv);
        if (!a.contains("-devconfig") || !a.contains("-disk_array")) {
            return null;
        }
        DiskPools disks = devices.disks;
        String host = clean(opt(a, "-disk_array"));
        String user = clean(opt(a, "-disk_user_id"));
        String type = clean(opt(a, "-arraytype_name"));
        type = type.contains(":") ? type.substring(0, type.indexOf(':')) : type;
        synchronized (disks) {
            boolean known = false;
            for (String[] t : disks.diskArrayTypes) {
                known |= t[0].equals(type);
            }
            if (host.isEmpty() || !known) {
                return Answer.fail(1, "vmoprcmd: invalid disk array host " + host + " or array type " + type);
            }
            DiskPools.DiskArray found = null;
            for (DiskPools.DiskArray d : disks.diskArrays) {
                found = d.host.equalsIgnoreCase(host) && d.subType.equals(type) ? d : found;
            }
            if ((found == null) == !a.contains("-add")) {
                return Answer.fail(1, "vmoprcmd: disk array host " + host
                        + (found != null ? " already has credentials" : " has no credentials") + " for " + type);
            }
            if (a.contains("-delete")) {
                disks.diskArrays.remove(found);
                return Answer.ok();
            }
            if (found == null) {
                found = new DiskPools.DiskArray();
                found.host = host;
                found.subType = type;
                disks.diskArrays.add(found);
            }
            found.user = user;
            found.port = Math.max(0, DeviceMonitorHandlers.number(String.valueOf(opt(a, "-requiredport"))));
            return Answer.ok();
        }
    }

    private static String opt(List<String> a, String option) {
        int k = a.indexOf(option);
        return k >= 0 && k + 1 < a.size() ? a.get(k + 1) : "";
    }

    /** A value the console quoted (and escaped) inside the quoted -devconfig options. */
    private static String clean(String value) {
        return value.replace("\\", "").replace("\"", "");
    }
}
