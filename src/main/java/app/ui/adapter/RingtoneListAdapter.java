/*
 * Shows saved audio files one per row and keeps at most one row marked as playing, in
 * playingPosition. Play taps and playNext both go through play, which moves or clears that mark,
 * rebinds every row so only the marked one shows the stop icon, and reports the tap to the
 * callback, which does the playback.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galmerex.ringtonesmaker.mynameringtonemaker.R;

import app.callback.ViewStateCallback;

import java.io.File;

/**
 * One row per saved file. A play tap reports (playButton, position, true, false, keepPlaying),
 * keepPlaying being true when the row is the one playing; a details tap reports
 * (playButton, position, false, true, false).
 */
public class RingtoneListAdapter extends RecyclerView.Adapter<RingtoneListAdapter.ViewHolder> {

    private Context context;
    private File[] files;
    private ViewStateCallback viewStateCallback;
    /**
     * NO_POSITION (-1) means no row is playing; any other value is an index into files.
     */
    private int playingPosition = RecyclerView.NO_POSITION;

    public RingtoneListAdapter(Context context, File[] files) {
        this.context = context;
        this.files = files;
    }

    public void setViewStateCallback(ViewStateCallback viewStateCallback) {
        this.viewStateCallback = viewStateCallback;
    }

    /**
     * Plays the row after the playing one, or stops after the last.
     */
    public void playNext() {
        // With three files, a mark on row 1 moves to row 2, while a mark on row 2 has no next row
        // and is cleared. With nothing playing, this also just clears. The callback hears nothing
        // when the mark is only cleared here.
        if (playingPosition != RecyclerView.NO_POSITION && playingPosition + 1 < files.length)
            play(null, playingPosition + 1);
        else
            setPlayingPosition(RecyclerView.NO_POSITION);
    }

    private void play(View playButton, int position) {
        // Tapping the row already playing clears the mark and reports keepPlaying true. A tap on
        // any other row moves the mark there.
        boolean keepPlaying = position == playingPosition;
        setPlayingPosition(keepPlaying ? RecyclerView.NO_POSITION : position);
        if (viewStateCallback != null)
            viewStateCallback.onViewChanged(playButton, position, true, false, keepPlaying);
    }

    private void setPlayingPosition(int position) {
        playingPosition = position;
        // Rebinding every row, not just the one that changed, is what resets the icon of the row
        // that stopped.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ringtone, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.nameTv.setText(files[position].getName());
        holder.playBtn.setImageResource(position == playingPosition ? R.drawable.ic_stop : android.R.drawable.ic_media_play);
        // The position is read at tap time, not captured at bind time, so it stays right if rows
        // have shifted since binding.
        holder.playBtn.setOnClickListener(view -> play(view, holder.getAdapterPosition()));
        holder.detailsBtn.setOnClickListener(view -> {
            if (viewStateCallback != null)
                viewStateCallback.onViewChanged(holder.playBtn, holder.getAdapterPosition(), false, true, false);
        });
    }

    @Override
    public int getItemCount() {
        return files.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView playBtn;
        TextView nameTv;
        View detailsBtn;

        ViewHolder(View itemView) {
            super(itemView);
            playBtn = itemView.findViewById(R.id.play_btn);
            nameTv = itemView.findViewById(R.id.name_tv);
            detailsBtn = itemView.findViewById(R.id.details_btn);
        }
    }
}
