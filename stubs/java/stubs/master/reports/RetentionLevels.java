package stubs.master.reports;

import java.util.ArrayList;
import java.util.List;

import stubs.master.MasterServerStandIn.Answer;
import stubs.master.MasterServerStandIn.Session;

/**
 * Part of the stand-in master server (not the product): the retention levels (period and units
 * per level) and the bpretlevel command that lists them (-j, -l) and sets one (-jr level period
 * units).
 */
public final class RetentionLevels {

    /** Units as the console reads them: 1 days, 2 weeks, 3 months, 4 years, 7 hours, -1 infinity. */
    private static final int[][] SEED = { { 1, 2 }, { 2, 2 }, { 3, 2 }, { 1, 3 }, { 2, 3 }, { 3, 3 }, { 6, 3 },
            { 9, 3 }, { 1, 4 }, { -1, -1 } };
    /** Levels 0 to 24; above the seeded ones, infinity. */
    private static final int LEVELS = 25;

    private final int[][] levels = new int[LEVELS][];

    public RetentionLevels() {
        for (int i = 0; i < LEVELS; i++) {
            levels[i] = (i < SEED.length ? SEED[i] : SEED[SEED.length - 1]).clone();
        }
    }

    static long seconds(int period, int units) {
        switch (units) {
        case 1: return period * 86400L;
        case 2: return period * 604800L;
        case 3: return period * 2678400L;
        case 4: return period * 31536000L;
        case 7: return period * 3600L;
        default: return Integer.MAX_VALUE;
        }
    }

    /** The seconds a level keeps an image. */
    public synchronized long seconds(int level) {
        return seconds(levels[level][0], levels[level][1]);
    }

    Answer bpretlevel(Session s, List<String> argv) {
        boolean list = false;
        for (int i = 1; i < argv.size(); i++) {
            String o = argv.get(i);
            if (o.equals("-l") || o.equals("-j")) {
                list = true;
            } else if (o.equals("-M") && i + 1 < argv.size()) {
                i++;
            } else if (o.equals("-jr") && i + 3 < argv.size()) {
                return set(argv.get(i + 1), argv.get(i + 2), argv.get(i + 3));
            } else {
                return Answer.fail(20, "bpretlevel: invalid command parameter " + o);
            }
        }
        if (!list) {
            return Answer.fail(20, "bpretlevel: invalid command parameter");
        }
        List<String> lines = new ArrayList<String>();
        synchronized (this) {
            for (int i = 0; i < LEVELS; i++) {
                lines.add(i + " " + seconds(i) + " " + levels[i][0] + " " + levels[i][1]);
            }
        }
        return Answer.ok(lines);
    }

    private synchronized Answer set(String level, String period, String units) {
        try {
            int l = Integer.parseInt(level);
            if (l < 0 || l >= LEVELS) {
                return Answer.fail(20, "bpretlevel: retention level out of range: " + level);
            }
            levels[l] = new int[] { Integer.parseInt(period), Integer.parseInt(units) };
            return Answer.ok();
        } catch (NumberFormatException e) {
            return Answer.fail(20, "bpretlevel: invalid value " + e.getMessage());
        }
    }
}
