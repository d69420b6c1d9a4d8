/*
 * Pairs the vlteject -preview_ff command built by buildVaultBpcdPreviewCommand, held in
 * ejectCommand despite that name, with the localized title for its preview.
 */
package vrts.nbu.admin.icache.vault.dto;

public class PreviewCommandOutput
{



    private String ejectCommand;
    private String previewTitle;


    public PreviewCommandOutput(String ejectCommand,String previewTitle )
    {
        super();
        this.ejectCommand=ejectCommand;
        this.previewTitle=previewTitle;

    }


    public void setEjectCommand(String ejectCommand) {
        this.ejectCommand = ejectCommand;
    }

    public String getEjectCommand() {
        return ejectCommand;
    }

    public void setPreviewTitle(String previewTitle) {
        this.previewTitle = previewTitle;
    }

    public String getPreviewTitle() {
        return previewTitle;
    }



}
