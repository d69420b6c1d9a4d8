package stubs.master.policies;

import stubs.master.Area;
import stubs.master.MasterServerStandIn;
import stubs.master.hosts.HostsArea;
import stubs.master.hosts.OracleApps;
import stubs.master.hosts.SqlApps;

/**
 * The stand-in's policies area: one {@link PolicyStore} of policies, read and changed by the
 * service layer's policy manager ({@link PolicyServants}) and by the policy commands
 * ({@link PolicyCommands}).
 */
public final class PoliciesArea implements Area {

    /** The policies, for the other areas and tests. */
    public final PolicyStore policies = new PolicyStore();

    /** The guests the master's discovery sees: name, host, vCenter (empty for Hyper-V), datastore and vCenter folder ("/datacenter/folder") of each. */
    public java.util.function.Supplier<java.util.List<String[]>> virtualMachines;

    /** The clients that have the client software. */
    public java.util.Set<String> installedClients;

    @Override
    public void install(MasterServerStandIn master) {
        PolicyServants servants = new PolicyServants(policies, master.getServiceLayer());
        servants.instances = (type, host, name, id) -> instanceProblem(master, type, host, name, id);
        servants.install();
        PolicyCommands commands = new PolicyCommands(policies, master);
        commands.install();
        new DssuSchedules(policies, master, commands).install();
        new SnapshotMethods(policies).install(master);
        VirtualMachines vms = new VirtualMachines(master);
        vms.install();
        virtualMachines = vms::guests;
        new DataClassifications(master).install();
        new LiveUpdates(policies, master).install();
        ClientSoftware software = new ClientSoftware(policies, master);
        software.install();
        installedClients = software.installed;
    }

    /**
     * An Oracle (type 4) or SQL Server (type 15) policy's instances are those the applications'
     * state (the hosts area) has registered: the problem of one that is not, or null.
     */
    private static String instanceProblem(MasterServerStandIn master, int type, String host, String name, String id) {
        HostsArea apps = master.area(HostsArea.class);
        if (type == 4) {
            for (OracleApps.Instance i : apps.oracle.instances.values()) {
                if ((String.valueOf(i.key).equals(id) || i.name.equals(name) && i.client.equalsIgnoreCase(host)) && i.registered != 0) {
                    return null;
                }
            }
        } else if (type == 15) {
            for (SqlApps.Instance i : apps.sql.instances.values()) {
                if ((String.valueOf(i.key).equals(id) || i.name.equals(name) && i.client.equalsIgnoreCase(host)) && i.registered != 0) {
                    return null;
                }
            }
        } else {
            return null;
        }
        return "instance " + name + " on " + host + " is not a registered instance";
    }
}
