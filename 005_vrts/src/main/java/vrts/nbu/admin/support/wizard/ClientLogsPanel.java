/*
 * Wizard page where the user picks client problem categories in a checkbox table and can also type
 * extra process names; the choices are written into the summary info. createMainPanel builds the
 * label, table, checkbox and text field, and setTableProperties wires the table model to a
 * checkbox map. Each time the page is shown, initialize reloads the table data. On the first
 * showing, or when the job object has changed, it clears the selections and refills them from the
 * job's client selection or, when no job is set, from the case detail. Table selection, checkbox
 * and text changes all recompute the Next button state. validatePage checks the process names
 * before populateInformation stores the selected category keys, the category-with-process strings
 * and the extra process list.
 */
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

	/**
	 * The job that selections were last loaded from; isJobRefreshed compares against it by
	 * reference, so a different JobDetail object triggers a reload.
	 */
	private JobDetail oldJob = null;

	public ClientLogsPanel(final EnableLogWizard wizard,
			final EnableLogWizardInfo enableLogWizardInfo) {
		// Registered as panel 5; getPreviousPanel returns 2 to 4 and getNextPanel returns 6
		// relative to this id.
		super(5, wizard, enableLogWizardInfo,
				LB_EnableLog_wizard_SelectClientLogging_Header,
				LB_EnableLog_wizard_SelectHostLogging_SubHeader);
		setFooterText(vrts.nbu.LocalizedConstants.LB_To_continue_click_Next);

	}

	@Override
	public void initialize(final Object obj) {
		// Reloaded on every showing so the table reflects the current client category list held in
		// m_enableLogInfo.
		clientLogsInfoList = getClientLogsInfoList();
		m_model.setData(clientLogsInfoList);

		JobDetail jobDetailInfo = getEnableLogWizardInfo().getJobDetail();

		// Selections are rebuilt only on the first showing or after the job object changes, so
		// choices made here survive going Back and returning.
		if (firstTimeShown || isJobRefreshed(jobDetailInfo)) {
			resetSelections();
		
			if (jobDetailInfo != null) {
				populateProcessSelectionFromJob(jobDetailInfo);
				oldJob = jobDetailInfo;
			} else if (getEnableLogWizardInfo().getLogEnabledAtLeastOnce()) {
				SupportCaseDetail caseDetail = getEnableLogWizardInfo().getCaseDetail();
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
	 * Checks whether the job differs from the one the selections were last
	 * populated from.
	 * 
	 * @param jobDetailInfo
	 * @return true if the job has changed
	 */
	private boolean isJobRefreshed(final JobDetail jobDetailInfo) {
		// Identity comparison, not equals. A distinct but equal JobDetail counts as refreshed. A
		// null job while oldJob is still null does not, because oldJob is assigned only from a
		// non-null job.
		if (oldJob == jobDetailInfo) {
			return false;
		}
		return true;
	}

	private void populateProcessSelectionFromJob(final JobDetail jobDetailInfo) {
		HostProcessSelection client = jobDetailInfo.getClient();
		if (client != null) {
			populateProcessSelection(client);
			populateProblemCategory(client);
		}
	}

	private void populateProcessSelectionFromCaseDetail(
			final SupportCaseDetail caseDetail) {
		HostProcessSelection client = caseDetail.getClientSelection();
		if (client != null) {
			populateProcessSelection(client);
			populateProblemCategory(client);
		}
		
	}

	private void populateProcessSelection(final HostProcessSelection client) {
		// Process names are restored only when logging is enabled for the selection and the list
		// is non-empty; otherwise the checkbox and text stay as resetSelections left them.
		if(client != null && client.isEnableLogs()){
			String[] processList = client.getProcessList();
			if (processList.length > 0) {
				additionalProcesses.setSelected(true);
				tfProcessNames.setText(Utilities
						.getCommaSeperatedStringFromArray(processList));
			}
		}
			
	}

	private void populateProblemCategory(final HostProcessSelection client) {
		// Ticks every row whose key matches any stored category key, in both the checkbox map and
		// the row object; stored keys with no matching row are ignored.
		String[] selectCategoryList = client.getCategory();

		for (int row = 0; row < m_model.getRowCount(); row++) {
			HostProblemCategory obj;
			obj = (HostProblemCategory) m_model.getRowObject(row);

			for (int j = 0; j < selectCategoryList.length; j++) {
				if (obj.getKey().equals(selectCategoryList[j])) {
					m_checkBoxMap.setSelected(true, row);
					obj.setSelected(true);
				}
			}
		}
	}

	private HostProblemCategory[] getClientLogsInfoList() {
		return m_enableLogInfo.getClientProblemCategory();
	}

	@Override
	protected Component createMainPanel() {
		// The header starts with a count of 0, and updateTableHeaderText rewrites it with the
		// number of checked rows.
		String tableHeader = SharedUtil.format(
				LB_Select_Host_Logging_For_Case, Integer.valueOf(0));
		lblClientLogging = new MultilineLabel(tableHeader, 1, 40);

		additionalProcesses = new MultilineCheckBox(LB_AdditionalProcessName);
		additionalProcesses.addItemListener(new CheckBoxListener());

		tfProcessNames = new CommonTextField("", 40);
		// Starts read-only; CheckBoxListener makes it editable only while additionalProcesses is
		// checked.
		tfProcessNames.setEditable(false);

		processValidator = new ProcessValidator();
		tfProcessNames.addValidator(processValidator);

		// Editing the text can flip Next, because with the checkbox ticked Next depends only on
		// whether the text is empty.
		tfProcessNames.addTextListener(new TextListener() {
			@Override
			public void textValueChanged(final TextEvent event) {
				setNextButtonState();
			}
		});

		setTableProperties();

		JPanel panel = new JPanel(new GridBagLayout());
		GUIHelper.addTo(panel, lblClientLogging, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(
						15, 5, 5, 5), 0.0, 0.0, 1, 1);
		GUIHelper.addTo(panel, tablePane, 0, 1,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0,
						5, 5, 5), 1.0, 1.0, 1, 1);
		CommonLabel lbGeneralCategory = new CommonLabel(
				LB_Info_Gen_Problem_Category);
		GUIHelper.addTo(panel, lbGeneralCategory, 0, 2,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,
						5, 10, 5), 0.0, 0.0, 1, 1);
		GUIHelper.addTo(panel, additionalProcesses, 0, 3,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 5, 5), 1.0, 0.0, 1, 1);
		GUIHelper.addTo(panel, tfProcessNames, 0, 4,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 5, 10, 5), 1.0, 0.0, 1, 1);
		return panel;
	}

	@Override
	protected boolean validatePage() {
		// Names are validated only when the checkbox is ticked; otherwise populateInformation
		// stores an empty string regardless of the text.
		if (additionalProcesses.isSelected() && !validProcess()) {
			AttentionDialog.showMessageDialog(getEnableLogWizard(),
					ERROR_Invalid_Process_Names, ST_Invalid_Input);
			tfProcessNames.requestFocus();
			return false;
		}
		return true;
	}

	private boolean validProcess() {
		// Trimmed first, so surrounding spaces alone do not fail validation.
		String processNames = tfProcessNames.getText().trim();
		if (processValidator.isValid(processNames)) {
			return true;
		}
		return false;
	}

	@Override
	public int getNextPanel() {
		return 6;
	}

	@Override
	public int getPreviousPanel() {
		// Back skips pages whose logging was not chosen: media logging leads to page 4, else
		// master logging to 3, else page 2.
		if (getSummaryInfo().isMedia_enableLog()) {
			return 4;
		} else if (getSummaryInfo().isMaster_enableLog()) {
			return 3;
		}
		return 2;
	}

	@Override
	public Object getNextArgument() {
		return null;
	}

	public HelpTopicInfo getHelpTopicInfo() {
		if (m_helpTopicInfo == null) {
			m_helpTopicInfo = new HelpTopicInfo("LoggingAssistant",
					"HZOIDD_SETUP_CLIENT_LOGGING");
		}
		return m_helpTopicInfo;
	}

	private void resetSelections() {
		// The checkbox and process text are cleared inside the loop, so they are reset only when
		// the table has at least one row.
		for (int row = 0; row < m_model.getRowCount(); row++) {
			((HostProblemCategory) m_model.getRowObject(row))
					.setSelected(false);
			m_checkBoxMap.setSelected(false, row);
			additionalProcesses.setSelected(false);
			tfProcessNames.setText("");
		}
	}

	private void setTableProperties() {
		// The pane shows the checkbox map wrapped around the model, and the code below uses the
		// same row index for both m_checkBoxMap and m_model.
		m_model = new MasterLogsTableModel();
		clientLogsInfoList = getClientLogsInfoList();
		m_model.setData(clientLogsInfoList);
		m_checkBoxMap = new CheckBoxTableMap(m_model);
		tablePane = new JVTablePane(m_checkBoxMap);
		m_table = tablePane.getTable();
		m_table.setMultipleSelectionAllowed(true);
		m_table.addListSelectionListener(new ListSelectionChangeListener());
		m_table.getTableHeader().setReorderingAllowed(false);
		// Columns take 5%, 45% and 50% of the viewport width.
		m_table.autoAdjustColumnsToViewportSize(new double[] { .05, .45, .5 },
				25);
		Dimension dim = new Dimension(400, 200);
		tablePane.setPreferredSize(dim);
		tablePane.setMaximumSize(dim);
		CheckBoxCellEditToolkit cbToolkit = new CheckBoxCellEditToolkit();
		// Makes column 0, the narrow 5% column, editable as checkboxes.
		cbToolkit.install(m_table, 0);
	}

	@Override
	protected void populateInformation() {
		// Populating Client selections category and process names
		HostProblemCategory[] clientCategoryList = getSelectedServerObjs();

		int size = clientCategoryList.length;
		String[] categoryWithProcessList = new String[size];
		String[] categoryKeyList = new String[size];

		for (int i = 0; i < size; i++) {
			categoryWithProcessList[i] = clientCategoryList[i]
					.getCategoryWithProcessNames();
			categoryKeyList[i] = clientCategoryList[i].getKey();
		}
		getSummaryInfo().setClient_selCategoryWithProcess(
				categoryWithProcessList);
		getSummaryInfo().setClient_SelCategoryKey(categoryKeyList);

		if (additionalProcesses.isSelected()) {
			// The process list is stored with white space removed; when the checkbox is unticked
			// an empty string is stored instead.
			getSummaryInfo().setClient_selAddnProcesses(
					Utilities.removeWhiteSpaces(tfProcessNames.getText()));
		} else {
			getSummaryInfo().setClient_selAddnProcesses("");
		}
	}

	private void setNextButtonState() {
		// With the checkbox ticked, Next depends only on the untrimmed text being non-empty, and
		// the table is not consulted.
		if (additionalProcesses.isSelected()) {
			if (!tfProcessNames.getText().equals("")) {
				nextButton.setEnabled(true);
			} else {
				nextButton.setEnabled(false);
			}
			return;
		}
		int rowCount = m_model.getRowCount();
		int i;
		// Otherwise Next is enabled as soon as any row is checked; with none checked it is
		// disabled and the wizard's default button is set again.
		for (i = 0; i < rowCount; i++) {
			if (m_checkBoxMap.isSelected(i)) {
				nextButton.setEnabled(true);
				return;
			}
		}
		nextButton.setEnabled(false);
		getEnableLogWizard().setDefaultButton();
	}

	private void updateTableHeaderText() {
		lblClientLogging.setText(SharedUtil.format(
				LB_Select_Host_Logging_For_Case, Integer.valueOf(getSelectedRowCount())));
	}

	/**
	 * Counts checked rows for the header; for example, 2 ticked out of 5 rows gives 2.
	 */
	private int getSelectedRowCount() {
		int rowCount = m_model.getRowCount();
		int i, selRowCount = 0;
		for (i = 0; i < rowCount; i++) {
			if (m_checkBoxMap.isSelected(i)) {
				selRowCount++;
			}
		}
		return selRowCount;
	}

	private HostProblemCategory[] getSelectedServerObjs() {
		ArrayList<HostProblemCategory> selectedList = new ArrayList<HostProblemCategory>();
		// Walks the checkbox map rows in order and takes the model object at the same index, so
		// the result keeps table order.
		for (int row = 0; row < m_checkBoxMap.getRowCount(); row++) {
			if (m_checkBoxMap.isSelected(row)) {
				selectedList.add((HostProblemCategory) m_model
						.getRowObject(row));
			}
		}
		int numSelectedObjects = selectedList.size();

		HostProblemCategory[] categoryList = new HostProblemCategory[numSelectedObjects];
		for (int i = 0; i < numSelectedObjects; i++) {
			categoryList[i] = selectedList.get(i);
		}
		return categoryList;
	}

	/**
	 * Row selection changes update both the Next state and the header count.
	 */
	class ListSelectionChangeListener implements ListSelectionListener {
		@Override
		public void valueChanged(final ListSelectionEvent e) {
			setNextButtonState();
			updateTableHeaderText();
		}

	}

	class CheckBoxListener implements ItemListener {
		@Override
		public void itemStateChanged(final ItemEvent e) {
			Object source = e.getSource();
			// Only the additionalProcesses checkbox toggles whether the text field is editable,
			// but every item event recomputes the Next state.
			if (e.getStateChange() == ItemEvent.DESELECTED
					&& source == additionalProcesses) {
				tfProcessNames.setEditable(false);
			}
			if (e.getStateChange() == ItemEvent.SELECTED
					&& source == additionalProcesses) {
				tfProcessNames.setEditable(true);
			}
			setNextButtonState();
		}
	}

}
