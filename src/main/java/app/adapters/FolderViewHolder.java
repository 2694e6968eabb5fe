/*
 * Holds the views of one folder row, each looked up once by id from the inflated item_folder
 * layout.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.e1_2;

import com.calravik.app.R;
import com.calravik.app.model.FolderItem;
import com.calravik.app.views.CornerImage;

public final class FolderViewHolder extends e1_2 {
	public final CornerImage mCoverView;
	public final View mItemView;
	public final TextView mNameView;
	public final ImageView mLineView;
	/**
	 * Set on each bind by ContentAdapter.f and read by FolderClickListener at tap time, so it
	 * refers to the folder the row currently shows.
	 */
	public FolderItem mItem;
	public final TextView mSizeView;

	public FolderViewHolder(View view) {
		super(view);
		mItemView = view;
		mCoverView = (CornerImage) view.findViewById(R.id.iCover);
		mNameView = (TextView) view.findViewById(R.id.tvName);
		mSizeView = (TextView) view.findViewById(R.id.tvSize);
		mLineView = (ImageView) view.findViewById(R.id.iLine);
	}
}
