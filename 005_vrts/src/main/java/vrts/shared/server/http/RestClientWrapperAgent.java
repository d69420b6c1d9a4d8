package vrts.shared.server.http;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;

import javax.security.auth.Subject;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.DefaultResponseErrorHandler;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponentsBuilder;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.PortalException;
import vrts.shared.NbjConfig;
import vrts.shared.server.HostConnection;
import vrts.shared.server.HostConnectionsMgr;

/**
 * Base of the agents that use the master server's web services (REST over https through
 * Spring's RestTemplate). Requests go to https://&lt;server&gt;:&lt;web service port&gt;/cyvira/&lt;path&gt;
 * with the headers "Accept: application/vnd.cyvira+json;version=3.0", "X-Client-ID: Java GUI"
 * and, when the login has one, "Authorization: &lt;token&gt;" (the single sign-on token, else the
 * web token the server sent at login). An error answer becomes a {@link RestException} whose
 * code and message are the "errorCode" and "errorMessage" members of a JSON answer, or the HTTP
 * status and reason.
 */
public class RestClientWrapperAgent extends Agent {

    /** Media type of the web service answers. */
    public static final String DEFAULT_ACCEPT = "application/vnd.cyvira+json;version=3.0";

    /** Client id sent with every request. */
    public static final String CLIENT_ID = "Java GUI";

    /** First part of every path of the web services. */
    public static final String BASE_PATH = "/cyvira";

    /** Status of a PortalException raised for a failed web service call. */
    public static final int WEB_SERVICE_ERROR = 57;

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    protected RestClientWrapperAgent(Subject subject, String serverName) {
        super(subject, serverName);
    }

    /** An agent of the console's own login. */
    protected RestClientWrapperAgent(String serverName) {
        this(loggedInSubject(), serverName);
    }

    private static Subject loggedInSubject() {
        HostConnection hc = HostConnectionsMgr.getInstance().getLoggedInHostConnection();
        return hc == null ? null : hc.getSubject();
    }

    // ------------------------------------------------------------------------------------------
    // Templates and headers

    /** A template for the agent's server. */
    protected RestTemplate getRestTemplate() {
        return getRestTemplate(true, serverName_);
    }

    /**
     * A template for the agent's server.
     *
     * @param secure kept for callers; every template uses https with the JVM's trust store
     */
    protected RestTemplate getRestTemplate(boolean secure) {
        return getRestTemplate(secure, serverName_);
    }

    /**
     * A template whose error answers become {@link RestException}s.
     *
     * @param secure kept for callers; every template uses https with the JVM's trust store
     * @param serverName the server the template is used for
     */
    protected RestTemplate getRestTemplate(boolean secure, String serverName) {
        // Apache HttpClient with the JVM's trust store settings: it sends PATCH, which the JDK's connection refuses.
        RestTemplate template = new RestTemplate(new org.springframework.http.client.HttpComponentsClientHttpRequestFactory(
                org.apache.http.impl.client.HttpClients.createSystem()));
        template.setErrorHandler(new DefaultResponseErrorHandler() {
            public void handleError(ClientHttpResponse response) throws IOException {
                throw toRestException(response);
            }
        });
        return template;
    }

    private static RestException toRestException(ClientHttpResponse response) throws IOException {
        int code = response.getRawStatusCode();
        String message = response.getStatusText();
        byte[] body = response.getBody().readAllBytes();
        if (body.length > 0) {
            try {
                JsonNode node = MAPPER.readTree(body);
                if (node != null && node.hasNonNull("errorCode")) {
                    code = node.get("errorCode").asInt(code);
                }
                if (node != null && node.hasNonNull("errorMessage")) {
                    message = node.get("errorMessage").asText();
                }
            } catch (IOException notJson) {
                message = new String(body, java.nio.charset.StandardCharsets.UTF_8);
            }
        }
        return new RestException(code, message);
    }

    /** Headers of a request: JSON content, the service's media type, client id and token. */
    protected HttpHeaders getHttpHeaders() throws PortalException {
        HttpHeaders headers = getHttpHeadersWithNoJWT();
        String token = getAuthorizationToken();
        if (token != null) {
            headers.set(HttpHeaders.AUTHORIZATION, token);
        }
        return headers;
    }

    /** Headers of a GET request that accepts the given media type. */
    protected HttpHeaders getGETHttpHeaders(String accept) throws PortalException {
        HttpHeaders headers = getHttpHeaders();
        headers.set(HttpHeaders.ACCEPT, accept);
        return headers;
    }

    /** Headers of a request without the Authorization header. */
    protected HttpHeaders getHttpHeadersWithNoJWT() {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        headers.set(HttpHeaders.ACCEPT, DEFAULT_ACCEPT);
        headers.set("X-Client-ID", CLIENT_ID);
        return headers;
    }

    private String getAuthorizationToken() {
        HostConnection hc = HostConnectionsMgr.getInstance().getHostConnection(serverName_);
        if (hc == null) {
            hc = HostConnectionsMgr.getInstance().getLoggedInHostConnection();
        }
        if (hc == null) {
            return null;
        }
        AuthorizationContextAttributes attrs = hc.getAuthorizationContextAttributes();
        if (attrs != null && attrs.getJwtToken() != null && attrs.getJwtToken().getToken() != null) {
            return attrs.getJwtToken().getToken();
        }
        return hc.getServerRequest().getLoginInfo("WEB_TOKEN");
    }

    /** The address of a path of the web services (a full URL is used as it is). */
    protected URI getUri(String path, MultiValueMap<String, String> queryParams) {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return UriComponentsBuilder.fromUriString(path).queryParams(queryParams).build().encode().toUri();
        }
        String full = path.startsWith(BASE_PATH + "/") ? path : BASE_PATH + path;
        return UriComponentsBuilder.newInstance().scheme("https").host(serverName_)
                .port(NbjConfig.getInstance().getWebServicePort()).path(full).queryParams(queryParams).build()
                .encode().toUri();
    }

    // ------------------------------------------------------------------------------------------
    // Requests

    /** GETs a path; returns the answer's body. */
    protected Object getObject(String path, Class<?> responseType) throws PortalException {
        return getObject(path, responseType, null);
    }

    /** GETs a path with query parameters; returns the answer's body. */
    protected Object getObject(String path, Class<?> responseType, MultiValueMap<String, String> queryParams)
            throws PortalException {
        ResponseEntity<?> response = exchange(path, HttpMethod.GET, null, responseType, queryParams, null);
        return response == null ? null : response.getBody();
    }

    /** GETs a path whose answer is a JSON array. */
    protected Object[] getObjectArray(String path, Class<? extends Object[]> responseType) throws PortalException {
        return (Object[]) getObject(path, responseType, null);
    }

    /**
     * POSTs a body; returns the answer's body, or the whole answer (a ResponseEntity, e.g. for
     * "201 Created" with a Location header) when it has no body.
     *
     * @param contentType media type of the body; null for JSON
     */
    protected Object postObject(String path, Class<?> responseType, Object body, String contentType)
            throws PortalException {
        return bodyOrResponse(exchange(path, HttpMethod.POST, body, responseType, null, contentType));
    }

    /** PUTs a body; returns as {@link #postObject}. */
    protected Object putObject(String path, Class<?> responseType, Object body, String contentType)
            throws PortalException {
        return bodyOrResponse(exchange(path, HttpMethod.PUT, body, responseType, null, contentType));
    }

    /** DELETEs a path (with an optional body); returns as {@link #postObject}. */
    protected Object deleteObject(String path, Class<?> responseType, Object body) throws PortalException {
        return bodyOrResponse(exchange(path, HttpMethod.DELETE, body, responseType, null, null));
    }

    private static Object bodyOrResponse(ResponseEntity<?> response) {
        if (response == null) {
            return null;
        }
        return response.getBody() != null ? response.getBody() : response;
    }

    private ResponseEntity<?> exchange(String path, HttpMethod method, Object body, Class<?> responseType,
            MultiValueMap<String, String> queryParams, String contentType) throws PortalException {
        HttpHeaders headers = getHttpHeaders();
        if (contentType != null) {
            headers.setContentType(MediaType.parseMediaType(contentType));
        }
        HttpEntity<Object> entity = new HttpEntity<Object>(body, headers);
        try {
            return getRestTemplate().exchange(getUri(path, queryParams), method, entity, responseType);
        } catch (RestException e) {
            debugPrint(method + " " + path + " failed: " + e.getErrorCode() + " " + e.getErrorMessage());
            throw new PortalException(e.getErrorCode(), e.getErrorMessage());
        } catch (RestClientException e) {
            debugPrint(method + " " + path + " failed: " + e);
            throw new PortalException(WEB_SERVICE_ERROR, LocalizedConstants.ERR_WebservicesLogin_Error);
        }
    }

    /** Reads a JSON array into a list of the given element type. */
    protected <T> ArrayList<T> deserializeToArrayList(String json, Class<T> elementType) throws PortalException {
        if (json == null || json.trim().isEmpty()) {
            return new ArrayList<T>();
        }
        try {
            return MAPPER.readValue(json,
                    MAPPER.getTypeFactory().constructCollectionType(ArrayList.class, elementType));
        } catch (IOException e) {
            throw new PortalException(WEB_SERVICE_ERROR, LocalizedConstants.WS_ErrCode_8612);
        }
    }
}
