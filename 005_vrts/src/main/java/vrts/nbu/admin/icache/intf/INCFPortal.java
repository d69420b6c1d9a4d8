package vrts.nbu.admin.icache.intf;

import java.util.HashMap;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ncf.dto.DiscoveryQueryTestResult;
import vrts.nbu.admin.icache.ncf.dto.RuleValueDTO;
import vrts.nbu.admin.icache.ncf.exception.URISyntaxValidationException;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

/**
 * Same method set as INCFAgent, but in a different order and with different parameter names. The
 * agent's workloadType, workloadName and workloadParam appear here as fieldName and
 * fieldDisplayName, so match arguments by position. isDiscoveryComplete returns a result array,
 * not a boolean. The int from startTestQueryDiscovery is the testJobId that isDiscoveryComplete
 * and cancelDiscoveryTest take.
 */
public interface INCFPortal {

    /**
     * This method checks whether the test discovery is complete.
     * 
     * @param testJobId
     * @return test discovery results
     */
    public DiscoveryQueryTestResult[] isDiscoveryComplete(int testJobId) throws PortalException;

    /**
     * This method cancels a test discovery.
     * 
     * @param testJobId
     */
    public void cancelDiscoveryTest(int testJobId) throws PortalException;

    /**
     * This method will return the field details for NCF tree.
     * 
     * @param fieldName
     * @return Map of field details
     */

    public HashMap getFieldDetails(String fieldName) throws PortalException;

    /**
     * This method will return possible Field values for NCF configuration.
     * 
     * @param fieldName
     * @param fieldDisplayName
     * @return Possible Fields value
     */

    public RuleValueDTO getPossibleValuesForField(String fieldName, String fieldDisplayName) throws PortalException;

    /**
     * This method will return possible Field values for NCF configuration for given Query.
     * 
     * @param queryUri
     * @param fieldName
     * @param fieldDisplayName
     * @return Possible Field value
     */

    public RuleValueDTO getPossibleValuesForFieldUsingUri(String queryUri, String fieldName, String[] fieldDisplayName)
            throws PortalException;

    /**
     * Method to validate uri syntax before adding NCF Rules.
     * 
     * @param uriToTest - String containing the query URI parameters
     * @return true if URI syntax is correct, false otherwise
     * @throws PortalException
     * @throws URISyntaxValidationException
     */
    public boolean validateURISyntax(String uriToTest) throws PortalException, URISyntaxValidationException;

    /**
     * This method starts a test query discovery.
     * 
     * @param queryUrl
     * @param queryPolicy
     * @return int
     */
    public int startTestQueryDiscovery(String queryUrl, PolicyInfo queryPolicy) throws PortalException;

    /**
     * This method is used to fetch the NDMP client NAS volumes.
     * 
     * @param ndmpClient
     * @return String[] of NAS volumes
     */
    public String[] fetchNDMPClientVolumes(String ndmpClient) throws PortalException;

}
