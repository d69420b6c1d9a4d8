/*
 * Final summary page of a logging-setup wizard. It turns the wizard's SummaryInfo selections into
 * read-only text that lists the chosen hosts and log categories for each enabled host type (master
 * server, media server, client). When populateInformation runs, it submits those selections
 * through the wizard's support delegate and stores the returned ChangeLoggingStatus in the wizard
 * info. initialize writes into the text area that getDetailsPanel creates, so createMainPanel must
 * have run before initialize is called. Next always leads to panel 7, and Back returns to the
 * panel of the last host type the user enabled.
 */
package vrts.nbu.admin.support.wizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextArea;

import vrts.common.swing.BusyWorker;
import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.support.dto.ChangeLoggingStatus;
import vrts.nbu.admin.icache.support.dto.SummaryInfo;
import vrts.nbu.admin.support.common.Utilities;
import vrts.shared.utilities.Debug;

/**
 *  Creates the Summary Panel
*/
@SuppressWarnings({ "serial" })
public class SummaryPanel extends EnableLogWizardPanel implements LocalizedConstants
{
    private static final long serialVersionUID = -1407978112174366391L;

    private JTextArea m_textPane;

    // Holds the last result of fireEnableLogging. If a PortalException occurs it keeps its
    // previous value.
    private ChangeLoggingStatus status;
	
	// Created on the first populateInformation call and reused on later calls.
	private EnableLogWorker m_LoadWorker;
    
	/** 
	 * Constructor
	 * @param wizard
	 * @param enableLogWizardInfo
	 */
	public SummaryPanel(EnableLogWizard wizard, EnableLogWizardInfo enableLogWizardInfo)  
    {
        super(6, wizard, enableLogWizardInfo, LB_Summary_Header, 
        		LB_Summary_SubHeader);
                
        setFooterText(LocalizedConstants.LB_To_Enable_Logging_click_Next);     
    }
    
    //Override(s):
    
    /**
     * @return the next panel
     */
    public int getNextPanel()
    {
        return 7;
    }

    /**
     * @return the previous panel
     */
    public int getPreviousPanel()
    {
    	// The checks run from client back to master, so Back lands on the latest enabled host-type
    	// panel. For example, with master and media enabled and client off, the result is 4. With
    	// none enabled the result is 2.
    	if(getSummaryInfo().isClient_enableLog())
    	{
    		return 5;
    	}
    	else if(getSummaryInfo().isMedia_enableLog())
    	{
    		return 4;
    	}
    	else if(getSummaryInfo().isMaster_enableLog())
    	{
    		return 3;
    	}
    	
        return 2;
    }
      
    /** 
     * initializes the panel
     * @param _obj
     */
    public void initialize(Object _obj)
    {
        m_textPane.setText(getSummaryText());
        // Puts the caret at the start so the view opens at the first host block rather than the
        // end of the text.
        m_textPane.setCaretPosition(0);
    }
    
    @Override
    protected void populateInformation() 
    {					
		if (m_LoadWorker == null)
		{
			m_LoadWorker = new EnableLogWorker();	
			
		}
	
		// The worker runs synchronously on the calling thread, so the busy indicator covers the
		// whole enable-logging call. startWork's return value is ignored, and workFinished is not
		// called from here.
		showBusy(true);
		// start the work
		m_LoadWorker.startWork(this);
		showBusy(false);
    	
	}
    
    /**
     * Gets a user friendly summary represented by the appropriate text.
     *  
     *  @return String - The summary text.
     */
    private String getSummaryText()
    {
    	// Strings for all three host types are built even when a type is disabled, but only
    	// enabled types are appended. For example, with master and client enabled the text is the
    	// master block, a newline, then the client block.
    	SummaryInfo sumInfo = getSummaryInfo();
    	
    	String master_hostList =  Utilities.getCommaSeperatedStringFromArray(
    								sumInfo.getMs_selHost());
    	
    	String master_logs = getLogsDisplayString(
    										sumInfo.getMs_selCategoryWithProcess(), 
    										sumInfo.getMs_selAddnProcesses());
    	
    	
    	String media_hostList = Utilities.getCommaSeperatedStringFromArray(
    								sumInfo.getMes_selHost());
    
    	String media_logs = getLogsDisplayString(
    										sumInfo.getMes_selCategoryWithProcess(), 
    										sumInfo.getMes_selAddnProcesses());
	    	
    	
    	String client_hostList = Utilities.getCommaSeperatedStringFromArray(
									sumInfo.getClient_selHost());
    	
    	String client_logs = getLogsDisplayString(
			sumInfo.getClient_selCategoryWithProcess(), 
			sumInfo.getClient_selAddnProcesses());
    	
    	StringBuffer sb = new StringBuffer();
    	
        if(sumInfo.isMaster_enableLog())
        {
        	sb.append(formatHostInfo(LBc_MasterServer, master_hostList, master_logs));
        }
        
        if(sumInfo.isMedia_enableLog())
        {
           	// A separator is added only when an earlier block was written, so the text never
           	// begins with a blank line.
           	if(sumInfo.isMaster_enableLog())
        	{
        		sb.append("\n");
        	}
        	
        	sb.append(formatHostInfo(LBc_MediaServer, media_hostList, media_logs));
        }
        
        if(sumInfo.isClient_enableLog())
        {
        	if(sumInfo.isMaster_enableLog() || sumInfo.isMedia_enableLog())
        	{
        		sb.append("\n");
        	}
        	
        	
        	sb.append(formatHostInfo(LBc_Client, client_hostList, client_logs));
        }
        
        return sb.toString();
    }
    
    /**
     * Returns the log/process display string
     * 
     * @param categoryList
     * @param addnalProcessNames
     * @return String - The logs display text.
     */
    private String getLogsDisplayString(String[] categoryList, 
    		String addnalProcessNames)
    {
    	// Stays empty when there are no categories and no extra process names, so the Logs label
    	// then ends its block. For example, categories {A, B} with "p1" give "\n\tA\n\tB\n\tp1",
    	// one tab-indented line per entry.
    	String logsString = "";
    	if (categoryList != null && categoryList.length > 0)
        {
        	logsString = "\n\t" + Utilities.getSeparatorSpecifiedStringFromArray(
            		categoryList,"\n\t");            
        }
        
    	if(addnalProcessNames != null && !addnalProcessNames.equals(""))
    	{
    		logsString = logsString + "\n\t" + addnalProcessNames;
    	}
    	
    	return logsString;
    }
    
    /**
     * Returns the host info text.
     * 
     * @param hostType
     * @param hostList
     * @param hostLogs
     * @return String - The Host Info Text.
     */
    private String formatHostInfo(String hostType, String hostList, 
    		String hostLogs)
    {
    	// hostLogs is appended right after the Logs label with no separator, because
    	// getLogsDisplayString already starts each entry with a newline and tab.
    	StringBuffer sb = new StringBuffer();
    	
    	sb.append(hostType);
    	sb.append("\n    ");
    	sb.append(LBc_Hosts);
    	sb.append("\n\t");
    	sb.append(hostList);
    	sb.append("\n    ");
    	sb.append(LBc_Logs);
    	sb.append(hostLogs);
    	return sb.toString();
    }
    
    /**
     * Worker  class.
     */
    class EnableLogWorker implements BusyWorker
    {
    	/**
    	 *	Enables logging for the current summary selection.
    	 */
    	public Object startWork(Object obj)
    	{	
    		// Runs on whichever thread calls startWork and always returns null.
    		fireEnableLog(getSummaryInfo());
    		return null ;
    	}
    	
    	public void workInterrupted()
    	{
    	}
    	
    	public void workFinished(Object returnValue)
    	{
    	}
    }

    
    /**
     * Does a fire enable log when called.
     */
    private void fireEnableLog(SummaryInfo summaryInfo)
    {
    	try
    	{
    		// On success the status is stored both here and in the wizard info. On PortalException
    		// an error dialog is shown, the message is logged, and neither is changed.
    		status = getEnableLogWizard().getSupportValetDelegate().fireEnableLogging(summaryInfo);
    		getEnableLogWizardInfo().setStatus(status);
    	}
    	catch (PortalException e)
    	{
    		AttentionDialog.showMessageDialog(getEnableLogWizard(),e.getMessage(),ERROR_Setup_Log,0);
    		Debug.println("There was an Exception during enable log"+e.getMessage());
    	}
    }
    
  
    public HelpTopicInfo getHelpTopicInfo()
	{
		 String helpSet	= "LoggingAssistant"	;

		 // The help topic is built on the first call and cached in the inherited field after that.
		 if (m_helpTopicInfo == null)
		 {
			 m_helpTopicInfo = new HelpTopicInfo(helpSet, "HZOIDD_SETUPLOGGINGCONFIRMATION_PAGE");
		 }
		 return m_helpTopicInfo;
	}
    
    /**
     * Return the Panel.
     * 
     * @return Component A reference to the Panel.
     */
    protected Component createMainPanel()
    {
        JPanel panel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(panel, createInnerPanel(), 0, 0, 
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
                new Insets(15, 5, 5, 5), 1, 1);
    
        return panel;
    }
    
    /**
     * Creates the inner panel which has the description for the panel.
     * @return Component
     */
    private Component createInnerPanel()
    {
        JPanel panel = new JPanel(new GridBagLayout());
    
        JPanel textPanel = getTextPanel(LB_EnableLog_Wizard_SummaryText,45);
        JPanel detailsPanel = getDetailsPanel();
            
        GUIHelper.addTo(panel, textPanel, 0, 0, 
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
                new Insets(5, 5, 5, 5), 1, 0);
        GUIHelper.addTo(panel, detailsPanel, 0, 1, 
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
                new Insets(5, 5, 5, 5), 1, 1, 1, 1);
        
        return panel;
        
    }
    
    /**
     * Creates a details panel which displays the selection summary information.
     * 
     * @return JPanel
     */
    private JPanel getDetailsPanel()
    {
        JPanel panel = new JPanel(new GridBagLayout());
            
        // The text area tracks the viewport width only while it is narrower than its parent. Short
        // text therefore stretches to fill the view, while long lines widen the area and bring up
        // the horizontal scroll bar. Both overrides call getParent, so they rely on the area
        // sitting inside the scroll pane's viewport.
        m_textPane = new JTextArea()
        {
            public boolean getScrollableTracksViewportWidth()
            {
                return getSize().width < getParent().getSize().width;
            }

            public void setSize(Dimension d)
            {
                // Keeps the width from ever shrinking below the parent's width. The Dimension
                // passed in is changed in place before being passed on.
                if (d.width < getParent().getSize().width)
                {
                    d.width = getParent().getSize().width;
                }
                super.setSize(d);
            }
        };
        m_textPane.setEditable(false);
        
        JVScrollPane scrollPane = new JVScrollPane(m_textPane);
        scrollPane.setVerticalScrollBarPolicy(JVScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setHorizontalScrollBarPolicy(JVScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setPreferredSize(new Dimension(300,400));
        
        
        GUIHelper.addTo(panel, scrollPane, 0, 0, 
        		GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
        		new Insets(0, 0, 0, 0), 1, 1);
        
        return panel;
    }
}
