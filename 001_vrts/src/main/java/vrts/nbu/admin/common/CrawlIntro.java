package vrts.nbu.admin.common;

import java.awt.Component;
import java.awt.Dimension;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;

/**
 * The intro panel.
 */

public class CrawlIntro extends CrawlWizardPanel
                        implements     CrawlWizardConstants,
                                       LocalizedConstants
{
    private CrawlWizardData crawlWizardData_;

    /**
     * Current Help topic info instance for this panel
     */
    protected HelpTopicInfo helpTopicInfo_ = null;

    /**
     * Creates the intro panel.
     */

    public CrawlIntro(
        DefaultWizardPanelArgSupplier wizard)
    {
        // 0 is this panel's index, and getNextPanel leads on to index 1.
        super(0,
              wizard,
              LB_Welcome_Wizard, "",
              LB_To_begin_click_Next,
              true);

        debugHeader_ = "vrts.common.test.CrawlIntro";
    }

    /**
     * Override super-class's method.
     */

    protected Component createMainPanel()
    {
        MultilineLabel mainText = new MultilineLabel(LB_Welcome_Wizard_Text);
        mainText.setSize(new Dimension(getPreferredWidth(), 1));
	return mainText;
    }

    /**  
     * Re-implement abstract method defined in super-class.
     */

    public int getNextPanel()
    {
        return 1;
    }

    /**  
     * Re-implement abstract method defined in super-class.
     */

    public int getPreviousPanel()
    {
        // This is the first panel, so there is nothing to go back to.
        return -1;
    }

    /**
     * Re-implement abstract method defined in super-class.
     */

    public void initialize(Object arg)
    {
        if (arg == null)
            errorPrintln("initialize(Object): ERROR - object is null");
 
        crawlWizardData_ = (CrawlWizardData)arg;
    }

    /**  
     * Re-implement abstract method defined in super-class.
     */

    public boolean isBusy()
    {
        // No background work runs on this panel, so the wizard never has to wait on it.
        return false;
    }

    /**
     * Re-implement abstract method defined in super-class.
     */

    public Object getNextArgument()
    {
        // Passes the same data object on, so later panels share one instance with this one.
        return crawlWizardData_;
    }

    public boolean helpPageAvailableHere()
    {
        return true;
    }

    /**
     * Re-implement abstract method defined in super-class.
     */

    public HelpTopicInfo getHelpTopicInfo()
    {
        String helpSet = "Wizard";
        // Built on the first request and reused after that.
        if( helpTopicInfo_ == null) {
            helpTopicInfo_ = new HelpTopicInfo( helpSet, "MMDevAnlyzrWelcome");
        }

        return helpTopicInfo_;         
    }
}
