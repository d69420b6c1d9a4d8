package stubs.master.console;

import stubs.master.Area;
import stubs.master.MasterServerStandIn;

/**
 * Part of the stand-in master server (not the product): the console-wide jobs' records and
 * handlers (locked users, licence keys, troubleshooter texts, LiveUpdate,
 * usage telemetry).
 */
public final class ConsoleArea implements Area {

    @Override
    public void install(MasterServerStandIn master) {
        new Licences(master.getServiceLayer(), master.getMasterName()).install();
    }
}
