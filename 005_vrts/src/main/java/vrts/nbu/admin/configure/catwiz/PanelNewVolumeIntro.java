package vrts.nbu.admin.configure.catwiz;

import vrts.nbu.admin.configure.NBCatalogConfigStrings;
import vrts.shared.utilities.SharedUtil;

/**
 *  PanelNewVolumeIntro - this panel is displayed when no media is
 *  available for the current server, and tells the user that a new
 *  volume has to be added.  It is shown before the panel that adds the
 *  new volume.
 */
class PanelNewVolumeIntro
    extends NBCatalogConfigWizPanel
    implements
	NBCatalogConfigWizardConstants,
	NBCatalogConfigStrings
{
    // the panel that actually led to this one, per media number
    private int actualPreviousPanel[] = new int[2];
    
    // used as the actual value for getPreviousPanel()
    private int previousPanelId = 0;
    
    private String serverText = null;

    
    
    public PanelNewVolumeIntro()
    {
	super(6);
    }
    
    
    public int getNextPanel()
    {
	return 7;
    }

    public void initialize(Object initobj, boolean goingBack)
    {
	int mediaNumber = getCurrentMediaNumber();

	// Same 0 to 5, otherwise 11 mapping as the PanelMediaType constructor; the back button always
	// returns there, whatever setPreviousPanel() recorded.
	previousPanelId = 
	    ( mediaNumber == 0 ) ? 5 : 11;
	
	//  actualPreviousPanel[getCurrentMediaNumber()] is set through
	//  setPreviousPanel() and tells this panel which panel was shown
	//  before it
	
	if (actualPreviousPanel[getCurrentMediaNumber()] == 8)
	{
	    // Reuses serverText built on an earlier visit that reached the else branch.
	    setMainText( LB_Still_No_Media + serverText);
	}
	else
	{
	    serverText = SharedUtil.format(LB_Add_New_Volume_No_Media,
					   serverInfo.getCurrentServer());
	    setMainText( LB_No_Media + serverText);	
	}
    }
    
    public int getPreviousPanel()
    {        
   	return previousPanelId;
    }
    
    
    public void setPreviousPanel(int previousPanelID)
    {
	// Indexed by media number, so only media numbers 0 and 1 are valid.
	actualPreviousPanel[getCurrentMediaNumber()] = previousPanelID;
    }
    
    
    /**
     *  Disables the help button for this panel.
     */
    protected void panelShown()
    {
	helpButton.setEnabled(false);
    }
    
}
