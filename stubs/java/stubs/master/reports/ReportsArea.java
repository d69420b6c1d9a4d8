package stubs.master.reports;

import stubs.master.Area;
import stubs.master.MasterServerStandIn;

/**
 * The stand-in's reports area (part of the stand-in master server, not the product): the error
 * log and the retention levels, and the report commands bperror, bpretlevel, bpimmedia,
 * bpimagelist (-g, -media) and bpmedialist, which read them and the shared image catalog.
 */
public final class ReportsArea implements Area {

    /** The master's error log; other areas may add entries. */
    public final ErrorLog log = new ErrorLog();
    public final RetentionLevels retention = new RetentionLevels();

    @Override
    public void install(MasterServerStandIn master) {
        log.seed(master.getMasterName(), System.currentTimeMillis() / 1000L);
        LogCommand logs = new LogCommand(log);
        ImageReports images = new ImageReports(master);
        master.addCommandPart("bperror", logs::bperror);
        master.addCommandPart("bpretlevel", retention::bpretlevel);
        master.addCommandPart("bpimmedia", images::bpimmedia);
        master.addCommandPart("bpimagelist", images::bpimagelist);
        master.addCommandPart("bpmedialist", images::bpmedialist);
    }
}
