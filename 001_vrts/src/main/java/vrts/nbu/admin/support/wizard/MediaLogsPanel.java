/*
 * Lets the user tick media-host problem categories in a checkbox table and, optionally, type extra
 * process names, then stores those choices in the wizard's summary. createMainPanel builds the
 * widgets and the table model through setTableProperties, so it must run before initialize, which
 * reloads the categories on every call and restores earlier choices from the job or case detail.
 * The table, checkbox and text listeners all call setNextButtonState. validatePage checks the
 * typed names with ProcessValidator, and populateInformation copies the ticked category keys,
 * their process strings and the extra names into the summary.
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

/**
 * This is Media Logging Selection Panel
 */
public class MediaLogsPanel extends EnableLogWizardPanel implements EnableLogWizardConstants {

    private static final long serialVersionUID = -3180790801907942743L;

    private JVTable m_table;
    /**
     * Category array from the wizard info; it is reassigned in both setTableProperties and
     * initialize, so the model always shows the list current at the last call.
     */
    private HostProblemCategory[] mediaLogsInfoList;

    private MasterLogsTableModel m_model;
    /**
     * Wraps m_model and holds the per-row checked state that getSelectedRowCount,
     * setNextButtonState and getSelectedServerObjs read to decide which categories are chosen.
     */
    private CheckBoxTableMap m_checkBoxMap;
    private JVTablePane tablePane;

    private CommonTextField tfProcessNames;

    private MultilineCheckBox additionalProcesses;
    private ProcessValidator processValidator;

    private MultilineLabel lblMediaLogging;
    /**
     * Last JobDetail applied to the panel, compared by reference in isJobRefreshed; it is set only
     * when a non-null job has been applied, so while no job has ever been applied a null job is
     * not treated as a refresh.
     */
    private JobDetail oldJob = null;

    public MediaLogsPanel(EnableLogWizard wizard, EnableLogWizardInfo enableLogWizardInfo) {
        super(4, wizard, enableLogWizardInfo,
                LB_EnableLog_wizard_SelectMediaLogging_Header, LB_EnableLog_wizard_SelectHostLogging_SubHeader);

        // set the text for this panel
        setFooterText(vrts.nbu.LocalizedConstants.LB_To_continue_click_Next);

    }

    public void initialize(Object obj) {
        // The data is reset before selections are restored, because populateProblemCategory and
        // resetSelections walk the model's current rows.
        mediaLogsInfoList = getMediaLogsInfoList();
        m_model.setData(mediaLogsInfoList);
        JobDetail jobDetailInfo = this.getEnableLogWizardInfo().getJobDetail();
        // Selections are rebuilt only on the first show or when a different JobDetail object
        // arrives; otherwise the user's ticks survive moving back and forth through the wizard.
        if (firstTimeShown || isJobRefreshed(jobDetailInfo)) {
            resetSelections();
            if (jobDetailInfo != null) {
                populateProcessSelectionFromJob(jobDetailInfo);
                oldJob = jobDetailInfo;
            } else {
                // Case detail is consulted only when there is no job and logging was enabled at
                // least once.
                if (this.getEnableLogWizardInfo().getLogEnabledAtLeastOnce()) {
                    SupportCaseDetail caseDetail = this.getEnableLogWizardInfo().getCaseDetail();
                    if (caseDetail != null) {
                        populateProcessSelectionFromCaseDetail(caseDetail);
                    }
                }
            }
        }
        // Cleared after the restore, so a later show with the same job keeps whatever the user
        // changed.
        this.setFirstTimeShown(false);
        setNextButtonState();
        updateTableHeaderText();
    }

    private boolean isJobRefreshed(JobDetail jobDetailInfo) {
        // Identity, not equals: a new JobDetail object with identical content still counts as
        // refreshed and clears the user's ticks.
        if (oldJob == jobDetailInfo) {
            return false;
        } else {
            return true;
        }
    }

    private void populateProcessSelectionFromJob(JobDetail jobDetailInfo) {
        HostProcessSelection media = jobDetailInfo.getMedia();
        if (media != null) {
            populateProcessSelection(media);
            populateProblemCategory(media);
        }
    }

    private void populateProcessSelectionFromCaseDetail(SupportCaseDetail caseDetail) {
        HostProcessSelection media = caseDetail.getMediaSelection();
        if (media != null) {
            populateProcessSelection(media);
            populateProblemCategory(media);
        }
    }

    private void populateProcessSelection(HostProcessSelection media) {
        if (media != null) {
            // Extra process names are restored only when logging was enabled for the selection and
            // the list is non-empty; for example ["a","b"] ticks the checkbox and puts both names
            // into the field as one comma-separated string.
            if (media.isEnableLogs()) {
                String[] processList = media.getProcessList();
                if (processList.length > 0) {
                    additionalProcesses.setSelected(true);
                    tfProcessNames.setText(Utilities.getCommaSeperatedStringFromArray(processList));
                }
            }
        }
    }

    /**
     * Each row key is matched against every stored key, and both the checkbox map and the category
     * object are marked. Stored keys with no matching row are ignored; for rows A, B, C and stored
     * ["C"], only row 2 is ticked.
     */
    private void populateProblemCategory(HostProcessSelection media) {
        String[] selectCategoryList = media.getCategory();
        for (int row = 0; row < m_model.getRowCount(); row++) {
            HostProblemCategory obj = (HostProblemCategory) m_model.getRowObject(row);
            for (int j = 0; j < selectCategoryList.length; j++) {
                if (obj.getKey().equals(selectCategoryList[j])) {
                    m_checkBoxMap.setSelected(true, row);
                    obj.setSelected(true);
                }
            }
        }
    }

    private HostProblemCategory[] getMediaLogsInfoList() {
        return m_enableLogInfo.getMediaProblemCategory();
    }

    private void updateTableHeaderText() {
        // The header shows the live count of ticked rows; with two rows ticked, the count passed
        // to the format is 2.
        lblMediaLogging.setText(SharedUtil.format(LB_Select_Host_Logging_For_Case,
                Integer.valueOf(getSelectedRowCount())));
    }

    private int getSelectedRowCount() {
        int rowCount = m_model.getRowCount();
        int selRowCount = 0;
        // counts the selected rows
        for (int i = 0; i < rowCount; i++) {
            if (m_checkBoxMap.isSelected(i))
                selRowCount++;
        }
        return selRowCount;
    }

    protected Component createMainPanel() {
        // Starts at 0 because nothing can be ticked before initialize loads selections.
        String tableHeader = SharedUtil.format(LB_Select_Host_Logging_For_Case, Integer.valueOf(0));
        lblMediaLogging = new MultilineLabel(tableHeader, 1, 40);

        additionalProcesses = new MultilineCheckBox(LB_AdditionalProcessName);
        additionalProcesses.addItemListener(new CheckBoxListener1());

        tfProcessNames = new CommonTextField("", 40);
        // Read-only until the additional-processes checkbox is ticked; CheckBoxListener1 toggles
        // this.
        tfProcessNames.setEditable(false);
        processValidator = new ProcessValidator();
        // The same validator instance is used later by validProcess, so both the field and the
        // page check apply identical rules.
        tfProcessNames.addValidator(processValidator);
        // every time the text changes enable or disable the next button.
        tfProcessNames.addTextListener(new TextListener() {
            public void textValueChanged(TextEvent event) {
                setNextButtonState();
            }
        });

        // Must run before the layout code below, because it creates tablePane, and it also creates
        // the m_model and m_checkBoxMap that initialize relies on.
        setTableProperties();

        JPanel panel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(panel, lblMediaLogging, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(
                15, 5, 5, 5), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(panel, tablePane, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 5, 5,
                5), 1.0, 1.0, 1, 1);
        CommonLabel lbGeneralCategory = new CommonLabel(LB_Info_Gen_Problem_Category);
        GUIHelper.addTo(panel, lbGeneralCategory, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
                0, 5, 10, 5), 0.0, 0.0, 1, 1);

        GUIHelper.addTo(panel, additionalProcesses, 0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 5, 5), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(panel, tfProcessNames, 0, 4, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0,
                5, 10, 5), 1.0, 0.0, 1, 1);

        return panel;
    }

    protected boolean validatePage() {
        // Names are checked only when the checkbox is ticked; a page with only ticked rows passes
        // without validation.
        if (additionalProcesses.isSelected() && !validProcess()) {
            AttentionDialog.showMessageDialog(getEnableLogWizard(), ERROR_Invalid_Process_Names,
                    ST_Invalid_Input);
            tfProcessNames.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Checks the entered process names with the process validator.
     * 
     * @return boolean
     */
    private boolean validProcess() {
        // The text is trimmed here, while setNextButtonState compares the untrimmed text with "",
        // so whitespace-only input enables Next and is then judged by ProcessValidator.
        String processNames = tfProcessNames.getText().trim();
        if (processValidator.isValid(processNames))
            return true;
        return false;

    }

    /**
     * Returns the number of the next panel: 5 if client logging is enabled, 6 otherwise.
     * 
     * @return int
     */
    public int getNextPanel() {
        if (getSummaryInfo().isClient_enableLog()) {
            return 5;
        }
        return 6;
    }

    /**
     * Returns the number of the previous panel: 3 if master logging is enabled, 2 otherwise.
     */
    public int getPreviousPanel() {
        if (getSummaryInfo().isMaster_enableLog())
            return 3;
        else
            return 2;
    }

    /**
     * Returns the argument, if any, to be provided to the next panel.
     * 
     * @return Object
     */
    public Object getNextArgument() {
        return null;
    }

    /**
     * Returns the HelpTopicInfo object for this panel
     * 
     * @return HelpTopicInfo
     */
    public HelpTopicInfo getHelpTopicInfo() {
        // Built lazily once and cached in the inherited field.
        if (m_helpTopicInfo == null)
            m_helpTopicInfo = new HelpTopicInfo("LoggingAssistant", "HZOIDD_SETUP_MEDIA_LOGGING");

        return m_helpTopicInfo;
    }

    /**
     * Reset Check boxes
     */
    private void resetSelections() {
        // The checkbox and text field are cleared inside the row loop, so they are reset only when
        // the model has at least one row.
        for (int row = 0; row < m_model.getRowCount(); row++) {
            ((HostProblemCategory) m_model.getRowObject(row)).setSelected(false);
            m_checkBoxMap.setSelected(false, row);
            additionalProcesses.setSelected(false);
            tfProcessNames.setText("");
        }
    }

    /**
     * sets the properties of the table
     */
    private void setTableProperties() {
        m_model = new MasterLogsTableModel();
        mediaLogsInfoList = getMediaLogsInfoList();
        m_model.setData(mediaLogsInfoList);
        // The table pane is built on the map, not the raw model, which supplies the checkbox
        // column at index 0 that the toolkit below is installed on.
        m_checkBoxMap = new CheckBoxTableMap(m_model);
        tablePane = new JVTablePane(m_checkBoxMap);
        m_table = tablePane.getTable();

        m_table.setMultipleSelectionAllowed(true);
        m_table.addListSelectionListener(new ListSelectionChangeListener());
        m_table.getTableHeader().setReorderingAllowed(false);
        // Splits the viewport among three columns at 5%, 45% and 50%; in a pane about 400 pixels
        // wide that is roughly 20, 180 and 200 pixels.
        m_table.autoAdjustColumnsToViewportSize(new double[] { 0.05, 0.45, 0.50 }, 25);
        Dimension dim = new Dimension(400, 200);
        tablePane.setPreferredSize(dim);
        // Preferred and maximum sizes are equal, so the layout does not grow the table past 400 by
        // 200.
        tablePane.setMaximumSize(dim);
        CheckBoxCellEditToolkit cbToolkit = new CheckBoxCellEditToolkit();
        cbToolkit.install(m_table, 0);
    }

    /**
     * Populates the Information in this panel The data in this panel has to be put into the summaryInfo which in turn
     * saved to internal data which is to be used across other panels.
     */
    protected void populateInformation() {
        // Builds two index-aligned arrays from the ticked rows, in table order; with nothing
        // ticked both arrays are empty.
        HostProblemCategory[] mediaCategoryList = getSelectedServerObjs();
        int size = mediaCategoryList.length;
        String[] categoryWithProcessList = new String[size];
        String[] categoryKeyList = new String[size];
        for (int i = 0; i < size; i++) {
            categoryWithProcessList[i] = mediaCategoryList[i].getCategoryWithProcessNames();
            categoryKeyList[i] = mediaCategoryList[i].getKey();
        }
        getSummaryInfo().setMes_selCategoryWithProcess(categoryWithProcessList);
        getSummaryInfo().setMes_SelCategoryKey(categoryKeyList);
        // Text left in the field after unticking the checkbox is not carried forward; an empty
        // string is stored instead.
        if (additionalProcesses.isSelected()) {
            // Whitespace is stripped before storing, so the summary's process list differs from
            // what the user typed only by its spacing.
            getSummaryInfo().setMes_selAddnProcesses(Utilities.removeWhiteSpaces(tfProcessNames.getText()));
        } else {
            getSummaryInfo().setMes_selAddnProcesses("");
        }

    }

    /**
     * <p>
     * The action listener for list selection events.
     * </p>
     * <p>
     * It enables or disables Next Button based on whether a category has been selected and updates the table header.
     * </p>
     */
    class ListSelectionChangeListener implements ListSelectionListener {

        public void valueChanged(ListSelectionEvent e) {
            // The Next state and the count in the header are recomputed whenever the table
            // selection changes.
            setNextButtonState();
            updateTableHeaderText();
        }
    }

    /**
     * Item listener for the additional processes check box
     */
    class CheckBoxListener1 implements ItemListener {

        public void itemStateChanged(ItemEvent e) {

            Object source = e.getSource();
            // Unticking only makes the field read-only and keeps its text; populateInformation
            // ignores that text while the box is unticked.
            if (e.getStateChange() == ItemEvent.DESELECTED) {
                if (source == additionalProcesses) {
                    tfProcessNames.setEditable(false);
                }

            }
            if (e.getStateChange() == ItemEvent.SELECTED) {
                if (source == additionalProcesses) {
                    tfProcessNames.setEditable(true);
                }
            }
            // Ticking or unticking switches which rule setNextButtonState applies, so it is
            // re-evaluated here.
            setNextButtonState();

        }
    }

    /**
     * enables or disables next button based on the process names or the selected rows
     */
    private void setNextButtonState() {
        // While the checkbox is ticked, the table is ignored: with three rows ticked but an empty
        // field, Next stays disabled.
        if (additionalProcesses.isSelected()) {
            if (!(tfProcessNames.getText().equals(""))) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }
            return;
        }
        // Otherwise at least one ticked row is required; the loop stops at the first one found.
        int rowCount = m_model.getRowCount();
        // checks if atleast one row is selected
        for (int i = 0; i < rowCount; i++) {
            if (m_checkBoxMap.isSelected(i)) {
                nextButton.setEnabled(true);
                return;
            }

        }
        // Reached only when no row is ticked and the checkbox is unticked; only this path asks the
        // wizard to set its default button.
        nextButton.setEnabled(false);
        getEnableLogWizard().setDefaultButton();
    }

    /**
     * @return HostProblemCategory[]
     */
    private HostProblemCategory[] getSelectedServerObjs() {
        ArrayList<HostProblemCategory> selectedList = new ArrayList<HostProblemCategory>();
        // Iterates over the map's row count and collects rows in table order, so the arrays built
        // in populateInformation follow the order shown on screen.
        for (int row = 0; row < m_checkBoxMap.getRowCount(); row++)
            if (m_checkBoxMap.isSelected(row)) {
                selectedList.add((HostProblemCategory) m_model.getRowObject(row));
            }
        int numSelectedObjects = selectedList.size();
        HostProblemCategory[] categoryList = new HostProblemCategory[numSelectedObjects];

        for (int i = 0; i < numSelectedObjects; i++)
            categoryList[i] = selectedList.get(i);

        return categoryList;
    }

}
