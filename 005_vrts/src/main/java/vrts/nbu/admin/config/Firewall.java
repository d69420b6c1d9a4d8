/*
 * Edits firewall connection settings for each selected server. The settings are stored as a
 * CONNECT_OPTIONS property that lists host names, each followed by three option codes.
 * refreshPanel parses that property for every server into a lookup table keyed by server and host,
 * and into a list of distinct host names with a count of how many servers carry each one. Three
 * radio-button groups show the codes of the selected list row; valueChanged saves the row being
 * left into the table for every selected server before the new row is loaded.
 * updateChangedProperties writes the table back as one property string per server.
 * getMyDisplayComponent must run before the other methods because it creates the table and every
 * control they use.
 */
package vrts.nbu.admin.config;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.InputTextDialog;
import vrts.shared.utilities.HostnameValidator;

/**
 * Registers itself as the listener for the host list and all three buttons, so actionPerformed and
 * valueChanged receive those events.
 */
class Firewall extends ConfigObject implements ActionListener, ListSelectionListener, FocusListener
{

  private String title = SS_Firewall;


    private CommonLabel clServer = null;
    private CommonLabel clHosts = null;
    private CommonLabel clAllHostsIcon = null;
    private CommonLabel clAllSelectedHosts = null;
    private CommonLabel clNotAllSelectedHosts = null;
    private CommonLabel clNotAllHostsIcon  = null;
    private CommonLabel clInfoBubbleIcon = null;

    private CommonRadioButton rbAuto = null;
    private CommonRadioButton rbVnetd = null;
    private CommonRadioButton rbDaemon = null;
    private CommonRadioButton rbhidden1 = null;

    private CommonRadioButton rbUseReserved = null;
    private CommonRadioButton rbUseNonReserved = null;
    private CommonRadioButton rbhidden2 = null;

    private CommonRadioButton rbRandomPort = null;
    private CommonRadioButton rbVNETDPort = null;
    private CommonRadioButton rbhidden3 = null;

    private JPanel jpConnectBack_Options;
    private JPanel jpDaemon;
    private JPanel jpPorts;
    private JPanel jpAttrs;

    private JList jlHosts;
    private CommonImageButton cbAdd = null;
    private CommonImageButton cbAddtoAll = null;
    private CommonImageButton cbRemove = null;

    /**
     * Distinct host names shown in jlHosts, one ListTableEntry each; fillLookupTable increments an
     * entry's count for each further server listing the name, and valueChanged compares that count
     * with pm.getHostCount() to see whether the name is on every selected server.
     */
    private Vector hostsVector = new Vector (8);
    private UniqueHostnameValidator hostnameValidator = new UniqueHostnameValidator();

    /**
     * Maps "server.host" keys to LookupTableEntry objects; this table, not the radio buttons, is
     * what updateChangedProperties serializes, so button state must be saved into it before the
     * selection moves.
     */
    private Hashtable lookupTable;
    /**
     * Server names split from pm.getHostNames() on commas; entries can carry surrounding spaces,
     * which is why every key built from them is trimmed.
     */
    String[] selectedHosts;
    ListModel model;

    /**
     * True while refreshPanel selects a row itself, so valueChanged loads attributes but does not
     * save stale buttons over the freshly parsed table.
     */
    private boolean refreshing;

	// option positions
	private static final int posConnNonPrivileged = 1;
	private static final int posConnVnetExtra = 2;
	private static final int posDaemonConnectPort = 3;
	
	// Most recently selected host's index.
	private int selectedIndex = 0;
	
	// Default options for a new host: reserved ports, random port, daemon port only
	private String defaultOption1 = "0";
    private String defaultOption2 = "0";
    private String defaultOption3 = "2";
    
    Firewall (HPD hpd)
    {
        super (hpd);
    }


    protected int getNodeID()
    {
        return 22;
    }


    String getDisplayName()
    {
        return ( title );
    }

    private void enableSpecificFeaturesFor(String host)
    {
    	// The connect-back and ports panels are hidden for host type 3, and the daemon panel shows
    	// only for release numbers of at least 451000; refreshPanel calls this once per server, so
    	// the last server enumerated decides each panel's visibility.
    	boolean flag = (hpd.getHostType() != 3 );
    	jpConnectBack_Options.setVisible( flag );
    	jpPorts.setVisible(flag);

    	int relNum = pm.getHost(host).getReleaseNumber();
	    flag = (relNum >= 451000);
	    jpDaemon.setVisible( flag );
    }

    //refresh using pm
    protected void refreshPanel(boolean refreshAll)
    {
        // Both local structures are rebuilt from pm, and the server list is re-read because the
        // add, remove and save paths iterate over it.
        selectedHosts = pm.getHostNames().split(",");
        lookupTable.clear();
        hostsVector.clear();

        //clean up our local structures

        if( refreshAll || lastFocus == jlHosts)
        {
            Enumeration e = pm.getHostNamesEnum();

	        while( e.hasMoreElements() )
	        {
	          String hName = (String)e.nextElement();
	          enableSpecificFeaturesFor( hName );
	          fillLookupTable( hName );
	        }
	        // The listener is detached while the list data is replaced, so the model change cannot
	        // make valueChanged save old buttons into the rebuilt table.
	        jlHosts.removeListSelectionListener( this );
	        jlHosts.setListData( hostsVector );

            jlHosts.addListSelectionListener( this );

            refreshing = true;

            if(hostsVector.size() > 0)
            {

            	// Restores the row remembered by updateChangedProperties or resetToDefaults,
            	// falling back to row 0 when the list has shrunk; a remembered index of 4 with
            	// three rows selects row 0.
            	if(hostsVector.size() > selectedIndex )
	       			jlHosts.setSelectedIndex( selectedIndex );
	       		 else
	       		 	jlHosts.setSelectedIndex( 0 );

	       		enableFields(true);
            }
            else
                 enableFields(false);

             refreshing = false;
       }

       // Without a full refresh, only the group that last had focus is reloaded, so the other
       // groups keep what the user changed.
       if( !refreshAll && (lastFocus == rbRandomPort || lastFocus == rbVNETDPort ||
       						lastFocus == rbAuto || lastFocus == rbVnetd || lastFocus == rbDaemon ||
       						lastFocus == rbUseReserved || lastFocus == rbUseNonReserved ))
       {
      		ListTableEntry le = (ListTableEntry)jlHosts.getSelectedValue();
      		refreshAttributesFor( le.getItemName(), false );
      }

      // The synthetic event has first and last index both 0, so valueChanged updates buttons and
      // attributes but saves nothing, since it saves only when the two indexes differ.
      valueChanged( new ListSelectionEvent(jlHosts, 0 , 0, false) );
    }

    //fill lookupTable and hostsvector from pm
    private void fillLookupTable( String serverName)
    {
		// Each loop pass consumes exactly four tokens split on spaces or tabs: host name, option1,
		// option2, option3; the value is expected to hold whole groups of four.
		String entry = pm.getProperty( serverName.trim() + "." + "CONNECT_OPTIONS" );
	 	StringTokenizer st = new StringTokenizer( entry, " \t");
	 	while( st.hasMoreTokens() )
	 	{
	 		LookupTableEntry lte = new LookupTableEntry();
			lte.serverName = serverName.trim();
	 		lte.cName 		= st.nextToken();
	 		lte.option1 	= st.nextToken();
	 		lte.option2 	= st.nextToken();
	 		lte.option3 	= st.nextToken();

			// A server "m1" listing host "c1" is stored under "m1.c1", so the same host on two
			// servers has two independent entries.
			String key = serverName.trim() +"."+ lte.cName;
			lookupTable.put( key.trim(), lte );

			//add to the list of hosts for selected server
	 		ListTableEntry le = new ListTableEntry( lte.cName );
	 		// A name already seen on an earlier server is not added again; instead the existing
	 		// entry's count is incremented.
	 		int idx = IsPresent(hostsVector, le );
	 		if ( idx == -1)//not present add it to the list
	 			hostsVector.addElement( le );
	 		else
	 		{
	 			le = (ListTableEntry)hostsVector.elementAt( idx );
	 			le.IncrementCount();
	 			hostsVector.setElementAt( le, idx );
	 		}
	 	}
    }

	//checks whether the element is present in the list
	//element can be ListTableEntry object or just a String
	private int IsPresent(Vector list, Object obj)
	{
		// Returns the position of the first element equal to obj, using ListTableEntry.equals for
		// entries and String.equals for strings, or -1 when nothing matches.
		int i=0;

		Enumeration e = list.elements();
		while( e.hasMoreElements() )
		{
			if( obj instanceof ListTableEntry )
			{
			   ListTableEntry le = (ListTableEntry)obj;
			   if( le.equals( (ListTableEntry)e.nextElement() ) )
					return i;
			}
			else if( obj instanceof String ) {
			    String str = (String)obj;
			    if( str.equals( (String)e.nextElement() ) )
			    		return i;
			}
			i++;
		}
		return -1;
	}

//check in the lookup table if the value is the same
// return the value that is same or else null
private String getAttributeIfSame(String key, int option)
{
	// The first server with an entry for this host supplies the reference value, servers without
	// one are skipped, and any differing value returns null; option 2 values "0" and "1" on two
	// servers give null, while "0" and "0" give "0".
	LookupTableEntry lteNew = null;
	LookupTableEntry oldValue = null;

	// The leading dot makes each lookup key "server.host".
	key = "." + key;
	for( int idx = 0; idx < selectedHosts.length; idx++)
	{
		if( oldValue == null) {
			oldValue = (LookupTableEntry)(lookupTable.get
					(selectedHosts[idx].trim()+key));
		}
		else
		{
			lteNew = (LookupTableEntry)(lookupTable.get
					(selectedHosts[idx].trim()+key));
			if( lteNew != null )
			{
				switch (option)
				{
					case 1: if( !lteNew.option1.equals(oldValue.option1) )
								return null;
							else
								break;
					case 2: if( !lteNew.option2.equals(oldValue.option2) )
								return null;
							else
								break;
                    case 3: if( !lteNew.option3.equals(oldValue.option3) )
                                return null;
                            else
                                break;
				}
			}
		}
	}

	if( oldValue != null )
	{
		switch(option)
		{
			case 1: return oldValue.option1;
			case 2: return oldValue.option2;
			case 3: return oldValue.option3;
		}

	}

	return null;

}


//called to refresh attributes from lte
private void refreshAttributesFor( String cName, boolean refreshAll)
{
	if( cName == null )
		return;

	String val = null;

	// A group is touched only if its panel is visible and either refreshAll is set or that group
	// last had focus; a null result selects the group's invisible button, clearing every visible
	// choice so mixed values show as no selection.
	if( jpPorts.isVisible() && (refreshAll || lastFocus == rbUseReserved || lastFocus == rbUseNonReserved))
	{
        val = getAttributeIfSame( cName, 1);

    	if(val != null )
    		setPrivilegePorts(val);
    	else
	        rbhidden2.setSelected( true );
	}

	if(  jpConnectBack_Options.isVisible() && (refreshAll || lastFocus == rbRandomPort || lastFocus == rbVNETDPort) )
	{
	        val = getAttributeIfSame( cName, 2 );

	        if( val != null )
	        	setConnectBackOptions( val );
	        else
	        	rbhidden3.setSelected( true );
	}

	 if(  jpDaemon.isVisible() && (refreshAll || lastFocus == rbAuto || lastFocus == rbVnetd || lastFocus == rbDaemon ))
	 {
            val = getAttributeIfSame(cName, 3);
            if (val != null)
                setDaemonConnectionPort(val);
            else {
                rbhidden1.setSelected(true);
            }
	 }
}

private void saveAttributesFor(String hName, String cName)
{

	if( cName == null )
		return;
	// Copies the visible groups into this server's entry; a getter returning an empty value,
	// because only the hidden button is selected, leaves the stored option unchanged, so mixed
	// values survive a save.
	String key = hName.trim() + "." + cName.trim();

	LookupTableEntry lte = (LookupTableEntry)lookupTable.get(key);
	if( lte != null )
	{
		String opt = null;

		if( jpPorts.isVisible() )
	    {
			opt = getPrivilegePorts();
		    if ( opt != "" )
				lte.option1 = opt;
	  	}

	  	if( jpConnectBack_Options.isVisible() )
	  	{
		  	opt = getConnectBackOptions();
		  	if ( opt != "" )
		  		lte.option2 = opt;
		}

		if( jpDaemon.isVisible() )
		{
                opt = getDaemonConnectionPort();
                if (opt != "")
                    lte.option3 = opt;
		}

	  	lookupTable.put(key, lte);
  	}

}

/**
 * Rejects null and any trimmed name that an element of hostsVector reports as equal, then applies
 * the base hostname check; addClicked attaches it to the input dialog.
 */
private class UniqueHostnameValidator extends HostnameValidator {
        public UniqueHostnameValidator() {
        }
        public boolean isValid(String s) {
            if (s == null) {
                return false;
            }
            s = s.trim();
            for (int idx = hostsVector.size() - 1; idx >= 0; ) {
                if (hostsVector.elementAt(idx--).equals(s)) {
                    return false;
                }
            }
            return super.isValid(s);
        }

    }

    /**
     * Saves the current buttons, then serializes the lookup table back into pm as one
     * CONNECT_OPTIONS value per server, and returns null.
     */
    String updateChangedProperties()
    {
        //get the selected index
        selectedIndex = jlHosts.getSelectedIndex();

        String hName;

        Enumeration e = pm.getHostNamesEnum();
		while ( e.hasMoreElements() )
		{
			//save current attributes
            ListTableEntry le = (ListTableEntry)jlHosts.getSelectedValue();
            hName = (((String)e.nextElement()).trim());

		    // The selected row is saved separately for each server as that server is written,
		    // since the table keeps one entry per server.
		    if( le != null )
		        saveAttributesFor( hName, le.getItemName() );

		    //update the changed properties now
		    //cName is held in hostsVector and
		    //cValues are held in look hashtable

	        StringBuffer sb = new StringBuffer();

	        for( int i = 0; i < hostsVector.size(); i++)
	        {
	   	        le = (ListTableEntry)hostsVector.elementAt(i);
                String key = hName + "." + (le.getItemName()).trim();

	                LookupTableEntry lte = (LookupTableEntry)lookupTable.get(key);
	                // Names in hostsVector that this server does not carry have no entry and are
	                // left out of its string.
	                if( lte != null )
	                {

	                    // Each entry becomes "host o1 o2 o3", joined by a space and tab, e.g. "c1
	                    // 0 0 2 \tc2 1 1 0", the format fillLookupTable reads back.
	                    sb = sb.append(lte.cName).append(" ").append(lte.option1).
			                append(" ").append(lte.option2).append(" ").append(lte.option3);
	                    if( i != (hostsVector.size() - 1) )
	                        sb = sb.append(" \t");
		            }
	        }
            pm.setProperty( hName + "." + "CONNECT_OPTIONS", sb.toString());

		}
		return (null);
    }

   ImageIcon getImageIcon()
    {
        return (new ImageIcon( URL_GF_Firewall ));
    }

    private void setDaemonConnectionPort(String val) {
        // Codes 0, 1 and 2 select rbAuto, rbVnetd and rbDaemon; any other code leaves the group as
        // it is.
        if (val.equals("0")) {
            rbAuto.setSelected(true);
        } else if (val.equals("1")) {
            rbVnetd.setSelected(true);
        } else if (val.equals("2")) {
            rbDaemon.setSelected(true);
        }
    }

    private String getDaemonConnectionPort() {
        // Inverse of setDaemonConnectionPort; yields an empty value when only the hidden button is
        // selected, which saveAttributesFor treats as no change.
        String val = "";

        if (rbAuto.isSelected())
            val = "0";
        else if (rbVnetd.isSelected())
            val = "1";
        else if (rbDaemon.isSelected())
            val = "2";

        return val;
    }

	private void setPrivilegePorts(String val)
	{
		// 0 selects rbUseReserved and 1 selects rbUseNonReserved; other codes leave the group as
		// it is.
		if( val.equals("0") )
			rbUseReserved.setSelected(true);
		else if ( val.equals("1") )
			rbUseNonReserved.setSelected(true);
	}


	private String getPrivilegePorts()
	{
		// Inverse of setPrivilegePorts, empty when only the hidden button is selected.
		String val = "";

		if( rbUseReserved.isSelected() )
			val = "0";
		else if( rbUseNonReserved.isSelected() )
			val = "1";

		return val;
	}

	private void setConnectBackOptions(String val)
	{
		// 0 selects rbRandomPort and 1 selects rbVNETDPort; other codes leave the group as it is.
		if( val.equals("0") )
			rbRandomPort.setSelected(true);
		else if ( val.equals("1") )
			rbVNETDPort.setSelected(true);
	}


	private String getConnectBackOptions()
	{
		// Inverse of setConnectBackOptions, empty when only the hidden button is selected.
		String val = "";

		if( rbRandomPort.isSelected() )
			val = "0";
		else if( rbVNETDPort.isSelected() )
			val = "1";

		return val;
	}


    protected JPanel getMyDisplayComponent()
    {
    	// The lookup table is created here, so refresh and save paths depend on this method having
    	// run.
    	lookupTable = new Hashtable();

	    clServer = new CommonLabel( LB_SelectedHosts );
        clHosts = new CommonLabel(LB_Hosts);

	    cbAdd = new CommonImageButton (BTe_Add);
	    cbRemove = new CommonImageButton (BT_Rem);
	    cbAddtoAll = new CommonImageButton (BT_AddToAll);

 	    clAllSelectedHosts = new CommonLabel (SS_ServersConfiguredOnAll);
 	    clNotAllSelectedHosts = new CommonLabel (SS_ServersNotConfiguredOnAll);

	    clAllHostsIcon = new CommonLabel(new ImageIcon( URL_Gs_Machine ));
		clNotAllHostsIcon = new CommonLabel(new ImageIcon( URL_Gs_MachineGray ));
		clNotAllHostsIcon.setForeground(Color.gray);

		clInfoBubbleIcon = new CommonLabel(new ImageIcon(URL_GF_infobubble));

		rbAuto = new CommonRadioButton( BT_Automatic, true );
		rbVnetd = new CommonRadioButton( BT_Vnetd_Only );
		rbDaemon = new CommonRadioButton( BT_Daemon_Port_Only );
		// Each group carries one invisible member; selecting it deselects the visible buttons,
		// which is how refreshAttributesFor shows servers that disagree.
		rbhidden1 = new CommonRadioButton();
		rbhidden1.setVisible( false );

		rbUseReserved = new CommonRadioButton( BT_Use_ReservePorts );
		rbUseNonReserved = new CommonRadioButton( BT_Use_NonReservePorts );
		rbhidden2 = new CommonRadioButton();
		rbhidden2.setVisible( false );

		rbRandomPort = new CommonRadioButton( BT_Random_Port );
		rbVNETDPort = new CommonRadioButton( BT_VNETD_Port );
		rbhidden3 = new CommonRadioButton();
		rbhidden3.setVisible( false );

		ButtonGroup bg = new ButtonGroup();
		bg.add( rbAuto );
		bg.add( rbVnetd );
		bg.add( rbDaemon );
		bg.add( rbhidden1 );

		ButtonGroup bg2 = new ButtonGroup();
   	    bg2.add( rbUseReserved );
        bg2.add( rbUseNonReserved );
        bg2.add( rbhidden2 );

        ButtonGroup bg3 = new ButtonGroup();
   	    bg3.add( rbRandomPort );
        bg3.add( rbVNETDPort );
        bg3.add( rbhidden3 );

		jlHosts = new JList();
        jlHosts.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
        jlHosts.setVisibleRowCount(5);
        jlHosts.setCellRenderer(new ListCtrlCellRenderer(hpd,new ImageIcon(URL_Gs_Machine),new ImageIcon(URL_Gs_MachineGray)));

        jlHosts.addListSelectionListener( this );
	    cbAdd.addActionListener( this );
	    cbRemove.addActionListener( this );
	    cbAddtoAll.addActionListener( this );

        int y=0;
    	Insets inset = new java.awt.Insets(0, 0, 0, 0);
    	Insets topIS = new java.awt.Insets(10, 0, 0, 0);
    	JPanel jpButtons = new JPanel( new java.awt.GridBagLayout() );

	    y=0;
   	    GUIHelper.addTo( jpButtons, cbAdd, 0, y, 1, 1, 0.0, 0.0,
   	                    GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0 );
   	    GUIHelper.addTo( jpButtons, cbAddtoAll, 1, y, 1, 1, 0.0, 0.0,
   	        			GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0 );
   	    GUIHelper.addTo( jpButtons, cbRemove, 2, y, 1, 1, 0.0, 0.0,
				    GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0 );

	   	JPanel jpButtongroup = new JPanel();
	   	jpButtongroup.add( jpButtons );

	    JVScrollPane jspClients = new JVScrollPane(jlHosts);
	    FocusedLineBorder fBorder = new FocusedLineBorder(jspClients.getBackground(),jlHosts,jspClients);
		jspClients.setBorder(new CompoundBorder(fBorder,jspClients.getBorder()));

    	jpAttrs = new JPanel( new java.awt.GridBagLayout() );

    	jpConnectBack_Options = new JPanel( new java.awt.GridBagLayout() );
	    jpConnectBack_Options.setBorder( new TitledBorder( SS_Bpcd_Connect_Back ) );


	    	GUIHelper.addTo( jpConnectBack_Options, rbRandomPort, 0, 0, 1, 1, 0.0, 0.0,
	                    GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0 );
		    GUIHelper.addTo( jpConnectBack_Options, rbVNETDPort, 0, 2, 1, 1, 0.0, 0.0,
				    GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0 );

		// The three option panels stack in rows 0, 1 and 2 of jpAttrs, each spanning six columns.
		GUIHelper.addTo( jpAttrs, jpConnectBack_Options, 0, 0, 6, 1, 0.0, 0.0,
		                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, inset, 30, 15 );

		jpPorts = new JPanel( new java.awt.GridBagLayout() );
		jpPorts.setBorder( new TitledBorder( LB_Ports ) );

		    GUIHelper.addTo( jpPorts, rbUseReserved, 0, 0, 1, 1, 0.0, 0.0,
	                GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0 );
	        GUIHelper.addTo( jpPorts, rbUseNonReserved, 0, 2, 1, 1, 0.0, 0.0,
	                GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0 );

        GUIHelper.addTo( jpAttrs, jpPorts, 0, 1, 6, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, inset, 18, 15 );

        jpDaemon = new JPanel( new java.awt.GridBagLayout() );
        jpDaemon.setBorder( new TitledBorder( SS_Daemon_Connection_Port ) );

        	GUIHelper.addTo( jpDaemon, rbAuto, 0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0 );
	        GUIHelper.addTo( jpDaemon, rbVnetd, 0, 1, 1, 1, 0.0, 0.0,
	        	GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0 );
	        GUIHelper.addTo( jpDaemon, rbDaemon, 0, 2, 1, 1, 0.0, 0.0,
	    		GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0 );

	    GUIHelper.addTo( jpAttrs, jpDaemon, 0, 2, 6, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, inset, 27, 15 );

        JPanel jAttrsPanel = new JPanel(new FlowLayout( FlowLayout.LEFT ));
        jAttrsPanel.setBorder( new TitledBorder( SS_Attributes_for_selectedHosts ) );
	    jAttrsPanel.add(jpAttrs);

	    JPanel jpHosts = new JPanel( new java.awt.GridBagLayout() );

		y = 0;
		GUIHelper.addTo( jpHosts, clHosts, 0, y, 1, 1, 0.0, 0.0,
		                GridBagConstraints.WEST, GridBagConstraints.NONE, topIS, 0, 0 );
		y++;
		GUIHelper.addTo( jpHosts, jspClients, 0, y, 1, 1, 0.0 , 0.0,
			            GridBagConstraints.WEST, GridBagConstraints.BOTH, inset, 0, 0 );

		GUIHelper.addTo( jpHosts, jpButtongroup, 0, y + 1, 1, 1, 0.0, 0.0,
			    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, inset, 0, 0 );

		// Only the attributes column has weight, so extra space goes to it while the list and
		// buttons keep their preferred size.
		GUIHelper.addTo( jpHosts, jAttrsPanel, 1, y, 1, 1, 1.0, 1.0,
			    GridBagConstraints.WEST, GridBagConstraints.BOTH, inset, 0, 0 );

		// The bottom strip is a legend pairing the normal and gray machine icons with the labels
		// for names configured on all or not all selected servers.
		JPanel bottomPanel = new JPanel(new java.awt.GridBagLayout());
		bottomPanel.setBorder(BorderFactory.createLineBorder(Color.gray));
   		//add All hosts and the not all hosts icon for servers selected
        GUIHelper.addTo(bottomPanel, clInfoBubbleIcon, 0, 0, 1, 1, 0.0, 0.0,
                            GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(25, 8, 0, 0), 0, 0 );
		GUIHelper.addTo(bottomPanel, clAllHostsIcon, 1, 0, 1, 1, 0.0, 0.0,
                            GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0 );
        GUIHelper.addTo(bottomPanel, clAllSelectedHosts, 2, 0, 4, 1, 1.0, 1.0,
                            GridBagConstraints.WEST, GridBagConstraints.BOTH, inset, 0, 0 );
        GUIHelper.addTo(bottomPanel, clNotAllHostsIcon, 1, 1, 1, 1, 0.0, 0.0,
                            GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0 );
        GUIHelper.addTo(bottomPanel, clNotAllSelectedHosts, 2, 1, 4, 1, 1.0, 1.0,
                            GridBagConstraints.WEST, GridBagConstraints.BOTH, inset, 0, 0);


        JPanel jp = new JPanel( new java.awt.GridBagLayout() );
        jp.setBorder( new EmptyBorder(2, 2, 2, 2) );

		GUIHelper.addTo(jp, jpHosts, 0, 0, 1, 1, 1.0, 1.0,
		                    GridBagConstraints.WEST, GridBagConstraints.BOTH, inset, 0, 0);

		GUIHelper.addTo(jp, bottomPanel, 0, 1, 1, 1, 0.0, 0.0,
		                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, inset, 0, 0);

        addFocusListener( jp );

        return ( jp );
	}

	public void actionPerformed(ActionEvent ae)
	{
		// The superclass sees every action first; the event source then picks the button handler.
		super.actionPerformed( ae );

		Object src = ae.getSource();
		if( src == cbAdd )
		    addClicked();
		else if( src == cbRemove )
		    removeClicked();
		else if( src == cbAddtoAll)
			addtoAllClicked();
	}

private void addtoAllClicked()
{
	// Returns early when nothing is selected or the index is past the end of the list.
	int idx = jlHosts.getSelectedIndex();
	if( idx == -1 || idx >= hostsVector.size() )
	  return;

	//reset the count and add to the vector again
	ListTableEntry le = (ListTableEntry) hostsVector.elementAt(idx);

	if(le != null)
	{
		// Setting the count to the server count marks the name as present everywhere, which makes
		// valueChanged disable this button for the row.
		le.setCount( pm.getHostCount());
		hostsVector.setElementAt( le, idx );

		String hNameDot;
	    //update the HashTable
	    for( int i = 0; i < selectedHosts.length; i++ )
	    {
            hNameDot = selectedHosts[i].trim()+".";

            //this should not be a problem but check it anyway
            if( !lookupTable.containsKey( hNameDot + le.getItemName().trim() ) )
            {

                //create a new LTE structure
				LookupTableEntry lte = new LookupTableEntry();
				lte.serverName	= selectedHosts[i].trim();
		        lte.cName = le.getItemName().trim();
		        lte.option1 = defaultOption1;
		        lte.option2 = defaultOption2;
		        lte.option3 = defaultOption3;

		        //put it in our list
		        lookupTable.put( (hNameDot + le.getItemName().trim()), lte );
		    }
	    }

	    //set the attributes
	    refreshAttributesFor( le.getItemName(), true );
	}
	// Repaints because the row's data changed without a setListData call.
	jlHosts.repaint();
}

private void addClicked()
{

    InputTextDialog dlg = new InputTextDialog( hpd, SS_AddHost, LBc_Enter_Host_Name, true);
    dlg.addValidator(hostnameValidator, ERROR_Invalid_Host_name_specified);

    dlg.setInputText("");
    dlg.setOKButtonLabel(BT_Add);
    dlg.setCancelButtonLabel(BT_Close);
    dlg.setVisible( true );

    // The dialog is shown again after each attempt, so several names can be added; the loop ends
    // once the dialog closes with a result other than 0.
    while ( dlg.getResult() == 0 )
    {
		ListTableEntry le = new ListTableEntry((dlg.getInputText()).trim());
        // A new name is created on every selected server, so its count starts at the full server
        // count.
        le.setCount( pm.getHostCount());
       	int idx = IsPresent(hostsVector, le);

       	if( idx != -1 ) //already present
        {
    		AttentionDialog adlg = getErrorMessageDialog(ERROR_EntryAlreadyExists);
            adlg.setVisible(true);
            int attSel = adlg.getSelectedButtonIndex();
            if( attSel == 0 )
            {
                adlg.setVisible(false);
            }
       	} else //not present now add it in
   		{
            //update the hashtable
            for( int i = 0; i < selectedHosts.length; i++ )
	        {
		        String hNameDot = selectedHosts[i].trim()+".";
		        //create a new LTE structure
		        LookupTableEntry lte = new LookupTableEntry();
		        lte.serverName	= selectedHosts[i].trim();
		        lte.cName = le.getItemName().trim();
		        lte.option1 = defaultOption1;
		        lte.option2 = defaultOption2;
		        lte.option3 = defaultOption3;

		        //put it in our list
		        lookupTable.put( (hNameDot + le.getItemName().trim()), lte );
	        }

   		    hostsVector.add( le );

   		    if( hostsVector.size() == 1 )
   		    	enableFields(true);

            // The listener is off during setListData, so the row being left must be saved for
            // every server here.
            ListTableEntry prev = (ListTableEntry)jlHosts.getSelectedValue();
            if( prev != null )
                for( int i = 0; i < selectedHosts.length; i++ )
                    saveAttributesFor(selectedHosts[i], prev.getItemName());

            jlHosts.removeListSelectionListener(this);
            jlHosts.setListData(hostsVector);
            jlHosts.addListSelectionListener(this);

            // The previous row is saved above. Selecting the new row triggers valueChanged, which
            // loads the defaults.
            jlHosts.setSelectedIndex( hostsVector.size() -1 );
        }

        dlg.setInputText("");
        dlg.setVisible( true );
    }
    dlg.dispose();
}

private AttentionDialog getErrorMessageDialog( String message )
{
    String[] buttonLabels = new String[1];
    buttonLabels[0] = BT_OK;
    AttentionDialog dlg = new AttentionDialog ( hpd, message, buttonLabels, DG_InvalidEntry );
    AttentionDialog.resizeDialog(dlg);
    return dlg;
}

private void removeClicked()
{
	int idx = jlHosts.getSelectedIndex();
	if( idx == -1 || idx >= hostsVector.size() )
		return;

	// The entry is kept after removal so its name can build the keys to delete for each server.
	ListTableEntry le = (ListTableEntry)hostsVector.elementAt( idx );
	hostsVector.removeElementAt( idx );
	jlHosts.setListData( hostsVector );

	for( int i = 0; i < selectedHosts.length; i++)
	{
		String hNameDot = selectedHosts[i].trim() + ".";
		String key = hNameDot + le.getItemName();

		if( lookupTable.containsKey(key.trim()) )
			lookupTable.remove( key.trim() );
	}

	if( hostsVector.size() == 0 )
		enableFields(false);

	// Selection stays at the same index if a row slid into it, otherwise moves up one; removing
	// row 2 of three selects row 1, and removing the only row selects nothing.
	if( hostsVector.size() >= idx + 1 )
		jlHosts.setSelectedIndex( idx );
	else
		if( hostsVector.size() > 0 )
			jlHosts.setSelectedIndex( idx - 1);
	return;

}

public void valueChanged(ListSelectionEvent lse)
{

		// Events sent while the selection is still being adjusted are ignored.
		if(lse.getValueIsAdjusting())
			return;

		int idx = jlHosts.getSelectedIndex();

		//do the saving from here instead
		//only if its not refreshing
		int fidx = lse.getFirstIndex();
		int lidx = lse.getLastIndex();
		ListTableEntry le;

		if((fidx >= 0 && fidx < hostsVector.size()) &&
           (lidx >= 0 && lidx < hostsVector.size()))
		{

			if( fidx == jlHosts.getSelectedIndex() )
		  	    le = (ListTableEntry)jlHosts.getModel().getElementAt( lidx);
		    else
		        le = (ListTableEntry)jlHosts.getModel().getElementAt( fidx );

		    // Saving is skipped during refreshPanel and for the synthetic event with equal
		    // indexes, so those paths never overwrite freshly loaded values.
		    if( !refreshing && (fidx != lidx ))
		    {

		        //make sure that this is a selection and deselection event
		        for( int i = 0; i < selectedHosts.length; i++)
		        {
			        if( le != null )
			        	saveAttributesFor(selectedHosts[i], le.getItemName());
			    }
			}
		}

		if( idx != -1 && idx < hostsVector.size() )
		{

			cbRemove.setEnabled( true );
			btn_defaults.setEnabled(true);

  			le = (ListTableEntry)hostsVector.elementAt( idx );

 			// Add to all stays enabled only while the name's count is below the server count, that
 			// is, while some selected server lacks it.
 			if (le.getCount() < pm.getHostCount())
 			   cbAddtoAll.setEnabled(true);
 			else
 			   cbAddtoAll.setEnabled(false);

 		    ListTableEntry tle = (ListTableEntry)jlHosts.getSelectedValue();
            refreshAttributesFor( tle.getItemName(), true );

		} else
		{
			// With no valid selection, every button that acts on a row is disabled.
			cbRemove.setEnabled( false );
			cbAddtoAll.setEnabled( false );
			btn_defaults.setEnabled(false);
		}
}

private void enableFields( boolean flag )
{
	// Called with false when the list empties and with true when it gains rows, so option buttons
	// are usable only when a row exists.
	rbUseReserved.setEnabled( flag );
	rbUseNonReserved.setEnabled( flag );

	rbRandomPort.setEnabled( flag );
	rbVNETDPort.setEnabled( flag );

	rbAuto.setEnabled(flag);
	rbVnetd.setEnabled(flag);
	rbDaemon.setEnabled(flag);
}

protected void resetToDefaults() {
    // Rewrites each selected server's CONNECT_OPTIONS directly in pm: the selected name is
    // followed by HPDManager's default CONNECT_OPTIONS, and every other name keeps its current
    // table values.
    ListTableEntry le = (ListTableEntry)jlHosts.getSelectedValue();	
    model = jlHosts.getModel();
    if (le != null) {
        for (int i = 0; i < selectedHosts.length; i++) {
			StringBuffer sb = new StringBuffer(); 
            for (int idx = 0; idx < model.getSize(); idx++) {
                ListTableEntry item = (ListTableEntry)model.getElementAt(idx);
                String key = selectedHosts[i].trim() + "." + item.getItemName();
				LookupTableEntry lte = (LookupTableEntry)lookupTable.get(key.trim());
				if (lte != null) {

                    if ( le.getItemName().equals(lte.cName) ) {
						// A tab is appended after every entry, so the extra tab before the reset
						// entry makes a double tab; StringTokenizer treats a run of delimiters as
						// one, so this reads back cleanly.
						if (sb.length() != 0) {
                            sb.append("\t");
                        }
						sb.append(lte.cName).append(" " + HPDManager.getDefaultProperty("CONNECT_OPTIONS"));
                    } else {
						sb = sb.append(lte.cName).append(" ").append(lte.option1).
							append(" ").append(lte.option2).append(" ").append(lte.option3);
                    }
                    sb.append("\t");
                }
            }
            pm.setProperty( selectedHosts[i].trim() + "." + "CONNECT_OPTIONS", sb.toString());			
        }
        // The selected row is remembered so the next refreshPanel can reselect it.
        selectedIndex = jlHosts.getSelectedIndex();
        
    }

}

	//entry held in lookupTable
    public class LookupTableEntry
    {
    	//key composed by serverName.cName
    	String serverName;
    	/**
    	 * Host name as listed in the property; serverName and cName form the table key.
    	 */
    	String cName;
    	/**
    	 * option1 holds the privilege-port code, option2 the connect-back code and option3 the
    	 * daemon-connection code, each kept as the token read from the property.
    	 */
    	String option1;
    	String option2;
		String option3;

    }
}
