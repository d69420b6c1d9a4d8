package vrts.nbu.admin.mediamgmt2.volwiz;

/**
 * A page of the volume configuration wizard that is shown once for each of
 * several arguments (for instance each media type): when it names itself as
 * the next (previous) page, the wizard moves it to the next (previous)
 * argument and shows it again.
 */
interface LoopingWizardPanel
{
    public void advanceArgument();

    public void retreatArgument();
}
