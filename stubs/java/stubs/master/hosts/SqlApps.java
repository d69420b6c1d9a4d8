package stubs.master.hosts;

import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.SQLServerAppControlFacetOperations;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.SQLServerAppModifiableFacetOperations;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.SQLServerAppQueryFacetOperations;
import stubs.master.ServiceLayer;

/**
 * Part of the stand-in master server (not the product): the SQL Server side of the applications
 * manager (service layer, SQLServerApp query, modify and control facets).
 */
public final class SqlApps {

    static final Class<?> QUERY = SQLServerAppQueryFacetOperations.class, MODIFY = SQLServerAppModifiableFacetOperations.class,
            CONTROL = SQLServerAppControlFacetOperations.class;

    private final ServiceLayer sl;
    private boolean factories;

    SqlApps(ServiceLayer sl) {
        this.sl = sl;
        sl.serve(QUERY, this);
        sl.serve(MODIFY, this);
        sl.serve(CONTROL, this);
    }

    synchronized void registerFactories() {
        if (factories) {
            return;
        }
        factories = true;
    }
}
