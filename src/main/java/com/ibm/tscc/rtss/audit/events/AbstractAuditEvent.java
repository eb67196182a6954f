/*
 * Base audit event record: the constructor stamps the event type, the current time in milliseconds
 * and a generated UUID, and every other field is filled in afterwards through plain setters by
 * whoever builds the event. String fields start from placeholder text such as "Unknown" or "Not
 * available". The outcome starts as "UNSUCCESSFUL" and the three flags start false, while every
 * map and list field stays null until it is set. Subclasses implement auditMessage to turn the
 * collected values into a localized sentence, reading them back through the getters. No setter
 * copies or validates its argument, so a stored map or list is shared with the caller that passed
 * it in.
 */
package com.ibm.tscc.rtss.audit.events;

import com.ibm.tscc.rtss.common.util.UUIDGenerator;
import com.ibm.tscc.rtss.spif.audit.EAuditEventType;
import com.ibm.tscc.rtss.spif.audit.EAuditLoggerType;
import com.ibm.tscc.rtss.spif.audit.IAuditComponentId;
import com.ibm.tscc.rtss.spif.audit.IAuditEvent;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Logger;

/**
 * No method locks, so setters and getters called on one instance from several threads are not
 * coordinated with each other.
 */
public abstract class AbstractAuditEvent implements IAuditEvent
{
	private final String AbstractAuditEvent_java_sourceCodeID = "$Id: %Z%%M%    %I%  %W%  %G%  %U% $";

	private static final String AbstractAuditEvent_java_copyright =
		"Licensed Materials - Property of Example Vendor\n" +
		"5724-S24\n" +
		"(C) Copyright Example Vendor 2008, 2009. All Rights Reserved.\n" +
		"U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" +
		"restricted by GSA ADP Schedule Contract with Example Vendor.\n";

	private static final Logger _logger = Logger.getLogger (AbstractAuditEvent.class.getName ());

	/**
	 * Sentinel that _eventTrailId starts with; isEventTrailIdSet reports false only while the
	 * trail id still equals exactly this text.
	 */
	private static final String NOT_APPLICABLE = "Not applicable";

	/**
	 * Field initializers run before this body, so the UUID set here replaces the "Unknown" default
	 * of _globalInstanceId, and the creation time is wall-clock milliseconds boxed to Long. Both
	 * setters called here are overridable, so an override in a subclass runs before that
	 * subclass's own fields are initialised.
	 */
	public AbstractAuditEvent (EAuditEventType et)
	{
		_eventType = et;
		setCreationTime (System.currentTimeMillis ());
		setGlobalInstanceId (UUIDGenerator.generateUUID ());

	}

	/**
	 * Each subclass builds its human-readable text here; both subclasses in this package look it
	 * up in the SecurityAuditMessages bundle for the given locale.
	 */
	public abstract String auditMessage (Locale locale);

	/**
	 * Stores the reference as given, with no copy, so later edits to the caller's map show up in
	 * this event; null is accepted and simply leaves the field null.
	 */
	public void setContextsMap (Map<String, Object> contextsMap)
	{
		this._contextsMap = contextsMap;
	}

	public Map<String, Object> getContextsMap ()
	{
		return this._contextsMap;
	}

	/**
	 * Takes a TreeMap but the getter hands it back typed only as Map; the field is protected, so
	 * subclasses can also read or replace it directly.
	 */
	public void setSecurityAuditMap (TreeMap<String, String> securityAuditMap)
	{
		this._securityAuditMap = securityAuditMap;
	}

	public Map<String, String> getSecurityAuditMap ()
	{
		return this._securityAuditMap;
	}

	public void setOutcomeMap (TreeMap<String, String> outcomeMap)
	{
		this._outcomeMap = outcomeMap;
	}

	public TreeMap<String, String> getOutcomeMap ()
	{
		return this._outcomeMap;
	}

	public void setActionAttrs (TreeMap<String, Object> actionAttrs)
	{
		this._actionAttrs = actionAttrs;
	}

	public TreeMap<String, Object> getActionAttrs ()
	{
		return this._actionAttrs;
	}

	/**
	 * Each entry of an obligations list is its own TreeMap. The list is stored by reference, and
	 * the finder, extended-rule, handled and returned lists below behave the same way.
	 */
	public void setRuleObligationsList (ArrayList<TreeMap<String, Object>> ruleObligationsList)
	{
		this._ruleObligationsList = ruleObligationsList;
	}

	public ArrayList<TreeMap<String, Object>> getRuleObligationsList ()
	{
		return this._ruleObligationsList;
	}

	public void setFinderObligationsList (ArrayList<TreeMap<String, Object>> finderObligationsList)
	{
		this._finderObligationsList = finderObligationsList;
	}

	public ArrayList<TreeMap<String, Object>> getFinderObligationsList ()
	{
		return this._finderObligationsList;
	}

	public void setExtRuleObligationsList (ArrayList<TreeMap<String, Object>> extRuleObligationsList)
	{
		this._extRuleObligationsList = extRuleObligationsList;
	}

	public ArrayList<TreeMap<String, Object>> getExtRuleObligationsList ()
	{
		return this._extRuleObligationsList;
	}

	public void setHandledObligationsList (ArrayList<TreeMap<String, Object>> handledObligationsList)
	{
		this._handledObligationsList = handledObligationsList;
	}

	public ArrayList<TreeMap<String, Object>> getHandledObligationsList ()
	{
		return this._handledObligationsList;
	}

	public ArrayList<TreeMap<String, Object>> getReturnedObligationsList ()
	{
		return this._returnedObligationsList;
	}

	public void setReturnedObligationsList (ArrayList<TreeMap<String, Object>> returnedObligationsList)
	{
		this._returnedObligationsList = returnedObligationsList;
	}

	public void setResourcesList (ArrayList<TreeMap<String, Object>> resourcesList)
	{
		this._resourcesList = resourcesList;
	}

	public ArrayList<TreeMap<String, Object>> getResourcesList ()
	{
		return this._resourcesList;
	}

	public void setResourceAttrs (TreeMap<String, Object> resourceAttrs)
	{
		this._resourceAttrs = resourceAttrs;
	}

	public TreeMap<String, Object> getResourceAttrs ()
	{
		return this._resourceAttrs;
	}

	public Map<String, Object> getResourcesMap ()
	{
		return this._resourcesMap;
	}

	public void setNotificationMap (TreeMap<String, String> notificationMap)
	{
		this._notificationMap = notificationMap;
	}

	public TreeMap<String, String> getNotificationMap ()
	{
		return this._notificationMap;
	}

	public void setAdminCommandMap (TreeMap<String, Object> adminCommandMap)
	{
		this._adminCommandMap = adminCommandMap;
	}

	public TreeMap<String, Object> getAdminCommandMap ()
	{
		return this._adminCommandMap;
	}

	public void setAdminCommandParmsMap (TreeMap<String, Object> adminCommandParmsMap)
	{
		this._adminCommandParmsMap = adminCommandParmsMap;
	}

	public TreeMap<String, Object> getAdminCommandParmsMap ()
	{
		return this._adminCommandParmsMap;
	}

	public Class getSourceClass ()
	{
		return _sourceClass;
	}

	public void setSourceClass (Class sourceClass)
	{
		_sourceClass = sourceClass;
	}

	public String getSourceMethod ()
	{
		return _sourceMethod;
	}

	public void setSourceMethod (String sourceMethod)
	{
		_sourceMethod = sourceMethod;
	}

	public String getSubject ()
	{
		return _subject;
	}

	public void setSubject (String subject)
	{
		_subject = subject;
	}

	/**
	 * Unlike getSourceMethod, this never returns null: a missing method name becomes the fixed
	 * text "unknown source method", so the result can go straight into a message.
	 */
	public String getSourceMethodName ()
	{
		String method = getSourceMethod ();
		if (null == method)
			method = "unknown source method";
		return method;
	}

	/**
	 * @return the _extensionName
	 */
	public String getExtensionName ()
	{
		return _extensionName;
	}

	/**
	 * @param extensionName the _extensionName to set
	 */
	public void setExtensionName (String extensionName)
	{
		_extensionName = extensionName;
	}

	public EAuditLoggerType getLoggerType ()
	{
		return _loggerType;
	}

	/**
	 * @param loggerType the _loggerType to set
	 */
	public void setLoggerType (EAuditLoggerType loggerType)
	{
		_loggerType = loggerType;
	}

	public EAuditEventType getEventType ()
	{
		return _eventType;
	}

	/**
	 * @param eventType the _eventType to set
	 */
	public void setEventType (EAuditEventType eventType)
	{
		_eventType = eventType;
	}

	public void setAuditEvent (String auditEvent)
	{
		this._auditEvent = auditEvent;
	}

	public String getAuditEvent ()
	{
		return this._auditEvent;
	}

	public void setVersion (String version)
	{
		this._version = version;
	}

	public String getVersion ()
	{
		return this._version;
	}

	/**
	 * Overwrites the UUID assigned at construction; no check is made on the new value.
	 */
	public void setGlobalInstanceId (String globalInstanceId)
	{
		this._globalInstanceId = globalInstanceId;
	}

	public String getGlobalInstanceId ()
	{
		return this._globalInstanceId;
	}

	/**
	 * @param reporterComponentId the _reporterComponentId to set
	 */
	public void setReporterComponentId (IAuditComponentId reporterComponentId)
	{
		_reporterComponentId = reporterComponentId;
	}

	public IAuditComponentId getReporterComponentId ()
	{
		return _reporterComponentId;
	}

	/**
	 * @param sourceComponentId the _sourceComponentId to set
	 */
	public void setSourceComponentId (IAuditComponentId sourceComponentId)
	{
		this._sourceComponentId = sourceComponentId;
	}

	public IAuditComponentId getSourceComponentId ()
	{
		return this._sourceComponentId;
	}

	/**
	 * @param situationType the _situationType to set
	 */
	public void setSituationType (String situationType)
	{
		this._situationType = situationType;
	}

	public String getSituationType ()
	{
		return this._situationType;
	}

	/**
	 * @param situationCatagoryName the _situationCatagoryName to set
	 */
	public void setSituationCatagoryName (String situationCatagoryName)
	{
		_situationCatagoryName = situationCatagoryName;
	}

	public String getSituationCatagoryName ()
	{
		return _situationCatagoryName;
	}

	/**
	 * @param outcomeResult the _outcomeResult to set
	 */
	public void setOutcomeResult (String outcomeResult)
	{
		this._outcomeResult = outcomeResult;
	}

	public String getOutcomeResult ()
	{
		return this._outcomeResult;
	}

	/**
	 * @param majorStatus the _majorStatus to set
	 */
	public void setMajorStatus (String majorStatus)
	{
		this._majorStatus = majorStatus;
	}

	public String getMajorStatus ()
	{
		return this._majorStatus;
	}

	/**
	 * @param minorStatus the _minorStatus to set
	 */
	public void setMinorStatus (String minorStatus)
	{
		this._minorStatus = minorStatus;
	}

	public String getMinorStatus ()
	{
		return this._minorStatus;
	}

	/**
	 * @param failureReason the _failureReason to set
	 */
	public void setFailureReason (String failureReason)
	{
		this._failureReason = failureReason;
	}

	public String getFailureReason ()
	{
		return this._failureReason;
	}

	/**
	 * @param creationTime the _creationTime to set
	 */
	public void setCreationTime (Long creationTime)
	{
		this._creationTime = creationTime;
	}

	public Long getCreationTime ()
	{
		return this._creationTime;
	}

	public String getUserRegistryGroupName ()
	{
		return this._userRegGroupName;
	}

	/**
	 * @param userRegGroupName the _userRegGroupName to set
	 */
	public void setUserRegistryGroupName (String userRegGroupName)
	{
		this._userRegGroupName = userRegGroupName;
	}

	public String getUserRegistryUserName ()
	{
		return this._userRegUserName;
	}

	/**
	 * @param userRegUserName the _userRegUserName to set
	 */
	public void setUserRegistryUserName (String userRegUserName)
	{
		this._userRegUserName = userRegUserName;
	}

	public String getUserAppUserName ()
	{
		return this._userAppUserName;
	}

	/**
	 * @param userAppUserName the _userAppUserName to set
	 */
	public void setUserAppUserName (String userAppUserName)
	{
		this._userAppUserName = userAppUserName;
	}

	public String getUserAppGroupName ()
	{
		return this._userAppGroupName;
	}

	/**
	 * @param userAppGroupName the _userAppGroupName to set
	 */
	public void setUserAppGroupName (String userAppGroupName)
	{
		this._userAppGroupName = userAppGroupName;
	}

	public String getResourceInfoNameInApp ()
	{
		return this._resourceInfoNameInApp;
	}

	/**
	 * @param resourceInfoName the _resourceInfoNameInApp to set
	 */
	public void setResourceInfoNameInApp (String resourceInfoName)
	{
		this._resourceInfoNameInApp = resourceInfoName;
	}

	public String getResourceInfoNameInPolicy ()
	{
		return _resourceInfoNameInPolicy;
	}

	/**
	 * @param resourceInfoNameInPolicy the _resourceInfoNameInPolicy to set
	 */
	public void setResourceInfoNameInPolicy (String resourceInfoNameInPolicy)
	{
		this._resourceInfoNameInPolicy = resourceInfoNameInPolicy;
	}

	public String getResourceInfoUniqueId ()
	{
		return this._resourceInfoUniqueId;
	}

	/**
	 * @param resourceInfoUniqueId the _resourceInfoUniqueId to set
	 */
	public void setResourceInfoUniqueId (String resourceInfoUniqueId)
	{
		this._resourceInfoUniqueId = resourceInfoUniqueId;
	}

	public String getResourceInfoType ()
	{
		return this._resourceInfoType;
	}

	/**
	 * @param resourceInfoType the _resourceInfoType to set
	 */
	public void setResourceInfoType (String resourceInfoType)
	{
		this._resourceInfoType = resourceInfoType;
	}

	public String getAccessDecision ()
	{
		return this._accessDecision;
	}

	/**
	 * @param accessDecision the _accessDecision to set
	 */
	public void setAccessDecision (String accessDecision)
	{
		this._accessDecision = accessDecision;
	}

	public String getAccessDecisionReason ()
	{
		return this._accessDecisionReason;
	}

	/**
	 * @param accessDecisionReason the _accessDecisionReason to set
	 */
	public void setAccessDecisionReason (String accessDecisionReason)
	{
		this._accessDecisionReason = accessDecisionReason;
	}

	public String getPermissionsChecked ()
	{
		return this._permissionsChecked;
	}

	/**
	 * @param permissionsChecked the _permissionsChecked to set
	 */
	public void setPermissionsChecked (String permissionsChecked)
	{
		this._permissionsChecked = permissionsChecked;
	}

	public String getPolInfoName ()
	{
		return this._polInfoName;
	}

	/**
	 * @param polInfoName the _polInfoName to set
	 */
	public void setPolInfoName (String polInfoName)
	{
		this._polInfoName = polInfoName;
	}

	public String getPolInfoType ()
	{
		return this._polInfoType;
	}

	/**
	 * @param polInfoType the _polInfoType to set
	 */
	public void setPolInfoType (String polInfoType)
	{
		this._polInfoType = polInfoType;
	}

	public String getPolInfoAttrName ()
	{
		return this._polInfoAttrName;
	}

	/**
	 * @param polInfoAttrName the _polInfoAttrName to set
	 */
	public void setPolInfoAttrName (String polInfoAttrName)
	{
		this._polInfoAttrName = polInfoAttrName;
	}

	public String getPolInfoAttrValue ()
	{
		return this._polInfoAttrValue;
	}

	/**
	 * @param polInfoAttrValue the _polInfoAttrValue to set
	 */
	public void setPolInfoAttrValue (String polInfoAttrValue)
	{
		this._polInfoAttrValue = polInfoAttrValue;
	}

	public String getPolInfoAttrSource ()
	{
		return this._polInfoAttrSource;
	}

	/**
	 * @param polInfoAttrSource the _polInfoAttrSource to set
	 */
	public void setPolInfoAttrSource (String polInfoAttrSource)
	{
		this._polInfoAttrSource = polInfoAttrSource;
	}

	public String getApplicationName ()
	{
		return this._applicationName;
	}

	/**
	 * @param applicationName the _applicationName to set
	 */
	public void setApplicationName (String applicationName)
	{
		this._applicationName = applicationName;
	}

	public String getRegInfoType ()
	{
		return this._regInfoType;
	}

	/**
	 * @param regInfoType the _regInfoType to set
	 */
	public void setRegInfoType (String regInfoType)
	{
		this._regInfoType = regInfoType;
	}

	public String getRegInfoSvrLoc ()
	{
		return this._regInfoSvrLoc;
	}

	/**
	 * @param regInfoSvrLoc the _regInfoSvrLoc to set
	 */
	public void setRegInfoSvrLoc (String regInfoSvrLoc)
	{
		this._regInfoSvrLoc = regInfoSvrLoc;
	}

	public String getRegInfoSvrLocType ()
	{
		return this._regInfoSvrLocType;
	}

	/**
	 * @param regInfoSvrLocType the _regInfoSvrLocType to set
	 */
	public void setRegInfoSvrLocType (String regInfoSvrLocType)
	{
		this._regInfoSvrLocType = regInfoSvrLocType;
	}

	public String getRegInfoSvrPort ()
	{
		return this._regInfoSvrPort;
	}

	/**
	 * @param regInfoSvrPort the _regInfoSvrPort to set
	 */
	public void setRegInfoSvrPort (String regInfoSvrPort)
	{
		this._regInfoSvrPort = regInfoSvrPort;
	}

	public String getAction ()
	{
		return this._action;
	}

	/**
	 * @param action the _action to set
	 */
	public void setAction (String action)
	{
		this._action = action;
	}

	/**
	 * Reads no field and always returns the same generic key, whatever the outcome or status
	 * fields hold; it is protected, so a subclass can override it.
	 */
	protected String getMsgKey ()
	{
		String msgKey = null;

		/*
		 * Generic catch-all message key.
		 */
		msgKey = "audit_generic_operation_succeeded";

		return msgKey;
	}

	/**
	 * Returns the boxed flag, which starts false; setDenied(null) would store null, and a caller
	 * that unboxes that result would get a NullPointerException.
	 */
	public Boolean isDenied ()
	{
		return _isDenied;
	}

	/**
	 * @param isDenied the _isDenied to set
	 */
	public void setDenied (Boolean isDenied)
	{
		this._isDenied = isDenied;
	}

	public Boolean isGroupSubject ()
	{
		return _isGroupSubject;
	}

	/**
	 * @param isGroupSubject the _isGroupSubject to set
	 */
	public void setGroupSubject (Boolean isGroupSubject)
	{
		this._isGroupSubject = isGroupSubject;
	}

	public Boolean isUserSubject ()
	{
		return _isUserSubject;
	}

	/**
	 * @param isUserSubject the _isUserSubject to set
	 */
	public void setUserSubject (Boolean isUserSubject)
	{
		this._isUserSubject = isUserSubject;
	}

	/**
	 * @return the _eventTrailId
	 */
	public String getEventTrailId ()
	{
		return _eventTrailId;
	}

	/**
	 * @param eventTrailId the _eventTrailId to set
	 */
	public void setEventTrailId (String eventTrailId)
	{
		this._eventTrailId = eventTrailId;
	}

	/**
	 * The sentinel is the receiver of equals, so a null trail id does not throw. For example, the
	 * default "Not applicable" gives false, setEventTrailId(null) gives true, and any other
	 * string, even an empty one, gives true.
	 */
	public boolean isEventTrailIdSet ()
	{
		if (!NOT_APPLICABLE.equals (_eventTrailId))
			return true;

		return false;
	}

	/**
	 * Protected so subclasses can fill it directly; like every map and list field below, it starts
	 * null.
	 */
	protected Map<String, String> _securityAuditMap = null;

	/**
	 * Protected with no accessor in this class, so only subclasses can reach it.
	 */
	protected TreeMap<String, String> _auditMap = null;
	private TreeMap<String, String> _outcomeMap = null;
	private Map<String, Object> _resourcesMap = null;
	private TreeMap<String, Object> _actionAttrs = null;
	private Map<String, Object> _contextsMap = null;
	private TreeMap<String, String> _notificationMap = null;
	private ArrayList<TreeMap<String, Object>> _ruleObligationsList = null;
	private ArrayList<TreeMap<String, Object>> _finderObligationsList = null;
	private ArrayList<TreeMap<String, Object>> _extRuleObligationsList = null;
	private ArrayList<TreeMap<String, Object>> _handledObligationsList = null;
	private ArrayList<TreeMap<String, Object>> _returnedObligationsList = null;
	private ArrayList<TreeMap<String, Object>> _resourcesList = null;
	private TreeMap<String, Object> _resourceAttrs = null;
	private TreeMap<String, Object> _adminCommandParmsMap = null;
	private TreeMap<String, Object> _adminCommandMap = null;

	/**
	 * _creationTime and _eventType are filled by the constructor; the other fields in this group
	 * start null, so their getters return null until a setter runs.
	 */
	private Long _creationTime;
	private EAuditEventType _eventType;
	private EAuditLoggerType _loggerType;
	private Class _sourceClass;
	private String _extensionName;
	private String _sourceMethod;
	private IAuditComponentId _reporterComponentId;
	private IAuditComponentId _sourceComponentId;

	/**
	 * Placeholder defaults, returned by the getters when nothing was set. AuthorizationEvent
	 * compares _subject with the literal "unauthenticated user", so the default "Unknown" goes on
	 * to its user and group checks instead.
	 */
	private String _subject = "Unknown";
	private String _auditEvent = "Unknown";
	private String _version = "1.0.1";
	/**
	 * Replaced by a UUID in the constructor, since this initializer runs before the constructor
	 * body.
	 */
	private String _globalInstanceId = "Unknown";

	private String _situationType = "Unknown";
	private String _situationCatagoryName = "Unknown";

	/**
	 * An event counts as unsuccessful unless a caller records otherwise; _minorStatus alone starts
	 * as an empty string rather than placeholder text.
	 */
	private String _outcomeResult = "UNSUCCESSFUL";
	private String _majorStatus = "Unknown";
	private String _minorStatus = "";
	private String _failureReason = "Unknown";

	private String _userRegUserName = "Not available";
	private String _userRegGroupName = "Not available";
	private String _userAppUserName = "Not available";
	private String _userAppGroupName = "Not available";
	private String _userLocation = "Not available";
	private String _userLocationType = "Not available";

	private String _resourceInfoNameInApp = "Not available";
	private String _resourceInfoNameInPolicy = "Not available";
	private String _resourceInfoUniqueId = "Not available";
	private String _resourceInfoType = "Not available";

	private String _accessDecision = "Unknown";
	private String _accessDecisionReason = "Unknown";
	private String _permissionsChecked = "Unknown";

	private String _polInfoName = "Unknown";
	private String _polInfoType = "Unknown";
	private String _polInfoAttrName = "Unknown";
	private String _polInfoAttrValue = "Unknown";
	private String _polInfoAttrSource = "Unknown";

	private String _applicationName = "Unknown";

	private String _regInfoType = "Unknown";
	private String _regInfoSvrLoc = "Unknown";
	private String _regInfoSvrLocType = "Unknown";
	private String _regInfoSvrPort = "Unknown";

	private String _action = "Unknown";
	/**
	 * Starts at the sentinel that isEventTrailIdSet treats as not set.
	 */
	private String _eventTrailId = NOT_APPLICABLE;

	/**
	 * Boxed flags start false; AuthorizationEvent checks isUserSubject before isGroupSubject, so
	 * the user branch wins when both are true.
	 */
	private Boolean _isDenied = false;
	private Boolean _isGroupSubject = false;
	private Boolean _isUserSubject = false;
}
