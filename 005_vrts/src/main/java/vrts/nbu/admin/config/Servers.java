/*
 * Loads, edits and writes back the server lists of one or more selected hosts, and adds or removes
 * trusted master servers through a dialog. refreshPanel clears four vectors and, for each host
 * name from pm, refreshPanelFor splits the tab-separated SERVER, MEDIA_SERVER and
 * OPS_CENTER_SERVER_NAME values into ListTableEntry items whose counts rise once per host that
 * lists them. The first SERVER token of each host goes to firstList as that host's master. Button
 * handlers edit the vectors in memory, and updateChangedProperties later rebuilds each host's
 * values through savePanelFor and PresentInBoth. Trusted master servers are fetched from the
 * HostPropertiesDelegate and changed at once through asynchronous callbacks; getMyDisplayComponent
 * must build the controls before refreshPanel fills them.
 */
package vrts.nbu.admin.config;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.Document;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.hostproperties.adapter.HostPropertiesDelegate;
import vrts.nbu.admin.icache.hostproperties.adapter.ITargetMasterServerOpeartions;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;

// Servers Object for the Servers content viewer..
class Servers extends ConfigObject implements ActionListener, ListSelectionListener // NOI18N
{
    private String title = SS_Servers;

    private CommonLabel clMS;
    /**
     * Shows either the one master name that every entry of firstList shares or SS_Multiple;
     * savePanelFor reads its text back as the master to write when the names agree, so
     * makeMasterClicked changing it changes what is saved.
     */
    private CommonLabel clMSName;
    private CommonLabel clAddlServ;
    private CommonLabel clMedServ;
    private CommonLabel clOpsServ;

    /**
     * These three labels form the legend in bottomPanel, which pairs the two icons given to the
     * additional-server renderer with their captions.
     */
    private CommonLabel clInfoBubbleIcon;
    private CommonLabel clAllSelectedHosts;
    private CommonLabel clNotAllSelectedHosts;

    /**
     * Rebuilt by resetTabbedPanel on every refresh; its change listener shows bottomPanel only
     * while tab index 0 is selected.
     */
    private CommonTabbedPane tabbedPane;
    private JPanel additionalPanel;
    private JPanel mediaPanel;
    private JPanel opsCenterPanel;
    private JPanel interDomainMasterServerPanel;
    private JPanel bottomPanel;


    /**
     * Each list displays one of the four model vectors below, and each is single-selection with
     * this object as its selection listener.
     */
    private JList jlAddlServ, jlMedServ, jlOpsCenterServ, jlInterDomainMasterServ;
    private JVButton cbAdd, cbRemove, cbAddAll, cbMakeMaster, cbMedAdd, cbMedRemove, cbMedAddAll, cbOpsAdd, cbOpsRemove;
    private JVButton interDomainAdd,interDomainRemove;
    private String strMakeMaster = BT_MakeMaster;

    /**
     * Non-master servers from the SERVER values of all selected hosts, as ListTableEntry items
     * whose count rises once for each host that lists the name; when hosts disagree on the master,
     * their masters are placed at the front as well.
     */
    private Vector modelVector = new Vector<Object>();
    /**
     * Entries merged from every host's MEDIA_SERVER value, with the same per-host counting as
     * modelVector.
     */
    private Vector medModelVector = new Vector<Object>();
    /**
     * Entries merged from every host's OPS_CENTER_SERVER_NAME value.
     */
    private Vector opsModelVector = new Vector<Object>();
    /**
     * Trusted master server names returned by the HostPropertiesDelegate; it is edited only
     * through the success callback of InterDomainAddRemoveDialog.
     */
    private Vector interDomainModelVector = new Vector<Object>();
    
    /**
     * One master name per host in the order the hosts were enumerated, holding an empty string for
     * a host whose SERVER value had no token; makeMasterClicked replaces it with a single name.
     */
    private Vector firstList = new Vector<Object>();

    /**
     * Each validator holds a reference to one of the model vectors, so it rejects names that were
     * added after it was built.
     */
    private UniqueHostnameValidator hostnameValidator, mediaValidator, opsValidator, interDomainValidator;
    private JVScrollPane jspAddlServ, jspMedServ;
    private JVScrollPane jspOpsCenterServ,jspInterDomainMasterServ;

    /**
     * The validators keep the vector objects themselves, which is why refreshPanel empties the
     * vectors with clear() instead of assigning new ones; a new Vector would leave a validator
     * checking a stale list.
     */
    Servers(HPD hpd) {
        super(hpd);
        hostnameValidator = new UniqueHostnameValidator(modelVector);
        mediaValidator = new UniqueHostnameValidator(medModelVector);
        opsValidator = new UniqueHostnameValidator(opsModelVector);
        
        interDomainValidator = new UniqueHostnameValidator(interDomainModelVector);
    }

    protected int getNodeID() {
        return 4;
    }

    String getDisplayName() {
        return title;
    }

    /**
     * Rebuilds every list from pm and redraws the tabs. With refreshAll false nothing is read, so
     * the four lists are set from the just-cleared vectors and show empty.
     */
    protected void refreshPanel(boolean refreshAll) {
	int loc = 0;
        // Cleared in place so the UniqueHostnameValidator instances and later setListData calls
        // still share these same Vector objects.
        modelVector.clear();
        medModelVector.clear();
        opsModelVector.clear();
        interDomainModelVector.clear();
        
        firstList.clear();

        // hideIrrelevantCtrlsOnNetware takes a visibility flag, so a true result from
        // pm.checkIfNetwareClients() hides the media-server controls and a false one shows them.
        if (pm.checkIfNetwareClients()) {
            hideIrrelevantCtrlsOnNetware(false);
        } else {
            hideIrrelevantCtrlsOnNetware(true);
        }

        // The enumeration order here must match the order of pm.getHostNames() used in
        // updateChangedProperties, because firstList is indexed by that position when saving.
        if (refreshAll) {
            Enumeration e = pm.getHostNamesEnum();

            while (e.hasMoreElements()) {

                String hName = (String) e.nextElement();

                refreshPanelFor(hName, refreshAll);
            }
 // Check if all the selected hosts have the same master server
	    if(isSameMaster()==true)
	        clMSName.setText((String)firstList.elementAt(0));
	    else
	    {
	        // With differing masters, each non-empty master is moved to the front of modelVector.
	        // Example: firstList [m1, m2, m1] gives m1 inserted at 0, then m2 at 0 giving [m2,
	        // m1], then m1 found at index 1, replaced by a new entry with that count plus one and
	        // put back at 0, giving [m1, m2]; the final order follows the last occurrence.
	        clMSName.setText(SS_Multiple);
	// Add all Master Servers to the Addition Tab
	    	    for(int i=0;i<firstList.size();i++)
	    	     {
	    		// An empty name comes from a host with no SERVER token and must not become a list
	    		// entry.
	    		if(((String)firstList.elementAt(i)).length() == 0)
	    			continue;
	    		ListTableEntry le = new ListTableEntry((String)firstList.elementAt(i));
	    		int idx = IsPresent(modelVector,le);
	    		if(idx == -1)
	    				modelVector.insertElementAt(le, 0);
	    		else
	    		{	ListTableEntry Entry = (ListTableEntry)modelVector.elementAt(idx);
	    				// The new entry takes over the old count plus one before the old entry is
	    				// removed, so moving it to the front keeps the tally.
	    				le.setCount(Entry.getCount()+1);
	    				modelVector.removeElementAt(idx);
	    				modelVector.insertElementAt(le, 0); 
	    			}
	    	     }
	    }
        }
        // setListData is given the Vector itself, and selecting index 0 fires valueChanged to set
        // the button states; on an empty vector JList ignores the out-of-range index and nothing
        // gets selected.
        jlAddlServ.setListData(modelVector);
        jlAddlServ.setSelectedIndex(0);

        jlMedServ.setListData(medModelVector);
        jlMedServ.setSelectedIndex(0);

        jlOpsCenterServ.setListData(opsModelVector);
        jlOpsCenterServ.setSelectedIndex(0);

        jlInterDomainMasterServ.setListData(interDomainModelVector);
        jlInterDomainMasterServ.setSelectedIndex(0);
        
        	// Called last so the tab set matches the host type after the data is in place.
        	resetTabbedPanel();
    }

    /**
     * Rebuilds the tab set: the two extra tabs are added only when hpd.getHostType() returns 1,
     * and the tab that was selected before the rebuild is selected again, or the first one when
     * none was.
     */
    protected void resetTabbedPanel() {
        int selectedIndex = tabbedPane.getSelectedIndex();

        tabbedPane.removeAll();
        tabbedPane.addTab(LBc_AdditionalServers, additionalPanel, null);
        tabbedPane.addTab(LBc_MediaServers, mediaPanel, null);

        if(hpd.getHostType() == 1) {
            tabbedPane.addTab(LB_OpsCenterServ, opsCenterPanel, null);
            tabbedPane.addTab(LB_InterDomainServer, interDomainMasterServerPanel, null);
        }
	if(selectedIndex>=0)
	    tabbedPane.setSelectedIndex(selectedIndex);
	else
	    tabbedPane.setSelectedIndex(0);
    }

    /**
     * A true flag shows the media-server list, its scroll pane, label and three buttons; a false
     * flag hides them all.
     */
    private void hideIrrelevantCtrlsOnNetware(boolean flag) {
        jspMedServ.setVisible(flag);
        jlMedServ.setVisible(flag);
        clMedServ.setVisible(flag);
        cbMedAdd.setVisible(flag);
        cbMedRemove.setVisible(flag);
        cbMedAddAll.setVisible(flag);

    }

    /**
     * Linear search returning the index of the first element equal to obj, or -1. A ListTableEntry
     * is compared through ListTableEntry.equals and a String through String.equals, so firstList
     * and getInitiallist results, which hold Strings, are searched with a String. Example:
     * IsPresent(["a","b"], "b") returns 1.
     */
    private int IsPresent(Vector list, Object obj) {
        Enumeration e = null;
        ListTableEntry le;
        int i = 0;

        e = list.elements();

        while (e.hasMoreElements()) {
            if (obj instanceof ListTableEntry) {
                le = (ListTableEntry) obj;

                if (le.equals((ListTableEntry) e.nextElement())) {
                    return i;
                }
            } else if (obj instanceof String) {
                String str = (String) obj;

                if (str.equals((String) e.nextElement())) {
                    return i;
                }
            }

            ++i;
        }

        return -1;
    }

    /**
     * Sets the enabled state of each list's buttons from its current selection. refreshPanelFor
     * also calls it directly with a built event whose getValueIsAdjusting is false, so that call
     * is never skipped.
     */
    public void valueChanged(ListSelectionEvent lse) {
        ListTableEntry le;
        int idx;

        if (lse.getValueIsAdjusting()) {
            return;
        }

        if (lse.getSource() == jlAddlServ) {
            idx = jlAddlServ.getSelectedIndex();

            // An index past the vector's end is treated like no selection, which covers list data
            // that is out of step with the vector.
            if ((idx == -1) || (idx >= this.modelVector.size())) {
                cbRemove.setEnabled(false);
                cbAddAll.setEnabled(false);
                cbMakeMaster.setEnabled(false);
            } else {
                cbRemove.setEnabled(true);
                cbMakeMaster.setEnabled(true);
                le = (ListTableEntry) modelVector.elementAt(idx);

                // Add to all stays enabled only while fewer hosts than pm.getHostCount() carry the
                // entry; for example, a count of 2 with 3 hosts enables it, and a count of 3
                // disables it.
                if (le.getCount() < pm.getHostCount()) {
                    cbAddAll.setEnabled(true);
                } else {
                    cbAddAll.setEnabled(false);
                }
            }
        } else if (lse.getSource() == jlMedServ) {
            idx = jlMedServ.getSelectedIndex();

            if ((idx == -1) || (idx >= this.medModelVector.size())) {
                cbMedAddAll.setEnabled(false);
                cbMedRemove.setEnabled(false); // the remove button
            } else {
                cbMedRemove.setEnabled(true); // the remove button
                le = (ListTableEntry) medModelVector.elementAt(idx);

                if (le.getCount() < pm.getHostCount()) {
                    cbMedAddAll.setEnabled(true);
                } else {
                    cbMedAddAll.setEnabled(false);
                }
            }
        } else if (lse.getSource() == jlOpsCenterServ) {
            idx = jlOpsCenterServ.getSelectedIndex();

            if ((idx == -1) || (idx >= this.opsModelVector.size())) {
                cbOpsRemove.setEnabled(false); // the remove button
            } else {
                cbOpsRemove.setEnabled(true); // the remove button

            }
        } else if (lse.getSource() == jlInterDomainMasterServ) {
            idx = jlInterDomainMasterServ.getSelectedIndex();

            if ((idx == -1) || (idx >= this.interDomainModelVector.size())) {
                interDomainRemove.setEnabled(false); // the remove button
            } else {
                interDomainRemove.setEnabled(true); // the remove button
            }
        }
    }

    /**
     * Merges one host's values into the shared vectors. Each block runs on a full refresh, or
     * otherwise when lastFocus is that block's list.
     */
    private void refreshPanelFor(String hName, boolean refreshAll) {
        ListTableEntry le;

	// The host name gets a dot so keys read as host.SERVER, host.MEDIA_SERVER and so on.
	hName+=".";
        int idx;
        boolean first_master_server = false;

        if (refreshAll || (lastFocus == jlAddlServ)) {

            /* drop duplicate entries from the SERVER property */
            String uniqueServerRegistryValue = "";
            String serverRegistryValue = (String) pm.getProperty(hName + "SERVER");
            
            // Removes duplicate names while keeping first-seen order, so the master stays first.
            // Example: "m1\ts2\tm1" becomes the set [m1, s2], prints as "[m1, s2]", loses its
            // brackets and becomes "m1\ts2". An empty value ends up as "", so the host adds
            // no server and records an empty master name.
            java.util.LinkedHashSet<String> lhset =
                                    new java.util.LinkedHashSet<String>(Arrays.asList(serverRegistryValue.split("\t")));
            uniqueServerRegistryValue = lhset.toString();
            uniqueServerRegistryValue = uniqueServerRegistryValue.replaceAll("(^\\[|\\]$)", "");
            uniqueServerRegistryValue = uniqueServerRegistryValue.replace(", ", "\t");

            // StringTokenizer skips empty tokens, so an empty value or doubled tabs produce no
            // entries.
            StringTokenizer st = new StringTokenizer(uniqueServerRegistryValue, "\t"); // NOI18N
	    	    
            while (st.hasMoreTokens()) {
                le = new ListTableEntry(st.nextToken());
                // the first entry is the master server
                if(first_master_server == false)
                {
                    firstList.addElement(le.getItemName());
                    first_master_server = true;
                    continue;
                }
                // A name already listed for an earlier host gets its count raised instead of a
                // second entry, which makes the count track how many hosts list the name.
                idx = IsPresent(modelVector, le); // find if the entry is present

                if (idx == -1) { // entry does not exist so add it to the list of hosts

                    modelVector.addElement(le);
                } else {
                    le = (ListTableEntry) modelVector.elementAt(idx);

                    le.IncrementCount();
                    modelVector.setElementAt(le, idx); // set the increased value

                }
            }
            // The empty placeholder also takes part in isSameMaster, so a single host without a
            // SERVER value among hosts with a master makes clMSName show SS_Multiple.
            if(first_master_server == false)
                firstList.addElement("");
            // Brings the button states up to date from the list's current selection and the
            // freshly merged vector.
            valueChanged(new ListSelectionEvent(jlAddlServ,0,0,false));
        }

        // Media servers have no master position, so every token is merged.
        if (refreshAll || (lastFocus == jlMedServ)) {
            StringTokenizer st = new StringTokenizer(
                    (String) pm.getProperty(hName + "MEDIA_SERVER"), "\t");

            while (st.hasMoreTokens()) {
                le = new ListTableEntry(st.nextToken());
                idx = IsPresent(medModelVector, le); // find if the entry is present

                if (idx == -1) { // entry does not exist so add it to the list of hosts

                    medModelVector.addElement(le);
                } else {
                    le = (ListTableEntry) medModelVector.elementAt(idx);

                    le.IncrementCount();
                    medModelVector.setElementAt(le, idx); // set the increased value

                }
            }
            valueChanged(new ListSelectionEvent(jlMedServ,0,0,false));
        }
 
        if (refreshAll || (lastFocus == jlOpsCenterServ)) {
            StringTokenizer st = new StringTokenizer((String) pm.getProperty
                    (hName + "OPS_CENTER_SERVER_NAME"), "\t");

            while (st.hasMoreTokens()) {
                le = new ListTableEntry(st.nextToken());
                idx = IsPresent(opsModelVector, le); // find if the entry is present

                if (idx == -1) { // entry does not exist so add it to the list of hosts

                    opsModelVector.addElement(le);
                } else {
                    le = (ListTableEntry) opsModelVector.elementAt(idx);

                    le.IncrementCount();
                    opsModelVector.setElementAt(le, idx); // set the increased value

                }
            }
            valueChanged(new ListSelectionEvent(jlOpsCenterServ,0,0,false));
	    }

        // The names come from the delegate instead of a per-host property. Because refreshPanel
        // calls this once per host, the same names are fetched again for each host, and each later
        // pass only raises the counts of entries already present.
        if (refreshAll || (lastFocus == jlInterDomainMasterServ)) {

            //get the host properties delegate
            ServerPortal serverPortal = HPDManager.getServerPortal();
            HostPropertiesDelegate hpDelegate = serverPortal.getHostPropertiesDelegate();
            
            //get the inter domain master server names.
            String masterServers[] = null;
            try {
                masterServers = hpDelegate.getAllTargetMasterServers();
                if (masterServers != null) {
                    for (int i = 0; i < masterServers.length; i++) {
                        // for each host add it to the model vector
                        le = new ListTableEntry(masterServers[i]);
                        idx = IsPresent(interDomainModelVector, le); // find if the entry is present
                        if (idx == -1) { // entry does not exist so add it to the list of hosts
                            interDomainModelVector.addElement(le);
                        } else {
                            le = (ListTableEntry) interDomainModelVector.elementAt(idx);
                            le.IncrementCount();
                            interDomainModelVector.setElementAt(le, idx); // set the increased value
                        }
                    }
                }
            } catch (PortalException e) {
                // On failure the error is shown through CommonBaseDialog, and the names added
                // before the exception stay in the vector.
                CommonBaseDialog.displayNBUErrorMessage(hpd, getNodeTitle(), e.getStatusCode(), new String[]{e.getMessage()});
            }
            // Runs after the try block so the remove button state is updated on success and on
            // failure alike.
            valueChanged(new ListSelectionEvent(jlInterDomainMasterServ, 0, 0, false));
        }
    }

    /**
     * Returns the host's current value for propName as a vector of String tokens; hName already
     * ends with a dot, and both parts are trimmed before they are joined into the key.
     */
    private Vector getInitiallist(String hName, String propName) {

        Vector initialList = new Vector<Object>();

        StringTokenizer st = new StringTokenizer((String) pm.getProperty(hName.trim() + propName.trim()), "\t");

        while (st.hasMoreTokens()) {
            initialList.addElement(st.nextToken());
        }
        
         
        return initialList;
    }

    /**
     * Picks the names a host should keep. Each entry of the edited vector is kept when the host
     * already had it, using the host's own spelling, or when its count equals pm.getHostCount().
     * Example with 3 hosts and a host holding "s1": vector entries s1 with count 1, s2 with count
     * 3 and s3 with count 1 give [s1, s2]. Entries removed from the vector drop out, and the order
     * follows the vector.
     */
    private Vector PresentInBoth(Vector initialList, Vector finalList) {
        ListTableEntry le;
        int idx;
        Vector newList = new Vector<Object>();

        Enumeration e = finalList.elements();

        while (e.hasMoreElements()) {
            le = (ListTableEntry) (e.nextElement());

            idx = IsPresent(initialList, le.getItemName().trim()); // find if the entry is present

            if (idx != -1) {
                newList.addElement((String) initialList.elementAt(idx));
            } else if (le.getCount() == pm.getHostCount()) {
                newList.addElement(le.getItemName().trim());
            }
        }

        return newList;
    }
    /**
     * True when every element of firstList equals the first one, and also when it holds a single
     * element; it expects at least one element to be present.
     */
    private boolean isSameMaster()
    {	String sname,serverName;
     serverName = (String)firstList.elementAt(0);
     for(int i=1;i<firstList.size();i++)
     {   
            	sname = (String)firstList.elementAt(i);
            	if(!serverName.equals(sname))
            		return(false);
            	 
     }
     return(true);
    }
    
    /**
     * Rewrites the SERVER, MEDIA_SERVER and OPS_CENTER_SERVER_NAME properties of one host from the
     * edited lists. nCount must be this host's position in the same host order that filled
     * firstList during refresh. A host whose SERVER value was empty at refresh left an empty
     * name in firstList, so later indexes stay aligned.
     */
    private void savePanelFor(String hName, int nCount) {
        Vector newList = null;
        Vector InitialList = null;
        StringBuffer s = new StringBuffer(""); // NOI18N

        hName = hName.trim() + "."; // NOI18N
        int idx;

        // Read before SERVER is overwritten, so PresentInBoth compares against the value from
        // before the edit.
        InitialList = getInitiallist(hName.trim(), "SERVER"); // NOI18N

        newList = PresentInBoth(InitialList, modelVector);
	// setup the Master servers...
	
	if(isSameMaster()==true) // All selected hosts have the same master
	{	s = s.append(clMSName.getText());
		// select the new servers except master
		for(idx=0; idx<newList.size(); idx++) {
		    String str = (String)newList.elementAt(idx);
		    if(!clMSName.getText().equals(str.trim()))
			    s.append("\t").append((String)newList.elementAt(idx)); // NOI18N
		 }
		
	}
	else	// Multiple Master selected
	{	 s = s.append(firstList.elementAt(nCount));
	 	for(idx=0; idx<newList.size(); idx++) {
	 		String str1 = (String)newList.elementAt(idx);
	 		String str2 = (String)firstList.elementAt(nCount);
			if(!str1.trim().equals(str2.trim()))
				s.append("\t").append((String)newList.elementAt(idx)); // NOI18N	
		 }
	 }
	pm.setProperty(hName+ "SERVER", s.toString()); //put the new servers here...
	
	InitialList = getInitiallist(hName.trim(), "MEDIA_SERVER"); // NOI18N
        newList = PresentInBoth(InitialList, medModelVector);
        // The buffer is reused, so it is emptied before the media list is joined.
        s.setLength(0);
        
        // Joins with tabs and places no separator before the first name, giving for example
        // "a\tb".
        for (idx = 0; idx < newList.size(); idx++) {
            if (idx != 0) {
                s.append("\t"); // NOI18N
            }
            s.append(newList.elementAt(idx));
        }
	pm.setProperty(hName + "MEDIA_SERVER", s.toString()); // NOI18N
        
        
        InitialList = getInitiallist(hName.trim(),"OPS_CENTER_SERVER_NAME"); // NOI18N

        newList = PresentInBoth(InitialList, opsModelVector);

        s.setLength(0);

        for (idx = 0; idx < newList.size(); idx++) {
            if (idx != 0) {
                s.append("\t"); // NOI18N
            }

            s.append(newList.elementAt(idx));
        }

        pm.setProperty(hName + "OPS_CENTER_SERVER_NAME", s.toString()); // NOI18N
    }

    /**
     * Writes every host's values back. The index i is passed as nCount, so the comma-separated
     * order from pm.getHostNames() must match the order refreshPanel used to fill firstList.
     */
    String updateChangedProperties() {
        String selectedHosts[] = pm.getHostNames().split(",");

        for (int i = 0; i < selectedHosts.length; i++) {
            savePanelFor(selectedHosts[i], i);
        }

        return null;
    }

    ImageIcon getImageIcon() {
        return (new ImageIcon(URL_GF_Servers));
    }

    /**
     * Builds all widgets, listeners and layouts; the list and label fields that refreshPanel uses
     * are assigned only here.
     */
    protected JPanel getMyDisplayComponent() {
        clMS = new CommonLabel(LBc_Master_server);
        clMSName = new CommonLabel();

        clMSName.setBorder(new LineBorder(Color.black));

        cbOpsAdd = new JVButton(BTe_Add);
        cbOpsRemove = new JVButton(BT_Rem);

        interDomainAdd = new JVButton(BTe_Add);
        interDomainRemove = new JVButton(BT_Rem);

	tabbedPane = new CommonTabbedPane();
	
        // The legend in bottomPanel is shown only on the first tab, whose list it describes.
        tabbedPane.addChangeListener(new ChangeListener() {
                public void stateChanged(ChangeEvent evt) {
                    JTabbedPane pane = (JTabbedPane) evt.getSource();

                    if (pane.getSelectedIndex() > 0) {
                        bottomPanel.setVisible(false);
                    } else {
                        bottomPanel.setVisible(true);
                    }
                }
            });

        additionalPanel = new JPanel();
        additionalPanel.setLayout(new GridBagLayout());

        mediaPanel = new JPanel();
        mediaPanel.setLayout(new GridBagLayout());

        opsCenterPanel = new JPanel();
        opsCenterPanel.setLayout(new GridBagLayout());
        
        interDomainMasterServerPanel = new JPanel();
        interDomainMasterServerPanel.setLayout(new GridBagLayout());


        bottomPanel = new JPanel(new GridBagLayout());

        clMedServ = new CommonLabel(LB_Servers_that_Configured);
        clOpsServ = new CommonLabel(LB_Servers_that_can);

        clAddlServ = new CommonLabel(LB_Servers_that_can);
        jlAddlServ = new JList<Object>();
        jlAddlServ.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jlAddlServ.setVisibleRowCount(5);
        jlAddlServ.addListSelectionListener(this);

        jlMedServ = new JList<Object>();
        jlMedServ.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jlMedServ.setVisibleRowCount(5);
        jlMedServ.addListSelectionListener(this);
        
        jlOpsCenterServ = new JList<Object>();
        jlOpsCenterServ.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jlOpsCenterServ.setVisibleRowCount(5);
        jlOpsCenterServ.addListSelectionListener(this);
        
        jlInterDomainMasterServ = new JList<Object>();
        jlInterDomainMasterServ.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jlInterDomainMasterServ.setVisibleRowCount(5);
        jlInterDomainMasterServ.addListSelectionListener(this);

        cbAdd = new JVButton(BTe_Add);
        cbAddAll = new JVButton(BT_AddToAll);
        cbRemove = new JVButton(BT_Rem);
        cbMakeMaster = new JVButton(strMakeMaster);

        cbMedAdd = new JVButton(BTe_Add);
        cbMedAddAll = new JVButton(BT_AddToAll1);
        cbMedRemove = new JVButton(BT_Rem);

	clInfoBubbleIcon = new CommonLabel(new ImageIcon(URL_GF_infobubble));

	clAllSelectedHosts = new CommonLabel(SS_ServersConfiguredOnAll);
	clAllSelectedHosts.setIcon(new ImageIcon(URL_GF_Servers));

	clNotAllSelectedHosts = new CommonLabel(SS_ServersNotConfiguredOnAll);
	clNotAllSelectedHosts.setIcon(new ImageIcon(URL_Gs_ServerGray));	
	 
        // now set the icon for the list control

        jlAddlServ.setCellRenderer(new ListCtrlCellRenderer(hpd, 
                                                            new ImageIcon(
                                                                          URL_GF_Servers), 
                                                            new ImageIcon(
                                                                          URL_Gs_ServerGray)));

        jlMedServ.setCellRenderer(new ListCtrlCellRenderer(hpd, 
                                                           new ImageIcon(
                                                                         URL_Gs_MediaServer), 
                                                           new ImageIcon(
                                                                         URL_Gs_MediaServerGray)));
        
        jlOpsCenterServ.setCellRenderer(new ListCtrlCellRenderer(hpd,new ImageIcon(URL_GF_OpsServ), null)); 
        
        jlInterDomainMasterServ.setCellRenderer(new ListCtrlCellRenderer(hpd,new ImageIcon(URL_GF_OpsServ), null)); 
       
        // Every button reports to actionPerformed, which dispatches on the source object.
        cbAdd.addActionListener(this);
        cbAddAll.addActionListener(this);

        cbRemove.addActionListener(this);
        cbMakeMaster.addActionListener(this);

        cbMedAdd.addActionListener(this);
        cbMedAddAll.addActionListener(this);

        cbMedRemove.addActionListener(this);

        cbOpsAdd.addActionListener(this);

        cbOpsRemove.addActionListener(this);
        interDomainAdd.addActionListener(this);

        interDomainRemove.addActionListener(this);

        // Panel for the buttons...
        // The buttons are just put into a group
        // so that it looks like a single group as the ListCtrl group
        JPanel jpButtons = new JPanel(new GridLayout(4, 1));
        jpButtons.add(cbAdd);
        jpButtons.add(cbAddAll);
        jpButtons.add(cbRemove);
        jpButtons.add(cbMakeMaster);

        JPanel jpButtongroup = new JPanel();
        jpButtongroup.add(jpButtons);

        // Panel for the buttons...
        // The buttons are just put into a group
        // so that it looks like a single group as the ListCtrl group
        JPanel jpMedButtons = new JPanel(new GridLayout(3, 1));
        jpMedButtons.add(cbMedAdd);
        jpMedButtons.add(cbMedAddAll);
        jpMedButtons.add(cbMedRemove);

        JPanel jpMedButtongroup = new JPanel();
        jpMedButtongroup.add(jpMedButtons);
        
        JPanel opsButtonsPanel = new JPanel(new GridLayout(2, 1));
        opsButtonsPanel.add(cbOpsAdd);
        opsButtonsPanel.add(cbOpsRemove);
        
        JPanel opsButtonGroup = new JPanel();
        opsButtonGroup.add(opsButtonsPanel);
        
        JPanel interDomainButtonsPanel = new JPanel(new GridLayout(2, 1));
        interDomainButtonsPanel.add(interDomainAdd);
        interDomainButtonsPanel.add(interDomainRemove);

        JPanel interDomainButtonsGroup = new JPanel();
        interDomainButtonsGroup.add(interDomainButtonsPanel);

        JPanel jp = new JPanel(new GridBagLayout());

        Insets inset = new Insets(5, 5, 5, 5);
                                
        // The scroll panes are kept in fields because hideIrrelevantCtrlsOnNetware toggles
        // jspMedServ, and the borders below need them.
        jspAddlServ = new JVScrollPane(jlAddlServ);
        jspMedServ = new JVScrollPane(jlMedServ);
        jspOpsCenterServ = new JVScrollPane(jlOpsCenterServ);
        jspInterDomainMasterServ = new JVScrollPane(jlInterDomainMasterServ);
        
	// show a focus line around every list box
        FocusedLineBorder addlBorder = new FocusedLineBorder(jspAddlServ.getBackground(),
                                                               jlAddlServ, 
                                                                  jspAddlServ);
        jspAddlServ.setBorder(new CompoundBorder(addlBorder,jspAddlServ.getBorder())); 	  

        FocusedLineBorder medBorder = new FocusedLineBorder(jspMedServ.getBackground()
                                                               ,jlMedServ,jspMedServ
                                                                                  ); 	  
        jspMedServ.setBorder(new CompoundBorder(medBorder,jspMedServ.getBorder())); 	  

        FocusedLineBorder opsBorder = new FocusedLineBorder(jspOpsCenterServ.getBackground()
                                                               ,jlOpsCenterServ,jspOpsCenterServ
                                                                                  ); 	  
        jspOpsCenterServ.setBorder(new CompoundBorder(opsBorder,jspOpsCenterServ.getBorder()));
        
        FocusedLineBorder interDomainBorder = new FocusedLineBorder(jspInterDomainMasterServ.getBackground()
                                                               ,jlInterDomainMasterServ,jspInterDomainMasterServ
                                                                                  ); 	  
        jspInterDomainMasterServ.setBorder(new CompoundBorder(interDomainBorder,jspInterDomainMasterServ.getBorder())); 	  


        int rowNum = 0;
        GUIHelper.addTo(additionalPanel, 
                        clAddlServ, 
                        0, 
                        rowNum, 
                        1, 
                        1, 
                        1.0, 
                        0.0, 
                        GridBagConstraints.WEST, 
                        GridBagConstraints.BOTH, 
                        inset, 
                        0, 
                        0); // add label 
        
        
        GUIHelper.addTo(additionalPanel, 
                        jspAddlServ, 
                        0, 
                        ++rowNum, 
                        1, 
                        1, 
                        1.0, 
                        1.0, 
                        GridBagConstraints.WEST, 
                        GridBagConstraints.BOTH, 
                        inset, 
                        0, 
                        0); // add jlist
        
        // rowNum is not incremented here, so the button group sits to the right of the list in the
        // same row.
        GUIHelper.addTo(additionalPanel, 
                        jpButtongroup, 
                        1, 
                        rowNum, 
                        1, 
                        1, 
                        0.0, 
                        0.0, 
                        GridBagConstraints.NORTHWEST, 
                        GridBagConstraints.HORIZONTAL, 
                        inset, 
                        0, 
                        0); // add buttongroup

	// rowNum is reset for each tab panel so each starts at its top row.
	rowNum = 0;
        GUIHelper.addTo(mediaPanel, 
                        clMedServ, 
                        0, 
                        rowNum, 
                        1, 
                        1, 
                        0.0, 
                        0.0, 
                        GridBagConstraints.NORTHWEST, 
                        GridBagConstraints.NONE, 
                        inset, 
                        0, 
                        0); // add label 
        
        GUIHelper.addTo(mediaPanel, 
                        jspMedServ, 
                        0, 
                        ++rowNum, 
                        1, 
                        1, 
                        1.0, 
                        1.0, 
                        GridBagConstraints.WEST, 
                        GridBagConstraints.BOTH, 
                        inset, 
                        0, 
                        0); // add jlist

        GUIHelper.addTo(mediaPanel, 
                        jpMedButtongroup, 
                        1, 
                        rowNum, 
                        1, 
                        1, 
                        0.0, 
                        0.0, 
                        GridBagConstraints.NORTHWEST, 
                        GridBagConstraints.HORIZONTAL, 
                        inset, 
                        0, 
                        0); // add buttongroup

	rowNum = 0;
        GUIHelper.addTo(opsCenterPanel, 
                        clOpsServ, 
                        0, 
                        rowNum, 
                        1, 
                        1, 
                        0.0, 
                        0.0, 
                        GridBagConstraints.NORTHWEST, 
                        GridBagConstraints.NONE, 
                        inset, 
                        0, 
                        0); // add label 
        
        GUIHelper.addTo(opsCenterPanel, 
                        jspOpsCenterServ, 
                        0, 
                        ++rowNum, 
                        1, 
                        1, 
                        1.0, 
                        1.0, 
                        GridBagConstraints.NORTHWEST, 
                        GridBagConstraints.BOTH, 
                        inset, 
                        0, 
                        0); // add jlist
        
        GUIHelper.addTo(opsCenterPanel, 
                        opsButtonGroup, 
                        1, 
                        rowNum, 
                        1, 
                        1, 
                        0.0, 
                        0.0, 
                        GridBagConstraints.NORTHWEST, 
                        GridBagConstraints.HORIZONTAL, 
                        inset, 
                        0, 
                        0); // add buttongroup

	rowNum = 0;
        GUIHelper.addTo(interDomainMasterServerPanel, 
                        new JVLabel(LB_InterDomainServerMSG), 
                        0, 
                        rowNum, 
                        1, 
                        1, 
                        0.0, 
                        0.0, 
                        GridBagConstraints.NORTHWEST, 
                        GridBagConstraints.NONE, 
                        inset, 
                        0, 
                        0); // add label         

        GUIHelper.addTo(interDomainMasterServerPanel, 
                        jspInterDomainMasterServ, 
                        0, 
                        ++rowNum, 
                        1, 
                        1, 
                        1.0, 
                        1.0, 
                        GridBagConstraints.NORTHWEST, 
                        GridBagConstraints.BOTH, 
                        inset, 
                        0, 
                        0); // add jlist
        
         GUIHelper.addTo(interDomainMasterServerPanel, 
                        interDomainButtonsGroup, 
                        1, 
                        rowNum, 
                        1, 
                        1, 
                        0.0, 
                        0.0, 
                        GridBagConstraints.NORTHWEST, 
                        GridBagConstraints.HORIZONTAL, 
                        inset, 
                        0, 
                        0); // add buttongroup        

	bottomPanel.setBorder(BorderFactory.createLineBorder(Color.gray));
	// The icon column gets extra top inset so it lines up with the two caption rows to its right.
	GUIHelper.addTo(bottomPanel, clInfoBubbleIcon, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,new Insets(25,8,0,0), 0, 0);// add label

	GUIHelper.addTo(bottomPanel, clAllSelectedHosts, 1, 0, 4, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, inset, 0, 0);// add label
	GUIHelper.addTo(bottomPanel, clNotAllSelectedHosts, 1, 1, 4, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, inset, 0, 0);// add label


        // All four tabs are added here, and resetTabbedPanel later drops the last two when the
        // host type is not 1.
        tabbedPane.addTab(LBc_AdditionalServers, additionalPanel, null);
        tabbedPane.addTab(LBc_MediaServers, mediaPanel, null);
        tabbedPane.addTab(LB_OpsCenterServ, opsCenterPanel, null);
        tabbedPane.addTab(LB_InterDomainServer, interDomainMasterServerPanel, null);
        tabbedPane.setSelectedIndex(0);

        rowNum = 0;
        GUIHelper.addTo(jp, 
                        clMS, 
                        0, 
                        rowNum, 
                        1, 
                        1, 
                        1.0, 
                        0.0, 
                        GridBagConstraints.NORTHWEST, 
                        GridBagConstraints.BOTH, 
                        inset, 
                        0, 
                        0); // add label 

        GUIHelper.addTo(jp, 
                        clMSName, 
                        0, 
                        ++rowNum, 
                        1, 
                        1, 
                        1.0, 
                        0.0, 
                        GridBagConstraints.NORTHWEST, 
                        GridBagConstraints.BOTH, 
                        inset, 
                        5, 
                        5); // add generic Server label

        GUIHelper.addTo(jp, 
                        tabbedPane, 
                        0, 
                        ++rowNum, 
                        1, 
                        1, 
                        1.0, 
                        1.0, 
                        GridBagConstraints.NORTHWEST, 
                        GridBagConstraints.BOTH, 
                        inset, 
                        0, 
                        0); // add tabs

        GUIHelper.addTo(jp, 
                        bottomPanel, 
                        0, 
                        ++rowNum, 
                        1, 
                        1, 
                        1.0, 
                        0.0, 
                        GridBagConstraints.NORTHWEST, 
                        GridBagConstraints.BOTH, 
                        inset, 
                        0, 
                        0);// add notes..
        return jp;
    }

    /**
     * The defaults button is always disabled for this panel.
     */
    protected void setBtnsState() {
        btn_defaults.setEnabled(false); // cant use this
    }

    public void actionPerformed(ActionEvent ae) {
        Object src = ae.getSource();

        if (src == cbAdd) {
            addClicked();
        } else if (src == cbRemove) {
            removeClicked();
        } else if (src == cbAddAll) {
            addAllClicked();
        } else if (src == cbMakeMaster) {
            makeMasterClicked();
        } else if (src == cbMedAdd) {
            medAddClicked();
        } else if (src == cbMedAddAll) {
            medAddAllClicked();
        } else if (src == cbMedRemove) {
            medRemoveClicked();
        } else if (src == cbOpsAdd) {
            opsAddClicked();
        } else if (src == cbOpsRemove) {
            opsRemoveClicked();
        }else if (src == interDomainAdd) {
            interDomainAddClicked();
        } else if (src == interDomainRemove) {
            interDomainRemoveClicked();
        }
    }

    /**
     * The input dialog is modal and reopens after each accepted name, so several servers can be
     * added in one go; Close ends the loop. A new entry gets the full host count, so PresentInBoth
     * writes it to every selected host.
     */
    private void addClicked() {
        InputTextDialog dlg = new InputTextDialog(hpd, SS_AddServer, 
                                                  LBc_EnterServerName, true);
        dlg.addValidator(hostnameValidator, 
                         ERROR_Invalid_Host_name_specified);
        dlg.setInputText(""); // NOI18N

        dlg.setOKButtonLabel(BT_Add);
        dlg.setCancelButtonLabel(BT_Close);
        dlg.setVisible(true);

        while (dlg.getResult() == JOptionPane.OK_OPTION) {
            int idx;
            ListTableEntry le = new ListTableEntry(dlg.getInputText().trim());
            idx = IsPresent(modelVector, le); // find if the entry is present

            // Only the duplicate error is shown; the loop then reopens the input dialog.
            if (idx != -1) { // The entry is already present so dont add

                AttentionDialog adlg = getErrorMessageDialog(ERROR_EntryAlreadyExists);

                adlg.setVisible(true);

                int attSel = adlg.getSelectedButtonIndex();

                // The error dialog has only one button, OK, at index 0.
                if (attSel == 0) {
                    adlg.setVisible(false);
                }
            } else {
                le.setCount(pm.getHostCount());
                modelVector.addElement(le);

                jlAddlServ.setListData(modelVector);
                jlAddlServ.setSelectedIndex(modelVector.size() - 1);
            }

            dlg.setInputText(""); // NOI18N
            dlg.setVisible(true);
        }

        dlg.dispose();
    }

    /**
     * Removes the selected additional server unless it is a master name in firstList, then selects
     * the same index or the one before it. Example: removing index 2 of 3 leaves size 2, so index
     * 1 is selected.
     */
    private void removeClicked() {
        int idx = jlAddlServ.getSelectedIndex();
        ListTableEntry le;
        int loc = 0;

        if ((idx == -1) || (idx >= this.modelVector.size())) {
            return;
        } else {
            le = (ListTableEntry) modelVector.elementAt(idx);
	    // With differing masters, refreshPanel put the masters into modelVector, and this check
	    // keeps them from being removed there.
	    loc = IsPresent(firstList,le.getItemName().trim()); // find if the entry is a master server
            int attSel = -1;
	if(loc != -1) { // a master server entry cannot be removed

		AttentionDialog dlg = getErrorMessageDialog(ERROR_IsAMasterServerEntry);
		dlg.setVisible(true);
		attSel = dlg.getSelectedButtonIndex();
		if(attSel == 0)
			dlg.setVisible(false);
		 
	} 
		else
		modelVector.removeElementAt(idx);
	}
        jlAddlServ.setListData(modelVector);

        // When removal is refused the vector is unchanged, so the same index is selected again.
        if (modelVector.size() >= (idx + 1)) {
            jlAddlServ.setSelectedIndex(idx);
        } else if (modelVector.size() > 0) {
            jlAddlServ.setSelectedIndex(idx - 1);
        }
    }

    /**
     * Builds a dialog with a single OK button and the DG_InvalidEntry title; the callers show it
     * and read getSelectedButtonIndex.
     */
    private AttentionDialog getErrorMessageDialog(String message) {
        String[] buttonLabels;
        buttonLabels = new String[1];
        buttonLabels[0] = BT_OK;

        AttentionDialog dlg = new AttentionDialog(hpd, message, buttonLabels, 
                                                  DG_InvalidEntry);
        AttentionDialog.resizeDialog(dlg);

        return dlg;
    }

    // Adds the selected server to all selected hosts

    private void addAllClicked() {
        ListTableEntry le;

        int idx = jlAddlServ.getSelectedIndex();

        if ((idx == -1) || (idx >= this.modelVector.size())) {
            return;
        } else {
            le = (ListTableEntry) modelVector.elementAt(idx);
            le.setCount(pm.getHostCount());
            modelVector.setElementAt(le, idx);
        }

        jlAddlServ.setSelectedIndex(idx);
        jlAddlServ.repaint();
    }

    /**
     * Takes the selected entry out of the list and makes it the single master name. If all hosts
     * shared a master, that old master goes back into the list at the same index with the full
     * host count, so it stays on every host as a non-master server; firstList is then reduced to
     * the new name, so isSameMaster is true when saving and every host gets the new master first.
     */
    private void makeMasterClicked() {
        ListTableEntry le;
        String s;
        int idx = jlAddlServ.getSelectedIndex();

        if ((idx == -1) || (idx >= this.modelVector.size())) {
            return;
        } else {
            le = (ListTableEntry) modelVector.elementAt(idx);
            modelVector.removeElementAt(idx);
            s = le.getItemName();
		if(isSameMaster()==true)
		{
	            ListTableEntry obj = new ListTableEntry(clMSName.getText());
		    obj.setCount(pm.getHostCount());
		    modelVector.insertElementAt(obj,idx);
		}
            firstList.clear();
            firstList.addElement(s);
            clMSName.setText(s);
        }
        jlAddlServ.setListData(modelVector);

        jlAddlServ.setSelectedIndex(idx);
    }

    /**
     * Same add loop as addClicked, checked against mediaValidator and medModelVector.
     */
    private void medAddClicked() {
        InputTextDialog dlg = new InputTextDialog(hpd, SS_AddServer, 
                                                  LBc_EnterServerName, true);
        dlg.addValidator(mediaValidator, 
                         ERROR_Invalid_Host_name_specified);
        dlg.setInputText(""); // NOI18N

        dlg.setOKButtonLabel(BT_Add);
        dlg.setCancelButtonLabel(BT_Close);

        dlg.setVisible(true);

        while (dlg.getResult() == JOptionPane.OK_OPTION) {
            int idx;
            ListTableEntry le = new ListTableEntry(dlg.getInputText().trim());
            idx = IsPresent(medModelVector, le); // find if the entry is present

            if (idx != -1) { // The entry is already present so dont add

                AttentionDialog adlg = 
                    getErrorMessageDialog(ERROR_EntryAlreadyExists);

                adlg.setVisible(true);

                int attSel = adlg.getSelectedButtonIndex();

                if (attSel == 0) {
                    adlg.setVisible(false);
                }
            } else {
                le.setCount(pm.getHostCount());
                medModelVector.addElement(le);

                jlMedServ.setListData(medModelVector);
                jlMedServ.setSelectedIndex(medModelVector.size() - 1);
            }

            dlg.setInputText(""); // NOI18N
            dlg.setVisible(true);
        }

        dlg.dispose();
    }

    /**
     * Gives the selected media entry the full host count, then disables add to all, since the
     * count now equals the host count.
     */
    private void medAddAllClicked() {
        ListTableEntry le;

        int idx = jlMedServ.getSelectedIndex();

        if ((idx == -1) || (idx >= this.medModelVector.size())) {
            return;
        } else {
            le = (ListTableEntry) medModelVector.elementAt(idx);
            le.setCount(pm.getHostCount());
            medModelVector.setElementAt(le, idx);
        }

        jlMedServ.setSelectedIndex(idx);

        cbMedAddAll.setEnabled(false);
    }

    /**
     * Unlike removeClicked, media entries have no master check, and after removal the same index
     * or the one before it is selected.
     */
    private void medRemoveClicked() {
        int idx = jlMedServ.getSelectedIndex();

        if ((idx == -1) || (idx >= this.medModelVector.size())) {
            return;
        } else {
            medModelVector.removeElementAt(idx);
            jlMedServ.setListData(medModelVector);

            if (medModelVector.size() >= (idx + 1)) {
                jlMedServ.setSelectedIndex(idx);
            } else if (medModelVector.size() > 0) {
                jlMedServ.setSelectedIndex(idx - 1);
            }
        }
    }

    /**
     * Same add loop as addClicked, checked against opsValidator and opsModelVector.
     */
    private void opsAddClicked() {
        InputTextDialog dlg = new InputTextDialog(hpd, SS_AddServer, 
                                                  LBc_EnterServerName, true);
        dlg.addValidator(opsValidator, 
                         ERROR_Invalid_Host_name_specified);
        dlg.setInputText(""); // NOI18N

        dlg.setOKButtonLabel(BT_Add);
        dlg.setCancelButtonLabel(BT_Close);
        dlg.setVisible(true);

        while (dlg.getResult() == JOptionPane.OK_OPTION) {
            int idx;
            ListTableEntry le = new ListTableEntry(dlg.getInputText().trim());
            idx = IsPresent(opsModelVector, le); // find if the entry is present

            if (idx != -1) { // The entry is already present so dont add

                AttentionDialog adlg = 
                    getErrorMessageDialog(ERROR_EntryAlreadyExists);

                adlg.setVisible(true);

                int attSel = adlg.getSelectedButtonIndex();

                if (attSel == 0) {
                    adlg.setVisible(false);
                }
            } else {
                le.setCount(pm.getHostCount());
                opsModelVector.addElement(le);

                jlOpsCenterServ.setListData(opsModelVector);
                jlOpsCenterServ.setSelectedIndex(opsModelVector.size() - 1);
            }

            dlg.setInputText(""); // NOI18N
            dlg.setVisible(true);
        }

        dlg.dispose();
    }

    /**
     * Removes the selected entry and selects the same index or the one before it.
     */
    private void opsRemoveClicked() {
        int idx = jlOpsCenterServ.getSelectedIndex();

        if ((idx == -1) || (idx >= this.opsModelVector.size())) {
            return;
        } else {
            opsModelVector.removeElementAt(idx);
            jlOpsCenterServ.setListData(opsModelVector);

            if (opsModelVector.size() >= (idx + 1)) {
                jlOpsCenterServ.setSelectedIndex(idx);
            } else if (opsModelVector.size() > 0) {
                jlOpsCenterServ.setSelectedIndex(idx - 1);
            }
        }
    }

    
    /**
     * An index of -1 opens the dialog in add mode; the list is updated only by the dialog's
     * success callback, not here.
     */
    private void interDomainAddClicked() {
        //use new dialog to get the values.
        InterDomainAddRemoveDialog dlg = new InterDomainAddRemoveDialog(-1);
        dlg.setLocationRelativeTo(hpd);
        dlg.setVisible(true);
        dlg.dispose();
    }

    /**
     * Opens the dialog in remove mode for the selected index, with the name filled in and its
     * field disabled.
     */
    private void interDomainRemoveClicked() {
        int idx = jlInterDomainMasterServ.getSelectedIndex();

        if ((idx == -1) || (idx >= this.interDomainModelVector.size())) {
            return;
        } else {
            // open the dialog.
            InterDomainAddRemoveDialog dlg = new InterDomainAddRemoveDialog(idx);
            dlg.setLocationRelativeTo(hpd);
            // get the master server name.
            dlg.setMasterServerName(((ListTableEntry) this.interDomainModelVector.get(idx)).getItemName());
            dlg.setVisible(true);
        }
    }

    // add these validators
    private class UniqueHostnameValidator extends HostnameValidator {
        private Vector data;

        public UniqueHostnameValidator(Vector data) {
            this.data = data;
        }

        public boolean isValid(String s) {
            if (s == null) {
                return false;
            }

            s = s.trim();

            int idx = data.size() - 1;

            while (idx >= 0) {
                if (data.elementAt(idx--).equals(s)) {
                    return false;
                }
            }

            return super.isValid(s);
        }
    }
      
        /**
         * Modal dialog that adds or removes one trusted master server. OK stays disabled until the
         * master name, user name and password fields are all non-empty. Pressing OK sends the
         * request through the HostPropertiesDelegate, and TargetMasterServerOpeartions updates the
         * list and closes the dialog when the request succeeds or fails.
         */
        class InterDomainAddRemoveDialog extends BaseDialog {
        private CommonTextField userNameTextField;
        private JPasswordField passwordTextField;
        private CommonTextField masterServerTextField;
        private MyDocumentListener myDocumentListener;
        /**
         * Key of the document property that tells MyDocumentListener which field changed.
         */
        private final String NAME = "name";
        public static final int TXTUSERNAME = 0;
        public static final int TXTPASSWORD = 1;
        public static final int TXTMASTERSERVERNAME = 2;
        private HostnameValidator hostnameValidator = new HostnameValidator();
        private MultilineLabel lblHeaderNote;
        private JVLabel lblInfo;
        private JSeparator separator;
        private MultilineLabel lblHelpText;
        private MultilineLabel lblUserNameNote;
        private JVLabel lblUserNameNoteIcon;
        private static final String domainNameSeparator = "\\\\";
        /**
         * Domain passed with the request when the user name has no backslash.
         */
        private static final String defaultDomainName = "unixpwd";
        public static final int MASTERSERVER_NAME_DISPLAY_LIMIT = 50;
        private BusyAnimation busyAnimation_ = null;
        /**
         * -1 means add mode; any other value is the index of the entry in interDomainModelVector
         * to remove.
         */
        private int masterServerIndex;
        private HostPropertiesDelegate hostPropertiesDelegate = null;

        /**
         * The title depends on the mode; the delegate is fetched after init has built the widgets.
         */
        public InterDomainAddRemoveDialog(int masterServerIndex) {
            super(hpd, true);
            this.masterServerIndex = masterServerIndex;
            if (masterServerIndex != -1) {
                setTitle(LocalizedConstants.LB_RemoveMasterServerName);
            } else {
                setTitle(LocalizedConstants.LB_AddMasterServerName);
            }
            myDocumentListener = new MyDocumentListener();
            init();
            hostPropertiesDelegate = HPDManager.getServerPortal().getHostPropertiesDelegate();
        }

        private void init() {
            setLayout(new GridBagLayout());
            JPanel mainPanel = new JPanel(new GridBagLayout());
            mainPanel.setBorder(BorderFactory.
                    createCompoundBorder(BorderFactory.createTitledBorder(
                            new javax.swing.border.EtchedBorder(),
                            ""),
                    BorderFactory.createEmptyBorder(5, 5, 5, 5)));

            JPanel topPanel_ = new JPanel(new GridBagLayout());
            JPanel centerPanel_ = new JPanel(new GridBagLayout());
            JPanel helpPanel_ = new JPanel(new GridBagLayout());
            topPanel_.setBorder(new javax.swing.border.EtchedBorder(javax.swing.border.EtchedBorder.LOWERED));

            JVLabel lbl;

            // Note Label for the MasterServer Name Field.
            lblHeaderNote = new MultilineLabel(LocalizedConstants.LB_TrustedMasterServer_AddNote);
            Font font = lblHeaderNote.getFont();
            lblHeaderNote.setFont(font.deriveFont(Font.PLAIN));
            lblInfo = new JVLabel(" ", new ImageIcon(SharedUtil.getImage(
                    LocalizedConstants.URL_GF_infobubble)), JLabel.LEFT);
            lblUserNameNote = new MultilineLabel(LocalizedConstants.LB_TrustedMasterServer_Domain_Name_Help);
            lblUserNameNote.setFont(font.deriveFont(Font.PLAIN));
            lblUserNameNote.setPreferredSize(new Dimension(350, 40));
            lblUserNameNoteIcon = new JVLabel("", new ImageIcon(SharedUtil.getImage(
                    LocalizedConstants.URL_GF_warnings)), JLabel.LEFT);
            userNameTextField = new CommonTextField();
            Dimension prefSize = new Dimension(300, 25);
            userNameTextField.setPreferredSize(prefSize);
            passwordTextField = new JPasswordField();
            passwordTextField.setPreferredSize(prefSize);
            // Note Label
            lblHelpText = new MultilineLabel(LocalizedConstants.LB_TrustedMasterServer_Help);
            lblHelpText.setFont(font.deriveFont(Font.PLAIN));
            masterServerTextField = new CommonTextField();
            masterServerTextField.setPreferredSize(prefSize);
            separator = new JSeparator(JSeparator.HORIZONTAL);

            // Each document gets the shared listener plus an integer tag under NAME, which
            // updateLog uses to pick the two other fields to check.
            masterServerTextField.getDocument().addDocumentListener(myDocumentListener);
            masterServerTextField.getDocument().putProperty(NAME, TXTMASTERSERVERNAME);
            userNameTextField.getDocument().addDocumentListener(myDocumentListener);
            userNameTextField.getDocument().putProperty(NAME, TXTUSERNAME);
            passwordTextField.getDocument().addDocumentListener(myDocumentListener);
            passwordTextField.getDocument().putProperty(NAME, TXTPASSWORD);

            ////// Top panel
            GUIHelper.addTo(topPanel_, lblInfo, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                    new Insets(10, 5, 10, 5), 0.0, 0.0, 1, 4);
            GUIHelper.addTo(topPanel_, lblHeaderNote, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(10, 5, 10, 5), 1.0, 0.0, 1, 4);
                    // masterserver name
            lbl = new JVLabel(LocalizedConstants.LB_MasterServerName);
            GUIHelper.addTo(centerPanel_, lbl, 0, 0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
                    new Insets(5, 10, 5, 5), 0.0, 0.0, 1, 1);
            lbl.setLabelFor(masterServerTextField);
            GUIHelper.addTo(centerPanel_, masterServerTextField, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 5, 5, 5), 1.0, 0.0, 1, 1);

            GUIHelper.addTo(centerPanel_, separator, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 10, 5, 10), 1.0, 0.0, 2, 1);
            GUIHelper.addTo(centerPanel_, lblHelpText, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 10, 5, 10), 1.0, 0.0, 2, 2);

            //username field
            lbl = new JVLabel(vrts.nbu.LocalizedConstants.LBc_Login_User_name);
            GUIHelper.addTo(centerPanel_, lbl, 0, 4, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
                    new Insets(5, 10, 5, 5), 0.0, 0.0, 1, 1);
            lbl.setLabelFor(userNameTextField);
            GUIHelper.addTo(centerPanel_, userNameTextField, 1, 4, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 5, 5, 5), 1.0, 0.0, 1, 1);
            GUIHelper.addTo(helpPanel_, lblUserNameNoteIcon, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                    new Insets(5, 5, 5, 5), 0.0, 0.0, 1, 2);
            GUIHelper.addTo(helpPanel_, lblUserNameNote, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 5, 5, 5), 1.0, 0.0, 1, 2);

            GUIHelper.addTo(centerPanel_, helpPanel_, 0, 5, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
                    new Insets(10, 5, 0, 5), 1.0, 0.0, 2, 2);

            //password
            lbl = new JVLabel(vrts.nbu.LocalizedConstants.LBc_Login_Password);
            GUIHelper.addTo(centerPanel_, lbl, 0, 7, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
                    new Insets(5, 10, 5, 5), 0.0, 0.0, 1, 1);
            lbl.setLabelFor(passwordTextField);
            GUIHelper.addTo(centerPanel_, passwordTextField, 1, 7, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 5, 5, 5), 1.0, 0.0, 1, 1);

            //// Adding all the panels
            GUIHelper.addTo(mainPanel, topPanel_, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(10, 5, 0, 5), 1.0, 0.0, 1, 3);
            GUIHelper.addTo(mainPanel, centerPanel_, 0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(10, 5, 5, 5), 1.0, 0.0, 1, 8);

            // Starts disabled because all fields are empty; MyDocumentListener enables it.
            getButton("OK").setEnabled(false);
            //////// Adding the main  pannel
            GUIHelper.addTo(this, mainPanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                    new Insets(10, 10, 10, 10), 1.0, 1.0, 1, 1);
            GUIHelper.addTo(this, createButtonPanel(), 0, 1, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
                    new Insets(0, 10, 10, 10), 0.5, 0.1, 1, 1);
            // Enter activates OK, which does nothing while OK is disabled.
            getRootPane().setDefaultButton(getButton("OK"));
            setHelp();
            pack();
        }

        private void setHelp() {

            HelpTopicInfo helpTopicInfo = null;

            helpTopicInfo = new HelpTopicInfo
                    ("Main", "ServerPropInterdomainServer");


            setHelpTopicInfo(helpTopicInfo);
        }

        /**
         * Cancel just closes the dialog without sending a request.
         */
        protected void cancelButton_clicked() {        	
        	dispose();
        }

        /**
         * Shows the wait cursor and creates the busy pane only when none exists, so repeated calls
         * do not stack animations.
         */
        private void showBusy(String displayMessage) {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            if (null == busyAnimation_) {
                busyAnimation_ = new BusyAnimation();
                busyAnimation_.setText(displayMessage);
                busyAnimation_.showPane(this);
            }
        }

        /**
         * Restores the cursor and drops the animation so a later showBusy can create a new one.
         */
        private void showNotBusy() {
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            if (busyAnimation_ != null) {
                busyAnimation_.hidePane();
                busyAnimation_ = null;
            }
        }

        /**
         * The field is disabled so a removal targets the selected name. setText fires
         * insertUpdate, but OK stays disabled until the user name and password are typed.
         */
        public void setMasterServerName(String masterServerName) {
            masterServerTextField.setText(masterServerName);
            masterServerTextField.setEnabled(false);
        }

        /**
         * Shows the busy pane first, and each early return calls showNotBusy. Only add mode checks
         * the name against interDomainValidator and the current list. The dialog stays open after
         * sending the request, because only the callbacks close it.
         */
        protected void okButton_clicked() {
            showBusy(LocalizedConstants.ADD_REMOVE_PROGRESSMSG);
            boolean is_valid;
            ListTableEntry le = null;
            if (masterServerIndex == -1) {
            is_valid = interDomainValidator.isValid(masterServerTextField.getText());
            if (!is_valid) {
            	AttentionDialog attentionDialog = new AttentionDialog(this, LocalizedConstants.ERROR_Invalid_Host_name_specified, ST_Invalid_Input);
		        attentionDialog.show();
                masterServerTextField.requestFocus();
                showNotBusy();
                return;
            }

                le = new ListTableEntry(masterServerTextField.getText().trim());
                int idx = IsPresent(interDomainModelVector, le); // find if the entry is present

                if (idx != -1) { // The entry is already present so dont add
                    AttentionDialog adlg = getErrorMessageDialog(LocalizedConstants.ERROR_EntryAlreadyExists);
                    adlg.setVisible(true);
                    int attSel = adlg.getSelectedButtonIndex();
                    if (attSel == 0) {
                        adlg.setVisible(false);
                    }
                    showNotBusy();
                    return;
                } 
            }
            String userName = userNameTextField.getText().trim();
            String splitedUserName[] = userName.split(domainNameSeparator);
            String domainName = defaultDomainName;
            if (splitedUserName != null && splitedUserName.length > 1) {
                domainName = splitedUserName[0];
                userName = splitedUserName[1];
            }
            // The last boolean is true in remove mode; le is filled only in add mode, and the
            // success callback uses it only there.
            hostPropertiesDelegate.addRemoveTrustedMasterServer(hpd.getUIArgumentSupplier().getServerName(), 
                    masterServerTextField.getText().trim(), userName,
                    new String(passwordTextField.getPassword()), domainName, masterServerIndex != -1, new TargetMasterServerOpeartions(le));
        }

        /**
         * Recomputes whether OK is enabled after every insert or removal in any of the three
         * fields.
         */
        class MyDocumentListener implements DocumentListener {

            public void insertUpdate(DocumentEvent e) {
                updateLog(e);
            }

            public void removeUpdate(DocumentEvent e) {
                updateLog(e);
            }

            public void changedUpdate(DocumentEvent e) {
                //Plain text components do not fire these events
            }

            public void updateLog(DocumentEvent e) {
                Document doc = (Document) e.getDocument();
                int length = doc.getLength();
                // The tag was stored as an Integer; it is read back through toString and parsed to
                // choose the switch branch.
                int componentName = Integer.parseInt(doc.getProperty(NAME).
                        toString());
                switch (componentName) {
                    case TXTMASTERSERVERNAME:
                        // The changed document's length stands in for its own field, and the other
                        // two fields are read directly.
                        if (length > 0 && userNameTextField.getText().length() > 0 && new String(passwordTextField.getPassword()).length() > 0) {
                            getButton("OK").setEnabled(true);
                        } else {
                            getButton("OK").setEnabled(false);
                        }
                        break;
                    case TXTUSERNAME:
                        if (length > 0 && masterServerTextField.getText().length() > 0 && new String(passwordTextField.getPassword()).length() > 0) {
                            getButton("OK").setEnabled(true);
                        } else {
                            getButton("OK").setEnabled(false);
                        }
                        break;
                    case TXTPASSWORD:
                        if (length > 0 && masterServerTextField.getText().length() > 0 && userNameTextField.getText().length() > 0) {
                            getButton("OK").setEnabled(true);
                        } else {
                            getButton("OK").setEnabled(false);
                        }
                        break;
                    default:
                }
            }
        }

        /**
         * Callback given to addRemoveTrustedMasterServer; it holds the entry to append in add
         * mode.
         */
        class TargetMasterServerOpeartions implements ITargetMasterServerOpeartions {

            private ListTableEntry le;

            public TargetMasterServerOpeartions(ListTableEntry le) {
                this.le = le;
            }

            /**
             * Remove mode drops the entry at masterServerIndex and selects the same index or the
             * one before it; add mode appends the entry and selects it. Either way the busy pane
             * is hidden and the dialog closed.
             */
            public void targetMasterServerOperationSuccess() {
                if (masterServerIndex != -1) {
                    interDomainModelVector.removeElementAt(masterServerIndex);
                    jlInterDomainMasterServ.setListData(interDomainModelVector);
                    if (interDomainModelVector.size() >= (masterServerIndex + 1)) {
                        jlInterDomainMasterServ.setSelectedIndex(masterServerIndex);
                    } else if (interDomainModelVector.size() > 0) {
                        jlInterDomainMasterServ.setSelectedIndex(masterServerIndex - 1);
                    }
                } else {
                    interDomainModelVector.addElement(le);
                    jlInterDomainMasterServ.setListData(interDomainModelVector);
                    jlInterDomainMasterServ.setSelectedIndex(interDomainModelVector.size() - 1);
                }
                showNotBusy();
                dispose();
            }

            /**
             * Builds one message from the exception, shows it with a title matching the mode, and
             * closes the dialog.
             */
            public void portalException(PortalExceptionEvent portalEvent) {
                showNotBusy();
                // show the exception.
                String errorMessages[] = portalEvent.getPortalException().getMessages();
                String errorMessage = null;
                // Each non-empty entry overwrites the previous one, so the message ends up as the
                // last non-empty entry plus a newline.
                for (int i = 0; i < errorMessages.length; i++) {
                    if (errorMessages[i] != null && !(errorMessages[i].equals("")))
                    errorMessage = errorMessages[i] + "\n";
                }
                // Falls back to the exception's own message when no entry was non-empty.
                if (errorMessage == null) {
                    errorMessage = portalEvent.getPortalException().getMessage();
                }
                int statusCode = portalEvent.getPortalException().getStatusCode();

                String title = (masterServerIndex != -1) ? LocalizedConstants.LB_RemoveMasterServerName : LocalizedConstants.LB_AddMasterServerName;

                // status codes 5680 to 5699 are shown as errors, all others as warnings
                if (statusCode >= 5680 && statusCode <= 5699) {
                    AttentionDialog.showMessageDialog(hpd, errorMessage, title, JOptionPane.ERROR_MESSAGE);
                } else {
                    AttentionDialog.showMessageDialog(hpd, errorMessage, title, JOptionPane.WARNING_MESSAGE);
                }
                dispose();
            }
        }
    }

}
