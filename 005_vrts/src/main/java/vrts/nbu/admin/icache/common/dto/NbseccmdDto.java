/*
 * Bundles nine values (server names, a token, user name, password, domain name, fingerprint and
 * two flags) into one mutable object. The constructor sets every field and each getter and setter
 * reads or replaces one field, with no checks, so nulls are stored as given.
 */
package vrts.nbu.admin.icache.common.dto;

import vrts.shared.utilities.SecureString;

public class NbseccmdDto{
private String masterServer;
private String remoteMasterServer; 
private SecureString token;
private String userName;
private SecureString password;
private String domainName;
private String fingerPrint;
private boolean isRemove;
private boolean isServerSecured;

/**
 * The two trailing booleans sit next to each other, so passing them in swapped order still
 * compiles and silently flips both flags.
 */
public NbseccmdDto(String masterServerName, String remoteMasterServer,
		SecureString token, String userName, SecureString password,
		String domainName, String fingerPrint,boolean isRemove,boolean isServerSecured) {
	super();
	// The parameter masterServerName is stored in the field masterServer, which is read and
	// written through getMasterServerName and setMasterServerName.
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
/**
 * This returns the stored SecureString reference itself, so the caller and this object share one
 * instance; getPassword does the same.
 */
public SecureString getToken() {
	return token;
}
public void setToken(SecureString token) {
	this.token = token;
}
public String getUserName() {
	return userName;
}
public void setUserName(String userName) {
	this.userName = userName;
}
public SecureString getPassword() {
	return password;
}
public void setPassword(SecureString password) {
	this.password = password;
}
public String getDomainName() {
	return domainName;
}
public void setDomainName(String domainName) {
	this.domainName = domainName;
}
/**
 * The setter for this flag is setRemove, not setIsRemove, which matters to any code that matches
 * accessors by name.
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
