package vrts.nbu.admin.icache.applications.oracle.dto;

/**
 * 
 * This class holds credential information for an oracle instance.
 */
public class OracleCredentialInfo {

	/**
	 * No credential setup
	 */
	public static final int AUTH_NONE = 0;
	/**
	 * OS Authentication
	 */
	public static final int AUTH_OS = 1;
	/**
	 * Oracle Authentication
	 */
	public static final int AUTH_ORACLE = 2;
	/**
	 * Both OS and Oracle Authentication can be done.
	 */
	public static final int AUTH_BOTH = 3;

	/**
	 * Every string field except groupName starts as this value, so those getters return "" and not
	 * null on a fresh instance.
	 */
	private static final String EMPTY_STRING = "";

	/* masked value printed in place of secrets */
	private static final String SECRET_MASK = "********";

	/* attribute to hold unix credentials information */
	private String unixCredsPasswd;
	private String unixCredsUser;

	/* attribute to hold RMAN credentials information */
	private String RMANCredsUser;
	private String RMANCredsPasswd;
	private String RMANCredsService;

	/* attribute to hold oracle credentials information */
	private String oracleCredsPasswd;
	private String oracleCredsUser;
	private String oracleCredsService;

	/* attribute to hold windows authentication information */
	private String windowsCredsPasswd;
	private String windowsCredsUser;
	private String windowsCredsDomain;

	/* attribute to hold various other information */
	private boolean useRMANCat;
	private long unregistered;
	private String groupName;
	/**
	 * Meant to hold AUTH_NONE to AUTH_BOTH (0 to 3), but setAuthType does not check the range, so
	 * any int is kept and compared as is.
	 */
	private int authType;
	private int applicableOS;
	/**
	 * The field initializer sets this, so it is "" after the default constructor; the copy
	 * constructor takes the value from src.
	 */
	private String encryptionKey = EMPTY_STRING;


	public static final String DUMMY = "dummy";
	
	/**
	 * Default Constructor
	 */
	public OracleCredentialInfo() {
		// groupName is not set here and stays null; applicableOS and unregistered stay 0.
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
	 * Every string field of src except groupName and encryptionKey must be non-null, because
	 * new String(null) throws NullPointerException. groupName, encryptionKey and unregistered are
	 * taken from src as they are.
	 */
	public OracleCredentialInfo(OracleCredentialInfo src) {
		applicableOS = src.applicableOS;
		authType = src.authType;
		unixCredsPasswd = new String(src.unixCredsPasswd);
		unixCredsUser = new String(src.unixCredsUser);
		RMANCredsUser = new String(src.RMANCredsUser);
		RMANCredsPasswd = new String(src.RMANCredsPasswd);
		RMANCredsService = new String(src.RMANCredsService);
		oracleCredsUser = new String(src.oracleCredsUser);
		oracleCredsPasswd = new String(src.oracleCredsPasswd);
		oracleCredsService = new String(src.oracleCredsService);
		windowsCredsUser = new String(src.windowsCredsUser);
		windowsCredsPasswd = new String(src.windowsCredsPasswd);
		windowsCredsDomain = new String(src.windowsCredsDomain);
		useRMANCat = src.useRMANCat;
		groupName = src.groupName;
		unregistered = src.unregistered;
		encryptionKey = src.encryptionKey;
	}

	public void setApplicableOS(int applicableOS) {
		this.applicableOS = applicableOS;
	}

	/**
	 * sets authentication type AUTH_NONE/ AUTH_OS/ AUTH_ORACLE/ AUTH_BOTH
	 * 
	 * @param authType
	 */
	public void setAuthType(int authType) {
		this.authType = authType;
	}

	public void setGroupName(String groupName) {
		// Accepts null; a null group name is copied as null by the copy constructor.
		this.groupName = groupName;
	}

	/**
	 * Writes the same field as setUnregistered; both spellings set unregistered.
	 */
	public void setUnRegistered(long unregistered) {
		this.unregistered = unregistered;
	}

	public void setUseRMANCat(boolean useRMANCat) {
		this.useRMANCat = useRMANCat;
	}

	/**
	 * sets the domain name for windows
	 * 
	 * @param domain
	 */
	public void setWindowsCredsDomain(String domain) {
		windowsCredsDomain = domain;
	}

	/**
	 * sets the windows user name
	 * 
	 * @param userName
	 */
	public void setWindowsCredsUser(String userName) {
		windowsCredsUser = userName;
	}

	/**
	 * sets the windows password
	 * 
	 * @param password
	 */
	public void setWindowsCredsPasswd(String password) {
		windowsCredsPasswd = password;
	}

	/**
	 * sets the netService name for oracle
	 * 
	 * @param netServiceName
	 */
	public void setOracleCredsService(String netServiceName) {
		oracleCredsService = netServiceName;
	}

	/**
	 * sets the oracle user name
	 * 
	 * @param userName
	 */
	public void setOracleCredsUser(String userName) {
		oracleCredsUser = userName;
	}

	/**
	 * sets the oracle password
	 * 
	 * @param password
	 */
	public void setOracleCredsPasswd(String password) {
		oracleCredsPasswd = password;
	}

	/**
	 * sets the RMAN service
	 * 
	 * @param netServiceName
	 */
	public void setRMANCredsService(String netServiceName) {
		RMANCredsService = netServiceName;
	}

	/**
	 * sets the RMAN password
	 * 
	 * @param password
	 */
	public void setRMANCredsPasswd(String password) {
		RMANCredsPasswd = password;
	}

	/**
	 * sets the RMAN username
	 * 
	 * @param userName
	 */
	public void setRMANCredsUser(String userName) {
		RMANCredsUser = userName;
	}

	/**
	 * sets the unix user name
	 * 
	 * @param userName
	 */
	public void setUnixCredsUser(String userName) {
		unixCredsUser = userName;
	}

	/**
	 * sets unix password
	 * 
	 * @param password
	 */
	public void setUnixCredsPasswd(String password) {
		unixCredsPasswd = password;
	}

	/**
	 * gets unregistered value
	 * 
	 * @return
	 */
	public long getUnregistered() {
		return unregistered;
	}

	public void setUnregistered(long unregistered) {
		this.unregistered = unregistered;
	}

	/**
	 * gets unix password
	 * 
	 * @return
	 */
	public String getUnixCredsPasswd() {
		return unixCredsPasswd;
	}

	/**
	 * gets unix username
	 * 
	 * @return
	 */
	public String getUnixCredsUser() {
		return unixCredsUser;
	}

	/**
	 * gets RMAN username
	 * 
	 * @return
	 */
	public String getRMANCredsUser() {
		return RMANCredsUser;
	}

	/**
	 * gets RMAN password
	 * 
	 * @return
	 */
	public String getRMANCredsPasswd() {
		return RMANCredsPasswd;
	}

	/**
	 * gets RMAN netService
	 * 
	 * @return
	 */
	public String getRMANCredsService() {
		return RMANCredsService;
	}

	/**
	 * gets oracle password
	 * 
	 * @return
	 */
	public String getOracleCredsPasswd() {
		return oracleCredsPasswd;
	}

	/**
	 * gets oracle user name
	 * 
	 * @return
	 */
	public String getOracleCredsUser() {
		return oracleCredsUser;
	}

	/**
	 * gets oracle netService
	 * 
	 * @return
	 */
	public String getOracleCredsService() {
		return oracleCredsService;
	}

	/**
	 * gets windows password
	 * 
	 * @return
	 */
	public String getWindowsCredsPasswd() {
		return windowsCredsPasswd;
	}

	/**
	 * gets windows user name
	 * 
	 * @return
	 */
	public String getWindowsCredsUser() {
		return windowsCredsUser;
	}

	/**
	 * returns windows domain
	 * 
	 * @return
	 */
	public String getWindowsCredsDomain() {
		return windowsCredsDomain;
	}

	/**
	 * gets RMAN catalog information
	 * 
	 * @return
	 */
	public boolean isUseRMANCat() {
		return useRMANCat;
	}

	/**
	 * gets group name
	 * 
	 * @return
	 */
	public String getGroupName() {
		return groupName;
	}

	/**
	 * get authentication type
	 * 
	 * @return
	 */
	public int getAuthType() {
		return authType;
	}

	/**
	 * gets applicable OS
	 * 
	 * @return
	 */
	public int getApplicableOS() {
		return applicableOS;
	}

	public void setEncryptionKey(String encryptionKey) {
		this.encryptionKey = encryptionKey;
	}

	public String getEncryptionKey() {
		return encryptionKey;
	}

	/**
	 * Covers exactly the fields equals compares. A field added to one must be added to the other,
	 * or equal objects can hash differently. A null string counts as 0.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((RMANCredsPasswd == null) ? 0 : RMANCredsPasswd.hashCode());
		result = prime
				* result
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
		result = prime
				* result
				+ ((oracleCredsUser == null) ? 0 : oracleCredsUser.hashCode());
		result = prime
				* result
				+ ((unixCredsPasswd == null) ? 0 : unixCredsPasswd.hashCode());
		result = prime * result
				+ ((unixCredsUser == null) ? 0 : unixCredsUser.hashCode());
		// Folds the 64-bit value into an int by XORing its high and low halves, the same way
		// Long.hashCode does.
		result = prime * result + (int) (unregistered ^ (unregistered >>> 32));
		// 1231 and 1237 are the values Boolean.hashCode uses for true and false.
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

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// This uses getClass rather than instanceof, so a subclass instance never equals an
		// OracleCredentialInfo, even with the same field values.
		if (getClass() != obj.getClass()) {
			return false;
		}
		OracleCredentialInfo other = (OracleCredentialInfo) obj;
		// Two nulls count as equal, but null against "" does not. A field set to null therefore
		// differs from the "" a fresh instance holds.
		if (RMANCredsPasswd == null) {
			if (other.RMANCredsPasswd != null) {
				return false;
			}
		} else if (!RMANCredsPasswd.equals(other.RMANCredsPasswd)) {
			return false;
		}
		if (RMANCredsService == null) {
			if (other.RMANCredsService != null) {
				return false;
			}
		} else if (!RMANCredsService.equals(other.RMANCredsService)) {
			return false;
		}
		if (RMANCredsUser == null) {
			if (other.RMANCredsUser != null) {
				return false;
			}
		} else if (!RMANCredsUser.equals(other.RMANCredsUser)) {
			return false;
		}
		if (applicableOS != other.applicableOS) {
			return false;
		}
		if (authType != other.authType) {
			return false;
		}
		if (encryptionKey == null) {
			if (other.encryptionKey != null) {
				return false;
			}
		} else if (!encryptionKey.equals(other.encryptionKey)) {
			return false;
		}
		if (groupName == null) {
			if (other.groupName != null) {
				return false;
			}
		} else if (!groupName.equals(other.groupName)) {
			return false;
		}
		if (oracleCredsPasswd == null) {
			if (other.oracleCredsPasswd != null) {
				return false;
			}
		} else if (!oracleCredsPasswd.equals(other.oracleCredsPasswd)) {
			return false;
		}
		if (oracleCredsService == null) {
			if (other.oracleCredsService != null) {
				return false;
			}
		} else if (!oracleCredsService.equals(other.oracleCredsService)) {
			return false;
		}
		if (oracleCredsUser == null) {
			if (other.oracleCredsUser != null) {
				return false;
			}
		} else if (!oracleCredsUser.equals(other.oracleCredsUser)) {
			return false;
		}
		if (unixCredsPasswd == null) {
			if (other.unixCredsPasswd != null) {
				return false;
			}
		} else if (!unixCredsPasswd.equals(other.unixCredsPasswd)) {
			return false;
		}
		if (unixCredsUser == null) {
			if (other.unixCredsUser != null) {
				return false;
			}
		} else if (!unixCredsUser.equals(other.unixCredsUser)) {
			return false;
		}
		if (unregistered != other.unregistered) {
			return false;
		}
		if (useRMANCat != other.useRMANCat) {
			return false;
		}
		if (windowsCredsDomain == null) {
			if (other.windowsCredsDomain != null) {
				return false;
			}
		} else if (!windowsCredsDomain.equals(other.windowsCredsDomain)) {
			return false;
		}
		if (windowsCredsPasswd == null) {
			if (other.windowsCredsPasswd != null) {
				return false;
			}
		} else if (!windowsCredsPasswd.equals(other.windowsCredsPasswd)) {
			return false;
		}
		if (windowsCredsUser == null) {
			if (other.windowsCredsUser != null) {
				return false;
			}
		} else if (!windowsCredsUser.equals(other.windowsCredsUser)) {
			return false;
		}		
		return true;
	}

	/**
	 * Passwords and the encryption key print as SECRET_MASK. User names, services, the domain and
	 * the group name print as stored, and null prints as "null".
	 */
	@Override
	public String toString() {
		StringBuilder buff = new StringBuilder(
				"Oracle Credential Info object details ---->\n");
		buff.append("unixCredsUser = ").append(unixCredsUser).append("\n");
		buff.append("unixCredsPasswd = ").append(SECRET_MASK).append("\n");
		buff.append("RMANCredsUser = ").append(RMANCredsUser).append("\n");
		buff.append("RMANCredsPasswd = ").append(SECRET_MASK).append("\n");
		buff.append("RMANCredsService = ").append(RMANCredsService).append("\n");
		buff.append("oracleCredsPasswd = ").append(SECRET_MASK)
				.append("\n");
		buff.append("oracleCredsUser = ").append(oracleCredsUser).append("\n");
		buff.append("oracleCredsService = ").append(oracleCredsService)
				.append("\n");
		buff.append("windowsCredsPasswd = ").append(SECRET_MASK)
				.append("\n");
		buff.append("windowsCredsUser = ").append(windowsCredsUser).append("\n");
		buff.append("windowsCredsDomain = ").append(windowsCredsDomain)
				.append("\n");
		buff.append("useRMANCat = ").append(useRMANCat).append("\n");
		buff.append("unregistered = ").append(unregistered).append("\n");
		buff.append("groupName = ").append(groupName).append("\n");
		buff.append("authType = ").append(authType).append("\n");
		buff.append("applicableOS = ").append(applicableOS).append("\n");
		buff.append("encryptionKey = ").append(SECRET_MASK).append("\n");	
		return buff.toString();
	}
}
