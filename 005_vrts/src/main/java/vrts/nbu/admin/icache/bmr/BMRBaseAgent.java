package vrts.nbu.admin.icache.bmr;

import javax.security.auth.Subject;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.ICache;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.shared.admin.SharedBMRUtil;
import vrts.shared.server.ServerRequestPacket;

/**
 * This base class is extended by all BMR classes
 */
public class BMRBaseAgent extends Agent {
    /** string for version switch */
    protected static final String VERSION_STR = " -_version ";
    /** string value for version switch */
    protected static final String VERSION_VAL = " 1 ";

    /**
     * Status code value that subclasses treat as a canceled operation.
     */
    protected static final int STATUS_CANCELED = 150;

    /** lock for fetchBMRRegistered */
    protected Object serverRequestLock_ = null;

    /**
     * Each agent has its own lock object, so serialization in fetchBMRRegistered applies only to
     * calls on the same instance.
     */
    protected BMRBaseAgent(Subject subject, String serverName) {
	super(subject, serverName);
	serverRequestLock_ = new Object();
    }

    /**
     * Generic method to forward request to the server
     *
     * @param commandline is the command to be forwarded to the server
     *
     * @return ServerRequestPacket object which contains output from the command
     */
    protected ServerRequestPacket sendToServerNoCharTrans(String commandline)
    {
	// The last argument asks that no newline handling be applied to the output.
	return sendToServer(commandline, /* !!Dont do character translation*/ false, /*No NL*/true);
    }
    
	
	/**
	 * Parses aux data only for XML format
	 * @param packet	from the return of sendToServer
	 * @return the parsed Bmr object, or null if the packet
	 * is missing, failed or carries no aux data
	 */
	protected Bmr parseXmlAuxData(ServerRequestPacket packet) throws Exception {
		
		// A missing packet is recorded as status -1 and yields null.
		if (packet == null) {
			setStatusCode(-1);
			errorPrint("Null packet received from sendToServer");
		} else {
			// Status and messages are stored before the aux data is examined, so a caller that
			// gets null can still read why.
			setStatusCode(packet.statusCode);
			messages_ = packet.dataFromServer;
			if (getStatusCode() == 0 &&
					packet.auxData != null) {
				// Aux data is expected as a boxed Byte array. Any other type throws
				// ClassCastException, which propagates to the caller.
				Byte[] aux = (Byte[]) packet.auxData;
				byte[] bytes = new byte[aux.length];
				// Unboxes into a primitive array, the form SharedBMRUtil.parseCommandOutput
				// accepts.
				for (int i = 0; i < aux.length; i++) {
					bytes[i] = aux[i].byteValue();
				}
				
				if (getStatusCode() == 0) {
					Bmr vec = SharedBMRUtil.parseCommandOutput(bytes);
					return vec;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Generates a ServerPacket on encountering a parse exception
	 * @param e		the exception which ocurred
	 * @return	ServerPacket with the desired information
	 */
	protected ServerPacket excepOccuredWhileParsing(Exception e) {
		// The stack trace goes to standard error and the message goes to the error log. The caller
		// gets status -1, the exception and a localized "check the log" message.
		e.printStackTrace();
		errorPrint("Exception occured while parsing command output: " +
				e.toString());
		return new ServerPacket(-1,
				e,
				new String[] { LocalizedConstants.ERR_Exception_Occurred_Check_Log },
				null);
	}

    /**
     * Returns the BMR registered master server data, from the cache when possible. Throws
     * PortalException on a null reply or a non-zero status.
     */
    public ServerPacket fetchBMRRegistered() throws PortalException {

	/* fetch any cached data */
	ServerPacket serverPacket = null;

	/* Lock so that icache will not be locked by another thread 
	 * if the getCachedData call actually contacts the master server */
	synchronized (serverRequestLock_) {

	    /* 27 is the cache id of the BMR registered master server data */
	    serverPacket = ICache.getCachedData (27,
		    serverName_);

	    if (serverPacket != null) {
		/* cache not expired yet; return it */
		return serverPacket;
	    }
	    
	    
	    /* Craft the command to be forwarded to master server */
	    StringBuffer commandline = new StringBuffer(100);
	    // The binary path is quoted so an install path containing spaces stays one argument.
	    commandline.append("\"");
	    commandline.append(getNbBinPath());
	    commandline.append("bmrs\" -operation query -res masterserver");
	    // VERSION_STR and VERSION_VAL carry their own surrounding spaces, so no extra separator is
	    // needed.
	    commandline.append(VERSION_STR).append(VERSION_VAL);

	    /* Forward this string */
	    ServerRequestPacket srp = sendToServer(commandline.toString(), 
		    false/*forceNoTokenise*/);

	    /* Process the server output */
	    if (srp == null) {
		// A null reply becomes status -1 with a generic message, and nothing is cached.
		statusCode_ = -1;
		errorPrint("isBMRRegistered(): Null packet");
		throw new PortalException(statusCode_, LocalizedConstants.ERRORMSG_UNKNOWN);
	    }

	    statusCode_ = srp.statusCode;
	    messages_ = srp.dataFromServer;

	    // Failures are thrown without being cached, so the next call contacts the server again.
	    if (statusCode_ != 0) {
		/* throw the status code and error message */
		throw new PortalException (statusCode_, messages_);
	    }

	    /* cache the data */
	    serverPacket = new ServerPacket (statusCode_, null, messages_, null);
	    // Only successful results are cached, under id 27 and this server name. The check, fetch
	    // and update all happen under one lock, so concurrent callers on this agent do not issue
	    // duplicate queries.
	    ICache.updateCache (27, serverName_, serverPacket);
	}
	return serverPacket;
    }
}
