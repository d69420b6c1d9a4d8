/*
 * Tree node for Windows client settings whose own panel shows only a fixed multi-line text; its
 * content lives in child nodes. getChildren builds each child node once into allChildren, keyed by
 * the NODE_ constants, then returns a fresh Vector holding only the children that fit the release
 * numbers of the hosts being configured. Children are listed in the order availableChildren adds
 * them, not in numeric key order. No properties are read or written here: refreshPanel does
 * nothing and updateChangedProperties returns null.
 */
package vrts.nbu.admin.config;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;

public class WindowsClient extends ConfigObject {

    /**
     * Null until the first getChildren call, then holds every child node for reuse.
     */
    Hashtable allChildren;
    /**
     * Keys into allChildren; the numbers only identify entries and do not set display order.
     */
    private final static int NODE_OTM = 0;
    private final static int NODE_VSP = 1;
    private final static int NODE_CLIENT_SETTINGS = 2;
    private final static int NODE_INCLUDE_EXCLUDE = 3;
    private final static int NODE_TROUBLE_SHOOTING = 4;
    private final static int NODE_NETWORK = 5;
    private final static int NODE_LOTUS_NOTES = 6;
    private final static int NODE_EXCHANGE = 7;
    private final static int NODE_AVSP = 8;
    private final static int NODE_SHAREPOINT = 9;
    private final static int NODE_ACTIVEDIRECTORY = 10;
    private final static int NODE_EV = 11;

    String title = SS_WindowsClient;

    /**
     * Constructor.
     */
    WindowsClient(HPD hpd) {
        super(hpd);
    }

    String getDisplayName() {
        return title;
    }

    protected JPanel getMyDisplayComponent() {
        MultilineLabel clLine1 = new MultilineLabel(LB_WCLine1, 3, 40);

        Insets inset = new Insets(0, 0, 0, 0);
        JPanel jp = new JPanel(new GridBagLayout());
        GUIHelper
                .addTo(jp, clLine1, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0,
                        0);
        return jp;
    }

    protected void setBtnsState() {

        btn_defaults.setEnabled(false);
    }

    ImageIcon getImageIcon() {
        return new ImageIcon(URL_GF_WindowsClient);
    }

    boolean hasChildren() {
        // Always reports children, so the node can be expanded in the tree.
        return true;
    }

    private void createAllChildren() {
        // The guard builds the children only once, so later calls reuse the same node objects and
        // their state.
        if (allChildren != null) {
            return;
        }
        allChildren = new Hashtable();

        allChildren.put(new Integer(NODE_OTM), new OTM(hpd));
        allChildren.put(new Integer(NODE_VSP), new VSP(hpd));
        allChildren.put(new Integer(NODE_AVSP), new AdvancedVSP(hpd));
        allChildren.put(new Integer(NODE_CLIENT_SETTINGS), new ClientSettings(hpd));
        allChildren.put(new Integer(NODE_INCLUDE_EXCLUDE), new IncludeExclude(hpd));
        allChildren.put(new Integer(NODE_NETWORK), new Network(hpd));
        allChildren.put(new Integer(NODE_EXCHANGE), new Exchange(hpd));
        allChildren.put(new Integer(NODE_LOTUS_NOTES), new LotusNotes(hpd));
        allChildren.put(new Integer(NODE_SHAREPOINT), new SharePoint(hpd));
        allChildren.put(new Integer(NODE_ACTIVEDIRECTORY), new ActiveDirectory(hpd));
        allChildren.put(new Integer(NODE_EV), new EnterpriseVault(hpd));
    }

    /**
     * Requires allChildren to be filled first, since every entry is fetched with get. Example: all
     * hosts at 550000 give Client Settings, Include/Exclude, Advanced VSP, Network, Lotus Notes
     * and Exchange; all at 650000 add SharePoint, Active Directory and Enterprise Vault as well.
     */
    private Vector availableChildren() {
        Vector avlList = new Vector();

        // add all the items we are going to have
        hpd.getHostType();
        avlList.addElement(allChildren.get(new Integer(NODE_CLIENT_SETTINGS)));
        avlList.addElement(allChildren.get(new Integer(NODE_INCLUDE_EXCLUDE)));

        int minReleaseNum = pm.getMinReleaseNumberOfAllHosts();
        int maxReleaseNum = pm.getMaxReleaseNumberOfAllHosts();
        // Suppressed for mixed versions
        if (minReleaseNum == maxReleaseNum) {
            if ((minReleaseNum < 451000)) // Less than 4.5.1
            {
                avlList.addElement(allChildren.get(new Integer(NODE_OTM)));
            }

            if ((minReleaseNum >= 450000)) // 4.5 and above
            {
                if ((minReleaseNum < 500000)) // Less than 5.0
                {
                    avlList.addElement(allChildren.get(new Integer(NODE_VSP)));
                } else if ((minReleaseNum >= 500000) &&
                        (minReleaseNum < 700000)) {
                    // Advanced VSP covers 500000 up to but not including 700000, so from 700000 on
                    // neither VSP node is shown.
                    avlList.addElement(allChildren.get(new Integer(NODE_AVSP)));
                }
            }
        }

        avlList.addElement(allChildren.get(new Integer(NODE_NETWORK)));
        avlList.addElement(allChildren.get(new Integer(NODE_LOTUS_NOTES)));
        avlList.addElement(allChildren.get(new Integer(NODE_EXCHANGE)));
        // These checks use the lowest release number, so one older host hides the node for the
        // whole selection.
        if (minReleaseNum >= 600000)
        {
            avlList.addElement(allChildren.get(new Integer(NODE_SHAREPOINT)));
        }
        if (minReleaseNum >= 650000)
        {
            avlList.addElement(allChildren.get(new Integer(NODE_ACTIVEDIRECTORY)));
            avlList.addElement(allChildren.get(new Integer(NODE_EV)));
        }
        return avlList;
    }

    Vector getChildren() {
        // The lazy build must happen before availableChildren, which dereferences allChildren.
        if (allChildren == null) {
            createAllChildren();
        }
        return availableChildren();
    }

    protected void refreshPanel(boolean refreshAll) {
    }

    String updateChangedProperties() {
        return null;
    }

    protected int getNodeID() {
        return 19;
    }
}
