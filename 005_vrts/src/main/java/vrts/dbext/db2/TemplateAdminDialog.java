/*
 * Fills in the template dialog for DB2, making a new DB2Delegate per call and passing the master
 * server and client from the JBPConfig. Unlike the Oracle dialog, the list arrives as a raw server
 * request packet and is parsed here with the Oracle template-list parser, so DB2 templates share
 * the DatabaseTemplate type.
 */
package vrts.dbext.db2;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.dbext.TemplateAdminDialogBase;
import vrts.nbu.admin.icache.dbext.db2.adapter.DB2Delegate;
import vrts.nbu.admin.icache.dbext.oracle.dto.DatabaseTemplate;
import vrts.nbu.admin.icache.dbext.oracle.parser.BpdbsboraCommandParser;
import vrts.nbu.client.JBP.JBPConfig;
import vrts.shared.server.ServerRequestPacket;

/**
 * Manages the client's DB2 backup templates (list, run, delete) through the
 * DB2 agent. The list comes, like the Oracle one, as name, type and
 * description lines.
 */
public class TemplateAdminDialog extends TemplateAdminDialogBase
{
    private static final String TITLE = "DB2 Templates";

    public TemplateAdminDialog(UIArgumentSupplier argSupplier, JBPConfig jbpConfig)
    {
        super(argSupplier, jbpConfig, TITLE);
    }

    private DB2Delegate getDelegate()
    {
        return new DB2Delegate(argSupplier.getSubject(), argSupplier.getServerName());
    }

    protected DatabaseTemplate[] fetchTemplates() throws Exception
    {
        ServerRequestPacket srp = getDelegate().fetchTemplatesSRP(getMasterServer(), getClientName());
        // A missing packet or a nonzero status returns null, which reloadTemplateTable shows as an
        // empty table with no error. Only a thrown exception reaches the error dialog.
        if (srp == null || srp.statusCode != 0)
        {
            return null;
        }
        return BpdbsboraCommandParser.parseListTemplateOutput(srp.dataFromServer);
    }

    protected boolean runTemplate(String name) throws Exception
    {
        return getDelegate().runTemplate(name, null, getMasterServer(), getClientName());
    }

    protected boolean deleteTemplate(String name) throws Exception
    {
        return getDelegate().deleteTemplate(name, getMasterServer(), getClientName());
    }
}
