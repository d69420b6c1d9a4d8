package vrts.common.utilities;

import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The column of step names at the left of a wizard; enableIndex() marks the current step (bold).
 */
public class StringsImagePanel extends JPanel {

    private final JLabel[] labels;

    public StringsImagePanel(String[] strings) {
        super(new GridLayout(0, 1, 0, 4));
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        String[] s = (strings == null) ? new String[0] : strings;
        labels = new JLabel[s.length];
        for (int i = 0; i < s.length; i++) {
            labels[i] = new JLabel(s[i]);
            add(labels[i]);
        }
        enableIndex(0);
    }

    /**
     * Marks the step with the index as current; bold and enabled say how it is drawn.
     */
    public void enableIndex(int index, boolean bold, boolean enabled) {
        enableIndex(index);
        if (index >= 0 && index < labels.length) {
            Font f = labels[index].getFont();
            if (f != null) {
                labels[index].setFont(f.deriveFont(bold ? Font.BOLD : Font.PLAIN));
            }
            labels[index].setEnabled(enabled);
        }
    }

    /** Marks the step with the index as current. */
    public void enableIndex(int index) {
        for (int i = 0; i < labels.length; i++) {
            Font f = labels[i].getFont();
            if (f != null) {
                labels[i].setFont(f.deriveFont(i == index ? Font.BOLD : Font.PLAIN));
            }
            labels[i].setEnabled(i == index);
        }
    }
}
