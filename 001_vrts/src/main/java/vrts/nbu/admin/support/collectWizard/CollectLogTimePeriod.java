/*
 * Wizard page for choosing the span of logs to collect, whether cbCollectNbsu is ticked, and for
 * asking the size of that collection. Three radio buttons share one group: entire period, a preset
 * span from a combo, or a custom range from two spinners. Item listeners enable the combo or the
 * spinners only while their radio is selected. createMainPanel builds the components and layout,
 * populateInformation writes the choices into the summary info, and validatePage rejects a start
 * after the end. Calculate runs getHostLogSize, which sends the summary to the wizard's delegate
 * and shows the result in CalculateDialog.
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
import javax.swing.JOptionPane;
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

/**
 * Implementation class of the Select Time Period panel for collect logs operation
 * of the collect log wizard
 */

public class CollectLogTimePeriod extends CollectLogWizardPanel implements CollectLogWizardConstants {

    private static final long serialVersionUID = 8292261584529640489L;
	private CommonRadioButton rbCollectAllAvailable;
    private CommonRadioButton rbCollectForGivenPeriod;
    private CommonRadioButton rbCollectForCustomPeriod;
    private ButtonGroup dateTimeButtonGroup;
    
	private LightComboBox timePeriodCombo;
	private DateTimeSpinner startSpinner;
	private DateTimeSpinner endSpinner;
    private JVCheckBox cbCollectNbsu;	
	private JLabel lbCalculate;
	private CommonImageButton calculateButton;
    private final CollectLogWizard m_wizard;
	private JPanel jpDateTime;
	private CommonLabel lbFrom;
	private CommonLabel lbTo;
	/**
	 * Created lazily on the first Calculate click and reused for every later click.
	 */
	private CalculateFreeSpaceWorker m_LoadWorker;
	
	/**
	* Constructor for CollectLogTimePeriod.java
	* @param collectWizard, An object of CollectLogWizard
	* @param CollectLogWizardInfo, An object of CollectLogWizardInfo
	*/
    public CollectLogTimePeriod(CollectLogWizard collectWizard, CollectLogWizardInfo CollectLogWizardInfo) {
        super(2,
            collectWizard,
            CollectLogWizardInfo,
            LB_CollectLog_wizard_SelectTimePeriod_Header,
            LB_CollectLog_wizard_SelectTimePeriod_SubHeader);
        setFooterText(vrts.nbu.LocalizedConstants.LB_To_continue_click_Next);
        m_wizard = collectWizard;
    }

    /**
     * Clears the first-time flag and asks the wizard to set its default button; the argument is
     * ignored.
     */
    public void initialize(Object argument) {
        if(firstTimeShown){
        }
        setFirstTimeShown(false);
        setNextButtonState();
        
    }
	
	/**
	 * This must run before the layout builders, which place these fields. All three radios join
	 * one ButtonGroup, so only one can be selected at a time, and "entire period" starts selected.
	 */
	private void initComponents(){
		dateTimeButtonGroup = new ButtonGroup();
		rbCollectAllAvailable = new CommonRadioButton(CB_CollectLogsForEntirePeriod, true);
        dateTimeButtonGroup.add(rbCollectAllAvailable);
        rbCollectForGivenPeriod = new CommonRadioButton(CB_CollectLogsSpanningThisTimePeriod, false);
        dateTimeButtonGroup.add(rbCollectForGivenPeriod);
        // Selecting this radio enables the preset combo. The DESELECTED event sent when another
        // radio in the group is picked disables it again.
        rbCollectForGivenPeriod.addItemListener(new ItemListener(){
            public void itemStateChanged(ItemEvent e){
                if(e.getStateChange() == ItemEvent.SELECTED){
                    enableTimePeriodListPanel(true); 
                }else{
                    enableTimePeriodListPanel(false); 
                }
            }
        });
        rbCollectForCustomPeriod = new CommonRadioButton(CB_CollectLogsFOrSpecificTimePeriod, false);
        dateTimeButtonGroup.add(rbCollectForCustomPeriod);
        // The custom range follows the same pattern: the start and end spinners, their labels and
        // their panel are enabled only while this radio is selected.
        rbCollectForCustomPeriod.addItemListener(new ItemListener(){
            public void itemStateChanged(ItemEvent e){
                if(e.getStateChange() == ItemEvent.SELECTED){
                    enableDateTimeSpinnerPanel(true); 
                }else{
                    enableDateTimeSpinnerPanel(false); 
                }
            }
        });
        // populateInformation relies on the order of these items, mapping indexes 0 to 3 onto
        // duration codes. Reordering them here changes which code is sent.
        timePeriodCombo = new LightComboBox();
		timePeriodCombo.addItem(LT_LAST_24_HOURS);
		timePeriodCombo.addItem(LT_LAST_2_DAYS);
		timePeriodCombo.addItem(LT_LAST_3_DAYS);
		timePeriodCombo.addItem(LT_LAST_7_DAYS);
		cbCollectNbsu = new JVCheckBox(CB_CollectNbsu, false);
		lbCalculate = new CommonLabel(LB_clickCalculate);
		calculateButton = new CommonImageButton(BT_Calculate);
		// The worker's startWork is called directly from the action handler, so the size
		// calculation and its dialog run synchronously on the Swing event thread. The worker
		// ignores the argument passed to it.
		calculateButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				if(m_LoadWorker == null){
					m_LoadWorker = new CalculateFreeSpaceWorker();
				}
				m_LoadWorker.startWork(this);
			}
		});
		setDateTimeSpinner();
	}

    /**
     * Copies the UI choices into the summary info. Mode 0 is the entire period; mode 1 is a preset
     * span with a duration code; mode 2 is a custom range with both spinner dates.
     */
    protected void populateInformation() {
		getCollectLogSummaryInfo().setCollectNbsu(cbCollectNbsu.isSelected());
        if(rbCollectAllAvailable.isSelected()){
            collectLogSummaryInfo.setLogDurationMode(0);
        }else if(rbCollectForGivenPeriod.isSelected()){
            collectLogSummaryInfo.setLogDurationMode(1);
            // The duration stays empty if no combo item is selected (index -1). For example, the
            // third item, LT_LAST_3_DAYS, is index 2 and is sent as "3d".
            String duration = "";
            int index = timePeriodCombo.getSelectedIndex();
            if(index == 0){
                duration = "24h";
            }else if(index == 1){
                duration = "2d";
            }else if(index == 2){
                duration = "3d";
            }else if(index == 3){
                duration = "7d";
            }
            collectLogSummaryInfo.setDuration(duration);
        }else if(rbCollectForCustomPeriod.isSelected()){
            collectLogSummaryInfo.setLogDurationMode(2);
            collectLogSummaryInfo.setStartDate(startSpinner.getDate());
            collectLogSummaryInfo.setEndDate(endSpinner.getDate());
        }
    }

    /**
     * On failure, an error dialog is shown over the wizard and focus moves to the start spinner
     * before false is returned.
     */
    protected boolean validatePage() {
        if(!validDate()){
            AttentionDialog.showMessageDialog(getCollectLogWizard(),
                                              ERROR_Invalid_Date,
                                              ST_Invalid_Input, 
											  JOptionPane.ERROR_MESSAGE);
            startSpinner.requestFocus();
            return false;
        }
        return true;
	}

	/**
	 * Compares milliseconds, so equal start and end pass and only a start later than the end
	 * fails. The check runs whichever duration radio is selected.
	 */
	private boolean validDate(){
		if(startSpinner.getDate().getTime()> endSpinner.getDate().getTime()){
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
		if(m_helpTopicInfo == null){
			m_helpTopicInfo = new HelpTopicInfo("LoggingAssistant", "HZOIDD_COLLECT_LOGS");
		}
		return m_helpTopicInfo;
    }
	
	private void setNextButtonState(){
        getCollectLogWizard().setDefaultButton();
    }


    protected Component createMainPanel(){
		String[] timeValues = new String[1];
		if(getCollectLogWizardInfo().getEnableLogTime() != null)
			timeValues[0] = getCollectLogWizardInfo().getEnableLogTime().toString();
		// initComponents must run first, since the panel builders below add the components it
		// creates.
		initComponents();
		JPanel mainPanel = new JPanel(new GridBagLayout());
		JPanel calculatePanel = getCalculatePanel();
        GUIHelper.addTo(mainPanel, getLogsDurationPanel(), 0, 0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH, new Insets(5,5,5,5), 1.0,0.0, 1, 1);
        GUIHelper.addTo(mainPanel, cbCollectNbsu,0,1,GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL,new Insets(5,5,5,5), 0.0,0.0, 1, 1);
		GUIHelper.addTo(mainPanel, calculatePanel,0,2,GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL,new Insets(5,5,5,5),1.0,1.0, 1, 1);
		// These are disabled only after building because lbFrom, lbTo and jpDateTime exist only
		// once getDateTimeSpinnerPanel has run. "Entire period" is the initial selection, so
		// neither the combo nor the spinners should start enabled.
		enableTimePeriodListPanel(false);
		enableDateTimeSpinnerPanel(false);
        return mainPanel;
    }
	
	private JPanel getLogsDurationPanel(){
        JPanel logsDurationPanel = new JPanel(new GridBagLayout());
		JPanel timeperiodOptionsPanel = getTimePeriodOptionsPanel();
        JPanel dateTimePanel = getDateTimePanel();
        GUIHelper.addTo(logsDurationPanel, rbCollectAllAvailable, 0, 0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL,
			new Insets(5,5,5,0), 0.0,0.0, 1, 1); 
		GUIHelper.addTo(logsDurationPanel, timeperiodOptionsPanel, 0, 1, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL,
			new Insets(5,5,5,0), 1.0,0.0, 1, 1);	 
        GUIHelper.addTo(logsDurationPanel, dateTimePanel, 0, 2, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL,
			new Insets(5,5,5,0), 1.0,0.0, 1, 1);  
        logsDurationPanel.setBorder(new TitledBorder(LB_Specify_Log_Duration));
        return logsDurationPanel;
    }

	private JPanel getDateTimePanel(){
        JPanel customDatePanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(customDatePanel, rbCollectForCustomPeriod, 0, 0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE,
			new Insets(0,0,0,5), 0.0,0.0, 1, 1); 
        GUIHelper.addTo(customDatePanel, getDateTimeSpinnerPanel(), 1, 0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL,
			new Insets(0,7,0,5), 1.0,0.0, 1, 1);
        return customDatePanel;
    }
        
	
	/**
	 * Computes the end of today by adding the hours, minutes and seconds still left until
	 * 23:59:59; milliseconds are left unchanged. For example, 14:20:05 gets 9 h, 39 min and 54 s
	 * added. That value and the current time are passed to both spinners.
	 */
	private void setDateTimeSpinner(){

        Date rightNow  = new Date();
        Calendar cal = GregorianCalendar.getInstance();

        cal.setTime(rightNow);
        cal.add(Calendar.HOUR,23-cal.get(Calendar.HOUR_OF_DAY));
        cal.add(Calendar.MINUTE,59-cal.get(Calendar.MINUTE));
        cal.add(Calendar.SECOND,59-cal.get(Calendar.SECOND));
        
		startSpinner = new DateTimeSpinner(rightNow, true, null, cal.getTime());
		startSpinner.setUseDefaultDateLimits(false);
		endSpinner = new DateTimeSpinner(rightNow, true, null, cal.getTime());
		endSpinner.setUseDefaultDateLimits(false);
		startSpinner.setParent(m_wizard);
		startSpinner.setDialogTitle(DG_Calender);
		endSpinner.setParent(m_wizard);
		endSpinner.setDialogTitle(DG_Calender);
		// Both spinners take the start spinner's preferred size as their minimum, so the layout
		// cannot shrink them below it.
		Dimension d = startSpinner.getPreferredSize();
		startSpinner.setMinimumSize(d);
		endSpinner.setMinimumSize(d);
		// The initial range is the last 24 hours: the end is the current time and the start is one
		// calendar day earlier, so 14:20 today pairs with 14:20 yesterday.
		cal = GregorianCalendar.getInstance();
	    Date theDate = new Date();
		cal.setTime(theDate);
	    endSpinner.setDate(cal.getTime());
        cal.add(Calendar.DATE, -1);
        startSpinner.setDate(cal.getTime());
    }
	
	/**
	 * Also creates lbFrom, lbTo and jpDateTime, which enableDateTimeSpinnerPanel uses, so that
	 * method needs this one to have run first.
	 */
	private JPanel getDateTimeSpinnerPanel(){
        jpDateTime = new JPanel(new GridBagLayout());
		lbFrom = new CommonLabel(LBc_From);
		lbTo = new CommonLabel(LBc_To);
		GUIHelper.addTo(jpDateTime, lbFrom, 0, 0, GridBagConstraints.WEST,
            GridBagConstraints.NONE,
			new Insets(0,5,0,5), 0.0,0.0, 1, 1);
		GUIHelper.addTo(jpDateTime, startSpinner, 1, 0, GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			new Insets(0,5,0,5), 0.0,0.0, 2, 1);   
		GUIHelper.addTo(jpDateTime, lbTo, 0, 1, GridBagConstraints.WEST,
            GridBagConstraints.NONE,
			new Insets(0,5,0,5), 0.0,0.0, 1, 1);
		GUIHelper.addTo(jpDateTime, endSpinner, 1, 1, GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			new Insets(0,5,0,5), 0.0,0.0, 2, 1);
        jpDateTime.setBorder(new TitledBorder(LB_DateTimeRange));
        return jpDateTime;
    }

	private JPanel getTimePeriodOptionsPanel(){
		JPanel timePeriodListPanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(timePeriodListPanel, rbCollectForGivenPeriod, 0, 0, GridBagConstraints.WEST,
            GridBagConstraints.NONE,
			new Insets(0,0,0,5), 0.0,0.0, 1, 1);
		GUIHelper.addTo(timePeriodListPanel, timePeriodCombo, 1, 0, GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			new Insets(0,0,0,5), 1.0,0.0, 1, 1); 
        return timePeriodListPanel;
    }

	private JPanel getCalculatePanel(){
		JPanel calculatePanel = new JPanel(new GridBagLayout());
		GUIHelper.addTo(calculatePanel, lbCalculate, 0, 0, GridBagConstraints.EAST,
            GridBagConstraints.HORIZONTAL,
			new Insets(0,5,0,5), 1.0,0.0, 1, 1); 
		GUIHelper.addTo(calculatePanel, calculateButton, 1, 0, GridBagConstraints.WEST,
            GridBagConstraints.NONE,
			new Insets(0,5,0,5), 0.0,0.0, 1, 1); 
		return calculatePanel;
	}
	
	private void enableDateTimeSpinnerPanel(boolean tf){
		startSpinner.setEnabled(tf);
        endSpinner.setEnabled(tf);
		lbFrom.setEnabled(tf);
		lbTo.setEnabled(tf);
        jpDateTime.setEnabled(tf);
    }
	
	private void enableTimePeriodListPanel(boolean tf){
		timePeriodCombo.setEnabled(tf);
    }

	/**
	 * Does nothing when the case id is null or blank. populateInformation runs first so the
	 * summary passed to calculateLogSize reflects the current selections. The wait cursor is
	 * cleared on both the success path and the PortalException path; on failure, that happens only
	 * after the error dialog call.
	 */
	private void getHostLogSize(){
        String recordId = getCollectLogWizardInfo().getCaseId();
        if(recordId != null && !recordId.trim().equals("")){
            try{
				setWaitCursor(true);
                populateInformation();
                HostLogSizeList hostLogSizeList =
						getCollectLogWizard().getSupportValetDelegate().calculateLogSize(getCollectLogSummaryInfo());
				setWaitCursor(false);
				CalculateDialog dlg = new CalculateDialog(getCollectLogWizard(), getCollectLogSummaryInfo(),
                    hostLogSizeList);
				dlg.setVisible(true);
							   
            }catch(PortalException e){
                e.printStackTrace();
				AttentionDialog.showMessageDialog(getCollectLogWizard(),
                        e.getMessage(),
                        ERROR_Calculate_Disk_Space,
						JOptionPane.ERROR_MESSAGE);
				setWaitCursor(false);
            }
        }
    }

	/**
	 * Lets the Calculate button go through the BusyWorker interface. startWork ignores its
	 * argument, runs getHostLogSize and returns null; the finish and interrupt callbacks do
	 * nothing.
	 */
	class CalculateFreeSpaceWorker implements BusyWorker{
		public void workFinished(Object returnValue){
		}

		public void workInterrupted(){
		}
		
		public Object startWork(Object obj){
			getHostLogSize();
			return null;
		}
	}	
}
