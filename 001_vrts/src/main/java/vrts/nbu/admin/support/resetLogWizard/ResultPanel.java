/*
 * Final page of the reset-logging wizard: reads the ChangeLoggingStatus that ResetLogHostPanel
 * stored in ResetLogWizardInfo and shows its successful and failed parts in two read-only
 * scrolling panes. createMainPanel must run first, since it creates both panes that initialize
 * fills. When the status or its logging status is null, both panes show ERROR_Reset_Log. After a
 * successful reset, Back and Cancel are disabled; otherwise both are enabled so the user can
 * return to the earlier page.
 */
package vrts.nbu.admin.support.resetLogWizard;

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

public class ResultPanel extends ResetLogWizardPanel implements
		vrts.nbu.LocalizedConstants {

	private JTextPane m_successPane;
	private JTextPane m_failedPane;

	/**
	 * Starts false and is set only from ChangeLoggingStatusDetails, so a missing status is treated
	 * as failure.
	 */
	private boolean success = false;

	public ResultPanel(ResetLogWizard enableWizard,
			ResetLogWizardInfo ResetLogWizardInfo) {
		super(2, enableWizard, ResetLogWizardInfo,
				LB_Log_Reset_Result_Header, LB_Log_Reset_Result_Sub_Header);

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

		ChangeLoggingStatus status = getResetLogWizardInfo().getStatus();
		// Both levels are checked because ChangeLoggingStatusDetails is built from the inner
		// logging status.
		if (status != null && status.getLoggingStatus() != null) {
			ChangeLoggingStatusDetails stDetails = new ChangeLoggingStatusDetails(
					status.getLoggingStatus());
			if (stDetails != null) {
				success = stDetails.isSuccess();
				m_successPane.setText(stDetails.getFormattedSuccessString());
				m_failedPane.setText(stDetails.getFormattedFailString());
			}
		} else {
			m_successPane.setText(ERROR_Reset_Log);
			m_failedPane.setText(ERROR_Reset_Log);
		}

		// Puts the caret at the start so each pane shows the beginning of its text.
		m_successPane.setCaretPosition(0);
		m_failedPane.setCaretPosition(0);
		setButtonState(success);
	}

	public HelpTopicInfo getHelpTopicInfo() {

		String helpSet = "LoggingAssistant";

		if (m_helpTopicInfo == null) {
			m_helpTopicInfo = new HelpTopicInfo(helpSet,
					"HZOIDD_RESETLOGGINGRESULT_PAGE");
		}

		return m_helpTopicInfo;
	}

	protected Component createMainPanel() {
		JPanel panel = new JPanel(new GridBagLayout());

		// Both rows get weighty 0.5, so extra height is split evenly between the success and
		// failure sections.
		GUIHelper.addTo(panel, getSuccessLogsPanel(), 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(10, 0, 0, 10), 1.0, .5, 1, 1);
		GUIHelper.addTo(panel, getFailedLogsPanel(), 0, 1,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(10, 0, 0, 10), 1.0, .5, 1, 1);

		return panel;
	}

	private JPanel getSuccessLogsPanel() {
		JPanel panel = new JPanel(new GridBagLayout());
		JPanel textPanel = getTextPanel(LB_Log_Reset_Successful, 45);
		m_successPane = getTextPane();
		JVScrollPane scrollPane = getScrollPane(m_successPane);

		GUIHelper.addTo(panel, textPanel, 0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 1.0, 0.0);
		GUIHelper.addTo(panel, scrollPane, 0, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), 1.0, 1.0, 1,
				1);
		return panel;
	}

	private JPanel getFailedLogsPanel() {
		JPanel panel = new JPanel(new GridBagLayout());
		JPanel textPanel = getTextPanel(LB_Log_Reset_Fail, 45);
		m_failedPane = getTextPane();
		JVScrollPane scrollPane = getScrollPane(m_failedPane);

		GUIHelper.addTo(panel, textPanel, 0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 1.0, 0.0);
		GUIHelper.addTo(panel, scrollPane, 0, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), 1.0, 1.0, 1,
				1);
		return panel;
	}

	private JTextPane getTextPane() {
		JTextPane textPane = new JTextPane() {
			// override to make this pane scroll to the right side.
			public boolean getScrollableTracksViewportWidth() {
				// True only while narrower than the parent, so wider text gets a horizontal scroll
				// bar instead of being squeezed.
				return getSize().width < getParent().getSize().width;
			}

			// keep the pane at least as wide as its parent
			public void setSize(Dimension d){
			    // Example: a parent width of 300 and a requested width of 250 give 300; requests
			    // of 300 or more pass through unchanged.
			    if(d.width < getParent().getSize().width)
			        d.width = getParent().getSize().width;
			    super.setSize(d);
			}
		};

		textPane.setEditable(false);
		textPane.setFocusable(false);

		return textPane;
	}

	private JVScrollPane getScrollPane(JTextPane textPane) {
		JVScrollPane scrollPane = new JVScrollPane(textPane);
		scrollPane
				.setVerticalScrollBarPolicy(JVScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollPane
				.setHorizontalScrollBarPolicy(JVScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// Each pane prefers 300 by 200 pixels, so the two fit one above the other.
		scrollPane.setPreferredSize(new Dimension(300, 200));
		return scrollPane;
	}

	/**
	 * On success Back and Cancel are both disabled; on failure both are set enabled again,
	 * whatever state earlier calls left them in.
	 */
	private void setButtonState(boolean succeeded) {
		if (succeeded) {
			backButton.setEnabled(false);
			cancelButton.setEnabled(false);
		} else {
			backButton.setEnabled(true);
			cancelButton.setEnabled(true);
		}
	}
}
