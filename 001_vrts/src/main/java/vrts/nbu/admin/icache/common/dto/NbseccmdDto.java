/*
 * Carries the inputs of one security-command request as a mutable bean: server names, a token,
 * user credentials, a domain, a fingerprint and two flags. The constructor sets every field, and
 * the setters can replace any of them later; no validation or defaulting happens anywhere, so null
 * strings pass through unchanged.
 */
package vrts.nbu.admin.icache.common.dto;

public class NbseccmdDto {
	
	private String masterServer;
	private String remoteMasterServer;
	private String token;
	private String userName;
	private String password;
	private String domainName;
	private String fingerPrint;
	private boolean isRemove;
        private boolean isServerSecured;

	/**
	 * Parameter order differs from field order: the fingerprint string is the seventh argument and
	 * the remove flag the eighth, so positional callers must not swap them.
	 */
	public NbseccmdDto(String masterServerName, String remoteMasterServer,
			String token, String userName, String password,
			String domainName, String fingerPrint, boolean isRemove, boolean isServerSecured) {
		super();
		this.masterServer = masterServerName;
		this.remoteMasterServer = remoteMasterServer;
		this.token = token;
		this.userName = userName;
		this.password = password;
		this.domainName = domainName;
		this.isRemove = isRemove;
		this.fingerPrint = fingerPrint;
                this.isServerSecured = isServerSecured;
	}

	/**
	 * The accessors use the name masterServerName while the field is masterServer, so tools that
	 * read bean properties see masterServerName.
	 */
	public String getMasterServerName() {
		return masterServer;
	}

	public void setMasterServerName(String masterServerName) {
		this.masterServer = masterServerName;
	}

	public String getRemoteMasterServer() {
		return remoteMasterServer;
	}

	public void setRemoteMasterServer(String remoteMasterServer) {
		this.remoteMasterServer = remoteMasterServer;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getDomainName() {
		return domainName;
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	/**
	 * The boolean fields are exposed as isRemove/setRemove and isServerSecured/setServerSecured,
	 * so under JavaBeans naming the properties are called remove and serverSecured.
	 */
	public boolean isRemove() {
		return isRemove;
	}

	public void setRemove(boolean isRemove) {
		this.isRemove = isRemove;
	}

	public String getFingerPrint() {
		return fingerPrint;
	}

	public void setFingerPrint(String fingerPrint) {
		this.fingerPrint = fingerPrint;
	}

    public boolean isServerSecured() {
        return isServerSecured;
    }

    public void setServerSecured(boolean isServerSecured) {
        this.isServerSecured = isServerSecured;
    }
}
