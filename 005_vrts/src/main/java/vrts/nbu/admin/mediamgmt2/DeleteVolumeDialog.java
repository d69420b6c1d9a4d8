package vrts.nbu.admin.mediamgmt2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.MediaManagerPanel;
import vrts.nbu.admin.icache.misc.dto.VolumeInfo;
import vrts.shared.utilities.SharedUtil;

/*
 * Confirms the list of selected volumes to delete from the database.
 *
 */

final class DeleteVolumeDialog extends CommonBaseDialog
implements LocalizedConstants {

    /*
     * The list of names (text area)
     */
    private JTextArea namesTextArea_ = null;
    private JScrollPane namesScrollPane_ = null;
    private JPanel namesPanel_ = null;

    private JPanel buttonPanel_ = null;

    /*
     * MediaManagerPanel that displays the master server name at the top of the
     * dialog.
     */
    private MediaManagerPanel mediaManagerPanel_ = null;

    /*
     * The list of volumes selected by the user to be deleted
     */
    private Vector volumeList_ = null;

    /*
     * Creates the dialog.
     */
    public DeleteVolumeDialog(Frame frame, ActionListener listener) {
        //
        // Title is "Delete volumes"
        //
        super(frame, DG_DELETE_VOLUMES, false, listener);
        setParentModal(true);

        //
        // components
        //

        mediaManagerPanel_ = new MediaManagerPanel();

        namesTextArea_ = new JTextArea("", 5, 30);
        namesTextArea_.setEditable(false);
        namesTextArea_.setFocusable(false);

        namesScrollPane_ = new JScrollPane(namesTextArea_);
        namesScrollPane_.setMinimumSize(new Dimension(200, 100));
        namesScrollPane_.setRequestFocusEnabled(false);

        namesPanel_ = GUIHelper.createLabelWidgetPanel(
            STq_Delete_the_following_volumes,
            namesScrollPane_,
            true);
        namesPanel_.setRequestFocusEnabled(false);

        buttonPanel_ = createButtonPanel(false, false);
        // This reuses the names panel's border object, so both panels get the same insets.
        buttonPanel_.setBorder(namesPanel_.getBorder());

        // OK is the default button
        setDefaultButton(getButton("OK"));

        //
        // layout
        //

        JPanel mainPanel = new JPanel(new BorderLayout(0, 8));
        mainPanel.setBorder(new EmptyBorder(8, 8, 8, 8));

        mainPanel.add(mediaManagerPanel_, BorderLayout.NORTH);
        mainPanel.add(namesPanel_, BorderLayout.CENTER);
        mainPanel.add(buttonPanel_, BorderLayout.SOUTH);

        setContentPane(mainPanel);

        //
        // listeners
        //

        SymWindow aSymWindow = new SymWindow();
        this.addWindowListener(aSymWindow);
    }

    /*
     * Init the dialog display.
     */
    public void initialize(String serverName, VolumeInfo[] volumeInfo) {
        // init the mediaManagerPanel (master server name)
        mediaManagerPanel_.initialize(serverName);

        // get the volume names
        setVolumeList(volumeInfo);

        // if the dialog is not visible, addNotify the peers
        if (!isVisible()) {
            // Peers are created and the size is packed only while the dialog is hidden. A dialog
            // that is already visible keeps its size when the list changes.
            addNotify();
            pack();
        }
    }

    /*
     * Called by CommonBaseDialog on button presses; in our case OK.
     */
    public void okButton_clicked() {
        fireOkButtonClicked();
    }

    /*
     * Public getters
     */

    public VolumeInfo[] getVolumeList() {
        // This is null only before initialize has run. Otherwise a new array is built on each
        // call, in input order with removed partners left out.
        if (volumeList_ == null) {
            return null;
        }

        int len = volumeList_.size();
        VolumeInfo[] volumes = new VolumeInfo[len];
        for (int i = 0; i < len; i++) {
            volumes[i] = (VolumeInfo) volumeList_.get(i);
        }

        return volumes;
    }

    /*
     * Private getters & setters
     */

    /*
     * Shows the media IDs of the given volumes and stores the volumes in a
     * vector. If a volume has a partner that is also in the list, the partner
     * is left out of the vector.
     */
    private void setVolumeList(VolumeInfo[] volumes) {
        // volumes must not be null because its length is read at once. Null entries are skipped in
        // every pass and never reach volumeList_.
        StringBuffer text = new StringBuffer("");

        volumeList_ = new Vector(volumes.length);
        String mediaID = null;
        String partner = null;

        // set up the volume names and add to list
        for (int i = 0; i < volumes.length; i++) {
            if (volumes[i] == null) {
                continue;
            }
            if (i > 0) {
                text.append("\n");
            }

            // gets the next volume's MediaID
            mediaID = volumes[i].getMediaID();
            text.append(mediaID);
        }

        // drop the partners of volumes that have a partner in the list
        for (int i = 0; i < volumes.length; i++) {
            if (volumes[i] == null) {
                continue;
            }
            if (SharedUtil.isBlank(volumes[i].getPartnerMediaID())) {
                continue;
            }

            // get the partnerID and if the partner volume is in the list, null it
            partner = volumes[i].getPartnerMediaID();
            for (int j = 0; j < volumes.length; j++) {
                if (volumes[j] == null) {
                    continue;
                }
                if (partner.equals(volumes[j].getMediaID())) {
                    // This nulls the entry in the caller's array itself, so the caller sees
                    // removed partners as null afterwards. The break means only the first entry
                    // carrying the partner's media ID is removed.
                    volumes[j] = null;
                    break;
                }
            }
        }

        // add the volumeInfo to the volume list
        for (int i = 0; i < volumes.length; i++) {
            if (volumes[i] == null) {
                continue;
            }
            volumeList_.add(volumes[i]);
        }

        // update the list of names displayed
        namesTextArea_.setText(text.toString());

        namesPanel_.setVisible(true);
    }

    /*
     * SymWindow listener
     */

    class SymWindow extends WindowAdapter {
        public void windowActivated(WindowEvent event) {
            Object object = event.getSource();

            // The source is checked so that focus moves to OK only when this dialog itself is
            // activated.
            if (object == DeleteVolumeDialog.this) {
                // request focus for the ok button
                requestFocus("OK");
            }
        }
    }

}
