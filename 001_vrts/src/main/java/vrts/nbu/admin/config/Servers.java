/*
 * Edits per-host server lists: the SERVER value (a master first, then further names),
 * MEDIA_SERVER, OPS_CENTER_SERVER_NAME, and a list of trusted target masters. refreshPanel merges
 * the values of every selected host into count-annotated ListTableEntry vectors. The buttons edit
 * those vectors, and updateChangedProperties writes each host's properties back through
 * savePanelFor, keeping names the host already had or names counted on all hosts. Trusted-master
 * changes are not saved that way: they go straight to remote delegates, and success and failure
 * come back through callback objects. Those callbacks share trustedMasterServerIndex, hostId,
 * skipRevoke and multiHostIdFlag, which each removal resets first.
 */
package vrts.nbu.admin.config;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.TrustedMasterHandler;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.certificatemgmt.dto.CertificateInfo;
import vrts.nbu.admin.icache.client.HostDBInfo;
import vrts.nbu.admin.icache.client.adapter.IHostWebServiceDelegate;
import vrts.nbu.admin.icache.common.dto.NbseccmdDto;
import vrts.nbu.admin.icache.hostproperties.adapter.HostPropertiesDelegate;
import vrts.nbu.admin.icache.hostproperties.adapter.ITargetMasterServerOpeartions;
import vrts.nbu.admin.icache.hostproperties.adapter.ITrustedMasterServerAddRemoveListener;
import vrts.nbu.admin.icache.intf.ICertificateMgmtDelegate;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.server.HostConnectionsMgr;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;

/**
 * Acts as the action and selection listener for all of its own buttons and lists, and passes
 * itself as the handler to the trusted-master add/remove dialog.
 */
class Servers extends ConfigObject implements ActionListener
        , ListSelectionListener, TrustedMasterHandler, vrts.shared.server.LocalizedConstants {

    /**
     * Modes handed to InterDomainAddRemoveDlg: interDomainAddClicked passes ADD_MODE and
     * removeBackLevelMasterServer passes REMOVE_MODE.
     */
    private static final int ADD_MODE = 0;
 	private static final int REMOVE_MODE = 1;
 

    /**
     * Returned by getDisplayName as this panel's title.
     */
    private String title = SS_Servers;

    private CommonLabel 		clMS;
    private CommonLabel 		clMSName;
    private CommonLabel 		clAddlServ;
    private CommonLabel 		clMedServ;
    private CommonLabel 		clOpsServ;
    private CommonLabel 		clInfoBubbleIcon;
    private CommonLabel 		clAllSelectedHosts;
    private CommonLabel 		clNotAllSelectedHosts;
    private MultilineLabel interDomainNote;

    /**
     * Built with four tabs in getMyDisplayComponent, then rebuilt by resetTabbedPanel with two or
     * four tabs depending on the host type.
     */
    private CommonTabbedPane tabbedPane;
    private JPanel	 additionalPanel;
    private JPanel 	 mediaPanel;
    private JPanel 	 opsCenterPanel;
    private JPanel 	 interDomainMasterServerPanel;
    /**
     * bottomPanel holds the all-hosts/not-all-hosts legend and shows only on the first tab;
     * interDomainBottonPanel holds the trusted-master note and shows only on the fourth.
     */
    private JPanel       bottomPanel;
    private JPanel       interDomainBottonPanel;

    private JList 		jlAddlServ;
    private JList 		jlMedServ;
    private JList 		jlOpsCenterServ;
    private JList 		jlInterDomainMasterServ;

    private JVButton 		cbAdd;
    private JVButton 		cbRemove;
    private JVButton 		cbAddAll;
    private JVButton 		cbMakeMaster;

    private JVButton 		cbMedAdd;
    private JVButton 		cbMedRemove;
    private JVButton 		cbMedAddAll;

    private JVButton 		cbOpsAdd;
    private JVButton 		cbOpsRemove;
    private JVButton             interDomainAdd;
    private JVButton             interDomainRemove;

    private String 		strMakeMaster = BT_MakeMaster;

    /**
     * Models of ListTableEntry items, one entry per distinct name. An entry's count rises once for
     * each host listing it, and that count drives the Add to all buttons and what savePanelFor
     * writes to every host. The shown code never reassigns these Vectors; it only clears and
     * refills them.
     */
    private Vector 		modelVector    = new Vector ();
    private Vector 		medModelVector = new Vector ();
    private Vector 		opsModelVector = new Vector ();
    private Vector              interDomainModelVector = new Vector ();
    /**
     * One master name per host in enumeration order: the first SERVER token, or an empty string
     * when the host has none. savePanelFor reads it by host position, and makeMasterClicked
     * collapses it to a single name.
     */
    private Vector 		firstList      = new Vector ();

    /**
     * Each validator keeps the Vector object it is given, so it checks against whatever its list
     * holds at the time of validation.
     */
    private UniqueHostnameValidator hostnameValidator =  new UniqueHostnameValidator(modelVector);
    private UniqueHostnameValidator mediaValidator = new UniqueHostnameValidator(medModelVector);
    private UniqueHostnameValidator opsValidator = new UniqueHostnameValidator(opsModelVector);
    private UniqueHostnameValidator interDomainValidator = new UniqueHostnameValidator(interDomainModelVector);

    private JVScrollPane    jspAddlServ;
    private JVScrollPane    jspMedServ;
    private JVScrollPane    jspOpsCenterServ;
    private JVScrollPane    jspInterDomainMasterServ;
    /**
     * -1 at start and during an add; during a removal, the row index being removed. Both success
     * handlers and both exception handlers use it to choose add or remove behaviour and the dialog
     * title. isTargetMasterPresent uses it to decide whether to validate.
     */
    private int trustedMasterServerIndex = -1;
    /**
     * Inclusive range of status codes that the exception handlers report with message type 0
     * instead of 2.
     */
    private final int EC_INTERDOMAIN_BaseWarning = 5680;
    private final int EC_INTERDOMAIN_LastWarning = 5699;

    /**
     * Passed as the revocation reason when revokeCertificate builds its CertificateInfo.
     */
    private final int LB_Revocation_Reason_Cessation_Of_Operation = 5;
 

    /**
     * A revocation failing with either of these codes is only logged; revokeCertificate shows any
     * other failure code to the user.
     */
    private static final int EC_CERT_ALREADY_REVOKED = 5972;
    private static final int EC_CERT_NO_HOSTUUID = 5931;
  

    /**
     * Set only when getHostId's lookup throws a PortalException. interDomainRemoveClicked resets
     * it to 0, so a nonzero value means the current lookup failed.
     */
    private int fetchHostIdStatusCode;
    private String fetchHostIdMessage;

    /**
     * Per-removal state that the success handlers read after the delegate finishes. It holds the
     * single host id found, whether revocation is skipped, and whether several ids were found
     * (listed in multiHostIdString).
     */
    private String hostId = null;
    private boolean skipRevoke = false;
    private boolean multiHostIdFlag = false;

    private StringBuilder multiHostIdString = null;
 

    Servers (HPD hpd) {
        super (hpd);
    }
    protected int getNodeID () {
        return 4;
    }
    String getDisplayName(){
        return title;
    }

    /**
     * Rebuilds every model from nothing. With refreshAll false the vectors stay cleared, so all
     * four lists come up empty. With refreshAll true each host is merged through refreshPanelFor,
     * and then the master label is chosen from firstList.
     */
    protected void refreshPanel (boolean refreshAll) {
        int loc = 0;
        modelVector.clear();
        medModelVector.clear();
        opsModelVector.clear();
        interDomainModelVector.clear();
        firstList.clear();
        // The media-server list, label and buttons are hidden when pm.checkIfNetwareClients()
        // returns true, and shown otherwise.
        if(pm.checkIfNetwareClients())
        {
         hideIrrelevantCtrlsOnNetware(false);
        }
        else
        {
        hideIrrelevantCtrlsOnNetware(true);
       }

        if (refreshAll) {
            Enumeration e = pm.getHostNamesEnum();
            while (e.hasMoreElements ()) {
                String hName = (String) e.nextElement ();
                refreshPanelFor (hName, refreshAll);
            }
            // A host with an empty SERVER value holds an empty name in firstList, which is not
            // listed. When the masters differ, each is moved to the top of
            // modelVector and counted again for every host naming it. For example, masters m1, m2,
            // m1 end up as m1, m2 at the top, with m1 counted once more than after its first
            // insertion.
            if (isSameMaster ())
                clMSName.setText ((String) firstList.elementAt (0));
            else {
                // With differing masters the label cannot show one name, so each master is also
                // placed in modelVector, where it can be selected and promoted with Make master.
                clMSName.setText (SS_Multiple);
                for (int i = 0; i < firstList.size (); i++) {
                    if (((String) firstList.elementAt (i)).length () == 0)
                        continue;
                    ListTableEntry le = new ListTableEntry (
								(String) firstList.elementAt (i));
                    int idx = IsPresent (modelVector, le);
                    if (idx == -1)
                        modelVector.insertElementAt (le, 0);
                    else {
                        ListTableEntry obj = (ListTableEntry)modelVector.elementAt (idx);
                        le.setCount (obj.getCount()+1);
                        modelVector.removeElementAt (idx);
                        modelVector.insertElementAt (le, 0);
                    }
                }
            }
        }
		
        // The JLists are filled only after the merge, so they get the final order, including any
        // masters moved to the top; a non-empty list then selects row 0.
        jlAddlServ.setListData (modelVector);
        jlAddlServ.setSelectedIndex (0);				
        jlMedServ.setListData (medModelVector);
        jlMedServ.setSelectedIndex (0);
        jlOpsCenterServ.setListData (opsModelVector);
        jlOpsCenterServ.setSelectedIndex (0);

        jlInterDomainMasterServ.setListData (interDomainModelVector);
        jlInterDomainMasterServ.setSelectedIndex (0);

        resetTabbedPanel();
    }
	/*
	 * Rebuilds the tabs for the current host type, keeping the selected tab
	 */
    protected void resetTabbedPanel() {
        // The selection is read before removeAll, because removing the tabs discards it; a value
        // of -1 (no tab selected) falls back to the first tab.
        int selectedIndex = tabbedPane.getSelectedIndex();
        tabbedPane.removeAll();
        tabbedPane.addTab(LBc_AdditionalServers, additionalPanel, null);	
        tabbedPane.addTab(LBc_MediaServers,mediaPanel, null);
        // The third and fourth tabs exist only when hpd.getHostType() returns 1, so the change
        // listener's index-3 case can occur only then.
        if (hpd.getHostType() == 1) {
            tabbedPane.addTab(LB_OpsCenterServ, opsCenterPanel, null);
            tabbedPane.addTab(LB_InterDomainServer, interDomainMasterServerPanel, null);
        }
        if (selectedIndex >= 0) {
          tabbedPane.setSelectedIndex(selectedIndex);
        } else {
          tabbedPane.setSelectedIndex(0);
        }
    }

    /**
     * true shows and false hides the media-server scroll pane, list, label and its three buttons
     * together.
     */
    private void hideIrrelevantCtrlsOnNetware(boolean flag)
    {
            jspMedServ.setVisible(flag);
	    jlMedServ.setVisible(flag);
	    clMedServ.setVisible(flag);
	    cbMedAdd.setVisible(flag);
	    cbMedRemove.setVisible(flag);
	    cbMedAddAll.setVisible(flag);
   }
	/*
	 * Returns the index of a duplicate entry, or -1
 	 */
    protected int IsPresent (Vector list, Object obj) {
        int i=0;
        ListTableEntry le = null;
        String str = null;
        for (Enumeration e = list.elements (); e.hasMoreElements ();) {
            if (obj instanceof ListTableEntry) {
                le = (ListTableEntry) obj;
                if ( le.getItemName().equalsIgnoreCase (((ListTableEntry)e.nextElement()).getItemName()))
                    return i;
            } else if (obj instanceof String) {
                str = (String) obj;
                if (str.equals ((String)e.nextElement()))
                    return i;
            }
            i++;
        }
        return -1;
    }

    /**
     * Sets the buttons of whichever list the event came from. Events still adjusting are skipped,
     * so a drag updates once. The event's own indexes are ignored: each branch reads the list's
     * current selection, which lets refreshPanelFor call this with a synthetic event.
     */
    public void valueChanged (ListSelectionEvent lse) {
        if (lse.getValueIsAdjusting ())
            return;
        if (lse.getSource () == jlAddlServ) {
            int idx = jlAddlServ.getSelectedIndex ();
            // The size check guards against a selection left over from before the model was
            // cleared or shortened.
            if (idx != -1 && idx < modelVector.size ()) {
                cbRemove.setEnabled (true);
                cbMakeMaster.setEnabled (true);
                ListTableEntry le = (ListTableEntry) modelVector.elementAt (idx);
                // Example with pm.getHostCount() of 3: an entry counted 2 enables Add to all, and
                // one counted 3 disables it. Remove and Make master follow the selection alone.
                if (le.getCount () < pm.getHostCount ())
                    cbAddAll.setEnabled (true);
                else
                    cbAddAll.setEnabled (false);
            } else {
                cbRemove.setEnabled (false);
                cbAddAll.setEnabled (false);
                cbMakeMaster.setEnabled (false);
            }
        } else if (lse.getSource () == jlMedServ) {
            int idx = jlMedServ.getSelectedIndex ();
            if (idx != -1 && idx < medModelVector.size ()) {
                cbMedRemove.setEnabled (true);
                ListTableEntry le = (ListTableEntry) medModelVector.elementAt (idx);
                if (le.getCount () < pm.getHostCount ())
                    cbMedAddAll.setEnabled (true);
                else
                    cbMedAddAll.setEnabled (false);
            } else {
                cbMedAddAll.setEnabled (false);
                cbMedRemove.setEnabled (false);
            }
        } else if (lse.getSource () == jlOpsCenterServ) {
            // The ops and trusted-master lists have no Add to all or master actions, so only
            // Remove follows their selection.
            int idx = jlOpsCenterServ.getSelectedIndex ();
            if (idx != -1 && idx < opsModelVector.size ()) {
                cbOpsRemove.setEnabled (true);
            } else {
                cbOpsRemove.setEnabled (false);
            }
        } else if (lse.getSource () == jlInterDomainMasterServ) {
            int idx = jlInterDomainMasterServ.getSelectedIndex ();
            if (idx != -1 && idx < interDomainModelVector.size ()) {
                interDomainRemove.setEnabled (true);
            } else {
                interDomainRemove.setEnabled (false);
            }
        }
    }

    /**
     * Merges one host's values into the models; refreshPanel calls it once per host on the cleared
     * vectors. Each distinct name gets one entry, and the entry's count is incremented for each
     * later occurrence. Example with two hosts whose MEDIA_SERVER values are "x\ty" and "x": x
     * ends one count above y.
     */
    private void refreshPanelFor (String hName, boolean refreshAll) {
        String hNameDot = hName + ".";
        boolean flag = false;
        // Each block runs on a full refresh or when its list is the one recorded in lastFocus.
        if (refreshAll || lastFocus == jlAddlServ) {
             String serverRegistryValue = pm.getProperty (hNameDot + "SERVER");

             // drop duplicate entries, keeping their order
             String uniqueServerRegistryValue  =  new LinkedHashSet<String>(Arrays.asList(serverRegistryValue.split("\t"))).toString()
                                                .replaceAll("(^\\[|\\]$)", "").replace(", ", "\t");
             // Example: "m1\ta\tm1\tb" becomes the set [m1, a, b], printed as "[m1, a, b]", and is
             // rebuilt as "m1\ta\tb". A name repeated within one host's SERVER value therefore
             // counts once for that host. An empty value yields no tokens.
             StringTokenizer st = new StringTokenizer(uniqueServerRegistryValue, "\t");
            while (st.hasMoreTokens ()) {
                ListTableEntry le = new ListTableEntry (st.nextToken ());
 			
                /* the first entry in the registry will be master at all
 			 * times
 			 * put the first entry into a separate list (firstList).
 			 * the remaining are entered into the model vector
 			 */
                if (!flag) {
                    firstList.addElement (le.getItemName ());	/*	1st Entry	*/
                    flag = true;
                    continue;
                }
                // Names after the first feed the shared model: a new name is appended, and a name
                // already present has its existing entry's count raised instead.
                int idx = IsPresent (modelVector, le);
                if (idx == -1)
                    modelVector.addElement (le);
                else {
                    le = (ListTableEntry)  modelVector.elementAt (idx);
                    le.IncrementCount ();
                    modelVector.setElementAt (le, idx);
                }

            }
            // Keeps firstList aligned with the host order used by savePanelFor.
            if (!flag)
                firstList.addElement ("");
            // Recomputes the Add-server button states from the list's current selection;
            // refreshPanel sets the real selection later.
            valueChanged (new ListSelectionEvent (jlAddlServ, 0, 0, false));
        }

        if (refreshAll || lastFocus == jlMedServ) {
		/* count the total number of times each media server comes up
		 * in the registry.
		 * If it is the exact number of times the names
		 * come up in each property, then that media server belongs to
		 * all hosts
		 */
            StringTokenizer st = new StringTokenizer 						
                (pm.getProperty (hNameDot + "MEDIA_SERVER"), "\t");
            // Unlike SERVER, this value is not deduplicated and has no master token, so every
            // token is counted, including one repeated within a single host.
            while (st.hasMoreTokens ()) {
                ListTableEntry le = new ListTableEntry (st.nextToken ());
                int idx = IsPresent (medModelVector, le);
                if (idx == -1)
                    medModelVector.addElement (le);
                else {
                    le = (ListTableEntry) medModelVector.elementAt (idx);
                    le.IncrementCount ();
                    medModelVector.setElementAt (le, idx);
                }
            }
            valueChanged (new ListSelectionEvent (jlMedServ, 0, 0, false));
        }
        if (refreshAll || lastFocus == jlOpsCenterServ) {
		/* count the total number of times each OpsCenter server comes up
		 * in the registry.
		 * If it is the exact number of times the names
		 * come up in each property, then that OpsCenter server belongs to
		 * all hosts
		 */
            StringTokenizer st = new StringTokenizer 						
                (pm.getProperty (hNameDot + "OPS_CENTER_SERVER_NAME"), "\t");
            while (st.hasMoreTokens ()) {
                ListTableEntry le = new ListTableEntry (st.nextToken ());
                int idx = IsPresent (opsModelVector, le);
                if (idx == -1)
                    opsModelVector.addElement (le);
                else {
                    le = (ListTableEntry) opsModelVector.elementAt (idx);
                    le.IncrementCount ();
                    opsModelVector.setElementAt (le, idx);
                }
            }
            valueChanged (new ListSelectionEvent (jlOpsCenterServ, 0, 0, false));
        }
        if (refreshAll || lastFocus == jlInterDomainMasterServ) {
            // Target masters come from the server-wide delegate, not from hName. On a full refresh
            // the same names are fetched once per host, so each count grows with the number of
            // hosts. A PortalException shows an error dialog and keeps what was already merged.
            ServerPortal serverPortal = HPDManager.getServerPortal();
            HostPropertiesDelegate hpDelegate = serverPortal.getHostPropertiesDelegate();
            try{
                String[] masterServers = hpDelegate.getAllTargetMasterServers();
	        if (masterServers != null) {
		    for (int i = 0; i < masterServers.length; i++){
                        ListTableEntry le = new ListTableEntry (masterServers[i]); 	
                        int idx = IsPresent (interDomainModelVector, le);
                        if (idx == -1)
                            interDomainModelVector.addElement (le);
                        else {
                            le = (ListTableEntry) interDomainModelVector.elementAt (idx);
                            le.IncrementCount ();
                            interDomainModelVector.setElementAt (le, idx);
                        }
		    }
                }
	    } catch(PortalException  e) {
               CommonBaseDialog.displayNBUErrorMessage(hpd, getNodeTitle(), e.getStatusCode(), new String[]{e.getMessage()});
            }
            valueChanged (new ListSelectionEvent (jlInterDomainMasterServ, 0, 0, false));
        }
	
    }
 
    /**
     * Returns one host property's tokens in stored order, duplicates included; an empty value
     * gives an empty Vector. The result is compared by exact string match in PresentInBoth.
     */
    private Vector getInitiallist (String hNameDot, String key	) {
        Vector initialList = new Vector();
        StringTokenizer st = new StringTokenizer (pm.getProperty
				(hNameDot.trim() + key.trim()), "\t");
        while (st.hasMoreTokens ())
            initialList.addElement (st.nextToken ());
        return initialList;
    }
    /**
     * Builds the names to write for one host in the model's order. Example: host tokens [a, b],
     * and a model holding a (count 1) and c (count equal to 3 hosts). The result is [a, c]: a in
     * its stored spelling, c because it is on all hosts, and b dropped because it is no longer in
     * the model.
     */
    private Vector PresentInBoth (Vector initialList, Vector finalList) {
        Enumeration e;
        Vector newList = new Vector();
	
        /* 
 		 * keep each element of the final(modelVector) list that is found in
 		 *	the initial list, or that exists on all hosts. All other
 		 *  elements of the initial list are dropped
 		 */
        for (e = finalList.elements (); e.hasMoreElements ();) {
            ListTableEntry le = (ListTableEntry) e.nextElement ();
            int idx = IsPresent (initialList,le.getItemName().trim());
            if (idx != -1)
                newList.addElement ((String) initialList.elementAt (idx));
            else if (le.getCount () == pm.getHostCount())  		/* exists on all hosts and not present in initial list, then add the final element in the new list	*/
                newList.addElement ((String)le.getItemName().trim ());
        }
	
        return newList;
    }
    /**
     * True when every firstList entry exactly equals the first; empty strings take part, so [m1,
     * ""] gives false. After makeMasterClicked, firstList has one element, so this returns true.
     */
    private boolean isSameMaster () {
        String serverName = (String)firstList.elementAt (0);
        for (int i=1; i<firstList.size (); i++) {
            String sname = (String)firstList.elementAt (i);
            if (!serverName.equals (sname))
                return false;
        }
        return true;
    }
	
    /**
     * Rewrites one host's three properties from the models; nCount is the host's position in
     * firstList, used to pick that host's own master when the masters differ. It must run after
     * refreshPanel has filled firstList for the same host order.
     */
    private void savePanelFor (String hName, int nCount) {
        Vector InitialList, newList = null;
        String hNameDot = hName.trim() + ".";
        StringBuffer s = new StringBuffer("");
	
        /*		Step 1: Set the SERVER property	*/
        InitialList = getInitiallist (hNameDot.trim(), "SERVER");
        // modelVector holds no master when all hosts share one, so that name is taken from the
        // label rather than from newList.
        newList = PresentInBoth (InitialList, modelVector);

        // In the shared-master case the label text may have been changed by makeMasterClicked, and
        // that name is then written first for every host. Example: master m1 with newList [a, m1,
        // c] writes "m1\ta\tc", skipping the repeated m1.
        if (isSameMaster ()) {
            s = s.append (clMSName.getText ());
            for (int idx = 0; idx < newList.size (); idx++) {
                String str = (String)newList.elementAt (idx);
                if(!(clMSName.getText().equals(str.trim())))
                    s.append ("\t").append ((String)newList.elementAt (idx));
            }
        } else {
            // With differing masters each host keeps its own first token. An empty master produces
            // a value starting with a tab when newList is not empty.
            s = s.append ((String)firstList.elementAt (nCount));
            for (int idx = 0; idx < newList.size (); idx++) {
                String str1 = (String)newList.elementAt (idx);
                String str2 = (String)firstList.elementAt (nCount);
                if (!(str1.trim().equals(str2.trim())))
                    s.append ("\t").append ((String)newList.elementAt (idx));
            }
        }
        pm.setProperty (hNameDot + "SERVER", s.toString ());
        /*		Step 2: Set the MEDIA_SERVER property	*/
        InitialList = getInitiallist (hNameDot.trim(), "MEDIA_SERVER");
        newList = PresentInBoth (InitialList, medModelVector);
        // The buffer is reused, so it is cleared first; media and ops values are tab-joined with
        // no leading tab, and an empty newList writes an empty string.
        s.setLength (0);
        for (int idx = 0; idx < newList.size (); idx++) {
            if (idx != 0)
                s.append ("\t");
            s.append (newList.elementAt(idx));
        }
        pm.setProperty (hNameDot + "MEDIA_SERVER", s.toString ());
        /*		Step 3: Set the OPS_CENTER_SERVER_NAME property	*/
        InitialList = getInitiallist (hNameDot.trim(), "OPS_CENTER_SERVER_NAME");
        newList = PresentInBoth (InitialList, opsModelVector);
        s.setLength (0);
        for (int idx = 0; idx < newList.size (); idx++) {
            if (idx != 0)
                s.append ("\t");
            s.append (newList.elementAt(idx));
        }
        pm.setProperty (hNameDot + "OPS_CENTER_SERVER_NAME", s.toString ());
    }

    /**
     * Saves every selected host in the order split from pm.getHostNames(). Index i is used as the
     * host's position in firstList, so that order is taken to match the one enumerated during
     * refreshPanel. Always returns null.
     */
    String updateChangedProperties () {
        String[] selectedHosts = pm.getHostNames().split(",");

        for (int i = 0; i < selectedHosts.length; i++) {
            savePanelFor (selectedHosts[i], i);
        }
        return null;
    }

    ImageIcon getImageIcon () {
        return new ImageIcon (URL_GF_Servers);
    }

    /**
     * Creates every list, button and tab used elsewhere, so it has to run before refreshPanel or
     * any handler, which dereference these fields. All four tabs are added here; resetTabbedPanel
     * later trims them to the host type.
     */
    protected JPanel getMyDisplayComponent () {
        clMS				= new CommonLabel (LBc_Master_server);
        clMSName    	= new CommonLabel ();
        clMSName.setBorder (new LineBorder (Color.black));
        cbOpsAdd 		= new JVButton (BTe_Add);
        cbOpsRemove 	= new JVButton (BT_Rem);
        interDomainAdd = new JVButton(BTe_Add);
        interDomainRemove = new JVButton(BT_Rem);
        tabbedPane 			= new CommonTabbedPane();
        tabbedPane.addChangeListener(new ChangeListener() {

            public void stateChanged(ChangeEvent evt) {
                JTabbedPane pane = (JTabbedPane)evt.getSource();

                // Only the first tab shows the all-hosts legend and only the fourth shows the
                // trusted-master note; every other tab hides both bottom panels.
                if (pane.getSelectedIndex() == 0) {
                    bottomPanel.setVisible(true);
                    interDomainBottonPanel.setVisible(false);
                } else if (pane.getSelectedIndex() == 3) {
                    interDomainBottonPanel.setVisible(true);
                    bottomPanel.setVisible(false);
                } else {
                    bottomPanel.setVisible(false);
                    interDomainBottonPanel.setVisible(false);
                }
            }
        });
       
        additionalPanel        	= new JPanel ();
        additionalPanel.setLayout (new GridBagLayout());

        mediaPanel 			= new JPanel ();
        mediaPanel.setLayout(new GridBagLayout());
        opsCenterPanel 		= new JPanel ();
        opsCenterPanel.setLayout(new GridBagLayout());

        interDomainMasterServerPanel = new JPanel ();
        interDomainMasterServerPanel.setLayout(new GridBagLayout());
        
        bottomPanel        	= new JPanel (new GridBagLayout());
        interDomainBottonPanel        	= new JPanel (new GridBagLayout());

        // The media tab gets its own label text, while the ops and additional-server tabs share
        // LB_Servers_that_can.
        clMedServ 			= new CommonLabel (LB_Servers_that_Configured);
        clOpsServ    		= new CommonLabel (LB_Servers_that_can);
        clAddlServ 			= new CommonLabel (LB_Servers_that_can);

        // All four lists allow a single selection, because every handler reads only
        // getSelectedIndex.
        jlAddlServ 			= new JList ();
        jlAddlServ.setSelectionMode (ListSelectionModel.SINGLE_SELECTION);
        jlAddlServ.setVisibleRowCount(5);
        jlAddlServ.addListSelectionListener (this);

        jlMedServ  			= new JList ();
        jlMedServ.setSelectionMode (ListSelectionModel.SINGLE_SELECTION);
        jlMedServ.setVisibleRowCount(5);
        jlMedServ.addListSelectionListener (this);

        jlOpsCenterServ		= new JList ();
        jlOpsCenterServ.setSelectionMode (ListSelectionModel.SINGLE_SELECTION);
        jlOpsCenterServ.setVisibleRowCount(5);
        jlOpsCenterServ.addListSelectionListener (this);

        jlInterDomainMasterServ = new JList (); 
        jlInterDomainMasterServ.setSelectionMode (ListSelectionModel.SINGLE_SELECTION);
        jlInterDomainMasterServ.setVisibleRowCount(5);
        jlInterDomainMasterServ.addListSelectionListener (this);

        cbAdd 					= new JVButton (BTe_Add);
        cbAddAll 				= new JVButton (BT_AddToAll);
        cbRemove 				= new JVButton (BT_Rem);
        cbMakeMaster 			= new JVButton (strMakeMaster);

        cbMedAdd 		= new JVButton (BTe_Add);
        cbMedAddAll 	= new JVButton (BT_AddToAll1);
        cbMedRemove 	= new JVButton (BT_Rem);

        // Legend icons and texts for the bottom panel, matching the normal and gray server icons
        // given to the list renderers.
        clInfoBubbleIcon = new CommonLabel (new ImageIcon (URL_GF_infobubble));

        clAllSelectedHosts = new CommonLabel (SS_ServersConfiguredOnAll);
        clAllSelectedHosts.setIcon (new ImageIcon (URL_GF_Servers));

        clNotAllSelectedHosts = new CommonLabel (SS_ServersNotConfiguredOnAll);
        clNotAllSelectedHosts.setIcon (new ImageIcon (URL_Gs_ServerGray));

        interDomainNote = new MultilineLabel(LBL_INTER_DOMAIN_NOTE);

        // The server and media renderers get a normal and a gray icon; the ops and trusted-master
        // renderers get null as their second icon.
        jlAddlServ.setCellRenderer (new ListCtrlCellRenderer (hpd,
					new ImageIcon (URL_GF_Servers), new ImageIcon (URL_Gs_ServerGray)));
        jlMedServ.setCellRenderer (new ListCtrlCellRenderer (hpd,
					new ImageIcon (URL_Gs_MediaServer),
					new ImageIcon (URL_Gs_MediaServerGray)));

        jlOpsCenterServ.setCellRenderer (new ListCtrlCellRenderer
					(hpd, new ImageIcon (URL_GF_OpsServ), null));

        jlInterDomainMasterServ.setCellRenderer (new ListCtrlCellRenderer
                                        (hpd, new ImageIcon (URL_GF_OpsServ), null));

        cbAdd.addActionListener (this);
        cbAddAll.addActionListener (this);
        cbRemove.addActionListener (this);
        cbMakeMaster.addActionListener (this);
        cbMedAdd.addActionListener (this);
        cbMedAddAll.addActionListener (this);
        cbMedRemove.addActionListener (this);
        cbOpsAdd.addActionListener (this);
        cbOpsRemove.addActionListener (this);
        interDomainAdd.addActionListener(this);
        interDomainRemove.addActionListener(this);
		
        JPanel jpButtons = new JPanel (new GridLayout(4,1));
        jpButtons.add (cbAdd);
        jpButtons.add (cbAddAll);
        jpButtons.add (cbRemove);
        jpButtons.add (cbMakeMaster);	
		
        JPanel jpButtongroup = new JPanel ();
        jpButtongroup.add (jpButtons);

        JPanel jpMedButtons = new JPanel (new GridLayout(3,1));

        jpMedButtons.add (cbMedAdd);
        jpMedButtons.add (cbMedAddAll);
        jpMedButtons.add (cbMedRemove);
			
        JPanel jpMedButtongroup = new JPanel ();
        jpMedButtongroup.add (jpMedButtons);

        JPanel opsButtonsPanel = new JPanel (new GridLayout(2,1));
        opsButtonsPanel.add (cbOpsAdd);
        opsButtonsPanel.add (cbOpsRemove);
			
        JPanel opsButtonGroup = new JPanel ();
        opsButtonGroup.add (opsButtonsPanel);

        JPanel interDomainButtonsPanel = new JPanel (new GridLayout(2,1));
        interDomainButtonsPanel.add (interDomainAdd);
        interDomainButtonsPanel.add (interDomainRemove);

        JPanel interDomainButtonsGroup = new JPanel ();
        interDomainButtonsGroup.add (interDomainButtonsPanel);


        JPanel jp = new JPanel (new GridBagLayout());

        Insets inset = new Insets (5, 5, 5, 5);
        jspAddlServ = new JVScrollPane(jlAddlServ);
        jspMedServ = new JVScrollPane (jlMedServ);
        jspOpsCenterServ = new JVScrollPane(jlOpsCenterServ);
        jspInterDomainMasterServ = new JVScrollPane(jlInterDomainMasterServ);

        // Each scroll pane wraps its existing border inside a FocusedLineBorder tied to its list,
        // keeping the original border as the inner part.
        FocusedLineBorder addlBorder = new FocusedLineBorder(jspAddlServ.getBackground(), jlAddlServ, jspAddlServ);
        jspAddlServ.setBorder(new CompoundBorder (addlBorder,jspAddlServ.getBorder()));

        FocusedLineBorder medBorder = new FocusedLineBorder(jspMedServ.getBackground(), jlMedServ, jspMedServ);
        jspMedServ.setBorder(new CompoundBorder (medBorder,jspMedServ.getBorder()));

        FocusedLineBorder opsBorder = new FocusedLineBorder(jspOpsCenterServ.getBackground(), jlOpsCenterServ, jspOpsCenterServ);
        jspOpsCenterServ.setBorder(new CompoundBorder (opsBorder,jspOpsCenterServ.getBorder()));

        FocusedLineBorder interDomainBorder = new FocusedLineBorder(jspInterDomainMasterServ.getBackground(), jlInterDomainMasterServ, jspInterDomainMasterServ);
        jspInterDomainMasterServ.setBorder(new CompoundBorder (interDomainBorder,jspInterDomainMasterServ.getBorder()));

        // Each tab puts its label in row 0, the list in row 1 column 0 taking the spare space, and
        // its button column to the right in row 1.
        GUIHelper.addTo (additionalPanel, clAddlServ,
				0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.BOTH, inset, 0, 0);
        GUIHelper.addTo (additionalPanel, jspAddlServ,
				0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
				GridBagConstraints.BOTH, inset, 0, 0);
        GUIHelper.addTo (additionalPanel, jpButtongroup,
				1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, inset, 0, 0);

        GUIHelper.addTo (mediaPanel, clMedServ,
				0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, inset, 0, 0);
        GUIHelper.addTo (mediaPanel, jspMedServ,
				0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
				GridBagConstraints.BOTH, inset, 0, 0);
        GUIHelper.addTo (mediaPanel, jpMedButtongroup,
				1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, inset, 0, 0);
		
        GUIHelper.addTo (opsCenterPanel, clOpsServ,
				0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, inset, 0, 0);
        GUIHelper.addTo (opsCenterPanel, jspOpsCenterServ,
				0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, inset, 0, 0);
        GUIHelper.addTo (opsCenterPanel, opsButtonGroup,
				1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, inset, 0, 0);

        GUIHelper.addTo(interDomainMasterServerPanel, 
                    new JVLabel(LB_InterDomainServerMSG),
                    0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, inset, 0, 0);
        GUIHelper.addTo (interDomainMasterServerPanel, jspInterDomainMasterServ,
                    0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.BOTH, inset, 0, 0);
        GUIHelper.addTo (interDomainMasterServerPanel, interDomainButtonsGroup,
                    1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, inset, 0, 0);
        
        // The legend places the info icon in column 0, with the two captions stacked to its right
        // across four columns.
        bottomPanel.setBorder(BorderFactory.createLineBorder(Color.gray));
        GUIHelper.addTo(bottomPanel, clInfoBubbleIcon, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                    GridBagConstraints.NONE, new Insets(25,8,0, 0), 0, 0);
        GUIHelper.addTo(bottomPanel, clAllSelectedHosts, 1, 0, 4, 1, 1.0, 1.0, GridBagConstraints.WEST,
                    GridBagConstraints.BOTH, inset, 0, 0);
        GUIHelper.addTo(bottomPanel, clNotAllSelectedHosts, 1, 1, 4, 1, 1.0, 1.0, GridBagConstraints.WEST,
                    GridBagConstraints.BOTH, inset, 0, 0);

        interDomainBottonPanel.setBorder(BorderFactory.createLineBorder(Color.gray));
        GUIHelper.addTo (interDomainBottonPanel, new CommonLabel(new ImageIcon(URL_GF_infobubble)), 0, 0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, inset, 0.0, 0.0, 1, 1);
        GUIHelper.addTo (interDomainBottonPanel, interDomainNote, 1, 0, GridBagConstraints.WEST,
				GridBagConstraints.BOTH, new Insets(10,5,10,5), 1.0, 1.0, 1, 1);
        
        tabbedPane.addTab (LBc_AdditionalServers,
				additionalPanel, null);
        tabbedPane.addTab (LBc_MediaServers, mediaPanel, null);
        tabbedPane.addTab (LB_OpsCenterServ, opsCenterPanel, null);
        tabbedPane.addTab (LB_InterDomainServer, interDomainMasterServerPanel, null);
        
        tabbedPane.setSelectedIndex(0);

        // Stacks the master caption, the bordered master name, the tabs and the two bottom panels
        // in rows 0 to 4; only the tabs take extra vertical space.
        GUIHelper.addTo (jp, clMS, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, inset, 0, 0);
        GUIHelper.addTo (jp, clMSName, 0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, inset, 5, 5);
        GUIHelper.addTo (jp, tabbedPane, 0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, inset, 0, 0);
        GUIHelper.addTo (jp, bottomPanel, 0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, inset, 0, 0);
        GUIHelper.addTo (jp, interDomainBottonPanel, 0, 4, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, inset, 0, 0);
        
        return jp;
    }
    /**
     * Keeps the inherited defaults button disabled for this panel.
     */
    protected void setBtnsState () {
        btn_defaults.setEnabled (false);
    }

    /**
     * Dispatches on the identity of the source component, since one listener serves all eleven
     * buttons.
     */
    public void actionPerformed (ActionEvent ae) {
        Object src = ae.getSource ();
        if (src == cbAdd)
            addClicked ();
        else if (src == cbRemove)
            removeClicked ();
        else if (src == cbAddAll)
            addAllClicked ();
        else if (src == cbMakeMaster)
            makeMasterClicked ();
        else if (src == cbMedAdd)
            medAddClicked ();
        else if (src == cbMedAddAll)
            medAddAllClicked ();
        else if (src == cbMedRemove)
            medRemoveClicked ();
        else if (src == cbOpsAdd)
            opsAddClicked ();
        else if (src == cbOpsRemove)
            opsRemoveClicked ();
        else if (src == interDomainAdd) {
            interDomainAddClicked();
        } else if (src == interDomainRemove) {
            interDomainRemoveClicked();
        }
    }

    /**
     * Adds server names to modelVector until the user closes the dialog; nothing is written to
     * hosts until updateChangedProperties.
     */
    private void addClicked () {
        InputTextDialog dlg = new InputTextDialog (hpd, SS_AddServer,
				                                   LBc_EnterServerName, true);
        dlg.addValidator(hostnameValidator, ERROR_Invalid_Host_name_specified);
        dlg.setInputText("");
        dlg.setOKButtonLabel(BT_Add);
        dlg.setCancelButtonLabel(BT_Close);
        dlg.setVisible (true);
        // A result of 0 is treated as accepting the input: each accepted name is added, then the
        // dialog reopens empty. Any other result ends the loop and disposes the dialog.
        while (dlg.getResult () == 0) {
            ListTableEntry le = new ListTableEntry
				(dlg.getInputText ().trim());
            int idx = IsPresent (modelVector, le);
            // A case-insensitive match against the model shows an error instead of adding; the
            // loop continues either way.
            if (idx != -1) {
                AttentionDialog adlg = getErrorMessageDialog(ERROR_EntryAlreadyExists);
                adlg.setVisible (true);
                int attSel = adlg.getSelectedButtonIndex ();
                if (attSel == 0) {
                    adlg.setVisible (false);
                }
            } else {
                // A new name is counted on all hosts, so PresentInBoth writes it to every host on
                // save.
                le.setCount(pm.getHostCount ());
                modelVector.addElement (le);
                jlAddlServ.setListData (modelVector);
                jlAddlServ.setSelectedIndex (modelVector.size () - 1);
            }
            dlg.setInputText ("");
            dlg.setVisible (true);
        }
        dlg.dispose ();
    }

    /**
     * Removes the selected name from the model unless it is one of the masters in firstList, in
     * which case an error is shown and the list stays as it was.
     */
    private void removeClicked () {
        int loc = 0;
        int idx = jlAddlServ.getSelectedIndex ();
        if (idx == -1 || idx >= modelVector.size ())
            return;
        ListTableEntry le = (ListTableEntry)
				modelVector.elementAt (idx);
        loc = IsPresent (firstList, le.getItemName().trim());
        int attSel = -1;
        if (loc != -1) {		/*	1st Entry	*/
            AttentionDialog dlg = this.getErrorMessageDialog(ERROR_IsAMasterServerEntry);
            dlg.setVisible (true);
            attSel = dlg.getSelectedButtonIndex ();
            if (attSel == 0) {
                dlg.setVisible (false);
            }
        } else {
            modelVector.removeElementAt (idx);
        }

        jlAddlServ.setListData (modelVector);
        // Keeps a nearby row selected. Example: with three entries, removing index 2 leaves two,
        // so index 1 is selected; removing index 0 selects the new index 0.
        if (modelVector.size () >= (idx + 1)) {
            jlAddlServ.setSelectedIndex (idx);
        } else if (modelVector.size () >0) { 
            jlAddlServ.setSelectedIndex (idx-1); 
        }
    }

    private AttentionDialog getErrorMessageDialog(String message) {
        String[] buttonLabels = {BT_OK};
        AttentionDialog dlg = new AttentionDialog (hpd, message, buttonLabels, DG_InvalidEntry);
        AttentionDialog.resizeDialog(dlg);
        return dlg;
    }

    /**
     * Raises the selected entry's count to the host count, so save writes it to every host; the
     * repaint redraws the row with its new count.
     */
    private void addAllClicked () {
        int idx = jlAddlServ.getSelectedIndex ();
        if (idx != -1 && idx < modelVector.size ()) {
            ListTableEntry le = (ListTableEntry) modelVector.elementAt (idx);
            le.setCount (pm.getHostCount()); 
            modelVector.setElementAt (le, idx);
            jlAddlServ.setSelectedIndex (idx);      
            jlAddlServ.repaint ();
        }
    }

    /**
     * Promotes the selected name to the single master. Example: all hosts share m1 and entry a is
     * selected. a leaves the list, m1 is reinserted at a's old index counted on all hosts,
     * firstList becomes [a] and the label shows a. On save, isSameMaster is then true, so every
     * host gets a first.
     */
    private void makeMasterClicked () {
        int idx = jlAddlServ.getSelectedIndex ();
        if (idx == -1 || idx >= modelVector.size ())
            return;
        ListTableEntry le = (ListTableEntry)
				modelVector.elementAt (idx);
        modelVector.removeElementAt (idx);
        String s = le.getItemName ();
        ListTableEntry obj; 
        // When the masters differed, refreshPanel had already placed them in the list, so no old
        // master is reinserted.
        if (isSameMaster ()) {
            obj = new ListTableEntry (clMSName.getText ());
            obj.setCount (pm.getHostCount ());
            modelVector.insertElementAt (obj, idx);
        }
        firstList.clear ();
        firstList.addElement (s);
        clMSName.setText (s);
        jlAddlServ.setListData (modelVector);
        jlAddlServ.setSelectedIndex (idx);
    }

    /**
     * Same flow as addClicked, applied to the media list and its validator; a new media server is
     * counted on all hosts.
     */
    private void medAddClicked () {
        InputTextDialog dlg = new InputTextDialog (hpd, SS_AddServer,
				LBc_EnterServerName, true);
        dlg.addValidator(mediaValidator, ERROR_Invalid_Host_name_specified);
        dlg.setInputText ("");
        dlg.setOKButtonLabel(BT_Add);
        dlg.setCancelButtonLabel(BT_Close);
        dlg.setVisible (true);
        while (dlg.getResult () == 0) {
            ListTableEntry le = new ListTableEntry 
				(dlg.getInputText ().trim());
            int idx = IsPresent (medModelVector, le);
            if (idx != -1) {
                AttentionDialog adlg = getErrorMessageDialog(ERROR_EntryAlreadyExists);
                adlg.setVisible (true);
                int attSel = adlg.getSelectedButtonIndex ();
                if (attSel == 0) {
                    adlg.setVisible (false);
                }
            } else {
                le.setCount(pm.getHostCount ());
                medModelVector.addElement (le);
                jlMedServ.setListData (medModelVector);
                jlMedServ.setSelectedIndex (medModelVector.size () - 1);
            }
            dlg.setInputText ("");
            dlg.setVisible (true);
        }
        dlg.dispose ();
    }

    /**
     * Like addAllClicked, but disables Add to all directly, since the entry now counts every host.
     */
    private void medAddAllClicked () {
        int idx = jlMedServ.getSelectedIndex ();
        if (idx != -1 && idx < medModelVector.size ()) {
            ListTableEntry le = (ListTableEntry) medModelVector.elementAt (idx);
            le.setCount (pm.getHostCount()); 
            medModelVector.setElementAt (le, idx);
            jlMedServ.setSelectedIndex (idx);      
            cbMedAddAll.setEnabled (false);
        }
    }

    /**
     * Media servers have no master protection, so the selected row is always removed; the
     * selection follows the same nearby-row rule as removeClicked.
     */
    private void medRemoveClicked () {
        int idx = jlMedServ.getSelectedIndex ();
        if (idx == -1 || idx >= medModelVector.size ())
            return;
        medModelVector.removeElementAt (idx);
        jlMedServ.setListData (medModelVector);
        if (medModelVector.size () >= (idx + 1)) {
            jlMedServ.setSelectedIndex (idx);
        } else if (medModelVector.size () >0) { 
            jlMedServ.setSelectedIndex (idx-1); 
        }
    }

    /**
     * Same flow as addClicked for the ops list; every accepted name is counted on all hosts.
     */
    private void opsAddClicked () {
        InputTextDialog dlg = new InputTextDialog (hpd, SS_AddServer,
			LBc_EnterServerName, true);
        dlg.addValidator(opsValidator, ERROR_Invalid_Host_name_specified);
        dlg.setInputText ("");
        dlg.setOKButtonLabel(BT_Add);
        dlg.setCancelButtonLabel (BT_Close);
        dlg.setVisible (true);
        while (dlg.getResult () == 0) {
            ListTableEntry le = new ListTableEntry
				(dlg.getInputText ().trim());
            int idx = IsPresent (opsModelVector, le);
            if (idx != -1) {
                AttentionDialog adlg = getErrorMessageDialog(ERROR_EntryAlreadyExists);
                adlg.setVisible (true);
                int attSel = adlg.getSelectedButtonIndex ();
                if (attSel == 0) {
                    adlg.setVisible (false);
                }
            } else {
                le.setCount (pm.getHostCount());
                opsModelVector.addElement (le);
                jlOpsCenterServ.setListData (opsModelVector);
                jlOpsCenterServ.setSelectedIndex (opsModelVector.size () - 1);
            }
            dlg.setInputText ("");
            dlg.setVisible (true);
        }
        dlg.dispose ();
    }

    /**
     * Removes the selected ops entry and reselects the same index, or the previous one when the
     * last row was removed.
     */
    private void opsRemoveClicked () {
        int idx = jlOpsCenterServ.getSelectedIndex ();
        if (idx == -1 || idx >= opsModelVector.size ())
            return;
        opsModelVector.removeElementAt (idx);
        jlOpsCenterServ.setListData (opsModelVector);
        if (opsModelVector.size () >= (idx + 1)) {
            jlOpsCenterServ.setSelectedIndex (idx);
        } else if (opsModelVector.size () >0) { 
            jlOpsCenterServ.setSelectedIndex (idx-1); 
        }
    }

    /**
     * Setting the index to -1 makes the shared callbacks and isTargetMasterPresent treat this
     * dialog session as an add; the dialog is disposed once setVisible returns.
     */
    private void interDomainAddClicked() {
        if(!hasAccessPermissions(LB_AddMasterServerName)) {
            return;
        }
        trustedMasterServerIndex = -1;
        InterDomainAddRemoveDlg dlg = new InterDomainAddRemoveDlg(hpd, this,
                new ServersTrustedMasterAddRemoveListener(), hpd.getUIArgumentSupplier(), ADD_MODE);
        dlg.setLocationRelativeTo(hpd);
        dlg.setVisible(true);
        dlg.dispose();
    }

    /**
     * Starts removal of the selected trusted master. The chosen path depends on how many host ids
     * the host database holds for it, and on whether the remote server reports itself secured.
     */
    private void interDomainRemoveClicked() {

        // Reset the state left by a previous removal
        hostId = null;
        skipRevoke = false;
        fetchHostIdStatusCode = 0;
        fetchHostIdMessage = null;
        multiHostIdFlag = false;

        if(!hasAccessPermissions(LB_RemoveMasterServerName)) {
            return;
        }
        // The index is stored before the delegate call, because the success handlers remove that
        // row later.
        trustedMasterServerIndex = jlInterDomainMasterServ.getSelectedIndex();
        if (trustedMasterServerIndex == -1 || trustedMasterServerIndex >= interDomainModelVector.size() ) {
            return;
        }
        if (!removeConfirm()) {
           return;
        }
        hpd.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        String remoteMasterServer = ((ListTableEntry) interDomainModelVector.get(trustedMasterServerIndex)).getItemName(); 

        hostId = getHostId(remoteMasterServer);
        // Several ids set multiHostIdFlag, and the code goes to the plain removal in the final
        // branch; handleSuccess then lists the ids instead of revoking.
        if((hostId == null || hostId.isEmpty()) && !multiHostIdFlag) {
            // No host id found: check whether the remote master is secured
            boolean isServerSecured = false;
            try {
                // If the secured check throws, removal still goes ahead; with hostId empty, no
                // revocation follows.
                isServerSecured = HostGenderInfoProvider.isServerSecured(remoteMasterServer);
                Debug.println("Check server version from PBX - isServerSecured ? "+isServerSecured);
            } catch(Exception e1) {
                Debug.println("Exception while fetching server version from PBX");
                Debug.println("Call nbseccmd CLI and then revoke cetificate .. ");
                removeTrustedMasterServer(remoteMasterServer);
                return;
            }

            if(isServerSecured) {
                Debug.println("Master server is secured. Of Version > 8.0 ");

                // Perform only nbseccmd for clean up and then remove target master 
                if (fetchHostIdStatusCode == 0){
                    Debug.println("HostId does not exist .. Call nbseccmd for cleanup and remove trusted master server .. ");
                    skipRevoke = true;
                    removeTrustedMasterServer(remoteMasterServer);
                } else {
                    Debug.println("Fetch host id failed .. ");
                    hpd.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    showRemoveErrorMessages("Remove Trusted Master: PortalException in interDomainRemoveClicked() while fetching host info from host db: ",
                        fetchHostIdStatusCode, fetchHostIdMessage, 2);
                }
             } else {
                 // A server that is not secured is removed through the credential dialog in
                 // REMOVE_MODE, with no certificate to revoke.
                 skipRevoke = true;
                 removeBackLevelMasterServer(remoteMasterServer);
             }
        } else {
            Debug.println("Remove the trusted master server having hostId: "+hostId);
            Debug.println("Call nbseccmd CLI and then revoke cetificate .. ");
            removeTrustedMasterServer(remoteMasterServer);
        }
    }

    /**
     * Resets the cursor before opening the dialog, prefilled with the server name; its
     * ServersTrustedMasterAddRemoveListener reports the outcome.
     */
    private void removeBackLevelMasterServer(String remoteMasterServer) {
        hpd.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        Debug.println("Trusted master is pre Jasper - Version =< 8.0. Remove using credentials. ");
        InterDomainAddRemoveDlg dlg = new InterDomainAddRemoveDlg(hpd, this,
            new ServersTrustedMasterAddRemoveListener(), hpd.getUIArgumentSupplier(), REMOVE_MODE);
        dlg.setLocationRelativeTo(hpd);
        dlg.setMasterServerName(remoteMasterServer);
        dlg.setVisible(true);
    }

    /**
     * Asks the host database for the ids tied to the remote master. One id is returned. Several
     * set multiHostIdFlag, fill multiHostIdString and return null. None, a null delegate, or a
     * PortalException also return null. On an exception, its code and message are stored for
     * interDomainRemoveClicked.
     */
    private String getHostId(String remoteMasterServer) {

        String hostId = null;
        IHostWebServiceDelegate hostDelegate = PortalControl.getServerPortal(
            hpd.getUIArgumentSupplier().getSubject(),
            hpd.getUIArgumentSupplier().getServerName()).getClientDBDelegate();
        if(hostDelegate != null) {
            try {
                List<HostDBInfo> hostList = hostDelegate.getSharedHosts(remoteMasterServer);

                if(hostList != null && hostList.size() > 1) {
                    multiHostIdFlag = true;
                    Debug.println("Multiple Host Id ("+hostList.size()+") associated with remote master : "+remoteMasterServer);
                    createMultiHostIdString(hostList);
                } else if(hostList != null && !hostList.isEmpty()) {
                    HostDBInfo hostInfo = hostList.get(0);
                    hostId = hostInfo.getUuid();
                }
                Debug.println("Host Id : "+hostId+" for remote master : "+remoteMasterServer);
            } catch (PortalException e) {
                Debug.println("Exception while fetching hostId : Status code "+e.getStatusCode()+", Error message :"+e.getMessage());
                fetchHostIdStatusCode = e.getStatusCode();
                fetchHostIdMessage = e.getMessage();
                Debug.println("HostId does not exist for host : "+remoteMasterServer);
            }
        }
        return hostId;
    }

    /**
     * Lists each uuid followed by a newline, for the multiple-id message in handleSuccess.
     */
    private void createMultiHostIdString(List<HostDBInfo> hostList) {
        multiHostIdString = new StringBuilder();
        for(HostDBInfo hostDbInfo : hostList) {
            multiHostIdString.append(hostDbInfo.getUuid()+"\n");
        }
    }

    /**
     * Revokes the certificate of the given host id through the certificate delegate. Codes
     * EC_CERT_ALREADY_REVOKED and EC_CERT_NO_HOSTUUID are tolerated; other failures are shown as
     * type-0 messages with REVOKE_WARNING_MESSAGE appended. The trusted master has already been
     * removed either way.
     */
    private void revokeCertificate(String hostId) {
        CertificateInfo certInfo = new CertificateInfo();
        certInfo.setRevocationReason(LB_Revocation_Reason_Cessation_Of_Operation);
        certInfo.setHostId(hostId);
        ICertificateMgmtDelegate certDelegate = PortalControl.getServerPortal(hpd.getUIArgumentSupplier().getSubject(),
            hpd.getUIArgumentSupplier().getServerName()).getCertificateMgmtDelegate();
        if(certDelegate != null) {
            try {
                Debug.println(" Revoke certificate for host Id: "+hostId);
                certDelegate.revokeCertificate(certInfo);
            } catch (PortalException e) {
                Debug.println(" Revoke certificate failed with status code: "+e.getStatusCode()+
                   " Error message : "+e.getMessage());
                if(e.getStatusCode() != EC_CERT_ALREADY_REVOKED && e.getStatusCode() != EC_CERT_NO_HOSTUUID) {
                    hpd.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    showRemoveErrorMessages("Remove Trusted Master: PortalException in interDomainRemoveClicked() while revoke cert: ",
                        e.getStatusCode(), e.getLocalizedMessage()+REVOKE_WARNING_MESSAGE, 0);
                }
            }
        }
    }

    /**
     * Restores the normal cursor while the user answers, and returns true only for a yes answer.
     */
    private boolean removeConfirm() {
        hpd.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        return AttentionDialog.showYesNoDialog(hpd,
           TRUSTED_MASTER_REMOVE_CONFIRM,
           LB_RemoveMasterServerName,
           1,
           1);
    }

    /**
     * Shows the insufficient-permissions message under the caller's title and returns false when
     * the logged-in connection lacks every admin role checked below.
     */
    private boolean hasAccessPermissions(String dlgTitle) {
        if(!hasAccessAuthority()) {
            AttentionDialog.showMessageDialog(hpd, MESSAGE_INSUFFCIENT_PERMISSIONS,
                dlgTitle, 0);
            return false;
        }
        return true;
    }

    /**
     * Any one of the three role checks on the logged-in host connection is enough.
     */
    private boolean hasAccessAuthority() {
        return HostConnectionsMgr.getInstance().getLoggedInHostConnection().isAdminUser() ||
            HostConnectionsMgr.getInstance().getLoggedInHostConnection().isAuthAliasUser() ||
            HostConnectionsMgr.getInstance().getLoggedInHostConnection().isAuthAdminAllUser();
    }

    /**
     * Sends the local server name and the remote master to the delegate, and passes a callback
     * carrying an entry for the remote master. handleSuccess uses that entry only in add mode.
     */
    private void removeTrustedMasterServer(String remoteMasterServer) {
        ListTableEntry le = new ListTableEntry(remoteMasterServer);
        HostPropertiesDelegate hostPropertiesDelegate = HPDManager.getServerPortal().getHostPropertiesDelegate(); 
        NbseccmdDto nbseccmdDto = new NbseccmdDto(hpd.getUIArgumentSupplier().getServerName(),
            remoteMasterServer, null, null, null, null, null, true, true);
        hostPropertiesDelegate.addRemoveTrustedMasterServer(nbseccmdDto,
            new TargetMasterServerOpeartions(le));
    }

    /**
     * Adapts the delegate's callback interface to the outer handleSuccess and handleException,
     * carrying the entry to append on an add.
     */
    class TargetMasterServerOpeartions implements ITargetMasterServerOpeartions {

        private ListTableEntry le;

        public TargetMasterServerOpeartions(ListTableEntry le)  {
            this.le= le;
        }

        public void targetMasterServerOperationSuccess() { 
            handleSuccess(le);
        }

        public void portalException(PortalExceptionEvent e) { 
            handleException(e);
        } 
    }

    /**
     * Logs the context, code and message, then shows the message under the remove title. Status 57
     * gets an OK/help dialog tied to the help id passed below; every other code gets a plain
     * message of the given type.
     */
    private void showRemoveErrorMessages(String errorContext, int statusCode, String message, int serErrorType) {
        Debug.println(errorContext+ statusCode + ", " + message);
		if (statusCode == 57) {
			AttentionDialog.showOkHelpDialog(hpd.getUIArgumentSupplier().getFrame(), message,
			        LB_RemoveMasterServerName, serErrorType, 0,
			        "HEIDD_NBWMC_IS_DOWN");
		} else {
			AttentionDialog.showMessageDialog(hpd, message, LB_RemoveMasterServerName, serErrorType);
		}
    }

    /**
     * In remove mode, drops the stored row and refreshes the list, then revokes when a single host
     * id is known and revocation was not skipped. With several ids it shows them instead. In add
     * mode it appends le and selects it.
     */
    private void handleSuccess(ListTableEntry le) { 
        if(trustedMasterServerIndex != -1) {
            String remoteMasterServer = ((ListTableEntry) interDomainModelVector.get(trustedMasterServerIndex)).getItemName(); 
            interDomainModelVector.removeElementAt(trustedMasterServerIndex);
            jlInterDomainMasterServ.setListData(interDomainModelVector);
            if(!skipRevoke && hostId != null) {
                revokeCertificate(hostId);
            } else if(multiHostIdFlag) {
                String[] args = new String[2];
                args[0] = remoteMasterServer;
                args[1] = multiHostIdString.toString();
                hpd.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                AttentionDialog.showMessageDialog(hpd, SharedUtil.format(Multiple_HOST_ID_Error, args), LB_RemoveMasterServerName, 0);
            }
            hpd.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            // Selection after removal follows removeClicked: the same index if it still exists,
            // else the previous row.
            if (interDomainModelVector.size() >= (trustedMasterServerIndex + 1)) {
                jlInterDomainMasterServ.setSelectedIndex(trustedMasterServerIndex);
            } else if (interDomainModelVector.size() > 0) {
                jlInterDomainMasterServ.setSelectedIndex(trustedMasterServerIndex-1);
            }
        } else {
            interDomainModelVector.addElement(le);
            jlInterDomainMasterServ.setListData(interDomainModelVector);
            jlInterDomainMasterServ.setSelectedIndex(interDomainModelVector.size() - 1);
        }
    }

    /**
     * Builds the message from the exception's message array, keeping only the last non-empty one.
     * Example: ["", "A", "B"] gives "B\n". It falls back to getMessage when all are empty.
     */
    private void handleException(PortalExceptionEvent e1) { 
        hpd.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        String[] errorMessages = e1.getPortalException().getMessages();
        String errorMessage = null;
        for(int i = 0; i< errorMessages.length; i++) {
            if(errorMessages[i] != null && !errorMessages[i].equals("")) {
                errorMessage = errorMessages[i]+"\n";
            }
        }
        if(errorMessage == null) {
            errorMessage = e1.getPortalException().getMessage();
        }
        int statusCode = e1.getPortalException().getStatusCode();
        String title = trustedMasterServerIndex != -1 ? LB_RemoveMasterServerName:LB_AddMasterServerName;
        // Codes 5680 to 5699 inclusive are shown as type 0 and all others as type 2, under the
        // remove or add title chosen by trustedMasterServerIndex.
        if(statusCode >= EC_INTERDOMAIN_BaseWarning && statusCode <= EC_INTERDOMAIN_LastWarning) {
            AttentionDialog.showMessageDialog(hpd, errorMessage, title, 0);
        } else {
            AttentionDialog.showMessageDialog(hpd, errorMessage, title, 2);
        }
    }

    /**
     * Has no effect for this panel.
     */
    public void resetDialog() {
    }

    /**
     * Returns true when the name may be added. In add mode (index -1), an invalid name or one
     * already in the trusted-master list shows a message and returns false. During a removal it
     * always returns true.
     */
    public boolean isTargetMasterPresent(String hostName) {
        ListTableEntry le = null;
        if(trustedMasterServerIndex == -1) {
            boolean is_valid = interDomainValidator.isValid(hostName);
            if(!is_valid) {
                showAttentionDlg(ERROR_Invalid_Host_name_specified);
                return false;
            }
            le = new ListTableEntry (hostName);
            int idx = IsPresent (interDomainModelVector, le);
            if(idx != -1) {
                showAttentionDlg(ERROR_EntryExists);
                return false;
            }
        }
        return true;
    }

    private void showAttentionDlg(String message) {
        AttentionDialog.showMessageDialog(hpd, message, LB_AddMasterServerName, 0);
    }
    /**
     * Rejects null and names equal to an element of the shared Vector after trimming, checking
     * from the last element back. All remaining names go to the base HostnameValidator check.
     */
    private class UniqueHostnameValidator extends HostnameValidator {
        private Vector data;
        public UniqueHostnameValidator(Vector v) {
            data = v;
        }
       public boolean isValid(String s) {
            if (s == null) {
                return false;
            }
            s = s.trim();
            for (int idx = data.size()-1; idx >= 0; ){
                if (data.elementAt(idx--).equals(s)) {
                    return false;
                }
            }
            return super.isValid(s);
        }
    }

    /**
     * Callback for the dialog paths, adding a trusted master or removing an unsecured one. On
     * removal it revokes before dropping the row, the reverse of the outer handleSuccess. The
     * unsecured path sets skipRevoke, so nothing is revoked there.
     */
    private class ServersTrustedMasterAddRemoveListener implements ITrustedMasterServerAddRemoveListener {

        public void handleSuccess(ListTableEntry le) { 
             Debug.println("Handle success ...");

            if(trustedMasterServerIndex != -1) {
                if(!skipRevoke && hostId != null) {
                    revokeCertificate(hostId);
                }
                interDomainModelVector.removeElementAt(trustedMasterServerIndex);
                jlInterDomainMasterServ.setListData(interDomainModelVector);
                hpd.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            
                if (interDomainModelVector.size() >= (trustedMasterServerIndex + 1)) {
                    jlInterDomainMasterServ.setSelectedIndex(trustedMasterServerIndex);
                } else if (interDomainModelVector.size() > 0) {
                    jlInterDomainMasterServ.setSelectedIndex(trustedMasterServerIndex-1);
                }
            } else {
                // In add mode the entry the dialog reports is appended and selected; its count is
                // not adjusted here.
                interDomainModelVector.addElement(le);
                jlInterDomainMasterServ.setListData(interDomainModelVector);
                jlInterDomainMasterServ.setSelectedIndex(interDomainModelVector.size() - 1);
             }
        }

        /**
         * Same message selection and severity rule as the outer handleException: the last
         * non-empty message wins, and codes 5680 to 5699 use type 0.
         */
        public void handleException(PortalExceptionEvent e1) { 
        
            Debug.println("Handle exception ...");
            hpd.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            String[] errorMessages = e1.getPortalException().getMessages();
            String errorMessage = null;
            for(int i = 0; i< errorMessages.length; i++) {
                if(errorMessages[i] != null && !errorMessages[i].equals("")) {
                    errorMessage = errorMessages[i]+"\n";
                }
            }
            if(errorMessage == null) {
                errorMessage = e1.getPortalException().getMessage();
            }
            int statusCode = e1.getPortalException().getStatusCode();
            String title = trustedMasterServerIndex != -1 ? LB_RemoveMasterServerName:LB_AddMasterServerName;
            if(statusCode >= EC_INTERDOMAIN_BaseWarning && statusCode <= EC_INTERDOMAIN_LastWarning) {
                AttentionDialog.showMessageDialog(hpd, errorMessage, title, 0);
            } else {
                AttentionDialog.showMessageDialog(hpd, errorMessage, title, 2);
            }

        }
    }
}
