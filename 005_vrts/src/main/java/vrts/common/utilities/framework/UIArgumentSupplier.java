package vrts.common.utilities.framework;

import java.awt.Frame;
import java.beans.PropertyChangeListener;

import javax.security.auth.Subject;

import vrts.shared.server.ServerRequest;

/**
 * What a node of the console tree gets from the window that shows it: the server, the logged-in
 * subject, the frame for dialogs, the tree context, the status line and the permission checks.
 * Nodes also report their property changes to it.
 */
public interface UIArgumentSupplier extends PropertyChangeListener {

    Frame getFrame();

    UIContext getUIContext();

    Subject getSubject();

    ServerRequest getServerRequest();

    String getServerName();

    int getServerType();

    String getClusterName();

    boolean isAppAuthorized(int appID);

    boolean enhancedAuthorizationSet();

    Boolean[] getAuthorizationFlags();

    void addChildrenToTree(UIObject parent);

    void showStatus(String status);
}
