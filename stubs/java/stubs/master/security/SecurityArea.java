package stubs.master.security;

import stubs.master.Area;
import stubs.master.MasterServerStandIn;

/**
 * The stand-in's security area: its records ({@link SecurityState}) and the handlers of its web
 * services (security, host management, role-based access), of bpnbaz (access management), the login
 * answer's RBAC_AUTHZ (what the user's RBAC roles open) and of
 * bpauthorize -get_vxss_info: access control (NBAC) is in use on a host (the seventh flag) when its USE_VXSS
 * (Host Properties, Access Control) is AUTOMATIC or REQUIRED; enhanced authorization never is.
 */
public final class SecurityArea implements Area {

    @Override
    public void install(MasterServerStandIn master) {
        SecurityState state = new SecurityState(master.getMasterName());
        new SecurityWeb(state, master).install(master.getWebServices());
        new HostsWeb(state, master).install(master.getWebServices());
        new RbacWeb(state).install(master.getWebServices());
        master.addCommandPart("bpnbaz", new BpnbazCommand(state));
        // What the user's RBAC roles open, one more value of the login answer (read when the console has ENABLE_RBAC).
        master.setLoginInfo("RBAC_AUTHZ", state::rbacAuthz);
        // The master's access control settings (Host Properties, Access Control): not in use until set there;
        // the authorization service (on the master, default port) and the master's password domain, which the
        // console cannot set itself (it finds domains only through a broker), are there already.
        String name = master.getMasterName();
        master.configOf("").putIfAbsent("USE_VXSS", "PROHIBITED");
        master.configOf("").putIfAbsent("AUTHORIZATION_SERVICE", name + " 0");
        master.configOf("").putIfAbsent("AUTHENTICATION_DOMAIN", name + " \"Local password domain\" PASSWD " + name + " 0");
        master.addCommand("bpauthorize", (s, a) -> {
            if (!a.contains("-get_vxss_info")) {
                return MasterServerStandIn.Answer.fail(MasterServerStandIn.STATUS_FAILED, "bpauthorize: unsupported option");
            }
            int m = a.indexOf("-M");
            String mode = master.configOf(m < 0 || m + 1 >= a.size() ? "" : a.get(m + 1)).getOrDefault("USE_VXSS", "");
            return MasterServerStandIn.Answer.ok("0 0 0 0 0 0 " + (mode.matches("(?i)AUTOMATIC|REQUIRED") ? 1 : 0));
        });
    }
}
