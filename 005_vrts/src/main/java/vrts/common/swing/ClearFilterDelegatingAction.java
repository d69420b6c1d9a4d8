package vrts.common.swing;

/**
 * The "Clear Filter" menu and toolbar action; it runs the clear filter action of the view that has the focus.
 */
public class ClearFilterDelegatingAction extends DelegatingAction {

    public ClearFilterDelegatingAction() {
        super(UIStrings.MN_ClearFilter, null);
    }
}
