package stubs.master.hosts;

import stubs.master.Area;
import stubs.master.MasterServerStandIn;

/** The stand-in's hosts area: its records and the handlers of its commands, service-layer objects and web services. */
public final class HostsArea implements Area {

    /** Media servers, clients, client attributes, trusted masters, FIM parameters. */
    public HostRecords records;

    /** Oracle and SQL Server instances, groups and databases (applications manager). */
    public OracleApps oracle;
    public SqlApps sql;

    @Override
    public void install(MasterServerStandIn master) {
        records = new HostRecords(master);
        new HostCommands(master, records).install();
        new HostServices(master.getServiceLayer(), records).install(master.getWebServices());
        oracle = new OracleApps(master.getServiceLayer());
        sql = new SqlApps(master.getServiceLayer());
        new ApplicationsManager(master.getServiceLayer(), oracle, sql);
    }
}
