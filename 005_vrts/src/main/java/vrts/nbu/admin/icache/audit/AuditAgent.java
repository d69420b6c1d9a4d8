/*
 * AuditAgent fetches audit data for the UI over HTTPS GET from the web-service port on the
 * inherited serverName_ host, then turns each response into a DTO. The three public fetches share
 * one request helper and two parsers: login records go through parseLoginAuditLogs, and both
 * certificate and token categories go through parseCertTokenAlertsAuditLogs. A RestException
 * becomes a PortalException that keeps its code and message. Any other RestClientException becomes
 * code 57 with the shared login-error text. A reply without an OK status becomes code 57 with a
 * message specific to that fetch.
 */
package vrts.nbu.admin.icache.audit;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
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

import vrts.nbu.admin.audit.AuditRestConstants;
import vrts.nbu.admin.audit.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.audit.dto.AccessHistoryDetails;
import vrts.nbu.admin.icache.audit.dto.AccessHistoryInfo;
import vrts.nbu.admin.icache.audit.dto.AuditRecordDetails;
import vrts.nbu.admin.icache.audit.dto.AuditRecordReturnData;
import vrts.nbu.admin.icache.audit.dto.CertificateAlertDetails;
import vrts.nbu.admin.icache.audit.dto.CertificateAlertsInfo;
import vrts.nbu.admin.icache.intf.IAuditAgent;
import vrts.shared.NbjConfig;
import vrts.shared.server.HostConnectionsMgr;
import vrts.shared.server.http.RestClientWrapperAgent;
import vrts.shared.server.http.RestException;
import vrts.shared.utilities.Debug;

public class AuditAgent extends RestClientWrapperAgent implements
		IAuditAgent, AuditRestConstants, LocalizedConstants {

	/**
	 * These are positions in a login record's attribute array, which the parser reads by fixed
	 * index, so their order must match the service's layout. NVTS_REQUIRED_FIELDS (5) is the
	 * minimum array length that makes indices 0 through 4 readable.
	 */
	private final static int ACCESSED_FROM = 0;
	private final static int LOGGED_IN_FROM_HOST = 1;
	private final static int LOGGED_IN_TO_HOST = 2;
	private final static int HOST_TYPE = 3;
	private final static int LOGIN_STATUS = 4;
	private final static int NVTS_REQUIRED_FIELDS = 5;

	public AuditAgent(Subject subject, String localServerName) {
		super(subject, localServerName);
		return;
	} // AuditAgent

	/**
	 * Fetch the access history logs
	 *
	 * @return AccessHistoryInfo
	 * @exception PortalException
	 */
	@Override
	public AccessHistoryInfo fetchAccessHistory() throws PortalException {

		try {
			// LinkedMultiValueMap keeps insertion order, so the query string lists domain, locale,
			// datalimit and lastlogin in the order they are added.
			MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();

			//This gets only the domain of the user credentials used during login
			params.add("domain", HostConnectionsMgr.getInstance()
					.getLoggedInHostConnection().getdomainName());
			params.add("locale", getLocale());
			// The configured data limit caps how many records are requested. Both parsers copy the
			// response's isDataTruncated flag into the result so callers can tell when the list is
			// incomplete.
			params.add("datalimit", String.valueOf(NbjConfig.getInstance()
					.getAuditDataLimit()));
			// this parameter fetches only the last login record if set to true
			// by default it is false which will fetch all user login records
			params.add("lastlogin", Boolean.FALSE.toString());
			// build() leaves values unencoded. The encode() call before toUri() below
			// percent-encodes the domain and locale, so characters such as spaces still form a
			// valid URI.
			UriComponents url = UriComponentsBuilder
					.newInstance()
					.scheme("https")
					.host(serverName_)
					.port(NbjConfig.getInstance().getWebServicePort())
					.path("/cyvira/security/logindetails")
					.queryParams(params).build();

			ResponseEntity<AuditRecordReturnData> responseObject = getAuditLogsFromWebService(url
					.encode().toUri());
			// A null response, or any status other than 200, skips the parse and falls through to
			// the generic code 57 failure after the try block.
			if (responseObject != null
					&& responseObject.getStatusCode() == HttpStatus.OK) {
				return parseLoginAuditLogs(responseObject);
			}
		} catch (RestException exception) {
			// Service-side errors keep the server's own error code and message, so the UI can show
			// that text.
			Debug.println("fetchAccessHistory() Exception occured while fetchAccessHistory: "
					+ exception);
			throw new PortalException(exception.getErrorCode(),
					exception.getErrorMessage());
		} catch (RestClientException rce) {
			Debug.println("fetchAccessHistory() Exception occured while fetchAccessHistory"
					+ rce);
			// Other client failures, such as an I/O error reaching the host, are reported as code
			// 57 with the shared web-service login error text.
			throw new PortalException(57,
					vrts.shared.server.LocalizedConstants.ERR_WebservicesLogin_Error);
		}
		// Reached only when the call returned normally but the response was null or not OK.
		throw new PortalException(57,
				DG_Fetch_Access_History_Logs_Failed);

	} // fetchAccessHistory

	/**
	 * Fetch the certificate warnings and events
	 *
	 * @return CertificateAlertsInfo
	 * @exception PortalException
	 */
	@Override
	public CertificateAlertsInfo fetchCertificateAlerts() throws PortalException {

		try {
			MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();
			// This uses the same endpoint as the token fetch. Only the category value differs, and
			// both results go through the same parser.
			params.add("category", CATEGORY_CERT);
			params.add("locale", getLocale());
			params.add("datalimit", String.valueOf(NbjConfig.getInstance()
					.getAuditDataLimit()));

			UriComponents url = UriComponentsBuilder
					.newInstance()
					.scheme("https")
					.host(serverName_)
					.port(NbjConfig.getInstance().getWebServicePort())
					.path("/cyvira/security/auditlogs")
					.queryParams(params).build();

			ResponseEntity<AuditRecordReturnData> certResponseObject = getAuditLogsFromWebService(url
					.encode().toUri());
			// A non-OK status falls through to the certificate-specific failure message after the
			// try block.
			if (certResponseObject.getStatusCode() == HttpStatus.OK) {
				return parseCertTokenAlertsAuditLogs(certResponseObject);
			}
		} catch (RestException exception) {
			Debug.println("Exception occured while fetchCertificateAlerts(): "
					+ exception.getErrorCode() + " error message: "
					+ exception.getErrorMessage());
			throw new PortalException(exception.getErrorCode(),
					exception.getErrorMessage());
		} catch (RestClientException rce) {
			Debug.println("Exception occured while fetchCertificateAlerts(): "
					+ rce);
			throw new PortalException(57,
					vrts.shared.server.LocalizedConstants.ERR_WebservicesLogin_Error);
		}
		throw new PortalException(57,
				DG_Failed_To_Fetch_Cert_Events);

	} // fetchCertificateAlerts

	/**
	 * Fetch the token warnings and events
	 *
	 * @return CertificateAlertsInfo
	 * @exception PortalException
	 */
	@Override
	public CertificateAlertsInfo fetchTokenAlerts() throws PortalException {

		try {
			MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();
			// This asks for the token category on the shared audit log endpoint.
			params.add("category", CATEGORY_TOKEN);
			params.add("locale", getLocale());
			params.add("datalimit", String.valueOf(NbjConfig.getInstance()
					.getAuditDataLimit()));

			UriComponents url = UriComponentsBuilder
					.newInstance()
					.scheme("https")
					.host(serverName_)
					.port(NbjConfig.getInstance().getWebServicePort())
					.path("/cyvira/security/auditlogs")
					.queryParams(params).build();

			ResponseEntity<AuditRecordReturnData> tokenResponseObject = getAuditLogsFromWebService(url
					.encode().toUri());
			if (tokenResponseObject.getStatusCode() == HttpStatus.OK) {
				return parseCertTokenAlertsAuditLogs(tokenResponseObject);
			}
		} catch (RestException exception) {
			Debug.println("Exception occured while fetchTokenAlerts: "
					+ exception.getErrorCode() + " error message: "
					+ exception.getErrorMessage());
			throw new PortalException(exception.getErrorCode(),
					exception.getErrorMessage());
		} catch (RestClientException rce) {
			Debug.println("Exception occured while fetchTokenAlerts(): " + rce);
			throw new PortalException(57,
					vrts.shared.server.LocalizedConstants.ERR_WebservicesLogin_Error);
		}
		throw new PortalException(57,
				DG_Failed_To_Fetch_Token_Events);

	} // fetchTokenAlerts

	/**
	 * Making webservice call to fetch all the audit logs
	 *
	 * @param uriPath
	 * @return ResponseEntity<AuditRecordReturnData>
	 * @throws PortalException
	 */
	private ResponseEntity<AuditRecordReturnData> getAuditLogsFromWebService(
			final URI uriPath) throws PortalException {
		// The entity carries only the inherited headers and no body, as a GET needs.
		HttpEntity<AuditRecordReturnData> entity = new HttpEntity<AuditRecordReturnData>(
				getHttpHeaders());

		// exchange sends the request and converts the response body into AuditRecordReturnData,
		// which both parsers read through getBody().
		return getRestTemplate().exchange(uriPath, HttpMethod.GET, entity,
				AuditRecordReturnData.class);
	}

	/**
	 * Returns the AuditRecord.After processing the response obtained from the
	 * webservice
	 *
	 * @param auditLogs
	 *            response obtained from the webservice
	 * @return AccessHistoryInfo
	 */
	private AccessHistoryInfo parseLoginAuditLogs(
			ResponseEntity<AuditRecordReturnData> auditLogs) {

		List<AccessHistoryDetails> accessHistoryList = new ArrayList<AccessHistoryDetails>();
		AccessHistoryInfo accessHistoryInfo = new AccessHistoryInfo();

		Iterator<AuditRecordDetails> iterator = auditLogs.getBody()
				.getAuditRecordList().iterator();

		// One AccessHistoryDetails is built per audit record, keeping the service's order.
		while (iterator.hasNext()) {
			// These defaults, empty strings and status id -1, are used when a record has fewer
			// than five attributes, so a short record is still listed rather than skipped.
			String accessedFrom = "";
			String loggedInFromHost = "";
			String loggedInToHost = "";
			String hostType = "";
			String loginStatus = "";
			int loginStatusId = -1;

			AuditRecordDetails auditRecord = iterator.next();

			// The length check guards the fixed-index reads below. For example, a record with 4
			// attributes would otherwise throw ArrayIndexOutOfBoundsException at index 4.
			if (auditRecord.getAuditRecordAttributeList().length >= NVTS_REQUIRED_FIELDS) {
				accessedFrom = auditRecord.getAuditRecordAttributeList()[ACCESSED_FROM]
						.getNewValueDisplayString();
				loggedInFromHost = auditRecord
						.getAuditRecordAttributeList()[LOGGED_IN_FROM_HOST]
						.getNewValueDisplayString();
				loggedInToHost = auditRecord
						.getAuditRecordAttributeList()[LOGGED_IN_TO_HOST]
						.getNewValueDisplayString();
				hostType = auditRecord
						.getAuditRecordAttributeList()[HOST_TYPE]
						.getNewValueDisplayString();
				loginStatus = auditRecord
						.getAuditRecordAttributeList()[LOGIN_STATUS]
						.getNewValueDisplayString();

				// The status slot supplies both the display text and the numeric id. If the raw
				// value is not an integer, parseInt throws NumberFormatException. That is a
				// runtime exception, which none of the catch clauses in the fetch methods handle.
				loginStatusId = Integer.parseInt(auditRecord
						.getAuditRecordAttributeList()[LOGIN_STATUS]
						.getNewValue());

			}
			// The user is shown as name@domain. The audit time is divided by 1000 before it
			// reaches Date, which takes milliseconds, so the service value is read as
			// microseconds. For example, 1,700,000,000,000,000 becomes 1,700,000,000,000 ms.
			AccessHistoryDetails accessHistoryRecord = new AccessHistoryDetails(
					auditRecord.getMessageIdDisplayString(),
					auditRecord.getReason(),
					auditRecord.getAuditUserIdentity().getUserName() + '@'
							+ auditRecord.getAuditUserIdentity()
									.getDomainName(), loggedInFromHost,
					loggedInToHost, hostType, loginStatus, loginStatusId,
					new Date(auditRecord.getAuditTime() / 1000), accessedFrom);
			accessHistoryList.add(accessHistoryRecord);

		}
		accessHistoryInfo.setAccessHistoryDetails(accessHistoryList);
		// The truncation flag is taken from the same response body that supplied the records.
		accessHistoryInfo.setDataTruncated(auditLogs.getBody()
				.isDataTruncated());
		return accessHistoryInfo;

	}

	/**
	 * Returns the Certificate and Token Alerts list.After processing the
	 * response obtained from the webservice
	 *
	 * @param auditLogs
	 *            response obtained from the webservice
	 * @return CertificateAlertsInfo
	 */
	private CertificateAlertsInfo parseCertTokenAlertsAuditLogs(
			ResponseEntity<AuditRecordReturnData> auditLogs) {
		List<CertificateAlertDetails> certAlertsList = new ArrayList<CertificateAlertDetails>();
		CertificateAlertsInfo certAlertsInfo = new CertificateAlertsInfo();
		// Unlike the login parser, this one makes no attribute count check, because it does not
		// read attributes by position.
		Iterator<AuditRecordDetails> iterator = auditLogs.getBody()
				.getAuditRecordList().iterator();

		while (iterator.hasNext()) {
			AuditRecordDetails auditRecord = iterator.next();

			// User name and domain are passed separately here, not joined with '@'. The whole
			// attribute array is passed as a fixed-size list view from Arrays.asList.
			CertificateAlertDetails certificateAlert = new CertificateAlertDetails(
					auditRecord.getMessageIdDisplayString(), auditRecord
							.getAuditUserIdentity().getUserName(), auditRecord
							.getAuditUserIdentity().getDomainName(),
					auditRecord.getCategoryIdDisplayString(),
					auditRecord.getOperationIdDisplayString(),
					auditRecord.getReason(), new Date(
							auditRecord.getAuditTime() / 1000),
					Arrays.asList(auditRecord.getAuditRecordAttributeList()));

			certAlertsList.add(certificateAlert);
		}

		certAlertsInfo.setCertificateAlertsList(certAlertsList);
		certAlertsInfo.setDataTruncated(auditLogs.getBody()
				.isDataTruncated());

		return certAlertsInfo;
	}

}// end class
