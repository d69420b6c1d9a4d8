package vrts.nbu.admin.configure.catwiz;

/**
 *  PanelMediaServer - shows the panel, provided by the helper, in which the
 *  user chooses the media server that backs up the catalog.
 */
class PanelMediaServer
    extends NBCatalogConfigWizPanel
    implements NBCatalogConfigWizardConstants
{

    public PanelMediaServer()
    {
	super(WIZPAGE_MEDIA_SERVER);
	// The body is taken from the helper once at construction, so the helper must be usable by
	// then.
	setBody( helper.getBackupServerPanel() );
    }


    public int getNextPanel()
    {
	return WIZPAGE_FILES;
    }

    /**
     * Nothing to reset, so the choice of media server is kept across visits.
     */
    public void initialize(Object initObj, boolean goingBack)
    {
	// nothing to do
    }
}
