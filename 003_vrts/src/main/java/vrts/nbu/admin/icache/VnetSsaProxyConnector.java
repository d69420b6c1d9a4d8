package vrts.nbu.admin.icache;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ociweb.pbxiop2.ProxyConnector;

import java.io.IOException;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import vrts.nbu.admin.amtr2.HostSessionTokenRequestDTO;
import vrts.nbu.admin.amtr2.HostSessionTokenResponseDTO;
import vrts.nbu.admin.amtr2.SessionTokenValidationFailedException;
import vrts.shared.server.Constants;
import vrts.shared.server.HostConnectionsMgr;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;
import vrts.vss.sdk.at.comm.io.SocketReader;
import vrts.vss.sdk.at.comm.struct.AtConnectionInfo;
import vrts.vss.sdk.at.comm.struct.AtVersionInfo;
import vrts.vss.sdk.at.exception.VRTSAtException;
import vrts.vss.sdk.at.lib.core.Authenticator;

/**
 * Proxy connector implementation over an AT secure connection.
 */
public class VnetSsaProxyConnector implements ProxyConnector {

    /**
     * AT major version
     */
    private final static int AT_MAJOR_VERSION = 6;
    /**
     * AT minor version
     */
    private final static int AT_MINOR_VERSION = 1;

    protected static final int DEBUG_LEVEL_ERR = -1;
    protected static final int DEBUG_LEVEL_LOW = 4;

    /**
     * readLock serializes reads and writeLock serializes writes. connectedLock guards the
     * connected flag inside connInfo.
     */
    private Object readLock = null;
    private Object writeLock = null;
	private ReadWriteLock connectedLock = null;

    /**
     * Authenticator
     */
    protected Authenticator auth = null;

    /**
     * AT Library handle
     */
    protected long atLibHandle = 0;

    /**
     * Connection Information
     */
    protected AtConnectionInfo connInfo = null;
    
    /**
     * AT Connection Handle
     */
    protected long atConnHandle = 0;

    /**
     * Constructor to create a proxy connector which can be used by client
     */
    public VnetSsaProxyConnector() throws VRTSAtException {
        AtVersionInfo version = null;
        auth = Authenticator.getAuthenticator();
            version = new AtVersionInfo(AT_MAJOR_VERSION, AT_MINOR_VERSION);
        // The AT library handle is created once per connector, at version 6.1, and every later
        // connect uses it.
        atLibHandle = auth.vrtsAtInit(version);
        
        this.readLock = new Object();
        this.writeLock = new Object();
		this.connectedLock = new ReentrantReadWriteLock();
    }

    /**
     * 
     * Check is done on the connection status.
     * 
     * @return true when connected.
     * 
     */
    public boolean isConnected() {
        try
        {
			connectedLock.readLock().lock();
			if (null == connInfo)
				return false;
        return connInfo.isConnected();
		}finally
		{
			connectedLock.readLock().unlock();
		}
    }
    
    /**
     * 
     * Set connected state
     * 
     */
    public void setConnected(boolean connected) {
        try
        {
			connectedLock.writeLock().lock();
			if (null != connInfo)
				connInfo.setConnected(connected);
        }finally
        {
			connectedLock.writeLock().unlock();
        }
    }

    /**
     * Connect using the AT secure connection
     * 
     * @param Socket The socket connection returned by the underlying  
     * connector. This could be a normal connection or a already created
     * proxy connection.
     */
    public synchronized Socket connect(Socket sock) throws IOException {
        final String logHeader 				= "VnetSsaProxyConnector::connect() - ";
        String hostName = "";

		try
		{
			String hostCRL = HostConnectionsMgr.getInstance().getLoggedInHostConnection().getHostCRL();
			int crlCheckFlag = HostConnectionsMgr.getInstance().getLoggedInHostConnection().getCrlFlag();
			
			// With CRL checking disabled, no revocation data is passed. Otherwise the host CRL and
			// its update time go into the handshake.
			if (crlCheckFlag == Constants.CRL_CHECK_LEVEL.DISABLE.getCrlCheckLevel() )
			{
				Debug.println("disabling crl check for ECA certificate while doing secure ssl connection");
            connInfo = this.auth.vrtsAtSecConnConnectEx(atLibHandle, sock,
                    null, 0, null);
			}
			else
			{
				connInfo = this.auth.vrtsAtSecConnConnectExWithCrlCheck(atLibHandle, sock,
                        null, 0, null,hostCRL,SharedUtil.getUpdateTimeInSeconds(hostCRL));
			}
			
            // Kept separately because close uses this handle, while read and write take it from
            // connInfo.
            atConnHandle = connInfo.getConnectionHandle();
			
            Debug.println(DEBUG_LEVEL_LOW, logHeader + "vrtsAtSecConnConnectEx/vrtsAtSecConnConnectExWithCrlCheck is successful.");
			
			// The session token is exchanged over the new secure channel before the socket is
			// returned. If the peer rejects it, connect fails.
			validateHostSessionToken();
			
			Debug.println(DEBUG_LEVEL_LOW, logHeader + "bpjava session token validated successfully.");

        } catch (Exception ex) {
            Debug.println(DEBUG_LEVEL_LOW, logHeader +
                    "caught exception - " + ex.getMessage());
            if (Debug.doDebug(DEBUG_LEVEL_LOW)) {
                ex.printStackTrace(Debug.out);
            }
            // Any failure, including a rejected token, closes the AT connection before it is
            // rethrown as IOException. close is synchronized on this like connect, so this call
            // re-enters the same monitor.
            close();
			
			throw new IOException(ex);
        }
        // The same socket is returned, and traffic goes through this connector's read and write.
        return sock;
    }
    
    /**
     * Read using the AT secure connection
     * @param byte[] The buffer to be used to read data
     * @param int off default offset
     * @param int len the length of data to be received
     * 
     * @return data length
     * 
     */
    public int read(byte[] buf, int offset, int length) throws IOException {
        // Makes one AT read of at most length bytes, which may return fewer. buf must have room
        // for the count from offset. Returns -1 instead of throwing when not connected.
        final String logHeader = "VnetSsaProxyConnector::read(byte[],int,int) - ";
        SocketReader sockReader = null;
        try {
        	//This sync block is for synchronizing read operation.
            synchronized(this.readLock)
            {
				if (isConnected())
				{
					sockReader = auth.vrtsAtSecConnRead(connInfo.getConnectionHandle(), length);
				}
			}
        } catch (VRTSAtException ex) {
            Debug.println(DEBUG_LEVEL_LOW, logHeader +
                    "caught VRTSAtException - " + ex.getMessage());
            if (Debug.doDebug(DEBUG_LEVEL_LOW)) {
                ex.printStackTrace(Debug.out);
            }
            throw new IOException(ex);
        } catch (Exception ex) {
            Debug.println(DEBUG_LEVEL_LOW, logHeader +
                    "caught exception - " + ex.getMessage());
            if (Debug.doDebug(DEBUG_LEVEL_LOW)) {
                ex.printStackTrace(Debug.out);
            }
            throw new IOException(ex);
        }
        
        // sockReader stays null only when the connection was not up.
        if (null != sockReader) {
            byte[] read_bytes = sockReader.getReadBytes();
            int read_count = sockReader.getByteCount();
        System.arraycopy(read_bytes, 0, buf, offset, read_count);
        return read_count;
        }
        return -1;
    }
    
    /**
     * Reads exactly length bytes into buf from offset 0 by repeating AT reads.
     * @return length, or -1 when not connected.
     */
    private int readFully(byte[] buf, int length) throws IOException {
        int total = 0;
        while (total < length) {
            int count = read(buf, total, length - total);
            if (count == -1) {
                return -1;
            }
            total += count;
        }
        return total;
    }

    /**
     * Check how much data is available based on connection.
     * @return data length
     * 
     */
    public int available() throws IOException {
        final String logHeader = "VnetSsaProxyConnector::available() - ";
        try {
			// Reports 0 instead of throwing once disconnected.
			if (!isConnected())
				return 0;
            return auth.vrtsAtDataPending(connInfo.getConnectionHandle());
        } catch (VRTSAtException ex) {
            Debug.println(DEBUG_LEVEL_LOW, logHeader +
                    "caught VRTSAtException - " + ex.getMessage());
            if (Debug.doDebug(DEBUG_LEVEL_LOW)) {
                ex.printStackTrace(Debug.out);
            }
            throw new IOException(ex);
        }
    }
    
    /**
     * Write using the AT secure connection
     * @param byte[] The buffer holding the data to be written
     * @param int The offset value.
     * @param int Data length
     * 
     */
    public void write(byte[] b, int off, int len) throws IOException {
        // Copies the slice so that exactly len bytes from off are sent. off+len beyond b throws
        // ArrayIndexOutOfBoundsException.
        byte[] byteArray = new byte[len];
        int i = 0;
        while (len > 0) {
            byteArray[i] = b[i+off];
            len--;
            i++;
        }
        
        write(byteArray);
    }
    
    /**
     * Method to write bytes to outgoing pipe. Writes are
     * serialized on the write lock.
     * 
     * @param b - bytes to be written.
     * 
     */
    public void write(byte[] b) throws IOException {
        final String logHeader = "VnetSsaProxyConnector::write(byte[]) - ";
        try {
            //This sync block is for synchronizing write operation.
            synchronized(this.writeLock)
            {
				// When not connected the data is dropped without an error.
				if (isConnected())
				{
					auth.vrtsAtSecConnWrite(connInfo.getConnectionHandle(), b, b.length);
				}
			}
        } catch (VRTSAtException ex) {
            Debug.println(DEBUG_LEVEL_LOW, logHeader +
                    "caught VRTSAtException - " + ex.getMessage());
            if (Debug.doDebug(DEBUG_LEVEL_LOW)) {
                ex.printStackTrace(Debug.out);
            }
            throw new IOException(ex);
        } catch (Exception ex) {
            Debug.println(DEBUG_LEVEL_LOW, logHeader +
                    "caught exception - " + ex.getMessage());
            if (Debug.doDebug(DEBUG_LEVEL_LOW)) {
                ex.printStackTrace(Debug.out);
            }
            throw new IOException(ex);
        }
    }
    
    /**
     * The close method
     * 
     */
	public synchronized void close() throws IOException {
        final String logHeader = "VnetSsaProxyConnector::close() - ";
        try {
            // Takes writeLock, then readLock, so close waits for any read or write in progress.
            // Any other code holding both must use the same order, or it can deadlock.
            if (isConnected())
			{
				// If calling read and write method is being executed this will wait.
				synchronized(this.writeLock)
				{
					synchronized(this.readLock)
					{
						auth.vrtsAtSecConnCloseEx(atConnHandle, 1); 
						setConnected(false);
						// Clearing connInfo makes isConnected false afterwards, so a second close
						// does nothing.
						connInfo = null;
					}
				}
			}
        } catch (Exception ex) {
            Debug.println(DEBUG_LEVEL_LOW, logHeader +
                    "caught exception - " + ex.getMessage());
            if (Debug.doDebug(DEBUG_LEVEL_LOW)) {
                ex.printStackTrace(Debug.out);
            }
            throw new IOException(ex);
        }
    }	

	/**
     * Validate session token present in bpjava
     * 
     */
	private void validateHostSessionToken() throws PortalException, IOException, SessionTokenValidationFailedException
	{
		// Framing both ways is a 4-byte big-endian length followed by JSON. The request carries
		// bpjava_session_token. The reply carries bpjava_token_status, and only 0 means accepted.
		// For example, a 58-character JSON request is preceded by 00 00 00 3A.
		final String logHeader = "VnetSsaProxyConnector::validateHostSessionToken() - ";
		
		//Retrieving session token of the logged-in host.
		String hcSessionToken = HostConnectionsMgr.getInstance().getLoggedInHostSessionToken();
		
		if( null == hcSessionToken)
		{
			Debug.println(DEBUG_LEVEL_ERR, logHeader + "session token found null");
			// A missing token fails before anything is written.
			throw new PortalException(114, "session token found null");
		}
		
		ObjectMapper mapper = new ObjectMapper();
		
		HostSessionTokenRequestDTO bpjavaSessionToken = new HostSessionTokenRequestDTO();
		bpjavaSessionToken.setBpjava_session_token(hcSessionToken);
		
		String hcSessionTokenJson = mapper.writeValueAsString(bpjavaSessionToken);
		
		//Writing length of bpjava session token json in below code.
		ByteBuffer proxyProtocolLength = ByteBuffer.allocate(4);
		proxyProtocolLength.putInt(hcSessionTokenJson.length());
		
		//As bpjava session token writing in two parts, first writing the length of json bpjava session token.
		write(proxyProtocolLength.array());
		
		//Writing bpjava session token json.
		write(hcSessionTokenJson.getBytes(), 0, hcSessionTokenJson.length());
		
		int status =0;
		byte[] msgSizeBuff = new byte[4];
		
		//sizeof(int_32bit) = 4 bytes
		status = readFully(msgSizeBuff, 4);
		// -1 comes only from a dropped connection, not from a short read.
		if (status == -1)
		{
			Debug.println(DEBUG_LEVEL_ERR, logHeader + "failed to read msg size.");
			throw new IOException("failed to read msg size");
		}
		
		ByteBuffer bb = ByteBuffer.wrap(msgSizeBuff);
		int msgSize = bb.getInt();
		// A negative size is rejected before allocating the buffer.
		if (msgSize < 0)
		{
			Debug.println(DEBUG_LEVEL_ERR, logHeader + "invalid msg size: " + msgSize);
			throw new IOException("invalid msg size: " + msgSize);
		}
		
		byte[] tokenValidationResponse = new byte[msgSize];
		
		status = readFully(tokenValidationResponse, msgSize);
		if (status == -1)
		{
			Debug.println(DEBUG_LEVEL_ERR, logHeader + "failed to read token validation response.");
			throw new IOException("failed to read token validation response");
		}
		
		// Decoded with the platform default charset.
		String jsonTokenValidationResponse = new String(tokenValidationResponse);
		
		Debug.println(DEBUG_LEVEL_LOW, logHeader + "session token validation response: " + jsonTokenValidationResponse);
		
		HostSessionTokenResponseDTO responseDTO =
		mapper.readValue(jsonTokenValidationResponse, HostSessionTokenResponseDTO.class);
		
		int bpjavaSessionTokenStatus = responseDTO.getBpjava_token_status();
		if (0 != bpjavaSessionTokenStatus)
			throw new SessionTokenValidationFailedException("session token validation failed, error = " + bpjavaSessionTokenStatus);
	}	
}
