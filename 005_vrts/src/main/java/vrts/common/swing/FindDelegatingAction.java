package vrts.common.swing;

/**
 * The "Find..." menu and toolbar action; it runs the find action of the view that has the focus.
 */
public class FindDelegatingAction extends DelegatingAction {

    public FindDelegatingAction() {
        super(UIStrings.MN_Find, null);
    }
}
