package vrts.common.swing;

/**
 * The "Size to Data" menu and toolbar action; it runs the size-to-data action of the view that has the focus.
 */
public class SizetoDataDelegatingAction extends DelegatingAction {

    public SizetoDataDelegatingAction() {
        super(UIStrings.MN_SizetoData, null);
    }
}
