/*
 * Fetches the list of deployment packages from a server's REST service and turns it into
 * DeploymentPackageInfo objects. The one public method builds an https URL from the agent's server
 * name and the configured web service port. It sends a GET through the RestTemplate and headers
 * supplied by the RestClientWrapperAgent base class. It then parses the body as a JSON tree and
 * binds its "data" array to a typed list. A bad HTTP status, a missing body, a missing array, a
 * transport error or a parse error is each turned into a PortalException carrying a numeric code
 * and a message.
 */
package vrts.nbu.admin.icache.deploymentmgmt.adapter;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;

import java.io.IOException;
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
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentPackageInfo;
import vrts.nbu.admin.icache.intf.IDeploymentPackageWebServiceAgent;
import vrts.shared.NbjConfig;
import vrts.shared.server.http.LocalizedConstants;
import vrts.shared.server.http.RestClientWrapperAgent;
import vrts.shared.server.http.RestException;
import vrts.shared.utilities.Debug;

public class DeploymentPackageWebServiceAgent extends RestClientWrapperAgent
        implements IDeploymentPackageWebServiceAgent {

    private static final String GET_ALL_PACKAGES = "/packages";
    private static final String debugHeader = "DeploymentPackageWebServiceAgent -> ";
    /**
     * Top-level JSON field whose value must be an array of package objects; a response tree
     * without this field is reported as a parse error rather than as an empty list.
     */
    private static final String JSON_PACKAGE_LIST_FIELD = "data";
    /**
     * Code paired with LocalizedConstants.WS_ErrCode_8612 when the parsed JSON has no root node or
     * no package array.
     */
    private static final int JSON_PARSE_ERROR = 8612;

    /**
     * The subject and server name are kept by the base class; getServerName later supplies the
     * host of each request URL.
     */
    public DeploymentPackageWebServiceAgent(Subject subject, String serverName) {
        super(subject, serverName);
    }

    @Override
    public List<DeploymentPackageInfo> getAllDeploymentPackages() throws PortalException {
        List<DeploymentPackageInfo> vPackages = null;
        RestTemplate restTemplate = this.getRestTemplate();
        // The request carries the headers the base class builds for this versioned JSON media
        // type; the entity has no body because the call is a GET.
        HttpEntity entity = new HttpEntity(this.getGETHttpHeaders("application/vnd.cyvira+json;version=4.0"));
        try {
            UriComponents url = UriComponentsBuilder.newInstance()
                .scheme("https")
                .host(this.getServerName())
                .port(NbjConfig.getInstance().getWebServicePort())
                .path("/cyvira/deployment/packages")
                .build();

            // encode() percent-encodes the URL components before toUri(), so reserved characters
            // in the host or path still give a valid URI.
            ResponseEntity<String> response =
                restTemplate.exchange(url.encode().toUri(), HttpMethod.GET, entity, String.class);

            if (response != null && response.getStatusCode() == HttpStatus.OK
                    && response.getBody() != null) {
                Debug.println(debugHeader + "Successfully retrieved packages' list");
                
                ObjectMapper objectMapper = new ObjectMapper();
                // Parsing into a tree first lets the code pick out only the data field and ignore
                // every other top-level field before binding.
                JsonNode rootNode = objectMapper.readValue(response.getBody(), JsonNode.class);
                if (rootNode != null)
                {    
                    // The TypeReference keeps the generic element type, so each array element is
                    // bound as a DeploymentPackageInfo rather than a map; a data value that is not
                    // an array makes readValue throw, which ends in the IOException handler as
                    // code 13.
                    ObjectReader reader = objectMapper.readerFor(new TypeReference<List<DeploymentPackageInfo>>(){});
                    JsonNode dataNode = rootNode.get(JSON_PACKAGE_LIST_FIELD);
                    if (dataNode != null)
                    {    
                        vPackages = reader.readValue(dataNode);
                        return vPackages;
                    } else {
                        Debug.println(debugHeader + "Failed to parse json. data node is null");
                        throw new PortalException(JSON_PARSE_ERROR, LocalizedConstants.WS_ErrCode_8612);
                    }
                    
                }
                else
                {
                    Debug.println(debugHeader + "Failed to parse json. root node is null");
                    throw new PortalException(JSON_PARSE_ERROR, LocalizedConstants.WS_ErrCode_8612);
                }
            } else if (response != null && response.getStatusCode() != HttpStatus.OK) {
                Debug.println(debugHeader + "Failed to get packages' list HTTP Status = " +
                        response.getStatusCode());
                 throw new PortalException(response.getStatusCode().value(),
                    response.getStatusCode().getReasonPhrase());
            } else if (response == null){
                Debug.println(debugHeader + "Failed to get packages' list ResponseEntity is null");
                throw new PortalException(57,
                                vrts.shared.server.LocalizedConstants.ERR_WebservicesLogin_Error);
            } else if (response.getBody() == null) {
                Debug.println(debugHeader + "Failed to get packages' list response body is null");
                throw new PortalException(response.getStatusCode().value(), response.getStatusCode().getReasonPhrase());
            }
        } catch (RestException e) {
            Debug.println(debugHeader + "Exception occurred while executing getAllDeploymentPackages" + 
                            e.getMessage());
            throw new PortalException(e.getErrorCode(), e.getErrorMessage());
        } catch (RestClientException e) {
            Debug.println(debugHeader + "Exception occurred while executing getAllDeploymentPackages" +
                            e.getMessage());
            throw new PortalException(57,
                                vrts.shared.server.LocalizedConstants.ERR_WebservicesLogin_Error);
        } catch(IOException e) {
            Debug.println(debugHeader + "Exception occurred while executing getAllDeploymentPackages" +
                            e.getMessage());
            throw new PortalException(13, e.getMessage()); 
        }
        return null;
    }
}
