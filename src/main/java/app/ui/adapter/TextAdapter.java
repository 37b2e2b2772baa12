/*
 * Shows an array of phrases one per row. A row tap goes to the callback, if one is set, with flags
 * false, false, true, which sets it apart from the play and details taps of the file list.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galmerex.ringtonesmaker.mynameringtonemaker.R;

import app.callback.ViewStateCallback;

/**
 * One row per ready phrase; a tap reports the row's position.
 */
public class TextAdapter extends RecyclerView.Adapter<TextAdapter.ViewHolder> {

    private Context context;
    private String[] texts;
    private ViewStateCallback viewStateCallback;

    public TextAdapter(Context context, String[] texts) {
        this.context = context;
        this.texts = texts;
    }

    public void setViewStateCallback(ViewStateCallback viewStateCallback) {
        this.viewStateCallback = viewStateCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.textTv.setText(texts[position]);
        // The whole row is the tap target, and a tap made before any callback is set is dropped.
        holder.itemView.setOnClickListener(view -> {
            // The position is read when tapped, so it indexes texts correctly even after rows
            // shift. It can be NO_POSITION while the row is being removed.
            if (viewStateCallback != null)
                viewStateCallback.onViewChanged(view, holder.getAdapterPosition(), false, false, true);
        });
    }

    @Override
    public int getItemCount() {
        return texts.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textTv;

        ViewHolder(View itemView) {
            super(itemView);
            textTv = itemView.findViewById(R.id.text_tv);
        }
    }
}
