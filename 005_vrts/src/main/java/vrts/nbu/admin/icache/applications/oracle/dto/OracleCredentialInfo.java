/*
 * Holds login details for one Oracle instance: user, password and service or domain strings for
 * Unix, Windows, the Oracle database and the RMAN catalog. It also holds an authentication type,
 * an operating system code, a group name, an encryption key, an unregistration value and a
 * catalog-use flag. The no-argument constructor starts the credential strings empty, and the copy
 * constructor duplicates another instance field by field. equals and hashCode cover the same
 * seventeen fields and so agree with each other, and toString prints every field with secrets
 * masked.
 */
package vrts.nbu.admin.icache.applications.oracle.dto;

/**
 * This class contains ORACLE database credentials based on
 * authType
 */
public class OracleCredentialInfo
{

	/**
	 * Authentication types
	 */
	public static final int AUTH_OS = 1;

	/**
	 * These are the values meant for authType. The constructor starts at AUTH_NONE, and
	 * setAuthType does not restrict the value to these three.
	 */
	public static final int AUTH_ORACLE = 2;

	public static final int AUTH_NONE = 0;

	/**
	 * This is the starting value for every credential string and for encryptionKey, so their
	 * getters return it rather than null unless a setter stores null. groupName is the exception
	 * and starts null.
	 */
	private static final String EMPTY_STRING = "";

	/**
	 * UNIX credentials
	 */
	private String unixCredsPasswd;

	private String unixCredsUser;

	/**
	 * credentials for RMAN Catalog access
	 */
	private String RMANCredsUser;

	private String RMANCredsPasswd;

	private String RMANCredsService;

	/**
	 * Oracle database credentials
	 */
	private String oracleCredsPasswd;

	private String oracleCredsUser;

	private String oracleCredsService;

	/**
	 * Windows credentials
	 */
	private String windowsCredsPasswd;
	private String windowsCredsUser;
	private String windowsCredsDomain;

	/**
	 * A plain flag with no link to the RMAN strings; setting it does not check that RMANCredsUser
	 * or RMANCredsService are filled.
	 */
	private boolean useRMANCat;

	/**
	 * un-registration value
	 */
	private long unregistered;

	/**
	 * Group name the instance belongs to
	 */
	private String groupName;

	/**
	 * Authentication type for the instance AUTH_OS for OS authentication and
	 * AUTH_ORACLE for oracle authentication
	 */
	private int authType;

	/**
	 * Applicable operating system
	 */
	private int applicableOS;

	/**
	 * Encryption key
	 */
	private String encryptionKey = EMPTY_STRING;

	public static final String DUMMY = "dummy";

	/**
	 * applicableOS and unregistered keep Java's default of 0, and encryptionKey keeps its field
	 * initializer.
	 */
	public OracleCredentialInfo()
	{
		authType = AUTH_NONE;
		unixCredsPasswd = EMPTY_STRING;
		unixCredsUser = EMPTY_STRING;
		RMANCredsUser = EMPTY_STRING;
		RMANCredsPasswd = EMPTY_STRING;
		RMANCredsService = EMPTY_STRING;
		oracleCredsUser = EMPTY_STRING;
		oracleCredsPasswd = EMPTY_STRING;
		oracleCredsService = EMPTY_STRING;
		windowsCredsUser = EMPTY_STRING;
		windowsCredsPasswd = EMPTY_STRING;
		windowsCredsDomain = EMPTY_STRING;
		useRMANCat = false;
	}

	/**
	 * Field-by-field copy. Every string field copied with new String, including groupName, must be
	 * non-null, because new String(null) throws NullPointerException. The no-argument constructor
	 * leaves groupName null, so set it before copying. new String gives a distinct String object
	 * with the same characters.
	 */
	public OracleCredentialInfo(OracleCredentialInfo oracleCredentialInfo)
	{
		applicableOS = oracleCredentialInfo.applicableOS;
		authType = oracleCredentialInfo.authType;

		// Any source string left null by a setter makes this line, or one after it, throw before
		// the copy is finished, so no half-built object is returned.
		unixCredsPasswd = new String(oracleCredentialInfo.unixCredsPasswd);
		unixCredsUser = new String(oracleCredentialInfo.unixCredsUser);
		RMANCredsUser = new String(oracleCredentialInfo.RMANCredsUser);
		RMANCredsPasswd = new String(oracleCredentialInfo.RMANCredsPasswd);
		RMANCredsService = new String(oracleCredentialInfo.RMANCredsService);
		oracleCredsUser = new String(oracleCredentialInfo.oracleCredsUser);
		oracleCredsPasswd = new String(oracleCredentialInfo.oracleCredsPasswd);
		oracleCredsService = new String(
				oracleCredentialInfo.oracleCredsService);

		windowsCredsUser = new String(oracleCredentialInfo.windowsCredsUser);
		windowsCredsPasswd = new String(
				oracleCredentialInfo.windowsCredsPasswd);
		windowsCredsDomain = new String(
				oracleCredentialInfo.windowsCredsDomain);
		useRMANCat = oracleCredentialInfo.useRMANCat;
		groupName = new String(oracleCredentialInfo.groupName);
		// encryptionKey is assigned directly rather than through new String, so a null key copies
		// without error and both objects share the same String.
		encryptionKey = oracleCredentialInfo.encryptionKey;
		unregistered = oracleCredentialInfo.unregistered;
	}

	public void setApplicableOS(int applicableOS)
	{
		this.applicableOS = applicableOS;
	}

	public void setAuthType(int authType)
	{
		this.authType = authType;
	}

	public void setGroupName(String groupName)
	{
		this.groupName = groupName;
	}

	/**
	 * Writes the same field as setUnregistered; the two spellings are interchangeable.
	 */
	public void setUnRegistered(long unregistered)
	{
		this.unregistered = unregistered;
	}

	public void setUseRMANCat(boolean useRMANCat)
	{
		this.useRMANCat = useRMANCat;
	}

	public void setWindowsCredsDomain(String windowsCredsDomain)
	{
		this.windowsCredsDomain = windowsCredsDomain;
	}

	public void setWindowsCredsUser(String windowsCredsUser)
	{
		this.windowsCredsUser = windowsCredsUser;
	}

	public void setWindowsCredsPasswd(String windowsCredsPasswd)
	{
		this.windowsCredsPasswd = windowsCredsPasswd;
	}

	public void setOracleCredsService(String oracleCredsService)
	{
		this.oracleCredsService = oracleCredsService;
	}

	public void setOracleCredsUser(String oracleCredsUser)
	{
		this.oracleCredsUser = oracleCredsUser;
	}

	public void setOracleCredsPasswd(String oracleCredsPasswd)
	{
		this.oracleCredsPasswd = oracleCredsPasswd;
	}

	public void setRMANCredsService(String RMANCredsService)
	{
		this.RMANCredsService = RMANCredsService;
	}

	public void setRMANCredsPasswd(String RMANCredsPasswd)
	{
		this.RMANCredsPasswd = RMANCredsPasswd;
	}

	public void setRMANCredsUser(String RMANCredsUser)
	{
		this.RMANCredsUser = RMANCredsUser;
	}

	public void setUnixCredsUser(String unixCredsUser)
	{
		this.unixCredsUser = unixCredsUser;
	}

	public void setUnixCredsPasswd(String unixCredsPasswd)
	{
		this.unixCredsPasswd = unixCredsPasswd;
	}

	public long getUnregistered()
	{
		return unregistered;
	}

	public void setUnregistered(long unregistered)
	{
		this.unregistered = unregistered;
	}

	/**
	 * Returns the stored reference as is, which is null if a setter was given null.
	 */
	public String getUnixCredsPasswd()
	{
		return unixCredsPasswd;
	}

	public String getUnixCredsUser()
	{
		return unixCredsUser;
	}

	public String getRMANCredsUser()
	{
		return RMANCredsUser;
	}

	public String getRMANCredsPasswd()
	{
		return RMANCredsPasswd;
	}

	public String getRMANCredsService()
	{
		return RMANCredsService;
	}

	public String getOracleCredsPasswd()
	{
		return oracleCredsPasswd;
	}

	public String getOracleCredsUser()
	{
		return oracleCredsUser;
	}

	public String getOracleCredsService()
	{
		return oracleCredsService;
	}

	public String getWindowsCredsPasswd()
	{
		return windowsCredsPasswd;
	}

	public String getWindowsCredsUser()
	{
		return windowsCredsUser;
	}

	public String getWindowsCredsDomain()
	{
		return windowsCredsDomain;
	}

	public boolean isUseRMANCat()
	{
		return useRMANCat;
	}

	/**
	 * Returns null on an object built with the no-argument constructor until setGroupName is
	 * called, unlike the credential getters, which return empty.
	 */
	public String getGroupName()
	{
		return groupName;
	}

	public int getAuthType()
	{
		return authType;
	}

	public int getApplicableOS()
	{
		return applicableOS;
	}

	/**
	 * May store null. The copy constructor accepts a null key, and toString then prints null
	 * instead of the mask.
	 */
	public void setEncryptionKey(String encryptionKey)
	{
		this.encryptionKey = encryptionKey;
	}

	public String getEncryptionKey()
	{
		return encryptionKey;
	}

	/**
	 * Starts at 1, then for each field in turn multiplies by 31 and adds that field's hash, with a
	 * null string adding 0. The result depends on field order and matches equals, which compares
	 * the same fields.
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((RMANCredsPasswd == null) ? 0 : RMANCredsPasswd.hashCode());
		result = prime * result
				+ ((RMANCredsService == null) ? 0 : RMANCredsService.hashCode());
		result = prime * result
				+ ((RMANCredsUser == null) ? 0 : RMANCredsUser.hashCode());
		result = prime * result + applicableOS;
		result = prime * result + authType;
		result = prime * result
				+ ((encryptionKey == null) ? 0 : encryptionKey.hashCode());
		result = prime * result
				+ ((groupName == null) ? 0 : groupName.hashCode());
		result = prime
				* result
				+ ((oracleCredsPasswd == null) ? 0 : oracleCredsPasswd
						.hashCode());
		result = prime
				* result
				+ ((oracleCredsService == null) ? 0 : oracleCredsService
						.hashCode());
		result = prime * result
				+ ((oracleCredsUser == null) ? 0 : oracleCredsUser.hashCode());
		result = prime
				* result
				+ ((unixCredsPasswd == null) ? 0 : unixCredsPasswd.hashCode());
		result = prime * result
				+ ((unixCredsUser == null) ? 0 : unixCredsUser.hashCode());
		// Folds the long into an int by XOR-ing its high and low halves. For example, 1L<<32
		// becomes 0x100000001, whose low 32 bits give 1.
		result = prime * result + (int) (unregistered ^ (unregistered >>> 32));
		// Uses 1231 for true and 1237 for false, the same constants as Boolean.hashCode.
		result = prime * result + (useRMANCat ? 1231 : 1237);
		result = prime
				* result
				+ ((windowsCredsDomain == null) ? 0 : windowsCredsDomain
						.hashCode());
		result = prime
				* result
				+ ((windowsCredsPasswd == null) ? 0 : windowsCredsPasswd
						.hashCode());
		result = prime
				* result
				+ ((windowsCredsUser == null) ? 0 : windowsCredsUser.hashCode());
		return result;
	}

	/**
	 * Requires exactly the same runtime class, so a subclass instance never equals a base instance
	 * even with identical fields, which keeps equals symmetric.
	 */
	@Override
	public boolean equals(final Object obj)
	{
		// The identity and null checks come first, so the cast below is reached only for a
		// non-null object of exactly this class.
		if (this == obj) return true;
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;

		final OracleCredentialInfo other = (OracleCredentialInfo) obj;

		// Every string field follows this pattern: two nulls match, a null and a non-null differ,
		// and otherwise String.equals decides. The method returns false at the first difference.
		if (this.RMANCredsPasswd == null)
		{
			if (other.RMANCredsPasswd != null) return false;
		}
		else if (!this.RMANCredsPasswd.equals(other.RMANCredsPasswd))
			return false;

		if (this.RMANCredsService == null)
		{
			if (other.RMANCredsService != null) return false;
		}
		else if (!this.RMANCredsService.equals(other.RMANCredsService))
			return false;

		if (this.RMANCredsUser == null)
		{
			if (other.RMANCredsUser != null) return false;
		}
		else if (!this.RMANCredsUser.equals(other.RMANCredsUser)) return false;

		if (this.applicableOS != other.applicableOS) return false;
		if (this.authType != other.authType) return false;

		if (this.encryptionKey == null)
		{
			if (other.encryptionKey != null) return false;
		}
		else if (!this.encryptionKey.equals(other.encryptionKey)) return false;

		if (this.groupName == null)
		{
			if (other.groupName != null) return false;
		}
		else if (!this.groupName.equals(other.groupName)) return false;

		if (this.oracleCredsPasswd == null)
		{
			if (other.oracleCredsPasswd != null) return false;
		}
		else if (!this.oracleCredsPasswd.equals(other.oracleCredsPasswd))
			return false;

		if (this.oracleCredsService == null)
		{
			if (other.oracleCredsService != null) return false;
		}
		else if (!this.oracleCredsService.equals(other.oracleCredsService))
			return false;

		if (this.oracleCredsUser == null)
		{
			if (other.oracleCredsUser != null) return false;
		}
		else if (!this.oracleCredsUser.equals(other.oracleCredsUser))
			return false;

		if (this.unixCredsPasswd == null)
		{
			if (other.unixCredsPasswd != null) return false;
		}
		else if (!this.unixCredsPasswd.equals(other.unixCredsPasswd))
			return false;

		if (this.unixCredsUser == null)
		{
			if (other.unixCredsUser != null) return false;
		}
		else if (!this.unixCredsUser.equals(other.unixCredsUser)) return false;

		// unregistered is compared as a full long while hashCode folds it, so unequal values may
		// still share a hash code.
		if (this.unregistered != other.unregistered) return false;
		if (this.useRMANCat != other.useRMANCat) return false;

		if (this.windowsCredsDomain == null)
		{
			if (other.windowsCredsDomain != null) return false;
		}
		else if (!this.windowsCredsDomain.equals(other.windowsCredsDomain))
			return false;

		if (this.windowsCredsPasswd == null)
		{
			if (other.windowsCredsPasswd != null) return false;
		}
		else if (!this.windowsCredsPasswd.equals(other.windowsCredsPasswd))
			return false;

		if (this.windowsCredsUser == null)
		{
			if (other.windowsCredsUser != null) return false;
		}
		else if (!this.windowsCredsUser.equals(other.windowsCredsUser))
			return false;

		return true;
	}

	/**
	 * Multi-line dump of every field, one "name = value" per line. Null fields print as "null".
	 * Passwords and the encryption key are masked when set.
	 */
	@Override
	public String toString()
	{
		final StringBuilder buff = new StringBuilder(
				"Oracle Credential Info object details ---->\n");
		// Fields print in a fixed order. User names, services, domain and group appear as stored,
		// while the four passwords and the key go through mask.
		buff.append("unixCredsUser = ").append(unixCredsUser).append("\n");
		buff.append("unixCredsPasswd = ").append(mask(unixCredsPasswd)).append("\n");
		buff.append("RMANCredsUser = ").append(RMANCredsUser).append("\n");
		buff.append("RMANCredsPasswd = ").append(mask(RMANCredsPasswd)).append("\n");
		buff.append("RMANCredsService = ").append(RMANCredsService)
				.append("\n");
		buff.append("oracleCredsPasswd = ").append(mask(oracleCredsPasswd))
				.append("\n");
		buff.append("oracleCredsUser = ").append(oracleCredsUser).append("\n");
		buff.append("oracleCredsService = ").append(oracleCredsService)
				.append("\n");
		buff.append("windowsCredsPasswd = ").append(mask(windowsCredsPasswd))
				.append("\n");
		buff.append("windowsCredsUser = ").append(windowsCredsUser)
				.append("\n");
		buff.append("windowsCredsDomain = ").append(windowsCredsDomain)
				.append("\n");
		buff.append("useRMANCat = ").append(useRMANCat).append("\n");
		buff.append("unregistered = ").append(unregistered).append("\n");
		buff.append("groupName = ").append(groupName).append("\n");
		buff.append("authType = ").append(authType).append("\n");
		buff.append("applicableOS = ").append(applicableOS).append("\n");
		buff.append("encryptionKey = ").append(mask(encryptionKey)).append("\n");
		return buff.toString();
	}

	/**
	 * Returns a fixed eight-character string for any non-null value, so neither content nor length
	 * is shown. Null stays null, and StringBuilder prints it as "null".
	 */
	private static String mask(String value)
	{
		return value == null ? null : "********";
	}
}
