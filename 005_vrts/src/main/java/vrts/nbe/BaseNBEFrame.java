package vrts.nbe;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

import vrts.common.swing.BannerMenuBar;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVMenu;
import vrts.common.swing.JVMenuItem;
import vrts.common.utilities.CommonAnimateImageButton;
import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.GUIHelper;

/**
 * This class is base class for all Frame ( main Window ) of CyviRa
 * Administration Console.
 * It aims to encapsulate common functionality, such as contructing menu Bar,
 * adding common menu actions, showing status and saving window state.
 */

class BaseNBEFrame extends CommonFrame implements LocalizedConstants {
	/* Global menu bar components/actions. */
	JPanel menubarPanel = null;
	JMenuBar menuBar = null;
	JVMenu fileMenu = null;
	JVMenuItem exitMenuItem = null;
	public static int DEFAULT_WIDTH = 800;
	public static int DEFAULT_HEIGHT = 600;
	public static String WIDTH_TAG = "width";
	public static String HEIGHT_TAG = "height";
	public static String X_TAG = "x";
	public static String Y_TAG = "y";
	/**
	 * Every frame with a preference name gets its own child node under this shared user node, so
	 * two frames given the same name share one saved size and location.
	 */
	private static String NBE_WINDOW_NODE_NAME = "vrts/nbe/NBEWindowPreferences";
	private static Preferences WIN_PREFS = Preferences.userRoot().node(
			NBE_WINDOW_NODE_NAME);
	private Preferences winPrefs;
	/**
	 * Set once even when there is no preference name, so the node lookup runs at most once.
	 * winPrefs then stays null, every setter does nothing and every getter returns its default.
	 */
	private boolean isWinPrefsInited = false;
	private String winPreferenceName;
	private JPanel animationPanel_;
	private CommonAnimateImageButton animationButton_;
	private JVLabel statusMessage_;
	/**
	 * Right-hand cell of the status bar, created empty in createStatusPanel and handed out by
	 * getStatusPanel.
	 */
	private JPanel statusPanel;

	public BaseNBEFrame() {
		// Preference Name will be null, not saving/restoring window state
		this(null);
	}

	/**
	 * @param preferenceName
	 *            - if null, restoring and saving window state will not be done.
	 */
	public BaseNBEFrame(String preferenceName) {
		setLayout(new BorderLayout(0, 0));
		// This local is the whole status bar. The field of the same name is assigned inside
		// createStatusPanel to the bar's right-hand cell.
		JPanel statusPanel = createStatusPanel();
		statusPanel.setBorder(new CompoundBorder(new BevelBorder(
				BevelBorder.LOWERED), new EmptyBorder(2, 2, 2, 2)));
		add(statusPanel, BorderLayout.SOUTH);
		// The name is only stored here; its preferences node is looked up on the first save, load
		// or existence check.
		winPreferenceName = preferenceName;
	}

	void addNorthPane(Component northPane) {
		add(northPane, BorderLayout.NORTH);
	}

	void addDisplayPane(Component displayPane) {
		add(displayPane, BorderLayout.CENTER);
	}

	/**
	 * Must run before addFileMenu, and addFileMenu before the add*Item methods, because each one
	 * adds to the component the previous one created.
	 */
	void addMenuBar(String bannerPath) {
		menuBar = new BannerMenuBar(bannerPath);
		getRootPane().setJMenuBar(menuBar);
	}

	void addFileMenu() {
		fileMenu = new JVMenu(MN_File);
		menuBar.add(fileMenu);
	}

	/**
	 * Add an exit action to the File menu
	 */
	void addFileMenuExitItem(Action exitAction) {
		fileMenu.add(exitAction);
	}

	/**
	 * Add lock action to the File menu
	 */
	void addFileMenuLockItem(Action lockAction) {
		fileMenu.add(lockAction);
	}

	/*---------------------------------------------------------------
		showStatus 
		---------------------------------------------------------------*/
	/**
	 * Display supplied status message in the status area of the frame.
	 * 
	 * @param status
	 *            the status message to show.
	 */
	public void showStatus(String status) {
		// Swing components are touched only on the event thread. Calls from other threads are
		// queued with invokeLater, so the text changes later, in the order the calls were queued.
		if(SwingUtilities.isEventDispatchThread()) {
			if (status != null && status.length() > 0) {
				statusMessage_.setText(status);
			} else {
				// The JLabel shifts the location of a text label to fit the
				// icon always causing the layout to be refreshed. So in order
				// to prevent this set the text to a space
				statusMessage_.setText(" ");
			}
	
			((JComponent) getContentPane()).paintImmediately(statusMessage_
					.getBounds());
		} else {
			// The anonymous Runnable can capture only a final local, hence the copy.
			final String finalStatus = status;
			SwingUtilities.invokeLater(new Runnable() {				
				public void run() {
					showStatus(finalStatus);
				}				
			});
		}
	} // showStatus

	/*---------------------------------------------------------------
		startAnimation 
		---------------------------------------------------------------*/
	/**
	 * Activate the animation thing.
	 */
	public void startAnimation() {
		// Unlike showStatus, this does not hand off to the event thread, so callers should already
		// be on it.
		animationPanel_.setVisible(true);
		animationButton_.start();
	} // startAnimation

	/*---------------------------------------------------------------
		startAnimation 
		---------------------------------------------------------------*/
	/**
	 * Activate the animation thing.
	 * 
	 * @param blockInput
	 *            whether to block input to the frame.
	 */
	public void startAnimation(boolean blockInput) {
		startAnimation();
		// Input stays blocked until stopAnimation. That always calls allowInput, whether or not
		// input was blocked.
		if (blockInput) {
			blockInput(true);
		}

	} // startAnimation

	/*---------------------------------------------------------------
		stopAnimation 
		---------------------------------------------------------------*/
	/**
	 * Stop the animation thing.
	 */
	public void stopAnimation() {
		animationPanel_.setVisible(false);
		animationButton_.stop();
		allowInput();
	} // stopAnimation

	/*---------------------------------------------------------------
		startProgressStatus 
		---------------------------------------------------------------*/
	/**
	 * Start a progress status indication, provide a status message and start
	 * the status animation, thus indicating an operation is in progress
	 * 
	 * @param statusText -
	 *            the status message.
	 *  
	 */
	public void startProgressStatus(String statusText) {
		startProgressStatus(statusText, true);
	} // startProgressStatus

	/*---------------------------------------------------------------
		startProgressStatus 
		---------------------------------------------------------------*/
	/**
	 * Start a progress status indication, provide a status message and start
	 * the status animation, thus indicating an operation is in progress
	 * 
	 * @param statusText -
	 *            the status message.
	 * @param blockInput -
	 *            whether to block input or not.
	 *  
	 */
	public void startProgressStatus(String statusText, boolean blockInput) {
		startAnimation(blockInput);
		showStatus(statusText);

	} // startProgressStatus

	/*---------------------------------------------------------------
		stopProgressStatus 
		---------------------------------------------------------------*/
	/**
	 * Stop the progress status animation.
	 */
	public void stopProgressStatus() {
		stopAnimation();
		// An empty string is shown as a single space by showStatus, so the bar keeps its height.
		showStatus(""); 
	}

	/**
	 * Center this frame. You have to set the frame size before calling. If the
	 * frame size is larger than the screen size then the frame is simply moved
	 * to (10, 10).
	 */
	void center(Dimension size) {
		int windowOffset = 10;
		Point p = new Point(windowOffset, windowOffset);
		Dimension screensize = Toolkit.getDefaultToolkit().getScreenSize();

		// center
		p.x = Math.max(p.x, (screensize.width - size.width) / 2);
		p.y = Math.max(p.y, (screensize.height - size.height) / 2);

		setLocation(p);

	}

	/**
	 * Lazily initializes the window preferences node rooted at the preference
	 * name given in the constructor. Used by the save/load window state
	 * methods.
	 */
	void initWindowPreferences() {

		if (!isWinPrefsInited) {
			if (winPreferenceName != null) {
				winPrefs = getWindowPreferences(winPreferenceName);
			}
			isWinPrefsInited = true;
		}
	}

	/**
	 * Saves the window preference to the preference name specified in the
	 * constructor. If it was not specified then the state is not saved. Save
	 * the width, height and location of this frame
	 */
	void saveWindowState() {
		initWindowPreferences();

		Dimension d = getSize();
		// getLocationOnScreen throws IllegalComponentStateException unless the frame is showing,
		// so save while it is still visible.
		Point p = getLocationOnScreen();

		setWidthPreference(d.width);
		setHeightPreference(d.height);

		// Only when both coordinates are exactly -32000 is (0, 0) stored instead. A single -32000
		// is saved as it is.
		if ((p.x == -32000) && (p.y == -32000)) {
			setXPreference(0);
			setYPreference(0);
		} else {
			setXPreference(p.x);
			setYPreference(p.y);
		}
	}

	/**
	 * Load the window state from the preference.
	 */
	void loadWindowState(Point defaultLocation, Dimension defaultSize) {
		initWindowPreferences();

		int defaultW = DEFAULT_WIDTH;
		int defaultH = DEFAULT_HEIGHT;

		// A null defaultSize falls back to 800x600. Stored width and height take precedence over
		// either default.
		if (defaultSize != null) {
			defaultW = defaultSize.width;
			defaultH = defaultSize.height;
		}

		setSize(getWidthPreference(defaultW), getHeightPreference(defaultH));
		// Uses the size just applied, so a frame without saved state is centered for its restored
		// size.
		setPreferredLocation(getSize());
	}

	/**
	 * Sets the location of the frame to what was viewed the last time the
	 * window was closed.
	 */
	void setPreferredLocation(Dimension size) {
		initWindowPreferences();

		// Any stored key counts as saved state. A missing x or y then reads as 0.
		if (doPreferencesExist()) {
			setLocation(new Point(getXPreference(), getYPreference()));
		} else {
			center(size);
		}
	}

	/**
	 * Take a prefix and returns a valid preferences node. This method
	 * converts any "." to "-" in order to prevent the separator from screwing
	 * up.
	 */
	private Preferences getWindowPreferences(String preferenceName) {
		// For example, "nbe.main" becomes node "nbe-main". A '/' in the name is not replaced and
		// makes a deeper node path.
		return WIN_PREFS.node(preferenceName.replace('.', '-'));
	}

	/**
	 * @return true if preferences has been previously exist. false otherwise.
	 */
	boolean doPreferencesExist() {
		initWindowPreferences();

		if (winPrefs == null) {
			return false;
		} else {
			int keyNum = 0;
			try {
				keyNum = winPrefs.keys().length;
			} catch (BackingStoreException be) {
				// A backing store failure counts as no saved state, so the frame is centered.
				keyNum = -1;
			}
			return ((keyNum) > 0);
		}
	}

	/**
	 * Set the width preference. It is passed the current width.
	 */
	private void setWidthPreference(int w) {
		if (winPrefs != null) {
			winPrefs.putInt(WIDTH_TAG, w);

		}
	}

	/**
	 * Read the width for the last save. It is used to impart the proper width.
	 */
	private int getWidthPreference(int defaultW) {
		if (winPrefs != null) {
			return winPrefs.getInt(WIDTH_TAG, defaultW);
		} else {
			return defaultW;
		}
	}

	/**
	 * Set the height preference. It is passed the current height.
	 */
	private void setHeightPreference(int h) {
		if (winPrefs != null) {
			winPrefs.putInt(HEIGHT_TAG, h);
		}
	}

	/**
	 * Read the height for the last save. It is used to impart the proper
	 * height.
	 */
	private int getHeightPreference(int defaultH) {
		if (winPrefs != null) {
			return winPrefs.getInt(HEIGHT_TAG, defaultH);
		} else {
			return defaultH;
		}
	}

	/**
	 * Set the x preference. It is passed the current x.
	 */
	private void setXPreference(int x) {
		if (winPrefs != null) {
			winPrefs.putInt(X_TAG, x);
		}
	}

	/**
	 * Read the x for the last save. It is used to impart the proper x.
	 */
	private int getXPreference() {
		if (winPrefs != null) {
			return winPrefs.getInt(X_TAG, 0);
		} else {
			return 0;
		}
	}

	/**
	 * Set the y preference. It is passed the current y.
	 */
	private void setYPreference(int y) {
		if (winPrefs != null) {
			winPrefs.putInt(Y_TAG, y);
		}
	}

	/**
	 * Read the y for the last save. It is used to impart the proper y.
	 */
	private int getYPreference() {
		if (winPrefs != null) {
			return winPrefs.getInt(Y_TAG, 0);
		} else {
			return 0;
		}
	}


	private JPanel createStatusPanel() {
		JPanel panel = new JPanel(new GridBagLayout());
		CommonAnimateImageButton animationButton = createAnimationButton();

		JPanel animationPanel = creatAnimationImagePanel(animationButton);
		JVLabel statusMessage = createStatusMessage();
		// Column 0 holds the animation, column 1 the message label. The label's weight of 1.0
		// gives it all extra width, which pushes column 2 to the east edge.
		GUIHelper.addTo(panel, animationPanel, 0, 0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(0, 1, 0, 0), 0.0, 0.0, 1, 1);

		GUIHelper.addTo(panel, statusMessage, 1, 0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 1.0,
				0.0, 1, 1);
		statusPanel = new JPanel(new GridBagLayout());
		GUIHelper.addTo(panel, statusPanel, 2, 0, GridBagConstraints.EAST,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0.0, 0.0, 1, 1);

		Dimension panelSize = panel.getPreferredSize();
		// Keeps the computed width but fixes the height at 24 pixels, so showing or hiding the
		// animation does not change the bar's height.
		panel.setPreferredSize(new Dimension(panelSize.width, 24));

		// Hidden until startAnimation.
		animationPanel.setVisible(false);

		return panel;
	} // createStatusPanel

	public JPanel getStatusPanel() {
		return statusPanel;
	}

	private CommonAnimateImageButton createAnimationButton() {
		animationButton_ = new CommonAnimateImageButton(
				vrts.nbu.admin.common.LocalizedConstants.GF_ActiveThreadAnim,
				"",
				16,
				16,
				23,
				5);

		return animationButton_;
	} // createAnimationButton

	private JPanel creatAnimationImagePanel(CommonAnimateImageButton button) {
		animationPanel_ = new JPanel(new BorderLayout(1, 1));
		animationPanel_.setBorder(new EmptyBorder(0, 0, 0, 0));
		animationPanel_.add(button, BorderLayout.CENTER);
		return animationPanel_;
	} // creatAnimationImagePanel

	/*---------------------------------------------------------------
		createStatusMessage 
		---------------------------------------------------------------*/
	private JVLabel createStatusMessage() {
		// Starts as a space rather than empty text, for the same layout reason given in
		// showStatus.
		statusMessage_ = new JVLabel(" ");
		return statusMessage_;
	} // createStatusMessage

}
