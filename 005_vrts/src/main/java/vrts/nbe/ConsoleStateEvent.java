package vrts.nbe;

import java.util.EventObject;

/**
 * Contains information of console's state that changes.
 */
public class ConsoleStateEvent extends EventObject {
	/**
	 * Application exit
	 */
	public static final int APPLICATION_EXIT = 1;
	
	/**
	 * Window close event in an Applet or a non-RAC context
	 */
	public static final int WINDOW_CLOSE = 2;
	
	/**
	 * In RAC but doesn't have any children, then close the window and exit
	 * the application
	 */
	public static final int CLOSE_AND_EXIT = 3;
	
	/**
	 * Notification of a server change
	 */
	public static final int SERVER_CHANGE = 4;
	
	/**
	 * Expected to be one of the constants above. The constructor does not check it, and the source
	 * is always an NBEFrame.
	 */
	private int type;
	
	public ConsoleStateEvent(NBEFrame source, int type) {
		super(source);
		
		this.type = type;
	}
	
	public int getType() {
		return type;
	}
}
