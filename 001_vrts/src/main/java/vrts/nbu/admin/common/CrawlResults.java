/*
 * Final wizard panel that shows the text returned by CrawlWizardData.getResults() in a scrollable
 * multiline label. createMainPanel creates the label and initialize fills it, so initialize
 * depends on createMainPanel having run first; otherwise textArea_ is null. Navigation reports no
 * next panel, returns to panel 1, and allows Finish.
 */
package vrts.nbu.admin.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;

/**
 * The results panel.
 */

public class CrawlResults extends CrawlWizardPanel
                          implements     CrawlWizardConstants,
                                         LocalizedConstants
{
    private CrawlWizardData crawlWizardData_;
    private MultilineLabel textArea_;

    /**
     * Current Help topic info instance for this panel
     */
    protected HelpTopicInfo helpTopicInfo_ = null;

    /**
     * Creates the results panel.
     */

    public CrawlResults(DefaultWizardPanelArgSupplier wizard)
    {
        super(3,
              wizard,
              LB_Results,
              LB_View_analysis_results,
              LB_To_exit_click_Finish,
              false);

        debugHeader_ = "vrts.common.test.CrawlResults";
    }

    /**
     * Override super-class's method.
     */

    protected Component createMainPanel()
    {
        JPanel panel = new JPanel(new BorderLayout());
        textArea_ = new MultilineLabel();
        JScrollPane sp = new JScrollPane(textArea_);
        panel.add(sp, BorderLayout.CENTER);
        // A 10-pixel empty border below the scroll pane separates the text from whatever is placed
        // under the panel.
        panel.setBorder(new EmptyBorder(new Insets(0,0,10,0)));
        return panel;
    }

    /**
     * Re-implement abstract method defined in super-class.
     */

    public void initialize(Object arg)
    {
        // The argument must be a CrawlWizardData: any other type throws ClassCastException, and
        // null throws NullPointerException at the getResults call.
        crawlWizardData_ = (CrawlWizardData)arg;
        textArea_.setText(crawlWizardData_.getResults());
    }

    /**  
     * Re-implement abstract method defined in super-class.
     */

    public int getNextPanel()
    {
        // Returns -1 for the next panel, the same value CrawlIntro uses for its previous panel,
        // matching canFinishHere returning true.
        return -1;
    }

    /**  
     * Re-implement abstract method defined in super-class.
     */

    public int getPreviousPanel()
    {
        return 1;
    }

    /**  
     * Override super-class's method.
     */

    public boolean canFinishHere()
    {
        return true;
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
        if( helpTopicInfo_ == null) {
            // The HelpTopicInfo is built on the first request and the same instance is returned
            // afterward.
            helpTopicInfo_ = new HelpTopicInfo( helpSet, "MMDevAnlyzrResults");
        }

        return helpTopicInfo_;         
    }
}
