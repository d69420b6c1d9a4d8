package vrts.nbu.admin.common;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.Insets;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;

import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Util;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Banner panel showing the server (master or media host) name with its icon.
 */
public class ServerBannerPanel extends JPanel {
    
    /**
     * The number of hosttypes managed
     */
    private static final int NUM_HOST_TYPES = 2;
    /**
     * Margin applied to every server field: 2 pixels top and bottom, 3 pixels left and right.
     */
    private static final Insets TEXT_FIELD_MARGIN = new Insets(2, 3, 2, 3);
    
    /**
     * The hosttype for the master server
     */
    public static final int MASTER_SERVER = 0;

    /**
     * The hosttype for the media manager
     */
    public static final int MEDIA_MANAGER_HOST = 1;

    /**
     * The image to be displayed
     */
    private static ImageIcon[] serverIcon_ = new ImageIcon[NUM_HOST_TYPES];
    
    /**
     * Read-only field that shows the server name; setMasterServerName replaces its text.
     */
    private CommonTextField serverField_;

    /**
     * Default constructor.
     */
    public ServerBannerPanel() {
        // Empty name with the master server label and icon.
        this("", MASTER_SERVER);
    }

    /**
     * Construct using the specified master server name
     * @param serverName the master server name
     */
    public ServerBannerPanel(String serverName) {
        this(serverName, MASTER_SERVER);
    }
    
    /**
     * Construct using the specified master server name 
     * and host type
     *
     * @param serverName the server name
     * @param hostType the type, either MASTER_SERVER or MEDIA_MANAGER_HOST
     */
    public ServerBannerPanel(String serverName, int hostType) {
        // BorderLayout lets the inner panel sit in NORTH and stretch across the full width.
        super(new BorderLayout());
        
        // The banner never takes keyboard focus, so focus traversal passes over it.
        this.setRequestFocusEnabled(false);
        this.setFocusable(false);
        
        // Horizontal gap of 5 pixels between the label and the name field.
        JPanel serverPanel = new JPanel(new BorderLayout(5,0));
        // Lowered etched outline with inner padding of 2 top, 10 left, 2 bottom and 5 right.
        Border compoundBorder = new CompoundBorder(new EtchedBorder(EtchedBorder.LOWERED),
                                                   BorderFactory.createEmptyBorder(2,10,2,5));
        serverPanel.setBorder(compoundBorder);
    
        JLabel serverLabel = new JLabel();
        // An unknown host type gives an empty label text and an error log entry.
        serverLabel.setText(getText(hostType));
        // The icon is null for an invalid host type or a failed image load; the label then shows
        // text only.
        serverLabel.setIcon(getServerIcon(hostType));
        serverPanel.add(serverLabel,BorderLayout.WEST);
        
        // A null name produces an empty field instead of passing null to the field.
        serverField_ = createCommonTextField(serverName);
        // The field shows the name but cannot be edited or focused by a mouse click.
        serverField_.setRequestFocusEnabled(false);
        serverField_.setEditable(false);
        serverPanel.add(serverField_,BorderLayout.CENTER);
        
        // don't reserve space, this will take up all northern space
        add(serverPanel, BorderLayout.NORTH);

    }
    
    /**
     * Set the master server name
     * @param name the master server name
     */
    public void setMasterServerName(String name) {
        // Replaces the displayed name for either host type, despite the method name.
        serverField_.setText(name);
    }
    
    /**
     * A null label falls back to the no-argument constructor so the field is never built from
     * null.
     */
    private static CommonTextField createCommonTextField(String label) {
        CommonTextField field = null;
        if (label != null) {
            field = new CommonTextField(label);
        } else {
            field = new CommonTextField();
        }
        field.setMargin(TEXT_FIELD_MARGIN);
        return field;
    }
    
    /**
     * Debug helper that displays the specified message and identifier
     * @param level the debug level
     * @param msg the message to print
     */
    private static void debugPrint(int level, String msg) {
        Debug.println(level, "admin.common.ServerBannerPanel" + msg);
    }
    
    /**
     * Debug helper that displays the specified error message and identifier
     * @param msg the error message to print
     */
    private static void errorPrint(String msg) {
        // Level -1 marks the message as an error.
        debugPrint(-1, msg);
    }

    /**
     * Return the appropriate server label text for a given host type.
     * 
     * @param hostType the master or media server
     * @return String the label text
     */
    private static String getText(int hostType) {
        switch(hostType) {
        case MASTER_SERVER:
            return vrts.shared.LocalizedConstants.LBc_Master_server;
        case MEDIA_MANAGER_HOST:
            return vrts.shared.LocalizedConstants.LBc_Media_Manager_Host;
        default:
            errorPrint("getText(" + hostType + "): ERROR - " +
                   "invalid host type, returning empty string");
            return "";
        }
    }
    
    /**
     * Return the appropriate server icon for a given host type.
     *
     * @param hostType the master or media server
     * @return ImageIcon the server icon
     */
    private ImageIcon getServerIcon(int hostType) {
        try {
            // Icons are cached in a static array shared by all panels, so each host type is loaded
            // at most once. Values outside 0 to NUM_HOST_TYPES-1 throw here and are caught below.
            if (serverIcon_[hostType] == null) {
                URL u = null;
                
                // No default case is needed, because only indexes already accepted by the array
                // access reach this switch.
                switch(hostType) {
                case MASTER_SERVER:
                    u = vrts.shared.LocalizedConstants.URL_Gs_ChangeHost;
                    break;
                case MEDIA_MANAGER_HOST:
                    u = MMLocalizedConstants.URL_GFs_MediaMgr_Connected;
                    break;
                }
                
                if (u != null) {
                    try {
                        // A failed load is logged and leaves the cache entry null, so a later call
                        // tries again.
                        Image image = SharedUtil.getImage(u);
                        Util.waitForImage(image, this);
                        serverIcon_[hostType] = new ImageIcon(image);
                    }
                    catch(Exception e) {
                        e.printStackTrace(Debug.out);
                    }
                }
            }
            
            return serverIcon_[hostType];    
        }
        catch (ArrayIndexOutOfBoundsException e) {
            errorPrint("getServerIcon(" + hostType + "): ERROR - " +
                   "invalid host type, returning null");
            return null;
        }
    }
}
