/*
 * Builds localized audit text for policy update, update-notification and remove-notification
 * events. The constructor hands the event type to AbstractAuditEvent, and auditMessage switches on
 * it to pick a key in the security audit message bundle. It passes the resource's policy-side name
 * as the message argument.
 */
package com.ibm.tscc.rtss.audit.events;

import com.ibm.tscc.rtss.resources.MsgUtil;
import com.ibm.tscc.rtss.spif.audit.EAuditEventType;

import java.util.Locale;
import java.util.logging.Logger;

public class PolicyUpdateEvent extends AbstractAuditEvent
{

   final String PolicyUpdateEvent_java_sourceCodeID = "$Id: %Z%%M%    %I%  %W%  %G%  %U% $";

   public final static String PolicyUpdateEvent_java_copyright = "Licensed Materials - Property of Examplesoft\n"
         + "5724-S24\n"
         + "(C) Copyright Examplesoft 2008. All Rights Reserved.\n"
         + "U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
         + "restricted by GSA ADP Schedule Contract with Examplesoft.\n";

   public final static Logger _logger = Logger.getLogger(PolicyUpdateEvent.class
         .getName());

   public PolicyUpdateEvent(EAuditEventType et)
   {
      super(et);
   }
   
  
   @Override
   public String auditMessage(Locale locale)
   {
      String auditString = null;
      String msgKey = null;
      String defaultMsg = null;
      Object[] args = null;

      // Any other event type leaves msgKey, args and defaultMsg null, and all three are still
      // passed to MsgUtil.getString unchanged.
      switch (this.getEventType())
      {
         case POLICY_REMOVE_NOTIFICATION:
            msgKey = "audit_policy_remove_notification";
            // The only inserted value is the resource name as known in the policy, not its name in
            // the application.
            args = new Object[] { this.getResourceInfoNameInPolicy() };
            // The default message is the key string itself, not readable text, so any fallback to
            // it shows the key name.
            defaultMsg = "audit_policy_remove_notification";
            break;
         case POLICY_UPDATE_NOTIFICATION:
            msgKey = "audit_policy_update_notification";
            args = new Object[] { this.getResourceInfoNameInPolicy() };
            defaultMsg = "audit_policy_update_notification";
            break;
         case POLICY_UPDATE:
            msgKey = "audit_policy_update";
            args = new Object[] { this.getResourceInfoNameInPolicy() };
            defaultMsg = "audit_policy_update";
            break;
         default:
            break;
      }

      auditString = MsgUtil
            .getString("com.ibm.tscc.rtss.i18n.msgs.SecurityAuditMessages", msgKey,
                  args, defaultMsg, locale);

      return auditString;
   }
}
