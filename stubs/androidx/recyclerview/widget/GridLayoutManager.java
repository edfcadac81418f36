/*
 * Stand-in for androidx.recyclerview's GridLayoutManager (served only as an AAR): spanCount items
 * a row.
 */
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    /**
     * Context, orientation and reverseLayout are ignored here, while androidx honours them.
     */
    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(spanCount);
    }
}
