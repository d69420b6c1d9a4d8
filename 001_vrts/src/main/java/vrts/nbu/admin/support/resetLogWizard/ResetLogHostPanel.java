/*
 * Confirmation page of the reset-logging wizard: shows the host and process selections for the
 * current case and, when the user moves on, asks the support valet delegate to reset logging for
 * that case. initialize fills a read-only text pane from the case detail and problem-category
 * process held in ResetLogWizardInfo. populateInformation runs ResetLogWorker between showBusy
 * calls. The worker calls the delegate in the calling thread and stores the returned
 * ChangeLoggingStatus, or null on PortalException, in the wizard info, where ResultPanel reads it.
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

public class ResetLogHostPanel extends ResetLogWizardPanel implements
		LocalizedConstants {

	private static final long serialVersionUID = -1407978112174366391L;
	/*
	 * Text Pane to hold host/process details.
	 */
	private JTextPane m_textPane;

	/**
	 * Last status returned by the delegate; the copy that later pages read is the one set on the
	 * wizard info.
	 */
	private ChangeLoggingStatus status;

	private ResetLogWorker m_LoadWorker;

	public ResetLogHostPanel(ResetLogWizard wizard, ResetLogWizardInfo resetLogWizardInfo) {
		super(1, wizard, resetLogWizardInfo,
				LB_ResetLog_HostProcess_Header,
				LB_ResetLog_HostProcess_SubHeader);

		setFooterText(LocalizedConstants.LB_To_Reset_Logging_click_Next);
	}

	@Override
	public int getNextPanel() {
		return 2;
	}

	@Override
	public int getPreviousPanel() {
		return 0;
	}

	public void initialize(Object _obj) {

		// Rebuilt on each call, so the text reflects the case detail held at that moment.
		String hostProcessDetails = getHostProcessDetails();

		m_textPane.setText(hostProcessDetails);
	}

	@Override
	protected void populateInformation() {
		if (m_LoadWorker == null) {
			m_LoadWorker = new ResetLogWorker();
		}
		// startWork returns only after the delegate call, so the busy indicator spans the whole
		// request.
		showBusy(true);
		m_LoadWorker.startWork(this);
		showBusy(false);
	}

	private String getHostProcessDetails() {
		String hostProcess = "";
		/*
		 * Fetch the latest case detail dto.
		 */
		SupportCaseDetail caseDetail = getResetLogWizardInfo().getCaseDetail();
		ProblemCategoryProcessObject problemCategoryProcess = getResetLogWizardInfo()
				.getProblemCategoryProcessObject();
		// Both objects are needed to build HostProcessSelectionInfo; if either is null a fixed
		// English message is shown instead of the selections.
		if (caseDetail != null && problemCategoryProcess != null) {
			HostProcessSelectionInfo hostProcessSelectionInfo = new HostProcessSelectionInfo(
					caseDetail, problemCategoryProcess);
			hostProcess = hostProcessSelectionInfo.getHostProcessDetails();
		} else {
			hostProcess = "Error while getting case details. Cannot display host & process selections.";
		}
		return hostProcess;
	}

	/**
	 * Returns the HelpTopicInfo about the panel.
	 * 
	 * @return HelpTopicInfo - The object with the base info.
	 */
	public HelpTopicInfo getHelpTopicInfo() {

		String helpSet = "LoggingAssistant";

		if (m_helpTopicInfo == null) {
			m_helpTopicInfo = new HelpTopicInfo(helpSet,
					"HZOIDD_RESETLOGGINGCONFIRMATION_PAGE");
		}

		return m_helpTopicInfo;
	}

	/**
	 * populates this panels non button UI contents.
	 * 
	 * @return Component
	 */
	protected Component createMainPanel() {
		JPanel panel = new JPanel(new GridBagLayout());

		// The top inset of 20 separates the content from the header; weights of 1.0 give the inner
		// panel all spare space.
		GUIHelper.addTo(panel, createInnerPanel(), 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(20, 0, 0, 0), 1.0, 1.0);
		return panel;
	}

	private Component createInnerPanel() {
		JPanel panel = new JPanel(new GridBagLayout());

		JPanel controlPanel = getTextPanel(LB_ResetLog_HostProcess_Text, 45);
		JPanel detailsPanel = getDetailsPanel();
		GUIHelper.addTo(panel, controlPanel, 0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 40), 1.0, 0.0);
		GUIHelper.addTo(panel, detailsPanel, 0, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 40), 1.0, 0.0,
				2, 1);

		return panel;
	}

	private JPanel getDetailsPanel() {
		JPanel panel = new JPanel(new GridBagLayout());

		m_textPane = new JTextPane() {
			// override to make this pane scroll to the right side.
			public boolean getScrollableTracksViewportWidth() {
				// True only while the pane is narrower than its parent, so once text is wider the
				// pane stops following the viewport width and the horizontal scroll bar can
				// appear.
				return getSize().width < getParent().getSize().width;
			}
            // keep the pane at least as wide as its parent
            public void setSize(Dimension d){
                // Example: with a parent 300 wide and a requested width of 180 the width becomes
                // 300, so short text still fills the visible area.
                if(d.width < getParent().getSize().width)
                    d.width = getParent().getSize().width;
                super.setSize(d);
            }
		};
		// Read-only and not focusable, so the details are for display only and keyboard focus
		// skips them.
		m_textPane.setEditable(false);
		m_textPane.setFocusable(false);
		JVScrollPane scrollPane = new JVScrollPane(m_textPane);

		scrollPane
				.setVerticalScrollBarPolicy(JVScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollPane
				.setHorizontalScrollBarPolicy(JVScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// Preferred size is 300 by 300 pixels; both bars appear only when the text needs them.
		scrollPane.setPreferredSize(new Dimension(300, 300));

		GUIHelper.addTo(panel, scrollPane, 0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1.0, 0.0);
		return panel;
	}

	class ResetLogWorker implements BusyWorker {

		public void workFinished(Object returnValue) {

		}

		public void workInterrupted() {

		}

		public Object startWork(Object obj) {
			// Passes the case id from the wizard info as the record id for the reset request.
			fireResetLog(getResetLogWizardInfo().getCaseId());
			return null;
		}

		private void fireResetLog(String recrodId) {
			// On PortalException the wizard info status is cleared, so the result page shows
			// ERROR_Reset_Log instead of an earlier status.
			try {
				status = getResetLogWizard()
						.getSupportValetDelegate()
						.fireResetLogging(recrodId);
				getResetLogWizardInfo().setStatus(status);
			} catch (PortalException e) {
				e.printStackTrace();
				getResetLogWizardInfo().setStatus(null);
			}
		}
	}
}
