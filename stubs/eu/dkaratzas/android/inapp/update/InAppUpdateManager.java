/*
 * Stand-in for the in-app update library's manager, under the member names MainActivity calls
 * (k the shared instance, f resume updates, e_3 the mode, d_4 the text given to k(), g the
 * callback, b Play's update manager). Each k() keeps the text it was given last as the prompt's
 * action and the one before as its message. When Play reports a downloaded update, the prompt
 * shows that message with the action, whose click is AdClickListener.
 */
package eu.dkaratzas.android.inapp.update;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrador.activity.MainActivity;

import base.common.util.update.flow.internal.UpdateHandler;
import d.d.b.b.a.a.e_2;
import ui.listeners.AdClickListener;

public class InAppUpdateManager {

    public static InAppUpdateManager k;

    public final Activity activity;
    public final int requestCode;
    public boolean f;
    public e.a.a.a.a.a e_3;
    public String d_4;
    public c_2 g;
    public Object b = new e_2();
    public Object handler = new UpdateHandler(this);

    public String message = "";
    public String action = "";
    public Dialog prompt;

    public InAppUpdateManager(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public void k() {
        message = action;
        action = d_4;
    }

    public void showDownloadedPrompt() {
        Activity host = g instanceof Activity ? (Activity) g : activity;
        prompt = new Dialog(host);
        LinearLayout layout = new LinearLayout(host);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(host);
        text.setText(message);
        TextView button = new TextView(host);
        button.setText(action);
        button.setOnClickListener(new AdClickListener((MainActivity) host));
        layout.addView(text);
        layout.addView(button);
        prompt.setContentView(layout);
        prompt.show();
    }

    public interface c_2 {
    }
}
