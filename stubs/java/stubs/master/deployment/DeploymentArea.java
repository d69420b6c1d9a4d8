package stubs.master.deployment;

import stubs.master.Area;
import stubs.master.MasterServerStandIn;

/** The stand-in's deployment area: its records and the handlers of its commands, service-layer objects and web services. */
public final class DeploymentArea implements Area {

    @Override
    public void install(MasterServerStandIn master) {
    }
}
