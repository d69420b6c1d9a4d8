/*
 * Gathers the data a VMDK restore wizard needs about one client backup. The constructor works in
 * order: it retrieves the restore specs for the client and date range, derives a backup time from
 * the backup id, fetches the file-system layout for that time, and fetches the master server's
 * proxy server list. A PortalException at any step ends construction. Afterwards updateDiskInfo
 * fills in disk capacities from catalog file entries, and callers read the proxy and media server
 * names as arrays. The no-argument constructor leaves every field null.
 */
package vrts.nbu.common.RestoreVmdkWizard;

import java.util.ArrayList;
import java.util.List;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.bar.adapter.BARDelegate;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqDelegate;
import vrts.nbu.client.JBP.FileSize;
import vrts.nbu.client.JBP.RestoreInfoObject;
import vrts.nbu.common.vmutil.VMwareRestoreSpecs;
import vrts.nbu.common.vmutil.VMwareRestoreSpecsRetriever;
import vrts.nbu.common.vmutil.VMwareVirtualDisk;
import vrts.nbu.common.vmutil.VirtualMachineFileSystem;

public class RestoreVmdkWizardInfo
{
    private UIArgumentSupplier			      m_uiargs;
    private VMwareRestoreSpecs                            vmwareRestoreSpecs;
    private List<VirtualMachineFileSystem>      vmfsList;
    private List<VMwareVirtualDisk>             vmDisksList;
    private BpVMReqDelegate             bpVMReqDelegate = null;
    /**
     * Filled by the full constructor; getProxyServers copies it once into proxyNames, which then
     * serves as a cache.
     */
    private ArrayList<String>           proxyServers = null;
    /**
     * Set only by setMediaServers and null until the first non-null call.
     */
    private String[]                           mediaServers = null;
    private String[]                    proxyNames = null;

    public RestoreVmdkWizardInfo(){
    }

    /**
     * The subject and server name from _uiargs are used both for the spec lookup and for the
     * delegate that fetches the proxy list.
     */
    public RestoreVmdkWizardInfo(UIArgumentSupplier _uiargs, String clientName, String masterServer, String startDate , String endDate, boolean targetIsPC ) throws PortalException {
	m_uiargs = _uiargs;

        vmwareRestoreSpecs =  VMwareRestoreSpecsRetriever.retrieve(
                m_uiargs.getSubject(), m_uiargs.getServerName(),clientName, masterServer, startDate, endDate, targetIsPC);

        String backupId = vmwareRestoreSpecs.getBackupId();

        // The backup id is expected to end in a numeric timestamp after its last underscore.
        long backupDate = getBackupDate(backupId); 
        BARDelegate barDelegate = PortalControl.getServerPortal(m_uiargs).getBARDelegate();
        // backupDate is passed as both the start and the end of the range; 40 is passed through as
        // it stands.
        vmfsList = barDelegate.fetchFileSystemLayout(masterServer ,clientName,40, backupDate, backupDate);
        bpVMReqDelegate = new BpVMReqDelegate(m_uiargs.getSubject(), m_uiargs.getServerName());
        // A failure here is printed and rethrown, so construction fails rather than leaving
        // proxyServers null.
        try {
            proxyServers = bpVMReqDelegate.getProxyServerList(masterServer);
        } catch (PortalException pe) {
            pe.printStackTrace();
            throw pe;
        }
        vmDisksList = vmwareRestoreSpecs.getDiskDestination();
    }

    public UIArgumentSupplier getUIargs() {
        return m_uiargs;
    }

    public void setUIArgs(UIArgumentSupplier uiArgs) {
        this.m_uiargs = uiArgs;
    }

    /**
     * For each disk, searches the file entries for one whose path followed directly by its name
     * equals the disk's catalog path, then sets the disk's capacity from that entry's size fields.
     * No separator is inserted, so "/vm/" plus "disk1.vmdk" matches "/vm/disk1.vmdk" but "/vm"
     * does not. A disk with no matching entry keeps its previous capacity.
     */
    public void updateDiskInfo(RestoreInfoObject[] fileObjects){
        List <VMwareVirtualDisk> diskList =  vmwareRestoreSpecs.getDiskDestination();

        for (VMwareVirtualDisk disk : diskList) {
            for (RestoreInfoObject file : fileObjects) {
                StringBuilder sb = new StringBuilder(file.m_path);
                sb.append(file.m_fileName);   
                if (disk.getDiskCatalogPath().equals(sb.toString())) {
                    FileSize fsize = new FileSize( file.m_gbShiftField,  file.m_fileSize ,  file.m_rawPartField);
                    disk.setDiskCapacityBytes(fsize.getSize());
                    // Only the first matching file entry is used for each disk.
                    break;
                }
            } 
        }
    }
    
    private long getBackupDate(String backupId) {
        // lastIndexOf returns -1 when there is no underscore, so substring(0) keeps the whole id.
        // For "host_1300000000" the result is 1300000000, and a non-numeric suffix makes parseLong
        // throw NumberFormatException.
        backupId = backupId.substring(backupId.lastIndexOf('_') + 1); 
        return Long.parseLong(backupId);
    }

    /**
     * Each non-null call replaces the array with a copy of the list in the same order; null leaves
     * the previous array in place.
     */
    public void setMediaServers(List<String> medServers) {
        if (medServers != null) {
            mediaServers = new String[medServers.size()];
            for (int i=0; i<medServers.size(); i++) {
                String name = medServers.get(i);
                mediaServers[i] = name;
            }
        }
    }

    public String[] getMediaServers() {
        return mediaServers;
    }

    public List<VMwareVirtualDisk> getVirtualDisks() {
        return vmDisksList; 
    }

    public VMwareRestoreSpecs getRestoreSpecs() {
        return vmwareRestoreSpecs;
    }

    /**
     * The array is built on the first call and returned on every later call. This needs an
     * instance built by the full constructor, because proxyServers is otherwise null.
     */
    public String[] getProxyServers() {
        if (proxyNames == null) {
            proxyNames = new String[proxyServers.size()];
            for(int i=0;i<proxyServers.size();i++){
                String name = proxyServers.get(i);
                 proxyNames[i] = name;  
            }
        } 
        return proxyNames;
    }
}
