package vrts.nbu.admin.policymgmt.common;

import java.text.CharacterIterator;
import java.text.ParsePosition;
import java.text.StringCharacterIterator;

import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.utilities.DefaultLabelValidator;

/**
 * Base of the policy, schedule and client name validators: rejects blank names, a starting
 * dash, characters the label validator refuses, and (for subclasses that ask for it) a
 * starting or ending period, reporting the offending range in a NodeNameException.
 * Subclasses turn on the period checks by implementing StartingPeriodValidator or
 * EndingPeriodValidator; validate tests for them with instanceof. The dash and character checks
 * are on unless checkForStartingDash or checkForInvalidCharacters is overridden to return false.
 */
public abstract class NodeNameValidator
         extends BackupPolicyObject
         implements LocalizedString
{
    private static final DefaultLabelValidator charValidator =
        new DefaultLabelValidator();
    public interface StartingPeriodValidator
    {
        public String getInvalidStartingPeriodMsg();
    }
    public interface EndingPeriodValidator
    {
        public String getInvalidEndingPeriodMsg();
    }
    public void validate(String nodeName)
    throws NodeNameException
    {
        // Null or all-whitespace names are rejected before any scanning, so both scans below see
        // at least one non-whitespace character.
        if (nodeName == null || nodeName.trim().length() == 0)
            throw createException(nodeName,getBlankNameMsg());
        String modifiedNodeName = nodeName;

        boolean checkInvalidCharacters = checkForInvalidCharacters();
        boolean checkEndingPeriod = this instanceof EndingPeriodValidator;

        /*
         * Skip trailing spaces so that a name such as 'BAD ' is checked
         * as 'BAD'. The following code also includes the check for an
         * ending period.
         */
        ParsePosition p = new ParsePosition(0);
        if (checkInvalidCharacters || checkEndingPeriod)
        {
            // p walks backward from the last index. For "BAD  " (length 5) it starts at 4, skips
            // two spaces and stops at 2.
            p.setIndex(nodeName.length()-1);
            StringCharacterIterator iter =
                    new StringCharacterIterator(nodeName);
            char c = iter.last();
            while (c != CharacterIterator.DONE)
            {
                if (Character.isWhitespace(c))
                {
                    c = iter.previous();
                    p.setIndex(p.getIndex()-1);
                }
                else if (checkEndingPeriod && c == '.')
                {
                    // For "a. " the period sits at index 1 once the space is skipped, so the
                    // reported range is 1 to 2.
                    throw createException(
                        ((EndingPeriodValidator)this)
                        .getInvalidEndingPeriodMsg(),p.getIndex());
                }
                else break;
            }
            // Keeps everything up to and including the last non-whitespace character. "BAD  "
            // becomes "BAD".
            modifiedNodeName = nodeName.substring(0,p.getIndex()+1);
        }
        boolean checkStartingDash = checkForStartingDash();
        boolean checkStartingPeriod = this instanceof StartingPeriodValidator;
        if (checkInvalidCharacters || checkStartingDash || checkStartingPeriod)
        {
            p.setIndex(0);
            /*
            * Skip beginning spaces, then check for a starting dash or
            * period.
            */
            StringCharacterIterator iter =
                new StringCharacterIterator(modifiedNodeName);
            // This scan runs over the trimmed name, so its indexes match the original name's
            // indexes.
            char c = iter.first();
            while (c != CharacterIterator.DONE)
            {
                if (Character.isWhitespace(c))
                {
                    c = iter.next();
                    p.setIndex(p.getIndex()+1);
                }
                else
                {
                    int index = p.getIndex();
                    if (checkStartingDash && c == '-')
                    {
                        throw createException(getInvalidDashInNameMsg(),index);
                    }
                    else if (checkStartingPeriod && c == '.')
                    {
                        throw createException(
                            ((StartingPeriodValidator)this)
                            .getInvalidStartingPeriodMsg(),index);
                    }
                    // Only the first non-whitespace character is checked for a dash or period. p
                    // is left there when the character check runs.
                    break;
                }
            }

            /*
             * Validate the modified name for invalid characters
             */
            if (checkInvalidCharacters &&
                !charValidator.isValid(modifiedNodeName,p))
            {
                // The index left in p after the failed check is reported against the untrimmed
                // name.
                throw createException(nodeName,p);
            }
        }
    }

    protected abstract String getBlankNameMsg();

    protected boolean checkForStartingDash()
    {
        return true;
    }

    protected boolean checkForInvalidCharacters()
    {
        return true;
    }

    protected abstract String getInvalidDashInNameMsg();

    protected abstract String getInvalidCharInNameMsg(
        String invalidChar,
        String nodeName);

    NodeNameException createException(
        String nodeName,
        ParsePosition position)
    {
        int index = position.getIndex();
        // Reports the single character at the failing position, so the index must lie within
        // nodeName.
        return createException(
            getInvalidCharInNameMsg(
                nodeName.substring(index,index+1),nodeName),index);
    }

    NodeNameException createException(
        String nodeName,
        String format,
        String arg)
    {
        return createException(nodeName,format(format,arg));
    }

    NodeNameException createException(
        String message,
        int index)
    {
        // Marks one character, from index to index + 1.
        return new NodeNameException(message,index,index+1);
    }

    NodeNameException createException(
        String nodeName,
        String message)
    {
        int start = 0;
        // Marks the whole name. A null name gives the range 0 to 0.
        int end = nodeName != null ? nodeName.length() : 0;
        return new NodeNameException(message,start,end);
    }

}
