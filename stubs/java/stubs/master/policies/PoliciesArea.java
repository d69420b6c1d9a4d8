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

    @Override
    public void install(MasterServerStandIn master) {
        new PolicyServants(policies, master.getServiceLayer()).install();
        new PolicyCommands(policies, master).install();
    }
}
