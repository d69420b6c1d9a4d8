/*
 * Credentials tree node whose children depend on licences and on the security mode of the
 * logged-in host connection. getChildNodes builds a fresh array on each call, sets this node as
 * parent of each child, and always includes the NDMP credentials node. The disk array, open
 * storage and VM nodes appear only when their licence checks pass, and the web socket server node
 * only when a connection exists and its VxSS mode is not REQUIRED. The tree icon and the window
 * icon are both loaded lazily from the same image.
 */
package vrts.nbe;

import java.awt.Image;
import java.awt.Window;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.devicemgmt.credentials.CredentialsNodeManager;
import vrts.shared.security.callback.VxSSModes;
import vrts.shared.server.HostConnection;
import vrts.shared.server.HostConnectionsMgr;
import vrts.shared.utilities.SharedUtil;

/**
 * Tree node - Credentials
 */
public class NBECredentials extends AbstractParentNode {

    /**
     * Cached window image, loaded on first request; it stays null while loading keeps failing.
     */
    private Image windowIcon_;

    /**
     * Constructor
     * 
     * @param argumentSupplier
     */
    public NBECredentials(UIArgumentSupplier argumentSupplier) {
        // The superclass receives a CredentialsNodeManager built from the same argument supplier
        // as this node.
        super(argumentSupplier, new CredentialsNodeManager(argumentSupplier));
    }

    @Override
    public AbstractChildNode[] getChildNodes() {
        // Order of insertion is the display order: disk array, NDMP, open storage, VM, web socket
        // server.
        ArrayList<Object> children = new ArrayList<Object>();
        AbstractChildNode node;
        if (NBEDiskArrayCredentials.isLicensedForDiskArrayHosts(argumentSupplier_)) {
            node = new NBEDiskArrayCredentials(argumentSupplier_);
            node.setParent(this);
            children.add(node);
        }
        // NDMP is added without any check, so the result always has at least one child, which is
        // consistent with hasChildren returning true.
        node = new NBENDMPCredentials(argumentSupplier_);
        node.setParent(this);
        children.add(node);
        if (NBEOpenStorageServers.isLicensedForOpenStorage(argumentSupplier_)) {
            AbstractChildNode stsNode = new NBEOpenStorageServers(argumentSupplier_);
            stsNode.setParent(this);
            children.add(stsNode);
        }
        if (NBEVMServerCredentials.isLicensedForVMHosts(argumentSupplier_)) {
            AbstractChildNode vmNode = new NBEVMServerCredentials(argumentSupplier_);
            vmNode.setParent(this);
            children.add(vmNode);
        }
        HostConnection hc = HostConnectionsMgr.getInstance().getLoggedInHostConnection();
        // With no logged-in connection the web socket node is left out. Example: only VM is
        // licensed and the mode is REQUIRED, so the result is [NDMP, VM].
        if (null != hc && VxSSModes.REQUIRED != hc.getVxSSMode()) {
            // only enable NBWSS when VxSS is not required
            AbstractChildNode nbwssNode = new NBENBWebSocketServerCredentials(argumentSupplier_);
            nbwssNode.setParent(this);
            children.add(nbwssNode);
        }

        // The array is presized to the list, so toArray fills and returns it and the cast holds.
        AbstractChildNode[] returnArr = new AbstractChildNode[children.size()];
        returnArr = (AbstractChildNode[]) children.toArray(returnArr);
        return returnArr;
    }

    @Override
    public String getDisplayName() {
        return TR_Credentials;
    }

    @Override
    public Icon getIcon() {
        if (icon_ == null) {
            try {
                // On failure null is returned and icon_ stays unset, so the next call retries.
                icon_ = new ImageIcon(SharedUtil.getURL(GF_Credentials));
            } catch (Exception e) {
                return null;
            }
        }
        return icon_;
    }

    @Override
    public UIObject makeCopy(UIArgumentSupplier argSup) {
        return new NBECredentials(argSup);
    }

    @Override
    public boolean hasChildren() {
        return true;
    }

    @Override
    public Image getWindowIcon() {
        if (windowIcon_ == null) {
            try {
                // Exceptions are swallowed, leaving windowIcon_ null; the method then returns null
                // and retries on the next call.
                ImageIcon icon = new ImageIcon(SharedUtil.getURL(GF_Credentials));
                windowIcon_ = icon.getImage();
            } catch (Exception e) {

            }
        }
        return windowIcon_;
    }

    @Override
    public boolean isAuthorized() {
        // Authorization is delegated to the supplier with argument 0, the same check
        // NBEDeviceObject uses.
        return argumentSupplier_.isAppAuthorized(0);
    }

    @Override
    public void showHelpTopic(String helpSet, Window window) {
        Util.showHelpTopic(helpSet, "MM_CREDENTIALS_VIEW", window);
    }

}
