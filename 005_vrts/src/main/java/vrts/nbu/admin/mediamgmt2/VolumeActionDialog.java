/*
 * Builds a dialog that shows a label made from its title above a scrolling list of media IDs, with
 * a button panel at the bottom. The OK and Cancel handlers report the user's choice by firing an
 * action with the command "OK" or "CANCEL". The constructor creates the label and an empty list.
 * The caller fills the list with setMediaId and then calls packAndShow, which lays out the
 * components only at that point and sizes and shows the dialog.
 */
package vrts.nbu.admin.mediamgmt2;

import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.ListModel;

import vrts.common.swing.JVList;
import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.shared.utilities.SharedUtil;

public class VolumeActionDialog extends CommonBaseDialog implements LocalizedConstants {
    private CommonLabel lblMediaAction = null;
    private JVList listMediaID;
    private String m_HelpTopicId;

    public VolumeActionDialog(Frame frame, ActionListener listener, String title, String helpTopicId) {
        super(frame, title, false, listener);
        // The title is formatted into the LBc_Media_Action pattern, so the label repeats the title
        // above the list.
        lblMediaAction = new CommonLabel(SharedUtil.format(LBc_Media_Action, title));
        this.m_HelpTopicId = helpTopicId;
        // Creates the list here so that setMediaId can be called before packAndShow adds the list
        // to the layout.
        initilize();
    }

    public void packAndShow() {
        // Each call adds a new set of components to the content pane, so call packAndShow once per
        // dialog.
        addComponents();
        pack();
        // Replaces the packed size with a content area of 360 by 300 pixels plus the window
        // insets; with insets of 4, 4, 30 and 4 the window is 368 by 334.
        setSize(getInsets().left + getInsets().right + 360, getInsets().top + getInsets().bottom + 300);
        setVisible(true);
    }

    private void initilize() {
        DefaultListModel mediaListModel = new DefaultListModel();
        listMediaID = new JVList(mediaListModel);
    }

    private void addComponents() {

        Container pane = getContentPane();
        pane.setLayout(new GridBagLayout());

        int yOffset = 0;
        GridBagConstraints c = new GridBagConstraints();
        // Static Text Label

        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridwidth = 4;
        c.insets = new java.awt.Insets(5, 15, 0, 15);
        c.weightx = 0.5;
        c.gridx = 0;
        c.gridy = yOffset++;
        pane.add(lblMediaAction, c);

        /**********************************************
         * ScrollPane to hold the List
         **********************************************/
        c.gridx = 0;
        // The list starts at row 1 and spans five rows (1 to 5). After this line yOffset is 2, and
        // the += 4 below makes it 6, so the button panel goes in row 6.
        c.gridy = yOffset++;
        c.fill = GridBagConstraints.BOTH;
        c.gridheight = 5;
        yOffset += 4;
        c.weightx = 1;
        // Only the list gets full weight on both axes, so it takes up any extra space when the
        // dialog is resized.
        c.weighty = 1;
        pane.add(new JVScrollPane(listMediaID), c);

        /**********************************************
         * Button Panel
         **********************************************/
        c.gridheight = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 0.5;
        c.weighty = 1;
        c.anchor = GridBagConstraints.PAGE_END;
        c.gridwidth = 4;
        c.gridy = yOffset++;
        pane.add(createButtonPanel(), c);
    }

    /**
     * @param mediaId
     *            The mediaId to set.
     */
    public void setMediaId(String[] mediaId) {
        // Replaces the list's contents with the given IDs.
        listMediaID.setListData(mediaId);
    }

    /**
     * @return Returns the mediaId.
     */
    public ListModel getMediaId() {
        return listMediaID.getModel();
    }

    protected void okButton_clicked() {
        // The presenter's listener matches this exact command string.
        fireActionPerformed("OK");

    }

    protected void cancelButton_clicked() {
        fireActionPerformed("CANCEL");

    }

    /**
     * method invoked when user presses the Help button on this dialog.
     */
    public void helpButton_clicked() {

        String helpSet = "Main";
        // Opens the topic passed to the constructor in the "Main" help set, with the window that
        // contains this dialog as its parent.
        Util.showHelpTopic(helpSet, m_HelpTopicId, Util.getWindow(this));

    }

    private DefaultComboBoxModel createComboBoxModel(Object[] array) {

        DefaultComboBoxModel returnValue = new DefaultComboBoxModel(array);

        return returnValue;
    }

}
