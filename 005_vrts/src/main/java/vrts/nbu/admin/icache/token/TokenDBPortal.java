/*
 * Exposes token operations through the portal interface by forwarding each call unchanged to a
 * TokenDBAgent built for the given subject and server. Return values and PortalExceptions from the
 * agent pass straight through to the caller.
 */
package vrts.nbu.admin.icache.token;

import java.util.List;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.ITokenDBAgent;
import vrts.nbu.admin.icache.intf.ITokenDBPortal;
import vrts.nbu.admin.icache.token.dto.TokenInfo;

public class TokenDBPortal implements ITokenDBPortal {
     
    /**
     * Created once in the constructor, so every call from this portal goes to the same server with
     * the same subject.
     */
    private ITokenDBAgent tokenDBAgent;

    /**
     * Needs same-package access, since the TokenDBAgent constructor is protected.
     */
    public TokenDBPortal(Subject m_subject, String m_server) {
        this.tokenDBAgent = new TokenDBAgent(m_subject, m_server);
    }

	@Override
	public List<TokenInfo> getAllTokens() throws PortalException {
		return tokenDBAgent.getAllTokens();
	}
    
	@Override
	public TokenInfo createToken(TokenInfo token) throws PortalException {
		return tokenDBAgent.createToken(token);
	}

	@Override
	public boolean deleteToken(TokenInfo token) throws PortalException {
		return tokenDBAgent.deleteToken(token);
	}

	@Override
	public boolean cleanupTokens() throws PortalException {
		return tokenDBAgent.cleanupTokens();
	}

	@Override
	public TokenInfo getToken(String tokenName) throws PortalException {
		return tokenDBAgent.getToken(tokenName);

	}

}
