/*
 * Shows a schedule's run days, no-access days and exclude dates on a three-month calendar, and
 * lets clicks on dates edit the schedule through a linked input panel. Month changes from the
 * calendar or from Page Up, Page Down and Home arrive in actionPerformed as packed modifier bits
 * and lead to SetRunDays. SetRunDays gives the marking work to a background worker and folds
 * requests that arrive while it runs into the worker's latest pending request. A static change
 * counter shared by all instances tells each panel, through needsRefresh, when a schedule was
 * changed elsewhere.
 */
package vrts.nbu.admin.policymgmt.dialogs.schedule;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

import vrts.nbu.admin.policymgmt.util.JPVCalendar;
import vrts.nbu.admin.policymgmt.util.JSchedUISettings;
import vrts.nbu.admin.policymgmt.util.JSchedule;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

public class JSchedUISummaryPanel extends JPanel implements ActionListener {

	public JSchedUISummaryPanel() {

		// Settings are initialized before the calendar is built, since InitializeCalendarUI and
		// the image lookups below read them.
		JSchedUISettings.InitializeUISettings();
		setLayout(new GridLayout());
		calendar = new JPVCalendar();
		calendar.setNumberOfMonths(3);
		calendar.setCellBorderWidth(2);
		calendar.removeSelDateAt(0);
		calendar.setCurrentDate(false);
		calendar.addActionListener(this);
		calendar.setBackground(Color.white);
		calendar.setForeground(Color.black);
		calendar.setText3DColor(Color.black);
		calendar.addKeyListener(new SPKeyEventHandler());
		JSchedUISettings.InitializeCalendarUI(calendar);

		// The minimum width is fixed at 715 pixels while the height follows the calendar's
		// preferred height.
		calendar.setMinimumSize(new Dimension(715, calendar.getPreferredSize().height));
		add(calendar);

		ImageIcon icon = JSchedUISettings.getImageIcon(
				"vrts/nbu/admin/policymgmt/util/images/checkmark_16.gif");
		checkmarkIcon = (icon != null) ? icon.getImage() : null;

		icon = JSchedUISettings.getImageIcon(
				"vrts/nbu/admin/policymgmt/util/images/run_day_checkmarkIcon.gif");
		run_day_checkmarkIcon = (icon != null) ? icon.getImage() : null;

		icon = JSchedUISettings.getImageIcon(
				"vrts/nbu/admin/policymgmt/util/images/images.crossmark_16.gif");
		crossmarkIcon = (icon != null) ? icon.getImage() : null;

		icon = JSchedUISettings.getImageIcon(
				"vrts/nbu/admin/policymgmt/util/images/noaccess_16.gif");
		noaccessIcon = (icon != null) ? icon.getImage() : null;


		// The busy cursor is static, so only the first instance builds it and later instances
		// reuse it.
		if ( busyArrow == null ) {
			Toolkit deftk = Toolkit.getDefaultToolkit();
			Dimension cursorSize = deftk.getBestCursorSize(32, 32);
			Image cursorImage = null;
			// A best size of 0x0 means the toolkit offers no custom cursors, so the image stays
			// null and the default cursor is used.
			if (!cursorSize.equals(new Dimension(0,0))) {
				if (cursorSize.equals(new Dimension(64,64))) {
					cursorImage = JSchedUISettings.getImage(
						"vrts/nbu/admin/policymgmt/util/images/busyarrow_64.gif");
				} else {
					cursorImage = JSchedUISettings.getImage(
						"vrts/nbu/admin/policymgmt/util/images/busyarrow_32.gif");
				}
			}
			if ( cursorImage == null ) {
				busyArrow = new Cursor(Cursor.DEFAULT_CURSOR);
			} else {
				String cursorName = LocalizedString.BUSYARROW_CURSOR;
				// The hotspot (3,0) sits a few pixels in from the top-left corner of the arrow
				// image.
				busyArrow = deftk.createCustomCursor(cursorImage,
													 new Point(3,0),
													 cursorName);
			}
		}
	}

	// Sets the earliest date the calendar accepts.
	public void setLowerLimit(Date lowerLimit) {
		calendar.setLowerLimit(lowerLimit);
	}

	public void SetType(short type) {
		inputType = type;
	}

	//-------------------variable declarations---------------
	private PanelUpdateThread updateThread = null;

	protected JPVCalendar calendar = null;
	protected JSchedule curSchedule = null;
	private boolean bEnableInput = false;
	private short inputType;
	private JSchedSpecificDateListPanel inputPanel = null;
	private boolean bModified = false;
	private Image checkmarkIcon = null;
	private Image run_day_checkmarkIcon = null;
	private Image crossmarkIcon = null;
	private Image noaccessIcon = null;
	private static Cursor busyArrow = null;

	//control global schedule update by external editor
	private static long gChangeCounter = 0;
	/**
	 * This panel's copy of gChangeCounter; needsRefresh compares the two to detect changes made by
	 * other panels or by incrementChangeCounterExternally.
	 */
	private long lChangeCounter = 0;

	private int m_nPageIndex = 0;
	
	// All parts
	private	JSchedUIDaysOfTheMonthPanel		MonthPanel;
	private	JSchedUIWeekDaysPanel			WeekDayPanel;
	private	JSchedUISpecificDatesPanel		SpecificDaysPanel;

	public static void incrementChangeCounterExternally() {
		gChangeCounter++;
	}

	/**
	 * Copies the new global value to this panel's counter, so its own edits don't make
	 * needsRefresh return true here.
	 */
	public void incrementChangeCounter() {
		gChangeCounter++;
		lChangeCounter = gChangeCounter;
	}

	/**
	 * Returns true once per outside change batch: syncing lCounter means a second call returns
	 * false until the global counter moves again.
	 */
	public boolean needsRefresh() {
		if ( lChangeCounter < gChangeCounter ) {
			lChangeCounter = gChangeCounter;
			return true;
		} else {
			return false;
		}
	}

	/**
	 * setPanelLinks must have been called first, because SetRunDays reaches UpdateAllPanels
	 * through the worker's incrementUpdateCount.
	 */
	public void InitializeCalendar(JSchedule sched) {
		curSchedule = sched;
		setVisible(false);
		SetRunDays(calendar.getMonth(), calendar.getYear());
		setVisible(true);
	}
		
	public void setPanelLinks( JSchedUIDaysOfTheMonthPanel monthdays, JSchedUIWeekDaysPanel weekdays, 
							JSchedUISpecificDatesPanel days ) {
		MonthPanel = monthdays;
		WeekDayPanel = weekdays;
		SpecificDaysPanel = days;
	}

	public void setMouseInputEnable(boolean bEnable, short type, JSchedSpecificDateListPanel input) {
		bEnableInput = bEnable;
		inputType = type;
		inputPanel = input;
	}

	//--------------public interface functions ---------------------------
	public boolean isScheduleModified() {
		return bModified;
	}

	public void setScheduleModified(boolean bScheduleModified) {
		bModified = bScheduleModified;
	}

	//--------------internal update functions -----------------------------
	// Take a year-month and set the run/exclude dates...
	private void SetRunDays(int dMonth, int dYear) {
		boolean bNeedToStart = false;

		PanelUpdateThread current = updateThread;
		if (current != null) {
			// Checking and counting under the worker's lock keeps it from finishing in between.
			synchronized (current) {
				if (current.getUpdateCount() != 0) {
					current.incrementUpdateCount(curSchedule, dMonth, dYear);
					return;
				}
			}
		}
		// Reached when there is no worker or the last one has drained its queue (count reset to
		// 0), so a fresh thread is made and the busy cursor shown until it finishes.
		if (updateThread == null ||
		    updateThread.getUpdateCount() == 0) {
			updateThread = new PanelUpdateThread(this);
			bNeedToStart = true;
			if (getParent() != null) {
				getParent().setCursor(busyArrow);
			}
		}
		updateThread.incrementUpdateCount(curSchedule, dMonth, dYear);

		if (bNeedToStart == true) {
			updateThread.start();
		}
	} //end of SetRunDays

	private class PanelUpdateThread extends Thread {

		private JPanel svPanel;
		private int    updateCount;
		private JSchedule waitingSchedule;
		private JSchedule updatingSchedule;
		private int    dMonth, dYear;
		private int    wMonth, wYear;
		private int    localCount;

		/**
		 * Starts empty; fields are guarded by the instance lock, which SetRunDays also takes
		 * before queuing.
		 */
		public PanelUpdateThread(JPanel panel) {
			svPanel = panel;
			updateCount = 0;
			localCount = 0;
			waitingSchedule = new JSchedule();
			updatingSchedule = new JSchedule();
		}

		public synchronized void incrementUpdateCount(JSchedule sched,
							      int month, int year) {
			// A null schedule adds no work, but the linked panels are still refreshed.
			if (sched != null) {
				//with valid schedule and associates year & month
				updateCount++;
				wMonth = month; wYear = year;
				waitingSchedule.Copy(sched);
			}
			UpdateAllPanels();
		}

		public synchronized int getUpdateCount() {
			return updateCount;
		}

		public synchronized boolean testUpdateCount() {
			// Takes only the most recent waiting month, year and schedule, so several requests
			// queued during one pass collapse into one further pass.
			if (localCount < updateCount) {
				dMonth = wMonth; dYear = wYear;
				updatingSchedule.Copy(waitingSchedule);
				localCount = updateCount;
				return true;
			} else {
				// When caught up, both counts go back to zero, which tells SetRunDays to start a
				// new thread next time, and the cursor reset is posted to the event thread.
				if ( updateCount > 0 ) {
					updateCount = 0;
					localCount = 0;
					Runnable updateSummaryViewPanel = new Runnable() {
							public void run() {
								svPanel.setVisible(false);
								if (getParent() != null) {
									getParent().setCursor(
										new Cursor(Cursor.DEFAULT_CURSOR));
								}
								svPanel.setVisible(true);
							}
						};
					SwingUtilities.invokeLater(updateSummaryViewPanel);
				}
				return false;
			}
		}

		public void run() {
			while (testUpdateCount()) {
				ClearCalendar();
				Date startDate = new Date();
				Date endDate = new Date();
				startDate.setDate(1);
				endDate.setDate(1);
				startDate.setYear(dYear-1900);
				startDate.setMonth(dMonth);
				// The end date is the first of the month four months after the start, so four
				// months are marked. For example dMonth 10 gives 14, past 11, so the end is month
				// 2 of the next year.
				if ((dMonth+4) > 11) {
					endDate.setYear((dYear+1)-1900);
					endDate.setMonth((dMonth+4)-12);
				} else {
					endDate.setYear(dYear-1900);
					endDate.setMonth(dMonth+4);
				}
				long sdate = startDate.getTime();
				// A negative isTodayRunDay result gets the no-access icon, a positive one the run
				// checkmark, and zero leaves the day unmarked.
				if (curSchedule != null) {
					int tp;
					while (startDate.before(endDate)) {
						// Check for runs on this date..
						tp = curSchedule.isTodayRunDay(startDate);

						// Mark a no-access day or a run day..
						if (tp < 0) {
							calendar.addCustomDate(startDate, noaccessIcon, false);
						} else {
							if (tp > 0) {
								calendar.addCustomDate(startDate, run_day_checkmarkIcon, false);
							}
						}
						// Increment the date by 1
						sdate += (24*60*60*1000);
						startDate.setTime(sdate);
					}
				}
				// Also add any exclude dates for the schedule..
				SetExcludeDays();
			}
		}
	} //end of PanelUpdateThread

	private void SetExcludeDays() {
		// Specific dates of kind 2 are the exclude dates; each is drawn with the no-access icon on
		// top of the run-day marks.
		int numDates = (int)curSchedule.GetSpecificDatesCount((short) 2);
		if(numDates > 0 ) {
			for(int i=0;i<numDates;i++) {
				calendar.addCustomDate(curSchedule.GetSpecificDate((short) 2,i), noaccessIcon, false);
			}
		}
	}

	public void actionPerformed(ActionEvent e) {

		Object source = e.getSource();
		if (source instanceof JPVCalendar) {
			JPVCalendar cal = (JPVCalendar)source;
			int iMod = e.getModifiers();

			// Bit 0x4000000 flags a month change; year sits in bits 9 to 22 and month in bits 5 to
			// 8. For example month 11 packs as 11<<5 = 352 and decodes back as (352>>5)&0xf = 11.
			// A bare flag with no payload is ignored.
			if ((iMod & 0x4000000) != 0) {

				if (iMod != 0x4000000) {
					// new display month begin from second line
					int iNewDisplaye = (iMod >> 5) & 0xf;
					int iNewDisplayedYear = (iMod >> 9) & 0x3fff;

					SetRunDays(iNewDisplaye, iNewDisplayedYear);
				}

			} else if ( (iMod & 0x1000000) != 0 ) {

				// Bit 0x1000000 flags a date click, with the date itself unpacked by
				// JPVCalendar.unpack.
				if (iMod != 0x1000000) {
					//Handle date selection event
					if ( bEnableInput && curSchedule != null ) {
						Date clickedDate = JPVCalendar.unpack(iMod);
						if ( inputPanel != null ) {
							inputPanel.update(inputType, clickedDate, curSchedule);
						}
						setVisible(false);
						SetRunDays( calendar.getMonth(), calendar.getYear() );
						setVisible(true);
						bModified = true;

						// Bumps the shared counter so other panels showing this schedule see
						// needsRefresh return true.
						incrementChangeCounter();
					}

					// The event is cancelled for every date click, so the calendar's own selection
					// is not kept even when input is disabled.
					cal.eventCancel();
				}
			}
		}
	} //End of actionPerformed

	void setPageIndex(int nPageIndex) {
		m_nPageIndex = nPageIndex;
	}

	void updateCalendar() {
		setVisible(false);
		SetRunDays(calendar.getMonth(), calendar.getYear());
		setVisible(true);
	}
	//---------------------inner classes -----------------------------------------
	private class SPKeyEventHandler extends KeyAdapter {
		public void keyPressed(KeyEvent event) {

			int keyCode;
			keyCode = event.getKeyCode();

			int iModifier;
			boolean validKey = false;

			int cm = calendar.getMonth();
			int cy = calendar.getYear();

			switch (keyCode)
			{
			// Stepping back from month 0 wraps to 11 of the previous year; Page Down wraps 11 to 0
			// of the next year.
			case KeyEvent.VK_PAGE_UP:
				cm--;
				if (cm < 0) {
					cm += 12;
					cy--;
				}
				validKey = true;
				break;

			case KeyEvent.VK_PAGE_DOWN:
				cm++;
				if (cm > 11) {
					cm -= 12;
					cy++;
				}
				validKey = true;
				break;

			case KeyEvent.VK_HOME:
				// Home jumps to the current month
				Date today = (new GregorianCalendar()).getTime();
				// Date.getYear counts from 1900, hence the addition to get the calendar's full
				// year.
				cm = today.getMonth();
				cy = 1900 + today.getYear();
				validKey = true;
				break;

			}

			if (validKey) {
				//turn it into action message
				iModifier = 0x4000000;
				iModifier |= (cy & 0x3fff) << 9; //year
				iModifier |= (cm & 0xf) << 5; //month
				calendar.fireAction(iModifier);

				calendar.setYear(cy);
				calendar.setMonth(cm);

			} //end of if
		} //end of keyPressed
	}

	//-------------------methods ------------------------------------
	public void ClearCalendar() {
		//uncheck all the exclude dates and runs dates
		Vector dates = calendar.getCustomDates();
		// Clearing the custom-date vector removes every mark before a month range is redrawn.
		if (dates != null) {
			dates.removeAllElements();
		}
	}

	public void UpdatePanel() {
		SetRunDays( calendar.getMonth(), calendar.getYear() );
	}
	
	public void UpdateAllPanels() {
		MonthPanel.UpdatePanel();
		WeekDayPanel.UpdatePanel();
		SpecificDaysPanel.UpdatePanel();
	}

	public void addNotify() {
		// The size is read before super.addNotify, and the inset adjustment runs only on the first
		// call, guarded by fComponentsAdjusted.
		Dimension d = getSize();
		super.addNotify();
		if (fComponentsAdjusted) {
			return;
		}
		// Adjust the size of the panel and shift its children by the insets.
		Insets ins = getInsets();
		setSize(ins.left + ins.right + d.width, ins.top + ins.bottom + d.height);
		Component components[] = getComponents();
		for (int i = 0 ; i < components.length ; i++) {
			Point p = components[i].getLocation();
			p.translate(ins.left, ins.top);
			components[i].setLocation(p);
		}
		fComponentsAdjusted = true;
	}

	boolean fComponentsAdjusted = false;
	
	/**
	 * Update the UI of the top root pane.
	 */
	
	public void updateTopPanel( Component c ) {
		JRootPane topRoot = SwingUtilities.getRootPane(c);
		if( topRoot != null )
		{
			// Climbs through nested root panes until there is no parent or no different root
			// above, then refreshes the look and feel from the topmost one.
			for(;;) 
			{
				Container rootParent = topRoot.getParent();
				if( rootParent == null ) {
					break;
				}
				
				JRootPane possibleRoot = SwingUtilities.getRootPane(rootParent);
				if ( possibleRoot == null || possibleRoot == topRoot ) {
					break;
				}
				topRoot = possibleRoot;
			}
			
			SwingUtilities.updateComponentTreeUI(topRoot);
		}
	}
}
