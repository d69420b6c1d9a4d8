package vrts.nbu.admin.amtr2;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.Arrays;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.HostGenderDelegate;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.misc.RoleBasedSecurityAgent;
import vrts.shared.NbjConfig;
import vrts.shared.server.CRLVerificationException;
import vrts.shared.server.CRLVerificationExceptionEvent;
import vrts.shared.server.CantConnectToAuthServViaVNETDException;
import vrts.shared.server.HostConnectionsMgr;
import vrts.shared.server.HostResolver;
import vrts.shared.server.LocalizedConstants;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerInterface;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.server.VxATSocket;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * This class represents a host that is being monitored by the Activity Monitor.
 *
 */
public class MonitoredServer
    implements ActivityMonitorConstants,
               LocalizedConstants,
               vrts.nbu.LocalizedConstants,
               Cloneable {

    private static final int debugLevel = 2;
    /** The UI component */
    private UIComponent uiComponent = null;

    /** The ui argument supplier */
    private UIArgumentSupplier argumentSupplier = null;

    /** The host gender delegate */
    private HostGenderDelegate hostGenderDelegate = null;

    /** The object containing the host's gender information */
    private HostGenderInfo genderInfo = null;

    /** The server request used to get the bpjobd connection IPC string */
    private ServerRequest bpjobdServerRequest = null;

    /** indicates NBAC is configured on this server */
    private boolean nbacIsConfigured = false;

    /** The VxATSocket */
    private VxATSocket atSocket = null;
    private static NbjConfig nbjConfig_ = NbjConfig.getInstance();

    /**
     * Constructor.
     *
     * @param uiComponent The UI component
     * @param uiArgSup The UI argument supplier
     */

    public MonitoredServer(UIComponent uiComponent,
                           UIArgumentSupplier uiArgSup) {
        this.uiComponent = uiComponent;
        this.argumentSupplier = uiArgSup;
    }

    /**
     * Connects to the host represented by this object to get its gender
     * information and to determine whether NBAC is configured on it.
     *
     * Returns true if the host gender information could be retrieved, and
     * false otherwise. If false is returned the caller should not send
     * requests to this host.
     */
    public boolean connect() throws MonitoredServerException {
        String errorMessage = null;
        String[] parameters = null;

        // Ensure that the argument supplier exist
        if (argumentSupplier == null) {
            // Without an argument supplier this host cannot be contacted.
            return false;
        }

        // get the host gender delegate from the ServerPortal
        ServerPortal serverPortal = PortalControl.getServerPortal(argumentSupplier);
        hostGenderDelegate = serverPortal.getHostGenderPortal();

        // get the host gender from the server portal
        ServerPacket packet = null;
        // A PortalException is shown to the user and leaves genderInfo unchanged. isWindows,
        // isMasterServer and isMediaServer read genderInfo without a null check, so they require
        // an earlier connect that returned true.
        try {
            genderInfo = hostGenderDelegate.getHostGenderInfo(false);
        } catch (PortalException e) {
            // A blank localized message falls back to the raw message. Otherwise the text is
            // wrapped together with the server name.
            if (SharedUtil.isBlank(e.getLocalizedMessage())) {
                errorMessage = e.getMessage();
            } else {
                parameters = new String[]{argumentSupplier.getServerName(),
                    e.getLocalizedMessage()};
                errorMessage =
                    SharedUtil.format(StringLocalizer.localizeMessageText
                    ("no-nbu-release-msg"), parameters);
            }
            Utilities.showFailureMessage(uiComponent, errorMessage);
            return false;
        }

        // Reset on every connect so that a previous true value is not kept. It becomes true only
        // when the VxSS packet arrives with status 0 and the agent confirms NBAC.
        nbacIsConfigured = false;
        RoleBasedSecurityAgent rbsAgent =
            new RoleBasedSecurityAgent(
            argumentSupplier.getSubject(), getServerName());
        if (rbsAgent != null) {
            packet = rbsAgent.getVxssInfo();
            if ((packet != null) && (packet.getStatusCode() == 0)) {
                nbacIsConfigured = rbsAgent.isNbacConfigured(packet);
            }
        }

        return true;
    }

    /**
     * Get the ui argument supplier.
     *
     * @return The ui argument supplier
     */
    public UIArgumentSupplier getUIArgumentSupplier() {
        return argumentSupplier;
    }

    /**
     * Returns whether the host is a Windows machine.
     *
     * @return true if the host is a Windows host, false otherwise
     */
    public boolean isWindows() {
        return genderInfo.isWindows();
    }

    /**
     * Determines whether this host is a master server.
     *
     * @return true if this is a master server, and false otherwise
     */
    public boolean isMasterServer() {
        return genderInfo.getHostType() == 0;
    }

    /**
     * Determines whether this host is a media server.
     *
     * @return true if this is a media server, and false otherwise
     */
    public boolean isMediaServer() {
        return genderInfo.getHostType() == 1;
    }

    /**
     * Determines whether CyviRa Access Control is configured on
     * this server.
     *
     * @return true if NBAC is configured, false otherwise
     */
    public boolean isNbacConfigured() {
        return nbacIsConfigured;
    }

    /**
     * Gets the server name.
     *
     * @return server name
     */
    public String getServerName() {
        return argumentSupplier.getServerName();
    }

    /**
     * Determines the TCP port used by the vnetd daemon.
     *
     * @return the TCP port used by the vnetd daemon
     */
    public int getVnetdPort() {
        return nbjConfig_.getVnetdPort();
    }

    /**
     * Open a client socket to CyviRa Vnetd process through the PBX port.
     * Errors are written to the debug log. The NbjConfig class is used to read
     * the PBX port.
     *
     * @param port - Not used; the PBX port is read from NbjConfig
     * @return Socket to the server, or null if it could not be created
     * @exception UnknownHostException There was a failure determining
     * the server's IP address
     * @exception IOException An I/O error occurred
     * @see Socket
     * @see UnknownHostException
     * @see IOException
     * @see vrts.shared.NbjConfig
     */

    public Socket getSocket(int port) throws UnknownHostException,
        IOException {

            // Allocate an empty Socket object
            Socket s = null;

            String h = getServerName();

            // Holds a value for the log message in case reading the configured PBX port fails.
            int PBXPort_ = 1556;
            try {

                PBXPort_ = nbjConfig_.getPbxPort();

                InetAddress hostName = HostResolver.preparePBXVnetdSocket(h, PBXPort_);
                s = new Socket(hostName, PBXPort_);

                // Send required PBX headers
                OutputStream os = s.getOutputStream();
                DataOutputStream dos = new DataOutputStream(os);

                // PBX header lines end with a newline, and an empty line ends the header block.
                // The three writes form the single line extension=vnetd-ssa, and the final "\n\n"
                // closes the block.
                dos.writeBytes("ack=3\n");

                dos.writeBytes("extension=");
		Debug.println(this, 2, "Connecting through vnetd-ssa protocol.");
                dos.writeBytes("vnetd-ssa");
                dos.writeBytes("\n\n");
                dos.flush();

                // Read the acknowledgement byte from PBX
                InputStream is = s.getInputStream();
                DataInputStream dis = new DataInputStream(is);
                // Blocks until PBX sends its one-byte acknowledgement. End of stream raises
                // EOFException, which is caught below as an IOException. The value of the byte is
                // not checked.
                byte ack = dis.readByte();
                System.out.println("Acknowledgement from PBX = " + ack);

            } catch(IOException e1) {
                // Both failures are only logged. s stays null if the Socket constructor failed;
                // otherwise it is returned even when the header exchange did not complete.
                Debug.println(this, debugLevel,"Exception connecting to vnetd over pbx port = "+PBXPort_+e1);
            } catch(CantConnectToAuthServViaVNETDException e) {
                 Debug.println(this, debugLevel,"Exception connecting to vnetd over pbx port = "+PBXPort_+e);
            }

            return s;
        }

   /**
    * get the updated host session from bpjava and update in debug log for debugging
    */
    private void updatedSessionToken() {
       String msg = null;

       // The outcome is only logged. A null result means the reconnect failed, and the caller
       // validates the token anyway.
       msg = HostConnectionsMgr.retryBpJavaConnection(getServerName(), true);

       if (msg == null) {
           Debug.println(this, debugLevel, "failed to connect with bpJava");
           return;
       } else {
           Debug.println(this, debugLevel, "Successfully connected to Bpjava");
       }
    }
   /**
    * Sends the host session token created during login to bpjobd for validation
    * and checks the validation response.
    * @param sOut output stream to talk to bpjobd
    * @param sIn input stream to listen from bpjobd
    * @throws PortalException if there is no host session token
    * @throws IOException
    * @throws SessionTokenValidationFailedException if bpjobd rejects the token
    */

    private void validateHostSessionToken(DataOutputStream sOut, DataInputStream sIn)
            throws PortalException, IOException, SessionTokenValidationFailedException {
        String hcSessionToken = null;
        String hcSessionTokenJson = null;
        ObjectMapper mapper = null;
        ByteBuffer proxyProtocolLength = null;
        HostSessionTokenRequestDTO sessionToken = null;
        int msgSize;
        String jsonTokenValidationResponse = null;
        HostSessionTokenResponseDTO responseDTO = null;

        // A missing login token fails before anything is written to the stream.
        hcSessionToken = HostConnectionsMgr.getInstance().getLoggedInHostSessionToken();
        if (hcSessionToken == null) {
            Debug.println(this, debugLevel, "Invalid bpjava session token as host session token is null.");
            throw new PortalException(114, "Invalid Session token");
        }
        mapper = new ObjectMapper();
        sessionToken = new HostSessionTokenRequestDTO();
        sessionToken.setBpjava_session_token(hcSessionToken);
        hcSessionTokenJson = mapper.writeValueAsString(sessionToken);
        // The frame is a 4-byte big-endian length, which is ByteBuffer's default order, followed
        // by the JSON. For example, a 50-character JSON is preceded by 00 00 00 32. The length
        // counts characters, which equals the byte count for ASCII JSON.
        proxyProtocolLength = ByteBuffer.allocate(Integer.SIZE / 8);
        proxyProtocolLength.putInt(hcSessionTokenJson.length());
        sOut.write(proxyProtocolLength.array());
        sOut.write(hcSessionTokenJson.getBytes(), 0, hcSessionTokenJson.length());
        
        // Listen to the token validation server reponse.
        msgSize = sIn.readInt();
        // The reply uses the same framing, with readInt taking a 4-byte big-endian length. A
        // negative length is rejected before any buffer is allocated.
        if (msgSize < 0) {
            throw new IOException("Invalid host session token validation response length: " + msgSize);
        }
        byte[] tokenValidationResponse = readResponseBytes(sIn, msgSize);
        jsonTokenValidationResponse = new String(tokenValidationResponse);
        Debug.println(this, debugLevel, "host session token validation response:" + jsonTokenValidationResponse);
        responseDTO = new HostSessionTokenResponseDTO();
        responseDTO = (HostSessionTokenResponseDTO) mapper.readValue(jsonTokenValidationResponse,
                HostSessionTokenResponseDTO.class);
        // Any nonzero status counts as a rejection and raises the exception that connectToBpjobd
        // retries once.
        if (responseDTO.getBpjava_token_status() != 0) {
            Debug.println(this, debugLevel, "Host session token validation response:" +
                            responseDTO.getBpjava_token_status());
            throw new SessionTokenValidationFailedException();
        }
    }

    /**
     * Reads the given number of bytes from the stream, growing the buffer
     * only as data arrives.
     */
    private static byte[] readResponseBytes(DataInputStream in, int size) throws IOException {
        // Reading in 8 KB chunks means a large claimed length costs memory only as bytes actually
        // arrive. A stream that ends early throws EOFException, and a size of 0 returns an empty
        // array without reading.
        byte[] chunk = new byte[8192];
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(size, chunk.length));
        int remaining = size;
        while (remaining > 0) {
            // read may return fewer bytes than requested, so the loop continues until remaining
            // reaches 0.
            int n = in.read(chunk, 0, Math.min(chunk.length, remaining));
            if (n < 0) {
                throw new EOFException();
            }
            out.write(chunk, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    /**
     * Connect to the bpjobd running on this server. Errors are shown to
     * the user.
     *
     * @return The socket to the bpjobd on success or null on failure
     */
    public Socket connectToBpjobd() {
        final int NAME_BUFFERS_MAX = 128;
        boolean success  = false;
        Socket s = null;
        DataInputStream sIn  = null;
        DataOutputStream sOut = null;
        int bytesRead = 0;
        boolean vnetAck = true;

        String ipcString = null;

        boolean retryFlag = false;
        int retryCount = 0;
        ServerRequest crlServerRequest = null;
        String[] parameters = null;
        String errorMessage = null;

        //Bpjava -> bpjobd:  "13\0" (VN_VERSION)
        byte[] versionOut = {(byte) 0x31,(byte)0x33, 0x00};
        byte[] versionIn = new byte[3];
        byte[] versionBadOut = {(byte)0x2D,(byte) 0x31, (byte)0x33, 0x00};

        byte [] ipcStr = new byte[NAME_BUFFERS_MAX ];

        // Bpjava -> bpjobd: socket request: "2\0" (VN_REQUEST_DAEMON_SOCKET)
        byte VN_REQUEST_DAEMON_SOCKET=0x32;
        byte VN_STATUS_SUCCESS=0x30;

        byte[] VN_REQUEST_DAEMON_SOCKETOut = {VN_REQUEST_DAEMON_SOCKET, 0x00};
        byte[] successIn = new byte[3];

        // Every continue in this loop jumps to the while test, so a failure ends the loop unless
        // retryFlag is set. Only a rejected session token sets it. That allows at most two passes:
        // the first rejection is silent and sets retryFlag and retryCount to 1, and the second
        // pass re-establishes the bpjava connection before validating again.
        do {
            boolean retryPass = retryFlag;
            retryFlag = false;
            try {
                s = getSocket(getVnetdPort());
                Debug.println(this, debugLevel, "Initializing VxATSocket and connecting through SSL and initiating SSA handshaking with vnetd-proxy.");

                try {
                    // The CRL is read with a pooled request and stored on the logged-in host
                    // connection before ssaConnect runs. A nonzero status, or any other exception
                    // here, is reported with the session-token failure text and ends the attempt.
                    // The finally block returns the request to the pool even when continue leaves
                    // the block.
                    crlServerRequest =
                            ServerRequestPool.getInstance().popServerRequest(argumentSupplier.getSubject());
                    ServerRequestPacket serverRequestPacket = crlServerRequest.readUpdatedCRL();
                    if (serverRequestPacket.statusCode != 0) {
                        throw new Exception();
                    }
                    String updatedCRL = serverRequestPacket.dataFromServer[0];
                    HostConnectionsMgr.getInstance().getLoggedInHostConnection().setHostCRL(updatedCRL);
                    atSocket = new VxATSocket(s);
                    atSocket.ssaConnect();
                } catch (CRLVerificationException ex) {
                    // Notify listeners of the CRL Verification exception
                    ServerInterface.notifyCRLVerificationExeptionListener(new CRLVerificationExceptionEvent(this, ex));
                    Utilities.showFailureMessage(uiComponent, ex.getErrorMsg(), null, false);
                    Utilities.printStackTrace();
                    continue;
                } catch (Exception e) {
                    parameters = new String[] { getServerName() };
                    errorMessage = SharedUtil.format(
                            StringLocalizer.localizeMessageText("host-session-token-validation-failed"), parameters);
                    Utilities.showFailureMessage(uiComponent, errorMessage, null, false);
                    Utilities.printStackTrace();
                    continue;
                } finally {
                    ServerRequestPool.getInstance().pushServerRequest(crlServerRequest);
                }

                // atSocket is a field and keeps its value between calls. On success the method
                // returns this VxATSocket, not the plain socket s.
                if (atSocket != null) {
                    Debug.println(this, debugLevel, "Initializing streams using ATSocket streams.");
                    sOut = new DataOutputStream(atSocket.getOutputStream());
                    sIn = new DataInputStream(atSocket.getInputStream());
                    try {
                        // On the retry pass the bpjava connection is re-established before the
                        // token is read and sent again.
                        if (retryPass) {
                            Debug.println(this, debugLevel, "retryFlag is enabled. Update the host session token.");
                            updatedSessionToken();
                        }
                        // The token exchange runs on the SSA streams before any version bytes are
                        // written.
                        validateHostSessionToken(sOut, sIn);
                    } catch (SessionTokenValidationFailedException ve) {
                        // The streams and socket are closed because a retry opens a new connection
                        // through getSocket. With retryCount 0 no message is shown and retryFlag
                        // becomes true. With retryCount 1 the failure is shown, retryFlag becomes
                        // false and retryCount becomes 2, so the while test ends the loop.
                        sOut.close();
                        sIn.close();
                        s.close();
                        if (retryCount >= 1) {
                            Debug.println(this, debugLevel, "Failed to validate host session token after retry attempt.");
                            parameters = new String[] { getServerName() };
                            errorMessage = SharedUtil
                                    .format(StringLocalizer.localizeMessageText("host-session-token-validation-failed"),
                                        parameters);
                            Utilities.showFailureMessage(uiComponent, errorMessage, null, false);
                            Utilities.printStackTrace();
                        }
                        retryFlag = (retryCount < 1);
                        retryCount++;
                        continue;
                    } catch (IOException e) {
                        Debug.println(this, debugLevel, "MonitoredServer.connect failed. IO Exception occoured.");
                        Utilities.showFailureMessage(uiComponent, e.getLocalizedMessage(), e);
                        continue;
                    }
                }
                // The handshake order is fixed: send the 3-byte version, read bpjobd's echo, echo
                // it back, then send the socket request. A failed read or a mismatch sends
                // versionBadOut before the streams are closed.
                sOut.write(versionOut, 0, 3);
                // Bpjobd  -> bpjava: echoed version number
                bytesRead = sIn.read(versionIn, 0, 3);

                if (bytesRead < 1) {
                    // read failed
                    parameters = new String[]
                        {getServerName(),
                             Integer.toString(successIn[0])};
                    errorMessage = StringLocalizer.localizeMessageText
                        ("vnetd-no-data-received-message",
                         parameters);
                    Utilities.showFailureMessage(uiComponent, errorMessage);
                    {
                        sOut.write(versionBadOut, 0, 4);
                        sOut.close();
                        sIn.close();
                    }
                    continue;
                }
                if (!Arrays.equals(versionOut,versionIn)) {
                    // version mismatch
                    parameters = new String[]
                        {getServerName(),
                             Integer.toString(versionOut[0]),
                             Integer.toString(versionOut[1]),
                             Integer.toString(versionIn[0]),
                             Integer.toString(versionIn[1])};
                    errorMessage = StringLocalizer.localizeMessageText
                        ("vnetd-version-mismatch-message",
                         parameters);
                    Utilities.showFailureMessage(uiComponent, errorMessage);
                    {
                        sOut.write(versionBadOut, 0, 4);
                        sOut.close();
                        sIn.close();
                    }
                    continue;
                }
                // Bpjava -> bpjobd echo version number
                sOut.write(versionIn, 0, 3);

                // Bpjava -> bpjobd: socket request: "2\0"
                sOut.write(VN_REQUEST_DAEMON_SOCKETOut, 0, 2);

                // get the server request if we haven't already
                if (bpjobdServerRequest == null) {
                    // A request is popped at most once per call. It is pushed back and the field
                    // cleared after the loop, so each call starts without one. A null from the
                    // pool ends the attempt.
                    try {
                        bpjobdServerRequest =
                            ServerRequestPool.getInstance().popServerRequest(argumentSupplier.getSubject());
                        if (bpjobdServerRequest == null) {
                            parameters = new String[]{getServerName()};
                            errorMessage = SharedUtil.format(
                                StringLocalizer.localizeMessageText(
                                    "unable-to-connect-failure-message"),
                                parameters);
                            Utilities.showFailureMessage(uiComponent, errorMessage);
                            continue;
                        }
                    } catch (ServerException e) {
                        Debug.println(this, debugLevel, "MonitoredServer.connect failed");
                        Utilities.showFailureMessage(uiComponent, e.getErrorMsg(), e);
                        continue;
                    } catch (Exception e) {
                        Debug.println(this, debugLevel, "MonitoredServer.connect failed");
                        Utilities.showFailureMessage(uiComponent, e.getMessage(), e);
                        continue;
                    }
                }
                // get the IPC string
                ServerRequestPacket srp = bpjobdServerRequest.getJobdConnectionIPCString(getServerName());
                // A null packet, a nonzero status or an empty data array ends the attempt with a
                // message. Error text supplied by the server is preferred over the generic
                // message.
                if (srp == null) {
                    parameters = new String[]{getServerName()};
                    errorMessage = SharedUtil.format(
                        StringLocalizer.localizeMessageText(
                            "vnetd-no-ipc-string-message"),
                        parameters);
                    Utilities.showFailureMessage(uiComponent, errorMessage);
                    continue;
                } else if (srp.statusCode != 0) {
                    if (srp.errorMessage != null &&
                        srp.errorMessage.length() > 0) {
                        Utilities.showFailureMessage(uiComponent, srp.errorMessage);
                        continue;
                    } else {
                        parameters = new String[]{getServerName()};
                        errorMessage = SharedUtil.format(
                            StringLocalizer.localizeMessageText(
                                "vnetd-no-ipc-string-message"),
                            parameters);
                        Utilities.showFailureMessage(uiComponent, errorMessage);
                        continue;
                    }
                } else {
                    if (srp.dataFromServer.length > 0) {
                        ipcString = srp.dataFromServer[0];
                        // Bpjava -> bpjobd: IPC string from bpjobd
                        ipcStr = ipcString.getBytes();

                        // The IPC string is sent as its default-charset bytes plus a trailing NUL,
                        // so a 10-byte string goes out as 11 bytes.
                        final int ipcStrLen = ipcStr.length;
                        byte[] ipcStrOut = new byte[ipcStrLen+1];

                        for (int i=0; i<ipcStrLen; i++) {
                            ipcStrOut[i] = ipcStr[i];
                        }
                        ipcStrOut[ipcStrLen] = 0x00; // nul terminator

                        sOut.write(ipcStrOut, 0, ipcStrOut.length);
                        // response from bpjobd is 3 bytes; the first one
                        // is VN_STATUS_SUCCESS on success

                        bytesRead = sIn.read(successIn, 0, 3);

                        // Only the first of the 3 reply bytes is checked against
                        // VN_STATUS_SUCCESS. A bytesRead of 0 or -1 means nothing arrived.
                        if (bytesRead < 1) {
                            // read failed
                            parameters = new String[]
                                {getServerName(),
                                     new Integer(successIn[0]).toString()};
                            errorMessage =
                                StringLocalizer.localizeMessageText
                                ("vnetd-no-data-received-message",
                                 parameters);
                            Utilities.showFailureMessage(uiComponent, errorMessage);
                            sOut.close();
                            sIn.close();
                            vnetAck = false;
                            continue;
                        }

                        if (successIn[0] != VN_STATUS_SUCCESS)
                        {
                            // connect failed
                            parameters = new String[]
                                {getServerName(),
                                     new Integer(successIn[0]).toString()};
                            errorMessage =
                                StringLocalizer.localizeMessageText
                                ("vnetd-connection-failure-message",
                                 parameters);
                            Utilities.showFailureMessage(uiComponent, errorMessage);
                            sOut.close();
                            sIn.close();
                            vnetAck = false;
                            continue;
                        }
                        // The acknowledgement is sent only after bpjobd reported success. Each
                        // assignment of false to vnetAck is followed by a continue that ends the
                        // loop, so vnetAck is always true here.
                        srp = bpjobdServerRequest.acknowledgeJobdConnection(ipcString,vnetAck);

                        if (srp.statusCode != 0) {
                            if (srp.errorMessage != null &&
                                srp.errorMessage.length() > 0) {
                                Utilities.showFailureMessage(uiComponent, srp.errorMessage);
                            }
                            else {
                                parameters = new String[]{getServerName()};
                                errorMessage = SharedUtil.format(
                                    StringLocalizer.localizeMessageText(
                                        "vnetd-cannot-send-ack-message"),
                                    parameters);
                                Utilities.showFailureMessage(uiComponent, errorMessage);
                            }
                            continue;
                        }
                        // This is the only path that returns atSocket; every other exit returns
                        // null.
                        success  = true;
                    } else {
                        parameters = new String[]{getServerName()};
                        errorMessage = SharedUtil.format(
                            StringLocalizer.localizeMessageText(
                                "vnetd-no-ipc-string-message"),
                            parameters);
                        Utilities.showFailureMessage(uiComponent, errorMessage);
                    }
                }
            } catch (Exception e) {
                // Any exception not handled above ends up here and, like a continue, ends the loop
                // unless a token retry is pending.
                Debug.println(this, debugLevel, "MonitoredServer.connectToBpjobd failed");
                Utilities.showFailureMessage(uiComponent, e.getMessage(), e);
            }
            // we will only retry if a session token validation failure occurs. Maximum one retry
            // is permitted.
        } while (retryFlag && retryCount <= 1);

        // The pooled request is returned on every exit from the loop, whether or not the
        // connection succeeded.
        if (bpjobdServerRequest != null) {
            ServerRequestPool.getInstance().pushServerRequest(bpjobdServerRequest);
            bpjobdServerRequest = null;
        }
        if (success)
            return atSocket;
        else {
            // A socket opened without success is closed.
            try {
                if (s != null)
                    s.close();
            } catch (IOException e) {
                // nothing more to do
            }
            return null;
        }
    }
}
