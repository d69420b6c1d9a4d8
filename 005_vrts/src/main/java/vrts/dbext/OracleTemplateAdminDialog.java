/*
 * Fills in the template dialog for Oracle. Each of the three base hooks builds an OracleDelegate
 * from the dialog's subject and server name, and passes the master server and client taken from
 * the JBPConfig. The base class calls these hooks when the list is reloaded, when Run is pressed,
 * or after a deletion is confirmed.
 */
package vrts.dbext;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.dbext.oracle.adapter.OracleDelegate;
import vrts.nbu.admin.icache.dbext.oracle.dto.DatabaseTemplate;
import vrts.nbu.client.JBP.JBPConfig;

/**
 * Manages the client's Oracle backup templates (list, run, delete) through
 * the Oracle agent.
 */
public class OracleTemplateAdminDialog extends TemplateAdminDialogBase
{
    private static final String TITLE = "Oracle Templates";

    public OracleTemplateAdminDialog(UIArgumentSupplier argSupplier, JBPConfig jbpConfig)
    {
        super(argSupplier, jbpConfig, TITLE);
    }

    /**
     * A new delegate is made on every call; the dialog keeps none between the list, run and delete
     * hooks.
     */
    private OracleDelegate getDelegate()
    {
        return new OracleDelegate(argSupplier.getSubject(), argSupplier.getServerName());
    }

    protected DatabaseTemplate[] fetchTemplates() throws Exception
    {
        return getDelegate().fetchTemplateList(getMasterServer(), getClientName());
    }

    protected boolean runTemplate(String name) throws Exception
    {
        return getDelegate().runTemplate(name, false, null, getMasterServer(), getClientName());
    }

    protected boolean deleteTemplate(String name) throws Exception
    {
        return getDelegate().deleteTemplate(name, getMasterServer(), getClientName());
    }
}
