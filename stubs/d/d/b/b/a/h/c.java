/*
 * Stand-in for Play's OnSuccessListener.
 */
package d.d.b.b.a.h;

public interface c<T> {

    void a(T result);
}
