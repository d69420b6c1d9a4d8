package vrts.nbu.admin.icache.mediadevices.parser;

import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.mediadevices.DevQualAgent;
import vrts.nbu.admin.icache.mediadevices.constants.DevQualConstants;
import vrts.nbu.admin.icache.mediadevices.dto.DevQualParameterInfo;
import vrts.shared.utilities.Debug;

public class DTestCommandParser extends AbstractCommandParser implements DevQualConstants {

    public static final int DEBUG_LEVEL = 2;

    /**
     * Parses the dtest getstatdefs output. Fills two Hashtables (statusIndexHT - has the status and corresponding index and indexStatusHT has index and the status).
     * Input Objects:
     * statDefs is a String array,
     * indexStatusHT - Hashtable of index, status pair,
     * statusIndexHT - Hashtable of status, index pair
     */
    public static void parserGetstatdefsOutput(String[] statDefs, Hashtable indexStatusHT, Hashtable statusIndexHT) {
        StringTokenizer st = null;
        String index = null;
        String status = null;

        for (int i = 0; i < statDefs.length; i++) {
            // The delimiter string is a set of characters, so each single '#' splits, and empty
            // fields between delimiters are dropped. Only lines with exactly two fields are kept.
            // A repeated index or status overwrites the earlier entry.
            st = new StringTokenizer(statDefs[i], "##");
            if (st.hasMoreTokens()) {
                if (st.countTokens() == 2) {
                    index = st.nextToken();
                    status = st.nextToken();
                    indexStatusHT.put(index, status);
                    statusIndexHT.put(status, index);
                }
            }
        }
    }

    /**
     * Parses the dtest gettestdefs output. Fills six String vectors depending on test type (Input Objects: testDefs is a String array)
     */
    public static void parseTestDefs(String[] testDefs, Vector shortDriveStepVector2, Vector longDriveStepVector2,
            Vector manualDriveStepVector2, Vector shortRobotStepVector2, Vector longRobotStepVector2,
            Vector manualRobotStepVector2) {
        StringTokenizer st = null;
        // Reads exactly the first six lines, in the order short, long and manual drive, then
        // short, long and manual robot. Fewer than six lines throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 6; i++) {
            st = new StringTokenizer(testDefs[i], "##");
            while (st.hasMoreTokens()) {
                if (i == 0)
                    shortDriveStepVector2.add(st.nextToken());
                if (i == 1)
                    longDriveStepVector2.add(st.nextToken());
                if (i == 2)
                    manualDriveStepVector2.add(st.nextToken());
                if (i == 3)
                    shortRobotStepVector2.add(st.nextToken());
                if (i == 4)
                    longRobotStepVector2.add(st.nextToken());
                if (i == 5)
                    manualRobotStepVector2.add(st.nextToken());
            }
        }
    }

    /**
     * Parses the dtest getstepdefs output.
     * Fills four Hashtables (indexDataHT - has index and data (step and step description), indexStepHT - has index and step,
     * indexDescHT - index and step description, stepIndexHT - step and index pair)
     * Inputs: stepdefs data, Object - Hashtables to be filled
     */
    public static void parseStepDefs(String[] stepDefs, Hashtable indexDataHT2, Hashtable indexStepHT2,
            Hashtable indexDescHT2, Hashtable stepIndexHT2) {
        StringTokenizer st = null;
        String index = null;
        String step = null;
        String description = null;
        for (int i = 0; i < stepDefs.length; i++) {
            st = new StringTokenizer(stepDefs[i], "##");
            // Fields past the third are ignored. A repeated step name leaves its last index in
            // stepIndexHT2.
            if (st.countTokens() >= 3) {
                index = st.nextToken();
                step = st.nextToken();
                description = st.nextToken();
                // Joins the two fields again, e.g. step "A" and description "B" give "A##B".
                indexDataHT2.put(index, step + "##" + description);
                indexStepHT2.put(index, step);
                indexDescHT2.put(index, description);
                stepIndexHT2.put(step, index);
            }
        }
    }

    /** returns the date in locale specific timezone */
    public static String getTimeFromLong(String time) {
        // The input is seconds since the epoch, and Date wants milliseconds: "60" becomes 60000.
        // Non-numeric input throws NumberFormatException.
        return getTimeZoneFormat().format(new Date(Long.parseLong(time) * 1000));
    }

    
    /** Method used in performing the test and gettest operations 
       * returns six elements of drive-specific or robot-specific data
       */
    public static DevQualParameterInfo parseGetTestsOutput(String testData, int deviceType) {

        StringTokenizer st = new StringTokenizer(testData, "##");
        String[] test = null;
        String status = null;
        boolean isTestOngoing = false;

        // Seven fields: device type, two identifiers, start time, test type index, test[3],
        // status. With any other count, test stays null.
        if (st.countTokens() == 7) { // meaning gettests
            int driveType = Integer.parseInt(st.nextToken());

            // deviceType 0 accepts only non-negative types (drives) and 1 only negative ones
            // (robots). Any mismatch or other deviceType leaves test null.
            if (((deviceType == 0) && (driveType >= 0)) || ((deviceType == 1) && (driveType < 0))) {
                test = new String[6];
                if (driveType >= 0) {
                    // | type=drive
                    // | parm2=Volume_pool_ident
                    // | list=Set_of_drive_volumes
                    st.nextToken();
                    test[0] = st.nextToken();
                }
                else {
                    // | type=robot
                    // | parm2=Robotic_library_ident
                    // | list=Set_of_volume_pools
                    test[0] = st.nextToken();
                    st.nextToken();

                }
                test[1] = getTimeFromLong(st.nextToken());
                String type = st.nextToken();
                test[2] = DevQualAgent.getTestNameFromIndex(type);
                test[3] = st.nextToken();
                status = st.nextToken();
                // Only these four status codes count as still running.
                if (status.equals("230") || status.equals("210") || status.equals("220")
                        || status.equals("260"))
                    isTestOngoing = true;
                test[4] = DevQualAgent.getTestStateFromIndex(status);
                // Keeps the raw type index next to its resolved name in test[2].
                test[5] = type;

            }
        }
        else if (st.countTokens() == 1) { // meaning perform-test
            String temp = st.nextToken();
            if ("Error in opening file".equals(temp))
                isTestOngoing = false;
        }

        if (Debug.doDebug(DEBUG_LEVEL)) {
            System.out.println("DevQualAgent.parseTest(): status= " + status + " isTestOngoing? " + isTestOngoing);

        }
        return new DevQualParameterInfo(test, isTestOngoing);
    }

    /**
     * Parses the getresults CLI output of Device Qualification and returns a 3 String array - {step name, state of the step, additional info}
     */
    public static DevQualParameterInfo parseGetStepsOutput(String resultData) {

        StringTokenizer st = new StringTokenizer(resultData, "##");
        String[] result = null;
        boolean isResultOngoing = false;

        // A field count other than three, or a status of the text "null", gives a null result that
        // is marked ongoing.
        if (st.countTokens() == 3) {
            String step = st.nextToken();
            String status = st.nextToken();
            String info = st.nextToken();
            if (!"null".equals(status)) {
                if (status.equals("230") || status.equals("210") || status.equals("220")
                        || status.equals("260"))
                    isResultOngoing = true;
                result = new String[3];
                // returns short stepName,Status, additional info
                result[0] = DevQualAgent.getStepFromIndex(step);
                result[1] = DevQualAgent.getTestStateFromIndex(status);
                result[2] = info;

            }
            else
                isResultOngoing = true;
        }
        else
            isResultOngoing = true;

        return new DevQualParameterInfo(result, isResultOngoing);
    }

}
