package vrts.nbu.client.JBP;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import vrts.common.swing.JVButton;
import vrts.common.swing.calendar.JVTimeSpinner;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonJPVCalendar;
import vrts.shared.utilities.ResourceTranslator;

/**
 * Modal dialog with a start tab and an end tab, each holding a date and a time. OK is accepted
 * only when the start is not after the end.
 */
public class JBPCalendarDlg extends CommonDialog implements LocalizedConstants
{
	public static final int OK = 0;
	public static final int CANCEL = 1;
	/**
	 * Stays CANCEL unless OK is pressed with a valid range; reset each time the dialog is shown.
	 */
	private int iReturn = CANCEL;
    
    JVButton okBTN;
    JVButton cancelBTN;
    
    /**
     * Shared by the dialog and both panels. It is recreated on show and set to null on hide.
     */
    GregorianCalendar gCal = new GregorianCalendar(1970, 0, 1);						// Used to store calendar data
    Calendar timeCal = null;														// Used to store time data
    /**
     * Day of month of the last chosen date, kept so month navigation can land on the same day; -1
     * until a date is set.
     */
    int dayOfMonth = -1;																// Used to store day of month
    private boolean  ignoreAdd = false;												// Used to ignore a click on next or previous button if the event was caused by a click on a date
    
    String bigTime = null;
    Font myFont;
    FontMetrics fm;
    int fontHeight;
    
    CalendarPanel startPanel;
    CalendarPanel endPanel;
    
    Date m_startDate;
    Date m_endDate;
    
    JTabbedPane tabPane;

    public JBPCalendarDlg(Frame parent)
    {
        super(parent, true);
        
        setLayout(new GridBagLayout());
        setSize(517,443);
        
        myFont = getFont();
        fm = getFontMetrics(myFont);
        
        bigTime = ResourceTranslator.getHourMinSecFormat(Integer.toString(999), Integer.toString(99), Integer.toString(99));
        
        // text height plus 4
        fontHeight = fm.getHeight()+4;
        
        tabPane = new JTabbedPane();
	    GridBagConstraints gbc = new GridBagConstraints();
	   
	    gbc.gridx = 0;
	    gbc.weightx = 1.0;
	    gbc.weighty = 1.0;
	    gbc.gridwidth=2;
	    gbc.anchor = GridBagConstraints.NORTH;
	    gbc.fill = GridBagConstraints.BOTH;
	    gbc.insets = new Insets(10,10,10,10);
	    ((GridBagLayout)getLayout()).setConstraints(tabPane, gbc);
        add(tabPane);
        
        startPanel = new CalendarPanel();
        tabPane.addTab(LAB_START_DATE, startPanel);
        
        endPanel = new CalendarPanel();
        tabPane.addTab(LAB_END_DATE, endPanel);
        
        // O.k. and cancel buttons
	    gbc = new GridBagConstraints();
	    gbc.gridx = 1;
	    gbc.anchor = GridBagConstraints.SOUTHEAST;
	    gbc.fill = GridBagConstraints.NONE;
	    gbc.insets = new Insets(20,0,10,10);
	    JPanel buttonPanel = new JPanel(new FlowLayout());
	    okBTN = new JVButton(BT_OK);
	    buttonPanel.add(okBTN);
	    setDefaultButton(okBTN);
        
	    cancelBTN = new JVButton(BT_Cancel);
	    buttonPanel.add(cancelBTN);
	    ((GridBagLayout)getLayout()).setConstraints(buttonPanel,gbc);
	   
        
	    add(buttonPanel);
	     
		 
	    SymWindow aSymWindow = new SymWindow();
	    addWindowListener(aSymWindow);
	    MainSymAction lSymAction = new MainSymAction();
	    okBTN.addActionListener(lSymAction);
	    cancelBTN.addActionListener(lSymAction);
    }
   
    /**
     * The size set in the constructor excludes the frame insets. The window is grown by them and
     * children shifted once. The flag prevents a second shift if addNotify runs again.
     */
    public void addNotify()
	{
		// Record the size of the window prior to calling parents addNotify.
	    Dimension d = getSize();
	
	    super.addNotify();
	
	    if (fComponentsAdjusted)
		    return;
	
	    // Adjust components according to the insets
	    Insets insets = getInsets();
	    setSize(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height);
	    Component components[] = getComponents();
	    for (int i = 0; i < components.length; i++)
	    	{
	    	Point p = components[i].getLocation();
	    	p.translate(insets.left, insets.top);
	    	components[i].setLocation(p);
	    	}
	    fComponentsAdjusted = true;
	}
    
    // Used by addNotify
    boolean fComponentsAdjusted = false;
    
    public void setVisible(boolean b)
    {
        if (b)
        {
        	Rectangle bounds = getParent().getBounds();
        	Rectangle abounds = getBounds();
        	setLocation(bounds.x + (bounds.width - abounds.width) /  2,
        	            bounds.y + (bounds.height - abounds.height) / 2);
	    
        	// Must exist before setDate, which writes into gCal. m_startDate and m_endDate must be
        	// non-null before showing, since gCal.setTime needs a date.
        	gCal = new GregorianCalendar();
            startPanel.setDate(m_startDate);

            // Set the minimum date to Jan 1, 1970.
            gCal.set(Calendar.YEAR, 1970);
            gCal.set(Calendar.MONTH, 0);
            gCal.set(Calendar.DAY_OF_MONTH, 1);
            gCal.set(Calendar.HOUR_OF_DAY, 0);
            gCal.set(Calendar.MINUTE, 0);
            gCal.set(Calendar.SECOND, 0);
            // Both tabs share the lower limit of midnight, 1 January 1970, local time.
            startPanel.setLowerLimit(gCal.getTime());
            endPanel.setLowerLimit(gCal.getTime());
            
            endPanel.setDate(m_endDate);

            gCal.setTime(new Date());
            gCal.set(Calendar.HOUR_OF_DAY, 23);
            gCal.set(Calendar.MINUTE, 59);
            gCal.set(Calendar.SECOND, 59);
            
            // getDate needs timeCal; it only exists while the dialog is visible.
            timeCal = Calendar.getInstance();
            
            tabPane.setSelectedIndex(0);
            
            // Any close other than a valid OK then reports CANCEL.
            iReturn = CANCEL;
        }
        else
        {
        	 // While hidden these are null, so a panel's getDate swallows the resulting exception
        	 // and returns null.
        	 timeCal = null;
             gCal = null;
        }
        
        // Calendar events are only acted on while the dialog is shown.
        startPanel.enableActions(b);
        endPanel.enableActions(b);
        
        // Show or hide the dialog.
        super.setVisible(b);
    }
    
    class SymWindow extends WindowAdapter
    {
	    public void windowClosing(WindowEvent event)
	    {
	        Object object = event.getSource();
	        if (object == JBPCalendarDlg.this)
	        	JBPCalendarDlg_WindowClosing(event);
	    }
    }

    class MainSymAction implements ActionListener
    {
	    public void actionPerformed(ActionEvent event)
	    {
	        Object object = event.getSource();
	        if (object == okBTN)
	        {
	        	Date startDate = startPanel.getDate();
	        	Date endDate = endPanel.getDate();
	        	// Equal start and end are accepted.
	        	if (!startDate.after(endDate)) {
		        	iReturn = OK;
		        	m_startDate = startDate;
		        	m_endDate = endDate;
		        	setVisible(false);
	            }
	        	else
	        	{	
		        	// The range is rejected: nothing is stored and the dialog stays open.
		        	AttentionDialog msgBoxDlg = new AttentionDialog(JBPCalendarDlg.this, LAB_DATE_ERROR, null, LAB_DATE_ERROR_TITLE, false);
	        	    AttentionDialog.resizeDialog( msgBoxDlg);
	        		msgBoxDlg.setVisible(true);
	        	}
	        }
	        else if (object == cancelBTN)
	        	setVisible(false);
	    }
    }

    void JBPCalendarDlg_WindowClosing(WindowEvent event)
    {
        setVisible(false);
    }
    
    public int getReturn()
    {
    	return iReturn;
    }
    
    // Sets default value of start date panel
	public void setStartDate(Date date) {
    	// Read only when the dialog is next shown.
    	m_startDate = date;
    }
    
    // Sets default value of end date panel
    public void setEndDate(Date date) {
    	m_endDate = date;
    }
    
    // Returns selected start date
    public Date getStartDate() {
    	// Changed only by a valid OK; after cancel this is still the value given before showing.
    	return m_startDate;
    }
    
    // Returns selected end date
    public Date getEndDate() {
    	return m_endDate;
    }
    
    /**
     * Applied to both tabs alike.
     */
    public void allowRangeSelection(boolean tf) {
    	startPanel.allowRangeSelection(tf);
    	endPanel.allowRangeSelection(tf);
    }
    
    public void allowMultiDateSelection(boolean tf) {
    	startPanel.allowMultiDateSelection(tf);
    	endPanel.allowMultiDateSelection(tf);
    }
    
    // Inner class that implements a calendar panel.
    // 2 tabs in this tab panel will hold a calendar panel.
    private class CalendarPanel extends JPanel {
    	    
    	CommonJPVCalendar JPVCalendar1 = null;
	    private Date myTime;
	    private boolean enableActions = false;
	    JVTimeSpinner timeSpinner = null;
	    
	    public CalendarPanel()
	    {
	    	setLayout(new GridBagLayout());
	    	
	    	// Common Calendar
			JPVCalendar1 = new CommonJPVCalendar();
			
			//Use the current locale for the calendar display
			JPVCalendar1.setLocaleStrings(true);
			
			GridBagConstraints gbc = new GridBagConstraints();
						
			gbc.gridx = 0;
			gbc.weightx = 1.0;
			gbc.weighty = 1.0;
			gbc.gridwidth=2;
			gbc.anchor = GridBagConstraints.NORTH;
			gbc.fill = GridBagConstraints.BOTH;
			gbc.insets = new Insets(10,10,10,10);
			((GridBagLayout)getLayout()).setConstraints(JPVCalendar1, gbc);
			add(JPVCalendar1);
			
			// Show Monday first when the locale's week starts on Monday.
			Calendar cal = Calendar.getInstance();
			if(cal.getFirstDayOfWeek() == Calendar.MONDAY) {
				JPVCalendar1.setMondayFirst(true);
			} else {
				JPVCalendar1.setMondayFirst(false);
			}
			
			// Fixed 200 by 60 holder that keeps the time spinner's row a stable size under the
			// calendar.
			JPanel dummy = new JPanel();
			dummy.setPreferredSize(new Dimension(200, 60));
			dummy.setMinimumSize(new Dimension(200, 60));
			dummy.setLayout(new GridBagLayout());
			
			gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridwidth=2;
			gbc.anchor = GridBagConstraints.CENTER;
			gbc.fill = GridBagConstraints.NONE;
			gbc.insets = new Insets(0,0,0,0);
			((GridBagLayout)getLayout()).setConstraints(dummy,gbc);
			add(dummy);
			
			//  HH:MM:SS panel
		    timeSpinner = new JVTimeSpinner(true, true);
			
			gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.anchor = GridBagConstraints.WEST;
			gbc.fill = GridBagConstraints.NONE;
			gbc.insets = new Insets(0,0,10,0);
			((GridBagLayout)dummy.getLayout()).setConstraints(timeSpinner,gbc);
			dummy.add(timeSpinner);
    		
			// Add a listener to do required actions when a date is selected or next or previous button is clicked
			JPVCalendar1.setActionMask(0x01000000 | 0x04000000);
			SymAction lSymAction = new SymAction();
			JPVCalendar1.addActionListener(lSymAction);
			
	    }
	    
	    public void enableActions(boolean tf) {
	    	enableActions = tf;
	    }
	    
	    class SymAction implements ActionListener
	    {
		    public void actionPerformed(ActionEvent event)
		    {
		    	// If this listener is not currently active, just return.
		    	if(!enableActions) return;
		  
		        Object object = event.getSource();
		        if (object == JPVCalendar1) {
		        	// The calendar reports the kind of event in the modifiers.
		        	int type = event.getModifiers();
		            switch (type)
		            {
		                case 0x01000000:		// a date was selected
		                {
		                	if (ignoreAdd)		// Ignore this event
		                	{
			                    ignoreAdd = false;
			                    break;
		                	}

		                	// Remembers the chosen day so later month changes can keep it.
		                	gCal.setTime(getDate());
		                	dayOfMonth = gCal.get(Calendar.DAY_OF_MONTH);
		                	
		                    break;
		                }

		                case 0x04000000:		// the displayed month changed
		                {
		                    // Days up to 28 exist in every month, so only larger days need
		                    // clamping. Months are zero-based as in Calendar. For example, 31
		                    // moving to April (3) becomes 30. In February it becomes 29 in a leap
		                    // year, else 28.
		                    int dayToSet = dayOfMonth;
		                    	
		                    // If the current day of month is greater than 28 and if the new month
		                    // doesn't have this date, ie Feb 31, need to set the date to Max number
		                    // of days in the month, ie, Feb has maximum of 28 days, must be set to 28.
		                    if (dayOfMonth > 28)
		                    {
		                    	int maxDOM = -1;
		                    	switch (JPVCalendar1.getMonth())
		                    	{
		                    		case 0 :
		                    		case 2 :
		                    		case 4 :
		                    		case 6 :
		                    		case 7 :
		                    		case 9 :
		                    		case 11 :
		                    			maxDOM = 31;
		                    		   	break;

		                    		case 1 :
		                    			if (gCal.isLeapYear(JPVCalendar1.getYear()))
		                    		   		maxDOM = 29;
		                            	else
		                            		maxDOM = 28;
		                            	break;

		                    		case 3 :
		                    		case 5 :
		                    		case 8 :
		                    		case 10 :
		                    			maxDOM = 30;
		                    			break;
		                    	}

		                    	// If the day of month is greater than the max, then set it to max
		                    	if (dayOfMonth > maxDOM)				
		                    		dayToSet = maxDOM;
		                    }

		                    // set date and return
		                    gCal.set(JPVCalendar1.getYear(), JPVCalendar1.getMonth(), dayToSet);
		                    JPVCalendar1.setSelDate(gCal.getTime());
		                    break;
		                }
		                
		                default:
		                	break;
		            }
		        }
	    	}
	    }
	    
	    public void setDate(Date date) {
	    	JPVCalendar1.setSelDate(date);
	    	
	    	// Keeps dayOfMonth in step with the selected date.
	    	gCal.setTime(date);
	    	dayOfMonth = gCal.get(Calendar.DAY_OF_MONTH);
	    	
	    	timeSpinner.setValue(date);
	    	myTime = date;
	    }
	    
	    /**
	     * Joins the calendar's date with the spinner's hours, minutes and seconds; milliseconds
	     * come from the calendar date. Returns null if any step throws.
	     */
	    public Date getDate() {
	    	// Date to be returned
	    	Date compositeDate = null;
	    	
	    	try {
		    	// First strip the time
		    	gCal.setTime(JPVCalendar1.getSelDate());
		    	timeCal.setTime(timeSpinner.getValue());
		    	
		    	// Set time values to gCal
		    	gCal.set(Calendar.HOUR_OF_DAY, timeCal.get(Calendar.HOUR_OF_DAY));
		    	gCal.set(Calendar.MINUTE, timeCal.get(Calendar.MINUTE));
		    	gCal.set(Calendar.SECOND, timeCal.get(Calendar.SECOND));
		    	
		    	compositeDate = gCal.getTime();
	    	} catch (Exception e) {
	    	}
	    	
	    	return compositeDate;
	    }
	    
	    /**
	     * Allow multi date selection of ranges.  
	     *
	     * @param tf true if it is to allow this
	     */
	    public void allowRangeSelection(boolean tf) {
	    	JPVCalendar1.setRangeSelection(tf);
	    }
	    
	    /**
	     * Allow multi date selection.  
	     *
	     * @param tf true if it is to allow this
	     */
	    public void allowMultiDateSelection(boolean tf) {
	    	JPVCalendar1.setMultiSelection(tf);
	    }
	    
	    /**
	     * Sets the lower date limit of the calendar.
	     */
	    public void setLowerLimit (Date date) {
	    	JPVCalendar1.setLowerLimit(date);
	    }
	    
	    /**
	     * Sets the upper date limit of the calendar.
	     */
	    public void setUpperLimit (Date date) {
	    	JPVCalendar1.setUpperLimit(date);
	    }
    }
}
