/*
 * Asks the user for a server name in a small dialog with a label, a text field and an OK button.
 * setVisible(true) centres the dialog over its parent, empties the field and disables OK. The text
 * listener then enables OK only while the trimmed text is non-empty. Pressing OK only hides the
 * dialog, and the caller then reads the name through getServerName. A window listener moves
 * keyboard focus to the text field on the first activation while the dialog is visible.
 */
package vrts.nbu.client.JBP;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JPanel;

import vrts.common.swing.JVButton;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.CommonUtil;

public class DefineServerDialog extends CommonDialog
    implements
        vrts.shared.LocalizedConstants,
        LocalizedConstants
{
    /**
     * These static sizes are applied with setSize in the constructor and also returned by
     * getMinimumWidth and getMinimumHeight.
     */
    private static int minimumWidth = 325;
    private static int minimumHeight = 150;

    private CommonLabel serverNameLabel = null;
    private CommonTextField serverNameTF = null;

    private JVButton okButton = null;

    public DefineServerDialog (Frame parent) {
        super (parent, true);

        this.setTitle( TAB_NBSERVER );

        serverNameLabel = new CommonLabel( LAB_NBSERVER );
        serverNameTF = new CommonTextField(32);
        okButton = new JVButton( BT_OK );

        SymAction symAction = new SymAction();
        okButton.addActionListener( symAction );
        // OK is made the default button right away; the text listener sets it again whenever the
        // field becomes non-blank.
        setDefaultButton( okButton );

        SymTextListener textListener = new SymTextListener();
        serverNameTF.addTextListener( textListener );

        GridBagLayout gridBagLayout = new GridBagLayout();
        setLayout(gridBagLayout);
        setSize(minimumWidth , minimumHeight );

        JPanel    topPanel = new JPanel(new GridBagLayout());
        topPanel.setLayout(new GridBagLayout());

        GridBagConstraints  gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets (10, 10, 10, 10);
        gridBagLayout.setConstraints( topPanel, gbc );
        this.add (topPanel);


        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridx = 0;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets (10, 0, 0, 0);
        ((GridBagLayout)topPanel.getLayout()).setConstraints (serverNameLabel, gbc);
        topPanel.add (serverNameLabel);

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets (5, 0, 0, 0);
        ((GridBagLayout)topPanel.getLayout()).setConstraints (serverNameTF, gbc);
        topPanel.add (serverNameTF);


        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.weightx = 1.0;
        // Row 2 takes the spare vertical space, so the centred OK button sits below the field.
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets (10, 0, 0, 0);
        ((GridBagLayout)topPanel.getLayout()).setConstraints (okButton, gbc);
        topPanel.add (okButton);

        /*
         * this allows us to set initial focus whenever the dialog
         * contents are shown.
         */
        addWindowListener( new FocusRequestor() );
    }

    /**
     * Goes through setServerName, so clearing and setting both change only the text field.
     */
    public void clearServerName() { setServerName("");  }
    public void setServerName(String serverName) {
        serverNameTF.setText(serverName);
    }
    public String getServerName() {
        return (serverNameTF.getText());
    }

    public int getMinimumWidth() { return ( minimumWidth ); }
    public int getMinimumHeight() { return ( minimumHeight ); }

    public void setVisible (boolean b)
    {
        if(b)
        {
            Rectangle bounds = getParent ().getBounds ();
            Rectangle abounds = getBounds ();
            setLocation (bounds.x + (bounds.width - abounds.width)/ 2,
                bounds.y + (bounds.height - abounds.height)/2);

            // Both steps run on every show, so a name from an earlier use does not carry over.
            // Disabling OK directly keeps it off even if setting the text fires no text event.
            clearServerName();
            okButton.setEnabled(false);
        }

        super.setVisible (b);
    }

    /**
     * Nothing in this class sets this back to true, so focus is requested only on the first
     * activation while the dialog is visible.
     */
    boolean requestFocusUponActivation_ = true;
    class FocusRequestor extends WindowAdapter
        implements Runnable {

        public void run() {
            serverNameTF.requestFocus();
        }

        public void windowActivated(WindowEvent we) {
            if(isVisible() && requestFocusUponActivation_) {
                requestFocusUponActivation_ = false;
                // Hands itself to CommonUtil.invokeLater, so run() does the requestFocus instead
                // of the activation handler.
                CommonUtil.invokeLater(this);
            }
        }
    }

    class SymAction implements ActionListener
    {
        public void actionPerformed (ActionEvent event) {
            // Any action from OK hides the dialog without checking the text; OK can only be
            // pressed while the listener below has it enabled.
            setVisible (false);         // hide the Dialog
        }
    }

    class SymTextListener implements TextListener
    {
        public void textValueChanged (TextEvent te) {
            // For input "  ab " the trimmed length is 2, so OK is enabled. For "   " it is 0, so
            // OK is disabled.
            boolean tf = serverNameTF.getText().trim().length() > 0;
            okButton.setEnabled (tf);
            if ( tf ) {
                setDefaultButton (okButton);
            }
        }
    }
}
