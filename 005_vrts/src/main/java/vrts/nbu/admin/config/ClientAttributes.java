/*
 * Builds and drives a settings panel that edits per-client attributes for one host, plus two
 * host-wide restore flags. refreshPanel parses the host's packed CLI_CA_CLIENT_ATTRIBUTES property
 * into the clientProps cache, keyed as host.client.ATTRIBUTE with the client name list under
 * host.CLIENTS, and refreshAttributesFor copies one client's cached values into the widgets.
 * Changing the list selection makes valueChanged write the widgets back to the cache for the
 * client being left, then load the new one; add and remove edit the cache and the list model
 * together. savePanelFor, reached through updateChangedProperties or resetToDefaults, flushes the
 * selected client and re-serializes each listed client into the packed property.
 * getMyDisplayComponent must run before any refresh, because it creates every widget the other
 * methods use.
 */
package vrts.nbu.admin.config;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVScrollPane;
import vrts.common.swing.TriStateSpinner;
import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.DateTimeSpinner;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineRadioButton;
import vrts.common.utilities.TriStateCheckBox;
import vrts.common.utilities.Util;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.shared.utilities.HostnameValidator;

class ClientAttributes extends ConfigObject implements ActionListener, ListSelectionListener
{
    /**
     * Display name handed back by getDisplayName; it is never reassigned in this class.
     */
    private String            title = SS_Client_Attributes;
	private CommonLabel       clServer;
	private CommonLabel       clClients;
	private CommonLabel 	  clExtlabelVSS;
	private CommonLabel 	  clExtlabelVSP;
	private TriStateCheckBox  tcbAllowClientBrowseRestore;
	private TriStateCheckBox  tcbMaxDataStreams;
	private TriStateCheckBox  tcbAllowClientRestore;
	private TriStateCheckBox  tcbEnableWOFB;			//VSS and VSP
    private JList             jlClients;

	/**
	 * Panel shown on the connect-options tab; getMyDisplayComponent takes its three combo boxes
	 * into the fields below, and refreshAttributesFor compares lastFocus with this panel, not with
	 * the individual combos.
	 */
	private ConnectOptionsPanel attributesPanel;
    /**
     * Three aliases into attributesPanel; each selected index is stored verbatim as the client's
     * attribute string, so the item order inside ConnectOptionsPanel defines the stored values.
     */
    private LightComboBox lcbBPCDConnectBack;
    private LightComboBox lcbPortType;
    private LightComboBox lcbDaemonPort;
    /**
     * Combo whose item order (never, prefer, always) matches the ClientDirect constants, so index
     * and stored value coincide.
     */
    private LightComboBox lcbClientDirectBackup;

	private CommonImageButton cbAdd;
	private CommonImageButton cbRemove;
    private CommonRadioButton rbUseServerSettings;
    private CommonRadioButton rbAllowBoth;
    private CommonRadioButton rbAllowListOnly;
    private CommonRadioButton rbDenyBoth;
    private CommonRadioButton rbPermitAccess;
    private CommonRadioButton rbDenyAccess;
    private CommonRadioButton rbUseClientSettings;
	private CommonRadioButton rbUseVSP;
	private CommonRadioButton rbUseVSS;
	private CommonRadioButton rbAbortBkups;
	private CommonRadioButton rbDisableSnapshot;
	private MultilineRadioButton rbIDriveSnapshot;
	private MultilineRadioButton rbGlobalSnapshot;
	private CommonTabbedPane    jTabbedPane;

    /**
     * Spinner for the per-client stream limit; it is enabled only while tcbMaxDataStreams is
     * enabled and checked, as decided by onMaxDataStreams.
     */
    private TriStateSpinner   tsMaxDataStreams;
    /**
     * These four date controls stay null until getMyDisplayComponent runs; refresh and enable
     * methods dereference them directly, so the panel must be built first.
     */
    private DateTimeSpinner   effectiveTillDate = null;
	private DateTimeSpinner	  effectiveResTillDate = null;
	private CommonCheckBox	  effectiveUntil = null;
	private CommonCheckBox 	  effectiveResUntil = null;


    private String            strAdd      = BTe_Add;
    private String            strRemove   = BT_Rem;

    /**
     * Model data for jlClients for the current host. It is kept in the same order as the ArrayList
     * stored under host.CLIENTS in clientProps, and removeClicked depends on position i naming the
     * same client in both.
     */
    private Vector		clientsVector = new Vector(8);
	/**
	 * Checks new names typed into the add dialog against clientsVector as well as hostname rules.
	 */
	private UniqueHostnameValidator  hostnameValidator = new UniqueHostnameValidator();
	/**
	 * Flat cache of the packed property: each key is host.client. plus a CA_ suffix with a String
	 * value, and host.CLIENTS holds an ArrayList of names. Widgets are written into it by
	 * saveAttributesFor and read from it by refreshAttributesFor and savePanelFor.
	 */
	private Hashtable     clientProps = new Hashtable(32);

	/**
	 * Set true only while refreshPanelFor restores the list selection, so the valueChanged it
	 * triggers loads the selected client without saving widget contents over the freshly parsed
	 * cache.
	 */
	private boolean refreshing;
    /**
     * Row to reselect after a reload; captured by updateChangedProperties and resetToDefaults,
     * used by refreshPanelFor when still in range.
     */
    private int selectedIndex = 0;

    /**
     * Attribute suffixes: each one is appended to a host.client. prefix to form a clientProps key,
     * and is also the name passed to HPDManager.getDefaultProperty when a default is needed.
     */
    private static final String CA_CONNECT_NON_RES_PORT = "CLI_CA_CONNECT_NON_RES_PORT";
    private static final String CA_DYNAMIC_ADDRESS      = "CLI_CA_DYNAMIC_ADDRESS";
    private static final String CA_DAEMON_PORT          = "CLI_CA_DAEMON_PORT";
    private static final String CA_FREE_BROWSE          = "CLI_CA_FREE_BROWSE";
	private static final String CA_CLIENT_DIRECT        = "CLI_CA_CLIENT_DIRECT";	
	private static final String CA_LIST_RESTORE         = "CLI_CA_LIST_RESTORE";
    private static final String CA_MAX_DATA_STREAMS     = "CLI_CA_MAX_DATA_STREAMS";
    private static final String CA_NO_CALLBACK          = "CLI_CA_NO_CALLBACK";
	//VSS and VSP
	private static final String CA_WOFB_ENABLED         = "CLI_CA_WOFB_ENABLED";
	private static final String CA_WOFB_FIM				= "CLI_CA_WOFB_FIM";
	private static final String CA_WOFB_USAGE			= "CLI_CA_WOFB_USAGE";
	private static final String CA_WOFB_ERROR			= "CLI_CA_WOFB_ERROR";
	//OST properties
	private static final String CA_OST_PROXY_FLAG		= "CLI_CA_OST_PROXY_FLAG";
	private	static final String CA_OST_PROXY_SERVER     = "CLI_CA_OST_PROXY_SERVER";
	// Effective until and Effective Resto until properties
	private static final String CA_EFFECTIVE_UNTILL_ONLINE = "CLI_EFF_OPTION";
	private static final String CA_EFFECTIVE_UNTILL_TIME = "CLI_EFF_TIME";
	private static final String CA_EFFECTIVE_RES_UNTILL_ONLINE = "CLI_EFFRES_OPTION";
	private static final String CA_EFFECTIVE_RES_UNTILL_TIME = "CLI_EFFRES_TIME";

    /**
     * Suffix of the clientProps key under which the host's ArrayList of client names is stored.
     */
    private static final String CA_CLIENTS              = "CLIENTS";

    private static final int posConnectNonReserved = 1;
    private static final int posFreeBrowse         = 2;
    private static final int posListRestore        = 3;
    private static final int posMaxDataStreams     = 4;
    private static final int posNoCallBack         = 5;

	/**
	 * Stored CLI_CA_CLIENT_DIRECT values; they equal the combo indices because items are added in
	 * this order.
	 */
	private static final int ClientDirectNever     = 0;
	private static final int ClientDirectPrefer    = 1;
	private static final int ClientDirectAlways    = 2;

    /**
     * General tab container; rows 1 and 2 are filled only on the release check in
     * getMyDisplayComponent.
     */
    private JPanel jpAttrs;

    /**
     * Host whose clients are edited, taken from the first name in pm.getHostNames(); every
     * clientProps key and pm property built in this class starts with it.
     */
    private String m_hostName;

    /**
     * Label above the client-direct combo; enableFields toggles it with the combo.
     */
    private CommonLabel backupToDisk;

	ClientAttributes(HPD hpd)
	{
		// Hands the owning hpd to ConfigObject; widgets are not created here but in
		// getMyDisplayComponent.
		super(hpd);
	}

	protected int getNodeID()
	{
		// Returns the fixed node ID 11; it depends on neither host nor client.
		return 11;
	}

	String getDisplayName()
	{
		return title;
	}

    /**
     * Reloads the panel from pm. A full refresh, or one while the client list has focus, re-parses
     * the packed attribute string into clientProps; otherwise the cache, and any edits in it, is
     * kept and only the focused group is reloaded by refreshPanelFor.
     */
    protected void refreshPanel(boolean refreshAll)
    {
        // Only the first host is edited; with host names "h1,h2" the panel works on "h1".
        String[] selectedHost = pm.getHostNames().split(",");
        m_hostName = selectedHost[0];
				
		if (refreshAll || lastFocus == jlClients)
		{
			// Drops every cached client, including unsaved edits, before re-parsing so removed
			// clients do not survive.
			clientProps.clear();
	
			String hNameDot = m_hostName + ".";
					
			// The property must be present: a null entry makes the StringTokenizer constructor
			// throw NullPointerException.
			String entry = pm.getProperty(hNameDot + "CLI_CA_CLIENT_ATTRIBUTES");
		
			// Both separators are plain delimiters here, so record limits are not checked: each
			// record must be a name followed by exactly 18 non-empty fields, because
			// StringTokenizer skips empty tokens and a short record shifts every later value or
			// throws NoSuchElementException.
			StringTokenizer st = new StringTokenizer(entry, "|,");// clients are separated by ",", fields by "|"

			ArrayList clients = null;
						
			while (st.hasMoreTokens())
			{
				// With entry "c1|0|…", cName is "c1" and the next 18 tokens land in keys such as
				// "h1.c1.CLI_CA_CONNECT_NON_RES_PORT".
				String cName = st.nextToken();

				String key = hNameDot + cName + ".";

				// The list is created lazily, so a host with no clients leaves no CLIENTS key at
				// all.
				if (clients == null)
				{
					clients = new ArrayList();
				}

				clients.add(cName);

				// The order of these 18 reads must match the append order in savePanelFor and the
				// field order assumed by resetToDefaults.
				clientProps.put(key.trim() + CA_CONNECT_NON_RES_PORT, st.nextToken());
				clientProps.put(key.trim() + CA_DYNAMIC_ADDRESS, st.nextToken());
				clientProps.put(key.trim() + CA_FREE_BROWSE, st.nextToken());
				clientProps.put(key.trim() + CA_LIST_RESTORE, st.nextToken());
				clientProps.put(key.trim() + CA_MAX_DATA_STREAMS, st.nextToken());
				clientProps.put(key.trim() + CA_NO_CALLBACK, st.nextToken());
				//VSS and VSP
				clientProps.put(key.trim() + CA_WOFB_ENABLED, st.nextToken());
				clientProps.put(key.trim() + CA_WOFB_FIM, st.nextToken());
				clientProps.put(key.trim() + CA_WOFB_USAGE, st.nextToken());
				clientProps.put(key.trim() + CA_WOFB_ERROR, st.nextToken());
				clientProps.put(key.trim() + CA_DAEMON_PORT, st.nextToken());
				clientProps.put(key.trim() + CA_CLIENT_DIRECT, st.nextToken());
				clientProps.put(key.trim() + CA_OST_PROXY_FLAG, st.nextToken());
				clientProps.put(key.trim() + CA_OST_PROXY_SERVER, st.nextToken());
				clientProps.put(key.trim() + CA_EFFECTIVE_UNTILL_ONLINE, st.nextToken());
				clientProps.put(key.trim()+CA_EFFECTIVE_UNTILL_TIME, st.nextToken());
				clientProps.put(key.trim()+CA_EFFECTIVE_RES_UNTILL_ONLINE, st.nextToken());
				clientProps.put(key.trim()+CA_EFFECTIVE_RES_UNTILL_TIME, st.nextToken());
			}

			// A missing CLIENTS key is read as an empty list by refreshPanelFor, savePanelFor and
			// addClicked.
			if (clients != null)
			{
				clientProps.put(hNameDot + CA_CLIENTS, clients);
			}
		}
        
		// Passes the same refreshAll so the widgets are reloaded for the same set of groups that
		// the cache refresh covered.
		refreshPanelFor(m_hostName, refreshAll);
    }

    /**
     * enable/disable fields based on check box selections
     */
    private void onAllowClientRestore()
    {
        boolean flag = tcbAllowClientBrowseRestore.isSelected();

		if (!flag)
		{
			tcbAllowClientRestore.setSelected(false);
		}

        tcbAllowClientRestore.setEnabled(flag);
    }
	
	/**
	 * Only toggles the spinner; the checkbox state that drives it is read by the caller.
	 */
	private void enableEffectiveTillDate(boolean flag)
	{
        effectiveTillDate.setEnabled(flag);;
	}

	private void enableEffectiveResTillDate(boolean flag)
	{
        effectiveResTillDate.setEnabled(flag);;
	}


	// Enable/Disable according to the selection of the Enable WOFB checkbox (WOFB = Windows Open File Backup)
	private void onEnableWOFB()
	{
		 // Enabling leaves each radio selection untouched, so a saved provider, usage and error
		 // choice reappear when the box is checked again.
		 boolean flag = tcbEnableWOFB.isSelected();
	
         rbUseVSP.setEnabled(flag);
		 rbUseVSS.setEnabled(flag);
		 clExtlabelVSS.setEnabled(flag);
		 clExtlabelVSP.setEnabled(flag);
		 rbIDriveSnapshot.setEnabled(flag);
		 rbGlobalSnapshot.setEnabled(flag);
		 rbAbortBkups.setEnabled(flag);
		 rbDisableSnapshot.setEnabled(flag);
	}

    /**
     * enable/disable fields based on check box selections
     */
    private void onMaxDataStreams(boolean bRefresh)
    {
		if (tcbMaxDataStreams.isEnabled() && tcbMaxDataStreams.getState() == 2)
		{
			// The spinner may still be in tristate mode although the check box
			// is on, so make it editable with a starting value.
			if (!bRefresh && tsMaxDataStreams.isTriState())
			{
				tsMaxDataStreams.setTriStateBehaviour(false);
				tsMaxDataStreams.setCurrentValue(1);
			}
			
			tsMaxDataStreams.setEnabled(true);;
		}
		else
		{
			tsMaxDataStreams.setTriStateBehaviour(true);
			tsMaxDataStreams.setEnabled(false);
		}
    }

    /**
     * Applies cached and pm values to the widgets. Host-wide checkboxes come straight from pm, the
     * client list is rebuilt from the cache, and per-client groups are reloaded through
     * refreshAttributesFor only on a partial refresh of a focused client control.
     */
    private void refreshPanelFor(String hName, boolean refreshAll)
    {
		String hNameDot = hName + ".";
				
        if (refreshAll || lastFocus == tcbAllowClientBrowseRestore)
        {
            // The stored flag is a disallow flag, so "YES" unchecks the box; any other value
            // checks it. The property must exist or equals throws NullPointerException.
            String val = pm.getProperty(hNameDot + "DISALLOW_CLIENT_LIST_RESTORE");
            tcbAllowClientBrowseRestore.setSelected(!val.equals("YES"));
        }

        // The restore flag is read only while browse is allowed; otherwise onAllowClientRestore at
        // the end clears and disables it.
        if (tcbAllowClientBrowseRestore.isSelected() && (refreshAll || lastFocus == tcbAllowClientRestore))
        {
            String val = pm.getProperty(hNameDot + "DISALLOW_CLIENT_RESTORE");
            tcbAllowClientRestore.setSelected(!val.equals("YES"));
        }

        if (refreshAll || lastFocus == jlClients)
        {
			// Rebuilt in place from the cached list so that clientsVector and the host.CLIENTS
			// list hold the same names in the same order.
			clientsVector.clear();

			ArrayList clients = (ArrayList)clientProps.get(hNameDot + CA_CLIENTS);
	        
	        if (clients != null)
	        {
	           for(int idx = 0;idx< clients.size();idx++)
	           {
	              clientsVector.add( clients.get(idx) );
	           }
	        }

			// With no clients every per-client control and the Remove button are disabled; Add is
			// left alone.
			if (clientsVector.size() > 0)
			{
				enableFields(true);
			}
			else
			{
				enableFields(false);
			}

			// The listener is detached while the model is replaced, so the model reset does not
			// save widgets under a client name from the old model.
			jlClients.removeListSelectionListener(this);

			jlClients.setListData(clientsVector);

			jlClients.addListSelectionListener(this);

			// Selection events fired below load the chosen client but, with this flag set,
			// valueChanged skips saving.
			refreshing = true;

			if(clientsVector.size() > 0)
			{
				// Reselects the remembered row when it still exists; e.g. selectedIndex 3 with
				// only 2 clients falls back to row 0. setSelectedIndex fires valueChanged, which
				// loads that client's attributes.
				if(clientsVector.size() > selectedIndex)
				{
					jlClients.setSelectedIndex(selectedIndex);
				}
				else  jlClients.setSelectedIndex(0);
			}

			refreshing = false;
        }

        // On a partial refresh of a focused client control only that control's group is reloaded
        // for the selected client, leaving the other groups' unsaved edits in place.
        if (!refreshAll && (lastFocus == tsMaxDataStreams || lastFocus == rbUseServerSettings ||
			lastFocus == rbAllowBoth || lastFocus == rbAllowListOnly || lastFocus == rbDenyBoth ||
			lastFocus == rbPermitAccess || lastFocus == rbDenyAccess || lastFocus == rbUseClientSettings || lastFocus == effectiveTillDate || lastFocus == effectiveResTillDate ))
        {
			refreshAttributesFor((String)jlClients.getSelectedValue(), false);
        }

        // Reapplies the browse/restore dependency after the checkboxes may have changed.
        onAllowClientRestore();
    }

    /**
     * Copies one client's cached values into the widgets, group by group; a group is reloaded on a
     * full refresh or when lastFocus is one of its controls. Values are small integers stored as
     * strings that map to combo indices or radio buttons, and an unknown number leaves that
     * group's selection unchanged. Dependent enabling is recalculated at the end.
     */
    private void refreshAttributesFor(String cName, boolean refreshAll)
    {
        // Null means no row is selected, for instance an empty list.
        if (cName == null)
        {
            return;
        }
        
        String val = null;
        int    intVal  = 0;

        String keyDot = m_hostName + "." + cName + ".";

        if (refreshAll || lastFocus == attributesPanel)
        {
       		// The cached number is the combo index itself; "1" selects the second item, and the
       		// value must parse as an int.
       		val = (String)clientProps.get(keyDot + CA_CONNECT_NON_RES_PORT);
	        
			if (val != null)
			{
				intVal = Integer.parseInt(val);
				lcbPortType.setSelectedIndex( intVal);									
			}
		    
            val = (String)clientProps.get(keyDot + CA_NO_CALLBACK);

			if (val != null)
			{
				intVal = Integer.parseInt(val);
				lcbBPCDConnectBack.setSelectedIndex( intVal);					
			}
            
            val = (String)clientProps.get(keyDot + CA_DAEMON_PORT);

			if (val != null)
			{
				intVal = Integer.parseInt(val);
				lcbDaemonPort.setSelectedIndex(intVal);
			}
        }
        
        if (refreshAll || lastFocus == tsMaxDataStreams)
        {
            val = (String)clientProps.get(keyDot + CA_MAX_DATA_STREAMS);

			try
			{
				// "0" means no limit and unchecks the box; "4" checks it and sets the spinner to
				// 4.
				if (val.equals("0"))
				{
					tcbMaxDataStreams.setSelected(false);
				}
				else
				{
					tcbMaxDataStreams.setSelected(true);
					tsMaxDataStreams.setCurrentValue(Integer.parseInt(val));
				}
			}
			catch(NumberFormatException nfe)
			{
				// For a non-numeric value the box has already been checked above, and the spinner
				// falls back to the default property's number.
				tsMaxDataStreams.setCurrentValue(Integer.parseInt(HPDManager.getDefaultProperty(CA_MAX_DATA_STREAMS)));
			}
        }	

		if (refreshAll || lastFocus == effectiveTillDate)
		{
			val = (String)clientProps.get(keyDot + CA_EFFECTIVE_UNTILL_ONLINE);
			// "1" or "offline" turns the option on; the stored time is in seconds, so 86400
			// becomes 86400000 ms for the Date.
			if( val != null && (( val.equals("1")) || (val.equals("offline")) ))
			{
				effectiveUntil.setSelected(true);

				long date = Long.parseLong((String)clientProps.get(keyDot + CA_EFFECTIVE_UNTILL_TIME))*1000;

				effectiveTillDate.setDate(new Date(date));
			}
			else
			{
				effectiveUntil.setSelected(false);
					
				// With the option off, the spinner shows a placeholder one year after the current
				// time; saveAttributesFor stores "0" for the time in that case, not this date.
				Calendar calendar = Calendar.getInstance();
				calendar.set(Calendar.YEAR, (1+calendar.get(Calendar.YEAR)));
				Date tempDate = new Date(calendar.getTimeInMillis());

				effectiveTillDate.setDate(tempDate);
			}
		}

		if (refreshAll || lastFocus == effectiveResTillDate)
		{
			val = (String)clientProps.get(keyDot + CA_EFFECTIVE_RES_UNTILL_ONLINE);
			// Same scheme as above for the restore limit, where the alternate on-value is
			// "offline_restore".
			if( val != null && (( val.equals("1")) || (val.equals("offline_restore")) ))
			{
				effectiveResUntil.setSelected(true);

				long date = Long.parseLong((String)clientProps.get(keyDot + CA_EFFECTIVE_RES_UNTILL_TIME))*1000;

				effectiveResTillDate.setDate(new Date(date));
			}
			else
			{
				effectiveResUntil.setSelected(false);
					
				Calendar calendar = Calendar.getInstance();
				calendar.set(Calendar.YEAR, (1+calendar.get(Calendar.YEAR)));
				Date tempDate = new Date(calendar.getTimeInMillis());

				effectiveResTillDate.setDate(tempDate);
			}
		}

        if (refreshAll || lastFocus == rbUseServerSettings || lastFocus == rbAllowBoth ||
            lastFocus == rbAllowListOnly || lastFocus == rbDenyBoth)
        {
            val = (String)clientProps.get(keyDot + CA_LIST_RESTORE);	        
			if (val != null)
			{
				intVal = Integer.parseInt(val);
				// 0 to 3 select server settings, allow both, list only and deny both, the inverse
				// of the mapping in saveAttributesFor.
				switch(intVal)
				{
					case 0:
						rbUseServerSettings.setSelected(true);
						break;

					case 1:
						rbAllowBoth.setSelected(true);
						break;

					case 2:
						rbAllowListOnly.setSelected(true);
						break;

					case 3:
						rbDenyBoth.setSelected(true);
						break;

					default:
						break;
				}
			}
		}
		
        if (refreshAll || lastFocus == rbPermitAccess || lastFocus == rbDenyAccess ||
            lastFocus == rbUseClientSettings)
        {
	        val = (String)clientProps.get(keyDot + CA_FREE_BROWSE);	        
			if (val != null)
			{
				intVal = Integer.parseInt(val);
				
				// 0 permit, 1 deny, 2 use client settings; saveAttributesFor writes the same
				// numbers back.
				switch(intVal)
				{
					case 0:
						rbPermitAccess.setSelected(true);
						break;

					case 1:
						rbDenyAccess.setSelected(true);
						break;

					case 2:
						rbUseClientSettings.setSelected(true);
						break;

					default:
						break;
				}
			}
		}

		if (refreshAll || lastFocus == lcbClientDirectBackup)
        {
 			val = (String)clientProps.get(keyDot + CA_CLIENT_DIRECT);
		
	        if (val != null)
			{
				intVal = Integer.parseInt(val);

				// The stored value is also the combo index, e.g. "2" selects always; values
				// outside 0 to 2 leave the combo as it was.
				switch(intVal)
				{
					case 0:
						lcbClientDirectBackup.setSelectedIndex(ClientDirectNever);
						break;

					case 1:
						lcbClientDirectBackup.setSelectedIndex(ClientDirectPrefer);
						break;

					case 2:
						lcbClientDirectBackup.setSelectedIndex(ClientDirectAlways);
						break;

					default:
						break;
				}
			}
        }
		//VSS and VSP
		 if (refreshAll || lastFocus == tcbEnableWOFB)
        {
            val = (String)clientProps.get(keyDot + CA_WOFB_ENABLED);	        
			if (val != null)
			{
				// Only "1" checks the box; "0" or any other string unchecks it.
				tcbEnableWOFB.setSelected(val.equals("1"));
			}
		}

		if (refreshAll || lastFocus == rbUseVSP || lastFocus == rbUseVSS)
		{
			val = (String)clientProps.get(keyDot + CA_WOFB_FIM);	        
			if (val != null)
			{
				intVal = Integer.parseInt(val);
				
				// 0 selects VSP and 1 selects VSS.
				switch(intVal)
				{
					case 0:
						rbUseVSP.setSelected(true);
						break;

					case 1:
						rbUseVSS.setSelected(true);
						break;

					default:
						break;
				}
			}
		}

		if (refreshAll || lastFocus == rbIDriveSnapshot || lastFocus == rbGlobalSnapshot)
		{
			val = (String)clientProps.get(keyDot + CA_WOFB_USAGE);	        
			if (val != null)
			{
				intVal = Integer.parseInt(val);
				
				// 0 selects the per-drive snapshot button and 1 the global one.
				switch(intVal)
				{
					case 0:
						rbIDriveSnapshot.setSelected(true);
						break;

					case 1:
						rbGlobalSnapshot.setSelected(true);
						break;

					default:
						break;
				}
			}
		}

		if (refreshAll || lastFocus == rbAbortBkups || lastFocus == rbDisableSnapshot)
        {
            val = (String)clientProps.get(keyDot + CA_WOFB_ERROR);	        
			if (val != null)
			{
				intVal = Integer.parseInt(val);
				
				// 0 selects abort backups and 1 disables the snapshot.
				switch(intVal)
				{
					case 0:
						rbAbortBkups.setSelected(true);
						break;

					case 1:
						rbDisableSnapshot.setSelected(true);
						break;

					default:
						break;
				}
			}
		}
        // Enabling is recalculated from the states just loaded; onMaxDataStreams(true) keeps the
        // loaded spinner value instead of resetting it to 1, and onEnableWOFB reapplies the WOFB
        // enabling that enableFields may have overridden.
        enableEffectiveTillDate(effectiveUntil.isSelected());
		enableEffectiveResTillDate(effectiveResUntil.isSelected());
        onMaxDataStreams (true);
		//VSS and VSP
		 onEnableWOFB();
    }
    
    /**
     * Writes the panel to pm for one host: the two disallow flags first, then the selected
     * client's widgets into the cache, then the cache re-serialized into the packed property in
     * the order refreshPanel parses.
     */
    private void savePanelFor(String hName)
    {
		String hNameDot = hName + ".";
					
        // Checked means allowed, so the stored disallow flag is the inverse: checked writes "NO".
        pm.setProperty(hNameDot + "DISALLOW_CLIENT_LIST_RESTORE",
                        tcbAllowClientBrowseRestore.isSelected() ? "NO" : "YES");

        pm.setProperty(hNameDot + "DISALLOW_CLIENT_RESTORE",
                        tcbAllowClientRestore.isSelected() ? "NO" : "YES");

		// The selected client's widgets are flushed into the cache here, because valueChanged only
		// saves a client when the selection leaves it.
		String s = (String)jlClients.getSelectedValue();
		
		if (s != null)
		{
			saveAttributesFor(hName + "." + s + ".");
		}
		
        StringBuffer sb = new StringBuffer();
		sb.setLength(0);

        ArrayList clients = (ArrayList)clientProps.get(hNameDot + CA_CLIENTS);

        if (clients != null)
        {
            for(int idx = 0;idx< clients.size();idx++)
            {
				String cName = (String)clients.get(idx);
                
				String key = hNameDot + cName +".";
				
				// Records are joined by commas with none before the first, e.g. "c1|…,c2|…".
				if (sb.length() != 0)
				{
					sb.append(",");
				}
				
                // Each record is the name plus 18 fields in the order refreshPanel reads them; a
                // cache key with no value is appended as the text "null" by StringBuffer.
                sb.append(cName).append("|");
                sb.append((String)clientProps.get(key.trim() + CA_CONNECT_NON_RES_PORT)).append("|");
                sb.append((String)clientProps.get(key.trim() + CA_DYNAMIC_ADDRESS)).append("|");
                sb.append((String)clientProps.get(key.trim() + CA_FREE_BROWSE)).append("|");
                sb.append((String)clientProps.get(key.trim() + CA_LIST_RESTORE)).append("|");
                sb.append((String)clientProps.get(key.trim() + CA_MAX_DATA_STREAMS)).append("|");
                sb.append((String)clientProps.get(key.trim() + CA_NO_CALLBACK)).append("|");
				//VSS-VSP properties.
				sb.append((String)clientProps.get(key.trim() + CA_WOFB_ENABLED)).append("|");
				sb.append((String)clientProps.get(key.trim() + CA_WOFB_FIM)).append("|");
				sb.append((String)clientProps.get(key.trim() + CA_WOFB_USAGE)).append("|");
				sb.append((String)clientProps.get(key.trim() + CA_WOFB_ERROR)).append("|");
                sb.append((String)clientProps.get(key.trim() + CA_DAEMON_PORT)).append("|");
				sb.append((String)clientProps.get(key.trim() + CA_CLIENT_DIRECT)).append("|");
				sb.append((String)clientProps.get(key.trim() + CA_OST_PROXY_FLAG)).append("|");
				sb.append((String)clientProps.get(key.trim() + CA_OST_PROXY_SERVER)).append("|");
				sb.append((String)clientProps.get(key.trim() + CA_EFFECTIVE_UNTILL_ONLINE)).append("|");
				sb.append((String)clientProps.get(key.trim() + CA_EFFECTIVE_UNTILL_TIME)).append("|");
				sb.append((String)clientProps.get(key.trim() + CA_EFFECTIVE_RES_UNTILL_ONLINE)).append("|");
				sb.append((String)clientProps.get(key.trim() + CA_EFFECTIVE_RES_UNTILL_TIME));
            }
        }

        // An empty client list writes an empty string for the host.
        pm.setProperty(hNameDot + "CLI_CA_CLIENT_ATTRIBUTES", sb.toString());
    }

	/**
	 * Copies the widgets into the cache under key, which must already end with "host.client.";
	 * combo indices and radio choices are stored as numeric strings in the encoding
	 * refreshAttributesFor reads.
	 */
	private void saveAttributesFor(String key)
	{
		if (key == null)
		{
			return;
		}
		
		String val;

		// Combo indices are stored directly as strings, e.g. index 1 becomes "1".
		clientProps.put(key + CA_CONNECT_NON_RES_PORT, 
			lcbPortType.getSelectedIndex() + "");

		clientProps.put(key + CA_NO_CALLBACK, 
			lcbBPCDConnectBack.getSelectedIndex() + "");

		clientProps.put(key + CA_DAEMON_PORT, 
			lcbDaemonPort.getSelectedIndex() + "");

		// Server settings, or no selection at all in the group, falls through to "0".
		if (rbAllowBoth.isSelected())
		{
			val = "1";
		}
		else if (rbAllowListOnly.isSelected())
		{
			val = "2";
		}
		else if (rbDenyBoth.isSelected())
		{
			val = "3";
		}
		else
		{
			val = "0";
		}
		
		clientProps.put(key + CA_LIST_RESTORE, val);
		
		// Use client settings, or no selection, is stored as "2".
		if (rbPermitAccess.isSelected())
		{
			val = "0";
		}
		else if (rbDenyAccess.isSelected())
		{
			val = "1";
		}
		else
		{
			val = "2";
		}
		
        clientProps.put(key + CA_FREE_BROWSE, val);		

		val = lcbClientDirectBackup.getSelectedIndex() + "";
		clientProps.put(key + CA_CLIENT_DIRECT, val);

        // The spinner's current value is stored even when the box is unchecked, so the stored
        // value is not necessarily "0".
        clientProps.put(key + CA_MAX_DATA_STREAMS, 
			tsMaxDataStreams.getCurrentValue() + "");
				
		//VSS and VSP.
		clientProps.put(key + CA_WOFB_ENABLED, tcbEnableWOFB.isSelected() ? "1": "0");

		if (rbUseVSP.isSelected())
		{
			val = "0";
		}
		else if (rbUseVSS.isSelected())
		{
			val = "1";
		}
		clientProps.put(key + CA_WOFB_FIM, val);

		if (rbIDriveSnapshot.isSelected())
		{
			val = "0";
		}
		else if (rbGlobalSnapshot.isSelected())
		{
			val = "1";
		}
		clientProps.put(key + CA_WOFB_USAGE, val);

		if (rbAbortBkups.isSelected())
		{
			val = "0";
		}
		else if (rbDisableSnapshot.isSelected())
		{
			val = "1";
		}
		clientProps.put(key + CA_WOFB_ERROR, val);

		// A checked option stores "1" and the chosen time in seconds; an unchecked one stores "0"
		// with a time of "0".
		if (effectiveUntil.isSelected())
		{
			val = "1";
			clientProps.put(key + CA_EFFECTIVE_UNTILL_ONLINE, val);
			clientProps.put(key + CA_EFFECTIVE_UNTILL_TIME, getTimeOption(effectiveTillDate.getDate().getTime())); 
		}

		else
		{
			if(!effectiveUntil.isSelected())
			{
				val = "0";
				clientProps.put(key + CA_EFFECTIVE_UNTILL_ONLINE, val);
				clientProps.put(key + CA_EFFECTIVE_UNTILL_TIME, "0");
			}
		}

		if(effectiveResUntil.isSelected())
		{
			val = "1";
			clientProps.put(key + CA_EFFECTIVE_RES_UNTILL_ONLINE, val);
			clientProps.put(key + CA_EFFECTIVE_RES_UNTILL_TIME, getTimeOption(effectiveResTillDate.getDate().getTime()));
		}
		else
		{
			if(!effectiveResUntil.isSelected())
			{
				val = "0";
				clientProps.put(key + CA_EFFECTIVE_RES_UNTILL_ONLINE, val);
				clientProps.put(key + CA_EFFECTIVE_RES_UNTILL_TIME, "0");
			}
		}
	}

	// milliseconds to seconds
	private static String getTimeOption(long val)
	{
		return (val/1000)+"";
	}
		

    /**
     * Remembers the selected row so the next refreshPanelFor can reselect it, then saves the
     * panel; it returns null.
     */
    String updateChangedProperties()
    {
    	selectedIndex = jlClients.getSelectedIndex();
        savePanelFor(m_hostName);
        return null;
    }

    /**
     * Builds a new icon from URL_GF_ClientAttributes on each call.
     */
    ImageIcon getImageIcon()
    {
        ImageIcon ii = new ImageIcon(URL_GF_ClientAttributes);
        return ii;
    }

	/**
	 * Creates every widget, wires the listeners and lays out the client list beside a three-tab
	 * editor, with the host-wide checkboxes above. This must run before any refresh or save
	 * method, since those use these fields without null checks.
	 */
	protected JPanel getMyDisplayComponent()
	{
		clClients = new CommonLabel(LBc_Clients);
		tcbMaxDataStreams  = new TriStateCheckBox(LB_Maximumdata_streams);
		
		// Default date limits are turned off and both bounds cleared so stored times far in the
		// past or future can be shown.
		effectiveTillDate = new DateTimeSpinner(null, true);
		effectiveTillDate.setUseDefaultDateLimits(false);
		effectiveTillDate.setUpperLimit(null); //removing upper limit 		
		effectiveTillDate.setLowerLimit(null); //removing Lower limit
		
		effectiveUntil = new CommonCheckBox(LB_Effective_untill);
		effectiveUntil.addActionListener(this);
		
		effectiveResTillDate = new DateTimeSpinner(null, true);
		effectiveResTillDate.setUseDefaultDateLimits(false);
		effectiveResTillDate.setUpperLimit(null); //removing upper limit 	
		effectiveResTillDate.setLowerLimit(null); //removing Lower limit
		
		effectiveResUntil = new CommonCheckBox(LB_Effective_Res_untill);
		effectiveResUntil.addActionListener(this);
		
		cbAdd          = new CommonImageButton(strAdd);
 		cbRemove       = new CommonImageButton(strRemove);
		
		tcbAllowClientBrowseRestore = new TriStateCheckBox(BT_Allow_client_browse_and_restore);
		tcbAllowClientRestore = new TriStateCheckBox(BT_Allow_client_restore);
		tcbEnableWOFB = new TriStateCheckBox(BT_EnableWOFB);	
		jlClients = new JList();
		// Single selection lets valueChanged treat the event's first and last rows as the client
		// left and the client entered.
		jlClients.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jlClients.setCellRenderer(new ListCtrlCellRenderer(
						  hpd, new ImageIcon(URL_Gs_Clients), 
						  new ImageIcon(URL_Gs_ClientsGray)));
		jlClients.setVisibleRowCount(5);
		tsMaxDataStreams = new TriStateSpinner(1, 1, 99, 1);


		rbUseServerSettings = new CommonRadioButton(BT_Use_server_settings);
		rbAllowBoth         = new CommonRadioButton(BT_Allow_both);
		rbAllowListOnly     = new CommonRadioButton(BT_Allow_list_only);
        rbDenyBoth          = new CommonRadioButton(BT_Denyboth);
		rbPermitAccess      = new CommonRadioButton(BT_Permitaccess);
		rbDenyAccess        = new CommonRadioButton(BT_Denyaccess);
		rbUseClientSettings = new CommonRadioButton(BT_Use_clientsettings);

        // Item order fixes the indices 0, 1 and 2 that are stored as the client-direct value.
        lcbClientDirectBackup = new LightComboBox();
        lcbClientDirectBackup.addItem(LB_Client_direct_never);
        lcbClientDirectBackup.addItem(LB_Client_direct_prefer);
        lcbClientDirectBackup.addItem(LB_Client_direct_always); 

		// Each group makes its radios mutually exclusive, so saveAttributesFor can test them in
		// turn and take the first selected.
		ButtonGroup bgListRestore = new ButtonGroup();
		bgListRestore.add(rbUseServerSettings);
		bgListRestore.add(rbAllowBoth);
		bgListRestore.add(rbAllowListOnly);
		bgListRestore.add(rbDenyBoth);

		ButtonGroup bgFreeBrowse = new ButtonGroup(); 
		bgFreeBrowse.add(rbPermitAccess);
		bgFreeBrowse.add(rbDenyAccess);
		bgFreeBrowse.add(rbUseClientSettings);

		// For Windows Open File Backup (WOFB).
		
		rbUseVSP      = new CommonRadioButton(BT_UseVSP);
		rbUseVSS      = new CommonRadioButton(BT_UseVSS);
		
		ButtonGroup bgWOFB = new ButtonGroup(); 
		bgWOFB.add(rbUseVSP);
		bgWOFB.add(rbUseVSS);

		clExtlabelVSS = new CommonLabel(LB_UseVSS1);
		clExtlabelVSP = new CommonLabel(LB_UseVSP);

		rbIDriveSnapshot = new MultilineRadioButton(BT_Ind_Snapshot);
		rbGlobalSnapshot = new MultilineRadioButton(BT_Global_Snapshot);
		
		ButtonGroup bgSnapshotUsage = new ButtonGroup();
		bgSnapshotUsage.add(rbIDriveSnapshot);
		bgSnapshotUsage.add(rbGlobalSnapshot);

		rbAbortBkups = new CommonRadioButton(BT_AbortBkups);
		rbDisableSnapshot = new CommonRadioButton(BT_DisableSnapshot);
		
		ButtonGroup bgSnapshotErrCtrl = new ButtonGroup();
		bgSnapshotErrCtrl.add(rbAbortBkups);
		bgSnapshotErrCtrl.add(rbDisableSnapshot);

        // Only the list, the two buttons and the toggling checkboxes get listeners; radio and
        // combo values are read when a client is saved.
        jlClients.addListSelectionListener(this);
        cbAdd.addActionListener(this);
        cbRemove.addActionListener(this);
        tcbAllowClientBrowseRestore.addActionListener(this);
        tcbMaxDataStreams.addActionListener(this);
		tcbEnableWOFB.addActionListener(this);

        // Tristate behaviour is turned off on all four checkboxes, so isSelected gives a plain on
        // or off.
        tcbMaxDataStreams.setTriStateBehavior(false);
		tcbAllowClientRestore.setTriStateBehavior(false);
		tcbAllowClientBrowseRestore.setTriStateBehavior(false);
		tcbEnableWOFB.setTriStateBehavior(false);

		Insets inset = new Insets(0,0,0,0);
		Insets topIS = new Insets(5,5,5,5);

		JPanel connect_options = new JPanel(new BorderLayout());
		
		// ConnectOptionsPanel owns the connect-option combos; the fields below are aliases into
		// it.
		attributesPanel = new ConnectOptionsPanel();
		
		connect_options.add(attributesPanel, BorderLayout.WEST);
		
		lcbBPCDConnectBack = attributesPanel.getLcbBPCDConnectBack();
		lcbPortType = attributesPanel.getLcbPortType();
		lcbDaemonPort = attributesPanel.getLcbDaemonPort();
		
    	JPanel jpButtons = new JPanel(new GridBagLayout());
		
		GUIHelper.addTo(jpButtons, cbAdd, 0,0,1,1,0.0,0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE, inset,0,0);
		GUIHelper.addTo(jpButtons, cbRemove,1,0,1,1,0.0,0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE, inset,0,0);
                        
		JPanel jpButtongroup = new JPanel();
        jpButtongroup.add(jpButtons);

        JVScrollPane jspClients = new JVScrollPane(jlClients);
        // The border is tied to jlClients so the scroll pane's outline can reflect the list's
        // focus.
        FocusedLineBorder fBorder = new FocusedLineBorder(jspClients.getBackground(),jlClients,jspClients);
        jspClients.setBorder(new CompoundBorder(fBorder,jspClients.getBorder()));
		
		//LEFT UP
		JPanel jpTmp = new JPanel(new GridBagLayout());

		GUIHelper.addTo(jpTmp, rbUseServerSettings, 0,0,1,1,0.0,0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE, inset,0,0);
		GUIHelper.addTo(jpTmp, rbAllowBoth, 0,1,1,1,0.0,0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE, inset,0,0);
		GUIHelper.addTo(jpTmp, rbAllowListOnly, 0,2,1,1,0.0,0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE, inset,0,0);
		GUIHelper.addTo(jpTmp, rbDenyBoth, 0,3,1,1,0.0,0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE, inset,0,0);

		JPanel jpListRestore = new JPanel(new FlowLayout(FlowLayout.LEFT));
		jpListRestore.setBorder(new TitledBorder(SS_BrowseRestoreAbility));
		jpListRestore.setPreferredSize(new Dimension(100,200));
		jpListRestore.add(jpTmp);
		
		//RIGHT UP
		JPanel jpTmp2 = new JPanel(new GridBagLayout());

		GUIHelper.addTo(jpTmp2, rbPermitAccess, 0,0,1,1,0.0,0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE, inset,0,0);
		GUIHelper.addTo(jpTmp2, rbDenyAccess, 0,1,1,1,0.0,0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE, inset,0,0);
		GUIHelper.addTo(jpTmp2, rbUseClientSettings, 0,2,1,1,0.0,0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE, inset,0,0);

		JPanel jpFreeBrowse = new JPanel(new FlowLayout(FlowLayout.LEFT));
		jpFreeBrowse.setBorder(new TitledBorder(SS_FreeBrowse));
		jpFreeBrowse.setPreferredSize(new Dimension(100,200));
		jpFreeBrowse.add(jpTmp2);

        //DOWN - WITH LABEL
		JPanel jpTmp5 = new JPanel(new GridBagLayout());
		backupToDisk = new CommonLabel(LB_ForBackupToDisk);
		
        GUIHelper.addTo(jpTmp5, backupToDisk, 0,0,1,1,1.0,1.0,
						GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, inset,0,0);
        GUIHelper.addTo(jpTmp5, lcbClientDirectBackup, 0,1,1,1,1.0,1.0,
						GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, inset,0,0);
		backupToDisk.setLabelFor(lcbClientDirectBackup);
		
		JPanel jpClientDirect = new JPanel(new GridBagLayout());
        GUIHelper.addTo(jpClientDirect, jpTmp5, 0,0,1,1,1.0,1.0,
                        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, topIS,0,0);

        jpClientDirect.setBorder(new TitledBorder(SS_UseClientDirect));


		
		System.out.println("***************"+pm.getMinReleaseNumberOfAllHosts());

		jpAttrs = new JPanel(new GridBagLayout());

		// The two effective-until pairs are laid out only when pm reports a minimum release number
		// of at least 700000 over all hosts; the widgets exist either way and are still loaded,
		// saved and enabled.
		if(pm.getMinReleaseNumberOfAllHosts() >= 700000)
		{
			GUIHelper.addTo(jpAttrs, effectiveUntil, 0,1,1,1,1.0,0.0,
							GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,0,5,0),0,0);
			GUIHelper.addTo(jpAttrs, effectiveTillDate, 0,2,1,1,1.0,0.0,
							GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,10,10,0),0,0);
			GUIHelper.addTo(jpAttrs, effectiveResUntil, 1,1,1,1,1.0,0.0,
							GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,0,5,0),0,0);
			GUIHelper.addTo(jpAttrs, effectiveResTillDate, 1,2,1,1,1.0,0.0,
							GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,10,10,0),0,0);	
		}
				
        // Rows 3 and 4 hold the stream limit checkbox and spinner; the release-dependent rows 1
        // and 2 may be empty.
        GUIHelper.addTo(jpAttrs, tcbMaxDataStreams, 0,3,1,1,1.0,0.0,
						GridBagConstraints.WEST,GridBagConstraints.NONE, new Insets(5,0,0,0),0,0);				
        GUIHelper.addTo(jpAttrs, tsMaxDataStreams, 0,4,1,1,0.0,0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,new Insets(0,10,25,0),0,0);
        GUIHelper.addTo(jpAttrs, jpListRestore, 0,5,1,1,1.0,0.0,
						GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,inset,0,0);
		GUIHelper.addTo(jpAttrs, jpFreeBrowse, 1,5,1,1,1.0,0.0,
						GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, inset, 0, 0);
        GUIHelper.addTo(jpAttrs, jpClientDirect, 0,7,2,1,1.0,0.0,
                        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, inset,0,0);
		
		//WOFB
		JPanel jpSnapshotProvider = new JPanel(new GridBagLayout());
		jpSnapshotProvider.setBorder(new TitledBorder(SS_SnapshotProvider));

		GUIHelper.addTo(jpSnapshotProvider, rbUseVSP, 0,0,1,2,0.0,0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0 ,0),0,0);
		GUIHelper.addTo(jpSnapshotProvider, clExtlabelVSP, 0,2,1,1,0.0,0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,20, 0 ,0),0,0);
		
		GUIHelper.addTo(jpSnapshotProvider, rbUseVSS, 0,3, 1,1, 0.0,0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0 ,0),0,0);
        GUIHelper.addTo(jpSnapshotProvider, clExtlabelVSS, 0,4,1,1,0.0,0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,20, 10,0),0,0);
       
		JPanel jpTmp1 = new JPanel(new GridBagLayout());
		GUIHelper.addTo(jpTmp1, rbIDriveSnapshot, 0,0,1,3,0.0,0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE, inset,0,0);
		GUIHelper.addTo(jpTmp1, rbGlobalSnapshot, 0,3,1,1,0.0,0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE, inset,0,0);

		JPanel jpSnapshotUsage = new JPanel(new FlowLayout(FlowLayout.LEFT));
		jpSnapshotUsage.setBorder(new TitledBorder(SS_SnapshotUsage));
		jpSnapshotUsage.add(jpTmp1);

		JPanel jpTmp3 = new JPanel(new GridBagLayout());
		GUIHelper.addTo(jpTmp3, rbAbortBkups, 0,0,1,3,0.0,0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE, inset,0,0);
		GUIHelper.addTo(jpTmp3, rbDisableSnapshot, 0,3,1,1,0.0,0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE, inset,0,0);
		
		JPanel jpSnapshotErrCtrl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		jpSnapshotErrCtrl.setBorder(new TitledBorder(SS_SnapshotErrCtrl));
		jpSnapshotErrCtrl.add(jpTmp3);
		
		JPanel jpTmp4 = new JPanel(new GridBagLayout());
		GUIHelper.addTo(jpTmp4, jpSnapshotUsage, 0,0,1,1,0.0,1.0,
						GridBagConstraints.WEST, GridBagConstraints.VERTICAL, inset, 0, 0);
		GUIHelper.addTo(jpTmp4, jpSnapshotErrCtrl, 1,0,1,1,0.0,1.0,
						GridBagConstraints.WEST, GridBagConstraints.VERTICAL, inset, 0, 0);

		JPanel jpWOFB = new JPanel(new GridBagLayout());
		GUIHelper.addTo(jpWOFB, tcbEnableWOFB, 0,0,1,3,0.0,0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10,0, 0,0),0,0);
		GUIHelper.addTo(jpWOFB, jpSnapshotProvider, 0,3,1,3,1.0,0.0,
						GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10,7,10,0),0,0);
		GUIHelper.addTo(jpWOFB, jpTmp4, 0,6,1,1,0.0,1.0,
						GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(0, 10, 0, 0), 0, 0); 
		//end of WOFB
				
		jTabbedPane = new CommonTabbedPane();
		// Tab positions 0 general, 1 connect options and 2 WOFB are what resetToDefaults tests to
		// choose the fields it resets; reordering tabs changes that.
		jTabbedPane.addTab(SS_General, jpAttrs, null);
		jTabbedPane.addTab(LB_Connect_Options, connect_options, null);
		jTabbedPane.addTab(SS_WOFB, jpWOFB, null);
		jTabbedPane.setSelectedIndex(0);
		
		JPanel jpCBX = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
		JPanel jpTopDisallow = new JPanel(new GridBagLayout());
		jpCBX.setBorder(new TitledBorder(SS_GlobalClientAttr));
		// The restore checkbox sits indented below browse-and-restore, reflecting that it is
		// enabled only while browse is checked.
		GUIHelper.addTo(jpTopDisallow, tcbAllowClientBrowseRestore, 0,0,1,1,0.0,0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE, inset,0,0);
		GUIHelper.addTo(jpTopDisallow, tcbAllowClientRestore, 0,1,1,1,0.0,0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,10,0,0),0,0);

		jpCBX.add(jpTopDisallow);

		JPanel jpClientPanel = new JPanel(new GridBagLayout());
		GUIHelper.addTo(jpClientPanel, clClients, 0,0,1,1,0.0,0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE, inset,0,0);
        GUIHelper.addTo(jpClientPanel, jspClients, 0,1,1,1,1.0,1.0,
                        GridBagConstraints.WEST, GridBagConstraints.BOTH, inset,0,0);
        GUIHelper.addTo(jpClientPanel, jTabbedPane, 1,1,1,1,1.0,1.0,
                        GridBagConstraints.WEST, GridBagConstraints.BOTH, inset,0,0);
        GUIHelper.addTo(jpClientPanel, jpButtongroup, 0,2,1,1,0.0,0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE, inset,0,0);

		JPanel jp = new JPanel(new GridBagLayout());
                                
                jp.setBorder(new EmptyBorder(2,2,2,2));

		GUIHelper.addTo(jp, jpCBX, 0,0,1,1,0.0,0.0,
						GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,inset,0,0);
		GUIHelper.addTo(jp, jpClientPanel, 0,3,1,1,1.0,1.0,
						GridBagConstraints.WEST, GridBagConstraints.BOTH,inset,0,0);

		// Focus tracking is added on the finished panel; the refresh methods compare lastFocus
		// with these widgets to choose what to reload.
		addFocusListener(jp);
		
		return jp;
	}

	public void actionPerformed(ActionEvent ae)
	{
		// The superclass handler runs first; the rest dispatches on the event source, and sources
		// not listed are ignored here.
		super.actionPerformed(ae);
		
		Object src = ae.getSource();

        if (src == cbAdd)
        {
            addClicked();
        }
        else if (src == cbRemove)
        {
            removeClicked();
        }
        else if (src == tcbAllowClientBrowseRestore)
        {
            onAllowClientRestore();
        }
		else if (src == tcbMaxDataStreams)
        {
            // false marks a user click, so a spinner still in tristate mode is switched on with a
            // starting value of 1.
            onMaxDataStreams(false);	
            
        }
        else if (src == tcbEnableWOFB)
        {
            onEnableWOFB();
        }

		else if (src == effectiveUntil)
		{
			enableEffectiveTillDate(effectiveUntil.isSelected());		
		}

		else if (src == effectiveResUntil)
		{
			enableEffectiveResTillDate(effectiveResUntil.isSelected());
		}
	}

	/**
	 * Held in a field so the anonymous OK handler can read the name and reset the dialog it was
	 * created for.
	 */
	private AddClientDialog addClientDialog = null;

    /**
     * Opens the add dialog. Each accepted name is appended to both clientsVector and the cached
     * name list, seeded with defaults, and selected; the dialog is then cleared and shown again so
     * several clients can be added in one session.
     */
    private void addClicked()
    {
		addClientDialog = new AddClientDialog(Util.getFrame(hpd), true, hostnameValidator);
		addClientDialog.setResizable(false);
		addClientDialog.addActionListener(new ButtonAdapter()
		{
			public void buttonClicked(ActionEvent event)
			{
                String s = addClientDialog.getClientName();

				// Appending to both lists together keeps their indices aligned, which
				// removeClicked depends on.
				clientsVector.add(s);

                String hNameDot = m_hostName + "." ;
                String key = hNameDot + s + ".";
				
                ArrayList arl = (ArrayList)clientProps.get(hNameDot + CA_CLIENTS);

                // The first client for a host creates the cached name list that refreshPanel omits
                // when there are none.
                if (arl == null)
                {
                    arl = new ArrayList();
                    clientProps.put(hNameDot + CA_CLIENTS, arl);
                }

                arl.add(s);
                    
                // New clients get their values from HPDManager defaults, so a later save writes
                // them out with the other clients.
                clientProps.put(key + CA_CONNECT_NON_RES_PORT, HPDManager.getDefaultProperty(CA_CONNECT_NON_RES_PORT));
                clientProps.put(key + CA_NO_CALLBACK, HPDManager.getDefaultProperty(CA_NO_CALLBACK));
                clientProps.put(key + CA_DAEMON_PORT, HPDManager.getDefaultProperty(CA_DAEMON_PORT));
                clientProps.put(key + CA_FREE_BROWSE, HPDManager.getDefaultProperty(CA_FREE_BROWSE));
				clientProps.put(key + CA_CLIENT_DIRECT, HPDManager.getDefaultProperty(CA_CLIENT_DIRECT));
                clientProps.put(key + CA_LIST_RESTORE, HPDManager.getDefaultProperty(CA_LIST_RESTORE));
                clientProps.put(key + CA_MAX_DATA_STREAMS, HPDManager.getDefaultProperty(CA_MAX_DATA_STREAMS));
				//VSS and VSP
				clientProps.put(key + CA_WOFB_ENABLED, HPDManager.getDefaultProperty(CA_WOFB_ENABLED));
				clientProps.put(key + CA_WOFB_FIM, HPDManager.getDefaultProperty(CA_WOFB_FIM));
				clientProps.put(key + CA_WOFB_USAGE, HPDManager.getDefaultProperty(CA_WOFB_USAGE));
				clientProps.put(key + CA_WOFB_ERROR, HPDManager.getDefaultProperty(CA_WOFB_ERROR));
				//OST properties
				clientProps.put(key + CA_OST_PROXY_FLAG, HPDManager.getDefaultProperty(CA_OST_PROXY_FLAG));
				clientProps.put(key + CA_OST_PROXY_SERVER, HPDManager.getDefaultProperty(CA_OST_PROXY_SERVER));
				// Effective untill ans Effective Resto untill properties
				clientProps.put(key + CA_EFFECTIVE_UNTILL_ONLINE, HPDManager.getDefaultProperty(CA_EFFECTIVE_UNTILL_ONLINE));
				clientProps.put(key + CA_EFFECTIVE_UNTILL_TIME, HPDManager.getDefaultProperty(CA_EFFECTIVE_UNTILL_TIME));
				clientProps.put(key + CA_EFFECTIVE_RES_UNTILL_ONLINE, HPDManager.getDefaultProperty(CA_EFFECTIVE_RES_UNTILL_ONLINE));
				clientProps.put(key + CA_EFFECTIVE_RES_UNTILL_TIME, HPDManager.getDefaultProperty(CA_EFFECTIVE_RES_UNTILL_TIME));				
                // Going from zero to one client re-enables the controls that refreshPanelFor or
                // removeClicked disabled.
                if (clientsVector.size() == 1)
                {
                    enableFields(true);
                }

				// The model is swapped with the listener detached; the selection set after
				// reattaching then fires valueChanged, which, say, moving from row 0 to new row 2,
				// saves client 0's widgets and loads the new client's defaults.
				jlClients.removeListSelectionListener(ClientAttributes.this);

        		jlClients.setListData(clientsVector);

				jlClients.addListSelectionListener(ClientAttributes.this);

				jlClients.setSelectedIndex(clientsVector.size() - 1);

				// The name box is cleared before reshowing so the next entry starts empty.
				addClientDialog.setClientName("");

				addClientDialog.setVisible(true);
			}
		});

		// For a modal dialog this call blocks until it closes, so disposing right after is done
		// only once the user is finished.
		addClientDialog.setVisible(true);
		if (addClientDialog.isModal())
		{
			addClientDialog.dispose();
			addClientDialog = null;
		}
    }

    /**
     * Removes the selected client from the list model, the cached name list and most of its cached
     * attributes, then selects the row now at the same position, or the previous one if the last
     * row was removed.
     */
    private void removeClicked()
    {
        int idx = jlClients.getSelectedIndex();
				
		// No selection, or a stale index past the end, means nothing to remove.
		if (idx == -1 || idx >= clientsVector.size())
		{
			return;
		}
		   
        String hNameDot = m_hostName + "." ;
        String key = hNameDot + (String)clientsVector.elementAt(idx) + ".";
				
		// The listener stays detached until the new model is in place, so the removed client's
		// widgets are never saved back into the cache.
		jlClients.removeListSelectionListener(this);
        clientsVector.removeElementAt(idx);

		((ArrayList)clientProps.get(hNameDot + CA_CLIENTS)).remove(idx);

		clientProps.remove(key + CA_CONNECT_NON_RES_PORT);
		clientProps.remove(key + CA_NO_CALLBACK);
		clientProps.remove(key + CA_DAEMON_PORT);
		clientProps.remove(key + CA_FREE_BROWSE);
		clientProps.remove(key + CA_CLIENT_DIRECT);
		clientProps.remove(key + CA_LIST_RESTORE);
		clientProps.remove(key + CA_MAX_DATA_STREAMS);
		//VSS and VSP
		clientProps.remove(key + CA_WOFB_ENABLED);
		clientProps.remove(key + CA_WOFB_FIM);
		clientProps.remove(key + CA_WOFB_USAGE);
		clientProps.remove(key + CA_WOFB_ERROR);
		//OST properties
		clientProps.remove(key + CA_OST_PROXY_FLAG);
		clientProps.remove(key + CA_OST_PROXY_SERVER);
		
		clientProps.remove(key + CA_OST_PROXY_FLAG);
		clientProps.remove(key + CA_OST_PROXY_SERVER);

        // Removing the last client disables the per-client controls and the Remove button.
        if (clientsVector.size() == 0)
        {
            enableFields(false);
        }

		jlClients.setListData(clientsVector);

		jlClients.addListSelectionListener(this);

        // Example: with three clients, removing row 2 leaves two, so row 1 is selected; removing
        // row 0 selects the new row 0, the former second client.
        if (clientsVector.size() >= idx + 1)
        {
            jlClients.setSelectedIndex(idx);
        }
        else if (clientsVector.size() > 0)
        {
            jlClients.setSelectedIndex(idx - 1);
        }
    }
	
   	/**
   	 * Handles a selection change by saving the widgets into the client being left and then loading
   	 * the newly selected client. The event's first and last indices span the old and new rows, and
   	 * whichever is not now selected is the one left.
   	 */
   	public void valueChanged(ListSelectionEvent lse)
	{
		// Intermediate events while the user drags are ignored; only the final selection is
		// processed.
		if (lse.getValueIsAdjusting())
		{
			return;
		}
		
        int fidx = lse.getFirstIndex();
		int lidx = lse.getLastIndex();

		// If either index is outside the current list, no save is attempted and only the load
		// below runs.
		if (fidx < 0 || fidx >= clientsVector.size() || lidx < 0 || lidx >= clientsVector.size())
		{
			// index outside the list: nothing to save
		}
		else
		{
			String cName;
			
			// Moving from row 1 to row 3 gives first 1 and last 3 with 3 selected, so row 1 is
			// saved; moving from 3 to 1 gives the same pair with 1 selected, so row 3 is saved.
			if (fidx == jlClients.getSelectedIndex())
			{
				cName = (String)jlClients.getModel().getElementAt(lidx);
			}
			else
			{
 				cName = (String)jlClients.getModel().getElementAt(fidx);
			}

			// No save while refreshing, since the cache was just reloaded, or when first equals
			// last, because then no other row was left.
			if (!refreshing && fidx != lidx)
			{
				saveAttributesFor(m_hostName + "." + cName + ".");
			}
		}	

		// The selected client is reloaded even when nothing was saved; a null selection is ignored
		// by refreshAttributesFor.
		refreshAttributesFor((String)jlClients.getSelectedValue(), true);
	}

    /**
     * Toggles every per-client control and the Remove button together; Add is untouched so a
     * client can still be added to an empty list. Dependent states such as WOFB or the stream
     * spinner are reapplied by refreshAttributesFor when a client is loaded.
     */
    private void enableFields(boolean flag)
    {
        tcbMaxDataStreams.setEnabled(flag);
        tsMaxDataStreams.setEnabled(flag);
		effectiveTillDate.setEnabled(flag);
		effectiveResTillDate.setEnabled(flag);
		effectiveUntil.setEnabled(flag);
		effectiveResUntil.setEnabled(flag);
        rbUseServerSettings.setEnabled(flag);
        rbAllowBoth.setEnabled(flag);
        rbAllowListOnly.setEnabled(flag);
        rbDenyBoth.setEnabled(flag);
        rbPermitAccess.setEnabled(flag);
        rbDenyAccess.setEnabled(flag);
        rbUseClientSettings.setEnabled(flag);
        backupToDisk.setEnabled(flag);
        lcbClientDirectBackup.setEnabled(flag);
        attributesPanel.setEnableAllFields(flag);
		tcbEnableWOFB.setEnabled(flag);
		rbUseVSP.setEnabled(flag);
		rbUseVSS.setEnabled(flag);
		clExtlabelVSS.setEnabled(flag);
		clExtlabelVSP.setEnabled(flag);
		rbIDriveSnapshot.setEnabled(flag);
		rbGlobalSnapshot.setEnabled(flag);
		rbAbortBkups.setEnabled(flag);
		rbDisableSnapshot.setEnabled(flag);
		cbRemove.setEnabled(flag);
    }

	/**
	 * Saves the panel, resets the two host-wide flags to their defaults, then rewrites the packed
	 * property so that only the selected client's fields on the visible tab take default values.
	 * Tab 0 resets the general fields (free browse, list restore, stream limit, client direct,
	 * proxy and effective-until values), tab 1 the port, callback and daemon fields, and any other
	 * tab the four WOFB fields.
	 */
	protected void resetToDefaults()
	{
        String key = m_hostName + "." + "CLI_CA_CLIENT_ATTRIBUTES";

        // Saving first puts the current widgets into both the cache and pm, so the untouched
        // fields copied below carry the latest edits.
        savePanelFor(m_hostName);

        pm.resetPropertyToDefault(m_hostName, "DISALLOW_CLIENT_RESTORE");
        pm.resetPropertyToDefault(m_hostName, "DISALLOW_CLIENT_LIST_RESTORE");

        String clientName = (String)jlClients.getSelectedValue();
       // Remembered so the reload after the reset reselects the same row.
       selectedIndex = jlClients.getSelectedIndex();
		String entry = pm.getProperty(key);
	
		// Splitting on commas alone yields one whole record per token, whose first subtoken is the
		// client name.
		StringTokenizer st = new StringTokenizer(entry, ",");
	
		StringBuffer sb = new StringBuffer();
	
		// Only the selected client's settings on the current tab are reset
        while (st.hasMoreTokens())
        {
			if (sb.length() != 0)
			{
				sb.append(",");
			}

			String token = st.nextToken();

			StringTokenizer st1 = new StringTokenizer(token, "|");
					
			String cName = st1.nextToken();
			
			String nkey = m_hostName + "." + cName + ".";
				
			sb.append(cName);
			
			// Only the selected client gets defaults; a name that matches no record resets nothing
			// but the two host flags.
			if (cName.equals(clientName))
			{
				if (jTabbedPane.getSelectedIndex() == 0)
				{
					// These calls only advance the record tokenizer; every value appended comes
					// from the cache or from HPDManager defaults.
					st1.nextToken();st1.nextToken();
					st1.nextToken();st1.nextToken();
					st1.nextToken();
					
					sb.append("|").append((String)clientProps.get(nkey.trim() + CA_CONNECT_NON_RES_PORT));
					sb.append("|").append((String)clientProps.get(nkey.trim() + CA_DYNAMIC_ADDRESS));
					// Field positions must stay in the order refreshPanel parses; defaults replace
					// only the fields of the visible tab.
					sb.append("|").append(HPDManager.getDefaultProperty(CA_FREE_BROWSE));
					sb.append("|").append(HPDManager.getDefaultProperty(CA_LIST_RESTORE));
					sb.append("|").append(HPDManager.getDefaultProperty(CA_MAX_DATA_STREAMS));
					sb.append("|").append((String)clientProps.get(nkey.trim() + CA_NO_CALLBACK));
					//VSS and VSP
					sb.append("|").append((String)clientProps.get(nkey.trim() + CA_WOFB_ENABLED));
					sb.append("|").append((String)clientProps.get(nkey.trim() + CA_WOFB_FIM));
					sb.append("|").append((String)clientProps.get(nkey.trim() + CA_WOFB_USAGE));
					sb.append("|").append((String)clientProps.get(nkey.trim() + CA_WOFB_ERROR));
					sb.append("|").append((String)clientProps.get(nkey.trim() + CA_DAEMON_PORT));
					sb.append("|").append(HPDManager.getDefaultProperty(CA_CLIENT_DIRECT));
					sb.append("|").append(HPDManager.getDefaultProperty(CA_OST_PROXY_FLAG));
					sb.append("|").append(HPDManager.getDefaultProperty(CA_OST_PROXY_SERVER));
					sb.append("|").append(HPDManager.getDefaultProperty(CA_EFFECTIVE_UNTILL_ONLINE));
					sb.append("|").append(HPDManager.getDefaultProperty(CA_EFFECTIVE_UNTILL_TIME));
					sb.append("|").append(HPDManager.getDefaultProperty(CA_EFFECTIVE_RES_UNTILL_ONLINE));
					sb.append("|").append(HPDManager.getDefaultProperty(CA_EFFECTIVE_RES_UNTILL_TIME));
				}
				else if (jTabbedPane.getSelectedIndex() == 1)
				{
					sb.append("|").append(HPDManager.getDefaultProperty(CA_CONNECT_NON_RES_PORT));
					sb.append("|").append((String)clientProps.get(nkey.trim() + CA_DYNAMIC_ADDRESS));
					sb.append("|").append((String)clientProps.get(nkey.trim() + CA_FREE_BROWSE));
					sb.append("|").append((String)clientProps.get(nkey.trim() + CA_LIST_RESTORE));
					sb.append("|").append((String)clientProps.get(nkey.trim() + CA_MAX_DATA_STREAMS));
					sb.append("|").append(HPDManager.getDefaultProperty(CA_NO_CALLBACK));
					//VSS and VSP
					sb.append("|").append((String)clientProps.get(nkey.trim() + CA_WOFB_ENABLED));
					sb.append("|").append((String)clientProps.get(nkey.trim() + CA_WOFB_FIM));
					sb.append("|").append((String)clientProps.get(nkey.trim() + CA_WOFB_USAGE));
					sb.append("|").append((String)clientProps.get(nkey.trim() + CA_WOFB_ERROR));
					sb.append("|").append(HPDManager.getDefaultProperty(CA_DAEMON_PORT));
					sb.append("|").append((String)clientProps.get(nkey.trim() + CA_CLIENT_DIRECT));
					sb.append("|").append((String)clientProps.get(nkey.trim() + CA_OST_PROXY_FLAG));
					sb.append("|").append((String)clientProps.get(nkey.trim() + CA_OST_PROXY_SERVER));
					//New attributes
					sb.append("|").append((String)clientProps.get(nkey.trim() + CA_EFFECTIVE_UNTILL_ONLINE));
					sb.append("|").append((String)clientProps.get(nkey.trim() + CA_EFFECTIVE_UNTILL_TIME));
					sb.append("|").append((String)clientProps.get(nkey.trim() + CA_EFFECTIVE_RES_UNTILL_ONLINE));
					sb.append("|").append((String)clientProps.get(nkey.trim() + CA_EFFECTIVE_RES_UNTILL_TIME));
				}
				else 
				{
					sb.append("|").append((String)clientProps.get(nkey.trim() + CA_CONNECT_NON_RES_PORT));
					sb.append("|").append((String)clientProps.get(nkey.trim() + CA_DYNAMIC_ADDRESS));
					sb.append("|").append((String)clientProps.get(nkey.trim() + CA_FREE_BROWSE));
					sb.append("|").append((String)clientProps.get(nkey.trim() + CA_LIST_RESTORE));
					sb.append("|").append((String)clientProps.get(nkey.trim() + CA_MAX_DATA_STREAMS));
					sb.append("|").append((String)clientProps.get(nkey.trim() + CA_NO_CALLBACK));
					//VSS and VSP
					sb.append("|").append(HPDManager.getDefaultProperty(CA_WOFB_ENABLED));
					sb.append("|").append(HPDManager.getDefaultProperty(CA_WOFB_FIM));
					sb.append("|").append(HPDManager.getDefaultProperty(CA_WOFB_USAGE));
					sb.append("|").append(HPDManager.getDefaultProperty(CA_WOFB_ERROR));
					sb.append("|").append((String)clientProps.get(nkey.trim() + CA_DAEMON_PORT));
					sb.append("|").append((String)clientProps.get(nkey.trim() + CA_CLIENT_DIRECT));
					sb.append("|").append((String)clientProps.get(nkey.trim() + CA_OST_PROXY_FLAG));
					sb.append("|").append((String)clientProps.get(nkey.trim() + CA_OST_PROXY_SERVER));
					//New attributes
					sb.append("|").append((String)clientProps.get(nkey.trim() + CA_EFFECTIVE_UNTILL_ONLINE));
					sb.append("|").append((String)clientProps.get(nkey.trim() + CA_EFFECTIVE_UNTILL_TIME));
					sb.append("|").append((String)clientProps.get(nkey.trim() + CA_EFFECTIVE_RES_UNTILL_ONLINE));
					sb.append("|").append((String)clientProps.get(nkey.trim() + CA_EFFECTIVE_RES_UNTILL_TIME));

					st1.nextToken();st1.nextToken();
					st1.nextToken();st1.nextToken();
				}
			}
			else
			{
				// Records of other clients are rebuilt unchanged from the cache in the standard
				// field order.
				sb.append("|").append((String)clientProps.get(nkey.trim() + CA_CONNECT_NON_RES_PORT));
				sb.append("|").append((String)clientProps.get(nkey.trim() + CA_DYNAMIC_ADDRESS));
				sb.append("|").append((String)clientProps.get(nkey.trim() + CA_FREE_BROWSE));
				sb.append("|").append((String)clientProps.get(nkey.trim() + CA_LIST_RESTORE));
				sb.append("|").append((String)clientProps.get(nkey.trim() + CA_MAX_DATA_STREAMS));
				sb.append("|").append((String)clientProps.get(nkey.trim() + CA_NO_CALLBACK));
				
				//VSS and VSP
				sb.append("|").append((String)clientProps.get(nkey.trim() + CA_WOFB_ENABLED));
				sb.append("|").append((String)clientProps.get(nkey.trim() + CA_WOFB_FIM));
				sb.append("|").append((String)clientProps.get(nkey.trim() + CA_WOFB_USAGE));
				sb.append("|").append((String)clientProps.get(nkey.trim() + CA_WOFB_ERROR));

				sb.append("|").append((String)clientProps.get(nkey.trim() + CA_DAEMON_PORT));
				sb.append("|").append((String)clientProps.get(nkey.trim() + CA_CLIENT_DIRECT));
				sb.append("|").append((String)clientProps.get(nkey.trim() + CA_OST_PROXY_FLAG));
				sb.append("|").append((String)clientProps.get(nkey.trim() + CA_OST_PROXY_SERVER));

				//New attributes
					sb.append("|").append((String)clientProps.get(nkey.trim() + CA_EFFECTIVE_UNTILL_ONLINE));
					sb.append("|").append((String)clientProps.get(nkey.trim() + CA_EFFECTIVE_UNTILL_TIME));
					sb.append("|").append((String)clientProps.get(nkey.trim() + CA_EFFECTIVE_RES_UNTILL_ONLINE));
					sb.append("|").append((String)clientProps.get(nkey.trim() + CA_EFFECTIVE_RES_UNTILL_TIME));
				
			}

		}

		// Only pm is updated here; clientProps keeps the values from before the reset until
		// refreshPanel parses the property again.
		pm.setProperty(key, sb.toString());

	}

	/**
	 * Hostname validator that also makes sure that the new client names are 
	 * unique
	 */
	private class UniqueHostnameValidator extends HostnameValidator
	{
		public UniqueHostnameValidator()
		{
			super();
		}

		/**
		 * Rejects null, trims the name, rejects any exact match of a listed client, and passes the
		 * rest to the hostname rules; with "alpha" listed, " alpha " is refused while "Alpha" goes
		 * on to the superclass check.
		 */
		public boolean isValid(String s)
		{
			if(s == null)
			{
				return false;
			}

			s = s.trim();

			// Comparison uses String.equals, so the test is case-sensitive and runs from the last
			// listed client back to the first.
			int idx = clientsVector.size() - 1;

			while (idx >= 0)
			{
				if (clientsVector.elementAt(idx--).equals(s))
				{
					return false;
				}
			}

			return super.isValid(s);
		}
	}
}
