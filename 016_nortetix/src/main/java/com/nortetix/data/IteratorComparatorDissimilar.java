package com.nortetix.data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import org.jetbrains.annotations.NotNull;

/**
 * Class that compares two iterators where each is assumed to be a full set of
 * items, correlated with the items from the other iterator where possible.
 * This class, unlike {@link IteratorComparator}, does not require that the
 * two underlying collections have predetermined and identical sort orders.
 * Unmatched items are kept in memory until a match is found, so lists whose
 * orders differ widely cost more time and memory.
 * @param <A>
 * @param <B>
 */
public abstract class IteratorComparatorDissimilar<A,B> {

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
     * when matching items are found from aItems and bItems. This method
     * is usually used to generate comparison results. By default it
     * only returns true.
     * @param matchingItemA The matching item from iterator A
     * @param matchingItemB The matching item from iterator B
     * @return true unless {@link #detectMissingItems(Iterator, Iterator, boolean)}
     * should be halted.
     */
    protected boolean foundMatchingItems(A matchingItemA, B matchingItemB){
        return true;
    }

    /**
     * Compares the two specified items to determine if
     * they are a "match."  By default, this calls
     * {@link Object#equals(Object)} for itemA. In some
     * cases it may be necessary to override this method.
     * @param itemA An element from iterator A
     * @param itemB An element from iterator B
     * @return true if the two items are considered a match, and false otherwise.
     */
    protected boolean itemsAreEqual(@NotNull final A itemA, @NotNull final B itemB){
        // A and B may differ in type, so this is true only when A's equals accepts a B.
        return itemA.equals(itemB);
    }

    /**
     * Method to use this class. Given two iterators whose
     * ordering may or may not match, this will call
     * the provided handlers for missing items. The iterators must not
     * contain null items. {@link #foundMatchingItems(Object, Object)}
     * may be used to identify matching items.
     * @param aIterator An iterator of items
     * @param bIterator An iterator of items
     * @param ignore Not used
     * @throws IllegalArgumentException if a null item is read from one of the iterators,
     * or if items occur in different relative places in the two iterators.
     */
    public void detectMissingItems(Iterator<A> aIterator, Iterator<B> bIterator, boolean ignore)
            throws IllegalArgumentException{

        // The past lists hold items already read that have no partner yet. The future lists hold
        // items pushed back to be read again, and they are consumed before the underlying
        // iterators.
        List<A> aPast = new LinkedList<>();
        LinkedList<A> aFuture = new LinkedList<>();
        List<B> bPast = new LinkedList<>();
        LinkedList<B> bFuture = new LinkedList<>();

        // Pushed-back items are yielded before the underlying iterator, and remove is not
        // supported.
        Iterator<A> aItems = new Iterator<A>() {
            @Override
            public boolean hasNext() {
                return aFuture.size() > 0 || aIterator.hasNext();
            }

            @Override
            public A next() {
                if(aFuture.size() > 0)
                    return aFuture.pop();
                else
                    return aIterator.next();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };

        Iterator<B> bItems = new Iterator<B>() {
            @Override
            public boolean hasNext() {
                return bFuture.size() > 0 || bIterator.hasNext();
            }

            @Override
            public B next() {
                if(bFuture.size() > 0)
                    return bFuture.pop();
                else
                    return bIterator.next();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };

        A curA;
        B curB;

        while(aItems.hasNext() || bItems.hasNext()){

            if(aItems.hasNext()) {
                curA = aItems.next();
                if(curA == null)
                    throw new IllegalArgumentException("Iterator A contains a null element; this is not allowed.");
            } else
                curA = null;

            if(bItems.hasNext()) {
                curB = bItems.next();
                if(curB == null)
                    throw new IllegalArgumentException("Iterator B contains a null element; this is not allowed.");
            } else
                curB = null;


            // A direct match means every buffered past item on both sides was skipped over and is
            // reported as extra before the match.
            if (curA != null && curB != null && itemsAreEqual(curA, curB)) { //There is a pairing
                //Wipe out past cache
                if(aPast.size() > 0){
                    for(A pastA : aPast)
                        if(!foundExtraItemA(pastA))
                            return;
                    aPast.clear();
                }
                if(bPast.size() > 0) {
                    for (B pastB : bPast)
                        if(!foundExtraItemB(pastB))
                            return;
                    bPast.clear();
                }
                if(!foundMatchingItems(curA, curB))
                    return;
                // Both past lists are empty here. The trailing loops report whatever remains on
                // the longer side.
                if(!aItems.hasNext() || !bItems.hasNext())
                    break;

            }else{
                //Look for a match of each current item among the unmatched items of the other iterator
                boolean didMatchA = false;
                boolean didMatchB = false;

                List<A> aSplit = null;
                List<B> bSplit = null;


                if(curA != null) {
                    //Try to find an item in bPast
                    for (ListIterator<B> it = bPast.listIterator(); it.hasNext(); ) {
                        B oldB = it.next();
                        if (itemsAreEqual(curA, oldB)) {
                            //Remove oldB and all following old items, so they can be read again
                            int listPosition = it.nextIndex() - 1;
                            bSplit = new ArrayList<>(bPast.subList(listPosition, bPast.size()));
                            bPast.removeAll(bSplit);
                            didMatchA = true;
                            break;
                        }
                    }
                }
                if(curB != null) {
                    //Try to find an item in aPast
                    for (ListIterator<A> it = aPast.listIterator(); it.hasNext(); ) {
                        A oldA = it.next();
                        if (itemsAreEqual(oldA, curB)) {
                            //Remove oldA and all following old items, so they can be read again
                            int listPosition = it.nextIndex() - 1;
                            aSplit = new ArrayList<>(aPast.subList(listPosition, aPast.size()));
                            aPast.removeAll(aSplit);
                            didMatchB = true;
                            break;
                        }
                    }
                }

                // Each current item matching a buffered item on the opposite side means the two
                // lists cross, which breaks the ordering precondition.
                if(didMatchA && didMatchB)
                    throw new IllegalArgumentException("Items are submitted in the wrong sort order. " +
                            "A item '" + curA + "' and B item '" + curB + "' occur in different relative places in the lists");
                else  if(!didMatchA && !didMatchB) {
                    // If neither item matches, both are buffered and the next pass reads fresh
                    // items.
                    if(curA != null)
                        aPast.add(curA);
                    if(curB != null)
                        bPast.add(curB);

                    continue;
                }

                //Push the current items, preceded by the split-off past items, back to be read again
                if(curA != null)
                    aFuture.add(0,curA);
                if(curB != null)
                    bFuture.add(0, curB);
                if(didMatchA)
                    bFuture.addAll(0,bSplit);
                if(didMatchB)
                    aFuture.addAll(0,aSplit);

            }
        }

        //Report all remaining unmatched items
        for(A pastA : aPast)
            if(!foundExtraItemA(pastA))
                return; //Stop execution here
        // Past items are reported before unread ones, so extras come out in read order.
        while(aItems.hasNext())
            if(!foundExtraItemA(aItems.next()))
                return; //Stop execution here
        for(B pastB : bPast)
            if(!foundExtraItemB(pastB))
                return; //Stop execution here
        while(bItems.hasNext())
            if(!foundExtraItemB(bItems.next()))
                return; //Stop execution here
    }

}
