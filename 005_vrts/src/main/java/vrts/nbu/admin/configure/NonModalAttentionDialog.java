package vrts.nbu.admin.configure;

import java.awt.Dialog;

import vrts.common.utilities.AttentionDialog;

/**
 * A message box with an OK button over a dialog, which may be modal or not
 * as asked (an attention dialog is otherwise always modal).
 */
public class NonModalAttentionDialog extends AttentionDialog
{
    public NonModalAttentionDialog(Dialog parent, String message, String title, boolean modal)
    {
        super(parent, message, title, false);
        setModal(modal);
    }
}
