package vrts.common.utilities.framework;

import java.awt.Component;
import java.awt.Window;

import javax.swing.Icon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.CommonPopupMenu;

/**
 * A node of the console tree: its name and icons, its children, the component shown when it is
 * selected, its own menus, tool bar and popup menu, and what the window asks of it.
 */
public interface UIObject {

    String getDisplayName();

    Icon getIcon();

    Icon getSmallIcon();

    Icon getLargeIcon();

    boolean hasChildren();

    void updateChildren();

    Component getDisplayComponent();

    UIObject makeCopy(UIArgumentSupplier argumentSupplier);

    void activate(boolean displayComponentChanged);

    void deactivate(boolean displayComponentChanged);

    void close();

    JToolBar getAppToolBar();

    JMenuBar getAppMenuBar();

    boolean allowServerChange();

    boolean allowNewWindow();

    void doAction(int action);

    void setParent(UIObject parent);

    UIObject getParent();

    CommonPopupMenu getPopupMenu();

    boolean isAuthorized();

    boolean autoExpandNode();

    void showHelpTopic(String helpTopic, Window helpOwner);

    boolean supportsHostType(int hostType);
}
