package stubs.master.console;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import Symantec.NetBackup.SL.ModifiableFacet;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;
import Symantec.NetBackup.SL.LicMgmt.LicFeatureInfo;
import Symantec.NetBackup.SL.LicMgmt.LicKeyWithTypeInfo;
import Symantec.NetBackup.SL.LicMgmt.LicModifiableFacetOperations;
import Symantec.NetBackup.SL.LicMgmt.LicQueryFacetOperations;
import Symantec.NetBackup.SL.LicMgmt.SLICLicKeyInfo;
import stubs.master.ServiceLayer;

/**
 * Part of the stand-in master server (not the product): the licence manager of the service layer
 * (LicenseManager, its query and modify facets). It keeps the installed keys: one seeded expired
 * evaluation key that licenses nothing, so no feature is active. Adding a key always refuses
 * (licences stay in force); deleting removes a kept key.
 */
final class Licences {

    /** The dialog's message for a key that is not added. */
    static final String REFUSED = "Failed to add the key. Invalid Key";

    private final ServiceLayer sl;
    private final String host;
    final List<LicKeyWithTypeInfo> keys = new CopyOnWriteArrayList<LicKeyWithTypeInfo>();

    Licences(ServiceLayer sl, String host) {
        this.sl = sl;
        this.host = host;
        LicKeyWithTypeInfo k = new LicKeyWithTypeInfo() {
            private static final long serialVersionUID = 1L;
        };
        k.LicKey = "EVALUATION-EXPIRED-0001";
        k.hostName = host;
        k.productID = 6;
        k.productName = "CyviRa Server (evaluation, expired)";
        // CORBA times (100 ns units): added 2020-09-13, expired 30 days later.
        k.timeAdded = 1_600_000_000_000L * 10_000L;
        k.expirationTime = 1_602_592_000_000L * 10_000L;
        k.isValid = false;
        k.type = 0;
        LicFeatureInfo f = new LicFeatureInfo() {
            private static final long serialVersionUID = 1L;
        };
        f.featureID = 1;
        f.featureName = "Base";
        f.inCompliance = false;
        k.features = new LicFeatureInfo[] { f };
        keys.add(k);
    }

    void install() {
        sl.serve(Symantec.NetBackup.SL.LicMgmt.LicenseManagerOperations.class, new Manager());
        sl.serve(LicQueryFacetOperations.class, new Query());
        sl.serve(LicModifiableFacetOperations.class, new Modify());
    }

    public final class Manager {
        public QueryableFacet aqueryFacet() {
            return sl.ref(LicQueryFacetOperations.class);
        }

        public ModifiableFacet amodifyFacet() {
            return sl.ref(LicModifiableFacetOperations.class);
        }
    }

    public final class Query {
        /** The features of the valid keys (the active features). */
        public LicFeatureInfo[] getAllLicFeatureInfo() {
            List<LicFeatureInfo> active = new ArrayList<LicFeatureInfo>();
            for (LicKeyWithTypeInfo k : keys) {
                if (k.isValid) {
                    active.addAll(List.of(k.features));
                }
            }
            return active.toArray(new LicFeatureInfo[0]);
        }

        public LicKeyWithTypeInfo[] getAllLicWithTypeInfo() {
            return keys.toArray(new LicKeyWithTypeInfo[0]);
        }

        public SLICLicKeyInfo[] getAllSLICLicInfo() {
            return new SLICLicKeyInfo[0];
        }
    }

    public final class Modify {
        public void addLicKey(String key) throws NBSLOpException {
            throw sl.failure(1, REFUSED);
        }

        public void addRemoteLicKey(String key, String contents) throws NBSLOpException {
            throw sl.failure(1, REFUSED);
        }

        public void removeLicKey(String key) throws NBSLOpException {
            if (!keys.removeIf(k -> k.LicKey.equals(key))) {
                throw sl.failure(1, "The license key " + key + " is not installed on " + host + ".");
            }
        }
    }
}
