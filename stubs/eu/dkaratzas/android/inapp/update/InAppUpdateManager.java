/*
 * Stand-in for the in-app update library's manager, with the members MainActivity sets and calls.
 * checkForAppUpdate asks Play's update manager; when Play reports a downloaded update, a plain
 * prompt shows snackBarMessage with the snackBarAction, whose click is UpdateRestartClickListener.
 */
package eu.dkaratzas.android.inapp.update;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.TaskExecutors;
import com.ixrador.activity.MainActivity;

import ui.listeners.UpdateRestartClickListener;

public class InAppUpdateManager {

    public static InAppUpdateManager instance;

    public final Activity activity;
    public final int requestCode;
    public boolean resumeUpdates;
    public Constants.UpdateMode mode;
    public String snackBarMessage = "";
    public String snackBarAction = "";
    public InAppUpdateHandler handler;
    public AppUpdateManager appUpdateManager = new AppUpdateManager();
    public Dialog prompt;

    public InAppUpdateManager(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    /** The prompt is built from snackBarMessage and snackBarAction when it shows. */
    public void setupSnackbar() {
    }

    /**
     * Here the check acts only when Play reports an update that is already downloaded, and it
     * never starts a download or an update flow, unlike the library's manager, which starts the
     * flexible or immediate flow set in its mode when an update is available.
     */
    public void checkForAppUpdate() {
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(TaskExecutors.MAIN_THREAD,
                new OnSuccessListener<AppUpdateInfo>() {
                    @Override
                    public void onSuccess(AppUpdateInfo info) {
                        if (info.downloaded) {
                            showDownloadedPrompt();
                        }
                    }
                });
    }

    public void completeUpdate() {
        appUpdateManager.completeUpdate();
        if (prompt != null) {
            prompt.dismiss();
        }
    }

    private void showDownloadedPrompt() {
        Activity host = handler instanceof Activity ? (Activity) handler : activity;
        prompt = new Dialog(host);
        LinearLayout layout = new LinearLayout(host);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(host);
        text.setText(snackBarMessage);
        TextView button = new TextView(host);
        button.setText(snackBarAction);
        button.setOnClickListener(new UpdateRestartClickListener((MainActivity) host));
        layout.addView(text);
        layout.addView(button);
        prompt.setContentView(layout);
        prompt.show();
    }

    public interface InAppUpdateHandler {
    }
}
