package vrts.nbu.admin.policymgmt.util;

import java.awt.Frame;
import java.awt.Window;

import vrts.common.utilities.framework.UIArgumentSupplier;

/**
 *  An API which allows management of certain run-time features of Backup Policies
 */
public interface BackupPoliciesView {
        /**
         * Return the Frame that heads a hierarchy of UIElements
         */
    public Frame getFrame();

        /**
         * Return the currently active Window
         */
    public Window getParentWindow();

        /**
         * make a node selected in the tree
         */
    public void selectNode(ViewTreeNode node);

        /**
         * expand a node in the tree
         */
    public void expandNode(ViewTreeNode node);

        /**
         * return the supplier of UI arguments
         */
    public UIArgumentSupplier getUIArgumentSupplier();

        /**
         * A utility for logging messages
         */
    public BackupPoliciesMessageLogger getMessageLogger();

        /**
         * Display or dismiss a busy view
         */
    public void showBusy(boolean bvalue);

}
