package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;

import javax.swing.JDialog;

import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.CloudConnectConfigFile;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.shared.utilities.Debug;

/**
 * Action class that knows how to select and create a Cloud storage volume 
 * depending on the CloudProviderName provided in the StorageServerInfo.
 * The list of available Cloud providers is retrieved from the 
 * cloudstorejava.conf file. Each section names the VolumeCreationPanel 
 * class that handles the volume creation for a particular cloud provider. 
 */
public class CreateVolumeAction implements ActionListener {
    
    // The handle to Server portal ...
    private ServerPortal serverPortal_ = null;
    
    // The parent Dialog passed on to the VolumeCreationPanel dialog ...
    private JDialog parent_ = null;
    
    // The VolumeCreationPanel instance that can handle the creation of a volume for a 
    // given Cloud provider ...
    private Object createVolumeDialog_ = null;
    
    /**
     * Arguments 2 and 3 of the volume panel constructor. They stay null after the two-argument
     * constructor until the setters below are called.
     */
    private DiskVolumeInfo[] existingVolumeList_ = null;
    
    private StorageServerInfo storageServerInfo_ = null;
    
    private CloudConnectConfigFile cfile; 
    
    /**
     * The volume list and storage server info are left null here. Set the storage server info
     * before an action fires, because actionPerformed reads its cloud provider name.
     */
    public CreateVolumeAction(ServerPortal serverPortal, JDialog parent) {
        this.serverPortal_ = serverPortal;
        this.parent_ = parent;   
        try {
            cfile = new CloudConnectConfigFile("cloudstorejava.conf");
        }
        catch(Exception ex) {
            ex.printStackTrace();
            
        }
    }
    
    public CreateVolumeAction(ServerPortal serverPortal, JDialog parent, DiskVolumeInfo[] existingVolumeList, StorageServerInfo storageServerInfo) {
        this.serverPortal_ = serverPortal;
        this.parent_ = parent;   
        this.existingVolumeList_ = existingVolumeList;
        this.storageServerInfo_ = storageServerInfo;
        try {
            cfile = new CloudConnectConfigFile("cloudstorejava.conf");
        }
        catch(Exception ex) {
            ex.printStackTrace();
            
        }
    }    

    public StorageServerInfo getStorageServerInfo_() {
        return storageServerInfo_;
    }

    public void setStorageServerInfo_(StorageServerInfo storageServerInfo) {
        this.storageServerInfo_ = storageServerInfo;
    }

    public DiskVolumeInfo[] getExistingVolumeList_() {
        return existingVolumeList_;
    }

    public void setExistingVolumeList_(DiskVolumeInfo[] existingVolumeList) {
        this.existingVolumeList_ = existingVolumeList;
    }
    
    public void actionPerformed(ActionEvent e) {
        // The provider name is matched ignoring case, and the first matching section wins. If no
        // section matches, the class name stays empty, Class.forName throws, and no panel is
        // shown.
        if (cfile == null) {
            return;
        }
        ArrayList cloudProviders = (ArrayList)cfile.getSections();
        String sectionName = "";
        String CreateVolumeClass = "";
        for (int i=0;i<cloudProviders.size();i++) {
            sectionName = (String) cloudProviders.get(i);
            if (cfile.get(sectionName, "CLOUD_PROVIDER_NAME").equalsIgnoreCase(this.storageServerInfo_.getCloudProviderName())) {
                CreateVolumeClass = cfile.get(sectionName, "VOLUME_PANEL_CLASS");
                break;
            }
        }
        try {
            // Only the first declared constructor is used. It is given exactly four arguments, in
            // the order portal, parent dialog, existing volumes, storage server info.
            Class volumePanelClass = Class.forName(CreateVolumeClass);
            Constructor constructors[] = volumePanelClass.getDeclaredConstructors();
            // A panel of the selected class is reused on later actions; choosing a different
            // provider replaces it. A reused panel keeps the arguments it was built with, so later
            // setter calls do not reach it.
            if ((createVolumeDialog_ == null) || 
                (!volumePanelClass.isInstance(createVolumeDialog_))) {
                
                Object arglist[] = new Object[4];
                arglist[0] = this.serverPortal_;
                arglist[1] = this.parent_;
                arglist[2] = this.existingVolumeList_;
                arglist[3] = this.storageServerInfo_;
                createVolumeDialog_ = constructors[0].newInstance(arglist);
            }
            // Check whether an VolumeCreationPanel is already visible, and if not
            // initialize and show it ...
            Method meth = volumePanelClass.getMethod("isVisible", null);
            Object retobj = meth.invoke(createVolumeDialog_, null);
            Boolean retval = (Boolean)retobj;
            Debug.println(retval.booleanValue());
            // A panel that is already showing is left untouched. A hidden one is initialised again
            // before every setVisible(true).
            if (retval.booleanValue() == false) {
                meth = volumePanelClass.getMethod("initialize", null);
                retobj = meth.invoke(createVolumeDialog_, null);
                Class[] partypes = new Class[1];
                partypes[0] = Boolean.TYPE;
                meth = volumePanelClass.getMethod("setVisible", partypes);
                Object arglist[] = new Object[1];
                arglist[0] = Boolean.TRUE;
                retobj = meth.invoke(createVolumeDialog_, arglist);
            }
        }
        catch(Exception ex) {
            ex.printStackTrace();
            
        }   
    }
}
