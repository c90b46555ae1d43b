/*
 * Shows each Option as a lettered row. Its owner sets which positions are picked and whether
 * answers are revealed. A tap only reports the tapped position to the listener and does not change
 * the picked set, so the listener must pass a new set back through setSelectedOptions.
 */
package com.zd.kuntaibao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.ui.answer.model.Option;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The options of one quiz question, "A. ..." to "D. ...": a tap reports the option's index, the
 * picked ones are marked, and with the answer shown the right ones are marked too.
 */
public class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.Holder> {

    public interface OnOptionSelectListener {
        void onOptionSelected(int optionIndex);
    }

    private final Context context;
    private final List<Option> options;
    /**
     * Positions of the picked options, counted from 0. setSelectedOptions replaces the set whole
     * and redraws every row.
     */
    private Set<Integer> selectedOptions = new HashSet<>();
    private boolean showAnswer;
    private OnOptionSelectListener listener;

    public OptionAdapter(Context context, List<Option> options, String type) {
        this.context = context;
        this.options = options;
    }

    public void setOnOptionSelectListener(OnOptionSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedOptions(Set<Integer> selectedOptions) {
        this.selectedOptions = selectedOptions;
        notifyDataSetChanged();
    }

    public void setShowAnswer(boolean showAnswer) {
        // The new value shows on rows as they are next bound, since no redraw is requested here.
        this.showAnswer = showAnswer;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_option, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Option option = options.get(position);
        // The letter comes from the position, so position 2 gives 'A' + 2 = 'C' and the row reads
        // "C. ...".
        holder.contentTxt.setText((char) ('A' + position) + ". " + option.getContent());
        int background = R.color.option_normal;
        // A right option that is revealed gets the correct colour even if picked. A picked option
        // that is not revealed as right gets the selected colour, and all others get the normal
        // colour.
        if (showAnswer && option.isCorrect()) {
            background = R.color.option_correct;
        } else if (selectedOptions.contains(position)) {
            background = R.color.option_selected;
        }
        holder.contentTxt.setBackgroundColor(ContextCompat.getColor(context, background));
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at tap time rather than taken from bind time, so the index
                // stays right if rows have moved since binding.
                listener.onOptionSelected(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView contentTxt;

        Holder(View itemView) {
            super(itemView);
            contentTxt = itemView.findViewById(R.id.contentTxt);
        }
    }
}
