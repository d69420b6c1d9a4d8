/*
 * Receives server-object model events and turns them into server name lists for the wizard panel.
 * On a refresh it stores the full server info array, builds a media server list and a second list
 * that may also include cluster names, and takes the names of type 3 servers as masterServers. It
 * then passes all three arrays to the panel and clears the panel's busy state. On a portal
 * exception it clears the busy state and passes no names. getMediaServers reads
 * m_ServerObjectInfos, so that field must be set before it is called.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import java.util.ArrayList;

import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.common.ServerObjectInfo;
import vrts.nbu.admin.icache.common.ServerObjectUtilities;
import vrts.nbu.admin.icache.common.adapter.ServerObjectModelAdapter;
import vrts.nbu.admin.icache.common.adapter.ServerObjectModelEvent;
import vrts.shared.utilities.Debug;

public class MediaServerObjectAdapter extends ServerObjectModelAdapter
{
    private ServerObjectInfo[] m_ServerObjectInfos = null;
    private StorageServerWizardPanel configPanel;
    private String[] masterServers;
    private String[] mediaServers;
    private String[] mediaServersWithCluster;

    public MediaServerObjectAdapter(StorageServerWizardPanel configPanel)
    {
        this.configPanel = configPanel;
    }

    @Override
    public void portalException(PortalExceptionEvent event) {
        // exception retrieving server object info
        debugPrintln(64, "--notified m_LockObjServerObjects: failure");

            // The busy state is cleared on failure too, and the panel's server lists are left
            // unchanged.
            configPanel.showNotBusy();
    }

    @Override
    public void serverObjectRefreshed(ServerObjectModelEvent event) {
        Debug.println("Inside  serverObjectRefreshed event "+event);
        System.out.println("Inside  serverObjectRefreshed event "+event);

        // get current master server and server object objects
        m_ServerObjectInfos = event.getCompleteServerObjectInfo();
        // This must run after m_ServerObjectInfos is assigned, since it reads that field.
        getMediaServers();
        masterServers = ServerObjectUtilities.getServerNames(ServerObjectUtilities.getServersOfType(m_ServerObjectInfos, 3));
        configPanel.updateServerObject(masterServers, mediaServers, mediaServersWithCluster);
        configPanel.showNotBusy();
    }

    public void getMediaServers()
    {
        mediaServers = ServerObjectUtilities.getMediaServerNames(m_ServerObjectInfos);
        ServerObjectInfo[] clusters=ServerObjectUtilities.getServersOfType(m_ServerObjectInfos, 5);
        ArrayList<String> mediaList = new ArrayList<String>();
        // The loop reads mediaServers.length, so it relies on getMediaServerNames returning an
        // array rather than null.
        for (int i=0; i<mediaServers.length; i++)
        {
            mediaList.add(mediaServers[i]);
            System.out.println("mediaServers "+ i +", "+mediaServers[i]);
        }
        // cluster names are added only for storage type option 0
        if (clusters != null && configPanel.getWizardInfo().getStorageTypeOption() == 0)
        {
            for (int i=0; i<clusters.length; i++)
            {
                String serverName = clusters[i].getServerName();
                // A cluster name is added only if it is not already in the list. For example,
                // media servers [a, b] and clusters [b, c] give [a, b, c].
                if (!mediaList.contains(serverName))
                {
                    mediaList.add(serverName);
                    System.out.println("clusters "+ i +", "+clusters[i]);
                }
            }
        }

        // When the storage type option is not 0, this array has the same names in the same order
        // as mediaServers.
        mediaServersWithCluster = new String[mediaList.size()];
        mediaList.toArray(mediaServersWithCluster);
    }

    protected void debugPrintln(int level, String s)
    {
        Debug.println(this, level, s);
    }
}
