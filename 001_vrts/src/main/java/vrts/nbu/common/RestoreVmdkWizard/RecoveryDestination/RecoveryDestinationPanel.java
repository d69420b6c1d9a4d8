/*
 * Builds a bordered panel with three mutually exclusive radio buttons for restoring to the
 * original, an alternate or a temporary virtual machine. Each button has an indented explanatory
 * label, and the first two also have a warning label, all stacked by hand in a null layout. The
 * owning page drives selection and enabling through the public methods and reads the result with
 * getRecoveryDestination. Selecting the temporary button disables the page's Advanced Options
 * button, and leaving it re-enables it.
 */
package vrts.nbu.common.RestoreVmdkWizard.RecoveryDestination;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.Border;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.nbu.common.RestoreVmdkWizard.LocalizedConstants;
import vrts.shared.utilities.SharedUtil;

public class RecoveryDestinationPanel extends JPanel implements LocalizedConstants {

    private CommonRadioButton origVirtMachine = null;

    private CommonRadioButton altVirtMachine = null;

    private CommonRadioButton tempVirtMachine = null;

    private RecoveryDestinationPage parent = null;

    /**
     * Loaded once for the class and shared by both shutdown warning labels.
     */
    private static final ImageIcon warnicon = new ImageIcon(SharedUtil
            .getURL(vrts.shared.LocalizedConstants.GF_warning_16));

    public enum Destination {
        ORIGINAL_DESTINATION,
        ALTERNATE_DESTINATION,
        TEMPORARY_DESTINATION
    }

    /**
     * Static, so one value is shared by every instance of this panel; getRecoveryDestination and
     * setRecoveryDestination both overwrite it.
     */
    private static Destination current_selection = Destination.ORIGINAL_DESTINATION;


    public RecoveryDestinationPanel(RecoveryDestinationPage parent) {

        this.parent = parent;
        setLayout(null);

        origVirtMachine = new CommonRadioButton(VmdkRestore_OriginalVirtualMachine, true);

        altVirtMachine = new CommonRadioButton(VmdkRestore_AlternateVirtualMachine, false);

        tempVirtMachine = new CommonRadioButton(VmdkRestore_TempVirtualMachine, false);
        // The original VM is the default choice, matching the page's initial destination.
        origVirtMachine.setSelected(true);
        enableOriginalLocation(true);


        // The group keeps at most one button selected, so selecting one clears the other two.
        final ButtonGroup bgp = new ButtonGroup();
        bgp.add(origVirtMachine);
        bgp.add(altVirtMachine);
        bgp.add(tempVirtMachine);

        // Rows stack downward from y = 30 by adding each component's height, and the labels are
        // indented 20 pixels from the buttons.
        int height = 30;
        int pheight = 0;
        int labelgap = 20;

        int x = 10;
        int y = height;
        Dimension psize = origVirtMachine.getPreferredSize();
        origVirtMachine.setBounds(x, y, psize.width, psize.height);
        add(origVirtMachine);

        CommonLabel tmplabel = new CommonLabel(VmdkRestore_OriginalVirtualText);
        Dimension rsize = tmplabel.getPreferredSize();
        y = y + psize.height;
        tmplabel.setBounds(x + labelgap, y, rsize.width, rsize.height);
        add(tmplabel);

        tmplabel = new CommonLabel(VmdkRestore_ShutdownText, RecoveryDestinationPanel.warnicon,
                JVLabel.LEFT);
        rsize = tmplabel.getPreferredSize();
        y = y + rsize.height;
        tmplabel.setBounds(x + labelgap, y, rsize.width, rsize.height);
        add(tmplabel);

        // This step uses psize, which still holds the original button's height, not the warning
        // label's.
        y = y + psize.height;
        psize = altVirtMachine.getPreferredSize();
        altVirtMachine.setBounds(x, y, psize.width, psize.height);
        add(altVirtMachine);

        y = y + psize.height;
        tmplabel = new CommonLabel(VmdkRestore_AlternateVirtualText);
        rsize = tmplabel.getPreferredSize();
        tmplabel.setBounds(x + labelgap, y, rsize.width, rsize.height);
        add(tmplabel);

        tmplabel = new CommonLabel(VmdkRestore_ShutdownText, RecoveryDestinationPanel.warnicon,
                JVLabel.LEFT);
        rsize = tmplabel.getPreferredSize();
        y = y + rsize.height;
        tmplabel.setBounds(x + labelgap, y, rsize.width, rsize.height);
        add(tmplabel);

        psize = tempVirtMachine.getPreferredSize();

        x = 10;
        y = y + psize.height;
        tempVirtMachine.setBounds(x, y, psize.width, psize.height);
        add(tempVirtMachine);
        // The listener is only on the temporary button; selecting another button in the group
        // clears it and delivers DESELECTED, which re-enables Advanced Options.
        tempVirtMachine.addItemListener(new tempButtonListener());

        tmplabel = new CommonLabel(VmdkRestore_TempVirtualText);
        rsize = tmplabel.getPreferredSize();
        y = y + psize.height;
        tmplabel.setBounds(x + labelgap, y, rsize.width, rsize.height);
        add(tmplabel);

        // The height is the bottom of the last label, and the width is the rightmost edge of any
        // child; for example, a widest label ending at 410 gives a bounds width of 410 + 10 = 420.
        pheight = y + rsize.height;
        int width = 0;
        for (Component comp : getComponents()) {
            width = Math.max(width, comp.getX() + comp.getWidth());
        }

        // Add border to a panel.
        Border border = BorderFactory.createEtchedBorder();
        setBorder(BorderFactory.createTitledBorder(border, VmdkRestore_RecoverVirtualTo));

        // The page calls setBounds again after construction with its own width and height, which
        // replaces these bounds.
        setBounds(0, 0, width + x, pheight + height);

    }


    public void selectOriginalLocation(boolean enable) {

        origVirtMachine.setSelected(enable);
    }


    public void enableOriginalLocation(boolean enable) {

        origVirtMachine.setEnabled(enable);

    }


    public void enableAlternateLocation(boolean enable) {

        altVirtMachine.setEnabled(enable);

    }


    public void selectAlternateLocation(boolean enable) {

        altVirtMachine.setSelected(enable);

    }


    public void enableTemporaryLocation(boolean enable) {

        tempVirtMachine.setEnabled(enable);

    }


    public void selectTemporaryLocation(boolean enable) {

        tempVirtMachine.setSelected(enable);
    }


    /**
     * The result comes from the button states, not the stored field: anything other than original
     * or alternate, including no selection, counts as temporary.
     */
    public Destination getRecoveryDestination() {

        if (origVirtMachine.isSelected()) {
            current_selection = Destination.ORIGINAL_DESTINATION;
        } else if (altVirtMachine.isSelected()) {
            current_selection = Destination.ALTERNATE_DESTINATION;
        } else {
            current_selection = Destination.TEMPORARY_DESTINATION;
        }
        return current_selection;

    }


    /**
     * Stores the given value as is and selects the matching button; any value other than ORIGINAL
     * or ALTERNATE, including null, selects the temporary button.
     */
    public void setRecoveryDestination(Destination destination) {

        current_selection = destination;
        if (destination == Destination.ORIGINAL_DESTINATION) {
            origVirtMachine.setSelected(true);
        } else if (destination == Destination.ALTERNATE_DESTINATION) {
            altVirtMachine.setSelected(true);
        } else {
            tempVirtMachine.setSelected(true);
        }
    }


    /**
     * Calls back into the owning page, so the page must have finished building its Advanced
     * Options button before any selection change happens.
     */
    class tempButtonListener implements ItemListener {

        @Override
        public void itemStateChanged(ItemEvent event) {

            if (event.getStateChange() == ItemEvent.SELECTED) {

                // Disable the advanced options button
                parent.enableAdvancedOptions(false);
            } else {

                parent.enableAdvancedOptions(true);
            }
        }
    }

}
