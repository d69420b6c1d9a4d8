package vrts.nbu.admin.icache.token.adapter;

import java.util.ArrayList;
import java.util.EventObject;

import vrts.nbu.admin.icache.token.dto.TokenInfo;

/**
 * TokenEvent carries the result of a token operation
 *
 */
public class TokenEvent extends EventObject {

	private static final long serialVersionUID = 1L;
	ArrayList<TokenInfo> tokenList;
	TokenInfo token = null;
	String m_errorMessage;
	int m_status;
	
	/**
	 * Stays 0, which matches none of the constants, for events built with the list constructor or
	 * the source-only constructor.
	 */
	private int operation = 0;
	
	/**
	 * TokenDBDelegate passes these same codes as the last argument of PortalExceptionEvent, so
	 * success and error events share one numbering.
	 */
	public static final int CREATE = 1;
	public static final int COPY = 2;
	public static final int FETCH = 3;
	public static final int CLEANUP = 4;
	public static final int DELETE = 5;

	/**
	 * Constructor
	 * 
	 * @param source
	 * @param tokenList
	 */
	public TokenEvent(Object source, ArrayList<TokenInfo> tokenList) {
		super(source);
		this.tokenList = tokenList;
	}

	/**
	 * Constructor for sending back the result
	 * @param source
	 * @param token
	 * 
	 * @param operation
	 */
	public TokenEvent(Object source, TokenInfo token, int operation) {
		super(source);
		this.token = token;
		setOperation(operation);
	}

	/**
	 * @return the token
	 */
	public TokenInfo getToken() {
		return token;
	}

	/**
	 * @param token
	 *            the token to set
	 */
	public void setToken(TokenInfo token) {
		this.token = token;
	}

	/**
	 * Constructor
	 * 
	 * @param source
	 */
	public TokenEvent(Object source) {
		super(source);
	}

	/**
	 * @return the list of tokens
	 */
	public ArrayList<TokenInfo> getTokenList() {
		return tokenList;
	}

	/**
	 * errorMessage must not be null, because only its toString result is stored.
	 */
	public void setErrorString(Object errorMessage) {
		m_errorMessage = errorMessage.toString();
	}

	public String getErrorString() {
		return m_errorMessage;
	}

	public void setStatusCode(int status) {
		m_status = status;
	}

	public int getStatusCode() {
		return m_status;
	}

	public int getOperation() {
		return operation;
	}

	public void setOperation(int operation) {
		this.operation = operation;
	}

}
