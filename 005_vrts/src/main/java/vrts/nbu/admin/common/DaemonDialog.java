package vrts.nbu.admin.common;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.Util;

/**
 * Start, stop or restart dialog for a chosen device host. It listens to its own radio buttons and
 * help button to keep the option checkboxes consistent with the chosen action.
 */
class DaemonDialog extends CommonBaseDialog implements LocalizedConstants, ActionListener {

	/*
	 * Fields
	 */
	private LightComboBox	hostlistChoice_;
	private ButtonGroup		checkboxGroup_;
	private JRadioButton	startCheckbox_;
	private JRadioButton	stopCheckbox_;
	private JRadioButton	restartCheckbox_;
	private JLabel			statusLabel_;
	private JCheckBox		nsuCheckbox_;
	private JCheckBox		verCheckbox_;

	/**
	 * Constructor
	 *
	 * @param frame
	 * @param listener
	 */
	public DaemonDialog(Frame frame, ActionListener listener) {
		super(frame, null, false, listener);

		setParentModal(true);
		// Both getMinimumSize and getPreferredSize return these values, so addNotify always sizes
		// the window to 550 x 330.
		minWidth_ = 550;
		minHeight_ = 330;

		setTitle(DG_Start_Stop_Media_Manager_Device_Daemon);
		JPanel buttonPanel = createButtonPanel("OK", "CANCEL", "APPLY", "help", "none");
		// Help is routed through actionPerformed, which dispatches on the "help" command.
		helpButton_.addActionListener(this);

		JPanel mainPanel = new JPanel(new GridBagLayout());
		mainPanel.setBorder(new EmptyBorder(0, 5, 5, 5));
		GUIHelper.addTo(mainPanel, createMainPanel(), 0, 0, 18, 2, new Insets(8, 8, 0, 8),1.0, 0.0);
		GUIHelper.addTo(mainPanel, buttonPanel, 0, 1, 15, 2, new Insets(8, 8, 0, 8),		1.0, 0.0);

		setDefaultButton(okButton_);
		setContentPane(mainPanel);
	}

	/*
	 * Initialize the dialog box.
	 */
	public void initialize(String[] hostnames, String serverName) {
		// With the command cleared, the listener ignores events fired while the list is rebuilt.
		// The ping command is restored before selecting serverName, so only that final selection
		// can request a refresh.
		hostlistChoice_.setActionCommand(null);
		hostlistChoice_.removeAllItems();

		for (int numHosts = 0; numHosts < hostnames.length; numHosts++) {
			hostlistChoice_.addItem(hostnames[numHosts]);
		}
		hostlistChoice_.setActionCommand(DAEMON_ACTION_COMMAND_PING);
		hostlistChoice_.setSelectedItem(serverName);
	}

	/**
	 * Initialize with the daemon status
	 * 
	 * @param daemonStatus
	 *            The return from daemonStatus call
	 *            (CommonMediaManagerMgmt.daemonStatus())
	 */
	public void initialize(int daemonStatus) {
		// Clears the wait cursor set by OK, Apply or a host change once the new status arrives.
		initDaemonStatus(daemonStatus);

		setWaitCursor(false);
	}

	/**
	 * Override ok button clicked to update status
	 */
	protected void okButton_clicked() {
		// Ping status update
		setWaitCursor(true);
		// The wait cursor stays on until initialize(int) or showNotBusy clears it.
		fireOkButtonClicked();
	}

	/**
	 * on help button hit
	 */
	protected void helpButton_clicked() {
		Util.showHelpTopic("Main", "MMDevDaemonHelp", Util.getWindow(this));
	}

	/**
	 * on apply button hit
	 */
	protected void applyButton_clicked() {
		// Ping status update
		setWaitCursor(true);
		fireApplyButtonClicked();
	}

	private Component createMainPanel() {
		hostlistChoice_ = new LightComboBox();
		hostlistChoice_.setEditable(false);
		// Blank placeholder until initialize fills the real host list.
		hostlistChoice_.addItem("");

		hostlistChoice_.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent event) {
				String action = event.getActionCommand();

				// Only the ping command set by initialize triggers a refresh; events fired while
				// the list is rebuilt carry no command.
				if (DAEMON_ACTION_COMMAND_PING.equals(action)) {
					// Fire an event in the event-dispatching thread so that the
					// selection in the combo box
					// is fully accomplished.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							hostlistChoice_clicked();
						}
					});
				}
			}
		});

		this.checkboxGroup_ = new ButtonGroup();
		startCheckbox_ = new JRadioButton(LB_Start, false);
		startCheckbox_.addActionListener(this);
		checkboxGroup_.add(startCheckbox_);

		stopCheckbox_ = new JRadioButton(LB_Stop, false);
		stopCheckbox_.addActionListener(this);
		checkboxGroup_.add(stopCheckbox_);

		restartCheckbox_ = new JRadioButton(LB_Stop_Restart, false);
		restartCheckbox_.addActionListener(this);
		checkboxGroup_.add(restartCheckbox_);

		// Action Panel
		JPanel actionPanel = new JPanel();
		actionPanel.setBorder(new TitledBorder(new EtchedBorder(), LB_Action));

		Component[] c = { startCheckbox_, stopCheckbox_, restartCheckbox_ };
		boolean gridVersion = false;
		if (gridVersion) {
			actionPanel.setLayout(new GridLayout(1, 3, 5, 5));
			JPanel p = null;
			for (int i = 0; i < c.length; i++) {
				p = new JPanel();
				p.setLayout(new FlowLayout(FlowLayout.LEFT));
				p.add(c[i]);
				actionPanel.add(p);
			}
		} else {
			// Zero rows with one column stacks the three radio buttons vertically.
			actionPanel.setLayout(new GridLayout(0, 1));
			for (int i = 0; i < c.length; i++) {
				actionPanel.add(c[i]);
			}
		}

		// Status Panel
		statusLabel_ = new JLabel(LB_Unknown, SwingConstants.LEFT);

		JPanel bp = new JPanel();
		bp.setBorder(new BevelBorder(BevelBorder.LOWERED));
		bp.setLayout(new StackLayout(0));
		bp.add(statusLabel_, "Left Wide");

		// Options Panel
		JPanel optionPanel = new JPanel();
		optionPanel.setBorder(new TitledBorder(new EtchedBorder(), LB_Options));
		optionPanel.setLayout(new GridLayout(0, 1));

		nsuCheckbox_ = new JCheckBox(LB_NSU);
		verCheckbox_ = new JCheckBox(LB_Verbose);

		optionPanel.add(nsuCheckbox_);
		optionPanel.add(verCheckbox_);

		// Main panel
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());

		Component comp1 = GUIHelper.createLabelWidgetPanel(LBc_Device_host, hostlistChoice_);
		Component comp2 = GUIHelper.createLabelWidgetPanel(LBc_Current_status, bp);

		GUIHelper.addTo(panel, comp1, 0, 0, 18, 2, new Insets(8, 8, 0, 8), 1.0,
				0.0, 0, 1);
		GUIHelper.addTo(panel, comp2, 0, 1, 18, 2, new Insets(8, 8, 0, 8), 1.0,
				0.0, 0, 1);
		GUIHelper
				.addTo(panel, actionPanel, 0, 2, 18, 2, new Insets(8, 8, 8,8), 0.4,
				0.0, -1, 1);
		GUIHelper.addTo(panel, optionPanel, 1, 2, 12, 1, new Insets(8, 8, 8, 8),
				0.6, 0.0, 0, 1);

		return panel;
	}

	/*
	 * Called through SwingUtilities.invokeLater() from the combo box listener,
	 * so that the combo box (hostlistChoice_) can collapse completely first.
	 */
	public void hostlistChoice_clicked() {
		// to initiate the 'ping' routine.
		if (this.isVisible()) {
			// Selection changes while the dialog is hidden, such as initialize before it is shown,
			// request no refresh.
			setWaitCursor(true);
			fireActionPerformed("refresh");
		}
	}

	// to set the contents of the status label field and checkbox panel.
	private void initDaemonStatus(int status) {
		// Only status 0 enables Stop and Restart, and it returns early. The option checkboxes
		// therefore keep whatever state actionPerformed left them in. Every other value falls
		// through to the Start-only state below.
		switch (status) {
		// Returned when all process are running
		case 0:
			statusLabel_.setText(LB_Running);
			startCheckbox_.setEnabled(false);
			stopCheckbox_.setEnabled(true);
			restartCheckbox_.setEnabled(true);
			// make restart as select as default.
			restartCheckbox_.setSelected(true);
			return;

		// Daemon is stopped
		case 7:
		// Both codes show the same Stopped label.
		case 96:
			statusLabel_.setText(LB_Stopped);
			break;

		// Host not connected
		case 70:
			statusLabel_.setText(LB_Cannot_connect);
			break;

		case 126:
			statusLabel_.setText(LB_Not_authorized);
			break;

		// Unknown condition
		default:
			statusLabel_.setText(LB_Unknown);
			break;
		}

		// For every non-zero status only Start can be chosen, and it is preselected.
		startCheckbox_.setEnabled(true);
		stopCheckbox_.setEnabled(false);
		restartCheckbox_.setEnabled(false);
		// make start as selected by default.
		startCheckbox_.setSelected(true);
		nsuCheckbox_.setEnabled(true);
		verCheckbox_.setEnabled(true);
	}

	// override addNotify to properly size the window
	public void addNotify() {
		super.addNotify();
		setSize(getPreferredSize());
	}

	/**
	 * to get the selected host name.
	 */
	public String getSelectedHost() {
		return (String) hostlistChoice_.getSelectedItem();
	}

	/**
	 * to get the selected Operation.
	 */
	public int getSelectedOperation() {
		// Returns 0 when no radio button is selected, else 1 for start, 2 for stop, 3 for restart.
		// It also blanks the status label until the next initialize(int).
		int operation = 0;
		statusLabel_.setText("  ");
		if (startCheckbox_.isSelected()) {
			operation = 1;
		} else if (stopCheckbox_.isSelected()) {
			operation = 2;
		} else if (restartCheckbox_.isSelected()) {
			operation = 3;
		}
		return operation;
	}

	/**
	 * to check whether the no-standalone unit option is selected.
	 */
	public boolean isNSUSelected() {
		// since only when it is un-selected, the nsu flag is
		// set true.
		return !nsuCheckbox_.isSelected();
	}

	/**
	 * to check whether the verbose option is selected.
	 */
	public boolean isVerboseSelected() {
		// Unlike isNSUSelected, this is not inverted.
		return verCheckbox_.isSelected();
	}

	/**
	 * to set the server name in the combo-box.
	 */
	public void setSelectedHost(String serverName) {
		// A null name keeps the current selection.
		if (serverName == null) {
			return;
		}
		hostlistChoice_.setSelectedItem(serverName);
	}

	// setting the minimum and preferred size for this dialog.
	public Dimension getMinimumSize() {
		Dimension preferredSize = new Dimension(minWidth_, minHeight_);
		return preferredSize;
	}

	public Dimension getPreferredSize() {
		Dimension preferredSize = new Dimension(minWidth_, minHeight_);
		return preferredSize;
	}

	public void actionPerformed(ActionEvent ae) {
		String cmd = ae.getActionCommand();
		// Choosing Stop disables both options. Any other source, such as Start, Restart or a
		// non-help event, re-enables them.
		if (cmd.equals("help")) {
			helpButton_clicked();
		} else if (ae.getSource() == stopCheckbox_) {
			// Disable nsu and verbose check boxes
			verCheckbox_.setEnabled(false);
			nsuCheckbox_.setEnabled(false);
		} else {
			verCheckbox_.setEnabled(true);
			nsuCheckbox_.setEnabled(true);
		}

	}

	/**
	 * Method to programmatically set the state of the doNotEjectStandaloneUnits
	 * checkbox.
	 * 
	 * @param _doNotEjectStandalone
	 *            if true, don't eject standalone units.
	 */
	public void setNSUCheckboxState(boolean _doNotEjectStandalone) {
		// The checkbox shows the inverse of the flag. isNSUSelected inverts it again, so the value
		// set here reads back unchanged.
		nsuCheckbox_.setSelected(!_doNotEjectStandalone);
	}

	/**
	 * OK and Apply stay disabled until showNotBusy, so a second request cannot start while one is
	 * running.
	 */
	public void showBusy() {
		setWaitCursor(true);

		getButton("APPLY").setEnabled(false);

		getButton("OK").setEnabled(false);
	}

	public void showNotBusy() {
		setWaitCursor(false);

		getButton("APPLY").setEnabled(true);

		getButton("OK").setEnabled(true);
	}

	/**
	 * Set on the host list only after it is filled; see initialize.
	 */
	static final String DAEMON_ACTION_COMMAND_PING = "ping";
}
