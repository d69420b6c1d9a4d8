/*
 * Holds the state of a wizard that restores individual virtual disks from a VMware backup image of
 * one client. fetchRestoreSpecs starts the spec request with this object as listener, and the
 * fetchRestoreSpecs(event) or portalException callback stores the result and releases a one-shot
 * latch that getRestoreSpecs waits on. fetchFsLayout must run next: it needs those specs to load
 * the file system layout, the proxy server list and the disk list. Later calls read proxies,
 * choose a recovery host, select disks and look up VMs. initiateRestore then submits the restore
 * string with the chosen media server.
 */
package vrts.nbu.common.RestoreVmdkWizard;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bar.adapter.BARDelegate;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqDelegate;
import vrts.nbu.admin.icache.bpVMReq.dto.ProxyInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.VCESxServer;
import vrts.nbu.admin.icache.bpVMReq.dto.VirtualMachine;
import vrts.nbu.admin.icache.nbrestorevm.INbRestoreVmListener;
import vrts.nbu.admin.icache.nbrestorevm.NbRestoreVmEvent;
import vrts.nbu.admin.icache.nbrestorevm.NbrestorevmDelegate;
import vrts.nbu.client.JBP.FileSize;
import vrts.nbu.client.JBP.RestoreInfoObject;
import vrts.nbu.common.vmutil.VMwareRestoreSpecs;
import vrts.nbu.common.vmutil.VMwareVirtualDisk;
import vrts.nbu.common.vmutil.VirtualMachineFileSystem;
import vrts.shared.utilities.SharedUtil;

public class RestoreVmdkWizardInfo  implements INbRestoreVmListener {
	
	private UIArgumentSupplier m_uiargs;
	private VMwareRestoreSpecs vmwareRestoreSpecs;
	private List<VirtualMachineFileSystem> vmfsList;
	private List<VMwareVirtualDisk> vmDisksList;
	private BpVMReqDelegate bpVMReqDelegate = null;
	private List<ProxyInfo> proxyServers = null;
	private String[] mediaServers = null;
	private String[] proxyNames = null;
	/**
	 * Count of one, released by whichever callback arrives first; once released, every later await
	 * returns at once with whatever was stored.
	 */
	private CountDownLatch restoreSpecLatch = null;
	private String masterServer;
	private String clientName;
	private PortalException portalException = null;
	private Vector<VMwareVirtualDisk> selectedDisks;
	private NbrestorevmDelegate nbrestorevmDelegate = null;
	private String selectedMediaServer;
        /**
         * Set only by initiateRestore when the delegate reports status 0, and reset at the start
         * of each attempt.
         */
        private boolean restoreFiredSuccessfully = false;
    private String recoveryHost = null;	
   /**
    * The host passed to the VM list query in vmExists; it is set from outside and is separate from
    * recoveryHost, which comes from the specs.
    */
   private String validrecoveryHost = null;	
	private String vcenterServer = null;	
	private String folderValue = null;
	private String resourcePool = null;
	private  ArrayList vcEsxServerList = null;
	private ArrayList vmList = null;

        /**
         * Proxy version thresholds compared in getProxyRestoreSupportLevel.
         */
        static final int NB_7_7_3_RELEASE_NUM = 773000;
        static final int NB_8_0_0_RELEASE_NUM = 800000;

	public RestoreVmdkWizardInfo(UIArgumentSupplier _uiargs, String clientName, String masterServer) {
		this.m_uiargs = _uiargs;
		this.masterServer = masterServer;
		this.clientName = clientName;
		// Created once per instance, so a second fetchRestoreSpecs on the same object does not
		// make getRestoreSpecs wait again.
		restoreSpecLatch = new CountDownLatch(1);
	}

        public void fetchRestoreSpecs(String startDate, String endDate, boolean targetIsPC) {

                nbrestorevmDelegate = new NbrestorevmDelegate(m_uiargs.getSubject(), m_uiargs.getServerName());
                // The client name is percent-encoded according to targetIsPC before the request,
                // and this object receives the reply.
                nbrestorevmDelegate.fetchVMwareRestoreSpecs(SharedUtil.encodePercentageChar(clientName,targetIsPC), 40, masterServer, startDate, endDate, targetIsPC, this);
        }

        public int initiateRestore(String restoreSpecs) {

                // Status 114 is returned when the delegate throws or when fetchRestoreSpecs was
                // never called, since the delegate is created there.
                int status = 0;
                restoreFiredSuccessfully = false;
                if (nbrestorevmDelegate != null){
                        try {
                                status = nbrestorevmDelegate.invokeRestore(restoreSpecs, getSelectedMediaServer());

                        } catch (PortalException e) {
                                 e.printStackTrace();
                                 AttentionDialog.showMessageDialog(null, e.getMessage());
                                 status = 114;
                        }

                } else
                        status = 114;

                if (status == 0)
                        restoreFiredSuccessfully = true;
                return status;
        }
	
	public void fetchFsLayout() throws PortalException {
	
		// Blocks until a callback has arrived; a null spec means the exception callback fired, or
		// the reply carried no spec.
		if( null == getRestoreSpecs()) {
			if( null != portalException) {
				throw portalException;
			}
			else {
				throw new PortalException(11, "Error getting vmware restore specs");
			}

		} 
		else {

			String backupId = vmwareRestoreSpecs.getBackupId();
			// The backup time is the numeric tail of the backup id, for example
			// "client_1500000000" gives 1500000000, and it is used as both the start and the end
			// of the layout query.
			long backupDate = getBackupDate(backupId);

        	  	BARDelegate barDelegate = PortalControl.getServerPortal( m_uiargs ).
                	                              getBARDelegate();

    			vmfsList = barDelegate.fetchFileSystemLayout(masterServer, clientName, 40, backupDate, backupDate);
			bpVMReqDelegate = new BpVMReqDelegate(m_uiargs.getSubject(),
	                  m_uiargs.getServerName()); 
			try
			{
		    		// proxyServers must be loaded here before getProxyServers or
		    		// getProxyRestoreSupportLevel is called, because both iterate it without a
		    		// null check.
		    		proxyServers = bpVMReqDelegate.getProxyServerList(masterServer, 1);
			}
			catch (PortalException e)
			{
		    		e.printStackTrace();
		    		throw e;
			}
			
			
			// Kept so that setSelectedVirtualDisks can map chosen datastore paths back to disk
			// objects.
			vmDisksList = vmwareRestoreSpecs.getDiskDestination();
		}
	}

	public UIArgumentSupplier getUIargs(){

		return m_uiargs;
	}
	public void setUIArgs(UIArgumentSupplier uiArgs){
		m_uiargs = uiArgs;
	}
 
	
	/**
	 * Matching happens in three passes. First, a case-insensitive exact match against the proxy
	 * names, where the last match wins. Next, the part of the recovery host before its first dot
	 * is compared with the proxies. Last, the first proxy is used, or null if there are none. For
	 * example, "proxy1.corp.local" against ["proxy1","proxy2"] yields "proxy1".
	 */
	public String getValidRecoveryHost() {
		String recoveryHost = null;
		
		String recHost[] = getProxyServers();
			
		for(int i = 0 ; i < recHost.length ; i++){
		            
			if((getRecoveryHost() != null) && (getRecoveryHost().equalsIgnoreCase(recHost[i]))){
				recoveryHost = recHost[i];
			}
		}	
	
				
		    // From recovery host specified in NBU we will get FQDN name
		    // In proxy representation only short name will be there
		    // If we are matching recovery host from resource mapping
		    // we need to compare short names.
		if((getRecoveryHost() != null) && (recoveryHost == null)){

			String hostName = getRecoveryHost();
			int index = getRecoveryHost().indexOf(".");


			if (index != -1) {

				hostName =  getRecoveryHost().substring(0, index);
                
                                for(int i = 0 ; i < recHost.length ; i++){

                                        if ((recHost[i].equalsIgnoreCase(hostName))){

						recoveryHost = hostName;
						break;

                                        }
                            }
			}

		}
		
		// Otherwise fall back to the first proxy in the list
		if((  recoveryHost == null) && (recHost.length > 0))
			recoveryHost = recHost[0];
			
		return recoveryHost;
			
	}
	
	public void setValidRecoveryHost(String recoveryHost){
		this.validrecoveryHost = recoveryHost;
	}
	

	/**
	 * Each disk's catalog path is compared with path plus file name of each restore object. The
	 * first match sets the disk's capacity from the FileSize built from that object's size fields,
	 * and disks with no match keep their capacity.
	 */
	public void updateDiskInfo(RestoreInfoObject[] fileObjects) {
		List<VMwareVirtualDisk> diskList = vmwareRestoreSpecs.getDiskDestination();
		for (VMwareVirtualDisk disk : diskList)	{
        		for (RestoreInfoObject file : fileObjects) {
				StringBuilder sb = new StringBuilder(file.m_path);
				sb.append(file.m_fileName);
				if (disk.getDiskCatalogPath().equals(sb.toString())) {
					// update object
					FileSize fsize = new FileSize(file.m_gbShiftField, file.m_fileSize, file.m_rawPartField);
					disk.setDiskCapacityBytes(fsize.getSize());
					break;
				}


			}
        	}
	}
	

	/**
	 * Only the text after the last underscore is parsed. With no underscore the whole id is
	 * parsed, and a non-numeric tail throws NumberFormatException.
	 */
	private long getBackupDate(String backupId) {

		backupId = backupId.substring(backupId.lastIndexOf('_')+1);

		return Long.parseLong(backupId);
	}
    
	/**
	 * A null list leaves the previous array unchanged.
	 */
	public void setMediaServers(List<String> medServers) {
		if(medServers != null) {
			mediaServers = new String[medServers.size()];
                	for(int i=0; i < medServers.size(); i++) {
               			String name = medServers.get(i);
                        	mediaServers[i] = name;
                	}
		}
	}
    
	public String[] getMediaServers() {
	    return mediaServers;
	}
    
	public List<VMwareVirtualDisk> getVirtualDisksFromSpecs(){
	    return this.vmwareRestoreSpecs.getDiskDestination();
	}
    
	public List<VMwareVirtualDisk> getVirtualDisks(){
		return this.vmDisksList;
	}

	public List<VirtualMachineFileSystem> getFileSystems() {
	    return this.vmfsList;
	}

	/**
	 * Waits with no timeout. If the thread is interrupted, the stack trace is printed and the
	 * current value is returned, which may still be null.
	 */
	public VMwareRestoreSpecs getRestoreSpecs() {

		try {
			restoreSpecLatch.await();
		} catch (InterruptedException e) {

			e.printStackTrace();
		}
		
		return vmwareRestoreSpecs; 
	}

	/**
	 * Built once from proxyServers and cached, so later changes to proxyServers are not reflected.
	 */
	public String[] getProxyServers(){
		
		if(proxyNames == null) {


			proxyNames = new String[proxyServers.size()];
			for (int i=0; i < proxyServers.size(); i++) {
				String name = proxyServers.get(i).name;
				proxyNames[i] = name;
			}
		}

		return proxyNames;
	}
	
	@Override
	public void portalException(PortalExceptionEvent e)  {
	    // Stored so that fetchFsLayout can rethrow it after the wait.
	    this.portalException = e.getPortalException();
	    restoreSpecLatch.countDown();
	}

	@Override
	public void fetchRestoreSpecs(NbRestoreVmEvent event)  {

		this.vmwareRestoreSpecs = event.getRestoreSpec();
		restoreSpecLatch.countDown();

	}
	
	public void setVcEsxServerList(ArrayList serverlist) {
		vcEsxServerList = serverlist;
	}

	
	/**
	 * The result follows the order of vmDisksList, not the order of the given paths. A path listed
	 * twice adds its disk twice, and unknown paths are ignored.
	 */
	public void setSelectedVirtualDisks(Vector<String> disks) {
		if (selectedDisks == null)
		selectedDisks = new Vector<VMwareVirtualDisk>();
		selectedDisks.clear();
		for (int i = 0 ; i <  vmDisksList.size() ; i++){
			VMwareVirtualDisk vdisk = vmDisksList.get(i);
			String vmdkpath = vdisk.getDiskDatastorePath();
			for(int disk = 0 ; disk < disks.size() ; disk++) {
				String selvmdk = disks.elementAt(disk);
				if ( selvmdk.equals(vmdkpath) ) {
					selectedDisks.add(vdisk);
				}
			}
		}
	}


	public Vector<VMwareVirtualDisk> getSelectedVirtualDisks(){
		return selectedDisks;
	}

	public BpVMReqDelegate getBpVMReqDelegate() {
		return bpVMReqDelegate;
	}
	public String getMasterServer() {
		return masterServer;
	}
	/**
	 * Returns the type of the first server whose name matches case-insensitively, or -1 when
	 * nothing matches or no list was set.
	 */
	public int getVmServerType(String serverName) {
		int servertype = -1;
		if(vcEsxServerList != null ) {
			for(int i = 0 ; i < vcEsxServerList.size() ;i++) {	
	    			String name = ((VCESxServer)vcEsxServerList.get(i)).getServerName();
		
				if(name.equalsIgnoreCase(serverName))
				{
					servertype =  ((VCESxServer)vcEsxServerList.get(i)).getServerType();
				return servertype;
				}
			}
		}
		return servertype;


	}

  
    
    public void setRecoveryHost(String recoveryHost){
		this.recoveryHost = recoveryHost;
	}
	
    public String getRecoveryHost(){
		return this.recoveryHost;
	}
	
	public void setVcenterServer(String vcenterServer){
		this.vcenterServer = vcenterServer;
	}
	
	public void setFolderValue(String folderValue){
		this.folderValue = folderValue;
	}
	
	public void setResourcePool(String resourcePool){
		this.resourcePool = resourcePool;
	}
	
	
	/**
	 * Copies recovery host, vCenter, folder and resource pool from the fetched specs; the specs
	 * must already be loaded.
	 */
	public void setRestoreSpecValues(){
		setRecoveryHost(vmwareRestoreSpecs.getRecoveryHost());
		setVcenterServer(vmwareRestoreSpecs.getvCenterServer());
		setFolderValue(vmwareRestoreSpecs.getFolder());
		setResourcePool(vmwareRestoreSpecs.getResourcePool());
	}
	
/**
 * With timestamp set, the suffix after the last underscore is dropped when it is not at index 0,
 * so "vm_1700" queries "vm". Any non-null result counts as found, and a PortalException yields
 * false.
 */
public boolean vmExists(String fullvmName,boolean timestamp) {
		boolean vmexists = false;	
		if(fullvmName != null){
			
			String vmName = fullvmName;
			if (timestamp) {
                                int index = fullvmName.lastIndexOf('_');
                                if (index > 0) {
                                        vmName = fullvmName.substring(0, index);
                                }
                        }
			
		    	try {
		    		
			   // The result is kept in vmList, which getUUID searches afterwards.
			   vmList = bpVMReqDelegate.getVMList(masterServer, validrecoveryHost, "", vcenterServer, vmName,folderValue,resourcePool,false,true);
		   	   if((vmList != null))
				vmexists = true;
		    	} catch (PortalException e) {
		    	}
		}
		return vmexists;
	}
	/**
	 * Searches the list left by the last vmExists call and returns an empty string when no name
	 * matches exactly or no list exists.
	 */
	public String getUUID(String vmName) {
	
		String uuidstr = ""; 
		if(vmList != null){
			Iterator i = vmList.listIterator();
			while(i.hasNext()) {
				VirtualMachine virtualMachine =   (VirtualMachine)i.next();
				if(vmName.equals(virtualMachine.getName())){
					uuidstr =  virtualMachine.getUuid(); 
					break;
				}
			}
		}
	
		return uuidstr;
	}

 public enum ProxyRestoreSupportLevel {

        VMDK_RESTORE_SUPPORT_NONE,
        VMDK_RESTORE_SUPPORT_TEMPVM_ONLY,
        VMDK_RESTORE_SUPPORT_ALL

    }
 /**
  * Defaults to full support, including for a proxy not in the list. A version below 773000 gives
  * NONE, up to and including 800000 gives TEMPVM_ONLY, and above that gives ALL; for example,
  * 800000 gives TEMPVM_ONLY.
  */
 public ProxyRestoreSupportLevel getProxyRestoreSupportLevel(String proxy) {

        ProxyRestoreSupportLevel supportLevel = ProxyRestoreSupportLevel.VMDK_RESTORE_SUPPORT_ALL;

        for (ProxyInfo proxyInfo : proxyServers) {

                if (proxy.equalsIgnoreCase(proxyInfo.name)) {

                        if (proxyInfo.version < NB_7_7_3_RELEASE_NUM)
                                supportLevel = ProxyRestoreSupportLevel.VMDK_RESTORE_SUPPORT_NONE;
                        else if (proxyInfo.version <= NB_8_0_0_RELEASE_NUM)
                                supportLevel = ProxyRestoreSupportLevel.VMDK_RESTORE_SUPPORT_TEMPVM_ONLY;
                        break;

                }
        }

        return supportLevel;
 }

 /**
  * Returns true when no specs are loaded or the disk list is empty. Otherwise only the first
  * disk's controller is checked, and it must be non-null and non-empty.
  */
 public boolean isImageVmdkRestoreCompatible() {

        boolean isCompatible = true;
        if (null != vmwareRestoreSpecs) {

                List<VMwareVirtualDisk> diskList = vmwareRestoreSpecs.getDiskDestination();

                if (!diskList.isEmpty()) {
                   String controller = diskList.get(0).getController();

                    isCompatible = (controller != null && !controller.isEmpty());
                }
        }

        return isCompatible;
 }
        public boolean isRestoreFiredSuccessfully() {
                return restoreFiredSuccessfully;
        }

        public void setRestoreFiredSuccessfully(boolean restoreFiredSuccessfully) {
                this.restoreFiredSuccessfully = restoreFiredSuccessfully;
        }

        /**
         * Passed to invokeRestore as the media server for the restore.
         */
        public String getSelectedMediaServer() {
                return selectedMediaServer;
        }

        public void setSelectedMediaServer(String selectedMediaServer) {
                this.selectedMediaServer = selectedMediaServer;
        }
}
