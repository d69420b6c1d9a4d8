package vrts.nbu.admin.support.wizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.icache.support.dto.ChangeLoggingStatus;
import vrts.nbu.admin.support.common.ChangeLoggingStatusDetails;

/**
 * This is Result Panel
 * 
 */
public class ResultPanel extends EnableLogWizardPanel implements vrts.nbu.LocalizedConstants {

	private static final long serialVersionUID = 224662146484936923L;
	private JTextArea m_successPane, m_failedPane;
	private boolean success = false;

	/**
	 * 
	 * @param enableWizard
	 * @param enableLogWizardInfo
	 */
	public ResultPanel(EnableLogWizard enableWizard, EnableLogWizardInfo enableLogWizardInfo) {
		// This panel's wizard number is 7. It follows panel 6 and is the last panel.
		super(7, enableWizard, enableLogWizardInfo, LB_Log_Enable_Result_Header, LB_Log_Enable_Result_Sub_Header);;

		// set the text for this panel
		setFooterText(vrts.nbu.LocalizedConstants.LB_To_exit_click_Finish);
	}

	/**
	 * implementation of this method will return -1, as there is no next panel
	 * 
	 * @return int
	 */
	public int getNextPanel() {
		// -1 marks that there is no next panel; the wizard ends here with Finish.
		return -1;
	}

	/**
	 * implementation of this method will return 6
	 * 
	 * 
	 * @return int
	 */
	public int getPreviousPanel() {
		return 6;
	}

	/**
	 * The user can finish the operation at this panel
	 * 
	 * @return boolean
	 */
	public boolean canFinishHere() {
		return true;
	}

	/**
	 * Initializes the Panel
	 * 
	 * @param obj
	 */
	public void initialize(Object obj) {

		// If the status or its logging details are missing, both panes show the same error text.
		// success is not assigned in that case, so it keeps its prior value, false on first
		// display.
		ChangeLoggingStatus status = getEnableLogWizardInfo().getStatus();
		
		if(status != null && status.getLoggingStatus() != null) {
			ChangeLoggingStatusDetails statusDetails = new ChangeLoggingStatusDetails(status.getLoggingStatus());
			if (statusDetails != null) {
				this.success = statusDetails.isSuccess();
				m_successPane.setText(statusDetails.getFormattedSuccessString());
				m_failedPane.setText(statusDetails.getFormattedFailString());
			}	
		}
		else {
			m_successPane.setText(ERROR_Setup_Log);
			m_failedPane.setText(ERROR_Setup_Log);
		}
		
		// Scrolls each pane back to the start of the text after it is replaced.
		m_successPane.setCaretPosition(0);
		m_failedPane.setCaretPosition(0);

		// Must run after success is settled above, since it decides whether Back and Cancel stay
		// available.
		setButtonState(success);

	}

	/**
	 * Returns the HelpTopicInfo object for this panel
	 * 
	 * @return HelpTopicInfo
	 */
	public HelpTopicInfo getHelpTopicInfo() {
		String helpSet = "LoggingAssistant";

		if (m_helpTopicInfo == null)
			m_helpTopicInfo = new HelpTopicInfo(helpSet,
					"HZOIDD_SETUPLOGGINGRESULT_PAGE");

		return m_helpTopicInfo;
	}

	protected Component createMainPanel() {

		JPanel panel = new JPanel(new GridBagLayout());

		CommonLabel lbl_collectComment = new CommonLabel(LB_Log_Enable_Finish);

		// Equal 0.5 vertical weights split extra height evenly between the success and failure
		// panes.
		GUIHelper.addTo(panel, getSuccessLogsPanel(), 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(10, 0, 10, 10), 1.0, 0.5, 1, 1);
		GUIHelper.addTo(panel, getFailedLogsPanel(), 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(10, 0, 0, 10), 1.0, 0.5, 1, 1);
		GUIHelper.addTo(panel, lbl_collectComment, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(10, 0, 10, 10), 1.0, 0.0, 1, 1);
		return panel;
	}

	/**
	 * Gets a JPanel with CommomLabel for success Logs
	 * 
	 * @return Panel
	 */
	private JPanel getSuccessLogsPanel() {

		JPanel panel = new JPanel(new GridBagLayout());

		JPanel textPanel = getTextPanel(LB_Log_Enable_Successful, 45);
		m_successPane = getTextPane();
		JVScrollPane scrollPane = getScrollPane(m_successPane);

		GUIHelper.addTo(panel, textPanel, 0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 1.0, 0.0);
		GUIHelper.addTo(panel, scrollPane, 0, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new Insets(10, 0, 0, 0), 1.0, 1.0, 1,
				1);
		return panel;

	}

	/**
	 * Gets a JPanel with CommomLabel for failed Logs
	 * 
	 * @return Panel
	 */
	private JPanel getFailedLogsPanel() {

		JPanel panel = new JPanel(new GridBagLayout());

		JPanel textPanel = getTextPanel(LB_Log_Enable_Fail, 45);
		
		m_failedPane = getTextPane();
		JVScrollPane scrollPane = getScrollPane(m_failedPane);

		GUIHelper.addTo(panel, textPanel, 0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 1.0, 0.0);

		GUIHelper.addTo(panel, scrollPane, 0, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new Insets(10, 0, 0, 0), 1.0, 1.0, 1,
				1);
		return panel;
	}
	
	/**
	 * Gets a read-only JTextArea that is at least as wide as its parent
	 * @return JTextArea
	 */
	private JTextArea getTextPane(){
		JTextArea textPane = new JTextArea() {    
	       
	    	// The area tracks the viewport width only while narrower than its parent. It fills the
	    	// width for short text, and long lines get a horizontal scroll bar instead of being
	    	// squeezed.
	    	public boolean getScrollableTracksViewportWidth() {
	    		return getSize().width < getParent().getSize().width;    
	    	}      

	    	// Widens any requested size to at least the parent's width, mutating the passed
	    	// Dimension. It relies on the area already having a parent.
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

	/**
	 * Get JScrollPane
	 * @param textPane
	 * @return JScrollPane
	 */
	private JVScrollPane getScrollPane(JTextArea textPane){
		JVScrollPane scrollPane = new JVScrollPane(textPane);
		
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollPane
		.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		
		// Both result panes request 300x200.
		scrollPane.setPreferredSize(new Dimension(300, 200));
		
		return scrollPane;
		
	}

	/**
	 * Enables/Disables the back and cancel buttons based on the result
	 */
	private void setButtonState(boolean success) {

		// After a successful change, Back and Cancel are disabled so Finish is the only way out.
		// After a failure, the user can go back and adjust the selections.
		if (success) {
			backButton.setEnabled(false);
			cancelButton.setEnabled(false);
		} else {
			backButton.setEnabled(true);
			cancelButton.setEnabled(true);
		}

	}

}
