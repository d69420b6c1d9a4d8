package stubs.master.hosts;

import stubs.master.Area;
import stubs.master.MasterServerStandIn;

/** The stand-in's hosts area: its records and the handlers of its commands, service-layer objects and web services. */
public final class HostsArea implements Area {

    /** Media servers, clients, client attributes, trusted masters, FIM parameters. */
    public HostRecords records;

    @Override
    public void install(MasterServerStandIn master) {
        records = new HostRecords(master);
        new HostCommands(master, records).install();
    }
}
