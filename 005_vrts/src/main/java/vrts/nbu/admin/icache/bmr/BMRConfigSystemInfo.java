package vrts.nbu.admin.icache.bmr;

import vrts.nbu.admin.bmr.db.Config;

/**
 * Mutable holder pairing a Config with its BMR System record. No null checks are made on either
 * value.
 */
public class BMRConfigSystemInfo {

    private Config config;
    /**
     * Fully qualified, because a plain System would resolve to java.lang.System.
     */
    private vrts.nbu.admin.bmr.db.System system;
    
    public BMRConfigSystemInfo(Config config, vrts.nbu.admin.bmr.db.System system) {
        this.config = config;
        this.system = system;
    }
    
    /**
     * @return the config
     */
    public Config getConfig() {
        return config;
    }
    /**
     * @param config the config to set
     */
    public void setConfig(Config config) {
        this.config = config;
    }
    /**
     * @return the system
     */
    public vrts.nbu.admin.bmr.db.System getSystem() {
        return system;
    }
    /**
     * @param system the system to set
     */
    public void setSystem(vrts.nbu.admin.bmr.db.System system) {
        this.system = system;
    }
}
