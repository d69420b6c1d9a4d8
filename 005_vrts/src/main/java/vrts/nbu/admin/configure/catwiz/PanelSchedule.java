package vrts.nbu.admin.configure.catwiz;

/**
 *  PanelSchedule - shows the schedule panel provided by the helper.
 */
class PanelSchedule
    extends NBCatalogConfigWizPanel
    implements NBCatalogConfigWizardConstants
{


    public PanelSchedule()
    {
	super(12);
	// The body is taken from the helper once at construction, so the helper must be usable by
	// then.
	setBody( helper.getSchedulePanel() );
    }


    public int getNextPanel()
    {
	return 13;
    }

    /**
     * Nothing to reset, so the schedule panel keeps its state across visits.
     */
    public void initialize(Object initObj, boolean goingBack)
    {
	// nothing to do
    }


    public String getHelpTopic()
    {
	return "HGIDD_WHEN";
    }

}
