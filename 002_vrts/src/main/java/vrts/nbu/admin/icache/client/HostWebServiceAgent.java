/*
 * Each public method builds an https URI from the server name and the web service port read from
 * NbjConfig at call time, sends one request through the base class's RestTemplate with headers
 * from the base class, and turns the reply into a value or a PortalException. Read methods
 * deserialize the body into HostDBList or HostDBInfo and return a list or one record. Write
 * methods for mappings, reset, comment and auto reissue judge success by the status code alone.
 * createHttpHeaders adds an optional URL-encoded audit reason header, and addOrRemoveMapping
 * builds the per-mapping URI shared by add, update and remove.
 */
package vrts.nbu.admin.icache.client;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.security.auth.Subject;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponents;
import org.springframework.web.util.UriComponentsBuilder;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.constants.RestServiceConstants;
import vrts.nbu.admin.icache.intf.IHostWebServiceAgent;
import vrts.shared.NbjConfig;
import vrts.shared.server.LocalizedConstants;
import vrts.shared.server.http.RestClientWrapperAgent;
import vrts.shared.server.http.RestException;
import vrts.shared.utilities.Debug;

/**
 * REST client for host records under /cyvira/config/hosts on this server's configured web
 * service port, always over https. Server-reported failures (RestException) keep their own error
 * code and message in the PortalException. Most methods turn other client failures and unexpected
 * statuses into code 57 with the web services login message.
 */
public class HostWebServiceAgent extends RestClientWrapperAgent implements IHostWebServiceAgent, RestServiceConstants {

	/**
	 * Appended to "/cyvira/config", this gives "/cyvira/config/hosts", the collection URI used by
	 * getAllHosts.
	 */
	private static final String GET_ALL_HOSTS = "/hosts";
	private static final String HOST_MAPPINGS = "/hostmappings";
	private static final String COMMENT = "/comment";
	/**
	 * Query parameter key that getSharedHosts uses to select hosts by mapped name.
	 */
	private static final String MAPPED_HOST_NAME ="mappedhostname";
	/**
	 * Query parameter key for the filter expression sent by getHostUsingHostName.
	 */
	private static final String FILTER = "filter";
	private static final String HOST_RESET = "/reset";

	

	/**
	 * Prefix for debug log lines; it is never changed after construction.
	 */
	private String debugHeader = "HostWebServiceAgent -> ";

	/**
	 * The subject goes to the base class, which supplies the RestTemplate and headers used by
	 * every call here.
	 */
	protected HostWebServiceAgent(Subject subject, String serverName) {
		super(subject, serverName);
	}

	/**
	 * Passes a null subject to the base class.
	 */
	protected HostWebServiceAgent(String serverName) {
		super(null, serverName);
	}

	
	/**
	 * GETs the host collection and returns the list from the HostDBList body. Only a 200 succeeds;
	 * any other status, and a RestClientException caught below, falls through to code 57.
	 */
	@Override
	public List<HostDBInfo> getAllHosts() throws PortalException {
		RestTemplate restTemplate = getRestTemplate();
		MultiValueMap<String, String> headers = getHttpHeaders();
		HttpEntity<?> entity = new HttpEntity<Object>(headers);
		try {
			UriComponents url = UriComponentsBuilder.newInstance().scheme("https")
					.host(this.getServerName()).port(NbjConfig.getInstance().getWebServicePort())
					.path("/cyvira/config" + GET_ALL_HOSTS).build();
			ResponseEntity<HostDBList> response = restTemplate.exchange(url.encode().toUri(),
					HttpMethod.GET, entity, HostDBList.class);
			if (response != null && response.getStatusCode() == HttpStatus.OK) {
				Debug.println(debugHeader + "Successfully retrieved getAllHosts");
				// The list is returned as the body holds it, so it may be null or empty.
				return response.getBody().getHostList();
			}
		} catch (RestException re) {
			Debug.println(debugHeader + "Exception occured while getAllHosts" + re.getMessage());
			throw new PortalException(re.getErrorCode(), re.getErrorMessage());
		} catch (RestClientException e) {
			// Logged only; control continues to the code 57 throw after the try.
			Debug.println(debugHeader + "Exception occured while getAllHosts" + e);
		}
		// Reached after a non-200 reply or a caught RestClientException.
		throw new PortalException(57,
				LocalizedConstants.ERR_WebservicesLogin_Error);
	}

	@Override
	public HostDBInfo getHost(String hostName) throws PortalException {
		// Goes through the same filter query, so it also returns the first match or null.
		return getHostUsingHostName(hostName);
	}
	
	@Override
	public List<HostDBInfo> getSharedHosts(String mapping) throws PortalException {
		RestTemplate restTemplate = getRestTemplate();
		MultiValueMap<String, String> headers = getHttpHeaders();
		HttpEntity<?> entity = new HttpEntity<Object>(headers);
		try {
			MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();
			// The mapping name is trimmed, so " host1 " is sent as mappedhostname=host1; a null
			// mapping throws NullPointerException before any request is made.
			params.add(MAPPED_HOST_NAME, mapping.trim());
			
			UriComponents url = UriComponentsBuilder.newInstance().scheme("https")
					.host(this.getServerName()).port(NbjConfig.getInstance().getWebServicePort())
					.path("/cyvira/config/hosts" + HOST_MAPPINGS).queryParams(params).build();
			ResponseEntity<HostDBList> response = restTemplate.exchange(url.encode().toUri(),
					HttpMethod.GET, entity, HostDBList.class);
			if (response != null && response.getStatusCode() == HttpStatus.OK) {
				Debug.println(debugHeader + "Successfully retrieved getSharedHosts");
				return response.getBody().getHostList();
			}
		} catch (RestException re) {
			Debug.println(debugHeader + "Exception occured while getSharedHosts" + re.getMessage());
			throw new PortalException(re.getErrorCode(), re.getErrorMessage());
		} catch (RestClientException e) {
			Debug.println(debugHeader + "Exception occured while getSharedHosts" + e);
			// Unlike getAllHosts, the client error is thrown here directly, with the same code and
			// message.
			throw new PortalException(57,
					LocalizedConstants.ERR_WebservicesLogin_Error);
		}
		throw new PortalException(57,
				LocalizedConstants.ERR_WebservicesLogin_Error);
	}

	/*************************************************************
	 * Adds or modifies or approves host mappings for a given UUID
	 *************************************************************
	 */
	@Override
	public boolean addHostMapping(String uuid, MappedHost mappedHost)
			throws PortalException {
		// The body carries only the two flags, {"isApproved":…,"isShared":…}; the mapped host name
		// goes into the URI path through addOrRemoveMapping.
		ObjectNode requestBody = JsonNodeFactory.instance.objectNode();
		requestBody.put("isApproved", mappedHost.isApproved());
		requestBody.put("isShared", mappedHost.isShared());
		
		HttpHeaders headers = createHttpHeaders(mappedHost.getReason());
		HttpEntity<String> entity = new HttpEntity<>(requestBody.toString(), headers);

		ResponseEntity<String> response = addOrRemoveMapping(uuid, mappedHost, HttpMethod.PUT, entity);
		// Both 201 and 200 count as success; any other status returns false, while transport and
		// server errors arrive as PortalException from the helper.
		if (response != null && (response.getStatusCode() == HttpStatus.CREATED || response.getStatusCode() == HttpStatus.OK)) {
			return true;
		}
		return false;
	}

	/*****************************************************************
	 * Replaces existing mapped host name/ip address for a given UUID
	 *****************************************************************
	 */
	@Override
	public boolean updateHostMapping(final String uuid,
			final MappedHost mappedHost) throws PortalException {
		// The request is the same PUT as in addHostMapping; the two methods differ only in which
		// status codes count as success.
		ObjectNode requestBody = JsonNodeFactory.instance.objectNode();
		requestBody.put("isApproved", mappedHost.isApproved());
		requestBody.put("isShared", mappedHost.isShared());
		
		HttpHeaders headers = createHttpHeaders(mappedHost.getReason());
		HttpEntity<String> entity = new HttpEntity<>(requestBody.toString(), headers);

		ResponseEntity<String> response = addOrRemoveMapping(uuid, mappedHost, HttpMethod.PUT, entity);
		// Only 200 counts as success here, so a 201 reply returns false.
		if (response != null && response.getStatusCode() == HttpStatus.OK ) {
			return true;
		}
		return false;
	}

	/**
	 * Starts from the base class headers; a null reason returns them unchanged, with no audit
	 * header.
	 */
	private HttpHeaders createHttpHeaders(String reason) throws PortalException {
		HttpHeaders headers = getHttpHeaders();
		if(reason == null) {
			return headers;
		}
		
		try {
			// The reason is form-encoded in UTF-8, so "needs review" is sent as "needs+review".
			// UTF-8 is supported on every Java platform; the catch exists only because this
			// URLEncoder overload declares the checked exception.
			final String encodedReasonHeader = URLEncoder.encode(reason, StandardCharsets.UTF_8.displayName());
			headers.set("X-CyviRa-Audit-Reason", encodedReasonHeader);
		} catch (UnsupportedEncodingException e) {
			// Uses code 223 and an audit-specific message, not the code 57 used for request
			// failures.
			throw new PortalException(223, vrts.nbu.admin.config.LocalizedConstants.MSG_AUDIT_REASON_ENCODE_ERROR);
		}
		return headers;
	}

	/************************************************************
	 * Removes mapped host name/ip address for a given UUID
	 ************************************************************
	 */
	@Override
	public boolean removeMappedHost(String uuid,
			MappedHost mappedHost) throws PortalException {
		// A DELETE with no body; the optional reason is the only addition to the base headers.
		HttpHeaders headers = createHttpHeaders(mappedHost.getReason());
		HttpEntity<String> entity = new HttpEntity<>(headers);

		ResponseEntity<String> response = addOrRemoveMapping(uuid, mappedHost, HttpMethod.DELETE, entity);
		if (response != null
				&& response.getStatusCode() == HttpStatus.NO_CONTENT) {
			return true;
		}
		return false;
	}
	/****************************************
	 * Helper method to perform add/delete
	 ****************************************
	 */
	private ResponseEntity<String> addOrRemoveMapping(String uuid, MappedHost mappedHost, HttpMethod requestMethod, HttpEntity<String> entity) throws PortalException {
		// Sends the request and returns the raw response so that each caller applies its own
		// status rule; client failures become PortalException here and never reach the caller as
		// RestClientException.
		ResponseEntity<String> response = null;
		try {
			// uuid "u1" and mapped name "h1" give the path
			// /cyvira/config/hosts/u1/hostmappings/h1; both values are concatenated before
			// encode() percent-encodes the path.
			UriComponents uriComponent = UriComponentsBuilder.newInstance()
					.scheme("https").host(this.getServerName())
					.port(NbjConfig.getInstance().getWebServicePort())
					.path("/cyvira/config/hosts"+"/"+uuid+"/hostmappings"+"/"+mappedHost.getMappedHostName()).build();

			response = getRestTemplate().exchange(uriComponent.encode().toUri(),requestMethod, entity, String.class);

		} catch (RestException re) {
			Debug.println("addOrRemoveMapping() Exception occured while mapping host name/ip address to uuid: "+ re.getErrorMessage());
			throw new PortalException(re.getErrorCode(), re.getErrorMessage());
		} catch (RestClientException e) {
			Debug.println("addOrRemoveMapping()::Exception occured while mapping host name/ip address to uuid: "+ e);
			throw new PortalException(57,LocalizedConstants.ERR_WebservicesLogin_Error);
		}
		return response;
	}
	
	/*****************************************************
	 * Gets list of mapped hosts for a given host ID/UUID
	 *****************************************************
	 */
	@Override
	public List<MappedHost> getMappedHosts(String uuid) throws PortalException {
		// Asks for approved mappings only, with isapproved=true.
		try {
			HttpEntity<MappedHost> entity = new HttpEntity<MappedHost>(getHttpHeaders());

			MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();
			params.add("isapproved", "true");

			UriComponents uriComponent = UriComponentsBuilder.newInstance()
					.scheme("https").host(this.getServerName())
					.port(NbjConfig.getInstance().getWebServicePort())
					.path("/cyvira/config/hosts/" + uuid + HOST_MAPPINGS).queryParams(params)
					.build();

			// This endpoint returns one host object, not a list, so the mappings are read from its
			// "hostMappings" key.
			ResponseEntity<HostDBInfo> response = getRestTemplate().exchange(uriComponent.encode().toUri(),
							HttpMethod.GET, entity, HostDBInfo.class);
			if (response != null && response.getStatusCode() == HttpStatus.OK) {
				return response.getBody().getMappedHosts();
			}
		} catch (RestException re) {
			Debug.println("getMappedHosts() Exception occured while fetching mapped host for uuid: "+ re.getErrorMessage());
			throw new PortalException(re.getErrorCode(), re.getErrorMessage());
		} catch (RestClientException e) {
			// Logged only; control falls through to the code 57 throw.
			Debug.println("getMappedHosts()::Exception occured while fetching mapped host for uuid: "+ e);
		}
		throw new PortalException(57,LocalizedConstants.ERR_WebservicesLogin_Error);
	}

	
	@Override
	public HostDBInfo getHostUsingHostName(String hostName) throws PortalException {
		RestTemplate restTemplate = getRestTemplate();
		// Unlike the other reads, this call asks for the version 4.0 media type through
		// getGETHttpHeaders.
		HttpEntity<?> entity = new HttpEntity<Object>(getGETHttpHeaders("application/vnd.cyvira+json;version=4.0"));

		// Single quotes are doubled so the host name stays a literal inside the filter
		String query = "hostName eq '" + String.valueOf(hostName).replace("'", "''") + "'";
		try {
			MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();
			params.add(FILTER, query);

			UriComponents url = UriComponentsBuilder.newInstance().scheme("https")
					.host(this.getServerName()).port(NbjConfig.getInstance().getWebServicePort())
					.path("/cyvira/config/hosts").queryParams(params).build();
			ResponseEntity<HostDBList> response = restTemplate.exchange(url.encode().toUri(),
					HttpMethod.GET, entity, HostDBList.class);
			if (response != null && response.getStatusCode() == HttpStatus.OK) {
				Debug.println(debugHeader + "Successfully retrieved host Info for givem host name");
				// Only the first matching host is returned; further matches are ignored, and no
				// match gives null.
				List<HostDBInfo> hostList = response.getBody().getHostList();
				return (hostList == null || hostList.isEmpty()) ? null : hostList.get(0);
			}
		} catch (RestException re) {
			Debug.println(debugHeader + "Exception occured while getHostUsingHostName" + re.getMessage());
			throw new PortalException(re.getErrorCode(), re.getErrorMessage());
		} catch (RestClientException e) {
			Debug.println(debugHeader + "Exception occured while getHostUsingHostName" + e);
			throw new PortalException(57,
					LocalizedConstants.ERR_WebservicesLogin_Error);
		}
		throw new PortalException(57,
				LocalizedConstants.ERR_WebservicesLogin_Error);
	}
	
	@Override
	public List<ApprovalPendingMappingInfo> getApprovalPendingList() throws PortalException {
		// Asks the collection mapping endpoint for mappings that are not yet approved, using
		// isapproved=false.
		try {
			HttpEntity<?> entity = new HttpEntity<Object>(getHttpHeaders());

			MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();
			params.add("isapproved", "false");

			UriComponents uriComponent = UriComponentsBuilder.newInstance()
					.scheme("https").host(this.getServerName())
					.port(NbjConfig.getInstance().getWebServicePort())
					.path("/cyvira/config/hosts" + HOST_MAPPINGS).queryParams(params)
					.build();

			ResponseEntity<HostDBList> response = getRestTemplate().exchange(uriComponent.encode().toUri(),
							HttpMethod.GET, entity, HostDBList.class);
			if (response != null && response.getStatusCode() == HttpStatus.OK) {
				Debug.println(debugHeader + "Successfully retrieved approval list");
				// Flattens hosts into one entry per mapping, each carrying the host's uuid and
				// name: two hosts with 1 and 3 mappings give 4 entries, in response order.
				List<ApprovalPendingMappingInfo> approvalPendingList = new ArrayList<>();
				for(HostDBInfo hostDBInfo : response.getBody().getHostList()) {
					for(MappedHost host : hostDBInfo.getMappedHosts()) {
						approvalPendingList.add(new ApprovalPendingMappingInfo(hostDBInfo.getUuid(), hostDBInfo.getHostName(), host));
					}
				}
				return approvalPendingList;
			}
		} catch (RestException re) {
			Debug.println(debugHeader + "Exception occured while getApprovalPendingList()" + re.getMessage());
			throw new PortalException(re.getErrorCode(), re.getErrorMessage());
		} catch (RestClientException e) {
			Debug.println(debugHeader + "Exception occured while getApprovalPendingList()" + e);
		}
		throw new PortalException(57,
				LocalizedConstants.ERR_WebservicesLogin_Error);
	}
	
	@Override
	public boolean resetHost(final String uuid, String reason) throws PortalException {
		ResponseEntity<String> response = null;
		try {
			
			HttpHeaders headers = createHttpHeaders(reason);
			HttpEntity<String> entity = new HttpEntity<>(headers);

			UriComponents uriComponent = UriComponentsBuilder.newInstance()
					.scheme("https").host(this.getServerName())
					.port(NbjConfig.getInstance().getWebServicePort())
					.path("/cyvira/config/hosts" + "/" + uuid + HOST_RESET).build();
			
			response = getRestTemplate().exchange(uriComponent.encode().toUri(),
							HttpMethod.PUT, entity, String.class);
			
			if(response != null && response.getStatusCode() == HttpStatus.OK) {
				return true;
			}
		} catch (RestException re) {
			Debug.println("resetHost()::Exception occurred while resetting/downgrading host for uuid: "+ re.getErrorMessage());
			throw new PortalException(re.getErrorCode(), re.getErrorMessage());
		} catch (RestClientException re) {
			Debug.println("resetHost()::Exception occurred while resetting/downgrading host for uuid: "+ re);
		}
		throw new PortalException(57, LocalizedConstants.ERR_WebservicesLogin_Error);
		
	}

	/*
	 * Attaches/Edits existing comment for a given UUID
	 */
	@Override
	public boolean addEditOrDeleteComment(final String uuid, String comment)
			throws PortalException {
		ResponseEntity<String> response;
		try {
			// The body is {"comment": comment}; with a null comment Jackson's ObjectNode writes a
			// JSON null value.
			ObjectNode requestBody = JsonNodeFactory.instance.objectNode();
			requestBody.put("comment", comment);
			// No audit reason header is sent for comment changes.
			HttpEntity<String> entity = new HttpEntity<String>(requestBody.toString(), getHttpHeaders());

			UriComponents uriComponent = UriComponentsBuilder.newInstance()
					.scheme("https").host(this.getServerName())
					.port(NbjConfig.getInstance().getWebServicePort())
					.path("/cyvira/config/hosts" + "/" + uuid + COMMENT).build();

			response = getRestTemplate().exchange(uriComponent.encode().toUri(),
							HttpMethod.PUT, entity, String.class);

			// Unlike resetHost, a non-200 reply returns false instead of throwing.
			if (response == null || response.getStatusCode() != HttpStatus.OK) {
				return false;
			}
		} catch (RestException re) {
			Debug.println(debugHeader + "Exception occured while Adding or deleting comment: " + re);
			throw new PortalException(re.getErrorCode(), re.getErrorMessage());
		} catch (RestClientException e) {
			Debug.println(debugHeader + "Exception occured while Adding or deleting comment: " + e);
			throw new PortalException(57,
					LocalizedConstants.ERR_WebservicesLogin_Error);
		}
		return true;
	}

	
	@Override
	public boolean setAutoReissueCert(final String uuid, boolean state, String reason)
			throws PortalException {
		ResponseEntity<String> response;
		try {

			AutoReissue autoReissue = new AutoReissue();
			// The flag travels as the string "true" or "false", not as a JSON boolean.
			autoReissue.setAutoReissue(String.valueOf(state));
			HttpHeaders headers = createHttpHeaders(reason);
			HttpEntity<AutoReissue> entity = new HttpEntity<>(autoReissue, headers);

			UriComponents uriComponent = UriComponentsBuilder.newInstance()
					.scheme("https").host(this.getServerName())
					.port(NbjConfig.getInstance().getWebServicePort()).path("/cyvira/config/hosts" + "/" + uuid).build();

			// A PATCH on the host resource itself, /cyvira/config/hosts/<uuid>; success is judged
			// only by a 204 reply.
			response = getRestTemplate().exchange(uriComponent.encode().toUri(), HttpMethod.PATCH, entity, String.class);

			if (response != null && response.getStatusCode() == HttpStatus.NO_CONTENT) {
				return true;
			}
		} catch (RestException re) {
			Debug.println("setAutoReissueCert()::Exception occurred while setting auto reissue Certificate option: " + re.getErrorMessage());
			throw new PortalException(re.getErrorCode(), re.getErrorMessage());
		}
		// Reached when the reply is not 204, including a 200 reply.
		throw new PortalException(57, LocalizedConstants.ERR_WebservicesLogin_Error);
	}


	/**
	 * The PATCH request body; its only property, autoReissue, holds the string form of the flag.
	 */
	private static class AutoReissue {
		String autoReissue;

		public String getAutoReissue() {
			return autoReissue;
		}

		public void setAutoReissue(String autoReissue) {
			this.autoReissue = autoReissue;
		}
	}
}
