package vrts.nbu.admin.config;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import vrts.common.swing.TriStateSpinner;
import vrts.common.utilities.AutoNumberSpinner;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.TriStateCheckBox;
import vrts.common.utilities.TriStateTextField;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.framework.FrameworkConstants;

/**
 * Defines the interface for an object that can appear as a node in the
 * navigation tree of Preferences and know how to display in the tabbed pane.
 */
abstract class ConfigObject implements HPConstants, ActionListener,
        FocusListener, LocalizedConstants, FrameworkConstants {

    /**
     * Handles the action for the Defaults button.
     * 
     * @param ae
     *            ActionEvent object
     */
    public void actionPerformed(ActionEvent ae) {
        // The click is passed to the node HPD reports as selected, not necessarily this instance,
        // so the selected node's reset logic runs.
        ConfigObject node = hpd.getSelectedNode();
        Object actionObject = (Object) ae.getSource();

        // Only the Defaults button is handled; any other source is ignored.
        if (actionObject.equals((Object) btn_defaults)) {
            node.defaultsClicked();
        }
    }

    /**
     * Constructor for an instance of ConfigObject.
     */
    ConfigObject(HPD hpdInstance) {
        hpd = hpdInstance;
        pm = hpd.getPropertyManager();
        // titleFont is an instance field, so this runs for every new object. These values must be
        // set before getRightTopTitleButtonPanel builds the title bar, which reads them.
        if (titleFont == null) {
            titleFont = new Font("Dialog", Font.BOLD, 16);
            hintFont = new Font("Dialog", Font.PLAIN, 10);
            titleBackground = Color.darkGray;
            titleForeground = Color.white;
        }
    }

    /**
     * Returns the child nodes of this node.
     */
    Vector getChildren() {
        // Created lazily, so this never returns null.
        if (children == null)
            children = new Vector();
        return children;
    }

    /**
     * Returns true if this node has any children, false othewise.
     */
    boolean hasChildren() {
        // Returns false whatever the children vector holds; a node with children must override
        // this.
        return false;
    }

    /**
     * Returns the icon image that should be displayed for this object in the
     * navigation tables. Null can be returned, in which case no image will be
     * displayed.
     */
    ImageIcon getImageIcon() {
        ImageIcon image = null;
        return image;
    }

    /**
     * Returns the panel that will be displayed in the tabbed pane if this node
     * is selected.
     * 
     * @param refreshReqd
     *            true indicates that the panel must be refreshed, false
     *            indicates that it doesn't need to be refreshed
     * @return the display component for this object
     */
    final Component getDisplayComponent(boolean refreshReqd) {
        // The wrapper and the subclass panel are built only once. Focus listeners are attached
        // only here, so components added to myDisplayComponent later get none.
        if (displayComponent == null) {
            displayComponent = new JPanel(new BorderLayout());
            myDisplayComponent = getMyDisplayComponent();
            displayComponent.add(myDisplayComponent, java.awt.BorderLayout.CENTER);
            addFocusListener(myDisplayComponent);
        }
        // This runs on every call. Adding to NORTH replaces the previous north component. The
        // cached title panel gets its text refreshed and Defaults re-enabled each time.
        displayComponent.add(getRightTopTitleButtonPanel(getDisplayName()), java.awt.BorderLayout.NORTH);

        // The blanket licence enable or disable runs first, so enableSpecificFeatures can override
        // individual components afterwards. refreshPanel then loads the values.
        if (refreshReqd) {
            if (isLicenseNeeded()) {
                enableLicensedFeatures();
            }

            enableSpecificFeatures();
            refreshPanel();
        }

        return displayComponent;
    }

    /**
     * Returns the display component for each object.
     * 
     * @return the display component
     */
    protected abstract JPanel getMyDisplayComponent();

    /**
     * Returns the node ID for this object.
     * 
     * @return the ID of this node
     */
    protected abstract int getNodeID();

    /**
     * Returns an indication of whether or not this plug needs to enable/disable
     * licensed features.
     * 
     * @return true if the plug needs to change the enabled/disabled state of
     *         licensed features, false if not
     */
    protected boolean isLicenseNeeded() {
        return false;
    }

    /**
     * Returns an indication of whether or not a feature is currently licensed.
     * 
     * @return true if licensed, false if not
     */
    protected boolean isFeatureActive() {
        return true;
    }

    /**
     * Enables or disables all components of the display panel depending on
     * whether the feature is currently licensed.
     */
    protected void enableLicensedFeatures() {
        // Precondition: myDisplayComponent must already be built. getDisplayComponent calls this
        // only after assigning it.
        Container comp = myDisplayComponent;
        boolean flag = isFeatureActive();
        ArrayList arr = new ArrayList();
        getAllComponents(comp, arr);

        for (int idx = 0; idx < arr.size(); idx++) {
            ((Component) arr.get(idx)).setEnabled(flag);
        }

        /*
         * btn_defaults is not part of myDisplayComponent, so explicitly take
         * care of it.
         */
        if (!flag) {
            // When unlicensed, Defaults is disabled as well. Otherwise setBtnsState decides its
            // state, which in this class is enabled.
            btn_defaults.setEnabled(flag);
        }
        else {
            setBtnsState();
        }
    }

    /**
     * Enables features that are specific to the selected tree node item. It is
     * separate from enableLicensedFeatures so that it can be used with or
     * without it.
     */
    protected void enableSpecificFeatures() {

    }

    /**
     * Returns the title label and Defaults button panel.
     */
    protected JPanel getRightTopTitleButtonPanel(String title) {
        // lb_title and btn_defaults are created only in this first build. setBtnsState, the title
        // update below and actionPerformed all depend on it having run. The title argument matters
        // on later calls only through setText.
        if (rightTopTitleButtonPanel == null) {
            rightTopTitleButtonPanel = new JPanel(new BorderLayout());
            rightTopTitleButtonPanel.add(getLeftTitlePanel(title));
            rightTopTitleButtonPanel.add(getRightButtonPanel(), "East");
        }

        // The leading space keeps the text off the panel's left edge.
        lb_title.setText(" " + title);
        setBtnsState();

        return rightTopTitleButtonPanel;
    }

    /**
     * Sets the enabled state of the title panel buttons.
     */
    protected void setBtnsState() {

        /*
         * Defaults should always be enabled
         */
        btn_defaults.setEnabled(true);
    }

    /**
     * Returns the label panel
     */
    private JPanel getLeftTitlePanel(String title) {
        BorderLayout borderLayout = new BorderLayout();
        JPanel leftTitlePanel = new JPanel(borderLayout);
        leftTitlePanel.setBackground(titleBackground);

        lb_title = new CommonLabel();
        lb_title.setForeground(titleForeground);
        lb_title.setFont(titleFont);

        leftTitlePanel.add(lb_title);

        return leftTitlePanel;
    }

    /**
     * Returns the Defaults button panel.
     */
    private JPanel getRightButtonPanel() {
        JPanel rightButtonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));

        JPanel jp = new JPanel(new GridLayout(1, 1, 3, 3));
        jp.setBackground(titleBackground);
        rightButtonPanel.setBackground(titleBackground);

        btn_defaults = new CommonImageButton(strDefaults);
        btn_defaults.addActionListener(this);
        btn_defaults.setToolTipText(TT_Default);
        // Keeps the button from becoming the root pane's default button, so Enter does not trigger
        // Defaults.
        btn_defaults.setDefaultCapable(false);
        jp.add(btn_defaults);

        rightButtonPanel.add(jp);

        return rightButtonPanel;
    }

    /*
     * Calls the pluggin's refreshPanel(boolean) with the input as "true"
     */
    final void refreshPanel() {
        refreshPanel(true);
    }

    /**
     * Cleans up data structures created by this plug.
     */
    protected void cleanUp() {
        // no-op.
    }

    /**
     * This method gets called to refresh the UI with matching system
     * properties.
     * 
     * @param initializeRequired
     *            - boolean, true if the property data needs to be
     *            initialized
     * */
    protected abstract void refreshPanel(boolean initializeRequired);

    /**
     * This method returns property value string that have changed since the
     * last update.
     * 
     * @return the changed property values string
     */
    abstract String updateChangedProperties();

    /**
     * Returns the display name for the object.
     */
    String getDisplayName() {
        return displayName;
    }

    /**
     * Sets the display name for the object.
     */
    void setDisplayName(String name) {
        displayName = name;
    }

    /**
     * Returns String object's value of the specified boolean object's value;
     * either YES or NO
     */
    public static String getYesNo(boolean bool) {
        // Upper-case "YES" or "NO" only.
        return ((bool) ? "YES" : "NO");
    }

    // ==============================================
    // Adds focus listener for each display component.
    // ==============================================
    void addFocusListener(Container comp) {
        ArrayList arr = new ArrayList();
        getAllComponents(comp, arr);
        for (int idx = 0; idx < arr.size(); idx++) {
            // Labels and buttons are skipped, so focus tracking and status hints apply only to
            // input components.
            if (!((arr.get(idx) instanceof JLabel))
                    && !((arr.get(idx) instanceof JButton))) {
                ((Component) arr.get(idx)).addFocusListener(this);
            }
        }
    }

    /**
     * Returns all the components contained in a container including sub
     * containers.
     * 
     * @param container
     *            Container object
     * @param arr
     */
    // ================================================================
    // Goes through the list of components and extracts them into arr
    // Doesn't extract components that are inside AutoNumberSpinner,
    // since you don't want to use listeners on them.
    // ================================================================
    void getAllComponents(Container container, ArrayList arr) {
        Component[] components = container.getComponents();

        for (int idx = 0; idx < components.length; idx++) {
            Component component = null;
            // A scroll pane is replaced by its viewport view. The scroll pane and its scroll bars
            // are never collected.
            if (components[idx] instanceof JScrollPane) {
                component = (Component) ((JScrollPane) components[idx]).getViewport()
                        .getView();
            }
            else {
                component = components[idx];
            }
            // JPanels are walked recursively, except an AutoNumberSpinner, which is kept whole so
            // its inner parts get no listeners or enable changes. Other containers are collected
            // as single leaves without descending.
            if ((!(component instanceof AutoNumberSpinner))
                    && (component instanceof JPanel)) {
                getAllComponents((Container) component, arr);
            }
            else {
                arr.add(component);
            }
        }
    }

    protected void resetToSaved() {
        // nothing to do as yet.
    }

    protected void resetAllToSaved() {
        // nothing to do as yet.
    }

    protected void resetToDefaults() {
        // nothing to do as yet.
    }

    /**
     * Resets the saved values, refreshes the panel and returns the focus to
     * the component that last had it.
     */
    protected void resetClicked() {
        // Does nothing until some component has lost focus at least once. The component is
        // captured before the refresh and given focus again afterwards.
        if (lastFocus != null) {
            Component resetFocus = (Component) lastFocus;
            resetToSaved();
            // false: the panel is redrawn without re-initialising property data, unlike
            // resetAllClicked and defaultsClicked.
            refreshPanel(false);
            resetFocus.requestFocus();
        }
    }

    /**
     * Here we need to remove all changes, if any, previously done for this
     * display panel.
     */
    protected void resetAllClicked() {
        resetAllToSaved();
        // refreshPanel() passes true, so property data is re-initialised.
        refreshPanel();
    }

    /**
     * This method is used to reset UI system default values.
     */
    protected void defaultsClicked() {
        resetToDefaults();
        refreshPanel();
    }

    /**
     * Listens to focus lost event. Current focus source is extracted from event
     * arg and saved to lastFocus.
     * 
     * @param fe
     *            A FocusEvent object
     */
    public void focusLost(FocusEvent fe) {
        // Clears the hint when leaving a field; focusGained sets it again for the next one.
        lastFocus = fe.getSource();
        this.hpd.setStatusText("");
    }

    /**
     * Here the tri-state UI components' updated text will be dealt with.
     * 
     * <br>
     * If the component is in its tri-state, the hint text LB_DIFFERENT is
     * printed to the status bar; otherwise blank.
     * 
     * 
     * @param fe
     *            A FocusEvent object
     */
    public void focusGained(FocusEvent fe) {
        // When HPD has status text turned off, the status bar is left untouched.
        if (hpd.getShowStatusText()) {
            String statusText = "";
            Object obj = fe.getSource();
            if (obj instanceof AutoNumberSpinner) {
                if (((AutoNumberSpinner) fe.getSource()).getAllowBlank()) {
                    statusText = LB_DIFFERENT;
                }
            }
            else if (obj instanceof TriStateSpinner) {
                if (((TriStateSpinner) fe.getSource()).isTriState()) {
                    statusText = LB_DIFFERENT;
                }
            }
            else if (obj instanceof TriStateCheckBox) {
                if (((TriStateCheckBox) fe.getSource()).getTriStateBehavior()) {
                    statusText = LB_DIFFERENT;
                }
            }
            else if (obj instanceof LightComboBox) {
                // Expects the selected item to be a non-null String. A blank entry is taken to
                // mean the selected objects hold different values.
                String str = (String) (((LightComboBox) fe.getSource()).getSelectedItem());
                if (str.trim().equals("")) {
                    statusText = LB_DIFFERENT;
                }
            }
            else if ((obj instanceof TriStateTextField)
                    && (((TriStateTextField) fe.getSource()).isTriState())) {
                statusText = LB_DIFFERENT;
            }
            // Always written, so a component not in its tri-state clears the previous hint.
            hpd.setStatusText(statusText);
        }
    }

    /**
     * Print debug message with debug log level and the message.
     * 
     * @param msgStr
     *            - String , debug message
     */
    protected void debugPrint(String msgStr) {
        debugPrint(DEFAULT_DEBUG_LEVEL, msgStr);
    }

    /**
     * This method is equivalent to Debug.println except it will add internal
     * debug prefix string (debugHeader_) in front of the message.
     * 
     * @param msgLevel
     *            - int, debug message level
     * @param msgStr
     *            - String , debug message
     */
    protected void debugPrint(int msgLevel, String msgStr) {
        // Every message is prefixed with debugHeader_, which subclasses may replace to identify
        // themselves.
        Debug.println(msgLevel, debugHeader_ + msgStr, true);
    }

    /**
     * Validate the panel.
     * <p>
     * The default implementation returns <code>true</code>.
     * </p>
     * 
     * @return true if the current panel is valid. Otherwise, false.
     */
    protected boolean onValidatePage() {
        return true;
    }

    /**
     * Returns the tree node title, which by default is the display name.
     */
    protected String getNodeTitle() {
        return getDisplayName();
    }

    /**
     * Fill in this transferable object.
     */
    protected void getTransferable() {
        // nothing to do
    }

    /**
     * Returns the selected tab index.
     * 
     * @return Integer object 0 based.
     */
    protected int getSelectedTab() {
        return 0;
    }

    /** Reference to HPD object */
    protected HPD hpd;

    /** Reference to PropertyManager object */
    protected PropertyManager pm;

    /** Contains all the children (if any) for this tree node */
    protected Vector children;

    /** An image icon associated with the tree node */
    protected ImageIcon imageIcon;

    /** Display name used in the hosts table */
    protected String displayName;

    /* UI defaults. */
    Font titleFont;

    Font hintFont;

    Color titleBackground;

    Color titleForeground;

    CommonImageButton btn_defaults;

    String strReset = BT_Reset;

    String strResetAll = BT_ResetAll;

    String strDefaults = BT_Defaults;

    /* UI components for subpanels. */
    protected JPanel rightTopTitleButtonPanel;

    protected CommonLabel lb_title;

    protected JPanel displayComponent;

    protected JPanel myDisplayComponent;

    /** Keeps track of the last focus in this module. */
    protected Object lastFocus;

    /** Debug message identification label. */
    protected String debugHeader_ = "Config.ConfigObject-> ";

    /** Default debug level. */
    protected final int DEFAULT_DEBUG_LEVEL = -1;

}
