/*
 * Checks that a long erase asked of the IVolumeDelegate from PortalControl reports its failure to
 * the caller's listener. A00001 is read through a VolumePortal while the master runs. The master
 * is then stopped and the subject's pooled login request released before the erase is asked, and
 * the test waits for a failure event.
 */
package vrts.nbu.admin.icache.mediadevices.adapter;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.mediadevices.VolumePortal;
import vrts.nbu.admin.icache.misc.dto.VolumeInfo;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.server.StandInLogin;

/** Media actions through the console's volume delegate, as the Media node's actions call it. */
class VolumeDelegateTest {

    /** A long erase that the master server cannot be reached for is told to the caller's listener. */
    @Test
    void aFailedLongEraseIsTold() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            IVolumeDelegate delegate = PortalControl.createServerPortal(null, login.subject, "localhost").getVolumePortal();
            VolumeInfo[] a1 = Arrays.stream(new VolumePortal(login.subject, "localhost").changedVolumeInfo())
                    .filter(v -> v.getMediaID().equals("A00001")).toArray(VolumeInfo[]::new);
            // Both steps come after A00001 is read, since that read needs the running master.
            login.master.stop();
            ServerRequestPool.getInstance().release(ServerRequestPool.getLoginRequest(login.subject));
            BlockingQueue<PortalExceptionEvent> failed = new LinkedBlockingQueue<>();
            // Passing the queue's add as the listener collects each failure event, whichever
            // thread delivers it.
            delegate.longEraseVolumeInfo(a1, "localhost", true, failed::add);
            // Waits up to 30 seconds; a null result means no failure was reported in time.
            assertNotNull(failed.poll(30, TimeUnit.SECONDS));
            // Released with the same subject and host the server portal was created with.
            PortalControl.releaseServerPortal(login.subject, "localhost");
        }
    }
}
