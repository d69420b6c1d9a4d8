/*
 * Lets the caller run field lookups, URI syntax checks, discovery tests and NDMP volume browsing
 * against one server host through remote CORBA facets, all taken from a single cached NCFManager
 * reference. Every public operation first calls initializeNCFMgr, which fetches the host session
 * from the server delegate and asks that session for a manager only while ncfMgr is null. The
 * private facet getters then ask the manager for a facet. On a CORBA SystemException they reset
 * the connection and rebuild the manager up to MAX_RETRIES times. Public methods turn CORBA
 * failures into access-denied, timeout or PortalException errors, and on any other system failure
 * they clear the cached manager so the next call reconnects. URI facet calls run under a raised
 * round-trip timeout that a finally block sets back to the default.
 */
package vrts.nbu.admin.icache.ncf;

import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.NCFMgmt.DiscoveredDataSeqHolder;
import Symantec.NetBackup.SL.NCFMgmt.DiscoveryFacet;
import Symantec.NetBackup.SL.NCFMgmt.DiscoveryFacetHelper;
import Symantec.NetBackup.SL.NCFMgmt.DiscoveryInput;
import Symantec.NetBackup.SL.NCFMgmt.FailedReason;
import Symantec.NetBackup.SL.NCFMgmt.FailedReasonHolder;
import Symantec.NetBackup.SL.NCFMgmt.Field;
import Symantec.NetBackup.SL.NCFMgmt.NCFManager;
import Symantec.NetBackup.SL.NCFMgmt.NDMPBrowseFacet;
import Symantec.NetBackup.SL.NCFMgmt.NDMPBrowseFacetHelper;
import Symantec.NetBackup.SL.NCFMgmt.URIFacet;
import Symantec.NetBackup.SL.NCFMgmt.URIFacetHelper;
import Symantec.NetBackup.SL.NCFMgmt.VMState;
import Symantec.NetBackup.SL.NCFMgmt.ValueSeqHolder;

import Veritas.NetBackup.ActionFailedException;

import java.util.HashMap;

import javax.security.auth.Subject;

import org.jacorb.orb.policies.RelativeRoundtripTimeoutPolicy;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TIMEOUT;

import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.HostSessionHelper;
import vrts.nbu.admin.icache.NBSLAccessDeniedException;
import vrts.nbu.admin.icache.NBSLTimeoutException;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.intf.INCFAgent;
import vrts.nbu.admin.icache.ncf.dto.DiscoveryQueryTestResult;
import vrts.nbu.admin.icache.ncf.dto.RuleValueDTO;
import vrts.nbu.admin.icache.ncf.exception.URISyntaxValidationException;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.shared.NbjConfig;

/**
 * The class <b>NCFAgent</b> handles NCFManager operations for a specific host.
 */
public class NCFAgent extends Agent implements INCFAgent {

    // the host session used to obtain the NCFManager
    private HostSessionHelper         m_hostSessionPortal;

    // the NCFManager instance
    private NCFManager                ncfMgr;

    /**
     * Number of reconnect-and-retry passes each facet getter makes after its first call fails with
     * a SystemException; if the last pass also fails, the error is thrown as a PortalException.
     */
    private static final int          MAX_RETRIES = 3;
    
    /**
     * Constructor
     * 
     * @param subject
     * @param host
     *            Server-host to which we want to communicate.
     */
    public NCFAgent(Subject subject, String host) {
        // Nothing remote is contacted here; the manager is fetched lazily by the first operation
        // that needs it.
        super(subject, host);
        debugHeader_ = "icache.ncf.NCFAgent-> ";
   }

    /**
     * Initialize the NCFManager instance
     */
    private synchronized void initializeNCFMgr(Subject thisSubject,
            String host) throws PortalException {
        // Runs on every call, even when ncfMgr is already set, so m_hostSessionPortal is refreshed
        // from the delegate each time; resetConnection relies on this field having been set.
        ServerDelegate nbjServerDelegate = DelegateControl.getServerDelegate(
                thisSubject, host);
        m_hostSessionPortal = nbjServerDelegate.getHostSessionPortal();

        // Get the handle to the NCFManager interface

        if (ncfMgr == null) {
            // Only the first call, or the first call after resetConnection cleared ncfMgr, asks
            // the session for a manager; later calls reuse the cached reference.
            try {
                ncfMgr = m_hostSessionPortal.getNCFManager();

            } catch (NO_PERMISSION np) {
                // An access refusal becomes NBSLAccessDeniedException naming this server, with
                // status 188 appended.
                NBSLAccessDeniedException e = new NBSLAccessDeniedException(
                        this.getServerName(), np);
                e.appendStatus(188);
                throw e;
            } catch (TIMEOUT te) {
                // NO_PERMISSION and TIMEOUT are subclasses of SystemException, so their handlers
                // must come before the general one; in the reverse order Java rejects them as
                // unreachable.
                NBSLTimeoutException te2 = new NBSLTimeoutException(te);
                te2
                        .appendStatus(195);
                throw te2;
            } catch (SystemException se) {
                // Any other CORBA failure drops the cached manager and resets the session, so the
                // next initialization starts over with a new connection.
                resetConnection();
                throw new PortalException(se);

            } catch (ActionFailedException afe) {
                // Wrapped without a reset; ncfMgr is still null, so the next call simply tries the
                // lookup again.
                throw new PortalException(afe);
            }
        }
    }

    /**
     * Shared by every failure path. It is synchronized with initializeNCFMgr, so clearing the
     * reference and rebuilding it cannot interleave on the same agent.
     */
    private synchronized void resetConnection() {
        ncfMgr = null;
        m_hostSessionPortal.reset();
    }

    /**
     * Get URIFacet.
     * 
     * @throws PortalException
     */
    private URIFacet getURIFacet() throws PortalException {
        // Holds the raw reference returned by the manager; it is narrowed to URIFacet only at the
        // end.
        Object facet = null;
        debugPrint("Start  getURIFacet ");
        try {
            // Fast path when a manager is cached. Otherwise the manager is built once and queried,
            // and facet stays null if no manager could be obtained.
            if (ncfMgr != null) {
                facet = ncfMgr.getURIFacet();
            } else {
                initializeNCFMgr(getSubject(), getServerName());
                if (ncfMgr != null) {
                    facet = ncfMgr.getURIFacet();
                }
            }
            debugPrint("End  getURIFacet ");
        } catch (NBSLOpException opexcp) {
            // A server-side operation error is not retried; it is wrapped and thrown at once.
            debugPrint("NBSLOpException in getURIFacet "
                    + opexcp.getLocalizedMessage());
            throw new PortalException(opexcp);
        } catch (SystemException excp) {
            debugPrint("SystemException in getURIFacet "
                    + excp.getLocalizedMessage());
            // Retry trace with MAX_RETRIES of 3: pass 1 fails and the loop test raises attempt to
            // 2, pass 2 fails and it becomes 3, and when pass 3 fails the equality check throws.
            // So the first failure is followed by at most three reconnects, and a success sets
            // retrySucceeded and ends the loop.
            int attempt = 1;
            boolean retrySucceeded = false;
            do {
                // Each pass discards the manager and session state before rebuilding, so the
                // reference that failed is never reused.
                resetConnection();
                initializeNCFMgr(getSubject(), getServerName());

                try {
                    if (ncfMgr != null) {
                        facet = ncfMgr.getURIFacet();
                        retrySucceeded = true;
                    }
                } catch (NBSLOpException opexcp) {
                    debugPrint("NBSLOpException in getURIFacet "
                            + opexcp.getLocalizedMessage());
                    throw new PortalException(opexcp);
                } catch (SystemException excpe) {
                    // Failures on earlier passes are swallowed so the loop can go on; only the
                    // failure on the last pass is wrapped and thrown.
                    if (attempt == MAX_RETRIES) {
                        debugPrint("SystemException in getURIFacet "
                                + excpe.getLocalizedMessage());
                        throw new PortalException(excpe);
                    }
                }
            } while (++attempt <= MAX_RETRIES && !retrySucceeded);
        }
        // The manager hands back a generic object reference; the generated helper narrows it to
        // the URIFacet interface.
        return URIFacetHelper.narrow((org.omg.CORBA.Object) facet);
    }

    /**
     * Get DiscoveryFacet.
     * 
     * @throws PortalException
     */
    private DiscoveryFacet getDiscoveryFacet() throws PortalException {
        // Same lookup and retry scheme as getURIFacet, applied to the discovery facet that starts,
        // polls and cancels discovery tests.
        Object facet = null;
        debugPrint("Start  getDiscoveryFacet ");
        try {
            if (ncfMgr != null) {
                facet = ncfMgr.getDiscoveryFacet();
            } else {
                initializeNCFMgr(getSubject(), getServerName());
                if (ncfMgr != null) {
                    facet = ncfMgr.getDiscoveryFacet();
                }
            }
            debugPrint("End  DiscoveryFacet ");
        } catch (NBSLOpException opexcp) {
            debugPrint("NBSLOpException in getDiscoveryFacet "
                    + opexcp.getLocalizedMessage());
            throw new PortalException(opexcp);
        } catch (SystemException excp) {
            debugPrint("SystemException in getDiscoveryFacet "
                    + excp.getLocalizedMessage());
            int attempt = 1;
            boolean retrySucceeded = false;
            do {
                resetConnection();
                initializeNCFMgr(getSubject(), getServerName());

                try {
                    if (ncfMgr != null) {
                        facet = ncfMgr.getDiscoveryFacet();
                        retrySucceeded = true;
                    }
                } catch (NBSLOpException opexcp) {
                    debugPrint("NBSLOpException in getDiscoveryFacet "
                            + opexcp.getLocalizedMessage());
                    throw new PortalException(opexcp);
                } catch (SystemException excpe) {
                    if (attempt == MAX_RETRIES) {
                        debugPrint("SystemException in getDiscoveryFacet "
                                + excpe.getLocalizedMessage());
                        throw new PortalException(excpe);
                    }
                }
            } while (++attempt <= MAX_RETRIES && !retrySucceeded);
        }
        // Narrows the generic reference to DiscoveryFacet for the discovery methods below.
        return DiscoveryFacetHelper.narrow((org.omg.CORBA.Object) facet);
    }

    /**
     * 
     * @param schemeGUID
     * @throws PortalException
     **/
    @Override
    public HashMap getFieldDetails(String schemeGUID) throws PortalException {

        HashMap hm = null;
        try {
            // getURIFacet may also initialize; that second call finds ncfMgr set and only
            // refreshes the session handle.
            initializeNCFMgr(getSubject(), getServerName());

            // Errors raised inside getURIFacet arrive already wrapped as PortalException, so the
            // CORBA handlers below only see failures from the getFieldDetails call itself.
            Field[] fieldSeq = null;

            // call the API
            fieldSeq = getURIFacet().getFieldDetails(schemeGUID);

            // NCFConverter turns the returned Field array into the HashMap given back to the
            // caller.
            hm = NCFConverter.convertFieldGUIDTO(fieldSeq);
            return hm;

        } catch (NO_PERMISSION np) {
            NBSLAccessDeniedException e = new NBSLAccessDeniedException(this
                    .getServerName(), np);
            e.appendStatus(188);
            throw e;
        } catch (TIMEOUT te) {
            NBSLTimeoutException te2 = new NBSLTimeoutException(te);
            te2
                    .appendStatus(195);
            throw te2;
        } catch (SystemException se) {
            //reset the old connection and get a new one
            resetConnection();
            // The next public call then rebuilds the manager through initializeNCFMgr.
            throw new PortalException(se);
        } catch (NBSLOpException ne) {
            throw new PortalException(ne);
        }

    }

    /**
     * 
     * @param schemeGUID
     * @throws PortalException
     **/
    @Override
    public RuleValueDTO getPossibleValuesForField(String schemeGUID,
            String fieldGUID) throws PortalException {
        // output DTO instance to be returned from the API
        RuleValueDTO rvdto = null;

        // Declared outside the try so the finally block can restore the timeout on the same
        // reference.
        URIFacet uriFacet = null;
        try {
            initializeNCFMgr(getSubject(), getServerName());

            // call the portal API
            uriFacet = getURIFacet();
            // If no facet could be obtained, the remote call is skipped and null is returned.
            if (uriFacet != null) {
                // set the timeout
                setTimeout(NbjConfig.getCORBALongTimeout(), uriFacet);

                // Out parameters: the server fills seqholder with the values and boolholder with a
                // flag that becomes the third RuleValueDTO argument.
                ValueSeqHolder seqholder = new ValueSeqHolder();
                BooleanHolder boolholder = new BooleanHolder();
                boolean opSuccess = uriFacet.populateFieldPossibleValues(schemeGUID, fieldGUID,
                        seqholder, boolholder);

                // covert the CORBA object to DTO and return

                if (opSuccess) {
                    // When the server reports failure, rvdto stays null and the method returns
                    // null instead of throwing.
                    rvdto = new RuleValueDTO(seqholder.value, fieldGUID,
                                boolholder.value);
                }
            }
        } catch (NO_PERMISSION np) {
            NBSLAccessDeniedException e = new NBSLAccessDeniedException(this
                    .getServerName(), np);
            e.appendStatus(188);
            throw e;
        } catch (TIMEOUT te) {
            NBSLTimeoutException te2 = new NBSLTimeoutException(te);
            te2
                    .appendStatus(195);
            throw te2;
        } catch (SystemException se) {
            //reset the old connection and get a new one
            resetConnection();
            throw new PortalException(se);
        } catch (NBSLOpException ne) {
            throw new PortalException(ne);
        } finally {
            // set timeout to default
            if (uriFacet != null) {
                // Runs on success and on every exception path, so the long timeout set above is
                // undone whether the call returned or threw.
                setTimeout(NbjConfig.getCORBADefaultTimeout(), uriFacet);
            }
        }
        return rvdto;
    }

    /**
     * 
     * @param fieldURI
     * @throws PortalException
     **/
    @Override
    public RuleValueDTO getPossibleValuesForFieldUsingUri(String fieldURI,
            String fieldGUID, String[] seed) throws PortalException {
        // output DTO instance to be returned from the API
        RuleValueDTO rvdto = null;

        // Same flow as getPossibleValuesForField, but the server resolves the field from fieldURI
        // and the seed array instead of from a scheme GUID.
        URIFacet uriFacet = null;
        
        try {
            initializeNCFMgr(getSubject(), getServerName());

            // call the portal API
            uriFacet = getURIFacet();
            if (uriFacet != null) {
                // set the timeout
                setTimeout(NbjConfig.getCORBALongTimeout(), uriFacet);
                
                ValueSeqHolder seqholder = new ValueSeqHolder(); 
                BooleanHolder boolholder = new BooleanHolder();
                boolean opSuccess = uriFacet.populateFieldPossibleValuesUsingUri(fieldURI, fieldGUID, seed,
                        seqholder, boolholder);

                // covert the CORBA object to DTO and return
                if (opSuccess) {
                    // Built only when the server reports success; otherwise null is returned.
                    rvdto = new RuleValueDTO(seqholder.value, fieldGUID,
                            boolholder.value);
                }
            }
        } catch (NO_PERMISSION np) {
            NBSLAccessDeniedException e = new NBSLAccessDeniedException(this
                    .getServerName(), np);
            e.appendStatus(188);
            throw e;
        } catch (TIMEOUT te) {
            NBSLTimeoutException te2 = new NBSLTimeoutException(te);
            te2
                    .appendStatus(195);
            throw te2;
        } catch (SystemException se) {
            //reset the old connection and get a new one
            resetConnection();
            throw new PortalException(se);
        } catch (NBSLOpException ne) {
            throw new PortalException(ne);
        } finally {
            // set timeout to default
            if (uriFacet != null) {
                setTimeout(NbjConfig.getCORBADefaultTimeout(), uriFacet);
            }
        }
        return rvdto;
    }

    /**
     * 
     * @param fieldURI
     * @throws PortalException
     * @throws URISyntaxValidationException
     **/
    @Override
    public boolean validateURISyntax(String fieldURI) throws PortalException,
            URISyntaxValidationException {
        // Stays false only when no facet was obtained. A failed check is reported by throwing, so
        // a return with a facet is always true.
        boolean result = false;
        URIFacet uriFacet = null;
        try {
            initializeNCFMgr(getSubject(), getServerName());

            // call the portal API
            uriFacet = getURIFacet();
            if (uriFacet != null) {
                // set the timeout
                setTimeout(NbjConfig.getCORBALongTimeout(), uriFacet);

                // The server fills this holder with the reason when validation fails.
                FailedReasonHolder frh = new FailedReasonHolder();
                result = uriFacet.validateSyntax(fieldURI, frh);

                if (!result) {
                    // report the failure reason returned by the server
                    FailedReason failedReason = frh.value;
                    // Carries the server's error code, its localized and additional messages, and
                    // the location value from FailedReason to the caller.
                    throw new URISyntaxValidationException(
                            failedReason.errorCode,
                            new String[] { failedReason.localizedMsg,
                                    failedReason.additionalMsg },
                            failedReason.location);
                }
            }
        } catch (NO_PERMISSION np) {
            NBSLAccessDeniedException e = new NBSLAccessDeniedException(this
                    .getServerName(), np);
            e.appendStatus(188);
            throw e;
        } catch (TIMEOUT te) {
            NBSLTimeoutException te2 = new NBSLTimeoutException(te);
            te2
                    .appendStatus(195);
            throw te2;
        } catch (SystemException se) {
            //reset the old connection and get a new one
            resetConnection();
            throw new PortalException(se);
        } catch (NBSLOpException ne) {
            throw new PortalException(ne);
        } finally {
            // set timeout to default
            if (uriFacet != null) {
                // Restores the default timeout whether validation passed, failed or threw.
                setTimeout(NbjConfig.getCORBADefaultTimeout(), uriFacet);
            }
        }
        return result;
    }
    
    /**
     * Starts a discovery run on the server and returns its test id. cancelDiscoveryTest and
     * isDiscoveryComplete take that id to address the same run.
     */
    @Override
    public int startTestQueryDiscovery(String fieldURI, PolicyInfo policyInfo)
            throws PortalException {
        try {
            initializeNCFMgr(this.getSubject(), this.getServerName());

            // NCFConverter builds the DiscoveryInput from the query URI and the policy details.
            DiscoveryInput discoveryInput = NCFConverter.convertDiscoveryInput(
                    fieldURI, policyInfo);
            int testId = getDiscoveryFacet().performDiscovery(discoveryInput);
            return testId;

        } catch (NO_PERMISSION np) {
            NBSLAccessDeniedException e = new NBSLAccessDeniedException(this
                    .getServerName(), np);
            e.appendStatus(188);
            throw e;
        } catch (TIMEOUT te) {
            NBSLTimeoutException te2 = new NBSLTimeoutException(te);
            te2
                    .appendStatus(195);
            throw te2;
        } catch (SystemException se) {
            //reset the old connection and get a new one
            resetConnection();
            // Only failures of performDiscovery itself reach here, because the facet getter wraps
            // its own errors.
            throw new PortalException(se);

        } catch (NBSLOpException ne) {
            throw new PortalException(ne);
        }
    }

    /**
     * @throws PortalException
     */
    @Override
    public void cancelDiscoveryTest(int testID) throws PortalException {
        // Asks the server to cancel the run with the id returned by startTestQueryDiscovery.
        // Nothing is returned, and failures come back as the exceptions below.
        try {
            initializeNCFMgr(this.getSubject(), this.getServerName());

            getDiscoveryFacet().cancelDiscovery(testID);

        } catch (NO_PERMISSION np) {
            NBSLAccessDeniedException e = new NBSLAccessDeniedException(this
                    .getServerName(), np);
            e.appendStatus(188);
            throw e;
        } catch (TIMEOUT te) {
            NBSLTimeoutException te2 = new NBSLTimeoutException(te);
            te2
                    .appendStatus(195);
            throw te2;
        } catch (SystemException se) {
            //reset the old connection and get a new one
            resetConnection();
            throw new PortalException(se);
        } catch (NBSLOpException ne) {
            throw new PortalException(ne);
        }
    }

    /**
     * @throws PortalException
     */
    @Override
    public DiscoveryQueryTestResult[] isDiscoveryComplete(int testID)
            throws PortalException {
        // Polls a run by test id; the holder is read only when isDiscoveryDone returns true.
        try {
            initializeNCFMgr(this.getSubject(), this.getServerName());

            // call the portal API
            DiscoveredDataSeqHolder ddsh = new DiscoveredDataSeqHolder();
            boolean discoveryComplete = getDiscoveryFacet().isDiscoveryDone(
                    testID, ddsh);
            // When the run is finished, NCFConverter turns the discovered data into one result per
            // entry, each tagged with testID.
            if (discoveryComplete) {
                // obtain the DiscoveredData[] object and convert it into
                // DiscoveryQueryTestResult[]
                DiscoveryQueryTestResult[] qryTestResults = NCFConverter
                        .convertDiscoveryResult(testID, ddsh.value);
                return qryTestResults;
            } else {
                // While the run is still going, the caller gets a one-element array rather than
                // null or an empty array. Its single result has null first two arguments, both
                // flags false, the test id and state VM_UNKNOWN.
                DiscoveryQueryTestResult[] qryTestResults = new DiscoveryQueryTestResult[1];
                DiscoveryQueryTestResult result = new DiscoveryQueryTestResult(
                        null, null, false, testID, false);
                result.setState(VMState.VM_UNKNOWN);
                qryTestResults[0] = result;
                return qryTestResults;
            }

        } catch (NO_PERMISSION np) {
            NBSLAccessDeniedException e = new NBSLAccessDeniedException(this
                    .getServerName(), np);
            e.appendStatus(188);
            throw e;
        } catch (TIMEOUT te) {
            NBSLTimeoutException te2 = new NBSLTimeoutException(te);
            te2
                    .appendStatus(195);
            throw te2;
        } catch (SystemException se) {
            //reset the old connection and get a new one
            resetConnection();
            throw new PortalException(se);
        } catch (NBSLOpException ne) {
            throw new PortalException(ne);
        }
    }

    // private methods
    private void setTimeout(long lInMilliSec, org.omg.CORBA.Object obj) {

        // CORBA round-trip timeouts are counted in 100-nanosecond units, so milliseconds are
        // multiplied by 10,000; for example, 30,000 ms becomes 300,000,000 units.
        long lInHundredNano = lInMilliSec * 10000;

        // JacORB's policy class wraps the value as a relative round-trip timeout.
        org.omg.CORBA.Policy p = new RelativeRoundtripTimeoutPolicy(
                lInHundredNano);

        if (obj != null) {
            // _set_policy_override returns a new reference and leaves obj unchanged. Copying that
            // reference's delegate into obj makes the caller's existing facet variable carry the
            // new timeout.
            org.omg.CORBA.Object overridden = ((URIFacet) obj)._set_policy_override(
                    new org.omg.CORBA.Policy[] { p },
                    org.omg.CORBA.SetOverrideType.ADD_OVERRIDE);
            ((org.omg.CORBA.portable.ObjectImpl) obj)._set_delegate(((org.omg.CORBA.portable.ObjectImpl) overridden)._get_delegate());
        }
    }
    
    
    /**
     * Same lookup and retry scheme as getURIFacet, for the facet that browses volumes on an NDMP
     * host.
     */
    private NDMPBrowseFacet getNDMPBrowseFacet() throws PortalException {
        Object facet = null;
        debugPrint("Start  getNDMPBrowseFacet ");
        try {
            if (ncfMgr != null) {
                facet = ncfMgr.getNDMPBrowseFacet();
            } else {
                initializeNCFMgr(getSubject(), getServerName());
                if (ncfMgr != null) {
                    facet = ncfMgr.getNDMPBrowseFacet();
                }
            }
            debugPrint("End  NDMPBrowseFacet ");
        } catch (NBSLOpException opexcp) {
            debugPrint("NBSLOpException in getNDMPBrowseFacet "
                    + opexcp.getLocalizedMessage());
            throw new PortalException(opexcp);
        } catch (SystemException excp) {
            debugPrint("SystemException in getNDMPBrowseFacet "
                    + excp.getLocalizedMessage());
            int attempt = 1;
            boolean retrySucceeded = false;
            do {
                resetConnection();
                initializeNCFMgr(getSubject(), getServerName());

                try {
                    if (ncfMgr != null) {
                        facet = ncfMgr.getNDMPBrowseFacet();
                        retrySucceeded = true;
                    }
                } catch (NBSLOpException opexcp) {
                    debugPrint("NBSLOpException in getNDMPBrowseFacet "
                            + opexcp.getLocalizedMessage());
                    throw new PortalException(opexcp);
                } catch (SystemException excpe) {
                    if (attempt == MAX_RETRIES) {
                        debugPrint("SystemException in getNDMPBrowseFacet "
                                + excpe.getLocalizedMessage());
                        throw new PortalException(excpe);
                    }
                }
            } while (++attempt <= MAX_RETRIES && !retrySucceeded);
        }
        return NDMPBrowseFacetHelper.narrow((org.omg.CORBA.Object) facet);
    }
    
    
    @Override
    public String[] fetchNDMPClientVolumes(String ndmpHost)
            throws PortalException {
        try {

            // A null or empty host is rejected before any remote work. A plain RuntimeException is
            // not one of the caught types, so it reaches the caller unwrapped.
            if (ndmpHost == null || ndmpHost.isEmpty()) {
                throw new RuntimeException("ndmpHost string is null or empty.");
            }
            initializeNCFMgr(getSubject(), getServerName());
            
            // performNDMPBrowse fills this holder, and its value array is returned directly to the
            // caller.
            ValueSeqHolder volumesValueHolder = new ValueSeqHolder();
            getNDMPBrowseFacet().performNDMPBrowse(ndmpHost, volumesValueHolder);
            
            return volumesValueHolder.value;

        } catch (NO_PERMISSION np) {
            NBSLAccessDeniedException e = new NBSLAccessDeniedException(this
                    .getServerName(), np);
            e.appendStatus(188);
            throw e;
        } catch (TIMEOUT te) {
            NBSLTimeoutException te2 = new NBSLTimeoutException(te);
            te2
                    .appendStatus(195);
            throw te2;
        } catch (SystemException se) {
            //reset the old connection and get a new one
            resetConnection();
            // Clearing the manager here means the next fetch builds a new connection instead of
            // reusing the one that failed.
            throw new PortalException(se);

        } catch (NBSLOpException ne) {
            throw new PortalException(ne);
        }
    }

}
