/*
 * Reads and writes per-workload resource limits through an HTTPS REST service on the server this
 * agent was built for. The two GET methods send the request and hand the JSON body to
 * fetchNamedResourceIterator, which keeps the entries of the "data" array and turns each into a
 * parent NamedResourceInfo with child entries via getResourceInfoFromJson. A boolean picks what
 * the children hold: template fields (description, backup method) or current limit values. The
 * POST method turns a NamedResourceIterator back into a "data" array with
 * getResourceLimitRequestBody and getResourceChildrenList. RestException failures keep the
 * server's code and message; other client errors and unexpected replies become PortalException
 * code 57.
 */
package vrts.nbu.admin.icache.hostproperties;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import javax.security.auth.Subject;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.util.StringUtils;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponents;
import org.springframework.web.util.UriComponentsBuilder;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.hostproperties.dto.NamedResourceInfo;
import vrts.nbu.admin.icache.hostproperties.dto.NamedResourceIterator;
import vrts.nbu.admin.icache.intf.IHostPropertiesRestAgent;
import vrts.shared.NbjConfig;
import vrts.shared.server.LocalizedConstants;
import vrts.shared.server.http.RestClientWrapperAgent;
import vrts.shared.server.http.RestException;
import vrts.shared.utilities.Debug;

/**
 * REST agent for resource-limit configuration; authentication and headers come from
 * RestClientWrapperAgent, and each request here uses its serverName_ field as the host.
 */
public class HostPropertiesRestAgent extends RestClientWrapperAgent implements IHostPropertiesRestAgent {

    /**
     * Protected, so instances come from subclasses or this package; both arguments go straight to
     * RestClientWrapperAgent.
     */
    protected HostPropertiesRestAgent(final Subject subject, final String serverName) {
        super(subject, serverName);
    }

    /*
     *  Retrieve the named resource values
     */
    @Override
    public NamedResourceIterator fetchNamedResourceValues() throws PortalException {

        final RestTemplate restTemplate = this.getRestTemplate();
        final HttpHeaders headers = getHttpHeaders();
        // A GET has no body, so the entity carries only the shared headers.
        final HttpEntity<String> entity = new HttpEntity<String>(headers);

        try {
            final UriComponents uriComponent = UriComponentsBuilder.newInstance()
                    .scheme("https")
                    .host(serverName_)
                    .port(NbjConfig.getInstance().getWebServicePort())
                    .path("/cyvira/config/resource-limits")
                    .build();

            final ResponseEntity<String> response = restTemplate.exchange(uriComponent.encode().toUri(), HttpMethod.GET,
                    entity, String.class);

            // Success needs a non-null response, a non-empty body and status exactly 200; any
            // other reply drops to the code 57 throw at the end.
            if (response != null && (!response.getBody().isEmpty()) && response.getStatusCode() == HttpStatus.OK) {
                // false selects the limit-value branch, so each child takes its resourceLimit from
                // the response.
                final NamedResourceIterator value = fetchNamedResourceIterator(response.getBody(), false);

                // log success message
                Debug.println(debugHeader_ + "Successfully fetched the resource limits values.");
                return value;
            }

        } catch (final RestException e) {
            Debug.println("Exception occured while fetching resource limit values: "
                    + e.getErrorCode() + " error message: " + e.getErrorMessage());
            // The server's own error code and message are passed on unchanged to the caller.
            throw new PortalException(e.getErrorCode(), e.getErrorMessage());
        } catch (final RestClientException e) {
            Debug.println("Exception occured while fetching resource limit values: " + e);
            // Any other client failure is reported to the caller only as code 57 with the
            // login-error text; the cause appears only in the debug log.
            throw new PortalException(57, LocalizedConstants.ERR_WebservicesLogin_Error);
        }

        // otherwise
        final String serverErrMsg = LocalizedConstants.ERR_WebservicesLogin_Error;
        // Reached only when the reply was not a usable 200 with a body.
        throw new PortalException(57, serverErrMsg);

    }

    /*
     *  Retrieve the resources types with help text
     */
    @Override
    public NamedResourceIterator fetchNamedResourceList() throws PortalException {
        final RestTemplate restTemplate = this.getRestTemplate();
        try {

            final HttpHeaders headers = getHttpHeaders();
            // Accept-Language gets only the language part of the client locale, e.g. "de" for
            // "de_DE", so the template texts can come back in that language.
            headers.add(HttpHeaders.ACCEPT_LANGUAGE, getSystemLocale());
            final HttpEntity<String> entity = new HttpEntity<String>(headers);
            final UriComponents uriComponent = UriComponentsBuilder.newInstance()
                    .scheme("https")
                    .host(serverName_)
                    .port(NbjConfig.getInstance().getWebServicePort())
                    .path("/cyvira/config/resource-limit-templates")
                    .build();

            final ResponseEntity<String> response = restTemplate.exchange(uriComponent.encode().toUri(), HttpMethod.GET,
                    entity, String.class);
            if (response != null && (!response.getBody().isEmpty()) && response.getStatusCode() == HttpStatus.OK) {
                // true selects the template branch: children get description and backup method,
                // and their limits are set to 0.
                final NamedResourceIterator value = fetchNamedResourceIterator(response.getBody(), true);
                Debug.println(debugHeader_ + "Successfully fetched the resource limit types.");
                return value;
            }

        } catch (final RestException e) {
            Debug.println("Exception occured while fetching the resource limit types: "
                    + e.getErrorCode() + " error message: " + e.getErrorMessage());
            throw new PortalException(e.getErrorCode(), e.getErrorMessage());
        } catch (final RestClientException e) {
            Debug.println("Exception occured while fetching the resource limit types: " + e);
            throw new PortalException(57, LocalizedConstants.ERR_WebservicesLogin_Error);
        }

        // otherwise
        throw new PortalException(57, LocalizedConstants.ERR_WebservicesLogin_Error);

    }

    /*
     *  Update the resource limits via web services
     */
    @Override
    public void updateNamedResources(final NamedResourceIterator namedResourceIterator) throws PortalException {
        final RestTemplate restTemplate = this.getRestTemplate();
        final HttpHeaders headers = getHttpHeaders();

        try {

            // The body is built before the request; a serialization failure leaves through the
            // JsonProcessingException catch with code 114.
            final String reqBody = getResourceLimitRequestBody(namedResourceIterator);
            final HttpEntity<String> entity = new HttpEntity<String>(reqBody, headers);

            final UriComponents uriComponent = UriComponentsBuilder.newInstance()
                    .scheme("https")
                    .host(serverName_)
                    .port(NbjConfig.getInstance().getWebServicePort())
                    .path("/cyvira/config/resource-limits")
                    .build();

            final ResponseEntity<String> response = restTemplate.exchange(uriComponent.encode().toUri(), HttpMethod.POST,
                    entity, String.class);

            // Only 204 No Content counts as success; even a 200 reply falls through to the code 57
            // throw.
            if (response != null && response.getStatusCode() == HttpStatus.NO_CONTENT) {
                // log success message
                Debug.println(debugHeader_ + "Successfully updated the resource limits.");
                return;
            }
        } catch (final RestException e) {
            Debug.println("Exception occured while updating resource limits: " + e.getErrorCode() + " error message: "
                    + e.getErrorMessage());
            throw new PortalException(e.getErrorCode(), e.getErrorMessage());
        } catch (final RestClientException e) {
            Debug.println("Exception occured while updating resource limits: " + e);
            throw new PortalException(57, LocalizedConstants.ERR_WebservicesLogin_Error);
        } catch (final JsonProcessingException e) {
            // Serialization errors are thrown as code 114 with Jackson's message and are not
            // written to the debug log.
            throw new PortalException(114, e.getLocalizedMessage());
        }

        final String serverErrMsg = LocalizedConstants.ERR_WebservicesLogin_Error;
        throw new PortalException(57, serverErrMsg);
    }

    /*
     *  Return the resource limit request body
     */
    private String getResourceLimitRequestBody(final NamedResourceIterator namedResourceIterator)
            throws JsonProcessingException {

        namedResourceIterator.reset();
        final ObjectMapper mapper = new ObjectMapper();

        // create data node
        final ObjectNode jsonApiSpecNode = mapper.createObjectNode();
// Collects one object per workload; e.g. workload "w1" with child "r1" limit 4 gives
// {"data":[{"id":"w1","type":"resource-limits","attributes":{"resources":[{"resourceType":"r1","resourceLimit":4}]}}]}.
final ArrayNode jsonApiSpecNodeValues = mapper.createArrayNode();
while (namedResourceIterator.hasNext()) {
final NamedResourceInfo namedResourceInfo = namedResourceIterator.nextResourceLimitInfo();
            // id node
            final ObjectNode jsonResourceAPINode = mapper.createObjectNode();
            // The id is the workload value, which the read path fills from the response "id", so a
            // fetched entry is sent back under the same id.
            jsonResourceAPINode.put("id", namedResourceInfo.getWorkload());

            // type node
            jsonResourceAPINode.put("type", "resource-limits");

            // attributes node
            final ObjectNode jsonAttributeNode = mapper.createObjectNode();
            // Only the children are sent; the parent's name and its limit of 0 set while parsing
            // never reach the request body.
            jsonAttributeNode.set("resources", getResourceChildrenList(namedResourceInfo.getNamedResourceInfo()));
            jsonResourceAPINode.set("attributes", jsonAttributeNode);

            // add node to data node
            jsonApiSpecNodeValues.add(jsonResourceAPINode);
        }
        // With no entries the body is {"data":[]}.
        jsonApiSpecNode.set("data", jsonApiSpecNodeValues);
        return mapper.writeValueAsString(jsonApiSpecNode);
    }

    /*
     * Return the value list node
     */
    private ArrayNode getResourceChildrenList(final NamedResourceInfo[] childrenResourceInfo) {
        final ObjectMapper mapper = new ObjectMapper();
        final ArrayNode jsonResourceValuesArrNode = mapper.createArrayNode();

        // Each child contributes just resourceType and resourceLimit; help text and backup method
        // stay client-side.
        for (final NamedResourceInfo childrenInfo : childrenResourceInfo) {
            final ObjectNode jsonResourceValuesNode = mapper.createObjectNode();
            // resourceType node
            jsonResourceValuesNode.put("resourceType", childrenInfo.getResourceName());

            // resourceLimit node
            jsonResourceValuesNode.put("resourceLimit", childrenInfo.getResourceLimit());
            jsonResourceValuesArrNode.add(jsonResourceValuesNode);
        }

        return jsonResourceValuesArrNode;
    }

    /**
     * Parses a response body into an iterator over one NamedResourceInfo per kept workload, in
     * response order; an empty body gives an empty iterator, not an error.
     */
    private NamedResourceIterator fetchNamedResourceIterator(final String body, final boolean isResourceLimitTypes)
            throws PortalException {
        final ObjectMapper mapper = new ObjectMapper();

        final ArrayList<NamedResourceInfo> namedResourceList = new ArrayList<NamedResourceInfo>();
        try {
            if (!StringUtils.isEmpty(body)) {
                final JsonNode responseBody = mapper.readTree(body);
                if (responseBody != null) {
                    final JsonNode bodyNode = responseBody.get("data");
                    // A body without a "data" array, e.g. {"data":{}}, is rejected with code 223.
                    if (bodyNode == null || !bodyNode.isArray()) {
                        throw new PortalException(223,
                                vrts.nbu.admin.icache.LocalizedConstants.RL_InvalidBody);
                    }
                    for (final JsonNode node : bodyNode) {
                        // path() yields a missing node instead of null, so an absent workloadType
                        // reads as "" and is not filtered out here.
                        final String workloadType = node.path("attributes").path("workloadType").asText();

                        // do not consider the Cloud and Nutanix workloads
                        if (workloadType.equalsIgnoreCase(vrts.nbu.LocalizedConstants.CTST_Nutanix)
                                || workloadType.equalsIgnoreCase(vrts.nbu.LocalizedConstants.CTST_Cloud)) {
                            // Workloads whose type matches either of the two
                            // vrts.nbu.LocalizedConstants workload names, ignoring case, are left
                            // out of the result.
                            continue;
                        }

                        final NamedResourceInfo resourceInfo = getResourceInfoFromJson(node, isResourceLimitTypes);
                        namedResourceList.add(resourceInfo);
                    }
                }
            }
        } catch (final IOException e) {
            // Jackson's JsonProcessingException is an IOException, so malformed JSON ends up here
            // as code 223 too.
            Debug.println("Exception occured while fetching resource limits: " + e);
            throw new PortalException(223,
                    vrts.nbu.admin.icache.LocalizedConstants.RL_InvalidBody);
        }

        return new NamedResourceIterator(namedResourceList);
    }

    /**
     * Builds the parent from "id" and attributes.workloadType, then one child per entry of
     * attributes.resources, filtered and filled according to isRetrieveTypes.
     */
    private NamedResourceInfo getResourceInfoFromJson(final JsonNode body,
            final boolean isRetrieveTypes) throws PortalException {
        final String workloadId = body.get("id").asText();
        final String workloadType = body.get("attributes").get("workloadType").asText();
        final JsonNode childNodes = body.get("attributes").get("resources");

        final NamedResourceInfo namedResourceInfo = new NamedResourceInfo();
        namedResourceInfo.setResourceName(workloadType);
        // The parent itself never carries a limit; limits live only in its children.
        namedResourceInfo.setResourceLimit(0);
        namedResourceInfo.setWorkload(workloadId);

        final ArrayList<NamedResourceInfo> resourceInfoList = new ArrayList<NamedResourceInfo>();
        // A resources value that is present but not an array, e.g. an object, is rejected with
        // code 223.
        if (childNodes.isArray()) {
            for (final JsonNode child : childNodes) {
                final NamedResourceInfo childResourceInfo = new NamedResourceInfo();
                // Without resourceType the child's name is simply not set.
                if (child.has("resourceType")) {
                    childResourceInfo.setResourceName(child.get("resourceType").asText());
                }

                // for resource limit types with help text
                if (isRetrieveTypes) {
                    if (child.has("resourceDescription")) {
                        childResourceInfo.setHelpInfo(child.get("resourceDescription").asText());
                    }

                    // A missing backupMethod becomes "", while a missing description leaves help
                    // text unset.
                    if (child.has("backupMethod")) {
                        childResourceInfo.setBackupMethod(child.get("backupMethod").asText());
                    } else {
                        childResourceInfo.setBackupMethod("");
                    }

                    // intialize the limit to 0
                    childResourceInfo.setResourceLimit(0);

                    // add the child info to list
                    resourceInfoList.add(childResourceInfo);
                } else {
                    // asInt() turns text such as "5" into 5 and non-numeric text into 0; when the
                    // field is absent setResourceLimit is not called at all.
                    if (child.has("resourceLimit")) {
                        childResourceInfo.setResourceLimit(child.get("resourceLimit").asInt());
                    }

                    // Example: {"resourceType":"t","resourceLimit":3} is kept; adding
                    // "resourceName":"h1" drops it, but "resourceName":"" keeps it because empty
                    // counts as no name.
                    String endpointName = null;
                    if (child.has("resourceName")) {
                        endpointName = child.get("resourceName").asText();
                    }

                    // entries with a resourceName are endpoint specific and are skipped
                    if (StringUtils.isEmpty(endpointName)) {
                        // add the child info to the list
                        resourceInfoList.add(childResourceInfo);
                    }
                }
            }
            // Children are stored as an array, which is empty when every entry was filtered out.
            namedResourceInfo
                    .setNamedResourceInfo(resourceInfoList.toArray(new NamedResourceInfo[resourceInfoList.size()]));
        } else {
            throw new PortalException(223,
                    vrts.nbu.admin.icache.LocalizedConstants.RL_InvalidBody);
        }
        return namedResourceInfo;
    }

    /**
     * Returns only the language of getLocale(): "fr_FR" gives "fr", "ja" gives "ja", and null or
     * "" gives "en".
     */
    private String getSystemLocale() {
        final String systemLocale = getLocale();
        String localeCode;
        if (StringUtils.isEmpty(systemLocale)) {
            localeCode = Locale.ENGLISH.getLanguage(); // for empty locale choose english
        } else {
            // Only "_" is a separator, so a tag like "de-DE" is returned whole.
            final String[] localeVal = systemLocale.split("_");
            localeCode = localeVal[0];
        }
        return localeCode;
    }
}
