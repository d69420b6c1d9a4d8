package vrts.shared.server.http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponentsBuilder;

import vrts.nbe.LoginFrame;
import vrts.nbu.admin.icache.PortalException;
import vrts.shared.NbjConfig;
import vrts.shared.utilities.SharedUtil;

/**
 * The web service calls of the sign-in through the browser, made before there is a login:
 * <ul>
 * <li>{@link #establistTrustAndGetSNIHint}: a TLS handshake with the host's web service port
 * (the JVM's trust store decides); the host becomes the master server host of the sign-in.</li>
 * <li>{@link #getSecurityProperties}: GET /cyvira/security/properties.</li>
 * <li>{@link #fetchAuthorizationContextAttributes}: GET /cyvira/security/authorization-context
 * with the token; 401 and 403 become status {@value #ACCESS_DENIED}.</li>
 * <li>{@link #getServerTime}: GET /cyvira/security/ping (milliseconds since 1970).</li>
 * </ul>
 */
public class GatewayTokenService {

    /** Status of a PortalException for a token the server does not accept. */
    public static final int ACCESS_DENIED = 117;

    /** Status of a PortalException for a failed call. */
    public static final int CALL_FAILED = 57;

    private static final GatewayTokenService instance = new GatewayTokenService();

    private String masterServerHost;

    private GatewayTokenService() {
    }

    public static GatewayTokenService getInstance() {
        return instance;
    }

    /** The host trust was established with, or null. */
    public synchronized String getMasterServerHost() {
        return masterServerHost;
    }

    /**
     * Checks that a secure connection to the host's web services can be made.
     *
     * @param host the master server
     * @param frame the login window (owner of any message)
     */
    public void establistTrustAndGetSNIHint(String host, LoginFrame frame) throws PortalException {
        int port = NbjConfig.getInstance().getWebServicePort();
        try (SSLSocket socket = (SSLSocket) SSLSocketFactory.getDefault().createSocket(host, port)) {
            socket.startHandshake();
        } catch (IOException e) {
            throw new PortalException(CALL_FAILED,
                    SharedUtil.format(LocalizedConstants.ERR_Trust_Not_Established, new String[] { host, e.getMessage() }));
        }
        synchronized (this) {
            masterServerHost = host;
        }
    }

    /** The sign-in options the host offers. */
    public SecurityProperties getSecurityProperties(String host) throws PortalException {
        ResponseEntity<SecurityProperties> response = get(host, "/security/properties", null, SecurityProperties.class);
        return response.getBody() == null ? new SecurityProperties() : response.getBody();
    }

    /**
     * Who the token belongs to and until when it is valid.
     *
     * @throws PortalException with status {@value #ACCESS_DENIED} when the token is not accepted
     */
    public AuthorizationContextAttributes fetchAuthorizationContextAttributes(String host, TokenInfo token)
            throws PortalException {
        ResponseEntity<AuthorizationContextAttributes> response = get(host, "/security/authorization-context",
                token, AuthorizationContextAttributes.class);
        AuthorizationContextAttributes attrs = response.getBody();
        if (attrs == null) {
            throw new PortalException(CALL_FAILED, LocalizedConstants.WS_ErrCode_8612);
        }
        if (attrs.getJwtToken() == null) {
            attrs.setJwtToken(token);
        }
        return attrs;
    }

    /** The server's clock in milliseconds since 1970. */
    public long getServerTime(String host) throws PortalException {
        ResponseEntity<String> response = get(host, "/security/ping", null, String.class);
        try {
            return Long.parseLong(response.getBody().trim());
        } catch (RuntimeException e) {
            throw new PortalException(CALL_FAILED, LocalizedConstants.WS_ErrCode_8612);
        }
    }

    /** Forgets the token of the last sign-in: the service keeps none, so there is nothing to do. */
    public void deleteJWTToken() {
    }

    private <T> ResponseEntity<T> get(String host, String path, TokenInfo token, Class<T> type) throws PortalException {
        HttpHeaders headers = new HttpHeaders();
        headers.set(HttpHeaders.ACCEPT, RestClientWrapperAgent.DEFAULT_ACCEPT);
        headers.setContentType(MediaType.APPLICATION_JSON);
        headers.set("X-Client-ID", RestClientWrapperAgent.CLIENT_ID);
        if (token != null && token.getToken() != null) {
            headers.set(HttpHeaders.AUTHORIZATION, token.getToken());
        }
        URI uri = UriComponentsBuilder.newInstance().scheme("https").host(host)
                .port(NbjConfig.getInstance().getWebServicePort()).path(RestClientWrapperAgent.BASE_PATH + path).build()
                .encode().toUri();
        try {
            return new RestTemplate().exchange(uri, HttpMethod.GET, new HttpEntity<Object>(headers), type);
        } catch (org.springframework.web.client.HttpStatusCodeException e) {
            int status = e.getRawStatusCode();
            if (status == HttpURLConnection.HTTP_UNAUTHORIZED || status == HttpURLConnection.HTTP_FORBIDDEN) {
                throw new PortalException(ACCESS_DENIED, e.getStatusText());
            }
            throw new PortalException(CALL_FAILED, e.getStatusText());
        } catch (RestClientException e) {
            throw new PortalException(CALL_FAILED, e.getMessage());
        }
    }
}
