package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.Portal;
import vrts.nbu.admin.icache.token.adapter.ITokenModelListener;
import vrts.nbu.admin.icache.token.dto.TokenInfo;

/**
 * Lists commands for Token DB delegate; results are passed to the given
 * listener
 */
public interface ITokenDBDelegate extends Portal {
	/**
	 * Gets tokens from database
	 */
	public void getAllTokens(final ITokenModelListener listener);

	/**
	 * Creates a token in db
	 */
	public void createToken(final TokenInfo tokenInfo, final ITokenModelListener listener);

	/**
	 * deletes a provided token
	 */
	public void deleteToken(final TokenInfo token, final ITokenModelListener listener);

	/**
	 * deletes inactive tokens
	 */
	public void cleanupTokens(final ITokenModelListener listener);

	/**
	 * Named getTokenValue here but getToken on the agent and portal; like every method here it
	 * returns void and answers only through the listener.
	 */
	public void getTokenValue(final String token, final ITokenModelListener listener);
}
