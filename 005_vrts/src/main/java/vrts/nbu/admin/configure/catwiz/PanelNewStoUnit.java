/*
 * Wizard panel 8 whose instruction button launches the storage unit management application; each
 * forward visit installs fresh instructions, and asking for the next argument refreshes the
 * helper's storage unit data first.
 */
package vrts.nbu.admin.configure.catwiz;

class PanelNewStoUnit
    extends PanelStartApplication
{
    
    public PanelNewStoUnit()
    {
	super(8, ST_Storage_Unit_Management);
    } 
    
    public void initialize(Object obj, boolean goingBack)
    {
	super.initialize(obj, goingBack);
	
	if (!goingBack)
	{
	    setInstructions(new NewStorageUnitTextPanel(launch, serverInfo,
							getPreferredWidth()));
	}	
    }
    
    protected int getNextInstructionPanel()
    {
	return 6;
    }
    
    public Object getNextArgument()
    {
	// refresh the storage unit data
	helper.refreshStorageUnitData();

	return super.getNextArgument();
    }
    
}
