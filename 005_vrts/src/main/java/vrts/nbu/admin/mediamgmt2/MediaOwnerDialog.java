/*
 * Lays out a dialog with a list of media IDs above a combo box of owner names and an explanatory
 * note. OK and Cancel presses go to the listener given at construction as the action commands "OK"
 * and "CANCEL". The presenter fills the list and combo through the setters, reads the chosen index
 * back and calls packAndShow to display it. Components are created in the constructor but are only
 * added to the content pane by packAndShow, so the setters work before the dialog is laid out.
 */
package vrts.nbu.admin.mediamgmt2;

import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JPanel;
import javax.swing.ListModel;

import vrts.common.swing.JVList;
import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.shared.utilities.SharedUtil;

public class MediaOwnerDialog extends CommonBaseDialog implements LocalizedConstants 
{
    private CommonLabel lblMediaOwner = new CommonLabel(LBc_Media_Owner);
    private CommonLabel lblChangeMediaOwner = new CommonLabel(LBc_Change_Media_Owner);
    private MultilineLabel lblMediaOwnerNote = new MultilineLabel(LB_Media_Owner_Note);
    private JVList listMediaID;
    private LightComboBox cmbMediaOwner;

    public MediaOwnerDialog(Frame frame, ActionListener listener) 
    {
        super(frame, DG_CHANGE_VOLUME_OWNER, false, listener);

        initilize();
    }

    public void packAndShow() 
    {
        addComponents();

        pack();

        // The size from pack is replaced by a fixed 460 by 360 content area plus the window
        // insets, so the dialog opens at that size whatever its content.
        setSize(getInsets().left + getInsets().right + 460, getInsets().top + getInsets().bottom + 360);

        setVisible(true);
    }

    private void initilize() 
    {
        DefaultListModel mediaListModel = new DefaultListModel();
        listMediaID = new JVList(mediaListModel);
        
        cmbMediaOwner = new LightComboBox();
    }

    private void addComponents()
    {
        Container pane = getContentPane();
        pane.setLayout(new GridBagLayout());

        int yOffset = 0;
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridwidth = 4;        
        c.insets = new Insets(5, 15, 0, 15);
        c.weightx = 0.5;

        // "Change Media Owner" label
        c.gridx = 0;
        c.gridy = yOffset++;
        pane.add(lblChangeMediaOwner, c);
        
        //media list
        c.gridx = 0;
        c.gridy = yOffset++;        
        c.fill = GridBagConstraints.BOTH;
        c.gridheight = 5;
        // The list spans five rows starting at row 1. The increment above plus these four move
        // yOffset from 1 to 6, so the owner label lands on row 6, the combo on row 7, the note on
        // row 8 and the buttons on row 9.
        yOffset += 4;
        // Weights of 1.0 let the list take extra space when the dialog is resized. The label,
        // combo and note rows below use 0.5.
        c.weightx = 1.0;
        c.weighty = 1.0;
        pane.add(new JVScrollPane(listMediaID), c);        

        // "Media Owner" label and owner combo box
        c.gridheight = 1;
        c.gridy = yOffset++;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 0.5;
        c.weighty = 0.5;
        pane.add(lblMediaOwner, c);
        c.gridy = yOffset++;
        pane.add(cmbMediaOwner, c);

        // "Note"
        c.gridy = yOffset++;
        Image infoBubble = SharedUtil.getImage(URL_GF_infobubble);

        LightImageCanvas infoBubbleCanvas = new LightImageCanvas(infoBubble, this);

        // Panel to hold imageCanvas and text wrap
        JPanel tipPanel = new JPanel(new GridBagLayout());
        // The note gets the dialog's preferred width less the image width and a 5-pixel gap, which
        // gives the multiline label a target width before pack.
        int tipSize = getPreferredSize().width - infoBubbleCanvas.getSize().width - 5;
        lblMediaOwnerNote.setSize(tipSize, 1);
        // Add image
        GUIHelper.addTo(tipPanel, infoBubbleCanvas, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 2, 0, 5), 0, 0);
        // Add text label
        GUIHelper.addTo(tipPanel, lblMediaOwnerNote, 1, 0, GridBagConstraints.WEST,
                GridBagConstraints.BOTH, new Insets(0, 2, 0, 5), 1, 1);

        tipPanel.setBorder(BorderFactory.createEtchedBorder());
        pane.add(tipPanel, c);
        
        //finally OK, Cancel and Help buttons
        c.weighty = 1.0;
        // PAGE_END anchors the button panel to the bottom of its cell.
        c.anchor = GridBagConstraints.PAGE_END;
        c.gridwidth = 4;
        c.gridy = yOffset++;
        pane.add(createButtonPanel(), c);
    }

    //-----------------------------------------
    // Exposed Interface Methods
    //-----------------------------------------
    public void setMediaId(String[] mediaId) 
    {
        listMediaID.setListData(mediaId);
    }

    public void setMediaOwners(Object[] mediaOwners) 
    {
        cmbMediaOwner.setModel(createComboBoxModel(mediaOwners));
    }

    public void setSelectedMediaOwner(int index)
    {
        // The index refers to the array last passed to setMediaOwners.
        cmbMediaOwner.setSelectedIndex(index);
    }

    public ListModel getMediaId() 
    {
        return listMediaID.getModel();
    }

    public int getSelectedMediaOwnerIndex() 
    {
        // The presenter uses this index directly into its own owner array and treats -1 as no
        // selection.
        return cmbMediaOwner.getSelectedIndex();
    }

    public void setMediaIdEnable(boolean value) 
    {
        
    }

    protected void okButton_clicked() 
    {
        // These command strings must match the ones the presenter's listener compares against.
        fireActionPerformed("OK");
    }

    protected void cancelButton_clicked() 
    {
        fireActionPerformed("CANCEL");
    }

    public void helpButton_clicked() 
    {
        String helpTopicId = "H8IDD_SERVER_GROUP_MEDIA_OWNER";
        String helpSet = "Main";

        Util.showHelpTopic(helpSet, helpTopicId, Util.getWindow(this));
    }

    private DefaultComboBoxModel createComboBoxModel(Object[] array) 
    {
        // A DefaultComboBoxModel built from a non-empty array starts with its first element
        // selected.
        return new DefaultComboBoxModel(array);
    }
}
