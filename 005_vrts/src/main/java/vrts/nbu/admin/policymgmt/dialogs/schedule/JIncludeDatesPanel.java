/*
 * Wraps an include-type calendar panel and forwards schedule, initialisation and update calls to
 * it; unlike the exclude wrapper, it offers no lower limit.
 */
package vrts.nbu.admin.policymgmt.dialogs.schedule;

import javax.swing.JPanel;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import vrts.nbu.admin.policymgmt.util.JSchedule;

public class JIncludeDatesPanel extends JPanel
{
    public JIncludeDatesPanel()
    {
       
        this.add(Cal);
        
        // Same rule as the exclude wrapper: the calendar is made visible when any ancestor except
        // this wrapper is added.
        Cal.addAncestorListener( new MyAncestorListener());
    }
    
    JSchedule 			curSchedule;
    
    public void	SetSchedule(JSchedule Js)
    {
        Cal.SetSchedule(Js);
    }
    
    public void InitializeCalendar(JSchedule schedule)
    {
    	Cal.InitializeCalendar(schedule);
    }
        
    private class MyAncestorListener implements AncestorListener
    {
        @Override
        public void ancestorAdded(AncestorEvent event)
        {
            if (event.getAncestor() instanceof JIncludeDatesPanel)
            {
            }
            else
            {
                Cal.setVisible( true );
            }
        }
        @Override
        public void ancestorMoved(AncestorEvent event)
        {
        }
        @Override
        public void ancestorRemoved(AncestorEvent event)
        {
        }
    }
    
    public void UpdatePanel()
    {
    	Cal.UpdatePanel();
    }
    
    /**
     * Any type other than 2 gets the include title, and 1 is used here. The field is ready before
     * the constructor adds it.
     */
    public JCalendarIncExcPanel Cal = new JCalendarIncExcPanel((short) 1);
}
