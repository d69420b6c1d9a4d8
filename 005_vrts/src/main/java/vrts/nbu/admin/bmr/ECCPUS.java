package vrts.nbu.admin.bmr;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JPanel;
import javax.swing.JSeparator;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRClientConfigurationModelAdapter;
import vrts.nbu.admin.icache.bmr.adapter.BMRConfigChangeModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.IBMRClientConfigurationDelegate;

/**
 * Class to create the Edit Configurations CPUs panel used to change the number of CPUs.
 */

public class ECCPUS extends  BaseConfigObject  implements LocalizedConstants
{


	// ----------------------------------------------------------------------------
	// CONSTRUCTORS
	// ----------------------------------------------------------------------------

	ECCPUS ( EditConfigurationDialog editConf )
	{
		super ( editConf ) ;

	} // ECCPUS


	// ----------------------------------------------------------------------------
	// METHODS
	// ----------------------------------------------------------------------------

	/** tells what to display in the list on the left */
	String getDisplayName()
	{
	        return m_title;

	}


	/** Creates and returns the main display Component. */
	protected JPanel getMainDisplayComponent()
	{
		JPanel panel;
		CommonLabel ramCPULabel, newCPULabel, cpuUnitsLabel;
		JPanel cpuPanel;
		JSeparator cpuSeparator;

		//create main panel
		panel = new JPanel( new GridBagLayout() );

		// create the panel where cpu information is displayed
		cpuPanel = new JPanel( new GridBagLayout() );

		//create labels
		ramCPULabel = new CommonLabel( RAM_CPU_Original );
		newCPULabel = new CommonLabel( RAM_CPU_New );

		//create text field
		txtNewUnits = new CommonTextField( );
		txtNewUnits.addValidator ( Utilities.getFloatValidator() );
		//associate the label with the text field
		newCPULabel.setLabelFor( txtNewUnits );


		// Setup a listener to record the new value when the text field loses focus. This
		// listener does not compare the number with the original.
		txtNewUnits.addFocusListener ( new FocusListener ( ) {
			public void focusLost ( FocusEvent e ) 
			{
				// Only a non-empty, non-zero entry replaces newUnits. Clearing the field or typing
				// 0 keeps the previous value, so the panel does not become dirty from a blank
				// field.
				int enteredUnits = 0;
				try
				{
					if ( txtNewUnits.getText() != null )
						enteredUnits = Integer.parseInt( txtNewUnits.getText().trim() );
				}
				catch ( NumberFormatException nfe )
				{
					// A blank or non-integer entry keeps the previous value.
				}
				if(		enteredUnits != 0)
				{
						newUnits = enteredUnits;
				} // if

			} // focusLost

			public void focusGained ( FocusEvent e ) 
			{
            } // focusGained

		}); // addFocusListener for changed units

		//get the client system from the configuration
		vrts.nbu.admin.bmr.db.System clientSys = (vrts.nbu.admin.bmr.db.System)
		m_editConf.getBmrObject().m_vSystem.get( 0 );
		// Only the first system in m_vSystem is read. The original CPU count comes from it.
		originalUnits = clientSys.getNumberOfCPUs();

		txtOriginalUnits = new CommonTextField ( Integer.toString( originalUnits ) );
		// The original count is for display only. Only txtNewUnits feeds newUnits.
		txtOriginalUnits.setEditable( false );

		//Get units label
		cpuUnitsLabel = new CommonLabel( CH_Units ) ;


		//set up panel place of each component
		Utilities.constrain ( ramCPULabel, cpuPanel,
				0,
				0,
				GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL,
				new Insets( 30, 50, 5, 10 ),
				0,
				0,
				1,
				1);

		Utilities.constrain ( txtOriginalUnits, cpuPanel,
				0,
				1,
				GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL,
				new Insets( 5, 50, 5, 0 ),
				0,
				0,
				1,
				1);

		Utilities.constrain ( cpuUnitsLabel, cpuPanel,
				1,
				1,
				GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL,
				new Insets( 5, 5, 5, 10 ),
				0,
				0,
				1,
				1);

		// An empty label after the units label pads out row 1. The same filler pattern is repeated
		// for row 4.
		Utilities.constrain ( new JVLabel(), cpuPanel,
				2,
				1,
				GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL,
				new Insets( 5, 5, 5, 10 ),
				1,
				0,
				1,
				1);

		cpuSeparator = new JSeparator();

		Utilities.constrain ( cpuSeparator , cpuPanel,
				0,
				2,
				GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL,
				new Insets( 10, 50, 5, 10 ),
				1,
				0,
				3,
				1);

		Utilities.constrain ( newCPULabel, cpuPanel,
				0,
				3,
				GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL,
				new Insets( 5, 50, 5, 10 ),
				0,
				0,
				1,
				1);

		Utilities.constrain ( txtNewUnits, cpuPanel,
				0,
				4,
				GridBagConstraints.WEST,
				GridBagConstraints.BOTH,
				new Insets( 5, 50, 5, 0 ),
				0,
				0,
				1,
				1);

		// A second units label is created because a Swing component can have only one parent, and
		// cpuUnitsLabel already sits in row 1.
		Utilities.constrain ( new CommonLabel( CH_Units ), cpuPanel,
				1,
				4,
				GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL,
				new Insets( 5, 5, 5, 10 ),
				0,
				0,
				1,
				1);

		Utilities.constrain ( new JVLabel(), cpuPanel,
				2,
				4,
				GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL,
				new Insets( 5, 5, 5, 10 ),
				1,
				0,
				1,
				1);


		//Space filler at end of panel
		Utilities.constrain ( new JVLabel(), cpuPanel,
				0,
				5,
				GridBagConstraints.WEST,
				GridBagConstraints.BOTH,
				new Insets( 5, 50, 5, 10 ),
				1,
				1,
				3,
				1);


		//add the cpu panel to the main panel
		Utilities.constrain ( cpuPanel, panel,
				0,
				0,
				GridBagConstraints.NORTH,
				GridBagConstraints.BOTH,
				new Insets( 0, 0, 0, 0 ),
				1,
				1,
				1,
				1);


		return panel;

	}// getMainDisplayComponent


	/** sets refresh flag to true or false */
	protected void setRefreshNeeded ( boolean update )
	{
		m_refreshDataNeeded = update;

	}// setRefreshNeeded


	/** gets refresh flag */
	protected boolean isRefreshNeeded()
	{
		// no refresh while there are unsaved changes
		if ( isUpdateNeeded() )
			return false;
		else
			return(m_refreshDataNeeded);

	}// isRefreshNeeded


	/** Is this panel 'dirty' */
	protected boolean isUpdateNeeded()
	{
		// determine if apply should be highlighted
		if (		(newUnits == 0) ||
				(newUnits == originalUnits))
			return(false);
		else
			return(true);

	}// isUpdateNeeded


	/**
	 * Sends the new number of CPUs to the portal to update the configuration.
	*/
	protected void saveSettings()
	{
		// Inits portal
		initializeClientConfigPortal();
		// Start Progress Indicator
		((EditConfigurationDialog) getDialog() ).startProgressStatus( LB_Saving_Changes );
		// This sends newUnits as it stood at the last focus loss. The outcome arrives at the
		// adapter registered just above, which also stops the progress indicator.
		m_bmrConfigPortal.changeCPU ( ( getConfig() ), newUnits, m_bmrConfigModelAdapter );

	}// saveSettings


	/**
	 * Gets the client config portal and registers a listener with it.
	 */
	private void initializeClientConfigPortal()
	{
		// get Client Portal (needed for get values)
		getClientConfigPortal();

		// create a listener for the portal
		m_bmrConfigModelAdapter = new RAMClientConfigModelAdapter();
		// The adapter must be registered before changeCPU is called, or the reply to the change is
		// not seen here.
		m_bmrConfigPortal.addClientConfigurationModelListener( m_bmrConfigModelAdapter );

	} // initializeClientConfigPortal


	/**
	 * Reloads the original number of CPUs from the configuration and clears the new value.
	 */
	protected void updateCurrentView()
	{
		// With no BMR object loaded, both fields keep whatever they last showed.
		if ( m_editConf.getBmrObject() != null )
		{
			//Populate Original units info for data display
			vrts.nbu.admin.bmr.db.System clientSys = (vrts.nbu.admin.bmr.db.System)
			m_editConf.getBmrObject().m_vSystem.get( 0 );

			originalUnits = clientSys.getNumberOfCPUs();
			txtOriginalUnits.setText( Integer.toString( originalUnits ) );
			//Set New units to blank
			newUnits = 0;
			txtNewUnits.setText("" );


		} // if

	} // updateCurrentView()


	/**
	 * refresh the data in the current panel - re-get all details
	 */
	protected void refreshData()
	{
		IBMRClientConfigurationDelegate portal = getClientConfigPortal();
		m_editConf.startProgressStatus( LB_Refreshing_Data );
		portal.refreshConfigDetails ( getConfig().getId(), m_editConf.getConfigListener(), false );

	}


	/**
	 * getNodeID
	 * Returns the node id of this panel.
	 */
	protected int getNodeID()
	{
		return 8;

	}// getNodeID

    /** This invokes the help if it is available */
    protected void helpClicked()
    {
        Util.showHelpTopic( "Bmr", "B2VChangeConfig_CPUSelected", Util.getWindow( m_editConf ) );

    } // helpClicked


	/**
	 * getClientConfigPortal
	 *
	 * Return the client config portal, fetching it from the dialog on first use.
	 */
	IBMRClientConfigurationDelegate getClientConfigPortal()
	{
		// The portal is fetched from the dialog once and then cached. Later calls return the same
		// reference.
		if ( m_bmrConfigPortal == null )
		{
			m_bmrConfigPortal = m_editConf.getConfigPortal();

		} // if

		return( m_bmrConfigPortal );

	}// getClientConfigPortal


	/**
	 * removePortalListener
	 *
	 * Removes the configuration listener from the portal so this screen
	 * no longer receives portal messages.
	 */
	protected void removePortalListener()
	{
		// This needs m_bmrConfigPortal to be set already, which getClientConfigPortal does during
		// saveSettings or refreshData.
		m_bmrConfigPortal.removeClientConfigurationModelListener( m_bmrConfigModelAdapter );

	}// removePortalListener


	// ----------------------------------------------------------------------------
	// CHILD CLASSES
	// ----------------------------------------------------------------------------

	/**
	 * RAMClientConfigModelAdapter
	 *
	 * This class is the interface with the portal
	 */
	
	class RAMClientConfigModelAdapter extends BMRClientConfigurationModelAdapter
	{
		public void clientConfigChanged ( BMRConfigChangeModelEvent e )
		{
			// The listener is removed first, so the adapter handles only the single reply to one
			// save.
			removePortalListener();
			// The reloaded details go to the dialog's config listener, not to this adapter.
			refreshData();
			((EditConfigurationDialog) getDialog() ).stopProgressStatus();

		} // clientConfigChanged


		/**
		 * portalException
		 * Portal exception happened sending out a message. Show error and refresh the data if needed.
		 */

		public void portalException( PortalExceptionEvent portalEvent )
		{
			// The listener is removed on failure as well. A refresh runs only if
			// setRefreshNeeded(true) was called earlier.
			removePortalListener();
			Utilities.handlePortalException( portalEvent, getDialog() );
			((EditConfigurationDialog) getDialog() ).stopProgressStatus();

			// refresh the data if a refresh is pending
			if ( m_refreshDataNeeded )
				refreshData();

		} // portalException(PortalExceptionEvent)

	}// RAMClientConfigModelAdapter


	// ----------------------------------------------------------------------------
	// VARIABLES
	// ----------------------------------------------------------------------------

	/** Title of the Panel */
	private String m_title = TR_CPU;

	/** original units of original cpu config */
	private int originalUnits;

	/** new units of cpu */
	private int newUnits;

	/** Reference to text field for changing units */
	private CommonTextField txtNewUnits;

	/** Reference to text field for original units */
	private CommonTextField txtOriginalUnits;

	/** refresh flag */
	private boolean m_refreshDataNeeded = false;

	/** Listener registered with the portal */
	private RAMClientConfigModelAdapter m_bmrConfigModelAdapter;

	/** Reference to the Client Config Portal */
	private IBMRClientConfigurationDelegate m_bmrConfigPortal;


} // ECCPUS
