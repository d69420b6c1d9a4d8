package vrts.nbu.admin.configure.catwiz;

 /**
  * Panel ID 0, the wizard's introduction panel.
  */
 class PanelIntro
        extends ChooseMediaTypeWizPanel
        implements NBCatalogConfigWizardConstants
{
    public PanelIntro()
    {
        super(0);
    }
    /**
     * Initializes the panel.  Nothing to be done here.
     */
    public void initialize(Object initObj, boolean movingBack) {
    }

  public String getHelpTopic() {
    return "HGIDD_INTRO";
  }
} // end class PanelIntro
