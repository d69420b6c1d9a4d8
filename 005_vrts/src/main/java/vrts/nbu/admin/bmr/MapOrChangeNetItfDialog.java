/*
 * Shows a dialog that either maps a client's network interface onto one of the unused interfaces,
 * or changes that interface's DHCP flag, bootable flag, MAC address and its network identities (IP
 * address, netmask, FQDN). The identity table shows only the identities whose interface id matches
 * the interface. In map mode they are read from the read-only configuration, and in change mode
 * from the editable one. Each save goes through the config portal taken from the
 * edit-configuration dialog, in three steps: a one-shot MyBMRClientConfigModelAdapter is
 * registered, the portal method is called with it, and the adapter's callback unregisters it,
 * stops the progress animation, and then updates the table or closes a dialog. Any save attempt
 * sets m_refreshNeeded, so that dispose asks the network-interfaces object to refresh. The nested
 * AddChangeNetworkIdentity dialog collects the IP address, netmask and FQDN for adding or changing
 * one identity.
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.ipcomponent.IPTextField;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.NetworkIdentity;
import vrts.nbu.admin.bmr.db.NetworkInterface;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRClientConfigurationModelAdapter;
import vrts.nbu.admin.icache.bmr.adapter.BMRConfigChangeModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.IBMRClientConfigurationDelegate;
import vrts.shared.utilities.SharedUtil;

/**
 * Handles its own table buttons, the map-to combo box and the OK/Cancel/Help status panel through
 * one actionPerformed, which dispatches on the action command string.
 */
public class MapOrChangeNetItfDialog extends CommonDialog
    implements LocalizedConstants, ActionListener {

    //multi view pane reference
    private NetItfMiniTableModel m_netItfMiniTableModel = null;
    /**
     * Wraps the identity table. The table's single selection drives whether Change and Remove are
     * enabled, and it supplies the object that Utilities.getSelectedObject returns.
     */
    private JVMultiViewPane m_mvpNet = null;

    // "Use DHCP" and "Bootable" check boxes
    private CommonCheckBox m_chkUseDHCP = null;
    /**
     * Created in both modes, but added to the layout only when the client's OS code is not 1. Its
     * selected state is still passed to the portal in either case.
     */
    private CommonCheckBox m_chkBootable = null;

    //Combo Box for interfaces
    private LightComboBox m_cmbNetItfs = null;
    /**
     * Holds "MAC name" strings. The model and the combo box exist only in map mode, so
     * setDefaultSelectedInterface and getTargetMacAddress are only meaningful there.
     */
    private DefaultVectorComboBoxModel m_itfModel = null;

    // Server name
    private String m_serverName = null;

    // InvocationMode, either for mapping(INVOC_MODE_MAP) or changing
    // (INVOC_MODE_CHANGE)
    private int m_invocationMode = 0;

    // The Main bmr edit configuration dialog from which this dialog was called
    private EditConfigurationDialog m_editConf = null;

    // The network interfaces object
    private ECNetworkInterfaces m_ecNetItf = null;

    // Network interface that is selected in the table
    private NetworkInterface m_netItf = null;

    // 'ReadOnly' configuration object
    private Bmr m_readOnly = null;

    // 'Editable' configuration object
    private Bmr m_editable = null;

    // Invocation modes,
    // INVOC_MODE_MAP    -- Map to another interface
    // INVOC_MODE_CHANGE -- Change the Network interface attributes
    public static final int INVOC_MODE_MAP    = 0;
    /**
     * Compared against m_invocationMode. With any other value, getNetworkIds returns null and
     * mapOrChangeNIC does nothing.
     */
    public static final int INVOC_MODE_CHANGE = 1;

    // --------------- For BMRConfigChangeModelEvent ---------------//
    public static final int ADD      = 1;
    /**
     * Together with ADD, these pick how MyBMRClientConfigModelAdapter reacts. ADD and CHANGE close
     * the nested dialog and update the table, REMOVE drops a row, and DHCPBOOT and MAP fall
     * through to closing this dialog.
     */
    public static final int CHANGE   = 2;
    public static final int REMOVE   = 3;
    public static final int DHCPBOOT = 4;
    public static final int MAP      = 5;

    //Add, Change and Remove button
    private CommonImageButton m_cmdAdd = null;        //for Add, change and remove
    /**
     * Change and Remove start disabled. enableChangeRemoveButtons turns them on only while a row
     * is selected, and the DHCP check box turns them off while it is ticked.
     */
    private CommonImageButton m_cmdChange = null;
    private CommonImageButton m_cmdRemove = null;

    // Config portal and status button panel
    private IBMRClientConfigurationDelegate m_bmrConfigPortal = null;
    /**
     * Carries OK/Cancel/Help plus an animated status. startProgressStatus and stopProgressStatus
     * drive it around each portal request.
     */
    private AnimationStatusButtonPanel southPanel;

    // Original values of the "Use DHCP" and "Bootable" check boxes
    private boolean orgDHCPVal = false;
    /**
     * Captured from m_netItf when the dialog is built. isChangeNeededForNIC compares the current
     * check boxes against these values.
     */
    private boolean orgBootableVal = false;

    // is refresh of grand parent needed
    private boolean m_refreshNeeded = false;

    //Contains unused interfaces in the class.
    private Vector m_unusedInterfaces;

    //For the AddChange network ID dialog
    private AddChangeNetworkIdentity m_addChangeDialog;

    // MAC address field
    private CommonTextField m_txtHardwareMACAddrValue;
    /**
     * Built from the client's OS code and attached to the MAC field. changeNIC also calls its
     * checkMAC directly before saving.
     */
    private MACAddressValidator m_macAddressValidator;
    private CommonLabel m_lblMACAddress;
    /**
     * Original MAC text. It is compared against the trimmed field text, so changes that only add
     * surrounding spaces do not count.
     */
    private String orgMacAddress;
    //
    //The constructor
    //
    MapOrChangeNetItfDialog( EditConfigurationDialog editConf,
                             ECNetworkInterfaces networkInterfacesObj,
                             String serverName,
                             NetworkInterface netItf,
                             Vector unusedInterfaces, 
                             Bmr readOnly,
                             Bmr editable,
                             int invocationMode ) {

        // editConf becomes the owner. It also supplies the client, the configuration object and
        // the portal used later.
        super( editConf, true );

        m_serverName = serverName;
        m_invocationMode = invocationMode;
        m_editConf = editConf;
        m_ecNetItf = networkInterfacesObj;
        m_netItf = netItf;
        m_readOnly = readOnly;
        m_editable = editable;
        m_unusedInterfaces = unusedInterfaces;
        // Closing the window goes through the overridden dispose, so a pending parent refresh
        // still happens.
        addWindowListener( new WindowAdapter() {
                public void windowClosing( WindowEvent e ) {
                    dispose();
                }
            } );

        // The portal is fetched before anything else can run, so every later handler can call
        // m_bmrConfigPortal directly.
        createClientConfigPortal();

        constructDialog();

        // Sizes the dialog after constructDialog has added every component.
        pack();

    } // MapOrChangeNetItfDialog


    /**
     * Lays out the table, buttons, MAC field and check boxes, then either hides the edit controls
     * and adds the map-to combo box (map mode) or wires the table for editing (change mode).
     */
    private void constructDialog() {

        Insets labelInsets = new Insets( 10, 20, 2, 10 );
        Insets valueInsets = new Insets( 0, 20, 20, 20 );
        Insets MACAddrInsets = new Insets(10, 20,20 , 20);
        
        // The display name is the interface name, or its description when the client's OS code is
        // 1. The same value feeds the window title and the table title.
        String name = m_netItf.getName();
        if( m_editConf.getClient().getOs() == 1 )
            name = m_netItf.getDescription();
        if( m_invocationMode == INVOC_MODE_MAP ) {
            setTitle( SharedUtil.format( DG_MapNetworkInterface, name ) );
        } else {
            setTitle( SharedUtil.format( DG_ChangeNetworkInterface, name ) );
        }

        setLayout( new GridBagLayout() );

        JPanel mainPanel = new JPanel();
        mainPanel.setLayout( new BoxLayout( mainPanel, BoxLayout.Y_AXIS ) );

        JPanel topPanel = new JPanel( new GridBagLayout() );
        int gridy = 0;

        // The table is filled once here. Later edits are applied row by row by the adapter, not by
        // re-reading the configuration.
        m_netItfMiniTableModel = new NetItfMiniTableModel();
        m_mvpNet = new JVMultiViewPane( m_netItfMiniTableModel );
        JVTable table = m_mvpNet.getTable();
        table.setMultipleSelectionAllowed( false );
        table.autoAdjustColumnsToViewportSize();

        ListSelectionListener lsl = new ListSelectionListener() {
                public void valueChanged( ListSelectionEvent e ) {
                    if( !e.getValueIsAdjusting() ) {
                        enableChangeRemoveButtons();
                    }
                }
            };
        // Only change mode reacts to selection and to the table's action event. The action opens
        // the change dialog, except while DHCP is ticked, which matches the disabled table.
        if( m_invocationMode == INVOC_MODE_CHANGE ) {
            table.getSelectionModel().addListSelectionListener( lsl );
            table.addActionListener( new ActionListener() {
                    public void actionPerformed( ActionEvent e ) {
                        if( ! m_chkUseDHCP.isSelected() ) {
                            doChangeAction();
                        }
                    }
                } );
        }
        table.setRowSelectionAllowed( true );
        table.setColumnSelectionAllowed( false );
        table.setShowGrid( false );
        // getNetworkIds may return an empty array when the interface has no identities.
        m_netItfMiniTableModel.updateModel( getNetworkIds() );
        m_mvpNet.setTableTitleText( SharedUtil.format( TA_NetworkInterface, name ) );
        m_mvpNet.setPreferredSize( new Dimension( 400, 150 ) );

        // The table spans three grid columns at row 0. The button column is placed at grid x 3, to
        // its right.
        Utilities.constrain( m_mvpNet, topPanel, 0, 0, 
                             GridBagConstraints.WEST, GridBagConstraints.BOTH,
                             new Insets( 20, 20, 20, 20 ),
                             1.0, 1.0, 3,
                             1 );

        // Button panel
        JPanel jp = new JPanel( new GridLayout( 3, 1, 3, 3 ) );
        JPanel rightButtonPanel = new JPanel( new BorderLayout( 3, 3 ) );
        rightButtonPanel.setBorder( new EmptyBorder( 3, 2, 3, 5 ) );

        m_cmdAdd = new CommonImageButton( BTe_Add );
        m_cmdAdd.setActionCommand( BTe_Add );
        m_cmdAdd.addActionListener( this );
        jp.add( m_cmdAdd );

        m_cmdChange = new CommonImageButton( BTe_Change_g );
        m_cmdChange.setActionCommand( BTe_Change_g );
        m_cmdChange.addActionListener( this );
        m_cmdChange.setEnabled( false );
        jp.add( m_cmdChange );

        m_cmdRemove = new CommonImageButton( BT_Remove );
        m_cmdRemove.setActionCommand( BT_Remove );
        m_cmdRemove.addActionListener( this );
        m_cmdRemove.setEnabled( false );
        jp.add( m_cmdRemove );

        rightButtonPanel.add( jp, BorderLayout.CENTER );

        // Anchor 10 is the value of GridBagConstraints.CENTER.
        Utilities.constrain( rightButtonPanel, topPanel, 3, 0,
                             10, GridBagConstraints.NONE,
                             new Insets( 0, 0, 0, 20 ),
                             1.0, 1.0, 1,
                             1 );

        // MAC address
        m_lblMACAddress = new CommonLabel( LBc_HardwareMACAddress );
        // The MAC label and field share grid row 1, below the table. The field spans two columns.
        Utilities.constrain( m_lblMACAddress, topPanel, 0, 1,
                             GridBagConstraints.WEST, GridBagConstraints.NONE,
                             new Insets( 10, 20, 20, 0 ),
                             0.0, 1.0, 1, 1 );
        m_txtHardwareMACAddrValue = new CommonTextField();
        Utilities.constrain( m_txtHardwareMACAddrValue, topPanel, 1, 1,
                             GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                             MACAddrInsets, 
                             1.0, 0.0, 2, 1 );
        m_lblMACAddress.setLabelFor( m_txtHardwareMACAddrValue );
        m_macAddressValidator = new MACAddressValidator( m_editConf.getClient().getOs() );
        m_txtHardwareMACAddrValue.addValidator( m_macAddressValidator );
        // The use DHCP check box
        m_chkUseDHCP = new CommonCheckBox( LB_UseDHCP );
        // The listener is attached before the original values are set further down. A DHCP-enabled
        // interface therefore fires it at once and starts with the table and buttons disabled.
        m_chkUseDHCP.addItemListener( new CheckBoxListener() );
        Utilities.constrain( m_chkUseDHCP, topPanel, 0, 2,
                             GridBagConstraints.WEST, GridBagConstraints.NONE,
                             new Insets( 0, 20, 0, 20 ),
                             0.0, 1.0, 2, 1 );

        m_chkBootable = new CommonCheckBox( LB_Bootable );
        // The bootable box is left out of the layout for OS code 1, but it still holds the
        // original value, so isChangeNeededForNIC sees no change from it.
        if( m_editConf.getClient().getOs() != 1 ) {
            Utilities.constrain( m_chkBootable, topPanel, 0, 3,
                             GridBagConstraints.WEST, GridBagConstraints.NONE,
                             new Insets( 5, 20, 0, 20 ),
                             0.0, 1.0, 2, 1 );
        }

        if( m_netItf != null ) {

            // Remembering the originals lets changeNIC skip the portal call when nothing was
            // edited.
            orgDHCPVal = m_netItf.getDhcpEnabled();
            orgBootableVal = m_netItf.getBoot();
            orgMacAddress = m_netItf.getMacAddress();
            // setSelected fires CheckBoxListener only when the state actually changes from the
            // default unticked.
            m_chkUseDHCP.setSelected( orgDHCPVal );
            m_chkBootable.setSelected( orgBootableVal );

            m_txtHardwareMACAddrValue.setText( orgMacAddress );
        }

        // Map	
        if( m_invocationMode == INVOC_MODE_MAP ) {

            // In map mode the edit controls are hidden. The check boxes keep the interface's
            // original values, and mapNIC passes those unchanged.
            rightButtonPanel.setVisible( false );
            m_chkUseDHCP.setVisible( false );
            m_chkBootable.setVisible( false );
            m_txtHardwareMACAddrValue.setVisible(false);
            m_lblMACAddress.setVisible(false);

            CommonLabel lblMapToInterface = new CommonLabel( LBc_MapToInterface );
            // The label uses grid row 3, the same row as the bootable box, which is hidden in this
            // mode.
            Utilities.constrain( lblMapToInterface, topPanel, 0, 3,
                                 GridBagConstraints.WEST, GridBagConstraints.NONE,
                                 labelInsets,
                                 1.0, 1.0, 3, 1 );
			
            m_itfModel = new DefaultVectorComboBoxModel();
            m_cmbNetItfs = new LightComboBox( m_itfModel );

            lblMapToInterface.setLabelFor( m_cmbNetItfs );
            // Keeps the combo box's natural height but fixes its width at 250.
            Dimension prefSize = new Dimension( m_cmbNetItfs.getPreferredSize() );
            prefSize.width = 250;
            m_cmbNetItfs.setMaximumRowCount( 4 );
            m_cmbNetItfs.setPreferredSize( prefSize );
            m_cmbNetItfs.setUsingSteppedPopup( true );
            m_cmbNetItfs.addActionListener( this );
            // m_unusedInterfaces must be non-null in map mode. Its elements are cast to
            // NetworkInterface by copyInto into the typed array.
            NetworkInterface[] itfs = new NetworkInterface[m_unusedInterfaces.size()];
            m_unusedInterfaces.copyInto( itfs );
            // setInterfacesToMapTo first selects the first entry. setDefaultSelectedInterface then
            // overrides that if the current interface's own "MAC name" string is in the list.
            setInterfacesToMapTo( itfs );
            setDefaultSelectedInterface();

            Utilities.constrain( m_cmbNetItfs, topPanel, 0, 4,
                                 GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                 valueInsets,
                                 1.0, 1.0, 2, 1 );

            // Redundant with the hidden button panel, but it also keeps the buttons from reacting
            // if the panel were shown.
            m_cmdAdd.setEnabled( false );
            m_cmdRemove.setEnabled( false );
            m_cmdChange.setEnabled( false );
        }

        // Both modes share this panel. Its first button is made the default, so Enter triggers it.
        southPanel = new AnimationStatusButtonPanel();
        this.setDefaultButton( southPanel 
                               .getButtonReference( 0 ) );
        southPanel.addActionListener( this );

        Utilities.constrain( topPanel, this, 0, 0, 
                             GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                             new Insets( 0, 0, 0, 0 ),
                             1.0, 1.0, 1,
                             1 );

        Utilities.constrain( southPanel, this, 0, 1,
                             GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                             new Insets( 0, 10, 0, 0 ),
                             1.0, 0.0, 2,
                             1 );
    } // constructDialog


    /**
     * Called from the selection listener and when DHCP is unticked. For example, a selected row
     * count of 1 enables both buttons, and 0 disables both.
     */
    private void enableChangeRemoveButtons() {
        if( m_mvpNet.getTable().getSelectedRowCount() > 0 ) {
            m_cmdRemove.setEnabled( true );
            m_cmdChange.setEnabled( true );
        }
        else {
            m_cmdRemove.setEnabled( false );
            m_cmdChange.setEnabled( false );
        }
    } // enableChangeRemoveButtons


    /**
     * Shows the text, starts the animation and blocks input. Only the adapter's callback or
     * exception path calls stopProgressStatus, so a portal call that never reports back leaves the
     * dialog blocked.
     */
    private void startProgressStatus( String status ) {
        southPanel.setStatus( status );
        southPanel.start();
        blockInput( true );
    } // startProgressStatus


    private void stopProgressStatus() {
        southPanel.stop();
        allowInput();
    } // stopProgressStatus


    /**
     * Scans every identity in the chosen configuration and keeps those whose interface id equals
     * m_netItf's id. For example, identities on interfaces 3, 5 and 3 with m_netItf id 3 give two
     * rows. It returns null only for an unknown mode.
     */
    private NetworkIdentity[] getNetworkIds() {
        Bmr bmr = null;
        if( m_invocationMode == INVOC_MODE_MAP ) {
            bmr = m_readOnly;
        } else if( m_invocationMode == INVOC_MODE_CHANGE ) {
            bmr = m_editable;
        }
        if( bmr == null ) {
            return null;
        }
        Vector vec = new Vector();
        for( int i = 0; i < bmr.m_vNetworkIdentity.size(); i++ ) {
            NetworkIdentity netId = (NetworkIdentity)bmr.m_vNetworkIdentity.get( i );
            if( netId.getNetworkInterfaceId() == m_netItf.getId() )
                vec.add( netId );
        }
        NetworkIdentity[] netIds = new NetworkIdentity[vec.size()];
        vec.copyInto( netIds );
        return netIds;
    } // getNetworkIds


    /**
     * Builds the same "MAC name" key that setInterfacesToMapTo produces. For example, MAC
     * "00:11:22:33:44:55" and name "eth0" match the entry "00:11:22:33:44:55 eth0". The loop does
     * not stop, so the last matching entry wins.
     */
    private void setDefaultSelectedInterface() {
        String name = m_netItf.getName();
        if( m_editConf.getClient().getOs() == 1 )
            name = m_netItf.getDescription();

        for( int i = 0; i < m_itfModel.getSize(); i++ ) {
            if( m_itfModel.getElementAt( i ).toString()
                .equals( m_netItf.getMacAddress() + " " + name ) )
                m_itfModel.setSelectedItem( m_itfModel.getElementAt( i ) );
        }
    }


    /**
     * Each entry is MAC address, one space, then the description (OS code 1) or the name.
     * getTargetMacAddress relies on the MAC being first and on the space.
     */
    private void setInterfacesToMapTo( NetworkInterface[] itfs ) {

        Vector vec = new Vector();

        if( itfs != null ) {

            for( int i = 0; i < itfs.length; i++ ) {
                if( m_editConf.getClient().getOs() == 1 )
                    vec.add( itfs[i].getMacAddress() + " " + 
                             itfs[i].getDescription() );
                else
                    vec.add( itfs[i].getMacAddress() + " " + 
                             itfs[i].getName() );
            }
        }

        setInterfacesToMapTo( vec );
    }


    /**
     * Replaces the model contents and selects the first entry when there is one. A null or empty
     * vector leaves the selection to whatever changeModel does.
     */
    private void setInterfacesToMapTo( Vector itfs ) {

        m_itfModel.changeModel( itfs );

        if( itfs != null && itfs.size() != 0 ) {
            m_itfModel.setSelectedItem( itfs.elementAt( 0 ) );
        }
    } // setInterfacesToMapTo


    /**
     * Returns the text before the first space of the selected entry. For example,
     * "00:11:22:33:44:55 eth0" gives "00:11:22:33:44:55". With no selection it returns the empty
     * string, and the String cast holds because setInterfacesToMapTo adds only strings.
     */
    public String getTargetMacAddress() {

        String macAddr = "";
        String netItf =( String ) m_cmbNetItfs.getSelectedItem();
        if( netItf != null ) {
            int idx = netItf.indexOf( " " );
            if( netItf.length() > idx ) {
                macAddr = netItf.substring( 0, idx );
            }
        }
        return macAddr;
    } // getTargetMacAddress


    /**
     * Lets the inner adapter pass this dialog as a parent, since "this" inside the adapter is the
     * adapter itself.
     */
    public CommonDialog getDialog() {

        return this;
    } // getDialog


    /**
     * Every close path (Cancel, window close, adapter completion, unchanged OK) ends here. The
     * parent refresh happens only if a save was attempted.
     */
    public void dispose() {
        if( m_refreshNeeded ) {
            m_ecNetItf.refreshData();
        }
        super.dispose();
    } // dispose


    /**
     * Opens the nested dialog on the selected identity. The wait cursor is reset once setVisible
     * returns.
     */
    private void doChangeAction() {
        setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
        NetworkIdentity netId = (NetworkIdentity) Utilities.getSelectedObject( m_mvpNet );
        m_addChangeDialog = new AddChangeNetworkIdentity( this, netId );
        m_addChangeDialog.setLocationRelativeTo( this );
        m_addChangeDialog.setVisible( true );
        setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
    } // doChangeAction


    /**
     * Combo box events also arrive here. They fall through unless their command equals one of
     * these strings.
     */
    public void actionPerformed( ActionEvent e ) {

        if( e.getActionCommand().equals( BT_OK ) ) {
            mapOrChangeNIC();
        }
        else if( e.getActionCommand().equals( BT_Cancel ) ) {

            dispose();
        }
        else if( e.getActionCommand().equals( BT_Help ) ) {

           Util.showHelpTopic( "Bmr", 
                               "BMRDialogUsedToMap_ChangeAnInterfaceInTheChangeConfigDialog",
                               Util.getWindow( this ) );
        }
        else if( e.getActionCommand().equals( BTe_Add ) ) {

            setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
            // A null identity puts the nested dialog into add mode.
            m_addChangeDialog = new AddChangeNetworkIdentity( this, null );
            m_addChangeDialog.setLocationRelativeTo( this );
            m_addChangeDialog.setVisible( true );
            setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
        }
        else if( e.getActionCommand().equals( BTe_Change_g ) ) {

            doChangeAction();
        }
        else if( e.getActionCommand().equals( BT_Remove ) ) {

            // Remove is enabled only while a row is selected, so an identity is expected here. The
            // adapter's REMOVE branch stops the progress and drops the row.
            startProgressStatus( LB_Saving_Changes );
            NetworkIdentity netId =(NetworkIdentity) Utilities.getSelectedObject( m_mvpNet );  			
            removeNetworkIdentity( netId, m_netItf );
        }
    } // actionPerformed

    /**
     * True when the DHCP box, the bootable box or the trimmed MAC text differs from the values
     * captured at build time. For example, changing only the bootable box returns true.
     */
    private boolean isChangeNeededForNIC()
    {
		if( orgDHCPVal != m_chkUseDHCP.isSelected()   ||
			orgBootableVal != m_chkBootable.isSelected() ||
			! m_txtHardwareMACAddrValue.getText().trim().equals(orgMacAddress) )
		{
           return true;
		}
		return false;
	}

    // Obtains the BMR config portal from the edit configuration dialog.
    void createClientConfigPortal() {

        // Sets the portal only once. Later calls keep the first value.
        if( m_bmrConfigPortal == null ) {
			m_bmrConfigPortal = m_editConf.getConfigPortal();
        }
    } // createClientConfigPortal


    /**
     * An unknown mode makes OK do nothing, and the dialog stays open.
     */
    private void mapOrChangeNIC() {

        if( m_invocationMode == INVOC_MODE_MAP ) {
            mapNIC();
        }
        else if( m_invocationMode == INVOC_MODE_CHANGE ) {
            changeNIC();
        }
    } // mapOrChangeNIC


    //
    // Map to desired network interface
    //
    private void mapNIC() {

        // The flag is set before the request, so even a failed request refreshes the parent on
        // close.
        m_refreshNeeded = true;
        startProgressStatus( LB_Saving_Changes );
        // The adapter is registered before the portal call so its callback cannot be missed. It
        // removes itself on the first event.
        MyBMRClientConfigModelAdapter bmrConfigModelAdapter =
            new MyBMRClientConfigModelAdapter( MAP, null );
        m_bmrConfigPortal.addClientConfigurationModelListener( bmrConfigModelAdapter );
        // In map mode the check boxes are hidden, so the interface's original DHCP and bootable
        // values are sent along with the chosen target MAC.
        m_bmrConfigPortal.mapNetworkInterface( m_editConf.getConfig(),
                                               m_netItf,
                                               getTargetMacAddress(),
                                               m_chkUseDHCP.isSelected(), 
                                               m_chkBootable.isSelected(), 
                                               bmrConfigModelAdapter );
    } // mapNIC


    //
    // Change the attributes of the selected network interface
    //
    private void changeNIC() {
	
		// With nothing changed, OK just closes the dialog without contacting the portal.
		if( isChangeNeededForNIC() )
		{
			// An empty MAC, or one the OS-specific validator rejects, shows an error, focuses the
			// field and keeps the dialog open without any portal call.
			if(( m_txtHardwareMACAddrValue.getText().trim() == null ) ||
			   ( m_txtHardwareMACAddrValue.getText().trim().length() == 0 ) ||
			   ( !m_macAddressValidator.checkMAC(m_txtHardwareMACAddrValue.getText().trim())))
			{
				AttentionDialog.showMessageDialog( this, 
				   ERROR_InvalidValueForMACAddress,
				   DG_BMRMgt,
				   JOptionPane.ERROR_MESSAGE );
		
			   m_txtHardwareMACAddrValue.requestFocus();
		       return;
			} 
            m_refreshNeeded = true;
            startProgressStatus( LB_Saving_Changes );
            MyBMRClientConfigModelAdapter bmrConfigModelAdapter =
                new MyBMRClientConfigModelAdapter( DHCPBOOT, null );
            m_bmrConfigPortal.addClientConfigurationModelListener( bmrConfigModelAdapter );
            m_bmrConfigPortal.changeNetworkInterface( m_editConf.getConfig(),
                                                      m_netItf,
													  m_txtHardwareMACAddrValue.getText().trim(),
                                                      m_chkUseDHCP.isSelected(), 
                                                      m_chkBootable.isSelected(), 
                                                      bmrConfigModelAdapter );
        } else {
			dispose(); //do nothing..just close it.
		}
    } // changeNIC


    /**
     * The nested dialog has already started its own progress animation. The IP address and netmask
     * are numeric and are sent as decimal strings built by concatenating with "".
     */
    private void addNetworkIdentity( NetworkIdentity id ) {
        m_refreshNeeded = true;
        MyBMRClientConfigModelAdapter bmrConfigModelAdapter =
            new MyBMRClientConfigModelAdapter( ADD, id );
        m_bmrConfigPortal.addClientConfigurationModelListener( bmrConfigModelAdapter );
        m_bmrConfigPortal.addNetworkIdentity( m_editConf.getConfig(),
                                              id,
                                              id.getIPAddress() + "",
                                              m_netItf,
                                              id.getNetmask() + "",
                                              id.getfqdn(),
                                              bmrConfigModelAdapter );
    } // addNetworkIdentity


    private void changeNetworkIdentity( NetworkIdentity newId, 
                                        NetworkIdentity oldId ) {
        m_refreshNeeded = true;
        // The old IP, as a string, identifies the identity being replaced. oldId becomes the
        // adapter's trigger, so its row can be removed when the change completes.
        String orgIP = oldId.getIPAddress() + "";
        MyBMRClientConfigModelAdapter bmrConfigModelAdapter =
            new MyBMRClientConfigModelAdapter( CHANGE, oldId );
        m_bmrConfigPortal.addClientConfigurationModelListener(
                                                              bmrConfigModelAdapter );
        m_bmrConfigPortal.changeNetworkIdentity( m_editConf.getConfig(),
                                                 orgIP,
                                                 newId,                   
                                                 newId.getIPAddress() + "",
                                                 m_netItf,
                                                 newId.getNetmask() + "",
                                                 newId.getfqdn(),
                                                 bmrConfigModelAdapter );
    } // changeNetworkIdentity


    /**
     * Packs the identity into a removal argument. The attribute "interface = " plus the NIC's MAC
     * tells the portal which interface the identity belongs to. The network-interfaces refresh is
     * left to dispose through m_refreshNeeded.
     */
    private void removeNetworkIdentity( NetworkIdentity netId, 
                                        NetworkInterface nic ) {

        m_refreshNeeded = true;
        DDRRemoveActionArgSup argSup = new DDRRemoveActionArgSup();
        argSup.setResource( netId );
        argSup.setResourceLabel( VolFind.getResourceLabel( netId, null ) );
        argSup.setResourceName( netId.getIPAddress() + "" );
        argSup.setEditableConfigObj( m_editConf.getConfig() );
        argSup.setConfigRefreshNeeded( false );
        Vector v_Attributes = new Vector( 1 );
        String interfaceAttr = "interface = " + nic.getMacAddress();
        v_Attributes.add( interfaceAttr );
        argSup.setAttributes( v_Attributes );
        MyBMRClientConfigModelAdapter bmrConfigModelAdapter =
            new MyBMRClientConfigModelAdapter( REMOVE, netId );
        m_bmrConfigPortal.addClientConfigurationModelListener( bmrConfigModelAdapter );
        m_bmrConfigPortal.removeResource( argSup, bmrConfigModelAdapter );
    } // removeNetworkIdentity


    /**
     * Matches by reference, not equals, so only the same object instance that was given as the
     * trigger is removed. The loop stops at the first match, and no match leaves the table
     * unchanged.
     */
    private void removeRow( Object row ) {
        for( int i = 0; i < m_netItfMiniTableModel.getRowCount(); i++ ) {
            if( m_netItfMiniTableModel.getRowObject( i ) == row ) {
                m_netItfMiniTableModel.removeRow( i );
                break;
            }
        }
    } // removeRow

    /**
     * One instance per portal request. It remembers which operation it serves and, for CHANGE and
     * REMOVE, the identity whose row to drop.
     */
    class MyBMRClientConfigModelAdapter extends BMRClientConfigurationModelAdapter {
        private int m_invocMode = -1;
        private NetworkIdentity trigger = null;
        

        public MyBMRClientConfigModelAdapter( int invocMode, NetworkIdentity oldNI ) {
            m_invocMode = invocMode;
            trigger = oldNI;
        } // MyBMRClientConfigModelAdapter


        public void clientConfigChanged( BMRConfigChangeModelEvent event ) {
            // Unregistering first makes each adapter handle exactly one event.
            m_bmrConfigPortal.removeClientConfigurationModelListener( this );
            // For ADD and CHANGE the progress animation runs in the nested dialog, so that dialog
            // is stopped and closed. Every other operation stops this dialog's own animation.
            if( m_invocMode != ADD && m_invocMode != CHANGE ) {
                stopProgressStatus();
            } else {
                m_addChangeDialog.stopProgressStatus();
                m_addChangeDialog.dispose();
                m_addChangeDialog = null;
            }
            if( m_invocMode == ADD ) {
                NetworkIdentity[] arr = new NetworkIdentity[1];
                // The event's trigger is taken to be the identity that was stored, and it is
                // appended as one new row.
                arr[0] = (NetworkIdentity)event.getTrigger();
                m_netItfMiniTableModel.addRows( arr );
            } else if( m_invocMode == CHANGE ) {
                NetworkIdentity[] arr = new NetworkIdentity[1];
                arr[0] = (NetworkIdentity)event.getTrigger();
                // The old row is removed by reference, then the new identity is appended at the
                // end of the table.
                removeRow( trigger );
                m_netItfMiniTableModel.addRows( arr );
            } else if( m_invocMode == REMOVE ) {
                removeRow( trigger );
            } else {
				// Reached for MAP and DHCPBOOT. Closing goes through dispose, which refreshes the
				// parent because the save set m_refreshNeeded.
				dispose();
                // Interface map or change finished
			}
        } // clientConfigChanged


        /**
         * Reports the failure with this dialog as the parent, unregisters, and stops the progress.
         * For ADD and CHANGE the nested dialog is closed, so the user must reopen it to retry. For
         * other operations this dialog stays open.
         */
        public void portalException( PortalExceptionEvent event ) {
            Utilities.handlePortalException( event, getDialog() );
            m_bmrConfigPortal.removeClientConfigurationModelListener( this );
            if( m_invocMode != ADD && m_invocMode != CHANGE ) {
                stopProgressStatus();                     
            } else {
                m_addChangeDialog.stopProgressStatus();
                m_addChangeDialog.dispose();
                m_addChangeDialog = null;
            }
        } // portalException
    } // MyBMRClientConfigModelAdapter


    // class for Use DHCP check box
    class CheckBoxListener implements ItemListener {

        /**
         * Only the DHCP box is handled. Ticking it disables the table and all three buttons, and
         * unticking re-enables the table and Add and restores Change and Remove from the
         * selection.
         */
        public void itemStateChanged( ItemEvent e ) {

            if( e.getSource() == m_chkUseDHCP ) {
                if( m_chkUseDHCP.isSelected() ) {
                    m_mvpNet.getTable().setEnabled( false );
                    m_cmdAdd.setEnabled( false );
                    m_cmdChange.setEnabled( false );
                    m_cmdRemove.setEnabled( false );
                }
                else {
                    m_mvpNet.getTable().setEnabled( true );
                    m_cmdAdd.setEnabled( true );
                    enableChangeRemoveButtons();
                }
            }

        } // itemStateChanged

    } // class CheckBoxListener


    //
    // Dialog for adding / changing Network Identity
    //
    class AddChangeNetworkIdentity extends CommonDialog
        implements LocalizedConstants, ActionListener {

        /**
         * Null means add mode. Otherwise this is the identity being edited, and its values prefill
         * the fields.
         */
        private NetworkIdentity m_netId = null;

        // IP Address and Netmask fields
        private IPTextField m_jctxtIPAddrValue = null;
        private IPTextField m_jctxtNetmaskValue = null;
        private CommonTextField ctfFqdn = null;

        // Status button panel
        private AnimationStatusButtonPanel southPanel;

        //
        // The constructor
        //
        AddChangeNetworkIdentity( CommonDialog owner, NetworkIdentity netId ) {

            // The outer dialog is the owner, and it is also where addNetworkIdentity and
            // changeNetworkIdentity live.
            super( owner, true );
            m_netId = netId;
            addWindowListener( new WindowAdapter() {
                    public void windowClosing( WindowEvent e ) {
                        dispose();
                    }
                } );
            constructDialog();
            pack();
            // Fields are filled after pack. The numeric IP address and netmask are converted to
            // dotted strings by Utilities.getIPString.
            if( netId != null ) {
                m_jctxtIPAddrValue.setValue( Utilities.getIPString( netId.getIPAddress() ) );
                m_jctxtNetmaskValue.setValue( Utilities.getIPString( netId.getNetmask() ) );
                ctfFqdn.setText( netId.getfqdn() );
            }
        } // AddChangeNetworkIdentity

        private void constructDialog() {

            if( m_netId == null ) {
                setTitle( DG_AddNetworkIdentity );
            } else {
                setTitle( DG_ChangeNetworkIdentity );
            }
            setLayout( new GridBagLayout() );

            Insets labelInsets = new Insets( 10, 0, 0, 20 );
            Insets valueInsets = new Insets( 2, 0, 0, 20 );

            JPanel northPanel = new JPanel( new GridBagLayout() );
            // gridy advances after each component, stacking the label/field pairs in one column.
            // The value goes from 0 for the IP label to 5 for the FQDN field.
            int gridy = 0;
            CommonLabel lblIPAddress = new CommonLabel( LBc_IPAddressI );
            Utilities.constrain( lblIPAddress, northPanel, 0, gridy++,
                                 GridBagConstraints.WEST, 
                                 GridBagConstraints.HORIZONTAL,
                                 labelInsets,
                                 1.0, 1.0, 1, 1 );
            m_jctxtIPAddrValue = new IPTextField();
            lblIPAddress.setLabelFor( m_jctxtIPAddrValue );
            Utilities.constrain( m_jctxtIPAddrValue, northPanel, 0, gridy++,
                                 GridBagConstraints.WEST, 
                                 GridBagConstraints.HORIZONTAL,
                                 valueInsets,
                                 1.0, 1.0, 1, 1 );

            CommonLabel lblNetmask = new CommonLabel( LBc_NetworkMaskM );
            Utilities.constrain( lblNetmask, northPanel, 0, gridy++,
                                 GridBagConstraints.WEST, 
                                 GridBagConstraints.HORIZONTAL,
                                 labelInsets,
                                 1.0, 1.0, 1, 1 );
            m_jctxtNetmaskValue = new IPTextField();
            lblNetmask.setLabelFor( m_jctxtNetmaskValue );
            Utilities.constrain( m_jctxtNetmaskValue, northPanel, 0, gridy++,
                                 GridBagConstraints.WEST, 
                                 GridBagConstraints.HORIZONTAL,
                                 valueInsets,
                                 1.0, 1.0, 1, 1 );

            CommonLabel lblFqdn = new CommonLabel( LBc_Fqdn );
            Utilities.constrain( lblFqdn, northPanel, 0, gridy++,
                                 GridBagConstraints.WEST, 
                                 GridBagConstraints.HORIZONTAL,
                                 labelInsets,
                                 1.0, 1.0, 1, 1 );
            ctfFqdn = new CommonTextField();
            lblFqdn.setLabelFor( ctfFqdn );
            Utilities.constrain( ctfFqdn, northPanel, 0, gridy++,
                                 GridBagConstraints.WEST, 
                                 GridBagConstraints.HORIZONTAL,
                                 valueInsets,
                                 1.0, 1.0, 1, 1 );
          
            
            southPanel = new AnimationStatusButtonPanel();
            southPanel.addActionListener( this );
            // Enter triggers OK.
            this.setDefaultButton( southPanel 
                                   .getButtonReference( AnimationStatusButtonPanel.OK_BUTTON ) );
            Utilities.constrain( northPanel, this, 0, 0, 
                                 GridBagConstraints.NORTH,
                                 GridBagConstraints.HORIZONTAL,
                                 new Insets( 0, 20, 0, 0 ),
                                 1.0, 1.0, 1, 1 );
            Utilities.constrain( southPanel, this, 0, 1,
                                 GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE,
                                 new Insets( 20, 20, 0, 0 ),
                                 1.0, 1.0, 1, 1 );

        } // constructDialog


        /**
         * Unlike the outer dialog, no status text is set. Input stays blocked until the outer
         * adapter calls stopProgressStatus.
         */
        private void startProgressStatus() {

            southPanel.start();
            blockInput( true );
        } // startProgressStatus


        private void stopProgressStatus() {

            southPanel.stop();
            allowInput();
        } // stopProgressStatus


        public void actionPerformed( ActionEvent e ) {

            if( e.getActionCommand().equals( BT_OK ) ) {
                // The IP address is checked first, then the netmask. The first invalid field shows
                // an error and takes focus, and nothing is sent.
                if( !m_jctxtIPAddrValue.isValidIP() ) {
                    AttentionDialog.showMessageDialog( this, ERROR_InvalidValueForIPAddress,
                                                       DG_BMRMgt, JOptionPane.ERROR_MESSAGE );
                    m_jctxtIPAddrValue.requestFocus();
                    return;
                }
                if( !m_jctxtNetmaskValue.isValidIP() ) {
                    AttentionDialog.showMessageDialog( this, ERROR_InvalidValueForNetworkMask,
                                                       DG_BMRMgt, JOptionPane.ERROR_MESSAGE );
                    m_jctxtNetmaskValue.requestFocus();
                    return;
                }
                // Add mode builds a fresh identity from the fields and hands it to the outer
                // dialog. The adapter closes this dialog when the portal reports back.
                if( m_netId == null ) {
                    NetworkIdentity newNI =
                        new NetworkIdentity();
                    newNI.setIPAddress( Utilities.getIPLong( m_jctxtIPAddrValue.getIPValue() ) );
                    newNI.setNetmask( Utilities.getIPLong( m_jctxtNetmaskValue.getIPValue() ) );
                    newNI.setfqdn( ctfFqdn.getText() );
                    startProgressStatus();
                    addNetworkIdentity( newNI );
                } else {
                    String orgIp = m_netId.getIPAddress() + "";
                    NetworkIdentity newId = new NetworkIdentity();
                    newId.setIPAddress( Utilities.getIPLong( m_jctxtIPAddrValue.getIPValue() ) );
                    newId.setNetmask( Utilities.getIPLong( m_jctxtNetmaskValue.getIPValue() ) );
                    newId.setfqdn( ctfFqdn.getText() );
                    // If the FQDN text, IP address and netmask all equal the originals, the dialog
                    // closes without a portal call. The IP and netmask are compared as numbers.
                    if( m_netId.getfqdn().equals( newId.getfqdn() ) &&
                        m_netId.getIPAddress() == newId.getIPAddress() &&
                        m_netId.getNetmask()   == newId.getNetmask() ) {
                        dispose();
                        return;
                    }
                    // The outer adapter's CHANGE branch stops this animation, closes this dialog,
                    // and swaps the table row.
                    startProgressStatus();
                    changeNetworkIdentity( newId, m_netId );
                }
            }
            else if( e.getActionCommand().equals( BT_Cancel ) ) {

                dispose();
            }
            else if( e.getActionCommand().equals( BT_Help ) ) {

                Util.showHelpTopic( "Bmr",
                                    "BMRDialogUsedToAddNetworkInterfaceAtributes",
                                    Util.getWindow( this ) );
            }

        } // actionPerformed

    } // class AddChangeNetworkIdentity

} // MapOrChangeNetItfDialog
