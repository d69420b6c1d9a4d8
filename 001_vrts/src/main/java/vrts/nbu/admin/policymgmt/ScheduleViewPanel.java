package vrts.nbu.admin.policymgmt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JPanel;

import vrts.shared.LocalizedConstants;

/**
 * Panel for data view for the schedules.
 * 
 */

public class ScheduleViewPanel extends JPanel {
    /**
     * Indicator color for full backup schedule.
     */
    private final Color FULL_BACKUP_COLOR = Color.GREEN;

    /**
     * Indicator color for differential backup schedule.
     */
    private final Color DIFFERENTIAL_BACKUP_COLOR = Color.BLUE;

    /**
     * Indicator color for cumulative backup schedule.
     */
    private final Color CUMULATIVE_BACKUP_COLOR = Color.CYAN;

    /**
     * Indicator color for archive backup schedule.
     */
    private final Color ARCHIVE_BACKUP_COLOR = Color.YELLOW;

    /**
     * Indicator color for user backup schedule.
     */
    private final Color USER_BACKUP_COLOR = Color.RED;

    /**
     * color for Snapshot backup
     */
    private final Color SNAPSHOT_BACKUP_COLOR = Color.RED;

    /**
     * Indicator color for user archive backup schedule.
     */
    private final Color USER_ARCHIVE_BACKUP_COLOR = Color.MAGENTA;

    /**
     * No of seconds in a minute.
     */
    private final int SECONDS_IN_MINUTE = 60;

    /**
     * No of minutes in a hour i.e 60.
     */
    private final int MINUTE_IN_HOUR = 60;

    /**
     * No of hours in a day.
     */
    private final int HOUR_IN_DAY = 24;

    /**
     * No of days in a week.
     */
    private final int DAYS_IN_WEEK = 7;

    /**
     * No of minutes in a day.
     */
    private final int MINUTES_IN_DAY = 1440;

    /**
     * x pos for the graphics.
     */
    private int borderStartX = 30;

    /**
     * y pos for the graphics.
     */
    private int borderStartY = 25;

    private int vGap = 2;

    private boolean fullBackup;

    private boolean differential;

    private boolean cumulative;

    private boolean snapshot;

    private boolean dbLog;

    private boolean userBackup;

    private boolean userArchive;

    private ArrayList<Component[][]> visualComponents = new ArrayList<Component[][]>();

    private int backUpTypes;

    
    private Color viewBGColor;
    
    /**
     * Method to create the window for testing.
     */
    public void testWindow() {
	// setting the values
	this.addFullBackupSchedule(new long[] { 0, 0, 0, 0, 0, 0, 0 }, new long[] { 24 * 3600, 24 * 3600, 24 * 3600,
		24 * 3600, 24 * 3600, 24 * 3600, 24 * 3600 });

	// 24 * 3600 seconds is a whole day, so each day is filled from midnight.
	this.addDbLogSchedule(new long[] { 0, 0, 0, 0, 0, 0, 0 }, new long[] { 24 * 3600, 24 * 3600, 24 * 3600,
		24 * 3600, 24 * 3600, 24 * 3600, 24 * 3600 });

	JFrame f = new JFrame();
	f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	f.add(this, BorderLayout.CENTER);
	f.setSize(700, 400);
	f.setVisible(true);
    }

    /**
     * Method adds the FULL backup schedule.
     * 
     * @param startTime
     * @param duration
     * */
    public void addFullBackupSchedule(long[] startTime, long[] duration) {
    	// Each type is counted once in backUpTypes, which sets the number of lanes per day.
    	// Repeated calls still append another array, drawn in the same lane.
    	backUpTypes = fullBackup ? backUpTypes : ++backUpTypes;
	
    	fullBackup = true;
    	visualComponents.add(computedComponents(startTime, duration, 0, FULL_BACKUP_COLOR));
    }

    /**
     * Method adds the differential backup schedule.
     * 
     * @param startTime
     * @param duration
     */

    public void addDifferentialBackupSchedule(long[] startTime, long[] duration) {
    	backUpTypes = differential ? backUpTypes : ++backUpTypes;
	
    	differential = true;
    	visualComponents.add(computedComponents(startTime, duration, 1, DIFFERENTIAL_BACKUP_COLOR));
    }

    /**
     * Method adds cumulative incremental backup schedule.
     * 
     * @param startTime
     * @param duration
     */
    public void addCumulativeSchedule(long[] startTime, long[] duration) {
    	backUpTypes = cumulative ? backUpTypes : ++backUpTypes;
	
    	cumulative = true;
    	visualComponents.add(computedComponents(startTime, duration, 4, CUMULATIVE_BACKUP_COLOR));
    }

    /**
     * Method adds the snapshot backup schedule.
     * 
     * @param startTime
     * @param duration
     */

    public void addSnapshotBackupSchedule(long[] startTime, long[] duration) {
    	backUpTypes = snapshot ? backUpTypes : ++backUpTypes;
	
    	snapshot = true;
    	visualComponents.add(computedComponents(startTime, duration, 6, SNAPSHOT_BACKUP_COLOR));
    }

    /**
     * Method adds the db log backup schedule.
     * 
     * @param startTime
     * @param duration
     */
    public void addDbLogSchedule(long[] startTime, long[] duration) {
    	backUpTypes = dbLog ? backUpTypes : ++backUpTypes;
	
    	dbLog = true;
    	visualComponents.add(computedComponents(startTime, duration, 5, ARCHIVE_BACKUP_COLOR));
    }

    /**
     * Method adds the user archive backup schedule.
     * 
     * @param startTime
     * @param duration
     */

    public void addUserArchiveSchedule(long[] startTime, long[] duration) {
    	backUpTypes = userArchive ? backUpTypes : ++backUpTypes;
	
    	userArchive = true;
    	visualComponents.add(computedComponents(startTime, duration, 3, USER_ARCHIVE_BACKUP_COLOR));
    }

    /**
     * Method adds the user backup schedule.
     * 
     * @param startTime
     * @param duration
     */
    public void addUserBackupSchedule(long[] startTime, long[] duration) {
    	backUpTypes = userBackup ? backUpTypes : ++backUpTypes;
	
    	userBackup = true;
    	visualComponents.add(computedComponents(startTime, duration, 2, USER_BACKUP_COLOR));
    }

    /**
     * Method used to re-initialize the panel.
     * 
     */
    public void initialize() {
    	if (visualComponents != null) 
    		visualComponents.clear();
	
    	fullBackup = false;
    	differential = false;
    	cumulative = false;
    	snapshot = false;
    	dbLog = false;
    	userBackup = false;
    	userArchive = false;
    	// After a reset the list is empty, so drawComponents returns before dividing by
    	// backUpTypes.
    	backUpTypes = 0;
    }

    /**
     * Method used to set the back ground color for the view panel.
     * 
     * @param color
     */
    public void setViewBackGroundColor(Color color) {
    	viewBGColor = color;
    }
    
    /**
     * Method computes the component drawing. Every Panel component is identified
     * as 2D component with row & column dim. There could be a single component
     * OR Component in two rows.Each panel component will have a start pos on row
     * ad a width.
     * 
     * @param startTime
     * @param duration
     * @param option
     * 
     * @return 2D Component drawing dim.
     */
    private Component[][] computedComponents(long[] startTime, long[] duration, int option, Color color) {
	// One row per day, starting Sunday. Slot 0 holds the window that starts on that day. Slot 1
	// holds time carried over from the previous day, so a day can show both.
	Component[][] components = new Component[7][2];

	for (int row = 0; row < startTime.length; row++) {
	    // The cast applies before the division, so seconds are cut to whole minutes: 5400 s gives
	    // 90 min. startTime and duration must have equal length, at most 7.
	    int scheduleStartTime = (int) startTime[row] / SECONDS_IN_MINUTE;
	    int scheduleDuration = (int) duration[row] / SECONDS_IN_MINUTE;
	    // A negative diff means the window runs past midnight. For example, start 1380 with
	    // duration 180 gives diff -120.
	    int diff = MINUTES_IN_DAY - (scheduleStartTime + scheduleDuration);
	    // to get compute the correct day info.
	    int day = row;
	    boolean done = false;
	    while (!done) {
		if (diff < 0) {
		    // draw two components on 2 diff days.
		    Component rect = new Component(scheduleStartTime, row, MINUTES_IN_DAY - scheduleStartTime, option,
			    color);

		    components[day][0] = rect;
		    // get the difference time for the next day
		    diff = -diff;
		    scheduleStartTime = 0;
		    // Saturday (6) wraps to Sunday (0).
		    day = day == 6 ? 0 : day + 1;
		    // A remainder longer than a whole day fills the next day completely and keeps looping,
		    // until what is left fits in one day.
		    if (MINUTES_IN_DAY - diff < 0) {
			rect = new Component(0, day, MINUTES_IN_DAY, option, color);
			components[day][1] = rect;
			diff = MINUTES_IN_DAY - diff;
		    } else {
			rect = new Component(0, day, diff, option, color);
			components[day][1] = rect;
			done = true;
		    }
		} else {
		    // draw one on this day
		    Component rect = new Component(scheduleStartTime, day, scheduleDuration, option, color);
		    components[day][0] = rect;
		    done = true;
		}
	    }
	}

	return components;
    }

    /**
     * call back method called when the panel is painted.
     */
    protected void paintComponent(Graphics g) {
	super.paintComponent(g);

	int width = getWidth() - borderStartX - 5;
	int height = getHeight() - borderStartY - 2;

	int rowHeight = height / DAYS_IN_WEEK;
	int rowY = borderStartY;

	// The width is cut to a multiple of 24 so the hour columns line up exactly. With a 700 px
	// panel, 665 becomes colWidth 27 and width 648.
	int colWidth = width / HOUR_IN_DAY;
	width = colWidth * HOUR_IN_DAY;
	// The height is likewise rounded down to a multiple of 7 rows.
	height = rowHeight * DAYS_IN_WEEK;

	drawBaseRectangle(g, width, height, rowHeight, colWidth);
	drawComponents(g, width, height, rowHeight);

    }

    /**
     * Method which draws the schedule boxes.
     * 
     * @param g
     */
    private void drawComponents(Graphics g, int width, int height, int rowHeight) {
	// A non-empty list implies at least one add call, so backUpTypes is at least 1 here.
	if (visualComponents == null || visualComponents.size() == 0)
	    return;

	int h = rowHeight - (vGap * 2);
	// Each lane height is the padded row split among the active types, minus a gap. A 53 px row
	// with 2 types gives (49 / 2) - 2 = 22.
	h = ((h) / backUpTypes) - vGap;

	for (Component[][] components : visualComponents) {
	    for (int row = 0; row < components.length; row++) {
		for (int col = 0; col < components[row].length; col++) {
		    Component comp = components[row][col];
		    if (comp == null)
			continue;

		    // y comes from the array index, not from Component.getRow().
		    int y = (row * rowHeight) + borderStartY + 2;
		    // Minutes are scaled to pixels. 720 min on a 648 px grid lands at 324 px from the left
		    // border.
		    int x = borderStartX + (((comp.getXPos()) * width) / MINUTES_IN_DAY) + 1;
		    int w = ((comp.getWidth() * width) / MINUTES_IN_DAY) - 1;
		    // Lanes stack in a fixed order: user, snapshot, full, cumulative, differential, db
		    // log, user archive. The first active type takes the top lane. Each later active type
		    // moves y down one lane, whether or not this component belongs to it.
		    boolean selected = false;
		    
		    // user backup schedule
		    if (this.userBackup) {
				if (selected)
				    y = y + h + vGap;
				else
				    selected = true;
		    }

		    if (comp.getOption() == 2) {
				g.setColor(comp.getColor());
				g.fillRect(x, y, w, h);
		    }

		    // snap shot
		    if (this.snapshot) {
				if (selected)
				    y = y + h + vGap;
				else
				    selected = true;
		    }

		    if (comp.getOption() == 6) {
				g.setColor(comp.getColor());
				g.fillRect(x, y, w, h);
		    }
		    // full schedule
		    if (fullBackup) {
				if (selected)
				    y = y + h + vGap;
				else
				    selected = true;
		    }

		    if (comp.getOption() == 0) {
				g.setColor(comp.getColor());
				g.fillRect(x, y, w, h);
		    }

		    // cumulative schedule
		    if (cumulative) {
				if (selected)
				    y = y + h + vGap;
				else
				    selected = true;
		    }

		    if (comp.getOption() == 4) {
				g.setColor(comp.getColor());
				g.fillRect(x, y, w, h);
		    }

		    // differential schedule
		    if (differential) {
				if (selected)
				    y = y + h + vGap;
				else
				    selected = true;
		    }
					
		    if (comp.getOption() == 1) {
				g.setColor(comp.getColor());
				g.fillRect(x, y, w, h);
		    }

		    // db log
		    if (dbLog) {
				if (selected)
				    y = y + h + vGap;
				else
				    selected = true;
		    }
		    
		    // db log
		    if (comp.getOption() == 5) {
				g.setColor(comp.getColor());
				g.fillRect(x, y, w, h);
		    }
		    
		    // user archive
		    if (userArchive) {
				if (selected)
				    y = y + h + vGap;
				else
				    selected = true;
		    }
	
		    if (comp.getOption() == 3) {
				g.setColor(comp.getColor());
				g.fillRect(x, y, w, h);
		    }
						
		}
	    }
	}
    }

    /**
     * Method which draws the base panel.
     * 
     * @param g
     */
    private void drawBaseRectangle(Graphics g, int width, int height, int rowHeight, int colWidth) {
	// set background to rectangle.
	if(viewBGColor != null) 
		g.setColor(viewBGColor);
	else
		g.setColor(getBackground());

	g.fillRect(borderStartX, borderStartY, width, height);

	// draw rectangle border
	g.setColor(Color.BLACK);
	g.drawRect(borderStartX, borderStartY, width, height);

	// draw day details.
	int daypos = borderStartY + rowHeight;
	for (int row = 0; row < DAYS_IN_WEEK; row++) {
	    this.drawDays(g, 2, daypos, row, rowHeight);
	    daypos += rowHeight;
	}

	int y = borderStartY;
	// Grid marks are drawn per hour cell. drawIndicator decides which ticks each cell gets.
	for (int row = 0; row < DAYS_IN_WEEK; row++) {
	    int x = borderStartX;
	    for (int col = 0; col < HOUR_IN_DAY; col++) {
		this.drawIndicator(g, row, col, x, y, rowHeight, colWidth);
		x += colWidth;
	    }
	    y += rowHeight;
	}

    }

    /**
     * Method draws the days of the weeek in the panel row.
     * 
     * @param g
     * @param x
     * @param y
     * @param rowIdx
     * @param rowHeight
     */
    private void drawDays(Graphics g, int x, int y, int rowIdx, int rowHeight) {
	// get the text y pos
	int txtYpos = y - rowHeight / 2 + 5;
	switch (rowIdx) {
	case 0:
	    g.drawString(LocalizedConstants.LB_Sun, x, txtYpos);
	    break;

	case 1:
	    g.drawString(LocalizedConstants.LB_Mon, x, txtYpos);
	    break;

	case 2:
	    g.drawString(LocalizedConstants.LB_Tue, x, txtYpos);
	    break;

	case 3:
	    g.drawString(LocalizedConstants.LB_Wed, x, txtYpos);
	    break;

	case 4:
	    g.drawString(LocalizedConstants.LB_Thu, x, txtYpos);
	    break;

	case 5:
	    g.drawString(LocalizedConstants.LB_Fri, x, txtYpos);
	    break;

	case 6:
	    g.drawString(LocalizedConstants.LB_Sat, x, txtYpos);
	    break;
	}

    }

    /**
     * Method to draw the hour indictor.
     * 
     * @param g
     * @param x
     * @param y
     * @param col
     * @param colW
     */
    private void drawIndicator(Graphics g, int row, int col, int x, int y, int rowH, int colW) {
	// The top row puts ticks on the upper border, with labels above it every two hours. Column 23
	// also labels 24 at the right edge.
	if (row == 0) {
	    if (col != 0) {
		// draw the ticks.
		g.drawLine(x, y, x, y + 3);
		if (col % 2 == 0)
		    g.drawString(col + "", x - 3, y - 3);

		if (col == 23)
		    g.drawString((col + 1) + "", x + colW - 5, y - 3);
	    }
	} else {
	    // make sure the indictor is centered.
	    if (row == DAYS_IN_WEEK - 1) {
		g.drawLine(x, y + rowH, x, y + rowH - 3);
		g.drawLine(x, y - 2, x, y + 2);

		if (col == 0) {
		    g.drawLine(x, y, x + 3, y);
		} else if (col == 23) {
		    // Column 23 also closes the right edge with a stub at x + colW.
		    g.drawLine(x - 3, y, x + 3, y);
		    g.drawLine(x + colW - 3, y, x + colW, y);
		} else {
		    g.drawLine(x - 3, y, x + 3, y);
		}
	    } else {
		g.drawLine(x, y - 2, x, y + 2);
		if (col == 0) {
		    g.drawLine(x, y, x + 3, y);
		} else if (col == 23) {
		    g.drawLine(x - 3, y, x + 3, y);
		    g.drawLine(x + colW - 3, y, x + colW, y);
		} else {
		    g.drawLine(x - 3, y, x + 3, y);
		}
	    }
	}
    }

    /**
     * One drawn bar, with position and width in minutes of the day and option selecting its lane.
     * Drawing uses only xPos, width, option and color.
     */
    public static class Component {
	/**
	 * Drawing pos from start to end of hours.
	 */
	private int xPos;

	/**
	 * row (day) of the indicator.
	 */
	private int row;

	/**
	 * width of the indictor.
	 */
	private int width;

	/**
	 * color of the Indictor.
	 */
	private Color color;

	/**
	 * to indicate the schedule type.
	 */
	private int option;

	/**
	 * Constructor for the Component Object.
	 * 
	 * @param pos
	 * @param row
	 * @param width
	 * @param color
	 */
	public Component(int pos, int row, int width, Color color) {
	    this.xPos = pos;
	    this.row = row;
	    this.width = width;
	    this.color = color;
	}

	/**
	 * Constructor for the Component Object.
	 * 
	 * @param pos
	 * @param row
	 * @param width
	 * @param option
	 * @param color
	 */
	public Component(int pos, int row, int width, int option, Color color) {
	    this.xPos = pos;
	    this.row = row;
	    this.width = width;
	    this.option = option;
	    this.color = color;
	}

	/**
	 * Method returns the Start Pos.
	 * 
	 * @return xPos
	 */
	public int getXPos() {
	    return xPos;
	}

	/**
	 * returns the row.
	 * 
	 * @return row
	 */
	public int getRow() {
	    return row;
	}

	/**
	 * returns the width of the indictor.
	 * 
	 * @return width
	 */
	public int getWidth() {
	    return width;
	}

	/**
	 * returns the drawing color.
	 * 
	 * @return color
	 */
	public Color getColor() {
	    return color;
	}

	/**
	 * returns the option.
	 * 
	 * @return option
	 */
	public int getOption() {
	    return option;
	}
    }

    /**
     * Main method used for testing.
     * 
     * @param args
     */
    public static void main(String[] args) {
	ScheduleViewPanel instance = new ScheduleViewPanel();
	instance.testWindow();
    }
}
