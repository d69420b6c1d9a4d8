package vrts.nbu.admin.devicemgmt.diskgroup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import vrts.common.utilities.AttentionDialog;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDGEditableProperties;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.shared.utilities.SharedUtil;

/*
 * Usage: 
 * ChangeDiskGroupPresenter presenter = new ChangeDiskGroupPresenter(deviceMgmtInf, diskGroupPortal);
 * presenter.init(diskGroupInfo);
 * ChangeDiskGroupDialog view = presenter.getView(); 
 *
 * This class abides by Model-View-Presenter (MVP) design pattern.
 * A Presenter receives commands from the user via the View, and acts upon the data. 
 * In many ways, it acts as the mediator between the View and the Model.  
 */

public class ChangeDiskGroupPresenter
{
    /**
     * Disk group data is stored in m_diskGroup.
     */
    private NBDiskGroupInfo m_diskGroup = null;
    
    /**
     * View (the dialog)
     */
    private ChangeDiskGroupDialog m_View;
    
    /**
     * Diskgroup portal, used for update properties.
     */
    private IDiskGroupDelegate m_diskGroupPortal;
    
    /**
     * diskgroup listener
     */
    private DiskGroupListener m_diskGroupListener;
     
    public ChangeDiskGroupPresenter(DeviceMgmtInf deviceMgmtInf, IDiskGroupDelegate diskGroupPortal)
	{
	    // The dialog is created once per presenter. SaveUpdate is registered as the handler for
	    // the OK action.
	    m_View = new ChangeDiskGroupDialog(deviceMgmtInf.getFrame());
	    m_diskGroupPortal = diskGroupPortal;
	    m_diskGroupListener = new DiskGroupListener();
	    m_View.addActionListener(new SaveUpdate());        
	}
	
	/**
     * The presenter is responsible for the associated View, including initializing it and
     * rendering it visible
     */
    public void init(NBDiskGroupInfo info)
    {
        // Must come before packAndShow, because it fills the fields and sets the snapshot flag
        // that decides whether the watermark panel is shown.
        setDiskGroupInfo(info);
        initView();
        m_View.packAndShow();
    }
    
	/*
	 * initializes the default values
	 * @param none
	 * @return none
	 */
	private void initView()
	{
		addAddButtonListener();
	}
	
	private void addAddButtonListener()
	{
	    // Add Action Listener to the "Add" button.
	    m_View.addAddButtonListener(new ActionListener()
	    {
	        public void actionPerformed(ActionEvent ae)
	        {
	            // The Add dialog receives every row currently in the list, checked or not,
	            // including servers added earlier in this session.
	            final AddMediaServerPresenter presenter = new AddMediaServerPresenter(getView(), m_View.getAllMediaServers(), m_diskGroupPortal);
	            presenter.getView().addWindowListener(new WindowAdapter()
	                {
	                
	                    // Runs after the Add dialog is disposed. A null or empty selection means
	                    // nothing was added, so the list is left as it is.
	                    public void windowClosed(WindowEvent e)
	                    {
	                        String[] ms = presenter.getView().getSelectedMediaServers();
	                        if ((ms != null) && (ms.length > 0))
	                        {
	                            mediaServersAdded(ms);
	                        }
	                    }
	                }                
	            );
                // The close listener is attached before init, so the selection is collected
                // however the Add dialog closes.
                presenter.init(m_diskGroup);
	        }
	    });
	}

	
	
	private void mediaServersAdded(String mediaServers[])
	{
	        m_View.setMediaServersNameList(mediaServers);
	}
	
	/**
	 * Sets the DiskGroup infomration to View from the model
	 * @param  DiskGroup object
	 * @return None
	 */
	private void setDiskGroupInfo(NBDiskGroupInfo diskGroup)
	{
		
		m_diskGroup = diskGroup;
		
	    // initialize the model
	    m_View.setDiskGroupName(m_diskGroup.getName());
	    m_View.setUsableSizeValue(SharedUtil.sizeToString(m_diskGroup.getUsableSize()));
	    // The raw size is formatted in the unit chosen for the usable size, so both fields read in
	    // the same unit.
	    m_View.setRawSizeValue(SharedUtil.sizeToStringInReqUnit(m_diskGroup.getRawSize(), SharedUtil.getSizeUnit(m_diskGroup.getUsableSize())));
	    m_View.setNumberOfVolsValue(m_diskGroup.getNumberOfVolumes());
	    m_View.setCommentsValue(m_diskGroup.getComment());
	    m_View.setLowWaterMarkValue(m_diskGroup.getLowWaterMark());
	    m_View.setHighWaterMarkValue(m_diskGroup.getHighWaterMark());
        m_View.setSnapshotEnabled(m_diskGroup.isSnapShotEnabled());
	    
	    // This same model array is later the baseline for detecting added and removed servers.
	    String[] serverList = diskGroup.getMediaServerList();
	    m_View.setMediaServersNameList(serverList);
	}
	
    	/**
	    * Returns the View.   
	    * @param  None
	    * @return ChangeDiskGroupDialog
	    */
	   public ChangeDiskGroupDialog getView()
	   {
	       return m_View;
	   }	   
	    
	   
    /*---------------------------------------------------------------------
     * 				PRIVATE METHODS
     *--------------------------------------------------------------------*/
	   
    /**
     * Validates the input/modified properties of a Disk Group.
     * @param None
     * @return boolean This flag indicates whether the user input values are correct or not.
     */
    private boolean isValidInput()
    {
    	boolean isValid = true;
    	// The low mark must be strictly below the high mark: 80 and 98 pass, while 90 and 90, or
    	// 95 and 90, are rejected.
    	if ( ((m_View.getLowWaterMarkVal()) >= (m_View.getHighWaterMarkVal())) ) 
    	{
    		isValid = false;
    		
    		// Report the invalid watermark values.
    		AttentionDialog.showMessageDialog(m_View, LocalizedConstants.ERROR_Invalid_HighWaterMark_Value);
    		
    		// Request focus for the Low Waterwarks field when a wrong value is given for High Watermarks 
    		m_View.requestFocusonLWM();
    	}
    	
    	return isValid;
    }    
    
    
    /**
     * Finds whether any modification has been made to MediaServerList or Properties or not.
     * @param None
     * @return boolean If this flag is true it indicates 
     * some modification has been made on Props/MediaServerList
     */
    private boolean havePropertiesChanged()
    {
    	if (isMediaServerListChanged())
    	{
    		return true;
    	}

		// Any difference in the comment or either watermark counts as a change. Sizes are shown
		// read-only and never compared.
		if (	(m_diskGroup.getComment().equals(m_View.getCommentsVal())) &&
	            (m_diskGroup.getLowWaterMark() == m_View.getLowWaterMarkVal()) &&
	            (m_diskGroup.getHighWaterMark() == m_View.getHighWaterMarkVal())    		
		   ) 
	    {
	    	return false;
	    }

        return true;
    }
    
    /**
     * Finds whether any modification has been made to MediaServerList or not.
     * @param None
     * @return boolean If this flag is true it indicates MediaServerList has been modified
     */
    private boolean isMediaServerListChanged()
    {
    	ArrayList selectedServers = m_View.getSelectedMediaServers();
    	
    	String origMediaServers[] = m_diskGroup.getMediaServerList();
    	
    	// If no server is selected,the arraylist won't be null but will be empty
    	if (selectedServers.size() != origMediaServers.length) 
    	{
    		return true;
    	}
    
    	// compare the two lists
    	// origMediaServers has no duplication so one loop is enough
    	for (int i = 0; i < origMediaServers.length; i++)
    	{
    		if (!selectedServers.contains(origMediaServers[i]))
    		{
    			return true;
    		}
    	}
    	
    	return false;		
    }    
    
    /**
	 * This method determines wheter MediaServers have been removed or not
	 * @param None
	 */
	private boolean isMediaServerRemoved()
	{	
	    // Only unchecked originals count as removals. Newly added servers alone never trigger the
	    // confirmation.
	    ArrayList selectedServers = m_View.getSelectedMediaServers();
	    String origMediaServers[] = m_diskGroup.getMediaServerList();
	    
	    // compare the two lists
    	// origMediaServers has no duplication so one loop is enough
	    for (int i = 0; i < origMediaServers.length; i++)
	    {
	        if (!selectedServers.contains(origMediaServers[i]))
	        {
	        	return true;
	        }
	    }
	    
        return false;
    }
	
	/**
	 * This method asserts with the user with a yes/no confirmation dialog for removing
	 * MediaServers.
	 * @param None
	 * @return boolean Returns whether the user has confirmed deletion or not
	 */
	private boolean removeMediaServerConfirmed()
	{
	    // Check whether media servers have been removed
        if (isMediaServerRemoved())
	    {
	    	return AttentionDialog.showYesNoDialog(m_View, LocalizedConstants.ST_deleting_media_servers, 
	    									LocalizedConstants.DG_DELETE_MEDIA_SERVERS, 0, 0);	        
	    }

	    // Return true when no MediaServers have been removed
	    return true;
	}
		
	/**
	 * This class takes up the job of updating the properties of the Disk Group.
	 * 
	 */
	private class SaveUpdate implements ActionListener
	{

		/**
		 * This method validates the User Input before requesting UPDATIONS on the properties of
		 * Disk Group/MediaServerList
		 * @param ActionEvent
		 * @return None
		 * 
		 */
		public void actionPerformed(ActionEvent event)
		{	    

			// If no change has been made to Properties or MediaServerList
			// dispose the View (the dialog)
            if (!havePropertiesChanged())
            {
            	m_View.dispose();
                return;
            }

            // Validate the correctness of the modified properties
            if (isValidInput())
            {
            	// Assert the user if MediaServers have been removed.
            	// If the user selects not to confirm deletion then return
            	if (!removeMediaServerConfirmed())
            	{
                        // On a "No" answer the dialog stays open with the user's edits intact.
                        return;
                }

		saveUpdate();
            }
        }

                private void saveUpdate()
                {
			// Input stays blocked until DiskGroupListener reports success or an exception.
			m_View.setDialogBusy(true);
            ArrayList list = m_View.getSelectedMediaServers();
            // The typed array makes toArray return String[]. A non-String element in the list
            // would throw ArrayStoreException.
            String [] msNamesArr = new String[list.size()];
            msNamesArr = (String[]) list.toArray(msNamesArr);

            NBDGEditableProperties props = new NBDGEditableProperties(m_diskGroup.getName());
            props.setComment(m_View.getCommentsVal());
            props.setMediaServerList(msNamesArr);
            props.setHighWaterMark(m_View.getHighWaterMarkVal());
            props.setLowWaterMark(m_View.getLowWaterMarkVal());
            props.setMaxIOStreams(-1);
            // The result arrives asynchronously through m_diskGroupListener, not as a return
            // value.
            m_diskGroupPortal.updateNBDGProperties(props, m_diskGroupListener,true, m_View.isSnapshotEnabled());
                }

    }

    class DiskGroupListener extends NBDGModelAdapter
    {
    
        public void diskGroupUpdated( NBDGModelEvent event )
        {
            // Disposing here also unregisters the presenter through the dialog's dispose override.
            getView().setVisible(false);
            getView().dispose();
			m_View.setDialogBusy(false);
        }
        
        public void portalException( PortalExceptionEvent event )
        {
			// On failure the dialog stays open with the user's values, so the user can correct
			// them and press OK again.
			getView().setDialogBusy(false);
            CommonBaseDialog.displayNBUErrorMessage(m_View, m_View.getTitle(), event.getPortalException().getStatusCode(), event.getPortalException().getMessages());
        }
    }
    
}
