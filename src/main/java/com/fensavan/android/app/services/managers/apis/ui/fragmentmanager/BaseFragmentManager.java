/*
 * Switches, looks up and removes support-library fragments inside an AppCompatActivity, through
 * one lazily created shared instance. prepareCommitFragment reuses the fragment already registered
 * under a tag, or builds a new one by reflection. Both it and commitFragment replace the
 * container's content and push the change onto the back stack. The lookup methods read the
 * activity's FragmentManager directly and return null when nothing matches, and the tag-based
 * methods delegate to fragmentForTag. The singleton is the only state kept, so every call works
 * only on the activity passed in.
 */
package com.fensavan.android.app.services.managers.apis.ui.fragmentmanager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.fensavan.android.apis.internals.logs.LogUtils;
import com.fensavan.android.apis.internals.ui.fragments.BaseFragment;

public class BaseFragmentManager {

    private static BaseFragmentManager mFragmentManagerInstance = null;

    /**
     * The null check runs again inside the class lock, so two threads racing on the first call do
     * not both construct an instance, while later calls skip the lock entirely.
     */
    public static BaseFragmentManager getInstance()
    {
        if(mFragmentManagerInstance == null)
        {
            synchronized (BaseFragmentManager.class)
            {
                if(mFragmentManagerInstance == null)
                {
                    mFragmentManagerInstance = new BaseFragmentManager();
                }
            }
        }

        return mFragmentManagerInstance;
    }

    private BaseFragmentManager(){}

    /**
     * Does nothing when the activity is null or finishing, the container id is negative, the tag
     * is null or empty, or the class is null. Every exception inside is only logged, so the caller
     * gets no signal that nothing was committed.
     */
    public <T extends BaseFragment> void prepareCommitFragment(AppCompatActivity activity, final int containerID, final String fragmentTag, final Class<T> fragClass){

        if(activity != null && !activity.isFinishing() && containerID >= 0 && !TextUtils.isEmpty(fragmentTag) && fragClass != null){
            try{

                //we try to switch the fragment

                final FragmentManager fragmentManager =  activity.getSupportFragmentManager();
                if(fragmentManager != null){

                    T fragment = null;

                    //we try to load current fragment

                    Fragment foundFragment = BaseFragmentManager.getInstance().fragmentForTag(activity, fragmentTag);
                    if(foundFragment != null) {
                        //here current fragment is fragment class
                        fragment = fragClass.cast(foundFragment);
                    }

                    if(fragment == null)
                    {
                        // Reflection needs an accessible no-argument constructor; without one the
                        // exception is logged and the container is left unchanged.
                        fragment = fragClass.newInstance();
                    }

                    if(fragment != null)
                    {
                        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        // Registering the fragment under fragmentTag lets a later call with the
                        // same tag find it through fragmentForTag.
                        fragmentTransaction.replace(containerID, fragment, fragmentTag);
                        // Back navigation pops this transaction and restores what the container
                        // held before; the null name means the entry can only be popped in order,
                        // not by name.
                        fragmentTransaction.addToBackStack(null);
                        // commit schedules the transaction to run later on the main thread rather
                        // than during this call; committing after the activity saved its state
                        // throws, and the catch logs that.
                        fragmentTransaction.commit();
                    }

                }
            }
            catch (Exception ex){

                LogUtils.errorMessage(BaseFragmentManager.class.getSimpleName(), "prepareCommitFragment", "Exception", ex.getMessage());
            }

        }
    }

    /**
     * The same replace-and-push as prepareCommitFragment, but with a caller-built fragment and no
     * tag. Returns that fragment once the commit is issued, and null when a check failed or an
     * exception was logged.
     */
    public Fragment commitFragment(AppCompatActivity activity, Fragment newFragment, final int containerID) {
        Fragment commitedFragment = null;

        if(activity != null && !activity.isFinishing() && newFragment!= null && containerID >= 0){
            try{

                //we try to switch the fragment

                final FragmentManager fragmentManager =  activity.getSupportFragmentManager();
                if(fragmentManager != null)
                {
                    if(newFragment != null)
                    {
                        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(containerID, newFragment);
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commit();
                        commitedFragment = newFragment;
                    }

                }
            }
            catch (Exception ex){

                LogUtils.errorMessage(BaseFragmentManager.class.getSimpleName(), "prepareCommitFragment", "Exception", ex.getMessage());
            }

        }

        return commitedFragment;
    }

    /**
     * True when the container holds any fragment at all, whatever its tag; only an empty container
     * falls back to the tag lookup. Example: a container showing a fragment tagged A, asked about
     * tag B, still gives true. The activity is dereferenced without a null check.
     */
    public boolean isFragmentAdded(AppCompatActivity activity, int containerId, String fragmentTag)
    {
        boolean status = false;
        final FragmentManager fragmentManager =  activity.getSupportFragmentManager();
        if(fragmentManager != null)
        {
            Fragment fragment = fragmentManager.findFragmentById(containerId);
            if(fragment != null){
                status = true;
            }
            else if(!TextUtils.isEmpty(fragmentTag)){

                fragment = fragmentManager.findFragmentByTag(fragmentTag);
                if(fragment != null){
                    status = true;
                }
            }
        }

        return status;
    }

    public Fragment fragmentForId(AppCompatActivity activity, int containerId){
        Fragment coreFragment = null;

        final FragmentManager fragmentManager =  activity.getSupportFragmentManager();
        if(fragmentManager != null)
        {
            Fragment fragment = fragmentManager.findFragmentById(containerId);
            if(fragment != null){
                coreFragment = fragment;
            }
        }

        return coreFragment;
    }

    /**
     * Returns null for a null or empty tag, or when no fragment carries the tag; the activity must
     * not be null.
     */
    public Fragment fragmentForTag(AppCompatActivity activity, final String tag){
        Fragment coreFragment = null;

        final FragmentManager fragmentManager =  activity.getSupportFragmentManager();
        if(fragmentManager != null && !TextUtils.isEmpty(tag))
        {
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if(fragment != null){
                coreFragment = fragment;
            }
        }

        return coreFragment;
    }

    /**
     * A typed wrapper around fragmentForTag that returns null on any missing argument or unknown
     * tag; a fragment of another class makes the cast throw ClassCastException, which is not
     * caught here.
     */
    public <T extends BaseFragment> T baseFragmentForTag(AppCompatActivity activity, final String tag, final Class<T> fragClass){
        T coreFragment = null;

        if(activity != null && !TextUtils.isEmpty(tag) && fragClass != null) {
            final FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (fragmentManager != null) {
                Fragment fragment = BaseFragmentManager.getInstance().fragmentForTag(activity, tag);
                if (fragment != null) {
                    coreFragment = fragClass.cast(fragment);
                }
            }
        }

        return coreFragment;
    }

    /**
     * Removes the tagged fragment without a back-stack entry, so back navigation does not bring it
     * back. commitAllowingStateLoss lets this run after the activity has saved its state, but the
     * removal can then be lost when that saved state is restored.
     */
    public <T extends BaseFragment> void removeBaseFragmentForTag(AppCompatActivity activity, final String tag){

        if(activity != null && !activity.isFinishing() && !TextUtils.isEmpty(tag)){
            final FragmentManager fragmentManager =  activity.getSupportFragmentManager();
            if(fragmentManager != null){
                Fragment savedFragment = BaseFragmentManager.getInstance().fragmentForTag(activity, tag);
                if(savedFragment != null)
                {
                    final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.remove(savedFragment);
                    fragmentTransaction.commitAllowingStateLoss();
                }

            }
        }
    }
}
