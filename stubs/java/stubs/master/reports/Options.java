package stubs.master.reports;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in master server (not the product): the options of one report command line,
 * split into flags and options with a value; {@link #bad} names the first option the command
 * does not take.
 */
final class Options {

    final Map<String, String> values = new HashMap<String, String>();
    String bad;

    /** flags and valued: the options the command takes, e.g. "-l -X" and "-d -e -client". */
    Options(List<String> argv, String flags, String valued) {
        List<String> f = Arrays.asList(flags.split(" "));
        List<String> v = Arrays.asList(valued.split(" "));
        for (int i = 1; i < argv.size() && bad == null; i++) {
            String o = argv.get(i);
            if (f.contains(o)) {
                values.put(o, "");
            } else if (v.contains(o) && i + 1 < argv.size()) {
                values.put(o, argv.get(++i));
            } else {
                bad = o;
            }
        }
    }

    boolean has(String o) {
        return values.containsKey(o);
    }

    String get(String o) {
        return values.get(o);
    }

    long number(String o, long otherwise) {
        return has(o) ? Long.parseLong(get(o)) : otherwise;
    }

    /** True when the option is absent or has the value. */
    boolean matches(String o, String value) {
        return !has(o) || get(o).equalsIgnoreCase(value);
    }
}
