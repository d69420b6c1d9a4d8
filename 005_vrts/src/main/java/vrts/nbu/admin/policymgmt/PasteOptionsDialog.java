/*
 * Shows a dialog that asks how to resolve a paste conflict: copy and replace, don't copy, or keep
 * both. The chosen action command is stored when a button is pressed and read back by the caller
 * through getPasteOptions, and doForNextConflicts reports whether that choice should apply to
 * later conflicts too. Pressing Cancel only hides the dialog and leaves the stored option
 * unchanged. The constructor builds the layout, and initialize must then be called with the item
 * and selection names to fill in the title, header and button texts.
 */
package vrts.nbu.admin.policymgmt;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import vrts.common.swing.JVCheckBox;
import vrts.common.utilities.CommonButtonAdapter;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.MultilineImageButton;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.LocalizedConstants;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * The PasteOptions class provides a dialog to get the paste option from the user.
 */

public class PasteOptionsDialog extends CommonDialog {
    public static final int DEBUG_LEVEL = 16;
    /**
	 * adding extra cancel button in the paste options diloag for X clickability 
	 */
    private CommonImageButton      cancelBTN_;
    /**
     * Declared before BUTTON_WIDTH because instance fields initialize in declaration order, and
     * BUTTON_WIDTH reads these margins.
     */
    private final Insets           BUTTON_PANEL_MARGIN = new Insets(18, 35, 0, 40);
  
    /**
     * Works out to 435 - (35 + 40) = 360 pixels. PREF_WIDTH can be used before its declaration
     * because it is a static compile-time constant.
     */
    private final int              BUTTON_WIDTH        = PREF_WIDTH - 
                                                         (BUTTON_PANEL_MARGIN.left +
                                                          BUTTON_PANEL_MARGIN.right);
    private static final int       PREF_WIDTH          = 435;
  

    protected JPanel                  mainPanel;
   
    private MultilineLabel         label;
    private MultilineImageButton   copyReplacebutton;
    private MultilineImageButton   dontCopybutton;
    private MultilineImageButton   button; 

    /**
     * Each of the three button constants doubles as an action command, and the one that was
     * clicked becomes the value getPasteOptions returns.
     */
    public static final String COPY_REPLACE = "copy-replace";
    public static final String DONT_COPY    = "dont-copy";
    public static final String KEEP_BOTH    = "keep-both";
    public static final String COPY_OF      = "copy_of_";
    private String pasteOptions = null;
    
    /**
     * Constructor.
     */    
    public PasteOptionsDialog(Frame frame) {
        super(frame, true);
        addComponents();
    }    
    
    private void addComponents() {
        this.setLayout(new BorderLayout(10, 10));
        mainPanel = new JPanel(new BorderLayout(10, 10));
        mainPanel.setBorder(BorderFactory.createEmptyBorder(20, 20, 10, 20));
        this.add(mainPanel, BorderLayout.CENTER);
        
        // One column with rows added as needed and 10 pixel vertical gaps, so the header label and
        // the three buttons stack on top of each other.
        GridLayout grid = new GridLayout(0, 1, 0, 10);
        JPanel buttonPanel = new JPanel(grid);
        
        label = new MultilineLabel();
        buttonPanel.add(label);
        
        ButtonListener buttonListener = new ButtonListener();       
		//multiline button in paste options
        copyReplacebutton = new MultilineImageButton(null, LocalizedString.PASTE_OPTIONS_DIALOG_COPY_REPLACE, null, SwingConstants.NORTH_WEST, SwingConstants.CENTER);
        copyReplacebutton.setPreferredWidth(BUTTON_WIDTH);
        copyReplacebutton.setActionCommand(COPY_REPLACE);
        copyReplacebutton.addActionListener(buttonListener);
        copyReplacebutton.setFillColorOnMouseOver(true);
        buttonPanel.add(copyReplacebutton);

        dontCopybutton = new MultilineImageButton(null, LocalizedString.PASTE_OPTIONS_DIALOG_DONT_COPY, null, SwingConstants.NORTH_WEST, SwingConstants.CENTER);
        dontCopybutton.setPreferredWidth(BUTTON_WIDTH);
        dontCopybutton.setActionCommand(DONT_COPY);
        dontCopybutton.addActionListener(buttonListener); 
        dontCopybutton.setFillColorOnMouseOver(true);
        buttonPanel.add(dontCopybutton);
        
        // The keep-both button starts with no text, and initialize fills it in, since its wording
        // needs both the selection and the name.
        button = new MultilineImageButton(null, null, null, SwingConstants.NORTH_WEST, SwingConstants.CENTER);
        button.setPreferredWidth(BUTTON_WIDTH);
        button.setActionCommand(KEEP_BOTH);
        button.addActionListener(buttonListener);
        button.setFillColorOnMouseOver(true);
        buttonPanel.add(button);
        mainPanel.add(buttonPanel, BorderLayout.NORTH);
        
        // createBottomPanel must run before the Cancel listener is added below, because that panel
        // is where cancelBTN_ is created.
        mainPanel.add(createBottomPanel(), BorderLayout.SOUTH);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		
        //cancel button which will do the functionality of close button for X
		ButtonAction buttonAction = new ButtonAction();
        cancelBTN_.addActionListener(buttonAction);
        cancelBTN_.requestFocus();
        pack();		
    }

    /**
     * Call this after construction and before showing the dialog. It repacks so the dialog size
     * fits the new texts.
     */
    public void initialize(String name, String selection) {
        this.setTitle(SharedUtil.format(LocalizedString.PASTE_OPTIONS_DIALOG_TITLE, name));
        
        label.setText(SharedUtil.format(LocalizedString.PASTE_OPTIONS_DIALOG_HEADER, selection));
        copyReplacebutton.setLongText(SharedUtil.format(LocalizedString.PASTE_OPTIONS_DIALOG_COPY_REPLACE_TEXT, selection));
        dontCopybutton.setLongText(SharedUtil.format(LocalizedString.PASTE_OPTIONS_DIALOG_DONT_COPY_TEXT, selection));
        button.setLongText(SharedUtil.format(LocalizedString.PASTE_OPTIONS_DIALOG_KEEP_BOTH_TEXT, new String[] {selection, name}));
        button.setShortText(SharedUtil.format(LocalizedString.PASTE_OPTIONS_DIALOG_KEEP_BOTH, selection));     
        this.pack();
    }
    private JVCheckBox chkAllItems;
    private JPanel createBottomPanel() {
    	JPanel outerPanel = new JPanel(new BorderLayout());
        JPanel bottomPanel = new JPanel();
        GridBagLayout bottomGBL = new GridBagLayout();
        bottomPanel.setLayout(bottomGBL);
         
        chkAllItems = new JVCheckBox(LocalizedString.PASTE_OPTIONS_DIALOG_FOOTER);
        // Selected by default, so unless the user clears it the choice carries over to later
        // conflicts.
        chkAllItems.setSelected(true);

        cancelBTN_ = new CommonImageButton(LocalizedConstants.BT_Cancel);
        
        GridBagConstraints gbc= new GridBagConstraints();
         
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.SOUTHEAST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(10, 10, 10, 0 );
         
        bottomGBL.setConstraints(cancelBTN_, gbc);
        bottomPanel.add(cancelBTN_);
        outerPanel.add(chkAllItems, BorderLayout.CENTER);
        outerPanel.add(bottomPanel, BorderLayout.EAST);
        return outerPanel;
    }

    public boolean doForNextConflicts() {
    	return chkAllItems.isSelected();
    }
    
    /**
     * Hides the dialog without setting pasteOptions.
     */
    class ButtonAction implements ActionListener {
        public void actionPerformed(ActionEvent ae) {
        	 setVisible(false);
        }
        
    }
    protected void debugPrintln(int level, String string) {
        Debug.println(this, level, string);
    }

    //do the positioning
	public void setVisible(boolean b)
    {
    if (b) {
    Rectangle bounds = getParent().getBounds();
    Rectangle abounds = getBounds();

    // Centers the dialog on its parent. For example, a parent at x=100 that is 800 wide, with a
    // dialog 400 wide, gives x = 100 + (800 - 400) / 2 = 300. The same is done for y.
    setLocation(bounds.x + (bounds.width - abounds.width)/ 2,bounds.y + (bounds.height - abounds.height)/2);
    }

    super.setVisible(b);
    }
	
	public void show(){
		setLocation();
		super.show();
	}
    protected void setLocation() {
        setLocationRelativeTo(getParent());
    }
    
    
    class ButtonListener extends CommonButtonAdapter {
        public void buttonClicked(ActionEvent ae) {
            try {
                if (Debug.doDebug(DEBUG_LEVEL))
                    debugPrintln(DEBUG_LEVEL, "buttonClicked(): source = " + ae.getSource());
               // Stores the clicked button's command. The dialog is hidden below even if debug
               // printing throws.
               pasteOptions = ae.getActionCommand();
            } catch (Exception e) {
                e.printStackTrace(Debug.out);
            }
            setVisible(false);
        }
    }
    
    public String getPasteOptions() {
        return pasteOptions;
    }  
}
