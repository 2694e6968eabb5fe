/*
 * On a row click, stores editor.c() as effectAdapter's selectedIndex, passes that index to its
 * selectionListener, then calls d() on the adapter.
 */
package app.adapters;

import android.view.View;

public final class EditorClickListener implements View.OnClickListener{
	public final ListItemViewHolder editor;
	public EditorClickListener(ListItemViewHolder e){
		this.editor = e;
			}
	@Override
	 public void onClick(View view) {

        editor.effectAdapter.selectedIndex = editor.c();
		 editor.effectAdapter.selectionListener.onItemSelected(editor.effectAdapter.selectedIndex);
		 editor.effectAdapter.d();

          }
	}
