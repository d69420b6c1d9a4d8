package vrts.nbu.admin.icache.intf;

import java.util.List;

import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.token.dto.TokenInfo;

/**
 * Lists commands for Token DB agent
 */
public interface ITokenDBAgent extends AgentIntf {
	/**
	 * Gets tokens from database
	 * 
	 * @return list of tokens from db
	 * @throws PortalException
	 */
	public List<TokenInfo> getAllTokens() throws PortalException;

	/**
	 * Creates a token in db
	 * 
	 * @return created token information
	 * @throws PortalException
	 */
	public TokenInfo createToken(TokenInfo tokenInfo) throws PortalException;

	/**
	 * deletes a provided token
	 * 
	 * @return operation status
	 * @throws PortalException
	 */
	public boolean deleteToken(TokenInfo token) throws PortalException;

	/**
	 * deletes inactive tokens
	 * 
	 * @return operation status
	 * @throws PortalException
	 */
	public boolean cleanupTokens() throws PortalException;
	
	/**
	 * Looks up one token by its string value, unlike deleteToken, which takes a TokenInfo;
	 * ITokenDBPortal.getToken has the same signature.
	 */
	public TokenInfo getToken(String token) throws PortalException;
}
