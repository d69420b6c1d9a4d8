package stubs.master.vault;

import Veritas.NetBackup.Vault.ConfigurationOperations;
import stubs.master.Area;
import stubs.master.MasterServerStandIn;

/**
 * Part of the stand-in master server (not the product): the vault area. Keeps {@link VaultState} and
 * answers the vault service (nbvault/VaultService) and the vltrun and vlteject commands from it.
 */
public final class VaultArea implements Area {

    /** The vault records. */
    public VaultState state;

    @Override
    public void install(MasterServerStandIn master) {
        state = new VaultState(master.getMasterName());
        master.getServiceLayer().serve(ConfigurationOperations.class,
                new VaultConfigurationHandler(state, master.getServiceLayer()));
        VaultCommands commands = new VaultCommands(state, master.catalog);
        commands.reports = new VaultReports(state, commands.media, master);
        master.addCommand("vltrun", commands::vltrun);
        master.addCommand("vlteject", commands::vlteject);
    }
}
