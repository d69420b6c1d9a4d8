/*
 * Drives one WebSocket server through NBWSSHostPortal against the master's device state. The URL
 * check yields the host and certificate, and the host check's result feeds the save. The saved
 * entry is then listed, updated twice and deleted. Later calls read back what earlier ones stored,
 * so the steps must run in this order.
 */
package vrts.nbu.admin.icache.nbwss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import stubs.master.devices.DevicesArea;
import vrts.nbu.admin.devicemgmt.credentials.nbwss.LocalizedConstants.State;
import vrts.nbu.admin.devicemgmt.credentials.nbwss.NBWebSocketServerInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.utils.CertificateHandler;
import vrts.shared.server.StandInLogin;

/**
 * WebSocket servers in Credentials through the console's NBWSSHostPortal: validate the URL and
 * the host (with a certificate the console reads), save, list, update (a state change keeps the rest) and delete; a URL that is not wss:// and a second save of a host fail.
 */
class NBWSSHostPortalTest {

    @Test
    void aValidatedServerIsSavedListedUpdatedAndDeleted() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            NBWSSHostPortal portal = new NBWSSHostPortal(login.subject, "localhost");

            assertThrows(PortalException.class, () -> portal.validateNBWebSocketServerUrl("https://ws1.example/hub"));
            // The host name comes from the URL without its port or path, and the certificate comes
            // back in a form CertificateHandler can decode into an X.509 subject.
            NBWebSocketServerInfo info = portal.validateNBWebSocketServerUrl("wss://ws1.example:8443/hub");
            assertEquals("ws1.example", info.getHostName());
            assertEquals("CN=ws1.example", CertificateHandler.getX509Certificate(info.getCertificate()).getSubjectDN().toString());
            info.setGroupId("g1");
            info.setPriority(1);
            info.setToken("t");
            // The host check's result is what gets saved, and saving the same info a second time
            // is refused because that host is already stored.
            portal.addNBWebSocketServer(portal.validateNBWebSocketServerHost(info));
            assertThrows(PortalException.class, () -> portal.addNBWebSocketServer(info));

            NBWebSocketServerInfo listed = portal.getNBWebSocketServersList().get(0);
            listed.setPriority(5);
            portal.updateNBWebSocketServer(listed);
            NBWebSocketServerInfo state = new NBWebSocketServerInfo();
            state.setHostName("ws1.example");
            state.setState(State.DEACTIVATED);
            // A record that carries only the host name and a new state changes just the state, so
            // the URL saved earlier is still listed afterwards.
            portal.updateNBWebSocketServer(state);
            assertEquals("wss://ws1.example:8443/hub", portal.getNBWebSocketServersList().get(0).getUrl());
            assertEquals("DEACTIVATED", login.master.area(DevicesArea.class).devices.webSocketServers.get("ws1.example").get("state"));
            portal.deleteNBWebSocketServers(new ArrayList<>(List.of(listed)));
            assertEquals(0, portal.getNBWebSocketServersList().size());
        }
    }
}
