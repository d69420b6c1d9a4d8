/*
 * Declares the translated text used by the nbsu collection wizard as interface constants. Each one
 * is computed once, when the interface is initialized, by
 * ResourceTranslator.translateDefaultBundle from a key string and an English text. The constants
 * are grouped by wizard screen: welcome, host selection, output location, summary and results.
 * General labels and one checkbox caption per host type follow. Because it extends the support
 * package's LocalizedConstants, a class implementing this interface sees both sets of constants by
 * simple name.
 */
package vrts.nbu.admin.support.nbsuWizard;

import vrts.shared.utilities.ResourceTranslator;

/**
 * A constant declared here hides a same-named one from the parent interface, so a new name should
 * not repeat one used there.
 */
public interface LocalizedConstants
        extends vrts.nbu.admin.support.LocalizedConstants {

/* Collect nbsu Wizard */
    public static final String DG_Nbsu_Wizard = ResourceTranslator.translateDefaultBundle("JnBnbsDGnbsu", "Collect nbsu Output Wizard for Logging Assistant Record: {0}");

    /*Welcome Screen*/
        public static final String LB_Nbsu_WELCOME_HEADER = ResourceTranslator.translateDefaultBundle("JnBnbsLBnbwe", " Welcome to the Collect nbsu Output Wizard");
        public static final String LB_Nbsu_Wizard_Welcome_Text = ResourceTranslator.translateDefaultBundle("JnBnbsLBnbwt", "This wizard assists in collecting CyviRa Support Utility (nbsu) output that helps Veritas troubleshoot a problem in your environment. You can upload the output to the Veritas Evidence Server.");
        public static final String LB_Nbsu_Wizard_Welcome_Text_Note = ResourceTranslator.translateDefaultBundle("JnBnbsLBnote", "");
   
   /*Select host Screen*/
       public static final String LB_Nbsu_wizard_SelectHosts_Header = ResourceTranslator.translateDefaultBundle("JnBnbsLBHohd", "Host Selection");
       /**
        * Each screen has a header and subheader pair like this one, for example
        * LB_Nbsu_Result_Header and LB_Nbsu_Result_Sub_Header for the results screen.
        */
       public static final String LB_Nbsu_wizard_SelectHosts_SubHeader = ResourceTranslator.translateDefaultBundle("JnBnbsLBHoSh", "Select hosts to collect nbsu output");
       public static final String LB_Select_Host_Logging_For_Case = ResourceTranslator.translateDefaultBundle("JnBnbsLBmspr", "Confirm (or select) the host(s) for which nbsu output needs to be collected:");
       public static final String LB_Select_Host_Type_Names_For_Case = ResourceTranslator.translateDefaultBundle("JnBnbsLBhona", "Select host type(s) and host names to collect nbsu output for Logging Assistant Record: {1}");
   
   /*Upload Location Screen*/
       public static final String LB_Nbsu_wizard_UploadPage_Header = ResourceTranslator.translateDefaultBundle("JnBnbsLBupHe", "Collect nbsu output");
       public static final String LB_Nbsu_wizard_UploadPage_SubHeader = ResourceTranslator.translateDefaultBundle("JnBnbsLBupSh", "Provide the location to collect the nbsu output");

  /*Summary Screen*/
      public static final String LB_Summary_Header = ResourceTranslator.translateDefaultBundle("JnBnbsLBsumm", "Summary");
      public static final String LB_Summary_SubHeader = ResourceTranslator.translateDefaultBundle("JnBnbsLBsuSh", "Verify nbsu output selections are correct");
  /*Result screen */
      public static final String LB_Nbsu_Result_Header = ResourceTranslator.translateDefaultBundle("JnBnbsLBReHe", "Results");
      public static final String LB_Nbsu_Result_Sub_Header = ResourceTranslator.translateDefaultBundle("JnBnbsLBReSh", "View results of the collect nbsu output operation");

      /* Text labels */
      public static final String LB_Nbsu_HostProcess_Text = ResourceTranslator.translateDefaultBundle("JnBnbsMLhpTx", "Output of nbsu will be collected from the hosts mentioned below");
  
      /**
       * A second summary subheader with its own key, kept apart from LB_Summary_SubHeader.
       */
      public static final String LB_CollectUploadSummary_SubHeader = ResourceTranslator.translateDefaultBundle("JnBnbsLBcuSH", "View Collect nbsu output summary");
      /**
       * The \n\n leaves a blank line between the two sentences wherever newlines are honored.
       */
      public static final String LB_Nbsu_Wizard_SummaryText = ResourceTranslator.translateDefaultBundle("JnBnbsMLsuRe", "nbsu output for the specified hosts(s) will be collected  onto the Master Server.\n\nThis activity will take some time. Progress of this activity can be monitored in the Logging Assistant screen. ");
      public static final String LB_To_CollectNbsu_click_Next = ResourceTranslator.translateDefaultBundle("JnBnbsLBCoNe", "To start collect nbsu output, click Next.");
      /**
       * The \n splits this note into two lines wherever newlines are honored.
       */
      public static final String LB_StagingLocationInfo = ResourceTranslator.translateDefaultBundle("JnBnbsLBstIn", "nbsu output is collected at the specified location on the Master Server.\nEnsure that enough disk space is available in this location on Master Server.");
  
  /*Labels*/
      public static final String LBc_StagingLocation = ResourceTranslator.translateDefaultBundle("JnBnbsLBcstl", "Output location: ");
      
      /**
       * Checkbox captions, one for each host type: master, media and client.
       */
      public static final String CB_collect_Master_Nbsu = ResourceTranslator.translateDefaultBundle("JnBnbsCBCMSU", "Collect nbsu output from Master Server");
      public static final String CB_collect_Media_Nbsu = ResourceTranslator.translateDefaultBundle("JnBnbsCBMeSU", "Collect nbsu output from Media Server");
      public static final String CB_collect_Client_Nbsu = ResourceTranslator.translateDefaultBundle("JnBnbsCBClSU", "Collect nbsu output from CyviRa Client");
      }
