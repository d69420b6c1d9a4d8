/*
 * Builds a small dialog with one text field that starts with the IClientBrowse's current client
 * name. OK trims the field, passes a non-empty result to setClientName and hides the dialog;
 * Cancel and the close button only hide it. A null IClientBrowse leaves the dialog without content
 * and flags it through isError.
 */
package vrts.common.swing;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Lets the user choose a client name for a dialog. The name the dialog holds is shown; OK hands
 * the chosen name back through {@link IClientBrowse#setClientName(String)}.
 */
public class ClientBrowseDialog extends JDialog {

    private final IClientBrowse client;
    private final JTextField nameField = new JTextField(30);
    /**
     * Set only in init, when no IClientBrowse is given.
     */
    private boolean error = false;

    public ClientBrowseDialog(Dialog owner, IClientBrowse client, boolean modal) {
        super(owner, UIStrings.TI_Browse_Client, modal);
        this.client = client;
        init();
    }

    public ClientBrowseDialog(Frame owner, IClientBrowse client, boolean modal) {
        super(owner, UIStrings.TI_Browse_Client, modal);
        this.client = client;
        init();
    }

    private void init() {
        if (client == null) {
            error = true;
            return;
        }
        String current = client.getClientName();
        // A null name is shown as an empty field.
        nameField.setText(current == null ? "" : current);

        JVLabel label = new JVLabel(UIStrings.LBc_Client_Name);
        label.setLabelFor(nameField);
        JPanel center = new JPanel(new BorderLayout(0, 4));
        center.setBorder(BorderFactory.createEmptyBorder(12, 12, 6, 12));
        center.add(label, BorderLayout.NORTH);
        center.add(nameField, BorderLayout.CENTER);

        JVButton ok = new JVButton(UIStrings.BT_OK);
        JVButton cancel = new JVButton(UIStrings.BT_CANCEL);
        ok.addActionListener(e -> {
            String name = nameField.getText().trim();
            // Blank input leaves the client's name unchanged: "  " trims to "" and is not passed
            // on.
            if (name.length() > 0) {
                client.setClientName(name);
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
        // Pressing Enter in the field works like OK.
        getRootPane().setDefaultButton(ok);
        // Closing the window hides it without calling setClientName, the same as Cancel.
        setDefaultCloseOperation(HIDE_ON_CLOSE);
        pack();
        setLocationRelativeTo(getOwner());
    }

    /** True if the dialog could not be set up (it is then not to be shown). */
    public boolean isError() {
        return error;
    }
}
