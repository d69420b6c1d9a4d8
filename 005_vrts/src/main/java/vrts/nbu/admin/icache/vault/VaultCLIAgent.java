/*
 * Runs vault and robot commands through requests borrowed from the shared ServerRequestPool,
 * turning nonzero status codes and ServerExceptions into PortalException. Each method pops a
 * request for the subject, runs a built command, checks the status, parses any output and pushes
 * the request back. The eject, preview and session methods keep their requests local. The catalog
 * and robot queries park theirs in the sr field so that terminateVaultOperation can stop the one
 * in progress.
 */
package vrts.nbu.admin.icache.vault;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.builder.BpsyncinfoCommandBuilder;
import vrts.nbu.admin.icache.common.parser.BpsyncinfoCommandParser;
import vrts.nbu.admin.icache.intf.IVaultCLIAgent;
import vrts.nbu.admin.icache.mediadevices.builder.VmChangeCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.parser.VmChangeCommandParser;
import vrts.nbu.admin.icache.vault.builder.VaultBpcdCommandBuilder;
import vrts.nbu.admin.icache.vault.dto.EjectCommandParameter;
import vrts.nbu.admin.icache.vault.dto.PreviewOutputParameter;
import vrts.nbu.admin.icache.vault.dto.StartVaultSessionParameter;
import vrts.nbu.admin.icache.vault.parser.VaultBpcdOutputParser;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.server.ServerRequestPool;

/**
 * Agent for all vault related operations
 */
public class VaultCLIAgent implements IVaultCLIAgent {

	public static final String SLASH = "/";
	private String serverName;

	private Subject subject;
	/**
	 * Pool reference taken once here. The eject, preview and session methods fetch their own from
	 * getInstance instead.
	 */
	private ServerRequestPool srPool;
	private String debugHeader_;

	public VaultCLIAgent(Subject subject, String serverName) {
		this.serverName = serverName;
		this.subject = subject;
		this.srPool = ServerRequestPool.getInstance();
		debugHeader_ = "ICACHE.VaultCLIAgent-> ";
	}

	/**
	 * Runs the vault eject command on the given host.
	 * 
	 * @param ejectCommandParameter
	 * @param hostName
	 * @throws PortalException
	 */
	public void performVaultEject(
			final EjectCommandParameter ejectCommandParameter, String hostName)
					throws PortalException 
	{

		final ServerRequestPool srPool_ = ServerRequestPool.getInstance();
		ServerRequest sr_ = null;
		ServerRequestPacket srp = null;

		try 
		{
			sr_ = srPool_.popServerRequest(subject);
			// The command runs through bpcdExecuteCommand on hostName rather than on serverName,
			// with the last flag set to true.
			srp = sr_.bpcdExecuteCommand(null, hostName,
					VaultBpcdCommandBuilder
					.buildVaultBpcdEjectCommand(ejectCommandParameter),
					true);
			if (srp.statusCode != 0) 
			{
				throw new PortalException(srp.statusCode, srp.errorMessage);
			}
		} 
		catch (ServerException e) 
		{
			throw new PortalException(e.getErrorCode(),
					e.getLocalizedMessage());

		} 
		finally 
		{
			// The request goes back to the pool on success, on a status failure and on a
			// ServerException alike.
			srPool_.pushServerRequest(sr_);
		}

	}

	public PreviewOutputParameter performVaultPreview(String hostName,
			EjectCommandParameter parameter) throws PortalException 
			{

		final ServerRequestPool srPool_ = ServerRequestPool.getInstance();
		ServerRequest sr_ = null;
		try 
		{
			sr_ = srPool_.popServerRequest(subject);
			// The preview builder returns an object, and only its eject command string is sent.
			// Unlike eject, the last flag here is false.
			final ServerRequestPacket srp = sr_
					.bpcdExecuteCommand(
							null,
							hostName,
							VaultBpcdCommandBuilder
							.buildVaultBpcdPreviewCommand(parameter)
							.getEjectCommand(), false);
			if (srp.statusCode != 0) 
			{
				throw new PortalException(srp.statusCode, srp.errorMessage);
			}
			// Output is parsed only after a zero status.
			return VaultBpcdOutputParser
					.parseVaultPreviewCommandOutput(srp);

		} 
		catch (ServerException e) 
		{
			throw new PortalException(e.getErrorCode(),
					e.getLocalizedMessage());

		} 
		finally 
		{
			srPool_.pushServerRequest(sr_);
		}
			}

	@Override
	public void performStartVaultSession(
			StartVaultSessionParameter parameterObject) throws PortalException 
			{

		final String slash = "/";
		ServerRequestPacket srp = null;
		final ServerRequestPool srPool_ = ServerRequestPool.getInstance();
		ServerRequest sr_ = null;
		try 
		{
			// The pop has its own try outside the finally, so a failed pop throws before there is
			// any request to return.
			sr_ = srPool_.popServerRequest(subject);

		} 
		catch (ServerException e) 
		{

			throw new PortalException(e.getErrorCode(),
					e.getLocalizedMessage());
		}
		// The bin path is joined directly, so it must end with a separator. For example, bin path
		// /opt/bin/, robot 2, vault V and profile P give /opt/bin/vltrun 2/V/P.
		final String vlrRunCommand = parameterObject.getBinPathString()
				+ "vltrun " + parameterObject.getRobotNumber() + slash
				+ parameterObject.getVaultName() + slash
				+ parameterObject.getProfileName();
		try 
		{
			srp = sr_.bpcdExecuteCommand(null,
					parameterObject.getHostName(), vlrRunCommand, true);
			if (srp.statusCode != 0) 
			{
				throw new PortalException(srp.statusCode, srp.errorMessage);
			}

		}catch (final ServerException e) 
		{
			throw new PortalException(e.getErrorCode(),
					e.getLocalizedMessage());
		} 
		finally 
		{
			srPool_.pushServerRequest(sr_);
		}
			}

	/**
	 * Request currently in use, kept so that terminateVaultOperation() can stop it
	 */
	private ServerRequest sr;

	/**
	 * Fetches the catalog paths of the server
	 */
	@Override
	public String[] fetchCatalogPaths() throws PortalException 
	{
		String[] paths = null;
		ServerRequestPacket srp;

		try 
		{
			sr = srPool.popServerRequest(subject);
			String cmdLine = BpsyncinfoCommandBuilder.buildCatalogPathCLI(serverName);
			srp = sr.execCommand(cmdLine, true);
			if (srp.statusCode != 0) 
			{
				throw new PortalException(srp.statusCode, srp.errorMessage);
			}
			paths = BpsyncinfoCommandParser.parseCatalogPathOutput(serverName,srp);
		}catch (ServerException se) 
		{
			throw new PortalException(se);
		} 
		finally 
		{
			srPool.pushServerRequest(sr);
			// Clearing sr after returning the request keeps terminateVaultOperation from stopping
			// a request that is back in the pool.
			sr = null;
		}
		return paths;
	}

	@Override
	public String[] fetchACSRobotNames(int rn, String rt, String rh, String serverName)
			throws PortalException 
	{
		ServerRequestPacket srp;
		String mapStrings[] = null;

		try 
		{
			sr = srPool.popServerRequest(subject);
			String cmd = VmChangeCommandBuilder.buildFetchACSRobotCommand(rn, rt, rh, serverName);
			srp = sr.execCommand(cmd, true);
			// Status 0 parses the names, status 227 ends without error and returns null, and any
			// other status throws.
			if (srp.statusCode == 0) 
			{
				mapStrings = VmChangeCommandParser.parseACSRobotOutput(srp);
			} 
			else if (srp.statusCode != 227)
			{
				throw new PortalException(srp.statusCode, srp.errorMessage);
			}
		} 
		catch (ServerException se) 
		{
			throw new PortalException(se);
		}
		finally 
		{
			srPool.pushServerRequest(sr);
			sr = null;
		}
		return mapStrings;
	}

	public Integer fetchTLDTL8RobotInfo(int rn, String rt, String robotHost) throws PortalException {

		// Stays null unless the command succeeds, so status 227 returns null rather than an error.
		Integer numMAPs=null;
		try 
		{
			ServerRequestPacket srp;
			try 
			{
				sr = srPool.popServerRequest(subject);
				String cmd = VmChangeCommandBuilder.buildTLDTL8RobotCommand(rn, rt, robotHost);
				srp = sr.execCommand(cmd, true);
				if (srp.statusCode == 0) 
				{
					numMAPs = VmChangeCommandParser.parseTLDTL8RobotOutput(srp);
				} 
				else if (srp.statusCode != 227) 
				{
					throw new PortalException(srp.statusCode, srp.errorMessage);
				}
			}
			catch (final ServerException se) 
			{
				throw new PortalException(se);
			}
			srp = null;
		} 
		finally
		{
			// The outer finally returns the request whether the inner block succeeded or threw.
			srPool.pushServerRequest(sr);
			sr = null;
		}
		return numMAPs;
	}

	@Override
	public void terminateVaultOperation() {
		// Does nothing when no catalog or robot query holds a request. The other three vault
		// methods cannot be stopped here.
		if(sr == null)
			return;
		sr.StopServerIntf();
		sr = null;
	}
}
