package stubs.master.jobs;

import stubs.master.Area;
import stubs.master.MasterServerStandIn;
import stubs.master.MasterServerStandIn.Answer;

/**
 * Part of the stand-in master server (not the product): the Activity Monitor's area. It seeds a few
 * jobs, starts the job daemon door (VNETD_PORT) and answers the console protocol's JOBD_IPC and
 * JOBD_ACK requests for it, the service layer's daemons and processes ({@link Daemons}) with the
 * daemon commands, and the 24-hour problems listing of bperror ({@link ProblemLogs}).
 */
public final class JobsArea implements Area {

    @Override
    public void install(MasterServerStandIn master) {
        seed(master.jobs, master.getMasterName());
        new Daemons(master);
        JobDaemon jobd = new JobDaemon(master, new ProblemLogs(master));
        master.addDoor("VNETD_PORT", jobd);
        master.addRequest("JOBD_IPC", (s, a) -> master.isOwnName(a.isEmpty() ? "" : a.get(0))
                ? Answer.ok(jobd.newIpcString())
                : Answer.fail(MasterServerStandIn.STATUS_FAILED, "The job daemon of " + a + " cannot be reached from here."));
        master.addRequest("JOBD_ACK", (s, a) -> !a.isEmpty() && jobd.acknowledge(a.get(0)) ? Answer.ok()
                : Answer.fail(MasterServerStandIn.STATUS_FAILED, "No job daemon connection was handed out for this string."));
    }

    /** Done, active, queued and failed backups, and an active parent job with a done and an active child. */
    private static void seed(Jobs jobs, String master) {
        long now = System.currentTimeMillis() / 1000L;
        job(jobs, master, "Daily", "Incr", 3, 0, now - 7200, now - 6900, 20480, 312);
        job(jobs, master, "Daily", "Full", 1, 0, now - 600, 0, 4096, 55);
        job(jobs, master, "Weekly", "Full", 0, 0, now - 60, 0, 0, 0);
        job(jobs, master, "Daily", "Incr", 3, 58, now - 3600, now - 3540, 0, 0).log.add("cannot connect to client");
        Jobs.Job parent = job(jobs, master, "Catalog", "Full", 1, 0, now - 1200, 0, 0, 0);
        parent.parentJobId = parent.jobId;
        job(jobs, master, "Catalog", "Full", 3, 0, now - 1190, now - 900, 10240, 80).parentJobId = parent.jobId;
        job(jobs, master, "Catalog", "Full", 1, 0, now - 890, 0, 2048, 12).parentJobId = parent.jobId;
    }

    private static Jobs.Job job(Jobs jobs, String master, String policy, String schedule, int state, int status,
            long start, long end, long kbytes, long files) {
        Jobs.Job j = jobs.add(0, policy, schedule, master);
        j.server = master;
        j.storageUnit = "stu_disk_" + master;
        j.state = state;
        j.status = status;
        j.startTime = start;
        j.endTime = end;
        j.kbytes = kbytes;
        j.files = files;
        j.priority = 90000;
        return j;
    }
}
