package vrts.nbu.admin.amtr2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeListener;

import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.Util;
import vrts.nbu.admin.LocalizedConstants;
import vrts.nbu.admin.amtr2.jobhierarchy.JobHierarchyPanel;
import vrts.nbu.admin.amtr2.jobhierarchy.JobHierarchyViewPanel;
import vrts.nbu.admin.amtr2.nbdblogs.NbDbJobLogsPanel;

/**
 * The JobDetailsFrame displays information about a single
 * job.
 */
public class JobDetailsFrame extends CommonFrame
       implements JobDataListener, ChangeListener,
                  ActivityMonitorConstants,
                  JobConstants
{
    private Frame myFrame = null;

    private JobData job;
    
    private CommonImageButton refreshButton;
    private CommonImageButton closeButton;
    private CommonImageButton helpButton;
    private CommonImageButton upButton;
    private CommonImageButton downButton;
    
    /** The general overview panel. */
    private JPanel jobOverviewPanel = null;
    
    /** The detailed status panel. (only the reference is stored here.) */    
    private JPanel detailedStatusPanel = new JPanel();
    
    /** Primary TabbedPane */
    private CommonTabbedPane jobDetailsTabbedPane = null;
    
    private JLabel percentComplete = new JLabel();
    
    private JProgressBar percentCompleteProgressBar = null;
    
    private JobTableModel dataModel;
    
    private final ActivityMonitor activityMonitor;
    
    private JobHierarchyViewPanel jobHierarchyViewPanel;
    
    private JobHierarchyPanel jobHierarchyPanel;
    
    /** Row index of the job currently shown. */
    private int key_;
    
    private NbDbJobLogsPanel jobLogsPanel;
    
    /**
     * Builds the footer and adds it to the frame's SOUTH region itself, and also resolves key_
     * from the monitor's current selection. jobDetailsTabbedPane and jobOverviewPanel must already
     * exist, because they are used at the end.
     */
    private JPanel createFooterPanel( )
    {
        JPanel jobDetailsFooterPanel = new JPanel();
        jobDetailsFooterPanel.setBorder(new EmptyBorder(5,15,5,5));
	add(jobDetailsFooterPanel, BorderLayout.SOUTH);
	jobDetailsFooterPanel.setLayout(new BorderLayout(2,2));	
	
	JPanel buttonOuterPanel = new JPanel();
	buttonOuterPanel.setLayout(new BorderLayout(2,2));		
	jobDetailsFooterPanel.add(buttonOuterPanel, BorderLayout.SOUTH);
	
	JPanel buttonPanel = new JPanel();
	// One row with any number of columns, so every button gets the same width and a 5-pixel gap.
	buttonPanel.setLayout(new GridLayout(1,0,5,0));
	buttonOuterPanel.add(buttonPanel, BorderLayout.EAST);
	
	// key_ has to be set before the buttons are wired and before updateButtons() runs below.
	dataModel = activityMonitor.getDataModel();
	jobHierarchyViewPanel = activityMonitor.getJobHierarchyPanel();
	// In flat view, the first selected view row is mapped to a model row index. In tree view, the
	// hierarchy table's selected row is used as it is.
	if (activityMonitor.isFlatView()) {
	    key_ = dataModel.getTableRowIndex(dataModel.getFirstSelectedRow());
	} else {
	    key_ = jobHierarchyViewPanel.getTable().getSelectedRow();
	}
	//deal with the up button
        upButton = new CommonImageButton();
        upButton.setActionCommand("Up");
        upButton.setIcon(new ImageIcon(LocalizedConstants.URL_Gs_DaemonProc_Up_Arrow));
        ActionListener upPushed = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
		boolean fetchNeeded = false;
		if (activityMonitor.isFlatView()) {
		    fetchNeeded = updateKeyForFlatView(false); 
		} else {
		    fetchNeeded = updateKeyForTreeView(false);  
		}
		// Fetches only when the key is non-negative and the view step reported a move. The buttons
		// are refreshed in every case.
		if (key_ >= 0 && fetchNeeded)
		    fetchAndUpdate();
		updateButtons();
	    }
        };
        upButton.addActionListener(upPushed);
        buttonPanel.add(upButton);
	
	//deal with the down button
        downButton = new CommonImageButton();
        downButton.setActionCommand("Down");
        downButton.setIcon(new ImageIcon(LocalizedConstants.URL_Gs_DaemonProc_Down_Arrow));
        ActionListener downPushed = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
		boolean fetchNeeded = false;
		if (activityMonitor.isFlatView()) {
		    fetchNeeded = updateKeyForFlatView(true);
		} else {
		    fetchNeeded = updateKeyForTreeView(true);	    
		}
		if (key_ >= 0 && fetchNeeded)
		    fetchAndUpdate();
		updateButtons();
	    }
        };
        downButton.addActionListener(downPushed);
        buttonPanel.add(downButton);
	
	updateButtons();
	// Set up the "refresh" button
	refreshButton = new CommonImageButton(StringLocalizer.getButtonLabelMapping("refresh"));
	refreshButton.setActionCommand("refresh");
	ActionListener actvityRefreshPushed = new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		// Time data is recomputed before update() so that the redraw uses current values.
		job.updateTimeData();
	        update();
	    }
	};
	refreshButton.addActionListener(actvityRefreshPushed);
	buttonPanel.add(refreshButton);
	// Set up the "close" button
	closeButton = new CommonImageButton(StringLocalizer.getButtonLabelMapping("button-close"));
	closeButton.setActionCommand("button-close");
	ActionListener closePushed = new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		// Dimensions are saved while the frame still exists, before dispose() releases it.
		savePreviousDimentions();
		dispose();
	    }
	};
	closeButton.addActionListener(closePushed);
	buttonPanel.add(closeButton);
	
	// Set up the "help" button
	helpButton = new CommonImageButton(StringLocalizer.getButtonLabelMapping("button-help"));
	helpButton.setActionCommand("button-help");
	ActionListener helpPushed = new ActionListener() {
	    public void actionPerformed(ActionEvent e) {		
		// This default topic is used when no tab is selected or the selected tab matches none of
		// the known panels.
		String helpTopicId = "AmtrJobsHelp";
		Component selectedTab = jobDetailsTabbedPane.getSelectedComponent();
		if (selectedTab != null) {
		    if (selectedTab.equals(jobOverviewPanel)) {
			helpTopicId = "AmtrJobsOverviewHelp";
		    } else if (selectedTab.equals(jobHierarchyPanel)) {  // jobHierarchy
			helpTopicId = "AmtrJobsHierarchyHelp";
		    } else if (selectedTab == detailedStatusPanel) {
			helpTopicId = "AmtrJobsDetailedStatusHelp";
		    } else if (selectedTab == jobLogsPanel) {
			helpTopicId = "AmtrJobsErrorLogsHelp";
		    }
		}
		Util.showHelpTopic("Main", helpTopicId, Util.getWindow(myFrame));
	    }
	};
	helpButton.addActionListener(helpPushed);
	buttonPanel.add(helpButton);
	
	int gridy = 0;
	//---- Percent complete panel -------------------------
        JPanel pathPanel = new JPanel();
        pathPanel.setLayout(new GridBagLayout());
	JLabel percentCompleteLabel = new JLabel(StringLocalizer.localizeJobFieldLabel(18));
	percentCompleteLabel.setHorizontalAlignment(JLabel.LEFT);
	Utilities.constrain(
	    percentCompleteLabel, pathPanel,
            0, gridy, 18, 0,
            new Insets(5,0,0,0), 0.0, 1.0, 1, 1);
	// The label and the value share row 0, in columns 0 and 1. The post-increment happens only
	// after this call.
	Utilities.constrain(
	    percentComplete, pathPanel,
	    1, gridy++, 18, 0,
	    new Insets(5,5,0,0), 0.0, 1.0, 1, 1);
	
	JPanel pathOuterPanel = new JPanel();
	pathOuterPanel.setLayout(new BorderLayout());	
        pathOuterPanel.add(pathPanel, BorderLayout.WEST);
	
        jobDetailsFooterPanel.add(pathOuterPanel, BorderLayout.NORTH);
	
	// If creation fails, the error is logged and the footer is built anyway.
	try
	{
	    percentCompleteProgressBar = new JProgressBar();
	    percentCompleteProgressBar.setMinimum(0);
	    // A 0–100 range lets a percent value be set directly; for example, 45 fills 45% of the
	    // bar.
	    percentCompleteProgressBar.setMaximum(100);
	}
	catch(Exception progressBarException)
	{
	    progressBarException.printStackTrace();	    
	    
	    // Just print a message and continue.
	    System.err.println("JobDetailsFrame.jobChanged - " +
		"unable to create progress bar.");
	}
	
	JPanel progressPanel = new JPanel();
	progressPanel.setLayout(new GridBagLayout());
	
	Utilities.constrain(
	    percentCompleteProgressBar, progressPanel,
            0, 0, 18, 0,
            new Insets(0,0,0,0), 1.0, 0.0, 1, 1);	
	
	// The progress bar sits to the left of the buttons in the same bottom row.
	buttonOuterPanel.add(progressPanel, BorderLayout.WEST);
		
	// Reset the tabbed pane selection so the overview tab is selected anew.
	jobDetailsTabbedPane.setSelectedIndex(-1);
	// jobOverviewPanel must already be a tab here; otherwise the tabbed pane rejects it with an
	// exception.
	jobDetailsTabbedPane.setSelectedComponent(jobOverviewPanel);
	
	return jobDetailsFooterPanel;
    }

}
