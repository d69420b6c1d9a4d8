/*
 * Runs the LiveUpdate policy dialog. The constructor builds the Swing content and then calls load,
 * which creates the data manager and starts a daemon thread that creates the policy resources.
 * updateButtons enables each action only once both loads are done and the list selection fits that
 * action. The data manager reports back through setListModel, policyDeletionCompleted,
 * displayMessage and displayFailedPolicies. The BackupPoliciesManager uses the
 * ILiveUpdatePoliciesView methods to add policies and to check for duplicate names. The status
 * label and the busy cursor are shared state: load and delete set them, and the callbacks reset
 * them.
 */
package vrts.nbu.admin.liveupdate;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.liveupdate.FailedLUPolicyInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.BackupPoliciesManager;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;
import vrts.nbu.admin.policymgmt.util.ILiveUpdatePoliciesView;
import vrts.nbu.admin.policymgmt.util.ViewTreeNode;

/**
 * The LiveUpdate dialog of the administration console: lists the
 * LiveUpdate policies of the server and lets the user create, change and
 * delete them and run LiveUpdate for the selected ones. The policies are
 * kept by a LiveUpdatePolicyDataManager; new and changed policies are edited
 * through the BackupPoliciesManager, which reports back to this view.
 */
public class LiveUpdateDialog extends CommonDialog
        implements ILiveUpdatePoliciesView, LocalizedConstants
{
    /**
     * Passed with HELP_TOPIC to Util.showHelpTopic by the Help button.
     */
    private static final String HELP_SET = "Main";
    private static final String HELP_TOPIC = "HLU_LIVEUPDATE";

    private final UIArgumentSupplier argSupplier;
    private final Frame owner;

    /**
     * Stays null until load runs, so updateButtons, setListModel and isDuplicatePolicy all check
     * it for null first.
     */
    private LiveUpdatePolicyDataManager dataManager;
    /**
     * Assigned on the event thread by the loader's invokeLater; it stays null when creating the
     * resources failed, which keeps New and Change disabled.
     */
    private DefaultPolicyResources policyResources;

    private final JList policyList = new JList();
    private final CommonLabel statusLabel = new CommonLabel(" ");
    private final JButton newButton = new CommonImageButton(vrts.shared.LocalizedConstants.BT_New);
    private final JButton changeButton = new CommonImageButton(vrts.shared.LocalizedConstants.BT_Change);
    private final JButton deleteButton = new CommonImageButton(BT_Delete);
    private final JButton runButton = new CommonImageButton(BT_LiveUpdate);
    private final JButton closeButton = new CommonImageButton(BT_Close);
    private final JButton helpButton = new CommonImageButton(BT_Help);

    /**
     * Sends every logged message to displayMessage, so logging through this logger also clears the
     * status text and the busy cursor.
     */
    private final BackupPoliciesMessageLogger messageLogger = new BackupPoliciesMessageLogger()
    {
        public void logMessage(int severity, String msg)
        {
            displayMessage(msg, LB_LiveUpdate, severity);
        }

        public void logPortalException(PortalException p)
        {
            displayMessage(p.getMessage(), LB_LiveUpdate, ERROR_MESSAGE);
        }

        public void logThrowable(Throwable t)
        {
            // String.valueOf turns a null message into the text "null" instead of passing null to
            // the dialog.
            displayMessage(String.valueOf(t.getMessage()), LB_LiveUpdate, ERROR_MESSAGE);
        }
    };

    public LiveUpdateDialog(Frame owner, boolean modal, UIArgumentSupplier argSupplier)
    {
        super(owner, LB_LiveUpdate, modal);
        this.owner = owner;
        this.argSupplier = argSupplier;
        buildContent();
        // Runs before load, while dataManager is still null, so all four action buttons start
        // disabled.
        updateButtons();
        pack();
        // Comes after pack so the dialog's final size is known when it is centred on the owner.
        setLocationRelativeTo(owner);
        load();
    }

    private void buildContent()
    {
        JPanel top = new JPanel();
        top.setLayout(new BoxLayout(top, BoxLayout.Y_AXIS));
        top.add(new MultilineLabel(LB_CreateLiveUpdate));
        top.add(new MultilineLabel(LB_RunLiveUpdate));
        CommonLabel listLabel = new CommonLabel(LB_LiveUpdatePolicies);
        listLabel.setLabelFor(policyList);
        top.add(listLabel);

        policyList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // Every change of selection re-evaluates which buttons are enabled.
        policyList.addListSelectionListener(e -> updateButtons());
        policyList.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                // A double click opens Change only when that button is enabled, so it follows the
                // same rules: exactly one selection and loaded resources.
                if (e.getClickCount() == 2 && changeButton.isEnabled())
                {
                    changePolicy();
                }
            }
        });
        JScrollPane scroll = new JScrollPane(policyList);
        scroll.setPreferredSize(new Dimension(360, 200));

        // Zero rows with one column gives as many rows as there are buttons, all the same size,
        // with 5 pixels between them.
        JPanel side = new JPanel(new GridLayout(0, 1, 0, 5));
        side.add(newButton);
        side.add(changeButton);
        side.add(deleteButton);
        side.add(runButton);
        JPanel sideHolder = new JPanel(new BorderLayout());
        sideHolder.setBorder(BorderFactory.createEmptyBorder(0, 8, 0, 0));
        // Placing the grid in NORTH keeps it at its preferred height instead of stretching it down
        // the whole side.
        sideHolder.add(side, BorderLayout.NORTH);

        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        bottom.add(closeButton);
        bottom.add(helpButton);
        JPanel south = new JPanel(new BorderLayout());
        south.add(statusLabel, BorderLayout.CENTER);
        south.add(bottom, BorderLayout.EAST);

        JPanel content = new JPanel(new BorderLayout(0, 5));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
        content.add(top, BorderLayout.NORTH);
        content.add(scroll, BorderLayout.CENTER);
        content.add(sideHolder, BorderLayout.EAST);
        content.add(south, BorderLayout.SOUTH);
        setContentPane(content);

        newButton.addActionListener(e -> newPolicy());
        changeButton.addActionListener(e -> changePolicy());
        deleteButton.addActionListener(e -> deletePolicies());
        runButton.addActionListener(e -> runPolicies());
        closeButton.addActionListener(e -> dispose());
        helpButton.addActionListener(e -> Util.showHelpTopic(HELP_SET, HELP_TOPIC, this));
        // Pressing Enter triggers Close.
        setDefaultButton(closeButton);
    }

    /**
     * Starts loading the policies (the data manager calls setListModel when
     * they are there) and, off the event thread, the policy resources that
     * creating and changing a policy need.
     */
    private void load()
    {
        showBusy(true);
        statusLabel.setText(LB_PolicyResources);
        // The manager receives this dialog as its view and later calls setListModel when the
        // policy list is ready.
        dataManager = new LiveUpdatePolicyDataManager(argSupplier, this);
        // createPolicyResources runs off the event thread; its exception is caught here, and the
        // result is handed back through invokeLater so that fields and Swing components are only
        // touched on the event thread.
        Thread loader = new Thread(() -> {
            DefaultPolicyResources resources = null;
            String error = null;
            try
            {
                resources = BackupPoliciesManager.sharedInstance().createPolicyResources(
                        argSupplier.getServerName(), argSupplier.getSubject(), LiveUpdateDialog.this);
            }
            catch (Exception e)
            {
                error = e.getMessage();
            }
            // Copies the results into final locals because the lambda can only capture effectively
            // final variables, and resources and error are reassigned above.
            final DefaultPolicyResources loaded = resources;
            final String message = error;
            SwingUtilities.invokeLater(() -> {
                policyResources = loaded;
                // On failure, loaded is null; the error is shown, and displayMessage also clears
                // the status text and the busy cursor even if the policy list is still loading.
                if (message != null)
                {
                    displayMessage(message, LB_LiveUpdate, BackupPoliciesMessageLogger.ERROR_MESSAGE);
                }
                updateButtons();
            });
        }, "LiveUpdatePolicyResources");
        // Daemon, so a resource load that is still running does not keep the JVM alive.
        loader.setDaemon(true);
        loader.start();
    }

    private void updateButtons()
    {
        // Example: with two rows selected and both loads done, New, Delete and Run are enabled and
        // Change is not, because Change needs exactly one row. If the resources failed to load,
        // Delete and Run still work.
        int selected = policyList.getSelectedIndices().length;
        boolean loaded = dataManager != null && dataManager.getLiveUpdatePolicyListModel() != null;
        newButton.setEnabled(loaded && policyResources != null);
        changeButton.setEnabled(loaded && policyResources != null && selected == 1);
        deleteButton.setEnabled(loaded && selected > 0);
        runButton.setEnabled(loaded && selected > 0);
    }

    private String[] getSelectedPolicyNames()
    {
        List<?> values = policyList.getSelectedValuesList();
        String[] names = new String[values.size()];
        for (int i = 0; i < names.length; i++)
        {
            // Names come from each element's toString text; String.valueOf gives "null" for a null
            // element.
            names[i] = String.valueOf(values.get(i));
        }
        return names;
    }

    private void newPolicy()
    {
        BackupPoliciesManager.sharedInstance().createNewLiveUpdatePolicy(this, policyResources);
    }

    private void changePolicy()
    {
        String[] names = getSelectedPolicyNames();
        // Checked again because the double-click path also reaches this method.
        if (names.length == 1)
        {
            PolicyInfo info = dataManager.getPolicyInfo(names[0]);
            BackupPoliciesManager.sharedInstance().editLiveUpdatePolicy(this, info, policyResources, 1);
        }
    }

    private void deletePolicies()
    {
        String[] names = getSelectedPolicyNames();
        if (names.length > 0)
        {
            // The busy state lasts until the data manager calls policyDeletionCompleted,
            // displayMessage or setListModel.
            showBusy(true);
            statusLabel.setText(LB_PolicyDeletion);
            dataManager.deleteLiveUpdatePolicies(names);
        }
    }

    private void runPolicies()
    {
        String[] names = getSelectedPolicyNames();
        if (names.length > 0)
        {
            statusLabel.setText(LB_PolicyExecution);
            // Unlike delete, running does not set the busy cursor; only the status text changes.
            dataManager.runLiveUpdate(names);
        }
    }

    /** Shows the list of the data manager's policies (called when it changed). */
    public void setListModel()
    {
        DefaultListModel model = dataManager == null ? null : dataManager.getLiveUpdatePolicyListModel();
        // The model is replaced only when it is a different instance, because JList.setModel
        // clears the selection; repeated calls with the same model keep what the user selected.
        if (model != null && policyList.getModel() != model)
        {
            policyList.setModel(model);
        }
        // Ends the busy state begun by load or by a deletion.
        statusLabel.setText(" ");
        showBusy(false);
        updateButtons();
    }

    /** True when a LiveUpdate policy of the given name (blanks trimmed) exists. */
    public boolean isDuplicatePolicy(String policyName)
    {
        // Example: " Weekly " is looked up as "Weekly". A null name, or no data manager yet, gives
        // false.
        return policyName != null && dataManager != null
                && dataManager.getPolicyInfo(policyName.trim()) != null;
    }

    public void policyDeletionCompleted()
    {
        statusLabel.setText(" ");
        showBusy(false);
        updateButtons();
    }

    public void displayMessage(String message, String title, int messageType)
    {
        statusLabel.setText(" ");
        showBusy(false);
        AttentionDialog.showMessageDialog(this, message, title, messageType);
    }

    /** Tells which policies could not be run, and that the others were started. */
    public void displayFailedPolicies(FailedLUPolicyInfo[] failedJobs, int successJobCount)
    {
        // The text is a header line, a blank line, a column header, one "name / code /
        // description" row per failed policy, and finally LB_Other_Policies when at least one job
        // started. It is always shown as an error, even when some policies ran.
        StringBuilder text = new StringBuilder(LB_Following_Policies).append("\n\n");
        text.append(LB_PolicyName).append(" / ").append(LB_ErrorCode).append(" / ")
                .append(LB_ErrorDescription).append('\n');
        // A null array leaves only the header lines in the message.
        if (failedJobs != null)
        {
            for (FailedLUPolicyInfo failed : failedJobs)
            {
                text.append(failed.getPolicyName()).append(" / ").append(failed.getErrorCode())
                        .append(" / ").append(failed.getErrorDescription()).append('\n');
            }
        }
        if (successJobCount > 0)
        {
            text.append('\n').append(LB_Other_Policies);
        }
        displayMessage(text.toString(), LB_LiveUpdate, BackupPoliciesMessageLogger.ERROR_MESSAGE);
    }

    // ILiveUpdatePoliciesView

    public void addToModel(PolicyInfo policyInfo)
    {
        dataManager.addLiveUpdatePolicy(policyInfo);
    }

    public void updateModel(PolicyInfo policyInfo)
    {
        // Updates go through the same addLiveUpdatePolicy call as new policies.
        dataManager.addLiveUpdatePolicy(policyInfo);
    }

    public Frame getFrame()
    {
        // Returns the owner frame given to the constructor, while getParentWindow returns this
        // dialog itself.
        return owner;
    }

    public Window getParentWindow()
    {
        return this;
    }

    /** The dialog shows a list, not a tree: nothing to select. */
    public void selectNode(ViewTreeNode node)
    {
    }

    /** The dialog shows a list, not a tree: nothing to expand. */
    public void expandNode(ViewTreeNode node)
    {
    }

    public UIArgumentSupplier getUIArgumentSupplier()
    {
        return argSupplier;
    }

    public BackupPoliciesMessageLogger getMessageLogger()
    {
        return messageLogger;
    }

    public void showBusy(boolean busy)
    {
        // Only the cursor changes; the buttons keep their state.
        setCursor(busy ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) : Cursor.getDefaultCursor());
    }
}
