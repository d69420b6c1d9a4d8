/*
 * Builds a modal Yes/No confirmation that lists the string form of each object to be deleted,
 * taken from either an array or an ObjectNameProvider. The caller shows the dialog, which blocks
 * until Yes, No or the title-bar close hides it, then reads getDeleteChoice. Only Yes sets the
 * choice to true, so closing the window counts as No.
 */
package vrts.common.swing;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JPanel;

import vrts.common.utilities.ObjectNameProvider;

/**
 * A modal dialog that lists the objects about to be deleted and asks the user to confirm.
 * {@link #getDeleteChoice()} tells whether the user chose Yes.
 */
public class JVDeleteDialog extends JDialog {

    /**
     * Stays false unless Yes is pressed.
     */
    private boolean deleteChoice = false;

    public JVDeleteDialog(Frame owner, ObjectNameProvider names) {
        super(owner, LocalizedConstants.TI_Delete_Confirm, true);
        init(namesOf(names));
    }

    public JVDeleteDialog(Dialog owner, ObjectNameProvider names) {
        super(owner, LocalizedConstants.TI_Delete_Confirm, true);
        init(namesOf(names));
    }

    public JVDeleteDialog(Frame owner, Object[] objects) {
        super(owner, LocalizedConstants.TI_Delete_Confirm, true);
        init(objects);
    }

    public JVDeleteDialog(Dialog owner, Object[] objects) {
        super(owner, LocalizedConstants.TI_Delete_Confirm, true);
        init(objects);
    }

    private static Object[] namesOf(ObjectNameProvider p) {
        if (p == null) {
            return new Object[0];
        }
        // Copies the provider's names by index, from 0 to getCount() - 1; a null provider yields
        // an empty list.
        Object[] names = new Object[p.getCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = p.getNameAt(i);
        }
        return names;
    }

    private void init(Object[] objects) {
        DefaultListModel<Object> listModel = new DefaultListModel<Object>();
        if (objects != null) {
            for (Object o : objects) {
                // Null entries become empty rows, so the list never holds nulls.
                listModel.addElement(o == null ? "" : o.toString());
            }
        }
        JVList list = new JVList(listModel);
        // The visible row count is the item count kept between 3 and 10: 1 item shows 3 rows, and
        // 25 items show 10 with a scroll bar.
        list.setVisibleRowCount(Math.min(10, Math.max(3, listModel.getSize())));

        JPanel center = new JPanel(new BorderLayout(0, 8));
        center.setBorder(BorderFactory.createEmptyBorder(12, 12, 6, 12));
        JVLabel question = new JVLabel(LocalizedConstants.ST_do_you_want_to_delete);
        question.setIcon(javax.swing.UIManager.getIcon("OptionPane.warningIcon"));
        center.add(question, BorderLayout.NORTH);
        center.add(new JVScrollPane(list), BorderLayout.CENTER);

        JVButton yes = new JVButton(LocalizedConstants.BT_Yes);
        JVButton no = new JVButton(LocalizedConstants.BT_No);
        yes.addActionListener(e -> close(true));
        no.addActionListener(e -> close(false));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(yes);
        buttons.add(no);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(center, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // No is the default button, so pressing Enter alone does not confirm deletion.
        getRootPane().setDefaultButton(no);
        // Closing from the title bar disposes the dialog without touching deleteChoice.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
        setLocationRelativeTo(getOwner());
    }

    private void close(boolean delete) {
        deleteChoice = delete;
        // Hiding the modal dialog lets the setVisible(true) call that showed it return to the
        // caller.
        setVisible(false);
    }

    /** True if the user chose to delete. */
    public boolean getDeleteChoice() {
        return deleteChoice;
    }
}
