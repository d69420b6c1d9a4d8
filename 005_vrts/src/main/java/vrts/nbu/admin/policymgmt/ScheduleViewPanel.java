/*
 * Draws a week grid of seven day rows by 24 hour columns and paints colored bars for the backup
 * windows passed to the add...Schedule methods. Each add call converts per-day start times and
 * durations in seconds into minute-based Component bars through computedComponents and appends the
 * resulting 7x2 array to visualComponents. A window that runs past midnight spills into the next
 * day, and Saturday wraps to Sunday. The boolean flags and backUpTypes record which kinds are
 * present, and paintComponent splits each row into that many lanes so different kinds stack
 * instead of overlapping. initialize clears all of this before a new set of schedules is added.
 */
package vrts.nbu.admin.policymgmt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JPanel;

import vrts.shared.LocalizedConstants;

public class ScheduleViewPanel extends JPanel
{
	private final Color FULL_BACKUP_COLOR = Color.GREEN;
	private final Color DIFFERENTIAL_BACKUP_COLOR = Color.BLUE;
	private final Color CUMULATIVE_BACKUP_COLOR = Color.CYAN;
	private final Color ARCHIVE_BACKUP_COLOR = Color.YELLOW;
	private final Color USER_BACKUP_COLOR = Color.RED;
	private final Color SNAPSHOT_BACKUP_COLOR = Color.RED;
	private final Color USER_ARCHIVE_BACKUP_COLOR = Color.MAGENTA;

	private final int SECONDS_IN_MINUTE = 60;
	private final int MINUTE_IN_HOUR = 60;
	private final int HOUR_IN_DAY = 24;
	private final int DAYS_IN_WEEK = 7;
	/**
	 * 1440 minutes; bar positions and widths are minutes from midnight, scaled against this when
	 * drawn.
	 */
	private final int MINUTES_IN_DAY = (MINUTE_IN_HOUR * HOUR_IN_DAY);

	/**
	 * Margins leave room for the day labels on the left and the hour numbers above the grid.
	 */
	private int borderStartX = 30;
	private int borderStartY = 25;

	private int vGap = 2; // vertical gap around a component

	private boolean fullBackup;
	private boolean differential;
	private boolean cumulative;
	private boolean snapshot;
	private boolean dbLog;
	private boolean userBackup;
	private boolean userArchive;

	/**
	 * One entry per add call; slot [day][0] holds the bar that starts on that day, slot [day][1]
	 * the part spilled over from the previous day.
	 */
	private ArrayList<Component[][]> visualComponents = new ArrayList<Component[][]>();

	/**
	 * Number of distinct kinds added since initialize; drawComponents divides by it, and any
	 * non-empty visualComponents implies at least one add, so it is then at least 1.
	 */
	private int backUpTypes;

	private Color viewBGColor; // Initialized only when set;

	/**
	 * Demo: full and database-log windows covering every whole day, 24*60*60 = 86400 seconds each,
	 * shown in a 700x400 frame.
	 */
	public void testWindow()
	{
		addFullBackupSchedule(new long[] { 0, 0, 0, 0, 0, 0, 0 }, new long[] { 24
				* SECONDS_IN_MINUTE * MINUTE_IN_HOUR, 24
				* SECONDS_IN_MINUTE * MINUTE_IN_HOUR, 24
				* SECONDS_IN_MINUTE * MINUTE_IN_HOUR, 24
				* SECONDS_IN_MINUTE * MINUTE_IN_HOUR, 24
				* SECONDS_IN_MINUTE * MINUTE_IN_HOUR, 24
				* SECONDS_IN_MINUTE * MINUTE_IN_HOUR, 24
				* SECONDS_IN_MINUTE * MINUTE_IN_HOUR });
		addDbLogSchedule(new long[] { 0, 0, 0, 0, 0, 0, 0 }, new long[] { 24
				* SECONDS_IN_MINUTE * MINUTE_IN_HOUR, 24
				* SECONDS_IN_MINUTE * MINUTE_IN_HOUR, 24
				* SECONDS_IN_MINUTE * MINUTE_IN_HOUR, 24
				* SECONDS_IN_MINUTE * MINUTE_IN_HOUR, 24
				* SECONDS_IN_MINUTE * MINUTE_IN_HOUR, 24
				* SECONDS_IN_MINUTE * MINUTE_IN_HOUR, 24
				* SECONDS_IN_MINUTE * MINUTE_IN_HOUR });

		JFrame f = new JFrame();
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		f.add(this, BorderLayout.CENTER);
		f.setSize(700, 400);
		f.setVisible(true);
	}

	/**
	 * Only the first call for a kind raises backUpTypes; later calls add more bars to the same
	 * lane. Option 0 marks these bars as full backups.
	 */
	public void addFullBackupSchedule(long[] startTime, long[] duration)
	{
		backUpTypes = (fullBackup) ? backUpTypes : backUpTypes + 1;
		fullBackup = true;
		visualComponents.add(computedComponents(startTime, duration, 0, FULL_BACKUP_COLOR));
	}

	public void addDifferentialBackupSchedule(long[] startTime, long[] duration)
	{
		backUpTypes = (differential) ? backUpTypes : backUpTypes + 1;
		differential = true;
		visualComponents.add(computedComponents(startTime, duration, 1, DIFFERENTIAL_BACKUP_COLOR));
	}

	public void addCumulativeSchedule(long[] startTime, long[] duration)
	{
		backUpTypes = (cumulative) ? backUpTypes : backUpTypes + 1;
		cumulative = true;
		visualComponents.add(computedComponents(startTime, duration, 4, CUMULATIVE_BACKUP_COLOR));
	}

	public void addSnapshotBackupSchedule(long[] startTime, long[] duration)
	{
		backUpTypes = (snapshot) ? backUpTypes : backUpTypes + 1;
		snapshot = true;
		// Option 6; shares the red used for user backups, so only the lane position tells them
		// apart.
		visualComponents.add(computedComponents(startTime, duration, 6, SNAPSHOT_BACKUP_COLOR));
	}

	public void addDbLogSchedule(long[] startTime, long[] duration)
	{
		backUpTypes = (dbLog) ? backUpTypes : backUpTypes + 1;
		dbLog = true;
		// Option 5, drawn with the archive color.
		visualComponents.add(computedComponents(startTime, duration, 5, ARCHIVE_BACKUP_COLOR));
	}

	public void addUserArchiveSchedule(long[] startTime, long[] duration)
	{
		backUpTypes = (userArchive) ? backUpTypes : backUpTypes + 1;
		userArchive = true;
		visualComponents.add(computedComponents(startTime, duration, 3, USER_ARCHIVE_BACKUP_COLOR));
	}

	public void addUserBackupSchedule(long[] startTime, long[] duration)
	{
		backUpTypes = (userBackup) ? backUpTypes : backUpTypes + 1;
		userBackup = true;
		visualComponents.add(computedComponents(startTime, duration, 2, USER_BACKUP_COLOR));
	}

	public void initialize()
	{
		if (visualComponents != null)
			visualComponents.clear();
		fullBackup = false;
		differential = false;
		cumulative = false;
		snapshot = false;
		dbLog = false;
		userBackup = false;
		userArchive = false;
		backUpTypes = 0;
	}

	/**
	 * When never set, drawBaseRectangle falls back to the panel background.
	 */
	public void setViewBackGroundColor(Color color)
	{
		viewBGColor = color;
	}

	/**
	 * Arrays are indexed by day 0..6, Sunday first to match drawDays; startTime must have at most
	 * 7 entries and duration at least as many.
	 */
	private Component[][] computedComponents(long[] startTime, long[] duration,
			int option, Color color)
	{
		Component[][] components = new Component[DAYS_IN_WEEK][2];
		for (int row = 0; row < startTime.length; row++)
		{
			// The cast applies to the long before dividing, so seconds truncate to whole minutes:
			// 3599 s gives 59.
			int scheduleStartTime = (int) startTime[row] / SECONDS_IN_MINUTE;
			int scheduleDuration = (int) duration[row] / SECONDS_IN_MINUTE;

			// Minutes left in the day after the window ends; negative means it crosses midnight.
			// Example: start 1320 (22:00), duration 180 gives 1440 - 1500 = -60.
			int diff = MINUTES_IN_DAY - (scheduleStartTime + scheduleDuration);
			int day = (int) row;
			boolean done = false;
			while (!done)
			{
				if (diff < 0)
				{
					// First piece runs from the start to midnight: with the example, x 1320, width
					// 120.
					Component rect = new Component(scheduleStartTime, row, MINUTES_IN_DAY
							- scheduleStartTime, option, color);
					components[day][0] = rect;

					// diff becomes the overflow (60), and the next piece starts at minute 0 of the
					// following day.
					diff = -diff;
					scheduleStartTime = 0;
					day = (day == 6) ? 0 : day + 1;

					// Overflow longer than a full day fills the whole next day and the loop
					// continues with what remains.
					if (MINUTES_IN_DAY - diff < 0)
					{
						rect = new Component(0, day, MINUTES_IN_DAY, option, color);
						components[day][1] = rect;
						diff = MINUTES_IN_DAY - diff;
					} else // diff > 0
					{
						// Remaining overflow on the next day, kept in slot 1 so it does not
						// overwrite that day's own bar in slot 0.
						rect = new Component(0, day, diff, option, color);
						components[day][1] = rect;
						done = true;
					}
				} else
				// diff > 0
				{
					// Window fits within its day.
					Component rect = new Component(scheduleStartTime, day, scheduleDuration,
							option, color);
					components[day][0] = rect;
					done = true;
				}
			}
		}
		return components;
	}

	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		// Plot area is the panel minus the margins and 2 px.
		int width = getWidth() - borderStartX - 2;
		int height = getHeight() - borderStartY - 2;

		int rowHeight = height / DAYS_IN_WEEK;

		int rowY = borderStartY;
		int colWidth = width / HOUR_IN_DAY;

		// Rounds the area down to whole columns and rows so grid marks line up: a 700 px panel
		// gives 668, colWidth 27, width 648.
		width = colWidth * HOUR_IN_DAY;
		height = rowHeight * DAYS_IN_WEEK;

		drawBaseRectangle(g, width, height, rowHeight, colWidth);
		drawComponents(g, width, height, rowHeight);
	}

	private void drawComponents(Graphics g, int width, int height, int rowHeight)
	{
		if (visualComponents == null || visualComponents.size() == 0)
			return;

		// Lane height: rowHeight 50 with two kinds gives (50 - 4) / 2 - 2 = 21.
		int h = rowHeight - (2 * vGap);
		h = (h / backUpTypes) - vGap;

		for (Component[][] componentsArray : visualComponents)
		{
			for (int row = 0; row < componentsArray.length; row++)
			{
				for (int col = 0; col < componentsArray[row].length; col++)
				{
					Component component = componentsArray[row][col];
					if (component == null)
						continue;

					// Top of the day's row plus 2 px below its border line.
					int y = (row * rowHeight) + borderStartY + 2;
					// Multiplying before dividing keeps precision: minute 720 at width 648 gives x
					// = 30 + 324 + 1 = 355.
					int x = borderStartX + component.getXPos() * width / MINUTES_IN_DAY + 1;
					int w = component.getWidth() * width / MINUTES_IN_DAY -1;

					// Position components so that they don't overlap.
					boolean selected = false;
					// Lanes go in fixed order: user, snapshot, full, cumulative, differential, db
					// log, user archive. Each present kind after the first pushes y down one lane
					// before its option is tested, so a bar is painted at its kind's lane and
					// absent kinds take no space.
					if (userBackup)
					{
						if (selected)
							y = y + h + vGap;
						else
							selected = true;
					}
					// Only the bar whose option matches paints at this lane; y keeps advancing
					// afterwards but is not used again.
					if (component.getOption() == 2)
					{
						g.setColor(component.getColor());
						g.fillRect(x, y, w, h);
					}

					if (snapshot)
					{
						if (selected)
							y = y + h + vGap;
						else
							selected = true;
					}
					if (component.getOption() == 6)
					{
						g.setColor(component.getColor());
						g.fillRect(x, y, w, h);
					}
					if (fullBackup)
					{
						if (selected)
							y = y + h + vGap;
						else
							selected = true;
					}
					if (component.getOption() == 0)
					{
						g.setColor(component.getColor());
						g.fillRect(x, y, w, h);
					}

					if (cumulative)
					{
						if (selected)
							y = y + h + vGap;
						else
							selected = true;
					}
					if (component.getOption() == 4)
					{
						g.setColor(component.getColor());
						g.fillRect(x, y, w, h);
					}

					if (differential)
					{
						if (selected)
							y = y + h + vGap;
						else
							selected = true;
					}
					if (component.getOption() == 1)
					{
						g.setColor(component.getColor());
						g.fillRect(x, y, w, h);
					}

					if (dbLog)
					{
						if (selected)
							y = y + h + vGap;
						else
							selected = true;
					}
					if (component.getOption() == 5)
					{
						g.setColor(component.getColor());
						g.fillRect(x, y, w, h);
					}

					if (userArchive)
					{
						if (selected)
							y = y + h + vGap;
						else
							selected = true;
					}
					if (component.getOption() == 3)
					{
						g.setColor(component.getColor());
						g.fillRect(x, y, w, h);
					}
				}
			}
		}
	}

	private void drawBaseRectangle(Graphics g, int width, int height, int rowHeight,
			int colWidth)
	{
		// Fill uses the color from setViewBackGroundColor when set.
		if (viewBGColor != null)
			g.setColor(viewBGColor);
		else
			g.setColor(getBackground());

		// Draw a filled rectangle.
		g.fillRect(borderStartX, borderStartY, width, height);

		// Draw an unfilled rectangle.
		g.setColor(Color.BLACK);
		g.drawRect(borderStartX, borderStartY, width, height);

		// Starts at the bottom of the first row; drawDays moves the label back up into the row.
		int daypos = borderStartY + rowHeight;
		for (int row = 0; row < DAYS_IN_WEEK; row++)
		{
			drawDays(g, 2, daypos, row, rowHeight);
			daypos += rowHeight;
		}

		int y = borderStartY;
		for (int row = 0; row < DAYS_IN_WEEK; row++)
		{
			int x = borderStartX;
			for (int col = 0; col < HOUR_IN_DAY; col++)
			{
				drawIndicator(g, row, col, x, y, rowHeight, colWidth);
				x += colWidth;
			}
			y += rowHeight;
		}
	}

	private void drawDays(Graphics g, int x, int y, int rowIdx, int rowHeight)
	{
		// Label baseline is mid-row plus 5 px: rowHeight 50 and row bottom 75 give 55.
		int txtYpos = y - rowHeight / 2 + 5;
		switch (rowIdx)
		{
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
		default:
			break;
		}
	}

	private void drawIndicator(Graphics g, int row, int col, int x, int y,
			int rowH, int colW)
	{
		int h = 2;
		// Top row draws ticks down from the top border and labels even hours above it, plus 24 at
		// the right end.
		if (row == 0)// drawing only the top border
		{
			if (col != 0) // there's no tick at the beginning of the border
			{
				g.drawLine(x, y, x, y + 3);
				if (col % 2 == 0)
					g.drawString(col + "", x - 3, y - 3);
				if (col == HOUR_IN_DAY - 1)
					g.drawString(col + 1 + "", x + colW - 5, y - 3);
			}
		} else if (row == DAYS_IN_WEEK - 1) // drawing only the bottom border
		{
			// Bottom row also draws ticks up from the bottom border.
			g.drawLine(x, y + rowH, x, y + rowH - 3);
			g.drawLine(x, y - h, x, y + h);
			if (col == 0)
				g.drawLine(x, y, x + 3, y);
			else if (col == 23)
			{
				g.drawLine(x - 3, y, x + 3, y);
				g.drawLine(x + colW - 3, y, x + colW, y);
			} else
				g.drawLine(x - 3, y, x + 3, y);
		} else // drawing only everything inside
		{
			// Inner rows get small crosses at each hour on the row's top line; column 0 and the
			// last column get half marks at the edges.
			g.drawLine(x, y - h, x, y + h);
			if (col == 0)
				g.drawLine(x, y, x + 3, y);
			else if (col == HOUR_IN_DAY - 1)
			{
				g.drawLine(x - 3, y, x + 3, y);
				g.drawLine(x + colW - 3, y, x + colW, y);
			} else
				g.drawLine(x - 3, y, x + 3, y);
		}
	}

	public static void main(String[] args)
	{
		new ScheduleViewPanel().testWindow();
	}

	/**
	 * One bar in minutes; option selects the lane and must match a value tested in drawComponents.
	 * row is stored, but drawing uses the array index instead.
	 */
	public static class Component
	{
		private int xPos;

		private int row;
		private int width;
		private Color color;
		private int option;

		/**
		 * Leaves option 0, which drawComponents paints in the full-backup lane.
		 */
		public Component(int pos, int row, int width, Color color)
		{
			xPos = pos;
			this.row = row;
			this.width = width;
			this.color = color;
		}

		public Component(int pos, int row, int width, int option, Color color)
		{
			xPos = pos;
			this.row = row;
			this.width = width;
			this.option = option;
			this.color = color;
		}

		public int getXPos()
		{
			return xPos;
		}

		public int getRow()
		{
			return row;
		}

		public int getWidth()
		{
			return width;
		}

		public Color getColor()
		{
			return color;
		}

		public int getOption()
		{
			return option;
		}
	}
}
