package vrts.common.swing;

/**
 * The "Columns..." menu and toolbar action; it runs the column layout action of the view that has the focus.
 */
public class ColumnLayoutDelegatingAction extends DelegatingAction {

    public ColumnLayoutDelegatingAction() {
        super(UIStrings.MN_ColumnLayout, null);
    }
}
