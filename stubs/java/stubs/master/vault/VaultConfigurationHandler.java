package stubs.master.vault;

import java.util.List;
import java.util.stream.Collectors;

import Veritas.NetBackup.ActionFailedException;
import Veritas.NetBackup.Vault.GlobalPreferences;
import Veritas.NetBackup.Vault.GlobalPreferencesHolder;
import Veritas.NetBackup.Vault.ProfileData;
import Veritas.NetBackup.Vault.ProfileDataHolder;
import Veritas.NetBackup.Vault.ProfileDataSeqHolder;
import Veritas.NetBackup.Vault.ProfileFullName;
import Veritas.NetBackup.Vault.ProfileFullNameSeqHolder;
import Veritas.NetBackup.Vault.ProfileKey;
import Veritas.NetBackup.Vault.RobotData;
import Veritas.NetBackup.Vault.RobotDataHolder;
import Veritas.NetBackup.Vault.RobotDataSeqHolder;
import Veritas.NetBackup.Vault.RobotKey;
import Veritas.NetBackup.Vault.VaultData;
import Veritas.NetBackup.Vault.VaultDataHolder;
import Veritas.NetBackup.Vault.VaultDataSeqHolder;
import Veritas.NetBackup.Vault.VaultKey;
import Veritas.NetBackup.Vault.VaultSessionData;
import Veritas.NetBackup.Vault.VaultSessionDataSeqHolder;
import stubs.master.ServiceLayer;

/**
 * Part of the stand-in master server (not the product): the vault service (corbaloc nbvault/VaultService,
 * interface Vault.Configuration) answered from {@link VaultState}. Names are unique (robots also by number,
 * profiles within their vault); a robot with vaults or a vault with profiles is not deleted; a change made
 * from a record older than the kept one is refused unless forced.
 */
public final class VaultConfigurationHandler {

    private final VaultState state;
    private final ServiceLayer sl;

    VaultConfigurationHandler(VaultState state, ServiceLayer sl) {
        this.state = state;
        this.sl = sl;
    }

    public synchronized void getGlobalPreferences(GlobalPreferencesHolder out) {
        out.value = state.preferences;
    }

    public synchronized void modifyGlobalPreferences(GlobalPreferences in, GlobalPreferencesHolder out, boolean force)
            throws ActionFailedException {
        checkCurrent(in.last_mod, state.preferences.last_mod, force, "vault properties");
        if (in.rpt_seq == null) {
            in.rpt_seq = state.preferences.rpt_seq;
        }
        in.last_mod = now(state.preferences.last_mod);
        state.preferences = in;
        out.value = in;
    }

    // ---- robots

    public synchronized void getAllRobots(RobotDataSeqHolder out) {
        out.value = state.robots.toArray(new RobotData[0]);
    }

    public synchronized void getRobot(RobotKey key, RobotDataHolder out) throws ActionFailedException {
        out.value = robot(key.id);
    }

    public synchronized void createRobot(RobotData in, RobotDataHolder out) throws ActionFailedException {
        for (RobotData r : state.robots) {
            if (r.key.rbt_number == in.key.rbt_number || r.key.name.equalsIgnoreCase(in.key.name)) {
                throw sl.actionFailure("Vault robot " + in.key.name + " (number " + in.key.rbt_number + ") already exists.");
            }
        }
        in.last_mod = now(0);
        state.robots.add(in);
        out.value = in;
    }

    public synchronized void modifyRobot(RobotData in, RobotDataHolder out, boolean force) throws ActionFailedException {
        RobotData kept = robot(in.key.id);
        checkCurrent(in.last_mod, kept.last_mod, force, "vault robot " + kept.key.name);
        in.last_mod = now(kept.last_mod);
        state.robots.set(state.robots.indexOf(kept), in);
        out.value = in;
    }

    public synchronized void deleteRobot(RobotKey key) throws ActionFailedException {
        RobotData kept = robot(key.id);
        if (state.vaults.stream().anyMatch(v -> v.key.rbt_id == key.id)) {
            throw sl.actionFailure("Vault robot " + kept.key.name + " still has vaults.");
        }
        state.robots.remove(kept);
    }

    // ---- vaults

    public synchronized void getVaults(RobotKey key, VaultDataSeqHolder out) throws ActionFailedException {
        robot(key.id);
        out.value = state.vaults.stream().filter(v -> v.key.rbt_id == key.id).toArray(VaultData[]::new);
    }

    public synchronized void getVault(VaultKey key, VaultDataHolder out) throws ActionFailedException {
        out.value = vault(key.id);
    }

    public synchronized void getVaultByName(String name, VaultDataHolder out) throws ActionFailedException {
        VaultData v = state.vaultByName(name);
        if (v == null) {
            throw sl.actionFailure("Vault " + name + " does not exist.");
        }
        out.value = v;
    }

    public synchronized void createVault(VaultData in, VaultDataHolder out) throws ActionFailedException {
        robot(in.key.rbt_id);
        if (state.vaultByName(in.key.name) != null) {
            throw sl.actionFailure("Vault " + in.key.name + " already exists.");
        }
        in.last_mod = now(0);
        state.vaults.add(in);
        out.value = in;
    }

    public synchronized void modifyVault(VaultData in, VaultDataHolder out, boolean force) throws ActionFailedException {
        VaultData kept = vault(in.key.id);
        checkCurrent(in.last_mod, kept.last_mod, force, "vault " + kept.key.name);
        VaultData same = state.vaultByName(in.key.name);
        if (same != null && same != kept) {
            throw sl.actionFailure("Vault " + in.key.name + " already exists.");
        }
        in.last_mod = now(kept.last_mod);
        state.vaults.set(state.vaults.indexOf(kept), in);
        out.value = in;
    }

    public synchronized void deleteVault(VaultKey key) throws ActionFailedException {
        VaultData kept = vault(key.id);
        if (state.profiles.stream().anyMatch(p -> p.key.vlt_id == key.id)) {
            throw sl.actionFailure("Vault " + kept.key.name + " still has profiles.");
        }
        state.vaults.remove(kept);
    }

    // ---- profiles

    public synchronized void getProfiles(VaultKey key, ProfileDataSeqHolder out) throws ActionFailedException {
        vault(key.id);
        out.value = state.profiles.stream().filter(p -> p.key.vlt_id == key.id).toArray(ProfileData[]::new);
    }

    public synchronized void getProfile(ProfileKey key, ProfileDataHolder out) throws ActionFailedException {
        out.value = profile(key.id);
    }

    public synchronized void getProfileByName(String vault, String name, ProfileDataHolder out) throws ActionFailedException {
        VaultData v = state.vaultByName(vault);
        ProfileData p = v == null ? null : byName(v.key.id, name);
        if (p == null) {
            throw sl.actionFailure("Profile " + vault + "/" + name + " does not exist.");
        }
        out.value = p;
    }

    public synchronized void getAllProfileNames(ProfileFullNameSeqHolder out) {
        out.value = state.profiles.stream().map(state::fullName).toArray(ProfileFullName[]::new);
    }

    public synchronized void createProfile(ProfileData in, ProfileDataHolder out) throws ActionFailedException {
        VaultData v = vault(in.key.vlt_id);
        if (byName(v.key.id, in.key.name) != null) {
            throw sl.actionFailure("Profile " + in.key.name + " already exists in vault " + v.key.name + ".");
        }
        in.key.rbt_id = v.key.rbt_id;
        in.last_mod = now(0);
        state.profiles.add(in);
        out.value = in;
    }

    public synchronized void modifyProfile(ProfileData in, ProfileDataHolder out, boolean force) throws ActionFailedException {
        ProfileData kept = profile(in.key.id);
        checkCurrent(in.last_mod, kept.last_mod, force, "profile " + kept.key.name);
        in.last_mod = now(kept.last_mod);
        state.profiles.set(state.profiles.indexOf(kept), in);
        out.value = in;
    }

    public synchronized void deleteProfile(ProfileKey key) throws ActionFailedException {
        state.profiles.remove(profile(key.id));
    }

    public synchronized void getVaultSessions(VaultSessionDataSeqHolder out) {
        out.value = state.sessions.toArray(new VaultSessionData[0]);
    }

    // ---- helpers

    private RobotData robot(int id) throws ActionFailedException {
        RobotData r = state.robotById(id);
        if (r == null) {
            throw sl.actionFailure("Vault robot " + id + " does not exist.");
        }
        return r;
    }

    private VaultData vault(int id) throws ActionFailedException {
        VaultData v = state.vaultById(id);
        if (v == null) {
            throw sl.actionFailure("Vault " + id + " does not exist.");
        }
        return v;
    }

    private ProfileData profile(int id) throws ActionFailedException {
        List<ProfileData> found = state.profiles.stream().filter(p -> p.key.id == id).collect(Collectors.toList());
        if (found.isEmpty()) {
            throw sl.actionFailure("Profile " + id + " does not exist.");
        }
        return found.get(0);
    }

    private ProfileData byName(int vaultId, String name) {
        return state.profiles.stream().filter(p -> p.key.vlt_id == vaultId && p.key.name.equalsIgnoreCase(name))
                .findFirst().orElse(null);
    }

    private void checkCurrent(long sent, long kept, boolean force, String what) throws ActionFailedException {
        if (!force && sent != kept) {
            throw sl.actionFailure("The " + what + " was changed by someone else; refresh and try again.");
        }
    }

    /** A modification time later than the previous one. */
    private static long now(long previous) {
        return Math.max(System.currentTimeMillis() / 1000, previous + 1);
    }
}
