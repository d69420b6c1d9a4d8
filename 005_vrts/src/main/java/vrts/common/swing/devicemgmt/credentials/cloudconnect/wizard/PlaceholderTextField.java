/*
 * Extends a plain text field to draw a grey hint over its empty area after the normal painting.
 * The hint is drawn whenever a non-empty hint is set and the field holds no text, whether or not
 * it has focus; setting the hint and each focus change trigger a repaint.
 */
package vrts.common.swing.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

/**
 * A text field that shows a grey hint text while it is empty.
 */
public class PlaceholderTextField extends JTextField {

    private String placeholderText;

    public PlaceholderTextField() {
        super();
        addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                repaint();
            }

            @Override
            public void focusLost(FocusEvent e) {
                repaint();
            }
        });
    }

    public void setPlaceholderText(String text) {
        placeholderText = text;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (placeholderText == null || placeholderText.length() == 0 || getText().length() > 0) {
            return;
        }
        // A copy is painted on so the rendering hint, colour and font do not change the caller's
        // Graphics; dispose in finally frees it.
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g2.setColor(Color.GRAY);
            g2.setFont(getFont());
            Insets in = getInsets();
            // Centres the font's line box: height 24, font height 16 and ascent 12 put the
            // baseline at (24 - 16) / 2 + 12 = 16.
            int y = (getHeight() - g2.getFontMetrics().getHeight()) / 2 + g2.getFontMetrics().getAscent();
            g2.drawString(placeholderText, in.left, y);
        } finally {
            g2.dispose();
        }
    }
}
