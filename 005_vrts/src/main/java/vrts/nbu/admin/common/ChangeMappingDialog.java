/*
 * Dialog that shows a formatted message above a supplied MappingsChoice panel, with the buttons
 * below. OK sends an "OK" ActionEvent to the given listener and hides the dialog. Cancel puts the
 * panel back to the selection it had when the dialog was built.
 */
package vrts.nbu.admin.common;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.shared.utilities.SharedUtil;

final class ChangeMappingDialog extends CommonBaseDialog implements LocalizedConstants
{
    String currentSelection_ = "";
    MappingsChoice choicePanel_ = null;
    ActionListener listener_ = null;

    public ChangeMappingDialog(Dialog parent, String robotTypeString, 
        MappingsChoice panel, ActionListener okListener)
    {
        super(parent, DG_CHANGE_MEDIA_MAPPING, false, null);
        setParentModal(true);
        listener_ = okListener;
        choicePanel_ = panel;

        int banner_width = 380;
        int banner_height = 170;

        // Window insets are added so that the content area itself is 380 by 170.
        setSize(banner_width + getInsets().left + getInsets()
            .right, banner_height + getInsets().top + getInsets().bottom);

        // our content pane, lay things out from top to bottom
        this.setLayout(new BorderLayout(0,0));

        // the contentView consists of:
        JPanel contentView = new JPanel(new BorderLayout(0, 8));
        contentView.setBorder(new EmptyBorder(8, 8, 8, 8));

        // top: message
        String[] messageArguments = new String[] { robotTypeString,
            panel.getLabel(), };
        // The format gets the robot type string first and the panel's label second.
        String msg = SharedUtil.format(FMT_Map_arg_media_type_arg_to,
            messageArguments);
        JLabel messageLabel = new JLabel(msg);
        contentView.add(messageLabel, BorderLayout.NORTH);

        // center: choice among mapping options
        contentView.add(panel, BorderLayout.CENTER);

        // and finally the buttons
        contentView.add(createButtonPanel(), BorderLayout.SOUTH);

        this.setContentPane(contentView);

        setHelpTopicInfo("MMMappingsChangeHelp");

        // The selection at build time is kept so that cancel can restore it.
        currentSelection_ = panel.getMappingDisplayName();
    }



    protected void okButton_clicked ()
    {
        // The event's source is this dialog, with id 0 and command "OK".
        ActionEvent ae = new ActionEvent(this, 0 , "OK");
        listener_.actionPerformed(ae);
        setVisible(false);
    }

    protected void cancelButton_clicked()
    {
        // Undoes changes the user made in the shared panel before the dialog closes.
        choicePanel_.resetSelection(currentSelection_);
        super.cancelButton_clicked();
    }
}
