/*
 * Second wizard page: it shows the hosts and processes covered by the current record and, when the
 * user moves on, sends the request that sets their debug logging to minimum. The text comes from
 * the case detail and problem category on the shared ResetLogWizardInfo and is put into a
 * read-only text pane by initialize. After the page validates, the wizard calls
 * populateInformation, which runs ResetLogWorker on the calling thread. The worker asks the
 * wizard's SupportValetDelegate to reset logging for the case id and stores the returned status on
 * that same info object, where later pages can read it.
 */
package vrts.nbu.admin.support.resetLogWizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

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

public class ResetLogHostPanel extends ResetLogWizardPanel implements LocalizedConstants {

	private static final long serialVersionUID = -1407978112174366391L;

	/**
	 * Created inside getDetailsPanel, which runs from the superclass constructor through
	 * createMainPanel. The field must keep having no initializer, or Java would overwrite the pane
	 * with that value after super() returns.
	 */
	private JTextPane m_textPane;
	private ChangeLoggingStatus status;
	
	private ResetLogWorker m_LoadWorker;

	/**
	 * Panel id 1 equals PANEL_HOST_PROCESS_DETAILS, the id the welcome page returns as its next
	 * panel.
	 */
	public ResetLogHostPanel(ResetLogWizard wizard, ResetLogWizardInfo rLogWizInfo) {
		super(1, wizard, rLogWizInfo,
				LB_ResetLog_HostProcess_Header, LB_ResetLog_HostProcess_SubHeader);
		setFooterText(LB_To_Reset_Logging_click_Next);
	}

	public int getNextPanel() {
		return ResetLogWizardConstants.PANEL_RESULT;
	}

	public int getPreviousPanel() {
		return ResetLogWizardConstants.PANEL_WELCOME_PAGE;
	}

	public void initialize(Object _obj) {
		m_textPane.setText(getHostProcessDetails());
	}
	
	/**
	 * Called by the wizard after validatePage succeeds on Next or Finish. The worker is created on
	 * first use and reused for later calls.
	 */
	protected void populateInformation() {
		if (m_LoadWorker == null)
			m_LoadWorker = new ResetLogWorker();

		// The reset request runs synchronously while the wait cursor is shown.
		showBusy(true);
		m_LoadWorker.startWork(this);
		showBusy(false);
	}

	private String getHostProcessDetails()
	{
		SupportCaseDetail caseDetail = getResetLogWizardInfo().getCaseDetail();
		ProblemCategoryProcessObject category = getResetLogWizardInfo().getProblemCategoryProcessObject();
		// Without both objects no host list can be built, so a fixed message is shown in place of
		// the list.
		if(caseDetail == null || category == null) {
			return "Error while getting case details. Cannot display host & process selections.";
		}
		
		HostProcessSelectionInfo hostProcessInfo = new HostProcessSelectionInfo(caseDetail, category);

		return hostProcessInfo.getHostProcessDetails();

	}

	public HelpTopicInfo getHelpTopicInfo() {
        String helpSet = "LoggingAssistant";
        // Built on the first call and cached in the inherited field.
        if (m_helpTopicInfo == null) {
			m_helpTopicInfo = new HelpTopicInfo(helpSet,
					"HZOIDD_RESETLOGGINGCONFIRMATION_PAGE");
        }
        
        return m_helpTopicInfo;
	}

	@Override
	protected Component createMainPanel() {
		JPanel panel = new JPanel(new GridBagLayout());
		GUIHelper.addTo(panel, createInnerPanel(), 0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(20, 0, 0, 0), 1.0, 1.0);

		return panel;
	}

	private Component createInnerPanel() {
		JPanel panel = new JPanel(new GridBagLayout());
		JPanel textPanel = getTextPanel(LB_ResetLog_HostProcess_Text, 45);

		JPanel detailsPanel = getDetailsPanel();
		GUIHelper
		.addTo(panel, textPanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 40),
				1.0, 0.0);

		GUIHelper
		.addTo(panel, detailsPanel, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 40),
				1.0, 0.0, 2, 1);

		return panel;
	}

	private JPanel getDetailsPanel() {
		JPanel panel = new JPanel(new GridBagLayout());

		m_textPane = new JTextPane() {
			public boolean getScrollableTracksViewportWidth() {
				// Tracks the viewport width, so lines wrap, only while the pane is narrower than
				// its parent. Once it is wider, the horizontal scroll bar takes over.
				return getSize().width < getParent().getSize().width;
			}


			public void setSize(Dimension d) {
				// Keeps the pane at least as wide as its parent. For example, a request 250 wide
				// under a 300-wide parent is widened to 300 before the base call, and the passed
				// Dimension itself is changed.
				if (d.width < getParent().getSize().width) {
					d.width = getParent().getSize().width;
				}
				super.setSize(d);
			}
		}; 

		m_textPane.setEditable(false);
		m_textPane.setFocusable(false);

		JVScrollPane scrollPane = new JVScrollPane(m_textPane);
		scrollPane.setVerticalScrollBarPolicy(vrts.common.swing.JVScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setHorizontalScrollBarPolicy(vrts.common.swing.JVScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setPreferredSize(new Dimension(300, 300));

		GUIHelper
		.addTo(panel, scrollPane, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1.0,
				0.0);

		return panel;
	}


	class ResetLogWorker implements BusyWorker {
		/**
		 * Reset log work finished.
		 * 
		 * @param returnValue - Object with return value.
		 */
		public void workFinished(Object returnValue) {
		}

		public void workInterrupted() {
		}

		/**
		 * Fires the reset log request for the current record.
		 * 
		 * @param arg0 -
		 *            arguments.
		 */
		public Object startWork(Object arg0) {
			// The argument passed in is ignored and only the case id from the shared info is used.
			// Null is returned because the result is kept on the info object.
			fireResetLog(getResetLogWizardInfo().getCaseId());
			return null;
		}

		/**
		 * @param recrodId
		 *            record id to support valet *
		 */
		private void fireResetLog(String recrodId) {
			try {
				// The result is stored on the shared info so it outlives this panel. On
				// PortalException the stack trace is printed and the info's status is cleared, so
				// the result page shows the reset error instead of an earlier status.
				status = getResetLogWizard().getSupportValetDelegate().fireResetLogging(recrodId);
				getResetLogWizardInfo().setStatus(status);
			} catch (PortalException e) {
				e.printStackTrace();
				getResetLogWizardInfo().setStatus(null);
			}
		}
	}

}
