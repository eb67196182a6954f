package com.ibm.tscc.rtss.audit.spif;

import com.ibm.tscc.rtss.audit.exception.AuditException;
import com.ibm.tscc.rtss.config.ComponentInfo;
import com.ibm.tscc.rtss.resources.MsgUtil;
import com.ibm.tscc.rtss.spif.SecurityServiceFactory;
import com.ibm.tscc.rtss.spif.audit.IAuditEvent;
import com.ibm.tscc.rtss.spif.audit.IAuditLogService;
import com.ibm.tscc.rtss.spif.prefs.IPreferencesRuntimeService;
import com.ibm.websphere.logging.WsLevel;

import java.util.Enumeration;
import java.util.Properties;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.logging.Handler;
import java.util.logging.Logger;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.util.EventFormatter;

public class WebSphereCBEAuditServiceImpl implements IAuditLogService {

	private static final String sourceCodeID = "$Id: %Z%%M%    %I%  %W%  %G%  %U% $";
	
	public final static String WebSphereCBEAuditServiceImpl_java_copyright = 
    	"Licensed Materials - Property of Example Corp\n"+
        "5724-S24\n"+
        "(C) Copyright Example Corp 2008, 2009. All Rights Reserved.\n"+
        "U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with Example Corp.\n"; 
	
		
	/* Create logger for logging messages */
	public static final Logger log = Logger.getLogger(WebSphereCBEAuditServiceImpl.class.getName());

	private static AuditLogger _auditLogger = AuditLogger.getInstance();

	private Object mutex = null;

	// Create a new handler key for the CBE logging
	private Handler CBEHandler = null;
	/**
	 * Pending records are guarded by mutex in logEvent; flush touches them without mutex because
	 * it is only called under the write lock, when no reader can be inside logEvent.
	 */
	private StringBuffer _recordBatch = null;
	private int _numBatchedRecords;

	//Used to separate batched audit records
	private String _lineSeparator = System.getProperty("line.separator");

	/* Constants for the preference keys */
	private static final String LOG_FILE_ENABLED = "log.file.enabled";
	private static final String LOG_DIRECTORY = "log.directory.location";
	private static final String LOG_NAME = "log.name";
	private static final String LOG_MAX_FILE_SIZE = "log.max.file.size";
	private static final String LOG_MAX_NUMBER_FILES = "log.max.number.files";

	// Auditing file properties
	private boolean _logFileEnabled;
	private static boolean _logFileEnabledDefault = true;
	private String _logName;
	private static String _logNameDefault = "rtss.audit.log";

	private int _maxFileSizeMB;
	private static int _maxFileSizeMBDefault = 5;
	private int _maxFileSize;

	private int _maxNumberOfFiles;
	private static int _maxNumberOfFilesDefault = 5;

	private String _auditDirectoryLocation;
	private static String _auditDirectoryLocationDefault = "logs";

	/* Upper limits for the configured values */
	protected static final int MAX_FILE_SIZE_IN_MB = 2000;
	protected static final int MAX_NUM_FILES_ROLLOVER = 1000000;

	public static final String LOG_BATCH_SIZE = "log.batch.size";

	//Number of records to batch up to log to the audit file (if set to 0 or less than 0
	//records are not batched but logged as each event arrives)
	private int _logBatchSize = 0;
	private static int _logBatchSizeDefault = 0; //if set to 0, it'll be logged as it occurs (not batched)

	/**
	 * Logging threads share the read lock so they can audit concurrently, while createAuditHandler
	 * and destroy take the write lock, so a handler is never cleared, closed or swapped while an
	 * event is being written.
	 */
	private final ReentrantReadWriteLock _globalLock = new ReentrantReadWriteLock();
	private final Lock _readLock = _globalLock.readLock();
	private final Lock _writeLock = _globalLock.writeLock();

	private static CBEMessageGenerator _cbeMsg = null;
	private static WebSphereCBEAuditServiceImpl singleton = null;

	/**
	 * This is to create an entirely new copy of the
	 * CBE Manager
	 */
	public static synchronized WebSphereCBEAuditServiceImpl getNewInstance() {
		// The previous instance, if any, is destroyed first, so its handler is flushed, taken off
		// the shared AuditLogger and closed.
		if (singleton != null) {
			singleton.destroy();
		}
		singleton = new WebSphereCBEAuditServiceImpl();
		return singleton;
	}

	/**
	 * This implements the singleton pattern only creating one instance of the CBE Manager
	 */
	public static synchronized WebSphereCBEAuditServiceImpl getInstance() {
		if (singleton == null) {
			getNewInstance();
		}
		return singleton;
	}

	/**
	 * Create a new WebSphere implementation of the Audit Service 
	 */
	private WebSphereCBEAuditServiceImpl() {
		mutex = new Object();
		// _cbeMsg is static, so each new instance replaces the generator used by every instance.
		_cbeMsg = new CBEMessageGenerator();

		//Read the configuration and set up the audit handler
		try {
			// A configuration error leaves the instance without a handler, so it is still returned
			// but audit does nothing.
			createAuditHandler();
		} catch (AuditException e) {
			String msg = MsgUtil.getString("com.ibm.tscc.rtss.i18n.msgs.SecurityAuditMessages", "audit_file_logging_disabled");
			log.warning(msg); //Warn so that they know that there is an error
		}
	}

	public void audit(IAuditEvent event) throws AuditException {
		lockableLogEvent(event);
	}

	/**
	 * If no handler is attached, the event is dropped silently rather than queued or reported.
	 */
	public void lockableLogEvent(IAuditEvent event) throws AuditException {
		_readLock.lock();
		try {
			if (auditingEnabled()) {
				logEvent(event);
			}
		} finally {
			_readLock.unlock();
		}
	}

	/**
	 * This logs the CBE 
	 * message to the logging handler (ie. JSR 47 Logging)
	 */
	private void logEvent(IAuditEvent event) throws AuditException {

		//Create a new message
		CommonBaseEvent cbe = _cbeMsg.buildCBEMessage(event);

		//Format the event as one line for the audit log
		String cbeString = EventFormatter.toCanonicalXMLString(cbe, false) + _lineSeparator;

		/*
		 * Serializes access to the batch so that records are
		 * not lost or logged twice
		 */
		synchronized (mutex) {
			// A batch size of zero or less means every record is written at once.
			if (_logBatchSize > 0) {
				//If it's null, instantiate the _recordBatch Object
				if (_recordBatch == null) {
					_recordBatch = new StringBuffer();
				}

				//Append record to the end of the batch
				_recordBatch.append(cbeString);
				// The batch is written when the count reaches the size exactly, then the count
				// restarts at zero; with a size of 3, records 1 and 2 wait and record 3 writes all
				// three in one call.
				_numBatchedRecords++;

				//If numBatched is equal to the number of records to be batched,
				//then do the following
				if (_numBatchedRecords == _logBatchSize) {
					_auditLogger.log(WsLevel.AUDIT, _recordBatch.toString());
					//Set the batch to null to free up some on the memory
					_recordBatch = null;
					//Reset the numBatchedRecords to zero
					_numBatchedRecords = 0;
				}
			} else { //Otherwise log the record right away
				// Each record is written by itself, so no state is kept between calls.
				_auditLogger.log(WsLevel.AUDIT, cbeString);
			}
		}
	}

	/**
	 * This creates the CBE Logging Handler
	 * @return The instance of the CBE Logging Handler for using this class, or null
	 *         if file logging is disabled
	 * @throws AuditException if the CBE Logging Handler cannot be created
	 */
	private Handler retrieveCBEHandler() throws AuditException {

		//Create a new file handler
		CBELoggingHandlerService handlerService = null;

		if (!_logFileEnabled) {
			//If file logging is disabled, report it and return null
			String msg = MsgUtil.getString("com.ibm.tscc.rtss.i18n.msgs.SecurityAuditMessages", "audit_file_logging_disabled_in_config");
			log.info(msg);
			return null;
		} else {

			//Attempt to create a Logging Handler
			handlerService = new CBELoggingHandlerService(_logName, _maxFileSize, _maxNumberOfFiles, _auditDirectoryLocation);

		}

		// Only reached when file logging is enabled, since the disabled branch returns first.
		return handlerService.getHandler();
	}

	/**
	 * This flushes any records in the batch to the Audit Logger, and then clears the
	 * batch
	 */
	private void flush() {
		// With no handler the batch is kept as it is and not discarded.
		if (!auditingEnabled()) {
			return;
		}
		//Flush all batched log records to the file
		if (_numBatchedRecords > 0 && _recordBatch != null) {
			_auditLogger.log(WsLevel.AUDIT, _recordBatch.toString());
			//Set the batch to null to free up some on the memory
			_recordBatch = null;
			//Reset the number of batched records to the audit handler to zero
			_numBatchedRecords = 0;
		}
	}

	/**
	 * The event is not inspected; the answer depends only on whether a handler is attached.
	 */
	public boolean isAuditing(IAuditEvent event) {
		//This will return true if it has a handler
		return _auditLogger.hasHandler();
	}

	/**
	 * Reads the audit logging configuration from the preferences service
	 */
	public Properties getAuditProperties() {

		Properties configuration = new Properties();

		// Retrieve the preferences from the preferences runtime service
		IPreferencesRuntimeService prefService = (IPreferencesRuntimeService)SecurityServiceFactory.getRuntimeService("com.ibm.tscc.rtss.prefs.Prefs");
		ComponentInfo comp = new ComponentInfo("Audit", "Configuration", "CBELogger"); 
		Properties props = prefService.getProperties(comp);

		// propertyNames also yields keys from the source's default properties, so the copy holds
		// them as ordinary entries.
		Enumeration<?> names = props.propertyNames();
		while (names.hasMoreElements()) {
			String key = (String) names.nextElement();
			configuration.setProperty(key, props.getProperty(key));
		}

		return configuration;
	}


	/**
	 * Reads the number of audit events to batch
	 */
	private void getPerformanceOptions() {

		Properties configuration = new Properties();

		// Retrieve the preferences from the preferences runtime service
		IPreferencesRuntimeService prefService = (IPreferencesRuntimeService)SecurityServiceFactory.getRuntimeService("com.ibm.tscc.rtss.prefs.Prefs");
		ComponentInfo comp = new ComponentInfo("AuditBatch", "Configuration", "AuditBatch"); 
		Properties props = prefService.getProperties(comp);

		Enumeration<?> names = props.propertyNames();
		while (names.hasMoreElements()) {
			String key = (String) names.nextElement();
			configuration.setProperty(key, props.getProperty(key));
		}

		String logBatchSize = configuration.getProperty(LOG_BATCH_SIZE);
		if(logBatchSize == null){
			_logBatchSize = _logBatchSizeDefault;
		}else{
			//First check to see if it's an integer, if it is not an integer, it'll set it to the default
			try{
				// Negative values parse without error and, like zero, turn batching off.
				_logBatchSize = Integer.parseInt(logBatchSize);
			}catch(NumberFormatException nfe){
				_logBatchSize = _logBatchSizeDefault;
				//If it's not an integer, then set it to the default
				String msg = MsgUtil.getString("com.ibm.tscc.rtss.i18n.msgs.SecurityAuditMessages", "audit_file_logging_incorrect_config_value_int", new Object[] {LOG_BATCH_SIZE} );
				log.warning(msg);
			}
		}
	}


	/**
	 * This will read in an the preferences file that has the auditing file properties.
	 * If a property is missing, it'll use a default value.
	 * 
	 * Log Properties:
	 * <ul>
	 * <li>file enabled - whether or not auditing to an external file is enabled</li>
	 * <li>directory location - the absolute or relative location of the file</li>
	 * <li>maximum file size -  the maximum auditing file size in MB(megabytes)</li>
	 * <li>maximum number of files - the maximum number of rollover files (where it will
	 *                               create a new audit auditing file everytime the rollover
	 *                               file gets to a certain size threshold)</li>
	 * <li>name - the common auditing name</li>
	 * </ul>
	 * @throws AuditException if the maximum file size or the maximum number of files
	 *                        is set up incorrectly
	 */
	private void setInternalProperties() throws AuditException {

		//Extract the properties from the property file
		Properties config = getAuditProperties();

		//Store off the properties 
		String logFileEnabled = config.getProperty(LOG_FILE_ENABLED);
		String auditDirectoryLocation = config.getProperty(LOG_DIRECTORY);
		String logName = config.getProperty(LOG_NAME);
		String maxFileSizeMB = config.getProperty(LOG_MAX_FILE_SIZE);
		String maxNumberOfFiles = config.getProperty(LOG_MAX_NUMBER_FILES);

		//If one of the values were null, then reset them to the defalt values and throw
		//security debug messages
		if(logFileEnabled == null ){
			String msg = MsgUtil.getString("com.ibm.tscc.rtss.i18n.msgs.SecurityAuditMessages", "audit_file_logging_missing_config_parameter", new Object[] {LOG_FILE_ENABLED} );
			log.warning(msg);
			_logFileEnabled = _logFileEnabledDefault;
		}else if(logFileEnabled.compareToIgnoreCase("true") == 0){
			_logFileEnabled = true;

		}else{
			_logFileEnabled = false;
		}

		if(auditDirectoryLocation == null ){
			String msg = MsgUtil.getString("com.ibm.tscc.rtss.i18n.msgs.SecurityAuditMessages", "audit_file_logging_missing_config_parameter", new Object[] {LOG_DIRECTORY} );
			log.warning(msg);
			_auditDirectoryLocation = _auditDirectoryLocationDefault;
		}else{
			_auditDirectoryLocation = auditDirectoryLocation;            
		}

		if(logName == null ){
			String msg = MsgUtil.getString("com.ibm.tscc.rtss.i18n.msgs.SecurityAuditMessages", "audit_file_logging_missing_config_parameter", new Object[] {LOG_NAME} );
			log.warning(msg);
			_logName = _logNameDefault;
		}else{
			_logName = logName;            
		}

		if(maxFileSizeMB == null ){
			String msg = MsgUtil.getString("com.ibm.tscc.rtss.i18n.msgs.SecurityAuditMessages", "audit_file_logging_missing_config_parameter", new Object[] {LOG_MAX_FILE_SIZE} );
			log.warning(msg);
			_maxFileSizeMB = _maxFileSizeMBDefault;
		}else{
			// Throws on a bad value, which leaves _maxFileSize and the batch size unchanged from
			// any earlier load and stops createAuditHandler before it touches the handler.
			validateMaxFileSize(maxFileSizeMB);
		}

		if(maxNumberOfFiles == null ){
			String msg = MsgUtil.getString("com.ibm.tscc.rtss.i18n.msgs.SecurityAuditMessages", "audit_file_logging_missing_config_parameter", new Object[] {LOG_MAX_NUMBER_FILES} );
			log.warning(msg);
			_maxNumberOfFiles = _maxNumberOfFilesDefault;
		}else{
			validateMaxNumRolloverFiles(maxNumberOfFiles);
		}

		//Multiply the maximum file size by 1024 (to get to KB) again (to get to MB) times the MB size
		_maxFileSize = (_maxFileSizeMB * 1024 * 1024);

		//Read in batch optimzation property
		getPerformanceOptions();

	}

	/**
	 * Parses and validates the maximum file size in MB
	 * @param maxFileSizeMB the configured value
	 * @throws AuditException if the value is not an integer or is out of range
	 */ 
	private void validateMaxFileSize(String maxFileSizeMB) throws AuditException {

		//First check to see if it's an integer, if it is not an integer, it'll be rejected
		String identifier = null;

		try{
			// If parsing fails, the field keeps its previous value, but the exception below is
			// thrown anyway.
			_maxFileSizeMB = Integer.parseInt(maxFileSizeMB);
		}catch(NumberFormatException nfe){
			//If it's not an integer, then mark it as invalid
			identifier = LOG_MAX_FILE_SIZE;
		}

		//If there isn't a numerical error, then validate the number
		if(identifier == null && (_maxFileSizeMB < 0 || MAX_FILE_SIZE_IN_MB <  _maxFileSizeMB)){
			identifier = LOG_MAX_FILE_SIZE;
		} 

		if(identifier != null){
			String msg = MsgUtil.getString("com.ibm.tscc.rtss.i18n.msgs.SecurityAuditMessages", "audit_file_logging_incorrect_config_value_int", new Object[] {identifier} );
			log.warning(msg);
			throw new AuditException(msg);
		}
	}

	/**
	 * Parses and validates the maximum number of rollover files
	 * @param maxNumberOfFiles the configured value
	 * @throws AuditException if the value is not an integer or is out of range
	 */
	private void validateMaxNumRolloverFiles(String maxNumberOfFiles) throws AuditException {

		//First check to see if it's an integer, if it is not an integer, it'll be rejected
		String identifier = null;

		try{
			_maxNumberOfFiles = Integer.parseInt(maxNumberOfFiles);
		}catch(NumberFormatException nfe){
			//If it's not an integer, then mark it as invalid
			identifier = LOG_MAX_NUMBER_FILES;
		}

		//If there isn't a numerical error, then validate the number
		if(identifier == null && (_maxNumberOfFiles <= 0 || MAX_NUM_FILES_ROLLOVER <  _maxNumberOfFiles)){
			identifier = LOG_MAX_NUMBER_FILES;
		} 

		if(identifier != null){
			String msg = MsgUtil.getString("com.ibm.tscc.rtss.i18n.msgs.SecurityAuditMessages", "audit_file_logging_incorrect_config_value_int", new Object[] {identifier} );
			log.warning(msg);
			throw new AuditException(msg);
		}
	}

	public boolean auditingEnabled() {
		//Returns true if there's a successful handler on the system (ie. There's been no exception thrown)
		return _auditLogger.hasHandler();
	}

	/**
	 * Holds this object's monitor while it waits for the write lock. auditingEnabled, which
	 * auditing threads call under the read lock, takes no monitor, so they never wait for it.
	 */
	public synchronized void createAuditHandler() throws AuditException {
		//First initialize the internal properties
		setInternalProperties();
		//If not enabled, clear handler ASAP and disable auditing
		if (!_logFileEnabled) {
			String msg = MsgUtil.getString("com.ibm.tscc.rtss.i18n.msgs.SecurityAuditMessages", "audit_file_logging_disabled_in_config");
			log.info(msg);
			// Disabling writes out pending batched records before the handler is removed, so
			// nothing already accepted is lost.
			destroy();
		}else{ 
			_writeLock.lock();
			try { 
				//Flush log
				flush();

				//Clear handler, then close it
				_auditLogger.clearHandler(CBEHandler);
				closeCBEHandler();
				
				// The old handler is already cleared and closed here, so if this throws, auditing
				// stays off until a later call succeeds.
				Handler tmpHandler = retrieveCBEHandler();
				if (tmpHandler != null) {
					CBEHandler = tmpHandler;
					_auditLogger.addHandler(CBEHandler);
				}
			} finally {
				_writeLock.unlock();
			}
		}
	}


	/**
	 * Closes the current CBE Logging Handler, if any
	 */
	private void closeCBEHandler() {
		if (CBEHandler != null) {
			CBEHandler.close();
			CBEHandler = null;
		}
	}

	public void destroy() {
		_writeLock.lock();

		// Flush log, and close handler
		try { 
			//Flush log
			flush();

			//Clear handler, then close it
			_auditLogger.clearHandler(CBEHandler);
			closeCBEHandler();
		} finally {
			_writeLock.unlock();
		}
	}
}
