package stubs.master.hosts;

import Symantec.NetBackup.SL.ControlFacet;
import Symantec.NetBackup.SL.ModifiableFacet;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;
import Symantec.NetBackup.SL.ApplicationsMgmt.OracleAppControlFacetOperations;
import Symantec.NetBackup.SL.ApplicationsMgmt.OracleAppModifiableFacetOperations;
import Symantec.NetBackup.SL.ApplicationsMgmt.OracleAppQueryFacetOperations;
import stubs.master.ServiceLayer;

/**
 * Part of the stand-in master server (not the product): the service layer's applications manager. Its
 * facet getters take the application the console's agents pass (1 Oracle, 2 SQL Server) and give that
 * application's facet objects ({@link OracleApps}, {@link SqlApps}).
 */
public final class ApplicationsManager {

    static final int ORACLE = 1, SQL_SERVER = 2;

    private final ServiceLayer sl;
    private final OracleApps oracle;
    private final SqlApps sql;

    ApplicationsManager(ServiceLayer sl, OracleApps oracle, SqlApps sql) {
        this.sl = sl;
        this.oracle = oracle;
        this.sql = sql;
        sl.serve(Symantec.NetBackup.SL.ApplicationsMgmt.ApplicationsManagerOperations.class, this);
    }

    private void check(int app) throws NBSLOpException {
        if (app != ORACLE && app != SQL_SERVER) {
            throw sl.failure(1, "Unknown application " + app);
        }
        oracle.registerFactories();
        sql.registerFactories();
    }

    public QueryableFacet aqueryFacet(int app) throws NBSLOpException {
        check(app);
        return app == ORACLE ? sl.ref(OracleAppQueryFacetOperations.class) : sl.ref(SqlApps.QUERY);
    }

    public ModifiableFacet amodifyFacet(int app) throws NBSLOpException {
        check(app);
        return app == ORACLE ? sl.ref(OracleAppModifiableFacetOperations.class) : sl.ref(SqlApps.MODIFY);
    }

    public ControlFacet acontrolFacet(int app) throws NBSLOpException {
        check(app);
        return app == ORACLE ? sl.ref(OracleAppControlFacetOperations.class) : sl.ref(SqlApps.CONTROL);
    }
}
