package com.nortetix.data;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Class that compares two iterators where each is assumed to be a full set of
 * items, correlated with the items from the other iterator where possible.
 * @param <A>
 * @param <B>
 */
public abstract class IteratorComparator<A,B> {

    /**
     * Method for implementations to override to modify behavior
     * when an unmatched item from aItems is finally read.
     * @param a The item these iterators cannot find matches for
     * @return true to continue processing, and false to stop.
     */
    protected abstract boolean foundExtraItemA(A a);

    /**
     * Method for implementations to override to modify behavior
     * when an unmatched item from bItems is finally read.
     * @param b The item these iterators cannot find matches for
     * @return true to continue processing, and false to stop.
     */
    protected abstract boolean foundExtraItemB(B b);

    /**
     * Method for implementations to override to modify behavior
     * when matching items are found from aItems and bItems.
     * This method does nothing by default; override it to
     * generate comparison results.
     * @param matchingItemA The matching item from iterator A
     * @param matchingItemB The matching item from iterator B
     */
    protected void foundMatchingItems(@NotNull A matchingItemA, @NotNull B matchingItemB){
        // No implementation
    }

    /**
     * Method to use this class. Given two iterators that contain items
     * ordered consistently with the comparator, this will call
     * the provided handlers for missing items. {@link #foundMatchingItems(Object, Object)}
     * may be used to identify matching items.
     * @param aItems An iterator of ordered items
     * @param bItems An iterator of ordered items
     * @param comparator An optional comparator; if null, the A items are compared as {@link Comparable}.
     *                   Must be deterministic and consistent with the iterators' ordering.
     * @throws IllegalArgumentException if a null item is read from one of the iterators.
     */
    public final void detectMissingItems(Iterator<A> aItems, Iterator<B> bItems,
                                      @Nullable PairComparator<A,B> comparator)
            throws IllegalArgumentException{

        // The default casts A to Comparable and passes a B to compareTo. If A is not Comparable,
        // this throws ClassCastException on the first comparison.
        if(comparator == null)
            //noinspection unchecked
            comparator = (a,b)->((Comparable)a).compareTo(b);


        int c;
        A curA;
        B curB;

        // If either iterator is empty, no pairing is possible. The trailing loops then report
        // every item of the other one as extra.
        if(!aItems.hasNext() || !bItems.hasNext()){
            //Iterator A, iterator B, or both are completely empty.
            //Action taken later in the method.
        }else {

            curA = aItems.next();
            curB = bItems.next();

            while(true) {

                // This is checked on every pass before comparing, so the comparator never receives
                // null.
                if(curA == null)
                    throw new IllegalArgumentException("aItems contains one or more null items: " + aItems);
                else if(curB == null)
                    throw new IllegalArgumentException("bItems contains one or more null items: " + bItems);

                c = comparator.compare(curA, curB);

                // This is a merge step that relies on both iterators being ascending under the
                // comparator. A negative result means curA can no longer find a partner in B.
                if (c == 0) {//Match found
                    foundMatchingItems(curA,curB);
                    // Both current items are consumed by the match, so the trailing loops only see
                    // unread items. Example: A=[1,1], B=[1] reports the second 1 as an extra A.
                    if(!aItems.hasNext() || !bItems.hasNext())
                        break; //Detect additional items in the code following the while loop
                    //Both are found, so don't log anything
                    curA = aItems.next();
                    curB = bItems.next();
                }else if (c < 0){
                    //New unique A item found
                    if(!foundExtraItemA(curA))
                        return; //Stop execution here
                    // When A runs out here, curB has been read but not reported, and the trailing
                    // B loop starts after it. So curB must be reported now. Example: A=[1],
                    // B=[2,3] reports A:1, then B:2 here, then B:3 below.
                    if(aItems.hasNext())
                        curA = aItems.next();
                    else if(!foundExtraItemB(curB))
                        return;
                    else
                        break; //Detect additional items in the following code
                }else{
                    //New unique B item found
                    if(!foundExtraItemB(curB))
                        return;
                    if(bItems.hasNext())
                        curB = bItems.next();
                    else if(!foundExtraItemA(curA))
                        return;
                    else
                        break; //Detect additional items in the following code
                }
            }
        }

        // At most one of these loops still has items when it is reached.
        while(aItems.hasNext()){
            curA = aItems.next();
            if(!foundExtraItemA(curA))
                return; //Stop execution here
        }

        while (bItems.hasNext()){
            curB = bItems.next();
            if(!foundExtraItemB(curB))
                return; //Stop execution here
        }
    }

    /**
     * A comparator between two possibly different types.
     * @param <A> The first type to compare
     * @param <B> The second type to compare
     */
    public interface PairComparator<A,B>{
        /**
         * Negative means a sorts before b, zero means match, and positive means b sorts first.
         */
        int compare(@NotNull A a, @NotNull B b);
    }
}
