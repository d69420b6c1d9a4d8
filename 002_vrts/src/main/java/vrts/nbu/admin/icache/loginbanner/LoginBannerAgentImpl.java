/*
 * Reads and writes a login banner configuration file on a given host through pooled server
 * requests. The file path comes from a bin path and OS flag kept in fields, which the fetch either
 * takes from its caller or looks up from host information, so getLoginBannerFileName reflects
 * whichever call last set them. Fetch parses key=value lines into a LoginBannerInfo, and update
 * writes one back as three header lines followed by the banner text lines. Each request object is
 * taken from the pool and returned in a finally block.
 */
package vrts.nbu.admin.icache.loginbanner;

import java.util.ArrayList;
import java.util.Iterator;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.common.HostGenderPortal;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.server.ServerRequestPool;

public class LoginBannerAgentImpl extends Agent
		implements ILoginBannerAgent {

	/**
	 * Flag values for the ISCHKBOXREQ key; on read, any value other than "1" counts as false.
	 */
	private static final String FALSE = "0";

	private static final String TRUE = "1";

	private static final String EQUALS_SEPERATOR = "=";

	/**
	 * Appended directly to the bin path with no separator of its own; the Unix suffix climbs two
	 * directory levels where the Windows one climbs one.
	 */
	private static final String WINDOWS_FILE_NAME = "\\..\\var\\LoginBanner.conf";

	private static final String UNIX_FILE_NAME = "/../../var/LoginBanner.conf";

	/**
	 * Full path of the CyviRa bin directory where the executables/scripts are
	 * located.
	 */
	private String m_nbBinPath = "";

	/** Indicates whether the server(master) machine is using Windows OS */
	private boolean m_isOSWindows = false;

	/** Pool of ServerRequest objects */
	private ServerRequestPool m_serverRequestPool = ServerRequestPool.getInstance();

	/**
	 * Replaced by "\n" only in the value on the TEXT line when reading.
	 */
	public static final String NEW_LINE_IDENTIFIER = "_NEW_LINE_";

	public static final String NEW_LINE = "\n";

	protected LoginBannerAgentImpl(Subject subject, String serverName) {
		super(subject, serverName);
	}

	/**
	 * Uses the fields as last set; before any fetch or update the bin path is empty, so only the
	 * bare suffix is returned.
	 */
	public String getLoginBannerFileName() {
		String loginBannerFileName = "";
		if (m_isOSWindows) {
			loginBannerFileName = m_nbBinPath + WINDOWS_FILE_NAME;
		}
		else {
			loginBannerFileName = m_nbBinPath + UNIX_FILE_NAME;
		}
		return loginBannerFileName;
	}

	@Override
	public LoginBannerInfo fetchLoginBannerConfiguration(String hostName,
			String nbBinPath, boolean isOSWindows) throws PortalException {

		ServerRequest serReq = null;
		LoginBannerInfo loginBannerInfo = null;

		try {
			serReq = m_serverRequestPool.popServerRequest(getSubject());

			ServerRequestPacket serverRequestPacket = null;
			String loginBannerFileName = null;

			// A null bin path makes the method look up host details; otherwise the given values
			// overwrite the fields and persist for later calls.
			if (nbBinPath == null) {
				populatePathAndOSType(hostName);
			}
			else {
				m_nbBinPath = nbBinPath;
				m_isOSWindows = isOSWindows;
			}
			loginBannerFileName = getLoginBannerFileName();
			serverRequestPacket = serReq.readFileUTF8BPCD(loginBannerFileName,
					hostName);

			// Any other outcome, including a null packet, leaves loginBannerInfo null, and that
			// null is returned.
			if (serverRequestPacket != null && serverRequestPacket.statusCode == 0) {
				String[] dataFromServer = serverRequestPacket.dataFromServer;
				loginBannerInfo = new LoginBannerInfo();
				StringBuffer buff = new StringBuffer();
				for (int i = 0; i < dataFromServer.length; i++) {
					// For a line with no '=', indexOf gives -1 and substring(0) keeps the whole
					// line.
					int index = dataFromServer[i].indexOf(EQUALS_SEPERATOR);
					String bannerInfo = dataFromServer[i].substring(index + 1);
					if (dataFromServer[i].startsWith("LOGIN_BANNER.HEADING")) {
						loginBannerInfo.setLoginBannerHeading(bannerInfo);
					}
					else if (dataFromServer[i].startsWith("LOGIN_BANNER.ISCHKBOXREQ")) {
						loginBannerInfo.setShouldLegalBtnsBeDisplayed(bannerInfo
								.equals(TRUE));
					}
					else if (dataFromServer[i].startsWith("LOGIN_BANNER.TEXT")) {
						// Every later line is appended verbatim and i is advanced past it, so no
						// later line is matched as a key. Lines are joined by "\n" with no
						// trailing break. Example: "LOGIN_BANNER.TEXT=a", "b", "c" yields "ab\nc".
						buff.append(bannerInfo.replaceAll(NEW_LINE_IDENTIFIER, NEW_LINE));
						for (int j = i + 1; j < dataFromServer.length; j++) {
							buff.append(dataFromServer[j]);
							if (j + 1 < dataFromServer.length) {
								buff.append(NEW_LINE);
							}
							i++;
						}

					}
				}
				loginBannerInfo.setLoginBannerText(buff.toString());
			}
		} catch (ServerException exception) {
			debugPrint(exception.getLocalizedMessage());
			PortalException pexcp = new PortalException(exception.getErrorCode(),
					exception.getLocalizedMessage());
			throw pexcp;
		} finally {
			if (serReq != null) {
				m_serverRequestPool.pushServerRequest(serReq);
			}
		}
		return loginBannerInfo;
	}

	private void populatePathAndOSType(String hostName)
			throws PortalException {
		ServerDelegate serverPortal = DelegateControl
				.getServerDelegate(getSubject(), getServerName());
		HostGenderPortal m_hostGenderPortal = serverPortal.getHostGenderDelegate();
		HostGenderInfo hostGenderInfo = m_hostGenderPortal.getHostGenderInfo(
				hostName, false);
		m_nbBinPath = hostGenderInfo.getNB_BinPath();
		m_isOSWindows = hostGenderInfo.isWindows();
	}

	@Override
	public void updateLoginBannerConfiguration(LoginBannerInfo loginBanneInfo,
			String hostName) throws PortalException {
		ServerRequestPacket serverRequestPacket = null;
		ServerRequest serReq = null;
		try {
			serReq = m_serverRequestPool.popServerRequest(getSubject());
			// Update always looks up path and OS from host information, replacing any values a
			// fetch stored.
			populatePathAndOSType(hostName);
			String loginBannerFileName = getLoginBannerFileName();

			ArrayList arraylist = new ArrayList();
			int bannerTextLength = loginBanneInfo.getLoginBannerText().length();
			char charArray[] = new char[loginBanneInfo.getLoginBannerText().length() + 1];
			loginBanneInfo.getLoginBannerText().getChars(0, bannerTextLength,
					charArray, 0);
			// The trailing '\n' lets the final line be flushed by the same branch as the others.
			charArray[bannerTextLength] = '\n';
			StringBuffer textlineBuffer = new StringBuffer();

			// Example: text "a\nb" becomes the characters a, \n, b, \n and yields the lines "a"
			// and "b"; empty text yields one empty line.
			for (int charArrayIndex = 0; charArrayIndex < charArray.length; charArrayIndex++) {
				if (charArray[charArrayIndex] == '\n' || charArrayIndex == charArray.length) {
					arraylist.add(textlineBuffer.toString());
					textlineBuffer.delete(0, textlineBuffer.length());
				}
				else {
					textlineBuffer.append(charArray[charArrayIndex]);
				}
			}
			// Three header lines come first: the checkbox flag as 1 or 0, the heading, then a TEXT
			// key with an empty value. Each banner line follows, matching how fetch treats every
			// line after TEXT as banner text.
			String[] fileContent = new String[arraylist.size() + 3];

			StringBuffer buffer = new StringBuffer();
			buffer.append("LOGIN_BANNER.ISCHKBOXREQ");
			buffer.append(EQUALS_SEPERATOR);
			String shouldDisplayCheckbox = loginBanneInfo.shouldLegalBtnsBeDisplayed() ? TRUE
					: FALSE;
			buffer.append(shouldDisplayCheckbox);
			fileContent[0] = buffer.toString();
			buffer.delete(0, buffer.length());
			buffer.append("LOGIN_BANNER.HEADING");
			buffer.append(EQUALS_SEPERATOR);
			buffer.append(loginBanneInfo.getLoginBannerHeading());
			fileContent[1] = buffer.toString();
			buffer.delete(0, buffer.length());
			buffer.append("LOGIN_BANNER.TEXT");
			buffer.append(EQUALS_SEPERATOR);
			fileContent[2] = buffer.toString();
			int i = 3;
			for (Iterator it = arraylist.iterator(); it.hasNext();) {
				fileContent[i++] = it.next().toString();
			}

			serverRequestPacket = serReq.bpcdWriteFileWithModeFlagsUTF8(null,
					hostName, loginBannerFileName, null, null, fileContent);
			// A non-zero write status is raised as a PortalException carrying the server's
			// message.
			if (serverRequestPacket.statusCode != 0) {
				throw new PortalException(serverRequestPacket.statusCode,
						serverRequestPacket.errorMessage);
			}
		} catch (ServerException exception) {
			debugPrint(exception.getLocalizedMessage());
			PortalException pexcp = new PortalException(exception.getErrorCode(),
					exception.getLocalizedMessage());
			throw pexcp;
		} finally {
			if (serReq != null) {
				m_serverRequestPool.pushServerRequest(serReq);
			}
		}
	}

}
