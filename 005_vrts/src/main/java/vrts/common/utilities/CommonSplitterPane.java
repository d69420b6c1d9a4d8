package vrts.common.utilities;

import java.awt.Component;

import javax.swing.JSplitPane;

/**
 * The split pane of the console's screens: a Swing split pane with a thin divider.
 */
public class CommonSplitterPane extends JSplitPane {

    public CommonSplitterPane(int orientation) {
        super(orientation);
        init();
    }

    public CommonSplitterPane(int orientation, boolean continuousLayout) {
        super(orientation, continuousLayout);
        init();
    }

    public CommonSplitterPane(int orientation, boolean continuousLayout, Component left,
            Component right) {
        super(orientation, continuousLayout, left, right);
        init();
    }

    public CommonSplitterPane(int orientation, Component left, Component right) {
        super(orientation, left, right);
        init();
    }

    private void init() {
        setDividerSize(5);
        setBorder(null);
    }

    public static CommonSplitterPane getInstance(int orientation) {
        return new CommonSplitterPane(orientation);
    }

    public static CommonSplitterPane getInstance(int orientation, boolean continuousLayout) {
        return new CommonSplitterPane(orientation, continuousLayout);
    }

    /**
     * Gives the component to place in a layout: the split pane itself.
     */
    public java.awt.Component getPane() {
        return this;
    }
}
