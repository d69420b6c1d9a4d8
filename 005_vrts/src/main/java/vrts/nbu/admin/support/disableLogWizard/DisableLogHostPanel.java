package vrts.nbu.admin.support.disableLogWizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;

import vrts.common.swing.BusyWorker;
import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.support.dto.ChangeLoggingStatus;
import vrts.nbu.admin.icache.support.dto.SupportCaseDetail;
import vrts.nbu.admin.support.common.HostProcessSelectionInfo;
import vrts.nbu.admin.support.common.ProblemCategoryProcessObject;

/**
 * This is the second wizard panel. It lists the selected hosts and processes, and on Next it
 * disables debug logging for the record.
 */
public class DisableLogHostPanel extends DisableLogWizardPanel implements
		LocalizedConstants {

	private static final long serialVersionUID = -1407978112174366391L;

	/**
	 * This field has no initializer on purpose. It is assigned inside createMainPanel, which the
	 * superclass constructor runs, and an initializer would reset it to null afterwards.
	 */
	private JTextPane m_textPane;

	private ChangeLoggingStatus status;

	private DisableLogWorker m_LoadWorker;

	public DisableLogHostPanel(DisableLogWizard wizard,
			DisableLogWizardInfo disableLogWizardInfo) {
		super(DisableLogWizardConstants.PANEL_HOST_PROCESS_DETAILS, wizard,
				disableLogWizardInfo, LB_DisableLog_HostProcess_Header,
				LB_DisableLog_HostProcess_SubHeader);
		setFooterText(LB_To_Disable_Logging_click_Next);
	}

	@Override
	public int getNextPanel() {
		return DisableLogWizardConstants.PANEL_RESULT;
	}

	@Override
	public int getPreviousPanel() {
		return DisableLogWizardConstants.PANEL_WELCOME_PAGE;
	}

	@Override
	public void initialize(Object _obj) {
		// This refills the text each time the panel is shown, so it reflects the current case
		// detail and category.
		m_textPane.setText(getHostProcessDetails());
	}

	/**
	 * The wizard calls this on Next. The worker runs startWork directly on the calling thread, so
	 * the disable call has finished and the status is stored before the result panel is shown. One
	 * worker is created and reused.
	 */
	protected void populateInformation() {
		if (m_LoadWorker == null) {
			m_LoadWorker = new DisableLogWorker();
		}

		showBusy(true);
		m_LoadWorker.startWork(this);
		showBusy(false);
	}

	private String getHostProcessDetails() {
		SupportCaseDetail caseDetail = getDisableLogWizardInfo()
				.getCaseDetail();
		ProblemCategoryProcessObject category = getDisableLogWizardInfo()
				.getProblemCategoryProcessObject();
		// If either value is missing, a fixed message is shown instead of failing.
		if (caseDetail == null || category == null) {
			return "Error while getting case details. Cannot display host & process selections.";
		}
		HostProcessSelectionInfo hostProcessInfo = new HostProcessSelectionInfo(
				caseDetail, category);

		return hostProcessInfo.getHostProcessDetails();
	}

	public HelpTopicInfo getHelpTopicInfo() {
		// The help topic is built once, on first request.
		if (null == m_helpTopicInfo) {
			m_helpTopicInfo = new HelpTopicInfo("LoggingAssistant",
					"HZOIDD_INTRO_DISABLELOGGING");
		}
		return m_helpTopicInfo;
	}

	/**
	 * Creates JPanel for the details of selected hosts and process
	 * 
	 * @return created panel containing textpane for selected host process
	 */
	protected Component createMainPanel() {
		// Create a panel so that layout manager gives desired results
		JPanel panel = new JPanel(new GridBagLayout());

		// The weights of 1 let the inner panel take the extra space. HORIZONTAL stretches it only
		// sideways.
		GUIHelper.addTo(panel, createInnerPanel(), 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(
						20, 0, 0, 0), 1, 1);

		return panel;
	}

	/**
	 * This panel consisting mulitline text above the textpane for displaying
	 * details of selected hosts and process
	 * 
	 * @return panel containing the text and the details
	 */
	private Component createInnerPanel() {
		JPanel panel = new JPanel(new GridBagLayout());
		// Create panel for multiline text
		JPanel textPanel = getTextPanel(LB_DisableLog_HostProcess_Text, 45);

		// Create content panel for textpane
		JPanel detailsPanel = getDetailsPanel();

		GUIHelper.addTo(panel, textPanel, 0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 40), 1, 0.0);
		GUIHelper.addTo(panel, detailsPanel, 0, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 40), 1, 0.0, 2,
				1);

		return panel;
	}

	/**
	 * This method is used to create panel consisting of scrollpane containing
	 * textpane at the center
	 * 
	 * @return panel
	 */
	private JPanel getDetailsPanel() {
		JPanel panel = new JPanel(new GridBagLayout());

		// Create option panel to display selected hosts and process

		m_textPane = new JTextPane() {
			public boolean getScrollableTracksViewportWidth() {
				if (getSize().width < getParent().getSize().width) {
					return true;
				} else {
					return false;
				}
			}

			public void setSize(Dimension d) {
				if (d.width < getParent().getSize().width) {
					d.width = getParent().getSize().width;
				}
				super.setSize(d);
			}
		};
		m_textPane.setEditable(false);
		m_textPane.setFocusable(false);
		JVScrollPane scrollPane = new JVScrollPane(m_textPane);
		scrollPane
				.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollPane
				.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// This is the starting size of the scroll area, 300 by 300 pixels.
		scrollPane.setPreferredSize(new Dimension(300, 300));
		GUIHelper.addTo(panel, scrollPane, 0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1, 0.0);

		return panel;
	}

	/**
	 * workFinished and workInterrupted are empty because startWork is called directly and its
	 * result is not used.
	 */
	class DisableLogWorker implements BusyWorker {
		public void workFinished(Object returnValue) {
		}

		public void workInterrupted() {
		}

		/**
		 * Disables the debug logging of the current record and stores the
		 * resulting status in the wizard information.
		 * 
		 * @param obj
		 *            not used
		 */
		public Object startWork(Object obj) {
			// Disable logging on the selected hosts and processes
			fireDisableLog(getDisableLogWizardInfo().getCaseId());
			return null;
		}

		private void fireDisableLog(String recrodId) {
			// On PortalException the trace is printed and the wizard info status is cleared, so
			// the result panel shows the disable error instead of an earlier status.
			try {
				status = getDisableLogWizard().getSupportValetDelegate()
						.fireDisableLogging(recrodId);
				getDisableLogWizardInfo().setStatus(status);
			} catch (PortalException e) {
				e.printStackTrace();
				getDisableLogWizardInfo().setStatus(null);
			}
		}
	}
}
