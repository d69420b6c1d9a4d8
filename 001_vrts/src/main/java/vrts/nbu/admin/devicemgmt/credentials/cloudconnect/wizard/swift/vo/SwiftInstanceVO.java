package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.swift.vo;

import java.util.HashMap;
import java.util.Map;

/**
 * Mutable holder for the Swift connection values gathered by the wizard. Every field is a String,
 * stays null until set, and is never checked here.
 */
public class SwiftInstanceVO {

  private String authVersion;
  private String authURL;
  private String userType;
  private String userValue;
  private String username;
  private String password;
  private String tenantType;
  private String tenantValue;
  private String projectType;
  private String projectValue;
  private String domainType;
  private String domainValue;
  private String projectDomainType;
  private String projectDomainValue;
  private String proxyType;
  private String proxyIP;
  /**
   * The port is kept as text, so nothing here ensures it is numeric or in range.
   */
  private String proxyPort;
  private String proxyTunnel;
  private String proxyAuthType;
  private String proxyUsername;
  private String proxyPassword;
  /**
   * Starts empty, so toString can iterate it, unless setParamMap later replaces it with null.
   */
  private Map<String,String> paramMap = new HashMap<>();

  //----------------------- Getters / Setters --------------------------------------
  /**
   * @return the authVersion
   */
  public String getAuthVersion() {
    return authVersion;
  }

  /**
   * @param authVersion the authVersion to set
   */
  public void setAuthVersion(String authVersion) {
    this.authVersion = authVersion;
  }

  /**
   * @return the authURL
   */
  public String getAuthURL() {
    return authURL;
  }

  /**
   * @param authURL the authURL to set
   */
  public void setAuthURL(String authURL) {
    this.authURL = authURL;
  }

  /**
   * @return the userType
   */
  public String getUserType() {
    return userType;
  }

  /**
   * @param usertype the userType to set
   */
  public void setUserType(String usertype) {
    this.userType = usertype;
  }

  /**
   * @return the userValue
   */
  public String getUserValue() {
    return userValue;
  }

  /**
   * @param userValue the userValue to set
   */
  public void setUserValue(String userValue) {
    this.userValue = userValue;
  }

    /**
   * @return the username
   */
  public String getUsername() {
    return username;
  }

  /**
   * @param username the username to set
   */
  public void setUsername(String username) {
    this.username = username;
  }

  /**
   * @return the password
   */
  public String getPassword() {
    return password;
  }

  /**
   * @param password the password to set
   */
  public void setPassword(String password) {
    this.password = password;
  }

  /**
   * @return the tenantType
   */
  public String getTenantType() {
    return tenantType;
  }

  /**
   * @param tenantType the tenantType to set
   */
  public void setTenantType(String tenantType) {
    this.tenantType = tenantType;
  }

  /**
   * @return the tenantValue
   */
  public String getTenantValue() {
    return tenantValue;
  }

  /**
   * @param tenantValue the tenantValue to set
   */
  public void setTenantValue(String tenantValue) {
    this.tenantValue = tenantValue;
  }

  public String getProjectType() {
    return projectType;
  }

  public void setProjectType(String projectType) {
    this.projectType = projectType;
  }

  public String getProjectValue() {
    return projectValue;
  }

  public void setProjectValue(String projectValue) {
    this.projectValue = projectValue;
  }

  public String getDomainType() {
    return domainType;
  }

  public void setDomainType(String domainType) {
    this.domainType = domainType;
  }

  public String getDomainValue() {
    return domainValue;
  }

  public void setDomainValue(String domainValue) {
    this.domainValue = domainValue;
  }

  public String getProjectDomainType() {
    return projectDomainType;
  }

  /**
   * Despite the parameter name, this sets the project domain type, not the user domain type.
   */
  public void setProjectDomainType(String domainType) {
    this.projectDomainType = domainType;
  }

  public String getProjectDomainValue() {
    return projectDomainValue;
  }

  /**
   * Despite the parameter name, this sets the project domain value, not the user domain value.
   */
  public void setProjectDomainValue(String domainValue) {
    this.projectDomainValue = domainValue;
  }

  /**
   * @return the proxyType
   */
  public String getProxyType() {
    return proxyType;
  }

  /**
   * @param proxyType the proxyType to set
   */
  public void setProxyType(String proxyType) {
    this.proxyType = proxyType;
  }

  /**
   * @return the proxyIP
   */
  public String getProxyIP() {
    return proxyIP;
  }

  /**
   * @param proxyIP the proxyIP to set
   */
  public void setProxyIP(String proxyIP) {
    this.proxyIP = proxyIP;
  }

  /**
   * @return the proxyPort
   */
  public String getProxyPort() {
    return proxyPort;
  }

  /**
   * @param proxyPort the proxyPort to set
   */
  public void setProxyPort(String proxyPort) {
    this.proxyPort = proxyPort;
  }

  /**
   * @return the proxyAuthType
   */
  public String getProxyAuthType() {
    return proxyAuthType;
  }

  /**
   * @param proxyAuthType the proxyAuthType to set
   */
  public void setProxyAuthType(String proxyAuthType) {
    this.proxyAuthType = proxyAuthType;
  }

  /**
   * @return the proxyUsername
   */
  public String getProxyUsername() {
    return proxyUsername;
  }

  /**
   * @param proxyUsername the proxyUsername to set
   */
  public void setProxyUsername(String proxyUsername) {
    this.proxyUsername = proxyUsername;
  }

  /**
   * @return the proxyPassword
   */
  public String getProxyPassword() {
    return proxyPassword;
  }

  /**
   * @param proxyPassword the proxyPassword to set
   */
  public void setProxyPassword(String proxyPassword) {
    this.proxyPassword = proxyPassword;
  }

  public String getProxyTunnel() {
    return proxyTunnel;
  }

  public void setProxyTunnel(String proxyTunnel) {
    this.proxyTunnel = proxyTunnel;
  }

    /**
   * @return the paramMap
   */
  public Map<String, String> getParamMap() {
    // Returns the live map, not a copy, so changes made by callers show up in this object.
    return paramMap;
  }

  /**
   * @param paramMap the paramMap to set
   */
  public void setParamMap(Map<String, String> paramMap) {
    // Keeps the given reference as is. Passing null makes toString throw NullPointerException.
    this.paramMap = paramMap;
  }

  //----------------------- Other Methods --------------------------------------
  @Override
  public String toString() {
    // Debug dump of the object. Only the password is masked. User type, user value, proxy tunnel,
    // proxy auth type, proxy username and proxy password are left out entirely.
    StringBuilder debugString = new StringBuilder();
    debugString.append("Dumping SwiftInstanceVO Object: \n\n");
    debugString.append("authVersion: " + this.authVersion + "\n");
    debugString.append("authURL: " + this.authURL + "\n");
    debugString.append("userName: " + this.username + "\n");
    // Prints the mask even when no password is set, so the output never shows whether one exists.
    debugString.append("password: *******\n");
    debugString.append("tenantType: " + this.tenantType + "\n");
    debugString.append("tenantValue: " + this.tenantValue + "\n");
    debugString.append("projectType: " + this.projectType + "\n");
    debugString.append("projectValue: " + this.projectValue + "\n");
    debugString.append("domainType: " + this.domainType + "\n");
    debugString.append("domainValue: " + this.domainValue + "\n");
    debugString.append("projectDomainType: " + this.projectDomainType + "\n");
    debugString.append("projectDomainValue: " + this.projectDomainValue + "\n");
    debugString.append("proxyType: " + this.proxyType + "\n");
    debugString.append("proxyIP: " + this.proxyIP + "\n");
    debugString.append("proxyPort: " + this.proxyPort + "\n\n");

    debugString.append("Dumping paramMap: \n");
    // HashMap order is unspecified, so the entry order can differ between runs. Entries are
    // printed verbatim.
    for (Map.Entry<String, String> entry : paramMap.entrySet()) {
      debugString.append(entry.getKey() + ": " + entry.getValue() + "\n");
    }
    debugString.append("End of Param Map\n");

    return debugString.toString();
  }
}
