/*
 * Opening panel of the getting-started wizard. The base panel gets the intro title and text joined
 * by a blank line, plus a begin hint, and the body holds a warning panel with an image and
 * localized text. Whenever the panel is initialized or shown, it sets the cancel button back to
 * Cancel and enables control 8101, because the step panels switch that button to Close.
 */
package vrts.nbu;

import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineImagePanel;
import vrts.common.utilities.StackLayout;

public class PanelIntro1 extends GettingStartedWizardPanel implements GettingStartedWizardConstants
{
    protected HelpTopicInfo helpTopicInfo = null;
    
    private final int WARNING_PANEL_INTERNAL_PADDING = 10;
    private final int WARNING_PANEL_HORIZONTAL_MARGIN = 30;
    
    private JPanel centerPanel;
    private MultilineImagePanel warningPanel;
    
    public PanelIntro1( GettingStartedWizard wizard )
    {
        super( 0, wizard, null, null, LB_PanelIntro1_Title + "\n\n" + LB_PanelIntro1_Text, LB_To_begin_click_Next, 1 );
        JPanel centerPanel = new JPanel(new StackLayout());
        centerPanel.add(getWarningPanel(), "Wide");
        
        setBody(centerPanel);
    }
    
    public void initialize( Object initobj )
    {
        // change the cancel button text to Cancel
        cancelButton.setText( LocalizedConstants.BT_Cancel );

        // enable the Help Button
        setEnabled( 8101, true );
        super.initialize(initobj);
    }
    
    protected void panelShown()
    {
        // change the cancel button text to Cancel
        cancelButton.setText( LocalizedConstants.BT_Cancel );

        // enable the Help Button
        setEnabled( 8101, true );
    }

    public HelpTopicInfo getHelpTopicInfo()
    {
        if ( helpTopicInfo == null )
        {
            helpTopicInfo = new HelpTopicInfo( "Wizard", "HHIDD_INTRO" );
        }
        
        return helpTopicInfo;
    }
    
    private MultilineImagePanel getWarningPanel() 
    {
        warningPanel = new MultilineImagePanel(WARNING_IMAGE,
                                               LB_PanelIntro1_0, 
                                               WARNING_PANEL_INTERNAL_PADDING);        
        warningPanel.setInternalPadding(new Insets(
                WARNING_PANEL_INTERNAL_PADDING,
                WARNING_PANEL_INTERNAL_PADDING,
                WARNING_PANEL_INTERNAL_PADDING,
                WARNING_PANEL_INTERNAL_PADDING));
        
        // The warning panel's width is the panel's preferred width less a margin of 30 on each
        // side; for example, 500 becomes 440. Inside it, a padding of 10 is set on all four sides.
        int width = getPreferredWidth();
        
        width -= 2 * WARNING_PANEL_HORIZONTAL_MARGIN;
        warningPanel.setSize(width, 1);
        return warningPanel;
    }    
}
