package vrts.nbu.admin.icache.intf;

import java.util.HashMap;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ncf.dto.DiscoveryQueryTestResult;
import vrts.nbu.admin.icache.ncf.dto.RuleValueDTO;
import vrts.nbu.admin.icache.ncf.exception.URISyntaxValidationException;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

/**
 * <code>INCFAgent</code> represents NCF communication with master server.
 * <p>
 */
public interface INCFAgent {

    /**
     * This method retrieves available fields for given workload.
     *
     * @param workloadType - Type of workload
     * @return Map of available fields for given workload key is fieldName and value is fieldDisplayName
     */
    public HashMap getFieldDetails(String workloadType) throws PortalException;

    /**
     * This method will return possible values for selection query builder for NCF configuration.
     *
     * @param workloadName
     * @param workloadParam
     * @return Possible Fields value
     */
    public RuleValueDTO getPossibleValuesForField(String workloadName, String workloadParam) throws PortalException;

    /**
     * This method will return possible values for selection query builder for NCF configuration for given Query.
     *
     * @param queryUri
     * @param workloadName
     * @param workloadParam
     * @return Possible Field value
     */
    public RuleValueDTO getPossibleValuesForFieldUsingUri(String queryUri, String workloadName, String[] workloadParam)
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
     * This method checks whether the test discovery is complete.
     *
     * @param testJobId
     * @return test discovery results
     */
    public DiscoveryQueryTestResult[] isDiscoveryComplete(int testJobId) throws PortalException;

    /**
     * This method starts a test query discovery.
     *
     * @param queryUrl
     * @param queryPolicy
     * @return int
     */
    public int startTestQueryDiscovery(String queryUrl, PolicyInfo queryPolicy) throws PortalException;

    /**
     * This method cancels a test discovery.
     *
     * @param testJobId
     */
    public void cancelDiscoveryTest(int testJobId) throws PortalException;

    /**
     * This method is used to fetch the NDMP client NAS volumes.
     *
     * @param ndmpClient
     * @return String[] of NAS volumes
     */
    public String[] fetchNDMPClientVolumes(String ndmpClient) throws PortalException;

}
