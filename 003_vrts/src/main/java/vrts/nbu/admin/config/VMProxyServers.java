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

/**
 * This class displays the VM proxy server attribute of CyviRa Configuration.
 */
public class VMProxyServers extends ConfigObject implements ListSelectionListener {

    // UI components
    private CommonLabel m_clProxyServer;
    private JList m_jlProxyServers;
    private JVButton m_cbAdd;
    private JVButton m_cbRemove;

    // Model
    /**
     * List of Servers
     */
    private Vector m_proxyModelVector = new Vector();
    private HostnameValidator mediaValidator = new HostnameValidator();
    private HPD localHpd;

    VMProxyServers(HPD hpd) {
        super(hpd);
        localHpd = hpd;
    }

    protected int getNodeID() {
        return 48;
    }

    String getDisplayName() {
        return SS_VMProxyServers;
    }

    /**
     * This implementation fills in the contents in the VM proxy server
     * attribute UI component.
     * 
     * @param refreshAll
     *            will be true if refresh, else false
     */
    protected void refreshPanel(boolean refreshAll) {
        String hName, hNameDot;

        m_proxyModelVector.clear();

        hName = pm.getFirstHostName();
        m_jlProxyServers.setListData(m_proxyModelVector);
        m_jlProxyServers.setSelectedIndex(0);

        hNameDot = hName + ".";
        if ((refreshAll) || (lastFocus == m_jlProxyServers)) {
            // VM_PROXY_SERVER holds host names separated by tabs, the same delimiter
            // updateChangedProperties writes. For example, "a\tb\ta" loads as two entries, a and
            // b, because repeated names are skipped.
            StringTokenizer st = new StringTokenizer(
                    pm.getProperty(hNameDot + "VM_PROXY_SERVER"),
                    "\t");

            while (st.hasMoreTokens()) {
                ListTableEntry le = new ListTableEntry(st.nextToken());
                int idx = isPresent(m_proxyModelVector, le);
                if (idx == -1) {
                    m_proxyModelVector.addElement(le);
                }
            }
            // The synthetic event has the list as its source, so the Remove button state is
            // recomputed for the reloaded contents.
            valueChanged(
                    new ListSelectionEvent(m_jlProxyServers, 0, 0, false));
        }

        m_jlProxyServers.setListData(m_proxyModelVector);
        m_jlProxyServers.setSelectedIndex(0);
    }

    /**
     * Returns the index of the first element equal to obj, or -1. ListTableEntry and String are
     * compared with their own equals.
     */
    private int isPresent(Vector list, Object obj) {
        int i = 0;
        Enumeration e = list.elements();
        while (e.hasMoreElements()) {
            if (obj instanceof ListTableEntry) {
                ListTableEntry le = (ListTableEntry) obj;
                if (le.equals((ListTableEntry) e.nextElement()))
                    return i;
            } else if (obj instanceof String) {
                String str = (String) obj;
                if (str.equals((String) e.nextElement()))
                    return i;
            }
            i++;
        }
        return -1;
    }

    /**
     * Implement the necessary routine for valueChanged event of ListSelection.
     */
    public void valueChanged(ListSelectionEvent lse) {
        // Events fired during an ongoing selection change are ignored; only the final selection
        // updates the button.
        if (lse.getValueIsAdjusting()) {
            return;
        }

        if (lse.getSource() == m_jlProxyServers) {
            int idx = m_jlProxyServers.getSelectedIndex();
            // Remove is enabled only while the selected index falls inside the model, so
            // removeClicked always has an existing entry to delete.
            if (idx != -1 && idx < m_proxyModelVector.size()) {
                m_cbRemove.setEnabled(true);
            } else {
                m_cbRemove.setEnabled(false);
            }
        }
    }

    /**
     * This implementation does the real work of updating below mentioned
     * properties. Tells the HConfigData to store the modified properties to the
     * Properties Map.
     */
    String updateChangedProperties() {
        String hName;
        StringBuffer strbuf;
        String hNameDot;

        // start with first host name
        hName = pm.getFirstHostName();
        hNameDot = hName.trim() + ".";
        strbuf = new StringBuffer("");

        // Change the VM_PROXY_SERVER
        strbuf.setLength(0);
        // Names are joined with tabs and no trailing separator. For example, [a, b] is stored as
        // "a\tb", and an empty list stores an empty string.
        for (int idx = 0; idx < m_proxyModelVector.size(); idx++) {
            if (idx != 0)
                strbuf.append("\t");
            strbuf.append(
                    ((ListTableEntry) m_proxyModelVector.elementAt(idx)).getItemName());
        }
        pm.setProperty(hNameDot + "VM_PROXY_SERVER",
                strbuf.toString());
        return null;
    }

    // To override abstract method in ConfigObject
    ImageIcon getImageIcon() {
        return new ImageIcon(URL_GF_VM_Proxy_Servers);
    }

    /**
     * Overriden method. Constructs the GUI for this node and returns a
     * JPanel
     * 
     * @return JPanel, which is the GUI
     */
    protected JPanel getMyDisplayComponent() {
        m_clProxyServer = new CommonLabel(LBc_ProxyServers);
        m_jlProxyServers = new JList();
        m_jlProxyServers.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_jlProxyServers.setVisibleRowCount(5);
        m_jlProxyServers.addListSelectionListener(this);
        m_cbAdd = new JVButton(BTe_Add);

        m_cbRemove = new JVButton(BT_Rem1);

        m_cbAdd.addActionListener(this);
        m_cbRemove.addActionListener(this);

        m_jlProxyServers.setCellRenderer(
                new ListCtrlCellRenderer(hpd, new ImageIcon(URL_GF_VM_Proxy_Servers),
                        new ImageIcon(URL_GF_VM_Proxy_Servers)));

        // The 2x1 grid gives both buttons the same size. The outer panel keeps its default flow
        // layout, so the grid stays at its preferred size instead of stretching with the cell.
        JPanel jpButtons = new JPanel(new GridLayout(2, 1));
        jpButtons.add(m_cbAdd);
        jpButtons.add(m_cbRemove);

        JPanel jpButtongroup = new JPanel();
        jpButtongroup.add(jpButtons);

        JPanel jp = new JPanel(new GridBagLayout());
        Insets inset = new Insets(3, 15, 15, 5);
        Insets insetButtons = new Insets(0, 5, 5, 5);
        Insets insetLabel = new Insets(10, 15, 0, 5);

        JVScrollPane jspProxyServ =
                new JVScrollPane(m_jlProxyServers);

        // border for m_jlProxyServers
        FocusedLineBorder border = new FocusedLineBorder(jspProxyServ.getBackground(), m_jlProxyServers, jspProxyServ);
        jspProxyServ.setBorder(new CompoundBorder(border, jspProxyServ.getBorder()));

        // The label sits on row 1 and the list on row 2. Only the list has non-zero weights, so it
        // alone takes up extra space when the panel grows.
        GUIHelper.addTo(jp,
                m_clProxyServer,
                0,
                1,
                1,
                1,
                0.0,
                0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                insetLabel,
                0,
                0);
        GUIHelper.addTo(jp,
                jspProxyServ,
                0,
                2,
                1,
                1,
                1.0,
                1.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH,
                inset,
                0,
                0);
        GUIHelper.addTo(jp,
                jpButtongroup,
                1,
                2,
                1,
                1,
                0.0,
                0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                insetButtons,
                0,
                0);

        return jp;
    }

    /**
     * Sets the default properties of buttons. The defaults button is
     * disabled.
     */
    protected void setBtnsState() {
        // This node has no default values, so the defaults button stays disabled.
        btn_defaults.setEnabled(false);
    }

    /**
     * Event listener for the event generated by the user clicking on buttons.
     * Calls private methods for the specific functionality. Overrides the
     * method from ConfigObject class.
     * 
     * @param ae
     *            ActionEvent, event instance
     */
    public void actionPerformed(ActionEvent ae) {
        Object src = ae.getSource();
        if (src == m_cbAdd)
            addClicked();
        else if (src == m_cbRemove)
            removeClicked();
    }

    private AttentionDialog getErrorMessageDialog(
        String message) {
        String buttonLabels[] =
            { BT_OK };
        AttentionDialog dlg =
            new AttentionDialog(hpd, message, buttonLabels, DG_InvalidEntry);
        AttentionDialog.resizeDialog(dlg);
        return dlg;
    }

    /**
     * Make sure that the access host is a cyvira host
     *
     * @param accessHost
     * @return true if a CyviRa release number was found for the host
     */
    private boolean isAccessHostValid(final String accessHost) {
        // The version stays 0 when the lookup throws, so any portal or runtime failure counts as
        // not a CyviRa host.
        int nbVersion = 0;

        try {
            // check to see if the entered host has a valid gender
            final ServerPortal sPortal =
                PortalControl.getServerPortal(localHpd.getUIArgumentSupplier().getSubject(),
                localHpd.getUIArgumentSupplier().getServerName());
            final HostGenderInfo hostInfo =
                sPortal.getHostGenderPortal().getHostGenderInfo(accessHost, false);
            nbVersion = hostInfo.getReleaseNumber();

        } catch (PortalException portalException) {
            Debug.println(8,
                "Unable to retrieve CyviRa version for vmware access host "
                + accessHost + " - " + portalException.getMessage(),
                true);
        } catch (RuntimeException runtimeException) {
            Debug.println(8,
                "Unable to retrieve CyviRa version for vmware access host "
                + accessHost + " - " + runtimeException.getMessage(),
                true);

        }
        return (nbVersion > 0);

    }

    /**
     * return true if the input host exists in the list of access hosts
     *
     * @param accessHost
     * @return true if the host is already listed
     */
    private boolean isAccessHostPresent(final String accessHost) {
        // A duplicate is reported to the user here before false is returned, so callers show no
        // dialog of their own.
        boolean retval = false;

        final ListTableEntry le = new ListTableEntry(accessHost);
        final int idx = isPresent(m_proxyModelVector, le);
        if (idx != -1) {
            retval = true;
            final AttentionDialog adlg =
                getErrorMessageDialog(ERROR_EntryExists);
            adlg.setVisible(true);
            adlg.dispose();
        }
        return retval;
    }

    private void addAccessHost(final String accessHost) {
        final ListTableEntry le = new ListTableEntry(accessHost);
        m_proxyModelVector.addElement(le);
        m_jlProxyServers.setListData(m_proxyModelVector);
        // Selecting the new last entry fires valueChanged, which enables Remove.
        m_jlProxyServers.setSelectedIndex(m_proxyModelVector.size() - 1);
    }

    private void addClicked() {

        InputTextDialog dlg =
            new InputTextDialog(
                hpd,
                SS_AddServer,
                LBc_EnterServerName,
                true);

        dlg.addValidator(mediaValidator, ERROR_Invalid_Host_name_specified);

        dlg.setInputText("");
        dlg.setOKButtonLabel(BT_Add);
        dlg.setCancelButtonLabel(BT_Close);

        dlg.setVisible(true);
        // The dialog is reopened after each processed entry so several hosts can be added in one
        // session. The loop ends once the dialog returns a result other than 0.
        while (dlg.getResult() == 0) {
            final String accessHost = dlg.getInputText().trim();
            if (!isAccessHostPresent(accessHost)) {
                if (isAccessHostValid(accessHost)) {
                    addAccessHost(accessHost);
                } else {
                    // A host that cannot be confirmed as a CyviRa host is still added if the
                    // user answers yes.
                    final boolean yesvalue = AttentionDialog.showYesNoDialog(
                        localHpd,
                        SharedUtil.format(Invalid_Recovery_Host, "VMware"),
                        DG_InvalidEntry,
                        0,
                        0);
                    if (yesvalue) {
                        addAccessHost(accessHost);
                    }
                }
            }

            dlg.setInputText("");
            dlg.setVisible(true);
            dlg.dispose();
        }
    } // end addClicked()

    private void removeClicked() {
        final int idx = m_jlProxyServers.getSelectedIndex();
        if (idx == -1 || idx >= m_proxyModelVector.size())
            return;
        m_proxyModelVector.removeElementAt(idx);
        m_jlProxyServers.setListData(m_proxyModelVector);
        // The same index stays selected when a later entry has moved into it; otherwise the
        // previous entry is selected. For example, removing index 2 of 3 entries leaves 2 and
        // selects index 1. Removing the only entry leaves nothing selected.
        if (m_proxyModelVector.size() >= idx + 1) {
            m_jlProxyServers.setSelectedIndex(idx);
        } else if (m_proxyModelVector.size() > 0) {
            m_jlProxyServers.setSelectedIndex(idx - 1);
        }
    } // end removeClicked()
}
