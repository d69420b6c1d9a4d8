/*
 * Configuration panel that edits a list of VM proxy server names stored in the property "<first
 * host>.VM_PROXY_SERVER" as one tab-separated string. refreshPanel parses that property into
 * m_proxyModelVector, dropping duplicates; the JList shows that vector; Add and Remove edit it in
 * place; and updateChangedProperties joins it back with tabs and writes the property.
 * getMyDisplayComponent must run before refreshPanel or the button handlers, since it creates the
 * list and buttons they use. Selection changes enable Remove only while a row inside the vector is
 * selected.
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
import vrts.shared.utilities.HostnameValidator;

public class VMProxyServers extends ConfigObject implements ListSelectionListener {

    private CommonLabel m_clProxyServer;
    private JList m_jlProxyServers;
    private JVButton m_cbAdd, m_cbRemove;
    /**
     * ListTableEntry items shown by the JList; setListData is called again after each change so
     * the list reflects it.
     */
    private Vector m_proxyModelVector = new Vector();
    /**
     * Handed to the add dialog so input that fails host-name validation is rejected with an error
     * message.
     */
    private HostnameValidator mediaValidator = new HostnameValidator();

    VMProxyServers(HPD hpd) {
        super(hpd);
    }

    protected int getNodeID() {
        return 48;
    }

    String getDisplayName() {
        return SS_VMProxyServers;
    }

    protected void refreshPanel(boolean refreshAll) {

        // The vector is emptied on every refresh, so when the branch below is skipped the list
        // ends up empty.
        m_proxyModelVector.clear();
        String hName = pm.getFirstHostName();
        m_jlProxyServers.setListData(m_proxyModelVector);
        m_jlProxyServers.setSelectedIndex(0);
        String hNameDot = hName + ".";

        if (refreshAll || lastFocus == m_jlProxyServers) {
            // property value is a tab separated list of server names
            StringTokenizer st = new StringTokenizer(pm.getProperty(hNameDot + "VM_PROXY_SERVER"), "\t");
            while (st.hasMoreTokens()) {
                ListTableEntry le = new ListTableEntry(st.nextToken());
                int idx = isPresent(m_proxyModelVector, le);
                if (idx == -1) {
                    m_proxyModelVector.addElement(le);
                }
            }

            // A synthesized, non-adjusting event from the list runs valueChanged so the Remove
            // button state is recomputed.
            valueChanged(new ListSelectionEvent(m_jlProxyServers, 0, 0, false));
        }

        m_jlProxyServers.setListData(m_proxyModelVector);
        // Selecting row 0 fires valueChanged, which enables Remove when the vector is not empty.
        m_jlProxyServers.setSelectedIndex(0);

    }

    /**
     * Linear search giving the index of the first element equal to obj, or -1; equality comes from
     * ListTableEntry.equals or String.equals depending on obj's type.
     */
    private int isPresent(Vector list, Object obj) {
        int i = 0;
        for (Enumeration e = list.elements(); e.hasMoreElements();) {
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

    public void valueChanged(ListSelectionEvent lse) {
        // Intermediate events during a drag are ignored; only the settled selection counts.
        if (lse.getValueIsAdjusting())
            return;

        if (lse.getSource() == m_jlProxyServers) {
            int idx = m_jlProxyServers.getSelectedIndex();
            // No selection (-1) or an index past the vector leaves nothing to remove.
            if (idx == -1 || idx >= m_proxyModelVector.size()) {
                m_cbRemove.setEnabled(false);
            } else {
                m_cbRemove.setEnabled(true);
            }
        }
    }

    String updateChangedProperties() {
        String hName = pm.getFirstHostName();
        String hNameDot = hName.trim() + ".";

        // Joins names with a tab between them, none at the ends: entries a, b give "a\tb", and an
        // empty vector writes an empty string.
        StringBuffer strbuf = new StringBuffer("");
        strbuf.setLength(0);
        for (int idx = 0; idx < m_proxyModelVector.size(); idx++) {
            if (idx != 0) {
                strbuf.append("\t");
            }
            strbuf.append(((ListTableEntry) m_proxyModelVector.elementAt(idx)).getItemName());
        }
        pm.setProperty(hNameDot + "VM_PROXY_SERVER", strbuf.toString());
        return null;
    }

    ImageIcon getImageIcon() {
        return new ImageIcon(URL_GF_VM_Proxy_Servers);
    }

    /**
     * Builds the panel: the label on row 1, the scrolling list below it, and Add over Remove in a
     * 2x1 grid to the list's right; this object listens to the list and both buttons.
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

        m_jlProxyServers.setCellRenderer(new ListCtrlCellRenderer(hpd, new ImageIcon(
                URL_GF_VM_Proxy_Servers), new ImageIcon(
                URL_GF_VM_Proxy_Servers)));
        JPanel jpButtons = new JPanel(new GridLayout(2, 1));
        jpButtons.add(m_cbAdd);
        jpButtons.add(m_cbRemove);

        JPanel jpButtongroup = new JPanel();
        jpButtongroup.add(jpButtons);

        JPanel jp = new JPanel(new GridBagLayout());
        Insets inset = new Insets(3, 15, 15, 5);
        Insets insetButtons = new Insets(0, 5, 5, 5);
        Insets insetLabel = new Insets(10, 15, 0, 5);

        JVScrollPane jspProxyServ = new JVScrollPane(m_jlProxyServers);

        final FocusedLineBorder border = new FocusedLineBorder(jspProxyServ.getBackground(), m_jlProxyServers, jspProxyServ);
        jspProxyServ.setBorder(new CompoundBorder(border, jspProxyServ.getBorder()));

        GUIHelper.addTo(jp, m_clProxyServer, 0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, insetLabel, 0, 0);
        // Only the list has weight 1.0 in both directions, so it absorbs all extra space when the
        // panel grows.
        GUIHelper.addTo(jp, jspProxyServ, 0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, inset, 0, 0);
        GUIHelper.addTo(jp, jpButtongroup, 1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, insetButtons, 0, 0);

        return jp;
    }

    protected void setBtnsState() {
        // There are no defaults to restore for this node, so that button stays off.
        btn_defaults.setEnabled(false);
    }

    public void actionPerformed(ActionEvent ae) {
        Object src = ae.getSource();
        if (src == m_cbAdd) {
            addClicked();
        } else if (src == m_cbRemove) {
            removeClicked();
        }
    }

    /**
     * A one-button OK dialog titled as an invalid entry, used to report duplicates.
     */
    private AttentionDialog getErrorMessageDialog(String message) {
        String buttonLabels[] = { BT_OK };
        AttentionDialog dlg = new AttentionDialog(hpd, message, buttonLabels, DG_InvalidEntry);

        vrts.common.utilities.AttentionDialog.resizeDialog(dlg);

        return dlg;
    }

    /**
     * Keeps reopening the input dialog while its result is 0; each pass adds the trimmed name and
     * selects it unless it is already present, in which case an error is shown and nothing is
     * added. Any other result ends the loop and disposes the dialog. Example: entering "hostA"
     * adds it, then " hostA " trims to a duplicate and shows the error.
     */
    private void addClicked() {
        InputTextDialog dlg = new InputTextDialog(hpd, SS_AddServer, LBc_EnterServerName, true);
        dlg.addValidator(mediaValidator, ERROR_Invalid_Host_name_specified);
        dlg.setInputText("");
        dlg.setOKButtonLabel(BT_Add);
        dlg.setCancelButtonLabel(BT_Close);
        dlg.setVisible(true);

        // keep asking for servers until the dialog is closed
        while (dlg.getResult() == 0) {
            ListTableEntry le = new ListTableEntry(dlg.getInputText().trim());
            int idx = isPresent(m_proxyModelVector, le);
            if (idx != -1) {
                AttentionDialog adlg = getErrorMessageDialog(ERROR_EntryExists);
                adlg.setVisible(true);
                int attSel = adlg.getSelectedButtonIndex();
                if (attSel == 0) {
                    adlg.setVisible(false);
                }
            } else {
                m_proxyModelVector.addElement(le);
                m_jlProxyServers.setListData(m_proxyModelVector);
                m_jlProxyServers.setSelectedIndex(m_proxyModelVector.size() - 1);
            }

            // The field is cleared before each reopen so the previous name is not offered again.
            dlg.setInputText("");
            dlg.setVisible(true);
        }
        dlg.dispose();
    }

    /**
     * After removal the selection stays on the same index, which now holds the next item, or moves
     * back one when the last item was removed. Example: with 3 items, removing index 2 leaves 2
     * items and selects index 1; removing the only item leaves no selection.
     */
    private void removeClicked() {
        int idx = m_jlProxyServers.getSelectedIndex();
        if (idx == -1 || idx >= m_proxyModelVector.size()) {
            return;
        } else {
            m_proxyModelVector.removeElementAt(idx);
            m_jlProxyServers.setListData(m_proxyModelVector);
            if (m_proxyModelVector.size() >= (idx + 1)) {
                m_jlProxyServers.setSelectedIndex(idx);
            } else if (m_proxyModelVector.size() > 0) {
                m_jlProxyServers.setSelectedIndex(idx - 1);
            }
        }
    }
}
