package vrts.nbu.admin.policymgmt.dialogs.schedule;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.utilities.CommonUIConstants;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

public class ScheduleWindowGraphic extends JComponent implements LocalizedString, SwingConstants, ScheduleWindowModelListener {

    private int dayStringWidth = 0;
    /**
     * Shared by all instances; whichever instance last computed them sets the values.
     */
    private static int[] dayStringWidths = new int[SHORT_DAY_STRINGS.length];
    private int dayStringHeight = 0;
    private static int[] hourStringWidths = new int[12];

    private boolean windowSelectionEnabled = false;

    private ScheduleWindowModel model;
    private VDefaultListSelectionModel selectionModel;

    private int horizontalAlignment;
    private int verticalAlignment;

    private int firstDayIndex;
    private int textGap = 5;

    private int graphicGridWidth;	 // width of 1 hour block on grid
    private int graphicLineWidth;    // total width of grid
    private int graphicLeftMargin;   // left margin for grid

    private int graphicGridHeight;	 // height of 1 day row on grid
    private int graphicLineHeight;   // total height of grid
    private int graphicTopMargin;    // top margin for grid
    private boolean isSelectionInsideSchedWin;

    private Color graphicBackgroundColor = DEFAULT_GRAPHIC_BACKGROUND_COLOR;
    private Color gridColor = DEFAULT_GRID_COLOR;
    private Color defaultStartWindowColor = DEFAULT_START_WINDOW_COLOR;
    private Color selectedStartWindowColor = SELECTED_START_WINDOW_COLOR;


    private static Color DEFAULT_GRAPHIC_BACKGROUND_COLOR = Color.white;
    private static Color DEFAULT_START_WINDOW_COLOR = Color.gray;
    private static Color SELECTED_START_WINDOW_COLOR = CommonUIConstants.navyBlue;
    private static Color DEFAULT_GRID_COLOR = Color.darkGray;

    private GraphicSelectionHandler selectionHandler = null;

    public ScheduleWindowGraphic(ScheduleWindowModel model) {
	this(model, CENTER, CENTER);
    }

    public ScheduleWindowGraphic(ScheduleWindowModel model, int horizontalAlignment, int verticalAlignment) {
	this.model = model;
	model.addScheduleWindowModelListener(this);

	this.horizontalAlignment = horizontalAlignment;
	this.verticalAlignment = verticalAlignment;

	// register component with tooltip manager
	// to display window times
	ToolTipManager.sharedInstance().registerComponent(this);

	// get negative one as days are 1 based and
	// dialogs are zero based
	firstDayIndex = ResourceTranslator.getFirstDayOfWeek() - 1;
    }

    /**
     * Returning null shows no tooltip where no window lies.
     */
    public String getToolTipText(MouseEvent e) {
	// convert the coordinates to x,y relative to grid
	int x = getGraphicX(e);
	int y = getGraphicY(e);

	int windowAtPoint = getWindowAtPoint(x, y);

	// must specify both start and stop times
	if (windowAtPoint >= 0) {
	    long startTime = model.getWindowStartTime(windowAtPoint);
	    // Adds the day offset so the times count from the start of the week, which the day-name
	    // lookup needs.
	    startTime += windowAtPoint * 86400;

	    long endTime = startTime + model.getWindowDuration(windowAtPoint);

	    return getToolTip(startTime, endTime);
	}

	return null;
    }

    /*
      Get the tool tip using the start and end times
    */
    private String getToolTip(long startTime, long endTime) {
	String format;

	String startDay = convertSecondsToDayOfWeek(startTime);
	String endDay = convertSecondsToDayOfWeek(endTime);

	// a window that ends on the same weekday more than
	// a day later needs the extended format
	if (startDay.equals(endDay) && (endTime - startTime) > 86400L) {
	    format = TOOLTIP_FORMAT_EXTENDED_START_WINDOW;
	} else {
	    format = TOOLTIP_FORMAT_START_WINDOW;
	}

	Object[] args = {
	    startDay,
	    ResourceTranslator.formatTime(startTime),
	    endDay,
	    ResourceTranslator.formatTime(endTime)
	};

	return SharedUtil.format(format, args);
    }

    /*
      Translate the graphics co-ordinates given in
      the mouse event to grid x,y
    */
    private int getGraphicX(MouseEvent e) {
	// Uses margins from the last paint; before the first paint they are zero.
	return e.getX() - graphicLeftMargin;
    }

    /*
      Translate the graphics co-ordinates given in
      the mouse event to grid x,y
    */
    private int getGraphicY(MouseEvent e) {
	return e.getY() - graphicTopMargin;
    }

    /*
      Return true when the x,y coordinates are on the
      grid or false otherwise
    */
    private boolean isInsideGraphic(int x, int y) {
	// Half-open bounds: the right and bottom border pixels are outside.
	return x >= 0 && x < graphicLineWidth && y >= 0 && y < graphicLineHeight;
    }

    /*
      Return the index of the day whose window
      covers this x,y or -1, if none.
    */
    private int getWindowAtPoint(int x, int y) {
	return getWindowAtPoint(x, y, false);
    }

    /*
      Return the index of the day whose window
      covers this x,y or -1, if none.
    */
    private int getWindowAtPoint(int x, int y, boolean selectingWindow) {
	int day;
	long startSecs;
	long endSecs;

	if (isInsideGraphic(x, y)) {
	    // get the corresponding seconds in the week...
	    long secondsAtPoint = getSecondsAtPoint(x, y);

	    for (int i = 0; i < 7; i++) {
		// A day the model cannot report, by index or null error, is skipped rather than ending the
		// search.
		try {
		    // start time counted from the start of the week
		    startSecs = model.getWindowStartTime(i) + (86400 * i);
		    endSecs = startSecs + model.getWindowDuration(i);

		    // The end second is inclusive, and lower day indices are tested first, so they win
		    // where two windows meet.
		    if (secondsAtPoint >= startSecs && secondsAtPoint <= endSecs) {
			return i;
		    } else {
			// a window that runs past the end of the week
			// also covers the start of the week
			if ((endSecs - 604800L) >= 0 &&
			    secondsAtPoint < (endSecs - 604800L)) {
			    return i;
			}
		    }
		} catch (ArrayIndexOutOfBoundsException aie) {
		    continue;
		} catch (NullPointerException npe) {
		}
	    }

	    // if no windows have been selected yet, still return
	    // the proper index for selection
	    if (selectingWindow) {
		// secondsAtPoint is below 604800 here, so this is a day index from 0 to 6. An empty day is
		// returned so a click on it can still select it.
		int index = (int)(secondsAtPoint / 86400L);

		// if it is zero length, select it. if it isn't, return no window
		if (model.getWindowDuration(index) == 0) {
		    return index;
		}
	    }

	    // would have returned index if day was here
	    return -1;
	} else {
	    // you are outside the graphic
	    return -1;
	}
    }


    /**
     * Unlike getWindowAtPoint, this neither checks the grid bounds nor matches the part of a
     * window wrapped past the end of the week. A zero-length window matches only its exact start
     * second.
     */
    private int getAlreadySelectedIndex(int x, int y) {
	long startSecs;
	long endSecs;

	// get the corresponding seconds in the week...
	long secondsAtPoint = getSecondsAtPoint(x, y);

	for (int i = 0; i < 7; i++) {
	    // start time counted from the start of the week
	    startSecs = model.getWindowStartTime(i) + (86400 * i);
	    endSecs = startSecs + model.getWindowDuration(i);

	    if (secondsAtPoint >= startSecs && secondsAtPoint <= endSecs) {
		return i;
	    }
	}

	// would have returned index if day was here
	return -1;
    }

    private long getSecondsAtPoint(int x, int y) {
	// Maps a grid point to seconds since the start of the week. x scales within one day and y
	// picks the row. Example: with a 480-pixel grid and 68-pixel rows, x=240, y=150 gives 43200 +
	// 2*86400 = 216000. The int product 86400*x stays in range only while the grid is narrower
	// than about 24855 pixels.
	long secondsAtPoint = (long)(86400 * x / graphicLineWidth);
	secondsAtPoint += (long)(86400 * (y / graphicGridHeight));

	// need to correct for the day of week this
	// starts. mod by seconds in a week
	if (firstDayIndex > 0) {
	    secondsAtPoint += (long)(86400 * firstDayIndex);
	    secondsAtPoint %= 604800L;
	}

	return secondsAtPoint;
    }

    /*
      Get the name of the day that these seconds fall in
    */
    private String convertSecondsToDayOfWeek(long seconds) {
	// day count, wrapped to a day of the week
	long dayOfWeekIndex = seconds / 86400L;

	if (dayOfWeekIndex >= 7) {
	    dayOfWeekIndex %= 7;
	}

	return DAY_STRINGS[(int)dayOfWeekIndex];
    }

    /*
      Get the index of the day that these seconds fall in
    */
    private int convertSecondsToDayOfWeekIndex(long seconds) {
	// day count, wrapped to a day of the week
	long dayOfWeekIndex = seconds / 86400L;

	if (dayOfWeekIndex >= 7) {
	    dayOfWeekIndex %= 7;
	}

	return (int)dayOfWeekIndex;
    }


    public void addNotify() {
	super.addNotify();

	recalculateStringWidths();
    }

    private void recalculateStringWidths() {
	Font f = getFont();
	if (null != f) {
	    FontMetrics fm = getFontMetrics(f);
	    dayStringHeight = fm.getHeight() + textGap;

	    for (int i = 0; i < SHORT_DAY_STRINGS.length; i++) {
		dayStringWidths[i] = fm.stringWidth(SHORT_DAY_STRINGS[i]);
		dayStringWidth = Math.max(dayStringWidth, dayStringWidths[i]);
	    }

	    dayStringWidth += textGap;

	    // get the width for the hour labels 2,4,6,8,10,12,14...
	    for (int i = 0; i < hourStringWidths.length; i++) {
		// Index 0 holds the width of "2" and index 11 that of "24". Painting reads index (i - 1) /
		// 2 to right-align label i at its block end.
		hourStringWidths[i] = fm.stringWidth(String.valueOf((i + 1) * 2));
	    }
	}
    }

    private Dimension preferredSize = null;

    public Dimension getPreferredSize() {
	// Computed once, as soon as font metrics exist. Until then 0x0 is returned and nothing is
	// cached.
	if (preferredSize == null) {
	    if (dayStringHeight <= 0 || dayStringWidth <= 0) {
		return new Dimension(0,0);
	    }

	    // one row per day plus the hour label row
	    int height = dayStringHeight * 8;
	    // 24 hours at 20 pixels each
	    int width = 480 + dayStringWidth;

	    preferredSize = new Dimension(width,height);
	}

	return preferredSize;
    }

    public Dimension getMinimumSize() {
	return getPreferredSize();
    }

    protected void paintComponent(Graphics parent) {
	super.paintComponent(parent);

	// save color
	Color graphicsColor = parent.getColor();

	// set to foreground color
	Color foreground = getForeground();

	Dimension d = getSize();

	// calculate the grid area values
	graphicGridWidth = (d.width - 1 - dayStringWidth) / 24;
	if (graphicGridWidth % 2 == 1) {
	    --graphicGridWidth;
	}
	graphicLineWidth = graphicGridWidth * 24;

	if (horizontalAlignment == LEFT) {
	    graphicLeftMargin = dayStringWidth;
	} else if (horizontalAlignment == RIGHT) {
	    graphicLeftMargin = d.width - graphicLineWidth - 1;
	} else {
	    // Centers labels plus grid. Example: width 600, labels 40, grid 528 gives margin 16 + 40 =
	    // 56.
	    graphicLeftMargin = ((d.width - (dayStringWidth + graphicLineWidth + 1)) / 2) + dayStringWidth;
	}

	graphicGridHeight = (d.height - 1 - dayStringHeight) / 7;
	if (graphicGridHeight % 2 == 1) {
	    --graphicGridHeight;
	}
	graphicLineHeight = graphicGridHeight * 7;

	if (verticalAlignment == TOP) {
	    graphicTopMargin = dayStringHeight;
	} else {
	    // Any value other than TOP, BOTTOM included, centers the grid.
	    graphicTopMargin = ((d.height - (dayStringHeight + graphicLineHeight)) / 2) + dayStringHeight;
	}

	// fill the grid background.
	parent.setColor(graphicBackgroundColor);
	parent.fillRect(graphicLeftMargin, graphicTopMargin, graphicLineWidth, graphicLineHeight);

	// hour labels are drawn in the foreground color,
	// the vertical grid lines in the grid color
	for (int i = 1; i <= 24; i++) {
	    parent.setColor(foreground);

	    int blockEndX = graphicGridWidth * i;

	    if (i % 2 == 0) {
		parent.drawString(String.valueOf(i),
				  graphicLeftMargin + blockEndX - hourStringWidths[(i - 1) / 2],
				  graphicTopMargin - 4);
	    }
	    if (i < 24) {
		parent.setColor(gridColor);
		parent.drawLine(graphicLeftMargin + blockEndX,
				graphicTopMargin,
				graphicLeftMargin + blockEndX,
				graphicTopMargin + graphicLineHeight);
	    }
	}

	List<Boolean> selectedWindowList = new ArrayList<Boolean>();

	for (int i = 0; i < 7; i++) {
	    // row i shows the day shifted by the locale's first day of week
	    int dayIndex = (i + firstDayIndex) % 7;

	    parent.setColor(foreground);
	    parent.drawString(SHORT_DAY_STRINGS[dayIndex],
			      graphicLeftMargin - dayStringWidths[dayIndex] - textGap,
			      (graphicGridHeight * i) + (dayStringHeight - textGap) + graphicTopMargin);

	    // don't draw a line hor line for y == 0
	    if (i > 0) {
		int blockEndY = graphicGridHeight * i;
		parent.setColor(gridColor);
		parent.drawLine(graphicLeftMargin,
				graphicTopMargin + blockEndY,
				graphicLeftMargin + graphicLineWidth,
				graphicTopMargin + blockEndY);
	    }

	    if (model.getWindowDuration(dayIndex) > 0) {
		// Start time scaled to the grid width, in long so the product cannot overflow. The +1
		// keeps the bar off the grid line. Example: grid 480, start 21600 (6:00) gives 121.
		int startX = (int)((graphicLineWidth * (long)model.getWindowStartTime(dayIndex) / 86400L) + 1);

		// windows which start in the middle of the graphical scheme
		// and continue to other days, must be drawn in sections
		boolean isSelected = isWindowSelected(dayIndex);
		// Collects only days that have a window.
		selectedWindowList.add(isSelected);

		// duration * graphic width / seconds in 1 day
		int windowWidth = (int)(graphicLineWidth * model.getWindowDuration(dayIndex) / 86400L);

		// clip the window at the right edge of the grid
		int leftOver = startX + windowWidth - graphicLineWidth;
		if (leftOver > 0) {
		    windowWidth -= leftOver;
		}

		int blockStartY = (graphicGridHeight * i) + 2;

		// set the color to default or selected
		Color windowColor = isSelected ? selectedStartWindowColor :
		    defaultStartWindowColor;
		parent.setColor(windowColor);
		parent.fillRect(graphicLeftMargin + startX,
				graphicTopMargin + blockStartY,
				windowWidth,
				graphicGridHeight - 4);

		// row of the last drawn section
		int j = i;

		// okay the day overflowed, paint from the left edge of the graphic grid
		while (leftOver > 0) {
		    windowWidth = leftOver;
		    j = (j + 1) % 7;

		    // each additional leftOver must be on the next day
		    blockStartY = (graphicGridHeight * j) + 2;

		    leftOver -= graphicLineWidth;
		    if (leftOver > 0) {
			windowWidth -= leftOver;
		    }
		    parent.fillRect(graphicLeftMargin,
				    graphicTopMargin + blockStartY,
				    windowWidth,
				    graphicGridHeight - 4);
		}

	    }
	}

	// Runs only when no drawn window is selected and the last press was not inside the grid. It
	// picks the first day in row order that has a window. model must be an
	// EditScheduleWindowPanel.
	if (!selectedWindowList.contains(true) && !isSelectionInsideSchedWin) {
	    // select the first day that has a window
	    for (int i = 0; i < 7; i++) {
		int dayIndex = (i + firstDayIndex) % 7;
		if (model.getWindowDuration(dayIndex) > 0) {
		    ScheduleWindowSelector scheduleWindowSelector = ((EditScheduleWindowPanel)this.model).getSelectionPanel();
		    scheduleWindowSelector.getModifyDayPicker().setSelectedDay(dayIndex);
		    scheduleWindowSelector.processModifyDaySelectionChange();
		    break;
		}
	    }
	}

	// draw the outer border rect so it appears over
	// any other com. on top
	parent.setColor(foreground);
	parent.drawRect(graphicLeftMargin,
			graphicTopMargin,
			graphicLineWidth,
			graphicLineHeight);

	// reset color
	parent.setColor(graphicsColor);
    }

    // update the selection for a click, toggling or extending it
    private void changeSelection(int index, boolean toggle, boolean extend) {
	if (extend) {
	    int anchorIndex = selectionModel.getLeadSelectionIndex();
	    selectionModel.setValueIsAdjusting(true);
	    // Walks forward from the lead to the clicked day, wrapping 6 to 0. Example: lead 5, click
	    // 1 adds 5, 6, 0, then 1.
	    for (int i = anchorIndex, step = 1; i != index; i += step, i %= 7) {
		selectionModel.addSelectionInterval(i, i);
	    }
	    selectionModel.addSelectionInterval(index, index);
	    selectionModel.setLeadSelectionIndex(index);
	    selectionModel.setValueIsAdjusting(false);
	} else if (toggle) {
	    if (selectionModel.isSelectedIndex(index)) {
		selectionModel.removeSelectionInterval(index, index);
	    } else {
		selectionModel.addSelectionInterval(index, index);
	    }
	} else {
	    selectionModel.setSelectionInterval(index, index);
	}
    }

    boolean isWindowSelected(int i) {
	return selectionModel.isSelectedIndex(i);
    }

    void setWindowSelectionEnabled(boolean b) {
	windowSelectionEnabled = b;

	// A new handler and an empty selection model are made on each enable. Disabling discards both,
	// so the selection does not survive.
	if (b && selectionHandler == null) {
	    selectionHandler = new GraphicSelectionHandler();
	    selectionModel = new VDefaultListSelectionModel();
	    selectionModel.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

	    // listen to the own selection model to repaint
	    // on selection changes
	    selectionModel.addListSelectionListener(selectionHandler);
	    addMouseListener(selectionHandler);
	    addMouseMotionListener(selectionHandler);
	} else if (!b && selectionHandler != null) {
	    removeMouseListener(selectionHandler);
	    removeMouseMotionListener(selectionHandler);
	    selectionModel.removeListSelectionListener(selectionHandler);

	    selectionHandler = null;
	    selectionModel = null;
	}
    }

    VDefaultListSelectionModel getSelectionModel() {
	return selectionModel;
    }

    /*
      ScheduleWindowModelListener interface
    */

    public void scheduleWindowChanged(ScheduleWindowModelEvent mockTableModelEvent) {
	repaint();
    }

    /*
      Class for handling mouse selection and drag of the various windows.
    */
    class GraphicSelectionHandler extends MouseAdapter implements ListSelectionListener {
	// dragging variables
	private int startDayIndex;
	private long startSeconds;
	private long endSeconds;
	boolean selectionIsInside = false;

	public void mousePressed(MouseEvent e) {
	    // convert the coordinates to x,y relative to grid
	    int x = getGraphicX(e);
	    int y = getGraphicY(e);

	    // see if clicking in this new sched win graphic gets you
	    // somewhere...
	    selectionIsInside = isInsideGraphic(x, y);
	    isSelectionInsideSchedWin = selectionIsInside;

	    if (selectionIsInside) {

		// if you simulated a day selection using
		// the CTRL modifier
		if (e.getModifiers() == (InputEvent.CTRL_MASK | InputEvent.BUTTON1_MASK) ||
		    e.getModifiers() == InputEvent.CTRL_MASK) {


		    // Snapshot of the seven days, taken before the model is cleared and restored.
		    boolean [] selected = selectionModel.getSelected(7);

		    to:{

			// save current model selection...

			ScheduleWindowSelector scheduleWindowSelector = ((EditScheduleWindowPanel)model).getSelectionPanel();

			int selectedIndex = getAlreadySelectedIndex(x, y);

			selectionModel.clearSelection();

			// restore the saved selection
			selectionModel.setMultiSelect(selected);

			// toggle the clicked window in the existing selection
			selectionModel.toggleMultiSelect(selectedIndex);

			selected = selectionModel.getSelected(7);


			// build list of what's now selected...
			List<Integer> selectedIndexList = getSelectionList(selected);

			// only when exactly one window is selected,
			// show it in the day picker
			if (selectedIndexList.size() == 1) {
			    scheduleWindowSelector.getModifyDayPicker().setSelectedDay(selectedIndexList.get(0).intValue());
			    scheduleWindowSelector.processModifyDaySelectionChange();
			}

			break to;
		    }
		    // A Ctrl-click never starts a drag. isSelectionInsideSchedWin stays true, so painting
		    // does not auto-select.
		    selectionIsInside = false;
		} else {

		    to:{
			ScheduleWindowSelector scheduleWindowSelector = ((EditScheduleWindowPanel)model).getSelectionPanel();

			// get the day so it can generate selection change
			int dayIndex = getAlreadySelectedIndex(x, y);

			if (dayIndex >= 0) {
			    scheduleWindowSelector.getModifyDayPicker().setSelectedDay(dayIndex);

			    // force a selection change
			    scheduleWindowSelector.processModifyDaySelectionChange();
			    // A press on an existing window only selects it, so a drag cannot reshape it.
			    selectionIsInside = false;
			    break to;
			} else {

			    // remember where a new window starts
			    startSeconds = getSecondsAtPoint(x, y);

			    startDayIndex = convertSecondsToDayOfWeekIndex(startSeconds);

			    // select the day
			    scheduleWindowSelector.getModifyDayPicker().setSelectedDay(startDayIndex);
			    break to;
			}
		    }
		}
	    }
	}

	public void mouseDragged(MouseEvent e) {
	    // convert the coordinates to x,y relative to grid
	    int x = getGraphicX(e);
	    int y = getGraphicY(e);

	    if (selectionIsInside && isInsideGraphic(x, y)) {
		endSeconds = getSecondsAtPoint(x, y);

		// the window runs from the press point to the drag point
		long duration = Math.max(0L, endSeconds - startSeconds);

		// start time relative to the start of that day
		long startTime = startSeconds - (startDayIndex * 86400);

		// Only the pressed day's entry changes; the other days keep the model's values.
		long[] newStartTimes = model.getWindowStartTimes();
		long[] newDurations = model.getWindowDurations();

		// update the model with the new times
		newStartTimes[startDayIndex] = startTime;
		newDurations[startDayIndex] = duration;

		model.setWindows(newStartTimes, newDurations);
	    }
	}

	public void valueChanged(ListSelectionEvent e) {
	    repaint();
	}
    }

    private List<Integer> getSelectionList(boolean[] selected) {
	List<Integer> selectionList = new ArrayList<Integer>();
	int i = 0;
	// Selected indices, in ascending order.
	while (i < selected.length) {
	    if (selected[i]) {
		selectionList.add(Integer.valueOf(i));
	    }
	    ++i;
	}
	return selectionList;
    }
}
