/*
 * Wizard step with index 1 that shows, read only, the hosts and processes chosen for log
 * collection. It sits between step 0 and step 2, and its text is rebuilt from the shared
 * CollectLogWizardInfo each time initialize is called. The main panel must be built before
 * initialize, because that is where the text area is created. The text area keeps the content no
 * narrower than the visible area, so no horizontal scroll is needed.
 */
package vrts.nbu.admin.support.collectWizard;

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
import vrts.nbu.admin.icache.support.dto.SupportCaseDetail;
import vrts.nbu.admin.icache.support.dto.SupportValetOperationStatus;
import vrts.nbu.admin.support.common.HostProcessSelectionInfo;
import vrts.nbu.admin.support.common.ProblemCategoryProcessObject;

public class CollectLogHostPanel extends CollectLogWizardPanel implements LocalizedConstants
{
	private static final long serialVersionUID = -1407978112174366391L;
	private JTextArea m_textPane;
	private SupportValetOperationStatus status;
	
	//constructors
	public CollectLogHostPanel( CollectLogWizard wizard, CollectLogWizardInfo collectLogWizardInfo )
	{
		// The index 1 passed here fits the neighbours reported by getPreviousPanel (0) and
		// getNextPanel (2).
		super(1, wizard, collectLogWizardInfo, LB_CollectLog_HostProcess_Header, LB_CollectLog_HostProcess_SubHeader);
		setFooterText( LB_To_continue_click_Next );
	}
	
	/** 
	  * Return the next panel.
	  */
	 public int getNextPanel()
	 {
		 return 2;
	 }
	 
	 /**
	  * Return the previous panel.
	  */
	 public int getPreviousPanel()
	 {
		 return 0;
	 }
	 
	 /**
	  * Fills the text area with the host and process selections.
	  */
	 public void initialize( Object _obj ) 
	 { 
		 // Rebuilding the text on each call picks up any change to the case detail or category
		 // made before this step; moving the caret to 0 scrolls the view back to the top.
		 m_textPane.setText(getHostProcessDetails());
		 m_textPane.setCaretPosition(0);
	 }

	 /**
	  * Nothing to populate here; the details are filled in by initialize().
	  */
	 protected void populateInformation()
	 { }
	 
	 private String getHostProcessDetails()
	 {
		// Both the case detail and the problem category are needed to build the summary.
		SupportCaseDetail caseDetail = getCollectLogWizardInfo().getCaseDetail();
		ProblemCategoryProcessObject category = 
			getCollectLogWizardInfo().getProblemCategoryProcessObject();
		
		if(caseDetail != null && category != null) {
			HostProcessSelectionInfo hostProcessInfo = new HostProcessSelectionInfo(caseDetail, category);
			return hostProcessInfo.getHostProcessDetails();
		}
		// With either value missing, this fixed English message is shown instead of the details.
		return "Error while getting case details. Cannot display host & process selections.";
	 }
	 
	/**
	 * get the help topic to display
	 */
	public 	HelpTopicInfo getHelpTopicInfo()
	{
		String helpSet = "LoggingAssistant";
		// Created on first request and cached in the inherited field, so later calls return the
		// same object.
		if (m_helpTopicInfo == null){
			m_helpTopicInfo = new HelpTopicInfo("LoggingAssistant", "HZOIDD_COLLECTUPLOAD_LOGSETUP" );
		}
		return m_helpTopicInfo;
	}
	
	protected Component createMainPanel()
	{
	     // The inner panel is anchored at the top left with extra top inset, separating it from
	     // the header above.
	     JPanel panel = new JPanel( new GridBagLayout() );
	        
	     GUIHelper.addTo(panel, createInnerPanel() , 
	    			0, 0,	
	    			GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
	    			new Insets(15,5,5,5), 
	    			1,1);
	     return panel;
	 }
 
	 private Component createInnerPanel()
	 { 
		JPanel panel = new JPanel(new GridBagLayout());
	    
	    JPanel textPanel = getTextPanel(LB_CollectLog_HostProcess_Text, 45);
	    JPanel detailsPanel = getDetailsPanel();
	    
	    GUIHelper.addTo(panel, textPanel, 0, 0,
	    		GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
	    		new Insets(5,0,5,0), 
	    		1, 0);
	    
	    // Fill BOTH with weights 1 lets the details area take the remaining height under the intro
	    // text.
	    GUIHelper.addTo(panel, detailsPanel, 0,1,
	    		GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
	    		new Insets(5,0,5,0), 
	    		1, 1, 
	    		1, 1);

	    return panel;
	 }
	 
	 /**
	  * Return panel for displaying details : Host & Process Selections
	  */
	 private JPanel getDetailsPanel()
	 {
		 JPanel panel = new JPanel(new GridBagLayout());

	     // m_textPane is assigned here, during panel construction; initialize relies on it
	     // existing.
	     m_textPane = new JTextArea() {
	    	 // Force wrap so we don't get horizontal scrollbar
	    	 public boolean getScrollableTracksViewportWidth() {
	    		 // Returns true while the area is narrower than its parent, so its width follows
	    		 // the viewport.
	    		 return (getSize().width < getParent().getSize().width);
	    	 }
	    	 
	    	 /**
	    	  * override of this method will keep the text visible if the
	    	  * component's parent is bigger than the component itself.
	    	  */
	    	 public void setSize( Dimension d ){
	    		 // Widens any requested size to at least the parent's width, for example a request
	    		 // of 250 inside a 300-wide parent becomes 300.
	    		 if ( d.width < getParent().getSize().width )
	    			 d.width = getParent().getSize().width;
	    		 super.setSize(d);
	    	 }
	     };
	     
	     m_textPane.setEditable(false);
	     JVScrollPane  scrollPane = new JVScrollPane( m_textPane );
	     scrollPane.setVerticalScrollBarPolicy( JVScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED );
	     scrollPane.setHorizontalScrollBarPolicy( JVScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
	     
	     // 300 by 300 is only the preferred size; Fill BOTH lets the scroll pane stretch beyond
	     // it.
	     scrollPane.setPreferredSize(new Dimension(300, 300));
	     GUIHelper.addTo(panel, scrollPane, 
				0, 0,	
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
				new Insets(0,0,0,0), 
				1,1);
	     
	     return panel;
	 }
}
