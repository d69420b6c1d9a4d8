/*
 * A panel that shows one selected object group: its name in an enlarged bold label, its
 * description, and a table of its member objects. An Edit button opens the add/modify dialog for
 * that group. displaySelectedGroup stores a group and redraws everything through
 * initializeGroupInfo. A null group shows placeholder texts, disables Edit and empties the table.
 * The panel holds no other state, so it changes only when displaySelectedGroup is called again.
 */
package vrts.nbu.admin.rbac;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.rbac.dto.RbacObjectGroupInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacObjectInfo;

public class RbacObjectGroupDetailsPanel extends JPanel implements LocalizedConstants, ActionListener {
    private static final long serialVersionUID = -42410270995718415L;

    /**
     * Kept only to pass on to the edit dialog.
     */
    UIArgumentSupplier argumentSupplier_;

    private JPanel mainPanel_;

    private JPanel topPanel_;
    private JPanel descPanel_;

    private JVLabel selectedGroupLabel_;
    private CommonImageButton editButton_;
    private ButtonListener editButtonListener_;

    private JVLabel descriptionLabel_;
    private JVLabel descriptionTxtLabel_;

    private RbacObjectsTableModel groupMembersTable_;
    private JVMultiViewPane groupMembersPane_;
    private JPanel groupMembersFrame_;

    /**
     * Null means no group is selected; this drives both the labels and whether Edit is enabled.
     */
    private RbacObjectGroupInfo objectGroupInfo_;

    /**
     * Constructor accepting UIArgumentSupplier
     * @param argumentSupplier - UIArgumentSupplier for accessing command line args
     *                         and common methods like errorui and others.
     */
    public RbacObjectGroupDetailsPanel(UIArgumentSupplier argumentSupplier) {
        // These components are built before initialize, which lays them out; the two description
        // labels are created inside initialize itself.
        mainPanel_ = new JPanel(new BorderLayout());

        topPanel_ = new JPanel(new BorderLayout());
        descPanel_ = new JPanel(new BorderLayout());

        selectedGroupLabel_ = new JVLabel(new String(), SwingConstants.LEFT);
        editButton_ = new CommonImageButton();
        editButtonListener_ = new ButtonListener();

        groupMembersTable_ = new RbacObjectsTableModel();
        groupMembersPane_ = new JVMultiViewPane(groupMembersTable_);
        groupMembersFrame_ = new JPanel(new BorderLayout());

        // Starting with no group makes the first display show the placeholder texts.
        objectGroupInfo_ = null;

        this.argumentSupplier_ = argumentSupplier;

        initialize();
        addListeners();
        this.setVisible(true);
    }

    private void initialize() {

        this.add(mainPanel_);

        mainPanel_.add(topPanel_, BorderLayout.NORTH);
        topPanel_.setBorder(new EmptyBorder(new Insets(10, 5, 5, 5)));
        Font font = selectedGroupLabel_.getFont();
        // Keeps the font family and adds five points, e.g. a 12-point label becomes 17-point bold.
        selectedGroupLabel_.setFont(new Font(font.getName(), Font.BOLD, font.getSize() + 5));
        topPanel_.add(selectedGroupLabel_, BorderLayout.WEST);
        editButton_.setText(BT_Edit);
        topPanel_.add(editButton_, BorderLayout.EAST);

        mainPanel_.add(descPanel_, BorderLayout.CENTER);
        descPanel_.setBorder(new EmptyBorder(new Insets(10, 5, 15, 5)));
        descriptionLabel_ = new JVLabel(LB_RbacDescription);
        descPanel_.add(descriptionLabel_, BorderLayout.NORTH);

        descriptionTxtLabel_ = new JVLabel();
        descPanel_.add(descriptionTxtLabel_, BorderLayout.SOUTH);

        groupMembersPane_.setTableTitleText(LB_ListOfObjects);
        // This takes the enlarged bold font only because the label's font was changed above.
        groupMembersPane_.setFont(selectedGroupLabel_.getFont());
        groupMembersFrame_.add(groupMembersPane_, BorderLayout.CENTER);
        mainPanel_.add(groupMembersFrame_, BorderLayout.SOUTH);

        // Must come last, since it writes to descriptionTxtLabel_, which is created just above.
        initializeGroupInfo();
    }

    class ButtonListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            Object src = e.getSource();
            if (src == editButton_) {
                if (null != objectGroupInfo_) {
                    // The dialog gets no notify callback, so this panel is not told when editing
                    // ends and refreshes only through displaySelectedGroup.
                    RbacAddModifyObjectGroupDlg newCollectionDlg = new RbacAddModifyObjectGroupDlg(argumentSupplier_,
                            objectGroupInfo_, null/*notify*/);
                    newCollectionDlg.setVisible(true);
                }
            }
        }
    }

    private void addListeners() {
        editButton_.addActionListener(editButtonListener_);
    }

    private void initializeGroupInfo() {
        if (null == objectGroupInfo_) {
            editButton_.setEnabled(false);
            selectedGroupLabel_.setText(LB_NoObjectGroupSelected);
            descriptionTxtLabel_.setText("-");//NORES
            groupMembersTable_.setTableData(new ArrayList<RbacObjectInfo>());
        }
        else {
            editButton_.setEnabled(true);
            selectedGroupLabel_.setText(objectGroupInfo_.getName());
            // A null description is shown as "-".
            String descText = new String("-");
            if (null != objectGroupInfo_.getDescription())
                descText = objectGroupInfo_.getDescription();
            descriptionTxtLabel_.setText(descText);
            // Members are copied into a new ArrayList, so the table holds its own list rather than
            // the group's collection.
            groupMembersTable_.setTableData(new ArrayList<RbacObjectInfo>(objectGroupInfo_.getObjects()));
        }
    }

    /**
     * Accepts null to clear the display.
     */
    void displaySelectedGroup(RbacObjectGroupInfo group) {
        objectGroupInfo_ = group;
        initializeGroupInfo();
    }

    public RbacObjectGroupInfo getObjectGroupInfo() {
        return this.objectGroupInfo_;
    }

    /**
     * Kept empty; the Edit button is handled by ButtonListener.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
    }
}
