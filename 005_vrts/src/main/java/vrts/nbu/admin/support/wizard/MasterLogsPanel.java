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
 * This wizard panel will provide the list of processes with which an user can
 * interact.
 */
public class MasterLogsPanel extends EnableLogWizardPanel implements
		EnableLogWizardConstants {

	private static final long serialVersionUID = 9154470488697522259L;
	
	private JVTable m_table;
	private HostProblemCategory[] masterLogsInfoList;
	private MasterLogsTableModel m_model;
	private CheckBoxTableMap m_checkBoxMap;

	private JVTablePane tablePane;

	private CommonTextField tfProcessNames;
	private MultilineCheckBox additionalProcesses;
	private ProcessValidator processValidator;
	
	private MultilineLabel lblMasterLogging;
	
	private JobDetail oldJob = null;

	public MasterLogsPanel(EnableLogWizard wizard, EnableLogWizardInfo enableLogWizardInfo) {
		// Wizard page 3.
		super(
				3,
				wizard,
				enableLogWizardInfo,
				LocalizedConstants.LB_EnableLog_wizard_SelectMasterLogging_Header,
				LocalizedConstants.LB_EnableLog_wizard_SelectHostLogging_SubHeader);
		
		this.setFooterText(vrts.nbu.LocalizedConstants.LB_To_continue_click_Next);
	}

	/* Populate the information from the Summarizer to the dialog panel */
	public void initialize(Object obj) {
		// The category list is reloaded from the wizard info every time the page is shown, before
		// any selections are restored.
		masterLogsInfoList = this.getMasterLogsInfoList();
		m_model.setData(masterLogsInfoList);

		final JobDetail jobDetailInfo = getEnableLogWizardInfo().getJobDetail();
		
		// Selections are rebuilt only on the first showing or when the job object has changed.
		// Otherwise the user's edits survive moving back and forth through the wizard.
		if(firstTimeShown || isJobRefreshed(jobDetailInfo)){
			
			//clear all the selection configurations and populate wizard page 
			// as per the configuraion of the server			
			this.resetSelections();

			if(jobDetailInfo != null) {
				
				// Remembering the job afterwards stops a later initialize() from overwriting the
				// user's edits with the same job's settings.
				populateProcessSelectionFromJob(jobDetailInfo); 
				
				//update the reference to the JobDetail object
				oldJob = jobDetailInfo;
				
			} else if(getEnableLogWizardInfo().getLogEnabledAtLeastOnce()) {
				//Handle the for case, where the client is added into case after logging is enabled
				// Which in turn has multiple job objects
					
				// We have to retain the configuration done by the very first job object
				// So to handle this get SupportCaseDetail object and populate the wizard page
				
				SupportCaseDetail caseDetail = getEnableLogWizardInfo().getCaseDetail();
				if(caseDetail != null) {
					populateProcessSelectionFromCaseDetail(caseDetail);
				}
			}
			
		}
		
		// Runs after restoring the selections, so that Next and the header count reflect the
		// restored state.
		this.setFirstTimeShown(false);
		setNextButtonState();
		updateTableHeaderText();
	}

	private boolean isJobRefreshed(final JobDetail jobDetailInfo) {
		
		// Compares by reference, so a new but equal JobDetail still counts as refreshed. Null
		// against null counts as unchanged.
		if(oldJob == jobDetailInfo) {
			return false;
		} else {
			return true;
		}
		
	}
	
	private void populateProcessSelectionFromJob(final JobDetail jobDetailInfo) {
		
		HostProcessSelection master = jobDetailInfo.getMaster();
		if(master != null) {
			populateProcessSelection(master);
			populateProblemCategory(master);
		}
		
	}
	
	private void populateProcessSelectionFromCaseDetail(final SupportCaseDetail caseDetail) {
		
		HostProcessSelection master = caseDetail.getMasterSelection();
		if(master != null) {
			populateProcessSelection(master);
			populateProblemCategory(master);
		}
	}
	
	private void populateProcessSelection(final HostProcessSelection master) {
		
		if(master != null && master.isEnableLogs()) {
			String[] processList = master.getProcessList();
			// Restores only when logging was enabled and the list is non-empty. Selecting the
			// check box fires CheckBoxListener, which makes the text field editable.
			if (processList.length > 0) {
				additionalProcesses.setSelected(true);
				tfProcessNames.setText(Utilities
						.getCommaSeperatedStringFromArray(processList));
			}
		}
	}
	
	private void populateProblemCategory(final HostProcessSelection master) {
		
		String [] selectCategoryList = master.getCategory();
		
		for (int row = 0; row < m_model.getRowCount(); row++) {
			
			HostProblemCategory obj = (HostProblemCategory) m_model.getRowObject(row);
			
			for (int j = 0; j < selectCategoryList.length; j++) {
				
				// checks required to populate the category selection
				if (obj.getKey().equals(selectCategoryList[j])) {
					m_checkBoxMap.setSelected(true, row);
					obj.setSelected(true);
				}
			}
		}
	}
	
	private HostProblemCategory[] getMasterLogsInfoList() {
		return m_enableLogInfo.getMasterProblemCategory();
	}

	/* This method will create MAIN PANEL which will contain all the components. */
	protected Component createMainPanel() {
		
		// The header starts with a count of 0. updateTableHeaderText() replaces it whenever the
		// checked rows change.
		final String tableHeader = SharedUtil.format(
				LocalizedConstants.LB_Select_Host_Logging_For_Case, 0);
		lblMasterLogging = new MultilineLabel(tableHeader, 1, 40);
		
		additionalProcesses = new MultilineCheckBox(LB_AdditionalProcessName);
		additionalProcesses.addItemListener(new CheckBoxListener());

		tfProcessNames = new CommonTextField("", 40);
		// Stays read-only until the additional-processes check box is selected.
		tfProcessNames.setEditable(false);
		processValidator = new ProcessValidator();
		tfProcessNames.addValidator(processValidator);

		// Next is re-evaluated on every keystroke, not only when focus leaves the field.
		tfProcessNames.addTextListener(new TextListener() {
			public void textValueChanged(TextEvent event) {
				setNextButtonState();
			}
		});
		
		setTableProperties();

		final JPanel panel = new JPanel(new GridBagLayout());

		GUIHelper.addTo(panel, lblMasterLogging, 0, 0, 18, 2,
				new Insets(15, 5, 5, 5), 0, 0, 1, 1);

		GUIHelper.addTo(panel, tablePane, 0, 1, 18, 1,
				new Insets(0, 5, 5, 5), 1, 1, 1, 1);

		CommonLabel lbGeneralCategory = new CommonLabel(
				LocalizedConstants.LB_Info_Gen_Problem_Category);

		GUIHelper.addTo(panel, lbGeneralCategory, 0, 2, 18,
				GridBagConstraints.NONE, new Insets(0, 5, 10, 5), 0, 0, 1, 1);

		GUIHelper.addTo(panel, additionalProcesses, 0, 3, 18, 2,
				new Insets(5, 5, 5, 5), 1, 0, 1, 1);

		GUIHelper.addTo(panel, tfProcessNames, 0, 4, 18, 2,
				new Insets(0, 5, 10, 5), 1, 0, 1, 1);

		return panel;

	}

	/**
	 * Validates the process list.
	 * 
	 * @return true if everything is ok, false otherwise. displays error
	 *         messages .
	 */
	protected boolean validatePage() {

		// Process names are validated only when the check box is selected. Otherwise
		// populateInformation() stores an empty string and ignores the field.
		if (additionalProcesses.isSelected()) {
			if (validProcess() == false) {
				AttentionDialog.showMessageDialog(getEnableLogWizard(),
						ERROR_Invalid_Process_Names, ST_Invalid_Input);
				tfProcessNames.requestFocus();
				return false;
			}
		}
		return true;
	}

	/**
	 * Validates the Process names.
	 * 
	 * @return true if everything is ok, false otherwise
	 * 
	 *  */
	private boolean validProcess() {
		// Leading and trailing blanks are trimmed before validation. setNextButtonState() does not
		// trim, so a lone space enables Next but fails here.
		String processNames = tfProcessNames.getText().trim();

		if (!(processValidator.isValid(processNames))) {
			return false;
		} else
			return true;
	}

	/* Decide the next screen which is to be displayed */
	public int getNextPanel() {
		// Media logging is checked before client logging, so with both enabled the wizard goes to
		// page 4. With neither it goes to page 6.
		if (getSummaryInfo().isMedia_enableLog()) {
			return 4;
		} else if(getSummaryInfo().isClient_enableLog()) {
			return 5;
		} else {
			return 6;
		}
	}

	/* Decide the previous screen which is to be displayed */
	public int getPreviousPanel() {
		return 2;
	}

	/**
	 * @return the argument to be passed to the next panel, always null
	 */
	public Object getNextArgument() {
		return null;
	}
	
	/**
	 * @return the HelpTopicInfo object containing the information
	 *         about the help topic associated with this panel.
	 */
	public HelpTopicInfo getHelpTopicInfo() {
		if (m_helpTopicInfo == null) {
			m_helpTopicInfo = new HelpTopicInfo(
					"LoggingAssistant", "HZOIDD_SETUP_MASTER_LOGGING");

		}
		return m_helpTopicInfo;
	}

	/* This method resets all the selections to unchecked state */
	private void resetSelections() {

		// Clears both the DTO flag and the check box map so the two stay in step. With zero rows
		// the loop body never runs, so the additional-process fields are left as they are.
		for (int row = 0; row < m_model.getRowCount(); row++) {
			((HostProblemCategory) m_model.getRowObject(row)).setSelected(false);
			m_checkBoxMap.setSelected(false, row);
			additionalProcesses.setSelected(false);
			tfProcessNames.setText("");
		}
	}

	private void setTableProperties() {
		m_model = new MasterLogsTableModel();
		masterLogsInfoList = this.getMasterLogsInfoList();
		m_model.setData(masterLogsInfoList);
		m_checkBoxMap = new CheckBoxTableMap(m_model);
		tablePane = new JVTablePane(m_checkBoxMap);
		m_table = tablePane.getTable();
		
		m_table.setMultipleSelectionAllowed(true);
		m_table.addListSelectionListener(new MasterLogsPanel.ListSelectionChangeListener());
		m_table.getTableHeader().setReorderingAllowed(false);
		// Relative column widths as fractions of the viewport
		double[] colVizibility = { 0.05, 0.45, 0.50 };
		m_table.autoAdjustColumnsToViewportSize(colVizibility, 25);

		Dimension dim = new Dimension(400, 200);
		tablePane.setPreferredSize(dim);
		tablePane.setMaximumSize(dim);

		// Install the cell renderer and the edit kit for the check box column.
		CheckBoxCellEditToolkit cbToolkit = new CheckBoxCellEditToolkit();
		// Column 0 is the model's Boolean selection column.
		cbToolkit.install(m_table, 0);
	}

	/* Get the selected category values for the selected rows */
	protected void populateInformation() {

		// The two arrays below are parallel: index i in each refers to the same selected category.
		// With nothing checked both are empty.
		HostProblemCategory[] masterCategoryList = getSelectedServerObjs();
		int size = masterCategoryList.length;
		String[] categoryWithProcessList = new String[size];
		String[] categoryKeyList = new String[size];
		
		for (int i = 0; i < size; i++) {
			categoryWithProcessList[i] = masterCategoryList[i]
					.getCategoryWithProcessNames();
			categoryKeyList[i] = masterCategoryList[i].getKey();
		}

		getSummaryInfo().setMs_selCategoryWithProcess(categoryWithProcessList);
		getSummaryInfo().setMs_SelCategoryKey(categoryKeyList);
		if (additionalProcesses.isSelected()) {
			getSummaryInfo().setMs_selAddnProcesses(
					Utilities.removeWhiteSpaces(tfProcessNames.getText()));
		} else {
			getSummaryInfo().setMs_selAddnProcesses("");
		}
	}

	private void setNextButtonState() {

		// Next needs either non-empty process text when the check box is selected, or at least one
		// checked category row when it is not.
		if (additionalProcesses.isSelected()) {
			if (!tfProcessNames.getText().equals("")) {
				this.nextButton.setEnabled(true);
			} else {
				this.nextButton.setEnabled(false);
			}
		} else {
			int rowCount = m_model.getRowCount();
			for (int i = 0; i < rowCount; i++) {
				if (m_checkBoxMap.isSelected(i)) {
					this.nextButton.setEnabled(true);
					return;
				}
			}
			this.nextButton.setEnabled(false);
			// Default button should be finish, for this panel as there will not
			// be any selections by default
			getEnableLogWizard().setDefaultButton();
		}
	}

	/* Method to update table header, when table row selection is changed */
	private void updateTableHeaderText() {
		
		this.lblMasterLogging.setText(SharedUtil.format(
				LocalizedConstants.LB_Select_Host_Logging_For_Case,
				Integer.valueOf(getSelectedRowCount())));
	}

	/**
	 * Counts checked rows in the check box map, not rows highlighted by table selection.
	 */
	private int getSelectedRowCount() {
		
		int rowCount = m_model.getRowCount();
		int selRowCount = 0;
		
		for (int i = 0; i < rowCount; i++) {
			if (this.m_checkBoxMap.isSelected(i)) {
				selRowCount++;
			}
		}
		return selRowCount;
	}

	private HostProblemCategory[] getSelectedServerObjs() {
		
		final ArrayList<HostProblemCategory> selectedList = new ArrayList<HostProblemCategory>();
		
		// Keeps the table's row order, so the summary lists categories in display order.
		for (int row = 0; row < m_checkBoxMap.getRowCount(); row++) {
			if (m_checkBoxMap.isSelected(row)) {
				selectedList.add((HostProblemCategory) m_model.getRowObject(row));
			}
		}
		
		int numSelectedObjects = selectedList.size();
		final HostProblemCategory[] categoryList = new HostProblemCategory[numSelectedObjects];
		for (int i = 0; i < numSelectedObjects; i++) {
			categoryList[i] =  selectedList.get(i);
		}
		
		return categoryList;
	}

	/**
	 * Fires on table row-selection changes, which keeps Next and the header count current after
	 * check box clicks.
	 */
	class ListSelectionChangeListener implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent e) {
			setNextButtonState();
			updateTableHeaderText();
		}
	}

	/**
	 * Listens for additional checkbox state changes.
	 */
	class CheckBoxListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
		
			Object source = e.getSource();
			
			//if AdditionalProcesses checkbox is unselected,
			//set the process name textfield to non-editable state.
			if (e.getStateChange() == ItemEvent.DESELECTED
					&& source == additionalProcesses) {
				tfProcessNames.setEditable(false);
			}
			
			//if AdditionalProcesses checkbox is selected,
			//set the process name textfield to editable state.
			if (e.getStateChange() == ItemEvent.SELECTED
					&& source == additionalProcesses) {
				tfProcessNames.setEditable(true);
			}
			
			// Runs for both select and deselect, so Next always reflects the current check box
			// state.
			setNextButtonState();
		}
	}
}
