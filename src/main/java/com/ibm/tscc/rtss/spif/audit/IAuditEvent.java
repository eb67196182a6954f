/*
 * Lays out one audit record as getter and setter pairs grouped by theme: the event type and
 * component ids, the subject and its user or group names, the resource and action, the access
 * decision and status, policy and registry details, obligation lists and free-form maps.
 * AuditExample and AuditHost fill only the ids, contexts, outcome, subject, user name, resource
 * name in policy and access decision. They leave everything else as createAuditEvent made it.
 */
package com.ibm.tscc.rtss.spif.audit;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * One audit record: who asked for what, the decision, and the data that the audit log service
 * writes for it. Callers get an event from IAuditRuntimeService.createAuditEvent, fill it and
 * hand it to audit.
 */
public interface IAuditEvent
{
	public String auditMessage(Locale locale);

	public String getAccessDecision();

	public String getAccessDecisionReason();

	public String getAction();

	public TreeMap<String, Object> getActionAttrs();

	public TreeMap<String, Object> getAdminCommandMap();

	public TreeMap<String, Object> getAdminCommandParmsMap();

	public String getApplicationName();

	public Map<String, Object> getContextsMap();

	public Long getCreationTime();

	public EAuditEventType getEventType();

	public ArrayList<TreeMap<String, Object>> getExtRuleObligationsList();

	public String getExtensionName();

	public String getFailureReason();

	public ArrayList<TreeMap<String, Object>> getFinderObligationsList();

	public String getGlobalInstanceId();

	public EAuditLoggerType getLoggerType();

	public String getMajorStatus();

	public String getMinorStatus();

	public TreeMap<String, String> getNotificationMap();

	/**
	 * TreeMap keeps the keys sorted; the callers here store one entry, result mapped to
	 * SUCCESSFUL.
	 */
	public TreeMap<String, String> getOutcomeMap();

	/**
	 * A string of its own, apart from the result entry of the outcome map; the callers here set
	 * only the map.
	 */
	public String getOutcomeResult();

	public String getPermissionsChecked();

	public String getPolInfoAttrName();

	public String getPolInfoAttrSource();

	public String getPolInfoAttrValue();

	public String getPolInfoName();

	public String getPolInfoType();

	public String getRegInfoSvrLoc();

	public String getRegInfoSvrLocType();

	public String getRegInfoSvrPort();

	public String getRegInfoType();

	/**
	 * The callers here set this from IAuditRuntimeService.getRTSSInstanceInfo rather than building
	 * an id themselves.
	 */
	public IAuditComponentId getReporterComponentId();

	public TreeMap<String, Object> getResourceAttrs();

	public String getResourceInfoNameInApp();

	public String getResourceInfoNameInPolicy();

	public String getResourceInfoType();

	public String getResourceInfoUniqueId();

	/**
	 * Each element is one resource as a TreeMap from attribute name to value; the obligation lists
	 * use the same shape.
	 */
	public ArrayList<TreeMap<String, Object>> getResourcesList();

	public ArrayList<TreeMap<String, Object>> getRuleObligationsList();

	/**
	 * Returns a Map, although setSecurityAuditMap accepts only a TreeMap.
	 */
	public Map<String, String> getSecurityAuditMap();

	public String getSituationCatagoryName();

	public String getSituationType();

	public Class getSourceClass();

	public IAuditComponentId getSourceComponentId();

	public String getSourceMethod();

	public String getSubject();

	public String getUserAppGroupName();

	public String getUserAppUserName();

	public String getUserRegistryGroupName();

	public String getUserRegistryUserName();

	public String getVersion();

	/**
	 * Boxed Boolean, as are the two subject flags below: unboxing a null one in a condition throws
	 * NullPointerException.
	 */
	public Boolean isDenied();

	public Boolean isGroupSubject();

	public Boolean isUserSubject();

	/**
	 * The callers here set the text Permit and never call setDenied.
	 */
	public void setAccessDecision(String accessDecision);

	public void setAccessDecisionReason(String accessDecisionReason);

	public void setAction(String action);

	public void setActionAttrs(TreeMap<String, Object> actionAttrs);

	public void setAdminCommandMap(TreeMap<String, Object> adminCommandMap);

	public void setAdminCommandParmsMap(TreeMap<String, Object> adminCommandParmsMap);

	public void setApplicationName(String applicationName);

	/**
	 * Declared as Map rather than TreeMap, so callers may pass a HashMap, as AuditExample and
	 * AuditHost do with an empty one.
	 */
	public void setContextsMap(Map<String, Object> contextsMap);

	public void setCreationTime(Long creationTime);

	public void setDenied(Boolean state);

	public void setEventType(EAuditEventType eventType);

	public void setExtRuleObligationsList(ArrayList<TreeMap<String, Object>> extRuleObligationsList);

	public void setExtensionName(String extensionName);

	public void setFailureReason(String failureReason);

	public void setFinderObligationsList(ArrayList<TreeMap<String, Object>> finderObligationsList);

	public void setGlobalInstanceId(String id);

	public void setGroupSubject(Boolean state);

	public void setLoggerType(EAuditLoggerType loggerType);

	public void setMajorStatus(String majorStatus);

	public void setMinorStatus(String minorStatus);

	public void setNotificationMap(TreeMap<String, String> notificationMap);

	public void setOutcomeMap(TreeMap<String, String> outcomeMap);

	public void setOutcomeResult(String outcomeResult);

	public void setPermissionsChecked(String permissionsChecked);

	public void setPolInfoAttrName(String polInfoAttrName);

	public void setPolInfoAttrSource(String polInfoAttrSource);

	public void setPolInfoAttrValue(String polInfoAttrValue);

	public void setPolInfoName(String polInfoName);

	public void setPolInfoType(String polInfoType);

	public void setRegInfoSvrLoc(String regInfoSvrLoc);

	public void setRegInfoSvrLocType(String regInfoSvrLocType);

	public void setRegInfoSvrPort(String regInfoSvrPort);

	public void setRegInfoType(String regInfoType);

	public void setReporterComponentId(IAuditComponentId reporterComponentId);

	public void setResourceAttrs(TreeMap<String, Object> resourceAttrs);

	public void setResourceInfoNameInApp(String resourceInfoNameInApp);

	/**
	 * The callers here store the resource argument as given, for example /r0 in the lifecycle
	 * test.
	 */
	public void setResourceInfoNameInPolicy(String resourceInfoNameInPolicy);

	public void setResourceInfoType(String resourceInfoType);

	public void setResourceInfoUniqueId(String resourceInfoUniqueId);

	public void setResourcesList(ArrayList<TreeMap<String, Object>> resourcesList);

	public void setRuleObligationsList(ArrayList<TreeMap<String, Object>> ruleObligationsList);

	public void setSecurityAuditMap(TreeMap<String, String> auditData);

	public void setSituationCatagoryName(String situationCatagoryName);

	public void setSituationType(String situationType);

	public void setSourceClass(Class sourceClass);

	public void setSourceComponentId(IAuditComponentId sourceComponentId);

	public void setSourceMethod(String sourceMethod);

	public void setSubject(String subject);

	public void setUserAppGroupName(String userAppGroupName);

	public void setUserAppUserName(String userAppUserName);

	public void setUserRegistryGroupName(String userRegGroupName);

	public void setUserRegistryUserName(String userRegUserName);

	/**
	 * AuditExample and AuditHost set this to true alongside a subject that is the user name.
	 */
	public void setUserSubject(Boolean isUserSubject);

	public void setVersion(String version);

	/**
	 * isEventTrailIdSet, unlike the Boolean getters, returns a primitive boolean, so testing for a
	 * trail id needs no null handling.
	 */
	public String getEventTrailId();

	public void setEventTrailId(String eventTrailId);

	public boolean isEventTrailIdSet();

	/**
	 * Handled and returned obligations are separate lists with the same map shape as the other
	 * obligation lists.
	 */
	public void setHandledObligationsList(ArrayList<TreeMap<String, Object>> handledObligationsList);

	public ArrayList<TreeMap<String, Object>> getHandledObligationsList();

	public ArrayList<TreeMap<String, Object>> getReturnedObligationsList();

	public void setReturnedObligationsList(ArrayList<TreeMap<String, Object>> returnedObligationsList);
}
