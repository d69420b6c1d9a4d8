/*
 * Dialog that asks for a host name for the standalone drives on one device host. initialize fills
 * the prompt with the device host name and preloads the current value. OK notifies the registered
 * listener through fireOkButtonClicked, and the listener can read the entry with
 * getHostTextString. Hiding the dialog runs initialize again with empty values, so the entered
 * text is cleared after each close.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.misc.dto.MediaManagerInfo;
import vrts.shared.utilities.SharedUtil;

final class ChangeStandaloneVolumeHostDialog extends DeviceMgmtDialog implements DeviceMgmtConstants, LocalizedConstants {

    private MultilineLabel multilineLabel;
    private CommonTextField hostTextField;
    

    public ChangeStandaloneVolumeHostDialog (final DeviceMgmtInf deviceMgmtInf, boolean modal, ActionListener l) {
        super (deviceMgmtInf, modal, l);

        minWidth_ = 500;
        minHeight_ = 160;
        this.setTitle (DG_CHANGE_STANDALONE_VOLUME_HOST);
        this.setLayout (new BorderLayout(0,0));
        this.add (createMainPanel(), BorderLayout.CENTER);
        this.add (createButtonPanel(false /* not OKAY  */, 
                false /* not APPLY */ ), 
                  BorderLayout.SOUTH);
        this.addWindowListener (new DialogCloser());
        setDefaultButton (getButton ("OK"));
        this.pack();
    }

    public void initialize (MediaManagerInfo mediaManager,
                            final String deviceHost,
                            final String currentHost) {
        super.initialize(mediaManager);
        // A null device host is shown as an empty string in the formatted prompt.
        final String text =
            SharedUtil.format(
                FMT_Enter_name_of_vmdbhost_for_standalone_drives_on_host_hostArg,
                SharedUtil.nullToEmptyString(deviceHost)
            );
        debugPrint ("initialize() - label: " + text);
        this.multilineLabel.setText (text);
        this.hostTextField.setText(currentHost);

        // Focusing the field and selecting all its text lets a typed name replace the current host
        // at once.
        this.hostTextField.requestFocus();
        this.hostTextField.selectAll();
        
    } 
    
    @Override
    public void setVisible (boolean tf) {

        super.setVisible(tf);
        
        // Clearing runs after the superclass hides the dialog, and passes a null media manager and
        // empty strings.
        if (!tf) { 
            // Time to clear my memory references.
            debugPrint ("setVisible(false): Clearing memory references...");
            initialize((MediaManagerInfo)null, "", "");
        }
        
    }

    @Override
    public void okButton_clicked() {
        
        // The listener is notified first and the wait cursor is cleared afterwards; this method
        // does not hide the dialog.
        fireOkButtonClicked();

        setWaitCursor(false);
    }
    

    public String getHostTextString() {
        // Returned exactly as typed, without trimming.
        return this.hostTextField.getText();
    }


    // *********************************************
    // The following are used to create the dialog.
    // *********************************************

    private Component createMainPanel() {
        JPanel panel = new JPanel();
        panel.setBorder(new EmptyBorder(8, 8, 8, 8));

        // The label starts with the raw format text, and initialize replaces it with the formatted
        // prompt.
        multilineLabel = new MultilineLabel(FMT_Enter_name_of_vmdbhost_for_standalone_drives_on_host_hostArg);
        hostTextField = new CommonTextField(); 

        int width = 300;
        int height = 40;
        multilineLabel.setSize(width, height);
        
        panel.setLayout (new GridBagLayout());
        // The label is placed in row 1 and the text field in row 2 of column 0, and both are
        // stretched to fill their cells.
        addGB (panel, this.multilineLabel, 0, 1, 1, 1);
        addGB (panel, this.hostTextField, 0, 2, 1, 1);

        return panel;
    }

    private void addGB(JPanel panel, Component comp, int x, int y, int h, int w) {
        // The first weight settings are overwritten: h becomes weighty and w becomes weightx. With
        // the calls here passing 1 and 1, both rows get equal weight.
        GridBagConstraints gb = new GridBagConstraints();
        gb.weightx = 1.0;
        gb.weighty = 1.0;
        gb.gridx = x;
        gb.gridy = y;
        gb.weighty = h;
        gb.weightx = w;
        gb.fill    = GridBagConstraints.BOTH;
        panel.add(comp, gb);

    }
}
