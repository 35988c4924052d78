package com.galnemex.server.product;

import java.util.ArrayList;

/**
 * Test-Result: Interface for incremental errors which are         <br>
 * collected into one list and sorted.                             <br>
 */

public interface TestResultMeasuredErrorListListenerInterface {

    /**
     * Receives an incremental update of measured errors.<br>
     * @param measuredErrorList a list of {@link TestResultMeasuredError}. <br>
     * @param isLastUpdate true = This is the last update. <br>
     *                     false = More updates will follow. <br>
     * @throws Exception when processing the update failed.
     */
    void receiveTestResultMeasuredErrorListIncrementalUpdate(ArrayList<TestResultMeasuredError> measuredErrorList, boolean isLastUpdate) throws Exception;

}
