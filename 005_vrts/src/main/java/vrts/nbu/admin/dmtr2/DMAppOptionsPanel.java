package vrts.nbu.admin.dmtr2;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.AutoNumberSpinner;
import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.resettable.ResettableCheckBox;
import vrts.common.utilities.resettable.WidgetPanel;
import vrts.nbu.admin.AppOptionsPanel;
import vrts.shared.utilities.SharedUtil;

/**
 * Panel containing the user-settable Device Monitor options.
 * @see vrts.nbu.admin.AppOptions
 * @see DMAppOptions
 */
public class DMAppOptionsPanel extends AppOptionsPanel
implements vrts.nbu.admin.common.LocalizedConstants {

/** Our holder.
 * @see #dispose()
 */
private DMAppOptions dmAppOptions = null;

/**
 * Shared zero margin for the checkbox and the grid cells.
 */
private static final Insets NO_INSETS = new Insets(0, 0, 0, 0);

/** Minimum number of seconds to allow for refresh rate. */
private final int MINIMUM_REFRESH_RATE = 10;

/** Default value for refresh rate interval -- 1 minute. */
private final int DEFAULT_REFRESH_RATE = 60;

/** Maximum number of seconds to allow for refresh rate. */
private final int MAXIMUM_REFRESH_RATE = 999999;

/** Refresh rate. */
private RefreshRatePanel refreshRatePanel_ = null;

/** Show OPR check box. */
private CommonCheckBox oprCheckBox_  = null;

/**
 * The refresh panel must exist before it is added. createOPRCheckBoxPanel assigns oprCheckBox_, so
 * the OPR getters and setters work only after this constructor returns.
 */
public DMAppOptionsPanel(DMAppOptions ao)
{
    dmAppOptions = ao;
    refreshRatePanel_ = new RefreshRatePanel();

    setLayout(new BorderLayout(0, 2));
    setBorder(new EmptyBorder(2, 15, 15, 15));
    add(createOPRCheckBoxPanel(), BorderLayout.NORTH);
    add(refreshRatePanel_, BorderLayout.CENTER);
    setSize(400, 400);
}
private JPanel createOPRCheckBoxPanel()
{
	JPanel oprPanel = new JPanel(new BorderLayout());
	oprCheckBox_  = new CommonCheckBox(ST_Show_OPR);
	oprPanel.add(oprCheckBox_, BorderLayout.WEST);
	oprPanel.setBorder(new EmptyBorder(new Insets(15, 5, 15, 15)));
	return oprPanel;
}
/*
* Disregard reference to DMAppOptions to allow GC.
* @see DMAppOptions#dispose()
*/
public void dispose()
{
	// Only the back-reference is dropped; the child components are left as they are.
	dmAppOptions = null;
}
///////////////////////////////////////////////////////////////
// Help.
///////////////////////////////////////////////////////////////
void showHelp()
{
String helpSet = "Main";
String helpName = "DMPreferencesHelp"; // NOI18N

// The help window is parented to whatever window currently contains this panel.
Util.showHelpTopic(helpSet, helpName, Util.getWindow(this));
}
///////////////////////////////////////////////////////////
// Set values for, query state of, visibility components.
///////////////////////////////////////////////////////////

void setAutoRefreshEnabled(boolean b)
{
// Under a forced reset, RefreshRatePanel keeps the spinner disabled regardless of this value.
refreshRatePanel_.setAutoRefreshEnabled(b);
}
boolean isAutoRefreshEnabled()
{
return refreshRatePanel_.isAutoRefreshEnabled();
}
void setRefreshInterval(int i)
{
refreshRatePanel_.setRefreshInterval(i);
}
int getRefreshInterval()
{
return refreshRatePanel_.getRefreshInterval();
}
void setShowingOPRMenu(boolean b) {
    	setOPRMenuSelected(b);
}
boolean isShowingOPRMenu() {
    	return isOPRMenuSelected();
}

/************************************************************
* Get show OPR menu item is selected.
*/
public boolean isOPRMenuSelected()
{
    return oprCheckBox_.isSelected();
}

/************************************************************
* Sets whether OPR menu item is selected.
*/
public void setOPRMenuSelected(boolean b)
{
    oprCheckBox_.setSelected(b);
}
///////////////////////////////////////////////////////////
// Components
///////////////////////////////////////////////////////////
/**
 * Our refresh rate display entity.
 */
class RefreshRatePanel extends WidgetPanel implements ActionListener
{
    /** Description for refresh rate */
    private MultilineLabel descLabel1_;
  
    /** Numeric refresh rate (w/up-down arrow, text area, etc). */
    private AutoNumberSpinner spinner__;

    /** Check box to control auto-refresh. */
    private ResettableCheckBox checkbox__;

    /** Entry for the numeric refresh rate. */
    private JPanel spinnerPanel__;

    /** Seconds label (refresh rate units). */
    private JLabel spinnerUnitsLabel__;

    /** Label */
    private JLabel everyLabel;


    /** Construct an instance with a predefined title. */
    public RefreshRatePanel()
    {
	// The 25-pixel gaps separate the description, the spinner block and the trailing text.
	super(new BorderLayout(25, 25));
	
	// Add description for table.
	Integer[] args = { new Integer(DEFAULT_REFRESH_RATE), new Integer(MINIMUM_REFRESH_RATE) };
	descLabel1_ = new MultilineLabel(SharedUtil.format(
	    FMT_Refresh_preferences_text1, args));
	
	MultilineLabel descLabel2 = new MultilineLabel(
		LB_Refresh_preferences_text2);
				
	// The same 330 width is used for every multiline label in this panel, including the reset
	// note, so they line up.
	descLabel1_.setSize(330, 1);
	descLabel2.setSize(330, 1);
	
	add(descLabel1_, BorderLayout.NORTH);
	add(createSpinnerPanel(), BorderLayout.WEST);
	add(descLabel2, BorderLayout.SOUTH);
	
	setBorder(new CompoundBorder(
	    new TitledBorder(ST_Refresh_Rate),
	    new EmptyBorder(new Insets(10, 20, 20, 20))));
	    
    }
    
   
    /**
     * Action performed.
     * Needed to act as an ActionListener.
     * For things like the ResettableCheckBox.
     * 
     * @param e The cause of the event.
     */
    public void actionPerformed(ActionEvent e)
    {
        // Toggling the checkbox enables or disables the spinner only when no reset is forced. A
        // forced reset keeps it disabled.
        if (!DMAppOptions.forceReset())
            spinnerPanel__.setEnabled(checkbox__.isSelected());
    }


    /** Retrieve the NUMBER of seconds. */
    public int getRefreshInterval()
    {
        // Seconds, bounded by the spinner to the range 10 through 999999.
        return spinner__.getCurrentValue();
    }

    /** Assign the NUMBER of seconds. */
    public void setRefreshInterval(int i)
    {
        spinner__.setCurrentValue(i);
    }

    /** 
      * Whether the refresh is enabled. 
	  * @return <CODE>true</CODE> if we should auto-refresh.
	  */
    public boolean isAutoRefreshEnabled()
    {        
		return checkbox__.isSelected();
    }
    
    /** 
      * Set whether the refresh is enabled. 
	  * @param e <CODE>true</CODE> if we should auto-refresh.
	  */
    public void setAutoRefreshEnabled(boolean e)
    {
        // The checkbox state is set even under a forced reset; only the spinner's enabled state is
        // held back.
        checkbox__.setSelected(e);            
        if (!DMAppOptions.forceReset())
	    spinnerPanel__.setEnabled(e);
    }

    public void selectAll()
    {
	spinner__.selectAllText();
    }
    
    
    /**
     * Create a panel containing the checkbox for enabling refresh,
     * and the refresh spinner.
     */
    private JPanel createSpinnerPanel()
    {
        int numberOfColumns = 3;
    
	    // The spinner starts at the minimum of 10 until restoreOptions loads the stored rate.
	    int initialValue = MINIMUM_REFRESH_RATE;
	    spinner__ = new AutoNumberSpinner(numberOfColumns, initialValue, 
            MINIMUM_REFRESH_RATE, MAXIMUM_REFRESH_RATE);
	    
	    spinnerUnitsLabel__ = new JLabel(vrts.shared.LocalizedConstants.LB_seconds);
	    
	    checkbox__ = new ResettableCheckBox(LB_Refresh_display);
        // This panel listens to its own checkbox so the spinner follows it; see actionPerformed.
        checkbox__.addActionListener(this);        
	    checkbox__.setMargin(NO_INSETS);
	    
	    spinnerPanel__ = new WidgetPanel(new BorderLayout());
        
        everyLabel = new JLabel(LB_every);
	    spinnerPanel__.add(everyLabel, BorderLayout.WEST);
	    spinnerPanel__.add(spinner__, BorderLayout.CENTER);
	    spinnerPanel__.add(spinnerUnitsLabel__, BorderLayout.EAST);
	    
	    JPanel panel = new JPanel(new GridBagLayout());
	    GUIHelper.addTo(panel, checkbox__, 0, 0, NO_INSETS);
	    GUIHelper.addTo(panel, spinnerPanel__, 0, 1, NO_INSETS);

        // A forced reset fixes the rate, so the spinner is disabled.
        if (DMAppOptions.forceReset()) {

            spinnerPanel__.setEnabled(false);

            // Add reset procedure.
            MultilineLabel resetLabel = new MultilineLabel(LB_Use_Force_Reset);
            // Grid row 2 places the note below the checkbox (row 0) and the spinner (row 1).
            GUIHelper.addTo(panel, resetLabel, 0, 2, NO_INSETS);
            resetLabel.setSize(330, 1);
        }

        // The centered FlowLayout keeps the grid at its preferred size instead of stretching it
        // across the WEST region.
        JPanel outerPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        outerPanel.add(panel);
        
	    return outerPanel;        
    }
} // end class RefreshRatePanel
} // end class DMAppOptionsPanel
