/*
 * Looks up every view this binding needs under a source view, stores each one in a field of the
 * activity, and attaches a click listener to the clickable ones; unbind undoes all of it. The
 * constructor does every lookup at once, so each id must exist in the inflated layout with the
 * expected widget type, or construction fails before the activity can use any field. All fourteen
 * clickable views route to the one activity method onViewClicked. The binding keeps its own
 * reference to each clickable view so unbind can detach the listener. Call unbind only once,
 * because a second call throws.
 */
package com.torrivo.svideo.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivo.svideo.R;

/**
 * Implements the library's Unbinder so the owner can release every binding through a single unbind
 * call.
 */
public class UserVipActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value is how unbind detects that it has
     * already run.
     */
    private UserVipActivity target;

    /**
     * Kept apart from the activity's fields so unbind can still remove each listener after it has
     * nulled those fields; there is one per clickable view, each assigned once in the constructor.
     */
    private View imageHeadIconsClickView;
    private View linMibiClickView;
    private View linMytaskClickView;
    private View linVipcenterClickView;
    private View relHuoyueClickView;
    private View relGetmoneyClickView;
    private View relInviteClickView;
    private View relDimondsClickView;
    private View relCallCustomeClickView;
    private View relNumClickView;
    private View relVeiceClickView;
    private View relRankingClickView;
    private View relSetingClickView;
    private View relEthClickView;

    /**
     * Uses the window's decor view as the search root, so it must run after the activity has set
     * its content view; before that none of the ids are found and the first required lookup
     * throws.
     */
    public UserVipActivity_ViewBinding(UserVipActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Source is the root under which every id is searched; target is final because each anonymous
     * listener below captures it.
     */
    public UserVipActivity_ViewBinding(final UserVipActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: the raw view is found first so the same object can be
        // cast into the activity field, remembered for unbind and given a listener.
        View view;
        // findRequiredView throws if the id is absent; the description string appears only in that
        // error message.
        view = Utils.findRequiredView(source, R.id.image_head_icons, "field 'imageHeadIcons' and method 'onViewClicked'");
        // castView throws, naming the field, if the view is not an ImageView, so a change of
        // widget type in the layout fails here rather than later.
        target.imageHeadIcons = Utils.castView(view, R.id.image_head_icons, "field 'imageHeadIcons'", ImageView.class);
        imageHeadIconsClickView = view;
        // The debouncing listener drops a click that arrives before the previous click's posted
        // re-enable has run on the main thread, so a quick double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every clickable view calls this same method, so the clicked view passed in is
                // the only thing that tells the calls apart.
                target.onViewClicked(clickedView);
            }
        });
        // Display-only views are found and cast in one call and get no listener, so they need no
        // entry among the click-view fields.
        target.textId = Utils.findRequiredViewAsType(source, R.id.text_id, "field 'textId'", TextView.class);
        target.iconLev = Utils.findRequiredViewAsType(source, R.id.icon_lev, "field 'iconLev'", ImageView.class);
        target.textLevel = Utils.findRequiredViewAsType(source, R.id.text_level, "field 'textLevel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_mibi, "field 'linMibi' and method 'onViewClicked'");
        target.linMibi = Utils.castView(view, R.id.lin_mibi, "field 'linMibi'", LinearLayout.class);
        linMibiClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_mytask, "field 'linMytask' and method 'onViewClicked'");
        target.linMytask = Utils.castView(view, R.id.lin_mytask, "field 'linMytask'", LinearLayout.class);
        linMytaskClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_vipcenter, "field 'linVipcenter' and method 'onViewClicked'");
        target.linVipcenter = Utils.castView(view, R.id.lin_vipcenter, "field 'linVipcenter'", LinearLayout.class);
        linVipcenterClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.iconHuoyue = Utils.findRequiredViewAsType(source, R.id.icon_huoyue, "field 'iconHuoyue'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rel_huoyue, "field 'relHuoyue' and method 'onViewClicked'");
        target.relHuoyue = Utils.castView(view, R.id.rel_huoyue, "field 'relHuoyue'", RelativeLayout.class);
        relHuoyueClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.iconMoney = Utils.findRequiredViewAsType(source, R.id.icon_money, "field 'iconMoney'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rel_getmoney, "field 'relGetmoney' and method 'onViewClicked'");
        target.relGetmoney = Utils.castView(view, R.id.rel_getmoney, "field 'relGetmoney'", RelativeLayout.class);
        relGetmoneyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.iconInvite = Utils.findRequiredViewAsType(source, R.id.icon_invite, "field 'iconInvite'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rel_invite, "field 'relInvite' and method 'onViewClicked'");
        target.relInvite = Utils.castView(view, R.id.rel_invite, "field 'relInvite'", RelativeLayout.class);
        relInviteClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_dimonds, "field 'relDimonds' and method 'onViewClicked'");
        target.relDimonds = Utils.castView(view, R.id.rel_dimonds, "field 'relDimonds'", RelativeLayout.class);
        relDimondsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.iconNums = Utils.findRequiredViewAsType(source, R.id.icon_nums, "field 'iconNums'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rel_call_custome, "field 'relCallCustome' and method 'onViewClicked'");
        target.relCallCustome = Utils.castView(view, R.id.rel_call_custome, "field 'relCallCustome'", RelativeLayout.class);
        relCallCustomeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.iconNum = Utils.findRequiredViewAsType(source, R.id.icon_num, "field 'iconNum'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rel_num, "field 'relNum' and method 'onViewClicked'");
        target.relNum = Utils.castView(view, R.id.rel_num, "field 'relNum'", RelativeLayout.class);
        relNumClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.iconVeice = Utils.findRequiredViewAsType(source, R.id.icon_veice, "field 'iconVeice'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rel_veice, "field 'relVeice' and method 'onViewClicked'");
        target.relVeice = Utils.castView(view, R.id.rel_veice, "field 'relVeice'", RelativeLayout.class);
        relVeiceClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // These activity fields use underscores while the binding's own field uses camel case; the
        // description strings follow the activity field names.
        view = Utils.findRequiredView(source, R.id.rel_ranking, "field 'rel_ranking' and method 'onViewClicked'");
        target.rel_ranking = Utils.castView(view, R.id.rel_ranking, "field 'rel_ranking'", RelativeLayout.class);
        relRankingClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_seting, "field 'rel_seting' and method 'onViewClicked'");
        target.rel_seting = Utils.castView(view, R.id.rel_seting, "field 'rel_seting'", RelativeLayout.class);
        relSetingClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Last binding in the constructor; any newly bound clickable view needs a matching field,
        // a listener here and cleanup in unbind.
        view = Utils.findRequiredView(source, R.id.rel_eth, "field 'rel_eth' and method 'onViewClicked'");
        target.rel_eth = Utils.castView(view, R.id.rel_eth, "field 'rel_eth'", RelativeLayout.class);
        relEthClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Releases everything the constructor set up: the activity's fields are nulled first, then
     * each listener is removed from its view.
     */
    @Override
    public void unbind() {
        UserVipActivity target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the work, so even if a later line fails, a repeated call
        // still reports the bindings as cleared.
        this.target = null;

        // After this point, any activity code that reads these fields sees null rather than a
        // view.
        target.imageHeadIcons = null;
        target.textId = null;
        target.iconLev = null;
        target.textLevel = null;
        target.linMibi = null;
        target.linMytask = null;
        target.linVipcenter = null;
        target.iconHuoyue = null;
        target.relHuoyue = null;
        target.iconMoney = null;
        target.relGetmoney = null;
        target.iconInvite = null;
        target.relInvite = null;
        target.relDimonds = null;
        target.iconNums = null;
        target.relCallCustome = null;
        target.iconNum = null;
        target.relNum = null;
        target.iconVeice = null;
        target.relVeice = null;
        target.rel_ranking = null;
        target.rel_seting = null;
        target.rel_eth = null;

        // Removing each listener matters because every listener captures the activity, so a view
        // that outlives the binding would otherwise keep the activity reachable.
        imageHeadIconsClickView.setOnClickListener(null);
        imageHeadIconsClickView = null;
        linMibiClickView.setOnClickListener(null);
        linMibiClickView = null;
        linMytaskClickView.setOnClickListener(null);
        linMytaskClickView = null;
        linVipcenterClickView.setOnClickListener(null);
        linVipcenterClickView = null;
        relHuoyueClickView.setOnClickListener(null);
        relHuoyueClickView = null;
        relGetmoneyClickView.setOnClickListener(null);
        relGetmoneyClickView = null;
        relInviteClickView.setOnClickListener(null);
        relInviteClickView = null;
        relDimondsClickView.setOnClickListener(null);
        relDimondsClickView = null;
        relCallCustomeClickView.setOnClickListener(null);
        relCallCustomeClickView = null;
        relNumClickView.setOnClickListener(null);
        relNumClickView = null;
        relVeiceClickView.setOnClickListener(null);
        relVeiceClickView = null;
        relRankingClickView.setOnClickListener(null);
        relRankingClickView = null;
        relSetingClickView.setOnClickListener(null);
        relSetingClickView = null;
        relEthClickView.setOnClickListener(null);
        relEthClickView = null;
    }
}
