package vrts.nbe;

/**
 * A load worker that can be asked whether its load was interrupted, so that
 * a long wait it started can give up.
 */
public interface InterruptibleLoadWorker
{
    public boolean isLoadInterrupted();
}
