/*
 * Uploads the collected TelemetryData as JSON to the configured server on a java.util.Timer. start
 * overrides Thread.start, so no thread of this class is launched, and the periodic work runs on
 * the Timer's own thread. Each push adds session info, stamps the time, serializes, and sends
 * through the server delegate's host session. A successful send clears the data. BAD_OPERATION
 * stops further pushes and recording, while other errors are only logged and the data is kept.
 * shutDown can push once more before cancelling the timer.
 */
package vrts.nbu.admin.icache.telemetry;

import Symantec.NetBackup.SL.NBSLOpException;

import Veritas.NetBackup.ActionFailedException;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Timer;
import java.util.TimerTask;

import javax.security.auth.Subject;

import org.omg.CORBA.BAD_OPERATION;

import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.JSONException;
import vrts.shared.utilities.JSONUtil;

public class TelemetryNBSLAgent extends Thread {

	/** The debugging level for this class. */
	private static final int DEFAULT_DEBUG_LEVEL= 0x040000;
	protected static final String debugHeader_= "TelemetryNBSLAgent-> ";
	
	
	/**
	 * 6 * 60 * 60 * 1000 = 21,600,000 ms, which fits in an int; it is used as both the first delay
	 * and the period, so no push happens at start.
	 */
	private int dataPushInterval = 6 * 60 * 60 * 1000; // 6 hours in milliseconds
	/**
	 * Null until start runs, which is why both stop paths check it before cancelling.
	 */
	private Timer timer;
	private Subject subject;
	private String serverName;
    
    public TelemetryNBSLAgent(Subject subject, String serverName) {
    	this.subject = subject;
        this.serverName = serverName;
    }

    public void start() {
        this.timer = new Timer();
        this.timer.schedule(new PushTask(), this.dataPushInterval , this.dataPushInterval );
    }
    
    /**
     * Later pushes build their delegate from the new subject and server name.
     */
    public void changeServerConfig(Subject subject,String serverName) {
    	this.subject = subject;
        this.serverName = serverName;
    }

    private class PushTask extends TimerTask {

        public void run() {
            pushDataToMasterServer();
        }
    }

    /**
     * Synchronized so a timer push and a shutDown push cannot overlap. When nothing has been
     * recorded it does nothing at all, so session info alone never triggers an upload.
     */
    public synchronized void pushDataToMasterServer() {
    	boolean success = false;
    	if (  !TelemetryData.getInstance().isAllEmtpy()   ) {
    		debugPrint("Uploading data to server...");
    		addSessionInfo();
    		TelemetryData.getInstance().setTimeStamp(System.currentTimeMillis());
    		// If conversion fails, json is null and is still passed to addTelemetry; any exception
    		// that follows is caught below.
    		String json = convertToJson(TelemetryData.getInstance());
    		try {
    			DelegateControl.getServerDelegate(subject,serverName).getHostSessionPortal().getHostSession().addTelemetry(json);
    			success = true;
    		} catch (NBSLOpException e) {
    			debugPrint("NBSLOpException in addTelemetry "+e.getLocalizedMessage());
    		} catch (ActionFailedException e) {
    			debugPrint("ActionFailedException in addTelemetry "+e.getLocalizedMessage());
    		} catch (PortalException e) {
    			debugPrint("PortalException in addTelemetry "+e.getLocalizedMessage());
    		} catch (BAD_OPERATION boe) {
    			debugPrint("Telemetry is not supported by master server");
    			ceaseTelemetry();
    		} catch (Exception e) {
    			debugPrint("Exception in addTelemetry "+e.getLocalizedMessage());
    		}
    		// Clearing only after a confirmed send keeps the data for the next attempt when this
    		// one fails.
    		if (success) {
    			TelemetryData.getInstance().clearData();
    		}
    		debugPrint("Upload complete...");
    	}
    }

	/**
	 * Returns null after logging and printing the stack trace if serialization fails.
	 */
	private String convertToJson(TelemetryData instance) {
		try {
			JsonNode jsonNode = JSONUtil.getJSONObject(instance);
			return jsonNode.toString();
		} catch (JSONException e) {
			debugPrint("Exception in convertToJson "+e.getLocalizedMessage());
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Overwrites both keys on every push. If the local hostname lookup fails, the empty string is
	 * compared with the server name. When HostnameValidator reports the same host, the stored
	 * value is "false".
	 */
	private void addSessionInfo() {
		TelemetryData.getInstance().addMiscInfo(TelemetryConstants.OS, System.getProperty("os.name"));
		//fetch local hostname
		String localHost = "";
		try{
			localHost = InetAddress.getLocalHost().getCanonicalHostName();
		} catch (UnknownHostException uhe) {
			debugPrint("Error while fetching hostname "+uhe.getLocalizedMessage());
		}
		TelemetryData.getInstance()
				.addMiscInfo(
						TelemetryConstants.REMOTE_CONNECTION,
             !HostnameValidator.isSameHost(localHost,serverName)+""
            );
	}

	/**
	 * When this runs inside the timer's own task, cancel lets that run finish but schedules no
	 * more; purge drops the cancelled tasks from the queue.
	 */
	private void ceaseTelemetry() {
		if(timer != null) {
			timer.cancel();
			timer.purge();
		}
		TelemetryData.getInstance().ceaseTelemetry(true);
	}

	/**
	 * The final push runs on the caller's thread while the timer is still alive, and then the
	 * timer is cancelled so no later push is scheduled.
	 */
	public void shutDown(boolean withDataUpload) {
		if(withDataUpload) {
			pushDataToMasterServer();
		}
		if(timer != null) {
			timer.cancel();
			timer.purge();
		}
	}
	
	/**
	 * Prefixes each message with the class header and logs it at this class's debug level.
	 */
	private void debugPrint(String msg) {
		Debug.println(DEFAULT_DEBUG_LEVEL,debugHeader_+msg,false);
	}
}
