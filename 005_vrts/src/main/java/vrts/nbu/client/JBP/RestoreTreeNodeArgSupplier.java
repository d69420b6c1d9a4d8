package vrts.nbu.client.JBP;

/**
 * Defining any customization which may be required when emplementing tree
 * nodes for a recovery selection tree.
 */
public interface RestoreTreeNodeArgSupplier extends BRTreeNodeArgSupplier {

    /**
     * Each flag has a setter and getter pair, so tree node code can both set a restore mode and
     * query it later.
     */
    void setDoingExchange2K(boolean doing);

    boolean getDoingExchange2K();

    void setDoingSharePoint2003(boolean doing);

    boolean getDoingSharePoint2003();

    void setDoingExchangeMailboxes(boolean doing);

    boolean getDoingExchangeMailboxes();

    boolean isExchangeMailboxSelected();

    void setExchangeMailboxSelected(boolean selected);
}
