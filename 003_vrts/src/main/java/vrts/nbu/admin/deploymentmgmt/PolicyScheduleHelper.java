package vrts.nbu.admin.deploymentmgmt;

import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

import vrts.nbu.admin.deploymentmgmt.common.ScheduleEditor;
import vrts.nbu.admin.deploymentmgmt.common.node.AttributesNode;
import vrts.nbu.admin.deploymentmgmt.common.node.ClassNode;
import vrts.nbu.admin.deploymentmgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.deploymentmgmt.common.node.ScheduleNode;
import vrts.nbu.admin.deploymentmgmt.common.node.model.AttributesNodeModel;
import vrts.nbu.admin.deploymentmgmt.shared.ScheduleObject;
import vrts.nbu.admin.deploymentmgmt.util.DeploymentPoliciesUtil;
import vrts.nbu.admin.icache.deploymentmgmt.dto.ScheduleInfo;
import vrts.nbu.admin.icache.policy.PolicyScheduleUpdateError;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.utils.ErrorMessageListDialog;

/**
 * Helper methods for initializing schedule editors and schedule nodes, and
 * for reporting errors from Change Schedules operations.
 */
public enum PolicyScheduleHelper {

    /**
     * The only constant. The methods are static and need no instance, so INSTANCE only carries the
     * two int fields.
     */
    INSTANCE;

    /**
     * Reset and request focus on the Schedule Name field of Add/Copy schedule
     * Dialog
     */
    static void resetScheduleEditor(ScheduleEditor scheduleEditor,
            ScheduleCollection parentNode) {

        // Clears the name, moves focus to it and drops the include dates, so the dialog starts
        // blank. parentNode is not read.
        scheduleEditor.setScheduleName(""); // reset fields
        scheduleEditor.requestScheduleNameFocus();
        scheduleEditor.setIncludeDates(null);
    }

    /**
     * Initialize Schedule Add/Copy Dialog
     * 
     * @param node
     *            schedule node used to initialize the dialog
     */
    private static void initScheduleEditorCommon(ScheduleEditor scheduleEditor,
            ScheduleNode node) {
        // use schedule node to initialize fields in the dialog
        ScheduleInfo sched = node.getScheduleInfo();

        // replace the first and last include dates with the schedule's
        // start and end times
        Date[] includeDates = node.getIncludeDates();
        // Null or empty include dates reach the editor unchanged, and so do all dates when the
        // node has no schedule info.
        if (includeDates != null && includeDates.length > 0) {
            if (sched != null) {
                includeDates[0] = sched.getStartTime();
            }
            // Index 0 gets the start time and the last index gets the end time; middle dates are
            // kept. With 3 dates, [0] becomes start, [2] becomes end, [1] stays. With 1 date only
            // [0] is replaced.
            if (includeDates.length > 1 && sched != null) {
                includeDates[includeDates.length - 1] = sched.getEndTime();
            }
        }
        // The array is modified in place before it is handed to the editor.
        scheduleEditor.setIncludeDates(includeDates);
        // Without schedule info the editor's time fields are not touched.
        if (sched != null) {
            scheduleEditor.setScheduleTimes(sched.getStartTimes(),
                    sched.getDurations());
        }
    }

    static void initScheduleEditor(ScheduleEditor scheduleEditor,
            ScheduleNode node) {
        initScheduleEditorCommon(scheduleEditor, node);
    }

    /**
     * Initialize Schedule Properties Dialog
     * 
     * @param node
     *            schedule node whose properties are being changed
     */
    static void initializeScheduleEditor(ScheduleEditor scheduleEditor,
            ScheduleNode node) {
        // The node's toString() is used as the schedule name.
        scheduleEditor.setScheduleName(node.toString());
        scheduleEditor.requestScheduleNameFocus();
        initScheduleEditorCommon(scheduleEditor, node);
        // The type is set after the shared initialization.
        scheduleEditor.setScheduleType(node.getScheduleType());
    }

    int nodeIndexForCopy = 0;
    int minCopyCount = 0;

    /**
     * Initialize Schedule Editor dialog properly for multiple selection
     * heterogeneous schedules.
     * 
     * @param nodes
     *            selected schedule nodes
     */
    static void initializeScheduleEditor(ScheduleEditor scheduleEditor,
            ScheduleNode[] nodes) {
        // Null or single selections do nothing here; a single node goes through the ScheduleNode
        // overload.
        if (nodes == null || nodes.length <= 1) {
            return;
        }
        int classTypeFirst = nodes[0].getClassType();

        int i = 1;
        while (i < nodes.length) {
            if (classTypeFirst != nodes[i].getClassType()) {
                break;
            }
            i++;
        }
        // initialize general schedule fields
        scheduleEditor.setScheduleName(isPropertySame(nodes, 1) ? // name
                nodes[0].toString()
                : vrts.shared.LocalizedConstants.SS_Multiple);
        // -3 marks mixed schedule types. initScheduleNode reads -3 as "keep each node's own type".
        scheduleEditor.setScheduleType(isPropertySame(nodes, 2) ? // schedule
                // type
                nodes[0].getScheduleType() : -3);

        // time windows
        if (isPropertySame(nodes, 25)) {
            // Set only when every node has element-wise equal start times and durations. Otherwise
            // the editor keeps whatever it held.
            scheduleEditor.setScheduleTimes(nodes[0].getStartTimes(),
                    nodes[0].getDurations());
        }
        // calendar frequency
        if (isPropertySame(nodes, 31)) {
                // Copied only when all include date arrays are equal.
                scheduleEditor.setIncludeDates(nodes[0].getIncludeDates());
        }
    }

    /**
     * A helper function, verifies if the property is the same for the given
     * list of nodes.
     * 
     * @param nodes
     *            nodes to be tested
     * @param propertyName
     *            property to be tested
     * @return true if the property is the same; false, otherwise
     */
    private static boolean isPropertySame(ScheduleNode[] nodes,
            int propertyName) {
        // Only codes 1, 2, 25 and 31 are compared; any other code returns true. Arrays.equals
        // counts two null arrays as equal.
        switch (propertyName) {
        case 1: // name
            int j = 1;
            while (j < nodes.length) {
                if (!nodes[0].toString().equals(nodes[j].toString())) {
                    return false;
                }
                j++;
            }
            break;
        case 2: // schedule type
            int k = 1;
            while (k < nodes.length) {
                if (nodes[0].getScheduleType() != nodes[k].getScheduleType()) {
                    return false;
                }
                k++;
            }
            break;
        case 25: // time window
            int m = 1;
            while (m < nodes.length) {
                if (!(Arrays.equals(nodes[0].getStartTimes(), nodes[m]
                        .getStartTimes()) && Arrays.equals(
                        nodes[0].getDurations(), nodes[m].getDurations()))) {
                    return false;
                }
                m++;
            }
            break;
        case 31: // circular include
            int n = 1;
            while (n < nodes.length) {
                if (!Arrays.equals(nodes[0].getIncludeDates(), nodes[n]
                        .getIncludeDates())) {
                    return false;
                }
                n++;
            }
            break;
        }

        return true;
    }

    /**
     * Initialize Schedule editor for selected node.
     */
    static void initializeScheduleEditor(ScheduleEditor scheduleEditor,
            ClassNode classNode) {
        // Reset comes before loading the class so values from an earlier class are not left
        // behind.
        scheduleEditor.reset();
        scheduleEditor.setClassVariables(classNode);

        // Disable schedule type 6 for EEB packages
        if (classNode != null) {
            // Each link may be null. Schedule type 6 is disabled only when the whole chain yields
            // a package name that the util accepts as an EEB type.
            AttributesNode attributesNode = classNode.getAttributes();
            if (attributesNode != null) {
                AttributesNodeModel attributesNodeModel = attributesNode.getModel();
                if (attributesNodeModel != null) {
                    String packageName = attributesNodeModel.getPackageName();
                    if (DeploymentPoliciesUtil.packageNameStartsWithEEBType(packageName)) {
                        scheduleEditor.disableSchedule(6);
                    }
                }
            }
        }
    }

    /**
     * The include dates become the start and end date of the info.
     */
    static ScheduleInfo createScheduleInfo(ScheduleObject parameterObject) {
        ScheduleInfo scheduleInfo = new ScheduleInfo();
        scheduleInfo.setScheduleName(parameterObject.getScheduleName());
        scheduleInfo.setScheduleType(parameterObject.getScheduleType());
        scheduleInfo.setStartNEndDate(parameterObject.getIncludeDates());
        scheduleInfo.setRule(parameterObject.getRule());
        return scheduleInfo;
    }

    /**
     * Initialize schedule node with schedule editor data.
     */
    static void initScheduleNode(ScheduleEditor scheduleEditor,
            ScheduleNode scheduleNode) {
        // -3 comes from a mixed multi-selection. In that case the node keeps its current type
        // instead of taking the sentinel.
        if (scheduleEditor.getScheduleType() != -3) {
            scheduleNode.setScheduleType(scheduleEditor.getScheduleType());
        } else {
            scheduleNode.setScheduleType(scheduleNode.getScheduleType());
        }

        // Include dates are copied from the editor whichever type was chosen.
        PolicyScheduleHelper.createScheduleNode(scheduleNode, scheduleEditor);
    }

    /**
     * Create the schedule object to be added in add/copy schedule operations
     * and initialize it using the schedule editor.
     */
    static ScheduleNode createScheduleNode(String scheduleName,
            ScheduleEditor scheduleEditor) {
        ScheduleNode scheduleNode = new ScheduleNode(scheduleName);

        // The type is set before the include dates are copied.
        scheduleNode.setScheduleType(scheduleEditor.getScheduleType());

        createScheduleNode(scheduleNode, scheduleEditor);

        return scheduleNode;
    }

    /**
     * Copy the schedule editor's include dates into the schedule node.
     */
    private static void createScheduleNode(ScheduleNode scheduleNode,
            ScheduleEditor scheduleEditor) {
        // Overwrites the node's include dates with the editor's, including null.
        scheduleNode.setIncludeDates(scheduleEditor
                .getIncludeDates());
    }
    
    /**
     * Display error messages for Change Schedules operation.
     */
    public static void displayChangeScheduleErrorMessages(
            String[] validationMessages, String[] exceptionMessages,
            BackupPoliciesView activeView) {
        // Validation messages (code 1) come first, then exception messages (code 2), each in array
        // order. A null array adds nothing.
        Vector<Object> errors = new Vector<Object>();
        if (validationMessages != null) {
            for (String err : validationMessages) {
                errors.add(new PolicyScheduleUpdateError(1, err));
            }
        }
        if (exceptionMessages != null) {
            for (String err : exceptionMessages) {
                errors.add(new PolicyScheduleUpdateError(2, err));
            }
        }
        
        // No dialog is shown when both arrays are null or empty.
        if (errors.size() > 0) {
            String title = vrts.nbu.admin.policymgmt.dialogs.attributes.LocalizedConstants.LBc_Change_Schedules_Error;
            // Two String columns: schedule name and warning/error text.
            String[] columnNameList = { vrts.nbu.LocalizedConstants.LBc_Schedule_name, vrts.nbu.admin.policymgmt.dialogs.attributes.LocalizedConstants.LBc_Warning_Error }; 
            Class<?>[] columnClassList = { String.class, String.class };
            new ErrorMessageListDialog(title, columnNameList, columnClassList, errors, activeView.getFrame()).display();
        }
    }
}
