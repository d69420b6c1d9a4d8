/*
 * Fetches the host database from the web service over HTTPS with a Spring RestTemplate and keeps
 * only hosts that report an NBU version. getAllHosts builds the URL from the server name and the
 * configured web-service port, sends a GET with the inherited headers, and filters the body.
 * getHost reuses getAllHosts and matches by name. REST errors keep their own code and message,
 * while other client errors and non-OK responses become PortalException code 57.
 */
package vrts.nbu.admin.icache.client;

import java.util.ArrayList;
import java.util.List;

import javax.security.auth.Subject;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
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

public class HostWebServiceAgent extends RestClientWrapperAgent implements IHostWebServiceAgent, RestServiceConstants {

    private static final String GET_ALL_HOSTS = "/hosts";
    private String debugHeader = "HostWebServiceAgent -> ";
    /**
     * Kept so that each request URL can use this server as its host.
     */
    private String serverName;

    protected HostWebServiceAgent(Subject subject, String server) {
        super(subject, server);
        serverName = server;
    }

    protected HostWebServiceAgent(String server) {
        super(null, server);
        serverName = server;
    }

    @Override
    public List<HostDBInfo> getAllHosts() throws PortalException {
        RestTemplate restTemplate = getRestTemplate();
        HttpEntity<?> entity = new HttpEntity<Object>(getHttpHeaders());

        try {
            UriComponents uriComponents = UriComponentsBuilder.newInstance()
                    .scheme("https").host(serverName)
                    .port(NbjConfig.getInstance().getWebServicePort())
                    .path("/cyvira/config" + GET_ALL_HOSTS)
                    .build();

            ResponseEntity<HostDBList> response = restTemplate.exchange(uriComponents.encode().toUri(),
                    HttpMethod.GET, entity, HostDBList.class);

            // A null response or any status other than 200 skips the filtering and falls through
            // to the final throw below.
            if (response != null && response.getStatusCode() == HttpStatus.OK) {

                Debug.println(debugHeader + "Successfully retrieved getAllHosts");
                List<HostDBInfo> hostdbList = response.getBody().getHostList();
                List<HostDBInfo> validHostdbList = new ArrayList<>();
                // Hosts with a missing or empty NBU version string are dropped; the rest keep their
                // response order.
                for (HostDBInfo host : hostdbList) {
                    if (host.getNbuVersion() != null && !(host.getNbuVersion().isEmpty())) {
                        validHostdbList.add(host);
                    }
                }
                return validHostdbList;
            }

        } catch (RestException exp) {
            Debug.println(debugHeader + "Exception occured while getAllHosts" + exp.getMessage());
            // The server-side error code and message are carried into the PortalException
            // unchanged.
            throw new PortalException(exp.getErrorCode(), exp.getErrorMessage());
        } catch (RestClientException exp) {
            Debug.println(debugHeader + "Exception occured while getAllHosts" + exp);

            throw new PortalException(57,
                    LocalizedConstants.ERR_WebservicesLogin_Error);
        }

        // Reached only when the response was null or its status was not 200 OK.
        throw new PortalException(57,
                LocalizedConstants.ERR_WebservicesLogin_Error);

    }

    @Override
    public HostDBInfo getHost(String hostName) throws PortalException {
        List<HostDBInfo> hosts = getAllHosts();
        if (hosts != null && !hosts.isEmpty()) {
            for (HostDBInfo host : hosts) {
                // Both names are trimmed and compared case-insensitively, so " hostA " finds
                // "HOSTA"; the first match in response order wins.
                if (hostName.trim().equalsIgnoreCase(host.getHostName().trim())) {
                    return host;
                }
            }
        }
        // An absent name, including a host dropped for lacking a version, ends in the same code 57
        // error as a failed fetch.
        throw new PortalException(57,
                LocalizedConstants.ERR_WebservicesLogin_Error);
    }

}
