/*
 * Tracks overview counters of a test run per statistic id. addDeclaredStatistic creates an entry
 * for a newly declared statistic, records the declaration and tells the registered listeners.
 * Afterwards the pending, passed and failed counters and named specific values of that entry are
 * changed by id, each change under the overviewMap monitor. getEntryList hands out sorted copies,
 * which toJsonObject writes and the JSON constructor reads back in long or short key form. Cluster
 * data is combined by merging a member's entries into matching ones and copying those the master
 * lacks.
 */
package com.galnemex.server.product;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import libs.com.eclipsesource.json.JsonArray;
import libs.com.eclipsesource.json.JsonObject;
import libs.com.eclipsesource.json.JsonValue;

public class TestResultOverviewStatistic
{
   /**
    * Counter entry per statistic id; updates and snapshots lock on this map.
    */
   private final HashMap<Long, TestResultOverviewStatisticEntry> overviewMap = new HashMap<Long, TestResultOverviewStatisticEntry>();
   /**
    * Declarations by statistic id, filled only by addDeclaredStatistic; the increment methods read
    * the statistic type from it without taking a lock.
    */
   private final ConcurrentHashMap<Long, TestResultDeclaredStatistic> declaredStatisticsMap = new ConcurrentHashMap<Long, TestResultDeclaredStatistic>();
   /**
    * Listeners told about new declarations; locked on itself.
    */
   private final ArrayList<TestResultOverviewDeclaredStatisticListenerInterface> declaredStatisticListenerList = new ArrayList<TestResultOverviewDeclaredStatisticListenerInterface>();

   public TestResultOverviewStatistic()
   {

   }

   /**
    * Loads only overviewMap, where a later entry with the same id replaces an earlier one;
    * declaredStatisticsMap stays empty, so the increment methods, which look up the declared type,
    * need addDeclaredStatistic to have been called for an id first.
    */
   public TestResultOverviewStatistic(final JsonObject statisticObject, final boolean useShortNames) throws TestResultInvalidDataException
   {
      if (!useShortNames)
      {
         final String productVersion = statisticObject.getString("productVersion", "");
         if (productVersion.length() == 0)
         {
            throw new TestResultInvalidDataException("productVersion missing");
         }

         final JsonArray overviewStatisticArray = statisticObject.get("overviewStatisticArray").asArray();
         for (JsonValue jsonValue : overviewStatisticArray)
         {
            final JsonObject jsonObject = jsonValue.asObject();
            final TestResultOverviewStatisticEntry overviewStatisticEntry = new TestResultOverviewStatisticEntry(jsonObject, false);
            overviewMap.put(overviewStatisticEntry.getStatisticId(), overviewStatisticEntry);
         }
      } else
      {
         final String productVersion = statisticObject.getString("pV", "");
         if (productVersion.length() == 0)
         {
            throw new TestResultInvalidDataException("productVersion missing");
         }

         final JsonArray overviewStatisticArray = statisticObject.get("ovsArray").asArray();
         for (JsonValue jsonValue : overviewStatisticArray)
         {
            final JsonObject jsonObject = jsonValue.asObject();
            final TestResultOverviewStatisticEntry overviewStatisticEntry = new TestResultOverviewStatisticEntry(jsonObject, true);
            overviewMap.put(overviewStatisticEntry.getStatisticId(), overviewStatisticEntry);
         }
      }
   }

   /**
    * The first declaration of an id wins: an id already in overviewMap, whether declared, loaded
    * or merged, returns here without touching the declaration map or the listeners. Otherwise a
    * fresh entry with the statistic's sort position is stored and each listener is called with
    * alreadyAddedStatistic false while both monitors are held; a listener exception is rethrown
    * unchecked and the remaining listeners are skipped.
    */
   public void addDeclaredStatistic(final TestResultDeclaredStatistic declaredStatistic)
   {
      synchronized (overviewMap)
      {
         if (overviewMap.containsKey(declaredStatistic.getStatisticId()))
            return;  // Declared statistic already added

         final TestResultOverviewStatisticEntry statisticEntry = new TestResultOverviewStatisticEntry(declaredStatistic.getStatisticId(), declaredStatistic.getSortPosition());
         overviewMap.put(declaredStatistic.getStatisticId(), statisticEntry);
         declaredStatisticsMap.put(declaredStatistic.getStatisticId(), declaredStatistic);

         synchronized (declaredStatisticListenerList)
         {
            for (TestResultOverviewDeclaredStatisticListenerInterface declaredStatisticListenerInterface : declaredStatisticListenerList)
            {
               try
               {
                  declaredStatisticListenerInterface.testResultOverviewDeclaredStatisticAdded(declaredStatistic, false);
               } catch (Exception ex)
               {
                  throw new RuntimeException("Error in implementation class of TestResultOverviewDeclaredStatisticListenerInterface", ex);
               }
            }
         }
      }
   }

   /**
    * For an id both sides know, the member entry is folded in by the entry's own merge; a master
    * holding ids 1 and 2 and a member holding 2 and 3 ends with 1, a merged 2 and a copy of 3.
    */
   public void mergeClusterMemberData(TestResultOverviewStatistic memberData)  // Master overviewMap is updated from "memberData"
   {
      for (Map.Entry<Long, TestResultOverviewStatisticEntry> entry : memberData.overviewMap.entrySet())
      {
         final long memberStatisticId = entry.getKey();
         final TestResultOverviewStatisticEntry memberStatisticEntry = entry.getValue();

         if (overviewMap.containsKey(memberStatisticId))
         {
            overviewMap.get(memberStatisticId).mergeClusterMemberData(memberStatisticEntry);

         } else
         {
            // Cluster member has added a statistic master doesn't know ... set a clone of the statistic entry to master overviewMap
            //   .. note: it is NOT added to declaredStatisticsMap! => no propagation to the declared statistic listeners
            overviewMap.put(memberStatisticId, new TestResultOverviewStatisticEntry(memberStatisticEntry));
         }
      }
   }

   /**
    * The id must have been declared through addDeclaredStatistic, since the type is read from the
    * declaration; cumulative-counter-long statistics are refused before the counter is touched.
    */
   public void incPendingSamples(final long statisticId)
   {
      final TestResultDeclaredStatistic declaredStatistic = declaredStatisticsMap.get(statisticId);
      String statisticType = declaredStatistic.getStatisticType();
      if (statisticType.compareTo("cumulative-counter-long") == 0)
         throw new RuntimeException("Statistic type not supported by incPendingSamples(..)");

      synchronized (overviewMap)
      {
         overviewMap.get(statisticId).incPendingSamples();
      }
   }

   /**
    * Same checks as incPendingSamples, then lowers the pending count of the entry.
    */
   public void decPendingSamples(final long statisticId)
   {
      final TestResultDeclaredStatistic declaredStatistic = declaredStatisticsMap.get(statisticId);
      String statisticType = declaredStatistic.getStatisticType();
      if (statisticType.compareTo("cumulative-counter-long") == 0)
         throw new RuntimeException("Statistic type not supported by incPendingSamples(..)");

      synchronized (overviewMap)
      {
         overviewMap.get(statisticId).decPendingSamples();
      }
   }

   /**
    * Same checks, then counts one passed sample on the entry.
    */
   public void incPassedSamples(final long statisticId)
   {
      final TestResultDeclaredStatistic declaredStatistic = declaredStatisticsMap.get(statisticId);
      String statisticType = declaredStatistic.getStatisticType();
      if (statisticType.compareTo("cumulative-counter-long") == 0)
         throw new RuntimeException("Statistic type not supported by incPendingSamples(..)");

      synchronized (overviewMap)
      {
         overviewMap.get(statisticId).incPassedSamples();
      }
   }

   /**
    * Clears the pending count of every entry, declared or not, under one lock.
    */
   public void clearAllPendingSamples()
   {
      synchronized (overviewMap)
      {
         for (TestResultOverviewStatisticEntry testResultOverviewStatisticEntry : overviewMap.values())
         {
            testResultOverviewStatisticEntry.clearPendingSamples();
         }
      }
   }

   /**
    * The statistic comes from the error itself and the counter from its severity: "warning",
    * "error" or "fatal" pick the matching failed counter, so severity "error" raises the
    * failed-error count, and any other value throws after the type check has passed.
    */
   public void incFailedSamples(final TestResultMeasuredError measuredError)  // cumulative-counter-long is not supported
   {
      final long statisticId = measuredError.getStatisticId();

      final TestResultDeclaredStatistic declaredStatistic = declaredStatisticsMap.get(statisticId);
      String statisticType = declaredStatistic.getStatisticType();
      if (statisticType.compareTo("cumulative-counter-long") == 0)
         throw new RuntimeException("Statistic type not supported by incFailedSamples(..)");

      synchronized (overviewMap)
      {
         switch (measuredError.getErrorSeverity())
         {
            case "warning":
               overviewMap.get(statisticId).incFailedWarningSamples();
               break;

            case "error":
               overviewMap.get(statisticId).incFailedErrorSamples();
               break;

            case "fatal":
               overviewMap.get(statisticId).incFailedFatalSamples();
               break;

            default:
               throw new RuntimeException("Invalid value for measuredError.getErrorSeverity()");
         }
      }
   }

   /**
    * Sets a named raw value on the entry; the id must already have an entry in overviewMap.
    */
   @Deprecated //Use specific Mergeable Object instead
   public void setSpecificLongValue(final long statisticId, final String name, final long value)
   {
      synchronized (overviewMap)
      {
         final TestResultOverviewStatisticEntry statisticEntry = overviewMap.get(statisticId);
         statisticEntry.setSpecificLongValue(name, value);
      }
   }

   @Deprecated //Use specific Mergeable Object instead
   public void setSpecificFloatValue(final long statisticId, final String name, final float value)
   {
      synchronized (overviewMap)
      {
         final TestResultOverviewStatisticEntry statisticEntry = overviewMap.get(statisticId);
         statisticEntry.setSpecificFloatValue(name, value);
      }
   }

   @Deprecated //Use specific Mergeable Object instead
   public void setSpecificDoubleValue(final long statisticId, final String name, final double value)
   {
      synchronized (overviewMap)
      {
         final TestResultOverviewStatisticEntry statisticEntry = overviewMap.get(statisticId);
         statisticEntry.setSpecificDoubleValue(name, value);
      }
   }

   /**
    * Like the other setSpecific methods, stores the value under the name on the existing entry for
    * the id while overviewMap is locked.
    */
   public void setSpecificMergeableLongAverageValue(final long statisticId, final String name, final MergeableLongAverageValue value)
   {
      synchronized (overviewMap)
      {
         final TestResultOverviewStatisticEntry statisticEntry = overviewMap.get(statisticId);
         statisticEntry.setSpecificMergeableLongAverageValue(name, value);
      }
   }

   public void setSpecificMergeableLongLatestValue(final long statisticId, final String name, final MergeableLongLatestValue value)
   {
      synchronized (overviewMap)
      {
         final TestResultOverviewStatisticEntry statisticEntry = overviewMap.get(statisticId);
         statisticEntry.setSpecificMergeableLongLatestValue(name, value);
      }
   }

   public void setSpecificMergeableLongEfficiencyRatioValue(final long statisticId, final String name, final MergeableLongEfficiencyRatioValue value)
   {
      synchronized (overviewMap)
      {
         final TestResultOverviewStatisticEntry statisticEntry = overviewMap.get(statisticId);
         statisticEntry.setSpecificMergeableLongEfficiencyRatioValue(name, value);
      }
   }

   public void setSpecificMergeableLongSumValue(final long statisticId, final String name, final MergeableLongSumValue value)
   {
      synchronized (overviewMap)
      {
         final TestResultOverviewStatisticEntry statisticEntry = overviewMap.get(statisticId);
         statisticEntry.setSpecificMergeableLongSumValue(name, value);
      }
   }

   public void setSpecificMergeableFloatSumValue(final long statisticId, final String name, final MergeableFloatSumValue value)
   {
      synchronized (overviewMap)
      {
         final TestResultOverviewStatisticEntry statisticEntry = overviewMap.get(statisticId);
         statisticEntry.setSpecificMergeableFloatSumValue(name, value);
      }
   }

   /**
    * Returns a snapshot of the ids in the map's unspecified iteration order; later changes do not
    * show in it.
    */
   public ArrayList<Long> getStatisticIdList()
   {
      final ArrayList<Long> resultList = new ArrayList<Long>();

      synchronized (overviewMap)
      {
         for (Long statisticId : overviewMap.keySet())
         {
            resultList.add(statisticId);
         }
      }

      return resultList;
   }

   /**
    * The size read before the lock only sets the starting capacity; the copied entries are then
    * ordered by the entry's own compareTo.
    */
   public ArrayList<TestResultOverviewStatisticEntry> getEntryList()
   {
      final ArrayList<TestResultOverviewStatisticEntry> resultList = new ArrayList<TestResultOverviewStatisticEntry>(overviewMap.size());

      synchronized (overviewMap)
      {
         for (TestResultOverviewStatisticEntry statisticEntry : overviewMap.values())
         {
            resultList.add(new TestResultOverviewStatisticEntry(statisticEntry));  // Don't hand out references to internal structures!
         }
      }

      Collections.sort(resultList); //Note: no sync needed, objects are not shared with other threads

      return resultList;
   }

   /**
    * Entries are written in the order getEntryList gives, under the key pair the JSON constructor
    * expects for the same useShortNames value.
    */
   public JsonObject toJsonObject(final boolean useShortNames)
   {
      final JsonArray jsonArray = new JsonArray();

      final ArrayList<TestResultOverviewStatisticEntry> entryList = this.getEntryList();

      for (TestResultOverviewStatisticEntry statisticEntry : entryList)
      {
         jsonArray.add(statisticEntry.toJsonObject(useShortNames));
      }

      final JsonObject resultObject = new JsonObject();
      if (!useShortNames)
      {
         resultObject.add("productVersion", "4.7.4");
         resultObject.add("overviewStatisticArray", jsonArray);

      } else
      {
         resultObject.add("pV", "4.7.4");
         resultObject.add("ovsArray", jsonArray);
      }

      return resultObject;
   }

   /**
    * The listener is added before the replay, and both happen under the listener monitor, so
    * addDeclaredStatistic cannot notify listeners in between. The replay passes
    * alreadyAddedStatistic true; with a parallelism threshold of 64, ConcurrentHashMap may run it
    * on several pool threads once the map grows past that size, so the listener may get concurrent
    * calls, and an exception from it propagates unchecked.
    */
   public void registerDeclaredStatisticListener(final TestResultOverviewDeclaredStatisticListenerInterface declaredStatisticListenerInterface, final boolean includeAlreadyAddedStatistics)
   {
      synchronized (declaredStatisticListenerList)
      {
         declaredStatisticListenerList.add(declaredStatisticListenerInterface);

         if (includeAlreadyAddedStatistics)
         {
            // First add all existing declared statistics to listener
            declaredStatisticsMap.forEachValue(64, declaredStatistic -> {  // 64 => parallelism threshold
               try
               {
                  declaredStatisticListenerInterface.testResultOverviewDeclaredStatisticAdded(declaredStatistic, true);
               } catch (Exception ex)
               {
                  throw new RuntimeException("Error in implementation class of TestResultOverviewDeclaredStatisticListenerInterface", ex);
               }
            });
         }
      }
   }

   /**
    * Removes the first match by equals; a listener that is not registered is ignored, and one
    * registered twice stays registered once.
    */
   public void deregisterDeclaredStatisticListener(final TestResultOverviewDeclaredStatisticListenerInterface declaredStatisticListenerInterface)
   {
      synchronized (declaredStatisticListenerList)
      {
         declaredStatisticListenerList.remove(declaredStatisticListenerInterface);
      }
   }

   /**
    * Drops every declared-statistic listener; declarations and counters stay.
    */
   public void deregisterAllDeclaredStatisticListeners()
   {
      synchronized (declaredStatisticListenerList)
      {
         declaredStatisticListenerList.clear();
      }
   }
}
