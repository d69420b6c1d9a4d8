package stubs.master.bar;

import java.util.ArrayList;
import java.util.List;

import stubs.master.MasterServerStandIn;
import stubs.master.MasterServerStandIn.Answer;
import stubs.master.MasterServerStandIn.Session;
import stubs.master.catalog.ImageCatalog;
import stubs.master.devices.DevicesArea;
import stubs.master.devices.DiskPools;

/**
 * Part of the stand-in master server (not the product): the media servers a restore may read from, as the
 * admin console's restore asks for them. bpimagelist -M master -client c -X -d from -e to lists the client's
 * images of the dates with their fragments (a disk fragment's media subtype 6, a tape's 0); nbdevquery -l
 * -listmediaid id... -incms gives, for each storage server that holds one of the disk media (its media servers
 * include the host that wrote it), a line with the count of its media servers and their names.
 */
final class BarMediaServers {

    private final MasterServerStandIn master;

    BarMediaServers(MasterServerStandIn master) {
        this.master = master;
    }

    void install() {
        master.addCommandPart("bpimagelist", (s, a) -> a.contains("-M") && a.contains("-client") && !a.contains("-g")
                && !a.contains("-media") ? images(a) : null);
        master.addCommandPart("nbdevquery", (s, a) -> a.contains("-listmediaid") ? storageServers(a) : null);
    }

    private Answer images(List<String> argv) {
        BarCommands.Opts o = new BarCommands.Opts(argv, "-M -client -d -e");
        String client = o.get("-client", "");
        List<String> lines = new ArrayList<String>();
        for (ImageCatalog.Image i : master.catalog.list()) {
            if ((!i.client.equalsIgnoreCase(client) && !(master.isOwnName(i.client) && master.isOwnName(client)))
                    || i.backupTime < o.num("-d", 0) || i.backupTime > o.num("-e", Long.MAX_VALUE)) {
                continue;
            }
            lines.add("IMAGE " + i.client + " 0 0 " + i.backupTime + " " + i.backupId + " " + i.policy + " " + i.policyType
                    + " 0 0 " + i.schedule + " " + i.scheduleType + " " + i.retentionLevel + " " + i.backupTime + " 0 "
                    + i.expiration + " 0 0 " + i.kbytes + " " + i.files.size());
            for (ImageCatalog.Fragment f : i.fragments) {
                lines.add("FRAG " + f.copy + " " + f.number + " " + f.kbytes + " 0 " + (f.disk ? "0 0" : "2 6") + " "
                        + f.number + " " + f.mediaId + " " + f.host + " 65536 0 " + i.backupTime + " 0 0 *NULL* "
                        + f.expiration + " 0 " + i.retentionLevel + " 0 *NULL* 0 " + (f.disk ? 6 : 0) + " 0 0 0 0");
            }
        }
        return lines.isEmpty() ? Answer.fail(227, "no entity was found") : Answer.ok(lines);
    }

    private Answer storageServers(List<String> argv) {
        List<String> ids = new BarCommands.Opts(argv, "").rest;
        List<String> hosts = new ArrayList<String>();
        for (ImageCatalog.Image i : master.catalog.list()) {
            for (ImageCatalog.Fragment f : i.fragments) {
                if (f.disk && ids.contains(f.mediaId) && !hosts.contains(f.host)) {
                    hosts.add(f.host);
                }
            }
        }
        DiskPools disks = master.area(DevicesArea.class).devices.disks;
        List<String> lines = new ArrayList<String>();
        for (DiskPools.StorageServer sts : disks == null ? new ArrayList<DiskPools.StorageServer>() : disks.storageServers) {
            if (hosts.stream().anyMatch(h -> sts.name.equalsIgnoreCase(h) || sts.mediaServers.contains(h))) {
                lines.add(sts.name + " " + sts.stsType + " " + sts.type + " 0 0 0 0 0 0 0 0 0 0 0 " + sts.mediaServers.size()
                        + " " + String.join(" ", sts.mediaServers) + " 1 0 " + sts.name);
            }
        }
        return lines.isEmpty() ? Answer.fail(227, "nbdevquery: no storage server holds the media " + String.join(" ", ids))
                : Answer.ok(lines);
    }
}
