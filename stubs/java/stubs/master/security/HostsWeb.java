package stubs.master.security;

import static java.net.HttpURLConnection.HTTP_BAD_REQUEST;
import static java.net.HttpURLConnection.HTTP_CONFLICT;
import static java.net.HttpURLConnection.HTTP_CREATED;
import static java.net.HttpURLConnection.HTTP_NOT_FOUND;
import static java.net.HttpURLConnection.HTTP_NO_CONTENT;
import static java.net.HttpURLConnection.HTTP_OK;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.databind.JsonNode;

import stubs.master.MasterServerStandIn;
import stubs.master.WebServices;
import stubs.master.WebServices.Request;
import stubs.master.WebServices.Response;

/**
 * Part of the stand-in master server (not the product): host management's web services under
 * /cyvira/config/hosts, answered from the hosts of {@link SecurityState}: the hosts (all, or by
 * "hostName eq 'x'"), the hosts with mappings waiting for approval or sharing a name, one host's
 * approved mappings, adding, approving and removing a mapping, resetting a host, its comment and
 * whether its certificate may be reissued automatically.
 */
final class HostsWeb {

    private static final String HOSTS = "/cyvira/config/hosts";
    private static final long AUTO_REISSUE_MILLIS = 2 * SecurityState.DAY;

    private final SecurityState state;
    private final MasterServerStandIn master;

    HostsWeb(SecurityState state, MasterServerStandIn master) {
        this.state = state;
        this.master = master;
    }

    void install(WebServices ws) {
        ws.handle("GET", HOSTS, this::get);
        ws.handle("PUT", HOSTS + "/", this::put);
        ws.handle("DELETE", HOSTS + "/", this::delete);
        ws.handle("PATCH", HOSTS + "/", this::patch);
    }

    private static Response hosts(List<?> list) {
        return Response.json(HTTP_OK, Collections.singletonMap("hosts", list));
    }

    /** The host as JSON members, with only the mappings whose approval is as asked. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> withMappings(SecurityState.Host h, boolean approved) {
        Map<String, Object> c = WebServices.JSON.convertValue(h, Map.class);
        ((List<Map<String, Object>>) c.get("hostMappings")).removeIf(m -> !Boolean.valueOf(approved).equals(m.get("isApproved")));
        return c;
    }

    private Response get(Request r) {
        String rest = r.rest(HOSTS);
        synchronized (state) {
            if (rest.isEmpty()) {
                String filter = r.params.getOrDefault("filter", "");
                List<SecurityState.Host> out = new ArrayList<SecurityState.Host>();
                for (SecurityState.Host h : state.hosts.values()) {
                    if (filter.isEmpty() || filter.equals("hostName eq '" + h.hostName.replace("'", "''") + "'")) {
                        out.add(h);
                    }
                }
                return hosts(out);
            }
            if (rest.equals("/hostmappings")) {
                String shared = r.params.get("mappedhostname");
                List<Object> out = new ArrayList<Object>();
                for (SecurityState.Host h : state.hosts.values()) {
                    if (shared != null ? h.hostMappings.stream().anyMatch(m -> m.mappedHostName.equalsIgnoreCase(shared))
                            : h.hostMappings.stream().anyMatch(m -> !m.isApproved)) {
                        out.add(shared != null ? h : withMappings(h, false));
                    }
                }
                return hosts(out);
            }
            String[] p = rest.substring(1).split("/");
            SecurityState.Host h = state.hosts.get(p[0]);
            if (h == null) {
                return noHost(p[0]);
            }
            return p.length == 2 && p[1].equals("hostmappings")
                    ? Response.json(HTTP_OK, withMappings(h, !"false".equals(r.params.get("isapproved"))))
                    : Response.error(HTTP_NOT_FOUND, "No resource " + r.path);
        }
    }

    /** PUT /{uuid}/hostmappings/{name} (adds or approves a mapping), /{uuid}/reset, /{uuid}/comment. */
    private Response put(Request r) throws IOException {
        String[] p = r.rest(HOSTS + "/").split("/", 3);
        JsonNode b = WebServices.JSON.readTree(r.body.isEmpty() ? "{}" : r.body);
        synchronized (state) {
            SecurityState.Host h = state.hosts.get(p[0]);
            if (h == null) {
                return noHost(p[0]);
            }
            h.lastUpdatedDateTime = System.currentTimeMillis();
            if (p.length == 2 && p[1].equals("reset")) {
                h.hostMappings.clear();
                h.autoReissue = false;
                h.autoReissueDuration = 0;
                // The audit reason comes URL-encoded in a header (X-CyviRa-Audit-Reason).
                List<String> reason = r.headers.get("X-CyviRa-Audit-Reason");
                state.events.add(new SecurityState.Audit("HOST", "RESET", "Host " + h.hostName + " reset",
                        h.lastUpdatedDateTime, SecurityWeb.userOf(master, r), master.getMasterName()).reason(
                                reason == null || reason.isEmpty() ? "" : URLDecoder.decode(reason.get(0), StandardCharsets.UTF_8)));
                return Response.json(HTTP_OK, "");
            }
            if (p.length == 2 && p[1].equals("comment")) {
                h.comment = b.path("comment").asText("");
                return Response.json(HTTP_OK, "");
            }
            if (p.length == 3 && p[1].equals("hostmappings") && !p[2].isEmpty()) {
                return putMapping(h, p[2], b.path("isShared").asBoolean());
            }
        }
        return Response.error(HTTP_NOT_FOUND, "No resource " + r.path);
    }

    private Response putMapping(SecurityState.Host h, String name, boolean shared) {
        for (SecurityState.Host other : state.hosts.values()) {
            for (SecurityState.Mapping m : other.hostMappings) {
                if (other != h && m.mappedHostName.equalsIgnoreCase(name) && m.isApproved) {
                    if (!shared) {
                        return Response.error(HTTP_CONFLICT, "The name " + name + " is already mapped to host " + other.hostName + ".");
                    }
                    m.isShared = true; // the cluster dialog maps its first host unshared, the next ones shared
                }
            }
        }
        for (SecurityState.Mapping m : h.hostMappings) {
            if (m.mappedHostName.equalsIgnoreCase(name)) {
                m.isApproved = true; // approving puts the pending mapping back as the console read it
                m.isShared = shared;
                m.updatedOn = System.currentTimeMillis();
                return Response.json(HTTP_OK, "");
            }
        }
        // A name the administrator adds is approved (the console's add dialog sends isApproved false).
        SecurityState.Mapping m = new SecurityState.Mapping(name, true, true);
        m.isShared = shared;
        h.hostMappings.add(m);
        return Response.json(HTTP_CREATED, "");
    }

    /** DELETE /{uuid}/hostmappings/{name}: removes (or rejects) a mapping. */
    private Response delete(Request r) {
        String[] p = r.rest(HOSTS + "/").split("/", 3);
        synchronized (state) {
            SecurityState.Host h = state.hosts.get(p[0]);
            if (h == null) {
                return noHost(p[0]);
            }
            if (p.length == 3 && p[1].equals("hostmappings")
                    && h.hostMappings.removeIf(m -> m.mappedHostName.equalsIgnoreCase(p[2]))) {
                return Response.json(HTTP_NO_CONTENT, "");
            }
        }
        return Response.error(HTTP_NOT_FOUND, "The host has no mapping " + (p.length == 3 ? p[2] : "") + ".");
    }

    /**
     * PATCH /{uuid} {"autoReissue":"true"}: allows reissuing the certificate without a token for 48 hours (the
     * host table shows until when), or stops it.
     */
    private Response patch(Request r) throws IOException {
        String uuid = r.rest(HOSTS + "/");
        JsonNode b = WebServices.JSON.readTree(r.body.isEmpty() ? "{}" : r.body);
        synchronized (state) {
            SecurityState.Host h = state.hosts.get(uuid);
            if (h == null) {
                return noHost(uuid);
            }
            if (!b.has("autoReissue")) {
                return Response.error(HTTP_BAD_REQUEST, "Nothing to change.");
            }
            h.autoReissue = Boolean.parseBoolean(b.get("autoReissue").asText());
            h.autoReissueDuration = h.autoReissue ? System.currentTimeMillis() + AUTO_REISSUE_MILLIS : 0;
            return Response.json(HTTP_NO_CONTENT, "");
        }
    }

    private static Response noHost(String uuid) {
        return Response.error(HTTP_NOT_FOUND, "The host ID " + uuid + " does not exist.");
    }
}
