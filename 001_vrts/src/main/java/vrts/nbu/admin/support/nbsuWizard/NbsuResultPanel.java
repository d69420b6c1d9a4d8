/*
 * Shows whether the collect-and-upload request started. initialize reads the status stored in the
 * wizard info and checks for a non-empty progress file path. If there is one, the message includes
 * the path and Back and Cancel are disabled; otherwise the stored error message is shown with a
 * hint and both buttons are enabled. createMainPanel builds the read-only text area that
 * initialize writes to, so it must have run first.
 */
package vrts.nbu.admin.support.nbsuWizard;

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

public class NbsuResultPanel extends NbsuWizardPanel implements vrts.nbu.LocalizedConstants
{
    private JTextArea m_progressPane;
	
    private boolean success = false;
    
    /**
     * Page index 3, reached from page 2; getNextPanel returns -1 because no page follows it.
     */
    public NbsuResultPanel(NbsuWizard collectWizard, NbsuWizardInfo wizardInfo)
    {
        // Parent Constructor
        super(3, collectWizard, wizardInfo, LB_Nbsu_Result_Header,LB_Nbsu_Result_Sub_Header);
        setFooterText(vrts.nbu.LocalizedConstants.LB_To_exit_click_Finish);
    }

    public int getNextPanel()
    {
        return -1;
    }
    
    public int getPreviousPanel()
    {
        return 2;
    }
    
    public boolean canFinishHere()
    {
        return true;
    }
    
    public void initialize(Object _obj)
    {
        // path starts empty and is assigned inside the condition, so the success branch only runs
        // with a non-null, non-empty path.
        String path = "";
        CollectUploadStatus status = getNbsuWizardInfo().getStatus();
    
        if (status != null && status.getProgressInfo() != null
                && (path = status.getProgressInfo().getProgressFilePath()) != null
                && path.length() > 0)
        {
            success = true;
            m_progressPane.setText(SharedUtil.format(
                    LB_Collect_Upload_Initiate_Success, path));
            setButtonState(success);
        }
        else
        {
            success = false;
            // A null status, missing progress info or empty path all land here, using whatever
            // error message the wizard info holds.
            m_progressPane.setText(getNbsuWizardInfo().getErrorMessage()
                    + "\n\n" + LB_Click_Back_To_Correct_Errors);
            setButtonState(success);
        }
    
        // Putting the caret at 0 scrolls the view back to the start of the message.
        m_progressPane.setCaretPosition(0);
    }
    
    private void setButtonState(boolean isSuccess)
    {
        // After success Finish is the way out; after failure Back lets the user return and correct
        // errors, as the message says.
        if(isSuccess)
        {
            backButton.setEnabled(false);
            cancelButton.setEnabled(false);
        }
        else
        {
            backButton.setEnabled(true);
            cancelButton.setEnabled(true);
        }
        
    }
    
    public HelpTopicInfo getHelpTopicInfo()
    {
        String helpSet = "LoggingAssistant";
    
        if (m_helpTopicInfo == null)
            m_helpTopicInfo = new HelpTopicInfo(helpSet,
                    "HZOIDD_COLLECTUPLOADNBSU_OPERATION_PAGE");
    
        return m_helpTopicInfo;
    }
    
    /**
     * Creates the panel UI.
     */
    protected Component createMainPanel()
    {
        JPanel panel = new JPanel(new GridBagLayout());
    
        GUIHelper.addTo(panel, getSuccessLogsPanel(), 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(
                        10, 0, 0, 10), 1, .5, 1, 1);
    
        return panel;
    }
    
    private JPanel getSuccessLogsPanel()
    {
        JPanel panel = new JPanel(new GridBagLayout());
    
        // m_progressPane is created here, so initialize can only write to it after createMainPanel
        // has run.
        JPanel textPanel = getTextPanel(LB_Operation_Details, 30);
        m_progressPane = getTextPane();
        JVScrollPane scrollPane = getScrollPane(m_progressPane);
    
    
        GUIHelper.addTo(panel, textPanel, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 1, 0);
        GUIHelper.addTo(panel, scrollPane, 0, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), 1, 1,
                1, 1);
    
    
        return panel;
    }
    
    private JTextArea getTextPane()
    {
        // The text area fills the viewport width until its content is wider, then the horizontal
        // scroll bar takes over, as on the hosts page.
        JTextArea textPane = new JTextArea()
        {
            // fix for ScrollableTracksViewportWidth
            public boolean getScrollableTracksViewportWidth()
            {
                return getSize().width < getParent().getSize().width;
            }
    
            public void setSize(Dimension d)
            {
                if (d.width < getParent().getSize().width)
                {
                    d.width = getParent().getSize().width;
                }
    
                super.setSize(d);
            }
        };
    
        textPane.setEditable(false);
    
        return textPane;
    }
    
    private JVScrollPane getScrollPane(JTextArea textPane)
    {
        JVScrollPane scrollPane = new JVScrollPane(textPane);
        scrollPane
                .setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrollPane
                .setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    
        // A preferred size of 300 by 200 pixels, with the scroll bars appearing only when the text
        // overflows it.
        scrollPane.setPreferredSize(new Dimension(300, 200));
    
        return scrollPane;
    }
}
