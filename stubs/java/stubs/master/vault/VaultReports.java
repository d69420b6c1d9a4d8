package stubs.master.vault;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import Veritas.NetBackup.Vault.VaultData;
import Veritas.NetBackup.Vault.VaultSessionData;
import stubs.master.MasterServerStandIn;
import stubs.master.catalog.ImageCatalog;
import stubs.master.devices.DevicesArea;
import stubs.master.devices.Media;

/**
 * Part of the stand-in master server (not the product): the vault reports of
 * {@code vltrun/vlteject -profile r/v/p -dup_id n -function report -command name} other than recovery and
 * non-vaulted, answered from the vault sessions and their media ({@link VaultState}, {@link VaultCommands}),
 * the image catalog and the volumes of the media state. A medium is in the vault once its session is ejected.
 * Outgoing (picking_library_ff, dist_vault_ff by slot; eject_detail_ff and eject_detail_sum_ff add an IMG line per
 * image): the media of the chosen sessions, with their images and whether ejected. Incoming (picking_vault_ff,
 * dist_library_ff): the vault's media whose images have all expired (to come back). Inventory (vault_ff; vault_full_ff
 * adds the date asked back): the vault's media; all media (inventory_ff) also those of sessions not ejected (in the
 * robot). Container inventory (container_inv_ff[:id]): for a vault that uses containers, each ejected session is one
 * container of its media (vault_session), or only the one of that id. Lost media (lostmedia_ff[:days]): volumes in the
 * vault's offsite volume group that no session of the vault holds, but those asked back (made) in the last days.
 */
final class VaultReports {

    private final VaultState state;
    private final Map<String, List<String>> media;
    private final MasterServerStandIn master;

    VaultReports(VaultState state, Map<String, List<String>> media, MasterServerStandIn master) {
        this.state = state;
        this.media = media;
        this.master = master;
    }

    /** The report's lines (command: name[:argument]), or null for a report this class does not answer. */
    List<String> report(String command, String vaultName, List<VaultSessionData> chosen) {
        String argument = command.contains(":") ? command.substring(command.indexOf(':') + 1) : "";
        command = command.split(":")[0];
        long now = System.currentTimeMillis() / 1000;
        List<String> lines = new ArrayList<String>();
        VaultData vault = state.vaultByName(vaultName);
        List<VaultSessionData> inVault = new ArrayList<VaultSessionData>();
        for (VaultSessionData s : state.sessions) {
            if (s.ejct_ts != 0 && s.pfn.vlt_name.equals(vaultName)) {
                inVault.add(s);
            }
        }
        switch (command) {
        case "picking_library_ff":
        case "dist_vault_ff":
        case "eject_detail_ff":
        case "eject_detail_sum_ff":
            for (VaultSessionData s : chosen) {
                for (String id : media.getOrDefault(s.sess_id, List.of())) {
                    long[] f = fragments(id);
                    lines.add((command.equals("picking_library_ff") ? id + " " + slot(id) : slot(id) + " " + id) + " " + f[0]
                            + " " + f[1] + " " + f[2] / 1024 + " 0 " + (s.ejct_ts != 0 ? 1 : 0));
                    for (ImageCatalog.Image i : master.catalog.list()) {
                        if (command.startsWith("eject_") && i.fragments.stream().anyMatch(g -> g.mediaId.equals(id))) {
                            lines.add("IMG " + i.client + " " + i.policy + " " + i.schedule + (command.equals("eject_detail_ff")
                                    ? " " + i.kbytes + " " + i.backupTime + " " + i.backupId + " No" : " " + i.backupTime));
                        }
                    }
                }
            }
            return lines;
        case "picking_vault_ff":
        case "dist_library_ff":
        case "vault_ff":
        case "vault_full_ff":
        case "inventory_ff":
            for (VaultSessionData s : command.equals("inventory_ff") ? state.sessions : inVault) {
                for (String id : s.pfn.vlt_name.equals(vaultName) ? media.getOrDefault(s.sess_id, List.of()) : List.<String>of()) {
                    long expires = fragments(id)[0];
                    if (command.equals("inventory_ff")) {
                        lines.add(id + " " + slot(id) + " " + (s.ejct_ts != 0 ? vaultName : "robot") + " " + s.sess_id + " " + expires
                                + " " + (expires < now ? now : 0));
                    } else if (command.equals("vault_ff")) {
                        lines.add(slot(id) + " " + id + " " + s.ejct_ts + " " + expires + " 0");
                    } else if (command.equals("vault_full_ff")) {
                        lines.add(slot(id) + " " + id + " " + s.ejct_ts + " " + expires + " " + (expires < now ? now : 0) + " 0");
                    } else if (expires < now) {
                        Media.Volume v = volume(id);
                        lines.add(slot(id) + " " + id + " " + s.ejct_ts + " 0 " + now + " " + (v == null ? 0 : v.mediaType) + " 0");
                    }
                }
            }
            return lines;
        case "container_inv_ff":
            for (VaultSessionData s : inVault) {
                if (vault != null && vault.use_containers
                        && (argument.isEmpty() || argument.equals(vaultName + "_" + s.sess_id))) {
                    lines.add("CONT " + vaultName + "_" + s.sess_id + " " + (s.ejct_ts + 365L * 86400));
                    for (String id : media.getOrDefault(s.sess_id, List.of())) {
                        Media.Volume v = volume(id);
                        lines.add("MED " + id + " " + (v == null ? -1 : v.robotNumber) + " " + s.ejct_ts + " " + s.sess_id);
                    }
                }
            }
            return lines;
        case "lostmedia_ff":
            DevicesArea devices = master.area(DevicesArea.class);
            if (vault != null && devices != null && devices.media != null) {
                for (Media.Volume v : devices.media.volumes) {
                    if (v.group.equals(vault.offsite_vol_grp) && (argument.isEmpty() || v.created < now - Long.parseLong(argument) * 86400)
                            && inVault.stream().noneMatch(s -> media.getOrDefault(s.sess_id, List.of()).contains(v.mediaId))) {
                        lines.add(v.group + " " + vaultName + " " + v.mediaId + " " + v.mediaType + " " + v.created + " " + v.created);
                    }
                }
            }
            return lines;
        default:
            return null;
        }
    }

    /** Latest expiration, number of images and kilobytes of the catalog's fragments on the medium. */
    private long[] fragments(String id) {
        long[] r = new long[3];
        for (ImageCatalog.Image i : master.catalog.list()) {
            for (ImageCatalog.Fragment f : i.fragments) {
                if (f.mediaId.equals(id)) {
                    r[0] = Math.max(r[0], f.expiration);
                    r[1]++;
                    r[2] += f.kbytes;
                }
            }
        }
        return r;
    }

    private Media.Volume volume(String id) {
        DevicesArea devices = master.area(DevicesArea.class);
        return devices == null || devices.media == null ? null : devices.media.volume(id);
    }

    private int slot(String id) {
        Media.Volume v = volume(id);
        return v == null ? 0 : Math.max(v.slot, 0);
    }
}
