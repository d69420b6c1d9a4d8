/*
 * Builds the wizard page where the user picks the time span of logs to collect, sets the
 * cbCollectNbsu check box, and can ask for a log size estimate. Three grouped radio buttons choose
 * all logs, a preset period from a combo box, or a custom start and end date. Their listeners
 * enable only the controls of the chosen option. populateInformation copies the choice into the
 * shared summary info as a mode number plus a duration code or two dates, and getHostLogSize calls
 * it before requesting the size. The page is index 2, between pages 1 and 3.
 */
package vrts.nbu.admin.support.collectWizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import vrts.common.swing.BusyWorker;
import vrts.common.swing.JVCheckBox;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.DateTimeSpinner;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.support.dto.HostLogSizeList;

public class CollectLogTimePeriod extends CollectLogWizardPanel implements
		CollectLogWizardConstants {

	private static final long serialVersionUID = 8292261584529640489L;

	private CommonRadioButton rbCollectAllAvailable; 
	private CommonRadioButton rbCollectForGivenPeriod;
	private CommonRadioButton rbCollectForCustomPeriod;
	private ButtonGroup dateTimeButtonGroup;
	
	private LightComboBox timePeriodCombo;

	// Date spinner
	private DateTimeSpinner startSpinner;
	private DateTimeSpinner endSpinner;

	private JVCheckBox cbCollectNbsu;

	private JLabel lbCalculate;
	private CommonImageButton calculateButton;

	/**
	 * Kept so the date spinners can use the wizard as the parent of their calendar dialogs.
	 */
	private final CollectLogWizard m_wizard;

	private JPanel jpDateTime;
	private CommonLabel lbFrom;
	private CommonLabel lbTo;
	
	/**
	 * Created on the first Calculate click and reused on later clicks.
	 */
	private CalculateFreeSpaceWorker m_LoadWorker;

	class CalculateFreeSpaceWorker implements BusyWorker {

		public void workFinished(Object returnValue) {

		}

		public void workInterrupted() {

		}

		/**
		 * Runs getHostLogSize and returns null; the finish and interrupt callbacks do nothing.
		 */
		public Object startWork(Object obj) {

			getHostLogSize();

			return null;
		}

	}

	public CollectLogTimePeriod(CollectLogWizard wizard,
			CollectLogWizardInfo collectLogWizardInfo) {

		super(2, wizard,
				collectLogWizardInfo,
				LB_CollectLog_wizard_SelectTimePeriod_Header,
				LB_CollectLog_wizard_SelectTimePeriod_SubHeader);

		setFooterText(vrts.nbu.LocalizedConstants.LB_To_continue_click_Next);

		m_wizard = wizard;

	}

	public void initialize(Object obj) {

		if (firstTimeShown) {

		}

		setFirstTimeShown(false);

		// Only asks the wizard to reset its default button.
		setNextButtonState();

	}

	private void initComponents() {

		// The group makes the three options mutually exclusive; "all available" starts selected,
		// which is why createMainPanel disables the combo box and the date spinners.
		dateTimeButtonGroup = new ButtonGroup();

		rbCollectAllAvailable = new CommonRadioButton(CB_CollectLogsForEntirePeriod, true);
		dateTimeButtonGroup.add(rbCollectAllAvailable);

		rbCollectForGivenPeriod = new CommonRadioButton(CB_CollectLogsSpanningThisTimePeriod, false);
		dateTimeButtonGroup.add(rbCollectForGivenPeriod);
		rbCollectForGivenPeriod.addItemListener( new ItemListener(){

			// A selection change fires SELECTED on the chosen button and DESELECTED on the one it
			// replaces, so the combo box is on only while this option is chosen.
			public void itemStateChanged(ItemEvent e) {
				
				if (e.getStateChange() == ItemEvent.SELECTED) {
					enableTimePeriodListPanel(true);
		    	} else {
		    		enableTimePeriodListPanel(false);
		    	}
			
			}
			
		});

		rbCollectForCustomPeriod = new CommonRadioButton(CB_CollectLogsFOrSpecificTimePeriod, false);
		dateTimeButtonGroup.add(rbCollectForCustomPeriod);
		rbCollectForCustomPeriod.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					enableDateTimeSpinnerPanel(true);
				} else {
					enableDateTimeSpinnerPanel(false);
				}
			}
		});

		// The order of these items must match the index mapping in populateInformation, where
		// indexes 0 to 3 become 24h, 2d, 3d and 7d.
		timePeriodCombo = new LightComboBox();
		timePeriodCombo.addItem(LT_LAST_24_HOURS);
		timePeriodCombo.addItem(LT_LAST_2_DAYS);
		timePeriodCombo.addItem(LT_LAST_3_DAYS);
		timePeriodCombo.addItem(LT_LAST_7_DAYS);

		cbCollectNbsu = new JVCheckBox(CB_CollectNbsu, false);

		// Add listener to calculate button.
		lbCalculate = new CommonLabel(LB_clickCalculate);
		
		calculateButton = new CommonImageButton(BT_Calculate);
		calculateButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				if (m_LoadWorker == null) {
					m_LoadWorker = new CalculateFreeSpaceWorker();
				}
				// The click calls startWork itself and passes the listener as the argument, which
				// startWork ignores.
				m_LoadWorker.startWork(this);

			}
		});
		// Builds the spinners here so that createMainPanel's layout helpers find them already
		// created.
		setDateTimeSpinner();
	}

	protected void populateInformation() {

		// The check box state is stored whatever time option is chosen.
		getCollectLogSummaryInfo().setCollectNbsu(cbCollectNbsu.isSelected());
		if (rbCollectAllAvailable.isSelected()) {
			// Mode 0 means all available logs, mode 1 a preset period with a duration code, and
			// mode 2 a custom range with start and end dates.
			collectLogSummaryInfo.setLogDurationMode(0);
		} else if (rbCollectForGivenPeriod.isSelected()) {
			collectLogSummaryInfo.setLogDurationMode(1);

			String duration = "";
			// For example, choosing the third item gives index 2, which stores the duration "3d".
			int index = timePeriodCombo.getSelectedIndex();
			if (index == 0) {
				duration = "24h";
			} else if (index == 1) {
				duration = "2d";
			} else if (index == 2) {
				duration = "3d";
			} else if (index == 3) {
				duration = "7d";
			}

			collectLogSummaryInfo.setDuration(duration);

		} else if (rbCollectForCustomPeriod.isSelected()) {
			collectLogSummaryInfo.setLogDurationMode(2);
			// Only mode 2 writes dates; the other modes leave any dates already in the summary
			// info as they were.
			collectLogSummaryInfo.setStartDate(startSpinner.getDate());
			collectLogSummaryInfo.setEndDate(endSpinner.getDate());
		}
	}

	protected boolean validatePage() {

		// On failure an error dialog is shown, focus moves to the start spinner, and false keeps
		// the user on this page.
		if (!validDate()) {
			AttentionDialog.showMessageDialog(getCollectLogWizard(),
					ERROR_Invalid_Date, ST_Invalid_Input,
					0);
			startSpinner.requestFocus();
			return false;
		}
		return true;
	}

	private boolean validDate() {

		// Only a start later than the end fails, so equal times, a zero-length range, are
		// accepted.
		if (startSpinner.getDate().getTime() > endSpinner.getDate().getTime()) {
			return false;
		}
		return true;
	}

	public int getNextPanel() {
		return 3;
	}

	public int getPreviousPanel() {
		return 1;
	}

	public Object getNextArgument() {
		return null;
	}

	public HelpTopicInfo getHelpTopicInfo() {

		if (m_helpTopicInfo == null)
			m_helpTopicInfo = new HelpTopicInfo("LoggingAssistant",
					"HZOIDD_COLLECT_LOGS");

		return m_helpTopicInfo;
	}

	private void setNextButtonState() {

		getCollectLogWizard().setDefaultButton();

	}

	protected Component createMainPanel() {

		String[] values = new String[1];

		if (getCollectLogWizardInfo().getEnableLogTime() != null) {
			values[0] = getCollectLogWizardInfo().getEnableLogTime().toString();
		}

		// initComponents must run first because the panel builders below place the fields it
		// creates.
		initComponents();

		JPanel mainPanel = new JPanel(new GridBagLayout());

		JPanel calculatePanel = getCalculatePanel();

		GUIHelper.addTo( mainPanel, getLogsDurationPanel(),
					0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5,5,5,5),
					1.0, 0.0, 1, 1);
		
		GUIHelper.addTo(mainPanel, cbCollectNbsu, 0, 1, 
					GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5),
					0.0, 0.0, 1, 1 );
					

		GUIHelper.addTo(mainPanel, calculatePanel, 0, 2, 
					GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5),
					1.0, 1.0, 1, 1 );
					
		
		// This must follow the layout calls, because jpDateTime, lbFrom and lbTo are created in
		// getDateTimeSpinnerPanel.
		enableTimePeriodListPanel(false);
	
		enableDateTimeSpinnerPanel(false);

		return mainPanel;
	}

	private JPanel getLogsDurationPanel() {

		JPanel logsDurationPanel = new JPanel(new GridBagLayout());

		JPanel timeperiodOptionsPanel = getTimePeriodOptionsPanel();
		JPanel dateTimePanel = getDateTimePanel();

		GUIHelper.addTo( logsDurationPanel, rbCollectAllAvailable,
					0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 0),
					0.0, 0.0, 1, 1);
		
		GUIHelper.addTo( logsDurationPanel, timeperiodOptionsPanel,
					0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 0),
					1.0, 0.0, 1, 1);
					
		GUIHelper.addTo( logsDurationPanel, dateTimePanel,
					0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 0),
					1.0, 0.0, 1, 1);
					

		logsDurationPanel.setBorder(new TitledBorder(LB_Specify_Log_Duration));

		return logsDurationPanel;

	}

	private JPanel getDateTimePanel() {

		JPanel customDatePanel = new JPanel(new GridBagLayout());

		GUIHelper.addTo( customDatePanel, rbCollectForCustomPeriod,
					0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5),
					0.0, 0.0, 1, 1);
		

		GUIHelper.addTo( customDatePanel, getDateTimeSpinnerPanel(),
					1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 7, 0, 5),
					1.0, 0.0, 1, 1);


		return customDatePanel;

	}

	private void setDateTimeSpinner() {

		Date rightNow = new Date();
		Calendar cal = GregorianCalendar.getInstance();

		cal.setTime(rightNow);

		// Latest selectable time is the end of the current day
        cal.add( Calendar.HOUR, 23-cal.get(Calendar.HOUR_OF_DAY));
        // At 14:20:05, the hour step adds 9 hours to give 23:20:05, this step adds 39 minutes to
        // give 23:59:05, and the next adds 54 seconds to give 23:59:59.
        cal.add( Calendar.MINUTE, 59-cal.get(Calendar.MINUTE));
        cal.add( Calendar.SECOND, 59-cal.get(Calendar.SECOND) );
        
 		// Both spinners start at the current time and take the end of today as their last
 		// constructor argument; default date limits are then switched off for each.
 		startSpinner = new DateTimeSpinner( 
 			rightNow, 
 			true, 
 			null, 
 			cal.getTime() );
 		
 		startSpinner.setUseDefaultDateLimits( false );

        endSpinner = new DateTimeSpinner( 
        	rightNow, 
        	true, 
        	null, 
        	cal.getTime() );
        
        endSpinner.setUseDefaultDateLimits( false );

		startSpinner.setParent(m_wizard);
		startSpinner.setDialogTitle(DG_Calender);

		endSpinner.setParent(m_wizard);
		endSpinner.setDialogTitle(DG_Calender);

		// Both spinners take the start spinner's preferred size as their minimum, so GridBagLayout
		// cannot shrink them below it.
		Dimension d = startSpinner.getPreferredSize();
		startSpinner.setMinimumSize(d);
		endSpinner.setMinimumSize(d);

		cal = GregorianCalendar.getInstance();
		Date theDate = new Date();
		cal.setTime(theDate);
		// The initial range is the last day: the end is now and the start is one day earlier.
		endSpinner.setDate( cal.getTime() );

		// go back 1 day
		cal.add(Calendar.DAY_OF_MONTH, -1);
		startSpinner.setDate( cal.getTime() );

	}

	private JPanel getDateTimeSpinnerPanel() {

		jpDateTime = new JPanel(new GridBagLayout());

		lbFrom = new CommonLabel(LBc_From);
		lbTo = new CommonLabel(LBc_To);

		GUIHelper.addTo( jpDateTime, lbFrom,
					0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5),
					0.0, 0.0, 1, 1 );
		
		// Each spinner spans two columns to the right of its label, with From on row 0 and To on
		// row 1.
		GUIHelper.addTo( jpDateTime, startSpinner,
					1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5),
					0.0, 0.0, 2, 1);

		GUIHelper.addTo( jpDateTime, lbTo,
					0, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5),
					0.0, 0.0, 1, 1 );
					
		GUIHelper.addTo( jpDateTime, endSpinner,
					1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5),
					0.0, 0.0, 2, 1);

		jpDateTime.setBorder(new TitledBorder(LB_DateTimeRange));

		return jpDateTime;
	}

	private JPanel getTimePeriodOptionsPanel() {

		JPanel timePeriodListPanel = new JPanel(new GridBagLayout());

		GUIHelper.addTo( timePeriodListPanel, rbCollectForGivenPeriod,
					0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5),
					0.0, 0.0, 1, 1 );
		
		GUIHelper.addTo( timePeriodListPanel, timePeriodCombo,
					1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5),
					1.0, 0.0, 1, 1 );
		
		return timePeriodListPanel;

	}

	private JPanel getCalculatePanel() {

		JPanel calculatePanel = new JPanel(new GridBagLayout());
		
		GUIHelper.addTo(	calculatePanel, 
					lbCalculate,
					0,
					0,
					GridBagConstraints.EAST, 
					GridBagConstraints.HORIZONTAL, 
					new Insets(0, 5, 0, 5),
					1.0, 
					0.0, 
					1, 1);

		GUIHelper.addTo(	calculatePanel,
					calculateButton,
					1,
					0, 
					GridBagConstraints.WEST, 
					GridBagConstraints.NONE, 
					new Insets(0, 5, 0, 5), 
					0.0, 
					0.0, 
					1, 1 );

		return calculatePanel;

	}

	private void enableDateTimeSpinnerPanel(boolean tf) {
		
		startSpinner.setEnabled(tf);
		endSpinner.setEnabled(tf);
		
		lbFrom.setEnabled(tf);
		lbTo.setEnabled(tf);
		
		jpDateTime.setEnabled(tf);

	}

	private void enableTimePeriodListPanel(boolean tf) {
		
		timePeriodCombo.setEnabled(tf);

	}

	private void getHostLogSize() {
		
		String recordId = getCollectLogWizardInfo().getCaseId();
		
		// An estimate needs a case ID; if it is null or blank, the click does nothing.
		if (recordId == null || recordId.trim().equals("")) {
			return;
		}

		try {

			setWaitCursor(true);
			// Copies the current choices into the summary info first, so the size request matches
			// what is on screen.
			populateInformation();

			HostLogSizeList hostLogSizeList = getCollectLogWizard()
					.getSupportValetDelegate().calculateLogSize(
							getCollectLogSummaryInfo());

			// The wait cursor is reset here before the dialog opens, and again in the catch branch
			// after a failure.
			setWaitCursor(false);

			CalculateDialog dlg = new CalculateDialog(getCollectLogWizard(),
					getCollectLogSummaryInfo(), hostLogSizeList);

			dlg.setVisible(true);

		} catch (PortalException e) {
			e.printStackTrace();
			// Shows the exception message under the calculate-disk-space error title, then resets
			// the wait cursor.
			AttentionDialog.showMessageDialog(getCollectLogWizard(), e.getMessage(), ERROR_Calculate_Disk_Space, 0);			
			setWaitCursor(false);
		}
	}
	
}
