/*
 * Drives the master-server page of the log-enable wizard: a table of master problem categories
 * with a check-box column, plus an optional comma-separated list of extra process names.
 * initialize reloads the categories from the wizard info and, on the first showing or when the
 * selected job object changes, clears the selections and fills them from the job's master
 * selection. When no job is selected but logging was enabled before, it fills them from the saved
 * case detail instead. Listeners on the table, the check box and the text field keep the Next
 * button and the header count current. populateInformation copies the checked categories and the
 * whitespace-stripped process list into the summary, and getNextPanel uses the summary's media and
 * client flags to choose the next page.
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

/*
**
**      Master log panel of the Logging Assistant 
**
*/

public class MasterLogsPanel extends EnableLogWizardPanel implements
EnableLogWizardConstants
{
//	 increment serialVersionUID when you make an incompatible change
	private static final long serialVersionUID = 9154470488697522259L;

	private JVTable m_table;
	/**
	 * Category rows shown in the table; initialize replaces them from the wizard info each time
	 * the page is shown.
	 */
	private HostProblemCategory[] masterLogsInfoList;

	private MasterLogsTableModel m_model;

	/**
	 * Wraps m_model to add the check-box column; the checked state of each row is kept here and
	 * mirrored on each category's selected flag.
	 */
	private CheckBoxTableMap m_checkBoxMap;

	private JVTablePane tablePane;

	private CommonTextField tfProcessNames;

	private MultilineCheckBox additionalProcesses;

	private ProcessValidator processValidator;

	private MultilineLabel lblMasterLogging;

	/** Job whose selections were last populated. */
	private JobDetail oldJob = null;

	public MasterLogsPanel(EnableLogWizard wizard,
			EnableLogWizardInfo enableLogWizardInfo)
	{
		super(3, wizard, enableLogWizardInfo,
				LB_EnableLog_wizard_SelectMasterLogging_Header,
				LB_EnableLog_wizard_SelectHostLogging_SubHeader);
		setFooterText(vrts.nbu.LocalizedConstants.LB_To_continue_click_Next);		
	}

	/**
	 * @see EnableLogWizardPanel#initialize(Object)
	 */
	public void initialize(Object arg)
	{
		// Depends on m_model, which setTableProperties creates while the main panel is built.
		masterLogsInfoList = getMasterLogsInfoList();
		m_model.setData(masterLogsInfoList);
		
		JobDetail jobDetailInfo =  getEnableLogWizardInfo().getJobDetail();
		
		// Selections are rebuilt only on the first showing or when the job object differs;
		// otherwise the user's earlier choices are kept.
		if (firstTimeShown || isJobRefreshed(jobDetailInfo))
		{
			resetSelections();
			if (jobDetailInfo != null)
			{
				populateProcessSelectionFromJob(jobDetailInfo);
				oldJob = jobDetailInfo;
			}
			else if (getEnableLogWizardInfo().getLogEnabledAtLeastOnce())
			{
				// Reached only when there is no job and logging has been enabled at least once, so
				// a later visit restores the case's saved master choices.
				SupportCaseDetail caseDetail = getEnableLogWizardInfo().getCaseDetail();
				if (caseDetail != null)
					populateProcessSelectionFromCaseDetail(caseDetail);
			}
		}
		setFirstTimeShown(false);
		setNextButtonState();
		updateTableHeaderText();
	}
	
	/**
	 * Method isJobRefreshed.
	 * Returns true if Job details are changed else false
	 * @param jobDetailInfo
	 * @return boolean
	 */
	private boolean isJobRefreshed(JobDetail jobDetailInfo) {
		// Compares references, not contents: a newly fetched JobDetail counts as refreshed even if
		// it describes the same job. oldJob is updated only for a non-null job, so after a job has
		// been used, each visit with no job counts as refreshed and resets the selections.
		if( oldJob == jobDetailInfo)
			return false;
		else 
			return true;			
   }

	/**
	 * Method populateProcessSelectionFromJob.
	 * Populates Process selection from given job
	 * @param jobDetailInfo
	 */
	private void populateProcessSelectionFromJob(JobDetail jobDetailInfo) 
	{
		HostProcessSelection master = jobDetailInfo.getMaster();
		if(master != null)
		{
			populateProcessSelection(master);
			populateProblemCategory(master);
		}
	}

	/**
	 * Method populateProcessSelectionFromCaseDetail.
	 * Populates Process Selection from given CaseDetail
	 * @param caseDetail
	 */
	private void populateProcessSelectionFromCaseDetail(
			SupportCaseDetail caseDetail)
	{
		HostProcessSelection master=caseDetail.getMasterSelection();
		if(master!=null)
		{
			populateProcessSelection(master);
			populateProblemCategory(master);
		}
	}
	
	/**
	 * Method populateProcessSelection.
	 * Populates Process Selection under Additional Master Processes
	 * @param master
	 */
	private void populateProcessSelection(HostProcessSelection master)
	{
		// The extra-process box is checked only when the host has logging enabled and a non-empty
		// process list; for example, processes {"a","b"} fill the field with the helper's
		// comma-separated form of both names.
		if (master!=null && master.isEnableLogs()){
		String [] processList = master.getProcessList();
		if (processList.length > 0){	
			additionalProcesses.setSelected(true);
			tfProcessNames.setText(
				Utilities.getCommaSeperatedStringFromArray(processList));
		} 
		}
	}

	/**
	 * Method populateProblemCategory.
	 * Populates Problem categories in the Master Processes
	 * @param master
	 */
	private void populateProblemCategory(HostProcessSelection master)
	{
		String[] selectCategoryList = master.getCategory();
		// Checks every row whose key appears in the given category list, in both the check-box map
		// and the category object; keys that match no row are ignored.
		for (int row = 0; row < m_model.getRowCount(); row++)
		{
			HostProblemCategory category =
				(HostProblemCategory) m_model.getRowObject(row);
			for (int j = 0; j < selectCategoryList.length; j++)
			{
				if (category.getKey().equals(selectCategoryList[j]))
				{
					m_checkBoxMap.setSelected(true, row);
					category.setSelected(true);
				}
			}
		}
	}

	/**
	 * Returns MasterProblemCategoryList
	 */
	private HostProblemCategory[] getMasterLogsInfoList()
	{
		// Reads from m_enableLogInfo, the wizard info held by the parent panel.
		return m_enableLogInfo.getMasterProblemCategory();
	}

	/**
	 * @see EnableLogWizardPanel#createMainPanel()
	 */
	protected Component createMainPanel()
	{
		// The header starts with a count of 0; updateTableHeaderText rewrites it with the live
		// count whenever the selection changes.
		String tableHeader =
			SharedUtil.format(
				LB_Select_Host_Logging_For_Case,
				Integer.valueOf(0));
		lblMasterLogging = new MultilineLabel(tableHeader, 1, 40);

		additionalProcesses =
			new MultilineCheckBox(LB_AdditionalProcessName);
		additionalProcesses.addItemListener(new CheckBoxListener());

		tfProcessNames = new CommonTextField("", 40);
		// The field stays read-only until the extra-process box is checked; CheckBoxListener
		// switches it.
		tfProcessNames.setEditable(false);

		processValidator = new ProcessValidator();

		tfProcessNames.addValidator(processValidator);

		// Each edit refreshes Next, so clearing the field while the box is checked disables it.
		tfProcessNames.addTextListener(new TextListener()
		{
			public void textValueChanged(TextEvent arg0)
			{
				setNextButtonState();
			}
		});

		setTableProperties();

		JPanel panel = new JPanel(new GridBagLayout());
		GUIHelper.addTo(panel, lblMasterLogging,0,0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(15,5,5,5),0,0,1,1);
		GUIHelper.addTo(panel, tablePane,0,1,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,new Insets(0,5,5,5),1.0,1.0,1,1);

		CommonLabel lbGeneralCategory = new CommonLabel(LB_Info_Gen_Problem_Category);
		GUIHelper.addTo(panel, lbGeneralCategory,0,2,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,new Insets(0,5,10,5),0.0,0.0,1,1);

		GUIHelper.addTo(panel, additionalProcesses,0,3,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(5,5,5,5),1.0,0,1,1);
		GUIHelper.addTo(panel, tfProcessNames,0,4,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(0,5,10,5),1.0,0,1,1);
		
		return panel;
	}

	/**
	 * @see EnableLogWizardPanel#validatePage()
	 */
	protected boolean validatePage()
	{
		// The process names are validated only when the extra-process box is checked; the table
		// needs no validation here.
		if (additionalProcesses.isSelected())
		{
			if (!validProcess())
			{
				AttentionDialog.showMessageDialog(getEnableLogWizard(),
						ERROR_Invalid_Process_Names,
						ST_Invalid_Input);

				tfProcessNames.requestFocus();
				return false;
			}
		}

		return true;
	}

	private boolean validProcess()
	{
		// Leading and trailing spaces are trimmed before validation, but populateInformation
		// strips all white space from the stored value.
		String processNames = tfProcessNames.getText().trim();

		if (processValidator.isValid(processNames))
			return true;
		else
			return false;
	}

	/**
	* @see EnableLogWizardPanel#getNextPanel()
	*/
	public int getNextPanel()
	{
		// Media is checked first: if both the media and client flags are set the wizard goes to
		// page 4; client only goes to 5; neither goes to 6.
		if (getSummaryInfo().isMedia_enableLog())
		{
			return 4;
		}
		else if (getSummaryInfo().isClient_enableLog())
		{
			return 5;
		}
		else
		{
			return 6;
		}
	}

	/**
	 * @see EnableLogWizardPanel#getPreviousPanel()
	 */
	public int getPreviousPanel()
	{
		return 2;
	}

	/**
	 * @see EnableLogWizardPanel#getNextArgument()
	 */
	public Object getNextArgument()
	{
		return null;
	}

	/**
	 * @see EnableLogWizardPanel#getHelpTopicInfo()
	 */
	public HelpTopicInfo getHelpTopicInfo()
	{
		if (m_helpTopicInfo == null)
		{
			m_helpTopicInfo =
				new HelpTopicInfo(
					"LoggingAssistant",
					"HZOIDD_SETUP_MASTER_LOGGING");
		}
		return m_helpTopicInfo;
	}

	private void resetSelections()
	{
		// Clears every row in both the category object and the check-box map. The extra-process
		// box and the text field are cleared inside the loop, so they reset only when the table
		// has at least one row.
		for (int row = 0; row < m_model.getRowCount(); row++)
		{
			HostProblemCategory category =
				(HostProblemCategory) m_model.getRowObject(row);
			category.setSelected(false);
			m_checkBoxMap.setSelected(false, row);
			additionalProcesses.setSelected(false);
			tfProcessNames.setText("");
		}
	}

	private void setTableProperties()
	{

		m_model = new MasterLogsTableModel();
		masterLogsInfoList = getMasterLogsInfoList();

		m_model.setData(masterLogsInfoList);

		// The check-box map must wrap the model before the table pane is built on top of it.
		m_checkBoxMap = new CheckBoxTableMap(m_model);
		tablePane = new JVTablePane(m_checkBoxMap);
		m_table = tablePane.getTable();
		m_table.setMultipleSelectionAllowed(true);

		m_table.addListSelectionListener(new ListSelectionChangeListener());
		m_table.getTableHeader().setReorderingAllowed(false);
		// The three column weights add up to 1.0, giving the check-box column 5% of the width and
		// the other two 45% and 50%.
		m_table.autoAdjustColumnsToViewportSize(new double[] { 0.05, 0.45, 0.5 }, 25);

		Dimension dim = new Dimension(400, 200);
		tablePane.setPreferredSize(dim);
		tablePane.setMaximumSize(dim);

		CheckBoxCellEditToolkit cbToolkit = new CheckBoxCellEditToolkit();
		// Installs the check-box editor on column 0, the column added by CheckBoxTableMap.
		cbToolkit.install(m_table, 0);
	}

	/**
	 * @see EnableLogWizardPanel#populateInformation()
	 */
	protected void populateInformation()
	{

		// The two arrays stay index-aligned: entry i in each comes from the i-th checked row in
		// table order.
		HostProblemCategory[] masterCategoryList = getSelectedServerObjs();
		int size = masterCategoryList.length;
		String[] categoryWithProcessList = new String[size];
		String[] categoryKeyList = new String[size];
		for (int i = 0; i < size; i++)
		{
			categoryWithProcessList[i] =
				masterCategoryList[i].getCategoryWithProcessNames();
			categoryKeyList[i] = masterCategoryList[i].getKey();
		}

		getSummaryInfo().setMs_selCategoryWithProcess(categoryWithProcessList);
		getSummaryInfo().setMs_SelCategoryKey(categoryKeyList);

		if (additionalProcesses.isSelected())
		{
			// Names are stored with all white space removed; an unchecked box stores an empty
			// string, so no stale list from an earlier pass is left behind.
			getSummaryInfo().setMs_selAddnProcesses(
					Utilities.removeWhiteSpaces(tfProcessNames.getText()));
		}
		else
		{
			getSummaryInfo().setMs_selAddnProcesses("");
		}

	}

	private void setNextButtonState()
	{
		// While the extra-process box is checked, only a non-empty field matters and the table
		// selection is ignored.
		if (additionalProcesses.isSelected())
		{
			if (!tfProcessNames.getText().equals(""))
			{
				nextButton.setEnabled(true);
			}
			else
			{
				nextButton.setEnabled(false);
			}
			return;
		}

		// Otherwise Next is enabled as soon as any row is checked; with no rows checked, it is
		// disabled.
		int rowCount = m_model.getRowCount();
		for (int i = 0; i < rowCount; i++)
		{
			if (m_checkBoxMap.isSelected(i))
			{
				nextButton.setEnabled(true);
				return;
			}
		}

		// Reached only when no row is checked, so this is the only path that also resets the
		// wizard's default button.
		nextButton.setEnabled(false);
		getEnableLogWizard().setDefaultButton();
	}

	private void updateTableHeaderText()
	{
		// Rewrites the header with the current number of checked rows; for example, checking two
		// categories formats the label with 2.
		lblMasterLogging.setText(
			SharedUtil.format(
				LB_Select_Host_Logging_For_Case,
				Integer.valueOf(getSelectedRowCount())));
	}

	private int getSelectedRowCount()
	{
		int rowCount = m_model.getRowCount();
		int selRowCount = 0;

		for (int i = 0; i < rowCount; i++)
		{
			if (m_checkBoxMap.isSelected(i))
			{
				selRowCount++;
			}
		}

		return selRowCount;
	}

	private HostProblemCategory[] getSelectedServerObjs()
	{
		// Collects the checked rows in table order and copies them into an array of exactly that
		// length, which is empty when nothing is checked.
		ArrayList<HostProblemCategory> selectedList = new ArrayList<HostProblemCategory>();

		for (int row = 0; row < m_checkBoxMap.getRowCount(); row++)
		{
			if (m_checkBoxMap.isSelected(row))
			{
				selectedList.add((HostProblemCategory) m_model.getRowObject(row));
			}
		}
		int numSelectedObjects = selectedList.size();
		HostProblemCategory[] categoryList =
			new HostProblemCategory[numSelectedObjects];

		for (int i = 0; i < numSelectedObjects; i++)
		{
			categoryList[i] = (HostProblemCategory) selectedList.get(i);

		}
		return categoryList;
	}

	class ListSelectionChangeListener implements ListSelectionListener
	{
		/**
		 * Any change to the table selection refreshes both the Next button and the header count.
		 */
		public void valueChanged(ListSelectionEvent e)
		{
			setNextButtonState();
			updateTableHeaderText();
		}
	}

	class CheckBoxListener implements ItemListener
	{
		public void itemStateChanged(ItemEvent e)
		{
			Object source = e.getSource();
			// Switching the field's editability follows the box state, and the Next button is
			// refreshed for every state change.
			if ((e.getStateChange() == ItemEvent.DESELECTED)
					&& (source == additionalProcesses))
			{
				tfProcessNames.setEditable(false);
			}

			if ((e.getStateChange() == ItemEvent.SELECTED)
					&& (source == additionalProcesses))
			{
				tfProcessNames.setEditable(true);
			}
			setNextButtonState();
		}
	}

}
