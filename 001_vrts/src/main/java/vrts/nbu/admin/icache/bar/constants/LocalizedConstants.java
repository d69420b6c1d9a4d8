/*
 * Holds localized strings for this package. Each constant is looked up once by key through
 * ResourceTranslator.translateDefaultBundle, with the literal as its second argument, and the
 * interface also inherits the parent icache LocalizedConstants.
 */
package vrts.nbu.admin.icache.bar.constants;

import vrts.shared.utilities.ResourceTranslator;

public interface LocalizedConstants extends
		vrts.nbu.admin.icache.LocalizedConstants {

	public final static String LAB_PROGRESS_LOG_LINK_MSG = ResourceTranslator
			.translateDefaultBundle("JnBClbLB0287",
			"This file was created by CyviRa and is the link target of an associated progress log file in the CyviRa directory structure"); // default

	/**
	 * The default here is the CHARS_TO_ESCAPE default without the '?', so code picking between the
	 * two sets decides whether '?' gets escaped.
	 */
	public static final String PC_CHARS_TO_ESCAPE = ResourceTranslator
			.translateDefaultBundle("JnBbarLB0388", "[]{");// default

	public static final String CHARS_TO_ESCAPE = ResourceTranslator
			.translateDefaultBundle("JnBbarLB0360", "?[]{");// default

	public final static String ST_Error_Reading_ProgressLog = ResourceTranslator
			.translateDefaultBundle("JnBbarLB0361",
			"Error reading progress log file."); // default
}
