package vrts.nbu.admin.common;

import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import vrts.common.utilities.CommonAnimateImageButton;
import vrts.nbu.admin.bmr.Utilities;

/**
 * This class is to display the active thread animation icons.
 */
public class AnimationImagePanel
    extends JPanel {

    /* Components */
    private CommonAnimateImageButton animationImage_;

    /**
     * Creates the animation panel.
     */
    public AnimationImagePanel() {
        super( new GridBagLayout() );

	// The etched border frames the icon apart from the surrounding components.
	setBorder( new EtchedBorder() );
	

        animationImage_ = new CommonAnimateImageButton( LocalizedConstants.GF_ActiveThreadAnim,
							     "", 16, 16, 23, 5 );
        Utilities.constrain(animationImage_, this, 0, 0, 10, 0, new Insets(0, 0, 0, 0),
                            0.0, 0.0, 1, 1);
    }

    /**
     * Starts the animation.
     */
    public void start() {
	// The button runs the animation itself; start() and stop() here only forward to it.
	animationImage_.start();
    }

    /**
     * Stops the animation.
     */
    public void stop() {
	
	animationImage_.stop();
    }
}
