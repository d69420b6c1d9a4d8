/*
 * Serves as a base dialog for device management windows, built on CommonBaseDialog. Each
 * constructor runs the superclass setup, records the device management interface or null, and then
 * calls init with the button listener. Once the dialog gets a native peer it sizes itself to its
 * preferred size, and it adds extra padding to the insets. Subclasses lay out their content with
 * the static constrain and createLabelWidgetPanel helpers and with titled panels. The OK button
 * fires the listener event, while Cancel only hides the dialog.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.StackLayout;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.DeviceMgmtInf;

//*******************************************************************************

public class GenericDialog extends CommonBaseDialog implements DeviceMgmtConstants,
		LocalizedConstants {

//---------------------------------------------------------
//      MEMBER VARIABLES
//---------------------------------------------------------

    protected DeviceMgmtInf deviceMgmtInf_ = null;

//---------------------------------------------------------

    protected static final String BUTTON_NONE = "none";
    protected static final int BUTTON_PANEL_WIDTH = 110;

//---------------------------------------------------------
//      METHODS
//---------------------------------------------------------

    public GenericDialog(CommonBaseDialog deviceMgmtInf, boolean parentModal,
            DeviceMgmtInf dmInf, ActionListener btnListener) 
    {
        // Passes false as the superclass's modal flag and applies parentModal through
        // setParentModal; the parent here is another CommonBaseDialog.
        super (deviceMgmtInf, false, btnListener);
        setParentModal(parentModal);
        deviceMgmtInf_ = dmInf;
        super.init(btnListener); 
    }

    public GenericDialog(DeviceMgmtInf deviceMgmtInf, boolean directModal,
		    ActionListener btnListener) 
	{
		// The owner frame comes from the device management interface, so deviceMgmtInf must not be
		// null.
		super(deviceMgmtInf.getFrame(), directModal);
		deviceMgmtInf_ = deviceMgmtInf;

		super.init(btnListener);
	}

	public GenericDialog(Frame frame, boolean directModal,
		    ActionListener btnListener) 
	{
		super(frame, directModal);
        deviceMgmtInf_ = null;
		// This constructor passes btnListener to init, and leaves deviceMgmtInf_
		// null.
		super.init(btnListener);
	}

//---------------------------------------------------------
//  OVERRIDES
//---------------------------------------------------------

	/* Override addNotify(). */
	public void addNotify() {
	    super.addNotify();
	    // Sizing happens once the native peer has been created, fitting the dialog to its
	    // preferred size.
	    setSize(getPreferredSize());
	}
	
	/* Override getInsets(). */
	public Insets getInsets() {
	    Insets dlg = super.getInsets();
	    // Adds 8 pixels at the top and 5 on each other side; superclass insets of 20,4,4,4 give
	    // 28,9,9,9.
	    return new Insets(dlg.top + 8, dlg.left + 5, dlg.bottom + 5, dlg.right + 5);
	}

//---------------------------------------------------------
//  OTHER
//---------------------------------------------------------

	protected static void constrain( Component c, Container cont, 
	    int anchor, int fill, Insets insets,
	    double weightx, double weighty,
	    int gridwidth, int gridheight) 
	{
		GridBagConstraints gbc = new GridBagConstraints();

		gbc.anchor = anchor;
		gbc.fill = fill;
		gbc.insets = insets;
		gbc.weightx = weightx;
		gbc.weighty = weighty;
		gbc.gridwidth = gridwidth;
		gbc.gridheight = gridheight;

		// The container must already use a GridBagLayout, or this cast throws ClassCastException.
		// gridx and gridy keep their RELATIVE defaults, so components are placed in the order of
		// the calls.
		GridBagLayout gb = (GridBagLayout)cont.getLayout();
		gb.setConstraints(c, gbc);
		cont.add(c);
	}

//---------------------------------------------------------

    class ButtonPanel extends JPanel {
        int width;
        int height;
        public ButtonPanel(int width_, int height_) {
            width = width_;
            height = height_;
        }

        public Dimension getPreferredSize() {
            // Preferred size equals minimum size, which is the fixed width and height given to the
            // constructor, so a layout asking for preferred size gets exactly those values.
            return getMinimumSize();
        }

        public Dimension getMinimumSize() {
            return new Dimension(width, height);
        }
    };
    
    //--------------------------------------------------------------------
 
    /** Overriding of CommonBaseDialog.
     * Instead of switch this function is overriden */
     protected JPanel createButtonPanel(String ok_button_label,
		    String cancel_button_label, 
		    String help_button_label,
		    String button1_label,
		    String button2_label)
   	{
   		// These will be placed into createButtonPanel
   		CommonImageButton[] buttons = new CommonImageButton[5];
   		// getButton turns each label into a button, and the five slots are passed in this fixed
   		// order to the array overload.
   		buttons[0] = getButton(ok_button_label);
   		buttons[1] = getButton(cancel_button_label);
   		buttons[2] = getButton(help_button_label);
   		buttons[3] = getButton(button1_label);
   		buttons[4] = getButton(button2_label);
   		return createButtonPanel(buttons);
   	}
   	/** OK Button Clicked.
		* Instead of switch done here, fireOkButtonClicked is fired
		*/
	protected void okButton_clicked() {
		// Does not hide the dialog itself; closing is left to whoever handles the fired event.
		fireOkButtonClicked();
	}
	
	/** Cancel Button Clicked. */	
	protected void cancelButton_clicked()
	{
		// Hides the dialog without firing the OK event.
		setVisible(false);
	}
//----------------------------------------------------------------
// Static Methods
//----------------------------------------------------------------
	
	/** Utility method for creating a Panel with a label and Component. 
    *  Default behavoir is for Top Left.
    */ 
   	public static Component createLabelWidgetPanel(String label, Component c)
   	{
   	        CommonLabel l = new CommonLabel(label, SwingConstants.LEFT);
            return createLabelWidgetPanel(l, c);
    	}
    
	public static Component createLabelWidgetPanel(Component l, Component c)
    {
    	    return createLabelWidgetPanel(l, c, true);
    }
   	/** Utility method for creating a Panel with a component <B>l</B> and component
   	 * <b>c</b>. <BR>
   	 * If widget_horizontal_fill is set to false the widget will not fill horizontally.
   	 */
    public static Component createLabelWidgetPanel(Component l, Component c, boolean widget_horizontal_fill)
    {
    	    JPanel panel = new JPanel();
    	    // EQualize the components
            panel.setLayout(new StackLayout(1, 0)); 
            // The label always fills its row; the widget fills only when widget_horizontal_fill is
            // true.
            final String wedgetconsts = (widget_horizontal_fill)?"Top Left Wide":"Top Left"; 
            panel.add(l, "Top Left Wide");
            panel.add(c, wedgetconsts);
            return panel;
     }
    protected JPanel getTitleBorderPanel(String title) {
	JPanel p = new JPanel();
	// Adds only a titled etched border; the caller sets the layout and adds the children.
	p.setBorder(new TitledBorder(new EtchedBorder(), title));
	return p;
    }
}
