/*
 * Lists the share action types from the shared provider as a single-choice row list, where only
 * the row at the selected position uses the active layout. The constructor loads the list. Tapping
 * a row's label records that row's position, reloads the list so every row rebinds with a fresh
 * view type, and then passes the type to the callback. Apart from the list, the selected position
 * is the only changing state, and it starts at the first row.
 */
package com.fensavan.android.app.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fensavan.android.R;
import com.fensavan.android.app.observers.adaptercallbacks.share.ShareActivitiesTypeCallBack;
import com.fensavan.android.app.services.models.appmodels.share.ShareActionType;
import com.fensavan.android.app.services.repositories.providers.share.ShareActionTypeProvider;
import com.fensavan.android.app.ui.views.viewholders.ActivitySelectionViewHolder;
import com.fensavan.android.app.ui.views.viewholders.ActivityTypeViewHolder;

import java.util.List;

public class ShareActionTypeAdapter extends RecyclerView.Adapter<ActivityTypeViewHolder> {

    private List<ShareActionType> mShareActionTypes;
    private static final int TYPE_INACTIVE = 0;
    private static final int TYPE_ACTIVE = 1;
    /**
     * Index of the highlighted row; starting at 0 makes the first type active before any tap.
     */
    private int mSelectedItemPosition = 0;

    private ShareActivitiesTypeCallBack mShareActivitiesTypeCallBack;
    private Context mContext;

    public ShareActionTypeAdapter(Context context, ShareActivitiesTypeCallBack callBack) {

        this.mContext = context;
        this.mShareActivitiesTypeCallBack = callBack;

        reloadAdapter();
    }

    /**
     * Replaces the list with whatever the provider returns now and rebinds every row, which also
     * re-runs getItemViewType so the highlight moves to the new selection.
     */
    private void reloadAdapter() {

        this.mShareActionTypes = ShareActionTypeProvider.getInstance().getShareActionTypes();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mShareActionTypes != null ? mShareActionTypes.size() : 0;
    }

    @Override
    public ActivityTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final int layout = viewType == TYPE_INACTIVE ? R.layout.share_activities_types_inactive_item : R.layout.share_activities_types_active_item;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ActivityTypeViewHolder(this.mContext, view);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with mSelectedItemPosition 2, row 2 gets TYPE_ACTIVE and the active layout, and
        // every other row gets TYPE_INACTIVE and the inactive one.
        return position == mSelectedItemPosition ? TYPE_ACTIVE : TYPE_INACTIVE;
    }

    @Override
    public void onBindViewHolder(ActivityTypeViewHolder holder, int position) {

        if (holder == null || mShareActionTypes == null || mShareActionTypes.isEmpty() || position >= mShareActionTypes.size()) {
            return;
        }
        final ShareActionType shareActionType = mShareActionTypes.get(position);
        holder.initViewHolderAppearance(shareActionType);
        if (holder.getShareActionTypeLbl() != null) {

            // The tag carries the type and its position at bind time; because a selection triggers
            // a full rebind, the stored positions are refreshed before the next tap.
            final ActivitySelectionViewHolder selectionViewHolder = new ActivitySelectionViewHolder(shareActionType, position);
            holder.getShareActionTypeLbl().setTag(selectionViewHolder);
            holder.getShareActionTypeLbl().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (view != null && view.getTag() != null && view.getTag() instanceof ActivitySelectionViewHolder) {

                        ActivitySelectionViewHolder tappedSelection = (ActivitySelectionViewHolder) view.getTag();
                        if (tappedSelection != null) {
                            handleActivityTypeSelected(tappedSelection.getShareActionType(), tappedSelection.getSelectedItemPosition());
                        }
                    }
                }
            });
        }
    }

    private void handleActivityTypeSelected(ShareActionType shareActionType, int selectedPosition) {

        if (shareActionType != null) {

            // The position is stored before the reload so that the rebind draws the new row as
            // active and the previous one as inactive.
            mSelectedItemPosition = selectedPosition;
            reloadAdapter();
            if (mShareActivitiesTypeCallBack != null) {
                mShareActivitiesTypeCallBack.onShareTypeClicked(shareActionType);
            }
        }
    }
}
