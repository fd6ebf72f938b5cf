/*
 * Mutable per-app record of identifiers, timestamps, counters and switches, tied to one
 * MeasurementService and one non-empty appId. Every accessor first runs the scheduler's
 * worker-thread check. Each setter ORs into pendingChanges whether the new value differs from the
 * old one, so the flag stays set across later no-op writes. A caller applies updates, checks
 * hasPendingChanges to see whether anything moved, and calls clearPendingChanges once it has
 * handled them.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class AppMetadataRecord {
  public final MeasurementService measurementService;
  public final String appId;
  /**
   * These fields are public, but direct writes skip both the worker-thread check and change
   * tracking; the setters below do both.
   */
  public String firebaseInstanceId;
  public String adId;
  public String gmpAppId;
  public String appVersion;
  public String appBuild;
  public String appStoreName;
  public String consentString;
  public String appPackageName;
  public String appInstanceId;
  /**
   * Kept between 0 and Integer.MAX_VALUE by setBundleIndex and incrementBundleIndex.
   */
  public long bundleIndex;
  public long creationTime;
  public long sessionTimeout;
  public long lastEventTime;
  public long lastEventDate;
  public long lastRegistrationTime;
  public long firstOpenCount;
  public long sessionStartTime;
  public long installTime;
  public long firstInstallTime;
  public long sessionCount;
  public long lastEventIndex;
  public long lastMetadataUpdate;
  public long lastRemoteConfigTime;
  public long subscriptionTime;
  public long lastUploadTime;
  public boolean dataCollectionEnabled;
  public boolean debugEnabled;
  public boolean measurementEnabled;
  /**
   * Boxed, so null is a third state besides true and false.
   */
  public Boolean adStorageConsent;
  public List<String> excludedEvents;
  /**
   * Raised by any setter that sees a different value, and lowered only by clearPendingChanges.
   */
  public boolean pendingChanges;

  public AppMetadataRecord(final MeasurementService measurementService, final String appId) {
    // Rejects a null service or an empty appId before any field is stored.
    Checks.checkNotNull(measurementService);
    Checks.checkNotEmpty(appId);
    this.measurementService = measurementService;
    this.appId = appId;
    // Construction also runs the worker-thread check. It comes after the assignments because it
    // goes through measurementService.
    this.measurementService.getScheduler().checkOnWorkerThread();
  }

  public final String getAppId() {
    this.measurementService.getScheduler().checkOnWorkerThread();
    // Getters run the same worker-thread check as setters.
    return this.appId;
  }

  public final String getFirebaseInstanceId() {
    this.measurementService.getScheduler().checkOnWorkerThread();
    return this.firebaseInstanceId;
  }

  public final void setFirebaseInstanceId(final String value) {
    this.measurementService.getScheduler().checkOnWorkerThread();
    // With |=, a later write never undoes a change: setting a new value and then the old one again
    // leaves the flag true.
    this.pendingChanges |= !Comparisons.equalStrings(this.firebaseInstanceId, value);
    this.firebaseInstanceId = value;
  }

  public final String getGmpAppId() {
    this.measurementService.getScheduler().checkOnWorkerThread();
    return this.gmpAppId;
  }

  // Empty values are stored as null.
  public final void setGmpAppId(String value) {
    this.measurementService.getScheduler().checkOnWorkerThread();
    // Example: if gmpAppId is null and value is an empty string, value becomes null, the
    // comparison sees no change, and the flag is left as it was.
    if (TextUtils.isEmpty(value)) {
      value = null;
    }
    this.pendingChanges |= !Comparisons.equalStrings(this.gmpAppId, value);
    this.gmpAppId = value;
  }

  public final String getAdId() {
    this.measurementService.getScheduler().checkOnWorkerThread();
    return this.adId;
  }

  // Empty values are stored as null.
  public final void setAdId(String value) {
    this.measurementService.getScheduler().checkOnWorkerThread();
    if (TextUtils.isEmpty(value)) {
      value = null;
    }
    this.pendingChanges |= !Comparisons.equalStrings(this.adId, value);
    this.adId = value;
  }

  public final String getAppBuild() {
    this.measurementService.getScheduler().checkOnWorkerThread();
    return this.appBuild;
  }

  /**
   * Unlike setAppVersion, this setter stores an empty string as given, so empty and null count as
   * different values.
   */
  public final void setAppBuild(final String value) {
    this.measurementService.getScheduler().checkOnWorkerThread();
    this.pendingChanges |= !Comparisons.equalStrings(this.appBuild, value);
    this.appBuild = value;
  }

  public final String getAppVersion() {
    this.measurementService.getScheduler().checkOnWorkerThread();
    return this.appVersion;
  }

  // Empty values are stored as null.
  public final void setAppVersion(String value) {
    this.measurementService.getScheduler().checkOnWorkerThread();
    if (TextUtils.isEmpty(value)) {
      value = null;
    }
    this.pendingChanges |= !Comparisons.equalStrings(this.appVersion, value);
    this.appVersion = value;
  }

  public final String getAppStoreName() {
    this.measurementService.getScheduler().checkOnWorkerThread();
    return this.appStoreName;
  }

  public final void setAppStoreName(final String value) {
    this.measurementService.getScheduler().checkOnWorkerThread();
    this.pendingChanges |= !Comparisons.equalStrings(this.appStoreName, value);
    this.appStoreName = value;
  }

  public final long getBundleIndex() {
    this.measurementService.getScheduler().checkOnWorkerThread();
    return this.bundleIndex;
  }

  public final void setBundleIndex(final long value) {
    // Rejects a negative index before the thread check runs.
    Checks.checkArgument(value >= 0);
    this.measurementService.getScheduler().checkOnWorkerThread();
    this.pendingChanges |= this.bundleIndex != value;
    this.bundleIndex = value;
  }

  /**
   * Increments this record's bundle index, wrapping to 0 past Integer.MAX_VALUE.
   */
  public final void incrementBundleIndex() {
    this.measurementService.getScheduler().checkOnWorkerThread();
    long value = this.bundleIndex + 1;
    // Example: from 2147483647 the sum is 2147483648, which is above the limit, so a warning
    // naming appId is logged and the index restarts at 0.
    if (value > 0x7fffffffL) {
      this.measurementService.getLogger().warn().log("Bundle index overflow. appId", LogArgs.wrap(this.appId));
      value = 0;
    }
    // Set unconditionally, because the stored value always changes: it is either one higher or
    // wrapped to 0.
    this.pendingChanges = true;
    this.bundleIndex = value;
  }

  public final long getCreationTime() {
    this.measurementService.getScheduler().checkOnWorkerThread();
    return this.creationTime;
  }

  public final void setCreationTime(final long value) {
    this.measurementService.getScheduler().checkOnWorkerThread();
    // Numeric and boolean setters compare with !=, so only a real change raises the flag.
    this.pendingChanges |= this.creationTime != value;
    this.creationTime = value;
  }

  public final long getInstallTime() {
    this.measurementService.getScheduler().checkOnWorkerThread();
    return this.installTime;
  }

  public final void setInstallTime(final long value) {
    this.measurementService.getScheduler().checkOnWorkerThread();
    this.pendingChanges |= this.installTime != value;
    this.installTime = value;
  }

  public final long getSessionTimeout() {
    this.measurementService.getScheduler().checkOnWorkerThread();
    return this.sessionTimeout;
  }

  public final void setSessionTimeout(final long value) {
    this.measurementService.getScheduler().checkOnWorkerThread();
    this.pendingChanges |= this.sessionTimeout != value;
    this.sessionTimeout = value;
  }

  public final long getFirstInstallTime() {
    this.measurementService.getScheduler().checkOnWorkerThread();
    return this.firstInstallTime;
  }

  public final void setFirstInstallTime(final long value) {
    this.measurementService.getScheduler().checkOnWorkerThread();
    this.pendingChanges |= this.firstInstallTime != value;
    this.firstInstallTime = value;
  }

  public final long getLastEventTime() {
    this.measurementService.getScheduler().checkOnWorkerThread();
    return this.lastEventTime;
  }

  public final void setLastEventTime(final long value) {
    this.measurementService.getScheduler().checkOnWorkerThread();
    this.pendingChanges |= this.lastEventTime != value;
    this.lastEventTime = value;
  }

  public final long getLastEventDate() {
    this.measurementService.getScheduler().checkOnWorkerThread();
    return this.lastEventDate;
  }

  public final void setLastEventDate(final long value) {
    this.measurementService.getScheduler().checkOnWorkerThread();
    this.pendingChanges |= this.lastEventDate != value;
    this.lastEventDate = value;
  }

  public final long getLastRegistrationTime() {
    this.measurementService.getScheduler().checkOnWorkerThread();
    return this.lastRegistrationTime;
  }

  public final void setLastRegistrationTime(final long value) {
    this.measurementService.getScheduler().checkOnWorkerThread();
    this.pendingChanges |= this.lastRegistrationTime != value;
    this.lastRegistrationTime = value;
  }

  public final long getLastRemoteConfigTime() {
    this.measurementService.getScheduler().checkOnWorkerThread();
    return this.lastRemoteConfigTime;
  }

  public final void setLastRemoteConfigTime(final long value) {
    this.measurementService.getScheduler().checkOnWorkerThread();
    this.pendingChanges |= this.lastRemoteConfigTime != value;
    this.lastRemoteConfigTime = value;
  }

  public final String getAppInstanceId() {
    this.measurementService.getScheduler().checkOnWorkerThread();
    return this.appInstanceId;
  }

  /**
   * Stored as given, empty strings included. consumeAppInstanceId clears the id through this
   * setter.
   */
  public final void setAppInstanceId(final String value) {
    this.measurementService.getScheduler().checkOnWorkerThread();
    this.pendingChanges |= !Comparisons.equalStrings(this.appInstanceId, value);
    this.appInstanceId = value;
  }

  public final boolean isDataCollectionEnabled() {
    this.measurementService.getScheduler().checkOnWorkerThread();
    return this.dataCollectionEnabled;
  }

  public final void setDataCollectionEnabled(final boolean value) {
    this.measurementService.getScheduler().checkOnWorkerThread();
    this.pendingChanges |= this.dataCollectionEnabled != value;
    this.dataCollectionEnabled = value;
  }

  public final boolean isDebugEnabled() {
    this.measurementService.getScheduler().checkOnWorkerThread();
    return this.debugEnabled;
  }

  public final void setDebugEnabled(final boolean value) {
    this.measurementService.getScheduler().checkOnWorkerThread();
    this.pendingChanges |= this.debugEnabled != value;
    this.debugEnabled = value;
  }

  public final boolean isMeasurementEnabled() {
    this.measurementService.getScheduler().checkOnWorkerThread();
    return this.measurementEnabled;
  }

  public final void setMeasurementEnabled(final boolean value) {
    this.measurementService.getScheduler().checkOnWorkerThread();
    this.pendingChanges |= this.measurementEnabled != value;
    this.measurementEnabled = value;
  }

  /**
   * Returns true if there are changes since the pending changes flag was last cleared.
   */
  public final boolean hasPendingChanges() {
    // Only reads the flag; it stays set until clearPendingChanges.
    this.measurementService.getScheduler().checkOnWorkerThread();
    return this.pendingChanges;
  }

  public final Boolean getAdStorageConsent() {
    this.measurementService.getScheduler().checkOnWorkerThread();
    return this.adStorageConsent;
  }

  public final void setAdStorageConsent(final Boolean value) {
    this.measurementService.getScheduler().checkOnWorkerThread();
    // Null and false count as different values here, so moving from null to false raises the flag.
    this.pendingChanges |= !Comparisons.equal(this.adStorageConsent, value);
    this.adStorageConsent = value;
  }

  public final String getConsentString() {
    this.measurementService.getScheduler().checkOnWorkerThread();
    return this.consentString;
  }

  /**
   * Stored as given; unlike setAdId, an empty consent string is not turned into null.
   */
  public final void setConsentString(final String value) {
    this.measurementService.getScheduler().checkOnWorkerThread();
    this.pendingChanges |= !Comparisons.equalStrings(this.consentString, value);
    this.consentString = value;
  }

  public final long getFirstOpenCount() {
    this.measurementService.getScheduler().checkOnWorkerThread();
    return this.firstOpenCount;
  }

  public final void setFirstOpenCount(final long value) {
    this.measurementService.getScheduler().checkOnWorkerThread();
    this.pendingChanges |= this.firstOpenCount != value;
    this.firstOpenCount = value;
  }

  public final long getSessionStartTime() {
    this.measurementService.getScheduler().checkOnWorkerThread();
    return this.sessionStartTime;
  }

  public final void setSessionStartTime(final long value) {
    this.measurementService.getScheduler().checkOnWorkerThread();
    this.pendingChanges |= this.sessionStartTime != value;
    this.sessionStartTime = value;
  }

  public final long getSessionCount() {
    this.measurementService.getScheduler().checkOnWorkerThread();
    return this.sessionCount;
  }

  public final void setSessionCount(final long value) {
    this.measurementService.getScheduler().checkOnWorkerThread();
    this.pendingChanges |= this.sessionCount != value;
    this.sessionCount = value;
  }

  public final long getLastEventIndex() {
    this.measurementService.getScheduler().checkOnWorkerThread();
    return this.lastEventIndex;
  }

  public final void setLastEventIndex(final long value) {
    this.measurementService.getScheduler().checkOnWorkerThread();
    this.pendingChanges |= this.lastEventIndex != value;
    this.lastEventIndex = value;
  }

  /**
   * Returns the app instance id and clears it.
   */
  public final String consumeAppInstanceId() {
    this.measurementService.getScheduler().checkOnWorkerThread();
    final String appInstanceId = this.appInstanceId;
    // Goes through the setter, so clearing a non-null id raises pendingChanges, while consuming an
    // id that is already null does not.
    this.setAppInstanceId(null);
    return appInstanceId;
  }

  public final long getLastMetadataUpdate() {
    this.measurementService.getScheduler().checkOnWorkerThread();
    return this.lastMetadataUpdate;
  }

  public final void setLastMetadataUpdate(final long value) {
    this.measurementService.getScheduler().checkOnWorkerThread();
    this.pendingChanges |= this.lastMetadataUpdate != value;
    this.lastMetadataUpdate = value;
  }

  public final long getSubscriptionTime() {
    this.measurementService.getScheduler().checkOnWorkerThread();
    return this.subscriptionTime;
  }

  public final void setSubscriptionTime(final long value) {
    this.measurementService.getScheduler().checkOnWorkerThread();
    this.pendingChanges |= this.subscriptionTime != value;
    this.subscriptionTime = value;
  }

  public final long getLastUploadTime() {
    this.measurementService.getScheduler().checkOnWorkerThread();
    return this.lastUploadTime;
  }

  public final void setLastUploadTime(final long value) {
    this.measurementService.getScheduler().checkOnWorkerThread();
    this.pendingChanges |= this.lastUploadTime != value;
    this.lastUploadTime = value;
  }

  public final List<String> getExcludedEvents() {
    this.measurementService.getScheduler().checkOnWorkerThread();
    // Returns the stored list itself, so edits made through it bypass pendingChanges.
    return this.excludedEvents;
  }

  /**
   * Stores a copy of the given list.
   */
  public final void setExcludedEvents(final List<String> value) {
    this.measurementService.getScheduler().checkOnWorkerThread();
    // An equal list returns early, leaving both the stored copy and the flag untouched.
    if (Comparisons.equal(this.excludedEvents, value)) {
      return;
    }
    this.pendingChanges = true;
    // Null stays null. Any other list is copied, so later changes to the caller's list do not
    // reach this record.
    this.excludedEvents = value != null ? new ArrayList<>(value) : null;
  }

  public final String getAppPackageName() {
    this.measurementService.getScheduler().checkOnWorkerThread();
    return this.appPackageName;
  }

  /**
   * Stored as given, with no conversion of empty strings to null.
   */
  public final void setAppPackageName(final String value) {
    this.measurementService.getScheduler().checkOnWorkerThread();
    this.pendingChanges |= !Comparisons.equalStrings(this.appPackageName, value);
    this.appPackageName = value;
  }

  /**
   * Resets the pending changes flag.
   */
  public final void clearPendingChanges() {
    this.measurementService.getScheduler().checkOnWorkerThread();
    // Call this only after the pending values are handled. A change made between reading
    // hasPendingChanges and this call is lost from the flag.
    this.pendingChanges = false;
  }
}
