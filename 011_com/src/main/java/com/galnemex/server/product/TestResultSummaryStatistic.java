package com.galnemex.server.product;

import com.dkfqa.qahttpd.HTTPdLogAdapterInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicLong;

import libs.com.eclipsesource.json.JsonObject;

/**
 * This class contains a summary of a currently running test job or a finished test job. The class can be
 * serialized into a JsonObject and merged with the data of cluster members.
 */
public class TestResultSummaryStatistic {
   /**
    * Thread which controls the sampling granularity.
    */
   private TestResultRealtimeSamplingGranularityThread samplingGranularityThread;

   /**
    * The declared statistics of this test job.
    */
   private HashMap<Long, TestResultDeclaredStatistic> declaredStatisticMap = new HashMap<Long, TestResultDeclaredStatistic>();

   /**
    * Listeners which get notified if new declared statistic data sets have arrived.
    */
   private ArrayList<TestResultSummaryDeclaredStatisticListenerInterface> declaredStatisticListenerList = new ArrayList<TestResultSummaryDeclaredStatisticListenerInterface>();

   /**
    * If this is a cluster member data a remote testjob id is available (-1=not from a cluster member).
    */
   private volatile long remoteTestjobId;

   /**
    * The 'id' of the testjob.
    */
   private volatile long localTestjobId;

   /**
    * The granularity for sampling.
    */
   private long samplingGranularity;

   /**
    * The timestamp when the job started (-1 if not known).
    */
   private volatile long jobStartTimestamp;

   /**
    * The timestamp when the job was finished (-1 if not known).
    */
   private volatile long jobEndTimestamp;

   /**
    * The cpu load reported by the os in percent (-1 if not available).
    */
   private volatile int osCpuLoadPercent;

   /**
    * The number of currently running users.
    */
   private AtomicLong numberOfConcurrentUsers;

   /**
    * The number of currently pending samples.
    */
   private AtomicLong currentlyPendingSamples;

   /**
    * The number of passed samples overall.
    */
   private AtomicLong numberOfPassedSamples;

   /**
    * The number of failed samples overall.
    */
   private AtomicLong numberOfFailedSamples;

   /**
    * The number of successfully finished loops.
    */
   private AtomicLong numberOfPassedLoops;

   /**
    * The number of failed loops.
    */
   private AtomicLong numberOfFailedLoops;

   /**
    * Sum of the time of all passed loops which is a basis for calculating the "average loop time"
    * (-1 if not available).
    */
   private volatile long numberOfPassedLoopsTimeSum;

   /**
    * The epoch time when the statistics got recorded.
    */
   private volatile long timeStamp = -1;

   /**
    * Constructor for the test result summary object.
    *
    * @param localTestjobId id of the test job.
    * @param remoteTestjobId id of the test job (has only a value if from a cluster member; otherwise -1).
    * @param samplingGranularity granularity for the live statistics for sampling aggregation.
    */
   public TestResultSummaryStatistic(long localTestjobId, long remoteTestjobId, long samplingGranularity) {
      // Basic product data.
      this.localTestjobId = localTestjobId;
      this.remoteTestjobId = remoteTestjobId;
      this.samplingGranularity = samplingGranularity;

      // Initialize the job-timestamps. These are initially not known.
      jobStartTimestamp = -1;
      jobEndTimestamp = -1;

      // Initially not available.
      osCpuLoadPercent = -1;
      // -1 marks the sum as unavailable until the first loop time arrives. It is not a real time
      // value.
      numberOfPassedLoopsTimeSum = -1;

      // Differing statistics data.
      this.numberOfConcurrentUsers = new AtomicLong();
      this.currentlyPendingSamples = new AtomicLong();
      this.numberOfPassedSamples = new AtomicLong();
      this.numberOfFailedSamples = new AtomicLong();
      this.numberOfPassedLoops = new AtomicLong();
      this.numberOfFailedLoops = new AtomicLong();

      // The sampling granularity control thread gets started later.
      this.samplingGranularityThread = null;

      // The declared statistics of this test job.
      this.declaredStatisticMap = new HashMap<Long, TestResultDeclaredStatistic>();

      // Listeners which get notified whenever new declared statistic data sets arrived.
      this.declaredStatisticListenerList = new ArrayList<TestResultSummaryDeclaredStatisticListenerInterface>();

      // The epoch time when the statistics got recorded.
      this.timeStamp = -1;
   }

   /**
    * Copy constructor.
    *
    * @param summaryStatistic    Object which should be copied.
    */
   public TestResultSummaryStatistic(TestResultSummaryStatistic summaryStatistic) {
      // This locks the monitor of the new object. The source object is read without holding its
      // lock.
      synchronized (this) {
         // Basic product data.
         this.localTestjobId = summaryStatistic.localTestjobId;
         this.remoteTestjobId = summaryStatistic.remoteTestjobId;
         this.samplingGranularity = summaryStatistic.samplingGranularity;

         // Job-TimeStamps
         this.jobStartTimestamp = summaryStatistic.jobStartTimestamp;
         this.jobEndTimestamp = summaryStatistic.jobEndTimestamp;

         // Statistics data.
         this.osCpuLoadPercent = summaryStatistic.osCpuLoadPercent;
         this.numberOfPassedLoopsTimeSum = summaryStatistic.numberOfPassedLoopsTimeSum;
      }
      // The declared statistic map, the listener list, the sampling thread and timeStamp are not
      // copied. They keep their field defaults: an empty map, an empty list, null and -1.
      this.numberOfConcurrentUsers = new AtomicLong(summaryStatistic.numberOfConcurrentUsers.get());
      this.currentlyPendingSamples = new AtomicLong(summaryStatistic.currentlyPendingSamples.get());
      this.numberOfPassedSamples = new AtomicLong(summaryStatistic.numberOfPassedSamples.get());
      this.numberOfFailedSamples = new AtomicLong(summaryStatistic.numberOfFailedSamples.get());
      this.numberOfPassedLoops = new AtomicLong(summaryStatistic.numberOfPassedLoops.get());
      this.numberOfFailedLoops = new AtomicLong(summaryStatistic.numberOfFailedLoops.get());
   }

   /**
    * Creates an Summary-Object from the provided JsonObject.
    *
    * @param statisticObject Jsonobject with the relevant values.
    * @param useShortNames   true = short names should be parsed; false = long names. Supplied by caller since already known.
    * @throws TestResultInvalidDataException if the product version is missing.
    */
   public TestResultSummaryStatistic(JsonObject statisticObject, boolean useShortNames) throws TestResultInvalidDataException {
      // Check that the version of the data set is present.
      String productVersion;
      // The caller must choose the same name set the writer used. With the wrong set, the version
      // key is missing and the data is rejected.
      if (useShortNames == false) {
         // Only the presence of the version string is checked, not its value. Any missing key
         // other than the version falls back to -1 or 0.
         productVersion = statisticObject.getString("productVersion", "");
         if (productVersion.length() == 0) {
            throw new TestResultInvalidDataException("productVersion missing");
         }

         // Fill the object.
         this.localTestjobId = statisticObject.getLong("localTestjobId", -1);
         this.remoteTestjobId = statisticObject.getLong("remoteTestjobId", -1);
         this.samplingGranularity = statisticObject.getLong("samplingGranularity", -1);

         // Job-TimeStamps
         this.jobStartTimestamp = statisticObject.getLong("jobStartTimestamp", -1);
         this.jobEndTimestamp = statisticObject.getLong("jobEndTimestamp", -1);

         // Statistics data.
         this.osCpuLoadPercent = statisticObject.getInt("osCpuLoadPercent", -1);

         this.numberOfConcurrentUsers = new AtomicLong();
         this.numberOfConcurrentUsers.set(statisticObject.getLong("numberOfConcurrentUsers", 0));

         this.currentlyPendingSamples = new AtomicLong();
         this.currentlyPendingSamples.set(statisticObject.getLong("currentlyPendingSamples", 0));

         this.numberOfPassedSamples = new AtomicLong();
         this.numberOfPassedSamples.set(statisticObject.getLong("numberOfPassedSamples", 0));

         this.numberOfFailedSamples = new AtomicLong();
         this.numberOfFailedSamples.set(statisticObject.getLong("numberOfFailedSamples", 0));

         this.numberOfPassedLoops = new AtomicLong();
         this.numberOfPassedLoops.set(statisticObject.getLong("numberOfPassedLoops", 0));

         this.numberOfFailedLoops = new AtomicLong();
         this.numberOfFailedLoops.set(statisticObject.getLong("numberOfFailedLoops", 0));

         this.numberOfPassedLoopsTimeSum = statisticObject.getLong("numberOfPassedLoopsTimeSum", -1);

         // The rest of the content gets ignored.
      } else {
         // These short keys must match the keys written by toJsonObject in short-name mode.
         productVersion = statisticObject.getString("pV", "");
         if (productVersion.length() == 0) {
            throw new TestResultInvalidDataException("productVersion missing");
         }

         // Fill the object (with short names).
         this.localTestjobId = statisticObject.getLong("lId", -1);
         this.remoteTestjobId = statisticObject.getLong("rId", -1);
         this.samplingGranularity = statisticObject.getLong("sGR", -1);

         // Job-TimeStamps
         this.jobStartTimestamp = statisticObject.getLong("jobST", -1);
         this.jobEndTimestamp = statisticObject.getLong("jobET", -1);

         // Statistics data.
         this.osCpuLoadPercent = statisticObject.getInt("cpu", -1);

         this.numberOfConcurrentUsers = new AtomicLong();
         this.numberOfConcurrentUsers.set(statisticObject.getLong("nCU", 0));

         this.currentlyPendingSamples = new AtomicLong();
         this.currentlyPendingSamples.set(statisticObject.getLong("nPE", 0));

         this.numberOfPassedSamples = new AtomicLong();
         this.numberOfPassedSamples.set(statisticObject.getLong("nPS", 0));

         this.numberOfFailedSamples = new AtomicLong();
         this.numberOfFailedSamples.set(statisticObject.getLong("nFS", 0));

         this.numberOfPassedLoops = new AtomicLong();
         this.numberOfPassedLoops.set(statisticObject.getLong("nPL", 0));

         this.numberOfFailedLoops = new AtomicLong();
         this.numberOfFailedLoops.set(statisticObject.getLong("nFL", 0));

         this.numberOfPassedLoopsTimeSum = statisticObject.getLong("nPLts", -1);

         // The rest of the content gets ignored.
      }
   }

   /**
    * Merges the summary statistics of a cluster member into this object.
    *
    * @param memberData      summary statistics of the cluster member.
    */
   public void mergeClusterMemberData(TestResultSummaryStatistic memberData) {
      // Update the job-times: the earliest start and the latest finished time counts.
      if (jobStartTimestamp == -1) {
         jobStartTimestamp = memberData.jobStartTimestamp;
      } else {
         // Take the earlier timestamp.
         if ((memberData.jobStartTimestamp != -1) && (memberData.jobStartTimestamp < jobStartTimestamp)) {
            jobStartTimestamp = memberData.jobStartTimestamp;
         }
      }
      if (jobEndTimestamp == -1) {
         jobEndTimestamp = memberData.jobEndTimestamp;
      } else {
         // Take the later timestamp.
         if ((memberData.jobEndTimestamp != -1) && (memberData.jobEndTimestamp > jobEndTimestamp)) {
            jobEndTimestamp = memberData.jobEndTimestamp;
         }
      }

      // Add the counter values.
      this.numberOfConcurrentUsers.addAndGet(memberData.numberOfConcurrentUsers.get());
      this.currentlyPendingSamples.addAndGet(memberData.currentlyPendingSamples.get());
      this.numberOfPassedSamples.addAndGet(memberData.numberOfPassedSamples.get());
      this.numberOfFailedSamples.addAndGet(memberData.numberOfFailedSamples.get());
      this.numberOfPassedLoops.addAndGet(memberData.numberOfPassedLoops.get());
      this.numberOfFailedLoops.addAndGet(memberData.numberOfFailedLoops.get());

      // Take over the sum of passed loopTimes (if available).
      if (memberData.numberOfPassedLoopsTimeSum != -1) {
         if (this.numberOfPassedLoopsTimeSum == -1) {
            this.numberOfPassedLoopsTimeSum = memberData.numberOfPassedLoopsTimeSum;
         } else {
            this.numberOfPassedLoopsTimeSum += memberData.numberOfPassedLoopsTimeSum;
         }
      }
   }

   /**
    * Starts the sampling granularity thread if it is not already running.
    */
   public void startSamplingGranularityThread(HTTPdLogAdapterInterface log) {
      // A new thread is started only when none exists or the previous one has ended. A finished
      // thread is replaced, not restarted, because a Java thread cannot be started twice.
      if (this.samplingGranularityThread != null) {
         if (this.samplingGranularityThread.isAlive() == true) {
            return; // Thread is still running.
         }
      }

      // Start the thread.
      this.samplingGranularityThread = new TestResultRealtimeSamplingGranularityThread(samplingGranularity, log);
      this.samplingGranularityThread.setName("SamplingGranularityThread");
      // As a daemon thread, it does not keep the JVM alive on shutdown.
      this.samplingGranularityThread.setDaemon(true);
      this.samplingGranularityThread.start();
   }

   /**
    * Stops the sampling granularity thread if it is running.
    */
   public void stopSamplingGranularityThread(HTTPdLogAdapterInterface log) {
      if (this.samplingGranularityThread == null) {
         return;
      }
      if (this.samplingGranularityThread.isAlive() == false) {
         return; // Thread already stopped.
      }

      // Stop the thread.
      this.samplingGranularityThread.markStop();
      this.samplingGranularityThread.interrupt();
   }

   public TestResultRealtimeSamplingGranularityThread getSamplingGranularityThread() {
      return this.samplingGranularityThread;
   }

   /**
    * Adds a declared statistic. If a declared statistic with the id already exists, then nothing will be added!
    *
    * @param declaredStatistic The declared statistic which should be added if the id of the declared statistic does
    *                          not yet exist.
    */
   public void addDeclaredStatistic(TestResultDeclaredStatistic declaredStatistic) {
      // The statistic ids must be unique!
      synchronized (this.declaredStatisticMap) {
         // The statistic id is the key. A duplicate id is ignored silently, and no listener is
         // notified about it.
         if (this.declaredStatisticMap.containsKey(declaredStatistic.getStatisticId())) {
            return;
         }

         // Add the declared statistic.
         this.declaredStatisticMap.put(declaredStatistic.getStatisticId(), declaredStatistic);

         // Notify the listeners about the new declared statistic.
         synchronized (this.declaredStatisticListenerList) {
            Iterator<TestResultSummaryDeclaredStatisticListenerInterface> it = this.declaredStatisticListenerList.iterator();
            while (it.hasNext()) {
               TestResultSummaryDeclaredStatisticListenerInterface declaredStatisticListener = it.next();
               try {
                  // The flag false marks a statistic that arrived live. An exception from one
                  // listener is printed and does not stop the remaining listeners from being
                  // notified.
                  declaredStatisticListener.testResultSummaryDeclaredStatisticAdded(declaredStatistic, false);
               } catch (Exception ex) {
                  ex.printStackTrace();
               }
            }
         }
      }
   }

   /**
    * Returns all declared statistics in a list.
    */
   public ArrayList<TestResultDeclaredStatistic> getAllDeclaredStatistics() {
      // Copy over the values and return a new ArrayList.
      ArrayList<TestResultDeclaredStatistic> resultList = new ArrayList<TestResultDeclaredStatistic>();
      synchronized (this.declaredStatisticMap) {
         for (TestResultDeclaredStatistic declaredStatistic : this.declaredStatisticMap.values()) {
            resultList.add(declaredStatistic);
         }
      }

      // Sort the ArrayList by the natural order of the declared statistics.
      Collections.sort(resultList);

      return resultList;
   }

   /**
    * @return the localTestjobId
    */
   public synchronized long getLocalTestjobId() {
      return this.localTestjobId;
   }

   /**
    * @return the remoteTestjobId
    */
   public synchronized long getRemoteTestjobId() {
      return this.remoteTestjobId;
   }

   /**
    * @return the samplingGranularity
    */
   public synchronized long getSamplingGranularity() {
      return this.samplingGranularity;
   }

   /**
    * @param jobStartTimestamp the jobStartTimestamp to set
    */
   public synchronized void setJobStartTimestamp(long jobStartTimestamp) {
      this.jobStartTimestamp = jobStartTimestamp;
   }

   /**
    * @return the jobStartTimestamp
    */
   public synchronized long getJobStartTimestamp() {
      return this.jobStartTimestamp;
   }

   /**
    * @param jobEndTimestamp the jobEndTimestamp to set
    */
   public synchronized void setJobEndTimestamp(long jobEndTimestamp) {
      this.jobEndTimestamp = jobEndTimestamp;
   }

   /**
    * @return the jobEndTimestamp
    */
   public synchronized long getJobEndTimestamp() {
      return this.jobEndTimestamp;
   }

   /**
    * @param osCpuLoadPercent the osCpuLoadPercent to set
    */
   public synchronized void setOsCpuLoadPercent(int osCpuLoadPercent) {
      this.osCpuLoadPercent = osCpuLoadPercent;
   }

   /**
    * Return the os cpu load percentage (-1 if not available).
    *
    * @return the osCpuLoadPercent
    */
   public synchronized int getOsCpuLoadPercent() {
      return this.osCpuLoadPercent;
   }


   public void incNumberOfConcurrentUsers() {
      this.numberOfConcurrentUsers.incrementAndGet();
   }

   /**
    * Nothing prevents the count from going below zero if decrements outnumber increments.
    */
   public void decNumberOfConcurrentUsers() {
      this.numberOfConcurrentUsers.decrementAndGet();
   }

   public void setNumberOfConcurrentUsers(long concurrentUsers) {
      this.numberOfConcurrentUsers.set(concurrentUsers);
   }

   public long getNumberOfConcurrentUsers() {
      return this.numberOfConcurrentUsers.get();
   }

   public void incPendingSamples() {
      this.currentlyPendingSamples.incrementAndGet();
   }

   public void decPendingSamples() {
      this.currentlyPendingSamples.decrementAndGet();
   }

   public void setCurrentlyPendingSamples(long pendingSamples) {
      this.currentlyPendingSamples.set(pendingSamples);
   }

   public long getPendingSamples() {
      return this.currentlyPendingSamples.get();
   }

   public void incNumberOfPassedSamples() {
      this.numberOfPassedSamples.incrementAndGet();
   }

   public long getNumberOfPassedSamples() {
      return this.numberOfPassedSamples.get();
   }

   public void incNumberOfFailedSamples() {
      this.numberOfFailedSamples.incrementAndGet();
   }

   public long getNumberOfFailedSamples() {
      return this.numberOfFailedSamples.get();
   }

   public void incNumberOfPassedLoops() {
      this.numberOfPassedLoops.incrementAndGet();
   }

   /**
    * The counter is atomic, but the time sum is guarded by this object's monitor. Only the sum
    * update needs the lock.
    */
   public void incNumberOfPassedLoops(long loopTime) {
      this.numberOfPassedLoops.incrementAndGet();

      // Consider the loop-time in addition.
      synchronized (this) {
         // -1 is the "no time recorded" marker, so the first loop time replaces it instead of
         // being added to it. Adding would make the sum one too small, e.g. a first loop of 40
         // would give 39.
         if (this.numberOfPassedLoopsTimeSum == -1) {
            this.numberOfPassedLoopsTimeSum = loopTime;
         } else {
            this.numberOfPassedLoopsTimeSum += loopTime;
         }
      }
   }

   public long getNumberOfPassedLoops() {
      return this.numberOfPassedLoops.get();
   }

   /**
    * @return the average time a single loop spent for its execution - if not yet available: -1.
    */
   public long getAveragePassedLoopTime() {
      // The loop count is read before the lock is taken, because it is an atomic value outside the
      // monitor. The count and the time sum can therefore come from slightly different moments.
      long numberOfPassedLoops = getNumberOfPassedLoops();
      synchronized (this) {
         // A -1 result means "not available": either no loop has passed yet, or every passed loop
         // was counted through the overload without a loop time.
         if ((numberOfPassedLoops == 0) || (this.numberOfPassedLoopsTimeSum == -1)) {
            return -1;
         }
         // Rounds half up to the nearest whole unit. For example, a sum of 1000 over 3 loops gives
         // 333.33, returned as 333, and a sum of 5 over 2 loops gives 2.5, returned as 3.
         return Math.round(((double) this.numberOfPassedLoopsTimeSum) / numberOfPassedLoops);
      }
   }

   public void incNumberOfFailedLoops() {
      this.numberOfFailedLoops.incrementAndGet();
   }

   public long getNumberOfFailedLoops() {
      return this.numberOfFailedLoops.get();
   }

   /**
    * Returns all data in a json object (the summary only, the declared statistics not!).
    *
    * @param useShortNames true = short names should be used; false = long names. Supplied by caller
    *                      since it is already known.
    */
   public JsonObject toJsonObject(boolean useShortNames) {
      JsonObject jsonObject = new JsonObject();

      String productVersion;

      if (useShortNames == false) {
         // The reader checks only that this string is non-empty, so its content is not needed for
         // parsing.
         productVersion = "4.7.4";
         jsonObject.add("productVersion", productVersion);

         // Plain fields are read under the monitor so they form one consistent snapshot. The
         // atomic counters are read afterwards, one by one, without that guarantee.
         synchronized (this) {
            // Basic product data.
            jsonObject.add("localTestjobId", this.localTestjobId);
            jsonObject.add("remoteTestjobId", this.remoteTestjobId);
            jsonObject.add("samplingGranularity", this.samplingGranularity);

            // Job-TimeStamps
            jsonObject.add("jobStartTimestamp", this.jobStartTimestamp);
            jsonObject.add("jobEndTimestamp", this.jobEndTimestamp);

            // Statistics data.
            jsonObject.add("osCpuLoadPercent", this.osCpuLoadPercent);
            jsonObject.add("numberOfPassedLoopsTimeSum", this.numberOfPassedLoopsTimeSum);
         }
         jsonObject.add("numberOfConcurrentUsers", this.numberOfConcurrentUsers.get());
         jsonObject.add("currentlyPendingSamples", this.currentlyPendingSamples.get());
         jsonObject.add("numberOfPassedSamples", this.numberOfPassedSamples.get());
         jsonObject.add("numberOfFailedSamples", this.numberOfFailedSamples.get());
         jsonObject.add("numberOfPassedLoops", this.numberOfPassedLoops.get());
         jsonObject.add("numberOfFailedLoops", this.numberOfFailedLoops.get());
      } else {
         productVersion = "4.7.4";
         jsonObject.add("pV", productVersion);

         // The key names must stay in sync with the short-name branch of the JSON constructor.
         synchronized (this) {
            // Basic product data.
            jsonObject.add("lId", this.localTestjobId);
            jsonObject.add("rId", this.remoteTestjobId);
            jsonObject.add("sGR", this.samplingGranularity);

            // Job-TimeStamps
            jsonObject.add("jobST", this.jobStartTimestamp);
            jsonObject.add("jobET", this.jobEndTimestamp);

            // Statistics data.
            jsonObject.add("cpu", this.osCpuLoadPercent);
            jsonObject.add("nPLts", this.numberOfPassedLoopsTimeSum);
         }
         jsonObject.add("nCU", this.numberOfConcurrentUsers.get());
         jsonObject.add("nPE", this.currentlyPendingSamples.get());
         jsonObject.add("nPS", this.numberOfPassedSamples.get());
         jsonObject.add("nFS", this.numberOfFailedSamples.get());
         jsonObject.add("nPL", this.numberOfPassedLoops.get());
         jsonObject.add("nFL", this.numberOfFailedLoops.get());
      }

      return jsonObject;
   }

   /**
    * Add a listener which is informed whenever a declared statistic data set gets added. Optionally it will also be
    * informed about data which had been added beforehand.
    *
    * @param declaredStatisticListener the new listener for declared statistic data.
    * @param includeAlreadyAddedStatistics true = inform the listener also about already added declared statistics.
    */
   public void registerDeclaredStatisticListener(TestResultSummaryDeclaredStatisticListenerInterface declaredStatisticListener,
                                                 boolean includeAlreadyAddedStatistics) {
      // The lock order is the map first, then the listener list, the same order used in
      // addDeclaredStatistic. This keeps the two methods from deadlocking each other. Because the
      // map lock is held during the replay, no new statistic can be added between registering the
      // listener and replaying the old ones.
      synchronized (this.declaredStatisticMap) {
         // No other thread is allowed to add data while the listener gets registered.
         synchronized (this.declaredStatisticListenerList) {
            this.declaredStatisticListenerList.add(declaredStatisticListener);
         }

         // Also inform the new listener about previously added declared statistics.
         if (includeAlreadyAddedStatistics == true) {
            // This re-enters the map monitor already held by this thread. That is allowed because
            // Java monitors are reentrant.
            ArrayList<TestResultDeclaredStatistic> oldDeclaredStatisticList = getAllDeclaredStatistics();
            Iterator<TestResultDeclaredStatistic> it = oldDeclaredStatisticList.iterator();
            while (it.hasNext()) {
               // Get the next declared statistic data set object.
               TestResultDeclaredStatistic declaredStatistic = it.next();
               try {
                  // The flag true marks a replayed, earlier statistic. A listener exception here
                  // aborts registration with a RuntimeException, although the listener stays in
                  // the list.
                  declaredStatisticListener.testResultSummaryDeclaredStatisticAdded(declaredStatistic, true);
               } catch (Exception ex) {
                  throw new RuntimeException("Error in the implementation of the listener", ex);
               }
            }
         }
      }
   }

   /**
    * Deregister a declared statistic listener.
    *
    * @param declaredStatisticListener the listener which should be removed.
    */
   public void deregisterDeclaredStatisticListener(TestResultSummaryDeclaredStatisticListenerInterface declaredStatisticListener) {
      synchronized (this.declaredStatisticListenerList) {
         // Removing a listener that is not registered, or removing it a second time, throws.
         if (this.declaredStatisticListenerList.remove(declaredStatisticListener) == false) {
            throw new RuntimeException("Listener was not previously registered");
         }
      }
   }

   /**
    * @return the timeStamp
    */
   public long getTimeStamp() {
      // timeStamp is volatile and accessed without the monitor. Reads and writes of it are
      // therefore not ordered with the other fields.
      return this.timeStamp;
   }

   /**
    * @param timeStamp the timeStamp to set
    */
   public void setTimeStamp(long timeStamp) {
      this.timeStamp = timeStamp;
   }


   /**
    * Prints the summary data to stdout.
    */
   public void dump() {
      // Only the plain fields are printed under the monitor. The counters printed afterwards may
      // have changed in the meantime.
      synchronized (this) {
         // Basic product data.
         System.out.println("localTestjobId = " + this.localTestjobId);
         System.out.println("remoteTestjobId = " + this.remoteTestjobId);
         System.out.println("samplingGranularity = " + this.samplingGranularity);

         // Job-TimeStamps
         System.out.println("jobStartTimestamp = " + this.jobStartTimestamp);
         System.out.println("jobEndTimestamp = " + this.jobEndTimestamp);

         // Statistics data.
         System.out.println("osCpuLoadPercent = " + this.osCpuLoadPercent);
         System.out.println("numberOfPassedLoopsTimeSum = " + this.numberOfPassedLoopsTimeSum);
      }
      System.out.println("numberOfConcurrentUsers = " + this.numberOfConcurrentUsers.get());
      System.out.println("currentlyPendingSamples = " + this.currentlyPendingSamples.get());
      System.out.println("numberOfPassedSamples = " + this.numberOfPassedSamples.get());
      System.out.println("numberOfFailedSamples = " + this.numberOfFailedSamples.get());
      System.out.println("numberOfPassedLoops = " + this.numberOfPassedLoops.get());
      System.out.println("numberOfFailedLoops = " + this.numberOfFailedLoops.get());
   }
}
