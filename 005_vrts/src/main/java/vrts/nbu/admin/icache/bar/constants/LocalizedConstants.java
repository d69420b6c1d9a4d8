/*
 * Each constant is fetched through ResourceTranslator by its resource key, and the given literal
 * serves as the default text. The interface also inherits every constant of the parent
 * LocalizedConstants interface.
 */
package vrts.nbu.admin.icache.bar.constants;

import vrts.shared.utilities.ResourceTranslator;

public interface LocalizedConstants extends vrts.nbu.admin.icache.LocalizedConstants
{
	//jnb file labels
	public static final String LAB_PROGRESS_LOG_LINK_MSG		= ResourceTranslator.translateDefaultBundle("JnBClbLB0287", "This file was created by CyviRa and is the link target of an associated progress log file in the CyviRa directory structure");
	//lists of characters that are operating-system specific
	public static final String PC_CHARS_TO_ESCAPE 				= ResourceTranslator.translateDefaultBundle("JnBbarLB0388", "[]{");
	/**
	 * The PC set above lacks the '?' found here, and CHARS_TO_DOUBLE holds only '%'.
	 */
	public static final String CHARS_TO_ESCAPE					= ResourceTranslator.translateDefaultBundle("JnBbarLB0360", "?[]{");
	public static final String CHARS_TO_DOUBLE					= ResourceTranslator.translateDefaultBundle("JnBbarLB0362", "%");
	
}
