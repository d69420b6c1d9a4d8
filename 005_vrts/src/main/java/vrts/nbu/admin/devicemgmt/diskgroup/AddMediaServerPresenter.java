package vrts.nbu.admin.devicemgmt.diskgroup;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.common.ArrayDiskStorageServerInfo;
import vrts.nbu.admin.icache.common.adapter.IServerObjectDelegate;
import vrts.nbu.admin.icache.common.adapter.ServerObjectModelAdapter;
import vrts.nbu.admin.icache.common.adapter.StorageServerListFetchedEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;

/**
 * This class is responsible for adding Media Servers to disk group.
 *
 * @see     AddMediaServerDialog
 *
 */
public class AddMediaServerPresenter implements LocalizedConstants
{

    /**
     * m_diskGroup used to store disk group that is used in the presentor.
     */
    private NBDiskGroupInfo m_diskGroup;
    
    /**
     * m_mediaServers list of media servers that needs to be assigned to disk group.
     */
    private ArrayList m_mediaServers = null;

    /**
     * Stores m_serversAlreadyInList list, already added media server.
     */
    private ArrayList m_serversAlreadyInList = null;

    /**
     * Holds input dialog object and controls the whole UI flow for setting 
     * media servers to disk group.
     */
    private AddMediaServerDialog m_View;
    
    /**
     * Server object delegate obtained from the disk group portal's server.
     */
    private IServerObjectDelegate m_serverObjectPortal;
    
    /** Server object listener 
     */
    private ServerObjectModelListener m_serverObjectListener;

    /**
     * Creates a new <code>AddMediaServerPresenter</code> object.
     *
     * @param parent a <code>Dialog</code> value.
     * @param serversAlreadyInList servers already in the list.
     * @param diskGroupPortal a <code>IDiskGroupDelegate</code> value.
     */
    public AddMediaServerPresenter(Dialog parent, ArrayList serversAlreadyInList,
                                      IDiskGroupDelegate diskGroupPortal)
    {
        m_View = new AddMediaServerDialog(parent);
        
        // Must be non-null. updateMediaServersList filters fetched host names with contains, which
        // compares them by equals.
        m_serversAlreadyInList = serversAlreadyInList;
        
        // Server object delegate for the same subject and server as the disk group portal.
        m_serverObjectPortal
        = PortalControl.getServerPortal(
                   diskGroupPortal.getSubject(), 
                       diskGroupPortal.getServerName()).getServerObjectDelegate();
        
        //create model and add listener to it
        m_serverObjectListener = new ServerObjectModelListener();
        
        //Set the actions to dialog.
        m_View.addActionListener(new SaveUpdate());
    }
    
    /** 
     * Initialize the presenter, record disk group and show the dialog.
     *
     * @param selectedDiskGroup disk group selected by user.
     */
    public void init(NBDiskGroupInfo selectedDiskGroup)
    {
        //Store disk group in presentor
        m_diskGroup = selectedDiskGroup;

        // The fetch must start before packAndShow, because setVisible(true) on a modal dialog does
        // not return until the dialog is closed.
        initView();
        m_View.packAndShow();
    }

    /** 
     * Initialize the view of dialog.
     */
    private void initView()
    {
        // Input stays blocked from here until the listener reports either the list or an
        // exception.
        m_View.setDialogBusy( true);
        
        //Create a separate thread to get list of media servers
        Thread thread = new Thread() {
           
            // The fetch runs on its own thread so the caller can go on to show the dialog. Results
            // come back through m_serverObjectListener.
            public void run() {
                // get list of media servers
                m_serverObjectPortal
                    .getStorageServerNames( m_serverObjectListener);
            }
        };
        thread.start();
    }
    
    /**
     * Gets the view of this presenter.
     * @return view for AddMediaServerPresenter.
     */
    public AddMediaServerDialog getView()
    {
        return m_View;
    }
    
    /** Updates the media server list.
     * 
     * @param serverNames list of media servers
     */
    private void updateMediaServersList( String[] serverNames)
    {
        // Names already in the disk group are dropped. Duplicates in the fetched list are kept.
        ArrayList finalServerlist = new ArrayList();
        for(int i=0; i<serverNames.length; i++)
        {
            if( !m_serversAlreadyInList.contains(serverNames[i]))
            {
                finalServerlist.add( serverNames[i]);
            }
        }
        
        // When no names are left, an error is shown, but the empty array is still passed to the
        // view.
        if(finalServerlist.size() == 0)
        {
            CommonBaseDialog.displaySimpleErrorMessage(
                m_View, 
                ERROR_NoAdditionalMediaServers, 
                m_View.getTitle());
        }
        String[] arr = new String[finalServerlist.size()];
        arr = (String [])finalServerlist.toArray(arr);
        m_View.setMediaServersNameList(arr);
    }
    
    /**
     * This class handles the action performed by AddMediaServerDialog
     * by disposing the view.
     * implements methods of an <code>ActionListener</code>.
     */

    class SaveUpdate implements ActionListener
    {
        
      /**
       * Disposes the view on any action; the view fires only "OK".
       */
      public void actionPerformed(ActionEvent event)
      {
          //dispose the view
          getView().dispose();
      }
    }
    
    /**
     * Server Object listener for Server Object Model.
     */
    class ServerObjectModelListener extends ServerObjectModelAdapter
    {
        /**
         * <code>storageServerListFetched</code> Method storageServerListFetched 
         * called when the list of media servers has been fetched. 
         * @param ssEvent an instance of  <code>StorageServerListFetchedEvent</code>
         * that is used by listener to add list of media servers.
         */
        public void storageServerListFetched(StorageServerListFetchedEvent ssEvent)
        {
            // Host names are kept in the order the server list returns them.
            ArrayDiskStorageServerInfo[] serverList = ssEvent.getStorageServerList();
            String[] serverNames = new String[serverList.length];
            for(int i=0; i< serverList.length; i++)
            {
                serverNames[i] = serverList[i].getHostName();
            }
            //now populate server list box.
            updateMediaServersList(serverNames);
            
            // Busy is cleared only after the list has been filled.
            m_View.setDialogBusy( false);
        }

        public void portalException(PortalExceptionEvent peEvent)
        {
            // Busy is cleared before the error is shown, so the dialog is usable again afterwards.
            m_View.setDialogBusy( false);
            
            CommonBaseDialog.displayNBUErrorMessage(
                m_View, 
                m_View.getTitle(),
                peEvent.getPortalException().getStatusCode(),
                peEvent.getPortalException().getMessages());
        }
        
    }
}
