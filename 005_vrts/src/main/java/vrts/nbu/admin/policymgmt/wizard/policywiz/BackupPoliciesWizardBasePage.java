/*
 * Builds a wizard page that shows a schedule preview on top and, below it, the subclass's
 * radio-button panel on the left and a custom-setting box on the right. The custom box holds a day
 * combo box, a start-hour spinner and a duration spinner. A radio choice goes through
 * getSelectedTimes to get a day index, a start and a duration in seconds. updateScheduleStatus
 * then stores these in that option's ScheduleStatus inside the scheduleInfo map and redraws.
 * updateScheduleView expands each status into seven per-day arrays via getBackupTimes and hands
 * them to the subclass. setScheduleInfo must run before updateScheduleStatus.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVRadioButton;
import vrts.nbu.admin.policymgmt.ScheduleViewPanel;
import vrts.nbu.admin.policymgmt.wizard.BackupPoliciesWizardConstants;

public abstract class BackupPoliciesWizardBasePage extends BackupPoliciesWizardPage {
   
   /**
    * Number of seconds in an Hour.
    */
   final int SECONDS_IN_HOUR = 3600;
   
   private JComboBox dayComboBox;
   
   private JSpinner startTimeSpinner;
   
   private JSpinner durationSpinner;
   
   private JPanel customSettingPanel;
   
   private ScheduleViewPanel visualPanel;
   
   /**
    * Maps each backup option to its ScheduleStatus. It stays null until setScheduleInfo is called,
    * and it is held by reference, so edits made here are seen by whoever passed the map in.
    */
   private HashMap<Integer, ScheduleStatus> scheduleInfo;
   
   public BackupPoliciesWizardBasePage(int id, BackupPoliciesWizard wizard) {
      super(id, wizard);
      // createMainPanel runs inside this constructor, so the subclass's
      // createScheduleControllPanel is called before the subclass's field initializers and
      // constructor body have run.
      addTo(this, createMainPanel(), 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new java.awt.Insets(0, 0, 0, 0), 0);
   }
   
   public HashMap<Integer, ScheduleStatus> getScheduleInfo() {
      return scheduleInfo;
   }
   
   public void setScheduleInfo(HashMap<Integer, ScheduleStatus> scheduleInfo) {
      this.scheduleInfo = scheduleInfo;
   }
   
   /**
    * Returns one value per day, indexed 0 to 6, or null when no option flag is set. For a custom
    * day of 2 with time 7200 it gives {0,0,7200,0,0,0,0}; with the ALL day it gives 7200 in every
    * slot. A custom day other than ALL must be an index from 0 to 6.
    */
   public final long[] getBackupTimes(ScheduleStatus scheduleStatus, long time) {
      long[] scheduleBackupStartTime = null;
      
      //Predefined start times
      if ((scheduleStatus.isOffHourSelected() || scheduleStatus.isWorkingHourSelected() || 
            scheduleStatus.isAllDaySelected())) {
         // Predefined windows apply the same value to every day of the week.
         scheduleBackupStartTime = createTimeArray(time);
      }
      //Custom start and duration time.
      else if (scheduleStatus.isCustomSelected()) {
         int startDay = scheduleStatus.getStartDay();
         if (startDay != BackupPoliciesWizardConstants.DAYS.ALL.getIndex()) {
            // Every other day is zero, so only the chosen day shows a window.
            scheduleBackupStartTime = createTimeArray(0);
            scheduleBackupStartTime[startDay] = time;
         }
         else {
            scheduleBackupStartTime = createTimeArray(time);
         }
      }
      return scheduleBackupStartTime;
   }
   
   /**
    * Builds a seven-slot array, one slot per day, with every slot set to value.
    */
   private long[] createTimeArray(long value) {
      long[] times = new long[7];
      for(int i = 0; i < times.length; i++) {
         times[i] = value;
      }
      return times;
   }
   
   //This method is call in response to Radio button selection. 
   public final void updateScheduleStatus(int backupOption, String cmd, int startDay, long startTime, long duration) {
      // backupOption must be a key of scheduleInfo, and scheduleInfo must be set; otherwise a
      // NullPointerException is thrown on the next line.
      ScheduleStatus scheduleStatus = scheduleInfo.get(backupOption);
      //Reset all options.
      scheduleStatus.setWorkingHourSelected(false);
      scheduleStatus.setOffHourSelected(false);
      scheduleStatus.setAllDaySelected(false);
      scheduleStatus.setCustomSelected(false);
      
      //Set schedule status
      if (cmd.equals("off-hour")) {
         scheduleStatus.setOffHourSelected(true);
      }
      else if (cmd.equals("working-hour")) {
         scheduleStatus.setWorkingHourSelected(true);
      }   
      else if (cmd.equals("all-day")) {
         scheduleStatus.setAllDaySelected(true);
      }
      else if (cmd.equals("custom"))   {
         scheduleStatus.setCustomSelected(true);
      }
      // Times are stored whatever cmd was, normally as returned by getSelectedTimes for the same
      // cmd.
      scheduleStatus.setScheduleTimes(startDay, startTime, duration);
      
      // Redraws every option, not only the one that changed.
      updateScheduleView();
   }
   
   //Returns the start day, start time and duration for the given command.
   //For the custom setting they are read from the combo box and spinners.
   public final long[] getSelectedTimes(String cmd) {
      // Slot 0 is the day index, slot 1 the start in seconds and slot 2 the duration in seconds.
      // An unrecognised cmd returns three zeros.
      long[] time = new long[3];
      if (cmd.equals("off-hour")) {
         time[0] = BackupPoliciesWizardConstants.DAYS.ALL.getIndex();
         time[1] = OFF_HOURS_DEFAULT_START;
         time[2] = OFF_HOURS_DEFAULT_DURATION;
      }
      else if(cmd.equals("working-hour")) {
         time[0] = BackupPoliciesWizardConstants.DAYS.ALL.getIndex();
         time[1] = WORKING_HOURS_DEFAULT_START;
         time[2] = WORKING_HOURS_DEFAULT_DURATION;
      }
      else if (cmd.equals("all-day")) {
         time[0] = BackupPoliciesWizardConstants.DAYS.ALL.getIndex();
         time[1] = ALL_DAY_DEFAULT_START;
         time[2] = ALL_DAY_DURATION ;
      }
      else if(cmd.equals("custom")) {
         // The combo box is filled from DAYS.values(), so the selected item is always a DAYS
         // constant.
         BackupPoliciesWizardConstants.DAYS days = (BackupPoliciesWizardConstants.DAYS)dayComboBox.getSelectedItem();
         
         // Set the startTime
         int start = ((Integer)startTimeSpinner.getValue()).intValue();
         // The spinner holds whole hours from 0 to 23, so a value of 22 becomes 79200 seconds.
         long customStartTime = start * 3600L;
         
         // Set the duration
         int duration = ((Integer)durationSpinner.getValue()).intValue();
         // The duration spinner allows 0 to 24 hours, so the longest custom window is 86400
         // seconds.
         long customDuration = duration * 3600L;
         
         // Set The start day
         int startDay = days.getIndex();
         
         time[0] = startDay;
         time[1] = customStartTime;
         time[2] = customDuration;
      }
      
      return time;
   }
   
   /**
    * Does nothing until a schedule map is set. Otherwise it clears the preview once, redraws each
    * option, and repaints once at the end. HashMap iteration order is not fixed, so the order in
    * which options are drawn is not fixed either.
    */
   public void updateScheduleView() {
      if (getScheduleInfo() == null) {
         return;
      }
      getScheduleViewPanel().initialize();
      for (Integer type : getScheduleInfo().keySet()) {
         ScheduleStatus scheduleStatus = getScheduleInfo().get(type);
         
         //get start time
         long[] startTimes = getBackupTimes(scheduleStatus, scheduleStatus.getStartTime());
         
         //get duration
         long[] durations = getBackupTimes(scheduleStatus, scheduleStatus.getDuration());
         
         // Both arrays are null for an option with no flag set, and they are passed on as null.
         updateScheduleView(type.intValue(), startTimes, durations);
      }
      getScheduleViewPanel().repaint();
   }
   
   //private methods.
   private JPanel createMainPanel() {
      // Lays out one column of three rows. The preview takes 70% of the spare height, an empty
      // label takes the other 30%, and the control panel stays at its preferred height.
      JPanel panel = new JPanel();
      panel.setLayout(new GridBagLayout());
      GridBagConstraints gbc = new GridBagConstraints();
      
      // Insets
      Insets insets = new Insets(10, 10, 10, 5);
      gbc.insets = insets;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.fill = GridBagConstraints.BOTH;
      
      // add the visual panel
      gbc.weightx = 1.0;
      gbc.weighty = 0.7;
      visualPanel = new ScheduleViewPanel();
      visualPanel.setViewBackGroundColor(Color.white);
      panel.add(visualPanel, gbc);
      
      // add a label 
      // Note: this is used to remove the spare space between the visual panel and the control panel.
      gbc.weightx = 1.0;
      gbc.weighty = 0.3;
      gbc.gridy = 1;
      panel.add(new JLabel(), gbc);
      
      // add the control panel.
      gbc.weightx = 0.0;
      gbc.weighty = 0.0;
      gbc.gridy = 2;
      // add copies the constraints, insets included, so changing insets here affects only the
      // control panel added after it.
      insets.right = 10;
      panel.add(createControlPanel(), gbc);
      return panel;
   }
   
   //This method enables or disables all components of the given container.
   public final void enableScheduleControlOption(JPanel container, boolean enable) {
      // Only the direct children of container are changed; components nested inside them keep
      // their state.
      Component[] comps = container.getComponents();
      for (Component comp : comps) {
         comp.setEnabled(enable);
      }
   }
   
   /**
    * Lays out three columns: the subclass's radio panel, an empty label with weightx 1 that pushes
    * the custom box to the right edge, and the custom box.
    */
   private JPanel createControlPanel() {
      JPanel panel = new JPanel();
      panel.setLayout(new GridBagLayout());
      GridBagConstraints gbc = new GridBagConstraints();
      
      //Insets
      Insets insets = new Insets(10, 10, 0, 0);
      gbc.insets = insets;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      
      int xPos = 0;
      
      //Weight of x and y axis and gridwidth & height
      gbc.weightx = 0.0;
      gbc.weighty = 1.0;
      gbc.gridwidth = 1;
      gbc.gridx = xPos++;
      gbc.gridy = 1;
      panel.add(createScheduleControllPanel(), gbc);
      
      //Add a panel with no contents. This is needed to manage the spare space 
      //in the horizontal direction
      gbc.gridx = xPos++;
      gbc.weightx = 1.0;
      // The insets object belongs to gbc and is copied at each add, so these changes apply only to
      // the spacer and the custom box.
      insets.left = 10;
      gbc.anchor = GridBagConstraints.NORTHEAST;
      panel.add(new JLabel(), gbc);
      
      //Add the custom setting panel
      gbc.gridx = xPos++;
      insets.top = 20;
      gbc.weightx = 0.0;
      gbc.anchor = GridBagConstraints.NORTHEAST;
      panel.add(getCustomSettingPanel(), gbc);
      return panel;
   }
   
   //This method returns a panel wrapped with color,label & radio buttons. 
   public final JPanel getScheduleControlPanel(String scheduleName, Color scheduleColor, JRadioButton offHrBtn, JRadioButton workingHrBtn, JRadioButton allDayBtn,JRadioButton customBtn, ButtonGroup btnGrp) {
      //This panel represents color associated with each schedule.
      JPanel colorPanel = new JPanel();
      // A 15x8 opaque swatch, so its background color fills the area as the schedule's key color.
      colorPanel.setPreferredSize(new Dimension(15,8));
      colorPanel.setOpaque(true);
      colorPanel.setBackground(scheduleColor);
      
      //Label represents backup window.
      JLabel backupLabel = new JVLabel(scheduleName);
      
      return getScheduleControlPanel(colorPanel, backupLabel, offHrBtn, workingHrBtn, allDayBtn, customBtn, btnGrp);
   }
   
   //This method returns a panel with given components.
   public final JPanel getScheduleControlPanel(JPanel colorPanel, JLabel backupLabel, JRadioButton offHrBtn, JRadioButton workingHrBtn, JRadioButton allDayBtn,JRadioButton customBtn, ButtonGroup btnGrp) {
      // Grouping the four buttons lets only one be selected at a time per schedule.
      btnGrp.add(offHrBtn);
      btnGrp.add(workingHrBtn);
      btnGrp.add(allDayBtn);
      btnGrp.add(customBtn);
      
      JPanel panel = new JPanel();
      panel.setLayout(new GridBagLayout());
      GridBagConstraints gbc = new GridBagConstraints();
      
      //Insets
      Insets insets = new Insets(10, 4, 0, 0);
      gbc.insets = insets;
      gbc.anchor = GridBagConstraints.WEST;
      
      //Add the color panel
      panel.add(colorPanel, gbc);
      // gridx stays 1 for the rows below, so the radio buttons line up under the label rather than
      // under the swatch.
      gbc.gridx = 1;
      
      //Add the label.
      panel.add(backupLabel, gbc);
      
      //Add radio buttons
      insets.top = 5;
      gbc.gridy = 1;
      insets.left = 0;
      panel.add(offHrBtn, gbc);
      
      gbc.gridy = 2;
      panel.add(workingHrBtn, gbc);
      
      gbc.gridy = 3;
      panel.add(allDayBtn, gbc);
      
      gbc.gridy = 4;
      panel.add(customBtn, gbc);
      
      return panel;
   }
   
   //This method returns radio button
   public final JRadioButton getScheduleButton(String title, String name, ActionListener listener) {
      JRadioButton btn = new JVRadioButton(title);
      // The action command is compared with "off-hour", "working-hour", "all-day" and "custom" in
      // getSelectedTimes and updateScheduleStatus, so name should be one of these.
      btn.setActionCommand(name);
      btn.addActionListener(listener);
      return btn;
   }
   
   //This returns the custom setting panel.
   public final JPanel getCustomSettingPanel() {
      // Created on first call and then reused, so the combo box and spinners read by
      // getSelectedTimes are built once.
      if (customSettingPanel == null) {
         customSettingPanel = createCustomSettingPanel();
      }
      return customSettingPanel;
   }
   
   //This method creates custom setting panel.
   private JPanel createCustomSettingPanel() {
      // One listener instance is shared by both spinners.
      SettingsListener listener = new SettingsListener();
      
      //Combo box
      dayComboBox = new JComboBox(BackupPoliciesWizardConstants.DAYS.values());
      // The prototype value fixes the combo box's display width, whatever the day names are.
      dayComboBox.setPrototypeDisplayValue("--------");
      dayComboBox.addActionListener(new DayComboboxListener());
      
      //Spinners
      SpinnerNumberModel model = new SpinnerNumberModel(0, 0, 23, 1);
      startTimeSpinner = new JSpinner(model);
      startTimeSpinner.addChangeListener(listener);
      Dimension prefDim = startTimeSpinner.getPreferredSize();
      // The spinner keeps its default height with a width of 60. The same Dimension is reused
      // below, so both spinners end up the same size.
      prefDim.width = 60;
      startTimeSpinner.setPreferredSize(prefDim);
      
      model = new SpinnerNumberModel(0, 0, 24, 1);
      durationSpinner = new JSpinner(model);
      durationSpinner.addChangeListener(listener);
      durationSpinner.setPreferredSize(prefDim);
      
      JPanel panel = new JPanel();
      panel.setLayout(new GridBagLayout());
      GridBagConstraints gbc = new GridBagConstraints();
      
      //Insets
      Insets insets = new Insets(10, 10, 0, 0);
      gbc.insets = insets;
      gbc.anchor = GridBagConstraints.WEST;    
      
      //Days label
      JLabel dayLabel = new JVLabel(BPM_WIZ_DAY_LABEL, SwingConstants.LEFT);
      panel.add(dayLabel, gbc);
      
      gbc.gridy = 1;
      insets.top = 0;
      panel.add(dayComboBox, gbc);
      
      //Start time label
      JLabel startLabel = new JVLabel(BPM_WIZ_START_LABEL, SwingConstants.LEFT);
      insets.top = 10;
      gbc.gridy = 2;
      panel.add(startLabel, gbc);
      
      gbc.gridy = 3;
      insets.top  = 0;
      insets.bottom = 10;
      panel.add(startTimeSpinner, gbc);
      
      //Duration label
      JLabel durationLabel = new JVLabel(BPM_WIZ_DURATION_LABEL, SwingConstants.LEFT);
      insets.top = 10;
      // Duration goes in column 1, beside the start-time label and spinner in column 0.
      gbc.gridx = 1;
      gbc.gridy = 2;
      insets.bottom = 0;
      panel.add(durationLabel, gbc);
      
      gbc.gridx = 1;
      gbc.gridy = 3;
      insets.top  = 0;
      insets.right  = 10;
      insets.bottom = 10;
      panel.add(durationSpinner, gbc);
      
      //Border
      panel.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(), BPM_WIZ_CUSTOM_SETTINGS_LABEL));
      return panel;
   }
   
   public ScheduleViewPanel getScheduleViewPanel() {
      return visualPanel;
   }
   
   //Methods to be implemented by subclasses.
   public abstract JPanel createScheduleControllPanel();
   
   // Subclasses can use this method to update the visual panel.
   public abstract void updateVisualComponentForTime(String cmd);
   
   /**
    * Receives seven-entry per-day arrays, in seconds, from updateScheduleView; either array may be
    * null.
    */
   public abstract void updateScheduleView(int backupOption, long[] startTimes, long[] durations);
   
   /**
    * A change of day calls the subclass with "custom" even when the custom radio button is not
    * selected; the subclass decides what to do with it.
    */
   private class DayComboboxListener implements ActionListener {
      public void actionPerformed(ActionEvent e) {
         updateVisualComponentForTime("custom");
      }
   }
   
   /**
    * A change in either spinner goes the same way as a change of day.
    */
   private class SettingsListener implements ChangeListener {
      public void stateChanged(ChangeEvent e) {
         updateVisualComponentForTime("custom");
      }
   }
}
