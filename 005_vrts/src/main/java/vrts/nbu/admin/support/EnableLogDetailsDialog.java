/*
 * Builds a modal dialog showing a support case's record ID, whether its debug logs are enabled,
 * and a read-only, scrollable text of its host and process selections. The constructor first
 * builds the layout through createUI, which gets its grid from getPropertiesPanel, and only then
 * fills in values. Both the OK button and the window close box just hide the dialog.
 */
package vrts.nbu.admin.support;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.icache.support.dto.SupportCaseDetail;
import vrts.nbu.admin.support.common.HostProcessSelectionInfo;
import vrts.nbu.admin.support.common.ProblemCategoryProcessObject;

public class EnableLogDetailsDialog extends CommonDialog implements LocalizedConstants {

    private SupportCaseDetail caseDetail;
    private ProblemCategoryProcessObject problemCategoryProcessObject;

    private CommonLabel lbRecId;
    private CommonLabel lbDebugLogEnabled;
    private CommonLabel lbMessage;
    private MultilineLabel lbRecIdVal;
    private MultilineLabel lbDebugLogEnabledVal;
    private JTextArea m_textPane;

    private CommonImageButton btnOK;
    /**
     * Padding in pixels applied to all four sides of every grid cell.
     */
    private int INSET2 = 5;
    private Dialog m_parent;

    EnableLogDetailsDialog(Dialog parent, SupportCaseDetail caseDetail,
                           ProblemCategoryProcessObject problemCategoryProcessObject) {
        super(parent, DG_View_Enable_Log_Details, true);
        m_parent = parent;
        this.caseDetail = caseDetail;
        this.problemCategoryProcessObject = problemCategoryProcessObject;
        createUI();
        // Must run after createUI, because it writes into the labels and text area that createUI
        // creates; called earlier, those fields would still be null.
        populateValues();
    }

    /**
     * Lets HostProcessSelectionInfo format the text when both the case and its problem category
     * are present. Otherwise it returns fixed error text, so the text area never stays blank.
     */
    private String getHostProcessDetails() {
        if (caseDetail != null && problemCategoryProcessObject != null) {
            HostProcessSelectionInfo hostProcessInfo = new HostProcessSelectionInfo(caseDetail,
                    problemCategoryProcessObject);
            return hostProcessInfo.getHostProcessDetails();
        }
        return "Error while getting case details. Cannot display host & process selections.";
    }

    /**
     * A null case leaves every value field empty and shows no error.
     */
    private void populateValues() {
        if (caseDetail != null) {
            lbRecIdVal.setText(caseDetail.getSupportCaseID());
            if (caseDetail.getLogsEnabled()) {
                lbDebugLogEnabledVal.setText(LB_Yes);
            } else {
                lbDebugLogEnabledVal.setText(LB_No);
            }
            m_textPane.setText(getHostProcessDetails());
            // Moves the caret back to the start so the scroll pane shows the top of the text
            // rather than its end.
            m_textPane.setCaretPosition(0);
        }
    }

    private void createUI() {
        getContentPane().setLayout(new BorderLayout());
        JPanel propertiesPanel = getPropertiesPanel();
        propertiesPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        JPanel buttonPanel = new JPanel();

        btnOK = new CommonImageButton(BT_OK);
        btnOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setVisible(false);
            }
        });

        setDefaultButton(btnOK);

        buttonPanel.add(btnOK);
        // The negative right inset lets the button row reach 5 pixels past its normal right edge.
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, -5));

        getContentPane().add(propertiesPanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        // Sizing must come first so that centering on the parent uses the dialog's final size.
        pack();

        setLocationRelativeTo(m_parent);

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                setVisible(false);
            }
        });
    }

    private JPanel getPropertiesPanel() {

        lbRecId = new CommonLabel(LBc_Support_Valet_Record_Id);
        lbRecIdVal = new MultilineLabel();

        lbDebugLogEnabled = new CommonLabel(LBc_DebugLogsEnabled);
        lbDebugLogEnabledVal = new MultilineLabel();

        lbMessage = new CommonLabel(LBc_EnableLogMessage);

        // Text area is kept at least as wide as its viewport
        m_textPane = new JTextArea() {
            // The text area fills the viewport's width only while the text is narrower than it.
            // Wider text keeps its own width, and the horizontal scroll bar appears.
            public boolean getScrollableTracksViewportWidth() {
                return getSize().width < getParent().getSize().width;
            }

            // Widens any smaller request to the viewport's width. For example, a 300-pixel request
            // inside a 500-pixel viewport becomes 500. The text area must already sit inside the
            // scroll pane for getParent to work.
            public void setSize(Dimension d) {
                if (d.width < getParent().getSize().width) {
                    d.width = getParent().getSize().width;
                }
                super.setSize(d);
            }
        };

        m_textPane.setEditable(false);
        JVScrollPane scrollPane = new JVScrollPane(m_textPane);
        scrollPane.setVerticalScrollBarPolicy(JVScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setHorizontalScrollBarPolicy(JVScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setPreferredSize(new Dimension(500, 500));

        JPanel panel = new JPanel(new GridBagLayout());
        // The grid has four rows. Rows 0 and 1 hold a label with its value beside it, and only the
        // value call advances gridy. Row 2 holds the message across both columns, and row 3 holds
        // the scroll pane.
        int gridy = 0;

        GUIHelper.addTo(panel, lbRecId, 0, gridy, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(INSET2, INSET2, INSET2, INSET2), 0.0, 0.0, 1, 1);
        // A weightx of 1.0 gives the value column the extra width when the dialog is resized.
        GUIHelper.addTo(panel, lbRecIdVal, 1, gridy++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(INSET2, INSET2, INSET2, INSET2), 1.0, 0.0, 1, 1);

        GUIHelper.addTo(panel, lbDebugLogEnabled, 0, gridy, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(INSET2, INSET2, INSET2, INSET2), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(panel, lbDebugLogEnabledVal, 1, gridy++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(INSET2, INSET2, INSET2, INSET2), 1.0, 0.0, 1, 1);

        GUIHelper.addTo(panel, lbMessage, 0, gridy++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(INSET2, INSET2, INSET2, INSET2), 1.0, 0.0, 2, 1);

        // This is the only cell with a weighty, so it takes all extra vertical space when the
        // dialog grows.
        GUIHelper.addTo(panel, scrollPane, 0, gridy++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(INSET2, INSET2, INSET2, INSET2), 1.0, 1.0, 2, 1);

        return panel;
    }
}
