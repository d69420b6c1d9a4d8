/*
 * Implements INCFPortal by forwarding every call unchanged to one NCFAgent created in the
 * constructor from the caller's Subject and server name. No caching, conversion or error handling
 * happens here, so PortalException and URISyntaxValidationException from the agent reach the
 * caller as thrown. One portal instance therefore stands for one agent bound to one server and
 * subject.
 */
package vrts.nbu.admin.icache.ncf;

import java.util.HashMap;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.INCFAgent;
import vrts.nbu.admin.icache.intf.INCFPortal;
import vrts.nbu.admin.icache.ncf.dto.DiscoveryQueryTestResult;
import vrts.nbu.admin.icache.ncf.dto.RuleValueDTO;
import vrts.nbu.admin.icache.ncf.exception.URISyntaxValidationException;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

public class NCFPortal implements INCFPortal {

    /**
     * Set once in the constructor and never reassigned, so every call on this portal goes to the
     * same agent.
     */
    private INCFAgent ncfAgent = null;

    /**
     * The agent is built eagerly, so any cost or failure of creating it happens here rather than
     * on first use.
     */
    public NCFPortal(Subject subject, String serverName) {

        ncfAgent = new NCFAgent(subject, serverName);

    }

    
    
    /*
     * (non-Javadoc)
     *
     * @see vrts.nbu.admin.icache.intf.INCFPortal#isDiscoveryComplete(int)
     */
    @Override
    public DiscoveryQueryTestResult[] isDiscoveryComplete(int testID)
            throws PortalException {

        // Returns the agent's result array as is.
        return ncfAgent.isDiscoveryComplete(testID);

    }

    
    /* (non-Javadoc)
     * @see vrts.nbu.admin.icache.intf.INCFPortal#cancelDiscoveryTest(int)
     */
    @Override
    public void cancelDiscoveryTest(int testID) throws PortalException {
        ncfAgent.cancelDiscoveryTest(testID);
    }



    /*
     * (non-Javadoc)
     *
     * @see vrts.nbu.admin.icache.intf.INCFPortal#getFieldDetails(java.lang.String)
     */
    @Override
    public HashMap getFieldDetails(String schemeName) throws PortalException {

        return ncfAgent.getFieldDetails(schemeName);

    }

    /*
     * (non-Javadoc)
     *
     * @see vrts.nbu.admin.icache.intf.INCFPortal#getPossibleValuesForField(java.lang.String, java.lang.String)
     */
    @Override
    public RuleValueDTO getPossibleValuesForField(String schemeName, String fieldName) throws PortalException {

        return ncfAgent.getPossibleValuesForField(schemeName, fieldName);
    }

    /*
     * (non-Javadoc)
     *
     * @see vrts.nbu.admin.icache.intf.INCFPortal#getPossibleValuesForFieldUsingUri(java.lang.String, java.lang.String, java.lang.String[])
     */
    @Override
    public RuleValueDTO getPossibleValuesForFieldUsingUri(String schemeName, String fieldName, String[] uriSeq) throws PortalException {

        return ncfAgent.getPossibleValuesForFieldUsingUri(schemeName, fieldName, uriSeq);
    }

    /*
     * (non-Javadoc)
     *
     * @see vrts.nbu.admin.icache.intf.INCFPortal#validateURISyntax(java.lang.String)
     */
    @Override
    public boolean validateURISyntax(String uri) throws PortalException, URISyntaxValidationException {
        return ncfAgent.validateURISyntax(uri);
    }

    /*
     * (non-Javadoc)
     *
     * @see vrts.nbu.admin.icache.intf.INCFPortal#startTestQueryDiscovery(java.lang.String, vrts.nbu.admin.icache.policy.dto.PolicyInfo)
     */
    @Override
    public int startTestQueryDiscovery(String queryURI, PolicyInfo policyInfo) throws PortalException {

        // The returned int is what NCFDelegate wraps as the test ID in its NCFTestDiscoveryEvent.
        return ncfAgent.startTestQueryDiscovery(queryURI, policyInfo);

    }

    /*
     * (non-Javadoc)
     *
     * @see vrts.nbu.admin.icache.intf.INCFPortal#fetchNDMPClientVolumes(java.lang.String)
     */
    @Override
    public String[] fetchNDMPClientVolumes(String ndmpHost) throws PortalException {
        // No host check here; NCFDelegate.fetchNDMPVolumes rejects a null or empty host before
        // calling.
        return ncfAgent.fetchNDMPClientVolumes(ndmpHost);

    }

}
