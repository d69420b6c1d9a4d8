package vrts.nbe;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.security.auth.Subject;
import javax.swing.JFrame;

import vrts.shared.server.CRLVerificationException;
import vrts.shared.server.HostConnectionsMgr;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerInterface;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HashGeneratorUtil;

/**
 * HostCRLVerificationTimerTask runs periodic CRL verification task
 *
 */
public class HostCRLVerificationTimerTask extends java.lang.Thread {
        private JFrame frame = null;
	private Subject subject = null;
	/**
	 * Static so stopTimer() can reach the timer scheduled by the last start() without an instance.
	 */
	private static Timer timer = null;
	private ServerRequest serverRequest = null;
        // default CRL Verification task time, every hour
	private int crlVerifyInterval = 3600000;
	
       /**
	 * @param frame parent frame
	 * @param subject the Java Subject
	 */
	public HostCRLVerificationTimerTask(JFrame frame, Subject subject) {
		this.frame = frame;
		this.subject = subject;         
	}
    
     /**
     *  Compare in-memory CRL with updated CRL and verify the latest version of CRL
     */
	public synchronized void compareAndVerifyHostCRL()	{	
		// synchronized keeps runs from overlapping on the shared serverRequest field.
		try {
                        String updatedCRL = null;    
                        // servers CRL whih is in-memory
			String inMemoryHostCRL = HostConnectionsMgr.getInstance().
				getLoggedInHostConnection().getHostCRL();                        
                        // Both values are read before the update is fetched, so the comparison
                        // below is old CRL against new.
                        String hostPeerCredential = HostConnectionsMgr.getInstance().
                            getLoggedInHostConnection().getHostPeerCredential();                        
                        
                        // get the server request
			serverRequest = ServerRequestPool.getInstance().popServerRequest(subject);
                        
                        // get the updated CRL from the server
                        ServerRequestPacket serverRequestPacket =  serverRequest.readUpdatedCRL();                        
                        // With a non-zero status, nothing is stored or verified.
                        if(serverRequestPacket.statusCode == 0) {
                            updatedCRL = serverRequestPacket.dataFromServer[0];                             
                            try {
                                // Verification runs only when the hashes differ; an unchanged CRL
                                // is not verified again.
                                if(!HashGeneratorUtil.compareCRLHashString(inMemoryHostCRL, updatedCRL)) {
                                    // Do CRL verification
                                    serverRequest.verifyHostCRL(updatedCRL, hostPeerCredential);
                                }
                            } catch(HashGenerationException exception) {
                                // catch hash generation exception and proceed with crl verification, since we
                                // are unable to compare the in-memory and updated CRL
                                Debug.println("HostCRLVerificationTimerTask.compareAndVerifyHostCRL ->" +
                                        " Problem occurred while generating hash of CRL." +
                                        " Proceeding with verification of updated CRL");
                                serverRequest.verifyHostCRL(updatedCRL, hostPeerCredential);
                                
                            } 
                            // Set updated CRL into HostConnectionmgr for further use. It is stored
                            // only after the verification above succeeded.
                            HostConnectionsMgr.getInstance().
                            getLoggedInHostConnection().setHostCRL(updatedCRL);
                        }                                 
                        
		}
                catch(CRLVerificationException certificateExcetion){                 
                    // The return still passes through finally, so the request goes back to the
                    // pool.
                    ServerInterface.showCRLStatusDialog(frame, certificateExcetion);    
                    return;
                }
		catch (IOException ex) {
                        Debug.println("IO Exception occured while closing socket." + ex);			
			return;
		}
                catch (ServerException ex) {
                        Debug.println("ServerException occured while downloading CRL file." + ex);
			return;
		}                 
		finally{
			// push the server request back into server request pool
			ServerRequestPool.getInstance().pushServerRequest(serverRequest);	
		}
	}
	
	private class VerifyCRL extends TimerTask {	
            public void run() {		
                // Do Host CRL Verification
                compareAndVerifyHostCRL();
            }
	}
	
	/**
	 * Overrides Thread.start(), so no thread of this class runs; verification happens on the
	 * Timer's own background thread.
	 */
	public void start() {
            // Do CRL Verification, for every defined interval
            timer = new Timer();
            // The first run comes one interval after start, not at once; with the default 3600000
            // ms, that is one hour and then hourly.
            timer.schedule(new VerifyCRL(),crlVerifyInterval, crlVerifyInterval);
	}
	
	/**
	*  Stop CRL Verifying Thread and purge
	*/
	public static void stopTimer() {
            if(timer != null) {
                // cancel() stops future runs and purge() drops the cancelled tasks from the queue;
                // calling this again is harmless.
                timer.cancel();
                timer.purge();
            }            
	}
}
