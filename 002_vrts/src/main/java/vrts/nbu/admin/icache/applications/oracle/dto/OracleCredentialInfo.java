/*
 * Mutable holder for Oracle backup credentials: Unix, RMAN, Oracle and Windows user, password and
 * service or domain fields, wallet path and TNS, plus auth type, group name, applicable OS, an
 * unregistered value and an encryption key. The default constructor sets every String field except
 * groupName to an empty string and every password to a SecureString over an empty char array, so
 * those getters return non-null values until a setter stores something else. Setters and getters
 * pass references through unchanged. The copy constructor, equals and hashCode each cover the same
 * instance fields, and toString prints the non-password fields while masking the encryption key.
 */
package vrts.nbu.admin.icache.applications.oracle.dto;

import vrts.shared.utilities.SecureString;

/**
 * This class contains Oracle credential information
 * 
 */

public class OracleCredentialInfo
{
	/**
	 * Allowed values for authType, from 0 to 4; the default constructor sets authType to 0, which
	 * equals AUTH_NONE.
	 */
	public static final int AUTH_NONE	   = 0;
	public static final int AUTH_OS          = 1;
	public static final int AUTH_ORACLE      = 2;
	public static final int AUTH_BOTH        = 3;
	public static final int AUTH_WALLET      = 4;
	
	/**
	 * Shared empty values used by the default constructor; each password still gets its own new
	 * SecureString built over this one array.
	 */
	private static final char[] EMPTY_CHARARRAY = {};
	private static final String EMPTY_STRING = "";
	
	private SecureString unixCredsPasswd;
	private String unixCredsUser;
	private String RMANCredsUser;
	private SecureString RMANCredsPasswd;
	private String RMANCredsService;
	private SecureString oracleCredsPasswd;
	private String oracleCredsUser;
	private String oracleCredsService;
	private SecureString windowsCredsPasswd;
	private String windowsCredsUser;
	private String windowsCredsDomain;
	private String walletPath;
	private String walletTNS;
	private boolean useRMANCat;
	private long unregistered;
	private String groupName;
	private int authType;
	private int applicableOS;
	/**
	 * Set at declaration rather than in the constructor, so it is an empty string for every new
	 * object before setEncryptionKey is called.
	 */
	private String encryptionKey = EMPTY_STRING;
	
	public static final String DUMMY = "dummy";
	public static final char[] DUMMY_CHARARRAY = {'d', 'u', 'm', 'm', 'y'};
	
	/**
	 * Created once at class load, so every caller that uses these constants holds the same two
	 * SecureString objects.
	 */
	public static final SecureString BLANK_SECURE_STRING = new SecureString(new char[0]);
	public static final SecureString DUMMY_SECURE_STRING = new SecureString(DUMMY_CHARARRAY);
	
	/**
	 * applicableOS and unregistered keep their default of 0 and groupName stays null, since none
	 * of them is set here.
	 */
	public OracleCredentialInfo()
	{
		authType = 0;
		unixCredsPasswd = new SecureString(EMPTY_CHARARRAY);
		unixCredsUser = EMPTY_STRING;
		RMANCredsUser = EMPTY_STRING;
		RMANCredsPasswd = new SecureString(EMPTY_CHARARRAY);
		RMANCredsService = EMPTY_STRING;
		oracleCredsUser = EMPTY_STRING;
		oracleCredsPasswd = new SecureString(EMPTY_CHARARRAY);
		oracleCredsService = EMPTY_STRING;
		windowsCredsUser = EMPTY_STRING;
		windowsCredsPasswd = new SecureString(EMPTY_CHARARRAY);
		windowsCredsDomain = EMPTY_STRING;
		walletPath = EMPTY_STRING;
		walletTNS = EMPTY_STRING;
		useRMANCat = false;
	}

	/**
	 * Strings are copied into new String instances, but the SecureString passwords are shared by
	 * reference, so both objects hold the same password objects afterwards. Every String field of
	 * other except groupName and encryptionKey must be non-null, because new String(null) throws
	 * NullPointerException; objects built by the default constructor meet this.
	 */
	public OracleCredentialInfo(OracleCredentialInfo other)
	{
		applicableOS = other.applicableOS;
		authType = other.authType;
		unixCredsPasswd = other.unixCredsPasswd;
		unixCredsUser = new String(other.unixCredsUser);
		RMANCredsUser = new String(other.RMANCredsUser);
		RMANCredsPasswd = other.RMANCredsPasswd;
		RMANCredsService = new String(other.RMANCredsService);
		oracleCredsUser = new String(other.oracleCredsUser);
		oracleCredsPasswd = other.oracleCredsPasswd;
		oracleCredsService = new String(other.oracleCredsService);
		windowsCredsUser = new String(other.windowsCredsUser);
		windowsCredsPasswd = other.windowsCredsPasswd;
		windowsCredsDomain = new String(other.windowsCredsDomain);
		walletPath = new String(other.walletPath);
		walletTNS = new String(other.walletTNS);
		useRMANCat = other.useRMANCat;
		// groupName is not set by the default constructor
		groupName = other.groupName == null ? null : new String(other.groupName);
		unregistered = other.unregistered;
		// The reference is copied directly instead of through new String, so this field may be
		// null in the copy whenever it is null in the source.
		encryptionKey = other.encryptionKey;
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
	 * Writes the same field as setUnregistered, so either name has the same effect.
	 */
	public void setUnRegistered(long unregistered)
	{
		this.unregistered = unregistered;
	}
	public void setUseRMANCat(boolean useRMANCat)
	{
		this.useRMANCat = useRMANCat;
	}
	public void setWindowsCredsDomain(String domain)
	{
		windowsCredsDomain = domain;
	}
	public void setWindowsCredsUser(String userName)
	{
		windowsCredsUser = userName;
	}
	/**
	 * The caller's SecureString is stored by reference and not copied, and a null argument is
	 * stored as null.
	 */
	public void setWindowsCredsPasswd(SecureString password)
	{
		windowsCredsPasswd = password;
	}
	public void setWalletPath(String inWalletPath)
	{
		walletPath = inWalletPath;
	}
	public void setWalletTNS(String inWalletTNS)
	{
		walletTNS = inWalletTNS;
	}
	public void setOracleCredsService(String netServiceName)
	{
		oracleCredsService = netServiceName;
	}
	public void setOracleCredsUser(String userName)
	{
		oracleCredsUser = userName;
	}
	public void setOracleCredsPasswd(SecureString password)
	{
		oracleCredsPasswd = password;
	}
	public void setRMANCredsService(String netServiceName)
	{
		RMANCredsService = netServiceName;
	}
	public void setRMANCredsPasswd(SecureString password)
	{
		RMANCredsPasswd = password;
	}
	public void setRMANCredsUser(String userName)
	{
		RMANCredsUser = userName;
	}
	public void setUnixCredsUser(String userName)
	{
		unixCredsUser = userName;
	}
	public void setUnixCredsPasswd(SecureString password)
	{
		// After any setter stores null, equals and hashCode still work because both treat null
		// fields explicitly.
		unixCredsPasswd = password;
	}

	/**
	 * @return the unregistered
	 */
	public long getUnregistered()
	{
		return unregistered;
	}

	/**
	 * @param unregistered the unregistered to set
	 */
	public void setUnregistered(long unregistered)
	{
		this.unregistered = unregistered;
	}

	/**
	 * @return the unixCredsPasswd
	 */
	public SecureString getUnixCredsPasswd()
	{
		// Returns the stored object itself, so a caller receives the same SecureString instance
		// that the object holds.
		return unixCredsPasswd;
	}

	/**
	 * @return the unixCredsUser
	 */
	public String getUnixCredsUser()
	{
		return unixCredsUser;
	}

	/**
	 * @return the rMANCredsUser
	 */
	public String getRMANCredsUser()
	{
		return RMANCredsUser;
	}

	/**
	 * @return the rMANCredsPasswd
	 */
	public SecureString getRMANCredsPasswd()
	{
		return RMANCredsPasswd;
	}

	/**
	 * @return the rMANCredsService
	 */
	public String getRMANCredsService()
	{
		return RMANCredsService;
	}

    /**
     * @return the oracleCredsPasswd
     */
    public SecureString getOracleCredsPasswd()
    {
	   return oracleCredsPasswd;
    }

    /**
     * @return the oracleCredsUser
     */
    public String getOracleCredsUser()
    {
	   return oracleCredsUser;
    }

    /**
     * @return the oracleCredsService
     */
    public String getOracleCredsService()
    {
	   return oracleCredsService;
    }

    /**
     * @return the windowsCredsPasswd
     */
    public SecureString getWindowsCredsPasswd()
    {
	   return windowsCredsPasswd;
    }

    /**
     * @return the windowsCredsUser
     */
    public String getWindowsCredsUser()
    {
	   return windowsCredsUser;
    }

    /**
     * @return the windowsCredsDomain
     */
    public String getWindowsCredsDomain()
    {
	   return windowsCredsDomain;
    }

    /**
     * @return the walletPath
     */
    public String getWalletPath()
    {
	   return walletPath;
    }

    /**
     * @return the walletTNS
     */
    public String getWalletTNS()
    {
	   return walletTNS;
    }

    /**
     * @return the useRMANCat
     */
    public boolean isUseRMANCat()
    {
	   return useRMANCat;
    }

    /**
     * @return the groupName
     */
    public String getGroupName()
    {
	   // Null unless setGroupName was called or the object was copied from one whose group name is
	   // set.
	   return groupName;
    }

    /**
     * @return the authType
     */
    public int getAuthType()
    {
	   return authType;
    }

    /**
     * @return the applicableOS
     */
    public int getApplicableOS()
    {
	   return applicableOS;
    }
    
    public void setEncryptionKey(String encryptionKey)
	{
		this.encryptionKey = encryptionKey;
	}
	
	public String getEncryptionKey()
	{
		return this.encryptionKey;
	}
	
	@Override
    public int hashCode()
    {
	   // Combines all 19 instance fields in a fixed order with the multiplier 31; equals compares
	   // exactly these fields, so equal objects get equal hashes, and the password terms rely on
	   // SecureString's own hashCode.
	   final int prime = 31;
	   int result = 1;
	   result = prime * result
		  + ((RMANCredsPasswd == null) ? 0 : RMANCredsPasswd.hashCode());
	   result = prime * result
		  + ((RMANCredsService == null) ? 0 : RMANCredsService.hashCode());
	   result = prime * result + ((RMANCredsUser == null) ? 0 : RMANCredsUser.hashCode());
	   result = prime * result + applicableOS;
	   result = prime * result + authType;
	   result = prime * result
		  + ((encryptionKey == null) ? 0 : encryptionKey.hashCode());
	   result = prime * result + ((groupName == null) ? 0 : groupName.hashCode());
	   result = prime * result
		  + ((oracleCredsPasswd == null) ? 0 : oracleCredsPasswd.hashCode());
	   result = prime * result
		  + ((oracleCredsService == null) ? 0 : oracleCredsService.hashCode());
	   result = prime * result + ((oracleCredsUser == null) ? 0 : oracleCredsUser.hashCode());
	   result = prime * result
		  + ((unixCredsPasswd == null) ? 0 : unixCredsPasswd.hashCode());
	   result = prime * result + ((unixCredsUser == null) ? 0 : unixCredsUser.hashCode());
	   // Folds the 64-bit value into an int by XOR of its high and low halves; for unregistered =
	   // 1L << 32 the result is (int) 0x100000001 = 1.
	   result = prime * result + (int) (unregistered ^ (unregistered >>> 32));
	   // Uses the same two constants that Boolean.hashCode returns for true and false.
	   result = prime * result + (useRMANCat ? 1231 : 1237);
	   result = prime * result
		  + ((windowsCredsDomain == null) ? 0 : windowsCredsDomain.hashCode());
	   result = prime * result
		  + ((windowsCredsPasswd == null) ? 0 : windowsCredsPasswd.hashCode());
	   result = prime * result
		  + ((windowsCredsUser == null) ? 0 : windowsCredsUser.hashCode());
	   result = prime * result + ((walletPath == null) ? 0 : walletPath.hashCode());
	   result = prime * result + ((walletTNS == null) ? 0 : walletTNS.hashCode());
	   return result;
    }

    @Override
    public boolean equals(Object obj)
    {
	   if (this == obj)
		  return true;
	   if (obj == null)
		  return false;
	   // Exact class comparison, so an instance of a subclass is never equal to an instance of
	   // this class, which keeps equals symmetric.
	   if (getClass() != obj.getClass())
		  return false;
	   OracleCredentialInfo other = (OracleCredentialInfo) obj;
	   // Each reference field follows this pattern: two nulls count as equal, one null as unequal,
	   // and otherwise the field's own equals decides.
	   if (RMANCredsPasswd == null)
	   {
		  if (other.RMANCredsPasswd != null)
			 return false;
	   }
	   else if (!RMANCredsPasswd.equals(other.RMANCredsPasswd))
		  return false;
	   if (RMANCredsService == null)
	   {
		  if (other.RMANCredsService != null)
			 return false;
	   }
	   else if (!RMANCredsService.equals(other.RMANCredsService))
		  return false;
	   if (RMANCredsUser == null)
	   {
		  if (other.RMANCredsUser != null)
			 return false;
	   }
	   else if (!RMANCredsUser.equals(other.RMANCredsUser))
		  return false;
	   if (applicableOS != other.applicableOS)
		  return false;
	   // Primitive fields are compared directly; the first field that differs ends the check with
	   // false.
	   if (authType != other.authType)
		  return false;
	   if (encryptionKey == null)
	   {
		  if (other.encryptionKey != null)
			 return false;
	   }
	   else if (!encryptionKey.equals(other.encryptionKey))
		  return false;
	   if (groupName == null)
	   {
		  if (other.groupName != null)
			 return false;
	   }
	   else if (!groupName.equals(other.groupName))
		  return false;
	   if (oracleCredsPasswd == null)
	   {
		  if (other.oracleCredsPasswd != null)
			 return false;
	   }
	   else if (!oracleCredsPasswd.equals(other.oracleCredsPasswd))
		  return false;
	   if (oracleCredsService == null)
	   {
		  if (other.oracleCredsService != null)
			 return false;
	   }
	   else if (!oracleCredsService.equals(other.oracleCredsService))
		  return false;
	   if (oracleCredsUser == null)
	   {
		  if (other.oracleCredsUser != null)
			 return false;
	   }
	   else if (!oracleCredsUser.equals(other.oracleCredsUser))
		  return false;
	   if (unixCredsPasswd == null)
	   {
		  if (other.unixCredsPasswd != null)
			 return false;
	   }
	   else if (!unixCredsPasswd.equals(other.unixCredsPasswd))
		  return false;
	   if (unixCredsUser == null)
	   {
		  if (other.unixCredsUser != null)
			 return false;
	   }
	   else if (!unixCredsUser.equals(other.unixCredsUser))
		  return false;
	   if (unregistered != other.unregistered)
		  return false;
	   if (useRMANCat != other.useRMANCat)
		  return false;
	   if (windowsCredsDomain == null)
	   {
		  if (other.windowsCredsDomain != null)
			 return false;
	   }
	   else if (!windowsCredsDomain.equals(other.windowsCredsDomain))
		  return false;
	   if (windowsCredsPasswd == null)
	   {
		  if (other.windowsCredsPasswd != null)
			 return false;
	   }
	   else if (!windowsCredsPasswd.equals(other.windowsCredsPasswd))
		  return false;
	   if (windowsCredsUser == null)
	   {
		  if (other.windowsCredsUser != null)
			 return false;
	   }
	   else if (!windowsCredsUser.equals(other.windowsCredsUser))
		  return false;
	   if (walletPath == null)
	   {
		  if (other.walletPath != null)
			 return false;
	   }
	   else if (!walletPath.equals(other.walletPath))
		  return false;
	   if (walletTNS == null)
	   {
		  if (other.walletTNS != null)
			 return false;
	   }
	   else if (!walletTNS.equals(other.walletTNS))
		  return false;
	   return true;
    }

    @Override
    public String toString()
    {
	   // The four SecureString password fields are never appended; only user names, services,
	   // domain, wallet fields and the numeric and flag fields appear, and a null group name
	   // prints as "null".
	   StringBuilder buff = new StringBuilder("Oracle Credential Info object details ---->\n");
	   buff.append("unixCredsUser = ").append(unixCredsUser).append("\n");
	   buff.append("RMANCredsUser = ").append(RMANCredsUser).append("\n");
	   buff.append("RMANCredsService = ").append(RMANCredsService).append("\n");
	   buff.append("oracleCredsUser = ").append(oracleCredsUser).append("\n");
	   buff.append("oracleCredsService = ").append(oracleCredsService).append("\n");
	   buff.append("windowsCredsUser = ").append(windowsCredsUser).append("\n");
	   buff.append("windowsCredsDomain = ").append(windowsCredsDomain).append("\n");
	   buff.append("walletPath = ").append(walletPath).append("\n");
	   buff.append("walletTNS = ").append(walletTNS).append("\n");
	   buff.append("useRMANCat = ").append(useRMANCat).append("\n");
	   buff.append("unregistered = ").append(unregistered).append("\n");
	   buff.append("groupName = ").append(groupName).append("\n");
	   buff.append("authType = ").append(authType).append("\n");
	   buff.append("applicableOS = ").append(applicableOS).append("\n");
	   // Shows "*****" for any non-empty key and an empty string for a null or empty one, so the
	   // key's length and content are not printed.
	   buff.append("encryptionKey = ")
		  .append((encryptionKey == null || encryptionKey.length() == 0) ? "" : "*****")
		  .append("\n");
	   
	   return buff.toString();
    }
}
