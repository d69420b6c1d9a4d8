/*
 * Edits a list of proxy server host names for the first host in the properties model, stored as
 * one tab-separated property whose key is that host name plus ".VM_PROXY_SERVER". refreshPanel
 * splits the property into ListTableEntry items held in m_proxyModelVector, which backs the JList.
 * updateChangedProperties joins the vector back with tabs and writes it. The Add button loops an
 * input dialog that rejects duplicates and asks for confirmation when the host's release number
 * cannot be read as a positive value; Remove deletes the selected row. getMyDisplayComponent must
 * create the list and buttons before refreshPanel, valueChanged or the button handlers use them.
 */
package vrts.nbu.admin.config;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.InputTextDialog;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;

public class VMProxyServers extends ConfigObject implements ListSelectionListener
{
    private CommonLabel m_clProxyServer;        
    private JList m_jlProxyServers;
    private JVButton m_cbAdd;
    private JVButton m_cbRemove;

    /**
     * Backing store for the JList: one ListTableEntry per host, in display order. refreshPanel,
     * addAccessHost and removeClicked change it and then pass it to setListData again.
     */
    private Vector m_proxyModelVector = new Vector();
    /**
     * Validator given to the add dialog, so the dialog checks each entered name and shows
     * ERROR_Invalid_Host_name_specified when a name is rejected.
     */
    private HostnameValidator mediaValidator = new HostnameValidator();    

    
    // local HPD containing the current HostProperties
    private HPD localHpd;
    
    VMProxyServers(HPD hpd)
    {
        super (hpd);
        // isAccessHostValid reads the subject and server name from localHpd, and the yes/no
        // confirmation dialog in addClicked is parented to it.
        localHpd = hpd;
    }
    
    protected int getNodeID()
    {
        return 48;
    }

    String getDisplayName()
    {
        return SS_VMProxyServers;
    }
    
    /**
     * The vector is emptied and shown empty first. The property is re-read only when refreshAll is
     * set or the list held focus last; otherwise the list stays empty after this call.
     */
    protected void refreshPanel(boolean refreshAll)
    {
        String hName;
        StringTokenizer st;
        ListTableEntry le;
        int i;
        
        // Clear list
        m_proxyModelVector.clear();
        
        // Populate all lists a/c to PropertiesModel
        hName = pm.getFirstHostName();
        m_jlProxyServers.setListData(m_proxyModelVector);
        m_jlProxyServers.setSelectedIndex(0);

        // Key prefix for the lookup below: for example host1 becomes host1., giving the key
        // host1.VM_PROXY_SERVER.
        hName += ".";
        if (refreshAll || lastFocus == m_jlProxyServers)
        {
            // Get VMware proxy servers
            st = new StringTokenizer(pm.getProperty(hName + "VM_PROXY_SERVER"), "\t");
            // Tokens are split on tabs, the same format updateChangedProperties writes, and an
            // empty property yields no entries. For example a, b, a gives entries a and b, because
            // isPresent finds the second a and it is skipped.
            while (st.hasMoreTokens())
            {
                le = new ListTableEntry(st.nextToken());
                i = isPresent(m_proxyModelVector, le);
                
                if (i == -1)
                    m_proxyModelVector.addElement(le);                
            }
            
            // Builds a non-adjusting event whose source is the list, so valueChanged takes its
            // list branch and sets Remove's enabled state from the current selection.
            valueChanged(new ListSelectionEvent(m_jlProxyServers, 0, 0, false));
            
        }
        
        // Select the 1st element, if present
        m_jlProxyServers.setListData(m_proxyModelVector);
        // On an empty list, JList ignores index 0, so nothing is selected and getSelectedIndex
        // stays -1.
        m_jlProxyServers.setSelectedIndex(0);
    }

    /**
     * Linear search that returns the position of the first element equal to obj, or -1. A
     * ListTableEntry target is compared with ListTableEntry.equals and a String target with
     * String.equals, so the vector's elements must have the same type as obj for the casts to
     * hold.
     */
    private int isPresent(Vector list, Object obj)
    {
        ListTableEntry le;
        int i = 0;
        Enumeration e = list.elements();
        while (e.hasMoreElements())
        {
            if (obj instanceof ListTableEntry)
            {
                le = (ListTableEntry)obj;
                if (le.equals((ListTableEntry)e.nextElement()))
                    return i;
            }
            else if (obj instanceof String)
            {
                String str = (String)obj;
                
                if (str.equals((String)e.nextElement()))
                    return i;
            }
            // The counter advances once per element consumed, so i is the index of the element
            // just compared.
            ++i;
        }
        return -1;
    }

    /**
     * Events arriving while the selection is still adjusting, and events from other sources, are
     * ignored. Remove is enabled only when the selected index lies inside the vector; for example,
     * it is disabled at -1 on an empty list.
     */
    public void valueChanged(ListSelectionEvent lse)
    {
        int i;
        
        if (lse.getValueIsAdjusting())
            return;
            
        if (lse.getSource() == m_jlProxyServers)
        {
            i = m_jlProxyServers.getSelectedIndex();
            if (i == -1 || i >= m_proxyModelVector.size())
                m_cbRemove.setEnabled(false);
            else
                m_cbRemove.setEnabled(true);
        }        
    }

    /**
     * Item names are joined with single tabs and no leading or trailing tab. For example, entries
     * a and b give a then tab then b, and no entries give an empty value. The method always
     * returns null.
     */
    String updateChangedProperties()
    {
        // Construct propety and set
        String hName;
        int idx;
        
        hName = pm.getFirstHostName();
        // The host name is trimmed before the dot is appended, so the key written has no
        // surrounding spaces.
        hName = hName.trim() + ".";
        
        StringBuffer strbuf = new StringBuffer("");        
        strbuf.setLength(0);
        
        for (idx = 0; idx < m_proxyModelVector.size(); idx++)
        {
            if (idx != 0)
                strbuf.append("\t");
            strbuf.append(((ListTableEntry)m_proxyModelVector.elementAt(idx)).getItemName());
        }
        
        pm.setProperty( hName + "VM_PROXY_SERVER", strbuf.toString() );
        return null;
    }
        
    ImageIcon getImageIcon()
    {
        return new ImageIcon(URL_GF_VM_Proxy_Servers);
    }

    /**
     * Places the label in row 1, the scrollable list in row 2 taking all extra space, and the two
     * stacked buttons to the list's right. It also registers this object as listener for the list
     * and both buttons.
     */
    protected JPanel getMyDisplayComponent()
    {
        m_clProxyServer = new CommonLabel(LBc_ProxyServers);
        m_jlProxyServers = new JList();
        m_jlProxyServers.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_jlProxyServers.setVisibleRowCount(5);
        m_jlProxyServers.addListSelectionListener(this);        
        m_cbAdd = new JVButton(BTe_Add);
        m_cbRemove = new JVButton(BT_Rem1);
        m_cbAdd.addActionListener(this);
        m_cbRemove.addActionListener(this);
        m_jlProxyServers.setCellRenderer(new ListCtrlCellRenderer(hpd,
                                                 new ImageIcon(URL_GF_VM_Proxy_Servers),
                                                 new ImageIcon(URL_GF_VM_Proxy_Servers)));

        JPanel jpButtons = new JPanel(new GridLayout(2,1));
        jpButtons.add(m_cbAdd);
        jpButtons.add(m_cbRemove);
        
        JPanel jpButtongroup = new JPanel();
        jpButtongroup.add(jpButtons);
        
        JPanel jp = new JPanel(new GridBagLayout());
        Insets inset = new Insets(3, 15, 15, 5);
        Insets insetButtons = new Insets(0, 5, 5, 5);
        Insets insetLabel = new Insets(10, 15, 0, 5);
        
        //wrap it inside JVScrollPane
		JVScrollPane jspProxyServ = new JVScrollPane(m_jlProxyServers);
		//set the border 
		FocusedLineBorder border = new FocusedLineBorder(jspProxyServ.getBackground( ), m_jlProxyServers, jspProxyServ);
		// The focus line border wraps the scroll pane's existing border instead of replacing it.
		jspProxyServ.setBorder(new CompoundBorder(border, jspProxyServ.getBorder( )));
        
        // addTo( C, J, x, y, gxw, gw, W1, W2, anc, fill, insets, ix, iy)
        GUIHelper.addTo(jp, m_clProxyServer, 0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE, insetLabel, 0, 0);
        GUIHelper.addTo(jp, jspProxyServ, 0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, 
            GridBagConstraints.BOTH, inset, 0, 0);        
        GUIHelper.addTo(jp, jpButtongroup, 1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL, insetButtons, 0, 0);
        
        return jp;
    }

    /**
     * The defaults button is always disabled for this node.
     */
    protected void setBtnsState()
    {
        btn_defaults.setEnabled(false);
    }

    /**
     * Dispatches clicks by event source; any other source is ignored.
     */
    public void actionPerformed(ActionEvent ae)
    {
        Object src = ae.getSource();

        if (src == m_cbAdd)
        {
            addClicked();
        }
        else if (src == m_cbRemove)
        {
            removeClicked();
        }
    }
    /**
     * Dialog to display error message.
     * Error dialog would contain "OK" button.
     * @param errMsg - message which will be displayed on error dialog.
     * @return - error dialog
     */
    private AttentionDialog getErrorMessageDialog(String errMsg) {
        String[] buttonLabels = { BT_OK };
        AttentionDialog dlg = new AttentionDialog(hpd, errMsg, buttonLabels, DG_InvalidEntry);

        AttentionDialog.resizeDialog(dlg);

        return dlg;
    }	    

    /**
     * Determines if access host is valid. is valid if it parsed as a valid CyviRa host version
     */
    private boolean isAccessHostValid(final String accessHost) {
        // Starting at 0 means any failure to reach the portal or read host information leaves the
        // host counted as not valid; only a positive release number passes.
        int nbVersion = 0;
        try {
            ServerPortal sPortal = PortalControl.getServerPortal(localHpd.getUIArgumentSupplier().getSubject(), localHpd.getUIArgumentSupplier().getServerName());
            HostGenderInfo hostInfo = sPortal.getHostGenderPortal().getHostGenderInfo(accessHost, false);
            nbVersion = hostInfo.getReleaseNumber();
        } catch (PortalException portalException) {
            Debug.println(8, "Unable to retrieve CyviRa version for vmware access host " + accessHost + " - " + portalException.getMessage(), true);
        } catch ( RuntimeException runtimeException )  {
            // Runtime exceptions from the lookup are logged and handled like portal failures, so
            // they do not escape into the add dialog loop.
            Debug.println(8, "Unable to retrieve CyviRa version for vmware access host " + accessHost + " - " + runtimeException.getMessage(), true);
        }
        
        return nbVersion > 0;
    }

    /**
     * Determine if the access host is already present in active list
     */
    private boolean isAccessHostPresent(final String accessHost) {
        boolean retval = false;
        int i;
        
        ListTableEntry le = new ListTableEntry(accessHost);
        // Wraps the name in a ListTableEntry so isPresent compares it with ListTableEntry.equals
        // against the stored entries.
        i = isPresent(m_proxyModelVector, le);
        
        if (i != -1) {
            retval = true;

            // The duplicate is reported to the user here, so callers only act on the boolean. The
            // dialog is shown and then disposed.
            AttentionDialog adlg = getErrorMessageDialog(ERROR_EntryExists);
            adlg.setVisible(true);
            adlg.dispose();

        }
        
        return retval;
    }

    /**
     * Add this access host to this list
     */
    private void addAccessHost(final String accessHost) {
        ListTableEntry le = new ListTableEntry(accessHost);
        
        m_proxyModelVector.addElement(le);
        m_jlProxyServers.setListData(m_proxyModelVector);
        // Selects the new last row, which fires the selection listener and enables Remove.
        m_jlProxyServers.setSelectedIndex(m_proxyModelVector.size()-1);
    }

	/**
	 * The input dialog reopens after each Add, so several hosts can be entered in one session. The
	 * loop ends when the dialog result is anything other than 0.
	 */
	private void addClicked()
	{
        String accessHost;
        InputTextDialog dlg;

        dlg = new InputTextDialog(hpd, SS_AddServer, LBc_EnterServerName, true);
        dlg.addValidator(mediaValidator,ERROR_Invalid_Host_name_specified);
        dlg.setInputText("");
        dlg.setOKButtonLabel(BT_Add);
        dlg.setCancelButtonLabel(BT_Close);            
        dlg.setVisible(true);

        // a result of 0 means the user pressed the add button
        while ((dlg.getResult() == 0))
        {
            // The trimmed text is what gets checked and stored, so " h1 " and "h1" count as the
            // same host.
            accessHost = dlg.getInputText().trim();

            /**
             * Validate for duplicate entry here
             */
            if (!isAccessHostPresent(accessHost)) {
                /**
                 * Validate against minimum CyviRa version
                 */
                if (isAccessHostValid(accessHost)) {
                    addAccessHost(accessHost);
                } else {
                    // When no positive release number was found, the host is still added if the
                    // user answers yes; any other answer drops it.
                    boolean yesvalue = AttentionDialog.showYesNoDialog(localHpd,
                            Invalid_Recovery_Host,
                            DG_InvalidEntry,
                            0,
                            0);
                    
                    if (yesvalue) {
                        addAccessHost(accessHost);
                    }
                }
            }

            // The text is cleared and the dialog shown again before the loop condition re-reads
            // its result.
            dlg.setInputText("");
            dlg.setVisible(true);
            dlg.dispose();
        }
	}
    
	/**
	 * After removing the selected entry, the selection stays at the same index, or moves back one
	 * when the last row was removed. For example, removing index 2 of 3 entries leaves size 2,
	 * which fails size >= 3, so index 1 is selected; removing the only entry leaves nothing
	 * selected.
	 */
	private void removeClicked()
	{
        int idx = m_jlProxyServers.getSelectedIndex();
        
        if (idx == -1 || idx >= m_proxyModelVector.size())
            return;
        m_proxyModelVector.removeElementAt(idx);
        m_jlProxyServers.setListData(m_proxyModelVector);
        if (m_proxyModelVector.size() >= idx + 1)
            m_jlProxyServers.setSelectedIndex(idx);
        else if (m_proxyModelVector.size() > 0)
            m_jlProxyServers.setSelectedIndex(idx - 1);
	}
}
