/*
 * A Swing panel with Start and Stop buttons above a read-only, monospaced results area, framed as
 * "Results" with a Clear button beneath it. Both clearing and appending go through ResultsPrinter
 * runnables handed to CommonUtil.invokeLater rather than touching the text area directly. Each
 * addNotify calls initialize, which empties the results, enables Start and disables Stop. Focus
 * changes on the text area turn the highlight of the scroll pane's border on and off. A static
 * helper lays out an array of buttons in a GridBagLayout panel.
 */
package vrts.nbu.admin.common;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.shared.admin.MediaManagerConstants;
import vrts.shared.utilities.StopWatch;

final class RobotInventoryPanel extends JPanel
    implements LocalizedConstants, MediaManagerConstants, FocusListener
{

    public CommonImageButton startButton_;
    public CommonImageButton stopButton_;
    private CommonImageButton clearButton;
    private JTextArea         resultsTextArea;
    FocusedLineBorder focusedLineBorder_ = null;

    public RobotInventoryPanel()
	{
	// Empty border around the panel.
	setBorder(
	    new EmptyBorder(8,8,8,8)
	);

	//	Time the construction of the RobotInventoryPanel
	StopWatch.start("CONSTRUCTOR-RobotInventoryPanel");

	// buttons
	startButton_  = new CommonImageButton(BT_Start);
	stopButton_   = new CommonImageButton(BT_Stop_t);
	clearButton   = new CommonImageButton(BT_Clear_l);

	startButton_.setActionCommand("start");
	stopButton_.setActionCommand("stop");
	clearButton.setActionCommand("clear");
	JPanel buttonPanel= new JPanel();
	buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 8, 0));
	buttonPanel.add(startButton_);
	buttonPanel.add(stopButton_);

	// Results interface initialization
        resultsTextArea = new JTextArea();
	// Passing null makes the area inherit its forward and backward traversal keys from its parent
	// instead of using the text component's own set.
	resultsTextArea.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null);
	resultsTextArea.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null);
        resultsTextArea.setBackground(Color.white);
        resultsTextArea.setEditable(false);
        resultsTextArea.setBorder(new BevelBorder(BevelBorder.LOWERED));
	Font fixedWidthFont = new Font("Monospaced", Font.PLAIN, 12);
        resultsTextArea.setFont(fixedWidthFont);
	// The panel listens to its own text area so that focus can be shown on the surrounding scroll
	// pane border.
	resultsTextArea.addFocusListener(this);
	//	Use a JScrollPane to provide scrollable viewport
	JScrollPane scrollResults = new JScrollPane(resultsTextArea);
	scrollResults.setSize(500, 100);
	// The border takes the panel's background colour at width 1; focusGained and focusLost switch
	// its highlight.
	focusedLineBorder_ = new FocusedLineBorder(getBackground(), 1);
	scrollResults.setBorder(focusedLineBorder_);

	// clearButtonPanel
	JPanel clearButtonPanel = new JPanel();
	clearButtonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 8, 8));
	clearButtonPanel.add(clearButton);

	//	Pack the panel labelled "Results"
	JPanel resultsPanel = new JPanel();
	resultsPanel.setLayout(new BorderLayout());
	TitledBorder resultsPanelBorder = new TitledBorder(
							   new EtchedBorder(),
							   LB_Results
							   );
	resultsPanel.setBorder(resultsPanelBorder);
	resultsPanel.add(scrollResults, "Center");
	resultsPanel.add(clearButtonPanel, "South");

	//	Layout the RobotInventoryPanel
	JPanel top = new JPanel();
	top.setLayout(new BorderLayout(5,5));
	top.add(buttonPanel, "North");
	
	setLayout(new BorderLayout(0,0));
	add(top, "North");
	add(resultsPanel, "Center");

	// Handle interface events
	clearButton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    clearResults();
		}
	    }
	    );

	StopWatch.stop("CONSTRUCTOR-RobotInventoryPanel");
    }

    public void focusGained(FocusEvent fe) {
	// Temporary focus changes leave the highlight as it is; only permanent gains and losses change
	// it.
	if(!fe.isTemporary() ) { 
	    focusedLineBorder_.setHighlight(true);
	    repaint();
	}
    }

    public void focusLost(FocusEvent fe) {
	if(!fe.isTemporary() ) { 
	    focusedLineBorder_.setHighlight(false);
	    repaint();
	}
    }


    public void clearResults()
	{
	// The no-argument ResultsPrinter sets its clear flag, so run empties the area instead of
	// appending.
	CommonUtil.invokeLater(new ResultsPrinter());
	}

    public void printToResults(String s)
	{
	// The string is appended exactly as given, with no line break added, so callers must supply
	// their own newlines.
	CommonUtil.invokeLater(new ResultsPrinter(s));
	}

    class ResultsPrinter implements Runnable
	{
	    String text;
	    /**
	     * Only the no-argument constructor sets this flag, and it decides between setText and
	     * append in run.
	     */
	    boolean clear = false;
	    
	    public ResultsPrinter(String s)
		{
		text = s;
		}
	    
	    public ResultsPrinter()
		{
		clear = true;
		}
	    
	    public void run()
		{
		if(clear)
		    resultsTextArea.setText("");
		else
		    resultsTextArea.append(text);
		}
	}

    public void initialize()
	{
	clearResults();
	// Stop starts out disabled, and this runs again on every addNotify, so re-adding the panel
	// resets the buttons and clears the results.
	stopButton_.setEnabled(false);
	startButton_.setEnabled(true);
	}

    public void addNotify()
	{
	super.addNotify();
	initialize();
	}

    /**
     *	Create the button panel using the button components
     *	passed in. The position of the buttons are relative.
     */
    protected static JPanel createButtonPanel(Component[] buttons) {
	return layoutRelativePosition(buttons);
    }

    /**
     *	Lay out the non-null buttons in a GridBagLayout panel;
     *	the last button takes the remaining space.
     */
    private static JPanel layoutRelativePosition(Component[] buttons) {
	// The non-null entries are counted first so that the loop below can recognise the last one to
	// be placed.
	int nbuttons = 0;
	
	// A null array, or one with only null entries, gives an empty panel.
	if (buttons == null) {
	    return new javax.swing.JPanel();
	}
	for (int i = 0; i < buttons.length; i++) {
	    nbuttons = (buttons[i] == null) ? nbuttons : nbuttons + 1;
	}
	if (nbuttons == 0) {
	    return new javax.swing.JPanel();
	}
	
	JPanel panel = new JPanel();
	panel.setLayout(new java.awt.GridBagLayout());
	
	boolean lastButton = false;
	int placed = 0;

	for (int i = 0; i < buttons.length; i++) {
	    if (buttons[i] != null) 
		{
		    placed++;
		    // For example, with [a, null, b], nbuttons is 2: a is placed with 0 and 1 in the two
		    // arguments that vary, and b with 1 and GridBagConstraints.REMAINDER.
		    if (placed == nbuttons) {
			lastButton = true;
		    }
		    GUIHelper.addTo(
				    panel, 
				    buttons[i], 
				    GridBagConstraints.NORTH, 
				    GridBagConstraints.VERTICAL, 
				    new Insets(0, 0, 5, 0),
				    lastButton ? 1 : 0,
				    1.0,
				    lastButton ? GridBagConstraints.REMAINDER : 1,
				    0
				    );
		}
	}
	return panel;
    }
}
