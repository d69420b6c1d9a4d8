/*
 * A Swing frame that shows one daemon row from a DaemonTable as caption/value pairs in a grid,
 * with buttons that step to the row above or below, start or stop the daemon, close the frame or
 * open help. The constructor builds every widget and then calls refresh(), which rereads columns 0
 * to 10 of the current DaemonData into the value labels and sets the start/stop button and the
 * title. The Up and Down listeners move key_, fetch the DaemonData at that row into daemon_, call
 * refresh() and select the same row in the table, so the frame and the table stay on one row. The
 * start/stop listener sends the current daemon_ through the ProcessDataChannel.
 */
package vrts.nbu.admin.amtr2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.Util;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.constants.DaemonConstants;
import vrts.shared.utilities.CollatableString;

/**
 * Each caption/value pair lives in fields of its own, so refresh() can rewrite the values in place
 * when the frame moves to another daemon without rebuilding the layout.
 */
class DaemonDetailsFrame extends CommonFrame
		implements ActivityMonitorConstants, DaemonConstants, LocalizedConstants {

	/**
	 * Appended to every caption, so each one reads as the localized text followed by a colon.
	 */
	private static String labelDelim = ":";
	/**
	 * Both captions are looked up once per class; the constructor and refresh() swap the button
	 * text between them.
	 */
	private static String startLabel = StringLocalizer.getButtonLabelMapping("start-daemon");
	private static String stopLabel = StringLocalizer.getButtonLabelMapping("stop-daemon");
	/**
	 * Besides the preferred size, this width sets the right inset of the server value: 550 / 3 =
	 * 183 pixels.
	 */
	private int preferredWidth = 550;
	/**
	 * Stays 0 until the constructor sets 350; getPreferredSize() reports both fields.
	 */
	private int preferredHeight = 0;

	/**
	 * Each navigation listener enables or disables the other button, so both must exist before the
	 * first click; the constructor creates both before the frame is shown.
	 */
	private CommonImageButton upButton = null;
	private CommonImageButton downButton = null;

	/**
	 * Its action command ("stop-daemon" or "start-daemon") tells the listener which request to
	 * send, so the text and the command are always changed together.
	 */
	private CommonImageButton startStopButton;
	private CommonImageButton closeButton;
	private CommonImageButton helpButton;

	/**
	 * Fields without the Label suffix hold the localized captions (column 0 of the grid); the
	 * Label-suffixed ones hold the daemon's values (column 1), which are the only ones refresh()
	 * rewrites.
	 */
	private CommonLabel serverName = null;
	private CommonLabel serverNameLabel = null;
	private CommonLabel daemonName = null;
	private CommonLabel daemonNameLabel = null;
	private CommonLabel status = null;
	private CommonLabel statusLabel = null;
	private CommonLabel binaryPathname = null;
	private CommonLabel binaryPathnameLabel = null;
	private CommonLabel daemonCode = null;
	private CommonLabel daemonCodeLabel = null;
	private CommonLabel daemonType = null;
	private CommonLabel daemonTypeLabel = null;
	private CommonLabel startup = null;
	private CommonLabel startupLabel = null;
	private CommonLabel startName = null;
	private CommonLabel startNameLabel = null;
	private CommonLabel controlsAccepted = null;
	private CommonLabel controlsAcceptedLabel = null;
	private CommonLabel windowsExitCode = null;
	private CommonLabel windowsExitCodeLabel = null;
	private CommonLabel daemonExitCode = null;
	private CommonLabel daemonExitCodeLabel = null;

	WindowTracker tracker_ = null;

	private DaemonTable table_ = null;
	/**
	 * Row index of daemon_ in table_; navigation changes this and daemon_ together.
	 */
	private int key_ = 0;

	private int getKey() {
		return key_;
	}

	/**
	 * Replaced on every Up/Down step, so listeners reach it through getDaemon() and act on the row
	 * now shown rather than the one passed to the constructor.
	 */
	private DaemonData daemon_ = null;

	private DaemonData getDaemon() {
		return daemon_;
	}

	private final ProcessDataChannel processChannel;

	int gridy = 0;
	/**
	 * Captions are indented 20 pixels from the left edge while values sit flush against them; both
	 * leave 5 pixels above each row.
	 */
	Insets labelInsets = new Insets(5, 20, 0, 0);
	Insets valueInsets = new Insets(5, 0, 0, 0);

	public DaemonDetailsFrame(ServerPortal serverPortal, DaemonTable table, int key, DaemonData daemon,
			ProcessDataChannel channel, WindowTracker tracker) {

		tracker_ = tracker;
		table_ = table;
		key_ = key;
		daemon_ = daemon;
		processChannel = channel;

		// With the width of 550 this gives a preferred size of 550 x 350.
		preferredHeight = 350;

		String[] param = { daemon_.getDaemonName() };
		setTitle(StringLocalizer.localizeFrameTitleId("daemon-details-title", param));
		// Closing from the window decoration releases the frame just as the Close button does.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});

		setLayout(new BorderLayout());

		// "North" contains all labels and fields
		int gridy = 0;
		// Captions go in grid column 0 and values in column 1; gridy is increased only after a
		// value is placed, so each caption shares a row with its value.
		JPanel northPanel = new JPanel();
		northPanel.setLayout(new GridBagLayout());
		add(northPanel, BorderLayout.NORTH);

		daemonName = new CommonLabel(StringLocalizer.localizeDaemonDetailsLabel("daemon-detail-Daemon") + labelDelim);
		formatLabelString(daemonName, daemonName.getText());
		Utilities.constrain(daemonName, northPanel, 0, gridy, GridBagConstraints.WEST, GridBagConstraints.NONE,
				labelInsets, 1.0, 1.0, 1, 1);
		// Column 1 of the DaemonData is the daemon name; each value label below takes the column
		// index that refresh() uses for the same label.
		daemonNameLabel = new CommonLabel(daemon.getColumnValueChecked(1).toString());
		formatLabelString(daemonNameLabel, daemonNameLabel.getText());
		Utilities.constrain(daemonNameLabel, northPanel, 1, gridy++, GridBagConstraints.WEST, GridBagConstraints.NONE,
				valueInsets, 1.0, 1.0, 1, 1);

		daemonCode = new CommonLabel(
				StringLocalizer.localizeDaemonDetailsLabel("daemon-detail-Daemon-Code") + labelDelim);
		formatLabelString(daemonCode, daemonCode.getText());
		Utilities.constrain(daemonCode, northPanel, 0, gridy, GridBagConstraints.WEST, GridBagConstraints.NONE,
				labelInsets, 1.0, 1.0, 1, 1);
		daemonCodeLabel = new CommonLabel(daemon.getColumnValueChecked(4).toString());
		formatLabelString(daemonCodeLabel, daemonCodeLabel.getText());
		Utilities.constrain(daemonCodeLabel, northPanel, 1, gridy++, GridBagConstraints.WEST, GridBagConstraints.NONE,
				valueInsets, 1.0, 1.0, 1, 1);

		serverName = new CommonLabel(StringLocalizer.localizeDaemonDetailsLabel("daemon-detail-Server") + labelDelim);
		formatLabelString(serverName, serverName.getText());

		// A top inset of 20 instead of 5 sets the server row apart from the name and code rows
		// above it.
		Utilities.constrain(serverName, northPanel, 0, gridy, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(20, 20, 0, 0), 1.0, 1.0, 1, 1);
		serverNameLabel = new CommonLabel(daemon.getColumnValueChecked(0).toString());
		formatLabelString(serverNameLabel, serverNameLabel.getText());
		Utilities.constrain(serverNameLabel, northPanel, 1, gridy++, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(20, 0, 0, (preferredWidth / 3)), 1.0, 1.0, 1, 1);

		// Empty row used as a spacer
		CommonLabel leftSpacer = new CommonLabel("");
		// Two empty labels fill one whole grid row, giving a gap between the identity rows and the
		// status rows.
		Utilities.constrain(leftSpacer, northPanel, 0, gridy, GridBagConstraints.WEST, GridBagConstraints.NONE,
				labelInsets, 1.0, 1.0, 1, 1);
		CommonLabel rightSpacer = new CommonLabel("");
		Utilities.constrain(rightSpacer, northPanel, 1, gridy++, GridBagConstraints.WEST, GridBagConstraints.NONE,
				valueInsets, 1.0, 1.0, 1, 1);

		status = new CommonLabel(StringLocalizer.localizeDaemonDetailsLabel("daemon-detail-Status") + labelDelim);
		formatLabelString(status, status.getText());
		Utilities.constrain(status, northPanel, 0, gridy, GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets,
				1.0, 1.0, 1, 1);
		statusLabel = new CommonLabel(daemon.getColumnValueChecked(2).toString());
		formatLabelString(statusLabel, statusLabel.getText());
		Utilities.constrain(statusLabel, northPanel, 1, gridy++, GridBagConstraints.WEST, GridBagConstraints.NONE,
				valueInsets, 1.0, 1.0, 1, 1);

		startup = new CommonLabel(StringLocalizer.localizeDaemonDetailsLabel("daemon-detail-Startup") + labelDelim);
		formatLabelString(startup, startup.getText());
		Utilities.constrain(startup, northPanel, 0, gridy, GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets,
				1.0, 1.0, 1, 1);
		startupLabel = new CommonLabel(daemon.getColumnValueChecked(6).toString());
		formatLabelString(startupLabel, startupLabel.getText());
		Utilities.constrain(startupLabel, northPanel, 1, gridy++, GridBagConstraints.WEST, GridBagConstraints.NONE,
				valueInsets, 1.0, 1.0, 1, 1);

		binaryPathname = new CommonLabel(
				StringLocalizer.localizeDaemonDetailsLabel("daemon-detail-Binary-Pathname") + labelDelim);
		formatLabelString(binaryPathname, binaryPathname.getText());
		Utilities.constrain(binaryPathname, northPanel, 0, gridy, GridBagConstraints.WEST, GridBagConstraints.NONE,
				labelInsets, 1.0, 1.0, 1, 1);
		binaryPathnameLabel = new CommonLabel(daemon.getColumnValueChecked(3).toString());
		formatLabelString(binaryPathnameLabel, binaryPathnameLabel.getText());

		// Only the binary path fills horizontally, so a long path can use all the width its cell
		// offers.
		Utilities.constrain(binaryPathnameLabel, northPanel, 1, gridy++, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, valueInsets, 1.0, 1.0, 1, 1);

		daemonType = new CommonLabel(
				StringLocalizer.localizeDaemonDetailsLabel("daemon-detail-Daemon-Type") + labelDelim);
		formatLabelString(daemonType, daemonType.getText());
		Utilities.constrain(daemonType, northPanel, 0, gridy, GridBagConstraints.WEST, GridBagConstraints.NONE,
				labelInsets, 1.0, 1.0, 1, 1);
		daemonTypeLabel = new CommonLabel(daemon.getColumnValueChecked(5).toString());
		formatLabelString(daemonTypeLabel, daemonTypeLabel.getText());
		Utilities.constrain(daemonTypeLabel, northPanel, 1, gridy++, GridBagConstraints.WEST, GridBagConstraints.NONE,
				valueInsets, 1.0, 1.0, 1, 1);

		startName = new CommonLabel(StringLocalizer.localizeDaemonDetailsLabel("daemon-detail-Start-Name") + labelDelim);
		formatLabelString(startName, startName.getText());
		Utilities.constrain(startName, northPanel, 0, gridy, GridBagConstraints.WEST, GridBagConstraints.NONE,
				labelInsets, 1.0, 1.0, 1, 1);
		startNameLabel = new CommonLabel(daemon.getColumnValueChecked(7).toString());
		formatLabelString(startNameLabel, startNameLabel.getText());
		Utilities.constrain(startNameLabel, northPanel, 1, gridy++, GridBagConstraints.WEST, GridBagConstraints.NONE,
				valueInsets, 1.0, 1.0, 1, 1);

		controlsAccepted = new CommonLabel(
				StringLocalizer.localizeDaemonDetailsLabel("daemon-detail-Controls-Accepted") + labelDelim);
		formatLabelString(controlsAccepted, controlsAccepted.getText());
		Utilities.constrain(controlsAccepted, northPanel, 0, gridy, GridBagConstraints.WEST, GridBagConstraints.NONE,
				labelInsets, 1.0, 1.0, 1, 1);
		controlsAcceptedLabel = new CommonLabel(daemon.getColumnValueChecked(8).toString());
		formatLabelString(controlsAcceptedLabel, controlsAcceptedLabel.getText());
		Utilities.constrain(controlsAcceptedLabel, northPanel, 1, gridy++, GridBagConstraints.WEST,
				GridBagConstraints.NONE, valueInsets, 1.0, 1.0, 1, 1);

		windowsExitCode = new CommonLabel(
				StringLocalizer.localizeDaemonDetailsLabel("daemon-detail-Windows-Exit-Code") + labelDelim);
		formatLabelString(windowsExitCode, windowsExitCode.getText());
		Utilities.constrain(windowsExitCode, northPanel, 0, gridy, GridBagConstraints.WEST, GridBagConstraints.NONE,
				labelInsets, 1.0, 1.0, 1, 1);
		windowsExitCodeLabel = new CommonLabel(daemon.getColumnValueChecked(9).toString());
		formatLabelString(windowsExitCodeLabel, windowsExitCodeLabel.getText());
		Utilities.constrain(windowsExitCodeLabel, northPanel, 1, gridy++, GridBagConstraints.WEST,
				GridBagConstraints.NONE, valueInsets, 1.0, 1.0, 1, 1);

		daemonExitCode = new CommonLabel(
				StringLocalizer.localizeDaemonDetailsLabel("daemon-detail-Daemon-Exit-Code") + labelDelim);
		formatLabelString(daemonExitCode, daemonExitCode.getText());
		Utilities.constrain(daemonExitCode, northPanel, 0, gridy, GridBagConstraints.WEST, GridBagConstraints.NONE,
				labelInsets, 1.0, 1.0, 1, 1);
		daemonExitCodeLabel = new CommonLabel(daemon.getColumnValueChecked(10).toString());
		formatLabelString(daemonExitCodeLabel, daemonExitCodeLabel.getText());
		Utilities.constrain(daemonExitCodeLabel, northPanel, 1, gridy++, GridBagConstraints.WEST,
				GridBagConstraints.NONE, valueInsets, 1.0, 1.0, 1, 1);

		JPanel buttonPanel = new JPanel();
		buttonPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		// One row and any number of columns with 5-pixel gaps, so all five buttons get the same
		// width.
		buttonPanel.setLayout(new GridLayout(1, 0, 5, 0));

		upButton = new CommonImageButton();
		upButton.setActionCommand("Up");
		upButton.setIcon(new ImageIcon(URL_Gs_DaemonProc_Up_Arrow));

		// Moving up decrements key_ first; reaching row 0 disables Up, and any other row enables
		// Down, since a row below now exists. From key_ 1 the step gives key_ 0, disables Up and
		// loads row 0.
		upButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				key_--;
				if (key_ == 0) {
					key_ = 0;
					upButton.setEnabled(false);
				} else {
					downButton.setEnabled(true);
				}
				if (key_ >= 0) {
					daemon_ = table_.getDaemonAtIndex(getKey());
					refresh();
					// Selecting the row in the table keeps the table's highlight on the daemon
					// this frame now shows.
					table_.setRowSelection(key_);
				}

			}
		});

		buttonPanel.add(upButton);

		downButton = new CommonImageButton();
		downButton.setActionCommand("Down");
		downButton.setIcon(new ImageIcon(URL_Gs_DaemonProc_Down_Arrow));
		downButton.addActionListener(new ActionListener() {

			// The check runs before key_ is increased: when key_ is two below the row count, this
			// step lands on the last row, so Down is disabled. With 5 rows and key_ 3, Down is
			// disabled and key_ becomes 4.
			public void actionPerformed(ActionEvent e) {

				if (key_ == table_.getRowCount() - 2) {
					downButton.setEnabled(false);
				} else {
					upButton.setEnabled(true);
				}
				// The increment is guarded so key_ never passes the last row index.
				if (key_ < table_.getRowCount() - 1) {
					key_++;
					daemon_ = table_.getDaemonAtIndex(getKey());
					refresh();
					table_.setRowSelection(key_);
				}

			}
		});

		buttonPanel.add(downButton);

		// The first row cannot move up and the last row cannot move down. Only one branch runs,
		// and row 0 is checked first.
		if (key_ == 0) {
			upButton.setEnabled(false);
		} else if (key_ == table_.getRowCount() - 1) {
			downButton.setEnabled(false);
		}

		// The button starts as a stop button and switches to start when the daemon is stopped;
		// refresh() later sets its final text and enabled state.
		startStopButton = new CommonImageButton(stopLabel);
		startStopButton.setActionCommand("stop-daemon");
		if (daemon.isStopped()) {
			startStopButton.setText(startLabel);
			startStopButton.setActionCommand("start-daemon");
		}

		startStopButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				// true asks the channel to start the daemon and false to stop it; any other
				// command does nothing.
				if (e.getActionCommand().equals("stop-daemon")) {
					processChannel.startStopDaemonNBSL(getDaemon(), false);
				} else if (e.getActionCommand().equals("start-daemon")) {
					processChannel.startStopDaemonNBSL(getDaemon(), true);
				}
			}
		});

		buttonPanel.add(startStopButton);

		closeButton = new CommonImageButton(StringLocalizer.getButtonLabelMapping("button-close"));
		closeButton.setActionCommand("button-close");
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		buttonPanel.add(closeButton);

		helpButton = new CommonImageButton(StringLocalizer.getButtonLabelMapping("button-help"));
		helpButton.setActionCommand("button-help");
		helpButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Util.showHelpTopic("Main", "AmtrMainHelp", Util.getWindow(DaemonDetailsFrame.this));
			}
		});
		buttonPanel.add(helpButton);

		// "South" contains all buttons
		JPanel southPanel = new JPanel();
		southPanel.setLayout(new GridBagLayout());

		// Anchored EAST, so the button row sits at the right edge of the frame's bottom strip.
		Utilities.constrain(buttonPanel, southPanel, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 1.0, 0.0, 0, 1);

		add(southPanel, BorderLayout.SOUTH);
		// refresh() writes into every value label and the start/stop button, so it can only run
		// after all of them exist.
		refresh();

		pack();
		// Focus and the default button both go to Close, so Enter closes the frame.
		closeButton.requestFocus();
		setDefaultButton(closeButton);
	}

	/**
	 * A null value, or text that is empty, shows as "-". Longer text is cut to its first 65
	 * characters plus "...", and the tooltip keeps the full text. A 90-character value containing
	 * a double quote becomes 65 characters, "..." and a closing quote, so a quoted path still ends
	 * in a quote.
	 */
	private void formatLabelString(CommonLabel label, Object text) {
		getWidth();
		String labeltext = null;
		if (text != null) {
			labeltext = text.toString();
			if (labeltext == null || labeltext.isEmpty()) {
				label.setText("-");
			} else {
				int len = labeltext.length();
				// Any double quote anywhere in the text sets this flag, not only one at the start.
				boolean isPath = labeltext.contains("\"") ? true : false;
				String formattedLabel = labeltext;
				if (len > 65) {
					formattedLabel = labeltext.substring(0, 65) + "...";
					if (isPath)
						formattedLabel += "\"";
				}
				label.setText(formattedLabel);
				label.setToolTipText(labeltext);
			}
		} else {
			label.setText("-");
		}

	}

	/**
	 * Rewrites all eleven values from daemon_ and then sets the start/stop button. While the
	 * table's model marks this service id as starting or stopping, the button shows the
	 * intermediate state and is disabled; if that state is null, the button is left unchanged.
	 * Otherwise the button is disabled first and re-enabled only as Stop for a running daemon that
	 * can stop, or as Start for a stopped daemon that can start. In any other state it stays
	 * disabled and keeps its previous text.
	 */
	public void refresh() {
		if (daemon_ != null) {
			// Refresh the widgets of this dialog.
			formatLabelString(serverNameLabel, daemon_.getColumnValueChecked(0));
			formatLabelString(daemonNameLabel, daemon_.getColumnValueChecked(1));
			formatLabelString(statusLabel, daemon_.getColumnValueChecked(2));
			formatLabelString(binaryPathnameLabel, daemon_.getColumnValueChecked(3));
			formatLabelString(daemonCodeLabel, daemon_.getColumnValueChecked(4));
			formatLabelString(daemonTypeLabel, daemon_.getColumnValueChecked(5));
			formatLabelString(startupLabel, daemon_.getColumnValueChecked(6));
			formatLabelString(startNameLabel, daemon_.getColumnValueChecked(7));
			formatLabelString(controlsAcceptedLabel, daemon_.getColumnValueChecked(8));
			formatLabelString(windowsExitCodeLabel, daemon_.getColumnValueChecked(9));
			formatLabelString(daemonExitCodeLabel, daemon_.getColumnValueChecked(10));

			if (table_.getDaemonDataMoodel().IsDaemonMarkedStartStop(daemon_.getServiceId())) {
				CollatableString status = daemon_.getIntermediateState();
				if (status != null) {
					startStopButton.setText(status.toString());
					startStopButton.setEnabled(false);
				}
			} else {
				startStopButton.setEnabled(false);

				if (daemon_.isRunning() && daemon_.canStop()) {
					startStopButton.setEnabled(true);
					startStopButton.setText(stopLabel);
					startStopButton.setActionCommand("stop-daemon");
				} else if (daemon_.isStopped() && daemon_.canStart()) {
					startStopButton.setEnabled(true);
					startStopButton.setText(startLabel);
					startStopButton.setActionCommand("start-daemon");
				}

			}
		}

		// The title is rebuilt here so it follows the daemon chosen with Up and Down.
		if (daemon_ != null) {
			String[] param = { daemon_.getDaemonName() };
			setTitle(StringLocalizer.localizeFrameTitleId("daemon-details-title", param));
		}
	}

	public void dispose() {
		super.dispose();
	}

	/**
	 * A fixed size regardless of content, so pack() sizes the frame to 550 x 350.
	 */
	public Dimension getPreferredSize() {
		return new Dimension(preferredWidth, preferredHeight);
	}

	/**
	 * The frame describes itself as the daemon it currently shows.
	 */
	public String toString() {
		return daemon_.toString();
	}

}
