/*
 * Builds the wizard's opening panel. The title and intro text go to the superclass, and a warning
 * panel with an image and a message fills the body. initialize and panelShown both set the cancel
 * label and call setEnabled with the same arguments, so that state holds both on first setup and
 * when the panel is shown again.
 */
package vrts.nbu;

import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineImagePanel;
import vrts.common.utilities.StackLayout;

/**
    The main introduction to the Getting Started Wizard.
 */
public class PanelIntro1 extends GettingStartedWizardPanel implements GettingStartedWizardConstants {

    protected HelpTopicInfo helpTopicInfo = null;

    private final int WARNING_PANEL_INTERNAL_PADDING = 10;
    private final int WARNING_PANEL_HORIZONTAL_MARGIN = 30;

    private JPanel centerPanel;
    private MultilineImagePanel warningPanel;

    public PanelIntro1(GettingStartedWizard wizard) {

        super(0, wizard,
                null, null,
                LB_PanelIntro1_Title + "\n\n" + LB_PanelIntro1_Text,
                LB_To_begin_click_Next, 1);

        JPanel centerPanel = new JPanel(new StackLayout());

        centerPanel.add(getWarningPanel(), "Wide");

        setBody(centerPanel);
    }

	@Override
	public void initialize(Object initobj) {

		cancelButton.setText(LocalizedConstants.BT_Cancel);
		setEnabled( 8101, true );

		// The cancel label and enabled state are set before the superclass initialize runs.
		super.initialize(initobj);
	}

    @Override
    protected void panelShown()
    {
		cancelButton.setText(LocalizedConstants.BT_Cancel);
         setEnabled( 8101, true );
    }

    public HelpTopicInfo getHelpTopicInfo() {
        if (helpTopicInfo == null) {
            helpTopicInfo = new HelpTopicInfo("Wizard", "HHIDD_INTRO");
        }

        return (helpTopicInfo);
    }

    /**
     * The warning panel is stored in a field before it is returned. Its width is the wizard's
     * preferred width less a 30-pixel margin on each side: for example, 500 gives 500 - 2*30 =
     * 440.
     */
    private MultilineImagePanel getWarningPanel() {
        warningPanel = new MultilineImagePanel(WARNING_IMAGE, LB_PanelIntro1_0,
                WARNING_PANEL_INTERNAL_PADDING);

        warningPanel.setInternalPadding(new Insets(WARNING_PANEL_INTERNAL_PADDING, WARNING_PANEL_INTERNAL_PADDING,
                WARNING_PANEL_INTERNAL_PADDING, WARNING_PANEL_INTERNAL_PADDING));

        //  Leave a horizontal margin on both sides of the panel
        int width = getPreferredWidth() - (2 * WARNING_PANEL_HORIZONTAL_MARGIN);

        warningPanel.setSize(width, 1);

        return warningPanel;
    }
}
