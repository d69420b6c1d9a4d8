/*
 * Shows, read-only, the host and process selections held for the wizard's case. createMainPanel
 * builds a non-editable, scrollable text area. initialize fills it from a HostProcessSelectionInfo
 * built from the wizard info's case detail and problem category, or with an error line when either
 * is missing. Navigation returns 0 as the previous page and 2 as the next, and the help topic is
 * built once and cached.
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
import vrts.nbu.admin.icache.support.dto.SupportCaseDetail;
import vrts.nbu.admin.icache.support.dto.SupportValetOperationStatus;
import vrts.nbu.admin.support.common.HostProcessSelectionInfo;
import vrts.nbu.admin.support.common.ProblemCategoryProcessObject;

public class CollectLogHostPanel extends CollectLogWizardPanel implements LocalizedConstants{
    private static final long serialVersionUID = -1407978112174366391L;
	/**
	 * Assigned only in getDetailsPanel, which is reached from createMainPanel, so initialize needs
	 * createMainPanel to have run first.
	 */
	private JTextArea m_textPane;
    private SupportValetOperationStatus status;
    
    public CollectLogHostPanel(CollectLogWizard collectWizard, CollectLogWizardInfo CollectLogWizardInfo) {
            super(1,collectWizard,CollectLogWizardInfo,
            LB_CollectLog_HostProcess_Header, LB_CollectLog_HostProcess_SubHeader);
            setFooterText(LocalizedConstants.LB_To_continue_click_Next);
    }

    /**
     * The page numbers returned here (2 forward, 0 back) are what the wizard gets when it asks
     * where to go from this page.
     */
    public int getNextPanel() {
        return 2;
    }

    public int getPreviousPanel() {
        return 0;
    }

    /**
     * The argument is ignored. The text is rebuilt from the current wizard info on every call, and
     * the caret is reset to 0 so the view starts at the first line rather than where the previous
     * text ended.
     */
    public void initialize(Object argument) {
        m_textPane.setText(getHostProcessDetails());
        m_textPane.setCaretPosition(0);
    }

    protected void populateInformation() {
        
    }


    /**
     * Needs both the case detail and the problem category; if either is null, a fixed English
     * error line is returned instead of details.
     */
    private String getHostProcessDetails(){
        SupportCaseDetail caseDetail = getCollectLogWizardInfo().getCaseDetail();
        ProblemCategoryProcessObject category = getCollectLogWizardInfo().getProblemCategoryProcessObject();
        if(caseDetail != null && category != null){
           HostProcessSelectionInfo hostProcessInfo = new HostProcessSelectionInfo(caseDetail,category);
           return hostProcessInfo.getHostProcessDetails();
        }else{
            return "Error while getting case details. Cannot display host & process selections.";
        }
    }

    /**
     * The topic is built on the first call and cached in the inherited m_helpTopicInfo, so later
     * calls return the same object.
     */
    public HelpTopicInfo getHelpTopicInfo() {
        String helpSet = "LoggingAssistant"; // NORESOURCE
		if(m_helpTopicInfo == null){
			m_helpTopicInfo = new HelpTopicInfo(helpSet, "HZOIDD_COLLECTUPLOAD_LOGSETUP");	
		}
		return m_helpTopicInfo;
    }
    
    protected Component createMainPanel() {
        JPanel mainPanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(mainPanel, createInnerPanel(), 0 ,0,
        GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL, new Insets(15,5,5,5), 1.0, 1.0);
        return mainPanel;
    }

    private Component createInnerPanel(){
        JPanel innerPanel = new JPanel(new GridBagLayout());
        JPanel textPanel = getTextPanel(LB_CollectLog_HostProcess_Text , 45);
        JPanel detailsPanel = getDetailsPanel();
        GUIHelper.addTo(innerPanel, textPanel, 0 ,0,
        GridBagConstraints.NORTHWEST,GridBagConstraints.NONE, new Insets(5,0,5,0), 1.0, 0.0);
        GUIHelper.addTo(innerPanel, detailsPanel, 0 ,1,
        GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH, new Insets(5,0,5,0), 1.0, 1.0, 1 , 1 );
        return innerPanel;
    }

     private JPanel getDetailsPanel(){
        JPanel detailsPanel = new JPanel(new GridBagLayout());
        // This anonymous subclass keeps the text area from being narrower than its viewport. While
        // its width is below the parent's, it tracks the viewport width. setSize also raises any
        // smaller width to the parent's width, so a request of 200 inside a 300-wide parent
        // becomes 300.
        m_textPane = new JTextArea()
      {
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
        m_textPane.setEditable(false);
        JVScrollPane scrollPane = new JVScrollPane(m_textPane);
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        Dimension scrollDim = new Dimension(300,300);
        scrollPane.setPreferredSize(scrollDim);
        GUIHelper.addTo(detailsPanel, scrollPane, 0 ,0,
        GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH, new Insets(0,0,0,0), 1.0, 1.0);
        return detailsPanel;
    }
}
