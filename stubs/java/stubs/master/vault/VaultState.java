package stubs.master.vault;

import java.util.ArrayList;
import java.util.List;

import org.omg.CORBA.Any;

import Veritas.NetBackup.Vault.CatalogBackupInfo;
import Veritas.NetBackup.Vault.DuplicationInfo;
import Veritas.NetBackup.Vault.Eject;
import Veritas.NetBackup.Vault.EjectInfo;
import Veritas.NetBackup.Vault.GlobalPreferences;
import Veritas.NetBackup.Vault.ImageLocationFilters;
import Veritas.NetBackup.Vault.ImagePropertiesFilters;
import Veritas.NetBackup.Vault.OptionalLong;
import Veritas.NetBackup.Vault.OptionalReportSeq;
import Veritas.NetBackup.Vault.OptionalWstring;
import Veritas.NetBackup.Vault.ProfileData;
import Veritas.NetBackup.Vault.ProfileFullName;
import Veritas.NetBackup.Vault.ProfileKey;
import Veritas.NetBackup.Vault.Report;
import Veritas.NetBackup.Vault.ReportsInfo;
import Veritas.NetBackup.Vault.RobotData;
import Veritas.NetBackup.Vault.RobotKey;
import Veritas.NetBackup.Vault.SelectionInfo;
import Veritas.NetBackup.Vault.VaultData;
import Veritas.NetBackup.Vault.VaultKey;
import Veritas.NetBackup.Vault.VaultSessionData;

/**
 * Part of the stand-in master server (not the product): the vault records it keeps, as the vault
 * service's own structures: vault robots, vaults, profiles, the global preferences (vault management
 * properties with their report destinations: the eleven vault reports in the order the report screens read their titles) and the vault sessions that vltrun starts. A few are seeded.
 */
public final class VaultState {

    public final List<RobotData> robots = new ArrayList<RobotData>();
    public final List<VaultData> vaults = new ArrayList<VaultData>();
    public final List<ProfileData> profiles = new ArrayList<ProfileData>();
    public final List<VaultSessionData> sessions = new ArrayList<VaultSessionData>();
    public GlobalPreferences preferences;
    private int nextSession = 1;

    static final Any[] NONE = new Any[0];

    VaultState(String master) {
        OptionalWstring noMail = new OptionalWstring();
        noMail.__default();
        robots.add(new RobotData(new RobotKey(1, "TLD", 0, "TLD(0)", NONE), 1L, master, noMail, NONE));
        vaults.add(new VaultData(new VaultKey(11, "offsite1", 1, NONE), 1L, "Iron Mountain", 1, "C100", "000_00000_TLD",
                "offsite_volume_group", true, new String[0], new int[0], NONE));
        profiles.add(profile(new ProfileKey(21, 11, 1, "weekly", NONE)));
        String[] titles = { "Picking List for Robot", "Distribution List for Vault", "Detailed Distribution List for Vault",
            "Summary Distribution List for Vault", "Picking List for Vault", "Distribution List for Robot",
            "Vault Inventory", "Offsite Inventory", "All Media Inventory", "Recovery Report", "Non-vaulted Images" };
        Report[] reports = new Report[titles.length];
        for (int i = 0; i < titles.length; i++) {
            // The one report generated goes to a directory (a generated report needs a destination).
            reports[i] = new Report(i, titles[i], i == 0 ? "/usr/openv/netbackup/vault/reports" : "", "", "", i == 0, unset(), unset(), NONE);
        }
        // The vault retention of each of the 25 retention levels (the Retention Mappings rows): the level itself.
        int[] retention = new int[25];
        for (int i = 0; i < retention.length; i++) {
            retention[i] = i;
        }
        preferences = new GlobalPreferences(1L, "", new String[0], retention, "", reports, false, 1, NONE);
        sessions.add(new VaultSessionData(new ProfileFullName(0, "offsite1", "weekly"), "1767225600",
                String.valueOf(nextSession++), 0L));
        // An ejected session: its media are in the vault (one container, the vault using containers).
        sessions.add(new VaultSessionData(new ProfileFullName(0, "offsite1", "weekly"), "1767312000",
                String.valueOf(nextSession++), 1767315600L));
    }

    /** A profile that ejects from one volume pool, with no duplication, catalog backup or reports of its own. */
    static ProfileData profile(ProfileKey key) {
        ImageLocationFilters location = new ImageLocationFilters();
        location.__default();
        ImagePropertiesFilters properties = new ImagePropertiesFilters();
        properties.__default();
        DuplicationInfo duplication = new DuplicationInfo();
        duplication.__default();
        CatalogBackupInfo catalog = new CatalogBackupInfo();
        catalog.__default();
        OptionalWstring noMail = new OptionalWstring();
        noMail.__default();
        EjectInfo eject = new EjectInfo();
        eject.ejct(new Eject(new String[] { "NetBackup" }, new String[0], unset(), unset(), 0, noMail, 0, NONE));
        OptionalReportSeq reports = new OptionalReportSeq();
        reports.__default();
        return new ProfileData(key, 1L, new SelectionInfo(8, 0, 1, 0, NONE, location, properties), duplication, catalog,
                eject, new ReportsInfo(0, "", "", reports, NONE), NONE);
    }

    static OptionalLong unset() {
        OptionalLong l = new OptionalLong();
        l.__default();
        return l;
    }

    RobotData robotById(int id) {
        return robots.stream().filter(r -> r.key.id == id).findFirst().orElse(null);
    }

    VaultData vaultById(int id) {
        return vaults.stream().filter(v -> v.key.id == id).findFirst().orElse(null);
    }

    VaultData vaultByName(String name) {
        return vaults.stream().filter(v -> v.key.name.equals(name)).findFirst().orElse(null);
    }

    /** The robot/vault/profile names of a profile. */
    ProfileFullName fullName(ProfileData p) {
        RobotData r = robotById(p.key.rbt_id);
        VaultData v = vaultById(p.key.vlt_id);
        return new ProfileFullName(r == null ? -1 : r.key.rbt_number, v == null ? "" : v.key.name, p.key.name);
    }

    /** Starts a session of the profile (vltrun): returns its id; its media wait for eject. */
    synchronized String startSession(ProfileData p) {
        VaultSessionData s = new VaultSessionData(fullName(p), String.valueOf(System.currentTimeMillis() / 1000),
                String.valueOf(nextSession++), 0L);
        sessions.add(s);
        return s.sess_id;
    }
}
