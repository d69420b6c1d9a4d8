/*
 * Puts a bullet label at the left and an HTML label in the centre, and makes the HTML label wrap
 * at a fixed pixel width.
 */
package vrts.common.utilities;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A text with a bullet before it, wrapped to the given width in pixels.
 */
public class BulletedLabel extends JPanel {

    private final JLabel bullet = new JLabel("\u2022 ");
    private final JLabel textLabel = new JLabel();
    private final int width;

    public BulletedLabel(String text, int width) {
        super(new BorderLayout());
        this.width = width;
        setOpaque(false);
        bullet.setVerticalAlignment(JLabel.TOP);
        add(bullet, BorderLayout.WEST);
        add(textLabel, BorderLayout.CENTER);
        setText(text);
    }

    public void setText(String text) {
        // The bullet's width is subtracted from the total width, with a floor of 10; for example,
        // 300 minus an 8-pixel bullet gives 292.
        int textWidth = Math.max(10, width - bullet.getPreferredSize().width);
        // The div's CSS width makes the label wrap its text at that width.
        textLabel.setText("<html><div style='width:" + textWidth + "px'>"
                + MultilineText.escape(text) + "</div></html>");
    }
}
