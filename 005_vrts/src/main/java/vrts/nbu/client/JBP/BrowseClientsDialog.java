/*
 * Shows a list of client entries in a dialog and reports which one the user picked. The
 * constructor copies the passed vector and builds a top panel, holding a label and a
 * single-selection list, and a bottom panel with OK and Cancel. It then wires the window and
 * button listeners. setVisible(true) centres the dialog over its parent and makes OK the default
 * button. OK, Cancel and the window close control each set isOk_ and hide the dialog, after which
 * callers read isOk() and getSelectedHost(). Every list element must be a Client, because the cell
 * renderer casts each value to that type.
 */
package vrts.nbu.client.JBP;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.nbu.admin.icache.bar.dto.Client;
import vrts.shared.utilities.SharedUtil;

public class BrowseClientsDialog extends CommonDialog
    implements LocalizedConstants
{


    // GUI components

    private CommonLabel hostListLB_;
    private JVButton    okBTN_;
    private JVButton    cancelBTN_;
    /**
     * Holds the copy made in the constructor; createTopPanel builds the JList from this vector, so
     * getHosts returns the same elements the list displays.
     */
    private Vector      hosts_ = null;

    private JList                list_;
    private JVScrollPane         listScrollPane_;

    /**
     * Starts true. Cancel and closing through the window control set it to false.
     */
    private boolean              isOk_ = true;

    /**
     * hosts_ is filled before createTopPanel runs, because that method builds the list from it.
     * new Vector(hosts) copies only the references, so the Client objects are still shared with
     * the caller.
     */
    public BrowseClientsDialog(Frame parent, Vector hosts, boolean editingServers)
    {
        super (parent, true);

        hosts_ = new Vector( hosts );
        setTitle( LAB_SELECT_CLIENTS );

        setLayout(new GridLayout(2, 1));

        // Both panels must exist before the listeners are installed below, since createBottomPanel
        // is what assigns okBTN_ and cancelBTN_.
        JPanel topPanel = createTopPanel();
        JPanel bottomPanel = createBottomPanel();

        GridBagLayout mainGBL = new GridBagLayout();
        setLayout( mainGBL );
        GridBagConstraints gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        // The top row gets all the vertical weight (1.0 against 0.0 for the bottom row), so extra
        // height goes to the list panel and the buttons stay anchored to the south-east.
        gbc.weighty = 1.0;
        gbc.insets = new Insets( 10, 10, 10, 10 );
        mainGBL.setConstraints( topPanel, gbc );
        add(topPanel);

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.SOUTHEAST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.weighty = 0.0;
        gbc.insets = new Insets( 10, 10, 10, 10 );
        mainGBL.setConstraints( bottomPanel, gbc );
        add(bottomPanel);

        // Install the action listeners
        SymWindow symWindow = new SymWindow();
        this.addWindowListener( symWindow );

        SymAction symAction = new SymAction();
        okBTN_.addActionListener (symAction);
        cancelBTN_.addActionListener (symAction);

        // pack gives the dialog its preferred size, which setVisible later uses when centring it
        // on the parent.
        pack();
    }

    private JPanel createTopPanel()
    {
        JPanel topPanel = new JPanel();
        GridBagLayout topGBL = new GridBagLayout();
        topPanel.setLayout( topGBL );

        hostListLB_ = new CommonLabel(LAB_CLIENT_LISTc );
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets( 10, 10, 5, 10 );
        topGBL.setConstraints( hostListLB_, gbc );
        topPanel.add(hostListLB_);

        list_ = new JList( hosts_ );
        list_.setBackground( Color.white );
        list_.setVisibleRowCount( 20 );
        Font        font = list_.getFont();
        // Row height comes from the list font's metrics, rounded up to an even value: a height of
        // 15 becomes 16, and 16 stays 16. If getFontMetrics throws, the fallback of 40 is kept.
        int         height = 40;
        try {
            FontMetrics fm = getFontMetrics( font );
            height = fm.getHeight();
            if( height % 2 == 1 ) height++;
        } catch( Exception e ) {
            // Don't do anything, use the default
        }
        list_.setFixedCellHeight( height );
        list_.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        // The custom renderer is required here because the list elements are Client objects, not
        // strings.
        list_.setCellRenderer( new MyCellRenderer() );

        listScrollPane_ = new JVScrollPane( list_);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 4;
        // GridBagLayout adds ipadx to the component's own width, so the 90-pixel preferred width
        // set below becomes 90 + 200 = 290 before horizontal fill applies.
        gbc.ipadx = 200;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets( 0, 10, 5, 10 );
        topGBL.setConstraints( listScrollPane_, gbc );
        topPanel.add(listScrollPane_);
        listScrollPane_.setPreferredSize( new Dimension( 90, 250 ) );

        return topPanel;
    }

    private JPanel createBottomPanel() {
        JPanel bottomPanel = new JPanel();
        GridBagLayout bottomGBL = new GridBagLayout();
        bottomPanel.setLayout( bottomGBL );

        okBTN_ = new JVButton (BT_OK);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.SOUTHEAST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets( 10, 10, 10, 10 );
        bottomGBL.setConstraints( okBTN_, gbc );
        bottomPanel.add(okBTN_);

        cancelBTN_ = new JVButton (BT_Cancel);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.SOUTHEAST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets( 10, 10, 10, 10
);
        bottomGBL.setConstraints( cancelBTN_, gbc );
        bottomPanel.add(cancelBTN_);
        return bottomPanel;
    }

    /**
     * Centres the dialog on its parent before showing it. For a parent at (100, 50) sized 800 by
     * 600 and a dialog of 300 by 400, the location is (100 + 250, 50 + 100) = (350, 150).
     */
    public void setVisible (boolean b)
    {
        if(b)
        {
            Rectangle bounds = getParent ().getBounds ();
            Rectangle abounds = getBounds ();
            setLocation (bounds.x + (bounds.width - abounds.width)/ 2,
                bounds.y + (bounds.height - abounds.height)/2);

            // Make OK the default button whenever the dialog is shown
            setDefaultButton( okBTN_ );
        }

        super.setVisible (b);
    }

    public Vector getHosts()
    {
        return( hosts_ );
    }

    public boolean isOk()
    {
        return( isOk_ );
    }

    /**
     * Returns the selected element's toString(), or "" when nothing is selected. This text is not
     * the renderer's formatted label, so the current client comes back without the "current"
     * decoration.
     */
    public String getSelectedHost()
    {
        String  retVal = "";
        Object value = list_.getSelectedValue();
        if( value != null )
            retVal = value.toString();
        return( retVal );
    }

    class SymWindow extends WindowAdapter
    {
        public void windowClosing(WindowEvent event)
        {
            Object object = event.getSource();

            // Reacts only when the closing window is this dialog; isOk_ is cleared so the caller
            // treats a close like Cancel.
            if (object == BrowseClientsDialog.this) {
                isOk_ = false;
                setVisible(false);                  // hide this dialog
            }
        }
    }

    class SymAction implements ActionListener
    {
        public void actionPerformed(ActionEvent event)
        {
        Object object = event.getSource();

        // OK sets isOk_ back to true explicitly, so a dialog reused after a Cancel reports success
        // again.
        if (object == okBTN_) {
            isOk_ = true;
            setVisible (false);             // hide the Dialog
        }
        else if (object == cancelBTN_) {
            isOk_ = false;
            setVisible (false);         // hide the Dialog
        }
        }
    }

    // This renderer marks the client that listview will connect to
    class MyCellRenderer extends DefaultListCellRenderer
    {
        /**
         * Casts each value to Client and builds a display string, using the LAB_CURRENT_FMT format
         * around the name for the current entry. The string goes to the default renderer, so
         * selection and focus colouring still apply.
         */
        public Component getListCellRendererComponent( JList list, Object value,
           int index, boolean isSelected, boolean cellHasFocus)
        {
            Client entry = (Client)value;
            String retVal;
            if( entry.isCurrent() ) {
                // The current client is shown with the "current" label format.
                retVal = SharedUtil.format( LocalizedConstants.LAB_CURRENT_FMT, entry.getName() );
            } else {
                retVal = entry.getName();
            }
            return super.getListCellRendererComponent(list, retVal, index, isSelected, cellHasFocus);
        }
    }

}
