/*
 * Checks that the Job Hierarchy tree table adds a visible row for a job inserted under a parent
 * that is already expanded. The test builds a root holding job 1 with child job 2, passes both
 * nodes keyed by job id to the table, expands job 1, inserts job 3 under it, and reads the tree's
 * row count and the new job's row.
 */
package vrts.nbu.admin.amtr2.jobhierarchy;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.jupiter.api.Test;

import vrts.nbu.admin.amtr2.JobData;
import vrts.nbu.admin.amtr2.StringLocalizer;

/**
 * The Job Hierarchy tree table: jobs that arrive while the table is shown.
 */
class JobDataHierarchyTreeTableTest {

    @Test
    void aJobInsertedUnderAnExpandedParentGetsItsRow() throws Exception {
        // Swing models and trees are built and read on the event dispatch thread; an assertion
        // failing inside is rethrown, wrapped, from invokeAndWait and fails the test.
        EventQueue.invokeAndWait(() -> {
            JobDataMutablTreeTableNode root = new JobDataMutablTreeTableNode(null, true);
            HashMap<Integer, JobDataMutablTreeTableNode> nodes = new HashMap<>();
            JobDataMutablTreeTableNode parent = new JobDataMutablTreeTableNode(new JobData(1), true);
            JobDataMutablTreeTableNode child = new JobDataMutablTreeTableNode(new JobData(2), true);
            root.add(parent);
            parent.add(child);
            nodes.put(1, parent);
            nodes.put(2, child);
            JobDataTreeTableModel model = new JobDataTreeTableModel(root,
                    new ArrayList<>(Arrays.asList(StringLocalizer.getActivityColumnNames())), false);
            JobDataHierarchyTreeTable table = new JobDataHierarchyTreeTable(model, nodes, 1);
            table.getTree().setLargeModel(true);
            table.expandJob(1);
            // Two rows after expanding means the root is not counted as a row: job 1 is row 0 and
            // job 2 is row 1.
            assertEquals(2, table.getTree().getRowCount());

            table.insertJob(new JobData(3), 1, false);

            assertEquals(3, table.getTree().getRowCount());
            // Job 3 lands after job 2, at row 2, so the insert adds it as the parent's last child.
            assertEquals(2, table.getRowForJob(3));
        });
    }
}
