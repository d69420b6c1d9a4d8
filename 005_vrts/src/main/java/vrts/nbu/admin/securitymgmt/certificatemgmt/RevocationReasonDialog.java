/*
 * Asks the user for a certificate revocation reason through a combo box filled from the static
 * revokeReasons list, plus a Continue button. The constructor builds and shows the dialog;
 * Continue or closing the window disposes it, and callers then read the choice through
 * getRevocationReason, which gives the reason id or CANCEL. revokeReasons is also read by
 * CertificateMgmtTableModel to turn stored ids back into text.
 */
package vrts.nbu.admin.securitymgmt.certificatemgmt;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.framework.UIArgumentSupplier;

class RevocationReasonDialog extends CommonDialog implements LocalizedConstants, ActionListener
{
    private static final long serialVersionUID = 6222032261265653779L;
    private JPanel rootPanel;
    private JVLabel rerasonLabel;
    private JVButton continueButton;
    private LightComboBox revocationReasonComboBox;
    /**
     * Returned when no item is selected; also passed as the index on window close.
     */
    public static final int CANCEL = -1;
    /**
     * Public and static, so these ids are the ones the table model looks up; list order is also
     * the combo box order.
     */
    public static List<RevocationReasons> revokeReasons = new ArrayList<RevocationReasons>();
    static
    {
        revokeReasons.add(new RevocationReasons(0, LB_Revocation_Reason_Unspecified));
        revokeReasons.add(new RevocationReasons(1, LB_Revocation_Reason_Key_Compromise));
        revokeReasons.add(new RevocationReasons(2, LB_Revocation_Reason_CA_Compromise));
        revokeReasons.add(new RevocationReasons(3, LB_Revocation_Reason_Affilation_Changed));
        revokeReasons.add(new RevocationReasons(4, LB_Revocation_Reason_Superseded));
        revokeReasons.add(new RevocationReasons(5, LB_Revocation_Reason_Cessation_Of_Operation));
    }

    public RevocationReasonDialog(UIArgumentSupplier argumentSupplier)
    {
        super(argumentSupplier.getFrame(), DG_Revoke_Certificate, true);
        // All components are built here, so they exist once the constructor has run.
        showDialog(argumentSupplier.getFrame());
    }

    private void showDialog(Frame parentFrame)
    {
        // Wait cursor covers component construction and is reset just before the dialog is made
        // visible.
        parentFrame.setCursor(WAIT_CURSOR);
        rootPanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(rootPanel, getUpperPanel(), 0, 0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(10, 20, 10, 20), 1.0, 1.0, 1, 1);
        GUIHelper.addTo(rootPanel, getContinueButtonPanel(), 0, 1, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(20, 20, 10, 20), 0.0, 0.0, 1, 1);
        addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e)
            {
                // Passes index -1; when that leaves nothing selected, getRevocationReason returns
                // CANCEL, whereas Continue keeps the choice.
                RevocationReasonDialog.this.revocationReasonComboBox.setSelectedIndex(CANCEL);
                RevocationReasonDialog.this.dispose();
            }
        });
        add(rootPanel);
        pack();
        setLocationRelativeTo(parentFrame);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        parentFrame.setCursor(DEFAULT_CURSOR);
        // Called last so layout, position and listeners are in place before the dialog appears.
        setVisible(true);
    }

    private JPanel getUpperPanel()
    {
        JPanel upperPanel = new JPanel(new GridBagLayout());
        rerasonLabel = new JVLabel(LocalizedConstants.LBC_Revocation_Reason);
        rerasonLabel.setHorizontalTextPosition(SwingConstants.LEFT);
        revocationReasonComboBox = new LightComboBox();
        revocationReasonComboBox.setEditable(false);
        revocationReasonComboBox.requestFocus();
        rerasonLabel.setLabelFor(revocationReasonComboBox);
        Iterator<RevocationReasons> itr = revokeReasons.iterator();
        while(itr.hasNext())
        {
            // Items are the RevocationReasons objects themselves, so getRevocationReason can cast
            // the selection back and read its id.
            revocationReasonComboBox.addItem(itr.next());
        }
        GUIHelper.addTo(upperPanel, rerasonLabel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 20, 10, 20), 0.0, 0.0, 1, 1);
        revocationReasonComboBox.setPreferredSize(new Dimension(150, 20));
        GUIHelper.addTo(upperPanel, revocationReasonComboBox, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 10), 1.0, 0.0, 1, 1);
        return upperPanel;
    }

    private JPanel getContinueButtonPanel()
    {
        JPanel buttonPanel = new JPanel(new GridBagLayout());
        //Continue button
        continueButton = new JVButton(BT_Continue);
        buttonPanel.add(continueButton);
        continueButton.setEnabled(true);
        continueButton.addActionListener(this);
        setDefaultButton(continueButton);
        return buttonPanel;
    }

    public int getRevocationReason()
    {
        int value = CANCEL;
        Object selectedItem = revocationReasonComboBox.getSelectedItem();
        if (selectedItem != null)
        {
            // Cast holds because getUpperPanel adds only RevocationReasons items.
            value = ((RevocationReasons) selectedItem).getId();
        }
        return value;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // Only closes the dialog; the selection stays in the combo box for getRevocationReason.
        this.dispose();
    }
}
