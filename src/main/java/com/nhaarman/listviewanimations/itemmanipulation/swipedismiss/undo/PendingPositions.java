/*
 * Recomputes pending list positions after some positions are removed, dropping the removed ones
 * and moving later ones down.
 */
package com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.undo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class PendingPositions {

    /**
     * Drops the pending positions that were removed and shifts the ones behind a removed position down by one.
     */
    static Collection<Integer> processDeletions(Collection<Integer> pendingPositions, List<Integer> removedPositions) {
        // Works on a copy, so the caller's pendingPositions collection is left unchanged.
        Collection<Integer> correctPositions = new ArrayList<>(pendingPositions);
        // Sorts the caller's list in place, highest first; each removal then never shifts a
        // position a later (lower) removal still refers to. For pending [2, 5, 7] and removed [3,
        // 5], removing 5 gives [2, 6], then removing 3 gives [2, 5].
        Collections.sort(removedPositions, Collections.reverseOrder());

        Collection<Integer> correctedPositions = new ArrayList<>();

        // Iterate over the cached removed positions and shift other items.
        for (int removedPosition : removedPositions) {
            Iterator<Integer> correctPendingPositionsIterator = correctPositions.iterator();
            while (correctPendingPositionsIterator.hasNext()) {
                int position = correctPendingPositionsIterator.next();
                // Positions above the removed one move down by one, equal ones are dropped and
                // lower ones stay; iteration order is preserved in the result.
                if (position > removedPosition) {
                    correctPendingPositionsIterator.remove();
                    correctedPositions.add(position - 1);
                } else if (position == removedPosition) {
                    correctPendingPositionsIterator.remove();
                } else {
                    correctedPositions.add(position);
                }
            }

            // The pass result replaces the working list so the next removed position sees
            // already-shifted values.
            correctPositions.clear();
            correctPositions.addAll(correctedPositions);
            correctedPositions.clear();
        }
        return correctPositions;
    }
}
