package vrts.nbu.admin.icache.common.adapter;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import Symantec.NetBackup.SL.ComparisionOperatorType;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.shared.server.StandInLogin;

/** The cloud media server fetch of the storage server change dialog, as STSCredentialPanelPresenter calls it. */
class ServerObjectDelegateTest {

    /** Two dialogs ask for the cloud media servers among different credentialed servers at once: each gets its own answer. */
    @Test
    void aCloudFetchForOtherMediaServersIsAnsweredOnItsOwn() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            ServerObjectDelegate delegate = new ServerObjectDelegate(login.subject, "localhost");
            CountDownLatch answered = new CountDownLatch(1);
            ServerObjectModelAdapter first = new ServerObjectModelAdapter() {
                public void portalException(PortalExceptionEvent e) {
                }
            };
            ServerObjectModelAdapter second = new ServerObjectModelAdapter() {
                public void cloudEnabledMediaServerListFetched(CloudEnabledMediaServerListFetchedEvent e) {
                    answered.countDown();
                }

                public void portalException(PortalExceptionEvent e) {
                    answered.countDown();
                }
            };
            SwingUtilities.invokeAndWait(() -> {
                delegate.fetchCloudMediaServersVS(first, ComparisionOperatorType.EQUAL_TO, new String[] { "media1" });
                delegate.fetchCloudMediaServersVS(second, ComparisionOperatorType.EQUAL_TO, new String[] { "media2" });
            });
            assertTrue(answered.await(10, TimeUnit.SECONDS));
        }
    }

    /** The pure disk panel's server list fetch fails (the master does not answer it): the panel hears of the failure. */
    @Test
    void aFailedPureDiskServerFetchIsReported() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            CountDownLatch failed = new CountDownLatch(1);
            new ServerObjectDelegate(login.subject, "localhost").getPureDiskServerObjects(new ServerObjectModelAdapter() {
                public void portalException(PortalExceptionEvent e) {
                    failed.countDown();
                }
            }, "localhost");
            assertTrue(failed.await(10, TimeUnit.SECONDS));
        }
    }
}
