/*
 * Serves user-management requests for one server over two channels: listing and unlocking locked
 * users send bpnbaz commands over the client-server link, while last-login details come from a
 * REST GET against the web service. After each command, setServerReturnVals copies the reply
 * packet's status code and messages into the agent's state, and the calling method then branches
 * on getStatusCode() and parses messages_. The REST path maps HTTP and client errors to
 * PortalException and folds the returned audit records into one LastLoginDetails.
 */
package vrts.nbu.admin.icache.user;

import java.util.ArrayList;
import java.util.Arrays;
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
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.accessmgmt.builder.BpnbazCommandBuilder;
import vrts.nbu.admin.icache.accessmgmt.parser.BpnbazCommandParser;
import vrts.nbu.admin.icache.audit.dto.AuditRecordDetails;
import vrts.nbu.admin.icache.audit.dto.AuditRecordReturnData;
import vrts.nbu.admin.icache.intf.IUserMgmtAgent;
import vrts.nbu.admin.icache.user.constants.LocalizedConstants;
import vrts.nbu.admin.icache.user.dto.LastLoginDetails;
import vrts.nbu.admin.icache.user.dto.UserInfo;
import vrts.shared.NbjConfig;
import vrts.shared.server.HostConnectionsMgr;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerInterface;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.server.http.RestClientWrapperAgent;
import vrts.shared.server.http.RestException;
import vrts.shared.utilities.Debug;

/**
 * LOGIN_STATUS and LOGGED_IN_FROM_HOST are indexes into an audit record's attribute array; SUCCESS
 * and FAILED are the status values compared at that index.
 */
public class UserAgent extends RestClientWrapperAgent implements IUserMgmtAgent, LocalizedConstants,
	AuditRestConstants {

    /**
     * SUCCESS
     */
    private static final int SUCCESS = 1;

    /**
     * Failed
     */
    private static final int FAILED = 0;

    /**
     * LOGIN_STATUS
     */
    private static final int LOGIN_STATUS = 4;

    /**
     * LOGGED_IN_FROM_HOST
     */
    private static final int LOGGED_IN_FROM_HOST = 1;

    /**
     * Constructor
     * 
     * @param subject
     * @param serverName
     */
    protected UserAgent(Subject subject, String serverName) {
	super(subject, serverName);
    }

    @Override
    public ArrayList<UserInfo> fetchAllLockedUsers() throws PortalException {

	// The reply packet, or null if the task returned none, is turned into status and messages by
	// the next call; the status checks below read that state, so this order must hold.
	ServerRequestPacket srp = sendToServer(BpnbazCommandBuilder.buildFetchLockedUsersCommand());

	setServerReturnVals(srp);
	if (getStatusCode() == 0) {
	    return BpnbazCommandParser.parseLockedUsersData(messages_);
	} else if (getStatusCode() == 86) { // no locked users
	    return null;
	}
	Debug.println(
		"vrts.nbu.admin.icache.intf.IUserMgmtAgent#fetchAllLockedUsers error in fetching user : "
			+ Arrays.toString(getMessages()));
	throw new PortalException(getStatusCode(), getMessages());
    }

    @Override
    public void unlockUser(UserInfo userInfo) throws PortalException {

	ServerRequestPacket srp = sendToServer(BpnbazCommandBuilder.buildUnlockUserCommand(userInfo));

	setServerReturnVals(srp);
	if (getStatusCode() == 0) {
	    // On success the UserInfo passed in is updated in place; nothing is returned.
	    userInfo.setUserLocked(false);
	    userInfo.setLockedTime(null);
	    userInfo.setRemark(null);
	} else if (getStatusCode() == 87) { // unlock failed
	    userInfo.setRemark(FAILED_TO_UNLOCK);
	} else {
	    Debug.println("vrts.nbu.admin.icache.intf.IUserMgmtAgent#unlockUser error in unlocking user : "
		    + Arrays.toString(getMessages()));
	    throw new PortalException(getStatusCode(), getMessages());
	}
    }

    @Override
    public LastLoginDetails fetchLastLoginDetails() throws PortalException {

	try {
	    ResponseEntity<AuditRecordReturnData> responseObject = fetchLastLoginDetailsFromWebService();
	    // A non-OK status that arrives without an exception falls through to the generic error 57
	    // below.
	    if (responseObject.getStatusCode() == HttpStatus.OK) {
		return parseAuditLogs(responseObject);
	    }
	} catch (RestException e) {
	    Debug.println("fetchLastLoginDetails() Exception occured while fetchLastLoginDetails: " + e);
	    throw new PortalException(e.getErrorCode(), e.getErrorMessage());
	} catch (RestClientException e) {
	    Debug.println("fetchLastLoginDetails() Exception occured while fetchLastLoginDetails: " + e);
	    // Every client-side REST failure maps to code 57 with the web-services login message, so
	    // the caller does not see the underlying exception text.
	    throw new PortalException(57,
		    vrts.shared.server.LocalizedConstants.ERR_WebservicesLogin_Error);

	}
	Debug.println("fetchLastLoginDetails() Exception occured while fetchLastLoginDetails");
	throw new PortalException(57, Err_Failed_To_Fetch_Last_login_Details);

    }

    /**
     * 1. build url for REST call 2. Set Http headers 3. GET REST call to
     * fetch last login details 4. return Entity or exception if occurred
     * 
     * @return responseObject
     * @throws PortalException
     */
    private ResponseEntity<AuditRecordReturnData> fetchLastLoginDetailsFromWebService() throws PortalException {

	MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();
	// Register parameters - domain, locale, datalimit and lastlogin
	// fetch audit log records
	params.add("domain", HostConnectionsMgr.getInstance().getLoggedInHostConnection().getdomainName());
	params.add("locale", getLocale());
	params.add("datalimit", String.valueOf(NbjConfig.getInstance().getAuditDataLimit()));
	// All four query values go out on every call; domain comes from the logged-in host connection
	// and datalimit from NbjConfig's audit limit.
	params.add("lastlogin", Boolean.TRUE.toString());

	// The entity carries only headers, since a GET sends no body.
	HttpEntity<AuditRecordReturnData> entity = new HttpEntity<AuditRecordReturnData>(getHttpHeaders());

	// register URI to fetch the data
	UriComponents url = UriComponentsBuilder.newInstance().scheme("https").host(serverName_)
		.port(NbjConfig.getInstance().getWebServicePort()).path("/cyvira/security/logindetails")
		.queryParams(params).build();

	// GET
	ResponseEntity<AuditRecordReturnData> responseObject = getRestTemplate().exchange(url.encode().toUri(),
		HttpMethod.GET, entity, AuditRecordReturnData.class);

	return responseObject;
    }

    /**
     * parse audit logs to get last login details
     * 
     * @param auditLogs
     * @return lastLoginDetails
     */
    private LastLoginDetails parseAuditLogs(ResponseEntity<AuditRecordReturnData> auditLogs) {

	LastLoginDetails lastLoginDetails = new LastLoginDetails();
	// Records are read in list order and each match overwrites the previous one, so the success
	// and failure fields end up holding the last successful and last failed record in the list.
	List<AuditRecordDetails> auditRecordList = auditLogs.getBody().getAuditRecordList();
	Iterator<AuditRecordDetails> iterator = auditRecordList.iterator();

	while (iterator.hasNext()) {
	    AuditRecordDetails auditRecord = (AuditRecordDetails) iterator.next();
	    // Set inside the loop, so an empty record list leaves the password expiry unset in the
	    // returned details.
	    lastLoginDetails.setpasswordExpireSeconds(ServerInterface.getPasswordExpireSeconds());

	    // Only statuses 1 and 0 are handled and any other value is skipped; a non-numeric status
	    // makes parseInt throw NumberFormatException, which neither catch in fetchLastLoginDetails
	    // handles.
	    if (Integer.parseInt(auditRecord.getAuditRecordAttributeList()[LOGIN_STATUS].getNewValue()) == SUCCESS) {

		lastLoginDetails
			.setSuccessLoginFromHost(auditRecord.getAuditRecordAttributeList()[LOGGED_IN_FROM_HOST]
				.getNewValue());
		lastLoginDetails.setLastSuccessfulLoginAttemptTime(auditRecord.getAuditTime());

	    } else if (Integer.parseInt(auditRecord.getAuditRecordAttributeList()[LOGIN_STATUS].getNewValue()) == FAILED) {

		lastLoginDetails
			.setFailedLoginFromHost(auditRecord.getAuditRecordAttributeList()[LOGGED_IN_FROM_HOST]
				.getNewValue());
		lastLoginDetails.setLastFailedLoginAttemptTime(auditRecord.getAuditTime());
	    }
	}

	return lastLoginDetails;
    }

    /**
     * this method is used to set status code and messages
     * of ServerRequestPacket to return values of any method
     * 
     */
    public void setServerReturnVals(ServerRequestPacket srp){

	// With no packet, a ServerException keeps its own code and message; any other failure becomes
	// status -1 with the exception text put in front of any existing messages.
	if (srp == null) { // server task failed to return a
	    // ServerRequestPacket
	    if (exception_ != null && exception_ instanceof ServerException) {

		ServerException se = (ServerException) exception_;
		setStatusCode(se.getErrorCode());
		setMessages(new String[] { se.getErrorMsg() });

	    } else {
		// unknown failure
		setStatusCode(-1);
		addExceptionToMessagesArray(); // w/ the exception if
		// one is available, else
		// an empty message array is set
	    }
	} else {
	    setStatusCode(srp.statusCode);
	    // On status 0 the messages are the server's data lines, which callers parse; on any other
	    // status they hold only the single error message.
	    if(getStatusCode() == 0){
		setMessages(srp.dataFromServer);
	    }else{
		setMessages(new String[] { srp.errorMessage });
	    }
	}
    }

    /**
     * This method is used to store the exception message set earlier during
     * a client-server task failure. If a message array exists already, it is
     * replaced with a new array having the exception message followed by the
     * contents of the earlier array.
     * 
     */
    private void addExceptionToMessagesArray() {
	if (messages_ == null) {

	    if (exception_ != null) {
		messages_ = new String[] { exception_.toString() };
	    } else {
		// With neither prior messages nor an exception, messages_ becomes an empty array rather
		// than staying null.
		messages_ = new String[0];
	    }

	} else {
	    // Example: messages_ {"a","b"} with an exception E becomes {E.toString(),"a","b"}; the new
	    // array is always one longer than the old one.
	    String[] tmp = new String[messages_.length + 1];

	    int destPos = 0;
	    if (exception_ != null) {
		tmp[0] = exception_.toString();
		destPos = 1;
	    }
	    System.arraycopy(messages_, 0, tmp, destPos, messages_.length);
	    messages_ = tmp;
	}
    }
}
