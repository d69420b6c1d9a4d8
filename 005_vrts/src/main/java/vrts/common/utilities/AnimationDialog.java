package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.JPanel;

/**
 * A dialog with an animation in its middle, for screens that show that work is going on.
 * Subclasses add their texts and buttons around it.
 */
public class AnimationDialog extends CommonDialog {

    /** Space at the left and right of texts in the dialog. */
    protected int inset = 10;

    /** Further space kept free beside wrapped texts. */
    protected int fudge = 10;

    /** The animation shown in the middle of the dialog. */
    protected CommonAnimateImageButton animation;

    public AnimationDialog(Window owner, boolean modal, String imagePath, int frames, int width,
            int height) {
        super(owner);
        setModal(modal);
        getContentPane().setLayout(new BorderLayout());
        animation = new CommonAnimateImageButton(imagePath, "", width, height, frames, 1);
        JPanel center = new JPanel();
        center.add(animation);
        getContentPane().add(center, BorderLayout.CENTER);
    }

    /**
     * Starts the animation as the dialog shows and stops it as it hides.
     */
    public void setVisible(boolean visible) {
        if (visible) {
            animation.start();
        } else {
            animation.stop();
        }
        super.setVisible(visible);
    }
}
