/*
 * Reuses HoyueDuRuleAdapter's binding and only sets columns to 4, so positions 0 to 3 are bold and
 * every later cell is plain.
 */
package com.torrivo.svideo.adapter;

import android.content.Context;

import java.util.List;

/**
 * Grid of text cells for MyLevelActivity, laid out by GridLayoutManager(4): the same cells as
 * HoyueDuRuleAdapter, with a 4-cell header row and then four cells per level.
 */
public class LevelRuleAdapter extends HoyueDuRuleAdapter {

    public LevelRuleAdapter(List<String> list, Context context) {
        super(list, context, 4);
    }
}
