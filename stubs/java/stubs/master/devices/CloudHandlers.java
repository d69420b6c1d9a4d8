package stubs.master.devices;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import Symantec.NetBackup.SL.ModifiableFacet;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;
import Symantec.NetBackup.SL.CloudMgmt.CloudManagerOperations;
import Symantec.NetBackup.SL.CloudMgmt.CloudModifiableFacetOperations;
import Symantec.NetBackup.SL.CloudMgmt.CloudQueryFacetOperations;
import Symantec.NetBackup.SL.CloudMgmt.SRKeyValuePair;
import stubs.master.ServiceLayer;

/**
 * Part of the stand-in master server (not the product): the service layer's cloud manager
 * (CloudManager; behind the storage server licence check in the console) for the cloud storage
 * server wizard: the cloud providers (one S3 provider with one instance and its regions, as the
 * console's cloud store XML) with the aliases of the disk state, the regions of an instance, and
 * adding, updating and deleting aliases (an alias is the cloud storage server's name); and the
 * service manager's list of the media servers that reach cloud storage.
 */
final class CloudHandlers {

    private static final String INSTANCE = "amazon.com";
    private static final String[][] REGIONS = { { "us-east-1", "s3.amazonaws.com" }, { "eu-west-1", "s3-eu-west-1.amazonaws.com" } };
    private static final Pattern ALIAS = Pattern.compile("<Alias[^>]*\\sName=\"([^\"]+)\"");
    private static final Pattern ALIAS_LIST = Pattern.compile("<CloudInstanceAliasList[^>]*\\sInstanceName=\"([^\"]+)\"");

    private final Devices devices;
    private final DiskPools disks;
    private final ServiceLayer sl;

    CloudHandlers(Devices devices, ServiceLayer sl) {
        this.devices = devices;
        this.disks = devices.disks;
        this.sl = sl;
    }

    void install() {
        sl.serve(CloudManagerOperations.class, this);
        sl.serve(CloudQueryFacetOperations.class, this);
        sl.serve(CloudModifiableFacetOperations.class, this);
        sl.serve(Symantec.NetBackup.SL.ServiceManagerExOperations.class, this);
    }

    /** The media servers that can reach cloud storage (all active media servers). */
    public String[] getCloudMediaServers() {
        List<String> out = new ArrayList<String>();
        synchronized (devices) {
            for (Devices.Host h : devices.mediaServers) {
                if (h.active) {
                    out.add(h.name);
                }
            }
        }
        return out.toArray(new String[0]);
    }

    public QueryableFacet aqueryFacet() {
        return sl.ref(CloudQueryFacetOperations.class);
    }

    public ModifiableFacet amodifyFacet() {
        return sl.ref(CloudModifiableFacetOperations.class);
    }

    public String getCloudProvidersList(String[] mediaServers) {
        StringBuilder x = new StringBuilder("<Cloudstore Version=\"1.0\">")
                .append("<CloudPlatformProvider APIType=\"S3\" APIVersion=\"1\" DisplayName=\"Amazon\" DPAVersion=\"1\">")
                .append("<Description>Amazon S3 compatible storage</Description>")
                .append("<ServiceProvider Name=\"Amazon\" Identifier=\"amazon\" CustomInstance=\"false\" DPAVersion=\"1\">")
                .append("<Description>Amazon</Description><Encryption>true</Encryption><Compression>true</Compression>")
                .append("</ServiceProvider></CloudPlatformProvider>")
                .append("<CloudInstance Name=\"").append(INSTANCE)
                .append("\" APIType=\"S3\" ProviderIdentifier=\"amazon\" Customizable=\"false\" Default=\"true\">")
                .append("<Description>Amazon</Description>")
                .append("<ServiceEndpoint ServiceHost=\"s3.amazonaws.com\" HttpPort=\"80\" HttpsPort=\"443\" URLStyle=\"PATH\"/>")
                .append("<RegionList DefaultRegionName=\"").append(REGIONS[0][0]).append("\">");
        for (String[] r : REGIONS) {
            x.append("<Region Name=\"").append(r[0]).append("\" Identifier=\"").append(r[0]).append("\" ServiceHost=\"")
                    .append(r[1]).append("\"/>");
        }
        x.append("</RegionList></CloudInstance>");
        synchronized (disks) {
            for (Map.Entry<String, String> a : disks.cloudAliases.entrySet()) {
                x.append("<CloudInstanceAliasList InstanceName=\"").append(a.getValue()).append("\"><Alias Name=\"")
                        .append(a.getKey()).append("\"/></CloudInstanceAliasList>");
            }
        }
        return x.append("</Cloudstore>").toString();
    }

    /** A provider's cloud instances and their aliases (the Cloud Storage host properties page), as the providers list has them. */
    public String getCloudInstanceType(String provider, String[] mediaServers) {
        String all = getCloudProvidersList(mediaServers);
        return "<Cloudstore Version=\"1.0\">" + (all.contains("ProviderIdentifier=\"" + provider + "\"")
                ? all.substring(all.indexOf("<CloudInstance "), all.indexOf("</Cloudstore>")) : "") + "</Cloudstore>";
    }

    public SRKeyValuePair[] getAllSupportedRegions(String mediaServer, String type) {
        List<SRKeyValuePair> out = new ArrayList<SRKeyValuePair>();
        for (String[] r : REGIONS) {
            SRKeyValuePair p = new SRKeyValuePair() { };
            p.regionName = r[0];
            p.regionUrl = r[1];
            out.add(p);
        }
        return out.toArray(new SRKeyValuePair[0]);
    }

    public String addAlias(String name, String xml, String[] mediaServers) throws NBSLOpException {
        return alias(xml, true);
    }

    public String updateAlias(String name, String xml, String[] mediaServers) throws NBSLOpException {
        return alias(xml, false);
    }

    public String deleteAlias(String name, String xml, String[] mediaServers) throws NBSLOpException {
        synchronized (disks) {
            String alias = find(ALIAS, xml);
            return disks.cloudAliases.remove(alias) == null ? error("no cloud alias " + alias) : "<Cloudstore Version=\"1.0\"/>";
        }
    }

    /** Adds (or updates) the alias the XML names for its instance; the answer is a cloud store with an Error on failure. */
    private String alias(String xml, boolean add) throws NBSLOpException {
        String alias = find(ALIAS, xml);
        String instance = find(ALIAS_LIST, xml);
        if (alias == null || instance == null) {
            throw sl.failure(1, "the alias request names no instance or alias");
        }
        synchronized (disks) {
            if (!INSTANCE.equals(instance) || disks.cloudAliases.containsKey(alias) == add) {
                return error("cloud alias " + alias + (add ? " already exists" : " does not exist") + " or instance " + instance + " is unknown");
            }
            disks.cloudAliases.put(alias, instance);
            return "<Cloudstore Version=\"1.0\"/>";
        }
    }

    private static String find(Pattern p, String xml) {
        Matcher m = p.matcher(xml);
        return m.find() ? m.group(1) : null;
    }

    private static String error(String message) {
        return "<Cloudstore Version=\"1.0\"><Error><Description>" + message + "</Description></Error></Cloudstore>";
    }
}
