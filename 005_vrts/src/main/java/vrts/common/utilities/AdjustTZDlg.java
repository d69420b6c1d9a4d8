/*
 * Preselects the shared AdjustTimeZone's current zone id and keep flag when the dialog is built,
 * and on OK writes the chosen id and flag back through setTimeZone. OK, Cancel and the window's
 * close box all only hide the dialog, so the same instance can be shown again. Because the
 * controls are filled once in the constructor, a reshown dialog keeps whatever the user last left
 * in them.
 */
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.util.Arrays;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * The Adjust Time Zone dialog: the user picks the time zone the console shows times in, and
 * whether to keep it for later sessions. OK applies the choice to AdjustTimeZone.
 */
public class AdjustTZDlg extends CommonDialog {

    private static final String LB_TIME_ZONE = "Time zone:";
    private static final String LB_USE_AS_DEFAULT = "Use this time zone in later sessions";
    private static final String TTL_ADJUST_TIME_ZONE = "Adjust Time Zone";

    private final JComboBox<String> zoneBox;
    private final JCheckBox keepBox = new JCheckBox(LB_USE_AS_DEFAULT);

    public AdjustTZDlg(Frame owner, boolean modal) {
        super(owner, TTL_ADJUST_TIME_ZONE, modal);
        String[] ids = TimeZone.getAvailableIDs();
        // Sorting puts the ids in alphabetical order in the combo box.
        Arrays.sort(ids);
        zoneBox = new JComboBox<String>(ids);
        AdjustTimeZone adjust = AdjustTimeZone.getInstance();
        // On this non-editable combo box, an id that is not in the list leaves the selection
        // unchanged, so the first sorted id stays selected.
        zoneBox.setSelectedItem(adjust.getTimeZone().getID());
        keepBox.setSelected(adjust.isPersistentTimeZone());

        // With zero rows and one column, the grid stacks the label, combo box and check box in a
        // single column.
        JPanel center = new JPanel(new GridLayout(0, 1, 4, 4));
        center.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        center.add(new JLabel(LB_TIME_ZONE));
        center.add(zoneBox);
        center.add(keepBox);

        JButton ok = new JButton(UIManager.getString("OptionPane.okButtonText"));
        JButton cancel = new JButton(UIManager.getString("OptionPane.cancelButtonText"));
        ok.addActionListener(e -> {
            Object id = zoneBox.getSelectedItem();
            // The selection is null only when the id list is empty.
            if (id != null) {
                AdjustTimeZone.getInstance().setTimeZone(TimeZone.getTimeZone((String) id),
                        keepBox.isSelected());
            }
            setVisible(false);
        });
        cancel.addActionListener(e -> setVisible(false));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(center, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setDefaultButton(ok);
        // Hiding on close makes the close box act like Cancel.
        setDefaultCloseOperation(HIDE_ON_CLOSE);
        // Packing first gives the dialog its final size, so setLocationRelativeTo centres it
        // correctly.
        pack();
        setLocationRelativeTo(owner);
    }
}
