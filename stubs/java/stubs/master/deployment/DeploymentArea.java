package stubs.master.deployment;

import Symantec.NetBackup.SL.ServiceManagerExOperations;
import stubs.master.Area;
import stubs.master.MasterServerStandIn;
import stubs.master.hosts.HostsArea;
import stubs.master.policies.PoliciesArea;

/**
 * The stand-in's deployment area: the packages and deployments of a {@link DeploymentState}, the
 * deployment commands ({@link DeploymentCommands}) and the package web service ({@link DeploymentWeb}).
 * Deployment policies are the policies area's policies of type 46.
 */
public final class DeploymentArea implements Area {

    /** The packages and deployments, for tests. */
    public final DeploymentState state = new DeploymentState();

    @Override
    public void install(MasterServerStandIn master) {
        new DeploymentCommands(state, master.area(PoliciesArea.class).policies, master).install();
        new DeploymentWeb(state).install(master.getWebServices());
        master.getServiceLayer().serve(ServiceManagerExOperations.class,
                new MediaServerVersions(master.getMasterName(), master.area(HostsArea.class).records));
    }
}
