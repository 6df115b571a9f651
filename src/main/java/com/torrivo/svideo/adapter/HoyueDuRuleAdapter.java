/*
 * Binds a flat list of strings to a grid, one TextView cell per string, and draws the first
 * columns cells bold as the header. Row breaks come only from the layout manager's span count, so
 * the list must hold a header plus whole rows of that width; columns decides only where bold
 * stops. A subclass passes its own column count through the protected constructor.
 */
package com.torrivo.svideo.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrivo.svideo.R;

import java.util.List;

/**
 * Grid of text cells for HuoyueduRuleActivity, one cell per string, laid out by GridLayoutManager(5).
 * The first 5 strings are the header row and are shown in bold; then come five cells per
 * activity level.
 * <p>
 * The list is kept by reference, so the caller fills it after construction and then calls
 * notifyDataSetChanged.
 */
public class HoyueDuRuleAdapter extends RecyclerView.Adapter<HoyueDuRuleAdapter.ViewHolder> {

    /**
     * Count of leading cells drawn bold; with 5, positions 0 to 4 are bold and position 5 starts
     * the first plain row.
     */
    private final int columns;
    private List<String> list;

    public HoyueDuRuleAdapter(List<String> list, Context context) {
        this(list, context, 5);
    }

    /**
     * context is accepted but not stored; columns should equal the GridLayoutManager span count,
     * or the bold cells won't line up with the first row.
     */
    protected HoyueDuRuleAdapter(List<String> list, Context context, int columns) {
        this.list = list;
        this.columns = columns;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rule_cell, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.text_rule_cell.setText(list.get(position));
        // The typeface is set on every bind, not only for header cells, because a recycled holder
        // keeps the style of the cell it showed before; without the NORMAL branch, body rows could
        // come back bold.
        holder.text_rule_cell.setTypeface(null, position < columns ? Typeface.BOLD : Typeface.NORMAL);
    }

    @Override
    public int getItemCount() {
        // Reads the live size of the shared list, so changes to it show once the caller sends a
        // notify call.
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView text_rule_cell;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            text_rule_cell = itemView.findViewById(R.id.text_rule_cell);
        }
    }
}
