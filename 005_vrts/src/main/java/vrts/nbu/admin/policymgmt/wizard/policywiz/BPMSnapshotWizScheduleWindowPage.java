/*
 * Drives the wizard page where the user picks time windows for each backup type chosen on the
 * earlier page. The three control panels built by createScheduleControllPanel supply the
 * radio-button fields that initialize, updateScheduleStatus and the listener later read, so that
 * method must run before initialize. initialize copies the backup-type flags from
 * wizard.policyInfo, fills a shared map of ScheduleStatus entries keyed 0 (full or snapshot), 1
 * (differential), 4 (cumulative) and 5 (archive), and redraws the calendar. Radio clicks flow
 * through ScheduleBtnListener into updateCustomSettings, which picks the map key. The public
 * getters then read start times and durations back from that same map.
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

public class BPMSnapshotWizScheduleWindowPage extends BackupPoliciesWizardBasePage implements LocalizedConstants {
  /**
   * Holds -1 until getNextPanel first runs; after that it caches the page the wizard came from,
   * and getPreviousPanel returns it.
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
   * These flags are copied from wizard.policyInfo on every initialize call, and every other method
   * branches on them.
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
  public void initialize(Object object) {
    // Obtain type of backups which are selected by the user in the
    // previous panel.
    isSnapShotSelected = wizard.policyInfo.useInstantRecovery;
    // The flags are re-read on each visit, so changes made on the earlier page show up here when
    // the user comes back.
    isFullSelected = wizard.policyInfo.full;
    isDifferentialSelected = wizard.policyInfo.differential;
    isCumulativeSelected = wizard.policyInfo.cumulative;
    isArchiveSelected = wizard.policyInfo.archive;

    // Enable or disable control panels for different backup types as per
    // selection made by the user.
    enableScheduleControlOption(fullBackupPanel, isFullSelected || isSnapShotSelected);
    enableScheduleControlOption(incrementalBackupPanel, isDifferentialSelected || isCumulativeSelected);
    enableScheduleControlOption(archiveBackupPanel, isArchiveSelected);

    // The view is reset before the map is filled; updateScheduleView at the end redraws it from
    // the map.
    getScheduleViewPanel().initialize();

    // Full is tested first, so when both full and snapshot are set, the green full label wins.
    // When neither is set, the color and label keep whatever an earlier visit left.
    if (isFullSelected) {
      // label for schedule in Window Page
      scheduleColorPanel.setBackground(Color.GREEN);
      scheduleLabel.setText(BPM_WIZ_SCHEDULE_WINDOW_LABEL);
    } else if (isSnapShotSelected) {
      // label for schedule in Window Page
      scheduleColorPanel.setBackground(Color.RED);
      // label for schedule in Window Page
      scheduleLabel.setText(BPM_WIZ_SNPSHT_BACKUP_LABEL);
    }

    // Default schedule settings. Includes all days and default time
    // schedule for respective backup hours.
    if (getScheduleInfo() == null) {
      // The map is created only on the first visit. Later visits reuse it, so entries the user
      // already edited survive going back and forth.
      HashMap<Integer, ScheduleStatus> scheduleInfo = new HashMap<>();
      setScheduleInfo(scheduleInfo);
    }
    // This must follow the map creation, because updateScheduleStatus(int, boolean) dereferences
    // getScheduleInfo() without a null check.
    updateScheduleStatus();

    // The custom time editor is usable only while at least one of the three custom radio buttons
    // is selected; the listener repeats this check after each click.
    enableScheduleControlOption(getCustomSettingPanel(),
        (customHoursScheduleRadioBtn.isSelected() || customHoursIncrementalRadioBtn.isSelected()
            || customHoursArchiveRadioBtn.isSelected()));

    // Update Visual Calender...
    updateScheduleView();
  }

  /**
   * Set up the backup schedule information initially, before updating the custom requirements.
   */
  private void updateScheduleStatus() {
    // The order matters because full and snapshot share key 0. Only the first call for a key
    // creates its entry, so when both are set, full's off-hours default is kept and the snapshot
    // all-day default further down is skipped.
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
   * Update Status of the schedule.
   *
   * @param backupOption
   * @param allDay
   */
  private void updateScheduleStatus(int backupOption, boolean allDay) {
    // Only creates and defaults an entry when its key is absent. An existing entry, and the radio
    // state that matches it, is left untouched.
    ScheduleStatus scheduleStatus = null;
    if (getScheduleInfo().containsKey(backupOption)) {
      scheduleStatus = (ScheduleStatus) getScheduleInfo().get(backupOption);
    } else {
      scheduleStatus = new ScheduleStatus();
      getScheduleInfo().put(backupOption, scheduleStatus);

      switch (backupOption) {
      case 0:
        if (allDay) {
          allDayScheduleRadioBtn.setSelected(true);
          scheduleStatus.setAllDaySelected(true);
          // The default window covers every day (DAYS.ALL) from ALL_DAY_DEFAULT_START for
          // ALL_DAY_DURATION.
          scheduleStatus.setScheduleTimes(BackupPoliciesWizardConstants.DAYS.ALL.getIndex(), ALL_DAY_DEFAULT_START,
              ALL_DAY_DURATION);
        } else {
          offHoursScheduleRadioBtn.setSelected(true);
          scheduleStatus.setOffHourSelected(true);
          scheduleStatus.setScheduleTimes(BackupPoliciesWizardConstants.DAYS.ALL.getIndex(), OFF_HOURS_DEFAULT_START,
              OFF_HOURS_DEFAULT_DURATION);
        }
        break;
      case 1:
      case 4:
        // Differential and cumulative share one radio group, so a new entry for key 1 or 4 copies
        // whichever incremental option is already selected. If both types are set, both keys get
        // the same window.
        if (offHoursIncrementalRadioBtn.isSelected()) {
          scheduleStatus.setOffHourSelected(true);
          scheduleStatus.setScheduleTimes(BackupPoliciesWizardConstants.DAYS.ALL.getIndex(), OFF_HOURS_DEFAULT_START,
              OFF_HOURS_DEFAULT_DURATION);
        } else if (workingHoursIncrementalRadioBtn.isSelected()) {
          scheduleStatus.setWorkingHourSelected(true);
          scheduleStatus.setScheduleTimes(BackupPoliciesWizardConstants.DAYS.ALL.getIndex(),
              WORKING_HOURS_DEFAULT_START, WORKING_HOURS_DEFAULT_DURATION);
        } else if (allDayIncrementalRadioBtn.isSelected()) {
          scheduleStatus.setAllDaySelected(true);
          scheduleStatus.setScheduleTimes(BackupPoliciesWizardConstants.DAYS.ALL.getIndex(), ALL_DAY_DEFAULT_START,
              ALL_DAY_DURATION);
        } else if (customHoursIncrementalRadioBtn.isSelected()) {
          scheduleStatus.setCustomSelected(true);
          // getSelectedTimes returns three values: the day index, narrowed to int here, followed
          // by the start and the duration.
          long[] selectedTimes = getSelectedTimes("custom");
          scheduleStatus.setScheduleTimes((int) selectedTimes[0], selectedTimes[1], selectedTimes[2]);
        } else {
          // If no incremental option is selected yet, off-hours is selected as the default.
          offHoursIncrementalRadioBtn.setSelected(true);
          scheduleStatus.setOffHourSelected(true);
          scheduleStatus.setScheduleTimes(BackupPoliciesWizardConstants.DAYS.ALL.getIndex(), OFF_HOURS_DEFAULT_START,
              OFF_HOURS_DEFAULT_DURATION);
        }
        break;
      case 5:
        // A new archive entry always starts as off-hours, whatever the archive radio group shows.
        offHoursArchiveRadioBtn.setSelected(true);
        scheduleStatus.setOffHourSelected(true);
        scheduleStatus.setScheduleTimes(BackupPoliciesWizardConstants.DAYS.ALL.getIndex(), OFF_HOURS_DEFAULT_START,
            OFF_HOURS_DEFAULT_DURATION);
        break;
      default:
        break;
      }
    }
  }

  /**
   * Get start times for Snapshot Backups.
   *
   * @return long[]
   */
  public long[] getSnapshotStartTimes() {
    // Returns null when snapshot is off, so callers must check for null. When it is on, the times
    // come from key 0, the same entry full backups use.
    if (isSnapShotSelected) {
      ScheduleStatus scheduleStatus = ((ScheduleStatus) getScheduleInfo().get(0));
      return getBackupTimes(scheduleStatus, scheduleStatus.getStartTime());
    } else {
      return null;
    }
  }

  /**
   * Get duration for Snapshot Backups.
   *
   * @return long[]
   */
  public long[] getSnapshotDurations() {
    if (isSnapShotSelected) {
      ScheduleStatus scheduleStatus = ((ScheduleStatus) getScheduleInfo().get(0));
      return getBackupTimes(scheduleStatus, scheduleStatus.getDuration());
    } else {
      return null;
    }
  }

  /**
   * Returns the start times, to be set in frequencies for full backup object.
   *
   * @return long[]
   */
  public long[] getFullStartTimes() {
    if (isFullSelected) {
      // This reads the same key 0 entry as the snapshot getters, so full and snapshot get
      // identical windows.
      ScheduleStatus scheduleStatus = ((ScheduleStatus) getScheduleInfo().get(0));
      return getBackupTimes(scheduleStatus, scheduleStatus.getStartTime());
    } else {
      return null;
    }
  }

  /**
   * Returns the duration, to be set in frequencies for full backup object.
   *
   * @return long[]
   */
  public long[] getFullDurations() {
    if (isFullSelected) {
      ScheduleStatus scheduleStatus = ((ScheduleStatus) getScheduleInfo().get(0));
      return getBackupTimes(scheduleStatus, scheduleStatus.getDuration());
    } else {
      return null;
    }
  }

  /**
   * Returns the start times, to be set in frequencies for incremental backup object.
   *
   * @return long[] Start times for Incremental Backup
   */
  public long[] getIncrementalStartTimes() {
    // Differential wins when both incremental types are set, so the cumulative entry at key 4 is
    // read only when differential is off.
    if (isDifferentialSelected) {
      ScheduleStatus scheduleStatus = ((ScheduleStatus) getScheduleInfo().get(1));
      return getBackupTimes(scheduleStatus, scheduleStatus.getStartTime());
    } else if (isCumulativeSelected) {
      ScheduleStatus scheduleStatus = ((ScheduleStatus) getScheduleInfo().get(4));
      return getBackupTimes(scheduleStatus, scheduleStatus.getStartTime());
    } else {
      return null;
    }
  }

  /**
   * Returns the duration, to be set in frequencies for incremental backup object.
   *
   * @return long[] Duration for Incremental Backup
   */
  public long[] getIncrementalDurations() {
    // This uses the same precedence as getIncrementalStartTimes, so start times and durations
    // always come from the same entry.
    if (isDifferentialSelected) {
      ScheduleStatus scheduleStatus = ((ScheduleStatus) getScheduleInfo().get(1));
      return getBackupTimes(scheduleStatus, scheduleStatus.getDuration());
    } else if (isCumulativeSelected) {
      ScheduleStatus scheduleStatus = ((ScheduleStatus) getScheduleInfo().get(4));
      return getBackupTimes(scheduleStatus, scheduleStatus.getDuration());
    } else {
      return null;
    }
  }

  /**
   * Returns the start times, to be set in frequencies for archive backup object.
   *
   * @return long[] Start times for Archive Backup
   */
  public long[] getArchiveStartTimes() {
    if (isArchiveSelected) {
      ScheduleStatus scheduleStatus = ((ScheduleStatus) getScheduleInfo().get(5));
      return getBackupTimes(scheduleStatus, scheduleStatus.getStartTime());
    } else {
      return null;
    }
  }

  /**
   * Returns the duration, to be set in frequencies for archive backup object.
   *
   * @return long[] Duration for Archive Backup
   */
  public long[] getArchiveDurations() {
    if (isArchiveSelected) {
      ScheduleStatus scheduleStatus = ((ScheduleStatus) getScheduleInfo().get(5));
      return getBackupTimes(scheduleStatus, scheduleStatus.getDuration());
    } else {
      return null;
    }
  }

  /**
   * @return The next panel to navigate
   */
  public int getNextPanel() {
    // The first call caches the page the wizard came from, so later calls to getPreviousPanel
    // still return it.
    if (previousPanel < 0) {
      previousPanel = super.getPreviousPanel();
    }
    // The next page depends only on whether the wizard still needs snapshot mirror configuration:
    // it is 23 if so, otherwise 27.
    if (wizard.snapshotMirrorConfigurationRequired()) {
      return 23;
    } else {
      return 27;
    }
  }

  /**
   * @return The previous panel to navigate
   */
  @Override
  public int getPreviousPanel() {
    if (previousPanel < 0) {
      return super.getPreviousPanel();
    } else {
      return previousPanel;
    }
  }

  public HelpTopicInfo getHelpTopicInfo() {
    // The help topic is built lazily on first request and reused after that.
    if (helpTopicInfo == null) {
      helpTopicInfo = new HelpTopicInfo("AdvancedClient", "HLIDD_START_WNDO");
    }
    return helpTopicInfo;
  }

  @Override
  public void updateVisualComponentForTime(String cmd) {
    // Only groups that are both enabled by a backup-type flag and set to custom receive the new
    // time command. Group 1 stands for both incremental types and is resolved to key 1 or 4 inside
    // updateCustomSettings.
    if (isFullSelected || isSnapShotSelected) {
      if (customHoursScheduleRadioBtn.isSelected()) {
        updateCustomSettings(0, cmd);
      }
    }

    if (isDifferentialSelected || isCumulativeSelected) {
      if (customHoursIncrementalRadioBtn.isSelected()) {
        updateCustomSettings(1, cmd);
      }
    }

    if (isArchiveSelected) {
      if (customHoursArchiveRadioBtn.isSelected()) {
        updateCustomSettings(5, cmd);
      }
    }

  }

  /**
   * The caller passes a group id (0, 1 or 5). Group 1 is turned into map key 1 or 4 here, because
   * one incremental radio group serves both types.
   */
  private void updateCustomSettings(int backupOption, String cmd) {
    // The times are read from the editor for cmd, then passed to the five-argument
    // updateScheduleStatus. That overload does not touch the creation logic above.
    long[] selectedTimes = getSelectedTimes(cmd);
    switch (backupOption) {
    case 0:
      updateScheduleStatus(0, cmd, (int) selectedTimes[0], selectedTimes[1], selectedTimes[2]);
      break;
    case 1:
      // Differential takes precedence, as in the getters, so with both types set only key 1 is
      // updated from the shared group.
      if (isDifferentialSelected) {
        backupOption = 1;
        updateScheduleStatus(backupOption, cmd, (int) selectedTimes[0], selectedTimes[1], selectedTimes[2]);
      } else if (isCumulativeSelected) {
        backupOption = 4;
        updateScheduleStatus(backupOption, cmd, (int) selectedTimes[0], selectedTimes[1], selectedTimes[2]);
      }
      break;
    case 5:
      updateScheduleStatus(5, cmd, (int) selectedTimes[0], selectedTimes[1], selectedTimes[2]);
      break;
    default:
      break;
    }
  }

  /**
   * Create Panel for Schedule controls. Inner panels created for full backups and incremental type of backups - Cumulative,
   * Incremental. Archive Backup panel.
   *
   * @return JPanel Panel created for Schedule control
   */
  @Override
  public JPanel createScheduleControllPanel() {
    JPanel panel = new JPanel();
    panel.setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    // The same Insets object stays referenced by gbc, so setting insets.left to 10 below still
    // applies to every panel added afterwards.
    Insets insets = new Insets(0, 0, 0, 0);
    gbc.insets = insets;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.HORIZONTAL;

    // These calls create the twelve radio-button fields and the color panel and label that
    // initialize later reads.
    fullBackupPanel = createFullBackupSchedulePanel();
    incrementalBackupPanel = createIncrementalBackupSchedulePanel();
    archiveBackupPanel = createArchiveBackupSchedulePanel();
    int xPos = 0;
    gbc.weightx = 0.0;
    // With weighty 1.0 and the NORTHWEST anchor, extra vertical space goes to the cells and the
    // three panels stay at the top.
    gbc.weighty = 1.0;
    insets.left = 10;

    // The panels go side by side in columns 0, 1 and 2 of a single row.
    gbc.gridx = xPos++;
    panel.add(fullBackupPanel, gbc);
    gbc.gridx = xPos++;
    panel.add(incrementalBackupPanel, gbc);
    gbc.gridx = xPos++;
    panel.add(archiveBackupPanel, gbc);
    return panel;
  }

  /**
   * Create Panel for Full Backup schedule controls.
   *
   * @return JPanel Panel created for Schedule control for full backups
   */
  private JPanel createFullBackupSchedulePanel() {
    // Listener id 0 routes clicks in this group to map key 0, shared by full and snapshot.
    ScheduleBtnListener listener = new ScheduleBtnListener(0);
    ButtonGroup btnGrp = new ButtonGroup();
    // The action command strings must match those tested in ScheduleBtnListener.actionPerformed.
    offHoursScheduleRadioBtn = getScheduleButton(BPM_WIZ_FULL_BKP_OFF_HOUR_LABEL, "off-hour", listener);
    workingHoursScheduleRadioBtn = getScheduleButton(BPM_WIZ_FULL_BKP_WORKING_HOUR_LABEL, "working-hour", listener);
    allDayScheduleRadioBtn = getScheduleButton(BPM_WIZ_FULL_BKP_ALL_DAY_LABEL, "all-day", listener);
    customHoursScheduleRadioBtn = getScheduleButton(BPM_WIZ_FULL_BKP_CUSTOM__LABEL, "custom", listener);

    // Unlike the other two groups, this one gets a color swatch and label with no fixed value;
    // initialize sets them to green or red depending on full or snapshot.
    scheduleColorPanel = new JPanel();
    scheduleColorPanel.setPreferredSize(new Dimension(15, 8));
    scheduleColorPanel.setOpaque(true);
    scheduleLabel = new JVLabel();
    return getScheduleControlPanel(scheduleColorPanel, scheduleLabel, offHoursScheduleRadioBtn,
        workingHoursScheduleRadioBtn, allDayScheduleRadioBtn, customHoursScheduleRadioBtn, btnGrp);
  }

  /**
   * Creates Panels for Incremental backup schedule controls.
   *
   * @return JPanel Panel created for Schedule control for Differential and Cumulative backups.
   */
  private JPanel createIncrementalBackupSchedulePanel() {
    // Listener id 1 is later resolved to key 1 or 4 by updateCustomSettings.
    ScheduleBtnListener listener = new ScheduleBtnListener(1);
    ButtonGroup btnGrp = new ButtonGroup();
    offHoursIncrementalRadioBtn = getScheduleButton(BPM_WIZ_OFF_HOUR_LABEL, "off-hour", listener);
    workingHoursIncrementalRadioBtn = getScheduleButton(BPM_WIZ_WORKING_HOUR_LABEL, "working-hour", listener);
    allDayIncrementalRadioBtn = getScheduleButton(BPM_WIZ_ALL_DAY_LABEL, "all-day", listener);
    customHoursIncrementalRadioBtn = getScheduleButton(BPM_WIZ_CUSTOM__LABEL, "custom", listener);
    return getScheduleControlPanel(BPM_WIZ_INCMNTL_BACKUP_LABEL, Color.MAGENTA, offHoursIncrementalRadioBtn,
        workingHoursIncrementalRadioBtn, allDayIncrementalRadioBtn, customHoursIncrementalRadioBtn, btnGrp);
  }

  /**
   * Create Panel for Archive backup schedule controls.
   *
   * @return JPanel Panel created for Schedule control
   */
  private JPanel createArchiveBackupSchedulePanel() {
    // Listener id 5 routes clicks in this group to the archive entry at key 5.
    ScheduleBtnListener listener = new ScheduleBtnListener(5);
    ButtonGroup btnGrp = new ButtonGroup();
    offHoursArchiveRadioBtn = getScheduleButton(BPM_WIZ_OFF_HOUR_LABEL, "off-hour", listener);
    workingHoursArchiveRadioBtn = getScheduleButton(BPM_WIZ_WORKING_HOUR_LABEL, "working-hour", listener);
    allDayArchiveRadioBtn = getScheduleButton(BPM_WIZ_ALL_DAY_LABEL, "all-day", listener);
    customHoursArchiveRadioBtn = getScheduleButton(BPM_WIZ_CUSTOM__LABEL, "custom", listener);
    return getScheduleControlPanel(BPM_WIZ_ARCH_BACKUP_LABEL, Color.YELLOW, offHoursArchiveRadioBtn,
        workingHoursArchiveRadioBtn, allDayArchiveRadioBtn, customHoursArchiveRadioBtn, btnGrp);
  }

  /**
   * Update the schedule view with the updated values.
   *
   * @param backupType
   * @param startTimes
   * @param durations
   */
  @Override
  public void updateScheduleView(int backupType, long[] startTimes, long[] durations) {
    // The map key is turned into a drawing call. Key 0 draws as snapshot when snapshot is set,
    // even if full is also set, and key 5 is drawn through addDbLogSchedule.
    switch (backupType) {
    case 0:
      if (isSnapShotSelected) {
        getScheduleViewPanel().addSnapshotBackupSchedule(startTimes, durations);
      } else if (isFullSelected) {
        getScheduleViewPanel().addFullBackupSchedule(startTimes, durations);
      }
      break;
    case 1:
      if (isDifferentialSelected) {
        getScheduleViewPanel().addDifferentialBackupSchedule(startTimes, durations);
      }
      break;
    case 4:
      if (isCumulativeSelected) {
        getScheduleViewPanel().addCumulativeSchedule(startTimes, durations);
      }
      break;
    case 5:
      if (isArchiveSelected) {
        getScheduleViewPanel().addDbLogSchedule(startTimes, durations);
      }
      break;
    default:
      break;
    }
  }

  /**
   * Schedule listener Class
   *
   */
  private class ScheduleBtnListener implements ActionListener {

    /**
     * Group id fixed at construction: 0 for the full panel, 1 for incremental, 5 for archive.
     */
    private int backupOption;

    public ScheduleBtnListener(int option) {
      backupOption = option;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      // Process the action...get the radio button and the user chose
      // the Custom option in the Schedule radio set
      // Update Schedule status Panel and Schedule View Panel
      Object obj = e.getSource();
      if (obj instanceof JRadioButton) {
        JRadioButton rBtn = (JRadioButton) obj;
        // Each of the four known commands becomes the same string. Any other command leaves cmd
        // null before it is passed on.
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
        // The click updates only the entry that belongs to this listener's group.
        updateCustomSettings(backupOption, cmd);

        // Any custom selection across the three groups keeps the shared custom editor enabled, so
        // a click in one group does not disable it while another group is still set to custom.
        boolean enable = (customHoursScheduleRadioBtn.isSelected() || customHoursArchiveRadioBtn.isSelected()
            || customHoursIncrementalRadioBtn.isSelected());
        enableScheduleControlOption(getCustomSettingPanel(), enable);
      }
    }
  }
}
