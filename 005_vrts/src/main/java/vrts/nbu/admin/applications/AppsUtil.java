/*
 * Static helpers that join strings and show attention dialogs. One dialog shows an info icon and
 * an OK button, the other a warning icon with Yes and Cancel buttons. Button labels and icons are
 * loaded once when the class is initialized. Each dialog method sets the title, resizes and shows
 * the dialog, then disposes it.
 */
package vrts.nbu.admin.applications;

import java.awt.Frame;
import java.awt.Image;

import vrts.common.utilities.AttentionDialog;
import vrts.shared.utilities.SharedUtil;

public class AppsUtil
{
    /**
     * Joins the given strings, separated by sep.
     */
    public static String buildMessage(final String sep, String ... strs)
    {
        StringBuilder sb = new StringBuilder();
        
        // For example, sep ", " with "a", "b", "c" gives "a, b, c". No strings give an empty
        // result.
        for (int i = 0; i < strs.length; i++)
        {
            if (i > 0) sb.append(sep);
            sb.append(strs[i]);
        }
        
        return sb.toString();
    }

    private static final String[] buttons_ok
        = { vrts.shared.LocalizedConstants.BT_OK
          };
    /**
     * Yes must stay first, because the Yes check tests for button index 0.
     */
    private static final String[] buttons_yes_cancel
    = { vrts.shared.LocalizedConstants.BT_Yes
      , vrts.shared.LocalizedConstants.BT_Cancel
      };
    private static final Image infoIcon 
        = SharedUtil.getImage(vrts.nbu.LocalizedConstants.URL_GF_infobubble);
    private static final Image warningIcon 
        = SharedUtil.getImage(vrts.nbu.LocalizedConstants.URL_GF_warning);
    
    public static void showAttentionDialogOK(Frame frame
            , String message, String title, int width)
    {
        AttentionDialog attDialog 
            = new AttentionDialog(frame, message, infoIcon, buttons_ok,
                    width,
                    0);
		attDialog.setTitle(title);
		AttentionDialog.resizeDialog(attDialog);
		attDialog.setVisible(true);
		attDialog.dispose();
    }

    /**
     * @param frame
     * @param message
     * @param title
     * @param width
     * @return true if the Yes button was selected
     */
    public static boolean showAttentionDialogYES(
         Frame frame, String message, String title, int width)
    {
        AttentionDialog attDialog 
            = new AttentionDialog(frame, message, warningIcon, buttons_yes_cancel,
                    width,
                    0);
		attDialog.setTitle(title);
		AttentionDialog.resizeDialog(attDialog);
		attDialog.setVisible(true);
		attDialog.dispose();
		// Any selected index other than 0 yields false.
		return (attDialog.getSelectedButtonIndex() == 0) ? true : false;
    }
}
