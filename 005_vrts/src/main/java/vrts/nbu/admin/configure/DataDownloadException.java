/*
 * Carries the reason a data download failed, built from a plain message, a message with a status
 * code, or one of two server packet types. getFormattedErrorMessage prefers the packet's localized
 * text, then a server-formatted message when a code is set, and otherwise the raw message.
 */
package vrts.nbu.admin.configure;

import vrts.nbu.admin.icache.ServerPacket;
import vrts.shared.server.ServerRequestPacket;

public class DataDownloadException extends Exception 
{

	private String statusMessage = null;
	/**
	 * -1 means no status code; the single-message and ServerPacket constructors leave it at -1.
	 */
	private int statusCode = -1;
	private ServerPacket packet = null;
	
	public DataDownloadException(String formattedErrMsg) 
	{
		statusMessage = formattedErrMsg;
		statusCode = -1;
	}
	public DataDownloadException(ServerPacket packet) 
	{
		this.packet = packet;
	}

	public DataDownloadException(String serverMessage,int serverCode)
	{
		statusMessage = serverMessage;
		statusCode = serverCode;
	}

	public DataDownloadException(ServerRequestPacket srp) 
	{
		if (srp != null) 
		{
			statusMessage = srp.errorMessage;
			statusCode = srp.statusCode;
		}
	}

	public String getErrorMessage() 
	{
		return statusMessage;
	}

	public int getStatusCode() 
	{
		return statusCode;
	}

	public String getFormattedErrorMessage() 
	{
		if( packet != null )
			return packet.getLocalizedNBUErrorMessage();
		else
		{
			if (statusCode != -1)
				return NBCatalogBackupAbstractUI.getFormattedServerMsg(statusMessage, 
					statusCode);
			else
				return statusMessage;
		}
	}
}
