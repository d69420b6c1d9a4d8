/*
 * A modal dialog that picks a source configuration and uses it to initialize the configuration
 * being edited in an EditConfigurationDialog. The source is either a discovered configuration or a
 * configuration of another client with the same OS and architecture. The constructor gets a server
 * portal, registers three listener adapters, builds the controls and asks for discovered
 * configurations with a wait cursor. Replies arrive asynchronously through the inner adapters,
 * which fill the combo boxes and reset the cursor. OK starts initializeConfig with a progress
 * animation, and the dialog closes only when the matching change event or a portal exception
 * arrives.
 */
package vrts.nbu.admin.bmr;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Collections;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.bmr.adapter.BMRClientConfigurationModelAdapter;
import vrts.nbu.admin.icache.bmr.adapter.BMRClientConfigurationModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRClientModelAdapter;
import vrts.nbu.admin.icache.bmr.adapter.BMRClientModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRConfigChangeModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRDiscoveredConfigModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRDiscoveredConfigModelListener;
import vrts.nbu.admin.icache.bmr.adapter.IBMRClientConfigurationDelegate;
import vrts.nbu.admin.icache.bmr.adapter.IBMRDelegate;

/**
 * Handles combo and button actions through actionPerformed and radio-button changes through
 * itemStateChanged; unqualified string constants such as BT_OK and DG_BMRMgt are inherited from
 * the supertypes.
 */
class ImportFromConfigDialog extends CommonDialog implements ActionListener, ItemListener, LocalizedConstants {
	private CommonRadioButton 
		m_radDiscoveredConfig = null,
		m_radFromAnotherClientConfig = null;
	private CommonLabel 
		m_lblDiscoveredConfName = null,
		m_lblClients = null,
		m_lblConfigOfSelectedClient = null;
	private LightComboBox
		m_cmbDiscConfigs = null,
		m_cmbClients = null,
		m_cmbselectedClientConfig = null;
	private DefaultVectorComboBoxModel
		m_discConfigModel = null,
		m_clientsModel = null,
		m_selectedClientConfigModel = null;
		 
	/**
	 * Config portal used for discovered-configuration refreshes, per-client configuration lookups
	 * and the final initializeConfig call; its answers come back through the adapters below.
	 */
	private IBMRClientConfigurationDelegate m_bmrConfigPortal;
	private MyBMRDiscoveredConfigModelAdapter m_BMRDiscoveredConfigModelAdapter = null;
	private MyBMRClientConfigAdapter m_BMRConfigModelAdapter = null;
	/**
	 * Host portal, used here only to fetch the client list when the other-client option is chosen
	 * and no client is loaded yet.
	 */
	private IBMRDelegate m_bmrHostsPortal;
	private MyBMRClientModelAdapter m_bmrClientModelAdapter;
	/**
	 * Supplies the target config and client (whose OS and architecture filter every list) plus the
	 * argument support used to reach the portal.
	 */
	private EditConfigurationDialog m_editConf = null;
	/**
	 * Passed unchanged to initializeConfig.
	 */
	private int m_invocMode = 0;
	/**
	 * OK, Cancel and Help button panel that also shows the progress animation while initialization
	 * runs.
	 */
	private AnimationStatusButtonPanel southPanel;
	
	
	ImportFromConfigDialog(EditConfigurationDialog editConf, int invocMode){
		super(editConf, true);

		m_editConf = editConf;
		m_invocMode = invocMode;

		addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e){
				dispose();
			}
		});

		ServerPortal serverPortal;
		// If looking up an existing server portal throws a RuntimeException, a new one is created
		// from the same argument support, subject and server name.
		try {
			serverPortal = PortalControl.getServerPortal(m_editConf.getArgSup());
		} catch (RuntimeException re){
			serverPortal = PortalControl.createServerPortal(m_editConf.getArgSup(), 
					m_editConf.getArgSup().getSubject(), m_editConf.getArgSup().getServerName());
		}
		m_bmrConfigPortal =	serverPortal.getBMRClientConfigurationPortal();
		m_bmrHostsPortal =  serverPortal.getBMRPortal();
		// The client listener is registered now so that client-list refreshes requested later from
		// itemStateChanged are delivered to setClientsCombo.
		m_bmrClientModelAdapter = new MyBMRClientModelAdapter();
		m_bmrHostsPortal.addClientModelListener(m_bmrClientModelAdapter);
		m_BMRDiscoveredConfigModelAdapter = new MyBMRDiscoveredConfigModelAdapter();
		m_BMRConfigModelAdapter = new MyBMRClientConfigAdapter();
		m_bmrConfigPortal.addDiscoveredConfigModelListener(m_BMRDiscoveredConfigModelAdapter);
		m_bmrConfigPortal.addClientConfigurationModelListener(m_BMRConfigModelAdapter);

		// Controls must exist before the refresh below, because its reply writes into the combo
		// boxes and radio buttons built here.
		constructDialog();
		
		// The wait cursor stays until setDiscoveredConfigurations(Bmr) handles the asynchronous
		// reply.
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		m_bmrConfigPortal.refreshDiscoveredConfigInfo(m_BMRDiscoveredConfigModelAdapter);

		pack();
	}

	/**
	 * Lays the north panel out as one column, bumping gridy for each row. The discovered option
	 * starts selected, so the client label and combo boxes are created disabled to match.
	 */
	private void constructDialog(){
		setTitle(DG_InitializeFromConfiguration);
		setLayout(new GridBagLayout());
		Insets labelInsets = new Insets(10, 40, 2, 20);
		Insets valueInsets = new Insets(3, 40, 0, 20);
		int gridy = 0;
		
		JPanel northPanel = new JPanel(new GridBagLayout());
		m_radDiscoveredConfig = new CommonRadioButton(LB_DiscoveredConfig, true);
		m_radDiscoveredConfig.addItemListener(this);
		Utilities.constrain(m_radDiscoveredConfig, northPanel, 0, gridy, 
				GridBagConstraints.WEST, GridBagConstraints.NONE, 
				new Insets(20, 20, 0, 20), 1, 1, 1, 1);
		m_lblDiscoveredConfName = new CommonLabel(LBc_ConfigurationN);
		Utilities.constrain(m_lblDiscoveredConfName, northPanel, 0, ++gridy, 
				GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, 1, 1, 1, 1);
		m_discConfigModel = new DefaultVectorComboBoxModel();
		m_cmbDiscConfigs = new LightComboBox(m_discConfigModel);
		m_lblDiscoveredConfName.setLabelFor(m_cmbDiscConfigs);
		// Copies the preferred size so only the width is fixed at 250 pixels while the combo's own
		// height is kept.
		Dimension prefSize = new Dimension(m_cmbDiscConfigs.getPreferredSize());
		prefSize.width = 250;
		m_cmbDiscConfigs.setPreferredSize(prefSize);
		m_cmbDiscConfigs.setMaximumRowCount(4);
		m_cmbDiscConfigs.setUsingSteppedPopup(true);
		Utilities.constrain(m_cmbDiscConfigs, northPanel, 0, ++gridy, 
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, valueInsets, 1, 1, 1, 1);
		
		this.m_radFromAnotherClientConfig = 
			new CommonRadioButton(LB_SelectFromAnotherClientConfig, false);
		this.m_radFromAnotherClientConfig.addItemListener(this);
		Utilities.constrain(this.m_radFromAnotherClientConfig, northPanel, 0, ++gridy, 
				GridBagConstraints.WEST, GridBagConstraints.NONE, 
				new Insets(10, 20, 0, 20), 1, 1, 1, 1);
		// The group makes the two options exclusive, so selecting one deselects the other and
		// itemStateChanged fires for both.
		ButtonGroup buttongroup = new ButtonGroup();
		buttongroup.add(m_radDiscoveredConfig);
		buttongroup.add(this.m_radFromAnotherClientConfig);
		
		m_lblClients = new CommonLabel(LBc_ClientNameE);
		m_lblClients.setEnabled(false);
		Utilities.constrain(m_lblClients, northPanel, 0, ++gridy, 
				GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, 1, 1, 1, 1);
		m_clientsModel = new DefaultVectorComboBoxModel();
		m_cmbClients = new LightComboBox(m_clientsModel);
		m_cmbClients.setMaximumRowCount(4);
		m_cmbClients.setUsingSteppedPopup(true);
		m_cmbClients.setEnabled(false);
		// Selecting a client here reaches actionPerformed, which loads that client's
		// configurations.
		m_cmbClients.addActionListener(this);
		m_lblClients.setLabelFor(m_cmbClients);
		Utilities.constrain(m_cmbClients, northPanel, 0, ++gridy, 
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, valueInsets, 1, 1, 1, 1);
		
		m_lblConfigOfSelectedClient = new CommonLabel(LBc_ConfigurationN);
		m_lblConfigOfSelectedClient.setEnabled(false);
		Utilities.constrain(m_lblConfigOfSelectedClient, northPanel, 0, ++gridy, 
				GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, 1, 1, 1, 1);
		m_selectedClientConfigModel = new DefaultVectorComboBoxModel();
		this.m_cmbselectedClientConfig = new LightComboBox(m_selectedClientConfigModel);
		this.m_cmbselectedClientConfig.setMaximumRowCount(4);
		this.m_cmbselectedClientConfig.setUsingSteppedPopup(true);
		this.m_cmbselectedClientConfig.setEnabled(false);
		// A combo's default action command matches none of the button commands, so a pick here
		// changes nothing in actionPerformed until OK reads the selection.
		this.m_cmbselectedClientConfig.addActionListener(this);
		m_lblConfigOfSelectedClient.setLabelFor(this.m_cmbselectedClientConfig);
		Utilities.constrain(this.m_cmbselectedClientConfig, northPanel, 0, ++gridy, 
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
				new Insets(3, 40, 20, 20), 1, 1, 1, 1);

		//the ok, cancel and help buttons
        southPanel = new AnimationStatusButtonPanel();
        southPanel.addActionListener(this);
        // Enter triggers the OK branch of actionPerformed.
        setDefaultButton(southPanel.getButtonReference(AnimationStatusButtonPanel.OK_BUTTON));
		
        Utilities.constrain(northPanel, this, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1, 1, 1, 1);
        Utilities.constrain(this.southPanel, this, 0, 1,	
                GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, 
                new Insets(0, 20, 0,0), 1, 1, 1, 1);
	}

	/**
	 * actionPerformed uses these enabled states, together with the radio buttons, to decide which
	 * combo box OK reads from.
	 */
	public void setDiscoveredConfigSelected(boolean tf) {
		m_lblDiscoveredConfName.setEnabled(tf);
		m_cmbDiscConfigs.setEnabled(tf);
		m_lblClients.setEnabled(!tf);
		m_cmbClients.setEnabled(!tf);
		m_lblConfigOfSelectedClient.setEnabled(!tf);
		m_cmbselectedClientConfig.setEnabled(!tf);
	}

	/**
	 * An empty or null list leaves nothing selected, so OK then returns without doing anything.
	 */
	public void setDiscoveredConfigurations(Vector configs){
		m_discConfigModel.changeModel(configs);			
		if(configs != null && configs.size() != 0)
			m_cmbDiscConfigs.setSelectedIndex(0);
	}

	/**
	 * Keeps systems whose OS equals the edited client's OS and looks up each one's config by id,
	 * skipping ids not found. Example: three systems, two with the matching OS, one of whose
	 * config ids is missing, gives a single entry.
	 */
	public void setDiscoveredConfigurations(Bmr bmr){
		Vector vecConfigs = new Vector();
		if(bmr != null){
			for(int i=0; i< bmr.m_vSystem.size(); i++){
				if(((vrts.nbu.admin.bmr.db.System)bmr.m_vSystem.get(i)).getOs() == m_editConf.getClient().getOs()){
					Config config = (Config)Bmr.getObjectById((bmr.m_vConfig),
							(((vrts.nbu.admin.bmr.db.System)bmr.m_vSystem.get(i)).getConfigId()));
					if(config != null){
						vecConfigs.add(config);
					}
				}
			}
		}
		// With nothing usable, a warning is shown and the other-client option is selected. That
		// fires itemStateChanged, which either loads the selected client's configurations or
		// requests the client list with a wait cursor; the cursor is reset here only in the first
		// case.
		if (vecConfigs.isEmpty()){
			AttentionDialog.showMessageDialog(this, ERROR_NoDiscoveredConfigsAreAvailableForThisClient,
					DG_BMRMgt, 1) ;
			m_radFromAnotherClientConfig.setSelected(true) ;
			if (m_clientsModel.getSelectedItem() != null)
				this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		else   {
			setDiscoveredConfigurations(vecConfigs);
			this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 * Keeps clients with the same OS and an equal architecture string, sorts them (so Client must
	 * be Comparable), replaces the list and selects the first. A null array leaves the current
	 * list untouched.
	 */
	public void setClientsCombo(Client[] arrClients) {

		if(arrClients != null){
			Vector vecClients = new Vector();
			for (int i=0; i<arrClients.length; i++) {
				if (((Client)arrClients[i]).getOs() == m_editConf.getClient().getOs() &&
						((Client)arrClients[i]).getArchitecture().equals(
								m_editConf.getClient().getArchitecture()))
					vecClients.add(arrClients[i]);
			}
			Collections.sort(vecClients);
			m_clientsModel.changeModel(vecClients);
			if(vecClients != null && vecClients.size() > 0) {
				m_cmbClients.setSelectedIndex(0);
			}
		}
	}

	/**
	 * Uses the portal's cached configurations for the host when it returns an array, then fills,
	 * sorts and selects the first. On null it shows a wait cursor and requests a refresh, and
	 * clientConfigurationRefreshed calls back here. A null client does nothing. The architecture
	 * test checks the chosen client, not each configuration, so the loop keeps all of them or
	 * none.
	 */
	public void setConfigsForSelectedClient(Client client) {

		if(client != null){
			Config[] arrCurrClientConfigs = m_bmrConfigPortal.getClientConfigurations(client.getHostName());
			Vector vecCurrClientConfigs = new Vector();
			if(arrCurrClientConfigs != null){
				for(int i=0; i<arrCurrClientConfigs.length; i++){
					//The configurations of the selected client should be of the same architecture
					if(((Client)client).getArchitecture().equals(m_editConf.getClient().getArchitecture()))
						vecCurrClientConfigs.add(arrCurrClientConfigs[i]) ;
				}				
				Collections.sort(vecCurrClientConfigs);
				m_selectedClientConfigModel.changeModel(vecCurrClientConfigs);
				if (vecCurrClientConfigs.size() > 0){
					m_cmbselectedClientConfig.setSelectedItem(vecCurrClientConfigs.firstElement());
				}
				this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}else{
				this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				m_bmrConfigPortal.refreshClientConfigurationInfo(client.getHostName(), 
						m_BMRConfigModelAdapter);
			}
		}
	}

	/**
	 * Lets the inner adapters pass the outer dialog, since this inside them refers to the adapter.
	 */
	private CommonDialog getDialog() {
		return this;
	}
	
	/**
	 * Animates and blocks input while initializeConfig is in flight; stopProgressStatus undoes
	 * both and is called only from MyBMRClientConfigAdapter.
	 */
	private void startProgressStatus() {
	    southPanel.start();
		blockInput(true);
    }
	
    private void stopProgressStatus()
    {
        this.southPanel.stop();
        allowInput();
    }	
	
	/**
	 * The combo-source test comes first so client selections are not compared against button
	 * commands.
	 */
	public void actionPerformed(ActionEvent e) {
		//A client is selected from the client drop down box
		if(e.getSource() == m_cmbClients && m_cmbClients.isEnabled()) {
			setConfigsForSelectedClient((Client)m_clientsModel.getSelectedItem());
		}else if (e.getActionCommand().equals(BT_OK)){
			// selSourceClient stays null for a discovered configuration, so initializeConfig
			// receives a null host name.
			Config selSourceConf = null;
			Client selSourceClient = null;
			//discovered configuration combo box is enabled only if 'discovered configuration' radio button is selected			
			if (m_radDiscoveredConfig.isSelected() && m_cmbDiscConfigs.isEnabled()){
				if(m_cmbDiscConfigs.getSelectedItem() == null)
					return;
				selSourceConf = (Config)m_cmbDiscConfigs.getSelectedItem();
			}
			//client and client configuration combo boxes are enabled only if their radio button is selected			
			else if(m_radFromAnotherClientConfig.isSelected() && m_cmbClients.isEnabled() && m_cmbselectedClientConfig.isEnabled()) {
					if(m_cmbClients.getSelectedItem() == null)
						return;
					selSourceClient = (Client)m_cmbClients.getSelectedItem();
					if(m_cmbselectedClientConfig.getSelectedItem() == null)
						return;
					selSourceConf = (Config)m_cmbselectedClientConfig.getSelectedItem();
			}
			
			// Covers the case where neither option's controls are both selected and enabled; the
			// dialog stays open.
			if (selSourceConf == null)
				return;
			
			// The dialog is not closed here; that waits for clientConfigChanged or portalException
			// on the config adapter.
			this.startProgressStatus();									
			m_bmrConfigPortal.initializeConfig(m_editConf.getConfig(), m_editConf.getClient(), 
					selSourceConf, selSourceClient == null ? null : selSourceClient.getHostName(),
					m_invocMode, m_BMRConfigModelAdapter);   		
		}else if (e.getActionCommand().equals(BT_Cancel)){
			dispose();
		}else if (e.getActionCommand().equals(BT_Help)){
			Util.showHelpTopic("Bmr", "BMRDialogUsedToSelectAConfigToUseForInitializingResources", Util.getWindow(this));
		}
		return;			
	}

    /**
     * Unregisters the two config-portal adapters, then closes through CommonDialog, so Cancel, the
     * window close and the adapters all detach them.
     */
    public void dispose()
    {
		m_bmrConfigPortal.removeDiscoveredConfigModelListener(m_BMRDiscoveredConfigModelAdapter);
		m_bmrConfigPortal.removeClientConfigurationModelListener(m_BMRConfigModelAdapter);
        super.dispose();
    }	
	
	/**
	 * ButtonGroup fires a deselection event too, so each branch acts only on the button that
	 * became selected. The discovered option reloads when its list is empty or has no selection.
	 * The other option reuses the selected client or fetches the client list.
	 */
	public void itemStateChanged(ItemEvent e) {
		if (e.getSource() == m_radDiscoveredConfig && m_radDiscoveredConfig.isSelected()){
			setDiscoveredConfigSelected(true);
			if(m_cmbDiscConfigs.getSelectedItem() == null || m_cmbDiscConfigs.getItemCount() == 0){
				this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				m_bmrConfigPortal.refreshDiscoveredConfigInfo(m_BMRDiscoveredConfigModelAdapter);
			}
		}else if (e.getSource() == m_radFromAnotherClientConfig && m_radFromAnotherClientConfig.isSelected()){
			setDiscoveredConfigSelected(false) ;			
			if (m_clientsModel.getSelectedItem() != null)
				setConfigsForSelectedClient((Client)m_clientsModel.getSelectedItem());
			else{
				this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				m_bmrHostsPortal.refreshClientInfo(m_bmrClientModelAdapter);
			}
		}
		return;			
	}

	/**
	 * Deletion and refresh events both rebuild the discovered list from the complete info in the
	 * event.
	 */
	class MyBMRDiscoveredConfigModelAdapter implements BMRDiscoveredConfigModelListener{
		public void discoveredConfigsDeleted(BMRDiscoveredConfigModelEvent event){
			reflectDiscConfigs(event) ;
		}
		
		public void discoveredConfigsRefreshed(BMRDiscoveredConfigModelEvent event){
			reflectDiscConfigs(event) ;
		}

		public void prepareToDiscoverSuccessful(BMRDiscoveredConfigModelEvent event){			
		}
		
		/**
		 * setDiscoveredConfigurations selects the first entry, so the previous selection is
		 * restored afterwards when there was one.
		 */
		private void reflectDiscConfigs(BMRDiscoveredConfigModelEvent event){
			Bmr bmr = event.getCompleteDiscoveredConfigInfo();
			Object sel = m_cmbDiscConfigs.getSelectedItem() ;
			setDiscoveredConfigurations(bmr);
			if (sel != null)
				m_cmbDiscConfigs.setSelectedItem(sel) ;
		}
		
		/**
		 * Reports the error on the outer dialog, then closes it.
		 */
		public void portalException(PortalExceptionEvent event){
			Utilities.handlePortalException(event, getDialog());
			dispose() ;
		}					
	}

	/**
	 * Receives the portal's configuration-list refreshes and the outcome of initializeConfig.
	 */
	class MyBMRClientConfigAdapter extends BMRClientConfigurationModelAdapter{
		public void clientConfigurationRefreshed(BMRClientConfigurationModelEvent event)
		{
			/*
			 * When configurations are deleted or added this method should be used to update
			 * the list appearing in the configurations list box.
			 */
			if(m_radFromAnotherClientConfig.isSelected() && m_cmbClients.isEnabled() && m_clientsModel.getSelectedItem() != null){
				setConfigsForSelectedClient((Client)m_clientsModel.getSelectedItem());
			}
		}
		
		public void clientConfigChanged(BMRConfigChangeModelEvent event){
			// Compares by identity with the edited config, so change events for any other config
			// leave the dialog open and animating.
			if(event.getConfigObject()== m_editConf.getConfig()){
				stopProgressStatus();
				dispose();
			}
		}

		public void portalException(PortalExceptionEvent event)
		{		
			// Stops the animation before reporting, then closes the dialog.
			stopProgressStatus();
			Utilities.handlePortalException(event, getDialog());
			dispose() ;
		}				
	}

	/**
	 * Feeds both deletion and refresh results into setClientsCombo, which filters them again.
	 */
	class MyBMRClientModelAdapter extends BMRClientModelAdapter{
		public void clientsDeleted(BMRClientModelEvent event){
			setClientsCombo((Client[])event.getCompleteClientInfo());
		}

		public void clientsRefreshed(BMRClientModelEvent event){
			setClientsCombo((Client[])event.getCompleteClientInfo());
		}

		public void portalException(PortalExceptionEvent event){
			// Unlike the other adapters, this one resets the cursor and reports, but leaves the
			// dialog open.
			getDialog().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			Utilities.handlePortalException(event, getDialog());
		}		
	}
}
