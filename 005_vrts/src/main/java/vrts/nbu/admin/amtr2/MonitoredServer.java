/*
 * Represents one server, named by a UIArgumentSupplier, for the activity monitor. connect() loads
 * the host's gender info and NBAC state, and the is* query methods read what it stored, so
 * connect() must return true before isWindows, isMasterServer or isMediaServer is called.
 * connectToBpjobd() reaches vnetd through the PBX port via getSocket(), trades version bytes, gets
 * an IPC string from a pooled ServerRequest, sends it and checks vnetd's status reply. Failures
 * are shown to the user through Utilities.showFailureMessage and surface as false or null rather
 * than as thrown exceptions.
 */
package vrts.nbu.admin.amtr2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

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
import vrts.shared.server.CantConnectToAuthServViaVNETDException;
import vrts.shared.server.HostResolver;
import vrts.shared.server.LocalizedConstants;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

public class MonitoredServer implements ActivityMonitorConstants, LocalizedConstants,
        vrts.nbu.LocalizedConstants, Cloneable {
  /**
   * Level passed to every Debug.println call in this class.
   */
  private final static int debugLevel = 2;
  private UIComponent uiComponent = null;
  private UIArgumentSupplier argumentSupplier = null;
  private HostGenderDelegate hostGenderDelegate = null;
  /**
   * Stays null until connect() succeeds; isWindows, isMasterServer and isMediaServer dereference
   * it without a check.
   */
  private HostGenderInfo genderInfo = null;
  /**
   * Borrowed from ServerRequestPool only while connectToBpjobd runs, and cleared again before that
   * method returns normally.
   */
  private ServerRequest bpjobdServerRequest = null;
  private boolean nbacIsConfigured = false;
	/**
	 * Shared static configuration that supplies both the PBX port used by getSocket and the vnetd
	 * port.
	 */
	private static NbjConfig nbjConfig_ = NbjConfig.getInstance();

  // ======================================================================
  public MonitoredServer(UIComponent uiComponent, UIArgumentSupplier uiArgSup) {
    this.uiComponent = uiComponent;
    this.argumentSupplier = uiArgSup;
  }

  // ======================================================================
  public boolean connect() throws MonitoredServerException {

    String errorMessage = null;
    String[] parameters = null;

    // With no supplier there is no server to query, so this returns false without showing any
    // message.
    if (this.argumentSupplier == null) {
      return false;
    }

    ServerPortal serverPortal = PortalControl.getServerPortal(this.argumentSupplier);
    hostGenderDelegate = serverPortal.getHostGenderPortal();

    ServerPacket packet = null;
    try {
      genderInfo = hostGenderDelegate.getHostGenderInfo(false);
    } catch (PortalException e) {
      // A blank localized message falls back to the raw message; otherwise the server name and the
      // localized text are formatted into the no-nbu-release message. Either way the user sees it
      // and connect() returns false.
      if (SharedUtil.isBlank(e.getLocalizedMessage())) {
        errorMessage = e.getMessage();
      } else {
        parameters = new String[] { argumentSupplier.getServerName(), e.getLocalizedMessage() };
        errorMessage = SharedUtil.format(StringLocalizer
            .localizeMessageText("no-nbu-release-msg"), parameters);
      }
      Utilities.showFailureMessage(uiComponent, errorMessage);
      return false;
    }

    // Reset before the query so that a failed or non-zero VxSS reply leaves false rather than the
    // result of an earlier connect().
    nbacIsConfigured = false;
    RoleBasedSecurityAgent rbsAgent = new RoleBasedSecurityAgent(argumentSupplier.getSubject(),
        this.getServerName());
    if (rbsAgent != null) {
      packet = rbsAgent.getVxssInfo();
      // NBAC is read only from a packet with status 0; a null packet or any other status leaves
      // the flag false.
      if (packet != null && packet.getStatusCode() == 0) {
        nbacIsConfigured = rbsAgent.isNbacConfigured(packet);
      }
    }
    return true;
  }

  // ======================================================================
  public UIArgumentSupplier getUIArgumentSupplier() {
    return argumentSupplier;
  }

  // ======================================================================
  public boolean isWindows() {
    return (genderInfo.isWindows());
  }

  // ======================================================================
  public boolean isMasterServer() {
    // Host type 0 counts as master and 1 as media, so any other value makes both methods return
    // false.
    return (genderInfo.getHostType() == 0);
  }

  // ======================================================================
  public boolean isMediaServer() {
    return (genderInfo.getHostType() == 1);
  }

  // ======================================================================
  public boolean isNbacConfigured() {
    return nbacIsConfigured;
  }

  // ======================================================================
  public String getServerName() {
    return (this.argumentSupplier.getServerName());
  }

  // ======================================================================
  public int getVnetdPort() {
		// Read from the shared config on every call; connectToBpjobd passes it into getSocket.
		return nbjConfig_.getVnetdPort() ;
  }

  // ======================================================================
    public Socket getSocket(int port) throws UnknownHostException, IOException
    {
	// Opens a socket to the configured PBX port and asks PBX to route it to the vnetd extension,
	// then reads one acknowledgement byte. Exceptions are only logged, and the method still
	// returns the socket it holds: null if the Socket was never built, otherwise the socket that
	// was created.
	Socket sock = null;
    String host = getServerName();
	int    PBXPort_ = 1556;
	
    try 
	{
		PBXPort_ = nbjConfig_.getPbxPort();
      InetAddress  inetAddress = HostResolver.preparePBXVnetdSocket(host, PBXPort_);  
      sock = new Socket(inetAddress, PBXPort_);
                
      OutputStream os = sock.getOutputStream();
      DataOutputStream dos = new DataOutputStream(os);

	  // The request is a set of newline-ended key=value lines closed by an empty line; ack=1
	  // matches the single byte read below.
	  dos.writeBytes("ack=1\n");
      dos.writeBytes("extension=");
      dos.writeBytes("vnetd");
      dos.writeBytes("\n\n");
      dos.flush();

      InputStream is = sock.getInputStream();
      DataInputStream dis = new DataInputStream(is);

      // If PBX closes without replying, readByte throws EOFException, an IOException, which is
      // caught and logged below.
      byte ack = dis.readByte();  
	  System.out.println("Acknowledgement from PBX = " + ack);
    } 
    catch (IOException e1) 
    {
      Debug.println(this, debugLevel, "Exception connecting to vnetd over pbx port = "
                                                        + PBXPort_ + e1);
    } 
    catch (CantConnectToAuthServViaVNETDException e) 
	{
      Debug.println(this, debugLevel, "Exception connecting to vnetd over pbx port = "
                                                        + PBXPort_ + e);
    } 

    return sock;
  } // End getSocket

  // ======================================================================
  public Socket connectToBpjobd() {
    DataInputStream sIn = null;
    DataOutputStream sOut = null;
    int bytesRead = 0;
    boolean vnetAck = true;
    String ipcString = null;
    Socket socket = null;
    boolean success = false;
    String[] parameters = null;
    String errorMessage = null;

    // Each vnetd message here is one ASCII code byte followed by a zero byte. The version
    // handshake sends '1',0, expects '1' back as the first byte, and then answers with the good or
    // the bad version array.
    final byte VN_VERSION_CURRENT = '1';
    byte[] versionOut = new byte[] { VN_VERSION_CURRENT, (byte) 0 };
    byte[] versionIn = new byte[2];
    byte[] versionGoodOut = new byte[] { VN_VERSION_CURRENT, (byte) 0 };
    byte[] versionBadOut = new byte[] { (byte) '-', (byte) '1', (byte) 0 };
    byte[] ipcStr = new byte[128];
    final byte VN_REQUEST_DAEMON_SOCKET = '2';
    byte[] VN_REQUEST_DAEMON_SOCKETOut = new byte[] { VN_REQUEST_DAEMON_SOCKET, (byte) 0 };
    final byte VN_STATUS_SUCCESS = '0';
    byte[] successIn = new byte[3];

    try {
      // If getSocket returns null, none of the protocol steps run, success stays false and the
      // method returns null.
      socket = getSocket(getVnetdPort());

      if (socket != null) {
        sOut = new DataOutputStream(socket.getOutputStream());
        sIn = new DataInputStream(socket.getInputStream());

        sOut.write(versionOut, 0, 2);
        // Only the first reply byte is examined. A read of -1 at end of stream, or of 0, takes the
        // no-data branch.
        bytesRead = sIn.read(versionIn, 0, 2);

        if (bytesRead < 1) {
          parameters = new String[] { getServerName(), Integer.toString(successIn[0]) };
          errorMessage = StringLocalizer.localizeMessageText("vnetd-no-data-received-message",
              parameters);
          Utilities.showFailureMessage(uiComponent, errorMessage);

          sOut.write(versionBadOut, 0, 2);
          sOut.close();
          sIn.close();
        } else if (versionIn[0] != VN_VERSION_CURRENT) {
          // Both versions are formatted as decimal byte values, so a reply of '2' shows as 50
          // against the expected 49.
          parameters = new String[] { getServerName(), Integer.toString(versionIn[0]),
              Integer.toString(VN_VERSION_CURRENT) };
          errorMessage = StringLocalizer.localizeMessageText("vnetd-version-mismatch-message",
              parameters);
          Utilities.showFailureMessage(uiComponent, errorMessage);

          sOut.write(versionBadOut, 0, 2);
          sOut.close();
          sIn.close();
        } else {
          // After a matching version, the good version and the daemon-socket request are sent back
          // to back, before any IPC string is sent.
          sOut.write(versionGoodOut, 0, 2);
          sOut.write(VN_REQUEST_DAEMON_SOCKETOut, 0, 2);

          // The request is popped per subject. A null result or any exception shows a message,
          // closes the socket and returns null at once, with nothing to push back because the
          // field is still null.
          if (bpjobdServerRequest == null) {
            try {
              bpjobdServerRequest = ServerRequestPool.getInstance().popServerRequest(
                  this.argumentSupplier.getSubject());
              if (bpjobdServerRequest == null) {
                parameters = new String[] { getServerName() };
                errorMessage = SharedUtil.format(StringLocalizer
                    .localizeMessageText("unable-to-connect-failure-message"), parameters);
                Utilities.showFailureMessage(uiComponent, errorMessage);
                closeSocket(socket);
                return null;
              }
            } catch (ServerException e) {
              Debug.println(this, debugLevel, "MonitoredServer.connect failed");
              Utilities.showFailureMessage(uiComponent, e.getErrorMsg(), e);
              closeSocket(socket);
              return null;
            } catch (Exception e) {
              Debug.println(this, debugLevel, "MonitoredServer.connect failed");
              Utilities.showFailureMessage(uiComponent, e.getMessage(), e);
              closeSocket(socket);
              return null;
            }
          }

          // Asks the server for this host's bpjobd IPC string. A null packet, a non-zero status or
          // empty data each end with a message, and success stays false.
          ServerRequestPacket srp = bpjobdServerRequest.getJobdConnectionIPCString(getServerName());
          if (srp == null) {
            parameters = new String[] { getServerName() };
            errorMessage = SharedUtil.format(StringLocalizer.localizeMessageText("vnetd-no-connection-message"),
                parameters);
            Utilities.showFailureMessage(uiComponent, errorMessage);
          } else if (srp.statusCode != 0) {
            // A non-empty server error text is shown as is; otherwise a generic message naming the
            // server is shown.
            if (srp.errorMessage != null && srp.errorMessage.length() > 0) {
              Utilities.showFailureMessage(uiComponent, srp.errorMessage);
            } else {
              parameters = new String[] { getServerName() };
              errorMessage = SharedUtil.format(StringLocalizer.localizeMessageText("vnetd-no-ipc-string-message"),
                  parameters);
              Utilities.showFailureMessage(uiComponent, errorMessage);
            }
          } else if (srp.dataFromServer.length > 0) {
            // Only the first returned string is used.
            ipcString = srp.dataFromServer[0];

            // send the IPC string null-terminated
            ipcStr = ipcString.getBytes();
            // getBytes uses the platform default charset. For the string "abc", ipcStr holds 3
            // bytes and ipcStrOut holds 4: 'a', 'b', 'c', 0.
            int ipcStrLen = ipcStr.length;
            byte[] ipcStrOut = new byte[ipcStrLen + 1];
            for (int i = 0; i < ipcStrLen; i++) {
              ipcStrOut[i] = ipcStr[i];
            }
            ipcStrOut[ipcStrLen] = (byte) 0;

            sOut.write(ipcStrOut, 0, ipcStrOut.length);
            // vnetd replies with up to three bytes, and only a first byte of '0' counts as
            // success.
            bytesRead = sIn.read(successIn, 0, 3);

            if (bytesRead < 1) {
              parameters = new String[] { getServerName(), (new Integer(successIn[0])).toString() };
              errorMessage = StringLocalizer.localizeMessageText("vnetd-no-data-received-message",
                  parameters);
              Utilities.showFailureMessage(uiComponent, errorMessage);
              sOut.close();
              sIn.close();
              // These failure branches never call acknowledgeJobdConnection, so the false value is
              // not passed to the server.
              vnetAck = false;
            } else if (successIn[0] != VN_STATUS_SUCCESS) {
              parameters = new String[] { getServerName(), (new Integer(successIn[0])).toString() };
              errorMessage = StringLocalizer.localizeMessageText("vnetd-connection-failure-message",
                  parameters);
              Utilities.showFailureMessage(uiComponent, errorMessage);
              sOut.close();
              sIn.close();
              vnetAck = false;
            } else {
              // Reached only after vnetd returned '0', so vnetAck still holds its initial true
              // here.
              srp = bpjobdServerRequest.acknowledgeJobdConnection(ipcString, vnetAck);

              // A failed acknowledgement leaves success false, so the socket is closed below even
              // though vnetd accepted it.
              if (srp.statusCode != 0) {
                if (srp.errorMessage != null && srp.errorMessage.length() > 0) {
                  Utilities.showFailureMessage(uiComponent, srp.errorMessage);
                } else {
                  parameters = new String[] { getServerName() };
                  errorMessage = SharedUtil
                      .format(StringLocalizer.localizeMessageText("vnetd-cannot-send-ack-message"),
                          parameters);
                  Utilities.showFailureMessage(uiComponent, errorMessage);
                }
              } else {
                success = true; // only spot that sets this true
              } // if (srp.statusCode ...
            } // if (successIn[0] ...
          } else {
            parameters = new String[] { getServerName() };
            errorMessage = SharedUtil.format(StringLocalizer.localizeMessageText("vnetd-no-ipc-string-message"),
                parameters);
            Utilities.showFailureMessage(uiComponent, errorMessage);
          } // if (dataFromServer.length ...
        } // if (versionIn[0]...
      } // if (socket...
    } catch (Exception e) {
      // Any exception in the handshake, including stream IOExceptions, ends here. The borrowed
      // request is still returned to the pool below, and the socket is closed.
      Debug.println(this, debugLevel, "MonitoredServer.connectToBpjobd failed");
      Utilities.showFailureMessage(uiComponent, e.getMessage(), e);
    }

    // Returns the borrowed request to the pool on every path that reaches here, and clears the
    // field so the next call pops a new one.
    if (bpjobdServerRequest != null) {
      ServerRequestPool.getInstance().pushServerRequest(bpjobdServerRequest);
      bpjobdServerRequest = null;
    }

    // Callers get null unless success was set; a socket opened without success is closed.
    if (!success) {
      closeSocket(socket);
    }
    return (success ? socket : null);
  } // connectToBpjobd

  // ======================================================================
  private static void closeSocket(Socket s) {
    // Tolerates null and ignores close failures, so callers can use it on any failure path.
    if (s != null) {
      try {
        s.close();
      } catch (IOException e) {
        // nothing more to do
      }
    }
  }
}
