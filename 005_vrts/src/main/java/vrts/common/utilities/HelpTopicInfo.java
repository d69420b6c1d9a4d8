package vrts.common.utilities;

/**
 * Names one help topic: the help set it belongs to and the topic id inside it.
 */
public class HelpTopicInfo {

    /** Name of the help set, e.g. "Main" or "Wizard". */
    public String helpSet;

    /** Topic id inside the help set. */
    public String helpTopic;

    public HelpTopicInfo(String helpSet, String helpTopic) {
        this.helpSet = helpSet;
        this.helpTopic = helpTopic;
    }
}
