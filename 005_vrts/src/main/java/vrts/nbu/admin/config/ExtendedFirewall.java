/*
 * Builds and runs the firewall settings panel for one or more selected servers in a
 * host-properties editor. refreshPanel reads each server's CONNECT_OPTIONS property into
 * lookupTable, keyed "server.client", and merges the client names into hostsVector, which counts
 * how many servers list each client. It reads each server's DEFAULT_CONNECT_OPTIONS into
 * hostDefaultOptions, keyed by server. The combo boxes show a client's option only when every
 * selected server that has the client agrees; otherwise they show a blank entry. Edits go into
 * lookupTable when the list selection moves, and updateChangedProperties writes everything back to
 * properties. getMyDisplayComponent must run before refreshPanel, because it creates lookupTable
 * and the widgets; an inner modal dialog edits the defaults of all servers at once.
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
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.TriStateTextField;
import vrts.common.utilities.Util;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;

/**
 * Description		
 *	
 *	This class handles display of Extended Firewall node in Server Properties.
 */
class ExtendedFirewall extends ConfigObject 
	implements ActionListener, ListSelectionListener, FocusListener{
	
	/** Variable Declarations */
	private String title = SS_Firewall;		// Title for Extended Firewall Node
	private CommonLabel clServer;
	private CommonLabel clHosts;
	private CommonLabel clAllHostsIcon;
	private CommonLabel clAllSelectedHosts;
	private CommonLabel clNotAllSelectedHosts;
	private CommonLabel clNotAllHostsIcon;
	private CommonLabel clInfoBubbleIcon;
	private JPanel default_options;
	/**
	 * Holds one ListTableEntry per distinct client name and allows single selection only, so
	 * valueChanged sees at most one selected row.
	 */
	private JList jlHosts;	//list of hosts
	
	private CommonImageButton cbAdd;	//Add to hosts list
	private CommonImageButton cbAddtoAll;	//add a host entry to all hosts
	private CommonImageButton cbRemove;	//remove a host entry
	private CommonImageButton cbChange;	// open a dialog for change defaults
	/**
	 * Backing data for jlHosts: one ListTableEntry per distinct client across all selected
	 * servers, whose count records how many servers list that client.
	 */
	private Vector hostsVector  = new Vector();  // entries shown in the host list
	/**
	 * Maps a server name to its DefaultOptionsEntry. refreshPanel clears and rebuilds it.
	 */
	private Hashtable hostDefaultOptions = new Hashtable(); //hash to contain default options
	
	private CommonLabel clDefaultBPCD;       // label "Default BPCD connect back ports"
	private CommonLabel clDefaultPorts;	// label "Default Ports"
	private CommonLabel clDefaultDaemonPort;
	private LightComboBox lcbBPCDConnectBack;         // BPCD connect back port
	private LightComboBox lcbPortType;         // port type
	private LightComboBox lcbDaemonPort; // daemon port
	private TriStateTextField tfDefaultBPCD;	// default values of all the hosts
	private TriStateTextField tfDefaultPorts;	// default values of all the hosts
	private TriStateTextField tfDefaultDaemonPort; //default daemon connection port
	private DefaultConnectOptionsDlg dlg; //dialog for changing default options
	private UniqueHostnameValidator hostnameValidator = new UniqueHostnameValidator();
	private ConnectOptionsPanel attributesPanel;
	/**
	 * Maps "server.client" to a LookupTableEntry. It is created in getMyDisplayComponent and
	 * cleared and rebuilt on each full refresh.
	 */
	private Hashtable lookupTable; //Lookup-Table entry contains info of server-->client connect options.
	/**
	 * Server names from pm.getHostNames split on commas and recomputed on every refreshPanel.
	 * Readers trim each entry before building keys, because an entry may carry whitespace.
	 */
	String[] selectedHosts;
	ListModel model;
	/**
	 * Set only while refreshPanel restores the list selection, so that valueChanged does not save
	 * combo box contents into a row during the rebuild.
	 */
	private boolean refreshing;
	/**
	 * Option positions 1 to 3 choose one of the three option codes in an entry. getAttributeIfSame
	 * and getDefaultAttributeIfSame return values through literal cases 1 to 3, which must stay
	 * equal to these constants.
	 */
	private static final int posConnNonPrivileged = 1;
	private static final int posConnVnetExtra = 2;
	private static final int posDaemonConnectPort = 3;
	
	/**
	 * Row to reselect after a rebuild. updateChangedProperties and resetToDefaults record it, and
	 * refreshPanel falls back to row 0 when the list has become shorter than this index.
	 */
	private int selectedIndex = 0;

	
	/**
	 * Option codes given to a client when it is added with Add or Add to All. They are kept as
	 * strings because they are written straight into the property text.
	 */
	private String defaultOption1 = "2"; //CONNECT_NON_PRIVILEGED_PORTS
	private String defaultOption2 = "2"; //CONNECT_VNETD_EXTRA
	private String defaultOption3 = "3"; //DAEMON_CONNECTION_PORT
	private String labelConnNonPrivileged;
	private String labelConnectVnetExtra;
	private String labelDaemonPort;
    /**
     *	Constructor.
     *
     * @param hpd
     *	the hpd manager
     */

	ExtendedFirewall(HPD hpd) {
		super(hpd);
	}

	/**
	* Returns the node ID.
	*/
	protected int getNodeID() {
		return 22;
	}
	
	/**
	* Returns the display name.
	*
	* @return 
	*	Display name.
	*/
	String getDisplayName() {
		return title;
	}
	
	/**
	 * Shows or hides fields based on the host type and release number. Host type 3 hides all
	 * attribute fields and the two default-port rows, and the daemon-port field and rows appear
	 * only when the release number is at least 451000. refreshPanel calls this once per server, so
	 * the visibility left in place is that of the last server enumerated.
	 */
	private void enableSpecificFeaturesFor(String host) {
		attributesPanel.setVisibilityAllFields(hpd.getHostType() != 3 );
		clDefaultPorts.setVisible(hpd.getHostType() != 3);
		tfDefaultPorts.setVisible(hpd.getHostType() != 3);
		clDefaultBPCD.setVisible(hpd.getHostType() != 3);
		tfDefaultBPCD.setVisible(hpd.getHostType() != 3);
		int relNum = pm.getHost (host).getReleaseNumber ();
		attributesPanel.setVisibility (posDaemonConnectPort,
				relNum >= 451000);
		clDefaultDaemonPort.setVisible(relNum >= 451000);
		tfDefaultDaemonPort.setVisible(relNum >= 451000);
	}
	
	/**
	* Refresh all the GUI components in the panel.
	*
	* @param	
	*	refreshAll Whether to invoke refresh of constituent panels
	* of this panel too.	If true then constituent panels are also refreshed.
	*/
	protected void refreshPanel(boolean refreshAll) 
	{
		selectedHosts = pm.getHostNames().split(",");
		
		// A full rebuild runs only on refreshAll or when focus was last on the list or the
		// defaults panel. Otherwise only the default labels and the button states below are
		// refreshed.
		if(refreshAll || lastFocus == jlHosts || lastFocus == default_options) {
			// All three tables are cleared before the properties are reparsed, so clients or
			// defaults removed from the properties do not linger.
			lookupTable.clear();
			hostsVector.clear();
			hostDefaultOptions.clear();
			// Populate the list
			for(Enumeration e = pm.getHostNamesEnum();e.hasMoreElements();){
				String hName = (String)e.nextElement();

				enableSpecificFeaturesFor(hName);
				fillLookupTable(hName);
				fillDefaultEntryTable(hName);
				
			}
			// The listener is detached while the list data is replaced, so setListData does not
			// fire valueChanged and save the current combo values into whichever row now sits at
			// the old index.
			jlHosts.removeListSelectionListener(this);
			jlHosts.setListData(hostsVector); 
			jlHosts.addListSelectionListener(this);

			refreshing = true;
			// Restore the previous selection (or the first element) and display its attributes
			if (hostsVector.size() > 0) {
				// The remembered row is restored when it still exists. For example, a
				// selectedIndex of 4 with only 3 rows selects row 0.
				if(hostsVector.size() > selectedIndex)
					jlHosts.setSelectedIndex(selectedIndex);
				else
					jlHosts.setSelectedIndex(0);
				// This value is non-null because the list was just checked to be non-empty and an
				// index was selected.
				ListTableEntry le = (ListTableEntry)jlHosts.getSelectedValue();	
				// With refreshAll false, only the combo box that last had focus is updated here.
				// The valueChanged call at the end refreshes all visible combo boxes.
				refreshAttributesFor(le.getItemName(), false);
				enableAllFields(true);
			} else
				enableAllFields(false);
			refreshing = false;
		}
		// getDefaultAttributeIfSame returns null when the servers' defaults disagree. getDCOString
		// turns null into "", and setDefaultConnectOptions then switches the field to tri-state
		// instead of showing text.
		labelConnNonPrivileged = getDCOString(posConnNonPrivileged,
				getDefaultAttributeIfSame(posConnNonPrivileged));
		labelConnectVnetExtra	 = getDCOString(posConnVnetExtra,
				getDefaultAttributeIfSame(posConnVnetExtra));
		labelDaemonPort = getDCOString(posDaemonConnectPort,
				getDefaultAttributeIfSame(posDaemonConnectPort));
		setDefaultConnectOptions(tfDefaultPorts,labelConnNonPrivileged);
		setDefaultConnectOptions(tfDefaultBPCD,labelConnectVnetExtra);	
		setDefaultConnectOptions(tfDefaultDaemonPort, labelDaemonPort);
		// This synthetic event has first and last index 0, so fidx equals lidx and nothing is
		// saved. It only updates the button states and reloads the combo boxes for the current
		// row.
		valueChanged (new ListSelectionEvent(jlHosts, 0, 0, false));
	}
	
	//Fills up lookup-table for all clients for various servers.
	private void fillLookupTable(String serverName) 
	{
		// The property holds whitespace-separated tokens in groups of four: a client name followed
		// by three option codes. For example, "c1 0 1 2 c2 1 1 0" on server srv yields the keys
		// "srv.c1" and "srv.c2". A token count that is not a multiple of four makes nextToken
		// throw NoSuchElementException.
		String entry = pm.getProperty(serverName.trim() + "."+ "CONNECT_OPTIONS");
		StringTokenizer st = new StringTokenizer(entry, " \t");
		while (st.hasMoreTokens()) {
			LookupTableEntry lte = new LookupTableEntry();
			lte.serverName = serverName.trim();
			lte.cName = st.nextToken();
			lte.option1 = st.nextToken();
			lte.option2 = st.nextToken();
			lte.option3 = st.nextToken();
			String key = serverName.trim() + "." + lte.cName;
			lookupTable.put(key.trim() , lte);
			
			ListTableEntry le = new ListTableEntry(lte.cName);
			// A client already listed by an earlier server is not added again. Its existing row
			// has its count incremented, so a client on two servers appears once.
			int idx = IsPresent(hostsVector, le);
			if (idx == -1) {
				hostsVector.addElement(le);
			} else {
				le = (ListTableEntry)hostsVector.elementAt(idx);
				le.IncrementCount();
				hostsVector.setElementAt(le,idx);
			}
		}
	}
	
	private void fillDefaultEntryTable(String serverName)
	{
		// The property is read in groups of three codes under the server's name, so each server
		// keeps one entry. When more than three tokens are present, later groups overwrite earlier
		// ones.
		String defaultEntry = pm.getProperty(serverName.trim() + "."+ "DEFAULT_CONNECT_OPTIONS");
		StringTokenizer st = new StringTokenizer(defaultEntry, " \t");
		while (st.hasMoreTokens()) {
			DefaultOptionsEntry de = new DefaultOptionsEntry();
			de.serverName = serverName;
			de.dOption1 = st.nextToken();
			de.dOption2 = st.nextToken();
			de.dOption3 = st.nextToken();
			hostDefaultOptions.put(serverName,de);
		}
	}


	/**
	 * One client's three option codes on one server, stored as the code strings used in the
	 * property text.
	 */
	private class LookupTableEntry
	{
		String serverName;
		String cName;
		String option1;
		String option2;
		String option3; 
	}
	
	/**
	 * One server's three default option codes, in the same order and form as a LookupTableEntry's
	 * options.
	 */
	private class DefaultOptionsEntry 
	{
		String serverName;
		String dOption1;
		String dOption2;
		String dOption3; 
	}
	
	// returns the index if list contains object else returns -1
	private int IsPresent(Vector list, Object obj) 
	{
		int i = 0;
		for (Enumeration e = list.elements(); e.hasMoreElements(); i++) { 
			if (obj instanceof ListTableEntry) {
				ListTableEntry le = (ListTableEntry) obj;
				if (le.equals((ListTableEntry)e.nextElement())) {
					return i;
				}
			} else if (obj instanceof String) {
				String str = (String) obj;
				if(str.equals((String)e.nextElement())) {
					return i;
				}
			}
		}
		return -1;
	}
 
	// returns option (option#) value of from lookup table
	// if selected host are different then returns null
	// other wise returns option value
	private String getAttributeIfSame (String key, int option) {
		LookupTableEntry lteNew = null;
		LookupTableEntry oldValue = null;
		//This string is appended in find the key for the same client on all servers
		key = "." + key;
		
		for(int idx=0 ; idx < selectedHosts.length ; idx ++) {
			if (oldValue == null) {
				oldValue = (LookupTableEntry)lookupTable.get(selectedHosts[idx].trim()+key);
			} else {
				lteNew = (LookupTableEntry)lookupTable.get(selectedHosts[idx].trim()+key);
				if (lteNew != null) {
					switch(option) {
					case posConnNonPrivileged:
						if (!lteNew.option1.equals(oldValue.option1))
							return null;
						break;
					case posConnVnetExtra:
						if (!lteNew.option2.equals(oldValue.option2))
							return null;
						break;
					case posDaemonConnectPort:
						if (!lteNew.option3.equals(oldValue.option3))
							return null;
						break;
					}
				}
			}
		}
		
		// When no selected server has an entry for the client, the result is null, which the
		// caller shows as the blank combo entry.
		if (oldValue != null) {
			switch (option) {
				case 1:
					return oldValue.option1;
				case 2:
					return oldValue.option2;
				case 3:
					return oldValue.option3;
			}
		}
		return null;
	}
	
	/**
	 * Works the same way as getAttributeIfSame over hostDefaultOptions, keyed by server name
	 * alone. It returns the shared default code or null when the servers differ or none has
	 * defaults.
	 */
	private String getDefaultAttributeIfSame(int option)
	{
		DefaultOptionsEntry lteNew = null;
		DefaultOptionsEntry oldValue = null;
		
		for(int idx=0 ; idx < selectedHosts.length ; idx ++) {
			if (oldValue == null) {
				oldValue = (DefaultOptionsEntry)hostDefaultOptions.get(selectedHosts[idx].trim());
			} else {
				lteNew = (DefaultOptionsEntry)hostDefaultOptions.get(selectedHosts[idx].trim());
				if (lteNew != null) {
					switch(option) {
					case posConnNonPrivileged:
						if (!lteNew.dOption1.equals(oldValue.dOption1))
							return null;
						break;
					case posConnVnetExtra:
						if (!lteNew.dOption2.equals(oldValue.dOption2))
							return null;
						break;
					case posDaemonConnectPort:
						if (!lteNew.dOption3.equals(oldValue.dOption3))
							return null;
						break;
					}
				}
			}
		}
		
		if (oldValue != null) {
			switch (option) {
				case 1:
					return oldValue.dOption1;
				case 2:
					return oldValue.dOption2;
				case 3:
					return oldValue.dOption3;
			}
		}

		return null;
	}

	// updates each combobox with the corresponding option value for the client
	// if selected hosts have different value for any option then just
	// deselect the combobox
	private void refreshAttributesFor( String cName, boolean refreshAll) {
		if (cName == null)
			return;
		
		if (lcbPortType.isVisible() && (refreshAll || lastFocus == lcbPortType)) {
			String val = getAttributeIfSame(cName, posConnNonPrivileged);
			setConnectOptions(lcbPortType,val);
		}
		if (lcbBPCDConnectBack.isVisible() && (refreshAll || lastFocus == lcbBPCDConnectBack)) {
			String val = getAttributeIfSame(cName, posConnVnetExtra);
			setConnectOptions(lcbBPCDConnectBack,val);
		}
		if (lcbDaemonPort.isVisible() && (refreshAll || lastFocus == lcbDaemonPort)) {
			String val = getAttributeIfSame(cName, posDaemonConnectPort);
			setConnectOptions(lcbDaemonPort,val);
		}
		
	}
	
	/**
	 * Blank text puts the field into tri-state behaviour instead of writing an empty string. Any
	 * other text turns tri-state off and shows the text.
	 */
	private void setDefaultConnectOptions(TriStateTextField tsf , String text) 
	{
		if (SharedUtil.isBlank(text)) {
			tsf.setTriStateBehavior(true);
		} else {
			tsf.setTriStateBehavior(false);
			tsf.setText(text);
		}
	}
		
	/**
	 * Maps an option code to its localized label. For example, (posDaemonConnectPort, "2") gives
	 * LB_Daemon_Port_Only, while null, an unknown code or an unknown position gives "".
	 */
	private String getDCOString(int defaultOption, String value) {
		String showText = "";
		
		if (value == null) {
			// for this case string will be blank
			return showText;
		}
		switch(defaultOption) {
			case posConnNonPrivileged:
				if (value.equals("0")) {
					showText = LB_Use_ReservePorts;
				} else if (value.equals("1")) {
					showText = LB_Use_NonReservePorts;
				}
				break;
			case posConnVnetExtra:
				if (value.equals("0")) {
					showText = LB_Random_Port;
				} else if (value.equals("1")) {
					showText = LB_VNETD_Port;
				}
				break;

			case posDaemonConnectPort:
				if (value.equals("0")) {
					showText = LB_Automatic;
				} else if (value.equals("1")) {
					showText = LB_Vnetd_Only;
				} else if (value.equals("2")) {
					showText = LB_Daemon_Port_Only;
				}
				break;
			default:
				showText = "";
				break;
		}
		return showText;

	}
	
	// a null value selects a blank last entry, which is added if missing
	private void setConnectOptions(LightComboBox lcb, String val) {
		int index;
		
		if(val != null) {
			// Only the null branch below ever adds a blank item, always at the end. That item is
			// removed so a real value does not leave an empty choice in the list.
			String obj = (String)lcb.getItemAt(lcb.getItemCount()-1);
			if (SharedUtil.isBlank(obj)) {
				lcb.removeItem(obj);
			}
			
			index = Integer.parseInt(val);
		} else {
			String obj = (String)lcb.getItemAt(lcb.getItemCount()-1);
			if (!SharedUtil.isBlank(obj)) {
				lcb.addItem("");
			}
			// For a null value the blank last item is selected, which marks the option as mixed
			// across servers.
			index = lcb.getItemCount()-1;
		}
		
		if( index < lcb.getItemCount()) {
			lcb.setSelectedIndex(index);
		} else {		
			hpd.debugPrint(4, 
				"Invalid value for connect options + index");
			lcb.setSelectedIndex(0);
		}
	}
	
	// Blank field corresponds to default " " (open option)
	// returns blank if (Blank field is selected= open value)
	// otherwise returns the selected index
	private String getValue(LightComboBox lcb) {
		
		String item = (String)lcb.getSelectedItem();
		if (SharedUtil.isBlank(item)) {
			return "";
		} else {
			return Integer.toString(lcb.getSelectedIndex());	
		}
	}
	
	/**
	 * Copies the combo box codes into the existing entry for server.client, and does nothing when
	 * no entry exists. A blank choice keeps each server's own value, so a mixed field is not
	 * flattened. Port type is saved whether or not it is visible; the other two options are saved
	 * only while visible.
	 */
	private void saveAttributesFor(String hName,String cName) 
	{
		if (cName == null)
			return;
		String key = hName.trim() + "." + cName.trim();
		LookupTableEntry lte = (LookupTableEntry)lookupTable.get(key);
		if (lte != null) {
			String opt = getValue(lcbPortType);
			if (!SharedUtil.isBlank(opt))
				lte.option1 = opt;
			
			if (lcbBPCDConnectBack.isVisible()) {
				opt = getValue(lcbBPCDConnectBack);
				if (!SharedUtil.isBlank(opt))
					lte.option2 = opt;
			}
			
			if (lcbDaemonPort.isVisible()) {
				opt = getValue(lcbDaemonPort);
				if (!SharedUtil.isBlank(opt))
					lte.option3 = opt;
			}
			lookupTable.put(key,lte);
		}
	}
	 
	// writes the connect options of every host back to the properties
	String updateChangedProperties()
	{
		selectedIndex = jlHosts.getSelectedIndex();
		for(Enumeration e = pm.getHostNamesEnum();e.hasMoreElements();){
			// The selected row does not change inside the loop, so each server saves the same
			// client's combo values.
			ListTableEntry le = (ListTableEntry)jlHosts.getSelectedValue();
			String hName = ((String)e.nextElement()).trim();
			if (le != null)
				saveAttributesFor(hName, le.getItemName());
			StringBuffer sb = new StringBuffer();

			for(int i=0; i < hostsVector.size(); i++) {
				le = (ListTableEntry)hostsVector.elementAt(i);	
				String key = hName + "." + le.getItemName().trim();
				LookupTableEntry lte = (LookupTableEntry)lookupTable.get(key);
				if (lte != null) {
					sb = sb.append(lte.cName + " " + lte.option1 + " " + lte.option2 + " " + lte.option3);
					// Groups are joined with a space and a tab, and no separator is added after
					// the last row of hostsVector.
					if(i != hostsVector.size()-1) {
						sb = sb.append(" \t");
					}
				}
			}
			pm.setProperty(hName + "." + "CONNECT_OPTIONS", sb.toString());
			// The buffer is cleared and reused for the defaults string.
			sb.setLength(0);
			DefaultOptionsEntry de = (DefaultOptionsEntry)hostDefaultOptions.get(hName);
			if (de != null) {
				sb = sb.append(de.dOption1 + " " + de.dOption2 + " " + de.dOption3);
				pm.setProperty(hName +"."+ "DEFAULT_CONNECT_OPTIONS", sb.toString());
			}
		}
		return null;
	}
	
	/* *
	 *   Return the Image that needs to be displayed an Image Icon
	 * *
	 * @return
	 *	ImageIcon
	 */
	ImageIcon getImageIcon() {
		return new ImageIcon(URL_GF_Firewall);
	}
	
	/**
	 * Creates lookupTable and every widget, wires the listeners and lays out three bands: the
	 * default options box, the client list beside the attributes panel, and a legend of the two
	 * row icons. This must run before refreshPanel, which relies on these fields.
	 */
	protected JPanel getMyDisplayComponent() 
	{
		lookupTable = new Hashtable();
	
		clDefaultBPCD = new CommonLabel(LBc_BPCDConnectbk1);
		
		clDefaultPorts = new CommonLabel(LBc_DefPorts1);
		clDefaultDaemonPort = 
			new CommonLabel(LBc_DaemonPort1);
		
		tfDefaultBPCD = new TriStateTextField("", 20);
		tfDefaultPorts = new TriStateTextField("", 20);
		tfDefaultDaemonPort = 
			new TriStateTextField("", 20);
		// The default text fields are read-only and change only through the Edit dialog.
		tfDefaultBPCD.setEditable(false);
		tfDefaultPorts.setEditable(false);
		tfDefaultDaemonPort.setEditable(false);
		cbChange = new CommonImageButton(BT_Edit);
		
		clServer = new CommonLabel(LB_SelectedHosts);
		
		clHosts = new CommonLabel(LB_Hosts);
		cbAdd = new CommonImageButton(BTe_Add);
		cbRemove = new CommonImageButton(BT_Rem);
		
		cbAddtoAll = new CommonImageButton(BT_AddToAll);
		jlHosts = new JList();
		jlHosts.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jlHosts.setVisibleRowCount(5);
		// The renderer gets a normal and a gray machine icon, matching the legend built below for
		// clients on all servers and clients on only some.
		jlHosts.setCellRenderer(new ListCtrlCellRenderer(hpd,
			new ImageIcon (URL_Gs_Machine),
			new ImageIcon (URL_Gs_MachineGray)));
		jlHosts.addListSelectionListener(this);

		cbAdd.addActionListener(this);
		cbRemove.addActionListener(this);
		cbAddtoAll.addActionListener(this);
		cbChange.addActionListener(this);
		clAllSelectedHosts = new CommonLabel(SS_ServersConfiguredOnAll);
		clNotAllSelectedHosts = new CommonLabel(SS_ServersNotConfiguredOnAll);
		clAllHostsIcon = new CommonLabel(new ImageIcon (URL_Gs_Machine));
		clNotAllHostsIcon = new CommonLabel(new ImageIcon (URL_Gs_MachineGray));
		clNotAllHostsIcon.setForeground(Color.gray);
		clInfoBubbleIcon = new CommonLabel(new ImageIcon (URL_GF_infobubble));

		Insets inset = new Insets(0, 0, 0, 0);
		Insets topIS = new Insets(10, 10, 0, 0);
		default_options = new JPanel(new GridBagLayout());
		default_options.setBorder(new TitledBorder(LB_Default_Connect_Options));
		
		GUIHelper.addTo(default_options, clDefaultBPCD, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, topIS, 0, 0);
		GUIHelper.addTo(default_options, clDefaultPorts, 0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, topIS, 0, 0);
		GUIHelper.addTo(default_options, clDefaultDaemonPort, 0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 10, 0), 0, 0);
		GUIHelper.addTo(default_options, tfDefaultBPCD, 1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, topIS, 0, 5);
		GUIHelper.addTo(default_options, tfDefaultPorts, 1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, topIS, 0, 5);
		GUIHelper.addTo(default_options, tfDefaultDaemonPort, 1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 10, 0), 0, 5);
		GUIHelper.addTo(default_options, cbChange, 2, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 10, 0), 0, 0);
		
		JPanel jpButtons = new JPanel(new GridBagLayout());
		GUIHelper.addTo(jpButtons, cbAdd, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
		GUIHelper.addTo(jpButtons, cbAddtoAll, 1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
		GUIHelper.addTo(jpButtons, cbRemove, 2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);

		JPanel jpButtongroup = new JPanel();
		jpButtongroup.add(jpButtons);
		
		JVScrollPane jspClients = new JVScrollPane(jlHosts);
		FocusedLineBorder fBorder = new FocusedLineBorder(jspClients.getBackground(),jlHosts,jspClients);
		jspClients.setBorder(new CompoundBorder(fBorder,jspClients.getBorder()));
		
		attributesPanel = new ConnectOptionsPanel();
		attributesPanel.setBorder(new TitledBorder(SS_Attributes_for_selectedHosts));
		
		// These fields refer to the combo boxes owned by ConnectOptionsPanel, so reading or
		// setting them acts on the visible panel.
		lcbBPCDConnectBack = attributesPanel.getLcbBPCDConnectBack();
		lcbPortType = attributesPanel.getLcbPortType();
		lcbDaemonPort = attributesPanel.getLcbDaemonPort();
	
		JPanel jpHosts = new JPanel(new GridBagLayout());
		
		GUIHelper.addTo(jpHosts, clHosts, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, topIS, 0, 0);
		GUIHelper.addTo(jpHosts, jspClients, 0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, inset, 0, 0);
		GUIHelper.addTo(jpHosts, attributesPanel, 1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, inset, 0, 0);
		GUIHelper.addTo(jpHosts, jpButtongroup, 0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, inset, 0, 0);
		
		JPanel bottomPanel = new JPanel(new GridBagLayout());
		bottomPanel.setBorder(BorderFactory.createLineBorder(Color.gray));
		
		GUIHelper.addTo(bottomPanel, clInfoBubbleIcon, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(25, 8, 0, 0), 0, 0);
		
		GUIHelper.addTo(bottomPanel, clAllHostsIcon, 1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
		GUIHelper.addTo(bottomPanel, clAllSelectedHosts, 2, 0, 4, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, inset, 0, 0);
		
		GUIHelper.addTo(bottomPanel, clNotAllHostsIcon, 1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
		GUIHelper.addTo(bottomPanel, clNotAllSelectedHosts, 2, 1, 4, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, inset, 0, 0);
		
		JPanel jp = new JPanel(new GridBagLayout());
		jp.setBorder(new EmptyBorder(2,2,2,2));
		GUIHelper.addTo(jp, default_options, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, inset, 0, 0);
		GUIHelper.addTo(jp, jpHosts, 0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, inset, 0, 0);
		GUIHelper.addTo(jp, bottomPanel, 0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, inset, 0, 0);
		addFocusListener(jp);
		return jp;
		
	}
	// Handles the buttons of the panel
	public void actionPerformed(ActionEvent ae) {
		// The base class handles the event first, then the source decides which button action
		// runs.
		super.actionPerformed(ae);
		Object src = ae.getSource();
		if(src == cbAdd) 
			addClicked();
		else if(src == cbRemove) 
			removeClicked();
		else if(src == cbAddtoAll)
			addtoAllClicked();
		else if(src == cbChange)
			changeDefaults();
	}
	

	
	/**
	 * The dialog is created once and reused. Its setVisible override reloads the radio buttons
	 * from current data each time it opens.
	 */
	private void changeDefaults()
	{
		if (dlg == null) 
			dlg = new DefaultConnectOptionsDlg(hpd);
		dlg.setVisible(true);
	}
	/**
	 * Modal dialog that edits the three default option codes for every selected server together.
	 * Each radio group has a hidden member that is selected when the servers disagree, so no
	 * visible choice appears, and reading a group with the hidden member selected yields "".
	 */
	private class DefaultConnectOptionsDlg extends CommonDialog implements ActionListener
	{
		private CommonRadioButton rbAuto;		   //automatic
		private CommonRadioButton rbVnetd ;		  // Vnetd
		private CommonRadioButton rbDaemon ;		 //Daemon	
		
		private CommonRadioButton rbUseReserved;			//UseReservePorts
		private CommonRadioButton rbUseNonReserved;      //Use_NonReservePorts
		
		private CommonRadioButton rbHidden1;
		private CommonRadioButton rbRandomPort ;   //Random port
		private CommonRadioButton rbVNETDPort;      		//VnetdPort
		private CommonRadioButton rbHidden2;
		
		private CommonRadioButton rbHidden3;

		private CommonImageButton okButton;
		private CommonImageButton cancelButton;
		private CommonImageButton cbReset;
		private CommonImageButton cbHelp;

	
		private JPanel jpConnectBack_Options;
		private JPanel jpDaemon;
		private JPanel jpPorts;
		private JPanel jpAttrs;
		private JPanel jpButtons;
		
		DefaultConnectOptionsDlg(Dialog parent) 
		{
			// The dialog is modal, so setVisible(true) blocks until OK, Cancel or window close
			// hides it.
			super(parent,true);
			Insets inset = new Insets(0, 20, 0, 0);
			
			okButton     = new CommonImageButton(vrts.shared.LocalizedConstants.BT_OK);
			cancelButton = new CommonImageButton(vrts.shared.LocalizedConstants.BT_Cancel);
			cbReset      = new CommonImageButton(LocalizedConstants.BT_Defaults);
			cbHelp  = new CommonImageButton(vrts.shared.LocalizedConstants.BT_Help);
			
			// Add Action Listeners for all the buttons.
			okButton.addActionListener(this);
			cancelButton.addActionListener(this);
			cbReset.addActionListener(this);
			cbHelp.addActionListener(this);
			
			rbAuto = new CommonRadioButton(LocalizedConstants.BT_Automatic,true);
			rbVnetd =  new CommonRadioButton(LocalizedConstants.BT_Vnetd_Only);
			rbDaemon =new CommonRadioButton(LocalizedConstants.BT_Daemon_Port_Only);
			
			rbUseReserved = new CommonRadioButton(LocalizedConstants.BT_Use_ReservePorts);
			rbUseNonReserved=new CommonRadioButton(LocalizedConstants.BT_Use_NonReservePorts);
			
			rbRandomPort = new CommonRadioButton(LocalizedConstants.BT_Random_Port);
			rbVNETDPort=new CommonRadioButton(LocalizedConstants.BT_VNETD_Port);
			
			rbHidden1 = new CommonRadioButton();
			rbHidden2 = new CommonRadioButton();
			rbHidden3 = new CommonRadioButton();
			
			// hidden buttons let each group show no selection
			rbHidden1.setVisible(false);
			rbHidden2.setVisible(false);
			rbHidden3.setVisible(false);
			
			// bg is the daemon connection port group, bg2 the reserved-ports group and bg3 the
			// connect-back group. Each includes a hidden button that allows a no-selection state.
			ButtonGroup bg = new ButtonGroup();
			bg.add(rbAuto);
			bg.add(rbVnetd);
			bg.add(rbDaemon);
			bg.add(rbHidden3);

			ButtonGroup bg2 = new ButtonGroup();
			bg2.add(rbUseReserved);
			bg2.add(rbUseNonReserved);
			bg2.add(rbHidden2);

			ButtonGroup bg3 = new ButtonGroup();
			bg3.add(rbRandomPort);
			bg3.add(rbVNETDPort);
			bg3.add(rbHidden1);


			
			jpAttrs = new JPanel(new GridBagLayout());
			GUIHelper.addTo(jpAttrs, cbReset, 1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 250, 0, 0 ), 0, 0);
			
			jpConnectBack_Options  = new JPanel(new GridBagLayout());
			jpConnectBack_Options .setBorder(new TitledBorder(LocalizedConstants.SS_Bpcd_Connect_Back));
			jpConnectBack_Options.setPreferredSize(new Dimension (200,75));
				
			GUIHelper.addTo(jpConnectBack_Options, rbRandomPort, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, inset, 0 ,0);
			GUIHelper.addTo(jpConnectBack_Options, rbVNETDPort, 0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, inset, 0 ,0);
				
			GUIHelper.addTo(jpAttrs, jpConnectBack_Options, 0, 1, 6, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, inset, 27, 0);

			jpPorts = new JPanel(new GridBagLayout());
			jpPorts.setBorder(new TitledBorder(LocalizedConstants.LB_Ports));
			jpPorts.setPreferredSize(new Dimension (200,75));
			GUIHelper.addTo(jpPorts, rbUseReserved, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, inset, 0, 0);
			GUIHelper.addTo(jpPorts, rbUseNonReserved, 0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, inset, 0, 0);			
			GUIHelper.addTo(jpAttrs, jpPorts, 0, 2, 6, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, inset, 27, 0);
			
			jpDaemon = new JPanel(new GridBagLayout());
			jpDaemon.setBorder(new TitledBorder(LocalizedConstants.SS_Daemon_Connection_Port));
			jpDaemon.setPreferredSize(new Dimension (200,120));
			GUIHelper.addTo(jpDaemon, rbAuto, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, inset, 0, 0);
			GUIHelper.addTo(jpDaemon, rbVnetd, 0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, inset, 0, 0);
			GUIHelper.addTo(jpDaemon, rbDaemon, 0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, inset, 0, 0);

			GUIHelper.addTo(jpAttrs, jpDaemon, 0, 3, 6, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, inset, 15, 0);

			
			JPanel jpTmp = new JPanel(new GridLayout(1,3));
			jpTmp.add(okButton);
			jpTmp.add(cancelButton);
			jpTmp.add(cbHelp);
			
			jpButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			jpButtons.add(jpTmp);

			setLayout(new BorderLayout());
			add(jpAttrs, BorderLayout.CENTER);
			add(jpButtons, BorderLayout.SOUTH);
			
			// Closing the window acts like Cancel, which hides the dialog without saving.
			addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent we) { cancelButton.doClick(); }
			});
			
			getRootPane().setDefaultButton(okButton);
			cancelButton.setDefaultCapable(false);
			cbReset.setDefaultCapable(false);
			setResizable(false);

			// The width is scaled by 1.1 and the height by about 1.21, because the aspect ratio is
			// taken from the height already scaled by 1.1. For example, 400x300 becomes 440x363.
			Dimension d = getPreferredSize();
			double wd = d.getWidth();
			double ht = d.getHeight()*1.1;
			double aspect = wd / ht;
			wd *= 1.1;
			d.setSize((int)wd,(int)(wd/aspect));
			setSize(d);
			setLocationRelativeTo(parent);
			setTitle(LocalizedConstants.LB_Default_Connect_Options);
		}
		
		public void actionPerformed(ActionEvent ae) {
			Object obj = ae.getSource();
			if(obj == okButton)
				okButtonClicked();
			else if(obj == cancelButton)
				setVisible(false);
			else if(obj == cbReset)
				defaultClicked();
			else if (obj == cbHelp) {
				Util.showHelpTopic("Main", "ServerPropFirewall", Util.getWindow(this));
			}
		}
		
		/**
		 * When shown, the radio buttons are refreshed from hostDefaultOptions before the blocking
		 * super call. Hiding only hides the dialog.
		 */
		public void setVisible(boolean flag)
		{
			if(flag) {
				refreshDefaultConnectOptionsPanel(); 
				super.setVisible(true);
			} else
				super.setVisible(false);
		}
		
		/**
		 * Copies the dialog's current choices into the panel's three default text fields.
		 * getAppropriateString also stores each label in the outer label fields as a side effect.
		 */
		public void showDefaultConnectOptions()
		{
			ExtendedFirewall.this.setDefaultConnectOptions(tfDefaultPorts, getAppropriateString(posConnNonPrivileged));
			ExtendedFirewall.this.setDefaultConnectOptions(tfDefaultBPCD, getAppropriateString(posConnVnetExtra));
			ExtendedFirewall.this.setDefaultConnectOptions(tfDefaultDaemonPort, getAppropriateString(posDaemonConnectPort));
		}
		
		/**
		 * Visibility is set first, so only groups that apply are loaded. A null from
		 * getDefaultAttributeIfSame selects the group's hidden button.
		 */
		private void refreshDefaultConnectOptionsPanel() 
		{
			enableFields();
			String option = null;
			if (jpPorts.isVisible()) {
				option = getDefaultAttributeIfSame(posConnNonPrivileged);
				setPrivilegePorts(option);
			}
			if (jpConnectBack_Options.isVisible()) {
				option = getDefaultAttributeIfSame(posConnVnetExtra);
				setConnectBackOptions(option);
			}
			if (jpDaemon.isVisible()) {
				option = getDefaultAttributeIfSame(posDaemonConnectPort);
				setDaemonConnectionPort(option);
			}
		}
	
		/**
		 * Uses the lowest release number across all hosts, so the daemon group shows only when
		 * every host is at least 451000. Host type 3 hides the other two groups.
		 */
		private  void enableFields(){
			boolean flag = hpd.getHostType() != 3;
			jpConnectBack_Options.setVisible(flag);
			jpPorts.setVisible(flag);
			int relNum = pm.getMinReleaseNumberOfAllHosts();

			flag = relNum >= 451000;
			jpDaemon.setVisible(flag);
		}

		/**
		 * Reads the three codes, where "" means the group has no visible choice, and applies them
		 * to every server. Each server's DEFAULT_CONNECT_OPTIONS property is written immediately,
		 * then the panel's text fields are updated and the dialog is hidden.
		 */
		private void okButtonClicked() {
			String option1 = getPrivilegePorts();
			String option2 = getConnectBackOptions();
			String option3 = getDaemonConnectionPort();
			
			for (Enumeration e = pm.getHostNamesEnum();e.hasMoreElements();){
				String hName = ((String)e.nextElement()).trim();
				DefaultOptionsEntry de = (DefaultOptionsEntry)hostDefaultOptions.get(hName);
				// A blank choice (hidden button selected) leaves each host's own default in place,
				// so disagreeing hosts keep their separate values. A host with no default entry
				// starts from the built-in default.
				if (de == null) {
					// The built-in DEFAULT_CONNECT_OPTIONS value must supply at least three
					// tokens, or nextToken throws.
					StringTokenizer st = new StringTokenizer(
							HPDManager.getDefaultProperty("DEFAULT_CONNECT_OPTIONS"), " \t");
					de = new DefaultOptionsEntry();
					de.serverName = hName;
					de.dOption1 = st.nextToken();
					de.dOption2 = st.nextToken();
					de.dOption3 = st.nextToken();
				}
				if (!SharedUtil.isBlank(option1))
					de.dOption1 = option1;
				if (!SharedUtil.isBlank(option2))
					de.dOption2 = option2;
				if (!SharedUtil.isBlank(option3))
					de.dOption3 = option3;
				
				hostDefaultOptions.put(hName,de);
				saveDefaultOptions(de);
			}
			showDefaultConnectOptions();
			setVisible( false);
		 }
		 
		 /**
		  * Writes the entry as "o1 o2 o3" under the entry's own server name. A null entry writes
		  * nothing.
		  */
		 private void saveDefaultOptions(DefaultOptionsEntry de) {
			StringBuffer sb = new StringBuffer();	
			if (de != null) {
				sb = sb.append(de.dOption1 + " " + de.dOption2 + " " + de.dOption3);
				pm.setProperty(de.serverName +"."+ "DEFAULT_CONNECT_OPTIONS", sb.toString());
			}
		}

		/**
		 * Only selects VNETD port, reserved ports and automatic in the radio groups. Nothing is
		 * stored until OK is pressed.
		 */
		private void defaultClicked() {
			rbVNETDPort.setSelected(true);
			rbUseReserved.setSelected(true);
			rbAuto.setSelected(true);
		}
		
		/**
		 * Builds the label for the current radio choice, or "" when the hidden button is selected,
		 * and stores it in the matching outer label field.
		 */
		private String getAppropriateString(int defaultOption) {
			String showText;
			switch(defaultOption) {
				case posConnNonPrivileged:
					if (rbUseReserved.isSelected()) {
						showText = LocalizedConstants.LB_Use_ReservePorts;
					} else if (rbUseNonReserved.isSelected()) {
						showText = LocalizedConstants.LB_Use_NonReservePorts;
					} else {
						showText = "";
					}
					labelConnNonPrivileged = showText;
					break;
				case posConnVnetExtra:
					if (rbRandomPort.isSelected()) {
						showText = LocalizedConstants.LB_Random_Port;
					} else if (rbVNETDPort.isSelected()) {
						showText = LocalizedConstants.LB_VNETD_Port;
					} else {
						showText = "";
					}
					labelConnectVnetExtra = showText;
					break;
				case posDaemonConnectPort:
					if (rbAuto.isSelected()) {
						showText = LocalizedConstants.LB_Automatic;
					} else if (rbVnetd.isSelected()) {
						showText = LocalizedConstants.LB_Vnetd_Only;
					} else if (rbDaemon.isSelected()) {
						showText = LocalizedConstants.LB_Daemon_Port_Only;
					} else {
						showText = "";
					}
					labelDaemonPort = showText;
					break;
				default:
					showText = "";
					break;
			}
			return showText;
		}
		
		// if val ==null then none of the options are selected
		private void setDaemonConnectionPort(String val) {
			if (val == null) {
				rbHidden3.setSelected(true);
			} else if (val.equals("0")) {
				rbAuto.setSelected(true);
			} else if (val.equals("1")) {
				rbVnetd.setSelected(true);
			} else if (val.equals("2")) {
				rbDaemon.setSelected(true);
			}
		}
		
		/**
		 * Reverse of setDaemonConnectionPort. With the hidden button selected this returns "",
		 * which okButtonClicked treats as "keep each server's value".
		 */
		private String  getDaemonConnectionPort() {
			String val = "";
			if (rbAuto.isSelected()) {
				val = "0";
			} else if (rbVnetd.isSelected()) {
				val = "1";
			} else if (rbDaemon.isSelected()) {
				val = "2";
			}
			return val;
		}
		
		// if val ==null then none of the options are selected
		private void setPrivilegePorts(String val) {
			if (val == null) {
				rbHidden2.setSelected(true);
			} else if (val.equals("0")) {
				rbUseReserved.setSelected(true);
			} else if (val.equals("1")) {
				rbUseNonReserved.setSelected(true);
			}
		}
		
		// returns what options are selected
		// if none is selected return empty string means no option will be set
		private String getPrivilegePorts() {
			String val = "";
			if (rbUseReserved.isSelected()) {
				val = "0";
			} else if (rbUseNonReserved.isSelected()) {
				val = "1";
			}
			return val;
		}
		/**
		 * Codes "0" and "1" select random port and VNETD port. Null selects the hidden button, and
		 * any other code changes nothing.
		 */
		private void setConnectBackOptions(String val) {
			if (val == null) {
				rbHidden1.setSelected(true);
			} else if (val.equals("0")) {
				rbRandomPort.setSelected(true);
			} else if (val.equals("1")) {
				rbVNETDPort.setSelected(true);
			}
		}
		
		/**
		 * Returns "" when the hidden button is selected, so the connect-back default is left per
		 * server.
		 */
		private String getConnectBackOptions() {
			String val = "";
			if (rbRandomPort.isSelected()) {
				val = "0";
			} else if (rbVNETDPort.isSelected()) {
				val = "1";
			}
			return val;
		}

	}
	/**
	 * Marks the selected client as present on every server by setting its count to the host count.
	 * It adds an entry with the built-in option codes for each selected server that lacks the
	 * client, and existing entries keep their values. The combo boxes are then reloaded, and the
	 * list is repainted so the row icon reflects the new count.
	 */
	private void addtoAllClicked() {
		
		int idx = jlHosts.getSelectedIndex();
		if(idx == -1 || idx >= hostsVector.size()) { return; }
		ListTableEntry le = (ListTableEntry)hostsVector.elementAt(idx);
		if (le != null) {
			le.setCount(pm.getHostCount());
			hostsVector.setElementAt(le, idx);
			for (int i=0 ; i < selectedHosts.length; i++) {
				String hNameDot = selectedHosts[i].trim() + ".";
				if (!lookupTable.containsKey(hNameDot + le.getItemName().trim())) {
					LookupTableEntry lte = new LookupTableEntry ();
					lte.serverName = selectedHosts[i].trim();
					lte.cName = le.getItemName().trim();
					lte.option1 = defaultOption1;
					lte.option2 = defaultOption2;
					lte.option3 = defaultOption3;
					
					lookupTable.put(hNameDot + le.getItemName().trim(), lte);
				}
			}
			refreshAttributesFor(le.getItemName(), true);
		}
		jlHosts.repaint();
		return;
	}

	/**
	 * Reopens the input dialog after each name while getResult returns 0, so several clients can
	 * be added in one session. A new name gets an entry with the built-in codes on every selected
	 * server and a count equal to the host count. A name already listed shows an error and the
	 * dialog reopens.
	 */
	private void addClicked() {
		InputTextDialog dlg = new InputTextDialog(hpd,SS_AddHost,LBc_Enter_Host_Name,true);
		dlg.addValidator(hostnameValidator, ERROR_Invalid_Host_name_specified);
		dlg.setInputText("");
		dlg.setOKButtonLabel(BT_Add);
		dlg.setCancelButtonLabel(BT_Close);
		dlg.setVisible(true);
		while (dlg.getResult() == 0) {	
			 ListTableEntry le = new ListTableEntry (dlg.getInputText().trim());
			 le.setCount(pm.getHostCount());
			 
			 int idx = IsPresent(hostsVector, le);
			 if (idx != -1) {				
				AttentionDialog adlg = getErrorMessageDialog(ERROR_EntryAlreadyExists);
				adlg.setVisible(true);
				int attSel = adlg.getSelectedButtonIndex(); 
				if(attSel == 0)
					adlg.setVisible(false);
			 } else {
				for (int i=0 ; i < selectedHosts.length; i++) {
					String hNameDot = selectedHosts[i].trim() + ".";
					LookupTableEntry lte = new LookupTableEntry ();
					lte.serverName = selectedHosts[i].trim();
					lte.cName = le.getItemName().trim();
					lte.option1 = defaultOption1;
					lte.option2 = defaultOption2;
					lte.option3 = defaultOption3;
					lookupTable.put(hNameDot + le.getItemName().trim(), lte);
				}
				hostsVector.add(le);	
				// The first client added enables the attribute fields, which stay disabled while
				// the list is empty.
				if (hostsVector.size() == 1)
					enableAllFields(true);
				
				// Saves the combo boxes into the previously selected client before the selection
				// moves to the new row, since the detached listener will not do it.
				ListTableEntry prev = (ListTableEntry)jlHosts.getSelectedValue();
				if (prev != null)
					for (int i=0; i<selectedHosts.length; i++)
						saveAttributesFor(selectedHosts[i], prev.getItemName());
				// As in refreshPanel, the listener is detached during setListData so that no save
				// fires for a row that no longer matches the comboboxes. The previous row is saved
				// above.
				jlHosts.removeListSelectionListener(this);
				jlHosts.setListData(hostsVector); 
				jlHosts.addListSelectionListener(this);
				// The listener is attached again at this point, so valueChanged loads the new
				// row's attributes and button states.
				jlHosts.setSelectedIndex(hostsVector.size()-1);
				
			 }
			 dlg.setInputText("");
			 dlg.setVisible(true);
				 
		}
		
		// The loop ends when the dialog returns a result other than 0, and the dialog is then
		// released.
		dlg.dispose();
	}
	
	/**
	* Returns the AttentionDialog to display Error Message.
	*		
	*/
	private AttentionDialog getErrorMessageDialog(String message)
	{
		// The error dialog offers a single OK button.
		String[] buttonLabels = { BT_OK };
		AttentionDialog dlg =
			new AttentionDialog(hpd, message, buttonLabels, DG_InvalidEntry);
		AttentionDialog.resizeDialog(dlg);
		return dlg;
	}
	
	/**
	 * Removes the selected client from the list and deletes its "server.client" entries for every
	 * selected server. The selection stays at the same index, or moves to the previous row when
	 * the last row was removed. For example, removing row 2 of 3 selects row 1.
	 */
	private void removeClicked() {
		
		int idx = jlHosts.getSelectedIndex();
		if(idx == -1 || idx >= hostsVector.size()) { return; }
		ListTableEntry le = (ListTableEntry)hostsVector.elementAt(idx);	
		hostsVector.removeElementAt(idx);
		jlHosts.setListData(hostsVector); 
		// Remove from lookupTable.
		for (int i=0 ; i < selectedHosts.length; i++) {
			String hNameDot = selectedHosts[i].trim() + ".";
			String key = hNameDot + le.getItemName();
			if(lookupTable.containsKey(key.trim()))
				lookupTable.remove(key.trim());
		}
		
		// An empty list disables the attribute fields.
		if (hostsVector.size() == 0)
			enableAllFields(false);

		if(hostsVector.size() >= idx+1)
			jlHosts.setSelectedIndex(idx);
		else if(hostsVector.size() > 0 )
			jlHosts.setSelectedIndex(idx-1);
	}
	
	/**
	 * Ignores adjusting events. On a real move between rows, the event's first and last indexes
	 * cover both rows, and the one that is not the new selection is the row being left. The combo
	 * boxes still show that row's values, so they are saved for each server before the new row is
	 * loaded. For example, moving from 1 to 3 saves row 1, and moving from 3 to 1 saves row 3.
	 */
	public void valueChanged(ListSelectionEvent lse) {
		if (lse.getValueIsAdjusting()) {
			return;
		}
		int idx = jlHosts.getSelectedIndex();
		int fidx = lse.getFirstIndex();
		int lidx = lse.getLastIndex();

		if (fidx >= 0 && fidx < hostsVector.size() && lidx >= 0 && lidx < hostsVector.size()) {
			// Save the attributes for the currently selected host
			// before changing to the new host
			ListTableEntry le; 
			if (fidx == jlHosts.getSelectedIndex()) {
				le = (ListTableEntry)jlHosts.getModel().getElementAt(lidx);
			} else {
				le = (ListTableEntry)jlHosts.getModel().getElementAt(fidx);
			}
			// During refreshPanel nothing is saved. A synthetic event with fidx equal to lidx
			// never saves.
			if (!refreshing) {
				if (fidx != lidx) {
					for (int i=0; i<selectedHosts.length; i++) {
						if (le != null)
							saveAttributesFor(selectedHosts[i], le.getItemName());
					}
				}
			}
		}

		// Without a valid selection, the remove, add-to-all and btn_defaults buttons are disabled.
		if(idx == -1 || idx >= hostsVector.size()) {
			cbRemove.setEnabled(false);
			cbAddtoAll.setEnabled(false);
			btn_defaults.setEnabled(false);
		} else { // A single valid item selected
			cbRemove.setEnabled(true);
			btn_defaults.setEnabled(true);
			ListTableEntry le = (ListTableEntry)hostsVector.elementAt(idx);	
			// Add to All is enabled only while the client is missing on at least one server, that
			// is, while its count is below the host count.
			if (le.getCount() < pm.getHostCount()) {
				cbAddtoAll.setEnabled(true);
			} else {
				cbAddtoAll.setEnabled(false);
			}
			refreshAttributesFor(((ListTableEntry)jlHosts.getSelectedValue()).getItemName(), true);
		}
	}
	
	
	/**
	 * Rejects null, trims the input, compares it with equals against each list row from last to
	 * first, and then applies the base hostname check.
	 */
	private class UniqueHostnameValidator extends HostnameValidator {
		public boolean isValid(String s) {
			if(s == null)
				return false;
			s = s.trim();
			for(int idx = hostsVector.size() -1 ; idx >= 0;) {
				if(hostsVector.elementAt(idx--).equals(s))
					return false;
			}
			return super.isValid(s);
		}
	}
	
	/**
	 * Enables or disables the attribute panel's fields as a group.
	 */
	private void enableAllFields(boolean flag) {
		
		attributesPanel.setEnableAllFields(flag);
	}

	/**
	 * ResetToDefaults is a method which
	 * is responsible for reverting if any changes made by the user,
	 * to default values.
	 */	
	protected void resetToDefaults() 
	{
		ListTableEntry le = (ListTableEntry)jlHosts.getSelectedValue();	
		model = jlHosts.getModel();
		if (le != null) {
			for (int i=0; i<selectedHosts.length; i++) {
				StringBuffer sb = new StringBuffer();
				for(int idx=0; idx < model.getSize(); idx++) {
					ListTableEntry item = (ListTableEntry)model.getElementAt(idx);	
					String key = selectedHosts[i].trim() + "." + item.getItemName();
					LookupTableEntry lte = (LookupTableEntry)lookupTable.get(key.trim());
					if (lte != null) {
						if(le.getItemName().equals(lte.cName) ) {
							if(sb.length() != 0)
								sb.append("\t");
							sb.append(lte.cName + " " + HPDManager.getDefaultProperty("CONNECT_OPTIONS"));
						} else {
							sb = sb.append(lte.cName + " " + lte.option1 + " " + lte.option2 + " " + lte.option3);
						}
						sb.append("\t");
					}
				}
				pm.setProperty(selectedHosts[i].trim() + "." + "CONNECT_OPTIONS", sb.toString());
			}
			selectedIndex = jlHosts.getSelectedIndex();
		}
	}
}
