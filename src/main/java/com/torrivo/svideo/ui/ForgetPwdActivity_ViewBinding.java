/*
 * Connects ForgetPwdActivity's annotated fields to views found by id under a root view, and routes
 * clicks on the delete icon, code label and next button to onViewClicked. The constructor must run
 * before any field is used; unbind then nulls every field and detaches the three listeners, and
 * may be called only once.
 */
package com.torrivo.svideo.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivo.svideo.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which also makes it the guard against a second unbind.
     */
    private ForgetPwdActivity target;

    /**
     * The three clickable views are kept separately so unbind can remove their listeners after the
     * target's fields are nulled.
     */
    private View viewIconDelete;
    private View viewTextVCode;
    private View viewNextStep;

    public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
        // Without an explicit root, lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups fail with an exception naming the field when the id is absent from the
        // layout, rather than leaving the field null.
        target.statusHeight = Utils.findRequiredView(source, R.id.status_height, "field 'statusHeight'");
        target.backIcon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'backIcon'", ImageView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        target.textRightTitle = Utils.findRequiredViewAsType(source, R.id.text_right_title, "field 'textRightTitle'", TextView.class);
        target.imgToolbarRight = Utils.findRequiredViewAsType(source, R.id.img_toolbar_right, "field 'imgToolbarRight'", ImageView.class);
        target.relAppBar = Utils.findRequiredViewAsType(source, R.id.rel_app_bar, "field 'relAppBar'", RelativeLayout.class);
        target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
        // For clickable views the view is found once, cast to the field type, stored and given a
        // listener, so the field and the click handler share one instance.
        view = Utils.findRequiredView(source, R.id.icon_delete, "field 'iconDelete' and method 'onViewClicked'");
        target.iconDelete = Utils.castView(view, R.id.icon_delete, "field 'iconDelete'", ImageView.class);
        viewIconDelete = view;
        // The debouncing listener drops a click that arrives before the previous click has been
        // handled, so a fast double tap cannot run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.linPhone = Utils.findRequiredViewAsType(source, R.id.lin_phone, "field 'linPhone'", LinearLayout.class);
        target.editVcode = Utils.findRequiredViewAsType(source, R.id.edit_vcode, "field 'editVcode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.text_v_code, "field 'textVCode' and method 'onViewClicked'");
        target.textVCode = Utils.castView(view, R.id.text_v_code, "field 'textVCode'", TextView.class);
        viewTextVCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.relVcode = Utils.findRequiredViewAsType(source, R.id.rel_vcode, "field 'relVcode'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.next_step, "field 'nextStep' and method 'onViewClicked'");
        target.nextStep = Utils.castView(view, R.id.next_step, "field 'nextStep'", Button.class);
        viewNextStep = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.loginRegister = Utils.findRequiredViewAsType(source, R.id.login_register, "field 'loginRegister'", RelativeLayout.class);
        target.textLogin = Utils.findRequiredViewAsType(source, R.id.text_login, "field 'textLogin'", TextView.class);
        target.textAgreement = Utils.findRequiredViewAsType(source, R.id.text_agreement, "field 'textAgreement'", TextView.class);
        target.parentLogin = Utils.findRequiredViewAsType(source, R.id.parent_login, "field 'parentLogin'", RelativeLayout.class);
        target.textWrongNums = Utils.findRequiredViewAsType(source, R.id.text_wrong_nums, "field 'textWrongNums'", TextView.class);
    }

    @Override
    public void unbind() {
        ForgetPwdActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusHeight = null;
        target.backIcon = null;
        target.textTitle = null;
        target.textRightTitle = null;
        target.imgToolbarRight = null;
        target.relAppBar = null;
        target.text2 = null;
        target.editPhone = null;
        target.iconDelete = null;
        target.linPhone = null;
        target.editVcode = null;
        target.textVCode = null;
        target.relVcode = null;
        target.nextStep = null;
        target.loginRegister = null;
        target.textLogin = null;
        target.textAgreement = null;
        target.parentLogin = null;
        target.textWrongNums = null;

        // Removing the listeners drops the anonymous classes that capture target, so these views
        // stop referencing the activity.
        viewIconDelete.setOnClickListener(null);
        viewIconDelete = null;
        viewTextVCode.setOnClickListener(null);
        viewTextVCode = null;
        viewNextStep.setOnClickListener(null);
        viewNextStep = null;
    }
}
