/*
 * Builds a HostGenderInfo from the host name and the server's reply lines, and turns an
 * IllegalArgumentException from that construction into a PortalException with code 232 and the
 * protocol-error message.
 */
package vrts.nbu.admin.icache.common.parser;

import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.shared.server.ServerRequestPacket;

public class BpcdNBHostInfoParser {
    public static HostGenderInfo parseBpcdGetNBHostInfo(String hostName, ServerRequestPacket SRP) throws PortalException {
        HostGenderInfo info = null;

        try {
            info = new HostGenderInfo(hostName, SRP.dataFromServer);
        } catch (IllegalArgumentException e) {
            // 232: protocol error
            throw new PortalException(232, LocalizedConstants.ER_ProtocolError);
        }

        // info is non-null here, because a failed construction throws rather than reaching this
        // return.
        return info;
    }
}
