package stubs.master.console;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.master.MasterServerStandIn;
import stubs.master.MasterServerStandIn.LoginRecord;
import stubs.master.WebServices;
import stubs.master.WebServices.Request;
import stubs.master.WebServices.Response;

/**
 * Part of the stand-in master server (not the product): answers GET /cyvira/security/logindetails
 * from the login attempts the stand-in keeps (MasterServerStandIn.logins), as audit records whose
 * attributes are accessed-from, from host, to host, host type and status (1 success, 0 failure),
 * times in microseconds. With lastlogin=true the records are the user's, without the newest
 * successful login (the session asking); otherwise all, newest last, at most datalimit.
 */
final class LoginDetails implements WebServices.Handler {

    private final MasterServerStandIn master;

    LoginDetails(MasterServerStandIn master) {
        this.master = master;
    }

    @Override
    public Response handle(Request r) {
        List<String> auth = r.headers.get("Authorization");
        String user = master.userOfToken(auth == null || auth.isEmpty() ? null : auth.get(0));
        boolean last = Boolean.parseBoolean(r.params.get("lastlogin"));
        List<LoginRecord> records = new ArrayList<LoginRecord>();
        for (LoginRecord l : master.logins) {
            if (!last || l.user.equals(user)) {
                records.add(l);
            }
        }
        if (last) {
            for (int i = records.size() - 1; i >= 0; i--) {
                if (records.get(i).ok) {
                    records.remove(i);
                    break;
                }
            }
        }
        int limit = parse(r.params.get("datalimit"), records.size());
        boolean truncated = records.size() > limit;
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (LoginRecord l : records.subList(records.size() - Math.min(limit, records.size()), records.size())) {
            Map<String, Object> rec = new LinkedHashMap<String, Object>();
            rec.put("messageIdDisplayString", l.ok ? "Login succeeded" : "Login failed");
            rec.put("reason", l.ok ? "" : "Invalid user name or password.");
            rec.put("auditTime", l.time * 1000L);
            rec.put("auditUserIdentity", Map.of("userName", l.user, "domainName", master.getMasterName()));
            rec.put("auditRecordAttributeList", List.of(attr("ACCESSED_FROM", "Java GUI"), attr("FROM_HOST", l.from),
                    attr("TO_HOST", master.getMasterName()), attr("HOST_TYPE", "Master"),
                    attr("STATUS", l.ok ? "1" : "0", l.ok ? "Success" : "Failure")));
            list.add(rec);
        }
        Map<String, Object> body = new LinkedHashMap<String, Object>();
        body.put("auditRecordList", list);
        body.put("dataTruncated", truncated);
        return Response.json(200, body);
    }

    private static Map<String, Object> attr(String name, String value) {
        return attr(name, value, value);
    }

    private static Map<String, Object> attr(String name, String value, String display) {
        return Map.of("attributeName", name, "newValue", value, "newValueDisplayString", display);
    }

    private static int parse(String s, int dflt) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return dflt;
        }
    }
}
