/*
 * Puts a JVTree built on the given model inside a scroll pane, with a title bar above it that
 * stays hidden until a title is set. Callers reach the tree and scroll pane through the getters.
 */
package vrts.common.swing;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.tree.TreeModel;

/**
 * A panel that shows a tree model in a scrolled {@link JVTree} under a title bar.
 */
public class JVTreePane extends JPanel {

    private final JVTree tree;
    private final JVScrollPane scrollPane;
    private final JVTitleBarPane titleBarPane = new JVTitleBarPane();

    public JVTreePane(TreeModel model) {
        super(new BorderLayout());
        tree = new JVTree(model);
        scrollPane = new JVScrollPane(tree);
        titleBarPane.setVisible(false);
        add(titleBarPane, BorderLayout.NORTH);
        add(scrollPane, BorderLayout.CENTER);
    }

    public JVTree getTree() {
        return tree;
    }

    public JVScrollPane getScrollPane() {
        return scrollPane;
    }

    public void setTreeTitleText(String text) {
        titleBarPane.setTitleText(text);
        // A null title hides the bar again, while an empty string still shows it.
        titleBarPane.setVisible(text != null);
    }
}
