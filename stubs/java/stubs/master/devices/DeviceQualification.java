package stubs.master.devices;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.master.MasterServerStandIn;
import stubs.master.MasterServerStandIn.Answer;
import stubs.master.MasterServerStandIn.Session;

/**
 * Part of the stand-in master server (not the product): the device qualification test tool
 * ({@code dtest -option -java -host h [-drivename d | -robot n] [-starttime s] [-testtype t]
 * [-step list] …}) of the Devices node. It keeps the tests run on the drives and robots of the
 * device state (host, device, start, type, steps and their results) in memory; a test runs its steps
 * at once: every step passes, except on a drive that is down, where the test fails at its first step.
 */
final class DeviceQualification {

    private static final String PASSED = "200";
    private static final String FAILED = "240";
    private static final String[] STATES = { "200##Passed", "210##Running", "220##Waiting", "230##Queued",
        "240##Failed", "250##Stopped", "260##Paused" };
    private static final String[] STEPS = { "1##Open##Open the device", "2##Inquiry##Read the device identity",
        "3##Load##Load a volume", "4##Write##Write test data", "5##Read##Read and verify the test data",
        "6##Unload##Unload the volume", "7##Inventory##Inventory the robot", "8##Move##Move a volume between a slot and a drive" };
    /** Steps of the short, long and custom drive tests (410-430) and robot tests (440-460). */
    private static final String[] TEST_DEFS = { "1##2", "1##2##3##4##5##6", "1##2##3##4##5##6", "1##2##7",
        "1##2##7##8", "1##2##7##8" };
    private static final String[] TYPE_NAMES = { "Diagnostic", "Full qualification", "Custom" };

    /** A test run: host, drive or robot, start (seconds), type code and its steps with their states. */
    private static final class Test {
        String host;
        String drive;
        String robot;
        long start;
        int type;
        final List<String> steps = new ArrayList<String>();
        final List<String> results = new ArrayList<String>();

        String status() {
            return results.contains(FAILED) ? FAILED : PASSED;
        }
    }

    private final Devices devices;
    private final List<Test> tests = new ArrayList<Test>();

    DeviceQualification(Devices devices) {
        this.devices = devices;
    }

    void install(MasterServerStandIn master) {
        master.addCommand("dtest", this::dtest);
    }

    private synchronized Answer dtest(Session s, List<String> argv) {
        List<String> a = DeviceMonitorHandlers.words(argv);
        String option = a.size() > 1 ? a.get(1) : "";
        switch (option) {
            case "-getstatdefs":
                return Answer.ok(STATES);
            case "-getstepdefs":
                return Answer.ok(STEPS);
            case "-gettestdefs":
                return Answer.ok(TEST_DEFS);
            default:
                break;
        }
        String host = opt(a, "-host");
        Devices.Host h = host == null ? null : devices.host(host);
        if (h == null) {
            return Answer.fail(1, "dtest: unknown device host " + host);
        }
        switch (option) {
            case "-gettests":
                List<String> out = new ArrayList<String>();
                for (Test t : tests) {
                    if (t.host.equals(h.name)) {
                        Devices.Drive td = t.drive != null ? devices.drive(t.drive) : null;
                        Devices.Robot tr = t.robot != null ? devices.robot(Integer.parseInt(t.robot)) : null;
                        out.add((td != null ? td.type + "##-##" + t.drive : "-1##" + t.robot + "##-") + "##" + t.start + "##"
                                + t.type + "##" + (td != null ? td.path : tr != null && !tr.path.isEmpty() ? tr.path : "-") + "##" + t.status());
                    }
                }
                return Answer.ok(out);
            case "-getdriveprop":
                Devices.Drive d = devices.drive(String.valueOf(opt(a, "-drivename")));
                if (d == null || !d.host.equals(h.name)) {
                    return Answer.fail(1, "dtest: no drive " + opt(a, "-drivename") + " on " + h.name);
                }
                String[] id = (d.name + "..").split("\\.");
                return Answer.ok(id[0] + "##" + id[1] + "##-##" + d.path + "##" + d.type);
            case "-getrobotprop":
                Devices.Robot r = devices.robot(DeviceMonitorHandlers.number(String.valueOf(opt(a, "-robot"))));
                if (r == null || !r.host.equals(h.name)) {
                    return Answer.fail(1, "dtest: no robot " + opt(a, "-robot") + " on " + h.name);
                }
                return Answer.ok("-##-##-##" + r.path + "##" + r.type);
            case "-newtest":
                return newTest(h, a);
            default:
                break;
        }
        Test t = find(h.name, a);
        if (t == null) {
            return Answer.fail(1, "dtest: no such test on " + h.name);
        }
        switch (option) {
            case "-stoptest":
            case "-continue":
                // Neither option changes the test in this stub: its steps have already run and its
                // status stays as recorded, whereas the real tool acts on a test that is still
                // running.
                return Answer.ok("The test has ended: " + name(t.status()));
            case "-deletetest":
                tests.remove(t);
                return Answer.ok();
            case "-getsteps":
                List<String> out = new ArrayList<String>();
                for (int i = 0; i < t.steps.size(); i++) {
                    out.add(t.steps.get(i) + "##" + t.results.get(i) + "##" + (FAILED.equals(t.results.get(i)) ? "the drive is down" : "ok"));
                }
                return Answer.ok(out);
            case "-getstepdetails":
                int k = t.steps.indexOf(opt(a, "-step"));
                return k < 0 ? Answer.fail(1, "dtest: the test has no step " + opt(a, "-step"))
                        : Answer.ok("Step " + t.steps.get(k), "Result: " + name(t.results.get(k)));
            case "-gettestprop":
                String device = t.drive != null ? t.drive : "robot " + t.robot;
                return Answer.ok(t.host + "##" + device + "##-##-##-##-##" + (t.drive != null ? "drive" : "robot") + "##"
                        + TYPE_NAMES[(t.type - 410) / 10 % 3] + "##" + name(t.status()) + "##" + t.start + "##" + t.start
                        + "##dtest.log");
            case "-sendtest":
                String email = opt(a, "-email");
                // This stub sends no mail. It only checks that the address contains "@" and then
                // reports success, unlike the real tool, which mails the results.
                return email == null || !email.contains("@") ? Answer.fail(1, "dtest: invalid email address " + email)
                        : Answer.ok("The results were sent to " + email);
            default:
                return Answer.fail(1, "dtest: unsupported option " + option);
        }
    }

    private Answer newTest(Devices.Host h, List<String> a) {
        String drive = opt(a, "-drivename");
        String robot = opt(a, "-robot");
        int type = DeviceMonitorHandlers.number(String.valueOf(opt(a, "-testtype")));
        Devices.Drive d = drive == null ? null : devices.drive(drive);
        Devices.Robot r = robot == null ? null : devices.robot(DeviceMonitorHandlers.number(robot));
        boolean forDrive = d != null && d.host.equals(h.name) && type >= 410 && type <= 430;
        boolean forRobot = r != null && r.host.equals(h.name) && type >= 440 && type <= 460;
        if (!forDrive && !forRobot || type % 10 != 0) {
            return Answer.fail(1, "dtest: no device " + (drive != null ? drive : robot) + " on " + h.name + " for test type " + type);
        }
        Test t = new Test();
        t.host = h.name;
        t.drive = forDrive ? d.name : null;
        t.robot = forRobot ? String.valueOf(r.number) : null;
        t.type = type;
        t.start = System.currentTimeMillis() / 1000;
        for (Test o : tests) {
            t.start = Math.max(t.start, o.start + 1);
        }
        String steps = type == 430 || type == 460 ? opt(a, "-step") : TEST_DEFS[(type - 410) / 10];
        if (steps == null) {
            return Answer.fail(1, "dtest: a custom test needs its steps");
        }
        t.steps.addAll(Arrays.asList(steps.split("##")));
        if (forDrive && !d.isUp()) {
            t.steps.subList(1, t.steps.size()).clear();
        }
        for (String step : t.steps) {
            t.results.add(forDrive && !d.isUp() ? FAILED : PASSED);
        }
        tests.add(t);
        return Answer.ok();
    }

    /** The test of the host's drive or robot that started at -starttime. */
    private Test find(String host, List<String> a) {
        String start = opt(a, "-starttime");
        for (Test t : tests) {
            boolean device = t.drive != null ? t.drive.equals(opt(a, "-drivename")) : t.robot.equals(opt(a, "-robot"));
            if (t.host.equals(host) && device && String.valueOf(t.start).equals(start)) {
                return t;
            }
        }
        return null;
    }

    private static String name(String state) {
        for (String s : STATES) {
            if (s.startsWith(state + "##")) {
                return s.substring(state.length() + 2);
            }
        }
        return state;
    }

    private static String opt(List<String> a, String option) {
        int k = a.indexOf(option);
        return k >= 0 && k + 1 < a.size() ? a.get(k + 1).replace("\"", "").replace("'", "") : null;
    }
}
