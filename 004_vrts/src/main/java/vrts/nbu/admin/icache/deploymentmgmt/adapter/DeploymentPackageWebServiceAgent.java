/*
 * Fetches the list of deployment packages from the server's web service over HTTPS and turns the
 * JSON reply into DeploymentPackageInfo objects. getAllDeploymentPackages builds the URI from
 * serverName and the configured web-service port, sends a GET with a versioned vendor JSON media
 * type, and reads the list from the top-level data field of the body. A non-OK status, a null
 * response or body, a missing node, a REST error or a parse error each ends in a PortalException
 * carrying a code and a message.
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

/**
 * This class expose the API to get the Deployment packages.
 *
 */
public class DeploymentPackageWebServiceAgent extends RestClientWrapperAgent implements IDeploymentPackageWebServiceAgent {

    private static final String GET_ALL_PACKAGES = "/packages";
    private static final String debugHeader = "DeploymentPackageWebServiceAgent -> ";

    private static final String JSON_PACKAGE_LIST_FIELD = "data";

    /**
     * Code used when the reply's JSON lacks the expected root or data node; it is paired with
     * WS_ErrCode_8612.
     */
    private static final int JSON_PARSE_ERROR = 8612;

    private String serverName = null;

    public DeploymentPackageWebServiceAgent(Subject subject, String serverName){
        super(subject, serverName);
        this.serverName = serverName;
    }

    /* (non-Javadoc)
     * @see vrts.nbu.admin.icache.intf.IDeploymentPackageWebServiceAgent#getAllDeploymentPackages()
     */
    @Override
    public List<DeploymentPackageInfo> getAllDeploymentPackages() throws PortalException {

        RestTemplate restTemplate = getRestTemplate();
        // Passes the vendor JSON media type with version 2.0 to the inherited GET header builder.
        HttpEntity<?> entity = new HttpEntity<Object>(getGETHttpHeaders("application/vnd.cyvira+json;version=2.0"));

        try {
            UriComponents uri = UriComponentsBuilder.newInstance()
                                                    .scheme("https")
                                                    .host(serverName)
                                                    .port(NbjConfig.getInstance().getWebServicePort())
                                                    .path("/cyvira/deployment" + GET_ALL_PACKAGES).build();
            
            ResponseEntity<String> response = restTemplate.exchange(uri.encode().toUri(), HttpMethod.GET,entity, String.class);

            // The success path needs all three at once: a response, status 200 and a non-null
            // body. The later branches work out which of these failed.
            if ((response != null) && (response.getStatusCode() == HttpStatus.OK ) && response.getBody() != null) {

                Debug.println(debugHeader + "Successfully retrieved packages' list");
                List<DeploymentPackageInfo> deploymentPackageList = null;

                // Extract JSON fields
                ObjectMapper mapper = new ObjectMapper();
                JsonNode rootNode = null;
                // Parses the whole body as a tree first, so that only the data field is bound to
                // the list type. An IOException from malformed JSON is caught below and becomes
                // code 13.
                rootNode = mapper.readValue(response.getBody(), JsonNode.class);

                if(rootNode != null) {

                    
                    // The TypeReference keeps the generic element type, so each array entry under
                    // data becomes a DeploymentPackageInfo rather than a map.
                    ObjectReader reader = mapper.readerFor(new TypeReference<List<DeploymentPackageInfo>>(){});
                    JsonNode dataNode = rootNode.get(JSON_PACKAGE_LIST_FIELD);
                    
                    if(dataNode != null) {
                        // If data is a JSON array of two objects, the result has two entries; an
                        // empty array gives an empty list.
                        deploymentPackageList = reader.readValue(dataNode);
                    }
                    else {
                        Debug.println(debugHeader + "Failed to parse json. data node is null");
                        throw new PortalException(JSON_PARSE_ERROR, LocalizedConstants.WS_ErrCode_8612); 
                    }
                }
                else {
                    Debug.println(debugHeader + "Failed to parse json. root node is null");
                    throw new PortalException(JSON_PARSE_ERROR, LocalizedConstants.WS_ErrCode_8612); 
                }

                return deploymentPackageList;
            }
            else if(response != null && response.getStatusCode() != HttpStatus.OK){
                Debug.println(debugHeader + "Failed to get packages' list HTTP Status = " + response.getStatusCode());
                throw new PortalException(response.getStatusCode().value(), response.getStatusCode().getReasonPhrase());
            }
            else if(response == null) {
                Debug.println(debugHeader + "Failed to get packages' list ResponseEntity is null");
                throw new PortalException(57,
                        vrts.shared.server.LocalizedConstants.ERR_WebservicesLogin_Error);
            }
            else if(response.getBody() == null) {
                Debug.println(debugHeader + "Failed to get packages' list response body is null");
                throw new PortalException(response.getStatusCode().value(), response.getStatusCode().getReasonPhrase());
            }

        } catch (RestException e) {
            Debug.println(debugHeader + 
                    "Exception occurred while executing getAllDeploymentPackages" + e.getMessage());
            // RestException already carries a code and a message, which are passed on unchanged.
            throw new PortalException(e.getErrorCode(), e.getErrorMessage());
        }
        catch(RestClientException e) {
            Debug.println(debugHeader + 
                    "Exception occurred while executing getAllDeploymentPackages" + e.getMessage());
            throw new PortalException(57, vrts.shared.server.LocalizedConstants.ERR_WebservicesLogin_Error);
        }
        catch (IOException e) {
            Debug.println(debugHeader + 
                    "Exception occurred while executing getAllDeploymentPackages" + e.getMessage());
            throw new PortalException(13, e.getMessage());
        }
        return null;
    }
}
