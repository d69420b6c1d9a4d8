/*
 * These tests read AuditAgent's security events and access history from the master of a
 * StandInLogin. The first test counts certificate alerts, revokes a certificate through
 * CertificateMgmtAgent, and expects exactly one more alert at the head of the list: it is a
 * REVOKED operation naming the certificate's host, the user and domain, and the reason. The second
 * test checks that token alerts carry the TOKEN category. It also checks that the access history
 * holds four entries, one of whose dates matches the time of the master's first recorded login.
 */
package vrts.nbu.admin.icache.audit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import vrts.nbu.admin.icache.audit.dto.AccessHistoryInfo;
import vrts.nbu.admin.icache.audit.dto.CertificateAlertDetails;
import vrts.nbu.admin.icache.audit.dto.CertificateAlertsInfo;
import vrts.nbu.admin.icache.certificatemgmt.adapter.CertificateMgmtAgent;
import vrts.nbu.admin.icache.certificatemgmt.dto.CertificateInfo;
import vrts.shared.server.StandInLogin;

/** Security events: audit events (certificate and token categories) and the access history (seeded and this run's logins). */
class AuditAgentTest {

    @Test
    void certificateEventsFollowARevocation() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            AuditAgent agent = new AuditAgent(login.subject, "localhost");
            // The count is taken before revoking, so the check after the revocation does not
            // depend on how many alerts were seeded.
            int before = agent.fetchCertificateAlerts().getCertificateAlertsList().size();
            CertificateInfo cert = new CertificateMgmtAgent(login.subject, "localhost").fetchCertificates().get(1);
            // Reason code 1 is what the alert later reports as KEY_COMPROMISE.
            cert.setRevocationReason(1);
            new CertificateMgmtAgent(login.subject, "localhost").revokeCertificate(cert);

            CertificateAlertsInfo certs = agent.fetchCertificateAlerts();
            assertEquals(before + 1, certs.getCertificateAlertsList().size());
            // Index 0 is the alert just made, so the list is expected newest first.
            assertTrue(certs.getCertificateAlertsList().get(0).getDescription().contains(cert.getHostName()));
            assertEquals("REVOKED", certs.getCertificateAlertsList().get(0).getOperation());
            CertificateAlertDetails revoked = certs.getCertificateAlertsList().get(0);
            // User, domain and reason are joined into one string so a single assertion reports all
            // three; the domain is the master's name.
            assertEquals("admin@" + login.master.getMasterName() + " KEY_COMPROMISE",
                    revoked.getUser() + "@" + revoked.getDomainName() + " " + revoked.getReason());
            assertFalse(certs.isDataTruncated());
        }
    }

    @Test
    void tokenAlertsAndAccessHistory() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            AuditAgent agent = new AuditAgent(login.subject, "localhost");
            assertEquals("TOKEN", agent.fetchTokenAlerts().getCertificateAlertsList().get(0).getCategory());

            AccessHistoryInfo history = agent.fetchAccessHistory();
            // The four entries include the seeded ones and the logins of this run.
            assertEquals(4, history.getAccessHistoryDetails().size());
            assertEquals("operator@" + login.master.getMasterName(), history.getAccessHistoryDetails().get(2).getAttemptedBy());
            // The entry's Date is compared in milliseconds with the recorded login time.
            assertEquals(login.master.logins.get(0).time, history.getAccessHistoryDetails().get(3).getDate().getTime());
            assertEquals(0, history.getAccessHistoryDetails().get(1).getStatusId());
        }
    }
}
