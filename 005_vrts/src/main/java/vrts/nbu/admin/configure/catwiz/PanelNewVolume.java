/*
 * Wizard panel 7 whose instruction button launches the media and device management application; it
 * starts with the no-remote instruction text, and each forward visit installs fresh instructions.
 */
package vrts.nbu.admin.configure.catwiz;

class PanelNewVolume
    extends PanelStartApplication
{
    
    public PanelNewVolume()
    {
	super(7, ST_Media_and_Device_Management);
	setMainText(LB_Add_New_Volume_Instr_No_Remote);
    } 
    
    public void initialize(Object obj, boolean goingBack)
    {
	super.initialize(obj, goingBack);
	
	if (!goingBack)
	{
	    // The two branches differ only in the last argument, which follows
	    // helper.remoteMediaServersOK.
	    if (helper.remoteMediaServersOK)
	    {
		setInstructions(new NewVolumeTextPanel(launch,
						       serverInfo,
						       getPreferredWidth(),
						       true));
	    }
	    else
	    {
		setInstructions(new NewVolumeTextPanel(launch,
						       serverInfo,
						       getPreferredWidth(),
						       false));
	    }
	}	
    }
    
    protected int getNextInstructionPanel()
    {
	return 8;
    }
    
}
