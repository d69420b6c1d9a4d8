/*
 * Offers a media ID prefix chooser: a read-only text field showing the current choice and a browse
 * button that toggles a lazily built modal dialog. Each time it opens, the dialog asks
 * updateOptionsPanel_ for the prefix list, and a status of 0 allows edits. The user can then
 * switch the prefix off, type a session prefix, or pick, add and remove list entries. The dialog
 * records the field's text on opening, writes a changed choice back on OK, and restores the
 * recorded text on cancel, on close, or on loss of focus under a non-Frame parent. The info panel
 * names the last list entry as the default.
 */
package vrts.nbu.admin.common;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JRootPane;
import javax.swing.ListModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.CommonUIFactory;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.MultilineCheckBox;
import vrts.common.utilities.MultilineImagePanel;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.Util;
import vrts.shared.admin.MediaManagerConstants;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.VSNValidator;

/**
 * Takes the labels, messages, image URL and LB_ values used unqualified below from the two
 * implemented constant interfaces.
 */
public class MediaPrefixOptionBox
    extends JPanel
    implements LocalizedConstants, MediaManagerConstants
{

    private static final String BROWSE_SYMBOL = BTe_Browse_Button;

    private static final String OK_LABEL = BT_OK;
    private static final String CANCEL_LABEL = BT_Cancel;

    /**
     * Loaded once per class and shared by the info panel of every dialog.
     */
    private static final Image INFO_PANEL_IMAGE =
        SharedUtil.getImage(URL_GF_infobubble);

    /**
     * Used three ways: as the list's visible row count, as the prefix fields' column count, and as
     * their maximum length.
     */
    private static final int MEDIA_PREFIX_WIDTH = 5;

    /**
     * Preferred width in pixels of the option dialog.
     */
    private static final int DIALOG_PREF_WIDTH = 425;

    /**
     * Set only by main. When true, the dialog fills the list with fixed sample prefixes and skips
     * every call to updateOptionsPanel_.
     */
    private static boolean testing = false;

    private CommonImageButton browseButton_ = null;
    /**
     * Created on the first browse click by showDialog and reused afterwards, so its controls keep
     * their state between openings.
     */
    private OptionDialog dialog_ = null;
    /**
     * Applied to the dialog on its next opening only; showDialog clears it once used.
     */
    private String dialogTitle_ = null;
    /**
     * Holds the value reported by getText. The dialog reads it when opening and writes to it on OK
     * or cancel.
     */
    private CommonTextField inputField_ = null;
    /**
     * Owned by the outer box rather than the dialog, so addItem, setSelectedItem and
     * removeAllItems can fill it before any dialog exists. The dialog wraps this same list in its
     * scroll pane.
     */
    private JList optionList_ = new JList();
    /**
     * Cached by OptionDialog.getParentWindow. windowDeactivated tests its type to decide whether
     * losing activation cancels the dialog.
     */
    private Window parentWindow_ = null;
    /**
     * Supplies the prefix list status and the add and delete calls. Unless testing is true, it
     * must be set through setUpdateOptionsDialog before the dialog is shown, since setVisible
     * calls it directly.
     */
    private UpdateOptionsPanel updateOptionsPanel_;

    public MediaPrefixOptionBox()
    {
        GridBagLayout layout = new GridBagLayout();
        // The superclass method is called because this class's own setLayout ignores its argument.
        // getLayout later returns this GridBagLayout, which adjustBrowseButton casts to.
        super.setLayout(layout);

        // Add a text field for display of selection.
        // This is not editable.
        inputField_ = new CommonTextField();
        inputField_.setEditable(false);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        // With weightx 1.0 the field takes all spare width, while the button in column 1 keeps
        // weight 0 and stays at its padded preferred width.
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        layout.setConstraints(inputField_, gbc);
        add(inputField_);

        // Add the browse button
        browseButton_ = new CommonImageButton(BROWSE_SYMBOL);
        // The same constraints object is reused, since setConstraints stores a copy. gridy,
        // weighty and fill carry over from the text field's settings.
        gbc.gridx = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 0.0;
        // Starts the button with 7 pixels of width padding; adjustBrowseButton may add more.
        gbc.ipadx = 7;
        layout.setConstraints(browseButton_, gbc);
        add(browseButton_);

        // Prepare list
        // No elements for now
        optionList_.setVisibleRowCount(MEDIA_PREFIX_WIDTH);
        optionList_.setBackground(Color.white);

        browseButton_.addActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    try
                    {
                        // Exceptions from opening the dialog are printed to the debug stream
                        // instead of reaching the event dispatcher. The dialog is modal, so this
                        // call returns only once it is hidden.
                        showDialog();
                    }
                    catch (Exception exc)
                    {
                        exc.printStackTrace(Debug.out);
                    }
                }
            }
        );

        // Fix the size of the browse button once it is first shown
        // or resized.
        browseButton_.addComponentListener(
            new ComponentAdapter()
            {
                public void componentShown(ComponentEvent e)
                {
                    // Removing the listener first makes the adjustment run once, on whichever of
                    // shown or resized arrives first; later resizes are ignored.
                    browseButton_.removeComponentListener(this);
                    // By this point both the button and the text field have real sizes, which
                    // adjustBrowseButton compares.
                    adjustBrowseButton();
                }
                public void componentResized(ComponentEvent e)
                {
                    browseButton_.removeComponentListener(this);
                    adjustBrowseButton();
                }
            }
        );
    }


    /**
     * The layout manager is determined by this component.
     * Any explicit setting of the layout is ignored;
     * this method is defined in order to disable this feature.
     * @param layout
     */
    public void setLayout(LayoutManager layout)
    {
        // Override to do nothing
    }


    /**
     * Set the dialog title
     * @param title The string to be used as the dialog title.
     */
    public void setDialogTitle(String title)
    {
        dialogTitle_ = title;
    }

/** Get the selected internal value.
 * @return The text of the option.
 */
    public String getText()
    {
        // Returns the displayed text. This is LB_NOT_USED for the not-used choice and a single
        // space after removeAllItems.
        return inputField_.getText();
    }

    /**
     * Pushes a changed font to the button, the field and any existing dialog. If the button was
     * already matched to the field's height, it is resized once more.
     */
    public void setFont(Font font)
    {
        Font oldFont = getFont();

        // The null checks skip children not yet built, as when a font is set before the
        // constructor body has run.
        if (browseButton_ != null && !font.equals(browseButton_.getFont()))
        {
            browseButton_.setFont(font);
        }
        if (inputField_ != null && !font.equals(inputField_.getFont()))
        {
            inputField_.setFont(font);
        }
        if (dialog_ != null && !font.equals(dialog_.getFont()))
        {
            dialog_.setFont(font);
        }
        super.setFont(font);
        // Clearing buttonAdjusted lets adjustBrowseButton run again, so the button matches the
        // text field's new height.
        if (buttonAdjusted && !font.equals(oldFont))
        {
            buttonAdjusted = false;
            adjustBrowseButton();
            browseButton_.invalidate();
            inputField_.invalidate();
            validate();
        }
    }

    public boolean isEnabled()
    {
        return false;
    }

    /**
     * Rebuilds the whole list because setListData replaces the model. The new text goes last and
     * is not checked for duplicates: [DEFAULT, DLT] plus CLN gives [DEFAULT, DLT, CLN].
     */
    public void addItem(String text)
    {
        Vector vector = new Vector();
        ListModel lm = optionList_.getModel();
        int size = lm.getSize();
        for (int i = 0; i < size; i++)
        {
            // Each element is cast to String, so the list must hold only strings.
            vector.add((String)lm.getElementAt(i));
        }
        vector.add(text);
        optionList_.setListData(vector);
    }

    /**
     * Shows text in the field and mirrors it in the list. LB_NOT_USED clears the selection and
     * unticks the dialog's use checkbox. A listed value is selected. Any other value clears the
     * selection and, if the dialog exists, becomes the ticked session prefix.
     */
    public void setSelectedItem(String text)
    {
        if (!LB_NOT_USED.equals(text))
        {
            boolean inList = false;
            ListModel lm = optionList_.getModel();
            int size = lm.getSize();
            for (int i = 0; i < size; i++)
            {
                if (((String)lm.getElementAt(i)).equals(text))
                {
                    optionList_.setSelectedIndex(i);
                    inList = true;
                    // Stops at the first equal entry, so when there are duplicates the earliest
                    // one is selected.
                    break;
                }
            }
            if (!inList)
            {
                optionList_.clearSelection();
                // Before the first browse click there is no dialog. initializeControls still
                // places such a value in the session field when the dialog opens.
                if (dialog_ != null)
                {
                    dialog_.sessionPrefixTextField.setText(text);
                    dialog_.usePrefixCheckbox.setSelected(true);
                    dialog_.sessionPrefixCheckbox.setSelected(true);
                }
            }
        }
        else
        {
            optionList_.clearSelection();
            if (dialog_ != null)
            {
                dialog_.usePrefixCheckbox.setSelected(false);
            }
        }
        // The field is updated in every branch, so getText reflects the value even when it is not
        // in the list.
        inputField_.setText(text);
    }

    public String getSelectedItem()
    {
        return getText();
    }

    public void removeAllItems()
    {
        // An empty Vector yields an empty model, which also drops the list's selection.
        optionList_.setListData(new Vector());
        if (!inputField_.isEditable())
        {
            inputField_.setText(" ");
        }
    }

    /**
     * Toggles the dialog: the first call builds it, and a call while it is showing hides it.
     */
    protected void showDialog()
    {
        try
        {
            if (dialog_ == null)
            {
                // Util.getFrame supplies the owner frame. When none is found, a fresh Frame serves
                // as owner so the dialog can still be built.
                Frame f = Util.getFrame(this);
                if (f == null)
                {
                    f = new Frame();
                }
                dialog_ = new OptionDialog(f);
                // A single-space title is used until setDialogTitle supplies one.
                dialog_.setTitle(" ");
            }

            if (!dialog_.isShowing())
            {
                if (dialogTitle_ != null)
                {
                    dialog_.setTitle(dialogTitle_);
                    // Cleared after use, so only a new setDialogTitle call changes the title
                    // again; otherwise the dialog keeps its last title.
                    dialogTitle_ = null;
                }
                // OptionDialog.setVisible refreshes the controls and size before showing.
                dialog_.setVisible(true);
            }
            else
            {
                dialog_.setVisible(false);
            }
        }
        catch (Exception e)
        {
            errorPrintln("showDialog(): ERROR - exception thrown");
            e.printStackTrace(Debug.out);
        }
    }

    /**
     * Set once adjustBrowseButton has padded the button; setFont clears it to allow one more
     * adjustment.
     */
    private boolean buttonAdjusted = false;

    /**
     * Pads the browse button so its height matches the text field and its width is at least 1.25
     * times the field height, each pad being half the shortfall rounded up. Example: field height
     * 24 and button 20 by 19 give an extra height of 5, so ipady += 3. The target width of 30
     * gives an extra width of 10, so ipadx += 5. Nothing changes when the button is already at
     * least as tall as the field.
     */
    private synchronized void adjustBrowseButton()
    {
        if (!buttonAdjusted)
        {
            buttonAdjusted = true;

            // Make height the height of the text field.
            GridBagLayout layout = (GridBagLayout)getLayout();
            // getConstraints returns a copy, so the edits below take effect only through
            // setConstraints.
            GridBagConstraints gbc = layout.getConstraints(browseButton_);

            // The old, original height of the button
            Dimension d = browseButton_.getSize();
            debugPrintln(32,
                "adjustBrowseButton(): original size = " + d);

            // Ensure that the button's height is the same as the
            // the text field's height.
            Dimension dInputField = inputField_.getSize();
            int extra = dInputField.height - d.height;
            debugPrintln(32,
                "adjustBrowseButton(): extra height = " + extra);
            if (extra > 0)
            {
                // (extra / 2) + (extra % 2) halves extra and rounds up: 5 gives 3, 4 gives 2.
                gbc.ipady += (extra / 2) + (extra % 2);

                // Make width at least 1.25 times the height
                extra = Math.max(d.width, (5 * dInputField.height) / 4);
                extra -= d.width;
                if (extra > 0)
                {
                    debugPrintln(32,
                        "adjustBrowseButton(): extra width = " + extra);
                    gbc.ipadx += (extra / 2) + (extra % 2);
                }

                // Apply the modified constraints.
                remove(browseButton_);
                // Removing and re-adding the button around setConstraints, then validating, makes
                // the layout apply the new padding at once.
                layout.setConstraints(browseButton_, gbc);
                add(browseButton_);
                browseButton_.invalidate();
                validate();
            }
        }
    }

    /**
        This sets the panel to be called for updating
        Media Prefix option information.
    */
    public void setUpdateOptionsDialog(UpdateOptionsPanel uo)
    {
        updateOptionsPanel_ = uo;
    }

    /**
     * Output debug information
     * @param debuglevel The debug level, corresponding to
     *     <code>Debug.doDebug(int)</code>.
     * @param text The text to be printed out using
     *     <code>Debug.println</code>.
     */
    public void debugPrintln(int debuglevel, String text)
    {
        // Prefixes every message with the runtime class name, which is the subclass name when this
        // class is extended.
        Debug.println(debuglevel, this.getClass().getName() + "-> " + text);
    }

    /**
     * Output error message
     * @param text The text to be printed out.
     */
    public void errorPrintln(String text)
    {
        debugPrintln(-1, text);
    }

/***************************************************************************/

    class OptionDialog
        extends CommonDialog
    {
        // Extra margins of display line on all four sides.
        private final int OUTER_MARGIN = 2;

        // Control buttons
        private CommonImageButton addButton;
            private CommonImageButton cancelButton;
            /**
             * Shows the image and the text naming the current default prefix; updateInfoPanel
             * rewrites its text.
             */
            private MultilineImagePanel infoPanel;

            // Width at which to set infoPanel prefWidth property,
            // based on the width of usePrefixCheckbox.
            private int infoPanelPrefWidth;

            // Main dialog panel; everything beside the buttons
            private JPanel mainPanel;

            // Gap between main panel and buttons
            private int mainPanel_buttonGap =
                OUTER_MARGIN;
            private JLabel newPrefixLabel;
            private CommonTextField newPrefixTextField;
            private CommonImageButton okButton;
            private JPanel okCancelButtonPanel;
            private JVScrollPane optionListScrollPane;

            // Group for <CODE>sessionPrefixCheckbox</CODE>
            // and <CODE>selectPrefixCheckbox</CODE>.
            private ButtonGroup prefixCheckboxGroup;
            private CommonImageButton removeButton;

            // Indicates whether updates to the media prefix list
            // are allowed.
            private boolean savesAllowed;

            // Value of this option box before control was given
            // to the dialog
            private String saveSelectionString;
            /**
             * Both radio buttons share prefixCheckboxGroup, so at most one is selected.
             * initializeControls changes their labels according to savesAllowed.
             */
            private JRadioButton selectPrefixCheckbox;
            private JRadioButton sessionPrefixCheckbox;
            private CommonTextField sessionPrefixTextField;
            private JPanel specifyPrefixPanel;
            private TitledBorder titleBorder;
            /**
             * Master switch: when unticked, okButtonSelected returns LB_NOT_USED whatever the
             * radio buttons show.
             */
            private MultilineCheckBox usePrefixCheckbox;
            /**
             * Computed once in the constructor and reapplied before every pack, so the multiline
             * checkbox wraps at the same width each time.
             */
            private int usePrefixCheckboxPrefWidth;

            /**
             * One adapter instance handles activation, closing and deactivation of this dialog.
             */
            private MediaPrefixOptionBoxWindowAdapter windowAdapter =
                new MediaPrefixOptionBoxWindowAdapter();


        /**
         * Builds, wires and places the controls in that order, because addListeners needs the
         * created controls and addComponents lays them out. Label widths are then fixed from
         * DIALOG_PREF_WIDTH before the first pack.
         */
        public OptionDialog(Frame f)
        {
            super(f, true);     // true = modal

            // Takes the option box's background so the dialog matches the panel it belongs to.
            setBackground(MediaPrefixOptionBox.this.getBackground());

            // Get the full border width
            Insets insets = getInsets();

            // The horizontal gap separates the main panel in the centre from the OK and Cancel
            // column in the east.
            setLayout(new BorderLayout(mainPanel_buttonGap, 0));
            createComponents();
            addListeners();
            addComponents();
            // OK starts as the default button. setAddButtonEnabled swaps Add in while a new prefix
            // is being typed.
            setDefaultButton(okButton);

            // The remove button and cancel button can never be the default
            // buttons.
            cancelButton.setDefaultCapable(false);
            removeButton.setDefaultCapable(false);

            // Must set the parent window before setting the size of
            // usePrefixCheckbox, used for setting its line wrapping size.
            getParentWindow();

            // Set the size for the main panel
            // Compute the horizontal space available for labels.
            usePrefixCheckboxPrefWidth =
                DIALOG_PREF_WIDTH
                - insets.left
                - insets.right
                - 2 * OUTER_MARGIN
                - okCancelButtonPanel.getMinimumSize().width
                - mainPanel_buttonGap;
            // Example: with insets of 4 on each side and a button column 80 wide, 425 - 4 - 4 - 4
            // - 80 - 2 gives 331 pixels as the checkbox's wrapping width.
            usePrefixCheckbox.setSize(usePrefixCheckboxPrefWidth, 1);
            // The info panel is narrower than the checkbox by 60 pixels plus the Add button's
            // width. With Add 70 wide, 331 gives 201.
            infoPanelPrefWidth =
                usePrefixCheckboxPrefWidth
                - 60
                - addButton.getMinimumSize().width;
            infoPanel.setPreferredWidth(infoPanelPrefWidth);

            // Make sure font gets set before pack
            setFont(MediaPrefixOptionBox.this.getFont());
            pack();
        }


        /**
         * Forwards a new font to each dialog control already built; controls still null are
         * skipped.
         */
        public void setFont(Font f)
        {
            Font oldFont = getFont();

            // Compares by identity, so an equal but distinct Font object is still applied.
            if (f != oldFont)
            {
                super.setFont(f);
                if (okButton != null)
                {
                    okButton.setFont(f);
                    cancelButton.setFont(f);
                }
                if (addButton != null)
                {
                    addButton.setFont(f);
                    removeButton.setFont(f);
                }
                if (usePrefixCheckbox != null)
                {
                    usePrefixCheckbox.setFont(f);
                }
                if (titleBorder != null)
                {
                    titleBorder.setTitleFont(f);
                }
                if (sessionPrefixCheckbox != null)
                {
                    sessionPrefixCheckbox.setFont(f);
                }
                if (sessionPrefixTextField != null)
                {
                    sessionPrefixTextField.setFont(f);
                }
                if (selectPrefixCheckbox != null)
                {
                    selectPrefixCheckbox.setFont(f);
                }
                if (newPrefixTextField != null)
                {
                    newPrefixLabel.setFont(f);
                    newPrefixTextField.setFont(f);
                }
                if (optionList_ != null)
                {
                    // optionList_ belongs to the outer box, so setting the dialog's font also
                    // changes the list.
                    optionList_.setFont(f);
                }
                if (infoPanel != null)
                {
                    infoPanel.setFont(f);
                }
            }
        }


        /**
         * On showing, it fetches the list status, resets the controls, recomputes the info text
         * and size, and centres on the parent window before the modal show. On hiding, it pauses
         * first.
         */
        public void setVisible(boolean visible)
        {
            int status = 0;

            if (visible)
            {
                setWaitCursor(true);

                if (!testing)
                {
                    // Determine whether modifications are allowed.
                    status = updateOptionsPanel_.getMediaPrefixList();
                    // Any nonzero status from getMediaPrefixList is treated as read-only, and
                    // initializeControls then hides the list, its buttons and the new-prefix
                    // field.
                    savesAllowed = (status == 0);
                }
                else
                {
                    // For test, alternate
                    savesAllowed = !savesAllowed;

                    // Example: the first opening flips savesAllowed from false to true and lists
                    // DEFAULT, DLT, CLN, 8MM and B. The next opening flips it back and lists only
                    // DEFAULT.
                    Vector vector = new Vector();
                    vector.add("DEFAULT");
                    if (savesAllowed)
                    {
                        vector.add("DLT");
                        vector.add("CLN");
                        vector.add("8MM");
                        vector.add("B");
                    }
                    optionList_.setListData(vector);
                }


                // initializeControls() affects the info panel and
                // so will affect the size.
                initializeControls();
                // updateInfoPanel relies on savesAllowed and on the list contents settled by the
                // steps above.
                updateInfoPanel();
                // Resizing again before pack keeps the wrap widths from the constructor after the
                // texts may have changed.
                usePrefixCheckbox.setSize(usePrefixCheckboxPrefWidth, 1);
                infoPanel.setPreferredWidth(infoPanelPrefWidth);
                pack();

                // Show centered with respect to the parent window
                setLocationRelativeTo(getParentWindow());
                // Turned off before super.setVisible, which blocks for this modal dialog until it
                // is hidden, so the user never works under the wait cursor.
                setWaitCursor(false);
            }

            // If not visible, give the window manager a chance to deal with
            // the window before it is hidden.
            if (!visible)
            {
                try { Thread.sleep(100); } catch (InterruptedException e) {}
            }

            super.setVisible(visible);
        }



        /**
        This method assumes that the "Add" button is being selected.
        */
        private void addButtonSelected()
        {
            // Holds the add call's result. It stays 0 while testing, so the prefix is added
            // locally.
            int status = 0;
            String prefix = newPrefixTextField.getText();
            // An empty field returns before the wait cursor is set, leaving the dialog unchanged.
            if (prefix == null  ||  prefix.length() <= 0)
            {
                return;
            }

            setWaitCursor(true);
            boolean inList = false;
            Vector vector = new Vector();

            // Check if the item is in the list
            ListModel lm = optionList_.getModel();
            int size = lm.getSize();
            for (int i = 0; i < size; i++)
            {
                // A duplicate is refused with an attention dialog, and the existing entry is
                // selected and scrolled into view instead.
                if (prefix.equals((String)lm.getElementAt(i)))
                {
                    showAttentionDialog(ERRORMSG_PREFIX_ALREADY_IN_LIST);
                    inList = true;
                    break;
                }
            }
            if (inList)
            {
                optionList_.setSelectedValue(prefix, true);
            }
            else
            {
                if (!testing)
                {
                    // The prefix is sent to the update panel first; the list changes only when the
                    // panel reports 0.
                    status = updateOptionsPanel_.addMediaPrefix(prefix);
                }
                if (status == 0)
                {
                    // For consistency, create a Vector based on
                    // the item list.
                    vector = new Vector();
                    size = lm.getSize();
                    for (int i = 0; i < size; i++)
                    {
                        vector.add((String)lm.getElementAt(i));
                    }
                    // Appending makes the new prefix the last entry, which updateInfoPanel treats
                    // as the default, so the info text is updated with it directly.
                    vector.add(prefix);
                    optionList_.setListData(vector);
                    optionList_.setSelectedValue(prefix, true);
                    updateInfoPanel(prefix);
                }
            }
            // The new-prefix field is cleared and Add disabled whether the add succeeded, failed
            // or was a duplicate.
            newPrefixTextField.setText("");
            addButton.setEnabled(false);
            setWaitCursor(false);
            // Focus moves to the session field after every completed add attempt.
            giveSessionPrefixTextFieldFocus();
            return;
        }



        private void addComponents()
        {
            add(initializeOkCancelButtonPanel(), BorderLayout.EAST);
            add(initializeMainPanel(), BorderLayout.CENTER);
        }



        private void addListeners()
        {
            // A single listener serves every control and dispatches on the event source.
            ControlListener controlListener = new ControlListener();

            usePrefixCheckbox.addActionListener(controlListener);
            okButton.addActionListener(controlListener);
            cancelButton.addActionListener(controlListener);
            addButton.addActionListener(controlListener);
            removeButton.addActionListener(controlListener);
            sessionPrefixCheckbox.addActionListener(controlListener);
            selectPrefixCheckbox.addActionListener(controlListener);
            optionList_.addListSelectionListener(controlListener);
            // Each edit of the new-prefix field re-evaluates whether Add is enabled.
            newPrefixTextField.addTextListener(controlListener);
            addWindowListener(windowAdapter);
        }



        private void cancelButtonSelected()
        {
            // Hides first, then restores the text recorded by initializeControls, so the field
            // shows what it showed before the dialog opened.
            setVisible(false);
            inputField_.setText(saveSelectionString);
        }


        private void createComponents()
        {
            // Create the controls and the outer panels.
            usePrefixCheckbox = new MultilineCheckBox(LB_Use_a_media_ID_prefix, true);

            prefixCheckboxGroup = new ButtonGroup();
            // The use checkbox and the session radio button start selected; initializeControls
            // resets both on every opening.
            sessionPrefixCheckbox =
                new JRadioButton(LB_Use_media_ID_prefix_for_this_session, true);
            selectPrefixCheckbox =
                new JRadioButton(LB_Select_from_current_media_ID_prefix_list, false);
            okButton = new CommonImageButton(OK_LABEL);
            cancelButton = new CommonImageButton(CANCEL_LABEL);
            addButton = new CommonImageButton(vrts.shared.LocalizedConstants.BT_Add);
            removeButton = new CommonImageButton(vrts.shared.LocalizedConstants.BT_Remove);

            // Grouping makes the two radio buttons mutually exclusive.
            prefixCheckboxGroup.add(sessionPrefixCheckbox);
            prefixCheckboxGroup.add(selectPrefixCheckbox);

            sessionPrefixTextField = createPrefixTextField();
            newPrefixTextField = createPrefixTextField();
            newPrefixLabel = new JLabel(LBc_New_media_ID_prefix);
            int padding = 5;
            // The five-character sample value, MEDIA_PREFIX_WIDTH long, fills the format until
            // updateInfoPanel sets the real default.
            infoPanel = new MultilineImagePanel(
                INFO_PANEL_IMAGE,
                LB_Default_prefix_is_last_in_vm_conf
                + SharedUtil.format(FMT_The_current_default_prefix, "MMMMM"),
                padding);
            infoPanel.setBorderStyle(0);
            mainPanel = new JPanel(new BorderLayout());
            // The main panel has no right margin; the gap to the buttons comes from the dialog's
            // BorderLayout hgap instead.
            mainPanel.setBorder(
                new EmptyBorder(OUTER_MARGIN, OUTER_MARGIN, OUTER_MARGIN, 0));
            okCancelButtonPanel = new JPanel(new BorderLayout());
            okCancelButtonPanel.setBorder(
                new EmptyBorder(OUTER_MARGIN, 0, 0, OUTER_MARGIN));
        }


        /**
         * Places the scrollable list above the info panel, with the Add and Remove buttons to
         * their right, indented 20 pixels on both sides.
         */
        private Container createListPanel()
        {
            // xpanel is a container for the list and the buttons.
            JPanel xpanel = new JPanel(new BorderLayout());
            xpanel.setBorder(new EmptyBorder(0, 20, 0, 20));

            // listPanel is a container for the list and the info panel.
            JPanel listPanel = new JPanel(new BorderLayout());

            optionListScrollPane = new JVScrollPane(optionList_);

            // FocusedLineBorder is wrapped around the scroll pane's existing border, with the
            // dialog background as its colour when optionList_ lacks focus.
            FocusedLineBorder fBorder = new FocusedLineBorder(
                this.getBackground(),    // unfocused color
                optionList_,    // focused on
                optionListScrollPane);  // color on
            optionListScrollPane.setBorder(
                new CompoundBorder(
                    fBorder,
                    optionListScrollPane.getBorder()
                )
            );

            // Add the scrollpane and the info panel to their own panel
            listPanel.add(optionListScrollPane, BorderLayout.CENTER);
            listPanel.add(infoPanel, BorderLayout.SOUTH);
            xpanel.add(listPanel, BorderLayout.CENTER);

            // Add the addButton and removeButton to their own panel.
            JPanel buttonPanel = new JPanel(new StackLayout(1));
            buttonPanel.add(addButton, "Top Left Wide");
            buttonPanel.add(removeButton, "Top Left Wide");
            xpanel.add(buttonPanel, BorderLayout.EAST);
            return xpanel;
        }



        /**
         * The component sits in the west region at its preferred width, with glue taking the rest,
         * indented by leftMargin pixels.
         */
        private JPanel createLeftMarginPanel(int leftMargin, Component component)
        {
            JPanel panel = new JPanel(new BorderLayout());
            panel.setBorder(new EmptyBorder(new Insets(0, leftMargin, 0, 0)));
            panel.add(component, BorderLayout.WEST);
            panel.add(Box.createHorizontalGlue(), BorderLayout.CENTER);
            return panel;
        }



        /**
         * Both prefix fields share these rules: five columns, at most five characters,
         * VSNValidator checking, and upper-case echo.
         */
        private CommonTextField createPrefixTextField()
        {
           CommonTextField textField = new CommonTextField(MEDIA_PREFIX_WIDTH);
           textField.setMaximumLength(MEDIA_PREFIX_WIDTH);
           textField.addValidator(new VSNValidator());
           textField.echoUpperCase(true);
           return textField;
        }



        /**
         * Builds the titled section in this order: the session radio button and its field, the
         * select radio button with the new-prefix label and field, then the list panel.
         */
        private JPanel createSpecifyPrefixPanel()
        {
            int leftMargin = 20;

            JPanel panel = new JPanel(new StackLayout(1));
            titleBorder = new TitledBorder(
                new EtchedBorder(),
                LB_Choose_Prefix);
            // titleBorder is kept in a field so initializeControls and setMainPanelEnabled can
            // change its text and colour.
            panel.setBorder(titleBorder);

            // The text fields and labels are indented
            // by <CODE>leftMargin</CODE>.
            panel.add(sessionPrefixCheckbox, "Top Left");

            panel.add(
                createLeftMarginPanel(leftMargin, sessionPrefixTextField),
                "Top Left Wide");


            panel.add(selectPrefixCheckbox, "Top Left");

            panel.add(
                createLeftMarginPanel(leftMargin, newPrefixLabel),
                "Top Left");

            panel.add(
                createLeftMarginPanel(leftMargin, newPrefixTextField),
                "Top Left Wide");

            panel.add(createListPanel(), "Top Left Fill");

            JPanel borderPanel = new JPanel(new BorderLayout());
            borderPanel.setBorder(
                new EmptyBorder(2, 20, 2, 0));
            borderPanel.add(panel, BorderLayout.CENTER);
            return borderPanel;

        }


        /**
         * Return the <CODE>Window</CODE> to be used as the parent
         * of this dialog.
         */
        private Window getParentWindow()
        {
            // Only a found window is cached. While the box has no Window ancestor, the search
            // repeats on each call and returns null.
            if (parentWindow_ == null)
            {
                // Search for a container that is a Window
                Component parent = MediaPrefixOptionBox.this.getParent();
                // The search starts from the option box, not the dialog, so the result is the
                // window holding the box.
                while ((parent != null) && !(parent instanceof Window))
                {
                    parent = parent.getParent();
                }
                parentWindow_ = (Window)parent;
            }
            return parentWindow_;
        }


        /**
         * One shared Runnable is reused for every deferred focus request.
         */
        private Runnable focusRequestor = new Runnable()
        {
            public void run()
            {
                sessionPrefixTextField.requestFocus();
            }
        };

        /**
         * Invokes a call to the <CODE>requestFocus()</CODE> method for the
         * <CODE>sessionPrefixTextField</CODE> component later on the
         * event thread.
         */
        private void giveSessionPrefixTextFieldFocus()
        {
            CommonUtil.invokeLater(focusRequestor);
        }


        /**
         * Resets the dialog from the box's current text, which is recorded for cancel and OK, each
         * time it opens. Example with list [DEFAULT, DLT]: DLT picks the list choice. XYZ picks
         * the session choice with XYZ in its field. LB_NOT_USED unticks the use checkbox and picks
         * the list choice, whose controls radioButtonSelected then leaves disabled.
         */
        private void initializeControls()
        {
            // Determine the existing selection
            saveSelectionString = inputField_.getText();

            // Initial value: <CODE>usePrefix</CODE> if using a prefix.
            boolean usePrefix =
                !saveSelectionString.equals(LB_NOT_USED);
            optionList_.clearSelection();
            usePrefixCheckbox.setSelected(usePrefix);
            sessionPrefixTextField.setText("");
            newPrefixTextField.setText("");

            // Check whether the value is in the list.
            // If not, default to session.
            // DEFAULT is ALWAYS a valid selection.
            boolean inList =
                saveSelectionString.equals(LB_DEFAULT);
            // The list is searched only when a prefix is in use and is not DEFAULT; DEFAULT counts
            // as listed without a search.
            if (usePrefix && !saveSelectionString.equals(LB_DEFAULT))
            {
                ListModel lm = optionList_.getModel();
                inList = false;
                int size = lm.getSize();
                for (int i = 0; i < size; i++)
                {
                    if (saveSelectionString.equals((String)lm.getElementAt(i)))
                    {
                        inList = true;
                        break;
                    }
                }
            }

            // If a prefix is used but is not in the list,
            // default to <CODE>sessionPrefixCheckbox</CODE>.
            if (!inList  &&  usePrefix)
            {
                // setSelected fires no action event, so radioButtonSelected is called directly to
                // set the enabled states the listener would otherwise set.
                sessionPrefixCheckbox.setSelected(true);
                radioButtonSelected(sessionPrefixCheckbox);
                sessionPrefixTextField.setText(saveSelectionString);
            }
            else
            {
                // Default fall-thru value.
                selectPrefixCheckbox.setSelected(true);
                radioButtonSelected(selectPrefixCheckbox);
            }

            // If modification operations are not allowed,
            // then change the titles a little.
            if (savesAllowed)
            {
                titleBorder.setTitle(LB_Choose_Prefix);
                sessionPrefixCheckbox
                    .setText(LB_Use_media_ID_prefix_for_this_session);
                selectPrefixCheckbox
                    .setText(LB_Select_from_current_media_ID_prefix_list);
            }
            else
            {
                // Without save rights, the choices become a typed prefix or the default prefix,
                // and the list controls below are hidden.
                titleBorder.setTitle(LB_Media_Id_Prefix);
                sessionPrefixCheckbox.setText(LB_Specify_prefix);
                selectPrefixCheckbox.setText(LB_Use_default_prefix);
            }

            // Set the visibility of other components based on savesAllowed.
            newPrefixLabel.setVisible(savesAllowed);
            newPrefixTextField.setVisible(savesAllowed);
            optionListScrollPane.setVisible(savesAllowed);
            addButton.setVisible(savesAllowed);
            removeButton.setVisible(savesAllowed);
        }


        private JPanel initializeMainPanel()
        {
            mainPanel.add(usePrefixCheckbox, BorderLayout.NORTH);
            // specifyPrefixPanel is assigned in the same statement that adds it.
            mainPanel.add(
                specifyPrefixPanel = createSpecifyPrefixPanel(),
                BorderLayout.CENTER);
            return mainPanel;
        }


        private JPanel initializeOkCancelButtonPanel()
        {
            JPanel innerButtonPanel = new JPanel(new StackLayout(1));
            innerButtonPanel.add(okButton, "Top Left Wide");
            innerButtonPanel.add(cancelButton, "Top Left Wide");
            okCancelButtonPanel.add(innerButtonPanel, BorderLayout.NORTH);
            return okCancelButtonPanel;
        }


        /**
         * Resolves the choice in priority order: an unticked use checkbox gives LB_NOT_USED, then
         * the session field's text, then the selected list entry.
         */
        private void okButtonSelected()
        {
            // The isVisible check ignores OK actions once the dialog has been hidden.
            if (isVisible())
            {
                String selected = null;
                if (!usePrefixCheckbox.isSelected())
                {
                    // The <CODE>inputField_</CODE> will get set in this case.
                    selected = LB_NOT_USED;
                }
                else if (sessionPrefixCheckbox.isSelected())
                {
                    // For session, no consistency checks are needed
                    selected = sessionPrefixTextField.getText();
                }
                else if (selectPrefixCheckbox.isSelected())
                {
                    // A list choice with nothing selected shows an attention dialog and keeps the
                    // dialog open.
                    selected = (String)optionList_.getSelectedValue();
                    if (selected == null  ||  selected.length() == 0)
                    {
                        showAttentionDialog(
                            ERRORMSG_MEDIA_ID_PREFIX_NOT_SELECTED
                        );
                        return;
                    }
                }

                // Successful; hide the dialog
                setVisible(false);

                // If the value has been changed, set the input field.
                if (selected != null  &&  !selected.equals(saveSelectionString))
                {
                    // An unchanged choice leaves the field alone. If neither radio button is
                    // selected, selected stays null and the dialog is only hidden.
                    inputField_.setText(selected);
                }
            }
        }


        /**
         * Enables the controls belonging to the selected radio button.
         */
        private void radioButtonSelected(JRadioButton whichButton)
        {
            // The list controls are enabled only when the use checkbox is ticked and the list
            // choice is picked; the session field is enabled whenever they are not.
            boolean usePrefix = usePrefixCheckbox.isSelected();
            boolean enableSelectPanel =
                usePrefix && (whichButton == selectPrefixCheckbox);
            setSelectPanelEnabled(enableSelectPanel);
            sessionPrefixTextField.setEnabled(!enableSelectPanel);
            if (usePrefix && (whichButton == sessionPrefixCheckbox))
            {
                // Focus is requested directly here, not deferred through focusRequestor.
                sessionPrefixTextField.requestFocus();
            }
        }



        /**
         * Removes the selected prefixes, except DEFAULT, calling
         * <CODE>updateOptionsPanel_.deleteMediaPrefix</CODE>
         * one item at a time.
         */
        private void removeButtonSelected()
        {
            int status = 0;
            String prefix = null;

            // Disabled up front. It stays disabled, because setListData below installs a new
            // model, which clears the selection.
            removeButton.setEnabled(false);

            int[] selectedIndices = optionList_.getSelectedIndices();
            if (selectedIndices != null  &&  selectedIndices.length > 0)
            {
                setWaitCursor(true);
                // lm stays the old model until setListData, so selectedIndices keep pointing at
                // the right entries while vector shrinks.
                ListModel lm = optionList_.getModel();

                // For consistency, create a Vector based on
                // the item list.
                Vector vector = new Vector();
                int size = lm.getSize();
                for (int i = 0; i < size; i++)
                {
                    vector.add((String)lm.getElementAt(i));
                }

                int nIndices = selectedIndices.length;
                for (int i = 0; i < nIndices; i++)
                {
                    prefix = (String)lm.getElementAt(selectedIndices[i]);
                    if (prefix != null  &&  prefix.length() > 0)
                    {
                        // DEFAULT is never deleted, even when it is selected together with other
                        // prefixes.
                        if (!(prefix.equals(LB_DEFAULT)))
                        {
                            status = 0;
                            if (!testing)
                            {
                                status = updateOptionsPanel_.deleteMediaPrefix(prefix);
                            }
                            if (status == 0)
                            {
                                // Only prefixes the update panel deleted with status 0 leave the
                                // list; the others remain. Example: [DEFAULT, DLT, CLN] with rows
                                // 0 and 2 selected and a successful delete gives [DEFAULT, DLT].
                                vector.remove(prefix);
                            }
                        }
                    }
                }
                optionList_.setListData(vector);
                // The last entry may have changed, so the default shown in the info panel is
                // recomputed.
                updateInfoPanel();
                setWaitCursor(false);
            }
        }



        /**
         * Set the enabled state of the add button.
         * The button is not enabled if <CODE>newPrefixTextField</CODE>
         * is empty.
         */
        private void setAddButtonEnabled(boolean enable)
        {
            // If OK to enable, check whether the input field is empty.
            boolean doEnable = enable  &&  savesAllowed;
            // Example: with saves allowed and DLT typed, Add is enabled and becomes the default
            // button. Clearing the field disables Add, and OK is the default again.
            if (doEnable)
            {
                String text = newPrefixTextField.getText();
                doEnable =  text != null  &&  text.length() != 0;
            }

            // The list selection is cleared only on the change to enabled, not on every keystroke.
            if (addButton.isEnabled() != doEnable)
            {
                addButton.setEnabled(doEnable);

                // If enabled and the user has started typing,
                // clear all selections from the list.
                if (doEnable)
                {
                    optionList_.clearSelection();
                }
            }

            // If enabled, set the add button as the default button.
            // If disabled, set the ok button as the default button.
            if (doEnable)
            {
                // The swap to Add waits for a root pane; OK is restored without that check.
                JRootPane rootPane = getRootPane();
                if (rootPane != null)
                {
                    if (rootPane.getDefaultButton() != addButton)
                    {
                        setDefaultButton(addButton);
                    }
                }
            }
            else
            {
                setDefaultButton(okButton);
            }
        }



        /**
         * Sets the enabled status of the main panel.
         */
        private void setMainPanelEnabled(boolean enable)
        {
            // A gray title colour marks the section as disabled.
            titleBorder.setTitleColor(enable ? Color.black : Color.gray);
            sessionPrefixCheckbox.setEnabled(enable);
            selectPrefixCheckbox.setEnabled(enable);
            // Each radio button's controls are enabled only when the section is enabled and that
            // radio button is selected.
            sessionPrefixTextField.setEnabled(
                enable  &&  sessionPrefixCheckbox.isSelected());
            setSelectPanelEnabled(
                enable  &&  selectPrefixCheckbox.isSelected());

            if (enable)
            {
                if (sessionPrefixCheckbox.isSelected())
                {
                    giveSessionPrefixTextFieldFocus();
                }
            }
            // Repaints so the title colour change shows at once.
            mainPanel.repaint();
        }


        private void setOptionListEnabled(boolean enable)
        {
            // The list is disabled before its selection is cleared, so valueChanged ignores the
            // resulting event.
            optionList_.setEnabled(enable);
            if (enable)
            {
                optionList_.setBackground(Color.white);
                if (isVisible())
                {
                    // Enabling while visible selects DEFAULT and scrolls to it, which fires
                    // valueChanged and re-evaluates Remove.
                    optionList_.setSelectedValue(LB_DEFAULT, true);
                }
            }
            else
            {
                optionList_.clearSelection();
                // A disabled list takes the dialog background so it looks inactive.
                optionList_.setBackground(getBackground());
            }
        }



        /**
         * Enable the remove button
         */
        private void setRemoveButtonEnabled(boolean enable)
        {
            boolean doEnable = enable && savesAllowed;

            // The default prefix cannot be removed.
            if (doEnable)
            {
                Object[] selectedValues = optionList_.getSelectedValues();
                if (selectedValues != null  &&  selectedValues.length > 0)
                {
                    // Example: DEFAULT alone disables Remove. DEFAULT and DLT together enable it,
                    // and removeButtonSelected then skips DEFAULT.
                    doEnable =
                        selectedValues.length > 1
                        ||
                        !((String)selectedValues[0]).equals(LB_DEFAULT);
                }
            }

            if (removeButton.isEnabled() != doEnable)
            {
                removeButton.setEnabled(doEnable);
            }
        }


        /**
         * Set the enabled state of the "select" panel.
         */
        private void setSelectPanelEnabled(boolean enable)
        {
            // The new-prefix field also needs savesAllowed; the add and remove helpers apply that
            // check themselves.
            newPrefixTextField.setEnabled(enable && savesAllowed);
            setAddButtonEnabled(enable);
            setRemoveButtonEnabled(enable);
            infoPanel.setEnabled(enable);
            newPrefixLabel.setEnabled(enable);
            // Runs last. Any DEFAULT selection it makes re-evaluates Remove through valueChanged.
            setOptionListEnabled(enable);
        }


        /**
         * Sets the wait cursor.
         * @param tf Wait on if <CODE>true</CODE>, wait off if <CODE>false</CODE>.
         */
        public void setWaitCursor(boolean tf)
        {
            int cursorType = tf? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR;

            // If visible, the dialog is the window.
            // If not visible, use the parent window.
            Window window = isVisible() ? this : getParentWindow();

            // The cursor goes on the dialog while it is visible, so a wait cursor set before the
            // first show lands on the parent window.
            window.setCursor(Cursor.getPredefinedCursor(cursorType));
        }



        /**
         * Displays an attention dialog.
         *
         * @param message The message to display.
         */
        private void showAttentionDialog(String message)
        {
            // A null message shows nothing.
            if (message == null)
            {
                return;
            }

            // Create a new attention dialog
            AttentionDialog dialog = new AttentionDialog(this, message,
                getTitle());

            AttentionDialog.resizeDialog(dialog);
            dialog.pack();
            dialog.setSize(dialog.getPreferredSize());
            dialog.setVisible(true);
            // Disposed once setVisible returns; a new attention dialog is built for every message.
            dialog.dispose();
            dialog = null;
        }


        /**
         * Derives the default shown in the info panel from the list, normally its last entry.
         * Example: [DEFAULT, DLT, CLN] gives CLN. [DEFAULT] alone gives "A". A single non-DEFAULT
         * entry logs an error and gives null, as does an empty list. Without save rights only the
         * fixed sentence is shown.
         */
        private void updateInfoPanel()
        {
            if (!savesAllowed)
            {
                infoPanel.setLongText(LB_Default_prefix_is_last_in_vm_conf);
            }
            else
            {
                String defaultPrefix = null;
                int nprefixes = optionList_.getModel().getSize();
                // The Debug.doDebug check skips building the message string when level 8 is off.
                if (Debug.doDebug(8))
                {
                    debugPrintln(8,
                        "updateInfoPanel(): nprefixes = " + nprefixes);
                }
                if (nprefixes > 0)
                {
                    defaultPrefix = (String)optionList_.getModel()
                        .getElementAt(nprefixes - 1);
                    if (nprefixes == 1)
                    {
                        if (LB_DEFAULT.equals(defaultPrefix))
                        {
                            defaultPrefix = "A";
                        }
                        else
                        {
                            errorPrintln("ERROR - updateInfoPanel(): "
                                + "only item in list is not \"DEFAULT\"");
                            defaultPrefix = null;
                        }
                    }
                }
                updateInfoPanel(defaultPrefix);
            }
        }


        /**
         * Appends the formatted default to the fixed sentence. If formatting throws, the sentence
         * is shown with an empty default and the error is logged.
         */
        private void updateInfoPanel(String defaultPrefix)
        {
            try
            {
                if (Debug.doDebug(8))
                {
                    debugPrintln(8,
                        "updateInfoPanel(): defaultPrefix = <"
                        + defaultPrefix + ">");
                }

                infoPanel
                    .setLongText(
                        LB_Default_prefix_is_last_in_vm_conf
                        + SharedUtil.format(FMT_The_current_default_prefix, defaultPrefix));
            }
            catch (Exception e)
            {
                infoPanel.setLongText(
                    LB_Default_prefix_is_last_in_vm_conf
                    + SharedUtil.format(FMT_The_current_default_prefix, ""));
                errorPrintln("updateInfoPanel(): "
                    + "ERROR - exception thrown, defaultPrefix = "
                    + defaultPrefix);
                e.printStackTrace(Debug.out);
            }
        }


    /*********************************/

    class ControlListener
        implements ActionListener, TextListener, ListSelectionListener
    {
        /**
         * usePrefixCheckbox and the radio buttons are matched by identity, the other buttons by
         * equals; the first match wins.
         */
        public void actionPerformed(ActionEvent e)
        {
            Object source = e.getSource();
            if (source == usePrefixCheckbox)
            {
                // Ticking or unticking the use checkbox enables or disables the whole
                // choose-prefix section.
                setMainPanelEnabled(usePrefixCheckbox.isSelected());
            }
            else if (source.equals(okButton))
            {
                okButtonSelected();
            }
            else if (source.equals(cancelButton))
            {
                cancelButtonSelected();
            }
            else if (source.equals(addButton))
            {
                addButtonSelected();
            }
            else if (source.equals(removeButton))
            {
                removeButtonSelected();
            }
            else if (source == sessionPrefixCheckbox  ||
                source == selectPrefixCheckbox)
            {
                // The cast holds because only the two radio buttons reach this branch.
                radioButtonSelected((JRadioButton)source);
            }
        }


        public void textValueChanged(TextEvent e)
        {
            // Always passes true; setAddButtonEnabled then applies the savesAllowed and empty-text
            // rules.
            if (e.getSource() == newPrefixTextField)
            {
                setAddButtonEnabled(true);
            }
        }


        public void valueChanged(ListSelectionEvent e)
        {
            // Events from a disabled list are ignored, including the one setOptionListEnabled
            // causes when it clears the selection.
            if (e.getSource() == optionList_  &&  optionList_.isEnabled())
            {
                // Enable the remove button only when something is selected.
                String selected = (String)optionList_.getSelectedValue();
                // Only the first selected value is tested here; setRemoveButtonEnabled then
                // examines all selected values.
                if (selected == null  ||  selected.length() == 0)
                {
                    setRemoveButtonEnabled(false);
                }
                else
                {
                    setRemoveButtonEnabled(true);
                }
            }
        }

    } // class ControlListener

    class MediaPrefixOptionBoxWindowAdapter
        extends WindowAdapter
    {
        /**
         * Runs on every activation of the dialog. It re-selects the recorded value and moves focus
         * to the control for the current choice.
         */
        public void windowActivated(WindowEvent e)
        {
            boolean usePrefix = usePrefixCheckbox.isSelected();
            infoPanel.setEnabled(usePrefix && selectPrefixCheckbox.isSelected());

            // Set the selected prefix.
            if (saveSelectionString != null
                &&  !saveSelectionString.equals(LB_NOT_USED))
            {
                // Selects the value recorded when the dialog opened, scrolling it into view.
                optionList_.setSelectedValue(saveSelectionString, true);
            }
            else
            {
                optionList_.clearSelection();
            }

            // If the check box is checked, give focus to the session
            // text field or to the list.
            if (usePrefix)
            {
                if (sessionPrefixCheckbox.isSelected())
                {
                    giveSessionPrefixTextFieldFocus();
                }
                else
                {
                    optionList_.requestFocus();
                }
            }
        }
        public void windowClosing(WindowEvent e)
        {
            // Closing the window is handled as Cancel, restoring the recorded text.
            if (e.getSource().equals(dialog_))
            {
                dialog_.cancelButtonSelected();
            }
        }

        /**
         * Cancels on deactivation only when the cached parent window is not a Frame, which
         * includes the case where no parent window was found.
         */
        public void windowDeactivated(WindowEvent e)
        {
            // If the option box dialog is being deactivated, then
            // this is because some screen element not in this
            // window was selected.
            if (e.getSource().equals(dialog_))
            {
                debugPrintln(32,
                    "windowDeactivated(): " + e.paramString());

                // If the parent is a frame, do nothing.
                if (!(parentWindow_ instanceof Frame))
                {
                    // Cancel the option dialog while the
                    // Browse button is temporarily disabled.
                    if (dialog_.isShowing())
                    {
                        // The button's prior enabled state is saved and restored after the cancel
                        // and a 200 ms pause, keeping it disabled across that span.
                        boolean buttonEnabled = browseButton_.isEnabled();
                        if (buttonEnabled)
                        {
                            browseButton_.setEnabled(false);
                        }
                        dialog_.cancelButtonSelected();
                        try { Thread.sleep(200); } catch (InterruptedException e1) {}

                        browseButton_.setEnabled(buttonEnabled);
                    }
                }
            }
        }
    }

    } // class OptionDialog


/***************************************************************************/
/***************************************************************************/

/**
 * This main is used for testing only
 */
public static void main(String[] args)
{
    // Must be set before any dialog opens. It makes the dialog use sample lists and skip
    // updateOptionsPanel_, which main never sets.
    testing = true;

    // UI defaults must be set before any component is created.
    CommonUIFactory.setUIDefaults();

    Debug.debugLevel = 0;
    CommonFrame frame =
        new CommonFrame("Testing MediaPrefixOptionBox");
    frame.setDefaultCloseOperation(CommonFrame.EXIT_ON_CLOSE);
    // Only the box is placed in the frame; its browse button opens the dialog in test mode.
    MediaPrefixOptionBox optbox = new MediaPrefixOptionBox();

    frame.setLayout(new BorderLayout());
    frame.add(optbox, BorderLayout.NORTH);

    frame.setSize(400, 400);
    frame.setLocation(400, 200);
    frame.setVisible(true);
}



} // class MediaPrefixOptionBox
