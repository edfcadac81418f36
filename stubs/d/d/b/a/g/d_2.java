/*
 * Stand-in for the Material bottom-sheet dialog (served only as an AAR), under the name the
 * screens call: a plain Dialog that sits at the bottom of the window.
 */
package d.d.b.a.g;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

public class d_2 extends Dialog {

    public d_2(Context context) {
        super(context);
    }

    @Override
    public void show() {
        super.show();
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
    }
}
