/*
 * Edits a storage lifecycle policy schedule window: its name, its start windows, and its exclude
 * dates plus the days of week and month held in a calendar schedule. initializePanel or
 * setSchedules loads a window and records its original values. hasParameterChanged and
 * isWindowChanged later compare the edited state against those originals, and clearWindows resets
 * both. The storage service list given by setStorageServiceList is scanned to count the SLP
 * operations that use a window name. That count feeds the info label, and the same list builds the
 * rows of the impact report that opens from the report button. setEnabled cascades through every
 * nested component.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EtchedBorder;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.intf.IStorageDestinationUsageType;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceDestinationInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceWindowImpactReportInfo;
import vrts.nbu.admin.policymgmt.dialogs.schedule.EditScheduleExcludeDatesPanel;
import vrts.nbu.admin.policymgmt.dialogs.schedule.EditScheduleWindowPanel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.JNICalendarSchedule;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.SigScheduleUI;
import vrts.shared.utilities.DefaultLabelValidator;
import vrts.shared.utilities.SharedUtil;

/**
 * A panel for editing a storage lifecycle policy schedule window:
 * its name, start windows and exclude dates.
 */
public class SLPScheduleWindowPanel extends JPanel implements LocalizedConstants 
{
    
    /**
     * When initializePanel loads a window with exactly this name, the info label shows the fixed
     * default-window text instead of a sharing count.
     */
    private static final String DEFAULT_WINDOW_NAME = "Default_24x7_Window"; 
    /**
     * Marker value for an unset target master server or import SLP. A destination carrying it is
     * reported with its own storage unit.
     */
    private final static String NULL_POINTER = "*NULL*";
    
    private EditScheduleWindowPanel     startWindowPanel;
    /**
     * Replaced by setSchedules, so it is always the schedule most recently loaded. The
     * exclude-dates panel edits this same object.
     */
    private JNICalendarSchedule         sigSchedule;
    private EditScheduleExcludeDatesPanel   excludeDatesPanel;
    private CommonLabel                 lblWindowName;
    private CommonLabel                 lblWindowInfo;
    private ImageIcon                   windowWarningIcon;
    private CommonTextField             windowNameTextField;
    private CommonImageButton           impactReportButton;
    private JTabbedPane                 windowTabPane;
    
    /**
     * Values captured by setSchedules, which hasParameterChanged compares against. clearWindows
     * sets them to null.
     */
    private Date        originalExcludeDates[];
    private short       originalDaysOfWeek[];
    private int         originalDaysOfMonth[];
    
    /**
     * Starts as seven zeros, so isWindowChanged reports a change only for non-zero start times or
     * durations until a window is loaded. clearWindows restores this seven-zero state.
     */
    private long        originalStartTime[] = new long[7];
    private long        originalDurations[] = new long[7];
    
    /**
     * Used only to find the owning frame for the impact report dialog.
     */
    private Dialog parent = null;
    
    // SLPs checked for operations that use the window
    private StorageServiceInfo[] storageServiceList = null;
    
    /**
     * Constructor.
     * @param parent Dialog that contains this panel
     */        
    public SLPScheduleWindowPanel(Dialog parent)  
    {
        // The component order matters: the exclude-dates panel needs a schedule before
        // setSchedules runs, so a blank one is created here. That lets clearWindows and
        // getExcludeDates work even before any window is loaded.
        this.parent = parent;
        
        windowWarningIcon = new ImageIcon(URL_GF_warnings);
        
        windowNameTextField = new CommonTextField(15);
        windowNameTextField.addValidator(new DefaultLabelValidator());
        
        lblWindowName = new CommonLabel(LB_Window_Name);
        lblWindowName.setLabelFor(windowNameTextField);
        
        lblWindowInfo = new CommonLabel(LB_New_Window_Impact_Report_Info);
        lblWindowInfo.setIcon(windowWarningIcon);
        
        impactReportButton = new CommonImageButton(BT_View_Impact_Report);
        impactReportButton.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {
                showSLPImpactReport();
            }
        });
        
        startWindowPanel = new EditScheduleWindowPanel();
        
        sigSchedule = SigScheduleUI.createJSchedule();
        excludeDatesPanel = new EditScheduleExcludeDatesPanel();
        excludeDatesPanel.setSchedule(sigSchedule);
        // Dates earlier than the moment the panel is built are set as the lower limit on the
        // exclude-dates panel.
        excludeDatesPanel.setLowerLimit(new GregorianCalendar().getTime());
        
        windowTabPane = new JTabbedPane();
        windowTabPane.add(LocalizedString.TAB_SCHED_START_WINDOW, startWindowPanel);
        windowTabPane.add(LocalizedString.TAB_SCHED_EXCLUDE_DATES, excludeDatesPanel);
        
        init();
    } 
    
    /** 
     * Initialize the SLPScheduleWindowPanel 
     */
    public void init() 
    {
        JPanel namePanel = null;
        
        setLayout(new GridBagLayout());
        setBorder(new EtchedBorder());
        
        namePanel = new JPanel();
        namePanel.setLayout(new GridBagLayout());
        // The name row holds the label, the stretching text field and the report button. The info
        // label sits under the field and button, spanning two columns.
        GUIHelper.addTo(namePanel, lblWindowName, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
        GUIHelper.addTo(namePanel, windowNameTextField, 1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 50, 0);
        GUIHelper.addTo(namePanel, impactReportButton, 2, 0, 1, 1, 0.0 , 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0);
        GUIHelper.addTo(namePanel, lblWindowInfo, 1, 1, 2, 1, 0.0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0);
        
        GUIHelper.addTo(this, namePanel, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 5, 10), 0, 0);
        // Only the tab pane has vertical weight, so extra height goes to the start-window and
        // exclude-date editors.
        GUIHelper.addTo(this, windowTabPane, 0, 1, 1, 1, 0.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 10, 10, 10), 0, 0);
    } 
    
     /** 
      * Get the schedule's name 
      * @return String Name of the schedule 
      */
    public String getScheduleWindowName()  
    {
         // Trimmed so that "  W1 " matches the window name "W1" when the impact report compares
         // destination window names.
         return windowNameTextField.getText().trim();
    } 
    
    /** 
     * Sets the schedule Window's name 
     * @param windowName Name of the schedule window 
     */
    public void setScheduleWindowName (String windowName)  
    {
         windowNameTextField.setText(windowName);
    } 
    
     /** 
      * Gets the schedule's exclude dates 
      * @return Date Excluded dates of the schedule 
      */
    public Date[] getExcludeDates()  
    {
        // These getters read the current schedule object, so they reflect edits made in the tabs,
        // not the values recorded at load time.
        return sigSchedule.getExcludeDates();
    } 
    
    /** 
      * Gets the schedule's days of month of the given type 
      * @return Days of month of the schedule 
      */
    public int[] getDaysOfMonth(short type)  
    {
        return sigSchedule.getDaysOfMonth(type);
    } 
    
    /** 
      * Gets the schedule's days of week of the given type 
      * @return Days of week of the schedule 
      */
    public short[] getDaysOfWeek(short type)  
    {
        return sigSchedule.getDaysOfWeek(type);
    } 
    
    
    /** 
      * Gets the start times of the schedule's windows 
      * @return Window start times 
      */
    public long[] getScheduleStartTimes()  
    {
        return startWindowPanel.getWindowStartTimes();
    } 
    
    /** 
      * Gets the durations of the schedule's windows 
      * @return Window durations 
      */
    public long[] getScheduleDurations()  
    {
        return startWindowPanel.getWindowDurations();
    } 
    
    /**
     * Does nothing for a null argument. Otherwise it copies the start times and durations into two
     * arrays of the same length and builds a new calendar schedule from the exclude dates and the
     * days of month and week for types 1 and 2. It loads all of this through setSchedules, which
     * also records the originals. Call setStorageServiceList first, because the info label for a
     * non-default window is built from that list.
     */
    public void initializePanel(ScheduleInfo scheduleInfo) 
    {
        if (scheduleInfo != null) 
        {
        	setScheduleWindowName(scheduleInfo.getScheduleName());
            ScheduleInfo.StartWindow[] startWindows = scheduleInfo.getStartWindows();
        	long[] startTimes = new long[startWindows.length];
            for(int j = 0 ;j <startWindows.length;j++)
            {
                startTimes[j] = startWindows[j].getStartTime();
            }
        	long[] durations = new long[startWindows.length];
            for(int j = 0 ;j <startWindows.length;j++)
            {
                 durations[j] = startWindows[j].getDuration();
            }
        	// This local variable hides the field. The field takes this new schedule only inside
        	// setSchedules.
        	JNICalendarSchedule sigSchedule = SigScheduleUI.createJSchedule();
        	
            sigSchedule.setExcludeDates(BackupPoliciesUtil.longToDate(
                    scheduleInfo.getExcludeDates()));
            sigSchedule.setDaysOfMonth((short) 1, scheduleInfo.getDaysOfMonth((short) 1));	
            sigSchedule.setDaysOfWeek((short) 1, BackupPoliciesUtil.convertDayOfWeekToShort(scheduleInfo.getDaysOfWeek((short) 1)));
            sigSchedule.setDaysOfMonth((short) 2, scheduleInfo.getDaysOfMonth((short) 2));
            sigSchedule.setDaysOfWeek((short) 2, BackupPoliciesUtil.convertDayOfWeekToShort(scheduleInfo.getDaysOfWeek((short) 2)));
            // Must run after the schedule is fully populated, because setSchedules snapshots its
            // exclude dates and days as the originals.
            setSchedules(sigSchedule, startTimes, durations);
        	if(DEFAULT_WINDOW_NAME.equals(scheduleInfo.getScheduleName()))
            {
                lblWindowInfo.setText(LB_Default_Window_Impact_Report_Info);    
            }
        	else
            {
                lblWindowInfo.setText(formatSharedSlpMsg(scheduleInfo.getScheduleName()));                
            }
        }
    }
    
    /**
     * Installs the schedule and windows and records them as the baseline for change detection.
     * Only the type-1 days of week and month are captured as originals. The arrays are stored, not
     * copied.
     */
    public void setSchedules(JNICalendarSchedule sigsch, long startTimes[], 
                                long durations[])
    {
        sigSchedule = sigsch;

        originalExcludeDates = sigsch.getExcludeDates();
        originalDaysOfWeek = sigsch.getDaysOfWeek((short) 1);
        originalDaysOfMonth = sigsch.getDaysOfMonth((short) 1);

        originalStartTime = startTimes;
        originalDurations = durations;

        excludeDatesPanel.setSchedule(sigsch);
        startWindowPanel.setWindows(startTimes, durations);
    }
    
    /**
     * Returns the panel to a blank new-window state. Only the exclude dates are emptied on the
     * existing schedule object, and the baselines go back to null and seven zeros.
     */
    public void clearWindows()
    {
        startWindowPanel.clearWindows();
        
        originalExcludeDates = null;
        originalDaysOfWeek = null;
        originalDaysOfMonth = null;
        
        originalStartTime = new long[7];
        originalDurations = new long[7];
        
        sigSchedule.setExcludeDates(new Date[0]);
        excludeDatesPanel.setSchedule(sigSchedule);
        
        windowNameTextField.setText("");
        lblWindowInfo.setText(LB_New_Window_Impact_Report_Info);
    }
    
    /**
     * The report button is enabled opposite to the name field and never for the default window.
     * For example, enable true on a non-default window gives an editable name and a disabled
     * button.
     */
    public void resetComponents(boolean enable, boolean isDefaultWindow)
    {
        windowNameTextField.setEnabled(enable);
        lblWindowName.setEnabled(enable);
        if(isDefaultWindow)
        {
            impactReportButton.setEnabled(false);
        }
        else
        {
            impactReportButton.setEnabled(!enable);                
        }
    }
    
    public void setStorageServiceList(StorageServiceInfo[] list)
    {
        storageServiceList = list;
    }
    
    /**
     * Checks the exclude dates first, then days of week and days of month for type 1 and then type
     * 2, returning true at the first difference. Start windows are not covered here;
     * isWindowChanged handles them.
     */
    public boolean hasParameterChanged()
    {
        if (!SigScheduleUI.areExcludeDatesEqual(sigSchedule, originalExcludeDates)) {
            return true;
        }
                
        boolean flag = SigScheduleUI.areDaysOfWeekEqual((short) 1, sigSchedule, originalDaysOfWeek);
        
        if (!flag) {
            return true;
        }
        
        flag = SigScheduleUI.areDaysOfMonthEqual((short) 1, sigSchedule, originalDaysOfMonth);
        
        if (!flag) {
            return true;
        }
        
        flag = SigScheduleUI.areDaysOfWeekEqual((short) 2, sigSchedule, originalDaysOfWeek);
        
        if (!flag) {
            return true;
        }
        
        flag = SigScheduleUI.areDaysOfMonthEqual((short) 2, sigSchedule, originalDaysOfMonth);
        
        if (!flag) {
            return true;
        }
        
        return false;
    }
    
    /**
     * Compares start times and durations slot by slot against the baseline from setSchedules, and
     * returns true at the first slot that differs.
     */
    public boolean isWindowChanged()
    {
        long[] newStartTimes = getScheduleStartTimes();
        long[] newDurations = getScheduleDurations();
        
        for (int i=0; i<newStartTimes.length; i++) {
            if ((newStartTimes[i] != originalStartTime[i]) ||
                (newDurations[i] != originalDurations[i])) {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Builds the message telling how many SLP operations, and in how many
     * SLPs, use the named window.
     */
    public String formatSharedSlpMsg(String shName)
    {	
        // operationsCnt counts every matching destination, while slpCnt counts each SLP once,
        // tracked with flg. For example, SLP A with two destinations on window W, SLP B with one,
        // and SLP C with none gives 3 operations in 2 SLPs.
        int slpCnt = 0;
        int operationsCnt = 0;
        boolean flg = false;
        
        if(storageServiceList != null)
        {
            for ( int i = 0 ; i < storageServiceList.length; i++ )
            {
                flg = false;		
                ArrayList<StorageServiceDestinationInfo> destinationInfoList = storageServiceList[i].getStorageServiceDestinationList();
                for(int j=0;j<destinationInfoList.size();j++)
                {
                    if(destinationInfoList.get(j).getSLPWindowName().equals(shName))
                    {							
                        operationsCnt++;
                        flg =  true;
                    }
                }
                if(flg == true) //An SLP is counted only once.
                {
                    slpCnt++;
                }		
            }
        }
        
        // A null list or no matches gives the no-sharing text instead of a formatted count.
        if(slpCnt>0)
        {
            return SharedUtil.format(LB_Shared_SLP_Window_Info,
                    new Object[] { new Integer(operationsCnt),
                         new Integer(slpCnt) });
        }
        else
        {
            return LB_No_SLP_Window_Sharing_Info;
        }
    }
    
    /**
     * Uses the name currently in the text field, not the loaded one. It builds one report row per
     * destination that uses that window and counts destinations and distinct SLPs as
     * formatSharedSlpMsg does. The dialog opens only when at least one row exists, so nothing
     * appears for a null list or no matches.
     */
    public void showSLPImpactReport()
    {
        int slpCnt = 0;
        int destCnt=0;
        boolean isPresent=false;
        String windowName = getScheduleWindowName();
        ArrayList<StorageServiceWindowImpactReportInfo> tableData = new 
            ArrayList<StorageServiceWindowImpactReportInfo>();
        
        if(storageServiceList != null)
        {
            for ( int i = 0 ; i < storageServiceList.length; i++ )
            {
                ArrayList<StorageServiceDestinationInfo> destinationInfoList = storageServiceList[i].getStorageServiceDestinationList();
                for(int j=0;j<destinationInfoList.size();j++)
                {
                    StorageServiceDestinationInfo destinationInfo = destinationInfoList.get(j);
                    if(destinationInfo.getSLPWindowName().equals(windowName))
                    {
                        destCnt++;
                        isPresent = true;
                        StorageServiceWindowImpactReportInfo info = new StorageServiceWindowImpactReportInfo();	
                        //information Assembly starts
                        info.setSlpName(storageServiceList[i].getName());
                        IStorageDestinationUsageType operation = destinationInfo.getUseFor();
                        info.setOperation(operation.getName());
                        StorageServiceDestinationInfo parentDestInfo;
                        // An import destination is its own source. Any other destination takes the
                        // previous destination in the list as its source, and the first
                        // destination in the list falls back to its own storage unit.
                        if(operation==IStorageDestinationUsageType.IMPORT)
                        {
                            info.setSourceStorage(destinationInfo.getStorageUnit());
                        }
                        else
                        {
                            if(j==0)
                            {
                                parentDestInfo = destinationInfoList.get(j);
                            }
                            else
                            {
                                parentDestInfo = destinationInfoList.get(j-1);
                            }
                            info.setSourceStorage(parentDestInfo.getStorageUnit());
                        }	
                        
                        // Import and index-from-snapshot operations are reported as writing to the
                        // catalog.
                        if((operation==IStorageDestinationUsageType.IMPORT)||
                            (operation == IStorageDestinationUsageType.INDEXFROMSNAPSHOT)) 
                        {
                            info.setDestinationStorage(LBc_Catalog);
                        }
                        else
                        {
                            // If either target value is null, the marker, or empty, the row shows
                            // the destination's own storage unit. Otherwise it shows "master:slp",
                            // for example "m1:slpX".
                            if((destinationInfo.getTargetMasterServer()==null
                                    || destinationInfo.getTargetImportSLP()==
                                    null)||(NULL_POINTER.equals(
                                    destinationInfo.getTargetMasterServer())
                                    || NULL_POINTER.equals(
                                    destinationInfo.getTargetImportSLP())) || ("".equals(destinationInfo.getTargetMasterServer()) || "".equals(destinationInfo.getTargetImportSLP())))
                            {
                                info.setDestinationStorage(destinationInfo.getStorageUnit());
                            }
                            else
                            {
                                info.setDestinationStorage(destinationInfo.getTargetMasterServer()+":"+destinationInfo.getTargetImportSLP());
                            }
                        }
                        tableData.add(info);
                    }
                }
                // isPresent is reset after each SLP, so an SLP with several matching destinations
                // is still counted once.
                if(isPresent)
                {
                    slpCnt++;
                    isPresent=false;
                }	
            }
            
            if(tableData.size()>0)
            {
                String messageText = SharedUtil.format(LBc_SLP_Window_Impact_Report_Msg,new Object[] {windowName,new Integer(destCnt),new Integer(slpCnt)});
                SLPWindowImpactReportDialog statusDlg = new SLPWindowImpactReportDialog(Util.getFrame(parent),messageText);
                statusDlg.setData(tableData);
                statusDlg.show();
            }
        }
    }
    
    /**
     * The override cascades the enabled state to every descendant, so the text field, tabs and
     * editors change together with the panel.
     */
    @Override
    public void setEnabled(boolean en)
    {
        super.setEnabled(en);
        setComponentsEnabled(this,en);
    }
    
    private void setComponentsEnabled(Container c, boolean en)
    {
        Component[] components = c.getComponents();
        for(Component comp:components)
        {
            if(comp instanceof Container)
            {
                // Recursion runs before the component itself is set, so nested containers such as
                // the tab pane reach all of their children too.
                setComponentsEnabled((Container)comp,en);
            }
            comp.setEnabled(en);
        }
    }
}
