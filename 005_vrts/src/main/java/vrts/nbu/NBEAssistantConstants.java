package vrts.nbu;

/**
 * Images, texts and titles of the console's getting-started page (its
 * wizard buttons) and of the tree nodes that show it: they are the
 * console's texts of vrts.nbu.LocalizedConstants.
 */
public interface NBEAssistantConstants extends LocalizedConstants
{
}
