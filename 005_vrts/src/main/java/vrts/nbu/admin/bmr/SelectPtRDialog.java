package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.bmr.adapter.BMRClientModelAdapter;
import vrts.nbu.admin.icache.bmr.adapter.BMRClientModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.IBMRDelegate;
import vrts.shared.utilities.SharedUtil;

/**
 * Launch the client selection for Prepare to Restore. The Default Dialog shown is this one.
 * The options are to select among all the Clients or filter by operating system and then 
 * select the client. Upon doing this the PrepareToRestore Dialog gets launched, for the 
 * selected client.
 */

public class SelectPtRDialog extends CommonDialog implements LocalizedConstants, ActionListener
{

    private LightComboBox __cmbOSs = null;
    private DefaultVectorComboBoxModel __osModel = null;
    private LightComboBox __cmbClient = null;
    private DefaultVectorComboBoxModel __clientModel = null;
    private UIArgumentSupplier __uiArgSup;
    private IBMRDelegate m_bmrHostsPortal;
    private MyBMRClientModelAdapter __bMRClientModelAdapter;
    private Hashtable m_hashOStoClients = null;

    /**
     * The listener is registered before refreshClientInfo so the refresh result reaches
     * setClients. The wait cursor set here is reset in clientsRefreshed.
     */
    SelectPtRDialog(UIArgumentSupplier argSup, boolean modal)
    {
	super(argSup.getFrame(), modal);
	__uiArgSup = argSup;
	ServerPortal serverPortal = null;
    	// If looking up the portal throws a RuntimeException, a new server portal is created for
    	// this subject and server.
    	try{
        serverPortal = PortalControl.getServerPortal(__uiArgSup);
    	}catch(RuntimeException e)
    	{
		serverPortal = PortalControl.createServerPortal(__uiArgSup,__uiArgSup.getSubject(),__uiArgSup.getServerName());
    	}
	m_bmrHostsPortal = serverPortal.getBMRPortal();
	__bMRClientModelAdapter = new MyBMRClientModelAdapter();
	m_bmrHostsPortal.addClientModelListener( __bMRClientModelAdapter);
	// Closing the window goes through dispose, which also detaches the listener and unregisters
	// the dialog.
	addWindowListener( new WindowAdapter() {
	    public void windowClosing(WindowEvent e)
	    {
	        dispose();
	    }} ) ;

        constructDialog();
        setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) ) ;	
	m_bmrHostsPortal.refreshClientInfo( __bMRClientModelAdapter);
	pack();
    }

    /** Create the UI for this Dialog
     */
    private void constructDialog()
    {
	Insets valueInsets = new Insets(0, 20, 20, 30);

        setTitle( DG_ClientSelectionForPtR);

        setLayout( new BorderLayout() );
        int gridy = 0;

        JPanel mainPanel = new JPanel();
        mainPanel.setLayout( new GridBagLayout() );

	// OS label
        CommonLabel lblOS = new CommonLabel( LBc_FilterByOS);
        Utilities.constrain( lblOS, mainPanel, 0, gridy,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(20, 20, 2, 10), 1.0, 1.0, 1, 1);

        // OS combo box
	__osModel = new DefaultVectorComboBoxModel();
	__cmbOSs = new LightComboBox( __osModel);
        lblOS.setLabelFor( __cmbOSs);
        __cmbOSs.setMaximumRowCount( 4);
        __cmbOSs.setUsingSteppedPopup( true);
        __cmbOSs.addActionListener( this);

        Utilities.constrain( __cmbOSs, mainPanel, 0, ++gridy,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, valueInsets, 1.0, 1.0, 1, 1);

        // Client label
	CommonLabel lblClient = new CommonLabel( LBc_BMRClient);
        Utilities.constrain( lblClient, mainPanel, 0, ++gridy,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 20, 2, 10), 1.0, 1.0, 1, 1);

        // Client combo box
        __clientModel = new DefaultVectorComboBoxModel();
	__cmbClient = new LightComboBox( __clientModel);
        lblClient.setLabelFor( __cmbClient);
        __cmbClient.setMaximumRowCount( 4);
        __cmbClient.setUsingSteppedPopup( true);
        __cmbClient.addActionListener( this);

        Utilities.constrain( __cmbClient,mainPanel, 0, ++gridy,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, valueInsets, 1.0, 1.0, 1, 1);

        // Buttons "OK", "Cancel and "Help"
        BottomButtonPanel southPanel = new BottomButtonPanel();
        // The first bottom button becomes the default button.
        setDefaultButton( southPanel.getButtonReference( 0));

        southPanel.addActionListener( this);

        add( mainPanel, BorderLayout.CENTER);
        add( southPanel, BorderLayout.SOUTH);
    }

    /**
     * Detaches the portal listener so client events stop updating this dialog. Removing the
     * manager entry makes the next action build a new dialog.
     */
    public void dispose()
    {
	m_bmrHostsPortal.removeClientModelListener( __bMRClientModelAdapter);

	SelectPtRDialogManager.removeSelectPtRDialog( __uiArgSup.getServerName());
	super.dispose();
    }

    /** Function to handle the actionPerformed events, over the Dialog
     */
    public void actionPerformed(ActionEvent e)
    {
	// The OS filter changed, so the client combo is refilled. This relies on m_hashOStoClients
	// having been built by setClients.
	if (e.getSource() == __cmbOSs) {

	   Vector vecClients = null;
	   // get the clients for the selected OS now
	   Client currSelectedClient = null;

	   // Save the current selected Client, if any
	   if( __clientModel.getSelectedItem() != null) {
	       currSelectedClient = ((Client)__clientModel.getSelectedItem());
	   }

	   // get the vector containing the clients for the specified OS and sort it
	   // according to Client name for display within the combo-box
	   if( __osModel.getSelectedItem() != null
	       && m_hashOStoClients.containsKey((String)__osModel.getSelectedItem())) 
	   {
		vecClients = (Vector)m_hashOStoClients.get((String)__osModel.getSelectedItem());
	    } 		
	    else {
		Enumeration enumClients = m_hashOStoClients.elements();
		 vecClients = new Vector();
		while (enumClients.hasMoreElements()) {
		     vecClients.addAll((Vector)enumClients.nextElement());
		}		
	    }
	
	   // With no clients to show, the client combo keeps its previous contents.
	   if (vecClients != null && !vecClients.isEmpty()) {
	    
	       // Sort the clients according to the displayed name
	       Collections.sort( vecClients, new NameComparator());

	       // set the clients for this os
	       __clientModel.changeModel( vecClients);

	       // Keep the selected client the same, if possible. Otherwise set it to
	       // the first client in the list
	       int i = 0;
	       // Matching is by host name rather than object identity, so the selection survives a
	       // refresh that delivers new Client objects.
	       if( currSelectedClient != null) {
		    String strCurrClientName = currSelectedClient.getHostName();

		    for (; i<vecClients.size(); i++) {
			if( strCurrClientName.
				equals( ((Client)vecClients.get(i)).getHostName())) {
		     		__clientModel.
				    setSelectedItem( 
					((Client)vecClients.get(i)));
				break;
		     	}
		   }
	        }

		// if the old client was not found, or there was no old client
		// set selected item as first item
		if( i==0 || i>= vecClients.size()) {	
	      	    __clientModel.setSelectedItem( ((Client)vecClients.firstElement()));
	    	}
	   }
	}
	
	else if (e.getActionCommand().equals(BT_OK)) {
	    // OK does nothing while no client is selected.
	    if (__cmbClient.getSelectedItem() != null)
		showPtRDialog((Client)__cmbClient.getSelectedItem());
	}
	
	else if(e.getActionCommand().equals(BT_Cancel)) {	
	    this.dispose();
	}
	
	else if(e.getActionCommand().equals(BT_Help)) {
	    vrts.common.utilities.Util.showHelpTopic("Bmr", "BMRDialogToSelectAClientToPrepareToRestore", vrts.common.utilities.Util.getWindow( this));
	}
    }

    /** Function to show the PrepareToRestoreDialog based on selection of the client from the UI
     */
    private void showPtRDialog(Client client) {
	// The selection dialog is always closed before the Prepare to Restore dialog opens.
	this.dispose();

    	String title = SharedUtil.format( DG_PrepareToRestoreClient, client.getHostName());
	// The key is the title plus the server name, so there is one dialog per client per server.
	PrepareToRestoreDialog prepareToRestoreDialog = PrepareToRestoreDialogManager.getPrepareToRestoreDialog(title + __uiArgSup.getServerName());
	if (prepareToRestoreDialog != null) {
	    prepareToRestoreDialog.hide();
	    prepareToRestoreDialog.show();
	} else {
	    prepareToRestoreDialog = new PrepareToRestoreDialog(__uiArgSup, false,client,null);
	    // The dialog is shown and registered only if its constructor left it displayable.
	    if(prepareToRestoreDialog.isDisplayable()) {
		prepareToRestoreDialog.setTitle(title);
		prepareToRestoreDialog.setLocationRelativeTo( __uiArgSup.getFrame());
		prepareToRestoreDialog.setVisible( true);
		prepareToRestoreDialog.toFront();
		PrepareToRestoreDialogManager.addPrepareToRestoreDialog(title + __uiArgSup.getServerName(), prepareToRestoreDialog);
	    }
	}
    }


    private CommonDialog getDialog()
    {
	return this;
    }


    /**
     * Rebuilds the OS to clients grouping on each call. A null array leaves the previous grouping
     * in place and an empty OS list.
     */
    public void setClients( Client[] arrClients)
    {
	String currSelectedOS = null;
	
	// Save the currently selected OS if any 
	if( __osModel.getSelectedItem() != null) {
	    // The selected OS is saved so it can be restored after the model is replaced.
	    currSelectedOS = new String((String)__osModel.getSelectedItem());
	}

	// collect the OSs of the clients and group the clients by OS
	Vector vecOSs = new Vector();
	
	if( arrClients!= null) 
	{ 
	    m_hashOStoClients = new Hashtable();

	    Hashtable hashOS = BMRConstants.getOsHash();

	    for (int i=0; i<arrClients.length; i++) 
	    {
		String strOS = (String)hashOS.get( new Integer( arrClients[i].getOs()));
		if( m_hashOStoClients.containsKey( strOS)) 
		{
		    Vector vecClients = (Vector)m_hashOStoClients.get( strOS);
		    vecClients.add( arrClients[i]);
		}
		else 
		{
		    // create a vector to store the clients for the os
		    vecOSs.add(strOS);
		    Vector vec = new Vector();
		    vec.add( arrClients[i]);
		    m_hashOStoClients.put( strOS, vec);
		}
	    }
	}  	

        // sort the OSs
        Collections.sort( vecOSs, new NameComparator() );

	// No clients means an error message, and then the dialog is disposed.
	if( vecOSs.isEmpty())
	{
	    // tell the user that the server has no clients
	    AttentionDialog.showMessageDialog( this, ERROR_NoBMRClientsOnThisServer, DG_BMRMgt, JOptionPane.ERROR_MESSAGE );
	   dispose();
	}

	// add the default "no filter" item
	vecOSs.add( 0, LB_NoFilter_AllOSs);

	// The listener is detached while the model is swapped so the replacement does not filter
	// clients halfway through. It is reattached before the selection below, so that selection
	// refills the client combo.
	__cmbOSs.removeActionListener( this);
        __osModel.changeModel( vecOSs);
	__cmbOSs.addActionListener( this);

	// Keep the selected OS the same, if possible. Otherwise select
	// the "no filter" item
	if( currSelectedOS != null && vecOSs.contains( currSelectedOS)) {
	    __osModel.setSelectedItem( currSelectedOS);
	} else {
	    // select the first item in the list, the "no filter" item
	   __cmbOSs.setSelectedIndex( 0);
	}
    }

    /**
     * Receives client events from the portal and refreshes both combos.
     */
    class MyBMRClientModelAdapter extends BMRClientModelAdapter
    {
	public void clientsDeleted( BMRClientModelEvent event) 
	{
	    // A deletion sets and resets the cursor itself. A refresh only resets it, because the
	    // constructor set the wait cursor.
	    setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) ) ;
	    setClients( (Client[]) event.getCompleteClientInfo());
	    setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) ) ;
	}

	public void clientsRefreshed( BMRClientModelEvent event) 
	{
	    setClients( (Client[]) event.getCompleteClientInfo());	   
	    setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) ) ;
	}

       public void portalException( PortalExceptionEvent e)
       {
           // Portal errors are reported with this dialog as the parent, and the frame cursor is
           // reset.
           Utilities.handlePortalException( e, getDialog());
           
           __uiArgSup.getFrame().setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR));
       }
    }
}
