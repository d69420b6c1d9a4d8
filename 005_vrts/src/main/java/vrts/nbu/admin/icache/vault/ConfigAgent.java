/*
 * Fetches a server's global configuration and caches it in ICache under this agent's ID and the
 * server name. A call returns the cached result unless refresh is set or nothing is cached.
 * Otherwise it builds a bpconfig command, sends it, parses the output and stores the result back.
 * Failures set the agent's status code and throw PortalException.
 */
package vrts.nbu.admin.icache.vault;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.ICache;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.hostproperties.builder.BpconfigCommandBuilder;
import vrts.nbu.admin.icache.hostproperties.parser.BpconfigCommandParser;
import vrts.nbu.admin.icache.intf.IConfigAgent;
import vrts.nbu.admin.icache.vault.dto.ConfigInfo;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.Debug;

public final class ConfigAgent extends Agent implements LocalizedConstants,IConfigAgent {
	/**
	 * Cache slot key passed to ICache together with the server name.
	 */
	private static final int ID = 14;

	public ConfigAgent(Subject subject, String serverName) {
		super(subject, serverName);
		createMasterServerAgent();
		debugHeader_ = "ICACHE.ConfigAgent-> ";
	}

	public ConfigInfo fetchConfigList(boolean refresh) throws PortalException 
	{
		// Uses the server given at construction.
		return fetchConfigList(serverName_, refresh);
	}

	public ConfigInfo fetchConfigList(String serverName, boolean refresh) throws PortalException 
	{
		boolean doDebug = Debug.doDebug(8);
		if (doDebug)
			debugPrint("fetchConfigList(): serverName" + " = " + serverName + ", refresh" + " = " + refresh);
		ConfigInfo[] config;
		ServerPacket serverPacket = ICache.getCachedData(ID, serverName);
		if (doDebug)
			debugPrint("fetchConfigList(): serverPacket" + " = " + serverPacket);
		if (serverPacket != null && !refresh) 
		{
			return (ConfigInfo) serverPacket.getObjects()[0];
		} 
		else 
		{
			config = null;
			String cmdline = BpconfigCommandBuilder.buildGlobalAttribsCommand(serverName);
			ServerRequestPacket packet = sendToServer(cmdline);
			if (packet == null) 
			{
				// A missing reply is recorded as status -1 and thrown with that code.
				setStatusCode(-1);
				if (Debug.doDebug(4))
					errorPrint("getConfigList(): Null packet");
				throw new PortalException(-1, "getConfigList(): Null packet");
			} 
			else if (packet.statusCode != 0) 
			{
				setStatusCode(packet.statusCode);
				// The server's output is kept in messages_ and used as the exception text.
				messages_ = packet.dataFromServer;
				throw new PortalException(packet.statusCode, messages_);
			}
			config = BpconfigCommandParser.parseBpConfigCommandOutput(packet.dataFromServer);
			// The result is cached only while the agent's status code is 0.
			if (getStatusCode() == 0)
				ICache.updateCache(ID, serverName, new ServerPacket(getStatusCode(), null, messages_, config));
		}
		return config[0];
	}

}
