package vrts.nbu.admin.icache.storageunit;

import Symantec.NetBackup.SL.ModifiableFacet;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.STUMgmt.StorageUnitGroupInfo;
import Symantec.NetBackup.SL.STUMgmt.StorageUnitManager;
import Symantec.NetBackup.SL.STUMgmt.StorageUnitModifiableFacet;
import Symantec.NetBackup.SL.STUMgmt.StorageUnitModifiableFacetHelper;

import Veritas.NetBackup.ActionFailedException;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.intf.IStorageUnitGroupNBSLAgent;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitGroup;

/**
 * This class contains functions that perform StorageUnitGroup operations on
 * server via NBSL APIs
 * 
 * 
 */

public class StorageUnitGroupNBSLAgent implements IStorageUnitGroupNBSLAgent{

	private Subject  m_subject;
	private String m_serverName;
	
	/**
	 * Constructor
	 * @param subject the authenticated subject
	 * @param serverName the master server name
	 */
	public StorageUnitGroupNBSLAgent(Subject subject, String serverName){
		m_subject = subject;
		m_serverName = serverName;
	}
	
	/**
	 * This method updates specified Storage Unit Group on the master server.
	 * 
	 * @param suGroup
	 *            An instance of {@link StorageUnitGroup}
	 * @throws PortalException
	 *             if fails to update
	 */
	public void updateStorageUnitGroup(StorageUnitGroup suGroup) throws PortalException {				

		try {
			// A fresh facet is fetched for every update. Facet lookup failures already arrive as
			// PortalException.
			getModifiableFacet().updateStorageUnitGroupInfo(
					createStorageGroupDLObj(suGroup));
		} catch (NBSLOpException e) {
			// NBSL errors from the update itself are wrapped the same way, so callers only need to
			// handle PortalException.
			throw new PortalException(e);
		} 
	}

	
	/**
	 * Returns NBSL facet that allows modifying NBSL properties
	 * @return the storage unit modifiable facet
	 * @throws PortalException
	 */
	public StorageUnitModifiableFacet getModifiableFacet() throws PortalException {

		ModifiableFacet modifiableFacet = null;

		try {
			modifiableFacet = getStorageUnitManger().amodifyFacet();
		} catch (NBSLOpException e) {
			throw new PortalException(e);
		} catch (ActionFailedException e) {
			throw new PortalException(e);
		}
		
		// The generic facet is narrowed through the helper, the CORBA way to cast a remote
		// reference to the storage unit interface.
		return StorageUnitModifiableFacetHelper.narrow(modifiableFacet);
	}
	
	/**
	 * Returns SL Storage Unit Manager
	 * @return the storage unit manager of the server
	 * @throws ActionFailedException
	 * @throws PortalException 
	 */
	private StorageUnitManager getStorageUnitManger() throws ActionFailedException, PortalException {

		// The delegate and manager are looked up on every call from the subject and server name.
		// Nothing is cached here.
		ServerDelegate serverPortal = DelegateControl.getServerDelegate(m_subject, m_serverName);
		StorageUnitManager stuMgr = serverPortal.getHostSessionPortal().getStorageUnitManager();

		return stuMgr;		
	}

	/**
	 * This method is responsible for creating the StorageUnitGroupInfo object
	 * @param suGroup the storage unit group
	 * @return StorageUnitGroupInfo
	 */
	private static StorageUnitGroupInfo createStorageGroupDLObj(StorageUnitGroup suGroup) {

	    // Only the three fields below are set. Any other field of the info object keeps its
	    // default value.
	    final StorageUnitGroupInfo sgInfo =  new StorageUnitGroupInfo() {

		};
		sgInfo.group_name = suGroup.getLabel();
		sgInfo.stuNames = suGroup.getMembers();
		sgInfo.selection_method = suGroup.getSelectionType();
		return sgInfo;
	}
}
