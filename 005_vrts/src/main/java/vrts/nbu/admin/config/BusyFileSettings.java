/*
 * Builds and drives a panel that edits busy-file settings for one or more hosts at once, reading
 * and writing them through pm under keys made of host name, a dot and the property name.
 * refreshPanel parses each host's BUSY_FILE_ACTION string into lookupTable, which holds one
 * FileAction per host and file, and into fileNamesVector, which holds one list row per distinct
 * file name with a count of the hosts that have it. It also fills the host-wide fields, leaving a
 * tri-state blank where hosts disagree. Edits to the radio buttons and the retry spinner are
 * copied into lookupTable when the list selection moves away, when a file is added or added to
 * all, and on save. updateChangedProperties writes the fields and a rebuilt BUSY_FILE_ACTION
 * string back for every host, so refreshPanel(true) must run before any save, button or list event
 * that uses selectedHosts.
 */
package vrts.nbu.admin.config;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVScrollPane;
import vrts.common.swing.TriStateSpinner;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.TriStateCheckBox;
import vrts.common.utilities.TriStateTextField;

class BusyFileSettings extends ConfigObject
		implements LocalizedConstants, ListSelectionListener, ActionListener, HPConstants {

	private String title;
	private CommonLabel clRetryCount;
	private CommonLabel clEmail;
	private CommonLabel clWorkingDir;
	private TriStateCheckBox tcbProcessBusy;
	private JList jlFiles;
	private CommonImageButton cbAdd;
	private CommonImageButton cbAddtoAll;
	private CommonImageButton cbRemove;
	private CommonImageButton cbWorkingDir;
	private CommonRadioButton rbEmail;
	private CommonRadioButton rbRetry;
	private CommonRadioButton rbIgnore;
	private CommonRadioButton rbhidden;
	private CommonLabel clFiles;
	private CommonLabel clAllSelectedFiles;
	private CommonLabel clNotAllSelectedFiles;
	private CommonLabel clInfoBubbleIcon;
	private TriStateCheckBox tcbConnectVnetExtra;
	private String strAdd;
	private String strRemove;
	private ButtonGroup btngrpLocked;
	private TriStateTextField ctfWorkingDir;
	private TriStateTextField ctfEmail;
	private TriStateSpinner tsRetryCount;
	private String hName;
	/**
	 * Host name plus a dot for the host being loaded or saved; refreshPanelFor and savePanelFor
	 * set it before building property keys.
	 */
	private String hNameDot;
	/**
	 * One ListTableEntry per distinct file name across all hosts, in first-seen order; it is also
	 * the JList's data and sets the order in which BUSY_FILE_ACTION entries are written back.
	 */
	private Vector fileNamesVector;
	/**
	 * True while refreshPanel selects the first row, so valueChanged does not save stale panel
	 * values into an entry before that entry's values are loaded.
	 */
	private boolean refreshing;
	/**
	 * Maps host name, a dot and a file name to that host's FileAction; edits live here until
	 * savePanelFor turns them back into a property string.
	 */
	private Hashtable lookupTable;
	/**
	 * Host names from pm split on commas; null until the first refreshPanel(true).
	 */
	private String[] selectedHosts;
	private InputTextDialog addFileDialog;
	/**
	 * Selectors for getAttributeIfSame, choosing whether the retry count or the action is compared
	 * and returned.
	 */
	private static final int posRetryCount = 1;
	private static final int posFileAction = 2;

	BusyFileSettings(HPD hpd) {
		super(hpd);
		title = SS_Busy_File_Settings;
		strAdd = BTe_Add;
		strRemove = BT_Rem;
		fileNamesVector = new Vector();
	}

	String getDisplayName() {
		return title;
	}

	ImageIcon getImageIcon() {
		ImageIcon ii;
		ii = new ImageIcon(URL_GF_BusyFileSettings);
		return (ii);
	}

	protected JPanel getMyDisplayComponent() {
		clWorkingDir = new CommonLabel(LB_Working_Directory);
		cbWorkingDir = new CommonImageButton("...");
		clFiles = new CommonLabel(LB_Files);
		jlFiles = new JList();
		jlFiles.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jlFiles.setBackground(Color.white);
		jlFiles.setVisibleRowCount(5);
		jlFiles.addListSelectionListener(this);
		jlFiles.setCellRenderer(new ListCtrlCellRenderer(hpd, new ImageIcon(URL_GF_File), new ImageIcon(URL_Gs_FileGray)));

		rbEmail = new CommonRadioButton(BT_Send_email);
		rbIgnore = new CommonRadioButton(BT_Ignore);
		rbRetry = new CommonRadioButton(BT_Retry_backup);
		// Never placed in a panel; selecting it through the button group is how refreshSubPanel
		// leaves none of the three visible choices selected when hosts disagree.
		rbhidden = new CommonRadioButton();
		rbhidden.setVisible(false);

		tcbProcessBusy = new TriStateCheckBox(BT_Process_busy_files);
		tcbProcessBusy.setTriStateBehavior(false);
		tcbProcessBusy.addActionListener(this);

		tsRetryCount = new TriStateSpinner(0, 0, Integer.MAX_VALUE, 1);
		clRetryCount = new CommonLabel(LB_RetryCount);
		clRetryCount.setLabelFor(tsRetryCount);
		clEmail = new CommonLabel(LB_Operator_email_Address);

		ctfWorkingDir = new TriStateTextField("", 20);
		clWorkingDir.setLabelFor(ctfWorkingDir);
		ctfEmail = new TriStateTextField("", 20);
		clEmail.setLabelFor(ctfEmail);

		ctfWorkingDir.setAllowedBlank(true);
		ctfEmail.setAllowedBlank(true);

		// Makes the email, retry and ignore choices exclusive, so saveSubPanel finds at most one
		// of them selected.
		btngrpLocked = new ButtonGroup();
		btngrpLocked.add(rbEmail);
		btngrpLocked.add(rbRetry);
		btngrpLocked.add(rbIgnore);
		btngrpLocked.add(rbhidden);

		cbAdd = new CommonImageButton(strAdd);
		cbAddtoAll = new CommonImageButton(BT_AddToAll);
		cbRemove = new CommonImageButton(strRemove);
		cbWorkingDir = new CommonImageButton(BT_ThreeDots);
		cbAdd.addActionListener(this);
		cbAddtoAll.addActionListener(this);
		cbRemove.addActionListener(this);
		cbWorkingDir.addActionListener(this);

		clAllSelectedFiles = new CommonLabel(SS_FilesConfiguredOnAll);
		clNotAllSelectedFiles = new CommonLabel(SS_FilesNotConfiguredOnAll);
		clAllSelectedFiles.setIcon(new ImageIcon(URL_GF_File));
		clNotAllSelectedFiles.setIcon(new ImageIcon(URL_Gs_FileGray));
		clInfoBubbleIcon = new CommonLabel(new ImageIcon(URL_GF_infobubble));

		lookupTable = new Hashtable();
		JPanel jp = null;

		Insets inset = new Insets(1, 0, 0, 5);
		Insets topIS = new Insets(1, 0, 1, 5);
		Insets bottomIS = new Insets(5, 0, 10, 5);

		JVScrollPane jspFiles = new JVScrollPane(jlFiles);
		FocusedLineBorder fBorder = new FocusedLineBorder(jspFiles.getBackground(), jlFiles, jspFiles);
		jspFiles.setBorder(new CompoundBorder(fBorder, jspFiles.getBorder()));

		JPanel jpButtons = new JPanel(new GridBagLayout());
		GUIHelper.addTo(jpButtons, cbAdd, 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0,
				0);
		GUIHelper.addTo(jpButtons, cbAddtoAll, 1, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset,
				0, 0);
		GUIHelper.addTo(jpButtons, cbRemove, 2, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset,
				0, 0);

		JPanel jpButtongroup = new JPanel();
		jpButtongroup.add(jpButtons);

		Box boxFilesLabels = new Box(BoxLayout.Y_AXIS);
		boxFilesLabels.add(clFiles);

		jp = new JPanel(new GridBagLayout());

		JPanel jpCBX = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
		JPanel jp1 = new JPanel(new GridBagLayout());

		GUIHelper.addTo(jp1, clWorkingDir, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(2, 0, 0, 0), 50, 0);
		GUIHelper.addTo(jp1, ctfWorkingDir, 0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(1, 1, 0, 0), 50, 0);
		GUIHelper.addTo(jp1, clEmail, 0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(2, 1, 0, 4), 0, 0);
		GUIHelper.addTo(jp1, ctfEmail, 0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(2, 1, 0, 0), 0, 0);
		GUIHelper.addTo(jp1, tcbProcessBusy, 0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, topIS,
				0, 0);
		jpCBX.add(jp1);

		JPanel lock = new JPanel(new GridBagLayout());
		lock.setBorder(new TitledBorder(SS_Action_taken_on_busy_file));

		GUIHelper.addTo(lock, rbEmail, 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0);
		GUIHelper.addTo(lock, rbRetry, 0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0);
		GUIHelper.addTo(lock, rbIgnore, 0, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0);

		JPanel jp3 = new JPanel(new GridBagLayout());
		GUIHelper.addTo(jp3, clRetryCount, 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 1, 0), 0, 0);
		GUIHelper.addTo(jp3, tsRetryCount, 0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 4), 0, 0);
		GUIHelper.addTo(jp3, lock, 0, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(20, 2, 0, 0), 0, 0);

		JPanel jp2 = new JPanel(new GridBagLayout());
		jp2.setBorder(new TitledBorder(SS_File_Action));
		GUIHelper.addTo(jp2, boxFilesLabels, 0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, inset, 0, 0);
		GUIHelper.addTo(jp2, jspFiles, 0, 1, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, inset, 0, 0);
		GUIHelper.addTo(jp2, jp3, 1, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(1, 2, 0, 0), 0,
				0);
		GUIHelper.addTo(jp2, jpButtongroup, 0, 2, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, inset, 0, 0);

		JPanel bottomPanel = new JPanel(new GridBagLayout());
		bottomPanel.setBorder(BorderFactory.createLineBorder(Color.gray));

		GUIHelper.addTo(bottomPanel, clInfoBubbleIcon, 0, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(25, 8, 0, 0), 0, 0);
		GUIHelper.addTo(bottomPanel, clAllSelectedFiles, 1, 0, 4, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0);
		GUIHelper.addTo(bottomPanel, clNotAllSelectedFiles, 1, 1, 4, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(0, 0, 10, 0), 0, 0);

		GUIHelper.addTo(jp, jpCBX, 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, inset, 0, 0);
		GUIHelper.addTo(jp, jp2, 0, 1, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, inset, 0, 0);
		GUIHelper.addTo(jp, bottomPanel, 0, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, inset, 0, 0);

		return jp;
	}

	protected int getNodeID() {
		return 32;
	}

	/**
	 * A full refresh rebuilds every piece of per-host state from pm; otherwise only enablement and
	 * the selected file's fields are updated.
	 */
	protected void refreshPanel(boolean refreshAll) {

		if (refreshAll) {
			// selectedHosts must match the hosts used to key lookupTable, because
			// getAttributeIfSame and the button handlers look entries up through it.
			selectedHosts = pm.getHostNames().split(",");
			lookupTable.clear();
			fileNamesVector.clear();
			// refreshAll is already true inside this block, so the host loop always runs on a full
			// refresh.
			if ((refreshAll) || (lastFocus == jlFiles)) {
				Enumeration e = pm.getHostNamesEnum();
				while (e.hasMoreElements()) {
					String hName = (String) (e.nextElement());
					fillLookupTable(hName.trim() + ".");
					refreshPanelFor(hName.trim(), refreshAll);
				}
				// The listener is detached while the model is replaced so the swap cannot reach
				// valueChanged and save into the wrong entry.
				jlFiles.removeListSelectionListener(this);
				jlFiles.setListData(fileNamesVector);
				jlFiles.addListSelectionListener(this);
				// Selecting row 0 fires valueChanged; the flag stops it from saving the panel's
				// old values into that row.
				refreshing = true;

				if (fileNamesVector.size() > 0) {
					jlFiles.setSelectedIndex(0);
				}
				refreshing = false;

				if ((fileNamesVector.size() > 0) && (tcbProcessBusy.isSelected())) {
					enableFields(true);
				} else {
					enableFields(false);
				}

				ListTableEntry le = (ListTableEntry) jlFiles.getSelectedValue();
				if (le != null) {
					refreshSubPanel(le.getItemName(), refreshAll);
				}
				if (!refreshAll) {
					return;
				}
			}
		}

		// Both paths finish by syncing enablement with the process-busy box and running
		// valueChanged with equal first and last indexes, which updates the buttons and the
		// selected file's fields without saving anything.
		onProcessBusy();
		valueChanged(new ListSelectionEvent(jlFiles, 0, 0, false));
	}

	/**
	 * Loads the three host-wide fields from one host. A field gets a value only if pm reports the
	 * property as the same on all hosts, otherwise it turns tri-state, so calling this for every
	 * host gives the same result as calling it for any one. Without refreshAll only the field that
	 * last had focus is reloaded.
	 */
	void refreshPanelFor(String hName, boolean refreshAll) {
		hNameDot = hName + ".";
		if ((refreshAll) || (lastFocus == ctfWorkingDir)) {
			if (pm.isPropertySame("BUSY_FILE_DIRECTORY")) {
				ctfWorkingDir.setTriStateBehavior(false);
				ctfWorkingDir.setText(pm.getProperty(hNameDot + "BUSY_FILE_DIRECTORY"));
			} else {
				ctfWorkingDir.setTriStateBehavior(true);
			}
			if (!refreshAll) {
				return;
			}

		}

		if ((refreshAll) || (lastFocus == ctfEmail)) {
			if (pm.isPropertySame("BUSY_FILE_NOTIFY_USER")) {
				ctfEmail.setTriStateBehavior(false);
				ctfEmail.setText(pm.getProperty(hNameDot + "BUSY_FILE_NOTIFY_USER"));
			} else {
				ctfEmail.setTriStateBehavior(true);
			}
			if (!refreshAll) {
				return;
			}

		}

		if ((refreshAll) || (lastFocus == tcbProcessBusy)) {
			if (pm.isPropertySame("BUSY_FILE_PROCESSING")) {
				tcbProcessBusy.setTriStateBehavior(false);
				// Any stored value other than exactly YES shows as unchecked.
				tcbProcessBusy.setSelected(pm.getProperty(hNameDot + "BUSY_FILE_PROCESSING").equals("YES"));
			} else {
				tcbProcessBusy.setTriStateBehavior(true);
				// State 1 marks mixed values; savePanelFor skips writing the flag while the box is
				// in this state.
				tcbProcessBusy.setState(1);
			}
			if (!refreshAll) {
				return;
			}
		}

	}

	/**
	 * Entries are tab-separated, and each one is a name, an action and a retry count split by
	 * spaces. For core MAIL 3, a tab, then log REPEAT 0, it stores host.core as (core, MAIL, 3)
	 * and host.log as (log, REPEAT, 0), adding a list row for each name not yet listed.
	 */
	private void fillLookupTable(String hNameDot) {
		String busyFileAction = pm.getProperty(hNameDot + "BUSY_FILE_ACTION");
		StringTokenizer st = new StringTokenizer(busyFileAction, "\t");
		while (st.hasMoreTokens()) {
			StringTokenizer stinside = new StringTokenizer(st.nextToken(), " ");
			try {
				// An entry with fewer than three fields throws from nextToken and a non-numeric
				// count throws from parseInt; either way the catch below skips it before anything
				// is stored.
				String fName = stinside.nextToken();
				FileAction fa = new FileAction(fName, stinside.nextToken(),
						(Integer.parseInt(stinside.nextToken())));
				lookupTable.put(hNameDot + fName, fa);

				ListTableEntry le = new ListTableEntry(fa.getFileName());
				// A name that is already listed gets its count raised instead of a second row, so
				// after all hosts a count below the host total means some hosts lack the file.
				int idx = isPresent(fileNamesVector, le);
				if (idx == -1) {
					fileNamesVector.addElement(le);
				} else {
					le = (ListTableEntry) fileNamesVector.elementAt(idx);
					le.IncrementCount();
					fileNamesVector.setElementAt(le, idx);
				}
			} catch (Exception e) {
				// malformed input values, ignore this entry and proceed further..
			}
		}
	}

	/**
	 * Shows one file's per-host values: each control is filled only when every host that has the
	 * file agrees, and is otherwise left blank or unselected. Without refreshAll only the control
	 * that last had focus is reloaded.
	 */
	public void refreshSubPanel(String fName, boolean refreshAll) {

		if ((fileNamesVector.size() > 0) && (tcbProcessBusy.isSelected())) {
			enableFields(true);
		} else {
			enableFields(false);
		}

		if ((refreshAll) || (lastFocus == tsRetryCount)) {
			// A null result means the hosts differ, or none has the file, so the spinner goes
			// tri-state instead of showing one host's number.
			Integer attrVal = (Integer) getAttributeIfSame(fName.trim(), posRetryCount);
			if (attrVal != null) {
				tsRetryCount.setTriStateBehaviour(false);
				tsRetryCount.setCurrentValue(attrVal);
			} else {
				tsRetryCount.setTriStateBehaviour(true);
			}
			if (!refreshAll) {
				return;
			}
		}
		if ((refreshAll) || (lastFocus == rbEmail) || (lastFocus == rbRetry) || (lastFocus == rbIgnore)) {
			String attrVal = (String) getAttributeIfSame(fName, posFileAction);
			if (attrVal != null) {
				// MAIL and REPEAT map to their buttons; any other stored action, not only IGNORE,
				// selects Ignore.
				if (attrVal.equals("MAIL")) {
					rbEmail.setSelected(true);
				} else if (attrVal.equals("REPEAT")) {
					rbRetry.setSelected(true);
				} else {
					rbIgnore.setSelected(true);
				}
			} else {
				rbhidden.setSelected(true);
			}
			if (!refreshAll) {
				return;
			}

		}
	}

	/**
	 * Linear search that returns the index of the first element equal to obj, using
	 * ListTableEntry.equals or String.equals, or -1 when none matches.
	 */
	private int isPresent(Vector list, Object obj) {
		Enumeration e = list.elements();
		int i = 0;
		while (e.hasMoreElements()) {
			if (obj instanceof ListTableEntry) {
				ListTableEntry le = (ListTableEntry) obj;
				if (le.equals((ListTableEntry) e.nextElement())) {
					return i;
				}
			} else if (obj instanceof String) {
				String str = (String) obj;
				if (str.equals((String) e.nextElement())) {
					return i;
				}
			}
			i++;
		}
		return -1;
	}

	/**
	 * Returns the chosen field for file key if all hosts that have it agree, else null. The first
	 * host with an entry becomes the reference and hosts without the file are skipped. With hosts
	 * a, b and c, where a has retry 3, b lacks the file and c has retry 3, it returns 3; if c had
	 * 2 it returns null.
	 */
	private Object getAttributeIfSame(String key, int option) {
		int idx;
		FileAction faNew = null;
		FileAction oldValue = null;
		key = "." + key;
		for (idx = 0; idx < selectedHosts.length; idx++) {
			if (oldValue == null) {
				oldValue = (FileAction) lookupTable.get(selectedHosts[idx].trim() + key);
			} else {
				faNew = (FileAction) lookupTable.get(selectedHosts[idx].trim() + key);
				if (faNew != null) {
					switch (option) {
						case posRetryCount:
							if (faNew.getRetryCount() != oldValue.getRetryCount()) {
								return null;
							}
							break;
						case posFileAction:
							if (!faNew.getActionTaken().equals(oldValue.getActionTaken())) {
								return null;
							}
							break;
					} // switch
				} // if
			} // else
		} // for
		if (oldValue != null) {
			switch (option) {
				case posRetryCount:
					// The retry count comes back boxed and the action as a String, so callers cast
					// by the option they passed.
					return (new Integer(oldValue.getRetryCount()));
				case posFileAction:
					return (oldValue.getActionTaken());
			}
		}
		return null;
	}

	/**
	 * Saves the same panel state into each host in turn; savePanelFor reads only shared controls
	 * and that host's lookupTable entries.
	 */
	protected String updateChangedProperties() {
		Enumeration e = pm.getHostNamesEnum();
		while (e.hasMoreElements()) {
			savePanelFor((String) (e.nextElement()));
		}
		return null;
	}

	/**
	 * Writes the host-wide fields for one host, skipping any that are tri-state, then rebuilds
	 * that host's BUSY_FILE_ACTION from lookupTable.
	 */
	void savePanelFor(String hName) {
		hNameDot = hName + ".";

		String strVal1 = ctfWorkingDir.getText().trim();
		if (!ctfWorkingDir.isTriState()) {
			pm.setProperty(hNameDot + "BUSY_FILE_DIRECTORY", strVal1);
		}

		strVal1 = ctfEmail.getText().trim();
		if (!ctfEmail.isTriState()) {
			pm.setProperty(hNameDot + "BUSY_FILE_NOTIFY_USER", strVal1);
		}

		// State 1 is the mixed state set by refreshPanelFor, so each host keeps its own flag.
		if (tcbProcessBusy.getState() != 1) {
			pm.setProperty(hNameDot + "BUSY_FILE_PROCESSING", getYesNo(tcbProcessBusy.isSelected()));
		}

		StringBuffer s1 = new StringBuffer();
		ListTableEntry le = null;
		
		if (fileNamesVector.size() > 0) {
			le = (ListTableEntry) jlFiles.getSelectedValue();
			if (le != null) {
				// The selected file's current control values are not yet in lookupTable until the
				// selection moves, so they are copied in before serialising.
				saveSubPanel(hName, le);
			}
			String hNameDot = hName + ".";
			int count = fileNamesVector.size();

			// Entries follow list order and skip files this host lacks; a host with core MAIL 0
			// and log REPEAT 2 gets the two joined by a tab, the format fillLookupTable parses.
			for (int idx = 0; idx < count; idx++) {
				le = (ListTableEntry) fileNamesVector.elementAt(idx);
				FileAction fa = (FileAction) lookupTable.get(hNameDot + le.getItemName().trim());

				if (fa != null) {
					s1 = s1.append(fa.getFileName()).append(" ").append(fa.getActionTaken()).append(" ")
							.append(fa.getRetryCount());
					if (idx != count - 1) {
						s1 = s1.append("\t");
					}
				}
			}
		}
		// With no files listed an empty string is written, which clears the host's file actions.
		pm.setProperty(hNameDot + "BUSY_FILE_ACTION", s1.toString());
	}

	/**
	 * Enables the list and its buttons, enables the per-file controls only if the list is also
	 * non-empty, and makes sure some row is selected.
	 */
	private void enablePanel(boolean flag) {
		jlFiles.setEnabled(flag);
		cbAdd.setEnabled(flag);
		cbAddtoAll.setEnabled(flag);
		cbRemove.setEnabled(flag);
		clRetryCount.setEnabled(flag);
		clFiles.setEnabled(flag);
		if (flag && (jlFiles.getModel().getSize() > 0)) {
			enableFields(flag);
		} else {
			enableFields(false);
		}
		if (jlFiles.getSelectedIndex() == -1) {
			jlFiles.setSelectedIndex(0);
		}
	}

	/**
	 * Toggles only the per-file controls; refreshSubPanel and refreshPanel require both a
	 * non-empty list and a checked process-busy box.
	 */
	private void enableFields(boolean flag) {
		clRetryCount.setEnabled(flag);
		tsRetryCount.setEnabled(flag);
		rbEmail.setEnabled(flag);
		rbRetry.setEnabled(flag);
		rbIgnore.setEnabled(flag);
	}

	/**
	 * Resets the four busy-file properties on every host in pm; lookupTable and the list are not
	 * changed here.
	 */
	protected void resetToDefaults() {
		pm.resetToDefaultForAllHosts("BUSY_FILE_DIRECTORY");
		pm.resetToDefaultForAllHosts("BUSY_FILE_NOTIFY_USER");
		pm.resetToDefaultForAllHosts("BUSY_FILE_PROCESSING");
		pm.resetToDefaultForAllHosts("BUSY_FILE_ACTION");
	}

	/**
	 * Saves the file being left before showing the one now selected, then updates the Remove and
	 * Add to All buttons.
	 */
	public void valueChanged(ListSelectionEvent lse) {
		if (lse.getValueIsAdjusting()) {
			return;
		}
		int idx = jlFiles.getSelectedIndex();

		if (jlFiles.isEnabled()) {
			int fidx = lse.getFirstIndex();
			int lidx = lse.getLastIndex();
			int i;

			if ((fidx >= 0) && (fidx < fileNamesVector.size()) && (lidx >= 0) && (lidx < fileNamesVector.size())) {
				ListTableEntry le;
				// The event covers both the old and the new row; the one that is not selected now
				// is the row being left. Moving from row 1 to row 3 gives first 1 and last 3, and
				// since 3 is selected, row 1 is saved.
				if (fidx == jlFiles.getSelectedIndex()) {
					le = (ListTableEntry) jlFiles.getModel().getElementAt(lidx);
				} else {
					le = (ListTableEntry) jlFiles.getModel().getElementAt(fidx);
				}
				// Equal indexes, as in the event refreshPanel sends, mean no other row was left,
				// so nothing is saved.
				if ((refreshing == false) && (fidx != lidx)) {
					for (i = 0; i < selectedHosts.length; i++) {
						if (le != null) {
							saveSubPanel(selectedHosts[i].trim(), le);
						}
					}
				}
			}

			if ((idx != -1) && (idx < fileNamesVector.size())) {
				cbRemove.setEnabled(true);
				ListTableEntry le = (ListTableEntry) fileNamesVector.elementAt(idx);
				// A count below the host total means some host lacks the file, so Add to All has
				// work to do.
				if (le.getCount() < pm.getHostCount()) {
					cbAddtoAll.setEnabled(true);
				} else {
					cbAddtoAll.setEnabled(false);
				}
				refreshSubPanel(((ListTableEntry) jlFiles.getSelectedValue()).getItemName(), true);
			} else {
				cbRemove.setEnabled(false);
				cbAddtoAll.setEnabled(false);
			}
		}
	}

	/**
	 * Copies the visible choice and retry count into the host's FileAction. If the hidden button
	 * is selected or the spinner is blank, the stored value is kept, so mixed values survive a
	 * save.
	 */
	public void saveSubPanel(String hName, ListTableEntry le) {
		FileAction fa = (FileAction) lookupTable.get(hName + "." + le.getItemName());
		if (fa != null) {
			if (rbEmail.isSelected()) {
				fa.setActionTaken("MAIL");
			} else if (rbRetry.isSelected()) {
				fa.setActionTaken("REPEAT");
			} else if (rbIgnore.isSelected()) {
				fa.setActionTaken("IGNORE");
			}
			if (!tsRetryCount.isBlank()) {
				fa.setRetryCount(tsRetryCount.getCurrentValue());
			}
			lookupTable.put(hName + "." + le.getItemName(), fa);
		}
	}

	/**
	 * The parent class handles the event first; the sources tested below are then dispatched to
	 * their handlers.
	 */
	public void actionPerformed(java.awt.event.ActionEvent ae) {

		super.actionPerformed(ae);

		Object src = ae.getSource();

		if (src == cbAdd) {
			addClicked();
		} else if (src == cbRemove) {
			removeClicked();
		} else if (src == cbAddtoAll) {
			addtoallClicked();
		} else if (src == tcbProcessBusy) {
			onProcessBusy();
		}
	}

	/**
	 * Only state 2 enables the panel; the mixed state 1 and any other state disable it.
	 */
	private void onProcessBusy() {
		if (tcbProcessBusy.getState() == 2) {
			enablePanel(true);
		} else {
			enablePanel(false);
		}
	}

	/**
	 * Shows the add dialog repeatedly so several files can be added in one session, stopping when
	 * the dialog ends with a result other than 0.
	 */
	void addClicked() {
		boolean flag = true;
		while (flag) {
			if (addFileDialog == null) {
				// Created once and reused, so the empty-string check is attached only once.
				addFileDialog = new InputTextDialog(hpd, DG_AddFile, LBc_EnterFileName, true);
				addFileDialog.addEmptyStringValidator(ERROR_Invalid_Input);
			}
			addFileDialog.setInputText("");
			addFileDialog.setOKButtonLabel(BT_Add);
			addFileDialog.setCancelButtonLabel(BT_Close);
			addFileDialog.requestInputFocus();

			addFileDialog.setVisible(true);
			while (addFileDialog.getResult() == 0) {
				String st = addFileDialog.getInputText().trim();
				int checkDups = 9;
				// Spaces are rejected because BUSY_FILE_ACTION splits each entry's fields on
				// spaces.
				if (st.indexOf(" ") != -1) {
					AttentionDialog.showMessageDialog(hpd, ERROR_SpaceNotAllowed, ERROR_Invalid_Input, 0);
					addFileDialog.setInputText("");
					addFileDialog.requestInputFocus();
					addFileDialog.setVisible(true);
				} else {
					checkDups = checkForDuplicate(st);
					int attSel = 9;
					if (checkDups == -1) {
						String[] buttonLabels = new String[2];
						buttonLabels[0] = BT_Yes;
						buttonLabels[1] = BT_No;
						AttentionDialog d = new AttentionDialog(hpd, ERROR_DupFileName, buttonLabels, DG_InvalidFileName);
						d.setVisible(true);
						attSel = d.getSelectedButtonIndex();
						// Button 0 keeps the dialog open with cleared input for another name,
						// button 1 leaves addClicked entirely.
						if (attSel == 0) {
							addFileDialog.setInputText("");
							flag = true;
						}
						if (attSel == 1) {
							return;
						}
					} else {
						flag = false;
						ListTableEntry le = new ListTableEntry(st);
						// A new file is treated as present on every host, and each selected host
						// gets a MAIL entry with retry count 0.
						le.setCount(pm.getHostCount());
						fileNamesVector.addElement(le);
						for (int i = 0; i < selectedHosts.length; i++) {
							FileAction fa = new FileAction(le.getItemName(), "MAIL",
									Integer.parseInt("0"));
							String hNameDot = selectedHosts[i].trim() + ".";
							lookupTable.put(hNameDot + le.getItemName().trim(), fa);
						}
						// Replacing the list data drops the old selection without an event
						// reaching valueChanged, so the previously selected file is saved here
						// first.
						ListTableEntry sel = (ListTableEntry) jlFiles.getSelectedValue();
						if (sel != null) {
							for (int i = 0; i < selectedHosts.length; i++) {
								saveSubPanel(selectedHosts[i].trim(), sel);
							}
						}
						jlFiles.removeListSelectionListener(this);
						jlFiles.setListData(fileNamesVector);
						jlFiles.addListSelectionListener(this);
						jlFiles.setSelectedIndex(fileNamesVector.size() - 1);
					}
					addFileDialog.setInputText("");
					addFileDialog.setVisible(true);
				}
			}
			flag = false;
			addFileDialog.setVisible(false);
		}
	}

	/**
	 * Builds a one-button, resized attention dialog for message; it is only built, never shown, by
	 * this method.
	 */
	private AttentionDialog getErrorMessageDialog(String message) {
		String[] buttonLabels = { BT_OK };
		AttentionDialog dlg = new AttentionDialog(hpd, message, buttonLabels, "Invalid entry");
		AttentionDialog.resizeDialog(dlg);
		return dlg;
	}

	/**
	 * Returns -1 if a listed name exactly equals st (case-sensitive), otherwise 1, including when
	 * the list is empty.
	 */
	int checkForDuplicate(String st) {
		int size = 0;
		int ret = 1;
		size = fileNamesVector.size();
		if (size == 0) {
			return 1;
		}
		for (int i = 0; i < size; i++) {
			if (((ListTableEntry) fileNamesVector.elementAt(i)).getItemName().equals(st)) {
				ret = -1;
				break;
			}
		}
		return ret;
	}

	/**
	 * Removes the selected file from the list and from every host's entries, so savePanelFor no
	 * longer writes it.
	 */
	void removeClicked() {
		int index = jlFiles.getSelectedIndex();
		if (index < 0) {
			return;
		}

		ListTableEntry le = (ListTableEntry) fileNamesVector.elementAt(index);
		fileNamesVector.removeElementAt(index);
		jlFiles.setListData(fileNamesVector);

		if (fileNamesVector.size() == 0) {
			enableFields(false);
		}
		// Keeps the same index, which now holds the next file, or steps back one when the last row
		// was removed; removing index 2 of three rows selects index 1.
		if (fileNamesVector.size() >= (index + 1)) {
			jlFiles.setSelectedIndex(index);
		} else if (fileNamesVector.size() > 0) {
			jlFiles.setSelectedIndex(index - 1);
		}
		for (int i = 0; i < selectedHosts.length; i++) {
			String hNameDot = selectedHosts[i] + ".";
			lookupTable.remove(hNameDot + le.getItemName());
		}
	}

	/**
	 * Copies the current control values into every host that has the selected file, then gives
	 * each host lacking it a MAIL entry with retry count 0.
	 */
	void addtoallClicked() {
		int index = jlFiles.getSelectedIndex();
		if (index < 0) {
			return;
		}

		ListTableEntry le = (ListTableEntry) fileNamesVector.elementAt(index);
		if (le != null) {
			for (int i = 0; i < selectedHosts.length; i++) {
				saveSubPanel(selectedHosts[i].trim(), le);
			}
			le.setCount(pm.getHostCount());
			for (int i = 0; i < selectedHosts.length; i++) {
				String hNameDot = selectedHosts[i].trim() + ".";
				if (!lookupTable.containsKey(hNameDot + le.getItemName().trim())) {
					FileAction obj = new FileAction(le.getItemName(), "MAIL",
							Integer.parseInt("0"));
					lookupTable.put(hNameDot + le.getItemName(), obj);
				}
			}
			// Re-reads the shared values, which may now be mixed because of the new default
			// entries.
			refreshSubPanel(le.getItemName().trim(), true);
		}
		// Repaints so the list redraws the row with its updated count.
		jlFiles.repaint();
	}

}
