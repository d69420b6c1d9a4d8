/*
 * Holds one web socket server endpoint as bound from JSON by Jackson. The annotated fields bind to
 * the hostName, url, groupId, priority, token, state and connectionState properties, and unknown
 * properties are skipped. The table model reads the values through the getters, and getKey
 * identifies the endpoint.
 */
package vrts.nbu.admin.devicemgmt.credentials.nbwss;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import vrts.shared.utilities.framework.BaseInfo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NBWebSocketServerInfo extends BaseInfo {
	
	@JsonProperty("hostName")
	private String m_hostName;
	
	@JsonProperty("url")
	private String m_url;
	
	@JsonProperty("groupId")
	private String m_groupId;

	/**
	 * Being a primitive int, priority stays 0 when the JSON omits it.
	 */
	@JsonProperty("priority")
	private int m_priority;
	
	@JsonProperty("token")
	private String m_token;
	
	/**
	 * This field has no annotation, so Jackson can reach it only through setCertificate and
	 * getCertificate, as the bean property certificate.
	 */
	private String m_certificate;
	
	@JsonProperty("state")
	private LocalizedConstants.State m_state;
	
	@JsonProperty("connectionState")
	private LocalizedConstants.ConnectionState m_connectionState;

	/**
    * Returns unique identification of this info object.
    */	
	@Override
	public String getKey() {
		// Concatenates the two values with no separator, so "host1" and "url1" give "host1url1". A
		// null part appears as the text "null".
		return (m_hostName + m_url);
	}

	public String getHostName() {
		return m_hostName;
	}

	public void setHostName(String hostName) {
		m_hostName = hostName;
	}

	public String getUrl() {
		return m_url;
	}

	public void setUrl(String url) {
		m_url = url;
	}
	
	public String getGroupId() {
		return m_groupId;
	}

	public void setGroupId(String groupId) {
		m_groupId = groupId;
	}

	public int getPriority() {
		return m_priority;
	}

	public void setPriority(int priority) {
		m_priority = priority;
	}

	public String getToken() {
		return m_token;
	}

	public void setToken(String token) {
		m_token = token;
	}

	public String getCertificate() {
		return m_certificate;
	}

	public void setCertificate(String certificate) {
		m_certificate = certificate;
	}

	public LocalizedConstants.State getState() {
		return m_state;
	}

	public void setState(LocalizedConstants.State state) {
		m_state = state;
	}

	public LocalizedConstants.ConnectionState getConnectionState() {
		return m_connectionState;
	}

	public void setConnectionState(LocalizedConstants.ConnectionState connectionState) {
		m_connectionState = connectionState;
	}	
}
