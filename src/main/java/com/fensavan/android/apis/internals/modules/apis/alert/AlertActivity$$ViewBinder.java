/*
 * Connects an AlertActivity to its views. bind looks up the title text, the message text and the
 * close button by id in the source and casts each into the target's fields. It also routes the
 * button's click to onCloseClicked. unbind sets the same three fields back to null, so the
 * activity stops holding those views.
 */
package com.fensavan.android.apis.internals.modules.apis.alert;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fensavan.android.R;

public class AlertActivity$$ViewBinder<T extends AlertActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.dialog_title_txt, "field 'mTitleTxt'");
        target.mTitleTxt = finder.castView(view, R.id.dialog_title_txt, "field 'mTitleTxt'");
        view = finder.findRequiredView(source, R.id.dialog_message_txt, "field 'mMessageTxt'");
        target.mMessageTxt = finder.castView(view, R.id.dialog_message_txt, "field 'mMessageTxt'");
        view = finder.findRequiredView(source, R.id.dialog_close_bt, "field 'mCloseBt' and method 'onCloseClicked'");
        target.mCloseBt = finder.castView(view, R.id.dialog_close_bt, "field 'mCloseBt'");
        // A debouncing listener can drop a click that comes right after another, such as the
        // dismiss timer's performClick landing just after a user tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onCloseClicked(view);
            }
        });
    }

    @Override public void unbind(T target) {
        target.mTitleTxt = null;
        target.mMessageTxt = null;
        target.mCloseBt = null;
    }
}
