/*
 * Modal yes/no confirmation dialog that shows a warning label above a display-only, scrollable
 * list of object names and records which button closed it. Each constructor builds the list model
 * from an array or an ObjectNameProvider and then calls initialize, which lays out the label, list
 * and buttons and attaches the listeners. Callers call setVisible(true), which blocks until the
 * modal dialog is hidden, and then read getOperationChoice. setObjectNames and
 * setObjectNameProvider swap the list contents and reset the answer so one dialog can be shown
 * again. The button that Enter triggers follows keyboard focus between Yes and No.
 */
package vrts.nbu.admin.applications;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.ListModel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListDataListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVList;
import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.ListNoSelectionModel;
import vrts.common.utilities.ObjectNameProvider;

public class JVOperationDialog extends JDialog implements vrts.common.swing.LocalizedConstants {

    private static final long serialVersionUID = 1L;
    private JVList namesList_ = null;
    private JVScrollPane namesScrollPane_ = null;
    private final static int INSET = 8;
    private JVButton yesButton_ = new JVButton(BT_Yes);
    private JVButton noButton_ = new JVButton(BT_No);
    /**
     * Set to true only by the Yes listener. It is reset to false by initialize, by both setters
     * and by No. Closing the window any other way leaves the last value in place.
     */
    private boolean choice_;
    /**
     * Used only to centre the dialog on each show. It may be null, as in Test, and
     * setLocationRelativeTo(null) then centres the dialog on the screen.
     */
    private Window parent_ = null;
    static private ImageIcon warningImageIcon = null;
    static
    {
	// Loaded once for the class and shared by every dialog instance.
	warningImageIcon = new ImageIcon(URL_GF_warning);
    };

    public JVOperationDialog(String title, Frame owner, Object[] names ) {
	super(owner, title, true);
	namesList_ = new JVList(new ObjectListModel(names));
	parent_ = owner;
	initialize();
    }
    /**
     * The constructors without a title argument all use TI_Delete_Confirm as the title.
     */
    public JVOperationDialog(Frame owner, Object[] names ) {
	super(owner, TI_Delete_Confirm, true);
	namesList_ = new JVList(new ObjectListModel(names));
	parent_ = owner;
	initialize();
    }
    public JVOperationDialog(Frame owner, ObjectNameProvider onp ) {
	super(owner, TI_Delete_Confirm, true);
	namesList_ = new JVList(new NameProviderModel(onp));
	parent_ = owner;
	initialize();
    }
    public JVOperationDialog(JDialog owner, Object[] names ) {
	super(owner, TI_Delete_Confirm, true);
	namesList_ = new JVList(new ObjectListModel(names));
	parent_ = owner;
	initialize();
    }
    public JVOperationDialog(JDialog owner, ObjectNameProvider onp ) {
	super(owner, TI_Delete_Confirm, true);
	namesList_ = new JVList(new NameProviderModel(onp));
	parent_ = owner;
	initialize();
    }
    public boolean getOperationChoice() { return choice_ ; }
    /**
     * Replaces the whole model rather than mutating it, because the list models never notify
     * listeners of changes.
     */
    public void setObjectNames(Object[] names) {
	namesList_.setModel(new ObjectListModel(names));
	choice_ = false;
    }
    public void setObjectNameProvider(ObjectNameProvider onp) {
	namesList_.setModel(new NameProviderModel(onp));
	choice_ = false;
    }

    /**
     * Re-centres on the parent before every show; hiding skips the positioning.
     */
    public void setVisible(boolean tf) {
	if( tf )
	    setLocationRelativeTo(parent_);
	super.setVisible(tf);
    }
    /**
     * Called from initialize during construction, so a subclass override runs before that
     * subclass's own fields are set.
     */
    public String getWarningMsg() {
	return ST_do_you_want_to_delete;
    }
    public ImageIcon getWarningIcon() {
	return warningImageIcon;
    }
    private void initialize(){
	choice_ = false;
	JVLabel warningLabel;
	Dimension dim;
	int width, desiredWidth;

	// the names list is display-only
	namesList_.setSelectionModel(new ListNoSelectionModel());
	warningLabel = new JVLabel(getWarningMsg(),
				     getWarningIcon(),
				     SwingConstants.LEFT);
	dim = warningLabel.getPreferredSize();
	width = (int) dim.getWidth();
	// Keeps the label at least 350 px wide: a preferred width of 280 becomes 350, while 420 stays
	// 420. The height is always fixed at 50.
	desiredWidth = (width < 350) ? 350 : width;
	warningLabel.setPreferredSize( new Dimension(desiredWidth, 50));
	namesScrollPane_ = new JVScrollPane(namesList_);
	namesScrollPane_.setMinimumSize( new Dimension(350, 150) );
	// Clicking the list does not take focus away from the buttons, so the default-button handling
	// stays intact.
	namesScrollPane_.setRequestFocusEnabled(false);
	JPanel mainPanel = new JPanel(new BorderLayout(INSET,INSET));
	mainPanel.setBorder(new EmptyBorder(INSET,INSET,INSET,INSET));
	mainPanel.add(warningLabel, BorderLayout.NORTH);
	mainPanel.add(namesScrollPane_, BorderLayout.CENTER);
	mainPanel.add(getButtonPanel(), BorderLayout.SOUTH);

	// Yes starts as the default button, so pressing Enter right after the dialog opens confirms.
	setDefaultButton(yesButton_);
	// add the action listener
	yesButton_.addActionListener( new YesButtonListener());
	noButton_.addActionListener( new NoButtonListener());

	yesButton_.addFocusListener( new YesButtonFocusAdapter());
	noButton_.addFocusListener( new NoButtonFocusAdapter());

	setContentPane(mainPanel);
	// Must run after the content pane is set, so the dialog is sized from the preferred sizes set
	// above.
	pack();
    }
    private void setDefaultButton(JVButton button) {
	JRootPane rootPane= getRootPane();
	// Guards the call, since without a root pane there is no default button to set.
	if (rootPane != null)
	    rootPane.setDefaultButton(button);
    }

    private JPanel getButtonPanel(){
	JPanel innerPanel = new JPanel();
	// One row with any number of columns and a 10 px gap gives equal-width buttons. The outer
	// panel's EAST slot pushes the pair to the right edge.
	innerPanel.setLayout(new GridLayout(1,0,10,0));
	innerPanel.add(yesButton_);
	innerPanel.add(noButton_);

	JPanel outerPanel = new JPanel(new BorderLayout());
	outerPanel.add(innerPanel, BorderLayout.EAST);
	return outerPanel;
    }
    class YesButtonListener implements java.awt.event.ActionListener{
	public YesButtonListener(){}
	public void actionPerformed(java.awt.event.ActionEvent ae){
	    choice_ = true;
	    setVisible(false);
	}
    }
    /**
     * Gives the default role back to Yes when it regains focus.
     */
    class YesButtonFocusAdapter extends FocusAdapter {
	public void focusGained(FocusEvent e) {
	    setDefaultButton(yesButton_);
	}
    }
    class NoButtonListener implements java.awt.event.ActionListener{
	public NoButtonListener(){}
	public void actionPerformed(java.awt.event.ActionEvent ae){
	    choice_ = false;
	    setVisible(false);
	}

    }
    /**
     * While No has focus, Enter answers No. When No loses focus, the default returns to Yes.
     */
    class NoButtonFocusAdapter  extends FocusAdapter {
	public void focusGained(FocusEvent e) {
	    setDefaultButton(noButton_);
	}
	public void focusLost(FocusEvent e) {
	    setDefaultButton(yesButton_);
	}
    }
    /**
     * Reads each name and the count straight from the provider on every call. The listener methods
     * are empty, so a change in the provider is not pushed to the list.
     */
    class NameProviderModel implements ListModel{
	ObjectNameProvider onp_;
	NameProviderModel(ObjectNameProvider onp ){
	    onp_ = onp;
	}
	void setModel(ObjectNameProvider onp ) {
	    onp_ = onp;
	}
	public void addListDataListener(ListDataListener l) {
	}
	public Object getElementAt(int index) {
	    return onp_.getNameAt(index);
	}
	public int getSize() {
	    return onp_.getCount();
	}
	public void removeListDataListener(ListDataListener l) {
	}
    }
    /**
     * Keeps the caller's array reference rather than a copy. A null array makes getSize throw a
     * NullPointerException.
     */
    class ObjectListModel implements ListModel{
	Object [] names_;
	ObjectListModel( Object [] names ){
	    names_ = names;
	}
	void setModel(Object [] names ) {
	    names_ = names;
	}
	public void addListDataListener(ListDataListener l) {
	}
	public Object getElementAt(int index) {
	    return names_[index];
	}
	public int getSize() {
	    return names_.length;
	}
	public void removeListDataListener(ListDataListener l) {
	}
    }
    /**
     * Shows three dialogs in turn, including one dialog reused after setObjectNames, and prints
     * each answer before exiting.
     */
    static class Test {
	void runTest() {
	    String [] foo = { "item 1", "item 2", "item 3" };
	    JVOperationDialog dialog = new JVOperationDialog((java.awt.Frame)null, foo);
	    dialog.setVisible(true);
	    boolean value  = dialog.getOperationChoice();
	    dialog.dispose();
	    System.out.println("user chose " + value);
	    dialog = new JVOperationDialog((java.awt.Frame)null, new ONP());
	    dialog.setVisible(true);
	    value  = dialog.getOperationChoice();
	    System.out.println("user chose " + value);
	    dialog.setObjectNames(new String[] { "x", "y", "z" });
	    dialog.setVisible(true);
	    value  = dialog.getOperationChoice();
	    dialog.dispose();
	    System.out.println("user chose " + value);
	    System.exit(0);
	}
	class ONP implements ObjectNameProvider {
	    private String [] names_ = {"foo1","foo2","foo3"};
	    public ONP() {}
	    public int getCount() {
		return names_.length;
	    }
	    public String getNameAt(int index) {
		return names_[index];
	    }
	}
    }
    public static void main(String[] args) {
	Test test;
	test = new Test();
	test.runTest();
    }
}
