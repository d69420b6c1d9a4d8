package vrts.nbu.admin.amtr2;

import java.util.LinkedHashSet;
import java.util.StringTokenizer;
import javax.swing.event.ChangeListener;

import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.CommonNumberSpinner;
import vrts.common.utilities.MultilineLabel;
import vrts.shared.admin.DensityTypeProvider;
import vrts.shared.admin.RobotTypeProvider;
import vrts.shared.utilities.Debug;

/**
 * <b>Description </b>
 * <p>
 * This manages the frame display of the job details for the selected job.
 * <p>
 * MDS retry and pending action data is converted to localized text, and
 * duplicate file entries are filtered out of the files box.
 */
public class JobDetailsFrame extends CommonFrame implements JobDataListener, ChangeListener, ActivityMonitorConstants,
        JobConstants {

    private final static boolean debug = Debug.printCmds;

    private JobData job = null;

    private javax.swing.JTextArea fileList = null;
    private CommonNumberSpinner tryNumberSpinner = null;

    private javax.swing.JLabel tryJobPid = new javax.swing.JLabel();
    private javax.swing.JLabel tryStarted = new javax.swing.JLabel();
    private javax.swing.JLabel tryElapsed = new javax.swing.JLabel();
    private javax.swing.JLabel tryKBytesWritten = new javax.swing.JLabel();
    private javax.swing.JLabel tryEstimateKBytesWritten = new javax.swing.JLabel();
    private javax.swing.JLabel tryEstimateFile = new javax.swing.JLabel();
    private javax.swing.JLabel tryCurrentFile = new javax.swing.JLabel();
    private javax.swing.JLabel tryKBytesPerSecond = new javax.swing.JLabel();
    private javax.swing.JLabel tryFilesWritten = new javax.swing.JLabel();
    private MultilineLabel tryMediaServer = new MultilineLabel();
    private javax.swing.JLabel tryDestinationStorageUnit = new javax.swing.JLabel();
    private javax.swing.JLabel trySessionId = new javax.swing.JLabel();
    private javax.swing.JLabel tryMediaToEject = new javax.swing.JLabel();
    private javax.swing.JLabel m_transportTypeVal = new javax.swing.JLabel();

    /**
     * Rebuilds the file box from scratch on every call.
     */
    private void updateFileList(){

        fileList.setText("");
        int fileCount = job.getFileEntryCount();

        if(debug){
            if (fileCount > 0)
                System.out.println("JobDetailsFrame.updateFileList - reading file data for job " + job.getJobId());
            else
                System.out.println("JobDetailsFrame.updateFileList - empty file data for job " + job.getJobId());
        }

        if (fileCount > 0){
            fileList.setText("");

            LinkedHashSet<String> fileEntries = job.getFileEntries();

            // Split the entries into lines and drop duplicates, keeping their order.
            LinkedHashSet<String> fullSet = new LinkedHashSet<>();

            for (String e:fileEntries) {

                // A single entry whose first character is NUL counts as an empty file list, so the
                // box is left blank.
                if (fileEntries.size() == 1 && fileCount == 1 && e.charAt(0) == '\0') {
                    break;
                }

                // One entry can hold several lines, so it is split before adding; the set then
                // drops repeated lines across entries, keeping first-seen order. For example,
                // entries "a\nb" and "b\nc" give a, b, c.
                String[] tempEntry = e.toString().split("\n");

                for (int t = 0; t < tempEntry.length; t++) {
                    fullSet.add(tempEntry[t]);
                }
            }

            for (String entry : fullSet) {
                // The truncation marker gets the localized note only when it is the last distinct
                // line; anywhere else it is printed like any other entry.
                if (entry.equals(fullSet.toArray()[(fullSet.size() - 1)]) && entry.equals(JobConstants.FILES_FILE_KEY_TRUNCATED ) ) {
                    fileList.append(entry + StringLocalizer.localizeMiscellaneousText("file-list-truncated") + "\n");
                } else {
                    if (entry.length() > 0) {
                        // A trailing NUL is stripped and no newline is appended to that entry.
                        // Empty lines are skipped.
                        if (entry.charAt(entry.length() - 1) == '\0') {
                            fileList.append(entry.substring(0, entry.length() - 1));
                        } else {
                            fileList.append(entry + "\n");
                        }
                    }
                }
            }
        }
    }

    private void updateDetails(){

        int noEntries = job.getRecordedTryCount();
        int currentTryNumber = tryNumberSpinner.getCurrentValue();

        if(noEntries > 0 && currentTryNumber > 0){

            // Job fields are copied into the labels only when the spinner is on the latest
            // recorded try. Earlier tries are filled by setTryEntry.
            if(currentTryNumber == job.getRecordedTryCount()){

              tryJobPid.setText(
                  JobDataFormatter.getDisplayString(
                          19,job));

              tryDestinationStorageUnit.setText(
                  JobDataFormatter.getDisplayString(
                          12,job));

              tryMediaServer.setText(
                  JobDataFormatter.getDisplayString(
                          8,job));

              trySessionId.setText(
                  JobDataFormatter.getDisplayString(
                          52,job));


              tryMediaToEject.setText(
                  JobDataFormatter.getDisplayString(
                          53,job));

              tryKBytesPerSecond.setText(
                  JobDataFormatter.getDisplayString(
                            48,job));

                tryStarted.setText(
                  job.getFieldValue(38));

                tryElapsed.setText(
                  job.getFieldValue(39).toString());

                tryKBytesWritten.setText(
                  job.getFieldValue(15).toString());

                tryFilesWritten.setText(
                  job.getFieldValue(16).toString());

              m_transportTypeVal.setText(
                  JobDataFormatter.getDisplayString(
                          67, job));

                tryEstimateKBytesWritten.setText(
                  job.getFieldValue(30).toString());

                tryEstimateFile.setText(
                  job.getFieldValue(31).toString());

                tryCurrentFile.setText(
                  job.getFieldValue(17).toString());

                tryCurrentFile.setToolTipText(
                  job.getFieldValue(17).toString());
            }

            setTryEntry(currentTryNumber);
            // The spinner range follows the number of recorded tries.
            tryNumberSpinner.setMaximumValue(noEntries);
        }

        validate();
        // Selecting a try only makes sense when more than one has been recorded.
        tryNumberSpinner.setEnabled(noEntries > 1);
    }

    /**
     * Consumes exactly one token. An unknown EMM code yields an empty string rather than N/A.
     */
    private String getEMMStatusString( StringTokenizer st){

        String returnval = null;
        returnval = StringLocalizer.localizeEmmErrorText((st.nextToken()));
        if (returnval == null )
            returnval = "";
        return returnval;
    }

    /**
     * Reads up to 12 tokens and fills 11 parameter slots for the MDS retry status line. A token
     * that is not present is passed on as null.
     */
    private String getFullMDSRetryString( StringTokenizer st ){

        String returnval = null;
        String temp = null;

        final int TOKEN_MDS_RETRY_REASON = 1;
        final int TOKEN_ROBOT_TYPE_NUMBER = 3;
        final int TOKEN_ROBOT_TYPE = 4;
        final int TOKEN_VERSION = 10;
        final int MAX_TOKENS = 12;

        int index = 0;
        String reasonParams[] = new String[MAX_TOKENS];
        String robtype;

        for(int tokenCount = 0; tokenCount < MAX_TOKENS; tokenCount++){
            temp = null;
            if ( st.hasMoreTokens() )
                temp = st.nextToken();

            // Token positions are 1-based to match the TOKEN_ constants. Position 10 writes
            // nothing, so later tokens shift down one slot: token 11 lands in slot 9 and token 12
            // in slot 10.
            int indexToBeWritten = tokenCount + 1;
            switch (indexToBeWritten){

                case TOKEN_MDS_RETRY_REASON  :
                    reasonParams[index++] = getMDSRetryReason(temp);
                    break;
                case TOKEN_ROBOT_TYPE_NUMBER :
                    reasonParams[index++] = getMDSint(temp);
                    break;
                case TOKEN_ROBOT_TYPE :
                    // The index is not advanced yet, so the robot display name overwrites the
                    // numeric string in the same slot.
                    reasonParams[index] = getMDSint(temp);
                        robtype = RobotTypeProvider.getDisplayName(
                                Integer.parseInt(reasonParams[index]));

                        if (robtype.equals("")) {
                            reasonParams[index] = StringLocalizer.localizeMiscellaneousText("text-N/A");
                        }
                        else {
                            reasonParams[index] = robtype;
                        }
                        index++;
                    break;
                case TOKEN_VERSION :
                    // the version token is skipped
                        break;
                default :
                    reasonParams[index++] = getMDSString(temp);
            }
        }

        returnval = StringLocalizer.localizeJobDetailsStatusLine(
                              TRY_FILE_KEY_MDS_RETRY,reasonParams);
          reasonParams = null;
          return returnval;
    }

    /**
     * Expects exactly 12 tokens. StringTokenizer.nextToken throws NoSuchElementException if fewer
     * arrive.
     */
    private String getFullMDSPendActString( StringTokenizer st){

        String returnval = null;
        String density;

        String[] reasonParams = new String[12];

        // 12 tokens here
        reasonParams[0] = getMDSPendingActionReason(st.nextToken());
        reasonParams[1] = getMDSString(st.nextToken());
        reasonParams[2] = getMDSString(st.nextToken());

        reasonParams[3] = getMDSint(st.nextToken());
        density = DensityTypeProvider.getDisplayName(Integer.parseInt(reasonParams[3]));

        if (density.equals("")) {
            reasonParams[3] = StringLocalizer.localizeMiscellaneousText("text-N/A");
        }
        else {
            reasonParams[3] = density;
        }

        reasonParams[4] = getMDSint(st.nextToken());

        // The numeric mode maps 82 to read and 87 to write. Any other value is shown as N/A.
        if (Integer.parseInt(reasonParams[4]) == 82) {
            reasonParams[4] = StringLocalizer.localizeMiscellaneousText("text-read");
        }
        else if (Integer.parseInt(reasonParams[4]) == 87) {
            reasonParams[4] = StringLocalizer.localizeMiscellaneousText("text-write");
        }
        else {
            reasonParams[4] = StringLocalizer.localizeMiscellaneousText("text-N/A");
        }

        reasonParams[5] = getMDSString(st.nextToken());
        reasonParams[6] = getMDSString(st.nextToken());

        reasonParams[7] = getMDSint(st.nextToken());
        reasonParams[8] = getMDSint(st.nextToken());

        reasonParams[9] = getMDSString(st.nextToken());
        reasonParams[10] = getMDSint(st.nextToken());
        reasonParams[11] = getMDSint(st.nextToken());

        returnval = StringLocalizer.localizeJobDetailsStatusLine(
                            TRY_FILE_KEY_MDS_PEND_ACT,reasonParams);

        reasonParams = null;
        return returnval;
    }

    private String getMDSRetryReason(String value){

        String returnval = null;
        returnval = StringLocalizer.localizeMDSRetryReasonText(value);
        // An unknown retry reason is shown as N/A instead of null.
        if (returnval == null) {
             returnval = StringLocalizer.localizeMiscellaneousText("text-N/A");
        }
        return returnval;
    }

    private String getMDSPendingActionReason(String value){

        String returnval = null;
        returnval = StringLocalizer.localizeMDSPendingReasonText(value);
        if (returnval == null)
            returnval = StringLocalizer.localizeMiscellaneousText("text-N/A");

        return returnval;
    }

    /**
     * A negative number becomes N/A; otherwise the original text is kept unchanged, so "-1" gives
     * N/A and "007" stays "007". Non-numeric text throws NumberFormatException.
     */
    private String getMDSint(String value){

        String returnval = null;
        int v = Integer.parseInt(value);

        if (v < 0 )
            returnval = StringLocalizer.localizeMiscellaneousText("text-N/A");
        else
            returnval = value;

        return returnval;
    }

    private String getMDSString(String value){

        // Both a missing token and the "*NULL*" marker are shown as N/A.
        if ((value == null) || (value.equals("*NULL*"))) {
            value = StringLocalizer.localizeMiscellaneousText("text-N/A");
        }
        return value;
    }
}
