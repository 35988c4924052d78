/*
 * Keeps the measured errors of a test result twice: measuredErrorList holds their order and serves
 * first, last, next and previous navigation and JSON output, while measuredErrorMap finds an error
 * by its unique id. addMeasuredError fills both, taking their monitors one after the other, and
 * then forwards the error to each registered listener wrapper. receiveSamplingGranularityTimestamp
 * triggers those wrappers on each sampling tick. Errors can also be loaded from JSON written by
 * toJsonObject in long or short key form, or copied in from cluster members with new ids.
 */
package com.galnemex.server.product;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;

import libs.com.eclipsesource.json.JsonObject;

public class TestResultMeasuredErrorMap implements TestResultRealtimeSamplingGranularityInterface
{
   private TestResultMeasuredErrorList measuredErrorList = new TestResultMeasuredErrorList();     //Everything related to this list needs to be synchronized with this object "measuredErrorList"!

   /**
    * Numbers the errors copied in by mergeClusterMemberData; only the boolean constructor given
    * true creates it, so merging needs an instance built that way.
    */
   AtomicLong uniqueClusterErrorIdCounter = null;

   private final HashMap<Long, TestResultMeasuredError> measuredErrorMap = new HashMap<Long, TestResultMeasuredError>();
   /**
    * Wrappers around the registered listener interfaces, locked on itself; each wrapper gets every
    * error added through addMeasuredError.
    */
   private final ArrayList<TestResultMeasuredErrorListListener> measuredErrorListeners = new ArrayList<TestResultMeasuredErrorListListener>();

   public TestResultMeasuredErrorMap()
   {

   }

   /**
    * A combined cluster result gets an id counter starting at 0, so the first merged error gets id
    * 1.
    */
   public TestResultMeasuredErrorMap(boolean isCombinedClusterResult)
   {
      if (isCombinedClusterResult)
         uniqueClusterErrorIdCounter = new AtomicLong();
   }

   /**
    * Rebuilds the list from JSON in the long-name form (productVersion, measuredErrorList) or the
    * short-name form (pV, errList) and then indexes it by id; an empty or absent version string
    * makes the data invalid.
    */
   public TestResultMeasuredErrorMap(final JsonObject statisticObject, final boolean useShortNames) throws TestResultInvalidDataException, IOException
   {
      if (!useShortNames)
      {
         final String productVersion = statisticObject.getString("productVersion", "");
         if (productVersion.length() == 0)
         {
            throw new TestResultInvalidDataException("productVersion missing");
         }

         final JsonObject measuredErrorListJsonObject = statisticObject.get("measuredErrorList").asObject();
         measuredErrorList = new TestResultMeasuredErrorList(measuredErrorListJsonObject, false);

      } else
      {
         final String productVersion = statisticObject.getString("pV", "");
         if (productVersion.length() == 0)
         {
            throw new TestResultInvalidDataException("productVersion missing");
         }

         final JsonObject measuredErrorListJsonObject = statisticObject.get("errList").asObject();
         measuredErrorList = new TestResultMeasuredErrorList(measuredErrorListJsonObject, true);
      }


      // Build measuredErrorMap for quick access later
      for (TestResultMeasuredError measuredError : measuredErrorList.getAllMeasuredErrors())
      {
         final long uniqueErrorId = measuredError.getUniqueErrorId();
         // put returns the error already stored under this id, so a second error with the same id
         // rejects the whole JSON object.
         if (measuredErrorMap.put(uniqueErrorId, measuredError) != null)
            throw new TestResultInvalidDataException("Unique error id already exists");
      }
   }

   /**
    * Appends a copy of each member error to this list with the next counter value as id and the
    * member id set; with the counter at 0 and three member errors, the copies get ids 1, 2 and 3,
    * and the next member continues at 4. Only measuredErrorList receives the copies; the id map
    * and the listeners are not touched.
    */
   public void mergeClusterMemberData(final TestResultMeasuredErrorMap memberData, final long clusterMemberId)
   {
      for (TestResultMeasuredError memberMeasuredError : memberData.measuredErrorList.getAllMeasuredErrors())
      {
         TestResultMeasuredError clonedError = new TestResultMeasuredError(memberMeasuredError);

         clonedError.setUniqueErrorId(uniqueClusterErrorIdCounter.incrementAndGet());
         clonedError.setClusterMemberId(clusterMemberId);
         measuredErrorList.addMeasuredError(clonedError);
      }
   }

   /**
    * The duplicate check runs first, so an error whose id is already taken throws before it
    * reaches the list or any listener.
    */
   public void addMeasuredError(final TestResultMeasuredError measuredError) throws TestResultInvalidDataException
   {
      final long uniqueErrorId = measuredError.getUniqueErrorId();
      synchronized (this.measuredErrorMap)
      {
         if (measuredErrorMap.put(uniqueErrorId, measuredError) != null)
            throw new TestResultInvalidDataException("Unique error id already exists");
      }

      synchronized (this.measuredErrorList)
      {
         measuredErrorList.addMeasuredError(measuredError);
      }

      synchronized (measuredErrorListeners)
      {
         for (TestResultMeasuredErrorListListener errorListListener : measuredErrorListeners)
         {
            errorListListener.addMeasuredError(measuredError);
         }
      }
   }

   @Override
   public void receiveSamplingGranularityTimestamp(long timestamp)
   {
      // The timestamp is not used; every registered wrapper is triggered through
      // callListenerInterface.
      synchronized (measuredErrorListeners)
      {
         for (TestResultMeasuredErrorListListener errorListListener : measuredErrorListeners)
         {
            errorListListener.callListenerInterface();
         }
      }
   }

   /**
    * Returns the internal list itself, not a copy.
    */
   public TestResultMeasuredErrorList getMeasuredErrorList()
   {
      return measuredErrorList;
   }

   public TestResultMeasuredError getMeasuredError(final long uniqueErrorId)
   {
      synchronized (measuredErrorMap)
      {
         return measuredErrorMap.get(uniqueErrorId);
      }
   }

   public TestResultMeasuredError getFirstError()
   {
      synchronized (measuredErrorList)
      {
         return measuredErrorList.getFirstError();
      }
   }

   /**
    * Resolves the id through the map and returns null for an unknown id; the map monitor is
    * released before the other overload takes the list monitor, so the two are never held
    * together.
    */
   public TestResultMeasuredError getNextError(long uniqueErrorId)
   {
      TestResultMeasuredError currentError = null;

      synchronized (measuredErrorMap)
      {
         currentError = measuredErrorMap.get(uniqueErrorId);
         if (currentError == null)
            return null;
      }

      return getNextError(currentError);
   }

   public TestResultMeasuredError getNextError(final TestResultMeasuredError currentError)
   {
      synchronized (measuredErrorList)
      {
         return measuredErrorList.getNextError(currentError);
      }
   }

   public TestResultMeasuredError getPrevError(long uniqueErrorId)
   {
      TestResultMeasuredError currentError = null;

      synchronized (measuredErrorMap)
      {
         currentError = measuredErrorMap.get(uniqueErrorId);
         if (currentError == null)
            return null;
      }

      return getPrevError(currentError);
   }

   public TestResultMeasuredError getPrevError(final TestResultMeasuredError currentError)
   {
      synchronized (measuredErrorList)
      {
         return measuredErrorList.getPrevError(currentError);
      }
   }

   public TestResultMeasuredError getLastError()
   {
      synchronized (measuredErrorList)
      {
         return measuredErrorList.getLastError();
      }
   }

   /**
    * Writes a fixed, non-empty product version string under the key the JSON constructor checks,
    * so that check passes when read back with the same useShortNames value.
    */
   public JsonObject toJsonObject(final boolean useShortNames) throws IOException
   {
      final JsonObject jsonObject = new JsonObject();
      if (!useShortNames)
      {
         jsonObject.add("productVersion", "4.7.4");
         synchronized (measuredErrorList)
         {
            jsonObject.add("measuredErrorList", measuredErrorList.toJsonObject(false));
         }

      } else
      {
         jsonObject.add("pV", "4.7.4");
         synchronized (measuredErrorList)
         {
            jsonObject.add("errList", measuredErrorList.toJsonObject(true));
         }
      }

      return jsonObject;
   }

   /**
    * With includeOldErrors the listener first receives all current errors, ordered by sortReverse,
    * in one update flagged true while the list is locked; only then is the wrapper added that
    * forwards later errors.
    */
   public void registerAllErrorListener(final TestResultMeasuredErrorListListenerInterface listenerInterface, final boolean includeOldErrors, final boolean sortReverse)
   {
      if (includeOldErrors)
      {
         // First add all existing errors to listener
         synchronized (measuredErrorList)
         {
            try
            {
               listenerInterface.receiveTestResultMeasuredErrorListIncrementalUpdate(measuredErrorList.getAllMeasuredErrors(sortReverse), true);
            } catch (Exception ex)
            {
               // Any exception from the listener is rethrown unchecked, and the wrapper is then
               // not registered.
               throw new RuntimeException("Error in the implementation of the listener", ex);
            }
         }
      }

      synchronized (measuredErrorListeners)
      {
         measuredErrorListeners.add(new TestResultMeasuredErrorListListener(listenerInterface, sortReverse));
      }
   }

   public void deregisterAllErrorListener(TestResultMeasuredErrorListListenerInterface listenerInterface)
   {
      // A fresh wrapper is built only to search with; ArrayList.remove matches by equals, so
      // removal depends on how TestResultMeasuredErrorListListener compares wrappers, and the
      // sortReverse given here is false whatever was used at registration.
      TestResultMeasuredErrorListListener errorListListener = new TestResultMeasuredErrorListListener(listenerInterface, false);

      synchronized (measuredErrorListeners)
      {
         // Removing a listener that is not registered throws instead of being ignored.
         if (!measuredErrorListeners.remove(errorListListener))
            throw new RuntimeException("Listener was not previously registered");
      }
   }
}
