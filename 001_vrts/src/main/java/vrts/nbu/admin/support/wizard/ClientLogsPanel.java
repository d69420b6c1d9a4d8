package vrts.nbu.admin.support.wizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.CheckBoxTableMap;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineCheckBox;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.icache.support.dto.HostProblemCategory;
import vrts.nbu.admin.icache.support.dto.HostProcessSelection;
import vrts.nbu.admin.icache.support.dto.JobDetail;
import vrts.nbu.admin.icache.support.dto.SupportCaseDetail;
import vrts.nbu.admin.support.common.ProcessValidator;
import vrts.nbu.admin.support.common.Utilities;
import vrts.shared.utilities.SharedUtil;

/**
 * Panel for selecting Client Logs.
 */
public class ClientLogsPanel extends EnableLogWizardPanel implements
		EnableLogWizardConstants {

	private static final long serialVersionUID = -2564877474323886099L;
	private JVTable m_table;    
    private HostProblemCategory[] clientLogsInfoList;
    private MasterLogsTableModel m_model;  
    private CheckBoxTableMap m_checkBoxMap;
    private JVTablePane tablePane;
    private CommonTextField tfProcessNames;
    private MultilineCheckBox additionalProcesses;
    private ProcessValidator processValidator;
    private MultilineLabel lblClientLogging;
    
    private JobDetail oldJob = null;
    /**
     * Constructor
     * @param wizard   The wizard to which the panel belongs to.
     * @param enableLogWizardInfo The info object for enableLog wizard.
     */
    public ClientLogsPanel (EnableLogWizard wizard,
                         EnableLogWizardInfo enableLogWizardInfo ) {
        // Panel index 5, matching the 2–4 back targets and the forward target 6.
        super (5, wizard, enableLogWizardInfo, 
				LB_EnableLog_wizard_SelectClientLogging_Header, 
                LB_EnableLog_wizard_SelectHostLogging_SubHeader);
        setFooterText(vrts.nbu.LocalizedConstants.LB_To_continue_click_Next);
    }

    /**
     * Initialize the panel.
     * @param obj  argument object.
     */
    public void initialize(Object obj) {
        // The model is reloaded on every display, before reset and populate, because those loops
        // walk the model's rows.
        clientLogsInfoList   = getClientLogsInfoList();
        m_model.setData (clientLogsInfoList);
    
        JobDetail jobDetailInfo = getEnableLogWizardInfo().getJobDetail();
        // Selections are cleared and reloaded only on the first display or when a different job
        // object is present. Otherwise the user's edits are kept when moving back and forth
        // through the wizard.
        if (firstTimeShown || isJobRefreshed(jobDetailInfo)) {
            resetSelections();
             
            if (jobDetailInfo != null) {
               populateProcessSelectionFromJob(jobDetailInfo);
               // Remembered only when a job exists, so a null job never replaces the last one
               // seen.
               oldJob = jobDetailInfo;
            } else if (getEnableLogWizardInfo().getLogEnabledAtLeastOnce()) {
                SupportCaseDetail caseDetail =  
                    getEnableLogWizardInfo().getCaseDetail();
                if (caseDetail != null) {
                    populateProcessSelectionFromCaseDetail(caseDetail);
                }
            }
         }
        setFirstTimeShown(false);
        setNextButtonState();
        updateTableHeaderText();
    }

    /**
     * This method checks, if the job has changed since it was last
     * populated into this panel.
     * @param jobDetailInfo - new Job object
     * @return - true, if job is refreshed.
     */
    private boolean isJobRefreshed(JobDetail jobDetailInfo) {
        // This compares references, not contents. A new JobDetail instance with the same data
        // still counts as refreshed. Two nulls count as unchanged.
        if (oldJob == jobDetailInfo){
             return false;
        } else {
            return true;
        }
    }

    /**
     * This method populate selected client process names and category from job.
     * @param jobDetailInfo - The current running job
     */
    private void populateProcessSelectionFromJob (JobDetail jobDetailInfo) {
        HostProcessSelection client = jobDetailInfo.getClient();
        if (client != null) {
            populateProcessSelection(client);
            populateProblemCategory(client);
        }
    }
    
    /**
     * This method populate selected client process names and category 
     * from SupportCaseDetail.
     * @param caseDetail - The current active Support case.
     */
    private void populateProcessSelectionFromCaseDetail 
                         (SupportCaseDetail caseDetail ) {
        HostProcessSelection client = caseDetail.getClientSelection();
        if (client != null) {
            populateProcessSelection(client);
            populateProblemCategory(client);
        }
    }

    /**
     * This method populate selected client process names into
     * Client panel box. 
     * @param client - The client process selection
     */
    private void populateProcessSelection (HostProcessSelection client) {
        if (client != null && client.isEnableLogs()) {
                String [] processList = client.getProcessList();
                // An empty process list leaves the additional-process box unchecked and the text
                // field as reset.
                if (processList.length > 0) {
                    additionalProcesses.setSelected(true);
                    tfProcessNames.setText(Utilities.
                                    getCommaSeperatedStringFromArray
                                                     (processList));
                }                    
        }
    }
    
    /**
     * This method selects category table rows based on client
     * enable logging informaion
     * @param client - The client process selection
     */
    private void populateProblemCategory(HostProcessSelection client) {
         // The category array must not be null. Each row whose key equals an entry gets both its
         // checkbox cell and its object flag set, so the two stay in step. A duplicate key just
         // selects the same row again.
         String selectCategoryList[] = client.getCategory(); 
         for (int row = 0; row < m_model.getRowCount(); row++) {
              HostProblemCategory obj = 
                        (HostProblemCategory)   m_model.getRowObject(row);
              for (int j = 0; j < selectCategoryList.length; j++) {
                  if (obj.getKey().equals(selectCategoryList[j])) {
                      m_checkBoxMap.setSelected(true, row);
                      obj.setSelected(true);
                  }
              }
          }
    }

/**
     * Get the list of Client Problems.
     * @return list of HostProblemCategory objects.
     */
    private HostProblemCategory[] getClientLogsInfoList() {
        return m_enableLogInfo.getClientProblemCategory();
    }

    /**
     * Creates the main panel. It includes list of client logs to be enabled
     * and additional process names for client.
     */
    protected Component createMainPanel() {
        // The header starts with a count of 0. updateTableHeaderText rewrites it as rows are
        // checked.
        String tableHeader = SharedUtil.format
                         (LB_Select_Host_Logging_For_Case,Integer.valueOf(0));
        
        lblClientLogging = new MultilineLabel(tableHeader, 1, 40);        
        additionalProcesses =  new MultilineCheckBox(LB_AdditionalProcessName);
        additionalProcesses.addItemListener (new CheckBoxListener());
        tfProcessNames = new CommonTextField("",40);
        // Read-only until the additional-process box is checked. CheckBoxListener switches this.
        tfProcessNames.setEditable(false);        
        
        processValidator  = new ProcessValidator();
        tfProcessNames.addValidator(processValidator);        
        // Re-evaluated on every keystroke, so Next follows the field becoming empty or non-empty.
        tfProcessNames.addTextListener(new TextListener (){
            public void textValueChanged(TextEvent te) {
                setNextButtonState();
            }
        });
        setTableProperties();
        
        JPanel panel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(panel, lblClientLogging, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets (15, 5, 5, 5), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(panel, tablePane, 0, 1,
                                       GridBagConstraints.NORTHWEST,
                                       GridBagConstraints.BOTH, 
                                       new Insets (0, 5, 5, 5), 1.0, 1.0, 1, 1);
        CommonLabel lbGeneralCategory = new CommonLabel
                                    (LB_Info_Gen_Problem_Category);
  
        GUIHelper.addTo(panel, lbGeneralCategory, 0, 2,
                                       GridBagConstraints.NORTHWEST,
                                       GridBagConstraints.NONE,
                                       new Insets (0, 5, 10, 5),
                                       0.0, 0.0, 1, 1);

        GUIHelper.addTo(panel, additionalProcesses, 0, 3,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets (5, 5, 5, 5), 
                1.0, 0.0, 1, 1);        
        
        GUIHelper.addTo(panel, tfProcessNames, 0, 4,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets (0, 5, 10, 5), 
                1.0, 0.0, 1, 1);  
                
        return panel;
    }

    /**
     * Validates the panel. It validates client process names
     * if the additional processes checkbox is selected.
     */
    protected boolean validatePage() {
        // Text is validated only while the box is checked. Unchecked, any leftover text is ignored
        // here and in populateInformation.
        if (additionalProcesses.isSelected() && !validProcess() ) {
            AttentionDialog.showMessageDialog(
                    getEnableLogWizard(),
                    ERROR_Invalid_Process_Names,
                    ST_Invalid_Input);
            tfProcessNames.requestFocus();
            return false;
        }
        return true;
    }
    
    /**
     * Validates the additional process name.
     * @return  true if valid, else false.
     */
    private boolean validProcess() {
        String processNames = tfProcessNames.getText().trim();
        if (processValidator.isValid(processNames)) {
            return true;
        }
        return false;
    }
    
    /**
     * Returns the next logical panel.
     */
    public int getNextPanel() {
        // Always continues to panel 6, whatever was chosen.
        return 6;
    }

     
    /**
     * Returns the previous logical panel.
     */
    public int getPreviousPanel() {
        // Goes back to the last host panel that was enabled. Media (4) takes precedence over
        // master (3); with neither, it returns to 2.
        if (getSummaryInfo().isMedia_enableLog()) {
            return 4;
        } else if (getSummaryInfo().isMaster_enableLog()){
            return 3;
        } else {
            return 2;
        }
    }

    /**
     * Returns the next argument object.
     */
    public Object getNextArgument() {
        // No argument is passed to the next panel.
        return null;
    }

    /**
     *  Returns HelpTopicInfo for the this panel
     *  @return HelpTopicInfo
     */
    public HelpTopicInfo getHelpTopicInfo() {
        // Created once on first request and reused afterwards.
        if (m_helpTopicInfo == null){
            m_helpTopicInfo = new HelpTopicInfo
                ("LoggingAssistant" ,"HZOIDD_SETUP_CLIENT_LOGGING");  
         }
        return m_helpTopicInfo;
    }
    
    /**
     * This method will remove selection from category table
     * and process names from client panel box.
     */
    private void resetSelections() {
        for (int row = 0; row < m_model.getRowCount(); row++) {
                ((HostProblemCategory)   m_model.getRowObject(row)).
                                                          setSelected(false);
                m_checkBoxMap.setSelected(false, row);
                additionalProcesses.setSelected(false);
                tfProcessNames.setText("");
            }
    } 
    
    /**
     * Intialize the table to show Client logs.
     */
    private void setTableProperties() {
        // This runs from createMainPanel, which has to come before initialize, since initialize
        // uses m_model, m_checkBoxMap and the text field.
        m_model = new MasterLogsTableModel();
        clientLogsInfoList = getClientLogsInfoList();
        m_model.setData (clientLogsInfoList);

        m_checkBoxMap = new CheckBoxTableMap(m_model);
        tablePane = new JVTablePane(m_checkBoxMap);
        m_table = tablePane.getTable();
        m_table.setMultipleSelectionAllowed(true);
        m_table.addListSelectionListener(new
                ListSelectionChangeListener());
        m_table.getTableHeader().setReorderingAllowed(false);
        // Column widths are split as 5%, 45% and 50% of the viewport. The narrow first column
        // holds the checkboxes.
        m_table.autoAdjustColumnsToViewportSize(new double[]{ 0.05, 0.45, 0.5}, 25);        
        Dimension dim = new Dimension( 400, 200 );
        tablePane.setPreferredSize( dim );
        tablePane.setMaximumSize( dim );
        
        CheckBoxCellEditToolkit cbToolkit = new CheckBoxCellEditToolkit ();
        // Column 0 becomes the editable checkbox column that the selection count and Next state
        // read through m_checkBoxMap.
        cbToolkit.install(m_table, 0);        
    }
    
    /**
     *  This method populates all the panel informaion in logs summary
     * info object.
     */
    protected void populateInformation(){
        // Both arrays are parallel by index with the selected rows, in table order. Nothing
        // selected gives two empty arrays.
        HostProblemCategory clientCategoryList[] = getSelectedServerObjs();
        int size = clientCategoryList.length;
        String categoryWithProcessList[] = new String[size];
        String categoryKeyList[] = new String[size];
        
        for (int i = 0; i < size; i++) {
            categoryWithProcessList[i] = clientCategoryList[i].
                                getCategoryWithProcessNames();
            categoryKeyList[i]    = clientCategoryList[i].getKey();
        }
        getSummaryInfo().setClient_selCategoryWithProcess(
                                            categoryWithProcessList);
        
        getSummaryInfo().setClient_SelCategoryKey(categoryKeyList);
        
        // The stored list has its whitespace removed, while validation sees only the trimmed text.
        // Unchecked stores an empty string, so stale text is never submitted.
        if (additionalProcesses.isSelected()) {
            getSummaryInfo().setClient_selAddnProcesses(
                       Utilities.removeWhiteSpaces(tfProcessNames.getText()));
        } else {
            getSummaryInfo().setClient_selAddnProcesses("");
        }
    }

    /**
     *Enables/Disables the next button depending upon selections.
     */
    private void setNextButtonState() {    
        //if additional process is checked
        if (additionalProcesses.isSelected()) {
            // Only emptiness is tested here, without trimming. The content itself is checked by
            // validatePage when Next is pressed.
            if (!tfProcessNames.getText().equals("")) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }
        //If additional process is not checked
        } else {
            // With the additional-process box unchecked, at least one category row must be checked
            // to go on. With it checked, only the text matters and categories are ignored.
            int rowCount = m_model.getRowCount();
            for (int i = 0; i < rowCount; i++) {
                //if one is selected, enable next and return
                if (m_checkBoxMap.isSelected(i)) {
                    nextButton.setEnabled(true);
                    return;
                }
            }
            // The default button is reset only on this disabled path.
            nextButton.setEnabled(false);
            //reset the wizard's default button.
            getEnableLogWizard().setDefaultButton();
        }
    }
    
    /**
     * Updates the header label with the number of selected rows.
     */
    private void updateTableHeaderText() { 
        lblClientLogging.setText(SharedUtil.format 
                            (LB_Select_Host_Logging_For_Case ,
                                Integer.valueOf(getSelectedRowCount())));
    }

    /**
     * Returns the number of rows selected in the table.
     * @return number of rows.
     */
    private int getSelectedRowCount() {
       int rowCount = m_model.getRowCount();
       int selRowCount = 0;       
       for (int i = 0; i < rowCount; i++) {            
            if (m_checkBoxMap.isSelected(i)) {
                selRowCount ++;
            }
        }
       return selRowCount;
    }
    
    /**
     * This method creates the array of selected client logs
     * Category from category table. 
     * @return HostProblemCategory - Array of selected CLient logs 
     */
    private HostProblemCategory [] getSelectedServerObjs() {
        ArrayList<HostProblemCategory> selectedList = new ArrayList<HostProblemCategory>();
        for (int row = 0; row < m_checkBoxMap.getRowCount(); row++) {
            if (m_checkBoxMap.isSelected(row)) {
                selectedList.add((HostProblemCategory)m_model.getRowObject(row));
            }
        }

        int numSelectedObjects = selectedList.size();
        
        HostProblemCategory[] categoryList = new HostProblemCategory[numSelectedObjects];
        for (int i = 0; i< numSelectedObjects; i++) {
            categoryList[i] =
                selectedList.get(i);
        }
        
        return categoryList;
    }    
    
    /**
     * This is listener class for a list selection changes in the table.
     */
    class ListSelectionChangeListener implements ListSelectionListener {
        /**
         * Any table selection change refreshes both the Next state and the selected-count header.
         */
        public void valueChanged(ListSelectionEvent e) {
              setNextButtonState();
              updateTableHeaderText();
        }
    }
    
    class CheckBoxListener implements ItemListener {
        public void itemStateChanged(ItemEvent e) {
            Object source = e.getSource();
            // Only events from the additional-process box change editability. Next is re-evaluated
            // for any event.
            if (e.getStateChange() == ItemEvent.DESELECTED &&
                    source == additionalProcesses) {
                tfProcessNames.setEditable (false);
            }
            if (e.getStateChange() == ItemEvent.SELECTED &&
                    source == additionalProcesses) {
                tfProcessNames.setEditable (true);
            }
            setNextButtonState();
        }
    }
}
