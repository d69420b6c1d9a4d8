/*
 * Reads a host's media manager release version from the server's global info, fetched either
 * through a device delegate or through a host portal. Both lookups return INVALID_HOST when the
 * fetch throws PortalException, yields no global info, or holds no HostInfo for the name. A
 * separate check scans command output lines for an AUTH entry whose second token HostnameValidator
 * treats as the given host.
 */
package vrts.nbu.admin.devicemgmt.credentials.ndmp;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.common.HostPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.DeviceDelegate;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.nbu.admin.icache.misc.dto.HostInfo;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.framework.BaseInfo;

public class NDMPActionHelper {

    /**
     * Result that both getReleaseNumber overloads return when no release number can be found.
     */
    public static int INVALID_HOST = -1;

    public static int getReleaseNumber(DeviceDelegate devPortal, String ndmpHostName) {
        GlobalInfo globalInfo = null;
        try {
            globalInfo = devPortal.getGlobalInfo();
        } catch (PortalException pe) {

        }

        // A PortalException caught above leaves globalInfo null, so the result stays INVALID_HOST.
        int nRelVersion = NDMPActionHelper.INVALID_HOST;
        if (globalInfo != null) {
            HostInfo hostInfo = globalInfo.getHostInfo(ndmpHostName);
            if (hostInfo != null) {
                nRelVersion = hostInfo.getMMReleaseVersionNumber();
            }
        }

        return nRelVersion;
    }

    public static int getReleaseNumber(HostPortal agent, String ndmpHostName) {
        int nRelVersion = NDMPActionHelper.INVALID_HOST;
        GlobalInfo globalInfo = null;
        try {
            ServerPacket globalInfoPacket = agent.getGlobalInfo(false);

            Object[] ginfoObjects = globalInfoPacket.getObjects();
            // The packet's first object is taken as the GlobalInfo. A PortalException from the
            // fetch skips straight to the INVALID_HOST result.
            globalInfo = (GlobalInfo) ginfoObjects[0];
        } catch (PortalException pe) {

        }
        if (globalInfo != null) {
            HostInfo hostInfo = globalInfo.getHostInfo(ndmpHostName);
            if (hostInfo != null) {
                nRelVersion = hostInfo.getMMReleaseVersionNumber();
            }
        }
        return nRelVersion;
    }

    /**
     * Checks whether an AUTH line of the output names the given NDMP host.
     *
     * @param ndmpHostName
     *            the NDMP host to look for.
     * @param output
     *            the output lines to search.
     * @return true if an AUTH line names the host, false otherwise.
     */
    public static boolean parseNDMPAttrOutput(String ndmpHostName, String[] output) {
        for (int i = 0; i < output.length; i++) {
            String line[] = BaseInfo.tokenize(output[i]);
            // Only lines starting with AUTH are compared, using the second token that
            // BaseInfo.tokenize returns.
            if (output[i].startsWith("AUTH")) {
                if (HostnameValidator.isSameHost(line[1], ndmpHostName))
                    return true;
            }
        }
        // Also reached when the output array is empty.
        return false;
    }

}
