/*
 * A Swing tab that edits a policy's LiveUpdate settings: the server protocol string and whether it
 * overrides the LiveUpdate server, the media server, and an optional limit on jobs per policy. The
 * constructor builds the widgets and then loads them from the PolicyInfo. Every user edit goes
 * through fireStateChanged so the hosting dialog can react. The dialog then calls
 * performValidation, haveAttributesChanged and the getters. The media server combo first holds
 * only the policy's current server and fetches the full server list from the portal the first time
 * its popup opens.
 */
package vrts.nbu.admin.policymgmt.dialogs.attributes;

import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import vrts.common.swing.JVNumberSpinner;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.ServerObjectInfo;
import vrts.nbu.admin.icache.common.ServerObjectUtilities;
import vrts.nbu.admin.icache.common.adapter.IServerObjectDelegate;
import vrts.nbu.admin.icache.common.adapter.ServerObjectModelAdapter;
import vrts.nbu.admin.icache.common.adapter.ServerObjectModelEvent;
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

public class	EditLiveUpdateAttributesPanel	extends JPanel
								implements	LocalizedString,
											BackupPoliciesConstants,
											LocalizedConstants,
											EditClassTabPanel,
											NBUHelpConstants {
	

	private  CommonLabel			m_lblMediaServer;
	private CommonCheckBox		m_chkMaxJobsLimit;
	private  JVNumberSpinner			m_spinnerMaxJobsLimit;
	private  InnerMediaServerComboBox	m_cmbMediaServer;
	/**
	 * Spinner value kept while the job-limit box is unchecked, so rechecking restores it; -1 means
	 * no value has been kept yet.
	 */
	private	int						saveMaxJobsValue = -1;
	private  PolicyInfo		m_policyInfo = null;
	private  DefaultPolicyResources	m_policyResources = null;
	private static final String NULL_POINTER  = "*NULL*";
	private static Cursor		WAIT_CURSOR = Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR );
	private ChangeEvent changeEvent = null;
	/**
	 * Holds the ChangeListeners registered by the host; fireStateChanged notifies them.
	 */
	private EventListenerList listenerList = new EventListenerList();
	private boolean isLoading = false;
	private CommonCheckBox useLiveUpdateServer;
	private CommonLabel serverProtocol;
	private CommonTextField serverProtocolValue;

	public EditLiveUpdateAttributesPanel( DefaultPolicyResources policyResources, PolicyInfo policyInfo )
	{		
		m_policyInfo = policyInfo;
		m_policyResources = policyResources;
		addComponents();
		// Must run after addComponents, because every setter it calls writes into widgets created
		// there.
		initializeView();
		
	}

	private void addComponents()
	{
		
		setLayout( new GridBagLayout() );
		Insets insets = new Insets( 5, 25, 0, 5 );
		
		JPanel mainPanel = new JPanel( new GridBagLayout() );
		
		useLiveUpdateServer = new CommonCheckBox(LBc_Use_Live_Update_Server);		
		GUIHelper.addTo( mainPanel, useLiveUpdateServer, 0, 0, 1, 1, 1.0, 0.5, GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL, new Insets( 25, 5, 0, 5 ), 0, 0 );
		// Checked by default; setServerProtocol clears it only when the first selection uses the
		// non-override key.
		useLiveUpdateServer.setSelected(true);
		useLiveUpdateServer.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent arg0) {
				fireStateChanged();
			}
		});

		
		
		serverProtocol = new CommonLabel( LBc_Server_Protocol );		
		GUIHelper.addTo( mainPanel, serverProtocol, 0, 1, 1, 1, 1.0, 0.5, GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL, insets, 0, 0 );

		
		serverProtocolValue = new CommonTextField();
		GUIHelper.addTo( mainPanel, serverProtocolValue, 0, 2, 1, 1, 1.0, 0.5, GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL, insets, 0, 0 );
		serverProtocol.setLabelFor(serverProtocolValue);
		serverProtocolValue.addTextListener(new TextListener() {
			
			@Override
			public void textValueChanged(TextEvent e) {
				fireStateChanged();			
			}
		});
		
		
		MultilineLabel serverProtocolInfoLabel = new MultilineLabel( LBc_CyviRa_LiveUpdate_Server_Info);		
	    Font currentFont = serverProtocolInfoLabel.getFont();
	    Font newFont = new Font(currentFont.getFamily(), Font.PLAIN, 12);
	    serverProtocolInfoLabel.setFont(newFont);
	    serverProtocolInfoLabel.setForeground(Color.GRAY);
		GUIHelper.addTo( mainPanel, serverProtocolInfoLabel, 0, 3, 1, 1, 1.0, 0.5, GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL, insets, 0, 0 );
		
		
		m_lblMediaServer = new CommonLabel( LBc_Media_server1 );
		m_cmbMediaServer = new InnerMediaServerComboBox();
		m_lblMediaServer.setLabelFor( m_cmbMediaServer );
		m_chkMaxJobsLimit = new CommonCheckBox( LBc_Limit_jobs_per_class1 );
		m_spinnerMaxJobsLimit = new JVNumberSpinner( 1, 1, 999 , 1 );
		m_spinnerMaxJobsLimit.setAutoSetsMaxOnInvalid( true );
		m_spinnerMaxJobsLimit.setBlankTextWhenDisabled( true );
		m_spinnerMaxJobsLimit.addChangeListener( new ChangeListener() {
											public void	stateChanged( ChangeEvent e ) {
												fireStateChanged();
											}
										}
							        );

		
		
		m_chkMaxJobsLimit.addActionListener(	new ActionListener() {
											public void	actionPerformed( ActionEvent e ) {
												setEnableMaxJobPerPolicy();
												fireStateChanged();
											}
										}
								 );

		
		
		
		
		m_cmbMediaServer.addItemListener(	new ItemListener() {
											public void	itemStateChanged( ItemEvent e ) {
											// Combo boxes send a DESELECTED event and a SELECTED
											// event for one change; filtering on SELECTED notifies
											// listeners once per change.
											if(e.getStateChange() == ItemEvent.SELECTED){
												
												fireStateChanged();													
											}
										}
								});
		
		Insets insetMediaServer = new Insets( 10, 10, 5, 80 );
		GUIHelper.addTo( mainPanel, m_lblMediaServer, 0, 4, 1, 1, 1.0, 0.5, GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL, insetMediaServer, 0, 0 );
		GUIHelper.addTo( mainPanel, m_cmbMediaServer, 0, 5, 1, 1, 1.0, 0.5, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0, 0 );
		
		MultilineLabel mediaServerInfoLabel = new MultilineLabel( LBc_CyviRa_Media_Server_Info);		
	    Font currentFont1 = serverProtocolInfoLabel.getFont();
	    Font newFont1 = new Font(currentFont1.getFamily(), Font.PLAIN, 12);
	    mediaServerInfoLabel.setFont(newFont1);
	    mediaServerInfoLabel.setForeground(Color.GRAY);
		GUIHelper.addTo( mainPanel, mediaServerInfoLabel, 0, 6, 1, 1, 1.0, 0.5, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0, 0 );
		
		
		GUIHelper.addTo( mainPanel, m_chkMaxJobsLimit, 0, 7, 1, 1, 1.0, 0.5, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets( 10, 5, 0, 5 ), 0, 0 );
        m_spinnerMaxJobsLimit.setPreferredSize(new Dimension(80, 25));
		GUIHelper.addTo( mainPanel, m_spinnerMaxJobsLimit, 0, 8, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0, 0 );
		// The whole form sits in one inner panel anchored north-west, so extra height stays below
		// it instead of spreading the rows.
		GUIHelper.addTo( this, mainPanel, 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets( 5,  5,  5, 5), 0, 0 );
	}
	
	private void	initializeView() {
		// Loads the widgets in the same order as restoreAttributes, so reopening and reverting
		// give the same view.
		setServerProtocol(m_policyInfo.getBackupSelections());
		setMaxJobPerPolicy( m_policyInfo.getAttributes().getMaxPolicyJobs() );
		setEnableMaxJobPerPolicy();
		setSelectedMediaServer();		
	}

	
	
		
	public	void	addChangeListener( ChangeListener listener ) {
		listenerList.add( ChangeListener.class, listener );
	}
		
	public	void	removeChangeListener( ChangeListener listener ) {
		listenerList.remove( ChangeListener.class, listener );
	}

	
	public	void	setPolicyInfo( PolicyInfo policyInfo ) {
		m_policyInfo = policyInfo;
	}
		
	/**
	 * Walks the listener array from the end in (class, listener) pairs, so the listener added last
	 * is called first. A single ChangeEvent is created on first use and reused for every later
	 * notification.
	 */
	protected void	fireStateChanged() {
		Object[]	listeners = listenerList.getListenerList();
		for ( int i = listeners.length - 2; i >= 0; i -= 2 ) {
			if ( listeners[i] == ChangeListener.class ) {
				if ( changeEvent == null ) {
					changeEvent = new ChangeEvent( this );
				}
				( ( ChangeListener )listeners[i+1] ).stateChanged( changeEvent );
			}
		}		
	}
	
	/**
	 * Called whenever the job-limit box changes. Unchecking stores the spinner's value. Checking
	 * writes the stored value back, or 1 if none was ever stored (-1). The spinner is enabled and
	 * editable only while the box is checked.
	 */
	public void	setEnableMaxJobPerPolicy () {
		boolean optionSelected = m_chkMaxJobsLimit.isSelected();
		if ( !optionSelected ) {
			saveMaxJobsValue = m_spinnerMaxJobsLimit.getCurrentValue();
		} else {
			if( saveMaxJobsValue == -1 ) {
				saveMaxJobsValue = 1;
			}
			m_spinnerMaxJobsLimit.setCurrentValue( saveMaxJobsValue );
		}
		m_spinnerMaxJobsLimit.setEnabled( optionSelected );
		m_spinnerMaxJobsLimit.setEditable( optionSelected );
	}

	/**
	 * Integer.MAX_VALUE stands for "no limit" and just unchecks the box. Any other value, for
	 * example 5, checks the box, sets the spinner to 5 and stores 5 for later restores.
	 */
	public void 	setMaxJobPerPolicy( int maxJobs ) {
		if ( maxJobs == Integer.MAX_VALUE ) {
			m_chkMaxJobsLimit.setSelected( false );
		} else {
			m_chkMaxJobsLimit.setSelected( true );
			m_spinnerMaxJobsLimit.setCurrentValue( maxJobs );
			saveMaxJobsValue = maxJobs;
		}
	}

	/**
	 * The reverse of setMaxJobPerPolicy: the unchecked box gives Integer.MAX_VALUE, so the result
	 * compares directly with getMaxPolicyJobs().
	 */
	public int getMaxJobPerPolicy()
	{
		int maxJobs = 0;
		if( m_chkMaxJobsLimit.isSelected() ) {
			maxJobs = m_spinnerMaxJobsLimit.getCurrentValue();
		} else {
			maxJobs = Integer.MAX_VALUE;
		}
		return maxJobs;
	}
	
	/**
	 * Fills the combo with a one-entry model holding the policy's first storage unit and selects
	 * it. The storage-unit array must have at least one element.
	 */
	public void setSelectedMediaServer() {
		String selectedStorageUnit = m_policyInfo.getAttributes().getStorageUnits()[0];
		// No storage unit is set, so the master server name from the portal is shown instead; if
		// the portal throws, the name of the server the resources point at is used.
		if ( selectedStorageUnit == null ) {
			try {
				selectedStorageUnit = PortalControl.getServerPortal( m_policyResources.getSubject(),
						m_policyResources.getServerName()).getServerObjectDelegate().getMasterServerName();
			} catch (PortalException e) {
				
				selectedStorageUnit = m_policyResources.getServerName();
			}
		} 
		
		String mediaServer[] = new String[1];
		mediaServer[0] = selectedStorageUnit;		
		DefaultArrayComboBoxModel model = (DefaultArrayComboBoxModel)m_cmbMediaServer.getModel();
		model.changeModel( mediaServer );		
		m_cmbMediaServer.setSelectedItem(selectedStorageUnit);
	}
	
	/**
	 * Returns null when nothing is selected or the selection's text is empty, so callers can treat
	 * "no media server" as one case.
	 */
	public String getSelectedMediaServer() {
		String mediaServer = null;
		Object selectedItem = m_cmbMediaServer.getSelectedItem();
		if ( selectedItem != null && !selectedItem.toString().equals( "" ) ) {
			mediaServer = selectedItem.toString();
		}
		return mediaServer;
	}

	public void	showTab() {		
	}
	
	public void	cleanupTab() {
	}
	
    public String getHelpID()
    {
        return	"HLU_LIVEUPDATE_POLICY_ATTRIBS";
    }

    /**
     * Reports a change when the job limit differs from the policy, or a non-null media server
     * differs from the first storage unit, or the rebuilt backup selection differs. A null media
     * server never counts as a change.
     */
    public boolean	haveAttributesChanged() {
		if ( getMaxJobPerPolicy() != m_policyInfo.getAttributes().getMaxPolicyJobs() ) {
			return true;
		}
		if ( getMaxJobPerPolicy() != m_policyInfo.getAttributes().getMaxPolicyJobs() ) {
			return true;
		}
		if ( getSelectedMediaServer() != null &&
			!getSelectedMediaServer().equals( m_policyInfo.getAttributes().getStorageUnits()[0] ) ) {
			return true;
		}
		if( isBackupSelectionsChanged() ) {
			return true;
		}
		return false;
	}
    
    public boolean isBackupSelectionsChanged() {
    	String backupSelection = null;
    	String modifiedSelection = null;
    	if( m_policyInfo.getBackupSelections().length != 0
    			&& m_policyInfo.getBackupSelections()[0] != null) {
    		backupSelection = m_policyInfo.getBackupSelections()[0].selectionName_;
    	}
    	if( !useLiveUpdateServer.isSelected() ) {
    		modifiedSelection = "liveupdateServerProtocol=" + serverProtocolValue.getText();
    	} else {
    		modifiedSelection = "liveupdateServerProtocolOverride=" + serverProtocolValue.getText();
    	}    	    	
    	return modifiedSelection.equals( backupSelection ) ? false : true;
    }
	
	/**
	 * Puts every widget back to the values held by the current PolicyInfo, the same steps
	 * initializeView runs.
	 */
	public void	restoreAttributes() {
		setServerProtocol(m_policyInfo.getBackupSelections());
		setMaxJobPerPolicy( m_policyInfo.getAttributes().getMaxPolicyJobs() );
		setEnableMaxJobPerPolicy();
		setSelectedMediaServer();
	}
    
    // The first backup selection holds the server protocol as "key=value"
    private void setServerProtocol(BackupSelectionInfo[] backupSelections) {

		if (backupSelections != null && backupSelections.length > 0 ) {
			BackupSelectionInfo selInfo = backupSelections[0];
			if (selInfo != null) {
				String selString = selInfo.getSelectionName();
				// Only the two known keys are read. Any other selection string leaves the checkbox
				// and the text field as they are.
				if (selString.startsWith("liveupdateServerProtocolOverride=")) { 
					useLiveUpdateServer.setSelected(true);
					// Keeps the text after the first '='. The key contains no '=', so
					// liveupdateServerProtocolOverride=file:/x gives file:/x even when the value
					// itself has '=' signs.
					serverProtocolValue.setText(selString.substring(selString.indexOf('=') + 1));
				} else if (selString.startsWith("liveupdateServerProtocol=")) { // not override
					useLiveUpdateServer.setSelected(false);
					serverProtocolValue.setText(selString.substring(selString.indexOf('=') + 1));
				}
			}
		}
		serverProtocolValue.requestFocus();
    }
				
	/**
	 * A combo box that replaces its one-entry model with the server list when its popup is about
	 * to open. The list is fetched only once and then cached in mediaServers.
	 */
	private class InnerMediaServerComboBox extends LightComboBox implements PopupMenuListener {
		
		private String[] mediaServers = null;

		

		private Cursor saveCursor;

		public InnerMediaServerComboBox() {
			super(new DefaultArrayComboBoxModel());
			this.addPopupMenuListener( this );
		}
		
		public void popupMenuWillBecomeVisible(PopupMenuEvent e) {			
			updateMediaServerNames();						
		}

		
		/**
		 * Shows a wait cursor on the parent while loading. On the first call it asks the portal
		 * for server objects without waiting for the answer. The callback caches the servers that
		 * pass getServersOfVersionAndAbove, refills the model and resets the cursor. On later
		 * calls the cached list is reused at once.
		 */
		public void updateMediaServerNames() {
			Container parent = getParent();
			if (parent != null) {
				saveCursor = parent.getCursor();
				parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			}		
		
			if (mediaServers == null) {
				ServerPortal serverPortal = PortalControl.getServerPortal( m_policyResources.getSubject(),
						m_policyResources.getServerName());
				IServerObjectDelegate serverObjectDelegate = serverPortal.getServerObjectDelegate();
				serverObjectDelegate.getServerObjects( new ServerObjectModelAdapter() {

					public void serverObjectRefreshed(ServerObjectModelEvent event) {
						
						ServerObjectInfo[] object = event.getCompleteServerObjectInfo();
						
						mediaServers = ServerObjectUtilities.getServersOfVersionAndAbove(object, 650000);
						setMediaServersSelection();
						if (parent != null) {
							parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
						}
					}

					

					// A failed fetch leaves mediaServers null, so the next popup tries again; the
					// error is only printed to the debug log.
					public void portalException(PortalExceptionEvent e) {
						if (parent != null) {
							parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
						}
						
						Debug.println(e.getPortalException().getMessage());
					}

				});

			} else {
				if (parent != null) {
					parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				}
				
				// if the MediaServerNames are initiated, then just use them.
				setMediaServersSelection();
			}
		}
		
		/**
		 * Swaps in the full list but keeps the item selected before, when there is one. Otherwise
		 * it falls back to setSelectedMediaServer, which puts back the one-entry model.
		 */
		private void setMediaServersSelection() {			
			Object selection = getSelectedItem();
            DefaultArrayComboBoxModel model = (DefaultArrayComboBoxModel)getModel();
            model.changeModel( mediaServers );            
            if (selection != null && !selection.equals( "" )) {
            	setSelectedItem( selection );
            } else {
            	setSelectedMediaServer();
            }
        }
		
		public void popupMenuCanceled(PopupMenuEvent e) {
		}

		public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		}
	}
	
	public boolean performValidation() {
		String serverProtocol = serverProtocolValue.getText();
        String dialogTitle = SharedUtil.format(CHANGE_CLASS_TITLE, m_policyInfo.getPolicyName());
		if (serverProtocol != null && !"".equals(serverProtocol) ) {
			if (serverProtocol.startsWith("http://") || 
				serverProtocol.startsWith("https://") ||
				serverProtocol.startsWith("file:\\\\") || 
				serverProtocol.startsWith("file:/")) {
				if(serverProtocol.contains(new String(" "))){ 
		        	AttentionDialog.showMessageDialog(this, ERR_Spaces_In_Server_Protocol, dialogTitle, 0);
		        	return false;
		        }
			} else {
				AttentionDialog.showMessageDialog(this, ERR_Correct_Server_Protocol, dialogTitle, 0);
	        	return false;
			}
		} else {
			AttentionDialog.showMessageDialog(this, ERR_Server_Protocol, dialogTitle, 0);
        	return false;
		}
		return true;
	}

	/**
	 * True when the protocol is saved under the override key, matching what
	 * isBackupSelectionsChanged builds.
	 */
	public boolean isUseLiveUpdateServer() {
		return useLiveUpdateServer.isSelected();
	}

	public String getServerProtocol() {
		return serverProtocolValue.getText();
	}
	
	public void setDefaultFocus() {
		serverProtocolValue.requestFocus();
	}
}
