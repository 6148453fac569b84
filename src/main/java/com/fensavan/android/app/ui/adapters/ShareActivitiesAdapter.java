/*
 * Shows stored share activities in a swipeable list, either all of them or only those of one
 * chosen type, and turns each row's reshare and delete buttons into callback calls. Data comes
 * from a reader created in the constructor, and deletion goes through a writer before the callback
 * is told. Single swipe mode keeps at most one row open, and both button actions first close every
 * open row. The constructor loads nothing, so the list stays empty until one of the reload methods
 * is called.
 */
package com.fensavan.android.app.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.util.Attributes;
import com.fensavan.android.R;
import com.fensavan.android.app.observers.adaptercallbacks.share.ShareActivitiesCallBack;
import com.fensavan.android.app.services.models.appmodels.share.ShareAction;
import com.fensavan.android.app.services.models.appmodels.share.ShareActionType;
import com.fensavan.android.app.services.repositories.readers.share.ShareActivityReader;
import com.fensavan.android.app.services.repositories.writers.share.ShareActivityWriter;
import com.fensavan.android.app.ui.views.viewholders.ActivityViewHolder;

import java.util.List;

public class ShareActivitiesAdapter extends RecyclerSwipeAdapter<ActivityViewHolder> {

    private Context mContext;
    private ShareActivitiesCallBack mShareActivitiesCallBack;
    private List<ShareAction> mActivitiesList;
    private ShareActivityReader mShareActivitiesReader;
    private ShareActivityWriter mShareActivitiesWriter;

    public ShareActivitiesAdapter(Context context, ShareActivitiesCallBack callBack) {

        this.mContext = context;
        this.mShareActivitiesCallBack = callBack;
        this.mShareActivitiesReader = new ShareActivityReader();
        this.mShareActivitiesWriter = new ShareActivityWriter();

        // Single mode means that opening one row's swipe layout closes any other row that is
        // already open.
        this.setMode(Attributes.Mode.Single);
    }

    public void reloadAdapter() {
        this.mActivitiesList = mShareActivitiesReader.findAllShareActivities();
        notifyDataSetChanged();
    }

    public void reloadAdapter(ShareActionType selectedShareType) {

        // Cleared first; every branch below then assigns a new list and notifies the view.
        mActivitiesList = null;
        if (selectedShareType != null && !TextUtils.isEmpty(selectedShareType.getShareActionTitle())) {

            // A type titled "Activity" acts as the catch-all entry and shows every activity, while
            // any other title filters by that title; a null type or empty title also falls back to
            // the full list.
            if (!selectedShareType.getShareActionTitle().equals("Activity")) {

                mActivitiesList = mShareActivitiesReader.findActivitiesForType(selectedShareType.getShareActionTitle());
                notifyDataSetChanged();
            } else {
                reloadAdapter();
            }

        } else {
            reloadAdapter();
        }
    }

    public List<ShareAction> getActivities() {
        return mActivitiesList;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.share_activities_item_swipelayout;
    }

    @Override
    public int getItemCount() {
        return mActivitiesList != null && !mActivitiesList.isEmpty() ? mActivitiesList.size() : 0;
    }

    @Override
    public ActivityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(mContext).inflate(R.layout.share_activities_item_layout, parent, false);
        return new ActivityViewHolder(this.mContext, view);
    }

    @Override
    public void onBindViewHolder(ActivityViewHolder holder, int position) {

        if (holder == null || mActivitiesList == null || mActivitiesList.isEmpty() || position >= mActivitiesList.size()) {
            return;
        }

        final ShareAction shareAction = mActivitiesList.get(position);
        holder.initViewHolderAppearance(shareAction);

        if (holder.getActivityReshareTxt() != null) {

            // The row's action is kept on the button as a tag so that the shared listener reads
            // the item from the tapped view itself.
            holder.getActivityReshareTxt().setTag(shareAction);
            holder.getActivityReshareTxt().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (view != null && view.getTag() != null && view.getTag() instanceof ShareAction) {

                        ShareAction action = (ShareAction) view.getTag();
                        if (action != null) {
                            reShare(action);
                        }
                    }
                }
            });
        }

        if (holder.getActivityDeleteTxt() != null) {

            holder.getActivityDeleteTxt().setTag(shareAction);
            holder.getActivityDeleteTxt().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (view != null && view.getTag() != null && view.getTag() instanceof ShareAction) {

                        ShareAction action = (ShareAction) view.getTag();
                        if (action != null) {
                            delete(action);
                        }
                    }
                }
            });
        }

        // Lets the swipe library track this row's open or closed state by position, which is what
        // closeAllItems and single mode act on.
        if (mItemManger != null && holder.itemView != null) {
            mItemManger.bindView(holder.itemView, position);
        }
    }

    public void reShare(ShareAction shareAction) {
        // Closing open rows first hides the swipe menu before the callback runs.
        closeAllItems();
        if (mShareActivitiesCallBack != null) {

            if (shareAction != null) {
                mShareActivitiesCallBack.onReshareClick(shareAction);
            }
        }
    }

    public void delete(ShareAction shareAction) {
        closeAllItems();
        if (mShareActivitiesCallBack != null) {

            // The record is removed through the writer before the callback is notified, so the
            // listener sees the deletion already applied; the displayed list is not changed here.
            // Nothing is deleted when no callback is set.
            if (shareAction != null) {
                mShareActivitiesWriter.delete(shareAction);
                mShareActivitiesCallBack.onDeleteClick(shareAction);
            }
        }
    }
}
