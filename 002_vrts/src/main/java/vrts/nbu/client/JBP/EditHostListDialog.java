/*
 * Modal dialog for editing a list of Client hosts, either servers or clients, picked by the
 * editingServers flag. The constructor makes two copies of the caller's vector: hosts_ is the
 * working list behind the JList, and originalHosts_ is put back on cancel or window close. Text
 * typed in the field is split on HOSTNAME_SEPARATOR, validated and merged into hosts_ without
 * duplicates. In client mode, additions and removals are also recorded in addClients and
 * removeClients, and a refresh button reloads the list through the parent ClientServerDlg in a
 * SwingWorker. After the dialog hides, callers read isOk(), getHosts() and the two change vectors.
 */
package vrts.nbu.client.JBP;

import java.awt.Component;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JPanel;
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

public class EditHostListDialog extends CommonDialog
		implements ListSelectionListener, LocalizedConstants {

	/**
	 * Filled only in client mode, with each new Client that addHostNames appends to hosts_; cancel
	 * and close do not clear it.
	 */
	Vector<Client> addClients = new Vector<Client>();
	/**
	 * Filled only in client mode, with each entry taken out by the remove button; cancel and close
	 * do not clear it.
	 */
	Vector<Client> removeClients = new Vector<Client>();

	private CommonLabel hostListLB_;
	private CommonLabel hostNamesLB_;
	private CommonTextField hostNamesTF_;

	private JVButton addBTN_;
	private JVButton refreshClientsBTN_;
	private JVButton removeBTN_;
	private JVButton okBTN_;
	private JVButton cancelBTN_;
	private JVButton helpBTN_;

	/**
	 * Working list: list_ is built on this vector, and it is swapped for originalHosts_ on cancel
	 * or close, or for the parent's source clients on refresh.
	 */
	private Vector<Client> hosts_ = null;
	/**
	 * Separate copy, so adds and removes on hosts_ leave it unchanged for restoring on cancel.
	 */
	private Vector<Client> originalHosts_ = null;
	private JList<Client> list_;
	private JVScrollPane listScrollPane_;
	private String policyType;

	private boolean editingServers_;
	/**
	 * Starts true and is set false only by cancel or by closing the window.
	 */
	private boolean isOk_ = true;

	public Vector<Client> getAddClients() {
		return addClients;
	}

	public Vector<Client> getRemoveClients() {
		return removeClients;
	}

	private ClientServerDlg clientServerDialog = null;

	public EditHostListDialog(String server, ClientServerDlg parent, String policyType,
			Vector<Client> hosts, boolean editingServers) {
		super(Util.getFrame(parent), true);

		clientServerDialog = parent;
		// Both vectors are new copies, so editing hosts_ never changes the vector the caller
		// passed in.
		hosts_ = new Vector<Client>(hosts);
		originalHosts_ = new Vector<Client>(hosts);
		editingServers_ = editingServers;
		this.policyType = policyType;
		// Determine title of this dialog
		String title = null;
		if (editingServers) {
			title = LAB_SERVERS;
		} else {
			title = LAB_CLIENTS;
		}
		setTitle(title);
		setSize(400, 300);
		setLayout(new java.awt.GridLayout(2, 1));

		// The two panel builders create every button, so they must run before the listener
		// registration below, or those buttons would still be null.
		JPanel topPanel = createTopPanel(editingServers_);
		// Setup the bottom panel
		JPanel bottomPanel = createBottomPanel();

		// Set initial GridBagConstraints for main dialog window
		java.awt.GridBagLayout mainGBL = new java.awt.GridBagLayout();
		setLayout(mainGBL);
		java.awt.GridBagConstraints gbc = new java.awt.GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.weighty = 1;
		gbc.insets = new java.awt.Insets(10, 10, 10, 10);
		mainGBL.setConstraints(topPanel, gbc);
		add(topPanel);

		gbc = new java.awt.GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.anchor = java.awt.GridBagConstraints.SOUTHEAST;
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.weighty = 0;
		gbc.insets = new java.awt.Insets(10, 10, 10, 10);
		mainGBL.setConstraints(bottomPanel, gbc);
		add(bottomPanel);

		// event handling
		SymWindow aSymWindow = new SymWindow();
		this.addWindowListener(aSymWindow);
		SymAction lSymAction = new SymAction();
		okBTN_.addActionListener(lSymAction);
		cancelBTN_.addActionListener(lSymAction);
		helpBTN_.addActionListener(lSymAction);
		addBTN_.addActionListener(lSymAction);
		refreshClientsBTN_.addActionListener(lSymAction);
		removeBTN_.addActionListener(lSymAction);

		// Sorts in place the same vector that list_ was built on in createTopPanel, so the list
		// opens in sorted order; Client must be Comparable for this call.
		java.util.Collections.sort(hosts_);
		pack();
	}

	/**
	 * Create the Top panel.
	 */
	private JPanel createTopPanel(boolean editingServers) {
		// Setup the top panel
		JPanel topPanel = new JPanel();
		java.awt.GridBagLayout topGBL = new java.awt.GridBagLayout();
		topPanel.setLayout(topGBL);
		hostNamesLB_ = new CommonLabel(LABc_HOSTNAMES);
		java.awt.GridBagConstraints gbc = new java.awt.GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.insets = new java.awt.Insets(10, 10, 5, 10);
		topGBL.setConstraints(hostNamesLB_, gbc);
		topPanel.add(hostNamesLB_);

		hostNamesTF_ = new CommonTextField();
		gbc = new java.awt.GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gbc.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1;
		gbc.insets = new java.awt.Insets(10, 10, 5, 10);
		topGBL.setConstraints(hostNamesTF_, gbc);
		topPanel.add(hostNamesTF_);
		hostNamesTF_.addTextListener(new SymTextListener());
		// Input longer than 256 characters is cut off by the field itself.
		hostNamesTF_.setMaximumLength(256);

		addBTN_ = new JVButton(LAB_ADD_HOSTNAMES);
		// Stays disabled until SymTextListener sees non-blank text in the field.
		addBTN_.setEnabled(false);
		gbc = new java.awt.GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.anchor = java.awt.GridBagConstraints.NORTHEAST;
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.insets = new java.awt.Insets(5, 10, 5, 10);
		topGBL.setConstraints(addBTN_, gbc);
		topPanel.add(addBTN_);

		String labelText = null;
		if (editingServers) {
			labelText = LAB_SERVER_LISTc;
		} else {
			labelText = LAB_CLIENT_LISTc;
		}
		hostListLB_ = new CommonLabel(labelText);
		gbc = new java.awt.GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.insets = new java.awt.Insets(10, 10, 5, 10);
		topGBL.setConstraints(hostListLB_, gbc);
		topPanel.add(hostListLB_);

		list_ = new JList<Client>(hosts_);
		list_.setBackground(java.awt.Color.white);
		list_.setVisibleRowCount(10);
		java.awt.Font font = list_.getFont();
		// Falls back to 20 pixels if the font metrics cannot be read; the exception is dropped on
		// purpose.
		int height = 20;
		try {
			java.awt.FontMetrics fm = getFontMetrics(font);
			height = fm.getHeight();
			// ensure its even
			if (height % 2 == 1) {
				height++;
			}
		} catch (Exception ex) {
		}
		list_.setFixedCellHeight(height);
		// Single selection, so the remove button always acts on exactly one entry.
		list_.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		list_.setCellRenderer(new MyCellRenderer());
		list_.addListSelectionListener(this);
		listScrollPane_ = new JVScrollPane(list_);
		gbc = new java.awt.GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 4;
		gbc.ipadx = 200;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gbc.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gbc.insets = new java.awt.Insets(0, 10, 5, 10);
		topGBL.setConstraints(listScrollPane_, gbc);
		topPanel.add(listScrollPane_);

		java.awt.GridBagLayout buttonPanelGBL = new java.awt.GridBagLayout();
		JPanel buttonsPanel = new JPanel(buttonPanelGBL);

		refreshClientsBTN_ = new JVButton(LocalizedConstants.JBP_REFRESH_CLIENTS_LIST);
		refreshClientsBTN_.setEnabled(true);
		gbc = new java.awt.GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = java.awt.GridBagConstraints.NORTHEAST;
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.insets = new java.awt.Insets(5, 10, 5, 0);
		buttonPanelGBL.setConstraints(refreshClientsBTN_, gbc);
		buttonsPanel.add(refreshClientsBTN_);
		// Refresh reloads client data from the parent, so it is hidden when editing servers.
		if (editingServers_)
			refreshClientsBTN_.setVisible(false);

		removeBTN_ = new JVButton(LAB_REMOVE_HOSTNAMES);
		// Enabled only by valueChanged, when a user-defined entry is selected.
		removeBTN_.setEnabled(false);
		gbc = new java.awt.GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.anchor = java.awt.GridBagConstraints.NORTHEAST;
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.insets = new java.awt.Insets(5, 10, 5, 10);
		buttonPanelGBL.setConstraints(removeBTN_, gbc);
		buttonsPanel.add(removeBTN_);

		gbc = new java.awt.GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 5;
		gbc.anchor = java.awt.GridBagConstraints.NORTHEAST;
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.insets = new java.awt.Insets(5, 10, 5, 0);
		topGBL.setConstraints(buttonsPanel, gbc);
		topPanel.add(buttonsPanel);
		return topPanel;
	}

	/**
	 * Create the Bottom panel.
	 */
	private JPanel createBottomPanel() {

		JPanel bottomPanel = new JPanel();
		java.awt.GridBagLayout bottomGBL = new java.awt.GridBagLayout();
		bottomPanel.setLayout(bottomGBL);
		okBTN_ = new JVButton(BT_OK);
		java.awt.GridBagConstraints gbc = new java.awt.GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = java.awt.GridBagConstraints.SOUTHEAST;
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.insets = new java.awt.Insets(10, 10, 10, 0);
		bottomGBL.setConstraints(okBTN_, gbc);
		bottomPanel.add(okBTN_);
		cancelBTN_ = new JVButton(BT_Cancel);
		gbc = new java.awt.GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.anchor = java.awt.GridBagConstraints.SOUTHEAST;
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.insets = new java.awt.Insets(10, 10, 10, 0);
		bottomGBL.setConstraints(cancelBTN_, gbc);
		bottomPanel.add(cancelBTN_);
		helpBTN_ = new JVButton(BT_Help);
		gbc = new java.awt.GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 0;
		gbc.anchor = java.awt.GridBagConstraints.SOUTHEAST;
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.insets = new java.awt.Insets(10, 10, 10, 10);
		bottomGBL.setConstraints(helpBTN_, gbc);
		bottomPanel.add(helpBTN_);
		return bottomPanel;
	}

	/**
	 * Add one or more host name to our collection
	 */
	private void addHostNames() {
		Client newItem = null;

		String hostNamesStr = hostNamesTF_.getText();

		// Replace space with %20
		if (!editingServers_)
			hostNamesStr = hostNamesStr.replaceAll(" ", "%20");

		// Check if there is anything to add...
		if ((hostNamesStr == null) || (hostNamesStr.trim().length() < 1)) {
			return;
		}

		// Break the string down if necessary
		HostnameValidator validator = new HostnameValidator();
		// StringTokenizer skips empty tokens between repeated separators, and tokens that are only
		// blanks are dropped after trimming below.
		StringTokenizer tokenizer = new StringTokenizer(hostNamesStr, HOSTNAME_SEPARATOR);
		ArrayList<String> invalidHosts = new ArrayList<String>();
		while (tokenizer.hasMoreTokens()) {
			String token = tokenizer.nextToken();

			// Don't try to add if it is just some white space
			token = token.trim();
			if (token.length() < 1) {
				continue;
			}

			// If this isn't a valid host name then report it back to the user
			// later.
			if (!(validator.isValid(token))) {
				// check if policytype is NAS-DP and entered token has name@file
				// type
				if (!("NAS-Data-Protection".equals(policyType) && (!editingServers_)
						&& token.contains("@"))) {
					invalidHosts.add(token);
					continue;
				}
			}
			// server names get an additional host check
			if (editingServers_ && (!(HostnameValidator.isValidHost(token)))) {
				invalidHosts.add(token);
				continue;
			}

			if (!editingServers_) {
				// Replace %20 with space
				token = token.replaceAll("%20", " ");
			}

			// Create a new item and string to add
			newItem = new Client(token, true);
			// If the our list of hosts already contains this
			// then skip it...
			if (hosts_.contains(newItem)) {
				continue;
			}

			// Record newly added clients
			if (!editingServers_) {
				if (!hosts_.contains(newItem)) {
					addClients.add(newItem);
				}
			}

			// Add it to the collection
			hosts_.addElement(newItem);
		}

		// If there are some errors then report them to the user
		if (invalidHosts.size() > 0) {
			// All rejected tokens from this entry are reported together in a single dialog after
			// the loop.
			showInvalidHostError(invalidHosts);
		}

		java.util.Collections.sort(hosts_);
		// setListData gives list_ a new model on the re-sorted vector, so the new rows and their
		// order appear.
		list_.setListData(hosts_);

		// Highlight the last one added
		if (newItem != null) {
			list_.setSelectedValue(newItem, true);
		}

		// Reset the host field
		resetHostTextField(invalidHosts);
	}

	/** Display the error for invalid hosts */
	private void showInvalidHostError(ArrayList<String> hosts) {
		String delim = "  ";
		String hostString = hostsToString(hosts, delim);
		// Names are joined with two spaces and the result is trimmed before going into the
		// localized message.
		String message = MessageFormat.format(ERR_INVALID_HOSTNAME, hostString.trim());
		AttentionDialog errorDialog = new AttentionDialog(this, message, null, 425, 125);
		errorDialog.setTitle(INVALID_HOSTNAME_TITLE);
		errorDialog.setVisible(true);
	}

	/** Reset the text field to have the erroneous items */
	private void resetHostTextField(ArrayList<String> invalidHosts) {
		String text = "";
		if ((invalidHosts != null) && (invalidHosts.size() > 0)) {
			text = hostsToString(invalidHosts, HOSTNAME_SEPARATOR);
		}

		hostNamesTF_.setText(text);
		hostNamesTF_.requestFocus();
	}

	/** Create a string representation of the hosts */
	private String hostsToString(ArrayList<String> hosts, String delim) {
		// A null list gives an empty string.
		if (hosts == null) {
			return "";
		}

		StringBuffer hostBuffer = new StringBuffer();
		Iterator<String> iter = hosts.iterator();
		// The first name goes in without a delimiter, so ["a","b"] with ", " gives "a, b".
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
	 * Handle components on when this dialog is packed
	 */
	public void addNotify() {
		// Size is read before super.addNotify, which creates the native peer and so gives real
		// insets.
		java.awt.Dimension d = getSize();
		super.addNotify();

		// Insets are applied once only, so later addNotify calls do not grow the dialog again.
		if (fComponentsAdjusted) {
			return;
		}
		// Adjust components according to the insets
		java.awt.Insets insets = getInsets();
		// Grows the dialog by its border insets, and the loop shifts each child by the top-left
		// inset.
		setSize(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height);
		java.awt.Component components[] = getComponents();
		for (int i = 0; i < components.length; i++) {
			java.awt.Point p = components[i].getLocation();
			p.translate(insets.left, insets.top);
			components[i].setLocation(p);
		}
		fComponentsAdjusted = true;
	}

	boolean fComponentsAdjusted = false;

	public void setVisible(boolean b) {
		if (b) {
			// Centers the dialog over its parent window each time it is shown.
			java.awt.Rectangle bounds = getParent().getBounds();
			java.awt.Rectangle abounds = getBounds();
			setLocation(bounds.x + (bounds.width - abounds.width) / 2,
					bounds.y + (bounds.height - abounds.height) / 2);
			// OK is the default button on show; SymTextListener switches the default to Add while
			// the field has text.
			setDefaultButton(okBTN_);
			hostNamesTF_.requestFocus();
		}
		super.setVisible(b);
	}

	public Vector<Client> getHosts() {
		return hosts_;
	}

	/**
	 * Intermediate events during a drag are ignored, and the remove button is updated only on the
	 * final selection.
	 */
	public void valueChanged(javax.swing.event.ListSelectionEvent lse) {
		// Handle selection events
		if (!lse.getValueIsAdjusting()) {
			// Set buttons active/inactive based on selection
			Client selectedEntry = list_.getSelectedValue();
			// only user-defined clients should be allowed to be removed
			removeBTN_.setEnabled(selectedEntry != null && selectedEntry.isUserDefined());
		}
	}

	public boolean isOk() {
		return isOk_;
	}

	/**
	 * Returns the selected host name, or an empty string if none is selected.
	 */
	public String getSelectedHost() {
		// Returns an empty string, never null, when nothing is selected.
		Object value = list_.getSelectedValue();
		if (value != null)
			return value.toString();
		else
			return "";
	}

	/**
	 * Show context sensitive help for this dialog
	 */
	private void showHelp() {
		if (editingServers_)
			Util.showHelpTopic("Client", "BAR_EDIT_SERVER_LIST", Util.getWindow(this));
		else
			Util.showHelpTopic("Client", "BAR_EDIT_CLIENT_LIST", Util.getWindow(this));
	}

	/**
	 * Closing the window has the same effect as Cancel.
	 */
	class SymWindow extends java.awt.event.WindowAdapter {
		public void windowClosing(java.awt.event.WindowEvent event) {
			Object object = event.getSource();
			if (object == EditHostListDialog.this) {
				isOk_ = false;
				// Reassigns the reference so getHosts returns the untouched copy; addClients and
				// removeClients keep what was recorded.
				hosts_ = originalHosts_;
				EditHostListDialog.this.setVisible(false);
			}
		}
	}

	class SymAction implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent event) {
			Object object = event.getSource();

			if (object == okBTN_) {
				isOk_ = true;
				setVisible(false);
			} else if (object == cancelBTN_) {
				isOk_ = false;
				hosts_ = originalHosts_;
				setVisible(false);
			} else if (object == helpBTN_) {
				showHelp();
			} else if (object == addBTN_) {
				addHostNames();
			} else if (object == removeBTN_) {
				// An index of -1 means nothing is selected, so the click does nothing.
				int index = list_.getSelectedIndex();
				if (index != -1) {
					Object obj = list_.getSelectedValue();
					if (!editingServers_) {
						if (obj instanceof Client) {
							Client c = (Client) obj;
							removeClients.add(c);
						}
					}

					// removeElement drops the first entry equal to the selection, and setListData
					// then refreshes the view.
					hosts_.removeElement(obj);
					list_.setListData(hosts_);
				}
			} else if (object == refreshClientsBTN_) {
				// get the client list
				SwingWorker refreshClientListWorker = new SwingWorker() {
					// construct does the load through the parent and takes its source clients as
					// the new working list, and finished then shows that list in list_. Nothing
					// from the refresh is written to addClients or removeClients.
					public Object construct() {
						if (clientServerDialog != null) {
							clientServerDialog.loadSourceAndDestinationClients(EditHostListDialog.this, true);
							hosts_ = clientServerDialog.getSourceClients();
						}
						return null;
					}

					public void finished() {
						// update the client list
						list_.setListData(hosts_);
					}
				};
				refreshClientListWorker.start();
			}
		}
	}

	class MyCellRenderer extends DefaultListCellRenderer {

		/** Render the client name, marking the current client */
		public Component getListCellRendererComponent(JList list, Object value, int index,
				boolean isSelected, boolean cellHasFocus) {
			// Every list element is expected to be a Client; any other type would make this cast
			// fail.
			Client entry = (Client) value;

			// Check if we need to mark it as current
			String retVal;
			// The current client is shown through the LAB_CURRENT_FMT pattern, and other entries
			// show their plain name.
			if (entry.isCurrent()) {
				retVal = SharedUtil.format(LocalizedConstants.LAB_CURRENT_FMT, entry.getName());
			} else {
				retVal = entry.getName();
			}

			return super.getListCellRendererComponent(list, retVal, index, isSelected, cellHasFocus);
		}
	}

	class SymTextListener implements java.awt.event.TextListener {

		public void textValueChanged(java.awt.event.TextEvent te) {
			// Handle text events
			// The default button is redefined
			// Enable the add button if and only if we have a nonblank host
			// name
			boolean hasText = hostNamesTF_.getText().trim().length() > 0;
			addBTN_.setEnabled(hasText);

			// Redefine the default button
			if (hasText) {
				setDefaultButton(addBTN_);
			} else {
				setDefaultButton(okBTN_);
			}
		}
	}
}
