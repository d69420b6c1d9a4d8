/*
 * Shows page 1 of the disable-logging wizard, a read-only scrollable summary of the hosts and
 * processes chosen for the case, and issues the disable request. initialize fills the text pane,
 * which createMainPanel must already have built. populateInformation runs DisableLogWorker in-line
 * between showBusy calls. The worker sends the case id to the delegate's fireDisableLogging and
 * stores the returned status both in a field and in the shared wizard info, which ResultPanel
 * reads.
 */
package vrts.nbu.admin.support.disableLogWizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextPane;

import vrts.common.swing.BusyWorker;
import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.support.dto.ChangeLoggingStatus;
import vrts.nbu.admin.icache.support.dto.SupportCaseDetail;
import vrts.nbu.admin.support.common.HostProcessSelectionInfo;
import vrts.nbu.admin.support.common.ProblemCategoryProcessObject;

public class DisableLogHostPanel extends DisableLogWizardPanel implements
        LocalizedConstants {

    private static final long serialVersionUID = -1407978112174366391L;
    private JTextPane m_textPane;
    /**
     * Holds the last status returned by fireDisableLogging, or null after a failed call.
     */
    private ChangeLoggingStatus status;
    /**
     * Created on first use in populateInformation and reused afterwards.
     */
    private DisableLogWorker m_LoadWorker;

    public DisableLogHostPanel(DisableLogWizard wizard,
            DisableLogWizardInfo disableLogWizardInfo) {

        super(1, wizard,
                disableLogWizardInfo,
                LocalizedConstants.LB_DisableLog_HostProcess_Header,
                LocalizedConstants.LB_DisableLog_HostProcess_SubHeader);
        setFooterText(LB_To_Disable_Logging_click_Next);
    }

    public int getNextPanel() {
        return 2;
    }

    public int getPreviousPanel() {
        return 0;
    }

    public void initialize(Object _obj) {
        // The text is rebuilt from the wizard info on every call, so it reflects the current case
        // detail and category.
        m_textPane.setText(getHostProcessDetails());
    }

    class DisableLogWorker implements BusyWorker {
        public void workFinished(Object returnValue) {
        }

        public void workInterrupted() {
        }

        public Object startWork(Object arg0) {
            // The case id is the only input; the argument passed to startWork is not read.
            fireDisableLog(getDisableLogWizardInfo().getCaseId());
            return null;
        }

        private void fireDisableLog(String recrodId) {

            // Status is stored only when the call returns. On PortalException, the wizard info
            // status is cleared and the error is shown to the user.
            try {
                status = getDisableLogWizard().getSupportValetDelegate().fireDisableLogging(recrodId);
                getDisableLogWizardInfo().setStatus(status);
            } catch (PortalException portalException) {
                portalException.printStackTrace();
                status = null;
                getDisableLogWizardInfo().setStatus(null);
                JOptionPane.showMessageDialog(DisableLogHostPanel.this,
                        portalException.getMessage(), null, JOptionPane.ERROR_MESSAGE);
            }
        }

    }

    protected void populateInformation() {
        if (m_LoadWorker == null)
            m_LoadWorker = new DisableLogWorker();

        // startWork runs on the calling thread, so the busy indicator covers the whole remote
        // call.
        showBusy(true);
        m_LoadWorker.startWork(this);
        showBusy(false);
    }

    private String getHostProcessDetails() {
        SupportCaseDetail caseDetail = getDisableLogWizardInfo().getCaseDetail();
        ProblemCategoryProcessObject category = getDisableLogWizardInfo().getProblemCategoryProcessObject();

        String details;
        // Both the case detail and the category are needed to build the summary; if either is
        // null, a fixed message is shown instead.
        if ((caseDetail != null) && (category != null)) {
            HostProcessSelectionInfo hostProcessInfo = new HostProcessSelectionInfo(
                    caseDetail, category);
            details = hostProcessInfo.getHostProcessDetails();
        } else
            details = "Error while getting case details. Cannot display host & process selections.";

        return details;
    }

    public HelpTopicInfo getHelpTopicInfo() {
        String helpSet = "LoggingAssistant";
        if (m_helpTopicInfo == null)
            m_helpTopicInfo = new HelpTopicInfo(helpSet, "HZOIDD_INTRO_DISABLELOGGING");
        return m_helpTopicInfo;
    }

    protected Component createMainPanel() {
        JPanel panel = new JPanel(new GridBagLayout());
        // The inner panel sits 20 pixels below the header; its cell takes extra width and height
        // (both weights 1.0) but fills only horizontally.
        GUIHelper.addTo(panel, createInnerPanel(), 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(20, 0, 0, 0), 1.0, 1.0);

        return panel;
    }

    private Component createInnerPanel() {
        JPanel panel = new JPanel(new GridBagLayout());
        JPanel textPanel = getTextPanel(LB_DisableLog_HostProcess_Text, 45);
        JPanel detailsPanel = getDetailsPanel();

        GUIHelper.addTo(panel, textPanel, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 40), 1.0, 0.0);
        // The details panel spans 2 columns and keeps the same 40-pixel right margin as the text
        // above it.
        GUIHelper.addTo(panel, detailsPanel, 0, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 40), 1.0, 0.0,
                2, 1);

        return panel;
    }

    private JPanel getDetailsPanel() {
        JPanel panel = new JPanel(new GridBagLayout());

        m_textPane = new JTextPane() {
            public boolean getScrollableTracksViewportWidth() {
                // The pane tracks the viewport width only while it is narrower than the viewport,
                // so text wraps to fit; once the pane is wider, the scroll pane scrolls
                // horizontally instead.
                return (getSize().width < getParent().getSize().width);
            }

            public void setSize(Dimension d) {
                // Keeps the pane at least as wide as its parent: for example, a requested width of
                // 250 inside a 300-wide viewport becomes 300. getParent must be non-null here,
                // which holds once the pane is inside the scroll pane below.
                if (d.width < getParent().getSize().width) {
                    d.width = getParent().getSize().width;
                }
                super.setSize(d);
            }

        };
        m_textPane.setEditable(false);
        // To avoid focus traversal
        m_textPane.setFocusable(false);
        JVScrollPane scrollPane = new JVScrollPane(m_textPane);
        scrollPane.setVerticalScrollBarPolicy(JVScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setHorizontalScrollBarPolicy(JVScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // The preferred size is 300 by 300; with weighty 0.0 in the cell below, the scroll pane
        // keeps this height rather than growing vertically.
        scrollPane.setPreferredSize(new Dimension(300, 300));

        GUIHelper.addTo(panel, scrollPane, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1.0, 0.0);

        return panel;
    }

}
