/*
 * Builds a modal warning box. The lines are joined with newlines into one wrapped label beside the
 * look-and-feel warning icon, and one button is added for each label, in order, with the first as
 * the default button. A button press records its index and hides the dialog, so once
 * setVisible(true) returns the caller reads getSelectedButtonIndex(). Each showing resets the
 * index to -1, and it stays -1 when the window is closed any other way.
 */
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * A modal message box with several lines of text and a row of buttons; it reports which button
 * was pressed (-1 when it was closed otherwise).
 */
public class MultiLineAttentionDlg extends CommonDialog {

    public static final String BT_OK = "OK";
    public static final String BT_Cancel = "Cancel";

    private int selected = -1;

    public MultiLineAttentionDlg(Frame parent, String[] lines, String[] buttonLabels, String title) {
        super(parent, title, true);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        StringBuilder sb = new StringBuilder();
        if (lines != null) {
            for (int i = 0; i < lines.length; i++) {
                if (i > 0) {
                    sb.append('\n');
                }
                sb.append(lines[i]);
            }
        }
        MultilineLabel text = new MultilineLabel(sb.toString());
        text.setColumns(40);
        JPanel center = new JPanel(new BorderLayout(10, 0));
        center.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        center.add(new JLabel(UIManager.getIcon("OptionPane.warningIcon")), BorderLayout.WEST);
        center.add(text, BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        // With null labels a single OK button is shown, so a press reports index 0.
        String[] labels = (buttonLabels == null) ? new String[] { BT_OK } : buttonLabels;
        for (int i = 0; i < labels.length; i++) {
            // The listener needs a final copy of i; for example, the third button records 2.
            final int index = i;
            CommonImageButton b = new CommonImageButton(labels[i]);
            b.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    selected = index;
                    // Hiding rather than disposing ends the modal wait and leaves the dialog able
                    // to be shown again.
                    setVisible(false);
                }
            });
            buttons.add(b);
            if (i == 0) {
                setDefaultButton(b);
            }
        }
        getContentPane().add(center, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(parent);
    }

    public void setVisible(boolean visible) {
        if (visible) {
            // Reset before showing, so that an index from an earlier showing is not reported.
            selected = -1;
        }
        super.setVisible(visible);
    }

    /** Index of the button pressed, -1 if none. */
    public int getSelectedButtonIndex() {
        return selected;
    }
}
