package vrts.nbu.admin.configure;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

import vrts.common.utilities.CommonDialog;

/**
 * A modal dialog with OK and Cancel buttons at the bottom and a content
 * that the subclass sets. The subclass listens to the buttons itself.
 */
public class OkCancelDialog extends CommonDialog
{
    private static final String BT_OK = vrts.shared.LocalizedConstants.BT_OK;
    private static final String BT_CANCEL = vrts.shared.LocalizedConstants.BT_Cancel;

    protected final JButton okButton = new JButton(BT_OK);
    protected final JButton cancelButton = new JButton(BT_CANCEL);

    private final JPanel content = new JPanel(new BorderLayout());

    /** The dialog this one belongs to (its owner); subclasses centre themselves on it. */
    protected Dialog dialog;

    public OkCancelDialog(Dialog owner)
    {
        super(owner, true);
        dialog = owner;
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(cancelButton);
        content.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        content.add(buttons, BorderLayout.SOUTH);
        setContentPane(content);
        setDefaultButton(okButton);
    }

    /** Puts the given component in the middle of the dialog. */
    public void setCenterComponent(Component component)
    {
        content.add(component, BorderLayout.CENTER);
    }
}
