package stubs.master.devices;

import static java.net.HttpURLConnection.HTTP_BAD_REQUEST;
import static java.net.HttpURLConnection.HTTP_CONFLICT;
import static java.net.HttpURLConnection.HTTP_CREATED;
import static java.net.HttpURLConnection.HTTP_OK;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.databind.JsonNode;

import Symantec.NetBackup.DL.KMSFacetsV1.KeyAttribute;
import Symantec.NetBackup.DL.KMSFacetsV1.KeyGroupRecord;
import Symantec.NetBackup.DL.KMSFacetsV1.KeyRecord;
import Symantec.NetBackup.SL.ControlFacet;
import Symantec.NetBackup.SL.ModifiableFacet;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;
import Symantec.NetBackup.SL.KMS.KeyMgmtServiceMgrOperations;
import Symantec.NetBackup.SL.KMS.KeyMgmtSvcControlFacetOperations;
import Symantec.NetBackup.SL.KMS.KeyMgmtSvcModifiableFacetOperations;
import Symantec.NetBackup.SL.KMS.KeyMgmtSvcQueryFacetOperations;
import stubs.master.MasterServerStandIn;
import stubs.master.ServiceLayer;
import stubs.master.WebServices;
import stubs.master.WebServices.Request;
import stubs.master.WebServices.Response;

/**
 * Part of the stand-in master server (not the product): the master's key management service from
 * the KMS records: the service layer's KeyMgmtServiceMgr (database, key IDs, key groups and keys
 * as the disk pool and storage server wizards create them) and the web services
 * {@code /cyvira/security/key-management-services} (list and configure the service).
 */
final class KmsHandlers {

    private static final String BASE = "/cyvira/security/key-management-services";
    private static final int MIN_PASSPHRASE = 8;

    private final Kms kms;
    private final ServiceLayer sl;

    KmsHandlers(Devices devices, MasterServerStandIn master) {
        this.kms = devices.kms = new Kms();
        this.sl = master.getServiceLayer();
    }

    void install(MasterServerStandIn master) {
        sl.serve(KeyMgmtServiceMgrOperations.class, this);
        sl.serve(KeyMgmtSvcQueryFacetOperations.class, this);
        sl.serve(KeyMgmtSvcModifiableFacetOperations.class, this);
        sl.serve(KeyMgmtSvcControlFacetOperations.class, this);
        master.getWebServices().handle("GET", BASE, this::list);
        master.getWebServices().handle("POST", BASE, this::configure);
    }

    public QueryableFacet aqueryFacet() {
        return sl.ref(KeyMgmtSvcQueryFacetOperations.class);
    }

    public ModifiableFacet amodifyFacet() {
        return sl.ref(KeyMgmtSvcModifiableFacetOperations.class);
    }

    public ControlFacet acontrolFacet() {
        return sl.ref(KeyMgmtSvcControlFacetOperations.class);
    }

    public String getHMKId() throws NBSLOpException {
        synchronized (kms) {
            configured();
            return kms.hmkId;
        }
    }

    public String getKPKId() throws NBSLOpException {
        synchronized (kms) {
            configured();
            return kms.kpkId;
        }
    }

    public void createEmptyDB(String hmkPassphrase, String hmkId, String kpkPassphrase, String kpkId) throws NBSLOpException {
        synchronized (kms) {
            String problem = create(hmkPassphrase, hmkId, kpkPassphrase, kpkId);
            if (problem != null) {
                throw sl.failure(1, problem);
            }
        }
    }

    /** Creates the database; the reason it cannot, or null. */
    private String create(String hmkPassphrase, String hmkId, String kpkPassphrase, String kpkId) {
        if (kms.configured) {
            return "the key management service database already exists";
        }
        if (hmkPassphrase.length() < MIN_PASSPHRASE || kpkPassphrase.length() < MIN_PASSPHRASE) {
            return "a passphrase must have at least " + MIN_PASSPHRASE + " characters";
        }
        kms.configured = true;
        kms.hmkId = hmkId;
        kms.kpkId = kpkId;
        return null;
    }

    public KeyGroupRecord getNewKeyGroup() {
        return new KeyGroupRecord("", 0, "", "");
    }

    public KeyRecord getNewKey() {
        return new KeyRecord("", "", "", 0, 0, "", new KeyAttribute[0], "");
    }

    public KeyGroupRecord createKeyGroup(KeyGroupRecord in) throws NBSLOpException {
        synchronized (kms) {
            configured();
            if (group(in.name) != null) {
                throw sl.failure(1, "key group already exists: " + in.name);
            }
            Kms.Group g = new Kms.Group();
            g.name = in.name;
            g.type = in.type;
            g.description = in.description;
            g.tag = "kg" + kms.nextTag++;
            kms.groups.add(g);
            return record(g);
        }
    }

    public KeyRecord createKey(String passphrase, KeyRecord in) throws NBSLOpException {
        synchronized (kms) {
            configured();
            if (passphrase.length() < MIN_PASSPHRASE) {
                throw sl.failure(1, "a passphrase must have at least " + MIN_PASSPHRASE + " characters");
            }
            if (groupByTag(in.keyGroup) == null || key(in.keyGroup, in.name) != null) {
                throw sl.failure(1, "no key group " + in.keyGroup + " or key " + in.name + " already in it");
            }
            Kms.Key k = new Kms.Key();
            k.name = in.name;
            k.description = in.description;
            k.group = in.keyGroup;
            k.state = in.state;
            k.kpkType = in.kpkType;
            k.salt = Integer.toHexString(passphrase.hashCode());
            k.tag = "k" + kms.nextTag++;
            kms.keys.add(k);
            return record(k);
        }
    }

    public void updateKey(KeyRecord in) throws NBSLOpException {
        synchronized (kms) {
            Kms.Key k = key(in.keyGroup, in.name);
            if (k == null) {
                throw sl.failure(1, "no key " + in.name);
            }
            k.state = in.state;
            k.description = in.description;
        }
    }

    public KeyGroupRecord getKeyGroupRecordByName(String name) throws NBSLOpException {
        synchronized (kms) {
            Kms.Group g = group(name);
            if (g == null) {
                throw sl.failure(1, "no key group " + name);
            }
            return record(g);
        }
    }

    public KeyRecord getKeyRecordByName(String groupTag, String name) throws NBSLOpException {
        synchronized (kms) {
            Kms.Key k = key(groupTag, name);
            if (k == null) {
                throw sl.failure(1, "no key " + name);
            }
            return record(k);
        }
    }

    private void configured() throws NBSLOpException {
        if (!kms.configured) {
            throw sl.failure(1, "the key management service is not configured");
        }
    }

    private Kms.Group group(String name) {
        for (Kms.Group g : kms.groups) {
            if (g.name.equals(name)) {
                return g;
            }
        }
        return null;
    }

    private Kms.Group groupByTag(String tag) {
        for (Kms.Group g : kms.groups) {
            if (g.tag.equals(tag)) {
                return g;
            }
        }
        return null;
    }

    private Kms.Key key(String groupTag, String name) {
        for (Kms.Key k : kms.keys) {
            if (k.group.equals(groupTag) && k.name.equals(name)) {
                return k;
            }
        }
        return null;
    }

    private static KeyGroupRecord record(Kms.Group g) {
        return new KeyGroupRecord(g.name, g.type, g.description, g.tag);
    }

    private static KeyRecord record(Kms.Key k) {
        return new KeyRecord(k.name, k.description, k.group, k.state, k.kpkType, "",
                new KeyAttribute[] { new KeyAttribute("KEY_SALT", k.salt) }, k.tag);
    }

    // ---- web services

    private Response list(Request req) {
        List<Object> data = new java.util.ArrayList<Object>();
        synchronized (kms) {
            if (kms.configured) {
                Map<String, Object> nb = new LinkedHashMap<String, Object>();
                nb.put("hmkId", kms.hmkId);
                nb.put("kpkId", kms.kpkId);
                Map<String, Object> attrs = new LinkedHashMap<String, Object>();
                attrs.put("name", "nbkms");
                attrs.put("kmsType", "NBKMS");
                attrs.put("description", "Key Management Service");
                attrs.put("enabledForBackup", true);
                attrs.put("priority", 0);
                attrs.put("nbkmsAttributes", nb);
                Map<String, Object> item = new LinkedHashMap<String, Object>();
                item.put("type", "keyManagementServiceConfiguration");
                item.put("id", "nbkms");
                item.put("attributes", attrs);
                data.add(item);
            }
        }
        return Response.json(HTTP_OK, Map.of("data", data));
    }

    private Response configure(Request req) {
        try {
            JsonNode attrs = WebServices.JSON.readTree(req.body).path("data").path("attributes");
            JsonNode nb = attrs.path("nbkmsAttributes");
            if (!"NBKMS".equals(attrs.path("kmsType").asText())) {
                return Response.error(HTTP_BAD_REQUEST, "only the NBKMS type can be configured here");
            }
            synchronized (kms) {
                String problem = create(nb.path("hmkPassphrase").asText(), nb.path("hmkId").asText(),
                        nb.path("kpkPassphrase").asText(), nb.path("kpkId").asText());
                return problem == null ? Response.json(HTTP_CREATED, Map.of()) : Response.error(kms.configured ? HTTP_CONFLICT : HTTP_BAD_REQUEST, problem);
            }
        } catch (java.io.IOException e) {
            return Response.error(HTTP_BAD_REQUEST, "bad request body");
        }
    }
}
