/*
 * Dialog that shows a block of summary text in a scrolling read-only area with Close and Help
 * buttons. The constructor sets the title, makes the window-close box dispose the dialog, builds
 * the content from the text and then packs. Button clicks come back to actionPerformed on this
 * same object, which tells them apart by action command.
 */
package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JPanel;

import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.policymgmt.util.widget.ReadOnlyTextArea;

/** 
 * Display the page which shows a summary of the recovery that will be done
 * for the given inputs made up to this point...
 */

public class WizSummaryPage
        extends CommonDialog
        implements LocalizedConstants, ActionListener {
    private ReadOnlyTextArea m_textArea = null;
    
    WizSummaryPage(CommonDialog owner, String title, String text){
        super(owner, true);
        setTitle(title);
        addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    dispose();
                }
            });
        constructDialog(text);
        // Packing comes after constructDialog so that the size follows the preferred sizes of the
        // finished layout.
        pack();
    }
    
    private void constructDialog(String text){
        setLayout(new BorderLayout());
        JPanel jp = new JPanel(new GridBagLayout());
        int gridy = 0;
        CommonLabel lblSummary = new CommonLabel(LBc_OperationSummary);
        // The heading spans four grid columns to match the text area below it. Its vertical weight
        // is 0, so it keeps its height.
        Utilities.constrain(lblSummary, jp,
                        0, gridy++,
                        GridBagConstraints.WEST,
                        GridBagConstraints.NONE,
                        new Insets(20, 20, 0, 20),
                        1.0, 0.0,
                        4, 1);
        
        // 15 rows by 50 columns sets the preferred size that the scroll pane and pack work from.
        m_textArea = new ReadOnlyTextArea(15, 50);
        m_textArea.setTabSize(1);
        m_textArea.setToolTipText(TT_OperationSummary);
        m_textArea.setText(text);
        m_textArea.setWrapStyleWord(true);
        
        JVScrollPane pane = new JVScrollPane(m_textArea);
        // Weights of 1.0 and BOTH fill make the text area take all spare space when the dialog is
        // resized.
        Utilities.constrain(pane, jp, 0, gridy++,
                        GridBagConstraints.WEST,
                        GridBagConstraints.BOTH,
                        new Insets(0, 20, 0, 20),
                        1.0, 1.0,
                        4, 1);
        
        // The buttons go in the last of the four columns, anchored east, so they sit at the bottom
        // right.
        Utilities.constrain(getButtonPanel(), jp, 3, gridy++,
                        GridBagConstraints.EAST,
                        GridBagConstraints.NONE,
                        new Insets(20, 0, 10, 20),
                        0.0, 0.0,
                        1, 1);
        getContentPane().add(jp, BorderLayout.CENTER);
    }
    
    private JPanel getButtonPanel() {
        JPanel jp = new JPanel(new java.awt.GridLayout(1, 2, 3, 3));
        JPanel bottomButtonPanel = new JPanel(new java.awt.BorderLayout());
        
        CommonImageButton cmdClose = new CommonImageButton(BT_Close);
        // Action commands are set to the button labels so that actionPerformed can match on them.
        cmdClose.setActionCommand(BT_Close);
        cmdClose.addActionListener(this);
        CommonImageButton cmdHelp = new CommonImageButton(BT_Help);
        cmdHelp.setActionCommand(BT_Help);
        cmdHelp.addActionListener(this);
        
        jp.add(cmdClose);
        jp.add(cmdHelp);
        
        setDefaultButton(cmdClose);
        
        bottomButtonPanel.add(jp, BorderLayout.EAST);
        return bottomButtonPanel;
    }
    
    public void actionPerformed(java.awt.event.ActionEvent e) {
        // Close disposes the dialog, while Help opens the summary help topic and leaves the dialog
        // open.
        if (e.getActionCommand() == BT_Close) {
            dispose();
        } else if (e.getActionCommand() == BT_Help) {
            Util.showHelpTopic(
                "Bmr", 
                "BMRDDRWizardMapSummary",
                Util.getWindow(this));
        }         
    }

}
