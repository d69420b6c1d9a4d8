/*
 * A dialog that lets the user override a default job priority. The constructor stores the default,
 * builds the layout and disables the priority controls. An item listener on the override checkbox
 * then enables or disables them. OK and Cancel record the outcome and then hide and dispose the
 * dialog. The caller reads getOperation() and getPriority() afterwards.
 */
package vrts.nbu.admin.reports2;

import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import vrts.common.swing.JVNumberSpinner;
import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.framework.BaseDialog;

/**
 * Dialog class to display Job Priority Options
 */
public class ReportsJobPriorityDialog extends BaseDialog {
    private JVNumberSpinner jobPrioritySpinner;
    private CommonCheckBox overrideDefaultPriority;
    private JPanel jobPriorityPanel;
    private CommonLabel jobLabel;
    private CommonLabel jobInfoLabel;
    /**
     * This stays false unless okButton_clicked runs. The cancel handler sets it back to false
     * explicitly.
     */
    private boolean bOperation = false;
    private CommonImageButton cbImage;
    private int m_defaultPriority;

    public ReportsJobPriorityDialog(Frame parent, String title, int defaultPrty) {
        super(parent, title, true, null);
        //Create the dialog
        m_defaultPriority = defaultPrty;
        // m_defaultPriority must be assigned before this call, because initialize() creates the
        // spinner from it. initialize() must also run before setJobPriorityState, which uses the
        // components it creates.
        initialize();

        // Priority controls stay disabled until the override is checked.
        setJobPriorityState(false);
    }

    private void initialize() {
        setLayout(new GridBagLayout());

        //create image label for infobubble key
        cbImage = new CommonImageButton(vrts.shared.LocalizedConstants.URL_GF_infobubble);
        cbImage.setBorderStyle(7);

        //create override checkbox
        overrideDefaultPriority = new CommonCheckBox(vrts.nbu.LocalizedConstants.LAB_JOB_PRIORITY_OVERRIDE);

        //Panel
        jobPriorityPanel = new JPanel(new GridBagLayout());
        jobPriorityPanel.setBorder(new TitledBorder(new EtchedBorder()));
        GUIHelper.addTo(jobPriorityPanel, overrideDefaultPriority, 0, 0, 10, 1, new Insets(10, 10, 5, 5), 1.0, 1.0,
                1, 1);

        // Enable or disable the priority controls with the override checkbox
        overrideDefaultPriority.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent ie) {
                // The checkbox state maps directly to whether the spinner and both labels are
                // enabled.
                if (ie.getSource() == overrideDefaultPriority) {
                    if (overrideDefaultPriority.isSelected())
                        // set default priority state
                        setJobPriorityState(true);
                    else
                        // set default priority state
                        setJobPriorityState(false);
                }
            }
        });

        // Job Priority label
        jobLabel = new CommonLabel(vrts.nbu.LocalizedConstants.LAB_SET_JOB_PRIORITY);
        GUIHelper.addTo(jobPriorityPanel, jobLabel, 0, 1, 10, 1, new Insets(5, 10, 5, 5), 0.0, 0.0,
                1, 1);

        // Job Priority spinner
        jobPrioritySpinner = new JVNumberSpinner(m_defaultPriority, 0, 99999, 1);
        jobPrioritySpinner.setFieldWidth(5);
        jobPrioritySpinner.setEmulateCommonNumberSpinner(true);
        jobLabel.setLabelFor(jobPrioritySpinner);
        GUIHelper.addTo(jobPriorityPanel, jobPrioritySpinner, 1, 1, 17, 0,
                new Insets(5, 5, 5, 75), 0.0, 0.0, 1, 1);

        // Job Priority info
        jobInfoLabel = new CommonLabel(vrts.nbu.LocalizedConstants.LAB_JOB_PRIORITY_INFO);
        GUIHelper.addTo(jobPriorityPanel, jobInfoLabel, 0, 2, 10, 1, new Insets(5, 10, 5, 5), 1.0, 1.0,
                1, 1);

        GUIHelper.addTo(this, jobPriorityPanel, 0, 1, 10, 1, new Insets(5, 10, 5, 20), 0.0, 0.0, 1,
                1);

        JPanel infoPanel = new JPanel(new GridBagLayout());

        GUIHelper.addTo(infoPanel, cbImage, 0, 0, 10, 1, new Insets(5, 10, 5, 0), 1.0, 1.0, 1,
                1);

        // info bubble alt text
        MultilineLabel mediaIDInfoLabel = new MultilineLabel(LocalizedConstants.LB_MediaContentsWarningMessage, 3, 30);
        GUIHelper.addTo(infoPanel, mediaIDInfoLabel, 1, 0, 10, 1, new Insets(5, 5, 5, 20), 1.0, 1.0,
                1, 1);

        GUIHelper.addTo(this, infoPanel, 0, 3, 10, 1, new Insets(5, 10, 5, 20), 1.0, 1.0, 1,
                1);

        GUIHelper.addTo(this, createButtonPanel(false, false), 0, 5, 10, 1, new Insets(5, 10, 5, 20), 1.0, 1.0,
                1, 1);
        // pack() sizes the dialog from its components, so it must run after all panels and the
        // button panel have been added.
        pack();
    }

    /**
     * The override checkbox itself is never disabled here, so the user can always switch the
     * controls back on.
     */
    private void setJobPriorityState(boolean bValue) {
        jobPrioritySpinner.setEnabled(bValue);
        jobLabel.setEnabled(bValue);
        jobInfoLabel.setEnabled(bValue);
    }

    /**
     * If the box is checked and the spinner shows 50, the result is 50. If the box is unchecked,
     * the result is -1 even when the spinner value was changed earlier.
     */
    public int getPriority() {
        if (overrideDefaultPriority.isSelected()) {
            return jobPrioritySpinner.getCurrentValue();
        } else {
            // special invalid priority value when the default is not overridden
            return -1;
        }
    }

    @Override
    public void okButton_clicked() {
        // The flag is set before closing, so a caller that checks getOperation() once the dialog
        // is gone sees the outcome.
        bOperation = true;
        closeDialog();
    }

    @Override
    public void cancelButton_clicked() {
        bOperation = false;
        closeDialog();
    }

    public boolean getOperation() {
        return bOperation;
    }

    private void closeDialog() {
        setVisible(false);
        dispose();
    }
}
