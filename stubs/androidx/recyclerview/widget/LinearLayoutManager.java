/*
 * Stand-in for androidx.recyclerview's LinearLayoutManager (served only as an AAR): one item a row.
 */
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Context, orientation and reverseLayout are ignored here, while androidx honours them.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this(1);
    }

    LinearLayoutManager(int spanCount) {
        super(spanCount);
    }
}
