package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.HelpTopicInfo;
import vrts.shared.NBUConstants;

// This panel displays a textual description of the various components installed
// on the primary client.  It is intended to be an informational panel only.

public class BPMSnapshotWizClientInventoryPage extends BackupPoliciesWizardPage
	implements LocalizedConstants, NBUConstants {

	// Panel display components

	private static String TEXT_INDENT = "    ";
	private JTextArea textArea = null;
	private JScrollPane textAreaScroller = null;
	private String s = null;
	protected HelpTopicInfo helpTopicInfo = null;



	public BPMSnapshotWizClientInventoryPage(int panelID, BackupPoliciesWizard wiz) {

		super(panelID, wiz);
		wizard = wiz;

	} // constructor




	@Override
	public void initialize(Object data) {
	}




	@Override
	protected void cleanupPage() {
	}




	@Override
	public void pageShown() {

		// Rebuild the contents each time the page is shown
		removeAll();
		invalidate();

		super.pageShown();

		getPreferredTextWidth();

		int gridy = 0;

		gridy = addHeader(SNAPSHOT_WIZ_CLIENT_INVENTORY_HEADER,
			SNAPSHOT_WIZ_CLIENT_INVENTORY_SUB_HEADER);

		Insets insets = new Insets(0, 10, 0, 10);
		Insets lrInset = new Insets(0, 0, 0, 0);
		insets.top = 20;


		// Construct content

		textArea = new JTextArea("");
		textArea.setEditable(false);
		textArea.setFocusable(false);
		textArea.setBorder(new EmptyBorder(new Insets(3, 3, 3, 3)));

		textArea.append(SNAPSHOT_WIZ_CLIENT_INVENTORY_CLIENT_LABEL + TEXT_INDENT);
		textArea.append(wizard.primaryClientInfo.clientName);
		textArea.append("\n");

		textArea.append(SNAPSHOT_WIZ_CLIENT_INVENTORY_HARDWARE_LABEL + TEXT_INDENT);
		textArea.append(wizard.primaryClientInfo.hardware);
		textArea.append("\n");

		textArea.append(SNAPSHOT_WIZ_CLIENT_INVENTORY_OS_LABEL + TEXT_INDENT);
		textArea.append(wizard.primaryClientInfo.operatingSystem);
		textArea.append("\n");

		textArea.append(SNAPSHOT_WIZ_CLIENT_INVENTORY_NBU_VERSION_LABEL + TEXT_INDENT);
		textArea.append(wizard.primaryClientInfo.nbuReleaseString);
		textArea.append("\n\n");

		textArea.append(SNAPSHOT_WIZ_CLIENT_INVENTORY_FS_LABEL + TEXT_INDENT);
		textArea.append(wizard.primaryClientInfo.vxfsVersion);
		textArea.append("\n");

		textArea.append(SNAPSHOT_WIZ_CLIENT_INVENTORY_VM_LABEL + TEXT_INDENT);
		textArea.append(wizard.primaryClientInfo.vxvmVersion);
		textArea.append("\n\n");

		// Use vectors and hashtables below to sort the snapshot methods alphabetically
		Vector methodsVector = new Vector();
		// Sorting uses lowercase keys, and the table maps each key back to its original spelling.
		// For example, "Beta" and "alpha" sort as "alpha", "beta" and show as "alpha", "Beta".
		// Names differing only by case share one key, so every such line shows the spelling stored
		// last.
		Hashtable methodsHashtable = new Hashtable();

		// Determine which snapshot methods are installed on the primary client
		if ((wizard.primaryClientInfo.snapshotInfoList != null) &&
			(wizard.primaryClientInfo.snapshotInfoList.length > 0)) {

			for (int i = 0; i < wizard.primaryClientInfo.snapshotInfoList.length; i++) {

				// s is a field reused as scratch across both loops.
				s = wizard.primaryClientInfo.snapshotInfoList[i].getMethod();

				// Only installed methods are listed. If the list is non-empty but none is
				// installed, the heading appears with nothing under it rather than the
				// not-available text.
				if (wizard.methodIsInstalled(s)) {

					// Place the method name into this vector so the vector can
					// be sorted into alphabetical order
					methodsVector.add(s.toLowerCase());

					// Add a hashtable entry so the cased method name can be
					// retrieved right before adding the method to the display list.
					methodsHashtable.put(s.toLowerCase(), s);

				} // if

			} // for

			// Sort the snapshot methods alphabetically
			Collections.sort(methodsVector);

		} // if

		textArea.append(SNAPSHOT_WIZ_CLIENT_INVENTORY_SNAPSHOT_METHODS_LABEL);
		textArea.append("\n");

		// The same test as above decides between the method list and the not-available text.
		if ((wizard.primaryClientInfo.snapshotInfoList != null) &&
			(wizard.primaryClientInfo.snapshotInfoList.length > 0)) {

			for (int i = 0; i < methodsVector.size(); i++) {

				s = (String)methodsVector.elementAt(i);
				textArea.append(TEXT_INDENT + (String)methodsHashtable.get(s));
				textArea.append("\n");

			} // for

		} else {

			textArea.append(SNAPSHOT_METHODS_NOT_AVAILABLE);

		} // if

		// The caret is moved to the start so the scroll pane opens at the top rather than after
		// the last append.
		textArea.setCaretPosition(0);


		// Add contents

		JPanel textPanel = new JPanel(new GridBagLayout());
		// Weight 100 against the glue's 1 gives this panel nearly all extra height, about 100/101
		// of it.
		addTo(this, textPanel, 0, gridy++, 1, 1, 1, 100,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
			new Insets(0, 10, 10, 0), 0);

		int x = 0;
		int y = 0;

		textAreaScroller = new JScrollPane(textArea,
			JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
			JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		textAreaScroller.setViewportView(textArea);
		addTo(textPanel, textAreaScroller, x, y++, 1, 1, 0.5, 1.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, lrInset, 0);


		// Add vertical glue below textPanel so that it appears at the top
		// of the panel.
		addTo(this, Box.createVerticalGlue(), 0, gridy++, 1, 1, 1, 1,
			GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL,
			new Insets(0, 10, 0, 10), 0);


		validate();

	} // pageShown




	public int getNextPanel() {

		// Always the same next page, since this page offers no choices.
		return 14;

	} // getNextPanel



	@Override
	public HelpTopicInfo getHelpTopicInfo() {

		// Create the help topic info once and reuse it afterwards.

		if (helpTopicInfo == null) {

			helpTopicInfo = new HelpTopicInfo("AdvancedClient", "HLIDD_CLIENT_INVENTORY");

		} // if
			
		return helpTopicInfo;

	} // getHelpTopicInfo


} // BPMSnapshotWizClientInventoryPage
