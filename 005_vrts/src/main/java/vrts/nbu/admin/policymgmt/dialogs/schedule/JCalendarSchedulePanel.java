/*
 * Wraps a single summary calendar panel and records whether it has been given a schedule from
 * outside. SetSchedule stores the schedule, clears the summary's modified flag, and binds F5 to
 * increment the summary's change counter and show this panel.
 */
package vrts.nbu.admin.policymgmt.dialogs.schedule;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import vrts.nbu.admin.policymgmt.util.JSchedUISettings;
import vrts.nbu.admin.policymgmt.util.JSchedule;

public class JCalendarSchedulePanel extends JPanel
{
    public JCalendarSchedulePanel()
    {
        // summaryView already exists here because field initializers run before the constructor
        // body, even though the field is declared at the end.
        JSchedUISettings.InitializeUISettings();
        this.setFont(JSchedUISettings.FONT);
        
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        
        setLayout(gridbag);

        // Add the CalendarSummary Panel to the first line
        // of this GridBagLayout
        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(5,5,5,5);
        
        c.gridwidth = 2;
        c.weightx = 1;
        gridbag.setConstraints(summaryView,c);
        add(summaryView);
    }
        
    public void	SetSchedule(JSchedule jschedule)
    {
    	bUsingExternalSchedule = true;
        curSchedule = jschedule;
        // The result of needsRefresh is ignored here.
        summaryView.needsRefresh();
        summaryView.setScheduleModified(false);
        KeyStroke key_stroke = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
        // This binding fires whenever the window containing this panel has focus, not only when
        // this panel itself does.
        registerKeyboardAction(new ActionListener() 
        {
            @Override
            public void actionPerformed(ActionEvent event) 
            {
            	JSchedUISummaryPanel.incrementChangeCounterExternally();
            	setVisible(true);
            }
        }, key_stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);

    }

    public boolean isScheduleModified()
    {
	    return summaryView.isScheduleModified();
    }

    @Override
    public void setVisible(boolean bMakeVisible)
    {
    	// Because && short-circuits, needsRefresh is called only when the panel is being shown.
    	if(bMakeVisible && summaryView.needsRefresh())
        {
        	if(bUsingExternalSchedule) 	        
	        {
	        }
        }
        super.setVisible(bMakeVisible);
    }    
    
    private JSchedUISummaryPanel summaryView = new JSchedUISummaryPanel();
    private JSchedule curSchedule = null;
    private boolean bUsingExternalSchedule = false;
}
