package stubs.master.bar;

import java.util.ArrayList;
import java.util.List;

import stubs.master.MasterServerStandIn;
import stubs.master.MasterServerStandIn.Answer;
import stubs.master.catalog.ImageCatalog;
import stubs.master.devices.DevicesArea;
import stubs.master.devices.DiskPools;

/**
 * Part of the stand-in master server (not the product): the media servers a restore may read from, as the
 * admin console's restore asks for them, after the client's images with their fragments (bpimagelist -M, in
 * the reports area): nbdevquery -l -listmediaid id... -incms gives, for each storage server that holds one of
 * the disk media (its media servers include the host that wrote it), a line with the count of its media servers
 * and their names.
 */
final class BarMediaServers {

    private final MasterServerStandIn master;

    BarMediaServers(MasterServerStandIn master) {
        this.master = master;
    }

    void install() {
        master.addCommandPart("nbdevquery", (s, a) -> a.contains("-listmediaid") ? storageServers(a) : null);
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
