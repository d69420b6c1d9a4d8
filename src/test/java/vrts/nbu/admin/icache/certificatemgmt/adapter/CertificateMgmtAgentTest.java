/*
 * Runs CertificateMgmtAgent against a logged-in master and checks each write by reading it back.
 * Revocation is tried twice on the same certificate: the first call changes the listed state to
 * REVOKED, and the second is refused with status 404. The second test checks the CA subject and
 * the default deployment level, then sets the automatic level and reads it back.
 */
package vrts.nbu.admin.icache.certificatemgmt.adapter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.certificatemgmt.dto.CertificateInfo;
import vrts.nbu.admin.icache.certificatemgmt.dto.CertificateStateEnum;
import vrts.nbu.admin.icache.certificatemgmt.dto.SecurityLevelEnum;
import vrts.shared.server.StandInLogin;

/** Certificates: list, revoke, the certificate authority and the automatic deployment level. */
class CertificateMgmtAgentTest {

    @Test
    void certificatesAreListedAndRevokedOnce() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            CertificateMgmtAgent agent = new CertificateMgmtAgent(login.subject, "localhost");
            List<CertificateInfo> certs = agent.fetchCertificates();
            assertEquals(3, certs.size());
            // The third listed certificate is the one with ten or fewer days remaining, and it is
            // the one revoked.
            assertTrue(certs.get(2).getDaysRemaining() <= 10);
            CertificateInfo client = certs.get(2);
            // The revocation reason travels on the CertificateInfo itself, so it is set before
            // revokeCertificate is called.
            client.setRevocationReason(4);
            agent.revokeCertificate(client);
            assertEquals(CertificateStateEnum.REVOKED.getValue(), agent.fetchCertificates().get(2).getState());
            // The same CertificateInfo is revoked a second time and must fail; the status is read
            // from the thrown exception.
            assertEquals(404, assertThrows(PortalException.class, () -> agent.revokeCertificate(client)).getStatusCode());
        }
    }

    @Test
    void certificateAuthorityAndDeploymentLevel() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            CertificateMgmtAgent agent = new CertificateMgmtAgent(login.subject, "localhost");
            assertTrue(agent.getCertificateAuthorityDetails().getSubjectName().contains("Stand-in CA"));
            // HIGH is the default read before anything is set in this login.
            assertEquals(SecurityLevelEnum.HIGH, agent.getDefaultCertificateDeploymentValue());
            agent.setCertificateAutoDeployLevelValue(SecurityLevelEnum.MEDIUM);
            assertEquals(SecurityLevelEnum.MEDIUM, agent.getCertificateAutoDeployLevelValue());
        }
    }
}
