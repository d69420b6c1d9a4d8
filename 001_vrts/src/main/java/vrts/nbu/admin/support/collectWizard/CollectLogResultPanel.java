/*
 * Final wizard page reporting the outcome of the collect and upload request. initialize reads the
 * CollectUploadStatus from the wizard info and splits on whether a non-empty progress file path
 * came back. If one did, it shows a success message formatted with that path and disables Back and
 * Cancel. Otherwise it shows the wizard's error message plus a hint to go back, and leaves both
 * buttons enabled. createMainPanel builds a heading and a read-only scrollable text area that
 * initialize writes into; canFinishHere returns true and the next page is -1.
 */
package vrts.nbu.admin.support.collectWizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.icache.support.dto.CollectUploadStatus;
import vrts.shared.utilities.SharedUtil;

/**
 * Result Panel for collect log operation in the collect log wizard
 */

public class CollectLogResultPanel extends CollectLogWizardPanel implements vrts.nbu.LocalizedConstants { 

    private JTextArea m_progressPane;
    /**
     * Set by initialize; it is true only when a non-empty progress file path was returned.
     */
    private boolean success = false;

    public CollectLogResultPanel(CollectLogWizard collectWizard, CollectLogWizardInfo CollectLogWizardInfo) {
        super(4, collectWizard, CollectLogWizardInfo, 
        LB_Log_Collect_Upload_Logs_Result_Header, LB_Log_Collect_Upload_Logs_Result_Sub_Header);
        setFooterText(vrts.nbu.LocalizedConstants.LB_To_exit_click_Finish);
    }

    public int getNextPanel() {
        return -1;
    }

    public int getPreviousPanel() {
        return 3;
    }

     public boolean canFinishHere() {
        return true;
    }

    /**
     * The cases collapse to two. Success needs the status, its progress info and a non-empty
     * progress file path all present. A null status, null progress info, or a null or empty path
     * all show the wizard's error message, a blank line, then the back-to-correct hint.
     */
    public void initialize(Object argument) {

        CollectUploadStatus status = getCollectLogWizardInfo().getStatus();

        if( status != null && status.getProgressInfo() != null){

                String prgFilePath = status.getProgressInfo().getProgressFilePath();

                if( prgFilePath != null && prgFilePath.length()> 0){
                    success = true;
                    m_progressPane.setText(SharedUtil.format(LB_Collect_Upload_Initiate_Success, prgFilePath));
                    setButtonState(success);

                }else{
                    success = false;
                    m_progressPane.setText(getCollectLogWizardInfo().getErrorMessage() +"\n\n"+ LB_Click_Back_To_Correct_Errors);
                    setButtonState(success);
                }

        }else{
            success = false;
            m_progressPane.setText(getCollectLogWizardInfo().getErrorMessage() +"\n\n"+ LB_Click_Back_To_Correct_Errors);
            setButtonState(success);
        }

        // Moving the caret to 0 scrolls the text area back to the first line, whichever message
        // was written.
        m_progressPane.setCaretPosition(0);

    }

    /**
     * After success, Back and Cancel are disabled so the started operation cannot be stepped back
     * from on this page. After failure, both are enabled so the user can return and correct the
     * input.
     */
    private void setButtonState(boolean success){

        if(success){
            backButton.setEnabled(false);
            cancelButton.setEnabled(false);
        }else{
            backButton.setEnabled(true);
            cancelButton.setEnabled(true);
        }
    }


    /**
     * The topic is built on the first call and cached in the inherited m_helpTopicInfo.
     */
    public HelpTopicInfo getHelpTopicInfo() {
        String helpSet = "LoggingAssistant"; // NORESOURCE
		if(m_helpTopicInfo == null){
			m_helpTopicInfo = new HelpTopicInfo("LoggingAssistant", "HZOIDD_COLLECTUPLOAD_OPERATION_PAGE");
		}
		return m_helpTopicInfo;
    }


    protected Component createMainPanel() {
        JPanel reviewPanel = new JPanel(new GridBagLayout());
        
        GUIHelper.addTo(reviewPanel, getSuccessLogsPanel(), 0, 0, GridBagConstraints.NORTHWEST,
         GridBagConstraints.BOTH, new Insets(10,0,0,10), 1.0,0.5, 1, 1); 
        
        return reviewPanel;
    }

    private JPanel getSuccessLogsPanel(){
       
        JPanel topPanel = new JPanel(new GridBagLayout());
        JPanel detailsTextPanel = getTextPanel(LB_Operation_Details, 30); 
        m_progressPane = getTextPane();
        JVScrollPane scrollPane = getScrollPane(m_progressPane);

        GUIHelper.addTo(topPanel, detailsTextPanel, 0, 0, GridBagConstraints.NORTHWEST,
         GridBagConstraints.NONE, new Insets(0,0,0,0), 1.0,0.0);
        GUIHelper.addTo(topPanel, scrollPane, 0, 1, GridBagConstraints.NORTHWEST,
         GridBagConstraints.HORIZONTAL, new Insets(10,0,0,0), 1.0,1.0,1,1);
       
        return topPanel;
    }

     /**
      * The width handling matches the host panel's text area. It tracks the viewport width while
      * narrower than its parent, and setSize widens a smaller width to the parent's, so 150 inside
      * a 300-wide parent becomes 300.
      */
     private JTextArea getTextPane(){
        JTextArea textPane = new JTextArea(){
            // Telling the view if it should track view width
            public boolean getScrollableTracksViewportWidth()
            {
               return getSize().width < getParent().getSize().width;
            }
            // Ensure de text pane will get the minimun width
            // of the parent window
            public void setSize(Dimension d)
            {
               if( d.width < getParent().getSize().width ){
                  d.width = getParent().getSize().width;
               }
               super.setSize(d);
            }
        };
        textPane.setEditable(false);
        return textPane;
    }


    /**
     * Scroll bars appear only as needed; the preferred size of 300 by 200 sets the initial size of
     * the text region.
     */
    private JVScrollPane getScrollPane(JTextArea textPane){
       
        JVScrollPane scrollPane = new JVScrollPane(textPane);
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        Dimension scrollDim = new Dimension(300,200);
        scrollPane.setPreferredSize(scrollDim);
        return scrollPane;
    }

}
