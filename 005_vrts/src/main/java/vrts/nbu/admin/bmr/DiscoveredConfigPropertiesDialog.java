/*
 * Read-only dialog that shows one discovered configuration: name, discovery time, operating system
 * and architecture in text fields, then tables of disks or physical volumes, network interfaces
 * and, for OS code 1, devices. The constructor builds the layout first, then asks the server
 * portal's client-configuration delegate for details. If none come back, it shows a wait cursor,
 * registers the inner adapter and requests a refresh, and the adapter fills the tables when the
 * matching config's details arrive. dispose removes the dialog from
 * DiscConfigPropertiesDialogManager under the key server name plus config name.
 */
package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.bmr.adapter.BMRClientConfigurationModelAdapter;
import vrts.nbu.admin.icache.bmr.adapter.BMRConfigDetailsModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.IBMRClientConfigurationDelegate;

public class DiscoveredConfigPropertiesDialog extends CommonDialog 
													implements LocalizedConstants, ActionListener 
{

    /**
     * Configuration shown here; its name, creation time and id drive the text fields, the details
     * request and the manager key.
     */
    private Config 					m_discConfig;
    /**
     * System record for the configuration; its OS code picks the disks table title and decides
     * whether the devices table exists.
     */
    private vrts.nbu.admin.bmr.db.System 			m_system;

    private UIArgumentSupplier      m_uiArgSup      = null;
	/**
	 * Detailed configuration data; null until the portal returns it directly or the refresh
	 * callback delivers it.
	 */
	private Bmr						m_bmr			= null;

	private DefaultTextField 		m_txtName 				= null;
	private DefaultTextField 		m_txtDiscoveryTime 		= null;

	private DefaultTextField 		m_txtOperatingSystem 	= null;
	private DefaultTextField 		m_txtArchitecture 		= null;

	private JVTablePane 					m_jtpDisks_PVs	= null;
	private DiscConf_NetItfTableModel	 	m_discConf_NetItfTableModel		= null;
	private	Disks_PVs_TableModel			m_disks_PVs_TableModel			= null;
	/**
	 * Stays null unless the devices pane is built, which is why showValInDialog checks it before
	 * updating.
	 */
	private DevicesTableModel 				m_devicesTableModel 	= null;
	private	IBMRClientConfigurationDelegate	m_bmrConfigPortal		= null;
	private	MyBMRClientConfigurationModelAdapter	m_BMRClientConfigurationAdapter = null;

    public DiscoveredConfigPropertiesDialog(UIArgumentSupplier uiArg, Config discConfig, vrts.nbu.admin.bmr.db.System system, boolean modal) 
    {
        super(uiArg.getFrame(), modal);
		m_uiArgSup      = uiArg;
		m_discConfig	= discConfig;
		m_system		= system;
	
		// Must run before showValInDialog, because it creates the table models that method fills.
		constructDialog();

		pack();

		// Close only this dialog on window closing.
        addWindowListener( new WindowAdapter()
        {
            public void windowClosing( WindowEvent e )
            {
				dispose();
            }
		});

		ServerPortal serverPortal = null;
		try 
		{
			// When getServerPortal throws a RuntimeException, a portal is created instead from the
			// same arguments' subject and server name.
			serverPortal = PortalControl.getServerPortal(m_uiArgSup);
		} catch(RuntimeException re) 
		{
			serverPortal = PortalControl.createServerPortal(m_uiArgSup,
															m_uiArgSup.getSubject(),
															m_uiArgSup.getServerName());
		}
		m_BMRClientConfigurationAdapter = new MyBMRClientConfigurationModelAdapter();

		m_bmrConfigPortal = serverPortal.getBMRClientConfigurationPortal();
		m_bmr = m_bmrConfigPortal.getConfigDetails(m_discConfig);
		// A null result sends the dialog down the refresh path below; a non-null one fills the
		// tables at once.
		if(m_bmr == null)
		{
			setCursor (Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR));
			// The listener is registered before the request is made, so it is in place for the
			// resulting event.
			m_bmrConfigPortal.addClientConfigurationModelListener(m_BMRClientConfigurationAdapter);
			m_bmrConfigPortal.refreshConfigDetails(m_discConfig, m_BMRClientConfigurationAdapter, true);
		}
		else
			showValInDialog();
    }

	private void showValInDialog()
	{
		// Merges the per-platform disk and physical-volume lists into one vector for the single
		// disks table; each list must be non-null because Vector.addAll rejects null.
		Vector vecDisks_PVs = new Vector();
		vecDisks_PVs.addAll(m_bmr.m_vWindowsDisk);
		vecDisks_PVs.addAll(m_bmr.m_vSfwDisk);
		vecDisks_PVs.addAll(m_bmr.m_vAixPhysicalVolume);
		vecDisks_PVs.addAll(m_bmr.m_vHpuxPhysicalVolume);
		vecDisks_PVs.addAll(m_bmr.m_vSolarisDisk);
		vecDisks_PVs.addAll(m_bmr.m_vLinuxDisk);

		m_disks_PVs_TableModel.updateModel(vecDisks_PVs);
		m_discConf_NetItfTableModel.updateModel(m_bmr.m_vNetworkInterface);
		// Only the OS code 1 layout creates the devices model, so for other systems the device
		// list is not shown.
		if(m_devicesTableModel != null)
			m_devicesTableModel.updateModel(m_bmr.m_vWindowsDevice);
	}

    protected void constructDialog ()
    {
       setTitle( DG_DiscoveredConfigProperties );

	   int gridx = 0, gridy = 0;
	   Insets labelInsets = new Insets( 10, 0, 0, 0 );
	   Insets valueInsets = new Insets( 0, 0, 0, 0 );

	   JPanel mainPanel = new JPanel(new GridBagLayout());

	   //Panel for Name and DiscoveryTime
	   JPanel topPanel = new JPanel(new GridBagLayout());

		   CommonLabel lblName = new CommonLabel( LBc_Name );
		   // Hard code the label width.
		   Dimension prefSize = new Dimension(lblName.getPreferredSize());
		   // The 250-pixel width is also applied to the OS label in the second column, so both
		   // label columns have the same width.
		   prefSize.width = 250;
		   lblName.setPreferredSize(prefSize);
		   Utilities.constrain( lblName, topPanel,
							   gridx, gridy++,
							   GridBagConstraints.WEST,
							   GridBagConstraints.NONE,
							   labelInsets,
							   1.0, 0.0, 1, 1 );
		   m_txtName = new DefaultTextField(m_discConfig.getName());
		   m_txtName.setEditable(false);
		   Utilities.constrain( m_txtName, topPanel,
							   gridx, gridy++,
							   GridBagConstraints.WEST,
							   GridBagConstraints.HORIZONTAL,
							   valueInsets,
							   1.0, 1.0, 1, 1 );

		   CommonLabel lblDiscoveryTime = new CommonLabel( LBc_DiscoveryTime );
		   Utilities.constrain( lblDiscoveryTime, topPanel,
							   gridx, gridy++,
							   GridBagConstraints.WEST,
							   GridBagConstraints.NONE,
							   labelInsets,
							   1.0, 0.0, 1, 1 );
		   // The creation time is treated as seconds and scaled to milliseconds; 1000L keeps the
		   // product in long arithmetic, so for example 2,000,000,000 becomes 2,000,000,000,000 ms
		   // without overflow.
		   m_txtDiscoveryTime = new DefaultTextField(new Date(m_discConfig.getCreateTime()*1000L).toString());
		   m_txtDiscoveryTime.setEditable(false);
		   Utilities.constrain( m_txtDiscoveryTime, topPanel,
							   gridx, gridy++,
							   GridBagConstraints.WEST,
							   GridBagConstraints.HORIZONTAL,
							   valueInsets,
							   1.0, 1.0, 1, 1 );

	   	// Panel for OS and Architecture values.
	   	gridx = 1; gridy = 0;
	   	// The second column restarts at row 0 so OS and architecture sit beside name and discovery
	   	// time, with 20-pixel left insets separating the two columns.
	   	labelInsets = new Insets( 10, 20, 0, 0 );
	   	valueInsets = new Insets( 0, 20, 0, 0 );

		   CommonLabel lblOperatingSystem = new CommonLabel( LBc_OperatingSystem );
		   lblOperatingSystem.setPreferredSize(prefSize);
		   Utilities.constrain( lblOperatingSystem, topPanel,
							   gridx, gridy++,
							   GridBagConstraints.WEST,
							   GridBagConstraints.NONE,
							   labelInsets,
							   0.0, 1.0, 1, 1 );
		   // BMRConstants turns the numeric OS code into display text.
		   m_txtOperatingSystem = new DefaultTextField(BMRConstants.getOsString(m_system.getOs()));
		   m_txtOperatingSystem.setEditable(false);
		   Utilities.constrain( m_txtOperatingSystem, topPanel,
							   gridx, gridy++,
							   GridBagConstraints.WEST,
							   GridBagConstraints.HORIZONTAL,
							   valueInsets,
							   1.0, 1.0, 1, 1 );


		   CommonLabel lblArchitecture = new CommonLabel( LBc_Architecture );
		   Utilities.constrain( lblArchitecture, topPanel,
							   gridx, gridy++,
							   GridBagConstraints.WEST,
							   GridBagConstraints.NONE,
							   labelInsets,
							   0.0, 1.0, 1, 1 );

		   m_txtArchitecture = new DefaultTextField(m_system.getArchitecture());
		   m_txtArchitecture.setEditable(false);
		   Utilities.constrain( m_txtArchitecture, topPanel,
							   gridx, gridy++,
							   GridBagConstraints.WEST,
							   GridBagConstraints.HORIZONTAL,
							   valueInsets,
							   1.0, 1.0, 1, 1 );


       // Add topPanel (Name, DiscoveryTime, OS and Architecture)
	   gridy = 0;
       // The top panel spans both grid columns of the main panel (gridwidth 2), as do the tables
       // and the button panel below it.
       Utilities.constrain( topPanel, mainPanel,
							0, gridy++,
							GridBagConstraints.WEST,
							GridBagConstraints.BOTH,
							new Insets( 10, 20, 0, 20 ),
							0.0, 0.0, 2, 1 );


	   m_disks_PVs_TableModel = new Disks_PVs_TableModel();
	   m_jtpDisks_PVs = new JVTablePane(m_disks_PVs_TableModel);
	   JVTable disks_PVsTable = m_jtpDisks_PVs.getTable();
	   disks_PVsTable.setMultipleSelectionAllowed( false );
	   disks_PVsTable.setRowSelectionAllowed( false );
	   disks_PVsTable.setColumnSelectionAllowed( false );
		disks_PVsTable.setShowGrid( false );
	   disks_PVsTable.autoAdjustColumnsToViewportSize();
	// OS codes 3 and 4 get the physical-volumes title; every other code gets the disks title.
	if(m_system.getOs() == 3 || m_system.getOs() == 4)
		m_jtpDisks_PVs.setTableTitleText(TA_PhysicalVolumes);
	else
		m_jtpDisks_PVs.setTableTitleText(TA_Disks);

	   Utilities.setColumnRendererRightAlign(m_jtpDisks_PVs, m_disks_PVs_TableModel);

	   Dimension prefSizeForTable = new Dimension(m_jtpDisks_PVs.getPreferredSize());
	   // A fixed 140-pixel height is shared by the disks, network interfaces and devices panes.
	   prefSizeForTable.height = 140;
	   m_jtpDisks_PVs.setPreferredSize(prefSizeForTable);

	   // Add the Disks table to the main panel.
	   Utilities.constrain( m_jtpDisks_PVs, mainPanel,
						 0, gridy++,
						 GridBagConstraints.WEST,
						 GridBagConstraints.BOTH,
						 new Insets( 15, 20, 0, 20 ),
						 1.0, 1.0, 2, 1 );

	   // Client Net Interfaces Table
	   m_discConf_NetItfTableModel = new DiscConf_NetItfTableModel();
	   JVTablePane jtpNetItfs = new JVTablePane(m_discConf_NetItfTableModel);
	   JVTable netItfsTable = jtpNetItfs.getTable();
	   netItfsTable.setMultipleSelectionAllowed( false );
	   netItfsTable.setRowSelectionAllowed( false );
	   netItfsTable.setColumnSelectionAllowed( false );
		netItfsTable.setShowGrid( false );
	   netItfsTable.autoAdjustColumnsToViewportSize();
	   jtpNetItfs.setTableTitleText(TA_NetworkInterfaces);
	   jtpNetItfs.setPreferredSize(prefSizeForTable);

	   // Add the Net Interfaces table to the main panel.
	   Utilities.constrain( jtpNetItfs, mainPanel,
						 0, gridy++,
						 GridBagConstraints.WEST,
						 GridBagConstraints.BOTH,
						 new Insets( 15, 20, 0, 20 ),
						 1.0, 1.0, 2, 1 );
	

	// The devices table is added only for OS code 1 and takes the next grid row, before the button
	// panel.
	if( isWindows() )
	{
		JVTablePane devicesPane = getDevicesPane();
		devicesPane.setPreferredSize(prefSizeForTable);

		Utilities.constrain( devicesPane, mainPanel,
							0, gridy++,
							GridBagConstraints.WEST,
							GridBagConstraints.BOTH,
							new Insets( 15, 20, 0, 20 ),
							1.0, 1.0, 2, 1 );
	}

	   Utilities.constrain( getBottomButtonPanel(), mainPanel,
						 0, gridy++,
						 GridBagConstraints.EAST,
						 GridBagConstraints.EAST,
						 new Insets( 10, 20, 5, 20 ),
						 0.0, 0.0, 2, 1 );

       getContentPane().add( mainPanel, BorderLayout.CENTER );
    }


	/**
	 * True only when the system's OS code is 1.
	 */
	private boolean isWindows()
	{
		if(m_system.getOs() == 1)
			return true;
		return false;
	}

	private JVTablePane getDevicesPane()
	{
	   // Creating the model here is what makes m_devicesTableModel non-null for showValInDialog.
	   m_devicesTableModel = new DevicesTableModel();
	   JVTablePane jtpDevices = new JVTablePane(m_devicesTableModel);
	   JVTable devicesTable = jtpDevices.getTable();
	   devicesTable.setMultipleSelectionAllowed( false );
	   devicesTable.setRowSelectionAllowed( false );
	   devicesTable.setColumnSelectionAllowed( false );
		devicesTable.setShowGrid( false );
	   devicesTable.autoAdjustColumnsToViewportSize();
	   jtpDevices.setTableTitleText(TA_Devices);
	   return jtpDevices;
	}

	private JPanel getBottomButtonPanel()
	{
		JPanel jp = new JPanel( new GridLayout( 1, 0, 3, 3 ) );
		JPanel bottomButtonPanel = new JPanel (new BorderLayout ());
		CommonImageButton btnClose = new CommonImageButton(BT_Close);
		// Action commands are the button labels themselves, and actionPerformed compares against
		// these.
		btnClose.setActionCommand( BT_Close );
		btnClose.addActionListener( this );
		jp.add( btnClose );

		CommonImageButton btnHelp = new CommonImageButton(BT_Help);
		btnHelp.setActionCommand( BT_Help );
		btnHelp.addActionListener( this );
		jp.add( btnHelp );

		setDefaultButton(btnClose);
		bottomButtonPanel.add (jp, BorderLayout.EAST);
       	bottomButtonPanel.setBorder (BorderFactory.createEmptyBorder (10, 0, 10, 0));
		return bottomButtonPanel;
	}

    public void dispose() 
	{
        // Remove this dialog from the list.
        DiscConfigPropertiesDialogManager.removeDiscoveredConfigPropertiesDialog(m_uiArgSup.getServerName() + m_discConfig.getName());
        super.dispose();
    }

	public void actionPerformed( ActionEvent e )
	{
		if ( e.getActionCommand().equals( BT_Close ) )
		{
			dispose();
		}
		else if ( e.getActionCommand().equals( BT_Help ) )
		{
			Util.showHelpTopic( "Bmr", "BMRPropertiesDialogForDiscoveredConfiguration",
						Util.getWindow( this ) );
		}
	}

	/**
	 * Lets the inner adapter pass the dialog itself, since this inside the adapter refers to the
	 * adapter.
	 */
	private CommonDialog getDialog()
	{
		return this;
	}

	/**
	 * Listener for the asynchronous details refresh requested in the constructor.
	 */
	class MyBMRClientConfigurationModelAdapter extends BMRClientConfigurationModelAdapter
	{
	    public void clientConfigDetailsRefreshed(BMRConfigDetailsModelEvent event)
		{
			// Events for other configurations are ignored by comparing ids; the listener is
			// removed only when the matching one arrives, so it handles a single refresh.
			if(m_discConfig != null && event.getConfig().getId() == m_discConfig.getId())
			{
				m_bmrConfigPortal.removeClientConfigurationModelListener(m_BMRClientConfigurationAdapter);

				m_bmr = event.getCompleteConfigDetailsInfo();
				showValInDialog();
				setCursor (Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));
			}
		}

		public void portalException( PortalExceptionEvent e ) 
		{
			m_bmrConfigPortal.removeClientConfigurationModelListener(m_BMRClientConfigurationAdapter);
			// On a portal error the listener is dropped and the error is reported with this dialog
			// as parent. Then the wait cursor is cleared and the dialog is shown and raised.
			Utilities.handlePortalException (e, getDialog ());

			setCursor (Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));
			setVisible (true);
			toFront ();
		}
	}

}
