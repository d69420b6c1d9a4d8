package vrts.nbu.admin.configure.catwiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import vrts.nbu.admin.configure.NBCatalogConfigStrings;

abstract class PanelStartApplication
    extends DownloadAvailableIDsPanel
    implements
        NBCatalogConfigStrings,
        NBCatalogConfigWizardConstants
{
    
    private String application;
    
    /**
     * These per-media arrays have two slots, so getCurrentMediaNumber() must return 0 or 1.
     */
    private boolean appButtonPressed[] = { false, false };
    
    /**
     *  true if this panel is displayed for the first time
     */
    private boolean firstTimeShown[] = { true, true };
    
    /**
     *  true if the panel should enable the next button
     */
    boolean enableNextButton[] = { false, false };
    
    
    /**
     *  constructor
     */
    public PanelStartApplication(int panelId, String application)
    {
	super(panelId);
	
	this.application = application;
    }
    
    
    
    void setInstructions(NBCatInstructionPanel instructions)
    {
	setBody(instructions);

	// Every new instruction panel gets its own listener, so rebuilding the body keeps the launch
	// button working.
	instructions.addActionListener( new AppButtonListener() );
    }
    
    
    class AppButtonListener
	implements ActionListener
    {
	
	AppButtonListener() {}
	
	public void actionPerformed( ActionEvent e)
	{
	    // set the cursor to the wait cursor to keep the user busy...
            setWaitCursor(true);
            
	    // now, launch the application...
	    if (null != application)
	    {
		// A null application name logs an error instead of launching, but the pause, the button
		// enabling and the pressed flag below still happen.
		launch.startApp(application);
	    }
	    else
	    {
		errorPrintln("actionPerformed(): ERROR - application " +
			     "string is null");
	    }
	    
            // wait 3 seconds or so
            try
            {
                // Blocks for 3000 ms before enabling the button; an interrupt just ends the pause
                // early.
                Thread.currentThread().sleep(3000);
            }
            catch(InterruptedException exInt)
            {
            }
	    
	    setEnabled(8102, true);
	    
	    // set this boolean so that repeated button presses 
	    // (no matter how long the interval between) will allow
	    // the user to continue
	    appButtonPressed[getCurrentMediaNumber()] = true;
            
            setWaitCursor(false);
	}
	
    }
    
    public void initialize(Object obj, boolean goingBack)
    {
	try
	{
	    // Going back leaves every flag unchanged.
	    if (!goingBack)
	    {
		int mediaNumber = getCurrentMediaNumber();
		
		debugPrintln(8, "initialize(): firstTimeShown = " + 
			     firstTimeShown[mediaNumber] +
			     ", appButtonPressed = " + 
			     appButtonPressed[mediaNumber]);

		// The first forward visit always disables continuing, even if the button was pressed
		// during an earlier visit before reset().
		if (firstTimeShown[mediaNumber])
		{
		    enableNextButton[mediaNumber] = false;
		    firstTimeShown[mediaNumber] = false;
		}
		else
		{
		    // on later visits, allow the user to continue once the
		    // application has been launched
		    if (appButtonPressed[mediaNumber])
		    {
			enableNextButton[mediaNumber] = true;
		    }
		}

            }
            
        }
        catch (Exception e)
        {
            // Any exception here, including an out-of-range media number, is logged and not
            // rethrown.
            errorPrintln("initialize(): ERROR - obj is invalid: " + obj);
        }
    }
	
    
    /**
     *  reset - treat the panel as not yet shown and the application as
     *  not yet launched for the current media.
     */
    public void reset()
    {
	// Only the current media's slots are reset; enableNextButton is recomputed on the next forward
	// visit.
	firstTimeShown[getCurrentMediaNumber()] = true;
	appButtonPressed[getCurrentMediaNumber()] = false;
    }
    
    /**
     *  enableNextButtonWhenShown - return true if the APP has been launched
     *  and the wizard is to allow the user to continue.
     */
    protected boolean enableNextButtonWhenShown()
    {
	return enableNextButton[getCurrentMediaNumber()];
    }
    
    
    /**
     *  Disables the help button for this panel.
     */
    protected void panelShown()
    {
	helpButton.setEnabled(false);
    }
}
