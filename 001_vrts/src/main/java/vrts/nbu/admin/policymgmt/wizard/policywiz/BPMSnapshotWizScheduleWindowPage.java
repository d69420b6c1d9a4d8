/*
 * Lets the user choose a run window (off-hours, working hours, all day or custom) for each backup
 * kind picked earlier in the policy wizard: full or snapshot, incremental (differential or
 * cumulative), and archive. createScheduleControllPanel builds one radio-button group per kind,
 * and initialize depends on those panels and buttons already existing. initialize reads the policy
 * flags, enables the matching groups and seeds a ScheduleStatus map keyed 0 (full/snapshot), 1
 * (differential), 4 (cumulative) or 5 (archive). Button clicks and time edits write into that map
 * through updateCustomSettings, and the get*StartTimes/get*Durations methods turn its entries into
 * arrays with getBackupTimes.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.policymgmt.wizard.BackupPoliciesWizardConstants;

public class BPMSnapshotWizScheduleWindowPage extends
		BackupPoliciesWizardBasePage implements LocalizedConstants {
	/**
	 * Stays -1 until getNextPanel first runs; from then on getPreviousPanel returns this cached
	 * page instead of asking the base class.
	 */
	private int previousPanel = -1;

	protected HelpTopicInfo helpTopicInfo = null;
	private JRadioButton offHoursScheduleRadioBtn;
	private JRadioButton workingHoursScheduleRadioBtn;
	private JRadioButton allDayScheduleRadioBtn;
	private JRadioButton customHoursScheduleRadioBtn;

	private JRadioButton offHoursIncrementalRadioBtn;
	private JRadioButton workingHoursIncrementalRadioBtn;
	private JRadioButton allDayIncrementalRadioBtn;
	private JRadioButton customHoursIncrementalRadioBtn;

	private JRadioButton offHoursArchiveRadioBtn;
	private JRadioButton workingHoursArchiveRadioBtn;
	private JRadioButton allDayArchiveRadioBtn;
	private JRadioButton customHoursArchiveRadioBtn;

	private JPanel fullBackupPanel;
	private JPanel incrementalBackupPanel;
	private JPanel archiveBackupPanel;
	private JPanel scheduleColorPanel;
	private JLabel scheduleLabel;

	/**
	 * These flags are copied from policyInfo on every initialize and decide which map keys get
	 * seeded and which getters return data rather than null.
	 */
	private boolean isDifferentialSelected;
	private boolean isCumulativeSelected;
	private boolean isFullSelected;
	private boolean isSnapShotSelected;
	private boolean isArchiveSelected;

	public BPMSnapshotWizScheduleWindowPage(int panelID, BackupPoliciesWizard wizard) {
		super(panelID, wizard);
		this.wizard = wizard;
	}

	@Override
	public void initialize(Object newBackupObject) {
		isSnapShotSelected = this.wizard.policyInfo.useInstantRecovery;
		isFullSelected = this.wizard.policyInfo.full;
		isDifferentialSelected = this.wizard.policyInfo.differential;
		isCumulativeSelected = this.wizard.policyInfo.cumulative;
		isArchiveSelected = this.wizard.policyInfo.archive;

		// One group serves both full and snapshot because both are stored under key 0.
		enableScheduleControlOption(fullBackupPanel, isFullSelected
				|| isSnapShotSelected);
		enableScheduleControlOption(incrementalBackupPanel,
				isDifferentialSelected || isCumulativeSelected);
		enableScheduleControlOption(archiveBackupPanel, isArchiveSelected);
		getScheduleViewPanel().initialize();

		// Full wins over snapshot for the legend colour and text; if neither is chosen, the legend
		// keeps whatever it showed before.
		if (isFullSelected) {
			scheduleColorPanel.setBackground(Color.GREEN);
			scheduleLabel.setText(BPM_WIZ_SCHEDULE_WINDOW_LABEL);
		} else if (isSnapShotSelected) {
			scheduleColorPanel.setBackground(Color.RED);
			scheduleLabel.setText(BPM_WIZ_SNPSHT_BACKUP_LABEL);
		}

		// The map is created only once, so a later initialize keeps existing entries and earlier
		// choices survive going back and forth between pages.
		if (getScheduleInfo() == null) {
			HashMap<Integer, ScheduleStatus> scheduleInfo = new HashMap<Integer, ScheduleStatus>();
			setScheduleInfo(scheduleInfo);
		}

		updateScheduleStatus();

		// The shared custom-time panel is usable only while some group has its custom button
		// selected.
		enableScheduleControlOption(getCustomSettingPanel(),
				customHoursScheduleRadioBtn.isSelected()
						|| customHoursIncrementalRadioBtn.isSelected()
						|| customHoursArchiveRadioBtn.isSelected());
		updateScheduleView();
	}

	/**
	 * Order matters because full and snapshot share key 0 and only the first call creates the
	 * entry. With both flags set, full seeds off-hours defaults, and the later snapshot call finds
	 * the key and leaves it alone.
	 */
	private void updateScheduleStatus() {
		if (isFullSelected) {
			updateScheduleStatus(0, false);
		}
		
		if (isArchiveSelected) {
			updateScheduleStatus(5, false);
		}
		if (isDifferentialSelected) {
			updateScheduleStatus(1, false);
		}
		if (isCumulativeSelected) {
			updateScheduleStatus(4, false);
		}
		if (isSnapShotSelected) {
			updateScheduleStatus(0, true);
		}
	}

	/**
	 * Only creates missing entries. If the key already exists, nothing is changed. Otherwise a new
	 * ScheduleStatus is stored and given defaults, and for off-hours and all-day defaults the
	 * matching radio button is selected too.
	 */
	private void updateScheduleStatus(int backupOption, boolean allDay) {
		ScheduleStatus scheduleStatus = null;

		if (getScheduleInfo().containsKey(backupOption)) {
			scheduleStatus = (ScheduleStatus) getScheduleInfo().get(
					backupOption);
		} else {
			scheduleStatus = new ScheduleStatus();
			getScheduleInfo().put(backupOption, scheduleStatus);

			switch (backupOption) {
			case 0:
				// Snapshot alone defaults to all day; full defaults to off-hours.
				if (allDay) {
					allDayScheduleRadioBtn.setSelected(true);
					scheduleStatus.setAllDaySelected(true);
					scheduleStatus.setScheduleTimes(BackupPoliciesWizardConstants.DAYS.ALL.getIndex(),
							ALL_DAY_DEFAULT_START, ALL_DAY_DURATION);
				} else {
					offHoursScheduleRadioBtn.setSelected(true);
					scheduleStatus.setOffHourSelected(true);
					scheduleStatus.setScheduleTimes(BackupPoliciesWizardConstants.DAYS.ALL.getIndex(),
							OFF_HOURS_DEFAULT_START,
							OFF_HOURS_DEFAULT_DURATION);
				}
				break;

			case 1:
			case 4:
				// Differential and cumulative share one button group, so the default follows
				// whichever incremental button is already selected. For custom, element 0 of the
				// selected times is the day index, element 1 the start and element 2 the duration.
				if (offHoursIncrementalRadioBtn.isSelected()) {
					scheduleStatus.setOffHourSelected(true);
					scheduleStatus.setScheduleTimes(BackupPoliciesWizardConstants.DAYS.ALL.getIndex(),
							OFF_HOURS_DEFAULT_START,
							OFF_HOURS_DEFAULT_DURATION);
				} else if (workingHoursIncrementalRadioBtn.isSelected()) {
					scheduleStatus.setWorkingHourSelected(true);
					scheduleStatus.setScheduleTimes(BackupPoliciesWizardConstants.DAYS.ALL.getIndex(),
							WORKING_HOURS_DEFAULT_START,
							WORKING_HOURS_DEFAULT_DURATION);
				} else if (allDayIncrementalRadioBtn.isSelected()) {
					scheduleStatus.setAllDaySelected(true);
					scheduleStatus.setScheduleTimes(BackupPoliciesWizardConstants.DAYS.ALL.getIndex(),
							ALL_DAY_DEFAULT_START, ALL_DAY_DURATION);
				} else if (customHoursIncrementalRadioBtn.isSelected()) {
					scheduleStatus.setCustomSelected(true);
					long[] selectedTimes = getSelectedTimes("custom");
					scheduleStatus.setScheduleTimes((int) selectedTimes[0],
							selectedTimes[1], selectedTimes[2]);
				} else {
					// By default select the Off-Hours.
					offHoursIncrementalRadioBtn.setSelected(true);
					scheduleStatus.setOffHourSelected(true);
					scheduleStatus.setScheduleTimes(BackupPoliciesWizardConstants.DAYS.ALL.getIndex(),
							OFF_HOURS_DEFAULT_START,
							OFF_HOURS_DEFAULT_DURATION);
				}
				break;

			// Archive always starts at off-hours, whatever its buttons showed.
			case 5:
				// By default select the Off-Hours.
				offHoursArchiveRadioBtn.setSelected(true);
				scheduleStatus.setOffHourSelected(true);
				scheduleStatus.setScheduleTimes(BackupPoliciesWizardConstants.DAYS.ALL.getIndex(),
						OFF_HOURS_DEFAULT_START,
						OFF_HOURS_DEFAULT_DURATION);
				break;
			}
		}
	}

	/**
	 * Returns null when snapshot was not chosen. Otherwise it reads entry 0, which initialize must
	 * have seeded. The same entry feeds getFullStartTimes.
	 */
	public long[] getSnapshotStartTimes() {
		if (isSnapShotSelected) {
			ScheduleStatus scheduleStatus = (ScheduleStatus) getScheduleInfo()
					.get(0);
			return getBackupTimes(scheduleStatus, scheduleStatus.getStartTime());
		}
		return null;
	}

	public long[] getSnapshotDurations() {
		if (isSnapShotSelected) {
			ScheduleStatus scheduleStatus = (ScheduleStatus) getScheduleInfo()
					.get(0);
			return getBackupTimes(scheduleStatus, scheduleStatus.getDuration());
		}
		return null;
	}

	public long[] getFullStartTimes() {
		if (isFullSelected) {
			ScheduleStatus scheduleStatus = (ScheduleStatus) getScheduleInfo()
					.get(0);
			return getBackupTimes(scheduleStatus, scheduleStatus.getStartTime());
		}
		return null;
	}

	public long[] getFullDurations() {
		if (isFullSelected) {
			ScheduleStatus scheduleStatus = (ScheduleStatus) getScheduleInfo()
					.get(0);
			return getBackupTimes(scheduleStatus, scheduleStatus.getDuration());
		}
		return null;
	}

	/**
	 * If both incremental flags are set, differential (key 1) is reported and entry 4 is never
	 * read.
	 */
	public long[] getIncrementalStartTimes() {
		if (isDifferentialSelected) {
			ScheduleStatus scheduleStatus = (ScheduleStatus) getScheduleInfo()
					.get(1);
			return getBackupTimes(scheduleStatus, scheduleStatus.getStartTime());
		} else if (isCumulativeSelected) {
			ScheduleStatus scheduleStatus = (ScheduleStatus) getScheduleInfo()
					.get(4);
			return getBackupTimes(scheduleStatus, scheduleStatus.getStartTime());
		}
		return null;
	}

	public long[] getIncrementalDurations() {
		if (isDifferentialSelected) {
			ScheduleStatus scheduleStatus = (ScheduleStatus) getScheduleInfo()
					.get(1);
			return getBackupTimes(scheduleStatus, scheduleStatus.getDuration());
		} else if (isCumulativeSelected) {
			ScheduleStatus scheduleStatus = (ScheduleStatus) getScheduleInfo()
					.get(4);
			return getBackupTimes(scheduleStatus, scheduleStatus.getDuration());
		}
		return null;
	}

	public long[] getArchiveStartTimes() {
		if (isArchiveSelected) {
			ScheduleStatus scheduleStatus = (ScheduleStatus) getScheduleInfo()
					.get(5);
			return getBackupTimes(scheduleStatus, scheduleStatus.getStartTime());
		}
		return null;
	}

	public long[] getArchiveDurations() {
		if (isArchiveSelected) {
			ScheduleStatus scheduleStatus = (ScheduleStatus) getScheduleInfo()
					.get(5);
			return getBackupTimes(scheduleStatus, scheduleStatus.getDuration());
		}
		return null;
	}

	/**
	 * Caches the page we came from before moving on, so Back returns there. The next page depends
	 * on whether the wizard still needs snapshot mirror configuration.
	 */
	public int getNextPanel() {
		if (previousPanel < 0)
			previousPanel = super.getPreviousPanel();
		if (wizard.snapshotMirrorConfigurationRequired()) {
			return 23;
		}
		return 27;
	}

	@Override
	public int getPreviousPanel() {
		if (previousPanel < 0)
			return super.getPreviousPanel();
		return previousPanel;
	}

	@Override
	public HelpTopicInfo getHelpTopicInfo() {
		if (helpTopicInfo == null) {
			helpTopicInfo = new HelpTopicInfo("AdvancedClient",
					"HLIDD_START_WNDO");
		}
		return helpTopicInfo;
	}

	/**
	 * Forwards a time-control command to each active group whose custom button is selected; group
	 * 1 stands for both incremental kinds.
	 */
	@Override
	public void updateVisualComponentForTime(String cmd) {
		if ((isFullSelected || isSnapShotSelected)
				&& customHoursScheduleRadioBtn.isSelected()) {
			updateCustomSettings(0, cmd);
		}
		if ((isDifferentialSelected || isCumulativeSelected)
				&& customHoursIncrementalRadioBtn.isSelected()) {
			updateCustomSettings(1, cmd);
		}
		if (isArchiveSelected && customHoursArchiveRadioBtn.isSelected()) {
			updateCustomSettings(5, cmd);
		}
	}

	/**
	 * Reads the times for cmd from the custom panel and stores them under the backup option's key.
	 * Option 1 resolves to key 1 or 4 from the flags, with differential checked first.
	 */
	private void updateCustomSettings(int backupOption, String cmd) {
		long[] selectedTimes = getSelectedTimes(cmd);

		switch (backupOption) {
		case 0:
			updateScheduleStatus(0, cmd, (int) selectedTimes[0],
					selectedTimes[1], selectedTimes[2]);
			break;
		// Covers both differential (1) and cumulative (4) incrementals.
		case 1:
			if (isDifferentialSelected) {
				backupOption = 1;
				updateScheduleStatus(1, cmd,
						(int) selectedTimes[0], selectedTimes[1],
						selectedTimes[2]);
			} else if (isCumulativeSelected) {
				backupOption = 4;
				updateScheduleStatus(4, cmd,
						(int) selectedTimes[0], selectedTimes[1],
						selectedTimes[2]);
			}
			break;

		case 5:
			updateScheduleStatus(5, cmd, (int) selectedTimes[0],
					selectedTimes[1], selectedTimes[2]);
			break;
		}
	}

	/**
	 * Lays the three group panels side by side in columns 0, 1 and 2. Setting insets.left after
	 * assigning gbc.insets still takes effect because gbc holds that same Insets object, so every
	 * column gets a 10-pixel left gap.
	 */
	@Override
	public JPanel createScheduleControllPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		Insets insets = new Insets(0, 0, 0, 0);
		gbc.insets = insets;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;

		fullBackupPanel = createFullBackupSchedulePanel();
		incrementalBackupPanel = createIncrementalBackupSchedulePanel();
		archiveBackupPanel = createArchiveBackupSchedulePanel();

		int xPos = 0;

		gbc.weightx = 0.0;
		gbc.weighty = 1.0;
		insets.left = 10;

		gbc.gridx = xPos++;
		panel.add(fullBackupPanel, gbc);

		gbc.gridx = xPos++;
		panel.add(incrementalBackupPanel, gbc);

		gbc.gridx = xPos++;
		panel.add(archiveBackupPanel, gbc);

		return panel;
	}

	/**
	 * Unlike the other two groups, this one keeps its legend colour panel and label in fields so
	 * initialize can switch them between full and snapshot.
	 */
	private JPanel createFullBackupSchedulePanel() {
		ScheduleBtnListener listener = new ScheduleBtnListener(0);
		ButtonGroup btnGrp = new ButtonGroup();

		offHoursScheduleRadioBtn = getScheduleButton(
				BPM_WIZ_FULL_BKP_OFF_HOUR_LABEL, "off-hour", listener);
		workingHoursScheduleRadioBtn = getScheduleButton(
				BPM_WIZ_FULL_BKP_WORKING_HOUR_LABEL, "working-hour", listener);
		allDayScheduleRadioBtn = getScheduleButton(
				BPM_WIZ_FULL_BKP_ALL_DAY_LABEL, "all-day", listener);
		customHoursScheduleRadioBtn = getScheduleButton(
				BPM_WIZ_FULL_BKP_CUSTOM__LABEL, "custom", listener);
		scheduleColorPanel = new JPanel();
		scheduleColorPanel.setPreferredSize(new Dimension(15, 8));
		scheduleColorPanel.setOpaque(true);
		scheduleLabel = new JVLabel();
		return getScheduleControlPanel(scheduleColorPanel, scheduleLabel,
				offHoursScheduleRadioBtn, workingHoursScheduleRadioBtn,
				allDayScheduleRadioBtn, customHoursScheduleRadioBtn, btnGrp);
	}

	/**
	 * Listener option 1 covers both incremental kinds; updateCustomSettings picks key 1 or 4.
	 */
	private JPanel createIncrementalBackupSchedulePanel() {
		ScheduleBtnListener listener = new ScheduleBtnListener(1);
		ButtonGroup btnGrp = new ButtonGroup();

		offHoursIncrementalRadioBtn = getScheduleButton(BPM_WIZ_OFF_HOUR_LABEL,
				"off-hour", listener);
		workingHoursIncrementalRadioBtn = getScheduleButton(
				BPM_WIZ_WORKING_HOUR_LABEL, "working-hour", listener);
		allDayIncrementalRadioBtn = getScheduleButton(BPM_WIZ_ALL_DAY_LABEL,
				"all-day", listener);
		customHoursIncrementalRadioBtn = getScheduleButton(
				BPM_WIZ_CUSTOM__LABEL, "custom", listener);

		return getScheduleControlPanel(BPM_WIZ_INCMNTL_BACKUP_LABEL,
				Color.MAGENTA, offHoursIncrementalRadioBtn,
				workingHoursIncrementalRadioBtn, allDayIncrementalRadioBtn,
				customHoursIncrementalRadioBtn, btnGrp);
	}

	private JPanel createArchiveBackupSchedulePanel() {
		ScheduleBtnListener listener = new ScheduleBtnListener(5);
		ButtonGroup btnGrp = new ButtonGroup();

		offHoursArchiveRadioBtn = getScheduleButton(BPM_WIZ_OFF_HOUR_LABEL,
				"off-hour", listener);
		workingHoursArchiveRadioBtn = getScheduleButton(
				BPM_WIZ_WORKING_HOUR_LABEL, "working-hour", listener);
		allDayArchiveRadioBtn = getScheduleButton(BPM_WIZ_ALL_DAY_LABEL,
				"all-day", listener);
		customHoursArchiveRadioBtn = getScheduleButton(BPM_WIZ_CUSTOM__LABEL,
				"custom", listener);

		return getScheduleControlPanel(BPM_WIZ_ARCH_BACKUP_LABEL,
				Color.YELLOW, offHoursArchiveRadioBtn,
				workingHoursArchiveRadioBtn, allDayArchiveRadioBtn,
				customHoursArchiveRadioBtn, btnGrp);
	}

	/**
	 * For key 0, snapshot is drawn in preference to full. Keys whose kind was not chosen are
	 * ignored. Archive (key 5) is drawn through addDbLogSchedule.
	 */
	@Override
	public void updateScheduleView(int backupType, long[] startTimes,
			long[] durations) {
		switch (backupType) {
		case 0:
			if (isSnapShotSelected) {
				getScheduleViewPanel().addSnapshotBackupSchedule(startTimes,
						durations);
			} else if (isFullSelected) {
				getScheduleViewPanel()
						.addFullBackupSchedule(startTimes, durations);
			}
			break;

		case 1:
			if (isDifferentialSelected) {
				getScheduleViewPanel().addDifferentialBackupSchedule(
						startTimes, durations);
			}
			break;

		case 4:
			if (isCumulativeSelected) {
				getScheduleViewPanel().addCumulativeSchedule(startTimes,
						durations);
			}
			break;

		case 5:
			if (isArchiveSelected) {
				getScheduleViewPanel().addDbLogSchedule(startTimes, durations);
			}
			break;
		}
	}

	/**
	 * Each group gets its own listener, fixed to that group's backup option.
	 */
	private class ScheduleBtnListener implements ActionListener {
		private int backupOption;

		public ScheduleBtnListener(int option) {
			backupOption = option;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			Object obj = e.getSource();
			// Maps the button's action command onto one of the four known commands; any other
			// command leaves cmd null, and null is still passed on.
			if (obj instanceof JRadioButton) {
				JRadioButton rBtn = (JRadioButton) obj;
				String command = rBtn.getActionCommand();
				String cmd = null;
				if (command.equals("off-hour")) {
					cmd = "off-hour";
				} else if (command.equals("working-hour")) {
					cmd = "working-hour";
				} else if (command.equals("all-day")) {
					cmd = "all-day";
				} else if (command.equals("custom")) {
					cmd = "custom";
				}
				updateCustomSettings(backupOption, cmd);

				// Re-checks all three groups, so the custom panel stays enabled while any group is
				// still on custom.
				boolean enable = customHoursScheduleRadioBtn.isSelected()
						|| customHoursArchiveRadioBtn.isSelected()
						|| customHoursIncrementalRadioBtn.isSelected();
				enableScheduleControlOption(getCustomSettingPanel(), enable);
			}
		}
	}
}
