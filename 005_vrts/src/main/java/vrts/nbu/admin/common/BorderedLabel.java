/*
 * Panel that holds one left-aligned JLabel inside a lowered etched border with 2, 5, 2, 2 pixels
 * of inner padding. Text, colour and enabled state are passed on to the label.
 */
package vrts.nbu.admin.common;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public class BorderedLabel extends JPanel
{
    private JLabel label_;

    public BorderedLabel(String label)
    {
        CompoundBorder border = new CompoundBorder
            (new EtchedBorder(EtchedBorder.LOWERED),
                new EmptyBorder(2, 5, 2, 2));
        this.setBorder(border);

        this.setLayout(new BorderLayout(0, 0));

        label_ = new JLabel(label, JLabel.LEFT);
        this.add(label_, BorderLayout.CENTER);
    }

    public void setText(String newText)
    {
        label_.setText(newText);
    }

    public String getText()
    {
        return label_.getText();
    }
    public void setTextColor(Color textColor)
    {
        label_.setForeground(textColor);
    }

    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        // Disables the inner label as well, so its text greys out along with the panel.
        label_.setEnabled(enabled);

    }

}
