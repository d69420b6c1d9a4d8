package stubs.master.deployment;

import java.util.ArrayList;
import java.util.List;

import Symantec.NetBackup.SL.ComparisionOperatorType;
import stubs.master.hosts.HostRecords;

/**
 * Part of the stand-in master server (not the product): the service layer's ServiceManagerEx
 * getMediaServersAtVersion, which the deployment policy dialog asks for the media servers that can
 * transfer packages (server packages only from the master). It answers the master and the hosts area's
 * media servers whose release (8.1.2, the one every server of the stand-in reports in nbemmcmd
 * -listhosts) is equal to, or at least, the one asked for.
 */
public final class MediaServerVersions {

    /** The release number of every server of the stand-in (8.1.2, the least deployment needs). */
    static final int VERSION = 812000;

    private final String masterName;
    private final HostRecords hosts;

    MediaServerVersions(String masterName, HostRecords hosts) {
        this.masterName = masterName;
        this.hosts = hosts;
    }

    public String[] getMediaServersAtVersion(ComparisionOperatorType operator, int version) {
        boolean at = operator == ComparisionOperatorType.EQUAL_TO ? VERSION == version : VERSION >= version;
        List<String> out = new ArrayList<String>();
        synchronized (hosts) {
            if (at) {
                out.add(masterName);
                out.addAll(hosts.mediaServers);
            }
        }
        return out.toArray(new String[0]);
    }
}
