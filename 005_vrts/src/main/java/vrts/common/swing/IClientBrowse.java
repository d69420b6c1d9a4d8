package vrts.common.swing;

/**
 * A dialog that lets {@link ClientBrowseDialog} read and hand back the client name.
 */
public interface IClientBrowse {

    String getClientName();

    void setClientName(String clientName);
}
