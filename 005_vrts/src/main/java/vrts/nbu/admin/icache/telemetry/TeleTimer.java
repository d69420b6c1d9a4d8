/*
 * Measures elapsed wall-clock milliseconds since construction, and each getDiff call measures from
 * that same start.
 */
package vrts.nbu.admin.icache.telemetry;

public class TeleTimer {
    long startTime;

    public TeleTimer() {
        this.startTime = 0;
        this.startTime = System.currentTimeMillis();
    }

    public long getDiff() {
        return System.currentTimeMillis() - this.startTime;
    }

}
