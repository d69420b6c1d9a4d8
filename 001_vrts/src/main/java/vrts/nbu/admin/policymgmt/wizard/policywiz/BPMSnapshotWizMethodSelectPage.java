/*
 * Builds and runs the wizard page where the user picks how a snapshot method is chosen: the
 * recommended method, automatic choice, or a manual pick from a type list and a method list, with
 * numbered help text for the current method below. Each time the page is shown it rebuilds its
 * layout, and a background worker asks the wizard for the client's available methods. finish then
 * parses the returned "HEADER:m1,m2" records on the event thread into per-type vectors.
 * setRecommendedMethodType, populateMethodList and setMethodSelection fill the lists and keep
 * wizard.policyInfo's methodSelectType, methodType and method in step with the widgets, while two
 * counters stop selections made by code from re-entering the listeners. saveSelections writes the
 * final choice back into the policy on Next or Back, and getNextPanel picks the following page
 * from that choice.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVList;
import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.misc.dto.SnapshotInfo;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.NBUConstants;
import vrts.shared.admin.FrozenImageConstants;
import vrts.shared.utilities.SharedUtil;

/**
 * Acts as its own listener for the three radio buttons and both lists; the implemented constant
 * interfaces supply the unqualified constants used below.
 */
public class BPMSnapshotWizMethodSelectPage
	extends BackupPoliciesWizardPage
	implements ActionListener, ListSelectionListener,
		 NBUConstants, FrozenImageConstants, LocalizedConstants {

	/**
	 * Preferred height of both lists in rows; further entries scroll inside their scroll panes.
	 */
	private static int LIST_VISIBLE_ROW_COUNT = 6;
	/**
	 * Nominal pixel height shared by the method panel and both list sides; their widths are
	 * percentages of the text width.
	 */
	private static int METHOD_PANEL_HEIGHT = 120;

	/**
	 * Put after each item number in the help text, so items read "1. ...", "2. ...".
	 */
	private static String BULLET_STRING = ". ";
	private BackupPoliciesWizard	 wizard						= null;
	private CommonRadioButton recommendedMethodRadioButton = new
	CommonRadioButton(SNAPSHOT_WIZ_METHOD_SELECT_RECOMMENDED_BUTTON);
	private CommonRadioButton autoSelectMethodRadioButton = new
	CommonRadioButton(SNAPSHOT_WIZ_METHOD_SELECT_AUTO_BUTTON);
	private CommonRadioButton manualSelectMethodRadioButton = new
	CommonRadioButton(SNAPSHOT_WIZ_METHOD_SELECT_MANUAL_BUTTON);
	/**
	 * Refilled in pageShown in the fixed order ALL, file system, hardware, replication, volume, so
	 * index 0 is ALL, which the fallbacks in setMethodSelection rely on.
	 */
	private Vector methodTypeVector = new Vector();
	/**
	 * Per-type method names parsed from the worker's reply; processMethodSelectionResults clears
	 * and refills them, populateMethodList reads them, and setMethodSelection falls back to
	 * allMethodsVector.
	 */
	private Vector<String> allMethodsVector = new Vector<>();
	private Vector<String> fsMethodsVector = new Vector<>();
	private Vector<String> volMethodsVector = new Vector<>();
	private Vector<String> hwMethodsVector = new Vector<>();
	private Vector<String> repMethodsVector = new Vector<>();
	private JVList			 methodTypeList	= new JVList();
	/**
	 * Methods offered in methodList; its indices line up with the list rows, so selections are
	 * mapped back through it. Empty means nothing can be chosen, which canShowNext rejects.
	 */
	private Vector<String> methodVector	 = new Vector<>();
	/**
	 * One-entry placeholder shown when no method exists; it is never put into methodVector, so
	 * selecting its row never changes policyInfo.method.
	 */
	private Vector emptyMethodVector = new Vector();
	private JVList			 methodList		= new JVList();
	private javax.swing.JLabel recommendedLabel	= new javax.swing.JLabel("");
	private ActionListener	 actionListener	  = null;
	private MultilineLabel paragraph1   = null;
	private MultilineLabel textArea = null;
	private JScrollPane textAreaScroller = null;
	private String[]			 params			= null;
	private String previousMethod		= null;
	private boolean			 listenersAdded = false;
	/**
	 * Enabled states of the two lists recorded when the busy state starts, so ending it restores
	 * what setMethodSelection had set instead of enabling both lists.
	 */
	private boolean			 methodTypeListEnabled	= false;
	private boolean			 methodListEnabled		= false;
	/**
	 * Re-entrancy counters for actionPerformed and valueChanged: while one is above zero the
	 * matching handler returns at once, so selections set by code inside a handler do not start a
	 * second pass.
	 */
	private int ignoreAction	= 0;
	private int ignoreValueChanged	= 0;
	/**
	 * Page to go back to, cached on the first getNextPanel call; -1 means not cached yet.
	 */
	private int previousPanel = -1;
	protected HelpTopicInfo  helpTopicInfo	= null;

	public BPMSnapshotWizMethodSelectPage(int id,
										  BackupPoliciesWizard wizard) {
		super(id, wizard);

		this.wizard = wizard;

		// store "NONE_AVAILABLE" string to indicated when no methods
		// are available to select
		emptyMethodVector.add(SNAPSHOT_WIZ_METHOD_SELECT_NONE_AVAILABLE);
	}

	/**
	 * Rebuilds the page from scratch on each showing, restores the radio choice from the policy,
	 * and starts the method query in the background; the controls are disabled through showBusy
	 * while the query runs.
	 */
	@Override
	protected void pageShown() {

		// Drops the components added by the previous showing, since every addTo below adds new
		// ones.
		removeAll();
		invalidate();
		super.pageShown();

		// set method filters for selecting snapshot methods.
		wizard.setMethodFilters();

		// Width that the layout divides up: the type list gets 30 %, the method list 40 % and the
		// right spacer 20 %; with a width of 500 that is 150, 200 and 100 pixels.
		final int wrapLabelWidth = getPreferredTextWidth();

		// y starts at the row addHeader returns and advances once for each of the two inner panels
		// added below.
		int y = addHeader(SNAPSHOT_WIZ_METHOD_SELECT_HEADER,
			SNAPSHOT_WIZ_METHOD_SELECT_SUB_HEADER);

		java.awt.Insets insets = new java.awt.Insets(0, 10, 0, 10);

		java.awt.Insets insets2 = new java.awt.Insets(0, 0, 0, 0);

		// group the three recommended/auto/manual select method
		// radio buttons together
		ButtonGroup selectMethodGroup = new ButtonGroup();
		// The group makes the three buttons mutually exclusive; a new group is made on each
		// showing, along with the rest of the layout.
		selectMethodGroup.add(recommendedMethodRadioButton);
		selectMethodGroup.add(autoSelectMethodRadioButton);
		selectMethodGroup.add(manualSelectMethodRadioButton);

		insets.top = 5;
		methodTypeList.setSize(
			new Dimension((wrapLabelWidth * 30) / 100, METHOD_PANEL_HEIGHT));
		methodTypeList.setBorder(new EtchedBorder());
		methodTypeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		methodTypeList.setPrototypeCellValue("ABCDEFGHIJKLMNOPQRSTUVWXYZ");
		methodTypeList.setFixedCellWidth((wrapLabelWidth * 30) / 100);
		methodTypeList.setVisibleRowCount(LIST_VISIBLE_ROW_COUNT);
		methodTypeList.setBackground(Color.white);

		// Cleared before refilling so repeated showings do not duplicate the five types.
		methodTypeVector.clear();
		methodTypeVector.add(METHOD_TYPE_ALL);
		methodTypeVector.add(METHOD_TYPE_FILE_SYSTEM);
		methodTypeVector.add(METHOD_TYPE_HARDWARE);
		methodTypeVector.add(METHOD_TYPE_REPLICATION);
		methodTypeVector.add(METHOD_TYPE_VOLUME);
		methodTypeList.setListData(methodTypeVector);


		methodList.setSize(
			new Dimension((wrapLabelWidth * 40) / 100, METHOD_PANEL_HEIGHT));
		methodList.setBorder(new EtchedBorder());
		methodList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		methodList.setFixedCellWidth((wrapLabelWidth * 40) / 100);
		methodList.setPrototypeCellValue("ABCDEFGHIJKLMNOPQRSTUVWXYZ");
		methodList.setVisibleRowCount(LIST_VISIBLE_ROW_COUNT);
		methodList.setBackground(Color.white);


		// innerPanel1 holds the intro paragraph, the three buttons and the two-list method panel;
		// innerPanel2, added later, holds the help text.
		JPanel innerPanel1 = new JPanel(new GridBagLayout());
		addTo(this, innerPanel1, 0, y++, 1, 1, 1.0, 1.0,
			 GridBagConstraints.WEST, GridBagConstraints.BOTH,
			 insets, 0);

		int inner1Y = 0;
		paragraph1 = new MultilineLabel(SNAPSHOT_WIZ_METHOD_SELECT_P1);
		paragraph1.setSize(wrapLabelWidth,1);
		addTo(innerPanel1, paragraph1, 0, inner1Y++, 1, 1, 0.0, 0.0,
				 GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				 insets2, 0);
		addTo(innerPanel1, recommendedMethodRadioButton, 0, inner1Y++, 1, 1,
			  0.0, 0.0,
			 GridBagConstraints.WEST, GridBagConstraints.NONE,
			 insets2, 0);
		addTo(innerPanel1, autoSelectMethodRadioButton, 0, inner1Y++, 1, 1,
			  0.0, 0.0,
			 GridBagConstraints.WEST, GridBagConstraints.NONE,
			 insets2, 0);
		addTo(innerPanel1, manualSelectMethodRadioButton, 0, inner1Y++, 1, 1,
			  0.0, 0.0,
			 GridBagConstraints.WEST, GridBagConstraints.NONE,
			 insets2, 0);

		insets2.top = 5;
		JPanel methodPanel = new JPanel(new BorderLayout());
		methodPanel.setSize(
			new Dimension(wrapLabelWidth, METHOD_PANEL_HEIGHT));
		addTo(innerPanel1, methodPanel, 0, inner1Y++, 1, 1, 1.0, 1.0,
			 GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets2, 0);

		JPanel leftMethodPanel = new JPanel(new GridBagLayout());
		leftMethodPanel.setSize(new Dimension((wrapLabelWidth * 30) / 100,
			METHOD_PANEL_HEIGHT));

		insets2.top = 0;
		int inner2Y = 0;
		addTo(leftMethodPanel, new JLabel(SNAPSHOT_WIZ_METHOD_SELECT_TYPE_LABEL),
			0, inner2Y++, 1, 1, 1.0, 1.0,
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			new Insets(0, 5, 0, 0), 0);

		JVScrollPane methodListScrollPane = new JVScrollPane();
		methodListScrollPane.setViewportView(methodTypeList);
		methodListScrollPane.setHorizontalScrollBarPolicy
		(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		methodListScrollPane.setVerticalScrollBarPolicy
		(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		addTo(leftMethodPanel, methodListScrollPane,
			  0, inner2Y++, 0, 0, 10.0, 1.0,
			 GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
			 new Insets(0, 0, 5, 0), 0);

		// Vertical glue below the list takes the spare height, so the label and list stay at the
		// top.
		addTo(leftMethodPanel, Box.createVerticalGlue(),
			  0, inner2Y++, 1, 1, 1.0, 100.0,
			 GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL,
			 new Insets(0, 0, 0, 0), 0);

		methodPanel.add(BorderLayout.WEST, leftMethodPanel);

		JPanel rightMethodPanel = new JPanel(new GridBagLayout());
		rightMethodPanel.setSize(new Dimension((wrapLabelWidth * 40) / 100,
			METHOD_PANEL_HEIGHT));

		inner2Y = 0;
		addTo(rightMethodPanel, new JLabel(SNAPSHOT_WIZ_METHOD_SELECT_METHOD_LABEL),
			0, inner2Y++, 1, 1, 1.0, 1.0,
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			new Insets(0, 15, 0, 0), 0);

		JVScrollPane methodScrollPane = new JVScrollPane();
		methodScrollPane.setViewportView(methodList);
		methodScrollPane.setHorizontalScrollBarPolicy
		(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		methodScrollPane.setVerticalScrollBarPolicy
		(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		addTo(rightMethodPanel, methodScrollPane, 0, inner2Y++, 0, 0, 10.0, 1.0,
			 GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
			 new Insets(0, 10, 5, 0), 0);

		addTo(rightMethodPanel, Box.createVerticalGlue(), 0, inner2Y++, 1, 1,
			 1.0, 100.0,
			 GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL,
			 new Insets(0, 10, 0, 10), 0);

		methodPanel.add(BorderLayout.CENTER, rightMethodPanel);

		methodPanel.add(BorderLayout.EAST, Box.createRigidArea(
			new Dimension((wrapLabelWidth * 20) / 100, METHOD_PANEL_HEIGHT)));

		textArea = new MultilineLabel("");
		textArea.setEditable(false);
		textArea.setFocusable(false);
		textArea.setBorder(new EmptyBorder(new Insets(3, 3, 3, 3)));
		// Fills the help text from the method already saved in the policy before the worker
		// returns, so a revisited page shows the earlier choice at once.
		setTextArea(wizard.policyInfo.method);

		textArea.setSize(new Dimension(wrapLabelWidth,50));
		JPanel innerPanel2 = new JPanel(new GridBagLayout());
		addTo(this, innerPanel2, 0, y++, 1, 1, 1.0, 20.0,
			 GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
			 new Insets(0, 10, 0, 10), 0);

		inner1Y = 0;
		insets2.bottom = 10;

		textAreaScroller = new JScrollPane(
			textArea, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
			JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		textAreaScroller.setViewportView(textArea);
		addTo(innerPanel2, textAreaScroller, 0, inner1Y++, 1, 1, 0.5, 1.0,
			 GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
			 insets2, 0);

		// Restores the radio choice from the policy; any value other than recommended or manual
		// selects the auto button.
		if (wizard.policyInfo.methodSelectType == SnapshotPolicyInfo.METHOD_SELECT_TYPE_RECOMMENDED) {
			recommendedMethodRadioButton.setSelected(true);
		} else if (wizard.policyInfo.methodSelectType == SnapshotPolicyInfo.METHOD_SELECT_TYPE_MANUAL) {
			manualSelectMethodRadioButton.setSelected(true);
		}  else {
			autoSelectMethodRadioButton.setSelected(true);
		}

		// The method query runs off the event thread in construct; showBusy and finish post their
		// widget work back to the event queue, and the errorMessage field carries the query result
		// from construct to finished.
		SwingWorker worker = new SwingWorker() {
			private String errorMessage = null;

			@Override
			public Object construct() {
				showBusy(true);
				// finish treats a non-null return as an error text to show, and otherwise reads
				// the reply from policyInfo.selectedMethods.
				errorMessage = wizard.selectMethod();
				showBusy(false);

				return null;
			}

			@Override
			public void finished() {
				finish(errorMessage);
			}
		};

		worker.start();

		// addListeners is guarded by listenersAdded, so calling it on every showing registers the
		// page only once until cleanupPage removes the listeners.
		addListeners();
		previousMethod = wizard.policyInfo.method;

		// Lays out the rebuilt components after the removeAll and invalidate at the start.
		this.validate();
	}

	/**
	 * Every reset goes through cleanupPage; the class name is not used.
	 */
	@Override
	protected void resetPage(String className) {
		cleanupPage();
	}

	/**
	 * Returns the page to its first-show state: listeners come off so the next pageShown adds them
	 * again, and the counters and cached back page are cleared. When a policy exists, the choice
	 * is reset to recommended and the method parameters are dropped.
	 */
	@Override
	protected void cleanupPage() {
		removeListeners();
		ignoreAction = 0;
		previousPanel = -1;
		ignoreValueChanged = 0;

		if (wizard.policyInfo != null) {

			// Reset method selection type
			wizard.policyInfo.methodSelectType = SnapshotPolicyInfo.METHOD_SELECT_TYPE_RECOMMENDED;
			// Reset previously selected method
			previousMethod = null;

			// Remove any method specific parameters from the
			// method selected.
			wizard.policyInfo.snapshotInfo = null;
		}

	}

	@Override
	public void initialize(Object data) {}

	/**
	 * Refuses to leave while no method is listed; in auto mode methodVector holds "auto", so that
	 * mode always passes. Otherwise the widgets are saved into the policy before the wizard moves
	 * on.
	 */
	@Override
	protected boolean canShowNext() {
		// check to make sure that there is at least one method
		// selected to use
		if (methodVector.size() == 0) {
			wizard.showErrorMessage(SNAPSHOT_WIZ_ERROR_SELECT_METHOD_NULL_METHOD);
			return false;
		}

		saveSelections();
		return true;
	}


	/**
	 * Chooses the next page number: 18 without policy data, else 20, or 21 when instant recovery
	 * is used without non-snapshot copies. For recommended and manual choices, 19 replaces that
	 * when the client's entry for the chosen method has parameters other than a lone
	 * max_snapshots. Example: parameters [max_snapshots] keep 20, while [max_snapshots, x] give
	 * 19.
	 */
	public int getNextPanel() {
		// Caches the back page on the first call, so later getPreviousPanel calls return this
		// value until cleanupPage resets it to -1.
		if ( previousPanel < 0 ) {
			previousPanel = super.getPreviousPanel();
		}
		// no policy information yet
		if ( wizard.policyInfo == null )
			return 18;

		int nextpanel = 20;
		if ( wizard.policyInfo.useInstantRecovery && !wizard.policyInfo.nonSnapshotCopies ) {
			nextpanel = 21;
		}

		// if method select type set to automatic, do not wait for method
		// parameters to be specified.
		if (wizard.policyInfo.methodSelectType != SnapshotPolicyInfo.METHOD_SELECT_TYPE_AUTO) {

			// check to see if selected method has any parameters associated with it.
			// This is used to determine what to show next.
			if ((wizard.primaryClientInfo.snapshotInfoList != null) &&
				(wizard.primaryClientInfo.snapshotInfoList.length > 0)) {
					for (int i = 0; (i < wizard.primaryClientInfo.snapshotInfoList.length); i++) {
						if (wizard.primaryClientInfo.snapshotInfoList[i].getMethod().equals(wizard.policyInfo.method)) {
							if (wizard.primaryClientInfo.snapshotInfoList[i].getParameters() != null) {

								// If the length is only 1 and the key is max_snapshots,
								// then don't return the snapshot parameters panel.
								int parameterLength = wizard.primaryClientInfo.snapshotInfoList[i].getParameters().length;

								// if a method has a length greater than 1, then it has
								// parameters worth returning.
								if (parameterLength > 1) {
									nextpanel = 19;
									wizard.policyInfo.methodArgs = null;
									break;
								} else if (parameterLength == 1) {
									if (!wizard.primaryClientInfo.snapshotInfoList[i].getParameters()[0].key.equals("max_snapshots")) {
										nextpanel = 19;
										wizard.policyInfo.methodArgs = null;
										break;
									}
								}
							}
						}
					}
			}
		}

		return nextpanel;
	}

	@Override
	public int getPreviousPanel() {
		if ( previousPanel < 0 ) {
			return super.getPreviousPanel();
		}
		return previousPanel;
	}

	/**
	 * Saves on Back too, so a later pageShown restores the same radio choice from the policy.
	 */
	public void backButtonClicked() {
		saveSelections();
	}

	/**
	 * Handles a selection in either list: a new type rebuilds methodList from that type's vector
	 * and selects its first row, and a new method row is stored as policyInfo.method. Both then
	 * call setMethodSelection, whose own setSelectedIndex calls fire this handler again and are
	 * swallowed by the counter.
	 */
	@Override
	public void valueChanged(ListSelectionEvent evt) {
		if (ignoreValueChanged > 0)
			return;
		else
			ignoreValueChanged++;

		Object source = evt.getSource();
		if (source instanceof JVList) {
			JVList listSource = (JVList) source;
			if (listSource == methodTypeList) {
				// value has to be greater than 0, so that an item
				// actually gets selected from the list box.
				if (methodTypeVector.size() > 0) {
					int index = methodTypeList.getSelectedIndex();
					if (index >= 0) {
						String selectedItem = (String) methodTypeVector.elementAt(index);
						if(selectedItem != null) {
							// The type is stored before populateMethodList, which reads
							// policyInfo.methodType to pick the source vector.
							wizard.policyInfo.methodType = (String) selectedItem;

							// populate method list with methods of specified type.
							populateMethodList();
							setMethodSelection(false);

							// select the first member of the method list (will be the
							// "default" to use.
							methodList.setSelectedIndex(0);
						}
					}
				}
			}

			if (listSource == methodList) {
				// value has to be greater than 0, so that an item
				// actually gets selected from the list box.
				if (methodVector.size() > 0) {
					// getSelectedIndex is -1 when the selection is cleared; the size check above
					// also keeps the none-available placeholder row from being read, since
					// methodVector is empty while it is shown.
					int index = methodList.getSelectedIndex();
					if (index >= 0) {
						String selectedItem = (String) methodVector.elementAt(index);
						if (selectedItem != null) {
							wizard.policyInfo.method = selectedItem;
						}
					// set the method selection and method text string
					// for the current selected method.
					setMethodSelection(false);
					}
				}
			}
		}
		// Lowered on every path that raised it, so the next user event is handled again.
		ignoreValueChanged--;
	}

	/**
	 * Responds to the radio buttons: each records its select type in the policy and lets
	 * setMethodSelection redraw the lists. Switching to recommended first recomputes the
	 * recommended type and list; switching to manual rebuilds the list for the current type and
	 * then selects the first row, which runs valueChanged when it changes the selection.
	 */
	@Override
	public void actionPerformed(ActionEvent evt) {

		if (ignoreAction > 0)
			return;
		else
			ignoreAction++;

		Object source = evt.getSource();
		if (source instanceof CommonRadioButton) {
			CommonRadioButton buttonSource = (CommonRadioButton) source;

			if (buttonSource == recommendedMethodRadioButton) {
				if (recommendedMethodRadioButton.isSelected()) {
					// The list is rebuilt only when the mode actually changes; clicking the
					// already chosen button just refreshes the widgets.
					if (wizard.policyInfo.methodSelectType != SnapshotPolicyInfo.METHOD_SELECT_TYPE_RECOMMENDED) {
						wizard.policyInfo.methodSelectType = SnapshotPolicyInfo.METHOD_SELECT_TYPE_RECOMMENDED;

                    	setRecommendedMethodType();
						populateMethodList();
					}
					setMethodSelection(false);
				}
			} else if (buttonSource == autoSelectMethodRadioButton) {
				if (autoSelectMethodRadioButton.isSelected()) {
					// Auto needs no rebuild: setMethodSelection replaces the list with the single
					// "auto" entry.
					wizard.policyInfo.methodSelectType = SnapshotPolicyInfo.METHOD_SELECT_TYPE_AUTO;
					setMethodSelection(false);
				}
			} else if (buttonSource == manualSelectMethodRadioButton) {
				if (manualSelectMethodRadioButton.isSelected()) {
					if (wizard.policyInfo.methodSelectType !=
						SnapshotPolicyInfo.METHOD_SELECT_TYPE_MANUAL) {
						wizard.policyInfo.methodSelectType = SnapshotPolicyInfo.METHOD_SELECT_TYPE_MANUAL;
						populateMethodList();
					}

					setMethodSelection(false);
					methodList.setSelectedIndex(0);
				}
			}
		}

		ignoreAction--;
	}

	@Override
	public HelpTopicInfo getHelpTopicInfo() {
		// Built on first request and reused afterwards.
		if (helpTopicInfo == null) {
			helpTopicInfo =
				new HelpTopicInfo("AdvancedClient",
						"HLIDD_SNAPSHOT_METHOD");
		}

		return helpTopicInfo;
	}

	// sets the method type that is recommended based on
	// asset type, then selects the radio button of the current
	// method selection type.
	private void setRecommendedMethodType() {
		// Replication is the highest precedence method type
		if (wizard.policyInfo.dataOnVVR) {
			// Replication wins over every asset type when dataOnVVR is set; otherwise file system
			// and database assets map to file system, raw partitions to volume, and disk volumes
			// to hardware only when they are on an array. Any other asset type leaves the earlier
			// recommendedMethodType in place.
			wizard.policyInfo.recommendedMethodType = METHOD_TYPE_REPLICATION;
		} else if	((wizard.policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_FILE_SYSTEM) ||
					(wizard.policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_DATABASE)) {
			wizard.policyInfo.recommendedMethodType = METHOD_TYPE_FILE_SYSTEM;
		} else if (wizard.policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_RAW_PARTITION) {
			wizard.policyInfo.recommendedMethodType = METHOD_TYPE_VOLUME;
		} else if (wizard.policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_DISK_VOLUME) {
			// here if a hardware disk array, recommend hardware
			// otherwise recommend volume
			if (wizard.policyInfo.diskVolumeType == SnapshotPolicyInfo.DISK_VOLUME_TYPE_ARRAY) {
				wizard.policyInfo.recommendedMethodType = METHOD_TYPE_HARDWARE;
			} else {
				wizard.policyInfo.recommendedMethodType = METHOD_TYPE_VOLUME;
			}
		}


		// Default the method on the method selection type based
		// on asset type.
		if (wizard.policyInfo.methodSelectType == SnapshotPolicyInfo.METHOD_SELECT_TYPE_RECOMMENDED) {
			// Only the recommended mode copies the type into methodType; manual and auto keep
			// their own.
			wizard.policyInfo.methodType = wizard.policyInfo.recommendedMethodType;
			recommendedMethodRadioButton.setSelected(true);
		} else if (wizard.policyInfo.methodSelectType == SnapshotPolicyInfo.METHOD_SELECT_TYPE_MANUAL) {
			manualSelectMethodRadioButton.setSelected(true);
		}
		 else {
			autoSelectMethodRadioButton.setSelected(true);
		}
	}

	// sets the method selection radio button and text based on the
	// method type selected, then sets help text for selected method.
	private void setMethodSelection(boolean initial) {

		// Three branches keyed on methodSelectType. Recommended forces the recommended type and
		// method and locks both lists; auto forces ALL and "auto" and locks both lists; manual
		// keeps the user's type and method where the lists contain them and unlocks the lists. The
		// initial flag, passed true only by finish, matters only in manual mode with an empty
		// list.
		if (wizard.policyInfo.methodSelectType == SnapshotPolicyInfo.METHOD_SELECT_TYPE_RECOMMENDED) {

			wizard.policyInfo.methodType = wizard.policyInfo.
				recommendedMethodType;
			wizard.policyInfo.method = wizard.policyInfo.recommendedMethod;

			// Clear any selected methods unless recommended does not
			// exist -- then leave alone so that empty method list box
			// is set.
			if ((methodVector.size() > 0) &&
				(methodVector.contains(wizard.policyInfo.method))) {

				methodList.setListData(methodVector);

				// Set method selection and method type list
				// selections so they are highlighted properly.
				methodList.setSelectedIndex(methodVector.indexOf(
					wizard.policyInfo.method));
				methodTypeList.setSelectedIndex(methodTypeVector.
					indexOf(wizard.policyInfo.methodType));

			} else {

				if (allMethodsVector.size() > 0) {

					// Copied element by element so later clears of methodVector leave
					// allMethodsVector intact.
					methodVector.clear();
					for (int i = 0; i < allMethodsVector.size(); i++) {
						methodVector.add(allMethodsVector.elementAt(i));
					}

					methodTypeList.setSelectedIndex(0);

					// set selected method to first in list and select
					// list item
					wizard.policyInfo.method = methodVector.elementAt(0);
					methodList.setListData(methodVector);
					methodList.setSelectedIndex(0);
				} else {
					// No methods at all: the placeholder is shown and policyInfo.method keeps the
					// recommended value set above.
					methodList.setListData(emptyMethodVector);
					methodTypeList.setSelectedIndex(0);
				}
			}

			// disable selection
			methodTypeList.setEnabled(false);
			methodList.setEnabled(false);

		} else if (wizard.policyInfo.methodSelectType ==
				   SnapshotPolicyInfo.METHOD_SELECT_TYPE_AUTO) {

			// Auto stores the literal "auto" as both the only list entry and the method;
			// setTextArea and saveSelections key on the same string.
			wizard.policyInfo.methodType = METHOD_TYPE_ALL;
			wizard.policyInfo.method = "auto";
			methodVector.clear();
			methodVector.add("auto");
			methodList.setListData(methodVector);
			methodList.setSelectedIndex(0);

			methodTypeList.setSelectedIndex(methodTypeVector.indexOf(
				wizard.policyInfo.methodType));

			// disable selection
			methodTypeList.setEnabled(false);
			methodList.setEnabled(false);

		} else if (wizard.policyInfo.methodSelectType ==
				   SnapshotPolicyInfo.METHOD_SELECT_TYPE_MANUAL) {

			int methodTypeIndex = methodTypeVector.indexOf(
				wizard.policyInfo.methodType);

			// A type not in the fixed list, null included, falls back to index 0, which is ALL.
			if (methodTypeIndex < 0)
				methodTypeIndex = 0;

			wizard.policyInfo.methodType = (String)methodTypeVector.elementAt(methodTypeIndex);
			methodTypeList.setSelectedIndex(methodTypeIndex);

			if (methodVector.size() > 0) {
				methodList.setListData(methodVector);

				int index = methodVector.indexOf(
					wizard.policyInfo.method);

				// A method not in the list falls back to the first row; with methodVector [a, b]
				// and method c, index becomes 0 and the method becomes a.
				if (index < 0)
					index = 0;

				methodList.setSelectedIndex(index);

				// set the policy info current methods to the ones selected.
				wizard.policyInfo.methodType = (String)methodTypeVector.elementAt(methodTypeIndex);
				wizard.policyInfo.method = methodVector.elementAt(index);

				// enable selection
				methodList.setEnabled(true);
			} else {

                // On the first pass after the query an empty list falls back to all methods; on
                // later passes an empty list shows the placeholder, so the user sees that the
                // chosen type has none.
                if (initial) {
                    if (allMethodsVector.size() > 0) {
                        wizard.policyInfo.methodType = METHOD_TYPE_ALL;
                        methodVector.clear();
                        for (int i = 0; i < allMethodsVector.size(); i++) {
                            methodVector.add(allMethodsVector.elementAt(i));
                        }
                        // set selected method to first in list and select
                        // list item
                        wizard.policyInfo.method = methodVector.elementAt(0);
                        methodList.setListData(methodVector);
                    } else {
                        methodList.setListData(emptyMethodVector);
                    }

                    methodTypeList.setSelectedIndex(0);
                } else {
                    methodList.setListData(emptyMethodVector);
                }

				// Row 0 is the first method or the placeholder; valueChanged ignores the
				// placeholder because methodVector is empty then.
				methodList.setSelectedIndex(0);
			}

			// enable selection of type
			methodTypeList.setEnabled(true);
		}

		// The recommended button's label is formatted with the recommended method name, or with
		// the none text when the query found no methods; paragraph1 is visible only in that empty
		// case.
		String paramString[] = new String[1];
		if (allMethodsVector.size() > 0) {
			paramString[0] = wizard.policyInfo.recommendedMethod;
			recommendedMethodRadioButton.setText(SharedUtil.format(
				SNAPSHOT_WIZ_METHOD_SELECT_RECOMMENDED_BUTTON, paramString));
			paragraph1.setVisible(false);
		} else {
			paramString[0] = SNAPSHOT_WIZ_METHOD_SELECT_NONE;
			recommendedMethodRadioButton.setText(SharedUtil.format(
				SNAPSHOT_WIZ_METHOD_SELECT_RECOMMENDED_BUTTON, paramString));
			paragraph1.setVisible(true);
		}
		// Help text follows the method just settled on in whichever branch ran.
		setTextArea(wizard.policyInfo.method);
	}

	/**
	 * Rebuilds methodVector from the vector matching policyInfo.methodType, putting the
	 * recommended method first when that type contains it and keeping the rest in order. Example:
	 * file-system methods [a, b, c] with b recommended give [b, a, c]. A type matching no branch
	 * leaves the list empty; the widget itself is updated later by setMethodSelection.
	 */
	private void populateMethodList() {
		String method = null;

		methodVector.clear();

		if (wizard.policyInfo.methodType.equals(METHOD_TYPE_ALL)) {
			if (allMethodsVector.contains(wizard.policyInfo.recommendedMethod)) {
				methodVector.add(wizard.policyInfo.recommendedMethod);
			}

			for (int i = 0; i < allMethodsVector.size(); i++) {
				method = allMethodsVector.elementAt(i);
				// Skips the recommended name so it is not listed twice; a null recommendedMethod
				// equals no entry, so every entry is kept.
				if (!method.equals(wizard.policyInfo.recommendedMethod)) {
					methodVector.add(method);
				}
			}
		} else if (wizard.policyInfo.methodType.equals(METHOD_TYPE_FILE_SYSTEM)) {
			if (fsMethodsVector.contains(wizard.policyInfo.recommendedMethod)) {
				methodVector.add(wizard.policyInfo.recommendedMethod);
			}

			for (int i = 0; i < fsMethodsVector.size(); i++) {
				method = fsMethodsVector.elementAt(i);
				if (!method.equals(wizard.policyInfo.recommendedMethod)) {
					methodVector.add(method);
				}
			}
		} else if (wizard.policyInfo.methodType.equals(METHOD_TYPE_HARDWARE)) {
			if (hwMethodsVector.contains(wizard.policyInfo.recommendedMethod)) {
				methodVector.add(wizard.policyInfo.recommendedMethod);
			}

			for (int i = 0; i < hwMethodsVector.size(); i++) {
				method = hwMethodsVector.elementAt(i);
				if (!method.equals(wizard.policyInfo.recommendedMethod)) {
					methodVector.add(method);
				}
			}
		} else if (wizard.policyInfo.methodType.equals(METHOD_TYPE_REPLICATION)) {
			if (repMethodsVector.contains(wizard.policyInfo.recommendedMethod)) {
				methodVector.add(wizard.policyInfo.recommendedMethod);
			}

			for (int i = 0; i < repMethodsVector.size(); i++) {
				method = repMethodsVector.elementAt(i);
				if (!method.equals(wizard.policyInfo.recommendedMethod)) {
					methodVector.add(method);
				}
			}
		} else if (wizard.policyInfo.methodType.equals(METHOD_TYPE_VOLUME)) {
			if (volMethodsVector.contains(wizard.policyInfo.recommendedMethod)) {
				methodVector.add(wizard.policyInfo.recommendedMethod);
			}

			for (int i = 0; i < volMethodsVector.size(); i++) {
				method = volMethodsVector.elementAt(i);
				if (!method.equals(wizard.policyInfo.recommendedMethod)) {
					methodVector.add(method);
				}
			}
		}
	}

	// using the method listed in the current policy, method variable,
	// set the appropriate information in the method text area.
	private void setTextArea(String method) {
		// Does nothing until pageShown has created textArea.
		if (textArea == null)
			return;

		params = new String[1];
		params[0] = method;

		// The text is rebuilt from scratch: an intro formatted with the method name, then, for a
		// known method name, that method's lines numbered from 1, each on a new line, so a
		// two-line array gives the intro, "\n1. first" and "\n2. second". Unknown names get the
		// intro only, and a null or empty name leaves the area blank.
		textArea.setText("");
		if ((method != null) && (method.length() > 0)) {
			textArea.append(SharedUtil.format(
				SNAPSHOT_WIZ_METHOD_SELECT_METHOD_INFO_INTRO, params));

			if (method.equals("nbu_snap")) {

				for (int i = 0; i < SNAPSHOT_WIZ_METHOD_SELECT_NBU_SNAP_ARRAY.length; i++) {
					textArea.append("\n" + Integer.toString(i + 1) +
									BULLET_STRING);
					textArea.append(SNAPSHOT_WIZ_METHOD_SELECT_NBU_SNAP_ARRAY[i]);
				}
			} else if (method.equals("VxFS_Checkpoint")) {

				for (int i = 0; i < SNAPSHOT_WIZ_METHOD_SELECT_VXFS_CHECKPOINT_ARRAY.length; i++) {
					textArea.append("\n" + Integer.toString(i + 1) +
									BULLET_STRING);
					textArea.append(SNAPSHOT_WIZ_METHOD_SELECT_VXFS_CHECKPOINT_ARRAY[i]);
				}
			} else if (method.equals("VxFS_Snapshot")) {

				for (int i = 0; i < SNAPSHOT_WIZ_METHOD_SELECT_VXFS_SNAPSHOT_ARRAY.length; i++) {
					textArea.append("\n" + Integer.toString(i + 1) +
									BULLET_STRING);
					textArea.append(SNAPSHOT_WIZ_METHOD_SELECT_VXFS_SNAPSHOT_ARRAY[i]);
				}
			} else if (method.equals("vxvm")) {

				for (int i = 0; i < SNAPSHOT_WIZ_METHOD_SELECT_VXVM_ARRAY.length; i++) {
					textArea.append("\n" + Integer.toString(i + 1) +
									BULLET_STRING);
					textArea.append(SNAPSHOT_WIZ_METHOD_SELECT_VXVM_ARRAY[i]);
				}
			} else if (method.equals("FlashSnap")) {

				for (int i = 0;
					 i < SNAPSHOT_WIZ_METHOD_SELECT_FLASHSNAP_ARRAY.length; i++) {
					textArea.append("\n" + Integer.toString(i + 1) +
									BULLET_STRING);
					textArea.append(SNAPSHOT_WIZ_METHOD_SELECT_FLASHSNAP_ARRAY[i]);
				}
			} else if (method.equals("VVR")) {

				for (int i = 0; i < SNAPSHOT_WIZ_METHOD_SELECT_VVR_ARRAY.length;
					 i++) {
					textArea.append("\n" + Integer.toString(i + 1) +
									BULLET_STRING);
					textArea.append(SNAPSHOT_WIZ_METHOD_SELECT_VVR_ARRAY[i]);
				}
			} else if (method.equals("TimeFinder")) {

				for (int i = 0;
					 i < SNAPSHOT_WIZ_METHOD_SELECT_TIME_FINDER_ARRAY.length;
					 i++) {
					textArea.append("\n" + Integer.toString(i + 1) +
									BULLET_STRING);
					textArea.append(SNAPSHOT_WIZ_METHOD_SELECT_TIME_FINDER_ARRAY[i]);
				}
			} else if (method.equals("ShadowImage")) {

				for (int i = 0;
					 i <
					 SNAPSHOT_WIZ_METHOD_SELECT_SHADOW_IMAGE_ARRAY.length; i++) {
					textArea.append("\n" + Integer.toString(i + 1) +
									BULLET_STRING);
					textArea.append(SNAPSHOT_WIZ_METHOD_SELECT_SHADOW_IMAGE_ARRAY[i]);
				}
			} else if (method.equals("BusinessCopy")) {

				for (int i = 0;
					 i <
					 SNAPSHOT_WIZ_METHOD_SELECT_BUSINESS_COPY_ARRAY.length; i++) {
					textArea.append("\n" + Integer.toString(i + 1) +
									BULLET_STRING);
					textArea.append(SNAPSHOT_WIZ_METHOD_SELECT_BUSINESS_COPY_ARRAY[i]);
				}
			} else if (method.equals("NAS_Snapshot")) {

				for (int i = 0;
					 i < SNAPSHOT_WIZ_METHOD_SELECT_NAS_SNAPSHOT_ARRAY.length;
					 i++) {
					textArea.append("\n" + Integer.toString(i + 1) +
									BULLET_STRING);
					textArea.append(SNAPSHOT_WIZ_METHOD_SELECT_NAS_SNAPSHOT_ARRAY[i]);
				}
			} else if (method.equals("VSP")) {

				for (int i = 0; i < SNAPSHOT_WIZ_METHOD_SELECT_VSP_ARRAY.length;
					 i++) {
					textArea.append("\n" + Integer.toString(i + 1) +
									BULLET_STRING);
					textArea.append(SNAPSHOT_WIZ_METHOD_SELECT_VSP_ARRAY[i]);
				}
			} else if (method.equals("VSS")) {

				for (int i = 0; i < SNAPSHOT_WIZ_METHOD_SELECT_VSS_ARRAY.length;
					 i++) {
					textArea.append("\n" + Integer.toString(i + 1) +
									BULLET_STRING);
					textArea.append(SNAPSHOT_WIZ_METHOD_SELECT_VSS_ARRAY[i]);
				}
			} else if (method.equals("VSS_Transportable")) {

				for (int i = 0; i <
					 SNAPSHOT_WIZ_METHOD_SELECT_VSS_TRANSPORTABLE_ARRAY.length;
					 i++) {
					textArea.append("\n" + Integer.toString(i + 1) + BULLET_STRING);
					textArea.append(SNAPSHOT_WIZ_METHOD_SELECT_VSS_TRANSPORTABLE_ARRAY[i]);
				}
			} else if (method.equals("auto")) {

				for (int i = 0; i < SNAPSHOT_WIZ_METHOD_SELECT_AUTO_ARRAY.length;
					 i++) {
					textArea.append("\n" + Integer.toString(i + 1) +
									BULLET_STRING);
					textArea.append(SNAPSHOT_WIZ_METHOD_SELECT_AUTO_ARRAY[i]);
				}
			} else if (method.equals("IBM_StorageManager_FlashCopy")) {

				for (int i = 0;
					 i <
					 SNAPSHOT_WIZ_METHOD_SELECT_IBM_StORAGEMANAGER_FLASHCOPY.length; i++) {
					textArea.append("\n" + Integer.toString(i + 1) +
									BULLET_STRING);
					textArea.append(SNAPSHOT_WIZ_METHOD_SELECT_IBM_StORAGEMANAGER_FLASHCOPY[i]);
				}
			} else if (method.equals("IBM_DiskStorage_FlashCopy")) {

				for (int i = 0;
					 i <
					 SNAPSHOT_WIZ_METHOD_SELECT_IBM_DISKSTORAGE_FLASHCOPY.length; i++) {
					textArea.append("\n" + Integer.toString(i + 1) +
									BULLET_STRING);
					textArea.append(SNAPSHOT_WIZ_METHOD_SELECT_IBM_DISKSTORAGE_FLASHCOPY[i]);
				}
			}

			// Puts the caret at the start so the scroller shows the top of the appended text.
			textArea.setCaretPosition(0);
		}
	}

	// save current method selection results
	private void saveSelections() {
		// Copies the radio choice into the policy; without a policy nothing is saved. Recommended
		// and auto write fixed type and method pairs; manual reads both list selections and keeps
		// the old values when a list has no selection or, for methods, when methodVector is empty,
		// so the placeholder is never saved.
		if (wizard.policyInfo == null)
			return;

		if (recommendedMethodRadioButton.isSelected()) {
			wizard.policyInfo.methodSelectType = SnapshotPolicyInfo.METHOD_SELECT_TYPE_RECOMMENDED;
			wizard.policyInfo.methodType = wizard.policyInfo.
				recommendedMethodType;
			wizard.policyInfo.method = wizard.policyInfo.recommendedMethod;
		} else if (autoSelectMethodRadioButton.isSelected()) {
			wizard.policyInfo.methodSelectType = SnapshotPolicyInfo.METHOD_SELECT_TYPE_AUTO;
			wizard.policyInfo.methodType = METHOD_TYPE_ALL;
			wizard.policyInfo.method = "auto";
		} else if (manualSelectMethodRadioButton.isSelected()) {
			wizard.policyInfo.methodSelectType = SnapshotPolicyInfo.METHOD_SELECT_TYPE_MANUAL;

			// get selected method type
			String type = null;
			int index = methodTypeList.getSelectedIndex();
			if (index >= 0) {
				type = (String) methodTypeVector.elementAt(index);
				if (type != null)
					wizard.policyInfo.methodType = type;
			}

			// get selected snapshot method
			String method = null;
			if (methodVector.size() > 0) {
				index = methodList.getSelectedIndex();
				if (index >= 0) {
					method = (String) methodVector.elementAt(index);
					if (method != null)
						wizard.policyInfo.method = method;
				}
			}
		}

		// store available snapshot methods in backup policy structure
		wizard.policyInfo.avaliableSnapshotMethods = methodVector.toArray(new String[0]);
		// setPolicyType runs after the choice and the available methods are written into the
		// policy.
		wizard.setPolicyType();

		// If we selected NAS_Snapshot, make sure the data mover is properly
		// configured for this policy.
		if (wizard.policyInfo.method != null) {
			// Choosing NAS_Snapshot switches the policy to off-host backup through a NAS data
			// mover on any available storage unit; when the mover is already NAS, the other
			// off-host settings are left as they are.
			if (wizard.policyInfo.method.equals("NAS_Snapshot") &&
				wizard.policyInfo.dataMoverType != SnapshotPolicyInfo.DATA_MOVER_NAS) {
				wizard.policyInfo.useOffHost = true;
				wizard.policyInfo.useDataMover = true;
				wizard.policyInfo.dataMoverType = SnapshotPolicyInfo.DATA_MOVER_NAS;
				wizard.policyInfo.storageUnit = ANY_AVAILABLE_STRING;
			}

			// go through client info list and find client, method list member
			// that matches current selected method.
			if (wizard.primaryClientInfo.snapshotInfoList != null) {

				for (int i = 0;
					 i < wizard.primaryClientInfo.snapshotInfoList.length; i++) {

					// Only the first client entry with a matching method name is copied; an
					// existing snapshotInfo object is reused and gets the new method and
					// parameters.
					if (wizard.primaryClientInfo.snapshotInfoList[i].getMethod().equals(wizard.policyInfo.method)) {

						// if snapshotInfo is null, then create new one and copy over
						if (wizard.policyInfo.snapshotInfo == null) {
							wizard.policyInfo.snapshotInfo =
								new SnapshotInfo(wizard.policyInfo.method,
												 wizard.primaryClientInfo.snapshotInfoList[i].getParameters());
						} else {
							wizard.policyInfo.snapshotInfo.setMethod(wizard.policyInfo.method);
							wizard.policyInfo.
								snapshotInfo.setParameters(
								wizard.
								primaryClientInfo.snapshotInfoList[i].getParameters());

						}
						wizard.policyInfo.snapshotInfo.getParameters();
						break;
					}
				}

				// previousMethod is updated only when the client reported a method list.
				previousMethod = wizard.policyInfo.method;
			}
		}
	}

	// parse out results from client method query tables in model
	private void processMethodSelectionResults() {
		// Parses policyInfo.selectedMethods, where each record reads HEADER:m1,m2,... with HEADER
		// one of ALL, FS, VOL, HW or REP. Tokens are trimmed, "null" tokens are dropped, and
		// entries other than HW must also pass wizard.methodIsInstalled. Example: "FS: a, null, b"
		// adds a and b to fsMethodsVector when both are installed.
		StringTokenizer st		  = null;
		String		tableHeader = null;
		String		tableRecord = null;
		String		temp		= null;

		// All five vectors are cleared first, so an error reply or an empty result leaves them
		// empty instead of holding the previous query's methods.
		allMethodsVector.clear();
		fsMethodsVector.clear();
		volMethodsVector.clear();
		hwMethodsVector.clear();
		repMethodsVector.clear();


		if (wizard.policyInfo.selectedMethods != null) {
			// if we received only one result, then assume this is
			// our error message and post that.
			if (wizard.policyInfo.selectedMethods.length == 1) {
				wizard.showErrorMessage(wizard.policyInfo.
										selectedMethods[0],
										BPM_SNAPSHOT_WIZARD_TITLE);

			} else {


				// parse out all table results returned in policy result structure.
				for (int i = 0; i < wizard.policyInfo.selectedMethods.length; i++) {
					st = new StringTokenizer(wizard.policyInfo.
											 selectedMethods[i], ":");

					// Records without a part after the colon, or with an unknown header, are
					// skipped.
					if (st.countTokens() > 0) {
						tableHeader = st.nextToken().trim();

						if (st.hasMoreTokens()) {
							tableRecord = st.nextToken().trim();

							// break table record into token list
							st = new StringTokenizer(tableRecord, ",");

							// store values from method query select by method type.
							// if the query select has "null" value for any member, then
							// just ignore and go on.
							if (tableHeader.equals("ALL")) {
								while (st.hasMoreTokens()) {
									temp = st.nextToken().trim();
									if (!temp.equals("null") &&
										wizard.methodIsInstalled(temp))
										allMethodsVector.add(temp);
								}

								// The first installed method of the ALL record becomes the
								// recommended method; with none, recommendedMethod keeps its
								// earlier value.
								if (allMethodsVector.size() > 0)
									wizard.policyInfo.recommendedMethod =
										allMethodsVector.elementAt(0);

							} else if (tableHeader.equals("FS")) {
								while (st.hasMoreTokens()) {
									temp = st.nextToken().trim();
									if (!temp.equals("null") &&
										wizard.methodIsInstalled(temp))
										fsMethodsVector.add(temp);
								}
							} else if (tableHeader.equals("VOL")) {
								while (st.hasMoreTokens()) {
									temp = st.nextToken().trim();
									if (!temp.equals("null") &&
										wizard.methodIsInstalled(temp))
										volMethodsVector.add(temp);
								}
							} else if (tableHeader.equals("HW")) {
								while (st.hasMoreTokens()) {
									temp = st.nextToken().trim();
									if (!temp.equals("null"))
										hwMethodsVector.add(temp);
								}
							} else if (tableHeader.equals("REP")) {
								while (st.hasMoreTokens()) {
									temp = st.nextToken().trim();
									if (!temp.equals("null") &&
										wizard.methodIsInstalled(temp))
										repMethodsVector.add(temp);
								}
							}
						}
					}
				}
			}
		}

		// set up method panel selections, with selected values based off
		// recommended method type.
		setMethodSelection(false);
	}

	/**
	 * The flag makes adding and removing idempotent, so repeated showings and cleanups never
	 * register or drop the page twice.
	 */
	private void addListeners() {
		if (!listenersAdded) {
			methodTypeList.addListSelectionListener(this);
			methodList.addListSelectionListener(this);
			recommendedMethodRadioButton.addActionListener(this);
			autoSelectMethodRadioButton.addActionListener(this);
			manualSelectMethodRadioButton.addActionListener(this);

			listenersAdded = true;
		}
	}

	private void removeListeners() {
		if (listenersAdded) {
			methodTypeList.removeListSelectionListener(this);
			methodList.removeListSelectionListener(this);
			recommendedMethodRadioButton.removeActionListener(this);
			autoSelectMethodRadioButton.removeActionListener(this);
			manualSelectMethodRadioButton.removeActionListener(this);

			listenersAdded = false;
		}
	}

	/**
	 * Called from the worker thread, so the widget changes are posted to the event queue. While
	 * busy, every button and list is disabled after the lists' enabled states are recorded;
	 * afterwards the buttons are re-enabled and the lists get their recorded states back. Both
	 * calls are posted in order from the same thread, so the restore never runs before the
	 * disable.
	 */
	private void showBusy(final boolean show) {
		Runnable doRun = new Runnable() {
			@Override
			public void run() {
				wizard.showBusy(show);

				if (show) {
					methodTypeListEnabled = methodTypeList.isEnabled();
					methodListEnabled = methodList.isEnabled();

					recommendedMethodRadioButton.setEnabled(false);
					autoSelectMethodRadioButton.setEnabled(false);
					manualSelectMethodRadioButton.setEnabled(false);
					methodTypeList.setEnabled(false);
					methodList.setEnabled(false);
				} else {
					recommendedMethodRadioButton.setEnabled(true);
					autoSelectMethodRadioButton.setEnabled(true);
					manualSelectMethodRadioButton.setEnabled(true);
					methodTypeList.setEnabled(methodTypeListEnabled);
					methodList.setEnabled(methodListEnabled);
				}
			}
		};

		EventQueue.invokeLater(doRun);
	}

	/**
	 * Handles the query result on the event queue. An error text is shown and the lists are left
	 * untouched; otherwise, when a reply exists, the steps run in order: recommended type from the
	 * asset, per-type vectors and recommended method from the reply, methodVector for the current
	 * type, then the widgets with initial set so manual mode can fall back to all methods.
	 */
	private void finish(final String errorMessage) {
		Runnable doRun = new Runnable() {
			@Override
			public void run() {
				if (errorMessage != null) {
					wizard.showErrorMessage(errorMessage,
											LocalizedString.BPM_SNAPSHOT_WIZARD_TITLE);
				} else if (wizard.policyInfo.selectedMethods != null) {
					setRecommendedMethodType();
					processMethodSelectionResults();
					// Must follow processMethodSelectionResults, because it reads the vectors and
					// the recommended method that the parse fills.
					populateMethodList();
					setMethodSelection(true);
				}
			}
		};

		EventQueue.invokeLater(doRun);
	}
}
