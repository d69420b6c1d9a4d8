package vrts.nbu.admin.configure.recoverywiz;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.MultilineImagePanel;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.StackLayout;
import vrts.nbu.admin.configure.LocalizedStrings;

/**
 * This panel is used to introduce to NB Catalog recovery wizard to the user
 */
public class IntroPage extends NBCatalogRecoveryWizPanel implements
                                                     LocalizedStrings, NBCatalogRecoveryWizardConstants {
 private MultilineLabel label_;
    private MultilineImagePanel warningPanel;
    
 private final int WARNING_PANEL_INTERNAL_PADDING = 10;
 private final int WARNING_PANEL_HORIZONTAL_MARGIN = 30;

    /**
     * Create the panel; set the title, message, and body
     */
    public IntroPage() {
     // This is the first page, index 0. getPreviousPanel returns -1 and Next goes to 1.
     super(0,true);
	 setBody(createBodyLayout());
    }

    /**
     * Create the panel containing the widgets on the panel
     * @return JPanel the panel that contains the body of the page
     */
    private JPanel createBodyLayout() {
		
		JPanel bodyPanel = new JPanel(new BorderLayout());

		JPanel panel = new JPanel( new StackLayout() );
       		
		panel.add( getWarningPanel(), "Wide" );

		label_ = new MultilineLabel(LB_Intro_Panel_Label);

		bodyPanel.add(label_, "North");		
		
		bodyPanel.add(panel,"Center");
				
        return bodyPanel;
    }
       
    /*
     * Customize the warning panel
     */
    private MultilineImagePanel getWarningPanel() {
		warningPanel = new MultilineImagePanel(WARNING_IMAGE, WIZ_RECOVERY_PARA1, WARNING_PANEL_INTERNAL_PADDING);
	    // The padding is the same 10 on all four sides. The width then drops by 30 on each side;
	    // for example, 600 becomes 540.
	    warningPanel.setInternalPadding( new Insets(
						WARNING_PANEL_INTERNAL_PADDING,
						WARNING_PANEL_INTERNAL_PADDING,
						WARNING_PANEL_INTERNAL_PADDING,
						WARNING_PANEL_INTERNAL_PADDING));
		
		//reduce the size of warning panel by the margins on both sides
		int sizeX = getPreferredWidth() - ((WARNING_PANEL_HORIZONTAL_MARGIN*2));
			//set new size
		warningPanel.setSize(sizeX, 1);

		return warningPanel;
    }

    /**
     * Do any cleanup of the panel when the wizard closes
     */
    public void cleanup() {
    } 
    
    /** 
     *  Indicates whether an operation is running which requires blocking 
     *  the Wizard user interface
     */
    public boolean isBusy() {
        return false;
    }

    /**
     *  Return index of new panel
     *  @return int
     */
    public int getNextPanel() {
        // Panel 1 is CatDRDataPage.
        return 1;
    }

    /**
     *  Return index of new panel
     *  @return int
     */
    public int getPreviousPanel() {
        return -1;
    }

    /**
     *  Return name of this help topic
     *  @return String
     */
    public String getHelpTopic() {
        return "HDIDD_INTRO";
    }
    
}
