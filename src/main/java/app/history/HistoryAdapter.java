/*
 * RecyclerView adapter that shows History entries from its items list. It inflates item_history
 * rows and fills in each title and URL. Each bound row gets a HistoryItemClickListener holding
 * this adapter and its entry, so a click can reach the adapter's listener field when it fires.
 */
package app.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltelix.browser.entity.dao.History;
import com.pellavik.screencast.screenmirroring.chromecast.R;

import java.util.ArrayList;

public final class HistoryAdapter extends RecyclerView.Adapter {
    public final ArrayList<History> items = new ArrayList<>();
    /**
     * Null until set from outside. HistoryItemClickListener ignores clicks while it is null, and
     * otherwise casts it to HistoryClickHandler.
     */
    public HistoryAdapter.HistoryItemListener listener;
    public Context context;

    public HistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.item_history, parent, false);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HistoryViewHolder holder = (HistoryViewHolder) viewHolder;
        // For positions at or past the list size, and for null entries, the recycled row keeps its
        // previous text and click listener.
        if (items.size() > position) {
            History history = items.get(position);
            if (history != null) {
                holder.titleView.setText(history.title);
                holder.urlView.setText(history.url);
                holder.itemView.setOnClickListener(new HistoryItemClickListener(this, history));
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Interface with no methods; code that uses it casts it to a concrete type.
     */
    public interface HistoryItemListener {
    }

    public final static class HistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView urlView;

        public TextView titleView;

        public HistoryViewHolder(View convertView) {
            super(convertView);
            titleView = convertView.findViewById(R.id.history_title);
            urlView = convertView.findViewById(R.id.history_url);
        }
    }
}
