package vrts.nbu.admin.bmr;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.nbu.admin.common.AnimationImagePanel;

/**
 * One row with three parts: an animation (hidden while idle), a status label that takes the extra
 * width, and the bottom buttons at the right. Status text is held until start() shows it.
 */
public class AnimationStatusButtonPanel extends JPanel {
    private BottomButtonPanel buttonPanel;
    private AnimationImagePanel animationPanel;
    private CommonLabel statusLabel;
    private String statusText; // transient holder for text
    
    // button identifiers passed on to BottomButtonPanel
    public static int OK_BUTTON = 0;
    public static int CANCEL_BUTTON = 1;
    public static int HELP_BUTTON = 2;
    
    // default constructor
    AnimationStatusButtonPanel() {
        createPanel();
        
        // set empty status text
        setStatus("");
    }
    
    // constructor - takes status as a parameter 
    AnimationStatusButtonPanel(String status) {
        createPanel();
        
        // set status text
        setStatus(status);
    }
    
    // creates the panel, called from constructors 
    private void createPanel() {
        buttonPanel = new BottomButtonPanel();
        
        Insets lrInsets  = new Insets(0, 10, 0, 0);
        
        animationPanel = new AnimationImagePanel();
        statusLabel    = new CommonLabel("");
        
        GridBagLayout gbl = new GridBagLayout();
        setLayout(gbl);
        
        // position animation panel on the left (no stretch)
        Utilities.constrain(
            animationPanel, this,
            0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
            lrInsets, 0, 0, 1, 1);
            
        // position status label
        Utilities.constrain(
            statusLabel, this,
            1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            lrInsets, 1, 0, 1, 1);
            
        // position button panel on the right (no stretch)
        Utilities.constrain(
            buttonPanel, this,
            2, 0, GridBagConstraints.EAST, GridBagConstraints.NONE,
            new Insets(0, 0, 0, 0), 0, 0, 3, 1);
            
        // The animation stays hidden until start().
        animationPanel.setVisible(false);
    }
    
    // start animation and display status text
    public void start() {
        animationPanel.setVisible(true);
        animationPanel.start();
        // The text is copied only here, so a setStatus after start() does not show until the next
        // start().
        statusLabel.setText(statusText);
    }
    
    // stop animation and clear status text
    public void stop() {
        animationPanel.stop();
        animationPanel.setVisible(false);
        // statusText is kept, so the next start() shows the same text again unless setStatus or
        // clearStatus changes it.
        statusLabel.setText("");
    }
    
    // sets the status text but does not start displaying it
    public void setStatus(String status) {
        statusText = status;
    }
    
    // clears the status text
    public void clearStatus() {
        // The label on screen is not changed; this only affects the next start().
        statusText = "";
    }
    
    // add action listener(s) on buttons
    public void addActionListener(ActionListener actionListener) {
        buttonPanel.addActionListener(actionListener);
    }
    
    // return reference to button (OK_BUTTON or CANCEL_BUTTON or
    // HELP_BUTTON) 
    public CommonImageButton getButtonReference(int button) {
        return buttonPanel.getButtonReference(button);
    }
    
    // enable or disable button (OK_BUTTON or CANCEL_BUTTON or
    // HELP_BUTTON) 
    public void enableButton(int button, boolean flag) {
        buttonPanel.enableButton(button, flag);
    }
}
