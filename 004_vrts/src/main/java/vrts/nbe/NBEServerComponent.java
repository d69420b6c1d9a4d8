package vrts.nbe;

import java.awt.Component;
import java.awt.Window;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;

import vrts.common.launch.Context;
import vrts.common.launch.ContextConstants;
import vrts.common.launch.ContextProvider;
import vrts.common.launch.ContextRegistry;
import vrts.common.utilities.FeatureToggle;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.NBEAssistant;
import vrts.shared.NbjConfig;
import vrts.shared.utilities.SharedUtil;

/**
 * <p>
 * <code>NBEServerComponent</code> contains the server components, such as
 * Restore, Monitor and the management nodes, depending on the server type.
 * This is the component that should always be displayed for each server
 * specified by the user.
 * 
 * 
 * @see vrts.nbe.NBEAbstractParentNode
 */

public class NBEServerComponent extends NBEAbstractParentNode implements ContextConstants, ContextProvider {
    private String name = null;
    private NBEAssistant assistant_ = null;
    private JScrollPane assistantPane_ = null;
    private UIArgumentSupplier argumentSupplier_ = null;

    /**
     * Overloaded constructor. Implementation sets attributes and name based on
     * the argumentSupplier passed in.
     * 
     * @param argumentSupplier
     *            The argumentSupplier containing attributes and name for this
     *            object
     */
    public NBEServerComponent(UIArgumentSupplier argumentSupplier) {
        super(argumentSupplier);
        // The supplier is kept in this class's own field, which getChildren, getIcon and
        // getDisplayName read. name is captured once, here.
        argumentSupplier_ = argumentSupplier;
        name = argumentSupplier.getServerName();

    }

    /**
     * Called whenever it is necessary to obtain the user interface component
     * which is to be shown when this node gets selected on the Navigation pane.
     * 
     * @return <code>Component</code> which is the user interface component
     */
    @Override
    public Component getDisplayComponent() {
        // Assistant and pane are created on first selection only and then reused.
        if (assistant_ == null) {
            assistant_ = new NBEAssistant(argumentSupplier_);
            assistantPane_ = new JScrollPane(assistant_);
        }

        // Runs on every selection with the no-argument form, after NBEDeploymentMgmt may have
        // called setConnectionData(1) on the same assistant.
        assistant_.setConnectionData();
        return assistantPane_;
    }

    /**
     * Both getters return null until getDisplayComponent has run once. NBEDeploymentMgmt reads
     * them through its parent link.
     */
    public NBEAssistant getAssistant() {
        return assistant_;
    }

    public JScrollPane getAssistantPane() {
        return assistantPane_;
    }

    /**
     * Determine if this object has any children.
     * 
     * @return <code>boolean</code> indicating whether or not this node has any
     *         children
     */
    @Override
    public boolean hasChildren() {
        return true;
    }

    /**
     * Retrieves the children of this object to be displayed in the NBEUI tree.
     * 
     * @return UIObject[] array of children
     */
    @Override
    public UIObject[] getChildren() {
        // Built once, and order here is tree order. Type 0 on the same host, with feature 1 and
        // the logging assistant both on, gives 9 children: Restore, Monitor, CyviRa, Media,
        // Security, Deployment, Vault, BMR, Support. Type 1 on another host gives 3: Monitor,
        // Media, Security. Type 2 on another host gives an empty array.
        if (children_ == null) {
            Vector<NBEObject> vector = new Vector<>();
            int serverType = argumentSupplier_.getServerType();

            // Type 3 gets only the two monitor nodes; every later check requires type 0.
            if (serverType == 3)
            // for BE-MSDP console
            {
                vector.addElement(new NBEMonitorObject(argumentSupplier_));
                vector.addElement(new NBEDeviceMonitorObject(argumentSupplier_));
            } else {
                // Restore is offered only when the server name and the request host are the same
                // host.
                if (NBEMain.sameHost(argumentSupplier_.getServerName(),
                        argumentSupplier_.getServerRequest().getHost()))
                    vector.addElement(new NBERestoreObject(argumentSupplier_));

                // Type 2 gets none of Monitor, Media or Security.
                if (serverType != 2) {
                    vector.addElement(new NBEMonitorObject(argumentSupplier_));

                    if (serverType == 0)
                        vector.addElement(new NBECyviRaMgmt(argumentSupplier_));

                    vector.addElement(new NBEMediaMgmt(argumentSupplier_));
                    vector.addElement(new NBESecurityMgmt(argumentSupplier_));
                }

                if (FeatureToggle.isFeatureEnabled(1)) {
                    if (serverType == 0)
                        vector.addElement(new NBEDeploymentMgmt(argumentSupplier_));
                }

                if (serverType == 0)
                    vector.addElement(new NBEVaultObject(argumentSupplier_));
            }

            // BMR needs both type 0 and the same-host match used for Restore.
            if (serverType == 0
                    && NBEMain.sameHost(argumentSupplier_.getServerName(),
                            argumentSupplier_.getServerRequest().getHost()))
                vector.addElement(new NBEBMRMgmt(argumentSupplier_));

            if (serverType == 0 && NbjConfig.showLoggingAssistant()) {
                vector.addElement(new NBESupportValetObject(argumentSupplier_));
            }

            vector.trimToSize();
            children_ = new UIObject[vector.size()];
            vector.copyInto(children_);
            // Each child must get this node as parent, because NBEDeploymentMgmt casts its parent
            // to NBEServerComponent.
            for (int i = 0; i < children_.length; i++)
                children_[i].setParent(this);
        }

        return children_;
    }

    /**
     * Retrieve the icon to be displayed on the Navigation pane for this
     * component.
     * 
     * @return Icon for this component
     */
    @Override
    public Icon getIcon() {
        if (icon_ == null) {
            try {
                // This local name hides the field of the same name.
                String name = argumentSupplier_.getClusterName();
                // A non-empty cluster name selects a clustered icon: the master variant for type
                // 0, the media variant for any other type. On failure icon_ stays null and is
                // retried next call.
                if (name != null && name.length() > 0) {
                    if (argumentSupplier_.getServerType() == 0) {
                        icon_ = new ImageIcon(
                                SharedUtil.getURL(GF_ClusteredMaster_Icon));
                    } else {
                        icon_ = new ImageIcon(
                                SharedUtil.getURL(GF_ClusteredMedia_Icon));
                    }
                } else
                    icon_ = new ImageIcon(SharedUtil.getURL(GF_Masters));
            } catch (Exception e) {
            }
        }
        return icon_;
    }

    /**
     * Retrieve the text to be displayed on Nav pane for this component. It must
     * differentiate what type of server component has been selected.
     * 
     * @return String representing display name for this component which should
     *         show on the Navigation pane
     */
    @Override
    public String getDisplayName() {
        String[] args = new String[2];
        String clusterName = argumentSupplier_.getClusterName();
        int serverType_ = argumentSupplier_.getServerType();
        args[0] = argumentSupplier_.getServerName();

        // Rebuilt on every call. Types other than 0, 1 and 3 get the client label, and a clustered
        // server wraps its label in the clustered format.
        if (clusterName != null && clusterName.length() > 0) {
            if (serverType_ == 0)
                args[1] = SharedUtil.format(FMT_ClusteredServer_No_Bracs,
                        LB_Master_Server);
            else if (serverType_ == 1)
                args[1] = SharedUtil.format(FMT_ClusteredServer_No_Bracs,
                        LB_Media_Server);
            else if (serverType_ == 3)
                args[1] = SharedUtil.format(FMT_ClusteredServer_No_Bracs,
                        LB_BackupExec);
            else
                args[1] = SharedUtil.format(FMT_ClusteredServer_No_Bracs,
                        LB_Client);
        } else {
            if (serverType_ == 0)
                args[1] = LB_Master_Server;
            else if (serverType_ == 1)
                args[1] = LB_Media_Server;
            else if (serverType_ == 3)
                args[1] = LB_BackupExec;
            else
                args[1] = LB_Client;
        }

        return SharedUtil.format(FMT_Server_Name_Type, args);
    }

    /**
     * Retrieves the toolbar for this component. Returning null means the
     * generic toolbar is displayed.
     * 
     * @return the JToolBar to be displayed on top of NBEUI when this is
     *         selected, or <code>null</code>
     */
    @Override
    public JToolBar getAppToolBar() {
        return null;
    }

    /**
     * Gets the menu for this Node to be used on the NBEUI. This node has no
     * menu of its own.
     * 
     * @return <code>null</code>
     */
    @Override
    public JMenuBar getAppMenuBar() {
        return null;
    }

    /**
     * Return a copy of this NBEServerComponent.
     * 
     * @param argSup
     *            the UIArgumentSupplier to pass to the constructor of the new
     *            object.
     * @return UIObject which is the new NBEServerComponent Object
     * 
     * @see vrts.common.utilities.framework.UIArgumentSupplier
     * @see vrts.nbe.NBEServerComponent
     */
    @Override
    public UIObject makeCopy(UIArgumentSupplier argSup) {
        NBEServerComponent nbeServerComponent = new NBEServerComponent(argSup);
        // Builds the assistant eagerly, so getAssistant and getAssistantPane on the copy are
        // non-null right away.
        nbeServerComponent.getDisplayComponent();
        return nbeServerComponent;
    }

    /**
     * Defines whether or not the app type can be modified from this node on the
     * NBEUI dialog box.
     * 
     * @return boolean indicating whether or not the app type of this node can
     *         be changed on the NBEUI dialog.
     */
    @Override
    public boolean allowServerChange() {
        return true;
    } // Override if want to disallow serverChanges

    /**
     * Indicates whether this application can appear in a new window. If it can,
     * in NBEUI, the user right clicks and either creates it in the current
     * window, or a new window
     * 
     * @return boolean indicating whether or not this app should appear in a new
     *         window.
     */
    @Override
    public boolean allowNewWindow() {
        return true;
    } // Override if desire to disallow

    /**
     * Close the children of this component.
     * 
     * @see vrts.common.utilities.framework.UIObject#close
     */
    @Override
    public void close() {
        // Make sure to shutdown any editor windows that may be open for
        // children.
        if (children_ != null) {
            // Nothing is closed if getChildren was never called, because children_ is still null
            // then.
            for (int i = 0; i < children_.length; i++) {
                children_[i].close();
            }
        }
    }

    /**
     * This node gets auto expanded
     * 
     * @return boolean true indicating this node gets auto expanded
     */
    @Override
    public boolean autoExpandNode() {
        return true;
    }

    @Override
    public void doAction(int action) {
    }

    @Override
    public void showHelpTopic(String helpSet, Window window) {
        Util.showHelpTopic(helpSet, "Help", window);
    }

    /**
     * Is supported for all host types except type 2.
     * 
     * @see vrts.common.utilities.framework.UIObject#supportsHostType
     */
    @Override
    public boolean supportsHostType(int hostType) {
        return 2 != hostType;
    }

    @Override
    public void setContext(Context context) {
    }

    @Override
    public void registerAsContextProvider(ContextRegistry contextRegistry) {
        contextRegistry.addContextProvider(0, this);
    }

    public void unregisterAsContextProvider(ContextRegistry contextRegistry) {
        // Removal is by key 0 alone; this instance is not passed.
        contextRegistry.removeContextProvider(0);
    }
}
