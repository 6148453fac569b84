package com.fensavan.android.apis.internals.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * This is the main base class for fragments. It defines the Architecture
 * that must be implemented by all the fragment.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Retrieve Fragment Extras
     */
    public abstract void retrieveFragmentExtras();

    /**
     * Free Fragment Extras
     */
    public abstract void removeFragmentExtras();

    /**
     * Create UI view for the fragment
     */
    public abstract View createFragmentView(LayoutInflater inflater, ViewGroup container);

    /**
     * Bind fragment widget
     */
    public abstract View bindFragmentUIComponents(View fragmentView);

    /**
     * Define Fragment Data Sources
     */
    public abstract void fillFragmentDataSources();

    /**
     * Fill Fragment UI Components
     */
    public abstract void fillFragmentUIComponents();

    /**
     * Called once the host activity has been created
     */
    public abstract void fragmentActivityCreated();

    /**
     * Fragment attached to its host Activity
     */
    public abstract void fragmentAttachedToActivity();

    /**
     * Fragment detached from its host activity
     */
    public abstract void fragmentDetachedFromActivity();

    /**
     * On Create method
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Extras are read before the view exists so that view creation, binding and data setup can
        // all rely on them.
        retrieveFragmentExtras();

        // The order matters: widgets are bound before data sources are filled, and data sources
        // are filled before the UI is populated from them.
        View fragmentView = createFragmentView(inflater, container);
        bindFragmentUIComponents(fragmentView);
        fillFragmentDataSources();
        fillFragmentUIComponents();

        return fragmentView;
    }

    /**
     * On Activity Create method
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The subclass hook runs after the framework's handling, so the host activity is already
        // fully created.
        fragmentActivityCreated();
    }

    /**
     * On Attach method
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hook runs only after super.onAttach has attached the fragment to its context.
        fragmentAttachedToActivity();
    }

    /**
     * On Detach method
     */
    @Override
    public void onDetach() {
        super.onDetach();
        fragmentDetachedFromActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Extras are freed only when the fragment is destroyed, after the framework's own
        // teardown. onCreateView reads them again each time it builds a view.
        removeFragmentExtras();
    }
}
