/*
 * Drives the policy wizard page where the user picks backup time windows, one radio group for
 * scheduled backups and one for user backups. Per-backup-type choices live in the shared
 * schedule-info map, keyed 0 for full, 1 for differential, 2 for user, 4 for cumulative and 5 for
 * archive or transaction log. The scheduled group writes to every selected scheduled type at once.
 * initialize reads the backup-type page, fills in missing map entries with defaults and restores
 * the radio selections. The start-time and duration getters then read those entries back for later
 * pages.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.policymgmt.wizard.BackupPoliciesWizardConstants;

public class BPMWizScheduleWindowPage extends BackupPoliciesWizardBasePage implements PropertyChangeListener {
	
	/* 
	 * Schedule window options for the scheduled backups 
	 */
	private JRadioButton offHoursScheduleRadioBtn, workingHoursScheduleRadioBtn, allDayScheduleRadioBtn,
		customHoursScheduleRadioBtn;			
	
	//Schedule window options for user backups
	private JRadioButton offHoursUserBackupRadioBtn, workingHoursUserBackupRadioBtn, allDayUserBackupRadioBtn,
		customHoursUserBackupRadioBtn;			

	private JPanel userBackupControlPanel;
	private JPanel fullBackupControlPanel;
	
	/**
	 * Copies of the backup-type page's selections, refreshed on each initialize; isCatalogBackup
	 * is instead set by propertyChange.
	 */
	private boolean 
	isDifferentialSelected = false, 
	isCumulativeSelected = false,
	isFullSelected = true,
	isUserBackupSelected = true,
	isArchiveSelected = false,
    isTxnLogBackupSelected = false,
	isCatalogBackup;
	
    protected HelpTopicInfo helpTopicInfo = null;
	
	/**
	 * Registering with the wizard is what lets propertyChange see policy type changes before this
	 * page builds its defaults.
	 */
	public BPMWizScheduleWindowPage(int index, BackupPoliciesWizard wizard) {
		super(index, wizard);
		wizard.addWizardPropertyChangeListener(this);
	}

	/**
	 * Both scheduled getters use whichever entry getScheduledBackupStatus picks, so with full and
	 * differential selected the full entry's times are returned.
	 */
	public long[] getScheduledBackupStartTimes() {
		ScheduleStatus scheduleStatus = getScheduledBackupStatus();
		return getBackupTimes(scheduleStatus, scheduleStatus.getStartTime());
	}
	
	public long[] getScheduledBackupDurations() {
		ScheduleStatus scheduleStatus = getScheduledBackupStatus();
		return getBackupTimes(scheduleStatus, scheduleStatus.getDuration());
	}

	public long[] getUserBackupStartTimes() {
		// Reads key 2 directly, without creating a default, so it relies on initialize having
		// already stored the user backup entry.
		ScheduleStatus scheduleStatus = (ScheduleStatus) getScheduleInfo().get(new Integer(2));
		return getBackupTimes(scheduleStatus,scheduleStatus.getStartTime());
	}

	public long[] getUserBackupDurations() {
		ScheduleStatus scheduleStatus = (ScheduleStatus) getScheduleInfo().get(new Integer(2));
		return getBackupTimes(scheduleStatus,scheduleStatus.getDuration());
	}	
	
	/**
	 * Returns the cached entry for backupOption, or builds one, stores it in the map and returns
	 * it. Later calls get the same object, so the defaults below apply only once per key.
	 */
	private ScheduleStatus getScheduleStatus(int backupOption){
		ScheduleStatus scheduleStatus = null;
		
		if(getScheduleInfo().containsKey(new Integer(backupOption))){
			scheduleStatus = (ScheduleStatus) getScheduleInfo().get(new Integer(backupOption));
		}else{
			scheduleStatus = new ScheduleStatus();
			
			switch(backupOption){
				case 0:
				case 1:
				case 4:
				case 5:
					// Scheduled types (0, 1, 4, 5) take their default from whichever scheduled
					// radio button is currently selected, so all of them start with the same
					// window.
					if(offHoursScheduleRadioBtn.isSelected()){
						scheduleStatus.setOffHourSelected(true);
						scheduleStatus.setScheduleTimes(BackupPoliciesWizardConstants.DAYS.ALL.getIndex(), 
								OFF_HOURS_DEFAULT_START, 
								OFF_HOURS_DEFAULT_DURATION);
					}else if(workingHoursScheduleRadioBtn.isSelected()){
						scheduleStatus.setWorkingHourSelected(true);
						scheduleStatus.setScheduleTimes(BackupPoliciesWizardConstants.DAYS.ALL.getIndex(), 
								WORKING_HOURS_DEFAULT_START, 
								WORKING_HOURS_DEFAULT_DURATION);
					}else if(allDayScheduleRadioBtn.isSelected()){
						scheduleStatus.setAllDaySelected(true);
						scheduleStatus.setScheduleTimes(BackupPoliciesWizardConstants.DAYS.ALL.getIndex(), 
								ALL_DAY_DEFAULT_START, 
								ALL_DAY_DURATION);
					}else if(customHoursScheduleRadioBtn.isSelected()){
						scheduleStatus.setCustomSelected(true);
						// For custom, element 0 of the array is the day index and elements 1 and 2
						// are the start and duration passed to setScheduleTimes.
						long[] selectedTimes = getSelectedTimes("custom");
						scheduleStatus.setScheduleTimes((int)selectedTimes[0], 
								selectedTimes[1], 
								selectedTimes[2]);
					}else{
						//Catalog backups default to All Day, all others to off hours.
						if(isCatalogBackup){
							scheduleStatus.setAllDaySelected(true);
							scheduleStatus.setScheduleTimes(BackupPoliciesWizardConstants.DAYS.ALL.getIndex(), 
									ALL_DAY_DEFAULT_START, 
									ALL_DAY_DURATION);
						}else{
							scheduleStatus.setOffHourSelected(true);
							scheduleStatus.setScheduleTimes(BackupPoliciesWizardConstants.DAYS.ALL.getIndex(),
									OFF_HOURS_DEFAULT_START,
									OFF_HOURS_DEFAULT_DURATION);
						}
					}
					break;
					
				// The user backup entry always defaults to working hours, whatever its radio group
				// shows.
				case 2:
					scheduleStatus.setWorkingHourSelected(true);
					scheduleStatus.setScheduleTimes(BackupPoliciesWizardConstants.DAYS.ALL.getIndex(), 
							WORKING_HOURS_DEFAULT_START, 
							WORKING_HOURS_DEFAULT_DURATION);
					break;
					
				// Any other key gets an empty ScheduleStatus that is still cached.
				default:
					break;	
			}
			
			
			getScheduleInfo().put(new Integer(backupOption), scheduleStatus);
		}
		return scheduleStatus;
	}

	/**
	 * Picks one entry in priority order: full, then archive or log, then differential, then
	 * cumulative. Returns null when none is selected.
	 */
	private ScheduleStatus getScheduledBackupStatus(){
		ScheduleStatus scheduleStatus = null;
		
		if(isFullSelected){
			scheduleStatus = (ScheduleStatus) getScheduleInfo().get(new Integer(0));
		}else if(isArchiveSelected || isTxnLogBackupSelected){
			scheduleStatus = (ScheduleStatus) getScheduleInfo().get(new Integer(5));
		}else 
			if(isDifferentialSelected){
				scheduleStatus = (ScheduleStatus) getScheduleInfo().get(new Integer(1));
			}else if(isCumulativeSelected){
				scheduleStatus = 
					(ScheduleStatus) getScheduleInfo().get(new Integer(4));
			}
		
		return scheduleStatus;
	}
	
	/**
	 * Tracks the selected policy type to know whether this is a catalog backup.
	 *
	 * @param e : PropertyChanged event instance
	 * 
	 */
	
	@Override
	public void propertyChange(PropertyChangeEvent e){
		// The new value is cast to Integer; policy type 35 marks a catalog backup, which changes
		// the no-selection default to all day.
		if(e.getPropertyName().equals("classType") && 
				e.getNewValue() != null) {
			int policyType = ((Integer)e.getNewValue()).intValue();
			isCatalogBackup = (policyType == 35);
		}
	}
	
	@Override
	public void updateVisualComponentForTime(String cmd){
		// The scheduled group reaches updateCustomSettings with option 0, which then fans out to
		// each selected scheduled type.
		if ((isFullSelected || isArchiveSelected || isDifferentialSelected || isCumulativeSelected || isTxnLogBackupSelected)
				&& customHoursScheduleRadioBtn.isSelected()) {
			updateCustomSettings(0, cmd);
		}
		if (isUserBackupSelected && customHoursUserBackupRadioBtn.isSelected()) {
			updateCustomSettings(2, cmd);			
		}
	}

	/**
	 * Option 0 means the scheduled group: the same times from getSelectedTimes(cmd) go to every
	 * selected scheduled key (0, 5, 1, 4). Any other option updates only its own key, which here
	 * is 2.
	 */
	private void updateCustomSettings(int backupOption, String cmd) {
		long[] selectedTimes = getSelectedTimes(cmd);
		if(backupOption== 0){
			if(isFullSelected)
				updateScheduleStatus(0, cmd, (int)selectedTimes[0],  selectedTimes[1], selectedTimes[2]);
			if(isArchiveSelected || isTxnLogBackupSelected)
				updateScheduleStatus(5, cmd, (int)selectedTimes[0],  selectedTimes[1], selectedTimes[2]);
			if(isDifferentialSelected)
				updateScheduleStatus(1, cmd, (int)selectedTimes[0],  selectedTimes[1], selectedTimes[2]);
			if(isCumulativeSelected)
				updateScheduleStatus(4, cmd, (int)selectedTimes[0],  selectedTimes[1], selectedTimes[2]);	
		}else{
			updateScheduleStatus(backupOption, cmd, (int)selectedTimes[0],  selectedTimes[1], selectedTimes[2]);
		}
	}
 	
	@Override
	public JPanel createScheduleControllPanel(){
		// make a panel with two others
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		// The same Insets object stays attached to gbc. GridBagLayout copies the constraints on
		// add, so setting left to 80 later only pushes the second panel 80 pixels away from the
		// first.
		Insets insets = new Insets(0,0,0,0);
		gbc.insets = insets;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		
		int xPos = 0;
		// Both panels sit on row 1 in columns 0 and 1; xPos++ moves to the next column.
		fullBackupControlPanel = createFullBackupSchedulePanel();
		gbc.weightx = 0.0;
		gbc.weighty = 1.0;
		gbc.gridwidth = 1;
		gbc.gridx=xPos++; gbc.gridy=1;
		panel.add(fullBackupControlPanel, gbc);
		
		userBackupControlPanel = createUserBackupSchedulePanel();
		gbc.gridwidth = 1;
		insets.left = 80;
		gbc.gridx=xPos++; gbc.gridy=1;
		panel.add(userBackupControlPanel, gbc);
		
		return panel;
	}

	private JPanel createFullBackupSchedulePanel(){
		// Option 0 tags every button in this group as the scheduled group; the action command
		// strings must match those tested in ScheduleBtnListener and getSelectedTimes.
		ScheduleBtnListener listener = new ScheduleBtnListener(0);
		ButtonGroup btnGrp = new ButtonGroup();
		offHoursScheduleRadioBtn = getScheduleButton(BPM_WIZ_FULL_BKP_OFF_HOUR_LABEL, "off-hour", listener);
		workingHoursScheduleRadioBtn = getScheduleButton(BPM_WIZ_FULL_BKP_WORKING_HOUR_LABEL, "working-hour", listener);
		allDayScheduleRadioBtn = getScheduleButton(BPM_WIZ_FULL_BKP_ALL_DAY_LABEL, "all-day", listener);
		customHoursScheduleRadioBtn = getScheduleButton(BPM_WIZ_FULL_BKP_CUSTOM__LABEL, "custom", listener);
		
		return getScheduleControlPanel(BPM_WIZ_SCHEDULE_WINDOW_LABEL, Color.GREEN, 
										offHoursScheduleRadioBtn, workingHoursScheduleRadioBtn, allDayScheduleRadioBtn, customHoursScheduleRadioBtn, 
										btnGrp);
	}

	private JPanel createUserBackupSchedulePanel(){
		// Option 2 makes every button in this group update only the user backup entry.
		ScheduleBtnListener listener = new ScheduleBtnListener(2);
		ButtonGroup btnGrp = new ButtonGroup();
		offHoursUserBackupRadioBtn = getScheduleButton(BPM_WIZ_USERBKP_OFF_HOUR_LABEL, "off-hour", listener);
		workingHoursUserBackupRadioBtn = getScheduleButton(BPM_WIZ_USERBKP_WORKING_HOUR_LABEL, "working-hour", listener);
		allDayUserBackupRadioBtn = getScheduleButton(BPM_WIZ_USERBKP_ALL_DAY_LABEL, "all-day", listener);
		customHoursUserBackupRadioBtn = getScheduleButton(BPM_WIZ_USERBKP_CUSTOM__LABEL, "custom", listener);
		
		return getScheduleControlPanel(BPM_WIZ_USER_BACKUP_LABEL, Color.RED, 
										offHoursUserBackupRadioBtn, workingHoursUserBackupRadioBtn, allDayUserBackupRadioBtn, customHoursUserBackupRadioBtn, 
										btnGrp);
	}
	
	/**
	 * Query for the next panel to appear
	 * 
	 * @return index of the next panel
	 */
	public int getNextPanel() {
		// Catalog policies (type 35) go to page 8, all others to page 10.
		return(wizard.getPolicyType() ==35)?8:
													10;
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.wizard.policywiz.BackupPoliciesWizardBasePage#getHelpTopicInfo()
	 */
	@Override
	public HelpTopicInfo getHelpTopicInfo() {
		// Built on first request and reused afterwards.
		if(helpTopicInfo == null)
			helpTopicInfo = new HelpTopicInfo("Wizard","HJIDD_START_WNDO");
		return helpTopicInfo;
	}

	@Override
	public void updateScheduleView(int backupType, long[] startTimes, long[] durations){
			// Draws a type only if it is still selected, so stale map entries for deselected types
			// are never shown; key 5 covers both archive and transaction log.
			switch (backupType) {
			case 0:
				if (isFullSelected) {
					getScheduleViewPanel().addFullBackupSchedule(startTimes, durations);
				}
				break;
			case 1:
				if (isDifferentialSelected) {
					getScheduleViewPanel().addDifferentialBackupSchedule(startTimes, durations);
				}
				break;
			case 2:
				if (isUserBackupSelected) {
					getScheduleViewPanel().addUserBackupSchedule(startTimes, durations);
				}
				break;
			case 4:
				if (isCumulativeSelected) {
					getScheduleViewPanel().addCumulativeSchedule(startTimes, durations);
				}
				break;
			case 5:
				if (isArchiveSelected || isTxnLogBackupSelected){
					getScheduleViewPanel().addDbLogSchedule(startTimes, durations);
				}
			  break;
	     }
	}

	/**
	 * One instance per radio group, and backupOption tells updateCustomSettings which group fired.
	 */
	private class ScheduleBtnListener implements ActionListener{
		private int backupOption;
		
		public ScheduleBtnListener(int option){
			backupOption = option;
		}
		
		public void actionPerformed(ActionEvent e){
			
			Object obj = e.getSource();
			if(obj instanceof JRadioButton){
				JRadioButton rBtn = (JRadioButton)obj;
				// Known commands are passed through unchanged; any other command leaves cmd null.
				String command = rBtn.getActionCommand();
				String cmd = null;
				if(command.equals("off-hour")){
					cmd = "off-hour";
				}else if(command.equals("working-hour")){
					cmd = "working-hour";
				}else if(command.equals("all-day")){
					cmd = "all-day";
				}else if(command.equals("custom")){
					cmd = "custom";
				}
				
				updateCustomSettings(backupOption, cmd);
				
				// The shared custom-time panel stays enabled while either group is on custom, so
				// switching one group away from custom does not disable it for the other.
				boolean enable = customHoursScheduleRadioBtn.isSelected() 
				|| customHoursUserBackupRadioBtn.isSelected();
				
				enableScheduleControlOption(getCustomSettingPanel(), enable);
			}
		}
	}

	@Override
	public void initialize(Object object) {

		// Flags must be refreshed before anything else, because the panel enabling and
		// getScheduleStatus below both read them.
		BPMWizAbstractBackupType backupTypePage = (BPMWizAbstractBackupType)wizard.getBackupTypePage();
		isFullSelected = backupTypePage.isFullBackupSelected();
		isDifferentialSelected = backupTypePage.isDifferentialBackupSelected();
		isCumulativeSelected = backupTypePage.isCumulativeBackupSelected();
		isArchiveSelected = backupTypePage.isArchiveBackupSelected();
		isUserBackupSelected = backupTypePage.isUserBackupSelected();
		isTxnLogBackupSelected= backupTypePage.isTxnLogBackupSelected();
		
		enableScheduleControlOption(fullBackupControlPanel, isFullSelected || isArchiveSelected || 
										isDifferentialSelected || isCumulativeSelected || isTxnLogBackupSelected);
		enableScheduleControlOption(userBackupControlPanel, isUserBackupSelected);		

		getScheduleViewPanel().initialize();
		
		// The map is created only once and kept across visits, so choices survive moving back and
		// forth in the wizard.
		if(getScheduleInfo() == null){
			HashMap<Integer,ScheduleStatus> scheduleInfo  = new HashMap<Integer,ScheduleStatus>();
			setScheduleInfo(scheduleInfo);
		}
		
		ScheduleStatus scheduleStatus = null;
		// Each selected type gets its entry created here. Later assignments overwrite
		// scheduleStatus, so the last selected type in this order (full, archive or log,
		// differential, cumulative) decides the radio button shown.
		if(isFullSelected){
			scheduleStatus = getScheduleStatus(0);
		}
		if(isArchiveSelected || isTxnLogBackupSelected){
			scheduleStatus = getScheduleStatus(5);
		}
		if(isDifferentialSelected){
			scheduleStatus = getScheduleStatus(1);
		}
		if(isCumulativeSelected){
			scheduleStatus = getScheduleStatus(4);
		}
		
		if(scheduleStatus!=null){
			if(scheduleStatus.isOffHourSelected()){
				offHoursScheduleRadioBtn.setSelected(true);
			}else if(scheduleStatus.isWorkingHourSelected()){
				workingHoursScheduleRadioBtn.setSelected(true);
			}else if(scheduleStatus.isAllDaySelected()){
				allDayScheduleRadioBtn.setSelected(true);
			}else if(scheduleStatus.isCustomSelected()){
				customHoursScheduleRadioBtn.setSelected(true);
			}
		}
		
		// Reset so the user group is restored only from key 2 and never from a scheduled entry.
		scheduleStatus = null;
		if(isUserBackupSelected){
			scheduleStatus = getScheduleStatus(2);
		}
		
		if(scheduleStatus!=null){
			if(scheduleStatus.isOffHourSelected()){
				offHoursUserBackupRadioBtn.setSelected(true);
			}else if(scheduleStatus.isWorkingHourSelected()){
				workingHoursUserBackupRadioBtn.setSelected(true);
			}else if(scheduleStatus.isAllDaySelected()){
				allDayUserBackupRadioBtn.setSelected(true);
			}else if(scheduleStatus.isCustomSelected()){
				customHoursUserBackupRadioBtn.setSelected(true);
			}
		}	
		
		// Runs after both groups are restored so the custom panel matches the restored selections.
		enableScheduleControlOption(getCustomSettingPanel(), 
				(customHoursScheduleRadioBtn.isSelected() || customHoursUserBackupRadioBtn.isSelected()) );
		
		updateScheduleView();
		
	}

}
