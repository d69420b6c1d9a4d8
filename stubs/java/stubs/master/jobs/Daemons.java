package stubs.master.jobs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import Symantec.NetBackup.SL.BaseServiceInfo;
import Symantec.NetBackup.SL.Discriminator;
import Symantec.NetBackup.SL.ServiceInfo;
import Symantec.NetBackup.SL.ServiceManagerExOperations;
import Symantec.NetBackup.SL.ServiceProcessInfov1;
import Symantec.NetBackup.SL.UnixProcessInfo;
import Veritas.NetBackup.ActionFailedException;
import stubs.master.MasterServerStandIn;
import stubs.master.MasterServerStandIn.Answer;
import stubs.master.ServiceLayer;

/**
 * Part of the stand-in master server (not the product): the master's daemons (running or stopped,
 * with a process id while running) and its processes. The service layer's ServiceManagerEx lists,
 * starts and stops them; the daemon commands the console runs through bpcd (initbprd, bprdreq
 * -terminate, nbemm [-terminate], nbdbms_start_stop, bpup/bpdown -f -e "name", ...) change the same
 * records.
 */
final class Daemons {

    /** One daemon: id, the name of its Windows service, running or not, process id and start. */
    private static final class Daemon {
        final String id;
        final String service;
        boolean running = true;
        int pid;
        long started = System.currentTimeMillis();

        Daemon(String id, String service, int pid) {
            this.id = id;
            this.service = service;
            this.pid = pid;
        }
    }

    /** Processes that run without being daemons the console starts or stops. */
    private static final String[] PROCESSES = { "bpcd", "vnetd", "bpjava-msvc" };

    private final Map<String, Daemon> daemons = new LinkedHashMap<String, Daemon>();
    private final String master;
    private final ServiceLayer sl;
    private int lastPid = 2100;

    Daemons(MasterServerStandIn m) {
        master = m.getMasterName();
        sl = m.getServiceLayer();
        String[][] seed = { { "NB_dbsrv", "CyviRa Relational Database Manager" }, { "bpdbm", "CyviRa Database Manager" },
            { "bprd", "CyviRa Request Daemon" }, { "vmd", "CyviRa Volume Manager" },
            { "nbemm", "CyviRa Enterprise Media Manager" }, { "nbrb", "CyviRa Resource Broker" },
            { "nbpem", "CyviRa Policy Execution Manager" }, { "nbjm", "CyviRa Job Manager" },
            { "nbsl", "CyviRa Service Layer" }, { "nbevtmgr", "CyviRa Event Manager" } };
        for (String[] d : seed) {
            daemons.put(d[0], new Daemon(d[0], d[1], ++lastPid));
        }
        sl.serve(ServiceManagerExOperations.class, this);
        m.addCommand("nbdbms_start_stop", (s, a) -> set("NB_dbsrv", a.contains("start") ? Boolean.TRUE : a.contains("stop") ? Boolean.FALSE : null));
        m.addCommand("initbpdbm", (s, a) -> set("bpdbm", true));
        m.addCommand("initbprd", (s, a) -> set("bprd", true));
        m.addCommandPart("bpdbm", (s, a) -> a.contains("-terminate") ? set("bpdbm", false) : null);
        m.addCommandPart("bprdreq", (s, a) -> a.contains("-terminate") ? set("bprd", false) : null);
        m.addCommandPart("vmctrldbm", (s, a) -> a.contains("-i") ? set("vmd", true) : a.contains("-t") ? set("vmd", false) : null);
        for (String id : new String[] { "nbemm", "nbrb", "nbpem", "nbjm", "nbsl", "nbevtmgr" }) {
            m.addCommand(id, (s, a) -> set(id, a.size() == 1 ? Boolean.TRUE : a.contains("-terminate") ? Boolean.FALSE : null));
        }
        m.addCommand("bpup", (s, a) -> set(byService(a), true));
        m.addCommand("bpdown", (s, a) -> set(byService(a), false));
    }

    /** The daemon of the service named after "-e" (bpup/bpdown -f -e "name"), or "". */
    private String byService(List<String> argv) {
        int e = argv.indexOf("-e");
        String name = e < 0 || e + 1 >= argv.size() ? "" : argv.get(e + 1);
        synchronized (this) {
            for (Daemon d : daemons.values()) {
                if (d.service.equals(name)) {
                    return d.id;
                }
            }
        }
        return "";
    }

    /**
     * Starts (true) or stops (false) a daemon. Starting a running daemon is fine; stopping one that
     * does not run fails, as does an unknown daemon or option.
     */
    private synchronized Answer set(String id, Boolean start) {
        Daemon d = daemons.get(id);
        if (d == null || start == null) {
            return Answer.fail(MasterServerStandIn.STATUS_FAILED, "no such daemon or option: " + id);
        }
        if (!start && !d.running) {
            return Answer.fail(1, id + " is not running");
        }
        if (start && !d.running) {
            d.pid = ++lastPid;
            d.started = System.currentTimeMillis();
        }
        d.running = start;
        return Answer.ok();
    }

    // ServiceManagerEx

    public synchronized ServiceProcessInfov1[] getAllServicesInfo() {
        List<ServiceProcessInfov1> list = new ArrayList<ServiceProcessInfov1>();
        for (Daemon d : daemons.values()) {
            list.add(info(d.id, d.running, d.running ? d.pid : 0, d.started));
        }
        return list.toArray(new ServiceProcessInfov1[0]);
    }

    public synchronized ServiceProcessInfov1[] getAllProcessesInfo() {
        List<ServiceProcessInfov1> list = new ArrayList<ServiceProcessInfov1>();
        for (Daemon d : daemons.values()) {
            if (d.running) {
                list.add(info(d.id, true, d.pid, d.started));
            }
        }
        for (int i = 0; i < PROCESSES.length; i++) {
            list.add(info(PROCESSES[i], true, 2000 + i, System.currentTimeMillis()));
        }
        return list.toArray(new ServiceProcessInfov1[0]);
    }

    public void startServices(String[] ids) throws ActionFailedException {
        change(ids, true);
    }

    public void stopServices(String[] ids) throws ActionFailedException {
        change(ids, false);
    }

    public void registerEventConsumer(org.omg.CORBA.Object consumer, int filter) {
    }

    private void change(String[] ids, boolean start) throws ActionFailedException {
        for (String id : ids) {
            Answer a = set(id, start);
            if (a.status != 0) {
                throw sl.actionFailure(a.message);
            }
        }
    }

    /** A UNIX daemon record: state 4 running or 6 stopped, start/stop/restart allowed, its process (seconds of processor time, start in seconds since 1970). */
    private ServiceProcessInfov1 info(String name, boolean running, int pid, long started) {
        BaseServiceInfo service = new BaseServiceInfo() {
            private static final long serialVersionUID = 1L;
        };
        service.aServiceInfo = new ServiceInfo(new byte[] { 1, 1, 1 }, running ? 4 : 6, 1, master, master, name, name);
        UnixProcessInfo process = new UnixProcessInfo() {
            private static final long serialVersionUID = 1L;
        };
        process.serverName = master;
        process.processName = name;
        process.procId = pid;
        process.totalProcTime = "1.25";
        process.procSize = 20480;
        process.startTime = String.valueOf(started / 1000L);
        ServiceProcessInfov1 r = new ServiceProcessInfov1() {
            private static final long serialVersionUID = 1L;
        };
        r.adiscriminator = Discriminator.UNIXDaemon;
        r.aBaseServiceInfo = service;
        r.aProcessInfo = process;
        return r;
    }
}
