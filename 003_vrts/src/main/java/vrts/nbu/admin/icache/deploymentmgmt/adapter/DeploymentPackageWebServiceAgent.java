/*
 * Fetches the deployment package list from the server's REST web service and maps it to
 * DeploymentPackageInfo objects. The request is an HTTPS GET on the configured web service port,
 * built from the rest template, headers and server name that the RestClientWrapperAgent base
 * supplies. The body is read as a JSON tree, and its "data" array is bound to the DTO list. Each
 * failure is logged through Debug and rethrown as a PortalException whose code depends on where it
 * failed.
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
import org.springframework.util.MultiValueMap;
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

public class DeploymentPackageWebServiceAgent extends RestClientWrapperAgent implements
		IDeploymentPackageWebServiceAgent {

	private static final String GET_ALL_PACKAGES = "/packages";
	private static final String debugHeader = "DeploymentPackageWebServiceAgent -> ";
	private static final String JSON_PACKAGE_LIST_FIELD = "data";
	/**
	 * Used when the body parses but the root or the data node is missing; it pairs with the
	 * WS_ErrCode_8612 message.
	 */
	private static final int JSON_PARSE_ERROR = 8612;

	public DeploymentPackageWebServiceAgent(Subject subject, String serverName) {
		super(subject, serverName);
	}

	@Override
	public List<DeploymentPackageInfo> getAllDeploymentPackages() throws PortalException {
		RestTemplate restTemplate = getRestTemplate();
		List<DeploymentPackageInfo> jobInfoList = null;

		// Asks for the versioned vendor JSON media type, whose body the parsing below expects to
		// be an object holding a data array.
		MultiValueMap<String, String> headers = getGETHttpHeaders("application/vnd.cyvira+json;version=3.0");
		HttpEntity<?> entity = new HttpEntity<Object>(headers);
		ResponseEntity<String> responseEntity = null;
		try {
			// For example, it builds https on the server name and port with the path
			// /cyvira/deployment/packages.
			UriComponents uriBuild = UriComponentsBuilder.newInstance().scheme("https")
					.host(getServerName()).port(NbjConfig.getInstance().getWebServicePort())
					.path("/cyvira/deployment" + GET_ALL_PACKAGES).build();
			responseEntity = restTemplate.exchange(uriBuild.encode().toUri(), HttpMethod.GET, entity,
					String.class);
			// Only an exact 200 with a body counts as success; a 204 or any other status goes to
			// the next branch and is thrown with that status.
			if (responseEntity != null && responseEntity.getStatusCode() == HttpStatus.OK
					&& responseEntity.getBody() != null) {
				Debug.println(debugHeader + "Successfully retrieved packages' list");

				ObjectMapper objectMapper = new ObjectMapper();
				JsonNode rootNode = objectMapper.readValue(responseEntity.getBody(), JsonNode.class);

				if (null != rootNode) {
					// The anonymous TypeReference keeps the generic element type, so Jackson
					// builds DeploymentPackageInfo objects rather than maps.
					ObjectReader reader = objectMapper.readerFor(
							new TypeReference<List<DeploymentPackageInfo>>() {
							});
					// JsonNode.get returns null when the field is absent, which leads to the parse
					// error below.
					JsonNode packageListNode = rootNode.get(JSON_PACKAGE_LIST_FIELD);

					if (packageListNode != null) {
						jobInfoList = reader.readValue(packageListNode);
					} else {
						Debug.println(debugHeader + "Failed to parse json. "
								+ JSON_PACKAGE_LIST_FIELD + " node is null");
						throw new PortalException(JSON_PARSE_ERROR, LocalizedConstants.WS_ErrCode_8612);
					}
				} else {
					Debug.println(debugHeader + "Failed to parse json. root node is null");
					throw new PortalException(JSON_PARSE_ERROR, LocalizedConstants.WS_ErrCode_8612);
				}
				return jobInfoList;
			} else if (responseEntity != null && responseEntity.getStatusCode() != HttpStatus.OK) {
				Debug.println(debugHeader + "Failed to get packages' list HTTP Status = "
						+ responseEntity.getStatusCode());
				// The HTTP status becomes the error, for example 404 gives code 404 with "Not
				// Found".
				throw new PortalException(responseEntity.getStatusCode().value(),
						responseEntity.getStatusCode().getReasonPhrase());
			} else if (responseEntity == null) {
				Debug.println(debugHeader
						+ "Failed to get packages' list ResponseEntity is null");
				// A missing response is reported with the same code 57 login error as a client
				// exception.
				throw new PortalException(57,
						vrts.shared.server.LocalizedConstants.ERR_WebservicesLogin_Error);
			} else if (responseEntity.getBody() == null) {
				Debug.println(debugHeader
						+ "Failed to get packages' list response body is null");
				throw new PortalException(responseEntity.getStatusCode().value(),
						responseEntity.getStatusCode().getReasonPhrase());
			}
		} catch (RestException re) {
			Debug.println(debugHeader
					+ "Exception occurred while executing getAllDeploymentPackages"
					+ re.getMessage());
			// Keeps the error code and message that the REST layer already set.
			throw new PortalException(re.getErrorCode(), re.getErrorMessage());
		} catch (RestClientException rse) {
			Debug.println(debugHeader + "Exception occurred while executing getAllDeploymentPackages"
					+ rse.getMessage());
			throw new PortalException(57,
					vrts.shared.server.LocalizedConstants.ERR_WebservicesLogin_Error);
		} catch (IOException e) {
			Debug.println(debugHeader + "Exception occurred while executing getAllDeploymentPackages"
					+ e.getMessage());
			// Jackson parse and mapping failures are IOExceptions, so malformed JSON or a data
			// node that cannot be mapped ends here as code 13.
			throw new PortalException(13, e.getMessage());
		}
		// Every branch above either returns or throws, so this line only gives the method a return
		// on every path.
		return null;
	}

}
