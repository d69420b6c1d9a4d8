/*
 * A dialog lets the user edit a list of Client hosts, either servers or clients depending on
 * editingServers, and works on its own sorted copy of the list it is given. Names typed into the
 * text field are split, validated and merged into hosts_ by addHostNames; invalid ones are
 * reported and left in the field for correction, and the Remove button drops the selected entry.
 * In client mode, newly added and removed Clients are also recorded in addClients and
 * removeClients, and a Refresh button reloads the list through the parent ClientServerDlg. OK
 * keeps the edits, while Cancel or closing the window sets isOk_ false and points hosts_ back at
 * the unedited copy, so callers read isOk, getHosts and the two change lists once the dialog
 * closes.
 */
package vrts.nbu.client.JBP;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.bar.dto.Client;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;

/**
 * The EditHostListDialog is used to edit the list of clients or servers.
 */
public class EditHostListDialog extends CommonDialog implements ListSelectionListener, LocalizedConstants {
    // Clients the user added to and removed from the list.
    Vector<Client> addClients = new Vector<Client>();
    /**
     * Filled only in client mode, by the Remove action; an entry is recorded even if it was added
     * during the same session.
     */
    Vector<Client> removeClients = new Vector<Client>();

    // UI components.
    private CommonLabel hostListLB_;
    private CommonLabel hostNamesLB_;
    private CommonTextField hostNamesTF_;
    private JVButton addBTN_;
    private JVButton refreshClientsBTN_;
    private JVButton removeBTN_;
    private JVButton okBTN_, cancelBTN_, helpBTN_;

    // Other instance variables.
    private Vector<Client> hosts_ = null;
    /**
     * Second copy of the caller's list, never sorted or edited here; Cancel and window closing
     * make hosts_ refer to it so getHosts returns the list as it was passed in.
     */
    private Vector<Client> originalHosts_ = null;
    private JList<Client> list_;
    private JVScrollPane listScrollPane_;
    /**
     * True for a server list: names must also pass HostnameValidator.isValidHost, spaces are not
     * preserved, the change lists stay empty and the Refresh button is hidden.
     */
    private boolean editingServers_;
    /**
     * Starts true, so a caller that reads it before any button or window event sees OK.
     */
    private boolean isOk_ = true;

    /**
     * Returns list of clients user wants to add to restore list
     */
    public Vector<Client> getAddClients() {
        return addClients;
    }

    /**
     * Returns list of clients user wants to remove from restore list
     */
    public Vector<Client> getRemoveClients() {
        return removeClients;
    }

    /**
     * Used only by the Refresh action to reload source clients; if null, Refresh still redraws the
     * current hosts_.
     */
    private ClientServerDlg clientServerDialog = null;

    /**
     * The hosts argument must not be null, because the Vector copy constructors throw on null; the
     * caller's own Vector is never modified.
     */
    public EditHostListDialog(String server, ClientServerDlg parent, Vector<Client> hosts, boolean editingServers) {
        super(Util.getFrame(parent), true);
        clientServerDialog = parent;
        hosts_ = new Vector<Client>(hosts); // make copy of the list.
        originalHosts_ = new Vector<Client>(hosts); // make copy of the list.
        editingServers_ = editingServers;

        String title = null;
        if (editingServers) {
            title = LAB_SERVERS;
        } else {
            title = LAB_CLIENTS;
        }
        setTitle(title);
        setSize(400, 300);
        setLayout(new GridLayout(2, 1));
        JPanel topPanel = createTopPanel(editingServers_);
        JPanel bottomPanel = createBottomPanel();

        // External Container
        GridBagLayout mainGBL = new GridBagLayout();
        this.setLayout(mainGBL);

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        // taking all the vertical space
        gbc.weighty = 1.0;
        gbc.insets = new Insets(10, 10, 10, 10);
        mainGBL.setConstraints(topPanel, gbc);
        this.add(topPanel);

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        // With weighty 0 here and 1.0 on the top panel, all extra height goes to the top row, so
        // the OK, Cancel and Help row stays pinned to the lower right.
        gbc.anchor = GridBagConstraints.SOUTHEAST;
        gbc.fill = GridBagConstraints.NONE;
        // consuming no extra vertical space
        gbc.weighty = 0.0;
        gbc.insets = new Insets(10, 10, 10, 10);
        mainGBL.setConstraints(bottomPanel, gbc);
        this.add(bottomPanel);

        SymWindow aSymWindow = new SymWindow();
        this.addWindowListener(aSymWindow);
        SymAction lSymAction = new SymAction();
        okBTN_.addActionListener(lSymAction);
        cancelBTN_.addActionListener(lSymAction);
        helpBTN_.addActionListener(lSymAction);
        addBTN_.addActionListener(lSymAction);
        refreshClientsBTN_.addActionListener(lSymAction);
        removeBTN_.addActionListener(lSymAction);
        // Sort list so that new hosts are in correct alphabetical position.
        Collections.sort(hosts_);
        // pack makes the dialog displayable, which runs addNotify below, and then sets the size to
        // the layout's preferred size, so the 400 by 300 size set earlier does not remain.
        pack();
    }

    /**
     * Builds a single column: the host-name label, the text field, the Add button, the list label,
     * the scrolling list, and a row holding Refresh and Remove.
     */
    private JPanel createTopPanel(boolean editingServers) {
        JPanel topPanel = new JPanel();
        GridBagLayout topGBL = new GridBagLayout();
        topPanel.setLayout(topGBL);

        hostNamesLB_ = new CommonLabel(LABc_HOSTNAMES);
        // ------------------------------
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(10, 10, 5, 10);
        topGBL.setConstraints(hostNamesLB_, gbc);
        topPanel.add(hostNamesLB_);

        // ------------------------------
        hostNamesTF_ = new CommonTextField();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(10, 10, 5, 10);
        topGBL.setConstraints(hostNamesTF_, gbc);
        topPanel.add(hostNamesTF_);

        hostNamesTF_.addTextListener(new SymTextListener());
        // Caps typed input at 256 characters, which bounds how many names one Add can take.
        hostNamesTF_.setMaximumLength(256);

        // ------------------------------
        addBTN_ = new JVButton(LAB_ADD_HOSTNAMES);
        // Add stays disabled until SymTextListener sees non-blank text in the field.
        addBTN_.setEnabled(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(5, 10, 5, 10);
        topGBL.setConstraints(addBTN_, gbc);
        topPanel.add(addBTN_);

        // ------------------------------
        String labelText = null;
        if (editingServers) {
            labelText = LAB_SERVER_LISTc;
        } else {
            labelText = LAB_CLIENT_LISTc;
        }

        hostListLB_ = new CommonLabel(labelText);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(10, 10, 5, 10);
        topGBL.setConstraints(hostListLB_, gbc);
        topPanel.add(hostListLB_);

        // The list is built on hosts_ itself rather than on a copy, so later in-place changes to
        // hosts_ show up once the list repaints or setListData is called.
        list_ = new JList<Client>(hosts_);
        list_.setBackground(Color.white);
        list_.setVisibleRowCount(10);
        Font font = list_.getFont();
        int height = 20; // default value
        try {
            // getFontMetrics might throw an exception; keep the default then.
            FontMetrics fm = getFontMetrics(font);
            height = fm.getHeight();
            // Rounds the row height up to an even number, for example a font height of 15 gives
            // 16-pixel rows, while 16 stays 16.
            if (height % 2 == 1)
                height++;
        } catch (Exception e) {
        }
        list_.setFixedCellHeight(height);
        // Single selection lets the Remove action and getSelectedHost work with exactly one entry.
        list_.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list_.setCellRenderer(new MyCellRenderer());
        list_.addListSelectionListener(this);

        listScrollPane_ = new JVScrollPane(list_);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 4;
        // Adds 200 pixels to the minimum width of the scroll pane so the list stays wide even when
        // its names are short.
        gbc.ipadx = 200;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, 10, 5, 10);
        topGBL.setConstraints(listScrollPane_, gbc);
        topPanel.add(listScrollPane_);

        // ------------------------------
        GridBagLayout buttonPanelGBL = new GridBagLayout();
        JPanel buttonsPanel = new JPanel(buttonPanelGBL);

        refreshClientsBTN_ = new JVButton(LocalizedConstants.JBP_REFRESH_CLIENTS_LIST);
        refreshClientsBTN_.setEnabled(true);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(5, 10, 5, 0);
        buttonPanelGBL.setConstraints(refreshClientsBTN_, gbc);
        buttonsPanel.add(refreshClientsBTN_);
        if (editingServers_) {
            // Only a client list can be reloaded from the parent, so the button is hidden when
            // editing servers.
            refreshClientsBTN_.setVisible(false);
        }

        // ------------------------------
        removeBTN_ = new JVButton(LAB_REMOVE_HOSTNAMES);
        // Enabled only by valueChanged, when the selected entry reports isUserDefined.
        removeBTN_.setEnabled(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(5, 10, 5, 10);
        buttonPanelGBL.setConstraints(removeBTN_, gbc);
        buttonsPanel.add(removeBTN_);

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 5;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(5, 10, 5, 0);
        topGBL.setConstraints(buttonsPanel, gbc);
        topPanel.add(buttonsPanel);

        return topPanel;
    }

    /**
     * Places OK, Cancel and Help left to right; only Help gets a right inset, so the row ends 10
     * pixels from the edge.
     */
    private JPanel createBottomPanel() {
        JPanel bottomPanel = new JPanel();
        GridBagLayout bottomGBL = new GridBagLayout();
        bottomPanel.setLayout(bottomGBL);

        okBTN_ = new JVButton(BT_OK);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.SOUTHEAST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(10, 10, 10, 0);
        bottomGBL.setConstraints(okBTN_, gbc);
        bottomPanel.add(okBTN_);

        cancelBTN_ = new JVButton(BT_Cancel);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.SOUTHEAST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(10, 10, 10, 0);
        bottomGBL.setConstraints(cancelBTN_, gbc);
        bottomPanel.add(cancelBTN_);

        helpBTN_ = new JVButton(BT_Help);
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.SOUTHEAST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(10, 10, 10, 10);
        bottomGBL.setConstraints(helpBTN_, gbc);
        bottomPanel.add(helpBTN_);

        return bottomPanel;
    }

    /**
     * Splits up the hostname string into tokens separated by any of the
     * HOSTNAME_SEPARATOR characters and adds the valid ones to the list.
     */
    private void addHostNames() {
        Client newItem = null;
        String hostNamesStr = hostNamesTF_.getText();
        if (!editingServers_) {
            // For clients, spaces are turned into %20 so that trimming and splitting leave them
            // inside a name; for example "my host" becomes "my%20host" and is turned back into "my
            // host" after validation.
            hostNamesStr = hostNamesStr.replaceAll(" ", "%20");
        }
        if (hostNamesStr == null || hostNamesStr.trim().length() < 1) {
            return;
        }

        HostnameValidator validator = new HostnameValidator();
        // Any character in HOSTNAME_SEPARATOR splits names, and runs of separators produce no
        // empty tokens.
        StringTokenizer tokenizer = new StringTokenizer(hostNamesStr, HOSTNAME_SEPARATOR);
        ArrayList<String> invalidHosts = new ArrayList<String>();
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            token = token.trim();
            if (token.length() < 1)
                continue;
            if (validator.isValid(token)) {
                // Server names must pass both the instance check and the static isValidHost check;
                // failing either one sends the name to the invalid list instead of the host list.
                if (editingServers_ && !HostnameValidator.isValidHost(token)) {
                    invalidHosts.add(token);
                    continue;
                }
                // previously, %20 was added if there is space in client name.
                // we want to remove the space-filler again at this point.
                if (!editingServers_) {
                    token = token.replaceAll("%20", " ");
                }
                newItem = new Client(token, true);
                // Duplicates are skipped through Client equality, so typing a name that is already
                // listed neither adds it again nor records it in addClients.
                if (!hosts_.contains(newItem)) {
                    /* add to addClients only if this client does not exists in list */
                    if (!editingServers_) {
                        if (!hosts_.contains(newItem)) {
                            addClients.add(newItem);
                        }
                    }
                    // Appended at the end for now; the sort after the loop moves it into
                    // alphabetical order.
                    hosts_.addElement(newItem);
                }
            } else {
                invalidHosts.add(token);
            }
        }

        // if one or more invalid hosts found, show error dialog.
        if (invalidHosts.size() > 0) {
            showInvalidHostError(invalidHosts);
        }

        // sort list so that new hosts are in correct alpha position
        Collections.sort(hosts_);
        // Gives the list a new model over the re-sorted hosts_ so that the new rows appear.
        list_.setListData(hosts_);

        // newItem holds the last valid name processed, whether it was new or already present, and
        // that entry is selected and scrolled into view; if no name was valid, the selection is
        // left as it was.
        if (newItem != null) {
            list_.setSelectedValue(newItem, true);
        }
        // Clears the field on full success; otherwise it keeps only the rejected names so the user
        // can correct them.
        resetHostTextField(invalidHosts);
    }

    /**
     * Shows the invalid hostname error.
     */
    private void showInvalidHostError(ArrayList<String> hosts) {
        String delim = "  ";
        String hostString = hostsToString(hosts, delim);
        // Names are joined with two spaces, and trimming removes any spaces at the ends before
        // they go into the message.
        String message = MessageFormat.format(ERR_INVALID_HOSTNAME, hostString.trim());
        AttentionDialog errorDialog = new AttentionDialog(this, message, null, 425, 125);
        errorDialog.setTitle(INVALID_HOSTNAME_TITLE);
        errorDialog.setVisible(true);
    }

    /**
     * Resets the hostname text field to show only invalid hosts or empty string.
     */
    private void resetHostTextField(ArrayList<String> invalidHosts) {
        String text = "";
        if (invalidHosts != null && invalidHosts.size() > 0) {
            // Invalid names are joined with HOSTNAME_SEPARATOR so that pressing Add again splits
            // them the same way.
            text = hostsToString(invalidHosts, HOSTNAME_SEPARATOR);
        }

        // set text and give the field focus so that the user can
        // correct or enter host names.
        hostNamesTF_.setText(text);
        hostNamesTF_.requestFocus();
    }

    /**
     * Given a list of hosts and a delimiter, returns a string with all the hosts
     * separated by the delimiter.
     */
    private String hostsToString(ArrayList<String> hosts, String delim) {
        // An empty list gives an empty string; ["a", "b"] with delimiter ", " gives "a, b", with
        // no delimiter before the first name or after the last.
        if (hosts == null)
            return "";

        StringBuffer hostBuffer = new StringBuffer();
        Iterator<String> iter = hosts.iterator();
        if (iter.hasNext()) {
            hostBuffer.append(iter.next());
        }
        while (iter.hasNext()) {
            hostBuffer.append(delim);
            hostBuffer.append(iter.next());
        }
        return hostBuffer.toString();
    }

    /**
     * Grows the window by its insets and shifts each child down and right by the left and top
     * insets, once per dialog.
     */
    public void addNotify() {
        // Record the size of the window prior to calling parents addNotify.
        Dimension d = getSize();

        // The size is read before this call because the insets used below only reflect the window
        // decorations once the native peer exists.
        super.addNotify();

        if (fComponentsAdjusted) {
            return;
        }

        // Adjust components according to the insets
        Insets insets = getInsets();
        // For example, a 400 by 300 size with insets of 4 left, 4 right, 30 top and 4 bottom
        // becomes 408 by 334.
        setSize(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height);
        Component components[] = getComponents();
        for (int i = 0; i < components.length; i++) {
            Point p = components[i].getLocation();
            p.translate(insets.left, insets.top);
            components[i].setLocation(p);
        }
        // Later addNotify calls, such as after the dialog is disposed and shown again, skip the
        // adjustment because of this flag.
        fComponentsAdjusted = true;
    }

    // Used for addNotify to check if the components have already been
    // adjusted
    boolean fComponentsAdjusted = false;

    /**
     * On showing, centers the dialog over its parent; for example a parent at x 100 and 800 wide
     * with a 400-wide dialog gives x = 100 + (800 - 400) / 2 = 300.
     */
    public void setVisible(boolean b) {
        if (b) {
            Rectangle bounds = getParent().getBounds();
            Rectangle abounds = getBounds();

            setLocation(bounds.x + (bounds.width - abounds.width) / 2,
                    bounds.y + (bounds.height - abounds.height) / 2);
            // Enter presses OK until the text listener makes Add the default while the field holds
            // text.
            setDefaultButton(okBTN_);
            hostNamesTF_.requestFocus();
        }
        super.setVisible(b);
    }

    /**
     * Returns containing list of hostnames.
     */
    public Vector<Client> getHosts() {
        return hosts_;
    }

    public void valueChanged(ListSelectionEvent lse) {
        // Ignores intermediate events while a selection is still changing and acts only on the
        // final one.
        if (!lse.getValueIsAdjusting()) {
            Client selectedEntry = list_.getSelectedValue();
            // Entries that are not user-defined can be selected but cannot be removed from here.
            removeBTN_.setEnabled(selectedEntry != null && selectedEntry.isUserDefined());
        }
    }

    // returns true if user clicked 'Ok' button, false if clicked 'cancel'.
    public boolean isOk() {
        // Only Cancel and closing the window set this false.
        return isOk_;
    }

    public String getSelectedHost() {
        Object value = list_.getSelectedValue();
        // An empty string, not null, means nothing is selected.
        if (value != null)
            return value.toString();
        else
            return "";
    }

    /**
     * Shows the help dialog.
     */
    private void showHelp() {
        // The help topic depends on whether a server or a client list is being edited.
        if (editingServers_) {
            Util.showHelpTopic("Client", "BAR_EDIT_SERVER_LIST", Util.getWindow(this));
        } else {
            Util.showHelpTopic("Client", "BAR_EDIT_CLIENT_LIST", Util.getWindow(this));
        }
    }

    class SymWindow extends java.awt.event.WindowAdapter {
        public void windowClosing(java.awt.event.WindowEvent event) {
            Object object = event.getSource();
            // Closing the window is handled like Cancel, so the edits are dropped and isOk reports
            // false.
            if (object == EditHostListDialog.this) {
                isOk_ = false;
                // hosts_ now refers to the untouched copy itself, not a new copy of it.
                hosts_ = originalHosts_;
                EditHostListDialog.this.setVisible(false);
            }
        }
    }

    class SymAction implements java.awt.event.ActionListener {
        public void actionPerformed(java.awt.event.ActionEvent event) {
            Object object = event.getSource();
            // OK leaves hosts_ as edited, so getHosts returns the sorted list with the additions
            // and removals.
            if (object == okBTN_) {
                isOk_ = true;
                setVisible(false);
            } else if (object == cancelBTN_) {
                isOk_ = false;
                // Discards the edits on hosts_ by switching it back to the original copy.
                hosts_ = originalHosts_;
                setVisible(false);
            } else if (object == helpBTN_) {
                showHelp();
            } else if (object == addBTN_) {
                addHostNames();
            } else if (object == removeBTN_) {
                // Does nothing when no row is selected; valueChanged normally keeps Remove
                // disabled then.
                int index = list_.getSelectedIndex();
                if (index != -1) {
                    Object obj = list_.getSelectedValue();
                    // Removals are recorded for clients only, to match addClients, which is also
                    // filled only in client mode.
                    if (!editingServers_ && obj instanceof Client) {
                        Client c = (Client) obj;
                        removeClients.add(c);
                    }
                    // Removes by equality from hosts_ and then rebuilds the list model so the row
                    // disappears.
                    hosts_.removeElement(obj);
                    list_.setListData(hosts_);
                }
            } else if (object == refreshClientsBTN_) {
                // construct asks the parent dialog to reload its source and destination clients
                // and then takes the parent's source clients as the new hosts_; finished then
                // shows them.
                SwingWorker refreshClientListWorker = new SwingWorker() {
                    public Object construct() {
                        if (clientServerDialog != null) {
                            clientServerDialog.loadSourceAndDestinationClients(EditHostListDialog.this, true);
                            // The list now comes from the parent, so it is not re-sorted here and
                            // earlier edits made in this dialog are replaced.
                            hosts_ = clientServerDialog.getSourceClients();
                        }
                        return null;
                    }

                    public void finished() {
                        list_.setListData(hosts_);
                    }
                };
                refreshClientListWorker.start();
            }
        }
    }

    class MyCellRenderer extends DefaultListCellRenderer {
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                boolean cellHasFocus) {
            // Each list value is a Client, since the list is filled only from hosts_.
            Client entry = (Client) value;
            String retVal;
            // Current entries are shown through the LAB_CURRENT_FMT format; all others show just
            // their name.
            if (entry.isCurrent()) {
                retVal = SharedUtil.format(LAB_CURRENT_FMT, entry.getName());
            } else {
                retVal = entry.getName();
            }
            return super.getListCellRendererComponent(list, retVal, index, isSelected, cellHasFocus);
        }
    }

    class SymTextListener implements java.awt.event.TextListener {
        // fires when a client text field changes
        public void textValueChanged(java.awt.event.TextEvent te) {
            // Whitespace alone does not count as text, so it neither enables Add nor changes the
            // default button.
            boolean hasText = (hostNamesTF_.getText().trim().length() > 0);
            addBTN_.setEnabled(hasText);
            if (hasText) {
                setDefaultButton(addBTN_);
            } else {
                setDefaultButton(okBTN_);
            }
        }
    }
}
