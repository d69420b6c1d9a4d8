/*
 * Builds a Swing panel for setting up a PureDisk storage unit, with three cascading combo boxes
 * (media server, PureDisk server, logical device name) plus spinners and check boxes for fragment
 * size, concurrent jobs, high water mark and block sharing. Each list is filled by a portal
 * request that names the single PureDiskListener as receiver, and the matching callback loads the
 * list, so choosing an item in one box triggers the request for the next. The panel shows a wait
 * cursor while a request is out, and the callbacks restore the default cursor. The mode field is
 * shared by all the callbacks. In "change" mode they select saved values instead of leaving the
 * boxes empty, and the final callback switches the panel back to "new".
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import vrts.common.swing.JVNumberSpinner;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.ServerObjectUtilities;
import vrts.nbu.admin.icache.common.adapter.IServerObjectDelegate;
import vrts.nbu.admin.icache.common.adapter.ServerObjectModelAdapter;
import vrts.nbu.admin.icache.common.adapter.ServerObjectModelEvent;
import vrts.nbu.admin.icache.intf.MasterServerInterface;
import vrts.nbu.admin.icache.mediadevices.adapter.DeviceDelegate;
import vrts.nbu.admin.icache.misc.adapter.DeviceModelEvent;
import vrts.nbu.admin.icache.misc.adapter.PureDiskModelListener;
import vrts.nbu.admin.icache.misc.dto.PureDiskInfo;
import vrts.nbu.admin.icache.storageunit.adapter.StorageUnitDelegate;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;

public class PureDiskPanel extends javax.swing.JPanel implements vrts.shared.NBUConstants, LocalizedConstants
{
	// portals	
	private ServerPortal m_serverPortal ;
	private DeviceDelegate m_devicePortal ;
	private IServerObjectDelegate m_ServerObjectPortal ;
	private StorageUnitDelegate storageUnitDelegate ;
	private MasterServerInterface m_masterServer;
	private String m_masterServerName;	
	/**
	 * Values from the storage unit being edited, set by setPureDiskChangePanelInfo and selected by
	 * the callbacks once the matching list arrives while the mode is "change".
	 */
	private String m_MediaServerChange;
	private String m_PureDiskServerChange;
	private String m_LogicalDeviceNameChange;
	
	private LightComboBox m_MediaServerDrop ;
	private LightComboBox m_pureDiskServerDrop ;
	private LightComboBox m_LogDeviceNameDrop;
	private javax.swing.ComboBoxModel m_PureDiskMediaServerModel = null ;
	private javax.swing.ComboBoxModel m_PureDiskServersModel = null ;
	private javax.swing.ComboBoxModel m_LogicalDeviceModel = null ;
	private PureDiskListener m_PureDiskListener ;
	private String[] m_PureDiskMediaServer = null ;
	private String[] m_PureDiskServers = null ;
	/**
	 * Set by the logical device callback and handed to the properties dialog; it stays null until
	 * the first logical device fetch completes.
	 */
	private PureDiskInfo m_LogDeviceInfo = null ;
	
	private CommonImageButton m_PureDiskPropButton ;	
	private JCheckBox m_MaxFragBox ;
	private JCheckBox m_BlockShareBox ;

	private JVNumberSpinner m_MaxFragSpinner ;
	private JVNumberSpinner m_MaxConCurrSpinner ;
	private JVNumberSpinner m_HighWaterMarkSpinner ;
	
	private static final int GAP = 4;

	private static final Insets INSET_TOP_LEFT = new Insets(GAP, GAP, 0, 0);
	private static final Insets INSET_LEFT_RIGHT = new Insets(0, GAP, 0, GAP);
	private static final Insets INSET_NONE = new Insets(0, 0, 0, 0);
		
	private static final int SPIN_COLUMNS = 15;
	private static final int STEP_SIZE = 1;
	private static final int SPIN_DRIVE_HIGH_WATER_MARK_MIN = 0;
	private static final int SPIN_DRIVE_HIGH_WATER_MARK_MAX = 100;
	private static final int SPIN_DRIVE_HIGH_WATER_MARK_INITIAL = 98;	
	private static final int SPIN_CONC_JOB_MIN = 0;
	private static final int SPIN_CONC_JOB_MAX = 4096;
	private static final int SPIN_CONC_JOB_INITIAL = 1;

	/* fragment size Variables */
	private static final int SPIN_DISK_FRAG_MIN = 20;
	private static final int SPIN_DISK_FRAG_MAX = 524287;
	/**
	 * Marks an unlimited fragment size: the fragment spinner holds this value whenever its check
	 * box is cleared, one above SPIN_DISK_FRAG_MAX.
	 */
	private static final int SPIN_DISK_FRAG_UNLIMITED = 524288;
	
	Cursor DEFAULT_CURSOR = Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR);
	Cursor WAIT_CURSOR = Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR);
	/**
	 * "new" leaves each freshly loaded list unselected; setPureDiskChangePanelInfo switches it to
	 * "change", and the logical device callback switches it back.
	 */
	String m_mode = "new";
	
	public PureDiskPanel( ServerPortal serverPortal)
	{		
		m_serverPortal = serverPortal ;
		m_devicePortal = m_serverPortal.getDevicePortal() ;
		storageUnitDelegate = m_serverPortal.getStorageUnitAdapter();
		m_ServerObjectPortal = m_serverPortal.getServerObjectDelegate() ;
		m_masterServer = storageUnitDelegate.getMasterServerInfo(false);
		m_masterServerName = m_masterServer.getServerName();		
		// The components and m_PureDiskListener must exist before the first fetch, because its
		// callback writes into the media server combo box.
		createPureDiskPanel();
		getPureDiskMediaServer();
	}	
	
	
	private JPanel createPureDiskPanel() 
	{
		setLayout(new GridBagLayout());
		JPanel pureDiskPanel = new JPanel(new GridBagLayout() );

		JLabel mediaServerLabel = new JLabel(LBc_Media_server);
		GUIHelper.addTo(pureDiskPanel, mediaServerLabel, GridBagConstraints.SOUTHWEST,
			GridBagConstraints.NONE, INSET_TOP_LEFT, 0.0, 0.0, 0, 1);

		m_MediaServerDrop = new LightComboBox();
		m_MediaServerDrop.addActionListener(new MediaServerActionListener());
		GUIHelper.addTo(pureDiskPanel, m_MediaServerDrop, GridBagConstraints.NORTHWEST,
			GridBagConstraints.HORIZONTAL, INSET_LEFT_RIGHT, 1.0, 0.0,
			0, 1);

		JLabel pureDiskServerLabel = new JLabel(LBc_PureDisk_Server);
		GUIHelper.addTo(pureDiskPanel, pureDiskServerLabel, GridBagConstraints.SOUTHWEST,
			GridBagConstraints.NONE, INSET_TOP_LEFT, 0.0, 0.0, 0, 1);
		
		m_pureDiskServerDrop = new LightComboBox();		
		m_pureDiskServerDrop.addActionListener(new PureDiskServerActionListener());
		GUIHelper.addTo(pureDiskPanel, m_pureDiskServerDrop, GridBagConstraints.NORTHWEST,
			GridBagConstraints.HORIZONTAL, INSET_LEFT_RIGHT, 1.0, 0.0,
			2, 1);
		
		m_PureDiskPropButton = new CommonImageButton(LB_Properties);		
		m_PureDiskPropButton.addActionListener(new PureDiskPropertiesActionListener());
		GUIHelper.addTo(pureDiskPanel, m_PureDiskPropButton, GridBagConstraints.NORTHEAST,
			GridBagConstraints.NONE, INSET_LEFT_RIGHT, 0.0, 0.0,
			0, 1);
		
		JLabel logDeviceNameLabel = new JLabel(LBc_Logical_Device_Name);
		GUIHelper.addTo(pureDiskPanel, logDeviceNameLabel, GridBagConstraints.SOUTHWEST,
			GridBagConstraints.NONE, INSET_TOP_LEFT, 0.0, 0.0, 0, 1);
		
		m_LogDeviceNameDrop = new LightComboBox();
		m_LogDeviceNameDrop.setEditable(true);
		GUIHelper.addTo(pureDiskPanel, m_LogDeviceNameDrop, GridBagConstraints.NORTHWEST,
			GridBagConstraints.HORIZONTAL, INSET_LEFT_RIGHT, 1.0, 0.0,
			0, 1);
		
		JLabel maxConcJobsLabel = new JLabel(LBc_Maximum_concurrent_jobs);
		GUIHelper.addTo(pureDiskPanel, maxConcJobsLabel, GridBagConstraints.SOUTHWEST,
			GridBagConstraints.NONE, INSET_TOP_LEFT, 0.0, 0.0, 1, 1);


		m_MaxFragBox = new JCheckBox(LBc_Maximum_fragment_size);
		m_MaxFragBox.addActionListener(new FragmentSizeCheckBoxListener());
		GUIHelper.addTo(pureDiskPanel, m_MaxFragBox, GridBagConstraints.SOUTHWEST,
			GridBagConstraints.NONE, INSET_TOP_LEFT, 0.0, 0.0, 0, 1);

		m_MaxConCurrSpinner = new JVNumberSpinner(SPIN_CONC_JOB_INITIAL, SPIN_CONC_JOB_MIN, SPIN_CONC_JOB_MAX, STEP_SIZE);
		m_MaxConCurrSpinner.setFieldWidth(SPIN_COLUMNS);		
		GUIHelper.addTo(pureDiskPanel, m_MaxConCurrSpinner, GridBagConstraints.NORTHWEST,
			GridBagConstraints.NONE, INSET_LEFT_RIGHT, 0.0, 0.0, 1, 1);

		// Starts disabled and set to the unlimited marker, matching the unchecked fragment size
		// box.
		m_MaxFragSpinner = new JVNumberSpinner(SPIN_DISK_FRAG_UNLIMITED, 20, 524287, STEP_SIZE);
		m_MaxFragSpinner.setFieldWidth(SPIN_COLUMNS);
		GUIHelper.addTo(pureDiskPanel, m_MaxFragSpinner, GridBagConstraints.NORTHWEST,
			GridBagConstraints.NONE, INSET_LEFT_RIGHT, 0.0, 0.0, 1, 1);
		m_MaxFragSpinner.setEnabled(false);

		JLabel megaBytesLabel = new JLabel(LB_Megabytes_Unit);
		GUIHelper.addTo(pureDiskPanel, megaBytesLabel, GridBagConstraints.NORTHWEST,
			GridBagConstraints.NONE, INSET_LEFT_RIGHT, 0.0, 0.0, 0, 1);

		JLabel highWaterMarkLabel = new JLabel(LBc_High_Water_Mark);
		GUIHelper.addTo(pureDiskPanel, highWaterMarkLabel, GridBagConstraints.SOUTHWEST,
			GridBagConstraints.NONE, INSET_TOP_LEFT, 0.0, 0.0, 0, 1);

		m_HighWaterMarkSpinner = new JVNumberSpinner(SPIN_DRIVE_HIGH_WATER_MARK_INITIAL, SPIN_DRIVE_HIGH_WATER_MARK_MIN, SPIN_DRIVE_HIGH_WATER_MARK_MAX, STEP_SIZE);
		m_HighWaterMarkSpinner.setFieldWidth(SPIN_COLUMNS);		
		GUIHelper.addTo(pureDiskPanel, m_HighWaterMarkSpinner, GridBagConstraints.NORTHWEST,
			GridBagConstraints.NONE, INSET_LEFT_RIGHT, 0.0, 0.0, 1, 1);
		
		JLabel percentLabel = new JLabel(LB_Percent_sign);
		GUIHelper.addTo(pureDiskPanel, percentLabel, GridBagConstraints.WEST,
			GridBagConstraints.NONE, INSET_LEFT_RIGHT, 0.0, 0.0, 1, 1);
		
		// A zero-sized filler panel that takes a grid cell but shows nothing.
		JPanel fil = new JPanel();
		Dimension size = new Dimension(0, 0);
		fil.setMinimumSize(size);
		fil.setPreferredSize(size);
		GUIHelper.addTo(pureDiskPanel, fil, GridBagConstraints.EAST,
			GridBagConstraints.NONE, INSET_NONE, 0.0, 0.0, 0, 1);
		
		m_BlockShareBox = new JCheckBox(LB_Block_Sharing);		
		GUIHelper.addTo(pureDiskPanel, m_BlockShareBox, GridBagConstraints.SOUTHWEST,
			GridBagConstraints.NONE, INSET_TOP_LEFT, 0.0, 0.0, 0, 1);
		m_BlockShareBox.setSelected(true);

		// This one listener instance receives global device updates and also every fetch result
		// requested by this panel.
		m_PureDiskListener = new PureDiskListener();
		m_devicePortal.addGlobalInfoListener(m_PureDiskListener);		
	
		// A second zero-sized filler, this time added with BOTH fill.
		fil = new JPanel();
		fil.setMinimumSize(size);
		fil.setPreferredSize(size);
		GUIHelper.addTo(pureDiskPanel, fil, GridBagConstraints.WEST,
			GridBagConstraints.BOTH, INSET_NONE, 1, 1,
			0, 0);
		
		GUIHelper.addTo(this, pureDiskPanel, GridBagConstraints.SOUTHWEST,
			GridBagConstraints.BOTH, INSET_TOP_LEFT, 1, 1,
			1, 1);

		return pureDiskPanel;
	}
	
	/**
	 * This method sets all the components of the storage unit dialog.
	 * When editing an existing configuration, this data is required to set the 
	 * previous values of this storage unit.
	 */
	public void setPureDiskChangePanelInfo(StorageUnitInfo _suInfo)
	{
		// Worked cases for the fragment size: 524288 leaves the box cleared and the spinner
		// disabled; 1000 checks the box and enables the spinner; any negative size also clears the
		// box and disables the spinner.
		Integer maxFragSize = new Integer(_suInfo.getMaxFragmentSize()) ;		
		// Must be set before the fetches return so the callbacks select the saved server and
		// device names instead of clearing the selection.
		setMode("change");
		m_MediaServerChange = _suInfo.getMediaServerName();
		m_PureDiskServerChange = _suInfo.getNdmpAttachHost();
		m_LogicalDeviceNameChange = _suInfo.getPathName();	
		
		if(  maxFragSize.intValue() >= 0 )
		{	
			m_MaxFragSpinner.setValue(maxFragSize);				
			if (_suInfo.getMaxFragmentSize() == SPIN_DISK_FRAG_UNLIMITED)
			{
				m_MaxFragBox.setSelected( false );
				m_MaxFragSpinner.setEnabled( false );
			}
			else
			{
				m_MaxFragBox.setSelected( true );
				m_MaxFragSpinner.setEnabled( true );
			}
		}
		else
		{
			m_MaxFragBox.setSelected( false );
			m_MaxFragSpinner.setEnabled( false );
		}	
			
		m_MaxFragSpinner.setValue(new Integer(_suInfo.getMaxFragmentSize()));
		// The remaining spinners and the block sharing box are copied directly from the storage
		// unit without range checks here.
		m_MaxConCurrSpinner.setValue(new Integer(_suInfo.getMaxConcurrentJobs()));
		m_HighWaterMarkSpinner.setValue(new Integer(_suInfo.getHighWaterMark()));
		m_BlockShareBox.setSelected(_suInfo.isBlockSharing());
	}
	
	public void setMode(String _mode)
	{
		m_mode = _mode;
	}
	
	public String getMode()
	{
		return m_mode;
	}
	
	public String getMediaServer()
	{
		// Returns null while nothing is selected, for example right after the list loads in "new"
		// mode.
		return (String)m_MediaServerDrop.getSelectedItem();
	}
	
	public String getPureDiskServer()
	{
		return (String)m_pureDiskServerDrop.getSelectedItem();
	}
	
	public String getLogicalDeviceName()
	{
		 // The box is editable, so this may be typed text as well as an item from the fetched
		 // list.
		 return (String)m_LogDeviceNameDrop.getSelectedItem();
	}
	
	public boolean isMaxFragBox()
	{
		return m_MaxFragBox.isSelected();
	}
	
	public void SetMaxFragBox( boolean flag )
	{
		m_MaxFragBox.setSelected( flag );
	}
		
	public boolean isBlockShareBox()
	{
		return m_BlockShareBox.isSelected();
	}
	
	public void SetBlockShareBox( boolean flag )
	{	
		m_BlockShareBox.setSelected( flag );
	}
	
	public int getMaxFragSpinner()
	{	
		// When the fragment box is unchecked this reports the unlimited marker set by the check
		// box listener.
		return m_MaxFragSpinner.getCurrentValue();
	}
	
	public void setMaxFragSpinner(int _spinValue)
	{	
		m_MaxFragSpinner.setValue(new Integer(_spinValue));
	}
	
	public int getMaxConCurrSpinner()
	{	
		return m_MaxConCurrSpinner.getCurrentValue();
	}
	
	public void setMaxConCurrSpinner(int _spinValue)
	{	
		m_MaxConCurrSpinner.setValue(new Integer(_spinValue));
	}
	
	public int getHighWaterMarkSpinner()
	{	
		return m_HighWaterMarkSpinner.getCurrentValue();
	}
	
	public void setHighWaterMarkSpinner(int _spinValue)
	{	
		m_HighWaterMarkSpinner.setValue(new Integer(_spinValue));
	}
	/**
	 * Starts the cascade; the wait cursor set here is reset by pureDiskMediaServerObjectsFetched
	 * or portalException on m_PureDiskListener.
	 */
	public void getPureDiskMediaServer()
	{		
		setCursor(WAIT_CURSOR);		
		m_ServerObjectPortal.getPureDiskMediaServerObjects(m_PureDiskListener,m_masterServerName);
	}

	private class MediaServerActionListener implements ActionListener
	{		
		public void actionPerformed(ActionEvent e)
		{	
			// A negative index means nothing is selected, as after the list loads in "new" mode,
			// so no PureDisk server request is sent.
			int selected = m_MediaServerDrop.getSelectedIndex();	         
			if (selected < 0) 
			{	
			     return;
			}
			else
			{				
				setCursor(WAIT_CURSOR);
				// Requests the PureDisk servers for the chosen media server;
				// pureDiskServerObjectsFetched fills the next box.
				m_ServerObjectPortal.getPureDiskServerObjects(m_PureDiskListener,(String)m_MediaServerDrop.getSelectedItem());				
			}
		}
	}

	private class PureDiskServerActionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			// The wait cursor is set before the selection check, so on a negative index it stays
			// until a later callback resets it.
			setCursor(WAIT_CURSOR);
			int selected = m_pureDiskServerDrop.getSelectedIndex();
			if (selected < 0)
				return;				
			else
			{
				// Sends both the media server and the PureDisk server;
				// getPureDiskLogicalDeviceInfo receives the result.
				m_devicePortal.fetchPureDiskLogicalDeviceInfo(m_PureDiskListener,(String)m_MediaServerDrop.getSelectedItem(),(String)m_pureDiskServerDrop.getSelectedItem());
			}
		}
	}
	
	private JPanel getPanel()
	{
		return this;
	}

	private class PureDiskPropertiesActionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			setCursor(WAIT_CURSOR);
			if (m_pureDiskServerDrop.getSelectedIndex() >= 0)
			{
				// Passes the logical device info from the last fetch, which may be null if no
				// fetch has completed yet.
				PureDiskPropertiesDialog dlg = new PureDiskPropertiesDialog((JDialog) Util.getWindow(getPanel()),m_LogDeviceInfo,(String)m_pureDiskServerDrop.getSelectedItem());
				dlg.show();
			}						
			// The cursor is reset whether or not a dialog was shown.
			setCursor(DEFAULT_CURSOR);
		}
	}

	private class FragmentSizeCheckBoxListener implements ActionListener
	{
		public void actionPerformed( ActionEvent e )
		{
			// Checking the box enables the spinner at the finite maximum (524287); clearing it
			// stores the unlimited marker (524288) and disables the spinner.
			if( m_MaxFragBox.isSelected() )
			{
				m_MaxFragSpinner.setEnabled( true) ;
				m_MaxFragSpinner.setValue(new Integer(SPIN_DISK_FRAG_MAX) );
			}
			else
			{
				// The value is set before the spinner is disabled, so the unlimited marker is what
				// getMaxFragSpinner reports afterward.
				m_MaxFragSpinner.setValue(new Integer(SPIN_DISK_FRAG_UNLIMITED));
				m_MaxFragSpinner.setEnabled( false ) ;
			}
		}
	}
	
	/**
	 * Receives every fetch result for the panel and loads it into the combo boxes; the global info
	 * and daemon restart events are ignored.
	 */
	class PureDiskListener extends ServerObjectModelAdapter implements PureDiskModelListener
	{		
		private String[] logicalDeviceNames = null;

		public void globalInfoUpdate( DeviceModelEvent e )
		{
		}

		public void askDaemonRestart( DeviceModelEvent e )
		{
		}			
						
		public void getPureDiskLogicalDeviceInfo(DeviceModelEvent event)
		{
			// With a zero-length array, toArray allocates one sized to the list, e.g. two device
			// names give an array of length 2.
			logicalDeviceNames = new String[0];
			// Kept for the properties dialog opened from the Properties button.
			m_LogDeviceInfo = event.getPureDiskObject();
			logicalDeviceNames = (String[])event.getPureDiskLogicalDeviceName().toArray(logicalDeviceNames);
			 
			if (logicalDeviceNames == null )
				m_LogicalDeviceModel = new javax.swing.DefaultComboBoxModel();
			else
				m_LogicalDeviceModel = new javax.swing.DefaultComboBoxModel(logicalDeviceNames) ;
			
			m_LogDeviceNameDrop.setModel( m_LogicalDeviceModel );			
			
			// In change mode the saved device name is selected and the mode returns to "new", so
			// later media or server changes load lists with nothing selected.
			if(m_mode == "new" )
				m_LogDeviceNameDrop.setSelectedIndex(-1);
			else
			{
				m_LogDeviceNameDrop.setSelectedItem(m_LogicalDeviceNameChange);
				m_mode = "new";
			}

			setCursor(DEFAULT_CURSOR);
		}
		
		public void pureDiskMediaServerObjectsFetched(ServerObjectModelEvent event) 
		{		
	 		// Replaces the media server list each time; a null name array produces an empty model.
	 		m_PureDiskMediaServer = ServerObjectUtilities.getServerNames(event.getChangedServerObjectInfo());
					
			if(m_PureDiskMediaServer == null )
				m_PureDiskMediaServerModel = new javax.swing.DefaultComboBoxModel() ;				
			else
				m_PureDiskMediaServerModel = new javax.swing.DefaultComboBoxModel(m_PureDiskMediaServer) ;					
			m_MediaServerDrop.setModel( m_PureDiskMediaServerModel );

			// Enabling and selection happen only when at least one media server came back; with
			// none, the two dependent boxes are disabled instead.
			if( ( m_PureDiskMediaServer != null ) && ( m_PureDiskMediaServer.length > 0 ) )
			{						
				m_MediaServerDrop.setEnabled(true) ;
				if(m_mode == "new")
					m_MediaServerDrop.setSelectedIndex(-1);	// no element is initially selected
				else
					m_MediaServerDrop.setSelectedItem(m_MediaServerChange); 
			}
			else
			{
				m_pureDiskServerDrop.setEnabled(false) ;				
				m_LogDeviceNameDrop.setEnabled(false) ;				
			}
			setCursor(DEFAULT_CURSOR);
		}

		public void pureDiskServerObjectsFetched(ServerObjectModelEvent event) 
		{		
	 		m_PureDiskServers = ServerObjectUtilities.getServerNames(event.getChangedServerObjectInfo());
					
			if(m_PureDiskServers == null )
				m_PureDiskServersModel = new javax.swing.DefaultComboBoxModel() ;				
			else
				m_PureDiskServersModel = new javax.swing.DefaultComboBoxModel(m_PureDiskServers) ;					
			m_pureDiskServerDrop.setModel( m_PureDiskServersModel );

			// With at least one PureDisk server both dependent boxes are enabled; with none only
			// the logical device box is disabled.
			if(( m_PureDiskServers != null ) && ( m_PureDiskServers.length > 0 ) )
			{						
				m_pureDiskServerDrop.setEnabled(true) ;					
				m_LogDeviceNameDrop.setEnabled(true) ;
				if(m_mode == "new")
					m_pureDiskServerDrop.setSelectedIndex(-1);	// no element is initially selected
				else
					m_pureDiskServerDrop.setSelectedItem(m_PureDiskServerChange);
			}
			else				
				m_LogDeviceNameDrop.setEnabled(false) ;				
			
			setCursor(DEFAULT_CURSOR);
		}
		
		public void portalException(PortalExceptionEvent e)
		{		
		    // Shows the portal's localized message and clears the wait cursor left by whichever
		    // request failed.
		    AttentionDialog.showMessageDialog(getPanel(), e.getPortalException().getLocalizedMessage());
		    setCursor(DEFAULT_CURSOR);		
		}						
	}	
}
