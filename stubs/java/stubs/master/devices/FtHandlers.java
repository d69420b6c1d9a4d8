package stubs.master.devices;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import Symantec.NetBackup.DL.FATClient.FATClientDeviceInfo;
import Symantec.NetBackup.DL.FATClient.FATClientInfo;
import Symantec.NetBackup.DL.FATClient.FATClientPipeInfo;
import Symantec.NetBackup.DL.FATServer.FATPseudoDeviceInfo;
import Symantec.NetBackup.DL.FATServer.FATServerConfigurationInfo;
import Symantec.NetBackup.DL.FATServer.FATServerInfo;
import Symantec.NetBackup.SL.ControlFacet;
import Symantec.NetBackup.SL.ModifiableFacet;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;
import Symantec.NetBackup.SL.FATServiceMgmt.FATServiceControlFacetOperations;
import Symantec.NetBackup.SL.FATServiceMgmt.FATServiceManagerOperations;
import Symantec.NetBackup.SL.FATServiceMgmt.FATServiceModifiableFacetOperations;
import Symantec.NetBackup.SL.FATServiceMgmt.FATServiceQueryFacetOperations;
import Symantec.NetBackup.SL.FATServiceMgmt.FATUsageInfo;
import Symantec.NetBackup.SL.FATServiceMgmt.FATWaitPeriod;
import Symantec.NetBackup.SL.FATServiceMgmt.NBSL_NBU_MACHINE_TYPE;
import Symantec.NetBackup.SL.FATServiceMgmt.SANClientInfo;
import stubs.master.ServiceLayer;

/**
 * Part of the stand-in master server (not the product): the Devices node's SAN clients and FT
 * servers (service layer FATServiceManager, behind the SAN client licence check in the console)
 * from the device state: list, add, delete and rediscover SAN clients, their usage preferences
 * (or the master's defaults), the FT servers, their pipe limit and state.
 */
final class FtHandlers {

    private static final List<String> USAGES = Arrays.asList("Preferred", "Always", "Never", "FailIfNoFT");
    private static final int MAX_PIPES = 64;

    private final Devices devices;
    private final ServiceLayer sl;

    FtHandlers(Devices devices, ServiceLayer sl) {
        this.devices = devices;
        this.sl = sl;
    }

    public QueryableFacet aqueryFacet() {
        registerFactories();
        return sl.ref(FATServiceQueryFacetOperations.class);
    }

    public ModifiableFacet amodifyFacet() {
        registerFactories();
        return sl.ref(FATServiceModifiableFacetOperations.class);
    }

    public ControlFacet acontrolFacet() {
        return sl.ref(FATServiceControlFacetOperations.class);
    }

    /** The usage values the console sends. */
    private void registerFactories() {
        org.omg.CORBA_2_3.ORB orb = (org.omg.CORBA_2_3.ORB) sl.getOrb();
        orb.register_value_factory(Symantec.NetBackup.SL.FATServiceMgmt.FATUsageInfoHelper.id(),
                in -> ((org.omg.CORBA_2_3.portable.InputStream) in).read_value(new FATUsageInfo() { }));
        orb.register_value_factory(Symantec.NetBackup.SL.FATServiceMgmt.FATWaitPeriodHelper.id(),
                in -> ((org.omg.CORBA_2_3.portable.InputStream) in).read_value(new FATWaitPeriod() { }));
    }

    private Devices.SanClient client(String name) {
        for (Devices.SanClient c : devices.sanClients) {
            if (c.name.equalsIgnoreCase(name)) {
                return c;
            }
        }
        return null;
    }

    private Devices.FtServer server(String name) {
        for (Devices.FtServer f : devices.ftServers) {
            if (f.name.equalsIgnoreCase(name)) {
                return f;
            }
        }
        return null;
    }

    private static FATClientInfo clientInfo(Devices.SanClient c) {
        FATClientInfo i = new FATClientInfo() { };
        i.hostName = c.name;
        i.hostDevices = new FATClientDeviceInfo[0];
        i.state = c.state;
        i.pipes = new FATClientPipeInfo[0];
        return i;
    }

    private static FATUsageInfo usageInfo(Devices.SanClient c) {
        FATUsageInfo u = new FATUsageInfo() { };
        u.isClientUsageInfo = c.ownUsage;
        u.usagePref = c.usage;
        u.waitPeriod = new FATWaitPeriod() { };
        u.waitPeriod.backupWaitPeriod = c.backupWait;
        u.waitPeriod.restoreWaitPeriod = c.restoreWait;
        return u;
    }

    private static FATServerConfigurationInfo config(Devices.FtServer f) {
        FATServerConfigurationInfo c = new FATServerConfigurationInfo() { };
        c.numberOfPipes = f.pipes;
        c.recommendedNumberOfPipes = 16;
        c.maxNumberOfPipes = MAX_PIPES;
        c.maxNumberOfLUNsPerPort = 8;
        c.maxNumberOfPorts = 4;
        return c;
    }

    public int getMediaServersCountOfClient(String name) {
        synchronized (devices) {
            int n = 0;
            for (Devices.FtServer f : devices.ftServers) {
                n += f.state == 1 ? 1 : 0;
            }
            return n;
        }
    }

    public SANClientInfo[] getSANClientList(String master, String media) {
        synchronized (devices) {
            List<SANClientInfo> out = new ArrayList<SANClientInfo>();
            for (Devices.SanClient c : devices.sanClients) {
                SANClientInfo i = new SANClientInfo() { };
                i.fatClientInfo = clientInfo(c);
                i.afatUsageInfo = usageInfo(c.ownUsage ? c : devices.masterUsage);
                out.add(i);
            }
            return out.toArray(new SANClientInfo[0]);
        }
    }

    public FATServerInfo[] getFATServerList(String master) {
        synchronized (devices) {
            List<FATServerInfo> out = new ArrayList<FATServerInfo>();
            for (Devices.FtServer f : devices.ftServers) {
                FATServerInfo i = new FATServerInfo() { };
                i.hostName = f.name;
                i.config = config(f);
                i.state = f.state;
                i.devices = new FATPseudoDeviceInfo[0];
                out.add(i);
            }
            return out.toArray(new FATServerInfo[0]);
        }
    }

    public FATClientPipeInfo[] getClientPipeList(String name) {
        return new FATClientPipeInfo[0];
    }

    /** A client's usage (the master's when it has none of its own), or the master's defaults. */
    public FATUsageInfo getUsageInfo(String name, NBSL_NBU_MACHINE_TYPE type) throws NBSLOpException {
        synchronized (devices) {
            Devices.SanClient c = client(name);
            if (type.value() == NBSL_NBU_MACHINE_TYPE._NBSL_NBU_MACHINE_TYPE_CLIENT_ && c == null) {
                throw sl.failure(227, "SAN client " + name + " does not exist");
            }
            return usageInfo(c != null && c.ownUsage ? c : devices.masterUsage);
        }
    }

    public FATServerConfigurationInfo getServerConfiguration(String name) throws NBSLOpException {
        synchronized (devices) {
            Devices.FtServer f = server(name);
            if (f == null) {
                throw sl.failure(227, name + " is not an FT server");
            }
            return config(f);
        }
    }

    public FATClientInfo addClient(String name) throws NBSLOpException {
        synchronized (devices) {
            if (client(name) != null) {
                throw sl.failure(1, "SAN client " + name + " already exists");
            }
            Devices.SanClient c = new Devices.SanClient();
            c.name = name;
            devices.sanClients.add(c);
            return clientInfo(c);
        }
    }

    public void deleteClient(String name) throws NBSLOpException {
        synchronized (devices) {
            if (!devices.sanClients.remove(client(name))) {
                throw sl.failure(227, "SAN client " + name + " does not exist");
            }
        }
    }

    /** A client's own usage (type 2) or the master's defaults (other types); preference and wait periods are checked. */
    public void setUsageInfo(String name, NBSL_NBU_MACHINE_TYPE type, FATUsageInfo usage) throws NBSLOpException {
        synchronized (devices) {
            Devices.SanClient c = type.value() == NBSL_NBU_MACHINE_TYPE._NBSL_NBU_MACHINE_TYPE_CLIENT_ ? client(name) : devices.masterUsage;
            if (c == null) {
                throw sl.failure(227, "SAN client " + name + " does not exist");
            }
            if (!USAGES.contains(usage.usagePref) || usage.waitPeriod.backupWaitPeriod < 1 || usage.waitPeriod.backupWaitPeriod > 1440
                    || usage.waitPeriod.restoreWaitPeriod < 1 || usage.waitPeriod.restoreWaitPeriod > 1440) {
                throw sl.failure(20, "invalid usage preference or wait period");
            }
            c.ownUsage = type.value() == NBSL_NBU_MACHINE_TYPE._NBSL_NBU_MACHINE_TYPE_CLIENT_ && usage.isClientUsageInfo;
            c.usage = usage.usagePref;
            c.backupWait = usage.waitPeriod.backupWaitPeriod;
            c.restoreWait = usage.waitPeriod.restoreWaitPeriod;
        }
    }

    public void setServerPipeLimit(String name, int limit) throws NBSLOpException {
        synchronized (devices) {
            Devices.FtServer f = server(name);
            if (f == null || limit < 1 || limit > MAX_PIPES) {
                throw sl.failure(20, f == null ? name + " is not an FT server" : "pipe limit must be 1 to " + MAX_PIPES);
            }
            f.pipes = limit;
        }
    }

    public void changeServerState(String name, boolean enable) throws NBSLOpException {
        synchronized (devices) {
            Devices.FtServer f = server(name);
            if (f == null) {
                throw sl.failure(227, name + " is not an FT server");
            }
            f.state = enable ? 1 : 3;
        }
    }

    /** Rediscovery: a known client becomes active. */
    public void startClientDiscovery(String name) throws NBSLOpException {
        synchronized (devices) {
            Devices.SanClient c = client(name);
            if (c == null) {
                throw sl.failure(227, "SAN client " + name + " does not exist");
            }
            c.state = 1;
        }
    }

    void install() {
        sl.serve(FATServiceManagerOperations.class, this);
        sl.serve(FATServiceQueryFacetOperations.class, this);
        sl.serve(FATServiceModifiableFacetOperations.class, this);
        sl.serve(FATServiceControlFacetOperations.class, this);
    }
}
