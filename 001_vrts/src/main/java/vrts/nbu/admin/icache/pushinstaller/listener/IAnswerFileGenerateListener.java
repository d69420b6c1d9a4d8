package vrts.nbu.admin.icache.pushinstaller.listener;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * The listener interface for getting notified about the answer file generation
 * events.
 * 
 *
 */
public interface IAnswerFileGenerateListener extends PortalExceptionListener {
	/**
	 * Notifies about the file generation.
	 * @param answerfilepath
	 */
	void notifyAnswerFileGenerated(final String answerfilepath);
}
