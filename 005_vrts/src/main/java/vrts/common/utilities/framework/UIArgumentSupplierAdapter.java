package vrts.common.utilities.framework;

import java.awt.Frame;
import java.beans.PropertyChangeEvent;

import javax.security.auth.Subject;

import vrts.shared.server.ServerRequest;

/**
 * UIArgumentSupplier with empty answers, for suppliers that only give some of the values: no
 * frame, context, subject or request, the server name of the request, no permissions, and
 * status, tree and property calls that do nothing.
 */
public class UIArgumentSupplierAdapter implements UIArgumentSupplier {

    public Frame getFrame() {
        return null;
    }

    public UIContext getUIContext() {
        return null;
    }

    public Subject getSubject() {
        return null;
    }

    public ServerRequest getServerRequest() {
        return null;
    }

    public String getServerName() {
        ServerRequest request = getServerRequest();
        return request == null ? null : request.getHost();
    }

    public int getServerType() {
        return 0;
    }

    public String getClusterName() {
        return "";
    }

    public boolean isAppAuthorized(int appID) {
        return false;
    }

    public boolean enhancedAuthorizationSet() {
        return false;
    }

    public Boolean[] getAuthorizationFlags() {
        return null;
    }

    public void addChildrenToTree(UIObject parent) {
    }

    public void showStatus(String status) {
    }

    public void propertyChange(PropertyChangeEvent event) {
    }
}
