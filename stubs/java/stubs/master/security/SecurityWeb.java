package stubs.master.security;

import static java.net.HttpURLConnection.HTTP_BAD_REQUEST;
import static java.net.HttpURLConnection.HTTP_CONFLICT;
import static java.net.HttpURLConnection.HTTP_CREATED;
import static java.net.HttpURLConnection.HTTP_NOT_FOUND;
import static java.net.HttpURLConnection.HTTP_NO_CONTENT;
import static java.net.HttpURLConnection.HTTP_OK;

import java.io.IOException;
import java.security.SecureRandom;
import java.security.cert.CRLReason;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.databind.JsonNode;

import stubs.master.MasterServerStandIn;
import stubs.master.WebServices;
import stubs.master.WebServices.Request;
import stubs.master.WebServices.Response;

/**
 * Part of the stand-in master server (not the product): the security web services under
 * /cyvira/security, answered from {@link SecurityState}: audit events (by category) and the login
 * history (with the stand-in's own login attempts), the server's time (ping), host certificates and their revocation, the CA certificate,
 * tokens (list, get, create, delete, clean up invalid ones), the global security settings, the DR
 * passphrase and the server information.
 */
final class SecurityWeb {

    private static final String BASE = "/cyvira/security";
    private static final String TOKENS = BASE + "/securitytokens";

    private final SecurityState state;
    private final MasterServerStandIn master;
    private final SecureRandom random = new SecureRandom();

    SecurityWeb(SecurityState state, MasterServerStandIn master) {
        this.state = state;
        this.master = master;
    }

    void install(WebServices ws) {
        ws.handle("GET", BASE + "/auditlogs", this::auditLogs);
        ws.handle("GET", BASE + "/logindetails", this::loginDetails);
        ws.handle("GET", BASE + "/ping", r -> Response.json(HTTP_OK, String.valueOf(System.currentTimeMillis())));
        ws.handle("GET", BASE + "/certificates/current", r -> Response.json(HTTP_OK, one("certificateList", certs())));
        ws.handle("POST", BASE + "/certificates/", this::revoke);
        ws.handle("GET", BASE + "/cacert", r -> Response.json(HTTP_OK, one("webRootCert", SecurityState.CA_CERT)));
        ws.handle("GET", TOKENS, this::getTokens);
        ws.handle("POST", TOKENS, this::postTokens);
        ws.handle("GET", BASE + "/properties", r -> Response.json(HTTP_OK, settings()));
        ws.handle("GET", BASE + "/properties/default", r -> Response.json(HTTP_OK, defaults()));
        ws.handle("POST", BASE + "/properties", this::setSettings);
        ws.handle("PUT", BASE + "/properties", this::setSettings);
        ws.handle("PUT", BASE + "/credentials", this::setCredentials);
        ws.handle("GET", BASE + "/credentials/DR_PKG_KEY/isset", r -> Response.json(HTTP_OK, String.valueOf(state.drPassphraseSet)));
        ws.handle("GET", BASE + "/serverinfo", r -> Response.json(HTTP_OK, settings()));
    }

    private static Map<String, Object> one(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put(key, value);
        return m;
    }

    private static Response records(List<SecurityState.Audit> list, String limit) {
        int max = parse(limit);
        Map<String, Object> m = one("auditRecordList", list.subList(0, Math.min(max, list.size())));
        m.put("dataTruncated", list.size() > max);
        return Response.json(HTTP_OK, m);
    }

    private Response auditLogs(Request r) {
        String category = r.params.get("category");
        List<SecurityState.Audit> out = new ArrayList<SecurityState.Audit>();
        synchronized (state) {
            for (SecurityState.Audit a : state.events) {
                if (category == null || String.valueOf(a.categoryId).equals(category)) {
                    out.add(0, a);
                }
            }
        }
        return records(out, r.params.get("datalimit"));
    }

    /**
     * The login history, oldest first: the seeded logins and this run's login attempts
     * (MasterServerStandIn.logins), of the domain if one is given. With lastlogin=true only the asking
     * user's, without the newest successful login (the session asking), so that the last success
     * and the last failure in the list are the ones before this login.
     */
    private Response loginDetails(Request r) {
        String domain = r.params.getOrDefault("domain", "");
        boolean last = "true".equals(r.params.get("lastlogin"));
        String user = userOf(master, r);
        List<SecurityState.Audit> all;
        synchronized (state) {
            all = new ArrayList<SecurityState.Audit>(state.logins);
        }
        for (MasterServerStandIn.LoginRecord l : master.logins) {
            all.add(SecurityState.login(l.user, master.getMasterName(), l.from, master.getMasterName(), l.ok, l.time));
        }
        List<SecurityState.Audit> out = new ArrayList<SecurityState.Audit>();
        for (SecurityState.Audit a : all) {
            if ((domain.isEmpty() || domain.equalsIgnoreCase((String) a.auditUserIdentity.get("domainName")))
                    && (!last || a.auditUserIdentity.get("userName").equals(user))) {
                out.add(a);
            }
        }
        for (int i = out.size() - 1; last && i >= 0; i--) {
            if ("1".equals(out.get(i).auditRecordAttributeList.get(4).get("newValue"))) {
                out.remove(i);
                break;
            }
        }
        int max = parse(r.params.get("datalimit"));
        Map<String, Object> m = one("auditRecordList", out.subList(Math.max(0, out.size() - max), out.size()));
        m.put("dataTruncated", out.size() > max);
        return Response.json(HTTP_OK, m);
    }

    /** The user of the request's token (its Authorization header), or "". */
    static String userOf(MasterServerStandIn master, Request r) {
        List<String> auth = r.headers.get("Authorization");
        String user = master.userOfToken(auth == null || auth.isEmpty() ? null : auth.get(0));
        return user == null ? "" : user;
    }

    private static int parse(String limit) {
        try {
            return Integer.parseInt(limit);
        } catch (RuntimeException e) {
            return Integer.MAX_VALUE;
        }
    }

    private List<SecurityState.Cert> certs() {
        synchronized (state) {
            long now = System.currentTimeMillis();
            for (SecurityState.Cert c : state.certs) {
                if (c.state == 1 && c.notAfter <= now) {
                    c.state = 0;
                }
            }
            return new ArrayList<SecurityState.Cert>(state.certs);
        }
    }

    /** POST /certificates/{hostId}/revoke, or /certificates//revoke?hostId= (arriving as /certificates/revoke): revokes the host's active certificate. */
    private Response revoke(Request r) throws IOException {
        String rest = r.rest(BASE + "/certificates/").replaceFirst("^/", "");
        if (!rest.endsWith("revoke") || rest.split("/").length > 2) {
            return Response.error(HTTP_NOT_FOUND, "No resource " + r.path);
        }
        String hostId = rest.equals("revoke") ? r.params.getOrDefault("hostId", "") : rest.split("/")[0];
        JsonNode body = WebServices.JSON.readTree(r.body.isEmpty() ? "{}" : r.body);
        if (!body.path("revocationReason").canConvertToInt()) {
            return Response.error(HTTP_BAD_REQUEST, "A revocation reason is required.");
        }
        synchronized (state) {
            for (SecurityState.Cert c : certs()) {
                if (c.hostId.equals(hostId) && c.state == 1) {
                    c.state = 2;
                    c.revocationReason = body.path("revocationReason").asInt();
                    c.updatedOn = System.currentTimeMillis();
                    // The reason as X.509 names it (codes 0 .. 10), else its number.
                    String reason = c.revocationReason >= 0 && c.revocationReason < CRLReason.values().length
                            ? CRLReason.values()[c.revocationReason].toString() : String.valueOf(c.revocationReason);
                    state.events.add(new SecurityState.Audit("CERT", "REVOKED", "Certificate revoked for host " + c.hostName,
                            c.updatedOn, userOf(master, r), master.getMasterName()).reason(reason)
                            .attribute("hostName", c.hostName, c.hostName));
                    return Response.json(HTTP_OK, "");
                }
            }
        }
        return Response.error(HTTP_NOT_FOUND, "The host " + hostId + " has no active certificate.");
    }

    private Response getTokens(Request r) {
        String name = r.rest(TOKENS).replaceFirst("^/", "");
        long now = System.currentTimeMillis();
        synchronized (state) {
            if (name.isEmpty()) {
                List<SecurityState.Token> list = new ArrayList<SecurityState.Token>();
                state.tokens.values().forEach(t -> list.add(t.update(now)));
                return Response.json(HTTP_OK, one("tokenList", list));
            }
            SecurityState.Token t = state.tokens.get(name);
            return t == null ? Response.error(HTTP_NOT_FOUND, "The token " + name + " does not exist.") : Response.json(HTTP_OK, t.update(now));
        }
    }

    /** POST /securitytokens (create), /securitytokens/{name}/delete, /securitytokens/delete/invalid. */
    private Response postTokens(Request r) throws IOException {
        String rest = r.rest(TOKENS);
        long now = System.currentTimeMillis();
        synchronized (state) {
            if (rest.equals("/delete/invalid")) {
                state.tokens.values().removeIf(t -> t.update(now).tokenState != 1);
                return Response.json(HTTP_NO_CONTENT, "");
            }
            if (rest.endsWith("/delete")) {
                String name = rest.substring(1, rest.length() - "/delete".length());
                if (state.tokens.remove(name) == null) {
                    return Response.error(HTTP_NOT_FOUND, "The token " + name + " does not exist.");
                }
                String reason = WebServices.JSON.readTree(r.body.isEmpty() ? "{}" : r.body).path("reason").asText("");
                state.events.add(new SecurityState.Audit("TOKEN", "DELETE", "Token " + name + " deleted", now, userOf(master, r),
                        master.getMasterName()).reason(reason));
                return Response.json(HTTP_NO_CONTENT, "");
            }
            if (!rest.isEmpty()) {
                return Response.error(HTTP_NOT_FOUND, "No resource " + r.path);
            }
            return createToken(WebServices.JSON.readTree(r.body), now, userOf(master, r));
        }
    }

    private Response createToken(JsonNode b, long now, String user) {
        String name = b.path("tokenName").asText("").trim();
        String hostId = b.path("hostId").asText("");
        long validFor = b.path("validFor").asLong(0);
        if (name.isEmpty() || validFor <= 0 || b.path("allowedCount").asInt(1) < 1) {
            return Response.error(HTTP_BAD_REQUEST, "A token needs a name, a validity period and a number of uses.");
        }
        if (state.tokens.containsKey(name)) {
            return Response.error(HTTP_CONFLICT, "A token with the name " + name + " already exists.");
        }
        if (!hostId.isEmpty() && !state.hosts.containsKey(hostId)) {
            return Response.error(HTTP_NOT_FOUND, "The host ID " + hostId + " does not exist.");
        }
        SecurityState.Token t = new SecurityState.Token();
        t.tokenKey = state.nextTokenKey++;
        t.tokenName = name;
        StringBuilder value = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            value.append((char) ('A' + random.nextInt(26)));
        }
        t.tokenValue = value.toString();
        t.allowedCount = hostId.isEmpty() ? b.path("allowedCount").asInt(1) : 1;
        t.hostId = hostId;
        t.tokenActivationTime = now;
        t.tokenExpirationTime = now + validFor * 1000;
        t.validFor = String.valueOf(validFor);
        t.reason = b.path("reason").asText("");
        state.tokens.put(name, t);
        state.events.add(new SecurityState.Audit("TOKEN", "CREATE", "Token " + name + " created", now, user,
                master.getMasterName()).reason(t.reason).attribute("tokenName", name, name));
        return Response.json(HTTP_CREATED, "");
    }

    private Map<String, Object> settings() {
        synchronized (state) {
            Map<String, Object> m = one("certificateAutoDeployLevel", state.autoDeployLevel);
            m.put("allowInsecureBackLevelHost", state.allowInsecureBackLevelHost ? "1" : "0");
            m.put("aliasAutoAdd", state.aliasAutoAdd ? "1" : "0");
            m.put("externalCaUsage", state.externalCaUsage);
            return m;
        }
    }

    private static Map<String, Object> defaults() {
        Map<String, Object> m = one("certificateAutoDeployLevel", 1);
        m.put("allowInsecureBackLevelHost", "0");
        m.put("aliasAutoAdd", "1");
        return m;
    }

    /** The level comes as a number (0..2) or as the console's enum name; the switches as "1"/"0". */
    private Response setSettings(Request r) throws IOException {
        JsonNode b = WebServices.JSON.readTree(r.body);
        JsonNode level = b.path("certificateAutoDeployLevel");
        int l = level.isMissingNode() ? state.autoDeployLevel
                : level.isNumber() ? level.asInt() : List.of("VERY_HIGH", "HIGH", "MEDIUM").indexOf(level.asText());
        if (l < 0 || l > 2) {
            return Response.error(HTTP_BAD_REQUEST, "Invalid certificate deployment level: " + level);
        }
        synchronized (state) {
            state.autoDeployLevel = l;
            if (b.has("allowInsecureBackLevelHost")) {
                state.allowInsecureBackLevelHost = !"0".equals(b.get("allowInsecureBackLevelHost").asText());
            }
            if (b.has("aliasAutoAdd")) {
                state.aliasAutoAdd = !"0".equals(b.get("aliasAutoAdd").asText());
            }
        }
        return Response.json(HTTP_OK, settings());
    }

    private Response setCredentials(Request r) throws IOException {
        JsonNode b = WebServices.JSON.readTree(r.body);
        if (!"DR_PKG_KEY".equals(b.path("credName").asText())) {
            return Response.error(HTTP_BAD_REQUEST, "Unknown credential " + b.path("credName").asText());
        }
        String value = b.path("credValue").asText("");
        if (value.length() < 8 || value.length() > 1024) {
            return Response.error(HTTP_BAD_REQUEST, "The passphrase must have 8 to 1024 characters.");
        }
        synchronized (state) {
            state.drPassphraseSet = true;
        }
        return Response.json(HTTP_OK, "");
    }
}
