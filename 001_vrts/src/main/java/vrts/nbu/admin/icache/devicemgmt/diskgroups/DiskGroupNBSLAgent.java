/*
 * Carries disk-group, storage-server, disk-volume and cloud requests from the administration GUI
 * to the remote disk-service and cloud management facets, converting GUI objects to service
 * objects with DiskGroupConverter and the replies back again. Each request first obtains a facet
 * through getDiskServiceManager or getCloudServiceManager, which take their managers from the host
 * session of a lazily cached ServerDelegate; the facet helpers reconnect and retry on CORBA system
 * exceptions. Heavier calls first get a stretched round-trip timeout from
 * setTimeoutPolicyOverRide. CORBA and service failures are turned into PortalException,
 * NBSLAccessDeniedException or NBSLTimeoutException. Batch operations continue past per-item
 * failures and report them together.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups;

import Symantec.NetBackup.DL.DiskService.DbMode;
import Symantec.NetBackup.DL.DiskService.DiskGroup;
import Symantec.NetBackup.DL.DiskService.DiskGroupInfo;
import Symantec.NetBackup.DL.DiskService.DiskVolume;
import Symantec.NetBackup.DL.DiskService.DiskVolumeSeqHolder;
import Symantec.NetBackup.DL.DiskService.StorageServer;
import Symantec.NetBackup.DL.DiskService.StorageServerConfigItem;
import Symantec.NetBackup.SL.CloudMgmt.CloudManager;
import Symantec.NetBackup.SL.CloudMgmt.CloudModifiableFacet;
import Symantec.NetBackup.SL.CloudMgmt.CloudModifiableFacetHelper;
import Symantec.NetBackup.SL.CloudMgmt.CloudQueryFacet;
import Symantec.NetBackup.SL.CloudMgmt.CloudQueryFacetHelper;
import Symantec.NetBackup.SL.CloudMgmt.ConfigProperty;
import Symantec.NetBackup.SL.CloudMgmt.SDSResponse;
import Symantec.NetBackup.SL.CloudMgmt.SRKeyValuePair;
import Symantec.NetBackup.SL.ControlFacet;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskServiceControlFacet;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskServiceControlFacetHelper;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskServiceManager;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskServiceModifiableFacet;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskServiceModifiableFacetHelper;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskServiceQueryFacet;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskServiceQueryFacetHelper;
import Symantec.NetBackup.SL.DiskServiceMgmt.STSCredentialInfo;
import Symantec.NetBackup.SL.ModifiableFacet;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;
import Symantec.NetBackup.TL.Framework.ServiceException;

import Veritas.NetBackup.ActionFailedException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.security.auth.Subject;

import org.jacorb.orb.policies.RelativeRoundtripTimeoutPolicy;
import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.Policy;
import org.omg.CORBA.SetOverrideType;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TIMEOUT;

import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.swift.helper.SwiftInstanceVONBSLConvertor;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.swift.vo.SwiftInstanceVO;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.HostSessionHelper;
import vrts.nbu.admin.icache.NBSLAccessDeniedException;
import vrts.nbu.admin.icache.NBSLTimeoutException;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.constants.LocalizedConstants;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.converter.DiskGroupConverter;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.EnclosureInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDGEditableProperties;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerProperty;
import vrts.nbu.admin.icache.intf.IDiskGroupAgent;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.NbjConfig;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * One agent serves one subject and server pair. Only the credential method is synchronized; the
 * cached manager and portal fields are read and replaced without locking.
 */
public class DiskGroupNBSLAgent implements IDiskGroupAgent {
		
	/**
	 * Recorded in the credential status map for a media server whose add, update or delete
	 * returned normally. Failed entries hold a localized error message instead, so callers tell
	 * success by comparing with this string.
	 */
	private static final String STS_CRUD_OP_SUCCESSFUL = "true";
	/**
	 * Operation selectors passed by the three public credential methods to
	 * storageServerCredentialsOperations, whose switch dispatches on them to addSTSCredential,
	 * updateSTSCredential or removeSTSCredential.
	 */
	private static final int ADD_STS_CREDENTIAL = 1;
	private static final int UPDATE_STS_CREDENTIAL = 2;
	private static final int DELETE_STS_CREDENTIAL = 3;
	/**
	 * Level handed to Debug.println for every message written through debugPrint.
	 */
	private static final int DEFAULT_DEBUG_LEVEL = 262144;
        /**
         * Identity of the caller; used to obtain the ServerDelegate and to query the master
         * server's release number.
         */
        private Subject m_subject;
        private String m_serverName;
        /**
         * Cached disk-service manager, filled on first use by getDiskServiceManager and cleared by
         * reconnect so that the next lookup asks the host session again.
         */
        private DiskServiceManager m_diskServiceMgr;
        /**
         * Last cloud manager fetched; getCloudServiceManager overwrites it on every call rather
         * than reusing it.
         */
        private CloudManager m_cloudServiceMgr;
        protected final static String debugHeader_ = "DGAgentNBSL-> :"; 
        private String m_masterServerName;
        /**
         * Created lazily by getServerPortal and kept for the life of the agent; reconnect does not
         * clear it.
         */
        private ServerDelegate m_serverPortal;
        /**
         * Refreshed from the server delegate on every manager lookup and reset by reconnect.
         */
        private HostSessionHelper m_hostSessionPortal;
        /**
         * Initial status for deleteNBDG; it is replaced by the status of each failed deletion, so
         * it only survives when nothing fails and no exception is thrown.
         */
        private static final int DEFAULT_STATUS_CODE = -1;
        /**
         * Number of attempts the facet helpers make inside their reconnect loop after the first
         * lookup fails with a CORBA system exception.
         */
        private static final int MAX_RETRIES =3;
        /**
         * Status-map value for a server whose configuration update in the multi-server
         * updateStorageServerProperties returned normally.
         */
        private static final String STS_OP_SUCCESSFUL= "true";
        /**
         * Master server release number, static and so shared by every agent instance; zero means
         * not yet read. fetchOpenStorageServerVolumeList refreshes it on each call, while
         * createDiskVolume reads it from the server only while it is still zero.
         */
        private static int releaseNumber =0;
	
	
        /**
         * Only stores the identity and server names; no connection is made until the first request
         * asks for a facet.
         */
        public DiskGroupNBSLAgent(Subject subject, 
                String serverName, String masterServerName) {
                super();
                m_subject = subject;
                m_serverName = serverName;
                m_masterServerName = masterServerName;
        }
        
        /**
         * Returns the OpenStorage servers known to the disk service, converted to GUI objects and
         * sorted by their natural order. The query runs without setTimeoutPolicyOverRide, so it
         * does not get the extended round-trip timeout used by the heavier calls.
         */
        public StorageServerInfo[] fetchOpenStorageServerList()
                throws PortalException {
                debugPrint("In getOpenStorageServerList");
                Symantec.NetBackup.DL.DiskService.StorageServerInfo[] 
					storageServerDLObjs=null;
              try {
                                // getDSMQueryFacet may already have reconnected and retried up to
                                // MAX_RETRIES times before this returns; its own failures arrive
                                // as ActionFailedException or PortalException.
                                DiskServiceQueryFacet diskServiceQueryFacet = getDSMQueryFacet();
                        
                                //get storage server list
                                storageServerDLObjs =
                                        diskServiceQueryFacet.getOpenStorageServersList();
                                debugPrint("  OpenStorageServerList # recs " + storageServerDLObjs.length);
                        } catch (ActionFailedException afe) {
                                // Catch order matters: COMM_FAILURE, NO_PERMISSION and TIMEOUT are
                                // subclasses of org.omg.CORBA.SystemException, so they must be
                                // caught before the general SystemException clause, which would
                                // otherwise take them, and the compiler would reject the later
                                // clauses as unreachable. ActionFailedException is simply wrapped.
                                debugPrint("getOpenStorageServerList : AFE " +
                                        afe.getMessage());
                                throw new PortalException(afe);
                        } catch (COMM_FAILURE e) {
                                debugPrint("getOpenStorageServerList :  COMM_FAILURE" +
                                                e.getMessage());
                                // A communication failure becomes a PortalException with status
                                // 195 and the localized communication-error text. Unlike the
                                // general SystemException case it does not reconnect, and the
                                // CORBA message only reaches the debug log.
                                throw new PortalException(195,
                                LocalizedConstants.ERRMSG_COMM_ERROR);
                        } catch (NO_PERMISSION e) {
                                debugPrint("getOpenStorageServerList :  NO_PERMISSION"
                                                + e.getMessage());
                                // Access refusal is reported with the server name this agent was
                                // built for; appendStatus(188) attaches that status code to the
                                // exception before it propagates.
                                NBSLAccessDeniedException accessException =
                                    new NBSLAccessDeniedException(m_serverName, e);
                                accessException.appendStatus(188);
                                    throw accessException;
                        } catch (TIMEOUT e) {
                                debugPrint("getOpenStorageServerList :  TIMEOUT"
                                                + e.getMessage());
                                // A timeout is wrapped with status 195 appended, the same code
                                // used for a communication failure, so callers see one status for
                                // both.
                                NBSLTimeoutException timeoutException =
                                    new NBSLTimeoutException(e);
                                timeoutException.appendStatus(195);
                                        throw timeoutException;
                        } catch (SystemException se) {
                                // Any other CORBA system exception drops the cached disk-service
                                // manager and resets the host session first, so the next request
                                // fetches a fresh manager instead of reusing the failed reference.
                                reconnect();
                        debugPrint("getOpenStorageServerList : AFE " + se.getMessage());
                        throw new PortalException(se);
                        } catch (NBSLOpException e) {
                    // The service's own failure report is wrapped in PortalException like the
                    // other failures, so callers only handle the portal exception types.
                    debugPrint("getOpenStorageServerList : AFE " + e.getMessage());
                        throw new PortalException(e);
                        }
                        // Conversion runs after the try, so converter failures are not remapped;
                        // convertDLStorageServerObjs turns a null reply into null and sorts a
                        // non-null one in ascending natural order.
                        return convertDLStorageServerObjs(storageServerDLObjs);
        }
                
        /**
         * Fetches the disk volumes of several storage servers in a single service call. The
         * servers are converted with their media-server lists before the try block, so a converter
         * exception escapes without the CORBA error mapping below.
         */
        public DiskVolumeInfo[] fetchDiskVolumesForStorageServers(StorageServerInfo[] psti)
            throws PortalException {
            String methodName = "getDiskVolumesForStorageServers";
        StorageServer[] dlStorageServerObjs = null;        	
    	dlStorageServerObjs = DiskGroupConverter.createDLStorageServersWithMedia(psti);
    	
        DiskVolume[] diskVolumeDLObjs=null;

        try {
                        DiskServiceQueryFacet diskServiceQueryFacet = getDSMQueryFacet();

                        // Stretches the round-trip timeout on this facet reference before the
                        // volume query; see setTimeoutPolicyOverRide for how the override is
                        // installed on the same reference.
                        setTimeoutPolicyOverRide((org.omg.CORBA.Object)diskServiceQueryFacet);
			
			//get disk volume list
                        diskVolumeDLObjs= diskServiceQueryFacet.getDiskVolumeListBySTServers(dlStorageServerObjs);
                                
				
                } catch (ActionFailedException afe) {
                        debugPrint(methodName +" : AFE " + afe.getMessage());
                        throw new PortalException(afe);
                } catch (COMM_FAILURE e) {
                        debugPrint(methodName + " : COMM_FAILURE" +
                                 e.getMessage() );
                        throw new PortalException(195,
                                        LocalizedConstants.ERRMSG_COMM_ERROR);
                } catch (NO_PERMISSION e) {
                        debugPrint(methodName + " :  NO_PERMISSION" +
                                 e.getMessage());
                        NBSLAccessDeniedException accessException =
                            new NBSLAccessDeniedException(m_serverName, e);
                        accessException.appendStatus(188);
                            throw accessException;
                } catch (TIMEOUT e) {
                        debugPrint(methodName + " :  TIMEOUT" +
                                 e.getMessage() );
                        NBSLTimeoutException timeoutException =
                            new NBSLTimeoutException(e);
                        timeoutException.appendStatus(195);
				throw timeoutException;
                } catch (SystemException se) {
			reconnect();
                        // Reconnects before wrapping, as the other general SystemException clauses
                        // do, so the next facet lookup starts from a fresh manager.
                        debugPrint(methodName + " : SE "+ se.getMessage());
                        throw new PortalException(se);
                } catch (NBSLOpException NB) {
                        debugPrint(methodName + " : NB "+ NB.getMessage());
                        throw new PortalException(NB);
                        }
        // A null reply converts to null; otherwise each volume is converted and the array sorted
        // in ascending natural order.
        return convertDLDiskVolumeObjs(diskVolumeDLObjs);

        }
        
        /**
         * Lists the volumes of one storage server and, when the server supports regions and the
         * master server's release allows it, fills in each volume's region name from the cloud
         * service. The storage server is converted with its media servers before the try block.
         */
        public DiskVolumeInfo[] fetchOpenStorageServerVolumeList(
            StorageServerInfo pssi) throws PortalException {

    	StorageServer dlStorageServerObj=null;

    	dlStorageServerObj =
			DiskGroupConverter.createDLStorageServerWithMedia(pssi);

        DiskVolume[] diskVolumeDLObjs=null;

        try {
                        DiskServiceQueryFacet diskServiceQueryFacet = getDSMQueryFacet();
                        setTimeoutPolicyOverRide((org.omg.CORBA.Object)diskServiceQueryFacet);

            diskVolumeDLObjs= diskServiceQueryFacet.getDiskVolumeList(dlStorageServerObj);
                                
                } catch (ActionFailedException afe) {
                        debugPrint("getOpenStorageServerVolumeList : AFE " + 
						afe.getMessage());
                        throw new PortalException(afe);
                } catch (COMM_FAILURE e) {
                        debugPrint("getOpenStorageServerVolumeList :  COMM_FAILURE" + 
						e.getMessage() );
                        throw new PortalException(195,
                                        LocalizedConstants.ERRMSG_COMM_ERROR);
                } catch (NO_PERMISSION e) {
                        debugPrint("getOpenStorageServerVolumeList :  NO_PERMISSION" +
                                 e.getMessage() );
                        NBSLAccessDeniedException accessException =
                            new NBSLAccessDeniedException(m_serverName, e);
                        accessException.appendStatus(188);
                            throw accessException;
                } catch (TIMEOUT e) {
                        debugPrint("getOpenStorageServerVolumeList :  TIMEOUT" + 
						e.getMessage() );
                        NBSLTimeoutException timeoutException =
                            new NBSLTimeoutException(e);
                        timeoutException.appendStatus(195);
			throw timeoutException;
                } catch (SystemException se) {
				reconnect();
                debugPrint("getOpenStorageServerVolumeList : SE "+ se.getMessage());
                throw new PortalException(se);
                } catch (NBSLOpException NB) {
                        debugPrint("getOpenStorageServerVolumeList : NB "+ NB.getMessage());
                        throw new PortalException(NB);
                        }
                
                  // The release number is read after the volume query on every call and stored in
                  // the shared static field, which createDiskVolume later reuses without asking
                  // the server again.
                  releaseNumber = HostGenderInfoProvider.getServerVersion(m_masterServerName, m_subject, m_serverName, false);
                  // Converted and sorted before the region step; the region names are set on these
                  // same objects, so the returned array carries them.
                  DiskVolumeInfo[] diskVolumeInfos = convertDLDiskVolumeObjs(diskVolumeDLObjs);
        
                  // Regions are looked up only for region-capable servers on a release at or above
                  // 7602 or exactly 7506 or 7507. For example 7505 and 7600 skip the lookup, while
                  // 7506, 7507 and 7602 take it.
                  if(pssi.isRegionSupported() && (releaseNumber >=7602 || releaseNumber == 7506 || releaseNumber == 7507)) {
                    
                          // Keys are region URLs and values region names, the reverse of the map
                          // built by fetchSwiftRegions.
                          HashMap<String, String> supportedRegionsMap = new HashMap<String, String>();
                         SRKeyValuePair[] supportedRegions = null;
                         try {
                             // A failed region lookup is logged and ignored, so the volume list is
                             // still returned, just without region names.
                             supportedRegions = fetchSupportedRegions(pssi.getName(), pssi.getStsType());
                         } catch(PortalException ex) {
                             debugPrint("fetchSupportedRegions : PE " + ex.getMessage());
                         }
            
                        if (supportedRegions != null && supportedRegions.length > 0) {
                          for(int index = 0; index < supportedRegions.length; index++) {
                              // If two pairs share a URL, the later pair's name wins because put
                              // overwrites the earlier value.
                              supportedRegionsMap.put(supportedRegions[index].regionUrl, supportedRegions[index].regionName);
                          }
                          
                          if (diskVolumeInfos != null) {
                              String region=null;
                              for(int index = 0; index < diskVolumeInfos.length; index++) {
                                  // Matching is by exact URL string: a volume whose region URL is
                                  // R1, with R1 present in the reply, gets the name paired with
                                  // R1; volumes with no match are left untouched because setRegion
                                  // is not called for them.
                                  region=supportedRegionsMap.get(diskVolumeInfos[index].getRegionUrl());
                                  if (region!= null) {
                                      diskVolumeInfos[index].setRegion(region);
                                  }
                              }
                          }
                        }
                  }
                              
        return diskVolumeInfos;
        }
           
	/**
	 * Creates one disk group spanning several storage servers from the selected volumes and edited
	 * properties, and returns the created group converted to a GUI object. Servers are converted
	 * one by one with createDLStorageServerObj rather than the with-media variant used by the
	 * volume queries.
	 */
	public NBDiskGroupInfo createDiskGroupBySTServers(StorageServerInfo[] psti,
			DiskVolumeInfo[] pvgi, NBDGEditableProperties pprops)
			throws PortalException {
		String methodName = "createOpenStorageDGMultStorageServers";
                NBDiskGroupInfo                                 newNBDG = null;
		StorageServer[] 				dlStorageServerObjs=null;
		DiskGroup 													dgToCreate = null;
		DiskGroupInfo 											dlDGObj = null;
		DiskServiceModifiableFacet 					diskServiceModifiableFacet = null;
		
		try {
		diskServiceModifiableFacet = getDSMModifiableFacet();

		//create dl storageServer objs
			dlStorageServerObjs = new StorageServer[psti.length];

			for (int i=0; i<psti.length; i++) {
							dlStorageServerObjs[i] =
							  DiskGroupConverter.createDLStorageServerObj(psti[i]);
			}

		//create DL DG Obj          
			dgToCreate = DiskGroupConverter.createDLDGObj(pprops, 
                          psti[0].getStsType(), m_masterServerName);

			// Only the volume names go to the service; the other DiskVolumeInfo fields are not
			// sent, unlike createOpenStorageDiskGroup, which sends full volume objects.
			String[] volumeNames = new String[pvgi.length];
			for (int i=0; i<volumeNames.length; i++) {
							volumeNames[i] = pvgi[i].getName();
			}

			setTimeoutPolicyOverRide((org.omg.CORBA.Object)diskServiceModifiableFacet);

			dlDGObj=diskServiceModifiableFacet.createDiskGroupBySTServers(dgToCreate,
					dlStorageServerObjs,volumeNames);
			// A null reply is treated as failure: the PortalException carries status -1 and a
			// message made of the method name, a newline and the localized null-object text.
			if (dlDGObj==null) {
				throw new PortalException(-1, methodName
						+ "\n" + SharedUtil
						.format(LocalizedConstants.OBJECT_RETURNED_IS_NULL,
								"DiskGroupInfo "));
			}

			newNBDG = DiskGroupConverter.convertDGInfoToNBDGGUIObj(dlDGObj);

                        logNBDiskGroupInfo(newNBDG);
						
			return newNBDG;
		} catch (ActionFailedException afe) {
			debugPrint(methodName + " : AFE " + afe.getMessage());
			throw new PortalException(afe);
		} catch (COMM_FAILURE e) {
			debugPrint(methodName + " :  COMM_FAILURE" +
                                 e.getMessage() );
			throw new PortalException(195,
					LocalizedConstants.ERRMSG_COMM_ERROR);
		} catch (NO_PERMISSION e) {
			debugPrint(methodName + " :  NO_PERMISSION" +
                                 e.getMessage() );
			NBSLAccessDeniedException accessException =
			    new NBSLAccessDeniedException(m_serverName, e);
			accessException.appendStatus(188);
			    throw accessException;
		} catch (TIMEOUT e) {
			debugPrint(methodName + " :  TIMEOUT" +
                                 e.getMessage() );
			NBSLTimeoutException timeoutException =
			    new NBSLTimeoutException(e);
			timeoutException.appendStatus(195);
				throw timeoutException;
		} catch (SystemException se) {
				reconnect();
			debugPrint(methodName + " : SE " + se.getMessage());
			throw new PortalException(se);
		}catch (NBSLOpException NB) {
		   debugPrint(methodName  + " : NB "+ NB.getMessage());
			   throw new PortalException(NB);
			   }
	}
			
		       
   /**
    * Creates a disk group on one storage server with fully described volumes. The snapshot flag is
    * folded into the service's disk-group object by createSnapshotEnabledDG rather than passed
    * separately, and the created group comes back converted and logged.
    */
   public NBDiskGroupInfo createOpenStorageDiskGroup( StorageServerInfo sti,
           DiskVolumeInfo[] vgi, boolean isSnapshotEnabled, NBDGEditableProperties props )
    		   throws PortalException  {
			
        String methodName = "createOpenStorageDiskGroup";
	StorageServer 				dlStorageServerObj = null;
	DiskGroup 										dgToCreate = null;
	DiskGroupInfo 									dlDGObj = null;
	DiskServiceModifiableFacet 				diskServiceModifiableFacet = null;
	NBDiskGroupInfo                                 newNBDG = null;
        long[]                                                  flagsArray=null;
	try {
	diskServiceModifiableFacet = getDSMModifiableFacet();

	dlStorageServerObj =
			DiskGroupConverter.createDLStorageServerObj(sti);
	dgToCreate = DiskGroupConverter.createSnapshotEnabledDG(props, 
            sti.getStsType(), m_masterServerName, isSnapshotEnabled);
	
			//Convert disk volume gui obj to DL obj
	DiskVolume[] volumeInfo = DiskGroupConverter.convertDiskVolumeGuiObjToDLVolume(vgi);
	setTimeoutPolicyOverRide((org.omg.CORBA.Object)diskServiceModifiableFacet);
	
	// Sends the converted volume objects in full, not just their names, together with the single
	// converted storage server, under the extended timeout installed above.
	dlDGObj=diskServiceModifiableFacet.createDiskGroupWithFullDiskVolume(dgToCreate,
					dlStorageServerObj, volumeInfo);

	// As in the multi-server create, a null reply becomes a PortalException with status -1 and the
	// localized null-object text.
	if (dlDGObj==null) {
            String msg = SharedUtil.format(LocalizedConstants.OBJECT_RETURNED_IS_NULL,
                        "DiskGroupInfo ");
                throw new PortalException(-1, 
                    methodName+" \n"+msg);
             }

        newNBDG = DiskGroupConverter.convertDGInfoToNBDGGUIObj(dlDGObj);
        logNBDiskGroupInfo(newNBDG);

        return newNBDG;
	} catch (ActionFailedException afe) {
            debugPrint(methodName +" : AFE " + afe.getMessage());
            throw new PortalException(afe);
	} catch (COMM_FAILURE e) {
            debugPrint(methodName +" :  COMM_FAILURE" +
                                 e.getMessage() );
            throw new PortalException(195,
                                        LocalizedConstants.ERRMSG_COMM_ERROR);
	} catch (NO_PERMISSION e) {
            debugPrint(methodName +" :  NO_PERMISSION" +
                                 e.getMessage() );
            NBSLAccessDeniedException accessException =
                new NBSLAccessDeniedException(m_serverName, e);
            accessException.appendStatus(188);
                throw accessException;
	} catch (TIMEOUT e) {
            debugPrint(methodName +" :  TIMEOUT" +
                                 e.getMessage() );
                NBSLTimeoutException timeoutException =
                    new NBSLTimeoutException(e);
                timeoutException.appendStatus(195);
                        throw timeoutException;
            } catch (SystemException se) {
			reconnect();
                debugPrint(methodName + ": SE " + se.getMessage());
                throw new PortalException(se);
                }catch (NBSLOpException NB) {
         debugPrint(methodName + ": NB "+ NB.getMessage());
            throw new PortalException(NB);
            }
   }
   public NBDiskGroupInfo importEnclosure( EnclosureInfo pei,
                   NBDGEditableProperties props )
                   throws PortalException  {					 
	    return null;
		
     }
 
        /**
         * Lists every disk group the service reports, converted, logged one by one and sorted. An
         * empty reply comes back as null rather than an empty array, so callers must test for
         * null.
         */
        public NBDiskGroupInfo[] fetchNBDGList() 
                throws PortalException {
                debugPrint("In getNBDGList");
                DiskGroupInfo[] dlNBDGInfoObjs=null;

                try {
                        DiskServiceQueryFacet diskServiceQueryFacet = getDSMQueryFacet();
                        dlNBDGInfoObjs =
                                diskServiceQueryFacet.getAllNBDiskGroupInfoList();
        
                        debugPrint("  allNBDiskGroupInfoList # recs " + dlNBDGInfoObjs.length);
                } catch (ActionFailedException afe) {
                        debugPrint("getNBDGList :  AFE" +
                            afe.getMessage());
                        throw new PortalException(afe);                       
                } catch (NBSLOpException se){
                        // The service error is caught ahead of the CORBA clauses here; the
                        // compiler accepts this order only because NBSLOpException is not a
                        // supertype of the CORBA exceptions caught after it.
                        debugPrint("getNBDGList :  SE" +
                            se.getMessage());
                        throw new PortalException(se);                       
                } catch (COMM_FAILURE e) {
                        debugPrint("getNBDGList :  COMM_FAILURE" +
                            e.getMessage() );
                        throw new PortalException(195,
                            LocalizedConstants.ERRMSG_COMM_ERROR);
                } catch (NO_PERMISSION e) {
                        debugPrint("getNBDGList :  NO_PERMISSION" +
                            e.getMessage() );
                        NBSLAccessDeniedException accessException =
                            new NBSLAccessDeniedException(m_serverName, e);
                        accessException.appendStatus(188);
                            throw accessException;
                } catch (TIMEOUT e) {
                        debugPrint("getNBDGList :  TIMEOUT" +
                            e.getMessage() );
                        NBSLTimeoutException timeoutException =
                            new NBSLTimeoutException(e);
                        timeoutException.appendStatus(195);
                                throw timeoutException;
                } catch (SystemException se) {
			reconnect();
                        debugPrint("getNBDGList : SE "+ se.getMessage());
                        throw new PortalException(se);
                        }
                
                  return convertDGInfosToNBDGGUIObjs(dlNBDGInfoObjs);
                }
                
                /**
                 * Applies edited properties to an existing disk group, then adds and removes
                 * storage servers when the media-server list changed, and returns the group as the
                 * service now reports it with the caller's replication flags copied on. The steps
                 * run in a fixed order: extra volumes, replication and pure-disk updates, extended
                 * flags, the final update, and server changes last.
                 */
                public NBDiskGroupInfo updateNBDGProperties(NBDiskGroupInfo pndgi, 
						NBDGEditableProperties pprops, boolean mediaServerListChanged,
                        boolean isSnapshotEnabled) throws PortalException {

                        String methodName = "updateNBDGProperties";
    	                NBDiskGroupInfo nbDG  = null;
                        debugPrint("In updateNBDGProperties : " + pndgi.getName());
						// The service object is built from the edited properties and the existing
						// group's server type, so every update below sends the new values with the
						// current type.
						DiskGroup 											dlDiskGroup = DiskGroupConverter.createSnapshotEnabledDG(pprops, pndgi.getServerType(),
				              m_masterServerName, isSnapshotEnabled);
						DiskGroupInfo 									dlDiskGroupInfo= null;
						DiskServiceModifiableFacet 					diskServiceModifiableFacet = null;
						DiskVolume[] 										volumeInfo = null;
                                                String[] deleteList =null;
                       				String[] addList = null;
						StorageServerInfo[] removeStorageServers =null;
						StorageServerInfo[] addStorageServers =null;
						// Null or empty skips the volume addition below.
						DiskVolumeInfo[] vgis = pprops.getAdditionalVolumes();
						// Server differences are computed only when the list changed and the new
						// list is non-null. With a current list of A and B and a new list of B and
						// C, C is to be added and A removed; equality comes from
						// StorageServerInfo.equals.
						if (mediaServerListChanged && pprops.getStorageServerList() != null) {
							removeStorageServers = getDeleteStorageServerList(pndgi.getStorageServerList(),
									pprops.getStorageServerList());
							addStorageServers = getAddStorageServerList(pndgi.getStorageServerList(),
									pprops.getStorageServerList());
							debugPrint(" Remove Media Servers :\n");
							logServerList(removeStorageServers);
							debugPrint(" Add Media Servers :\n");
							logServerList(addStorageServers);
						}
                                                // Both start empty so that, when no server changes
                                                // are sent, createErrorMessage returns an empty
                                                // string and no exception is raised.
                                                StringBuilder failedToAdd = new StringBuilder();
                                                StringBuilder failedToDelete = new StringBuilder();

						try {
						diskServiceModifiableFacet = getDSMModifiableFacet();

						// Third-party OS groups never get additional volumes through this path,
						// even when some were supplied.
						if (!pndgi.isThirdPartyOSType() ) {

						if ( (vgis!=null) && (vgis.length > 0) ) {

						volumeInfo = DiskGroupConverter.convertDiskVolumeGuiObjToDLVolume(vgis);

						diskServiceModifiableFacet.addDiskVolumes(dlDiskGroup,
															volumeInfo);
						debugPrint("\n Additional Disk Volumes added");

						}
						}
						
	                        // The replication-only update is sent only when no replication volume
	                        // was deleted and the properties are consistent, and then only if the
	                        // replication properties or the topology changed.
	                        if( !pndgi.isReplicationVolumeDeleted() && !pndgi.isPropertiesInconsistent() )
	                        {
	                            if( pndgi.isReplicationPropertiesChanged() || pndgi.isReplicationTopologyChanged() )
	                            {
	                                diskServiceModifiableFacet.updateNBDiskGroup(dlDiskGroup, true);
	                            }
	                        }
				
						// Pure-disk groups always get an update with true, even when the
						// replication update above already sent one, so such a group can be
						// updated twice before the final call.
						if (pndgi.isPureDisk()) {
							diskServiceModifiableFacet.updateNBDiskGroup(dlDiskGroup, true);
						}
						
						// Extended flags are set from the existing group onto the service object
						// before the final update, for groups that are not third-party OS and for
						// pure-disk groups whether third-party or not.
						if (!pndgi.isThirdPartyOSType() || pndgi.isPureDisk() ) {
							DiskGroupConverter.setExtFlags(dlDiskGroup, pndgi);
						}
						
						// The final update passes false and is the only one whose returned info is
						// kept; its group identity is also what the server changes below act on.
						dlDiskGroupInfo = diskServiceModifiableFacet.updateNBDiskGroup(dlDiskGroup, false);
							
						// Server changes run only after the group update has succeeded, so if any
						// of them fails the property changes above stay applied and the
						// PortalException reports only the server failures.
						if (mediaServerListChanged) {
							if (addStorageServers != null || removeStorageServers != null) {
								// Additions are sent before removals; each helper keeps going
								// after a per-server failure and returns the accumulated failure
								// text.
								failedToAdd = addStorageServerToDiskGroup(
															addStorageServers,
								diskServiceModifiableFacet, dlDiskGroupInfo);
								
								failedToDelete = removeStorageServerFromDiskGroup(
															removeStorageServers,
						diskServiceModifiableFacet, dlDiskGroupInfo);
							}
							// An empty message means every server change succeeded; otherwise the
							// combined text, with one trailing newline trimmed, becomes a status
							// -1 PortalException.
							String errMsg = createErrorMessage(pndgi.getName(), failedToAdd,
															failedToDelete);
							if (errMsg.length() > 0) {
				            debugPrint(errMsg);
				            throw new PortalException(-1,
                                    trimTrailCRLF(errMsg) );
							}
							// Calling fetchNBDGInfo to get the server details to be updated in GUI
						        nbDG = fetchNBDGInfo(dlDiskGroupInfo.group);
						} else {
						         // Without a server change, the final update's reply is converted
						         // directly, avoiding another query.
						         nbDG = DiskGroupConverter.convertDGInfoToNBDGGUIObj(dlDiskGroupInfo);
						}

	                        // The converted object is new, so the caller's replication flags are
	                        // copied onto it; without this the returned group would carry only
	                        // what the converter set.
	                        nbDG.setReplicationPropertiesChanged(pndgi.isReplicationPropertiesChanged());
	                        nbDG.setReplicationTopologyChanged(pndgi.isReplicationTopologyChanged());
	                        nbDG.setReplicationVolumeDeleted(pndgi.isReplicationVolumeDeleted());
	                        nbDG.setPropertiesInconsistent(pndgi.isPropertiesInconsistent());
	                        nbDG.setInconsistentSnapshotMirror(pndgi.isInconsistentSnapshotMirror());

				} catch (ActionFailedException afe) {
					debugPrint(methodName + " : AFE " + afe.getMessage());
					throw new PortalException(afe);
		                } catch (ServiceException se) {
		            		// ServiceException can come from the server add and remove helpers and
		            		// from fetchNBDGInfo, which declare it.
		            		debugPrint(methodName + " : SE" + se.getMessage());
                    			throw new PortalException(se);
                    		} catch (COMM_FAILURE e) {
					debugPrint(methodName + " :  COMM_FAILURE" +
                                                 e.getMessage() );
					throw new PortalException(195,
						  LocalizedConstants.ERRMSG_COMM_ERROR);
				} catch (NO_PERMISSION e) {
					debugPrint(methodName + " : NO_PERMISSION" +
                                                 e.getMessage() );
					NBSLAccessDeniedException accessException =
					    new NBSLAccessDeniedException(m_serverName, e);
					accessException.appendStatus(188);
	                                    throw accessException;
				} catch (TIMEOUT e) {
					debugPrint(methodName + ": TIMEOUT" +
                                                  e.getMessage());
					NBSLTimeoutException timeoutException =
					    new NBSLTimeoutException(e);
					timeoutException.appendStatus(195);
                           throw timeoutException;
				} catch (SystemException se) {
					reconnect();
					debugPrint(methodName + " : SE "+ se.getMessage());
					throw new PortalException(se);
					
				}catch (NBSLOpException NB) {
					debugPrint(methodName + " : NB "+ NB.getMessage());
					throw new PortalException(NB);
					}
                        
                   logNBDiskGroupInfo(nbDG);
			   return nbDG;
                }
		
		/**
		 * Re-reads a group's capacity through getSANDiskGroupInfo on the query facet, under the
		 * extended timeout, and returns it converted and logged. The group is identified by a
		 * service object built from the GUI object and the master server name.
		 */
		public NBDiskGroupInfo fetchUpdatedNBDGCapacity(
									NBDiskGroupInfo pndgi) throws PortalException {
				   debugPrint("In getUpdatedNBDGCapacity : " + pndgi.getName()); 
				   DiskGroup 											dlDiskGroup = null;
				   DiskGroupInfo 									dlDiskGroupInfo = null;
				   DiskServiceQueryFacet 						diskServiceQueryFacet = null;
					NBDiskGroupInfo nbDGinfo = null;
				   try
					{
					   dlDiskGroup = DiskGroupConverter.createDLDGObj(pndgi, m_masterServerName);
							
				      diskServiceQueryFacet = getDSMQueryFacet();
                      setTimeoutPolicyOverRide((org.omg.CORBA.Object)diskServiceQueryFacet);
                      dlDiskGroupInfo =
							diskServiceQueryFacet.getSANDiskGroupInfo(dlDiskGroup);
		   
				      // A null reply is reported with status 195 and the communication-error text,
				      // the same as a lost connection, and the note goes to standard output rather
				      // than the debug log.
				      if (dlDiskGroupInfo==null) {
					System.out.println(
						"getUpdatedNBDGCapacity : NPE from queryFacet.SANDiskGroupInfo" );
                                        throw new PortalException(195,
                                                LocalizedConstants.ERRMSG_COMM_ERROR);
					  }

					  nbDGinfo =
						DiskGroupConverter.convertDGInfoToNBDGGUIObj(dlDiskGroupInfo);
                                     logNBDiskGroupInfo(nbDGinfo);
					  
				   }catch (ActionFailedException afe) {
					   debugPrint("getUpdatedNBDGCapacity : AFE" + 
					   		afe.getMessage());
					   throw new PortalException(afe);                       
				   } catch (COMM_FAILURE e) {
					   debugPrint("getUpdatedNBDGCapacity :  COMM_FAILURE" + 
					   		e.getMessage() );
					   throw new PortalException(195,
						   LocalizedConstants.ERRMSG_COMM_ERROR);
				   } catch (NO_PERMISSION e) {
					   debugPrint("getUpdatedNBDGCapacity : NO_PERMISSION" + 
					   		e.getMessage() );
					   NBSLAccessDeniedException accessException =
						   new NBSLAccessDeniedException(m_serverName, e);
					   accessException.appendStatus(188);
						   throw accessException;
				   } catch (TIMEOUT e) {
					   debugPrint("getUpdatedNBDGCapacity : TIMEOUT" + 
					   		e.getMessage() );
					   NBSLTimeoutException timeoutException =
						   new NBSLTimeoutException(e);
					   timeoutException.appendStatus(195);
							   throw timeoutException;
				   } catch (SystemException se) {
							reconnect();
					   debugPrint("getUpdatedNBDGCapacity : SE "+ 
							   se.getMessage());
					   throw new PortalException(se);
				   }catch (NBSLOpException NB) {
					debugPrint("getUpdatedNBDGCapacity : NB "+ NB.getMessage());
						throw new PortalException(NB);
						}
				   return nbDGinfo;
				}	

        /**
         * Refreshes capacity through inventoryDiskGroup on the modifiable facet instead of the
         * query used by fetchUpdatedNBDGCapacity; the reply is converted, logged and returned.
         */
        public NBDiskGroupInfo updateNBDGCapacity(NBDiskGroupInfo pndgi)
                throws PortalException {
                        debugPrint("In updateNBDGCapacity : " + pndgi.getName()); 
                        DiskGroup 											dlDiskGroup = null;
                        DiskGroupInfo 									dlDiskGroupInfo= null;
                        DiskServiceModifiableFacet 					diskServiceModifiableFacet  = null;
                        NBDiskGroupInfo									nbDG = null;
                        try
                        {
                                dlDiskGroup = DiskGroupConverter.createDLDGObj(pndgi, m_masterServerName);
                                        
                                diskServiceModifiableFacet = getDSMModifiableFacet();

                        setTimeoutPolicyOverRide((org.omg.CORBA.Object)diskServiceModifiableFacet);
                        dlDiskGroupInfo =
                                        diskServiceModifiableFacet.inventoryDiskGroup(dlDiskGroup);

                                // A null inventory reply is mapped like a communication failure,
                                // with status 195 and the localized communication-error text.
                                if (dlDiskGroupInfo==null) {
                                        System.out.println(
                                                "updateNBDGCapacity : NPE from modifiableFacet.inventoryDiskGroup" );
                                        throw new PortalException(195,
                                                LocalizedConstants.ERRMSG_COMM_ERROR);
                                  }

                                  nbDG =
                                        DiskGroupConverter.convertDGInfoToNBDGGUIObj(dlDiskGroupInfo);

                             logNBDiskGroupInfo(nbDG);
                             return nbDG;
                                  
                        }catch (ActionFailedException afe) {
                                debugPrint("updateNBDGCapacity : AFE" + afe.getMessage());
                                throw new PortalException(afe);                       
                        } catch (COMM_FAILURE e) {
                                debugPrint("updateNBDGCapacity :  COMM_FAILURE" + e.getMessage() );
                                throw new PortalException(195,
                                        LocalizedConstants.ERRMSG_COMM_ERROR);
                        } catch (NO_PERMISSION e) {
                                debugPrint("updateNBDGCapacity : NO_PERMISSION" + e.getMessage() );
                                NBSLAccessDeniedException accessException =
                                        new NBSLAccessDeniedException(m_serverName, e);
                                accessException.appendStatus(188);
                                        throw accessException;
                        } catch (TIMEOUT e) {
                                debugPrint("updateNBDGCapacity : TIMEOUT" + e.getMessage() );
                                NBSLTimeoutException timeoutException =
                                        new NBSLTimeoutException(e);
                                timeoutException.appendStatus(195);
                                        throw timeoutException;
                        } catch (SystemException se) {
				reconnect();
                                debugPrint("updateNBDGCapacity : SE "+ se.getMessage());
                                throw new PortalException(se);
                        }catch (NBSLOpException NB) {
				debugPrint("updateNBDGCapacity : SE "+ NB.getMessage());
                                throw new PortalException(NB);
	        }

        }
                

			/**
			 * Asks the service which storage servers could serve the given group and returns only
			 * the storage-server list of the converted reply; the rest of the group info is logged
			 * and dropped. No extended timeout is applied to this query.
			 */
			public StorageServerInfo[] fetchPotentialStorageServerListForDG(NBDiskGroupInfo pndgi)
            throws PortalException {
					String methodName = "getPotentialStorageServerListForDG";

            debugPrint(methodName + " : " + pndgi.getName());


            DiskGroup dlDiskGroup = null;
            DiskGroupInfo dlDiskGroupInfo = null;
            DiskServiceQueryFacet diskServiceQueryFacet = null;
            NBDiskGroupInfo nbdgi = null;

				try {
					dlDiskGroup = DiskGroupConverter.createDLDGObj(pndgi, m_masterServerName);
							
                    diskServiceQueryFacet = getDSMQueryFacet();
                    dlDiskGroupInfo =
                        diskServiceQueryFacet.getPotentialDiskGroupInfo(dlDiskGroup);
                    // A null reply raises status -1 with a short message naming the method,
                    // instead of the localized null-object text used by the create methods.
                    if (dlDiskGroupInfo == null) {
                        throw new PortalException(-1, methodName
							                    + " diskGroupInfo is null");
                    }
                    
                    nbdgi =
                        DiskGroupConverter.convertDGInfoToNBDGGUIObj(dlDiskGroupInfo);

                     logNBDiskGroupInfo(nbdgi);	
            

                } catch (ActionFailedException afe) {
                    debugPrint(methodName + " : " + afe.getMessage());
                    throw new PortalException(afe);
                } catch (COMM_FAILURE e) {
                    debugPrint(methodName + " : " + "COMM_FAILURE" + e.getMessage());
                    throw new PortalException(195,
							LocalizedConstants.ERRMSG_COMM_ERROR);
                } catch (NO_PERMISSION e) {
                    debugPrint(methodName + " : " + "NO_PERMISSION" + e.getMessage());
			        NBSLAccessDeniedException accessException =
			            new NBSLAccessDeniedException(m_serverName, e);
			        accessException.appendStatus(188);
			            throw accessException;
		        } catch (TIMEOUT e) {
			        debugPrint(methodName + " :  TIMEOUT" + e.getMessage() );
			        NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			        timeoutException.appendStatus(195);
			                throw timeoutException;
		        } catch (SystemException se) {
					reconnect();
			        debugPrint(methodName + " : SE " + se.getMessage());
			        throw new PortalException(se);
			    }catch (NBSLOpException NB) {
					debugPrint(methodName + " : NB "+ NB.getMessage());
					throw new PortalException(NB);
					}
			
			return (nbdgi.getStorageServerList());
        	
        	}



        /**
         * Deletes each group in turn with DbMode.DB_ONLY, continuing past groups whose deletion
         * fails, and throws once at the end if any failed. An empty array makes no call and
         * returns normally.
         */
        public void deleteNBDG(NBDiskGroupInfo[] pndgiArray)
                throws PortalException {
                        debugPrint("In deleteNBDGs"); 
                        logNBDGNames(pndgiArray);
                        DiskGroup                                                       dlDiskGroup = null;
                        DiskServiceModifiableFacet                  diskServiceModifiableFacet = null;
                        StringBuilder failedList = new StringBuilder();
                        StringBuilder errorMessages = new StringBuilder();
                        int statusCode = DEFAULT_STATUS_CODE;
                    
                        try {
                                diskServiceModifiableFacet = getDSMModifiableFacet();
                                        
                 // Facet lookup failures and CORBA errors still abort the whole loop through the
                 // outer catches; only a NBSLOpException from a single deletion is absorbed per
                 // group.
                 for (final NBDiskGroupInfo pndgi : pndgiArray) {
                    
                     dlDiskGroup = DiskGroupConverter.createDLDGObj(pndgi, m_masterServerName);
                                                try {
                             diskServiceModifiableFacet.deleteDiskGroup(
                                                    dlDiskGroup,
                                                    DbMode.DB_ONLY);
             } catch (NBSLOpException e) {
                     // Each failure adds the group name to failedList and a formatted line to
                     // errorMessages; statusCode is overwritten each time, so the final exception
                     // carries the status of the last failure. For example, if A and C fail and B
                     // succeeds, both messages are reported with C's status.
                     failedList.append(pndgi.getName()).append("\n");
                     PortalException portalEx = new PortalException(e);
                     statusCode = portalEx.getStatusCode();
                     // A second PortalException is built from the same service error only to
                     // obtain its localized message for the formatted line.
                     final String ErrMsgDetails = new PortalException(e).getLocalizedMessage();
                     final String errorMessage = SharedUtil.format(
                                             LocalizedConstants.FMT_DELETE_DG_FAILED,
                                             new String[] {pndgi.getName(), ErrMsgDetails});
                     errorMessages.append(errorMessage);
             }
     }

     } catch (ActionFailedException afe) {
                debugPrint("deleteNBDGs : AFE" + 
                        afe.getMessage());
                throw new PortalException(afe);                       
        } catch (COMM_FAILURE e) {
                debugPrint("deleteNBDGs :  COMM_FAILURE" +
                        e.getMessage() );
                throw new PortalException(195,
                        LocalizedConstants.ERRMSG_COMM_ERROR);
        } catch (NO_PERMISSION e) {
                debugPrint("deleteNBDGs : NO_PERMISSION" + 
                        e.getMessage() );
                NBSLAccessDeniedException accessException =
                    new NBSLAccessDeniedException(m_serverName, e);
                accessException.appendStatus(188);
                    throw accessException;
        } catch (TIMEOUT e) {
                debugPrint("deleteNBDGs : TIMEOUT" + 
                   e.getMessage() );
                NBSLTimeoutException timeoutException =
                    new NBSLTimeoutException(e);
                timeoutException.appendStatus(195);
                        throw timeoutException;
        } catch (SystemException se) {
		reconnect();
                debugPrint("deleteNBDGs : SE "+ se.getMessage());
                throw new PortalException(se);
        }
        // failedList only serves as the test for whether anything failed; the exception text comes
        // from errorMessages with one trailing newline removed.
        final String failedListStr = failedList.toString();
        if (failedListStr.length() != 0) {
            debugPrint("failed to delete: " + failedListStr+ errorMessages.toString());
            throw new PortalException(statusCode, new String[] {trimTrailCRLF(errorMessages.toString())});
        }
	}
                
                  /**
                   * Brings each group up through the control facet and reads its new info through
                   * the query facet, returning the converted, sorted list. A group that fails to
                   * come up is recorded and the loop continues, but any failure ends the call with
                   * one exception.
                   */
                  public NBDiskGroupInfo[] upNBDG(NBDiskGroupInfo[] pndgiArray) 
                  throws PortalException {
                          debugPrint("In upNBDGs"); 
                          logNBDGNames(pndgiArray);                                
                          DiskGroup 											dlDiskGroup = null;
                          // Indexed like the input array; slots stay null for groups whose info is
                          // not read.
                          DiskGroupInfo[] 								dlDiskGroupInfoArray 
                          = new DiskGroupInfo[pndgiArray.length]; 
                          
                          DiskServiceControlFacet				diskServiceControlFacet = null;
                          DiskServiceQueryFacet 						diskServiceQueryFacet = null;
                          StringBuilder failedList = new StringBuilder();
				try {
				
					// Both facets are fetched before the loop, so a facet failure stops the call
					// before any group changes state.
					diskServiceControlFacet = getDSMControlFacet();
                    diskServiceQueryFacet = getDSMQueryFacet();
                    for(int cnt = 0; cnt < pndgiArray.length; cnt++) {
                    	
	    			dlDiskGroup = DiskGroupConverter.createDLDGObj(pndgiArray[cnt], 
                        m_masterServerName);
	    			try {
                                    // Each group is brought up on its own; a service refusal for
                                    // one is recorded and does not stop the loop.
                                    diskServiceControlFacet.upDiskGroup(dlDiskGroup);
	        		} catch (NBSLOpException e) {
		        		failedList.append(pndgiArray[cnt].getName()).append("\n");
			        	failedList.append(new PortalException(e).getMessage());
        			}
	    			// The check is on the whole failure list, not the current group: once any
	    			// group has failed, later groups are still brought up but their info is no
	    			// longer read, since the call will throw at the end anyway.
	    			if (failedList.length() == 0) {
	    		
	    					try {
	    						// A service error while reading the info is printed and leaves the
	    						// slot null, which the check below turns into a status 195 failure
	    						// that aborts the remaining groups.
	    						dlDiskGroupInfoArray[cnt] =
	    								diskServiceQueryFacet.getNBDiskGroupInfo(dlDiskGroup);
	    					} catch (NBSLOpException e) {
	    						e.printStackTrace();
	    				}
	    				if (dlDiskGroupInfoArray[cnt] == null) {
	    					System.out.println("upNBDGs : NPE from queryFacet.NBDiskGroupInfo");
                                                throw new PortalException(195,
                                                        LocalizedConstants.ERRMSG_COMM_ERROR);
                        	}
	    			}
                     }
				} catch (ActionFailedException afe) {
					debugPrint("upNBDGs : AFE" + afe.getMessage());
					throw new PortalException(afe);                       
                        } catch (COMM_FAILURE e) {
				debugPrint("upNBDGs :  COMM_FAILURE" +
                                               e.getMessage() );
				throw new PortalException(195,
                                        	LocalizedConstants.ERRMSG_COMM_ERROR);
			} catch (NO_PERMISSION e) {
				debugPrint("upNBDGs : NO_PERMISSION" + e.getMessage() );
				NBSLAccessDeniedException accessException =
				    new NBSLAccessDeniedException(m_serverName, e);
				accessException.appendStatus(188);
				throw accessException;
			} catch (TIMEOUT e) {
				debugPrint("upNBDGs : TIMEOUT" + e.getMessage() );
				NBSLTimeoutException timeoutException =
				    new NBSLTimeoutException(e);
				timeoutException.appendStatus(195);
						throw timeoutException;
			} catch (SystemException se) {
				reconnect();
				debugPrint("upNBDGs : SE "+ se.getMessage());
				throw new PortalException(se);
			}
		
			// Failures are joined as name, newline and message, then placed into the localized
			// up-failed text after one trailing newline is trimmed, with status -1.
			String failedListStr = failedList.toString(); 
			if (failedListStr.length() != 0) {
				debugPrint("failed to up :\n" + failedListStr);
		            throw new PortalException(-1, 
                            SharedUtil.format(LocalizedConstants.FMT_UP_DG_FAILED, 
                            new String[] {trimTrailCRLF(failedListStr)}));
                        }
			// Reaching this return means every group came up and had non-null info, so the
			// conversion and sort never see a null entry.
			return convertDGInfosToNBDGGUIObjs(dlDiskGroupInfoArray);
		        
                 }
        
        /**
         * Takes each group down and reads its new info, mirroring upNBDG: per-group down failures
         * are collected and reported together, and a missing info reply aborts with status 195.
         */
        public NBDiskGroupInfo[] downNBDG(NBDiskGroupInfo[] pndgiArray)
                throws PortalException {
			debugPrint("In downNBDGs"); 
                        logNBDGNames(pndgiArray);                                
                        DiskGroup                                       	dlDiskGroup = null;
                        DiskGroupInfo[]                                 	dlDiskGroupInfoArray 
			= new DiskGroupInfo[pndgiArray.length]; 
                          
                        DiskServiceControlFacet                         diskServiceControlFacet = null;
                        DiskServiceQueryFacet                   	diskServiceQueryFacet = null;
                        StringBuilder failedList = new StringBuilder();
			try {
				diskServiceControlFacet = getDSMControlFacet();
				diskServiceQueryFacet = getDSMQueryFacet();
				for(int cnt = 0; cnt < pndgiArray.length; cnt++) {
	    		
	    			dlDiskGroup = DiskGroupConverter.createDLDGObj(pndgiArray[cnt], 
                        m_masterServerName);

		    	  	try {
		    		diskServiceControlFacet.downDiskGroup(dlDiskGroup);
		    		} catch (NBSLOpException e) {
		        		failedList.append(pndgiArray[cnt].getName()).append("\n");
			        	failedList.append(new PortalException(e).getMessage());
        			}
		    	
		    	  	if (failedList.length() == 0) {
		    	      
	    			// Unlike upNBDG, a service error while reading the info is dropped without
	    			// printing; the slot stays null and the check below reports it as status 195.
	    			try {
	    				dlDiskGroupInfoArray[cnt] =
	    							diskServiceQueryFacet.getNBDiskGroupInfo(dlDiskGroup);
	    			} catch (NBSLOpException e) {
	    			}
			
	    			if (dlDiskGroupInfoArray[cnt] == null) {
		    			System.out.println("downNBDGs : NPE from queryFacet.NBDiskGroupInfo");
                                        throw new PortalException(195,
                                                        LocalizedConstants.ERRMSG_COMM_ERROR);
	    			}
		    	  }
		    	}
			} catch (ActionFailedException afe) {
					throw new PortalException(afe);                       
			} catch (COMM_FAILURE e) {
					debugPrint("downNBDGs :  COMM_FAILURE" + e.getMessage() );
					throw new PortalException(195,
							LocalizedConstants.ERRMSG_COMM_ERROR);
			} catch (NO_PERMISSION e) {
					debugPrint("downNBDGs : NO_PERMISSION" + e.getMessage() );
					NBSLAccessDeniedException accessException =
					    new NBSLAccessDeniedException(m_serverName, e);
					accessException.appendStatus(188);
					    throw accessException;
			} catch (TIMEOUT e) {
					debugPrint("downNBDGs : TIMEOUT" + e.getMessage() );
					NBSLTimeoutException timeoutException =
					    new NBSLTimeoutException(e);
					timeoutException.appendStatus(195);
							throw timeoutException;
			} catch (SystemException se) {
					reconnect();
					debugPrint("downNBDGs : SE "+ se.getMessage());
					throw new PortalException(se);
			}
		
			String failedListStr = failedList.toString(); 
			if (failedListStr.length() != 0) {
				debugPrint("failed to down :\n" + failedListStr);
	            throw new PortalException(-1, 
	                    SharedUtil.format(LocalizedConstants.FMT_DOWN_DG_FAILED, 
	                    new String[] {trimTrailCRLF(failedListStr)}));
	        }
	    
		// As in upNBDG, every slot is filled when this is reached, because any failure has already
		// thrown.
		return convertDGInfosToNBDGGUIObjs(dlDiskGroupInfoArray);
	}
			
        /**
         * Forgets the disk-service manager and resets the host session so the next
         * getDiskServiceManager call fetches the manager anew. The cloud manager needs no clearing
         * because getCloudServiceManager fetches it on every use.
         */
        public void reconnect() {
				m_diskServiceMgr = null;
				m_hostSessionPortal.reset();        	

        }
                	
		/**
		 * All diagnostic output goes through here with the fixed level and the agent prefix.
		 */
		protected void debugPrint(String msgStr) {

			Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + msgStr, false);
		}

		/**
		 * Builds the combined server-change failure text: the add-failure message when anything
		 * failed to be added, followed by the remove-failure message when anything failed to be
		 * removed. If both builders are empty the result is an empty string, which
		 * updateNBDGProperties reads as success.
		 */
		private String createErrorMessage( String dgName, StringBuilder failedToAdd,
										   StringBuilder failedToDelete ) {

			String errMsg = "";
			if ( failedToAdd.length() != 0 ) {
				errMsg = SharedUtil.format( LocalizedConstants.FMT_DG_ADD_SERVER_FAILED,
											new String[]{ dgName, failedToAdd.toString() } );
			}
			if ( failedToDelete.length() != 0 ) {
				errMsg += SharedUtil.format( LocalizedConstants.FMT_DG_REMOVE_SERVER_FAILED,
											 new String[]{ dgName, failedToDelete.toString() } );
			}
			return errMsg;
		}

		/**
		 * Removes each listed storage server from the group named by dgInfo.group, continuing past
		 * failures. Each failure appends the server's string form alone, with no separator or
		 * service message, unlike the add helper.
		 */
		private StringBuilder removeStorageServerFromDiskGroup( StorageServerInfo[] deleteList,
									 DiskServiceModifiableFacet modifiableFacet,
									 DiskGroupInfo dgInfo
																)
			throws ServiceException, PortalException {

				StringBuilder failedToDelete = new StringBuilder();
				for ( int idx = 0; idx < deleteList.length; idx++ ) {
					StorageServer server = DiskGroupConverter.createDLStorageServerObj(deleteList[idx]);
					try {
						modifiableFacet.deleteStorageServer(dgInfo.group, server);
					} catch ( NBSLOpException e ) {
						failedToDelete.append( deleteList[idx] );
					}
				}
				return failedToDelete;
		}
			
		/**
		 * Adds each listed storage server to the group named by dgInfo.group. A failure appends
		 * the server's string form, a newline and the message of a PortalException built from the
		 * service error, then the loop moves on, so one bad server does not stop the others.
		 */
		private StringBuilder addStorageServerToDiskGroup( StorageServerInfo[] addList,
									 DiskServiceModifiableFacet modifiableFacet,
									 DiskGroupInfo dgInfo
																)
			throws ServiceException, PortalException {

				StringBuilder failedToAdd = new StringBuilder();
				for (int index = 0;index < addList.length ; index++ ) {
					StorageServer server = DiskGroupConverter.createDLStorageServerObj(addList[index]);
					try {
						modifiableFacet.addStorageServer(dgInfo.group, server);
					} catch ( NBSLOpException e ) {
						final String message = new PortalException(e).getMessage();
						failedToAdd.append( addList[index]+"\n"+message);
					}
				}
				return failedToAdd;
		}
			
		/**
		 * Returns the disk-service control facet narrowed to its specific type. If the first
		 * lookup throws a CORBA system exception, the loop reconnects and retries; a service error
		 * at any point is turned into PortalException at once.
		 */
		private DiskServiceControlFacet getDSMControlFacet() 
		   throws ActionFailedException, PortalException {
				
					ControlFacet  														controlFacet  = null;
		
                                        debugPrint("Start  getDSMControlFacet ");
				try {
                                        controlFacet = (getDiskServiceManager()).acontrolFacet();
					debugPrint("End  getDSMControlFacet ");
				} catch (NBSLOpException e) {	
                                        debugPrint("NBSLOpException in getDSMControlFacet " +
                                                        e.getLocalizedMessage());
					throw new PortalException(e);
				}
                                catch (SystemException excp) {
                                        debugPrint("SystemException in getDSMControlFacet " + excp.getLocalizedMessage());
                                        // retries counts attempts inside the loop. Trace: attempt
                                        // 1 fails and retries becomes 2; attempt 2 fails and
                                        // retries becomes 3; attempt 3 fails while retries equals
                                        // MAX_RETRIES, so PortalException is thrown. A success at
                                        // any attempt sets isRetrySuccess and ends the loop.
                                        int retries = 1;
                                        boolean isRetrySuccess = false;
                                        do {
                                                // reconnect runs before every attempt, so each retry
                                                // starts with a fresh manager lookup from a reset
                                                // host session.
                                                reconnect();
                                                try {
                                                        // If the manager comes back null the attempt counts
                                                        // as unsuccessful without an exception; after three
                                                        // such attempts the loop ends with the facet still
                                                        // null, and that null is what gets narrowed.
                                                        if ((getDiskServiceManager() ) != null) {
                                                                controlFacet  = (getDiskServiceManager()).acontrolFacet();
                                                                isRetrySuccess = true;
                                                        }
                                                } catch (NBSLOpException e) {
                                                        debugPrint("NBSLOpException in getDSMControlFacet " +
                                                                        e.getLocalizedMessage());
                                                        throw new PortalException(e);
                                                } catch(SystemException sexcp) {
                                                        if (retries == MAX_RETRIES) {
                                                        throw new PortalException(sexcp);
                                                }
                                                }
                                        } while (++retries <= MAX_RETRIES && !isRetrySuccess);
                                        }


				// narrow converts the generic facet reference into the disk-service control type
				// the callers use.
				return DiskServiceControlFacetHelper.narrow(controlFacet);
		}
			
		/**
		 * Same lookup and retry sequence as getDSMControlFacet, applied to the query facet that
		 * the disk-service reads go through.
		 */
		private DiskServiceQueryFacet getDSMQueryFacet() 
		   throws ActionFailedException, PortalException {
				
					QueryableFacet  													queryFacet  = null;
		
                                        debugPrint("Start  getDSMQueryFacet ");
				try {
                                        queryFacet = (getDiskServiceManager()).aqueryFacet();
					debugPrint("End  getDSMQueryFacet ");
				} catch (NBSLOpException e) {	
                                        debugPrint("NBSLOpException in getDSMQueryFacet " +
                                                        e.getLocalizedMessage());
					throw new PortalException(e);
				}
                                catch (SystemException excp) {
                                        debugPrint("SystemException in getDSMQueryFacet " + excp.getLocalizedMessage());
                                        int retries = 1;
                                        boolean isRetrySuccess = false;
                                        do {
                                                reconnect();
                                                try {
                                                        if ((getDiskServiceManager() ) != null) {
                                                                queryFacet  = (getDiskServiceManager()).aqueryFacet();
                                                                isRetrySuccess = true;
                                                        }
                                                } catch (NBSLOpException e) {
                                                        debugPrint("NBSLOpException in getDSMQueryFacet " +
                                                                        e.getLocalizedMessage());
                                                        throw new PortalException(e);
                                                } catch(SystemException sexcp) {
                                                        if (retries == MAX_RETRIES) {
                                                        throw new PortalException(sexcp);
                                                }
                                                }
                                        } while (++retries <= MAX_RETRIES && !isRetrySuccess);
                                        }

				return DiskServiceQueryFacetHelper.narrow(queryFacet);
		}
			
		/**
		 * Same retry sequence for the modifiable facet used for creating, updating and deleting;
		 * unlike the other two helpers, a service error from the first lookup is wrapped without a
		 * debug line.
		 */
		private DiskServiceModifiableFacet getDSMModifiableFacet() 
		   throws ActionFailedException, PortalException {
				
					ModifiableFacet  													modifyFacet  = null;
		
                                        debugPrint("Start  getDSMModifiableFacet ");
				try {
                                        modifyFacet = (getDiskServiceManager()).amodifyFacet();
				} catch (NBSLOpException e) {	
					throw new PortalException(e);
				}
                                catch (SystemException excp) {
                                        debugPrint("SystemException in getDSMModifiableFacet " +
                                                excp.getLocalizedMessage());
                                        int retries = 1;
                                        boolean isRetrySuccess = false;
                                        do {
                                                reconnect(); 
                                                try {
                                                        if ((getDiskServiceManager() ) != null) {
                                                                modifyFacet  = (getDiskServiceManager()).amodifyFacet();
                                                                isRetrySuccess = true;
                                                        }
                                                } catch (NBSLOpException e) {
                                                        debugPrint("NBSLOpException in getDSMQueryFacet " +
                                                                        e.getLocalizedMessage());
                                                        throw new PortalException(e);
                                                } catch(SystemException sexcp) {
                                                        if (retries == MAX_RETRIES) {
                                                        throw new PortalException(sexcp);
                                                }
                                                }
                                        } while (++retries <= MAX_RETRIES && !isRetrySuccess);
                                        }

				return DiskServiceModifiableFacetHelper.narrow(modifyFacet);
		}
		
		/**
		 * Re-reads the host session from the server delegate on every call, then fetches the
		 * disk-service manager from it only when none is cached. A system exception during that
		 * fetch reconnects and is wrapped, so it reaches the facet helpers as PortalException and
		 * ends their retry loop instead of triggering another attempt.
		 */
		private DiskServiceManager getDiskServiceManager() 
				throws PortalException {
					
					 // Assigned before the cache check so that reconnect resets the session the
					 // latest lookup used.
					 m_hostSessionPortal = getServerPortal().getHostSessionPortal();
		         if (m_diskServiceMgr == null) {
		            try {
		               m_diskServiceMgr = m_hostSessionPortal.getDiskServiceMgr();
		            } catch (ActionFailedException afe) {
                    		  debugPrint("getDiskServiceManager :  AFE" +
                                                        afe.getMessage());
				throw new PortalException(afe);                       
                            } catch (COMM_FAILURE e) {
                                   debugPrint("getDiskServiceManager :  COMM_FAILURE" +
                                                         e.getMessage() );
				throw new PortalException(195,
                                        LocalizedConstants.ERRMSG_COMM_ERROR);
			    } catch (NO_PERMISSION e) {
                                   debugPrint("getDiskServiceManager :  NO_PERMISSION" +
                                                         e.getMessage() );
			        NBSLAccessDeniedException accessException =
			            new NBSLAccessDeniedException(m_serverName, e);
			        accessException.appendStatus(188);
			            throw accessException;
		        } catch (TIMEOUT e) {
				debugPrint("getDiskServiceManager :  TIMEOUT" +
                                                         e.getMessage() );
			        NBSLTimeoutException timeoutException =
			            new NBSLTimeoutException(e);
			        timeoutException.appendStatus(195);
			                throw timeoutException;
		        } catch (SystemException se) {
				reconnect();
				debugPrint("getDiskServiceManager : SE "+ se.getMessage());
				throw new PortalException(se);
			}
		        }
				return m_diskServiceMgr;		
		}
			
		/**
		 * Created on first use from the subject and server name and then reused; reconnect leaves
		 * it in place, so a reconnect keeps the same delegate and only refreshes its host session.
		 */
		private ServerDelegate getServerPortal() {
					if (m_serverPortal == null) {
					   m_serverPortal = DelegateControl.getServerDelegate(m_subject,
								m_serverName);
					}
					return m_serverPortal;
		}
 
		/**
		 * Converts service disk-group infos to GUI objects, logs each and sorts them in ascending
		 * natural order, which needs NBDiskGroupInfo to be Comparable or Arrays.sort throws
		 * ClassCastException. A null or empty input returns null, not an empty array.
		 */
		private NBDiskGroupInfo[] convertDGInfosToNBDGGUIObjs(
														   DiskGroupInfo[] pdgia) {

				NBDiskGroupInfo[] nbDGList = null;

				//convert disk group objs to GUI objs
			if ((pdgia == null) || (pdgia.length == 0)) {
				return nbDGList;
			}
	
		   nbDGList = new NBDiskGroupInfo[pdgia.length];
                   for (int i = 0; i < pdgia.length; i++) {
                       nbDGList[i] = DiskGroupConverter.convertDGInfoToNBDGGUIObj(pdgia[i]);
                       logNBDiskGroupInfo(nbDGList[i]);
                   }
//sort diskGroup list in ascending order.
                   java.util.Arrays.sort(nbDGList);
					return nbDGList;	  
			}
		
	/**
	 * Reads one group's info through the query facet and converts it. A service error becomes
	 * PortalException, and a null reply becomes status 195 with the communication-error text,
	 * noted on standard output. Used after server changes so the returned group lists the servers
	 * as they now stand.
	 */
	private NBDiskGroupInfo fetchNBDGInfo(DiskGroup pdg) 
			throws ActionFailedException, PortalException,
			      	ServiceException {
							
			DiskGroupInfo 							dlDiskGroupInfo = null;
			DiskServiceQueryFacet 					diskServiceQueryFacet = null;
			NBDiskGroupInfo					nbdg = null;
				
		diskServiceQueryFacet = getDSMQueryFacet();
		try {
			dlDiskGroupInfo = diskServiceQueryFacet.
								getNBDiskGroupInfo(pdg);
		} catch (NBSLOpException e) {
			throw new PortalException(e);
		}
		if (dlDiskGroupInfo==null) {
			System.out.println("fetchNBDGInfo : NPE from queryFacet.NBDiskGroupInfo" );
            throw new PortalException(195,
                    	LocalizedConstants.ERRMSG_COMM_ERROR);
		}

		nbdg =
				DiskGroupConverter.convertDGInfoToNBDGGUIObj(dlDiskGroupInfo);

		return nbdg;
	}

      /**
       * Reads one shared-disk global attribute by name through the query facet and returns the
       * service's string as is. The initial empty string is never returned, since every path
       * either returns the service value or throws.
       */
      public String fetchSharedDiskGlobalAttribute(String pAttribName)
           throws PortalException {

        String strGlobalAttr = "";
	String      methodName   = "getSharedDiskGlobalAttribute";

	DiskServiceQueryFacet diskServiceQueryFacet = null;
	
        try {

          diskServiceQueryFacet = getDSMQueryFacet();
          strGlobalAttr = diskServiceQueryFacet.
          		getSharedDiskGlobalAttribute(pAttribName);

          return (strGlobalAttr);

        } catch (ActionFailedException afe) {
	                debugPrint(methodName + ": AFE " +afe.getMessage());
                        throw new PortalException(afe);                       
                } catch (COMM_FAILURE e) {
                        debugPrint(methodName + ":  COMM_FAILURE" + e.getMessage() );
                        throw new PortalException(195,
					LocalizedConstants.ERRMSG_COMM_ERROR);
		} catch (NO_PERMISSION e) {
			debugPrint(methodName + ":  NO_PERMISSION" +
                                                 e.getMessage() );
			NBSLAccessDeniedException accessException =
			    new NBSLAccessDeniedException(m_serverName, e);
			accessException.appendStatus(188);
			    throw accessException;
		} catch (TIMEOUT e) {
			debugPrint(methodName + " :  TIMEOUT" + e.getMessage() );
			NBSLTimeoutException timeoutException =
			    new NBSLTimeoutException(e);
			timeoutException.appendStatus(195);
					throw timeoutException;
		} catch (SystemException se) {
				reconnect();
			debugPrint(methodName + ": SE "+ se.getMessage());
			throw new PortalException(se);
		}catch (NBSLOpException NB) {
			debugPrint(methodName + ": NB "+ NB.getMessage());
			throw new PortalException(NB);
		}
    }
 
      /**
       * Writes one shared-disk global attribute through the modifiable facet under the extended
       * timeout; nothing is returned, so success means only that no exception was thrown.
       */
      public void setSharedDiskGlobalAttribute(String pAttribName,        String pAttribValue)
          throws PortalException {

                DiskServiceModifiableFacet diskServiceModifiableFacet = null;
		String      methodName   = "setSharedDiskGlobalAttribute";

        try {

            diskServiceModifiableFacet = getDSMModifiableFacet();

            setTimeoutPolicyOverRide((org.omg.CORBA.Object)diskServiceModifiableFacet);
                diskServiceModifiableFacet.setSharedDiskGlobalAttribute(pAttribName, pAttribValue);

        } catch (ActionFailedException afe) {
                debugPrint(methodName + ": AFE " +afe.getMessage());
                throw new PortalException(afe);                       
                } catch (COMM_FAILURE e) {
                        debugPrint(methodName + ":  COMM_FAILURE" + e.getMessage() );
                        throw new PortalException(195,
                                        LocalizedConstants.ERRMSG_COMM_ERROR);
                } catch (NO_PERMISSION e) {
                        debugPrint(methodName + ":  NO_PERMISSION" +
                                                 e.getMessage() );
                        NBSLAccessDeniedException accessException =
                            new NBSLAccessDeniedException(m_serverName, e);
                        accessException.appendStatus(188);
                            throw accessException;
                } catch (TIMEOUT e) {
                        debugPrint(methodName + ":  TIMEOUT" + e.getMessage() );
                        NBSLTimeoutException timeoutException =
                            new NBSLTimeoutException(e);
                        timeoutException.appendStatus(195);
                                throw timeoutException;
                } catch (SystemException se) {
				reconnect();
                        debugPrint(methodName + ": SE "+ se.getMessage());
                        throw new PortalException(se);
                }catch (NBSLOpException NB) {
                        debugPrint(methodName + ": NB "+ NB.getMessage());
                        throw new PortalException(NB);
        }
    }
 
        /**
         * Logs the names of the given groups, one per indented line; it expects a non-null array
         * with non-null entries.
         */
        private void logNBDGNames(NBDiskGroupInfo[] pndgi) {
        	
                StringBuilder strBuffer = new StringBuilder();

                strBuffer.append("  NBDG List : ");
                for (int cnt = 0; cnt < pndgi.length; cnt++) {
                        strBuffer.append("\n    " + pndgi[cnt].getName());
                }

                debugPrint(strBuffer.toString());
        }
        
        /**
         * Logs plain server names, one per indented line; used for the media-server list of a
         * group.
         */
        private void logServerList(String[] pserverlist) {

 	   StringBuilder strBuffer = new StringBuilder();

 	   strBuffer.append("  Media Server List : ");
 	   for (int cnt = 0; cnt < pserverlist.length; cnt++) {
 	    	   strBuffer.append("\n    ").append(pserverlist[cnt]);
 	   }

 	   debugPrint(strBuffer.toString());
        }

       /**
        * Overload for StorageServerInfo arrays that logs each server's name; used for the add and
        * remove lists in updateNBDGProperties.
        */
       private void logServerList(StorageServerInfo[] pserverlist) {

  	   StringBuilder strBuffer = new StringBuilder();

  	   strBuffer.append("  Media Server List : ");
  	   for (int cnt = 0; cnt < pserverlist.length; cnt++) {
  	    	  strBuffer.append("\n    ").append(pserverlist[cnt].getName());
  	   }
  	   debugPrint(strBuffer.toString());
         }
 
        /**
         * Logs volume names one per indented line, as part of the group summary.
         */
        private void logVolumeList(String[] pvolumeList) {

                StringBuilder strBuffer = new StringBuilder();

                strBuffer.append("  Volume List : ");
                for (int cnt = 0; cnt < pvolumeList.length; cnt++) {
                	strBuffer.append("\n    ").append(pvolumeList[cnt]);
                }

                debugPrint(strBuffer.toString());
        }
 
        /**
         * Writes a multi-line summary of a group, then its media servers and volumes, through
         * debugPrint. A null group is ignored, so callers may pass conversion results directly.
         */
        private void logNBDiskGroupInfo(NBDiskGroupInfo pndgi) {

                if (pndgi!=null) {
                        StringBuilder strBuffer = new StringBuilder();

                        strBuffer.append("\n  NB DG obj: ");
                        strBuffer.append("\n    Name : ").append(pndgi.getName());
                        strBuffer.append("\n    Comments : ")
                    			.append(pndgi.getComment());
                        strBuffer.append("\n    HWM : ").append(
                                pndgi.getHighWaterMark()).append("    LWM :")
                                .append(pndgi.getLowWaterMark());
                        strBuffer.append("\n    Raw Size : ")
                            	.append(pndgi.getRawSize());

                        debugPrint(strBuffer.toString());
                        logServerList(pndgi.getMediaServerList());
                        logVolumeList(pndgi.getVolumeList());
                }
        }
                
	/**
	 * Removes one trailing line-feed character only: a message ending in one newline loses it, one
	 * ending in two keeps the first, a carriage return before the newline stays, and null passes
	 * through unchanged.
	 */
	private static String trimTrailCRLF (String pinp) {
		
		if (pinp!=null && pinp.endsWith("\n")) {
			return pinp.substring(0, pinp.length() - 1);
		} else {
			return pinp;
		}
		
	}
	
	/**
	 * Servers present in the new list but not in the current one, which updateNBDGProperties adds;
	 * see diffStorageServerArrays.
	 */
	private static StorageServerInfo[] getAddStorageServerList( 
						StorageServerInfo[] pab,  StorageServerInfo[] ba) {
		return diffStorageServerArrays(pab, ba);
	}

	/**
	 * Servers present in the current list but not in the new one, which updateNBDGProperties
	 * removes; the arguments go to the difference helper in swapped order.
	 */
	private static StorageServerInfo[] getDeleteStorageServerList(
							StorageServerInfo[] pab,  StorageServerInfo[] ba) {
		return diffStorageServerArrays(ba, pab);
	}
		
	/**
	 * Returns the entries of pb that have no equal entry in pa, in pb's order, comparing with
	 * equals in a nested loop, so the cost grows with the product of the lengths. For pa holding A
	 * and B and pb holding B and C the result holds C alone; duplicates in pb are kept.
	 */
	private static StorageServerInfo[] diffStorageServerArrays(
                                                 StorageServerInfo[] pa, StorageServerInfo[] pb) {
		
		boolean foundBInA = false;
		
		// With nothing to subtract, pb itself is returned, the same array rather than a copy, and
		// it may be null.
		if (pa == null || pa.length == 0) {
			return pb;
		}
				
		ArrayList<StorageServerInfo> diffResult = new ArrayList<StorageServerInfo>();
		for (int cntb=0; cntb < pb.length; cntb++) {
			foundBInA = false;
			for (int cnta=0; cnta < pa.length; cnta++) {
				if (pa[cnta].equals(pb[cntb])) {
					foundBInA = true;
					break;
				}
			}
			
			if (!foundBInA) {
				diffResult.add(pb[cntb]);
			}
		}
		
		return (StorageServerInfo[]) diffResult.toArray(
			new StorageServerInfo[diffResult.size()]);
		}
			
	/**
	 * Converts service storage-server infos to GUI objects and sorts them in ascending natural
	 * order; a null input gives null and an empty one an empty array.
	 */
	private StorageServerInfo[] convertDLStorageServerObjs(
					Symantec.NetBackup.DL.DiskService.StorageServerInfo[]
               pdssia) {

		StorageServerInfo[] openStorageServerGUIObjs = null;
		
		//convert to gui objs.
		if (pdssia != null) {
			openStorageServerGUIObjs = new StorageServerInfo[pdssia.length];
			for (int i = 0; i<pdssia.length; i++) {
					openStorageServerGUIObjs[i] =
					     DiskGroupConverter.convertDLSTSInfoToGUIObj(pdssia[i]);
			}
		//sort sts list in ascending order.
		   java.util.Arrays.sort(openStorageServerGUIObjs);
		}
		return openStorageServerGUIObjs;
	}
		
	/**
	 * Converts service volumes to GUI objects and sorts them by DiskVolumeInfo's natural ordering;
	 * a null input gives null and an empty one an empty array.
	 */
	private DiskVolumeInfo[] convertDLDiskVolumeObjs(DiskVolume[] pdva) {

		DiskVolumeInfo[] volumeList= null;
		
		if (pdva != null) {
			volumeList = new DiskVolumeInfo[pdva.length];
			for (int i = 0; i<pdva.length; i++) {
							volumeList[i] =
					                DiskGroupConverter.convertDLDiskVolumeToGUIObj(pdva[i]);
			}
		//sort volume list in ascending order.
		java.util.Arrays.sort(volumeList);
		}
		return volumeList;
	}

	 /**
	  * Adds a relative round-trip timeout policy to the given facet reference in place, so every
	  * later call on that same reference runs under the extended limit.
	  */
	 private static void setTimeoutPolicyOverRide(org.omg.CORBA.Object diskObj) {

	         long longTimeout = NbjConfig.getCORBALongTimeout();

	         // The policy takes CORBA TimeT units of 100 nanoseconds, and the configured long
	         // timeout is multiplied by 10000 before use; a configured 30 becomes 300000 units.
	         long timeout = longTimeout*10000;
	         Policy policy  =
	             new RelativeRoundtripTimeoutPolicy(timeout);

	         // _set_policy_override returns a new reference and leaves the original unchanged, so
	         // the original's delegate is replaced with the new one's; without that swap the
	         // callers' facet variables would keep the old policy.
	         org.omg.CORBA.Object overridden = diskObj._set_policy_override(new Policy []{policy}, SetOverrideType.ADD_OVERRIDE);
	         ((org.omg.CORBA.portable.ObjectImpl) diskObj)._set_delegate(((org.omg.CORBA.portable.ObjectImpl) overridden)._get_delegate());
	     }

        /**
         * Creates a storage server from the GUI description and returns the service's version
         * converted back. Among CORBA exceptions only NO_PERMISSION and TIMEOUT are mapped here;
         * other system exceptions, COMM_FAILURE included, reach the caller unwrapped and without a
         * reconnect.
         */
        public StorageServerInfo createStorageServer(StorageServerInfo STSInfo)
            throws PortalException {

        String methodName = "DiskGroupAgentNBSLImpl::createStorageServer()-->";
        DiskServiceModifiableFacet diskServiceModifiableFacet = null;
        StorageServerInfo ssInfoObject = null;
        try {

            diskServiceModifiableFacet = getDSMModifiableFacet();
            setTimeoutPolicyOverRide((org.omg.CORBA.Object)diskServiceModifiableFacet);
            StorageServer ss = diskServiceModifiableFacet.createStorageServer(DiskGroupConverter.createStorageServerNBSLObj(STSInfo));

            // A null reply becomes status -1 with the localized null-object text.
            if (ss == null) {
                String msg = SharedUtil.format(LocalizedConstants.OBJECT_RETURNED_IS_NULL,
                            "StorageServer ");
                    throw new PortalException(-1,
                            "createStorageServer\n" +
                        msg);
            }

            ssInfoObject = DiskGroupConverter.convertNBSLObjToGUIObj(ss);
            logNBStorageServerInfo(ssInfoObject);
	    return ssInfoObject;
	    
        } catch (ActionFailedException afe) {
                debugPrint(methodName + " : AFE " + afe.getMessage());
                throw new PortalException(afe);
        } catch(NBSLOpException nbslOpException) {
            debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
            throw new PortalException(nbslOpException);
        } catch (NO_PERMISSION e) {
                debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
                NBSLAccessDeniedException accessException =
                new NBSLAccessDeniedException(m_serverName, e);
                accessException.appendStatus(188);
                throw accessException;
        } catch (TIMEOUT e) {
                debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
                NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
                timeoutException.appendStatus(195);
                throw timeoutException;
        }
    }

    //To log net backup object
    private void logNBStorageServerInfo(StorageServerInfo pssi) {

        if (pssi!=null) {
            StringBuilder strBuffer = new StringBuilder();
      	    strBuffer.append("\n  NB Storage Server object: ");
            strBuffer.append("\n    Name : ").append(pssi.getName());
            strBuffer.append("\n    Storage Server Type : ").append(pssi.getStsType());
            debugPrint(strBuffer.toString());
        }
    }
	/**
	 * Adds credentials for each entry of pcreds and returns a map from media-server name to either
	 * the success string or an error message.
	 */
	public HashMap addStorageServerCredentials(StorageServerInfo pStorageServer, ArrayList pcreds)
		    throws PortalException {

	   	    String methodName = "addStorageServerCredentials";
	   	    return storageServerCredentialsOperations(pStorageServer, pcreds, methodName, ADD_STS_CREDENTIAL);
        }
    	
	/**
	 * Deletes the listed credentials; only the user name and media server go to the service,
	 * though user name and password must both be non-null for the entry to be sent.
	 */
	public HashMap deleteStorageServerCredentials(StorageServerInfo pStorageServer, ArrayList pcreds)
	    throws PortalException {
	        
	       	String methodName = "deleteStorageServerCredentials";
	       	return storageServerCredentialsOperations(pStorageServer, pcreds, methodName, DELETE_STS_CREDENTIAL);
	}
	    
    /**
     * Updates the listed credentials with the same per-media-server reporting as the add and
     * delete methods.
     */
    public HashMap updateStorageServerCredentials(StorageServerInfo pStorageServer, ArrayList pcreds)
        throws PortalException {
            String methodName = "addStorageServerCredentials";
            return storageServerCredentialsOperations(pStorageServer, pcreds, methodName, UPDATE_STS_CREDENTIAL);
    }
	    	
	/**
	 * Runs one credential operation per entry under the agent's lock, so credential changes from
	 * different threads on one agent do not interleave. Each outcome is stored under its
	 * media-server name, and a later entry for the same media server replaces the earlier outcome.
	 * Facet and CORBA failures abort the whole batch through the outer catches.
	 */
	private synchronized HashMap storageServerCredentialsOperations(StorageServerInfo stsInfo, ArrayList credList, String methodName, int operationType)
			throws PortalException {
        HashMap statusMap = new HashMap();

		StorageServerProperty[] stsProps = null; 
        StorageServer    storageServer  = null;

        try {

            DiskServiceModifiableFacet diskServiceModifiableFacet  = getDSMModifiableFacet();
            setTimeoutPolicyOverRide((org.omg.CORBA.Object)diskServiceModifiableFacet);

            StorageServerCredentialInfo stsCredInfo = null;
            // Entries are cast to StorageServerCredentialInfo; any other element type throws
            // ClassCastException, which none of the catches take.
            int cntMediaServers = credList.size();

            for(int i = 0; i < cntMediaServers; i++) {
                    stsCredInfo = (StorageServerCredentialInfo) credList.get(i);
                    try {

                            // The storage server object is rebuilt from stsInfo for every entry;
                            // it is the same server each time, and only the credential details
                            // vary.
                            storageServer = DiskGroupConverter.createDLStorageServers(new StorageServerInfo[]{stsInfo})[0];
                            // A missing user name or password is rejected before any service call;
                            // the PortalException thrown here is caught just below and recorded as
                            // that media server's error, so the batch continues.
                            if (stsCredInfo.getUserName() == null || stsCredInfo.getPassword() == null) {
                                    throw new
                                            PortalException(-1,
                                                    LocalizedConstants.ERR_CREDENTIALS_NOT_DEFINED);
                            }

                            // The three public entry points each pass one of these constants.
                            // Deletion sends only the user name and media server, while add and
                            // update also send the password and its key.
                            switch (operationType) {
                                    case ADD_STS_CREDENTIAL:
                                            diskServiceModifiableFacet.addSTSCredential(storageServer,
                                                            stsCredInfo.getUserName(),
                                                            stsCredInfo.getPassword(),
                                                            stsCredInfo.getPasswordKey(),
                                                            stsCredInfo.getMediaServerName());
                                            break;
                                    case UPDATE_STS_CREDENTIAL:
                                            diskServiceModifiableFacet.updateSTSCredential(storageServer,
                                                            stsCredInfo.getUserName(),
                                                            stsCredInfo.getPassword(),
                                                            stsCredInfo.getPasswordKey(),
                                                            stsCredInfo.getMediaServerName());
                                            break;
                                    case DELETE_STS_CREDENTIAL:
                                            diskServiceModifiableFacet.removeSTSCredential(storageServer,
                                                            stsCredInfo.getUserName(),
                                                            stsCredInfo.getMediaServerName());
                                            break;
                                    default:
                                            break;
                            }
                            // Reached only when the selected service call returned normally.
                            statusMap.put(stsCredInfo.getMediaServerName(), STS_CRUD_OP_SUCCESSFUL);
                    } catch (NBSLOpException e) {
                            // A service error is stored as the localized message of a
                            // PortalException built from it.
                            statusMap.put(stsCredInfo.getMediaServerName(), new PortalException(e).getLocalizedMessage());
                    } catch(PortalException pexcp) {
                            statusMap.put(stsCredInfo.getMediaServerName(), pexcp.getLocalizedMessage());
                    }
            }
		
            return statusMap;
        } catch (ActionFailedException afe) {
            debugPrint(methodName +": AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch (COMM_FAILURE e) {
            debugPrint(methodName +":  COMM_FAILURE" + e.getMessage() );
            throw new PortalException(195,
                    LocalizedConstants.ERRMSG_COMM_ERROR);
		} catch (NO_PERMISSION e) {
            debugPrint(methodName +":  NO_PERMISSION" +
                    e.getMessage() );
            NBSLAccessDeniedException accessException =
			        new NBSLAccessDeniedException(m_serverName, e);
			accessException.appendStatus(188);
			throw accessException;
		} catch (TIMEOUT e) {
			debugPrint(methodName +":  TIMEOUT" + e.getMessage() );
			NBSLTimeoutException timeoutException =
			        new NBSLTimeoutException(e);
			timeoutException.appendStatus(195);
			throw timeoutException;
		} catch (SystemException se) {
			reconnect();
			debugPrint(methodName +": SE "+ se.getMessage());
			throw new PortalException(se);
		}
	}
	    
		/**
		 * Removes one storage server, built with its media servers, under the extended timeout. As
		 * in createStorageServer, general CORBA system exceptions and COMM_FAILURE are not caught
		 * here.
		 */
		public void removeStorageServer(StorageServerInfo psti)
	                    throws PortalException {
        String methodName = "DiskGroupAgentNBSLImpl::removeStorageServer-->";
        debugPrint(methodName);

        DiskServiceModifiableFacet diskServiceModifiableFacet = null;

        try {

            diskServiceModifiableFacet = getDSMModifiableFacet();
            setTimeoutPolicyOverRide((org.omg.CORBA.Object)diskServiceModifiableFacet);

            diskServiceModifiableFacet.removeStorageServer(DiskGroupConverter.createDLStorageServersWithMedia(new StorageServerInfo[]{psti})[0]);
        } catch (ActionFailedException afe) {
            debugPrint(methodName + " : AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch(NBSLOpException nbslOpException) {
            debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
            throw new PortalException(nbslOpException);
        } catch (NO_PERMISSION e) {
            debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException accessException =
	                    new NBSLAccessDeniedException(m_serverName, e);
	    accessException.appendStatus(188);
	    throw accessException;
        } catch (TIMEOUT e) {
                debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
	        NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
	        timeoutException.appendStatus(195);
		throw timeoutException;
        }
     }
	    
		/**
		 * Sends one storage server, converted with createDLStorageServers rather than the
		 * with-media variant used by removeStorageServer, to updateStorageServer under the
		 * extended timeout; CORBA failures are mapped as in removeStorageServer.
		 */
		public void synchStorageServerWithEMMDB(StorageServerInfo psti)
                    throws PortalException  {
        String methodName = "DiskGroupAgentNBSLImpl::updateStorageServer-->";
        debugPrint(methodName);

        DiskServiceModifiableFacet diskServiceModifiableFacet = null;

        try {

            diskServiceModifiableFacet = getDSMModifiableFacet();

            setTimeoutPolicyOverRide((org.omg.CORBA.Object)diskServiceModifiableFacet);
                diskServiceModifiableFacet.updateStorageServer(DiskGroupConverter.createDLStorageServers(new StorageServerInfo[]{psti})[0]);
        } catch (ActionFailedException afe) {
            debugPrint(methodName + " : AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch(NBSLOpException nbslOpException) {
            debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
            throw new PortalException(nbslOpException);
        } catch (NO_PERMISSION e) {
            debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException accessException =
                        new NBSLAccessDeniedException(m_serverName, e);
        accessException.appendStatus(188);
        throw accessException;
        } catch (TIMEOUT e) {
                debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            timeoutException.appendStatus(195);
        throw timeoutException;
        }
    }

		/**
		 * Reads the credentials stored for one storage server and converts them to the GUI
		 * credential type. This query runs without the extended timeout, and a general system
		 * exception is printed to standard error as well as wrapped after reconnecting.
		 */
		public StorageServerCredentialInfo[] fetchStorageServerCredentialList(StorageServerInfo psti)
	                throws PortalException {
        String methodName = "DiskGroupAgentNBSLImpl::fetchCredentialInformation-->";
	        debugPrint(methodName);
	        
	        DiskServiceQueryFacet diskServiceQueryFacet = null;
	        StorageServer storageServer = null;

	        try {

                    diskServiceQueryFacet = getDSMQueryFacet();
                    storageServer = (DiskGroupConverter.createDLStorageServerObj(psti));
                    STSCredentialInfo[] credentialInfo =  diskServiceQueryFacet.getSTSCredential(storageServer);
                    return DiskGroupConverter.convertNBSLCredentialInfoToGuiCredentialInfoArray(credentialInfo);

                } catch (ActionFailedException afe) {
                        debugPrint(methodName + " : ActionFailedException " + afe.getMessage());
                        throw new PortalException(afe);
                } catch(NBSLOpException nbslOpException) {
                    debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
                    throw new PortalException(nbslOpException);
                } catch (NO_PERMISSION e) {
                    debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
                    NBSLAccessDeniedException accessException =
                            new NBSLAccessDeniedException(m_serverName, e);
                    accessException.appendStatus(188);
                throw accessException;
                } catch (TIMEOUT e) {
                        debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
                    NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
                    timeoutException.appendStatus(195);
                throw timeoutException;
                } catch (SystemException se) {
				reconnect();
                        debugPrint(methodName + ": SE " + se.getMessage());
                    se.printStackTrace();
                        throw new PortalException(se);
                }
	}

		/**
		 * Reads the storage server's configuration items and converts them to GUI properties under
		 * the extended timeout. The server object is built before the try, so converter failures
		 * are not remapped.
		 */
		public StorageServerProperty[] fetchStorageServerProperties(StorageServerInfo psti)
	                throws PortalException {
        String methodName = "DiskGroupAgentNBSLImpl::fetchStorageServerProperties-->";
	        debugPrint(methodName);

	        StorageServer dlStorageServerObj = null;
	        DiskServiceQueryFacet diskServiceQueryFacet = null;
	        StorageServerConfigItem[] storageServerConfigItems = null;

	        dlStorageServerObj = DiskGroupConverter.createDLStorageServerObj(psti);

	        try {

                    diskServiceQueryFacet = getDSMQueryFacet();
                    setTimeoutPolicyOverRide((org.omg.CORBA.Object)diskServiceQueryFacet);

                    storageServerConfigItems =
                                diskServiceQueryFacet.getStorageServerConfig(dlStorageServerObj);

                    return DiskGroupConverter.convertNBSLStorageServerConfigItemsToGuiSSProps(storageServerConfigItems);

                } catch (ActionFailedException afe) {
                        debugPrint(methodName + " : AFE " + afe.getMessage());
                        throw new PortalException(afe);
                } catch(NBSLOpException nbslOpException) {
                    debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
                    nbslOpException.printStackTrace();
                    throw new PortalException(nbslOpException);
                } catch (NO_PERMISSION e) {
                    debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
                    NBSLAccessDeniedException accessException =
                            new NBSLAccessDeniedException(m_serverName, e);
                    accessException.appendStatus(188);
                throw accessException;
                } catch (TIMEOUT e) {
                        debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
                    NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
                    timeoutException.appendStatus(195);
                throw timeoutException;
                } catch (SystemException se) {
				reconnect();
                        debugPrint(methodName + ": SE " + se.getMessage());
                    se.printStackTrace();
                        throw new PortalException(se);
	        }
	}

		/**
		 * Writes configuration items built from the GUI properties to one storage server under the
		 * extended timeout. The method returns nothing, reporting only success or an exception.
		 */
		public void updateStorageServerProperties(StorageServerProperty[] pssprops, StorageServerInfo psti)
                    throws PortalException {
        String methodName = "DiskGroupAgentNBSLImpl::updateStorageServerProperties-->";
        debugPrint(methodName);


        StorageServer dlStorageServerObj = null;
        DiskServiceModifiableFacet diskServiceModifiableFacet = null;
        HashMap statusMap = new HashMap();
        StorageServerConfigItem[] storageServerConfigItems = null;
        dlStorageServerObj = DiskGroupConverter.createDLStorageServerObj(psti);

        storageServerConfigItems = DiskGroupConverter.convertGuiSSPropsToNBSLStorageServerConfigItems(pssprops);

        try {

            diskServiceModifiableFacet = getDSMModifiableFacet();
            setTimeoutPolicyOverRide((org.omg.CORBA.Object)diskServiceModifiableFacet);

            storageServerConfigItems = diskServiceModifiableFacet.setStorageServerConfig(dlStorageServerObj, storageServerConfigItems);

        } catch (ActionFailedException afe) {
            debugPrint(methodName + " : AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch(NBSLOpException nbslOpException) {
            debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
            throw new PortalException(nbslOpException);
        } catch (NO_PERMISSION e) {
            debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException accessException =
                        new NBSLAccessDeniedException(m_serverName, e);
        accessException.appendStatus(188);
        throw accessException;
        } catch (TIMEOUT e) {
            debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            timeoutException.appendStatus(195);
        throw timeoutException;
        } catch (SystemException se) {
			reconnect();
            debugPrint(methodName + ": SE " + se.getMessage());
            se.printStackTrace();
            throw new PortalException(se);
		}
	}

		/**
		 * Adds replication targets described by the GUI properties to one storage server under the
		 * extended timeout; the items the service replies with are not passed back to the caller.
		 */
		public void addReplicationTargetForPDSts(StorageServerProperty[] pssprops, StorageServerInfo psti)
                    throws PortalException {
        String methodName = "DiskGroupAgentNBSLImpl::addReplicationTargetForPDSts-->";
        debugPrint(methodName);


        StorageServer dlStorageServerObj = null;
        DiskServiceModifiableFacet diskServiceModifiableFacet = null;
        StorageServerConfigItem[] storageServerConfigItems = null;
        dlStorageServerObj = DiskGroupConverter.createDLStorageServerObj(psti);

        storageServerConfigItems = DiskGroupConverter.convertGuiSSPropsToNBSLStorageServerConfigItems(pssprops);

        try {

            diskServiceModifiableFacet = getDSMModifiableFacet();
            setTimeoutPolicyOverRide((org.omg.CORBA.Object)diskServiceModifiableFacet);

            storageServerConfigItems = diskServiceModifiableFacet.addReplicationTarget(dlStorageServerObj, storageServerConfigItems);

        } catch (ActionFailedException afe) {
            debugPrint(methodName + " : AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch(NBSLOpException nbslOpException) {
            debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
            throw new PortalException(nbslOpException);
        } catch (NO_PERMISSION e) {
            debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException accessException =
                        new NBSLAccessDeniedException(m_serverName, e);
        accessException.appendStatus(188);
        throw accessException;
        } catch (TIMEOUT e) {
            debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            timeoutException.appendStatus(195);
        throw timeoutException;
        } catch (SystemException se) {
			reconnect();
            debugPrint(methodName + ": SE " + se.getMessage());
            se.printStackTrace();
            throw new PortalException(se);
		}
	}

		/**
		 * Counterpart of addReplicationTargetForPDSts that calls deleteReplicationTarget with the
		 * same conversion and error mapping.
		 */
		public void deleteReplicationTargetForPDSts(StorageServerProperty[] pssprops, StorageServerInfo psti)
                    throws PortalException {
        String methodName = "DiskGroupAgentNBSLImpl::addReplicationTargetForPDSts-->";
        debugPrint(methodName);


        StorageServer dlStorageServerObj = null;
        DiskServiceModifiableFacet diskServiceModifiableFacet = null;
        StorageServerConfigItem[] storageServerConfigItems = null;
        dlStorageServerObj = DiskGroupConverter.createDLStorageServerObj(psti);

        storageServerConfigItems = DiskGroupConverter.convertGuiSSPropsToNBSLStorageServerConfigItems(pssprops);

        try {

            diskServiceModifiableFacet = getDSMModifiableFacet();
            setTimeoutPolicyOverRide((org.omg.CORBA.Object)diskServiceModifiableFacet);

            storageServerConfigItems = diskServiceModifiableFacet.deleteReplicationTarget(dlStorageServerObj, storageServerConfigItems);

        } catch (ActionFailedException afe) {
            debugPrint(methodName + " : AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch(NBSLOpException nbslOpException) {
            debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
            throw new PortalException(nbslOpException);
        } catch (NO_PERMISSION e) {
            debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException accessException =
                        new NBSLAccessDeniedException(m_serverName, e);
        accessException.appendStatus(188);
        throw accessException;
        } catch (TIMEOUT e) {
            debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            timeoutException.appendStatus(195);
        throw timeoutException;
        } catch (SystemException se) {
			reconnect();
            debugPrint(methodName + ": SE " + se.getMessage());
            se.printStackTrace();
            throw new PortalException(se);
		}
	}

		/**
		 * Reads the group's current info from the service and hands that info straight to
		 * updateDiskVolume, returning the updated group converted. The read goes through the query
		 * facet without the extended timeout; only the update runs under it.
		 */
		public NBDiskGroupInfo syncDiskVolumeWithEMM(NBDiskGroupInfo dghobj)
                    throws PortalException {
        String methodName = "DiskGroupAgentNBSLImpl::syncDiskVolumeWithEMM-->";
        debugPrint(methodName);


        DiskServiceModifiableFacet diskServiceModifiableFacet = null;
        DiskServiceQueryFacet diskServiceQueryFacet  = null;
        DiskGroup dg = null;

        try {

        dg = DiskGroupConverter.createDLDGObj(dghobj, m_masterServerName);

        diskServiceQueryFacet = getDSMQueryFacet();

        // The GUI object only supplies the group identity; the volume data sent to the update
        // comes from the service's own current view of the group.
        DiskGroupInfo dgInfo =
                        diskServiceQueryFacet.getNBDiskGroupInfo(dg);

            diskServiceModifiableFacet = getDSMModifiableFacet();
            setTimeoutPolicyOverRide((org.omg.CORBA.Object)diskServiceModifiableFacet);

            DiskGroupInfo diskGroupCorbaInfo =
                        diskServiceModifiableFacet.updateDiskVolume(dgInfo);

        return DiskGroupConverter.convertDGInfoToNBDGGUIObj(diskGroupCorbaInfo);
        } catch (ActionFailedException afe) {
            debugPrint(methodName + " : AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch(NBSLOpException nbslOpException) {
            debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
            throw new PortalException(nbslOpException);
        } catch (NO_PERMISSION e) {
            debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException accessException =
                        new NBSLAccessDeniedException(m_serverName, e);
        accessException.appendStatus(188);
        throw accessException;
        } catch (TIMEOUT e) {
            debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            timeoutException.appendStatus(195);
        throw timeoutException;
        } catch (SystemException se) {
			reconnect();
            debugPrint(methodName + ": SE " + se.getMessage());
            se.printStackTrace();
            throw new PortalException(se);
		}
    }

                
		/**
		 * Cloud counterpart of getDSMQueryFacet: the same reconnect-and-retry loop, but the
		 * manager comes from getCloudServiceManager and the result is narrowed to the cloud query
		 * type. reconnect still clears the disk-service manager, while the cloud manager is
		 * fetched anew on each attempt regardless.
		 */
		private CloudQueryFacet getCloudQueryFacet() 
		   throws ActionFailedException, PortalException {
				
					QueryableFacet  													queryFacet  = null;
		
                                        debugPrint("Start  getCloudQueryFacet ");
				try {
                                        queryFacet = (getCloudServiceManager()).aqueryFacet();
					debugPrint("End  getCloudQueryFacet ");
				} catch (NBSLOpException e) {	
                                        debugPrint("NBSLOpException in getCloudQueryFacet " +
                                                        e.getLocalizedMessage());
					throw new PortalException(e);
				}
                                catch (SystemException excp) {
                                        debugPrint("SystemException in getCloudQueryFacet " + excp.getLocalizedMessage());
                                        int retries = 1;
                                        boolean isRetrySuccess = false;
                                        do {
                                                reconnect();
                                                try {
                                                        if ((getCloudServiceManager() ) != null) {
                                                                queryFacet  = (getCloudServiceManager()).aqueryFacet();
                                                                isRetrySuccess = true;
                                                        }
                                                } catch (NBSLOpException e) {
                                                        debugPrint("NBSLOpException in getCloudQueryFacet " +
                                                                        e.getLocalizedMessage());
                                                        throw new PortalException(e);
                                                } catch(SystemException sexcp) {
                                                        if (retries == MAX_RETRIES) {
                                                        throw new PortalException(sexcp);
                                                }
                                                }
                                        } while (++retries <= MAX_RETRIES && !isRetrySuccess);
                                        }

				return CloudQueryFacetHelper.narrow(queryFacet);
		}
		
		/**
		 * Cloud modifiable facet with the same retry sequence; as in getDSMModifiableFacet, a
		 * service error on the first lookup is wrapped without logging.
		 */
		private CloudModifiableFacet getCloudModifiableFacet() 
		   throws ActionFailedException, PortalException {
				
					ModifiableFacet  													modifyFacet  = null;
		
                                        debugPrint("Start  getCloudModifiableFacet ");
				try {
                                        modifyFacet = (getCloudServiceManager()).amodifyFacet();
				} catch (NBSLOpException e) {	
					throw new PortalException(e);
				}
                                catch (SystemException excp) {
                                        debugPrint("SystemException in getCloudModifiableFacet " +
                                                excp.getLocalizedMessage());
                                        int retries = 1;
                                        boolean isRetrySuccess = false;
                                        do {
                                                reconnect(); 
                                                try {
                                                        if ((getCloudServiceManager() ) != null) {
                                                                modifyFacet  = (getCloudServiceManager()).amodifyFacet();
                                                                isRetrySuccess = true;
                                                        }
                                                } catch (NBSLOpException e) {
                                                        debugPrint("NBSLOpException in getCloudQueryFacet " +
                                                                        e.getLocalizedMessage());
                                                        throw new PortalException(e);
                                                } catch(SystemException sexcp) {
                                                        if (retries == MAX_RETRIES) {
                                                        throw new PortalException(sexcp);
                                                }
                                                }
                                        } while (++retries <= MAX_RETRIES && !isRetrySuccess);
                                        }

				return CloudModifiableFacetHelper.narrow(modifyFacet);
		}

        /**
         * Sends the group's known volumes to the service and gets back the updated list plus newly
         * found volumes and a bit mask of replication changes. The mask is decoded into the
         * group's flags, and the result is the updated volumes followed by the new ones. Note that
         * the GUI object passed in is modified as well.
         */
        public DiskVolumeInfo[] fetchRefreshedDiskVolumeList(NBDiskGroupInfo dghobj)
                    throws PortalException  {
        String methodName = "DiskGroupAgentNBSLImpl::fetchRefreshedDiskVolumeList-->";
        debugPrint(methodName);


        DiskServiceQueryFacet diskServiceQueryFacet = null;
        DiskGroup dg = null;

        try {

        dg = DiskGroupConverter.createDLDGObj(dghobj, m_masterServerName);

        diskServiceQueryFacet = getDSMQueryFacet();

        // dsl1 carries the current volumes in and is read again after the call as the selected
        // volumes; dsl2 and count are read afterwards as outputs.
        DiskVolumeSeqHolder dsl1 = new DiskVolumeSeqHolder();
        DiskVolume[] volumeInfo = DiskGroupConverter.convertDiskVolumeGuiObjToDLVolume(dghobj.getDiskVolumeInfoList());

        dsl1.value = volumeInfo;

        DiskVolumeSeqHolder dsl2 = new DiskVolumeSeqHolder();
        IntHolder count = new IntHolder();

        diskServiceQueryFacet.getRefreshedDiskVolumeList(dg, dsl1, dsl2, count);

        // count carries change flags as bits
        dghobj.setReplicationPropertiesChanged(getBoolean(count.value, 1));
        // For example a count of 5 has bits 1 and 4 set, so replication properties changed and
        // properties inconsistent become true, while topology changed, volume deleted and
        // inconsistent snapshot mirror become false.
        dghobj.setReplicationTopologyChanged(getBoolean(count.value, 2));
        dghobj.setReplicationVolumeDeleted(getBoolean(count.value, 8));
        dghobj.setPropertiesInconsistent(getBoolean(count.value, 4));
        dghobj.setInconsistentSnapshotMirror(getBoolean(count.value, 16));

        // Both lists are converted and sorted separately, so the result keeps the updated volumes
        // ahead of the new ones rather than one merged order.
        DiskVolumeInfo[] newVolumes = convertDLDiskVolumeObjs(dsl2.value);
        DiskVolumeInfo[] selectedVolumes = convertDLDiskVolumeObjs(dsl1.value);

        List<DiskVolumeInfo> totalVolumes = new ArrayList<DiskVolumeInfo>();

        // Null entries are skipped in both lists before the two are joined.
        for ( int i = 0 ; i < selectedVolumes.length ; i ++ )
        {
            if ( selectedVolumes[i] != null )
            {
                totalVolumes.add(selectedVolumes[i]);
            }
        }

        // New volumes are added to the result and, when the mask reported a deleted replication
        // volume, marked as deleted; the mark shows in the result because the list holds the same
        // objects.
        for ( int i = 0 ; i < newVolumes.length ; i ++ )
        {
            if ( newVolumes[i] != null )
            {
                totalVolumes.add(newVolumes[i]);
                if ( dghobj.isReplicationVolumeDeleted() )
                {
                    newVolumes[i].setVolumeDeleted(true);
                }
            }
        }

        DiskVolumeInfo[] updatedVolumes = new DiskVolumeInfo[totalVolumes.size()];
        totalVolumes.toArray(updatedVolumes);

        return updatedVolumes;

        } catch (ActionFailedException afe) {
            debugPrint(methodName + " : AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch(NBSLOpException nbslOpException) {
            debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
            throw new PortalException(nbslOpException);
        } catch (NO_PERMISSION e) {
            debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException accessException =
                        new NBSLAccessDeniedException(m_serverName, e);
        accessException.appendStatus(188);
        throw accessException;
        } catch (TIMEOUT e) {
            debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            timeoutException.appendStatus(195);
        throw timeoutException;
        } catch (SystemException se) {
			reconnect();
            debugPrint(methodName + ": SE " + se.getMessage());
            se.printStackTrace();
            throw new PortalException(se);
		}        
        
    }

        /**
         * Tests whether every bit of pflag is set in pvalue. With pvalue 6, flag 2 gives true and
         * flag 1 gives false; a multi-bit flag such as 3 would need both of its bits set.
         */
        private static boolean getBoolean(long pvalue, int pflag) {

            return (((pvalue)& pflag) == pflag);
        }

		/**
		 * Unlike getDiskServiceManager, this asks the host session for the cloud manager on every
		 * call and overwrites the field, so the field never acts as a cache. A general system
		 * exception reconnects, which resets the host session used here.
		 */
		private CloudManager getCloudServiceManager() 
				throws PortalException {
					
					 m_hostSessionPortal = getServerPortal().getHostSessionPortal();
					
		            try {
		               m_cloudServiceMgr = m_hostSessionPortal.getCloudServiceMgr();
		            } catch (ActionFailedException afe) {
                    		  debugPrint("getCloudServiceManager :  AFE" +
                                                        afe.getMessage());
				throw new PortalException(afe);                       
                            } catch (COMM_FAILURE e) {
                                   debugPrint("getCloudServiceManager :  COMM_FAILURE" +
                                                         e.getMessage() );
				throw new PortalException(195,
                                        LocalizedConstants.ERRMSG_COMM_ERROR);
			    } catch (NO_PERMISSION e) {
                                   debugPrint("getCloudServiceManager :  NO_PERMISSION" +
                                                         e.getMessage() );
			        NBSLAccessDeniedException accessException =
			            new NBSLAccessDeniedException(m_serverName, e);
			        accessException.appendStatus(188);
			            throw accessException;
		        } catch (TIMEOUT e) {
				debugPrint("getCloudServiceManager :  TIMEOUT" +
                                                         e.getMessage() );
			        NBSLTimeoutException timeoutException =
			            new NBSLTimeoutException(e);
			        timeoutException.appendStatus(195);
			                throw timeoutException;
		        } catch (SystemException se) {
			reconnect();
				debugPrint("getCloudServiceManager : SE "+ se.getMessage());
				throw new PortalException(se);
			}

				return m_cloudServiceMgr;		
		}


    /**
     * Returns the cloud configuration values for one media server straight from the cloud query
     * facet, without conversion, under the extended timeout.
     */
    public ConfigProperty[] fetchConfigProperties(String mmediaServer)
        throws PortalException  {
        String methodName = "DiskGroupAgentNBSLImpl::fetchConfigProperties-->";
        debugPrint(methodName);


        CloudQueryFacet cloudServiceQueryFacet = null;

        try {

           cloudServiceQueryFacet = getCloudQueryFacet();
           setTimeoutPolicyOverRide((org.omg.CORBA.Object)cloudServiceQueryFacet);

            return cloudServiceQueryFacet.getCloudConfigValues(mmediaServer);

        } catch (ActionFailedException afe) {
            debugPrint(methodName + " : AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch(NBSLOpException nbslOpException) {
            debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
            nbslOpException.printStackTrace();
            throw new PortalException(nbslOpException);
        } catch (NO_PERMISSION e) {
            debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException accessException =
                        new NBSLAccessDeniedException(m_serverName, e);
        accessException.appendStatus(188);
        throw accessException;
        } catch (TIMEOUT e) {
            debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            timeoutException.appendStatus(195);
        throw timeoutException;
        } catch (SystemException se) {
			reconnect();
            debugPrint(methodName + ": SE " + se.getMessage());
            se.printStackTrace();
            throw new PortalException(se);
		}
    }

    /**
     * Writes the given configuration values for one media server through the cloud modifiable
     * facet; success is signalled only by the absence of an exception.
     */
    public void updateConfigProperties(ConfigProperty[] pcpa, String mmediaServer)
        throws PortalException   {
        String methodName = "DiskGroupAgentNBSLImpl::updateConfigProperties-->";
        debugPrint(methodName);


        CloudModifiableFacet modifiableFacet = null;

        try {

            modifiableFacet = getCloudModifiableFacet();
            setTimeoutPolicyOverRide((org.omg.CORBA.Object)modifiableFacet);

            modifiableFacet.setCloudConfigValues(mmediaServer, pcpa);

        } catch (ActionFailedException afe) {
            debugPrint(methodName + " : AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch(NBSLOpException nbslOpException) {
            debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
            throw new PortalException(nbslOpException);
        } catch (NO_PERMISSION e) {
            debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException accessException =
                        new NBSLAccessDeniedException(m_serverName, e);
        accessException.appendStatus(188);
        throw accessException;
        } catch (TIMEOUT e) {
            debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            timeoutException.appendStatus(195);
        throw timeoutException;
        } catch (SystemException se) {
			reconnect();
            debugPrint(methodName + ": SE " + se.getMessage());
            se.printStackTrace();
            throw new PortalException(se);
		}                 
    }

        /**
         * Creates each requested volume in the named disk group and returns the created volumes in
         * input order. The service call used depends on the master server's release, read into the
         * shared static field if not yet known. A null reply for any volume stops the loop with an
         * exception, and volumes already created stay created.
         */
        public DiskVolumeInfo[]  createDiskVolume(DiskVolumeInfo[]  dvArray, String diskGroup)
                        throws PortalException {
                String methodName = "DiskGroupAgentNBSLImpl::createDiskVolume()-->";

                DiskServiceModifiableFacet diskServiceModifiableFacet = null;
                // Sized like the input and filled by index, so entry i is the created form of
                // dvArray[i].
                DiskVolumeInfo[]  returnDiskVolumeInfoList = new DiskVolumeInfo[dvArray.length];
                try {
                    diskServiceModifiableFacet = getDSMModifiableFacet();
                    setTimeoutPolicyOverRide((org.omg.CORBA.Object)diskServiceModifiableFacet);
                    // The release is only read here while the field is still zero; a value set
                    // earlier by any agent instance is reused.
                    if(releaseNumber == 0){
                        releaseNumber = HostGenderInfoProvider.getServerVersion(m_masterServerName, m_subject, m_serverName, false);
                    }
                    // Releases below 7602 other than 7506 and 7507 take the basic createDiskVolume
                    // path: 7505 and 7600 go here, while 7506, 7507 and 7602 use
                    // createDiskVolumeEx.
                    if(releaseNumber <7602 && (releaseNumber != 7506 && releaseNumber != 7507)) {
                    for(int index = 0; index < dvArray.length; index++) {
                        DiskVolume dv = diskServiceModifiableFacet.createDiskVolume(DiskGroupConverter.createDiskVolumeCreationInfo(diskGroup, dvArray[index].getName(), dvArray[index].getStorageServerType(), dvArray[index].getStorageServerName()));
                        if (dv == null) {
                            String msg =
                                SharedUtil.format(LocalizedConstants.OBJECT_RETURNED_IS_NULL,
                                        "DiskVolume ");
                            throw new PortalException(-1,
                                    "createDiskVolume\n" +
                                    msg);
                        }
                        returnDiskVolumeInfoList[index] =
                            DiskGroupConverter.convertDLDiskVolumeToGUIObj(dv);
                    }
                    } else {
                        // All volumes are converted up front; volumeInfo[index] is the full
                        // description sent alongside the creation info for the same volume.
                        DiskVolume[] volumeInfo = DiskGroupConverter.convertDiskVolumeGuiObjToDLVolume(dvArray);
                        for(int index = 0; index < dvArray.length; index++) {
                            DiskVolume dv = diskServiceModifiableFacet.createDiskVolumeEx(DiskGroupConverter.createDiskVolumeCreationInfo(diskGroup, dvArray[index].getName(), dvArray[index].getStorageServerType(), dvArray[index].getStorageServerName()), volumeInfo[index]);
                            if (dv == null) {
                                String msg =
                                    SharedUtil.format(LocalizedConstants.OBJECT_RETURNED_IS_NULL,
                                            "DiskVolume ");
                                throw new PortalException(-1,
                                        "createDiskVolume\n" +
                                        msg);
                            }
                            returnDiskVolumeInfoList[index] =
                                DiskGroupConverter.convertDLDiskVolumeToGUIObj(dv);
                        }
                    }
                    return returnDiskVolumeInfoList;
                } catch (ActionFailedException afe) {
                    debugPrint(methodName + " : AFE " + afe.getMessage());
                    throw new PortalException(afe);
                } catch(NBSLOpException nbslOpException) {
                    debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
                    throw new PortalException(nbslOpException);
                } catch (NO_PERMISSION e) {
                    debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
                    NBSLAccessDeniedException accessException =
                        new NBSLAccessDeniedException(m_serverName, e);
                    accessException.appendStatus(188);
                    throw accessException;
                } catch (TIMEOUT e) {
                    debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
                    NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
                    timeoutException.appendStatus(195);
                    throw timeoutException;
                }
        }
        
        // createDiskVolumeForSTS
            public DiskVolumeInfo[]  createDiskVolumeForSTS(String dvName, StorageServerInfo[] pssa)
                            throws PortalException {
                    // Creates one volume named dvName across the given storage servers and returns
                    // it as a one-element array. Service errors are reported through
                    // getFormatedException, which keeps each error record, instead of the plain
                    // PortalException wrapping used elsewhere.
                    String methodName = "DiskGroupAgentNBSLImpl::createDiskVolumeForSTS()-->";

                    DiskServiceModifiableFacet diskServiceModifiableFacet = null;
                    DiskVolumeInfo[]  returnDiskVolumeInfoList = null;

                    try {

                        diskServiceModifiableFacet = getDSMModifiableFacet();
                        setTimeoutPolicyOverRide((org.omg.CORBA.Object)diskServiceModifiableFacet);

                        DiskVolume dv = diskServiceModifiableFacet.createDiskVolumeForSTS(dvName, DiskGroupConverter.createDLStorageServersWithMedia(pssa));

                        // A null reply raises status -1 with the localized null-object text.
                        if (dv == null) {
                                String msg =
                                    SharedUtil.format(LocalizedConstants.OBJECT_RETURNED_IS_NULL,
                                            "DiskVolumeInfo ");
                                throw new PortalException(-1,
                                        "StorageServerInfo\n" +
                                        msg);
                            }
                        returnDiskVolumeInfoList = new DiskVolumeInfo[] {
                            DiskGroupConverter.convertDLDiskVolumeToGUIObj(dv) };

                        return returnDiskVolumeInfoList;

                } catch (ActionFailedException afe) {
                        debugPrint(methodName + " : AFE " + afe.getMessage());
                        throw new PortalException(afe);
                } catch(NBSLOpException nbslOpException) {
                        debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
                        // Keeps every error record in the message list instead of wrapping the
                        // exception as a whole.
                        throw getFormatedException(nbslOpException);
                } catch (NO_PERMISSION e) {
                        debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
                        NBSLAccessDeniedException accessException =
                            new NBSLAccessDeniedException(m_serverName, e);
                        accessException.appendStatus(188);
                        throw accessException;
                } catch (TIMEOUT e) {
                        debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
                        NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
                        timeoutException.appendStatus(195);
                        throw timeoutException;
                }
        }
        
    /**
     * Builds a PortalException whose status is the first error record's code and whose messages
     * hold one entry per record, formatted as record index, code and localized message joined by
     * semicolons. A record with index 0, code 12 and text x becomes 0;12;x. The exception needs at
     * least one record.
     */
    public PortalException getFormatedException(NBSLOpException e) {
        int statusCode = e.errRecSeq[0].errorCode; 
        int length = e.errRecSeq.length;
        String[] messages = new String[length];
        for (int i =0; i<length; i++){
            String errorMsg = new String(e.errRecSeq[i].localizedMsg);
            messages[i] =  new String(e.errRecSeq[i].recIndex +";"+e.errRecSeq[i].errorCode+";"+errorMsg);
        }
                
        return new PortalException(statusCode, messages);
    }

		/**
		 * Applies the same configuration items to several storage servers, one call each, and
		 * returns a map from server name to the success string or an error message. A failure for
		 * one server is recorded and the rest still run, while facet and CORBA errors abort the
		 * batch. Two servers with the same name share one map entry, the later outcome winning.
		 */
		public HashMap updateStorageServerProperties(StorageServerProperty[] pssprops, StorageServerInfo[] pssia)
                    throws PortalException {
        String methodName = "DiskGroupAgentNBSLImpl::updateStorageServerProperties-->";
        debugPrint(methodName);


        StorageServer dlStorageServerObj = null;
        StorageServerProperty[] clist = null;
        DiskServiceModifiableFacet diskServiceModifiableFacet = null;
        HashMap statusMap = new HashMap();
        StorageServerConfigItem[] storageServerConfigItems = null;

        try {

            diskServiceModifiableFacet = getDSMModifiableFacet();
            setTimeoutPolicyOverRide((org.omg.CORBA.Object)diskServiceModifiableFacet);

            // The GUI properties are converted once, and the same item array goes to every server.
            storageServerConfigItems = DiskGroupConverter.convertGuiSSPropsToNBSLStorageServerConfigItems(pssprops);
            for (int i=0; i<pssia.length; i++) {
                dlStorageServerObj = DiskGroupConverter.createDLStorageServerObj(pssia[i]);
                try {
                    // Every server is sent the items converted from pssprops. The items returned
                    // by the service are not used.
                    diskServiceModifiableFacet.setStorageServerConfig(dlStorageServerObj, storageServerConfigItems);
                    statusMap.put(pssia[i].getName(), STS_OP_SUCCESSFUL);
                } catch (NBSLOpException e) {
                    statusMap.put(pssia[i].getName(), new PortalException(e).getLocalizedMessage());
                }
            }
        } catch (ActionFailedException afe) {
            debugPrint(methodName +": AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch (COMM_FAILURE e) {
            debugPrint(methodName +":  COMM_FAILURE" +
                e.getMessage() );
            throw new PortalException(195,
                    LocalizedConstants.ERRMSG_COMM_ERROR);
        } catch (NO_PERMISSION e) {
            debugPrint(methodName +":  NO_PERMISSION" +
                        e.getMessage() );
            NBSLAccessDeniedException accessException =
                    new NBSLAccessDeniedException(m_serverName, e);
            accessException.appendStatus(188);
                throw accessException;
        } catch (TIMEOUT e) {
            debugPrint(methodName +":  TIMEOUT" +
                        e.getMessage() );
            NBSLTimeoutException timeoutException =
                    new NBSLTimeoutException(e);
            timeoutException.appendStatus(195);
                    throw timeoutException;
        } catch (SystemException se) {
			reconnect();
            debugPrint(methodName +": SE "+ se.getMessage());
            throw new PortalException(se);
		}
        return statusMap;
	}

		/**
		 * Reads the replication topology of one storage server for the given media-server id and
		 * converts it to GUI properties, under the extended timeout.
		 */
		public StorageServerProperty[]  getReplicationTopology(StorageServerInfo psti, String pmediaServerId)
                    throws PortalException {
        String methodName = "DiskGroupAgentNBSLImpl::getReplicationTopology()-->";

        DiskServiceQueryFacet diskServiceQueryFacet = null;
        StorageServer storageServerDLObj = null;
        StorageServerConfigItem[] storageServerConfigItems = null;

        try {

            diskServiceQueryFacet = getDSMQueryFacet();
            setTimeoutPolicyOverRide((org.omg.CORBA.Object)diskServiceQueryFacet);

            storageServerDLObj = DiskGroupConverter.createDLStorageServerObj(psti);

            storageServerConfigItems = diskServiceQueryFacet.getReplicationTopology(storageServerDLObj, pmediaServerId);

            return DiskGroupConverter.convertNBSLStorageServerConfigItemsToGuiSSProps(storageServerConfigItems);

        } catch (ActionFailedException afe) {
            debugPrint(methodName + " : AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch (COMM_FAILURE e) {
                debugPrint(methodName +":  COMM_FAILURE" +
                e.getMessage() );
                throw new PortalException(195,
                        LocalizedConstants.ERRMSG_COMM_ERROR);
        } catch(NBSLOpException nbslOpException) {
                debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
                // An error code of 16 in the first error record is answered with an empty array
                // instead of an exception; any other code is wrapped in PortalException.
                if(nbslOpException.errRecSeq[0].errorCode == 16) {
                    StorageServerProperty[] storageServerPropertyItems = new StorageServerProperty[0];
                    return storageServerPropertyItems;
                }else {
                    throw new PortalException(nbslOpException);
                }
        } catch (NO_PERMISSION e) {
            debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException accessException =
                        new NBSLAccessDeniedException(m_serverName, e);
        accessException.appendStatus(188);
        throw accessException;
        } catch (TIMEOUT e) {
            debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            timeoutException.appendStatus(195);
        throw timeoutException;
        }
	}

		/**
		 * Sends converted topology properties to one storage server under the extended timeout and
		 * returns the items the service replies with, converted back to GUI properties.
		 */
		public StorageServerProperty[]  updateReplicationTopology(StorageServerInfo psti, StorageServerProperty[] pssprops)
                    throws PortalException {
        String methodName = "DiskGroupAgentNBSLImpl::updateReplicationTopology()-->";

        DiskServiceModifiableFacet diskServiceModifiableFacet = null;
        StorageServer storageServerDLObj = null;
        StorageServerConfigItem[] storageServerConfigItems = null;
        try {

            diskServiceModifiableFacet = getDSMModifiableFacet();
            setTimeoutPolicyOverRide((org.omg.CORBA.Object)diskServiceModifiableFacet);

            storageServerDLObj = DiskGroupConverter.createDLStorageServerObj(psti);
            storageServerConfigItems = diskServiceModifiableFacet.updateReplicationTopology(storageServerDLObj, DiskGroupConverter.convertGuiSSPropsToNBSLStorageServerConfigItems(pssprops));

            return DiskGroupConverter.convertNBSLStorageServerConfigItemsToGuiSSProps(storageServerConfigItems);
        } catch (ActionFailedException afe) {
            debugPrint(methodName + " : AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch (COMM_FAILURE e) {
                debugPrint(methodName +":  COMM_FAILURE" +
                e.getMessage() );
                throw new PortalException(195,
                        LocalizedConstants.ERRMSG_COMM_ERROR);
        } catch(NBSLOpException nbslOpException) {
                debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
                throw new PortalException(nbslOpException);
        } catch (NO_PERMISSION e) {
            debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException accessException =
                        new NBSLAccessDeniedException(m_serverName, e);
        accessException.appendStatus(188);
        throw accessException;
        } catch (TIMEOUT e) {
            debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            timeoutException.appendStatus(195);
        throw timeoutException;
        }
	}
			
		/**
		 * Asks the cloud query facet to validate replication from a source storage server using
		 * the given host, credentials and port. A reply with success false becomes a
		 * PortalException with status 0 and the service's response text as its message.
		 */
		public void validateReplicationTopology(String pmediaServerId, String psourcehostname, String puserName, String ppassword, String psrcportnumber)
	                throws PortalException {

                String methodName = "DiskGroupAgentNBSLImpl::validateReplicationTopology-->";
                debugPrint(methodName);



                CloudQueryFacet cloudServiceQueryFacet = null;

                try {
			//Get the cloud query facet.
                        	cloudServiceQueryFacet = getCloudQueryFacet();
                        	setTimeoutPolicyOverRide((org.omg.CORBA.Object)cloudServiceQueryFacet);
				SDSResponse result = cloudServiceQueryFacet.validateReplicationConfigFromSourceSS(pmediaServerId,
					psourcehostname, puserName, ppassword, psrcportnumber);
				if(!result.success){
					throw new PortalException(0, result.response);
				}

                } catch (ActionFailedException afe) {
                        debugPrint(methodName + " : AFE " + afe.getMessage());
                        throw new PortalException(afe);
                } catch(NBSLOpException nbslOpException) {
                        debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
                        nbslOpException.printStackTrace();
                        throw new PortalException(nbslOpException);
                } catch (NO_PERMISSION e) {
                        debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
                        NBSLAccessDeniedException accessException =
                            new NBSLAccessDeniedException(m_serverName, e);
                        accessException.appendStatus(188);
                        throw accessException;
                } catch (TIMEOUT e) {
                        debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
                        NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
                        timeoutException.appendStatus(195);
                        throw timeoutException;
                } catch (SystemException se) {
			reconnect();
                        debugPrint(methodName + ": SE " + se.getMessage());
                        se.printStackTrace();
                        throw new PortalException(se);
                }
	}
			
	/**
	 * Returns the regions supported for a media server and storage type exactly as the cloud
	 * service lists them; fetchOpenStorageServerVolumeList uses it to name volume regions and
	 * tolerates its failure.
	 */
	public SRKeyValuePair[] fetchSupportedRegions(String mediaSvrName, String stype)
	                throws PortalException {

                String methodName = "DiskGroupAgentNBSLImpl::fetchSupportedRegions-->";
                
                CloudQueryFacet cloudServiceQueryFacet = null;

                try {
			//Get Service Manager, Query Facet.
                        cloudServiceQueryFacet = getCloudQueryFacet();
                        setTimeoutPolicyOverRide((org.omg.CORBA.Object)cloudServiceQueryFacet);

                        SRKeyValuePair[] supportedRegions = cloudServiceQueryFacet.getAllSupportedRegions(mediaSvrName, stype);
                        return supportedRegions;

                } catch (ActionFailedException afe) {
                        debugPrint(methodName + " : AFE " + afe.getMessage());
                        throw new PortalException(afe);
                } catch(NBSLOpException nbslOpException) {
                        debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
                        nbslOpException.printStackTrace();
                        throw new PortalException(nbslOpException);
                } catch (NO_PERMISSION e) {
                        debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
                        NBSLAccessDeniedException accessException =
                            new NBSLAccessDeniedException(m_serverName, e);
                        accessException.appendStatus(188);
                        throw accessException;
                } catch (TIMEOUT e) {
                        debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
                        NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
                        timeoutException.appendStatus(195);
                        throw timeoutException;
                } catch (SystemException se) {
			reconnect();
                        debugPrint(methodName + ": SE " + se.getMessage());
                        se.printStackTrace();
                        throw new PortalException(se);
                }
	}
			
	/**
	 * Asks the cloud service for its provider list for the media servers configured for cloud,
	 * returning the service's string as is.
	 */
	public String fetchCloudProviders()
	                throws PortalException {

		String methodName = "DiskGroupAgentNBSLImpl::fetchCloudProviders-->";
                
        CloudQueryFacet cloudServiceQueryFacet = null;

        try {
			//Get the cloud query facet.
                        cloudServiceQueryFacet = getCloudQueryFacet();
                        setTimeoutPolicyOverRide((org.omg.CORBA.Object)cloudServiceQueryFacet);

                        String cloudProvider = cloudServiceQueryFacet.getCloudProvidersList(getMediaServers());
                        return cloudProvider;

                } catch (ActionFailedException afe) {
                        debugPrint(methodName + " : AFE " + afe.getMessage());
                        throw new PortalException(afe);
                } catch(NBSLOpException nbslOpException) {
                        debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
                        nbslOpException.printStackTrace();
                        throw new PortalException(nbslOpException);
                } catch (NO_PERMISSION e) {
                        debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
                        NBSLAccessDeniedException accessException =
                            new NBSLAccessDeniedException(m_serverName, e);
                        accessException.appendStatus(188);
                        throw accessException;
                } catch (TIMEOUT e) {
                        debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
                        NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
                        timeoutException.appendStatus(195);
                        throw timeoutException;
                } catch (SystemException se) {
			reconnect();
                        debugPrint(methodName + ": SE " + se.getMessage());
                        se.printStackTrace();
                        throw new PortalException(se);
                }
	}

	/**
	 * Returns the instance types of one vendor for the cloud-configured media servers as the
	 * service's string.
	 */
	public String fetchCloudInstances(String pvendorName) throws PortalException {
		String methodName = "DiskGroupAgentNBSLImpl::fetchCloudProviders-->";
                
        CloudQueryFacet cloudServiceQueryFacet = null;

        try {
			//Get the cloud query facet.
                        cloudServiceQueryFacet = getCloudQueryFacet();
                        setTimeoutPolicyOverRide((org.omg.CORBA.Object)cloudServiceQueryFacet);

                        String cloudInstnaces = cloudServiceQueryFacet.getCloudInstanceType(pvendorName, getMediaServers());
                        return cloudInstnaces;

                } catch (ActionFailedException afe) {
                        debugPrint(methodName + " : AFE " + afe.getMessage());
                        throw new PortalException(afe);
                } catch(NBSLOpException nbslOpException) {
                        debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
                        nbslOpException.printStackTrace();
                        throw new PortalException(nbslOpException);
                } catch (NO_PERMISSION e) {
                        debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
                        NBSLAccessDeniedException accessException =
                            new NBSLAccessDeniedException(m_serverName, e);
                        accessException.appendStatus(188);
                        throw accessException;
                } catch (TIMEOUT e) {
                        debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
                        NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
                        timeoutException.appendStatus(195);
                        throw timeoutException;
                } catch (SystemException se) {
			reconnect();
                        debugPrint(methodName + ": SE " + se.getMessage());
                        se.printStackTrace();
                        throw new PortalException(se);
                }
	}

	/**
	 * Adds an alias described by paliasxml for a vendor on the cloud-configured media servers from
	 * getMediaServers and returns the service's reply string.
	 */
	public String addCloudAlias(String pmediaservername, String pmediavendorname, String paliasxml) 
		throws PortalException {
		
		String methodName = "DiskGroupAgentNBSLImpl::addCloudAlias-->";
                
        CloudModifiableFacet cloudServiceModifiableFacet = null;

        try {
			//Get the cloud modifiable facet.
                        cloudServiceModifiableFacet = getCloudModifiableFacet();
                        setTimeoutPolicyOverRide((org.omg.CORBA.Object)cloudServiceModifiableFacet);

                        String str = cloudServiceModifiableFacet.addAlias(pmediavendorname, 
							paliasxml, getMediaServers());
                        return str;

                } catch (ActionFailedException afe) {
                        debugPrint(methodName + " : AFE " + afe.getMessage());
                        throw new PortalException(afe);
                } catch(NBSLOpException nbslOpException) {
                        debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
                        nbslOpException.printStackTrace();
                        throw new PortalException(nbslOpException);
                } catch (NO_PERMISSION e) {
                        debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
                        NBSLAccessDeniedException accessException =
                            new NBSLAccessDeniedException(m_serverName, e);
                        accessException.appendStatus(188);
                        throw accessException;
                } catch (TIMEOUT e) {
                        debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
                        NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
                        timeoutException.appendStatus(195);
                        throw timeoutException;
                } catch (SystemException se) {
			reconnect();
                        debugPrint(methodName + ": SE " + se.getMessage());
                        se.printStackTrace();
                        throw new PortalException(se);
                }
	}

	/**
	 * Alias update with the same routing to getMediaServers as addCloudAlias, returning the
	 * service's reply string.
	 */
	public String updateCloudAlias(String pmediaservername, String pmediavendorname, String paliasxml) 
		throws PortalException {
		
		String methodName = "DiskGroupAgentNBSLImpl::updateCloudAlias-->";
                
        CloudModifiableFacet cloudServiceQueryFacet = null;

        try {
			//Get the cloud modifiable facet.
                        cloudServiceQueryFacet = getCloudModifiableFacet();
                        setTimeoutPolicyOverRide((org.omg.CORBA.Object)cloudServiceQueryFacet);

                        String str = cloudServiceQueryFacet.updateAlias(pmediavendorname, 
							paliasxml, getMediaServers());
                        return str;

                } catch (ActionFailedException afe) {
                        debugPrint(methodName + " : AFE " + afe.getMessage());
                        throw new PortalException(afe);
                } catch(NBSLOpException nbslOpException) {
                        debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
                        nbslOpException.printStackTrace();
                        throw new PortalException(nbslOpException);
                } catch (NO_PERMISSION e) {
                        debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
                        NBSLAccessDeniedException accessException =
                            new NBSLAccessDeniedException(m_serverName, e);
                        accessException.appendStatus(188);
                        throw accessException;
                } catch (TIMEOUT e) {
                        debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
                        NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
                        timeoutException.appendStatus(195);
                        throw timeoutException;
                } catch (SystemException se) {
			reconnect();
                        debugPrint(methodName + ": SE " + se.getMessage());
                        se.printStackTrace();
                        throw new PortalException(se);
                }
	}

	/**
	 * Deletes a cloud instance described by pxmlblob for a vendor across the cloud-configured
	 * media servers and returns the reply string.
	 */
	public String deleteCloudInstance(String pvendorName, String pxmlblob) throws PortalException {

		String methodName = "DiskGroupAgentNBSLImpl::deleteCloudAlias-->";
        
		CloudModifiableFacet cloudServiceModifiableFacet = null;

        try {
			//Get the cloud modifiable facet.
            cloudServiceModifiableFacet = getCloudModifiableFacet();
            setTimeoutPolicyOverRide((org.omg.CORBA.Object)cloudServiceModifiableFacet);

            String str = cloudServiceModifiableFacet.deleteInstance(pvendorName, pxmlblob, getMediaServers());
            return str;

        } catch (ActionFailedException afe) {
                debugPrint(methodName + " : AFE " + afe.getMessage());
                throw new PortalException(afe);
        } catch(NBSLOpException nbslOpException) {
                debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
                nbslOpException.printStackTrace();
                throw new PortalException(nbslOpException);
        } catch (NO_PERMISSION e) {
                debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
                NBSLAccessDeniedException accessException =
                    new NBSLAccessDeniedException(m_serverName, e);
                accessException.appendStatus(188);
                throw accessException;
        } catch (TIMEOUT e) {
                debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
                NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
                timeoutException.appendStatus(195);
                throw timeoutException;
        } catch (SystemException se) {
			reconnect();
                debugPrint(methodName + ": SE " + se.getMessage());
                se.printStackTrace();
                throw new PortalException(se);
        }
	}

	/**
	 * Alias deletion routed the same way as the other alias calls, returning the service's reply
	 * string.
	 */
	public String deleteCloudAlias(String pmediaservername, String pmediavendorname, String paliasxml) 
		throws PortalException {
		
		String methodName = "DiskGroupAgentNBSLImpl::deleteCloudAlias-->";
                
        CloudModifiableFacet cloudServiceQueryFacet = null;

        try {
			//Get the cloud modifiable facet.
                        cloudServiceQueryFacet = getCloudModifiableFacet();
                        setTimeoutPolicyOverRide((org.omg.CORBA.Object)cloudServiceQueryFacet);

                        String str = cloudServiceQueryFacet.deleteAlias(pmediavendorname, 
							paliasxml, getMediaServers());
                        return str;

                } catch (ActionFailedException afe) {
                        debugPrint(methodName + " : AFE " + afe.getMessage());
                        throw new PortalException(afe);
                } catch(NBSLOpException nbslOpException) {
                        debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
                        nbslOpException.printStackTrace();
                        throw new PortalException(nbslOpException);
                } catch (NO_PERMISSION e) {
                        debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
                        NBSLAccessDeniedException accessException =
                            new NBSLAccessDeniedException(m_serverName, e);
                        accessException.appendStatus(188);
                        throw accessException;
                } catch (TIMEOUT e) {
                        debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
                        NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
                        timeoutException.appendStatus(195);
                        throw timeoutException;
                } catch (SystemException se) {
			reconnect();
                        debugPrint(methodName + ": SE " + se.getMessage());
                        se.printStackTrace();
                        throw new PortalException(se);
                }
	}

	/**
	 * Adds a cloud instance for a vendor across the cloud-configured media servers. The
	 * media-server list is fetched as the call's argument, so a failure there surfaces as
	 * PortalException before the service is reached.
	 */
	public String addCloudInstance(String pvendorname, String paliasxml) throws PortalException {
		
		String methodName = "DiskGroupAgentNBSLImpl::addCloudInstance-->";
                
        CloudModifiableFacet cloudServiceModifiableFacet = null;

        try {
			//Get the cloud modifiable facet.
                        cloudServiceModifiableFacet = getCloudModifiableFacet();
                        setTimeoutPolicyOverRide((org.omg.CORBA.Object)cloudServiceModifiableFacet);

                        String str = cloudServiceModifiableFacet.addInstance(pvendorname, 
							paliasxml, getMediaServers());
                        return str;

                } catch (ActionFailedException afe) {
                        debugPrint(methodName + " : AFE " + afe.getMessage());
                        throw new PortalException(afe);
                } catch(NBSLOpException nbslOpException) {
                        debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
                        nbslOpException.printStackTrace();
                        throw new PortalException(nbslOpException);
                } catch (NO_PERMISSION e) {
                        debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
                        NBSLAccessDeniedException accessException =
                            new NBSLAccessDeniedException(m_serverName, e);
                        accessException.appendStatus(188);
                        throw accessException;
                } catch (TIMEOUT e) {
                        debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
                        NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
                        timeoutException.appendStatus(195);
                        throw timeoutException;
                } catch (SystemException se) {
			reconnect();
                        debugPrint(methodName + ": SE " + se.getMessage());
                        se.printStackTrace();
                        throw new PortalException(se);
                }
	}
        
        /**
         * Instance update routed like addCloudInstance, returning the service's reply string.
         */
        public String updateCloudInstance(String pvendorName, String paliasxml)
            throws PortalException {

            String methodName = "DiskGroupAgentNBSLImpl::updateInstance-->";

            CloudModifiableFacet cloudServiceModifiableFacet = null;

        try {
                        cloudServiceModifiableFacet = getCloudModifiableFacet();
                        setTimeoutPolicyOverRide((org.omg.CORBA.Object)cloudServiceModifiableFacet);

                String str =
            cloudServiceModifiableFacet.updateInstance(pvendorName, paliasxml, getMediaServers());
                      return str;

                } catch (ActionFailedException afe) {
                        debugPrint(methodName + " : AFE " + afe.getMessage());
                        throw new PortalException(afe);
                } catch (NBSLOpException nbslOpException) {
                        debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
                        nbslOpException.printStackTrace();
                        throw new PortalException(nbslOpException);
                } catch (NO_PERMISSION e) {
                        debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
                        NBSLAccessDeniedException accessException =
                            new NBSLAccessDeniedException(m_serverName, e);
                        accessException.appendStatus(188);
                        throw accessException;
                } catch (TIMEOUT e) {
                        debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
                        NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
                        timeoutException.appendStatus(195);
                        throw timeoutException;
                } catch (SystemException se) {
			reconnect();
                        debugPrint(methodName + ": SE " + se.getMessage());
                        se.printStackTrace();
                        throw new PortalException(se);
                }
        }
    
    /**
     * Asks the cloud service for the regions reachable with the given Swift authentication and
     * proxy settings and returns them keyed by region name with the URL as value. A later pair
     * with the same name replaces an earlier one.
     */
    public Map<String, String> fetchSwiftRegions(SwiftInstanceVO swiftInstanceVO)
            throws PortalException {

        String methodName = "DiskGroupAgentNBSLImpl::fetchSwiftRegions-->";
        debugPrint(methodName);

        CloudQueryFacet cloudServiceQueryFacet = null;

        try {
                cloudServiceQueryFacet = getCloudQueryFacet();
                setTimeoutPolicyOverRide((org.omg.CORBA.Object)cloudServiceQueryFacet);
                SRKeyValuePair[] swiftRegionsValuePair = cloudServiceQueryFacet.getSwiftRegions(
                                                                              swiftInstanceVO.getAuthVersion(),
                                                                              swiftInstanceVO.getAuthURL(),
                                                                              swiftInstanceVO.getUsername(), 
                                                                              swiftInstanceVO.getPassword(),
                                                                              swiftInstanceVO.getTenantType(), 
                                                                              swiftInstanceVO.getTenantValue(),
                                                                              swiftInstanceVO.getProxyType(), 
                                                                              swiftInstanceVO.getProxyIP(), 
                                                                              swiftInstanceVO.getProxyPort(),
                                                                              swiftInstanceVO.getProxyTunnel(), 
                                                                              swiftInstanceVO.getProxyAuthType(),
                                                                              swiftInstanceVO.getProxyUsername(), 
                                                                              swiftInstanceVO.getProxyPassword());
                // The direction here is name to URL, whereas fetchOpenStorageServerVolumeList maps
                // URL to name.
                Map<String, String> swiftRegionMap = new HashMap<String, String>();
                for(SRKeyValuePair pair: swiftRegionsValuePair) {
                    swiftRegionMap.put(pair.regionName, pair.regionUrl);
                }
                return swiftRegionMap;
        } catch (ActionFailedException afe) {
                debugPrint(methodName + " : AFE " + afe.getMessage());
                throw new PortalException(afe);
        } catch (NBSLOpException nbslOpException) {
                debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
                nbslOpException.printStackTrace();
                throw new PortalException(nbslOpException);
        } catch (NO_PERMISSION e) {
                debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
                NBSLAccessDeniedException accessException =
                    new NBSLAccessDeniedException(m_serverName, e);
                accessException.appendStatus(188);
                throw accessException;
        } catch (TIMEOUT e) {
                debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
                NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
                timeoutException.appendStatus(195);
                throw timeoutException;
        } catch (SystemException se) {
			reconnect();
                debugPrint(methodName + ": SE " + se.getMessage());
                se.printStackTrace();
                throw new PortalException(se);
        }
    }

    /**
     * Variant that hands the whole Swift instance description to getSwiftRegionsEx as one
     * converted identity-configuration object instead of thirteen separate fields, and builds the
     * same name-to-URL map.
     */
    public Map<String, String> getSwiftRegionsEx(SwiftInstanceVO swiftInstanceVO)
                throws PortalException {

            String methodName = "DiskGroupAgentNBSLImpl::fetchSwiftRegionsV3-->";
            debugPrint(methodName);

            CloudQueryFacet cloudServiceQueryFacet = null;

            try {
                cloudServiceQueryFacet = getCloudQueryFacet();
                setTimeoutPolicyOverRide((org.omg.CORBA.Object)cloudServiceQueryFacet);

                SRKeyValuePair[] swiftRegionsValuePair = cloudServiceQueryFacet.getSwiftRegionsEx(
                        SwiftInstanceVONBSLConvertor.convertCorbaOpenStackIdentityAuthConfig(swiftInstanceVO));
                Map<String, String> swiftRegionMap = new HashMap<String, String>();
                for(SRKeyValuePair pair: swiftRegionsValuePair) {
                    swiftRegionMap.put(pair.regionName, pair.regionUrl);
                }
                return swiftRegionMap;
            } catch (ActionFailedException afe) {
                    debugPrint(methodName + " : AFE " + afe.getMessage());
                    throw new PortalException(afe);
            } catch (NBSLOpException nbslOpException) {
                    debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
                    nbslOpException.printStackTrace();
                    throw new PortalException(nbslOpException);
            } catch (NO_PERMISSION e) {
                    debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
                    NBSLAccessDeniedException accessException =
                        new NBSLAccessDeniedException(m_serverName, e);
                    accessException.appendStatus(188);
                    throw accessException;
            } catch (TIMEOUT e) {
                    debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
                    NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
                    timeoutException.appendStatus(195);
                    throw timeoutException;
            } catch (SystemException se) {
                reconnect();
                debugPrint(methodName + ": SE " + se.getMessage());
                se.printStackTrace();
                throw new PortalException(se);
            }
        }

        /**
         * Asks the server object portal of the cached delegate for the media servers configured
         * for cloud; each cloud provider, instance and alias call sends this list.
         */
        private String[] getMediaServers() throws PortalException {
            return getServerPortal().getServerObjectPortal().fetchCloudConfiguredMediaServers();
	 }
}
