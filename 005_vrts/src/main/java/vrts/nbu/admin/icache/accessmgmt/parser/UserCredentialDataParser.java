/*
 * Copies eight fixed-position strings from a server reply into a new UserCredentialData, without
 * converting or checking any of them.
 */
package vrts.nbu.admin.icache.accessmgmt.parser;

import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.accessmgmt.dto.UserCredentialData;
import vrts.shared.server.ServerRequestPacket;

public class UserCredentialDataParser extends AbstractCommandParser
{
    /**
     * The packet's dataFromServer must hold at least eight entries, or reading a missing index
     * throws ArrayIndexOutOfBoundsException. Entries after index 7 are ignored.
     */
    public static UserCredentialData parseUserCredentialData(ServerRequestPacket packet)
    {
        UserCredentialData userCredentialData = new UserCredentialData();
        
        /* 
         * dataFromServer holds, in order:
         * user name, domain name, issuer, expiration date,
         * localized domain type, broker name, broker port, domain type
         */
        userCredentialData.setUserName(packet.dataFromServer[0]);
        userCredentialData.setDomainName(packet.dataFromServer[1]);
        userCredentialData.setIssuedBy(packet.dataFromServer[2]);
        userCredentialData.setExpirationDate(packet.dataFromServer[3]);
        userCredentialData.setLocalizedDomainType(packet.dataFromServer[4]);
        userCredentialData.setBrokerName(packet.dataFromServer[5]);
        userCredentialData.setBrokerPort(packet.dataFromServer[6]);
        userCredentialData.setDomainType(packet.dataFromServer[7]);
        
        return userCredentialData;
    } //parseUserCredentialData
}
