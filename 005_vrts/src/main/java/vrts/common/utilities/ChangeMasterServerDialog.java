package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Asks for the name of the master server to change to. getServerName gives the name when OK
 * was pressed, else null.
 */
public class ChangeMasterServerDialog extends CommonDialog {

    private static final String LB_MASTER_SERVER = "Master server:";
    private static final String TTL_CHANGE_MASTER_SERVER = "Change Master Server";

    private final CommonTextField serverField = new CommonTextField(30);
    private String serverName = null;

    public ChangeMasterServerDialog(Frame owner, String currentServer) {
        super(owner, TTL_CHANGE_MASTER_SERVER, true);
        serverField.setText(currentServer == null ? "" : currentServer);
        serverField.allowNoSpaces(true);

        JPanel center = new JPanel(new BorderLayout(6, 6));
        center.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        center.add(new JLabel(LB_MASTER_SERVER), BorderLayout.WEST);
        center.add(serverField, BorderLayout.CENTER);

        JButton ok = new JButton(UIManager.getString("OptionPane.okButtonText"));
        JButton cancel = new JButton(UIManager.getString("OptionPane.cancelButtonText"));
        ok.addActionListener(e -> {
            String name = serverField.getText().trim();
            serverName = name.length() > 0 ? name : null;
            setVisible(false);
        });
        cancel.addActionListener(e -> {
            serverName = null;
            setVisible(false);
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(center, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setDefaultButton(ok);
        setDefaultCloseOperation(HIDE_ON_CLOSE);
        pack();
        setLocationRelativeTo(owner);
    }

    /**
     * Gives the server name entered when OK was pressed, else null.
     */
    public String getServerName() {
        return serverName;
    }
}
