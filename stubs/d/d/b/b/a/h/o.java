/*
 * Stand-in for Play's Task, under the name MainActivity calls: an already finished task whose
 * success listener runs on the given executor.
 */
package d.d.b.b.a.h;

import java.util.concurrent.Executor;

public class o<T> {

    private final T result;

    public o(T result) {
        this.result = result;
    }

    /** addOnSuccessListener. */
    public o<T> c(Executor executor, final c<? super T> listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.a(result);
            }
        });
        return this;
    }
}
