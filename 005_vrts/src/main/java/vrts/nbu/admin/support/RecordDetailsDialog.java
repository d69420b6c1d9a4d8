/*
 * Shows a read-only summary of one support case record. The constructor stores the
 * SupportCaseDetail and ProblemCategoryProcessObject, then createUI builds caption and value
 * labels, fills the values from the detail, and lays them out in a two-column grid with an OK
 * button below. The Details button opens an EnableLogDetailsDialog with the same detail and
 * process object. It is enabled only when the case carries a log-enable time. OK and the window
 * close control both just hide the dialog.
 */
package vrts.nbu.admin.support;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.support.dto.SupportCaseDetail;
import vrts.nbu.admin.support.common.ProblemCategoryProcessObject;
import vrts.shared.utilities.ResourceTranslator;

/**
 * Dialog allowing user to view the details of the support case.
 *
 */
public class RecordDetailsDialog extends CommonDialog implements LocalizedConstants {
    private final UIArgumentSupplier m_uiargs;
    /**
     * May be null; populateValues then sets no values at all.
     */
    private SupportCaseDetail caseDetail;
    private ProblemCategoryProcessObject problemCategoryProcessObject;
    
    private CommonLabel lbRecId, lbDesc, lbStatus, lbProgress, lbDebugLogEnabled, lbStagingDirLoc, lbCreateDate, lbLastModifiedDate,
            lbLastLogEnableTime, lbLastUploadTime;
    
    private MultilineLabel lbRecIdVal, lbDescVal, lbCreateDateVal, lbLastModifiedDateVal, lbStatusVal, lbProgressVal,
            lbDebugLogEnabledVal, lbStagingDirLocVal, lbLastLogEnableTimeVal, lbLastUploadTimeVal;
    
    private CommonImageButton btnDetails, btnOK;
    
    /**
     * Padding in pixels used for every inset in the properties grid.
     */
    private int INSET2 = 5;
    /**
     * Parent frame, kept so createUI can position the dialog over it after packing.
     */
    private Frame m_parent;
    
    /**
     * RecordDetailsDialog constructor.
     * The given support case details are used to populate
     * the view details dialog, which shows the details of the support case.
     * @param _uiargs UIArgumentSupplier
     * @param _serverPortal  ServerPortal
     * @param caseDetail SupportCaseDetail
     * @param problemCategoryProcessObject ProblemCategoryProcessObject
     */
    public RecordDetailsDialog(UIArgumentSupplier _uiargs, ServerPortal _serverPortal, SupportCaseDetail caseDetail,
            ProblemCategoryProcessObject problemCategoryProcessObject) {
        super(_uiargs.getFrame(), DG_View_Details, true);
        m_uiargs = _uiargs;
        m_parent = m_uiargs.getFrame();
        // Both references must be set before createUI runs. initComponents fills the values from
        // caseDetail, and the Details handler reads both fields.
        this.caseDetail = caseDetail;
        this.problemCategoryProcessObject = problemCategoryProcessObject;
        createUI();
    }
    
    /**
     * Creates a caption label and an empty value label for each shown property, then the Details
     * button, and fills in the values last. populateValues must run after btnDetails exists,
     * because it enables or disables that button.
     */
    private void initComponents() {
        lbRecId = new CommonLabel(LBc_Support_Valet_Record_Id);
        lbDesc = new CommonLabel(LBc_Description);
        lbStatus = new CommonLabel(LBcStatus);
        lbProgress = new CommonLabel(LBcSupport_Case_Record_Progress);
        
        lbDebugLogEnabled = new CommonLabel(LBc_DebugLogsEnabled);
        
        lbStagingDirLoc = new CommonLabel(LBcStaging_Dir);
        
        lbCreateDate = new CommonLabel(LBcRecordCreationDate);
        lbLastModifiedDate = new CommonLabel(LBcLastActivity);
        
        lbLastLogEnableTime = new CommonLabel(LBcDEBUG_LOGS_ENABLED_TIME);
        
        lbRecIdVal = new MultilineLabel();
        lbDescVal = new MultilineLabel();
        lbCreateDateVal = new MultilineLabel();
        lbLastModifiedDateVal = new MultilineLabel();
        lbStatusVal = new MultilineLabel();
        lbProgressVal = new MultilineLabel();
        lbDebugLogEnabledVal = new MultilineLabel();
        lbStagingDirLocVal = new MultilineLabel();
        lbLastLogEnableTimeVal = new MultilineLabel();
        
        btnDetails = new CommonImageButton(LocalizedConstants.BT_Details);
        // The handler reads caseDetail and problemCategoryProcessObject at click time and opens a
        // new details dialog, owned by this dialog, on each click.
        btnDetails.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                EnableLogDetailsDialog detailsDialog = new EnableLogDetailsDialog(RecordDetailsDialog.this, caseDetail,
                        problemCategoryProcessObject);
                detailsDialog.setVisible(true);
            }
        });
        
        populateValues();
    }
    
    /**
     * Retrieves the support case details from data transfer object
     * Sets the appropriate values against the components of the dialog
     */
    private void populateValues() {
        // With a null detail nothing is set: every value label stays blank and the Details button
        // keeps the enabled state it was constructed with.
        if (caseDetail != null) {
            lbRecIdVal.setText(caseDetail.getSupportCaseID());
            lbDescVal.setText(caseDetail.getDescription());
            // Dates go through ResourceTranslator.formatDateTime before display rather than being
            // shown as raw values.
            lbCreateDateVal.setText(ResourceTranslator.formatDateTime(caseDetail.getCreationDate()));
            lbLastModifiedDateVal.setText(ResourceTranslator.formatDateTime(caseDetail.getLastActivity()));
            lbStatusVal.setText(caseDetail.getStatus());
            lbProgressVal.setText(caseDetail.getProgress());
            lbStagingDirLocVal.setText(caseDetail.getStagingDir());
            
            // The boolean flag is shown as the localized Yes or No text.
            if (caseDetail.getLogsEnabled()) {
                lbDebugLogEnabledVal.setText(LB_Yes);
            } else {
                lbDebugLogEnabledVal.setText(LB_No);
            }
            
            // A null log-enable time selects the never-enabled text and disables Details. Any
            // non-null time is formatted and enables the button.
            if (caseDetail.getLogEnableTime() == null) {
                lbLastLogEnableTimeVal.setText(LB_Logs_Never_enabled);
                btnDetails.setEnabled(false);
                
            } else {
                lbLastLogEnableTimeVal.setText(ResourceTranslator.formatDateTime(caseDetail.getLogEnableTime()));
                btnDetails.setEnabled(true);
            }
        }
    }
    
    /**
     * Builds the components, places the properties panel in the centre with an etched border and a
     * single OK button at the bottom, then sizes and positions the window.
     */
    private void createUI() {
        initComponents();
        getContentPane().setLayout(new BorderLayout());
        
        JPanel propertiesPanel = getPropertiesPanel();
        propertiesPanel.setBorder(BorderFactory.createEtchedBorder());
        
        JPanel buttonPanel = new JPanel();
        
        btnOK = new CommonImageButton(LocalizedConstants.BT_OK);
        btnOK.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // OK only hides the dialog and does not dispose it, so the same instance can be
                // shown again.
                setVisible(false);
            }
        });
        
        setDefaultButton(btnOK);
        buttonPanel.add(btnOK);
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, -5));
        
        getContentPane().add(propertiesPanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        
        // The dialog can be resized, but not below 500 by 400 pixels. setMinimumSize comes before
        // pack, so the packed size is enlarged to that minimum if the content is smaller.
        setResizable(true);
        setMinimumSize(new Dimension(500, 400));
        
        pack();
        
        // Positioning uses the frame captured from the argument supplier in the constructor.
        setLocationRelativeTo(m_parent);
        
        // Closing with the window control hides the dialog the same way OK does.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent event) {
                setVisible(false);
            }
        });
    }
    
    /**
     * Each row puts a caption in column 0, with no fill and zero weight, and its value in column
     * 1, filling horizontally with weight 1.0, so extra width goes to the values. gridy is
     * incremented only on the value call, which keeps each caption and its value on the same row.
     */
    private JPanel getPropertiesPanel() {
        JPanel panel = new JPanel(new GridBagLayout());
        int gridy = 0;
        GUIHelper.addTo(panel, lbRecId, 0, gridy, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(INSET2, INSET2,
                INSET2, INSET2), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(panel, lbRecIdVal, 1, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(INSET2,
                INSET2, INSET2, INSET2), 1.0, 0.0, 2, 1);
        GUIHelper.addTo(panel, lbDesc, 0, gridy, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(INSET2, INSET2, INSET2,
                INSET2), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(panel, lbDescVal, 1, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(INSET2,
                INSET2, INSET2, INSET2), 1.0, 0.0, 2, 1);
        GUIHelper.addTo(panel, lbDebugLogEnabled, 0, gridy, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(INSET2,
                INSET2, INSET2, INSET2), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(panel, lbDebugLogEnabledVal, 1, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(
                INSET2, INSET2, INSET2, INSET2), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(panel, lbStatus, 0, gridy, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(INSET2, INSET2,
                INSET2, INSET2), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(panel, lbStatusVal, 1, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(INSET2,
                INSET2, INSET2, INSET2), 1.0, 0.0, 2, 1);
        GUIHelper.addTo(panel, lbProgress, 0, gridy, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(INSET2, INSET2,
                INSET2, INSET2), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(panel, lbProgressVal, 1, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(INSET2,
                INSET2, INSET2, INSET2), 1.0, 0.0, 2, 1);
        GUIHelper.addTo(panel, lbStagingDirLoc, 0, gridy, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(INSET2,
                INSET2, INSET2, INSET2), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(panel, lbStagingDirLocVal, 1, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(
                INSET2, INSET2, INSET2, INSET2), 1.0, 0.0, 2, 1);
        GUIHelper.addTo(panel, lbCreateDate, 0, gridy, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(INSET2, INSET2,
                INSET2, INSET2), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(panel, lbCreateDateVal, 1, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(
                INSET2, INSET2, INSET2, INSET2), 1.0, 0.0, 2, 1);
        GUIHelper.addTo(panel, lbLastModifiedDate, 0, gridy, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(INSET2,
                INSET2, INSET2, INSET2), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(panel, lbLastModifiedDateVal, 1, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(INSET2, INSET2, INSET2, INSET2), 1.0, 0.0, 2, 1);
        GUIHelper.addTo(panel, lbLastLogEnableTime, 0, gridy, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(INSET2,
                INSET2, INSET2, INSET2), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(panel, lbLastLogEnableTimeVal, 1, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(INSET2, INSET2, INSET2, INSET2), 1.0, 0.0, 2, 1);
        // Details takes the last row on its own, anchored at the centre of column 0.
        GUIHelper.addTo(panel, btnDetails, 0, gridy++, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(INSET2, INSET2,
                INSET2, INSET2), 1.0, 0.0, 1, 1);
        return panel;
    }
}
