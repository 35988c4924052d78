package com.galnemex.server.product;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Test-Result: Receives incremental errors which are collected into one list, <br>
 * sorted and then passed to a listener.                                       <br>
 */

public class TestResultMeasuredErrorListListener {

    private TestResultMeasuredErrorListListenerInterface listenerInterface;
    private boolean sortReverse;
    private ArrayList<TestResultMeasuredError> measuredErrorList = new ArrayList<TestResultMeasuredError>();

    /**
     * TestResultMeasuredErrorListListener.                                  <br>
     * The constructor                                                       <br>
     * @param listenerInterface the interface of your handler for errors.    <br>
     * @param sortReverse true = sort reverse descending.                    <br>
     */
    public TestResultMeasuredErrorListListener(TestResultMeasuredErrorListListenerInterface listenerInterface, boolean sortReverse) {
        this.listenerInterface = listenerInterface;
        this.sortReverse = sortReverse;
    }


    /**
     * addMeasuredError.                            <br>
     * @param measuredError the error to add.       <br>
     */
    public void addMeasuredError(TestResultMeasuredError measuredError) {

        // No sorting here; the list is sorted only when callListenerInterface runs.
        this.measuredErrorList.add(measuredError);
    }


    /**
     * callListenerInterface.                                          <br>
     * Sorts the list and calls the listenerInterface.                 <br>
     */
    public void callListenerInterface() {

        // no errors found ? Do nothing.

        if(this.measuredErrorList.size() == 0) {
            // With no collected errors the listener is never called; an empty batch is never
            // delivered.
            return;
        }

        // sort the list

        if(this.sortReverse) {
            // reverseOrder inverts compareTo, so true means newest timestamp first.
            Collections.sort(this.measuredErrorList, Collections.reverseOrder());
        }
        else {
            Collections.sort(this.measuredErrorList);
        }

        // pass the sorted list to the listenerInterface

        try {
            // The listener receives this same internal list, which is cleared right after the
            // call, so a listener that keeps the reference without copying finds it empty.
            this.listenerInterface.receiveTestResultMeasuredErrorListIncrementalUpdate(this.measuredErrorList, false); // not last update
        }
        catch(Exception ex) {
            // A failing listener is only logged; the batch is still cleared and is never delivered
            // again.
            ex.printStackTrace();
        }


        // clear the list for the next round

        this.measuredErrorList.clear();
    }


    /**
     * Equality.                                           <br>
     * @param obj the second instance to compare with.     <br>
     * @return true when equal.                                <br>
     */
    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        // Two wrappers are equal when their listener interfaces are equal; sortReverse and pending
        // errors do not count, which matches hashCode.
        if (getClass() != obj.getClass()) {
            return false;
        }

        TestResultMeasuredErrorListListener that = (TestResultMeasuredErrorListListener) obj;

        // this

        if (!this.listenerInterface.equals(that.listenerInterface)) {
            return false;
        }

        return true;
    }


    /**
     * hashCode.                                <br>
     * @return the hash-code of this instance. <br>
     */
    @Override
    public int hashCode() {

        // use the unique listenerInterface to create a hashcode

        return this.listenerInterface.hashCode();
    }

}
