/*
 * Collects a support record ID and description, creates that record through the
 * SupportValetDelegate taken from the ServerPortal, and can then launch a follow-up wizard.
 * Pressing OK reads both text fields, checks the ID with the record-ID validator, and asks the
 * delegate to create the record. Only when creation succeeds does the dialog run the selected
 * action and then hide itself, so a rejected ID or a PortalException keeps it open for correction.
 * Both wizard paths fetch the case details for the entered ID through the delegate and cache them
 * on the dialog. The last entered ID stays readable through getRecordId after the dialog closes.
 */
package vrts.nbu.admin.support;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.support.adapter.SupportValetDelegate;
import vrts.nbu.admin.icache.support.dto.SupportCaseDetail;
import vrts.nbu.admin.support.common.DefaultTextValidator;
import vrts.nbu.admin.support.common.ProblemCategoryProcessObject;
import vrts.nbu.admin.support.common.StringLengthCheckValidator;
import vrts.nbu.admin.support.common.SupportValetRecordIdValidator;
import vrts.nbu.admin.support.nbsuWizard.NbsuWizard;
import vrts.nbu.admin.support.nbsuWizard.NbsuWizardInfo;
import vrts.nbu.admin.support.wizard.EnableLogWizard;
import vrts.nbu.admin.support.wizard.EnableLogWizardInfo;

/**
 * Dialog allowing user to enter a record id and description to identify a support case.
 * 
 */
public class NewRecordDialog extends CommonBaseDialog implements LocalizedConstants {
    
    private static final long serialVersionUID = 1L;
    private final UIArgumentSupplier m_uiargs;
    /**
     * Set from the ID field on every OK click, whether or not the ID validates or the record is
     * created; it is empty until the first click, so getRecordId returns an empty string if OK was
     * never pressed.
     */
    private String recordId = "";
    private String desc = "";
    private DefaultTextValidator defaultTextValidator;
    /**
     * Kept as a field, not only attached to the text field, because okButton_clicked calls
     * validRecordId on this same instance before creating a record.
     */
    private SupportValetRecordIdValidator recordIdValidator;
    private ServerPortal m_serverPortal;
    
    private CommonTextField cfRecId, cfDesc;
    private CommonLabel lbRecId, lbDesc;
    private MultilineLabel lbNewRecText, lbactionDesc, lbnbsuDesc, lbsetupLogDesc,
                           lbnoActionDesc;
    private CommonRadioButton rbNbsu, rbSetupLog, rbNone;
    
    /**
     * Padding in pixels used for the outer border, the gap between content and buttons, and most
     * of the grid insets.
     */
    private int INSET2 = 5;
    private SupportValetDelegate supportValetDelegate;
    /**
     * Cache for getSupportCaseDetails: it stays null until a fetch succeeds, and after that it is
     * returned for every later request.
     */
    private SupportCaseDetail caseDetail = null;
    /**
     * Shared by okButton_clicked and getSupportCaseDetails to show a busy pointer while the
     * delegate is called, then restore the default one.
     */
    Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    Cursor defCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    
    /** Creates a new instance of NewRecordDialog */
    public NewRecordDialog(UIArgumentSupplier _uiargs, ServerPortal _serverPortal) {
        super(_uiargs.getFrame(), DG_New_Support_Case_Record, true, null);
        m_uiargs = _uiargs;
        m_serverPortal = _serverPortal;
        // The delegate is taken once here and reused for record creation and case-detail lookups.
        // createUI must come after it, because it builds the validator, fields and radio buttons
        // that okButton_clicked relies on.
        supportValetDelegate = m_serverPortal.getSupportValetDelegate();
        createUI();
    }
    
    /**
     * Returns true when the delegate creates the record. On PortalException it prints the trace,
     * shows the exception message in an error dialog and returns false, so the caller leaves the
     * dialog open.
     */
    private boolean createRecord() {
        try {
            supportValetDelegate.createNewRecord(recordId, desc);
            return true;
        }
        catch(PortalException e) {
            e.printStackTrace();
            AttentionDialog.showMessageDialog(this, e.getMessage(), ERROR_Error_Create_Support_Valet_Record, JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }
    
    public String getRecordId() {
        return recordId;
    }
    
    @Override
    protected void okButton_clicked() {
        boolean recSuccess = false;
        // Both values are stored in fields first, because createRecord and the wizard builders
        // read recordId and desc rather than the text fields.
        recordId = cfRecId.getText();
        desc = cfDesc.getText();
        setCursor(waitCursor);
        // Only the record ID is checked on this path; the description is sent as entered.
        boolean validRecId = recordIdValidator.validRecordId(recordId);
        if (validRecId) {
            recSuccess = createRecord();
        } else {
            AttentionDialog.showMessageDialog(this, ERROR_Record_ID_Enter_Valid_Record_Id, DG_New_Support_Case_Record);
            cfRecId.requestFocus();
            setCursor(defCursor);
        }
        // recSuccess stays false on an invalid ID or a failed create, so the dialog remains
        // visible. On success the chosen action runs first and the dialog hides afterwards.
        if (recSuccess) {
            performAction();
            setVisible(false);
        }
        setCursor(defCursor);
    }
    
    /**
     * Dispatches on the radio selection. When No Action is chosen, or no button is selected,
     * nothing runs.
     */
    private void performAction() {
        if (rbNbsu.isSelected()) {
            performNbsu();
            
        } else if (rbSetupLog.isSelected()) {
            performSetupLog();
            
        } else if (rbNone.isSelected()) {
            return;
        }
    }
    
    /**
     * Gets the support case details
     * Theses details are used to build up the data transfer object which is
     * used populate the wizard page ui elements,
     * the details of which are displayed in Enable Log Wizard and NBSU wizard.
     */
    public SupportCaseDetail getSupportCaseDetails(String recid) {
        // Once a fetch has succeeded, the cached object is returned without calling the delegate,
        // even when recid differs from the ID of the first request.
        if (caseDetail != null)
            return caseDetail;
        
        debugPrint("getSupportCaseDetails() started");
        setCursor(waitCursor);
        
        try {
            // On PortalException the cache stays null, an error dialog shows the message, and null
            // is returned, so the wizard info built from it receives null.
            caseDetail = supportValetDelegate.getCaseDetails(recid);
            setCursor(defCursor);
            debugPrint("getSupportCaseDetails() finished");
        } catch(PortalException e) {
            setCursor(defCursor);
            debugPrint("Error fetching case details");
            e.printStackTrace();
            AttentionDialog.showMessageDialog(this, e.getMessage(), "Error! while getting case details for id : " + recid,
                    JOptionPane.ERROR_MESSAGE);
        }
        
        return caseDetail;
    }
    
    private void performSetupLog() {
        // The problem-category object wraps the same delegate. Case details for the current
        // recordId are fetched, or taken from the cache, before the wizard is built.
        EnableLogWizardInfo enbleLogWizardInfo = new EnableLogWizardInfo(m_uiargs, m_serverPortal, new ProblemCategoryProcessObject(
                supportValetDelegate), getSupportCaseDetails(recordId));
        EnableLogWizard wizard = new EnableLogWizard(enbleLogWizardInfo);
        wizard.setVisible(true);
    }
    
    private void performNbsu() {
        // Uses the same cached details as the log wizard path, so the delegate is asked for them
        // at most once per successful fetch.
        NbsuWizardInfo nbsuWizardInfo = new NbsuWizardInfo(m_uiargs, m_serverPortal, getSupportCaseDetails(recordId));
        NbsuWizard wizard = new NbsuWizard(nbsuWizardInfo);
        wizard.setVisible(true);
    }
    
    private void initComponents() {
        lbRecId = new CommonLabel(LBc_Support_Valet_Record_Id_new);
        lbDesc = new CommonLabel(LocalizedConstants.LBc_Description);
        
        cfRecId = new CommonTextField(10);
        cfDesc = new CommonTextField(50);
        // The same validator instance is attached to the field and consulted again in
        // okButton_clicked.
        recordIdValidator = new SupportValetRecordIdValidator();
        cfRecId.addValidator(recordIdValidator);
        // The description field gets two validators: a StringLengthCheckValidator constructed with
        // 128, then a DefaultTextValidator.
        cfDesc.addValidator(new StringLengthCheckValidator(128));
        defaultTextValidator = new DefaultTextValidator();
        cfDesc.addValidator(defaultTextValidator);
        
        rbNbsu = new CommonRadioButton(BT_nbsu, true);
        rbSetupLog = new CommonRadioButton(BT_SetupLog);
        rbNone = new CommonRadioButton(BT_NoAction);
        // The ButtonGroup makes the three action buttons mutually exclusive, which the if-else
        // chain in performAction relies on.
        ButtonGroup bg = new ButtonGroup();
        bg.add(rbNbsu);
        bg.add(rbSetupLog);
        bg.add(rbNone);
        
        lbNewRecText = new MultilineLabel(LB_NewRecordDesc, 2, 1);
        lbactionDesc = new MultilineLabel(LBc_ActionDesc, 1, 1);
        lbnbsuDesc = new MultilineLabel(LBc_nbsuDesc, 1, 1);
        lbsetupLogDesc = new MultilineLabel(LBc_setupDesc, 1, 1);
        lbnoActionDesc = new MultilineLabel(LBc_noActionDesc, 2, 1);
        
        // Set help topic
        setHelpTopicInfo("HZNIDD_NEW_SUPPORTVALETRECORD");
    }
    
    /**
     * Components must exist before the panels are built, because getContentPanel and
     * getActionsPanel place the fields that initComponents assigns. pack then sizes the dialog to
     * the result.
     */
    private void createUI() {
        initComponents();
        
        setLayout(new BorderLayout(0, 0));
        JPanel mainPanel = new JPanel(new BorderLayout(0, INSET2));
        mainPanel.setBorder(new EmptyBorder(INSET2, INSET2, INSET2, INSET2));
        mainPanel.add(getContentPanel(), BorderLayout.CENTER);
        mainPanel.add(createButtonPanel(), BorderLayout.SOUTH);
        
        setContentPane(mainPanel);
        pack();
    }
    
    /**
     * Stacks every element in column 0, one row each through gridy++. Labels get a top inset of 12
     * to separate them from the row above. The actions panel is the only row with BOTH fill and
     * both weights at 1.0, so it absorbs extra space.
     */
    private JPanel getContentPanel() {
        JPanel panel = new JPanel(new GridBagLayout());
        int gridy = 0;
        GUIHelper.addTo(panel, lbNewRecText, 0, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(INSET2,
                INSET2, INSET2, INSET2), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(panel, lbRecId, 0, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(12, INSET2,
                INSET2, INSET2), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(panel, cfRecId, 0, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, INSET2,
                INSET2, INSET2), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(panel, lbDesc, 0, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(12, INSET2,
                INSET2, INSET2), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(panel, cfDesc, 0, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, INSET2,
                INSET2, INSET2), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(panel, getActionsPanel(), 0, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(INSET2,
                INSET2, INSET2, INSET2), 1.0, 1.0, 1, 1);
        return panel;
    }
    
    /**
     * Each description label sits directly under its radio button with a left inset of 25 instead
     * of 5, which indents it beneath the button.
     */
    private JPanel getActionsPanel() {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(new TitledBorder(LocalizedConstants.LB_Action));
        int gridy = 0;
        GUIHelper.addTo(panel, lbactionDesc, 0, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(12,
                INSET2, INSET2, INSET2), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(panel, rbNbsu, 0, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(12, INSET2,
                INSET2, INSET2), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(panel, lbnbsuDesc, 0, gridy++, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 25,
                INSET2, INSET2), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(panel, rbSetupLog, 0, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(12, INSET2,
                INSET2, INSET2), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(panel, lbsetupLogDesc, 0, gridy++, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 25,
                INSET2, INSET2), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(panel, rbNone, 0, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(12, INSET2,
                INSET2, INSET2), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(panel, lbnoActionDesc, 0, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 25,
                INSET2, INSET2), 1.0, 0.0, 1, 1);
        return panel;
    }
    
    @Override
    protected JPanel createButtonPanel() {
        return createButtonPanel("OK", "CANCEL", "help", "none", "none");
    }
}
