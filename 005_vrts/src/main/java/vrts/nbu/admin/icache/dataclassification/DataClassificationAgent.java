/*
 * Manages data classifications on one server for a user: it lists them, creates them and updates
 * them through a storage-service manager taken from the host session, and keeps a cloned in-memory
 * cache of the list. Each public method is synchronized and first calls initializeStorageSvcMgr,
 * then gets a query or modify facet, retrying up to three reconnects on a CORBA SystemException.
 * Server records are converted to dto objects, and a clone of each is put in cachedDCList. Create
 * and update finish by returning fetchDataClassificationList(false), which reads the cache, or the
 * server when no cache exists. NO_PERMISSION and TIMEOUT become access-denied and timeout
 * exceptions carrying statuses 188 and 195; any other SystemException drops the connection.
 */
package vrts.nbu.admin.icache.dataclassification;

import Symantec.NetBackup.SL.ModifiableFacet;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;
import Symantec.NetBackup.SL.StorageServiceMgmt.DataClassificationInfo;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceManager;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceModifiableFacet;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceModifiableFacetHelper;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceQueryFacet;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceQueryFacetHelper;

import Veritas.NetBackup.ActionFailedException;

import java.util.ArrayList;
import java.util.Iterator;

import javax.security.auth.Subject;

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
import vrts.nbu.admin.icache.dataclassification.dto.DataClassificationIterator;
import vrts.nbu.admin.icache.intf.IDataClassificationAgent;

/**
 * class DataClassificationAgent
 *
 */
public class DataClassificationAgent
    extends Agent
    implements IDataClassificationAgent {

    /**
     * Separates the names of failed entries in PortalException messages, so two failures read as
     * "a, b".
     */
    private static final String DELIMITER = ", ";

    /**
     * Replaced on every initializeStorageSvcMgr call. resetConnection calls reset on it, so
     * initializeStorageSvcMgr must have run at least once before resetConnection is reached.
     */
    private HostSessionHelper m_hostSessionPortal;

    /**
     * StorageServiceManager object
     */
    private StorageServiceManager m_StorageServiceMgr;

    /**
     * cached list of data classifications
     */
    private ArrayList cachedDCList = null;

    /**
     * DataClassificationAgent Constructor
     * @param subj Subject
     * @param serverName
     */
    public DataClassificationAgent(Subject subj, String serverName) {
        // Nothing connects here; the manager is obtained on first use by initializeStorageSvcMgr.
        super(subj, serverName);
        // initialize debug variable
        debugHeader_ = "icache.dataclassification.DataClassificationAgent-> ";
    }

    /**
     * hostSessionPortal wrapper delegate class's method call
     * @param Subject
     * @param serverName
     * @throws PortalException
     */
    private void initializeStorageSvcMgr(javax.security.auth.Subject subject, String serverName) throws PortalException {
        // The delegate and its host session portal are fetched again on every call, even when the
        // manager is already held.
        ServerDelegate svrDelegate = DelegateControl.getServerDelegate(subject, serverName);
        m_hostSessionPortal = svrDelegate.getHostSessionPortal();
        // The manager is kept once obtained and fetched again only after resetConnection has set
        // it to null.
        if (m_StorageServiceMgr == null) {
            try {
                m_StorageServiceMgr = m_hostSessionPortal.getStorageServiceManager();
            } catch (NO_PERMISSION npe) {
                // NO_PERMISSION and TIMEOUT are SystemException subclasses, so they must be caught
                // before the general SystemException clause or that clause would take them.
                NBSLAccessDeniedException e = new NBSLAccessDeniedException(getServerName(), npe);
                e.appendStatus(188);
                throw e;
            } catch (TIMEOUT e) {
                NBSLTimeoutException e2 = new NBSLTimeoutException(e);
                e2.appendStatus(195);
                throw e2;
            } catch (SystemException ex) {
                debugPrint("SystemException exception in initializeStorageSvcMgr "+ex.getLocalizedMessage());
                // Clears the manager and resets the session, so the next call starts with a fresh
                // connection.
                resetConnection();
                throw new PortalException(ex);
            } catch (ActionFailedException e) {
                throw new PortalException(e);
            }
        }
    }

    /**
     * private method getStorageSvcQueryFacet
     * @return StorageSvcQueryFacet object
     * @throws ActionFailedException
     * @throws PortalException
     */
    private StorageServiceQueryFacet getStorageSvcQueryFacet() throws ActionFailedException, PortalException {
        QueryableFacet queryFacet = null;

        try {
            // Callers run initializeStorageSvcMgr first, so the manager is set on this first
            // attempt.
            queryFacet = m_StorageServiceMgr.aqueryFacet();
        } catch (NBSLOpException nbsle) {
            throw new PortalException(nbsle);
        } catch (SystemException excp) {
            debugPrint("SystemException in getPolicyQueryFacet " + excp.getLocalizedMessage());

            // Retry trace: failed rounds at count 1 and 2 loop again; a SystemException at count 3
            // throws PortalException. That allows at most three reconnects after the first
            // failure, and success ends the loop early.
            boolean isRetrySuccess = false;
            int count = 1;
            int max_tries = 3;
            do {
                resetConnection();
                // Errors raised while reconnecting, such as access denied or a timeout, leave the
                // loop at once and are not retried.
                initializeStorageSvcMgr(getSubject(), getServerName());
                try {
                    debugPrint("Due to exception we are trying to create a  new session : count " + count);
                    if (m_StorageServiceMgr != null) {

                        queryFacet = m_StorageServiceMgr.aqueryFacet();
                        isRetrySuccess = true;
                    }
                } catch (NBSLOpException nbsle) {
                    debugPrint("NBSLOpException in getStorageSvcQueryFacet " + nbsle.getLocalizedMessage());
                    // Only SystemException is retried; a service-level NBSLOpException ends the
                    // attempt at once.
                    throw new PortalException(nbsle);
                } catch (SystemException sexcp) {
                    if (count == max_tries) {
                        debugPrint("SystemException in getStorageSvcModifiableFacet "+ sexcp.getLocalizedMessage());
                        throw new PortalException(sexcp);
                    }
                }
            } while (++count <= max_tries && !isRetrySuccess);
            // end of do
        }
        // Narrows the generic facet to the storage-service query interface the callers use.
        return StorageServiceQueryFacetHelper.narrow(queryFacet);
    }

    /**
     * private method getStorageSvcModifiableFacet
     * @return StorageSvcModifiableFacet object
     * @throws ActionFailedException
     * @throws PortalException
     */
    private StorageServiceModifiableFacet getStorageSvcModifiableFacet() throws
        ActionFailedException, PortalException {
        // Follows the same first-attempt and three-reconnect retry pattern as
        // getStorageSvcQueryFacet, but for the modify facet.
        ModifiableFacet modifyFacet = null;

        try {
            modifyFacet = m_StorageServiceMgr.amodifyFacet();
        } catch (NBSLOpException nbsle) {
            throw new PortalException(nbsle);
        } catch (SystemException excp) {
            debugPrint("SystemException in getPolicyQueryFacet " + excp.getLocalizedMessage());

            boolean isRetrySuccess = false;
            int count = 1;
            int max_tries = 3;
            do {
                resetConnection();
                initializeStorageSvcMgr(getSubject(), getServerName());
                try {
                    debugPrint("Due to exception we are trying to create a  new session : count "+ count);
                    if (m_StorageServiceMgr != null) {

                        modifyFacet = m_StorageServiceMgr.amodifyFacet();
                        isRetrySuccess = true;
                    }
                } catch (NBSLOpException nbsle) {
                    debugPrint("NBSLOpException in getStorageSvcQueryFacet " + nbsle.getLocalizedMessage());
                    throw new PortalException(nbsle);
                } catch (SystemException sexcp) {
                    if (count == max_tries) {
                        debugPrint("SystemException in getStorageSvcModifiableFacet " + sexcp.getLocalizedMessage());
                        throw new PortalException(sexcp);
                    }
                }
            } while (++count <= max_tries && !isRetrySuccess); // end of do
        }
        // Narrows the generic facet to the storage-service modify interface, which creates and
        // updates entries.
        return StorageServiceModifiableFacetHelper.narrow(modifyFacet);

    }

    /**
     * implementation of the fetchDataClassificationList() method
     * @param boolean containing false if data is to be loaded from cache or
     *                true if data is to be loaded from Server
     * @throws PortalException
     * @return DataClassificationIterator containing the list of the
     *         dataclassification's
     */
    @Override
    public synchronized DataClassificationIterator fetchDataClassificationList(boolean bFromServerOrCache) throws
        PortalException {
        DataClassificationIterator it = null;
        debugPrint("fetchDataClassificationList");

        // true always goes to the server. false uses the cache unless it has never been filled or
        // an ActionFailedException cleared it.
        if (bFromServerOrCache || cachedDCList == null) {
            it = fetchDataClassificationList();
        } else {
            // Returns clones, so changes the caller makes to the returned entries do not alter the
            // cache.
            it = new DataClassificationIterator(cloneCache());
        }
        return it;
    }

    /**
     * resets the old connection, This method is called internally when the
     * server throws SystemException.
     */
    private synchronized void resetConnection() {
        // With the manager null, the next initializeStorageSvcMgr obtains a new one. Because the
        // lock is reentrant, synchronized callers can run this while they hold it.
        m_StorageServiceMgr = null;
        m_hostSessionPortal.reset();
    }

    private synchronized DataClassificationIterator fetchDataClassificationList() throws PortalException {
        ArrayList listDC = new ArrayList();
        // The cache is replaced with an empty list before the query. It stays non-null if the
        // query fails, and a later cache read returns only what this call added; only an
        // ActionFailedException clears it, so the next read goes to the server.
        cachedDCList = new ArrayList();

        try {
            initializeStorageSvcMgr(getSubject(), getServerName());
            StorageServiceQueryFacet facet = getStorageSvcQueryFacet();
            DataClassificationInfo[] infos = facet.getDataClassificationInfos();
            // Each server record is wrapped once. The returned list holds the wrapper and the
            // cache holds a clone, so the two share no objects.
            for (int i = 0; i < infos.length; i++) {
                vrts.nbu.admin.icache.dataclassification.dto.DataClassificationInfo info = new vrts.nbu.admin.icache.dataclassification.dto.DataClassificationInfo(infos[i]);
                listDC.add(info);
                cachedDCList.add(info.clone());
            }

        } catch (NBSLOpException nbsle) {
            throw new PortalException(nbsle);
        } catch (NO_PERMISSION npe) {
            NBSLAccessDeniedException e = new NBSLAccessDeniedException(getServerName(), npe);
            e.appendStatus(188);
            throw e;
        } catch (TIMEOUT e) {
            NBSLTimeoutException e2 = new NBSLTimeoutException(e);
            e2.appendStatus(195);
            throw e2;
        } catch (SystemException ex) {
            // The connection is reset before the error is rethrown, so the next call reconnects.
            debugPrint("" + ex.getLocalizedMessage());
            resetConnection();
            throw new PortalException(ex);
        } catch (ActionFailedException ex) {
            cachedDCList = null;
            throw new PortalException(ex);
        }

        // The returned list is built separately from the cache, so a caller changing it leaves
        // cachedDCList as it is.
        return new DataClassificationIterator(listDC);
    }

    /**
     * implementation of createNewDataClassification
     * @param DataClassificationIterator
     * @throws PortalException
     * @return DataClassificationIterator containing the list of newly created
     *         dataclassification's
     */

    @Override
    public synchronized DataClassificationIterator createNewDataClassification(
            DataClassificationIterator it) throws PortalException {
        // Holds the names of the entries the server reports as created. They are used to find
        // which requested entries are missing.
        ArrayList successfullyFetchedDCName = new ArrayList();
        boolean bSuccess = false;
        DataClassificationInfo newlyCreatedInfos[] = null;
        try {

            initializeStorageSvcMgr(getSubject(), getServerName());
            // One slot for each entry in the iterator. The loop below fills slots 0 to n-1 in
            // iteration order.
            DataClassificationInfo[] infos = new DataClassificationInfoImp[it.size()];
            int count = 0;

            while (it.hasNext()) {
                vrts.nbu.admin.icache.dataclassification.dto.DataClassificationInfo aDCInfo = it.nextDataClassificationInfo();

                populateDataClassification(infos, aDCInfo, count++);
            }

            // Success needs the server to return as many entries as were sent; for example,
            // sending 3 and getting back 2 leaves bSuccess false.
            newlyCreatedInfos = getStorageSvcModifiableFacet().createDataClassifications(infos);
            if (newlyCreatedInfos.length == it.size()) {
                bSuccess = true;
            }
            // populate the successfullyFetchedDCName from the 'newlyCreatedInfos'.
            // for caching this new created dataclassifications.
            for (int i = 0; i < newlyCreatedInfos.length; i++) {
                vrts.nbu.admin.icache.dataclassification.dto.DataClassificationInfo info = new vrts.nbu.admin.icache.dataclassification.dto.DataClassificationInfo(newlyCreatedInfos[i]);
                successfullyFetchedDCName.add(info.getName());
                // Every entry actually created is cached before any failure is reported, so
                // partial results are kept.
                updateCache(info);
            }

            if(!bSuccess) {
                //iterate through all the new dcs we tried creating and find out which ones we failed to create
                StringBuffer failedCreations = new StringBuffer();
                // Rewinds the iterator to walk the requested entries a second time.
                it.reset();
                while(it.hasNext()) {
                    vrts.nbu.admin.icache.dataclassification.dto.DataClassificationInfo aDCInfo = it.nextDataClassificationInfo();
                    // Matched by name: the requested entries have no GUID yet.
                    if(!successfullyFetchedDCName.contains(aDCInfo.getName())){
                        if(failedCreations.length() > 0)
                            failedCreations.append(DELIMITER);
                        failedCreations.append(aDCInfo.getName());
                    }
                }
                // The message lists only the names missing from the server's reply, such as "b,
                // c".
                throw new PortalException(1, failedCreations.toString());
            }
        } catch (NO_PERMISSION npe) {
            NBSLAccessDeniedException e = new NBSLAccessDeniedException(getServerName(), npe);
            e.appendStatus(188);
            throw e;
        } catch (TIMEOUT e) {
            NBSLTimeoutException e2 = new NBSLTimeoutException(e);
            e2.appendStatus(195);
            throw e2;
        } catch (SystemException ex) {
            resetConnection();
            throw new PortalException(ex);
        } catch (NBSLOpException nbsle) {
            throw new PortalException(nbsle);
        } catch (ActionFailedException ep) {
            throw new PortalException(ep);
        }
        // On full success it returns the list held in the cache, now including the new entries,
        // rather than querying the server again.
        return fetchDataClassificationList(false);
    }

    /**
     * update cache
     * @param Info
     */
    private void updateCache(vrts.nbu.admin.icache.dataclassification.dto.DataClassificationInfo info) {

        // When no cache exists the entry is not stored; the next read with false then goes to the
        // server. Equality decides which old entry is replaced, and a clone is stored.
        if(cachedDCList != null) {
            if(cachedDCList.contains(info))
                cachedDCList.remove(info);

            cachedDCList.add(info.clone());
        }
    }

    /**
     * return cloned copy of data classifications from Cache
     * @return <class>ArrayList</class> containing the cloned list of
     *         data classifications
     */
    private ArrayList cloneCache() {
        // Needs cachedDCList to be non-null; the only caller checks for that first.
        ArrayList clonedDCList = new ArrayList(cachedDCList.size());
        for (Iterator i = cachedDCList.iterator(); i.hasNext();) {
            vrts.nbu.admin.icache.dataclassification.dto.DataClassificationInfo info  = (vrts.nbu.admin.icache.dataclassification.dto.DataClassificationInfo) (((vrts.nbu.admin.icache.dataclassification.dto.DataClassificationInfo) i.next()).clone());
            clonedDCList.add(info);
        }
        return clonedDCList;
    }


    /**
     * updates the existing data classifications
     * @param DataClassificationIterator containing list of data classifications to be updated
     * @throws PortalException
     * @return DataClassificationIterator containing the list of data classifications
     */
    @Override
    public synchronized DataClassificationIterator updateDataClassification(DataClassificationIterator it) throws
        PortalException {
        boolean bSuccess = true;
        // Despite its name, this holds the entries the server could not update: a non-empty reply
        // is treated as failure, and these names go into the exception.
        DataClassificationInfo successfullyFetchedDCName[] = null;
        try {
            initializeStorageSvcMgr(getSubject(), getServerName());
            DataClassificationInfo[] infos = new DataClassificationInfoImp[it.size()];
            int counter = 0;
            while (it.hasNext()) {
                vrts.nbu.admin.icache.dataclassification.dto.DataClassificationInfo aDCInfo = it.nextDataClassificationInfo();
                // helper function to populate the infos object
                populateDataClassification(infos, aDCInfo, counter++);
            }

            successfullyFetchedDCName = getStorageSvcModifiableFacet().
                updateDataClassifications(infos);
            // An empty reply means every entry was updated.
            if (successfullyFetchedDCName.length > 0) {
                bSuccess = false;
            }
            //For caching we should remove the successfullyFetchedDCName from
            // 'it' and then store into cache.
            it.reset();
            // Entries the server rejected are removed from the iterator's container by dto
            // equality, so only updated ones are cached. For example, sending 3 with 1 rejected
            // caches 2 entries and names 1 in the exception.
            ArrayList v = (ArrayList) it.getContainer();
            for (int i = 0; i < successfullyFetchedDCName.length; i++) {
                vrts.nbu.admin.icache.dataclassification.dto.DataClassificationInfo info = new vrts.nbu.admin.icache.dataclassification.dto.DataClassificationInfo(successfullyFetchedDCName[i]);
                if (v.contains(info)) {
                    v.remove(info);
                }
            }

            for (Iterator iter = v.iterator(); iter.hasNext(); ) {
                vrts.nbu.admin.icache.dataclassification.dto.DataClassificationInfo info = (vrts.nbu.admin.icache.dataclassification.dto.DataClassificationInfo) iter.next();
                updateCache(info);
            }

            StringBuffer unsuccessfullyFetchedDC = new StringBuffer();
            if (!bSuccess) {
                for (int i = 0; i < successfullyFetchedDCName.length; i++) {

                    if (unsuccessfullyFetchedDC.length() > 0) {
                        unsuccessfullyFetchedDC.append(DELIMITER);
                    }
                    // Uses the name field of the server-side record, because this array holds
                    // server objects and not dto wrappers.
                    unsuccessfullyFetchedDC.append(successfullyFetchedDCName[i].dataClassificiationName);
                }
                throw new PortalException(1, unsuccessfullyFetchedDC.toString());
            }
        } catch (NO_PERMISSION npe) {
            NBSLAccessDeniedException e = new NBSLAccessDeniedException(getServerName(), npe);
            e.appendStatus(188);
            throw e;
        } catch (TIMEOUT e) {
            NBSLTimeoutException e2 = new NBSLTimeoutException(e);
            e2.appendStatus(195);
            throw e2;
        } catch (SystemException ex) {
            resetConnection();
            throw new PortalException(ex);
        } catch (NBSLOpException nbsle) {
            throw new PortalException(nbsle);
        } catch (ActionFailedException ep) {
            throw new PortalException(ep);
        }
        return fetchDataClassificationList(false);
    }

    /**
     *
     * @param infos
     * @param aDCInfo
     * @param counter
     */
    private void populateDataClassification(DataClassificationInfo[] infos, vrts.nbu.admin.icache.dataclassification.dto.DataClassificationInfo aDCInfo, int counter) {
        // Copies name, description, GUID and rank, and sets protocolVersion to 0. New entries
        // still carry their GUID as the dto holds it.
        infos[counter] = new DataClassificationInfoImp();
        infos[counter].dataClassificiationName = aDCInfo.getName();
        infos[counter].description = aDCInfo.getDescription();
        infos[counter].id = aDCInfo.getGUID();
        infos[counter].protocolVersion = 0;
        infos[counter].rank = aDCInfo .getRank();
    }

    /**
     * Local subclass used to build the server-side records and the arrays sent in create and
     * update calls. As an inner class, each instance belongs to an agent.
     */
    class DataClassificationInfoImp extends DataClassificationInfo{ }

}
