/*
 * Shows a dialog for entering a server host name, with a list of known servers read from
 * NBEServerList. Selecting a list entry copies it into the text field, and typing in the field
 * clears the list selection, which disables Remove. OK is accepted only for a trimmed, non-empty
 * name without spaces; it sets status to OK and hides the dialog. Each showing resets status to
 * CANCEL, so Cancel and window closing leave that value. A caller sets the initial name with
 * setChoice, shows the dialog, then reads getStatus and getChoice.
 */
package vrts.nbe;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.FocusedLineBorder;

public class NBEChangeServerDlg extends CommonDialog
        implements LocalizedConstants,
        ActionListener,
        ListSelectionListener,
        TextListener
{
    /**
     * These are the only two values status takes. They tell the caller whether OK accepted a name.
     */
    public static final int OK = 1;
    public static final int CANCEL = 2;
    private int status;
    CommonImageButton okButton_ = null;
    CommonImageButton cancelButton_ = null;
    CommonImageButton removeButton_ = null;
    JList serverList_ = null;
    CommonTextField serverNameTF_ = null;
    JScrollPane serverPane_ = null;
    FocusedLineBorder focusedLineBorder_ = null;
    
    public NBEChangeServerDlg(Frame parent) {
        super(parent, true);
        GridBagLayout gbl = new GridBagLayout();
        getContentPane().setLayout(gbl);
        // This is the starting content size; addNotify later grows it by the window insets.
        setSize(381, 189);

        // set label
        CommonLabel serverNameLB_ = new CommonLabel(LBc_Enter_Host_Name);
        // One constraints object is reused for every row, so later components inherit earlier
        // settings such as weightx 1.0 and the northwest anchor unless they are reset.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets (10, 10, 0, 0);
        gbl.setConstraints(serverNameLB_, gbc);
        getContentPane().add(serverNameLB_);

        // set server name text field
        serverNameTF_ = new CommonTextField();
        // Row 1 holds the text field, stretched horizontally.
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets (0, 10, 6, 10);
        gbl.setConstraints(serverNameTF_, gbc);
        getContentPane().add(serverNameTF_);

        // set up a panel to hold the server list
        GridBagLayout listGBL = new GridBagLayout();
        JPanel listPanel_ = new JPanel();
        listPanel_.setLayout(listGBL);
        
        // add list panel to layout
        gbc.gridy = 2;
        // weighty 1.0 lets the list row take all extra vertical space.
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets (0, 10, 10, 10);
        gbl.setConstraints(listPanel_, gbc);
        getContentPane().add(listPanel_);

        // set up the server list
        serverList_ = new JList();
        // Single selection keeps getSelectedIndex pointing at exactly one NBEServerList entry.
        serverList_.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        serverList_.setVisibleRowCount(5);
        serverPane_ = new JVScrollPane(serverList_);
        // The border is drawn on the list itself and tracks the list's focus.
        focusedLineBorder_ = new FocusedLineBorder(getBackground(), serverList_, serverList_);
        serverList_.setBorder(focusedLineBorder_);
        
        GridBagConstraints listGBC = new GridBagConstraints();
        listGBC.weightx = 1.0;
        listGBC.weighty = 1.0;
        listGBC.fill = GridBagConstraints.BOTH;
        listGBC.anchor = GridBagConstraints.NORTHWEST;
        listGBL.setConstraints(serverPane_, listGBC);
        listPanel_.add(serverPane_);

        // set up buttons
        JPanel buttonPanel_ = new JPanel(new GridLayout(3, 1, 0, 10));
        // The buttons go in column 1 of the same row as the list, because gridy is still 2. They
        // are pinned to the top right without stretching.
        gbc.gridx = 1;
        gbc.weightx = 0.0;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets (0, 0, 10, 10);
        gbl.setConstraints(buttonPanel_, gbc);
        getContentPane().add(buttonPanel_);
        okButton_ = new CommonImageButton(BT_OK);
        buttonPanel_.add(okButton_);
        cancelButton_ = new CommonImageButton(BT_Cancel);
        buttonPanel_.add(cancelButton_);
        removeButton_ = new CommonImageButton(BT_Remove);
        buttonPanel_.add(removeButton_);

        // Listeners are registered only after every component exists, since the handlers touch the
        // buttons, field and list.
        serverList_.addListSelectionListener(this);
        serverNameTF_.addTextListener(this);
        okButton_.addActionListener(this);
        cancelButton_.addActionListener(this);
        removeButton_.addActionListener(this);
        // Closing the window just hides it, leaving status at the CANCEL value set when the dialog
        // was shown.
        addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent we) {
                    setVisible(false);
                    }
                });

        setTitle(TTL_Change_Server);
    }

    public void setVisible(boolean b) {
        if (b) {
            // Reset on each showing so that an earlier OK does not carry over.
            status = CANCEL;
            Rectangle bounds = getParent().getBounds();
            Rectangle abounds = getBounds();
            // The dialog is centered on the parent. For example, a parent at x=100 with width 800
            // and a dialog width of 381 gives x = 100 + 419/2 = 309 after integer division.
            setLocation(bounds.x + (bounds.width - abounds.width)/ 2,
                        bounds.y + (bounds.height - abounds.height)/2);
            // Remove stays disabled until the user selects a list entry.
            removeButton_.setEnabled(false);
            pack();
            // Queued on the event queue so the default button, text selection and focus are
            // applied once the dialog is showing.
            CommonUtil.invokeLater(new Runnable() {
                    public void run() {
                        updateDefaultButton(false);
                        serverNameTF_.selectAll();
                        serverNameTF_.requestFocus();
                    }
                });
        }
        super.setVisible(b);
    }

    /**
     * Grow the dialog once by its insets so the content keeps its size
     */
    public void addNotify() {
	// The size is captured before the native peer exists and insets are known.
	Dimension size = getSize();

	super.addNotify();

	// The flag makes the growth happen once, so a later addNotify does not enlarge the dialog
	// again.
	if (frameSizeAdjusted)
	    return;
	frameSizeAdjusted = true;

	Insets insets = getInsets();
	// For example, insets of 30 top and 8 on the other sides turn 381x189 into 397x227.
	setSize(insets.left + insets.right + size.width, 
		insets.top + insets.bottom + size.height);
    }
    boolean frameSizeAdjusted = false;

    public int getStatus() {
        return status;
    }

    public String getChoice() {
        // The name is trimmed, so leading and trailing spaces are dropped, while inner spaces are
        // caught by the OK check.
        return serverNameTF_.getText().trim();
    }

    public void setChoice(String choice) {
        // The list is reloaded from NBEServerList here, so calling this before showing refreshes
        // the known servers.
        serverNameTF_.setText(choice);
        serverList_.setListData(NBEServerList.getServerList());
    }

    public void addServer(String name) {
        // This changes only NBEServerList; the visible list catches up on the next setChoice or
        // Remove.
        NBEServerList.addServer(name);
    }

    // don't clear the selection if we set it internally
    // while responding to a valueChanged(ListSelectionEvent)
    // callback!
    private boolean dontClear = false;

    public void valueChanged(ListSelectionEvent e) {
        // Intermediate events during a drag are skipped; only the final selection is acted on.
        if (e.getValueIsAdjusting() == false) {
            int index = serverList_.getSelectedIndex();
            if (index >= 0) {
                // The list index is used directly on NBEServerList. This works because the list
                // data is always loaded from NBEServerList.getServerList.
                dontClear = true;
                serverNameTF_.setText(NBEServerList.serverAt(index));
                dontClear = false;
            }
            // An index of -1, meaning no selection, disables Remove.
            removeButton_.setEnabled(index >= 0);
        }
    }
    public void actionPerformed(ActionEvent e) {
        Object o = e.getSource();
        if (o == okButton_) {
            String newChoice = getChoice();
            String errMsg = null;
            // For example, " host a " trims to "host a", which contains a space and is rejected,
            // while "   " trims to empty and asks for a name.
            if (newChoice.length() > 0) {
                if (newChoice.indexOf(" ") == -1) {
                    status = OK;
                    setVisible(false);
                    return;
                }
                // spaces in server name
                errMsg = Spaces_In_Server_Name_MSG;
            }
            else {
                // no server name
                errMsg = Server_Name_Required_MSG;
            }
            // After the message, the dialog stays open so the user can correct the name.
            AttentionDialog.showMessageDialog(this, errMsg, TTL_Change_Server, 0);
        }
        else if (o == cancelButton_) {
            setVisible(false);
        }
        else if (o == removeButton_) {
            // Loading new list data gives JList a new model, which clears the selection. That
            // fires valueChanged with -1 and disables Remove again.
            NBEServerList.removeServer(serverList_.getSelectedValue());
            serverList_.setListData(NBEServerList.getServerList());
            updateDefaultButton(true);
        }
    }

    public void textValueChanged(TextEvent te) {
        // OK is disabled while the field is empty or holds only spaces.
        okButton_.setEnabled(getChoice().length() > 0);
        updateDefaultButton(false);
        // Edits by the user drop any list selection; edits made from valueChanged keep it.
        if (!dontClear) {
            serverList_.clearSelection();
        }
        }

    /**
     * This ratio is used as the minimum width-to-height proportion.
     */
    double GOLDEN_MEAN = 1.618;
    public Dimension getPreferredSize() {
        Dimension dim = super.getPreferredSize();
        // For example, a preferred size of 300x220 widens to 355x220, since 1.618 × 220 truncates
        // to 355.
        return new Dimension(Math.max((int) (GOLDEN_MEAN * dim.height), dim.width), dim.height);
    }

    /**
     * Set a default button and focus, depending on the state of
     * the input field.
     */
    private void updateDefaultButton(boolean setFocus) {
        /*
         * Get the length of the string in the input field
         */
        int serverNameLength = getChoice().length();

        // Enter triggers OK when a name is present and Cancel otherwise. Focus moves to OK only
        // when the caller asks, as after Remove.
        if(serverNameLength > 0) {
            // Default action is the "OK" button
            setDefaultButton(okButton_);
            if(setFocus) {
                okButton_.requestFocus();
            }
        } else {
            // Default action is the "Cancel" button
            setDefaultButton(cancelButton_);
        }
    }
}
