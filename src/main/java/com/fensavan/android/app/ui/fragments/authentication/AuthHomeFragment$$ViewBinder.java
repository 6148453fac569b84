/*
 * Binds AuthHomeFragment's views through Butterknife. It looks up the sign-up label and stores it
 * in the fragment's field, then attaches debounced click listeners to the two social login labels,
 * and both listeners forward to onButtonClicked. unbind clears only the stored field.
 */
package com.fensavan.android.app.ui.fragments.authentication;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fensavan.android.R;

public class AuthHomeFragment$$ViewBinder<T extends AuthHomeFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is missing, and the quoted
        // text names the member in that error.
        view = finder.findRequiredView(source, R.id.auth_click_here_bt, "field 'mClickHereLbl'");
        target.mClickHereLbl = finder.castView(view, R.id.auth_click_here_bt, "field 'mClickHereLbl'");
        view = finder.findRequiredView(source, R.id.auth_facebook_title_lbl, "method 'onButtonClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.auth_linkedin_title_lbl, "method 'onButtonClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mClickHereLbl = null;
    }
}
