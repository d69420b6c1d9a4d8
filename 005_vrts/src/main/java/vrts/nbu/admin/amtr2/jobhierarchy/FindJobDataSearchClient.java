/*
 * Runs the base find search with the enclosing NBEFrame's busy animation around it, and reports no
 * non-null search options.
 */
package vrts.nbu.admin.amtr2.jobhierarchy;

import java.awt.Window;

import javax.swing.SwingUtilities;

import vrts.common.swing.table.TableSearchOptions;
import vrts.common.swing.table.treetable.FindSearchClient;
import vrts.common.swing.table.treetable.JVTreeTable;
import vrts.nbe.NBEFrame;

public class FindJobDataSearchClient extends FindSearchClient {
    public FindJobDataSearchClient(JVTreeTable table) {
        super(table);
    }
    
    /**
     * The animation runs only when the table's window is an NBEFrame.
     */
    public void search(TableSearchOptions options, boolean isFilter) {
        Window window = SwingUtilities.getWindowAncestor(getTable());
        if (window instanceof NBEFrame) {
            ((NBEFrame)window).startAnimation(true);
        }
        super.search(options, isFilter);
        if (window instanceof NBEFrame) {
            ((NBEFrame)window).stopAnimation();
        }
    }   
    
    /**
     * Returns null, where the filter client returns the base class value.
     */
    public TableSearchOptions getNotNullSearchOptions() {
        return null;
    }
}
