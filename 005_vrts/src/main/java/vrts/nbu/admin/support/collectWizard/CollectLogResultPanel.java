/*
 * Shows the last page of the log collection wizard and reports whether the collect-and-upload
 * request started. initialize reads the upload status from the shared wizard info. It writes
 * either a success message naming the progress file or the stored error text into a read-only text
 * area built by createMainPanel, then sets the Back and Cancel buttons to match. The page is index
 * 4, goes back to index 3 and has no next page.
 */
package vrts.nbu.admin.support.collectWizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.icache.support.dto.CollectUploadStatus;
import vrts.shared.utilities.SharedUtil;

public class CollectLogResultPanel extends CollectLogWizardPanel implements vrts.nbu.LocalizedConstants {
	/**
	 * Created in getSuccessLogsPanel, so initialize can write to it only after createMainPanel has
	 * built the page.
	 */
	private JTextArea m_progressPane;

	/**
	 * Holds the outcome of the last initialize call; it is true only when a non-empty progress
	 * file path was reported.
	 */
	private boolean success = false;

	public CollectLogResultPanel(CollectLogWizard collectWizard, CollectLogWizardInfo CollectLogWizardInfo) {
		super(4, collectWizard, CollectLogWizardInfo,
				LB_Log_Collect_Upload_Logs_Result_Header, LB_Log_Collect_Upload_Logs_Result_Sub_Header);
		setFooterText(vrts.nbu.LocalizedConstants.LB_To_exit_click_Finish);

	}

	public int getNextPanel() {
		// -1 means no page follows, so Finish, which canFinishHere allows, is the only way
		// forward.
		return -1;
	}

	public int getPreviousPanel() {
		return 3;

	}
	
	public boolean canFinishHere() {
		return true;
	}

	public void initialize(Object obj) {

		// Success needs a status, its progress info and a non-empty progress file path; if any of
		// them is missing, the error branch runs.
		CollectUploadStatus status = getCollectLogWizardInfo().getStatus();

		if (status != null && status.getProgressInfo() != null) {

			String progressFilePath = status.getProgressInfo().getProgressFilePath();

			if ( progressFilePath != null && progressFilePath.length() > 0 ) {
				success = true;
				// setButtonState(true) disables Back and Cancel once the request has started.
				m_progressPane.setText(SharedUtil.format(LB_Collect_Upload_Initiate_Success, progressFilePath));
				setButtonState(success);			

			} else {

				success = false;
				// The error text is the message stored in the wizard info, then a blank line, then
				// the instruction to go back.
				m_progressPane.setText(getCollectLogWizardInfo().getErrorMessage() + "\n\n" + LB_Click_Back_To_Correct_Errors);
				setButtonState(success);

			}

		} else {
			success = false;
			m_progressPane.setText(getCollectLogWizardInfo().getErrorMessage() + "\n\n" + LB_Click_Back_To_Correct_Errors);
			setButtonState(success);
		}

		// Moves the caret to the start after setText, so a long message is shown from its first
		// line.
		m_progressPane.setCaretPosition(0);

	}

	private void setButtonState(boolean success) {
		if (success) {
			backButton.setEnabled(false);
			cancelButton.setEnabled(false);
		} else {
			backButton.setEnabled(true);
			cancelButton.setEnabled(true);
		}
	}

	public HelpTopicInfo getHelpTopicInfo() {
		String helpSet = "LoggingAssistant";

		if (m_helpTopicInfo == null) {
			m_helpTopicInfo = new HelpTopicInfo(helpSet, "HZOIDD_COLLECTUPLOAD_OPERATION_PAGE");
		}
		return m_helpTopicInfo;
	}

	protected Component createMainPanel() {
		
		JPanel panel = new JPanel(new GridBagLayout());
		
		
		GUIHelper.addTo( panel, getSuccessLogsPanel(),
					0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10,0,0,10),
					1.0, 0.5, 1, 1);
		
		return panel;
		
	}

	private JPanel getSuccessLogsPanel() {
		JPanel panel = new JPanel(new GridBagLayout());

		JPanel textPanel = getTextPanel(LB_Operation_Details, 30);
		 
		m_progressPane = getTextPane();
		JVScrollPane scrollPane = getScrollPane(m_progressPane);


		int row = 0;
		GUIHelper.addTo( panel, textPanel, 0, row, 
					GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
					1.0, 0.0 );

		row++;
		GUIHelper.addTo( panel, scrollPane, 0, row,
					GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
					new Insets(10, 0, 0, 0),
					1.0, 1.0, 1, 1);

		return panel;

	}

	private JTextArea getTextPane() {

		JTextArea textPane = new JTextArea() {

			public boolean getScrollableTracksViewportWidth() {
				// The area tracks the viewport width only while it is narrower, so it stretches to
				// fill the scroll pane; once it is wider it keeps its own width and scrolls. In a
				// 300-pixel viewport, a 250-pixel area is stretched to 300, while a 400-pixel one
				// gets a horizontal scroll bar.
				return getSize().width < getParent().getSize().width;
			}

			public void setSize( Dimension d ) {
				// Widens any requested size to at least the parent's width; this needs a parent,
				// so the area must already sit in the scroll pane when it is sized.
				if ( d.width < getParent().getSize().width ) {
					d.width = getParent().getSize().width;
				}
				super.setSize( d );
			}
		};

		textPane.setEditable(false);

		return textPane;

	}

	private JVScrollPane getScrollPane(JTextArea textPane) {

		JVScrollPane scrollPane = new JVScrollPane( textPane );
		scrollPane.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED );
		scrollPane.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
		scrollPane.setPreferredSize(new Dimension( 300, 200));

		return scrollPane;

	}

}
