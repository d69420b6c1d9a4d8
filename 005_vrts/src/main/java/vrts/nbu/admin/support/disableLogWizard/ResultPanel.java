/*
 * Shows the outcome of the disable-logging operation in two read-only scrolling text panes, one
 * for successful entries and one for failed ones. createMainPanel builds both panes through
 * getSuccessLogsPanel and getFailedLogsPanel, which store them in m_successPane and m_failedPane.
 * initialize then reads the ChangeLoggingStatus held by the shared DisableLogWizardInfo and fills
 * those panes, so the panel must be built before initialize runs. The success flag it derives
 * decides, through setButtonState, whether the back and cancel buttons stay usable.
 */
package vrts.nbu.admin.support.disableLogWizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;

import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.icache.support.dto.ChangeLoggingStatus;
import vrts.nbu.admin.support.common.ChangeLoggingStatusDetails;

/**
 * 
 * This class displays the Success and failure results of Disable Log Operation to the user.
 *
 */

public class ResultPanel extends DisableLogWizardPanel implements vrts.nbu.LocalizedConstants {
	/**
	 * Contructor.
	 * 
	 * @param enableWizard
	 * @param DisableLogWizardInfo
	 */
	public ResultPanel(DisableLogWizard enableWizard, DisableLogWizardInfo DisableLogWizardInfo) {
		super(
				2,
				enableWizard,
				DisableLogWizardInfo,
				LB_Log_Disable_Result_Header,
				LB_Log_Disable_Result_Sub_Header);
		// The footer points the user to Finish, which fits canFinishHere returning true for this
		// panel.
		this.setFooterText(vrts.nbu.LocalizedConstants.LB_To_exit_click_Finish);
	}

	/**
	 * @inheritDoc
	 */
	public int getNextPanel() {
		return (-1);
	}

	/**
	 * @inheritDoc
	 */
	public int getPreviousPanel() {
		return (1);
	}

	/**
	 * @inheritDoc
	 */
	public boolean canFinishHere() {
		return true;
	}

	private JTextPane m_successPane;

	private JTextPane m_failedPane;

	/**
	 * Starts false and changes only when a status with logging details is present, so a missing
	 * status leaves the buttons enabled unless an earlier call set it true.
	 */
	private boolean success = false;

	/**
	 * @inheritDoc
	 */
	public void initialize(Object _obj) {

		ChangeLoggingStatus status = getDisableLogWizardInfo().getStatus();
		ChangeLoggingStatusDetails statusDetails;

		// Both the status and its logging status must be non-null to show details; a null status,
		// for example, puts the ERROR_Disable_Log text into both panes instead.
		if ((status != null) && (status.getLoggingStatus() != null)) {
			statusDetails = new ChangeLoggingStatusDetails(status.getLoggingStatus());
			if (statusDetails != null) {
				success = statusDetails.isSuccess();
				// Display the success and failed values
				m_successPane.setText(statusDetails.getFormattedSuccessString());
				m_failedPane.setText(statusDetails.getFormattedFailString());
			}
		} else {
			// If no status is available, set the error message on the result panel.
			m_successPane.setText(ERROR_Disable_Log);
			m_failedPane.setText(ERROR_Disable_Log);
		}
		
		// set caret to starting position
		m_successPane.setCaretPosition(0);
		m_failedPane.setCaretPosition(0);

		// A true flag disables back and cancel; a false flag, including the no-status case,
		// enables them.
		setButtonState(success);
	}

	/**
	 * @inheritDoc
	 */
	public HelpTopicInfo getHelpTopicInfo() {
		String helpSet = "LoggingAssistant";
		// Built on the first request and cached in the inherited m_helpTopicInfo, so later calls
		// return the same object.
		if (m_helpTopicInfo == null) {
			m_helpTopicInfo = new HelpTopicInfo(helpSet,
					"HZOIDD_DISABLELOGGINGRESULT_PAGE");
		}
		return (m_helpTopicInfo);
	}

	/**
	 * @inheritDoc
	 */
	protected Component createMainPanel() {
		JPanel panel = new JPanel(new GridBagLayout());

		// success panel
		GUIHelper.addTo(panel, getSuccessLogsPanel(), 0, 0, 18, 1,
				new Insets(10, 0, 0, 10), 1.0, 0.5, 1, 1);
		// unsuccess panel
		GUIHelper.addTo(panel, getFailedLogsPanel(), 0, 1, 18, 1,
				new Insets(10, 0, 0, 10), 1.0, 0.5, 1, 1);

		return panel;

	}

	/**
	 * Creates success panel.
	 * 
	 * @return JPanel
	 */
	private JPanel getSuccessLogsPanel() {
		JPanel panel = new JPanel(new GridBagLayout());
		JPanel textPanel = getTextPanel(LB_Log_Disable_Successful, 45);
		m_successPane = getTextPane();
		JVScrollPane scrollPane = getScrollPane(m_successPane);
		GUIHelper.addTo(panel, textPanel, 0, 0, 18, 0,
				new Insets(0, 0, 0, 0), 1.0, 0.0);
		GUIHelper.addTo(panel, scrollPane, 0, 1, 18, 2,
				new Insets(10, 0, 0, 0), 1.0, 1.0,
				1, 1);

		return (panel);
	}

	/**
	 * Creates unsuccess panel.
	 * 
	 * @return JPanel
	 */
	private JPanel getFailedLogsPanel() {
		JPanel panel = new JPanel(new GridBagLayout());
		JPanel textPanel = getTextPanel(LB_Log_Disable_Fail, 45);
		m_failedPane = getTextPane();
		JVScrollPane scrollPane = getScrollPane(m_failedPane);
		GUIHelper.addTo(panel, textPanel, 0, 0, 18, 0,
				new Insets(0, 0, 0, 0), 1.0, 0.0);
		GUIHelper.addTo(panel, scrollPane, 0, 1, 18, 2,
				new Insets(10, 0, 0, 0), 1.0, 1.0,
				1, 1);

		return (panel);
	}

	/**
	 * This method creates a JTextPane
	 * 
	 * @return JTextPane
	 */
	private JTextPane getTextPane() {
		// Wrap text only while the pane is narrower than its viewport
		JTextPane textPane = new JTextPane() {
			// Once the content makes the pane wider than its parent, tracking stops, which lets
			// the horizontal scrollbar appear.
			public boolean getScrollableTracksViewportWidth() {
				return (getSize().width < getParent().getSize().width);
			}

			public void setSize(Dimension d) {
				// Keeps the pane at least as wide as its parent; with a 300-wide parent, a
				// requested width of 250 becomes 300, while 400 is kept.
				if (d.width < getParent().getSize().width) {
					d.width = getParent().getSize().width;
				}
				super.setSize(d);
			}
		};
		// Read-only and unfocusable, so the results can be scrolled but not edited.
		textPane.setEditable(false);
		textPane.setFocusable(false);
		return textPane;
	}

	/**
	 * this method creates a JScrollPane.
	 * 
	 * @param textPane
	 * @return JVScrollPane
	 */
	private JVScrollPane getScrollPane(JTextPane textPane) {
		JVScrollPane scrollPane = new JVScrollPane(textPane);
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setPreferredSize(new Dimension(300, 200));
		return scrollPane;
	}

	/**
	 * Sets the button states.
	 * 
	 * @param succeeded
	 */
	private void setButtonState(boolean succeeded) {
		// On success both back and cancel are disabled, leaving Finish; on failure both are
		// enabled so the user can go back or cancel.
		if (succeeded) {
			backButton.setEnabled(false);
			cancelButton.setEnabled(false);
		}
		else {
			backButton.setEnabled(true);
			cancelButton.setEnabled(true);
		}
	}

}
