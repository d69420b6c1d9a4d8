/*
 * Dialog that lets the user pick a registered SQL Server instance and run availability-group
 * discovery on it. The constructor reads instances from the delegate's cache, builds the combo
 * box, attaches listeners and shows itself. OK starts an asynchronous discover. Its callback
 * either reports an error and closes, or starts a refresh of the availability groups, whose own
 * callback closes the dialog. A busy pane and disabled controls cover the time a request is
 * outstanding, and closing notifies the ISqlAppNotify if one was given.
 */
package vrts.nbu.admin.applications.sql;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.common.swing.BusyAnimation;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.applications.LocalizedConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.applications.sql.delegate.ISqlAppCB;
import vrts.nbu.admin.icache.applications.sql.delegate.SqlAppCB;
import vrts.nbu.admin.icache.applications.sql.delegate.SqlAppDelegate;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlResultRecord;

public class SqlDiscoverAvailabilityGroupsDlg extends BaseDialog implements LocalizedConstants, java.awt.event.ActionListener
{
	private UIArgumentSupplier m_argSup;
    private ISqlAppNotify    m_notify;	
	/**
	 * A discovery result with this code is treated the same as success, so the refresh still runs.
	 */
	private static final int NO_ENTITY_FOUND_ERROR = 227;	
	private ButtonListener m_listener;
	/**
	 * Display strings for the combo box. The field is null when the cache returned no instances,
	 * which makes initialize show a single disabled placeholder entry.
	 */
	private String[] m_instances;
	
	/**
	 * Filled in the same order as m_instances, so a combo box index also indexes this list in
	 * do_discoverAvailabilityGroups.
	 */
	ArrayList<SqlInstanceInfo> m_instanceInfoList = new ArrayList<SqlInstanceInfo>();	
    private JPanel     m_mainPanel;
	private DefaultArrayComboBoxModel m_modelRegisteredInstances;
	private LightComboBox m_cmbRegisteredInstances;
	private CommonImageButton m_btnOK;
	private CommonImageButton m_btnCancel;
	private CommonImageButton m_btnHelp;
	/**
	 * Non-null only while a request is in progress; showBusy creates it and showNotBusy clears it.
	 */
	private BusyAnimation busyAnimation_; 

	class ButtonListener implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent e)
		{
			Object src = e.getSource();
			// OK is enabled only while the combo box has a selection.
			if (src == m_cmbRegisteredInstances)
			{				
				if(m_cmbRegisteredInstances.getSelectedIndex() != -1)
				{
					m_btnOK.setEnabled( true );	
				}
				else
				{
					m_btnOK.setEnabled( false );
				}
			}
			else if (src == m_btnOK)
			{	
				// make sure there is a selection before doing the discover
				if(m_cmbRegisteredInstances.getSelectedIndex() != -1)
				{
					do_discoverAvailabilityGroups();
				}
			}
			else if (src == m_btnCancel)
				SqlDiscoverAvailabilityGroupsDlg.this._commonClose();
			else if (src == m_btnHelp)
				SqlDiscoverAvailabilityGroupsDlg.this.helpButton_clicked();
		}
	}	
	
	
	public SqlDiscoverAvailabilityGroupsDlg(UIArgumentSupplier argSup, ISqlAppNotify _notify)
	{
		super(argSup.getFrame(), DLG_Discover_Availability_Groups, false, null);

		m_argSup = argSup;			
		m_notify = _notify;
		m_listener = new ButtonListener();
		super.addActionListener(m_listener);
		
		// Instances must be loaded before initialize, because initialize fills the combo box from
		// m_instances. Listeners are added afterwards, so the setSelectedIndex calls inside
		// initialize reach no ButtonListener.
		do_getRegisteredInstances();
		initialize();
		addListeners();			
		setVisible(true);
	}

	/**
	 * Shared exit path for Cancel, the window close and finished requests. It removes any busy
	 * pane, disposes the dialog and then informs the notifier. After dispose, isDisplayable
	 * returns false, which the discover callback checks.
	 */
	private void _commonClose()
	{
		if (busyAnimation_ != null)
		{
			busyAnimation_.hidePane();
		}

		dispose();
		if (m_notify != null)
		{
			m_notify.doNotify(this);
		}
	}
	
	private void addListeners()
	{				
		m_btnOK.addActionListener(m_listener);
		m_btnCancel.addActionListener(m_listener);
		m_btnHelp.addActionListener(m_listener);		
		m_cmbRegisteredInstances.addActionListener(m_listener);

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent event)
			{
				SqlDiscoverAvailabilityGroupsDlg.this._commonClose();
			}
		});
	}

	private void initialize()
	{	
		getContentPane().setLayout(new BorderLayout());	

        m_mainPanel         = new JPanel();
        JPanel bottomPanel	= new JPanel(new BorderLayout(3, 5));
        JPanel bottomButtonPanel = new JPanel(new GridLayout(1, 2, 5, 5));
        
        m_mainPanel.setLayout(new GridBagLayout());
        m_mainPanel.setBorder(BorderFactory.createEmptyBorder(8, 11, 8, 11));
        bottomPanel.setBorder(new EmptyBorder(10, 2, 5, 3));

        m_btnOK	= new CommonImageButton(BT_OK);
        m_btnCancel = new CommonImageButton(BT_Cancel);
        m_btnHelp	= new CommonImageButton(BT_Help);
                      
        bottomButtonPanel.add(m_btnOK);
        bottomButtonPanel.add(m_btnCancel);
        bottomButtonPanel.add(m_btnHelp);

        this.setDefaultButton(m_btnOK);
        m_btnOK.requestFocus();

        bottomPanel.add(bottomButtonPanel, "East");
        
    	// OK stays off until a selection event from the combo box enables it.
    	m_btnOK.setEnabled( false );
        
        CommonLabel lblSelectRegisteredInstance = new CommonLabel(LB_Registered_Instances);
        m_modelRegisteredInstances = new DefaultArrayComboBoxModel();  
        m_cmbRegisteredInstances = new LightComboBox(m_modelRegisteredInstances);
        m_cmbRegisteredInstances.setUsingSteppedPopup(true);

        lblSelectRegisteredInstance.setLabelFor(m_cmbRegisteredInstances);
        
        // With instances present nothing is preselected, so the user must choose. Without them a
        // placeholder is selected and the combo box is disabled, which leaves OK off.
        if(m_instances != null)
        {
        	m_modelRegisteredInstances.changeModel(m_instances);
        	m_cmbRegisteredInstances.setSelectedIndex(-1);
        }
        else
        {
        	m_modelRegisteredInstances.changeModel(new String[]{LB_Sql_NoInstanceGroups} );
        	m_cmbRegisteredInstances.setSelectedIndex(0);
        	m_cmbRegisteredInstances.setEnabled(false);
        }
        
        GUIHelper.addTo(m_mainPanel, lblSelectRegisteredInstance,	0, 0, GridBagConstraints.NORTHWEST,   GridBagConstraints.HORIZONTAL, new Insets(5,10,0,0), 1.0, 1.0, 1, 1);
        GUIHelper.addTo(m_mainPanel, m_cmbRegisteredInstances,	1, 0, GridBagConstraints.NORTHWEST,   GridBagConstraints.HORIZONTAL, new Insets(5,10,0,0), 1.0, 1.0, 2, 1);

        getContentPane().add(m_mainPanel, BorderLayout.NORTH);
		getContentPane().add(bottomPanel, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(getParent());  
    }

    private void _setEnabled(boolean e)
    {
        if (m_btnOK != null)
        	m_btnOK.setEnabled(e);
    	
        if (m_btnHelp != null)
        	m_btnHelp.setEnabled(e);
                
        if (m_cmbRegisteredInstances != null)
        	m_cmbRegisteredInstances.setEnabled(e);
    }
	
    /**
     * Only the first call creates the pane and sets the wait cursor. A second call, as when the
     * refresh follows discovery, only disables the controls again.
     */
    private void showBusy(String displayMessage)
	{
		if (busyAnimation_ == null)
		{
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			busyAnimation_ = new BusyAnimation();
			busyAnimation_.setText(displayMessage);
			busyAnimation_.showPane(this);
		}

		_setEnabled(false);
	}
	
	private void showNotBusy()
	{
		if (busyAnimation_ != null)
		{
			setCursor(Cursor.getDefaultCursor());
			busyAnimation_.hidePane();
			busyAnimation_ = null;
		}
		_setEnabled(true);
	}

    /**
     * helpButton_clicked -- Derived from BaseDialog.  Up-leveled logic causes
     *                       this method to be called when the help button is
     *                       clicked.
     * @return Nothing.
     */
    public void helpButton_clicked()
    {
        String helpSet = "Main";
        // The topic is assigned before the base handler is called so that it is in place when that
        // handler runs.
        super.helpTopicInfo = new HelpTopicInfo( helpSet, "HSIDD_APP_SQL_NEW_AVAILABILITY_GROUP");
        super.helpButton_clicked();
    }
    
    @Override
    public void actionPerformed(ActionEvent e)
    {
        // Disables the busy pane's button when an action event reaches the dialog's own listener
        // method.
        busyAnimation_.getButton().setEnabled(false);
    }
    
	private void do_getRegisteredInstances()
	{
        SqlAppDelegate delegate = PortalControl.getServerPortal( m_argSup ).getSqlAppDelegate();
        ArrayList<SqlInstanceInfo> instances = delegate.getSqlInstancesFromCache();
		
        // Instances in the UNREGISTERED state are left out of both lists. If every instance is
        // unregistered, m_instances becomes an empty array rather than null, so the placeholder is
        // not shown and the list is empty.
        if(instances.size() > 0)
        {
        	ArrayList<String> instanceNames = new ArrayList<String>();
            for (SqlInstanceInfo inst : instances)
            {
            	if(inst.getState()!= SqlInstanceInfo.istate.UNREGISTERED)
                {
	    			instanceNames.add(inst.getDisplayString());
	    			m_instanceInfoList.add(inst);
                }
            }
    		m_instances =  instanceNames.toArray(new String[0]);
        }
	}
	
	/**
	 * Prefixes the portal status code and localized message with the given text and shows them as
	 * a warning titled with the dialog's name.
	 */
	private void _handlePE(String what, PortalException pe)
    {
    	// handle portal exception
        AttentionDialog.showMessageDialog( this,
                what + Util.format(ERR_PortalException_Msg,
                        new String[] { Integer.toString(pe.getStatusCode()), pe.getLocalizedMessage() }),
                DLG_Discover_Availability_Groups, JOptionPane.WARNING_MESSAGE);
    }

    private void showErrorDialog(String title, String msg, SqlResultRecord.SqlResult result)
    {
        // Appends the result's error code and localized message to the given text after a dash.
        AttentionDialog.showMessageDialog(this, msg + " - " + Util.format(ERR_PortalException_Msg, 
        				new String[] {Long.toString(result.getErrorCode()), result.getLocalizedErrMsg()}),
        				title, JOptionPane.WARNING_MESSAGE);
    }

    private void do_refreshAvailabilityGroups()
    {
        showBusy(LB_Sql_DiscAvailGroups);
        // Runs only after a successful discovery. Its callback clears the busy state and closes
        // the dialog before it reports any portal exception, so the warning appears after the
        // dialog is gone.
        PortalControl.getServerPortal( m_argSup ).getSqlAppDelegate().refreshSqlAvailabilityGroups( new ISqlAppCB()
        {
            @Override
            public void operationComplete( SqlAppCB cb )
            {
                showNotBusy();
                _commonClose();
                if (cb.getPortalException() != null)
                {
                    _handlePE(ERR_Sql_DiscoverAvailGroups, cb.getPortalException());
                }
            }
        } );
        
    }

    private void do_discoverAvailabilityGroups()
    {
        showBusy(LB_Sql_DiscAvailGroups);

        // The index maps straight into m_instanceInfoList because both lists were filled together
        // in do_getRegisteredInstances.
        SqlInstanceInfo selectedInst = m_instanceInfoList.get(m_cmbRegisteredInstances.getSelectedIndex());
        
        PortalControl.getServerPortal( m_argSup ).getSqlAppDelegate().discoverAvailabilityGroups( selectedInst, new ISqlAppCB()
        {
            @Override
            public void operationComplete( SqlAppCB cb )
            {
            	boolean dorefresh = false;
            	
            	//if this dialog had closed before the discover finished
            	//then just return without any updates
            	if (!isDisplayable())
            	{
            		return;
            	}
            	
            	if(cb.getPortalException() != null)
                {
            		_handlePE(ERR_Sql_DiscoverAvailGroups, cb.getPortalException());
                }
            	else
	            {
	                SqlResultRecord rr = cb.getResultRecord();
	                SqlResultRecord.SqlResult[] results = rr.getSqlResult();
	                // Exactly one result is expected. If the array is null, empty or holds several
	                // results, no dialog is shown and the code below just closes.
	                if(results != null && results.length == 1)
	            	{
		            	// For example, code 0 or NO_ENTITY_FOUND_ERROR starts the refresh, while
		            	// any other code, say 5, shows an error dialog with that code and the
		            	// dialog then closes.
		            	if(results[0].getErrorCode() == 0 || results[0].getErrorCode() == NO_ENTITY_FOUND_ERROR)
		            	{
		            		dorefresh = true;
		            		do_refreshAvailabilityGroups();
		            	}
		            	else
		            	{
		                    showErrorDialog(LB_Operation_Failure_Msg, ERR_Sql_DiscoverAvailGroups, results[0]);
		            	}
	            	}
	            }
	            
	            // When a refresh was started, the dialog stays open and busy; the refresh callback
	            // closes it instead.
	            if(dorefresh == false)
	            {
	            	showNotBusy();
	            	_commonClose();
	            }
            }
        } );
        
    }
    
}
