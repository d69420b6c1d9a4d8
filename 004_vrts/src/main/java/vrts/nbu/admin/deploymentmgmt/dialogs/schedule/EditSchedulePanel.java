/*
 * Swing panel for editing one deployment schedule: a name, a schedule type picked from a combo
 * box, a start and end date-time, a duration in days plus hours, and a three-month calendar
 * showing the range. The start and end spinners, the duration fields and the calendar each drive
 * the others. A change in one recomputes the end date, the duration or the calendar selection.
 * Four boolean guard fields stop the listeners from reacting to the updates they cause themselves.
 * Spinner limits and checks in the handlers hold the range to 99 days and keep the start from
 * falling before the present, except that an edited past schedule may keep its original start. The
 * setters load a schedule, validateInput checks the name and duration, and the getters rebuild
 * include dates, weekday start times and durations from the widgets at call time.
 */
package vrts.nbu.admin.deploymentmgmt.dialogs.schedule;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Year;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import pv.jfcx.JPVNumeric;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.DateTimeSpinner;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.GUIHelper;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.deploymentmgmt.DeploymentConstants;
import vrts.nbu.admin.deploymentmgmt.LocalizedConstants;
import vrts.nbu.admin.deploymentmgmt.common.ClassVariableBaseEditPanel;
import vrts.nbu.admin.deploymentmgmt.common.DurationException;
import vrts.nbu.admin.deploymentmgmt.common.EditorInputException;
import vrts.nbu.admin.deploymentmgmt.common.NodeNameException;
import vrts.nbu.admin.deploymentmgmt.common.ScheduleEditor;
import vrts.nbu.admin.deploymentmgmt.common.ScheduleEditorConstants;
import vrts.nbu.admin.deploymentmgmt.common.ScheduleNameValidator;
import vrts.nbu.admin.deploymentmgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.icache.deploymentmgmt.dto.ScheduleInfo;
import vrts.nbu.admin.policymgmt.common.EnhancedSpinner;
import vrts.nbu.admin.policymgmt.common.TimeField;
import vrts.nbu.admin.policymgmt.common.TimeResolutionSelector;
import vrts.nbu.admin.policymgmt.common.TimeSpinner;
import vrts.nbu.admin.policymgmt.util.AttributeChange;
import vrts.nbu.admin.policymgmt.util.AttributeChangeListener;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.JPVCalendar;
import vrts.nbu.admin.policymgmt.util.JSchedUISettings;
import vrts.nbu.admin.policymgmt.util.URLs;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

/**
 * The ScheduleEditor getters compute their values from the widgets at call time; only
 * originalIncludeDates keeps what setIncludeDates was given.
 */
public class EditSchedulePanel extends ClassVariableBaseEditPanel implements ScheduleEditor, BackupPoliciesConstants, NBUHelpConstants, ScheduleEditorConstants {

	private static final long serialVersionUID = 1L;

	public static final int HIGH_PRI_DEBUG_LEVEL = 8;

    public static final int MED_PRI_DEBUG_LEVEL = 16;
    
    private JVLabel startDateLabel;
    
	private JVLabel endDateLabel;

	// Schedule Start Date
	private DateTimeSpinner startDateSpinner;

	// Schedule End Date
	private DateTimeSpinner endDateSpinner;

	// Duration Label
	private JVLabel durationLabel;

	// Main schedule panel
	private JPanel schedulePanel;

	/**
	 * Guard flags, one per source of change: the calendar handler owns isRangeSelInPogress,
	 * processDurationUpdates owns isDurationUpdate, the end-date handler owns isSpinnerDateUpdate
	 * and the start-date handler owns isStartDateUpdate. Each is raised while its owner writes
	 * into other widgets and is checked by some of the other handlers, so an update is not echoed
	 * back into its source.
	 */
	private boolean isRangeSelInPogress = false;

	private boolean isDurationUpdate = false;

	private boolean isSpinnerDateUpdate = false;

	private boolean isStartDateUpdate = false;
	
	private JPVCalendar calendar;
	
	/**
	 * Initial calendar selection colour; setScheduleType, disableSchedule and the type popup later
	 * replace it through getColorForSchedule.
	 */
	private Color calendarColor = DeploymentConstants.PRECHECK_SCHEDULE_COLOR;

	private JVLabel scheduleTypeLabel;

	private JComboBox scheduleType;

	private DurationSelector durationSelector;

	private JVLabel nameLabel;

	private JVLabel informatoryNotes;

	private DefaultTextField nameField;
	
	public static final int DIALOG_WIDTH = 900;

    public static final int DIALOG_HEIGHT = 500;

    /**
     * Array given to setIncludeDates, kept by reference; haveIncludeDatesChanged compares against
     * its first and last entries, and for a past schedule the start handler uses its first entry
     * as the earliest allowed start.
     */
    private Date[] originalIncludeDates;
    
    /**
     * Mode passed to the constructor; setIncludeDates flags a past schedule only in mode 1, and
     * the start handler looks at pastSchedule only when the mode is not 0.
     */
    private int dialogMode;

    private ImageListModel imageListModel;
    
    /**
     * Set true once setIncludeDates receives dates in mode 1 whose first entry is at or before the
     * current second; nothing in the class sets it back to false.
     */
    private boolean pastSchedule;

    /**
     * The mode is stored before initComponents and display run. display must follow initComponents
     * because it configures widgets created there and attaches listeners that read dialogMode.
     */
    public EditSchedulePanel(int paramDialogMode, BackupPoliciesView view) {
        super(view);
        this.dialogMode = paramDialogMode;
        initComponents();
        display();
    }

	/**
	 * Creates the widgets without wiring them: both spinners start at the current time passed
	 * through getFormattedDate, and the type combo box is backed by an ImageListModel.
	 */
	public void initComponents() {
		
		endDateLabel = new JVLabel();
		endDateLabel.setName("End Date Label");
		
		calendar = new JPVCalendar();
		calendar.setName("Schedule");
		calendar.setMultiSelection(false);
		
		JSchedUISettings.InitializeCalendarUI(calendar);
		
		durationLabel = new JVLabel(LocalizedConstants.DURATION);
		durationLabel.setName("Duration Label");
		
		startDateLabel = new JVLabel(LocalizedConstants.SCHEDULE_STARTS);
		startDateLabel.setName("Start Date Label");
		
		startDateSpinner = new DateTimeSpinner(getFormattedDate(new Date()), true, null, null, false);
		startDateSpinner.setName("Start Date");
		startDateSpinner.setUpperLimit(null);
		startDateSpinner.addRightPadding(2);
		startDateLabel.setLabelFor(startDateSpinner);
		
		schedulePanel = new JPanel();
		
		endDateSpinner = new DateTimeSpinner(getFormattedDate(new Date()), true, null, null, false);
		endDateLabel.setLabelFor(endDateSpinner);
		endDateSpinner.setName("End Date");
		endDateSpinner.addRightPadding(2);

        imageListModel = new ImageListModel();
        // The combo box shares imageListModel, so entries that disableSchedule removes from the
        // model vanish from the list directly.
        scheduleType = new JComboBox(imageListModel);
        scheduleType.setRenderer(new ImageCellRenderer());
        scheduleType.setName("Schedule Types");
    	scheduleTypeLabel = new JVLabel(LocalizedConstants.SCHEDULE_TYPE);
		scheduleTypeLabel.setLabelFor(scheduleType);
		durationLabel.setName("Duration Label");
		TimeResolutionSelector resolutionSelector = new TimeResolutionSelector();
        durationSelector = new DurationSelector(resolutionSelector);

        durationSelector.durationDaysSpinner.setName("Duration Days");
        durationSelector.durationTimeSpinner.setName("Duration Hours");
        
        // With the minimum of 0 set in DurationSelector, the days part stays within 0 to 99. The
        // hours part can add almost one more day; validateDuration rejects that total and the time
        // field's spin cap clamps it.
        durationSelector.durationDaysField.setMaxValue(99);
        durationSelector.durationDaysField.setEnableFloatPoint(false);
        durationLabel.setLabelFor(durationSelector.durationDaysSpinner);
		nameLabel = new JVLabel(LocalizedConstants.SCHEDULE_NAME);
		nameLabel.setName("Name label");
		nameField = new DefaultTextField(10);
		nameField.setName("Schedule Name");
		nameLabel.setLabelFor(nameField);
		// The note text is wrapped in html tags so JLabel renders it as HTML.
		informatoryNotes = new JVLabel("<html>"+ LocalizedConstants.SCHEDULE_NOTE + "</html>", new ImageIcon(SharedUtil.getImage(URLs.INFOBUBBLE_GIF)),
                JLabel.LEFT);
		informatoryNotes.setName("Notes label");
    	
	}
	
    /**
     * Configures the calendar, wires the listeners among spinners, duration fields and calendar,
     * and lays everything out. It is meant to run once, since each call adds every listener again.
     */
    public void display() {
        
		schedulePanel.setLayout(new GridBagLayout());

    	calendar.setNumberOfMonths(3);
    	calendar.setRangeSelection(true);
    	calendar.setSelCellColor(calendarColor);
    	calendar.setBackground(Color.white);
    	calendar.setShadow(0);
    	calendar.setListSelectionForeground(Color.BLACK);
    	calendar.setBorderStyle(0);
    	calendar.setDisplaySelDate(false);
		calendar.removeSelDateAt(0);

		calendar.setText3DColor(Color.BLACK);
		calendar.setForeground(Color.black);
		calendar.setText3D(0,0);
        
        // The calendar's lower limit is the moment display runs and is not refreshed afterwards.
        calendar.setLowerLimit(new Date());
        calendar.setCurrentDateButton(false);
        
        // Recolours the calendar selection when the type popup closes, using the newly selected
        // schedule; type 0 or an unlisted value yields a null colour.
        scheduleType.addPopupMenuListener(new PopupMenuListener() {

				@Override
				public void popupMenuWillBecomeVisible(PopupMenuEvent pme) {}

				@Override
				public void popupMenuWillBecomeInvisible(PopupMenuEvent pme) {
					JComboBox jcb = (JComboBox) pme.getSource();
					if (jcb != null) {
						DeploymentConstants.Schedule item = (DeploymentConstants.Schedule) jcb.getSelectedItem();
						if (item != null) {
							calendar.setSelCellColor(getColorForSchedule(item.getScheduleValue()));
						}
					}
				}

				@Override
				public void popupMenuCanceled(PopupMenuEvent pme) {}
			});

        startDateSpinner.setEnabled(true);
        startDateSpinner.setUseDefaultDateLimits(false);
        setStartDateSpinnerLimit();

        endDateSpinner.setUseDefaultDateLimits(false);
        endDateSpinner.setEnabled(true);
        setEndDateSpinnerLimit();
        
        // Both spinners were created from the current time, so the initial duration is close to
        // zero.
        durationSelector.setDuration(getDifferenceInSeconds(startDateSpinner.getDate(), endDateSpinner.getDate()));

        // Handles a user change to the start spinner. It replaces a start in an earlier year,
        // clamps the start to now (or to the original start of a past schedule when the mode is
        // not 0), and pulls the start forward if the range would exceed 99 days. It then redraws
        // the calendar and duration and moves the end spinner's limits to the new start.
        startDateSpinner.addChangeListener(new ChangeListener() {

			@Override
			public void stateChanged(ChangeEvent e) {
				// return if the same change was initiated from the app
				if (isStartDateUpdate) {
					return;
				}

				// Ignore changes initiated by internal updates
				if (isRangeSelInPogress || isDurationUpdate) {
					return;
				}

				// Set the spinner date updated flag
				isStartDateUpdate = true;
				
				Calendar cal = Calendar.getInstance();
				cal.setTime(startDateSpinner.getDate());
		        
		        // A start in an earlier calendar year is replaced outright by the present moment,
		        // before the finer clamps below run.
		        if (cal.get(Calendar.YEAR) < Year.now().getValue()) {
		        	startDateSpinner.setDate(getFormattedDate(new Date()));
		        	setScheduleBoundaryLimit();
		        }

		        // Discard any date that is less than current date
				if (dialogMode != 0) {
					// A past schedule may keep its original start date
					if (pastSchedule) {
						// getDifferenceInSeconds(a, b) is negative when b is earlier than a. A
						// start before the original first include date is therefore moved up to
						// it: an original start of 09:00 yesterday allows 09:00 yesterday but not
						// 08:00.
						if (getDifferenceInSeconds(originalIncludeDates[0], startDateSpinner.getDate()) < 0) {
							startDateSpinner.setDate(originalIncludeDates[0]);
						}
					} else {
						// Same clamp against the current time: a start one minute in the past
						// gives a difference of -60 and becomes now.
						if (getDifferenceInSeconds(new Date(), startDateSpinner.getDate()) < 0) {
							startDateSpinner.setDate(new Date());
						}
					}
				} else {
					if (getDifferenceInSeconds(new Date(), startDateSpinner.getDate()) < 0) {
						startDateSpinner.setDate(new Date());
					}
				}

				// Keep the range within 99 days
                if (startDateSpinner.getDate().after(new Date()) && getDifferenceInDays(
						startDateSpinner.getDate(), endDateSpinner.getDate()) > 99) {
					// getStartWindowDate counts 99 calendar days back from the end, so an end of
					// 20 June gives a start of 13 March at the same time of day; this only applies
					// to a start later than now.
					startDateSpinner.setDate(getStartWindowDate());
				}
				
				// The calendar and duration are refreshed from the final start before the end
				// spinner's lower and upper limits move to that start.
				updateRangeDuration();
				setEndDateSpinnerLimit();
				
				// Reset the flag
				isStartDateUpdate = false;
			}
		});

        endDateLabel.setText(LocalizedConstants.SCHEDULE_ENDS);

        // Handles a user change to the end spinner. It caps the range at 99 days and re-applies
        // the end limits. If the end now lies before the start, it collapses the range to zero
        // length before refreshing the calendar and duration.
        endDateSpinner.addChangeListener(new ChangeListener() {

			@Override
			public void stateChanged(ChangeEvent e) {
				if (isSpinnerDateUpdate) {
					return;
				}

				if (isRangeSelInPogress || isDurationUpdate) {
					return;
				}
				
				isSpinnerDateUpdate = true;
				
				// The cap and limits are applied first, so the comparison below sees the capped
				// end.
				setScheduleBoundaryLimit();
				setEndDateSpinnerLimit();
				
				// An end before the start is set equal to it with a zero duration;
				// updateRangeDuration then finds no positive length and clears the calendar
				// selection.
				if (endDateSpinner.getDate().before(startDateSpinner.getDate())) {
					endDateSpinner.setDate(startDateSpinner.getDate());
					durationSelector.setDuration(0);
					calendar.removeSelDateAt(0);
				}
				
				updateRangeDuration();
				
				isSpinnerDateUpdate = false;
			}
		});

        // Text and action events from both the days and hours fields all go to
        // processDurationUpdates, which checks the guards again itself. The test here skips the
        // call during calendar picks or end-spinner updates.
        durationSelector.durationDaysField.addTextListener(ae -> {
            if (!(isRangeSelInPogress || isSpinnerDateUpdate)) {
                processDurationUpdates();
            }
        });

        durationSelector.durationDaysField.addActionListener(ae -> {
            if (!(isRangeSelInPogress || isSpinnerDateUpdate)) {
                processDurationUpdates();
            }
        });

        durationSelector.durationTimeField.addActionListener(ae -> {
            if (!(isRangeSelInPogress || isSpinnerDateUpdate)) {
                processDurationUpdates();
            }
        });

        durationSelector.durationTimeField.addTextListener(ae -> {
            if (!(isRangeSelInPogress || isSpinnerDateUpdate)) {
                processDurationUpdates();
            }
        });
        
		// Handles a range picked on the calendar. Events whose modifiers lack the bit tested below
		// are ignored, as are events arriving while another handler is writing. A pick spanning
		// more than 99 days is undone with an error; a valid pick sets the start, end and
		// duration.
		calendar.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				int iMod = event.getModifiers();

				// return if the event does not carry the selection flag
				if ((iMod & 0x1000000) == 0) {
					return;
				}

				// return if we are updating the UI
				if (isDurationUpdate || isSpinnerDateUpdate || isStartDateUpdate) {
					return;
				}

				// Set the flag to indicate range selection in progress
				isRangeSelInPogress = true;

				// With a single selected day this index is 0, so the first and last dates are the
				// same date.
				int lastSelectedDateIndex = calendar.getSelDatesSize() - 1;

				// Whole-day difference, truncated: 100 consecutive dates span 99 days and pass,
				// while 101 dates span 100 days and are rejected.
				if (getDifferenceInDays(calendar.getSelDateAt(0), calendar.getSelDateAt(lastSelectedDateIndex)) > 99) {
					// Duration is more than 99 days
					resetScheduleSelection();
					ErrorDisplayUtil.showErrorMessage(getParentDialog(),
							LocalizedConstants.ERR_DURATION_MAX_INTERVAL_MSG);
				} else {
					Date selectedStartDate = calendar.getSelDateAt(0);
					// Null means no first date is selected; the spinners and duration then keep
					// their values.
					if (selectedStartDate != null) {
						
							Date currentTime = new Date();
							// A first date earlier than the current moment, such as 00:00 today
							// when it is now 10:00, gives a negative difference, and the start
							// becomes the current time instead.
							if (getDifferenceInSeconds(currentTime, selectedStartDate) < 0) {
								startDateSpinner.setDate(currentTime);
							} else {
								startDateSpinner.setDate(selectedStartDate);
							}
							
						// Set the last date as end date
						Calendar cal = Calendar.getInstance();
						cal.setTime(calendar.getSelDateAt(lastSelectedDateIndex));
						// The end is set 24 hours after the last selected date so that day is
						// covered in full: a last date of 12 March 00:00 gives an end of 13 March
						// 00:00.
						cal.add(Calendar.HOUR_OF_DAY, 24);
						endDateSpinner.setDate(cal.getTime());

						// The days field is written first; setDuration then sets days and time
						// together from the exact seconds and returns early if the total already
						// matches.
						durationSelector.durationDaysField
								.setValue(getDifferenceInDays(startDateSpinner.getDate(), endDateSpinner.getDate()));
						int seconds = getDifferenceInSeconds(startDateSpinner.getDate(), endDateSpinner.getDate());
						durationSelector.setDuration(seconds);

						// The limits move to the new start, and then the boundary check trims the
						// end if the range reached 99 days.
						setEndDateSpinnerLimit();
						setScheduleBoundaryLimit();
					}
				}
				isRangeSelInPogress = false;
			}
		});

        // d keeps the combo box's preferred height with its width set to 200. The same Dimension
        // object then becomes the preferred size of the name field, combo box and both spinners.
        Dimension d = scheduleType.getPreferredSize(); 
        d.setSize(200, d.getHeight());
        
        //--------Layout created here ---------//

        int xGrid = 0;
        // Rows count from 1: notes, a blank spacer, name and type, start and end, duration, then
        // the calendar. The calendar alone has weights of 1.0, so it takes any extra space.
        int yGrid = 1;

        GUIHelper.addTo(schedulePanel, informatoryNotes, xGrid, yGrid++, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0.0, 0.0, 0, 1);

        GUIHelper.addTo(schedulePanel, new JVLabel(""), xGrid, yGrid++, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0.0, 0.0, 0, 1);

        GUIHelper.addTo(schedulePanel, nameLabel, xGrid, yGrid, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0.0, 0.0, 1, 1);

		nameField.setPreferredSize(d);
        GUIHelper.addTo(schedulePanel, nameField, ++xGrid, yGrid, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 0), 0.0, 0.0, 1, 1);

        GUIHelper.addTo(schedulePanel, scheduleTypeLabel, ++xGrid, yGrid, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(10, 20, 0, 0), 0.0, 0.0, 1, 1);
        
        scheduleType.setPreferredSize(d);
        GUIHelper.addTo(schedulePanel, scheduleType, ++xGrid, yGrid, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(schedulePanel, new JVLabel(""), ++xGrid, yGrid, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 0), 0.0, 0.0, 0, 1);

        xGrid = 0;
		GUIHelper.addTo(schedulePanel, startDateLabel, xGrid, ++yGrid, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0.0, 0.0, 1, 1);

        startDateSpinner.setPreferredSize(d);
        GUIHelper.addTo(schedulePanel, startDateSpinner, ++xGrid, yGrid, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(10, 10, 0, 0), 0.0, 0.0, 1, 1);

		GUIHelper.addTo(schedulePanel, endDateLabel, ++xGrid, yGrid, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(10, 20, 0, 0), 0.0, 0.0, 1, 1);

        endDateSpinner.setPreferredSize(d);
        GUIHelper.addTo(schedulePanel, endDateSpinner, ++xGrid, yGrid, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0.0, 0.0, 1, 1);

        xGrid = 0;
		GUIHelper.addTo(schedulePanel, durationLabel, xGrid, ++yGrid, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(10, 10, 0, 0), 0.0, 0.0, 1, 1);

        // The duration row is a nested panel: a days spinner 50 wide and its label, then an hours
        // spinner 73 wide and its label, all as tall as d.
        JPanel durationPanel = new JPanel();
        durationPanel.setLayout(new GridBagLayout());
    	Dimension durationDayDimension = scheduleType.getPreferredSize();
    	durationDayDimension.setSize(50, d.getHeight());
    	durationSelector.durationDaysSpinner.setPreferredSize(durationDayDimension);  
    	GUIHelper.addTo(durationPanel, durationSelector.durationDaysSpinner, 1,
				0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0.0, 0.0, 1, 1);
		GUIHelper.addTo(durationPanel, new JVLabel(LocalizedConstants.DURATION_DAYS), 2, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0.0, 0.0, 1, 1);

		Dimension durationTimeDimension = scheduleType.getPreferredSize();
		durationTimeDimension.setSize(73, d.getHeight());
		durationSelector.durationTimeSpinner.setPreferredSize(durationTimeDimension);
		GUIHelper.addTo(durationPanel, durationSelector.durationTimeSpinner, 3, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0.0, 0.0, 1, 1);
		GUIHelper.addTo(durationPanel, new JVLabel(LocalizedConstants.DURATION_HOURS), 4, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0.0, 0.0, 1, 1);

        GUIHelper.addTo(schedulePanel, durationPanel, ++xGrid, yGrid, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 10), 0.0, 0.0, 0, 1);
        
        xGrid = 0;
        GUIHelper.addTo(schedulePanel, calendar, xGrid, ++yGrid, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 0, 10), 1.0, 1.0, 0, 1);

        // 900 by 500 is the panel's preferred size, and the grid panel fills the BorderLayout
        // centre.
        setPreferredSize(new Dimension(DIALOG_WIDTH, DIALOG_HEIGHT));
        setLayout(new BorderLayout());
        add(schedulePanel, BorderLayout.CENTER);
        packDialog();
    }

    /**
     * Builds a new ScheduleInfo from the widgets; the dates are the full array from
     * getIncludeDates, not only the start and end.
     */
    public ScheduleInfo getScheduleObject() {

        ScheduleInfo scheduleInfo = new ScheduleInfo();

        scheduleInfo.setScheduleName(getScheduleName());
        scheduleInfo.setScheduleType(getScheduleType());
        scheduleInfo.setStartNEndDate(getIncludeDates());

        return scheduleInfo;
    }

    /**
     * The name is checked first, so an invalid name is reported and the duration is not checked at
     * all. A bad name also selects the offending characters and records the name field as
     * lastErrorComponent. Either failure is rethrown as an EditorInputException with its message,
     * and true is returned only when both checks pass.
     */
    @Override
	public boolean validateInput() throws EditorInputException {
        String errorMessage = null;

		String scheduleName = getScheduleName();
		ScheduleNameValidator scheduleNameValidator = new ScheduleNameValidator();
        try {
			scheduleNameValidator.validate(scheduleName);
			validateDuration();
        } catch (NodeNameException nnex) {
            errorMessage = nnex.getMessage();
            nameField.select(nnex.getInvalidCharStart(), nnex.getInvalidCharEnd());
            lastErrorComponent = nameField;
        } catch (DurationException dex) {
            errorMessage = dex.getMessage();
		}

        if (errorMessage != null) {
            throw new EditorInputException(errorMessage);
        }

        return true;
    }

    @Override
	public void addNotify() {
        // The focus request runs after super.addNotify, once the panel is in its container
        // hierarchy, and names the name field as the component to focus when the dialog opens.
        super.addNotify();
        getParentDialog().setWantsFocusOnOpen(nameField);
    }

	/**
	 * Validates the the duration is in boundary. Valid values are min 5 minutes
	 * and max 99 days.
	 * 
	 * @throws DurationException
	 */
	private void validateDuration() throws DurationException {

		// Bounds are 300 seconds and 99 * 86400 = 8553600 seconds, both inclusive; the exception
		// argument is 0 for too short and 1 for too long. For example, 4 minutes 59 seconds (299
		// s) fails and 5 minutes passes.
		int MIN_INTERVAL_REQUIRED = 5; // Minutes
		
		if (durationSelector.getDuration() < MIN_INTERVAL_REQUIRED * 60) {
			throw new DurationException(0);
		}

		if (durationSelector.getDuration() > 99 * 86400) {
			throw new DurationException(1);
		}
	}

    @Override
	public void setScheduleName(String name) {
        nameField.setText(name);
    }

    @Override
	public void requestScheduleNameFocus() {
        // Does nothing when the name field is disabled; otherwise it selects the whole name so
        // typing replaces it.
        if (nameField.isEnabled()) {
            nameField.setCaretPosition(0);
            nameField.selectAll();
            nameField.requestFocusInWindow();
        }
    }

    @Override
	public String getScheduleName() {
        return nameField.getText();
    }

	/**
	 * Uses the selected type, so an empty selection gives type -1 and a null colour.
	 */
	private void updateCalendarSelectionColor() {
		calendar.setSelCellColor(getColorForSchedule(getScheduleType()));
	}

    @Override
	public void setScheduleType(int scheduleType) {

		// An unlisted type value leaves the current selection unchanged, but the calendar colour
		// is still refreshed from whatever is selected.
		DeploymentConstants.Schedule sched = DeploymentConstants.Schedule.getSchedule(scheduleType);
		if (sched != null) {
			this.scheduleType.setSelectedItem(DeploymentConstants.Schedule.getSchedule(scheduleType));
		}
		updateCalendarSelectionColor();
    }

    @Override
	public int getScheduleType() {
        // Returns -1 when nothing is selected, as after disableSchedule removes the last remaining
        // entry.
        DeploymentConstants.Schedule item = (DeploymentConstants.Schedule) scheduleType.getSelectedItem();
        if (item != null) {
        	return item.getScheduleValue();
		}
		
		return -1;
    }

    /*
     * Start times and durations are not set on this editor.
     */
    @Override
	public void setScheduleTimes(long[] startTimes, long[] durations) {
    }

    /**
     * Returns seven slots indexed by DAY_OF_WEEK - 1, so Sunday is slot 0. Only the start day's
     * slot is filled, with the start's seconds past local midnight: a start on Wednesday at
     * 14:30:00 sets slot 3 to 52200 and leaves the others at 0.
     */
    @Override
	public long[] getScheduleStartTimes() {
        long[] schedStartTimes = new long[7];
		
		// getFormattedDate returns null only for a null input, so a null spinner date leaves all
		// seven slots at 0.
		Date startDate = getFormattedDate(this.startDateSpinner.getDate());
		if (startDate != null) {
			Calendar cal = Calendar.getInstance();
			cal.setTime(startDate);
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			schedStartTimes[cal.get(Calendar.DAY_OF_WEEK)-1] = getDifferenceInSeconds(cal.getTime(), startDate);
		}
		
        return schedStartTimes;
    }

    /**
     * Uses the same weekday slot as getScheduleStartTimes and stores the whole duration there,
     * even when it spans several days.
     */
    @Override
	public long[] getScheduleDurations() {
		int DAYS_IN_WEEK = 7;

		long[] schedDurations = new long[DAYS_IN_WEEK];
		
		// Set only start day duration
		Date date = this.startDateSpinner.getDate();
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		
		schedDurations[cal.get(Calendar.DAY_OF_WEEK)-1] = durationSelector.getDuration();
		
        return schedDurations;
    }
    
    @Override
    public boolean haveIncludeDatesChanged() {
        // Only the first and last dates are compared, so changes among the days between them go
        // unnoticed; with no original dates the result is true.
        return areTwoSetsOfDatesDifferent(getIncludeDates(), originalIncludeDates);
    }
        
	/**
	 * Compares the first and last of the current include dates with the
	 * original ones. Missing original dates (new schedule) count as changed.
	 */
	private boolean areTwoSetsOfDatesDifferent(Date[] currentIncludeDates, Date[] originalDates) {
		// Date.equals compares to the millisecond. When original dates exist, the current array
		// must hold at least one date.
		boolean changed = false;

		// Without original include dates the dates are treated as changed
		if (originalDates != null && originalDates.length >= 1) {
			// Compare the first and the last dates
			if (currentIncludeDates[0].equals(originalDates[0])
					&& currentIncludeDates[currentIncludeDates.length - 1].equals(originalDates[originalDates.length - 1])) {
				changed = false;
			} else {
				changed = true;
			}
		} else {
			changed = true;
		}
		return changed;
	}
	
    /**
     * Expands the range into the exact start, then every midnight after the start and before the
     * end, then the exact end. A start of 10 March 14:30 and an end of 12 March 09:00 give 10
     * March 14:30, 11 March 00:00, 12 March 00:00 and 12 March 09:00. Equal start and end give
     * that instant twice, and a null spinner date gives an empty array.
     */
    @Override
	public Date[] getIncludeDates() {
		java.util.ArrayList<Date> includeDates = new java.util.ArrayList<Date>();

		Date startTime = startDateSpinner.getDate();
		Date endTime = endDateSpinner.getDate();

		if (startTime != null && endTime != null) {

			Calendar startCalendar = Calendar.getInstance();
			startCalendar.setTime(startTime);
			Calendar endCalendar = Calendar.getInstance();
			endCalendar.setTime(endTime);

			// including first and last date
			includeDates.add(startCalendar.getTime());

			// continue from midnight of the next day
			startCalendar.add(Calendar.DATE, 1);
			startCalendar.set(Calendar.HOUR_OF_DAY, 0);
			startCalendar.set(Calendar.MINUTE, 0);
			startCalendar.set(Calendar.SECOND, 0);

			while (endCalendar.after(startCalendar)) {
				includeDates.add(startCalendar.getTime());
				startCalendar.add(Calendar.DATE, 1);
			}
			includeDates.add(endCalendar.getTime());
		}

		return includeDates.toArray(new Date[0]);
    }

    /**
     * Stores the array as the baseline for change detection and, in mode 1, flags a past schedule.
     * It then shows the first-to-last range on the calendar and copies the first and last dates
     * into the spinners. A null or empty array resets both spinners to the current time and leaves
     * the calendar selection as it was.
     */
    @Override
	public void setIncludeDates(Date[] includeDates) {
        originalIncludeDates = includeDates;
        
        if (originalIncludeDates != null && originalIncludeDates.length > 0
                && dialogMode == 1) {
            // A result of zero or less means the first date is at or before the current second.
            if (getDifferenceInSeconds(new Date(), originalIncludeDates[0]) <= 0) {
                pastSchedule = true;
            }
        }
        
        if (includeDates != null && includeDates.length > 0) {
            // Only the outer dates define the calendar range, and the colour comes from the type
            // selected at this moment.
            calendar.setSelDatesRange(includeDates[0], includeDates[includeDates.length - 1]);
			calendar.setSelCellColor(getColorForSchedule(getScheduleType()));
            calendar.updateUI();
            if (startDateSpinner != null) {
                startDateSpinner.setDate(includeDates[0]);
            }

            if (endDateSpinner != null) {
                endDateSpinner.setDate(includeDates[includeDates.length - 1]);
            }
        } else {
        	Date currentTime = new Date();
            startDateSpinner.setDate(currentTime);
            endDateSpinner.setDate(currentTime);
        }
    }

    @Override
	public String getHelpID() {
        return "HEIDD_DEPLOYMENT_SCHEDULE";
    }

	/**
	 * @return the startDate
	 */
	public Date getStartDate() {
		// Reads the calendar's first selected date, not the start spinner, so it can differ from
		// the spinner after the calendar handler clamped the start to now.
		if (calendar != null) {
			return calendar.getSelDateAt(0);
		}
		
		return null;
	}

	/**
	 * @param startDate
	 *            the startDate to set
	 */
	public void setStartDate(Date startDate) {
		// A null date changes nothing; otherwise both the calendar and the spinner are set.
		if (startDate != null) {
			if (calendar != null) {
				calendar.setSelDate(startDate);
			}
			
			if (startDateSpinner != null) {
				startDateSpinner.setDate(startDate);
			}
		}
	}
	
	/**
	 * @return the endDate
	 */
	public Date getEndDate() {
		if (calendar != null) {
			// After a calendar pick this is 24 hours before the end spinner's value.
			return calendar.getSelDateAt(calendar.getSelDatesSize() - 1);
		}

		return null;
	}

	/**
	 * @param endDate
	 *            the endDate to set
	 */
	public void setEndDate(Date endDate) {
		if (endDate != null) {
			if (calendar != null) {
				// Keeps the calendar's first selected date as the range start and moves only the
				// end.
				calendar.setSelDatesRange(calendar.getSelDateAt(0), endDate);
			}
			
			if (endDateSpinner != null) {
				endDateSpinner.setDate(endDate);
			}
		}
	}
	
	/**
	 * Steps from the start in whole days while still before the end, packing each step with
	 * calendar.pack0, then adds the end one second earlier. A start of 10 March 14:00 and an end
	 * of 12 March 09:00 pack 10 March 14:00, 11 March 14:00 and 12 March 08:59:59. The result is
	 * null if the calendar or either date is null.
	 */
	public List getDatesInRange(Date startDate, Date endDate) {
		if (calendar != null && startDate != null && endDate != null) {
			List dates = new ArrayList();
			Calendar cal = Calendar.getInstance();
			cal.setTime(startDate);
			while (cal.getTime().before(endDate)) {
				Date result = cal.getTime();
				dates.add(calendar.pack0(result));
				cal.add(Calendar.DATE, 1);
			}
			// Step the end date back by one second before adding it
			endDate.setTime(endDate.getTime() - 1000);
			dates.add(calendar.pack0(endDate));
			return dates;
		}

		return null;
	}

	/**
	 * With a positive length, the calendar jumps to the start's month and year, one entry per day
	 * is selected, and the duration is set to the exact seconds. Otherwise the duration becomes 0,
	 * the end is pulled back to the start and the calendar selection is cleared.
	 */
	private void updateRangeDuration() {
		if (getDifferenceInSeconds(startDateSpinner.getDate(), endDateSpinner.getDate()) > 0) {
			Calendar c = Calendar.getInstance();
			c.setTime(startDateSpinner.getDate());
			calendar.setMonth(c.get(Calendar.MONTH));
			calendar.setYear(c.get(Calendar.YEAR));
			calendar.setSelDates(new Vector(getDatesInRange(startDateSpinner.getDate(), endDateSpinner.getDate())));
			calendar.setRangeSelection(true);
			durationSelector
					.setDuration(getDifferenceInSeconds(startDateSpinner.getDate(), endDateSpinner.getDate()));
		} else {
			durationSelector.setDuration(0);
			endDateSpinner.setDate(startDateSpinner.getDate());
			calendar.setSelDates(new Vector());
		}
	}

	/**
	 * Recomputes the end as start plus duration: a start of 10 March 08:00 with 1 day and 02:00:00
	 * (93600 s) gives 11 March 10:00. The calendar then shows the range, or nothing for a zero
	 * duration, and the end limits and 99-day cap are re-applied. isDurationUpdate stays raised
	 * throughout, so the spinner and calendar handlers ignore these writes.
	 */
	private void processDurationUpdates() {
		if (isRangeSelInPogress || isSpinnerDateUpdate || isDurationUpdate) {
			return;
		}

		isDurationUpdate = true;

		Calendar c = Calendar.getInstance();
		c.setTime(startDateSpinner.getDate());
		// getDuration returns long, so the multiplication by 1000 is done in long and does not
		// overflow int.
		c.setTimeInMillis(c.getTimeInMillis() + durationSelector.getDuration() * 1000);
		endDateSpinner.setDate(c.getTime());

		// If positive duration then only update the calendar widget
		if (getDifferenceInSeconds(startDateSpinner.getDate(),
				endDateSpinner.getDate()) > 0) {
			calendar.setSelDates(
					new Vector(getDatesInRange(startDateSpinner.getDate(), endDateSpinner.getDate())));
		} else {
			calendar.setSelDates(new Vector());
		}
		calendar.setRangeSelection(true);

		setEndDateSpinnerLimit();
		setScheduleBoundaryLimit();

		isDurationUpdate = false;
	}

	/**
	 * The day difference is truncated, so 98 days 23 hours leaves the end alone. At 99 days or
	 * more, the end resets to 99 calendar days after the start and the duration to 99 * 86400
	 * seconds.
	 */
	private void setScheduleBoundaryLimit() {
		if (startDateSpinner == null || endDateSpinner == null) {
			return;
		}

		// If the range reaches 99 days, cap the end date and the duration to 99 days
		if (getDifferenceInDays(startDateSpinner.getDate(), endDateSpinner.getDate()) >= 99) {
			endDateSpinner.setDate(getEndWindowDate());
			durationSelector.setDuration(99 * 86400);
		}
	}

	private void setEndDateSpinnerLimit() {

		if (startDateSpinner == null || endDateSpinner == null) {
			return;
		}

		// The end spinner may range from the current start up to 99 calendar days after it.
		endDateSpinner.setLowerLimit(startDateSpinner.getDate());
		Date upperLimitDate = getEndWindowDate();
		
		if (upperLimitDate == null)
			return;

		endDateSpinner.setUpperLimit(upperLimitDate);
	}

	/**
	 * Returns last of the date based on start date and window (99 days)
	 */
	private Date getEndWindowDate() {
		if (startDateSpinner == null) {
			return null;
		}
		// Calendar.add on DATE keeps the wall-clock time, so 99 days from 1 March 09:00 is 8 June
		// 09:00.
		Calendar cal = Calendar.getInstance();
		cal.setTime(startDateSpinner.getDate());
		cal.add(Calendar.DATE, 99);
		return cal.getTime();
	}

	/**
	 * Returns first of the date based on end date and window (99 days)
	 */
	private Date getStartWindowDate() {
		if (endDateSpinner == null) {
			return null;
		}
		Calendar cal = Calendar.getInstance();
		cal.setTime(endDateSpinner.getDate());
		cal.add(Calendar.DATE, -99);
		return cal.getTime();
	}
	
   /**
	 * Returns date object that formatted to user locale. This is needed because
	 * we need a date object that contains seconds for correct operation. The
	 * spinner auto clears the seconds and we need to have startDate and
	 * endDAte as a reference to calculate the endDateLimit.
	 */
	private Date getFormattedDate(Date date) {
		if (date == null) {
			return null;
		}
		
        // Formatting and then re-parsing with the locale's date-time formatter keeps only the
        // fields its pattern prints, so anything finer is dropped. On a parse failure the input
        // date is returned unchanged.
        SimpleDateFormat sdf = ResourceTranslator.getDateTimeFormatter(false);
        Date formattedDate = null;
		try {
			formattedDate = sdf.parse(sdf.format(date));
		} catch (ParseException e) {
			Debug.println("Exception occurred while formatting the date : " + e.getMessage());
			formattedDate = date;
		}

		return formattedDate;
	}

	private void setStartDateSpinnerLimit() {

		if (startDateSpinner == null) {
			return;
		}

		// The lower limit is the moment of this call, and display makes this call once; the start
		// handler separately clamps to the current time.
		startDateSpinner.setLowerLimit(new Date());
		startDateSpinner.setUpperLimit(null);
	}

	private void resetScheduleSelection() {

		// Keeps only the calendar's single selected date, so a rejected range pick collapses to
		// that date; nothing changes if there is none.
		Date startDate = calendar.getSelDate();
		
		if (startDate == null) {
			return;
		}
		
		calendar.setSelDates(new Vector());
		calendar.setSelDate(startDate);
	}

	private int getDifferenceInDays(Date startDate, Date endDate) {
		if (startDate != null && endDate != null) {
			// Whole days by integer division, truncated toward zero: 2 days 23 hours gives 2, and
			// minus 1 day 12 hours gives -1. If either date is null the result is 0.
			Long diffDays = (endDate.getTime() - startDate.getTime()) / (24 * 60 * 60 * 1000);
			return diffDays.intValue();
		}

		return 0;
	}

	/**
	 * Each time is cut to whole seconds before subtracting, so 10.9 s to 11.1 s counts as 1
	 * second, and a negative result means the end is earlier. If either date is null the result is
	 * -1, which callers testing for a negative value treat like an earlier end.
	 */
	private int getDifferenceInSeconds(Date startDate, Date endDate) {
		if (startDate != null && endDate != null) {
			// Ignore the millisecond part of start end date for comparison
			Long diff = (endDate.getTime() / 1000 - startDate.getTime() / 1000);
			return diff.intValue();
		}
		return -1;
	}
	
	/**
	 * Types 6, 7 and 8 map to their schedule colours; 0, -1 and any other value give null.
	 */
	private Color getColorForSchedule(int paramScheduleType) {
		if (paramScheduleType == 0) {
			return null;
		}
		
		Color c = null;
		
		switch(paramScheduleType) {
		case 6:
			c = DeploymentConstants.PRECHECK_SCHEDULE_COLOR;
			break;
		
		case 7:
			c = DeploymentConstants.DOWNLOAD_ONLY_SCHEDULE_COLOR;
			break;

		case 8:
			c = DeploymentConstants.INSTALL_AND_UPGRADE_SCHEDULE_COLOR;
			break;
		
		}
		
		return c;
	}

    @Override
	public void disableSchedule(int scheduleType) {

		// Removes the type from the combo box if it is listed. DefaultComboBoxModel moves the
		// selection to a neighbouring entry when the selected one is removed, so the colour is
		// read from the selection afterwards.
		DeploymentConstants.Schedule sched = DeploymentConstants.Schedule.getSchedule(scheduleType);
		if (sched != null && imageListModel.getIndexOf(sched) != -1) {
			imageListModel.removeElement(sched);
		}

		DeploymentConstants.Schedule item = (DeploymentConstants.Schedule) this.scheduleType.getSelectedItem();
		if (item != null) {
			calendar.setSelCellColor(getColorForSchedule(item.getScheduleValue()));
		}
    }
    
    /**
     * Holds a duration as whole days in a numeric field inside a spinner, plus a time of day in a
     * time field inside a time spinner; the total is days * 86400 + seconds past midnight. The
     * time field is an inner DurationTimeField, so wrapping past midnight can spin the days
     * spinner.
     */
    private static class DurationSelector implements AttributeChange {

        EnhancedSpinner durationDaysSpinner;

        JPVNumeric durationDaysField;

        TimeSpinner durationTimeSpinner;

        TimeField durationTimeField;

        DurationSelector(TimeResolutionSelector resolutionSelector) {
            durationDaysSpinner = new EnhancedSpinner();
            durationDaysField = new JPVNumeric(0L);

            // Days may not drop below 0, limits are validated as keys are typed, and
            // initComponents sets the upper bound of 99.
            durationDaysField.setMinValue(0);
            durationDaysField.setUpperValidation(true);
            durationDaysField.setLowerValidation(true);
            durationDaysField.setValidateLimitsOnKey(true);

            durationDaysSpinner.setObject(durationDaysField);

            durationTimeField = new DurationTimeField();
            durationTimeSpinner = new TimeSpinner(resolutionSelector, durationTimeField);
			// Seconds are shown and a null time is refused, so the time part can always be added
			// to the days.
			durationTimeField.setAllowNull(false);
			durationTimeField.setShowSeconds(true);
		}

        /**
         * Time field whose spin arrows carry into the days: a wrap past midnight spins the days
         * spinner, and an increase is capped at 99 days.
         */
        class DurationTimeField extends TimeField {

			private static final long serialVersionUID = 1L;

			public DurationTimeField() {
                super();
            }

            @Override
			public void shiftField(int field, boolean increment) {

				// Seconds past midnight are read before and after the shift; a drop after an
				// increment, or a rise after a decrement, means the time wrapped. For example,
				// 23:30:00 plus one hour reads 84600 and then 1800, so a day is added.
				long seconds = getSecondsPastMidnight();
			    
			    super.shiftField(field,increment);

				long afterSeconds = getSecondsPastMidnight();
			    if (increment) {
			        // Time wrapped past midnight: add a day
			        if (seconds > afterSeconds) {
                        durationDaysSpinner.fireSpin(64);
                    }
					// Cap the duration to 99 days in seconds
					if (getDuration() > 8553600L) {
	                    setDuration(8553600L);
                    }
                } else {
                    // Time wrapped back below midnight: remove a day
                    if (afterSeconds > seconds) {
                        // Wrapping below 00:00:00 with 0 days has no day to borrow, so the whole
                        // duration is reset to zero instead.
                        if (durationDaysField.getLong() != 0) {
                            durationDaysSpinner.fireSpin(128);
                        } else {
                            setDuration(0);
                        }
                    }
                }

            }
        }

		/**
		 * Splits the seconds into whole days and a remainder shown as a time of day: 90061 seconds
		 * gives 1 day and 3661 seconds, shown as 01:01:01. Nothing is written when the total
		 * already equals the request.
		 */
		void setDuration(long durationInSeconds) {
			if (getDuration() == durationInSeconds) {
				return;
			}

			int days = (int) (durationInSeconds / 86400L);
			durationDaysField.setLong(days);

			long secondsPastMidnight = (durationInSeconds % 86400L);
			durationTimeField.setSecondsPastMidnight(secondsPastMidnight);
		}

        /**
         * Inverse of setDuration; the days are read as a long, so 99 days plus 23:59:59 gives
         * 8639999 seconds without overflow.
         */
        long getDuration() {
            long duration = durationDaysField.getLong() * 86400L;
            duration += durationTimeField.getSecondsPastMidnight();
            return duration;
        }

        /**
         * Registers the listener on the days spinner, the days text and the time spinner; the time
         * field itself gets no listener here.
         */
        @Override
		public void addAttributeChangeListener(AttributeChangeListener listener) {
            durationDaysSpinner.addAttributeChangeListener(listener);
            durationDaysField.addTextListener(listener);
            durationTimeSpinner.addAttributeChangeListener(listener);
        }
    }

    /**
     * One shared label is set up again for every cell. It shows each schedule's label and icon,
     * uses system highlight colours when selected, and has blank text and no icon for a null
     * value.
     */
    public static class ImageCellRenderer implements ListCellRenderer {

        private JLabel renderer = new JLabel();

        public ImageCellRenderer() {
            renderer.setOpaque(true);
        }

        @Override
		public Component
                getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

            if (value == null) {
                renderer.setText("");
                renderer.setIcon(null);
            } else {
				DeploymentConstants.Schedule result = (DeploymentConstants.Schedule) value;
				renderer.setText(result.getScheduleLabel());
				renderer.setIcon(result.getScheduleIcon());
            }
            renderer.setBackground(isSelected ? SystemColor.textHighlight : SystemColor.text);
            renderer.setForeground(isSelected ? SystemColor.textHighlightText : SystemColor.textText);
            return renderer;
        }
    }

	public static class ImageListModel extends DefaultComboBoxModel {

		private static final long serialVersionUID = 1L;

		public ImageListModel() {
			// Starts with one entry for each value of DeploymentConstants.Schedule.values(), in
			// that order; disableSchedule may remove entries later.
			for (DeploymentConstants.Schedule sched : DeploymentConstants.Schedule.values()) {
				addElement(sched);
			}
		}
	}
}
