/*
 * A restore-tree node for the system state branch, which chooses its icon and its selectability
 * from two stored path strings and an attached RestoreInfoObject. All instances share three icons
 * that are loaded once when the class loads. Call setPaths before getImage, and call setRIO before
 * the selectability checks, because both read these fields.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

public class RestoreSystemStateDirectoryNode extends RestoreTreeNode {
    private String path = "";
    private String fullPath = "";
    RestoreInfoObject rio = null;
    private static ImageIcon systemState = null;
    private static ImageIcon systemStateChild = null;
    private static ImageIcon childWithFolder = null;

    static {
        // If loading fails, the exception is swallowed and the icons not yet assigned stay null,
        // so getImage can then return null.
        try {
            RestoreSystemStateDirectoryNode.systemState = new ImageIcon(RestoreSystemStateDirectoryNode.URL_TR_DIR_SYSSTATE);
            RestoreSystemStateDirectoryNode.systemStateChild = new ImageIcon(RestoreSystemStateDirectoryNode.URL_TR_AD_KEY);
            RestoreSystemStateDirectoryNode.childWithFolder = new ImageIcon(RestoreSystemStateDirectoryNode.URL_TR_AD_DIR_KEY);
        } catch (Exception ex) {}
    }


    public RestoreSystemStateDirectoryNode(String nodeName, RestoreTreeNodeArgSupplier argSupplier) {
        super(nodeName, -1, argSupplier);
        this.argSupplier = argSupplier;
    }

    public void setPaths(String path, String fullPath) {
        this.path = path;
        this.fullPath = fullPath;
    }

    public void setRIO(RestoreInfoObject rio) {
        this.rio = rio;
    }

    public ImageIcon getImage() {
        ImageIcon dirImage = null;


        // The checks are case-insensitive and run in order. A fullPath of "/System State" gets the
        // branch root icon, even if path also matches. Otherwise a path of "/System State/" gets
        // the child icon, and every other node gets the child-with-folder icon.
        if (fullPath.equalsIgnoreCase("/System State")) {
            dirImage = systemState;
        } else if (path.equalsIgnoreCase("/System State/")) {
            dirImage = systemStateChild;
        } else {
            dirImage = childWithFolder;
        }
        return dirImage;



    }
    public void setSelectable(boolean selectable) {
        // && binds tighter than ||, so a node passes if it is the "/System State" root, or if its
        // path is not "/System State/" and the image field is "22" or "23". Short-circuiting means
        // rio is read only in the last case, so it must be set by then or a NullPointerException
        // follows.
        if (fullPath.equalsIgnoreCase("/System State") ||
                !path.equalsIgnoreCase("/System State/") &&
                (rio.m_inImageField.equalsIgnoreCase("22") ||
                rio.m_inImageField.equalsIgnoreCase("23"))) {
            super.setSelectable(selectable);
        } else {
            super.setSelectable(false);
        }
    }

    /**
     * This repeats the test in setSelectable, so a node that fails it reports false whatever flag
     * the superclass holds.
     */
    public boolean isSelectable() {
        if (fullPath.equalsIgnoreCase("/System State") ||
                !path.equalsIgnoreCase("/System State/") &&
                (rio.m_inImageField.equalsIgnoreCase("22") ||
                rio.m_inImageField.equalsIgnoreCase("23"))) {
            return super.isSelectable();
        } else {
            return false;
        }
    }
}
