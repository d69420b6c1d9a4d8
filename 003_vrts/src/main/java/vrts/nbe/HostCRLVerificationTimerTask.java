/*
 * Periodically rechecks the certificate revocation list of the logged-in host connection on a
 * background java.util.Timer. start creates the timer and, unless the connection's CRL check level
 * is DISABLE, schedules VerifyCRL to call compareAndVerifyHostCRL every hour after a first delay
 * of one hour. Each run borrows a pooled server request, downloads the current CRL, verifies it
 * against the host peer credential only when its hash differs from the in-memory copy, and then
 * stores it on the connection. A failed verification opens the CRL status dialog; stopTimer
 * cancels the shared static timer.
 */
package vrts.nbe;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.security.auth.Subject;
import javax.swing.JFrame;

import vrts.shared.server.CRLVerificationException;
import vrts.shared.server.Constants;
import vrts.shared.server.HostConnectionsMgr;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerInterface;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HashGeneratorUtil;

public class HostCRLVerificationTimerTask extends Thread
{

    private JFrame frame;
    private Subject subject;
    /**
     * Static so stopTimer can cancel it without an instance; each start call replaces it.
     */
    private static Timer timer;
    private ServerRequest serverRequest;
    /**
     * 1 * 60 * 60 * 1000 = 3,600,000 ms, used both as the first delay and as the period.
     */
    private int crlVerifyInterval = 1 * 60 * 60 * 1000;          // 1 hour

    public HostCRLVerificationTimerTask(JFrame frame, Subject subject)
    {
        super();
        this.frame = frame;
        this.subject = subject;
    }

    /**
     * Synchronized so that timer runs and direct calls on the same instance do not overlap on the
     * shared serverRequest field.
     */
    public synchronized void compareAndVerifyHostCRL()
    {
        try
        {
            String updatedCRL = null;
            String inMemoryHostCRL = HostConnectionsMgr.getInstance().getLoggedInHostConnection().getHostCRL();

            String hostPeerCredential = HostConnectionsMgr.getInstance().getLoggedInHostConnection().getHostPeerCredentialChain();

            // The full credential chain is preferred; the single peer credential is used only when
            // no chain is available.
            if (hostPeerCredential == null)
            {
                hostPeerCredential = HostConnectionsMgr.getInstance().getLoggedInHostConnection().getHostPeerCredential();
            }

            // Borrowed from the pool here and returned in the finally block on every path.
            serverRequest = ServerRequestPool.getInstance().popServerRequest(subject);

            ServerRequestPacket serverRequestPacket = serverRequest.readUpdatedCRL();

            // On a nonzero status nothing is verified or stored, and the old CRL stays in memory.
            if (serverRequestPacket.statusCode == 0)
            {
                updatedCRL = serverRequestPacket.dataFromServer[0];

                try
                {
                    // Matching hashes skip verification but still fall through to storing the
                    // downloaded CRL.
                    if (!HashGeneratorUtil.compareCRLHashString(inMemoryHostCRL, updatedCRL))
                    {
                        serverRequest.verifyHostCRL(updatedCRL, hostPeerCredential);
                    }
                }
                catch (HashGenerationException ex)
                {
                    Debug.println("HostCRLVerificationTimerTask.compareAndVerifyHostCRL -> Problem occurred while generating hash of CRL. Proceeding with verification of updated CRL");
                    // If hashing fails the two lists cannot be compared, so the new list is always
                    // verified.
                    serverRequest.verifyHostCRL(updatedCRL, hostPeerCredential);
                }

                // Stored only after verification succeeded, so a CRL that failed is verified
                // again on the next run.
                HostConnectionsMgr.getInstance().getLoggedInHostConnection().setHostCRL(updatedCRL);
            }

        }
        catch (CRLVerificationException ex)
        {
            // The status dialog is shown over the frame; since setHostCRL was skipped, the old CRL
            // stays in memory.
            ServerInterface.showCRLStatusDialog(frame, ex);
        }
        catch (IOException ex)
        {
            // IO and server errors are only logged; the timer keeps its schedule and tries again
            // at the next interval.
            Debug.println("IO Exception occured while closing socket." + ex);
        }
        catch (ServerException ex)
        {
            Debug.println("ServerException occured while downloading CRL file." + ex);
        }
        finally
        {
            ServerRequestPool.getInstance().pushServerRequest(serverRequest);

        }

    }

    private class VerifyCRL extends TimerTask
    {

        @Override
        public void run()
        {
            compareAndVerifyHostCRL();
        }

    }

    @Override
    public void start()
    {
        timer = new Timer();

        int crlCheckFlag = HostConnectionsMgr.getInstance().getLoggedInHostConnection().getCrlFlag();

        // When checking is DISABLE the timer is still created but no task is scheduled.
        if (crlCheckFlag != Constants.CRL_CHECK_LEVEL.DISABLE.getCrlCheckLevel())
        {
            Debug.println("Scheduling periodic verification of CRL");
            timer.schedule(new VerifyCRL(), crlVerifyInterval, crlVerifyInterval);
        }
    }

    public static void stopTimer()
    {
        if (timer != null)
        {
            // cancel stops future runs and purge drops the cancelled tasks from the timer's queue.
            timer.cancel();
            timer.purge();
        }
    }
}
