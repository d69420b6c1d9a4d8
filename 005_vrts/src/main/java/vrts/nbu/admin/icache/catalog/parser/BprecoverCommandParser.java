/*
 * Reads the replies of catalog recovery commands. Both parsers throw PortalException with status
 * -1 for a null packet, and with the server status and lines for any non-zero status. On success,
 * one parser builds a CatalogRecoveryInfo from the joined output and the other wraps the raw lines
 * in a CatalogRecoveryLogInfo.
 */
package vrts.nbu.admin.icache.catalog.parser;

import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.catalog.dto.CatalogRecoveryInfo;
import vrts.nbu.admin.icache.catalog.dto.CatalogRecoveryLogInfo;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.Debug;

public class BprecoverCommandParser {
	
	/**
	 * Builds the recovery info from the first line (the backup id) and the full server output.
	 */
	public static CatalogRecoveryInfo parseLoadImageResultPacket(ServerRequestPacket packet) throws PortalException { 
		String[] messages_ = null;
		CatalogRecoveryInfo catalogRecoveryInfo = null;

		if(packet == null) {
			final int statusCode_ = -1;
			
			if (Debug.doDebug(4)) {
				Debug.print("load image from file- nullPacket");
			}
			
			throw new PortalException(statusCode_, LocalizedConstants.ERRORMSG_DEFAULT);
		}

		int statusCode_ = packet.statusCode;
		messages_ = packet.dataFromServer;

		if (statusCode_ != 0) {
			throw new PortalException(statusCode_, messages_);
		}

		// On success the first line is taken as the backup id, so at least one line is expected.
		String backupID = packet.dataFromServer[0]; 
		String strResults = "";
		// Each line gets a trailing newline, the id line included: lines id1 and done become
		// "id1\ndone\n".
		for(int i=0; i <packet.dataFromServer.length; i++ )  {
			strResults = strResults + packet.dataFromServer[i] ;
			strResults = strResults + "\n";
		}
		
		catalogRecoveryInfo = new CatalogRecoveryInfo(backupID, strResults ); 
		
		return catalogRecoveryInfo;
	}

	public static CatalogRecoveryLogInfo parseFetchLogFilePacket(ServerRequestPacket packet) throws PortalException {
		String[] messages_ = null;
		CatalogRecoveryLogInfo catalogRecoveryLogInfo = null;

		if (packet == null) {
			final int statusCode_ = -1;

			if (Debug.doDebug(4)) {
				Debug.print("load image from file- nullPacket");
			}

			throw new PortalException(statusCode_, LocalizedConstants.ERRORMSG_DEFAULT);
		}

		int statusCode_ = packet.statusCode;
		messages_ = packet.dataFromServer;

		if (statusCode_ != 0) {
			throw new PortalException(statusCode_, messages_);
		}

		// The lines are passed on unchanged; no splitting or filtering is done here.
		catalogRecoveryLogInfo = new CatalogRecoveryLogInfo(messages_);

		return catalogRecoveryLogInfo;
	}
	
}
