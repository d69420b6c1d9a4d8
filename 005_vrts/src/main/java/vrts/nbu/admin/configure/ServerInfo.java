package vrts.nbu.admin.configure;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.shared.admin.NBSyncData;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.utilities.Debug;

public class ServerInfo
{
    /**
     * This static path is shared by all instances and overwritten by each successful
     * connectToServer.
     */
    static String ADMINCMD_PATH = "/usr/openv/cyvira/bin/admincmd/";
    public StorageUnitNode currentSUData = null;
    public NBSyncData nbSyncData;
    public String originalServer = "";
    
    public ServerRequest serverRequest = null;
    public LightComboBox mediaServer = null;
    public HostGenderInfo hostGenderInfo = null;
    public ServerPortal serverPortal_;
    
    public String currentServer = "";
    private UIArgumentSupplier uiArgumentSupplier = null;
    
    boolean updatedPickList = false;
    
    private boolean remoteMediaServersAllowed = true;
    MediaDensityList mediaDensityList = null;
    StorageUnitData storageUnitData = null;
    
    /**
     * Construct
     */
   	public ServerInfo(UIArgumentSupplier argSupplier)
   	{
   	    uiArgumentSupplier = argSupplier;
        serverPortal_ = PortalControl.getServerPortal(argSupplier);
   		mediaServer = new LightComboBox();
   	}

   	/**
   	 *
   	 * Replace the current server request with a new one
   	 *
   	 */
   	public void connectToServer()
   	{
   		// The old request is stopped before a new one is taken. If getting the new one fails,
   		// serverRequest stays null and ADMINCMD_PATH keeps its earlier value.
   		if (serverRequest != null)
   		{
   			serverRequest.StopServerIntf();
   			serverRequest = null;
   		}

   		serverRequest = getNewServerRequest();
   		if (serverRequest != null)
   		{
   			ADMINCMD_PATH = serverRequest.getNBAdmincmdPath();
   		}
   	}

   	/**
   	 *
   	 * Read the list of density types that are valid for the selected media server
   	 *
   	 */
   	public void readValidDensityTypes()
   	{
   		readValidDensityTypes((String)mediaServer.getSelectedItem());
   	}

   	/**
   	 *
   	 * Read the list of density types that are valid for the specified server
   	 *
   	 */
   	public void readValidDensityTypes(String mediaServer)
   	{
   	    
   		// The first call builds the list for the server. Later calls re-read into the same object.
   		if (null == mediaDensityList)
   		{
   			mediaDensityList = new MediaDensityList(serverPortal_, mediaServer);
   		}
   		else
   		{
            mediaDensityList.readValidDensityTypes(mediaServer);
   		}
   	}

   	/**
   	 *
   	 * Get an array of media density list items
   	 * @param refresh Whether to re-read the list of valid density types before building the
   	 * density type list
   	 * @return The array of density type display strings, ordered as they should be displayed
   	 *  to the user.
   	 */
    public String[] getMediaDensityListDisplayNames(boolean refresh)
    {
        String[] displayNameList = null;
            
        if (refresh)
        {
            this.readValidDensityTypes();
        }
            
        // The result is null if no density list has been read yet, for example when refresh is
        // false on first use.
        if (null != mediaDensityList)
        {
            int listLength = mediaDensityList.getListLength();
            displayNameList = new String[listLength];
                
            for (int index = 0; index < listLength; index++)
            {
                displayNameList[index] = mediaDensityList.getDisplayText(index);
            }
        }
            
        return displayNameList;
    }

   	/**
   	 *
   	 * Get the density as a string
   	 * @param densityOrdinal The ordinal of the density, mapped to its position in the density list
   	 * @param refresh Whether to reload density type data before retrieving it
   	 * @return The identifier of the density type
   	 * @see getMediaDensityListDisplayNames()
   	 */
   	public String getDensityStr(int densityOrdinal, boolean refresh)
   	{
   		String identifier = null;
   		if (refresh)
   		{
   			this.readValidDensityTypes();
   		}

   		if (null != mediaDensityList)
   		{
   			// The ordinal is first mapped to a list position, then that position is looked up.
   			int densityListPosition = mediaDensityList.getPosition(densityOrdinal);
            identifier = mediaDensityList.getDensityStr(densityListPosition);
   		}
   		return identifier;
   	}

    public String getCurrentServer()
    {
        return currentServer;
    }

    public boolean isRemoteMediaServersAllowed()
    {
        return remoteMediaServersAllowed;
    }
    
   	public void setCurrentServer(String server, boolean remoteMediaServersAllowed)
   	{
   		currentServer = server;
   		this.remoteMediaServersAllowed = remoteMediaServersAllowed;
   	}

   	// -------------------------------------------------------------------------
   	// Private utility methods
   	// -------------------------------------------------------------------------


   	/**
   	 *
   	 * Get a new server request object
   	 *
   	 */
   	private ServerRequest getNewServerRequest()
   	{
   		ServerRequest serverRequest = null;
   		ServerRequestPool pool = ServerRequestPool.getInstance();

   		try
   		{
   			// Any exception leaves the result null. The message is shown later in a dialog on the
   			// UI thread through invokeLater.
   			serverRequest = pool.popServerRequest( uiArgumentSupplier.getSubject() );
   		}
   		catch ( Exception e )
   		{
   			errorPrint("getNewServerRequest(): ERROR - exception thrown while getting new server request");
   			e.printStackTrace(Debug.out);
   			CommonUtil.invokeLater(new Runnable()
        		{
        			public void run()
        			{
        				AttentionDialog.showMessageDialog(uiArgumentSupplier.getFrame(), e.getMessage());
        			}
        		}
        	);
   		}

   		return serverRequest;
   	}

   	/**
   	 *
   	 * Print an error message to the debug log
   	 *
   	 */
   	private void errorPrint(String s)
   	{
   		Debug.println(-1, "CONFIGURE.ServerInfo-> " + s, true);
   	}
}
