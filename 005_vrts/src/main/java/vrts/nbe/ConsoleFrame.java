package vrts.nbe;

/**
 * This class is a Frame like. It servers as main container of all views.
 */

class ConsoleFrame extends BaseNBEFrame
{
	public ConsoleFrame(String preferenceName) {
		super(preferenceName);
	} 

    /**
     * With no preference name, window state is neither saved nor restored.
     */
    public ConsoleFrame() {
    }
}
