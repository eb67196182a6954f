/*
 * Converts one audit event into a Common Base Event. buildCBEMessage first fills the fields every
 * event gets: the schema version, global id, localized message, reporter and source component ids,
 * creation time, an INTERNAL report situation, the extension name and the context data. It then
 * calls addEventSpecificContent, which adds extended data elements chosen by the event type. Last,
 * the factory's content handler, if one is set, completes the event. One static event factory,
 * created on first use, builds every event and element for all instances. For AUTHORIZATION events
 * the helpers addPolicyInfo, addResourceInfo and createExtendedDataElementWithData add nested
 * elements in a fixed order.
 */
package com.ibm.tscc.rtss.audit.spif;

import com.ibm.tscc.rtss.audit.exception.AuditException;
import com.ibm.tscc.rtss.spif.audit.AuditAttribute;
import com.ibm.tscc.rtss.spif.audit.EAuditEventType;
import com.ibm.tscc.rtss.spif.audit.IAuditComponentId;
import com.ibm.tscc.rtss.spif.audit.IAuditEvent;
import com.ibm.websphere.security.auth.WSSubject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.TreeMap;
import java.util.logging.Logger;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.CompletionException;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.impl.EventFactoryContext;

public class CBEMessageGenerator {
	public final String CBEMessageGenerator_java_sourceCodeID = "$Id: %Z%%M%    %I%  %W%  %G%  %U% $"; //$NON-NLS-1$
	public static final String CBEMessageGenerator_java_copyright = "Licensed Materials - Property of IBM\n"
			+ "5724-S24\n" + "(C) Copyright IBM Corporation 2008. All Rights Reserved.\n"
			+ "U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.\n"; //$NON-NLS-1$
	/**
	 * Used only by addPolicyInfo, to trace at FINEST level when returned or handled obligation
	 * data is present.
	 */
	public static final Logger _logger = Logger.getLogger(CBEMessageGenerator.class.getName());

	/**
	 * Written as the first extended data element of every built event, under the name held in
	 * AUDIT_SCHEMA_VERSION.
	 */
	private static final String AUDIT_SCHEMA_VERSION_ID = "1.2";
	private static final String AUDIT_SCHEMA_VERSION = "AUDIT_SCHEMA_VERSION";

	/**
	 * Shared by all instances and every call; null until getEventFactory first creates it.
	 */
	private static EventFactory _eventFactory = null;

	public CBEMessageGenerator() {
		// Obtain the caller subject; the result is not used.
		try {
			WSSubject.getCallerSubject();
		} catch (Exception e) {
			// Ignored when no caller subject is available.
		}
	}

	/**
	 * The event must supply non-null reporter and source component ids and a non-null contexts
	 * map, because each is dereferenced without a check. The only AuditException thrown wraps a
	 * CompletionException from the content handler.
	 */
	public CommonBaseEvent buildCBEMessage(IAuditEvent event) throws AuditException {
		// create the event first
		EventFactory eventFactory = getEventFactory();
		// A new event is created on each call, so nothing from an earlier call carries over.
		CommonBaseEvent cbe = eventFactory.createCommonBaseEvent();

		// Initialize the extended data with the current schema version.
		cbe.addExtendedDataElement(AUDIT_SCHEMA_VERSION, AUDIT_SCHEMA_VERSION_ID);

		// Map 'global id' field.
		cbe.setGlobalInstanceId(event.getGlobalInstanceId());

		// Map msg element
		cbe.setMsg(event.auditMessage(Locale.getDefault()));

		// Map 'reporter component identification section'.
		IAuditComponentId reporter = event.getReporterComponentId();
		
		// The seven values are passed in the order application name, component, subcomponent,
		// component type, id type, location and location type; the source id below uses the same
		// order.
		cbe.setReporterComponentId(reporter.getComponentAppName(), reporter.getComponent(), reporter.getSubComponent(), reporter.getComponentType(), reporter.getComponentIdType(), reporter.getComponentLocation(), reporter.getComponentLocationType());
		
		// Map 'source component identification section'.
		IAuditComponentId source = event.getSourceComponentId();
		cbe.setSourceComponentId(source.getComponentAppName(), source.getComponent(), source.getSubComponent(), source.getComponentType(), source.getComponentIdType(), source.getComponentLocation(), source.getComponentLocationType());

		// Map creation time.
		cbe.setCreationTimeAsLong(event.getCreationTime());

		// Create the situation element with type ReportSituation.
		Situation situation = eventFactory.createSituation();
		situation.setCategoryName("ReportSituation"); //$NON-NLS-1$
		// The reasoning scope is fixed as INTERNAL, and only the situation type comes from the
		// audit event.
		situation.setReportSituation("INTERNAL", event.getSituationType()); //$NON-NLS-1$
		
		// Add the situation to the event, doing this overwrites any existing situation.
		cbe.setSituation(situation);

		cbe.setExtensionName(event.getExtensionName());

		// Add contextual data elements.
		Iterator<String> it = event.getContextsMap().keySet().iterator();
		String key = null;

		 while (it.hasNext()) {
			 key = it.next();

			 String value = event.getContextsMap().get(key).toString();
			 cbe.addContextDataElementWithValue("string", key, value); //$NON-NLS-1$
		 }

		// Add any elements whose content needs to be specialized to the event
		// type.
		addEventSpecificContent(event, cbe);

		// Complete the event through the content handler of the event factory,
		// if there is one.
		try {
			// This runs after all type-specific content has been added, so the handler sees the
			// finished event.
			if (eventFactory.getContentHandler() != null) {
				eventFactory.getContentHandler().completeEvent(cbe);
			}
		} catch (CompletionException e) {
			throw new AuditException(e);
		}

		return cbe;
	}

	/**
	 * Returns the shared factory, creating it on the first call.
	 */
	private static EventFactory getEventFactory() {
		if (_eventFactory == null) {
			createEventFactory();
		}
		return _eventFactory;
	}

	private static void createEventFactory() {
		// Create the event factory if it wasn't created yet.
		if (_eventFactory == null) {
			// The factory is looked up by this name from the factory home of the current
			// EventFactoryContext instance.
			_eventFactory = EventFactoryContext.getInstance().getEventFactoryHome()
					.getEventFactory("com.ibm.websphere.logging.cbe.WsTemplateContentHandlerImpl");
		}
	}

	private void addEventSpecificContent(IAuditEvent event, CommonBaseEvent cbe) {
		// Only the five listed event types add content; any other type leaves the event unchanged.
		switch (event.getEventType()) {

		// When the notification map is null or empty, no element is added. Otherwise one element
		// is added, named by the event's action and typed by its policy info type, with one child
		// per entry. Because the map is a TreeMap, children come in sorted key order, so {b=2,
		// a=1} gives child a before child b.
		case POLICY_REMOVE_NOTIFICATION: {
			TreeMap<String, String> nMap = event.getNotificationMap();
			if (nMap != null && !nMap.isEmpty()) {
				ExtendedDataElement anData = getEventFactory().createExtendedDataElement();
				anData.setName(event.getAction());
				anData.setType(event.getPolInfoType());
				Iterator<String> nIt = nMap.keySet().iterator();
				String nKey = null;
				while (nIt.hasNext()) {
					nKey = nIt.next();
					anData.addChild(nKey, nMap.get(nKey).toString());
				}
				cbe.addExtendedDataElement(anData);
			}
			break;
		}
		// Builds the same structure as the removal notification above.
		case POLICY_UPDATE_NOTIFICATION: {
			TreeMap<String, String> nMap = event.getNotificationMap();
			if (nMap != null && !nMap.isEmpty()) {
				ExtendedDataElement anData = getEventFactory().createExtendedDataElement();
				anData.setName(event.getAction());
				anData.setType(event.getPolInfoType());
				Iterator<String> nIt = nMap.keySet().iterator();
				String nKey = null;
				while (nIt.hasNext()) {
					nKey = nIt.next();
					anData.addChild(nKey, nMap.get(nKey).toString());
				}
				cbe.addExtendedDataElement(anData);
			}
			break;
		}
		// Always added, with no check on the policy info type or the resource name.
		case POLICY_UPDATE: {
			ExtendedDataElement puData = getEventFactory().createExtendedDataElement();
			puData.setName("policyDistribution");
			puData.setType(event.getPolInfoType());
			puData.addChild("protectedResource", event.getResourceInfoNameInPolicy());
			cbe.addExtendedDataElement(puData);
			break;
		}
		// Skipped when the map is null or empty. Otherwise each entry becomes a child under a
		// fixed adminCommand element, with its value rendered by toString.
		case ADMIN_COMMAND: {
			TreeMap<String, Object> aMap = event.getAdminCommandMap();
			if (aMap != null && !aMap.isEmpty()) {
				ExtendedDataElement acData = getEventFactory().createExtendedDataElement();
				acData.setName("adminCommand");
				acData.setType("noValue");
				Iterator<String> cIt = aMap.keySet().iterator();
				String cKey = null;
				while (cIt.hasNext()) {
					cKey = cIt.next();
					acData.addChild(cKey, aMap.get(cKey).toString());
				}
				cbe.addExtendedDataElement(acData);
			}
			break;
		}
		case AUTHORIZATION: {
			// The elements are added in a fixed order.
			
			TreeMap<String, Object> actionMap = event.getActionAttrs();
			// actionInfo is added only when there are action attributes, so it may be absent while
			// outcome is always present.
			if (actionMap != null && !actionMap.isEmpty()) {
				ExtendedDataElement actionAttrData = getEventFactory().createExtendedDataElement();
				actionAttrData.setName("actionInfo");
				actionAttrData.setType("noValue");
				Iterator<String> actionIt = actionMap.keySet().iterator();
				String nKey = null;
				while (actionIt.hasNext()) {
					nKey = actionIt.next();
					actionAttrData.addChild(nKey, actionMap.get(nKey).toString());
				}
				cbe.addExtendedDataElement(actionAttrData);
			}
			// Adding the outcome entry
			ExtendedDataElement oData = getEventFactory().createExtendedDataElement();
			oData.setName("outcome");
			oData.setType("noValue");
			// The outcome element is added even when the map is empty. The map must be non-null.
			Iterator<String> aIt = event.getOutcomeMap().keySet().iterator();
			String aKey = null;
			while (aIt.hasNext()) {
				aKey = aIt.next();
				oData.addChild(aKey, event.getOutcomeMap().get(aKey).toString());
			}
			cbe.addExtendedDataElement(oData);
			
			// The 'policyInfo' element.
			addPolicyInfo(event, cbe);
			
			// The 'accessDecision' element
			cbe.addExtendedDataElement("accessDecision", event.getAccessDecision());
			
			// The 'accessDecisionReason' element (optional)
			if (event.isDenied()) {
				// The reason is added only for denied decisions.
				cbe.addExtendedDataElement("accessDecisionReason", event.getAccessDecisionReason());
			}
			
			// The eventTrailId (optional)
			if (event.isEventTrailIdSet()) {
				cbe.addExtendedDataElement("eventTrailId", event.getEventTrailId());
			}
			
			// Adding the permission element
			ExtendedDataElement pInfoData = getEventFactory().createExtendedDataElement();
			pInfoData.setName("permissionInfo");
			// Carries one fixed child and, unlike its siblings, no type is set on it.
			pInfoData.addChild("permissionsChecked", "Access");
			cbe.addExtendedDataElement(pInfoData);
			
			// The 'resourceInfo' element    
			addResourceInfo(event, cbe);
			
			// Adding the security subject
			ExtendedDataElement uInfoData = getEventFactory().createExtendedDataElement();
			uInfoData.setName("userInfoList");
			uInfoData.setType("noValue");
			// Only one of the two names is added, chosen by whether the subject is a group.
			if (event.isGroupSubject()) {
				uInfoData.addChild("appGroupName", event.getUserAppGroupName());
			} else {
				uInfoData.addChild("appUserName", event.getUserAppUserName());
			}
			cbe.addExtendedDataElement(uInfoData);
			break;
		}
		default: {
			break;
		}

		}
	}
		
	/**
	 * The children are added in the order of the checks below: effectiveRuleInfo,
	 * externalAttributeInfo, externalRuleInfo, returnedObligationInfo and handledObligationInfo. A
	 * null list and an empty list are both skipped.
	 */
	private void addPolicyInfo(IAuditEvent event, CommonBaseEvent cbe) {
		// Collects the non-empty obligation lists under a 'policyInfo' element,
		// which is only added to the event if at least one list was present.
		
		ExtendedDataElement policyInfo = getEventFactory().createExtendedDataElement();
		policyInfo.setName("policyInfo");
		policyInfo.setType("noValue");
		boolean policyAdded = false;

		if (event.getRuleObligationsList() != null && !event.getRuleObligationsList().isEmpty()) {
			ExtendedDataElement ruleInfo = createExtendedDataElementWithData("effectiveRuleInfo",
					event.getRuleObligationsList());
			policyInfo.addChild(ruleInfo);
			policyAdded = true;
		}
		if (event.getFinderObligationsList() != null && !event.getFinderObligationsList().isEmpty()) {
			ExtendedDataElement finderInfo = createExtendedDataElementWithData("externalAttributeInfo",
					event.getFinderObligationsList());
			policyInfo.addChild(finderInfo);
			policyAdded = true;
		}
		if (event.getExtRuleObligationsList() != null && !event.getExtRuleObligationsList().isEmpty()) {
			ExtendedDataElement extRuleInfo = createExtendedDataElementWithData("externalRuleInfo",
					event.getExtRuleObligationsList());
			policyInfo.addChild(extRuleInfo);
			policyAdded = true;
		}
		if (event.getReturnedObligationsList() != null && !event.getReturnedObligationsList().isEmpty()) {
			_logger.finest("AuditEvent contains returned obligation data.");
			ExtendedDataElement returnedObligationInfo = createExtendedDataElementWithData(
					"returnedObligationInfo", event.getReturnedObligationsList());
			policyInfo.addChild(returnedObligationInfo);
			policyAdded = true;
		}
		if (event.getHandledObligationsList() != null && !event.getHandledObligationsList().isEmpty()) {
			_logger.finest("AuditEvent contains handled obligation data.");
			ExtendedDataElement handledObligationInfo = createExtendedDataElementWithData(
					"handledObligationInfo", event.getHandledObligationsList());
			policyInfo.addChild(handledObligationInfo);
			policyAdded = true;
		}

		if (policyAdded) {
			cbe.addExtendedDataElement(policyInfo);
		}

	}
		
	// Builds an element with one string child per attribute in the given maps.
	public ExtendedDataElement createExtendedDataElementWithData(String name, ArrayList<TreeMap<String, Object>> data) {
		// Each map value is cast to AuditAttribute, so a value of any other type throws
		// ClassCastException. The child takes the attribute's id as its name, not the map key. For
		// example, a list of two maps holding 2 and 1 attributes yields 3 children, in list order
		// and then in key order within each map.
		ExtendedDataElement retVal = getEventFactory().createExtendedDataElement();
		retVal.setName(name);
		retVal.setType("noValue");
		Iterator<TreeMap<String, Object>> dataIt = data.iterator();
		while (dataIt.hasNext()) {
			TreeMap<String, Object> thisAttrMap = dataIt.next();
			Iterator<String> thisAttrIt = thisAttrMap.keySet().iterator();
			String thisAttrKey = null;
			while (thisAttrIt.hasNext()) {
				thisAttrKey = thisAttrIt.next();
				AuditAttribute attr = (AuditAttribute) thisAttrMap.get(thisAttrKey);
				ExtendedDataElement thisAttr = getEventFactory().createExtendedDataElement();
				thisAttr.setName(attr.getAttributeId());
				thisAttr.setType("string");
				// A null attribute value throws NullPointerException here.
				thisAttr.setValuesAsString(attr.getValue().toString());
				retVal.addChild(thisAttr);
			}
		}
		return retVal;
	}
		
	private void addResourceInfo(IAuditEvent event, CommonBaseEvent cbe) {
		// A null or empty list adds no resourceInfo element at all, not even nameInPolicy.
		if (event.getResourcesList() == null || event.getResourcesList().isEmpty()) {
			return;
		}
		ExtendedDataElement resourceData = getEventFactory().createExtendedDataElement();
		resourceData.setName("resourceInfo");
		resourceData.setType("protectedResource");
		// The same resource name that POLICY_UPDATE events place under protectedResource.
		resourceData.addChild("nameInPolicy", event.getResourceInfoNameInPolicy());
		// This single "attributes" element collects the attributes of every map in the list, and
		// is added once, after all of them.
		ExtendedDataElement attrData = getEventFactory().createExtendedDataElement();
		attrData.setName("attributes");
		attrData.setType("noValue");
		Iterator<TreeMap<String, Object>> resourcesIt = event.getResourcesList().iterator();
		while (resourcesIt.hasNext()) {
			TreeMap<String, Object> thisAttrMap = resourcesIt.next();
			Iterator<String> thisAttrIt = thisAttrMap.keySet().iterator();
			String thisAttrKey = null;
			while (thisAttrIt.hasNext()) {
				thisAttrKey = thisAttrIt.next();
				// Converts attributes the same way as createExtendedDataElementWithData, but nests
				// them under attributes inside resourceInfo.
				AuditAttribute attr = (AuditAttribute) thisAttrMap.get(thisAttrKey);
				ExtendedDataElement thisResourceData = getEventFactory().createExtendedDataElement();
				thisResourceData.setName(attr.getAttributeId());
				thisResourceData.setType("string");
				thisResourceData.setValuesAsString(attr.getValue().toString());
				attrData.addChild(thisResourceData);
			}
		}
		resourceData.addChild(attrData);
		cbe.addExtendedDataElement(resourceData);
	}
}
