/*
 * Edits the proxy host list for the first host that pm returns, stored as one tab-separated
 * property "<host>.RHV_PROXY_SERVER". getMyDisplayComponent creates the list and the Add and
 * Remove buttons, and it has to run before refreshPanel, valueChanged or the handlers, which all
 * use those widgets. refreshPanel fills m_proxyModelVector from the property, Add and Remove
 * change the vector and show it again, and updateChangedProperties writes it back. Each added host
 * is checked for duplicates, looked up through the server portal, and its product version compared
 * by isSupported against RHV_SUPPORTED_VERSION. If either check fails, the user gets a yes/no
 * prompt before the host is kept.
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
import vrts.shared.utilities.SharedUtil;

public class RhvProxyServers extends ConfigObject implements ListSelectionListener
{
    private CommonLabel m_clProxyServer;

    private JList m_jlProxyServers;                 //Listbox to display Proxy Servers

    private JVButton m_cbAdd;                       //button : add Proxy Servers
    private JVButton m_cbRemove;                    //button : remove Proxy Servers
    /**
     * Backing model for the list, holding ListTableEntry items in display order; every change is
     * followed by setListData so the JList matches it.
     */
    private Vector m_proxyModelVector = new Vector();
    private HostnameValidator mediaValidator = new HostnameValidator();
    /**
     * Kept so getHostGenderInfo can reach getUIArgumentSupplier for the portal lookup.
     */
    private HPD localHpd;
    /**
     * Minimum version passed to isSupported; it is padded and compared as 8.2.0.
     */
    private String RHV_SUPPORTED_VERSION = "8.2";

    RhvProxyServers(HPD hpd)
    {
        super(hpd);
        localHpd = hpd;
    }

    protected int getNodeID()
    {
        return 65;
    }

    String getDisplayName()
    {
        return SS_RhvProxyServers;
    }

    protected void refreshPanel(boolean refreshAll)
    {
        // Empties the model and the list before the conditional reload, so an old list never
        // survives a refresh.
        m_proxyModelVector.clear();

        String hName = pm.getFirstHostName();

        m_jlProxyServers.setListData(m_proxyModelVector);
        m_jlProxyServers.setSelectedIndex(0);

        String hNameDot = hName + ".";

        // The reload runs only on a full refresh or when the list last had focus; otherwise the
        // list stays empty.
        if (refreshAll || lastFocus == m_jlProxyServers)
        {
            ListTableEntry le;
            // Entries are split on tabs with no empty tokens, and a name already loaded is
            // skipped, so "a\tb\ta" gives a and b.
            StringTokenizer st = new StringTokenizer(pm.getProperty(hNameDot + "RHV_PROXY_SERVER"), "\t");
            while (st.hasMoreTokens())
            {
                le = new ListTableEntry(st.nextToken());
                int idx = isPresent(m_proxyModelVector, le);
                if (idx == -1)
                {
                    m_proxyModelVector.addElement(le);
                }
            } // while (st.hasMoreTokens())

            // Made-up, non-adjusting event from the list that brings the Remove button state in
            // line with the new model.
            valueChanged(new ListSelectionEvent(m_jlProxyServers, 0, 0, false));
        }

        m_jlProxyServers.setListData(m_proxyModelVector);
        m_jlProxyServers.setSelectedIndex(0);
    }

    /**
     * Returns the index of the first element equal to obj, or -1. A ListTableEntry argument uses
     * ListTableEntry.equals and a String argument uses String.equals.
     */
    private int isPresent(Vector list, Object obj)
    {
        int i = 0;
        Enumeration e = list.elements();
        while (e.hasMoreElements())
        {
            if ( obj instanceof ListTableEntry )
            {
                ListTableEntry le = (ListTableEntry) obj;
                if (le.equals((ListTableEntry) e.nextElement()))
                    return i;
            }
            else if (obj instanceof String )
            {
                String str = (String) obj;
                if (str.equals((String) e.nextElement()))
                    return i;
            }

            i++;
        }
        return -1;
    }

    /*
     * This function is invoked when there is a change in choosing items in List.
     */
    public void valueChanged(ListSelectionEvent lse)
    {
        // Skips the intermediate events sent while the user is still changing the selection.
        if (lse.getValueIsAdjusting())
            return;

        if (lse.getSource() == m_jlProxyServers)
        {
            int idx = m_jlProxyServers.getSelectedIndex();
            // Remove is enabled only for a selected index inside the model.
            if (idx != -1 && idx < m_proxyModelVector.size())
                m_cbRemove.setEnabled(true);
            else
                m_cbRemove.setEnabled(false);
        }

    }
    /**
     * Joins the entry names with tabs under the trimmed host-name key, so a and b become "a\tb"
     * and an empty list stores an empty string. Always returns null.
     */
    String updateChangedProperties()
    {

        int idx;
        String hName = pm.getFirstHostName();
        String hNameDot = hName.trim() + ".";
        StringBuffer strbuf = new StringBuffer("");
        strbuf.setLength(0);

        for (idx = 0; idx < m_proxyModelVector.size(); idx++)
        {
            if (idx != 0)
            {
                strbuf.append("\t");
            }
            strbuf.append(((ListTableEntry) m_proxyModelVector.elementAt(idx)).getItemName());
        }
        pm.setProperty(hNameDot + "RHV_PROXY_SERVER", strbuf.toString());

        return (null);
    }

    ImageIcon getImageIcon()
    {
        return (new ImageIcon(URL_GF_VM_Proxy_Servers));
    }

    protected JPanel getMyDisplayComponent()
    {
        m_clProxyServer = new CommonLabel(LBc_RhvProxyServers);

        m_jlProxyServers = new JList();
        m_jlProxyServers.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_jlProxyServers.setVisibleRowCount(5);
        m_jlProxyServers.addListSelectionListener(this);

        m_cbAdd = new JVButton(BTe_Add);
        m_cbRemove = new JVButton(BT_Rem1);
        m_cbAdd.addActionListener(this);
        m_cbRemove.addActionListener(this);

        m_jlProxyServers.setCellRenderer(new ListCtrlCellRenderer(hpd, new ImageIcon(URL_GF_VM_Proxy_Servers), new ImageIcon(URL_GF_VM_Proxy_Servers)));

        JPanel jpButtons = new JPanel(new GridLayout(2, 1));
        jpButtons.add(m_cbAdd);
        jpButtons.add(m_cbRemove);

        JPanel jpButtongroup = new JPanel();
        jpButtongroup.add(jpButtons);


        JPanel jp = new JPanel(new GridBagLayout());
        Insets inset = new Insets(3,15,15,5);
        Insets insetButtons = new Insets(0,5,5,5);
        Insets insetLabel = new Insets(10,15,0,5);

        JVScrollPane jspProxyServ = new JVScrollPane(m_jlProxyServers);

        FocusedLineBorder border = new FocusedLineBorder(jspProxyServ.getBackground(),
                m_jlProxyServers,jspProxyServ);

        jspProxyServ.setBorder(new CompoundBorder
                (border,jspProxyServ.getBorder()));

        // The label is in column 0, row 1. The scroll pane under it grows in both directions
        // (weights 1.0), and the button group in column 1 keeps its preferred size.
        GUIHelper.addTo(jp,m_clProxyServer,0,1,1,1,0.0,0.0,GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,insetLabel,0,0);

        GUIHelper.addTo(jp,jspProxyServ,0,2,1,1,1.0,1.0,
                GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,
                inset,0,0);

        GUIHelper.addTo(jp,jpButtongroup,1,2,1,1,0.0,0.0,GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,insetButtons,0,0);

        return (jp);
    }

    protected void setBtnsState()
    {
        // The defaults button is always disabled for this panel.
        btn_defaults.setEnabled(false);
    }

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

    private AttentionDialog getErrorMessageDialog(String message) {
        String[] buttonLabels = { BT_OK };
        AttentionDialog dlg = new AttentionDialog(hpd, message, buttonLabels, DG_InvalidEntry);
        AttentionDialog.resizeDialog(dlg);
        return dlg;
    }

    /**
     * Shared lookup for isAccessHostValid and getAccessHostVersion. It returns null when the
     * portal call throws a PortalException or RuntimeException, after logging it at level 8.
     */
    private HostGenderInfo getHostGenderInfo(String accessHost)
    {
        HostGenderInfo hostInfo = null;

        try
        {
            ServerPortal sPortal = PortalControl.getServerPortal(this.localHpd.getUIArgumentSupplier().getSubject(), this.localHpd.getUIArgumentSupplier().getServerName());
            hostInfo = sPortal.getHostGenderPortal().getHostGenderInfo(accessHost, false);
        }
        catch (PortalException portalException)
        {
            Debug.println(8,"Unable to retrieve CyviRa version for rhv access host " + accessHost + " - " + portalException.getMessage(), true);
        } catch (RuntimeException runtimeException)
        {
            Debug.println(8, "Unable to retrieve CyviRa version for rhv access host "+ accessHost + " - " + runtimeException.getMessage(), true);
        }

        return hostInfo;
    }

    /**
     * Valid only when the lookup succeeds and reports a release number above 0; a null result
     * leaves 0, so the answer is false.
     */
    private boolean isAccessHostValid(String accessHost)
    {
        int nbVersion = 0;
        HostGenderInfo hostGenderInfo = getHostGenderInfo(accessHost);
        if (hostGenderInfo != null)
            nbVersion =  hostGenderInfo.getReleaseNumber();

        return nbVersion > 0;
    }

    /**
     * Returns "" when the lookup fails; isSupported then sees an empty first part and returns
     * true. It makes its own portal call, apart from the one in isAccessHostValid.
     */
    private String getAccessHostVersion(String accessHost) {

        String productVersion = "";
        HostGenderInfo hostGenderInfo = getHostGenderInfo(accessHost);
        if (hostGenderInfo != null)
            productVersion = hostGenderInfo.getProductVersion();

        return productVersion;
    }

    /**
     * Shows the entry-exists dialog as a side effect when the host is already in the model, and
     * returns true so the caller skips it.
     */
    private boolean isAccessHostPresent(String accessHost) {

        boolean retval = false;
        ListTableEntry le = new ListTableEntry(accessHost);
        int idx = isPresent(m_proxyModelVector, le);
        if (idx != -1) {
            retval = true;

            AttentionDialog adlg = getErrorMessageDialog(ERROR_EntryExists);
            adlg.setVisible(true);
            adlg.dispose();

        }
        return retval;
    }

    private void addAccessHost(String accessHost) {
        ListTableEntry le = new ListTableEntry(accessHost);
        m_proxyModelVector.addElement(le);

        m_jlProxyServers.setListData(m_proxyModelVector);
        // Selects the appended row; the selection change fires valueChanged, which enables Remove.
        m_jlProxyServers.setSelectedIndex(m_proxyModelVector.size() - 1);
    }


    /**
     * Each pass takes one trimmed name and skips duplicates. A host with a valid release and a
     * supported version is added at once. A valid host with an older version, or a host the lookup
     * rejects, is added only after a yes answer. The dialog is then cleared and shown again, and
     * the loop continues while getResult() returns 0.
     */
    private void addClicked() {
        InputTextDialog dlg = new InputTextDialog(hpd, SS_AddServer, LBc_EnterServerName, true);
        dlg.addValidator(mediaValidator, ERROR_Invalid_Host_name_specified);
        dlg.setInputText("");
        dlg.setOKButtonLabel(BT_Add);
        dlg.setCancelButtonLabel(BT_Close);

        dlg.setVisible(true);
        // keep asking for hosts until the dialog is closed
        while (dlg.getResult() == 0)
        {
            String accessHost = dlg.getInputText().trim();
            if(isAccessHostPresent(accessHost) == false) {

                if (isAccessHostValid(accessHost)) {
				    // This check is reached only after the release number is above 0. For example,
				    // "8.1" fails against "8.2" and leads to the unsupported-version prompt naming
				    // the host.
				    if (isSupported(RHV_SUPPORTED_VERSION, getAccessHostVersion(accessHost))) {
					    addAccessHost(accessHost);
				    } else {
					    boolean yesvalue = AttentionDialog.showYesNoDialog(localHpd ,
							SharedUtil.format(Unsupported_Version_Recovery_Host,accessHost),
							DG_InvalidEntry, 0, 0);
					    if (yesvalue == true)
						    addAccessHost(accessHost);
                    }
                } else {
                    boolean yesvalue = AttentionDialog.showYesNoDialog(localHpd ,
                            SharedUtil.format(Invalid_Recovery_Host,"RHV"),
                            DG_InvalidEntry, 0, 0);
                    if (yesvalue == true)
                        addAccessHost(accessHost);

                }
            }
            dlg.setInputText("");
            dlg.setVisible(true);
            dlg.dispose();
        }
    }

    /**
     * For example, with three entries, removing index 2 selects index 1, removing index 0 keeps
     * index 0 selected on the next host, and removing the last remaining entry leaves no
     * selection.
     */
    private void removeClicked()
    {
        int idx = m_jlProxyServers.getSelectedIndex();
        // Returns early when nothing is selected or the index lies past the end of the model.
        if (idx == -1 || idx >= m_proxyModelVector.size())
        {
            return;
        }
        else
        {
            m_proxyModelVector.removeElementAt(idx);
            m_jlProxyServers.setListData(m_proxyModelVector);

            if (m_proxyModelVector.size() >= idx + 1)
            {
                m_jlProxyServers.setSelectedIndex(idx);
            }
            else if (m_proxyModelVector.size() > 0)
            {
                m_jlProxyServers.setSelectedIndex(idx - 1);
            }
        }
    }

    /**
     * Returns true when currentVersion is at least supportedVersion, comparing up to three
     * dot-separated numeric parts. Missing parts count as 0 and parts after the third are ignored.
     * It returns false when either argument is null.
     */
    public static boolean isSupported(String supportedVersion, String currentVersion)
    {
        String who = ":compareVersion() - ";

        boolean isSupported = true;

        if (supportedVersion == null || currentVersion == null)
            return false;

        String[] supportedVersionArray = supportedVersion.split("\\."); 
        String[] currentVersionArray = currentVersion.split("\\."); 

        // Only the first three parts of currentVersion are checked. An empty or non-digit part
        // stops the comparison and returns true, so "8.2.1-x" and "" both pass. supportedVersion
        // is not checked here and is parsed directly below.
        for (int idx = 0; idx < 3 && idx < currentVersionArray.length; idx++) {
            if (currentVersionArray[idx].isEmpty()) {
                Debug.println(8, who + "Skipping version check", true);
                return true;
            }
            for (char character : currentVersionArray[idx].toCharArray()) {
                if (!Character.isDigit(character)) {
                    Debug.println(8, who + "Skipping version check", true);
                    return true;
                }
            }
        }

        int currentVersionNumericArray[] = new int[3];
        int supportedVersionNumericArray[] = new int[3];

        // Fills both arrays to length 3, padding with 0: "8.2" becomes {8,2,0} and "9" becomes
        // {9,0,0}.
        for (int idx = 0; idx < 3 ; idx++) {
            if (idx >= supportedVersionArray.length)
                supportedVersionNumericArray[idx] = 0;
            else
                supportedVersionNumericArray[idx] = Integer.parseInt(supportedVersionArray[idx]);

            if (idx >= currentVersionArray.length)
                currentVersionNumericArray[idx] = 0;
            else
                currentVersionNumericArray[idx] = Integer.parseInt(currentVersionArray[idx]);
        }

        // Compares major, then minor, then patch, and stops at the first difference. For example,
        // "8.1.5" against "8.2" gives {8,1,5} against {8,2,0}; the majors match and 1 < 2, so the
        // result is false. Equal versions fall through with true.
        if (currentVersionNumericArray[0] < supportedVersionNumericArray[0]) {
            isSupported = false;
        } else if (currentVersionNumericArray[0] > supportedVersionNumericArray[0]) {
            isSupported = true;
        } else if (currentVersionNumericArray[1] < supportedVersionNumericArray[1]) {
            isSupported = false;
        } else if (currentVersionNumericArray[1] > supportedVersionNumericArray[1]) {
            isSupported = true;
        } else if (currentVersionNumericArray[2] < supportedVersionNumericArray[2]) {
            isSupported = false;
        }

        // Only the unsupported result is logged; both branches return the same value.
        if (!isSupported) {
            Debug.println(8, who + "Version is not supported", true);
            return isSupported;
        }

        return isSupported;
    }
}
