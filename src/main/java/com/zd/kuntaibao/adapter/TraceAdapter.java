/*
 * Binds a list of LogisticsModel.ListBean entries to item_trace rows, one per entry, in the list's
 * own order. Each row puts the entry's context text and its time into two text views.
 */
package com.zd.kuntaibao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.ui.logistics.model.LogisticsModel;

import java.util.List;

/**
 * The steps of a shipment, one row each: what happened and when.
 */
public class TraceAdapter extends RecyclerView.Adapter<TraceAdapter.Holder> {

    private final Context context;
    /**
     * May be null: getItemCount then reports no rows, so onBindViewHolder never reads it.
     */
    private final List<LogisticsModel.ListBean> list;

    public TraceAdapter(Context context, List<LogisticsModel.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_trace, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The list is read as given; no sorting by time happens here.
        holder.contextTxt.setText(list.get(position).getContext());
        holder.timeTxt.setText(list.get(position).getTime());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView contextTxt;
        final TextView timeTxt;

        Holder(View itemView) {
            super(itemView);
            contextTxt = itemView.findViewById(R.id.contextTxt);
            timeTxt = itemView.findViewById(R.id.timeTxt);
        }
    }
}
