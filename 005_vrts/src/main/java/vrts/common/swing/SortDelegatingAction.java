package vrts.common.swing;

/**
 * The "Sort..." menu and toolbar action; it runs the sort action of the view that has the focus.
 */
public class SortDelegatingAction extends DelegatingAction {

    public SortDelegatingAction() {
        super(UIStrings.MN_Sort, null);
    }
}
