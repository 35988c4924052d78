/*
 * Holds one load-test result as a tree of optional statistic objects plus annotations, and
 * converts it to and from a JSON object whose magicPattern, productVersion, testResultType and
 * useShortNames keys are checked on load. A parent result is either built with fresh statistic
 * objects for a new run or loaded from JSON. mergeClusterMemberTestResult then folds each cluster
 * member's statistics into the parent's and keeps the member itself in
 * clusterMemberTestResultList, marked as a member. toJsonObject writes members nested inside the
 * parent's array, and the JSON constructor rebuilds them recursively, so a save followed by a load
 * keeps the parent-member tree.
 */
package com.galnemex.server.product;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;

import libs.com.eclipsesource.json.JsonArray;
import libs.com.eclipsesource.json.JsonObject;
import libs.com.eclipsesource.json.JsonValue;

/**
 * Natural ordering through compareTo is by peak concurrent users taken from the measured samples;
 * NumberOfUsersComparator orders instead by the configured concurrent users property, so the two
 * orders can differ.
 */
public class TestResult implements Comparable<TestResult> {

    // Added to a testresult file name as a prefix
    public final static String TEST_RESULT_FILE_NAME_PREFIX = "TestResult_";

    // Added to a testresult file name as a suffix
    public final static String TEST_RESULT_FILE_EXTENSION = ".json";

    // Magic pattern placed into the JSON object
    public final static String MAGIC_PATTERN = "TestResult";

    /**
     * -1 marks an instance whose type was never set; it is not in the valid set, so every
     * constructor rejects it.
     */
    public final static int TEST_RESULT_TYPE_INVALID = -1;
    public final static int TEST_RESULT_TYPE_LOAD_TEST = 1;

    /**
     * Every constructor checks the type against this set; it holds only the load test type, so any
     * other int throws TestResultInvalidDataException.
     */
    public final static HashSet<Integer> VALID_TEST_RESULT_TYPES_SET = new HashSet<>(Arrays.asList(
            TEST_RESULT_TYPE_LOAD_TEST
    ));

    /**
     * The statistic fields below stay null in instances built with the type-only constructor,
     * loaded in preview, or loaded from JSON lacking their keys; toJsonObject skips null ones, but
     * mergeClusterMemberTestResult calls into all of them, so it needs a parent from the full
     * constructor or a full load.
     */
    private int testResultType = TEST_RESULT_TYPE_INVALID;
    private TestjobProperties testjobProperties = null;
    /**
     * Annotations start as an empty object rather than null, so toJsonObject can write them and
     * the merge can call into them without a null check.
     */
    private TestResultAnnotations testResultAnnotations = new TestResultAnnotations();
    private TestResultSummaryStatistic testResultSummaryStatistic = null;
    private TestResultMeasuredAndFailedSamples testResultMeasuredAndFailedSamples = null;
    private TestResultRealtimeStatistics testResultRealtimeStatistics = null;
    private TestResultOverviewStatistic testResultOverviewStatistic = null;
    private TestResultMeasuredErrorMap testResultMeasuredErrorMap = null;

    /**
     * Filled only for a parent, either by merging or by loading its clusterMemberTestResultArray;
     * the getter returns this same list, not a copy.
     */
    private final ArrayList<TestResult> clusterMemberTestResultList = new ArrayList<>();

    /**
     * When true, toJsonObject writes clusterMemberData instead of the member array, and the JSON
     * constructor expects a clusterMemberData object instead of reading members.
     */
    private boolean isClusterMemberTestResult = false;
    private MeasuringAgentClusterMemberData clusterMemberData = null;


    // Create empty instance without statistic objects
    public TestResult(int testResultType) throws TestResultInvalidDataException {
        if (!VALID_TEST_RESULT_TYPES_SET.contains(testResultType)) throw new TestResultInvalidDataException("Invalid test result type");
        this.testResultType = testResultType;
    }


    // Create new instance for a "parent" (master) testresult including all underlying statistic instances
    public TestResult(int testResultType, TestjobProperties testjobProperties, long samplingGranularity) throws TestResultInvalidDataException {
        if (!VALID_TEST_RESULT_TYPES_SET.contains(testResultType)) throw new TestResultInvalidDataException("Invalid test result type");

        // Only the properties reference is stored; the calls below read ids from it, so
        // testjobProperties must not be null here.
        this.testResultType = testResultType;
        this.testjobProperties = testjobProperties;

        // Both ids fall back to -1 when the properties lack them, and are handed to the summary
        // statistic as they are.
        long localTestjobId = testjobProperties.getPropertyAsLong("localTestjobId", -1);
        long remoteTestjobId = testjobProperties.getPropertyAsLong("remoteTestjobId", -1);

        // The same samplingGranularity goes to the summary, the samples and the realtime objects,
        // so their time buckets are built from one value.
        testResultSummaryStatistic = new TestResultSummaryStatistic(localTestjobId, remoteTestjobId, samplingGranularity);
        testResultMeasuredAndFailedSamples = new TestResultMeasuredAndFailedSamples(samplingGranularity, null);
        testResultRealtimeStatistics = new TestResultRealtimeStatistics(samplingGranularity, null);
        testResultOverviewStatistic = new TestResultOverviewStatistic();
        testResultMeasuredErrorMap = new TestResultMeasuredErrorMap(true);
    }


    // Create instance from existing statistic object
    // the "previewOnly" argument of the second constructor can be used for "quick loading" of testresult objects
    public TestResult(JsonObject statisticObject) throws TestResultInvalidDataException, IOException {
        this(statisticObject, false);
    }


    /**
     * With previewOnly the loader reads only the header, properties, annotations, summary and
     * samples; realtime, overview and error map stay null and no cluster data is read, so a
     * preview keeps isClusterMemberTestResult false and an empty member list.
     */
    public TestResult(JsonObject statisticObject, boolean previewOnly) throws TestResultInvalidDataException, IOException {

        // A missing key yields the empty default, which fails the match just as a wrong value
        // does.
        String magicPattern = statisticObject.getString("magicPattern", "");
        if (magicPattern.compareTo(MAGIC_PATTERN) != 0) throw new TestResultInvalidDataException("Invalid object data - magic pattern mismatch");

        String productVersion = statisticObject.getString("productVersion", "");
        // Only presence is checked; the version text itself is never compared.
        if (productVersion.length() == 0) throw new TestResultInvalidDataException("No product version specified");

        // A missing key falls back to -1, which the set check on the next line rejects.
        this.testResultType = statisticObject.getInt("testResultType", TEST_RESULT_TYPE_INVALID);
        if (!VALID_TEST_RESULT_TYPES_SET.contains(testResultType)) throw new TestResultInvalidDataException("Invalid test result type");

        // The key must exist, not just default to false, because toJsonObject writes every nested
        // statistic object with this same flag and they are parsed back here with it.
        if (!statisticObject.names().contains("useShortNames")) throw new TestResultInvalidDataException("'useShortNames' boolean value missing");
        boolean useShortNames = statisticObject.getBoolean("useShortNames", false);

        // Get testjob properties (if available in JSON)
        if (statisticObject.names().contains("testjobProperties")) {
            // Each optional section is built only when its key is present; absent ones keep their
            // field default, null or the empty annotations object.
            JsonObject jsonObject = statisticObject.get("testjobProperties").asObject();
            this.testjobProperties = new TestjobProperties(jsonObject);
        }

        // Get testresult annotations object (if available in JSON)
        if (statisticObject.names().contains("testResultAnnotations")) {
            JsonObject jsonObject = statisticObject.get("testResultAnnotations").asObject();
            this.testResultAnnotations = new TestResultAnnotations(jsonObject);
        }

        // Get statistic objects (if available in JSON)
        if (statisticObject.names().contains("summaryStatistic")) {
            JsonObject jsonObject = statisticObject.get("summaryStatistic").asObject();
            this.testResultSummaryStatistic = new TestResultSummaryStatistic(jsonObject, useShortNames);
        }
        if (statisticObject.names().contains("measuredAndFailedSamples")) {
            JsonObject jsonObject = statisticObject.get("measuredAndFailedSamples").asObject();
            this.testResultMeasuredAndFailedSamples = new TestResultMeasuredAndFailedSamples(jsonObject, useShortNames);
        }

        // In "previewOnly mode" the remaining objects and the cluster member data are skipped
        if (!previewOnly) {
            if (statisticObject.names().contains("realtimeStatistics")) {
                JsonObject jsonObject = statisticObject.get("realtimeStatistics").asObject();
                this.testResultRealtimeStatistics = new TestResultRealtimeStatistics(jsonObject, useShortNames);
            }
            if (statisticObject.names().contains("overviewStatistic")) {
                JsonObject jsonObject = statisticObject.get("overviewStatistic").asObject();
                this.testResultOverviewStatistic = new TestResultOverviewStatistic(jsonObject, useShortNames);
            }
            if (statisticObject.names().contains("measuredErrorMap")) {
                JsonObject jsonObject = statisticObject.get("measuredErrorMap").asObject();
                this.testResultMeasuredErrorMap = new TestResultMeasuredErrorMap(jsonObject, useShortNames);
            }

            // Distinguish between a "parent" (master) test results and a cluster member test results
            isClusterMemberTestResult = statisticObject.getBoolean("isClusterMemberTestResult", false);
            // A missing isClusterMemberTestResult key counts as a parent.
            if (!isClusterMemberTestResult) {
                // Parent test result - process the registered clusterMemberTestResults array
                if (statisticObject.names().contains("clusterMemberTestResultArray")) {
                    JsonArray clusterMemberTestResultArray = statisticObject.get("clusterMemberTestResultArray").asArray();
                    for (JsonValue jsonValue : clusterMemberTestResultArray) {
                        JsonObject o = jsonValue.asObject();
                        // Each member is loaded recursively with previewOnly false, and its own
                        // stored flag makes it read clusterMemberData; list order follows the
                        // array order written by toJsonObject.
                        TestResult clusterMemberTestResult = new TestResult(o);
                        clusterMemberTestResultList.add(clusterMemberTestResult);
                    }
                }
            } else {
                // Cluster member test result - process the clusterMemberData object
                JsonObject o = statisticObject.get("clusterMemberData").asObject();
                // A member entry is expected to carry a clusterMemberData object; without it the
                // load ends in an exception rather than leaving the field null.
                this.clusterMemberData = new MeasuringAgentClusterMemberData(o);
            }
        }
    }


    // Method called while performing the merging of "cluster member" test results into the "master" test result
    public void mergeClusterMemberTestResult(TestResult clusterMemberTestResult, MeasuringAgentClusterMemberData clusterMemberData) {
        // Each statistic of the member is merged into the parent's matching object in turn; only
        // the error map merge also receives the member's id.
        testResultAnnotations.mergeClusterMemberData(clusterMemberTestResult.testResultAnnotations);
        testResultSummaryStatistic.mergeClusterMemberData(clusterMemberTestResult.testResultSummaryStatistic);
        testResultMeasuredAndFailedSamples.mergeClusterMemberData(clusterMemberTestResult.testResultMeasuredAndFailedSamples);
        testResultRealtimeStatistics.mergeClusterMemberData(clusterMemberTestResult.testResultRealtimeStatistics);
        testResultOverviewStatistic.mergeClusterMemberData(clusterMemberTestResult.testResultOverviewStatistic);
        testResultMeasuredErrorMap.mergeClusterMemberData(clusterMemberTestResult.testResultMeasuredErrorMap, clusterMemberData.getClusterMemberId());

        // Special handling for subservient test results - associate cluster member and modify the instance
        clusterMemberTestResult.isClusterMemberTestResult = true;
        // The member gets a new MeasuringAgentClusterMemberData built from the supplied one, not
        // the caller's instance.
        clusterMemberTestResult.clusterMemberData = new MeasuringAgentClusterMemberData(clusterMemberData);
        // The member object is modified and kept, so after a save it appears both folded into the
        // parent's statistics and as its own entry in clusterMemberTestResultArray.
        clusterMemberTestResultList.add(clusterMemberTestResult);
    }


    public int getTestResultType() {
        return testResultType;
    }

    public void setTestjobProperties(TestjobProperties testjobProperties) {
        this.testjobProperties = testjobProperties;
    }


    public TestjobProperties getTestjobProperties() {
        return testjobProperties;
    }


    public void setTestResultAnnotations(TestResultAnnotations testResultAnnotations) {
        this.testResultAnnotations = testResultAnnotations;
    }


    public TestResultAnnotations getTestResultAnnotations() {
        return testResultAnnotations;
    }


    public void setTestResultSummaryStatistic(TestResultSummaryStatistic testResultSummaryStatistic) {
        this.testResultSummaryStatistic = testResultSummaryStatistic;
    }


    public TestResultSummaryStatistic getTestResultSummaryStatistic() {
        return testResultSummaryStatistic;
    }


    public void setTestResultMeasuredAndFailedSamples(TestResultMeasuredAndFailedSamples testResultMeasuredAndFailedSamples) {
        this.testResultMeasuredAndFailedSamples = testResultMeasuredAndFailedSamples;
    }


    public TestResultMeasuredAndFailedSamples getTestResultMeasuredAndFailedSamples() {
        return testResultMeasuredAndFailedSamples;
    }


    public void setTestResultRealtimeStatistics(TestResultRealtimeStatistics testResultRealtimeStatistics) {
        this.testResultRealtimeStatistics = testResultRealtimeStatistics;
    }


    public TestResultRealtimeStatistics getTestResultRealtimeStatistics() {
        return testResultRealtimeStatistics;
    }


    public void setTestResultOverviewStatistic(TestResultOverviewStatistic testResultOverviewStatistic) {
        this.testResultOverviewStatistic = testResultOverviewStatistic;
    }


    public TestResultOverviewStatistic getTestResultOverviewStatistic() {
        return testResultOverviewStatistic;
    }


    public void setTestResultMeasuredErrorMap(TestResultMeasuredErrorMap testResultMeasuredErrorMap) {
        this.testResultMeasuredErrorMap = testResultMeasuredErrorMap;
    }


    public TestResultMeasuredErrorMap getTestResultMeasuredErrorMap() {
        return testResultMeasuredErrorMap;
    }


    public ArrayList<TestResult> getClusterMemberTestResultList() {
        return clusterMemberTestResultList;
    }


    public boolean isClusterMemberTestResult() {
        return isClusterMemberTestResult;
    }


    public MeasuringAgentClusterMemberData getClusterMemberData() {
        return clusterMemberData;
    }


    /**
     * Mirrors the JSON constructor: null sections are omitted, annotations are always written, and
     * each section is serialized with the same useShortNames flag that is stored at the top level.
     */
    public JsonObject toJsonObject(boolean useShortNames) throws IOException {
        JsonObject resultObject = new JsonObject();
        resultObject.add("magicPattern", MAGIC_PATTERN);  // <-- this magic pattern is verified in the object instantiation

        // The loader only checks that this version string is non-empty.
        resultObject.add("productVersion", "4.7.4");
        resultObject.add("testResultType", testResultType);
        resultObject.add("useShortNames", useShortNames);

        // Add testjob properties (if available)
        if (testjobProperties != null) {
            resultObject.add("testjobProperties", testjobProperties.getAsJsonObject());
        }

        // Add testresult annotation object (always available)
        resultObject.add("testResultAnnotations", testResultAnnotations.toJsonObject());

        // Add statistic objects (if available)
        if (testResultSummaryStatistic != null) {
            resultObject.add("summaryStatistic", testResultSummaryStatistic.toJsonObject(useShortNames));
        }
        if (testResultMeasuredAndFailedSamples != null) {
            resultObject.add("measuredAndFailedSamples", testResultMeasuredAndFailedSamples.toJsonObject(useShortNames));
        }
        if (testResultRealtimeStatistics != null) {
            resultObject.add("realtimeStatistics", testResultRealtimeStatistics.toJsonObject(useShortNames));
        }
        if (testResultOverviewStatistic != null) {
            resultObject.add("overviewStatistic", testResultOverviewStatistic.toJsonObject(useShortNames));
        }
        if (testResultMeasuredErrorMap != null) {
            resultObject.add("measuredErrorMap", testResultMeasuredErrorMap.toJsonObject(useShortNames));
        }

        // Distinguish between a "parent" (master) test results and a cluster member test results
        resultObject.add("isClusterMemberTestResult", isClusterMemberTestResult);
        // A parent always writes the array, empty when there are no members, and each member is
        // serialized recursively with the same flag.
        if (!isClusterMemberTestResult) {
            // Parent test result - add the clusterMemberTestResults array
            JsonArray clusterMemberTestResultArray = new JsonArray();
            for (TestResult clusterMemberTestResult : clusterMemberTestResultList) {
                clusterMemberTestResultArray.add(clusterMemberTestResult.toJsonObject(useShortNames));
            }
            resultObject.add("clusterMemberTestResultArray", clusterMemberTestResultArray);
        } else {
            // Cluster member test result - add the clusterMemberData object
            resultObject.add("clusterMemberData", clusterMemberData.toJsonObject());
        }

        return resultObject;
    }


    // Let's be able to sort test results by "concurrent users" counts
    public static class NumberOfUsersComparator implements Comparator<TestResult> {

        @Override
        public int compare(TestResult testResult1, TestResult testResult2) {
            // Orders ascending by the testjobConcurrentUsers property; a result lacking it gets -1
            // and sorts first, and both results must carry testjobProperties.
            long numberOfUsers1 = testResult1.testjobProperties.getPropertyAsInt("testjobConcurrentUsers", -1);
            long numberOfUsers2 = testResult2.testjobProperties.getPropertyAsInt("testjobConcurrentUsers", -1);
            return Long.compare(numberOfUsers1, numberOfUsers2);
        }
    }


    /**
     * Orders ascending by peak concurrent users of the measured samples; both results need their
     * samples object, which the type-only constructor leaves null.
     */
    @Override
    public int compareTo(TestResult otherInstance) {
        return Long.compare(this.testResultMeasuredAndFailedSamples.getPeakConcurrentUsers(), otherInstance.testResultMeasuredAndFailedSamples.getPeakConcurrentUsers());
    }

}
