/*
 * Handles a tap on a folder row. It makes that folder the selected one and calls e on the adapter
 * for the old and new positions. When the adapter's data holds a PickerActivity, it also closes
 * that activity's folder panel and swaps its image list to the chosen folder.
 */
package app.adapters;

import android.text.TextUtils;
import android.view.View;

import com.calravik.app.activities.PickerActivity;
import com.calravik.app.model.FolderItem;
import com.calravik.app.model.FolderListContent;
import com.calravik.app.model.ImageListContent;

import app.interaction.FolderPickerListener;

public final class FolderClickListener implements View.OnClickListener {
	public final ContentAdapter adapter;
	public final FolderViewHolder holder;
	public final int position;

	public FolderClickListener(ContentAdapter contentAdapter, FolderViewHolder folderViewHolder, int i) {

		adapter =contentAdapter;
		holder = folderViewHolder;
		position = i;
	}

	@Override
	public void onClick(View view) {
		// Read before setSelectedFolder overwrites it, so the previously selected row can still be
		// passed to e.
		int selectedFolderIndex = FolderListContent.selectedFolderIndex;
		FolderListContent.setSelectedFolder(holder.mItem, position);
		adapter.e(selectedFolderIndex);
		adapter.e(position);

		if (adapter.data != null) {
			FolderPickerListener folderPickerListener = (FolderPickerListener) adapter.data;
			PickerActivity folderPickerListener2 = (PickerActivity) folderPickerListener;
			folderPickerListener2.folderPanel.setVisibility(View.GONE);
			folderPickerListener2.folderPanel.startAnimation(folderPickerListener2.slideDownAnim);
			FolderItem folderItem = FolderListContent.getSelectedFolder();
			// Choosing the folder already shown only closes the panel. TextUtils.equals also
			// treats two null paths as equal.
			if (TextUtils.equals(folderItem.path, folderPickerListener2.currentFolder)) {
				return;
			}
			folderPickerListener2.currentFolder = folderItem.path;
			folderPickerListener2.folderButton.setText(folderItem.name);
			ImageListContent.IMAGES.clear();
			ImageListContent.IMAGES.addAll(folderItem.mImages);
			folderPickerListener2.imageList.getAdapter().notifyDataSetChanged();
		}
	}
}
