/*
 * Builds a form for vault notification settings: two email address fields, a numeric look-back
 * field and a pair of radio buttons that choose the eject sort order. The constructor lays out the
 * widgets, initialize copies values from a VaultPropertiesInfo into them, and the getters read the
 * edited values back. Until initialize has run, the getters return blank fields, 0 days and false.
 */
package vrts.nbu.admin.bpvault;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.TableLayout;
import vrts.nbu.admin.icache.vault.dto.VaultPropertiesInfo;

class EmailPanel extends JPanel implements LocalizedConstants {
    CommonLabel notificationLabel_;
    CommonTextField notificationEmail_;

    CommonLabel ejectNotificationLabel_;
    CommonTextField ejectNotificationEmail_;

    CommonLabel reportLookBackLabel_;
    CommonTextField reportLookBack_;

    /**
     * The two buttons are made mutually exclusive by buttonGroup_. Neither is selected until
     * initialize picks one, so isEjectSortByDate returns false before then.
     */
    JRadioButton expiration_;
    JRadioButton alphabetical_;

    ButtonGroup buttonGroup_;

    EmailPanel() {
        addComponents();
    }

    void addComponents() {
        double border = 10;
        double smallborder = 5;
        double fill = -1.0;
        double pref = -2.0;

        //Email Notifications
        notificationLabel_ = new CommonLabel(LBc_EMAIL_NOTIFICATION);
        notificationEmail_ = new CommonTextField(150);
        notificationEmail_.setMargin(new Insets(2, 3, 2, 3));

        ejectNotificationLabel_ = new CommonLabel(LBc_EJECT_NOTIFICATION);
        ejectNotificationEmail_ = new CommonTextField(150);
        ejectNotificationEmail_.setMargin(new Insets(2, 3, 2, 3));

        reportLookBackLabel_ = new CommonLabel(LBc_LOOK_BACK);
        reportLookBack_ = new CommonTextField(5);
        reportLookBack_.setMargin(new Insets(2, 3, 2, 3));
        reportLookBack_.allowNumericOnly(true);
        reportLookBack_.setHorizontalAlignment(JTextField.RIGHT);

        JPanel lookbackPanel = new JPanel();
        // Three column entries (pref, the 5-unit gap, pref) and one row. The label goes in column
        // 0 and the field in column 2, leaving column 1 empty as the gap.
        double size1[][] = { { pref, smallborder, pref },
                { pref } };

        TableLayout tableLayout1 = new TableLayout(size1);

        lookbackPanel.setLayout(tableLayout1);
        lookbackPanel.add(reportLookBackLabel_, "0, 0, 0, 0");
        lookbackPanel.add(reportLookBack_, "2, 0, 2, 0");

        //Eject Sort by
        expiration_ = new JRadioButton(RB_EXPITATION_DATE);
        alphabetical_ = new JRadioButton(RB_ALPHABETICAL_ORDER);
        buttonGroup_ = new ButtonGroup();
        buttonGroup_.add(expiration_);
        buttonGroup_.add(alphabetical_);

        JPanel ejectSortPanel = new JPanel();
        ejectSortPanel.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(), LBc_EJECT_MEDIA));
        // Columns 0 and 2 are the 10-unit side margins and row 1 is a 5-unit gap. The two buttons
        // therefore sit in column 1, on rows 0 and 2.
        double size2[][] = { { border, pref, border },
                { pref, smallborder, pref } };
        TableLayout tableLayout2 = new TableLayout(size2);

        ejectSortPanel.setLayout(tableLayout2);
        ejectSortPanel.add(expiration_, "1, 0, 1, 0");
        ejectSortPanel.add(alphabetical_, "1, 2, 1, 2");

        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        setLayout(new StackLayout(1));
        add(notificationLabel_, "Top Left");
        add(notificationEmail_, "Top Left Width=330");
        // Rigid 3-pixel-high spacer that separates the field groups vertically in the stack.
        add(Box.createRigidArea(new Dimension(1, 3)), "Top");
        add(ejectNotificationLabel_, "Top Left");
        add(ejectNotificationEmail_, "Top Left Width=330");
        add(Box.createRigidArea(new Dimension(1, 3)), "Top");
        add(lookbackPanel, "Top Left");
        add(ejectSortPanel, "Top Left Width=330");

    }

    void initialize(VaultPropertiesInfo vaultPropertiesInfo) {
        notificationEmail_
                .setText(vaultPropertiesInfo.getNotificationEmailAddress());
        ejectNotificationEmail_
                .setText(vaultPropertiesInfo.getEjectNotificationEmailAddress());
        // The stored day count is shown as decimal text, for example 7 becomes "7".
        reportLookBack_.setText(Integer.toString(vaultPropertiesInfo
                .getLookBackDays()));

        // Selecting one button in the group deselects the other, so exactly one is on after this
        // step.
        if (vaultPropertiesInfo.isEjectSortByDate()) {
            expiration_.setSelected(true);
        } else {
            alphabetical_.setSelected(true);
        }

    }

    /**
     * Index 0 holds the general notification address and index 1 the eject notification address.
     * Each is trimmed of surrounding whitespace, so a blank field yields an empty string.
     */
    String[] getEmailAddresses() {
        String emailAddresses[] = new String[2];
        emailAddresses[0] = notificationEmail_.getText().trim();
        emailAddresses[1] = ejectNotificationEmail_.getText().trim();
        return emailAddresses;
    }

    boolean isEjectSortByDate() {
        if (expiration_.isSelected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Parses the field text as is, without trimming. It falls back to 0 when the text is empty,
     * contains spaces or non-digit characters, or is out of int range. For example, "30" gives 30,
     * while "" or " 30" give 0.
     */
    int getLookBackDays() {
        int days = 0;

        try {
            days = Integer.parseInt(reportLookBack_.getText());
        } catch (NumberFormatException nfe) {
            days = 0;
        }

        return days;
    }

}
