package vrts.nbu.client.JBP;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;

/**
 * Lists the media IDs that a restore of the current selection needs (the
 * result of a restore preview), with a button to close the dialog.
 */
public class MediaRequiredDlg extends CommonDialog implements LocalizedConstants {

    private final DefaultListModel mediaModel = new DefaultListModel();

    public MediaRequiredDlg(Frame parent, boolean modal) {
        super(parent, LAB_MEDIA_REQ, modal);

        JList mediaList = new JList(mediaModel);
        JScrollPane scroll = new JScrollPane(mediaList);
        scroll.setPreferredSize(new Dimension(300, 200));

        CommonLabel label = new CommonLabel(LAB_MEDIA_C);
        label.setLabelFor(mediaList);

        JButton closeButton = new JButton(vrts.shared.LocalizedConstants.BT_OK);
        closeButton.addActionListener(e -> setVisible(false));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(closeButton);

        JPanel content = new JPanel(new BorderLayout(0, 5));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
        content.add(label, BorderLayout.NORTH);
        content.add(scroll, BorderLayout.CENTER);
        content.add(buttons, BorderLayout.SOUTH);
        setContentPane(content);
        setDefaultButton(closeButton);
        pack();
        setLocationRelativeTo(parent);
    }

    /** Shows the given media (their IDs, one per line), in the order given. */
    public void setMediaData(Vector<?> media) {
        mediaModel.clear();
        if (media != null) {
            for (Object medium : media) {
                mediaModel.addElement(medium);
            }
        }
    }
}
