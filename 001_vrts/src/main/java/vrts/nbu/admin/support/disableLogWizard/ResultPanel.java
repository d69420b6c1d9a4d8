/*
 * Shows the last page (index 2) of the disable-logging wizard, where finishing is allowed, as two
 * equal-height areas listing where disabling succeeded and where it failed. initialize reads the
 * status that DisableLogHostPanel stored in the shared wizard info. It formats that status through
 * ChangeLoggingStatusDetails and fills both read-only panes. The success flag then sets the
 * buttons: when it is true, back and cancel are disabled; otherwise both are enabled.
 */
package vrts.nbu.admin.support.disableLogWizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextPane;

import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.icache.support.dto.ChangeLoggingStatus;
import vrts.nbu.admin.support.common.ChangeLoggingStatusDetails;

public class ResultPanel extends DisableLogWizardPanel implements
        vrts.nbu.LocalizedConstants {
    private JTextPane m_successPane;
    private JTextPane m_failedPane;
    /**
     * Kept between initialize calls and changed only when a logging status is present, so a
     * missing status leaves the previous value, which starts as false.
     */
    private boolean success = false;

    public ResultPanel(DisableLogWizard enableWizard,
            DisableLogWizardInfo DisableLogWizardInfo) {
        super(2, enableWizard, DisableLogWizardInfo,
                LB_Log_Disable_Result_Header,
                LB_Log_Disable_Result_Sub_Header);
        setFooterText(vrts.nbu.LocalizedConstants.LB_To_exit_click_Finish);
    }

    public int getNextPanel() {
        return -1;
    }

    public int getPreviousPanel() {
        return 1;
    }

    public boolean canFinishHere() {
        return true;
    }

    public void initialize(Object _obj) {
        ChangeLoggingStatus status = getDisableLogWizardInfo().getStatus();
        ChangeLoggingStatusDetails statusDetails;
        // A null status, or a status whose logging status is null, puts ERROR_Disable_Log in both
        // panes.
        if (status != null && status.getLoggingStatus() != null) {
            statusDetails = new ChangeLoggingStatusDetails(status.getLoggingStatus());
            if (statusDetails != null) {
                success = statusDetails.isSuccess();
                m_successPane.setText(statusDetails.getFormattedSuccessString());
                m_failedPane.setText(statusDetails.getFormattedFailString());
            }
        } else {
            m_successPane.setText(ERROR_Disable_Log);
            m_failedPane.setText(ERROR_Disable_Log);
        }
        // Moving the caret to 0 scrolls each pane back to the top of its text.
        m_successPane.setCaretPosition(0);
        m_failedPane.setCaretPosition(0);
        setButtonState(success);
    }

    public HelpTopicInfo getHelpTopicInfo() {
        String helpSet = "LoggingAssistant";
        if (m_helpTopicInfo == null)
            m_helpTopicInfo = new HelpTopicInfo(helpSet, "HZOIDD_DISABLELOGGINGRESULT_PAGE");
        return m_helpTopicInfo;
    }

    protected Component createMainPanel() {
        JPanel panel = new JPanel(new GridBagLayout());

        // Both areas get weighty 0.5, so extra height is split evenly between the success list and
        // the failure list.
        GUIHelper.addTo(panel, getSuccessLogsPanel(), 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(10, 0, 0, 10), 1.0, 0.5, 1, 1);
        GUIHelper.addTo(panel, getFailedLogsPanel(), 0, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(10, 0, 0, 10), 1.0, 0.5, 1, 1);

        return panel;
    }

    private JPanel getSuccessLogsPanel() {
        JPanel panel = new JPanel(new GridBagLayout());

        JPanel textPanel = getTextPanel(LB_Log_Disable_Successful, 45);
        m_successPane = getTextPane();
        JVScrollPane scrollPane = getScrollPane(m_successPane);

        GUIHelper.addTo(panel, textPanel, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 1.0, 0.0);
        // The scroll pane gets weighty 1.0, so it, not the heading, takes this area's extra
        // height, though it fills only horizontally.
        GUIHelper.addTo(panel, scrollPane, 0, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), 1.0, 1.0,
                1, 1);

        return panel;
    }

    private JPanel getFailedLogsPanel() {
        JPanel panel = new JPanel(new GridBagLayout());

        JPanel textPanel = getTextPanel(LB_Log_Disable_Fail, 45);
        m_failedPane = getTextPane();
        JVScrollPane scrollPane = getScrollPane(m_failedPane);

        GUIHelper.addTo(panel, textPanel, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 1.0, 0.0);
        GUIHelper.addTo(panel, scrollPane, 0, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), 1.0, 1.0,
                1, 1);

        return panel;
    }

    private JTextPane getTextPane() {
        JTextPane textPane = new JTextPane() {
            // Same sizing rule as the DisableLogHostPanel pane: the text wraps while the pane fits
            // the viewport; otherwise the viewport width becomes the minimum and the pane scrolls.
            public boolean getScrollableTracksViewportWidth() {
                return (getSize().width < getParent().getSize().width);
            }

            public void setSize(Dimension d) {
                if (d.width < getParent().getSize().width) {
                    d.width = getParent().getSize().width;
                }
                super.setSize(d);
            }

        };
        textPane.setEditable(false);
        // To avoid focus traversal
        textPane.setFocusable(false);

        return textPane;
    }

    private JVScrollPane getScrollPane(JTextPane textPane) {
        JVScrollPane scrollPane = new JVScrollPane(textPane);
        scrollPane.setVerticalScrollBarPolicy(JVScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setHorizontalScrollBarPolicy(JVScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // Each pane prefers a size of 300 by 200.
        scrollPane.setPreferredSize(new Dimension(300, 200));

        return scrollPane;
    }

    private void setButtonState(boolean success) {
        // With success, back and cancel are disabled; otherwise both are enabled. A later
        // initialize call that sees a failure therefore enables them again.
        if (success) {
            this.backButton.setEnabled(false);
            this.cancelButton.setEnabled(false);
        } else {
            this.backButton.setEnabled(true);
            this.cancelButton.setEnabled(true);
        }
    }
}
