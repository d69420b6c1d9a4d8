/*
 * Keeps a list of specific dates, shown as strings formatted by df, in step with the specific-date
 * list that m_exclude selects in a JSchedule. The new button opens a date dialog owned by the
 * nearest enclosing frame or dialog. The add action and update write to the schedule and then call
 * Edit, which rebuilds the list model from the schedule; delete removes entries from both
 * directly. Save works the other way and rewrites the schedule from the displayed strings. After
 * each button action, the delete button is enabled only while the list has entries, and the
 * summary panel redraws its calendar.
 */
package vrts.nbu.admin.policymgmt.dialogs.schedule;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.SoftBevelBorder;

import vrts.common.swing.JVButton;
import vrts.nbu.admin.policymgmt.util.JSchedUIEnterDateDlg;
import vrts.nbu.admin.policymgmt.util.JSchedUISettings;
import vrts.nbu.admin.policymgmt.util.JSchedule;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * JSchedUISpecificDatesPanel contains a list of specific dates to include in a schedule.
 *
 * @see JSchedule
 *
 */
public class JSchedUISpecificDatesPanel extends JPanel
    implements ActionListener, JSchedSpecificDateListPanel {
    /**
     * Only the scroll pane around includeList goes into the returned panel; the label is tied to
     * the list so that its mnemonic moves focus there. The list allows several ranges to be
     * selected at once, and the delete action handles them as a batch.
     */
    private JPanel CreateSpecificDateListPanel() {
        JPanel SpecificDatePanel = new JPanel ();
        BorderLayout SpecificDatePanelLayout = new BorderLayout();
        SpecificDatePanelLayout.setVgap(3);
        SpecificDatePanel.setLayout(SpecificDatePanelLayout);

        labelSpecificDates.setText(LocalizedString.SPECIFIC_DATE_LIST_LABEL);
        labelSpecificDates.setDisplayedMnemonic(LocalizedString.SPECIFIC_DATE_LIST_LABEL_MNEMONIC.charAt(0));
        labelSpecificDates.setLabelFor(includeList);
        includeList.setBorder(softBevelBorder);
        includeList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        includeList.setModel(includeListModel);
        JScrollPane scrollPanel = new JScrollPane(includeList);
        scrollPanel.setPreferredSize(new Dimension(130, 130));
        SpecificDatePanel.add(scrollPanel, BorderLayout.SOUTH);

        return SpecificDatePanel;
    }

    /**
     * Listeners are attached here, and delete starts disabled because the list stays empty until a
     * schedule is loaded.
     */
    private JPanel CreateButtonPanel ()
    {
        JPanel ButtonPanel = new JPanel ();
        ButtonPanel.setLayout(new GridLayout (1, 2, 0, 5));
        ButtonPanel.add(addButton);
        ButtonPanel.add (deleteButton);
        addButton.addActionListener(this);
        deleteButton.addActionListener(this);
        deleteButton.setEnabled(false);
        return ButtonPanel;
    }

    /**
        Class Constructor.
    */
    public JSchedUISpecificDatesPanel (short m_exclude, JSchedUISummaryPanel s) {
        this.summaryViewp = s;
        this.m_exclude = m_exclude;


        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        this.setLayout(gridbag);
        this.setBorder(javax.swing.BorderFactory.createTitledBorder(
        javax.swing.BorderFactory.createLineBorder(Color.BLACK, 1),
        LocalizedString.SPECIFIC_DATE_LIST_LABEL));

        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(0,5,0,5);
        c.weightx = 1.0;
        c.weighty = 0.0;
        c.gridx = 0;
        c.gridy= 0;
        c.gridwidth = GridBagConstraints.REMAINDER;

        // set the borderColor
        Color borderColor = javax.swing.UIManager.getColor("activeCaptionBorder");
        // The focus listener is installed only when the look and feel supplies this color. If the
        // color equals the list background, it is darkened so the focused border stays visible.
        // Gaining focus swaps in focusBorder, and losing focus restores softBevelBorder.
        if (borderColor != null) {
            // check if this is same as background
            if (borderColor.equals(includeList.getBackground())) {
                // get a darker color
                borderColor = borderColor.darker();
            }
            focusBorder = new SoftBevelBorder(SoftBevelBorder.LOWERED,
                borderColor, borderColor);
            includeList.addFocusListener(new java.awt.event.FocusListener() {
                public void focusGained(java.awt.event.FocusEvent fe) {
                    JList list = (JList) (fe.getSource());
                    list.setBorder(focusBorder);
                }
                public void focusLost(java.awt.event.FocusEvent fe) {
                    JList list = (JList) (fe.getSource());
                    list.setBorder(softBevelBorder);
                }
            });
        }


        // The list sits in row 0, spans three rows and fills its cell; the buttons go in row 3 at
        // their natural size because fill is reset to NONE.
        JPanel ListPanel = CreateSpecificDateListPanel();
        c.gridx=0;
        c.gridy=0;
        c.gridheight = 3;
        this.add (ListPanel, c);

        //Lay out the buttons from left to right.
        JPanel ButtonPanel = CreateButtonPanel();
        c.gridx = 0;
        c.gridy = 3;
        c.gridheight = 1;
        c.fill = GridBagConstraints.NONE;
        this.add(ButtonPanel, c);


        addButton.setText(LocalizedString.NEW_BTN);
        deleteButton.setText(LocalizedString.DELETE_BTN);

        this.setFont(JSchedUISettings.FONT);
        labelSpecificDates.setFont(JSchedUISettings.FONT);
        includeList.setFont(JSchedUISettings.FONT);
        addButton.setFont(JSchedUISettings.FONT);
        deleteButton.setFont(JSchedUISettings.FONT);

    }
    /**
     * Selects which specific-date list of the schedule each call reads or writes.
     */
    private short m_exclude = 0;
    public JSchedUISummaryPanel summaryViewp;

    private JSchedule curSchedule = null;
    /**
     * Holds the formatted strings rather than Date objects, so duplicate checks and lookups
     * compare the text that df produces.
     */
    private DefaultListModel includeListModel = new DefaultListModel();
    private java.text.SimpleDateFormat df = new java.text.SimpleDateFormat(LocalizedString.SHORT_DATE_FORMAT);
    /**
     * Cached owner for the date dialog, found on the first add by walking up the parents; the
     * search sets at most one of the two.
     */
    private java.awt.Frame parentFrame = null;
    private java.awt.Dialog parentDlg = null;

    public void UpdatePanel()
    {
        setSchedule(curSchedule);
    }
    public void setSchedule(JSchedule s)
    {
        // s must not be null, because its count is read at once. For each schedule date whose
        // string is not yet listed, the date is added to the schedule and Edit rebuilds the model
        // from the schedule. Each date's string is then selected in the list.
        curSchedule = s; 
        long cnt = s.GetSpecificDatesCount((short)m_exclude);
        for (long i=0; i<cnt; i++)
        {
            java.util.Date date = s.GetSpecificDate((short)m_exclude,(long)i);
            String item = df.format(date);
            if (!(includeListModel.contains(item))) // avoid duplicates
            {
                includeListModel.addElement(item);
                if (curSchedule!=null)
                {
                    curSchedule.AddSpecificDate((short)m_exclude, date);
                    Edit (curSchedule);
                }
            }
            includeList.setSelectedValue(item, true);
        }
    }
    /**
        Button is clicked, add or delete.
    */
    public void actionPerformed(ActionEvent e) {
        Object eventObj = e.getSource();
        if (eventObj == addButton) {
            // The search runs only while both owners are null. The first Frame or Dialog found
            // going upward is kept for later adds; if there is none, the dialog is created without
            // an owner.
            if ((parentFrame == null) && (parentDlg == null)) {
                Container parent = this.getParent(); // Find the parent frame.
                while (true) {
                    if (parent != null) {
                        if (parent instanceof java.awt.Frame) {
                            parentFrame = (java.awt.Frame) parent;
                            break;
                        } else if (parent instanceof java.awt.Dialog) {
                            parentDlg = (java.awt.Dialog) parent;
                            break;
                        } else {
                            parent = parent.getParent();
                        }
                    } else {
                        break; // Keep it null.
                    }
                }
            }

            JSchedUIEnterDateDlg dlg = null;
            if (parentFrame != null) {
                dlg = new JSchedUIEnterDateDlg(parentFrame);
            } else if (parentDlg != null) {
                dlg = new JSchedUIEnterDateDlg(parentDlg);
            } else {
                dlg = new JSchedUIEnterDateDlg();
            }
            
            // Nothing changes when the dialog is cancelled. A date whose formatted string is
            // already listed is not added again, but it is still highlighted.
            if(dlg.okClicked()){
                java.util.Date date = dlg.getDate();
                String item = df.format(date);
                if(!(includeListModel.contains(item))){ // prevent dups.
                    includeListModel.addElement(item);
                    if (curSchedule!=null)
                    {
                        curSchedule.AddSpecificDate((short)m_exclude, date);
                        Edit(curSchedule);
                    }
                }
                includeList.setSelectedValue(item, true); // Highlight the one just entered.
            } 
                 
        }
        else if( eventObj == deleteButton) {
            // Each selected string is parsed back to a Date to remove it from the schedule. If
            // parsing fails, the stack trace is printed and the entry is still dropped from the
            // list, while the schedule keeps that date.
            Object[] selectedItems = includeList.getSelectedValues();
            for(int i = 0; i < selectedItems.length; i++){
                String item = (String)selectedItems[i];
                try{
                    java.util.Date date = (java.util.Date)df.parse(item);
                        if (curSchedule != null) {
                            curSchedule.ClearSpecificDate((short)m_exclude, date);
                        }
                    }
                    catch (java.text.ParseException f){
                        f.printStackTrace();
                }
                includeListModel.removeElement(selectedItems[i]);
            }
            if (!(includeListModel.isEmpty())) { // We have elements in the list.
                includeList.setSelectedIndex(0); // Highlight the first item, when deleting.
            }
        } 
        // Runs after either button, so the delete button tracks whether entries remain; the
        // summary calendar is then redrawn.
        deleteButton.setEnabled(!includeListModel.isEmpty());
        summaryViewp.updateCalendar();
    }

    public void setSelectedDate(java.util.Date date){
        String item = df.format(date);
            // Selection works by string, so a date matches any list entry with the same formatted
            // text.
            includeList.setSelectedValue(item, true);
    }
    public boolean isDateListed(java.util.Date date){
       String item = df.format(date);
       return (includeListModel.contains(item));
    }
    
    public void  update(short nInputType, java.util.Date date, JSchedule curSchedule){
       // Toggles a date picked elsewhere: a listed date is removed from the given schedule, and an
       // unlisted one is added and selected. Edit then adopts that schedule and rebuilds the list
       // from it.
       if (isDateListed(date))
       {
           curSchedule.ClearSpecificDate((short)m_exclude, date);
       }
       else
       {
           curSchedule.AddSpecificDate((short)m_exclude, date);
           setSelectedDate(date);
       }
       Edit(curSchedule);
    }

    public void Edit(JSchedule i_Sched) {
        curSchedule = i_Sched;
        if (curSchedule != null) {
            // The model is discarded and refilled in schedule order, so after this call the list
            // mirrors the schedule; a null schedule leaves the list as it is.
            includeListModel.removeAllElements();
            long counts = curSchedule.GetSpecificDatesCount((short)m_exclude);
            for(long i = 0; i < counts; i++){
                java.util.Date date = curSchedule.GetSpecificDate((short)m_exclude, (long)i);
                includeListModel.addElement(df.format(date));
            }
            deleteButton.setEnabled(!(includeListModel.isEmpty()));
        }
    }
    public JSchedule Save() {
        if (curSchedule != null) {
            // The schedule list is rebuilt from the displayed strings, so each date keeps only
            // what df prints of it; an entry that fails to parse is skipped, with a printed stack
            // trace.
            curSchedule.ClearSpecificDateList((short)m_exclude);
            int count = includeListModel.size();
            for (int i = 0; i < count; i++) {
                String item = (String) includeListModel.get(i);
                try {
                    java.util.Date date = df.parse(item);
                    curSchedule.AddSpecificDate((short)m_exclude, date);
                }
                catch (java.text.ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        return curSchedule;
    }
    public boolean isSelected() {
        // Reports whether any date is listed, whatever the schedule holds.
        if (includeListModel.isEmpty()) {
            return false;
        }
        return true;
    }
    /**
        Get the Specific Date image in enabled form.
    */
    public javax.swing.ImageIcon getEnabledImageIcon() {
        return JSchedUISettings.getImageIcon("vrts/nbu/admin/policymgmt/util/images/specific_16.gif");
    }

    /**
        Get the Specific Dates image in disabled form.
    */
    public javax.swing.ImageIcon getDisabledImageIcon() {
        return JSchedUISettings.getImageIcon("vrts/nbu/admin/policymgmt/util/images/specific_dim_16.gif");
    }


    // GUI member variables.
    JLabel labelSpecificDates = new JLabel();
    JList includeList = new JList();
    JVButton deleteButton = new JVButton();
    JVButton addButton = new JVButton();
    /**
     * Normal border for the list; focusBorder replaces it while the list has focus and stays null
     * when no focus color was found.
     */
    SoftBevelBorder softBevelBorder = new SoftBevelBorder(SoftBevelBorder.LOWERED);
    SoftBevelBorder focusBorder = null;

}
