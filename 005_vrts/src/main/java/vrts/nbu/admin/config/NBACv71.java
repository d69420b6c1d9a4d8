/*
 * Builds a property page for access control settings and edits one or more selected hosts at once.
 * getMyDisplayComponent must run before refreshPanel, because it creates every control and tab the
 * other methods touch. refreshPanel reads each host's USE_VXSS, VXSS_NETWORK,
 * AUTHENTICATION_DOMAIN and AUTHORIZATION_SERVICE values through pm.getProperty and merges them
 * into shared state: hostVector and lookupVxSSTable for network entries, and tbmSelectedDomain for
 * domains. Where hosts disagree, a hidden radio button or a tri-state control shows a mixed value.
 * The listeners edit that state, onValidatePage checks it, and updateChangedProperties writes it
 * back host by host, leaving mixed values as each host had them.
 */
package vrts.nbu.admin.config;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.TriStateSpinner;
import vrts.common.swing.ipcomponent.IPTextField;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.TriStateCheckBox;
import vrts.common.utilities.TriStateTextField;
import vrts.common.utilities.Util;
import vrts.shared.security.vxat.atwrapper.VxATObject;
import vrts.shared.security.vxat.atwrapper.VxATSupplier;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;
import vrts.vss.sdk.at.comm.struct.AtBrokerInfo;
import vrts.vss.sdk.at.comm.struct.AtDomainInfo;
import vrts.vss.sdk.at.exception.VRTSAtException;

/**
 * The node property page which corresponds to the Access Control node of
 * NBAC properties.
 */
class NBACv71 extends ConfigObject implements ActionListener,
							      vrts.nbe.LocalizedConstants,
							      FocusListener,
							      ListSelectionListener,
							      ChangeListener {
    /**
     * Holds the domain, service and network tabs; onVxSSChange removes and re-adds them, so which
     * index holds which tab depends on the USE_VXSS choice and on the host type.
     */
    private CommonTabbedPane jTabbedPane;
    
    /**
     * The top USE_VXSS choice. rbhidden is an invisible member of the same group; it is selected
     * when the hosts store different USE_VXSS values, and updateChangedProperties skips USE_VXSS
     * while it is selected.
     */
    private CommonRadioButton rbhidden;
    private CommonRadioButton rbreqd;
    private CommonRadioButton rbauto;
    private CommonRadioButton rbProhibit;
    /**
     * The same four-button pattern for the option of the entry selected in jlVxSSHosts; rbhidden1
     * marks hosts that store different options for that entry, and saveVxSSAttributesFor then
     * leaves each host's option as it is.
     */
    private CommonRadioButton rbhidden1;
    private CommonRadioButton rbreqd1;
    private CommonRadioButton rbauto1;
    private CommonRadioButton rbProhibit1;
    
    private CommonLabel clVxSSNtwks;
    private CommonLabel clHost;
    
    private TriStateTextField ctfBroker;
    /**
     * Authorization service host; it becomes tri-state when the selected hosts name different
     * services.
     */
    private TriStateTextField ctfHost;
    private LightComboBox lcbAuthMech;
    /**
     * Authorization service port. It can be edited only while tcbAuthServicePorts is enabled and
     * in state 2, as onCustomizeServicePorts decides.
     */
    private TriStateSpinner tsAuthServicePorts;
    private TriStateCheckBox tcbAuthServicePorts;
    private CommonLabel clInfoBubbleIcon;
    private CommonLabel clNote;
    private MultilineLabel clAuthServiceNote1;
    private MultilineLabel clSymAtAz;
    
    /**
     * Held true by moveup while it reorders the list, so that valueChanged does not save radio
     * button values into an entry during the reorder.
     */
    private boolean refreshing;
    
    /**
     * Set when a validation error dialog has been shown; onValidatePage sets it back to false
     * before returning false.
     */
    private boolean validationCheck = false; 
    
    private CommonImageButton cbAdd1;
    private CommonImageButton cbAddToAll1;
    private CommonImageButton cbRemove1;
    private CommonImageButton cbAddToAll2;
    private CommonImageButton cbMoveUp1;
    private CommonImageButton cbMoveDown1;
    
    /**
     * Shows hostVector with single selection; the option of the selected entry is what the rbreqd1
     * group displays and edits.
     */
    private JList jlVxSSHosts;  
    private JList jlAuthDomains;
    
    private JVScrollPane jspHosts;
    
    /**
     * Distinct network entries from all selected hosts, in list order. Each ListTableEntry counts
     * how many hosts carry it, and this order is the order written back to VXSS_NETWORK.
     */
    private Vector hostVector = new Vector();
    /**
     * Maps "<host>.<entry name>" to that host's LookupVxSSTableEntry, so one list entry can hold a
     * different option on each host. An option is written back only if its entry name is still in
     * hostVector.
     */
    private Hashtable lookupVxSSTable;
    
    JPanel jpTab1, jpTab3;
    JPanel displayComponent;
    
    String title = ST_AccessCtrl;
    /**
     * selectedHosts is filled by refreshPanel from the comma-separated host names; index 0 is the
     * host whose values serve as the reference when hosts are compared.
     */
    String hName, hNameDot, selectedHosts[]; 
    /**
     * Tab indexes used by onValidatePage; they match the order in which onVxSSChange adds the
     * domain and service tabs.
     */
    private static int posAuthDomain=0, posAuthService=1, posVxSS=2;
    /**
     * NONE is written as the authorization host when the host field is empty; the other three are
     * the stored USE_VXSS and per-entry option values.
     */
    private static String NONE = "_NONE_", REQD="REQUIRED", PROHB="PROHIBITED", AUTO="AUTOMATIC";
    /**
     * Range and start value of the add dialog's bit-count spinner: 0 to 32, starting at 1.
     */
    private static int MIN_IPMASK=0, MAX_IPMASK=32, DEFAULT_VALUE= 1;
    /**
     * Created on first use by addClicked and then kept, so the dialog remembers whether the host
     * path or the domain path was used last.
     */
    private VxSSNtwkSettingsDialog settingsDialog = null;    	

    // Brokers offered in the broker combo box.
    private final Vector vBroker = new Vector();
    
	
	/**
	 * One host's option for one network entry. option1 holds whatever token followed the entry
	 * name in that host's VXSS_NETWORK, or REQD, PROHB or AUTO once the user saves a choice.
	 */
	public class LookupVxSSTableEntry
	{
	   String hostName;
	   String option1;
	}
	
    /**
     * One authentication domain row. Its fields are parsed from, and written back to, one
     * AUTHENTICATION_DOMAIN item, and the inherited host vector records which selected hosts carry
     * the row.
     */
    public class LookupDomainTableEntry extends TriStateTableRowObject
    {
       String serverName;
       String dName;
       String mechanism;
       String broker;
       String port;
       String description;
       
	   LookupDomainTableEntry(HPD hpd)
	   {
	       super(hpd);	       
	   }       
    }
    
    private JVButton btFind;
    private AvailableDomainTableModel tbmAvailableDomain;
    private AvailableDomainTableModel tbmSelectedDomain;
    private JVTable tbAvailableDomainTable;
    private JVTable tbSelectedDomainTable;
    private JVButton btAdd;
    private JVButton btRemove;
    
    private VxATObject authenticator = null;
    
    /**
     * Broker choices. The list starts with the server name from the UI arguments and gains each
     * new broker seen in a host's domains.
     */
    private LightComboBox lsBroker;
    
    private JPanel domainTab;
    private JVLabel lbAddBroker;
    private JVLabel lbAvailableDomain;
    private JVTablePane tpAvailableDomain;
    private JVLabel lbSelectedDomain;
    private JVTablePane tpSelectedDomain;
    
    
    NBACv71(HPD hpd) {
	super(hpd);
	// authenticator may be null; handleSearchOperation checks for that before every query.
	authenticator = VxATSupplier.getVxATObject();
    }
    
    protected int getNodeID() {
	return 38;
    }
    
    String getDisplayName() {
	return title;
    }
    
    ImageIcon getImageIcon()  {
	return new ImageIcon(vrts.nbe.LocalizedConstants.URL_Access_Mgmt);
    }
    
    /*
     * The following method is the entry point for the NBAC
     * top node. It returns a JPanel which is then used as
     * the main container.
     */
    
    protected JPanel getMyDisplayComponent() {
	
	// A new table on each build; refreshPanel clears it again before every read.
	lookupVxSSTable = new Hashtable();
	
	clVxSSNtwks = new CommonLabel(LB_VxSSNtwks);
	
	clHost = new CommonLabel(LBc_Host);
	
	clAuthServiceNote1 = new MultilineLabel(LB_AuthServiceNote1, 3, 30);
	
	lcbAuthMech = new LightComboBox();
	lcbAuthMech.addItem(LB_NIS);
	lcbAuthMech.addItem(LB_NISPlus);
	lcbAuthMech.addItem(LB_Passwd);
	lcbAuthMech.addItem(LB_VxPD);
	lcbAuthMech.addItem(LB_WindowsCaps);
	
	ctfBroker = new TriStateTextField("", 20);
	ctfHost = new TriStateTextField("", 20);
	
	// Start value 1, range 1 to Integer.MAX_VALUE, step 1, so 0 cannot be entered. A stored port
	// of 0 is shown by unchecking tcbAuthServicePorts instead.
	tsAuthServicePorts = new TriStateSpinner(1, 1, Integer.MAX_VALUE, 1);
	
	tcbAuthServicePorts = new TriStateCheckBox(LB_AuthService);
	// Starts as a plain two-state box; refreshPanel turns on the third state only when the hosts
	// mix a zero port with different non-zero ports.
	tcbAuthServicePorts.setTriStateBehavior(false);
	tcbAuthServicePorts.addActionListener(this);
	
	
	// The page itself listens for focus; refreshPanel compares lastFocus with these controls to
	// decide which sections to re-read.
	lcbAuthMech.addFocusListener(this);
	ctfBroker.addFocusListener(this);
	ctfHost.addFocusListener(this);
	tsAuthServicePorts.addFocusListener(this);
	tcbAuthServicePorts.addFocusListener(this);
	
	cbAdd1 = new CommonImageButton(BTe_Add);
	cbRemove1 = new CommonImageButton(BT_Rem);
	cbAddToAll1 = new CommonImageButton(BT_AddToAll);
	cbAddToAll2 = new CommonImageButton(BT_AddToAll);
	
	cbMoveUp1 = new CommonImageButton(URL_GF_upArrow);
	cbMoveDown1 = new CommonImageButton(URL_GF_downArrow);
	
	cbAdd1.addActionListener(this);
	cbRemove1.addActionListener(this);
	cbAddToAll1.addActionListener(this);
	cbAddToAll2.addActionListener(this);
	cbMoveUp1.addActionListener(this);
	cbMoveDown1.addActionListener(this);
	
	rbreqd = new CommonRadioButton(LB_VxSSRqd);
	rbauto = new CommonRadioButton(LB_VxSSAuto);
	rbProhibit = new CommonRadioButton(LB_VxSSProhibit);
	// Invisible fourth member of bg. Selecting it clears the three visible buttons to show that
	// the hosts disagree.
	rbhidden = new CommonRadioButton("");
	rbhidden.setVisible(false);
	
	rbreqd.addActionListener(this);
	rbauto.addActionListener(this);
	rbProhibit.addActionListener(this);
	
    // Keeps clSymAtAz enabled exactly when at least one entry option button is enabled. Enable
    // changes from enableVxSSFields also raise change events, so the label follows them.
    ChangeListener changeListener = new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                clSymAtAz.setEnabled(isSymAtAzNetworkFieldEnabled());
            }
	    };
             
    rbreqd1 = new CommonRadioButton(BT_VxSSRqd1);
	rbreqd1.addChangeListener(changeListener);
	rbauto1 = new CommonRadioButton(BT_VxSSAuto1);
    rbauto1.addChangeListener(changeListener);
	rbProhibit1 = new CommonRadioButton(BT_VxSSProhibit1);
	rbProhibit1.addChangeListener(changeListener);
	rbhidden1 = new CommonRadioButton("");
	rbhidden1.setVisible(false);
	
	// Two separate groups, so the USE_VXSS choice and the entry option do not clear each other.
	ButtonGroup bg = new ButtonGroup();
	bg.add(rbreqd);
	bg.add(rbauto);
	bg.add(rbProhibit);
	bg.add(rbhidden);
	
	ButtonGroup bg1 = new ButtonGroup();
	bg1.add(rbreqd1);
	bg1.add(rbauto1);
	bg1.add(rbProhibit1);
	bg1.add(rbhidden1);
	
	Insets inset = new Insets(0,0,2,0);
	
	JPanel jpTmp = new JPanel( new GridBagLayout() );
	
	GUIHelper.addTo(jpTmp, rbreqd, 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 100, 0);
	GUIHelper.addTo(jpTmp, rbProhibit, 0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 100, 0);
	GUIHelper.addTo(jpTmp, rbauto, 0, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 100, 0);

        JPanel jpButtonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        jpButtonPanel.setBorder(new TitledBorder(SS_SymantecAtAz));
	jpButtonPanel.add(jpTmp, "North");
	
	jlVxSSHosts = new JList();
	jlVxSSHosts.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	jlVxSSHosts.setCellRenderer(new ListCtrlCellRenderer(hpd, new ImageIcon(URL_Gs_Clients), new ImageIcon(URL_Gs_ClientsGray)));                		
	jlVxSSHosts.addListSelectionListener(this);
        jlVxSSHosts.setVisibleRowCount(15);
	jspHosts = new JVScrollPane(jlVxSSHosts);
	
        FocusedLineBorder hostsBorder = new FocusedLineBorder(jspHosts.getBackground(), jlVxSSHosts, jspHosts);
        jspHosts.setBorder(new CompoundBorder(hostsBorder, jspHosts.getBorder())); // I want to keep the focus border inside of the scrollbar.
		
	JPanel jpAttrs = new JPanel(new GridBagLayout());
	jpAttrs.setBorder(new TitledBorder(SS_Attrs));
	
	JPanel jpTmp1 = new JPanel(new GridBagLayout());

    // Starts disabled; the change listener enables it once any of the entry option buttons becomes
    // enabled.
    clSymAtAz = new MultilineLabel(LBc_SymAtAz);
	clSymAtAz.setEnabled(false);

	GUIHelper.addTo(jpTmp1, clSymAtAz, 0, 0, 1, 1, 0.25, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 0, 0);
	GUIHelper.addTo(jpTmp1, rbreqd1, 0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 100, 0);
	GUIHelper.addTo(jpTmp1, rbProhibit1, 0, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 100, 0);
	GUIHelper.addTo(jpTmp1, rbauto1, 0, 3, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 100, 0);
	
	GUIHelper.addTo(jpAttrs, jpTmp1, 0, 0, 1, 1, 0.5, 0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 0, 0);
	
	JPanel jpMoveUpDownButtons1 = new JPanel(new GridBagLayout());
	GUIHelper.addTo(jpMoveUpDownButtons1, cbMoveUp1, 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
	GUIHelper.addTo(jpMoveUpDownButtons1, cbMoveDown1, 0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
	
	JPanel jpButtons1 = new JPanel(new GridBagLayout());
	GUIHelper.addTo(jpButtons1, cbAdd1, 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
	GUIHelper.addTo(jpButtons1, cbAddToAll1, 1, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
	GUIHelper.addTo(jpButtons1, cbRemove1, 2, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
	
	JPanel jpButtongroup1 = new JPanel ();
	jpButtongroup1.add(jpButtons1);
	
	jpTab1 = new JPanel(new GridBagLayout());
	
	GUIHelper.addTo(jpTab1, clVxSSNtwks, 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
	GUIHelper.addTo(jpTab1, jspHosts, 0, 1, 1, 1, 0.75, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH, inset, 0, 0);
	GUIHelper.addTo(jpTab1, jpMoveUpDownButtons1, 1, 1, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, inset, 0, 0);
	GUIHelper.addTo(jpTab1, jpAttrs, 2, 1, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, inset, 0, 0);
	GUIHelper.addTo(jpTab1, jpButtongroup1, 0, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
	
	jlAuthDomains = new JList();
	
	JPanel jpTmp3 = new JPanel(new GridBagLayout());
	
	GUIHelper.addTo(jpTmp3, clHost, 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
	GUIHelper.addTo(jpTmp3, ctfHost, 0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
	GUIHelper.addTo(jpTmp3, tcbAuthServicePorts, 0, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
	GUIHelper.addTo(jpTmp3, tsAuthServicePorts, 0, 3, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,10,0,0), 0, 0);
	GUIHelper.addTo(jpTmp3, clAuthServiceNote1, 0, 4, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,0,0,0), 0, 0);
	
	jpTab3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
	jpTab3.add(jpTmp3, "North");
	
        jTabbedPane = new CommonTabbedPane();

	// The tab order here matches posAuthDomain, posAuthService and posVxSS; onVxSSChange rebuilds
	// the tabs in the same order.
	domainTab = createDomainTab();
	jTabbedPane.addTab(ST_AuthDomain, domainTab, null);
	jTabbedPane.addTab(ST_AuthService, jpTab3,null);
        jTabbedPane.addTab(SS_NetworkAttributes, jpTab1, null);
        jTabbedPane.setSelectedIndex(0);
	// stateChanged is empty, so switching tabs triggers no work here.
	jTabbedPane.addChangeListener(this);
		
	clInfoBubbleIcon = new CommonLabel(new ImageIcon(URL_GF_infobubble)); 
	clNote = new CommonLabel(LB_AdditionalNote);
	
	JPanel bottomPanel = new JPanel(new GridBagLayout()); 
	bottomPanel.setBorder(BorderFactory.createLineBorder(java.awt.Color.gray));

	GUIHelper.addTo(bottomPanel, clInfoBubbleIcon, 0, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10,5,0,0), 0, 0);
	GUIHelper.addTo(bottomPanel, clNote, 1, 0, 4, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(5,8,0,0), 0, 0);
	
	displayComponent = new JPanel(new GridBagLayout());
	GUIHelper.addTo(displayComponent, jpButtonPanel, 0, 0, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, inset, 0, 0);
	GUIHelper.addTo(displayComponent, jTabbedPane, 0, 1, 1, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH, inset, 0, 0);
	GUIHelper.addTo(displayComponent, bottomPanel, 0, 2, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, inset, 0, 0);
	
	
	JPanel jp1 = new JPanel (new FlowLayout(FlowLayout.LEFT) );
	jp1.add(displayComponent);
	
	return displayComponent;
    }

    private JPanel createDomainTab() 
    {
    	JPanel domainTab = new JPanel(new GridBagLayout()); 
    
    	lbAddBroker = new JVLabel(LBc_AddBroker);
    	GUIHelper.addTo(domainTab, lbAddBroker, 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10,5,0,0), 0);    
    	// The broker list starts with the server named in the UI arguments. fillDomainLookupTable
    	// later appends each broker from host properties whose name IsPresent does not find.
    	AtBrokerInfo brokerInfo = new AtBrokerInfo(hpd.getUIArgumentSupplier().getServerName(), 13783);
    	vBroker.add(brokerInfo);
    	lsBroker = new LightComboBox(vBroker);
    	// ComplexCellRenderer shows each AtBrokerInfo by its broker name.
    	lsBroker.setRenderer(new ComplexCellRenderer());    	
    	GUIHelper.addTo(domainTab, lsBroker, 0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(5,5,0,0), 0);
    	btFind = new JVButton(BT_Find);
    	GUIHelper.addTo(domainTab, btFind, 1, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10,5,0,0), 0);
    	btFind.addActionListener(this);
    	lbAvailableDomain = new JVLabel(LBc_AvailableDomains);
    	GUIHelper.addTo(domainTab, lbAvailableDomain, 0, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10,5,0,0), 0);    
    	// Both tables use the same model class. Rows of LookupDomainTableEntry go from the
    	// available table to the selected table through btAdd and btRemove, and only the selected
    	// table is written back.
    	tbmAvailableDomain = new AvailableDomainTableModel();
    	tpAvailableDomain = new JVTablePane(tbmAvailableDomain, false);
    	tbAvailableDomainTable = tpAvailableDomain.getTable();
    	// Selection changes in either table only reset the Add and Remove buttons; valueChanged
    	// returns before its list logic for these sources.
    	tbAvailableDomainTable.addListSelectionListener(this);
    	GUIHelper.addTo(domainTab, tpAvailableDomain, 0, 3, 1, 3, 1, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(5,5,0,0), 0);	
    	lbSelectedDomain = new JVLabel(LBc_SelectedDomains);
    	GUIHelper.addTo(domainTab, lbSelectedDomain, 2, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10,5,0,0), 0);
    	tbmSelectedDomain = new AvailableDomainTableModel();
    	tpSelectedDomain = new JVTablePane(tbmSelectedDomain, false);
    	tbSelectedDomainTable = tpSelectedDomain.getTable();
    	tbSelectedDomainTable.addListSelectionListener(this);
    	GUIHelper.addTo(domainTab, tpSelectedDomain, 2, 3, 1, 4, 1, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(5,5,0,0), 0);    	
    	btAdd = new JVButton(BT_Add);
    	btAdd.addActionListener(this);
    	GUIHelper.addTo(domainTab, btAdd, 1, 4, 1, 1, 0, 0, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(10,5,0,0), 0);    	
    	btRemove = new JVButton(BT_Remove);
    	btRemove.addActionListener(this);
    	GUIHelper.addTo(domainTab, btRemove, 1, 5, 1, 1, 0, 0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(10,5,0,0), 0);    	 	
    	return domainTab;
    }

    /*
     * Reads the NBAC properties of the selected hosts and
     * derives the display from them.
     */
    protected void refreshPanel(boolean refreshAll) {
	
	// Property keys have the form "<host>.<NAME>"; the first host supplies the value shown
	// whenever all hosts are known to agree.
	String hName = pm.getFirstHostName();
	String hNameDot = hName + ".";
	// Names are split on commas and trimmed where they are used; for example, "a, b" gives "a" and
	// " b".
	selectedHosts = pm.getHostNames().split(",") ;
	lookupVxSSTable.clear();
	
	// When refreshAll is false, only the sections tied to lastFocus are re-read, so a partial
	// refresh leaves the other controls as the user left them.
	if (refreshAll || lastFocus == rbreqd || lastFocus == rbauto || lastFocus == rbProhibit )
	   {
		// The first host's value is shown only when isPropertySame reports that all hosts agree on
		// USE_VXSS. Any value other than REQUIRED or PROHIBITED shows as automatic.
		if ( pm.isPropertySame("USE_VXSS") )
		{
		    String intVal = pm.getProperty(hNameDot+"USE_VXSS");
		    if ( intVal.equals( REQD ) ) {
			rbreqd.setSelected(true);
		    }
		    else if ( intVal.equals(PROHB) )
		    {
			rbProhibit.setSelected(true);
		    }
		    else {
			rbauto.setSelected(true);
		    }
		}
		else
		{
		    // Mixed values. Clearing the visible buttons tells updateChangedProperties to leave
		    // each host's USE_VXSS untouched.
		    rbhidden.setSelected( true );
		}
	    }
	
	// The list and its per-entry host counts are rebuilt from scratch on every refresh, whatever
	// lastFocus is.
	hostVector.clear();
	
	for (int i=0; i<selectedHosts.length; i++)
	   fillVxSSLookupTable( selectedHosts[i].trim() );
	
	if ( refreshAll || lastFocus == jlVxSSHosts )
	{
	    if (hostVector.size() > 0 ) {
		enableVxSSFields(true);
	    }
	    else {
		enableVxSSFields(false);
	    }
	    // The listener is detached so that replacing the list data does not make valueChanged save
	    // the current radio buttons into an entry.
	    jlVxSSHosts.removeListSelectionListener(this);
	    jlVxSSHosts.setListData(hostVector);
	    jlVxSSHosts.addListSelectionListener(this);

	    // Selecting the first entry with the listener attached again loads its option into the
	    // rbreqd1 group.
	    if ( hostVector.size() > 0 ) {
		jlVxSSHosts.setSelectedIndex(0);
	    }
	}
	
	if (refreshAll || lastFocus== rbreqd1 ||
		lastFocus == rbauto1 || lastFocus == rbProhibit1 )
	{
	    // The option group follows whichever entry the list has selected at this point, which may
	    // be the entry selected just above.
	    ListTableEntry le = (ListTableEntry) jlVxSSHosts.getSelectedValue();
	    if ( le != null )
	       refreshVxSSAttributes(le);
	}
	
	// Each host's domains are merged into tbmSelectedDomain. Rows with the same broker, domain and
	// mechanism collapse into one row that lists every host carrying it.
	if (refreshAll || lastFocus == jlAuthDomains)
	   {
		for (int i=0; i<selectedHosts.length; i++)
		   fillDomainLookupTable( selectedHosts[i].trim() );
		resetAddRemove();
	    }
	
	   // Skipped for host type 3, which also never gets the service tab and never has
	   // AUTHORIZATION_SERVICE written.
	   if ((hpd.getHostType() != 3)  &&
		(refreshAll || lastFocus == ctfHost || lastFocus == tsAuthServicePorts))
	{
	    String val;
	    String hostname="";
	    int portno=0;
	    
	    //0-"NONE"(h1 vs nothing else)
	    //1-h1 vs h2......
	    //2-port1 vs NONE or 0
	    //3-port1 vs port2
	    BitSet status = new BitSet(4);
	    
	    // Each value has the form "<host> <port>". Example: a first host "srvA 0" gives hostname
	    // srvA and sets bit 2. A second host "srvA 5" has the same name, but 5 differs from 0 and
	    // is not 0, so bit 3 is set. Bits 2 and 3 together put the check box into its third state.
	    val = pm.getProperty(pm.getFirstHostName()+"."+"AUTHORIZATION_SERVICE");
		int to = val.indexOf(" ");
		if(to<val.length()) {
	    hostname = val.substring(0,to);
	    if(hostname.equals(NONE))
		status.set(0);
		portno = Integer.parseInt(val.substring(to+1));
	    if(portno==0)
		status.set(2);
		}
	    
	    // Starts at 1 because host 0 supplied the reference name and port. Each value must contain
	    // a space, since the code splits it at the first space.
	    for(int i=1; i<selectedHosts.length; i++) {
		val = pm.getProperty  (selectedHosts[i]+"."+"AUTHORIZATION_SERVICE");
		to = val.indexOf(" ");
		if(!val.substring(0, to).equals(hostname))
		    status.set(1);
		int curPort = Integer.parseInt(val.substring(to+1));
		if(curPort != portno){
		    if(curPort==0)
			status.set(2);
		    status.set(3);
		}
	    }
	    
	    // A first host of _NONE_ takes precedence and empties the field. Otherwise a name mismatch
	    // shows the mixed state, and with no mismatch the shared name is shown.
	    if(status.get(0)) {
		ctfHost.setText("");
		ctfHost.setTriStateBehavior(false);
	    } else if(status.get(1))
		ctfHost.setTriStateBehavior(true);
	    else{
		ctfHost.setText(hostname);
		ctfHost.setTriStateBehavior(false);
	    }
	    
	    // Differing ports that include a zero give the third state (1). Differing non-zero ports
	    // give a checked box and a tri-state spinner. All-zero ports give an unchecked box (0).
	    // One shared non-zero port is shown in the spinner.
	    if(status.get(3)){
		if(status.get(2)) {
		    tcbAuthServicePorts.setTriStateBehavior(true);
		    tcbAuthServicePorts.setState(1);
		}else {
		    tcbAuthServicePorts.setTriStateBehavior(false);
		    tcbAuthServicePorts.setSelected(true);
		    tsAuthServicePorts.setTriStateBehaviour(true);
		}
	    } else if(status.get(2)) {
		tcbAuthServicePorts.setTriStateBehavior(false);
		tcbAuthServicePorts.setState(0);
	    }else{
		tcbAuthServicePorts.setTriStateBehavior(false);
		tcbAuthServicePorts.setSelected(true);
		tsAuthServicePorts.setTriStateBehaviour(false);
		tsAuthServicePorts.setCurrentValue(portno);
	    }
	    // All three fields end up disabled, so onCustomizeServicePorts below keeps the spinner
	    // disabled and tri-state. updateChangedProperties writes back the values loaded here, or
	    // each host's own value where they were mixed.
	    tcbAuthServicePorts.setEnabled(false);
	    tsAuthServicePorts.setEnabled(false);
		ctfHost.setEnabled(false);
	}
	// Brings the tabs, the spinner and the list buttons in line with what was just loaded. The
	// synthetic event has the same first and last index, so valueChanged saves nothing.
	onVxSSChange();
	onCustomizeServicePorts();
	valueChanged(new ListSelectionEvent(jlVxSSHosts, 0,0,false));
    }
    
	private void enableVxSSFields(boolean flag)
	{
		// The three entry option buttons are always switched together; their change listener keeps
		// clSymAtAz in step.
		rbreqd1.setEnabled(flag);
		rbauto1.setEnabled(flag);
		rbProhibit1.setEnabled(flag);
	}
	
    private boolean isSymAtAzNetworkFieldEnabled() {
        // If any of the radio buttons is enabled,
        // return true; else return false;
        if ((rbreqd1 != null && rbreqd1.isEnabled()) ||
            (rbauto1 != null && rbauto1.isEnabled()) ||
            (rbProhibit1 != null && rbProhibit1.isEnabled())) {
            return true;
        }
        return false;
    }

    /**
     * Returns the option of the first host that has this entry, or null when any later host that
     * has it stores a different option. Null makes the caller select the hidden button, which
     * shows a mixed state.
     */
    private String getVxSSAttributeIfSame(ListTableEntry le)
    {
		LookupVxSSTableEntry lteNew = null;
		LookupVxSSTableEntry oldValue = null;
		
		// Hosts that lack the entry are skipped, and the first host that has it becomes the
		// reference. Example: with host a lacking the entry, b AUTOMATIC and c REQUIRED, the
		// result is null; with c AUTOMATIC instead, the result is AUTOMATIC.
		for(int idx=0;idx<selectedHosts.length;idx++) {
	    String key = (selectedHosts[idx] + "." + le.getItemName()).trim();
	    if ( oldValue == null )
	    {
		oldValue = (LookupVxSSTableEntry) lookupVxSSTable.get( key );
	    }
	    else
	    {
			lteNew = (LookupVxSSTableEntry) lookupVxSSTable.get( key );
			if ( lteNew != null )
			{
				if ( !(lteNew.option1).equals(oldValue.option1) )
					return null;
			}
	    }
	}
	
	if ( oldValue != null )
	   return oldValue.option1.trim();
	else
	   return null;
    }
    
    private void refreshVxSSAttributes(ListTableEntry le)
    {
	// Shows the entry's shared option, or selects rbhidden1 when the hosts differ or no host has
	// the entry; an unrecognised option shows as automatic.
	if(le==null)
	    return;
	String val = getVxSSAttributeIfSame(le);
	if (val != null)
	{
	    if ( val.equals( REQD ) )
		rbreqd1.setSelected(true);
	    else if ( val.equals(PROHB) )
		rbProhibit1.setSelected(true);
	    else
		rbauto1.setSelected(true);
	}
	else
	    rbhidden1.setSelected( true );
    }
    
    private int IsPresent(Vector list, Object obj)
    {
		// Linear search that returns the index of the first match, or -1. The comparison follows
		// the type of obj: equals for ListTableEntry, the broker name for AtBrokerInfo, and equals
		// for String. Each element is cast to that same type, so the list must hold only objects
		// of obj's type.
		int i=0;
		for(Enumeration e=list.elements();e.hasMoreElements();) {
			if(obj instanceof ListTableEntry) {
				ListTableEntry le = (ListTableEntry) obj;
				if( le.equals(
						(ListTableEntry) e.nextElement()) )
				return i;
			}else if(obj instanceof AtBrokerInfo) {
				AtBrokerInfo brokerInfo = (AtBrokerInfo) obj;
				AtBrokerInfo temp = (AtBrokerInfo) e.nextElement();
				if( brokerInfo.getBrokerName().equals(temp.getBrokerName())) {
				    return i;
				}
			}else if(obj instanceof String) {
				String str = (String) obj;
				if( str.equals(
						(String) e.nextElement()) )
				return i;
			}
			i++;
	    }
	    return -1;
    }

    private void fillVxSSLookupTable(String hName)
    {
	// VXSS_NETWORK is read as whitespace-separated pairs of entry name and option. Example: "hostA
	// REQUIRED hostB AUTOMATIC" adds hostA and hostB to hostVector, or raises their counts if
	// another host added them already, and stores two lookup entries keyed by this host's name. A
	// name with no following option makes the second nextToken throw NoSuchElementException.
	String entry = pm.getProperty( hName + "." + "VXSS_NETWORK" );
	StringTokenizer st = new StringTokenizer( entry, " \t" );
	while(st.hasMoreTokens()) {
	    ListTableEntry le = new ListTableEntry (st.nextToken());
		int idx = IsPresent(hostVector, le);
		if( idx == -1 )
			hostVector.addElement(le);
		else {
			le = (ListTableEntry) hostVector.elementAt(idx);
			le.IncrementCount();
			hostVector.setElementAt(le,idx);
		}
	    LookupVxSSTableEntry lte = new LookupVxSSTableEntry();
	    lte.hostName	= hName;
	    lte.option1		= st.nextToken();
	    String key = hName + "." + le.getItemName();
	    
	    lookupVxSSTable.put( key.trim(), lte );
	}
	
    }
    private int checkForDuplication(LookupDomainTableEntry obj){
    	// Broker, domain name and mechanism are compared as one concatenated string; description
    	// and port play no part. Returns the first matching row index, or -1.
    	String entry = obj.broker.toString() + obj.dName.toString() + obj.mechanism.toString();
	    LookupDomainTableEntry rowObject;
    	for(int i=0; i<tbmSelectedDomain.getRowCount();i++)
    	{
    		rowObject = (LookupDomainTableEntry) tbmSelectedDomain.getRowObject(i);
			String existingtriplet = rowObject.broker.toString() + rowObject.dName.toString() + rowObject.mechanism.toString();
			if(entry.equals(existingtriplet)){
				return i;
			}			
		}
		return -1;
    }
    private void fillDomainLookupTable(String hName) {
		// Items are tab-separated, each of the form: domain "description" mechanism broker port.
		// Example: dom "desc" NIS b1 0 splits on the quote into "dom ", "desc" and " NIS b1 0".
		// With an empty description, the tokenizer drops the empty token, countTokens is 1 and the
		// description becomes "".
		String entry = pm.getProperty( hName + "." + "AUTHENTICATION_DOMAIN" );
		StringTokenizer st = new StringTokenizer( entry, "\t" );
		
		while (st.hasMoreTokens()) {
	    StringTokenizer st1 = new StringTokenizer(st.nextToken(), "\"");
	    LookupDomainTableEntry lte = new LookupDomainTableEntry(hpd);
	    lte.serverName	= hName;
	    lte.dName		= st1.nextToken().trim();
	    if(st1.countTokens()>1)
		lte.description		= st1.nextToken();
	    else
		lte.description = "";
	    StringTokenizer st2 = new StringTokenizer(st1.nextToken().trim()," \t");
	    lte.mechanism	= st2.nextToken();
	    lte.broker 		= st2.nextToken();
	    lte.port	 	= st2.nextToken();
	    
	    int idx = checkForDuplication(lte);
	    // A new triple becomes a row owned by this host, and its broker joins the broker list if
	    // no broker of that name is there yet. A repeated triple only adds this host to the
	    // existing row.
	    if( idx == -1 ){
	    	lte.addToHostVector(hName);
	    	tbmSelectedDomain.addRow(lte);
	    	
	    	// Add to vBroker as well.
	    	AtBrokerInfo brokerInfo = new AtBrokerInfo(lte.broker, 13783);
	    	int brokerIdx = IsPresent(vBroker, brokerInfo);
	    	if ( brokerIdx == -1 )
	    	{
	    		vBroker.add(brokerInfo);
	    	}
	    }
	    else {
    		LookupDomainTableEntry obj = (LookupDomainTableEntry) tbmSelectedDomain.getRowObject(idx);
    		obj.addToHostVector(hName);
    		tbmSelectedDomain.setRowObject(obj,idx);
	    }
			          
		}
    }
    public void valueChanged(ListSelectionEvent lse) {
	// Selection in either domain table only updates the buttons. The rest of the method handles
	// the network list.
	if( lse.getSource() == tbAvailableDomainTable || lse.getSource() == tbSelectedDomainTable ){
		resetAddRemove();
		return;
	}
	// See if we care for the selection event.
	if (lse.getValueIsAdjusting())
	    return;
	
	ListTableEntry le = null;
	int fidx = lse.getFirstIndex();
	int lidx = lse.getLastIndex();

	// Example: moving the selection from index 1 to 3 gives first 1, last 3 and selected 3, so le
	// is element 1. Moving from 3 to 1 gives first 1 and selected 1, so le is element 3. Either
	// way le is the entry just left, and the radio buttons still show its option because
	// refreshVxSSAttributes runs only afterwards.
	if( lse.getSource() == jlVxSSHosts ) {
	    int idx = jlVxSSHosts.getSelectedIndex();
	    if( fidx >= 0 && fidx < hostVector.size() &&
		    lidx >= 0 && lidx < hostVector.size() ) {
		if (fidx == jlVxSSHosts.getSelectedIndex()) {
		    /*
		     * selection
		     */
		    le = (ListTableEntry)jlVxSSHosts.getModel().getElementAt(lidx);
		}
		else {
		    /*
		     * de-selection
		     */
		    le = (ListTableEntry)jlVxSSHosts.getModel().getElementAt(fidx);
		}

		// An event whose first and last index are equal, such as the one refreshPanel creates,
		// saves nothing, and neither does any event while moveup holds refreshing.
		if( !refreshing && fidx != lidx )
		    saveVxSSAttributesFor(le.getItemName());
	    }
			
	    // Up needs a row above and down needs a row below. Add-to-all needs an entry carried by
	    // fewer than all hosts. Each of these buttons, and Remove, also needs the list enabled.
	    if ( idx != -1 && idx < hostVector.size() ) {
			if (idx != 0 && jlVxSSHosts.isEnabled())
				cbMoveUp1.setEnabled(true);
			else
			    cbMoveUp1.setEnabled(false);
			
			if (idx != hostVector.size()-1 && jlVxSSHosts.isEnabled() )
				cbMoveDown1.setEnabled(true);
			else
			    cbMoveDown1.setEnabled(false);
			
			le = (ListTableEntry) hostVector.elementAt(idx);
			if (le.getCount() < pm.getHostCount() && jlVxSSHosts.isEnabled() )
				cbAddToAll1.setEnabled(true);
			else
			cbAddToAll1.setEnabled(false);
			if (jlVxSSHosts.isEnabled())
			    cbRemove1.setEnabled(true);
	    }
		else
		{
			cbRemove1.setEnabled(false);
			cbMoveUp1.setEnabled(false);
			cbMoveDown1.setEnabled(false);
			cbAddToAll1.setEnabled(false);
	}
	    // Runs for every non-adjusting list event and loads the option of whatever entry is now
	    // selected.
	    refreshVxSSAttributes ( (ListTableEntry) jlVxSSHosts.getSelectedValue() );
	}
    }
    private void saveVxSSAttributesFor (String name)
    {
		// save back the current values in the table
		// before leaving the tab.

		if ( name == null )
			return;
		LookupVxSSTableEntry lte;
		// Hosts without the entry get nothing new here; while rbhidden1 is selected, each host
		// keeps its own option and the entry is only put back unchanged.
		for(int idx=0;idx<selectedHosts.length;idx++) {
			String key = selectedHosts[idx] + "." + name;
			lte = (LookupVxSSTableEntry) lookupVxSSTable.get( key );
			if ( lte != null )
			{
				if ( !rbhidden1.isSelected() )
				{
					if ( rbreqd1.isSelected() )
						lte.option1 = REQD;
					else if ( rbProhibit1.isSelected() )
						lte.option1 = PROHB;
					else if ( rbauto1.isSelected() )
						lte.option1 = AUTO;
				}
				lookupVxSSTable.put( key, lte );
			}
		}
    }
    /**
     * Tab changes need no work; the network option label has its own listener.
     */
    public void stateChanged(ChangeEvent ce) {
	
    }
    
    private boolean validateAuthDomain () 
    {
	    // Fails only for host type 1 when USE_VXSS is required or automatic and the selected
	    // domain table is empty; the error dialog is shown before false is returned.
	    if( ( rbreqd.isSelected() || rbauto.isSelected() )
    			&& tbmSelectedDomain.getRowCount() == 0 &&
				hpd.getHostType() == 1 )
	    {			
			AttentionDialog adlg  = HPDHelper.getErrorMessageDialog(hpd, ERROR_MustDefineAuthDomain);
			adlg.setVisible(true);	
			int attSel = adlg.getSelectedButtonIndex();
			if(attSel == 0)
			   adlg.setVisible(false);
			
			validationCheck = true;
			return false;
		}
		else
		return true;
	}
	private boolean validateAuthService () 
    {
    	String hostName = ctfHost.getText().trim();
    	// Fails when USE_VXSS is required or automatic and the host field, once trimmed, is empty.
    	if ( ( rbreqd.isSelected() || rbauto.isSelected() )
	    			&& hostName.length() == 0 ) {
			AttentionDialog adlg  = HPDHelper.getErrorMessageDialog(hpd, ERROR_Invalid_Host);
			adlg.setVisible(true);	
			int attSel = adlg.getSelectedButtonIndex();
			if(attSel == 0)
			   adlg.setVisible(false);
			
			validationCheck = true;
			setDefaultFocus(ctfHost);
			
			return false;
		}
		else    	    	
    	return true;
    }
    
    
    
    public static void setDefaultFocus( final JComponent comp )
    {
	    final JComponent jcomp = comp;
	    
		// Focus is requested from a Runnable passed to CommonUtil.invokeLater, not at once;
		// callers use this right after an error dialog or just before showing the add dialog.
		CommonUtil.invokeLater( new Runnable()
		{
			public void run()
			{
			    jcomp.requestFocus();
			}
		} );
    }
    

    public void actionPerformed (ActionEvent ae) {
	// The superclass sees every action first, and the source then picks one handler. Only the
	// three USE_VXSS buttons rebuild the tabs.
	super.actionPerformed(ae);
	Object src = ae.getSource();
	
	if (src == rbProhibit || src == rbauto || src == rbreqd)
	    onVxSSChange();
	else
	   if(src == tcbAuthServicePorts) {
	       onCustomizeServicePorts();
	   }
	   else
	      if (src == cbAdd1) {
		  addClicked();
	      }
	      else if (src == cbAddToAll1)
		  addVxSSEntrytoAll();
	      else if (src == cbRemove1)
		  removeVxSSListEntry();
	      else if ( src == cbMoveUp1)
		  moveup(jlVxSSHosts);
	      else if ( src == cbMoveDown1)
		  movedown(jlVxSSHosts);
	      else if(src == btAdd)
	      {
	      	handleAddOperation();
	      }
	      else if(src == btRemove)
	      {
	      	handleRemoveOperation();
	      }
	      else if(src == btFind)
	      {
	      	handleSearchOperation();
	      }
    }
    
    private void resetAddRemove()
    {
    	// Both buttons are disabled first, then each is enabled only while its source table has a
    	// selection.
    	btAdd.setEnabled(false);
		btRemove.setEnabled(false);
	 	
		if (tbAvailableDomainTable.getSelectedRowCount() >0) {
			btAdd.setEnabled(true);
		}	    
		
		if (tbSelectedDomainTable.getSelectedRowCount() >0) {
			btRemove.setEnabled(true);
		}
    }
    
    private void handleAddOperation()
    {
    	// The selected row objects are handed on without copies being made here, and nothing is
    	// removed from the available table.
    	Object[] obj = tbAvailableDomainTable.getSelectedRowObjects();
		ArrayList lookupDomainTableEntries = new ArrayList();
		
		for(int i=0;i<obj.length;i++)
		{
			LookupDomainTableEntry lte = (LookupDomainTableEntry) obj[i];
			lookupDomainTableEntries.add(lte);
		}
		tbmSelectedDomain.addDomainInfos(lookupDomainTableEntries);
		tbmSelectedDomain.fireTableDataChanged();     
		resetAddRemove();
    }
    private void handleRemoveOperation()
    {
    	// updateChangedProperties writes only the rows still in tbmSelectedDomain, so a removed
    	// row is written for no host.
    	Object[] obj = tbSelectedDomainTable.getSelectedRowObjects();
		ArrayList lookupDomainTableEntries = new ArrayList();
		
		for(int i=0;i<obj.length;i++)
		{
			LookupDomainTableEntry lte = (LookupDomainTableEntry) obj[i];
			lookupDomainTableEntries.add(lte);
		       
		    tbmSelectedDomain.removeDomainInfo(lte);
		}
		
		tbmSelectedDomain.fireTableDataChanged();
		resetAddRemove();
    }
    private void handleSearchOperation()
    {
    	// Lists the domains of the broker chosen in lsBroker into the available table. Each row
    	// found gets port "0" and is set on all hosts before it is added.
    	if (authenticator != null)
    	{ 
    	    // Vx domains whose names contain any of these fragments are left out;
    	    // excludeDomainListLen must stay equal to the array length.
    	    String excludeDomainList[] = new String[]{"root@", "broker@", "NBU_Machines@", "SERVICES@", "HA_SERVICES@"};
    	    int excludeDomainListLen = 5;
    	    
    	    // Maps the domain type codes returned by the broker to the mechanism names stored in
    	    // AUTHENTICATION_DOMAIN; a type missing from the map gives a null mechanism.
    	    Map<String, String> VxSSDomainTypeMapping = new HashMap<String, String>();
    	    VxSSDomainTypeMapping.put("nt", "WINDOWS");
    	    VxSSDomainTypeMapping.put("unixpwd", "PASSWD");
    	    VxSSDomainTypeMapping.put("vx", "VXPD");
    	    VxSSDomainTypeMapping.put("nis", "NIS");
    	    VxSSDomainTypeMapping.put("nisplus", "NIS+");
    	    VxSSDomainTypeMapping.put("ldap", "LDAP");
			
			AtBrokerInfo brokerInfo = (AtBrokerInfo) lsBroker.getSelectedItem();
			AtDomainInfo[] atDomainInfos = null;
			
			try
			{
				atDomainInfos = authenticator.getDomainInfo(brokerInfo.getBrokerName());
				ArrayList lookupDomainTableEntries = new ArrayList();	
				
				int j = 0; 
				for(int i=0;i<atDomainInfos.length;i++)
				{					
					AtDomainInfo atDomainInfo = atDomainInfos[i];
					// Example: a vx domain named broker@host contains the second fragment, so the
					// loop breaks at j = 1, which differs from 5, and the domain is skipped. A
					// name with none of the fragments leaves j at 5 and is kept.
					if (atDomainInfo.getDomainType().equals("vx")) {
					    
					    // check if domain name contains "root@" or "broker@" or "NBU_Machines@"
					    // or "SERVICES@" or "HA_SERVICES@", then do not include this into the list
					    for (j = 0; j < excludeDomainListLen; j++)
					        if (atDomainInfo.getDomainName().contains(excludeDomainList[j]))
					            break;

					    // Do not process this entry
					    if (j != excludeDomainListLen)
					        continue;
					}
					
					LookupDomainTableEntry lte = new LookupDomainTableEntry(hpd);
					lte.dName		= atDomainInfo.getDomainName();
					lte.description	    = "";
					lte.mechanism       = VxSSDomainTypeMapping.get(atDomainInfo.getDomainType());
					// The broker comes from the combo box selection, because the domain info is
					// not asked for it.
					lte.broker 		    = brokerInfo.getBrokerName();
					lte.port	 	    = "0";
					lte.setObjectOnAllHosts();
			    
					lookupDomainTableEntries.add(lte);
				}
				
				tbmAvailableDomain.addDomainInfos(lookupDomainTableEntries);
				tbmAvailableDomain.fireTableDataChanged();
			}
			catch(VRTSAtException e)
			{
				// A failed broker query leaves the available table unchanged and shows one error
				// dialog.
				AttentionDialog.showMessageDialog(hpd, ERROR_Error_accessing_authentication_service, DG_Authentication_Error, JOptionPane.ERROR_MESSAGE);
				Debug.println(e.getMessage());
			}
			
		}
		else
		{
			AttentionDialog.showMessageDialog(hpd, ERROR_Error_accessing_authentication_service, DG_Authentication_Error, JOptionPane.ERROR_MESSAGE);
		}
		// Runs on every path, so the buttons match the table selections after the list may have
		// changed.
		resetAddRemove();
    }

    private void moveup(JList list) {
	// Moves the selected entry one place up in hostVector, which also changes the order written to
	// VXSS_NETWORK. It relies on valueChanged disabling cbMoveUp1 at index 0, where idx - 1 would
	// be -1.
	int idx = list.getSelectedIndex();
	
	// refreshing is held during the reorder so that valueChanged skips saving.
	refreshing = true;
	if (idx == -1 || idx > hostVector.size() )	return;
	else {
	    ListTableEntry le = (ListTableEntry) hostVector.elementAt(idx);
	    
	    list.removeListSelectionListener(this);
	    hostVector.removeElementAt(idx);
	    hostVector.insertElementAt(le, idx-1);
	    list.setListData(hostVector);
	    list.addListSelectionListener(this);
	    list.setSelectedIndex(idx-1);
	    refreshing = false;
	}
    }
    
    private void movedown(JList list) {
	/* We need to move the entry at index idx to idx + 1
	 * and the entry at the present index idx + 1 to idx
	 */
	
	int idx = list.getSelectedIndex();
	// Relies on cbMoveDown1 being disabled for the last entry, because after the removal idx + 1
	// must be no larger than the shortened size.
	if (idx == -1 || idx > hostVector.size() )	return;
	else {
	    ListTableEntry le = (ListTableEntry) hostVector.elementAt(idx);
	    
	    // As in moveup, setListData runs unobserved, while the final setSelectedIndex is observed
	    // so the moved entry's buttons and option are refreshed.
	    list.removeListSelectionListener(this);
	    hostVector.removeElementAt(idx);
	    hostVector.insertElementAt( le, idx+1 );
	    list.setListData(hostVector);
	    list.addListSelectionListener(this);
	    list.setSelectedIndex(idx+1);
	    refreshing = false;
	}
    }
    
    private void addClicked() {
	
	// Opens the add dialog. When setVisible returns, the list is reloaded from hostVector, which
	// OnOK may have grown, and the last entry is selected; with an empty vector the index -1
	// clears the selection.
	if (settingsDialog == null) {
	    settingsDialog = new VxSSNtwkSettingsDialog(hpd);
	}
	
	settingsDialog.setTitle(SS_AddVxSSNtwk);
	settingsDialog.setVisible( true );
	jlVxSSHosts.removeListSelectionListener(this);
	jlVxSSHosts.setListData(hostVector);
	jlVxSSHosts.addListSelectionListener(this);
	jlVxSSHosts.setSelectedIndex(hostVector.size()-1);
	if (hostVector.size() > 0 )
	    enableVxSSFields(true);
    }
    
    private void addVxSSEntrytoAll () {
	LookupVxSSTableEntry newEntry;
	
	// Makes the selected entry apply to every selected host. Its count becomes the host count, the
	// current radio choice is saved for hosts that already have it, and hosts without it get a new
	// entry set to REQD.
	int idx = jlVxSSHosts.getSelectedIndex();
	if ((idx != -1) && (idx < hostVector.size())) {
	    ListTableEntry le = (ListTableEntry) hostVector.elementAt(idx);
	    le.setCount( pm.getHostCount() );
	    hostVector.setElementAt( le, idx );
	    
	    saveVxSSAttributesFor (le.getItemName());
	    
	    for(int i=0; i< selectedHosts.length; i++) {
		String key = (selectedHosts[i].trim()  + "." + le.getItemName());
		if ( lookupVxSSTable.get(key.trim()) == null )
		{
		    newEntry = new LookupVxSSTableEntry();
		    newEntry.hostName	= (selectedHosts[i]).trim();
		    newEntry.option1 	= REQD;
		    lookupVxSSTable.put( key, newEntry );
		}
	    }
	    jlVxSSHosts.repaint();
	    refreshVxSSAttributes ( le );
	}
    }
    
    private void removeVxSSListEntry() {
	ListTableEntry le;
	// updateChangedProperties writes only names still in hostVector, so removing the entry here
	// drops it from every host on save.
	int idx = jlVxSSHosts.getSelectedIndex();
	if ((idx == -1) || (idx >= hostVector.size())) {
	    return;
	}
	jlVxSSHosts.removeListSelectionListener(this);
	le = (ListTableEntry) jlVxSSHosts.getSelectedValue();
	if( lookupVxSSTable.contains( le ) )
	    lookupVxSSTable.remove( le );
	hostVector.removeElementAt(idx);
	if( hostVector.size() == 0 )
	    enableVxSSFields(false);
	
	jlVxSSHosts.setListData(hostVector);
	jlVxSSHosts.addListSelectionListener(this);
	// Example: removing index 2 of 3 entries leaves size 2, which is less than 3, so index 1 is
	// selected. Removing index 0 of 3 leaves size 2, and index 0 stays selected.
	if (hostVector.size() >= idx+1)
	    jlVxSSHosts.setSelectedIndex(idx);
	else if( hostVector.size() > 0 )
	    jlVxSSHosts.setSelectedIndex(idx-1);
    }
    
    private void onCustomizeServicePorts() {
		// A spinner that was tri-state is switched to a plain value of 1 when it becomes editable.
		// In every other case it goes tri-state and disabled.
		if( tcbAuthServicePorts.isEnabled() &&
	    	tcbAuthServicePorts.getState() == 2 )
	    {
			if ( tsAuthServicePorts.isTriState() ) {
				tsAuthServicePorts.setTriStateBehaviour( false );
				tsAuthServicePorts.setCurrentValue( 1 );
			}
			tsAuthServicePorts.setEnabled( true );
	    } 
		else {
			tsAuthServicePorts.setTriStateBehaviour( true );
			tsAuthServicePorts.setEnabled( false );
	    }
    }
    
	private void onVxSSChange(){
		// Automatic shows the domain, service and network tabs, and required shows domain and
		// service. Prohibited or a mixed choice shows no tabs, and host type 3 never gets the
		// service tab.
		jTabbedPane.removeAll();
		
		if (rbauto.isSelected()) 
		{
		    jTabbedPane.addTab(ST_AuthDomain, domainTab, null);
			if(hpd.getHostType() != 3)
		    jTabbedPane.addTab(ST_AuthService, jpTab3,null);
		    jTabbedPane.addTab(SS_NetworkAttributes, jpTab1, null);

		}
		else if(rbreqd.isSelected()) 
		{
			jTabbedPane.addTab(ST_AuthDomain, domainTab, null);
			if(hpd.getHostType() != 3)
			jTabbedPane.addTab(ST_AuthService, jpTab3,null);
		}
		}
    
    protected boolean onValidatePage() {
		// The selected entry's radio buttons are saved first, so validation and
		// updateChangedProperties see the latest choice. A failure switches to the tab that holds
		// the problem. The service check runs only for host types 1 and 2, whose service tab
		// always sits at posAuthService.
		ListTableEntry sEntry =
				(ListTableEntry) jlVxSSHosts.getSelectedValue();
			if ( sEntry != null )
				saveVxSSAttributesFor(sEntry.getItemName());
    	
    	if ( !validateAuthDomain() )
    	{
    		jTabbedPane.setSelectedIndex( posAuthDomain );
    		validationCheck = false;
    		return false;
    	}

		if ( hpd.getHostType() == 1 || hpd.getHostType() == 2 )
    	{
    		if( (!validateAuthService ()) )
    		{
    			jTabbedPane.setSelectedIndex( posAuthService );
    			validationCheck = false;
		    	setDefaultFocus(ctfHost);
    			return false;
    		}
			else
				return true;
    	}  	
		else
		return true;

	}
    
    /*
     * Called by super class to update properties based on 
     * user options.
     */
    protected String updateChangedProperties() {
	
	// Each host gets its own VXSS_NETWORK, AUTHENTICATION_DOMAIN, USE_VXSS and
	// AUTHORIZATION_SERVICE values; sb is reused and cleared between them.
	for (int hCount=0; hCount<selectedHosts.length; hCount++) {
            StringBuffer sb = new StringBuffer();
            String hName= selectedHosts[hCount].trim();
	    ListTableEntry le;
	    LookupVxSSTableEntry lte;
	    // Entries are written in hostVector order, tab-separated as "<name> <option>", only for
	    // hosts that have a lookup entry. Example: hostA REQUIRED and hostB AUTOMATIC give "hostA
	    // REQUIRED\thostB AUTOMATIC".
	    for (int j=0; j < this.hostVector.size(); j++ ) {
		le = (ListTableEntry) this.hostVector.elementAt (j);
		String key = hName + "." + le.getItemName().trim();
		lte = (LookupVxSSTableEntry) lookupVxSSTable.get(key);
		if( ( lte != null ) && ( hName.trim().equals(lte.hostName.trim() )) ) {
		    if ( j != 0 ) sb = sb.append("\t");
		    sb = sb.append( le.getItemName() ).
								append(" ").
								append( lte.option1 );
                    }
                }
	    pm.setProperty ( hName + "." + "VXSS_NETWORK", sb.toString() );
            sb.setLength(0);
            
	    // Each row this host carries is written in the form domain "description" mechanism broker
	    // port, the form fillDomainLookupTable parses.
	    for ( int j = 0; j < tbmSelectedDomain.getRowCount(); j++ ) {
	    	
	    	LookupDomainTableEntry lte1 = (LookupDomainTableEntry) tbmSelectedDomain.getRowObject(j);
	    	Vector hostVector = lte1.getHostVector();
	    	boolean flag;
	    	// A row's owners come from its host vector, filled from the host names read in
	    	// refreshPanel or, for domains found by a search, by setObjectOnAllHosts.
	    	if(hostVector.contains(hName))
	    		flag = true;
	    	else
	    		flag =false;		    		    	
			if ( flag ) {
				if ( j != 0 )
				sb = sb.append("\t");
				sb = sb.append( lte1.dName.trim() ).					
				append(" ").							
				append( "\""+lte1.description.trim()+"\"" ).
				append(" ").															
		        append( lte1.mechanism.trim() ).																				
				append(" ").
				append( lte1.broker.trim() ).
				append(" ").
				append( lte1.port );				
				
			    }
                }
	    pm.setProperty (  hName + "." + "AUTHENTICATION_DOMAIN", sb.toString() );
	    
	    // A mixed USE_VXSS, shown by rbhidden, leaves each host's stored value as it was.
	    if ( !rbhidden.isSelected() ) {
		String val;
		if (rbreqd.isSelected())
		    val = REQD;
		else if (rbProhibit.isSelected()) {
		    val = PROHB;
		} else
		    val = AUTO;
		pm.setProperty ( hName + "." + "USE_VXSS", val);
	    }
	    
	    if ( (hpd.getHostType() != 3) ) {
	            
		// The host part is the field text, or NONE when the text is empty, or this host's stored
		// host when the field is tri-state. The port part is this host's stored port in check box
		// state 1, the spinner value when checked, and otherwise "0". Example: an unchecked box
		// and an empty field write "_NONE_ 0".
		sb.setLength(0);
		String val = ctfHost.getText();
		
		if ( !ctfHost.isTriState() ) {
		    if ( val.length() != 0 )
			sb.append( val );
		    else
			sb.append( NONE );
		} else {
		    val = pm.getProperty(hName+"."+"AUTHORIZATION_SERVICE");
		    String[] tmpStr = val.split (" ");
		    sb.append( tmpStr[0] );
		}
		
		sb.append( " " );
		if ( tcbAuthServicePorts.getState() != 1 ) {
		    if (tcbAuthServicePorts.isSelected())
		    sb.append( tsAuthServicePorts.getCurrentValue() );
		    else 
			sb.append( "0" );
		} else {
		    val = pm.getProperty(hName+"."+"AUTHORIZATION_SERVICE");
		    String[] tmpStr = val.split (" ");
		    sb.append( tmpStr[1] );
		}
		pm.setProperty ( hName+"."+"AUTHORIZATION_SERVICE", sb.toString() );
	    }
        }
        return null;
    }
    
    /*
     * Called by super class to reset def values.
     */
    protected void resetToDefaults() {
	// Only USE_VXSS is reset; network entries, domains and the authorization service keep their
	// values.
	pm.resetToDefaultForAllHosts("USE_VXSS");
    }
    
    /*
     * this class generates the dialog box for new entry in listbox of host tab.
     */
    private class VxSSNtwkSettingsDialog extends CommonDialog implements DocumentListener, ActionListener {
		private CommonRadioButton rbHostName;
		private CommonRadioButton rbDomainName;
		private CommonTextField ctfHostName;
		private CommonTextField ctfDomainName;
		private CommonLabel clHostName;
		private CommonLabel clDomainName;
		private CommonLabel clIPDetails;
		private TriStateSpinner tsIPMask;
		private CommonRadioButton rbBitCount;
		private CommonRadioButton rbSubnetMask;
		private IPTextField ctfIP;
		private JVButton cibAdd;
		private JVButton cibCancel;
		private JVButton cibHelp;
		/**
		 * 0 after a host name was added and 1 after a domain or IP entry; setVisible uses it to
		 * reselect the same path and focus the matching field.
		 */
		private int choice=0;
		
		public VxSSNtwkSettingsDialog(Dialog parent) {
		    super(parent, true);
		    rbHostName = new CommonRadioButton(LocalizedConstants.BT_HostName);
		    rbDomainName = new CommonRadioButton(LocalizedConstants.BT_DomainName);
		    clHostName = new CommonLabel(LocalizedConstants.LB_Host_Or_IP);
		    clDomainName = new CommonLabel(LocalizedConstants.LB_Domain_Or_IP);
		    ctfHostName = new CommonTextField("", 20);
		    ctfDomainName = new CommonTextField("", 20);
		    // Only the domain field is watched, because only a domain entry that is an IP address
		    // uses the IP details.
		    ctfDomainName.getDocument().addDocumentListener(this);
		    clIPDetails = new CommonLabel(LocalizedConstants.LB_IPdetails);
		    rbBitCount = new CommonRadioButton(LocalizedConstants.BT_BitCount);
		    rbSubnetMask = new CommonRadioButton(LocalizedConstants.BT_SubnetMask);
		    cibAdd = new JVButton( vrts.shared.LocalizedConstants.BT_Add );
		    cibCancel = new JVButton( vrts.shared.LocalizedConstants.BT_Close );
		    cibHelp = new JVButton( vrts.shared.LocalizedConstants.BT_Help );
		    ctfIP = new IPTextField();
		    tsIPMask = new TriStateSpinner(NBACv71.DEFAULT_VALUE, NBACv71.MIN_IPMASK,
			    NBACv71.MAX_IPMASK, 1);
		    
		    Insets inset = new Insets(1,1,1,1);
		    JPanel jp = new JPanel ( new GridBagLayout() );
		    
		    JPanel jpHostDomain = new JPanel(new GridBagLayout());
		    jpHostDomain.setBorder(new TitledBorder(LocalizedConstants.SS_HostDomain));
		    GUIHelper.addTo(jpHostDomain, rbHostName, 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);		
		    GUIHelper.addTo(jpHostDomain, rbDomainName, 0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
		    
		    ButtonGroup bg = new ButtonGroup();
		    bg.add(rbHostName);
		    bg.add(rbDomainName);		
		    
		    JPanel jpHostDetails = new JPanel(new GridBagLayout());
		    jpHostDetails.setBorder(new TitledBorder(LocalizedConstants.SS_HostDetails));
		    GUIHelper.addTo(jpHostDetails, clHostName, 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 100, 0);		
		    GUIHelper.addTo(jpHostDetails, ctfHostName, 0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 100, 0);
		    
		    // -----------------------------------------------
		    // Add IP address
		    JPanel jpIP = new JPanel ( new GridBagLayout() );
		    jpIP.setBorder(new TitledBorder(LocalizedConstants.SS_IPDetails));
		    GUIHelper.addTo(jpIP, rbBitCount, 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
		    GUIHelper.addTo(jpIP, tsIPMask, 1, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
		    GUIHelper.addTo(jpIP, rbSubnetMask, 0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
		    GUIHelper.addTo(jpIP, ctfIP,  1, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
		    // -----------------------------------------------
		    
		    JPanel jpDomainDetails = new JPanel(new GridBagLayout());
		    jpDomainDetails.setBorder(new TitledBorder(LocalizedConstants.SS_DomainDetails));
		    GUIHelper.addTo(jpDomainDetails, clDomainName, 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
		    GUIHelper.addTo(jpDomainDetails, ctfDomainName, 0 , 1 , 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
		    GUIHelper.addTo(jpDomainDetails, clIPDetails, 0, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
		    GUIHelper.addTo(jpDomainDetails, jpIP, 0, 3, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
		    
		    ButtonGroup bg1 = new ButtonGroup();
		    bg1.add(rbBitCount);
		    bg1.add(rbSubnetMask);		
		    
		    GUIHelper.addTo(jp, jpHostDomain, 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
		    GUIHelper.addTo(jp, jpHostDetails, 0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);	
		    GUIHelper.addTo(jp, jpDomainDetails, 0, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
		    
		    JPanel jpTmp2 = new JPanel ( new GridLayout ( 1, 3 ) );
		    jpTmp2.add(cibAdd);
		    jpTmp2.add(cibCancel);
		    jpTmp2.add(cibHelp);
		    
		    JPanel jpButtons = new JPanel( new FlowLayout(FlowLayout.RIGHT) );
		    jpButtons.add(jpTmp2);
		    
		    
		    setLayout ( new BorderLayout() );
		    add(jp, "Center");
		    add(jpButtons, "South");
		    
		    // Closing the window acts like the Close button, which only hides the dialog so that
		    // it can be shown again.
		    addWindowListener ( new WindowAdapter() {
                public void windowClosing(WindowEvent we) {
                    cibCancel.doClick();
                }
            });
		    
		    cibAdd.addActionListener(this);
		    cibCancel.addActionListener(this);
		    cibHelp.addActionListener(this);
		    rbHostName.addActionListener(this);
		    rbDomainName.addActionListener(this);
        	rbBitCount.addActionListener(this);
    	    rbSubnetMask.addActionListener(this);
		    
		    // Enter triggers Add; Close and Help cannot become the default button.
		    getRootPane().setDefaultButton(cibAdd);
		    cibCancel.setDefaultCapable(false);
		    cibHelp.setDefaultCapable(false);
		    
		    // Widens the preferred size by 30 percent and keeps its shape: 400 by 300 becomes 520
		    // by 390.
		    Dimension d = getPreferredSize();
		    double wd = d.getWidth(), ht = d.getHeight();
		    double aspect = wd / ht;
		    wd *= 1.3;
		    // Keep the aspect ratio
		    d.setSize( (int)wd, (int)(wd/aspect) );
		    setSize( d );
		    setLocationRelativeTo( parent );
		}    
		
		// Enable the IP details only if the domain name is an IP address.
		public void insertUpdate(DocumentEvent evt)
		{
			// Checked again on every edit: typing a complete IP address enables the IP group, and
			// anything else disables it.
			if (HostnameValidator.isValidIPAddress(ctfDomainName.getText().trim())) 
			{
				enableIPDetailsGroup(true);				
			}
			else	
			{
				enableIPDetailsGroup(false);
			}
		}
    	public void changedUpdate(DocumentEvent evt)
    	{
    	}
		public void removeUpdate(DocumentEvent evt)
		{
			// Deletions apply the same rule, so removing characters from an address disables the
			// group again.
			if (HostnameValidator.isValidIPAddress(ctfDomainName.getText().trim())) 
			{
				enableIPDetailsGroup(true);				
			}
			else	
			{
				enableIPDetailsGroup(false);
			}
		}

		private void enableIPDetailsGroup(boolean flag)
		{
		    // After the group is switched, enableIPFields picks which of the spinner and the mask
		    // field can be edited. When the group is disabled, neither branch there runs and both
		    // stay disabled.
		    rbBitCount.setEnabled(flag);
		    tsIPMask.setEnabled(flag);
		    rbSubnetMask.setEnabled(flag);
		    ctfIP.setEnabled(flag);	
		    clIPDetails.setEnabled(flag);
		    enableIPFields();
		}
				    
		public void actionPerformed(ActionEvent ae) {		
		    // Add runs the checks, Close hides the dialog, Help opens a fixed help topic, and the
		    // radio buttons re-run the enable rules.
		    Object src = ae.getSource();
		    
		    if( src == cibAdd )
			
			OnOK();
		    else if (src == cibHelp) {
			Util.showHelpTopic("Main", "ServerPropAccessCtrl",
				Util.getWindow(this));
		    } else if (src == cibCancel)
			setVisible(false);
		    else if (src == rbHostName || src == rbDomainName)
			enableFields();
	        else if (src== rbBitCount || src == rbSubnetMask)
	        	enableIPFields();
		}
		
		private void enableIPFields()
		{
		    // Bit count enables the spinner and subnet mask enables the mask field; a disabled
		    // radio button changes nothing.
		    if ( rbBitCount.isEnabled() && rbBitCount.isSelected() ) {
		    	tsIPMask.setEnabled(true);
		    	ctfIP.setEnabled(false);
		    }
		    else if ( rbSubnetMask.isEnabled() && rbSubnetMask.isSelected() ) {
		    	tsIPMask.setEnabled(false);
		    	ctfIP.setEnabled(true);
		    }
		}
		
	    private void enableFields()
	    {
			// The host path disables the whole domain side, including the IP group. The domain
			// path enables only the domain label and field, and leaves the IP group to the
			// document listener.
			if (rbHostName.isSelected()) {
		    	clHostName.setEnabled(true);
		    	ctfHostName.setEnabled(true);
			
		    	clDomainName.setEnabled(false);
		    	ctfDomainName.setEnabled(false);
			
		    	rbBitCount.setEnabled(false);
	    	    tsIPMask.setEnabled(false);
		    	rbSubnetMask.setEnabled(false);
		    	ctfIP.setEnabled(false);
		    	clIPDetails.setEnabled(false);
			}
			else {
		    	clHostName.setEnabled(false);
		    	ctfHostName.setEnabled(false);
			
		    	clDomainName.setEnabled(true);
		    	ctfDomainName.setEnabled(true);			    
			}
	       }
	    
		public void setVisible(boolean flag) {
		    // Hiding returns at once. Showing resets the dialog: the path used last is reselected
		    // and focused, bit count is chosen, and enableFields runs last so that a host path
		    // disables the IP group.
		    if( !flag ) {
			super.setVisible( false );
			return;
		    }
		    
		    getRootPane().setDefaultButton(cibAdd);
		    if (choice == 0){
		    	rbHostName.setSelected(true);	
		    	NBACv71.setDefaultFocus(ctfHostName);
		    }
		    else {
			rbDomainName.setSelected(true);
			NBACv71.setDefaultFocus(ctfDomainName);	
		     }
		    rbBitCount.setSelected(true);
   	    	enableIPFields();
		    enableFields();
	
		    super.setVisible( true );
		}
			
		private void OnOK() {
		    // On success the entry is added for every selected host with option REQD, and the
		    // dialog is shown again for the next entry. Each error shows a message and returns
		    // with the dialog still open.
		    String fieldval;
		    if ( rbHostName.isSelected() ) {
		    	fieldval = ctfHostName.getText().trim();
								
					// A name that fails isValidHostName gets the blank-name message when it is
					// blank, and the invalid-characters message otherwise.
					if(	!HPDHelper.isValidHostName(fieldval)) {
					        if(SharedUtil.isBlank(fieldval)) {						    
						     AttentionDialog adlg  = HPDHelper.getErrorMessageDialog(hpd, LocalizedConstants.ERROR_Invalid_Host2);
					     		adlg.setVisible(true);	
					     		int attSel = adlg.getSelectedButtonIndex();
					     		if(attSel == 0)
					     		   adlg.setVisible(false);
					     		adlg.dispose();	
					     		NBACv71.setDefaultFocus(ctfHostName);
					     		return;
				     	}else{					
					     AttentionDialog adlg  = HPDHelper.getErrorMessageDialog(hpd, vrts.nbu.admin.LocalizedConstants.ERROR_EntryContainsInvalidChars);
						adlg.setVisible(true);	
						int attSel = adlg.getSelectedButtonIndex();
						if(attSel == 0)
						   adlg.setVisible(false);
					     adlg.dispose();	
					     NBACv71.setDefaultFocus(ctfHostName);
					     return;
				   	}
				}				
				ListTableEntry le = new ListTableEntry(fieldval);
				// Duplicates are found with ListTableEntry.equals against the whole list.
				int idx = IsPresent(hostVector, le);
				if(idx != -1) {
				    AttentionDialog adlg  = HPDHelper.getErrorMessageDialog(hpd, LocalizedConstants.ERROR_EntryAlreadyExists);
				    adlg.setVisible(true);	
				    int attSel = adlg.getSelectedButtonIndex();
				    if(attSel == 0)
				       adlg.setVisible(false);
				    adlg.dispose();	
				    return;
				}
				
				// A new entry applies to all selected hosts, so its count starts at the host count
				// and add-to-all stays disabled for it.
				le.setCount(NBACv71.this.pm.getHostCount());
				hostVector.addElement(le);
				jlVxSSHosts.setListData(hostVector);					
				
				for (int i=0; i < selectedHosts.length; i++)
				{
				    LookupVxSSTableEntry lte = new LookupVxSSTableEntry();
				    lte.hostName = selectedHosts[i].trim();
				    lte.option1  = REQD;
				    lookupVxSSTable.put(((selectedHosts[i]  + "." + le.getItemName()).trim()) , lte );
				}
				ctfHostName.setText("");
				
				choice = 0;
			    }else {
				ListTableEntry le = null;
				fieldval = ctfDomainName.getText().trim() ;

				// Blank entries and entries containing whitespace are rejected before the IP
				// check.
				if( SharedUtil.isBlank(fieldval)){
				     AttentionDialog adlg  = HPDHelper.getErrorMessageDialog(hpd, LocalizedConstants.ERROR_Invalid_Domain);
				     adlg.setVisible(true);	
				     int attSel = adlg.getSelectedButtonIndex();
				     if(attSel == 0)
				     adlg.setVisible(false);
				    NBACv71.setDefaultFocus(ctfDomainName);
				     adlg.dispose();	
				     return;
				 }
				 else if( SharedUtil.containsWhitespace(fieldval )){
				     AttentionDialog adlg  = HPDHelper.getErrorMessageDialog(hpd, vrts.nbu.admin.LocalizedConstants.ERROR_EntryContainsInvalidChars);
				     adlg.setVisible(true);	
				     int attSel = adlg.getSelectedButtonIndex();
				     if(attSel == 0)
					adlg.setVisible(false);
				     adlg.dispose();	
				     NBACv71.setDefaultFocus(ctfDomainName);
				     return;
				}
				if (!HostnameValidator.isValidIPAddress(fieldval))
				{
				    fieldval = HPDHelper.stripOfDotIfPresent(fieldval);
				    le = new ListTableEntry ( "." + fieldval );
				}
				else
				{
					if (rbBitCount.isSelected())
					    fieldval += "/" + tsIPMask.getCurrentValue();
					else
					{
					    // The mask field must hold a value and pass isValidIP before it is joined
					    // to the address with a colon.
					    if (null == ctfIP.getIPValue()) {
			    	    AttentionDialog adlg  = HPDHelper.getErrorMessageDialog(hpd, LocalizedConstants.ERROR_Invalid_IP);
						 adlg.setVisible(true);	
						 int attSel = adlg.getSelectedButtonIndex();
						 if(attSel == 0)
					     adlg.setVisible(false);
						 NBACv71.setDefaultFocus(ctfIP);
						 adlg.dispose();	
						return;
					    } 

					    if( !ctfIP.isValidIP() )	
					    {
					    	AttentionDialog.showMessageDialog(this, vrts.nbu.admin.LocalizedConstants.ERROR_InvalidValueForSubnetMask, vrts.nbu.admin.LocalizedConstants.DG_InvalidEntry, JOptionPane.ERROR_MESSAGE);
				            ctfIP.requestFocus();
					    	return;
					    }
					    fieldval += ":" + ctfIP.getIPValue();
					}
					le = new ListTableEntry(fieldval.trim());
			    }
				
				int idx = IsPresent(hostVector, le);
				if(idx != -1) {
				    AttentionDialog adlg  = HPDHelper.getErrorMessageDialog(hpd, LocalizedConstants.ERROR_EntryExists);
				    adlg.setVisible(true);	
				    int attSel = adlg.getSelectedButtonIndex();
				    if(attSel == 0)
				       adlg.setVisible(false);
				    adlg.dispose();	
				    return;
				}
				
				le.setCount(NBACv71.this.pm.getHostCount() );
				hostVector.addElement(le);
				jlVxSSHosts.setListData(hostVector);					
				
				for (int i=0; i < selectedHosts.length; i++)
				{
				    LookupVxSSTableEntry lte = new LookupVxSSTableEntry();
				    lte.hostName = selectedHosts[i];
				    lte.option1  = REQD;
				    lookupVxSSTable.put(selectedHosts[i]  + "." + le.getItemName().trim(), lte );
				}
				ctfDomainName.setText("");	
				choice = 1;				
			}
			// Showing the dialog again resets the fields and radio buttons for the next entry
			// while the dialog stays up.
			setVisible(true);
	    }
	}
    
	class ComplexCellRenderer implements ListCellRenderer {
	
	protected DefaultListCellRenderer defaultRenderer;
	public ComplexCellRenderer() {
	    defaultRenderer = new DefaultListCellRenderer();
	}  
	
	
	public Component getListCellRendererComponent( JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {		
		    // Starts from the default renderer's label and replaces its text with the broker name;
		    // a value that is not an AtBrokerInfo gets null text. Unselected rows take the list's
		    // foreground.
		    Color theForeground = list.getForeground();
		    String theText = null;	    	    
		    JLabel renderer = (JLabel)defaultRenderer.getListCellRendererComponent(
		    list, value, index, isSelected, cellHasFocus);
		    if ( value instanceof AtBrokerInfo)
		    {
		        AtBrokerInfo atBrokerInfo = (AtBrokerInfo) value;
				theText = atBrokerInfo.getBrokerName();
		    }
		    if (!isSelected) {
		        renderer.setForeground(theForeground);	        
		    }
		    renderer.setText(theText);	    
		    return renderer;
		}
	}
}
