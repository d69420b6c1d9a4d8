package vrts.nbu.admin.icache.intf;

import java.util.List;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.token.dto.TokenInfo;

/**
 * Lists commands for Token DB portal
 */
public interface ITokenDBPortal {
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
	 * Single-token lookup by string value; cleanupTokens instead removes all inactive tokens in
	 * one call.
	 */
	public TokenInfo getToken(String token) throws PortalException;
	
}
