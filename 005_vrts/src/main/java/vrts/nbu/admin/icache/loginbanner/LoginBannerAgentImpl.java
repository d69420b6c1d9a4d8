/*
 * Reads and writes the login banner configuration file on a master server through pooled server
 * requests. Fetch and update each borrow a ServerRequest from the shared pool and return it in a
 * finally block. Each resolves the install path and OS type into instance fields, builds the file
 * path from them, then reads or writes the file. The file holds a checkbox flag line, a heading
 * line and a text key line followed by the banner text, one file line per text line. Server
 * failures surface as PortalException.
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

public class LoginBannerAgentImpl extends Agent implements ILoginBannerAgent {	
	
	/**
	 * Flag values written after the checkbox key; on read only an exact "1" means true, so any
	 * other value clears the flag.
	 */
	private static final String FALSE = "0";
	
	private static final String TRUE = "1";
	
	private static final String EQUALS_SEPERATOR = "=";
	
	/*
	 * Windows File location	
	 */
	private static final String WINDOWS_FILE_NAME = "\\..\\var\\LoginBanner.conf";
		
	/*
	 * Unix file location.
	 */
	private static final String UNIX_FILE_NAME =  "/../../var/LoginBanner.conf";
	
	/*
	 * Install path
	 */
	private String m_nbBinPath = "";
	/*
	 * OS Type
	 */
	private boolean m_isOSWindows = false ;
	 
	/**
	 * Shared pool; every pop for the caller's Subject is paired with a push in a finally block.
	 */
	private ServerRequestPool m_serverRequestPool = ServerRequestPool.getInstance();
	
	/**
	 * This defines a new line identifier in a one line text.
	 */
	public static final String NEW_LINE_IDENTIFIER = "_NEW_LINE_";
	
	/**
	 * The new line character.
	 */
	public static final String NEW_LINE = "\n";
	
	/**
	 * Creates an instance of this class.
	 *
	 * @param subject   the Subject of the User initiating the call
	 * @param server
	 */
	
	protected LoginBannerAgentImpl(Subject subject, String server) {
		super(subject, server);
	}

	/**
	 * Picks the Windows or Unix relative path by m_isOSWindows and appends it to m_nbBinPath, so
	 * those fields must be set first; the defaults give only the relative part.
	 */
	public String getLoginBannerFileName()
	{
		String loginBannerFileName = "";		
		if(m_isOSWindows)
		{
			loginBannerFileName = m_nbBinPath + WINDOWS_FILE_NAME;
		}
		else
		{
			loginBannerFileName = m_nbBinPath + UNIX_FILE_NAME;
		}
		return loginBannerFileName;
	}
		
	/**
	 * Returns null when the read gives no packet or a non-zero status; only a ServerException is
	 * turned into a PortalException.
	 */
	public LoginBannerInfo fetchLoginBannerConfiguration(String masterServerName,String nbBinPath, boolean isOSWindows)
	throws PortalException {
		
		ServerRequest serReq = null;
		LoginBannerInfo loginBannerInfo = null;
		try {
		    serReq = m_serverRequestPool.popServerRequest(getSubject());
		    ServerRequestPacket serverRequestPacket = null;
		    String loginBannerFileName = null;
		    
		    // A null nbBinPath means the path and OS type are looked up from the master; otherwise
		    // the given values are cached for getLoginBannerFileName.
		    if(nbBinPath == null)
		    {
		        /*
				 * Get OS Type and install path
				 */
				populatePathAndOSType(masterServerName);				
			}
			else
			{
				this.m_nbBinPath = nbBinPath;
				this.m_isOSWindows = isOSWindows;
			}
			   
		    loginBannerFileName = getLoginBannerFileName();
		    	
			/*
			 * Make a bpcd call to read config file
			 */
			serverRequestPacket = serReq.readFile(loginBannerFileName, masterServerName);
	
			if( (serverRequestPacket != null) && (serverRequestPacket.statusCode == 0))
			{
				String[] dataFromServer = serverRequestPacket.dataFromServer;
				loginBannerInfo = new LoginBannerInfo();				
				
				StringBuffer buff = new StringBuffer();
				for(int i = 0; i < dataFromServer.length; i++)
				{				    
					// Value is everything after the first '='; with no '=' the index is -1 and the
					// whole line is kept.
					int index = dataFromServer[i].indexOf(EQUALS_SEPERATOR);					
					String bannerInfo = dataFromServer[i].substring(index + 1);
					
					if(dataFromServer[i].startsWith(ATTR_LEGAL_AGREEMENT_HEADING))
					{					    
						loginBannerInfo.setLoginBannerHeading(bannerInfo);
					}
					else if(dataFromServer[i].startsWith(ATTR_LEGAL_AGREEMENT_OPTIONS))
					{
						loginBannerInfo.setShouldLegalBtnsBeDisplayed(bannerInfo.equals(TRUE));
					}	
					else if(dataFromServer[i].startsWith(ATTR_LEGAL_AGREEMENT_TEXT))
					{
					    // Everything after the text key is banner text: the key's own value has
					    // _NEW_LINE_ turned into newlines, then later lines are joined with
					    // newlines, so the text key must come last. Example: lines TEXT=, Line A,
					    // Line B give "Line A\nLine B".
					    buff.append(bannerInfo.replaceAll(NEW_LINE_IDENTIFIER, NEW_LINE));					    
					    for(int j = i+1; j < dataFromServer.length; j++)
					    {
					        buff.append(dataFromServer[j]);
							
							if((j + 1) < dataFromServer.length)
							{
								buff.append(NEW_LINE);
							}
							// Skips the consumed lines so the outer loop ends instead of reparsing
							// text as keys.
							i++;
					    }															
					}					
				}
				loginBannerInfo.setLoginBannerText(buff.toString());
			}
		}
		catch(ServerException exception) {
			debugPrint(exception.getLocalizedMessage());
			PortalException pexcp = new PortalException(exception.getErrorCode(),
					exception.getLocalizedMessage());
			throw pexcp;
		}
		finally {
			if (serReq != null)
				m_serverRequestPool.pushServerRequest(serReq);
		}
		
		return loginBannerInfo;		
	}	//end of fetchLoginBannerConfiguration
	 private void populatePathAndOSType(String masterServerName)
		throws PortalException
	{
		ServerDelegate serverPortal = DelegateControl.getServerDelegate(getSubject(), getServerName());			
		HostGenderPortal  m_hostGenderPortal = serverPortal.getHostGenderDelegate();
		
		HostGenderInfo hostGenderInfo = m_hostGenderPortal.getHostGenderInfo(masterServerName,false);
		
		
		m_nbBinPath = hostGenderInfo.getNB_BinPath();
		m_isOSWindows = hostGenderInfo.isWindows();
	}

	/**
	 * Always re-reads the path and OS type from the server, ignoring values cached by a fetch; the
	 * banner text must be non-null.
	 */
	public void updateLoginBannerConfiguration(LoginBannerInfo loginBanneInfo, String masterServerName)
		throws PortalException
	{		
		ServerRequestPacket serverRequestPacket = null;
		ServerRequest serReq = null;
		
		try {
		
			serReq = m_serverRequestPool.popServerRequest(getSubject());			
			/*
			 * Get OS Type and install path
			 */
			populatePathAndOSType(masterServerName);
			
			String loginBannerFileName = getLoginBannerFileName();
			
			
			ArrayList arraylist = new ArrayList();			
			/*
			 * Seperate the text lines into individual lines. 
			 */			
			int bannerTextLength = loginBanneInfo.getLoginBannerText().length();
			char[] charArray = new char[loginBanneInfo.getLoginBannerText().length()+1];
			loginBanneInfo.getLoginBannerText().getChars(0,bannerTextLength,charArray,0);
			// The trailing newline sentinel lets the loop flush the last line. Example: "A\nB"
			// yields lines A and B; empty text yields one empty line; "A\n" yields A and an empty
			// line.
			charArray[bannerTextLength]='\n';
			StringBuffer textlineBuffer = new StringBuffer();
			
			for(int charArrayIndex = 0;charArrayIndex <charArray.length;charArrayIndex++)
			{
				if((charArray[charArrayIndex]!= '\n') && (charArrayIndex!=charArray.length))
				{
					textlineBuffer.append(charArray[charArrayIndex]);
				}
				else
				{
					arraylist.add(textlineBuffer.toString());
					textlineBuffer.delete(0,textlineBuffer.length());
				}
			}			
			
			/*
			 * Populate File Content 
			 */
			
			String[] fileContent = new String[arraylist.size() + 3];
			
			// Fixed order: flag, heading, then the text key with an empty value, so text lines
			// start at index 3 as fetch expects.
			StringBuffer buffer = new StringBuffer();
			buffer.append(ATTR_LEGAL_AGREEMENT_OPTIONS);
			buffer.append(EQUALS_SEPERATOR);
			
			String shouldDisplayCheckbox = loginBanneInfo.shouldLegalBtnsBeDisplayed()?TRUE:FALSE;
			buffer.append(shouldDisplayCheckbox);
			fileContent[0] = buffer.toString();
			
			buffer.delete(0,buffer.length());
			buffer.append(ATTR_LEGAL_AGREEMENT_HEADING);
			buffer.append(EQUALS_SEPERATOR);
			buffer.append(loginBanneInfo.getLoginBannerHeading());
			fileContent[1] = buffer.toString();
			
			buffer.delete(0,buffer.length());
			buffer.append(ATTR_LEGAL_AGREEMENT_TEXT);			
			buffer.append(EQUALS_SEPERATOR);			
			fileContent[2] = buffer.toString();
						
			int i = 3;
			Iterator it = arraylist.iterator();
			while(it.hasNext())
			{
				fileContent[i++] = (String)(it.next()).toString();			    
			}
			
			
			/*
			 * Make a bpcd call to write to the config file
			 */
			serverRequestPacket = serReq.bpcdWriteFileWithModeFlags(null,masterServerName,
								loginBannerFileName, null,null,
								fileContent);
			
			// A non-zero status becomes a PortalException with the server's code and message.
			if(serverRequestPacket.statusCode != 0)
			{
				throw new  PortalException(serverRequestPacket.statusCode, serverRequestPacket.errorMessage);
			}
		}
		catch(ServerException exception)
		{
			debugPrint(exception.getLocalizedMessage());
			PortalException pexcp = new PortalException(exception.getErrorCode(),
					exception.getLocalizedMessage());
			throw pexcp;
		}
		finally
		{
			if (serReq != null)
				m_serverRequestPool.pushServerRequest(serReq);
		}
	}	
}
