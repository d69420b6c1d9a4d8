package vrts.common.swing;

/**
 * The "Filter..." menu and toolbar action; it runs the filter action of the view that has the focus.
 */
public class FilterDelegatingAction extends DelegatingAction {

    public FilterDelegatingAction() {
        super(UIStrings.MN_Filter, null);
    }
}
