/*
 * Gives the activity monitor access to one server. connect() fetches the host's platform and role
 * information through the server portal and checks whether role-based security (NBAC) is
 * configured; the is... methods then read that cached state. connectToBpjobd() borrows a
 * ServerRequest from the shared pool to obtain an IPC string, then opens a PBX socket that asks
 * for the vnetd-ssa extension and optionally refreshes the CRL. It wraps the socket in a
 * VxATSocket, performs the SSA handshake and validates the logged-in host session token. It then
 * exchanges version bytes, requests the daemon socket using the IPC string and reports the outcome
 * back to the server. The pooled request is kept in a field across the method's retry passes and
 * returned to the pool before the method exits.
 */
package vrts.nbu.admin.amtr2;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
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
import vrts.shared.server.Constants;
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
 * Wraps one CyviRa server for the activity monitor: connect() loads host details, and
 * connectToBpjobd() opens an authenticated bpjobd channel through PBX and vnetd.
 */
public class MonitoredServer implements ActivityMonitorConstants, LocalizedConstants, vrts.nbu.LocalizedConstants {

	/**
	 * Verbosity level passed to every Debug.println call in this class.
	 */
	private static final int debugLevel = 2;
	private UIComponent uiComponent = null;
	private UIArgumentSupplier argumentSupplier = null;
	private HostGenderDelegate hostGenderDelegate = null;
	/**
	 * Set only by a successful connect(); until then it is null, so isWindows(), isMasterServer()
	 * and isMediaServer() would throw NullPointerException.
	 */
	private HostGenderInfo genderInfo = null;

	/**
	 * Popped from ServerRequestPool once per connectToBpjobd() call and reused by every retry
	 * pass; pushed back and cleared after the loop ends.
	 */
	private ServerRequest bpjobdServerRequest = null;

	/**
	 * True only when the VxSS info query returned status 0 and the agent reported NBAC as
	 * configured.
	 */
	private boolean nbacIsConfigured = false;
	/**
	 * Holds the VxATSocket from the latest connectToBpjobd() pass; it is returned to the caller
	 * only when that call succeeds.
	 */
	private VxATSocket atSocket = null;

	/**
	 * Shared configuration singleton that supplies the vnetd and PBX ports, so every instance gets
	 * the same values.
	 */
	private static NbjConfig nbjConfig_ = NbjConfig.getInstance();

	public MonitoredServer(UIComponent uiComponent, UIArgumentSupplier uiArgSup) {
		this.uiComponent = uiComponent;
		argumentSupplier = uiArgSup;
	}

	/**
	 * Returns false without a UI message when there is no argument supplier, and false after
	 * showing a dialog when the host info lookup fails. It returns true whenever the host info is
	 * loaded, even if the VxSS query fails, in which case NBAC simply stays unconfigured.
	 */
	public boolean connect() throws MonitoredServerException {
		String errorMessage = null;
		String[] parameters = null;
		if (argumentSupplier == null)
			return false;

		// fetch connection handle
		ServerPortal serverPortal = PortalControl.getServerPortal(argumentSupplier);
		hostGenderDelegate = serverPortal.getHostGenderPortal();

		ServerPacket packet = null;
		try {
			// retrieve the host based endianness information
			genderInfo = hostGenderDelegate.getHostGenderInfo(false);
		} catch (PortalException e) {
			// if the remote namservice lacks the CyviRa
			// releaseVersion, we display a descriptive message
			// identifying it in the event raised
			if (SharedUtil.isBlank(e.getLocalizedMessage())) {
				// A blank localized message falls back to the raw exception message; otherwise the
				// server name and localized text are formatted into the release-version message.
				errorMessage = e.getMessage();
			} else {
				parameters = new String[] { argumentSupplier.getServerName(), e.getLocalizedMessage() };
				errorMessage = SharedUtil.format(StringLocalizer.localizeMessageText("no-nbu-release-msg"), //$NON-NLS-1$
						parameters);
			} // end else
			// publish an error dialog window to user
			Utilities.showFailureMessage(uiComponent, errorMessage);
			return false;
		}

		// Reset before probing so that a result from an earlier connect() cannot carry over when
		// the new VxSS query fails.
		nbacIsConfigured = false;

		// check if the host has the nbac configured
		RoleBasedSecurityAgent rbsAgent = new RoleBasedSecurityAgent(argumentSupplier.getSubject(), getServerName());
		if (rbsAgent != null) {
			packet = rbsAgent.getVxssInfo();
			// A null packet or a nonzero status leaves nbacIsConfigured false.
			if ((packet != null) && packet.getStatusCode() == 0) {
				nbacIsConfigured = rbsAgent.isNbacConfigured(packet);
			} // end if
		} // end if
		return true;
	}

	/**
	 * @return UIArgumentSupplier
	 */
	public UIArgumentSupplier getUIArgumentSupplier() {
		return argumentSupplier;
	}

	/**
	 * Checks whether the server is a Windows host
	 * 
	 * @return boolean
	 */
	public boolean isWindows() {
		return genderInfo.isWindows();
	}

	/**
	 * API to check whether server is master
	 */
	public boolean isMasterServer() {
		// Relies on genderInfo from connect(); a host type other than 0 or 1 makes both this
		// method and isMediaServer() return false.
		return genderInfo.getHostType() == 0;
	}

	/**
	 * API to check whether server is media
	 */
	public boolean isMediaServer() {
		return genderInfo.getHostType() == 1;
	}

	/**
	 * Method is used to check if the NBAC is configured
	 * 
	 * @return boolean
	 */
	public boolean isNbacConfigured() {
		return nbacIsConfigured;
	}

	/**
	 * Return the name of the server.
	 */
	public String getServerName() {
		return argumentSupplier.getServerName();
	}

	/**
	 * Retrieve the port information via Nbj
	 */
	public int getVnetdPort() {
		// Comes from the global configuration, not from the connected server.
		return nbjConfig_.getVnetdPort();
	}

	/**
	 * Opens a socket to the server's PBX port and requests the vnetd-ssa
	 * extension. The given port is not used.
	 * 
	 * @throws UnknownHostException
	 * @throws IOException
	 */
	public Socket getSocket(int port) throws UnknownHostException, IOException {

		Socket sock = null;
		String host = getServerName();
		// This initial value is replaced by the configured PBX port before the socket is opened;
		// the variable is also used in the debug messages below.
		int PBXPort_ = 1556; //default value
		try {
			PBXPort_ = nbjConfig_.getPbxPort();
			// Resolves the host for the PBX connection; a CantConnectToAuthServViaVNETDException
			// from here is logged below and the method returns null.
			InetAddress inAddr = HostResolver.preparePBXVnetdSocket(host, PBXPort_);
			sock = new Socket(inAddr, PBXPort_);
			OutputStream os = sock.getOutputStream();
			DataOutputStream dos = new DataOutputStream(os);
			// The request sent to PBX is the text "ack=3\nextension=vnetd-ssa\n\n"; the blank line
			// ends the request.
			String service = "ack=3\n" + "extension=";
			dos.writeBytes(service);
			String extension = "vnetd-ssa";

			Debug.println(this, debugLevel, "Connecting through vnetd-ssa protocol."); //$NON-NLS-1$

			extension = extension + "\n\n";
			dos.writeBytes(extension);
			dos.flush();
			InputStream is = sock.getInputStream();
			DataInputStream dis = new DataInputStream(is);
			// A single acknowledgement byte is read, and its value is only printed.
			byte ack = dis.readByte();
			System.out.println("Acknowledgement from PBX = " + ack);

		} catch (IOException e1) {
			Debug.println(this, debugLevel, "Exception connecting to vnetd over pbx port = " + PBXPort_ + e1); //$NON-NLS-1$
		} catch (CantConnectToAuthServViaVNETDException e) {

			Debug.println(this, debugLevel, "Exception connecting to vnetd over pbx port = " + PBXPort_ + e); //$NON-NLS-1$
		}

		return sock;
	}

	/**
	 * Asks HostConnectionsMgr to redo the bpJava connection for this server; a null result counts
	 * as failure. The outcome is only logged, and connectToBpjobd() calls this just before
	 * retrying token validation.
	 */
	private void updatedSessionToken() {

		String msg = null;
		msg = HostConnectionsMgr.retryBpJavaConnection(getServerName(), true);

		if (msg == null) {
			Debug.println(this, debugLevel, "failed to connect with bpJava"); //$NON-NLS-1$
		} else {
			Debug.println(this, debugLevel, "Successfully connected to Bpjava"); //$NON-NLS-1$
		}
	}

	/**
	 * Sends a 4-byte length followed by the JSON token request over the SSA streams, then reads a
	 * 4-byte length and that many bytes of JSON reply. For example, a 40-character JSON request is
	 * sent as bytes 00 00 00 28 followed by the 40 bytes. Throws
	 * SessionTokenValidationFailedException on a bad size, a short read or a nonzero token status.
	 */
	private void validateHostSessionToken(DataOutputStream sOut, DataInputStream sIn)
			throws PortalException, IOException, SessionTokenValidationFailedException {
		ByteBuffer proxyProtocolLength = null;

		// Validation request
		String hcSessionToken = HostConnectionsMgr.getInstance().getLoggedInHostSessionToken();
		// A missing token raises PortalException rather than
		// SessionTokenValidationFailedException. connectToBpjobd() does not catch it in the token
		// block, so it reaches the outer catch and no retry occurs.
		if (hcSessionToken == null) {
			Debug.println(this, debugLevel, "Invalid bpjava session token as host session token is null."); //$NON-NLS-1$
			throw new PortalException(114, "Invalid Session token");
		}

		ObjectMapper mapper = new ObjectMapper();
		HostSessionTokenRequestDTO sessionToken = new HostSessionTokenRequestDTO();
		sessionToken.setBpjava_session_token(hcSessionToken);

		String hcSessionTokenJson = mapper.writeValueAsString(sessionToken);

		proxyProtocolLength = ByteBuffer.allocate(4);
		// ByteBuffer writes big-endian by default, which matches the DataInputStream.readInt used
		// for the reply length.
		proxyProtocolLength.putInt(hcSessionTokenJson.length());

		sOut.write(proxyProtocolLength.array());
		sOut.write(hcSessionTokenJson.getBytes(), 0, hcSessionTokenJson.length());

		// Validation response
		int msgSize = sIn.readInt();
		// A negative size is rejected before any buffer is allocated.
		if (msgSize < 0) {
			Debug.println(this, debugLevel, "Invalid token validation response size: " + msgSize); //$NON-NLS-1$
			throw new SessionTokenValidationFailedException();
		}
		byte[] tokenValidationResponse = readResponse(sIn, msgSize);

		int bytesRead = tokenValidationResponse.length;

		// readResponse stops early at end of stream, so a shorter array means the peer closed
		// before sending the whole reply.
		if (bytesRead < msgSize) {
			Debug.println(this, debugLevel, "Failed to read entire token validation response from socket."); //$NON-NLS-1$
			throw new SessionTokenValidationFailedException();
		}

		String jsonTokenValidationResponse = new String(tokenValidationResponse);
		Debug.println(this, debugLevel, "host session token validation response:" + jsonTokenValidationResponse); //$NON-NLS-1$
		HostSessionTokenResponseDTO responseDTO = mapper.readValue(jsonTokenValidationResponse,
				HostSessionTokenResponseDTO.class);

		// Any nonzero token status is treated as a validation failure, which lets the caller
		// refresh the token and retry once.
		if (responseDTO.getBpjava_token_status() != 0) {
			Debug.println(this, debugLevel,
					"Host session token validation response:" + responseDTO.getBpjava_token_status()); //$NON-NLS-1$
			throw new SessionTokenValidationFailedException();
		}
	}

	/**
	 * Reads up to size bytes in chunks of at most 8192 and stops early at end of stream. For
	 * example, size 20000 is read as 8192, 8192 and 3616 bytes when each read fills its request. A
	 * size of 0 returns an empty array, and the initial capacity is capped at min(size, 8192).
	 */
	private static byte[] readResponse(DataInputStream in, int size) throws IOException {
		byte[] chunk = new byte[8192];
		ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.min(size, chunk.length));
		int remaining = size;
		while (remaining > 0) {
			int n = in.read(chunk, 0, Math.min(remaining, chunk.length));
			if (n < 0)
				break;
			buffer.write(chunk, 0, n);
			remaining -= n;
		}
		return buffer.toByteArray();
	}

	/**
	 * Returns the connected VxATSocket on success or null on any failure, after showing a message
	 * for each failure. The loop runs at most two passes, and a second pass happens only when the
	 * first session token validation fails.
	 */
	public Socket connectToBpjobd() {
		boolean success = false;
		Socket socket = null;
		DataInputStream sIn = null;
		DataOutputStream sOut = null;
		int bytesRead = 0;
		boolean vnetAck = true;
		String ipcString = null;
		ServerRequestPacket serverRequestPacket = null;

		boolean retryFlag = false;
		int retryCount = 0;
		ServerRequest crlServerRequest = null;

		// messages
		String[] parameters = null;
		String errorMessage = null;

		// hand shake:

		byte[] versionOut = { 0x31, 0x33, 0x00 };
		byte[] versionIn = new byte[3];
		byte[] versionBadOut = { 0x2d, 0x31, 0x33, 0x00 };

		byte[] ipcStr = null;
		// Daemon-socket request command, sent with a trailing zero byte.
		byte VN_REQUEST_DAEMON_SOCKET = 0x32;
		byte[] VN_REQUEST_DAEMON_SOCKETOut = { VN_REQUEST_DAEMON_SOCKET, 0x00 };

		byte VN_STATUS_SUCCESS = 0x30;
		byte[] successIn = new byte[3];

		// Since a continue in a do-while jumps to the loop condition and retryFlag is cleared at
		// the top of each pass, every continue except the token-failure branch ends the loop.
		do {
			// Remembers whether this is the retry pass, so updatedSessionToken() runs only on that
			// pass.
			boolean retrying = retryFlag;
			retryFlag = false;
			try {
				// Closes the socket left over from the previous pass before a new one is opened.
				if (socket != null)
					socket.close();
				System.out.println("fetching IPC string");
				// The request is popped only on the first pass; the retry pass reuses the same
				// one.
				if (bpjobdServerRequest == null) {
					try {
						bpjobdServerRequest = ServerRequestPool.getInstance()
								.popServerRequest(argumentSupplier.getSubject());
						if (bpjobdServerRequest == null) {
							// no server request available for the connection
							parameters = new String[] { getServerName() };
							errorMessage = SharedUtil
									.format(StringLocalizer.localizeMessageText("unable-to-connect-failure-message"), //$NON-NLS-1$
											parameters);
							Utilities.showFailureMessage(uiComponent, errorMessage);
							// With retryFlag false, this continue ends the loop and the method
							// returns null.
							continue;
						}
					} catch (ServerException e) {
						Debug.println(this, debugLevel, "MonitoredServer.connect failed"); //$NON-NLS-1$
						Utilities.showFailureMessage(uiComponent, e.getErrorMsg(), e);
						if (socket != null)
							socket.close();
						continue;
					} catch (Exception e) {
						Debug.println(this, debugLevel, "MonitoredServer.connect failed"); //$NON-NLS-1$
						Utilities.showFailureMessage(uiComponent, e.getMessage(), e);
						if (socket != null)
							socket.close();
						continue;
					}
				}

				// On success, the first element of dataFromServer carries the IPC string used
				// later in the daemon request.
				ServerRequestPacket srp = bpjobdServerRequest.getJobdConnectionIPCString(getServerName());
				if (srp == null) {
					// unable to get an IPC string for the bpjobd connection
					parameters = new String[] { getServerName() };
					errorMessage = SharedUtil
							.format(StringLocalizer.localizeMessageText("vnetd-no-ipc-string-message"), parameters); //$NON-NLS-1$
					Utilities.showFailureMessage(uiComponent, errorMessage);

				} else if (srp.statusCode != 0) {
					if ((srp.errorMessage != null) && (srp.errorMessage.length() > 0)) {
						Utilities.showFailureMessage(uiComponent, srp.errorMessage);
					} else {
						parameters = new String[] { getServerName() };
						errorMessage = SharedUtil
								.format(StringLocalizer.localizeMessageText("vnetd-no-ipc-string-message"), parameters); //$NON-NLS-1$
						Utilities.showFailureMessage(uiComponent, errorMessage);
					}
				} else if (srp.dataFromServer.length > 0) {
					// An empty dataFromServer takes the final else branch and shows the
					// no-IPC-string message instead.
					ipcString = srp.dataFromServer[0];

					System.out.println("Got IPC string");
					// getSocket ignores its port argument and always connects to the configured
					// PBX port.
					socket = getSocket(getVnetdPort());

					Debug.println(this, debugLevel,
							"Initializing VxATSocket and connecting through SSL and initiating SSA handshaking with vnetd-proxy."); //$NON-NLS-1$
					try {
						// A null socket is turned into a generic Exception, which the catch below
						// reports with the host-session-token-validation-failed message.
						if (socket == null)
							throw new Exception();
						// A CRL refresh happens unless the logged-in connection's CRL check level
						// equals DISABLE; the new CRL is stored on that connection before
						// ssaConnect() runs.
						int crlChheckFlag = HostConnectionsMgr.getInstance().getLoggedInHostConnection().getCrlFlag();
						if (crlChheckFlag != (Constants.CRL_CHECK_LEVEL.DISABLE.getCrlCheckLevel())) {
							System.out.println("Proceeding with crl check");
							// A second pooled request is used for the CRL read; the finally block
							// below runs on every exit from this try, including continue, and
							// pushes it back.
							crlServerRequest = ServerRequestPool.getInstance()
									.popServerRequest(argumentSupplier.getSubject());
							serverRequestPacket = crlServerRequest.readUpdatedCRL();
							// A nonzero status goes to the generic Exception handler, which closes
							// the socket and ends the loop.
							if (serverRequestPacket.statusCode != 0) {
								throw new Exception();
							}
							String updatedCRL = serverRequestPacket.dataFromServer[0];
							HostConnectionsMgr.getInstance().getLoggedInHostConnection().setHostCRL(updatedCRL);
						}
						atSocket = new VxATSocket(socket);
						atSocket.ssaConnect();
					} catch (CRLVerificationException ex) {
						ServerInterface
								.notifyCRLVerificationExeptionListener(new CRLVerificationExceptionEvent(this, ex));
						Utilities.showFailureMessage(uiComponent, ex.getErrorMsg(), null, false);
						Utilities.printStackTrace();
						if (socket != null) {
							try {
								socket.close();
							} catch (IOException e2) {
								Debug.println(this, debugLevel, "Failed to close socket."); //$NON-NLS-1$
							}
						}
						continue;
					} catch (Exception e) {
						parameters = new String[] { getServerName() };
						errorMessage = SharedUtil.format(
								StringLocalizer.localizeMessageText("host-session-token-validation-failed"), parameters); //$NON-NLS-1$
						Utilities.showFailureMessage(uiComponent, errorMessage, null, false);
						Utilities.printStackTrace();
						if (socket != null) {
							try {
								socket.close();
							} catch (IOException e2) {
								Debug.println(this, debugLevel, "Failed to close socket."); //$NON-NLS-1$
							}
						}
						continue;
					} finally {
						ServerRequestPool.getInstance().pushServerRequest(crlServerRequest);
					}

					if (atSocket != null) {
						Debug.println(this, debugLevel, "Initializing streams using ATSocket streams."); //$NON-NLS-1$
						sOut = new DataOutputStream(atSocket.getOutputStream());
						sIn = new DataInputStream(atSocket.getInputStream());

						try {

							// Only the second pass refreshes the bpJava session before validating
							// the token again.
							if (retrying) {
								Debug.println(this, debugLevel,
										"retryFlag is enabled. Update the host session token."); //$NON-NLS-1$
								updatedSessionToken();
							}
							validateHostSessionToken(sOut, sIn);

						} catch (SessionTokenValidationFailedException ve) {

							sOut.close();
							sIn.close();
							socket.close();

							if (retryCount >= 1) {
								Debug.println(this, debugLevel,
										"Failed to validate host session token after retry attempt."); //$NON-NLS-1$
								parameters = new String[] { getServerName() };
								errorMessage = SharedUtil.format(
										StringLocalizer.localizeMessageText("host-session-token-validation-failed"), //$NON-NLS-1$
										parameters);
								Utilities.showFailureMessage(uiComponent, errorMessage, null, false);
								Utilities.printStackTrace();
							}

							retryFlag = (retryCount < 1);
							// skip the rest of the control
							// and try again
							retryCount++;
							continue;

						} catch (IOException e) {

							Debug.println(this, debugLevel, "MonitoredServer.connect failed. IO Exception occoured."); //$NON-NLS-1$
							Utilities.showFailureMessage(uiComponent, e.getLocalizedMessage(), e);
							socket.close();
							// skip the rest of the control
							// and try again
							continue;
						}

					}

					// initialized socket streams
					DataInputStream sockIn = sIn;
					DataOutputStream sockOut = sOut;

					// versioning is common to bpcd and bpjobd
					// Versioning
					//
					sockOut.write(versionOut, 0, 3);

					bytesRead = sockIn.read(versionIn, 0, 3);
					if (bytesRead < 1) {
						parameters = new String[] { getServerName(), Integer.toString(successIn[0]) };
						errorMessage = StringLocalizer.localizeMessageText("vnetd-no-data-received-message", parameters); //$NON-NLS-1$
						Utilities.showFailureMessage(uiComponent, errorMessage);
						sockOut.write(versionBadOut, 0, 4);
						sockOut.close();
						sockIn.close();
						if (socket != null) {
							try {
								socket.close();
							} catch (IOException e2) {
								Debug.println(this, debugLevel, "Failed to close socket."); //$NON-NLS-1$
							}
						}

						continue;
					}
					// The mismatch message reports the first two bytes sent and received.
					if (!java.util.Arrays.equals(versionOut, versionIn)) {
						parameters = new String[] { getServerName(), Integer.toString(versionOut[0]),
								Integer.toString(versionOut[1]), Integer.toString(versionIn[0]),
								Integer.toString(versionIn[1]) };
						errorMessage = StringLocalizer.localizeMessageText("vnetd-version-mismatch-message", parameters); //$NON-NLS-1$
						Utilities.showFailureMessage(uiComponent, errorMessage);
						sockOut.write(versionBadOut, 0, 4);
						sockOut.close();
						sockIn.close();
						if (socket != null) {
							try {
								socket.close();
							} catch (IOException e2) {
								Debug.println(this, debugLevel, "Failed to close socket."); //$NON-NLS-1$
							}
						}
						continue;
					}
					sockOut.write(versionIn, 0, 3);

					// request bpjobd connection
					// request_daemon_socket
					sockOut.write(VN_REQUEST_DAEMON_SOCKETOut, 0, 2); // send the request

					ipcStr = ipcString.getBytes();
					int ipcStrLen = ipcStr.length;

					// and the IPCString
					byte[] ipcStrOut = new byte[ipcStrLen + 1];
					for (int i = 0; i < ipcStrLen; i++)
						ipcStrOut[i] = ipcStr[i];

					ipcStrOut[ipcStrLen] = 0x00;

					sockOut.write(ipcStrOut, 0, ipcStrOut.length);

					// wait for success or failure
					bytesRead = sockIn.read(successIn, 0, 3);
					if (bytesRead < 1) {
						parameters = new String[] { getServerName(), new Integer(successIn[0]).toString() };
						errorMessage = StringLocalizer.localizeMessageText("vnetd-no-data-received-message", parameters); //$NON-NLS-1$
						Utilities.showFailureMessage(uiComponent, errorMessage);
						sockOut.close();
						sockIn.close();
						if (socket != null) {
							try {
								socket.close();
							} catch (IOException e2) {
								Debug.println(this, debugLevel, "Failed to close socket."); //$NON-NLS-1$
							}
						}

						vnetAck = false;
						continue;
					}
					if (successIn[0] != VN_STATUS_SUCCESS) {
						parameters = new String[] { getServerName(), new Integer(successIn[0]).toString() };
						errorMessage = StringLocalizer.localizeMessageText("vnetd-connection-failure-message", //$NON-NLS-1$
								parameters);

						Utilities.showFailureMessage(uiComponent, errorMessage);
						sockOut.close();
						sockIn.close();
						if (socket != null) {
							try {
								socket.close();
							} catch (IOException e2) {
								Debug.println(this, debugLevel, "Failed to close socket."); //$NON-NLS-1$
							}
						}

						vnetAck = false;
						continue;
					}
					// Reports the vnetd outcome for this IPC string back to the server; a nonzero
					// status shows the server's message or a generic one and leaves success false.
					srp = bpjobdServerRequest.acknowledgeJobdConnection(ipcString, vnetAck);
					if (srp.statusCode != 0) {
						if ((srp.errorMessage != null) && (srp.errorMessage.length() > 0))
							Utilities.showFailureMessage(uiComponent, srp.errorMessage);
						else {
							parameters = new String[] { getServerName() };
							errorMessage = SharedUtil
									.format(
											StringLocalizer.localizeMessageText("vnetd-cannot-send-ack-message"), //$NON-NLS-1$
											parameters);
							Utilities.showFailureMessage(uiComponent, errorMessage);
						}

					} else {
						// This is the only place success is set, so atSocket is returned only
						// after the whole handshake and acknowledgement succeed.
						success = true;
					}
				} else {
					parameters = new String[] { getServerName() };
					errorMessage = SharedUtil
							.format(StringLocalizer.localizeMessageText("vnetd-no-ipc-string-message"), parameters); //$NON-NLS-1$
					Utilities.showFailureMessage(uiComponent, errorMessage);

				}
			} catch (Exception e) {
				// Any other exception in a pass is reported without a retry, since retryFlag is
				// still false.
				Debug.println(this, debugLevel, "MonitoredServer.connectToBpjobd failed"); //$NON-NLS-1$
				Utilities.showFailureMessage(uiComponent, e.getMessage(), e);

			}
		} while (retryFlag && (retryCount <= 1));

		// Returns the borrowed request to the pool and clears the field, so the next call pops a
		// fresh one.
		if (bpjobdServerRequest != null) {
			ServerRequestPool.getInstance().pushServerRequest(bpjobdServerRequest);
			bpjobdServerRequest = null;
		}

		// On failure atSocket may still reference a socket from this call, but null is returned.
		if (success) {
			return atSocket;
		}

		return null;
	}
}
