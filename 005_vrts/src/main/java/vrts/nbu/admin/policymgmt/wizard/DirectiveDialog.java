/*
 * Modal dialog that lets the user pick a directive set for one policy type, then one directive
 * from that set, or tick a box to take every directive in the set. The set list is built once in
 * init from the templates list, and choosing a set refills the shared directiveNames vector behind
 * the directive combo box. OK, Cancel and closing the window each record a result and hide the
 * dialog. Because the dialog is modal, a caller's setVisible(true) blocks until then; the caller
 * then reads getResult, allDirectivesSelected and getDirectives before disposing it.
 */
package vrts.nbu.admin.policymgmt.wizard;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.Util;
import vrts.common.utilities.VectorComboBox;
import vrts.nbu.admin.icache.policy.dto.ClassTemplate;
import vrts.nbu.admin.icache.policy.dto.TemplatesList;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.utilities.VectorSorter;

public class DirectiveDialog 
        extends CommonDialog
        implements LocalizedString{
    /**
     * Result codes read through getResult.
     */
    public static int OK = 0;
    public static int CANCEL = 1;

    JVLabel directiveSetLB = null;
    VectorComboBox directiveSetComboBox = null;
    JVLabel directiveLB = null;
    VectorComboBox directiveComboBox = null;
    JVCheckBox allDirectivesCB = null;
    JPanel buttonPanel = null;
    JVButton OK_Button = null;
    JVButton Cancel_Button = null;
    JVButton Help_Button = null;

    TemplatesList templatesList = null;
    /**
     * Sorted names of directive sets that have at least one file; stays null when no templates
     * list was given.
     */
    Vector directiveSetNames = null;
    /**
     * Backing store of the directive combo box; setDirectiveList clears and refills it in place.
     */
    Vector directiveNames = null;

    /**
     * Policy type passed to every templatesList query in this dialog.
     */
    int classType = -1;
    /**
     * Starts as CANCEL, so the result stays CANCEL unless OK is pressed.
     */
    int result = DirectiveDialog.CANCEL;

    public DirectiveDialog(Frame parent,
                            TemplatesList templatesList,
                            int classType) {
        super(parent, true);
        this.templatesList = templatesList;
        this.classType = classType;
        init();
    }
    public DirectiveDialog(Dialog parent,
                            TemplatesList templatesList,
                            int classType) {
        super(parent, true);
        this.templatesList = templatesList;
        this.classType = classType;
        init();
    }

    private void init() {
        setTitle(BPM_WIZARD_SELECT_DIRECTIVE_TITLE);
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        setLayout(gbl);

        setSize(485, 303);

        directiveSetLB = new JVLabel();
        directiveSetLB.setText(DIRECTIVE_SET_LABEL);
        gbc.gridx=0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.weightx = 1;
        gbc.insets = new Insets(20,40,0,0);
        gbl.setConstraints(directiveSetLB,gbc);
        add(directiveSetLB);

        // A template becomes a selectable set only when its file count is positive, and names go
        // in sorted as they are added.
        if ( templatesList != null ) {
            directiveSetNames = new Vector();
            Enumeration templates = templatesList.getTemplates(classType);
            while (  templates.hasMoreElements() ) {
                ClassTemplate template = (ClassTemplate)templates.nextElement();
                if ( template.getFileCount() > 0 )
                    VectorSorter.addSortedElement(directiveSetNames,template.getName(),true);
            }
        }
        // Choosing a set fires DirectiveSetListener, which loads that set's directives into the
        // second combo box.
        directiveSetComboBox = new VectorComboBox(new DirectiveSetListener(),directiveSetNames);

        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0,40,10,40);
        gbl.setConstraints(directiveSetComboBox,gbc);
        add(directiveSetComboBox);
        directiveSetLB.setLabelFor(directiveSetComboBox);

        directiveLB = new JVLabel();
        directiveLB.setText(DIRECTIVE_LABEL);
        gbc.gridx=0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.weightx = 1;
        gbc.insets = new Insets(10,40,0,0);
        gbl.setConstraints(directiveLB,gbc);
        add(directiveLB);

        directiveNames = new Vector();
        // With exactly one set there is nothing to choose, so its directives are loaded before
        // directiveComboBox is built from directiveNames. With zero or several sets the list stays
        // empty until a set is picked.
        if ( directiveSetNames != null && directiveSetNames.size() == 1 ) {
            // With a single directive set, hide the set chooser and
            // load its directives directly.
            directiveSetLB.setVisible(false);
            directiveSetComboBox.setVisible(false);
            setDirectiveList((String)directiveSetNames.elementAt(0));
        }
        directiveComboBox = new VectorComboBox(new DirectiveListener(),directiveNames);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0,40,0,40);
        gbl.setConstraints(directiveComboBox,gbc);
        add(directiveComboBox);
        directiveLB.setLabelFor(directiveComboBox);

        allDirectivesCB = new JVCheckBox();
        allDirectivesCB.setText(ALL_DIRECTIVES_CHECKBOX_LABEL);
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(10,40,0,40);
        gbl.setConstraints(allDirectivesCB,gbc);
        add(allDirectivesCB);
        
        buttonPanel = new JPanel();
        // Rows are fixed at 1, so GridLayout derives the column count from the components added:
        // the three buttons sit side by side at equal width with 10-pixel gaps.
        buttonPanel.setLayout(new GridLayout(1,1,10,0));
        gbc.anchor = GridBagConstraints.SOUTHEAST;
        // The vertical weight takes the spare height, so the SOUTHEAST anchor keeps the buttons at
        // the bottom right.
        gbc.weighty = 1;
        gbc.insets = new Insets(20,0,10,10);
        gbl.setConstraints(buttonPanel,gbc);
        add(buttonPanel);

        OK_Button = new JVButton();
        OK_Button.setText(BT_OK);
        buttonPanel.add(OK_Button);

        Cancel_Button = new JVButton();
        Cancel_Button.setText(BT_Cancel);
        buttonPanel.add(Cancel_Button);

        Help_Button = new JVButton();
        Help_Button.setText(BT_Help);
        buttonPanel.add(Help_Button);

        OK_Button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                setResult(DirectiveDialog.OK);
            }
        });
        Cancel_Button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                setResult(DirectiveDialog.CANCEL);
            }
        });
        
        Help_Button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                helpButton_clicked();
            }
        });
        
        // Closing the window through its frame counts as Cancel.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                setResult( DirectiveDialog.CANCEL);
        }
    });
        // Ticking the box disables the single-directive chooser, because getDirectives then
        // ignores its selection; unticking re-enables it.
        allDirectivesCB.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent ie) {
                boolean enabled = ( ie.getStateChange() != ItemEvent.SELECTED );
                directiveLB.setEnabled(enabled);
                directiveComboBox.setEnabled(enabled);
            }
        });
        // Sizes the dialog to the preferred size of its laid-out components.
        pack();
    }
    
    
    /**
     * Opens a fixed topic of the Wizard help set, parented to the window that holds this dialog.
     */
    public void helpButton_clicked(){
    String helpTopicId =  "cl_path_directives_general";
    String helpSet = "Wizard";
    Util.showHelpTopic(helpSet,helpTopicId,Util.getWindow(this));
}


    /**
     * Each time the dialog is shown, it is centred on its parent and OK becomes the default
     * button, so Enter confirms. These steps run before super.setVisible, which blocks for a modal
     * dialog.
     */
    public void setVisible(boolean b){
        if (b){
            setLocationRelativeTo(getParent());
            setDefaultButton(OK_Button);
        }
        super.setVisible(b);
    }

    /**
     * Once the native peer exists, grows the size held before addNotify by the border insets so it
     * describes the content area. frameSizeAdjusted limits this to the first call.
     */
    public void addNotify(){
             Dimension d = getSize();
            super.addNotify();
            if (frameSizeAdjusted)  return;
            frameSizeAdjusted = true;

            Insets insets = getInsets();
            setSize(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height);
    }
     boolean frameSizeAdjusted = false;

    
    public boolean allDirectivesSelected() {
        return allDirectivesCB.isSelected();
    }
    /**
     * With the box ticked, returns every entry of the directive combo box in list order, so a set
     * with three directives gives a three-element array. Otherwise it returns a one-element array
     * holding the selected directive, or an empty string when nothing is selected.
     */
    public String[] getDirectives() {
        String[] selected = null;

        if ( allDirectivesSelected() ) {
            selected = new String[directiveComboBox.getItemCount()];
            for ( int i=0; i < selected.length; i++ ) {
                selected[i] = directiveComboBox.getItemAt(i).toString();
            }
        }
        else {
            selected = new String[1];
            Object object = directiveComboBox.getSelectedItem();
            if ( object != null )
                selected[0] = object.toString();
            else
                selected[0] = "";
        }
        return selected;
    }

    public int getResult() {
        return result;
    }
    /**
     * Hiding the dialog is what lets a blocked setVisible(true) in the caller return.
     */
    void setResult(int result) {
        this.result = result;
        setVisible(false);
    }
    /**
     * Replaces the directive list with the file templates of the named set for this policy type,
     * in the order they are enumerated. The combo box is not notified here. It needs a non-null
     * templatesList, which init guarantees by calling it only when set names were built.
     */
    void setDirectiveList(String choice) {
        Enumeration directives = templatesList.getFileTemplates(classType,choice);
        directiveNames.removeAllElements();
        while (  directives.hasMoreElements() ) {
            String next = (String)directives.nextElement();
            directiveNames.addElement(next);
        }
    }

    /**
     * Reloads the chosen set's directives. It then reports the range 0 to size-1 as changed, so
     * the combo box refreshes; for a set with four directives the range is 0 to 3.
     */
    class DirectiveSetListener implements ActionListener {
        public void actionPerformed(ActionEvent ae) {
            String choice = (String)directiveSetComboBox.getSelectedItem();
            setDirectiveList(choice);
            directiveComboBox.vectorContentsChanged(0,directiveNames.size()-1,false);
        }
    }

    /**
     * Takes no action on a directive choice; the selection is read only later by getDirectives.
     */
    class DirectiveListener implements ActionListener {
        public void actionPerformed(ActionEvent ae) {
        }
    }

}
