/*
 * Reads audit records from the audit REST service over https on the configured web-service port,
 * either as login history (fetchAccessHistory) or as audit events of one category in a time range
 * (fetchAuditEvents). Each fetch builds a query map, turns it into an encoded URI and sends a GET
 * through getAuditLogsFromWebService. On an HTTP 200 reply, a parser turns the
 * AuditRecordReturnData body into a DTO that carries the service's truncation flag. REST failures
 * become PortalException, and the service's microsecond timestamps are converted to and from
 * millisecond Dates.
 */
package vrts.nbu.admin.icache.audit;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.security.auth.Subject;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestClientException;
import org.springframework.web.util.UriComponents;
import org.springframework.web.util.UriComponentsBuilder;

import vrts.nbu.admin.audit.AuditCategoryEnum;
import vrts.nbu.admin.audit.AuditRestConstants;
import vrts.nbu.admin.audit.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.audit.dto.AccessHistoryDetails;
import vrts.nbu.admin.icache.audit.dto.AccessHistoryInfo;
import vrts.nbu.admin.icache.audit.dto.AuditEventDetails;
import vrts.nbu.admin.icache.audit.dto.AuditEventsInfo;
import vrts.nbu.admin.icache.audit.dto.AuditRecordDetails;
import vrts.nbu.admin.icache.audit.dto.AuditRecordReturnData;
import vrts.nbu.admin.icache.intf.IAuditAgent;
import vrts.shared.NbjConfig;
import vrts.shared.server.HostConnectionsMgr;
import vrts.shared.server.http.RestClientWrapperAgent;
import vrts.shared.server.http.RestException;
import vrts.shared.utilities.Debug;

/**
 * Class made to call the NBU audit REST APIs
 * 
 *
 */
public class AuditAgent extends RestClientWrapperAgent implements
		IAuditAgent, AuditRestConstants,LocalizedConstants{
	
	/**
	 * Positions within a login record's attribute array. NVTS_REQUIRED_FIELDS is the smallest
	 * array length for which all five positions (0 to 4) can be read.
	 */
	private static final int ACCESSED_FROM = 0;
	private static final int LOGGED_IN_FROM_HOST = 1;
	private static final int LOGGED_IN_TO_HOST = 2;
	private static final int HOST_TYPE = 3;
	private static final int LOGIN_STATUS = 4;
	private static final int NVTS_REQUIRED_FIELDS = 5;
	
	/**
	 * Constructor
	 * 
	 * @param subject
	 *            subject used in web service calls
	 * @param serverName
	 *            server to connect to
	 */
	public AuditAgent(Subject subject, String serverName) {
		// The superclass keeps the subject for the request headers and serverName_, which becomes
		// the host of every request URI.
		super(subject, serverName);
	}

	/*
	 * Method to fetch Access History for the logged in user
	 * 
	 * @see vrts.nbu.admin.icache.intf.IAuditAgent#fetchAccessHistory()
	 */
	@Override
	public AccessHistoryInfo fetchAccessHistory() throws PortalException {
		try {
			MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();
			// Login history is scoped to the domain of the current logged-in host connection, and
			// lastlogin=false is always sent.
			params.add("domain", HostConnectionsMgr.getInstance()
					.getLoggedInHostConnection().getdomainName());
			params.add("locale", getLocale());
			params.add("datalimit", String
					.valueOf(NbjConfig.getInstance().getAuditDataLimit()));
			params.add("lastlogin", Boolean.FALSE.toString());
			// encode() runs before toUri() so that query values such as the locale or domain are
			// percent-encoded.
			UriComponents url = UriComponentsBuilder.newInstance()
					.scheme("https").host(serverName_)
					.port(NbjConfig.getInstance().getWebServicePort())
					.path("/cyvira/security/logindetails")
					.queryParams(params).build();
			ResponseEntity<AuditRecordReturnData> responseObject = getAuditLogsFromWebService(url
					.encode().toUri());
			// A null response or any status other than 200 skips parsing and reaches the throw
			// after the try block.
			if (responseObject != null
					&& responseObject.getStatusCode() == HttpStatus.OK) {
				return parseLoginAuditLogs(responseObject);
			}
		} catch (RestException restEx) {
			Debug.println("fetchAccessHistory() Exception occured while fetchAccessHistory: " + restEx);
			// A RestException keeps the service's own error code and message. A lower-level
			// RestClientException is reported as code 57 with the web-services login error text.
			throw (new PortalException (restEx.getErrorCode(), restEx.getErrorMessage()));
			
		} catch (RestClientException e) {
			Debug.println("fetchAccessHistory() Exception occured while fetchAccessHistory" + e);
			throw (new PortalException (57, vrts.shared.server.LocalizedConstants.ERR_WebservicesLogin_Error));			
		} 
		// Only reached when no parsed result was returned, because the response was null or its
		// status was not OK.
		throw (new PortalException (57, DG_Fetch_Access_History_Logs_Failed));
	}

	/*
	 * Method to fetch Audit Events Details based on various input parameters
	 * 
	 * @see
	 * vrts.nbu.admin.icache.intf.IAuditAgent#fetchAuditEvents(vrts.nbu.admin
	 * .audit.AuditCategoryEnum, java.util.Date, java.util.Date)
	 */
	@Override
	public AuditEventsInfo fetchAuditEvents(AuditCategoryEnum ctgyEnum,
			Date startDate, Date endDate) throws PortalException {
		try {
			MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();
			params.add("locale", getLocale());
			params.add("datalimit", String
					.valueOf(NbjConfig.getInstance().getAuditDataLimit()));
			params.add("category", String.valueOf(ctgyEnum.getAuditCategory()));
			// the service expects times in microseconds
			params.add("starttime", String.valueOf(startDate.getTime()*1000L));
			// Example: a Date at 1,500 ms becomes the query value "1500000".
			params.add("endtime", String.valueOf(endDate.getTime()*1000L));
			UriComponents url = UriComponentsBuilder.newInstance()
					.scheme("https").host(serverName_)
					.port(NbjConfig.getInstance().getWebServicePort())
					.path("/cyvira/security/auditlogs")
					.queryParams(params).build();
			ResponseEntity<AuditRecordReturnData> auditResponseObject = getAuditLogsFromWebService(url
					.encode().toUri());
			if (auditResponseObject != null
					&& auditResponseObject.getStatusCode() == HttpStatus.OK) {
				return parseAuditEvents(auditResponseObject);
			}
		} catch (RestException restEx) {
			Debug.println("Exception occured while fetchAuditEvents(): " + restEx);	
			throw (new PortalException (restEx.getErrorCode(), restEx.getErrorMessage()));			
		} catch (RestClientException e) {
			// Unlike fetchAccessHistory, this catch only logs, so the method ends in the same
			// code-57 exception used for a null or non-OK response.
			Debug.println("Exception occured while fetchAuditEvents(): " + e);			
		} 
		throw (new PortalException (57, vrts.shared.server.LocalizedConstants.ERR_WebservicesLogin_Error));
	}

	/**
	 * Method to invoke CyviRa REST WebService for fetching the audit logs
	 * 
	 * @param uriPath
	 * @return audit log details as ResponseEntity<AuditRecordReturnData>
	 * @throws PortalException
	 */
	private ResponseEntity<AuditRecordReturnData> getAuditLogsFromWebService(
			URI uriPath) throws PortalException {
		// The cast selects the HttpEntity constructor that takes headers, so the GET carries the
		// inherited headers and no body.
		HttpEntity<AuditRecordReturnData> entity = new HttpEntity<AuditRecordReturnData>(
				(MultiValueMap<String, String>) getHttpHeaders());
		// The body is deserialized into AuditRecordReturnData. Client-side failures surface as
		// RestClientException and are handled by the two callers.
		return getRestTemplate().exchange(uriPath, HttpMethod.GET, entity,
				AuditRecordReturnData.class);
	}

	/**
	 * Method to parse the AuditRecordReturnData object containing login Audit
	 * Logs details and creates the equivalent AccessHistoryInfo object
	 * 
	 * @param auditLogs
	 * @return AccessHistoryInfo
	 */
	private AccessHistoryInfo parseLoginAuditLogs(
			ResponseEntity<AuditRecordReturnData> auditLogs) {
		List<AccessHistoryDetails> accessHistoryList = new ArrayList<AccessHistoryDetails>();
		AccessHistoryInfo accessHistoryInfo = new AccessHistoryInfo();
		AccessHistoryDetails accessHistoryRecord;

		// Each record becomes one AccessHistoryDetails entry, kept in the order the service
		// returned it.
		for (AuditRecordDetails auditRecord : auditLogs.getBody()
				.getAuditRecordList()) {
			String accessedFrom = "";
			String loggedInFromHost = "";
			String loggedInToHost = "";
			String hostType = "";
			String loginStatus = "";
			int loginStatusId = -1;
			// A record with fewer than five attributes, for example four, keeps empty strings and
			// a status id of -1 instead of risking an out-of-range index.
			if (auditRecord.getAuditRecordAttributeList().length>= NVTS_REQUIRED_FIELDS) {
				accessedFrom = auditRecord.getAuditRecordAttributeList()[ACCESSED_FROM]
						.getNewValueDisplayString();
				loggedInFromHost = auditRecord.getAuditRecordAttributeList()[LOGGED_IN_FROM_HOST]
						.getNewValueDisplayString();
				loggedInToHost = auditRecord.getAuditRecordAttributeList()[LOGGED_IN_TO_HOST]
						.getNewValueDisplayString();
				hostType = auditRecord.getAuditRecordAttributeList()[HOST_TYPE]
						.getNewValueDisplayString();
				loginStatus = auditRecord.getAuditRecordAttributeList()[LOGIN_STATUS]
						.getNewValueDisplayString();
				// The status text uses the display string, while the numeric id is parsed from the
				// raw value. A non-numeric raw value throws NumberFormatException, which is not
				// caught here.
				loginStatusId = Integer
						.parseInt(auditRecord.getAuditRecordAttributeList()[LOGIN_STATUS]
								.getNewValue());
			}
			// The user is shown as "user@domain". The audit time arrives in microseconds and is
			// divided by 1000 for Date, so 1,700,000,000,000,000 µs becomes 1,700,000,000,000 ms.
			accessHistoryRecord = new AccessHistoryDetails(
					auditRecord.getMessageIdDisplayString(),
					auditRecord.getReason(),
					auditRecord.getAuditUserIdentity().getUserName()+"@"+auditRecord.getAuditUserIdentity()
							.getDomainName(),
					loggedInFromHost, loggedInToHost, hostType, loginStatus,
					loginStatusId, new Date(auditRecord.getAuditTime().longValue()/1000L),
					accessedFrom);
			accessHistoryList.add(accessHistoryRecord);

		}

		accessHistoryInfo.setAccessHistoryDetails(accessHistoryList);
		// The truncation flag is copied from the service reply unchanged.
		accessHistoryInfo.setDataTruncated(auditLogs.getBody()
				.isDataTruncated());
		return accessHistoryInfo;
	}

	/**
	 * Method to parse the AuditRecordReturnData object containing Audit Logs
	 * details and creates the equivalent AuditEventsInfo object
	 * 
	 * @param auditLogs
	 * @return AuditEventsInfo
	 */
	private AuditEventsInfo parseAuditEvents(
			ResponseEntity<AuditRecordReturnData> auditLogs) {
		List<AuditEventDetails> auditEventList = new ArrayList<AuditEventDetails>();
		AuditEventsInfo auditEventsInfo = new AuditEventsInfo();
		AuditEventDetails auditEvent;

		for (AuditRecordDetails auditRecord : auditLogs.getBody().getAuditRecordList()) {		
			// Unlike the login history, the user name and domain stay separate. All attributes are
			// passed on as a fixed-size list view of the array, together with the raw category id.
			auditEvent = new AuditEventDetails(
					auditRecord.getMessageIdDisplayString(),
					auditRecord.getAuditUserIdentity().getUserName(),
					auditRecord.getAuditUserIdentity().getDomainName(),
					auditRecord.getCategoryIdDisplayString(),
					auditRecord.getOperationIdDisplayString(),
					auditRecord.getReason(),
					new Date(auditRecord.getAuditTime().longValue()/1000L),
					Arrays.asList(auditRecord.getAuditRecordAttributeList()),auditRecord.getCategoryId());
			auditEventList.add(auditEvent);
		}

		auditEventsInfo.setAuditEventList(auditEventList);
		auditEventsInfo
				.setDataTruncated(auditLogs.getBody().isDataTruncated());
		return auditEventsInfo;
	}
}
