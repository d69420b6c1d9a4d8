/*
 * Shows a message above a checkbox list of the given server names and asks the user to answer Yes
 * or No. Both buttons send their localized label as the action command to the ActionListener
 * passed in, so that caller decides what each answer does and can read the checked names through
 * getSelectedHostList. Closing the window is routed through the No button, and setBusy lets the
 * caller lock the dialog while it works.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.WindowConstants;

import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.common.MediaServersCheckBoxList;

public class SelectHostsDialog extends CommonDialog
{
    protected static final Cursor   DEFAULT_CURSOR      = Cursor.getDefaultCursor();
    protected static final Cursor   WAIT_CURSOR         = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    private MultilineLabel          m_messageLabel;
    private CommonImageButton          m_cmd_No;
    private CommonImageButton          m_cmd_Yes;
    private MediaServersCheckBoxList        m_serverList;


    /**
     * The layout is built and packed inside initDialog before setLocationRelativeTo runs, because
     * centring on the parent uses the dialog's current size.
     */
    public SelectHostsDialog( Frame parent, ActionListener caller, String[] allServers )
    {
        super( parent, LocalizedConstants.ST_Media_and_Device_Management, false);
        this.setResizable( true );
        initDialog( caller , allServers);
        setLocationRelativeTo(parent);
    }

    private void initDialog( ActionListener caller   , String[] allServers   )
    {
        JPanel mainPanel = new JPanel( new GridBagLayout() );
        // The fixed preferred size of 450 by 380 pixels is what the final pack sizes the window
        // to.
        mainPanel.setPreferredSize(new Dimension( 450,380));        
        m_messageLabel = new MultilineLabel( LocalizedConstants.LB_ltid_Restart_Message );
        GUIHelper.addTo( mainPanel, m_messageLabel, 0, 0, 10, 1, new Insets(10,10,5,10), 1.0, 0.0 );   

        m_serverList = new MediaServersCheckBoxList();
        // The list is filled once here, and this class offers no way to change its rows
        // afterwards.
        m_serverList.populateTable(allServers);
        GUIHelper.addTo( mainPanel, m_serverList, 0, 1, 18, 1, new Insets(5,10,5,10), 1.0, 1.0 );
        GUIHelper.addTo( mainPanel, getButtonPanel(caller), 0, 2, GridBagConstraints.EAST,
            GridBagConstraints.NONE, new Insets(5,10,10,10), 0.0, 0.0 );

        this.setLayout(new java.awt.BorderLayout());
        this.add( mainPanel, BorderLayout.CENTER );
        // Hiding rather than disposing keeps the dialog and its checked rows in place after a
        // title-bar close, so getSelectedHostList still works.
        this.setDefaultCloseOperation( WindowConstants.HIDE_ON_CLOSE );

        this.addWindowListener(
          new WindowAdapter()
          {
            // Clicking No makes the caller get the same BT_No command as the button, so closing
            // the dialog from its title bar counts as a refusal.
            public void windowClosing( WindowEvent e )
            {
                m_cmd_No.doClick();
            }
          }
        );

        this.pack();
    }

    private JPanel getButtonPanel( ActionListener caller)
    {
        JPanel buttonPanel = new JPanel( new GridBagLayout() );
        m_cmd_Yes = new CommonImageButton( LocalizedConstants.BT_Yes );
        m_cmd_Yes.setActionCommand( LocalizedConstants.BT_Yes );
        // One listener serves both buttons and tells them apart only by the action command, BT_Yes
        // or BT_No.
        m_cmd_Yes.addActionListener( caller );

        m_cmd_No = new CommonImageButton( LocalizedConstants.BT_No );
        m_cmd_No.setActionCommand( LocalizedConstants.BT_No );
        m_cmd_No.addActionListener( caller );

        GUIHelper.addTo( buttonPanel, m_cmd_Yes, 0, 0, 13, GridBagConstraints.NONE,
            new Insets(0,0,0,5),0.0,0.0 );
        GUIHelper.addTo( buttonPanel, m_cmd_No, 1, 0, 13, GridBagConstraints.NONE,
            new Insets(0,5,0,0),0.0,0.0 );

        // Making Yes the default button means pressing Enter sends the caller BT_Yes.
        setDefaultButton( m_cmd_Yes );
        return buttonPanel;
    }    

    public void setBusy( boolean busy )
    {
        // Calls made while the dialog is hidden are ignored, leaving the cursor and input state as
        // they were.
        if ( isVisible() )
        {
            if ( busy )
            {
                setCursor( WAIT_CURSOR );
                // Busy mode swaps in the wait cursor and blocks input, and setBusy(false) restores
                // the default cursor and lets input through again.
                blockInput( true );
            }
            else
            {
                setCursor( DEFAULT_CURSOR );
                allowInput();
            }
        }
    }
    
    public String[] getSelectedHostList()
    {
        String[] theHostList=null;
        // The checked names come back in the order the list gives them, and an empty ArrayList
        // yields an empty array rather than null.
        ArrayList hostList = m_serverList.getSelectedServers();
        theHostList = (String[])(String[])hostList.toArray( new String[hostList.size()] ); 
        return theHostList;
    }
}
