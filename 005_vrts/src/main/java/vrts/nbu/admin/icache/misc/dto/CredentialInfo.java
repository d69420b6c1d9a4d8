package vrts.nbu.admin.icache.misc.dto;

import vrts.shared.utilities.framework.BaseInfo;

/**
 * <p>This is class to hold credential details (i.e.) user id and password.</p>
 *
 */

public class CredentialInfo extends BaseInfo
{
	private String m_userID;
	private String m_password;
	/**
	 * This is 0 until setCredentialType is called.
	 */
	private int    m_credType;

	public CredentialInfo(String _userID, String _password)
	{
		m_userID = _userID;
		m_password = _password;
	}

	/**
	 * Get the unique identifier for this Object
	 */
	public String getUserID()
	{
		return m_userID;
	}

	/**
	 * Get the password for this credential
	 */
	public String getPassword()
	{
		return m_password;
	}

	/**
	 * To test whether the current object and the compared object are the same or not
	 * @return true/false
	 */
	public boolean equals(Object _credInfo)
	{
		// Only the user ID counts, compared ignoring case; password and type are ignored. A null
		// user ID on this object throws NullPointerException.
		return (_credInfo instanceof CredentialInfo)
				&& (this.m_userID).equalsIgnoreCase(((CredentialInfo)_credInfo).getUserID());
	}

	public String getKey()
	{
		return m_userID;
	}

	/**
	 * <b>Get the credential type </b>
	 */
	public int getCredentialType() {return m_credType;}

	/**
	 * <b>set the credential type</b>
	 */
	public void setCredentialType(int type) {m_credType = type;}
}
