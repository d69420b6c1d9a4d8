/*
 * Holds one logged event for telemetry: where it happened, what happened, and its creation time in
 * epoch milliseconds.
 */
package vrts.nbu.admin.icache.telemetry;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
class CriticalLog {
    /**
     * Stamped when the object is built, not when it is later serialized.
     */
    public final long logTime = System.currentTimeMillis();
    public final String where;
    public final String what;

    CriticalLog(final String where, final String what) {
        this.where = where;
        this.what = what;
    }
}
