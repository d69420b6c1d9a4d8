/*
 * Builds a read-only properties window for one disk group from an NBDiskGroupInfo, as a two-column
 * grid of captions and values above a single Close button. The constructor builds the components,
 * packs the window and centres it on the parent dialog. Which rows appear depends on whether the
 * group is snapshot-enabled. Sizes and water marks show "---" when their values are not known. The
 * static `getReplication` turns the group's replication and copy flags into one display string,
 * and the form also uses it for its Replication row.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTextArea;
import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.shared.NBUConstants;
import vrts.shared.utilities.SharedUtil;

/**
 * All values are read once from the NBDiskGroupInfo at construction; nothing updates them
 * afterwards.
 */
public class DiskGroupPropertiesDialog
    extends CommonBaseDialog
    implements NBUConstants, LocalizedConstants
{
    private JButton cmdClose;
    /**
     * A read-only text area rather than a label, so that long comments wrap and can scroll.
     */
    private CommonTextArea lblCommentsVal;

    private JLabel lblComments;
    private JLabel lblHWM;
    private JLabel lblHWMVal;
    private JLabel lblLWM;
    private JLabel lblLWMVal;
    private JLabel lblName;
    private JLabel lblNameVal;
    private JLabel lblConfiguredForSnapshot;
    private JLabel lblConfiguredForSnapshotVal;
    private JVLabel lblReplication;
    private JVLabel lblPrimary;
    private JLabel lblNoVols;
    private JLabel lblNoVolsVal;
    private JLabel lblRawSize;
    private JLabel lblRawSizeVal;
    private JLabel lblUsableSize;
    private JLabel lblUsableSizeVal;
    private JLabel lblAvailableSpace;
    private JLabel lblAvailableSpaceVal;

    public DiskGroupPropertiesDialog(Dialog dlg, NBDiskGroupInfo nbdg) {
        // The parent dialog is used again after `pack` to position this window.
        super(dlg, DG_DISK_GRP_PROP, true, null);
        setResizable(true);
        // The components are built before `pack`, so that `pack` sizes the window to the finished
        // form.
        initComponents(nbdg);
        pack();
        // Positioning comes after `pack` because centring depends on the window's final size.
        super.setLocationRelativeTo(dlg);
		// Closing from the title bar disposes the window, the same end result as the overridden
		// `okButton_clicked`.
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents(NBDiskGroupInfo nbdg) {
        setLayout(new GridBagLayout());

        JPanel mainPanel = createMainPanel(nbdg);
        // The main panel in row 0 has weighty 1.0, so it gets all extra height. The button row
        // below has weighty 0.0 and only stretches horizontally.
        GUIHelper.addTo(this, mainPanel, 0, 0, 1, 1, 1.0, 1.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0);

        // Only the first button slot gets the "CLOSE" key; the other four get "none".
        // `getButton("CLOSE")` below looks the button up by that same key.
        GUIHelper.addTo(this, createButtonPanel("CLOSE", "none", "none",
            "none", "none"), 0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);

        setDefaultButton(getButton("CLOSE"));
    }
    /**
     * The base handling runs first, and then the window is disposed.
     */
    protected void okButton_clicked() {
        super.okButton_clicked();
        dispose();
    }

    private JPanel createMainPanel(NBDiskGroupInfo nbdg) {


        JPanel jPanel = new JPanel(new GridBagLayout());
        lblName = new JLabel(LB_DiskGrpName);
        lblNameVal = new javax.swing.JLabel(nbdg.getName());
        lblConfiguredForSnapshot = new javax.swing.JLabel(CH_Configured_For_Snapshots + ":");
        lblConfiguredForSnapshotVal = new javax.swing.JLabel(nbdg.isSnapShotEnabled() ? LB_Yes : LB_No);
        lblHWM = new javax.swing.JLabel(LBc_High_Water_Mark);
        lblLWM = new javax.swing.JLabel(LBc_Low_Water_Mark);
        lblReplication = new JVLabel(LB_Replication + ":");
        lblPrimary = new JVLabel(LB_Primary + ":");
        lblNoVols = new javax.swing.JLabel(LBc_Number_Of_Volumes);
        lblUsableSize = new javax.swing.JLabel(LBc_Usable_Size);
        lblRawSize = new javax.swing.JLabel(LBc_Raw_Size);
        lblAvailableSpace = new javax.swing.JLabel(LBc_Availablespace);
        lblComments = new javax.swing.JLabel(LBc_Comments);
        // Both water marks show "---" when capacity is unknown; otherwise each is the integer as a
        // string.
        lblHWMVal = new javax.swing.JLabel(nbdg.isUnKnownCapacity()? "---" : Integer.toString(nbdg.getHighWaterMark()));
        lblLWMVal = new javax.swing.JLabel(nbdg.isUnKnownCapacity()? "---" : Integer.toString(nbdg.getLowWaterMark()));
        lblNoVolsVal = new javax.swing.JLabel(Integer.toString(nbdg.getNumberOfVolumes()));
        // A primary group reporting zero usable size shows "---", while a non-primary group with
        // zero shows `sizeToString(0)`. The same rule is used for raw size and available space
        // below.
        if(nbdg.isUnKnownCapacity() || (nbdg.isPrimary() && nbdg.getUsableSize() == 0)) {
            lblUsableSizeVal = new javax.swing.JLabel("---");
        } else {
            lblUsableSizeVal = new javax.swing.JLabel(SharedUtil.sizeToString(nbdg.getUsableSize()));
        }
        if(nbdg.isUnKnownCapacity() || (nbdg.isPrimary() && nbdg.getRawSize() == 0)) {
            lblRawSizeVal = new javax.swing.JLabel("---");
        } else {
            lblRawSizeVal = new javax.swing.JLabel(SharedUtil.sizeToString(nbdg.getRawSize()));
        }
        if(nbdg.isUnKnownCapacity() || (nbdg.isPrimary() && nbdg.getAvailableSpace() == 0)) {
            lblAvailableSpaceVal = new javax.swing.JLabel("---");
        } else {
            lblAvailableSpaceVal = new javax.swing.JLabel(SharedUtil.sizeToString(nbdg.getAvailableSpace()));
        }
        // The area is 5 rows by 20 columns, holds at most 256 characters, and wraps at word
        // boundaries.
        lblCommentsVal = new CommonTextArea(nbdg.getComment(), 5, 20);
        lblCommentsVal.setMaximumLength(256);
        lblCommentsVal.setLineWrap(true);
        lblCommentsVal.setWrapStyleWord(true);

        JScrollPane commentsScrollPane = new JScrollPane(lblCommentsVal,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

        // Passing null makes the area inherit its container's traversal keys, so Tab and Shift+Tab
        // move focus past it instead of being consumed by the text area.
        lblCommentsVal.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null);
        lblCommentsVal.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null);

        // Made uneditable, with the panel's background and the caption's font, so the comment
        // reads like the other values.
        lblCommentsVal.setEditable(false);
        lblCommentsVal.setBackground(jPanel.getBackground());
        lblCommentsVal.setFont(lblComments.getFont());

        cmdClose = new CommonImageButton(BT_Close);

        // Row numbers are counted as rows are added because the snapshot branch changes how many
        // rows there are. Non-snapshot groups put Comments in row 9 (with HWM at 2, LWM at 3 and
        // Replication at 4); snapshot groups put Primary at 2, Replication at 3 and Comments in
        // row 8.
        int gridY = 0;
        // Captions go in column 0 and values in column 1, each with weightx 0.5, so the two
        // columns share extra width equally.
        GUIHelper.addTo(jPanel, lblName, 0, gridY, 1, 1, 0.5, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);
        GUIHelper.addTo(jPanel, lblNameVal, 1, gridY, 1, 1, 0.5, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);

        gridY++;
        GUIHelper.addTo(jPanel, lblConfiguredForSnapshot, 0, gridY, 1, 1, 0.5, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);
        GUIHelper.addTo(jPanel, lblConfiguredForSnapshotVal, 1, gridY, 1, 1, 0.5, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);

        gridY++;
        // Non-snapshot groups show the high and low water marks. Snapshot groups show a Primary
        // yes/no row instead, and both kinds show Replication.
        if(!nbdg.isSnapShotEnabled()) {
            GUIHelper.addTo(jPanel, lblHWM, 0, gridY, 1, 1, 0.5, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);
            GUIHelper.addTo(jPanel, lblHWMVal, 1, gridY, 1, 1, 0.5, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);

            gridY++;
            GUIHelper.addTo(jPanel, lblLWM, 0, gridY, 1, 1, 0.5, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);
            GUIHelper.addTo(jPanel, lblLWMVal, 1, gridY, 1, 1, 0.5, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);

            gridY++;
            GUIHelper.addTo(jPanel, lblReplication, 0, gridY, 1, 1, 0.5, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);
            // The value label is created on the spot from `getReplication` and is not kept in a
            // field.
            GUIHelper.addTo(jPanel, new JVLabel(getReplication(nbdg)), 1, gridY, 1, 1, 0.5, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);

            gridY++;
        } else {
            // `LB_Yes` or `LB_No`, depending on `isPrimary`.
            String primary = nbdg.isPrimary() ? LB_Yes : LB_No;
            GUIHelper.addTo(jPanel, lblPrimary, 0, gridY, 1, 1, 0.5, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);
            GUIHelper.addTo(jPanel, new JVLabel(primary), 1, gridY, 1, 1, 0.5, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);
            gridY++;
            GUIHelper.addTo(jPanel, lblReplication, 0, gridY, 1, 1, 0.5, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);
            GUIHelper.addTo(jPanel, new JVLabel(getReplication(nbdg)), 1, gridY, 1, 1, 0.5, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);

            gridY++;
        }

        GUIHelper.addTo(jPanel, lblNoVols, 0, gridY, 1, 1, 0.5, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);
        GUIHelper.addTo(jPanel, lblNoVolsVal, 1, gridY, 1, 1, 0.5, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);

        gridY++;
        GUIHelper.addTo(jPanel, lblUsableSize, 0, gridY, 1, 1, 0.5, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);
        GUIHelper.addTo(jPanel, lblUsableSizeVal, 1, gridY, 1, 1, 0.5, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);

        gridY++;
        GUIHelper.addTo(jPanel, lblRawSize, 0, gridY, 1, 1, 0.5, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);
        GUIHelper.addTo(jPanel, lblRawSizeVal, 1, gridY, 1, 1, 0.5, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);

        gridY++;
        GUIHelper.addTo(jPanel, lblAvailableSpace, 0, gridY, 1, 1, 0.5, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);
        GUIHelper.addTo(jPanel, lblAvailableSpaceVal, 1, gridY, 1, 1, 0.5, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);

        gridY++;
        GUIHelper.addTo(jPanel, lblComments, 0, gridY, 1, 1, 0.5, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);
        // This is the only cell with weighty 1.0 and BOTH fill, so extra height from resizing goes
        // to the comments area.
        GUIHelper.addTo(jPanel, commentsScrollPane, 1, gridY, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0);

        return jPanel;
    }

    /**
     * Builds a role part and then an optional copy-type suffix. For example, a group that is both
     * source and target and is a mirror but not an independent copy gives
     * `LB_ReplicationSourceDestination` followed by "( " + `LB_Mirror` + ")". A group that is
     * neither source nor target starts with `LB_None`.
     */
    public static String getReplication(NBDiskGroupInfo nbdg) {
        StringBuffer buff = new StringBuffer();

        // Checking both flags first keeps a group that is source and target from matching only the
        // source case.
        if(nbdg.isReplicationSource() && nbdg.isReplicationTarget()) {
            buff.append(LocalizedConstants.LB_ReplicationSourceDestination);
        } else if(nbdg.isReplicationSource()) {
            buff.append(LocalizedConstants.LB_ReplicationSource);
        } else if(nbdg.isReplicationTarget()) {
            buff.append(LocalizedConstants.LB_ReplicationDestination);
        } else {
            buff.append(LocalizedConstants.LB_None);
        }
        // The suffix is added with no space before it. A group that is neither a mirror nor an
        // independent copy gets no suffix at all.
        if(nbdg.isMirror() && nbdg.isIndependentCopy()) {
            buff.append("( " + LocalizedConstants.LB_Mirror_Independent + ")");
        } else if(nbdg.isMirror()) {
            buff.append("( " + LocalizedConstants.LB_Mirror + ")");
        } else if(nbdg.isIndependentCopy()) {
            buff.append("( " + LocalizedConstants.LB_Independent + ")");
        }
        return buff.toString();
    }
}
