/*
 * Final wizard page (index 2), which reports the outcome of the upload started on page 1.
 * initialize reads the status and error message stored in the shared wizard info. A status whose
 * progress info carries a non-empty progress file path counts as success: it shows the formatted
 * success text and disables Back and Cancel. Every other case shows the stored error and a prompt
 * to go back, and enables both buttons. The text area is created by createMainPanel, so that must
 * run before initialize.
 */
package vrts.nbu.admin.support.uploadEvidenceWizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextArea;

import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.icache.support.dto.CollectUploadStatus;
import vrts.shared.utilities.SharedUtil;

public class UploadEvidenceResultPanel extends UploadEvidenceWizardPanel
		implements vrts.nbu.LocalizedConstants {
	/**
	 * Read-only text area created in getSuccessLogsPanel and filled by initialize.
	 */
	private JTextArea m_progressPane;
	private boolean success = false;

	public UploadEvidenceResultPanel(UploadEvidenceWizard wizard,
			UploadEvidenceWizardInfo wizardInfo) {
		super(2, wizard,
				wizardInfo, LB_UploadEvidence_Result_Header,
				LB_UploadEvidence_Result_Sub_Header);
		setFooterText(vrts.nbu.LocalizedConstants.LB_To_exit_click_Finish);
	}

	/**
	 * -1 marks that no page follows; Back returns to the upload form (1).
	 */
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

		CollectUploadStatus status = getUploadEvidenceWizardInfo().getStatus();

		// A null status or null progress info is what fireUploadEvidence leaves behind after a
		// PortalException.
		if (status != null && status.getProgressInfo() != null) {
			// Get the progress file path from the output status.
			String progressFile = status.getProgressInfo()
					.getProgressFilePath();
			if (progressFile != null && progressFile.length() > 0) {
				// Operation Successful. Display the result
				success = true;
				m_progressPane.setText(SharedUtil.format(
						LB_Collect_Upload_Initiate_Success, progressFile));
				setButtonState(success);
			} else {
				// Initiating Operation Failed. Display the failure.
				success = false;
				m_progressPane.setText(getUploadEvidenceWizardInfo()
						.getErrorMessage()
						+ "\n\n"
						+ LB_Click_Back_To_Correct_Errors);
				setButtonState(success);
			}
		} else {
			// Initiating Operation failed. Display the failure.
			success = false;
			m_progressPane.setText(getUploadEvidenceWizardInfo()
					.getErrorMessage()
					+ "\n\n" + LB_Click_Back_To_Correct_Errors);
			setButtonState(success);
		}

		// Moving the caret to 0 scrolls the view back to the start of long text.
		m_progressPane.setCaretPosition(0);
	}

	/**
	 * Set the state of the buttons in the panel. Back and Cancel are disabled
	 * once the operation succeeded.
	 * 
	 * @param operationSucceeded
	 */
	private void setButtonState(boolean operationSucceeded) {
		// Once the upload has started, Back and Cancel are turned off so the run cannot be
		// repeated or abandoned from this page; on failure both stay available.
		if (operationSucceeded) {
			backButton.setEnabled(false);
			cancelButton.setEnabled(false);
		} else {
			backButton.setEnabled(true);
			cancelButton.setEnabled(true);
		}
	}

	/**
	 * The help topic is created once and then reused from the inherited cache field.
	 */
	public HelpTopicInfo getHelpTopicInfo() {
		String helpset = "LoggingAssistant";
		if (m_helpTopicInfo == null) {
			m_helpTopicInfo = new HelpTopicInfo("LoggingAssistant",
					"HZOIDD_UPLOADEVIDENCE_OPERATION_PAGE");
		}
		return m_helpTopicInfo;
	}

	protected Component createMainPanel() {
		JPanel mainPanel = new JPanel(new GridBagLayout());

		GUIHelper.addTo(mainPanel, getSuccessLogsPanel(), 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(10, 0, 0, 10), 1, .5, 1, 1);

		return mainPanel;
	}

	private JPanel getSuccessLogsPanel() {
		JPanel mainPanel = new JPanel(new GridBagLayout());

		JPanel operationPanel = getTextPanel(LB_Operation_Details, 30);
		m_progressPane = getTextPane();
		JVScrollPane _rightPanel = getScrollPane(m_progressPane);

		GUIHelper.addTo(mainPanel, operationPanel, 0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 1, 0);
		GUIHelper
				.addTo(mainPanel, _rightPanel, 0, 1, GridBagConstraints.NORTHWEST,
						GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0),
						1, 1, 1, 1);

		return mainPanel;
	}

	/**
	 * The overrides keep the text area at least as wide as its parent. Viewport width is tracked
	 * only while the area is narrower than the parent, so wider text gets a horizontal scroll bar.
	 * A setSize request 120 wide inside a 300-wide parent becomes 300.
	 */
	private JTextArea getTextPane() {
		JTextArea textPane = new JTextArea() {
			public boolean getScrollableTracksViewportWidth() {
				return getSize().width < getParent().getSize().width;
			}

			public void setSize(Dimension d) {
				if (d.width < getParent().getSize().width) {
					d.width = getParent().getSize().width;
				}
				super.setSize(d);
			}
		};
		textPane.setEditable(false);
		return textPane;
	}

	private JVScrollPane getScrollPane(JTextArea textPane) {
		JVScrollPane scrollPane = new JVScrollPane(textPane);
		scrollPane.setVerticalScrollBarPolicy(JVScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setHorizontalScrollBarPolicy(JVScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// Gives the scroll pane a 300 by 200 starting size.
		scrollPane.setPreferredSize(new Dimension(300, 200));
		return scrollPane;
	}
}
