package stubs.master.security;

import stubs.master.Area;
import stubs.master.MasterServerStandIn;

/**
 * The stand-in's security area: its records ({@link SecurityState}) and the handlers of its web
 * services (security, host management, role-based access) and of bpnbaz (access management).
 */
public final class SecurityArea implements Area {

    @Override
    public void install(MasterServerStandIn master) {
        SecurityState state = new SecurityState(master.getMasterName());
        new SecurityWeb(state, master).install(master.getWebServices());
        new HostsWeb(state).install(master.getWebServices());
        new RbacWeb(state).install(master.getWebServices());
        master.addCommandPart("bpnbaz", new BpnbazCommand(state));
    }
}
