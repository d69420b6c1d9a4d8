/*
 * Serves as the abstract base for a configuration page node. It builds the page lazily, with a
 * wrapper panel holding the subclass's panel in the center and a title bar with a Defaults button
 * above it. It tracks which input last had focus and shows a status hint on focus, and it routes
 * reset and defaults actions to subclass hooks followed by a panel refresh. Subclasses supply the
 * panel, the node ID, the refresh logic and updateChangedProperties. getDisplayComponent must run
 * before any button-state logic, because it creates btn_defaults and lb_title.
 */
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
 * The base class that implements basic functionality of ConfigObjects
 *
 */

abstract class ConfigObject implements HPConstants, ActionListener, FocusListener, LocalizedConstants, FrameworkConstants {

	protected Vector children;
	protected ImageIcon imageIcon;
	protected String displayName;

	Font titleFont;
	Font hintFont;
	Color titleBackground;
	Color titleForeground;

	CommonImageButton btn_defaults;


	String strReset = BT_Reset;
	String strResetAll = BT_ResetAll;
	String strDefaults = BT_Defaults;

	protected JPanel rightTopTitleButtonPanel;

	protected CommonLabel lb_title;
	protected JPanel displayComponent;
	protected JPanel myDisplayComponent;

	protected Object lastFocus;
	protected String debugHeader_ = "Config.ConfigObject-> ";
	protected final int DEFAULT_DEBUG_LEVEL = -1;
	protected PropertyManager pm;
	protected HPD hpd;

    public void actionPerformed (ActionEvent ae) {
		// The click goes to the node HPD currently has selected, not necessarily to the object
		// whose button raised it.
		ConfigObject node = hpd.getSelectedNode();
		Object actionObject = (Object)ae.getSource();

		if (actionObject.equals(btn_defaults)) {
			node.defaultsClicked();
		}
	}


	ConfigObject(HPD hpdInstance) {
		hpd = hpdInstance;
		pm = hpd.getPropertyManager();
		// Sets the title-bar font, hint font and colours that the title panel uses when it is
		// built.
		if (titleFont == null) {
			titleFont = new Font("Dialog", Font.BOLD, 16);
			hintFont = new Font("Dialog", Font.PLAIN, 10);
			titleBackground = Color.darkGray;
			titleForeground = Color.white;
		}
	}


	Vector getChildren() {
		if (children == null) {
			children = new Vector();
		}

		return children;
	}


	boolean hasChildren() {
		return false;
	}


	ImageIcon getImageIcon() {
		return (ImageIcon) null;
	}


	final Component getDisplayComponent(boolean refreshReqd) {
		// Built once. Later calls reuse the same wrapper and subclass panel, so focus listeners
		// are attached only once.
		if (displayComponent == null) {
			displayComponent = new JPanel(new BorderLayout());
			myDisplayComponent = getMyDisplayComponent();
			displayComponent.add(myDisplayComponent, BorderLayout.CENTER);
			addFocusListener(myDisplayComponent);
		} 
		// Runs on every call so the title text follows the current display name; re-adding to
		// NORTH keeps a single title bar in that slot.
		displayComponent.add(getRightTopTitleButtonPanel(getDisplayName()), BorderLayout.NORTH);
		if (refreshReqd) {
			// Licensing state is applied before subclass-specific enabling, and refreshPanel(true)
			// runs last.
			if (isLicenseNeeded()) {
				enableLicensedFeatures();
			}
			enableSpecificFeatures();
			refreshPanel();
		} 	
		return displayComponent;
	}

	public boolean shouldAlwaysRefresh(){
		return false;
	}

	protected abstract JPanel getMyDisplayComponent();


	protected abstract int getNodeID() ;


	protected boolean isLicenseNeeded() {
		return false;
	}

	
	protected boolean isFeatureActive() {
		return true;
	}


	protected void enableLicensedFeatures() {
		// Walks the flattened leaf components of the subclass panel and sets each one enabled only
		// when the feature is active. An inactive feature also disables Defaults; an active one
		// lets setBtnsState decide.
		Container comp = myDisplayComponent;
		boolean flag = isFeatureActive();
		ArrayList arrl = new ArrayList();
		getAllComponents(comp,arrl);
		int idx;

		for (idx=0;idx < arrl.size(); idx++) {
			((Component) arrl.get(idx)).setEnabled(flag);
		}

		if (!flag) {
			btn_defaults.setEnabled(flag);
		} else {
			setBtnsState();
		}
	}


	protected void enableSpecificFeatures() {}


	protected JPanel getRightTopTitleButtonPanel(String title) {
		// lb_title is created inside getLeftTitlePanel, so this block must run before the setText
		// call below.
		if (rightTopTitleButtonPanel == null) {
			rightTopTitleButtonPanel = new JPanel(new BorderLayout());
			rightTopTitleButtonPanel.add(getLeftTitlePanel(title));
			rightTopTitleButtonPanel.add(getRightButtonPanel(), BorderLayout.EAST);
		}
		lb_title.setText(" " + title);
		setBtnsState();
		return rightTopTitleButtonPanel;
	}


	protected void setBtnsState() {
		// Subclasses may override this to enable or disable Defaults based on their own state.
		btn_defaults.setEnabled(true);
	}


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


	private JPanel getRightButtonPanel() {
		JPanel rightButtonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JPanel jp = new JPanel(new GridLayout(1, 1, 3, 3));
		jp.setBackground(titleBackground);
		rightButtonPanel.setBackground(titleBackground);
		// The button reports to this node's actionPerformed.
		btn_defaults = new CommonImageButton(strDefaults);
		btn_defaults.addActionListener(this);
		btn_defaults.setToolTipText(TT_Default);
		btn_defaults.setDefaultCapable(false);
		jp.add(btn_defaults);
		rightButtonPanel.add(jp);
		return rightButtonPanel;
	}


	final void refreshPanel() {
		refreshPanel(true);
	}


	protected void cleanUp() {
		
	}


	protected abstract void refreshPanel(boolean refresh);


	abstract String updateChangedProperties();

	String getDisplayName() {
		return displayName;
	}


	void setDisplayName(String name) {
		displayName = name;
	}

	public static String getYesNo(boolean flag) {
		if (flag) {
			return "YES";
		} else {
			return "NO";
		}
	}


	void addFocusListener(Container comp) {
		ArrayList arrl = new ArrayList();
		getAllComponents(comp,arrl);
		int idx;

		// Labels and buttons get no focus listener, so focusing them neither updates lastFocus nor
		// the status text.
		for (idx=0;idx < arrl.size(); idx++) {
			if (!(arrl.get(idx) instanceof JLabel) && 
				!(arrl.get(idx) instanceof JButton)) {
				((Component) arrl.get(idx)).addFocusListener(this);
			}
		}
	}


	void getAllComponents(Container container, ArrayList arr) {

		// Recursively flattens a container into its leaf components. A scroll pane is replaced by
		// its viewport view, and panels are descended into except an AutoNumberSpinner, which
		// stays a leaf. Example: a panel holding a label and a scroll pane around a table yields
		// [label, table].
		Component components[] = container.getComponents();
		int idx;

		for (idx = 0; idx < components.length; idx++) {
			Component component = null;
			if (components[idx] instanceof JScrollPane) {
				component = ((JScrollPane)components[idx]).getViewport().getView();
			} else {
				component = components[idx];
			}

			if (!(component instanceof AutoNumberSpinner) && 
				(component instanceof JPanel)) {
				getAllComponents((Container)component, arr);
			} else {
				arr.add(component);
			}
		}
	}


	protected void resetToSaved() {}


	protected void resetAllToSaved() {}


	protected void resetToDefaults() {}


	protected void resetClicked() {
		// Runs only once some tracked field has lost focus. It resets to saved values, refreshes
		// with false, then returns focus to that field.
		if (lastFocus != null) {
			Component resetFocus = (Component)lastFocus;
			resetToSaved();
			refreshPanel(false);
			resetFocus.requestFocus();
		}
	}


	protected void resetAllClicked() {
		resetAllToSaved();
		refreshPanel();
	}


	protected void defaultsClicked() {
		resetToDefaults();
		refreshPanel();
	}

	public void focusLost(FocusEvent fe) {
		// The source of the last focus loss becomes the field a reset acts on.
		lastFocus = (Object)fe.getSource();
		hpd.setStatusText("");
	}

	public void focusGained(FocusEvent fe) {
		// Shows LB_DIFFERENT when the focused control is in its blank or tri-state mode, and an
		// empty hint otherwise.
		if (hpd.getShowStatusText()) {
			String statusText = "";
			Object obj = (Object)fe.getSource();

			if (obj instanceof AutoNumberSpinner) {
				if (((AutoNumberSpinner)fe.getSource()).getAllowBlank()) {
					statusText = LB_DIFFERENT;
				}
			} else if (obj instanceof TriStateSpinner) {
				if (((TriStateSpinner)fe.getSource()).isTriState()) {
					statusText = LB_DIFFERENT;
				}
			} else if (obj instanceof TriStateCheckBox) {
				if (((TriStateCheckBox)fe.getSource()).getTriStateBehavior()) {
					statusText = LB_DIFFERENT;
				}
			} else if (obj instanceof LightComboBox) {
				// The selected item is treated as a String; a blank or whitespace-only choice
				// counts as the blank state.
				String selected = (String)((LightComboBox)fe.getSource()).getSelectedItem();
				if (selected.trim().equals("")) {
					statusText = LB_DIFFERENT;
				}
			} else if (obj instanceof TriStateTextField) {
				if (((TriStateTextField)fe.getSource()).isTriState()) {
					statusText = LB_DIFFERENT;
				}
			}
			hpd.setStatusText(statusText);
		}
	}

	protected void debugPrint(String msg) {
		// Prefixes the debug header and logs at level -1.
		Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + msg, true);
		return;
	}

	protected void debugPrint(int level, String msg) {
		Debug.println(level, debugHeader_ + msg, true);
	}


	protected boolean onValidatePage() { return true; }	// subclasses can override  to perform specific verification

	protected String getNodeTitle(){
		return getDisplayName();
	}
	
	protected void getTransferable() {
		return;
	}

	protected int getSelectedTab() {
		return 0;
	} 
}
