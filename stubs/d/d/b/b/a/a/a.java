/*
 * Stand-in for Play's in-app update info, under the name MainActivity calls.
 */
package d.d.b.b.a.a;

public class a {

    public final boolean available;
    public final boolean downloaded;

    public a(boolean available, boolean downloaded) {
        this.available = available;
        this.downloaded = downloaded;
    }
}
