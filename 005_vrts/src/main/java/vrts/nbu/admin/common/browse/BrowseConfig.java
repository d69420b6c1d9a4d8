/*
 * Holds the per-dialog context for a file browse session, pairing the hosting CommonDialog with
 * the BrowseInterface caller. Most queries go to the caller, and enable and default-button changes
 * go to the dialog. Client lookups go to the server's HostDelegate, obtained at construction
 * through the portal for the caller's UI argument supplier. Answers are cached per client name so
 * repeated checks skip the server: every Windows result is kept, but only positive reachability
 * results.
 */
package vrts.nbu.admin.common.browse;

import java.util.HashMap;
import java.util.HashSet;

import vrts.common.swing.JVButton;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.adapter.HostDelegate;
import vrts.nbu.client.JBP.LocalizedConstants;
import vrts.shared.NBUConstants;
import vrts.shared.server.Constants;

public class BrowseConfig implements Constants, NBUConstants, LocalizedConstants {

    private final CommonDialog           m_ovParent;
    private       HostDelegate           hostDelegate;
    private final BrowseInterface        browseInterface ;
    
    /**
     * Client name to Windows flag; entries are added but never removed, so a client's answer is
     * fixed for this object's life.
     */
    private HashMap<String, Boolean> clientInfoMap = new HashMap<String, Boolean>(); 
    /**
     * Holds only clients found reachable; a negative answer is never cached.
     */
    private HashSet<String>  pingableClients = new HashSet<String>();
    private int classType_ = 0;
    private boolean isGranularRestore_ = false;

    /**
     * browseInterface must be assigned before the last statement, because getUIArgumentSupplier
     * reads it to reach the portal.
     */
    public BrowseConfig(CommonDialog xbp, BrowseInterface browseInterface, int classType, boolean isGranularRestore) {
        classType_ = classType;
        isGranularRestore_ = isGranularRestore;
        m_ovParent                = xbp;
        this.browseInterface = browseInterface;
        hostDelegate = PortalControl.getServerPortal(getUIArgumentSupplier()).getHostDelegate();
    }

     String getCurrentDirectory(){
        return browseInterface.getCurrentDirectory();
    }

    UIArgumentSupplier getUIArgumentSupplier(){
        return browseInterface.getUIArgumentSupplier();
    }

    public boolean isWindows(String client){
        boolean isClientWindows=false;
        try{
           
            // A cached answer returns at once without contacting the server.
            if(clientInfoMap.containsKey(client))
                return clientInfoMap.get(client);
            isClientWindows = hostDelegate.isClientWindows(client);
            clientInfoMap.put(client, isClientWindows);
        } catch (PortalException e) {
            System.out.println("isWindows(client): " + e.getLocalizedMessage()+" for client "+client);
        }
        return isClientWindows;
    }
    
    public boolean isPingable(String client) throws PortalException{
        // A cached hit returns true without a server call; clients not in the set are re-queried
        // each time.
        if(pingableClients.contains(client))
            return true;
        try {
            if(hostDelegate.isClientPingable(client)){
                pingableClients.add(client);
                return true;
            }else{
                pingableClients.remove(client);
                return false;
            }
        } catch (PortalException e) {
            System.out.println("isPingable(client): " + e.getLocalizedMessage()+" for client "+client);
            // Unlike isWindows, the failure is logged and then rethrown to the caller.
            throw e;
        }
    }

    public void setDefaultButton(JVButton jvb) {
        m_ovParent.setDefaultButton(jvb);
    }
    
   

    public boolean isMultipleSelectionAllowed(){
       return browseInterface.isMultipleSelectionAllowed();
    }

    public String[] getClientList(){
       return browseInterface.getClientList();
    }

    public void setEnabled(boolean tf){
        m_ovParent.setEnabled(tf);
    }

    public boolean loadDirectoriesOnly(){
        return browseInterface.loadDirectoriesOnly();
    }
    
    public int getClassType(){
    	return classType_;
    }

    public boolean isGranularRestore()
    {
    	return isGranularRestore_;
    }
}
