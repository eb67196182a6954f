/*
 * Implements IAuditEvent without keeping any state. Every accessor returns null, except
 * isEventTrailIdSet, which returns false, and every setter ignores its argument, so nothing set on
 * an instance can be read back. Callers that switch on getEventType(), unbox a Boolean or Long
 * accessor, or iterate a returned map or list must check for null first, or they get a
 * NullPointerException. The class logger is the only static member with behavior.
 */
package com.ibm.tscc.rtss.audit.events;

import com.ibm.tscc.rtss.spif.audit.EAuditEventType;
import com.ibm.tscc.rtss.spif.audit.EAuditLoggerType;
import com.ibm.tscc.rtss.spif.audit.IAuditComponentId;
import com.ibm.tscc.rtss.spif.audit.IAuditEvent;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Logger;

public class ConsumerStopEvent implements IAuditEvent
{
   final String ConsumerStopEvent_java_sourceCodeID = "$Id: %Z%%M% %I% %W% %G% %U% $";

   public final static String ConsumerStopEvent_java_copyright = "Licensed Materials - Property of Examplesoft\n"
         + "5724-S24\n"
         + "(C) Copyright Examplesoft 2009. All Rights Reserved.\n"
         + "U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
         + "restricted by GSA ADP Schedule Contract with Examplesoft.\n";

   /**
    * Logger named after the fully qualified class name; no method in this class writes to it.
    */
   public final static Logger _logger = Logger.getLogger(ConsumerStopEvent.class
         .getName());

   /**
    * Returns null for any locale, including null, so code that formats or logs this event's text
    * must not dereference the result.
    */
   public String auditMessage(Locale locale)
   {
      return null;
   }

   public String getAccessDecision()
   {
      return null;
   }

   public String getAccessDecisionReason()
   {
      return null;
   }

   public String getAction()
   {
      return null;
   }

   /**
    * Returns null rather than an empty TreeMap, so a for-each over the result or a get() call
    * throws NullPointerException; the other map getters below behave the same way.
    */
   public TreeMap<String, Object> getActionAttrs()
   {
      return null;
   }

   public TreeMap<String, Object> getAdminCommandMap()
   {
      return null;
   }

   public TreeMap<String, Object> getAdminCommandParmsMap()
   {
      return null;
   }

   public String getApplicationName()
   {
      return null;
   }

   public Map<String, Object> getContextsMap()
   {
      return null;
   }

   /**
    * Null Long, so an expression such as now - getCreationTime() auto-unboxes and throws
    * NullPointerException instead of yielding an age.
    */
   public Long getCreationTime()
   {
      return null;
   }

   /**
    * Null event type; a switch over this value, like the one in PolicyUpdateEvent.auditMessage,
    * throws NullPointerException before reaching any case, including default.
    */
   public EAuditEventType getEventType()
   {
      return null;
   }

   /**
    * Null list, not an empty ArrayList; size() or iteration on it throws, and the same holds for
    * every other obligations or resources list getter here.
    */
   public ArrayList<TreeMap<String, Object>> getExtRuleObligationsList()
   {
      return null;
   }

   public String getExtensionName()
   {
      return null;
   }

   public String getFailureReason()
   {
      return null;
   }

   public ArrayList<TreeMap<String, Object>> getFinderObligationsList()
   {
      return null;
   }

   public String getGlobalInstanceId()
   {
      return null;
   }

   public EAuditLoggerType getLoggerType()
   {
      return null;
   }

   public String getMajorStatus()
   {
      return null;
   }

   public String getMinorStatus()
   {
      return null;
   }

   public TreeMap<String, String> getNotificationMap()
   {
      return null;
   }

   public TreeMap<String, String> getOutcomeMap()
   {
      return null;
   }

   public String getOutcomeResult()
   {
      return null;
   }

   public String getPermissionsChecked()
   {
      return null;
   }

   public String getPolInfoAttrName()
   {
      return null;
   }

   public String getPolInfoAttrSource()
   {
      return null;
   }

   public String getPolInfoAttrValue()
   {
      return null;
   }

   public String getPolInfoName()
   {
      return null;
   }

   public String getPolInfoType()
   {
      return null;
   }

   public String getRegInfoSvrLoc()
   {
      return null;
   }

   public String getRegInfoSvrLocType()
   {
      return null;
   }

   public String getRegInfoSvrPort()
   {
      return null;
   }

   public String getRegInfoType()
   {
      return null;
   }

   /**
    * Null component id, as is getSourceComponentId below, so neither reporter nor source can be
    * identified from this event.
    */
   public IAuditComponentId getReporterComponentId()
   {
      return null;
   }

   public TreeMap<String, Object> getResourceAttrs()
   {
      return null;
   }

   public String getResourceInfoNameInApp()
   {
      return null;
   }

   public String getResourceInfoNameInPolicy()
   {
      return null;
   }

   public String getResourceInfoType()
   {
      return null;
   }

   public String getResourceInfoUniqueId()
   {
      return null;
   }

   public ArrayList<TreeMap<String, Object>> getResourcesList()
   {
      return null;
   }

   public ArrayList<TreeMap<String, Object>> getRuleObligationsList()
   {
      return null;
   }

   /**
    * Declared as Map, while setSecurityAuditMap accepts only a TreeMap; here the setter stores
    * nothing and this getter returns null either way.
    */
   public Map<String, String> getSecurityAuditMap()
   {
      return null;
   }

   public String getSituationCatagoryName()
   {
      return null;
   }

   public String getSituationType()
   {
      return null;
   }

   /**
    * Raw Class return type; the value is null, so calling getName() on it throws.
    */
   public Class getSourceClass()
   {
      return null;
   }

   public IAuditComponentId getSourceComponentId()
   {
      return null;
   }

   public String getSourceMethod()
   {
      return null;
   }

   public String getSubject()
   {
      return null;
   }

   public String getUserAppGroupName()
   {
      return null;
   }

   public String getUserAppUserName()
   {
      return null;
   }

   public String getUserRegistryGroupName()
   {
      return null;
   }

   public String getUserRegistryUserName()
   {
      return null;
   }

   public String getVersion()
   {
      return null;
   }

   /**
    * Boolean wrapper, so null acts as a third state beside true and false; writing if
    * (event.isDenied()) unboxes it and throws NullPointerException. isGroupSubject and
    * isUserSubject below work the same way.
    */
   public Boolean isDenied()
   {
      return null;
   }

   public Boolean isGroupSubject()
   {
      return null;
   }

   public Boolean isUserSubject()
   {
      return null;
   }

   /**
    * The argument is discarded, so getAccessDecision() still returns null afterwards; every setter
    * from here down ignores its argument in the same way.
    */
   public void setAccessDecision(String accessDecision)
   {
   }

   public void setAccessDecisionReason(String accessDecisionReason)
   {
   }

   public void setAction(String action)
   {
   }

   public void setActionAttrs(TreeMap<String, Object> actionAttrs)
   {
   }

   public void setAdminCommandMap(TreeMap<String, Object> adminCommandMap)
   {
   }

   public void setAdminCommandParmsMap(TreeMap<String, Object> adminCommandParmsMap)
   {
   }

   public void setApplicationName(String applicationName)
   {
   }

   public void setContextsMap(Map<String, Object> contextsMap)
   {
   }

   public void setCreationTime(Long creationTime)
   {
   }

   /**
    * Even after setDenied(Boolean.TRUE), isDenied() returns null, not true.
    */
   public void setDenied(Boolean state)
   {
   }

   public void setEventType(EAuditEventType eventType)
   {
   }

   public void setExtRuleObligationsList(
         ArrayList<TreeMap<String, Object>> extRuleObligationsList)
   {
   }

   public void setExtensionName(String extensionName)
   {
   }

   public void setFailureReason(String failureReason)
   {
   }

   public void setFinderObligationsList(
         ArrayList<TreeMap<String, Object>> finderObligationsList)
   {
   }

   public void setGlobalInstanceId(String id)
   {
   }

   public void setGroupSubject(Boolean state)
   {
   }

   public void setLoggerType(EAuditLoggerType loggerType)
   {
   }

   public void setMajorStatus(String majorStatus)
   {
   }

   public void setMinorStatus(String minorStatus)
   {
   }

   public void setNotificationMap(TreeMap<String, String> notificationMap)
   {
   }

   public void setOutcomeMap(TreeMap<String, String> outcomeMap)
   {
   }

   public void setOutcomeResult(String outcomeResult)
   {
   }

   public void setPermissionsChecked(String permissionsChecked)
   {
   }

   public void setPolInfoAttrName(String polInfoAttrName)
   {
   }

   public void setPolInfoAttrSource(String polInfoAttrSource)
   {
   }

   public void setPolInfoAttrValue(String polInfoAttrValue)
   {
   }

   public void setPolInfoName(String polInfoName)
   {
   }

   public void setPolInfoType(String polInfoType)
   {
   }

   public void setRegInfoSvrLoc(String regInfoSvrLoc)
   {
   }

   public void setRegInfoSvrLocType(String regInfoSvrLocType)
   {
   }

   public void setRegInfoSvrPort(String regInfoSvrPort)
   {
   }

   public void setRegInfoType(String regInfoType)
   {
   }

   public void setReporterComponentId(IAuditComponentId reporterComponentId)
   {
   }

   public void setResourceAttrs(TreeMap<String, Object> resourceAttrs)
   {
   }

   public void setResourceInfoNameInApp(String resourceInfoNameInApp)
   {
   }

   public void setResourceInfoNameInPolicy(String resourceInfoNameInPolicy)
   {
   }

   public void setResourceInfoType(String resourceInfoType)
   {
   }

   public void setResourceInfoUniqueId(String resourceInfoUniqueId)
   {
   }

   public void setResourcesList(ArrayList<TreeMap<String, Object>> resourcesList)
   {
   }

   public void setRuleObligationsList(
         ArrayList<TreeMap<String, Object>> ruleObligationsList)
   {
   }

   public void setSecurityAuditMap(TreeMap<String, String> auditData)
   {
   }

   public void setSituationCatagoryName(String situationCatagoryName)
   {
   }

   public void setSituationType(String situationType)
   {
   }

   public void setSourceClass(Class sourceClass)
   {
   }

   public void setSourceComponentId(IAuditComponentId sourceComponentId)
   {
   }

   public void setSourceMethod(String sourceMethod)
   {
   }

   public void setSubject(String subject)
   {
   }

   public void setUserAppGroupName(String userAppGroupName)
   {
   }

   public void setUserAppUserName(String userAppUserName)
   {
   }

   public void setUserRegistryGroupName(String userRegGroupName)
   {
   }

   public void setUserRegistryUserName(String userRegUserName)
   {
   }

   public void setUserSubject(Boolean isUserSubject)
   {
   }

   public void setVersion(String version)
   {
   }

   /**
    * Null trail id whether or not setEventTrailId was called.
    */
   public String getEventTrailId()
   {
      return null;
   }

   public void setEventTrailId(String eventTrailId)
   {
   }

   /**
    * Primitive false, which matches getEventTrailId returning null and setEventTrailId storing
    * nothing.
    */
   public boolean isEventTrailIdSet()
   {
      return false;
   }

   public void setHandledObligationsList(
         ArrayList<TreeMap<String, Object>> handledObligationsList)
   {
   }

   /**
    * Returns null even after setHandledObligationsList was given a list, because that setter keeps
    * nothing.
    */
   public ArrayList<TreeMap<String, Object>> getHandledObligationsList()
   {
      return null;
   }

   public ArrayList<TreeMap<String, Object>> getReturnedObligationsList()
   {
      return null;
   }

   /**
    * The list argument is dropped, so getReturnedObligationsList() still returns null.
    */
   public void setReturnedObligationsList(
         ArrayList<TreeMap<String, Object>> returnedObligationsList)
   {
   }


}
