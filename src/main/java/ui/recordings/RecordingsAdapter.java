/*
 * RecyclerView adapter that lists recording files, showing each file's name and how long ago it
 * was last modified. A tap stores that file in StorageConfig.selectedRecording and starts
 * AudioPlayerActivity from the given activity. The file array comes in through the constructor,
 * and the adapter shows it as given.
 */
package ui.recordings;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrador.activity.AudioPlayerActivity;
import com.ixrador.micannouncement.microphone.R;

import app.config.StorageConfig;

import java.io.File;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class RecordingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public File[] files;
    public Activity activity;

    public class RecordingViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView dateView;

        public RecordingViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.list_title);
            dateView = itemView.findViewById(R.id.list_date);
        }
    }

    public RecordingsAdapter(File[] files, Activity activity) {
        this.files = files;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // files must not be null, because this dereferences it; an empty array gives an empty
        // list.
        return files.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RecordingViewHolder rvh = (RecordingViewHolder) holder;
        rvh.titleView.setText(files[position].getName());

        // Age of the recording, shown as a relative time
        long lastmod = files[position].lastModified();
        Date currentDate = new Date();
        // All four units come from the same millisecond difference and are truncated down. For
        // example, 150000 ms gives 150 s, 2 min, 0 h and 0 d.
        long timeUnitSeconds = TimeUnit.MILLISECONDS.toSeconds(currentDate.getTime() - lastmod);
        long timeUnitMinutes = TimeUnit.MILLISECONDS.toMinutes(currentDate.getTime() - lastmod);
        long timeUnitHours = TimeUnit.MILLISECONDS.toHours(currentDate.getTime() - lastmod);
        long timeUnitDays = TimeUnit.MILLISECONDS.toDays(currentDate.getTime() - lastmod);
        String time;

        // The checks run from finest to coarsest unit. A 90 s age fails "just now" and gives "a
        // minute ago". A 26 h age has days == 1 and gives "a day ago", and 50 h gives "2 days
        // ago". A timestamp in the future makes the difference negative, so it shows "just now".
        if (timeUnitSeconds < 60) {
            time = "just now";
        } else if (timeUnitMinutes == 1) {
            time = "a minute ago";
        } else if (timeUnitMinutes > 1 && timeUnitMinutes < 60) {
            time = timeUnitMinutes + " minutes ago";
        } else if (timeUnitHours == 1) {
            time = "an hour ago";
        } else if (timeUnitHours > 1 && timeUnitHours < 24) {
            time = timeUnitHours + " hours ago";
        } else if (timeUnitDays == 1) {
            time = "a day ago";
        } else {
            time = timeUnitDays + " days ago";
        }
        rvh.dateView.setText(time);

        // The click reads files[position] at tap time, using the position captured when the row
        // was bound.
        rvh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the tapped file to the player through the static
                // StorageConfig.selectedRecording before the player starts.
                StorageConfig.selectedRecording = files[position];
                Intent intent = new Intent(activity, AudioPlayerActivity.class);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context and with attachToRoot false, so the RecyclerView adds
        // the row view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.record_list_item, parent, false);
        return new RecordingViewHolder(view);
    }
}
