/*
 * Edits the access-control settings of one or more selected hosts at once. The page has a radio
 * group for USE_VXSS and tabs for authentication domains, the authorization service host and port,
 * and per-network options. refreshPanel parses each host's VXSS_NETWORK and AUTHENTICATION_DOMAIN
 * strings into hostVector and domainVector, which hold one row per distinct name and count the
 * hosts that carry it. It also fills lookup tables keyed "host.name" that hold each host's own
 * values. When the list selection moves, the fields are saved into the tables for the row being
 * left and loaded for the new row; a value that differs between hosts is shown as blank or
 * indeterminate. onValidatePage saves the visible rows and checks the required fields, and
 * updateChangedProperties then rebuilds every host's property strings from the lists and tables in
 * list order.
 */
package vrts.nbu.admin.config;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVScrollPane;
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
import vrts.nbu.admin.DomainSettingsDlg;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;

/**
 * The class is its own listener for buttons, focus, both lists and the tab pane, so
 * actionPerformed and valueChanged work out what to do by comparing the event source with fields,
 * and the order of those comparisons decides which handler runs.
 */
class NBAC extends ConfigObject
        implements
            ActionListener,
            vrts.nbe.LocalizedConstants,
            FocusListener,
            ListSelectionListener,
            ChangeListener {

    /**
     * The main tabbed pane for editing attributes.
     */
    private CommonTabbedPane jTabbedPane;
    /**
     * rbreqd, rbauto and rbProhibit pick the page-wide USE_VXSS value, and the set ending in 1
     * picks the option of the selected network row. Each hidden button is an invisible member of
     * its group, so selecting it clears the three visible choices; that is how a value that
     * differs between hosts is shown, and the save code skips writing while it is selected.
     */
    private CommonRadioButton rbhidden, rbreqd, rbauto, rbProhibit, rbhidden1,
            rbreqd1, rbauto1, rbProhibit1;
    private CommonLabel clVxSSNtwks, clauthMech, clBroker, cldesc, clHost;
    /**
     * These text fields switch into tri-state behaviour only when the selected hosts disagree, and
     * the save code then leaves each host's own value in place instead of copying the field's
     * text.
     */
    private TriStateTextField ctfBroker, ctfdesc, ctfHost;
    private LightComboBox lcbAuthMech;
    /**
     * Broker port and authorization-service port spinners, both limited to 1 through
     * Integer.MAX_VALUE. A stored port of 0 never reaches them; it is shown by unchecking the
     * paired check box, and the spinner is disabled.
     */
    private TriStateSpinner tsPorts, tsAuthServicePorts;
    /**
     * Both boxes start as plain two-state boxes. refreshPanel and refreshAuthDomainAttr switch on
     * tri-state behaviour and set state 1 only when some hosts store port 0 and others a custom
     * port. The save code treats state 2 as checked, 0 as unchecked and 1 as the mixed state to be
     * left alone.
     */
    private TriStateCheckBox tcbBrokerPort, tcbAuthServicePorts;

    private CommonLabel clDomains;
    private CommonLabel clInfoBubbleIcon;
    private CommonLabel clNote;
    private MultilineLabel clAuthServiceNote1;
    /**
     * Caption above the per-network option buttons; its enabled state follows those buttons
     * through the change listener added in getMyDisplayComponent.
     */
    private MultilineLabel clSymAtAz;

    /**
     * Set while a list is being rebuilt, or while a rejected domain switch selects the old row
     * again, so that valueChanged skips saving the row being left; moveup and movedown set it
     * around their list updates and clear it when they finish.
     */
    private boolean refreshing;

    /**
     * Set to true by validateAuthDomain and validateAuthService when they show an error, and reset
     * to false by onValidatePage right after it reacts to that failure.
     */
    private boolean validationCheck = false;

    /**
     * The buttons ending in 1 act on the network list and those ending in 2 on the domain list;
     * valueChanged enables each one according to the selected row's position and count.
     */
    private CommonImageButton cbAdd1, cbAddToAll1, cbRemove1, cbAdd2,
            cbAddToAll2, cbRemove2, cbMoveUp1, cbMoveDown1, cbMoveUp2,
            cbMoveDown2;

    /**
     * Both lists use single selection, so a ListSelectionEvent range always spans the old and new
     * selected rows; valueChanged relies on this to find the row being left.
     */
    private JList jlVxSSHosts, jlAuthDomains;
    private JVScrollPane jspHosts, jspDomains;

    /**
     * Distinct network names across all selected hosts, as ListTableEntry rows in display order. A
     * row's count is how many selected hosts carry it, and this order is the order written back
     * into every host's VXSS_NETWORK value.
     */
    private Vector hostVector = new Vector();

    /**
     * Distinct authentication domain names across the selected hosts, kept and written back in
     * display order just like hostVector.
     */
    private Vector domainVector = new Vector();

    /**
     * Keyed by "host.name" after trimming. Each value is a LookupVxSSTableEntry or
     * LookupDomainTableEntry holding that one host's values for the row. The tables are rebuilt
     * from the properties in refreshPanel, edited by the save methods and dialogs, and read back
     * in updateChangedProperties.
     */
    private Hashtable lookupVxSSTable, lookupDomainTable;

    JPanel jpTab1, jpTab2, jpTab3, displayComponent;

    String title = ST_AccessCtrl, hName, hNameDot;

    /**
     * Split on commas from pm.getHostNames() on every refresh; entries can keep surrounding
     * spaces, which is why most key building trims either the host name or the whole key.
     */
    String[] selectedHosts;

    /**
     * Tab indexes that onValidatePage selects to show a failing field; they match onVxSSChange,
     * which always adds the domain tab first and, where shown, the service tab second.
     */
    private static int posAuthDomain = 0, posAuthService = 1, posVxSS = 2;

    /**
     * The literal strings stored in the properties: REQD, PROHB and AUTO for USE_VXSS and for each
     * network's option, and NONE as the host part of AUTHORIZATION_SERVICE when no service host is
     * given.
     */
    private static String NONE = "_NONE_", REQD = "REQUIRED",
            PROHB = "PROHIBITED", AUTO = "AUTOMATIC";

    /**
     * Initial range of the mask spinner in the network dialog; enableIPDetailsGroup raises the
     * maximum to 128 for an IPv6 address and puts it back to 32 otherwise.
     */
    private static int MIN_IPMASK = 0;
    private static int MAX_IPMASK = 32;
    private static int DEFAULT_VALUE = 1;

    /**
     * Created on first use in addClicked and reused afterwards, so its host-or-domain mode in
     * choice carries over from one opening to the next.
     */
    private VxSSNtwkSettingsDialog settingsDialog = null;

    /**
     * Created on first use in addDomains as a DomainConfigDlg and reused afterwards.
     */
    private DomainSettingsDlg domainSettingsDlg = null;

    /**
     * Holds the domain list together with its attribute panel; kept in a field so onVxSSChange can
     * add it again after clearing all tabs.
     */
    private JPanel jp2;

    NBAC(HPD hpd) {
        super(hpd);
    }

    @Override
    protected int getNodeID() {
        return 38;
    }

    @Override
    String getDisplayName() {
        return title;
    }

    @Override
    ImageIcon getImageIcon() {
        return new ImageIcon(vrts.nbe.LocalizedConstants.URL_Access_Mgmt);
    }

    /**
     * Creates the main display panel.
     */
    @Override
    protected JPanel getMyDisplayComponent() {
        // The lookup tables are created only here, so this method must run before refreshPanel,
        // which clears and refills them.
        lookupVxSSTable = new Hashtable();
        lookupDomainTable = new Hashtable();

        clVxSSNtwks = new CommonLabel(LB_VxSSNtwks);
        clauthMech = new CommonLabel(LBc_AuthMech);
        clBroker = new CommonLabel(LBc_Broker);
        cldesc = new CommonLabel(LBc_Description);
        clHost = new CommonLabel(LBc_Host);
        clDomains = new CommonLabel(LB_Domains);

        clAuthServiceNote1 = new MultilineLabel(LB_AuthServiceNote1, 3, 30);

        // The combo holds five fixed mechanisms. refreshAuthDomainAttr adds a blank " " item when
        // hosts disagree, and saveDomainAttributesFor treats that blank selection as "keep each
        // host's mechanism".
        lcbAuthMech = new LightComboBox();
        lcbAuthMech.addItem(LB_NIS);
        lcbAuthMech.addItem(LB_NISPlus);
        lcbAuthMech.addItem(LB_Passwd);
        lcbAuthMech.addItem(LB_VxPD);
        lcbAuthMech.addItem(LB_WindowsCaps);

        ctfBroker = new TriStateTextField("", 20);
        ctfdesc = new TriStateTextField("", 20);
        ctfHost = new TriStateTextField("", 20);
        // The start values 13783 and 13722 are also the values onCustomizePorts and
        // onCustomizeServicePorts put back when a spinner leaves its indeterminate state.
        tsPorts = new TriStateSpinner(13783, 1, Integer.MAX_VALUE, 1);
        tsAuthServicePorts = new TriStateSpinner(13722,
                        1, Integer.MAX_VALUE, 1);
        // Clicking either box reaches actionPerformed, which calls onCustomizePorts or
        // onCustomizeServicePorts to enable or disable the paired spinner.
        tcbBrokerPort = new TriStateCheckBox(LB_CustomBrokerPort);
        tcbBrokerPort.setTriStateBehavior(false);
        tcbBrokerPort.addActionListener(this);
        tcbAuthServicePorts = new TriStateCheckBox(LB_AuthService);
        tcbAuthServicePorts.setTriStateBehavior(false);
        tcbAuthServicePorts.addActionListener(this);

        // When refreshAll is false, refreshPanel compares lastFocus with these components to
        // decide which groups of fields to reload.
        lcbAuthMech.addFocusListener(this);
        ctfBroker.addFocusListener(this);
        ctfdesc.addFocusListener(this);
        ctfHost.addFocusListener(this);
        tsPorts.addFocusListener(this);
        tsAuthServicePorts.addFocusListener(this);
        tcbBrokerPort.addFocusListener(this);
        tcbAuthServicePorts.addFocusListener(this);

        cbAdd1 = new CommonImageButton(BTe_Add); // Add button
        cbRemove1 = new CommonImageButton(BT_Rem); // Remove button
        cbAddToAll1 = new CommonImageButton(BT_AddToAll); // addToAll button
        cbAdd2 = new CommonImageButton(BTe_Add); // Add button
        cbRemove2 = new CommonImageButton(BT_Rem); // Remove button
        cbAddToAll2 = new CommonImageButton(BT_AddToAll); // addToAll button
        cbMoveUp1 = new CommonImageButton(URL_GF_upArrow); // moveup button
        cbMoveUp2 = new CommonImageButton(URL_GF_upArrow); // moveup button
        cbMoveDown1 = new CommonImageButton(URL_GF_downArrow); // movedown
        // button
        cbMoveDown2 = new CommonImageButton(URL_GF_downArrow); // movedown
        // button

        cbAdd1.addActionListener(this);
        // Each of these buttons is handled by the second if-chain in actionPerformed.
        cbRemove1.addActionListener(this);
        cbAddToAll1.addActionListener(this);
        cbAdd2.addActionListener(this);
        cbRemove2.addActionListener(this);
        cbAddToAll2.addActionListener(this);
        cbMoveUp1.addActionListener(this);
        cbMoveUp2.addActionListener(this);
        cbMoveDown1.addActionListener(this);
        cbMoveDown2.addActionListener(this);

        // Title:VxSS settings
        rbreqd = new CommonRadioButton(LB_VxSSRqd);
        rbauto = new CommonRadioButton(LB_VxSSAuto);
        rbProhibit = new CommonRadioButton(LB_VxSSProhibit);
        // Invisible fourth member of the USE_VXSS group. refreshPanel selects it when the hosts'
        // USE_VXSS values differ, and while it stays selected updateChangedProperties writes no
        // USE_VXSS value.
        rbhidden = new CommonRadioButton("");
        rbhidden.setVisible(false);
        // The USE_VXSS buttons trigger onVxSSChange, which rebuilds the tab set for the new
        // choice.
        rbreqd.addActionListener(this);
        rbauto.addActionListener(this);
        rbProhibit.addActionListener(this);

        // A button model fires this on selection changes and also on setEnabled, so
        // enableVxSSFields keeps the caption's enabled state in step with the three network option
        // buttons.
        ChangeListener changeListener = new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                // clSymAtAz is assigned further down in this method, so none of the buttons this
                // listener watches may change state before that assignment.
                clSymAtAz.setEnabled(isSymAtAzNetworkFieldEnabled());
            }
        };

        // Title: Network Attribute Settings
        rbreqd1 = new CommonRadioButton(BT_VxSSRqd1);
        // Only the network option buttons carry the change listener; the USE_VXSS buttons are
        // handled through actionPerformed instead.
        rbreqd1.addChangeListener(changeListener);
        rbauto1 = new CommonRadioButton(BT_VxSSAuto1);
        rbauto1.addChangeListener(changeListener);
        rbProhibit1 = new CommonRadioButton(BT_VxSSProhibit1);
        rbProhibit1.addChangeListener(changeListener);
        rbhidden1 = new CommonRadioButton("");
        rbhidden1.setVisible(false);

        // Two separate groups keep the page-wide choice independent of the selected network's
        // option.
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

        // FIRST TAB PANEL
        Insets inset = new Insets(0, 0, 2, 0);
        Insets insetPanel = new Insets(10, 0, 0, 0);

        JPanel jpTmp = new JPanel(new GridBagLayout());
        GUIHelper.addTo(jpTmp, rbreqd, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, inset, 100, 0);
        GUIHelper.addTo(jpTmp, rbProhibit, 0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, inset, 100, 0);
        GUIHelper.addTo(jpTmp, rbauto, 0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, inset, 100, 0);

        // The USE_VXSS choice sits above the tab pane, so it stays visible whichever tabs
        // onVxSSChange shows.
        JPanel jpButtonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        jpButtonPanel.setBorder(new TitledBorder(SS_SymantecAtAz));
        jpButtonPanel.add(jpTmp, BorderLayout.NORTH);

        // panel containing list of hosts and scrollbar
        jlVxSSHosts = new JList();
        // Single selection is what lets valueChanged tell the row being left from the row being
        // entered using only the event's first and last index.
        jlVxSSHosts.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jlVxSSHosts.setCellRenderer(new ListCtrlCellRenderer(hpd, new ImageIcon(URL_Gs_Clients), new ImageIcon(URL_Gs_ClientsGray)));
        jlVxSSHosts.addListSelectionListener(this);
        jlVxSSHosts.setVisibleRowCount(15);
        jspHosts = new JVScrollPane(jlVxSSHosts);

        FocusedLineBorder hostsBorder = new FocusedLineBorder(jspHosts.getBackground(), jlVxSSHosts, jspHosts);
        jspHosts.setBorder(new CompoundBorder(hostsBorder, jspHosts.getBorder()));

        // Attribute settings panel
        JPanel jpAttrs = new JPanel(new GridBagLayout());
        jpAttrs.setBorder(new TitledBorder(SS_Attrs));
        JPanel jpTmp1 = new JPanel(new GridBagLayout());
        clSymAtAz = new MultilineLabel(LBc_SymAtAz);
        // Starts disabled; it becomes enabled through the change listener once enableVxSSFields
        // enables a network option button.
        clSymAtAz.setEnabled(false);
        GUIHelper.addTo(jpTmp1, clSymAtAz, 0, 0, 1, 1, 0.25, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);

        GUIHelper.addTo(jpTmp1, rbreqd1, 0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, inset, 100, 0);
        GUIHelper.addTo(jpTmp1, rbProhibit1, 0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, inset, 100, 0);
        GUIHelper.addTo(jpTmp1, rbauto1, 0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, inset, 100, 0);
        GUIHelper.addTo(jpAttrs, jpTmp1, 0, 0, 1, 1, 0.5, 0.0, GridBagConstraints.NORTH,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);

        // list control move buttons
        JPanel jpMoveUpDownButtons1 = new JPanel(new GridBagLayout());
        GUIHelper.addTo(jpMoveUpDownButtons1, cbMoveUp1, 0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
        GUIHelper.addTo(jpMoveUpDownButtons1, cbMoveDown1, 0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);

        // list control buttons
        JPanel jpButtons1 = new JPanel(new GridBagLayout());
        GUIHelper.addTo(jpButtons1, cbAdd1, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, inset, 0, 0);
        GUIHelper.addTo(jpButtons1, cbAddToAll1, 1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
        GUIHelper.addTo(jpButtons1, cbRemove1, 2, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
        JPanel jpButtongroup1 = new JPanel();
        jpButtongroup1.add(jpButtons1);

        // Network tab: list in column 0, move buttons in column 1, option panel in column 2, and
        // the add, add-to-all and remove buttons below the list.
        jpTab1 = new JPanel(new GridBagLayout());
        GUIHelper.addTo(jpTab1, clVxSSNtwks, 0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
        GUIHelper.addTo(jpTab1, jspHosts, 0, 1, 1, 1, 0.75, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, inset, 0, 0);
        GUIHelper.addTo(jpTab1, jpMoveUpDownButtons1, 1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, inset, 0, 0);
        GUIHelper.addTo(jpTab1, jpAttrs, 2, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, inset, 0, 0);
        GUIHelper.addTo(jpTab1, jpButtongroup1, 0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);

        // SECOND TAB PANEL: Authentication domains
        // Panel containing list of Authentication domains and scrollbar
        jlAuthDomains = new JList();
        jlAuthDomains.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jlAuthDomains.setCellRenderer(new ListCtrlCellRenderer(hpd, new ImageIcon(URL_Gs_Clients), new ImageIcon(URL_Gs_ClientsGray)));
        jlAuthDomains.setVisibleRowCount(15);
        jlAuthDomains.addListSelectionListener(this);
        jspDomains = new JVScrollPane(jlAuthDomains);
        FocusedLineBorder domainsBorder = new FocusedLineBorder(jspDomains.getBackground(), jlAuthDomains, jspDomains);
        jspDomains.setBorder(new CompoundBorder(domainsBorder, jspDomains.getBorder()));

        // list control move buttons
        JPanel jpMoveUpDownButtons2 = new JPanel(new GridBagLayout());
        GUIHelper.addTo(jpMoveUpDownButtons2, cbMoveUp2, 0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
        GUIHelper.addTo(jpMoveUpDownButtons2, cbMoveDown2, 0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);

        // Attribute settings panel
        JPanel jpAttrsDomain = new JPanel(new BorderLayout());
        jpAttrsDomain.setBorder(new TitledBorder(DG_DomainSettingsTitle));
        JPanel jpTmp2 = new JPanel(new GridBagLayout());

        GUIHelper.addTo(jpTmp2, clauthMech, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, inset, 0, 0);
        GUIHelper.addTo(jpTmp2, lcbAuthMech, 0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, inset, 0, 0);
        GUIHelper.addTo(jpTmp2, clBroker, 0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, inset, 0, 0);
        GUIHelper.addTo(jpTmp2, ctfBroker, 0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, inset, 0, 0);
        GUIHelper.addTo(jpTmp2, tcbBrokerPort, 0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, inset, 0, 0);
        GUIHelper.addTo(jpTmp2, tsPorts, 0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0);
        GUIHelper.addTo(jpTmp2, cldesc, 0, 6, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, inset, 0, 0);
        GUIHelper.addTo(jpTmp2, ctfdesc, 0, 7, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, inset, 0, 0);

        jpAttrsDomain.add(jpTmp2, BorderLayout.NORTH);

        // list control buttons
        JPanel jpButtons2 = new JPanel(new GridBagLayout());
        GUIHelper.addTo(jpButtons2, cbAdd2, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, inset, 0, 0);
        GUIHelper.addTo(jpButtons2, cbRemove2, 1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
        JPanel jpButtongroup2 = new JPanel();
        jpButtongroup2.add(jpButtons2);

        // The domain tab has no add-to-all button, unlike the network tab, so a domain is added
        // for every selected host at once by DomainConfigDlg.
        jpTab2 = new JPanel(new GridBagLayout());
        GUIHelper.addTo(jpTab2, clDomains, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(5, 0, 2, 0), 0, 0);
        GUIHelper.addTo(jpTab2, jspDomains, 0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
                GridBagConstraints.BOTH, inset, 0, 0);
        GUIHelper.addTo(jpTab2, jpMoveUpDownButtons2, 1, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, inset, 0, 0);

        // jp2 places the domain list on the left and the domain attribute panel on the right, with
        // the add and remove buttons under the list.
        jp2 = new JPanel(new GridBagLayout());
        GUIHelper.addTo(jp2, jpTab2, 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
                GridBagConstraints.BOTH, inset, 0, 0);
        GUIHelper.addTo(jp2, jpAttrsDomain, 1, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(15, 0, 2, 0), 0, 0);
        GUIHelper.addTo(jp2, jpButtongroup2, 0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);

        // THIRD TAB PANEL
        // Authorization service host and port
        JPanel jpTmp3 = new JPanel(new GridBagLayout());

        GUIHelper.addTo(jpTmp3, clHost, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, inset, 0, 0);
        GUIHelper.addTo(jpTmp3, ctfHost, 0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, inset, 0, 0);
        GUIHelper.addTo(jpTmp3, tcbAuthServicePorts, 0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, inset, 0, 0);
        GUIHelper.addTo(jpTmp3, tsAuthServicePorts, 0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0);
        GUIHelper.addTo(jpTmp3, clAuthServiceNote1, 0, 4, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0);

        // Authorization service tab: host field, custom-port check box and spinner, and a note.
        jpTab3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        jpTab3.add(jpTmp3, BorderLayout.NORTH);

        // This first tab order is provisional; onVxSSChange clears the pane and adds tabs again to
        // suit the USE_VXSS choice every time refreshPanel runs.
        jTabbedPane = new CommonTabbedPane();
        jTabbedPane.addTab(ST_AuthDomain, jp2, null);
        jTabbedPane.addTab(ST_AuthService, jpTab3, null);
        jTabbedPane.addTab(SS_NetworkSettings, jpTab1, null);
        jTabbedPane.setSelectedIndex(0);
        // stateChanged below has an empty body, so switching tabs triggers nothing on this page.
        jTabbedPane.addChangeListener(this);

        clInfoBubbleIcon = new CommonLabel(new ImageIcon(URL_GF_infobubble));
        clNote = new CommonLabel(LB_AdditionalNote);
        JPanel bottomPanel = new JPanel(new GridBagLayout());
        bottomPanel.setBorder(BorderFactory.createLineBorder(Color.gray));

        GUIHelper.addTo(bottomPanel, clInfoBubbleIcon, 0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(10, 5, 0, 0), 0, 0);
        GUIHelper.addTo(bottomPanel, clNote, 1, 0, 4, 1, 1.0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.BOTH,
                new Insets(5, 8, 0, 0), 0, 0);

        // Rows from top to bottom: USE_VXSS group, tab pane, and the note panel with the info
        // icon.
        displayComponent = new JPanel(new GridBagLayout());
        GUIHelper.addTo(displayComponent, jpButtonPanel, 0, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, inset,
                0, 0);
        GUIHelper.addTo(displayComponent, jTabbedPane, 0, 1, 1, 1, 1.0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.BOTH, inset, 0, 0);
        GUIHelper.addTo(displayComponent, bottomPanel, 0, 2, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, inset,
                0, 0);

        JPanel jp1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        jp1.add(displayComponent);

        return displayComponent;
    }

    /**
     * Refreshes the components. refreshAll is true when all attributes are to
     * be refreshed; otherwise only the attributes tied to the last focused
     * component are refreshed.
     */
    @Override
    protected void refreshPanel(boolean refreshAll) {
        // These locals hide the fields of the same name. Only the first host's USE_VXSS value is
        // read, and only after isPropertySame has returned true for that key.
        String hName = pm.getFirstHostName();
        String hNameDot = hName + ".";
        // Host names are split again on each refresh, so the lookups below use the current
        // selection of hosts.
        selectedHosts = pm.getHostNames().split(",");

        // The tables are emptied before the fill loop, so entries for rows deleted from a list, or
        // for hosts no longer selected, do not survive a refresh.
        lookupVxSSTable.clear();
        lookupDomainTable.clear();

        if (refreshAll || lastFocus == rbreqd || lastFocus == rbauto
                || lastFocus == rbProhibit) {
            if (pm.isPropertySame("USE_VXSS")) {
                String intVal = pm.getProperty(hNameDot + "USE_VXSS");
                // Any value other than REQUIRED or PROHIBITED, AUTOMATIC included, selects the
                // automatic button.
                if (intVal.equals(REQD)) {
                    rbreqd.setSelected(true);
                } else if (intVal.equals(PROHB)) {
                    rbProhibit.setSelected(true);
                } else {
                    rbauto.setSelected(true);
                }
            } else {
                // Selecting the hidden button clears the three visible ones to show that the hosts
                // disagree.
                rbhidden.setSelected(true);
            }
        }

        // The vectors and tables are refilled whatever refreshAll is; only the pushes into the
        // JLists below depend on refreshAll and lastFocus.
        hostVector.clear();
        domainVector.clear();

        // Filling the Lookup Vx SS table and Lookup Domain Table
        for (int i = 0; i < selectedHosts.length; i++) {
            // Each host adds its rows in its own order, so a name first seen on a later host is
            // appended after all names from earlier hosts. Example: host A has netA netB and host
            // B has netB netC, giving netA(1), netB(2), netC(1).
            fillVxSSLookupTable(selectedHosts[i].trim());
            fillDomainLookupTable(selectedHosts[i].trim());
        }

        // The option buttons are enabled only when at least one network row exists.
        if (refreshAll || lastFocus == jlVxSSHosts) {
            if (hostVector.size() > 0) {
                enableVxSSFields(true);
            } else {
                enableVxSSFields(false);
            }

            // The listener is removed while the model is replaced so that valueChanged does not
            // save the fields on screen into the freshly built table under a row of the new list.
            jlVxSSHosts.removeListSelectionListener(this);
            jlVxSSHosts.setListData(hostVector);
            jlVxSSHosts.addListSelectionListener(this);
            if (hostVector.size() > 0) {
                // This selection happens with the listener attached, so valueChanged runs and
                // loads row 0's option into the buttons.
                jlVxSSHosts.setSelectedIndex(0);
            }
        }

        if (refreshAll || lastFocus == rbreqd1 || lastFocus == rbauto1
                || lastFocus == rbProhibit1) {
            // Runs when a network option button had focus and the network list was not pushed
            // above; it reloads the option of the row that is still selected.
            ListTableEntry le = (ListTableEntry) jlVxSSHosts.getSelectedValue();
            if (le != null) {
                refreshVxSSAttributes(le);
            }
        }

        // Same pattern as the network list: swap the model with the listener detached, then select
        // row 0 so valueChanged loads its attributes.
        if (refreshAll || lastFocus == jlAuthDomains) {
            jlAuthDomains.removeListSelectionListener(this);
            jlAuthDomains.setListData(domainVector);
            jlAuthDomains.addListSelectionListener(this);
            if (domainVector.size() > 0) {
                jlAuthDomains.setSelectedIndex(0);
            }

            if (domainVector.size() > 0) {
                enableAuthDomainFields(true);
            } else {
                enableAuthDomainFields(false);
            }
        }

        /*
         * The authorization service fields are not used for host type 3
         */
        if (hpd.getHostType() != 3) {
            // Reloads the service host and port when refreshing everything or when one of these
            // three components last had focus.
            if (refreshAll || lastFocus == ctfHost
                    || lastFocus == tcbBrokerPort
                    || lastFocus == tsAuthServicePorts) {

                String hostname = "";
                int portno = 0;

                // status collects four flags: NONESet when the first host has no service host,
                // HOSTSet when another host names a different host, DEFPORTSet when the first
                // host's port or a differing port is 0, and NONDEFPORTSet when any port differs
                // from the first host's.
                BitSet status = new BitSet(4);
                int NONESet = 0, HOSTSet = 1, DEFPORTSet = 2, NONDEFPORTSet = 3;

                /*
                 * Always compare the other selected hosts with the first
                 * selected host because we need a fixed host name
                 */

                String val = pm.getProperty(pm.getFirstHostName() + "."
                        + "AUTHORIZATION_SERVICE");
                // The value has the form "host port"; the split is made at the first space.
                // Example: "srv 0" gives host "srv" and port 0, which marks the default port.
                int to = val.indexOf(" ");
                if (to < val.length()) {
                    hostname = val.substring(0, to);

                    if (hostname.equals(NONE)) {
                        status.set(NONESet);
                    }
                    // A port of 0 is stored for "no custom port", so it sets DEFPORTSet rather
                    // than a spinner value.
                    portno = Integer.parseInt(val.substring(to + 1));
                    if (portno == 0) {
                        status.set(DEFPORTSet);
                    }

                }

                // Starts at index 1 because index 0 is the reference host read above. Example: A
                // is "srv 0" and B is "srv 2000", so 2000 differs from 0 and NONDEFPORTSet is set,
                // while DEFPORTSet came from A.
                for (int i = 1; i < selectedHosts.length; i++) {
                    val = pm.getProperty(selectedHosts[i] + "."
                            + "AUTHORIZATION_SERVICE");
                    to = val.indexOf(" ");
                    if (!val.substring(0, to).equals(hostname)) {
                        status.set(HOSTSet);
                    }

                    /* Code to check for port number conflict */
                    int hostPort = Integer.parseInt(val.substring(to + 1));
                    if (hostPort != portno) {
                        if (hostPort == 0) {
                            status.set(DEFPORTSet);
                        }
                        status.set(NONDEFPORTSet);
                    }
                }

                // NONE wins over a mismatch, so the field is emptied even if other hosts name a
                // service host; otherwise differing hosts give an indeterminate field and agreeing
                // hosts show the common name.
                if (status.get(NONESet)) { // Set as None
                    ctfHost.setText("");
                    ctfHost.setTriStateBehavior(false);
                } else if (status.get(HOSTSet)) { // Multiple Authorization
                    // servers
                    ctfHost.setTriStateBehavior(true);
                } else {// Set as a Single Authorization server
                    ctfHost.setText(hostname);
                    ctfHost.setTriStateBehavior(false);
                }

                // Four cases. Ports differ and one is 0: the box is mixed (state 1). Ports differ
                // and none is 0: the box is checked with an indeterminate spinner. All ports are
                // 0: the box is unchecked. All share one non-zero port: the box is checked and the
                // spinner shows it. In the example above, A=0 and B=2000 give the mixed box.
                if (status.get(NONDEFPORTSet)) { // Multiple Authoriztion
                    // server ports
                    if (status.get(DEFPORTSet)) {
                        tcbAuthServicePorts.setTriStateBehavior(true);
                        tcbAuthServicePorts.setState(1);
                    } else {
                        tcbAuthServicePorts.setTriStateBehavior(false);
                        tcbAuthServicePorts.setSelected(true);
                        tsAuthServicePorts.setTriStateBehaviour(true);
                    }
                } else { // Single Authorization server port
                    if (status.get(DEFPORTSet)) {
                        tcbAuthServicePorts.setTriStateBehavior(false);
                        tcbAuthServicePorts.setState(0);
                    } else {
                        tcbAuthServicePorts.setTriStateBehavior(false);
                        tcbAuthServicePorts.setSelected(true);
                        tsAuthServicePorts.setTriStateBehaviour(false);
                        tsAuthServicePorts.setCurrentValue(portno);
                    }
                }

            }
        }

        // These calls recompute the tab set and the spinners' enabled states from the values just
        // loaded; passing true to onCustomizePorts keeps an indeterminate broker-port spinner from
        // being reset.
        onVxSSChange();
        onCustomizePorts(true);
        onCustomizeServicePorts();

        // refresh the button states and attribute fields of both lists
        valueChanged(new ListSelectionEvent(jlVxSSHosts, 0, 0, false));
        valueChanged(new ListSelectionEvent(jlAuthDomains, 0, 0, false));
    }

    /**
     * Changing enablement fires the change listener on each button, which updates the clSymAtAz
     * caption.
     */
    private void enableVxSSFields(boolean flag) {
        rbreqd1.setEnabled(flag);
        rbauto1.setEnabled(flag);
        rbProhibit1.setEnabled(flag);
    }

    /**
     * True when at least one of the three network option buttons exists and is enabled. The null
     * checks cover calls made before the buttons are created; enableVxSSFields always sets all
     * three together.
     */
    private boolean isSymAtAzNetworkFieldEnabled() {
        if ((rbreqd1 != null && rbreqd1.isEnabled())
                || (rbauto1 != null && rbauto1.isEnabled())
                || (rbProhibit1 != null && rbProhibit1.isEnabled())) {
            return true;
        }
        return false;
    }

    /**
     * tsPorts is enabled along with the rest, then onCustomizePorts(true) disables it again unless
     * the custom-port box is in state 2 and USE_VXSS is not prohibited.
     */
    private void enableAuthDomainFields(boolean flag) {
        clauthMech.setEnabled(flag);
        lcbAuthMech.setEnabled(flag);
        clBroker.setEnabled(flag);
        ctfBroker.setEnabled(flag);
        tcbBrokerPort.setEnabled(flag);
        tsPorts.setEnabled(flag);
        cldesc.setEnabled(flag);
        ctfdesc.setEnabled(flag);
        onCustomizePorts(true);
    }

    /**
     * Walks the selected hosts. The first host that has an entry for the network becomes the
     * reference, hosts without an entry are skipped, and any differing option1 returns null.
     * Example: A REQUIRED, B absent, C PROHIBITED gives null; A and C both REQUIRED gives
     * "REQUIRED". Returns null when no host carries the network.
     */
    private String getVxSSAttributeIfSame(ListTableEntry le) {
        LookupVxSSTableEntry lteNew = null;
        LookupVxSSTableEntry oldValue = null;

        for (int idx = 0; idx < selectedHosts.length; idx++) {
            String key = (selectedHosts[idx] + "." + le.getItemName()).trim();
            if (oldValue == null) {
                oldValue = (LookupVxSSTableEntry) lookupVxSSTable.get(key);
                continue;
            }
            lteNew = (LookupVxSSTableEntry) lookupVxSSTable.get(key);
            if (lteNew != null) {
                if (!lteNew.option1.equals(oldValue.option1)) {
                    return null;
                }
            }
        }
        if (oldValue != null) {
            return oldValue.option1.trim();
        }
        return null;
    }

    /**
     * A null result from getVxSSAttributeIfSame selects the hidden button, which leaves all three
     * visible options clear.
     */
    private void refreshVxSSAttributes(ListTableEntry le) {
        if (le == null) {
            return;
        }

        String val = getVxSSAttributeIfSame(le);
        if (val != null) {
            if (val.equals(REQD)) {
                rbreqd1.setSelected(true);
            } else if (val.equals(PROHB)) {
                rbProhibit1.setSelected(true);
            } else {
                rbauto1.setSelected(true);
            }
        } else {
            rbhidden1.setSelected(true);
        }
    }

    /**
     * option picks the field: 1 mechanism, 2 broker, 3 port, compared after trimming, and 4
     * description. As with networks, the first host that carries the domain is the reference,
     * hosts without it are skipped, and any disagreement or an option outside 1 to 4 returns null.
     */
    private String getDomainAttributeIfSame(String name, int option) {
        LookupDomainTableEntry lteNew = null;
        LookupDomainTableEntry oldValue = null;
        String key = "." + name;

        for (int idx = 0; idx < selectedHosts.length; idx++) {
            if (oldValue == null) {
                oldValue = (LookupDomainTableEntry) lookupDomainTable
                        .get(selectedHosts[idx].trim() + key);
                continue;
            }
            lteNew = (LookupDomainTableEntry) lookupDomainTable
                    .get(selectedHosts[idx].trim() + key);
            if (lteNew != null) {
                switch (option) {
                    case 1 :
                        if (!lteNew.mechanism.equals(oldValue.mechanism)) {
                            return null;
                        }
                        break;
                    case 2 :
                        if (!lteNew.broker.equals(oldValue.broker)) {
                            return null;
                        }
                        break;

                    case 3 :
                        if (!lteNew.port.trim().equals(oldValue.port.trim())) {
                            return null;
                        }
                        break;

                    case 4 :
                        if (!lteNew.description.equals(oldValue.description)) {
                            return null;
                        }
                        break;

                }
            }
        }
        if (oldValue != null) {
            switch (option) {
                case 1 :
                    return oldValue.mechanism;
                case 2 :
                    return oldValue.broker;
                case 3 :
                    return oldValue.port;
                case 4 :
                    return oldValue.description;

            }
        }
        return null;
    }

    /**
     * Loads the four domain attributes of the selected row into the fields, each one separately,
     * so a domain can show a common broker while its description is indeterminate.
     */
    private void refreshAuthDomainAttr(ListTableEntry le) {
        if (le == null) {
            return;
        }

        String dName = le.getItemName();
        String val = getDomainAttributeIfSame(dName, 1);

        if (val != null) {
            // The blank item marks disagreement; it is taken out again whenever a domain with a
            // single common mechanism is shown.
            lcbAuthMech.removeItem(" ");
            lcbAuthMech.setSelectedItem(val);
        } else {
            lcbAuthMech.addItem(" ");
            lcbAuthMech.setSelectedItem(" ");
        }

        val = getDomainAttributeIfSame(dName, 2);
        if (val != null) {
            ctfBroker.setText(val);
            ctfBroker.setTriStateBehavior(false);
        } else {
            ctfBroker.setTriStateBehavior(true);
        }

        // Port cases: a common "0" unchecks the box; a common non-zero port checks it and shows
        // the port; differing ports with some 0 give the mixed box (state 1); differing non-zero
        // ports check the box and leave the spinner indeterminate. Example: ports "0" and "2000"
        // call checkIfEitherValueIsZero, which returns true, so the box is set to state 1.
        val = getDomainAttributeIfSame(dName, 3);
        if (val != null) {

            tcbBrokerPort.setEnabled(true);

            if (val.trim().equals("0")) {
                tcbBrokerPort.setTriStateBehavior(false);
                tcbBrokerPort.setSelected(false);
            } else {
                tcbBrokerPort.setTriStateBehavior(false);
                tcbBrokerPort.setSelected(true);
                tsPorts.setTriStateBehaviour(false);
                tsPorts.setCurrentValue(Integer.parseInt(val));
            }
        } else { // Since Port numbers are different, check if any one of them
            // is 0
            if (checkIfEitherValueIsZero(dName)) {
                tcbBrokerPort.setTriStateBehavior(true);
                tcbBrokerPort.setState(1);
            } else {
                tcbBrokerPort.setTriStateBehavior(false);
                tcbBrokerPort.setSelected(true);
                tsPorts.setTriStateBehaviour(true);
            }

        }

        // Called with true so that an indeterminate spinner set just above is not replaced by the
        // default port.
        onCustomizePorts(true);

        // Description is compared as stored, without trimming, unlike the port.
        val = getDomainAttributeIfSame(dName, 4);
        if (val != null) {
            ctfdesc.setTriStateBehavior(false);
            ctfdesc.setText(val);
        } else {
            ctfdesc.setTriStateBehavior(true);
        }
    }

    // This function iterates over all the selected hosts and checks if any one
    // port value is zero
    private boolean checkIfEitherValueIsZero(String name) {
        // True as soon as any selected host stores port "0" for the domain; hosts without the
        // domain are ignored.
        String key = "." + name.trim();
        for (int idx = 0; idx < selectedHosts.length; idx++) {
            LookupDomainTableEntry lte = (LookupDomainTableEntry) lookupDomainTable
                    .get(selectedHosts[idx].trim() + key);
            if (lte != null && lte.port.equals("0")) {
                return true;
            }
        }
        return false;
    }

    // this is a generic function!! takes in the entire list and examines each
    // and every element to ensure that the new object is NOT added AGAIN
    private int IsPresent(Vector list, Object obj) {
        // Linear search that returns the index of the first element matching obj, or -1. For
        // ListTableEntry values the match is decided by ListTableEntry.equals, and for strings by
        // String.equals. Callers use the index to bump the existing row's count or to reject a
        // duplicate.
        int i = 0;
        Enumeration e = list.elements();
        while (e.hasMoreElements()) {
            if (obj instanceof ListTableEntry) {
                ListTableEntry le = (ListTableEntry) obj;
                if (le.equals((ListTableEntry) e.nextElement())) {
                    return i;
                }
            } else if (obj instanceof String) {
                String str = (String) obj;
                if (str.equals((String) e.nextElement())) {
                    return i;
                }
            }
            i++;
        }
        return -1;
    }

    /**
     * VXSS_NETWORK is split on spaces and tabs and read as pairs of name and option. Example:
     * "netA REQUIRED\tnetB AUTOMATIC" yields two rows. The value must hold an even number of
     * tokens; otherwise the second nextToken call throws NoSuchElementException.
     */
    private void fillVxSSLookupTable(String hName) {
        LookupVxSSTableEntry lte;
        String entry;

        entry = pm.getProperty(hName + "." + "VXSS_NETWORK");
        StringTokenizer st = new StringTokenizer(entry, " \t");
        while (st.hasMoreTokens()) {
            ListTableEntry le = new ListTableEntry(st.nextToken());
            int idx = IsPresent(hostVector, le);
            if (idx == -1) {
                hostVector.addElement(le);
            } else {
                // When the name already has a row, the existing row gets its count raised, so one
                // row stands for all hosts that carry that network.
                le = (ListTableEntry) hostVector.elementAt(idx);
                le.IncrementCount();
                hostVector.setElementAt(le, idx);
            }

            lte = new LookupVxSSTableEntry();
            lte.hostName = hName;
            lte.option1 = st.nextToken();

            // The key uses this host's name, so every host keeps its own option even though all
            // hosts share one list row.
            String key = hName + "." + le.getItemName();
            lookupVxSSTable.put(key.trim(), lte);
        }

    }

    /**
     * Each tab-separated entry has the form: name "description" mechanism broker port. Splitting
     * on the quote character separates the name, the description and the rest. Example: dom1
     * "Sales" PASSWD bkr 0 gives the tokens "dom1 ", "Sales" and " PASSWD bkr 0".
     */
    private void fillDomainLookupTable(String hName) {
        LookupDomainTableEntry lte;
        String entry;

        entry = pm.getProperty(hName + "."
                + "AUTHENTICATION_DOMAIN");

        StringTokenizer st = new StringTokenizer(entry, "\t");
        while (st.hasMoreTokens()) {
            StringTokenizer st1 = new StringTokenizer(st.nextToken(), "\""); // to
            // separate
            // out
            // the
            // description.
            ListTableEntry le = new ListTableEntry(st1.nextToken().trim());
            // A domain seen on an earlier host raises that row's count, just as networks do.
            int idx = IsPresent(domainVector, le);
            if (idx == -1) {
                domainVector.addElement(le);
            } else {
                le = (ListTableEntry) domainVector.elementAt(idx);
                le.IncrementCount();
                domainVector.setElementAt(le, idx);
            }

            lte = new LookupDomainTableEntry();
            lte.serverName = hName;
            lte.dName = le.getItemName();
            // StringTokenizer skips empty tokens, so an empty description ("") leaves only one
            // token after the name, which is the attribute part. Example: dom1 "" PASSWD bkr 0
            // gives a count of 1, so the description becomes "".
            if (st1.countTokens() > 1) {
                lte.description = st1.nextToken();
            } else {
                lte.description = "";
            }

            // The attribute part must hold mechanism, broker and port in that order, separated by
            // spaces or tabs.
            StringTokenizer st2 = new StringTokenizer(st1.nextToken().trim(),
                    " \t");

            lte.mechanism = st2.nextToken();
            lte.broker = st2.nextToken();
            lte.port = st2.nextToken();

            String key = hName + "." + le.getItemName();
            lookupDomainTable.put(key.trim(), lte);
        }
    }

    /*****************************************************************************************
     * Listener method for the VxSS network list and the authentication domain list
     ******************************************************************************************/
    @Override
    public void valueChanged(ListSelectionEvent lse) {
        // Events sent while the user is still dragging the selection are ignored, so saving and
        // reloading happen once per settled change.
        if (lse.getValueIsAdjusting()) {
            return;
        }

        ListTableEntry le = null;
        // With single selection, the event range is bounded by the old and new selected rows, so
        // whichever bound is not the current selection is the row just left. Example: moving from
        // row 4 to row 1 gives fidx 1 and lidx 4; the selection is 1, so le becomes row 4.
        int fidx = lse.getFirstIndex(), lidx = lse.getLastIndex();

        if (lse.getSource() == jlVxSSHosts) {
            int idx = jlVxSSHosts.getSelectedIndex();

            if (fidx >= 0 && fidx < hostVector.size() && lidx >= 0
                    && lidx < hostVector.size()) {
                if (fidx == jlVxSSHosts.getSelectedIndex()) {
                    // Getting the new SelectionIndex
                    le = (ListTableEntry) jlVxSSHosts.getModel()
                            .getElementAt(lidx);
                } else {
                    // Getting the old Selection Index
                    le = (ListTableEntry) jlVxSSHosts.getModel()
                            .getElementAt(fidx);
                }

                // Equal bounds, as in the synthetic events from refreshPanel or a first selection,
                // skip the save, and so does the refreshing flag during rebuilds.
                if (!refreshing && fidx != lidx) {
                    saveVxSSAttributesFor(le.getItemName());
                }
            }

            // Move up is off on the first row, move down is off on the last row, and every button
            // is off while the list is disabled.
            if (idx != -1 && idx < hostVector.size()) {
                if (idx != 0 && jlVxSSHosts.isEnabled()) {
                    cbMoveUp1.setEnabled(true);
                } else {
                    cbMoveUp1.setEnabled(false);
                }

                if (idx != (hostVector.size() - 1) && jlVxSSHosts.isEnabled()) {
                    cbMoveDown1.setEnabled(true);
                } else {
                    cbMoveDown1.setEnabled(false);
                }

                le = (ListTableEntry) hostVector.elementAt(idx);

                // Add-to-all stays enabled only while fewer hosts than are selected carry the row.
                if (le.getCount() < pm.getHostCount()
                        && jlVxSSHosts.isEnabled()) {
                    cbAddToAll1.setEnabled(true);
                } else {
                    cbAddToAll1.setEnabled(false);
                }
                if (jlVxSSHosts.isEnabled()) {
                    cbRemove1.setEnabled(true);
                }

            } else {
                cbRemove1.setEnabled(false);
                cbMoveUp1.setEnabled(false);
                cbMoveDown1.setEnabled(false);
                cbAddToAll1.setEnabled(false);

            }
            // Loads the option of the row now selected, or selects the hidden button when nothing
            // is selected.
            refreshVxSSAttributes((ListTableEntry) jlVxSSHosts
                    .getSelectedValue());
        } else {
            int idx = jlAuthDomains.getSelectedIndex();
            int selectedIndex;

            // Same range logic as the network list, but selectedIndex also remembers the row being
            // left so it can be selected again if saving fails.
            if (fidx >= 0 && fidx < domainVector.size() && lidx >= 0
                    && lidx < domainVector.size()) {
                if (fidx == jlAuthDomains.getSelectedIndex()) {
                    // Getting the new SelectionIndex
                    le = (ListTableEntry) jlAuthDomains.getModel()
                            .getElementAt(lidx);
                    selectedIndex = lidx;
                } else {
                    // Getting the old Selection Index
                    le = (ListTableEntry) jlAuthDomains.getModel()
                            .getElementAt(fidx);
                    selectedIndex = fidx;
                }
                // If any of the field is incorrect then we fail to save the
                // data when changing from one domain to the other
                if (!refreshing && fidx != lidx) {
                    if (saveDomainAttributesFor(le.getItemName()) == false) {
                        refreshing = true;
                        // The reselection fires a nested valueChanged. It sees refreshing set,
                        // skips saving, clears the flag and reloads the fields for the reselected
                        // row. The return below then stops this outer call from loading the row
                        // the user clicked.
                        jlAuthDomains.setSelectedIndex(selectedIndex); // select
                        // old
                        // Authentication
                        // domain again
                        setDefaultFocus(ctfBroker);
                        return; // no refresh for new entry, keeping the old
                        // values
                    }
                }
                // Reached on every call that has a valid range, so the flag set above is cleared
                // by the nested event.
                refreshing = false;
            }

            // Same rules as the network buttons, but the domain list has no add-to-all button to
            // update.
            if (idx != -1 && idx < domainVector.size()) {
                if (idx != 0 && jlAuthDomains.isEnabled()) {
                    cbMoveUp2.setEnabled(true);
                } else {
                    cbMoveUp2.setEnabled(false);
                }
                if (idx != (domainVector.size() - 1)
                        && jlAuthDomains.isEnabled()) {
                    cbMoveDown2.setEnabled(true);
                } else {
                    cbMoveDown2.setEnabled(false);
                }

                if (jlAuthDomains.isEnabled()) {
                    cbRemove2.setEnabled(true);
                }
            } else {
                cbRemove2.setEnabled(false);
                cbMoveUp2.setEnabled(false);
                cbMoveDown2.setEnabled(false);
            }

            refreshAuthDomainAttr((ListTableEntry) jlAuthDomains
                    .getSelectedValue());
        }
    }

    /**
     * Copies the field values into the entry of every selected host that carries this domain. A
     * field left indeterminate, or a blank mechanism, keeps each host's own value. Returns false
     * after showing an error for an empty broker, a broker containing a space, or a description
     * containing a quote; a null name counts as success.
     */
    private boolean saveDomainAttributesFor(String name) {
        if (name == null) {
            return true;
        }

        for (int idx = 0; idx < selectedHosts.length; idx++) {
            String key = selectedHosts[idx] + "." + name;
            LookupDomainTableEntry lte = (LookupDomainTableEntry) lookupDomainTable
                    .get(key);
            if (lte != null) {
                // " " is the blank item added for disagreeing hosts, so selecting it changes no
                // host's mechanism.
                if (!((String) lcbAuthMech.getSelectedItem()).equals(" ")) {
                    lte.mechanism = (String) lcbAuthMech.getSelectedItem();
                }

                if (!ctfBroker.isTriState()) { // Enter only if there is a valid
                    // value.
                    String broker = ctfBroker.getText();
                    if (broker.length() == 0) {
                        AttentionDialog adlg = HPDHelper
                                .getErrorMessageDialog(hpd, ERROR_Invalid_Broker);
                        adlg.setVisible(true);
                        int attSel = adlg.getSelectedButtonIndex();
                        if (attSel == 0) {
                            adlg.setVisible(false);
                        }
                        adlg.dispose();
                        setDefaultFocus(ctfBroker);
                        return false;
                    }
                    /*
                     * The broker entry must contain only one token, no white
                     * spaces are allowed
                     */
                    int to = broker.indexOf(" ");
                    if (to != -1) {
                        AttentionDialog adlg = HPDHelper
                                .getErrorMessageDialog(hpd,
                                        ERROR_BrokerContainsInvalidChars);
                        adlg.setVisible(true);
                        int attSel = adlg.getSelectedButtonIndex();
                        if (attSel == 0) {
                            adlg.setVisible(false);
                        }
                        adlg.dispose();
                        setDefaultFocus(ctfBroker);
                        return false;
                    }
                    lte.broker = broker;
                }
                // In state 2 a non-blank spinner writes its value; state 0 writes "0"; the mixed
                // state 1 leaves every host's port as it was.
                if (tcbBrokerPort.getState() == 2) {
                    if (!tsPorts.isBlank()) {
                        Integer port = new Integer(tsPorts.getCurrentValue());
                        lte.port = port.toString();
                    }

                } else if (tcbBrokerPort.getState() == 0) {
                    lte.port = "0";
                }

                if (!ctfdesc.isTriState()) {
                    // A quote would end the description early when the stored entry is read back.
                    if (ctfdesc.getText().indexOf("\"") != -1) {
                        AttentionDialog adlg = HPDHelper.getErrorMessageDialog(hpd,
                                vrts.nbu.admin.LocalizedConstants.ERROR_EntryContainsInvalidChars);
                        adlg.setVisible(true);
                        int attSel = adlg.getSelectedButtonIndex();
                        if (attSel == 0) {
                            adlg.setVisible(false);
                        }
                        adlg.dispose();
                        setDefaultFocus(ctfdesc);
                        return false;
                    }
                    lte.description = ctfdesc.getText();
                }
            }
        }
        return true;
    }

    /**
     * Writes the selected option button into each selected host's entry for this network. While
     * the hidden button is selected the hosts disagree and nothing is written; hosts without the
     * network get no entry here.
     */
    private void saveVxSSAttributesFor(String name) {
        if (name == null) {
            return;
        }

        for (int idx = 0; idx < selectedHosts.length; idx++) {
            String key = selectedHosts[idx] + "." + name;
            LookupVxSSTableEntry lte = (LookupVxSSTableEntry) lookupVxSSTable
                    .get(key);
            if (lte != null && !rbhidden1.isSelected()) {
                if (rbreqd1.isSelected()) {
                    lte.option1 = REQD;
                } else if (rbProhibit1.isSelected()) {
                    lte.option1 = PROHB;
                } else if (rbauto1.isSelected()) {
                    lte.option1 = AUTO;
                }

                lookupVxSSTable.put(key, lte);
            }
        }
    }

    /**
     * The tab pane is registered here; the empty body means tab changes trigger no work on this
     * page.
     */
    @Override
    public void stateChanged(ChangeEvent ce) {

    }

    /**
     * An error appears only when USE_VXSS is required or automatic, no domain is listed and the
     * host type is 1; for any other host type the empty list is accepted.
     */
    private boolean validateAuthDomain() {
        if ((rbreqd.isSelected() || rbauto.isSelected())
                && domainVector.size() == 0) {

            if (hpd.getHostType() == 1) {
                AttentionDialog adlg = HPDHelper.getErrorMessageDialog(hpd,
                        ERROR_MustDefineAuthDomain);
                adlg.setVisible(true);
                int attSel = adlg.getSelectedButtonIndex();
                if (attSel == 0) {
                    adlg.setVisible(false);
                }
                validationCheck = true;
                return false;
            }
        }
        return true;
    }

    /**
     * The host field is trimmed before the check, so a field holding only spaces also fails when
     * USE_VXSS is required or automatic.
     */
    private boolean validateAuthService() {
        String hostName = ctfHost.getText().trim();

        if ((rbreqd.isSelected() || rbauto.isSelected()) && hostName.length() == 0) {

            AttentionDialog adlg = HPDHelper.getErrorMessageDialog(hpd,
                    ERROR_Invalid_Host);
            adlg.setVisible(true);
            int attSel = adlg.getSelectedButtonIndex();
            if (attSel == 0) {
                adlg.setVisible(false);
            }
            validationCheck = true;
            setDefaultFocus(ctfHost);
            return false;
        }
        return true;
    }

    /**
     * Hands the requestFocus call to CommonUtil.invokeLater instead of calling it at once, so
     * callers can ask for focus while an error dialog is closing and the request runs afterwards.
     */
    public static void setDefaultFocus(final JComponent comp) {
        final JComponent jcomp = comp;

        CommonUtil.invokeLater(new Runnable() {
            @Override
            public void run() {
                jcomp.requestFocus();
            }
        });
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // The base class sees every action first; the two if-chains below then handle state
        // changes and list buttons separately, so one source can match at most one branch in each
        // chain.
        super.actionPerformed(ae);

        Object src = ae.getSource();

        if (src == rbProhibit || src == rbauto || src == rbreqd) {
            onVxSSChange();
        } else if (src == tcbBrokerPort) {
            onCustomizePorts(false);
        } else if (src == tcbAuthServicePorts) {
            onCustomizeServicePorts();
        }

        if (src == cbAdd1) {
            addClicked();
        } else if (src == cbAddToAll1) {
            addVxSSEntrytoAll();
        } else if (src == cbRemove1) {
            removeVxSSListEntry();
        } else if (src == cbAdd2) {
            addDomains();
        } else if (src == cbRemove2) {
            removeDomainEntry();
        } else if (src == cbMoveUp1) {
            moveup(jlVxSSHosts);
        } else if (src == cbMoveDown1) {
            movedown(jlVxSSHosts);
        } else if (src == cbMoveUp2) {
            moveup(jlAuthDomains);
        } else if (src == cbMoveDown2) {
            movedown(jlAuthDomains);
        }
    }

    /**
     * Swaps the selected row with the one above it. Example: row 3 is removed and inserted at
     * index 2, and the selection moves to 2. Row 0 must not be passed in, because
     * insertElementAt(le, -1) throws; valueChanged keeps the move-up button disabled on the first
     * row.
     */
    private void moveup(JList jlst) {
        int idx = jlst.getSelectedIndex();
        refreshing = true;

        Vector vector;
        if (jlst == jlVxSSHosts) {
            vector = hostVector;
        } else {
            vector = domainVector;
        }

        if (idx == -1 || idx > vector.size()) {
            return;
        }

        ListTableEntry le = (ListTableEntry) vector.elementAt(idx);

        // to prevent firing off an unnecessary valueChanged invocation
        jlst.removeListSelectionListener(this);

        // to move up the object
        vector.removeElementAt(idx);
        vector.insertElementAt(le, idx - 1);

        // The same Vector stays the model's source, so the list and hostVector or domainVector
        // keep the same order, which updateChangedProperties writes out.
        jlst.setListData(vector);
        jlst.addListSelectionListener(this);
        // reset the highlight to on the moved item and reset moving stateflag
        jlst.setSelectedIndex(idx - 1);

        refreshing = false;
    }

    /**
     * Mirror of moveup. Example: row 2 goes to index 3. The last row must not be passed in,
     * because insertElementAt would then use an index past the end; valueChanged disables move
     * down on that row.
     */
    private void movedown(JList jlst) {
        int idx = jlst.getSelectedIndex();
        refreshing = true;

        Vector vector;
        if (jlst == jlVxSSHosts) {
            vector = hostVector;
        } else {
            vector = domainVector;
        }

        if (idx == -1 || idx > vector.size()) {
            return;
        }

        ListTableEntry le = (ListTableEntry) vector.elementAt(idx);

        // to prevent firing off an unnecessary valueChanged invocation
        jlst.removeListSelectionListener(this);

        // to move down the object
        vector.removeElementAt(idx);
        vector.insertElementAt(le, idx + 1);

        jlst.setListData(vector);
        jlst.addListSelectionListener(this);
        // reset the highlight to on the moved item and reset moving stateflag
        jlst.setSelectedIndex(idx + 1);

        refreshing = false;
    }

    /**
     * The dialog is modal, so setVisible blocks until it closes. Rows added while it was open are
     * at the end of hostVector, which is why the last row is selected once the list is reloaded.
     */
    private void addClicked() {
        if (settingsDialog == null) {
            settingsDialog = new VxSSNtwkSettingsDialog(hpd);
        }

        settingsDialog.setTitle(SS_AddVxSSNtwk);
        settingsDialog.setVisible(true);

        jlVxSSHosts.removeListSelectionListener(this);
        jlVxSSHosts.setListData(hostVector);
        jlVxSSHosts.addListSelectionListener(this);
        jlVxSSHosts.setSelectedIndex(hostVector.size() - 1);

        if (hostVector.size() > 0) {
            enableVxSSFields(true);
        }

    }

    /**
     * Makes the selected network present on every selected host. The current option is saved first
     * so that existing hosts keep any edit. Hosts without the network get a new REQUIRED entry.
     * Example: three hosts, the row on one host, so the count becomes 3 and two REQUIRED entries
     * are added.
     */
    private void addVxSSEntrytoAll() {
        int idx = jlVxSSHosts.getSelectedIndex();
        if (idx == -1 || idx >= hostVector.size()) {
            return;
        }

        ListTableEntry le = (ListTableEntry) hostVector.elementAt(idx);
        le.setCount(pm.getHostCount());
        hostVector.setElementAt(le, idx);

        // Saving before the new entries are created means the option on screen goes only into
        // entries that already existed.
        saveVxSSAttributesFor(le.getItemName());

        // add this entry in the lookup table
        for (int i = 0; i < selectedHosts.length; i++) {
            String key = selectedHosts[i].trim() + "." + le.getItemName();

            // only for the selected hosts which do not have this network yet
            if (lookupVxSSTable.get(key.trim()) == null) {
                LookupVxSSTableEntry newEntry = new LookupVxSSTableEntry();
                newEntry.hostName = selectedHosts[i].trim();
                newEntry.option1 = REQD;
                lookupVxSSTable.put(key, newEntry);

            }

        }

        jlVxSSHosts.repaint();
        refreshVxSSAttributes(le);
    }

    private void removeVxSSListEntry() {
        int idx = jlVxSSHosts.getSelectedIndex();
        if (idx == -1 || idx >= hostVector.size()) {
            return;
        }

        jlVxSSHosts.removeListSelectionListener(this);
        ListTableEntry le = (ListTableEntry) jlVxSSHosts.getSelectedValue();

        /*
         * The lookup table entries are left in place; only the entries still
         * listed in hostVector are written out in updateChangedProperties().
         */

        if (lookupVxSSTable.contains(le)) {
            lookupVxSSTable.remove(le);
        }

        hostVector.removeElementAt(idx);
        if (hostVector.size() == 0) {
            enableVxSSFields(false);
        }
        // The listener is attached again before a new row is selected, so valueChanged loads that
        // row's option.
        jlVxSSHosts.setListData(hostVector);
        jlVxSSHosts.addListSelectionListener(this);
        // select the next item, or the previous one if the last was removed
        if (hostVector.size() >= idx + 1) {
            jlVxSSHosts.setSelectedIndex(idx);
        } else if (hostVector.size() > 0) {
            jlVxSSHosts.setSelectedIndex(idx - 1);
        }
    }

    /**
     * Removes the domain's lookup entries for every selected host, then the row itself, so
     * updateChangedProperties writes the domain for none of them.
     */
    private void removeDomainEntry() {
        int idx = jlAuthDomains.getSelectedIndex();

        if (idx == -1 || idx >= domainVector.size()) {
            return;
        }

        jlAuthDomains.removeListSelectionListener(this);
        ListTableEntry le = (ListTableEntry) jlAuthDomains.getSelectedValue();

        for (int i = 0; i < selectedHosts.length; i++) {
            String hNameDot = selectedHosts[i] + ".";
            lookupDomainTable.remove(hNameDot + le.getItemName());
        }

        domainVector.removeElementAt(idx);
        jlAuthDomains.setListData(domainVector);

        jlAuthDomains.addListSelectionListener(this);

        // TO decide the next item
        if (domainVector.size() == 0) {
            enableAuthDomainFields(false);
        } else if (domainVector.size() >= idx + 1) {
            jlAuthDomains.setSelectedIndex(idx);
        } else if (domainVector.size() > 0) {
            jlAuthDomains.setSelectedIndex(idx - 1);
        }
    }

    /**
     * DomainConfigDlg is modal; after it closes, the list is reloaded and the last row, which
     * holds the latest domain added, is selected.
     */
    private void addDomains() {
        if (domainSettingsDlg == null) {
            domainSettingsDlg = new DomainConfigDlg(hpd);
        }
        domainSettingsDlg.setTitle(SS_AddDomain);
        domainSettingsDlg.setVisible(true);

        jlAuthDomains.removeListSelectionListener(this);
        jlAuthDomains.setListData(domainVector);
        jlAuthDomains.addListSelectionListener(this);
        jlAuthDomains.setSelectedIndex(domainVector.size() - 1);

        if (domainVector.size() > 0) {
            enableAuthDomainFields(true);
        }
    }

    /**
     * bRefresh is false only for a click on the check box; only then does an indeterminate spinner
     * become a concrete 13783. On refresh an indeterminate spinner stays as it is. When USE_VXSS
     * is prohibited, both the box and the spinner are disabled.
     */
    private void onCustomizePorts(boolean bRefresh) {

        if (rbProhibit.isSelected() == false) {
            if (tcbBrokerPort.isEnabled() && tcbBrokerPort.getState() == 2) {
                if (bRefresh == false && tsPorts.isTriState()) {
                    tsPorts.setTriStateBehaviour(false);
                    tsPorts.setCurrentValue(13783);
                }
                tsPorts.setEnabled(true);
            } else {
                tsPorts.setTriStateBehaviour(true);
                tsPorts.setEnabled(false);
            }
        } else {
            tcbBrokerPort.setEnabled(false);
            tsPorts.setEnabled(false);
        }
    }

    /**
     * Checking the box turns an indeterminate spinner into 13722 and enables it; any other state
     * makes the spinner indeterminate and disabled. No refresh flag exists here, so a refreshPanel
     * call resets an indeterminate checked spinner too.
     */
    private void onCustomizeServicePorts() {

        if (tcbAuthServicePorts.isEnabled()
                && tcbAuthServicePorts.getState() == 2) {
            if (tsAuthServicePorts.isTriState()) {
                tsAuthServicePorts.setTriStateBehaviour(false);
                tsAuthServicePorts.setCurrentValue(13722);
            }
            tsAuthServicePorts.setEnabled(true);
        } else {
            tsAuthServicePorts.setTriStateBehaviour(true);
            tsAuthServicePorts.setEnabled(false);
        }
    }

    /**
     * The tab set is rebuilt from nothing on each call. Prohibited leaves no tabs; required adds
     * domains and, for host types other than 3, the service tab; automatic adds those plus the
     * network tab. An unselected group, as with the hidden button, also leaves no tabs.
     */
    private void onVxSSChange() {
        jTabbedPane.removeAll();
        if (rbauto.isSelected()) {
            jTabbedPane.addTab(ST_AuthDomain, jp2, null);

            /*
             * The authorization service tab is not shown for host type 3
             */
            if (hpd.getHostType() != 3) {
                jTabbedPane.addTab(ST_AuthService, jpTab3, null);
            }
            jTabbedPane.addTab(SS_NetworkSettings, jpTab1, null);
        } else if (rbreqd.isSelected()) {
            jTabbedPane.addTab(ST_AuthDomain, jp2, null);

            /*
             * The authorization service tab is not shown for host type 3
             */
            if (hpd.getHostType() != 3) {
                jTabbedPane.addTab(ST_AuthService, jpTab3, null);
            }
        }

    }

    /**
     * Validates the data on the current panel. Returns true if it validates
     * ok, false if it fails to pass validation.
     */
    @Override
    protected boolean onValidatePage() {
        // The visible network and domain rows are saved first, because their fields are copied
        // into the lookup tables only when the selection moves; without this, edits to the current
        // rows would not reach updateChangedProperties.
        ListTableEntry sEntry;
        /*
         * Save the attributes of the currently selected network and domain
         * first
         */
        sEntry = (ListTableEntry) jlVxSSHosts.getSelectedValue();
        if (sEntry != null) {
            saveVxSSAttributesFor(sEntry.getItemName());
        }

        sEntry = (ListTableEntry) jlAuthDomains.getSelectedValue();
        if (sEntry != null) {
            if (saveDomainAttributesFor(sEntry.getItemName()) == false) {
                setDefaultFocus(ctfBroker);
                // A failed domain save has already shown its error, so this only brings the domain
                // tab forward.
                jTabbedPane.setSelectedIndex(posAuthDomain);
                return false;
            }
        }

        if (validateAuthDomain() == false) {
            jTabbedPane.setSelectedIndex(posAuthDomain);
            validationCheck = false;
            return false;
        }

        // The tab-count check skips the service validation when the service tab cannot be at index
        // 1, for example when USE_VXSS is prohibited and no tabs are shown.
        if (hpd.getHostType() != 3 && jTabbedPane.getTabCount() > posAuthService) {

            if (validateAuthService() == false) {
                jTabbedPane.setSelectedIndex(posAuthService);
                validationCheck = false;
                setDefaultFocus(ctfHost);
                return false;
            }
        }
        return true;
    }

    @Override
    protected String updateChangedProperties() {
        String tmpStr[];

        for (int hCount = 0; hCount < selectedHosts.length; hCount++) {
            StringBuffer sb = new StringBuffer();

            String hName = selectedHosts[hCount].trim();

            for (int j = 0; j < hostVector.size(); j++) {
                ListTableEntry le = (ListTableEntry) hostVector.elementAt(j);
                String key = hName + "." + le.getItemName().trim();

                LookupVxSSTableEntry lte = (LookupVxSSTableEntry) lookupVxSSTable
                        .get(key);
                // The hostName check ties the entry to this host as well as to the key, so an
                // entry created under another host's name is not written here.
                if (lte != null && hName.trim().equals(lte.hostName.trim())) {
                    // The separator is placed by list position, not by how many entries this host
                    // has already written.
                    if (j != 0) {
                        sb = sb.append("\t");
                    }
                    sb = sb.append(le.getItemName()).append(" ")
                            .append(lte.option1);
                }
            }

            pm.setProperty(hName + "." + "VXSS_NETWORK", sb
                    .toString());
            sb.setLength(0);

            for (int j = 0; j < domainVector.size(); j++) {
                ListTableEntry le = (ListTableEntry) domainVector.elementAt(j);
                String key = hName + "." + le.getItemName().trim();

                LookupDomainTableEntry lte = (LookupDomainTableEntry) lookupDomainTable
                        .get(key);
                if (lte != null && hName.trim().equals(lte.serverName.trim())) {

                    if (j != 0) {
                        sb = sb.append("\t");
                    }

                    // Writes the same layout that fillDomainLookupTable parses. Example: dom1
                    // "Sales" PASSWD bkr 0.
                    sb = sb.append(lte.dName.trim()).append(" ").append("\"")
                            .append(lte.description.trim()).append("\"")
                            .append(" ").append(lte.mechanism.trim())
                            .append(" ").append(lte.broker.trim()).append(" ")
                            .append(lte.port);
                }
            }
            pm.setProperty(hName + "." + "AUTHENTICATION_DOMAIN",
                    sb.toString());

            // While the hidden button is selected the hosts disagree, so each keeps its own
            // USE_VXSS value.
            if (!rbhidden.isSelected()) {
                String val;
                if (rbreqd.isSelected()) {
                    val = REQD;
                } else if (rbProhibit.isSelected()) {
                    val = PROHB;
                } else {
                    val = AUTO;
                }

                pm.setProperty(hName + "." + "USE_VXSS", val);
            }

            /*
             * The authorization service is not written for host type 3
             */
            if (hpd.getHostType() != 3) {
                sb.setLength(0);
                // Code assuming that triStateCheckBox Has only two states when
                // it is selected - Indertermninate & Checked

                String val = ctfHost.getText();
                // A definite host field writes its text, or NONE when empty; an indeterminate
                // field keeps the host part of this host's current AUTHORIZATION_SERVICE value.
                if (!ctfHost.isTriState()) {

                    if (val.length() != 0) {
                        sb.append(val);
                    } else {
                        sb.append(NONE);
                    }
                } else {
                    val = pm.getProperty(hName + "."
                            + "AUTHORIZATION_SERVICE");
                    tmpStr = val.split(" ");
                    sb.append(tmpStr[0]);
                }

                sb.append(" ");

                // States other than the mixed state 1 write the spinner value when checked and "0"
                // when unchecked; the mixed state keeps the port part of this host's current
                // value.
                if (tcbAuthServicePorts.getState() != 1) {
                    if (tcbAuthServicePorts.isSelected()) {
                        sb.append(tsAuthServicePorts.getCurrentValue());
                    } else {
                        sb.append("0");
                    }
                } else {
                    val = pm.getProperty(hName + "."
                            + "AUTHORIZATION_SERVICE");
                    tmpStr = val.split(" ");
                    sb.append(tmpStr[1]);
                }

                pm.setProperty(hName + "."
                        + "AUTHORIZATION_SERVICE", sb.toString());

            }

        }
        return null;
    }

    @Override
    protected void resetToDefaults() {
        // Only USE_VXSS is reset; the network, domain and service values stay as they are.
        pm.resetToDefaultForAllHosts("USE_VXSS");
    }

    /**
     * Modal dialog that adds one network row per Add click, either as a host name or IP address,
     * or as a domain or an IP address with a mask. It stays open for more entries until Close is
     * clicked.
     */
    private class VxSSNtwkSettingsDialog extends CommonDialog
            implements
                DocumentListener,
                ActionListener {

        private CommonRadioButton rbHostName, rbDomainName;
        private CommonTextField ctfHostName, ctfDomainName;
        private CommonLabel clHostName, clDomainName, clIPDetails;
        private TriStateSpinner tsIPMask;
        private CommonRadioButton rbBitCount, rbSubnetMask;
        private IPTextField ctfIP;
        private JVButton cibAdd, cibCancel, cibHelp;
        /**
         * 0 means host mode and 1 means domain mode. OnOK sets it after each add and setVisible
         * reads it on the next showing.
         */
        private int choice = 0;

        public VxSSNtwkSettingsDialog(Dialog parent) {
            super(parent, true);

            rbHostName = new CommonRadioButton(LocalizedConstants.BT_HostName);
            rbDomainName = new CommonRadioButton(LocalizedConstants.BT_DomainName);
            clHostName = new CommonLabel(LocalizedConstants.LB_Host_Or_IP);
            clDomainName = new CommonLabel(LocalizedConstants.LB_Domain_Or_IP);
            ctfHostName = new CommonTextField("", 20);
            ctfDomainName = new CommonTextField("", 20);
            // Only the domain field is watched, because the mask controls apply only to an IP
            // address typed there.
            ctfDomainName.getDocument().addDocumentListener(this);
            clIPDetails = new CommonLabel(LocalizedConstants.LB_IPdetails);
            rbBitCount = new CommonRadioButton(LocalizedConstants.BT_BitCount);
            rbSubnetMask = new CommonRadioButton(LocalizedConstants.BT_SubnetMask);
            cibAdd = new JVButton(vrts.shared.LocalizedConstants.BT_Add);
            cibCancel = new JVButton(vrts.shared.LocalizedConstants.BT_Close);
            cibHelp = new JVButton(vrts.shared.LocalizedConstants.BT_Help);

            ctfIP = new IPTextField();
            // Starts with the range 0 to 32 and value 1; enableIPDetailsGroup later widens or
            // resets the range.
            tsIPMask = new TriStateSpinner(DEFAULT_VALUE, MIN_IPMASK,
                    MAX_IPMASK, 1);

            Insets inset = new Insets(1, 1, 1, 1);

            JPanel jp = new JPanel(new GridBagLayout());

            JPanel jpHostDomain = new JPanel(new GridBagLayout());
            jpHostDomain.setBorder(new TitledBorder(LocalizedConstants.SS_HostDomain));
            GUIHelper.addTo(jpHostDomain, rbHostName, 0, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0,
                    0);
            GUIHelper.addTo(jpHostDomain, rbDomainName, 0, 1, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0,
                    0);
            ButtonGroup bg = new ButtonGroup();
            bg.add(rbHostName);
            bg.add(rbDomainName);

            JPanel jpHostDetails = new JPanel(new GridBagLayout());
            jpHostDetails.setBorder(new TitledBorder(LocalizedConstants.SS_HostDetails));
            GUIHelper.addTo(jpHostDetails, clHostName, 0, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.NONE, inset,
                    100, 0);
            GUIHelper.addTo(jpHostDetails, ctfHostName, 0, 1, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.NONE, inset,
                    100, 0);

            JPanel jpIP = new JPanel(new GridBagLayout());
            jpIP.setBorder(new TitledBorder(LocalizedConstants.SS_IPDetails));
            GUIHelper.addTo(jpIP, rbBitCount, 0, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0,
                    0);
            GUIHelper.addTo(jpIP, tsIPMask, 1, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0,
                    0);
            GUIHelper.addTo(jpIP, rbSubnetMask, 0, 1, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0,
                    0);
            GUIHelper.addTo(jpIP, ctfIP, 1, 1, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0,
                    0);

            JPanel jpDomainDetails = new JPanel(new GridBagLayout());
            jpDomainDetails.setBorder(new TitledBorder(LocalizedConstants.SS_DomainDetails));
            GUIHelper.addTo(jpDomainDetails, clDomainName, 0, 0, 1, 1, 0.0,
                    0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                    inset, 0, 0);
            GUIHelper.addTo(jpDomainDetails, ctfDomainName, 0, 1, 1, 1, 0.0,
                    0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                    inset, 0, 0);
            GUIHelper.addTo(jpDomainDetails, clIPDetails, 0, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0,
                    0);
            GUIHelper.addTo(jpDomainDetails, jpIP, 0, 3, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0,
                    0);

            ButtonGroup bg1 = new ButtonGroup();
            bg1.add(rbBitCount);
            bg1.add(rbSubnetMask);

            GUIHelper.addTo(jp, jpHostDomain, 0, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0,
                    0);
            GUIHelper.addTo(jp, jpHostDetails, 0, 1, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0,
                    0);
            GUIHelper.addTo(jp, jpDomainDetails, 0, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0,
                    0);

            JPanel jpTmp2 = new JPanel(new GridLayout(1, 3));
            jpTmp2.add(cibAdd);
            jpTmp2.add(cibCancel);
            jpTmp2.add(cibHelp);
            JPanel jpButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            jpButtons.add(jpTmp2);

            setLayout(new BorderLayout());
            add(jp, BorderLayout.CENTER);
            add(jpButtons, BorderLayout.SOUTH);

            // Closing the window goes through the Close button, so it is handled like any other
            // click on it.
            addWindowListener(new WindowAdapter() {
                @Override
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

            getRootPane().setDefaultButton(cibAdd);
            cibCancel.setDefaultCapable(false);
            cibHelp.setDefaultCapable(false);

            // Enlarges the packed size while keeping its aspect ratio. Example: a preferred 400 by
            // 300 becomes 520 by 390.
            Dimension d = getPreferredSize();
            double wd = d.getWidth();
            double ht = d.getHeight();
            double aspect = wd / ht;
            wd = wd * 1.3;
            d.setSize((int) wd, (int) (wd / aspect));
            setSize(d);

            setLocationRelativeTo(parent);
            checkClientIpv6Support();
        }

        /**
         * Stays true unless checkClientIpv6Support finds, for host type 3, that the hosts'
         * versions are not compatible with "7.1Alpha1".
         */
        private boolean ipv6Supported = true;
        /**
         * Set as a side effect of isValidIP4orIP6Address, so that method must run before
         * enableIPDetailsGroup reads the flag; the document listeners call it first in their if
         * conditions.
         */
        private boolean isValidIp6Address = false;

        /**
         * Collects the NetBackup version string of every host and asks HostGenderInfoProvider
         * whether all of them are compatible with "7.1Alpha1". The check runs once, from the
         * constructor, and only for host type 3.
         */
        private void checkClientIpv6Support() {
            if (hpd.getHostType() == 3) {
                String[] versionList = new String[pm.getHostCount()];
                for (int i = 0; i < versionList.length; i++) {
                    versionList[i] = pm.getHosts()[i].getNBVersion().toString();
                }

                if (HostGenderInfoProvider.isReleaseVersionCompatible(
                        versionList, "7.1Alpha1")) {
                    ipv6Supported = true;
                    System.out.println("ipv6SupportedForAllClients = "
                            + ipv6Supported);
                } else {
                    ipv6Supported = false;
                }

            }
        }

        @Override
        public void insertUpdate(DocumentEvent evt) {
            // Each insertion re-checks the whole trimmed text, so the IP detail group follows what
            // the field currently holds.
            if (isValidIP4orIP6Address(ctfDomainName.getText().trim()) == true) {
                enableIPDetailsGroup(true);
            } else {
                enableIPDetailsGroup(false);
            }
        }

        @Override
        public void changedUpdate(DocumentEvent evt) {
            // DO nothing
        }

        @Override
        public void removeUpdate(DocumentEvent evt) {
            // Removals apply the same check as insertions, so deleting characters can disable the
            // group again.
            if (isValidIP4orIP6Address(ctfDomainName.getText().trim()) == true) {
                enableIPDetailsGroup(true);
            } else {
                enableIPDetailsGroup(false);
            }
        }

        /**
         * An IPv6 address allows only a bit count of up to 128, and the subnet-mask option is
         * disabled. Otherwise both options follow flag, and the spinner is set to 32 before its
         * maximum drops to 32, so the value never stays above the new maximum. Example: a value of
         * 100 from IPv6 mode becomes 32.
         */
        private void enableIPDetailsGroup(boolean flag) {
            if (ipv6Supported && isValidIp6Address && flag) {
                rbBitCount.setEnabled(true);
                tsIPMask.setEnabled(true);
                rbSubnetMask.setEnabled(false);
                ctfIP.setEnabled(false);
                clIPDetails.setEnabled(true);
                SpinnerNumberModel model = (SpinnerNumberModel) tsIPMask
                        .getModel();
                model.setMaximum(new Integer(128));
            } else {
                rbBitCount.setEnabled(flag);
                tsIPMask.setEnabled(flag);
                rbSubnetMask.setEnabled(flag);
                ctfIP.setEnabled(flag);
                clIPDetails.setEnabled(flag);
                SpinnerNumberModel model = (SpinnerNumberModel) tsIPMask
                        .getModel();
                model.setValue(new Integer(32));
                model.setMaximum(new Integer(32));
            }
            // Run last so that only the input of the chosen mask option stays enabled.
            enableIPFields();
        }

        @Override
        public void actionPerformed(ActionEvent ae) {
            Object src = ae.getSource();

            if (src == cibAdd) {
                OnOK();
            } else if (src == cibHelp) {
                Util.showHelpTopic("Main", "ServerPropAccessCtrl",
                        Util.getWindow(this));
            } else if (src == cibCancel) {
                setVisible(false);
            } else if (src == rbHostName || src == rbDomainName) {
                enableFields();
            } else if (src == rbBitCount || src == rbSubnetMask) {
                enableIPFields();
            }
        }

        /**
         * Does nothing when the selected option is disabled, which leaves the enabled states set
         * by the caller.
         */
        private void enableIPFields() {
            if (rbBitCount.isEnabled() && rbBitCount.isSelected()) {
                tsIPMask.setEnabled(true);
                ctfIP.setEnabled(false);
            } else if (rbSubnetMask.isEnabled() && rbSubnetMask.isSelected()) {
                tsIPMask.setEnabled(false);
                ctfIP.setEnabled(true);
            }
        }

        /**
         * Domain mode enables only the domain field; the IP detail group is enabled by the
         * document listener once that field's text is an IP address.
         */
        private void enableFields() {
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
            } else {
                clHostName.setEnabled(false);
                ctfHostName.setEnabled(false);
                clDomainName.setEnabled(true);
                ctfDomainName.setEnabled(true);
            }
        }

        /**
         * Every showing resets the mode from choice, selects the bit-count option and reapplies
         * enablement, so each entry starts from a known state.
         */
        @Override
        public void setVisible(boolean flag) {
            if (!flag) {
                super.setVisible(false);
                return;
            }

            // needs local buttons. hence the overriding
            getRootPane().setDefaultButton(cibAdd);

            if (choice == 0) {
                rbHostName.setSelected(true);
                NBAC.setDefaultFocus(ctfHostName);

            } else {
                rbDomainName.setSelected(true);
                NBAC.setDefaultFocus(ctfDomainName);
            }

            rbBitCount.setSelected(true);
            enableIPFields();
            enableFields();
            super.setVisible(true);
        }

        /**
         * Validates the input for the current mode, rejects duplicates in hostVector, then appends
         * the row with a count equal to the host count and a REQUIRED entry for every selected
         * host. On error it returns with the dialog still open; on success it shows the dialog
         * again ready for another entry.
         */
        private void OnOK() {
            boolean isValid = false;
            if (rbHostName.isSelected()) {
                String fieldval = ctfHostName.getText().trim();

                // A blank field gets its own message; anything else that fails isValidHostName
                // gets the invalid-address message.
                if (!isValidHostName(fieldval)) {
                    int attSel;
                    if (SharedUtil.isBlank(fieldval)) {
                        AttentionDialog adlg = HPDHelper.getErrorMessageDialog(
                                hpd, LocalizedConstants.ERROR_Invalid_Host2);
                        adlg.setVisible(true);
                        attSel = adlg.getSelectedButtonIndex();
                        if (attSel == 0) {
                            adlg.setVisible(false);
                        }
                        adlg.dispose();
                        NBAC.setDefaultFocus(ctfHostName);
                        return;
                    }

                    AttentionDialog adlg = HPDHelper.getErrorMessageDialog(hpd,
                            LocalizedConstants.ERR_INVALID_IP_OR_HOSTNAME);
                    adlg.setVisible(true);
                    attSel = adlg.getSelectedButtonIndex();
                    if (attSel == 0) {
                        adlg.setVisible(false);
                    }
                    adlg.dispose();
                    NBAC.setDefaultFocus(ctfHostName);
                    return;
                }

                ListTableEntry le = new ListTableEntry(fieldval);
                int idx = IsPresent(hostVector, le);
                if (idx != -1) {
                    AttentionDialog adlg = HPDHelper.getErrorMessageDialog(hpd,
                            LocalizedConstants.ERROR_EntryAlreadyExists);
                    adlg.setVisible(true);
                    int attSel = adlg.getSelectedButtonIndex();
                    if (attSel == 0) {
                        adlg.setVisible(false);
                    }
                    adlg.dispose();
                    return;
                }

                // A row added here belongs to every selected host, so its count equals the host
                // count and add-to-all stays disabled for it.
                le.setCount(pm.getHostCount());
                hostVector.addElement(le);
                jlVxSSHosts.setListData(hostVector);

                for (int i = 0; i < selectedHosts.length; i++) {
                    LookupVxSSTableEntry lte = new LookupVxSSTableEntry();
                    lte.hostName = selectedHosts[i].trim();
                    lte.option1 = REQD;
                    lookupVxSSTable.put((selectedHosts[i] + "." + le
                            .getItemName()).trim(), lte);
                }
                choice = 0;
            } else {
                ListTableEntry le = null;
                String domainName = ctfDomainName.getText().trim();

                /*
                 * If the selection choice is domain name, then it should be a
                 * valid domain or IP(v4 or v6) address
                 */
                if (SharedUtil.isBlank(domainName)) {
                    AttentionDialog adlg = HPDHelper.getErrorMessageDialog(hpd,
                            LocalizedConstants.ERROR_Invalid_Domain);
                    adlg.setVisible(true);
                    int attSel = adlg.getSelectedButtonIndex();
                    if (attSel == 0) {
                        adlg.setVisible(false);
                    }
                    NBAC.setDefaultFocus(ctfDomainName);
                    adlg.dispose();
                    return;
                }

                if (SharedUtil.containsWhitespace(domainName)) {
                    AttentionDialog adlg = HPDHelper.getErrorMessageDialog(hpd,
                            vrts.nbu.admin.LocalizedConstants.ERROR_EntryContainsInvalidChars);
                    adlg.setVisible(true);
                    int attSel = adlg.getSelectedButtonIndex();
                    if (attSel == 0) {
                        adlg.setVisible(false);
                    }
                    adlg.dispose();
                    NBAC.setDefaultFocus(ctfDomainName);
                    return;
                }

                // A name that is not an IP address is stored with one leading dot. Example:
                // "example.com" and ".example.com" both become ".example.com".
                if (!isValidIP4orIP6Address(domainName)) {

                    /*
                     * the "." has to be appended in the beginning of the
                     * hostname. forDomain entries it always has to have a . in
                     * the beginning. If there was already a . in the beginning
                     * then no harm is done :)
                     */

                    String fieldval = HPDHelper
                            .stripOfDotIfPresent(domainName);
                    le = new ListTableEntry("." + fieldval);

                } else {
                    // if the IP address has to be IPv6 compatible then mask
                    // value should be integer
                    // if integer then value can be 0 to 32 for IPv4 and 0 to
                    // 128 for IPv6
                    if (rbBitCount.isSelected()) {
                        domainName = domainName + "/"
                                + tsIPMask.getCurrentValue();

                    } else {
                        if (null == ctfIP.getIPValue()) {
                            AttentionDialog adlg = HPDHelper
                                    .getErrorMessageDialog(hpd,
                                            LocalizedConstants.ERROR_Invalid_IP);
                            adlg.setVisible(true);

                            int attSel = adlg.getSelectedButtonIndex();
                            if (attSel == 0) {
                                adlg.setVisible(false);
                            }
                            NBAC.setDefaultFocus(ctfIP);
                            adlg.dispose();
                            return;
                        }

                        if (!ctfIP.isValidIP()) {
                            AttentionDialog
                                    .showMessageDialog(
                                            this,
                                            vrts.nbu.admin.LocalizedConstants.ERROR_InvalidValueForSubnetMask,
                                            vrts.nbu.admin.LocalizedConstants.DG_InvalidEntry,
                                            0);
                            ctfIP.requestFocus();
                            return;
                        }

                        domainName = domainName + ":" + ctfIP.getIPValue();

                    }
                    le = new ListTableEntry(domainName.trim());
                }

                // check if le already exists
                int idx = IsPresent(hostVector, le);
                if (idx != -1) {
                    AttentionDialog adlg = HPDHelper.getErrorMessageDialog(hpd,
                            LocalizedConstants.ERROR_EntryExists);
                    adlg.setVisible(true);

                    int attSel = adlg.getSelectedButtonIndex();
                    if (attSel == 0) {
                        adlg.setVisible(false);
                    }
                    adlg.dispose();
                    return;
                }

                le.setCount(pm.getHostCount());
                hostVector.addElement(le);
                jlVxSSHosts.setListData(hostVector);

                // Add this entry in the lookup table for all selected hosts
                for (int i = 0; i < selectedHosts.length; i++) {
                    LookupVxSSTableEntry lte = new LookupVxSSTableEntry();
                    lte.hostName = selectedHosts[i];
                    lte.option1 = REQD;
                    lookupVxSSTable.put(selectedHosts[i] + "."
                            + le.getItemName().trim(), lte);
                }

                // The field is cleared before the dialog is shown again, which fires the document
                // listener and disables the IP detail group.
                ctfDomainName.setText("");
                choice = 1;
            }
            // Re-entering the overridden setVisible resets the radios and focus for the next
            // entry.
            setVisible(true);

        }

        /**
         * With IPv6 support, an IPv4-mapped address or an IPv6 address is accepted before the
         * general HostnameValidator check. Without it, only HPDHelper.isValidHostName decides.
         * Blank input is always rejected.
         */
        public boolean isValidHostName(String hostName) {
            if (SharedUtil.isBlank(hostName)) {
                return false;
            }
            hostName = hostName.trim();
            if (ipv6Supported) {
                if (HostnameValidator
                        .isValidIP4MappedAddress(hostName, false)) {
                    return true;
                }
                if (HostnameValidator.isValidIPv6Address(hostName, false, true)) {
                    return true;
                }
                HostnameValidator validator = new HostnameValidator();
                return validator.isValid(hostName);
            } else {
                return HPDHelper.isValidHostName(hostName);
            }
        }

        public boolean isValidIP4orIP6Address(String hostName) {
            // Cleared on every call, so the flag never describes an earlier value of the field.
            isValidIp6Address = false;
            if (SharedUtil.isBlank(hostName)) {
                return false;
            }
            // With IPv6 support, plain IPv4, IPv4-mapped and IPv6 addresses all count, but only
            // the IPv6 case sets isValidIp6Address. Without support,
            // HostnameValidator.isValidIPAddress decides alone.
            if (ipv6Supported) {
                hostName = hostName.trim();
                if (HostnameValidator.isValidIP4Address(hostName, false)) {
                    return true;
                }
                if (HostnameValidator.isValidIP4MappedAddress(hostName, false)) {
                    return true;
                }
                if (HostnameValidator.isValidIPv6Address(hostName, false, false)) {
                    isValidIp6Address = true;
                    return true;
                }
                // if control reach here means it is not a valid IP address
                return false;
            } else {
                return HostnameValidator.isValidIPAddress(hostName);
            }
        }
    }

    /**
     * Replaces the add action of DomainSettingsDlg so that a validated domain becomes a row of
     * domainVector and gets a lookup entry for every selected host, using the dialog's mechanism,
     * broker, description and port.
     */
    private class DomainConfigDlg extends DomainSettingsDlg
            implements
                ActionListener {
        public DomainConfigDlg(Dialog parent) {
            super(parent, true);
        }

        @Override
        public void addButton_clicked() {
            if (doValidate()) {
                String domainName = getDomainName(), broker = getBroker();

                ListTableEntry le = new ListTableEntry(domainName);
                le.setCount(pm.getHostCount());

                // check if le already exists
                int idx = IsPresent(domainVector, le);
                // An existing domain name is rejected and nothing is added.
                if (idx != -1) {
                    AttentionDialog adlg = HPDHelper.getErrorMessageDialog(hpd,
                            LocalizedConstants.ERROR_EntryExists);
                    adlg.setVisible(true);

                    int attSel = adlg.getSelectedButtonIndex();
                    if (attSel == 0) {
                        adlg.setVisible(false);
                    }
                    adlg.dispose();
                    return;
                }

                le.setCount(pm.getHostCount());
                domainVector.addElement(le);
                jlAuthDomains.setListData(domainVector);

                // Add this entry in the lookup table for all selected hosts
                for (int i = 0; i < selectedHosts.length; i++) {
                    LookupDomainTableEntry lte = new LookupDomainTableEntry();
                    lte.serverName = selectedHosts[i].trim();
                    lte.dName = domainName;
                    // Creating the look-up table keys and entries
                    lte.mechanism = getMechanism();
                    lte.broker = broker;
                    lte.description = getDescription();
                    // An unchecked port option is stored as "0", the same value
                    // refreshAuthDomainAttr reads as "no custom port".
                    if (getPortStatus()) {
                        Integer port = new Integer(getPortValue());
                        lte.port = port.toString();
                    } else {
                        lte.port = "0";
                    }
                    lookupDomainTable.put((selectedHosts[i] + "." + le
                            .getItemName()).trim(), lte);
                }
                // The base handler runs only after the list and lookup entries are in place.
                super.addButton_clicked();
            }

        }

    }

    /**
     * One host's option for one network; hostName must match the host being written for the entry
     * to appear in that host's VXSS_NETWORK.
     */
    public class LookupVxSSTableEntry {
        String hostName;
        String option1;
    }

    /**
     * One host's settings for one domain. port holds a decimal string, and "0" means the
     * custom-port box is unchecked; serverName must match the host being written.
     */
    public class LookupDomainTableEntry {
        String serverName;
        String dName;
        String mechanism;
        String broker;
        String port;
        String description;
    }

    private class IPFocusListener implements FocusListener {

        @Override
        public void focusGained(FocusEvent fe) {
        }

        @Override
        public void focusLost(FocusEvent fe) {
        }
    }

}
