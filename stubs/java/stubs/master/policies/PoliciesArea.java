package stubs.master.policies;

import stubs.master.Area;
import stubs.master.MasterServerStandIn;

/**
 * The stand-in's policies area: one {@link PolicyStore} of policies, read and changed by the
 * service layer's policy manager ({@link PolicyServants}) and by the policy commands
 * ({@link PolicyCommands}).
 */
public final class PoliciesArea implements Area {

    /** The policies, for the other areas and tests. */
    public final PolicyStore policies = new PolicyStore();

    /** The clients that have the client software. */
    public java.util.Set<String> installedClients;

    @Override
    public void install(MasterServerStandIn master) {
        new PolicyServants(policies, master.getServiceLayer()).install();
        new PolicyCommands(policies, master).install();
        new SnapshotMethods(policies).install(master);
        new VirtualMachines(master.getServiceLayer()).install();
        ClientSoftware software = new ClientSoftware(policies, master);
        software.install();
        installedClients = software.installed;
    }
}
